/*
 * Lays out a fixed 574 by 263 yellow panel for entering a number between a low and a high bracket,
 * with a choice of number type and of decimal places. It builds components only and attaches no
 * listeners. Every container uses a null layout, so each child appears only at the bounds given to
 * it.
 */
package com.cyletix.authortools;

import com.cyletix.common.EDGJButtonGroupPanel;
import com.cyletix.common.EDGStringComboBoxModel;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class WorkArea extends JPanel
{
     JPanel JPanel1 = new JPanel();
     JLabel labLoNbr = new JLabel();
     JLabel labHiNbr = new JLabel();
     JLabel labAnswer = new JLabel();
     JTextField tfHiNbr = new JTextField();
     JTextField tfNbr = new JTextField();
     JTextField tfLoNbr = new JTextField();
     EDGJButtonGroupPanel bgpType = new EDGJButtonGroupPanel();
     JRadioButton rbInteger = new JRadioButton();
     JRadioButton rbFloat = new JRadioButton();
     JRadioButton rbPercent = new JRadioButton();
     JComboBox comboxDecPt = new JComboBox();
     EDGStringComboBoxModel scbmDecPt = new EDGStringComboBoxModel();
     JLabel labDecPt = new JLabel();


     public WorkArea()
     {
          setLayout(null);
          setBackground(Color.yellow);
          setFont(new Font("Dialog", Font.PLAIN, 18));
          setSize(574, 263);
          JPanel1.setLayout(null);
          this.add(JPanel1);
          // The inner panel stacks, top to bottom: the Low Bracket label and field, The Answer
          // label and its field tfNbr, the High Bracket label and field, and the type buttons.
          JPanel1.setBounds(9, 6, 94, 173);
          labLoNbr.setText("Low Bracket");
          JPanel1.add(labLoNbr);
          labLoNbr.setFont(new Font("Dialog", Font.BOLD, 12));
          labLoNbr.setBounds(5, 12, 80, 14);
          labHiNbr.setText("High Bracket");
          JPanel1.add(labHiNbr);
          labHiNbr.setFont(new Font("Dialog", Font.BOLD, 12));
          labHiNbr.setBounds(5, 86, 79, 16);
          labAnswer.setText("The Answer");
          JPanel1.add(labAnswer);
          // Only the red foreground shows; a JLabel is not opaque by default, so its light gray
          // background is not painted.
          labAnswer.setBackground(Color.lightGray);
          labAnswer.setForeground(Color.red);
          labAnswer.setBounds(5, 49, 75, 15);
          JPanel1.add(tfHiNbr);
          tfHiNbr.setFont(new Font("SansSerif", Font.PLAIN, 18));
          tfHiNbr.setBounds(5, 103, 80, 20);
          JPanel1.add(tfNbr);
          tfNbr.setFont(new Font("SansSerif", Font.PLAIN, 18));
          tfNbr.setBounds(5, 65, 80, 20);
          JPanel1.add(tfLoNbr);
          tfLoNbr.setFont(new Font("SansSerif", Font.PLAIN, 18));
          tfLoNbr.setBounds(5, 27, 80, 20);
          bgpType.setLayout(null);
          JPanel1.add(bgpType);
          bgpType.setBackground(Color.cyan);
          bgpType.setBounds(5, 124, 80, 40);
          // Each radio button's action command repeats its label, so the selected button's command
          // is Integer, Float or Percent; Integer starts selected. The buttons sit 12 pixels apart
          // inside the 40-pixel-high group panel.
          rbInteger.setText("Integer");
          rbInteger.setActionCommand("Integer");
          rbInteger.setSelected(true);
          bgpType.add(rbInteger);
          rbInteger.setBounds(0, 0, 73, 12);
          rbFloat.setText("Float");
          rbFloat.setActionCommand("Float");
          bgpType.add(rbFloat);
          rbFloat.setBounds(0, 12, 73, 12);
          rbPercent.setText("Percent");
          rbPercent.setActionCommand("Percent");
          bgpType.add(rbPercent);
          rbPercent.setBounds(0, 24, 73, 12);
          comboxDecPt.setToolTipText("Max Decimal Points to be displyed");
          this.add(comboxDecPt);
          comboxDecPt.setBounds(573, 177, 83, 23);
          labDecPt.setText("Decimal Points");
          this.add(labDecPt);
          labDecPt.setBounds(571, 159, 88, 17);
          comboxDecPt.setSelectedIndex(0);
     }
}

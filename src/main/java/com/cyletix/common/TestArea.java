/*
 * A fixed-size test panel with absolute positioning. It places a yellow panel, a bordered text
 * field, a button, a second yellow panel and a scrolling text area at hard-coded pixel bounds.
 */
package com.cyletix.common;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

public class TestArea extends JPanel
{
  /**
   * The components are field initializers, which run before this body, so they already exist when
   * added here.
   */
  public TestArea()
  {
    // With a null layout, each child appears only at the bounds set for it below.
    setLayout(null);
    setSize(497,345);
    panTest.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
    add(panTest);
    panTest.setBackground(Color.yellow);
    panTest.setBounds(201,208,66,40);
    JTextField1.setBorder(lineBorder1);
    add(JTextField1);
    JTextField1.setFont(new Font("SansSerif", Font.BOLD, 12));
    JTextField1.setBounds(11,27,173,40);
    JButton1.setText("jbutton");
    JButton1.setActionCommand("jbutton");
    add(JButton1);
    JButton1.setBounds(25,134,156,111);
    JPanel1.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
    add(JPanel1);
    JPanel1.setBackground(Color.yellow);
    JPanel1.setBounds(220,31,128,84);
    JScrollPane1.setOpaque(true);
    add(JScrollPane1);
    JScrollPane1.setBounds(198,137,217,170);
    JScrollPane1.getViewport().add(JTextArea1);
    // The scroll pane's viewport controls the text area's size, so these bounds are replaced once
    // it lays out.
    JTextArea1.setBounds(0,0,214,167);
  }

  LineBorder lineBorder1 = new LineBorder(new Color(255, 255, 255));
  JPanel panTest = new JPanel();
  JTextField JTextField1 = new JTextField();
  JButton JButton1 = new JButton();
  JPanel JPanel1 = new JPanel();
  JScrollPane JScrollPane1 = new JScrollPane();
  JTextArea JTextArea1 = new JTextArea();

}

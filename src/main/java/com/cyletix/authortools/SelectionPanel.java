/*
 * Builds a 64-pixel yellow panel whose single grid cell holds an EDGJButtonGroupPanel, filled with
 * six radio buttons in bold 18-point Dialog, the first with a red background. The group panel uses
 * a grid of four rows by two columns, and the buttons take its cells in the order they are added.
 */
package com.cyletix.authortools;

import com.cyletix.common.EDGJButtonGroupPanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

// A yellow panel holding a button group panel with a grid of radio buttons
public class SelectionPanel extends JPanel
{

	EDGJButtonGroupPanel groupPan = new EDGJButtonGroupPanel();
	JRadioButton but1 = new JRadioButton();
	JRadioButton JRadioButton1 = new JRadioButton();
	JRadioButton JRadioButton2 = new JRadioButton();
	JRadioButton JRadioButton3 = new JRadioButton();
	JRadioButton JRadioButton4 = new JRadioButton();
	JRadioButton JRadioButton5 = new JRadioButton();

	public SelectionPanel()
	{

		// A 1 by 1 grid stretches groupPan over the whole panel.
		setLayout(new GridLayout(1, 1, 0, 0));

		setBackground(Color.yellow);
		Insets ins = getInsets();
		setSize(64, 64);
		// With rows fixed at four, six buttons need two columns, so they fill the top three rows
		// and the last row stays empty.
		groupPan.setLayout(new GridLayout(4, 2, 0, 0));
		add(groupPan);
		groupPan.setBackground(Color.yellow);
		groupPan.setBounds(0, 0, 64, 64);
		but1.setHorizontalAlignment(SwingConstants.CENTER);
		groupPan.add(but1);
		but1.setBackground(Color.red);
		but1.setFont(new Font("Dialog", Font.BOLD, 18));
		// These bounds are replaced by the grid layout when groupPan is laid out.
		but1.setBounds(0, 0, 32, 16);
		JRadioButton1.setHorizontalAlignment(SwingConstants.CENTER);
		groupPan.add(JRadioButton1);
		JRadioButton1.setFont(new Font("Dialog", Font.BOLD, 18));
		JRadioButton1.setBounds(32, 0, 32, 16);
		JRadioButton2.setHorizontalAlignment(SwingConstants.CENTER);
		groupPan.add(JRadioButton2);
		JRadioButton2.setFont(new Font("Dialog", Font.BOLD, 18));
		JRadioButton2.setBounds(0, 16, 32, 16);
		JRadioButton3.setHorizontalAlignment(SwingConstants.CENTER);
		groupPan.add(JRadioButton3);
		JRadioButton3.setFont(new Font("Dialog", Font.BOLD, 18));
		JRadioButton3.setBounds(32, 16, 32, 16);
		JRadioButton4.setHorizontalAlignment(SwingConstants.CENTER);
		groupPan.add(JRadioButton4);
		JRadioButton4.setFont(new Font("Dialog", Font.BOLD, 18));
		JRadioButton4.setBounds(0, 32, 32, 16);
		JRadioButton5.setHorizontalAlignment(SwingConstants.CENTER);
		groupPan.add(JRadioButton5);
		JRadioButton5.setFont(new Font("Dialog", Font.BOLD, 18));
		JRadioButton5.setBounds(32, 32, 32, 16);
		// Swing removes a component from its current parent before adding it again, so groupPan
		// still appears only once.
		add(groupPan);
	}
}

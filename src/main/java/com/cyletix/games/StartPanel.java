/*
 * Shows a fixed AWT welcome screen: a magenta title label above a text area that lists the
 * numbered steps for getting started. Both components are placed with absolute bounds on a 640 by
 * 458 light-gray panel.
 */
package com.cyletix.games;

import com.cyletix.common.DeBug;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;

public class StartPanel extends Panel
	{
	/**
	 * DeBug instance with level 1 and tag "sp"; it logs only the start and end of the constructor.
	 */
	DeBug d;

	//*****************************************************
  	public StartPanel()
		{
		d = new DeBug(1, "sp");
		d.d(" Top");
    	// With a null layout, each child appears only where its setBounds call puts it.
    	setLayout(null);
        setBackground(Color.lightGray);
        setSize(640, 458);
		labWelcome.setText("Welcome to Ed-U-Games");
        add(labWelcome);
        labWelcome.setForeground(Color.magenta);
        labWelcome.setFont(new Font("Dialog", Font.BOLD, 24));
        labWelcome.setBounds(148, 1, 292, 30);
    	add(taMain);
        taMain.setBounds(9, 32, 621, 125);

		StringBuffer buf = new StringBuffer();
		buf.append("1) Register by typing in the name you want to ba called.\n");
		buf.append("2) Download a selection of Rounds.**\n");
		buf.append("3) Select The Rounds to be played.**\n");
		buf.append("4) Play\n");
		buf.append("\n");
		buf.append("\n");
		buf.append("**This may already have been done.\n");
		taMain.setText(buf.toString());
		d.d(" Bottom");
		}

	/**
	 * Declared after the constructor, but field initializers run before the constructor body, so
	 * both components already exist when they are used above.
	 */
	Label labWelcome = new Label();
	TextArea taMain = new TextArea();
	}

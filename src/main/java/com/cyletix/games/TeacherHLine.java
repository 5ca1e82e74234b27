package com.cyletix.games;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;

/*
This simple panel is used as a Horizontal line.
*/
public class TeacherHLine extends JPanel
  {
	int[] xLoc;
	/**
	 * Starts with one dot; setDot(int[]) makes one for each location when given more.
	 */
	JPanel[] dot = new JPanel[1];
	Color dotColor;
	Color bgColor;
	//*********************************************************
	TeacherHLine(Color bgColor, Color dotColor)
		{
		this.dotColor = dotColor;
		setSize(600,4);
        setPreferredSize(new Dimension(600,4));
		setBackground(bgColor);
		// No layout manager, so each dot stays where setDot puts it.
		setLayout(null);
		dot[0] = new JPanel();
		dot[0].setBackground(dotColor);	
		add(dot[0]);
		}
	//*********************************************************
	TeacherHLine()
		{
		this(Color.white, Color.lightGray);
		// Sets size to 600x1 but leaves the preferred height at 4.
		setSize(600,1);
		}
	//*********************************************************
	public void hideDot()
		{
		dot[0].setVisible(false);;
		}
	//*********************************************************
	public boolean test = false;
	/**
	 * Each call flips the dot between red and green, so consecutive moves can be seen.
	 */
	public void setDot(int loc)
		{
		dot[0].setVisible(true);;
		dot[0].setBounds(loc,0,2,2);	
		if (test)
			{dot[0].setBackground(Color.red); test = false; }	
		else
			{dot[0].setBackground(Color.green); test = true; }	
		repaint();
		}
	//*********************************************************
	public void setDot(int[] xloc)
		{
		if (dot.length < xloc.length)
			{
			removeAll();
			dot = new JPanel[xloc.length];
			for (int i = 0; i < xloc.length; i++)
				{
				dot[i] = new JPanel();
				dot[i].setBackground(dotColor);	
				add(dot[i]);
				}
			}
		// Each xloc entry has its dot.
		for (int i = 0; i < xloc.length; i++)
			dot[i].setBounds(xloc[i],0,2,2);	
		repaint();
		}
	}

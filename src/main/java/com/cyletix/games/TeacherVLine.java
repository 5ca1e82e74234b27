/*
 * A narrow 4 by 400 panel that marks positions along a vertical line with 2 by 2 dot panels. With
 * no layout manager, setDot places each dot by setBounds at x = 0 and the given y offset.
 * setDot(int) moves the first dot and switches its color between green and red on each call;
 * setDot(int[]) makes room for more dots when given more offsets than there are dots. It mirrors
 * TeacherHLine with the x and y axes swapped.
 */
package com.cyletix.games;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;

/*
This simple panel is used as a Vertical line.
*/
public class TeacherVLine extends JPanel
  {
	int[] xLoc;
	JPanel[] dot = new JPanel[1];
	Color dotColor;
	Color bgColor;
	//*********************************************************
	TeacherVLine(Color bgColor, Color dotColor)
		{
		this.dotColor = dotColor;
		setSize(4,400);
        setPreferredSize(new Dimension(4,400));
		setBackground(bgColor);
		// No layout manager, so each dot stays where setDot puts it.
		setLayout(null);
		dot = new JPanel[1];
		dot[0] = new JPanel();
		dot[0].setBackground(dotColor);	
		add(dot[0]);
		}
	//*********************************************************
	TeacherVLine()
		{
		// The default colors are a white background with light-gray dots.
		this(Color.white, Color.lightGray);
		}
	//*********************************************************
	public void hideDot()
		{
		// Hides only the first dot; dots placed by setDot(int[]) stay visible.
		dot[0].setVisible(false);;
		}
	//*********************************************************
	public boolean test = false;
	/**
	 * test starts false, so the first call turns the dot green and sets test, the second turns it
	 * red, and so on.
	 */
	public void setDot(int loc)
		{
		dot[0].setVisible(true);
		dot[0].setBounds(0,loc,2,2);	
		if (test)
			{dot[0].setBackground(Color.red); test = false; }	
		else
			{dot[0].setBackground(Color.green); test = true; }	
		dot[0].repaint();
		repaint();
		}
	//*********************************************************
	public void setDot(int[] xloc)
		{
		// The dot array only ever grows: growing calls removeAll and rebuilds every dot, but a
		// shorter xloc leaves the extra dots where they were, so with 3 dots and 2 offsets, dot 2
		// keeps its old position.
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
		// As in TeacherHLine, each xloc entry has its dot.
		for (int i = 0; i < xloc.length; i++)
			dot[i].setBounds(0,xloc[i],2,2);	
		// Dots are only repositioned here, not recolored; new dots get dotColor.
		repaint();
		}
	}

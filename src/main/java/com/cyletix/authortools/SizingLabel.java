/*
 * A transparent panel with a white text field, a small magenta move handle at its top-left corner
 * and a size handle at its right edge. It takes its Tool in the constructor, and every drag
 * repaints that Tool. A press left of limitX followed by a drag moves the panel, while any other
 * drag resizes it to the pointer's x. getText turns the field's placement and contents into a
 * string of four three-digit numbers followed by the text.
 */
package com.cyletix.authortools;

import com.cyletix.common.Rect;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.beans.PropertyVetoException;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class SizingLabel extends JPanel
{

	String myname = "sp";
	String shortColorName = "Gra";  
	char type = 'B';
	/**
	 * Width of the move handle: presses left of this x start a move, and resizeMe never shrinks
	 * the panel below it.
	 */
	int limitX = 6;
	Tool tool;
	boolean okToDrag;
  
	Color color;

	public SizingLabel(Tool t)
	{
		// Stored first so that drags can repaint the tool.
		this.tool = t;
		setOpaque(false);
		setLayout(null);
		setBackground(Color.magenta);
		setSize(100, 24);
		add(tf);
		tf.setBackground(Color.white);
		tf.setBounds(6, 2, 84, 18);
		try{rectMoveMe.setFillColor(Color.magenta);} catch (PropertyVetoException e){}
		try{rectMoveMe.setFillMode(true);}catch (PropertyVetoException e){}
		add(rectMoveMe);
		rectMoveMe.setBounds(0, 0, 6, 6);
		try{rectSizeMe.setFillColor(Color.magenta);} catch (PropertyVetoException e){}
		try{rectSizeMe.setFillMode(true);}catch (PropertyVetoException e){}
		add(rectSizeMe);
		rectSizeMe.setBounds(94, 7, 6, 10);

		SymMouse aSymMouse = new SymMouse();
		addMouseListener(aSymMouse);
		SymMouseMotion aSymMouseMotion = new SymMouseMotion();
		addMouseMotionListener(aSymMouseMotion);}
  
	JTextField tf = new JTextField();
	Rect rectMoveMe = new Rect();
	Rect rectSizeMe = new Rect();
  
	// return text field x position, y position, width and height, each 0s filled to at least 3 characters, then the text
	public String getText()
	{return zeroFill(getX() + 6) + zeroFill(getY()) + zeroFill(tf.getWidth()) + zeroFill(tf.getHeight()) + tf.getText();}
	
	private String zeroFill(int n)
	{	if (n < 10) return "00" + n;
		else if (n < 100) return "0" + n;
		else return n + "";}
	// called from the motion listener while dragging outside the move handle
	public void resizeMe(int x)
	{	if (x < limitX) x = limitX;
		// Example: x 50 gives a field 38 wide starting at 6 and the size handle at 44.
		setSize(x, 22);
		tf.setBounds(6, 2, x - 12, 18);
		rectSizeMe.setBounds(x - 6, 7, 6, 10);
		tool.repaint();}



	class SymMouse extends MouseAdapter
	{public void mouseReleased(MouseEvent event)
		{okToDrag = false;}
  
		public void mousePressed(MouseEvent event)
		{int x = event.getX();
			if (x < limitX)
			okToDrag = true;}}
          
	class  SymMouseMotion extends MouseMotionAdapter
	{public void mouseDragged(MouseEvent event) 
		{if (okToDrag)
			{int x = event.getX();
				int y = event.getY();
				// Event coordinates are relative to this panel, so adding them to its location
				// shifts it by the pointer's offset from its top-left corner.
				setLocation(getX() + x, getY() + y);
				tool.repaint();}
			else
			{resizeMe(event.getX());}}}

	 
}

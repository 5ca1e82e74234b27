/*
 * A transparent panel holding an editable white text field between two magenta Rect handles, one
 * for moving and one for sizing. A press left of limitX arms a move, so the following drag shifts
 * the panel by the pointer's offset. A drag that starts anywhere else resizes the panel to the
 * pointer's x. Both paths repaint the Tool, which the constructor does not set, so the tool field
 * must be assigned before any drag.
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

/**

	A Magenta rect which can be dragged to position
	An editable label with white background can be edited
*/
public class SizableLabel extends JPanel
{

	String myname = "sp";
	String shortColorName = "Gra";  
	char type = 'B';
	/**
	 * Width of the move handle: presses left of this x start a move, and resizeMe never shrinks
	 * the panel below it.
	 */
	int limitX = 10;
	Tool tool;
	/**
	 * True from a press on the move handle until the button is released.
	 */
	boolean okToDrag;
  
	Color color;

	public SizableLabel()
	{
		setOpaque(false);
		setLayout(null);
		setBackground(Color.magenta);
		setSize(100, 24);
		
		tf.setText("Test");
		add(tf);
		tf.setBackground(Color.white);
		tf.setBounds(10, 2, 80, 18);
		
		try{rectMoveMe.setFillColor(Color.magenta);} catch (PropertyVetoException e){}
		try{rectMoveMe.setFillMode(true);}catch (PropertyVetoException e){}
		add(rectMoveMe);
		rectMoveMe.setBounds(0, 0, 10, 22);
		try{rectSizeMe.setFillColor(Color.magenta);} catch (PropertyVetoException e){}
		try{rectSizeMe.setFillMode(true);}catch (PropertyVetoException e){}
		add(rectSizeMe);
		rectSizeMe.setBounds(90, 6, 6, 10);

		SymMouse aSymMouse = new SymMouse();
		addMouseListener(aSymMouse);
		SymMouseMotion aSymMouseMotion = new SymMouseMotion();
		addMouseMotionListener(aSymMouseMotion);}
  
	/**
	 * Field initialisers run before the constructor body, so the constructor can already use these
	 * components.
	 */
	JTextField tf = new JTextField();
	Rect rectMoveMe = new Rect();
	Rect rectSizeMe = new Rect();
  
	// called from the motion listener while dragging outside the move handle
	public void resizeMe(int x)
	{	if (x < limitX) x = limitX;
		// Example: x 60 gives a 60 by 22 panel with a 46-wide field and the size handle at 54.
		setSize(x, 22);
		tf.setBounds(10, 2, x - 14, 18);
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

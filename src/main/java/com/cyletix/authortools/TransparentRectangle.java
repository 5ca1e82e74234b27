/*
 * A see-through panel with a magenta border and a text field, which the user moves by dragging
 * near its left edge and resizes by dragging elsewhere. getText reports its bounds and text. The
 * two listeners share okToDrag: a press left of limitX sets it and a release clears it. Each drag
 * then moves or resizes the panel and repaints the Tool.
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
import javax.swing.border.LineBorder;

	public class TransparentRectangle extends JPanel{
		String myname="sp";
		String shortColorName="Gra";
		char type='B';
		int limitX=10;
		int limitY=10;
		Tool tool;
		boolean okToDrag;
		Color color;
		public TransparentRectangle(Tool tool){
			this.tool=tool;
			setOpaque(false);
			setBorder(lineBorder1);
			setLayout(null);
			setBackground(Color.white);
			setSize(100, 100);
			add(tf); 
			tf.setBounds(6,0,94,18);
			try { rectMoveMe.setFillMode(true);}catch(PropertyVetoException e){}
			add(rectMoveMe);	
			rectMoveMe.setForeground(Color.magenta);
			rectMoveMe.setBounds(0,0,6,6);
			try { rectSizeMe.setFillMode(true);}catch(PropertyVetoException e){}
			add(rectSizeMe);	
			rectSizeMe.setForeground(Color.magenta);
			rectSizeMe.setBounds(90,90,10,10);
			SymMouse aSymMouse = new SymMouse();
			this.addMouseListener(aSymMouse);
			SymMouseMotion aSymMouseMotion = new SymMouseMotion();
			this.addMouseMotionListener(aSymMouseMotion);
		}
        	/**
        	 * Field initializers run before the constructor body, so tf and both Rects already
        	 * exist when the constructor adds them.
        	 */
        	JTextField tf= new JTextField();
		Rect rectMoveMe=new Rect();
		Rect rectSizeMe=new Rect();
		LineBorder lineBorder1=new LineBorder(Color.magenta,2);
		public String getText(){
			// Each number is zero-filled to three digits; x 5, y 42, size 100 by 250 with text Hi
			// gives 005042100250Hi, and 1000 or more takes four digits.
			return zeroFill(getX())+zeroFill(getY())+zeroFill(getWidth())+zeroFill(getHeight())+tf.getText();
			}
		private String zeroFill(int n){
			if(n<10)return "00"+n;
			if(n<100)return "0"+n;
			return ""+n; 
			}
		public void resizeMe(int x,int y){
			if(x<limitX)x=limitX; if(y<limitY)y=limitY;
	 		setSize(x,y);
			tf.setBounds(6,2,x-16,18);
			rectSizeMe.setBounds(x-10,y-10,10,10);
			tool.repaint();
			}
 				
 		class SymMouse extends MouseAdapter{
			public void mouseReleased(MouseEvent event){
				okToDrag=false;
				} 
			public void mousePressed(MouseEvent event){
				int x=event.getX();
				if(x>=limitX)return;
				okToDrag=true;
				}
 			}
 		 class SymMouseMotion extends MouseMotionAdapter{
			public void mouseDragged(MouseEvent event){
				if(okToDrag){
					int x=event.getX();
					int y=event.getY();
					setLocation(getX()+x,getY()+y);
					tool.repaint();
					}
				else {		
					resizeMe(event.getX(),event.getY());
					}
 				}
			}
 		}

/*
 * Draws a thin yellow strip as a null-layout panel that carries one movable black dot and up to
 * five extra 1-pixel marker lines. A constructor sets the strip's size and orientation, then init
 * builds the single dot. setDotLoc moves that dot along the strip, and setDots or setMultipleDots
 * add marker lines held in the dots array.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TeacherLine extends JPanel {
	int n = 1;
	Color bgColor  = Color.yellow;
	Color dotColor = Color.BLACK;
	/**
	 * Height and width start at n, so the strip is 1 pixel thick; the sized constructor replaces
	 * one of them.
	 */
	int height = n;
	int width = n;
	char type;
	Dimension dotDem = new Dimension(n,n);
	JPanel dot;
	JPanel[] dots = new JPanel[5];
	/**
	 * Count of filled slots in dots; setDots writes at this index and then increments it, so a
	 * sixth call throws ArrayIndexOutOfBoundsException.
	 */
	int dotCnt = 0;
	JLabel lab = new JLabel("XXXX");
	String name;
	
	
	TeacherLine(char type){
		
		init(type);
		
	}
	
	public void setName(String name){
		this.name =  name;
	}
	
	
	/**
	 * Type 'H' takes size as the width and any other char takes it as the height, so this must run
	 * before init reads both for the preferred size.
	 */
	TeacherLine(char type, int size){
		
		if(type == 'H'){
			width = size;
		}else{
			height = size;
		}
		init(type);
		
	}

	private void init(char type){
		this.type = type;
		// With null layout, each child's setSize and setLocation fix its place directly.
		setLayout(null);
		setBackground(bgColor);
		setPreferredSize(new Dimension(width,height));
		
		dot = new JPanel();
		dot.setBackground(dotColor);
		add(dot);
		dot.setSize(dotDem);
		dot.setPreferredSize(dotDem);
		if(type == 'H'){
			dot.setLocation(n, height);
		}else{
			dot.setLocation(width,n);		
		}
		
	}

	public void hideDot(){
		
		dot.setVisible(false);
	}

	public String getDotLoc(){
		Point p = dot.getLocation();
		return "TeacherDot = "+p.x+"  "+p.y;
	}

	public String toString(){
		StringBuffer buf = new StringBuffer();
		Rectangle rec = this.getBounds();
		buf.append("Bounds = "+rec.x+"  "+rec.y+" "+rec.width+" "+rec.height+"\n");
		buf.append("Color = "+this.getBackground()+"\n");
		buf.append("DotColor = "+dot.getBackground()+"\n");
		Point p = this.dot.getLocation();
		buf.append("DotLocation = "+p.x+"  "+p.y+"\n");
		buf.append("Name = "+name);
		return buf.toString();
	}

	
	public void hideDots(){
		
		for(int i=0;i<dotCnt;i++){
			dots[i].setVisible(false);
		}
	}

	public void setDot(int loc){
		setDotLoc(loc);
	}

	/**
	 * Only 'V' moves the dot down; any other type moves it right, so loc 30 on 'H' gives (30, 0).
	 */
	public void setDotLoc(int loc){
		dot.setVisible(true);
		if(type == 'V'){
			dot.setLocation(0, loc);
		}else{
			dot.setLocation(loc, 0);
		}
	
		repaint();
		
	}

	public void setDotColor(Color color ){
		dot.setBackground(color);;
	}

	/**
	 * Each entry creates a new line, so more than five entries overflows dots.
	 */
	public void setMultipleDots(int[] loc){
		EC.displayIntArray("TL", loc);
		for(int i=0;i<loc.length;i++){		
			dots[i] = new JPanel();
			dots[i].setBackground(dotColor);
			if(type == 'V'){
				dots[i].setSize(width, 1);
				dots[i].setLocation(0,loc[i]);
			}else{
				dots[i].setSize(1, height);
				dots[i].setLocation(loc[i],0);		
			}		
			add(dots[i]);
		}
		repaint();
	}
	
	/**
	 * Adds another dot line at the given location.
	 * @param loc
	 */
	public void setDots(int loc){

		D.d(""+this.type+"   ***********TL setDot[] "+loc+"  "+loc);
		JPanel dot = new JPanel();
		dots[dotCnt++] = dot;
		dot.setBackground(dotColor);
		if(type == 'H'){
			dot.setSize(1, height);
		}else{
			dot.setSize(width,1);		
		}
		dot.setLocation(0, 0);
		dot.setVisible(true);
		if(type == 'V'){
			dot.setLocation(0, loc);
		}else{
			dot.setLocation(loc, 0);
		}
	
		add(dot);
		repaint();
		
	}


	/**
	 * Only marker lines added later use this value; the preferred size set in init is unchanged.
	 */
	public void setWidth(int w){
		width = w;
		
	}

	public void setHeight(int h){
		height = h;
		
	}

	
	boolean test = false;

	

}

/*
 * Makes a text pane act as a clickable game answer box. A mouse release, unless the box is
 * disabled, calls sendHit, which reports the pane to game.getPaneHit unless game.roundOver is set.
 * With flashing enabled, a hit swaps the colors through invert, marks the pane disabled and starts
 * a one-shot 250 ms timer whose listener calls reset to restore it. The setText overloads all end
 * in setText(String,int) or the seven-argument form, which store identifying numbers beside the
 * text kept in theText. teacherMode is copied from game.cp once, at construction.
 */
package com.cyletix.games;

import com.cyletix.common.D;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.Timer;
import javax.swing.border.LineBorder;

public class HitPane extends JTextPane {
	/**
	 * Read for cp.teacherMode and roundOver, and receives every hit reported by sendHit.
	 */
	Game game;
	LineBorder border;
	public JTextPane wl;
	public String aRef;
	public String idCode;
	public int idNbr;
	public int rowNbr;
	public int colNbr;
	public int zoneNbr;
	public int zoneLnNbr;
	public int orgLineNbr;
	public int[] idArray;
	
	/**
	 * Set by invert and cleared by both reset methods; while true, mouse releases are ignored, so
	 * a flashing box cannot be hit twice.
	 */
	public boolean isDisabled;
	/**
	 * Assigned only by the setText overloads that take a boolean.
	 */
	public boolean isRight;
	public boolean isMovable;

	public boolean teacherMode;
	
	public boolean setToFlash;
	/**
	 * Normal background, with textColor as the normal foreground; invert draws each in the other's
	 * role and reset puts them back.
	 */
	public Color boxColor;
	public Color textColor;
	
	int alignment;
	/**
	 * The last text passed to a setText overload or the text constructor, read by toLine instead
	 * of getText.
	 */
	String theText;

	/**
	 * Captured on mouse press, only for movable panes.
	 */
	public Point oldLoc;
	
	JPanel panTeacher;

	SymAction lSymAction;

	/**
	 * Null until the first enableFlash call; sendHit starts it only when setToFlash is true.
	 */
	Timer hitDelayTimer;

	/**
	 * Uses a null layout and absolute bounds so the setAns marker can sit at fixed coordinates;
	 * only the background color is set here, and textColor stays unassigned.
	 */
	public HitPane(Game gm, Rectangle rec, Color boxColor) {
		game = gm;
		this.boxColor = boxColor;
		teacherMode = game.cp.teacherMode;
		setLayout(null);
		setBounds(rec);
		setBackground(boxColor);
		SymMouse aSymMouse = new SymMouse();
		addMouseListener(aSymMouse);	
	}
	
	public void setToolTip(){
		D.d("setToolTip()   ");
		this.setToolTipText(toLine());
	}


	public HitPane(Game gm, String s, Color boxColor, Color textColor, int fSize) {
		this(gm, s, boxColor, textColor, fSize, 'C', false);
	}
	
	/**
	 * Any alignment character other than 'C' selects JLabel.LEFT; the value is only stored in
	 * alignment.
	 */
	public HitPane(Game gm, String s, Color boxColor, Color textColor, int fSize, char aln, boolean movable) {
		theText = s;
		game = gm;
		isMovable = movable;
		teacherMode = game.cp.teacherMode;
		if (aln == 'C') alignment = JLabel.CENTER;
		else alignment = JLabel.LEFT;
		setFont(new Font("Dialog", Font.BOLD, fSize));
		SymMouse aSymMouse = new SymMouse();
		this.boxColor = boxColor;
		this.textColor = textColor;
		setForeground(textColor);
		setBackground(boxColor);
		setOpaque(true);
		addMouseListener(aSymMouse);
		setFont(new Font("Dialog", Font.BOLD, fSize));
	}
	
	
	/**
	 * The timer is built on the first call only, fires once 250 ms after start, and its SymAction
	 * calls reset(); later calls only change setToFlash.
	 */
	public void enableFlash(boolean flash){
		if (hitDelayTimer == null) {
			hitDelayTimer = new Timer(250, lSymAction);
			hitDelayTimer.setRepeats(false);
			lSymAction = new SymAction();
			hitDelayTimer.addActionListener(lSymAction);
		}
		setToFlash = flash;
	}

	public void setRef(String r){
		aRef = r;
	}

	public void setBorder(){
		border = new LineBorder(Color.black);
		setBorder(border);
	}

	/**
	 * The first call adds a 2x2 black panel at the pane's top-left corner; later calls show that
	 * same panel again, so repeated calls never stack markers.
	 */
	public void setAns(){
		D.d("setAns()   ");
		if (panTeacher == null) {
			panTeacher = new JPanel();
			panTeacher.setBackground(Color.black);
			panTeacher.setBounds(0,0,2,2);
			add(panTeacher);
		}
		else {
			panTeacher.setVisible(true);
		}
	}
	
	public void unsetAns(){
		D.d("unsetAns()   ");
		if (panTeacher != null) {
			panTeacher.setVisible(false);
		}
	}
	
	/**
	 * Copies element by element, so later changes to the caller's array do not reach idArray; a
	 * null ids throws NullPointerException.
	 */
	public void setIDArray(int [] ids){
		idArray = new int[ids.length];
		for (int i=0; i<ids.length; i++) {
			idArray[i] = ids[i];
		}
	}
	
	
	public void resetSize(){
		Dimension dim = getSize();
		setBounds(getX(), getY(), dim.width, dim.height);
	}
	
	/**
	 * Routes plain text through setText(s, 0), so every plain call also sets idNbr back to 0.
	 */
	@Override
	public void setText(String s){
		setText(s, 0);
	}
	
	
	public void setText(String s, boolean rgt, int nbr){
		orgLineNbr = nbr;
		setText(s, rgt);
	}
	/**
	 * Records isRight, then leaves idNbr at 0 through setText(s, 0).
	 */
	public void setText(String s, boolean rgt){
		isRight = rgt;
		setText(s, 0);
	}
	
	
	/**
	 * Stores idCode, then idNbr = nbr and the text through setText(String,int).
	 */
	public void setText(String s, String code, int nbr){
		D.d( nbr+" setText.s="+s+" idCode= "+code+" idNbr ="+nbr);
		idCode = code;
		setText(s, nbr);
	}

	/**
	 * Sets the displayed text directly, so idNbr keeps the nbr that was passed.
	 */
	public void setText(String s, int nbr){
		D.d( nbr+" setText.s="+s+" idNbr ="+nbr);
		idNbr = nbr;
		theText = s;
		super.setText(s);
		D.d("getIDNbr()  ="+getIDNbr());
	}

	/**
	 * Sets the text and all position fields in one call, with no logging, unlike
	 * setText(String,int).
	 */
	public void setText(String s, int nbr, int row, int col, int zn, int ln, int orgLineNbr){
 		theText = s;
		idNbr = nbr;
		rowNbr = row;
		colNbr = col;
		zoneNbr = zn;
		zoneLnNbr = ln;
		this.orgLineNbr = orgLineNbr;
		super.setText(s);
	}
	
	
	public int getIDNbr(){
		return idNbr;
	}

	/**
	 * Besides swapping the colors, disables the pane so further releases do nothing until a reset.
	 */
	public void invert(){
		setForeground(boxColor);
		setBackground(textColor);
		isDisabled = true;
		repaint();
	}

	
	/**
	 * Unlike reset(), this never makes the pane visible; alsoHide true hides it as well.
	 */
	public void reset(boolean alsoHide){
		setForeground(textColor);
		setBackground(boxColor);
		if (alsoHide) setVisible(false);
		isDisabled = false;
	}
	
	/**
	 * The flash timer's listener calls this version, so a flashed box always ends up visible and
	 * enabled again.
	 */
	public void reset(){
		setForeground(textColor);
		setBackground(boxColor);
		setVisible(true);
		isDisabled = false;
	}
	
	

	/**
	 * The game is notified before the inversion. With flashing on, a release at time 0 inverts the
	 * box, and reset restores it about 250 ms later.
	 */
	public void sendHit(){
		D.d("HitBox.sendHit "+getText());
		if(game.roundOver) return;
		game.getPaneHit(this);
		if (setToFlash) {
			invert();
			hitDelayTimer.start();
		}
	}

	private void setLocation() {
		oldLoc = getLocation();
	}
	
	private void mouseHasEntered() {
	}

	class SymAction implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent event) {
			reset();
		}
	}

	/**
	 * A press records the location of movable panes, a release sends a hit unless the pane is
	 * disabled, and entering in teacher mode calls mouseHasEntered.
	 */
	class SymMouse extends MouseAdapter {
		@Override
		public void mousePressed(MouseEvent event) {
			if (isMovable) setLocation();
		}
		
		@Override
		public void mouseReleased(MouseEvent event) {
			if (isDisabled) return;
			sendHit();
		}

		@Override
		public void mouseEntered(MouseEvent event) {
			if (teacherMode) mouseHasEntered();
		}
	}
	
	
	/**
	 * Needs setIDArray to have run first; otherwise idArray is null and the loop throws
	 * NullPointerException.
	 */
	public void printArray(){
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < idArray.length; ++i)
		{
			buf.append(idArray[i]+"  ");
		}
		D.d("Array = "+buf.toString());
	}


	
	/**
	 * A one-line summary that setToolTip uses as tooltip text; it shows theText rather than the
	 * pane's current getText().
	 */
	public String toLine(){
		StringBuffer buf = new StringBuffer();
		buf.append( ", Text= "+theText);
		buf.append( ", idNbr= "+idNbr);
		buf.append( ", idCode= "+idCode);

		buf.append( ", isDisabled = "+isDisabled);
		buf.append( ", isMovable = "+isMovable);
		return buf.toString();
	}
	
	
	@Override
	public String toString(){
		StringBuffer buf = new StringBuffer();
		buf.append( "\nText= "+getText());
		buf.append( "\nidNbr= "+idNbr);
		buf.append( "\nidCode= "+idCode);

		buf.append( "\nisRight= "+isRight);
		buf.append( "\nidNbr= "+idNbr);
		buf.append( "\nBounds = "+getBounds());
		buf.append( "\nBGColor = "+boxColor);
		buf.append( "\nFntColor = "+textColor);
		buf.append( "\nisDisabled = "+isDisabled);
		buf.append( "\nisMovable = "+isMovable);
		return buf.toString();
	}

}

/*
 * A rectangular panel on a game board that shows text in either a JLabel (type 'L') or a
 * non-editable JTextPane (type 'W') and reports mouse releases to its Game. A release calls
 * sendHit, which does nothing once the round is over, otherwise passes the box to game.getBoxHit
 * and, when flashing is enabled, swaps the box's colors and starts a one-shot 250 ms timer whose
 * listener calls reset to restore them. invert and reset set and clear isDisabled, which blocks
 * further hits while the colors are swapped. The setText overloads record id, row, column, zone
 * and answer data alongside the text, and in teacher mode entering the box notifies the game.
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

/**  HitBox .java
 * A clickable box on a game board, showing its text in a label or a text pane.
 */
public class HitBox extends JPanel {

  public String copyRight() {
     return     "Copyright 2023 by Jordan Example of Sampleville, USA. \n"+
            "All rights reserved World Wide. jordan@games.example";
  }

   Game game;
   LineBorder border;
   public JTextPane wl;
   public String aRef;
   public String idCode;
   public JLabel  lab;
   public char type;   //'L' for a label, 'W' for a text pane
   public int idNbr;
   public int rowNbr, colNbr;
   public int zoneNbr, zoneLnNbr;
   public int orgLineNbr;
   /**
    * Private copy made by setIDArray and printed by printArray.
    */
   public int[] idArray;
   public boolean isDisabled;
   public boolean isRight;
   public boolean isMovable;
   public boolean teacherMode;
   /**
    * Set only through enableFlash; when true, sendHit inverts the box and starts hitDelayTimer.
    */
   public boolean setToFlash;
   public Color boxColor, textColor;
   /**
    * JLabel.CENTER or JLabel.LEFT, chosen in the text constructor and applied only to the label.
    */
   int alignment;
   String theText;
   /**
    * Position captured on mouse press, only for movable boxes.
    */
   public Point  oldLoc;
   JPanel panTeacher;
   SymAction lSymAction;
   Timer hitDelayTimer;

   boolean notInLineup =  false;

  /**
   * Plain colored box with no inner label or pane; the mouse listener sits on the panel itself.
   * teacherMode is copied once here, so later changes in game.cp are not seen.
   */
  public HitBox(Game game, char type, Rectangle rec, Color boxColor) {
    this.game = game;
    this.type = type;
    this.boxColor = boxColor;
    teacherMode = game.cp.teacherMode;

    setLayout(null);
    setBounds(rec);
    setBackground(boxColor);
    SymMouse aSymMouse = new SymMouse();
    addMouseListener(aSymMouse);
  }

  public void removeFirstLetter()  {
      // Drops the first character of the label text, e.g. "Apple" becomes "pple"; needs a
      // non-empty label.
      String s = lab.getText();
      lab.setText(s.substring(1));
  }

  public void setToolTip() {
    D.d("setToolTip()   " );
    // The tooltip is the toLine summary, built from the stored text rather than the component's.
    if (this != null)
      setToolTipText(toLine());
  }

  /** Centered text, not movable.
   */
  public HitBox(Game game, String s,  char type,  Rectangle rec, Color boxColor,
                       Color textColor, int fontSize) {
    this(game, s, type, rec, boxColor,textColor, fontSize, 'C', false);
  }

  /** txtAlignment 'C' centers the text, anything else aligns it left.
   */
  public HitBox(Game game, String s, char type,  Rectangle rec, Color boxColor,
      Color textColor, int fontSize, char txtAlignment, boolean isMovable) {
    theText = s;
    this.game = game;
    this.type = type;

    this.boxColor = boxColor;
    this.textColor = textColor;
    this.isMovable = isMovable;
    teacherMode = game.cp.teacherMode;
    if (txtAlignment == 'C')
      alignment = JLabel.CENTER;
    else
       alignment = JLabel.LEFT;
    setLayout(null);
    setBounds(rec);
    setFont(new Font("Dialog", Font.BOLD, fontSize));
    SymMouse aSymMouse = new SymMouse();
    switch (type) {
      case 'L':

        lab = new JLabel(s,  alignment);
        // The inner component starts 1 pixel down and is 1 pixel shorter, leaving the panel's top
        // row showing; resetSize later makes it fill the box.
        lab.setBounds(0, 1, rec.width , rec.height-1);
        lab.setForeground(textColor);
        lab.setBackground(boxColor);
        lab.setOpaque(true);
        // The listener goes on the inner component because it covers the panel and receives the
        // clicks.
        lab.addMouseListener(aSymMouse);
        lab.setFont(new Font("Dialog", Font.BOLD, fontSize));

        add(lab);
        break;
      // Any type other than 'L' or 'W' leaves both lab and wl null.
      case 'W':
        wl = new JTextPane();
        wl.setText(s);
        wl.setBounds(0, 1, rec.width-0, rec.height-1);
        wl.setEditable(false);
        // The pane stays enabled and is only made non-editable, so its colors come from
        // setForeground and setBackground.
        wl.setDisabledTextColor(textColor);
        wl.setOpaque(true);
        wl.setBackground(boxColor);
        wl.setFont(new Font("Dialog", Font.BOLD, fontSize));
        wl.setForeground(textColor);
        add(wl);
        wl.addMouseListener(aSymMouse);
    }
  }



  public void adjustTextSizeInBoxes(int fontSize)  {
      // Only a label box changes, and its style becomes plain instead of bold.
      if (lab != null)
        lab.setFont(new Font("Dialog", Font.PLAIN, fontSize));

  }



  public void enableFlash(boolean b)  {
    // The timer is built once, on the first call; non-repeating, so each hit causes one reset 250
    // ms later.
    if (hitDelayTimer == null)  {
        hitDelayTimer = new Timer(250, lSymAction);
        hitDelayTimer.setRepeats(false);
        lSymAction = new SymAction();
        hitDelayTimer.addActionListener(lSymAction);
    }
    setToFlash = b;
  }

  public void setRef(String ref) {  this.aRef = ref;  }

  public void setBorder()   {
    border = new LineBorder(Color.black);
    // Needs the inner component; the border goes on it, not on the panel.
    if (type == 'L') {
      lab.setBorder(border);
    }
    else
      wl.setBorder(border);
  }


  public void setAns() {
    D.d("setAns()   " );
    // A black 2x2 pixel marker at the box's top-left corner, created on the first call and only
    // shown again on later calls.
    if (panTeacher == null) {
      panTeacher = new JPanel();
      panTeacher.setBackground(Color.black);
      panTeacher.setBounds(0,0,2,2);
      add(panTeacher);
    }
    else
      panTeacher.setVisible(true);
  }

  public void unsetAns() {
    D.d("unsetAns()   " );
    if (panTeacher == null) return;
    panTeacher.setVisible(false);
  }

  public void setIDArray(int[] ii) {
    // Copies element by element, so later changes to the caller's array do not affect idArray.
    idArray = new int[ii.length];
    for (int i = 0; i < ii.length; i++)
      idArray[i] = ii[i];
  }

  /** resetSize(). Makes the inner label or text pane fill the whole box.
   */
  public void resetSize() {
      Dimension dim = getSize();
      if (type == 'L')
        lab.setBounds(0,0, dim.width, dim.height);
      else
        wl.setBounds(0,0, dim.width, dim.height);
  }

  public void setText(String s) {
    setText(s, 0);
  }

  public void setText(String s, boolean isRight, int orgLineNbr) {
      this.orgLineNbr = orgLineNbr;
      setText(s, isRight);
  }

  /** setText() isRight marks whether this box is part of the
   * correct answer. It is not cleared by reset().
   */
  public void setText(String s, boolean isRight) {
    this.isRight = isRight;
    setText(s, 0);
  }

  public void setText(String s, String idCode, int idNbr) {
    D.d(idNbr+" setText.s="+s+" idCode= "+idCode+" idNbr =" + idNbr );
    this.idCode = idCode;
    setText(s, idNbr);
  }

  /**
   * Records idNbr and the text; a 'W' box without a text pane logs the NullPointerException and
   * keeps the stored values.
   */
  public void setText(String s, int idNbr) {
    D.d(idNbr+" setText.s="+s+" idNbr =" + idNbr );
    this.idNbr = idNbr;
    theText = s;
    if (type == 'L')
      lab.setText(s);
    else
      try {
        wl.setText(s);
      }
      catch (NullPointerException e) {
        D.d("setText.NPE="+s);
      }
    D.d("getIDNbr()  ="+getIDNbr());
  }

  /**
   * Overwrites every grid and zone field together with the text, without logging.
   */
  public void setText(String s, int idNbr, int rowNbr, int colNbr,
      int zoneNbr, int zoneLnNbr, int orgLineNbr)
  {
      theText = s; this.idNbr = idNbr;
      this.rowNbr = rowNbr;  this.colNbr = colNbr;
      this.zoneNbr = zoneNbr;   this.zoneLnNbr = zoneLnNbr;
      this.orgLineNbr = orgLineNbr;
      if (type == 'L')
        lab.setText(s);
      else
        wl.setText(s);

  }

  public int getRowNbr() { return rowNbr; }
  public int getColNbr() { return colNbr; }
  public int getIDNbr()  {return idNbr;   }
  public String getText() {
    if (type == 'L')
      return  lab.getText();
    else if (type == 'W') {
      StringBuffer buf = new StringBuffer();
      buf.append("++  ");
      buf.append( wl.getText() );
      buf.append(" ++");
      return buf.toString() ;
    }
    return "";
  }

  public void invert() {
    // Swaps text and background colors and marks the box disabled, so mouse releases are ignored
    // until a reset.
    if (type == 'L')  {
      lab.setForeground(boxColor);
      lab.setBackground(textColor);
    }
    else  {
      wl.setForeground(boxColor);
      wl.setBackground(textColor);
      game.repaint();
    }
    isDisabled = true;

    repaint();
  }

   //Restores the colors, optionally hiding the box
  public void reset(boolean setToHidden) {
    if (type == 'L')  {
      lab.setForeground(textColor);
      lab.setBackground(boxColor);
    }
    else  {
      wl.setForeground(textColor);
      wl.setBackground(boxColor);
    }
    if (setToHidden)
      this.setVisible(false);
    isDisabled = false;
  }

//Restores the colors and shows the box
  public void reset() {
    if (type == 'L') {
      lab.setForeground(textColor);
      lab.setBackground(boxColor);
    }
    else   {
      wl.setForeground(textColor);
      wl.setBackground(boxColor);
    }
    this.setVisible(true);
    isDisabled = false;
  }

  public void sendHit()  {
    // After the round ends a hit is ignored entirely; otherwise the game sees the hit before the
    // box flashes.
    if (game.roundOver) return;
    game.getBoxHit(this);
    if (setToFlash) {
      invert();
      // On firing, SymAction calls reset(), which restores the colors, shows the box and
      // re-enables it.
      hitDelayTimer.start();
    }
  }

  public void setDisabled(boolean b)  {
    isDisabled = b;
  }

  private void setLocation() {
      oldLoc = getLocation();

  }

  private void mouseHasEntered() {
    game.mouseIsOverAHitBox(this);
  }

  class SymMouse extends java.awt.event.MouseAdapter {
    @Override
    public void mousePressed(MouseEvent event)  {
      if (isMovable)
        setLocation();
    }

    @Override
    public void mouseReleased(java.awt.event.MouseEvent event) {
      // Hits fire on release, not on press, and only for enabled boxes.
      if (isDisabled == false)
        sendHit();
    }

    @Override
    public void mouseEntered(MouseEvent event) {
     // Uses the teacherMode value copied at construction.
     if (teacherMode)
       mouseHasEntered();
   }
  }

  class SymAction implements java.awt.event.ActionListener
  {
    public void actionPerformed(java.awt.event.ActionEvent event)
    {
      reset();
    }
  }

  public void printArray() {
    StringBuffer buf = new StringBuffer();
    for(int i = 0; i < idArray.length; i++)
     buf.append(idArray[i]+"  ");
    D.d("Array = "+buf.toString());
}

  public String toLine() {
    StringBuffer buf = new StringBuffer();
    buf.append(", Text= "+theText);
    buf.append(", idNbr= "+idNbr);
    buf.append(", idCode= "+idCode);
    buf.append(", isDisabled = "+isDisabled);
    buf.append(", isMovable = "+isMovable);
    return buf.toString();
  }

  @Override
  public String toString() {
    StringBuffer buf = new StringBuffer();
    // Uses getText, so a 'W' box shows its "++" wrapping here.
    buf.append("\nText= "+getText());

    buf.append("\nidNbr= "+idNbr);
    buf.append("\nidCode= "+idCode);
    buf.append("\nisRight= "+isRight);
    buf.append("\nidNbr= "+idNbr);
    buf.append("\nType= "+type);
    buf.append("\nBounds = "+getBounds());
    buf.append("\nBGColor = "+boxColor);
    buf.append("\nFntColor = "+textColor);
    buf.append("\nisDisabled = "+isDisabled);
    buf.append("\nisMovable = "+isMovable);
    return buf.toString();
  }
}

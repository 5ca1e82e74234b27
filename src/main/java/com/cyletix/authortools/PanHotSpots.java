/*
 * An image panel for placing hot-spot tokens over the first image, com_2[0]. Add Button drops a
 * black 'H' token at the image's top-left corner, up to tokMax tokens. makeAnswerList converts the
 * tokens into a TransparentButtons answer string, which it stores in toolQAns.answerListForQ and
 * taOutput. reset hides the add button and resets the tokens.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class PanHotSpots extends ToolQImagePanel {
  ToolQAns toolQAns;
  JButton butAddHotSpot = new JButton();
  
  public PanHotSpots(AuthorToolsBase base, ToolQAns toolQAns) {
    super(base,toolQAns);
    this.toolQAns = toolQAns;
    // Caps the number of tokens setToken will place.
    this.tokMax = 128;
    setLayout(null);
    setBackground(Color.yellow);
    setFont(new Font("Dialog", Font.PLAIN, 18));
    getInsets();
    butAddHotSpot.setText("Add Button");
    add(butAddHotSpot);
    butAddHotSpot.setBackground(Color.magenta);
    butAddHotSpot.setFont(new Font("Dialog", Font.BOLD, 9));
    layoutComponents();
    SymAction lSymAction = new SymAction();
    butAddHotSpot.addActionListener(lSymAction);
  }

  private void layoutComponents() {
    butAddHotSpot.setBounds(0, top , 96, 22);
  }
  
  public void postImageProcessing() { }

  public void init() {
    // Hides the image control's delete button.
    imgContlPan.butDelete.setVisible(false);
  }
    
  public void reset() {
    D.d("reset() TOP ");
    super.reset();
    // The add button stays hidden after a reset.
    butAddHotSpot.setVisible(false);
    resetTokens();
    D.d("reset() Bottom ");
  }

   /**
    * Lists the hot-spot tokens lying wholly inside the image, relative to it; an 'H' token also
    * carries its label text. Returns the list, or the problems found.
    */
   public String makeAnswerList()  {
     D.d("makeAnswerList() Top ");
     StringBuffer prob = new StringBuffer();
     // Header holding the image parameters; the answer list follows it directly, with no comma.
     StringBuffer bufParm = new StringBuffer("AnswerType=TransparentButtons Image=" + com_2[0].getParameters() + " ");
     StringBuffer bufAnsLst = new StringBuffer("Answers=");
     for (int i = 0; i < tokCnt; i++) {
       // From getRelativeCoord, 2 means on the image's border and 0 outside it.
       int result = getRelativeCoord(com_2[0], tok[i]);
       if (result == 2) {
         prob.append("A Token is on a border.  Tokens must be completely inside to be posted. ");
       } else if (result == 1) {
         // Only 'H' tokens carry label text; other token types contribute only their coordinates.
         // An empty label is reported with its 1-based token number.
         String sH = (tok[i].type == 'H') ? tok[i].getText() : null;
         if (sH == null)
           bufAnsLst.append(tok[i].getParameters(com_2[0].getBounds()) + ";");
         else if (sH.length() == 0)
           prob.append("Missing text for label # " + (i + 1) + " ");
         else
           bufAnsLst.append(tok[i].getParameters(com_2[0].getBounds()) + " " + deComma(sH) + ";");
       }
     }
     // A single problem blocks the whole list, and taOutput and answerListForQ keep their previous
     // values.
     if (prob.length() > 0) {
       base.probAlert(prob);
       return prob.toString();
     }
     // Gives AnswerType=TransparentButtons Image=… Answers= followed by one entry per token, each
     // ended by a semicolon.
     taOutput.setText(bufParm.toString() + bufAnsLst.toString());
     toolQAns.answerListForQ = taOutput.getText();
     return taOutput.getText();
   }

     /** Puts the next free token at the image's top-left corner; at tokMax nothing is added. */
     public void setToken(char market, Color nextColor, String nextColorString, int thickness, int roundedness, String dashString) {
       // Full at tokMax: the request is only logged.
       if (tokCnt == tokMax) {
         D.d("No More Hot Spots Max = " + tokMax);
       } else {
         tok[tokCnt].setParameters(market, nextColor, nextColorString, thickness, roundedness, dashString);
         // Moves the token to the image's top-left corner and keeps its current size.
         tok[tokCnt].setBounds(com_2[0].getX(), com_2[0].getY(), tok[tokCnt].getWidth(), tok[tokCnt].getHeight());
         // The post-increment runs only after the same slot has received its parameters and
         // bounds, so tokCnt then points at the next free token.
         tok[tokCnt++].setVisible(true);
         repaint();
       }
     }
  
   class SymAction implements java.awt.event.ActionListener {
       public void actionPerformed(java.awt.event.ActionEvent event) {
           Object object = event.getSource();
           // Each new hot spot is black, 1 pixel thick, with no rounding and an empty dash string.
           if(object == butAddHotSpot) setToken('H', new Color(0,0,0), "black", 1, 0, "");
       }
   }
}

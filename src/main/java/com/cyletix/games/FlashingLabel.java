/*
 * A label version of the flashing button: after startFlashing, each one-second tick of a repeating
 * Swing timer swaps its background between red and green, and stopFlashing ends it. setInitialText
 * sets the text and resets the color order so the next tick shows red.
 */
package com.cyletix.games;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JLabel;
import javax.swing.Timer;

public class FlashingLabel extends JLabel implements Runnable {
   
     public String copyRight() {
  return "Copyright 2004 by Jane Sample of Sampletown, USA. \n" +
    "All rights reserved World Wide. jane@author.example";
     }

  String initialText;
  
  boolean on;
  
   int duration;
   
   SymAction lSymAction ;

   // Timer
  
   Timer flashTimer = new Timer(1000, lSymAction);
   
   
 public FlashingLabel(String s) {
  super(s);
  // JLabel is transparent by default, so without this the red and green backgrounds would not be
  // painted.
  setOpaque(true);

   flashTimer.setDelay(1000);
   flashTimer.setRepeats(true);
   // Made after the timer field, which was built while lSymAction was null, so it is registered on
   // the timer here.
   lSymAction = new SymAction();
   flashTimer.addActionListener(lSymAction);

   
 }
 
 public void setInitialText(String s) {
  initialText = s;
  setText(initialText);
  on = true;
   

 }
 
 public void run() {

  
  flashTimer.start();
  

 }
 
  private void toggleFlash() {
   
   if (on) {
    
    setBackground(Color.red);
   }else {
    setBackground(Color.green);
   }
   on = !on;
    
  }
 

 
public void stopFlashing() {
   flashTimer.stop();
   
 }
 
 public void startFlashing() {
   run();
 }

   
     class SymAction implements ActionListener  {
    public void actionPerformed(ActionEvent event) {
     toggleFlash();
    }
   }
   
      class SymComponent extends ComponentAdapter {
    public void componentHidden(ComponentEvent event) {
     stopFlashing();
    }
    
   }

 

}

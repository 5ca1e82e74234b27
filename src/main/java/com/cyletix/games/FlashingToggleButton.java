/*
 * A toggle button that, after startFlashing or run, swaps its background between red and green on
 * each one-second tick of a repeating Swing timer until stopFlashing. The on flag picks the next
 * color and setInitialText resets it to red first.
 */
package com.cyletix.games;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JToggleButton;
import javax.swing.Timer;

public class FlashingToggleButton extends JToggleButton implements Runnable {
   
     
     
     
  String initialText;
  
  boolean on;
  
   int duration;
   
   // Timer
  
   Timer flashTimer;
   
   
 public FlashingToggleButton() {

   // lSymAction is declared further down but is still null here, since it is only assigned two
   // lines below; the listener is added after that.
   flashTimer = new Timer(1000, lSymAction);
   flashTimer.setDelay(1000);
   flashTimer.setRepeats(true);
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

 SymAction lSymAction ;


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

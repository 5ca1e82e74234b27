/*
 * A button that, once started, swaps its background between red and green on each one-second tick
 * of a repeating Swing timer, so the swaps run on the event thread. The on flag records which
 * color comes next; setInitialText resets it so the next tick shows red.
 */
package com.cyletix.games;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JButton;
import javax.swing.Timer;

public class FlashingButton extends JButton implements Runnable {

  String initialText;
  boolean on;

  int duration;

  SymAction lSymAction;

  // Timer

  Timer flashTimer = new Timer(1000, lSymAction);


  /**
   * Field initializers run before this body, so lSymAction was still null when the timer was
   * built; the listener is attached here once it exists.
   */
  public FlashingButton(String s) {
    super(s);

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
    } else {
      setBackground(Color.green);
    }
    on = !on;

  }


  public void setFlashing(boolean ff) {
    if (ff)
      run();
    else
      flashTimer.stop();
  }

  public void stopFlashing() {
    flashTimer.stop();
  }

  public void startFlashing() {
    run();
  }


  class SymAction implements ActionListener {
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

/*
 * A small panel with one white-on-red label reading TIME! that, when started, flashes a message by
 * switching the label between blank and displayText on every two-second tick of a repeating Swing
 * timer. Callers start it with setFlashing or run and end it with stopFlashing.
 */
package com.cyletix.games;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

public class FlashingDisplay extends JPanel implements Runnable {

  Timer flashTime;

  JLabel labDisplay = new JLabel();

  boolean on;

  int duration;

  // Timer

  Timer flashTimer;

  SymAction lSymAction;

  String displayText = "Round Over";

  public FlashingDisplay() {

    this.setLayout(new GridLayout(1, 1, 0, 0));
    this.setSize(100, 22);

    labDisplay.setHorizontalAlignment(SwingConstants.CENTER);
    labDisplay.setText("TIME!");
    labDisplay.setOpaque(true);
    this.add(labDisplay);

    labDisplay.setBackground(Color.red);
    labDisplay.setForeground(Color.white);
    labDisplay.setFont(new Font("Dialog", Font.BOLD, 9));

    // lSymAction is still null at this point, so the listener is attached after it is created
    // below.
    flashTimer = new Timer(2000, lSymAction);
    flashTimer.setDelay(2000);
    flashTimer.setRepeats(true);
    lSymAction = new SymAction();
    flashTimer.addActionListener(lSymAction);

  }

  /**
   * on starts false, so the first tick shows displayText and the second blanks it.
   */
  private void toggleFlash() {

    if (on) {
      // Blank and displayText alternate.
      labDisplay.setText("");
    } else {
      labDisplay.setText(displayText);
    }
    on = !on;
  }

  public void stopFlashing() {
    flashTimer.stop();

  }

  public void setFlashing() {
    run();

  }

  public void setFlashing(String s) {
    // This text becomes displayText, so it keeps flashing on each tick.
    displayText = s;
    labDisplay.setText(s);
    run();

  }

  public void run() {
    flashTimer.start();

  }

  /**
   * Changes only the label, not displayText, so a running timer overwrites this text on its next
   * showing tick.
   */
  public void setText(String s) {

    labDisplay.setText(s);
  }

  public void run(int n) {
    duration = n;
    this.run();
  }

  class SymAction implements ActionListener {
    public void actionPerformed(ActionEvent event) {
      toggleFlash();
    }
  }

}

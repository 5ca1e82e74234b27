/*
 * Shows a red label that counts seconds down for a GameJ. setGameJ stores the game and the
 * starting value, styles the label and starts a repeating one-second Swing timer. Each tick lowers
 * the count and shows it; at zero or below the timer stops and the game's showCover is called.
 */
package com.cyletix.games;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

public class GameJTimeClock extends JLabel {//GameJ time clock


	Timer countDownTimer;
	int seconds;
	GameJ gameJ;
	SymAction lSymAction = new SymAction();

	public void setGameJ(GameJ gameJ, int seconds) {
		this.gameJ = gameJ;
		this.seconds = seconds;
		setText(" " + seconds + " ");
		setFont(new Font("Dialog", Font.BOLD, 48));
		this.setOpaque(true);
		this.setBackground(Color.red);
		this.setForeground(Color.white);
		this. setHorizontalAlignment(SwingConstants.CENTER);
		start();
	}

	public void start() {
		// A Swing Timer fires on the event thread, so the tick can change the label and the game
		// directly.
		countDownTimer = new Timer(1000, lSymAction);
		countDownTimer.setRepeats(true);
		countDownTimer.start();
	}

class SymAction implements ActionListener {
public void actionPerformed(ActionEvent event) {
		// Starting from 3, this shows 2, 1 and 0, then stops; a start of 0 shows -1 on the first
		// tick and stops.
		setText("" + --seconds);

		if(seconds <= 0) {
			countDownTimer.stop();
			gameJ.showCover();
		}
	}
}

  public String copyRight() {
    return "Copyright 2016 by Alex Sample of Exampletown, USA. \n" +
           "All rights reserved World Wide. contact@mail.example";
  }

}

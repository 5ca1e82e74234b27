/*
 * Runs a GameG round in which display components are shown for a few seconds and then a question
 * is asked about them. startGame shows a cover with a button. A click calls hideCover, which
 * uncovers the display and starts the panel's countdown clock. When the clock reaches zero it
 * calls showCover, which covers the display again while uncoverings remain, and otherwise sets up
 * the question and answers. startPlay is ignored until that last step sets readyToStartPlay.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.MIDIButton;
import com.cyletix.common.SoundButton;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class GameJ extends GameG {

	/**
	 * False from startGame until the answer boxes are shown, so startPlay cannot begin while the
	 * display cycle is still running.
	 */
	boolean readyToStartPlay;
	int uncoverCount;  //if zero no cover
	/**
	 * Read once from the round's "Delay" parameter; each uncovering lasts this many seconds on the
	 * clock.
	 */
	int uncoverDelayInSeconds;

public GameJ(GamePanel gp, PlayerParameters pp, Round round) throws GameConstructionException {
	super(gp, pp, round);

	SymAction lSymAction = new SymAction();

	uncoverDelayInSeconds = round.gParm.getInt("Delay");
	butClickHere.addActionListener(lSymAction);
}

public void startGame() {
	super.startGame();

	uncoverCount = round.gParm.getInt("Count");
	gp.setToolHelpInstruction("When all players are ready, click on the \"Show\" button to view the display.");
	gp.setToolHelpPoints("Winner is one who gets the most CORRECT answer.  Winners share point award.");

	panCover.setVisible(true);
	gp.epTheQuestion.setText(round.question);
	readyToStartPlay = false;
	String numberOfTimes = null;
	uncoverCount = round.gParm.getInt("Count");
	// A count of 1 gives "one time"; a count of 3 gives "3 times".
	if(uncoverCount == 1)
		numberOfTimes = "one time";
	else numberOfTimes = uncoverCount + " times";

	StringBuffer buf = new StringBuffer(300);
	buf.append("<HTML><P ALIGN=\"CENTER\"><FONT SIZE= \"5\">You will be presented with<BR>");
	buf.append(typeOfDisplay);
	buf.append(" ");
	buf.append(numberOfTimes);
	buf.append("<BR>");
	buf.append("for ");
	buf.append(uncoverDelayInSeconds);
	buf.append(" seconds.<BR>");
	buf.append("You will then be asked a <BR>question about it.");
	buf.append("<BR><BR>Click HERE to start.</HTML>");
	butClickHere.setText(buf.toString());
	// The button fills the area the display components occupy, so it hides exactly the region
	// being memorised.
	Rectangle rec = getSizeOfCover();
	butClickHere.setBounds(rec);
}

public void endGame() {
	super.endGame();
}

public void startPlay() {
	if(!readyToStartPlay) return;
	super.startPlay();
}

public void endPlay(boolean timeIsUp) {
	super.endPlay(timeIsUp);
}

/**
 * With Count 2, the first click leaves 1 and the cover returns after the countdown; the second
 * click leaves 0, so the next showCover moves to the question.
 */
private void hideCover() {
	showDisplay();
	uncoverCount--;
	panCover.setVisible(false);
	gp.setGameJTimeClock(this, uncoverDelayInSeconds);
}

public void showCover() {
	if(uncoverCount <= 0)
		setUpTheQuestionAndAnswers();
	else
		panCover.setVisible(true);
	repaint();
}

/**
 * The origin is comp[0]'s corner and the far edge is the greatest right and bottom over all
 * components. For boxes (10,20,100x50) and (150,20,80x50) this gives (10,20,220x50). A
 * NullPointerException from a null array or entry falls back to the panel's bounds.
 */
private Rectangle getSizeOfCover() {
	int x1 = 0;
	int x2 = 0;
	int y1 = 0;
	int y2 = 0;
	try {
		Rectangle rec1 = comp[0].getBounds();
		x1 = rec1.x;
		y1 = rec1.y;
		for(int i=0; i<comp.length; i++) {
			Rectangle rec = comp[i].getBounds();
			if(rec.x + rec.width > x2)
				x2 = rec.x + rec.width;
			if(rec.y + rec.height > y2)
				y2 = rec.y + rec.height;
		}
		int w = x2 - x1;
		int h = y2 - y1;
		Point p = new Point(x1, y1);
		Dimension d = new Dimension(w, h);
		return new Rectangle(p, d);
	} catch(NullPointerException e) {
		return new Rectangle(gp.getBounds());
	}
}

private void adjustDisplay(boolean b) {

try {

	for(int i=0; i<comp.length; i++) {
		comp[i].setVisible(b);
	}
} catch(NullPointerException e) {
	D.d("GameJ. adjustDisplay  " + e);
}

// Walks the components up to the first null entry, starting MIDI and sound buttons when shown and
// stopping them when hidden.
for(int j=0; j<comp.length; j++) {
	if(comp[j] == null) break;
	comp[j].toString();
	comp[j].setVisible(b);
	if(comp[j] instanceof MIDIButton) {
		if(b) ((MIDIButton)comp[j]).play();
		else  ((MIDIButton)comp[j]).stop();
	}
	if(comp[j] instanceof SoundButton) {
		if(b) ((SoundButton)comp[j]).playSound();
		else  ((SoundButton)comp[j]).stopSound();
	}
}
	repaint();
}

public void showDisplay() {

	adjustDisplay(true);
	repaint();
}

/**
 * Shows the first-column answer box of every row, puts round.fld[21] up as the question and
 * prepares timed play, then hides the display components.
 */
private void setUpTheQuestionAndAnswers() {

	gp.setToolHelpInstruction("Players in turn click on the CORRECT answer(s) boxes below.");

	for(int i=0; i<rows; i++) {
		ansBox[i][0].setVisible(true);
	}
	gp.adjustHeaderPanWest(gp.gameJTimeClock, false);
	gp.epTheQuestion.setVisible(true);
	readyToStartPlay = true;
	gp.setTheQuestion(round.fld[21]);
	gp.setUpForTimedPlay();
	adjustDisplay(false);
}

class SymAction implements ActionListener {
public void actionPerformed(ActionEvent event) {
		Object object = event.getSource();

		if(object == butClickHere) {
			hideCover();
		}
	}
}
  public String copyRight() {
    return "Copyright 2016 by Alex Sample of Exampletown, USA. \n" +
           "All rights reserved World Wide. contact@mail.example";
  }
}

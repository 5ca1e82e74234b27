/*
 * Plays a sound or MIDI piece in growing sections, Name-That-Tune style, while players guess its
 * title on an alphabar. The constructor reads the file type, the file name and any hints from the
 * Round's fields, and takes btnMax from the button's stop-time count. Each showMore click plays to
 * one more stop time, counts btnCnt down, lowers the point value and may reveal the next hint.
 * dialogAnswerWas receives every guess: a right one pays the current value, halved for each
 * earlier wrong guess, and ends the game, while a wrong one ends only that play. SymAction routes
 * the panel's three buttons.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGJWrappingLabel;
import com.cyletix.common.GameParameters;
import com.cyletix.common.ImageLayOutManager;
import com.cyletix.common.MIDIButton;
import com.cyletix.common.SoundButton;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JPanel;

public class GameS
        extends Game
        implements HasAlphabar {

    JPanel panBut = new JPanel(); // panel for the buttons
    int vInc;
    int vSpace = 0;
    int hInc;
    int hSpace = 0;
    /**
     * Number of hints taken from field 22; it stays 0 when there are none.
     */
    int hintMax;
    /**
     * Index of the next hint that showNextHint will display.
     */
    int hintPtr;
    int backWordCount;
    int foreWordCount;
    int wrongHitCount;
    int newW;
    int newH;
    /**
     * Counts down the clicks left to the current player and is refilled from hitsPerPlayer.
     */
    int playerHits = 1;
    int hitsPerPlayer = 1;
    int pnlNbr = 0;
    int btnMax; // total number of stop times
    int btnCnt; // remaining stop times
    /**
     * btnMax divided by hitsPerPlayer, returned as the number of plays for this game.
     */
    int maxPlaysForGameS;
    /**
     * Number of stop times between hints, kept at 1 or more because showNextHint divides by it.
     */
    int hintInc = 1;
    int runningTime;
    int stopTime;
    int timeIncInMSeconds;
    int startPt;

    int[] order;
    int[] guesses;
    int[] stopPtArray;

    float ratio;

    String selType;
    String type;
    String hintDisplay = "";
    String midiFileName;
    String[] hint;

    /**
     * Filled by dialogAnswerWas, then handed out and cleared by getPlayData.
     */
    StringBuffer playHistory;

    JButton butAddAnotherNote = new JButton("Add More Notes");
    JButton butNextPlayer = new JButton("Next Player");
    JButton butStop = new JButton("STOP");

    MIDIButton midiButton;
    SoundButton soundButton;
    EDGJWrappingLabel wlHints;

    SymAction lSymAction = new SymAction();
    int[] stopTimes;

    /**
     * 'M' for a MIDI file and 'S' for a sound file, read from the FileType parameter.
     */
    char fileType;
    char typeSelection;

    boolean fromPlay;
    boolean hasHints;

    public GameS(GamePanel gp, PlayerParameters pp, Round round) throws GameConstructionException {
        super(gp, pp, round);

        layoutArea = new Rectangle(0, 0, 1, 2);

        layOutManager = new ImageLayOutManager(layoutArea);
        placeTextDisplayAndAlphaBarPanel(this, round.fld[20]);
        Rectangle rec = alphaBarPanel.getBounds();
        D.d(" rec =" + rec);

        // The button panel sits 50 pixels below the alphabar and starts 200 pixels left of half
        // its width: a 600-wide alphabar at y 100 with height 40 gives bounds (100, 190, 600, 50).
        int middle = (rec.width) / 2;
        int bottom = rec.y + rec.height + 50;
        D.d(" rec.y =" + rec.y);
        D.d("rec.height  =" + rec.height);
        D.d(" bottom =" + bottom);
        panBut.setBackground(Color.green);
        panBut.setBounds(middle - 200, bottom, 600, 50);
        D.d(" panBut.getBounds() =" + panBut.getBounds());
        panBut.setLayout(new FlowLayout());
        add(panBut);

        fileType = round.gParm.getChar("FileType");

        // Field 21 holds the file only when the Round has more than 20 fields; otherwise no button
        // is made and btnMax stays 0.
        if (round.cnt > 20) { // if there is a name of a sound file.
            switch (fileType) {
                case 'M':
                    D.d("round.fld[21]=  " + round.fld[21]);
                    midiButton = new MIDIButton(round.fld[21], this);
                    midiButton.setGameS(this);
                    midiButton.setFont(new Font("Dialog", Font.PLAIN, 18));

                    panBut.add(midiButton);
                    panBut.add(butAddAnotherNote);
                    panBut.add(butStop);

                    layOutManager.addComponent(midiButton);
                    layOutManager.layout();
                    midiButton.setBounds(layOutManager.rec[0]);
                    // The button's stop-time count becomes both the remaining count and the total.
                    btnCnt = midiButton.getNbrOfStopTimes();
                    btnMax = btnCnt;
                    break;

                case 'S':
                    String soundFile = round.fld[21];
                    soundButton = new SoundButton(soundFile);
                    soundButton.setGameType('S');
                    soundButton.setStopPtCount(1);
                    panBut.add(soundButton);

                    layOutManager.addComponent(soundButton);
                    layOutManager.layout();
                    soundButton.setBounds(layOutManager.rec[0]);
                    btnCnt = soundButton.getNbrOfStopTimes();
                    btnMax = btnCnt;
                    break;
            } // end switch ==========================================
            repaint();
        }  // end of if (cnt > 20) ===================================

        // Hints need more than three characters in field 22; the first three are dropped and the
        // rest is split at semicolons, so abcOne;Two yields the hints One and Two.
        if ((round.cnt > 22) && (round.fld[22].length() > 3)) {
            hasHints = true;
            StringTokenizer hintString = new StringTokenizer(round.fld[22].substring(3), ";");
            hintMax = hintString.countTokens();
            hint = new String[hintMax];
            for (int i = 0; i < hintMax; i++) {
                String s = hintString.nextToken();
                hint[i] = s;
            }
        }
        guesses = new int[pp.pmax]; // the wrong entries
        butAddAnotherNote.setFont(new Font("Dialog", Font.PLAIN, 18));
        butNextPlayer.setFont(new Font("Dialog", Font.PLAIN, 18));
        butStop.setFont(new Font("Dialog", Font.PLAIN, 18));

        butAddAnotherNote.addActionListener(lSymAction);
        butNextPlayer.addActionListener(lSymAction);
        butStop.addActionListener(lSymAction);

        // Only a positive HitsPerPlayer replaces the default of 1, so the division below never
        // divides by zero.
        if (round.gParm.getInt("HitsPerPlayer") > 0) {
            hitsPerPlayer = round.gParm.getInt("HitsPerPlayer"); // how many hits per player.
        }
        playerHits = hitsPerPlayer;

        // Integer division: 10 stop times at 3 hits each give 3 plays, and 10 stop times with 3
        // hints put a hint every 3rd stop time.
        maxPlaysForGameS = btnMax / hitsPerPlayer;
        if (hintMax != 0) {
            hintInc = (btnMax / hintMax);
        }
        // If btnMax is smaller than hintMax the quotient is 0, so it is raised to 1.
        if (hintInc == 0) {
            hintInc = 1;
        }

        typeSelection = round.gParm.getChar("TypeSelection");
    }  // end of constructor

    public void enableButAddAnotherNote() {
        D.d(" enableAddMorMotesButton =" + butAddAnotherNote.isEnabled());
        butAddAnotherNote.setEnabled(true);
    }

    // Game S ############################################
    @Override
    public void startGame() {

        super.startGame();
        // Only the MIDI button has its first stop times set here.
        if (fileType == 'M') {
            midiButton.setGameType('S');
            midiButton.setInitialStopTime();
            midiButton.addOneMoreStopTime(); // go to the second stoppoint
        }

        if (hasHints) {
            gp.appendToQuestion(hintDisplay);
        }

        // The panel's Next Player button shows only with several players, while the game panel's
        // own Next Player button is hidden.
        butNextPlayer.setVisible(!pp.singlePlayer);
        pp.resetWrongGuess();

        gp.butNextPlayer.setVisible(false);
        // Points start at the full pointValue and only fall as showMore plays more.
        runningPts = pointValue;
        gp.postPoints((int) runningPts);

        gp.setToolHelpPoints("Point award decreases as more of the music is played.");
        gp.setToolHelpInstruction("Players in turn click on this button to hear more.  Use the AlphaBar to select an answer.");
        playHistory = new StringBuffer();
    }

    @Override
    public void endGame() {
        if (midiButton != null) {  // A midiButton was setup

            midiButton.setGameOver();
        }

        super.endGame();
    }

    @Override
    public void startPlay() {

        super.startPlay();
        // Each play begins with the add button usable and Next Player locked until the player has
        // used up their hits.
        butAddAnotherNote.setEnabled(true);
        butNextPlayer.setEnabled(false);
    }

    @Override
    public void endPlay(boolean timeIsUp) {

        super.endPlay(timeIsUp);
    }

    @Override
    public String getOneLineInstruction() {
        return "<BR>A Sound or Music will be revealed in increments, similar to Name-That-Tune.<BR>";
    }

    @Override
    public void reset() {
        // Puts wrong guesses, the playing position and btnCnt back to their start, and shows again
        // the alphabar and buttons that a right answer hid.
        super.reset();
        pp.resetWrongGuess();
        if (fileType == 'M') {
            midiButton.reset(); // reset to the beginning
        } else {
            soundButton.reset();
        }
        alphaBarPanel.setVisible(true);

        butAddAnotherNote.setVisible(true);
        butNextPlayer.setVisible(true);
        btnCnt = btnMax;
        butAddAnotherNote.setVisible(true);
    }

    @Override
    public int getMaxPlayesForThisGame() {

        return maxPlaysForGameS;
    }

    public void hideAddMoreNotesButton() {
        D.d("GameS  hideAddMoreNotesButton()  =");
        butAddAnotherNote.setVisible(false);
    }

    @Override
    public void showMore() {

        D.d("GameS.showMore(  =" + fileType + "  " + btnCnt + "  btnMax = " + btnMax);
        // Once btnCnt has reached 0 the button is disabled and nothing more is played.
        if (btnCnt <= 0) {
            D.d("butAddAnotherNote.setEnabled(false);  =");
            butAddAnotherNote.setEnabled(false);
            return;
        }
        // For MIDI the add button is turned off while the new section plays; it stays off until
        // enableButAddAnotherNote runs, for example through stopThePlay.
        if (fileType == 'M') {
            btnCnt--;

            midiButton.addOneMoreStopTime();
            butAddAnotherNote.setEnabled(false);
            midiButton.playToLatestStopTime();
        } else {
            btnCnt--;
            soundButton.addOneMoreStopTime();

            soundButton.playToLatestStopTime();
        }

        // The value falls with the square of the share of stop times remaining: with pts 100 and
        // btnMax 10, btnCnt 9 gives 81, 5 gives 25 and 0 gives 0. btnMax cannot be 0 here, because
        // btnCnt would then have returned above.
        runningPts = ((int) (pts * ((float) (btnCnt * btnCnt) / (btnMax * btnMax))));
        if (runningPts < 0) {
            runningPts = 0;
        }

        gp.postPoints((int) runningPts);
        // After hitsPerPlayer clicks the count is refilled; with several players Next Player is
        // enabled and the add button locked so the turn passes.
        playerHits--;
        if (playerHits <= 0) {

            if (!pp.singlePlayer) {
                D.d("(playerHits <= 0)  (!pp.singlePlayer)");
                playerHits = hitsPerPlayer;
                butNextPlayer.setEnabled(true);
                butAddAnotherNote.setEnabled(false);

            } else {

                playerHits = hitsPerPlayer;
            }
        }
        // Once the last stop time is used, the answer is appended to the question area.
        if (btnCnt <= 0) {
            gp.adjustHeaderPanWest(gp.butNextPlayer, false);
            gp.appendToQuestion("Round Over \n" + "The answer is:" + alphaBarPanel.theAnswer);
        }
        showNextHint();

    }

    /**
     * Returns the collected history and starts a new buffer, so each call yields only what came
     * after the previous one.
     */
    public String getPlayData() {
        String s = playHistory.toString();
        playHistory = new StringBuffer();
        return s;
    }

    public StringBuffer rtnAns() {
        return new StringBuffer("The correct answer is .\n");
    }

    @Override
    public void dialogAnswerWas(boolean isRight, String theAnswer) {

        // History records how many stop times were played, such as 4- after four, then * and the
        // answer when right, or the answer alone when wrong, with spaces turned into underscores.
        bufSinglePlayHistory.append(btnMax - btnCnt);
        bufSinglePlayHistory.append("-");
        playerChoice[pp.pnbr].append((btnMax - btnCnt) + ";" + theAnswer + ";");
        playHistory.append(";"); // available for other data
        if (isRight) {

            bufSinglePlayHistory.append("*");
            playHistory.append("*");
            playHistory.append(theAnswer.replace(' ', '_')); // available for other data
            
	    gp.flash("R I G H T");
            // Each wrong guess by the current player halves the award, so two wrong guesses leave
            // a quarter of runningPts.
            if (pp.wrongGuess[pp.pnbr] > 0) {
                for (int i = 0; i < pp.wrongGuess[pp.pnbr]; i++) {
                    runningPts = runningPts / 2;
                }
            }

            pp.addPointsToPlayer(runningPts);  // update player points
            gp.plu.postWinner(pp.pnbr, (int) (runningPts), "The answer was: " + theAnswer);

            // The alphabar and buttons are hidden so no further guesses or plays follow the win.
            alphaBarPanel.setVisible(false);
            butNextPlayer.setVisible(false);
            butAddAnotherNote.setVisible(false);

            theGameIsOver = true;
            endPlay(false); // false means time didn't run out
            showAnswers();

        } else { // the answer was wrong.
            bufSinglePlayHistory.append(theAnswer.replace(' ', '_'));
            playHistory.append(theAnswer.replace(' ', '_')); // available for other data 
            // A wrong guess ends only this play; the add button comes back so play can continue,
            // and Next Player stays locked.
            pp.recordWrongGuess();
            endPlay(false);

            butAddAnotherNote.setEnabled(true);
            butNextPlayer.setEnabled(false);

        }

    }

    public void showAll() {
        // Only the MIDI button plays the whole piece; a sound file is left as it is.
        switch (fileType) {
            case 'M':
                midiButton.playAll();
                break;
        }
    }

    @Override
    public void showAnswers() {
        D.d(" S showAnswers()");
        showAll();

        StringBuffer buf = new StringBuffer(alphaBarPanel.theAnswer);

        String fld21 = round.fld[21];
        GameParameters gParm = new GameParameters(fld21);
        String theFile = gParm.getString("file");
        // The title is the entry three from the end of the array EC builds from the file name and
        // a dot, so that array needs at least three entries.
        if (theFile.length() > 0) {
            String[] ss = EC.getStringArrayFmString(theFile, ".");
            int max = ss.length;
            D.d(" theFile =" + theFile);
            buf.append("\nThe work is: " + ss[max - 3]);

        }
        buf.append("\nHints-"); // put up all the hints not just the last etc
        if (hintMax > 0) {
            for (int i = 0; i < hintMax; i++) {
                buf.append(hint[i] + " - ");
            }
        }
        gp.appendToQuestion(buf);
    }

    private void showNextHint() {

        try {
            if (hasHints) {
                try {
                    // A hint appears whenever btnCnt is a multiple of hintInc: btnMax 10 and
                    // hintInc 3 fire at 9, 6, 3 and 0, and a firing after the last hint is caught
                    // by the inner catch so play goes on.
                    if ((btnCnt % hintInc) == 0) {

                        addToTextDisplay(hint[hintPtr++]);
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                }
            }

        } catch (ArithmeticException | ArrayIndexOutOfBoundsException e) {
        }
    }

    /**
     * Left empty because guesses are judged in dialogAnswerWas, not in a check.
     */
    @Override
    public void check(boolean timeUp) {
    }

    @Override
    public void stopThePlay(boolean timeIsUp) {
        enableButAddAnotherNote();
    }

    @Override
    public StringBuffer getHTMLAnswers() {
        StringBuffer buf = new StringBuffer("<html><body>The answer to \"");
        buf.append(round.question);
        buf.append(" \" is:<BR>");
        buf.append(alphaBarPanel.theAnswer);
        buf.append(".");
        buf.append(".</body>");
        return buf;
    }

    class SymAction
            implements ActionListener {

        SymAction() {
        }

        @Override
        public void actionPerformed(ActionEvent event) {
            // Next Player ends the current play and, in untimed games, starts the next one at
            // once; STOP reaches midiButton, which exists only for MIDI files, the only case that
            // puts STOP on the panel.
            Object object = event.getSource();
            if (object == butNextPlayer) {
                stopThePlay(false); // false means time did not run out.
                if (!thisIsTimedPlay) {

                    startPlay();
                }
            } else if (object == butAddAnotherNote) {

                showMore();

            } else if (object == butStop) {
                D.d(" butStop   ");

                midiButton.stop();
            }

        }
    }

    @Override
    public String copyRight() {
        return "Copyright 2023 by Sample Author of Sampletown, Example State. \nAll rights reserved World Wide. author@games.example";
    }

}  // end of class GameS

/*
 * Runs a game in which players guess an answer on an alphabar while hints are revealed one at a
 * time below it. The constructor counts the hints in round fields 21 onward, treating a picture
 * and the token fields after it as a single hint. startGame resets the counters and shows any
 * opening hints. Each showMore call reads the next field, lowers the point award, adds a text,
 * picture, music or sound component and re-lays out every component. dialogAnswerWas records how
 * many hints each answering player saw, and endGame splits the current award among the correct
 * players who saw the fewest.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.MIDIButton;
import com.cyletix.common.PictureForGameA;
import com.cyletix.common.SoundButton;
import com.cyletix.common.Token;

import java.awt.Rectangle;

import javax.swing.JButton;

/**
* Games H.  An alphabar answer, revealed step by step through a series of hints.
*
*/
public class GameH extends Game implements HasAlphabar {


    /**
     * fldCnt is the index of the next round field to read; tdCnt and comCnt count the entries used
     * in td and comp.
     */
    int fldCnt, tdCnt, comCnt;
    /**
     * hintCnt is the number of hints shown so far; hintTotal is fixed by the constructor and caps
     * it.
     */
    int hintCnt, hintTotal, hintsToStart;
    TextDisplay[] td = new TextDisplay[12];
    /**
     * Holds, per player, the hint count at which that player answered correctly; startGame fills
     * it with 999 to mean no correct answer.
     */
    int[] numberOfHints;
    /**
     * Holds, per player, a summary of the hint count and the answer given, passed to postTotals at
     * the end.
     */
    String[] actualAnswer;
    String[] tokenRef;

    public GameH(GamePanel gp, PlayerParameters pp, Round round) throws GameConstructionException {
        super(gp, pp, round);
        numberOfHints = new int[pp.pmax];
        actualAnswer = new String[pp.pmax];
        // Each player answers once, so playCnt counts down from the player count in
        // dialogAnswerWas.
        maxPlays = pp.pmax;
        playCnt = maxPlays;
        vos = 22;
        setCompMax(12, 12, 12, 12, 12);
        placeAlphaBarPanel(this, round.fld[20], vos);
        installLayoutManager(new Rectangle(0, vos + 20, gp.gameWidth, gp.gameHeight - vos - 20)); // hints below the alphabar
        alphaBarPanel.setVisible(false);

        hintsToStart = round.gParm.getInt("HintsToStart");
        if (hintsToStart == -1) {
            hintsToStart = 0;
        }

        // Fields 0 to 20 hold the round setup, with field 20 used for the alphabar, so hints begin
        // at field 21. Those shown at the start go through showMore and count towards hintCnt.
        // Token fields embedded after a picture are shown with that picture and are not hints.
        hintTotal = 0;
        // For example, fields 21 "}P…", 22 "{A…", 23 "{C…" and 24 "T…" give hintTotal 2, because
        // fields 22 and 23 ride with the picture; at most 28 such fields are skipped, the same
        // number showMore consumes.
        for (int f = 21; f < round.cnt; f++) {
            hintTotal++;
            String h = round.fld[f];
            if (h != null && h.length() > 1 && h.charAt(0) == '}' && h.charAt(1) == 'P') {
                int tokens = 0;
                while (tokens < 28 && f + 1 < round.cnt && round.fld[f + 1] != null
                        && round.fld[f + 1].length() > 1 && round.fld[f + 1].charAt(0) == '{'
                        && round.fld[f + 1].charAt(1) != 'T') {
                    f++;
                    tokens++;
                }
            }
        }

        repaint();
    } // GameH

    public void startGame() {
        super.startGame();

        tokenRef = new String[12];

        if (hintTotal > 0) {
            gp.butShowMore.setVisible(true);
            gp.butShowMore.setText("Get Hint");
            gp.addShowMoreButton();
        }

        for (int i = 0; i < pp.pmax; i++) {
            // The 999 sentinel lies above endGame's starting minimum of 99, so players without a
            // correct answer never become the minimum.
            numberOfHints[i] = 999;
        }
        hintCnt = 0;
        runningPts = pts;
        // The read position is rewound to the first hint field, so a replay reads the hints from
        // the start.
        fldCnt =  21;
        gp.postPoints((int)runningPts);

        gp.setToolHelpInstruction("All players who have not yet answered agree to get another Hint. Players elect to answer by clicking on their NAME button.");
        gp.setToolHelpPoints("Point Award decreases with each hint. Winner is the one who gets it correct with the LEAST number of hints. Winners share points.");
        if (pp.singlePlayer) {
            gp.showAlphaBarPanel("0");
            gp.repaint();
        } else {
            plu.setPlayerButtons();
        }

        // Opening hints go through showMore, so each one also lowers the point award.
        for (int i=0; i<hintsToStart; i++) {
            showMore();
        }

    } // startGame

    private void showAllHints() {
        D.d(" showAllHints()  ");
        // Each showMore call below the total raises hintCnt by one, so this loop ends after
        // hintTotal minus hintCnt calls.
        while (hintCnt < hintTotal) {
            showMore();
        }
    } // showAllHints

    public void showAnswers() {
        D.d("H   showAnswers()");
        gp.appendToQuestion("\nThe answer is: " + alphaBarPanel.theAnswer);
        showAllHints();
    } // showAnswers

    public int getMaxPlayesForThisGame() {
        return pp.pmax;
    } // getMaxPlayesForThisGame

    public void reset() {
        super.reset();
        plu.resetPlayerButtons();
        for (int i = 0; i < comCnt; i++) {
            comp[i].setVisible(false);
        }
        // the replay lays out its hints afresh, as the first play does
        comCnt = 0;
        tdCnt = 0;
        // Starting at -1 makes the pre-increment in showMore put the first picture, sound or MIDI
        // button at index 0. fldCnt and hintCnt are reset by startGame, not here.
        picCnt = -1;
        sndCnt = -1;
        midiCnt = -1;
        layOutManager.reset();
    } // reset

    public String getOneLineInstruction() {
        StringBuffer buf = new StringBuffer("<BR>You will be able to review up to ");
        buf.append(hintTotal);
        buf.append(" HINTS ");
        buf.append(" before selecting an snswer.");
        return buf.toString();
    } // getOneLineInstruction

    public void showMore() {
        D.d(" showMore()  ");
        // if we've shown them all we're done.
        if (hintTotal == hintCnt) {
            return;
        }

        String nextFld = round.fld[fldCnt++];
        hintCnt++;

        // recalculate point awards
        runningPts = pts - (int)(pts * ((float)(hintCnt*hintCnt) / (float)((hintTotal+1)*(hintTotal+1))));
        this.gp.postPoints((int)runningPts);

        char fldType = ' ';

        // A null or empty field takes the default branch, so the hint is counted and costs points
        // but shows nothing.
        if (nextFld != null && nextFld.length()>0) {
            fldType = nextFld.charAt(0);
        }

        D.d(" fldType  " + fldType);

        switch (fldType) {

        // With no break, a field starting with '{' falls through into the text case and is shown
        // as a TextDisplay.
        case '{':
            fldType = nextFld.charAt(1); // save for later


        case 'T':
            try {
                td[tdCnt] = new TextDisplay(nextFld);
                // Only components stored in comp get bounds from the layout loop at the end of
                // this method.
                comp[comCnt++] = td[tdCnt];
            } catch (StringIndexOutOfBoundsException err) {
                td[tdCnt] = new TextDisplay(nextFld);
            }
            add(td[tdCnt]);

            layOutManager.addComponent(td[tdCnt]);
            tdCnt++;
            break;

        case 'A':
        case 'F':
        case 'B':
            // These token fields attach to the most recent picture, so a picture must already have
            // been shown.
            pic[picCnt].addToken(new Token(this, nextFld));
            break;

        case '}':
            char resType = nextFld.charAt(1);
            D.d(" resType  " + resType);

            switch (resType) {

            case 'P':
                pic[++picCnt] = new PictureForGameA(this, nextFld);
                layOutManager.addImage(pic[picCnt].res);
                comp[comCnt++] = pic[picCnt];
                add(pic[picCnt]);

                // check for embedded tokens; the loop limit prevents hanging
                boolean isToken = true;
                // The do-while test runs after each pass, so with a start of 26 the body runs up
                // to 28 times, consuming at most 28 token fields.
                int loopCount = 26;
                do {
                    if (!isToken) break;
                    // Stops when fldCnt has reached round.cnt, so the read never goes past the
                    // last field.
                    if (fldCnt+1 > round.cnt) {
                        isToken = false;
                        break;
                    }
                    nextFld = round.fld[fldCnt++];
                    char possibleTokenIndicator = nextFld.charAt(0);  // eg {
                    char possibleTokenLtr = nextFld.charAt(1); // eg A
                    if (possibleTokenIndicator == '{' && possibleTokenLtr !='T') {
                        // its a token
                        if (possibleTokenLtr == 'C' ||
                            possibleTokenLtr == 'D') {
                            pic[picCnt].addCircle(nextFld);
                            pic[picCnt].repaint();
                        } else {
                            pic[picCnt].addToken(new Token(this, nextFld));
                        }
                    } else {
                        isToken = false;
                        // Stepping back leaves the non-token field to be read as the next hint.
                        fldCnt--; // backup counter because it was NOT a token
                    }
                } while (loopCount-- >=0);

                break;



            case 'M':
                midi[++midiCnt] = new MIDIButton(nextFld);
                layOutManager.addComponent(midi[midiCnt]);
                comp[comCnt++] = midi[midiCnt];
                // The MIDI button is added to panSetUpDisplayTarget rather than to this panel, and
                // it sets the display type.
                panSetUpDisplayTarget.add(midi[midiCnt]);
                typeOfDisplay = "some music"; displayType = resType;
                break;

            case 'S':
                snd[++sndCnt] = new SoundButton(nextFld);
                layOutManager.addComponent(snd[sndCnt]);
                comp[comCnt++] = snd[sndCnt];
                add(snd[sndCnt]);
                break;


            // Unknown resource letters add nothing, but the hint still counts.
            default:
                break;
            } // end switch(resType)

            break;

        default:
        } // end switch(fldType)


        layOutManager.layout();
        D.d("layOutManager.toString() =  "+layOutManager.toString());
        // Rectangle i is applied to comp[i], which relies on every branch adding to comp in the
        // same order as to the layout manager.
        for (int i=0; i<layOutManager.recCnt; i++) {
            D.d("layOutManager.rec[i] =  "+layOutManager.rec[i]);
            comp[i].setBounds(layOutManager.rec[i]);
            comp[i].repaint();
        }
        // Once the last hint is shown, the Get Hint button is handed to adjustHeaderPanWest with
        // false; later showMore calls return at once.
        if (hintCnt == hintTotal) {
            gp.adjustHeaderPanWest(gp.butShowMore, false);
        }
    } // showMore


    public void endGame() {
        gp.appendToQuestion("\nThe answer was: " + alphaBarPanel.theAnswer+".");

        // Any correct answer given after fewer than 99 hints brings minHints below 99; otherwise
        // nobody wins.
        int minHints = 99;
        for (int i=0; i < pp.pmax; i++) {
            if (numberOfHints[i] < minHints) {
                minHints = numberOfHints[i];
            }
        }

        if (minHints != 99) {
            int[] winner = new int[pp.pmax];
            int winCnt=0;
            for (int i=0; i < pp.pmax; i++) {
                if (numberOfHints[i] == minHints) {
                    winner[winCnt++] = i;
                }
            }
            // share the points for everyone with the same minimum count
            runningPts = runningPts / (float)winCnt;
            int[] ptAward = new int[pp.pmax];
            for (int i=0; i < winCnt; i++) {
                // The award is runningPts as it stands when endGame runs, divided evenly and cut
                // to an int; 75 points for two winners gives each 37, and non-winners keep 0 in
                // ptAward.
                ptAward[winner[i]] = (int)runningPts;
                pp.addPointsToPlayer(winner[i], ptAward[winner[i]]);
            }
            plu.postTotals(actualAnswer, ptAward);
        } else {
          D.d("GameH.Problem [No Hints]");
        }

        super.endGame();
    } // endGame


    public StringBuffer getHTMLAnswers() {
        StringBuffer buf = new StringBuffer("<html><body>The answer is:<BR>");
        buf.append(alphaBarPanel.theAnswer);
        buf.append(".</body>");
        return buf;
    } // getHTMLAnswers

    public void dialogAnswerWas(boolean gotItRight, String theAnswer) {
        pp.pnbr = plu.playerSelectingAnswer; // the play is recorded for the player who answered
        plu.hideTheButtonOfThePlayerWhoJustSelectedAnAnswer();
        if (gotItRight) {
            // Only a correct answer records a count; a wrong answer leaves the 999 sentinel.
            numberOfHints[plu.playerSelectingAnswer] = hintCnt;
        }
        String temp = " Hints >";
        if (hintCnt == 1) {temp = " Hint >";}
        // For example, two hints and answer CAT give " [2 Hints >CAT]", and one hint gives " [1
        // Hint >CAT]".
        actualAnswer[gp.plu.playerSelectingAnswer] = " ["+hintCnt+temp+theAnswer+"]";

        // History holds the hint count, a dot, and then "*" for a correct answer or the wrong
        // answer itself, as in "2.*" or "2.DOG".
        bufSinglePlayHistory.append(hintCnt);
        bufSinglePlayHistory.append(".");
        if (gotItRight) {
            bufSinglePlayHistory.append("*");
        } else {
            bufSinglePlayHistory.append(theAnswer);
        }
        recordPlayHistory();
        playerChoice[pp.pnbr].append(hintCnt);
        playerChoice[pp.pnbr].append(":");
        playerChoice[pp.pnbr].append(theAnswer);

        // A single player ends the game on the first answer; with several players it ends only
        // when all of them have answered.
        playCnt--;

        if (pp.singlePlayer) {
            endGame();
        } else {
            alphaBarPanel.setVisible(false);
            // The alphabar is hidden and its pending dialog cancelled, so the next player must
            // claim it with their name button.
            alphaBarPanel.ad.cancel();
            if (playCnt == 0) {
              endGame();
            }
        }
    }

    /**
     * Returns a fixed notice that does not depend on game state.
     */
    public String copyRight() {
        return "Copyright 2016 by Sample Author of Exampletown, USA. \n"+
        "All rights reserved World Wide. author@games.example";
    }
} // GameH

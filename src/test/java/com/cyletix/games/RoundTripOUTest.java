/*
 * Round-trip tests for game types O to U. One test fills author tools O to U through their own
 * fields, posts a round from each and plays every posted line in a games window. The other tests
 * play serial-numbered rounds read by roundLine, often edited with string replaces, and drive the
 * games with made-up mouse events and button clicks run on the event thread through ui. Many tests
 * count the LogRoundCompletion lines before a play and then call history, which requires exactly
 * one new line. Its play history is then matched against a pattern in which entries starting with
 * a belong to the first player and entries starting with b to the second.
 */
package com.cyletix.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import static com.cyletix.TestSupport.field;
import static com.cyletix.TestSupport.ui;
import static com.cyletix.games.RoundTripAGTest.history;
import static com.cyletix.games.RoundTripAGTest.logged;
import static com.cyletix.games.RoundTripAGTest.mouse;
import static com.cyletix.games.RoundTripAGTest.play;
import static com.cyletix.games.RoundTripAGTest.players;
import static com.cyletix.games.RoundTripAGTest.roundLine;
import static com.cyletix.games.RoundTripAGTest.twoPlayers;
import static com.cyletix.games.RoundTripHNTest.answer;

import com.cyletix.StandInServer;
import com.cyletix.authortools.AuthorToolsApplication;
import com.cyletix.authortools.Tool;
import com.cyletix.authortools.ToolTextBase;

/** Rounds built with author tools O to U (preloaded as the author tools load them) played by games O to U. */
public class RoundTripOUTest {

    /**
     * Each tool is filled, posted and checked for exactly one new posted round. Each posted line
     * is then played, and the game's state is checked against what was authored.
     */
    @Test
    public void roundsBuiltByToolsOToULoadInTheirGames() throws Exception {
        StandInServer.start();
        AuthorToolsApplication at = new AuthorToolsApplication("adminPanelTabs=LSHADEMLDR preloadTools=OPQRSTU authorCode=TST1:test1");
        GamesApplication games = new GamesApplication("");
        try {
            Object base = field(at, "authorToolsBase");
            // htTabPan maps each tool letter to its tool. slmSelRounds is the list of posted
            // rounds, and its element 0 is read as the round just posted.
            Hashtable<?, ?> tools = (Hashtable<?, ?>) field(base, "htTabPan");
            ListModel<?> posted = (ListModel<?>) field(base, "slmSelRounds");
            Map<Character, String> rec = new HashMap<>();
            // All authoring runs on the event thread because the tools are Swing components.
            // Checked exceptions from author are wrapped, since the Runnable cannot throw them.
            SwingUtilities.invokeAndWait(() -> {
                try {
                    for (char c : "OPQRSTU".toCharArray()) {
                        Tool t = (Tool) tools.get("" + c);
                        // These fields are set before authoring. Tool Q also sets them on its own
                        // round sub-tool inside author.
                        t.setTestFlds("Round " + c, "Question " + c + "?");
                        author(c, t);
                        int before = posted.getSize();
                        t.postRound();
                        assertEquals("tool " + c + " posted a round", before + 1, posted.getSize());
                        rec.put(c, (String) posted.getElementAt(0));
                    }
                } catch (Exception e) { throw new RuntimeException(e); }
            });

            ControlPanel cp = games.cp;
            // Polls up to 600 times at 100 ms, about one minute. If construction never completes
            // the loop just ends, and the failure shows up later.
            for (int i = 0; i < 600 && !cp.tabConstructionComplete; i++) Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> {
                cp.regPan.tfName[0].setText("Ann");
                cp.regPan.tfZipCode[0].setText("95060");
                cp.regPan.comboxGrade[0].setSelectedIndex(5);
                cp.regPan.registerPlayers(false);
                Map<Character, Game> g = new HashMap<>();
                // Each playRoundFromAuthorTools call replaces theGame, so each game is saved
                // before the next line is played. Its gameType must equal the tool's letter.
                for (char c : "OPQRSTU".toCharArray()) { // as the author tools' Play Round does
                    cp.gp.playRoundFromAuthorTools(rec.get(c));
                    g.put(c, cp.gp.theGame);
                    assertEquals(c, g.get(c).gameType);
                }
                // shown puts a '|' around every text, so "|One|" matches a whole shown text, not a
                // part of a longer one.
                for (String item : new String[] { "One", "Two", "Three", "Four", "Five", "Six" })
                    assertTrue(item, shown(g.get('O')).contains("|" + item + "|"));
                // The text after the comma in O's first pasted line, "One,Ref:ABC", becomes the
                // first item's reference.
                assertEquals("Ref:ABC", ((GameO) g.get('O')).itemRef[0][0]);
                assertTrue(shown(g.get('P')).contains("|Yellow|") && shown(g.get('P')).contains("|Elk|"));
                assertTrue(shown(g.get('Q')).contains("Color of grass?") && shown(g.get('Q')).contains("|Brown|"));
                assertTrue(shown(g.get('R')).contains("|1+1?|") && shown(g.get('R')).contains("|Jefferson|"));
                // Sort must be read as its own yes/no parameter.
                assertTrue("Sort=Yes is read, not glued to FirstCol", g.get('R').round.gParm.getYesNo("Sort"));
                assertTrue("the answers start with the first row", ((GameR) g.get('R')).getTextAnswers().contains("1+1?"));
                assertEquals("Abel-Carl Friedrich", g.get('S').alphaBarPanel.theAnswer);
                // Tool S set two slide panels and two hint lines, which give two stop buttons and
                // two hints.
                assertEquals(2, ((GameS) g.get('S')).btnMax); // stop times 300 and 600
                assertEquals(2, ((GameS) g.get('S')).hintMax);
                // ") Dog|" matches an answer whose shown text ends in Dog after a label prefix.
                assertTrue(shown(g.get('T')).contains("|The dog ran home.|") && shown(g.get('T')).contains(") Dog|"));
                // The marked span and the two typed sentences make three components. The span
                // comes first, in the yellow given to setToken.
                assertEquals("one marked span and two text lines", 3, ((GameT) g.get('T')).panTF.getComponentCount());
                assertEquals(Color.yellow, ((GameT) g.get('T')).panTF.getComponent(0).getBackground());
                assertTrue(shown(g.get('U')).contains("|Stevenson|"));
                // The fourth field of U's first pasted line must appear in the written answers.
                assertTrue("the reference is written", ((GameU) g.get('U')).getHTMLAnswers().toString().contains("Navy Heros"));
            });
        } finally {
            at.dispose();
            games.dispose();
        }
    }

    /**
     * The zone digit a tool puts in front of each item must not show on the board or in the answer
     * listing.
     */
    @Test
    public void zonedOrderAndQuestionRoundsShowTheirItemsWithoutTheirZoneDigits() throws Exception {
        GamesApplication games = players(1);
        try {
            // The regexes match only at the start of a field (right after a comma), so One to
            // Three get zone 0 and Four to Six get zone 1. The reference text is left untouched.
            String line = roundLine("AA.Oen00001").replace("Sort=Yes", "Sort=Yes Zones=Yes") // zones 0 and 1, as tool O posts them
                    .replaceAll(",(One|Two|Three)", ",0$1").replaceAll(",(Four|Five|Six)", ",1$1");
            GameO o = (GameO) play(games.cp, line);
            assertTrue(ui(() -> shown(o)), ui(() -> shown(o).contains("|One|") && shown(o).contains("|Six|")));
            // The listing must give the items in order without their digits, with the first item
            // followed by its reference.
            assertTrue(o.getHTMLAnswers().toString(), o.getHTMLAnswers().toString().endsWith("order is:\nOne;Ref:ABC Pg. 144\nTwo\nThree\nFour\nFive\nSix\n"));
            // String.replace changes every ",[5]" prefix, so every question of Q lands in zone 0.
            String qLine = roundLine("AA.Qen00001").replace("Sort=Yes", "Sort=Yes Zones=Yes").replace(",[5]", ",0"); // all in zone 0
            // A video resource is put between the zone digit and one question's text. That
            // question must still show as text on the board.
            GameQ q = (GameQ) play(games.cp, qLine.replace(",0Color of a lemon?", ",0}V.AA.Vi.An.Zo.Lion.02.avi Color of a lemon?"));
            assertTrue(ui(() -> shown(q)), ui(() -> shown(q).contains("Pts.  Color of the sky?|") && shown(q).contains("Pts.  Color of a lemon?|"))); // a video question too
            assertTrue(q.getHTMLAnswers().toString(), q.getHTMLAnswers().toString().contains("<BR>Color of the sky? -- "));
        } finally {
            games.dispose();
        }
    }

    /**
     * A single player answering wrong until the round ends must produce exactly one log line.
     */
    @Test
    public void aSinglePlayersQuestionRoundIsLoggedOnce() throws Exception {
        GamesApplication games = players(1);
        try {
            // The count taken before the play lets history require exactly one new line.
            int n = logged("AA.Qen00001").size();
            GameQ q = (GameQ) play(games.cp, roundLine("AA.Qen00001"));
            ui(() -> { // Samuel picks a question and answers Black, the colour of none, till the round is over
                // Each pass picks the first question pane and answers Black. Black is not the
                // answer to any question, so every play is a wrong answer. The pass count is
                // capped at 20 so a round that never ends cannot loop forever.
                for (int i = 0; i < 20 && !q.roundOver; i++) { mouse(q.questionPane[0][0].txpMain, MouseEvent.MOUSE_CLICKED, 5, 5); button(q, "Black").doClick(); }
                return null;
            });
            assertTrue(q.roundOver);
            history("AA.Qen00001", n);
        } finally {
            games.dispose();
        }
    }

    /**
     * An answer given with no question picked must bring up a dialog and not count as a play.
     */
    @Test
    public void anAnswerBeforeAQuestionIsNoticedAndReplayShowsTheQuestionsAgain() throws Exception {
        GamesApplication games = twoPlayers();
        try {
            ControlPanel cp = games.cp;
            int n = logged("AA.Qen00001").size();
            GameQ q = (GameQ) play(cp, roundLine("AA.Qen00001"));
            // The first player answers before picking a question.
            ui(() -> { button(q, "Blue").doClick(); return null; }); // Samuel answers before picking a question
            assertTrue(ui(() -> cp.cyletixDialog.isVisible() && shown(cp.cyletixDialog).contains("You have not selected a Question.")));
            ui(() -> {
                // The dialog is hidden directly; the test does not click its buttons.
                cp.cyletixDialog.setVisible(false);
                mouse(q.questionPane[0][0].txpMain, MouseEvent.MOUSE_CLICKED, 5, 5);
                button(q, "Black").doClick(); // Samuel's wrong answer ends his play
                // At most eight passes. Element 6 of the pane's answer list is used as the right
                // answer's text, so the second player answers every question right.
                for (int i = 0; i < 8 && !q.roundOver; i++) { // each question picked and answered right by Paul
                    GameQ.QuestionPane pane = q.questionPane[0][0];
                    mouse(pane.txpMain, MouseEvent.MOUSE_CLICKED, 5, 5);
                    button(q, pane.answerListForThisQPane[6]).doClick();
                }
                return null;
            });
            assertTrue(q.roundOver);
            assertEquals("none of the four questions flushed", "0;20", cp.pp.getRoundScoreAsString());
            String h = history("AA.Qen00001", n);
            // The first player's one play records a number and "-Black". The second player's play
            // records four numbers, each followed by a dot.
            assertTrue(h, h.matches("a\\d+;\\d+-Black,b\\d+;(\\d+\\.){4},")); // once for Samuel, and Paul's play
            // Replay must reset roundOver and show the questions again. The history after one new
            // answer must hold only that play, so the replay must clear the old history.
            ui(() -> { cp.gp.butReplay.doClick(); return null; });
            assertFalse("the questions are played again", q.roundOver);
            assertTrue(ui(() -> q.questionPane[0][0].isVisible() && shown(q).contains("?|")));
            ui(() -> { mouse(q.questionPane[0][0].txpMain, MouseEvent.MOUSE_CLICKED, 5, 5); button(q, "Black").doClick(); return null; });
            assertTrue("nothing of Paul's play is left: " + q.bufPlayHistory, q.bufPlayHistory.toString().matches("a\\d+;\\d+-Black,"));
        } finally {
            games.dispose();
        }
    }

    /**
     * A scroll-list question is answered by picking from two lists, each right pick worth 10
     * points. A wrong pick opens the next player's decision dialog.
     */
    @Test
    public void aScrollListQuestionIsAnsweredInItsListsAndAWrongAnswerLetsTheNextPlayerChoose() throws Exception {
        GamesApplication games = twoPlayers();
        try {
            ControlPanel cp = games.cp; // a Country and a Capital list; three questions, 10 points an answer
            // Sets three rows, keeps the questions in order and makes the answer type S with
            // Country and Capital lists. Everything from the first ",[5]" question on is replaced
            // by the France question, and the other two questions are appended when the round is
            // played.
            String line = roundLine("AA.Qen00001").replace("Rows=4", "Rows=3").replace("Sort=Yes", "Sort=No") // in their order
                    .replaceAll("AnswerType=RowsOfButtons [^,]*", "AnswerType=S ScrollListFontSize=14.14 Answers=Country:France:Italy:Spain;Capital:Paris:Rome:Madrid;")
                    .replaceFirst(",\\[5\\].*", ",[10.10]France and its capital?;;0:Country:France;1:Capital:Paris;,");
            int n = logged("AA.Qen00001").size();
            GameQ q = (GameQ) play(cp, line + "[10.10]Italy and its capital?;;0:Country:Italy;1:Capital:Rome;,[10.10]Spain and its capital?;;0:Country:Spain;1:Capital:Madrid;,");
            // The first player picks France in the Country list, then stops at the Capital list.
            ui(() -> { mouse(q.questionPane[0][0].txpMain, MouseEvent.MOUSE_CLICKED, 5, 5); pick(q, 0, "France"); q.scrollAnsPanel[1].butStopHere.doClick(); return null; });
            // After the stop the board is loaded again with two questions, so the third row's pane
            // is hidden.
            assertTrue("the board is loaded again without France", ui(() -> q.questionPane[0][0].isVisible() && !q.questionPane[2][0].isVisible()));
            // Italy is right in list 0, but Paris is the wrong capital, which opens the next
            // player's decision dialog.
            ui(() -> { mouse(q.questionPane[0][0].txpMain, MouseEvent.MOUSE_CLICKED, 5, 5); pick(q, 0, "Italy"); pick(q, 1, "Paris"); return null; }); // Samuel's capital is wrong
            assertTrue(ui(() -> q.nextPlayerDecisionDialog.isVisible()));
            // The second player continues with the same question and picks Rome.
            ui(() -> { q.nextPlayerDecisionDialog.butContinue.doClick(); pick(q, 1, "Rome"); return null; }); // Paul goes on with Italy
            // First player: France 10 plus Italy 10 gives 20. Second player: Rome gives 10.
            assertEquals("20;10", ui(() -> cp.pp.getRoundScoreAsString()));
            // Spain is picked and the play stops on the last question. That last right pick's 10
            // points must bring the second player to 20.
            ui(() -> { mouse(q.questionPane[0][0].txpMain, MouseEvent.MOUSE_CLICKED, 5, 5); pick(q, 0, "Spain"); q.scrollAnsPanel[1].butStopHere.doClick(); return null; });
            assertTrue("a stop on the last question ends the round", q.roundOver);
            assertEquals("20;20", ui(() -> cp.pp.getRoundScoreAsString()));
            history("AA.Qen00001", n);
        } finally {
            games.dispose();
        }
    }

    /**
     * The answers are laid out as a grid over a picture, and clicking a cell answers. Right
     * answers there must not bring up the "select a Question" dialog.
     */
    @Test
    public void rightAnswersOnAPictureGridBringNoReminderToSelectAQuestion() throws Exception {
        GamesApplication games = twoPlayers();
        try {
            ControlPanel cp = games.cp; // the colours as a 4 x 2 grid over a picture
            GameQ q = (GameQ) play(cp, roundLine("AA.Qen00001").replace("AnswerType=RowsOfButtons", "AnswerType=Grid Image=}P.AA.Pi.Pe.Ar.Co.20ClassicalComposers.OL.jpg"));
            // The colours in the grid's cell order, row by row, two to a row.
            String colours = ";Red;Black;Blue;White;Green;Pink;Yellow;Brown;";
            ui(() -> {
                for (int i = 0; i < 3; i++) { // Samuel picks a question and clicks its colour's cell, three times
                    GameQ.QuestionPane pane = q.questionPane[0][0];
                    mouse(pane.txpMain, MouseEvent.MOUSE_CLICKED, 5, 5);
                    // Finds the answer's index in the list. For Blue, the text before ";Blue;" is
                    // ";Red;Black", which splits into three parts, so n = 3 - 1 = 2.
                    int n = colours.substring(0, colours.indexOf(";" + pane.answerListForThisQPane[6] + ";")).split(";").length - 1;
                    // Index n clicks column n % 2 and row n / 2, 5 pixels inside the cell. For n =
                    // 2 that is column 0, row 1: x = 5, y = h / 4 + 5.
                    mouse(q.pic, MouseEvent.MOUSE_CLICKED, n % 2 * q.pic.w / 2 + 5, n / 2 * q.pic.h / 4 + 5);
                }
                return null;
            });
            // The three right answers must total 15 points.
            assertEquals("three right answers", 15, (int) ui(() -> cp.pp.roundScore[0]));
            assertFalse("no reminder", ui(() -> cp.cyletixDialog.isVisible()));
        } finally {
            games.dispose();
        }
    }

    /**
     * A wrong answer must load the board again, flushing just one question. Clearing the board, or
     * flushing every row with wrong answers, must end the round and log it once.
     */
    @Test
    public void aWrongAnswerLoadsTheBoardOnceAndClearingTheBoardEndsTheRoundLoggedOnce() throws Exception {
        GamesApplication games = twoPlayers();
        try {
            ControlPanel cp = games.cp;
            int n = logged("AA.Ren00001").size();
            GameR r = (GameR) play(cp, roundLine("AA.Ren00001")); // six questions, one flushed at each new board
            // A right answer on the first shown row, then a wrong one.
            ui(() -> { mouse(box(r, true), MouseEvent.MOUSE_RELEASED, 5, 5); mouse(box(r, false), MouseEvent.MOUSE_RELEASED, 5, 5); return null; });
            assertEquals("Paul is up", 1, (int) ui(() -> cp.pp.pnbr)); // after Samuel's right and wrong answers
            // Six questions, less the one answered and the one flushed when the board was
            // reloaded, leaves 4.
            assertEquals("six less the one answered and one flushed", 4, (int) ui(() -> rowsShown(r)));
            ui(() -> {
                // Right answers, at most eight, until no row is shown.
                for (int i = 0; i < 8 && rowsShown(r) > 0; i++) mouse(box(r, true), MouseEvent.MOUSE_RELEASED, 5, 5);
                return null;
            });
            assertTrue("Paul cleared the board", r.roundOver);
            history("AA.Ren00001", n);
            // Cutting the line from the fourth question on leaves three rows, fewer than the up to
            // 12 wrong plays.
            GameR w = (GameR) play(cp, roundLine("AA.Ren00001").replaceFirst("First US.*", "")); // three rows, fewer than the plays
            ui(() -> { for (int i = 0; i < 12 && !w.roundOver; i++) mouse(box(w, false), MouseEvent.MOUSE_RELEASED, 5, 5); return null; });
            assertTrue("wrong answers flushed every row", w.roundOver);
            // n + 1 requires this second round to add exactly one more line.
            history("AA.Ren00001", n + 1); // the round that ended on a wrong answer is logged once
        } finally {
            games.dispose();
        }
    }

    /**
     * The composer name is answered through the alpha bar: first wrong, then right.
     */
    @Test
    public void theComposerRoundIsAnsweredFromItsAnswerList() throws Exception {
        GamesApplication games = twoPlayers();
        try {
            ControlPanel cp = games.cp;
            int n = logged("AA.Sen00001").size();
            GameS g = (GameS) play(cp, roundLine("AA.Sen00001"));
            // The answer helper enters a name in the alpha bar. The first player gives a wrong
            // composer, the second the right one.
            ui(() -> { answer(g.alphaBarPanel, "Bach-Johann Sebastian"); answer(g.alphaBarPanel, "Abel-Carl Friedrich"); return null; });
            assertTrue(g.roundOver);
            assertTrue("Paul got it right", cp.pp.roundScore[1] > 0);
            String h = history("AA.Sen00001", n);
            // The wrong name is recorded after "0-" with its space as an underscore. The right
            // answer is recorded as "*".
            assertTrue(h, h.matches("a\\d+;0-Bach-Johann_Sebastian,b\\d+;0-\\*,"));
        } finally {
            games.dispose();
        }
    }

    /**
     * A round ended by its answer, and a round given up twice, must each add exactly one log line.
     */
    @Test
    public void aComposerRoundWhoseMidiDidNotLoadIsLoggedAtItsEnd() throws Exception {
        GamesApplication games = players(1);
        try {
            int n = logged("AA.Sen00001").size();
            // Switches the file type to M and the sound file to a MIDI resource.
            GameS g = (GameS) play(games.cp, roundLine("AA.Sen00001").replace("FileType=S", "FileType=M")
                    .replace("}S.AA.So.Vo.Le.Po.US.Pr.Fo.ford_pardon_OfNixon.009.wav", "}M.AA.Mi.Cl.Missing.009.mid"));
            ui(() -> { answer(g.alphaBarPanel, "Abel-Carl Friedrich"); return null; }); // the round ends showing all
            String h = history("AA.Sen00001", n);
            assertTrue(h, h.matches("a\\d+;0-\\*,"));
            GameS s = (GameS) play(games.cp, roundLine("AA.Sen00001"));
            // The second give-up press comes after the round is over. history(n + 1) makes sure it
            // does not log again.
            ui(() -> { s.butIGiveUp.doClick(); s.butIGiveUp.doClick(); return null; }); // the second press comes after the game is over
            history("AA.Sen00001", n + 1);
        } finally {
            games.dispose();
        }
    }

    /**
     * Every play of the O and P rounds, whether ended by Check or by the time running out, appears
     * once in the logged history.
     */
    @Test
    public void eachPlayOfTheOrderAndPickRoundsIsLoggedOnce() throws Exception {
        GamesApplication games = twoPlayers();
        try {
            ControlPanel cp = games.cp;
            int o0 = logged("AA.Oen00001").size(), p0 = logged("AA.Pen00001").size();
            GameO o = (GameO) play(cp, roundLine("AA.Oen00001"));
            ui(() -> { // Samuel puts Two above One and checks, Paul puts One and Two in order and his time runs out, Samuel puts the rest
                // Each array is one play's boxes in the order they are placed: {1, 0} puts Two
                // above One.
                for (int[] order : new int[][] { { 1, 0 }, { 0, 1 }, { 2, 3, 4, 5 } }) {
                    for (int i = 0; i < order.length; i++) {
                        MovableBox b = o.movableBox[order[i]][0];
                        // x is just right of middlePoint, and the slot is 50 pixels high. In the
                        // short plays the slot is the position i; in the four-box play it is the
                        // box's own index, so boxes 2 to 5 land at y 110 to 260.
                        b.setLocation(o.middlePoint + 6, 10 + 50 * (order.length < 4 ? i : order[i]));
                        b.sendHit();
                    }
                    // Plays whose first box is 0 end with the time running out; the others end
                    // with Check. So the first and third plays are checked and the second times
                    // out.
                    if (order[0] == 0) o.stopThePlay(true); else cp.gp.butCheck.doClick();
                }
                return null;
            });
            assertTrue(o.roundOver);
            String h = history("AA.Oen00001", o0);
            // The first play records "0.1."; the timed-out play and the last, full play each end
            // with ':'.
            assertTrue(h, h.matches("a\\d+;0\\.1\\.,b\\d+;0\\.1\\.:,a\\d+;0\\.1\\.2\\.3\\.4\\.5\\.:,"));
            GameP p = (GameP) play(cp, roundLine("AA.Pen00001"));
            ui(() -> {
                // box(p, 0) is the first shown, unpicked box with id 0, called an animal in these
                // tests; id 1 is called a color.
                mouse(box(p, 0), MouseEvent.MOUSE_RELEASED, 5, 5); // Samuel picks an animal and checks
                cp.gp.butCheck.doClick();
                mouse(box(p, 1), MouseEvent.MOUSE_RELEASED, 5, 5); // Paul a color, and his time runs out
                p.stopThePlay(true);
                for (int i = 0; i < 3; i++) mouse(box(p, 1), MouseEvent.MOUSE_RELEASED, 5, 5); // Samuel the other three
                return null;
            });
            assertTrue(p.roundOver);
            h = history("AA.Pen00001", p0);
            // Three plays: one pick each for the first two, and three picks for the last.
            assertTrue(h, h.matches("a\\d+;\\d+\\.,b\\d+;\\d+\\.,a\\d+;(\\d+\\.){3},"));
        } finally {
            games.dispose();
        }
    }

    /**
     * Each of a single player's tries, checked or timed out, must be logged once, and each round
     * once.
     */
    @Test
    public void eachTryOfASinglePlayerIsLoggedOnce() throws Exception {
        GamesApplication games = players(1);
        try {
            ControlPanel cp = games.cp;
            int o0 = logged("AA.Oen00001").size(), p0 = logged("AA.Pen00001").size();
            GameO o = (GameO) play(cp, roundLine("AA.Oen00001"));
            ui(() -> { // Samuel's three tries put Two above One
                for (int t = 0; t < 3; t++) {
                    // Each try moves box 1 to y 10 and box 0 to y 60.
                    for (int i = 0; i < 2; i++) { o.movableBox[1 - i][0].setLocation(o.middlePoint + 6, 10 + 50 * i); o.movableBox[1 - i][0].sendHit(); }
                    cp.gp.butCheck.doClick();
                }
                return null;
            });
            String h = history("AA.Oen00001", o0);
            // Three identical tries, each "0.1.", all in one line.
            assertTrue(h, h.matches("(a\\d+;0\\.1\\.,){3}"));
            GameP p = (GameP) play(cp, roundLine("AA.Pen00001"));
            ui(() -> { for (int t = 0; t < 3; t++) { mouse(box(p, 0), MouseEvent.MOUSE_RELEASED, 5, 5); cp.gp.butCheck.doClick(); } return null; }); // three tries, each an animal
            h = history("AA.Pen00001", p0);
            assertTrue(h, h.matches("(a\\d+;\\d+\\.,){3}"));
            GameP q = (GameP) play(cp, roundLine("AA.Pen00001"));
            ui(() -> { mouse(box(q, 1), MouseEvent.MOUSE_RELEASED, 5, 5); q.stopThePlay(true); return null; }); // a color, and time runs out
            h = history("AA.Pen00001", p0 + 1);
            // Only the single timed-out play, logged once.
            assertTrue(h, h.matches("a\\d+;\\d+\\.,")); // that play, once
        } finally {
            games.dispose();
        }
    }

    /**
     * A wrong first name from the first player, then four right names from the second, and four
     * plays on a single screen, must each be logged once per round.
     */
    @Test
    public void eachPlayOfTheNameRoundIsLoggedOnce() throws Exception {
        GamesApplication games = twoPlayers();
        try {
            ControlPanel cp = games.cp;
            int n = logged("AA.Uen00001").size();
            GameU u = (GameU) play(cp, roundLine("AA.Uen00001"));
            ui(() -> {
                // name(u, i > 0) clicks wrong parts only in the first call.
                for (int i = 0; i < 12 && !u.roundOver; i++) name(u, i > 0); // Samuel's first name is wrong, then Paul clicks each name right
                return null;
            });
            assertTrue(u.roundOver);
            String h = history("AA.Uen00001", n);
            // One three-part play from the first player and four from the second.
            assertTrue(h, h.matches("a\\d+;\\d\\.\\d\\.\\d:,b\\d+;(\\d\\.\\d\\.\\d:){4},"));
            GameU s = (GameU) play(cp, roundLine("AA.Uen00001").replace("SingleScreen=No", "SingleScreen=Yes"));
            ui(() -> {
                // Each pass clicks a whole right name, then, unless the round is over, ends that
                // play by timeout.
                while (!s.roundOver) { name(s, true); if (!s.roundOver) s.stopThePlay(true); } // in each of the four plays a name is clicked and time runs out
                return null;
            });
            h = history("AA.Uen00001", n + 1);
            // The back-references require each play's three digits to be the same.
            assertTrue(h, h.matches("a\\d+;(\\d)\\.\\1\\.\\1:,b\\d+;(\\d)\\.\\2\\.\\2:,a\\d+;(\\d)\\.\\3\\.\\3:,b\\d+;(\\d)\\.\\4\\.\\4:,"));
        } finally {
            games.dispose();
        }
    }

    /**
     * With SingleScreen=Yes, R and U must end once every row is answered.
     */
    @Test
    public void singleScreenQuizAndNameRoundsEndWhenEveryRowIsAnswered() throws Exception {
        GamesApplication games = players(1);
        try {
            GameR r = (GameR) play(games.cp, roundLine("AA.Ren00001").replace("SingleScreen=No", "SingleScreen=Yes"));
            ui(() -> { // Samuel answers each row shown right, once
                // Clicks the right box (idNbr 0 beyond column 0) of each shown row, checking
                // roundOver before each click so no click lands after the end.
                for (int i = 0; i < 3 && !r.roundOver; i++) for (BoxGame.TextBox[] row : r.textBox) for (BoxGame.TextBox b : row)
                    if (!r.roundOver && row[0].isVisible() && b.colNbr > 0 && b.idNbr == 0) mouse(b, MouseEvent.MOUSE_RELEASED, 5, 5);
                return null;
            });
            assertTrue(r.roundOver);
            GameU u = (GameU) play(games.cp, roundLine("AA.Uen00001").replace("SingleScreen=No", "SingleScreen=Yes"));
            ui(() -> { for (int i = 0; i < 12 && !u.roundOver; i++) name(u, true); return null; });
            assertTrue(u.roundOver);
        } finally {
            games.dispose();
        }
    }

    /**
     * The first play's score must come out the same after replayLastRound.
     */
    @Test
    public void aReplayOfTheQuizAndNameRoundsPlaysEveryRowAgain() throws Exception {
        GamesApplication games = twoPlayers();
        try {
            ControlPanel cp = games.cp;
            GameR r = (GameR) play(cp, roundLine("AA.Ren00001")); // Samuel answers every row right, in the play and in its replay
            // Answers every row right, at most 12 clicks, and returns the score string. Equal
            // strings need the replay to start from cleared scores and offer every row again.
            Callable<String> rows = () -> { for (int i = 0; i < 12 && !r.roundOver; i++) mouse(box(r, true), MouseEvent.MOUSE_RELEASED, 5, 5); return cp.pp.getRoundScoreAsString(); };
            String first = ui(rows);
            ui(() -> { cp.gp.replayLastRound(); return null; });
            assertEquals("R's replay plays every row again", first, ui(rows));
            GameU u = (GameU) play(cp, roundLine("AA.Uen00001"));
            Callable<String> names = () -> { for (int i = 0; i < 12 && !u.roundOver; i++) name(u, true); return cp.pp.getRoundScoreAsString(); };
            first = ui(names);
            ui(() -> { cp.gp.replayLastRound(); return null; });
            assertEquals("U's replay plays every row again", first, ui(names));
        } finally {
            games.dispose();
        }
    }

    /** Clicks a name shown on U's board from left to right, its parts right or (after the first) wrong. */
    private static void name(GameU u, boolean right) {
        // The first shown, unpicked first-column box starts the name.
        BoxGame.TextBox first = box(u, -1);
        mouse(first, MouseEvent.MOUSE_RELEASED, 5, 5);
        // For each later column, clicks the first shown box whose id equals the first box's id, or
        // differs from it when right is false; the break moves on to the next column.
        for (int c = 1; c < u.cols; c++)
            for (BoxGame.TextBox[] row : u.textBox)
                if (row[c].isVisible() && (row[c].idNbr == first.idNbr) == right) { mouse(row[c], MouseEvent.MOUSE_RELEASED, 5, 5); break; }
    }

    /** A box shown in the first column (id -1) or a box of this id, not yet picked. */
    private static BoxGame.TextBox box(BoxGame g, int id) {
        // Searches rows, then columns, and returns the first match. An AssertionError is thrown
        // when there is none.
        for (BoxGame.TextBox[] row : g.textBox)
            for (BoxGame.TextBox b : row) if (b.isVisible() && !b.isDisabled && (id < 0 ? b.colNbr == 0 : b.idNbr == id)) return b;
        throw new AssertionError("no box " + id);
    }

    /** Selects text in answer list p of a scroll-list Q and clicks the list, as a player does. */
    private static void pick(GameQ q, int p, String text) {
        javax.swing.JList<?> l = q.scrollAnsPanel[p].lstMain;
        // Selects the matching trimmed entry; with duplicates the last match stays selected. The
        // click is sent at (5, 5) even when nothing matched.
        for (int i = 0; i < l.getModel().getSize(); i++) if (l.getModel().getElementAt(i).toString().trim().equals(text)) l.setSelectedIndex(i);
        mouse(l, MouseEvent.MOUSE_CLICKED, 5, 5);
    }

    private static javax.swing.JButton button(GameQ q, String text) {
        // The first answer button with exactly this text; an AssertionError if none has it.
        for (javax.swing.JButton[] row : q.buttonBox) for (javax.swing.JButton b : row) if (b.getText().equals(text)) return b;
        throw new AssertionError("no answer button " + text);
    }

    /** The right (or a wrong) answer box of the first row shown on R's board. */
    private static BoxGame.TextBox box(GameR r, boolean right) {
        // Only the first shown row is searched. The right answer is idNbr 0 beyond column 0; any
        // other id counts as wrong.
        for (BoxGame.TextBox[] row : r.textBox)
            if (row[0].isVisible()) for (BoxGame.TextBox b : row) if (b.colNbr > 0 && (b.idNbr == 0) == right) return b;
        throw new AssertionError("no row shown");
    }

    private static int rowsShown(GameR r) {
        int n = 0;
        for (BoxGame.TextBox[] row : r.textBox) if (row[0].isVisible()) n++;
        return n;
    }

    /** Fills tool c as an author does: lines pasted and placed, answers checked, a span marked, stop times set. */
    private static void author(char c, Tool t) throws Exception {
        // Every tool except T, S and Q takes pasted lines. T, S and Q are reached through their
        // sub-tools and private fields by reflection.
        switch (c) {
        case 'O': lines(t, "One,Ref:ABC\nTwo\nThree\nFour\nFive\nSix"); break;
        case 'P': lines(t, "Red\nBlue\nGreen\nYellow\n*\nDog\nCat\nPig\nFish\nGoat\nCow\nHen\nDuck\nOwl\nBee\nAnt\nElk"); break;
        // Each line is a question followed by its answers, the right one first.
        case 'R': lines(t, "1+1?,Two,Three,Seven\n2+2?,Four,Five,Six\n3+3?,Six,Nine,Ten\n"
                + "First US President?,Washington,Adams,Jefferson\nCapital of France?,Paris,Rome,Berlin\nColor of grass?,Green,Blue,Red"); break;
        // Each line holds the parts of one name. The first line carries a fourth field, which
        // becomes its reference.
        case 'U': lines(t, "John,Paul,Jones,Navy Heros Page 23\nRobert,Louis,Stevenson\nJack,Fitzgerald,Kennedy\nMartin,Luther,King"); break;
        case 'T': {
            // T has an answer sub-tool, ta, and a question-text sub-tool, tq.
            Tool ta = (Tool) field(t, "toolTa"), tq = (Tool) field(t, "toolTq");
            lines(ta, "Dog,Ref:Animals 23\nCat,Ref:Animals 145\nBird,Ref:Animals 13\nFish,Ref:Animals 115");
            ((JCheckBox) field(Array.get(field(ta, "inputLine"), 0), "cb")).setSelected(true); // Dog is right
            JTextField[] tf = (JTextField[]) field(tq, "tf");
            tf[0].setText("The dog ran home.");
            tf[1].setText("A cat sat.");
            // setToken creates a marked span, and the setBounds that follows places it as a drag
            // would.
            tq.setToken('X', Color.yellow, "yellow", 1, 0, ""); // dragged over "dog": column 5, 3 wide
            ((Component) Array.get(field(tq, "tok"), 0)).setBounds(46, 16, 34, 24);
            break;
        }
        case 'S': // the answer chosen in the Answer dialog, the tool's sound file, two stop points, two hints
            // Posts the answer as if chosen in the Answer dialog.
            t.postUpAnswer("}A.AA.An.Pe.Ar.Au.Co.ComposerNames.AL.csv Abel-Carl Friedrich");
            for (int i = 1; i <= 2; i++) {
                // Slide panels 1 and 2 are each set to 300. Their private setText is called by
                // reflection, as the slider's mouse release would call it.
                Object slide = Array.get(field(t, "slidePanel"), i);
                ((JSlider) field(slide, "slider")).setValue(300);
                java.lang.reflect.Method m = slide.getClass().getDeclaredMethod("setText");
                m.setAccessible(true);
                m.invoke(slide); // as the slider's mouse release does
            }
            ((JTextComponent) field(field(t, "hintPanel"), "taHints")).setText("A composer\nGerman");
            break;
        case 'Q': {
            // Q nests an answer hit-box tool and a question-processing tool inside its answer and
            // question sub-tools.
            Tool hitBoxes = (Tool) field(field(t, "toolQAns"), "toolQAnsHitBoxes"), questions = (Tool) field(t, "toolQProcQuestions");
            // butProcess builds the answer buttons, and butSetAnswers hands them to the question
            // tool.
            lines(hitBoxes, "Red\nBlue\nGreen\nYellow\nBlack\nWhite\nPink\nBrown"); // 4 x 2 answer buttons
            ((AbstractButton) field(hitBoxes, "butProcess")).doClick();
            ((AbstractButton) field(questions, "butSetAnswers")).doClick();
            String[][] qa = { { "Color of the sky?", "Blue" }, { "Color of grass?", "Green" },
                    { "Color of a stop sign?", "Red" }, { "Color of a lemon?", "Yellow" } };
            // Each question is posted with its answer text followed by a newline.
            for (String[] x : qa) {
                ((JTextComponent) field(questions, "taQuestion")).setText(x[0]);
                ((JTextComponent) field(questions, "taAnswers")).setText(x[1] + "\n");
                ((AbstractButton) field(questions, "butPostQuestion")).doClick();
            }
            ((AbstractButton) field(questions, "butForwardToProcRound")).doClick();
            // After forwarding, the round sub-tool gets its own test fields and a row count of 4.
            Tool round = (Tool) field(t, "toolQProcRound");
            round.setTestFlds("Round Q", "Question Q?");
            ((com.cyletix.authortools.TxtToolControl) field(round, "txtToolControl")).setRows(4);
            break;
        }
        }
    }

    private static void lines(Tool t, String lines) {
        ((ToolTextBase) t).addToInput(new StringBuffer(lines));
        ((ToolTextBase) t).replaceInput(0);
    }

    /** The texts the game shows (HTML tags left out), each between '|'. */
    private static String shown(Component c) {
        // Each child's leading '|' is dropped, so texts are separated by one '|'. A label "A"
        // holding a label "B" gives "|A|B|".
        StringBuilder b = new StringBuilder("|");
        // Reads text only from labels, buttons, text components and HitBox. Other components add
        // nothing but their children's texts.
        String s = c instanceof JLabel ? ((JLabel) c).getText() : c instanceof AbstractButton ? ((AbstractButton) c).getText()
                : c instanceof JTextComponent ? ((JTextComponent) c).getText() : c instanceof HitBox ? ((HitBox) c).getText() : null;
        // Strips HTML tags with the regex, then trims.
        if (s != null) b.append(s.replaceAll("<[^>]*>", "").trim()).append('|');
        if (c instanceof Container) for (Component k : ((Container) c).getComponents()) b.append(shown(k).substring(1));
        return b.toString();
    }
}

package com.cyletix.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import com.cyletix.StandInServer;
import com.cyletix.authortools.AnswerPalette;
import com.cyletix.authortools.AuthorToolsApplication;
import com.cyletix.authortools.HintPanel;
import com.cyletix.authortools.Tool;
import com.cyletix.authortools.ToolGJParmPanel;
import com.cyletix.authortools.ToolGq;
import com.cyletix.authortools.ToolH;
import com.cyletix.authortools.ToolI;
import com.cyletix.authortools.ToolJ;
import com.cyletix.authortools.ToolL;
import com.cyletix.authortools.ToolM;
import com.cyletix.authortools.ToolN;
import com.cyletix.authortools.ToolNNumberPanel;
import com.cyletix.common.CSVLine;
import com.cyletix.common.TextPanel;

import static com.cyletix.TestSupport.field;
import static com.cyletix.TestSupport.ui;
import static com.cyletix.TestSupport.waitFor;
import static com.cyletix.games.RoundTripAGTest.history;
import static com.cyletix.games.RoundTripAGTest.logged;
import static com.cyletix.games.RoundTripAGTest.mouse;
import static com.cyletix.games.RoundTripAGTest.play;
import static com.cyletix.games.RoundTripAGTest.players;
import static com.cyletix.games.RoundTripAGTest.roundLine;
import static com.cyletix.games.RoundTripAGTest.twoPlayers;

/**
 * Round trip for game types H to N: each tool, as the author tools load it, posts a round; the
 * games program plays that record (GamePanel.playRoundFromAuthorTools) and shows its items.
 * No tool writes K rounds, so K is the hand-written AA.Ken00001 of the stand-in's Rounds.csv.
 */
public class RoundTripHNTest {

    /**
     * Two phases share the records map: the author tools fill it on the event thread and are
     * disposed, then a games application plays each record in turn and checks the item its game
     * shows.
     */
    @Test
    public void roundsPostedByToolsHToNArePlayedByTheirGames() throws Exception {
        // The server is up before either application is built.
        StandInServer.start();
        // A LinkedHashMap keeps insertion order, so the games play H, I, J, L, M and N in the
        // loop's order, with K last.
        Map<Character, String> records = new LinkedHashMap<>();
        AuthorToolsApplication at = new AuthorToolsApplication("adminPanelTabs=LSHADEMLDR preloadTools=HIJLMN authorCode=TST1:test1");
        try {
            // An assertion that fails inside the block comes back from invokeAndWait as an
            // InvocationTargetException, which still fails the test.
            SwingUtilities.invokeAndWait(() -> {
                for (char c : "HIJLMN".toCharArray()) {
                    // The tool is found by its gameType among all Tool components under the
                    // window; findFirst().get() throws NoSuchElementException if none of the
                    // preloaded tools has that type.
                    Tool tool = all(at, Tool.class).stream().filter(t -> t.gameType == c).findFirst().get();
                    tool.setTestFlds("Round " + c, "Who is it?");
                    author(c, tool);
                    tool.postRound();
                    // This must follow postRound at once, since postedRound reads whatever record
                    // is first in a list at that moment.
                    records.put(c, postedRound(at, c));
                    // Splitting on every comma makes index 10 the eleventh field of the record.
                    if (c == 'J') assertEquals("}P.AA.Pi.Pe.Co.Beethoven.EF.jpg", records.get(c).split(",")[10]); // field 10: the Display tab's picture
                }
            });
        } finally {
            // Disposing in finally closes the tools' window even when an assertion inside the
            // block fails.
            at.dispose();
        }
        // The path is relative to the working directory. The prefix includes the empty leading
        // field, the same prefix postedRound looks for in the posted records.
        records.put('K', Files.readAllLines(Path.of("stubs/server/data/Rounds.csv"), StandardCharsets.UTF_8)
                .stream().filter(l -> l.startsWith(",AA.Ken00001,")).findFirst().get());

        GamesApplication games = new GamesApplication("");
        try {
            ControlPanel cp = games.cp;
            // Polls at most 600 times, 100 ms apart, about a minute in all. If construction never
            // completes, the loop just ends and the steps below fail instead.
            for (int i = 0; i < 600 && !cp.tabConstructionComplete; i++) Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> {
                cp.regPan.tfName[0].setText("Ann");
                cp.regPan.tfZipCode[0].setText("95060");
                // One player is registered before any round is played. Index 5 is simply the grade
                // list's sixth entry.
                cp.regPan.comboxGrade[0].setSelectedIndex(5);
                cp.regPan.registerPlayers(false);
                for (Map.Entry<Character, String> e : records.entrySet()) {
                    cp.gp.playRoundFromAuthorTools(e.getValue());
                    Game game = cp.gp.theGame;
                    // The message names the record, so a record whose game comes out with another
                    // gameType shows in the failure.
                    assertEquals("Game" + e.getKey() + " plays " + e.getValue(), e.getKey().charValue(), game.gameType);
                    check(e.getKey(), game);
                }
            });
        } finally {
            games.dispose();
        }
    }

    /**
     * Two players answer a hint round from the answer list, and the scores and history are
     * checked. Then a second round with a sound hint checks the size that hint's button is laid
     * out at.
     */
    @Test
    public void theHintGameScoresAndRecordsThePlayerWhoAnswered() throws Exception {
        GamesApplication games = twoPlayers();
        try {
            ControlPanel cp = games.cp;
            GameH h = (GameH) play(cp, roundLine("AA.Hen00001"));
            ui(() -> {
                cp.gp.plu.butPlayer[1].doClick(); // Paul answers first, from the answer list, right
                answer(h.alphaBarPanel, "Beethoven-Ludwig van");
                cp.gp.plu.butPlayer[0].doClick(); // then Samuel, wrong
                answer(h.alphaBarPanel, "Bach-Johann Sebastian");
                return null;
            });
            assertTrue(h.roundOver);
            // The scores are given in player order, so the second player, who answered right,
            // holds the 100.
            assertEquals("the round scores sent with the round", "0;100", cp.pp.getRoundScoreAsString());
            // The history lists the plays in answer order: the b entry first, then the a entry,
            // which ends with the text of its wrong answer.
            assertTrue(h.bufPlayHistory.toString(), h.bufPlayHistory.toString().matches("b\\d+;0\\.\\*,a\\d+;0\\.Bach-Johann Sebastian,"));
            GameH s = (GameH) play(cp, roundLine("AA.Hen00001") + ",}S.AA.So.Ot.Ga.Se.Click.20L.wav"); // a sound after the two text hints
            assertEquals("the sound hint's button is laid out at its size", new java.awt.Dimension(250, 70),
                    ui(() -> { for (int i = 0; i < 3; i++) s.showMore(); return s.snd[s.sndCnt].getSize(); }));
        } finally {
            games.dispose();
        }
    }

    /**
     * A single player's timed round is answered wrong, replayed at once, given one hint and
     * answered right. The replay's history entry is then checked.
     */
    @Test
    public void aTimedReplayOfTheHintGameStartsAtOnceAndIsLogged() throws Exception {
        GamesApplication games = players(1);
        try {
            ControlPanel cp = games.cp;
            // h0 counts this round's logged entries before the test, so h0 + 1 below reaches the
            // second entry this test adds, the replay's.
            int h0 = logged("AA.Hen00001").size();
            String line = roundLine("AA.Hen00001") + ",{T- theSize=0 theText=He went deaf."; // three hints, time code 1
            // The Round is built from the line and a set line split on ';', whose last field the
            // comment above calls the time code.
            GameH h = ui(() -> { cp.gp.loadARound(new Round(line, new CSVLine("Rnd;AA.Hen00001;1;5;100;1", ";")), false); return (GameH) cp.gp.theGame; });
            ui(() -> {
                answer(h.alphaBarPanel, "Bach-Johann Sebastian"); // Samuel wrong, with no hint
                cp.gp.butReplay.doClick();
                assertTrue("the round, not a start card", h.isShowing());
                h.showMore(); // "Get Hint"
                answer(h.alphaBarPanel, "Beethoven-Ludwig van"); // then right
                return null;
            });
            String s = history("AA.Hen00001", h0 + 1);
            // The regex allows exactly one a entry, whose value starts with 1 and a dot.
            assertTrue(s, s.matches("a\\d+;1\\.\\*,"));
        } finally {
            games.dispose();
        }
    }

    /**
     * Replays three variants of the picture round: a player grid, author blocks, and focus strips.
     * Each replay must restore the picture's starting state.
     */
    @Test
    public void aReplayOfThePictureRoundShowsItsHintsFromTheFirst() throws Exception {
        GamesApplication games = players(1);
        try {
            ControlPanel cp = games.cp;
            GameI i = (GameI) play(cp, roundLine("AA.Ien00001")); // four boxes, two hints: a hint with each box
            // The Callable lets ui hit the first box and read the display in one event-thread
            // step.
            java.util.concurrent.Callable<String> oneBox = () -> { i.getBoxHit(i.hitBox[0]); return i.tfTextDisplay.getText(); };
            assertEquals("  -Born in Bonn", ui(oneBox));
            ui(() -> { answer(i.alphaBarPanel, "Beethoven-Ludwig van"); cp.gp.butReplay.doClick(); return null; });
            assertEquals("the replay starts at the first hint", "  -Born in Bonn", ui(oneBox));
            String author = roundLine("AA.Ien00001").replace("Grid TypeSelection=Player Rows=2 Cols=2", "BlockOut TypeSelection=Author");
            GameI b = (GameI) play(cp, author + ",{B-5Red 010010050050,{B-5Red 070010050050"); // two blocks, uncovered from the last
            ui(() -> { b.showMore(); cp.gp.butReplay.doClick(); return null; });
            // Both blocks must be visible again after the replay, though one had been uncovered
            // before it.
            assertTrue("the replay covers the picture again", b.hitBox[0].isVisible() && b.hitBox[1].isVisible());
            ui(() -> { b.showMore(); b.showMore(); return null; });
            assertTrue("and uncovers it again", !b.hitBox[0].isVisible() && !b.hitBox[1].isVisible());
            GameI f = (GameI) play(cp, author.replace("BlockOut", "Focus"));
            // Index 24 means at least 25 strips. The bounds of the first and the twenty-fifth are
            // compared as one string, read before and after the replay.
            java.util.concurrent.Callable<String> strips = () -> f.pan[0].getBounds() + " " + f.pan[24].getBounds();
            String first = ui(strips);
            ui(() -> { f.showMore(); f.showMore(); f.showMore(); cp.gp.butReplay.doClick(); return null; });
            assertEquals("the replay lays out the rows and the columns of strips anew", first, ui(strips));
        } finally {
            games.dispose();
        }
    }

    @Test
    public void aPictureRoundNobodyNamesEndsWithItsAnswer() throws Exception {
        GamesApplication games = twoPlayers();
        try {
            ControlPanel cp = games.cp;
            GameI i = (GameI) play(cp, roundLine("AA.Ien00001"));
            // stopThePlay(true) runs once per play until roundOver is set, so each player's time
            // runs out in turn.
            ui(() -> { while (!i.roundOver) i.stopThePlay(true); return null; }); // each play's time runs out
            String shown = ui(() -> cp.gp.plu.labSingleWinnerResults.getText());
            assertTrue(shown, shown.endsWith("The answer was: Beethoven-Ludwig van"));
        } finally {
            games.dispose();
        }
    }

    /**
     * The ruler draws 11 labels spread evenly from LowBracket to HiBracket. For integers each
     * value is cut down: with 2 to 20 the step is 1.8, so 2 + 1.8 = 3.8 shows as 3 and 2 + 3.6 =
     * 5.6 as 5. The float case steps by 0.2 from 1.5.
     */
    @Test
    public void theRulersLabelsAreTheValuesItsTicksGive() throws Exception {
        GamesApplication games = players(1);
        try {
            String line = roundLine("AA.Nen00001");
            GameN i = (GameN) play(games.cp, line.replace("LowBracket=1700 Answer=1770 HiBracket=1800", "LowBracket=2 Answer=8 HiBracket=20"));
            // field reads the ruler's txt array by name, so renaming that field breaks this check.
            assertEquals("[2, 3, 5, 7, 9, 11, 12, 14, 16, 18, 20]", Arrays.toString((String[]) field(i.picRuler, "txt")));
            GameN f = (GameN) play(games.cp, line.replace("Type=Integer LowBracket=1700 Answer=1770 HiBracket=1800", "Type=Float LowBracket=1.5 Answer=2.5 HiBracket=3.5"));
            assertEquals("[1.5, 1.7, 1.9, 2.1, 2.3, 2.5, 2.7, 2.9, 3.1, 3.3, 3.5]", Arrays.toString((String[]) field(f.picRuler, "txt")));
        } finally {
            games.dispose();
        }
    }

    /**
     * Both players pick the same ruler point, so they are tied at the same distance from the
     * answer and share the round's points.
     */
    @Test
    public void playersTiedAwayFromTheAnswerShareTheRoundsPoints() throws Exception {
        GamesApplication games = twoPlayers();
        try {
            ControlPanel cp = games.cp;
            GameN n = (GameN) play(cp, roundLine("AA.Nen00001"));
            // pick with p = 0 presses and releases at x = 100 on the ruler, the point the comment
            // calls 1720.
            ui(() -> { pick(n, 0); return null; }); // Samuel picks 1720 on the ruler; the answer is 1770
            waitFor(() -> cp.pp.pnbr == 1);
            ui(() -> { pick(n, 0); return null; }); // and Paul the same
            waitFor(() -> n.roundOver);
            // The cast applies before the division, so this is integer division: 100 points give
            // 50 each, and 101 would also give 50.
            int half = (int) n.pts / 2;
            assertEquals("[" + half + ", " + half + "]", Arrays.toString(cp.pp.roundScore));
        } finally {
            games.dispose();
        }
    }

    /**
     * Two players play a J round with two right answers: the first picks both right ones, the
     * second a wrong one and then a right one. The test checks the picks, scores and history, then
     * checks that a replay hides the answer boxes again.
     */
    @Test
    public void everyPlayerGetsAllPicksAndTheRoundsPointsArePaid() throws Exception {
        GamesApplication games = twoPlayers();
        try {
            ControlPanel cp = games.cp; // a J round (a G shown for a second first), Beethoven and Mozart right, 200 points
            // Making the second answer R- turns this into a round with two right rows.
            String line = roundLine("AA.Jen00001").replace("R-Beethoven;W-Mozart", "R-Beethoven;R-Mozart");
            GameJ g = ui(() -> { cp.gp.loadARound(new Round(line, "Who?", 200f), false); return (GameJ) cp.gp.theGame; });
            ui(() -> { g.butClickHere.doClick(); return null; });
            waitFor(() -> g.readyToStartPlay);
            List<GameG.AnswerBox> right = new ArrayList<>(), wrong = new ArrayList<>();
            // Only column 0 of each row is sorted into right and wrong.
            for (int r = 0; r < g.rows; r++) (g.ansBox[r][0].isRight ? right : wrong).add(g.ansBox[r][0]);
            for (GameG.AnswerBox box : right) ui(() -> { mouse(box, MouseEvent.MOUSE_CLICKED, 5, 5); return null; }); // Samuel
            waitFor(() -> cp.pp.pnbr == 1);
            for (GameG.AnswerBox box : new GameG.AnswerBox[] { wrong.get(0), right.get(0) }) // Paul
                ui(() -> { mouse(box, MouseEvent.MOUSE_CLICKED, 5, 5); return null; });
            waitFor(() -> g.roundOver);
            assertTrue(Arrays.toString(g.bufAnsLst), Arrays.toString(g.bufAnsLst).matches("\\[\\[[A-D],[A-D]\\], \\[[A-D],[A-D]\\]\\]"));
            assertEquals("[200, 0]", Arrays.toString(cp.pp.roundScore));
            // The a entry is 0;1 or 1;0, either order of the two right picks; the b entry is 2 or
            // 3, then 0 or 1.
            assertTrue(g.bufPlayHistory.toString(), g.bufPlayHistory.toString().matches("a\\d+;(0;1|1;0),b\\d+;[23];[01],"));
            ui(() -> { cp.gp.butReplay.doClick(); return null; }); // the answer boxes wait for the showing again
            assertTrue("no answer box beside Click HERE", ui(() -> Arrays.stream(g.ansBox).noneMatch(b -> b[0].isVisible())));
        } finally {
            games.dispose();
        }
    }

    /**
     * Each player starts a timed K round by clicking the instructions label and then clicks letter
     * buttons. The comparison selects buttons whose action command starts with R for player 0, and
     * the others for player 1. For p = 1 a button starting with W compares false == false and is
     * clicked.
     */
    @Test
    public void timedPlaysOfTheLetterGameAreCreditedToThePlayerUp() throws Exception {
        GamesApplication games = twoPlayers();
        try {
            ControlPanel cp = games.cp;
            String line = roundLine("AA.Ken00001"); // with its set line's time code 1
            GameK k = ui(() -> { cp.gp.loadARound(new Round(line, new CSVLine("Rnd;AA.Ken00001;1;5;100;1", ";")), false); return (GameK) cp.gp.theGame; });
            for (int p = 0; p < 2; p++) { // Samuel clicks the two right letters, Paul the two wrong ones
                // Each turn waits until the delay between players has passed, since a start click
                // before then would be ignored or credited to the wrong turn.
                waitFor(() -> !cp.gp.playerDelayHold);
                ui(() -> { mouse(cp.gp.labInstructions, MouseEvent.MOUSE_CLICKED, 5, 5); return null; }); // "click to start"
                // The start click must make the loop's player the current one: 0 first, then 1.
                assertEquals(p, (int) ui(() -> cp.pp.pnbr));
                for (GameK.KButton b : k.but)
                    if ((b.getActionCommand().charAt(0) == 'R') == (p == 0)) ui(() -> { b.doClick(); return null; });
            }
            assertTrue(k.roundOver);
            assertTrue(Arrays.toString(k.bufAnsLst), Arrays.toString(k.bufAnsLst).matches("\\[\\[[A-D],[A-D]\\], \\[[A-D],[A-D]\\]\\]"));
            assertEquals("[100, 0]", Arrays.toString(cp.pp.roundScore));
            assertTrue(k.bufPlayHistory.toString(), k.bufPlayHistory.toString().matches("a\\d+;\\d\\.\\d,b\\d+;\\d\\.\\d,"));
        } finally {
            games.dispose();
        }
    }

    /**
     * Plays four rounds of a five-round game list with two players. After the last pick of each,
     * Next is pressed at once, and the test checks that the round changed exactly once.
     */
    @Test
    public void nextRightAfterAPlaysLastPickEndsTheRoundOnceAndTheNextRoundPlays() throws Exception {
        StandInServer.start(); // G, A, L and N end a play on a timer after its pick
        GamesApplication a = new GamesApplication("tabConfig=R,C,G,K,I,Z,Z okToDisplayTabs=true"
                + " rndsToPlay=AA.Gen00001,AA.Aen00001,AA.Len00001,AA.Nen00001,AA.Ken00001");
        try {
            ControlPanel cp = a.cp;
            // tabsHaveBeenAdded must be set before the registration panel is used.
            waitFor(() -> cp.tabsHaveBeenAdded);
            ui(() -> { cp.regPan.setTestNames(2); cp.regPan.registerPlayers(false); cp.panelCompletionCheck("G"); return null; });
            for (String sn : new String[] { "AA.Gen00001", "AA.Aen00001", "AA.Len00001", "AA.Nen00001" }) {
                Game g = ui(() -> cp.gp.theGame);
                assertEquals(sn, g.round.sn);
                // n counts this round's logged entries before the plays, so history(sn, n) reads
                // the first entry added here.
                int n = logged(sn).size();
                ui(() -> { pick(g, 0); return null; }); // Samuel
                waitFor(() -> cp.pp.pnbr == 1);
                // The second pick and Next run in one event-thread step, so Next is pressed before
                // the timer that ends the play fires.
                ui(() -> { pick(g, 1); cp.gp.butNextRound.doClick(); return null; }); // Paul, and Next at once
                String h = history(sn, n);
                assertTrue(sn + " " + h, h.matches("a\\d+;.+,b\\d+;.+,"));
                // The 2000 ms sleep outlasts that timer. The check below then fails if the timer
                // advanced the game a second time or left the new round over.
                Thread.sleep(2000); // past the wait
                assertTrue(sn, ui(() -> cp.gp.theGame != g && !cp.gp.theGame.roundOver && cp.pp.pnbr == 0));
            }
        } finally {
            a.dispose();
        }
    }

    /** Player p's pick in a G, A, L or N round. */
    private static void pick(Game g, int p) {
        // Anything that is not G, A or L is cast to GameN, so another game type throws
        // ClassCastException. Player p clicks at x = 100 + p * 100: 100 for the first player, 200
        // for the second.
        if (g instanceof GameG) ((GameG) g).processHit(((GameG) g).ansBoxPointer[p]);
        else if (g instanceof GameA) ((GameA) g).tokHit(((GameA) g).ltrTok[p]);
        else if (g instanceof GameL) for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) mouse(((GameL) g).picMap, id, 100 + p * 100, 50);
        else for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) mouse(((GameN) g).picRuler, id, 100 + p * 100, 20);
    }

    /**
     * Each of two players clicks the map once with a full press, release and click. The history
     * must hold exactly one entry per player.
     */
    @Test
    public void eachMapClickIsRecordedOnce() throws Exception {
        GamesApplication games = twoPlayers();
        try {
            ControlPanel cp = games.cp;
            // With Scale=4.0, the field must still parse to 4.
            GameL l = (GameL) play(cp, roundLine("AA.Len00001").replace("Scale=4", "Scale=4.0")); // a scale as tool L keeps it
            assertEquals(4, l.scale);
            // Waiting until pnbr changes or the round ends makes the next pass read the next
            // player.
            for (int x : new int[] { 100, 200 }) { // each player clicks the map, then the turn passes
                int p = ui(() -> cp.pp.pnbr);
                ui(() -> {
                    for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) mouse(l.picMap, id, x, 50);
                    return null;
                });
                waitFor(() -> cp.pp.pnbr != p || l.roundOver);
            }
            // Each click is recorded as x and y in three digits each: x 100, y 50 gives 100050.
            assertTrue(l.bufPlayHistory.toString(), l.bufPlayHistory.toString().matches("a\\d+;100050,b\\d+;200050,"));
        } finally {
            games.dispose();
        }
    }

    /**
     * Logs a two-player picture round and two two-player match rounds, with the single-screen
     * round last. Each play must appear once in the history.
     */
    @Test
    public void eachPlayOfThePictureAndMatchRoundsIsLoggedOnce() throws Exception {
        GamesApplication games = twoPlayers();
        try {
            ControlPanel cp = games.cp;
            int i0 = logged("AA.Ien00001").size(), m0 = logged("AA.Men00001").size();
            GameI i = (GameI) play(cp, roundLine("AA.Ien00001"));
            ui(() -> { answer(i.alphaBarPanel, "Bach-Johann Sebastian"); answer(i.alphaBarPanel, "Beethoven-Ludwig van"); return null; }); // Samuel wrong, Paul right
            assertTrue(i.roundOver);
            String h = history("AA.Ien00001", i0);
            // The wrong answer's space shows as an underscore in the log, and the right answer is
            // logged as *.
            assertTrue(h, h.matches("a\\d+;0-;Bach-Johann_Sebastian,b\\d+;0-;\\*,"));
            GameM m = (GameM) play(cp, roundLine("AA.Men00001"));
            ui(() -> {
                // Only the first call (k = 0) makes a non-matching pair. The cap of 20 bounds the
                // loop if the round never ends.
                for (int k = 0; k < 20 && !m.roundOver; k++) pair(m, k > 0); // Samuel pairs two that do not match, then Paul matches every pair
                return null;
            });
            assertTrue(m.roundOver);
            h = history("AA.Men00001", m0);
            // The b entry is one number followed by six dotted ones, seven pairs in all.
            assertTrue(h, h.matches("a\\d+;\\d+[pq]-\\d+[pq],b\\d+;\\d+(\\.\\d+){6},")); // Paul's seven pairs, the last one too
            GameM s = (GameM) play(cp, roundLine("AA.Men00001").replace("SingleScreen=No", "SingleScreen=Yes"));
            ui(() -> {
                pair(s, false); cp.gp.butCheck.doClick(); // Samuel checks a wrong pair
                for (int k = 0; k < 20 && !s.roundOver; k++) pair(s, true); // Paul matches the eight pairs of the one screen
                return null;
            });
            // m0 + 1 skips the multi-screen play's entry and reads the single-screen one.
            h = history("AA.Men00001", m0 + 1);
            // On the single screen the b entry has eight numbers, one per pair.
            assertTrue(h, h.matches("a\\d+;\\d+[pq]-\\d+[pq],b\\d+;\\d+(\\.\\d+){7},"));
        } finally {
            games.dispose();
        }
    }

    /**
     * On the single screen, a check with one wrong pair must return its pairs to play. After the
     * second player matches the rest, no box may remain visible.
     */
    @Test
    public void aWrongCheckOfTheSingleScreenMatchLeavesItsPairsToPlay() throws Exception {
        GamesApplication games = twoPlayers();
        try {
            ControlPanel cp = games.cp;
            GameM s = (GameM) play(cp, roundLine("AA.Men00001").replace("SingleScreen=No", "SingleScreen=Yes"));
            ui(() -> {
                pair(s, true); cp.gp.butCheck.doClick(); // Samuel checks a right pair,
                pair(s, true); pair(s, false); cp.gp.butCheck.doClick(); // then a right and a wrong one, which come back
                for (int k = 0; k < 20 && !s.roundOver; k++) pair(s, true); // Paul matches the seven pairs left
                return null;
            });
            assertTrue(s.roundOver);
            // The long cast picks the assertEquals overload that matches the count's type.
            assertEquals("no box left unplayed", 0, (long) ui(() -> Arrays.stream(s.box).filter(b -> b.isVisible()).count()));
        } finally {
            games.dispose();
        }
    }

    /**
     * With one player, both tries are a entries. The second entry's value starts directly with
     * digits, with no dot in front.
     */
    @Test
    public void aSinglePlayersNextTryOfTheSingleScreenMatchIsLoggedWithoutALeadingDot() throws Exception {
        GamesApplication games = players(1);
        try {
            int m0 = logged("AA.Men00001").size();
            GameM s = (GameM) play(games.cp, roundLine("AA.Men00001").replace("SingleScreen=No", "SingleScreen=Yes"));
            ui(() -> {
                pair(s, false); games.cp.gp.butCheck.doClick(); // Samuel's first try: a wrong pair
                for (int k = 0; k < 20 && !s.roundOver; k++) pair(s, true); // his second: the eight pairs
                return null;
            });
            String h = history("AA.Men00001", m0);
            assertTrue(h, h.matches("a\\d+;\\d+[pq]-\\d+[pq],a\\d+;\\d+(\\.\\d+){7},"));
        } finally {
            games.dispose();
        }
    }

    /**
     * A single player answers wrong, then right, replays, shows one block and answers right. The
     * replay's score must be 100, with no deduction carried over from the wrong answer.
     */
    @Test
    public void aSinglePlayersReplayOfTheHiddenImageStartsWithoutThePenalty() throws Exception {
        GamesApplication games = players(1);
        try {
            ControlPanel cp = games.cp;
            GameI i = (GameI) play(cp, roundLine("AA.Ien00001"));
            ui(() -> {
                answer(i.alphaBarPanel, "Bach-Johann Sebastian"); answer(i.alphaBarPanel, "Beethoven-Ludwig van"); // wrong, then right
                cp.gp.replayLastRound(); // the Game tab's Replay: one block shown, then the right answer
                i.getBoxHit(i.hitBox[0]); answer(i.alphaBarPanel, "Beethoven-Ludwig van");
                return null;
            });
            assertEquals("a first play's points", 100, cp.pp.roundScore[0]);
        } finally {
            games.dispose();
        }
    }

    /** Clicks a shown box of the first column and a shown box of the second that matches it (or not). */
    private static void pair(GameM m, boolean right) {
        // Box pairs are tried in array order and the first qualifying pair is used: both visible
        // and enabled, one in column 0 and one in column 1, with equal idNbr only when right is
        // true. If no pair qualifies, the method does nothing.
        for (BoxGame.TextBox a : m.box)
            for (BoxGame.TextBox b : m.box)
                if (a.isVisible() && b.isVisible() && !a.isDisabled && !b.isDisabled && a.colNbr == 0 && b.colNbr == 1 && (a.idNbr == b.idNbr) == right) {
                    mouse(a, MouseEvent.MOUSE_RELEASED, 5, 5);
                    mouse(b, MouseEvent.MOUSE_RELEASED, 5, 5);
                    return;
                }
    }

    /** Picks the answer from its letter's list in the answer dialog, as a player does. */
    static void answer(AlphaBarPanel abp, String answer) {
        // The letter button comes from the answer's first character, so it must be an upper-case A
        // to Z: 'B' - 'A' selects butAlpha[1].
        abp.butAlpha[answer.charAt(0) - 'A'].doClick();
        // The value must equal a list entry exactly, or nothing is selected before OK.
        abp.ad.lst.setSelectedValue(answer, false);
        abp.ad.butOK.doClick();
    }

    /** What an author does in each tool before pressing Post. */
    private static void author(char c, Tool tool) {
        // one takes the first match in depth-first order, so the field or panel filled is the
        // first of its type under the tool or panel. It throws IndexOutOfBoundsException if there
        // is none.
        switch (c) {
        case 'H':
            clickLabel(one(tool, AnswerPalette.class), "Answer:"); // the palette's sample answer list
            tool.createAndSetATextPanel();
            one(tool, TextPanel.class).setText("He was born in Bonn.");
            break;
        case 'I':
            clickLabel(one(tool, AnswerPalette.class), "Answer:");
            // placeImage's true result is asserted, so a missing picture fails here rather than at
            // post time.
            assertTrue(((ToolI) tool).placeImage("}P.AA.Pi.Pe.Co.Beethoven.EF.jpg"));
            one(one(tool, HintPanel.class), JTextArea.class).setText("Born in Bonn");
            break;
        case 'J':
            ((ToolJ) tool).setAnswers("R-Beethoven;W-Mozart;W-Bach;W-Verdi");
            one(one(tool, ToolGJParmPanel.class), JTextField.class).setText("Who was shown?");
            assertTrue(one(tool, ToolGq.class).placeImage("}P.AA.Pi.Pe.Co.Beethoven.EF.jpg"));
            break;
        case 'L':
            assertTrue(((ToolL) tool).placeImage("}P.AA.Pi.Ge.Eu.Europe.JH.jpg")); // with its parameters.txt
            ((ToolL) tool).placeMasterToken(150, 110);
            break;
        case 'M':
            ((ToolM) tool).addToInput(new StringBuffer("Bach,Leipzig\nBeethoven,Bonn\nMozart,Salzburg\nVerdi,Busseto\n"
                    + "Chopin,Warsaw\nDvorak,Prague\nGrieg,Bergen\nSibelius,Helsinki\n"));
            ((ToolM) tool).replaceInput(0);
            break;
        case 'N':
            one(tool, ToolNNumberPanel.class).setParameters("Type=Integer LowBracket=1700 Answer=1770 HiBracket=1800");
            ((ToolN) tool).createAndSetATextPanel();
            one(tool, TextPanel.class).setText("He was born in Bonn.");
            break;
        }
    }

    /** What each game shows of the round's items. */
    private static void check(char c, Game game) {
        // Each case checks one item its tool set or that the K record holds, read from the game
        // just loaded.
        switch (c) {
        case 'H':
            game.showMore(); // "Get Hint"
            assertTrue(shown(game).contains("He was born in Bonn."));
            break;
        case 'I':
            GameI gameI = (GameI) game;
            assertTrue("the picture is on the server", gameI.pic.gotIt);
            // Rows=2 and Cols=2 give 2 × 2 = 4 hit boxes.
            assertEquals(4, gameI.hitBox.length); // Rows=2 Cols=2 over it
            gameI.getBoxHit(gameI.hitBox[0]);
            gameI.getBoxHit(gameI.hitBox[1]); // one hint for 4 boxes: shown at the second
            assertTrue(gameI.tfTextDisplay.getText().contains("Born in Bonn"));
            break;
        case 'J':
            assertTrue(shown(game).contains("Beethoven"));
            assertEquals(160, ((GameJ) game).pic[0].getWidth());
            break;
        case 'K':
            assertEquals(4, ((GameK) game).but.length);
            assertTrue(shown(game).contains("Bach"));
            break;
        case 'L':
            assertEquals(320, ((GameL) game).picMap.getWidth());
            // The 151 and 111 are the token's 150 and 110 from author, each plus one.
            assertEquals("151111", ((GameL) game).theRightLoc); // counted from one, as a click records it
            break;
        case 'M':
            assertTrue(shown(game).contains("Beethoven") && shown(game).contains("Bonn"));
            break;
        case 'N':
            // The ruler is 512 pixels wide, not the 500 the text suggests.
            assertEquals(512, ((GameN) game).picRuler.getWidth()); // the 500-pixel ruler
            assertTrue(shown(game).contains("He was born in Bonn."));
            break;
        }
    }

    /** The round the tool just put at the top of the author tools' list of rounds. */
    private static String postedRound(Container at, char c) {
        // Every JList in the tree is searched, and only its first element is read. For c = 'J'
        // that element must start with ",AA.J".
        for (JList<?> list : all(at, JList.class)) {
            if (list.getModel().getSize() > 0 && list.getModel().getElementAt(0).toString().startsWith(",AA." + c))
                return list.getModel().getElementAt(0).toString();
        }
        throw new AssertionError("Tool" + c + " posted no round");
    }

    private static void clickLabel(Container c, String text) {
        // Only an exact text match counts. The MouseEvent is a single click at (5, 5), and
        // dispatchEvent delivers it to the label's listeners synchronously.
        JLabel label = all(c, JLabel.class).stream().filter(l -> text.equals(l.getText())).findFirst().get();
        label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
    }

    private static String shown(Container c) {
        // Text is taken from every component in the tree, shown or hidden, one entry per line. A
        // contains check therefore means the text is present, not that it is visible.
        StringBuilder b = new StringBuilder();
        for (Component k : all(c, Component.class)) {
            if (k instanceof JTextComponent) b.append(((JTextComponent) k).getText()).append('\n');
            if (k instanceof AbstractButton) b.append(((AbstractButton) k).getText()).append('\n');
            if (k instanceof JLabel) b.append(((JLabel) k).getText()).append('\n');
        }
        return b.toString();
    }

    private static <T> T one(Container c, Class<T> type) {
        // This is the first match in depth-first pre-order, where a parent comes before its
        // children.
        return all(c, type).get(0);
    }

    private static <T> List<T> all(Container c, Class<T> type) {
        // The container passed in is never checked itself. Every Swing component is a Container,
        // so the recursion reaches all nested components.
        List<T> found = new ArrayList<>();
        for (Component k : c.getComponents()) {
            if (type.isInstance(k)) found.add(type.cast(k));
            if (k instanceof Container) found.addAll(all((Container) k, type));
        }
        return found;
    }
}

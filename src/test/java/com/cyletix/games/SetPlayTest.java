package com.cyletix.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTextArea;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static com.cyletix.TestSupport.field;
import static com.cyletix.TestSupport.ui;
import static com.cyletix.TestSupport.waitFor;

import com.cyletix.StandInServer;
import com.cyletix.common.EC;

/**
 * Set TST1_0005 (stubs/server/data/Sets.csv) played line by line by two players: an instruction, a round
 * with time code 2, a comment, a web page, the sub-set TST1_0001, a favoured-player command, a round with
 * time code 1 and a player-choice line over TST1_0004. Each play ends as its time running out would.
 * Also the starting set TST1_0001 from the Register tab, its score card and the set evaluation.
 */
public class SetPlayTest {
    /**
     * All tests share this one registered app. Those playing TST1_0005 call start(), so no test
     * depends on where an earlier one left the set.
     */
    private static GamesApplication app;
    private static ControlPanel cp;
    private static int sendToWidth; // of the Email Results To field once its box is ticked

    @BeforeClass
    public static void startAndRegister() throws Exception {
        StandInServer.start();
        app = new GamesApplication("tabConfig=R,C,G,K,I,Z,Z okToDisplayTabs=true");
        cp = app.cp;
        waitFor(() -> cp.tabsHaveBeenAdded);
        // The box is ticked first and the width read after, so the field is measured as ticked.
        ui(() -> { cp.regPan.cbSendTo.doClick(); return null; }); // Email Results To:
        sendToWidth = ui(() -> cp.regPan.tfSendTo.getWidth());
        ui(() -> { cp.regPan.tfSendTo.setText("ann@mail.example"); cp.regPan.setTestNames(2); cp.regPan.registerPlayers(false); return null; }); // Samuel, Paul
    }

    @AfterClass
    public static void dispose() {
        if (app != null) app.dispose();
    }

    @Test
    public void roundsArePlayedInSetOrderWithTheSubSetInPlaceOfItsLine() throws Exception {
        start();
        List<String> seen = new ArrayList<>();
        for (String s = shown(); !s.equals("Choose"); s = next()) seen.add(s);
        // the comment line shows nothing; TST1_0001's two rounds come where its Set line stands
        assertEquals(Arrays.asList("Ins", "Rnd AA.Men00001", "WPg", "Rnd AA.Een00001", "Rnd AA.Gen00001",
                "Rnd AA.Ken00001"), seen);
    }

    @Test
    public void instructionLineIsShownBeforeTheFirstRound() throws Exception {
        start();
        assertEquals("Ins", shown());
        // shown as plain text in the line's font: ":TxtSize=14:IsBold=True|Welcome to Set Five.~Read each question first."
        assertEquals("Welcome to Set Five.\nRead each question first.", ui(() -> cp.ip.jepInstructions.getText()));
        // This comes from the line's TxtSize=14 and IsBold=True.
        assertEquals(new Font("MonoSpaced", Font.BOLD, 14), ui(() -> cp.ip.jepInstructions.getFont()));
        // no colours given: black on white
        assertEquals(Color.WHITE, ui(() -> cp.ip.jepInstructions.getBackground()));
        assertEquals(Color.BLACK, ui(() -> cp.ip.jepInstructions.getForeground()));
    }

    @Test
    public void timeCodeOfARoundLineSetsItsPlayTime() throws Exception {
        start();
        assertEquals("Rnd AA.Men00001", next()); // game M turns are timed from EC.timeCRange
        assertTrue(ui(() -> cp.gp.labInstructions.getText()).contains("You have " + EC.timeCRange[2] + " Seconds"));
        stepTo("Rnd AA.Een00001"); // time code 0
        assertFalse(ui(() -> cp.gp.theGame.thisIsTimedPlay));
        stepTo("Rnd AA.Ken00001"); // game K turns are timed from EC.timeARange
        assertTrue(ui(() -> cp.gp.labInstructions.getText()).contains("You have " + EC.timeARange[1] + " Seconds"));
        assertEquals(EC.timeARange[1] + "", ui(() -> cp.gp.butTimer.getText()));
    }

    @Test
    public void webPageLineShowsTheGameMastersPage() throws Exception {
        start();
        stepTo("WPg");
        assertTrue(ui(() -> cp.ip.jepWebPages.getPage().toString())
                .endsWith("/Sets/ByGM/Tester.Ann.TST1/WebPages/Welcome.html"));
        // The text is polled because the page may still be loading.
        waitFor(() -> cp.ip.jepWebPages.getText().contains("Between the rounds: a page from the Game Master."));
    }

    @Test
    public void favoredPlayerCommandLetsTheHighScorerPlayFirst() throws Exception {
        start();
        stepTo("Rnd AA.Gen00001");
        ui(() -> { cp.pp.setTestScores("P,0,50"); return null; }); // Paul leads, players in login order
        assertEquals("Rnd AA.Ken00001", next()); // after "Com …;FavoredPlayer:5-TheHiScorer"
        assertEquals("Paul", ui(() -> cp.gp.plu.labPlayersInLine[0].getText().trim()));
        assertTrue(ui(() -> cp.gp.labInstructions.getText()).contains("Paul"));
        assertEquals("Paul", ui(() -> cp.pp.pName[cp.pp.pnbr]));
        // Once Paul's play ends, Samuel is up.
        ui(() -> { cp.gp.theGame.stopThePlay(true); return null; });
        assertEquals("Samuel", ui(() -> cp.pp.pName[cp.pp.pnbr]));
    }

    @Test
    public void playerChoiceLetsTheHighScorerChooseTheNextRound() throws Exception {
        start();
        stepTo("Rnd AA.Ken00001");
        ui(() -> { cp.pp.setTestScores("H,0,50"); return null; }); // Paul leads
        assertEquals("Choose", next());
        PlayerChooseNextRoundPanel c = cp.gp.pcnrp;
        assertTrue(ui(() -> c.epHelp.getText().replaceAll("\\s+", " ")).contains("Paul you can choose the next Round."));
        assertEquals(7, (int) ui(() -> c.slm.getSize())); // the rounds of TST1_0004, O to U
        assertTrue(ui(() -> (String) c.slm.getElementAt(6)).startsWith("U-"));
        // Index 6 is the U round, the last of the seven.
        ui(() -> { c.rdp.lstRnds.setSelectedIndex(6); c.butContinue.doClick(); return null; });
        assertEquals("Rnd AA.Uen00001", shown());
        next(); // the last line: the set is over
        assertEquals(cp.sc, ui(() -> cp.tabPane.getSelectedComponent()));
        assertEquals("TST1_0005", ui(() -> cp.sc.labSetSerNbr.getText()));
    }

    @Test
    public void theChoosersNextPlayerPlaysFirstAndTheSetLogCarriesTheEmailAddress() throws Exception {
        assertTrue("the address field was laid out when ticked", sendToWidth > 0);
        start();
        stepTo("Rnd AA.Ken00001");
        ui(() -> { cp.pp.setTestScores("H,0,50"); return null; }); // Paul leads and chooses
        assertEquals("Choose", next());
        PlayerChooseNextRoundPanel c = cp.gp.pcnrp;
        ui(() -> { c.rdp.lstRnds.setSelectedIndex(6); c.butExplainGameType.doClick(); return null; }); // the U round
        waitFor(() -> String.valueOf(c.epHelp.getPage()).endsWith("/Help/Games/U.html") && c.epHelp.getText().contains("Game U"));
        ui(() -> { c.epHelp.setText("<b>Paul</b> you can choose the next Round."); c.butExplainGameType.doClick(); return null; }); // as at a next chooser line
        waitFor(() -> c.epHelp.getText().contains("Game U"));
        ui(() -> { c.rbPlayerNames[0].doClick(); c.butContinue.doClick(); return null; }); // Samuel goes next
        assertEquals("Rnd AA.Uen00001", shown());
        assertEquals("Samuel", ui(() -> cp.pp.pName[cp.pp.pnbr]));
        assertTrue(ui(() -> cp.gp.plu.labPlayersInLine[0].getText()).startsWith(" Samuel")); // first in the line-up shown
        Path log = Path.of("stubs/server/data/Log.txt");
        String tag = " LogSetPlay TST1_0005,";
        // A limit of -1 keeps trailing empty pieces, so the count is one more than the tag's
        // occurrences even when the tag ends the file.
        int k = Files.readString(log, StandardCharsets.UTF_8).split(tag, -1).length;
        next(); // the set is over and logged
        waitFor(() -> Files.readString(log, StandardCharsets.UTF_8).split(tag, -1).length > k);
        // (?s) lets ".*" run across lines, and being greedy it cuts up to the last tag; the first
        // line after it is the newest entry.
        String line = Files.readString(log, StandardCharsets.UTF_8).replaceFirst("(?s).*" + tag, "").split("\n")[0];
        assertTrue(line, line.contains(",ann@mail.example;,"));
    }

    @Test
    public void aRepeatedRoundPlaysWithItsOwnLinesTimeCode() throws Exception {
        ui(() -> { cp.goToGamePanel(); cp.startSet("TST1_0006"); return null; }); // AA.Ken00001 twice, time codes 0 then 1
        assertFalse(ui(() -> cp.gp.theGame.thisIsTimedPlay));
        assertEquals("Rnd AA.Ken00001", next());
        assertTrue(ui(() -> cp.gp.labInstructions.getText()).contains("You have " + EC.timeARange[1] + " Seconds"));
        assertTrue(ui(() -> cp.gp.theGame.getParent() == cp.gp.panGameCardHolder)); // its card is still there
    }

    @Test
    public void rndsToPlayPlaysTheListedRoundsWithTheTimedPlayCode() throws Exception {
        GamesApplication a = new GamesApplication("tabConfig=R,C,G,K,I,Z,Z okToDisplayTabs=true"
                + " rndsToPlay=AA.Ken00001,AA.Men00001 TimedPlay=2");
        try {
            ControlPanel p = a.cp;
            waitFor(() -> p.tabsHaveBeenAdded); // the list found no one registered yet
            ui(() -> {
                p.regPan.setTestNames(2);
                p.regPan.registerPlayers(false);
                p.panelCompletionCheck("G"); // as the last finished tab reports it
                return null;
            });
            assertEquals("AA.Ken00001", ui(() -> p.gp.theGame.round.sn));
            assertTrue(ui(() -> p.gp.labInstructions.getText()).contains("You have " + EC.timeARange[2] + " Seconds"));
            // One stopThePlay ends one play, so it repeats until the round is over.
            ui(() -> { while (!p.gp.theGame.roundOver) p.gp.theGame.stopThePlay(true); p.gp.loadNextRound(); return null; });
            assertEquals("AA.Men00001", ui(() -> p.gp.theGame.round.sn));
            assertTrue(ui(() -> p.gp.labInstructions.getText()).contains("You have " + EC.timeCRange[2] + " Seconds"));
        } finally {
            ui(() -> { a.cp.cyletixDialog.setVisible(false); return null; });
            a.dispose();
        }
    }

    @Test
    public void aStartingSetsInfoShowsItsShortDescription() throws Exception {
        ui(() -> { startingSet(cp).butInfo.doClick(); return null; }); // StartingSets.txt: Test Set One
        assertTrue(ui(() -> ((JTextArea) field(cp.cyletixDialog, "taMain")).getText())
                .contains("Short Description   = Two text rounds: Odd One Out and Capital of France\n"));
        ui(() -> { cp.cyletixDialog.setVisible(false); return null; });
    }

    @Test
    public void aStartingSetsPlayCountsOnlyItsOwnRounds() throws Exception {
        ui(() -> { startingSet(cp).butPlay.doClick(); return null; }); // TST1_0001
        play(0, 3, 0);
        ui(() -> { cp.pp.addPointsToPlayer(0, 7); startingSet(cp).butPlay.doClick(); return null; }); // once more, from the start, over a round left with 7 points
        play(0, 0, 0);
        // The total counts only the second run: 0 + 50 for each player. The 3 from the first run
        // and the 7 added before the restart are left out.
        play(0, 50, 50);
        assertEquals("50;50;", ui(() -> cp.sc.getPlayerTotals())); // the total LogSetPlay sends
    }

    @Test
    public void theSetEvaluationSendsEachRoundsTimeAndScores() throws Exception {
        ui(() -> { cp.goToGamePanel(); cp.startSet("TST1_0001"); return null; });
        play(24, 3, 0);
        play(6, 0, 100);
        ui(() -> { cp.sc.commentDialog.butSubmit.doClick(); return null; });
        String log = Files.readString(Path.of("stubs/server/data/Log.txt"), StandardCharsets.UTF_8);
        // lastIndexOf takes the newest evaluation in the log.
        String line = log.substring(log.lastIndexOf(" PostSetEval "));
        // set, difficulty, liking, players, round:seconds;…, name:grade:total:round scores…;…
        assertTrue(line, line.startsWith(" PostSetEval TST1_0001,5,5,2,AA.Een00001:24;AA.Gen00001:6;,"));
        assertTrue(line, line.matches("(?s)[^;]*;[^;]*;,Samuel:16:\\d+:3:0:;Paul:15:\\d+:0:100:;,.*"));
    }

    @Test
    public void theExplainBoxTickedBeforeRegisteringExplainsEachGameType() throws Exception {
        GamesApplication a = new GamesApplication("setSerNbr=TST1_0001"); // no game panel until registered
        ControlPanel p = a.cp;
        try {
            waitFor(() -> p.tabConstructionComplete);
            ui(() -> {
                p.regPan.cbExplainEachGameFirst.doClick();
                p.regPan.setTestNames(1);
                p.regPan.registerPlayers(false); // starts TST1_0001
                return null;
            });
            assertTrue(ui(() -> p.gp.gameInstructionDialog.isVisible()));
            ui(() -> {
                // This is unticked before Start, so the next check shows the box is ticked again
                // for each explanation.
                p.gp.gameInstructionDialog.cbStopShowingGameType.setSelected(false);
                p.gp.gameInstructionDialog.butStartRound.doClick();
                startingSet(p).butPlay.doClick();
                return null;
            });
            assertTrue(ui(() -> p.gp.gameInstructionDialog.isVisible()));
            assertTrue("each explanation starts ticked", ui(() -> p.gp.gameInstructionDialog.cbStopShowingGameType.isSelected()));
        } finally {
            ui(() -> { p.gp.gameInstructionDialog.setVisible(false); return null; });
            a.dispose();
        }
    }

    // ------------------------------------------------------------------------------------------

    /** The Register tab's line of the stand-in's one starting set, TST1_0001. */
    private static RegPanel.SetSelectionPanelLine startingSet(ControlPanel p) {
        return p.regPan.setSelectionTab[0].setSelectionPanelLine[1];
    }

    /** Plays the round shown for the given seconds, the two players scoring a and b, and goes on. */
    private static void play(int seconds, int a, int b) throws Exception {
        ui(() -> {
            // The start time is moved back by seconds × 1000 ms, so the round reads as that long;
            // 24 gives 24 000 ms.
            cp.gp.theGame.rndStartTime = System.currentTimeMillis() - seconds * 1000L;
            cp.pp.addPointsToPlayer(0, a);
            cp.pp.addPointsToPlayer(1, b);
            return null;
        });
        next();
    }

    private static void start() throws Exception {
        ui(() -> { cp.goToGamePanel(); cp.startSet("TST1_0005"); return null; });
    }

    /** What the player is shown now: "Ins", "WPg", "Choose" (the choose panel) or "Rnd <round>". */
    private static String shown() throws Exception {
        return ui(() -> {
            if (cp.tabPane.getSelectedComponent() == cp.ip)
                return cp.ip.spanMain.getViewport().getView() == cp.ip.jepWebPages ? "WPg" : "Ins";
            if (cp.gp.pcnrp != null && cp.gp.pcnrp.isVisible()) return "Choose";
            return "Rnd " + cp.gp.theGame.round.sn;
        });
    }

    /** Goes on as the player would (NEXT, or the plays ending and Next Round) and returns what is shown. */
    private static String next() throws Exception {
        ui(() -> {
            if (cp.tabPane.getSelectedComponent() == cp.ip) {
                cp.ip.butNext.doClick();
            } else {
                while (!cp.gp.theGame.roundOver) cp.gp.theGame.stopThePlay(true);
                cp.gp.loadNextRound();
            }
            return null;
        });
        return shown();
    }

    private static void stepTo(String what) throws Exception {
        // Up to 10 steps. The assert then fails instead of stepping on past a line that never
        // shows.
        for (int i = 0; i < 10 && !shown().equals(what); i++) next();
        assertEquals(what, shown());
    }


}

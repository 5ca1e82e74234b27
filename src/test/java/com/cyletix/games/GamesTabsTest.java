/*
 * Drives the tabs of the games program through their Swing components against the StandInServer,
 * then checks the components and the lines the server appends to its Log.txt. All tests share one
 * GamesApplication and ControlPanel: startAndRegister builds them once with twenty-one configured
 * tab letters and registers two test players, and dispose closes them after the last test. Sets
 * are played through playSet, which ends each round's play, moves to the next round and waits for
 * the score card; server-side results are read back through logged, which returns the newest
 * matching log line. Since state carries over between tests, several tests empty the lists and tab
 * panels they filled.
 */
package com.cyletix.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static com.cyletix.TestSupport.field;
import static com.cyletix.TestSupport.ui;
import static com.cyletix.TestSupport.waitFor;

import com.cyletix.StandInServer;
import com.cyletix.common.CSVLine;

/**
 * The games program's other tabs, each doing its job against the stand-in: the program is started
 * with every tab shown and two players register (openPlay).
 */
public class GamesTabsTest {
    /**
     * Log the server appends to; logged and the counting lambdas below pick lines by a command
     * name that stands between spaces and is followed by that request's data.
     */
    private static final Path LOG = Path.of("stubs/server/data/Log.txt");
    /**
     * Shared by every test and set once in startAndRegister, so each test starts from whatever
     * state earlier tests left.
     */
    private static GamesApplication app;
    private static ControlPanel cp;

    @BeforeClass
    public static void startAndRegister() throws Exception {
        StandInServer.start();
        // No 'I': configTabPanels appends a hidden one.
        app = new GamesApplication("tabConfig=R,C,G,K,S,M,H,A,B,P,F,W,T,Q,L,U,E,%,D,X,? okToDisplayTabs=true displayStats=true");
        cp = app.cp;
        waitFor(() -> cp.tabsHaveBeenAdded);
        // setTestNames(2) fills in two player names and registerPlayers(false) registers them; ui
        // returns the lambda's value, here null.
        ui(() -> { cp.regPan.setTestNames(2); cp.regPan.registerPlayers(false); return null; });
    }

    @AfterClass
    public static void dispose() {
        // The null check covers a failure in startAndRegister before app was assigned.
        if (app != null) app.dispose();
    }

    /** Plays set TST1_0001 to its score card, each play ended as its time running out would. */
    static void playSet() throws Exception {
        // Zero points: no points added by the test decide between the two players.
        playSet(0);
    }

    /** As playSet(), the first player given these points in each round. */
    static void playSet(int points) throws Exception {
        // TST1_0001 is played as two rounds (n = 2).
        playSet(() -> cp.startSet("TST1_0001"), 2, points);
    }

    /** Plays the set of n rounds that start starts to its score card, the first player given these points in each round. */
    static void playSet(Runnable start, int n, int points) throws Exception {
        // Going to the game panel and starting the set happen in one ui step, before any round is
        // waited for.
        ui(() -> { cp.goToGamePanel(); start.run(); return null; });
        for (int r = 0; r < n; r++) {
            // Each pass waits for a Game that exists and whose round is still running;
            // loadNextRound in the previous pass brought it in.
            waitFor(() -> cp.gp.theGame != null && !cp.gp.theGame.roundOver);
            ui(() -> {
                // Points go to player 0 while the round runs so they count in its result;
                // stopThePlay(true) is repeated until roundOver is set, then loadNextRound moves
                // on.
                cp.pp.addPointsToPlayer(0, points);
                while (!cp.gp.theGame.roundOver) cp.gp.theGame.stopThePlay(true);
                cp.gp.loadNextRound();
                return null;
            });
        }
        // After n rounds the set is over once the score card is the selected tab.
        waitFor(() -> cp.tabPane.getSelectedComponent() == cp.sc);
    }

    @Test
    public void scoreCardRanksThePlayersAndSendsTheEvaluation() throws Exception {
        playSet();
        assertEquals("TST1_0001", ui(() -> cp.sc.labSetSerNbr.getText()));
        assertEquals(2, (int) ui(() -> cp.sc.historyCnt)); // rounds A and B
        String ranks = ui(() -> cp.sc.psl[0].labRank.getText() + cp.sc.psl[1].labRank.getText());
        // Either rank order is accepted, since the test gives neither player points.
        assertTrue(ranks, ranks.equals("12") || ranks.equals("21"));
        // nanoTime makes the comment unique, so logged finds this run's PostSetEval line and no
        // earlier one.
        String comment = "Fun " + System.nanoTime();
        ui(() -> {
            cp.sc.butGetEvalDialog.doClick(); // shown under the scores (displayStats=true)
            cp.sc.commentDialog.slideDifficulty.setValue(3);
            cp.sc.commentDialog.slideLoveHate.setValue(8);
            cp.sc.commentDialog.taMain.setText(comment);
            cp.sc.commentDialog.butSubmit.doClick();
            return null;
        });
        assertFalse(ui(() -> cp.sc.commentDialog.isVisible()));
        // SetSN,difficulty,liking,players,rounds,scores,comment
        String eval = logged("PostSetEval", comment);
        // 3 and 8 are the slider values set above and 2 the number of players; the round part
        // starts with AA.Een00001 and its points.
        assertTrue(eval, eval.startsWith("TST1_0001,3,8,2,AA.Een00001:"));
        assertTrue(eval, eval.contains("AA.Gen00001:"));
        // A click at (3,5) on the round history label replays the set; playSet then plays its two
        // rounds with 30 points to the first player each round.
        playSet(() -> RoundTripAGTest.mouse(cp.sc.labRoundHistory, java.awt.event.MouseEvent.MOUSE_CLICKED, 3, 5), 2, 30); // the score card's replay of the set
        // Two rounds of 30 give a total of 60, and a count of 2 shows the earlier play's rounds
        // were not kept on the card.
        assertEquals("played again from its first round on a fresh card", "2 60", ui(() -> cp.sc.historyCnt + " " + cp.sc.psl[0].total));
    }

    @Test
    public void aSecondSetIsEvaluatedWithoutTheRoundsAndPointsOfTheFirst() throws Exception {
        // TST1_0003 is played as seven rounds with 30 points each, so 210 points would show up if
        // its scores reached the next set's evaluation.
        playSet(() -> cp.startSet("TST1_0003"), 7, 30);
        playSet(() -> cp.regPan.setSelectionTab[0].setSelectionPanelLine[1].butPlay.doClick(), 2, 30); // TST1_0001's Play on the Register tab
        String comment = "Second " + System.nanoTime();
        ui(() -> { cp.sc.butGetEvalDialog.doClick(); cp.sc.commentDialog.taMain.setText(comment); cp.sc.commentDialog.butSubmit.doClick(); return null; });
        String eval = logged("PostSetEval", comment);
        // The pattern pins Samuel at 60 with rounds of 30 and 30, and Paul at 0, so none of
        // TST1_0003's rounds or points are carried into TST1_0001's evaluation.
        assertTrue(eval, eval.matches("TST1_0001,\\d+,\\d+,2,AA\\.Een00001:\\d+;AA\\.Gen00001:\\d+;,Samuel:16:60:30:30:;Paul:15:0:0:0:;,.*"));
    }

    @Test
    public void aSetLeftForAReviewedRoundIsLoggedWithItsPoints() throws Exception {
        // A first, completed play, so Review Sets has a logged play of TST1_0001 to show.
        playSet(); // a logged play for Review Sets to show
        ui(() -> { cp.goToGamePanel(); cp.startSet("TST1_0001"); return null; });
        waitFor(() -> cp.gp.theGame != null && !cp.gp.theGame.roundOver);
        // Round one gets 30 points for Samuel and is ended, so the set is left part-way with
        // points to log.
        ui(() -> { cp.pp.addPointsToPlayer(0, 30); while (!cp.gp.theGame.roundOver) cp.gp.theGame.stopThePlay(true); cp.gp.loadNextRound(); return null; });
        waitFor(() -> cp.gp.theGame != null && !cp.gp.theGame.roundOver); // the set's second round is in play
        // Kept so waitForRound below can tell the reviewed round's Game from the one left running.
        Game before = ui(() -> cp.gp.theGame);
        ExamineSetTabPanel b = (ExamineSetTabPanel) cp.estp; // Review Sets: Show Set, its first round, Play Round
        ui(() -> {
            b.addDataTabPanel("TST1_0001");
            // pan[panCnt] is the panel addDataTabPanel has just added.
            ExamineSetPanel e = (ExamineSetPanel) b.pan[b.panCnt];
            e.butShowSet.doClick();
            DisplayRoundsPanel d = (DisplayRoundsPanel) e.tabpanBottom.getSelectedComponent();
            d.lstRnds.setSelectedIndex(0);
            // Playing a round from the review leaves the set in progress, which is what makes it
            // log that set.
            d.butPlayRnd.doClick();
            return null;
        });
        String set = logged("LogSetPlay", "TST1_0001,");
        // Names, grades 16 and 15, and scores 30 and 0 from the round played before the set was
        // left.
        assertTrue(set, set.contains(",Samuel;Paul;,16;15;,30;0;,"));
        waitForRound(before, "AA.Een00001"); // the round starts; played to its end
        // The reviewed round is ended so later tests do not find a round running.
        ui(() -> { while (!cp.gp.theGame.roundOver) cp.gp.theGame.stopThePlay(true); cp.gp.loadNextRound(); return null; });
    }

    @Test
    public void aSetLeftForSelectedRoundsIsLoggedAndItsScoresCleared() throws Exception {
        DownloadRndPanel k = (DownloadRndPanel) cp.dlrp;
        DownloadSetPanel s = cp.dlsp;
        // Two ways of playing a round selection; each pass of the loop below checks that the set
        // left for it is logged and the card cleared.
        Runnable[] plays = { () -> { // Select Rounds' PlaySelection
            k.taLstSerNbr.setText("AA.Een00001");
            k.getBySerNbr();
            // The index is looked up by serial number rather than assumed, because the list may
            // already hold other rounds.
            k.lstRnds.setSelectedIndex(List.of(serNbrs(k.slm.getItems())).indexOf("AA.Een00001"));
            k.butPlaySelection.doClick();
        }, () -> { // Select Sets' Play Selected Rnds, of a detailed set
            // SetDetailPanel is an inner class of DownloadSetPanel, so it is built on the panel s.
            DownloadSetPanel.SetDetailPanel sdp = s.new SetDetailPanel("TST1_0001");
            s.tabpanRndsAndSettings.add(sdp, "TST1_0001");
            s.tabpanRndsAndSettings.setSelectedComponent(sdp);
            sdp.setSelectedIndex(2); // its Rounds tab, which playSelectedRnd plays from
            sdp.lstOfRndInSet.setSelectedIndex(0);
            s.butPlayRnd.doClick();
        } };
        // A set is started and left with 7 points so the first pass must show that the restart
        // does not carry those points.
        ui(() -> { cp.goToGamePanel(); cp.startSet("TST1_0001"); return null; }); // a round left with 7 points, then a set started again
        waitFor(() -> cp.gp.theGame != null && !cp.gp.theGame.roundOver);
        // The Game is kept so the loop's first wait can require a Game other than this one.
        Game left = ui(() -> { cp.pp.addPointsToPlayer(0, 7); return cp.gp.theGame; });
        for (Runnable play : plays) {
            // Points differ between passes and runs so the log line matched belongs to this pass;
            // for example, a nanoTime remainder of 345 gives 100 + 345 = 445.
            int points = 100 + (int) (System.nanoTime() % 800);
            ui(() -> { cp.goToGamePanel(); cp.startSet("TST1_0001"); return null; });
            waitFor(() -> cp.gp.theGame != left && cp.gp.theGame != null && !cp.gp.theGame.roundOver);
            ui(() -> { cp.pp.addPointsToPlayer(0, points); while (!cp.gp.theGame.roundOver) cp.gp.theGame.stopThePlay(true); cp.gp.loadNextRound(); return null; });
            waitFor(() -> cp.gp.theGame != null && !cp.gp.theGame.roundOver); // the set's second round is in play
            ui(() -> { play.run(); return null; });
            // The log line must carry this pass's points for the first player after grades 16 and
            // 15, and start with the set's serial.
            assertTrue(logged("LogSetPlay", ",16;15;," + points + ";0;,").startsWith("TST1_0001,"));
            // Both the total and the round history are expected at zero right after the selection
            // is played.
            assertEquals("the score card starts empty", 0, (int) ui(() -> cp.pp.totalScore[0]));
            assertEquals("the unfinished round is not on the new card", 0, (int) ui(() -> cp.sc.historyCnt));
            // null accepts any Game playing AA.Een00001, since the one to exclude was replaced by
            // the selection's play.
            waitForRound(null, "AA.Een00001"); // the round played to its end
            // The selected round is ended before the next pass starts a set again.
            ui(() -> { while (!cp.gp.theGame.roundOver) cp.gp.theGame.stopThePlay(true); cp.gp.loadNextRound(); return null; });
        }
    }

    @Test
    public void selectRoundsListsRoundsByTypeAndPlaysTheSelectedOne() throws Exception {
        DownloadRndPanel k = (DownloadRndPanel) cp.dlrp;
        ui(() -> {
            cp.tabPane.setSelectedComponent(k);
            k.taLstSerNbr.setText("AA.Gen00001");
            k.getBySerNbr();
            k.tabPanTrees.setSelectedIndex(5); // Type tree: node E asks GetRnds for the game type E
            // Row 1 is the first node under the tree's root.
            k.jTree[5].setSelectionRow(1);
            k.downloadSelection(false);
            return null;
        });
        List<String> rnds = ui(() -> List.of(serNbrs(k.slm.getItems())));
        // getBySerNbr listed AA.Gen00001 first, so the rounds the type search finds are expected
        // after it.
        assertEquals("AA.Gen00001", rnds.get(0));
        assertTrue(rnds.toString(), rnds.contains("AA.Een00001"));
        // Index 3 of a serial such as AA.Een00001 is its type letter ('E'), checked for every row
        // after the first.
        assertTrue(rnds.toString(), rnds.subList(1, rnds.size()).stream().allMatch(sn -> sn.charAt(3) == 'E'));
        Game before = ui(() -> cp.gp.theGame);
        // Selects the round by its place in the list found, then plays it.
        ui(() -> { k.lstRnds.setSelectedIndex(rnds.indexOf("AA.Een00001")); k.butPlaySelection.doClick(); return null; });
        waitForRound(before, "AA.Een00001");
    }

    @Test
    public void selectSetsListsTheSetsOfADateAndPlaysOne() throws Exception {
        DownloadSetPanel s = cp.dlsp;
        ui(() -> {
            cp.tabPane.setSelectedComponent(s);
            s.tabPanTrees.setSelectedIndex(5); // ByDate tree: 2024
            s.jTree[5].setSelectionRow(1);
            s.downloadSelection(false);
            return null;
        });
        List<String> sets = ui(() -> List.of(serNbrs(s.slmSets.getItems()))); // the sets of 2024/01
        assertTrue(sets.toString(), sets.contains("TST1_0001"));
        Game before = ui(() -> cp.gp.theGame);
        // Play Set on the listed TST1_0001, whose first round is AA.Een00001.
        ui(() -> { s.lstSets.setSelectedIndex(sets.indexOf("TST1_0001")); s.butPlaySet.doClick(); return null; });
        waitForRound(before, "AA.Een00001");
        // theSetInPlay confirms the whole set was started, not only its round.
        assertEquals("TST1_0001", ui(() -> cp.gp.theSetInPlay.setSerNbr));
    }

    @Test
    public void selectSetsFindsTheSetsOfACodeAndOfAGameMaster() throws Exception {
        DownloadSetPanel s = cp.dlsp;
        List<String> byCode = ui(() -> {
            cp.tabPane.setSelectedComponent(s);
            // n is the list's size before the search, so the sublist taken from n holds only what
            // this search appended.
            int n = s.slmSets.getSize();
            s.tabPanTrees.setSelectedIndex(0);
            select(s.jTree[0], "Capitals [2]"); // ACSCode//Ge/Ca: the sets with round AA.Gen00001 (GeCa)
            s.downloadSelection(false);
            return List.of(serNbrs(s.slmSets.getItems())).subList(n, s.slmSets.getSize());
        });
        // The code search finds exactly these two sets, in this order.
        assertEquals(List.of("TST1_0001", "TST1_0002"), byCode);
        List<String> byGM = ui(() -> {
            int n = s.slmSets.getSize();
            s.tabPanTrees.setSelectedIndex(4);
            select(s.jTree[4], "Test*"); // Tester.Ann.TST1/Test
            s.downloadSelection(false);
            return List.of(serNbrs(s.slmSets.getItems())).subList(n, s.slmSets.getSize());
        });
        // containsAll, not equality: the game master's folder may hold more sets than these three.
        assertTrue(byGM.toString(), byGM.containsAll(List.of("TST1_0001", "TST1_0003", "TST1_0006")));
    }

    @Test
    public void selectSetsGetsTheSelectedSubSet() throws Exception {
        DownloadSetPanel s = cp.dlsp;
        List<String> got = ui(() -> {
            int n = s.slmSets.getSize();
            DownloadSetPanel.SetDetailPanel sdp = s.new SetDetailPanel("TST1_0005"); // subsets TST1_0001, TST1_0004
            s.tabpanRndsAndSettings.add(sdp, "TST1_0005");
            s.tabpanRndsAndSettings.setSelectedComponent(sdp);
            sdp.setSelectedIndex(3); // its SubSets tab
            // Index 1 picks the second subset, TST1_0004, and Get SubSet is expected to append
            // only it.
            sdp.lstOfSubSetsInSet.setSelectedIndex(1);
            s.butGetSubSet.doClick();
            return List.of(serNbrs(s.slmSets.getItems())).subList(n, s.slmSets.getSize());
        });
        assertEquals(List.of("TST1_0004"), got);
    }

    @Test
    public void selectRoundsPlaysNothingWithNoRoundSelected() throws Exception {
        DownloadRndPanel k = (DownloadRndPanel) cp.dlrp;
        ui(() -> { cp.goToGamePanel(); cp.startSet("TST1_0001"); return null; });
        waitFor(() -> cp.gp.theGame != null && !cp.gp.theGame.roundOver);
        Set set = ui(() -> cp.gp.theSetInPlay);
        for (String sn : new String[] { null, "AA.Een00001" }) { // an empty list, then a round listed but not selected
            String shown = ui(() -> {
                // An empty list gives the first case; in the second the round is listed and then
                // its selection cleared.
                k.slm.removeAllElements();
                if (sn != null) { k.taLstSerNbr.setText(sn); k.getBySerNbr(); k.lstRnds.clearSelection(); }
                k.butPlaySelection.doClick();
                // field fetches the dialog's member named taMain, whose text is the message the
                // button showed.
                return ((javax.swing.JTextArea) field(cp.cyletixDialog, "taMain")).getText();
            });
            assertEquals("No Rounds are selected.\n", shown);
            // The set in play must be the same object and not yet logged, so nothing was started
            // or ended.
            assertTrue("the set in play is left as it is", ui(() -> cp.gp.theSetInPlay == set && !set.logHasBeenSentToServer));
        }
        // Hides the message dialog and empties the round list for the tests after this one.
        ui(() -> { cp.cyletixDialog.setVisible(false); k.slm.removeAllElements(); return null; });
    }

    @Test
    public void selectRoundsFindsTheRoundsOfAnAuthorsFolder() throws Exception {
        DownloadRndPanel k = (DownloadRndPanel) cp.dlrp;
        List<String> rnds = ui(() -> {
            cp.tabPane.setSelectedComponent(k);
            int n = k.slm.getSize();
            k.tabPanTrees.setSelectedIndex(6);
            select(k.jTree[6], "Classical*"); // Tester.Ann.TST1/Music/Classical
            k.downloadSelection(false);
            // Only rows appended by this search are kept, then the list is emptied for later
            // tests.
            List<String> found = List.of(serNbrs(k.slm.getItems())).subList(n, k.slm.getSize());
            k.slm.removeAllElements();
            return found;
        });
        // Exactly these two rounds are in the Classical folder, in this order.
        assertEquals(List.of("AA.Ben00001", "AA.Fen00001"), rnds);
    }

    @Test
    public void setMakerAssemblesRoundsAndSubmitsTheSet() throws Exception {
        SetMakerPanel m = (SetMakerPanel) cp.smp;
        ui(() -> {
            cp.tabPane.setSelectedComponent(m);
            // Two serial numbers, one per line, listed together by getBySerNbr.
            m.drp.taLstSerNbr.setText("AA.Een00001\nAA.Gen00001");
            m.drp.getBySerNbr();
            m.drp.lstRnds.setSelectionInterval(0, 1);
            // Both selected rounds are moved into the assembly tab.
            m.drp.butMoveRndsToToAsmbTab.doClick();
            return null;
        });
        String[] asm = ui(() -> m.sap.rdp.getAllLines());
        assertEquals(2, asm.length);
        // Display lines are fixed-width columns: serial, then the numeric fields and the title.
        assertTrue(asm[1], asm[1].startsWith("Rnd  AA.Gen00001 1    3     100  0    Capital of France"));
        String fileName = "Quiz" + System.nanoTime();
        String sn = ui(() -> {
            // Selecting the Submit Set tab is what initialises it, so it comes before its fields
            // are filled.
            m.tabpanMain.setSelectedComponent(m.sms); // inits the Submit Set tab
            m.sms.tfICode.setText("TST1");
            m.sms.pwfPassWord.setText("test1");
            m.sms.butRegGM.doClick(); // the Game Room tree of TST1: Test/Quizzes
            m.sms.jtGM.expandRow(1);
            // Row 1 is expanded first so that row 2, its child, exists to be selected.
            m.sms.jtGM.setSelectionRow(2);
            m.sms.tfSetFileName.setText(fileName);
            m.sms.codePan[0].setText("Sc/An");
            m.sms.butSubmit.doClick();
            return m.sms.justSubmittedSetSerNbr;
        });
        // The returned serial has the iCode, an underscore and four digits.
        assertTrue(sn, sn.matches("TST1_\\d{4}"));
        // iCode,pw,point adjustment,path,short set,stats,codes,…,rounds
        String set = logged("SubmitSetToServer", fileName);
        // Empty point adjustment, folder Quizzes/, and a short set of 2 rounds.
        assertTrue(set, set.startsWith("TST1,test1,,Quizzes/,Set;2;"));
        // Each round goes to the log as a semicolon-separated record in the same order of fields
        // as its display line.
        assertTrue(set, set.contains(",Rnd;AA.Een00001;1;3;100;0;Odd One Out;")
                && set.contains(",Rnd;AA.Gen00001;1;3;100;0;Capital of France;"));
    }

    @Test
    public void setMakerInsertsAPageOfTheGameMastersWebPages() throws Exception {
        SetMakerPanel m = (SetMakerPanel) cp.smp;
        WebPageInsertionPanel w = m.sap.webPageInsertionPanel;
        String[] asm = ui(() -> {
            cp.tabPane.setSelectedComponent(m);
            m.drp.taLstSerNbr.setText("AA.Een00001");
            m.drp.getBySerNbr();
            m.drp.lstRnds.setSelectionInterval(0, 0);
            m.drp.butMoveRndsToToAsmbTab.doClick(); // the set being made
            w.tfICode.setText("TST1");
            w.butGetWebPageLists.doClick();
            // A second click is needed before the page trees below can be searched.
            w.butGetWebPageLists.doClick(); // again: the tree of Sets/ByGM/Tester.Ann.TST1/WebPages/ (Lessons/ beside Lessons.html) and the public pages
            select(w.webPageTree[0].jTree, "Knots.html");
            w.butInsertWebPage.doClick();
            w.tpMain.setSelectedIndex(1);
            select(w.webPageTree[1].jTree, "Lions.htm");
            w.butInsertWebPage.doClick();
            return m.sap.rdp.getAllLines();
        });
        // Two tabs, the game master's pages first and the public pages second.
        assertEquals("Tester.Ann.TST1/WebPages PublicWebPages 2", ui(() -> w.tpMain.getTitleAt(0) + " " + w.tpMain.getTitleAt(1) + " " + w.tpMain.getTabCount()));
        assertEquals(3, asm.length);
        // A line for the game master's page, naming its path inside the WebPages folder.
        assertTrue(asm[1], asm[1].trim().matches("WPg .* Knots\\.html +Tester\\.Ann\\.TST1/WebPages/Lessons/Knots\\.html"));
        // The public page's line uses AA| as the prefix of its path.
        assertTrue(asm[2], asm[2].trim().matches("WPg .* Lions\\.htm +AA\\|/Animals/Lions\\.htm"));
        // The public tab is still selected, so its page is the one viewed.
        ui(() -> { w.butViewWebPage.doClick(); return null; }); // the public page, viewed
        // The page loads on its own, so the test waits for the editor pane's URL to end with the
        // public page's path.
        waitFor(() -> String.valueOf(cp.ip.jepWebPages.getPage()).endsWith("/DataBase/A65AA65A/WebPages/Animals/Lions.htm"));
        ui(() -> { w.tpMain.setSelectedIndex(0); w.butViewWebPage.doClick(); return null; }); // the game master's page, loaded after the first
        // The URL changes only after the second page loads, so waiting on its ending shows the
        // first load did not stay.
        waitFor(() -> String.valueOf(cp.ip.jepWebPages.getPage()).endsWith("/Sets/ByGM/Tester.Ann.TST1/WebPages/Lessons/Knots.html"));
        // The list and assembly tabs are emptied so the next insertion starts a new set.
        ui(() -> { m.drp.slm.clear(); m.sap.rdp.delAllTabPanels(); return null; }); // as the other set maker tests find them
        String[] first = ui(() -> { // the page as the first line of a new set: a tab is made for it
            // Knots.html is still selected in the tree, so it is what gets inserted.
            w.butInsertWebPage.doClick();
            String[] ss = m.sap.rdp.getAllLines();
            m.sap.rdp.delAllTabPanels();
            return ss;
        });
        // With no tabs left the insertion makes one, so the page is the only line.
        assertTrue(first[0], first.length == 1 && first[0].contains("Tester.Ann.TST1/WebPages/Lessons/Knots.html"));
    }

    @Test
    public void setMakerMovesExaminesAndPlaysTheAssembledRounds() throws Exception {
        SetMakerPanel m = (SetMakerPanel) cp.smp;
        RoundDisplayPanel r = m.sap.rdp;
        ui(() -> {
            cp.tabPane.setSelectedComponent(m);
            m.drp.taLstSerNbr.setText("AA.Gen00001\nAA.Een00001\nAA.Ken00001");
            m.drp.getBySerNbr();
            m.drp.lstRnds.setSelectionInterval(0, 2);
            m.drp.butMoveRndsToToAsmbTab.doClick();
            ((RoundDisplayPanel.CombinedPanel) r.tpMain.getSelectedComponent()).lstRnds.setSelectedIndex(1);
            // Index 1 moves down one place and swaps with index 2.
            r.butMoveDown.doClick();
            return null;
        });
        // Gen, Een, Ken were moved in; Een, at index 1, moved down gives Gen, Ken, Een.
        assertEquals("[AA.Gen00001, AA.Ken00001, AA.Een00001]", java.util.Arrays.toString(serNbrs(r.getAllLines())));
        // The selection follows the moved line to index 2.
        assertEquals(2, ui(() -> r.getSelectedLineNbrs()[0]).intValue());
        ui(() -> { ((RoundDisplayPanel.CombinedPanel) r.tpMain.getSelectedComponent()).lstRnds.setSelectedIndex(0); r.butExamSelRnds.doClick(); return null; });
        // Examine switches to the examine tab and lists the selected round's record, which begins
        // with its serial.
        assertTrue(ui(() -> m.tabpanMain.getSelectedComponent() == m.rxp && ((String) m.rxp.slmRounds.getElementAt(0)).startsWith("AA.Gen00001,")));
        assertEquals("No line has been selected.", ui(() -> { // the Examine tab's MoveSelRndToAssmbPan with no line selected
            m.rxp.lstRounds.clearSelection();
            m.rxp.butMoveToModPan.doClick();
            // With nothing selected the button shows a message instead of moving a line.
            return ((javax.swing.JTextArea) field(cp.cyletixDialog, "taMain")).getText();
        }));
        ui(() -> { m.rxp.lstRounds.setSelectedIndex(0); return null; });
        // Returns the Game running before the click, so waitForRound can require a new one.
        Game before = ui(() -> { Game g = cp.gp.theGame; m.rxp.butPlayRound.doClick(); return g; }); // the Examine tab's Play Selection
        waitForRound(before, "AA.Gen00001");
        Set examined = ui(() -> { cp.pp.addPointsToPlayer(0, 30); return cp.gp.theSetInPlay; });
        Game examinedGame = ui(() -> { Game g = cp.gp.theGame; m.sap.homePanel.butPlayThisSet.doClick(); return g; }); // Submit Set not yet opened: setMakerAssemblesRoundsAndSubmitsTheSet runs after this
        // Playing the assembled set first logs the set the examined round was played in and sets
        // the first player's score back to 0.
        assertTrue(ui(() -> examined.logHasBeenSentToServer && cp.pp.totalScore[0] == 0));
        for (String sn : new String[] {"AA.Gen00001", "AA.Ken00001", "AA.Een00001"}) {
            // Only the first round must differ from examinedGame; later rounds pass null and match
            // by serial alone.
            waitForRound(sn.equals("AA.Gen00001") ? examinedGame : null, sn);
            ui(() -> { while (!cp.gp.theGame.roundOver) cp.gp.theGame.stopThePlay(true); cp.gp.loadNextRound(); return null; });
        }
        // The assembled set has no serial number, and its play ends with the set maker tab
        // selected.
        waitFor(() -> cp.tabPane.getSelectedComponent() == m && cp.gp.theSetInPlay.setSerNbr == null); // a test set ends in the set maker
        // Empties the round list and the assembly tabs for the tests after this one.
        ui(() -> { m.drp.slm.clear(); r.delAllTabPanels(); return null; }); // as the other set maker test finds them
    }

    @Test
    public void setMakerTabsKeepTheirRoundsAfterDelSelTabPanel() throws Exception {
        SetMakerPanel m = (SetMakerPanel) cp.smp;
        RoundDisplayPanel r = m.sap.rdp;
        String tabs = ui(() -> {
            cp.tabPane.setSelectedComponent(m);
            m.drp.taLstSerNbr.setText("AA.Een00001\nAA.Gen00001\nAA.Ken00001");
            m.drp.getBySerNbr();
            int[][] rnds = {{0}, {1}, {0, 2}}; // tab A: Een, B: Gen, C: Een and Ken
            for (int t = 0; t < 3; t++) {
                m.drp.lstRnds.setSelectedIndices(rnds[t]);
                // The combo index picks tab A, B or C for the rounds moved in this pass.
                m.drp.comboxForAssmbTabLtr.setSelectedIndex(t);
                m.drp.butMoveRndsToToAsmbTab.doClick();
            }
            r.tpMain.setSelectedIndex(0);
            r.butDelSelTabPanel.doClick(); // B and C become A and B
            r.tpMain.setSelectedIndex(1);
            ((RoundDisplayPanel.CombinedPanel) r.tpMain.getSelectedComponent()).lstRnds.setSelectedIndex(1);
            r.tfPts.setText("70");
            // The 70 points replace Ken's 100 on the line selected in tab B.
            r.butAdjustPts.doClick(); // on the Ken line of tab B
            m.sms.butSuggestDescriptionAndFileName.doClick(); // from round one of the selected tab
            StringBuilder b = new StringBuilder(m.sms.tfSetFileName.getText());
            for (int t = 0; t < r.getTabCount(); t++) {
                b.append(" | ").append(r.tpMain.getTitleAt(t)).append(':');
                for (Object l : ((RoundDisplayPanel.CombinedPanel) r.tpMain.getComponentAt(t)).slm.getItems()) {
                    // Each display line is turned into CSV; item 1 is the serial and item 4 the
                    // points.
                    CSVLine csv = com.cyletix.common.EC.convertFmDisplayToCSV((String) l, com.cyletix.common.EC.fldlength);
                    b.append(' ').append(csv.item[1]).append('=').append(csv.item[4]);
                }
            }
            // Empties the list, resets the combo to tab A and drops the tabs, so later tests find
            // the set maker empty.
            m.drp.slm.clear();
            m.drp.comboxForAssmbTabLtr.setSelectedIndex(0);
            r.delAllTabPanels();
            return b.toString();
        });
        // The suggested file name is round one of tab B, Een, whose text it shows; tab A now holds
        // Gen, and only Ken's points changed.
        assertEquals("Click the one that is not like the others in each row. | A: AA.Gen00001=100 | B: AA.Een00001=100 AA.Ken00001=70", tabs);
    }

    @Test
    public void setMakerMakesAGameRoomFolderAtTheSelectedLocation() throws Exception {
        Path tree = Path.of("stubs/server/data/Sets/ByGM/Tester.Ann.TST1/tree.txt");
        // The tree file is read before the test and written back in the finally block, so the new
        // folder stays out of later runs.
        byte[] before = Files.readAllBytes(tree);
        SetMakerPanel m = (SetMakerPanel) cp.smp;
        try {
            String shown = ui(() -> {
                cp.tabPane.setSelectedComponent(m);
                m.tabpanMain.setSelectedComponent(m.sms);
                m.sms.tfICode.setText("TST1");
                m.sms.pwfPassWord.setText("test1");
                m.sms.butRegGM.doClick();
                // The folder is selected by its label so the new subfolder is made under it.
                select(m.sms.jtGM, "Quizzes");
                m.sms.tfSubDir.setText("World Capitals");
                m.sms.butInsertSubDir.doClick(); // InsertGMSubDir, then the tree read again
                select(m.sms.jtGM, "World_Capitals");
                return ((javax.swing.JTextArea) field(cp.cyletixDialog, "taMain")).getText() + " | " + m.sms.tfPath.getText();
            });
            // The space in the folder name is replaced by an underscore, both in the message and
            // in the path field.
            assertEquals("New SubDirectory created at: /Quizzes/World_Capitals | Quizzes/World_Capitals/", shown);
        } finally {
            Files.write(tree, before);
        }
    }

    @Test
    public void setMakerTakesASubSetsRWUsAndADetailedSetsRoundsIntoNewTabs() throws Exception {
        SetMakerPanel m = (SetMakerPanel) cp.smp;
        DownloadSetPanel s = m.dsp;
        RoundSortingPanel r = m.rsp;
        String rwus = ui(() -> {
            cp.tabPane.setSelectedComponent(m);
            m.tabpanMain.setSelectedComponent(s); // inits the DL Sets tab
            m.sap.rdp.delAllTabPanels();
            s.taLstSerNbr.setText("TST1_0001");
            s.getBySerNbr(); // its line selected
            s.butMoveSetsToAssmbTab.doClick();
            m.sap.homePanel.butShowStats.doClick();
            // getRWUs is read after Show Stats, which fills the calculation panel.
            return m.sap.calcPanel.getRWUs();
        });
        // The subset line moved whole into the assembly carries its RWUs from Sets.csv.
        assertTrue(rwus, rwus.contains(" aTST1_10")); // the subset's RWUs (Sets.csv)
        rwus = ui(() -> { // one of its two rounds, in random order: half its RWUs
            m.sap.rdp.comPan[0].lstRnds.setSelectedIndex(0);
            m.sap.subSetSettingPanel.zonePanelSubSet.tfZone[0].setText("1");
            m.sap.subSetSettingPanel.comboxHowRndsAreSelected.setSelectedIndex(2);
            m.sap.butModifySelSet.doClick();
            m.sap.homePanel.butShowStats.doClick();
            return m.sap.calcPanel.getRWUs();
        });
        // One of the subset's two rounds halves its RWUs: 10 becomes 5.
        assertTrue(rwus, rwus.contains(" aTST1_5 "));
        String[] moved = ui(() -> { // Detail Set, its two rounds in the Rounds tab, each Move Rnds to a new tab
            s.butGetDetailsForSelectedSet.doClick();
            DownloadSetPanel.SetDetailPanel d = (DownloadSetPanel.SetDetailPanel) s.tabpanRndsAndSettings.getSelectedComponent();
            d.setSelectedIndex(2);
            d.lstOfRndInSet.setSelectionInterval(0, 1);
            for (int i = 0; i < 2; i++) {
                // The index getNbrOfTabs is one past the last tab, which makes a new tab; two
                // passes give two new sort tabs.
                s.comboxMoveRndsToSortTab.setSelectedIndex(r.getNbrOfTabs());
                s.butMoveRndsToSortTab.doClick();
            }
            // The same one-past-the-end index adds a new assembly tab for the detailed set's
            // rounds.
            s.comboxMoveRndsToAssmbTab.setSelectedIndex(m.sap.getNbrOfTabs());
            s.butMoveRndsToToAsmbTab.doClick();
            return m.sap.rdp.getAllLines();
        });
        assertEquals("[AA.Een00001, AA.Gen00001]", java.util.Arrays.toString(serNbrs(moved)));
        String[] posted = ui(() -> { // PostSetsToAsmbRnds, SelectedRnds: the first round of one new Sort tab, the second of the other
            // n - 2 and n - 1 are the two sort tabs added above; every other tab's selection is
            // cleared first.
            int n = r.getNbrOfTabs();
            for (int i = 0; i < n; i++) r.rdp.comPan[i].lstRnds.clearSelection();
            r.rdp.comPan[n - 2].lstRnds.setSelectedIndex(0);
            r.rdp.comPan[n - 1].lstRnds.setSelectedIndex(1);
            r.rbSelectedRnds.setSelected(true);
            r.butAsmbRndsAndPostSet.doClick();
            // The posted set is read from the last assembly tab, which Post Set adds.
            String[] ss = m.sap.rdp.comPan[m.sap.getNbrOfTabs() - 1].getAllLinesForThisComPan();
            m.sap.rdp.delAllTabPanels();
            r.rdp.delAllTabPanels();
            return ss;
        });
        assertEquals("[AA.Een00001, AA.Gen00001]", java.util.Arrays.toString(serNbrs(posted)));
    }

    @Test
    public void setMakersSubmitAllNamesEachSetAfterTheMultipleSetNameAndPlaysTheFirst() throws Exception {
        SetMakerPanel m = (SetMakerPanel) cp.smp;
        // Lines logged for SubmitSetToServer; an empty list while the log file does not exist yet.
        Callable<List<String>> sent = () -> !Files.exists(LOG) ? List.of() : Files.readAllLines(LOG).stream().filter(l -> l.contains(" SubmitSetToServer ")).collect(Collectors.toList());
        int before = sent.call().size();
        String name = "Multi" + System.nanoTime();
        ui(() -> {
            cp.tabPane.setSelectedComponent(m);
            m.sap.rdp.delAllTabPanels();
            m.drp.taLstSerNbr.setText("AA.Een00001\nAA.Gen00001");
            m.drp.getBySerNbr();
            for (int i = 0; i < 2; i++) { // each round to a new Assemble tab
                // size - 1 - i takes the last listed round first and then the one before it, each
                // into a new tab.
                m.drp.lstRnds.setSelectedIndex(m.drp.slm.getSize() - 1 - i);
                m.drp.comboxForAssmbTabLtr.setSelectedIndex(m.sap.getNbrOfTabs());
                m.drp.butMoveRndsToToAsmbTab.doClick();
            }
            m.tabpanMain.setSelectedComponent(m.sms);
            m.sms.tfICode.setText("TST1");
            m.sms.pwfPassWord.setText("test1");
            m.sms.butRegGM.doClick();
            m.sms.jtGM.expandRow(1);
            m.sms.jtGM.setSelectionRow(2); // Quizzes
            m.sms.codePan[0].setText("Sc/An");
            m.sms.tfMultiSetFileName.setText(name);
            m.sms.butSubmitAll.doClick(); // numbering is on
            return null;
        });
        List<String> sets = sent.call().subList(before, sent.call().size());
        assertEquals(2, sets.size());
        // Numbering gives the sets the multiple-set name with _1 and _2, in submission order.
        for (int i = 0; i < 2; i++) assertTrue(sets.get(i), sets.get(i).contains(";Quizzes/;" + name + "_" + (i + 1)));
        // the stand-in numbers a submitted set after the sets and submissions it knows
        String first = String.format("TST1_%04d", Files.readAllLines(Path.of("stubs/server/data/Sets.csv")).size() + before + 1);
        Game game = ui(() -> cp.gp.theGame);
        // Playing the first submitted set puts its serial in Select Sets' serial field, which is
        // returned.
        String played = ui(() -> { m.sms.butPlayFirstOfSubmittedSets.doClick(); m.sap.rdp.delAllTabPanels(); m.drp.slm.clear(); return cp.dlsp.taLstSerNbr.getText(); });
        assertEquals(first, played);
        // The first submitted set holds AA.Gen00001, the round moved into the first new tab.
        waitForRound(game, "AA.Gen00001"); // the first set's round is in play
    }

    @Test
    public void helpShowsTheGameHelpPageOfTheRoundInPlay() throws Exception {
        Game before = ui(() -> cp.gp.theGame);
        ui(() -> { cp.startSet("TST1_0001"); return null; });
        waitForRound(before, "AA.Een00001");
        HelpPanel h = (HelpPanel) cp.hp;
        // populateflds fills the help tab as selecting it would.
        ui(() -> { cp.tabPane.setSelectedComponent(h); h.populateflds(); return null; }); // as shown
        // The page arrives after the call, so the test waits for its text.
        waitFor(() -> h.epInst.getText().contains("Game E: Odd One Out")); // Help/Games/E.html
        assertTrue(ui(() -> h.epExample.getText().contains("Example of Game E")));
        assertEquals("Game E Help/Example", ui(() -> h.tabpaneMain.getTitleAt(0)));
    }

    @Test
    public void referenceShowsTheGameHelpPageAgainAfterTheAnswers() throws Exception {
        Game before = ui(() -> cp.gp.theGame);
        ui(() -> { cp.startSet("TST1_0001"); return null; });
        waitForRound(before, "AA.Een00001");
        RefPanel r = (RefPanel) tab("Reference");
        ui(() -> { cp.tabPane.setSelectedComponent(r); return null; }); // shown: the help page of game E
        waitFor(() -> r.tpInfo.getText().contains("Game E: Odd One Out"));
        // The answers replace the help text, so it must be gone after Show Answers.
        assertFalse(ui(() -> { r.butShowAnswers.doClick(); return r.tpInfo.getText().contains("Game E: Odd One Out"); }));
        ui(() -> { r.butGameHelp.doClick(); return null; }); // Help For Game E
        waitFor(() -> r.tpInfo.getText().contains("Game E: Odd One Out"));
    }

    @Test
    public void reviewRoundsShowsThePlaysOfARound() throws Exception {
        playSet();
        ExamineRoundTabPanel a = (ExamineRoundTabPanel) cp.ertp;
        // The round's play is logged after the set ends, so the review waits until it is in the
        // log.
        waitFor(() -> !logged("LogRoundCompletion", "AA.Gen00001,").isEmpty());
        ExamineRndPanel p = ui(() -> {
            cp.tabPane.setSelectedComponent(a);
            a.addDataTabPanel("AA.Gen00001");
            // pan[panCnt] is the panel added for AA.Gen00001.
            return (ExamineRndPanel) a.pan[a.panCnt];
        });
        assertEquals("AA.Gen00001", ui(() -> a.tabpanMain.getTitleAt(a.tabpanMain.getSelectedIndex())));
        // a row for each logged play: its time stamp, then # Players in column 3
        List<String> rows = ui(() -> rows(p.table));
        // Every row starts with its time stamp, as dd/dd/dd dd:dd:dd.
        assertTrue(rows.toString(), rows.stream().allMatch(r -> r.matches("\\d\\d/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d\\|.*")));
        // At least one row has 2 in column 3, the number of players.
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.split("\\|")[3].equals("2")));
        // iCodes|Names|Gd|TmLim|Time|PtFac|Scores as Game.getRoundHistory logged them
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.matches(
                "[^|]+\\|[^|]*\\|0\\|2\\|\\*;\\*\\|Samuel;Paul;\\|16,15,\\|\\d+\\|\\d+\\|100\\|0,0(\\|.*)?")));
        // sorting on a column (TimeStamp, # Players, Time, Play 1, the last Play) puts every row in the order of that column
        for (int c : new int[] { 0, 3, 8, 11, p.table.getColumnCount() - 1 }) {
            // sortPointer holds the table's row indices in their sorted order.
            int[] sp = ui(() -> { p.sortOnColumn(c, 0); return p.sortPointer; });
            assertEquals(rows.size(), sp.length);
            for (int k = 1; k < sp.length; k++) {
                String x = rows.get(sp[k - 1]).split("\\|", -1)[c], y = rows.get(sp[k]).split("\\|", -1)[c];
                // Column 0 and columns past 10 are compared as text, the others as integers.
                assertTrue(x + " > " + y, c == 0 || c > 10 ? x.compareTo(y) <= 0 : Integer.parseInt(x) <= Integer.parseInt(y));
            }
        }
        // tab I's display of a row whose second play was logged without an entry
        RoundDataLineI i = new RoundDataLineI("01/02/03 10:00:00,AA.Ien00001,-,-,-,1,*,Sam,16,0,0,10,100,x,a5;3,a4");
        // The removal order read from the row's second play, 3 then 0.
        assertEquals("[3, 0]", java.util.Arrays.toString(i.getPanelRemovalSequence()));
        String guessed = new RoundDataLineI("01/02/03 10:00:00,AA.Ien00001,-,-,-,1,*,Sam,16,0,0,10,100,x,a5;AB.,a4;3-Rome").detailDataLn();
        // The second play's entry contains a guess, which the detail counts as one.
        assertTrue(guessed, guessed.contains("#Guesses:\t\t1\n"));
        RoundDataLine d = new RoundDataLine("01/02/03 10:00:00,AA.Aen00001,-,-,-,1,*,Sam,16,0,0,10,100,x,a5;3,a4,a6;7");
        // Two plays in one group, each with its own time: 5 and 6.
        assertEquals("each play with its own time", "[5, 6]", java.util.Arrays.toString(d.playTime[0]));
    }

    @Test
    public void reviewRoundsReviewsThePlaysOfAMatchRound() throws Exception {
        // The round's record in Rounds.csv, found by its line beginning with an empty field and
        // the serial.
        String rec = Files.readAllLines(Path.of("stubs/server/data/Rounds.csv"), StandardCharsets.UTF_8).stream()
                .filter(l -> l.startsWith(",AA.Men00001,")).findFirst().get();
        // Counts logged completions of AA.Men00001, so the wait below can see one more.
        Callable<Long> plays = () -> Files.readAllLines(LOG, StandardCharsets.UTF_8).stream()
                .filter(l -> l.contains(" LogRoundCompletion AA.Men00001,")).count();
        long before = plays.call();
        // Plays the record straight from the author tools and ends its play by time-outs.
        ui(() -> { cp.gp.playRoundFromAuthorTools(rec); while (!cp.gp.theGame.roundOver) cp.gp.theGame.stopThePlay(true); return null; });
        waitFor(() -> plays.call() > before);
        ExamineRoundTabPanel a = (ExamineRoundTabPanel) cp.ertp;
        ExaminePlayTabPanel e = (ExaminePlayTabPanel) cp.eptp;
        ExamineRndPanel p = ui(() -> { a.addDataTabPanel("AA.Men00001"); return (ExamineRndPanel) a.pan[a.panCnt]; });
        // the last row is the round just played; Review Plays lists its two players in the Review Plays tab
        ui(() -> { p.table.setRowSelectionInterval(p.rdl.length - 1, p.rdl.length - 1); p.butReviewPlayers.doClick(); return null; });
        assertEquals(e, ui(() -> cp.tabPane.getSelectedComponent()));
        // Both players of the play are listed on the new panel.
        assertEquals(2, (int) ui(() -> ((ExaminePlayPanelM) e.pan[e.panCnt]).slmDataLns.getSize()));
        String rpt = ui(() -> { // its summary: each player timed out on every play and made no match
            cp.tabPane.setSelectedComponent(a);
            p.butGetSummaryRpt.doClick();
            return ((DisplayPanelTA) p.tabpanBottom.getSelectedComponent()).taMain.getText();
        });
        // Samuel with grade 16, and 0 and 0 in the #Right and #Wrong columns.
        assertTrue(rpt, rpt.matches("(?s).*\tSamuel\t16\t\\d+\t\\d+\t0\t0\t\\d+\t.*")); // #Right, #Wrong
    }

    @Test
    public void reviewSetsShowsTheLoggedPlaysOfTheSet() throws Exception {
        playSet();
        ExamineSetTabPanel b = (ExamineSetTabPanel) cp.estp;
        ExamineSetPanel p = ui(() -> {
            cp.tabPane.setSelectedComponent(b);
            b.addDataTabPanel("TST1_0001");
            return (ExamineSetPanel) b.pan[b.panCnt];
        });
        // Time Stamp|Player_SerNbr|Grade|Time|Score|Rnd_1|Rnd_2|Det|Sum: a row for the set just played
        List<String> rows = ui(() -> rows(p.table));
        // A row with both players, grades 16 and 15, zero times and scores, the set's two rounds,
        // Y and 0.
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.matches(
                "[^|]+\\|-\\*;\\*\\|16;15;\\|0;0;\\|0;0;\\|AA\\.Een00001\\|.*\\|AA\\.Gen00001\\|.*\\|Y\\|0")));
        // that row details its players; its round AA.Gen00001 (type G) opens in tab A
        int last = rows.size() - 1;
        // Selecting the last row shows its details, which name Samuel.
        assertTrue(ui(() -> { p.table.setRowSelectionInterval(last, last); return p.taMain.getText(); }).contains("Samuel"));
        ExamineRoundTabPanel a = (ExamineRoundTabPanel) cp.ertp;
        // Item 2 in the rounds combo is AA.Gen00001; selecting it adds a table of that round in
        // Review Rounds.
        List<String> rnd = ui(() -> { p.comboxRnds.setSelectedIndex(2); return rows(((ExamineRndPanel) a.pan[a.panCnt]).table); });
        // The first row of that table shows both players and their grades.
        assertTrue(rnd.toString(), rnd.get(0).contains("|2|-*;*|Samuel;Paul;|16,15,|"));
        // SelectTabs' Set Review tables the same logged plays and lists the set's rounds
        ReviewSetHistoryPanel h = ui(() -> { cp.addReviewSetHistoryPanel(); cp.rshp.tfSerNbr.setText("TST1_0001"); cp.rshp.butGetData.doClick(); return cp.rshp; });
        // The history panel's table has as many rows as Review Sets and lists the same round at
        // item 2.
        assertEquals(rows.size() + " AA.Gen00001", ui(() -> h.table.getRowCount() + " " + h.comboxRnds.getItemAt(2)));
    }

    @Test
    public void feedbackIsLogged() throws Exception {
        FeedbackPanel f = (FeedbackPanel) cp.fp;
        String comment = "Works " + System.nanoTime();
        ui(() -> {
            cp.tabPane.setSelectedComponent(f);
            f.tabpanMain.setSelectedComponent(f.panOther);
            f.taComment.setText(comment);
            f.butSubmit.doClick();
            return null;
        });
        // The logged feedback starts with its report type, then the comment.
        assertTrue(logged("LogFeedback", comment).startsWith("FeedbackReport|"));
    }

    @Test
    public void instructionPageIsSavedForAGameMaster() throws Exception {
        InstructionCreationPanel w = (InstructionCreationPanel) cp.icp;
        String title = "Lesson " + System.nanoTime();
        ui(() -> {
            // The stand-in starts in openPlay, whose Register tab has no iCode fields; these are a
            // Game Master's, as the Register tab has them otherwise.
            cp.regPan.tfiCode = new JTextField[] { new JTextField("TST1") };
            cp.regPan.pwfPW = new JPasswordField[] { new JPasswordField("test1") };
            // Selecting the tab initialises it, which checks the fields set above.
            cp.tabPane.setSelectedComponent(w); // inits the tab: IsValidGM
            return null;
        });
        // The save button shows only for a valid game master.
        assertTrue(ui(() -> w.hasBeenInited() && w.butSaveFile.isVisible()));
        ui(() -> {
            w.tfTitle.setText(title);
            w.txtpanMain.setText("Read each row first.");
            w.tfFileName.setText("LessonA");
            w.butSaveFile.doClick();
            return null;
        });
        // iCode, password, file name, title and text, separated by bars.
        assertEquals("TST1|test1|LessonA|" + title + "|Read each row first.",
                logged("SaveInstructionFileToServer", title));
    }

    @Test
    public void everyConfiguredLetterIsATabButTheAppendedI() throws Exception {
        List<String> titles = ui(() -> {
            List<String> t = new java.util.ArrayList<>();
            for (int i = 0; i < cp.tabPane.getTabCount(); i++) t.add(cp.tabPane.getTitleAt(i));
            return t;
        });
        // The first twenty titles in configured order; later tabs, such as the hidden one
        // appended, are not checked.
        assertEquals(List.of("Register", "Score Card", "Game", "Select Rounds", "Select Sets", "Create Set", "Help",
                "Review Rounds", "Review Sets", "Review Plays", "Feed Back", "Make Web Page", "Test", "Input Parameters",
                "Examine Results", "Maplewood", "Experiment", "AuthorTools", "DiagnosticPanel", "RndExmPanel"), titles.subList(0, 20));
        // The appended 'I' tab's title is not among the titles.
        assertFalse(titles.contains("Instructions"));
        assertEquals("'%' is the tab of the author tools X works on", cp.at, tab("AuthorTools"));
        // lastIndexOf 17 means no later tab has the title AuthorTools.
        assertEquals(17, titles.lastIndexOf("AuthorTools"));
    }

    @Test
    public void examineResultsShowsTheResultsOfARound() throws Exception {
        ExamineResultsPanel l = (ExamineResultsPanel) tab("Examine Results");
        String results = ui(() -> {
            cp.tabPane.setSelectedComponent(l);
            l.tfRndSerNbr.setText("AA.Aen00001"); // type A: the players must be registered (cp.pp)
            l.butDisplayRounds.doClick();
            return l.taResults.getText();
        });
        // The heading of the results for type A.
        assertTrue(results, results.startsWith("Group    Color      Count     Avg Score"));
        playSet(30);
        waitFor(() -> !logged("LogRoundCompletion", "AA.Gen00001,").isEmpty());
        String gen = ui(() -> {
            l.tfRndSerNbr.setText("AA.Gen00001");
            l.butDisplayRounds.doClick();
            return l.taResults.getText();
        });
        // Samuel (grade 16) and Paul (15) in the group of grades 13 to 16: its count and average points
        assertTrue(gen, gen.matches("(?s).*\n13,14,15,16, +\\[[^]]+\\] +\\d+ +\\d+\n"));
    }

    @Test
    public void scoreCardMakesABarChartOfTheSet() throws Exception {
        playSet(30); // Samuel's total of 60 tops the chart's scale (getBarCharts divides by zero at a top of 1)
        com.cyletix.common.GraphPanel g = ui(() -> cp.sc.graphPanel);
        javax.swing.JTabbedPane tabs = (javax.swing.JTabbedPane) field(g, "tabpanMain");
        // The report text shows only after the set's data arrive, so the test waits for it.
        waitFor(() -> ((javax.swing.JEditorPane) field(tabs.getSelectedComponent(), "epMain")).getText().contains("TST1_0001: "));
        ui(() -> { ((javax.swing.JButton) field(g, "butGetBarCharts")).doClick(); return null; });
        // Bar Charts adds and selects a bar chart tab.
        assertTrue(ui(() -> tabs.getSelectedComponent() instanceof com.cyletix.common.GraphPanel.BarChart));
    }

    @Test
    public void maplewoodTablesTheUnits() throws Exception {
        SCMain u = (SCMain) tab("Maplewood");
        // The Table tab is added later, so the test waits for it.
        waitFor(() -> u.tpMain.indexOfTab("Table") >= 0);
        ShelterCreekTable t = ui(() -> (ShelterCreekTable) u.tpMain.getComponentAt(u.tpMain.indexOfTab("Table")));
        assertTrue(u.sale.unitTotal > 0);
        // One table row per unit.
        assertEquals(u.sale.unitTotal, (int) ui(() -> t.tblMain.getModel().getRowCount()));
    }

    @Test
    public void experimentGetsAnImage() throws Exception {
        ExperimentPanel e = (ExperimentPanel) tab("Experiment");
        // Get Image adds exactly one component to the panel.
        assertEquals(1, (int) ui(() -> { e.butGetImage.doClick(); return e.panMain.getComponentCount(); }));
    }

    @Test
    public void testRunsItsScriptOnTheRound() throws Exception {
        TestPanel t = (TestPanel) tab("Test");
        String out = ui(() -> {
            t.slmScript.addElement("Rnd,AA.Gen00001,1,3,100,0,Capital of France");
            t.slmScript.addElement("Rnd,AA.Aen00001,1,9,100,0,Which is the Main Sail?");
            for (char c : "GBA".toCharArray()) { // played without time outs
                // Game test tabs are indexed by letter minus 'A' (G is 6); one is made only when
                // missing.
                if (t.gameTestTabs[c - 'A'] == null) t.gameTestTabs[c - 'A'] = c == 'G' ? new GameTestG(t) : c == 'B' ? new GameTestB(t) : new GameTestA(t);
                t.gameTestTabs[c - 'A'].rbNoTimesOuts.setSelected(true);
            }
            cp.regPan.tfName[1].setText(""); // Paul's name cleared: B is played by Samuel alone
            // AAAen99999 has no dot, so no game test matches it; each PlayerNbr line sets the
            // players of the round before it.
            for (String line : new String[] { "Rnd,AAAen99999,1,10,100,0,No dot", "PlayerNbr=,1", "Rnd,AA.Ben00001,1,11,100,0,Composers", "PlayerNbr=,2" }) t.slmScript.addElement(line);
            t.butRunScript.doClick();
            return t.taOutput.getText();
        });
        // The output finishes a round's test, reports the serial without a game test, and ends the
        // script.
        assertTrue(out, out.contains("Finished the test of Round:") && out.contains("No game test for AAAen99999") && out.endsWith("End of Script Reached\n"));
        assertEquals("AA.Ben00001", ui(() -> cp.gp.theGame.round.sn));
        // G and A were played by both players, one hit each; B by Samuel alone.
        assertEquals(2, (int) ui(() -> t.gameTestTabs['G' - 'A'].hitCnt)); // a hit for each player's play
        assertEquals(2, (int) ui(() -> t.gameTestTabs['A' - 'A'].hitCnt));
        assertEquals("one player, one play", 1, (int) ui(() -> t.gameTestTabs['B' - 'A'].hitCnt));
        // The chosen time, index 3 of the combo, goes into the sixth field of the selected line.
        assertEquals("Rnd,AA.Gen00001,1,3,100,3,Capital of France", ui(() -> { // Set Time on the G line
            t.lstScript.setSelectedIndex(0); t.comboxTimes.setSelectedIndex(3); t.butSetTime.doClick(); return t.slmScript.get(0); }));
    }

    @Test
    public void testChecksTheScriptsRoundsAndNamesThoseNotOnTheServer() throws Exception {
        TestPanel t = (TestPanel) tab("Test");
        String out = ui(() -> {
            t.slmScript.clear();
            // One round on the server and one that is not.
            for (String line : new String[] { "Rnd,AA.Gen00001,1,3,100,0,Capital of France", "Rnd,AA.Aen99999,1,10,100,0,Missing" }) t.slmScript.addElement(line);
            t.clearOutput();
            t.butCheckRes.doClick();
            t.slmScript.clear();
            return t.taOutput.getText();
        });
        // Only the missing round is named in the output.
        assertTrue(out, out.endsWith("The following Rounds did not load properly: AA.Aen99999,\n"));
    }

    @Test
    public void testScriptPlaysEachRoundToALoggedResult() throws Exception { // two players, a pause and a replay of the last round
        TestPanel t = (TestPanel) tab("Test");
        // Log counts before the run, so the waits below can look for the new lines.
        int g = RoundTripAGTest.logged("AA.Gen00001").size(), b = RoundTripAGTest.logged("AA.Ben00001").size();
        String out = ui(() -> {
            cp.tabPane.setSelectedComponent(t);
            t.slmScript.clear();
            for (String line : new String[] { "PlayerNbr=,2", "Rnd,AA.Gen00001,1,3,100,0,Capital of France", "Pause - ", "Rnd,AA.Ben00001,1,11,100,0,Composers", "Last Rnd Replay-,1", "Pause - " })
                t.slmScript.addElement(line);
            t.clearOutput();
            t.butRunScript.doClick();
            t.lstScript.setSelectedIndex(2);
            t.butDeleteScriptLine.doClick(); // the first pause line only
            return t.taOutput.getText();
        });
        // split with -1 keeps every piece: 4 pieces means three TestOver, for G, B and B's replay.
        assertTrue(out, out.endsWith("End of Script Reached\n") && out.split("TestOver", -1).length == 4); // G, B and B replayed
        // G is logged once, B twice: once for its play and once for the replay.
        waitFor(() -> RoundTripAGTest.logged("AA.Gen00001").size() == g + 1 && RoundTripAGTest.logged("AA.Ben00001").size() == b + 2);
        // The first new G line holds both players.
        assertTrue(RoundTripAGTest.logged("AA.Gen00001").get(g).contains(",Samuel;Paul;,"));
        // Only the first Pause line was deleted; the list is emptied afterwards for later tests.
        assertEquals("[PlayerNbr=,2, Rnd,AA.Gen00001,1,3,100,0,Capital of France, Rnd,AA.Ben00001,1,11,100,0,Composers, Last Rnd Replay-,1, Pause - ]",
                ui(() -> { String s = java.util.Arrays.toString(t.slmScript.getItems()); t.slmScript.clear(); return s; }));
    }

    @Test
    public void selectingATreesRootReloadsIt() throws Exception {
        DownloadRndPanel k = (DownloadRndPanel) cp.dlrp;
        DownloadSetPanel s = cp.dlsp;
        int[] n = ui(() -> {
            cp.tabPane.setSelectedComponent(k); // inits the tabs' trees
            cp.tabPane.setSelectedComponent(s);
            // Both trees are emptied, then row 0, the root, is selected in each, which must fill
            // them again.
            k.sTreeModelRnds[4].setItems(new String[0]); // KeyWord
            s.strngTreeModel[5].setItems(new String[0]); // ByDate
            k.jTree[4].setSelectionRow(0);
            s.jTree[5].setSelectionRow(0);
            // Child counts of each root after the reload; both must be above zero.
            return new int[] { k.sTreeModelRnds[4].getChildCount(k.sTreeModelRnds[4].getRoot()),
                    s.strngTreeModel[5].getChildCount(s.strngTreeModel[5].getRoot()) };
        });
        assertTrue(n[0] + "," + n[1], n[0] > 0 && n[1] > 0);
    }

    @Test
    public void roundExaminationReviewsARoundOfTheAuthorToolsList() throws Exception {
        String rec = Files.readAllLines(Path.of("stubs/server/data/Rounds.csv"), StandardCharsets.UTF_8).stream()
                .filter(l -> l.startsWith(",AA.Gen00001,")).findFirst().get();
        com.cyletix.authortools.ReviewPanel x = (com.cyletix.authortools.ReviewPanel) tab("RndExmPanel");
        String shown = ui(() -> {
            ((com.cyletix.common.EDGStringListModel) field(cp.at, "slmSelRounds")).setItems(new String[] { rec });
            ((javax.swing.JList<?>) field(cp.at, "lstSelRnds")).setSelectedIndex(0);
            ((javax.swing.JButton) field(x, "butReview")).doClick();
            return ((javax.swing.JTextArea) field(x, "taSample")).getText();
        });
        assertTrue(shown, shown.contains("1-GameType-Serial#   = AA.Gen00001"));
    }

    @Test
    public void roundExaminationComparesAndSortsRoundsOfUnequalFields() throws Exception {
        String[] recs = Files.readAllLines(Path.of("stubs/server/data/Rounds.csv"), StandardCharsets.UTF_8).stream()
                .filter(l -> l.startsWith(",AA.Gen00001,") || l.startsWith(",AA.Een00001,")).toArray(String[]::new);
        com.cyletix.authortools.ReviewPanel x = (com.cyletix.authortools.ReviewPanel) tab("RndExmPanel");
        com.cyletix.common.EDGStringListModel slm = (com.cyletix.common.EDGStringListModel) field(cp.at, "slmSelRounds");
        String shown = ui(() -> {
            slm.setItems(new String[] { recs[1], recs[0] }); // G's 21 fields, then E's 24
            ((javax.swing.JList<?>) field(cp.at, "lstSelRnds")).setSelectionInterval(0, 1);
            ((javax.swing.JButton) field(x, "butCompare")).doClick();
            ((javax.swing.JComboBox<?>) field(x, "comboxSortBy")).setSelectedIndex(5); // ACS codes: empty in E
            ((javax.swing.JButton) field(x, "butSort")).doClick();
            return ((javax.swing.JTextArea) field(x, "taSample")).getText();
        });
        // The records have different numbers of fields; the sort shows E's field value last.
        assertTrue(shown, shown.contains("They have Unequal Number of Fields") && shown.endsWith("\n\nRose;Bus;Train\n\n"));
        // Sorting puts G before E, reversing the order they were set in.
        assertEquals(List.of(recs[0], recs[1]), ui(() -> List.of(slm.getItems())));
        // Listed by field 23, which only E has: E shows its value and G an empty one.
        assertEquals("AA.Een00001 =  Rose;Bus;Train\nAA.Gen00001=\n", ui(() -> { // listed by a field only E has
            ((javax.swing.JComboBox<?>) field(x, "comboxListBy")).setSelectedIndex(23);
            ((javax.swing.JButton) field(x, "butList")).doClick();
            return ((javax.swing.JTextArea) field(x, "taSample")).getText();
        }));
    }

    @Test
    public void reviewPlaysPicturesAnAPlayInWhichAPlayerMadeNoPick() throws Exception {
        ExaminePlayTabPanel e = (ExaminePlayTabPanel) cp.eptp;
        // logged as GameA logs a play of Ann's pick B in which Bob let the turn pass
        ExamineRndPanel p = reviewLastPlay("AA.Aen00001", "AA.Aen00001,-,-,-,2,*;*,Ann;Bob;,3;3;,0;0,0,36,100,A,a0;B,");
        // Type 1 is TYPE_INT_RGB; the extra pixel keeps both sizes above zero when the component
        // has no size yet.
        ui(() -> { DisplayPicA g = ((ExamineRndPanelA) p).pic; g.paint(new java.awt.image.BufferedImage(g.getWidth() + 1, g.getHeight() + 1, 1).getGraphics()); return null; }); // the line pictured on the round's G tab
        ExaminePlayPanelA x = (ExaminePlayPanelA) e.pan[e.panCnt];
        assertTrue(ui(() -> x.tabpanBottom.indexOfTab("G") >= 0)); // the picture's tab
        // Selecting the last line, Bob's, shows its details on the main tab.
        String t = ui(() -> { x.tabpanBottom.setSelectedComponent(x.spMain); x.lstDataLn.setSelectedIndex(x.lstDataLn.getModel().getSize() - 1); return x.taMain.getText(); });
        assertTrue(t, t.contains("Selection:\t")); // Bob's line is detailed
        ui(() -> { // and pictured, selected again on the G tab
            x.tabpanBottom.setSelectedIndex(x.tabpanBottom.indexOfTab("G"));
            // Clearing and selecting Bob's line again sets it anew while the G tab is shown, and
            // the picture is then drawn.
            int bob = x.lstDataLn.getSelectedIndex();
            x.lstDataLn.clearSelection();
            x.lstDataLn.setSelectedIndex(bob);
            x.pic.paint(new java.awt.image.BufferedImage(x.pic.getWidth() + 1, x.pic.getHeight() + 1, 1).getGraphics());
            return null;
        });
    }

    @Test
    public void reviewPlaysMapsAnLPlayInWhichAPlayerMadeNoGuessAndMakesTheMapBigger() throws Exception {
        ExaminePlayTabPanel e = (ExaminePlayTabPanel) cp.eptp;
        // logged as GameL logs a play of Ann's guess in which Bob made none; Review Rounds maps every logged play
        reviewLastPlay("AA.Len00001", "AA.Len00001,-,-,-,2,*;*,Ann;Bob;,3;3;,0;0,0,0,100,-,a8;200140,");
        ExaminePlayPanelL x = ui(() -> (ExaminePlayPanelL) e.pan[e.panCnt]);
        // Two players listed but one point on the map, since Bob made no guess.
        assertEquals("both players listed, Ann's guess mapped", "2 1", ui(() -> x.slmDataLns.getSize() + " " + x.pic.ptCnt));
        // The picture must still be inside the map panel after Bigger.
        assertEquals("Bigger: the map a quarter bigger, still shown", "400 true",
                ui(() -> { x.butIncreasePicSize.doClick(); return x.pic.getPreferredSize().width + " " + javax.swing.SwingUtilities.isDescendingFrom(x.pic, x.panPicMap); }));
    }

    @Test
    public void diagnosticsShowTheSetHistory() throws Exception {
        playSet(); // its history ends in empty fields
        DiagnosticPanel d = (DiagnosticPanel) cp.dp;
        String h = ui(() -> { cp.tabPane.setSelectedComponent(d); d.butGetSetHistory.doClick(); return d.taMain.getText(); });
        assertTrue(h, h.contains("SerNbr:          TST1_0001"));
        // Each field on its own line under its label, padded to the same column.
        assertTrue(h, h.contains("\niCodes:          -*;*\npNames:          Samuel;Paul;\n")); // each under its label
    }

    @Test
    public void diagnosticsListTheRoundsOfTheSetInPlayAndCompleteIt() throws Exception {
        // Counts logged plays of TST1_0001; zero while the log file does not exist yet.
        Callable<Long> sets = () -> !Files.exists(LOG) ? 0L : Files.readAllLines(LOG).stream().filter(l -> l.contains(" LogSetPlay TST1_0001,")).count();
        long before = sets.call();
        ui(() -> { cp.goToGamePanel(); cp.startSet("TST1_0001"); return null; });
        DiagnosticPanel d = (DiagnosticPanel) cp.dp;
        String r = ui(() -> { cp.tabPane.setSelectedComponent(d); d.butGetAllRoundsInSet.doClick(); return d.taMain.getText(); });
        assertTrue(r, r.contains("AA.Een00001") && r.contains("AA.Gen00001"));
        // Complete Set ends the set while it is in play.
        ui(() -> { d.butCompleteSet.doClick(); return null; });
        // The score card shows, and the log gets one more line for the set.
        waitFor(() -> cp.tabPane.getSelectedComponent() == cp.sc); // scored, logged and ended
        waitFor(() -> sets.call() == before + 1);
        DownloadRndPanel k = (DownloadRndPanel) cp.dlrp; // a round list, from Select Rounds' Play Selection
        String l = ui(() -> {
            k.taLstSerNbr.setText("AA.Gen00001");
            k.getBySerNbr();
            k.lstRnds.setSelectedIndex(0);
            // Playing a round selection makes that round the only one in play.
            k.butPlaySelection.doClick();
            cp.tabPane.setSelectedComponent(d);
            d.butGetAllRoundsInSet.doClick();
            return d.taMain.getText();
        });
        // Only AA.Gen00001 is listed now, not the first set's rounds.
        assertTrue(l, l.contains("SerNbr         : AA.Gen00001") && !l.contains("AA.Een00001"));
        String log = logged("LogSetPlay", ""); // the last set logged before Complete Set
        ui(() -> { d.butCompleteSet.doClick(); return null; });
        // Waits for a new LogSetPlay line, not only for one more.
        waitFor(() -> !logged("LogSetPlay", "").equals(log));
        // A set of a round list, with no set serial, is logged with '*' as its first field.
        assertTrue(logged("LogSetPlay", ""), logged("LogSetPlay", "").startsWith("*,"));
    }

    @Test
    public void inputParametersShowsTheProgramsParameters() throws Exception {
        InputParameterPanel q = (InputParameterPanel) tab("Input Parameters");
        // The parameters given at start are shown, one per line.
        assertTrue(ui(() -> q.taMain.getText()).contains("\nokToDisplayTabs=true\n"));
    }

    @Test
    public void scoreCardGraphSaysNoReportTabIsSelected() throws Exception {
        playSet();
        com.cyletix.common.GraphPanel g = cp.sc.graphPanel;
        Object dialog = field(g, "cyletixDialog");
        String body = ui(() -> {
            ((javax.swing.JTabbedPane) field(g, "tabpanMain")).setSelectedIndex(-1);
            ((javax.swing.JButton) field(g, "butGetBarCharts")).doClick();
            return ((javax.swing.JEditorPane) field(dialog, "epMain")).getText();
        });
        // The message is read from the graph's own dialog.
        assertTrue(body, body.contains("A Report Panel is not Selected."));
    }

    // ------------------------------------------------------------------------------------------

    private static java.awt.Component tab(String title) throws Exception {
        // indexOfTab gives -1 for an unknown title, and getComponentAt(-1) then throws.
        return ui(() -> cp.tabPane.getComponentAt(cp.tabPane.indexOfTab(title)));
    }

    private static List<String> rows(javax.swing.JTable table) {
        List<String> rows = new java.util.ArrayList<>();
        for (int r = 0; r < table.getRowCount(); r++) {
            StringBuilder b = new StringBuilder();
            // Cells are joined by '|', with nothing before column 0; a null cell becomes the text
            // "null".
            for (int c = 0; c < table.getColumnCount(); c++) b.append(c == 0 ? "" : "|").append(table.getValueAt(r, c));
            rows.add(b.toString());
        }
        return rows;
    }

    /** Selects the tree's node of this label, expanding the tree as it goes down. */
    private static void select(javax.swing.JTree t, String label) {
        // getRowCount grows as rows expand, so the loop reaches children of expanded nodes; if
        // several rows match, the last one stays selected.
        for (int r = 0; r < t.getRowCount(); r++) {
            t.expandRow(r);
            if (t.getPathForRow(r).getLastPathComponent().toString().trim().equals(label)) t.setSelectionRow(r);
        }
    }

    private static String[] serNbrs(String[] displayLines) {
        // The serial numbers of the lines, in the same order.
        return com.cyletix.common.EC.getSerNbrFmFormatedRnds(displayLines);
    }

    /** The data of the last line the stand-in logged for the command that holds the text ("" if none). */
    private static String logged(String command, String text) throws Exception {
        // The whole log is read on each call; the command must stand between spaces and the text
        // may be anywhere on the line.
        List<String> lines = Files.readAllLines(LOG, StandardCharsets.UTF_8).stream()
                .filter(l -> l.contains(" " + command + " ") && l.contains(text)).collect(Collectors.toList());
        // Limit 2 keeps the rest of the line whole even if the command name appears again in the
        // data.
        return lines.isEmpty() ? "" : lines.get(lines.size() - 1).split(" " + command + " ", 2)[1];
    }


    /** Review Rounds' tab of round sn once the stand-in has logged this play of it, its last play reviewed (Review Players). */
    private static ExamineRndPanel reviewLastPlay(String sn, String logged) throws Exception {
        ExamineRoundTabPanel a = (ExamineRoundTabPanel) cp.ertp;
        return ui(() -> {
            // The play is sent as a LogRoundCompletion request before the tab is added, so the
            // table includes it.
            com.cyletix.common.EC.getTextFromServer("LogRoundCompletion", logged);
            a.addDataTabPanel(sn);
            ExamineRndPanel p = (ExamineRndPanel) a.pan[a.panCnt];
            // The last row is the play just logged.
            p.table.setRowSelectionInterval(p.rdl.length - 1, p.rdl.length - 1);
            p.butReviewPlayers.doClick();
            return p;
        });
    }

    private static void waitForRound(Game before, String serNbr) throws Exception {
        // theGame != before excludes the Game that was running; null for before accepts any Game
        // with the serial.
        waitFor(() -> cp.gp.theGame != before && cp.gp.theGame != null && serNbr.equals(cp.gp.theGame.round.sn));
    }

}

package com.cyletix.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Polygon;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import static com.cyletix.TestSupport.field;
import static com.cyletix.TestSupport.ui;
import static com.cyletix.TestSupport.waitFor;

import com.cyletix.StandInServer;
import com.cyletix.authortools.AuthorToolsApplication;
import com.cyletix.authortools.Tool;
import com.cyletix.authortools.ToolG;
import com.cyletix.authortools.ToolTextBase;

/** Rounds built with author tools A to G (preloaded as the author tools load them) played by games A to G. */
public class RoundTripAGTest {

    @Test
    public void roundsBuiltByToolsAToGLoadInTheirGames() throws Exception {
        StandInServer.start();
        AuthorToolsApplication at = new AuthorToolsApplication("adminPanelTabs=LSHADEMLDR preloadTools=ABCDEFG authorCode=TST1:test1");
        GamesApplication games = new GamesApplication("");
        try {
            Object base = field(at, "authorToolsBase");
            Hashtable<?, ?> tools = (Hashtable<?, ?>) field(base, "htTabPan");
            ListModel<?> posted = (ListModel<?>) field(base, "slmSelRounds");
            String[] rec = new String[7];
            SwingUtilities.invokeAndWait(() -> {
                for (char c = 'A'; c <= 'G'; c++) {
                    Tool t = (Tool) tools.get("" + c);
                    switch (c) {
                    case 'A': case 'B': case 'D': // the tool's own sample (the Tst label), codes cleared
                        t.setTestData(); t.setCodeLine(""); break;
                    case 'F':
                        t.placeImage("}P.AA.Pi.Pe.Ar.Co.Cl.Beethoven.DD.jpg");
                        t.placeImage("}P.AA.Pi.Pe.Ar.Co.Cl.Bonn.DD.jpg");
                        t.postUpAnswer("}A.AA.An.Pe.Ar.Au.Co.ComposerNames.AL.csv Beethoven-Ludwig van"); // no hints
                        break;
                    default: // C, E, G: text lines put in and placed as the Cut & Paste tab does
                        String lines = c == 'C' ? "Colors,Red,Blue,Green,Yellow\nNumbers,One,Two,Three,Four"
                            : c == 'E' ? "Dog,Red,Blue\nCar,Apple,Pear\nSeven,Cat,Cow\nRose,Bus,Train" : "Paris\nLondon\nRome\nBerlin";
                        ((ToolTextBase) t).addToInput(new StringBuffer(lines));
                        ((ToolTextBase) t).replaceInput(0);
                        if (c == 'G') ((ToolG) t).setAnswers("R-Paris;W-London;W-Rome;W-Berlin");
                    }
                    if (c != 'A' && c != 'B' && c != 'D') t.setTestFlds("Round " + c, "Question " + c + "?");
                    int before = posted.getSize();
                    t.postRound();
                    assertEquals("tool " + c + " posted a round", before + 1, posted.getSize());
                    rec[c - 'A'] = (String) posted.getElementAt(0);
                }
            });

            // E's odd-item button ticks its four tabs (two items each, cols - 1), a second FillDown leaving no old boxes;
            // B's Grid line shows B's grid palette
            Object sortTabs = field(tools.get("E"), "sortTabsPanel");
            JButton fillDown = (JButton) field(sortTabs, "butFillDown"), oddItem = (JButton) field(tools.get("E"), "butDistb");
            SwingUtilities.invokeAndWait(() -> { fillDown.doClick(); fillDown.doClick(); oddItem.doClick(); });
            assertEquals("[true, true, true, true]", Arrays.toString(Arrays.stream(((JPanel) field(sortTabs, "panCheckBoxes"))
                .getComponents()).filter(k -> k instanceof JCheckBox).map(k -> ((JCheckBox) k).isSelected()).toArray()));
            JPanel grid = (JPanel) field(tools.get("B"), "gridControlPanel");
            assertTrue("B's grid palette", grid.isVisible() && grid.getParent() != null);

            ControlPanel cp = games.cp;
            for (int i = 0; i < 600 && !cp.tabConstructionComplete; i++) Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> {
                cp.regPan.tfName[0].setText("Ann");
                cp.regPan.tfZipCode[0].setText("95060");
                cp.regPan.comboxGrade[0].setSelectedIndex(5);
                cp.regPan.registerPlayers(false);
                Game[] g = new Game[7];
                for (int i = 0; i < 7; i++) { // as the author tools' Play Round does
                    cp.gp.playRoundFromAuthorTools(rec[i]);
                    g[i] = cp.gp.theGame;
                    assertEquals((char) ('A' + i), g[i].gameType);
                }
                assertEquals(2, ((GameA) g[0]).ltrTok.length); // letters A and B on the sail boat
                assertEquals(1, ((GameA) g[0]).rightAnsCnt);
                assertEquals(20, ((GameB) g[1]).maxPossibleAnswers); // 4 x 5 grid, cells 2;9;13 right
                assertEquals(3, ((GameB) g[1]).rightAnsCnt);
                for (String cell : new String[] { "2", "9", "13" }) g[1].txtHit(cell);
                assertTrue("the three right cells win", g[1].weHaveAWinner);
                assertEquals(8, ((GameC) g[2]).itemMax);
                assertEquals(2, ((GameC) g[2]).catCnt);
                assertEquals("17 Sep 1787", ((GameD) g[3]).raString);
                assertEquals(4, ((GameE) g[4]).rowCnt);
                assertEquals(2, ((GameF) g[5]).maxImages);
                assertEquals("the first image shows", 1, ((GameF) g[5]).panCardHolder.getComponentCount());
                assertEquals("Beethoven-Ludwig van", ((GameF) g[5]).alphaBarPanel.theAnswer);
                assertEquals(4, ((GameG) g[6]).rows);
                assertEquals(1, ((GameG) g[6]).rightAnsMax);
                cp.gp.playRoundFromAuthorTools(rec[2]); // C again: Ann puts every box in its group, once recorded
                GameC c = (GameC) cp.gp.theGame;
                for (MovableBox b : c.movableBoxXY) { b.setLocation(c.panCatXY[b.idNbr].getLocation()); b.sendHit(); }
                c.check(false);
                assertTrue(c.bufPlayHistory.toString(), c.bufPlayHistory.toString().matches("a\\d+;(\\d{3}:){8},"));
            });
        } finally {
            at.dispose();
            games.dispose();
        }
    }

    @Test
    public void gridAnswersAreOutlinedInTheirOwnCells() throws Exception {
        GamesApplication games = twoPlayers();
        try {
            ControlPanel cp = games.cp; // a 4 x 5 grid, cells 2;10;13 right
            GameB b = (GameB) play(cp, roundLine("AA.Ben00001").replace(",2;9;13;", ",2;10;13;"));
            List<String> flashes = new CopyOnWriteArrayList<>(); // each text flashed, after whether it was set on the event thread
            cp.gp.labFlash.addPropertyChangeListener("text", e -> flashes.add(SwingUtilities.isEventDispatchThread() + " " + e.getNewValue()));
            clickCell(b, "1"); // Samuel misses: Paul's turn is flashed, on the event thread
            waitFor(() -> flashes.toString().contains("Your Turn."));
            assertEquals("[true Paul!! Your Turn.]", flashes.toString());
            for (String cell : new String[] { "2", "10" }) clickCell(b, cell); // Paul picks two
            assertEquals("[2, 10]", ui(() -> outlined(b)).toString());
            clickCell(b, "13");
            assertTrue(b.weHaveAWinner);
            assertEquals("the answers shown", "[2, 10, 13]", ui(() -> outlined(b)).toString());
        } finally {
            games.dispose();
        }
    }

    @Test
    public void chosenDatesAreRecordedInTheRoundHistory() throws Exception {
        GamesApplication games = twoPlayers();
        try {
            ControlPanel cp = games.cp;
            GameD d = (GameD) play(cp, roundLine("AA.Den00001"));
            for (int x : new int[] { 150, 300 }) { // each player clicks the date line, then the turn passes
                int p = ui(() -> cp.pp.pnbr);
                ui(() -> { mouse(d.picRuler, MouseEvent.MOUSE_PRESSED, x, 40); mouse(d.picRuler, MouseEvent.MOUSE_RELEASED, x, 40); return null; });
                waitFor(() -> cp.pp.pnbr != p || d.roundOver);
            }
            assertTrue(d.bufPlayHistory.toString(), d.bufPlayHistory.toString().matches("a\\d+;\\d+ \\w{3} \\d{4},b\\d+;\\d+ \\w{3} \\d{4},"));
        } finally {
            games.dispose();
        }
    }

    @Test
    public void timedSortingScoresAnUncheckedPlayOnceWhenTheTimeRunsOut() throws Exception {
        GamesApplication games = twoPlayers();
        try {
            ControlPanel cp = games.cp; // C timed (30 s): each player moves a box and lets the time run out unchecked
            GameC c = (GameC) play(cp, roundLine("AA.Cen00001").replace(",9.00,,", ",9.00,1,"));
            ui(() -> {
                for (int p = 0; p < 2; p++) { // Samuel's box goes to its own group, Paul's to the other
                    c.startPlay(); // the click on the instructions card
                    MovableBox b = c.movableBoxXY[p];
                    b.setLocation(c.panCatXY[p == 0 ? b.idNbr : 1 - b.idNbr].getLocation());
                    b.sendHit();
                    int pts = (int) c.ptsIfAllCorrect;
                    c.stopThePlay(true);
                    assertEquals("the play scored once", p == 0 ? pts : 0, cp.pp.roundScore[p]);
                    assertEquals("the next player is up", 1 - p, cp.pp.pnbr);
                }
                assertTrue(c.bufPlayHistory.toString(), c.bufPlayHistory.toString().matches("a\\d+;\\d{3}:,b\\d+;\\d{3}:,"));
                return null;
            });
        } finally {
            games.dispose();
        }
    }

    @Test
    public void theAnswersOfAMultiResourceRoundNameItsRightPicture() throws Exception {
        GamesApplication games = twoPlayers();
        try { // Bonn, the second of two pictures, selected
            GameB b = (GameB) play(games.cp, roundLine("AA.Ben00001").replaceFirst("Type=Grid.*", "Type=MultipleResourcess,"
                + "}P.AA.Pi.Pe.Ar.Co.Cl.Beethoven.DD.jpg selected=No,}P.AA.Pi.Pe.Ar.Co.Cl.Bonn.DD.jpg selected=Yes"));
            assertTrue(ui(() -> b.getHTMLAnswers().toString()).contains("image(s): 2  </"));
        } finally {
            games.dispose();
        }
    }

    @Test
    public void aTeachersRoundOfRowsOfButtonsShowsItsGuideLines() throws Exception {
        Path res = Path.of("stubs/server/data/DataBase/A65AA65A/ResLibry/Bu/Co/Colors/Colors.BL.csv");
        Files.createDirectories(res.getParent());
        Files.writeString(res, "AnswerType=R Rows=2 Cols=2 FntSize=12 FntColor=black BkGndColor=white Answers=Red;Blue;Green;Gold");
        GamesApplication games = twoPlayers();
        try { // teacher mode on, as a click on the round's label turns it on
            ui(() -> { games.cp.gp.setTeacherModeDisplay(true); return null; });
            GameB b = (GameB) play(games.cp, roundLine("AA.Ben00001").replaceFirst("Type=Grid.*", "Type=A,}B.AA.Bu.Co.Colors.BL.csv,Red"));
            assertEquals(b, b.teacherHLine.getParent());
            assertEquals("Gold", b.teacherAnsArray[1][1]);
        } finally {
            games.dispose();
            for (Path p = res; !p.endsWith("Bu"); p = p.getParent()) Files.delete(p);
        }
    }

    @Test
    public void aReplayOfBAndFStartsAsTheFirstPlayDid() throws Exception {
        GamesApplication games = twoPlayers();
        try { // B: Bonn, the second of two pictures, right; Samuel picks it, then the Game tab's Replay
            ControlPanel cp = games.cp;
            GameB b = (GameB) play(cp, roundLine("AA.Ben00001").replaceFirst("Type=Grid.*", "Type=MultipleResourcess,"
                + "}P.AA.Pi.Pe.Ar.Co.Cl.Beethoven.DD.jpg selected=No,}P.AA.Pi.Pe.Ar.Co.Cl.Bonn.DD.jpg selected=Yes"));
            ui(() -> { b.picHit(b.pic[1], 5, 5); cp.gp.replayLastRound(); return null; });
            assertTrue("the right picture shows, uncircled", b.pic[1].isVisible() && b.pic[1].circleCnt == 0);
            ui(() -> { b.picHit(b.pic[1], 5, 5); return null; });
            assertTrue("its one pick wins again", b.weHaveAWinner);
            GameF f = (GameF) play(cp, roundLine("AA.Fen00001")); // F: Samuel names Beethoven at once
            JPanel firstHolder = f.panCardHolder;
            ui(() -> { f.dialogAnswerWas(true, "Beethoven-Ludwig van"); cp.gp.replayLastRound(); return null; });
            assertEquals("the first play's holder gone, the first image shown anew", "null 1 Go to Next Player",
                firstHolder.getParent() + " " + f.panCardHolder.getComponentCount() + " " + f.butAddImageOrNextPlayer.getText());
        } finally {
            games.dispose();
        }
    }

    @Test
    public void aClickAfterAPlaysLastPickIsNotTaken() throws Exception {
        GamesApplication games = twoPlayers();
        try {
            ControlPanel cp = games.cp; // one answer each: Samuel clicks twice before his play ends (within half a second)
            GameG g = (GameG) play(cp, roundLine("AA.Gen00001"));
            ui(() -> { g.processHit(g.ansBoxPointer[1]); g.processHit(g.ansBoxPointer[0]); return null; });
            assertEquals("[" + g.ansBoxPointer[1].getText().charAt(0) + "]", g.bufAnsLst[0].toString());
            waitFor(() -> cp.pp.pnbr == 1); // Paul is up as Samuel's play ends
            GameA a = (GameA) play(cp, roundLine("AA.Aen00001"));
            ui(() -> { a.tokHit(a.ltrTok[0]); a.tokHit(a.ltrTok[1]); return null; });
            assertEquals("[" + a.ltrTok[0].ltr + "]", a.bufAnsLst[0].toString());
        } finally {
            games.dispose();
        }
    }

    @Test
    public void aRoundWithMoreRightAnswersThanRowsFillsEachRowWithOne() throws Exception {
        GamesApplication games = twoPlayers();
        try {
            GameG g = (GameG) play(games.cp, roundLine("AA.Gen00001").replace("Rows=4", "Rows=2").replace("R-Paris;", "R-Paris;R-Lyon;R-Nice;"));
            assertTrue("two rows, each a right answer", g.rows == 2 && g.rightAnsMax == 2 && g.ansBox[0][0].isRight && g.ansBox[1][0].isRight);
        } finally {
            games.dispose();
        }
    }

    @Test
    public void withMixupLettersUntickedTheLettersKeepTheirFieldOrder() throws Exception {
        GamesApplication games = twoPlayers();
        try { // the sail boat's round with Sort=No (as tool A writes it) and six more wrong tokens
            StringBuilder line = new StringBuilder(roundLine("AA.Aen00001").replace("Sort=Yes", "Sort=No"));
            for (int x = 10; x < 400; x += 65) line.append(",{W-5Red ").append(String.format("%03d", x)).append("150036036");
            GameA a = (GameA) play(games.cp, line.toString());
            assertEquals("[0, 1, 2, 3, 4, 5, 6, 7]", Arrays.toString(Arrays.stream(a.ltrTok).mapToInt(t -> t.origLoc).toArray()));
        } finally {
            games.dispose();
        }
    }

    @Test
    public void aPictureCategoryShowsItsLabelOnlyWhenMarked() throws Exception {
        GamesApplication games = twoPlayers();
        try { // Colors posted with "Don't show Cat Label", Numbers with its label over the picture
            GameC c = (GameC) play(games.cp, roundLine("AA.Cen00001").replace(",Colors;", ",}P.AA.Pi.Pe.Ar.Co.Cl.Bonn.DD.jpg Colors;")
                .replace(",Numbers;", ",}P.AA.Pi.Pe.Ar.Co.Cl.Beethoven.DD.jpg *Numbers;"));
            assertEquals("null Numbers", ui(() -> c.labCat[0][0] + " " + c.labCat[1][0].getText()));
        } finally {
            games.dispose();
        }
    }

    /** The games program with two players registered from the Register tab (Samuel and Paul). */
    static GamesApplication twoPlayers() throws Exception {
        return players(2);
    }

    /** The games program with the first n test players registered from the Register tab (Samuel, Paul, …). */
    static GamesApplication players(int n) throws Exception {
        StandInServer.start();
        GamesApplication games = new GamesApplication("");
        waitFor(() -> games.cp.tabConstructionComplete);
        ui(() -> { games.cp.regPan.setTestNames(n); games.cp.regPan.registerPlayers(false); return null; });
        return games;
    }

    /** The stand-in's round of this serial number (Rounds.csv). */
    static String roundLine(String sn) throws Exception {
        return Files.readAllLines(Path.of("stubs/server/data/Rounds.csv")).stream().filter(l -> l.startsWith("," + sn + ",")).findFirst().get();
    }

    /** The round played as the author tools' Play Round does; the first player is up. */
    static Game play(ControlPanel cp, String line) throws Exception {
        return ui(() -> { cp.gp.playRoundFromAuthorTools(line); return cp.gp.theGame; });
    }

    /** The LogRoundCompletion lines the stand-in has logged for round sn. */
    static List<String> logged(String sn) throws Exception {
        Path log = Path.of("stubs/server/data/Log.txt");
        return !Files.exists(log) ? List.of() : Files.readAllLines(log).stream().filter(l -> l.contains(" LogRoundCompletion " + sn + ",")).collect(Collectors.toList());
    }

    /** The plays (the round history's last item) of the one line logged for round sn after its first n lines. */
    static String history(String sn, int n) throws Exception {
        waitFor(() -> logged(sn).size() > n);
        Thread.sleep(1000); // a second line would come within milliseconds
        assertEquals("the round is logged once", n + 1, logged(sn).size());
        return logged(sn).get(n).replaceFirst("^.*?,(?=a\\d+;)", "");
    }

    static void mouse(Component c, int id, int x, int y) {
        c.dispatchEvent(new MouseEvent(c, id, 0, 0, x, y, 1, false));
    }

    private static void clickCell(GameB b, String cell) throws Exception {
        int n = Integer.parseInt(cell) - 1;
        ui(() -> { mouse(b.pic[0], MouseEvent.MOUSE_CLICKED, n % b.cols * b.ww + b.ww / 2, n / b.cols * b.hh + b.hh / 2); return null; });
    }

    /** The cells (numbered from 1, row by row) of the outlines drawn on B's grid. */
    private static List<Integer> outlined(GameB b) throws Exception {
        List<Integer> cells = new ArrayList<>();
        for (int i = 0; i < b.pic[0].polyCnt; i++) {
            java.awt.Rectangle r = ((Polygon[]) field(b.pic[0], "poly"))[i].getBounds();
            cells.add(r.y / b.hh * b.cols + r.x / b.ww + 1);
        }
        return cells;
    }
}

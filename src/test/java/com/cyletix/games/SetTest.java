/*
 * Checks how Set turns a full set line into its play lines. Each test builds the line with parse,
 * which puts the given play lines after a fixed head, then reads back getPlayLns or the round
 * serial numbers. The first two tests need only the line itself. The last two start StandInServer
 * first, because their Set lines name sets that it serves. The random-order test parses repeatedly
 * until an order other than the listed one appears.
 */
package com.cyletix.games;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

import com.cyletix.StandInServer;

/** A full set line (GetASet, SERVER.md "Set line") parsed into its play lines. */
public class SetTest {

    private static final String HEAD = "TST1_0002,20240101,TST1_0002;3;3.0;300;0;Test/Two,,"
            + "AvgGrade=3.0 Points=300 TotalRounds=3,,aTST1_10,,,";
    private static final String INS = "Ins;-;-;-;-;-;Hello;:TxtSize=12|Read this first";
    private static final String CMT = "Cmt;-;-;-;-;-;Note;For the Game Master only";
    private static final String RND_E = "Rnd;AA.Een00001;1;3;100;0;Odd One Out;Click the odd one";
    private static final String RND_G = "Rnd;AA.Gen00001;1;3;100;0;Capital of France;Which city?";
    private static final String RND_K = "Rnd;AA.Ken00007;1;4;200;5;Letters;Spell it";
    private static final String PC_SET = "Set;TST1_0001;2;3;200;0;Test;PCHC=HiScorerChooses & PlayerChooseGoesNext";

    /**
     * Every test builds its Set here, with no ControlPanel; the play lines follow HEAD
     * comma-joined, and two empty fields close the line.
     */
    private static Set parse(String... playLines) {
        return new Set((ControlPanel) null, HEAD + String.join(",", playLines) + ",,");
    }

    @Test
    public void setLineGivesItsPlayLinesInOrder() {
        Set set = parse(INS, RND_E, CMT, RND_G, PC_SET, RND_K);
        assertEquals("TST1_0002", set.setSerNbr);
        assertEquals(3, set.maxRnds);
        // Comments are for the Game Master; a player-choice Set line stays for the choose panel.
        assertArrayEquals(new String[] { INS, RND_E, RND_G, PC_SET, RND_K }, set.getPlayLns());
        // Only the Rnd lines yield serial numbers, in line order; the Ins line and the
        // player-choice Set line add none.
        assertArrayEquals(new String[] { "AA.Een00001", "AA.Gen00001", "AA.Ken00007" }, set.getListOfRndSerNbrs());
    }

    @Test
    public void randomSortCommandMixesOnlyTheLinesItCovers() {
        // SetAssemblyPanel writes the command with its count: "RSR3:Random Sort next 3 Rnds".
        String cmd = "Cmd;-;-;-;-;-;ABC;RSR3:Random Sort next 3 Rnds";
        boolean mixed = false;
        for (int n = 0; n < 20 && !mixed; n++) { // 20 listed orders in a row: odds (1/6)^20
            String[] lines = parse(cmd, RND_E, RND_G, RND_K, INS).getPlayLns();
            // Five lines go in and four come out: the command line is not kept as a play line.
            assertEquals(4, lines.length);
            assertEquals(new HashSet<>(Arrays.asList(RND_E, RND_G, RND_K)),
                    new HashSet<>(Arrays.asList(lines).subList(0, 3)));
            assertEquals(INS, lines[3]);
            // Any order other than E, G, K counts as mixed; the first two places decide it, since
            // the third is then fixed.
            mixed = !lines[0].equals(RND_E) || !lines[1].equals(RND_G);
        }
        assertTrue("the three rounds were never mixed", mixed);
    }

    @Test
    public void shuffleCommandKeepsTheLinesAfterTheSetsItCovers() throws Exception {
        StandInServer.start(); // TST1_0001: AA.Een00001, AA.Gen00001; TST1_0006: AA.Ken00001 twice
        String[] lines = parse("Cmd;-;-;-;-;-;ABC;SSS2:Shuffle the Rnds of the next 2 Sets",
                "Set;TST1_0001;2;3;200;0;Test;-", "Set;TST1_0006;2;5;200;0;Test;-", RND_K).getPlayLns();
        // The command and both Set lines give way to their four rounds, two per set, followed by
        // RND_K: five lines.
        assertEquals(5, lines.length);
        assertEquals(RND_K, lines[4]);
    }

    @Test
    public void subSetIsPlayedInPlaceWithItsTimeLimit() throws Exception {
        StandInServer.start(); // serves TST1_0001 (stubs/server/data/Sets.csv): AA.Een00001, AA.Gen00001
        String[] lines = parse(RND_K, "Set;TST1_0001;2;3;200;45;Test;:NbrRndsToPlay=2").getPlayLns();
        assertEquals(3, lines.length);
        assertEquals(RND_K, lines[0]);
        // The sub-set's rounds take its Set line's place after RND_K, and the sixth field of each
        // carries that Set line's time limit, 45.
        assertEquals("Rnd;AA.Een00001;1;3;100;45;Odd One Out;Click the one that is not like the others in each row.",
                lines[1]);
        assertEquals("Rnd;AA.Gen00001;1;3;100;45;Capital of France;Which city is the capital of France?", lines[2]);
    }
}

package com.cyletix.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** EC's fixed-width round/set display lines (EC.fldlength layout) and their CSV forms. */
public class ECDisplayLineTest {

    /** A round as GetRnds lists it and Round.getRnd writes it: SerNbr,Grade,Points,Title,Question. */
    private static final String SERVER_RND = "AA.Aen00003,4,100,Boats/Sailboats,Which is the Bow?";
    /** The same round as SetAssemblyPanel.insertTestLines shows it (its trailing blank left off). */
    private static final String DISPLAY_RND =
            "Rnd  AA.Aen00003 1    4     100  0    Boats/Sailboats                  Which is the Bow?";
    /**
     * The eight fields of DISPLAY_RND in column order. setRndDisplay adds "Rnd" and the "1" and
     * "0" columns to the server's five fields.
     */
    private static final String[] FIELDS =
            { "Rnd", "AA.Aen00003", "1", "4", "100", "0", "Boats/Sailboats", "Which is the Bow?" };

    @Test
    public void serverRoundLineIsLaidOutInTheSetMakerColumns() {
        String line = EC.setRndDisplay(new String[] { SERVER_RND })[0];
        assertEquals(DISPLAY_RND, line);
        // Each column starts where RndHeaderPanel's hit ranges and SetAssemblyPanel.getItemFmDisplayLine
        // put it: after the widths of the columns before it plus one blank each.
        String header = "";
        // Builds the header the way display lines are built: each name padded to its width and
        // followed by one blank. indexOf then gives each column's start.
        for (int i = 0; i < EC.fldName.length; i++) {
            header += EC.pac(EC.fldName[i], EC.fldlength[i], EC.alignment[i]) + " ";
        }
        assertEquals(header.indexOf("Serial Nbr"), line.indexOf("AA.Aen00003"));
        assertEquals(header.indexOf("Question"), line.indexOf("Which is the Bow?"));
    }

    @Test
    public void displayLineReadsBackIntoItsFieldsAndIsRewrittenUnchanged() {
        CSVLine csv = EC.convertFmDisplayToCSV(DISPLAY_RND, EC.fldlength);
        assertArrayEquals(FIELDS, java.util.Arrays.copyOf(csv.item, csv.cnt));
        // Reading the line back and writing it again must give the same line, so a display line
        // can go through CSV and back unchanged.
        assertEquals(DISPLAY_RND, EC.convertFmCSVToDisplayLine(csv, 0, EC.fldlength, EC.alignment));
        assertEquals("AA.Aen00003", EC.getSerNbrFmFormatedRnds(new String[] { DISPLAY_RND })[0]);

        // RoundDisplayPanel's form puts the first column in the given field.
        assertEquals("AA.Aen00003", EC.getCSVLineFmDisplayLine(DISPLAY_RND, 1).item[2]);
    }

    @Test
    public void modifiedLastColumnSurvivesWholeWhileOverlongColumnsAreCut() {
        // SetAssemblyPanel.modifySelSet: read, replace field 7 (set parameters), write, read again.
        CSVLine csv = EC.getCSVLineFmDisplayLine(DISPLAY_RND, EC.fldlength);
        // 250 'q's plus " end" is longer than any column. This checks that the last column is
        // written out in full and never cut.
        String longText = EC.getHorizontalLine('q', 250) + " end";
        csv.item[7] = longText;
        csv.item[6] = "A title far longer than the thirty-two columns it has";
        String line = EC.convertFmCSVToDisplayLine(csv, 0, EC.fldlength, EC.alignment);
        CSVLine back = EC.convertFmDisplayToCSV(line, EC.fldlength);
        assertEquals(longText, back.item[7]);
        // The title column is 32 wide, so only its first 32 characters come back.
        assertEquals("A title far longer than the thir", back.item[6]);
        // A column after the cut one still reads back from its own place, so cutting a field does
        // not shift the columns after it.
        assertEquals("100", back.item[4]);
    }

    @Test
    public void displayLineBecomesAPlayLine() {
        // SetAssemblyPanel builds the set's ';' play lines this way; DownloadRndPanel reads item 1.
        assertEquals(String.join(";", FIELDS), EC.reformatRndToCSV(0, DISPLAY_RND, ';').toLine());
        // Without a separator the result is only read by index, as DownloadRndPanel reads item 1.
        assertEquals("AA.Aen00003", EC.reformatRndToCSV(0, DISPLAY_RND).item[1]);
    }

    @Test
    public void paddingAndFilling() {
        // pac cuts to the width as well as padding to it. 'l' pads on the right and 'r' pads on
        // the left.
        assertEquals("Boa", EC.pac("Boats", 3, 'l'));
        assertEquals("7  ", EC.pac("7", 3, 'l'));
        assertEquals("  7", EC.pac("7", 3, 'r'));
        assertEquals("ab  ", EC.blankRightFill("ab", 4));
        assertEquals("abcdef", EC.blankRightFill("abcdef", 4)); // DisplayM: the text is never cut
        // zeroLeftFill pads to the width with leading zeros: "17" to 5 places gives "00017".
        assertEquals("00017", EC.zeroLeftFill("17", 5));
        // DownloadRndPanel builds a serial number from a tree node number this way.
        assertTrue(EC.isValidSN("AA.Ben" + EC.zeroLeftFill("42", 5)));
    }
}

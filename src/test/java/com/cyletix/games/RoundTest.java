/*
 * Checks how Round reads a comma-separated server record and how loadDataArray groups its data.
 * The record helper builds twenty fixed fields and appends the data items, and each test builds a
 * Round from that line and reads its public fields. The tests cover the type and texts (backquotes
 * inside a field come back as commas), a record whose trademark field is rejected, and zone
 * grouping.
 */
package com.cyletix.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A Round read from its server record (fields as in SERVER.md "Round record"). */
public class RoundTest {

    /** A record: field 0 empty, 1 SN, 2 trademark, ... 16 title, 17 question, 18 references, 19 parameters, 20+ data. */
    static String record(String sn, String trademark, String question, String params, String... data) {
        // Every field starts as an empty string rather than null, because String.join would write
        // a null as the text "null".
        String[] f = new String[20];
        java.util.Arrays.fill(f, "");
        f[1] = sn;
        f[2] = trademark;
        f[3] = "20240101;1";
        f[4] = "3";
        f[11] = "aTST1_5";
        f[16] = "Odd One Out";
        f[17] = question;
        f[18] = "^AA.Webster` p. 12";
        f[19] = params;
        // The data is joined after one more comma, so the first data item becomes field 20.
        return String.join(",", f) + "," + String.join(",", data);
    }

    @Test
    public void recordGivesGameTypeAndTextWithItsCommasBack() throws Exception {
        // The expected type 'E' is the letter after "AA." in the serial number, as 'G' is in the
        // next test.
        Round r = new Round(record("AA.Een00001", "CyleTix tm", "Which is odd` and why?", "Rows=4 Cols=3",
                "Dog;Red;Blue", "Car;Apple;Pear"));
        assertEquals("AA.Een00001", r.sn);
        assertEquals('E', r.type);
        // GameCreationWorker loads the game class named by the type.
        assertNotNull(Class.forName("com.cyletix.games.Game" + r.type, false, getClass().getClassLoader()));
        assertEquals("Which is odd, and why?", r.question);
        assertEquals("^AA.Webster, p. 12", r.theRef);
        assertEquals("3", r.gradeLev);
        // The parameters are read as name=value pairs, so "Cols=3" gives getInt("Cols") the value
        // 3.
        assertEquals(3, r.gParm.getInt("Cols"));
    }

    @Test
    public void onlyARecordWithATrademarkIsRead() {
        Round other = new Round(record("AA.Gen00002", "Ed-U-Games tm", "Q", "Rows=4 Cols=1", "R-Paris;W-Rome"));
        assertEquals('G', other.type);

        // When the trademark is rejected, fld stays null, type stays 0 and sn keeps its default
        // "SN".
        Round none = new Round(record("AA.Gen00003", "Some Games", "Q", "Rows=4 Cols=1", "R-Paris;W-Rome"));
        assertNull(none.fld);
        assertEquals(0, none.type);
        assertEquals("SN", none.sn);
    }

    @Test
    public void zonedDataIsGroupedByItsLeadingDigit() {
        // The four items fall in zones 0, 1, 0 and 2, so zone 0 gets two rows (Dog, Car) and zone
        // 1 gets one. Item texts start at index 4 of each row.
        Round r = new Round(record("AA.Uen00004", "CyleTix tm", "Q", "Rows=2 Cols=2 Zones=Yes",
                "0Dog;Cat", "1Red;Blue", "0Car;Bus", "2Seven;Six"));
        assertTrue(r.zones);
        assertEquals(3, r.zoneMax); // zones 0, 1 and 2
        r.loadDataArray(2, false);
        assertEquals(2, r.data[0].length);
        assertEquals(1, r.data[1].length);
        assertEquals("Car", r.data[0][1][4]); // the zone digit is taken off the data
        assertEquals("Seven", r.data[2][0][4]);
        assertEquals("Six", r.data[2][0][5]);
        assertEquals("2", r.data[2][0][r.zoneFld]);
        Round oneZone = new Round(record("AA.Uen00006", "CyleTix tm", "Q", "Rows=2 Cols=2 Zones=Yes", "0Dog;Cat", "0Red;Blue"));
        oneZone.loadDataArray(2, false);
        assertEquals("Red", oneZone.data[0][1][4]); // with one zone its digit is taken off too

        // With the same digits but no Zones=Yes, every row goes into one group.
        Round plain = new Round(record("AA.Uen00005", "CyleTix tm", "Q", "Rows=2 Cols=2",
                "0Dog;Cat", "1Red;Blue"));
        assertFalse(plain.zones);
        plain.loadDataArray(2, false);
        assertEquals(1, plain.data.length);
        assertEquals("1Red", plain.data[0][1][4]); // without zones a leading digit is data
    }
}

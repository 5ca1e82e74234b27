package com.cyletix.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Splitting comma and ';' lines into fields and writing them back. */
public class CSVLineTest {

    @Test
    public void splitsKeepingEmptyFieldsInPlace() {
        // Three commas split into four fields. The empty field between two commas is left null in
        // item, not stored as "".
        CSVLine csv = new CSVLine("a,,c,d,");
        assertEquals(4, csv.cnt); // a trailing comma adds no field
        assertEquals("a", csv.item[0]);
        assertNull(csv.item[1]);
        // getItem turns a null field into "", so callers can read empty fields without a null
        // check.
        assertEquals("", csv.getItem(1));
        assertEquals("d", csv.item[3]);

        CSVLine rec = new CSVLine(",AA.Een00001,CyleTix tm"); // round records start with a comma
        assertEquals("AA.Een00001", rec.item[1]);
        // With a leading comma, field 0 is empty and the serial number moves to index 1.
        assertEquals("", rec.getItem(0));
    }

    @Test
    public void playLineSplitsOnSemicolonsAndIsWrittenBackTheSameWay() {
        String playLine = "Rnd;AA.Een00001;1;;100;0;Odd One Out;Click the odd one";
        CSVLine csv = new CSVLine(playLine, ";");
        assertEquals(8, csv.cnt);
        assertEquals("100", csv.item[4]);
        // Set.processTheSet replaces a play line's time this way.
        csv.item[5] = "45";
        // toLine(';') writes the fields back with the given separator and keeps the empty field 3
        // as an empty slot. toLine() uses commas.
        assertEquals("Rnd;AA.Een00001;1;;100;45;Odd One Out;Click the odd one", csv.toLine(';'));
        assertEquals("Rnd,AA.Een00001,1,,100,45,Odd One Out,Click the odd one", csv.toLine());
    }
}

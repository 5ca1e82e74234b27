/*
 * GameParameters parses space-separated key=value round parameters, or set parameters with a
 * chosen separator, and answers typed lookups with defaults for missing or bad values.
 */
package com.cyletix.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** key=value parsing of game parameters (a round's field 19) and set parameters (':' separated). */
public class GameParametersTest {

    @Test
    public void roundParametersAreParsedByKey() {
        GameParameters gp = new GameParameters("Rows=4 Cols=3 FntColor=black Sort=Yes Zones=No stray Formula=a=b");
        assertEquals(4, gp.getInt("Rows"));
        // The box count is Rows times Cols: 4 × 3 = 12.
        assertEquals(12, gp.getBoxCnt());
        assertEquals("black", gp.getString("FntColor"));
        assertTrue(gp.getYesNo("Sort"));
        assertFalse(gp.getYesNo("Zones"));
        assertEquals("a=b", gp.getString("Formula")); // the value is all after the first '='
        assertEquals("", gp.getString("stray"));      // a token without '=' is no parameter
    }

    @Test
    public void missingOrBadValuesGiveTheDefaults() {
        GameParameters gp = new GameParameters("Rows=four");
        // "four" is not a number, so the lookup gives -1, the same as a missing key.
        assertEquals(-1, gp.getInt("Rows"));
        assertEquals(-1, gp.getInt("ZoneMax")); // Round reads -1 as "one zone"
        assertEquals("", gp.getString("FntColor"));
        assertFalse(gp.getYesNo("Sort"));
        assertEquals("", new GameParameters(null).getString("Rows"));
    }

    @Test
    public void setParametersUseTheirOwnSeparator() {
        // The leading ':' yields an empty first token, which is ignored.
        GameParameters gp = new GameParameters(":ZoneBreakDown=1.2.1.:NbrRndsToPlay=3", ":");
        assertEquals(3, gp.getInt("NbrRndsToPlay"));
        // "1.2.1." splits on '.' into 1, 2 and 1, and the trailing dot adds no element.
        assertArrayEquals(new int[] { 1, 2, 1 }, gp.getIntArray("ZoneBreakDown"));
    }
}

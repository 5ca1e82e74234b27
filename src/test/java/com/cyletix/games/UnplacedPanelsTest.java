/*
 * Builds panels and lines that no tab places, directly and with null or plain arguments, and
 * checks that each holds what it was given. The teacher lines get one dot per location and keep
 * those positions through a layout pass.
 */
package com.cyletix.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The games' panels and lines that no tab places, on plain input. */
public class UnplacedPanelsTest {

    @Test
    public void panelsShowWhatTheyHold() throws Exception {
        // With all three constructor arguments null, the grade choice still starts at "1".
        ChallengePanel challenge = new ChallengePanel(null, null, null);
        assertEquals("1", challenge.choGrade.getSelectedItem());
        DataTransferPanel transfer = new DataTransferPanel(null);
        transfer.taMain.setText("a\tb");
        // The click replaces the tab, so "a\tb" becomes "a:b".
        transfer.butTabToColons.doClick();
        assertEquals("a:b", transfer.taMain.getText());
        assertEquals(1, new SetAssblPanel().getComponentCount());
        new InstructionPanel().loadText("Read this");
        assertTrue("its background changes show", new FlashingLabel("Now").isOpaque());
    }

    @Test
    public void teachersLinesTakeADotForEachLocation() {
        TeacherHLine h = new TeacherHLine();
        h.setDot(new int[] { 10, 20 });
        TeacherVLine v = new TeacherVLine();
        v.setDot(new int[] { 10, 20, 30 });
        assertEquals(2, h.getComponentCount());
        // With dots at 10, 20 and 30, the third is 20 below the first.
        assertEquals(20, v.dot[2].getY() - v.dot[0].getY());
        // Layout runs here to check that it does not move the dots set by setDot.
        h.doLayout(); // as the line's parent lays it out
        v.doLayout();
        assertEquals("the dots stay where they were put", "20 30", h.dot[1].getX() + " " + v.dot[2].getY());
    }
}

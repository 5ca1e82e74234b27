package com.cyletix.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.MediaTracker;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.cyletix.StandInServer;

/** The Unit Finder started as SCApp.main does: the units of SCData/UnitSale.csv on the map, in the tabs and the table. */
public class UnitFinderStartTest {

    @Test
    public void unitFinderLoadsTheUnitsAndTheMap() throws Exception {
        StandInServer.start();
        // Blank lines are dropped so that a trailing newline is not counted; a header plus 5 unit
        // lines gives lines = 6 and an expected unitTotal of 5.
        long lines = Files.readAllLines(Path.of("stubs/server/data/SCData/UnitSale.csv"), StandardCharsets.UTF_8)
            .stream().filter(l -> !l.isBlank()).count();

        SCApp app = new SCApp("size=1000/750");
        try {
            SCMain main = null;
            // The last SCMain among the content pane's children is kept; if there is none, main
            // stays null and the next assertion fails.
            for (Component c : app.contentPane.getComponents())
                if (c instanceof SCMain) main = (SCMain) c;
            assertNotNull("SCMain is on the frame", main);
            assertEquals("units read (UnitSale.csv less its header)", lines - 1, main.sale.unitTotal);

            // The Map and Table tabs are built by SCMain.loadPanel's workers.
            SCMapPanel mapPanel = (SCMapPanel) waitForTab(main, "Map");
            ShelterCreekTable table = (ShelterCreekTable) waitForTab(main, "Table");
            assertEquals(main.sale.unitTotal, mapPanel.map.unitTotal);
            assertEquals("one mini display tab a unit", main.sale.unitTotal, mapPanel.tpUDP.getTabCount());
            assertEquals("every unit passes the all-checked criteria", main.sale.unitTotal,
                table.tblMain.getModel().getRowCount());
            // Before any sort choice, column 7 of row 0 holds the nbrS of the first unit as read.
            assertEquals(main.sale.theUnits[0].nbrS, table.tblMain.getModel().getValueAt(0, 7));

            // the table's sort choice orders its rows; showing the table places its divider
            SwingUtilities.invokeAndWait(() -> table.comboxSort.setSelectedItem("Price"));
            assertEquals(main.sale.unitTotal, table.tblMain.getModel().getRowCount());
            // Each adjacent pair is compared, so the prices must not decrease; with unitTotal of 0
            // or 1 the loop does not run.
            for (int k = 1; k < main.sale.unitTotal; k++)
                assertTrue(main.sale.tableList[k - 1].price <= main.sale.tableList[k].price);
            assertEquals(main.sale.tableList[0].nbrS, table.tblMain.getModel().getValueAt(0, 7));
            // Selecting the tab shows the table, so the split pane has its real height when it is
            // measured.
            SwingUtilities.invokeAndWait(() -> table.main.tpMain.setSelectedComponent(table));
            int h = table.spltPaneMain.getHeight() - table.spltPaneMain.getDividerSize();
            // The divider is expected at 35% of the height left after the divider itself; a height
            // of 510 with a divider of 10 gives h = 500 and a location of 175.
            assertEquals((int) (h * .35), table.spltPaneMain.getDividerLocation());

            ShelterCreekMap map = mapPanel.map;
            MediaTracker tracker = new MediaTracker(map);
            tracker.addImage(map.image, 0);
            // waitForID gives up after 20000 ms without reporting a timeout, so the width check
            // below also catches an image that never finished loading.
            tracker.waitForID(0, 20000);
            assertFalse("map image loads", tracker.isErrorID(0));
            assertTrue("map image has its size", map.image.getWidth(null) > 0);
        } finally {
            // Disposing in finally closes the frame even when an assertion fails.
            app.dispose();
        }
    }

    @Test
    public void closingShelterCreekApplicationsWindowEndsTheProgram() throws Exception {
        // The child uses the same Java home and class path, and gets whatever StandInServer.start
        // returns as its cyletix.codeBase property.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dcyletix.codeBase=" + StandInServer.start(), "-cp", System.getProperty("java.class.path"),
            Close.class.getName()).inheritIO().start();
        assertTrue("ended", p.waitFor(60, java.util.concurrent.TimeUnit.SECONDS));
        // Exit value 0 tells an ended program apart from Close's own exit with 3.
        assertEquals(0, p.exitValue());
    }

    /** Starts ShelterCreekApplication as its main does and closes its window as the title bar's close box does. */
    public static class Close {
        public static void main(String[] args) throws Exception {
            ShelterCreekApplication.main(new String[] { "size=1000/750" });
            for (java.awt.Frame f : java.awt.Frame.getFrames())
                SwingUtilities.invokeLater(() -> f.dispatchEvent(new java.awt.event.WindowEvent(f, java.awt.event.WindowEvent.WINDOW_CLOSING)));
            // If closing the window has not ended the program within 10 seconds, exit 3 makes the
            // test fail.
            Thread.sleep(10000);
            System.exit(3); // still running
        }
    }

    /**
     * Polls up to 200 times at 100 ms, about 20 seconds, because worker threads add the tabs
     * later; the tab is looked up on the event thread and passed out through a one-element array.
     */
    private static Component waitForTab(SCMain main, String title) throws Exception {
        for (int i = 0; i < 200; i++) {
            Component[] tab = new Component[1];
            SwingUtilities.invokeAndWait(() -> {
                int n = main.tpMain.indexOfTab(title);
                if (n >= 0) tab[0] = main.tpMain.getComponentAt(n);
            });
            if (tab[0] != null) return tab[0];
            Thread.sleep(100);
        }
        throw new AssertionError("no " + title + " tab");
    }
}

package com.cyletix.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.MediaTracker;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.cyletix.AppletHost;

/** The games applet and the Unit Finder applet started in a page: init() and start() with the page's parameters. */
public class AppletsStartTest {

    @Test
    public void gamesAppletOpensOnTheRegisterTabWithTheStartingSets() throws Exception {
        List<String> lines = Files.readAllLines(Path.of("stubs/server/data/StartingSetCategories.txt"), StandardCharsets.UTF_8);
        String[] set = lines.get(1).split(",");
        // Map.of takes six key and value pairs, including the tab order R,C,G,K and the game size
        // that cp.getWidth() is checked against.
        AppletHost host = new AppletHost(Map.of("codeVersion", "1.0", "dbugLev", "1", "tabConfig", "R,C,G,K",
            "openPlay", "true", "gameWidth", "900", "gameHeight", "650"));
        GamesApplet applet = new GamesApplet();
        try {
            host.start(applet, 900, 650);
            ControlPanel cp = (ControlPanel) applet.getContentPane().getComponent(0);
            // Waits up to about a minute for the tabs, and the assertion below reports a timeout.
            for (int i = 0; i < 600 && !cp.tabConstructionComplete; i++) Thread.sleep(100);
            assertTrue("the tab panels are built", cp.tabConstructionComplete);
            SwingUtilities.invokeAndWait(() -> {
                assertSame("the page's parameters reach the panels", applet, cp.hasParameters);
                assertEquals(900, cp.getWidth());
                assertEquals("Register", cp.tabPane.getTitleAt(0));
                assertSame(cp.regPan, cp.tabPane.getSelectedComponent());
                assertTrue("Register is enabled once loading is complete", cp.regPan.butRegister.isEnabled());
                assertEquals(lines.get(0).split(",")[0], cp.regPan.tabPanMain.getTitleAt(0));
                assertEquals(set[1], cp.regPan.setSelectionTab[0].setSelectionPanelLine[1].setSerNbr);
            });
        } finally {
            host.dispose();
        }
    }

    @Test
    public void unitFinderAppletShowsTheMapAndItsUnits() throws Exception {
        // Counts the non-blank lines and subtracts the header, so a header plus five unit lines
        // gives 5.
        long units = Files.readAllLines(Path.of("stubs/server/data/SCData/UnitSale.csv"), StandardCharsets.UTF_8)
            .stream().filter(l -> !l.isBlank()).count() - 1;
        AppletHost host = new AppletHost(Map.of("codeVersion", "1.0", "dbugLev", "1"));
        SCApplet applet = new SCApplet();
        try {
            host.start(applet, 1000, 750);
            SCMain main = (SCMain) applet.getContentPane().getComponent(0);
            assertEquals(units, main.sale.unitTotal);
            SCMapPanel mapPanel = null;
            // The Map tab may appear later, so the loop looks it up on the event thread up to 200
            // times, about 20 seconds. The one-element array carries the component out of the
            // lambda.
            for (int i = 0; i < 200 && mapPanel == null; i++) {
                Component[] tab = new Component[1];
                SwingUtilities.invokeAndWait(() -> {
                    int n = main.tpMain.indexOfTab("Map");
                    if (n >= 0) tab[0] = main.tpMain.getComponentAt(n);
                });
                // Casting null gives null, so the loop keeps polling until the tab exists.
                mapPanel = (SCMapPanel) tab[0];
                Thread.sleep(100);
            }
            assertEquals(units, mapPanel.map.unitTotal);
            assertEquals("one mini display tab a unit", units, mapPanel.tpUDP.getTabCount());
            // Waits up to 20 seconds for the map image to load; isErrorID reports whether loading
            // failed.
            MediaTracker tracker = new MediaTracker(mapPanel.map);
            tracker.addImage(mapPanel.map.image, 0);
            tracker.waitForID(0, 20000);
            assertFalse("map image loads", tracker.isErrorID(0));
        } finally {
            host.dispose();
        }
    }
}

package com.cyletix.authortools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.cyletix.AppletHost;

/** The author tools applet started in a page: init() and start() with the page's parameters. */
public class AuthorToolsAppletStartTest {

    @Test
    public void authorToolsAppletOpensWithTheAdminPanelAndItsTabs() throws Exception {
        // The page parameters the applet reads in init(); the assertions below expect the tabs
        // these values produce.
        AppletHost host = new AppletHost(Map.of("dbugLev", "1", "tabs", "ICRFP", "adminPanelTabs", "LSHADEMLDR"));
        AuthorToolsApplet applet = new AuthorToolsApplet();
        try {
            host.start(applet, 950, 750);
            AuthorToolsBase base = (AuthorToolsBase) applet.getContentPane().getComponent(0);
            // The checks run on the event thread so they read the Swing state as the applet's own
            // listeners leave it. A failed assertion comes back wrapped in
            // InvocationTargetException.
            SwingUtilities.invokeAndWait(() -> {
                String[] titles = {"Admin Panel", "I/O", "Codes", "Review/Edit", "RefMgr", "Pref"};
                assertEquals(titles.length, base.tPanMain.getTabCount());
                for (int i = 0; i < titles.length; i++) assertEquals(titles[i], base.tPanMain.getTitleAt(i));
                assertTrue("Log In tab of adminPanelTabs", base.tpMain.tabPaneMain.indexOfTab("Log In") >= 0);
                assertEquals("RoyaltyFormulas.html row A", 10, base.rwuTable[0][0]);
                assertEquals("Loading Complete", host.status);
            });
        } finally {
            // Runs even when a check fails, so the applet is stopped and destroyed and EC's applet
            // base is cleared before any later test.
            host.dispose();
        }
    }
}

package com.cyletix.authortools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.cyletix.StandInServer;

/** The author tools started as AuthorToolsApplication.main does: the Admin Panel, the default tabs and a text tool. */
public class AuthorToolsStartTest {

    @Test
    public void authorToolsOpenWithTheAdminPanelAndTheDefaultTabs() throws Exception {
        StandInServer.start();
        // preloadTools=C adds tool C as the last top tab, after the default tabs.
        AuthorToolsApplication app = new AuthorToolsApplication("adminPanelTabs=LSHADEMLDR preloadTools=C");
        try {
            AuthorToolsBase base = app.authorToolsBase;
            assertNotNull("the base is on the frame", base);
            // All Swing reads and clicks run on the event thread and finish before the finally
            // block disposes the frame.
            SwingUtilities.invokeAndWait(() -> {
                // Admin Panel first, then tabs=ICRFP (the default), then the preloaded tool C.
                String[] titles = {"Admin Panel", "I/O", "Codes", "Review/Edit", "RefMgr", "Pref", "C"};
                // The count is checked first so an extra or missing tab fails here, before any
                // title mismatch.
                assertEquals(titles.length, base.tPanMain.getTabCount());
                for (int i = 0; i < titles.length; i++) assertEquals(titles[i], base.tPanMain.getTitleAt(i));
                assertTrue("Log In tab of adminPanelTabs", base.tpMain.tabPaneMain.indexOfTab("Log In") >= 0);
                // RoyaltyFormulas.html from the server: row A is 10, 05, 02.
                assertEquals(10, base.rwuTable[0][0]);
                assertEquals(2, base.rwuTable[0][2]);

                // SortToTabs of tool C puts one tab a line into the input tabs, with its count field.
                ToolC toolC = (ToolC) base.htTabPan.get("C");
                assertTrue(toolC.tabPanBottom.indexOfTab("SortTabsPanel-C") >= 0);
                assertTrue("SortToTabs is shown", toolC.butSortToTabs.getParent() == toolC.panInputFldsButtonTopPanAx);
                // Three lines, each a category name followed by its items, so Sort To Tabs makes
                // one input tab per line.
                toolC.taCSVInput.setText("Animals,Dog,Cat,Horse\nColors,Red,Blue,Green\nFruit,Apple,Pear,Plum");
                toolC.butSortToTabs.doClick();
                JTabbedPane tabs = toolC.InputTabs;
                assertEquals(3, tabs.getTabCount());
                assertEquals("Col", toolC.labItemCnt[1].getText());
                // With three lines of three items, "3" is both the line count and the item count,
                // so this input does not tell them apart.
                assertEquals("3", toolC.tfCatCntOrNbrRight.getText());
            });
        } finally {
            // Disposed in finally so a failing assertion leaves no frame open for later tests.
            app.dispose();
        }
    }
}

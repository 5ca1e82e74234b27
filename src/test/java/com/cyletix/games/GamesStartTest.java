/*
 * Starts GamesApplication against the StandInServer in three ways and checks what its ControlPanel
 * builds: the default tabs with the starting sets read from the server's data file, a tab added
 * after start, and the author tools opened in a tab. Each test disposes the application in a
 * finally block, so no frame is left open when the next test starts.
 */
package com.cyletix.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.cyletix.StandInServer;

/** The games program started as GamesApplication.main does: the Register tab with the stand-in's starting sets. */
public class GamesStartTest {

    @Test
    public void gamesOpenOnTheRegisterTabWithTheStartingSets() throws Exception {
        StandInServer.start();
        // GetStartingSets answers with StartingSetCategories.txt: "Category," then "Title,SetSN,info".
        List<String> lines = Files.readAllLines(Path.of("stubs/server/data/StartingSetCategories.txt"), StandardCharsets.UTF_8);
        // The expected category is the first comma field of line one, and the expected title and
        // serial number are the first two fields of line two, so the assertions follow the data
        // file rather than fixed text.
        String category = lines.get(0).split(",")[0];
        String[] set = lines.get(1).split(",");

        GamesApplication app = new GamesApplication("");
        try {
            ControlPanel cp = app.cp;
            assertNotNull("the control panel is on the frame", cp);
            // Polls every 100 ms for at most 600 tries, about a minute, because the tab panels are
            // finished after the constructor returns; the assertion that follows fails if they
            // never are.
            for (int i = 0; i < 600 && !cp.tabConstructionComplete; i++) Thread.sleep(100);
            assertTrue("the tab panels are built", cp.tabConstructionComplete);
            // The components are read inside invokeAndWait, so the checks run on the event
            // dispatch thread and see the state the builders left there.
            SwingUtilities.invokeAndWait(() -> {
                // No tabConfig given: "R,C,G,K" (plus the hidden 'I'); only Register shows before registration.
                assertEquals("Register", cp.tabPane.getTitleAt(0));
                assertSame(cp.regPan, cp.tabPane.getSelectedComponent());
                assertTrue("Register is enabled once loading is complete", cp.regPan.butRegister.isEnabled());
                assertTrue("the Game panel was built", cp.tabPan[2] instanceof GamePanel);

                RegPanel.SetSelectionTab tab = cp.regPan.setSelectionTab[0];
                assertEquals(category, cp.regPan.tabPanMain.getTitleAt(0));
                // The file's first set line is expected at index 1 of the category tab's lines,
                // not index 0.
                assertEquals(set[0], tab.setSelectionPanelLine[1].title);
                assertEquals(set[1], tab.setSelectionPanelLine[1].setSerNbr);
                assertEquals(set[0], tab.setSelectionPanelLine[1].taTitle.getText());
            });
        } finally {
            app.dispose();
        }
    }

    @Test
    public void aTabAddedAfterTheStartIsShown() throws Exception {
        StandInServer.start();
        // Only R and G are configured, so the Feed Back tab ('F') appears only if addSingleTab
        // adds it.
        GamesApplication app = new GamesApplication("tabConfig=R,G okToDisplayTabs=true");
        try {
            ControlPanel cp = app.cp;
            com.cyletix.TestSupport.waitFor(() -> cp.tabsHaveBeenAdded);
            cp.addSingleTab(new char[] { 'F' });
            // indexOfTab returns -1 when no tab has the title, so > 0 needs the tab to be present
            // and not first; addingSingleTab false means the addition has finished.
            com.cyletix.TestSupport.waitFor(() -> cp.tabPane.indexOfTab("Feed Back") > 0 && !cp.addingSingleTab);
        } finally {
            app.dispose();
        }
    }

    @Test
    public void gamesProgramOpensTheAuthorToolsInATab() throws Exception {
        StandInServer.start();
        GamesApplication app = new GamesApplication("");
        try {
            ControlPanel cp = app.cp;
            // addAuthorTools runs on the event thread, and the next invokeAndWait runs after it,
            // so it sees the tab that call selected.
            SwingUtilities.invokeAndWait(cp::addAuthorTools);
            SwingUtilities.invokeAndWait(() -> {
                assertEquals("AuthorTools", cp.tabPane.getTitleAt(cp.tabPane.getSelectedIndex()));
                assertTrue(cp.tabPane.getSelectedComponent() instanceof com.cyletix.authortools.AuthorToolsBase);
                assertTrue("the Admin Panel and tabs are built", cp.at.getComponentCount() > 0);
            });
        } finally {
            app.dispose();
        }
    }
}

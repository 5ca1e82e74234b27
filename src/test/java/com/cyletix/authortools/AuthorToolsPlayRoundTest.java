package com.cyletix.authortools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

import static com.cyletix.TestSupport.field;

import com.cyletix.StandInServer;
import com.cyletix.games.ControlPanel;

/** The author tools' Game button opens a game panel, and Play Round plays the round a tool posted. */
public class AuthorToolsPlayRoundTest {

    @Test
    public void playRoundPlaysTheRoundPostedByATool() throws Exception {
        StandInServer.start();
        AuthorToolsApplication app = new AuthorToolsApplication("adminPanelTabs=LSHADEMLDR preloadTools=A");
        AuthorToolsBase base = app.authorToolsBase;
        try {
            // The block runs on the event thread after the log-in fields are filled and before the
            // Game button is clicked, so tool A's round is already in the selected-rounds list
            // when the game panel opens.
            ControlPanel cp = openGame(base, () -> {
                Tool a = (Tool) base.htTabPan.get("A");
                a.setTestData();
                a.setCodeLine("");
                a.postRound();
            });
            // Registering, selecting and playing share one invokeAndWait, so the three clicks run
            // in this order on the event thread before any assertion reads the result.
            SwingUtilities.invokeAndWait(() -> {
                button(cp, "Register").doClick();   // the author, filled in as the first player
                // Index 0 is the round tool A just posted; Play needs a selected round in the
                // list.
                base.lstSelRnds.setSelectedIndex(0);
                base.butPlaySelRnd.doClick();
            });
            assertEquals("the author tools' time limit box", "0", cp.regPan.getTimeLimit());
            assertEquals("the built tabs join on registering", "ScrCd", ((javax.swing.JTabbedPane) field(cp, "tabPane")).getTitleAt(1));
            Object game = field(cp.gp, "theGame");
            assertNotNull("a game is playing", game);
            String posted = (String) base.slmSelRounds.getElementAt(0);
            // A posted round line starts with a comma, so field 0 is empty and split(",")[1] is
            // the serial number, as ",AA.Een00001,..." gives "AA.Een00001".
            assertEquals(posted.split(",")[1], ((com.cyletix.games.Round) field(game, "round")).sn);
        } finally {
            // base.cp stays null if the Game button never built a control panel, and the guard
            // keeps the finally block from throwing and hiding the test's own failure.
            if (base.cp != null) base.cp.cyletixDialog.dispose();   // "Registration Sucessful."
            app.dispose();
        }
    }

    @Test
    public void inOpenPlayTheGameButtonBuildsTheGamePanelWithTheAuthorAsFirstPlayer() throws Exception {
        StandInServer.start();
        AuthorToolsApplication app = new AuthorToolsApplication("adminPanelTabs=LSHADEMLDR openPlay=true");
        AuthorToolsBase base = app.authorToolsBase;
        try {
            ControlPanel cp = openGame(base, () -> {});
            // tfName holds one name field per player, and index 0 is the first player.
            assertEquals("Sam", ((javax.swing.JTextField[]) field(cp.regPan, "tfName"))[0].getText().trim());
            SwingUtilities.invokeAndWait(() -> button(cp, "Register").doClick());
            assertNotNull("the game panel is built", cp.gp);
        } finally {
            if (base.cp != null) base.cp.cyletixDialog.dispose();
            app.dispose();
        }
    }

    /** Logs in as TST1, runs before, and opens the game panel with the Game button. */
    private static ControlPanel openGame(AuthorToolsBase base, Runnable before) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            base.tpMain.tfAuthorICode.setText("TST1");
            base.tpMain.tfAuthorPW.setText("test1");
            before.run();
            base.tpMain.butGamePlay.doClick();
        });
        ControlPanel cp = base.cp;
        // Polls every 100 ms, up to 600 times or about a minute, reading the private flag by
        // reflection off the event thread. The panel is returned even if construction never
        // completed, so a timeout shows up in the caller's assertions.
        for (int i = 0; i < 600 && !(Boolean) field(cp, "tabConstructionComplete"); i++) Thread.sleep(100);
        return cp;
    }

    /**
     * Searches the component tree depth first and returns the first button whose text matches
     * exactly, or null if there is none.
     */
    private static AbstractButton button(Container c, String text) {
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText())) return (AbstractButton) k;
            // Recursion goes into every container, so a button nested in panels or tabs is still
            // found.
            AbstractButton b = k instanceof Container ? button((Container) k, text) : null;
            if (b != null) return b;
        }
        return null;
    }
}

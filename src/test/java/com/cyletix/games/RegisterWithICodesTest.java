package com.cyletix.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.cyletix.StandInServer;

/**
 * Registration with iCodes and passwords (openPlay off) against the stand-in's Players.txt. The stand-in's
 * StartingParameters.txt turns openPlay on and overrides the program's parameters, so the Register tab is
 * built again, as the control panel builds it, once the program's parameters say openPlay=false.
 */
public class RegisterWithICodesTest {

    @Test
    public void aValidICodeRegistersWithTheServersGradeAndAWrongPasswordIsRefused() throws Exception {
        StandInServer.start();
        GamesApplication app = new GamesApplication("");
        try {
            ControlPanel cp = app.cp;
            // Waits at most 600 × 100 ms, about 60 s, for the control panel's tabs. The test goes
            // on even if they never finish.
            for (int i = 0; i < 600 && !cp.tabConstructionComplete; i++) Thread.sleep(100);
            // The suffix keeps the name different from run to run, so Log.txt lines left by
            // earlier runs cannot match it.
            String name = "Ann" + System.nanoTime() % 100000;
            SwingUtilities.invokeAndWait(() -> {
                // This must come before the RegPanel is built, because the panel reads openPlay
                // when it is built.
                app.getParameters().putString("openPlay", "false");
                cp.regPan = new RegPanel(cp);
                cp.regPan.tfName[0].setText(name);
                cp.regPan.tfiCode[0].setText("TST1");
                cp.regPan.pwfPW[0].setText("wrong");
                cp.regPan.registerPlayers(false);
            });
            // This reads the log only after invokeAndWait has returned, so the refused attempt has
            // already run.
            assertFalse("a refused registration is not posted", Files.readString(Path.of("stubs/server/data/Log.txt"),
                    StandardCharsets.UTF_8).contains(name));
            SwingUtilities.invokeAndWait(() -> {
                assertNull("a wrong password registers no one", cp.pp);
                assertTrue("the refusal is shown", cp.cyletixDialog.isVisible());
                cp.cyletixDialog.setVisible(false);
                cp.regPan.pwfPW[0].setText("test1"); // Players.txt: TST1;test1;05;Tester.Ann
                cp.regPan.registerPlayers(false);
            });
            SwingUtilities.invokeAndWait(() -> {
                assertEquals(1, cp.pp.pmax);
                assertEquals("TST1", cp.pp.pInfo[0][0]);
                assertEquals(name, cp.pp.pInfo[0][2]);
                // The grade is the server's "05" as given; the log below shows it as "5".
                assertEquals("the grade from the server", "05", cp.pp.pInfo[0][5]);
            });
            // PostRegestration: n) Color\tName\tgrade\tgrade text\tZip, the grade the server gave
            assertTrue(Files.readString(Path.of("stubs/server/data/Log.txt"), StandardCharsets.UTF_8)
                    .contains(" PostRegestration 0)    red\t" + name + "\t5\t5th Grade\t"));
        } finally {
            // Disposes of the program in finally, so a failed assertion does not leave its window
            // open.
            app.dispose();
        }
    }
}

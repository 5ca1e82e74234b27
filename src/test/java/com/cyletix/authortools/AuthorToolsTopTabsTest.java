package com.cyletix.authortools;

import static com.cyletix.TestSupport.field;
import static com.cyletix.TestSupport.ui;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.cyletix.StandInServer;
import com.cyletix.common.CSVLine;
import com.cyletix.common.CodeTreePanel;
import com.cyletix.common.CyletixDialog;
import com.cyletix.games.ControlPanel;
import com.cyletix.games.DownloadRndPanel;
import com.cyletix.games.SetMakerPanel;

/**
 * The author tools' top tabs (I/O, Codes, Review, RndsInDB, Utility) and the Admin Panel's SetMaker, driven as
 * their buttons drive them, against the stand-in server.
 */
public class AuthorToolsTopTabsTest {
    static AuthorToolsBase base;
    /** AA.Een00001 of the stand-in's Rounds.csv. */
    static final String ROUND = ",AA.Een00001,CyleTix tm,20240101;1323882619,3,,,,,animals,,aTST1_5,,,,,Odd One Out,"
        + "Click the one that is not like the others in each row.,,Rows=4 Cols=3 FntSize=12 FntColor=black "
        + "BkGndColor=white LnCnt=1 FlushNbr=1 SingleScreen=No Sort=No,Dog;Red;Blue,Car;Apple;Pear,Seven;Cat;Cow,Rose;Bus;Train";

    /**
     * Asserts the dialog is visible first, so reading the text of a hidden dialog fails instead of
     * passing on stale text.
     */
    static String shown(CyletixDialog d) throws Exception {
        assertTrue(d.isVisible());
        return ((JTextArea) field(d, "taMain")).getText();
    }

    @BeforeClass
    public static void startLoggedIn() throws Exception {
        StandInServer.start();
        // The tab letters extend the default ICRFP with LUD, which adds the further top tabs these
        // tests look up, such as Utility.
        base = new AuthorToolsApplication("adminPanelTabs=LSHADEMLDR tabs=ICRFPLUD").authorToolsBase;
        assertFalse("no iCode warning before log in", base.dialog.isVisible());   // LibryMgr waits for an author
        // The ui block returns null here because ui returns the block's value, which
        // rndsInDBsGetDetails uses to carry text out of the event thread.
        ui(() -> {
            base.tpMain.tfAuthorICode.setText("TST1");
            base.tpMain.tfAuthorPW.setText("test1");
            base.tpMain.butLogIn.doClick();
            return null;
        });
    }

    @AfterClass
    public static void dispose() {
        // Disposes every window the JVM has open, dialogs included, since the tests open dialogs
        // on several control panels.
        for (Window w : Window.getWindows()) w.dispose();
    }

    @Before
    public void noRounds() throws Exception {
        ui(() -> { base.slmSelRounds.clear(); return null; });
    }

    @Test
    public void commaSeparatedRoundsWithEmptyFieldsAreCheckedAndTheirRejectsTakenBackOnceFixed() throws Exception {
        ui(() -> {
            // Two records: ROUND as it is, and a copy with FntSize=0 that must be rejected, so
            // only one round reaches the list.
            base.csvInput.taCSVInput.setText(ROUND + "\n" + ROUND.replace("FntSize=12", "FntSize=0"));
            base.csvInput.butProcBottomTxtAreaIntoRnds.doClick();
            assertEquals(1, base.slmSelRounds.size());
            String rejects = base.csvInput.taCSVInput.getText();
            // The rejected record comes back into the input area, prefixed with a message line
            // that names the failed check.
            assertTrue(rejects, rejects.startsWith("*No valid FntSize.") && rejects.contains("FntSize=0"));
            // Fixing the reject and processing again adds the second round and leaves the input
            // area empty.
            base.csvInput.taCSVInput.setText(rejects.replace("FntSize=0", "FntSize=12"));
            base.csvInput.butProcBottomTxtAreaIntoRnds.doClick();
            assertEquals(2, base.slmSelRounds.size());
            assertEquals("", base.csvInput.taCSVInput.getText());
            return null;
        });
    }

    @Test
    public void procTakesEveryDataColumnAfterTheCheckedBoxes() throws Exception {
        ui(() -> {
            CSVInput io = base.csvInput;
            // Unchecks every box and then checks six. The pre-proc line has one column each for
            // type, grade, title, question and parameters, and three data columns.
            io.butUnCkAll.doClick();
            for (JCheckBox b : new JCheckBox[] {io.cbType, io.cbGrade, io.cbTitle, io.cbQuestion, io.cbParm, io.cbData})
                b.setSelected(true);
            io.taPreProc.setText("E,3,Odd Rock,Pick it.,Rows=3 Cols=3,Gem;Cat;Ore,Red;Dog;Blue,Oak;Elm;Car");
            io.butLoadPreProcMtl.doClick();
            // Data columns start at field 20, so the third, "Oak;Elm;Car", lands in field 22. The
            // Data box therefore takes every column after the checked ones, not just the first.
            assertEquals("Oak;Elm;Car", base.csvInputText[0].item[22]);
            return null;
        });
    }

    @Test
    public void clrLastCommaKeepsALastFieldAndOneOfTheTrailingCommas() throws Exception {
        ui(() -> {
            base.csvInput.taPreProc.setText("E,5,Rows=1 Cols=3,Gem;Cat;Ore\nStork,Swan,,,");
            base.csvInput.butRemoveTrailingCommasTop.doClick();
            // "Stork,Swan,,," keeps one trailing comma and becomes "Stork,Swan,". The first line,
            // which ends in a field, is unchanged, and each line ends with a newline.
            assertEquals("E,5,Rows=1 Cols=3,Gem;Cat;Ore\nStork,Swan,\n", base.csvInput.taPreProc.getText());
            return null;
        });
    }

    @Test
    public void spellCheckedKeyWordsComeBackAsKeyWords() throws Exception {
        ui(() -> {
            // Turning every comma into a tab makes a tab-separated record with the keywords
            // "birds;nests;eggs" in field 9.
            base.csvInput.taCSVInput.setText(ROUND.replace("animals", "birds;nests;eggs").replace(',', '\t'));
            base.csvInput.butGetWdsForSpelCk.doClick();
            // The keywords come out upper case, each followed by '-', with a tab after the group.
            assertTrue(base.csvInput.taPreProc.getText().startsWith("BIRDS-NESTS-EGGS-\t"));
            base.csvInput.butRtnWdsForSpelCk.doClick();
            // Read back with the tab separator, field 9 again holds the keywords in their original
            // form.
            assertEquals("birds;nests;eggs", new CSVLine(base.csvInput.taCSVInput.getText(), "\t").item[9]);
            return null;
        });
    }

    @Test
    public void procInputKeepsTheShownToolThatTakesTheNextRound() throws Exception {
        ui(() -> {
            // rbLtrs is indexed by a letter's offset from 'A', so 'E' - 'A' = 4 selects tool E's
            // button.
            base.tpMain.rbLtrs['E' - 'A'].setSelected(true);
            base.tpMain.getTools(true);
            base.csvInput.taCSVInput.setText(",E,Odd One Out");
            base.csvInput.butGetRnds.doClick();
            base.tpMain.authorPanel.tfRejects.setText("Returned1.csv");
            base.tpMain.authorPanel.butGetRejects.doClick();
            // After the rejects from Returned1.csv are taken back, the tool shown in the main tabs
            // is the one in use, and it holds the returned round's title.
            assertEquals(base.tPanMain.getSelectedComponent(), base.toolInUse);
            assertEquals("Odd Animal", base.toolInUse.tfTitle.getText());
            return null;
        });
    }

    @Test
    public void roundsPostedDownAreEditedInTheToolProcInputLoadedAndJTakesTheDisplayTabsPicture() throws Exception {
        ui(() -> {
            base.csvInput.taCSVInput.setText(",J");
            base.csvInput.butGetRnds.doClick();
            DownloadRndPanel rnds = base.downloadRndPanel;
            ((JTextArea) field(rnds, "taLstSerNbr")).setText("AA.Gen00001\nAA.Jen00001");
            rnds.getBySerNbr();
            ((JList) field(rnds, "lstRnds")).setSelectionInterval(0, 1);
            ((JButton) field(rnds, "butPostDown")).doClick();
            // Both selected rounds were posted down into the selected-rounds list.
            assertEquals(2, base.slmSelRounds.size());
            base.butEdit.doClick();   // the J round, on top
            ToolJ j = (ToolJ) base.toolInUse;
            j.tabPanMain.setSelectedComponent(j.toolGq);
            j.toolGq.imgContlPan.butAdd.doClick();
            // Places the image resource by name, the step the tool's Get Image performs once an
            // image is chosen.
            base.id.placeResourse("}P.AA.Pi.Pe.Ar.Co.Cl.Bonn.DD.jpg");   // as its Get Image with Bonn chosen
            j.butPost.doClick();
            String round = (String) base.slmSelRounds.get(0);
            // Index 0 is the reposted J round, which now carries the placed image's file name.
            assertTrue(round, round.contains("Bonn.DD.jpg"));
            return null;
        });
    }

    @Test
    public void codeArchiveListsTheAuthorsSetsAndPlacesOneWithAnEmptyLastCode() throws Exception {
        ui(() -> {
            base.postUp(new CSVLine(ROUND));
            base.codeArchiveDialog.setVisible(true);   // as a click on the tool's Code label
            base.codeArchiveDialog.lstCodes.setSelectedIndex(0);
            // The first entry of a code set is its name, here "Metals".
            assertEquals("Metals,ScPl,GrRe,EuGe,", base.codeArchiveDialog.lstCodes.getSelectedValue());
            base.codeArchiveDialog.butPlaceCodeSet.doClick();
            // Placing drops the name and keeps the trailing comma, so "Metals,ScPl,GrRe,EuGe,"
            // becomes "ScPl,GrRe,EuGe,", whose last code is empty.
            assertEquals("ScPl,GrRe,EuGe,", base.toolInUse.tfCode.getText());
            return null;
        });
    }

    @Test
    public void reviewChecksNameTheFieldsTheRoundsLack() throws Exception {
        ui(() -> {
            // The first copy gets grade 6 and codes ScAn, GrRe and TrAn, with field 7 empty. The
            // second gets grade 4.5 and all four code fields empty. Both keep the serial number
            // AA.Een00001.
            base.insertRound(ROUND.replace(",3,,,,,", ",6,ScAn,GrRe,,TrAn,"));
            base.insertRound(ROUND.replace(",3,,,,,", ",4.5,,,,,"));
            base.tPanMain.setSelectedComponent(base.reviewPanel);
            base.lstSelRnds.setSelectionInterval(0, 1);
            base.reviewPanel.butCheckRounds.doClick();
            // The check writes the serial number and then each code field the round lacks, all on
            // one line.
            assertEquals("AA.Een00001 = No AcsCode Code No EdCode No TrivCode \n", base.reviewPanel.taSample.getText());
            return null;
        });
    }

    @Test
    public void rndsInDBsGetDetailsPutsTheSelectedRoundIntoCSVInputForEditing() throws Exception {
        // ui hands the text back, so the assertion below runs off the event thread.
        String text = ui(() -> {
            DownloadRndPanel rnds = base.downloadRndPanel;
            base.tPanMain.setSelectedComponent(rnds);
            ((JTextArea) field(rnds, "taLstSerNbr")).setText("AA.Gen00001");
            rnds.getBySerNbr();
            JList l = (JList) field(rnds, "lstRnds");
            // Selects the last listed round, the one Get Details sends to CSV input.
            l.setSelectedIndex(l.getModel().getSize() - 1);
            ((JButton) field(rnds, "butEditRnd")).doClick();   // Get Details on Selected Rnd
            ((com.cyletix.common.EDGStringListModel) l.getModel()).clear();   // as the other RndsInDB tests find it
            return ((JTextArea) field(base.csvInput, "taPreProc")).getText();
        });
        // The detail line begins with the round's serial number followed by a comma.
        assertTrue(text, text.startsWith("AA.Gen00001,"));
    }

    @Test
    public void rndsInDBShowsItsMessages() throws Exception {
        ui(() -> {
            DownloadRndPanel rnds = base.downloadRndPanel;
            base.tPanMain.setSelectedComponent(rnds);
            ((JComboBox) field(rnds, "comBoxLoGrade")).setSelectedIndex(9);
            ((JComboBox) field(rnds, "comBoxHiGrade")).setSelectedIndex(3);
            ((JButton) field(rnds, "butGetAll")).doClick();
            // A low grade at index 9 and a high grade at index 3 make a negative range, which Get
            // All refuses with a message.
            assertTrue(shown(base.cp.cyletixDialog).startsWith("You have selected a negative Grade Level Range."));
            ((JComboBox) field(rnds, "comBoxLoGrade")).setSelectedIndex(0);
            ((JTabbedPane) field(rnds, "tabPanTrees")).setSelectedIndex(4);   // KeyWord, no node selected
            ((JButton) field(rnds, "butGetCat")).doClick();
            assertEquals("No Rounds were found that match your citeria.", shown(base.cp.cyletixDialog));
            return null;
        });
    }

    @Test
    public void setMakerShowsItsDialogsAndKeepsTheNumberOfTheSubmittedSet() throws Exception {
        ui(() -> {
            SetMakerPanel smp = (SetMakerPanel) base.tpMain.smp;
            DownloadRndPanel drp = (DownloadRndPanel) field(smp, "drp");
            ((JTextArea) field(drp, "taLstSerNbr")).setText("AA.Een00001");
            drp.getBySerNbr();
            ((JList) field(drp, "lstRnds")).setSelectedIndex(0);
            ((JButton) field(drp, "butMoveRndsToToAsmbTab")).doClick();
            Object sms = field(smp, "sms");
            ((JTabbedPane) field(smp, "tabpanMain")).setSelectedComponent((Component) sms);   // inits it
            // Opening the tab before any iCode is entered shows the refusal in the SetMaker's own
            // control panel dialog.
            assertEquals("Sorry!  Invalid ICode or Pass Word.", shown(((ControlPanel) field(smp, "cp")).cyletixDialog));
            ((JTextField) field(sms, "tfICode")).setText("TST1");
            ((JTextField) field(sms, "pwfPassWord")).setText("test1");
            ((JButton) field(sms, "butRegGM")).doClick();
            ((JTree) field(sms, "jtGM")).expandRow(1);
            ((JTree) field(sms, "jtGM")).setSelectionRow(2);
            ((JTextField) field(sms, "tfSetFileName")).setText("Quiz" + System.nanoTime());
            ((CodeTreePanel[]) field(sms, "codePan"))[0].setText("Sc/An");
            ((JButton) field(sms, "butSubmit")).doClick();
            // The submitted set's number is TST1_ followed by four digits.
            assertTrue(((String) field(sms, "justSubmittedSetSerNbr")).matches("TST1_\\d{4}"));
            return null;
        });
    }

    @Test
    public void utilitySortsTheLinesOnTheirSecondColumn() throws Exception {
        ui(() -> {
            Utility utility = (Utility) base.tPanMain.getComponentAt(base.tPanMain.indexOfTab("Utility"));
            utility.taTop.setText("1,Cat\n2,Ant,x\n3,Bee\n");
            utility.butSortOn2ndCol.doClick();
            assertEquals("2,Ant,x\n3,Bee\n1,Cat\n", utility.taTop.getText());
            return null;
        });
    }
}

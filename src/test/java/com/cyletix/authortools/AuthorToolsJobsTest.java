/*
 * Drives the author tools end to end against a server process started by StandInServer. It presses
 * the same Swing buttons and list selections a user would, then checks the shared list of selected
 * rounds, dialog texts and the lines the server appends to its Log.txt. One application and its
 * AuthorToolsBase are built and logged in once for the whole class, so every test shares the
 * tools, their loaded tabs and static state such as EC.editorICode. Each test starts with an empty
 * round list, every UI step runs through onEdt, and log checks count only lines written after a
 * mark from logSize. Server data files the tests change are snapshotted before the server starts
 * and written back when the class ends.
 */
package com.cyletix.authortools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.cyletix.StandInServer;
import com.cyletix.TestSupport;
import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;

/**
 * The author tools' jobs beside the tools (log in, I/O, Codes, Review/Edit, RefMgr, Submit, DBMgr,
 * ResLibryMgr), driven as their buttons drive them, against the stand-in server.
 */
public class AuthorToolsJobsTest {
    /**
     * Created once in startLoggedIn and shared by all tests; tests that need a second instance
     * build and dispose their own.
     */
    static AuthorToolsApplication app;
    /**
     * The application's AuthorToolsBase, through which tests reach every panel, the
     * selected-rounds list slmSelRounds, the loaded tools and the warning dialog.
     */
    static AuthorToolsBase base;
    /** AA.Een00001 of the stand-in's Rounds.csv. */
    static final String ROUND = ",AA.Een00001,CyleTix tm,20240101;1323882619,3,,,,,animals,,aTST1_5,,,,,Odd One Out,"
        + "Click the one that is not like the others in each row.,,Rows=4 Cols=3 FntSize=12 FntColor=black "
        + "BkGndColor=white LnCnt=1 FlushNbr=1 SingleScreen=No Sort=No,Dog;Red;Blue,Car;Apple;Pear,Seven;Cat;Cow,Rose;Bus;Train";

    /**
     * Lets a block passed to onEdt throw checked exceptions, which a Runnable cannot.
     */
    interface Step { void run() throws Exception; }

    /**
     * Runs the step on the event dispatch thread and blocks until it finishes. A checked exception
     * from the step is caught there, parked in the one-element array and rethrown on the test
     * thread. Errors such as a failed assertion are not caught by the lambda, so invokeAndWait
     * reports them wrapped in an InvocationTargetException. It must be called from the test
     * thread, since invokeAndWait throws an Error when called on the dispatch thread itself.
     */
    static void onEdt(Step step) throws Exception {
        Exception[] thrown = new Exception[1];
        SwingUtilities.invokeAndWait(() -> { try { step.run(); } catch (Exception e) { thrown[0] = e; } });
        // Rethrown only after invokeAndWait has returned, so the step has fully ended before the
        // test goes on.
        if (thrown[0] != null) throw thrown[0];
    }

    /** Lines of the stand-in's log from the given line on that start with the command. */
    static List<String> logged(int from, String command) throws Exception {
        // The whole log is reread on each call, so lines the server wrote since the last call are
        // included.
        List<String> lines = Files.readAllLines(Path.of("stubs/server/data/Log.txt"), StandardCharsets.UTF_8);
        // Math.min keeps subList legal when from is at or past the end, giving an empty list
        // instead of an IndexOutOfBoundsException. The filter wants a space on each side, so a
        // command matches only as a whole word between spaces.
        return lines.subList(Math.min(from, lines.size()), lines.size()).stream()
            .filter(l -> l.contains(" " + command + " ")).toList();
    }

    /**
     * A mark for logged: the number of log lines before a test acts, so only the lines it causes
     * are inspected. It is 0 when the log does not exist yet, which makes logged read from the
     * start.
     */
    static int logSize() throws Exception {
        Path log = Path.of("stubs/server/data/Log.txt");
        return Files.exists(log) ? Files.readAllLines(log, StandardCharsets.UTF_8).size() : 0;
    }

    /**
     * Depth-first search through the container tree in component order, returning the first JTree
     * found, or null when there is none; a JTree is returned without searching inside it.
     */
    static JTree treeIn(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof JTree) return (JTree) k;
            JTree t = k instanceof Container ? treeIn((Container) k) : null;
            if (t != null) return t;
        }
        return null;
    }

    /** Selects the node reached from the root through children with these names, as a click does. */
    static void select(JTree tree, String... names) {
        // The model's root is cast to TreeNode, so the tree's model must hold TreeNode nodes.
        TreeNode node = (TreeNode) tree.getModel().getRoot();
        TreePath path = new TreePath(node);
        for (String name : names) {
            for (int i = 0; i < node.getChildCount(); i++) {
                // Children are matched by toString() and the first equal one is taken; if none
                // matches, node stays where it was and the same node is appended to the path
                // again.
                if (node.getChildAt(i).toString().equals(name)) { node = node.getChildAt(i); break; }
            }
            path = path.pathByAddingChild(node);
        }
        // Setting the selection path fires the tree's selection listeners as a click on that row
        // would, which is what moves the panels under test.
        tree.setSelectionPath(path);
    }

    /**
     * Lists only the root's direct children, each followed by a semicolon, for example
     * "Science;Geography;"; a root without children gives "".
     */
    static String childNames(TreeModel model) {
        StringBuilder b = new StringBuilder();
        Object root = model.getRoot();
        for (int i = 0; i < model.getChildCount(root); i++) b.append(model.getChild(root, i)).append(';');
        return b.toString();
    }

    /** The tool of the letter, retrieved as the Admin Panel's tool boxes retrieve it, on its selected tab. */
    static Tool tool(char ltr) {
        // Tools are retrieved only once: a letter already in htTabPan skips the radio button and
        // the Retrieve Tools click. The radio index is the letter's offset from 'A', so 'E' ticks
        // rbLtrs[4].
        if (base.htTabPan.get("" + ltr) == null) {
            base.tpMain.rbLtrs[ltr - 'A'].setSelected(true);
            base.tpMain.butRetrieveTools.doClick();
        }
        // The value returned is toolInUse as it stands after this tab change, which callers cast
        // to the letter's tool class.
        base.tPanMain.setSelectedComponent((Tool) base.htTabPan.get("" + ltr));
        return base.toolInUse;
    }

    /** The text of the author tools' warning dialog. */
    static String alert() throws Exception {
        // taMain is read by its field name through TestSupport.field, as the dialog is reached
        // without an accessor for it.
        return ((JTextArea) TestSupport.field(base.dialog, "taMain")).getText();
    }

    /** Tool B's CSV tools, as its CSVInput radio adds them, filled with seven lines of file, name and description. */
    static ToolB.PanCSVTools csvTools() {
        // tool('B') also makes B the tool in use, which later tests read back from base.toolInUse.
        ToolB b = (ToolB) tool('B');
        // A fresh inner PanCSVTools replaces any earlier one, so checkboxes and fields set by a
        // previous test do not carry over.
        b.PanCSVTools = b.new PanCSVTools();
        // Seven identical comma-separated lines; fillPanels builds line items from them, which the
        // tests address as lineItem[0] to lineItem[6].
        b.PanCSVTools.taCSVInput.setText("}P.AA.Pi.Ge.Eu.Europe.JH.jpg,Europe,a map\n".repeat(7));
        b.PanCSVTools.butfillPanels.doClick();
        return b.PanCSVTools;
    }

    /**
     * A single MOUSE_CLICKED event with no modifiers and a click count of one, handed straight to
     * the component's listeners at a point in its own coordinates; no press or release precedes
     * it.
     */
    static void click(Component c, int x, int y) {
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false));
    }

    /** The stand-in's files that the jobs below write into (references, codes, the library's trees), put back after. */
    static final List<Path> WRITTEN = Stream.of("References.txt", "LDAP/ACSCode/tree.txt", "LDAP/ACSCode/codes.txt",
        "DataBase/A65AA65A/ResLibry/tree.txt", "DataBase/A65AA65A/ResLibry/Pi/tree.txt").map(f -> Path.of("stubs/server/data", f)).toList();
    /**
     * Holds the bytes of each WRITTEN file at the same index; if a WRITTEN file is absent at
     * start, readAllBytes throws and the class fails to set up.
     */
    static final List<byte[]> before = new java.util.ArrayList<>();

    @BeforeClass
    public static void startLoggedIn() throws Exception {
        // The snapshot is taken before StandInServer.start(), so it holds the contents from before
        // any request of this run.
        for (Path f : WRITTEN) before.add(Files.readAllBytes(f));
        StandInServer.start();
        // adminPanelTabs is passed as given here; the log-in test's second application gets a
        // different list.
        app = new AuthorToolsApplication("adminPanelTabs=LSHADEMLDR");
        base = app.authorToolsBase;
        // Logs in as TST1 with password test1; the expected log lines below contain these
        // credentials, such as "TST1:test1".
        onEdt(() -> {
            base.tpMain.tfAuthorICode.setText("TST1");
            base.tpMain.tfAuthorPW.setText("test1");
            base.tpMain.butLogIn.doClick();
        });
    }

    @AfterClass
    public static void dispose() throws Exception {
        // Closes every window of the JVM, dialogs included, before the data files are written
        // back.
        for (Window w : Window.getWindows()) w.dispose();
        // Writes each snapshot back by index; the order matches because before was filled by
        // iterating WRITTEN.
        for (int i = 0; i < WRITTEN.size(); i++) Files.write(WRITTEN.get(i), before.get(i));
        // deleteIfExists lets the cleanup pass whether or not that path was created during the
        // run.
        Files.deleteIfExists(Path.of("stubs/server/data/DataBase/A65AA65A/ResLibry/Pi/Ge/Ma"));
    }

    @Before
    public void noRounds() throws Exception {
        // The selected-rounds list is shared, so it is emptied on the EDT before each test; counts
        // such as size() == 2 then count only rounds the test added.
        onEdt(() -> base.slmSelRounds.clear());
    }

    @Test
    public void logInMakesAWellFormedICodeAndPasswordTheEditor() throws Exception {
        // A separate application, so its refused and accepted log-ins leave base's tpMain
        // untouched.
        AuthorToolsApplication other = new AuthorToolsApplication("adminPanelTabs=LSHADMLDR");
        try {
            onEdt(() -> {
                AuthorToolTopTabPanel main = other.authorToolsBase.tpMain;
                // Four single clicks at 20, 5 on the editor's label; this runs before and after
                // log-in, and only the run after log-in is expected to add the Editor Panel.
                Runnable fourClicksOnTheEditorsLabel = () -> { for (int i = 0; i < 4; i++)
                    main.labYourEditorIcode.dispatchEvent(new MouseEvent(main.labYourEditorIcode, MouseEvent.MOUSE_CLICKED, 0, 0, 20, 5, 1, false)); };
                fourClicksOnTheEditorsLabel.run();
                assertEquals("no Editor Panel before a log in", null, main.editorPanel);
                main.tfAuthorICode.setText("TST2");
                main.tfAuthorPW.setText("t2");
                main.butLogIn.doClick();
                // "t2" has two characters and is refused, isLogedIn staying false; "test2" is then
                // accepted.
                assertFalse("a 2-character password is refused", main.isLogedIn);
                main.tfAuthorPW.setText("test2");
                main.butLogIn.doClick();
                assertTrue(main.isLogedIn);
                // editorICode is a static field of EC, shared with base's application, which is
                // why the finally block logs base in again.
                assertEquals("TST2", EC.editorICode);
                fourClicksOnTheEditorsLabel.run();
                assertTrue(main.tabPaneMain.indexOfComponent(main.editorPanel) >= 0);
            });
        } finally {
            other.dispose();
            // Runs even when an assertion above fails, so later tests see the editor set by base's
            // log-in.
            onEdt(() -> base.tpMain.butLogIn.doClick());   // the shared tools' editor again
        }
    }

    @Test
    public void csvInputFileFromTheServerIsProcessedIntoRounds() throws Exception {
        onEdt(() -> {
            CSVInput io = base.csvInput;
            // Get File asks the server for its file list; the first name in the dialog is selected
            // and fetched into the text area.
            io.butGetFile.doClick();
            assertEquals("OddOneOut.csv", io.fileListDialog.slmFiles.getElementAt(0));
            io.fileListDialog.lstFiles.setSelectedIndex(0);
            io.fileListDialog.butGetFile.doClick();
            assertEquals("Two Odd One Out questions for tool E.\n", io.taCSVInput.getText());
            // Process All is ticked only for the one Load click and unticked right after, so the
            // box does not stay set for later tests.
            io.cbProcessAll.setSelected(true);
            io.butLoadPreProcMtl.doClick();
            io.cbProcessAll.setSelected(false);
            // Tool E posts one round per input line, the last line first.
            assertEquals(2, base.slmSelRounds.size());
            // item indexes follow the round line's comma-separated fields: 1 is the serial number,
            // 4 the grade, 5 and 6 codes, 16 the title, 17 the question, 19 the parameters and 20
            // on the rows. In ROUND, fields 20 to 23 are the four rows of Rows=4.
            CSVLine first = new CSVLine((String) base.slmSelRounds.get(0));
            assertEquals("Odd One Out", first.item[16]);
            assertEquals("Rose;Bus;Train", first.item[23]);
            // A round made from input gets a serial number joining the prefix and the logged-in
            // author's code, so it starts with "AA.Een-TST1:".
            assertTrue(first.item[1].startsWith("AA.Een-TST1:"));
            assertEquals("Odd Colors", new CSVLine((String) base.slmSelRounds.get(1)).item[16]);
        });
    }

    @Test
    public void spreadsheetRoundsAreCheckedIntoTheListAndBadOnesSentBack() throws Exception {
        // This spreadsheet path reads tab-separated fields, so each comma of ROUND becomes a tab;
        // ROUND has no comma inside a field, so its field count is unchanged.
        String good = ROUND.replace(',', '\t');
        // The bad line differs only in FntSize=0 and in its title, which marks it among the lines
        // sent back.
        String bad = good.replace("FntSize=12", "FntSize=0").replace("Odd One Out", "Bad Font");
        onEdt(() -> {
            // Three lines: valid, invalid, valid.
            base.csvInput.taCSVInput.setText(good + "\n" + bad + "\n" + good.replace("Odd One Out", "Odd Two"));
            base.csvInput.butProcBottomTxtAreaIntoRnds.doClick();
            // Two of three lines pass, and the second valid one, titled Odd Two, is at index 1.
            assertEquals(2, base.slmSelRounds.size());
            assertEquals("Odd Two", new CSVLine((String) base.slmSelRounds.get(1)).item[16]);
            String rejects = base.csvInput.taCSVInput.getText();
            // The refused line comes back with its reason first, "*No valid FntSize.", and the
            // line itself after it.
            assertTrue(rejects, rejects.startsWith("*No valid FntSize.") && rejects.contains("Bad Font"));
            base.slmSelRounds.clear(); // a B round of pictures, each name followed by its reference
            // This line is comma-separated rather than tabbed, and each picture in it is followed
            // by a name; it is still taken as one round.
            base.csvInput.taCSVInput.setText(",AA.Ben00001,Ed-U-Games tm,,11,,,,,,,aTST1_37,,,,,Composers,Who wrote nine?,,Type=MultipleImages,"
                + "R-}P.AA.Pi.Pe.Co.Beethoven.EF.jpg Ludwig,W-}P.AA.Pi.Pe.Ar.Co.Cl.Bonn.DD.jpg Bonn");
            base.csvInput.butProcBottomTxtAreaIntoRnds.doClick();
            // The text area is the failure message, so any reason for a refusal is shown.
            assertEquals(base.csvInput.taCSVInput.getText(), 1, base.slmSelRounds.size());
        });
    }

    @Test
    public void spreadsheetHintsAreCountedByTheirSemicolonsAndALineItsCheckCannotReadIsSentBack() throws Exception {
        // Read straight from the server's Rounds.csv, so these lines follow that file's contents
        // at these positions.
        List<String> stored = Files.readAllLines(Path.of("stubs/server/data/Rounds.csv"), StandardCharsets.UTF_8);
        String i = stored.get(3), d = stored.get(12); // AA.Ien00001 on four panels, and AA.Den00001 with no field 21
        onEdt(() -> {
            // Four lines: i with a changed hint, i with one hint, i with five hints, and d; the
            // whole text is then turned into tabbed fields.
            base.csvInput.taCSVInput.setText(String.join("\n", i.replace("Nine", "Wrote nine"), i.replace("Born in Bonn;Nine symphonies", "Bonn"),
                i.replace("Born in Bonn;Nine symphonies", "A;B;C;D;E"), d).replace(',', '\t'));
            base.csvInput.butProcBottomTxtAreaIntoRnds.doClick();
            assertEquals("two and one hints fit four panels", 2, base.slmSelRounds.size());
            String rejects = base.csvInput.taCSVInput.getText();
            // The five-hint line returns with "More hints than panels.": 5 hints against 4 panels.
            assertTrue(rejects, rejects.contains("More hints than panels.") && rejects.contains("A;B;C;D;E"));
            // d has no field 21, so its check reads past the end; the line is sent back with
            // "Field index out of range." while the other lines still go through.
            assertTrue(rejects, rejects.contains("Field index out of range.") && rejects.contains("AA.Den00001"));
        });
    }

    @Test
    public void roundsAreSavedToTheTextAreaAndLoadedBack() throws Exception {
        onEdt(() -> {
            // Both serial numbers go comma-separated in one field and are fetched with one click.
            base.csvInput.tfGetRndsBySerNbr.setText("AA.Een00001,AA.Gen00001");
            base.csvInput.butGetRndsBySerNbr.doClick();
            assertEquals(2, base.slmSelRounds.size());
            // Select All marks every round so Copy takes both; clearBottom empties the text area
            // so it holds only the copied lines.
            base.butSelectAll.doClick();
            base.csvInput.clearBottom();
            base.csvInput.butCopyRndsToTxtArea.doClick();
            base.slmSelRounds.clear();
            // Copying back rebuilds the list from the lines in the text area.
            base.csvInput.butCopyRndsFromTxtAreaToBottom.doClick();
            assertEquals(2, base.slmSelRounds.size());
            // The fetched order survives the round trip, AA.Gen00001 at index 0 and ROUND at index
            // 1, equal to it character for character.
            assertEquals("AA.Gen00001", new CSVLine((String) base.slmSelRounds.get(0)).item[1]);
            assertEquals(ROUND, base.slmSelRounds.get(1));
        });
    }

    @Test
    public void codesTabInsertsTheCodeChosenInATreeAndAddsNodesOnTheServer() throws Exception {
        // The mark is taken before the EDT block so the log check below sees only this test's
        // requests.
        int mark = logSize();
        onEdt(() -> {
            // The only round in the list, so the codes land in the round at index 0.
            base.insertRound(ROUND);
            base.tPanMain.setSelectedComponent(base.toolInsertCodes);
            app.validate();   // laid out as on the screen: CodeTreePanel ignores selections of an invalid tree
            // codePan[0] holds the tree for the first code field; its root's children are the two
            // top categories.
            JTree acs = treeIn(base.toolInsertCodes.codePan[0]);
            assertEquals("Science;Geography;", childNames(acs.getModel()));
            // Science then Animals makes Insert write "ScAn" into field 5.
            select(acs, "Science", "Animals");
            base.toolInsertCodes.butInsert.doClick();
            assertEquals("ScAn", new CSVLine((String) base.slmSelRounds.get(0)).item[5]);
            // Reset clears the chosen code before one is taken from the second tree, codePan[1].
            base.toolInsertCodes.butReset.doClick();
            select(treeIn(base.toolInsertCodes.codePan[1]), "Grade 3", "Reading");
            // Append Code adds Grade 3 / Reading as "GrRe" in field 6 while field 5 keeps "ScAn".
            base.toolInsertCodes.butAppendCode.doClick();
            CSVLine appended = new CSVLine((String) base.slmSelRounds.get(0));
            assertEquals("ScAn", appended.item[5]);
            assertEquals("GrRe", appended.item[6]);
            assertEquals("InsertGrade unticked: the grade stays", "3", appended.item[4]);
            // Adds a category under "Sc/" on the server; its name and description go as one
            // comma-joined argument.
            base.toolInsertCodes.codePan[0].insertNewCategory("Sc/", "Birds,Feathered animals");
        });
        // Checked after the EDT block has returned: one InsertMultipleLDAPDirs line follows the
        // mark, ending with the credentials, the directory ACSCode, the parent path and the new
        // entry, separated by "|".
        assertEquals(1, logged(mark, "InsertMultipleLDAPDirs").size());
        assertTrue(logged(mark, "InsertMultipleLDAPDirs").get(0).endsWith("TST1:test1|ACSCode|Sc/|Birds,Feathered animals"));
    }

    @Test
    public void codesTabsGradeStepsAddWholeHundredths() throws Exception {
        onEdt(() -> {
            ToolInsertCodes codes = base.toolInsertCodes;
            base.tPanMain.setSelectedComponent(codes);
            // Each step is applied in turn and its result recorded: 8.40 +0.1 gives 8.5, -0.1
            // gives 8.4, -0.01 gives 8.39, +0.25 gives 8.64.
            codes.tfGrade.setText("8.40");
            StringBuilder b = new StringBuilder();
            for (javax.swing.JButton step : new javax.swing.JButton[] {codes.butPlusPt1, codes.butMinusPt1, codes.butMinusPt01, codes.butPlusPt25}) {
                step.doClick();
                b.append(codes.tfGrade.getText()).append(' ');
            }
            // A fresh value for the last step: 8.11 +0.01 gives 8.12, the fifth value expected.
            codes.tfGrade.setText("8.11");
            codes.butPlusPt01.doClick();
            // The space after each recorded value separates the four loop results from the last
            // one.
            assertEquals("8.5 8.4 8.39 8.64 8.12", b + codes.tfGrade.getText());
        });
    }

    @Test
    public void reviewShowsTheSelectedRoundTakesItsEditAndAsksForTheGamePageOnce() throws Exception {
        int mark = logSize();
        onEdt(() -> {
            // The second round inserted, Odd Two, ends up at index 0 and ROUND at index 1, as the
            // assertions below show.
            base.insertRound(ROUND);
            base.insertRound(ROUND.replace("Odd One Out", "Odd Two"));
            base.tPanMain.setSelectedComponent(base.reviewPanel);   // shows the selected round, Odd Two
            base.tPanMain.setSelectedComponent(base.csvInput);
            base.tPanMain.setSelectedComponent(base.reviewPanel);
            ReviewPanel review = base.reviewPanel;
            // Index 1 is ROUND, so the sample shows Odd One Out, each field as number, name,
            // padding and "= value".
            base.lstSelRnds.setSelectedIndex(1);
            review.butReview.doClick();
            assertTrue(review.taSample.getText().contains("16-Title             = Odd One Out\n"));
            // Edit lets the sample text be changed; the title line is edited in the text and
            // Return Round parses it back.
            review.butEdit.doClick();
            review.taSample.setText(review.taSample.getText().replace("= Odd One Out", "= Odd Animal"));
            review.butRtnRnd.doClick();
            // The edited round replaces the one at index 1 in place, and index 0 is untouched.
            assertEquals("Odd Animal", new CSVLine((String) base.slmSelRounds.get(1)).item[16]);
            assertEquals("Odd Two", new CSVLine((String) base.slmSelRounds.get(0)).item[16]);
            // Start Game sends one RtnGame request carrying the credentials and the round, while
            // the sample text leaves the password out.
            review.butStartGame.doClick();
            assertFalse("the password is not shown", review.taSample.getText().contains("AuthorPW=test1"));
        });
        assertEquals(1, logged(mark, "RtnGame").size());
        assertTrue(logged(mark, "RtnGame").get(0).contains("AuthorICode=TST1 AuthorPW=test1|,AA.Een00001,"));
    }

    @Test
    public void refMgrListsTheCommonAndTheAuthorsReferencesAndMakesNewOnes() throws Exception {
        int mark = logSize();
        onEdt(() -> {
            base.tPanMain.setSelectedComponent(base.authorMgrPanel);
            // The reference tree's root has a common branch "AA" and the logged-in author's
            // "TST1".
            assertEquals("AA;TST1;", childNames(base.authorMgrPanel.treeRef.getModel()));
            base.authorMgrPanel.butMakeRef.doClick();
            MakeReferenceDialog make = base.makeReferenceDialog;
            make.tfShortName.setText("Notes");
            // Get Reference looks up the short name "Notes" and fills the full name and the first
            // template field from it.
            make.butGetRef.doClick();
            assertEquals("Class Notes", make.tfFullName.getText());
            assertEquals("Page ^^", make.tfTemplate[0].getText());
            // The short name changes after the lookup, so the reference created pairs "Diary" with
            // the full name and template fetched for "Notes".
            make.tfShortName.setText("Diary");
            make.butCreateRef.doClick();
            // Create hides the dialog and reloads refDialog's model for the author, still
            // "AA;TST1;".
            assertFalse(make.isVisible());
            assertEquals("reloaded for the author", "AA;TST1;", childNames(base.refDialog.stmRef));
        });
        assertEquals(1, logged(mark, "CreateRefOnServer").size());
        // One CreateRefOnServer line, ending with the full name from the lookup followed by the
        // new short name and the template.
        assertTrue(logged(mark, "CreateRefOnServer").get(0).endsWith("TST1|test1|Author||Class Notes|Diary|Author=Ann Tester|APage ^^~"));
    }

    @Test
    public void submitSendsTheRoundsToTheEditorAndPostsThemToTheDataBase() throws Exception {
        int mark = logSize();
        onEdt(() -> {
            // submitPanel hangs off the top tab panel tpMain, not off base.
            SubmitPanel submit = base.tpMain.submitPanel;
            base.insertRound(ROUND);
            // The comment contains "|", the requests' field separator; in both logged lines it
            // arrives as a space, "Two | rounds" becoming "Two   rounds".
            submit.taComment.setText("Two | rounds");
            // Submit to Editor reports one round and keeps the list; Post to DB then reports the
            // serial number entered and empties the list.
            submit.butSubmitToEditor.doClick();
            assertTrue(submit.epResponse.getText().contains("1 Rounds were submitted to your Editor."));
            submit.butPostToDB.doClick();
            assertTrue(submit.epResponse.getText().contains("AA.Een00001 entered into the DataBase"));
            assertEquals(0, base.slmSelRounds.size());
        });
        List<String> submitted = logged(mark, "SubmitRounds");
        assertEquals(1, submitted.size());
        // The SubmitRounds line carries the author, the assigned editor ABC1, empty co-author and
        // owner codes, then the comment, the database "AA" and the round.
        assertTrue(submitted.get(0).endsWith(" SubmitRounds authorCode=TST1:test1 assignedEditorCode=ABC1 coAuthorCode=: "
            + "ownerCode=:|Two   rounds|DB=AA|" + ROUND));
        // The ProcessRounds line sends the credentials with the author code appended, the comment
        // with two trailing spaces, and the round.
        assertTrue(logged(mark, "ProcessRounds").get(0).endsWith(" ProcessRounds TST1:test1:TST1|Two   rounds  |" + ROUND));
    }

    @Test
    public void aRoundLineOverTheBatchSizeIsPostedWithTheOthers() throws Exception {
        int mark = logSize();
        // The title alone is "Odd " plus 6000 x, 6004 characters, so this line is far longer than
        // ROUND.
        String longRound = ROUND.replace("Odd One Out", "Odd " + "x".repeat(6000));
        onEdt(() -> {
            base.insertRound(ROUND);
            base.insertRound(longRound);
            base.tpMain.submitPanel.butPostToDB.doClick();
        });
        List<String> posted = logged(mark, "ProcessRounds");
        // Each line must end some ProcessRounds log line; how many requests carry them, and in
        // what order, is left open.
        assertTrue(posted.stream().anyMatch(l -> l.endsWith(longRound)) && posted.stream().anyMatch(l -> l.endsWith(ROUND)));
    }

    @Test
    public void authorTabLoadsTheRoundsTheEditorReturnedIntoTheirToolToBePostedAgain() throws Exception {
        onEdt(() -> {
            base.tpMain.authorPanel.tfRejects.setText("Returned1.csv");   // stand-in's Rejects/TST1/Returned1.csv
            // Get Rejects loads the returned round into the tool that made it, here ToolE, with
            // its fields filled and title "Odd Animal".
            base.tpMain.authorPanel.butGetRejects.doClick();
            assertEquals("ToolE", base.toolInUse.toString());
            assertEquals("Odd Animal", base.toolInUse.tfTitle.getText());
            // Posting from the tool puts the round back into the list, field 20 holding the first
            // row as in ROUND.
            base.toolInUse.butPost.doClick();
            CSVLine posted = new CSVLine((String) base.slmSelRounds.get(0));
            assertEquals("Odd Animal", posted.item[16]);
            assertEquals("Dog;Red;Blue", posted.item[20]);
        });
    }

    @Test
    public void editorTabLoadsTheAuthorsSubmittedRoundsForReviewAndPostsThemToTheDataBase() throws Exception {
        int mark = logSize();
        onEdt(() -> {
            base.insertRound(ROUND.replace("Odd One Out", "Odd Seven"));
            // Submit to Editor stores the round on the server under author TST1; the list is then
            // cleared so only the loaded submission can reach it.
            base.tpMain.submitPanel.butSubmitToEditor.doClick();   // the author's submission
            base.slmSelRounds.clear();
            base.tpMain.editorPanel.tfSubmission.setText("TST1");
            // Get Submission with the author code loads the submitted round into its tool, whose
            // title field shows "Odd Seven".
            base.tpMain.editorPanel.butGetSubmission.doClick();
            assertEquals("Odd Seven", base.toolInUse.tfTitle.getText());
            // The editor's change to the title must reach the database line below as ",Odd
            // Eight,Click the one".
            base.toolInUse.tfTitle.setText("Odd Eight");
            base.toolInUse.butPost.doClick();
            base.tpMain.submitPanel.butPostToDB.doClick();
            assertEquals(0, base.slmSelRounds.size());
        });
        List<String> processed = logged(mark, "ProcessRounds");
        assertEquals(1, processed.size());
        // Exactly one ProcessRounds line follows the mark: Submit to Editor above added none.
        assertTrue(processed.get(0), processed.get(0).contains(" ProcessRounds TST1:test1:TST1|")
            && processed.get(0).contains(",Odd Eight,Click the one"));
    }

    @Test
    public void dbMgrGetsTheRoundsOfTheSerialNumbers() throws Exception {
        onEdt(() -> {
            // DB Manager takes serial numbers from its own text area and fills the shared list.
            base.tpMain.dBMgrPanel.taSubmitList.setText("AA.Een00001,AA.Gen00001");
            base.tpMain.dBMgrPanel.butGetRounds.doClick();
            assertEquals(2, base.slmSelRounds.size());
            // The same order as the I/O tab's fetch by serial number: ROUND, AA.Een00001, at index
            // 1.
            assertEquals(ROUND, base.slmSelRounds.get(1));
        });
    }

    @Test
    public void resLibryMgrLoadsTheLibraryTreeAndAddsFoldersAtTheSelectedPlace() throws Exception {
        int mark = logSize();
        onEdt(() -> {
            ResLibryMgrPanel lib = base.tpMain.rlmp;
            // Update Tree loads the resource library's tree from the server; the root's children
            // are four folders, each name ending in "-".
            lib.butUpdateTree.doClick();
            assertEquals("Answer Lists-;Buttons-;Pictures-;Sounds-;", childNames(lib.stmResLibry));
            // Selecting a folder writes its dot path into tfDotPath: Pictures- then Geography-
            // gives "}P.AA.Pi.Ge".
            select(lib.treeResLibry, "Pictures-", "Geography-");
            assertEquals("}P.AA.Pi.Ge", lib.tfDotPath.getText());
            // The folder name and its description are separated by a tab.
            lib.taDirNames.setText("Maps\tMaps of places");
            lib.butAddDir.doClick();
        });
        // The logged request carries the database "AA", the path without its first two parts,
        // "Pi.Ge", and the tab turned into a comma, "Maps,Maps of places".
        assertTrue(logged(mark, "InsertNewResDir").get(0).endsWith(" InsertNewResDir TST1|test1|AA|Pi.Ge|Maps,Maps of places|"));
    }

    @Test
    public void resLibryMgrKeepsTheTargetPathAsTheTreeReloadsAndAsksForItsTextFile() throws Exception {
        onEdt(() -> {
            ResLibryMgrPanel lib = base.tpMain.rlmp;
            lib.butUpdateTree.doClick();
            // Seven levels down to a file: folder names end in "-", the file keeps its extension.
            select(lib.treeResLibry, "Answer Lists-", "People-", "Artists-", "Audio-", "Composers-", "ComposerNames-", "ComposerNames.AL.csv");
            // Reloading the tree must leave the chosen file's dot path in place.
            lib.butUpdateTree.doClick();
            assertEquals("}A.AA.An.Pe.Ar.Au.Co.ComposerNames.AL.csv", lib.tfDotPath.getText());
            // Debug output is switched on and collected in D's buffer only around the Get Text
            // File click.
            D.setDebug(true);   // the request, as D shows it
            D.startBuf();
            lib.butGetTextFile.doClick();
            D.setDebug(false);
            // "%7C" is the URL encoding of "|", so the query reads TST1|test1|R|AA and the path,
            // again without its first two parts.
            assertTrue(D.buf.toString(), D.buf.toString().contains("/GetTextFile.pl?TST1%7Ctest1%7CR%7CAA%7CAn.Pe.Ar.Au.Co.ComposerNames.AL.csv"));
            D.stopBuf();
        });
    }

    @Test
    public void anAuthorCodeGivenAtStartStaysInTheLogInFields() throws Exception {
        // The authorCode start parameter gives code and password joined by ':'; this instance is
        // disposed in finally whatever the outcome.
        AuthorToolsApplication other = new AuthorToolsApplication("adminPanelTabs=LSHADEMLDR authorCode=TST2:test2");
        try {
            onEdt(() -> {
                assertEquals("TST2", other.authorToolsBase.tpMain.tfAuthorICode.getText());
                // The password is read through getAuthorPW, not from the field directly.
                assertEquals("test2", other.authorToolsBase.tpMain.getAuthorPW());
            });
        } finally {
            other.dispose();
        }
    }

    @Test
    public void aToolThatFailsToLoadIsReportedAfterOneThatLoaded() throws Exception {
        onEdt(() -> {
            // Ticks J and K together, K at index 10, so one Retrieve Tools click tries both.
            base.tpMain.rbLtrs['J' - 'A'].setSelected(true);
            base.tpMain.rbLtrs['K' - 'A'].setSelected(true);   // there is no tool K
            base.tpMain.butRetrieveTools.doClick();
            // J loads and gets its tab although K, tried in the same click, fails.
            assertEquals("ToolJ", base.htTabPan.get("J").toString());
            // The failure goes to the warning dialog, and K stays marked as not installed.
            assertEquals("ToolK did not load successfully.\n", alert());
            assertFalse(base.tpMain.toolInstalled['K' - 'A']);
        });
    }

    @Test
    public void aRoundTheEditorRejectsGoesBackToItsAuthorInsteadOfIntoTheDataBase() throws Exception {
        int mark = logSize();
        onEdt(() -> {
            // A distinct title, so the log check below can show this round never reached the
            // database.
            base.insertRound(ROUND.replace("Odd One Out", "Odd Nine"));
            base.tpMain.submitPanel.butSubmitToEditor.doClick();
            base.slmSelRounds.clear();
            base.tpMain.editorPanel.tfSubmission.setText("TST1");
            base.tpMain.editorPanel.butGetSubmission.doClick();
            // Reject opens the editor's comment dialog; Post Comment attaches the comment before
            // the tool posts the round.
            base.toolInUse.butReject.doClick();
            base.editorCommentDialog.taComment.setText("Too easy, make the rows harder");
            base.editorCommentDialog.butPostComment.doClick();
            base.toolInUse.butPost.doClick();
            // The comment becomes field 0 of the round with its comma turned into a semicolon,
            // keeping the field count: "Too easy, make" becomes "Too easy; make".
            assertTrue(((String) base.slmSelRounds.get(0)).startsWith("Too easy; make the rows harder,AA.Een-TST1:"));
            // Post to DB keeps the rejected round: one round stays in the list.
            base.tpMain.submitPanel.butPostToDB.doClick();
            assertEquals(1, base.slmSelRounds.size());
        });
        assertTrue(logged(mark, "ProcessRounds").stream().noneMatch(l -> l.contains("Odd Nine")));
    }

    @Test
    public void lstOnTheFirstOfTheLoadedRoundsStaysOnIt() throws Exception {
        onEdt(() -> {
            // Both rounds are submitted together and loaded back as one submission, Odd First
            // shown first.
            base.insertRound(ROUND.replace("Odd One Out", "Odd First"));
            base.insertRound(ROUND.replace("Odd One Out", "Odd Second"));
            base.tpMain.submitPanel.butSubmitToEditor.doClick();
            base.slmSelRounds.clear();
            base.tpMain.editorPanel.tfSubmission.setText("TST1");
            base.tpMain.editorPanel.butGetSubmission.doClick();
            Tool e = base.toolInUse;
            assertEquals("Odd First", e.tfTitle.getText());
            // Lst on the first round leaves that round shown instead of moving off it; Nxt then
            // moves to the second.
            click(e.labInput, 10, 5);   // Lst
            assertEquals("Odd First", e.tfTitle.getText());
            click(e.labInput, 50, 5);   // Nxt
            assertEquals("Odd Second", e.tfTitle.getText());
        });
    }

    @Test
    public void toolAWithAnEmptyQuestionStillFindsTheWrongTokenOnItsPicture() throws Exception {
        onEdt(() -> {
            // tool('A') loads A if needed and makes it the tool in use.
            Tool a = tool('A');
            a.setTestData();   // the sail boat with a right and a wrong token on it
            // Only the question is blanked; the rest of the test data stays, so the token check
            // still runs.
            a.tfQuestion.setText("");
            a.butPost.doClick();
            // The warning names the blank question and holds no WRONG token message, so the wrong
            // token was found on the picture.
            assertTrue(alert().contains("The Question Field is BLANK.") && !alert().contains("WRONG"));
        });
    }

    @Test
    public void toolLReportsAMissingMapAndThenTakesTheMapPlaced() throws Exception {
        onEdt(() -> {
            ToolL l = (ToolL) tool('L');
            l.tfTitle.setText("Bonn on the Map");
            l.tfQuestion.setText("Click on Bonn.");
            // Posting before a map is placed is refused with "Map Parameter is Missing" and adds
            // no round.
            l.butPost.doClick();
            assertTrue(alert().contains("Map Parameter is Missing"));
            // The map is placed by name, as the image dialog would, then the master token at 150,
            // 110.
            l.placeImage("}P.AA.Pi.Ge.Eu.Europe.JH.jpg");
            l.placeMasterToken(150, 110);
            l.butPost.doClick();
            String round = (String) base.slmSelRounds.get(0);
            // The round ends with the scale, the units, the map's name and Loc=151111 for the
            // token placed at 150, 110.
            assertTrue(round, round.endsWith(" Scale=4 Units=miles Map=}P.AA.Pi.Ge.Eu.Europe.JH.jpg Loc=151111"));
        });
    }

    @Test
    public void toolLRecordsTheMapsFileNameAndKeepsTheMapWhenKeepImageIsTicked() throws Exception {
        onEdt(() -> {
            ToolL l = (ToolL) tool('L');
            l.placeImage("}P.AA.Pi.Ge.Eu.Europe.JH.jpg");
            // The output area is emptied first, so startsWith checks only this record.
            l.locationListGenerator.taInputAndOutput.setText("");
            l.locationListGenerator.tfNowProcessing.setText("Paris");
            // Record writes the name being processed, the map's file name and a location as one
            // entry.
            l.locationListGenerator.butRecord.doClick();
            String recorded = l.locationListGenerator.taInputAndOutput.getText();
            // With Keep Image ticked, Reset leaves the map in com_2[0]; the box is then unticked
            // and Reset run again, so no map stays for later tests.
            l.adjustingPallet.cbKeepImage.setSelected(true);
            l.butReset.doClick();
            boolean kept = l.com_2[0] != null;
            l.adjustingPallet.cbKeepImage.setSelected(false);
            l.butReset.doClick();
            // The assertions come after both Resets, so a failure here leaves neither Keep Image
            // ticked nor the map placed.
            assertTrue(recorded, recorded.startsWith("Paris=}P.AA.Pi.Ge.Eu.Europe.JH.jpg Loc="));
            assertTrue("the map stays", kept);
        });
    }

    @Test
    public void aCoAuthorShareOverAHundredIsRefusedWithItsMessage() throws Exception {
        onEdt(() -> {
            Tool e = tool('E');
            e.tfTitle.setText("Odd One Out");
            e.tfQuestion.setText("Pick one.");
            // Six lines of three fields, typed into E's input lines.
            for (int i = 0; i < 6; i++) ((ToolTextBase) e).inputLine[i].insertText("Q" + i + ",A,B");
            // The co-author fields are saved so they can be put back before the assertions.
            String was = base.tpMain.tfCoAuthorICode.getText(), wasPercent = base.tpMain.tfCoAuthorPercent.getText();
            base.tpMain.cbCoAuthor.setSelected(true);
            base.tpMain.tfCoAuthorICode.setText("TST2");
            // 150 is over 100 and must be refused both by the tool's Post and by the I/O tab's
            // spreadsheet path.
            base.tpMain.tfCoAuthorPercent.setText("150");
            e.butPost.doClick();
            String posted = alert();
            // ROUND is processed while the co-author box is still ticked, so the same check meets
            // the spreadsheet line.
            base.csvInput.taCSVInput.setText(ROUND);   // and a round from the I/O tab's spreadsheet lines
            base.csvInput.butProcBottomTxtAreaIntoRnds.doClick();
            base.tpMain.cbCoAuthor.setSelected(false);
            base.tpMain.tfCoAuthorICode.setText(was);
            base.tpMain.tfCoAuthorPercent.setText(wasPercent);
            e.butReset.doClick();
            assertTrue(posted, posted.startsWith("*Invalid Percent for CoAuthor"));
            // The refused line comes back with its reason first, here starting "**".
            assertTrue(base.csvInput.taCSVInput.getText(), base.csvInput.taCSVInput.getText().startsWith("**Invalid Percent for CoAuthor"));
            // Neither path adds a round.
            assertEquals(0, base.slmSelRounds.size());
        });
    }

    @Test
    public void toolsFHIAndSAskForTheAnswerWhenNoneIsPicked() throws Exception {
        onEdt(() -> {
            for (char ltr : "FHIS".toCharArray()) {
                Tool t = tool(ltr);
                t.tfTitle.setText("Composers");
                t.tfQuestion.setText("Who is the composer?");
                t.butPost.doClick();
                // The letter leads the failure message, so a failure names its tool.
                assertTrue(ltr + alert(), alert().contains("No Answer has been selected."));
            }
            assertEquals(0, base.slmSelRounds.size());
        });
    }

    @Test
    public void theAnswerDialogListsOnlyAnswersAndToolSPostsTheOneChosen() throws Exception {
        onEdt(() -> {
            ToolS s = (ToolS) tool('S');
            s.tfTitle.setText("Composers");
            s.tfQuestion.setText("Who is the composer?");
            // Places a sound by name, as the sound dialog would.
            s.placeSound("}S.AA.So.Ot.Ga.Se.Click.20L.wav");
            // Get Answer opens the answer list dialog, kept as base.ald.
            s.answerPalette.butGetAnswer.doClick();
            AnswerListDialog lists = base.ald;
            // Walks the library tree down to a list file; Preview loads its entries into
            // slmAnswers.
            select(lists.jtResources, "Answer Lists-", "People-", "Artists-", "Audio-", "Composers-", "ComposerNames-",
                "ComposerNames.AL.csv");
            lists.butPreview.doClick();
            assertEquals("Abel-Carl Friedrich", lists.slmAnswers.getElementAt(0));
            // The third entry is chosen, and OK hands it to the tool.
            lists.lstAnswers.setSelectedIndex(2);
            lists.butOK.doClick();
            s.butPost.doClick();
            String round = (String) base.slmSelRounds.get(0);
            // The answer is posted as the list's dot path, a space and the entry chosen.
            assertTrue(round, round.contains(",}A.AA.An.Pe.Ar.Au.Co.ComposerNames.AL.csv Beethoven-Ludwig van,"));
            // Posting again after a MIDI file is placed adds a second round, now at index 0, whose
            // MIDI field gives the file name and " skipTime=".
            s.placeMidi("}M.AA.Mi.Cl.Be.Ba.25_Fur_Elise.13.mid");   // as the MIDI dialog's Get MIDI places the file chosen
            s.butPost.doClick();
            assertTrue((String) base.slmSelRounds.get(0), ((String) base.slmSelRounds.get(0)).contains(",}M.AA.Mi.Cl.Be.Ba.25_Fur_Elise.13.mid skipTime="));
        });
    }

    @Test
    public void aPlacedVideoIsPostedByItsName() throws Exception {
        onEdt(() -> {
            Tool d = tool('D');
            // getComponentParameters(false) gives the tool's component fields, the placed video's
            // name last.
            d.setVideo("}V.AA.Vi.Ot.Clip.00.avi"); // not in the library: the panel stays empty
            assertTrue(d.getComponentParameters(false).endsWith(",}V.AA.Vi.Ot.Clip.00.avi"));
        });
    }

    @Test
    public void toolUSortsItsLinesIntoATabAndItsBatchMakesTheRounds() throws Exception {
        onEdt(() -> {
            ToolU u = (ToolU) tool('U');
            u.tfTitle.setText("Names");
            u.tfQuestion.setText("Put the parts together.");
            u.taCSVInput.setText("AA1,AA2,AA3\nBB1,BB2,BB3\nCC1,CC2,CC3\nDD1,DD2,DD3\nEE1,EE2,EE3");
            // Sort To Tabs works with no blank tabs made, putting all five lines into the first
            // input panel.
            u.butSortToTabs.doClick();   // before any MakeBlankTabs
            assertEquals(5, u.inputPanel[0].getItemCount());
            u.tfTargTot.setText("4");
            // Single Proc with a target of 4 writes four lines back into the text area.
            u.sortTabsPanel.butSingleProc.doClick();
            assertEquals(4, u.taCSVInput.getText().split("\n").length);
            u.tfCycleTarg.setText("2");
            // Multi Proc with a cycle target of 2 posts two rounds.
            u.sortTabsPanel.butMultiProc.doClick();
            assertEquals(2, base.slmSelRounds.size());
        });
    }

    @Test
    public void toolBsMkMultiRndsAsksHowManyRoundsWhenTheCountIsBlank() throws Exception {
        onEdt(() -> {
            // With no count entered, Make Multiple Rounds stops with this warning.
            csvTools().butMakeMultipleRounds.doClick();
            assertEquals("You have not indicated How many Rounds to Make", alert());
        });
    }

    @Test
    public void toolBsMakeRandSelTicksOnlyLinesFromStartToEnd() throws Exception {
        onEdt(() -> {
            ToolB.PanCSVTools csv = csvTools();
            // Four items a round, one to select, from position 3 to 7, over seven lines numbered 0
            // to 6.
            csv.tfTotItemInRnd.setText("4");
            csv.tfNbrItemsToSelect.setText("1");
            csv.tfStartPosition.setText("3");
            csv.tfEndPosition.setText("7");
            csv.butMakeRandomSelection.doClick();
            for (int i = 0; i < 7; i++) assertEquals("line " + i, i >= 3, csv.lineItem[i].cbInclude.isSelected());
        });
    }

    @Test
    public void toolBsProc1RoundKeepsTheQuestionAndCommentWhenTheirInsertBoxesAreUnticked() throws Exception {
        onEdt(() -> {
            ToolB.PanCSVTools csv = csvTools();
            // csvTools left B as the tool in use.
            ToolB b = (ToolB) base.toolInUse;
            b.tfQuestion.setText("Which is Europe?");
            b.tfComment.setText("Mine");
            csv.lineItem[0].cbInclude.setSelected(true);
            csv.lineItem[0].cbSelect.setSelected(true);
            // Proc a Round must leave the question and comment typed above, since their insert
            // boxes are unticked.
            csv.butProcARound.doClick();
            assertEquals("Which is Europe?", b.tfQuestion.getText());
            assertEquals("Mine", b.tfComment.getText());
            assertEquals("}P.AA.Pi.Ge.Eu.Europe.JH.jpg selected=Yes", b.resourceList.taMain.getText().trim());
        });
    }

    @Test
    public void toolBGridBoxesAndHotSpotsLieOnTheirPicture() throws Exception {
        onEdt(() -> {
            ToolB b = (ToolB) tool('B');
            b.setTestData();   // a 4 x 5 grid over a picture 480 wide
            // The checkbox's bounds are converted into panMainRight's coordinates; the component
            // found 5 pixels inside its corner must be the checkbox itself, so nothing lies over
            // it.
            Rectangle box = SwingUtilities.convertRectangle(b.ckBox[1], b.ckBox[1].ckbox.getBounds(), b.panMainRight);
            assertTrue(SwingUtilities.getDeepestComponentAt(b.panMainRight, box.x + 5, box.y + 5) == b.ckBox[1].ckbox);
            b.typeDisplay.rbImageHotSpots.doClick();   // opens the button list dialog; its Preview shows the list's picture
            select(base.bld.jtResources, "Buttons-", "Geography-", "Europe-", "EuropeHalves-", "EuropeHalves.BL.csv");
            base.bld.butPreview.doClick();
            // isOnServer tells that the preview's picture came from the server.
            assertTrue(base.bld.picPreview.isOnServer);
            base.bld.setVisible(false);                  // its Get Button List hands the chosen list on as below
            b.placeButLstFmLibry("}B.AA.Bu.Ge.Eu.EuropeHalves.BL.csv", false);
            ImageButtonPanel spots = b.imageButPan;
            // The picture must lie wholly inside the hot-spot panel.
            assertTrue(new Rectangle(spots.getSize()).contains(spots.pic.getBounds()));
            // A point given in the picture's coordinates is converted to the panel's, and the
            // deepest component there is clicked as the hot spot.
            Point p = SwingUtilities.convertPoint(spots.pic, 165, 45, spots);   // in the hot spot at 160,40
            Component hit = SwingUtilities.getDeepestComponentAt(spots, p.x, p.y);
            click(hit, 5, 5);
            // Clicking that spot writes its answer, "East", followed by a semicolon.
            assertEquals("East;", b.tfAnswers.getText());
        });
    }

    @Test
    public void anRRoundEditedKeepsItsAnswersAndPostsAsItWas() throws Exception {
        onEdt(() -> {
            // Loads tool R before its round is fetched.
            tool('R');
            base.csvInput.tfGetRndsBySerNbr.setText("AA.Ren00001");
            base.csvInput.butGetRndsBySerNbr.doClick();
            // Edit loads the fetched round into its tool; Post adds the posted copy at index 0
            // beside it.
            base.butEdit.doClick();
            base.toolInUse.butPost.doClick();
            assertEquals(2, base.slmSelRounds.size());
            String round = (String) base.slmSelRounds.get(0);
            // Each of the six question fields keeps its question, its right answer first and its
            // wrong ones, each followed by ";".
            assertTrue(round, round.endsWith(",1+1?;Two;Three;Seven;,2+2?;Four;Five;Six;,3+3?;Six;Nine;Ten;,First US President?;"
                + "Washington;Adams;Jefferson;,Capital of France?;Paris;Rome;Berlin;,Color of grass?;Green;Blue;Red;,"));
        });
    }

    @Test
    public void toolsEAndRPostTheirLinesByZone() throws Exception {
        onEdt(() -> {
            for (char ltr : new char[] {'E', 'R'}) {
                // E and R are both handled as ToolTextBase, whose inputLine and txtToolControl
                // they share.
                ToolTextBase t = (ToolTextBase) tool(ltr);
                t.tfTitle.setText("Zoned");
                t.tfQuestion.setText("Pick one.");
                for (int i = 0; i < 6; i++) t.inputLine[i].insertText("Q" + i + ",A,B");
                t.txtToolControl.tbutZones.doClick();
                t.txtToolControl.comboxZoneBreaks.setSelectedIndex(2);   // a new zone every 3 lines
                t.butPost.doClick();
                // Reset after Post empties the tool for the next letter and for later tests.
                t.butReset.doClick();
                String[] item = new CSVLine((String) base.slmSelRounds.get(0)).item;
                assertTrue(item[19], item[19].contains("Zones=Yes"));
                assertEquals(ltr + " " + item[20], "0Q0;1Q3;", item[20].substring(0, 4) + item[23].substring(0, 4));
                // Edit loads the round at index 0 back into the tool.
                base.butEdit.doClick();   // edited and posted again, the zones stay
                t.butPost.doClick();
                t.butReset.doClick();
                String[] again = new CSVLine((String) base.slmSelRounds.get(0)).item;
                // Fields 19 to 25 are the parameters and six lines; the reposted round must match
                // them and have no more fields.
                assertEquals(java.util.Arrays.asList(item).subList(19, 26), java.util.Arrays.asList(again).subList(19, again.length));
            }
        });
    }

    @Test
    public void processAllPostsAGLineInTheRoundsForm() throws Exception {
        onEdt(() -> {
            // Loads G, the tool named at the start of the sheet line below.
            tool('G');
            CSVInput io = base.csvInput;
            // Check All ticks every column box, so the sheet's columns are read in the boxes'
            // order.
            io.butCkAll.doClick();   // the sheet's columns in the order of the boxes
            io.taPreProc.setText("G,3,,,,,lakes,,,,,,,Largest Lake,Which is the largest lake?,,Rows=4 Cols=1 FntSize=12 "
                + "FntColor=black BkGndColor=white LnCnt=1 FlushNbr=1 SingleScreen=No Sort=No,R-Baikal;W-Superior;W-Erie;W-Ontario");
            io.cbProcessAll.setSelected(true);
            // Process All is ticked only around Load, as in the file test.
            io.butLoadPreProcMtl.doClick();
            io.cbProcessAll.setSelected(false);
            assertEquals(1, base.slmSelRounds.size());
            // The answers keep their R- and W- marks and their order in field 20.
            assertEquals("R-Baikal;W-Superior;W-Erie;W-Ontario", new CSVLine((String) base.slmSelRounds.get(0)).item[20]);
        });
    }

    @Test
    public void theDisplayTabsPictureGoesIntoTheGRoundAfterARefusedPost() throws Exception {
        onEdt(() -> {
            ToolG g = (ToolG) tool('G');
            // Reset and the question tab leave G with nothing from earlier tests.
            g.butReset.doClick();
            g.tabPanMain.setSelectedComponent(g.toolGq);
            g.butPost.doClick();   // refused: no answers
            // Clicking the Picture label picks a picture as display item; base.id then places the
            // picture, as its dialog would.
            click(g.toolGq.dispSelPan.labPic, 5, 5);   // Display Items: Picture
            base.id.placeResourse("}P.AA.Pi.Pe.Ar.Co.Cl.Bonn.DD.jpg");   // as its Get Image with Bonn chosen
            g.setAnswers("R-Baikal;W-Superior;W-Erie;W-Ontario");
            // The post after the refused one must carry the picture placed since as the round's
            // last field.
            g.butPost.doClick();
            String round = (String) base.slmSelRounds.get(0);
            assertTrue(round, round.endsWith(",}P.AA.Pi.Pe.Ar.Co.Cl.Bonn.DD.jpg"));   // its display item, not only its resource
        });
    }

    @Test
    public void aPictureAddedAfterARefusedPostIsInTheRound() throws Exception {
        onEdt(() -> {
            Tool h = tool('H');
            h.tfTitle.setText("Composers");
            h.tfQuestion.setText("Who is the composer?");
            h.butPost.doClick();   // refused: no answer
            // The picture is placed after the refused post, then the answer is set as the answer
            // dialog would.
            h.placeImage("}P.AA.Pi.Pe.Ar.Co.Cl.Bonn.DD.jpg");
            h.postUpAnswer("}A.AA.An.Pe.Ar.Au.Co.ComposerNames.AL.csv Beethoven-Ludwig van");
            h.butPost.doClick();
            h.butReset.doClick();   // no answer for the other tests
            String round = (String) base.slmSelRounds.get(0);
            assertTrue(round, round.endsWith(",}P.AA.Pi.Pe.Ar.Co.Cl.Bonn.DD.jpg"));   // its display item, not only its resource
        });
    }

    @Test
    public void editedRoundsOfToolsSAndURepostAsTheyWere() throws Exception {
        onEdt(() -> {
            for (String serNbr : new String[] {"AA.Sen00001", "AA.Uen00001"}) {
                // Each serial number is fetched into an empty list, so after Post index 0 is the
                // posted copy and index 1 the fetched round.
                base.slmSelRounds.clear();
                base.csvInput.tfGetRndsBySerNbr.setText(serNbr);
                base.csvInput.butGetRndsBySerNbr.doClick();
                base.butEdit.doClick();
                base.toolInUse.butPost.doClick();
                // The warning text joins the message, so a refused post shows why.
                assertEquals(serNbr + " " + alert(), 2, base.slmSelRounds.size());
                CSVLine posted = new CSVLine((String) base.slmSelRounds.get(0)), was = new CSVLine((String) base.slmSelRounds.get(1));
                // Compared from the parameters, field 19, up to the larger of the two field
                // counts.
                for (int i = 19; i < Math.max(was.cnt, posted.cnt); i++)   // (S's answer path is posted with one dot)
                    assertEquals(serNbr + " item " + i, was.item[i].replace("..", "."), posted.item[i]);
            }
            String u = (String) base.slmSelRounds.get(1);
            String skip = "}S.AA.So.Vo.Le.Po.US.Pr.Fo.ford_pardon_OfNixon.009.wav skipTime=1000 stopTimes=400.700."; // slider 0 skips 100
            base.slmSelRounds.clear();
            base.insertRound(Files.readAllLines(Path.of("stubs/server/data/Rounds.csv")).get(18).replaceFirst("}S[^,]*", skip)); // AA.Sen00001
            base.lstSelRnds.setSelectedIndex(0);
            base.butEdit.doClick();
            base.toolInUse.butPost.doClick();
            // Edited and posted, field 21 keeps the skip time and stop times exactly.
            assertEquals(skip, new CSVLine((String) base.slmSelRounds.get(0)).item[21]);
            // The U round with box widths and text position added, then u itself; round != u
            // compares references, telling the changed copy from u.
            for (String round : new String[] { u.replace("Sort=Yes", "Sort=Yes BoxWidths=40.30.30 TextPosition=Left"), u }) {
                base.slmSelRounds.clear();
                base.insertRound(round);
                base.lstSelRnds.setSelectedIndex(0);
                base.butEdit.doClick();
                base.toolInUse.butPost.doClick();
                String parameters = new CSVLine((String) base.slmSelRounds.get(0)).item[19];
                // The changed copy must keep both settings, and u, which had neither, must post
                // neither.
                assertEquals(parameters, round != u, parameters.contains("BoxWidths=40.30.30") && parameters.contains("TextPosition=Left"));
                assertEquals(parameters, round != u, parameters.contains("BoxWidths") || parameters.contains("TextPosition"));
            }
        });
    }

    @Test
    public void zonedURoundsPAndQRoundsEditedKeepTheirZones() throws Exception {
        String u = ",AA.Uen00001,Ed-U-Games tm,,9.00,,,,,,,aTST1_10,,,,,Animals,Click the parts.,,Rows=4 Cols=3 FntSize=12 "
            + "FntColor=black BkGndColor=white LnCnt=1 FlushNbr=1 SingleScreen=No Sort=Yes Zones=Yes,1Owls;Hoot;Night;,2Cows;Moo;Farm;,"
            + "1Bees;Buzz;Hive;,2Dogs;Bark;Yard;,";
        String p = ",AA.Pen00001,Ed-U-Games tm,,9.00,,,,,,,aTST1_90,,,,,Colors,Pick the colors.,,Rows=2 Cols=2 FntSize=12 FntColor=black "
            + "BkGndColor=white LnCnt=1 FlushNbr=1 SingleScreen=Yes Sort=Yes Zones=Yes,0R-Red,1R-Blue,0W-Dog,1W-Cat,";
        String ans = "AnswerType=RowsOfButtons AnsRows=2 AnsCols=2 AnsLnCnt=1 AnsFntSize=12 AnsFntColor=black AnsBkGndColor=white Answers=Sun;Moon;Red;Blue";
        String q = ",AA.Qen00001,Ed-U-Games tm,,9.00,,,,,," + ans + ",aTST1_32,,,,,Sky,Click the answer.,,Rows=2 Cols=1 FntSize=12 FntColor=black "
            + "BkGndColor=white LnCnt=5 FlushNbr=1 SingleScreen=No Sort=Yes Zones=Yes," + ans + ";,0[5]Shines by day?;;Sun;,1[5]Shines by night?;;Moon;,";
        onEdt(() -> {
            // The tool in use before, selected again after each round.
            Tool was = base.toolInUse;   // back in use after, as the tests after expect
            for (String round : new String[] {u, p, q}) {
                // n is the list size before the insert; posted is what the insert and Post add, 2
                // when the post goes through.
                int n = base.slmSelRounds.size();
                base.insertRound(round);
                // Edit loads the inserted round into a tool, read back as t.
                base.butEdit.doClick();
                Tool t = base.toolInUse;
                String edited = t instanceof ToolU ? ((ToolU) t).txtToolControl.tbutZones.isSelected() + " " + ((ToolU) t).inputLine[1].getZoneNbr()
                    + ((ToolU) t).inputLine[1].tfInput[0].getText() : null;
                t.butPost.doClick();
                int posted = base.slmSelRounds.size() - n;
                // The warning is read before Reset, so it can explain a refused post.
                String why = alert();
                t.butReset.doClick();
                if (was != null) base.tPanMain.setSelectedComponent(was);
                if (edited != null) assertEquals("true 2Cows", edited);   // U: the Zones toggle on, the zone in its field
                assertEquals(why, 2, posted);
                String[] a = new CSVLine(round).item, b = new CSVLine((String) base.slmSelRounds.get(0)).item;
                // From field 19 to the end, the reposted round must equal the one inserted.
                assertEquals(java.util.Arrays.asList(a).subList(19, a.length), java.util.Arrays.asList(b).subList(19, b.length));
            }
        });
    }

    @Test
    public void editedRoundsOfToolsQAndTRepostAsTheyWere() throws Exception {
        onEdt(() -> {
            base.csvInput.tfGetRndsBySerNbr.setText("AA.Ten00001,AA.Qen00001");
            base.csvInput.butGetRndsBySerNbr.doClick();
            String q = (String) base.slmSelRounds.get(0), t = (String) base.slmSelRounds.get(1);
            // Four cases: Q and T through the list and Edit, then Q and T loaded as author files,
            // the last with the right and wrong marks of Dog and Cat swapped.
            String[] was = {q, t, q, t.replace("R-Dog", "W-Dog").replace("W-Cat", "R-Cat")};
            for (int n = 0; n < was.length; n++) {
                if (n < 2) {
                    // setSelectedValue finds the round by equality; false asks for no scrolling.
                    base.lstSelRnds.setSelectedValue(was[n], false);
                    base.butEdit.doClick();
                } else base.csvInput.loadAuthorFile(was[n]);   // as the Author and Editor Panels load their rounds
                base.toolInUse.butPost.doClick();
                CSVLine a = new CSVLine(was[n]), b = new CSVLine((String) base.slmSelRounds.get(0));
                for (int i = 12; i < 23; i++) assertEquals(n + ": item " + i, a.item[i], b.item[i]);   // title to T's text lines
            }
        });
    }

    @Test
    public void createQuestionsShowsItsNoticeAndTakesTheChosenSoundAndVideo() throws Exception {
        onEdt(() -> {
            ToolQ q = (ToolQ) tool('Q');
            ToolQProcQuestions questions = q.toolQProcQuestions;
            q.tabPanMainQ.setSelectedComponent(questions);
            // Posting with neither question nor answer shows the notice panel, which is read at
            // once.
            questions.butPostQuestion.doClick();   // no question, no answer
            boolean shown = questions.panNotice.isShowing();
            base.toolInUse.placeSound("}S.AA.So.Ot.Ga.Se.Click.20L.wav");   // as the Sound dialog's Get Sound does
            questions.taQuestion.setText("Which city?");
            questions.taAnswers.setText("Paris\n");
            questions.butPostQuestion.doClick();
            // slmOutput's last element is the question just posted.
            String posted = (String) questions.slmOutput.lastElement();
            base.toolInUse.setVideo("}V.AA.Vi.Ot.Clip.00.avi");   // as the Video dialog's Get Video does
            // The video goes into the second resource text field, resTextPanel[1].
            String video = questions.resLstPan.resTextPanel[1].tf.getText();
            // Reset runs before the asserts, so a failure leaves no question, sound or video in Q.
            q.butReset.doClick();
            assertTrue(questions.labNotice.getText(), shown);
            // The posted question gives the sound's dot path after "]", then the question, an
            // empty field and the answer, each ended by ";".
            assertTrue(posted, posted.endsWith("]}S.AA.So.Ot.Ga.Se.Click.20L.wav Which city?;;Paris;"));
            assertEquals("}V.AA.Vi.Ot.Clip.00.avi", video);
        });
    }

    @Test
    public void imageGridsMakeGridDrawsNoLinesBeforeAnImageIsChosen() throws Exception {
        onEdt(() -> {
            ToolQAnsImageGrid grid = ((ToolQ) tool('Q')).toolQAns.toolQAnsImageGrid;
            // Make Grid with no image chosen leaves the first grid line hidden.
            grid.gridContlPan.butMakeGrid.doClick();
            assertFalse(grid.hl[0].isVisible());
        });
    }

    @Test
    public void procQAndAListMakesARoundThatPostsWithItsOwnAnswers() throws Exception {
        onEdt(() -> {
            ToolQ q = (ToolQ) tool('Q');
            ToolQMultiLstSel lists = q.toolQAns.toolQMultiLstSel;
            // The first line is a heading; the next four give a question, an empty field and its
            // answer.
            lists.taTabbedInput.setText("Which color?\nColor of the sky?,,Blue\nColor of grass?,,Green\nColor of a lemon?,,Yellow\nColor of snow?,,White");
            // The button fills the round from the sheet and opens the key word dialog, which is
            // hidden before posting.
            lists.butQAndAFmSprdsheetToReviewAndPost.doClick();
            base.keyWordInsertDialog.setVisible(false);
            q.toolQProcRound.tfTitle.setText("Colors");
            // Four rows, one per question.
            q.toolQProcRound.txtToolControl.setRows(4);
            q.butPost.doClick();
            q.butReset.doClick();
            assertEquals(alert(), 1, base.slmSelRounds.size());
            String round = (String) base.slmSelRounds.get(0);
            // The answers are listed sorted, Blue;Green;White;Yellow, while the questions keep
            // input order, each as "[5]question;;answer".
            assertTrue(round, round.endsWith("Answers=Blue;Green;White;Yellow;,[5]Color of the sky?;;Blue,[5]Color of grass?;;Green,"
                + "[5]Color of a lemon?;;Yellow,[5]Color of snow?;;White,"));
        });
    }

    @Test
    public void toolQsSortToTabsOnTheCategoryKeepsEachQuestionWhole() throws Exception {
        onEdt(() -> {
            ToolQ q = (ToolQ) tool('Q');
            ToolQProcRound p = q.toolQProcRound;
            // Both lines start with the category Birds; the second has a space after its comma.
            p.taCSVInput.setText("Birds,Owl?,Hoot,Night\nBirds, Hen?,Cluck,Farm");
            p.comboxSortOptions.setSelectedIndex(1); // On First [Inerted]Field
            p.butSortToTabs.doClick();
            // Sorting on the first field puts both lines in one tab with the category dropped and
            // the leading space of " Hen?" trimmed, each question whole.
            assertEquals("Owl?,Hoot,Night\nHen?,Cluck,Farm\n", p.inputPanel[0].taItemFld.getText());
            q.butReset.doClick();
        });
    }

    @Test
    public void editedRoundsOfToolsCGHINLRepostAsTheyWere() throws Exception {
        onEdt(() -> {
            base.csvInput.tfGetRndsBySerNbr.setText("AA.Cen00001,AA.Hen00001,AA.Ien00001,AA.Nen00001,AA.Len00001,AA.Gen00001");
            // Six rounds are fetched, one for each of C, H, I, N, L and G.
            base.csvInput.butGetRndsBySerNbr.doClick();
            List<String> rounds = new java.util.ArrayList<>();
            // Copied from the last list index down to the first.
            for (int i = base.slmSelRounds.size() - 1; i >= 0; i--) rounds.add((String) base.slmSelRounds.get(i));
            // Index 3 holds the N round; add puts a Float copy at 3 and moves the Integer round to
            // 4.
            rounds.add(3, rounds.get(3).replace("Type=Integer LowBracket=1700 Answer=1770 HiBracket=1800",   // a Float N before an Integer one
                "Type=Float LowBracket=0.0 Answer=42.4 HiBracket=100.0"));
            // In every round the G answers are reordered so the first listed is wrong.
            rounds.replaceAll(r -> r.replace("R-Paris;W-London", "W-London;R-Paris")); // a G round whose first answer is wrong
            // n is the Integer N round, now at index 4.
            String n = rounds.get(4), bounds = "LowBracket=1700 Answer=1770 HiBracket=1800";
            // Another N copy goes in at 4, pushing n to 5: eight rounds in all.
            rounds.add(4, n.replace(bounds, "LowBracket=0 Answer=100 HiBracket=300")); // a value on no ruler step, yet a pixel gives it
            for (String round : rounds) {
                base.slmSelRounds.clear();
                base.insertRound(round);
                base.lstSelRnds.setSelectedIndex(0);
                base.butEdit.doClick();
                // L is nudged one step left, which the expected line follows by turning Loc=150110
                // into Loc=149110.
                if (base.toolInUse instanceof ToolL) click(((ToolL) base.toolInUse).adjustingPallet.adjustingPanel.labLeft, 5, 5);
                base.toolInUse.butPost.doClick();
                // Each post must add the posted copy beside the one inserted.
                assertEquals(round, 2, base.slmSelRounds.size());
                String[] was = new CSVLine(round.replace("Loc=150110", "Loc=149110")).item;   // L nudged left
                String[] is = new CSVLine((String) base.slmSelRounds.get(0)).item;
                // Fields from 16, the title, to the end must match.
                assertEquals(round, java.util.Arrays.asList(was).subList(16, was.length), java.util.Arrays.asList(is).subList(16, is.length));
                base.toolInUse.butReset.doClick();   // nothing of the round left for the other tests
            }
            base.slmSelRounds.clear();
            base.insertRound(n.replace(bounds, "LowBracket=1000 Answer=1771 HiBracket=2000")); // two units a pixel: no pixel gives 1771
            base.lstSelRnds.setSelectedIndex(0);
            base.butEdit.doClick();
            base.toolInUse.butPost.doClick();
            // The post is refused, leaving only the inserted round, and the warning names the
            // value.
            assertEquals(1, base.slmSelRounds.size());
            assertTrue(alert(), alert().contains("\"1771\" will not fit onto a ruler position."));
            base.toolInUse.butReset.doClick();
        });
    }

    @Test
    public void toolEsGetTxtFmInputTakesEveryRowAndCommaToColonTurnsTheCommasIntoColons() throws Exception {
        onEdt(() -> {
            ToolE e = (ToolE) tool('E');
            // Four rows are set before four lines of four fields are typed.
            e.txtToolControl.setRows(4);
            String[] rows = { "Oak,Elm,Ash,Cow", "Red,Tan,Sky,Dog", "One,Two,Six,Bus", "Cup,Mug,Pan,Pot" };
            for (int i = 0; i < 4; i++) e.inputLine[i].insertText(rows[i]);
            // Get Text From Input writes each row as a line ending in ",", for example
            // "Oak,Elm,Ash,Cow,".
            e.butGetTxtFmInput.doClick();
            assertEquals(String.join(",\n", rows) + ",\n", e.taCSVInput.getText());
            // Comma To Colon turns every comma, line ends included, into ":", giving
            // "Oak:Elm:Ash:Cow:".
            e.butCommaToColon.doClick();
            assertEquals(String.join(":\n", rows).replace(',', ':') + ":\n", e.taCSVInput.getText());
            e.butReset.doClick();
        });
    }

    @Test
    public void toolPsMultiProcTicksOnlyEachRoundsItemsAndItsChecksSeeEveryLineAndColumn() throws Exception {
        String lines = "Fish,Trout,Cod,Eel,Carp\nMetals,Tin,Iron,Gold\nBirds,Robin,Owl,Crow,Wren\nTrees,Oak,Elm,Ash";
        onEdt(() -> {
            ToolP p = (ToolP) tool('P');
            p.tfTitle.setText("Mix");
            p.tfQuestion.setText("Pick them");
            p.taCSVInput.setText(lines);
            p.butSortToTabs.doClick();
            // Target 8, cycle 1, seven rows by one column.
            p.tfTargTot.setText("8");
            p.tfCycleTarg.setText("1");
            p.txtToolControl.comboxRows.setSelectedItem("7");
            p.txtToolControl.comboxCols.setSelectedItem("1");
            p.sortTabsPanel.butMultiProc.doClick();   // a round a line, four right items before three
            assertEquals(4, base.slmSelRounds.size());
            for (int i = 0; i < 4; i++) {
                String round = (String) base.slmSelRounds.get(i), right = "";
                // The R- items are joined with leading commas, for example ",Trout,Cod,Eel,Carp",
                // which must end one input line: a round's right items come from one line, whole
                // and in order. The added "\n" lets the last line match too.
                for (String item : round.split(",")) if (item.startsWith("R-")) right += "," + item.substring(2);
                assertTrue(round, (lines + "\n").contains(right + "\n"));
            }
            p.taCSVInput.setText("Birds,Robin,Owl\nTrees,Oak,Owl");
            p.butSortToTabs.doClick();
            // Owl in two lines stops Sort To Tabs with this duplicate warning.
            assertEquals("The following duplicates were found in the data:Owl,", alert());
            p.inputLine[3].setFirst("Ultramarine blue-green");   // AutoSize with more columns than rows
            p.txtToolControl.comboxRows.setSelectedItem("1");
            p.txtToolControl.comboxCols.setSelectedItem("4");
            p.tabPanMain.setSelectedComponent(p.panPreviewTab);
            p.txtToolControl.butAutoSize.doClick();
            // AutoSize picks font size 26 for this layout.
            assertEquals("26", p.txtToolControl.comboxFntSize.getSelectedItem());
            p.butReset.doClick();
        });
    }

    @Test
    public void toolEsCheckAllBoxesTicksTheTabsBoxesAndUnCheckAllBoxesUnticksThem() throws Exception {
        onEdt(() -> {
            ToolE e = (ToolE) tool('E');
            // Three lines; Fill Down fills the tab's choice boxes, which are then all unticked.
            e.taCSVInput.setText("A,1,2\nB,1,2\nC,1,2");
            e.sortTabsPanel.butFillDown.doClick();
            for (JCheckBox cb : e.sortTabsPanel.cbChooseThisOne) cb.setSelected(false);
            e.sortTabsPanel.butCheckAllBoxes.doClick();
            // Check All ticks every box; Uncheck All then clears every box.
            assertTrue(Stream.of(e.sortTabsPanel.cbChooseThisOne).allMatch(JCheckBox::isSelected));
            e.sortTabsPanel.butUnCheckAllBoxes.doClick();
            assertTrue(Stream.of(e.sortTabsPanel.cbChooseThisOne).noneMatch(JCheckBox::isSelected));
        });
    }

    @Test
    public void toolCsGetCatListShowsTheListInOneTabAndExtractItemsPutsAnItemALine() throws Exception {
        onEdt(() -> {
            ToolC c = (ToolC) tool('C');
            c.taCSVInput.setText("Fruit,Apple,Pear\nBirds,Robin,Owl");
            // The count before, so the new list tab is found at that index.
            int tabs = c.tabPanBottom.getTabCount();
            c.butGetCatList.doClick();
            assertEquals(tabs + 1, c.tabPanBottom.getTabCount());
            javax.swing.JPanel list = (javax.swing.JPanel) c.tabPanBottom.getComponentAt(tabs);
            // The list tab's first component is a scroll pane over a text area listing the
            // categories one a line.
            assertEquals("Fruit\nBirds\n", ((JTextArea) ((javax.swing.JScrollPane) list.getComponent(0)).getViewport().getView()).getText());
            // The list tab is removed so the tab count is as before for later tests.
            c.tabPanBottom.remove(tabs);
            c.butSortToTabs.doClick();
            c.butGetAllItems.doClick();
            // Get All Items writes each item as a numbered line: "0000 -,Apple", "0001 -,Pear".
            assertTrue(c.taCSVInput.getText(), c.taCSVInput.getText().startsWith("0000 -,Apple\n0001 -,Pear\n"));
            c.butReset.doClick();
        });
    }

    @Test
    public void toolCsMoveContentToAssembCatsLaysOutItsLines() throws Exception {
        ToolC c = (ToolC) TestSupport.ui(() -> tool('C'));
        // Each onEdt call returns only after its block; layout work queued by one block runs on
        // the dispatch thread before the next block, so the sizes checked later are laid out.
        onEdt(() -> {
            c.tabPanMain.setSelectedComponent(c.panCSVInput);   // the Cut & Paste tab's Assemble Cats Tool
            c.tabPanBottom.setSelectedComponent(c.catSortTool);
        });
        onEdt(() -> {
            c.taCSVInput.setText("Colors,Red,Blue\nNumbers,One,Two");
            c.catSortTool.butFillDown.doClick();
        });
        onEdt(() -> {
            // Every category line panel must have a height and be showing.
            for (JPanel line : c.catSortTool.catLinePanels) assertTrue(line.getHeight() > 0 && line.isShowing());
        });
    }

    @Test
    public void panelsOfToolsDOAndUAreLaidOutAgainWhenTheyChange() throws Exception {
        Object[] block = new Object[1];
        // O and U are loaded first so their tabs exist; D is loaded and shown in its own block
        // before its panel changes.
        onEdt(() -> { tool('O'); tool('U'); });   // the tools loaded first
        onEdt(() -> tool('D'));   // and each shown before its panel changes, as the user sees it
        onEdt(() -> {
            // Adds a text block to D; the new block is read from components at index comCnt.
            base.toolInUse.createAndSetATextPanel();   // a new text block
            block[0] = base.toolInUse.components[base.toolInUse.comCnt];
        });
        onEdt(() -> {
            // The block's scroll pane, read by field name, is 166 high; once butXLg is clicked and
            // laid out it becomes 262.
            assertEquals(166, ((Component) TestSupport.field(block[0], "spMain")).getHeight());
            ((javax.swing.JButton) TestSupport.field(block[0], "butXLg")).doClick();
        });
        onEdt(() -> {
            assertEquals(262, ((Component) TestSupport.field(block[0], "spMain")).getHeight());
            base.toolInUse.butReset.doClick();
            ToolO o = (ToolO) tool('O');
            // O's Cut & Paste tab with the line selection tool shown in the bottom tabs.
            o.tabPanMain.setSelectedComponent(o.panCSVInput);
            o.tabPanBottom.setSelectedComponent(o.lineSelectionTool);
        });
        onEdt(() -> {
            ToolO o = (ToolO) base.toolInUse;
            o.taCSVInput.setText("Birds,Robin,Owl\nTrees,Oak,Elm");
            // Fill Down builds line panels from the input lines; panLines[1], the second, must get
            // a height.
            o.lineSelectionTool.butFillDown.doClick();
        });
        onEdt(() -> {
            assertTrue(((ToolO) base.toolInUse).lineSelectionTool.panLines[1].getHeight() > 0);
            tool('U');
        });
        // Width Adjust is toggled in its own block, so the layout it causes has run before
        // positions are compared.
        onEdt(() -> ((ToolU) base.toolInUse).txtToolControl.togbutUnequalBoxWidth.doClick());   // Width Adjust
        onEdt(() -> {
            TxtToolControl t = ((ToolU) base.toolInUse).txtToolControl;
            assertTrue("the sliders below the Width Adjust button", t.panUnEqualSliders.getY() > t.togbutUnequalBoxWidth.getY());
            // Toggled back off after the check.
            t.togbutUnequalBoxWidth.doClick();
        });
    }
}

/*
 * Builds a Swing panel for picking rounds: a left column with a serial-number text area, low/high
 * grade choosers and two category buttons, a tabbed area for category trees, and a monospaced list
 * of round lines below. The instance initializer creates every component. One of three
 * constructors then records the ControlPanel (and the SetMakerPanel when embedded there) and calls
 * DownloadRoundPanel, which lays everything out through jbInit before attaching listeners. Button
 * clicks go through SymAction, list and label clicks through SymMouse, and root selections in a
 * tree through SymTreeSelection. Each of these reads the component fields directly to identify the
 * event source and raises the ControlPanel busy flag only when a ControlPanel is present.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringComboBoxModel;
import com.cyletix.common.EDGStringListModel;
import com.cyletix.common.EDGStringTreeModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * The inner listener classes share this panel's fields, so the component fields double as
 * identities for event-source comparisons.
 */
public class DownloadPanel extends GameTabPanel {
    public String copyRight() {
        return "Copyright 2017 by Jane Sample of Sampletown, Exampleland, All rights reserved World Wide. jane@mail.example";
    }

    String[] categoryCode = {"ACSCode", "EdCode", "GeoCode", "TrivCode", "KeyWord", "Type", "Author", "Date", "Res"};

    /**
     * cp stays null when the no-argument constructor is used, which is why most calls on it below
     * are guarded by a cp != null test; smp is set only by the SetMakerPanel constructor.
     */
    ControlPanel  cp;
    SetMakerPanel smp;
    String[]      listCatSource;
    String[]      listSubCatSource;
    String[]      listCat;
    String[]      listSubCat;
    int           catCnt, charCnt, top;
    /**
     * getInstructions passes helpTopic on unchanged, so it is null until something assigns it.
     */
    String        dataBase = "AA", stats, helpTopic;
    boolean    limitExceeded;
    boolean    needsDeDuping;
    boolean    hasBeenInited;
    /**
     * Flipped by each click on the Grade Range label through SymMouse.
     */
    boolean    playOnSelection;
    /**
     * True only for the SetMakerPanel constructor, which sets it before jbInit runs so the layout
     * can read it.
     */
    boolean    partOfSetMaker;
    JScrollPane[] spTree;
    JTree[]       jTree;

    EDGStringTreeModel[] sTreeModelRnds;
    /**
     * Each tree-selection listener carries its own index, which it hands to updateTree when that
     * tree's root is selected.
     */
    SymTreeSelection[]   tsl;

    public boolean hasBeenInited() {
        return hasBeenInited;
    }

    /**
     * Indentation source for the tree outline: substring(0, spaceCnt) throws once spaceCnt exceeds
     * this string's length, so that length caps the nesting depth.
     */
    String spaces    = "                                  ";
    SymAction     dpSymAction;

    JPanel   panTop;
    JPanel   panBottom;
    JPanel   panBottomMain;
    JPanel   panTopLeft;
    JPanel   panSN;
    JPanel   panGd;
    JPanel   panCats;
    JPanel   panFm;
    JPanel   panIncl;
    JPanel   panButtons;
    JPanel   panSetsX;
    JPanel   panRndsX;
    JPanel   panSettings;
    JPanel   panRndTop;
    JPanel   panRndMain;
    JPanel   panButForDetailRounds;
    JComboBox     comboxTime;
    JPanel   panDetailRounds;
    JSplitPane    spltpanRndAndSetDisplay;
    JTabbedPane   tabpanRndsAndSettings;
    JScrollPane   spLstSerNbr;
    JTabbedPane   tabPanTrees;
    JButton  butSelAll;
    JButton  butHelp;
    JButton  butGetBySerNbr;
    JButton  butGetCat;
    JButton  butGetAll;
    JButton  butShowAdvBut;
    JLabel   labGradeRange;
    JLabel   labFrom;
    JLabel   labIncluding;
    JTextField    tfLoGd;
    JTextField    tfHiGd;
    JTextArea     taLstSerNbr;
    JList         lstRnds;
    JComboBox     comBoxHiGrade, comBoxLoGrade;

    EDGStringTreeModel  stringTreeModel1;
    EDGStringListModel  slm;
    EDGStringComboBoxModel scbmHiGrade, scbmLoGrade;
    RndHeaderPanel         headerPanel;
    EDGStringComboBoxModel scbmLtrsAtoZ;

    {
        // Instance initializer code runs before any constructor body, so every component and model
        // exists by the time a constructor calls DownloadRoundPanel.
        dpSymAction = new SymAction();

        panTop = new JPanel();
        panBottom = new JPanel();
        panBottomMain = new JPanel();
        panTopLeft = new JPanel();
        panSN = new JPanel();
        panGd = new JPanel();
        panCats = new JPanel();
        panFm = new JPanel();
        panIncl = new JPanel();
        panButtons = new JPanel();
        panSetsX = new JPanel();
        panRndsX = new JPanel();
        panSettings = new JPanel();
        panRndTop = new JPanel();
        panRndMain = new JPanel();
        panButForDetailRounds = new JPanel();
        comboxTime = new JComboBox();
        panDetailRounds = new JPanel();
        spltpanRndAndSetDisplay = new JSplitPane();
        tabpanRndsAndSettings = new JTabbedPane();
        spLstSerNbr = new JScrollPane();
        tabPanTrees = new JTabbedPane();
        butSelAll = new JButton("SelectAll");
        butHelp = new JButton("?");
        butGetBySerNbr = new JButton("Get By SerNbr:");
        butGetCat = new JButton("Get Category Only");
        butGetAll = new JButton("Get All Sub Categories");
        butShowAdvBut = new JButton("Show Advanced Buttons");
        labGradeRange = new JLabel("Grade Range");
        labFrom = new JLabel("From:");
        labIncluding = new JLabel("Including");
        tfLoGd = new JTextField("00");
        tfHiGd = new JTextField("00");
        taLstSerNbr = new JTextArea();
        lstRnds = new JList();
        comBoxHiGrade = new JComboBox();
        comBoxLoGrade = new JComboBox();

        stringTreeModel1 = new EDGStringTreeModel();
        slm = new EDGStringListModel();
        scbmHiGrade = new EDGStringComboBoxModel();
        scbmLoGrade = new EDGStringComboBoxModel();
        headerPanel = new RndHeaderPanel();
        scbmLtrsAtoZ = new EDGStringComboBoxModel();
    }

    /**
     * Top area has a preferred size of 600 by 320 and holds the 160-wide left column plus the tree
     * tabs; the bottom area holds the button row above the main area. Any exception is caught and
     * printed by DownloadRoundPanel, and setup continues.
     */
    private void jbInit() throws Exception
    {
        setBackground(Color.lightGray);
        setLayout(new BorderLayout());

        add(panTop, BorderLayout.NORTH);
        panTop.setPreferredSize(new Dimension(600, 320));
        add(panBottom, BorderLayout.CENTER);

        panTop.setLayout(new BorderLayout());

        panTop.add(panTopLeft, BorderLayout.WEST);
        panTopLeft.setPreferredSize(new Dimension(160, 220));

        panTop.add(tabPanTrees, BorderLayout.CENTER);

        panBottom.setLayout(new BorderLayout());
        panBottom.add(panButtons, BorderLayout.NORTH);
        panBottom.add(panBottomMain, BorderLayout.CENTER);

        /* Build Round Panel */

        lstRnds.setModel(slm);
        scbmLtrsAtoZ.setItems(EC.ltrsAtoZ);
        lstRnds.setFont(new Font("MonoSpaced", Font.PLAIN, EC.lstFntSize));

        // Three equal rows: serial-number entry, grade range, category buttons.
        panTopLeft.setLayout(new GridLayout(3, 1));
        panTopLeft.add(panSN);

        panSN.setLayout(new BorderLayout());
        panSN.add(butGetBySerNbr, BorderLayout.NORTH);
        panSN.add(spLstSerNbr, BorderLayout.CENTER);

        {
            // Placing the text area in the scroll pane's viewport lets long lists of serial
            // numbers scroll.
            spLstSerNbr.getViewport().add(taLstSerNbr);
        }

        panTopLeft.add(panGd);

        // Label row, then a From row and an Including row, each holding a label, a combo box and a
        // free-text field for finer values.
        panGd.setLayout(new GridLayout(3, 1));
        panGd.add(labGradeRange);
        panGd.add(panFm);
        panFm.setLayout(new GridLayout(1, 3));
        panFm.add(labFrom);
        panFm.add(comBoxLoGrade);
        panFm.add(tfLoGd);
        panGd.add(panIncl);
        panIncl.setLayout(new GridLayout(1, 3));
        panIncl.add(labIncluding);
        panIncl.add(comBoxHiGrade);
        panIncl.add(tfHiGd);

        panTopLeft.add(panCats);

        panCats.setLayout(new GridLayout(2, 1));
        panCats.add(butGetCat);
        panCats.add(butGetAll);
        new JPanel();
        new JPanel();

        butGetCat.setToolTipText("Get ONLY the selected Category and none of the Children Categories");
        butGetCat.setBackground(Color.magenta);
        butGetCat.setFont(new Font("Dialog", Font.BOLD, 12));
        butGetAll.setToolTipText("Get the selected branch AND all of the children branches below it.");
        butGetAll.setBackground(Color.magenta);
        butGetAll.setFont(new Font("Dialog", Font.BOLD, 12));

        comBoxHiGrade.setBackground(Color.magenta);
        comBoxHiGrade.setFont(new Font("Dialog", Font.BOLD, 10));

        comBoxLoGrade.setBackground(Color.magenta);
        comBoxLoGrade.setFont(new Font("Dialog", Font.BOLD, 10));

        butGetBySerNbr.setToolTipText("Type in Round Serial Numbers below");
        butGetBySerNbr.setBackground(Color.magenta);
        butGetBySerNbr.setFont(new Font("Dialog", Font.BOLD, 12));
        spLstSerNbr.setOpaque(true);
        spLstSerNbr.setBounds(new Rectangle(2, 20, 104, 81));
        taLstSerNbr.setToolTipText("Place one Round Serial Number on each line.  Example: AA.Aen00023");
        taLstSerNbr.setFont(new Font("Dialog", Font.BOLD, 12));
        labGradeRange.setHorizontalAlignment(SwingConstants.CENTER);
        labGradeRange.setForeground(Color.black);
        labGradeRange.setFont(new Font("Dialog", Font.BOLD, 12));
        labFrom.setHorizontalAlignment(SwingConstants.LEFT);
        labFrom.setForeground(Color.black);
        labFrom.setFont(new Font("Dialog", Font.BOLD, 12));
        labIncluding.setHorizontalAlignment(SwingConstants.LEFT);
        labIncluding.setToolTipText("This is inclusive.  From the 9th to the 12th would include everything in high school");
        labIncluding.setForeground(Color.black);
        labIncluding.setFont(new Font("Dialog", Font.BOLD, 12));
        tfLoGd.setToolTipText("You may type in decimal point range.  Example 25 or 5");
        tfLoGd.setFont(new Font("Dialog", Font.BOLD, 10));
        tfHiGd.setToolTipText("You may type in decimal point range.  Example 25 or 5");
        tfHiGd.setFont(new Font("Dialog", Font.BOLD, 10));
        tfHiGd.setBounds(new Rectangle(107, 141, 28, 24));
        panButtons.setAlignmentY((float) 0.48);
        panButtons.setLayout(new GridLayout(1, 5, 0, 0));

        // Reads partOfSetMaker, so it must already be set when jbInit runs.
        if (!partOfSetMaker) {
            butHelp.setBackground(Color.GREEN);
        }

        // This FlowLayout replaces the GridLayout set just above, so buttons sit left-aligned at
        // their preferred sizes.
        panButtons.setLayout(new FlowLayout(FlowLayout.LEFT));

        lstRnds.setBackground(EC.colorRndGreen);

        // Both grade boxes get lists built from the same argument; low starts at the first entry,
        // high at index 15, the sixteenth.
        scbmLoGrade.setItems(EC.getStringNumberArray(19));
        comBoxLoGrade.setModel(scbmLoGrade);
        comBoxLoGrade.setSelectedIndex(0);
        scbmHiGrade.setItems(EC.getStringNumberArray(19));
        comBoxHiGrade.setModel(scbmHiGrade);
        comBoxHiGrade.setSelectedIndex(15);
    }

    public DownloadPanel() {
        DownloadRoundPanel();
    }

    /**
     * smp must be non-null; its ControlPanel is reused and partOfSetMaker is set before building,
     * so jbInit sees it.
     */
    public DownloadPanel(SetMakerPanel smp) {
        this.smp = smp;
        this.cp = smp.cp;
        this.partOfSetMaker = true;
        DownloadRoundPanel();
    }

    public DownloadPanel(ControlPanel cp)
    {
        this.cp = cp;
        DownloadRoundPanel();
    }

    /**
     * Listeners are attached after jbInit even if it failed, since its exception is only printed.
     * One SymMouse instance serves both the list and the grade label and tells them apart by event
     * source.
     */
    private void DownloadRoundPanel() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        butGetCat.addActionListener(dpSymAction);
        butGetAll.addActionListener(dpSymAction);
        butGetBySerNbr.addActionListener(dpSymAction);
        SymMouse aSymMouse = new SymMouse();
        lstRnds.addMouseListener(aSymMouse);
        labGradeRange.addMouseListener(aSymMouse);
    }

    /**
     * Positions the button row just under the left column and stretches the tree tabs across the
     * width to its right. For example, a column 318 high and 160 wide gives top 320; after the
     * 24-high button row, top becomes 346. The tabs start at x 162 and are EC.gameWidth minus 164
     * wide. getHeight right after setBounds already reports the 24 just set.
     */
    public void resize() {
        top = panTopLeft.getHeight() + 2;
        panButtons.setBounds(0, top, EC.gameWidth, 24);
        top += panButtons.getHeight() + 2;

        int left = panTopLeft.getWidth() + 2;
        tabPanTrees.setBounds(left, 0, EC.gameWidth - left - 2, panTopLeft.getHeight());

    }

    /**
     * Reads the file through EC and splits it into lines on either \n or \r. Returns null when
     * EC.getTextFile yields null.
     */
    public String[] getTreeFromFile(String fileName) {
        String s = EC.getTextFile(fileName);
        EC.removeLastLineIfItIsBlank(s);
        if (s != null) {
            int len = 50;
            int pos = 0;
            int posR = 0;
            if (s.length() < 50) {
                len = s.length();
            }
            pos = s.indexOf("\n");
            posR = s.indexOf("\r");
            return EC.getStringArrayFmString(s, "\n\r");   // pulls out the separator chars
        } else {
            return null;
        }
    }

    /**
     * Builds an indented text outline of a directory tree. Each subdirectory adds a "-" line taken
     * from its name.txt, followed by its own contents one space deeper. Files whose names end in
     * "gif" add their indented name. rootName must name an existing directory and end with "/",
     * since child paths are built by plain concatenation. For example, "r/" holding directory "a"
     * (name.txt "Animals") that holds "x.gif" yields "-Animals\n x.gif\n". Entry order follows
     * File.list.
     */
    private String loadaTree(String rootName, int spaceCnt) {
        StringBuffer nameBuf = new StringBuffer();
        File rootFile = new File(rootName);
        String[] list = rootFile.list();
        for (int i = 0; i < list.length; i++) {
            File file = new File(rootName + list[i]);
            if (file.isDirectory()) {
                nameBuf.append(getTheDirName(spaces.substring(0, spaceCnt), file));  // put a "-" in front of entries that are Dirs
                nameBuf.append(loadaTree(file + "/", spaceCnt + 1));  // recursively digs down till the *.gif file is found.
            } else {
                if (list[i].endsWith("gif")) {
                    nameBuf.append(spaces.substring(0, spaceCnt) + list[i] + "\n");
                }
            }
        }
        return nameBuf.toString();
    }

    /**
     * Same walk as loadaTree at the top level, but a missing root or a NullPointerException
     * produces a "Could not find the file:" message instead of an outline. Subdirectories are
     * still walked with loadaTree.
     */
    private String loadaTreeFromScratch(String rootName, int spaceCnt)
    {
        StringBuffer nameBuf = new StringBuffer();
        File rootFile = new File(rootName);
        String[] list = rootFile.list();
        if (list == null) {
            return "Could not find the file:" + rootName;
        }
        for (int i = 0; i < list.length; i++) {
            try {
                File file = new File(rootName + list[i]);
                if (file == null) {
                    return "Could not find the file:" + rootName;
                }

                if (file.isDirectory()) {
                    nameBuf.append(getTheDirName(spaces.substring(0, spaceCnt), file));  // put a "-" in front of entries that are Dirs
                    nameBuf.append(loadaTree(file + "/", spaceCnt + 1));  // recursively digs down till the *.gif file is found.

                } else {
                    if (list[i].endsWith("gif")) {
                        nameBuf.append(spaces.substring(0, spaceCnt) + list[i] + "\n");
                    }
                }
            } catch (NullPointerException e) {
                return "Could not find the file:" + rootName;
            }
        }
        return nameBuf.toString();
    }

    /**
     * Directories whose paths end in FRK or cnf contribute nothing. Otherwise the first line of
     * name.txt is returned as indent, "-", text and newline. A missing or unreadable name.txt is
     * logged and gives "", yet loadaTree still descends into that directory, so its children
     * appear without a heading line.
     */
    private String getTheDirName(String space, File file) {
        BufferedReader br;

        String fileName = file.toString();
        if (fileName.endsWith("FRK") || fileName.endsWith("cnf")) {
            return "";
        }

        try {
            FileReader fr = new FileReader(new File(file + "/name.txt"));
            br = new BufferedReader(fr);
            return space + "-" + br.readLine() + "\n";
        } catch (FileNotFoundException e) {
            D.d("FileNotFoundException  = " + e + " " + file);
        } catch (IOException e) {
            D.d("IOException  = " + e + " " + file);
        }

        return "";
    }


    /**
     * Fills the list model behind lstRnds with the round's fld lines.
     */
    public void displayRound(Round round) {
        slm.setItems(round.fld);
    }


    /**
     * Returns one string per directory entry, formed by appending the entry name to the parent
     * File's string form, or null when parentPath does not exist.
     */
    private String[] getChildren(String parentPath) {
        String[] ss = null;
        StringBuffer buf = new StringBuffer();
        File fileA = new File(parentPath);
        if (fileA.exists()) {
            String[] listA = fileA.list();
            for (int i = 0; i < listA.length; i++) {
                buf.append(fileA + listA[i] + "\n");
            }

            StringTokenizer st = new StringTokenizer(buf.toString(), "\n");
            int n = st.countTokens();
            ss = new String[n];
            for (int i = 0; i < n; i++) {
                ss[i] = st.nextToken();
            }
            return ss;
        }
        return ss;
    }

    /**
     * Strips a bracketed count along with the one character before the "[". For example, "Birds
     * [12]" ends with "]", pos is 6, and the result is "Birds". For "Birds [12] x", pos1 is 6 and
     * pos2 is 9, which joins "Birds" and " x" into "Birds x".
     */
    public String removeCnt(String s) {
        if (s.endsWith("]")) {
            int pos = s.indexOf("[");
            if (pos > 0) {
                s = s.substring(0, pos - 1);
            }
        }
        int pos1 = s.indexOf('[');
        if (pos1 > -1) {
            int pos2 = s.indexOf(']');
            String s1 = s.substring(pos2 + 1);
            String s2 = s.substring(0, pos1 - 1);
            s = s2 + s1;
        }
        return s;
    }


    /**
     * Copies the selected list strings into an array and inserts them into tab tabNbr of the set
     * maker's work area. smp must be non-null, so this applies only to the SetMakerPanel
     * constructor.
     */
    public void moveSelectedRndsToWkAreaXX(int tabNbr) {
        Object[] obj = lstRnds.getSelectedValues();

        String[] ss = new String[obj.length];
        for (int i = 0; i < obj.length; i++) {
            String s = (String) obj[i];
            ss[i] = (String) obj[i];
        }
        smp.sap.rdp.insertLines(ss, tabNbr);
    }


    private void togglePlayOnSelection() {
        playOnSelection = !playOnSelection;
    }

    /**
     * Does nothing without a ControlPanel. Otherwise cp.hp must implement TakesHelpTopics, or the
     * cast throws ClassCastException before the busy flag is cleared.
     */
    public void getInstructions() {
        if (cp != null) cp.setBusy(true);
        if (cp != null) cp.showStatus("Getting Instructions");

        if (cp != null) {
            TakesHelpTopics tht = (TakesHelpTopics) cp.hp;
            tht.setHelpTopic(helpTopic);
        }

        if (cp != null) cp.setBusy(false);
        if (cp != null) cp.showStatus("");
    }


    /**
     * A click on the grade label toggles playOnSelection. A double click on the other registered
     * source, lstRnds, calls moveRndsAndPlay, and single clicks on the list do nothing here.
     */
    class SymMouse extends MouseAdapter {

        public void mouseClicked(MouseEvent event) {
            Object object = event.getSource();
            if (object == labGradeRange) {
                togglePlayOnSelection();
            }
            // Play on Dbl Clk
            else {
                if (event.getClickCount() == 2) {
                    moveRndsAndPlay();
                }
            }
        }
    }

    private void moveRndsAndPlay() {
    }

    /**
     * Selects every line by passing each index from 0 to size-1; for example, 3 lines give {0, 1,
     * 2}. An empty list yields an empty array and selects nothing.
     */
    public void selectAllRounds() {
        D.d("DP selectAllRounds() " + slm.size());
        int[] nn = new int[slm.size()];
        for (int i = 0; i < slm.size(); i++) {
            nn[i] = i;
        }
        lstRnds.setSelectedIndices(nn);
    }

    public void downloadSelection(boolean andDecendents) {
    }

    public void getBySerNbr() {
    }

    /**
     * Picks the action by comparing the event source with the button fields. Get Category passes
     * false for the selected category alone, and Get All passes true to include descendants. The
     * busy flag is raised before the call and lowered after it when cp is set.
     */
    class SymAction implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            Object object = event.getSource();
            if (cp != null) cp.setBusy(true);
            if (object == butGetBySerNbr) {
                getBySerNbr();
            } else if (object == butGetCat) {
                downloadSelection(false);
            } else if (object == butGetAll) {
                downloadSelection(true);
            } else if (object == butHelp) {
                getInstructions();
            }
            if (cp != null) cp.setBusy(false);
        } // actionPerformed
    } // SymAction

    /**
     * Logs the tree index handed over by SymTreeSelection.
     */
    void updateTree(int nbr) {
        D.d("DP.updateTree [This should never be used because it is implemented in decendent classes]  " + nbr);
    }

    public void playSelectedLns() {
    }

    /**
     * Holds the index of the tree it was created for, so one listener class can serve every tab.
     */
    class SymTreeSelection implements javax.swing.event.TreeSelectionListener {
        int nbr;

        SymTreeSelection(int nbr) {
            this.nbr = nbr;
        }

        private int getNbr() {
            return nbr;
        }

        public void valueChanged(TreeSelectionEvent event) {
            Object object = event.getSource();
            TreePath tp = event.getPath();
            int lev = tp.getPathCount();

            // A path count of 1 means the root alone was selected; deeper selections are ignored.
            if (lev == 1) {
                if (cp != null) cp.setBusy(true);
                if (cp != null) cp.showStatus("Updating Tree");
                updateTree(getNbr());
                if (cp != null) cp.setBusy(false);
                if (cp != null) cp.showStatus("");
            }

        } // valueChanged()
    } // SymTreeSelection

    /**
     * Starts a game set from the given lines. cp must be non-null and csv must have at least one
     * element, since csv[0] is logged first. It stops with a dialog if no list line is selected or
     * if cp.pp is null. Otherwise it resets the set in play, clears scores and applies the time
     * override. It then loads the lines before starting the set.
     */
    public void playSelectedLns(CSVLine[] csv) {
        D.d("DLP.playSelectedLns csv[0]=" + csv[0]);

        if (lstRnds.getSelectedIndex() == -1) {
            cp.cyletixDialog.setTextAndShow("You need to select at least one line first.");
            return;
        }

        if (cp.pp == null) {
            cp.cyletixDialog.setTextAndShow("You have not yet registered.");
            return;
        }

        cp.autoTestMode = false;
        cp.gp.logAndResetSetInPlay();
        try {
            // A score card may not exist yet; the resulting NullPointerException is logged and
            // play continues.
            cp.sc.clearOutScores();
        } catch (NullPointerException e) {
            D.d(" No score card yet ");
        }
        // JComboBox.getSelectedIndex returns -1 when nothing is selected, and that value is passed
        // on as is.
        if (comboxTime != null) cp.gp.overRideGameTime = comboxTime.getSelectedIndex();

        cp.gp.loadSetFromListOfRnds(csv);
        cp.gp.startSet();
    }
}

/*
 * Builds a Swing panel for assembling a test script from round and set lines and playing it
 * against game test tabs. Lines picked in the upper list become CSV script lines in the lower
 * list, and the left and bottom buttons edit those lines through the shared SymAction listener.
 * runScript walks the script from top to bottom and chooses an action from each line's first
 * letter. Round lines go to runGameTest, which picks a GameTest tab from the fourth character of
 * the serial number, loads the line into cp.gp and fires player events while cp.autoTestMode is
 * on. Game events come back through gameEvent and are forwarded to testTabBeingRun, and all
 * progress text lands in taOutput through postProgress. The stopNow flag, set by the Stop button,
 * is read by the script loop.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringComboBoxModel;
import com.cyletix.common.EDGStringListModel;
import com.cyletix.common.Resource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

/**
 * Receives game events through the two gameEvent overloads and passes them on to the test tab that
 * is running; the fields below are shared by all the button handlers.
 */
public class TestPanel extends JPanel implements TakesGameEvents {

        public String copyRight() {
                return "Copyright 2017 by Jane Sample of Sampleville, Exampleland, "
                                + "All rights reserved World Wide. jane@mail.example";
        }

        /**
         * One slot per letter A to Z, indexed by the letter minus 'A', so 'A' is slot 0 and 'U' is
         * slot 20. A slot is filled the first time its letter's panel is built, and that first
         * panel is the one runGameTest reuses.
         */
        GameTest[] gameTestTabs = new GameTest[26];
        /**
         * The GameTest currently playing a round. runGameTest sets it, a new round line and
         * testOver clear it, and gameEvent forwards events only while it is not null.
         */
        GameTest testTabBeingRun;
        /**
         * Assigned only by the ControlPanel constructor; the no-argument constructor leaves it
         * null, and most handlers below reach through it.
         */
        ControlPanel cp;

        /**
         * panTop and panBottom fill the two equal rows of this panel's grid; the top holds the
         * button column on the left and the two lists in a vertical split, and the bottom holds a
         * button row above the tabs.
         */
        JPanel	panTop = new JPanel();
        JSplitPane	spltpanTopRight = new JSplitPane();

        JPanel	panTopLeft 	= new JPanel();

        /**
         * Each of these places a button beside its combo box, so the button applies the value
         * chosen next to it.
         */
        JPanel	panSetTime 		= new JPanel();
        JPanel	panSetPlayerNumber 		= new JPanel();
        JPanel	panReplayNumber		= new JPanel();
        JPanel	panPauseNumber		= new JPanel();

        JPanel		panBottom 				= new JPanel();
        JPanel		panBottomButtons	= new JPanel();
        /**
         * Its first tab is the Test Results output; game test tabs follow, each titled with its
         * letter. getParameters reads whichever tab is selected.
         */
        JTabbedPane tabpanTestsAndResults	= new JTabbedPane();

        JButton butGetRnds       	= new JButton("Get Rnds Fm DownLoad Rnds");     
        JButton butGetSets      	= new JButton("Get Sets Fm DownLoad Sets");
        JButton butImportScript    	= new JButton("import Script");                   
        JButton butSaveScript     	= new JButton("Save Script");	
        JButton butCheckRes      	= new JButton("Check Resources");

        JToggleButton togbutDebug                  	= new JToggleButton("Debug is ON"); 
        JButton butLowerGameMax  	= new JButton("LowerGmMax");
        JButton butClearPreloadedGames  	= new JButton("ClearPreloadedGames");
        JButton butStatCk        	= new JButton("Ck Mem");
        JButton butClearOutput   	= new JButton("Clear Output");

        JButton butAddRndsToScript   	= new JButton("Add Rnd/Sets To Script");
        JButton butSetPlayerNumber      = new JButton("Set Player Number");
        JButton butSetTime       	= new JButton("Set Time");
        JButton butReplayLastRnd    	= new JButton("ReplayLastRound");        
        JButton butAddTestParm          	= new JButton("AddTestParameter");    
        JButton butAddPause      	= new JButton("Add Pause");
        JButton butDeleteScriptLine	= new JButton("DeleteScriptLine");
        JButton butStop          	= new JButton("Stop");

        JButton butRunScript     	= new JButton("Run Script");
        JButton butGetGameTestPanel      	= new JButton("GetTestPan");
        JButton butSetRndScores     	= new JButton("Set Round Scrore");
        JButton butSetReplayNumber	= new JButton("Set Replay Number");

        /**
         * lstRnds shows the candidate round and set lines as they were received; lstScript shows
         * the script, one CSV line per step, in the order runScript plays them.
         */
        JList lstRnds 			= new JList<>(); 
        JList lstScript 				= new JList<>();

        /**
         * All reads and edits of list lines go through these models rather than through the JList
         * itself.
         */
        EDGStringListModel slmRnds 		= new EDGStringListModel();
        EDGStringListModel slmScript 			= new EDGStringListModel();

        /**
         * Item lists for the combo boxes below, filled in jbInit: game letters, player counts,
         * replay counts, times and pauses.
         */
        EDGStringComboBoxModel cbmGameLtrs = new EDGStringComboBoxModel(); 
        EDGStringComboBoxModel cbmPlayerNbrs = new EDGStringComboBoxModel(); 
        EDGStringComboBoxModel cbmReplay = new EDGStringComboBoxModel(); 
        EDGStringComboBoxModel cbmTimes = new EDGStringComboBoxModel(); 
        EDGStringComboBoxModel cbmPause = new EDGStringComboBoxModel(); 

        JComboBox comboxReplay = new JComboBox<>(); 
        JComboBox comboxPause = new JComboBox<>(); 
        JComboBox comboxTimes = new JComboBox<>(); 
        JComboBox comboxPlayerNbr = new JComboBox<>();
        JComboBox comboxPanelLtrs = new JComboBox<>(); 

        /**
         * One listener instance serves every button registered in jbInit; it tells them apart by
         * the event source.
         */
        SymAction lSymAction = new SymAction();


        JScrollPane spRnds 		= new JScrollPane();
        JScrollPane spScript 		= new JScrollPane();


        /**
         * Filled by loadSet and the Round overload of loadGame with the game that cp.gp holds
         * after loading.
         */
        Game theGameBeingTested; 

        JScrollPane spOutput    		= new JScrollPane();
        JTextArea taOutput    			= new JTextArea();
        /**
         * Set to true by stopScript. runScript checks it before each script line and before each
         * replay, and checkforStopButton returns it once and clears it.
         */
        boolean stopNow;
        /**
         * Recreated for each script line in runScript with that line's header text; 'H' events
         * append to the current buffer.
         */
        StringBuffer bufTestLog;

        /**
         * The upper range, passed as text to setRandomScores by the Set Round Score button; jbInit
         * starts it at 25.
         */
        JTextField tfRndScoreHighRange    			= new JTextField();


        /**
         * Compares the event source by identity against each control in turn, so a click runs
         * exactly one branch, and a source that matches none does nothing.
         */
        class SymAction implements ActionListener {
                public void actionPerformed(ActionEvent event) {
                        Object object = event.getSource();
                        if (object == butImportScript)
                                importScript();
                        else if (object == butAddRndsToScript)
                                addRndsOrSetsToScript();
                        else if (object == butSetPlayerNumber)
                                setPlayers();
                        else if (object == butGetRnds)
                                getRnds();
                        else if (object == butGetSets)
                                getSets();
                        else if (object == butSaveScript)
                                saveScript();
                        else if (object == butAddTestParm)
                                addTestParm();
                        else if (object == butReplayLastRnd)
                                addReplayLastRnd();
                        else if (object == butAddPause)
                                addPause();
                        else if (object == butDeleteScriptLine)
                                deleteScriptLine();
                        else if (object == butStop)
                                stopScript();
                        else if (object == butGetGameTestPanel) {
                                // The combo items are single letters, so the first character is
                                // the whole choice; for example, selecting "C" gives 'C'.
                                char gameLtr = ((String) comboxPanelLtrs.getSelectedItem()).charAt(0);
                                D.d(" gameLtr=  " + gameLtr);
                                // Each click builds a new panel and adds it as another tab, even
                                // for a letter that is already shown.
                                addGameTestPanel(gameLtr, true);
                        }
                        else if (object == butRunScript)
                                runScript();
                        else if (object == butSetTime)
                                setTime();
                        else if (object == butStatCk)
                                statCk();
                        else if (object == butLowerGameMax)
                                lowerUpperLimitOfPreConstructedGames();
                        else if (object == butClearPreloadedGames)
                                cp.gp.clearPreloadedGames();
                        else if (object == butSetRndScores)
                                cp.gp.setRandomScores(tfRndScoreHighRange.getText());
                        else if (object == butClearOutput)
                                clearOutput();
                        else if (object == butCheckRes)
                                checkAllResources();
                        else if (object == togbutDebug)
                                setDebug();
                }
        }

        private void placeToolTextIntoComponents() {
        }

        /**
         * Empties the whole output area, including the output of earlier script runs.
         */
        public void clearOutput() {
                taOutput.setText("");
        }

        /**
         * Any exception from jbInit is printed and swallowed, so construction always returns,
         * possibly with a partly built layout.
         */
        public TestPanel(ControlPanel cpIn) {
                cp = cpIn;
                try {
                        jbInit();
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }

        /**
         * Leaves cp null, so only the layout is built; handlers that use cp need the other
         * constructor.
         */
        public TestPanel() {
                try {
                        jbInit();
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }

        /**
         * Lays out the panel, wires the buttons, and fills the list and combo models. Only then
         * does it load the sample rounds and build the tab for game A, because adding that tab
         * needs the tabbed pane already in place.
         */
        private void jbInit() throws Exception {
                setBackground(Color.cyan);
                // Two rows and one column, so panTop and panBottom each get half of the height.
                setLayout(new GridLayout(2, 1));
                this.add(panTop);
                this.add(panBottom);
                panTop.setLayout(new BorderLayout());
                panTop.add(panTopLeft, BorderLayout.WEST);
                panTop.add(spltpanTopRight, BorderLayout.CENTER);
                spltpanTopRight.setOrientation(JSplitPane.VERTICAL_SPLIT);
                spltpanTopRight.add(spRnds, "top");
                spltpanTopRight.add(spScript, "bottom");

                // Of the 20 buttons added below, 8 move to the bottom row and 2 into the combo
                // panels. That leaves 10 buttons plus 3 combo panels, 13 components in 14 rows, so
                // one cell of the column stays empty.
                panTopLeft.setLayout(new GridLayout(14, 1)); 
                panBottom.setLayout(new BorderLayout());
                panBottom.add(panBottomButtons, BorderLayout.NORTH);
                panBottom.add(tabpanTestsAndResults, BorderLayout.CENTER);

                // Only the first 20 entries are filled; n counts them as they are written.
                AbstractButton[] but = new AbstractButton[30]; 
                int n = 0;
                but[n++] = butImportScript; but[n++] = butSaveScript;
                but[n++] = butGetRnds; but[n++] = butGetSets;

                but[n++] = butAddRndsToScript; but[n++] = butReplayLastRnd; 
                but[n++] = butAddTestParm; 
                but[n++] = butDeleteScriptLine; 
                but[n++] = butSetRndScores; 
                but[n++] = butRunScript;

                but[n++] = butClearPreloadedGames;
                but[n++] = butLowerGameMax;
                but[n++] = butStop;
                but[n++] = butStatCk; 
                but[n++] = butAddPause;
                but[n++] = butSetTime; 
                but[n++] = butSetPlayerNumber; 
                but[n++] = butClearOutput;
                but[n++] = butCheckRes; 
                but[n++] = togbutDebug;
                // The loop stops at the first null entry, which is index 20 here; registering more
                // than 30 buttons would overflow the array.
                for (int i = 0; i < but.length; i++) {
                        if (but[i] == null) break;
                        but[i].addActionListener(lSymAction);  
                        panTopLeft.add(but[i]);
                }

                // Adding a component to a second container removes it from the first, so these
                // eight buttons leave the left column and appear only in this row; their listener
                // stays attached.
                panBottomButtons.add(butReplayLastRnd);
                panBottomButtons.add(butClearPreloadedGames);
                panBottomButtons.add(butStop);
                panBottomButtons.add(butStatCk);
                panBottomButtons.add(butDeleteScriptLine);
                panBottomButtons.add(butRunScript);
                panBottomButtons.add(butClearOutput);
                panBottomButtons.add(butCheckRes);  


                // A fixed-width font keeps the space-aligned columns of round lines, such as those
                // in addTestRnds, lined up.
                lstRnds.setModel(slmRnds);
                lstRnds.setFont(new Font("MonoSpaced", Font.PLAIN, EC.lstFntSize));
                lstScript.setModel(slmScript);
                lstScript.setFont(new Font("MonoSpaced", Font.PLAIN, EC.lstFntSize));
                tfRndScoreHighRange.setText("25");

                // Each list goes into its scroll pane's viewport, so a long list scrolls inside
                // its half of the split pane.
                spRnds.getViewport().add(lstRnds, null);
                spScript.getViewport().add(lstScript, null);

                // Builds "A" to "Z" by adding the index to 'A': 0 gives "A" and 25 gives "Z".
                String[] ltr = new String[26];
                for(int i=0; i < 26; i++)
                        ltr[i] = "" + (char)(i+'A');
                cbmGameLtrs.setItems(ltr);
                comboxPanelLtrs.setModel(cbmGameLtrs); 

                // Player counts "1" to "10"; the first, "1", is selected below.
                String[] playerNbrs = new String[10];
                for (int i=0; i < 10;i++)
                        playerNbrs[i] = (i+1) + "";
                cbmPlayerNbrs.setItems(playerNbrs);
                comboxPlayerNbr.setModel(cbmPlayerNbrs);
                comboxPlayerNbr.setSelectedIndex(0);
                panSetPlayerNumber.setLayout(new GridLayout(1, 2));
                // setPlayers inserts the new line at the selected index, which pushes the selected
                // line down, so the count ends up above it.
                butSetPlayerNumber.setToolTipText("Sets the number of players ABOVE the line selected");
                // Adding butSetPlayerNumber here moves it out of the left column, where the loop
                // over the button array first placed it.
                panSetPlayerNumber.add(butSetPlayerNumber); 
                panSetPlayerNumber.add(comboxPlayerNbr); 
                panTopLeft.add(panSetPlayerNumber); 


                // Time choices "0" to "7"; setTime writes the chosen one into each selected script
                // line.
                String[] nbr = new String[8];
                for(int i=0; i < 8; i++)
                        nbr[i] = "" + i;
                cbmTimes.setItems(nbr);
                comboxTimes.setModel(cbmTimes);
                comboxTimes.setSelectedIndex(0);
                panSetTime.setLayout(new GridLayout(1, 2));
                butSetTime.setToolTipText("Sets the time for the Rounds selected. (The third item in the Round Line)");
                panSetTime.add(butSetTime); 
                panSetTime.add(comboxTimes); 
                panTopLeft.add(panSetTime); 

                String[] replayNbrs = new String[9];


                // Replay counts offered to addReplayLastRnd, which writes the chosen count into
                // the script line it inserts.
                replayNbrs = new String[] { "1", "2", "4", "8", "16", "25", "50", "75", "100"};

                cbmReplay.setItems(replayNbrs);
                comboxReplay.setModel(cbmReplay);
                comboxReplay.setSelectedIndex(0);
                panReplayNumber.setLayout(new GridLayout(1, 2));
                panReplayNumber.add(butSetReplayNumber); 
                panReplayNumber.add(comboxReplay); 
                panTopLeft.add(panReplayNumber); 

                // Pause choices, doubling from "1" to "16".
                String[] pauseNbrs= new String[] { "1", "2", "4", "8", "16"};
                cbmPause.setItems(pauseNbrs);
                comboxPause.setModel(cbmPause);

                // The output area becomes the first tab, so game tabs added later come after it.
                spOutput.getViewport().add(taOutput, null);
                tabpanTestsAndResults.add(spOutput, "Test Results");

                // Runs last, so the sample rounds appear at start-up and gameTestTabs[0] is filled
                // before any script runs.
                addTestRnds();
                addGameTestPanel('A', true);
        }

        /**
         * Builds the GameTest for a letter, stores it in gameTestTabs only if that slot is empty,
         * and adds it as a tab titled with the letter when addToTabPanel is true.
         */
        private void addGameTestPanel(char gameLtr, boolean addToTabPanel) {
                D.d("addGameTestPanel()   "+gameLtr);
                D.d(" gameLtr  "+gameLtr+ " addToTabPanel= "+addToTabPanel);
                // Letter to slot: 'A' gives 0 and 'U' gives 20.
                int gameNbr = gameLtr - 'A';
                D.d("gameNbr   "+gameNbr);
                GameTest gameTest = null;
                // Only the letters 'A' to 'U' have a panel class here; for any other letter
                // gameTest stays null.
                switch (gameLtr) {
                case 'A':  gameTest = new GameTestA(this); break;
                case 'B':  gameTest = new GameTestB(this); break;
                case 'C':  gameTest = new GameTestC(this); break;
                case 'D':  gameTest = new GameTestD(this); break;
                case 'E':  gameTest = new GameTestE(this); break;
                case 'F':  gameTest = new GameTestF(this); break;
                case 'G':  gameTest = new GameTestG(this); break;
                case 'H':  gameTest = new GameTestH(this); break;
                case 'I':  gameTest = new GameTestI(this); break;
                case 'J':  gameTest = new GameTestJ(this); break;
                case 'K':  gameTest = new GameTestK(this); break;
                case 'L':  gameTest = new GameTestL(this); break;
                case 'M':  gameTest = new GameTestM(this); break;
                case 'N':  gameTest = new GameTestN(this); break;
                case 'O':  gameTest = new GameTestO(this); break;
                case 'P':  gameTest = new GameTestP(this); break;
                case 'Q':  gameTest = new GameTestQ(this); break;
                case 'R':  gameTest = new GameTestR(this); break;
                case 'S':  gameTest = new GameTestS(this); break;
                case 'T':  gameTest = new GameTestT(this); break;
                case 'U':  gameTest = new GameTestU(this); break;
                }

                // The first panel built for a letter is kept. Later calls for the same letter add
                // a tab but do not replace the panel runGameTest uses.
                if (gameTestTabs[gameNbr] == null) gameTestTabs[gameNbr] = gameTest;
                if (addToTabPanel) 
                        tabpanTestsAndResults.add(gameTest, ""+gameLtr);
        }

        /**
         * Handles start and end events. A game end ('G','E') switches cp.autoTestMode off. Every
         * event, including the 'P','S' events that runGameTest sends itself, is then passed to the
         * running test tab.
         */
        public void gameEvent(char type, char startOrEnd) {
                D.d("TestPanel.gameEvent  " + type + " , " + startOrEnd);
                switch (type) {
                case 'G':
                        if (startOrEnd == 'E')  {
                                cp.autoTestMode = false;
                        }
                        break;
                }
                // Events that arrive while no test is running go no further than the mode check
                // above.
                if (testTabBeingRun != null) 
                        testTabBeingRun.gameEvent(type, startOrEnd);
        }


        /**
         * Logs a described event. Only type 'H' is handled: the text goes on a new line of the
         * current script line's log, which is then posted. Other types are only written to the
         * debug output.
         */
        public void gameEvent(char type, String theEventDiscription) {
                D.d("TestPanel.gameEvent  " + type + " , " + theEventDiscription);
                switch (type) {
                case 'H':
                        // The same buffer is posted each time, so each 'H' event reprints the
                        // script line header and every earlier description for that line. The five
                        // spaces that postProgress appends also stay at the end of the buffer.
                        bufTestLog.append("\n");
                        bufTestLog.append(theEventDiscription);
                        postProgress(bufTestLog, 5);
                        D.d("bufTestLog  = " + bufTestLog);
                        break;
                }
        }


        /**
         * Reports a pending stop once: it returns true and clears stopNow, so the next call
         * returns false unless Stop is pressed again.
         */
        private boolean checkforStopButton() {
                D.d("startTest()   ");
                if (stopNow) {
                        stopNow = false;
                        return true;
                }
                return false;
        }

        /**
         * Magenta marks the script list while a script runs; white restores it.
         */
        private void setScriptIsRunning(boolean b) {
                if (b) lstScript.setBackground(Color.MAGENTA);
                else lstScript.setBackground(Color.WHITE);
        }

        private void importScript() {
                D.d("importScript() Under Constructiohn  ");
                postProgress("importScript() Under Constructiohn  ", 5);
        }

        /**
         * Copies each selected line from the round list to the end of the script, in selection
         * order, after passing it through EC.reformatRndToCSV with 0 and then CSVLine. Nothing is
         * added when nothing is selected.
         */
        private void addRndsOrSetsToScript() {
                D.d("addRndsOrSetsToScript()   ");
                int ii[] = lstRnds.getSelectedIndices();
                D.d("  ii.length=  " + ii.length);
                for (int i = 0; i < ii.length; i++) {
                        String s = (String) slmRnds.get(ii[i]);
                        D.d(" s=  " + s);
                        CSVLine csv = new CSVLine(EC.reformatRndToCSV(0, (String) slmRnds.get(ii[i]))); 
                        D.d(" csv.csv.toLine()=  " + csv.toLine());
                        slmScript.addElement(csv.toLine());
                }
        }

        /**
         * Inserts a "PlayerNbr=,N" line, where N is the chosen count, at the selected script
         * index, or at index 0 when the script is empty. runScript's 'P' branch later registers N
         * players from item 1.
         */
        private void setPlayers() {
                D.d("setPlayers()   ");
                int n = 0;
                if (slmScript.getSize() > 0)
                        try { n = lstScript.getSelectedIndex(); }
                catch (ArrayIndexOutOfBoundsException e) {
                        cp.cyletixDialog.setTextAndShow("You need to select a script line first.");
                }
                // For example, choosing "3" gives "PlayerNbr=,3", whose prefix runScript checks
                // before it parses the 3.
                StringBuffer buf = new StringBuffer("PlayerNbr=,");
                buf.append((String)comboxPlayerNbr.getSelectedItem());
                slmScript.insertElementAt(buf.toString(), n);
        }

        /**
         * Fixed sample lines in the space-aligned round and set format; jbInit adds them to the
         * round list at start-up.
         */
        private void addTestRnds() {
                String ss[] = { 
                                "Rnd  AA.Aen00004 1    9     100  0    Boats/Sailboats/Terms            Which is the tiller? ",
                                "Rnd  AA.Aen00005 1    9     100  0    Boats/Sailboats/Terms            Which is the Jib Sail? ",
                                "Rnd  AA.Aen00006 1    10    100  0    Biology/Human/Basic Terms        Which is the Uterus? ",
                                "Rnd  AA.Aen99999 1    10    100  0    Biology/Human/Basic Terms        Which is the Uterus? ",
                                "Rnd  AAAen99999  1    10    100  0    Biology/Human/Basic Terms        Which is the Uterus? ",
                                "Rnd  AA.Fen00001 1    7.00  100  0    US/Memorials                     What are you looking at? ",
                                "Rnd  AA.Gen00005 1    10    100  0    Music/Classical                  This music if from a: ",
                                "Rnd  AA.Gen00004 1    10    100  0    US/Crooks                        Who said this? ",
                                "Rnd  AA.Hen00004 1    9.00  100  0    Cities/Famous Sons               Who was Yorba Linda's most famous son?  ",
                                "Rnd  AA.Qen00003 1    11    100  0    Science/Chemistry                Answer these questions about the Elements.(Image Grid) ",
                                "Set  PRA1_1077   3    11.33 300  0    Test/                            ",
                                "Set  PRA1_1095   7    10.28 678  0    Test/                            ",
                                };
                slmRnds.addElement(ss);
        }

        /**
         * Replaces the round list with the rounds from cp.canDeliverRnds and passes the range from
         * 0 to their count to setSelectedIndices. A NullPointerException anywhere in the block,
         * such as when cp.canDeliverRnds is null, shows a dialog explaining how to add the
         * selection panel.
         */
        private void getRnds() {
                D.d("getRnds()   " + (cp.canDeliverRnds == null));
                try {
                        String[] ss = cp.canDeliverRnds.getSelelectedRnds();
                        slmRnds.setItems(ss);
                        lstRnds.setSelectedIndices(EC.getIntArrayOfSequentialNumbers(0, ss.length)); 
                } catch (NullPointerException npe) {
                        cp.cyletixDialog.setTextAndShow("To get Rounds: select \"Add Round Selection Panel\"\nfrom the \"SelectTabs\" tab\nand select the Rounds to use in the test.");
                }
        }

        /**
         * Works like getRnds, but the lines come from cp.dlsp. A null cp.dlsp shows the how-to
         * dialog before the try, and a NullPointerException inside the try leads to the same
         * dialog.
         */
        private void getSets() {
                D.d("getSets()   " + (cp.dlsp == null));
                if (cp.dlsp == null) 
                        cp.cyletixDialog.setTextAndShow("To get Sets: select \"Add Set Selection Panel\"\nfrom the \"SelectTabs\" tab\nand select the Sets to use in the test.");

                try {
                        String[] ss = cp.dlsp.getSelelectedSets();
                        slmRnds.setItems(ss);
                        lstRnds.setSelectedIndices(EC.getIntArrayOfSequentialNumbers(0, ss.length)); 
                } catch (NullPointerException npe) {
                        cp.cyletixDialog.setTextAndShow("To get Sets: select \"Add Set Selection Panel\"\nfrom the \"SelectTabs\" tab\nand select the Sets to use in the test.");
                }
        }

        private void saveScript() {
                D.d("saveScript()   ");
        }

        /**
         * Appends a "Pause - " line to the end of the script. In runScript its first letter is
         * 'P', but it does not start with "PlayerNbr", so that branch breaks without acting.
         */
        private void addPause() {
                D.d("addPause()   ");
                slmScript.addElement("Pause - ");
        }

        /**
         * Marks the script as stopped at once: it posts a notice, clears cp.autoTestMode and the
         * running colour, and sets stopNow for runScript to see at its next check.
         */
        private void stopScript() {
                postProgress("Scriped Stoped", 0);
                cp.autoTestMode = false;
                stopNow = true;
                setScriptIsRunning(false);
        }

        /**
         * Writes the chosen time into every selected script line. Each line is reparsed and stored
         * back at the same index, so the order and the other items do not change.
         */
        private void setTime() {
                D.d("setTime() top  ");
                String newTime = (String)comboxTimes.getSelectedItem();
                int lnNbr[] = lstScript.getSelectedIndices();
                D.d("  number of lines selected= " + lnNbr.length);
                String s;
                for (int i=0; i < lnNbr.length; i++)  { 
                        s = (String)slmScript.getElementAt(lnNbr[i]);
                        CSVLine csv = new CSVLine(s);
                        // Item 5 of a round's script line ("Rnd,SerNbr,1,Grade,Points,Time,...") holds its time.
                        csv.item[5] = newTime;
                        slmScript.set(lnNbr[i], csv.toLine());
                        D.d(" csv=  "+ csv);
                }
                D.d("setTime() bottom  ");
        }

        /**
         * Plays the script from top to bottom. Each line's first letter picks its action, and a
         * stop request is checked before each line.
         */
        private void runScript() {
                D.d("runScript()  TOP ");
                // An empty script shows a dialog and returns before test mode or the running
                // colour is set.
                if (slmScript.isEmpty()) {
                        cp.cyletixDialog.setTextAndShow("There are no lines in the script to run");
                        return;
                }
                setScriptIsRunning(true);
                cp.setTestMode(true);

                // A script without a PlayerNbr line still needs someone registered, so one test
                // player is set up when none is registered.
                if (!cp.regPan.atLeastOnePlayerRegistered) {  
                        cp.regPan.setTestNames(1);
                        cp.regPan.registerPlayers();
                        postProgress("One player is now registered.", 0);
                }
                // Takes cp.pp after registration, so runGameTest hands each test tab the player
                // settings that exist once this step is done.
                pp = cp.pp;
                postProgress("TestScript Started", 0);
                String theRndInPlay = null;  String theSetInPlay = null;
                String theParmForTheRndInPlay = null;
                String theNextLineS; CSVLine theNextLineCSV;
                // The label lets the replay loop below break out of, or continue, this outer loop
                // directly.
                mainLoop: 
                        for (int i=0; i < slmScript.size(); i++) {
                                D.d(" runScript() TOP of Loop " + i);
                                // Checked once per line; a stop here posts a message, clears the
                                // flag and the running colour, and returns without the
                                // end-of-script message.
                                if (stopNow) {
                                        postProgress("Test Script stopped by user", 0);
                                        stopNow = false;
                                        setScriptIsRunning(false);
                                        return;
                                }
                                // A NoSuchElementException or NumberFormatException thrown while
                                // handling a line, for example from "PlayerNbr=,x", only writes
                                // that line to the debug output; the loop then goes on with the
                                // next line.
                                try {
                                        theNextLineS = (String) slmScript.getElementAt(i);
                                        theNextLineCSV = new CSVLine(theNextLineS);
                                        D.d("Inloop A runScript()  theNextLine= " + theNextLineS );
                                        bufTestLog = new StringBuffer(i+"-Script Line = ");
                                        bufTestLog.append(theNextLineS);
                                        postProgress(bufTestLog, 0);

                                        // The first letter of a script line selects the command:
                                        // L = replay, P = player count, R = round, S = set
                                        String cmd = theNextLineCSV.item[0];
                                        char cmdChar = cmd.charAt(0);
                                        D.d(" cmdChar = " + cmdChar);
                                        int j;
                                        int replayCnt;
                                        switch(cmdChar) {
                                        // A replay line plays the last round line, theRndInPlay,
                                        // N times more.
                                        case 'L':    
                                                // addReplayLastRnd writes lines such as "Last Rnd
                                                // Replay-,4", so item 1 here is 4 and the last round
                                                // line plays four more times.
                                                replayCnt = Integer.parseInt(theNextLineCSV.item[1]);
                                                D.d("replayCnt =  " + replayCnt);
                                                for (j = 0; j < replayCnt; j++) {
                                                        // A stop during replays leaves the outer loop at
                                                        // once and goes straight to the end-of-script steps
                                                        // after it.
                                                        if (stopNow)  break mainLoop;
                                                        D.d("L********************************TOP   " + j);
                                                        D.d(" rnd  "+theRndInPlay);
                                                        // Each replay parses the stored text again, so every
                                                        // run gets its own CSVLine.
                                                        runGameTest(new CSVLine(theRndInPlay));
                                                        D.d("L********************************BOTTOM   " + j);
                                                }
                                                // Moves on to the next script line.
                                                continue mainLoop;
                                        case 'P':
                                                // Any other 'P' line, such as a "Pause - " line, is
                                                // passed over here.
                                                if (!cmd.startsWith("PlayerNbr")) break;
                                                int pmax = Integer.parseInt(theNextLineCSV.item[1]);
                                                cp.regPan.setTestNames(pmax); 
                                                cp.regPan.registerPlayers();
                                                // Only the wording differs: "One player" for 1, and
                                                // "N players" otherwise.
                                                if (pmax == 1) {
                                                        postProgress("One player is now registered.", 0);
                                                }
                                                else {
                                                        postProgress(pmax + " players are now registered.", 0);
                                                }
                                                break;
                                        case 'R': 
                                                D.d("TP.runScript() ROUND theNextLineS=  " + theNextLineS);
                                                // Cleared first, so events that arrive before
                                                // runGameTest picks the new tab are not sent to the
                                                // previous one.
                                                testTabBeingRun = null;
                                                postProgress("Starting " + theNextLineS, 0);
                                                // Remembered so that a later 'L' line replays this
                                                // round.
                                                theRndInPlay = theNextLineS;
                                                runGameTest(theNextLineCSV);
                                                break;
                                        case 'S':
                                                // Set lines are only checked for resources here;
                                                // their rounds are not played.
                                                checkSetResources(theNextLineCSV);
                                                D.d(" theSetInPlay=  " +theRndInPlay);
                                                break;
                                        }
                                } catch (NoSuchElementException e) { D.d("NSEE   " +(String) slmScript.getElementAt(i));
                                } catch (java.lang.NumberFormatException e) { D.d("NFE   " +(String) slmScript.getElementAt(i));}
                        }
                // Reached after the last line, or after a stop during replays.
                setScriptIsRunning(false);
                postProgress("End of Script Reached", 0);
                D.d(" End of Script Reached  ");
                D.d("runScript()  Bottom ");
        }

        /**
         * Loads the set named by item 1 of a script line and checks the resources of each of its
         * rounds. Each entry from getListOfRnds is split on ';', and its second field, item 1, is
         * taken as the round serial number.
         */
        private void checkSetResources(CSVLine csvSet) {
                D.d("  checkSet() " + csvSet.toLine());
                String setSerNbr = csvSet.item[1];
                postProgress( "Checking Set serNbr "+setSerNbr, 0);
                Set set = new Set(cp, setSerNbr);
                String[] ss = set.getListOfRnds();
                CSVLine csvRnd;
                for (int i=0; i<ss.length; i++) {
                        csvRnd = new CSVLine(ss[i], ";");
                        checkRoundResources(csvRnd.item[1]);
                }
        }

        /**
         * Returns the names of the round's resources that resourceIsOnServer reports missing, each
         * followed by ", ", for example "a.png, b.wav, "; an empty string means none are missing.
         * The resource list is item 10 of the round's CSV line, split on ';'.
         */
        private String checkResources(String roundSerNbr) {
                Round aRound = EC.getRoundFmSerNbr(roundSerNbr); 
                CSVLine csv = aRound.getCSVline();
                D.d(" csv  "+csv.toString());
                String theResources;
                StringBuffer buf = new StringBuffer();
                theResources = csv.item[10];
                CSVLine csvR = new CSVLine(theResources, ";");
                Resource res; 
                int n = csvR.cnt;
                for (int i=0; i < n; i++) {
                        res = new Resource(csvR.item[i]);
                        if (!res.resourceIsOnServer()) {
                                buf.append(res.dotFileName); buf.append(", ");
                        }
                }  
                return buf.toString();
        }


        /**
         * Recreated on each checkRoundResources call, so it only ever holds the most recent
         * round's missing resources.
         */
        StringBuffer bufResourcesNotFound = new StringBuffer();
        // What checkAllResources reports: every round not found and every resource missing.
        StringBuffer bufRndNotOnServer = new StringBuffer(), bufResourceNotOnServer = new StringBuffer();

        /**
         * Checks one round: it builds the game panel if needed, loads the serial number into it,
         * and records the round either as not found or with the resources it lacks. The two report
         * buffers are appended to, not reset, so results build up until checkAllResources clears
         * them.
         */
        private void checkRoundResources(String rndSerNbr) {
                Round round = EC.getRoundFmSerNbr(rndSerNbr);
                bufResourcesNotFound = new StringBuffer();
                // cp.gp must exist before the load call below, so addGamePanel runs first when it
                // does not.
                if (cp.gp == null) {
                        cp.addGamePanel();
                }
                cp.gp.loadSetFromSerNbr(rndSerNbr);
                String results = round == null ? "" : round.toString();
                D.d(" results=  "+results);
                // No round, or a round text shorter than five characters, is taken to mean the
                // round was not found.
                if (results.length() < 5) {
                        postProgress("Round "+rndSerNbr+" Not found on Server:", 0);
                        bufRndNotOnServer.append(rndSerNbr + ",");
                }
                else {
                        postProgress("Checking Round "+rndSerNbr, 0);
                        StringBuffer buf = new StringBuffer();
                        CSVLine csv = new CSVLine(results);
                        String theResources;
                        // Item 10 of the round's text is its ';'-separated resource list; each
                        // entry becomes a Resource that is checked on its own.
                        theResources = csv.item[10];
                        CSVLine csvR = new CSVLine(theResources, ";");

                        Resource res; 
                        int n = csvR.cnt;
                        for (int i=0; i < n; i++) {
                                res = new Resource(csvR.item[i]);
                                if (!res.resourceIsOnServer()) {
                                        buf.append(res.dotFileName); buf.append(", ");
                                }
                        } 
                        // Missing names are posted with an indent of four and kept both for this
                        // round and in the running report.
                        if (buf.toString().length() > 0) {
                                postProgress("***Res Not Found: "+buf.toString(), 4);
                                bufResourcesNotFound.append(buf.toString());
                                bufResourcesNotFound.append(", ");
                                bufResourceNotOnServer.append(buf.toString());
                        }
                }
        }

        /**
         * Set from cp.pp in runScript and handed to every test tab that runGameTest starts.
         */
        PlayerParameters pp;
        /**
         * Plays one round line with its game's test tab. It picks the tab, gives it the player
         * settings and its button parameters, loads and starts the line in cp.gp, lets the tab set
         * up the test, and then sends the player start events.
         */
        private void runGameTest(CSVLine theNextLine) {
                D.d("Top runGameTest theNextLine= " + theNextLine.toLine());
                // The fourth character of the serial number names the game: "AA.Aen00004" gives
                // 'A', while "AAAen99999" gives 'e', which is 36 after subtracting 'A' and so
                // fails the range check below.
                char gameLtr = (theNextLine.item[1]).charAt(3);
                postProgress("runningGameTest for Game  "+gameLtr, 5);
                int gameNbr = gameLtr - 'A';
                // A character outside A to Z would index past gameTestTabs, so such lines are
                // reported and skipped.
                if (gameNbr < 0 || gameNbr >= gameTestTabs.length) {
                        postProgress("No game test for "+theNextLine.item[1], 5);
                        return;
                }
                // A tab is built and shown on first use, so a script can run games whose tabs were
                // never opened by hand.
                if (gameTestTabs[gameNbr] == null) {
                        addGameTestPanel(gameLtr, true);
                }
                testTabBeingRun = gameTestTabs[gameNbr];
                testTabBeingRun.pp = pp;
                postProgress("Starting the test of Game"+gameLtr, 5);
                // Read from the tab's own controls just before the round starts, so changes made
                // on the tab apply to the next round.
                testTabBeingRun.setParametersFromButtons();
                cp.gp.loadSetFromSingleCSVLine(theNextLine);
                cp.gp.startSet();
                Game game = cp.gp.theGame;
                // runTest sets up the test (its time outs and hits) before the players' events.
                testTabBeingRun.runTest(game, theNextLine.toLine());
                // A 'G','E' event from the game also clears this flag, through gameEvent.
                cp.autoTestMode = true;
                // One 'P','S' event per registered player, each played by the test just set up.
                for (int j = 0; j < cp.pp.pmax; j++) {
                        D.d(" runGameTest gameEvent " + j);
                        gameEvent('P', 'S');
                }
                // The game's events reach the test only while it plays the round here.
                cp.autoTestMode = false;
                postProgress("Finished the test of Round:"+theNextLine, 5);
                D.d( "Bottom runGameTest  "+theNextLine); 
        }

        /**
         * Appends the indent spaces to the end of the caller's buffer, changing it, and posts the
         * result with no leading indent; for example, "abc" with 5 becomes "abc     ".
         */
        public void postProgress(StringBuffer buf, int indentCount) {
                for (int i=0; i < indentCount; i++) buf.append(' ');
                postProgress(buf.toString(), 0);
        }

        /**
         * Rebuilds the whole output text with the new line added, indented by indentCount spaces;
         * for example, "x" with 4 adds "    x" and a newline. Each call copies everything posted
         * so far.
         */
        public void postProgress(String s, int indentCount) {
                StringBuffer buf = new StringBuffer(taOutput.getText());
                for (int i=0; i < indentCount; i++) buf.append(' ');
                buf.append(s);
                buf.append("\n");
                taOutput.setText(buf.toString());
        }

        /**
         * Ends a test run: it clears testTabBeingRun so that events stop being forwarded, and
         * brings this panel to the front of cp.tabPane.
         */
        public void testOver() {
                postProgress("TestOver", 0);
                testTabBeingRun = null;
                cp.tabPane.setSelectedComponent(this);
        }

        private void initGame(int gameNbr) {
        }

        /**
         * Starts the set held in cp.gp, building the game panel first if needed, and keeps the
         * resulting game in theGameBeingTested.
         */
        private void loadSet(String setSN) {
                D.d("TP.loadSet setSN=" + setSN);
                postProgress("Loading Set "+setSN, 5);
                CSVLine csvSet = new CSVLine(setSN, ";");
                if (cp.gp == null) {
                        cp.addGamePanel(); 
                }
                D.d(" AAA  ");                
                cp.gp.startSet();
                D.d(" BBB  ");
                theGameBeingTested = cp.gp.theGame;
                D.d(" CCC  ");
                D.d( "  (theGameBeingTested == null)= " + (theGameBeingTested == null));
        }


        /**
         * Loads one Round into cp.gp, advances to it with loadNextRound, and keeps the resulting
         * game in theGameBeingTested.
         */
        private void loadGame(Round rnd) {
                postProgress("Loading Round "+rnd, 5);
                D.d( "  Loading Round "+rnd);
                if (cp.gp == null) {
                        cp.addGamePanel(); 
                }
                cp.gp.loadARound(rnd, false);
                D.d(" AAA  ");                
                cp.gp.loadNextRound(); 
                D.d(" BBB  ");
                theGameBeingTested = cp.gp.theGame;
                D.d(" CCC  ");
                D.d( "  (theGameBeingTested == null)= " + (theGameBeingTested == null));
        }

        /**
         * Loads a single round line into cp.gp as a one-line set and starts it; unlike the Round
         * overload, it does not record the game.
         */
        private void loadGame(String rnd) {
                D.d("TP. loadGame  "+rnd);
                postProgress("Loading Round "+rnd, 5);
                CSVLine csvRnd = new CSVLine(rnd, ";");
                if (cp.gp == null) {
                        cp.addGamePanel(); 
                }
                CSVLine[] csvLines = new CSVLine[1];
                csvLines[0] = new CSVLine(rnd);
                cp.gp.loadSetFromListOfRnds(csvLines);
                cp.gp.startSet();
        }

        /**
         * Only clears the script list's selection; the script lines stay.
         */
        private void clearScript() {
                D.d(" clearScript()  ");
                lstScript.clearSelection();
        }

        /**
         * Removes the selected round lines from the highest index down, so each removal leaves the
         * indices still to be removed unchanged, then selects the line above the first one
         * removed. For example, selection {2, 5} removes 5 and then 2, and selects 1; a selection
         * starting at 0 leaves nothing selected.
         */
        private void deleteSelRnds() {
                D.d("deleteSelRnds()   ");
                int ii[] = lstRnds.getSelectedIndices();
                int top = ii[0] - 1;
                D.d(" top  "+top);
                for (int i = ii.length-1; i >-1; i--)
                        slmRnds.removeElementAt(ii[i]);
                if (top > -1)
                        lstRnds.setSelectedIndex(top);
        }

        private void deleteScriptLine() {
                D.d(" deleteScriptLine()  ");
                int ii[] = lstScript.getSelectedIndices();
                int top = ii[0] - 1;
                for (int i = ii.length-1; i >-1; i--)
                        slmScript.removeElementAt(ii[i]);
                if (top > -1)
                        lstScript.setSelectedIndex(top);
                else lstScript.setSelectedIndex(0);

        }

        /**
         * Replaces everything after the first two comma-separated items of the selected round line
         * with the parameters of the selected tab. For example, "Rnd,AA.Aen00004,1,9,..." becomes
         * "Rnd,AA.Aen00004," followed by the parameters, or simply ends at that comma when the
         * Test Results tab is selected.
         */
        private void addTestParm() {
                int lnNbr;
                D.d(" addTestParm()  ");
                lnNbr = lstScript.getSelectedIndex();
                // getSelectedIndex gives -1 when nothing is selected.
                if (lnNbr < 0) {
                        cp.cyletixDialog.setTextAndShow("No line is selected");
                        return;
                }
                String s = (String) slmScript.getElementAt(lnNbr);
                // Only lines starting with 'R' are rounds; any other line gets a dialog.
                if (s.charAt(0) == 'R') {
                        StringBuffer buf = new StringBuffer();
                        D.d("s   "+ s);
                        StringTokenizer st = new StringTokenizer(s, ","); 
                        buf.append(st.nextToken());
                        buf.append(","); buf.append(st.nextToken()); buf.append(",");
                        buf.append(getParameters());
                        slmScript.set(lnNbr, buf.toString());
                }
                else cp.cyletixDialog.setTextAndShow("The Selected Line is not a Round");
        }

        /**
         * Inserts a "Last Rnd Replay-,N" line just below the selected line, or at the top when
         * nothing is selected, because the index is then -1. runScript reads its 'L' and the count
         * N.
         */
        private void addReplayLastRnd(       ) {
                D.d("replayLastRnd()   ");
                int n = lstScript.getSelectedIndex();
                String replayCnt = (String)comboxReplay.getSelectedItem();
                slmScript.insertElementAt("Last Rnd Replay-,"+replayCnt, n + 1);
        }

        /**
         * Returns the selected tab's parameters when that tab is a GameTest, and otherwise an
         * empty buffer, which adds nothing to the line addTestParm builds.
         */
        private StringBuffer getParameters() {
                D.d(" getParameters()  ");
                Component cmp = tabpanTestsAndResults.getSelectedComponent();
                if (cmp != null) {
                        // The selected tab may be the "Test Results" scroll pane rather than a
                        // GameTest; it has no parameters.
                        if (cmp instanceof GameTest) {
                                GameTest gTest = (GameTest)cmp;
                                return gTest.getParameters();
                        }
                }
                return new StringBuffer();
        }

        private void lowerUpperLimitOfPreConstructedGames() {
                cp.gp.lowerUpperLimitOfPreConstructedGames();

        }

        /**
         * Posts the text returned by cp.statCk, indented by five spaces.
         */
        private void statCk() {
                postProgress(cp.statCk(), 5);

        }

        /**
         * Checks resources for every script line whose first item is "Set" or "Rnd", ignoring
         * case, then posts one summary of set counts, invalid serial numbers, rounds not found and
         * missing resources. Lines of other types, such as "PlayerNbr=,3", are passed over.
         */
        private void checkAllResources() {
                D.d("TP. checkRes() ");
                StringBuffer buf = new StringBuffer();
                StringBuffer bufInvalidSN = new StringBuffer();
                // The two report buffers collect results across checkRoundResources calls, so they
                // are reset here before the walk starts.
                bufRndNotOnServer = new StringBuffer();
                bufResourceNotOnServer = new StringBuffer();
                cp.setTestMode(true);
                int n = slmScript.getSize(); 
                int setCount = 0; int rndCount = 0; int ckedOK = 0;

                for (int i=0; i < n; i++) {
                        String s = (String) slmScript.elementAt(i);
                        D.d("SSSSSS=   "+s);


                        CSVLine csv = new CSVLine(s);
                        String rndOrSetSN = csv.item[1];
                        String type = csv.item[0];
                        D.d(" rndOrSetSN  -"+rndOrSetSN+"-");
                        if (type.equalsIgnoreCase("Set")) {
                                // A set line with an invalid serial number is reported at once but
                                // is not added to the summary lists.
                                if (EC.isSetSN(rndOrSetSN)) {
                                        setCount++;
                                        checkSetResources(csv);
                                }
                                else {
                                        postProgress("Invalid Set SerNbr", 0);
                                }

                        }
                        else if (type.equalsIgnoreCase("Rnd")) {
                                if (EC.isRoundSN(rndOrSetSN)) {
                                        checkRoundResources(rndOrSetSN);

                                }
                                else {
                                        postProgress("Round "+rndOrSetSN+" not valid SerNbrs", 0);
                                        bufInvalidSN.append(rndOrSetSN+",");

                                }
                        }

                }
                StringBuffer buf2 = new StringBuffer("A total of ");
                if (setCount > 0) buf2.append(setCount + " Sets  were loaded.\n");
                if (rndCount > 0) buf2.append(rndCount + " Rounds were loaded.\n");

                // prob records whether any of the three lists has entries; only then is the
                // detailed summary posted.
                boolean prob = false;
                if (bufInvalidSN.length() > 0) {
                        prob = true;
                        buf2.append("\nThe following Rounds did not have a valid SerNbr: "
                                        + bufInvalidSN.toString());
                }
                if (bufRndNotOnServer.length() > 0) {
                        prob = true;
                        buf2.append("\nThe following Rounds did not load properly: "
                                        +bufRndNotOnServer.toString());
                }
                if (bufResourceNotOnServer.length() > 0) {
                        prob = true;
                        buf2.append("\nthe Following resources are not on the server: "
                                        +bufResourceNotOnServer.toString());
                }

                // The all-clear message reports n, the count of every script line walked, whatever
                // its type.
                if (!prob) {
                        postProgress("A total of "+n+" Rounds were"+
                                        " loaded and all checked out OK.", 0);
                }
                else postProgress(buf2.toString(), 0);
                // Shows cp.gtp and only then leaves test mode, which was switched on at the start.
                cp.goToPanel(cp.gtp);
                cp.setTestMode(false);
        }

        /**
         * Passes the toggle's selected state to D.setDebug and sets the button text to match: "ON"
         * when selected and "OFF" when not.
         */
        private void setDebug() {
                D.d(" setDebug()  "+togbutDebug.isSelected());
                if (togbutDebug.isSelected()) {
                        D.setDebug(true); 
                        togbutDebug.setText("Debug is ON");
                }
                else {
                        D.setDebug(false); 
                        togbutDebug.setText("Debug is OFF");
                }
        }

}

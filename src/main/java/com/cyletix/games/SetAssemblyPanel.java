/*
 * Builds the set-assembly screen of the set maker: a RoundDisplayPanel (rdp) in the center holds
 * the Set's fixed-width display lines, and a tabbed strip above it turns form input into CSVLine
 * lines for rdp or rewrites the parameter item of a selected Set line. The outer buttons and most
 * nested panels share one SymAction, which dispatches on the event source; InsertTextPanel keeps
 * its own listener. The Calc tab re-reads every rdp line to total rounds, points, grades and RWU
 * weightings. The Home tab hands the list to smp.sms to assemble, list play lines or start a test
 * game.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringComboBoxModel;
import com.cyletix.common.ParameterParcer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SetAssemblyPanel extends JPanel
{
    /**
     * Both insert panels are the same class and differ only by the type string, which becomes item
     * 0 of every line they insert: "Ins" lines carry player instructions shown between rounds, and
     * "Cmt" lines carry text for a game master looking at the Set. They use their own nested
     * listener, so they can be built here, before lSymAction exists.
     */
    InsertTextPanel insertInstPanel     = new InsertTextPanel("Ins");
    InsertTextPanel insertCommentPanel   = new InsertTextPanel("Cmt");
    /**
     * Holds the tool tabs in the order the init methods add them: home, commands, calc,
     * instructions, comment, web page, subset settings, player choose, favored player, test.
     * HomePanel.showStats selects index 2, so Calc must stay the third tab added.
     */
    JTabbedPane     tabpanTop           = new JTabbedPane();
    JTabbedPane     tpMain              = new JTabbedPane();
    JPanel          panTop              = new JPanel();
    JPanel          panBottom           = new JPanel();  
    JPanel          panTopButtons          = new JPanel();
    JPanel          panStats            = new JPanel();
    JPanel          panPlayerDisplay    = new JPanel();
    JPanel          pan6Buttons         = new JPanel();
    JPanel          panRndModifier      = new JPanel();
    JPanel          panInsertFavPlayer  = new JPanel();
    JPanel          panInsertSortRndBy  = new JPanel();
    JPanel          panSelectRndBy      = new JPanel();
    JPanel          panRoundsBase       = new JPanel();
    JPanel          panAddCommands      = new JPanel();
    JScrollPane     spRnds              = new JScrollPane();
    
    JButton butAdjustTitle                  = new JButton("Title");
    JButton butAdjustQ                      = new JButton("Question");
    JButton butGetQ                         = new JButton("^");
    JButton butAdjustPts                    = new JButton("Points");
    JButton butAdjustTime                   = new JButton("Time");
    /**
     * Owned by the outer class but placed on SubSetSettingPanel, so SymAction matches it directly;
     * a click runs modifySelSet, which rewrites the parameter item of the selected Set line.
     */
    JButton butModifySelSet                 = new JButton("Modify Selected Set");
    JButton butMoveUp                       = new JButton("MoveUp");
    JButton butMoveDown                     = new JButton("MoveDown");
    JButton butSelectAll                    = new JButton("Select All");
    JButton butDeleteSelectedRounds         = new JButton("DeleteSelection");
    JButton butPlaySelectedLns              = new JButton("PlaySelectedLns");
    JButton butInsertFavPlay                = new JButton("Insert FavPlayer");
    JButton butStats                        = new JButton("Stats");
    JButton butMixUpList                    = new JButton("MixUpLst");
    /**
     * Owned by the outer class but added to CommandPanel's button row; SymAction sends its clicks
     * to commandPanel.insertCommand.
     */
    JButton butInsertCommand                = new JButton("Insert Command Line");
    
    /**
     * The four D, P, T and Q boxes sit on panPlayerDisplay, which setPlayType shows only when the
     * subset selection type starts with 'P'.
     */
    JCheckBox cbDifficulty              = new JCheckBox("D");
    JCheckBox cbPts                     = new JCheckBox("P");
    JCheckBox cbTitle                   = new JCheckBox("T");
    JCheckBox cbQuestion                = new JCheckBox("Q");
    
    JLabel labSelection                 = new JLabel("  Selection");
    JLabel labCmdTitle                  = new JLabel("Command Title");
    JLabel labSets                      = new JLabel("Sets");
    JLabel labInst                      = new JLabel("Instructions");
    JLabel labWebPages                  = new JLabel("WebPages");
    JLabel labRndsSets                  = new JLabel("Rnds");
    JLabel labAvgGd                     = new JLabel("Avg. Grade");
    JLabel labPoints                    = new JLabel("Points");
    JLabel labTot                       = new JLabel("  Total");
    JLabel labSelRndsBy                 = new JLabel("Select Rnds By:");
    JLabel labSortRndsBy                = new JLabel("Sort Rnds By");
    JLabel labZones                     = new JLabel("[Zones]");
    JLabel labMaxPerZone                = new JLabel("Max Rnds/Zone=3");
    JLabel labWhatPlayersSee            = new JLabel("What Players See");
    JLabel labSubSetAdjTime             = new JLabel("Set Time");
    
    /**
     * Added last to panPlayerDisplay's one-row grid, after the four check boxes.
     */
    JTextField tfPlayerSelectedMaxRnds      = new JTextField();
    
    RndHeaderPanel rndHeaderPanel           = new RndHeaderPanel();
    
    /**
     * Receives this during field initialization, before any constructor body has run, so smp, cp
     * and rdp are still null at that moment.
     */
    WebPageInsertionPanel webPageInsertionPanel = new WebPageInsertionPanel(this);
    TestMethods testMethods;
    boolean     listHasChanged;
    boolean     gotIt;
    /**
     * Starts true and is flipped each time toggleForName runs.
     */
    boolean     useForName   = true;
    boolean     hasBeenInited;
    boolean     fldIsAnInt[];
    /* This contains fields that should not be displayed */
    boolean     doNotDisplayFld[];
   
    /* This is the original list prior to adjustments */
    String origList[]; 
    /**
     * Filled by setRnds with the text before the first comma of each line it is given.
     */
    String serNbr[]; 
    String includedRounds[];
    String playListSerNbr[]; 
    String sortList[][]; 
       
    String libryDBLtrs = "AA"  ;
    int playListNbr[]; 
    int choFldList[];   
    int fieldWidth[]; 
    int listFldNbrs[]; 
    int sortListRedirect[];
    int setSelectionPtrs[]; 
    
    static int fldlength[]  = {12,4,5,4,32,200};
    static char alignment[] = {'l','r','r','r','l','l'}; 
    int maxLns;
    int maxRnds;
    int maxSelLns;
    int maxDisplayFlds;
    int resultOfLastRound = 50;
    int sortFldCnt;
    int roundNbr;
    int lnSelCnt;
    int rndSelNbr;
    int nextNbr;
    
    int includedRoundCnt;
    int panCnt;
    
    char gameType;
    /**
     * Stays 'R' until setPlayType copies the first character of the subset selection combo into
     * it.
     */
    char rndSelType                 = 'R';
    char sourceType;
    char favoredPlayer               = 'P';
   
    CSVLine theSelectionCSV;
    int rwus;
   
    /**
     * Taken from smp.cp by the SetMakerPanel constructor or by init; the dialog, game panel, score
     * card and registration panel are all reached through it.
     */
    ControlPanel cp;
    SetMakerPanel smp;
    
    /**
     * Builds only the field-initialized members. rdp, commandPanel and subSetSettingPanel stay
     * null, and even init sets only smp and cp, so any method that reads rdp needs the other
     * constructor.
     */
    public SetAssemblyPanel()    
    {        
    }
    
    /**
     * Field initializers run in text order, so this listener exists before testPanel, fpp,
     * homePanel, calcPanel and selectNextRoundPanel are built below and register it in their
     * constructors. Moving it under them would give addActionListener a null, which Swing ignores,
     * leaving those buttons without a handler.
     */
    SymAction lSymAction    = new SymAction();
    /**
     * Registered on CommandPanel's zone label; a click there blanks the zone fields.
     */
    SymMouse  aSymMouse     = new SymMouse();
    
    JButton     butInsertSettings   = new JButton("Set These Parameters");
    JScrollPane spThisSetSettings   = new JScrollPane();
    JTextField  tfThisSetSettings   = new JTextField();
    JTextArea   taSettingInst       = new JTextArea("Place the Number of Rnds for each Zone below.  Example:2 Rnds from top & 2 Rnds from  botton= 2,2.\nA single Rnd each from top middle and bottom = 1,1,1. No entry = ALL Rnds will be played.  \nIf you only want a given number of Rnds from the whole Set then put that number in the first Zone.\nIf you want Rnds selected at Random from each Zone, remember to indicate in the Combo Box above.");
    JScrollPane spSettingInst       = new JScrollPane();
    /**
     * Built in jbInit rather than as a field, because its constructor reads smp, which is set only
     * in the SetMakerPanel constructor.
     */
    CommandPanel commandPanel;
    
    /** Gets the question from rdp as one string of capitalized words, without a final '.' or '?' */
    public String getRndQuestion()
    {
        // The question text is taken from rdp's edit field, so rdp must already be built.
        D.d("  getRndQuestion() "+rdp.tfQ.getText());
        String sampleQuestion = rdp.tfQ.getText();  
        // An empty field makes rdp place a question into it, and the field is read again. The
        // result must then hold at least two characters, because the checks below read
        // charAt(len-2) and charAt(len-1) with no length guard.
        if (sampleQuestion.length() == 0)
        {
            rdp.placeQuestionIntoEditField();
            sampleQuestion = rdp.tfQ.getText();
        }
        StringBuffer buf = new StringBuffer();
        
        // StringTokenizer splits on whitespace, so split(" ") yields each token unchanged. Each
        // word's first letter is upper-cased and the words are joined with no separator; for
        // example, "which is the bow?" becomes "WhichIsTheBow?".
        StringTokenizer st = new StringTokenizer(sampleQuestion);
        while ( st.hasMoreTokens() ) 
        {
           String[] strArr = st.nextToken().split(" ");
           for (String str : strArr)
           {
               char[] stringArray = str.trim().toCharArray();
               stringArray[0] = Character.toUpperCase(stringArray[0]);
               str = new String(stringArray);
               buf.append(str);
           }
        }
        
        String theResults = buf.toString();
        D.d(" theResults=  "+theResults);
        int len = theResults.length();
        D.d(" theResults.charAt(len -2)=  "+theResults.charAt(len -2));
        D.d(" theResults.charAt(len -1)=  "+theResults.charAt(len -1));
        // Only one final '.' or '?' is cut, so the example returns "WhichIsTheBow". Other final
        // punctuation, such as '!', stays in the result.
        if (theResults.charAt(len -1) == '.' || theResults.charAt(len -1) == '?')
            return theResults.substring(0, len -1); 
        else
            return  theResults;  
    }
    
    /**
     * smp must not be null, because smp.cp is read at once and jbInit later reads smp.drp.
     */
    public SetAssemblyPanel(SetMakerPanel smp)    
    {
        D.d("SetAssemblyPanel(smp)  TOP");
        this.smp = smp;
        D.d("SAP.AAA(smp == null= "+(smp == null));
        this.cp = smp.cp;
        D.d("SetAssemblyPanel Middle " + " + cp == null)="+ (cp == null));
        // The subset panel has to exist before jbInit, because initSubSetSettingPanel adds it as a
        // tab there.
        subSetSettingPanel = new SubSetSettingPanel(smp);
        try 
        {
            jbInit();
        }
        catch (Exception e) 
        {
            e.printStackTrace();
        }    
        D.d("SetAssemblyPanel Botttom " + " + cp == null)="+ (cp == null));
    }  
    
    private void jbInit() throws Exception 
    {
        D.d(" jbInit() (thisIsBeingUsedBySortPan " + thisIsBeingUsedBySortPan);
            // rdp is built first: the center of the layout, the tab panels' insert buttons and
            // every later line operation reach the line list only through it. It takes the drp of
            // the SetMakerPanel.
            rdp = new RoundDisplayPanel('A',smp.drp);
        
        D.d("(AA"+ ".rdp == null   " + (rdp == null));
        
        this.setLayout(new BorderLayout());
        
        // Built before initCommandPanel adds it as a tab; its constructor also builds a ZonePanel
        // for smp.
        commandPanel        = new CommandPanel(smp);
        this.add(panTop,    BorderLayout.NORTH);
        
        
        // The 0 width lets BorderLayout stretch the top strip across the panel, while 200 fixes
        // its preferred height in NORTH.
        panTop.setPreferredSize(new Dimension(0,200));
        panTop.setLayout(new BorderLayout());
        panTop.add(tabpanTop,    BorderLayout.CENTER);
        // aSymChange is a field set during field initialization, so it is ready here. From now on
        // each tab switch to the Calc tab recomputes the statistics.
        tabpanTop.addChangeListener( aSymChange );
        this.add(rdp,              BorderLayout.CENTER);
        
        // The order of these calls fixes each tab's index; the Calc tab ends up at index 2, which
        // HomePanel.showStats selects by number.
        initHomePanel();                 // First Tab
        initCommandPanel();
        initCalcPanel();
          
        initInsertInstPanel();  
        initCommentPanel();
        initInsertWebPagePanel();
        initSubSetSettingPanel();
        initSelectNextRoundPanel();
        initFavoredPlayerPanel();
        initTestPanel();
        
        panPlayerDisplay.setToolTipText("If Players are elected above, indicates what they will see in the Selection Dialog Box. [Difficulty Level] [Points] [Title] [Question] and how many rounds to play." );
        panPlayerDisplay.setLayout( new GridLayout( 1, 5, 2, 2 ) );
        panPlayerDisplay.setFont(new Font("Dialog", Font.PLAIN, 12) );
        
        cbDifficulty.setToolTipText("Display the Difficulty Level");
        cbDifficulty.setBackground(Color.lightGray);
        cbDifficulty.setForeground( Color.red );
        cbDifficulty.setFont(new Font("Dialog", Font.BOLD, 12) );
          
        // Points and Title start checked, while Difficulty and Question start unchecked.
        cbPts.setSelected(true);
        cbPts.setToolTipText("Display The Points"  );
        
        // Hidden here; setPlayType makes it visible when the subset selection type starts with
        // 'P'.
        panPlayerDisplay.setVisible(false);
        panPlayerDisplay.add(cbDifficulty);
        panPlayerDisplay.add(cbPts);
        panPlayerDisplay.add(cbTitle);
        panPlayerDisplay.add(cbQuestion);
        panPlayerDisplay.add(tfPlayerSelectedMaxRnds);
        
        cbPts.setBackground(Color.lightGray);
        cbPts.setForeground( Color.red );
        cbPts.setFont(new Font("Dialog", Font.BOLD, 12) );
        
        cbTitle.setSelected(true);
        cbTitle.setToolTipText("Display The Title"  );
        cbTitle.setBackground(Color.lightGray);
        cbTitle.setForeground( Color.red );
        cbTitle.setFont(new Font("Dialog", Font.BOLD, 12) );
        
        cbQuestion.setToolTipText("Display the Question" );
        cbQuestion.setBackground(Color.lightGray);
        cbQuestion.setForeground( Color.red );
        cbQuestion.setFont(new Font("Dialog", Font.BOLD, 12) );
        
        labZones.setHorizontalAlignment(SwingConstants.LEFT);
        labZones.setToolTipText("Allows for selecing [At Random] from zones." );
        labZones.setForeground(Color.black);

        labMaxPerZone.setBackground(new Color(204, 204, 204));
        labMaxPerZone.setForeground(Color.magenta );
        
        D.d("SAP BOTTOM " + " (cp = null)=" + (cp == null));
        D.d("SAP BOTTOM " + " (rdp = null)=" + (rdp == null));
    }  
    
    /**
     * Counts the tabs of rdp's own tpMain, not of this class's tpMain field.
     */
    public int getNbrOfTabs()
    {
        return rdp.tpMain.getComponentCount();
    }
    
    public void insertLines(String ss[], int tabNbr)
    {
        D.d("SAP.insertRnds  ss[0]= " + ss[0]+ " tabNbr  "+ tabNbr);
        rdp.insertLines(ss,  tabNbr);
    }
    
    /**
     * Each input line is ';'-separated CSV and is converted to a fixed-width display line with
     * EC.convertFmCSVToDisplayLine before it goes to a new rdp tab. The new tab is appended last,
     * so index panCnt-1 selects it; for example, a third tab gives panCnt 3 and selects index 2.
     */
    public void addTabPanelAndPopulateIt(String ss[])
    {
        D.d("SAP.addTabPanel()  " + ss.length);
        int n = ss.length;
        String sss[] = new String[n];
        for (int i=0; i < n; i++)
        {
            CSVLine csv = new CSVLine(ss[i], ";");
            sss[i] = EC.convertFmCSVToDisplayLine(csv,0);
        }
        rdp.addTabPanelAndPopulateIt(sss);
        panCnt = rdp.tpMain.getComponentCount();
        rdp.tpMain.setSelectedIndex(panCnt-1);
    }  
    
    public void insertRndsIntoExistingTab(String ss[],int tabNbr)
    {
        D.d("SAP.insertRndsIntoExistingTab  tabNbr= "  + tabNbr);
        D.d("  ss.length=" + ss.length);
        // -1 stands for the tab now selected. Any other value indexes rdp.comPan directly, so it
        // must be a valid tab number.
        if (tabNbr == -1)
        {
            tabNbr = rdp.tpMain.getSelectedIndex();
        }
        D.d("tabNbr  =" + tabNbr);
        rdp.comPan[tabNbr].addMoreLns(ss);
        updateNbrOfRndsPerTabPanel();
    }
    
    /**
     * Only fetches the per-tab round counts and logs how many tabs there are; nothing on screen
     * changes.
     */
    public void updateNbrOfRndsPerTabPanel()
    {
        D.d("RSP.updateNbrOfRndsPerTabPanel  ");
        int nn[] = rdp.getNbrOfRndsPerTab();
        int n    = nn.length;
        D.d("n  = " + n);
    }
    
    /**
     * Built during field initialization; its constructor registers lSymAction, which is set
     * earlier in text order.
     */
    TestPanel testPanel = new TestPanel();
    
    /**
     * The Test tab: its one button reaches runTest through SymAction, and runTest logs the output
     * of EC's folding array helpers to D.
     */
    class TestPanel extends JPanel
    {
        JButton butTest = new JButton("Test");
        JTextField tfTest = new JTextField();
        
        public TestPanel()
        {
            this.setLayout(new GridLayout(5,3));
            this.add(butTest);
            butTest.addActionListener(lSymAction); 
        }
        public void runTest()
        {
            int n[] = EC.returnFoldedAscendingIntArray(8,3);
            D.d("AssendingTest  ="+EC.returnListOfInts(n));
            
            int nn[] = {4,2,3,1,5};
            D.d("Before  ="+EC.returnListOfInts(nn));
            
            int nnn[] = EC.returnFoldedIntArray(nn,3);
            D.d("returnFoldedAscendingIntArray at 3   ="+EC.returnListOfInts(nnn));
        }
        /**
         * Ranks the values {50,0,50} with EC.rankFromLowToHigh, logs the ranks, then logs them
         * again in reversed order from EC.reverseOrderArrayOfInts.
         */
        public void runTestX()
        {
            int[] nn = {50,0,50};
            nn[2] = 50;
            int[] output;
            output = EC.rankFromLowToHigh(nn);
            for (int i = 0; i < nn.length; i++) 
            {
                D.d(i + "  ="  + output[i]);
            }
            int[] xx = EC.reverseOrderArrayOfInts(output);
            for (int i = 0; i < nn.length; i++) 
            {
                D.d(i + "  ="  + xx[i]);
            }
        }
    }
    
    FavoredPlayerPanel fpp     = new FavoredPlayerPanel();
     
    /**
     * The favored-player tab: seven radio buttons in one group pick the rule for who takes the
     * favored position, and the insert button writes a "Com" line with that rule at the selected
     * line of rdp.
     */
    class FavoredPlayerPanel extends JPanel
    {
        JScrollPane         scpanInstructions   = new JScrollPane();
        JPanel              panButtons          = new JPanel();
        JButton             butInsert           = new JButton("Insert At Selected Line");
        
        /**
         * Holds the seven buttons in label order, so an array index is one less than the digit
         * that opens the label; for example, index 1 is "2-TheRndLooser".
         */
        JRadioButton[] jb   = new JRadioButton[7];
        ButtonGroup    bg   = new ButtonGroup();        
        
        JRadioButton rbKeepSameEachTime         = new JRadioButton("1-KeepTheSameLineUp");
        JRadioButton rbLooserLastRound          = new JRadioButton("2-TheRndLooser");
        JRadioButton rbWinnerLastRound          = new JRadioButton("3-TheRndWinner");
        JRadioButton rbLowestScorer             = new JRadioButton("4-TheLowScorer");
        JRadioButton rbHighestScorer            = new JRadioButton("5-TheHiScorer");
        JRadioButton rbMixUp                    = new JRadioButton("6-MixItUpEachTime");
        JRadioButton rbRotateToNext             = new JRadioButton("7-PickTheNextPlayerInLine");
        
        JTextArea    taInstructions             = new JTextArea("These are instructions for this panel");
        
        JLabel        labChooseFavoredPlayer    = new JLabel("Choose Favored Player");
        
        FavoredPlayerPanel()
        {
            labChooseFavoredPlayer.setToolTipText("Select who gets to go first for each Round.");
            rbKeepSameEachTime.setToolTipText("Keep the same lineup each Round.");
            jb[0] = rbKeepSameEachTime;
            rbLooserLastRound.setToolTipText("Whoever lost the last Round gets the favored position.");
            jb[1] = rbLooserLastRound;
            rbWinnerLastRound.setToolTipText("Whoever won the last Round gets the favored position.");
            jb[2] = rbWinnerLastRound;
            rbLowestScorer.setToolTipText("The Lowest total scorer so far get the favored position.");
            jb[3] = rbLowestScorer;
            rbHighestScorer.setToolTipText("The Highest total scorer so far get the favored position.");
            jb[4] = rbHighestScorer;
            rbMixUp.setToolTipText("Mixup the lineup each Round");
            jb[5] = rbMixUp;  
            jb[6] = rbRotateToNext;  
            
            butInsert.addActionListener(lSymAction);
            panButtons.add(butInsert);
            panButtons.add(labChooseFavoredPlayer);
            for (int i = 0; i < jb.length; i++) 
            {
              panButtons.add(jb[i]);
              bg.add(jb[i]);
            }
            // One button starts selected, and a ButtonGroup cannot be cleared from the screen, so
            // getSelectedButton's fallback of 0 is reached only if code clears the group.
            rbKeepSameEachTime.setSelected(true);
            scpanInstructions.getViewport().add(taInstructions);
            this.setLayout(new GridLayout(2,1));
            this.add(scpanInstructions);
            this.add(panButtons);
        }
        /**
         * Returns the index of the first selected button, or 0 (keep the same line-up) when none
         * is selected.
         */
        private int getSelectedButton()
        {
            
            for (int i = 0; i < jb.length; i++) 
            {
                if (jb[i].isSelected())
                    return i;
            }
            return 0;
        }
        /**
         * Builds a line whose item 7 is "FavoredPlayer:" followed by the chosen label; for
         * example, picking the round loser gives "FavoredPlayer:2-TheRndLooser", the same form the
         * sample lines in insertTestLines carry.
         */
        public void insertFavoredPlayerCommand()
        {
            D.d("insertFavoredPlayerCommand  =" + bg.getSelection());
            int n = getSelectedButton();
            D.d("  s="  + jb[n].getText());
            StringBuffer buf = new StringBuffer("FavoredPlayer:");
            
            buf.append(jb[n].getText());
     
            // CSVLine(8) gives eight items; removeNulls runs before they are filled. Item 0 holds
            // the type, items 1 to 5 hold '-' placeholders, item 6 holds the title and item 7
            // holds the payload.
            CSVLine csv = new CSVLine(8);
            csv.removeNulls();
            csv.item[0] = "Com";
            csv.item[1] = "-";
            csv.item[2] = "- ";
            csv.item[3] = "-";
            csv.item[4] = "-";
            csv.item[5] = " -";
            csv.item[6] = "Favored Player Designation";
            csv.item[7] = buf.toString(); 
            // Passes false in the argument that InsertTextPanel fills from its "All Tabs" check
            // box.
            rdp.insertALine(csv, false);
        }
        
    }
    
    
    
    HomePanel homePanel = new HomePanel();
    
    /**
     * The first tab: the iCode field and buttons to list play lines, show the assembled Set, check
     * its statistics and play it as a test.
     */
    class HomePanel extends JPanel
    {
        JPanel panButtons = new JPanel();
        JScrollPane scrollPaneInst = new JScrollPane();
        JTextArea taInst = new JTextArea();
        JLabel  labICode = new JLabel("iCode");
        /**
         * Starts as "PRA1". CalcPanel.calc uses this text as the prefix of the author's RWU entry
         * and refuses to calculate while it is empty.
         */
        JTextField tfICode = new JTextField("PRA1");
        JButton butShowPlayLines = new JButton("Show Play Lines");
        JButton butShowAssembledSet = new JButton("ShowAssembledSet");
        JButton butShowStats = new JButton("Check Stats For This Set");
        JButton butPlayThisSet = new JButton("Play This Set");
        
        HomePanel()
        {
            
            this.setLayout(new BorderLayout());
            this.add(panButtons, BorderLayout.NORTH);
            this.add(scrollPaneInst, BorderLayout.CENTER);
            scrollPaneInst.getViewport().add(taInst);
            insertInstructions();
            panButtons.add(labICode);
            panButtons.add(tfICode);
            panButtons.setLayout(new GridLayout(1,3));
            panButtons.setFont(new Font("Dialog", Font.PLAIN, 18));
            panButtons.add(butShowPlayLines);
            panButtons.add(butShowAssembledSet);
            panButtons.add(butShowStats);
            panButtons.add(butPlayThisSet);
            butShowPlayLines.setToolTipText("Shows a possible list of Play Lines For this Set, but doesn't play the Set.");
            butPlayThisSet.setToolTipText("Play this Set before you upload it to the Server.");
            butShowStats.setToolTipText("Show the Stats for this Set.");
            butShowAssembledSet.setToolTipText("Show What is sent to the Server.");
            butShowPlayLines.addActionListener(lSymAction);
            butPlayThisSet.addActionListener(lSymAction);
            butShowStats.addActionListener(lSymAction);
            butShowAssembledSet.addActionListener(lSymAction);
        }
        /**
         * Always returns 'L', whatever the other tabs show.
         */
        public char getHowRndsAreSelected()
        {
            return 'L';
        }
        public void showStats()
        {
            // Index 2 is the Calc tab, given the order in which jbInit adds the tabs. If Calc was
            // not already showing, the tab change also fires SymChange, so calc can run twice for
            // one click.
            tabpanTop.setSelectedIndex(2);
            calcPanel.calc();
        }
        private void insertInstructions()
        {
            StringBuffer buf = new StringBuffer(500);
            buf.append("Instructions for the Assemble Panel\n\n");
            taInst.setText(buf.toString());
        }
    }
    
   
    
    /**
     * The player-choose tab: two radio groups pick who chooses the next round and who then goes
     * next. insertPlayerChooseLine turns the picks into a "PC" parameter string and writes it into
     * the parameter item of the selected Set line.
     */
    class SelectNextRoundPanel extends JPanel
    {
        JPanel  panWhoChooses               = new JPanel();
        JPanel  panWhoGoesNext              = new JPanel();
        
        /* Pick one */
        JLabel  labWhoChooses                       = new JLabel("Who Chooses the Round:");
        JLabel  labWhoGoesNext                      = new JLabel("Which Player Goes Next:");
        
        ButtonGroup butGpWhoChooses                 = new ButtonGroup();
        JRadioButton  rbNextPlayerInOrder           = new JRadioButton("Next Player In Order");
        JRadioButton  rbHighScorer                  = new JRadioButton("High Scorer");
        JRadioButton rbLowScorer                    = new JRadioButton("Low Scorer");
        JRadioButton rbRandom                       = new JRadioButton("Random");   
        
        ButtonGroup butGpWhoGoesNext                = new ButtonGroup();
        JRadioButton rbKeepSameOrder                = new JRadioButton("Keep Same Player Order");
        JRadioButton rbLetChooserDecide             = new JRadioButton("Let Chooser Decide");
        
        JTextField   tfInstruction                  = new JTextField();
        JPanel       panButtons                     = new JPanel();
        JButton      butInsertPlayerChooseLine      = new JButton("Insert at slected line.");
        /**
         * whoChooses and whoGoesNext are filled as side effects of getWhoChooses and WhoGoesNext,
         * so getData must call both before it appends these strings.
         */
        String       whoChooses;
        String       whoGoesNext = null;
        SetMakerPanel smp;
        JButton      butTest = new JButton("Test");
        
        /**
         * Each group starts with one button selected, so the 'X' results of the two getters are
         * reached only if code clears a group.
         */
        SelectNextRoundPanel(SetMakerPanel smp)
        {
            this.smp = smp;
            this.setLayout(new GridLayout(4,1));
            this.add( tfInstruction);
            
            panWhoChooses.setLayout(new FlowLayout(FlowLayout.LEFT));
            panWhoChooses.add( labWhoChooses);
            labWhoChooses.setToolTipText("This applies to a Set and lets a Player choose the next Round.");
            panWhoChooses.add( rbNextPlayerInOrder);
            butGpWhoChooses.add(rbNextPlayerInOrder);
            rbNextPlayerInOrder.setSelected(true);
            panWhoChooses.add( rbLowScorer);
            butGpWhoChooses.add(rbLowScorer);
            panWhoChooses.add( rbHighScorer);
            butGpWhoChooses.add(rbHighScorer);
            panWhoChooses.add( rbRandom);
            butGpWhoChooses.add(rbRandom);
            this.add(panWhoChooses);
            
            panWhoGoesNext.setLayout(new FlowLayout(FlowLayout.LEFT));
            panWhoGoesNext.add(labWhoGoesNext);
            labWhoGoesNext.setToolTipText("After deciding which Round to Play, the Player can decide who goes Next.");
            panWhoGoesNext.add(rbKeepSameOrder);
            rbKeepSameOrder.setSelected(true);
            butGpWhoGoesNext.add(rbKeepSameOrder);
            panWhoGoesNext.add( rbLetChooserDecide);
            butGpWhoGoesNext.add(rbLetChooserDecide);
            this.add(panWhoGoesNext); 
            panButtons.setLayout(new FlowLayout(FlowLayout.LEFT));
            butInsertPlayerChooseLine.setToolTipText("Insert This Command at Selected \"Set\" Line");
            panButtons.add(butInsertPlayerChooseLine);
            panButtons.add(butTest);
            butTest.addActionListener(lSymAction);
            this.add(panButtons); 
            butInsertPlayerChooseLine.addActionListener( lSymAction);
        }
        /**
         * Needs a selected line: it installs a Set built from a fixed serial number as
         * cp.gp.theSetInPlay, then opens the player-choose panel and fills it from the first
         * selected line.
         */
        private void test()
        {
            D.d(" test()  ");
            String ss[] = rdp.getSelectedLines();
            if (ss == null)
            {
                cp.cyletixDialog.setTextAndShow("Select a line.");
                return;
            }
            Set set = new Set(cp, "PRA1_1070");
            cp.gp.theSetInPlay = set;
            D.d("SAP cp.gp "+(cp.gp == null));
            cp.addPlayerChooseNextRoundPanel();
            cp.pcnrp.populateTheList(ss[0]);
        }
        /**
         * Maps the chosen radio button to one letter and a long name: next in order gives 'N', low
         * scorer 'L', high scorer 'H' and random 'R'; 'X' means no button is chosen.
         */
        private char getWhoChooses()
        {
            if (rbNextPlayerInOrder.isSelected())
            {
                whoChooses = "NextInLineChoose";
                return 'N';
            }
            if (rbLowScorer.isSelected())
            {
                whoChooses = "LowScorerChooses";
                return 'L';
            }
            if (rbHighScorer.isSelected())
            {
                whoChooses = "HiScorerChooses";
                return 'H';
            }
            if (rbRandom.isSelected())
            {
                whoChooses = "RandomPlayerChoose";
                return 'R';
            }
            
            return 'X';
        }
        /**
         * Keeping the same order gives 'S', and letting the chooser decide gives 'C'; 'X' means
         * neither is chosen.
         */
        private char WhoGoesNext()
        {
            if (rbKeepSameOrder.isSelected())
            {
                whoGoesNext = "SameOrderGoesNext";
                return 'S';
            }
            if (rbLetChooserDecide.isSelected())
            {
                whoGoesNext = " WhoGoesNext";  
                return 'C';
            }
            return 'X';
        }
        public void insertPlayerChooseLine()
        {
            String data = getData();
            if (data == null)
            {
                cp.cyletixDialog.setTextAndShow("Check your Radio Button selections.");
                return;
            }
                
            D.d(" insertPlayerChooseLine()  "+ data);
                
            // Only the first selected line is used. An empty selection shows "No line is
            // selected." instead of changing anything.
            String ss[] = rdp.getSelectedLines();
            if (ss.length > 0)
            {
                D.d("ss[0]="+ss[0]);
                // The display line is cut into items by the EC.fldlength widths: item 1 is the
                // serial number, which EC.isValidSetSerialNumber must accept, and item 7 is the
                // parameter item.
                CSVLine  csv   = EC.getCSVLineFmDisplayLine(ss[0], EC.fldlength);
                D.d("csv= "+ csv.toNumberedLine());
                String setSerNbr = csv.item[1];
                D.d("SAP.modifySelSet().setSerNbr="+setSerNbr);
                if ( EC.isValidSetSerialNumber(setSerNbr) == true)
                {
                    // Replaces the whole parameter item, so sort, zone or selection parameters
                    // written there earlier by modifySelSet are lost, and a later modifySelSet
                    // likewise drops this "PC" text.
                    csv.item[7] = data;

                    // The edited line is rendered back to fixed width with EC's field widths and
                    // alignment, and then rdp puts it in place of the selected Set line.
                    String subSetLine = EC.convertFmCSVToDisplayLine(csv,0,EC.fldlength,EC.alignment);
                    D.d("subSetLine ="+subSetLine);
                    rdp.insertModifiedSubSet(subSetLine);
                }
                else
                {
                    cp.cyletixDialog.setTextAndShow("The line selected is not a Set.");
                }
            }
            else
            {
                cp.cyletixDialog.setTextAndShow("No line is selected.");
            }
            
            
        }
        private String getData()
        {
            D.d("insertPlayerChooseLine() top   " );
            // Example: next player in order with the same order kept gives "PCNS=NextInLineChoose
            // & SameOrderGoesNext". A null return tells insertPlayerChooseLine to show a dialog
            // and insert nothing.
            StringBuffer buf = new StringBuffer("PC");
            char c = getWhoChooses();
            if (c == 'X')
                return null;
            buf.append(c);
            c = WhoGoesNext();
            if (c == 'X')
                return null;
            buf.append(c);
            buf.append("=");
            buf.append(whoChooses);
            buf.append(" & ");
            buf.append(whoGoesNext);
            
            
            // Commas in the author's text become '^' so the text stays one item of the
            // comma-separated line. Non-empty text must contain a '$', which the dialog calls the
            // marker for who chooses; for example, "Your pick, $" is appended as ":Your pick^ $".
            // Empty text adds nothing.
            String authorInstructions = tfInstruction.getText().replace(',', '^');
            if(authorInstructions.length() > 0)
            {
                int pos = authorInstructions.indexOf('$'); 
                if (pos == -1)
                {
                    cp.cyletixDialog.setTextAndShow("You must insert a \"$\" to indicate WHO CHOOSES!");
                    return null;
                }
                buf.append(":");
                buf.append(authorInstructions);
            }
                
            return buf.toString();
        }
        
    }    
    
    /**
     * The command tab: it builds "Cmd" lines from a radio choice and a count N. Its combo of
     * round-selection methods decides whether the zone panel or the player-choose options are
     * shown, and getSetParameters and getActualNbrOfRndesToBePlayed read these controls back.
     */
    class CommandPanel extends JPanel
    {
        
        
        JPanel panButtons               = new JPanel();
        JPanel panRadioButtonsA         = new JPanel();
        JPanel panRadioButtonsB         = new JPanel();
        JPanel panSelection             = new JPanel();
        JPanel panZone                  = new JPanel();
        JPanel panTitle                 = new JPanel();
        
        /**
         * Its items come from EC.howRoundsAreSelected; the code reads only each item's first
         * character, except for the full-text test against "PlayersChoose".
         */
        JComboBox comboxHowRndsAreSelectedForThisSet        = new JComboBox();
        JComboBox comboxHowMuchTimeForPlayerSelection       = new JComboBox();
        
        JRadioButton  radioBut[];
        
        /**
         * processSelection relies on each option's layout: a three-letter code, a ':' at index 3,
         * the text from index 4, and the placeholder N as the first upper-case 'N'.
         */
        String[] cmdOptions = {
        "RSR:Random Sort next N Rnds",
        "RSS:Random Sort next N Sets",
        "SSS:Shuffle Sort next N Sets",
        "ITS:If/Then: Skip next N Rnds", 
        };
        
        /**
         * Tool texts are matched to cmdOptions by index, so both arrays must keep the same length
         * and order.
         */
        String[] rbToolText = {
        "Random sorts the Next N number of Rounds",
        "Random sorts the next N number of Sets, but keeps the listed order",
        "Takes the next N number of Sets, 1)Random sorts them, 2)Random sorts the Rounds in them  3)Suffles the Rounds into a new vertual Set",
        "Applies a test of to determine if the next N number rounds should be skipped.", 
        };
        ButtonGroup     butGroup    = new ButtonGroup();
        JTextField      tfN         = new JTextField(4);
        
        EDGStringComboBoxModel scbmHowMuchTimeForPlayerSelection   = new EDGStringComboBoxModel();
        
        JCheckBox   cbType;
        JCheckBox   cbGrade;
        JCheckBox   cbPoints;
        JCheckBox   cbTime;
        JCheckBox   cbTitle;
        JCheckBox   cbQuestion;
        JCheckBox[] cbPlayerChooseOptions;
        EDGStringComboBoxModel  scbmPlayType         = new EDGStringComboBoxModel();
        
        JLabel labZone              = new JLabel("Zones");
        JLabel labTitle             = new JLabel("Command Title [Optional]");
        ZonePanel zonePanel;
        
        JPanel panPlayerChooseOptions       = new JPanel();
        JPanel panPlayerChooseOptionsA      = new JPanel();
        JPanel panPlayerChooseOptionsB      = new JPanel();
        SetMakerPanel smp;
        
        JLabel      labNbrOfRndsToPlay              = new JLabel("Nbr Rnds to Play: ");
        JTextField  tfNbrOfRndsToPlay               = new JTextField(2);
        JTextField  tfTitle                         = new JTextField(16);
        JLabel      labHowMuchTimeForPlayerSelection = new JLabel("Seconds:");
        
        JLabel      labWhoGetsToChoose          = new JLabel("Who gets to Choose:");
        JComboBox   comboxWhoGetsToChoose       = new JComboBox();
        EDGStringComboBoxModel scbmWhoGetsToChoose = new EDGStringComboBoxModel();
        /**
         * The GridLayout set first is replaced by the FlowLayout a few lines down, so the
         * sub-panels flow from the left.
         */
        CommandPanel(SetMakerPanel smp)
        {
            this.smp = smp;
            this.setLayout(new GridLayout(4,1));
            this.setToolTipText("Adjust The Setting for this Set.");
            zonePanel = new ZonePanel(smp);
            this.setFont(new Font("Dialog", Font.PLAIN, 12) );
            this.setLayout( new FlowLayout(FlowLayout.LEFT));
            // Changing this combo reaches showPlayerChooseOptions through lSymAction, which shows
            // or hides the zone and player-choose panels.
            scbmPlayType.setItems(EC.howRoundsAreSelected);    
            comboxHowRndsAreSelectedForThisSet.setModel(scbmPlayType);
            comboxHowRndsAreSelectedForThisSet.setSelectedIndex(0);
            comboxHowRndsAreSelectedForThisSet.addActionListener(lSymAction);
            
            panTitle.add(labTitle);
            panTitle.add(tfTitle);
            this.add(panTitle);
            panButtons.add(butInsertCommand);
            
            constructRadioButtons();
            this.add(panRadioButtonsA);
            
            this.add(panRadioButtonsB);
            butInsertCommand.setToolTipText("Insert the indicated settings above selected line");
            labZone.setFont(new Font("Dialog", Font.BOLD, 18) );
            labZone.setToolTipText("Limit random selection to up to 9 zones. Best to sort by difficulty first.  Default [Nothing Selected] = \"ALL\" rnds played. A number in a box will play that number of rnds from that sector." );
            
            panZone.setLayout( new BorderLayout());
            
            labZone.addMouseListener(aSymMouse);
            panZone.add(labZone, BorderLayout.WEST);
            panZone.add( zonePanel, BorderLayout.CENTER);
            this.add(panZone);
            // Stays hidden until showPlayerChooseOptions sees a selection type starting with 'R'
            // or 'S'.
            panZone.setVisible(false);
            
            this.add(panButtons);
            // Player Choose Panel
            
            panPlayerChooseOptions.setLayout(new GridLayout(2,1));
            panPlayerChooseOptions.add(panPlayerChooseOptionsA);
            panPlayerChooseOptionsA.setLayout(new FlowLayout(FlowLayout.LEFT));
            panPlayerChooseOptions.add(panPlayerChooseOptionsB);
            panPlayerChooseOptionsB.setLayout(new FlowLayout(FlowLayout.LEFT));
            panPlayerChooseOptions.setFont(new Font("Dialog", Font.PLAIN, 10) );
            String playerChooseText[] = {"Type", "Gd", "Pts", "Tm", "Title", "Question"};
            cbPlayerChooseOptions = new JCheckBox[6];
            
            cbPlayerChooseOptions[0] = cbType;
            cbPlayerChooseOptions[1] = cbGrade;
            cbPlayerChooseOptions[2] = cbPoints;
            cbPlayerChooseOptions[3] = cbTime;
            cbPlayerChooseOptions[4] = cbTitle;
            cbPlayerChooseOptions[5] = cbQuestion;  
            labNbrOfRndsToPlay.setToolTipText("Blank= All, Suggest half of Rnds in List.");
            // getWhoGetsToChoose sends only the first character, so these labels begin with
            // distinct letters: P, L, R, M, W and H.
            String[] whoGetsToChooseText = { "Player Rotation", 
                            "Looser-Last Rnd", "Random Each Time", "Mininum Scorer", "Winner-Last Rnd", 
                            "Highest Scorer"
                            };  
            panPlayerChooseOptionsA.add(labWhoGetsToChoose);
            scbmWhoGetsToChoose.setItems(whoGetsToChooseText); 
            comboxWhoGetsToChoose.setModel(scbmWhoGetsToChoose);
            comboxWhoGetsToChoose.setSelectedIndex(0);
            panPlayerChooseOptionsA.add(comboxWhoGetsToChoose);
            
            panPlayerChooseOptionsA.add(labNbrOfRndsToPlay); 
            panPlayerChooseOptionsA.add(tfNbrOfRndsToPlay); 
                    
            String[] seconds = { "0","5", "10", "15", "20", "25",
                    "30", "45", "60"};
            scbmHowMuchTimeForPlayerSelection.setItems(seconds);
            // The model is first set to "60", but the combo's setSelectedIndex(0) below runs
            // later, so "0" is the selection the panel starts with.
            scbmHowMuchTimeForPlayerSelection.setSelectedItem("60");
            comboxHowMuchTimeForPlayerSelection.setModel(scbmHowMuchTimeForPlayerSelection);
            comboxHowMuchTimeForPlayerSelection.setSelectedIndex(0);
            panPlayerChooseOptionsA.add(labHowMuchTimeForPlayerSelection);
            panPlayerChooseOptionsA.add(comboxHowMuchTimeForPlayerSelection);
            
            panPlayerChooseOptionsB.add(labWhatPlayersSee);
            labWhatPlayersSee.setFont(new Font("Dialog", Font.BOLD, 14));
            // Creates the six "what players see" boxes from playerChooseText, all checked, and
            // stores them in cbPlayerChooseOptions.
            for (int i = 0; i < 6; i++) 
            {
                cbPlayerChooseOptions[i] = new JCheckBox(playerChooseText[i]);
                cbPlayerChooseOptions[i].setSelected(true);
                panPlayerChooseOptionsB.add(cbPlayerChooseOptions[i]);
            }
            this.add(panPlayerChooseOptions); 
            // Hidden until showPlayerChooseOptions sees a selection type starting with 'P'.
            panPlayerChooseOptions.setVisible(false);
            
            
            butInsertCommand.addActionListener( lSymAction);
            
        }
        /**
         * Adds one radio button per command option to a single group; the first three go to row A
         * after the N field and the rest to row B.
         */
        private void constructRadioButtons()
        {
            JLabel labCammands = new JLabel("Select Command where N =");
            panRadioButtonsA.add( labCammands);
            tfN.setText("1");
            panRadioButtonsA.add( tfN);
            
            int n = cmdOptions.length;
            radioBut = new JRadioButton[n];
            for (int i = 0; i < n; i++) 
            {
                radioBut[i] = new JRadioButton(cmdOptions[i]);
                radioBut[i].setToolTipText(rbToolText[i]);;
                butGroup.add(radioBut[i]);
                if (i < 3)
                    panRadioButtonsA.add( radioBut[i]);
                else
                    panRadioButtonsB.add( radioBut[i]);
            }
        }
        /** Builds the command text from the selected radio button and N; returns "" after showing any problems. */
        private String processSelection()
        {
            // All problems are collected first and then shown in one dialog, and "" is returned so
            // that getCommandLine inserts nothing.
            StringBuffer bufProb = new StringBuffer();
            String sn = tfN.getText(); 
            if (sn.isEmpty())
            {
                bufProb.append("You did not indicate a number for \"N\".\n");               
            }
            else if (EC.isValidInt(sn)==false)
            {
                bufProb.append("What is in the text field \"N\" is not as number.\n");
            }
            String s = getCmdSelection();
            D.d(" processSelection() s= "+ s);
            // getCmdSelection returns the literal "-" when no radio button is selected, and that
            // literal is what this test compares against.
            if (s == "-")
            {
                bufProb.append("You did not make a radio button \"Command\" selection.\n");
            }
            else if (s.substring(0,3).equalsIgnoreCase("SSS") && sn.equalsIgnoreCase("1"))
            {
                bufProb.append("Shuffle Sorting a single Set doesn't make sense.\n");
            }
            if (bufProb.length() > 0)
            {
                smp.cp.cyletixDialog.setTextAndShow(bufProb.toString());
                return "";
            }
            // Worked example with "RSR:Random Sort next N Rnds" and N = 3: the code "RSR", then
            // "3", then ':', then "Random Sort next", a space, "3", and the text after the N,
            // giving "RSR3:Random Sort next 3 Rnds".
            StringBuffer buf = new StringBuffer();
            buf.append(s.substring(0,3));
            buf.append(sn);
            buf.append(':');
            int pos = s.indexOf('N');
            buf.append(s.substring(4,pos-1));
            buf.append(' ');
            buf.append(tfN.getText());
            buf.append(s.substring(pos+1));
            return buf.toString();
        }
        
        /**
         * Returns the full label of the first selected command button, or "-" when there is none.
         */
        private String getCmdSelection()
        {
            int n = radioBut.length;
            D.d(" getCmdSelection() n= " + n);
            for (int i = 0; i < n; i++) 
            {
                if (radioBut[i].isSelected())
                    return radioBut[i].getText();
            }
            return "-";
        }
        
        /**
         * Returns the first letter of the chosen label, for example 'L' for "Looser-Last Rnd".
         */
        public char getWhoGetsToChoose()
        {
            return ((String)comboxWhoGetsToChoose.getSelectedItem()).charAt(0);
        }
        
        public char getHowRndsAreSelected()
        {
            return ((String)comboxHowRndsAreSelectedForThisSet.getSelectedItem()).charAt(0);
        }
        
        /**
         * True only when the selection is "PlayersChoose" (case ignored) and the round-count field
         * is not empty; whether the text is a number is checked separately by
         * playerChooseTextFieldHasNonNumber.
         */
        public boolean playerChooseIsSelectedAndARoundSelectionNumberIsIndicated()
        {
            // Is playerCHoose selected
            if (((String)comboxHowRndsAreSelectedForThisSet.getSelectedItem()).equalsIgnoreCase("PlayersChoose") == false)
                return false;
            
            String s = tfNbrOfRndsToPlay.getText();
            
            if (s.length() == 0)
                return false;  
            return true;
        }
        
        public boolean areAllZonesBlank()
        {
            return zonePanel.areAllZonesBlank();
        }
        
        public void blankOutZones()
        {
            zonePanel.blankOutZones();
        }
        
        public void showPlayerChooseOptions()
        {
            D.d(" showPlayerChooseOptions()  ");
            char c = ((String)comboxHowRndsAreSelectedForThisSet.getSelectedItem()).charAt(0);
            // 'P' shows the player-choose options and hides and blanks the zones. 'R' and 'S' show
            // the zones and hide the player options. Any other letter hides both and blanks the
            // zones, so hidden zone fields cannot add a round count.
            switch (c)
            {
                case 'P':
                {
                    panPlayerChooseOptions.setVisible( true);
                    panZone.setVisible(false);
                    blankOutZones();
                    break;
                }    
                case 'R':
                {
                    panZone.setVisible( true);
                    panPlayerChooseOptions.setVisible(false);
                    break;
                }
                case 'S':
                {
                    panZone.setVisible(true);
                    panPlayerChooseOptions.setVisible(false);
                    break;
                }
                default:
                {
                    panPlayerChooseOptions.setVisible(false);
                    blankOutZones();
                    panZone.setVisible(false);
                    break;
                }
            }
        }
        
        /**
         * The settings of this Set as ":Key=Value" items, with the keys Set reads back: how the
         * rounds are selected, the zone break down, the number of rounds to play and, when the
         * players choose, who chooses and their seconds to choose.
         */
        public String getSetParameters()
        {
            // Example: "PlayersChoose" with 5 rounds to play, "Player Rotation" and 30 seconds
            // gives ":SelectBy=P:NbrRndsToPlay=5:WhoGetsToChoose=P:NbrOfSecondsToChoose=30", plus
            // any zone text placed after the SelectBy entry.
            StringBuffer buf = new StringBuffer(100);
            buf.append(":SelectBy=");
            buf.append(getHowRndsAreSelected());
            // Zone settings are asked for with the list's current round count; a null result adds
            // nothing.
            String zoneSettings = zonePanel.getZoneSettings(rdp.getNbrOfRndsInList(), false);
            if (zoneSettings != null)
                buf.append(zoneSettings);
            // A -1 from getActualNbrOfRndesToBePlayed has already shown its dialog, and it is not
            // above 0, so the count is simply left out.
            int n = getActualNbrOfRndesToBePlayed();
            if (n > 0)
            {
                buf.append(":NbrRndsToPlay=");
                buf.append(n);
            }
            if (isPlayerChoosePanelBeingUsed())
            {
                buf.append(":WhoGetsToChoose=");
                buf.append(getWhoGetsToChoose());
                buf.append(":NbrOfSecondsToChoose=");
                buf.append(comboxHowMuchTimeForPlayerSelection.getSelectedItem());
            }
            return buf.toString();
        }
        
        public boolean isZonePanelBeingUsed()
        {
            // A -1 total, which marks a non-number zone field, also counts as not in use.
            if ((zonePanel.getTotalRndsToPlayCount() > 0))
                return true;
            return false;
        }
        
        public boolean isPlayerChoosePanelBeingUsed()
        {
            if ((((String)comboxHowRndsAreSelectedForThisSet.getSelectedItem()).
                    equalsIgnoreCase("PlayersChoose")))
                return true;
            return false;
        }
        
        public boolean playerChooseTextFieldHasNonNumber()
        {
            // Blank text counts as valid; only non-empty text that Integer.parseInt rejects
            // returns true.
            String nbrOfRndsToPlayS = tfNbrOfRndsToPlay.getText(); 
            if (nbrOfRndsToPlayS.length() > 0)
            {
                try
                {
                    Integer.parseInt(nbrOfRndsToPlayS);
                }
                catch(NumberFormatException nfe)
                {
                    return true;
                }
            }
            return false;
        }
        
        /**
         * Merges the two sources of a round count: the player-choose field (read only when
         * "PlayersChoose" is selected) and the total from the zone panel. It returns -1 after
         * showing a dialog for bad input, 0 when neither source is in use, and otherwise the count
         * that applies.
         */
        public int getActualNbrOfRndesToBePlayed()
        {
             D.d("SAP.SettingPanel.getActualNbrOfRndesToBePlayed()  ");
             StringBuffer buf = new StringBuffer(200);
             int nbrOfRndsToPlayIfPlayerChoose  = 0;
             int nbrOfRndsToPlayFromTheZonePanel    = 0;
             boolean zonePanelUsed = false;
             boolean playerChoosePanelUsed = false;
             
             if (((String)comboxHowRndsAreSelectedForThisSet.getSelectedItem()).
                    equalsIgnoreCase("PlayersChoose"))
                 {
                     playerChoosePanelUsed = true;
                     D.d(" PlayersChoose = true  ");
                     String nbrOfRndsToPlayS = tfNbrOfRndsToPlay.getText(); 
                     if (nbrOfRndsToPlayS.length() > 0)
                     {
                         try
                         {
                             nbrOfRndsToPlayIfPlayerChoose = Integer.parseInt(nbrOfRndsToPlayS);
                         }
                         catch(NumberFormatException nfe)
                         {
                             smp.cp.cyletixDialog.setTextAndShow("The number of Rounds to be played in the \n"+
                             "Text Field labled \" Nbr Rnds to Play:\"is not a \nvalid whole number.\n");
                             return -1;
                         }
                     }
                        
                     D.d(" playerChoosePanelUsed=  "+playerChoosePanelUsed);
                 }
                 
                 nbrOfRndsToPlayFromTheZonePanel = zonePanel.getTotalRndsToPlayCount();
                 D.d(" nbrOfRndsToPlayFromTheZonePanel=  "+nbrOfRndsToPlayFromTheZonePanel);
                 
                 // The zone panel reports -1 when one of its fields is not a whole number.
                 if (nbrOfRndsToPlayFromTheZonePanel == -1)
                 {
                     smp.cp.cyletixDialog.setTextAndShow("One or more of the TextFields in the \n"+
                     "Zones Panel do not have vaild \nwhole number.\n");
                     return -1;
                 }
                 
                 if (nbrOfRndsToPlayFromTheZonePanel > 0)
                 {
                     zonePanelUsed = true;
                 }
                 
                 if (zonePanelUsed == false && playerChoosePanelUsed == false)
                 {
                     return 0;
                 }
                 
                 if (zonePanelUsed == true && playerChoosePanelUsed == false)
                 {
                     return nbrOfRndsToPlayFromTheZonePanel;
                 }
                 
                 if (zonePanelUsed == false && playerChoosePanelUsed == true)
                 {
                     return nbrOfRndsToPlayIfPlayerChoose;
                 }
                 
                 // When both sources are in use, a player count of 0 defers to the zones.
                 // Otherwise the player count may not exceed the zone count: zones 6 and players 4
                 // return 4, while players 8 return -1 with a dialog.
                 if(zonePanelUsed == true && playerChoosePanelUsed == true)
                 {
                     if (nbrOfRndsToPlayIfPlayerChoose == 0)
                         return nbrOfRndsToPlayFromTheZonePanel;
                     if (nbrOfRndsToPlayIfPlayerChoose > nbrOfRndsToPlayFromTheZonePanel)
                     {
                         smp.cp.cyletixDialog.setTextAndShow(
                         "You have indicated more Rounds to be played in the \n"+
                         "PlayerChoose Panels than in the ZonePanel.  \n"+
                         "Please correct.");
                         return -1;
                     }
                     if (nbrOfRndsToPlayIfPlayerChoose <= nbrOfRndsToPlayFromTheZonePanel)
                         return nbrOfRndsToPlayIfPlayerChoose;
                 }
                 return 0;
        }
        
        private void insertCommand()
        {
            D.d("SAP.insertCommand() Top ");
            // A null line means processSelection found problems and has already shown them, so
            // nothing is inserted.
            CSVLine csv = getCommandLine();
            if (csv != null)
            {
                D.d("  csv="+csv.toNumberedLine());
                rdp.insertALine(csv, false);
            }
            D.d("SAP.insertCommand() Bottom ");
        }
        
        /** Builds the command CSVLine, or returns null if the selection has problems. */
        private CSVLine getCommandLine()
        {
            D.d("SAP.getCommandLine() ");
            
            // Same eight-item layout as the other inserted lines: the type "Cmd" in item 0, '-'
            // placeholders in items 1 to 5, the optional title in item 6 and the command text in
            // item 7.
            CSVLine csv = new CSVLine(8);
            csv.removeNulls();
            csv.item[0] = "Cmd";
            csv.item[1] = "-";
            csv.item[2] = "-";
            csv.item[3] = "-";
            csv.item[4] = "-";
            csv.item[5] = "-";
            csv.item[6] = tfTitle.getText();
            
            String s = processSelection();
            if (s == "")
            {
                return null;
            }
            
            // Runs processSelection a second time; no control changes between the two calls, so
            // item 7 gets the same command text that was just checked.
            csv.item[7] = processSelection();
            D.d("SAP.insertInstructionLine.sv  = "+ csv.toLine());
            return csv;
        }
    }
    
    
    /**
     * The instruction and comment tabs: title, text size, colors and bold settings style a preview
     * text area, and the insert button turns title, settings and text into one line for rdp,
     * optionally on every tab.
     */
    class InsertTextPanel extends JPanel
    {
        JPanel                  panTop                          = new JPanel();
        JButton                 butInsertText                   = new JButton("Insert at selected Line.");
        JTextArea               taTextForLineInsertion          = new JTextArea("This is for simple Instructions to be inserted between Games.");
        
        JScrollPane             spInstructionsForLineInsertion  = new JScrollPane();
        EDGStringComboBoxModel  comboBoxModelTextSize           = new EDGStringComboBoxModel();
        EDGStringComboBoxModel  comboBoxModelBGColor            = new EDGStringComboBoxModel();
        
        EDGStringComboBoxModel  comboBoxModelTextColor          = new EDGStringComboBoxModel();
        
        
        JToggleButton           tbBold                          = new JToggleButton("Bold");
        JCheckBox               cbAllTabs                       = new JCheckBox("All Tabs");
        
        JLabel     labTextSize                     = new JLabel("Text Size");
        JLabel     labBgColor                      = new JLabel("Back Ground Color");
        JLabel     labTextColor                    = new JLabel("Text Color"); 
        
        JComboBox comboxTextSize                   = new JComboBox();
        JComboBox comboxBGColor                    = new JComboBox();
        JComboBox comboxTextColor                  = new JComboBox();
        
        /**
         * Inside this class, SymAction names the nested InsertTextPanel.SymAction, so these
         * controls are handled here and never reach the outer dispatcher.
         */
        SymAction bSymAction = new SymAction();
        JLabel labInstTitle                 = new JLabel("Title");
        
        JTextField tfTitle                  = new JTextField(10);
        String type;
        
        public InsertTextPanel(String type) 
        {
            this.type = type;
            // "Ins" gets the player-instruction sample text; any other type, such as "Cmt", gets
            // the game-master text.
            if (type.equalsIgnoreCase("Ins"))
                taTextForLineInsertion.setText("Simple player Instructions to be viewed between Rounds.");
            else
                taTextForLineInsertion.setText("Text to be Viewed by a Game Master considering selecting this Set.");
            
            this.setLayout(new BorderLayout());
            panTop.setLayout(new FlowLayout(FlowLayout.LEFT));
            panTop.add(labInstTitle);
            panTop.add(tfTitle);
            tfTitle.setText("A Title");
            
            comboxTextSize.setModel(comboBoxModelTextSize);
            comboBoxModelTextSize.setItems(EC.fontSizes);
            comboxTextSize.setSelectedIndex(2);
            panTop.add(labTextSize);
            panTop.add(comboxTextSize);
            comboxTextSize.addActionListener( bSymAction );
            
            comboxBGColor.setModel(comboBoxModelBGColor);
            comboBoxModelBGColor.setItems(EC.bGColorNameB);
            comboxBGColor.setSelectedIndex(0);
            panTop.add(labBgColor);
            panTop.add(comboxBGColor);
            comboxBGColor.addActionListener( bSymAction );
            
            
            comboxTextColor.setModel(comboBoxModelTextColor);
            comboBoxModelTextColor.setItems(EC.fGColorNameB);
            comboxTextColor.setSelectedIndex(0);
            panTop.add(labTextColor);
            panTop.add(comboxTextColor);
            comboxTextColor.addActionListener( bSymAction );
            
            tbBold.addActionListener(bSymAction);
            panTop.add(tbBold);
            
            panTop.add(butInsertText);
            panTop.add(cbAllTabs);
            cbAllTabs.setToolTipText("If there are multiple Tabs, will insert at the same line Nbr in All.");
            butInsertText.addActionListener(bSymAction); 
            this.add(panTop, BorderLayout.NORTH);
            taTextForLineInsertion.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
            spInstructionsForLineInsertion.getViewport().add(taTextForLineInsertion);
            this.add( spInstructionsForLineInsertion, BorderLayout.CENTER);
        }
        
        public String getInstructionSettings()
        {
            // Example result, matching the sample lines:
            // ":BkGndColor=White:TxtSize=12:IsBold=False:TxtColor=Black". Each value is the text
            // shown in the combo or toggle.
            StringBuffer buf = new StringBuffer(4000);
            buf.append(":BkGndColor="); 
            buf.append((String)comboxBGColor.getSelectedItem());
            
            buf.append(":TxtSize="); 
            buf.append((String)comboxTextSize.getSelectedItem());
            buf.append(":IsBold=");
            if (tbBold.isSelected())
                buf.append("True");
            else
                buf.append("False");
            buf.append(":TxtColor="); 
            buf.append((String)comboxTextColor.getSelectedItem());
            
            
            return buf.toString();
        }
        
        public CSVLine getInstruction()
        {
            D.d("SAP.insertInstructionLine() ");
            CSVLine csv = new CSVLine(8);
            csv.removeNulls();
            csv.item[0] = type;
            csv.item[1] = "-";
            csv.item[2] = "- ";
            csv.item[3] = "-";
            csv.item[4] = "-";
            csv.item[5] = " -";
            csv.item[6] = tfTitle.getText();
            
            // '|' separates the settings from the text. Commas become '`' and newlines become '~',
            // so the text stays a single item on a single line; for example, "Hi,\nthere" is
            // stored as "Hi`~there".
            csv.item[7] = getInstructionSettings() + "|"+
            taTextForLineInsertion.getText().replace(',', '`').replace('\n','~');
            
            D.d("SAP.insertInstructionLine.sv  = "+ csv.toLine());
            return csv;
        }
        
        class SymAction implements ActionListener
        {

            public void actionPerformed( ActionEvent ancEvent )
            {
                Object object = ancEvent.getSource();
                Font        font            = taTextForLineInsertion.getFont();
                boolean     isBold          = font.isBold();
                boolean     isPlain         = font.isPlain();
                boolean     isItalic        = font.isItalic();
                
                // The color combos update only the preview area. The size combo and the bold
                // toggle both rebuild the font from both controls, so changing one keeps the
                // other; the size text is parsed with Integer.parseInt.
                if (object == comboxTextColor)
                {
                    taTextForLineInsertion.setForeground(EC.getColor((String)comboxTextColor.getSelectedItem()));
                }
                else 
                    if (object == comboxBGColor)
                    {
                        taTextForLineInsertion.setBackground(EC.getColor((String)comboxBGColor.getSelectedItem()));
                    }
                    else
                        if ((object == comboxTextSize) 
                                || (object == tbBold))
                        {
                            if (tbBold.isSelected())
                            {
                                taTextForLineInsertion.setFont( new Font("MonoSpaced", Font.BOLD, Integer.parseInt((String)comboxTextSize.getSelectedItem())));
                            }
                            else
                            {
                                taTextForLineInsertion.setFont( new Font("MonoSpaced", Font.PLAIN, Integer.parseInt((String)comboxTextSize.getSelectedItem())));
                            }
                        }
                // A separate if, because the insert button matches none of the preview sources
                // above; the "All Tabs" box decides whether rdp inserts on all tabs.
                if (object == butInsertText)                
                {
                    rdp.insertALine(getInstruction(), cbAllTabs.isSelected());  
                }
            }
        }
    }
    
    /**
     * The subset tab: sort and selection combos plus a ZonePanel, read by getSubSetParameters when
     * modifySelSet rewrites a selected Set line.
     */
    class SubSetSettingPanel extends JPanel
    {
        ZonePanel zonePanelSubSet;
        JPanel panSubSetSettingsTop     = new JPanel();
        JPanel panSubSetSettingsSortBy  = new JPanel();
        JPanel panSubSetSettingsSelBy   = new JPanel();
        JPanel panSubSetAdjTime         = new JPanel();
        
        JComboBox comboxSubSetAdjTime       = new JComboBox();
        JComboBox comboxHowRndsAreSorted    = new JComboBox();
        JComboBox comboxHowRndsAreSelected  = new JComboBox();
        
        EDGStringComboBoxModel scbmTestType             = new EDGStringComboBoxModel();
        EDGStringComboBoxModel scbmSort                 = new EDGStringComboBoxModel();
        EDGStringComboBoxModel scbmPlayType             = new EDGStringComboBoxModel();
        EDGStringComboBoxModel scbmWhoGoesFirst         = new EDGStringComboBoxModel();
        EDGStringComboBoxModel scbmNewTime              = new EDGStringComboBoxModel();
        SetMakerPanel smp;
        
        /**
         * Index 0, "Don't Change", is skipped by getSubSetParameters, so leaving it writes no
         * SelectBy entry; the sort list works the same way.
         */
        String howRoundsAreSelected[] = 
                { 
                    "Don't Change",
                    "TheListedOrder",
                    "RandomOrder",
                    }; 
        String howRoundsAreSorted[] = 
            { 
                "Don't Change",
                "ListedOrder",
                "Difficulty",
                "Points",
           }; 
        
        public SubSetSettingPanel(SetMakerPanel smp)
        {
            this.smp = smp;
            this.setFont(new Font("Dialog", Font.BOLD, 12));
            this.setLayout(new BorderLayout());
            this.add(panSubSetSettingsTop,          BorderLayout.NORTH);
            zonePanelSubSet = new ZonePanel(smp);
            this.add(zonePanelSubSet, BorderLayout.CENTER);
            panSubSetSettingsTop.setLayout(new GridLayout(1,4,4,4));
            panSubSetSettingsTop.add( butModifySelSet);
            butModifySelSet.addActionListener(lSymAction);
            panSubSetSettingsTop.add(panSubSetSettingsSortBy);
            panSubSetSettingsTop.add(panSubSetSettingsSelBy );
            
            panSubSetSettingsTop.add(panSubSetAdjTime);
            
            comboxSubSetAdjTime.setToolTipText("0 = Not Timed, 1 = fastest, 4 = Medium, 7 = Slowest");
            
            panSubSetAdjTime.setLayout(new GridLayout(2,1,4,4));
            panSubSetAdjTime.add(labSelRndsBy);
            
            panSubSetSettingsSortBy.setLayout(new GridLayout(2,1,4,4));
            panSubSetSettingsSortBy.add(labSortRndsBy);
            panSubSetSettingsSortBy.add(comboxHowRndsAreSorted);
            
            panSubSetSettingsSelBy.setLayout(new GridLayout(2,1,4,4));
            
            panSubSetSettingsSelBy.add(labSelRndsBy);
            panSubSetSettingsSelBy.add(comboxHowRndsAreSelected);  
            labSortRndsBy.setHorizontalAlignment(SwingConstants.LEFT);
            labSortRndsBy.setToolTipText("Has the Rounds in the Selected Set Sorted before being played.  \"Listed\" indicates no sort");
            labSortRndsBy.setForeground(Color.black);
            comboxHowRndsAreSorted.setBackground(Color.white);
            panSubSetSettingsTop.setBackground(Color.white);
            
            labSelRndsBy.setHorizontalAlignment(SwingConstants.CENTER);
            labSelRndsBy.setToolTipText("After the Rounds are gathered, this indicates how they are played.");
            
            labSortRndsBy.setHorizontalAlignment(SwingConstants.CENTER);
            labSortRndsBy.setToolTipText("Before the Set is played, the Rounds are Sorted as indicated.");
            
            
            labWhatPlayersSee.setHorizontalAlignment(SwingConstants.CENTER);
            labWhatPlayersSee.setToolTipText("D= Degree of Difficulty, P=Points, T=Title, Q=Question");

            comboxHowRndsAreSorted.setModel(scbmSort);
            scbmSort.setItems(howRoundsAreSorted);   
            scbmPlayType.setItems(howRoundsAreSelected);
            // Offers "Don't Change" and then the times 0 to 7, as the tooltip above describes.
            String[] ss = { "Don't Change",  "0", "1", "2", "3", "4", "5", "6", "7"} ;
            scbmNewTime.setItems(ss);
            comboxSubSetAdjTime.setModel(scbmNewTime);
            comboxHowRndsAreSelected.setModel(scbmPlayType);
            comboxSubSetAdjTime.setSelectedIndex(0);
            comboxHowRndsAreSelected.setSelectedIndex(0);
            comboxHowRndsAreSorted.setSelectedIndex(0);
        }
        /**
         * Resets only the selection combo; the sort combo and the zones keep their values.
         */
        public void reset()
        {
            comboxHowRndsAreSelected.setSelectedIndex(0);
        }
        
        
        
        /**
         * Example: sort by Points, select TheListedOrder and no zones give
         * ":SortBy=Points:SelectBy=TheListedOrder". The zone text, when present, sits between the
         * two entries.
         */
        public String getSubSetParameters(String nbrOfRndsInSubSet)
        {
            D.d("SAP.getSubSetParameters()  "+ " nbrOfRndsInSubSet="+nbrOfRndsInSubSet);
            StringBuffer buf = new StringBuffer(100);
            
            int n = comboxHowRndsAreSorted.getSelectedIndex();
            
            if (n > 0)
            {
                buf.append(":SortBy=");
                buf.append(comboxHowRndsAreSorted.getSelectedItem());
            }
            
            // A null result shows a dialog, but the string is still built and returned without the
            // zone part; an empty result means no zones are set.
            String zoneSettings = zonePanelSubSet.getZoneSettings(nbrOfRndsInSubSet); 
            if (zoneSettings == null)
            {
                cp.cyletixDialog.setTextAndShow("One of the Fields in the ZonePanel is not a number.");
            }
            else
            {
                boolean zonesAreBeingUsed = false;  
                if (zoneSettings.length() > 0)
                {
                    zonesAreBeingUsed = true;
                    buf.append(zoneSettings);
                }
            }
          
            n = comboxHowRndsAreSelected.getSelectedIndex();
            if (n > 0)
            {
                String theSelection = (String)comboxHowRndsAreSelected.getSelectedItem();
                buf.append(":SelectBy=");
                buf.append(theSelection);
            }
            return buf.toString();
        }
    }
    
    private void initHomePanel()
    {
        D.d("initSetSettingPanel()   ");
        tabpanTop.add(homePanel, "Home Panel");
        calcPanel.setToolTipText("The Home Panel"); 
    }
    
    private void initTestPanel()
    {
        D.d("initSetSettingPanel()   ");
        tabpanTop.add(testPanel, "Test Panel");
        testPanel.setToolTipText("For Testing Only"); 
    }
    
    private void initCommandPanel()
    {
        D.d("initSetSettingPanel()   ");
        tabpanTop.add(commandPanel, "Insert Line Commands");
        calcPanel.setToolTipText("Set the Parameters for this Set."); 
    }
    
    /**
     * Built during field initialization; its constructor registers lSymAction and styles butStats,
     * both set earlier in text order.
     */
    public CalcPanel calcPanel = new CalcPanel();
    
    private void initCalcPanel()
    {
        D.d("initCalcPane   ");
        tabpanTop.add(calcPanel, "Calc");
        
        calcPanel.setToolTipText("View the Stats for this Set."); 
    }
    
    private void initCommentPanel()
    {
        D.d(" initCommentInstPanel()  ");
        tabpanTop.add(insertCommentPanel, "Insert a Comment");
        insertInstPanel.setToolTipText("Insert a simple Comment line that will not be played."); 
    }
    
    private void initInsertInstPanel()
    {
        D.d(" initInsertInstPanel()  ");
        tabpanTop.add(insertInstPanel, "Insert Instructions");
        insertInstPanel.setToolTipText("Insert a simple Instruction Page."); 
    }
    private void initInsertWebPagePanel()
    {
        D.d("initInsertWebPagePanel()   ");
        tabpanTop.add(webPageInsertionPanel, "Insert WebPage");
        webPageInsertionPanel.setToolTipText("Insert a detailed Web Page. [Selected Page must already be in GM Folder or Public Folder]"); 
    }
    
    private void initSelectNextRoundPanel()
    {
        D.d("initSelectNextRoundPanel(   ");
        tabpanTop.add(selectNextRoundPanel, "Player Choose Next Rnd");
        webPageInsertionPanel.setToolTipText("Allow the Players to choose the next Round from the next Set."); 
    }
    
    private void initFavoredPlayerPanel()
    {
        D.d("initFavoredPlayerPanel(   ");
        tabpanTop.add(fpp, "Choose Favored Player");
        webPageInsertionPanel.setToolTipText("Choose who get the favored position."); 
    }
    
    
    
    private void initSubSetSettingPanel()
    {
        D.d(" initSubSetSettingPanel()  ");
        tabpanTop.add(subSetSettingPanel, "SubSet Settings");
    }
    
    /* This class incorporates a Round Display Panel */
    RoundDisplayPanel rdp;
    /**
     * Created during field initialization, before either constructor assigns smp, so the value
     * passed here is null at that moment. Its methods reach rdp and cp through the enclosing
     * instance.
     */
    SelectNextRoundPanel selectNextRoundPanel = new SelectNextRoundPanel(smp);
    SubSetSettingPanel subSetSettingPanel;
    
    /**
     * Sets only smp, cp and the flag; it builds neither rdp nor the tabs, which come only from the
     * SetMakerPanel constructor.
     */
    public void init(SetMakerPanel smp)
    {
        this.smp = smp;
        this.cp = smp.cp;
        hasBeenInited = true;
    }
    
    private void reset()
    {
        // Clears both rows of the Calc tab's text fields.
        calcPanel.reset();
    }
    
    private void addTopan6Buttons(JButton but)
    {
        D.d("addTopan6Buttons   " + but.getText());
        // Narrow margins keep the button small in its row.
        but.setMargin(new Insets(1,2,1,2));
        pan6Buttons.add(but);
    }
    
    
    
    /**
     * True when rdp returns a null line or a line starting with '*'. Each non-null line needs at
     * least one character for charAt(0).
     */
    public boolean setContainsNonRndsOrSets()
    {
        String ss[] = rdp.getAllRnds();
        for (int i = 0; i < ss.length; i++) 
        {
            if (ss[i] == null)
                return true;
            if (ss[i].charAt(0) == '*')
                return true;
        }
        return false;
    }
    
    public boolean setContainsNonRnds()
    {
        String ss[] = rdp.getAllRnds();
        for (int i = 0; i < ss.length; i++) 
        {
            if (ss[i] == null)
                return true;
            // Also treats a '_' after position 0 in the first 12 characters as a non-round, the
            // pattern of a Set serial such as "PRA1_1070"; every non-null line must therefore be
            // at least 12 characters long.
            if ((ss[i].charAt(0) == '*') || (ss[i].substring(0,12).indexOf("_") > 0))
                return true;
        }
        return false;
    }
    
    public void setForInstructionLines()
    {
        // Index 0 is "Don't Change".
        subSetSettingPanel.comboxHowRndsAreSelected.setSelectedIndex(0);
    }
    
    public void setHowRndsAreSelected(String s)
    {
        // An uneditable JComboBox keeps its current selection when given text that is not in its
        // list, so s must match an entry exactly.
        subSetSettingPanel.comboxHowRndsAreSelected.setSelectedItem(s);
    }
    
    
    
    public boolean hasBeenInited ()
    {
        return   hasBeenInited;
    }
    
    
    
    private char getRndSelType()
    {
        // The first letters of the selection entries are 'D', 'T' and 'R'.
        String theType = (String)subSetSettingPanel.comboxHowRndsAreSelected.getSelectedItem();
        return theType.charAt(0);
    }
    
    
    /**
     * Classifies each non-null line by item 0. Items with a '_' are subsets, "WPG" or "*webPage"
     * are web pages, "Cmd" are commands, "Ins:" are instructions, and anything else is a round
     * whose item 2 is parsed as a grade. The checks are case-sensitive and run in that order.
     */
    public int[] getStats(CSVLine[] setLn)
    {
        D.d("getStats  = " + setLn.length);
        
        int maxLns      = setLn.length;
        int rndCnt      = 0;
        int setCnt      = 0;
        int webPageCnt  = 0;
        int cmdLnCnt    = 0;
        int instLnCnt   = 0;
        int totalGdCnt  = 0;
        float avgGd      = 0f;
        float runningGd  = 0f;
        for (int i = 0; i < maxLns; i++) 
        {
            if (setLn[i] != null)
            {
                D.d(i + " setLn[i].toLine() = "  + setLn[i].toLine());
                String itemOne = setLn[i].item[0];
                D.d("SMS.getStats.itemOne  = " + itemOne);
                if (itemOne.indexOf("_") != -1)
                {    
                    setCnt++;
                    D.d("setCnt  = " + setCnt);
                    
                    D.d(" setLn[i].cnt = " + setLn[i].cnt);
                    
                    // ParameterParcer reads item 6 for "RndCount" and "Grade"; each subset adds
                    // one to rndCnt, whatever its RndCount.
                    ParameterParcer pp = new ParameterParcer(setLn[i].item[6]);
                    int nbrRndsToPlayInSet = pp.getInt("RndCount");
                    D.d("RndCount  = " + nbrRndsToPlayInSet);
                    rndCnt++;
                    avgGd      += pp.getFloat("Grade");
                    D.d(" SubSet avgGd= " + avgGd);
                }
                else
                    if ((itemOne.indexOf("WPG") != -1) || (itemOne.indexOf("*webPage") != -1))
                        webPageCnt++;
                    else if (itemOne.indexOf("Cmd") != -1)
                        cmdLnCnt++;
                    else
                        if (itemOne.indexOf("Ins:") != -1)
                            instLnCnt++;
                        else
                        {    
                            rndCnt++;
                            // The round count is raised before parsing, so a grade that cannot be
                            // parsed still counts the line while adding nothing to runningGd.
                            try
                            {
                                D.d(" rndGdF = " + setLn[i].item[2]);
                                Float rndGdF = new Float(setLn[i].item[2]);
                                float rndGdf = rndGdF.floatValue();
                                runningGd += rndGdf;
                            }
                            catch (NumberFormatException nfe)
                            {
                                D.d("SAP.getStats.NumberFormatException= " + setLn[i]);
                            }
                            catch (java.lang.ArrayIndexOutOfBoundsException aioobe)
                            {
                                D.d("SAP.getStats.ArrayIndexOutOfBoundsException= "+ "---"+setLn[i].toLine()+"---");
                            }
                        }
            }
        }
        // Layout: 0 lines, 1 rounds, 2 subsets, 4 web pages, 5 instructions, 6 commands, 7 the
        // grade sum times 100; index 3 stays 0. For example, round grades 4 and 11 give 1500.
        int[] ii = new int[8];
        ii[0] = maxLns;
        ii[1] = rndCnt;
        ii[2] = setCnt;
        ii[4] = webPageCnt;
        ii[5] = instLnCnt;
        ii[6] = cmdLnCnt; 
        D.d(" runningGd = "  + runningGd);
        // Float division by a zero rndCnt gives NaN or infinity rather than an exception; the
        // result is only logged.
        float avgGradeF = runningGd / rndCnt;
        D.d("avgGradeF  = "  + avgGradeF);
        int avgGrade = (int)(runningGd * 100);
        ii[7] = avgGrade;
        this.getTotalPoints();
        
        return ii;
    }
    
    
    
    
    public int getTotalPoints()
    {
        return 0;
    }
    
    public String[] setRnds(String line[])
    {
        int lineCnt = line.length;
        serNbr = new String[lineCnt];
        for (int i = 0; i < lineCnt; i++) 
        {
            // Every line must contain a comma, since indexOf returning -1 would make substring
            // fail.
            serNbr[i] = line[i].substring(0, line[i].indexOf(","));
        }
        return EC.setRndDisplay(line);
    }  
    
    private String getItemFmDisplayLine(String s, int itemNbr)
    {
        // Display-line fields are separated by one character, so item k starts at the sum of
        // fldlength[i]+1 for i below k. For item 2 that is fldlength[0]+1+fldlength[1]+1, and it
        // ends fldlength[2] characters later; the line must reach that end.
        int strtPt = 0;
        for (int i = 0; i < itemNbr; i++) 
        {
            strtPt += EC.fldlength[i]+1;
        }
        int endPt = strtPt + EC.fldlength[itemNbr];
        return s.substring(strtPt, endPt);        
    }
    
    private int getNbrFromDisplayLine(String s)
    {
        int number = 0;
        String nbr = null;
        try
        {
            // This makes it so there can only be a 9999 Rnds in a Set.
            nbr = s.substring(1, 5).trim(); 
            number = Integer.parseInt(nbr);
        }
        catch(NumberFormatException nfe)
        {
            // A non-number there returns 0; a line shorter than five characters throws from
            // substring, which this catch does not handle.
            D.d("Problem with getNbr.. --" + nbr + "--  in "+ s); 
        }    
        return number;
    }
    
    private void setPlayType()
    {        
        String theType = (String)subSetSettingPanel.comboxHowRndsAreSelected.getSelectedItem();
        rndSelType = theType.charAt(0);
        char c = ((String)subSetSettingPanel.comboxHowRndsAreSelected.getSelectedItem()).charAt(0);
        // The display options show only when the selection type starts with 'P'.
        panPlayerDisplay.setVisible(c == 'P');
    }
    
    private void toggleForName()
    {
        useForName = useForName == false;
    }
    
    public int[] getSetMakerSettings()
    {
       // Only index 0 is filled, with the subset selection index; index 1 stays 0.
       int[] ii = new int[2];
       
       int n = subSetSettingPanel.comboxHowRndsAreSelected.getSelectedIndex();
       ii[0] = n;
       
       return ii;
    }
       
    private float getAvgGrade(String ss[])
    {
        D.d("getAvgGrade()" + ss.length);
        if (ss.length > 0)
            D.d("ss[0]  = " + ss[0]);
        int cnt = 0;
        float tot = 0f;
        float grade = 0;
        for (int i = 0; i < cnt; i++) 
        {
            D.d(" ss[i] = " + ss[i]);
            String line = ss[i];
            try
            {
                if (line.charAt(0) == '*')
                    continue;
            }
            catch (StringIndexOutOfBoundsException sioobe)
            {
                D.d("SAP.avgGrade.StringIndexOutOfBoundsException ");
                continue;
            }
            CSVLine csv = new CSVLine(EC.reformatRndToCSV(0, line, ','));
            D.d("csv  = " + csv.toLine());
            float theGrade = 0;
            try
            {
                D.d(" csv.item[2] = ---"+csv.item[2]+"---");
                Float theGradeFloat = new Float(csv.item[2]);
                theGrade = theGradeFloat.floatValue();
                tot += theGrade;
                cnt++;
            }
            catch (NumberFormatException nfe)
            {
                D.d("SAP.avgGrade.NumberFormatException = --" + csv.item[1]+"--");
                
            }
        }
        D.d(" tot = " + tot);
        D.d(" cnt = " + cnt);
        // With no counted grade the method returns 0 rather than dividing by zero.
        if (cnt == 0)
            return (float) 0.0;
        
        float avg = tot / cnt;
        D.d("avg  = " + avg);
        return avg;
    }
    
    private int getRndCntFmDisplayLines(String[] displayLines)
    {
        int cnt = 0;
        for (int i = 0; i < displayLines.length; i++) 
        {
            // Reads the character at index 5, so every line needs at least six characters; any
            // other character counts the line as a round.
            char c = displayLines[i].charAt(5);
            if (c != '*')
                cnt++;
        }
        return cnt;
    }
    
    private int tallyPoints(String ss[])
    {
        int cnt = ss.length;
        int tot = 0;
        int thePts = 100;
        // The point text is taken from a fixed slice: p1 is the first four field widths plus three
        // separators, and the slice runs fldlength[3] characters from there before being trimmed
        // and parsed.
        int p1 = EC.fldlength[0] + EC.fldlength[1] + EC.fldlength[2] + EC.fldlength[3] +3;
        int p2 = p1 + EC.fldlength[3];
        for (int i = 0; i < cnt; i++) 
        {
            String line = ss[i];
            try
            {
                // Lines starting with '*' or with '*' at index 6 are skipped, as are lines too
                // short to read.
                if (line.startsWith("*") ||(line.charAt(6) == '*'))
                    continue;
            }
            catch(StringIndexOutOfBoundsException s)
            {
                continue;
            }
            String stringPt = "";
            try
            {
                stringPt = line.substring(p1, p2);
            }
            catch(StringIndexOutOfBoundsException sioobe)
            { 
                D.d(" StringIndexOutOfBoundsException = thePts="+stringPt + "--" );  
                continue;
            }    
            try
            {
                // thePts starts at 100 and keeps its last value when parsing fails, so a bad field
                // adds the previous line's points, or 100 for the first one.
                thePts = Integer.parseInt(stringPt.trim());
            }
            catch(NumberFormatException nfe)
            {   
                D.d(" NumberFormatException = thePts="+stringPt + "--" );  
            } 
            tot += thePts;
        }
        return tot;
    }  
    
    private char whatTypeLn(String s)
    {
        // The checks run in order and are case-sensitive. Only lines longer than 13 characters are
        // cut to their first 12 before the '_' test, so "Set  PRA1_1070 ..." gives 'S' and "Rnd
        // AA.Aen00003 ..." gives 'R'.
        if (s.indexOf("*WepPage") != -1)
            return 'W';
        if (s.indexOf("Ins:") != -1)
            return 'I';
        if (s.indexOf("CGI") != -1)
            return 'C';
        if (s.length() > 13)
            s = s.substring(0,12);
        if (s.indexOf("_") != -1)
            return 'S';
        return 'R';
    }
    
    private void testSelection()
    {
        
    } 
    
    private void setTestScores(String s)
    {
        cp.pp.setTestScores(s);
    }
    
    private void playThisSet()
    {
        
        // Players are registered only when none are registered yet.
        if (cp.regPan.atLeastOnePlayerRegistered == false)
        {
            cp.regPan.registerPlayers(false);
        }
        smp.sms.init(cp);
        // Assembles the whole list into one Set string, which loadTestSet then loads for play.
        String testSet = smp.sms.assembleSet();
        D.d("SAP.playThisSet() testSet=  ="+ testSet);
        // As in the set maker's other plays, a set in play is logged once before the game panel
        // is reset, and the score card is cleared.
        cp.gp.logAndResetSetInPlay();
        cp.sc.clearOutScores();
        cp.gp.loadTestSet(testSet);
        cp.gp.startSet();
    }
    
    
    class SymChange implements ChangeListener
    {
        public void stateChanged(ChangeEvent ancEvent)
        {
            // Recomputes the statistics whenever the Calc tab comes to the front.
            Component tabPanCom = tabpanTop.getSelectedComponent();
            if (tabPanCom instanceof CalcPanel) 
            {
                calcPanel.calc();
            }
        }
    }
    
    SymChange aSymChange = new SymChange();
    
    public void insertSubSet(String subSetParameters)
    {
        
    }
    
    
    class SymMouse extends MouseAdapter
    {
        public void mouseClicked(MouseEvent evt)
        {
            Object object = evt.getSource();
            
            D.d("object  = "  + object);
            
            // Clicking the labPoints label turns D's logging on or off; clicking the zone label
            // blanks every zone field.
            if (object == labPoints)
            {
                D.toggleOnOff();
            }
            else
                if (object == commandPanel.labZone)
                {
                    commandPanel.blankOutZones();
                }
        }
    }
    
    boolean thisIsBeingUsedBySortPan          = false;
    
    public void showAssembledSet()
    {
        D.d("SAP.showAssembledSet()  ");
        // Runs the same sms steps as showPlayLines before assembling, then splits the assembled
        // string on commas into one entry per item, numbers them and shows them unconverted in a
        // new rdp tab.
        smp.sms.init(cp);
        smp.sms.setTestCodes();
        smp.sms.regGM(); 
        String testSet = smp.sms.assembleSet();
        D.d(" showAssembledSet()"+"testSet ="+testSet);
        String[] testSetArray = EC.getStringArrayFmString(testSet,",");
        String[] numberedSetArray = EC.addNumbersToStringArray(testSetArray);
        rdp.addTabPanelAndPopulateIt(numberedSetArray);
    }
    class SymAction implements ActionListener
    {
        public void actionPerformed(ActionEvent ancEvent)
        {
            // Sources are compared by identity in a chain of else-ifs, and the first match runs.
            // The nested panels named here are all built by the end of construction, so their
            // fields are set before any event arrives.
            Object object   = ancEvent.getSource();
            D.d("SymAction.object  = "  + object);
            if (object == subSetSettingPanel.comboxHowRndsAreSelected)
            {
                setPlayType();
            }
            else
            if (object == calcPanel.butCALC)
            {
                calcPanel.calc();
            }
            else
            if (object == commandPanel.comboxHowRndsAreSelectedForThisSet)
            {
                commandPanel.showPlayerChooseOptions();
            }
            else
            if (object == homePanel.butPlayThisSet)
            {
                playThisSet();
            }
            else
            if (object == butModifySelSet)
            {
                SetAssemblyPanel.this.modifySelSet();
            }
            else
            if(object == homePanel.butShowPlayLines)
            {
                SetAssemblyPanel.this.showPlayLines();
            }
            else
            if(object == homePanel.butShowStats)
            {
                homePanel.showStats();
            }
            else
            if(object == SetAssemblyPanel.this.butInsertCommand)
            {
                commandPanel.insertCommand();
            }
            else
            if(object == homePanel.butShowAssembledSet)
            {
                SetAssemblyPanel.this.showAssembledSet();
            } 
            else
            if(object == selectNextRoundPanel.butInsertPlayerChooseLine)
            {
                selectNextRoundPanel.insertPlayerChooseLine();
            } 
            else
            if(object == selectNextRoundPanel.butTest)
            {
                selectNextRoundPanel.test();
            }  
            else
            if(object == fpp.butInsert)
            {
                fpp.insertFavoredPlayerCommand();
            }  
            else
            if(object == testPanel.butTest)
            {
                testPanel.runTest();
            }  
                      
        }  
    }
    
    class CalcPanel extends JPanel
    {
        /**
         * Each heading's index is also the index of its text fields in both rows; the labels show
         * the index first, for example "2 TotalRounds".
         */
        String[] statColumnHeadings = {"AvgGrade", "Points", "TotalRounds", "SubSets", "SubSetRnds", "WebPages",
                "Instructions", "Commands", "Comments"};
        String[] labToolText = {
        "The Approximate Wighted Average Grade of all the Rounds to be played",
        "The Approximate Potential # of Points for the of Rounds to be played",
        "The Total Number of Rounds to be played", 
        "The Number of SubSets in this Set",
        "The Number of Rounds in SubSets that will be played", 
        "The Number of Web Pages in thei Set",
        "The Number of Instructions Pages in this Set", 
        "The Number of Command Lines in this Set",
        "The Number of Comment Lines in this Set"
        };
        int n = statColumnHeadings.length;
        JPanel      panNorth        = new JPanel();
        JPanel      panCenter       = new JPanel();
        JPanel      panNorthRWU     = new JPanel();
        JPanel      panNorthRWUX    = new JPanel();
        JLabel[]    labs            = new JLabel[n];
        JLabel      labTot          = new JLabel("This Set");
        JLabel      labSel          = new JLabel("SelectedLines");
        JLabel      labRWU          = new JLabel("Set RWU's");
        JLabel      labRWUX         = new JLabel("SelectedLines RWU's");
        JTextField[] tfAllLines     = new JTextField[n];
        JTextField[] tfSelLines     = new JTextField[n];
        JTextField  tfRWUS          = new JTextField();
        JTextField  tfRWUSX         = new JTextField();
        JButton     butCALC         = new JButton("Calc");
        
        public CalcPanel()
        {
            this.setLayout(new BorderLayout());
            this.add(panNorth, BorderLayout.NORTH);
            this.add(panCenter, BorderLayout.CENTER);
            panNorth.setLayout(new GridLayout(2,1,2,2));
            panNorth.add(panNorthRWU);
            panNorth.add(panNorthRWUX);
            panNorthRWU.setLayout(new BorderLayout());
            panNorthRWUX.setLayout(new BorderLayout());
            panNorthRWU.add(labRWU, BorderLayout.WEST);
            panNorthRWU.add(tfRWUS, BorderLayout.CENTER);
            panNorthRWUX.add(labRWUX, BorderLayout.WEST);
            panNorthRWUX.add(tfRWUSX, BorderLayout.CENTER);
            // With the row count fixed at 3, GridLayout derives the columns from the 30
            // components, so each row has 10 cells: a button or row label followed by nine values.
            panCenter.setLayout(new GridLayout(3,7,2,2));
            butStats.setToolTipText("Calculates the table on the right");
            butStats.setBackground(Color.white);
            butStats.setForeground(Color.blue);
            panCenter.add(butCALC);
            butCALC.addActionListener(lSymAction);
            for (int i = 0; i < n; i++) 
            {
                labs[i] = new JLabel(i + " " + statColumnHeadings[i]);
                labs[i].setBackground(new Color(204, 204, 204));
                labs[i].setForeground(Color.blue);
                labs[i].setToolTipText(labToolText[i]);
                panCenter.add(labs[i]);
            }
            panCenter.add(labTot);
            for (int i = 0; i < n; i++) 
            {
                tfAllLines[i] = new JTextField();
                tfAllLines[i].setBackground(new Color(204, 204, 204));
                tfAllLines[i].setForeground(Color.blue);
                panCenter.add(tfAllLines[i]);
            }
            panCenter.add(labSel);
            for (int i = 0; i < n; i++) 
            {
                tfSelLines[i] = new JTextField();
                tfSelLines[i].setBackground(new Color(204, 204, 204));
                tfSelLines[i].setForeground(Color.red);
                panCenter.add(tfSelLines[i]);
            }
        }
        
        /**
         * Returns the total rounds, average grade and points, taken from fields 2, 0 and 1 in that
         * order.
         */
        public String[] getShortSet()
        {
            String[] ss = new String[3];
            ss[0] = tfAllLines[2].getText();
            ss[1] = tfAllLines[0].getText();
            ss[2] = tfAllLines[1].getText();
            return ss;
        }
        
        public String getRWUs()
        {
            return tfRWUS.getText();
        }
        
        public void reset()
        {
            for (int i = 0; i < tfAllLines.length; i++) 
            {
                tfAllLines[i].setText("");
                tfSelLines[i].setText("");
            }
        }
        
        public boolean theListHasAtLeaseOneInstPageOrWebPage()
        {
            return rdp.theListHasAtLeaseOneInstPageOrWebPage();
        }
        
        public String getCalcStats()
        {
            // Example output: "AvgGrade=6.5 Points=400 TotalRounds=4 ...", with one space after
            // each pair.
            int n = tfAllLines.length;
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < n; i++) 
            {
                buf.append(statColumnHeadings[i]);
                buf.append("=");
                buf.append(tfAllLines[i].getText());
                buf.append(" ");
            }
            return buf.toString();
        }
        
        public boolean calc()
        {
            D.d("SAP calc() = ");
            StringBuffer bufProb = new StringBuffer();
            // Works on every line in rdp and on the indices of the selected lines; the second row
            // of fields repeats the totals for the selection alone.
            String[] allLines = rdp.getAllLines();
            int[] selectedLineNbrs = rdp.getSelectedLineNbrs();
            int lineCount = allLines.length;
            int lineCountX = selectedLineNbrs.length;
            boolean linesAreSelected = false;
            boolean[] thisIsASelectedLine = new boolean[lineCount];
            if (lineCountX > 0)
                linesAreSelected = true;
            
            String authorIcode = homePanel.tfICode.getText();
            if (authorIcode.length() == 0)
                bufProb.append("You did not enter your iCode on the Home Panel.");
            
            // Gives 50 plus 5 per line; for example, 10 lines with the iCode "PRA1" start the RWU
            // text with "gPRA1_100 ".
            int authorRWUCount = 50 + lineCount * 5;
            int authorRWUCountX = 50 + lineCount * 5;
            StringBuffer bufRWUS = new StringBuffer("g" + authorIcode + "_" + authorRWUCount + " ");
            StringBuffer bufRWUSX = new StringBuffer("g" + authorIcode + "_" + authorRWUCountX + " ");
            // Flag the lines that are selected
            for (int i = 0; i < lineCount; i++) 
            {
                for (int j = 0; j < lineCountX; j++) 
                {
                    if (selectedLineNbrs[j] == i)
                        thisIsASelectedLine[i] = true;
                }
            }
            float[] gradeFloat  = new float[lineCount];
            float[] rwuFloat    = new float[lineCount];
            int[]   points      = new int[lineCount];
            int[]   rnds        = new int[lineCount];
            int subSetRnds              = 0;
            int runningRndTotal         = 0;
            int runningRndTotalX        = 0;
            int runningSubSetRndTotal   = 0;
            int runningSubSetRndTotalX  = 0;
            int runningPointTotal       = 0;
            int runningPointTotalX      = 0;
            float runningGradeTotal     = 0f;
            float runningGradeTotalX    = 0f;
            // Items used: 0 is the type, 1 the serial number, 2 the round count, 3 the grade, 4
            // the points and 7 the parameters.
            CSVLine[] csv = EC.reformatCreateSetArrayToCSVArray(allLines, EC.fldlength);
            String[] serNbr     = EC.getSingleStringFromCSVArray(csv, 1);
            String[] typeLine   = EC.getSingleStringFromCSVArray(csv, 0);
            String[] nbrRndsS   = EC.getSingleStringFromCSVArray(csv, 2);
            String[] gradeS     = EC.getSingleStringFromCSVArray(csv, 3);
            String[] ptsS       = EC.getSingleStringFromCSVArray(csv, 4);
            for (int i = 0; i < lineCount; i++) 
            {
                // Only Rnd and Set lines are parsed. Each problem is listed with its 1-based line
                // number, and parsing goes on so that all problems appear in one dialog.
                if (typeLine[i].equalsIgnoreCase("Rnd") || typeLine[i].equalsIgnoreCase("Set"))
                {
                    try
                    {
                        int n = Integer.parseInt(nbrRndsS[i].trim());
                        rnds[i] = n;
                    }
                    catch (NumberFormatException nfe)
                    {
                        bufProb.append("There is a problem with line number " + (i + 1) + 
                                ". Integer expected in # column. Found:" + nbrRndsS[i] + "\n");
                    }
                    try
                    {
                        points[i] = Integer.parseInt(ptsS[i].trim());
                    }
                    catch (NumberFormatException nfe)
                    {
                        bufProb.append("There is a problem with line number " + (i + 1) + 
                                ". Integer expected in Points column. Found:" + ptsS[i] + "\n");
                    }
                    try
                    {
                        gradeFloat[i] = new Float(gradeS[i]);
                        // Only Rnd grades are summed here; Set grades are added later, weighted by
                        // the rounds that will be played.
                        if (typeLine[i].equalsIgnoreCase("Rnd"))
                        {
                            runningGradeTotal += gradeFloat[i];
                            if (thisIsASelectedLine[i])
                                runningGradeTotalX += gradeFloat[i];
                        }
                    }
                    catch (NumberFormatException nfe)
                    {
                        bufProb.append("There is a problem with line number " + (i + 1) + 
                                ". Floating Point Number expected in Grade column. Found:" + gradeS[i] + "\n");
                    }
                }
            }
            // Any parse problem shows the list and returns false before any field is updated.
            if (bufProb.length() > 0)
            {
                smp.cp.cyletixDialog.setTextAndShow(bufProb.toString());
                return false;
            }
            String[] typeOfLines = {"Lines", "Rnd", "Set", "WPg", "Ins", "Cmd", "Cmt"};
            int nbrOfStatColumns = statColumnHeadings.length;
            int nbrOfLineTypes = typeOfLines.length;
            int[] lineTypeCount     = new int[nbrOfLineTypes];
            int[] lineTypeCountX    = new int[nbrOfLineTypes];
            int[] statColumnCount   = new int[nbrOfStatColumns];
            int[] statColumnCountX  = new int[nbrOfStatColumns];
            statColumnCount[0] = lineCount;
            statColumnCountX[0] = lineCountX;
            for (int i = 0; i < lineCount; i++) 
            {
                String typeOfLine = typeLine[i];
                for (int j = 0; j < nbrOfLineTypes; j++) 
                {
                    if (typeOfLine.equalsIgnoreCase(typeOfLines[j]))
                    {
                        lineTypeCount[j]++;
                        if (thisIsASelectedLine[i])
                            lineTypeCountX[j]++;
                    }
                }
            }
            // Entry 0 of the type table is "Lines", which no line type normally matches, so it is
            // overwritten with the total line count.
            lineTypeCount[0] = lineCount;
            for (int i = 0; i < lineCount; i++) 
            {
                // Each Rnd line counts as one round and adds its full points.
                if (typeLine[i].equalsIgnoreCase("Rnd"))
                {
                    runningRndTotal++;
                    runningPointTotal += points[i];
                    if (thisIsASelectedLine[i])
                    {
                        runningRndTotalX++;
                        runningPointTotalX += points[i];
                    }
                }
            }
            String[] subSetParametersS = EC.getSingleStringFromCSVArray(csv, 7);
            String[] subSetSerNbr = EC.getSingleStringFromCSVArray(csv, 1);
            for (int i = 0; i < lineCount; i++) 
            {
                if (typeLine[i].equalsIgnoreCase("Set"))
                {
                    String subSetParameters = subSetParametersS[i];
                    boolean thisSubSetHasZoneParameters = false;
                    float ratio = 1.0f;
                    int subSetRndsToBePlayed = rnds[i];
                    // Parameter text that sets NbrRndsToPlay replaces the Set's full round count.
                    // The key must sit after position 0, as it does after a leading ':', and 14 is
                    // the length of "NbrRndsToPlay=".
                    if (subSetParameters.length() > 0)
                    {
                        int pos = subSetParameters.indexOf("NbrRndsToPlay=");
                        if (pos > 0)
                        {
                            thisSubSetHasZoneParameters = true;
                            int end = subSetParameters.indexOf(':', pos + 14);
                            if (end == -1)
                                end = subSetParameters.length();
                            String numberOfRoundsInThisSubSetSS = subSetParameters.substring(pos + 14, end).trim();
                            try
                            {
                                subSetRndsToBePlayed = Integer.parseInt(numberOfRoundsInThisSubSetSS);
                            }
                            catch (NumberFormatException nfe)
                            {
                                D.d(i + "NFE C RndCnt " + "  The number?= -" + numberOfRoundsInThisSubSetSS + "-");
                            }
                        }
                        // Example: ":ZoneBreakDown=1.1.1.:NbrRndsToPlay=3" on a 5-round Set gives
                        // a ratio of 3/5 = 0.6. Without the key the count stays at rnds[i], so the
                        // ratio is 1.
                        ratio = (float) subSetRndsToBePlayed / rnds[i];
                    }
                    // The RWU text comes as a name, an '_' and a number. It is scaled only when
                    // NbrRndsToPlay was found; a number that cannot be parsed scales to 0.
                    Set subSet = new Set(cp, serNbr[i]);
                    String rwuS = subSet.getRWUs();
                    // Scale the SubSet's RWU weighting by the share of its Rounds to be played
                    if (rwuS != null && thisSubSetHasZoneParameters)
                    {
                        int pos = rwuS.indexOf("_");
                        String firstPart = rwuS.substring(0, pos);
                        String numberPart = rwuS.substring(pos + 1).trim();
                        int weighting = 0;
                        try
                        {
                            weighting = Integer.parseInt(numberPart);
                        }
                        catch (NumberFormatException nfe)
                        {
                            D.d(subSetSerNbr[i] + " NumberFormatException = -" + numberPart + "-");
                        }
                        // The cast truncates: a weighting of 200 at ratio 0.6 gives 120, and 5 at
                        // 0.6 gives 3.
                        int newNumberPart = (int) (weighting * ratio);
                        rwuS = firstPart + "_" + newNumberPart;
                    }
                    bufRWUS.append(rwuS);
                    bufRWUS.append(' ');
                    runningSubSetRndTotal += subSetRndsToBePlayed;
                    // For the example Set with 700 points and grade 5.02, this adds 420 points, 3
                    // rounds and a grade total of 15.06.
                    float f = points[i] * ratio;
                    int pointsToAddToFromThisSet = (int) f;
                    runningPointTotal += pointsToAddToFromThisSet;
                    float gradeAverageToBeAdded = gradeFloat[i] * subSetRndsToBePlayed;
                    runningGradeTotal += gradeAverageToBeAdded;
                    if (thisIsASelectedLine[i])
                    {
                        runningSubSetRndTotalX += subSetRndsToBePlayed;
                        runningPointTotalX += pointsToAddToFromThisSet;
                        runningGradeTotalX += gradeAverageToBeAdded;
                        bufRWUSX.append(rwuS);
                        bufRWUSX.append(';');
                    }
                }
            }
            int totalRounds = runningSubSetRndTotal + runningRndTotal;
            int totalRoundsX = runningSubSetRndTotalX + runningRndTotalX;
            // The average weights each Set's grade by its rounds; one Rnd of grade 11 plus the
            // example Set gives (11+15.06)/4 = 6.515. Zero rounds give NaN rather than an
            // exception.
            float averageGradeForSet = runningGradeTotal / totalRounds;
            float averageGradeForSetX = runningGradeTotalX / totalRoundsX;
            // Fields 3, 5, 6, 7 and 8 take the counts of the Set, WPg, Ins, Cmd and Cmt types at
            // table indices 2 to 6.
            tfAllLines[0].setText("" + averageGradeForSet);
            tfAllLines[1].setText("" + runningPointTotal);
            tfAllLines[2].setText("" + totalRounds);
            tfAllLines[3].setText("" + lineTypeCount[2]);
            tfAllLines[4].setText("" + runningSubSetRndTotal);
            tfAllLines[5].setText("" + lineTypeCount[3]);
            tfAllLines[6].setText("" + lineTypeCount[4]);
            tfAllLines[7].setText("" + lineTypeCount[5]);
            tfAllLines[8].setText("" + lineTypeCount[6]);
            String rwuS = bufRWUS.toString();
            rwuS = EC.deDupRWUs(rwuS);
            tfRWUS.setText(rwuS);
            // With nothing selected, the selection row and its RWU field are cleared, and the
            // method reports success.
            if (!linesAreSelected)
            {
                for (int i = 0; i < tfSelLines.length; i++) 
                {
                    tfSelLines[i].setText("");
                    tfRWUSX.setText("");
                }
                return true;
            }
            tfSelLines[0].setText("" + averageGradeForSetX);
            tfSelLines[1].setText("" + runningPointTotalX);
            tfSelLines[2].setText("" + totalRoundsX);
            tfSelLines[3].setText("" + lineTypeCountX[2]);
            tfSelLines[4].setText("" + runningSubSetRndTotalX);
            tfSelLines[5].setText("" + lineTypeCountX[3]);
            tfSelLines[6].setText("" + lineTypeCountX[4]);
            tfSelLines[7].setText("" + lineTypeCountX[5]);
            tfSelLines[8].setText("" + lineTypeCountX[6]);
            String rwuSX = bufRWUS.toString();
            rwuSX = EC.deDupRWUs(rwuSX);
            tfRWUS.setText(rwuSX);
            // The RWU entries of selected Sets are joined with ';', while the full list uses
            // spaces and is de-duplicated.
            tfRWUSX.setText(bufRWUSX.toString());
            return true;
        }
    }
    
    private void showPlayLines()
    {    
        D.d("SAP  "+"showPlayLines()"+"Top ");
        
        // Assembles the list into a Set string, builds a Set from it and shows one sample of its
        // play lines in a new tab; addTabPanelAndPopulateIt converts each ';'-separated play line
        // to display form.
        smp.sms.init(cp);
        smp.sms.setTestCodes();
        smp.sms.regGM();  
        String testSet = smp.sms.assembleSet();
        D.d("  testSet= "  + testSet);
        Set set = new Set(cp,testSet); 
        
        D.d(" SAP - 1 = ");
        String ss[] = set.getPlayLns();
        D.d(set.setSerNbr + " =XXXX=  "  + EC.getStringFromStringArray(ss));
        for (int i = 0; i < ss.length; i++) 
        {
            D.d(" SAP = " + ss[i]);
        }
        D.d(" SAP - 2 = ");
        addTabPanelAndPopulateIt(ss);
    }
   
    
    private void modifySelSet()
    {
        D.d("SAP.modifySelSet()");
        
        // Only the first selected line is used; an empty selection leaves everything unchanged and
        // shows no dialog.
        String ss[] = rdp.getSelectedLines();
        if (ss.length > 0)
        {
            D.d("ss[0]="+ss[0]);
            CSVLine  csv   = EC.getCSVLineFmDisplayLine(ss[0], EC.fldlength);
            D.d("csv= "+ csv.toNumberedLine());
            String setSerNbr = csv.item[1];
            D.d("SAP.modifySelSet().setSerNbr="+setSerNbr);
            if ( EC.isValidSetSerialNumber(setSerNbr) == true)
            {
                D.d("csv.item[2]="+csv.item[2]);
                // Item 2, the Set's round count, is passed as text so that the zone settings can
                // be checked against the size of the Set.
                String subSetParameters = subSetSettingPanel.getSubSetParameters(csv.item[2]);
                D.d("subSetParameters="+subSetParameters);
                // Replaces the whole parameter item, so a "PC" string written there by
                // insertPlayerChooseLine is lost.
                csv.item[7] = subSetParameters;
                
                String subSetLine = EC.convertFmCSVToDisplayLine(csv,0,EC.fldlength,EC.alignment);
                D.d("subSetLine ="+subSetLine);
                rdp.insertModifiedSubSet(subSetLine);
            }
            else
            {
                cp.cyletixDialog.setTextAndShow("The line selected is not a Set.");
            }
        }
    }
    
    private void insertTestLines()
    {
        // Of the sample display-line arrays built here, only sw reaches insertLines, into tab 0;
        // each sample starts with its three-letter type code in the fixed-width layout.
        new StringBuffer();
        String[] sss = new String[4];
        sss[0] = "Rnd  AA.Aen00003 1    4     100  0    Boats/Sailboats                  Which is the Bow? ";
        sss[1] = "Set  PRA1_1098   4    7.75  400  0    Test/                            PCHC=HiScorerChooses & PlayerChooseGoesNext";
        sss[2] = "Set  PRA1_1077   3    11.33 300  0    Test/                            PCLC=LowScorerChooses & PlayerChooseGoesNext:OK $^. It's your turn^ and don't mess it up";
        sss[3] = "Set  PRA1_1098   4    7.75  400  0    Test/                            PCNS=NextInLineChoose & SameOrderGoesNext ";
        String[] ss = new String[21];
        ss[0] = "WPg  -           -    -     -    -    GD1_Introduction.html            Doe.Jane.PRA1/WebPages/GD1_Introduction.html ";
        ss[1] = "Cmd  -           -    -     -    -    ABC                              RSR3:Random Sort next 3 Rnds ";
        ss[2] = "Rnd  AA.Aen00001 1    11    100  0    Wars/US/American Revolution      Answer these questions about people in the American Revolution. ";
        ss[3] = "Rnd  AA.Aen00002 1    11    200  0    Biology/Human/Basic Terms        Which is the Dentin? ";
        ss[4] = "Rnd  AA.Aen00003 1    11    300  0    Biology/Human/Basic Terms        Which is pointing to the Gall Bladder? ";
        ss[5] = "Ins  -           -    -       -  -    Before 2set Shuffle              :BkGndColor=White:TxtSize=12:IsBold=False:TxtColor=Black|Simple player Instructions to be viewed between Rounds. ";
        ss[6] = "Cmd  -           -    -       -  -    Shuffle Sort                     SSS2:Shuffle Sort next 2 Sets";
        ss[7] = "Set  PRA1_1070   3    15.21 400  5    3 Bio Rounds                     - ";
        ss[8] = "Set  PRA1_1069   4    11.20 500  0    4 Boat Rounds                    - ";
        ss[9] = "Ins  -           -    -       -  -    After 2set Shuffle               :BkGndColor=White:TxtSize=12:IsBold=False:TxtColor=Black|Simple player Instructions to be viewed between Rounds. ";
        ss[10] = "Set  PRA1_1071   7    9.00  600  0    3Boat and 2 BioRnds              :ZoneBreakDown=1.:NbrRndsToPlay=1 ";
        ss[11] = "Set  PRA1_0818   5    5.02  700  0    Game D and C                     :ZoneBreakDown=1.1.1.:NbrRndsToPlay=3 ";
        ss[12] = "Cmt  -           -    -       -  -    A Title                          :BkGndColor=White:TxtSize=12:IsBold=False:TxtColor=Black|Text to be Viewed by a Game Master considering selecting this Set. ";
        ss[13] = "Cmd  -           -    -       -  -    Sort 3 Rnds                      RSR3:Random Sort next 3 Rnds  ";
        ss[14] = "Rnd  AA.Aen00023 1    9     100  0    Biology/Human/Basic Terms        Which is the Kidneys?  ";
        ss[15] = "Rnd  AA.Aen00024 1    11    100  0    Biology/Human/Basic Terms        Which is the Latissimusss Dorsi?  ";
        ss[16] = "Rnd  AA.Aen00025 1    11    100  0    Biology/Human/Basic Terms        Which is the Latissimus Dorsi?  ";
        ss[17] = "WPg  -           -    -     -    -    GD1_Introduction.html            Doe.Jane.PRA1/WebPages/GD1_Introduction.html ";
        ss[18] = "Rnd  AA.Aen00025 1    11    100  0    Biology/Human/Basic Terms        Which is the Lat Dorsi?  ";
        ss[19] = "Set  PRA1_1098   4    7.75  400  0    Test/                            :PCNS=The Lowest Scorer Chooses & Continue With Same Player Order. :Because you are the low scorer^ you choose the next Round $.  Good Luck";
        ss[20] = "Set  PRA1_1077   3    11.33 300  0    Test/                            :PCNS=The Lowest Scorer Chooses & Continue With Same Player Order.";
        String[] sw = new String[19];
        sw[0] = "Rnd  AA.Aen00003 1    4     100  0    Boats/Sailboats                  Which is the Bow? ";
        sw[1] = "Com  -           -    -     -     -   Favored Player Designation       FavoredPlayer:2-TheRndLooser ";
        sw[2] = "Rnd  AA.Aen00003 1    4     100  0    Boats/Sailboats                  Which is the Bow2-TheRndLooser? ";
        sw[3] = "Com  -           -    -     -     -   Favored Player Designation       FavoredPlayer:3-TheRndWinner ";
        sw[4] = "Rnd  AA.Aen00003 1    4     100  0    Boats/Sailboats                  Which is the Bow3-TheRndWinner? ";
        sw[5] = "Com  -           -    -     -     -   Favored Player Designation       FavoredPlayer:4-TheLowScorer ";
        sw[6] = "Rnd  AA.Aen00003 1    4     100  0    Boats/Sailboats                  Which is the Bow4-TheLowScorer?? ";
        sw[7] = "Com  -           -    -     -     -   Favored Player Designation       FavoredPlayer:5-TheHiScorer ";
        sw[8] = "Rnd  AA.Aen00003 1    4     100  0    Boats/Sailboats                  Which is the Bow5-TheHiScorer?? ";
        sw[9] = "Com  -           -    -     -     -   Favored Player Designation       FavoredPlayer:6-MixItUpEachTime ";
        sw[10] = "Rnd  AA.Aen00003 1    4     100  0    Boats/Sailboats                  Which is the Bow6-MixItUpEachTime?? ";
        sw[11] = "Com  -           -    -     -     -   Favored Player Designation       FavoredPlayer:4-TheLowScorer ";
        sw[12] = "Rnd  AA.Aen00003 1    4     100  0    Boats/Sailboats                  Which is the Bow4-TheLowScorer?? ";
        sw[13] = "Com  -           -    -     -     -   Favored Player Designation       FavoredPlayer:3-TheRndWinner ";
        sw[14] = "Rnd  AA.Aen00003 1    4     100  0    Boats/Sailboats                  Which is the Bow3-TheRndWinner? ";
        sw[15] = "Com  -           -    -     -     -   Favored Player Designation       FavoredPlayer:5-TheHiScorer ";
        sw[16] = "Rnd  AA.Aen00003 1    4     100  0    Boats/Sailboats                  Which is the Bow5-TheHiScorer? ";
        sw[17] = "Com  -           -    -     -     -   Favored Player Designation       FavoredPlayer:6-MixItUpEachTime ";
        sw[18] = "Rnd  AA.Aen00003 1    4     100  0    Boats/Sailboats                  Which is the Bow5-TheHiScorer? ";
        insertLines(sw, 0);
    }
}

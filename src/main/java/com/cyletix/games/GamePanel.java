/*
 * Builds and drives the game screen. The header holds round buttons, text-size sliders, a question
 * pane that a flashing banner can replace, a countdown button and the player line-up; below it is
 * a card panel with one card per constructed game plus an instructions label. A set is loaded from
 * a serial number, CSV round lines or set-maker text; startSet clears per-set state and
 * loadNextRound either shows the set's round-selection dialog or lets the set process its next
 * line, while loadARound plays a Round from a cached or reflectively created Game. Constructed
 * games live in a serial-keyed map and an oldest-first list capped by
 * upperLimitOfPreConstructedGames, and notifyGameManager keeps both in step with the card panel.
 * All buttons and Swing timers report to one SymAction listener, which tells them apart by source;
 * startSet refuses to run and loadARound stops with a message until setPP has supplied pp.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.CyletixDialogHTML;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Constructor;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

                                                                                                                        public class GamePanel extends JPanel{
    /**
     * Named flags passed as the boolean argument of adjustHeaderPanWest and notifyGameManager: ADD
     * puts a component or game in, REMOVE takes it out.
     */
    final boolean ADD = true, REMOVE = false;
    Runtime rt = Runtime.getRuntime();
    /**
     * playerDelayHold is set when the click-to-start instruction card appears and cleared when
     * playerChangeDelayTimer fires, so SymMouse ignores clicks on that card in the meantime.
     * thisIsExamplePanel picks the example panel over the game panel and keeps Next from flashing
     * at game over.
     */
    boolean runTest, isYellow,thisIsExamplePanel,twoTimerStarted, playerDelayHold;
    /**
     * Taken from the registration checkbox at construction; when true, loadARound shows the
     * instruction dialog first for each game type whose entry in gameTypesInstToNotShow is still
     * false.
     */
    boolean explainEachGameFirst;
    char testType, gameType;
    long startTime, endTimee;
    /**
     * Set by setPlayTimeOverRide; when above zero it makes a round timed and is truncated to an
     * int for the round's time parameter, so 2.7 becomes 2.
     */
    float playTimeOverRideFactorFmSetCmdLn;
    /**
     * The single listener shared by every button and Swing timer in this panel; see SymAction.
     */
    SymAction lSymAction = new SymAction();
    SymMouse aSymMouse = new SymMouse();
    StringBuffer bufReporterLog = new StringBuffer();

    Rectangle gameBounds;
    /**
     * Card name of labInstructions in the game card panel; the click-to-start text for timed play
     * is shown under this name.
     */
    static final String III= "Instructions";
//----
    int upperLimitOfPreConstructedGames = 5;  // --CONSTANTS MAY NEED TO BE CHANGED
     
 //---------   
    int pointsJustPosted,  gameWidth , gameHeight, qFontSize=18, playStartTime, loadRoundTryCnt,timeRemaining,
            playTime, headerPanelHeight= 140, headerPanWestWidth = 180 , frameAdjustHeight=60 , frameAdjustWidth=8
            , overRideGameTime, rndCnt, gameSequentialNbr, gameCount;
    
    /**
     * Point size of the question pane font, updated by the question slider through
     * adjustQFontSize.
     */
    int QBoxfontSize=12;
    /**
     * Every timer here fires into lSymAction. The flash timers act one-shot: a flash method starts
     * one and SymAction stops it on its first tick. oneSecondTimer repeats and drives the
     * countdown in incPlayTime.
     */
    Timer oneSecondTimer, cursorTimer, flashTimer, flashTwoTimerA, flashTwoTimerB, flashGameOverTimer, playerChangeDelayTimer;
    String secondTimerItem;
    /**
     * Cards of the game panel: III, "PlayerChoose", "TheInstructionWebPage" and one card per Game
     * named by its round serial number.
     */
    CardLayout cardLayoutGames = new CardLayout();
    /**
     * Two cards in the top-right header: "F" for the flash label and "Q" for the question pane
     * with its slider.
     */
    CardLayout cardLayoutFlash = new CardLayout(5, 5);
    JEditorPane jepInstruction = new JEditorPane();
    JSplitPane spltpanMain = new JSplitPane();

    JPanel panHeader = new JPanel();

    JPanel panHeaderWest = new JPanel();
    JPanel panHeaderWestMain = new JPanel();
    JPanel panGameCardHolder = new JPanel();
    JPanel panTeacherModeOnOff = new JPanel();

    //-----
    JSplitPane spltpanHeaderRight = new JSplitPane();
    JPanel panHeaderRightTop = new JPanel();
    JPanel panHeaderRightTopCardlayout = new JPanel();
    JPanel panQuestionAndQSlider = new JPanel();
    JPanel panQSlider = new JPanel();
    JScrollPane spTheQuestion = new JScrollPane();


    //----
    JPanel panPLUAndTimer = new JPanel();
    JPanel panRoundButtons = new JPanel();
    JPanel panRoundButtonsTop = new JPanel();
    JPanel panRoundButtonsMain = new JPanel();
    JPanel panRoundButtonsMainThreeButtons = new JPanel();

    FlashingButton butCheck = new FlashingButton("Check");
    JButton butShowMore = new JButton("Show More");
    JButton butTimer = new JButton("0");
    JButton butTest = new JButton("Test");
    JButton butGetAns = new JButton("Answers");
    JButton butReplay = new JButton("Replay");
    JButton butQuestionMark = new JButton("?");
    FlashingButton butNextPlayer = new FlashingButton("Next Player");
    FlashingButton butNextRound = new FlashingButton("Next");
    /**
     * Both sliders run from 9 to 48 points and start at 18.
     */
    JSlider  sliderAdjustTextInBoxes = new JSlider ( 9, 48, 18);
    JSlider sliderAdjustTextOfQuestion = new JSlider ( 9, 48, 18);
    JLabel labBlank = new JLabel();
    JLabel labAdjustFontSize = new JLabel("- | +");
    JLabel labPoints = new JLabel();
    JLabel labInstructions = new JLabel("Game Panel");
    JLabel labFlash = new JLabel("Flash");
    JLabel labPlayerSelection = new JLabel();
    JLabel labSetStatus = new JLabel();
    JLabel labRound = new JLabel ("R   O   U   N   D");
    JTextPane epTheQuestion = new JTextPane();
    CyletixDialogHTML questionMarkDialog = new CyletixDialogHTML();
    GameInstructionDialog gameInstructionDialog;
    com.cyletix.common.AnswerDialog answerDialog = new com.cyletix.common.AnswerDialog();

    PlayerLineUp plu;
    Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    StringBuffer testResults;
    /**
     * CSV lines written by postToGameLoadingLog and returned whole by getGameConstructionLog.
     */
    StringBuffer gameConstructionLog = new StringBuffer();
    Game theGame, lastGamePlayed;
    String theQuestion;
    TestMethods testMethods;
    SymChange aSymChange = new SymChange();
    /**
     * Constructed games by round serial; linkedListOfPreConstructedGames holds the same games
     * oldest first, and notifyGameManager keeps both matched with the game card panel.
     */
    HashMap hashMapOfPreConstructedGames = new HashMap();
    /**
     * Used as a set: keys are "Rnd-" plus a round serial or "Set-" plus a subset serial, values
     * are empty strings, so a serial played twice is listed once. Cleared by startSet.
     */
    Hashtable htListOfSNs = new Hashtable();
    LinkedList linkedListOfPreConstructedGames = new LinkedList();
    ScoreCardPanel sc;
    ControlPanel cp;
    PlayerParameters pp;
    Set theSetInPlay;
    Round theRoundInPlay;
    ErrorLog errorLog;
    Color gamePanelColor = Color.lightGray;
    GameJTimeClock gameJTimeClock;
    boolean showSetAndRndSN = false;
    /**
     * Indexed by game type letter minus 'A', so 'A' to 'Z' map to 0 to 25.
     */
    boolean[] gameTypesInstToNotShow = new boolean[26]; // no reason to show an instruction more than once.
    PlayerChooseNextRoundPanel pcnrp;
    /**
     * One history line per game started by loadARound, each followed by a comma; replaced by an
     * empty buffer in startSet.
     */
    StringBuffer bufListOfPlayedRounds = new StringBuffer(); 
    
    
    
    
//==============================  
    public GamePanel( ControlPanel cp) {
    this.cp = cp;
        sc = cp.sc;
       
        this.errorLog = cp.errorLog;
        
        // The game area is the tab area less the frame margins and the header: for 1000 by 700 tab
        // bounds this gives 992 wide and 700-140-60 = 500 high.
        gameWidth = cp.tabPanelBounds.width  - frameAdjustWidth ;
        gameHeight = cp.tabPanelBounds.height  - headerPanelHeight - frameAdjustHeight;
        gameBounds = new Rectangle(0,0,gameWidth, gameHeight );
        // plu must exist before jbInit, since setRightPanel places it in the header.
        plu = new PlayerLineUp(this);
        // A failure while building components is logged and printed and construction goes on, so
        // the panel can be left partly built.
        try {
            jbInit();
        }
        catch (Exception e) {
            errorLog.postError("GamePanel,Init,"+e.getStackTrace().toString().replace('\n','~'));
            e.printStackTrace();
        }
        Game.loadSelectionSound();
        // The instruction-first choice is read once here; later changes go through
        // setGameInstructionFlag.
        setGameInstructionFlag(cp.regPan.cbExplainEachGameFirst.isSelected());
    }
//==========================
public void showPlayerChoosePanel(){
    // The choose panel is created and added as a card only once; later calls re-run init on the
    // same instance before showing it.
    if(pcnrp == null){
        pcnrp = new PlayerChooseNextRoundPanel(cp);
        panGameCardHolder.add("PlayerChoose", pcnrp);
    }
    pcnrp.init();
    cardLayoutGames.show(panGameCardHolder, "PlayerChoose");
}
//============================   
    public void disableButReplay(){
        butReplay.setEnabled(false);
    }
//--------
    int testNbr = 0;
//==========
private void setRightPanel(){  
   // The header's right side is a vertical split: the top holds the F/Q flash card panel, the
   // bottom holds the countdown button on the west and the player line-up in the centre.
   panHeader.add( spltpanHeaderRight,"Center");

    spltpanHeaderRight.setOrientation( JSplitPane.VERTICAL_SPLIT);
    spltpanHeaderRight.setPreferredSize( new Dimension(0,100));

    panHeaderRightTop.setPreferredSize( new Dimension( 0,100));


    panHeaderRightTop.setLayout( new GridLayout( 1, 1));
    panHeaderRightTop.setBackground( Color.green);
    spltpanHeaderRight.setContinuousLayout( true);
    spltpanHeaderRight.setLeftComponent( panHeaderRightTop);

    panHeaderRightTop.add( panHeaderRightTopCardlayout);

    panHeaderRightTopCardlayout.setLayout( cardLayoutFlash);
    panHeaderRightTopCardlayout.add(labFlash,"F");
    cardLayoutFlash.addLayoutComponent(labFlash,"F");
    panHeaderRightTopCardlayout.add(panQuestionAndQSlider,"Q");
    cardLayoutFlash.addLayoutComponent(panQuestionAndQSlider,"Q");
    spltpanHeaderRight.setRightComponent(panPLUAndTimer);

    panHeaderRightTop.setLayout( new GridLayout( 1, 1));
    panHeaderRightTop.setBackground( Color.green);
    panQuestionAndQSlider.setLayout( new BorderLayout(4, 4));
    panQuestionAndQSlider.setBackground( Color.MAGENTA);
    panQuestionAndQSlider.add(panQSlider,"West");
    panQuestionAndQSlider.add(spTheQuestion,"Center");
    panQSlider.setPreferredSize( new Dimension(16,0));
    panQSlider.setLayout( new GridLayout(1,1));
    panQSlider.add(sliderAdjustTextOfQuestion);
        sliderAdjustTextOfQuestion.setBackground( Color.green);
        sliderAdjustTextOfQuestion.setOrientation( JSlider.VERTICAL);
        sliderAdjustTextOfQuestion.setPaintTicks( true);
        sliderAdjustTextOfQuestion.setToolTipText("Adjust the TEXT SIZE of the Question.");
        sliderAdjustTextOfQuestion.addChangeListener(aSymChange);
     // The question pane sits in the scroll pane's viewport, so long text scrolls inside the fixed
     // 100-pixel header height.
     spTheQuestion.getViewport().add( epTheQuestion);
     spTheQuestion.setPreferredSize( new Dimension( 0,100));

    epTheQuestion.setDisabledTextColor( Color.black);
    epTheQuestion.setFont( new Font("Dialog", Font.BOLD, QBoxfontSize));
    epTheQuestion.setEditable( false);
    plu.setBackground( Color.green);
    labBlank.setHorizontalAlignment( SwingConstants.CENTER);
    labBlank.setFont( new Font("Dialog", Font.BOLD, 18));
    spTheQuestion.setOpaque( true);
 
    panHeaderRightTopCardlayout.setLayout( cardLayoutFlash);
    panHeaderRightTopCardlayout.add( panQuestionAndQSlider,"Q");

    cardLayoutFlash.addLayoutComponent( panQuestionAndQSlider,"Q");
    panHeaderRightTopCardlayout.add(labFlash,"F");

    cardLayoutFlash.addLayoutComponent( labFlash,"F");
    labFlash.setFont( new Font("Dialog", Font.BOLD, 56));
    labFlash.setBackground( Color.magenta);
    labFlash.setOpaque( true);
    labFlash.setForeground( Color.yellow);
    labFlash.setHorizontalAlignment( JLabel.CENTER);

    panPLUAndTimer.setLayout( new BorderLayout(2,2));
    
    panPLUAndTimer.add( butTimer,"West");  
    // Fixed 80-pixel width for the countdown button; its height follows the panel.
    butTimer.setPreferredSize( new Dimension(80,0));
    panPLUAndTimer.add( plu,"Center");

}

//==============================
private void setLeftPanel(){
    // The west header column is 180 by 140: boxes slider on its west edge, round buttons at the
    // top and the three-row grid panHeaderWestMain below, where adjustHeaderPanWest adds and
    // removes buttons.
    panHeaderWest.setPreferredSize( new Dimension( headerPanWestWidth, headerPanelHeight));
    panHeader.add( panHeaderWest,"West");
    panHeaderWest.setLayout( new BorderLayout( 4, 0));
     
    sliderAdjustTextInBoxes.setPreferredSize( new Dimension(16,0));
    sliderAdjustTextInBoxes.setBackground( Color.blue);
    sliderAdjustTextInBoxes.setPaintTicks( true);
    sliderAdjustTextInBoxes.setToolTipText("Adjust the TEXT SIZE of the boxes.");
    sliderAdjustTextInBoxes.addChangeListener( aSymChange);
    sliderAdjustTextInBoxes.setOrientation(JSlider.VERTICAL);
    panHeaderWest.add( sliderAdjustTextInBoxes,"West");

    panHeaderWest.add( panRoundButtons,"North");
    panHeaderWest.add(panHeaderWestMain,"Center");
    panHeaderWestMain.setLayout( new GridLayout( 3, 1));
    panRoundButtons.setLayout( new BorderLayout( 4, 4));
    panRoundButtons.setFont( new Font("Dialog", Font.BOLD, 9));
    panRoundButtons.add( panRoundButtonsTop,"North");
    panRoundButtonsTop.setLayout( new BorderLayout( 2, 2));
    panRoundButtonsTop.add( butQuestionMark,"West");
    butQuestionMark.setFont( new Font("Dialog", Font.BOLD, 9));
    butQuestionMark.setMargin( new Insets(0, 1, 0, 1));
    butQuestionMark.setBackground( Color.green);
        labRound.addMouseListener(aSymMouse);
    panRoundButtonsTop.add(labRound,"Center");
    panRoundButtons.setPreferredSize( new Dimension(0, 64));
    panRoundButtons.add(panRoundButtonsMain,"Center");
    panRoundButtonsMain.setLayout( new GridLayout( 2, 1));
    panRoundButtonsMain.add( panRoundButtonsMainThreeButtons);
    panRoundButtonsMain.add(labPoints);

    // Test (only when the showTestButton parameter is "true" in any letter case), Replay and Next
    // share one row.
    panRoundButtonsMainThreeButtons.setLayout( new GridLayout( 1, 3, 2, 2));
        // Used only for test mode or for debugging
        String showTestButton = cp.hasParameters.getParameter("showTestButton");
        if(showTestButton != null && showTestButton.equalsIgnoreCase("true")){ 
            panRoundButtonsMainThreeButtons.add( butTest);
        }
            
    panRoundButtonsMainThreeButtons.add( butReplay);

    panRoundButtonsMainThreeButtons.add( butNextRound);

    butTest.setMargin( new Insets(0, 0, 0, 0));
    butTest.setBackground( Color.magenta);
    butReplay.setMargin( new Insets(0, 0, 0, 0));
    butReplay.setBackground( Color.magenta);
    butNextRound.setMargin( new Insets(0, 0, 0, 0));
    butNextRound.setBackground( Color.magenta);
    butNextRound.setToolTipText("Go to the Next Round");
    butTest.setToolTipText("Go back to the Last Round");
    butReplay.setToolTipText("Replay This Round");

    labSetStatus.setFont( new Font("Dialog", Font.BOLD, 9));
    labSetStatus.setForeground( Color.magenta);
 
    labPoints.setHorizontalAlignment( SwingConstants.CENTER);
    labPoints.setOpaque( true);
    labPoints.setBackground( Color.white);
    labPoints.setFont( new Font("Dialog", Font.BOLD, 22));
    labPoints.setForeground( Color.RED);
    butNextPlayer.setBackground( Color.magenta);
    butNextPlayer.setFont( new Font("Dialog", Font.PLAIN, 24));

    butCheck.setToolTipText("Click here to evaluate the recent player action.");
    butCheck.setBackground( Color.magenta);
    butCheck.setFont( new Font("Dialog", Font.BOLD, 18));
    butShowMore.setBackground( Color.magenta);
    butShowMore.setFont( new Font("Dialog", Font.BOLD, 18));
    butTimer.setMargin( new Insets(0, 0, 0, 0));
    butTimer.setBackground( Color.magenta);
    butTimer.setFont( new Font("Dialog", Font.PLAIN, 30));

    panTeacherModeOnOff.setLayout( new FlowLayout( FlowLayout.CENTER, 5, 5));
    panTeacherModeOnOff.setBackground( Color.darkGray);
    panTeacherModeOnOff.setVisible( false);

}
//=================
    public void setTheGame( Game game){
        theGame = game;
    }
//======================
public void addTestButton(){
    JButton but = new JButton("TEST");
    adjustHeaderPanWest( but, ADD);
}
//-------------------------------
    public void adjustHeaderPanWest( Component component ,boolean add){
        // Added components go into the three-row grid; GridLayout with a fixed row count adds
        // columns once more than three are present. A removed component is hidden first, and one
        // that is not in the grid is only hidden.
        if( add){
            panHeaderWestMain.add( component);
            component.setVisible( true);
        }else{
           component.setVisible( false);
           panHeaderWestMain.remove( component);
        }
        Component []comp = panHeaderWestMain.getComponents();
        int n = comp.length;
    }

//---------TRADITIONAL GUI$$$$$$************
 private void jbInit() throws Exception {
     // Layout order: header to the north, game card panel in the centre, then the left and right
     // halves of the header.
     this.setLayout( new BorderLayout( 2, 2));
    this.setSize(cp.getSize());
    this.add(  spltpanMain);
    spltpanMain.setOrientation( JSplitPane.VERTICAL_SPLIT);
    panHeader.setLayout( new BorderLayout( 2, 2));
    panHeader.setPreferredSize( new Dimension( 800, headerPanelHeight));
    this.add( panHeader,"North");
    this.add(panGameCardHolder, "Center");
    panGameCardHolder.setLayout(this.cardLayoutGames);
    panHeader.setBackground( Color.red);
    setLeftPanel();
    setRightPanel();
    labPlayerSelection.setFont( new Font("Dialog", Font.BOLD, 18));
    labPlayerSelection.setHorizontalAlignment( SwingConstants.CENTER);
    labPlayerSelection.setOpaque( true);
    // The instructions label is the first child of the card panel; listConstructedGames counts on
    // that to skip index 0.
    panGameCardHolder.add(labInstructions, III);
    this.cardLayoutGames.addLayoutComponent(labInstructions, III);
    cardLayoutGames.layoutContainer(panGameCardHolder);
    cardLayoutGames.show(panGameCardHolder, III);
    labInstructions.setHorizontalAlignment( SwingConstants.CENTER);
    labInstructions.addMouseListener(aSymMouse);
    labInstructions.setOpaque( true);
    labInstructions.setBackground( Color.magenta);
    labInstructions.setFont( new Font("Dialog", Font.BOLD, 28));
    labInstructions.setBounds(1,120,this.getWidth() -1, 260);

    // Periods in milliseconds: countdown tick 1000, cursor 250, flash 1500, game-over flash 2000,
    // click-to-start hold 3000, and each half of flashTwoThings 300.
    oneSecondTimer = new Timer(1000,lSymAction);
    cursorTimer = new Timer(250,lSymAction);
    flashTimer = new Timer(1500,lSymAction);
    flashGameOverTimer = new Timer(2000,lSymAction);
    playerChangeDelayTimer = new Timer(3000,lSymAction);
    flashTwoTimerA = new Timer(300,lSymAction);
    flashTwoTimerB = new Timer(300,lSymAction);
    oneSecondTimer.setRepeats(true);
    testMethods = new TestMethods(this);
    butNextPlayer.addActionListener(lSymAction);
    butShowMore.addActionListener(lSymAction);
    butCheck.addActionListener(lSymAction);
    butTimer.addActionListener(lSymAction);
    butQuestionMark.addActionListener(lSymAction);
    butGetAns.addActionListener(lSymAction);
    butTest.addActionListener( lSymAction);
    butReplay.addActionListener( lSymAction);
    butNextRound.addActionListener(lSymAction);
    resize();
}

//-----------
    public String[] getListOfRoundPlayed(){
        // The array is sized to the table and filled from its key enumeration; Hashtable
        // enumeration order does not follow insertion order, so the list comes back unordered.
        String[] ss = new String[htListOfSNs.size()];
        Enumeration en = htListOfSNs.keys();
        int j=0;
        while(en.hasMoreElements()){
            String s = (String)en.nextElement();
            ss[j++] = s;
        }
        return ss;
    }
//======================
    public void loadAndDisplayWebPage(String webPagePath){
        URL url = null;
        try {
            url = new URL("http://"+webPagePath.trim());
        }catch (MalformedURLException e) {
            // On a malformed path url stays null, setPage then throws, and the error text below is
            // what shows.
            D.d("loadAndDisplayWebPage M "+e);
        }
        try{
            jepInstruction.setPage(url);
        }catch (Exception ioe) {
            jepInstruction.setText("Problem downloading Web Page: "+webPagePath+" \n"+ioe);
        }
        // The web page pane is added to the card holder under the TheInstructionWebPage name and
        // then shown.
        panGameCardHolder.add(jepInstruction, "TheInstructionWebPage");
        this.cardLayoutGames.show(panGameCardHolder, "TheInstructionWebPage");
        // Once the web page takes over the display, the last game's card leaves the cache and the
        // panel.
        if(lastGamePlayed != null){
            notifyGameManager(this.REMOVE, lastGamePlayed,lastGamePlayed.round.sn);
        }        
    }


//====================
    public void addShowMoreButton(){
        adjustHeaderPanWest(butShowMore, ADD);
    }

 //------------------------   
    public void setGameJTimeClock(GameJ gameJ, int seconds){
        // The clock is created once and reused; each call adds it to the west grid again and
        // restarts it with the given game and seconds.
        if( gameJTimeClock == null){ gameJTimeClock = new GameJTimeClock(); }
            adjustHeaderPanWest(gameJTimeClock, ADD);
            gameJTimeClock.setGameJ(gameJ, seconds);       
    }
//-------------------------   
    public void setTeacherModeDisplay(boolean b) {
        // The Round label's border shows the mode, red for teacher mode and blue otherwise; the
        // mode itself is stored in cp.teacherMode. SymMouse toggles it on a click right of x=100
        // on that label.
        if(b){
            Border redline = BorderFactory.createLineBorder(Color.red);
            labRound.setBorder(redline);
            cp.teacherMode = true;
        }else{
            Border blueline = BorderFactory.createLineBorder(Color.blue);
            labRound.setBorder(blueline);
            cp.teacherMode = false;
        }
    }

  //---------------------  
public void displayStartOfGame(char gameType){
this.gameType = gameType;    
    plu.updatePlayerDisplay();
    // Name and help text are looked up by gameType - 'A', so 'C' reads index 2.
    labRound.setText(EC.gameName[gameType - 'A']);
    // When D.debugOn is set the tooltip is prefixed with the set serial and round serial; that
    // reads theGame.round, hence the guard on theGame.
    if(D.debugOn && theGame != null){
      StringBuffer buf = new StringBuffer(50);
        buf.append(cp.setSerNbr);
        buf.append(" ");
        buf.append(theGame.round.sn);
        buf.append(" ");
        buf.append(EC.gameInst[gameType-'A']);
        labRound.setToolTipText(buf.toString());
    }else{   
        labRound.setToolTipText(EC.gameInst[gameType-'A']);
    }
  }


  //---------------------   
public void displayGameOver(){
    // Ending order: clear points, flash round over, reset the countdown, remove Check, flash Next
    // except on the example panel, stop the clock, hide Show More, Next Player and the timer
    // button, then return the header to the question card. theGame must be set.
    labPoints.setText("");
    flashRoundOver();
    resetCountDownTimer();
    adjustHeaderPanWest(butCheck, REMOVE);
    
    if(!(thisIsExamplePanel)){
        butNextRound.startFlashing();
    }
    oneSecondTimer.stop();
    adjustHeaderPanWest(butShowMore, REMOVE);
    butNextPlayer.setVisible(false);
    butTimer.setBackground(Color.lightGray);
    butTimer.setVisible(false);
    cardLayoutFlash.show(panHeaderRightTopCardlayout,"Q");
    epTheQuestion.setVisible(true);

    String s = " BMEUQRCP";
    // indexOf returns 0 for the leading space and -1 for absent letters, so only types B, M, E, U,
    // Q, R, C and P (positions 1 to 8) pass the > 0 test and get the Answers button.
    if(s.indexOf(theGame.round.type) > 0){
        adjustHeaderPanWest(butGetAns, ADD);
    }
    // Shows the finished game's own card, named by its serial.
    this.cardLayoutGames.show(this.panGameCardHolder, theGame.serNbr);  
}


  //---------------------   
public void showSetStatus(){

  // rndCnt 3 in a set with maxRnds 10 gives "Round 3 of 10"; rndCnt is zeroed in startSet and
  // counted per started game in loadARound.
  if(theSetInPlay != null){
        StringBuffer buf = new StringBuffer(12);
        buf.append("Round ");
        buf.append(rndCnt);
        buf.append(" of ");
        buf.append(theSetInPlay.maxRnds);
        labSetStatus.setText(buf.toString());
    }else{
        labSetStatus.setText("No Set In Play");
    }
}

  //---------------------
public void resize(){
    this.repaint();
}

//-------------
public void updatePLU(){
    setPP(pp);
}
//------------
public void setPP(PlayerParameters pp){
    // The same pp is pushed to the line-up and the current game, so a later setPP reaches a game
    // already running; updatePLU re-applies the current pp this way.
    this.pp = pp;
    plu.setPlayerNames(pp);
    if(theGame != null){theGame.pp = pp;}
    pp.testName = "GamePanel";
}

  //---------------------
public void clearAllGames(){
}

     //---
 public void postToGameLoadingLog(String event, String data, long duration){
     // One CSV line per event: event name, round serial, duration in milliseconds; loadARound
     // writes "Reset", "Start" and "Const".
     this.gameConstructionLog.append(event);
     this.gameConstructionLog.append(",");
     this.gameConstructionLog.append(data);
     this.gameConstructionLog.append(",");
     this.gameConstructionLog.append(duration);
     this.gameConstructionLog.append("\n");
 }

     public String getGameConstructionLog(){
         return this.gameConstructionLog.toString();
     }
 //---------------
public SelectRoundDialog createSelectionRoundDialog (String title){
    SelectRoundDialog selectRoundDialog = new SelectRoundDialog(title);
    selectRoundDialog.init(cp,this);
    return selectRoundDialog;
}
//-------------------------------
/** A helpful hint about what is being asked to anser at any given moment can be set.
 *  The point value just below the Game choice buttons is one example.
 */
        public void setToolHelpPoints( String ptInfo){
            labPoints.setToolTipText(ptInfo);
        }
//--------------        
/** A helpful hint about what is being asked to anser at any given moment can be set.   */
        public void setToolHelpInstruction( String instruction){
            epTheQuestion.setToolTipText(instruction);
        }

//=================        
public void setUpForGameN() {

    adjustHeaderPanWest(butNextPlayer, REMOVE);
    adjustHeaderPanWest(butCheck, REMOVE);
    
}
//===================
public void flashCursor(){
    this.setCursor(waitCursor);
    cursorTimer.start();
}
//====================
public void flashCursorBack(){
    this.setCursor(defaultCursor);
    cursorTimer.stop();
}
//---------------------
public int getLastPlayerTime(){
    // Whole seconds since playStartTime, capped: 125000 ms elapsed gives 125, which becomes 90.
    int elapsedTime = (EC.getTheTime() - playStartTime)/1000;
    if(elapsedTime > 90){
        elapsedTime = 90; // highest value allowed
    }
    return elapsedTime;
}


    public void startSet(String setSerNbr) {
        // A null serial does nothing; otherwise the set is loaded and then started whatever
        // validity loadSetFromSerNbr returns.
        if(setSerNbr != null){
            loadSetFromSerNbr(setSerNbr);
            startSet();
        }
    }
    /**This is used for debugging or for testing Rounds.
     * 
     * @param s  a one-line Round string
     */

public void startRoundXX(String s){
    new CSVLine( s);
    startSet();
}
    /**This is used for Background Preloading Rounds while another Round is being processed. 
     * 
     * @param listOfRoundCSVLines
     */
public void preloadGamesInBackground(CSVLine[] listOfRoundCSVLines){
    //-- If the list is empty just return.
    int cnt = listOfRoundCSVLines.length;
    // Nothing is started for an empty list or when the cache already holds
    // upperLimitOfPreConstructedGames games (5 unless lowered).
    if(cnt == 0){return;}
    if(listOfRoundCSVLines.length == 0 || hashMapOfPreConstructedGames.size() >= this.upperLimitOfPreConstructedGames){
         D.d("preloadGamesInBackground No Games to Load   "); 
        return;
    }
    // The worker gets the card panel, its layout and the cache map, and runs alongside the round
    // in play.
    GameCreationWorker gameCreationWorker = new GameCreationWorker( cp, this, listOfRoundCSVLines 
            ,this.panGameCardHolder, cardLayoutGames,hashMapOfPreConstructedGames);
    gameCreationWorker.start();
}
//-------------------


/**Loads a Set made of a single Round line.
 * 
 * @param csvRnd  the Round line
 */
  public boolean loadSetFromSingleCSVLine(CSVLine csvRnd){
D.d("XXXXXXXXXGP.  loadSet CSVLine="+csvRnd.toLine());
      // The single line is wrapped as a one-element list so it goes through the same set loading
      // as a full set.
      CSVLine[] csv = new CSVLine[1];
      csv[0] = csvRnd;
      return loadSetFromListOfRnds(csv);     
  }

  /** This is used for loading a Set CSV Structure conisting of CSV Rounds Lines. A SPECIAL SET is a list of Rounds in
 * the CSV Format.
 * @param csvRnds  the Round lines of the Set
 */
public boolean loadSetFromListOfRnds(CSVLine[] csvRnds) {
                        D.d("MMMM GP.loadSetFromListOfRnds len= "+csvRnds.length);
    int n = csvRnds.length;
    for (int i = 0; i < csvRnds.length ; i++) {
                        D.d(" loadSet(CSVLine[] === "+csvRnds[i].toLine());
    }
    // Round lines become plain strings for Set; cp.ip.setProgressBar, when both exist, is given
    // the new set, and the set's own isValidSet flag is returned.
    String[] ss = EC.convertFromCSVArrayToStringArray(csvRnds);
    theSetInPlay = new Set(cp , ss);
    if(cp.ip != null && cp.ip.setProgressBar != null){
        cp.ip.setProgressBar.loadSetData(theSetInPlay);
    }
    return theSetInPlay.isValidSet;
 }
    /**This is used for testing Sets .
     * 
     * @param textFromSetMaker  the text of the Set
     */
public boolean loadTestSet(String textFromSetMaker){
    D.d("GP.loadTestSet textFromSetMaker= "+textFromSetMaker);
    // The set maker's text is its submission line (iCode at item 0, the flag "Fu2" at item 9, the
    // rounds after it). Set reads a stored set (serial number at item 0, play lines from item 9),
    // so the flag is dropped and item 0 cleared: a test set has no serial number.
    CSVLine csv = new CSVLine(textFromSetMaker);
    csv.removeAnItem(9);
    csv.item[0] = null;
    theSetInPlay = new Set(cp , csv.toLine());
    theSetInPlay.thisIsATestSet = true;
    return true;
 }   
    
    
    
/**
 * Loads the Set identified by its Serial Number.
 *
 * @param setSerNbr the serial number of the Set.
 */
public boolean loadSetFromSerNbr(String setSerNbr) {
                        D.d("GP.loadSetFromSerNbr  "+setSerNbr);
    if(setSerNbr == null) return false;
    this.loadRoundTryCnt = 5;
    // The previous set is replaced here even when the new one turns out invalid; only the return
    // value reports that.
    this.theSetInPlay = new Set(cp, setSerNbr);
    if(cp.ip != null && cp.ip.setProgressBar != null){
        cp.ip.setProgressBar.loadSetData(theSetInPlay);
    }
    if(theSetInPlay.isValidSet){
        return true;
    }else{
        return false;
    }
 }

public void startSet() {
                        D.d("GP startSet()  ");
                         // Without registered players a dialog is shown and registration opens
                         // when its last pressed button is 'O'; no set state changes. Otherwise
                         // round history, preload cache, rndCnt and the serial table are cleared
                         // before the first round loads, so nothing from the last set is reused.
                         if (theSetInPlay != null) {
                             this.loadRoundTryCnt = 5;
                             if (pp == null) {
                                 cp.cyletixDialog.setTextAndShow("You have not yet registered any Player Names.");
                                 if(cp.cyletixDialog.lastButPressed == 'O'){
                                     cp.regPan.registerPlayers();
                                 }
                                 
                                 return;
                             }
                            bufListOfPlayedRounds = new StringBuffer();
                            cp.clearBufStatCk();  //debugging
                            logGmCrdsToBuf( "After Clear Buf");  // debugging
                             clearPreloadedGames();
                            logGmCrdsToBuf( "After Clear PreLoads");  //debugging
                            rndCnt = 0;
                             htListOfSNs.clear();
                             theSetInPlay.cp = cp;
                             loadNextRound();
                            logGmCrdsToBuf( "After loadNextRnd");  //debugging
                             cp.sc.postSetSerNbr( theSetInPlay.setSerNbr);
                             cp.sc.deleteLastSetHistory();
                             gameCount = 0;
                         } else {  // theSetInPlay == null
                              // With no set, the score card's set serial is blanked and a message
                              // is shown.
                              cp.sc.postSetSerNbr("");
                              cp.cyletixDialog.setTextAndShow("No Set has been designated to be played.");
                         }
                     }
//============================================ 
    public void loadNextRound() {
        D.d("GP. loadNextRound()top  theSetInPlay.setSerNbr= "+(theSetInPlay == null ? null : theSetInPlay.setSerNbr));
        // 'P' = player selects round, anything else = server selects next round
        cp.setBusy(true);
        butNextRound.stopFlashing();
        butNextRound.setBackground(Color.magenta);
        adjustHeaderPanWest(butCheck, REMOVE);
        if (!(cp.testMode) ) {
            pp.resetPlayerLineUp();
        }
        completeUnfinishedRound();
        if (theSetInPlay != null) {
            D.d(" theSetInPlay.howRndsAreSelected=  " + theSetInPlay.howRndsAreSelected);
            // While rounds remain, the dialog is shown with a favored player set; at zero or fewer
            // left the set ends. On the other path a false result from processNextLine ends the
            // set.
            if (theSetInPlay.howRndsAreSelected == 'P') {
                if (theSetInPlay.selectRoundDialog.nbrOfRndsRemainingToBePlayed <= 0) {
                    endSet();
                } else {
                    theSetInPlay.selectRoundDialog.setFavoredPlayer();
                    theSetInPlay.selectRoundDialog.show();
                }
            } else {
                    D.d("GP.loadNextRound() theSetInPlay.lastRndSerNbr= -"+theSetInPlay.lastRndSerNbr+"-");
                    boolean b = theSetInPlay.processNextLine();
                    D.d("  theSetInPlay.processNextLine()= "+b);
                    if(!b){ endSet();}
            }
        } else {
                                D.d("loadNextRound() GP theSetInPlay != null ");
             endSet();
        }
                        D.d("GP.loadNextRound() Bottom  ");
     if( D.debugOn){
       String[] ss = {"D"};
      }
    }



//----------------------
private Round getRoundFmCSVLine(CSVLine csv){
        // The first item is the round serial; a server reply under 20 characters is treated as not
        // found and gives null after a message.
        String rndSerNbr = csv.item[0];
        String s = EC.getTextFromServer("GetRounds",rndSerNbr);
        if(s.length()< 20){
            cp.cyletixDialog.setTextAndShow("Round not found on server: "+rndSerNbr);
            return null;
        }
       return new Round(s,csv);
    }

 public void logInSubSet(String subSetSN){
     // The "Set-" prefix keeps subset serials apart from "Rnd-" keys in the same table.
     htListOfSNs.put("Set-"+subSetSN,"");
 }
    
//==========    
private void setGameInstructionDialog(Round round) {
    // Created once, then refilled with each round's help before it is shown.
    if (gameInstructionDialog == null) {
        gameInstructionDialog = new GameInstructionDialog(this);
    }
    gameInstructionDialog.setGameHelp(round);
     gameInstructionDialog.setVisible(true);
}

    public void setGameInstructionFlag(boolean b) {
        explainEachGameFirst = b;
    }

public void continueRoundAfterShowingGameInstructionDialog( Round round) {

    // Passing true skips the instruction check, so the dialog is not shown again for the same
    // round.
    loadARound(round, true);
}
//=================
public void stopShowingThisInstruction(char gameType){
    // For 'D' this sets index 3; from then on loadARound goes straight to games of that type.
    gameTypesInstToNotShow[gameType-'A'] = true;
}


//---
public void playRoundFromAuthorTools(String s){
  D.d("GP playRoundFromAuthorTool  "+s);

  Round round = new Round(s);
        
    // Passing false lets the instruction dialog come first when instruction-first is on.
    loadARound(  round, false);
    
    
}

    public void loadARound(Round round, boolean fromInstDialog) {
        D.d("GP. loadARound  -" + round + "-");
        char gameType = round.type;
        //--Check if need to display the instruction first
        if (!fromInstDialog && explainEachGameFirst && !(gameTypesInstToNotShow[gameType - 'A'])) {
            setGameInstructionDialog(round);
        } else {  // show the game, not the instructions.

            if (theGame != null) {
                // The outgoing game is kept so its card can be removed once the new one is in
                // place.
                lastGamePlayed = theGame;
            }
            logGmCrdsToBuf( "Before New Round ");  // debugging
            memCk("Loading " + round.sn);  // Debug
            long strtTime, stopTime, theTimeToLoadThisGame;
            long timeStart = new Date().getTime();
            theRoundInPlay = round;
            String serNbr = round.sn;
            int cardNbrToShow = 0;
            // theGame is cleared so that, further down, null means neither the cache nor
            // construction produced a game.
            this.theGame = null;
            try {
                // resetRoundScore also serves as the registration check: with pp null it throws
                // and the load stops with a message, leaving theGame null.
                pp.resetRoundScore();
            } catch (NullPointerException e) {
                cp.cyletixDialog.setTextAndShow("Make sure you have registered before you try to play a round.");
                return;
            }
            this.resetAll();
            //--See if we have pre-loaded this Round (the game just played is about to be removed, not reused)
            if (hashMapOfPreConstructedGames.containsKey(serNbr) && hashMapOfPreConstructedGames.get(serNbr) != lastGamePlayed) {
                theGame = (Game) hashMapOfPreConstructedGames.get(serNbr);
                theGame.pp = pp;
            }

            //---If we have pre-loaded this one, skip over this construction phase
            if (theGame == null) {
                theRoundInPlay = round;
                try {
                    theGame = createGame(theRoundInPlay);
                    if (theGame != null) {
                        theGame.setBounds(gameBounds);
                        notifyGameManager(this.ADD, theGame, serNbr);
                        if (lastGamePlayed != null) {
                            notifyGameManager(this.REMOVE, this.lastGamePlayed, lastGamePlayed.round.sn);
                        }
                    }
                } catch (GameConstructionException e) {
                    D.d("GamePanel.loadARoundGameConstructionException  " + e);
                    errorLog.postError("GameConstructionException,"+serNbr+","+e);
                } catch (Exception e) {  // seems no system error should ever be shown to user
                    D.d("GamePanel.loadARoundException  " + e);
                }

            }
            //--- Record the played Round
            String theRndSN = "Rnd-" + this.theRoundInPlay.sn;

            // The serial is recorded even when the game fails to install.
            htListOfSNs.put(theRndSN, "");

            if (theGame == null) {
                cp.cyletixDialog.setTextAndShow("The Round : " + serNbr + " did not install properly and can not be played.");

            } else {
                // Success path: the game gets the next sequential number, the header is cleared, a
                // game marked needsReseting is reset, rndCnt is counted and the game started, with
                // both timings written to the loading log.
                theGame.gameNbr = gameSequentialNbr++;
                plu.resetPlayerDisplay();
                labPoints.setText("");
                adjustHeaderPanWest(butCheck, REMOVE);
                if (theGame.needsReseting) {
                    strtTime = new Date().getTime();
                    theGame.reset();
                    this.postToGameLoadingLog("Reset", serNbr, new Date().getTime() - strtTime);
                }
                strtTime = new Date().getTime();
                rndCnt++;
                showSetStatus();
                theGame.startGame();
                this.postToGameLoadingLog("Start", serNbr, new Date().getTime() - strtTime);
                setRndRatio();
                if (thisIsExamplePanel) {
                    cp.goToExamplePanel();
                } else {
                    cp.goToGamePanel();
                }

                if (thisIsExamplePanel) {
                    cp.goToExamplePanel();
                } else {
                    cp.goToGamePanel();
                }
                // A positive overRideGameTime forces timed play with that time.
                if (overRideGameTime > 0) {
                    theGame.thisIsTimedPlay = true;
                    theGame.setTimeParmeter(overRideGameTime);
                }

                // The command-line factor is applied first and a positive round timeParm is
                // applied after it, so the round's own value wins when both are set.
                if (theGame.thisIsTimedPlay   || playTimeOverRideFactorFmSetCmdLn > 0 || this.theGame.round.timeParm > 0 ) {
                    if(playTimeOverRideFactorFmSetCmdLn > 0){theGame.round.setTimeParameter((int)playTimeOverRideFactorFmSetCmdLn);}
                    if(theGame.round.timeParm>0){theGame.round.setTimeParameter(theGame.round.timeParm);}
                    // playTime comes from one of two tables indexed by the game's play-time
                    // factor. A single player gets the A table only when timeRangeType is 'A' and
                    // the type is not 'I'; several players get it whenever timeRangeType is 'A'.
                    // Everything else uses the C table.
                    int playTimeFactor = theGame.getPlayTimeFactor();
                    if (pp.singlePlayer) {
                        if (theGame.timeRangeType == 'A' && theGame.gameType != 'I') {
                            playTime = EC.timeARange[playTimeFactor];
                        } else {
                            playTime = EC.timeCRange[playTimeFactor];
                        }
                    } else {
                        playTime = (theGame.timeRangeType == 'A') ? EC.timeARange[playTimeFactor] : EC.timeCRange[playTimeFactor];
                    }
                    if (lastGamePlayed != null) {
                        notifyGameManager(this.REMOVE, lastGamePlayed, lastGamePlayed.round.sn);
                    }

                    theGame.thisIsTimedPlay = true;
                    // Types H and J show their card and start at once; the others go to the
                    // click-to-start card and begin on a click once the delay hold has cleared.
                    if (theGame.gameType == 'H' || theGame.gameType == 'J') {
                        this.cardLayoutGames.show(this.panGameCardHolder, serNbr);
                        theGame.startPlay();
                    } else {
                        setUpForTimedPlay();
                        cardLayoutGames.show(this.panGameCardHolder, this.III);
                    }

                    panGameCardHolder.repaint();
                } else {
                    // Untimed rounds show their card and start play immediately.
                    this.cardLayoutGames.show(this.panGameCardHolder, serNbr);
                    theGame.startPlay();
                }
            }
            if (this.theGame != null) {
             bufListOfPlayedRounds.append( this.theGame.round.getHistoryLine());
             bufListOfPlayedRounds.append(',');
            }
            // The Const time covers the whole load from timeStart, including any reset and the
            // start.
            stopTime = new Date().getTime();
            theTimeToLoadThisGame = stopTime - timeStart;
             this.postToGameLoadingLog("Const", serNbr, theTimeToLoadThisGame);
            cp.setBusy(false);
            memCk("Loading Complete" + round.sn);  // debugging
            logGmCrdsToBuf( "After New Round is Loaded ");  // debugging
        }
    }

     public void notifyGameManager(boolean addRemove, Game aGame, String serNbr){
         // Adding always puts the game on the card panel, but a serial already in the map skips
         // the cache bookkeeping. A new serial goes into the map and at the end of the list; when
         // that makes 6 entries against the default cap of 5, the oldest leaves the list and,
         // unless it is the game in play, is removed through a recursive REMOVE.
         if(addRemove){
             panGameCardHolder.add(aGame, serNbr);
             
             if(hashMapOfPreConstructedGames.containsKey(serNbr)){
                 return;
             }
             hashMapOfPreConstructedGames.put( serNbr, aGame);
             cardLayoutGames.addLayoutComponent(aGame, serNbr);
             linkedListOfPreConstructedGames.addLast(aGame);
             if(hashMapOfPreConstructedGames.size() > upperLimitOfPreConstructedGames){
                 Game oldestGame = 
                         (Game)linkedListOfPreConstructedGames.removeFirst();
                 if( oldestGame != this.theGame){
                     notifyGameManager( REMOVE,oldestGame,oldestGame.serNbr);
                 }
             }
         }else{
             // Removal takes the game out of panel, map, layout and list together; in both
             // branches the layout is then redone and the panel repainted.
             panGameCardHolder.remove(aGame);
             hashMapOfPreConstructedGames.remove(serNbr);
             cardLayoutGames.removeLayoutComponent(aGame);
             linkedListOfPreConstructedGames.remove(aGame);
             aGame = null;
         }
         cardLayoutGames.layoutContainer(panGameCardHolder);
         panGameCardHolder.repaint();
    }

     public String listConstructedGames() {
                 // Diagnostic text: card count without the instructions label, game serials on the
                 // panel with * on the visible one, then map keys and list order.
                 StringBuffer buf = new StringBuffer(400);
                Component[] cmp = panGameCardHolder.getComponents();
                int compCnt = cmp.length;
               buf.append("\n\nGamePanelCnt = ");
               buf.append(compCnt - 1);
               buf.append("\nInTabNow=");
               // Starting at 1 skips the instructions label added first in jbInit.
               for(int i =1;i<compCnt;i++){
                if(cmp[i] instanceof Game) {
                 Game aGame = (Game)cmp[i];
                 if(aGame.isVisible()){buf.append("*");}
                 buf.append(aGame.serNbr);
                 buf.append(", ");  
                }
               }

               buf.append("\nHashMap=  ");
                   java.util.Set set = hashMapOfPreConstructedGames.keySet();
                   Iterator iterator = set.iterator();
                   while(iterator.hasNext()){
                       Object obj = iterator.next();
                           buf.append((String)obj);
                           buf.append(", ");
                   }
                 buf.append("\nLinkList= ");
                   int n = linkedListOfPreConstructedGames.size();
                  iterator = linkedListOfPreConstructedGames.iterator();
                   while(iterator.hasNext()){
                       try{
                           Object obj = iterator.next();
                           if(obj instanceof Game){
                            buf.append(((Game)obj).serNbr); 
                            buf.append(", ");}
                       }catch(Exception e){D.d("gp.listConstructedGames.notifyGameManager()  "+e);}
                   }
               buf.append("\n\n");
       return buf.toString();
    }
     
     
   //-------------------------
  public void setUpForTimedPlay(){
    // Applies only to timed rounds other than type H: the clock stops, the click-to-start card is
    // built, the question pane hides and the timer button shows the full playTime.
    if (theGame.thisIsTimedPlay && !(theGame.round.type == 'H')) {        
        oneSecondTimer.stop();
        setSimpleInstrucitonPanel();
        epTheQuestion.setVisible(false);
        butTimer.setText("" + playTime);
    }
  }
    //----------
    public void setSimpleInstrucitonPanel(){
        if (theGame.thisIsTimedPlay && !(theGame.gameType == 'H')) {
            StringBuffer buf = new StringBuffer();
            // The HTML uses the current player's name and colours, indexed by pp.pnbr, with the
            // game's one-line instruction and, when playTime is positive, the seconds allowed.
            labInstructions.setBackground(pp.pBGColor[pp.pnbr]);
            labInstructions.setForeground(pp.pFGColor[pp.pnbr]);
            buf.append("<HTML>");
            buf.append("<P ALIGN=\"CENTER\">");
            buf.append("<FONT SIZE= \"8\" COLOR=\"\\#003399\">");
            buf.append(this.pp.pName[this.pp.pnbr]);
            buf.append("<BR><FONT SIZE= \"5\" COLOR=\"\\#000000\">");  
            if(theGame != null){
                buf.append(theGame.getOneLineInstruction());
                if(playTime > 0){
                    buf.append("You have ");
                    buf.append(playTime);
                    buf.append(" Seconds to complete this Play.");
            }
            }
            buf.append("<BR>Help Is Available from the Help Tab.");
            buf.append("<BR><FONT SIZE= \"3\" COLOR=\"\\#000000\">");
            buf.append("[This is Game Type ");
            buf.append(theGame.round.type);
            buf.append("]<BR>");
            buf.append("<BR><FONT SIZE= \"5\" COLOR=\"\\#000000\">");
            buf.append("<BR>---------Click Anywhere to Start--------");
            buf.append("<BR><BR></HTML>");
            labInstructions.setText(buf.toString());
            cp.showStatus("Click anywhere to start Play.");
        }

        // Whatever the round, the instructions card is shown and the click hold is set;
        // playerChangeDelayTimer releases it 3000 ms later.
        playerDelayHold = true;
        cardLayoutGames.show(this.panGameCardHolder, III);
        labInstructions.repaint();
        playerChangeDelayTimer.start();
    }
    //====================

  public void setTest(boolean b, char testType){
      this.runTest = b;
      this.testType = testType;
  }


 //___________Creates the Game class for the Round's game type by reflection.
     private Game createGame(Round round) throws GameConstructionException {


         // The game class is found by name from the Round type letter, for example type 'C' loads
         // com.cyletix.games.GameC; it must have a public constructor taking GamePanel,
         // PlayerParameters and Round.
         String fullPath = "com.cyletix.games.Game" + round.type;
         try {
             // Class.forName and getConstructor throw when the class or the three-argument
             // constructor is missing; any such failure is logged and printed and null is
             // returned, which loadARound reports as a round that did not install.
             Class gameClass = Class.forName(fullPath);
            Constructor gameConstructor = gameClass.getConstructor(new Class[]{GamePanel.class,
                        PlayerParameters.class, Round.class});

            return (Game) gameConstructor.newInstance(new Object[]{this,pp,round});

        }catch (Exception e) {

             System.out.println(e + "\n" + "\n********Error occurred loading: " + fullPath);
             errorLog.postError("GamePanel,createGame,"+e.getStackTrace().toString().replace('\n','~'));
             e.printStackTrace();
        
         }
         return null;
     }

     //------------------------------
 public void endSet(){
        // A set with a serial ends on the score card: history is cleared and headed with an end
        // message, test output is written when runTest is on, and the play is logged unless
        // already logged. A test set without a serial returns to cp.smp; with no set only a
        // message is shown.
        if(theSetInPlay != null && theSetInPlay.setSerNbr != null){
            displayNoMoreRounds();
            this.cp.sc.clearHistory();
            cp.sc.addToHistory("The Set "+this.theSetInPlay.setSerNbr+" is over.  The scores are listed below.",true);
            if(runTest)this.testMethods.writeBufToConsole(true);
            if(!(this.theSetInPlay.setPlayHasBeenLogged)){
                theSetInPlay.logSetPlayToServer();
            }
            this.cp.goToPanel(cp.sc);
        }else if(theSetInPlay != null && theSetInPlay.thisIsATestSet){
            cp.goToPanel( cp.smp);
            
        }else{
            cp.cyletixDialog.setTextAndShow("There is no Set in play.");
        }

    }
//=======================
    /**
     * Sends a rating given on this panel (EvaluationDialog) for the set in play: its serial
     * number, then the rating as given (the dialog's "difficulty,liking" and comment), posted
     * like the score card's set evaluation.
     */
    public void sendRatingToServer(String rating){
        StringBuffer buf = new StringBuffer(100);
        // With no set in play "-" takes the serial's place as the first field.
        buf.append(theSetInPlay != null ? theSetInPlay.setSerNbr : "-");
        buf.append(",");
        buf.append(rating);
        EC.postToCGI("PostSetEval", buf.toString());
    }
    public void showButCheck( boolean add){
        adjustHeaderPanWest(this.butCheck, add);
    }
    
    public void setTheQuestionAndAnswer(String s){
        // Backquotes become commas and the round serial with "==" goes in front: serial 40 with
        // "a`b" shows "40==a,b".
        epTheQuestion.setText(""+theRoundInPlay.sn+"=="+s.replace('`', ',') );
      pp.displayScore();
    }
//-------------------------
    public void appendToQuestion(String s){
     StringBuffer buf = new StringBuffer(300);
     // Built from the stored question, not the pane text, so each call replaces the previous
     // append instead of stacking onto it.
     buf.append(theQuestion);
     buf.append(s);
     epTheQuestion.setText(buf.toString());
    }
    
    public void appendToQuestion( StringBuffer bufToAppend){
        appendToQuestion(bufToAppend.toString());
    }

    public void setTheQuestion(String theQuestion ){
        // Stored for appendToQuestion to build on.
        this.theQuestion = theQuestion;
        // With showSetAndRndSN on (it starts off) the text is prefixed by set serial, subset
        // serial when there is one, and round serial: set 12, no subset, round 40 gives "12.40-"
        // and then the question.
        if( showSetAndRndSN){
        StringBuffer buf = new StringBuffer();
        buf.append(theSetInPlay.setSerNbr);
        buf.append(".");
        if(theSetInPlay.subSet != null){
            buf.append(theSetInPlay.subSet.setSerNbr);
            buf.append(".");
        }
        buf.append(theRoundInPlay.sn);
        buf.append("-");
        buf.append(theQuestion);
        
        epTheQuestion.setText(buf.toString());
        }else{        
      epTheQuestion.setText(theQuestion);
        }
    }

//===================
    /** A set in play has its log sent once, then the game panel is reset for the next set. */
    public void logAndResetSetInPlay() {
        if (theSetInPlay != null) {
            completeUnfinishedRound();  // onto the card of the set it was played in, before it is logged
            if (!theSetInPlay.logHasBeenSentToServer) theSetInPlay.logSetPlayToServer();
            resetAll();
        }
    }

    public void completeUnfinishedRound() {
        // A missing game, or one whose round is already over, is left alone.
        if ((theGame != null) && !(theGame.roundOver) ) {
            theGame.completeTheRound();
        }
    }

    public void resetAll() {
        // Clears header state for a new round; a null anywhere in the sequence, such as pp before
        // registration, is caught and logged and the remaining steps are skipped.
        try{
        adjustHeaderPanWest(butShowMore, REMOVE);
        this.butCheck.setFlashing(false);
        this.butShowMore.setText("Show More");
        plu.resetAll();
        pp.resetRoundScore();
        butGetAns.setVisible(false);
        answerDialog.setVisible(false);
        epTheQuestion.setVisible(true);
        oneSecondTimer.stop();
        butTimer.setText(""+playTime);
        adjustHeaderPanWest(labPlayerSelection, REMOVE);
        adjustHeaderPanWest(butGetAns, REMOVE);
        }catch(NullPointerException e){
            errorLog.postError("GamePanel,resetAll(),NPE");
        }
    }
//----                 
    public void resetlabRunningScoreTextSize(){
        labPoints.setFont( new Font("Dialog", Font.BOLD, 18));
    }
//================

      public void showButNextPlayer(boolean add){
        // Lets the person  go onto the next player
         adjustHeaderPanWest(this.butNextPlayer, add);
    }
      //--------
        public void replayLastRound() {
            // The game is reset and restarted in place on its existing card; untimed games then
            // need nothing more here.
            theGame.reset();
            theGame.startGame();
            // Game types H and J start play at once, as in their first play
            if(theGame.thisIsTimedPlay && (theGame.gameType == 'H' || theGame.gameType == 'J')){
                  this.cardLayoutGames.show(this.panGameCardHolder, theGame.serNbr);
                  theGame.startPlay();
            } else if(theGame.thisIsTimedPlay){
                  setUpForTimedPlay();
                  this.cardLayoutGames.show(this.panGameCardHolder, this.III);
                 
            }
        }
  //----------------------      
  public void playSelectedRound(int rndnbr){
        // The set is pointed at the chosen round before loadNextRound completes the unfinished
        // game and moves on.
        theSetInPlay.setNextRndTo(rndnbr);
        loadNextRound();
  }
//-----------------------
  public void displayNoMoreRounds() { 
      this.epTheQuestion.setText("You have run out of selected Rounds.");
  }

//-----------------------------
  public void forceTimeOut(){
      // Passes true, the same argument incPlayTime passes when the countdown runs out.
      theGame.stopThePlay(true);
  }
    //--------------
    private void incPlayTime() {
        // Runs on each countdown tick while a timed round is not over. With playTime 10 the button
        // reads 9, 8 and so on, turns yellow at 6 and red at 2, and on the eleventh tick, reaching
        // -1, the clock stops, the button hides and play is stopped with true.
        if (theGame.thisIsTimedPlay && !(theGame.roundOver)) {
            timeRemaining--;
            butTimer.setText("" + timeRemaining);
            butTimer.repaint();
            if (timeRemaining < 0) {
                oneSecondTimer.stop();
                butTimer.setVisible(false);
                if (theGame != null) {
                    theGame.stopThePlay(true);
                }
            } else if (timeRemaining < 3) {
                butTimer.setBackground(Color.red);
            } else if (timeRemaining < 7) {
                butTimer.setBackground(Color.yellow);
            }
        }
    }
// ================================
    public void setUpForNetPlay() {
        epTheQuestion.setVisible(false);
    }

    public void displayEndOfPlay(boolean timeIsUp, boolean gotItWrong, boolean lastPlayOfTheGame) {
        // Timed rounds: the clock stops; "TIME" flashes on a time-out and "WRONG" on a wrong play
        // that is neither a time-out nor the last play. The last play ends the game; otherwise a
        // FlashWorker starts and the click-to-start card and countdown are reset for the next
        // play.
        if (theGame.thisIsTimedPlay) {
            oneSecondTimer.stop();
            if (timeIsUp) {
                flash(" T  I  M  E ");
            }
            if (!timeIsUp && gotItWrong && !lastPlayOfTheGame) {
                flash(" W R O N G ");
            }
            if (lastPlayOfTheGame) {
                displayGameOver();
            } else {
                FlashWorker flashWorker = new FlashWorker(this);
                flashWorker.start();
                setSimpleInstrucitonPanel();
                resetCountDownTimer();
            }
        } else if (!cp.autoTestMode) {
            // Untimed rounds outside auto-test mode: with several players a FlashWorker runs
            // unless this was the last play; a single player sees the number of turns left.
            if (!pp.singlePlayer) {
                if (!lastPlayOfTheGame) {
                    FlashWorker flashWorker = new FlashWorker(this);
                    flashWorker.start();
                }
            } else {
                flash(theGame.playCnt + " T u r n s  l e f t");
            }
        }// End if TimedPlay
        // In every case Next Player stops flashing and is hidden.
        this.butNextPlayer.setFlashing(false);
        this.butNextPlayer.setVisible(false);
        cp.showStatus("Play Ended.");
    }

public void flashRoundOver(){

        // Round-over banner with the current player's name; flashGameOverTimer returns the header
        // to the question 2000 ms later.
        labFlash.setBackground( Color.gray);
        labFlash.setForeground( Color.red);
        labFlash.setText( this.pp.pName[this.pp.pnbr] + "R O U N D  O V E R");
        cardLayoutFlash.show(panHeaderRightTopCardlayout, "F");
        flashGameOverTimer.start();

}
public void flashGameOver(){
        // Same 2000 ms banner as flashRoundOver, but in the current player's colours.
        labFlash.setBackground( this.pp.pBGColor[this.pp.pnbr]);
        labFlash.setForeground( this.pp.pFGColor[this.pp.pnbr]);
        labFlash.setText(this.pp.pName[this.pp.pnbr] + "!! Your Turn.");
        cardLayoutFlash.show(panHeaderRightTopCardlayout, "F");
        flashGameOverTimer.start();
}
    //-----
    public void flashNextPlayer() {
        // Banner in the current player's colours; flashTimer switches back to the question after
        // 1500 ms.
        labFlash.setBackground( this.pp.pBGColor[this.pp.pnbr]);
        labFlash.setForeground( this.pp.pFGColor[this.pp.pnbr]);
        labFlash.setText(this.pp.pName[this.pp.pnbr] + "!! Your Turn.");
        cardLayoutFlash.show(panHeaderRightTopCardlayout, "F");
        flashTimer.start();
    }
//---------------
    public void flash(String s) {
        // General banner in fixed colours, shown for one flashTimer period of 1500 ms.
        labFlash.setBackground(Color.magenta);
        labFlash.setForeground(Color.yellow);
        labFlash.setText(s);
        cardLayoutFlash.show(panHeaderRightTopCardlayout, "F");
        flashTimer.start();
    }
private void flashSecondThing(){
    // Runs when flashTwoTimerA fires after 300 ms: A is stopped so the first text shows once, the
    // second text replaces it, and flashTwoTimerB returns to the question 300 ms later.
    flashTwoTimerA.stop();
        labFlash.setText(secondTimerItem);
        flashTwoTimerB.start();
}
//---------
    public void flashTwoThings(String s1, String s2){
        labFlash.setBackground(Color.magenta);
        labFlash.setForeground(Color.yellow);
        labFlash.setText(s1);
        this.secondTimerItem = s2;
        cardLayoutFlash.show(panHeaderRightTopCardlayout, "F");
        twoTimerStarted = true;
        flashTwoTimerA.start();
    }

    //-------
    public void resetCountDownTimer() {
        // Only timed rounds are touched: the clock stops and timeRemaining returns to playTime,
        // shown on a grey countdown button. The countdown button calls this too.
        if (theGame.thisIsTimedPlay) {
            epTheQuestion.setVisible(false);
            oneSecondTimer.stop();
            butTimer.setText("" + playTime);
            butTimer.setBackground(Color.lightGray);
            butTimer.setVisible(true);
            timeRemaining = playTime;
        }
    }

    public void setPlayTimeOverRide(String playTimeOverRideFactorFmSetCmdLnFromSetCmdLineOrAT){
        // Text that is not a number is reported and leaves the earlier factor in place.
        try{
            Float f = new Float(playTimeOverRideFactorFmSetCmdLnFromSetCmdLineOrAT);
            playTimeOverRideFactorFmSetCmdLn = f.floatValue();
        }catch(NumberFormatException e){
            D.d("GP setPlayTimeOverRide.NFE  "+playTimeOverRideFactorFmSetCmdLnFromSetCmdLineOrAT);
        };
    }

    public void postPoints(String pts) {
        labPoints.setText("" + pts + " Points");
    }

    public void takePostedPointsForCorrectAnswerAndAddToPlayersSubTotal() {
    }
    //-----

    public void postPoints(int pts) {
        // The int overload also keeps the value in pointsJustPosted, which the String overload
        // does not.
        pointsJustPosted = pts;
        labPoints.setText("" + pts + " Points");
    }
     //-----
    public void clearPoints() {
        labPoints.setText("? Points");
    }

//------------
    public void postText(String s) {
        labPlayerSelection.setText(s);
    }
    
    public void setAlphaBarVisible(boolean b){
        // Only GameH has the alpha bar; other games are left as they are.
        if(theGame instanceof GameH){
           ((GameH)theGame).alphaBarPanel.setVisible(b);
        }
    }
    public void showAlphaBarPanel(String pnbr){
        // Records which player is selecting; a number that does not parse is logged and the bar is
        // shown anyway.
        try{
            plu.playerSelectingAnswer = Integer.parseInt(pnbr);
        }catch(NumberFormatException e){
         errorLog.postError("GamePanel,showAlphaBarPanel(),NPE,pnbr");
        }
        this.setAlphaBarVisible(true);

    }

    private void setRndRatio(){
         String rndNbr = "?";
        if(theSetInPlay != null){
            StringBuffer buf = new StringBuffer("Go To Round ");
            buf.append(rndNbr);
            buf.append(" of ");
            buf.append(theSetInPlay.maxRnds);
            butNextRound.setToolTipText(buf.toString());
        }else{
            butNextRound.setToolTipText("Go to the Next Game");
        }
    }
    public void confirmNext(){
        // With the player-choose panel visible, Next plays its selection; otherwise a game still
        // running is ended first and the next round is loaded.
        if(pcnrp != null && pcnrp.isVisible()){
            pcnrp.playSelectedRound();
        }else{
        if(theGame != null && !(theGame.roundOver) ){ theGame.endGame();}    
         this.loadNextRound();
        }
    }

    //----
private void openInfoDialog(){
    StringBuffer buf = new StringBuffer(1000);
    // Help depends on the game in play: name and challenge by type letter, Help and Feedback lines
    // only when those tabs exist, and a timed-play note for timed rounds. The score is displayed
    // first.
    if(theGame != null){
        pp.displayScore();
        char gameType = theGame.round.type;
        buf.append("<html><body>");
        buf.append("<p>This is the \"Game\" panel.</p>");
        buf.append("<p><b>To Navigate Between Panels:</b>Click on the desired \"tab\" above.</p>");
        buf.append("<p>Of the over 20 Game Types, this is Game <font color=\"#0000FF\"><b>");
        buf.append(EC.gameName[gameType-'A']);
        buf.append("</b></font></p>");
       buf.append("<p><b>The Challenge For Game </b>");
       buf.append(EC.gameInst[gameType-'A']);
       if(cp.hasHelpTab){
        buf.append("</p><p><b>For Detailed Instructions:</b>Click on the Help tab above.</p>");
       }

if(cp.hasFeedbackTab){
        buf.append("<p><b>If you want to Critique us:</b> Click on the Feed Back tab above.</p>");
}

        buf.append("<p><b>To See The Score:</b> Click on the Score Card tab above.</p>");
        buf.append( "<p><b>To change the text size of the question:</b> Use the <li>\"<font color=\"00ff00\">GREEN</font> slider</b>");

        buf.append("To change the text size of the boxes, use the <li>\"<font color=\"#0000ff\">BLUE</font> slider.</p>");

// One or more of the buttons below may be disabled if the Game Rules require it.
        if(butTest.isVisible() && butReplay.isVisible()){
            buf.append("<p><b>Navigation Between Games</b>: The two buttons below the  \"<b>?</b>\"  button do the following:</p>");
            buf.append("<li>\"<font color=\"#FF00FF\"><b>Replay</b></font>\" lets you replay this Round.</li>");
            buf.append("<li>\"<b><font color=\"#FF00FF\">Next</font></b>\" lets you go onto the next Round.</li>");
            buf.append("</ul>");
            buf.append("<BR>NOTE: One or both of the buttons may be disabled if required by Game Play.");
            
        }else{
            buf.append("The \"Next\" button below the \"?\" button lets you go to the next Round at any time.");
        }
        buf.append( "<p><b>Points: </b>The Potential Points for each Game or Play are posted below the Game Navigation buttons.</p>");
        buf.append("<p><b>What to do next: </b>If in doubt as to how to proceed, look for a \"Blinking\" button.</p>");
  
        
        if(theGame.thisIsTimedPlay){
            buf.append( "<p><b>Timed Play</b>: This Round is timed.  To start the play, click anywhere in the Game area below.");
            buf.append( "</p>");
        }
    }else{
        buf.append("<p>There is no Game in play at this time.</p>");
    }
    
             buf.append("</body></html>");
    questionMarkDialog.setTextAndShow(buf.toString());
}

//---------
    private void showShowMoreButton() {
        butShowMore.setVisible(true);
    }
    //---------------

    public void clearPreloadedGames() {
        // A fresh map and list replace the cache and every Game child leaves the card panel, so
        // later rounds are constructed anew; other cards such as the instructions label stay.
        hashMapOfPreConstructedGames = new HashMap();
        linkedListOfPreConstructedGames = new LinkedList(); 
        Component[] comp = panGameCardHolder.getComponents();
        int compCnt = comp.length;
        for(int i=0;i<compCnt;i++){
            if(comp[i] instanceof Game){
                panGameCardHolder.remove(comp[i]);
                comp[i] = null;
            }
        }
    }

//================
public void memCk( String s){
  cp.bufStatCk.append(s);  //debugging
  cp.bufStatCk.append( " ");
  // Figures are in thousands of bytes, taken before and after a requested collection; rel is the
  // gain in free memory, so 5000K before and 8000K after gives rel= 3000.
  long totalMem = rt.totalMemory()/1000;
  long freeMemBefore = rt.freeMemory()/1000;
  cp.bufStatCk.append("GC max=  "+(rt.maxMemory() / 1000)+"K total= "+totalMem+"K free= "+ freeMemBefore);
  rt.gc();

  long freeMemAfter = rt.freeMemory()/1000;
  cp.bufStatCk.append("K After Free= "+  freeMemAfter+"K rel= " + (freeMemAfter - freeMemBefore));
  cp.bufStatCk.append("\n");  
}
//------------------
 public void logGmCrdsToBuf( String s){
  cp.bufStatCk.append(s);  //debugging
   // One line: label, number of cards, then each Game's serial with * when visible; other children
   // leave an empty entry between commas.
   Component[] cmp = panGameCardHolder.getComponents();
   cp.bufStatCk.append(cmp.length);
   cp.bufStatCk.append(",  ");
    for( int i = 0; i < cmp.length; i++){
        if(cmp[i] instanceof Game){
           if(cmp[i].isVisible()){ cp.bufStatCk.append( "*"); }
           cp.bufStatCk.append( ((Game)cmp[i]).serNbr);
        }
        cp.bufStatCk.append( ",  ");
    }
  cp.bufStatCk.append("\n");
 }
//----------------  Used For Testing
private void test(){
    repaint();
}
    //------------------
  public void lowerUpperLimitOfPreConstructedGames(){
      // Each call lowers the cache cap by one, never below 1: from 5 it goes 4, 3, 2, 1, and a
      // call at 1 gives 0, which is set back to 1.
      upperLimitOfPreConstructedGames--;
      if(upperLimitOfPreConstructedGames == 0){
         upperLimitOfPreConstructedGames = 1;
      }
  }
//----------------
private void releasePlayerDelayHold() {
    this.playerDelayHold = false;
}
//-------------------------
    private void getAns() {
        // The general dialog is hidden before the answer dialog opens; with no game nothing is
        // shown.
        cp.cyletixDialog.setVisible(false);
        
        if (theGame != null) {
            answerDialog.postAnswersAndShow(theGame.getHTMLAnswers());
        }
    }

    //=========================
    //Method for Testing ONLY
    public void setRandomScores(String highRange){
        try{
            Integer.parseInt(highRange);
        }catch(NumberFormatException e){}

    }
    
// ===========================
    private void adjustTextSizeInBoxes(int n) {
        theGame.adjustTextSizeInBoxes(n);
    }
//===========================
    private void adjustQFontSize(int n) {
        // The question slider's value sets the question font (plain style), the line-up text and
        // QBoxfontSize alike.
        epTheQuestion.setFont(new Font("Dialog",Font.PLAIN,n));
        plu.adjustTextSizeInBoxes(n);
        QBoxfontSize=n;
    }
//-------------------

    /** Handles the text size sliders.*/
class SymChange implements ChangeListener {
        public void stateChanged(ChangeEvent e) {
            // Sliders are told apart by identity; any slider other than the two header sliders
            // changes box width in the game. Both box paths go to theGame, so a game must be in
            // place.
            JSlider slider = (JSlider) e.getSource();
                int n = slider.getValue();
                 if(slider == sliderAdjustTextInBoxes){
                adjustTextSizeInBoxes(n);
                }else if(slider == sliderAdjustTextOfQuestion){
                 adjustQFontSize(n);
                }else{
                    theGame.adjustWidthOfBoxes(n);
        } 
    }
}

    //=========================
    /** This method causes the component to resize so it will show if it does not appear.
*/
    public void resizeToMakeitShow(){
        int w = this.getWidth();
        int h = this.getHeight();

        // Each call widens the panel by one more pixel.
        this.setSize(w+1,h);
        repaint();
    }
    
//===================
     class SymMouse extends MouseAdapter {

        public void mouseClicked(MouseEvent event) {

            Object object = event.getSource();
            int x = event.getX();
            // A click on the instructions card starts play unless the delay hold is still on. On
            // the font label, x below 8 sets 12-point boxes and x above 12 sets 24, with nothing
            // in between. A click on the Round label past x=100 toggles teacher mode.
            if( object == labInstructions && theGame != null){
             if(!playerDelayHold){
                 theGame.startPlay();
          }
            }else if( object == labAdjustFontSize){
                if(x < 8){
                    adjustTextSizeInBoxes( 12);
                }else if(x > 12){
                    adjustTextSizeInBoxes( 24);
                }
            }else if(object == labRound && x > 100){
                setTeacherModeDisplay( !cp.teacherMode);
            }
        }
     }
     //------------------ 
class SymAction implements ActionListener {
    public void actionPerformed (ActionEvent event){
        // Sources are matched by identity, timers and buttons alike, and the first matching branch
        // handles the event.
        Object object = event.getSource();
        if (object == butNextPlayer) {
           // With a game in play, Next Player first plays the player-choose selection if that
           // panel is visible, then stops the current play with false, unlike the countdown path.
           if( theGame != null){
            if(pcnrp != null && pcnrp.isVisible()){
                pcnrp.playSelectedRound();
            }
           
               theGame.stopThePlay(false);
            }
        } else if (object == butCheck) {
            theGame.check(false);

        } else if (object == butTimer) {
            resetCountDownTimer();
        } else if (object == butShowMore) {
            theGame.showMore();

        } else if (object == oneSecondTimer) {
            incPlayTime();
        } else if (object == cursorTimer) {
            flashCursorBack();
        } else if (object == butGetAns) {
            getAns();
        } else if (object == butTest) {
           test();
        } else if (object == playerChangeDelayTimer) {
            releasePlayerDelayHold();
        } else if (object == butReplay) {
            replayLastRound();
        } else if (object == flashTwoTimerA) {
            flashSecondThing();
        } else if (object == butNextRound) {
            confirmNext();
        } else if (object == butQuestionMark) {
            openInfoDialog();
            showShowMoreButton();
        } else if (object == flashTwoTimerB) {
            // Each of the three flash timer branches returns the header to "Q" and stops its own
            // timer, which makes every flash one-shot.
            cardLayoutFlash.show(panHeaderRightTopCardlayout, "Q");
            flashTwoTimerB.stop();
        } else if (object == flashGameOverTimer) {
            cardLayoutFlash.show(panHeaderRightTopCardlayout, "Q");
            flashGameOverTimer.stop();
        } else if (object == flashTimer) {
            cardLayoutFlash.show(panHeaderRightTopCardlayout, "Q");
            flashTimer.stop();
        } else if (object instanceof JButton) {
            // Any other button whose action command is '*' followed by text passes the rest as a
            // player number: "*2" shows the alpha bar for player 2.
            String s = ((JButton) object).getActionCommand();
            if (s.length() > 1 && s.charAt(0) == '*') {
                showAlphaBarPanel(s.substring(1));
            }
        }
    }
}
//============================
    public String copyRight(){
     return "Copyright 2016 by "
               + "Alex Sample"
               + " of Sampleton, Region, USA. \n"
               + "All rights reserved World Wide."+" alex.sample@mail.example";
     }
        
//================================
}

/*
 * Builds the game's window as a JTabbedPane whose panels are chosen by a comma-separated string of
 * tab letters, for example the default "R,C,G,?,I,H,F". A constructor, or init when hosted by
 * author tools, creates the tab pane in jbInit. configTabPanels then adds the registration panel
 * at once and hands every letter to a TabCreationWorker together with the tabPan array.
 * panelCompletionCheck counts each call against panelCnt, and at 100% addTabs names and adds all
 * built panels in letter order and may auto-start rounds from the rndsToPlay parameter. The other
 * add methods create single tabs on demand and select them, and SymChange initializes an
 * Initialize panel the first time it is selected.
 */
package com.cyletix.games;

import com.cyletix.authortools.AuthorToolsBase;
import com.cyletix.authortools.ReviewPanel;
import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGError;
import com.cyletix.common.CyletixDialog;
import com.cyletix.common.CyletixDialogWebPage;
import com.cyletix.common.GameParameters;
import com.cyletix.common.HasParameters;
import com.cyletix.common.Initialize;

import java.applet.AppletContext;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.StringTokenizer;

import javax.swing.JApplet;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
*
*  Controls Panel is the Master Panel
*  This is the panel that controls every other panel
*
*/
public class ControlPanel extends JPanel implements ControlPanelInterface{

public String copyRight(){ return "Copyright 2017 by Jane Sample of Sampletown, All rights reserved World Wide. jane@author.example";}

  /**
   * Sampled by logMemStats for the max, total and free heap figures it records.
   */
  Runtime rt = Runtime.getRuntime();
  /**
   * Collects the lines written by logMemStats; only clearBufStatCk empties it and statCk reads it.
   */
  StringBuffer bufStatCk = new StringBuffer();
  char howRndsAreSorted = '~';
  char howRndsAreSelected = '~';


  /**
   * Set only by the JApplet constructor, after the delegated constructor has built the tabs.
   */
  AppletContext ac;
  /**
   * Set only by the GamesApplication constructor, after the delegated constructor has finished.
   */
  GamesApplication ga;

  PlayerChooseNextRoundPanel pcnrp;
  public HasParameters hasParameters;
  Rectangle tabPanelBounds;
  MasterControlPanel mcp;
  int testNbr;
  public CyletixDialog cyletixDialog;
  public CyletixDialogWebPage webPageDialog = new CyletixDialogWebPage();
  ErrorLog errorLog = EDGError.errorLog;

  /**
   * tabsHaveBeenAdded makes addTabs run its loop once; addSingleTab clears it so new letters can
   * be added later.
   */
  boolean tabsHaveBeenAdded, testMode,allTabsCreated,testPanelInstalled,okToDisplayTabs;
  boolean tabConstructionComplete,teacherMode;
  boolean macPlatform,startSetOnStartup,partOfAT;
  boolean useShortNames, isMac;
  boolean  hasExampleTab,hasHelpTab,hasFeedbackTab;
  boolean testFlag;//for some debugging or test code.
  boolean addingSingleTab;
  /**
   * When true, addTabs stops one entry short of the end of tabPan, so the appended 'I' panel is
   * built but never gets a tab.
   */
  boolean hideTabI;//the 'I' was appended by configTabPanels, not asked for
  boolean  autoTestMode;
  public String sendToAddress, listToSendResultsTo;

  String dbName = "AA",specialParm;
  String whatToDoNext;
  String sendResultsTo;
  /**
   * Index i of tabLtrs, tabPan and tabPanName always describes the same panel; addSingleTab
   * replaces all three together.
   */
  char[] tabLtrs;//the tab letter codes
  /**
   * Selected, and tested with testToRunOnPanel, at the end of addTabs; runTest 'C' and
   * addSingleTab fill these in.
   */
  JPanel panToGoToWhentabConstructionComplete ;
  JPanel panToRunTestOnWhentabConstructionComplete  ;
  String testToRunOnPanel ;
  String resLibry="AA",clientURL="url", clientSystemInfo="SysInfo";
  JPanel[] tabPan;
  String[] tabPanName;
  /**
   * Used whenever a constructor or init receives a null tabConfig.
   */
  String defaultTabConfig ="R,C,G,?,I,H,F";
  String players,specialInstruction;
  String[] stringRoundsFmAT;
  /**
   * Read by startSet() and addExampleTab; while it is null, addExampleTab creates no Examples tab.
   */
  String setSerNbr;//identifies the set to play
  String[] setSelectionList;
  /**
   * Set by addTabs to the length of tabPan, which includes a hidden 'I' entry.
   */
  int runningTabPanelCount;

/**
* the Set Maker Panel is a Tool used to create a set of Exercises(Rounds) to play.
*/
  JPanel smp;//SetMakerPanel
  JPanel estp;//Review Sets panel
  JPanel ertp;//Review Rounds panel
  JPanel eptp;//Edit Parameters Tab Panel
  JPanel infoPan;//InfoPanel
  JPanel fp;//FeedBack Panel
  JPanel rp;//RefPanel
  JPanel hp;//HelpPanel
  JPanel icp;//Make Web Page Panel
  JPanel testPanel;
  JPanel dp;//DiagnosticPanel
  JPanel up;


/**
*  Round Examination Panel - This displays all the components for a particular
*  Round and the Questions, the correct answer and the wrong answers
*/
  ReviewPanel rxp;

/*
* The player Registration Panel - where players register prior to proceeding with the game
*/
  public RegPanel regPan;
  public ScoreCardPanel sc;
  public GamePanel gp;

  public PlayerChooseNextRoundPanel PlayerChooseNextRoundPanel;
  public Dimension theSizeOfThisGame;
  TestPanel gtp;
  GameTabPanel dlrp;
  DownloadSetPanel dlsp;
  InstructionPanel ip;
/**
*	AT = Author Tools
*/
  AuthorToolsBase at;

/**
 * the players in play for the last gamePlay Processed
 *
*/
PlayerParameters pp;
/**
 * the player parameters used by the Examples panel
 *
*/
PlayerParameters designatedPP;
TakesGameEvents takesGameEvents;//record game time events.


  /**
   * Created in jbInit; every add method and goTo method needs jbInit to have run first.
   */
  JTabbedPane tabPane;
  /**
   * Filled when the download rounds panel is added, either by addDownloadRndPanel or by a 'K' tab
   * in addTabs.
   */
  CanDeliverRnds canDeliverRnds=null;
  ATInterface aTInterface;

  /**
   * setBusy switches between these two cursors.
   */
  Cursor busyC = new Cursor(Cursor.WAIT_CURSOR);
  Cursor defaultC = new Cursor(Cursor.DEFAULT_CURSOR);
  /**
   * panelCnt is the number of tab letters and the denominator of the loading percentage in
   * panelCompletionCheck.
   */
  int  panelCnt, playPanNbr, dlPanNbr, timeAMax,timeBMax;
  /**
   * panCompletionCnt counts panelCompletionCheck calls; tabPanNameCnt is the slot the registration
   * tab takes, 0 on the first configTabPanels call.
   */
  int panCompletionCnt,tabPanNameCnt;
  int maxGamesInMemory=5;

   /**
    * Registered on tabPane in jbInit, so it sees every tab selection change.
    */
   SymChange aSymChange = new SymChange() ;
   ExamplePanel example;

   GameParameters atParameters;
   ReviewSetHistoryPanel rshp;

//================================================================================

   /**
    * @param hasParameters
    * @param tabConfig
    * @param useShortNames
    * @param theGameSize
    * @param macPlatform
    */
   public ControlPanel(HasParameters hasParameters,String tabConfig,boolean useShortNames,
                            Dimension theGameSize,boolean macPlatform){

      hasParameters.getParameter("rndsToPlay");
      // hasParameters must be set before anything below, because showStatus and
      // panelCompletionCheck read parameters through it.
      this.hasParameters = hasParameters;
      this.isMac=macPlatform;
      this.theSizeOfThisGame = theGameSize;
      getPlayerInfo();

      setSize(theSizeOfThisGame);
      logMemStats("Start of CP");
      // Only the value "true", in any letter case, lets panelCompletionCheck add the tabs itself;
      // any other value, or none, leaves okToDisplayTabs false until runTest 'T' or a config
      // without 'R' sets it.
      String okToDisplayTabsS = hasParameters.getParameter("okToDisplayTabs");
      if(okToDisplayTabsS != null){
          if(okToDisplayTabsS.equalsIgnoreCase("true"))
            okToDisplayTabs=true;
      }
			// jbInit creates tabPane, which configTabPanels adds into, so it has to run first; an
			// exception is printed and construction continues.
			try {
				jbInit();
			} catch (Exception e) {
				e.printStackTrace();
			}
      // Each tab panel gets this panel's bounds less 18 pixels of height, e.g. a 950 by 750 game
      // gives panels 732 high; getBounds returns a new Rectangle, so the panel's own bounds are
      // untouched.
      Rectangle rec = getBounds() ;
      rec.height -= 18;
      tabPanelBounds = rec;

      if(tabConfig == null)
        configTabPanels(defaultTabConfig,useShortNames);
       else
        configTabPanels(tabConfig,useShortNames);


      logMemStats("End of CP");
      // With autoTestMode false, both gameEvent methods forward nothing.
      autoTestMode = false;
   }//end constructor
//=================================================================================================

   /**
    * @param tabConfig
    * @param useShortNames
    */
   private void configTabPanels(String tabConfig, boolean useShortNames){
      D.d("configTabPanels tabConfig= " + tabConfig);

      this.useShortNames=useShortNames;
      // Shows the wait cursor while panels build; a later setBusy(false) from init, a goTo method
      // or a tab change restores it.
      setBusy(true);
      hideTabI=false;
      // Any 'I' anywhere in the string counts; without one, "R,C,G" becomes "R,C,G,I", panelCnt
      // becomes 4 and the Instruction panel is built but stays hidden. This also keeps panelCnt
      // from ever being 0.
      if(tabConfig.indexOf('I') < 0){
         //hidden always must have
          tabConfig += ",I";
          hideTabI = true;
      }

      tabLtrs = EC.getCharArrayFmString(tabConfig,",");
      panelCnt = tabLtrs.length;
      // The name and panel arrays are sized to match tabLtrs, so one index reaches all three.
      tabPanName = new String[panelCnt];
      tabPan = new JPanel[panelCnt];

      //The index of tabLtrs refers to the same index in tabPan and tabPanName

      D.d("BeforeA RegPan  ");

      // The registration panel is always created, even without an 'R' letter, because
      // panelCompletionCheck, startSet and init call into regPan.
      regPan = new RegPanel(this);

      D.d("After RegPan  ");

  	   // The registration tab is added right away, ahead of every worker-built panel, so it is the
  	   // first tab; addTabs later skips the 'R' entry so it is not added twice.
  	   if(tabConfig.indexOf("R") > -1){
           if(useShortNames)
           tabPanName[tabPanNameCnt] = "Reg";
          else
           tabPanName[tabPanNameCnt] = "Register";

           tabPane.add(tabPanName[tabPanNameCnt],regPan);
           regPan.regPanVisible = true;
           tabPan[tabPanNameCnt] = regPan;

          tabPanNameCnt++;

      }
      else{
            // With no registration tab, the tabs may be shown as soon as they are built, and the
            // set starts once the players are registered.
            okToDisplayTabs=true;
            regPan.startSetOnRegistration = true;
      }
      logMemStats("Before TCW Start");
      // The worker receives the letters and the tabPan array; addTabs later reads the built panels
      // from tabPan. This method returns before they exist, so anything needing gp or sc must wait
      // until panelCompletionCheck reaches 100%.
      TabCreationWorker tabCreationWorker = new TabCreationWorker(this,tabLtrs ,tabPan);
      tabCreationWorker.start();
      logMemStats("After TCW Start");

	}

//==================================================================================

 /**
  * packs this with base items like download rnds and author tools
  */
 public void addWorkTabs(){

     // Author tools are added second, so their tab is the one left selected.
     addDownloadRndPanel();
     addAuthorTools();
 }
//============================================================================================

 public void addAuthorTools(){
      // Built only once; each later call just selects the existing tab.
      if(at == null ){
           atParameters = new GameParameters("");
           // The empty GameParameters is replaced by the host's parameters, and the keys below are
           // written into that returned object before AuthorToolsBase reads it.
           atParameters = hasParameters.getParameters();
           atParameters.putString("authorCode","XYZ1:PASSWORD_PLACEHOLDER");
           atParameters.putString("editorCode","XYZ1");
           atParameters.putString("tabs", "ICRFP");
           atParameters.putString("adminPanelTabs","LSHADEMLDR");
           atParameters.putString("onNet", "true");
           atParameters.putString("setDB","AA");
           atParameters.putString("authorCode","XYZ1:PASSWORD_PLACEHOLDER");
           atParameters.putString("assignedEditorCode","XYZ1");
           atParameters.putString("dbugLev","1");
           atParameters.putString("size","950/750");
           atParameters.putString("editorStaffCodes","zXYZ1");
           at= new AuthorToolsBase(this,atParameters);
           tabPane.add(at, "AuthorTools");
      }
     // Runs on every call, so callers that want another tab showing reselect afterwards, as
     // addTabs does.
     tabPane.setSelectedComponent(at);
 }
//============================================================================================

 public void setTestMode(boolean b){
   testMode=b;
 }
//============================================================================================

 public void addTabSelectionPanel(){
     if(mcp == null){
        mcp  = new MasterControlPanel( this);
        tabPane.add(mcp, "SelectTabs");
     }
     // Selects the last tab, e.g. index 4 when there are five, which is the selection panel right
     // after it was added.
     int theLastTab = tabPane.getComponentCount();
     tabPane.setSelectedIndex(theLastTab-1);
 }
//=============================================================================================

  public void postProgress(StringBuffer buf,int row){
    // Progress is posted only in test mode; a NullPointerException when gtp has not been created
    // is logged instead of thrown.
    if(testMode == false)return;
    try{
    gtp.postProgress(buf,row);
    }catch (NullPointerException e){
      D.d(" postProgress " +e);
    }

  }//end postProgress

//=============================================================================================

public void postProgress(String s,int row){
    // Calls gtp directly, with no testMode check, so addGameTestPanel must have run first.
    gtp.postProgress(s,row);
}
//=============================================================================================

 public void addGameTestPanel(){

     if(gtp == null){
        gtp = new TestPanel(this);
        tabPane.add(gtp, "Game Test");
        // The test panel also becomes the receiver of gameEvent, although forwarding still needs
        // testPanelInstalled and autoTestMode.
        takesGameEvents = gtp;
    }
    tabPane.setSelectedComponent(gtp);
 }
//=============================================================================================

 public void addInstructionPanel(){

     if(ip == null){
        ip = new InstructionPanel(this);
        tabPane.add(ip, "Instruction");
    }
     tabPane.setSelectedComponent(ip);

 }
//=============================================================================================

public void addDownloadRndPanel(){
     if(dlrp == null){
        dlrp = new DownloadRndPanel(this);
        // The cast needs the download rounds panel to implement CanDeliverRnds; the same field is
        // filled by a 'K' tab in addTabs.
        canDeliverRnds=(CanDeliverRnds)dlrp;
        tabPane.add(dlrp, "Download Rounds");
      }

    tabPane.setSelectedComponent(dlrp);
 }
//=============================================================================================

  public void addDownloadSetPanel(){
     if(dlsp == null){
        dlsp = new DownloadSetPanel(this);
        tabPane.add(dlsp, "Download Sets");
      }

    tabPane.setSelectedComponent(dlsp);
 }
//=============================================================================================

 public void addSetMaker(){

  if(smp == null){
        smp= new SetMakerPanel(this);
        tabPane.add(smp, "SetMaker");
    }
   tabPane.setSelectedComponent(smp);
 }
//=============================================================================================

public void addRoundExamPanel(){

   if(rxp == null){
		addAuthorTools();  // the panel works on the author tools' round list
		// Built on the author tools rather than on this panel, and initialized before it is added;
		// unlike most add methods, it does not select the tab.
		rxp = new ReviewPanel(at);
		rxp.init();
		tabPane.add(rxp, "Review Round");
    }


 }
//=============================================================================================

public void addReviewSetHistoryPanel(){

   // Created and added once; this method does not select the tab.
   if(rshp == null){
		rshp = new ReviewSetHistoryPanel(this);
		tabPane.add(rshp, "Review Set History");
	}

 }
//=============================================================================================

public void addReviewPanel(){

 // Shares rxp with addRoundExamPanel, so whichever of the two runs first decides which ReviewPanel
 // exists; later calls only select it.
 if(rxp == null){
		rxp = new ReviewPanel(this);
		tabPane.add(rxp, "Round Review");
    }
tabPane.setSelectedComponent(rxp);

 }
//=============================================================================================



public void hidePanel(JPanel pan){
    // Hides the panel component itself, not its tab header.
    pan.setVisible(false);
}



public void disEnableATab(JPanel pan){
    // Disables the panel component itself; enablePanel, by contrast, works on a tab by its index.
    pan.setEnabled(false);
}
//=============================================================================================

/**
* Is added to the Games Sequence only if Round Type = PlayerChooseNextRound
* It will be shown in the tabs only when the current situation is a Choose
*/


public void addPlayerChooseNextRoundPanel(){

  if(pcnrp != null ){

     // On a later call the tab components are scanned for the existing panel, and a hidden panel
     // is disabled while a visible one is left as it is.
     Component[] c = tabPane.getComponents();
     int n = c.length;
     boolean isOnTab=false;
     for(int i=0;i<n;i++){
        if(c[i] == pcnrp){
            isOnTab = true;
            break;
        }
     }
     if(pcnrp.isVisible()){

     }
     else{
          pcnrp.setEnabled(false);
     }

      // Logs every component on the tab pane as a debug trace.
      for(int i=0;i<n;i++){
        D.d(" XXXXX= " +c[i]);
    }
   }
  else{
     // The first call creates the panel, adds it as a tab and selects it.
     pcnrp = new PlayerChooseNextRoundPanel(this);
     tabPane.add(pcnrp, "Choose Next Round");
     tabPane.setSelectedComponent(pcnrp);

    }
}
//=============================================================================================

public void addGamePanel(){

 // Created once; a 'G' tab handled in addTabs also fills gp.
 if(gp == null){
        gp= new GamePanel(this);
        tabPane.add(gp, "Game");
    }
}
//=============================================================================================

public void addScoreCard(){

 // Created once; a 'C' tab handled in addTabs also fills sc.
 if(sc == null){
        sc= new ScoreCardPanel(this);
        tabPane.add(sc, "Score Card");
    }
}
//=============================================================================================

public void addHelpPanel(){
 if(hp == null){
        hp= new HelpPanel(this);
        tabPane.add(hp, "Help");
    }
}
//=============================================================================================

public ControlPanel(){
	// Builds no tabs; tabPane stays null until init runs jbInit, so the add and goTo methods need
	// init first.
	cyletixDialog = new CyletixDialog();
}

//=============================================================================================

public void doNothing(String s){
  D.d(" doNothing "+s);
}
//=============================================================================================

public void addSingleTab(char[] cc){
    // Tells the next panelCompletionCheck call to add these tabs at once instead of counting
    // loading progress.
    addingSingleTab = true;
    // addTabs then adds just these letters' panels, into arrays of their own.
    tabsHaveBeenAdded = hideTabI = false;
    // Fresh arrays sized to the new letters make addTabs loop over those letters only; the guard
    // is cleared so addTabs runs again, and hideTabI is cleared so the last letter is not skipped.
    // addTabs still needs tabConstructionComplete from the first load.
    tabLtrs = cc; tabPan = new JPanel[cc.length]; tabPanName = new String[cc.length];
    TabCreationWorker tabCreationWorker =
         new TabCreationWorker(this,cc ,tabPan);
    tabCreationWorker.start();
    // ip is read now, before the worker's panel reaches addTabs, and whatever it holds at this
    // point is selected once the tab is added.
    if(cc[0] == 'I')
      panToGoToWhentabConstructionComplete = ip;
}
//============================================================================================

public void logMemStats(String s){
    bufStatCk.append(s);
    // Dividing by 1000 gives thousands of bytes labelled K, e.g. 2,048,000 bytes is recorded as
    // 2048K; the label s is appended directly before "Max=".
    long totalMem = rt.totalMemory()/1000 ;
	 long freeMem  = rt.freeMemory() /1000;
     bufStatCk.append("Max=  " +(rt.maxMemory()/1000)
             + "K Total= " +totalMem + "K Free= " + freeMem + "K\n");
}
//============================================================================================

  public void panelCompletionCheck(String panelName){
      // Single-tab path: no progress is counted, the new tabs are added and the requested panel is
      // selected, then the method ends.
      if(addingSingleTab){
          addingSingleTab = false;
          addTabs();
          if(panToGoToWhentabConstructionComplete != null){
            tabPane.setSelectedComponent(panToGoToWhentabConstructionComplete);
          }
       return;
      }
         panCompletionCnt++;
        // Integer percentage of panels finished, e.g. with 7 letters, 3 calls give 300/7 = 42 and
        // the seventh call gives 100; it reaches 100 only when the number of calls equals
        // panelCnt.
        int percent = (panCompletionCnt*100)/panelCnt;
        StringBuffer buf = new StringBuffer();
            buf.append(panelName);
            buf.append(" - ");
            buf.append(percent+"");
            buf.append("%");
        showStatus(buf.toString());
        // The registration panel receives every step, not only the final one.
        regPan.notifyPercentComplete(percent);
        if(percent > 99){

            // From here on addTabs is allowed to run.
            tabConstructionComplete = true;
            if(okToDisplayTabs){
               addTabs();//set up the tabs all at once
                }
             showStatus( "Game Loading Complete");

        // Players whose fields are already filled are registered automatically when the set is
        // meant to start on registration.
        if( regPan.playerRegFldsFilled && regPan.startSetOnRegistration)
            regPan.registerPlayers();

//autotesting here
           String rndsToPlay,timedPlayS;
           // An optional comma-separated list of round names; when present, the set is built from
           // it and started without a player choosing.
           rndsToPlay = hasParameters.getParameter("rndsToPlay");
           if(rndsToPlay != null){
             StringTokenizer st = new StringTokenizer(rndsToPlay,",");
             int n = st.countTokens();
             CSVLine[] csvArray = new CSVLine[n];

             timedPlayS =  hasParameters.getParameter( "TimedPlay");
             // Each round becomes a play line as Set.processNextLine reads it
             // (Type;SN;#Rnds;Grade;Points;TimeCode): with TimedPlay 3, "R1" becomes
             // "Rnd;R1;1;;100;3", a time code of EC.timeARange/timeCRange. Without it, "Rnd;R1".
             if(timedPlayS != null){
                 // Each token is consumed once, so both loops run exactly countTokens times and
                 // fill every slot of csvArray.
                 for(int i=0;i<n;i++){
                    StringBuffer bufX = new StringBuffer(24);
                    bufX.append("Rnd;");
                    bufX.append(st.nextToken());
                    bufX.append(";1;;100;");
                    bufX.append(timedPlayS);
                    csvArray[i] = new CSVLine(bufX.toString() ,";" );
                }
             }else{
                 for(int i=0;i<n;i++){
                    csvArray[i] = new CSVLine("Rnd;" + st.nextToken() ,";" );
                }
             }
             // gp comes from the 'G' tab that addTabs filled.
             gp.loadSetFromListOfRnds( csvArray);
             gp.startSet();
          }

      }//done with testing

      // addTabs returns at once when the tabs are already in, so on repeated calls this block
      // mainly sets up the score card once players exist.
      if(tabConstructionComplete && okToDisplayTabs){
               addTabs();
               if(pp != null && sc != null)
                sc.setupPlayers(pp);
      }
  }
//===================================================================================================
  public String  getSendResultsTo(){
       return sendResultsTo;
  }
//=======================================================================

   public void startSet(){
       // Uses the stored setSerNbr.
       startSet(setSerNbr);

   }
//=======================================================================

   public void startSet(String  setSerNbr){
          // The explain-each-game-first checkbox on the registration panel decides whether
          // instructions are shown before each game.
          gp.setGameInstructionFlag(regPan.cbExplainEachGameFirst.isSelected());
          // Play starts only when players are registered; otherwise a dialog reports that no one
          // is registered.
          if(pp != null){
              gp.completeUnfinishedRound();  // on the card of its own set, which setupPlayers clears
              sc.setupPlayers(pp);
             gp.startSet(setSerNbr);
          }
          else
          cyletixDialog.setTextAndShow("No one is Registered!");
   }
//==============================================================================================



//===============================================================================================================
    public ControlPanel(GamesApplication ga,String tabConfig,boolean useShortNames,Dimension dim
                            , boolean macPlatform){
                 // ga is stored only after the delegated constructor has built the tabs and
                 // fetched player info.
                 this((HasParameters)ga,tabConfig,useShortNames,dim,macPlatform);
                  this.ga = ga;
                  getPlayerInfo();
   }
//===============================================================================================================
    public ControlPanel(JApplet ap ,String tabConfig, boolean useShortNames, Dimension dim, boolean macPlatform){
                 this((HasParameters)ap,tabConfig,useShortNames,dim,macPlatform);

                 // The applet context is stored only after the delegated constructor has built
                 // everything.
                 ac =  ap.getAppletContext();
                  getPlayerInfo();
    }

//===============================================================================================================

 public ControlPanel(ATInterface aTInterface){
    // Builds no UI; the host must call init to create the tab pane and tabs, and partOfAT makes
    // init prepare the registration panel for author tools.
    this.aTInterface = aTInterface;
    partOfAT = true;
    this.hasParameters = (HasParameters)aTInterface;

 getPlayerInfo();
 }

//===============================================================================================================

@Override
public void loadAndPlayRound(String[] stringRoundsFmAT){
    // The rounds are only stored here; play does not start. When both panels exist, the
    // registration time limit, if any, overrides the game's play time.
    this.stringRoundsFmAT = stringRoundsFmAT;
    if(gp!= null && regPan !=  null){
        String timeLimit = regPan.getTimeLimit();
        if(timeLimit != null)
           gp.setPlayTimeOverRide(timeLimit);
    }
}
//=============================================================================================

@Override
public void init(String tabConfig, boolean useShortNames, Dimension dim, String authorName){

      // The author-tools counterpart of the main constructor: size, tab pane, then tabs, in the
      // same order and for the same reasons.
      this.theSizeOfThisGame = dim;
      setSize(dim);
			try {
				jbInit();
			} catch (Exception e) {
				e.printStackTrace();
			}
      Rectangle rec = getBounds() ;
         rec.height -= 18;
      tabPanelBounds = rec;

      if(tabConfig == null)
        configTabPanels(defaultTabConfig,useShortNames);
      else
        configTabPanels(tabConfig,useShortNames);
      // Runs after configTabPanels, because that is where regPan is created.
      if(partOfAT) regPan.setUpForAT();
       // Restores the cursor right after the worker starts, while panels may still be building.
       setBusy(false);

}//end init
//======================================================================



	private void jbInit() throws Exception {
		setBackground(Color.lightGray);
		setLayout(new BorderLayout(0, 0));
			tabPane = new JTabbedPane();
			// Container.add(String, Component) places the tab pane in the BorderLayout center.
			add("Center", tabPane);
			tabPane.addChangeListener(aSymChange);
			// Creating the dialog here gives every constructor path that runs jbInit a dialog for
			// startSet to use.
			cyletixDialog = new CyletixDialog();
     EDGError.setUp(this);
	}

	/**
	 * gets the client URL and system info from the server
	 */
private void getPlayerInfo(){
	   // The reply is expected as "url|system info": newlines become spaces, the text is trimmed
	   // and split on '|'. E.g. "host|Win\n" gives "host" and "Win"; a missing token keeps the
	   // default "url" or "SysInfo".
	   String info = EC.getTextFromServer("GetPlayerInfo", "");
       StringTokenizer st  =  new StringTokenizer(info.replace('\n', ' ').trim(),"|");
       if(st.hasMoreTokens())
			clientURL = st.nextToken();
	   if(st.hasMoreTokens())
			clientSystemInfo= st.nextToken();
}
//===============================================================================================================

    public void gameEvent( char type, char startOrStop){
        // Events reach the test panel only in auto-test mode and after a 'T' tab has installed it.
        if(autoTestMode&& testPanelInstalled)
            takesGameEvents.gameEvent(  type,  startOrStop);
    }

    public void gameEvent( char type,  String theEventDiscription){
        if(autoTestMode&& testPanelInstalled)
            takesGameEvents.gameEvent(  type,   theEventDiscription);
    }

//===============================================================================================================

    public void runTest(String testLtrs){
        // Each character is a separate command applied in order, and unknown characters are
        // ignored; e.g. "AT" fills in test names, then lets panelCompletionCheck show the tabs.
        char[] cc = testLtrs.toCharArray();
        for (int i = 0; i < cc.length; i++) {

            switch(cc[i]){

                case 'A':if(regPan != null)regPan.setTestNames();
                         break;

                case 'T':okToDisplayTabs = true;
                         break;

                case 'C':
                          // Queues the download rounds panel, as dlrp holds it now, to be selected
                          // and to run test "A" when addTabs finishes.
                          panToGoToWhentabConstructionComplete= dlrp;
                          panToRunTestOnWhentabConstructionComplete= dlrp;
                          testToRunOnPanel = "A";
                break;

                case 'D': D.setDebug(true);
                    break;

                case 'E': D.setDebug(false);
                break;

                default :
                  break;

            }

        }
    }

//===============================================================================================================


    public void showStatus(String st){

    	// Status is silently dropped when no parameter host is set, as with the no-arg
    	// constructor.
    	if(hasParameters != null)
    	  hasParameters.showStatus(st);
    }

//===============================================================================================================

    public void setBusy(boolean tOrF){
      if(tOrF)
         setCursor(busyC);
       else
         setCursor(defaultC);
    }
//===============================================================================================================
    public void loadInstruction(Round round){

    D.d("UNDER CONSTRUCTION  ");
    }


    private JPanel createPanel(String panelName){
        EDGWorker worker = new EDGWorker(panelName,this);
        worker.start();
        return (JPanel)worker.get();
    }


//===============================================================================================================
    public void addTabs(){
    	// Records memory before and after the tabs go in, for statCk.
    	logMemStats("Start of AddTabs");
    	// Refuses to run until panelCompletionCheck has counted every panel.
    	if(tabConstructionComplete == false) {
    		D.d(" addTabs() stopped because tabConstructionComplete= "+tabConstructionComplete);
    		return;
    	}

		// A second call after a full add does nothing.
		if(tabsHaveBeenAdded)return;//is safety catch
		setBusy(true);
		ExperimentPanel experimentPanel;
        // Every letter of tabLtrs is added, except the 'I' that configTabPanels appended at the end
        // when it was missing, which stays hidden from the tabs.
        for(int i=0;i<tabPan.length-(hideTabI?1:0);i++){

			try{//each panel is tracked by its tab letter, wherever it is in the array
                // A null entry, for a panel the worker did not provide, is logged and skipped.
                if(tabPan[i] != null){
					switch(tabLtrs[i]){
                    case '%'://author tools
                          addAuthorTools();  // the program's author tools, that X and the Round Review Panel use
                          tabPane.setSelectedIndex(0); // addAuthorTools selects its tab; the program still opens on its first
                          // The worker's entry is replaced by the shared author tools, which get
                          // their tab name here.
                          tabPan[i] = at;
                          if(useShortNames)
                             tabPanName[i] = "Tools";
                          else
                             tabPanName[i] = "AuthorTools";
                         break;

                    case '?'://reference panel
                          rp = tabPan[i];
                          if(useShortNames)
                             tabPanName[i] = "Ref";
                          else
                             tabPanName[i] = "Reference";
                         break;

     			    case 'A'://for rotated viewing of Round
                          ertp = tabPan[i];
                          if(useShortNames)
                             tabPanName[i] = "RevRnds";
                          else
                             tabPanName[i] = "Review Rounds";
						break;
    			    case 'B'://for rotated viewing of Sets
                          estp = tabPan[i];
                          if(useShortNames)
						     tabPanName[i] = "RevSets";
                          else
                             tabPanName[i] = "Review Sets";
						break;

                    case 'C'://ScorePanel
						  // The cast needs the 'C' panel to be a ScoreCardPanel; sc is later used
						  // by startSet and panelCompletionCheck.
						  sc = (ScoreCardPanel) tabPan[i];
                          if(useShortNames)
                             tabPanName[i] = "ScrCd";
						else
                             tabPanName[i] = "Score Card";
                          tabPan[i].setToolTipText("The Score Card for Game Play");
						break;

                    case 'D'://DiagnosticPanel
       				  		dp = tabPan[i];
                            if(useShortNames)
                               tabPanName[i] = "Diag";
                            else
                               tabPanName[i] = "DiagnosticPanel";

                      break;

                    case 'E': //experiment panel
                            // Cast to check the type; the same panel is stored back into the
                            // array.
                            experimentPanel = (ExperimentPanel)tabPan[i];
                            tabPan[i] = experimentPanel;
       					  if(useShortNames)
                              tabPanName[i] = "Exp";
                          else
                              tabPanName[i] = "Experiment";
                      break;


                     case 'F'://Feed Back
                          fp = tabPan[i];//feedbackPanel
                          if(useShortNames)
                             tabPanName[i] = "FdBk";
                          else
                            tabPanName[i] = "Feed Back";
                                hasFeedbackTab = true;
                        break;

                    case 'G': //Game Panel
        			  		// Teacher mode display is applied as soon as the game panel is known.
        			  		gp = (GamePanel)tabPan[i];
                            tabPanName[i] = "Game";
        			            if(teacherMode== true)
        			                gp.setTeacherModeDisplay(true);
                      break;

                    case 'H'://HelpPanel
                          hp = tabPan[i];
                          if(useShortNames)
                              tabPanName[i] = "Help";
                            else
                              tabPanName[i] = "Help";
                                hasHelpTab = true;
                        break;

                    case 'I'://InstructionPanel
                          ip = (InstructionPanel)tabPan[i];
                          if(useShortNames)
                             tabPanName[i] = "Inst";
                          else
                            tabPanName[i] = "Instructions";

                        break;

                     case 'Q': //Input Parameters Panel
                        // Only a tab name is set; no field keeps this panel.
                        if(useShortNames)
                           tabPanName[i] = "InputParm";
                        else
                           tabPanName[i] = "Input Parameters";
        	    	break;

                    case 'K' :  //delivery panel
	                      dlrp = (GameTabPanel)tabPan[i];
                          if(useShortNames)
                              tabPanName[i] = "SelRnd";
                          else
                            tabPanName[i] = "Select Rounds";
                          // Lets canDeliverRnds reach the selection panel through the interface.
                          canDeliverRnds=(CanDeliverRnds)dlrp;
	                  break;

                    case 'L'://Examine Results Panel
                          if(useShortNames)
                              tabPanName[i] = "ExmRes";
                          else
                              tabPanName[i] = "Examine Results";
                    break;

                    case 'M' :  //set maker panel
                          // The worker's entry is replaced by a new set maker built here.
                          smp = new SetMakerPanel(this);
	                      tabPan[i] =smp;
                          if(useShortNames)
                              tabPanName[i] =  "MkSet";
                          else
                               tabPanName[i] =  "Create Set";
	                  break;

                    case 'P'://Review Plays Panel
                          eptp = tabPan[i];
                          if(useShortNames)
                              tabPanName[i] = "RevPlays";
                          else
                              tabPanName[i] = "Review Plays";
                    break;

                    case 'R'://register panel was added in configTabPanels
                          // continue skips both the sizing and the adding below, since
                          // configTabPanels already added this panel.
                          continue;

                    case 'S' :  //download panel
       				  		dlsp = (DownloadSetPanel)tabPan[i];
                            if(useShortNames)
                              tabPanName[i] = "SelSet";
                            else
                               tabPanName[i] = "Select Sets";
                      break;

                    case 'T': //Test Panel
        			  		testPanel = tabPan[i];
                            tabPanName[i] = "Test";
        					// Enables gameEvent forwarding to this panel, together with
        					// autoTestMode.
        					testPanelInstalled = true;
        					takesGameEvents = (TakesGameEvents)testPanel;
                      break;

					case 'U' :
                         up = tabPan[i];
								 tabPanName[i] = "Maplewood";
					break;

                   case 'W'://Make Web Page
                         icp = tabPan[i];
                         if(useShortNames)
                              tabPanName[i] = "MkWebPg";
                       else
                              tabPanName[i] = "Make Web Page";

                      break;

                    case 'X': //Round Examination Panel
                           addAuthorTools();
                           tabPane.setSelectedIndex(0); // addAuthorTools selects its tab; the program still opens on its first
                           // The review panel is built on the author tools and replaces the
                           // worker's entry.
                           rxp = new ReviewPanel(at);
                           rxp.init();
                           tabPan[i] = rxp;
                         if(useShortNames)
                             tabPanName[i] = "RndExmPanel";
                         else
                            tabPanName[i] = "RndExmPanel";

                    break;

					default : D.d("********************* PanLtr  "+tabLtrs[i]+"  not Found");
					}
                    // Every panel is sized to tabPanelBounds and added in letter order, so the tab
                    // order follows tabConfig.
                    tabPan[i].setBounds(tabPanelBounds);
					tabPane.add(tabPan[i], tabPanName[i]);
				}

                else D.d("TabPan Ltr: " + tabLtrs[i] + " is NULL  ");
			}catch(NullPointerException e){ D.d("NPE  TabPan: " + i +"   ");
                                e.printStackTrace();
                        }


   	}//loop thru add tabs

		// This counts every entry in tabPan, including a hidden 'I'.
		runningTabPanelCount = tabPan.length;
		// Locks out repeats until addSingleTab clears the flag.
		tabsHaveBeenAdded = true;

		// Once all tabs are in, the queued target panel is selected and any queued test is run on
		// it; the cast needs that panel to be a GameTabPanel.
		if(panToGoToWhentabConstructionComplete != null)
		    tabPane.setSelectedComponent(panToGoToWhentabConstructionComplete);

        if(panToRunTestOnWhentabConstructionComplete != null )
	   	   ((GameTabPanel)panToRunTestOnWhentabConstructionComplete).runTest(testToRunOnPanel);


	    logMemStats("After AddTabs Finished");
    }
//===============================================================================================================

public void  goToPanel(JPanel panel){
	setBusy(true);
		try{
			// JTabbedPane throws IllegalArgumentException when the panel is not one of its tabs;
			// that case is logged and the cursor is still reset.
			tabPane.setSelectedComponent(panel);
              }catch(IllegalArgumentException e){
                            D.d("Could Not Get to:  " + panel);
        }
       setBusy(false);

}
//===============================================================================================================

public void  goToPanel(int panNbr){
	setBusy(true);
    // The index is a tab position; an out-of-range index is not caught here.
    tabPane.setSelectedIndex(panNbr);
       setBusy(false);

}
//===============================================================================================================

public void  goToExamplePanel(){
	setBusy(true);
		try{
			// If the Examples tab has not been added, the failure is logged rather than thrown.
			tabPane.setSelectedComponent(example);
              }catch(IllegalArgumentException e){
                            D.d("Could Not Get to Example Panel:  ");
        }
       setBusy(false);

}

//===============================================================================================================
public void  goToGamePanel(){
	setBusy(true);
		try{
			// Fails with a log message until the game panel is on the tab pane.
			tabPane.setSelectedComponent(gp);
              }catch(IllegalArgumentException e){
                            D.d("Could Not Get to GamePanel ");
        }
       setBusy(false);

}
//===============================================================================================================


public void enablePanel(int panelNbr){

    try{
	// Enables the tab at that position; an ArrayIndexOutOfBoundsException is logged instead of
	// thrown.
	tabPane.setEnabledAt(panelNbr,true);
	}catch(ArrayIndexOutOfBoundsException e){
		D.d("AIOOBE  Trying to enablePanel "+ panelNbr);
	}
}

//===============================================================================================================

private void intitIt(Initialize init){
  			// Hands this control panel to the panel's own init.
  			init.init(this);
  }
//===============================================================================================================


public void addExampleTab(){

  // The tab is created once; later calls only select it.
  if(hasExampleTab == false){

        if(setSerNbr != null){

            // Needs pp to hold registered players: their info and colours are copied into new
            // parameters bound to gp.
            designatedPP = new PlayerParameters(gp,pp.pInfo,pp.pFGColor,pp.pBGColor,pp.pColorShortName   );
                example = new ExamplePanel(this);
                example.setPP(designatedPP);
	            tabPane.add(example, "Examples");
                // Round names come from the set in play; when there is none, the set is loaded by
                // serial number to list them.
                if(gp.theSetInPlay != null)
		          example.loadComboBox(gp.theSetInPlay.getStringListOfRndNames());
                else{
                    Set set =   new Set(this,setSerNbr);
		          example.loadComboBox(set.getStringListOfRndNames() );

                }
            }

           		 if(example != null){
           		 example.setPP(pp);
			// Marks the tab as made, so the next call skips creation.
			hasExampleTab = true;
           		 }
            }

            // If setSerNbr was null on the first call, example is never created and nothing is
            // selected.
            if(example != null)
            tabPane.setSelectedComponent(example);
}
//===============================================================================================================
public void clearBufStatCk(){
    // Empties the memory log in place.
    bufStatCk.delete(0,bufStatCk.length());
}
//===============================================================================================================

public String statCk(){
         return   bufStatCk.toString();
    }
//===============================================================================================================


class SymChange implements ChangeListener {

        @Override
        public void stateChanged(ChangeEvent event) {

            // Panels implementing Initialize are initialized on their first selection only, so
            // their setup waits until they are first shown.
            Component c = tabPane.getSelectedComponent();
            if(c instanceof Initialize){
            	Initialize init = (Initialize)c;
            if(init.hasBeenInited()  == false)
            		intitIt(init);
        }
        // Every tab change ends the busy cursor set by addTabs, configTabPanels or the goTo
        // methods.
        setBusy(false);

    	}
	}
//===============================================================================================================

public String getParameter(String key){
	// Delegates to the host; the no-arg constructor leaves no host set.
	return hasParameters.getParameter(key);

}
//==========================================================================================================

public String getAllParameters(){
	 return hasParameters.getAllParameters();
}

}

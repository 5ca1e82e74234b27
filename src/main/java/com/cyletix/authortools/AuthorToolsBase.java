package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGJWrappingLabel;
import com.cyletix.common.EDGStringListModel;
import com.cyletix.common.CyletixDialog;
import com.cyletix.common.GameParameters;
import com.cyletix.common.HasParameters;
import com.cyletix.common.Resource;
import com.cyletix.common.RoundFile;
import com.cyletix.common.Update;
import com.cyletix.games.ATInterface;
import com.cyletix.games.ControlPanel;
import com.cyletix.games.ControlPanelInterface;
import com.cyletix.games.DownloadRndPanel;
import com.cyletix.games.Round;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

	/**
	 * Main authoring panel; it also answers parameter, author-code and round-routing calls for the
	 * panels and tools it creates, which receive this instance in their constructors.
	 */
	public class AuthorToolsBase extends JPanel implements  ATInterface  ,ControlPanelInterface, HasParameters{
		public String copyRight(){return "Copyright 2016 by Sam Sample, All rights reserved World Wide. author@mail.example";}
	
		/**
		 * The split pane puts tPanMain (all tool and admin tabs) on top and the scrollable round
		 * list lstSelRnds below; the buttons sit in panBottomButtons along the south edge.
		 */
		JSplitPane	spltpanMain					= new JSplitPane();
		JTabbedPane tPanMain					= new JTabbedPane();
	    JScrollPane spBottom 					= new JScrollPane();
	    JPanel 		panBottomButtons			= new JPanel();
		JList		lstSelRnds					= new JList();
		JButton 	butMoveUp					= new JButton("Move Up");
		JButton		butMoveDown					= new JButton("Move Down");
		JButton		butDelete					= new JButton("Delete");
		JButton		butClearAll					= new JButton("Clear Selection");
		JButton		butSelectAll				= new JButton("Select All");
		JButton		butUndo						= new JButton("Undo");
		JButton		butEdit						= new JButton("Edit");
		JButton		butSave						= new JButton("Save");
		JButton		butPlaySelRnd				= new JButton("Play Round");
		JButton		butPostUp					= new JButton("Post Up");
		
		final int	DEFAULT_GRADE =9;
		
		/**
		 * Input lines stepped through by insertNextQuestion, which indexes them by
		 * nextInputQuestionNbr counting down.
		 */
		CSVLine[] csvInputText;
		  
		String langCode = "en";
	    String[] backUpRounds;
	    String[] libraryList	= {"AA","AB","AC","AD"};
		String[] copyOfToolTxtFlds	= new String[8];
		String[][] inputQuestions;
		
		/**
		 * Index of the next input line to post; insertNextQuestion decrements it after each post
		 * and stops once it drops below zero or reaches inputQuestionMax.
		 */
		int nextInputQuestionNbr;
		int inputQuestionMax;
		int titleIndex;
		
		/**
		 * When sortHold is true, sortRounds returns at once and leaves the list order alone.
		 */
		boolean 
				sortHold,
				insertGameTestCodeIntoTrivCode	=true, 
				gamePanelLoaded,
				isEditor;
		
		/**
		 * One flag per letter A to Z, set by postToKeyWord for each key word posted, so that
		 * postRoundToCategories rebuilds only the key word trees for those letters.
		 */
		boolean[] kwLtrs;
		
		/**
		 * Problem notes appended by getICodeAndPW; it is not reset inside that method.
		 */
		StringBuffer prob = new StringBuffer();
	
		EDGStringListModel 	slmSelRounds	= new EDGStringListModel();
		EDGJWrappingLabel	wlNotice		= new EDGJWrappingLabel();
		
		Dimension toolSize;
		
		AuthorToolTopTabPanel	tpMain;

		/**
		 * These panels are created during field initialisation, before any constructor body runs,
		 * and each one keeps this base.
		 */
		CSVInput csvInput = new CSVInput(this);
		ToolInsertCodes toolInsertCodes = new ToolInsertCodes(this);
		ReviewPanel reviewPanel = new ReviewPanel(this);
		PrefPanel prefPanel = new PrefPanel();
		ResLibryMgrPanel	resLibryMgrPanel;
		AuthorMgrPanel authorMgrPanel = new AuthorMgrPanel(this);
		DownloadRndPanel downloadRndPanel;
		
		GameParameters	authorToolParameters;
		ImageDialog id;
		SoundDialog sd;
		VideoDialog vd;
		MIDIDialog md;
		TextFileDialog tf;
		
		/**
		 * tabPanelInUse is the panel whose postProcess runs when initTool switches to another one;
		 * toolInUse is the tool that postUp fills, and toolLastUsed is the one that held that role
		 * before the latest tab change.
		 */
		JTabPanel	tabPanelInUse;
		public Tool	toolInUse;
		public Tool	toolLastUsed;
		
		/**
		 * Maps a tool letter as a one-character String to its loaded Tool; loadTool fills it and
		 * removeTool, gotoTool and postUp read it.
		 */
		Hashtable htTabPan;
		StringBuffer fileWriteResults	= null;
		StringBuffer	roundValidationResults	= null;
		
		/**
		 * Padding source for serial numbers in short rounds: postRoundToCategories pads each
		 * serial to eight characters by taking a prefix of this string.
		 */
		String 	spaces			="                                  ";
		/**
		 * Names of the four code fields (round items 5 to 8) in that order, used by
		 * postRoundToCategories to choose the code file; the last two entries are not reached by
		 * that loop.
		 */
		String[] categoryCode	={"AcsCode", "EdCode", "GeoCode", "TrivCode", "KeyWord","Sets"};
		TitleDialog	titleDialog;
		ListDialog	ld;
		AnswerListDialog 	ald;
		ButtonListDialog 	bld;
		public CyletixDialog dialog = new CyletixDialog("Warning");
		DialogYesNo dialogYesNo = new DialogYesNo();
		ReferenceDialog refDialog;
		LinkDialog linkDialog;
		MakeReferenceDialog makeReferenceDialog;
		KeyWordInsertDialog	keyWordInsertDialog;
		CodeArchiveDialog	codeArchiveDialog;
		
		/**
		 * theAuthor, sn and theTitle are set while postRoundToCategories runs and are then read by
		 * postToAuthor, postToLinks and postToReferences for the same round.
		 */
		String 	iCode="SAM1",
				testtext,
				theAuthor,
				sn,
				theTitle;
		
		/**
		 * Lines of the form iCode,type,rwu,serial collected by postToAuthor; postRoundToCategories
		 * groups them by iCode at the end of a batch.
		 */
		StringBuffer iCodeBuf;
		String[]  libraryLtrs;
			
		HasParameters hasParameters;
		AuthorToolsApplet 	authorToolsApplet;
		

		SymAction lSymAction = new SymAction();
		SymChange lSymChange = new SymChange();
		SymListSelection lSymListSelection=new SymListSelection();
		SymComponent aSymComponent=new SymComponent();
		
		ControlPanelInterface	controlPanelInterface;
		CSVLine inputCSVLine	=null;
		
		EditorCommentDialog editorCommentDialog;
		String dbName = "AA";
		CommentDialog commentDialog = new CommentDialog();

	    /**
	     * One row per game letter (row = letter minus 'A', so 26 rows) holding a base value and
	     * two rates; getRWU_Round_Table fills it, getAuthorRWUScore reads it, and rows missing
	     * from the loaded table stay zero.
	     */
	    int[][]		rwuTable	=new int[26][3];
	    
	    Cursor	busyC	=new Cursor(Cursor.WAIT_CURSOR);
	    Cursor	defaultC=new Cursor(Cursor.DEFAULT_CURSOR);
	
	    public boolean rootPaneNeeded = true;
	    
	    /**
	     * Control panel that supplies parameters through getParameter; loadGamePanel replaces it
	     * with a newly built game control panel.
	     */
	    public ControlPanel cp;
		GameParameters atParameters;

		/**
		 * Keeps the given parameters and runs init.
		 */
		public AuthorToolsBase(GameParameters authorToolParameters){
			super();
			D.d("AuthorToolsBase.hasParameters top  ");
			this.authorToolParameters=authorToolParameters;
			init();
			D.d("AuthorToolsBase.hasParameters Bottom  ");
		}

		/**
		 * Builds a fresh ControlPanel whose parameter source is the applet, then takes that source
		 * back as hasParameters, so both cp.getParameter and this panel's own delegates reach the
		 * applet.
		 */
		public AuthorToolsBase(AuthorToolsApplet ata){
			super();
			D.d("AuthorToolsBase cp top");
			this.cp = new ControlPanel(); cp.hasParameters = ata;
			D.d("AuthorToolsBase cp top (cp == null) " +  (cp == null) );
			cp.doNothing("XXX");
			this.hasParameters = cp.hasParameters;
			init();
			D.d("AuthorToolsBase cp Bottom  ");
		}

		
		/**
		 * Same wiring as the applet form, but this constructor does not run init.
		 */
		public AuthorToolsBase(AuthorToolsApplication ata){
			super();
			D.d("AuthorToolsBase cp top");
			this.cp = new ControlPanel(); cp.hasParameters = ata;
			D.d("AuthorToolsBase cp top (cp == null) " +  (cp == null) );
			cp.doNothing("XXX");
			this.hasParameters = cp.hasParameters;
			D.d("AuthorToolsBase cp Bottom  ");
		}

		/**
		 * Uses the given control panel and its parameter source, then runs init.
		 */
		public AuthorToolsBase(ControlPanel cp){
			super();
			D.d("AuthorToolsBase cp top");
			this.cp =cp;
			D.d("AuthorToolsBase cp top (cp == null) " +  (cp == null) );
			cp.doNothing("XXX");
			this.hasParameters = cp.hasParameters;
			init();
			D.d("AuthorToolsBase cp Bottom  ");
		}
		
		
		/**
		 * Like the single control-panel form, and also keeps atParameters.
		 */
		public AuthorToolsBase(ControlPanel cp, GameParameters atParameters){
			super();
			D.d("AuthorToolsBase cp top");
			this.cp =cp;
			D.d("AuthorToolsBase cp top (cp == null) " +  (cp == null) );
			cp.doNothing("XXX");
			this.atParameters = atParameters;
			this.hasParameters = cp.hasParameters;
			init();
			D.d("AuthorToolsBase cp Bottom  ");
		}
		
		/**
		 * Sets up the layout and buttons, builds the dialogs, applies parameters (which add the
		 * tabs), wires listeners, selects the first tab, loads rounds for review and the royalty
		 * table, and clears the author fields when no authorCode is given.
		 */
		public void init(){
			D.d(" Base init Top ");
			titleIndex=6;
		    showStatus("The Authoring Tools are Loading.");
			
		    // Any integer above zero in dbugLev turns debug output on; a value that is not a
		    // number prints a message and leaves the debug setting as it was.
		    if (cp.getParameter("dbugLev")!=null) {
			  try{
				  D.d("XXXXX cp.getParameter(dbugLev) " + cp.getParameter("dbugLev"));
				  if (Integer.parseInt(cp.getParameter("dbugLev"))>0) D.setDebug(true);
			  } catch (NumberFormatException e) {System.out.println("Debug Parameter not working!  ");}
		    }

			htTabPan = new Hashtable();
			setLayout(new BorderLayout(0,0));
		    add("South", panBottomButtons);
			add(spltpanMain, "Center");
			spltpanMain.setOrientation(JSplitPane.VERTICAL_SPLIT);
			spltpanMain.setTopComponent(tPanMain);
			spltpanMain.setBottomComponent(spBottom);
			
			tPanMain.setBackground(Color.green);
			
			spBottom.setOpaque(true);
			// The top tab area gets 480 pixels of height before the round list begins.
			spltpanMain.setDividerLocation(480);
			spBottom.getViewport().add(lstSelRnds);
			panBottomButtons.setLayout( new FlowLayout( FlowLayout.CENTER, 5, 5 ) );
			panBottomButtons.setPreferredSize(new Dimension(300, 32));
			panBottomButtons.setBackground(Color.green);
			butMoveUp.setToolTipText("Moves the selected Round up one row");
			panBottomButtons.add( butMoveUp );
			butMoveUp.setBackground(Color.magenta);
			butMoveDown.setToolTipText("Moves the selected Round down one row" ); 
			panBottomButtons.add( butMoveDown );
			butMoveDown.setBackground(Color.magenta);
			butDelete.setToolTipText("Deletes the selected Round" );
			panBottomButtons.add( butDelete );
			butDelete.setBackground(Color.magenta);
			butClearAll.setToolTipText("Clears the Selection" );
			panBottomButtons.add( butClearAll );
			butClearAll.setBackground(Color.magenta);
			butSelectAll.setToolTipText("Selects All Rounds" );
			panBottomButtons.add( butSelectAll );
			butSelectAll.setBackground(Color.magenta);
			butUndo.setToolTipText("Undo The Last Action" );
			panBottomButtons.add( butUndo );
			butUndo.setBackground(Color.magenta);
			butEdit.setToolTipText("Edit The Selected Round" );
			panBottomButtons.add( butEdit );
			butEdit.setBackground(Color.magenta);
			butSave.setToolTipText("Save the Rounds" );
			panBottomButtons.add( butSave );
			butSave.setBackground(Color.magenta);
			panBottomButtons.add( butPlaySelRnd );
			panBottomButtons.add( butPostUp );
			
			getDialogs();  // before setParameters, whose preloadTools builds tools that use the dialogs (ToolB: bld)
			setParameters(hasParameters);
			
			lstSelRnds.setModel(slmSelRounds);
			
			// The wrapping label's setters declare PropertyVetoException; a veto is ignored and
			// the label keeps its old text or alignment.
			try{
				wlNotice.setText("NOTICE:");
			} catch (PropertyVetoException e){};
			try{
				wlNotice.setTextAlignment(0);
			} catch (PropertyVetoException e){};
			
			D.d("ATB.Middle  ");
			
			butMoveUp.addActionListener(lSymAction);
			butMoveDown.addActionListener(lSymAction);
			butDelete.addActionListener(lSymAction);
			butClearAll.addActionListener(lSymAction);
			butSelectAll.addActionListener(lSymAction);
			butUndo.addActionListener(lSymAction);
			butEdit.addActionListener(lSymAction);
			butSave.addActionListener(lSymAction);
			butPlaySelRnd.addActionListener(lSymAction);
			tPanMain.addChangeListener(lSymChange);
			
			lstSelRnds.addListSelectionListener(lSymListSelection);
		
			butPostUp.addActionListener(lSymAction);
			
			repaint();
			// setSelectedIndex throws IndexOutOfBoundsException when tPanMain has no tabs; that
			// case is only logged.
			try{
			tPanMain.setSelectedIndex(0);
			} catch (IndexOutOfBoundsException e){D.d("ATB init()  " + e );}
			
			// Review rounds are handed to the admin panel's editor only when both the admin panel
			// and its editor panel exist.
			String roundsForReview = cp.getParameter("roundsForReview");
			if (roundsForReview != null && tpMain != null && tpMain.editorPanel != null) {
				tpMain.editorPanel.loadAuthorRounds(roundsForReview);
			}
			
			getRWU_Round_Table();
			showStatus("Loading Complete");
			// Without an authorCode parameter the author fields on the admin panel are cleared.
			if (cp.getParameter("authorCode") == null) tpMain.blankAuthorInformation();

			D.d(" Base Bottom tPanMain size = " + tPanMain.getSize());
		}

		/**
		 * Empty here; the four-argument init that loadGamePanel calls goes to the game control
		 * panel, not to this base.
		 */
		public void init(String tabConfig, boolean useShortNames, Dimension dim, String authorName) {}
		
		/**
		 * Looks up the round by the first serial number in the array and passes its fields to the
		 * game control panel; controlPanelInterface stays null until loadGamePanel has run, and
		 * the NullPointerException that follows is only logged.
		 */
		public void loadAndPlayRound(String[] stringRoundsFmAT) {
			D.d("ATBase.loadAndPlayRound  " + stringRoundsFmAT[0]);
			
	    	Round round = EC.getRoundFmSerNbr(stringRoundsFmAT[0]);
	    	String[] ss = round.fld;
	    	D.d("ss=  " + EC.getStringFromStringArray(ss));

	    	try {
	    	controlPanelInterface.loadAndPlayRound(round.fld);
	    	} catch(NullPointerException e) {D.d("loadAndPlayRound.NPE  playSelRnd() ");}
		}
		
		/**
		 * Hands the rounds to the CSV input panel for editing.
		 */
		public void editRound(Round[] rounds){
			csvInput.insertRoundsForEdit(rounds); 
		}
		
		// the player wants to try a round posted to Author Tools
		public void loadAndPlayRound(CSVLine[] csv) {
			D.d("ATB.loadAndPlayRound CSVLine[0]+ " + csv[0].toLine());
			D.d("ATB.loadAndPlayRound gamePanelLoaded= " + gamePanelLoaded);
			// Only the first call builds the game panel; this method never plays the round itself,
			// so the user has to press Play Round after registering.
			if (!gamePanelLoaded) {
				loadGamePanel();
				dialog.setTextAndShow("Game Panel Loading.  \nYou will need to Register before you can play the Round.\n"
									+"After Registering, press the \"Play Round\" button.");
			}
		}
		
		/**
		 * Reads its settings through cp rather than the argument: "tabs" first, because tpMain
		 * must exist before preloadTools can use it, then loadAndGo, then preloadTools, which ends
		 * by showing the admin panel.
		 */
		private void setParameters(HasParameters hasParameters){
			D.d("setParameters hasParameters= " + cp.hasParameters.toString());
			 
			String tabs = cp.getParameter("tabs");
			D.d("tabs=  " + tabs);
			
			if (tabs != null) setTopTabs(tabs);
			else {tabs="ICRFP"; setTopTabs(tabs);}
		
			String loadAndGo = cp.getParameter("loadAndGo");
			if (loadAndGo != null && csvInput != null) csvInput.loadAndGo(loadAndGo);
			
			String preloadTools = cp.getParameter("preloadTools");
			if (preloadTools != null && tpMain!= null) {
				tpMain.preloadTools(preloadTools);
				tPanMain.setSelectedComponent(tpMain);
			}
		}
	
		/**
		 * The admin panel is added first in every case; each other panel is added when its letter
		 * appears anywhere in s, so the tab order is fixed here and the order or repetition of
		 * letters in s has no effect; for example "LCI" and "ICL" both give Admin, I/O, Codes,
		 * LibryMgr.
		 */
		private void setTopTabs(String s){
			D.d("ATB.setTopTabs  s= " + s);
			
			tpMain = new AuthorToolTopTabPanel(this, cp.hasParameters);
			tPanMain.add(tpMain,"Admin Panel");
			
			if (s.indexOf("I") != -1) tPanMain.add(csvInput,"I/O");
			if (s.indexOf("C") != -1) tPanMain.add(toolInsertCodes,"Codes");
			if (s.indexOf("R") != -1) tPanMain.add(reviewPanel,"Review/Edit");
			if (s.indexOf("F") != -1) tPanMain.add(authorMgrPanel,"RefMgr");
			if (s.indexOf("P") != -1) tPanMain.add(prefPanel,"Pref");
			if (s.indexOf("L") != -1) {
				resLibryMgrPanel = new ResLibryMgrPanel(this, tpMain);
				tPanMain.add(resLibryMgrPanel,"LibryMgr");
			}
			
			if (s.indexOf("U") != -1) {
				Utility utility = new Utility(this);
				tPanMain.add(utility, "Utility");
			}
			if (s.indexOf("D") != -1) {
				downloadRndPanel = new DownloadRndPanel(this);   // takes cp, set by now
				tPanMain.add(downloadRndPanel, "RndsInDB");
				downloadRndPanel.insertEditBut();
			}
		}
	
		/**
		 * Status text goes to the parameter source, which shows it in its own status area.
		 */
		public void showStatus(String s){hasParameters.showStatus(s);}

		private void	resize(){
		}
	
		public void	setAuthorToolsApplet(AuthorToolsApplet	authorToolsApplet){
			this.authorToolsApplet = authorToolsApplet;
		}

		public String	getAllParameters(){return hasParameters.getAllParameters();}

		public GameParameters getParameters() {
			return hasParameters.getParameters();
		}
		
		/**
		 * Compares by reference, so only calls passing these literals, which are interned, match;
		 * an equal but separately built string falls through to the program's parameters (not to
		 * cp, whose game ControlPanel asks this base once loadGamePanel has made it).
		 */
		public String	getParameter(String s){
			if (s=="thisIsAuthorTools") return "true";
			if (s=="preRegPlayers"){
				StringBuffer buf = new StringBuffer(100);
				buf.append("  Sam");
				buf.append(";");
				buf.append(tpMain.getAuthorICode());
				buf.append(":");
				buf.append(tpMain.getAuthorPW());
				return buf.toString();
			}else {
				return hasParameters.getParameter(s);
			}
		}

		public void testA(){
		}
				
		public void testB(){
		}

		/**
		 * Records the current size of the tab area in toolSize and returns it; SymComponent calls
		 * this for resize events whose source is tPanMain.
		 */
		public Dimension getToolSize(){
			D.d("markSize()  ");
			Dimension dim = tPanMain.getSize();
			D.d(" dim = " + dim);
			toolSize = dim;
			return dim;
		}

		/**
		 * Returns an empty string when this is not an editor or the admin panel is missing, null
		 * when either the iCode or the password is null, and "iCode:password" otherwise.
		 */
		public String getEditorCode(){
			StringBuffer buf = new StringBuffer();
			if( isEditor && tpMain != null ){
				D.d("(tpMain == null)  " + (tpMain == null) );
				String iCode = tpMain.getAuthorICode();
				if( iCode == null ) return null;
				buf.append( iCode );
				buf.append(":");
				String pw = tpMain.getAuthorPW();
				if ( pw == null ) return null;
				buf.append(pw);
			}
			return buf.toString();
		}

		/**
		 * Types 'A' and 'E' both read the author iCode and password from the admin panel; any
		 * other type leaves both null, so the iCode check fails. On success the result is
		 * "iCode|pw|", and on either failure a dialog names the problem and "" is returned.
		 */
		public String getIcodeAndPW(char type){
			D.d("Base. getIcodeAndPW " + type);
			StringBuffer buf = new StringBuffer();
			String iCode=null, pw=null;
			switch (type){
			case 'A': iCode = tpMain.getAuthorICode(); pw = tpMain.getAuthorPW();break;
			case 'E': iCode = tpMain.getAuthorICode(); pw = tpMain.getAuthorPW();break;
			}
			
			D.d(type + " getIcodeAndPW() pw = " + pw);
			if (!EC.isValidICode(iCode)) { 
				if (dialog != null) dialog.setTextAndShow(" Invalid" + type + " iCode = " + iCode);
				return "";
			}
			
			buf.append(iCode+"|");
			if( !EC.isValidPW(pw) ){
				dialog.setTextAndShow(type + " Invalid password " + pw);
				return "";
			}
			
			buf.append(pw+"|");
			return buf.toString();
		}

		/**
		 * New rounds go to the top of the list and become the selection, so the newest round is
		 * always row 0.
		 */
		public void addRoundToList(String s){
				slmSelRounds.add(0,s);
				lstSelRnds.setSelectedIndex(0);
				repaint();
		}

		public void addRoundToList(StringBuffer buf){addRoundToList(buf.toString());}

		/**
		 * The resourceLibrary parameter is a comma list of library letters, for example "AA,AB"
		 * gives ["AA","AB"]; without it the list is just "AA". All the media and list dialogs get
		 * the same array, and these dialogs must exist before tools are preloaded.
		 */
		public void getDialogs(){
			D.d("Base.getDialogs() Top (hasParameters == null)=" + (hasParameters == null) );
			
			if( cp.getParameter("resourceLibrary") != null ){
				StringTokenizer st = new StringTokenizer(cp.getParameter("resourceLibrary"),",");
				libraryLtrs = new String[st.countTokens()];
				int i=0;
				while( st.hasMoreTokens() ) libraryLtrs[i++] = st.nextToken();
			}else{libraryLtrs = new String[1]; libraryLtrs[0]="AA";}
			
			vd = new VideoDialog(this,libraryLtrs);
			md = new MIDIDialog(this,libraryLtrs);
			id = new ImageDialog(this,libraryLtrs);
			sd = new SoundDialog(this,libraryLtrs);
			
			ald = new AnswerListDialog(this,libraryLtrs);
			bld = new ButtonListDialog(this,libraryLtrs);
			tf = new TextFileDialog(this,libraryLtrs);
			
			codeArchiveDialog = new CodeArchiveDialog(this,toolInsertCodes);
			
			keyWordInsertDialog = new KeyWordInsertDialog(this);
			
			titleDialog = new TitleDialog(this);
			id.setLocation(15,150);
			refDialog = new ReferenceDialog(this);
			linkDialog = new LinkDialog(this);
			D.d(" getDialogs() Bottom ");
		}
				
		/**
		 * Takes the tool for that letter off the tabs and out of htTabPan; a NullPointerException
		 * on the way is only logged.
		 */
		public void removeTool(String ltr){
			D.d(" removeTool = " + ltr);
			Enumeration emm = htTabPan.elements();
			D.d("  = " + emm);
			
			try{
			Tool tool = (Tool)htTabPan.get(ltr);
			tPanMain.remove(tool);
			htTabPan.remove(ltr);
			tool=null;
			} catch ( NullPointerException npe) {D.d(" Problems removing Tool" + ltr);}
		}

		/**
		 * Builds class "Tool" plus the letter in this package (letter "B" gives ToolB), which
		 * needs a public constructor taking AuthorToolsBase. The first character becomes the
		 * tool's gameType; the tool is added as a tab titled with the letter only when showTool is
		 * set, then initialised and registered. Any failure is printed and null is returned.
		 */
		public Tool loadTool(String ltr, boolean showTool){
				D.d("loadTool()" + ltr);
				String fullPath = "com.cyletix.authortools.Tool" + ltr;
				D.d("fullPath =" + fullPath);
				Tool tool = null;
				try {
					Class toolClass = Class.forName(fullPath);
	
					Constructor toolConstructor = toolClass.getConstructor(
						new Class[] {AuthorToolsBase.class});
	
					Character chr = new Character(ltr.charAt(0));
	
					tool = (Tool)toolConstructor.newInstance(
						new Object[]{this});
					tool.gameType = ltr.charAt(0);
	
					Dimension dim = tool.panMain.getSize();
					if (showTool) {tPanMain.add(tool, ltr);tool.toolIsShowing = true;}

					D.d("loadTool( tool  = " + tool );
					tool.init();
					htTabPan.put(ltr, tool);
					return tool;
	
				} catch (Exception e) {
					System.out.println(e +
						"********Error occurred loading: " + fullPath);
					e.printStackTrace();
					return null;
				}
		}

		public String toString(){return "This is the base.";}

		/**
		 * On the last tab the next index is out of range, and JTabbedPane throws
		 * IndexOutOfBoundsException.
		 */
		public void selectNextTab(){tPanMain.setSelectedIndex(tPanMain.getSelectedIndex()+1);}

		/**
		 * Replaces the whole text of the CSV input area and switches to that tab;
		 * placeRoundsIntoCSVPanel does the same.
		 */
		public void insertTextIntoCSVWkArea(String s){
			csvInput.taCSVInput.setText(s);
			tPanMain.setSelectedComponent(csvInput);
		}

		public void placeRoundsIntoCSVPanel(String s){
				csvInput.taCSVInput.setText(s);
				tPanMain.setSelectedComponent(csvInput);
		}
		
		/**
		 * Accepts 1 to 45 characters, a first character that is not a digit, and only letters,
		 * digits and '_'; "a_1" passes, while "1a" and "a-b" fail. The length check comes first,
		 * so an empty name never reaches c[0].
		 */
		private boolean fileNameOK(String setFileName){
			int len = setFileName.length();
			if(len < 1){return false;}
			if(len > 45){return false;}

			char[] c = setFileName.toCharArray();
			if(Character.isDigit(c[0])){D.d("1st Char = digit ");return false;}

			for( int i=0; i < c.length; i++){
				D.d(Character.isDigit(c[i]) + " - " + Character.isLetter(c[i]));
				if (c[i] != '_' && !Character.isDigit(c[i]) && !Character.isLetter(c[i])){return false;}
			}
			return true;
		}

		/**
		 * Splits on both '/' and '\' and returns false for null or when any trimmed segment is
		 * exactly ".."; "x/../y" is refused while "x/..y" passes. Every posting method below
		 * checks its path pieces with this before it writes.
		 */
		private boolean isInsideBase(String relPath){
			if (relPath == null) return false;
			StringTokenizer st = new StringTokenizer(relPath, "/\\");
			while (st.hasMoreTokens()){
				if (st.nextToken().trim().equals("..")) return false;
			}
			return true;
		}

		/**
		 * Takes a single-level snapshot for Undo; each call replaces the previous one, and
		 * deleteRounds takes one before it removes anything.
		 */
		public void backUpTheRounds(){
			backUpRounds = new String[slmSelRounds.getSize()];
			slmSelRounds.copyInto(backUpRounds);
		}

		public void revertToBackup(){
			D.d(" revertToBackup() Top " + backUpRounds);
			slmSelRounds.setItems(backUpRounds);
			D.d(" revertToBackup() Bottom " + slmSelRounds);
		}

		/**
		 * Only logs the serial numbers.
		 */
		public void downLoadRounds(String[] serialNbr){
			for (int i=0; i < serialNbr.length;  i++ ) D.d(" serialNbrs= " + serialNbr[i]);
		}
		
		public void setBusy(boolean b) { if (b) setCursor(busyC); else setCursor(defaultC);}
		
		/**
		 * Removes from the highest index down, so each removal leaves the still-pending lower
		 * indices in place; with [1,3], row 3 goes first and then row 1. This relies on ascending
		 * input, which JList.getSelectedIndices gives.
		 */
		public void deleteRounds(int[] lst){
				D.d(" deleteRounds Top " + lst[0]);
				backUpTheRounds();
				if (lst.length > 0){
					for( int i = lst.length-1;  i >= 0; i--){ slmSelRounds.removeElementAt(lst[i]);}
				}
				D.d(" deleteRounds Bottom ");
		}

		/**
		 * The last row stays where it is; any other selected row swaps with the row below it, and
		 * the selection follows it.
		 */
		private void moveDown(){
			int i = lstSelRnds.getSelectedIndex();
			if (i != slmSelRounds.getSize()-1){
				Object xx = slmSelRounds.getElementAt(i);
				slmSelRounds.removeElementAt(i);
				slmSelRounds.insertElementAt(xx,i+1);
				lstSelRnds.setSelectedIndex(i+1);
			}
		}

		/**
		 * Row 0 stays where it is; any other selected row swaps with the row above it, and the
		 * selection follows it.
		 */
		private void moveUp(){
			int i = lstSelRnds.getSelectedIndex();
			if (i != 0){
				Object xx = slmSelRounds.getElementAt(i);
				slmSelRounds.removeElementAt(i);
				slmSelRounds.insertElementAt(xx,i-1);
				lstSelRnds.setSelectedIndex(i-1);
			}
		}

		private void clearRoundSelection(){lstSelRnds.clearSelection();}
		
		/**
		 * Selects every row by passing the indices 0 to size-1.
		 */
		private void selectAllRounds(){
			int[] all = new int[slmSelRounds.size()];
			for(int i=0; i < slmSelRounds.size(); i++) all[i]=i;
			lstSelRnds.setSelectedIndices(all);
		}

		/**
		 * Bubble sort on the chosen CSV field, carrying the original index in nn, then writes the
		 * lines back in key order; sortHold turns sorting off. An empty or missing field sorts as "".
		 */
		public void sortRounds(int fieldNbr){
			D.d("sortRounds() " + fieldNbr + "  " + sortHold);
			if (sortHold){return;}

			int n = slmSelRounds.size();
			String[] ss = new String[n];
			String[] key = new String[n];
			int[] nn = new int[n];
			for( int i=0; i < n; i++){
				ss[i] = (String)slmSelRounds.elementAt(i);
				CSVLine csvLine = new CSVLine(ss[i]);
				D.d("  " + csvLine.item[1]);
				// A line with fewer than fieldNbr+1 items gets the empty key, so it sorts before
				// any non-empty key.
				key[i] = fieldNbr < csvLine.cnt ? csvLine.getItem(fieldNbr) : "";
				nn[i] = i;
			}
		
			D.d("AAA ");
			int tmpN;
			String tmpS;
			// n passes of adjacent swaps by String.compareTo, which is case-sensitive (so "B"
			// sorts before "a"); swaps happen only for a strictly greater key, which keeps equal
			// keys in their first order. With keys b,a,c the result nn is 1,0,2 and the lines are
			// written back as ss[1], ss[0], ss[2].
			for( int i=0; i < n; i++){
				for( int j=0; j < n-1; j++){
					if( key[j].compareTo(key[j+1]) > 0){
						tmpN = nn[j+1]; tmpS = key[j+1];
						key[j+1] = key[j];
						nn[j+1] = nn[j];
						nn[j] = tmpN;
						key[j] = tmpS;
					}
				}
			}
			D.d("BBB ");
			for( int i=0; i < n; i++){
				D.d(nn[i] + " .. " + ss[nn[i]]);
				slmSelRounds.setElementAt(ss[nn[i]],i);
			}
		}
		
		/**
		 * The dialog is built on first use and then reused.
		 */
		public void showMkRefDialog(){
			if (makeReferenceDialog == null) makeReferenceDialog = new MakeReferenceDialog( "Make Reference Dialog", refDialog);
			makeReferenceDialog.setVisible( true );
		}

		/**
		 * The letter minus 65 indexes the admin panel's letter buttons ('A' gives 0). The button
		 * is selected, getTools(true) loads the chosen tools, and then that letter's tool becomes
		 * toolInUse and its tab is shown.
		 */
		public void gotoTool(char toolLtr){
			D.d("gotoTool= " + toolLtr + "  " + (toolLtr - 65)  );
			tpMain.rbLtrs[toolLtr - 65].setSelected(true);
			tpMain.getTools(true);
			toolInUse = (Tool)htTabPan.get(toolLtr +"");
			tPanMain.setSelectedComponent(toolInUse);
		}

		public void goTo(JPanel pan){
			tPanMain.setSelectedComponent(pan);
		}

		/**
		 * With no selection nothing happens. Otherwise the fourth character of the selected line's
		 * field 1 names the tool; for a serial such as "AA.Ben-..." that is 'B'. A tool that is
		 * not loaded yet is loaded through its letter button before postUp(CSVLine) fills it, and
		 * any NullPointerException becomes a general warning dialog.
		 */
		public void postUp(){
			D.d("BASE.postUp()  Top " );
			try{
				int n = lstSelRnds.getSelectedIndex();
				if ( n > -1){
					String s = (String)slmSelRounds.getElementAt(n);
					D.d("BASE.The Round = " + s);
					CSVLine csvPostUp = new CSVLine(s);
		
					if (csvPostUp.item[1] != null && csvPostUp.item[1].length() > 3){String targetTab = csvPostUp.item[1].substring(3,4);
						D.d("targetTab= " + targetTab);
	
						if (!htTabPan.containsKey(targetTab)){
							tpMain.rbLtrs[targetTab.charAt(0) - 65].setSelected(true);
							tpMain.getTools(true);
						}
						toolInUse = (Tool)htTabPan.get(targetTab);
						tPanMain.setSelectedComponent(toolInUse);
						postUp(csvPostUp);
					}else {probAlert("The selected line does not seem to be a Round .");}
					D.d("postUp()  Bottom " );
				}
			}catch (NullPointerException e){
				dialog.setTextAndShow("Something is not right in the way your set the Rounds up.");
			}
		}
		
		/**
		 * Sums the game's base value, 5 per comment, rate A times rwuA, rate B times rwuB, 5 per
		 * ';' link, 5 for a comment longer than 5 characters, 5 per ';' reference, 5 per
		 * space-separated code segment across the comma code fields, and 5 per ';' key word. With
		 * row {10,2,3}, comCnt 1, rwuA 2, rwuB 1, links "a;b", comment "good one", codes
		 * "TeAb,Sp,,", key words "cat;dog;bird": 10+5+7+10+5+10+15 = 62. gameNbr must be 0 to 25.
		 */
		public int getAuthorRWUScore(int gameNbr, int comCnt,int rwuA, int rwuB, String codeFlds, String keyWordFld, String linkFld, String commentFld, String refFld){
			D.d("base.getAuthorRWUScore() gameNbr= " + gameNbr  + " comCnt= " + comCnt +  " rwuA= " + rwuA +  " rwuB= " + rwuB + " keyWordFld= " +  keyWordFld +  " linkFld= " +  linkFld +   " commentFld= " +  commentFld +  " refFld= " + refFld);
			int n = rwuTable[gameNbr][0];
			n += comCnt*5;
			n += rwuTable[gameNbr][1]*rwuA + rwuTable[gameNbr][2]*rwuB;

			if (linkFld != null){
				StringTokenizer st = new StringTokenizer(linkFld,";");
				n += st.countTokens()*5;
			}
			
			if (commentFld != null && commentFld.length() > 5) n += 5;

			if (refFld != null){
				StringTokenizer st = new StringTokenizer(refFld,";");
				n += st.countTokens()*5;
			}
			
			if (codeFlds != null){
				StringTokenizer st = new StringTokenizer(codeFlds,",");
				CSVLine csv = new CSVLine(codeFlds);
				for (int i=0; i < csv.cnt; i++ ){
					if (csv.item[i] != null && csv.item[i].length() > 0){
						StringTokenizer st1 = new StringTokenizer(csv.item[i]);
						n += st1.countTokens()*5;
					}
				}
			}
			if (keyWordFld != null){
				StringTokenizer st = new StringTokenizer(keyWordFld,";");
				n += st.countTokens()*5;
			}

			return n;
		}

		/**
		 * The text is split on '^' and the sixth piece holds the table; that piece is split on '-'
		 * with its first part skipped, and each row is split on '`'. A row's first character is
		 * the game letter (row index = letter minus 65); after the first cell, up to three cells
		 * follow, and the first two characters of each are parsed as the base value and the two
		 * rates, so "C`15`02`04" gives row 2 = {15,2,4}. A bad number logs the row and keeps the
		 * cells already stored; a short table is logged, and a missing file leaves the table at
		 * zero.
		 */
		private void getRWU_Round_Table(){
			D.d("getRWU_Round_Table ");
			String theTable;
			
			String s = EC.getTextFile("cyletixWebSite/ContractDocs/RoyaltyFormulas.html");
			if( s != null ){
			try{	
				StringTokenizer st = new StringTokenizer(s,"^");
				int cnt;
				st.nextToken(); st.nextToken(); st.nextToken(); st.nextToken();st.nextToken();
				theTable = st.nextToken();
			
				StringTokenizer st1 = new StringTokenizer(theTable,"-");
				char gameLtr;
				int n=0,lineNbr,n1,n2,n3;
				String tableLine, nextCellContent;
				st1.nextToken();
				while (st1.hasMoreTokens()){
					tableLine=st1.nextToken();
					st = new StringTokenizer(tableLine,"`");
					cnt = st.countTokens();
					gameLtr=tableLine.charAt(0);
					lineNbr =  gameLtr - 65;
					try {
					st.nextToken();
					nextCellContent = st.nextToken();
					n1 = Integer.parseInt(nextCellContent.substring(0,2));
					rwuTable[lineNbr][0] = n1;
					if (st.hasMoreTokens()){
						nextCellContent = st.nextToken();
						n2 = Integer.parseInt(nextCellContent.substring(0,2));
						rwuTable[lineNbr][1] = n2;

					}
					if (st.hasMoreTokens()){
						nextCellContent = st.nextToken();
						n3 = Integer.parseInt(nextCellContent.substring(0,2));
						rwuTable[lineNbr][2] = n3;
					}
					}catch(NumberFormatException e) {D.d("tableLine.NFE  = " + tableLine);}
				}
			}catch (NoSuchElementException e){D.d("Problems with getting the RWU Table from the Net " + e);}
			}
		}
		
		/**
		 * Logs each row as its letter followed by the three values.
		 */
		public void displayRWUTable(){
			D.d("displayRWUTable() ");
			for( int i=0;  i < rwuTable.length; i++){
				if (rwuTable[i] != null) D.d((char)(i+65) + " ---  " + rwuTable[i][0] + "  " + rwuTable[i][1] + "  " + rwuTable[i][2]);
			}
		}
		
		/**
		 * Checks the author, co-author and owner fields on the admin panel, requiring each percent
		 * to be 0 to 100 and their sum to be at most 100. On any problem it shows the admin panel
		 * and returns "*" plus the notes; otherwise it builds "a<author>_<units> ", the optional
		 * "b..." and "o..." entries, then resourceRWU, and passes the result through EC.deDupRWUs
		 * and EC.cleanUp.
		 */
		public String getAuthorRWU(int n, String resourceRWU) {
			D.d("BASE getAuthorRWU  " + n + "  " +  resourceRWU);
			StringBuffer buf = new StringBuffer();
			StringBuffer prob = new StringBuffer();
			
			int 	coAuthorRWU=0, 
					ownerRWU=0,  
					coAuthorPercent=0, 
					ownerPercent=0, 
					total=0, 
					authorRWU=n;
			
			boolean 		coAuthor = false, 
							owner = false;
			
			String[] 		parts = new String[3];
			
			String	ownerICode = "",
					coAuthorICode = "",
					userICode = "";
			
			D.d("tpMain == null)  = " + (tpMain == null) );
			D.d("tpMain.tfAuthorICode == null  = " + (tpMain.tfAuthorICode == null) );

			
			userICode = tpMain.tfAuthorICode.getText().trim().toUpperCase();
			if (!EC.isValidICode(tpMain.getAuthorICode() ) )prob.append("1:Invalid or missing AuthorICode. " + userICode );
			
			if (tpMain.cbCoAuthor.isSelected()) {
				coAuthor=true;
				coAuthorICode = tpMain.tfCoAuthorICode.getText().trim().toUpperCase();
				if (!EC.isValidICode(coAuthorICode)) prob.append("2:Invalid or missing CoAuthor iCode.");
				try {
					coAuthorPercent = Integer.parseInt(tpMain.tfCoAuthorPercent.getText().trim());
					if (coAuthorPercent > 100 || coAuthorPercent < 0) prob.append("Invalid Percent for CoAuthor (0 - 100%).");
					total += coAuthorPercent;
				}  catch (NumberFormatException e){prob.append("Invalid or missing Percent for CoAuthor.");}
			}
			
			if (tpMain.cbOwner.isSelected()) {
				owner=true;
				ownerICode = tpMain.tfOwnerICode.getText().trim().toUpperCase();
				if (!EC.isValidICode(ownerICode)) prob.append("3:Invalid or missing Owner iCode.");
				try {
					ownerPercent = Integer.parseInt(tpMain.tfOwnerPercent.getText().trim());
					if (ownerPercent > 100 || ownerPercent < 0) prob.append("Invalid Percent for Owner (0 - 100%).");
					total += ownerPercent;
				}  catch (NumberFormatException e){prob.append("Invalid or missing Percent for Owner.");}
			}
			
			if (total > 100) prob.append("coAuthorPercent (" + coAuthorPercent + ") plus Owner Percent (" + ownerPercent + ") total more than 100. ");
			
			if (prob.length() >0){ 
				tPanMain.setSelectedComponent(tpMain);
				return "*"+prob.toString();
			}
			
			// Integer division truncates each share, and the author keeps the remainder, floored
			// at zero. For n=50, co-author 30% and owner 25%: 50*3000/10000 = 15, 50*2500/10000 =
			// 12, and the author gets 50-27 = 23.
			if (coAuthor)coAuthorRWU = (n * (coAuthorPercent*100))/10000;
			if (owner)ownerRWU = (n * (ownerPercent*100))/10000;
			
			authorRWU = n -	(coAuthorRWU + ownerRWU);
			if (authorRWU < 0) authorRWU = 0;
			buf.append("a");
			buf.append(tpMain.getAuthorICode());
			buf.append("_");
			buf.append(authorRWU);
			buf.append(" ");
			
			if (coAuthor){
				buf.append("b");
				buf.append(tpMain.getCoAuthorICode());
				buf.append("_");
				buf.append(coAuthorRWU);
				buf.append(" ");
			}
					
			if (owner){
				buf.append("o");
				buf.append(ownerICode);
				buf.append("_");
				buf.append(ownerRWU);
				buf.append(" ");
			}
			buf.append(resourceRWU);
			
			D.d("getAuthorRWU.buf.toString()= " + buf.toString());
			String deDupedRWU = EC.deDupRWUs(buf.toString());

			return EC.cleanUp(deDupedRWU, true);
		}
		
		/**
		 * Both branches return the trimmed author iCode field, so isEditor does not change the
		 * result.
		 */
		public String getAuthorICode(){
			String authorICode = "";
			if (isEditor) {
				authorICode = tpMain.tfAuthorICode.getText().trim();
				if (authorICode == "") authorICode = tpMain.tfAuthorICode.getText().trim();
			}else authorICode = tpMain.tfAuthorICode.getText().trim();
			return authorICode;
		}
		
		public void showEditorCommentDialog() {
    	if (editorCommentDialog == null) editorCommentDialog = new EditorCommentDialog(this);
    	editorCommentDialog.setVisible(true);
    	repaint();
    }

		public void showEditorCommentDialog(String s) {
    	if (editorCommentDialog == null) editorCommentDialog = new EditorCommentDialog(this);
    	editorCommentDialog.setText(s);
    	editorCommentDialog.setVisible(true);
    	repaint();
    }
		
		/**
		 * Returns "iCode:password" from the author fields.
		 */
		public String getAuthorCode(){
			D.d("base.getAuthorCode() Top ");
			StringBuffer buf = new StringBuffer(40);
			
			buf.append( getAuthorICode() );
			buf.append(":");
			buf.append(tpMain.getAuthorPW());
			return buf.toString();
		}
		
		public String getAuthorPW(){return tpMain.getAuthorPW();}

		/**
		 * Checks the iCode and the password (at least 4 characters, letters and digits only, with
		 * only the first bad character noted) and appends any notes to the shared prob buffer, but
		 * the return value does not depend on them: it is always "iCode~pw~", with a null password
		 * read as "". Example "AB12" and "pw!x" gives "AB12~pw!x~" and a note naming '!'.
		 */
		public String getICodeAndPW(){
			D.d("getICodeAndPW() Top ");
			String authorICode = getAuthorICode();
			D.d("authorICode= " + authorICode );
			if( !EC.isValidICode(authorICode) ) prob.append("Invalid iCode. ");
			String pw=null;
			try{
				pw = tpMain.getAuthorPW();
				D.d("pw  = -" + pw + "-");
			} catch( NullPointerException npe){prob.append("You did not type in a PassWord. ");}
			if (pw == null) pw = "";
			int len = pw.length();
			if (len < 4) prob.append("Too few Letters in PassWord. ");
			
			char[] ltrs = pw.toCharArray();
			for (int i=0; i < ltrs.length; i++) {
				if (!Character.isLetterOrDigit(ltrs[i])){prob.append("Invalid Leters in PassWord. -" +  ltrs[i] + "-"); break;}
			}
			
		return authorICode + "~" + pw+"~";
		}

		public String getSelectedValueFromLstSelRnds(){return (String)lstSelRnds.getSelectedValue();}

		public boolean isSelectedTabInstanceOfToolInsertCodes(){
			if (tPanMain.getSelectedComponent() instanceof ToolInsertCodes) return true;
			return false;
		}
		
		/**
		 * Every entry must be a round line String; each round's checkForErrors text, when
		 * non-empty, is added to roundValidationResults with the round's serial, and the method
		 * returns false if any round reported errors.
		 */
		public boolean validateRounds(Object[] rnd){
			boolean isOK=true;
			roundValidationResults = new StringBuffer();
			for (int i=0; i < rnd.length; i++){
				Round round = new Round((String)rnd[i]);
				String s = round.checkForErrors();
				if (s.length() > 0){roundValidationResults.append(" Invalid Cat Codes: " + round.sn + " " + s + "\n"); isOK= false;}
			}
			return isOK;
		}
		
		/**
		 * Takes one round per line; each line's serial number chooses the RoundFile it replaces
		 * in, and the file is saved whether or not the replace succeeded, which is only logged.
		 */
		private void replaceRounds(String listOfounds){
			D.d("replaceRounds()   " + listOfounds);
			boolean success;
			RoundFile roundFile;
			StringTokenizer st = new StringTokenizer(listOfounds,"\n");
			String round;
			char gameType;
			while ( st.hasMoreTokens() ){
				round = st.nextToken();
				D.d(" round  =" + round);
				roundFile = new RoundFile(EC.getSerialNbr(round));
				success = roundFile.replaceRound(round);
				D.d(" success  =" + success);
				roundFile.saveFile();
			}
		}
		
		/**
		 * The input is '|' separated: an iCode, a comment, then one round per remaining token;
		 * fewer than two tokens throws NoSuchElementException. The archive record collects the
		 * date, the editor, then "serial grade checksum" for each round and the comment with its
		 * commas removed; the short forms then go to postRoundToCategories.
		 */
		private String appendRoundsToLocalDB(String dbName,  String editorIcode, String rounds){ 
			D.d("******************appendRoundsToLocalDB  = " + dbName + "\n---" + rounds + "---" );
			fileWriteResults = new StringBuffer();
			StringBuffer result = new StringBuffer();
			StringBuffer	catBuf	= new StringBuffer();
			StringBuffer	archiveBuf	= new StringBuffer();
			StringTokenizer st = new StringTokenizer(rounds, "|");

			String icode  = st.nextToken();
			String comment = st.nextToken();
			
			int cnt = st.countTokens();
			D.d("cnt  = " + cnt );

			archiveBuf.append(EC.yrMoDa + "," + editorIcode +"," );
			Round[] round =  new Round[cnt];
			String s;
			for (int i=0; i < cnt; i++){
					s = st.nextToken();
					D.d("s   --" + s +  "--" );
					round[i] = new Round( s );
			}
			
			int runningCnt = 0;
			String sn, cksum;
			char gameType;
			String newSN;
			String lang = "en"; 
			int serialNbr, n1, n;
			String fileName;
			for( int i=0; i < cnt; i++){
					sn = round[i].fld[1];
					// The game type is the first character of the incoming serial, and it chooses
					// both the count file and the round file.
					gameType = sn.charAt(0);
					String countFileName = "Rounds/" + gameType + "/" + "count.txt";
					serialNbr=getCount(dbName, countFileName);
					// The count file holds the last number used for this game type, so type 'B'
					// with count 41 gets "Ben00042".
					newSN =  gameType + "" + lang + EC.zeroLeftFill((++serialNbr)+"",5);
					round[i].fld[1] = newSN;
					// Field 3 becomes the date, ';' and the checksum of the round with its new
					// serial already in field 1.
					cksum = EC.yrMoDa+";"+round[i].getCheckSum();
					round[i].fld[3]=cksum;
					archiveBuf.append( newSN + " " + round[i].fld[4] + " " + cksum + ",");
					++runningCnt;
					catBuf.append(round[i].toString() + "\n");
					D.d("round[i].toString()   --" + round[i].toString() + "--" );

					// Rounds are filed a thousand per file by serial: 42 gives 0 and "B00.csv",
					// 12345 gives 12 and "B12.csv".
					n1=serialNbr/1000;
					String s1 = "0" + n1; 
					if (n1 > 9) s1 = n1+"";
					fileName = "Rounds/" + gameType + "/" + gameType + s1 + ".csv";
					
					EC.writeToFile(dbName, fileName, round[i].toString(), true, true);
					
					// The count file is overwritten with the new number after each round, so the
					// next round of the same type in this batch reads it and carries on from
					// there.
					EC.writeToFile(dbName, countFileName, serialNbr+"", false, false);
					result.append(round[i].toString() + "\n");
			}
			
			archiveBuf.append( EC.deComma(comment));
			
			postRoundToCategories(dbName, catBuf.toString());
			archiveSubmittle(dbName, archiveBuf.toString());
			D.d(EC.getBuf(0));
			return "A total of " + runningCnt + " rounds processed as follows:\n" + result.toString()  + "\n" + fileWriteResults.toString();
	}
		
		// Posts each round in short form to its code, key word, resource, author, reference, link and date files
		private void postRoundToCategories(String dbName, String rounds){
			D.d(dbName + "  postRoundToCategories rounds = ----" + rounds+"----");
			StringTokenizer st;
			int serialNbr;			

			// The author named on the admin panel is the one whose trees, links and reference
			// folders are updated for the whole batch.
			theAuthor = tpMain.tfAuthorICode.getText().trim();
			kwLtrs= new boolean[26];
			iCodeBuf = new StringBuffer();
			StringBuffer shortRndBuf = new StringBuffer();
			
			st = new StringTokenizer( rounds, "\n" );
			D.d(" RoundCnt  = " + st.countTokens());

			String shortRnd;
			String s1, fileName, fld;
			String titleField;
			StringBuffer buf;
			File	file=null;
			StringTokenizer stCode;
			String next;
			int[] fldList ={5,6,7,8};
			while (st.hasMoreTokens()){
				CSVLine csv = new CSVLine( st.nextToken() );

				// Build the short round
				buf = new StringBuffer( dbName + "." );
				sn = csv.item[1];
				buf.append( csv.item[1] + spaces.substring(0,8-csv.item[1].length() ) +"," );
				buf.append( csv.item[4]+",100,");    // grade
				theTitle = csv.item[16];
				buf.append( theTitle+",");							// Title
				buf.append( csv.item[17]+",");						// Question
				shortRnd = buf.toString();
				shortRndBuf.append( shortRnd + "\n" );
				D.d("shortRnd=              " + shortRnd);

			
				// Items 5 to 8 hold space-separated code segments; each segment appends the short
				// round to "rnds.csv" in that segment's folder for the matching category, and any
				// segment containing ".." is skipped.
				for (int i=0;  i<4; i++){
					fld = csv.item[fldList[i]];
					if ( fld!= null){
						stCode = new StringTokenizer( fld );
						// Post to Code
						while( stCode.hasMoreTokens() ){
							next = stCode.nextToken(); 
							if (!isInsideBase(next)) continue;
							fileName = EC.getCodeFilePath(categoryCode[i], next) + "rnds.csv";
							EC.writeToFile(fileName, shortRnd, true, true);
						}
					}
				}
				
				// Post to Key Word: title parts first
				Hashtable ht = new Hashtable();
				titleField = theTitle;
				StringTokenizer stTitle = new StringTokenizer( titleField, "/");
				String ss="";
				while ( stTitle.hasMoreTokens() ){
					ss = stTitle.nextToken().trim().toLowerCase();
					ht.put(ss,ss);
				}
				
				// Do the Key Words next
					fld = csv.item[9];
					if( fld != null) {
						StringTokenizer stKW = new StringTokenizer( fld, ";");
					while ( stKW.hasMoreTokens() ){
						ss = stKW.nextToken().trim().toLowerCase();
						ht.put(ss,ss);
					}	
				}
				if (!ht.isEmpty()) postToKeyWord( shortRnd, ht.elements() );
				
				// Item 10 holds resources, item 11 the royalty entries, item 18 references and
				// item 14 links; each is posted only when present.
				if ((fld = csv.item[10]) != null) postToResource( dbName, shortRnd, fld, titleField);

				if ((fld = csv.item[11]) != null) postToAuthor(shortRnd, fld, titleField);

				if ((fld = csv.item[18]) != null) postToReferences(shortRnd, fld);

				if ((fld = csv.item[14]) != null) postToLinks(shortRnd, fld);
			}
			
			int ltrNbr;
			// Only the key word trees whose letters were flagged in this batch are rebuilt before
			// the gathering pass; the author tree is rebuilt only for theAuthor.
			for( int i=0; i < 26; i++){
				if ( kwLtrs[i] ){Update.kwTree( (char)(i+65));}
			}
			Update.gatherKWTrees();
			Update.authorTree( EC.getAuthorDir( theAuthor ) );
			
			Update.gatherAuthorTrees();
			
			// The year and month folders are created when missing, and then the batch's short
			// rounds are appended to that day's file in one write.
			fileName = EC.basePath + "Rnds/ByDate/Rnds/" + EC.yr;
			file = new File(fileName);
			if ( !file.isDirectory() ) EC.makeNewDirectory(file);
			fileName = EC.basePath + "Rnds/ByDate/Rnds/" + EC.yr+"/" +EC.theMonth;
			file = new File(fileName);
			if ( !file.isDirectory() ) EC.makeNewDirectory(file);
			fileName = "Rnds/ByDate/Rnds/" + EC.yr+"/" +EC.theMonth+"/"+EC.da+".csv";
			D.d("fileName  = " + fileName);
			
			EC.writeToFile(fileName,shortRndBuf.toString(), true, false);
			// Update ALL Round By Date Tree
			Update.rndDateTree();
			
			// Update iCode Directory Thingy
			String	iCode,
					mgmtCodes ;
			
			// The extra final line gives the last real iCode a following line to close its group
			// on. The loop closes a group when the iCode changes (ignoring case) or the last line
			// is reached, writing "date,Added," and db.serial for each row of the group to that
			// iCode's monthly file; for lines X, X, Y, extra, X's two serials are written at the
			// third line and Y's one at the fourth.
			iCodeBuf.append("ZZZ999,z,Zen999,\n");
			String authors[]=EC.getStringArrayFmString( iCodeBuf.toString(), "\n");
			EC.getSortPointerToAStringList(authors);
			int	cnt = authors.length, n;
			CSVLine[] csv = new CSVLine[cnt];
			for (int i=0; i < cnt; i++) {csv[i] = new CSVLine(authors[i]);}
		
			int strt=0;
			String runningIcode = csv[0].item[0];
			D.d("runningIcode  = " + runningIcode);
			for(int i=1; i < cnt; i++){
				if ( !runningIcode.equalsIgnoreCase(csv[i].item[0]) || i == cnt-1 ) {
					buf = new StringBuffer(EC.yrMoDa + ",Added,");
					for (int j=strt; j <i; j++){
						buf.append(dbName + "." + csv[j].item[3] +",");
					}
					if (isInsideBase(runningIcode)) {
						EC.makeNewDirectory("TransactionRecord/ByIcode/" + runningIcode);
						fileName = "TransactionRecord/ByIcode/"+ runningIcode+ "/R"+EC.yrMo+".csv";
						EC.writeToFile(fileName, buf.toString(), true, true);
					}
					runningIcode = csv[i].item[0];
					strt=i;
				}
			}
		}

		/**
		 * Input must have four comma fields, checked by counting comma tokens (exactly 3). Each
		 * space-separated segment is checked by toolInsertCodes.isValidCodeSegment against its
		 * field index; invalid ones are noted and valid ones rejoined with single spaces. Every
		 * field gets a trailing ',', and that last comma is dropped again when there are more than
		 * 3, so a fully valid "TeAb,Sp,NoNoUS,AbBa" comes back unchanged. Any problem returns "*"
		 * plus the notes.
		 */
		public String getSortCodes(String sortCodes){
			StringBuffer buf = new StringBuffer();
			StringBuffer	prob = new StringBuffer();
			StringBuffer	bufX;
			
			StringTokenizer st = new StringTokenizer(sortCodes,",",true);
			int commaCnt = 0;
			String  aCodeSegment,  s, next;
			while( st.hasMoreTokens() ){
				s = st.nextToken();
				if( s.charAt(0) == ',' ) commaCnt++;
			}
			
			CSVLine csv = new CSVLine(sortCodes);
			if (commaCnt != 3) prob.append("Check the number of fields in Codes. Example =\"TeAb,Sp,NoNoUS,AbBa\"");
			for( int i=0; i < csv.cnt; i++ ){
				if (csv.item[i] != null) {
					st = new StringTokenizer(csv.item[i]);
					bufX = new StringBuffer();
					while( st.hasMoreTokens() ){
						aCodeSegment = st.nextToken();
						if( !toolInsertCodes.isValidCodeSegment(aCodeSegment,i) ) prob.append( EC.categoryCode[i] + " -" + aCodeSegment + "- could not be found on the server. " );
						else bufX.append(aCodeSegment + " ");
					}
					buf.append(bufX.toString().trim() + ",");
				}else buf.append(",");
			}
				
			String validatedCodes = buf.toString();
					
			st = new StringTokenizer(validatedCodes,",",true);
			commaCnt = 0;
			while( st.hasMoreTokens() ){
					s = st.nextToken();
					if( s.charAt(0) == ',' ) commaCnt++;
			}
				
			if (commaCnt > 3){
			if( validatedCodes.endsWith(","))validatedCodes = validatedCodes.substring( 0, validatedCodes.length() -1); 
			}
			
			if (prob.length() >0)return "*" + prob.toString();
			return validatedCodes;
				
			}
			
			/**
			 * Spaces become '_'; a word ending in 's' is posted under its singular when that
			 * singular's file already exists, so "cats" goes to cat.csv when it exists. The first
			 * character's code above 91 is reduced by 32, turning the lowercased keys' a to z into
			 * A to Z for the kwLtrs index.
			 */
			private void postToKeyWord(String shortRnd, Enumeration e){
				D.d("postToKeyWord()  = " );
				String next,  kw, singler, fileName;
				int ltrNbr;
				File file;
				
				while( e.hasMoreElements() ) {
					next = (String)e.nextElement();
					kw = next.replace(' ','_');
					if (!isInsideBase(kw)) continue;
					
					if (kw.endsWith("s")){
						singler = kw.substring(0,kw.length()-1);
						fileName = EC.basePath + "LDAP/KeyWord/" + kw.charAt(0) + "/" + singler +".csv";
						file = new File(fileName);
						if ( file.exists() )kw=singler;
						
					}
										
					fileName = "LDAP/KeyWord/"+kw.charAt(0)+"/"+kw +".csv";
					ltrNbr=kw.charAt(0);
					if ((ltrNbr > 91)) ltrNbr -=32; 

					kwLtrs[ltrNbr-65] = true;
					EC.writeToFile(fileName, shortRnd, true, true);
				}
			}
			
			/**
			 * Resources are space-separated; each is parsed by Resource, and the short round is
			 * appended to "rnds.csv" in its folder within dbName.
			 */
			private void postToResource(String dbName, String shortRnd, String resources, String titleField){
				D.d(" postToResource() = " + resources);
				String aResource, cntFile,fileName,resourceDirNbr;
				Enumeration codeEnum;
				Resource res;
				StringTokenizer stRes = new StringTokenizer(resources," ");
				int serialNbr, n,cnt = stRes.countTokens();
				while( stRes.hasMoreTokens() ){
					res = new Resource(stRes.nextToken());
					
					fileName=res.folderPath + "rnds.csv";
					if (isInsideBase(fileName)) EC.writeToFile( dbName, fileName, shortRnd, true ,true);
				}
			}
		
			/**
			 * Each space-separated entry looks like the output of getAuthorRWU: type letter, iCode
			 * up to '_', units after it, so "aAB12_23" gives type 'a', iCode AB12 and 23. An iCode
			 * seen earlier in the same field is skipped; the others are recorded in iCodeBuf with
			 * the round's serial.
			 */
			private void postToAuthor(String shortRnd, String royaltyField, String titleField){
				D.d("postToAuthor  = " + royaltyField);
				StringTokenizer stAut = new StringTokenizer( royaltyField , " ");
				String authorCode, theAuthor, rwu, fileName, theTitle;
				char authorType;
				StringBuffer bufTitles;
				StringBuffer bufPriorAuthors = new StringBuffer();
				
				while (stAut.hasMoreTokens()){
					authorCode = stAut.nextToken();
					authorType = authorCode.charAt(0);
					theAuthor = authorCode.substring(1, authorCode.indexOf("_"));
					// An author already seen in this round is skipped, by whole-iCode match on the
					// names collected so far.
					if ((bufPriorAuthors.toString() + " ").indexOf(" " + theAuthor + " ") != -1) {continue;};
					bufPriorAuthors.append(" " + theAuthor);
					
					rwu = authorCode.substring(authorCode.indexOf("_")+1);
					iCodeBuf.append(theAuthor + "," + authorType + "," + rwu + "," + sn + "\n" );
					
					// Author types listed in mgmtCodes are not posted to the Author Directory
					String mgmtCodes ="pjkgtyz";
					if( mgmtCodes.indexOf(authorType) ==  -1 ){
						
						// Post to Author
						theTitle = titleField.replace(' ','_');
						// A title with several '/' parts gets nested folders, one per part
						// ("Math/Algebra" makes Rnds/Math, then Rnds/Math/Algebra) before the file
						// is written in the deepest one; a one-part title writes straight under
						// Rnds.
						if (!isInsideBase(EC.getAuthorDir(theAuthor) + "/" + theTitle)) continue;
						StringTokenizer stTitle = new StringTokenizer( theTitle, "/");
						int n,titleCnt  = stTitle.countTokens();
						
						bufTitles = new StringBuffer();
						File dir;
						if (titleCnt > 1) {
							for (int i=0; i < titleCnt; i++){
								bufTitles.append( "/" + stTitle.nextToken());
								dir = new File(EC.basePath + "Rnds/ByAuthor/" + EC.getAuthorDir(theAuthor) + "/Rnds" + bufTitles.toString());
								EC.makeNewDirectory( dir );
							}
						}
						fileName = "Rnds/ByAuthor/" + EC.getAuthorDir(theAuthor) + "/Rnds" + bufTitles.toString() + "/rnds.csv";
						EC.writeToFile(fileName, shortRnd, true ,true);
					}
					
				}
			}

			/**
			 * Links are space-separated; each '/' part of a link becomes one nested folder under
			 * the author's Links/Rnds, one-part links included, so "site/page" ends in
			 * Links/Rnds/site/page/rnds.csv.
			 */
			private void postToLinks(String shortRnd, String links){
				D.d("postToLinks  = " + links);
				StringTokenizer stLink = new StringTokenizer( links );
				String fileName, aLink, next;
				StringBuffer bufLinks;
				StringTokenizer stWWW;
				int n, wwwCnt;
				File dir;
				
				while (stLink.hasMoreTokens()){
					aLink = stLink.nextToken();
					if (!isInsideBase(EC.getAuthorDir(theAuthor) + "/" + aLink)) continue;
					stWWW = new StringTokenizer(aLink, "/");
					wwwCnt = stWWW.countTokens();
					bufLinks = new StringBuffer();
					for( int i=0; i < wwwCnt; i++){
						next = stWWW.nextToken();
						bufLinks.append( "/" + next);
						dir = new File(EC.basePath + "Rnds/ByAuthor/" + EC.getAuthorDir(theAuthor) + "/Links/Rnds" + bufLinks.toString());
						EC.makeNewDirectory( dir );
					}
					
					fileName = "Rnds/ByAuthor/" + EC.getAuthorDir(theAuthor) + "/Links/Rnds" + bufLinks.toString() + "/rnds.csv";
					EC.writeToFile(fileName, shortRnd, true ,true);
				}
			}
			
			/**
			 * Only ';' entries that start with '^' are handled. The text up to the first '.'
			 * (without '^') is the reference database, and the next part, cut at the first of # $
			 * % ^ & ( ), is the reference name, so "^DB.name#x" gives DB and name. Author
			 * references go under the author's References folder, and any other reference goes
			 * under that database's References folder, with title parts nested as in postToAuthor.
			 */
			private void postToReferences(String shortRnd, String refField){
				D.d("postToReferences  = " + refField);
				StringTokenizer stRef = new StringTokenizer( refField, ";");
				StringTokenizer stX, stTitle;
				StringTokenizer stY;
				StringBuffer bufTitles;
				int n, titleCnt;
				String refDBName, refName, ss, next, refNameX, fileName;
				File dir;
				
				while( stRef.hasMoreTokens() ) {
					ss = stRef.nextToken();
					if (ss.length() > 0 && ss.charAt(0)=='^'){
						stX = new StringTokenizer( ss, "." );     // ss holds ^refDBName followed by the ref name
						refDBName = stX.nextToken().substring(1);
						D.d("refDBName  = " + refDBName);
						refNameX= stX.nextToken();
						stY = new StringTokenizer( refNameX, "#$%^&()" );
						refName = stY.nextToken();
						if (!isInsideBase(refDBName + "/" + refName + "/" + theTitle + "/" + EC.getAuthorDir(theAuthor))) continue;
					
						if(EC.isAuthorRef(refDBName)){
							// Post to Author
							stTitle = new StringTokenizer( theTitle, "/");
							titleCnt  = stTitle.countTokens();
							bufTitles = new StringBuffer();
							File dirx;
							if (titleCnt > 1) {
								for (int i=0; i < titleCnt; i++){
									bufTitles.append( "/" + stTitle.nextToken());
									dir = new File(EC.basePath + "Rnds/ByAuthor/" + EC.getAuthorDir(theAuthor) + "/References/" + refName + "/Rnds" + bufTitles.toString());
									EC.makeNewDirectory( dir );
								}
							}
							fileName = "Rnds/ByAuthor/" + EC.getAuthorDir(theAuthor) + "/References/" + refName + "/Rnds" + bufTitles.toString() + "/rnds.csv";
							EC.writeToFile(fileName, shortRnd, true ,true);
						}
						else {
							stTitle = new StringTokenizer( theTitle, "/");
							titleCnt  = stTitle.countTokens();
							bufTitles = new StringBuffer();
							File dirx;
							if (titleCnt > 1) {
								for (int i=0; i < titleCnt; i++){
									bufTitles.append( "/" + stTitle.nextToken());
									dir = new File(EC.basePath + EC.getDBPath(refDBName,"References/") + refName + "/Rnds" + bufTitles.toString());
									EC.makeNewDirectory( dir );
								}
							}
							fileName = "References/" + refName + "/Rnds" + bufTitles.toString() + "/rnds.csv";
							EC.writeToFile(refDBName, fileName,  shortRnd, true ,true);
						}
					}
				}
			}				 

			/**
			 * Appends the record to the archive file for the current year and month.
			 */
			private void archiveSubmittle(String dbName, String record){
				D.d("archiveSubmittle  = " + record);
				String fileName =	"TransactionRecord/ByDate/R"+EC.yrMo+".csv";
				EC.writeToFile(fileName,record, true ,true);
			}
			
			/**
			 * Returns the stored number and writes back one more; "41" returns 41 and leaves "42".
			 * An empty dbName uses the top-level file instead of a database file.
			 */
			private int getCountAndIncrementUp(String dbName, String fileName){
				int n = getCount(dbName, fileName);
				if (dbName.length() == 0) EC.writeToFile(fileName, (n+1) +"", false, false);
				else EC.writeToFile(dbName, fileName, (n+1) +"", false, false);
				return n;
			}
			
			/**
			 * A blank file counts as 0, and text that is not a number is logged and also gives 0.
			 */
			private int getCount(String dbName, String fileName){
				D.d("fileName  = " + dbName + "  " + fileName);
				String nbrS = null;
				if (dbName.length() == 0)  nbrS = EC.getTextFile(fileName).trim();
				else  nbrS = EC.getTxtFileFmDataBase(dbName, fileName).trim();

				if (nbrS.length() == 0) nbrS = "0";
				try{
					return Integer.parseInt(nbrS);
				}catch (NumberFormatException e){D.d("prob with serialNbr for " + fileName);}
				return 0;
			}
			
			public String postToServer(String command, String data, boolean resultsToList){
				D.d("postToServer() TOP " + command + "\n" + data);
				String firstLine  ="";
				
				// Spaces in the data become '+' so the query string stays one URL token; '|', '}', '^'
				// and the other characters a URL can not carry raw are %-encoded.
				data = java.net.URLEncoder.encode(data, java.nio.charset.StandardCharsets.UTF_8);
				data = data.replace(' ','+');
			  URL url = null;
			  StringBuffer bufResults = new StringBuffer();
			  StringBuffer buf = new StringBuffer();
			  
			  try {
			  	D.d("AAA ");
			  	// With an applet the script is looked up one level above its code base; otherwise
			  	// it goes under the code base's cgi-local folder.
			  	if (EC.applet != null) url = new URL(EC.applet.getCodeBase(),"../cgi-local/" + command + ".pl?" + data);
			  	else url = new URL(EC.getCodeBase() + "/cgi-local/" + command + ".pl?" + data);
				D.d("BBB ");
				D.d("url= "+ url.toString());
				
				DataInputStream in = new DataInputStream(url.openStream());
				String next;
				
				BufferedReader br = new BufferedReader(new InputStreamReader(in));
				// The first two lines are always read and joined without a line break; the rest
				// are read, each followed by "\n", only when resultsToList is set. On any
				// exception only the lines collected so far are returned.
				next=br.readLine();
				D.d("next= "+ next);
				firstLine +=">>" + next;

			    bufResults.append(next);
			    bufResults.append(br.readLine());
				tpMain.taResults.setText(buf.toString());
				
				if (resultsToList) while ((next=br.readLine()) != null) {
					D.d("next= "+ next);
					bufResults.append(next+"\n");
				}
			in.close();
			} catch(Exception e){ firstLine += "   There is a problem with the web connection or we can't varify your iCode/PassWord.  ";
				D.d(e+"\n ***There is a problem with the web connection or we can't varify your iCode/PassWord.  ");
			}
			D.d("postToServer() Bottom " + buf.toString());
			return bufResults.toString();
			}
			
			/**
			 * The previous panel's postProcess runs before the switch, and the inited flag limits
			 * init to once per panel.
			 */
			public void initTool(JTabPanel jtp){
				D.d("initTool() Top jtp= " + jtp);
				if (tabPanelInUse != null) tabPanelInUse.postProcess();
				tabPanelInUse = jtp;
				D.d(" tabPanelInUse = " + tabPanelInUse);
				
				if (!jtp.inited) jtp.init();
			}
			
			/**
			 * Returns "" when grade, AcsCode, EdCode, TrivCode, key words, title and question are
			 * all present; otherwise the serial, " = " and the list of what is missing, such as
			 * "Ben00042 = No Title No Question ".
			 */
			public String checkARound(String rnd){
				StringBuffer prob = new StringBuffer();
				CSVLine csv = new CSVLine(rnd);
				if (csv.item[4] == null) prob.append("No Grade ");
				if (csv.item[5] == null) prob.append("No AcsCode Code ");
				if (csv.item[6] == null) prob.append("No EdCode ");
				if (csv.item[8] == null) prob.append("No TrivCode ");
				if (csv.item[9] == null) prob.append("No Key Words ");
				if (csv.item[16] == null) prob.append("No Title ");
				if (csv.item[17] == null) prob.append("No Question ");
				if (prob.toString().length() == 0)return "";
			return csv.item[1] +" = " + prob.toString();
			}
			
	/**
	 * On a tab change this shows the wait cursor, runs initTool for a JTabPanel that has not been
	 * initialised (other components raise ClassCastException, which is ignored), moves toolInUse
	 * into toolLastUsed when a tool tab is chosen, reloads the code trees for the Codes tab, and
	 * shows the selected round on the review panel.
	 */
	class SymChange implements ChangeListener{
		public void stateChanged(ChangeEvent event){
		Object object = event.getSource();
		D.d(" ChangeListener = " + object );
				if (object instanceof JTabbedPane){
					setCursor( new Cursor(Cursor.WAIT_CURSOR)  );
					try {
					Object selection = tPanMain.getSelectedComponent();

					try{
						if (! ((JTabPanel)selection).inited ) initTool( (JTabPanel)selection );
					}catch(ClassCastException e){}

					if( selection instanceof JTabPanel  ){
						if( toolInUse !=  null  ) toolLastUsed =  toolInUse;
						if( selection  instanceof Tool )  toolInUse = (Tool)tPanMain.getSelectedComponent();
					}
					
					if (selection instanceof ToolInsertCodes) toolInsertCodes.loadTrees();
					
					if (object == tPanMain && tPanMain.getSelectedComponent() == reviewPanel) reviewPanel.displayRoundForEdit( reviewPanel.base.lstSelRnds.getSelectedIndex() );
                                }catch (ArrayIndexOutOfBoundsException e) {D.d("ATB.SymChange.AIOOBE ");}
				}
				setCursor( new Cursor(Cursor.DEFAULT_CURSOR)  );
		}
	}
	
	// Display a NOTICE to the user
	public void probAlert(String prob) {
		StringBuffer buf = new StringBuffer(prob);
		probAlert(buf);
	}
	
	/**
	 * With Process All off, the problem is shown in a dialog with three beeps. With it on, the
	 * problem becomes the tool's editor comment (line breaks to '~', commas to ';'), is listed as
	 * a reject with the question number and text in front, and the next input line is posted so
	 * the batch keeps going.
	 */
	public void probAlert(StringBuffer prob) {
		D.d("ATB.probAlert() Top nextInputQuestionNbr= " + nextInputQuestionNbr + " prob=  " + prob.toString());
		if (!csvInput.cbProcessAll.isSelected()) {
			dialog.setTextAndShow(prob.toString());
			getToolkit().beep();
			getToolkit().beep();
			getToolkit().beep();
		} else {
			toolInUse.postEditorComment(prob.toString().replace('\n','~').replace(',',';'));
			prob.insert(0,nextInputQuestionNbr + " - "+ toolInUse.tfQuestion.getText());
			csvInput.addReject(prob.toString());
			if (nextInputQuestionNbr >= 0) insertNextQuestion(true); 
		}
	}
	
	/**
	 * An empty s clears the comment field (item 0) of every selected round; otherwise "s; " is
	 * appended, so two calls give "bad code; too long; ".
	 */
	public void insertEditorComment(String s) {
		D.d(" insertEditorComment() Top " + s);
		int[] nn = lstSelRnds.getSelectedIndices(); 
		CSVLine csv;
		for (int i=0; i < nn.length; i++) {
			csv = new CSVLine((String)slmSelRounds.elementAt(nn[i]));
			if (s.length() == 0) csv.item[0] = "";
			else {
				if (csv.item[0]==null) csv.item[0] = "";
				csv.item[0] += s + "; ";
			}
			slmSelRounds.setElementAt(csv.getLine(),nn[i]);
		}
		D.d(" insertEditorComment() Bottom " );
	}
	
	/**
	 * Suffix letter for temporary serial numbers; it is reset as soon as it reaches 'z', so the
	 * suffixes run from 'a' to 'y' and then start over.
	 */
	char serNbrAddition = 'a';

	/**
	 * Builds "db.<type><lang>-<iCode>:<date><suffix>", for example "AA.Ben-<iCode>:<date>a"; with
	 * a two-letter database name the game type lands at the fourth character, where postUp looks
	 * for it.
	 */
	public String getTempSerNbr(char gameType) {
		StringBuffer	bufSSS = new StringBuffer(300);
		String 		icodeDate, timeDate;
		String err;
		
		timeDate = EC.getTheRoundDate();

		bufSSS.append((String)tpMain.comboxDB.getSelectedItem());
		bufSSS.append(".");
		bufSSS.append(gameType);
		bufSSS.append(langCode);
		bufSSS.append("-");
		bufSSS.append(tpMain.getAuthorICode());
		bufSSS.append(":");
		bufSSS.append(timeDate);
		bufSSS.append(serNbrAddition++);
		if (serNbrAddition == 'z') serNbrAddition = 'a'; 
		return bufSSS.toString();
	}
	
	/**
	 * Collapses runs of whitespace to single spaces and trims both ends: "  TeAb   Sp " gives
	 * "TeAb Sp".
	 */
	public String trimCodeFld(String s){
		StringTokenizer st = new StringTokenizer(s);
		StringBuffer buf = new StringBuffer();
		while ( st.hasMoreTokens() ) buf.append( st.nextToken().trim() + " " );
		s = buf.toString();
		if (s.endsWith( " " )) s = s.substring( 0, s.length()-1);
		return s;
	}
	
	/**
	 * Trims each ';' part and drops empty ones, since StringTokenizer skips them: " cat ; dog;;"
	 * gives "cat;dog".
	 */
	public String trimKWFld(String s){
		StringTokenizer st = new StringTokenizer(s,";");
		StringBuffer buf = new StringBuffer();
		while ( st.hasMoreTokens() ) buf.append( st.nextToken().trim() + ";" );
		s = buf.toString();
		if (s.endsWith( ";" )) s = s.substring( 0, s.length()-1);
		return s;
	}
	
	/**
	 * Checks the sort codes and the RWU text (a leading '*' marks problems) and requires a numeric
	 * grade from 0 to 24; a blank grade collects both the blank and the not-a-number notes.
	 */
	public String rtnShortHdr(char gameType, String authorComments, String sortCodes, String grade, String kewWords, String resources, String authorRWU){
			D.d("AuthorToolsBase.rtnShortHdr.gameType= " + gameType + " authorComments=  " + authorComments +  "  sortCodes= " + sortCodes + " grade=  " + grade + "  kewWords= " + kewWords + " resources=  " + resources +  "  authorRWU= " + authorRWU);

			StringBuffer prob = new StringBuffer();
			StringBuffer buf = new StringBuffer();
			String serialNbr, shortRnd, shortRndImages, shortRndAListItem;
			
			serialNbr			= (String)tpMain.comboxDB.getSelectedItem() +"."+ gameType + langCode ;
			String rocImages ="";
			String rocAnsLists ="";

			String sortCodesValidation = getSortCodes(sortCodes);
			if (sortCodesValidation.charAt(0) == '*') prob.append(sortCodesValidation);
			if (authorRWU.charAt(0) == '*') prob.append(authorRWU);
			if (grade.length() == 0 )prob.append("Grade is blank. ");
				try{
					Float f = Float.valueOf(grade);
					float ff = f.floatValue();
					if ( ff > 24 || ff < 0 ) prob.append("Grade is wrong = " + f +". ");
				}catch( NumberFormatException e ){prob.append("Grade not a number = " + grade +". ");}
					
				// On failure the problem text is returned in place of a header; a header begins
				// with the editor's comment, empty unless the round is rejected, then ','.
				if (prob.length() > 0 ) return prob.toString();

				// The header fields land at the item positions the rest of this class reads: 0
				// comment, 1 temporary serial, 2 a fixed label, 3 empty, 4 grade, 5 to 8 codes, 9
				// key words, 10 resources, 11 RWU, with items 12 and 13 left empty.
				buf = new StringBuffer(2000);
				buf.append(authorComments);
				buf.append(",");
				
				buf.append(getTempSerNbr(gameType));
				buf.append(",Ed-U-Games tm,,");

				buf.append(grade);
				buf.append(",");
				
				buf.append(trimCodeFld(sortCodes));
				buf.append(",");

				buf.append(kewWords);
				buf.append(",");
				
				buf.append(resources);
				buf.append(",");

				buf.append(authorRWU);
				buf.append(",,,");

				D.d("AuthorToolsBase.rtnShortHdr.Bottom " + buf.toString());

				return buf.toString();
		}

		/**
		 * Does nothing with no selection; otherwise only the first selected line is handed to the
		 * game panel, and until registration has created cp.gp the user is told to register
		 * instead.
		 */
		public void playSelRnd(){
			D.d("ATBase playSelRnd()-  "+ lstSelRnds.getSelectedIndex());
			
	    	int indexNbr  = 0;
	    	JPanel pan;
	    	
	    	if ( lstSelRnds.getSelectedIndex() == -1 ) {
	    		return;
	    	}
	    	
	    	for (int i=0; i < tPanMain.getComponentCount(); i++) {
	    		pan = (JPanel)tPanMain.getComponentAt(i);
	    		if (pan instanceof ControlPanel) {
	    			indexNbr = i;
	    			break;
	    		}
	    	}
	    	
	    	Object[]	obj = lstSelRnds.getSelectedValues();
			String[]	ss = EC.getStringArrayFmObjArray(obj);
	
			D.d(" ss= " +   ss[0]);
			D.d(" (cp == null) " +  (cp == null) );
			D.d(" ss[0] = " +  ss[0]);
			D.d("ss[0].substring(1  = " +  ss[0].substring(1));
			if (cp.gp == null) {dialog.setTextAndShow("You hav not yet registered!");return;}
			cp.gp.playRoundFromAuthorTools( ss[0]);
	
			D.d("ATBase playSelRnd()-Bottom  ");
		}
		
		/**
		 * Same effect as addRoundToList: the round goes to row 0 and becomes the selection.
		 */
		public void insertRound(String aRound) {slmSelRounds.add(0,aRound); lstSelRnds.setSelectedIndex(0); repaint();}
			
		/**
		 * cp is cleared first, so it stays null if reflection fails. The new game control panel
		 * gets this base as its ATInterface, becomes controlPanelInterface, and is set up with
		 * tabs "R,C,G,K,H", a 640 by 576 area and a player line of a fixed name, the author iCode
		 * and the password joined by ';'. It is then added and shown as the "Games" tab.
		 */
		public boolean loadGamePanel() {
			D .d(  " loadGamePanel() "  );
			String fullPath = "com.cyletix.games.ControlPanel";
			cp = null;
			try {
				Class cpClass = Class.forName(fullPath);
	
				Constructor cpConstructor = cpClass.getConstructor(
					new Class[] {ATInterface.class});
	
				cp = (ControlPanel)cpConstructor.newInstance(new Object[] {this});
				controlPanelInterface = cp;
				StringBuffer buf = new StringBuffer(100);
				buf.append("Player One");
				buf.append(";");
				buf.append(tpMain.getAuthorICode());
				buf.append(";");
				buf.append(tpMain.getAuthorPW());
				
				controlPanelInterface.init( "R,C,G,K,H" , true, new	Dimension(640, 576), buf.toString());
				
				tPanMain.add(cp,"Games");
				gamePanelLoaded = true;
				tPanMain.setSelectedComponent(cp);
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				return true;
			} catch (Exception e) {
				System.out.println(e +
					"********Error occurred loading: " + fullPath);
				e.printStackTrace();
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					return false;
			}
		}	
		
		int test = 0;
		public void insertNextQuestion(boolean stepForward) {
			D.d("Base.insertNextQuestion() Top QuestionNbr= " + nextInputQuestionNbr);
			// Nothing happens once the counter has run below zero or is at or past the number of
			// input lines.
			if (nextInputQuestionNbr >= inputQuestionMax){D.d(" nextInputQuestionNbr >= inputQuestionMax "); return;}
			if (nextInputQuestionNbr < 0) return;
			
			
			D.d("Base.insertNextQuestion XXX ");
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// Stepping back adds 2 because the counter is decremented once after each question is
			// posted; from the first question it stays on that one.
			if (!stepForward) nextInputQuestionNbr = Math.min(nextInputQuestionNbr + 2, inputQuestionMax - 1);
			inputCSVLine =csvInputText[nextInputQuestionNbr];
			D.d("ATB.insertNextQuestion  csv=" + csvInputText[nextInputQuestionNbr].toNumberedLine());  
			if (toolInUse != null) toolInUse.reset();
	
			if (nextInputQuestionNbr >= 0 ) {
				postUp(inputCSVLine);
				// Fields after 20 are the tool's own input lines; ';' is turned back into ','
				// before they are loaded. G and J keep the answers their postUp set from item 20, Q its
				// answers and questions.
				if (inputCSVLine.cnt > 20 && toolInUse instanceof ToolTextBase && !(toolInUse instanceof ToolG) && !(toolInUse instanceof ToolQProcRound)) {
					StringBuffer buf = new StringBuffer();
					for (int i=20; i < inputCSVLine.cnt; i++ ){
						if (inputCSVLine.item[i] != null) buf.append(inputCSVLine.item[i].replace(';',',') + "\n");
					}
					
					((ToolTextBase)toolInUse).taCSVInput.setText(buf.toString());
					((ToolTextBase)toolInUse).replaceInput(0);
				}
			}
			
			// The count shown is how many lines remain after this one; with Process All on, the
			// round is posted at once, and a problem reported from there comes back here through
			// probAlert.
			nextInputQuestionNbr--;
			toolInUse.tfInputCnt.setText((nextInputQuestionNbr+1) + " Left");
	
			if ( csvInput.cbProcessAll.isSelected() ) toolInUse.postRound();
			
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			D.d("Base.insertNextQuestion() Bottom QuestionNbr= " + nextInputQuestionNbr);
		}
		
		public int testNbr = 0;
		/**
		 * Does nothing when no row is selected.
		 */
		private void postUpSelectedRnd() {
			D.d(" postUpSelectedRnd()  " + lstSelRnds.getSelectedValue());
			String s = (String)lstSelRnds.getSelectedValue(); 
			if ( s==null) return;
			CSVLine csv = new CSVLine(s);
			postUp(csv);

			D.d("postUpSelectedRnd Bottom  tfQuestion= " + toolInUse.tfQuestion.getText());
		}
		
		/**
		 * Field 1 is required. The tool letter is its fourth character when it is longer than 4
		 * characters and its first otherwise ("AA.Ben-..." gives 'B', "B" gives 'B'), and gotoTool
		 * makes that tool toolInUse. For 'Q' the tool is replaced by its proxy, and again by that
		 * proxy's proxy when its gameType still differs from 'Q'.
		 */
		public void postUp(CSVLine inputCSVLine) {
			D.d("ATBase.postUp() TOP  " +  inputCSVLine.toLine());
			D.d(" inputCSVLine.item[1]  =" +  inputCSVLine.item[1]);
			D.d("AA toolInUse  =" +  toolInUse);
			char toolType = 'A';
			if ( inputCSVLine.item[1] == null  ) {
				dialog.setTextAndShow("The Game Type Field for this line is empty. csvLine = " + inputCSVLine.toLine());
				return;
			}
	
			if( inputCSVLine.item[1].length() > 4 ) toolType = inputCSVLine.item[1].charAt(3); else toolType = inputCSVLine.item[1].charAt(0);
				
			D.d(" toolType  =" +  toolType);
	
			gotoTool(toolType);
	
			if (toolType == 'Q')  {
				D.d(" (toolType == 'Q')  =" +  toolType);
				toolInUse= toolInUse.getProxy();
			}
	
			if ( (toolInUse == null || toolType != toolInUse.gameType)  && toolType=='Q') {
				D.d(" (toolType == 'Q')  =" +  toolType);
				toolInUse= toolInUse.getProxy();
			}
				
			D.d("BBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBB toolInUse  =" +  toolInUse);
			
			toolInUse.reset();
			// Non-editors see the round's editor comment in the comment dialog, with each ';'
			// turned back into a line break.
			if (!isEditor && inputCSVLine.item[0] != null) {
				commentDialog.setText( 	inputCSVLine.item[0].replace(';', '\n') );
			}
			
			D.d(" NumberedLine  =" +  inputCSVLine.toNumberedLine() );
	
			if ( inputCSVLine.item[4] != null ) toolInUse.tfGrade.setText( inputCSVLine.item[4].trim() );
					
			// Items 5 to 8 are joined with commas in order, so a round with no codes still gives
			// ",,,", which keeps the four-field shape getSortCodes expects.
			StringBuffer codeBuf = new StringBuffer();
			if ( inputCSVLine.item[5] != null ) codeBuf.append( inputCSVLine.item[5].trim() );
			codeBuf.append(",");
			if ( inputCSVLine.item[6] != null ) codeBuf.append( inputCSVLine.item[6].trim() );
			codeBuf.append(",");
			if ( inputCSVLine.item[7] != null ) codeBuf.append( inputCSVLine.item[7].trim() );
			codeBuf.append(",");
			if ( inputCSVLine.item[8] != null ) codeBuf.append( inputCSVLine.item[8].trim() );
			toolInUse.tfCode.setText(codeBuf.toString());
	
			if ( inputCSVLine.item[9] != null ) toolInUse.tfKW.setText( inputCSVLine.item[9].trim() );
			
			if ( inputCSVLine.item[14] != null ) toolInUse.tfLink.setText( inputCSVLine.item[14].trim() );
				
			if ( inputCSVLine.item[15] != null ) toolInUse.tfComment.setText( inputCSVLine.item[15].trim() );
			
			if ( inputCSVLine.item[16] != null ) toolInUse.tfTitle.setText( inputCSVLine.item[16].trim() );
			
			D.d("toolInUse.tfQuestion  = " + inputCSVLine.item[17] );
			
			if ( inputCSVLine.item[17] != null ) toolInUse.tfQuestion.setText( inputCSVLine.item[17].trim() );
	
			if ( inputCSVLine.item[18] != null ) toolInUse.tfRef.setText( inputCSVLine.item[18].trim() );
			
			// Item 19 is the round's parameter string, read into a GameParameters object for the
			// tool.
			if ( inputCSVLine.item[19] != null ) {
				toolInUse.gp = new GameParameters(inputCSVLine.item[19].trim());
				// A SortType of 'Z' or the Zones=Yes the text tools post in the round's parameters
				// marks the posted round as zoned.
				if (toolInUse.gp.getChar("SortType")=='Z' || toolInUse.gp.getYesNo("Zones")) toolInUse.postUpIsZoned = true;
			}
			
			// The tool's own postUp runs after the shared fields have been filled.
			toolInUse.postUp(inputCSVLine);
			D.d("Base.postUp() Bottom  tfQuestion= " + toolInUse.tfQuestion.getText());
	
		}
		
			class SymComponent extends ComponentAdapter{
				public void componentResized(ComponentEvent event){
					Object object = event.getSource();
					D.d("C event =   " + event );
					D.d("C object =   " + object );
				
					if (object == tPanMain) getToolSize();
				}
		}

			/**
			 * Receives list selection events and does nothing with them.
			 */
			class SymListSelection implements ListSelectionListener{
				public void valueChanged(ListSelectionEvent event){
					Object object = event.getSource();
				}
		}
			/**
			 * Routes each button to its action: Delete acts only when rows are selected, Edit
			 * routes the selected line by its serial through postUp(), and Post Up goes through
			 * postUpSelectedRnd.
			 */
			class SymAction implements ActionListener{
				public void actionPerformed(ActionEvent event){
					Object object = event.getSource();
						if (object == butMoveUp)moveUp();
						else if (object == butClearAll) clearRoundSelection();
						else if (object == butSelectAll) selectAllRounds();
						else if (object == butMoveDown) moveDown();
						else if (object == butUndo) revertToBackup();
						else if (object == butDelete && !lstSelRnds.isSelectionEmpty()) deleteRounds(lstSelRnds.getSelectedIndices());
						else if (object == butEdit) postUp();
						else if (object == butPlaySelRnd) playSelRnd();
						else if (object == butPostUp) postUpSelectedRnd();
				}
		}
	}

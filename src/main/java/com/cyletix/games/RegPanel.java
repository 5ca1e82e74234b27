/*
 * Builds a game's registration tab: ten color-coded player lines, laid out either as name, grade
 * and zip code (open play) or as name, iCode and password, chosen once from the openPlay
 * parameter, above a tabbed list of playable sets fetched from the server. Pressing Register runs
 * registerPlayers, which has setPlayerParameters check the filled lines (through a server iCode
 * check when EC.onNet) and store a PlayerParameters on cp, then creates any missing game, score
 * and help panels, may start a set, and posts one summary line per player. The grade array is
 * shared state written by preRegPlayers and validateICodes and read by setPlayerParameters and
 * postRegToServer. Register stays disabled until notifyPercentComplete reports loading above 99
 * percent, and clicks on certain labels run test helpers that fill lines with sample data.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringComboBoxModel;
import com.cyletix.common.EDGStringListModel;
import com.cyletix.common.GraphPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;

/**
 * Widgets are package-visible fields so the nested listener and set-selection classes can reach
 * them. The ten-slot arrays are indexed by color slot 0 to 9 and are created only for the layout
 * jbInit chose, so tfiCode and pwfPW stay null in open play, and comboxGrade and tfZipCode stay
 * null otherwise; any method touching one of these arrays only works in the matching layout.
 */
public class RegPanel extends GameTabPanel  {

	/**
	 * Set in the constructor before jbInit runs, because jbInit picks the layout from it; later
	 * methods branch on it to decide which per-line arrays exist.
	 */
	boolean openPlay;

	/**
	 * hasBeenInited is set at the end of jbInit, startSetOnRegistration comes from a parameter
	 * read after jbInit, and playerRegFldsFilled is set once preRegPlayers has run.
	 */
	boolean hasBeenInited, testNamesSet, atLeastOnePlayerRegistered, startSetOnRegistration, regPanVisible,
			playerRegFldsFilled, explainEachGameFirst;
	ControlPanel cp;
	RndHeaderPanel rndHeaderPanel;
	JPanel panRegInputA, panBottom = new JPanel();
	JScrollPane spSetsToBePlayed = new JScrollPane();
	JTabbedPane tabPanMain= new JTabbedPane();
	/**
	 * One tab per '|'-separated category returned by the GetStartingSets request, built in
	 * addStartingSets.
	 */
	SetSelectionTab setSelectionTab[];

	
	
	JPanel panNamesEtc = new JPanel(), panButtonsAndSendTo = new JPanel(),panTimeComBox = new JPanel(),  panButtons = new JPanel(), 
	panLeft = new JPanel(), panRight = new JPanel(), panSendTo = new JPanel(), panHeader = new JPanel(),
	panSetList = new JPanel(),panTest;

	JButton  butRegister = new JButton("Register"), butStartSet = new JButton("Start Set"),
			butResetFlds = new JButton("Clear"),butAddTestPanel, butAddTestNames,
			butSetCPTestMode
			;
	
	JComboBox comboxTime;
	JComboBox [] comboxGrade;
	JCheckBox cbExplainEachGameFirst = new JCheckBox("Explain Each Game \"Type\" before play");

	JLabel labPercentComplete = new JLabel("% Loaded: "), labTime, labBanner, labTimeSetting;
	JLabel labColor[], labName [], labICode[], labPW[],
	labColorName[], labSchoolGd[], labZipCode []; 

	/**
	 * A name typed on any line that matches one of these, ignoring case but not the leading
	 * spaces, switches cp.testMode on in setPlayerParameters.
	 */
	String [] listOfTeachers = { "  Sam", "  Morgan"};

	JCheckBox cbSendTo = new JCheckBox();
	JTextField tfSendTo = new JTextField(28);

	JToggleButton togbutSetDebug;
	JButton butAdd10Players;
	EDGStringListModel slmSetsToBePlayed = new EDGStringListModel();

	InputMap adjustFontSize = new InputMap();
	StringBuffer bufKeyEvent = new StringBuffer(16);
	boolean isAltPressed, atLeastOnePersonHasRegistered,
		testPanelAdded;
	AddTabDialog addTabDialog;

	EDGStringListModel slmSetList = new EDGStringListModel();

	JPanel  panInstAndBanner = new JPanel();
	JScrollPane spSpecialInstructions = new JScrollPane();
	JTextArea taSpecialInstructions = new JTextArea();
	
	JTextField tfName[], tfiCode[], tfZipCode[];
	JPasswordField pwfPW[];

	String formInputFlds[];

	JPanel pan[], panColorName[];

	SymAction lSymAction = new SymAction();
	SetSelAction setSelAction = new SetSelAction();
	SetInfoAction setInfoAction = new SetInfoAction();
	SymMouse aSymMouse = new SymMouse();

	/**
	 * grade holds one value per player: validateICodes fills it by position in the server reply,
	 * which follows the order of the named lines, while preRegPlayers fills it by line index.
	 * nbrOfNamesToInsert counts clicks on labColorName[7], and numberOfNames is the next line
	 * setOneMoreTestName fills.
	 */
	int dialogHitCnt, nbrOfNamesToInsert, numberOfNames = 0,
			grade[] = new int[10];

	/**
	 * Five parallel column descriptions that share one index: name, width, 'l' or 'r' alignment,
	 * and 's', 'f' or 'i' as the value type.
	 */
	String[] fldName = { "SerNbr", "AvgGd", "#Rnds", "Title", "Comment" };
	int[] fldlength = { 9, 5, 5, 24, 999 };
	char[] alignment = { 'l', 'r', 'r', 'l', 'l' }; // left or right justify.
	char[] typeFld = {
			's',// set Serial Number
			'f', // Average Grade Level
			'i', // Number of Rounds
			's', // Title
			's' // Comment
	};

	/**
	 * A grade combo's selected index is the grade level itself, so index 0 ("---") means none was
	 * chosen and is rejected in open play, while index 16 is "BS/BA" and 18 is "PhD";
	 * postRegToServer prints the name only for indexes below the 19 entries.
	 */
	String[] grades = { "---",
			// Elementary School
			"1st Grade", "2nd Grade", "3th Grade",
			"4th Grade", "5th Grade", "6th Grade",
			// Middle School
			"7th Grade", "8th Grade", "9th Grade",
			// High School
			"10th Grade", "11th Grade", "High School",
			// College 1-4
			"13th Grade", "14th Grade", "15th Grade", "BS/BA",
			// Graduate School
			"MS/MA", "PhD", };

	EDGStringComboBoxModel[] cbmGrades;

	GridLayout gridLayout1 = new GridLayout();

	/**
	 * Raw value of the preRegPlayers parameter, in the format preRegPlayers parses.
	 */
	String preRegPlayers;

	/**
	 * Builds the layout, then applies the start-up parameters that need the line fields to exist:
	 * pre-filled players, the teacher-mode check and a set serial number.
	 */
	public RegPanel(ControlPanel cp) {
		D.d(">>>> RegistrationPanel ");
		this.cp = cp;
		// Only the exact text "true", ignoring case, turns open play on; any other value or a
		// missing parameter keeps the iCode layout.
		String openPlayS = cp.hasParameters.getParameter("openPlay");
		if( openPlayS != null &&	openPlayS.equalsIgnoreCase("true") ) openPlay = true;
		
		// A failure in jbInit is logged and construction goes on, so the panel can be left partly
		// built with some arrays still null.
		try {
			jbInit();
		} catch (Exception e) {
			D.d("Reg.jbInit()Problem  ");
			e.printStackTrace();
		}

		// Read after jbInit, so this flag only affects registerPlayers, never the layout.
		String startSetOnRegistrationS = cp.hasParameters.getParameter("startSetOnRegistration");
		if (startSetOnRegistrationS != null &&
				startSetOnRegistrationS.equalsIgnoreCase("true"))
			startSetOnRegistration = true;

		// Pre-fill runs after jbInit because it writes into tfName and the other line fields that
		// jbInit creates.
		preRegPlayers = cp.hasParameters.getParameter("preRegPlayers");
	
		if (preRegPlayers != null )
		{
			preRegPlayers(preRegPlayers);
			checkForTeacherModeName(preRegPlayers);
		}
		
		// A serial number stored here makes registerPlayers reset the game panel and start that
		// set right after a successful registration.
		if (cp.hasParameters.getParameter("setSerNbr") != null)
			cp.setSerNbr = cp.hasParameters.getParameter("setSerNbr");
	

		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		String setSelection = cp.hasParameters.getParameter("setSelection");

	}

	/**
	 * Lays out the instruction and banner area at the top of panBottom, builds the chosen
	 * registration layout, then wires the listeners. It must run before any other method that
	 * reads the line fields.
	 */
	private void jbInit() throws Exception {
		setLayout(new BorderLayout());

		add(panBottom, BorderLayout.CENTER);

		panBottom.setBackground(Color.blue);
		panBottom.setLayout(new BorderLayout());

		// The banner parameter is "text,size", for example "Welcome,20": the label shows
		// "Welcome", is 40 pixels high (2 × 20) and uses a 30-point bold font (20 × 1.5).
		String banner = cp.hasParameters.getParameter("banner");
		if (banner != null) {
			StringTokenizer st = new StringTokenizer(banner, ",");
			try {
				String txt = new String();
				labBanner = new JLabel(st.nextToken());
				// A missing size token throws NoSuchElementException and leaves the label at its
				// default font; if even the text token is missing, labBanner stays null and is
				// never added.
				int txtSize = Integer.parseInt(st.nextToken());
				float height = (float) (txtSize * 1.5);
				labBanner.setPreferredSize(new Dimension(0, txtSize * 2));
				labBanner.setFont(new Font("Dialog", Font.BOLD, (int) height));

			} catch (NoSuchElementException e) {
				D.d("Reg.NoSuchElementException  " + e);
			} catch (NumberFormatException e) {
				D.d("Reg.NumberFormatException  " + e);
				// A size that is not a number falls back to a 30-point font; the label was already
				// created from the first token.
				labBanner.setFont(new Font("Dialog", Font.BOLD, 30));
			}

		}

		panInstAndBanner.setLayout(new BorderLayout());
		panInstAndBanner.add(spSpecialInstructions, BorderLayout.CENTER);
		panInstAndBanner.setPreferredSize(new Dimension(0, 200));
		if (labBanner != null) {
			panInstAndBanner.add(labBanner, BorderLayout.SOUTH);
			labBanner.setAlignmentX(.5f);
			labBanner.setAlignmentY(.5f);
		}

		panBottom.add(panInstAndBanner, BorderLayout.NORTH);
		
		// The two layout builders each create a different subset of the per-line arrays, so this
		// choice fixes which fields exist for the life of the panel.
		if(openPlay ) setRegPanelOpenPlay();
		else setRegPanelICodeRequired();

		StringBuffer buf = new StringBuffer("Basic Instructions:\n");
		buf.append("1: PICK a color and complete the corresponding Registration Line.\n");
		buf.append("2: WAIT until GAME Loading is complete.\n");
		buf.append("3: PRESS The Register Button. [If disabled, Game Loading is not yet complete.]\n");
		buf.append("3: If this is the first time you are playing CyleTix, we recommend you check the \"Explain Each Game Type before play\"\n");
		buf.append("4: Select a Set below to start a Set. [The \"Info\" button will give details.]");
		// The specialInstruction text uses '~' as its line break, and each one becomes a newline
		// here.
		if (cp.specialInstruction != null)
			buf.append(cp.specialInstruction.replace('~', '\n'));

		// Only the presence of this parameter counts, so any value, even "false", pre-checks the
		// box.
		if ((cp.hasParameters.getParameter("explainGameTypesDefault") != null)) {			 		
				cbExplainEachGameFirst.setSelected(true);
				cbExplainEachGameFirst.setToolTipText("There are 23 different Game Types. This is brief explanation of the next one to be played.");
			
		}
		
		
		taSpecialInstructions.setText(buf.toString());
		hasBeenInited = true;
		repaint();

		// Every listener here is the same SymAction, which tells the controls apart by event
		// source.
		cbSendTo.addActionListener(lSymAction);
		butRegister.addActionListener(lSymAction);
		butStartSet.addActionListener(lSymAction);
		butResetFlds.addActionListener(lSymAction);
		cbExplainEachGameFirst.addActionListener(lSymAction);
		tfSendTo.addActionListener(lSymAction);	 
		
		// Clears the busy state on cp once the panel is ready.
		cp.setBusy( false);

	}
	
	/**
	 * Splits setInfo with EC.getStringArrayFmRtnSeparatedString and sizes panSetList from each
	 * line's CSV item count, then adds the server-supplied category tabs.
	 */
	public void setupSetSelection( String setInfo) {
		D.d(" setupSetSelection setInfo=" + setInfo);
		
		String[] ss = EC.getStringArrayFmRtnSeparatedString(setInfo);
		for( int j=0; j< ss.length; j++) {
			// Backquotes become spaces before CSV parsing.
			CSVLine csv = new CSVLine( ss[j].replace('`',' '));
		
			int setBoxCnt = csv.cnt;
			// 44 pixels per item: a line with 9 items gives a panel 396 pixels high laid out as 5
			// rows (9/3 + 2) of 3 columns. Each line sets the size again, so the last line decides
			// it.
			int panelHeight = setBoxCnt * 44;
			
		panSetList.setPreferredSize(new Dimension(0,panelHeight) );
		panSetList.setLayout(	new GridLayout(setBoxCnt/3+2, 3,4,4) );
		spSetsToBePlayed.getViewport().add(panSetList);
		int i;
		for( i=0; i<setBoxCnt; i++) {
		}
		}

	// Runs once after the loop, whatever setInfo held.
	addStartingSets() ;
	}
	/**
	 * Fetches the starting sets with the GetStartingSets request; each '|'-separated token is one
	 * category's block of lines and becomes one SetSelectionTab titled by its category.
	 */
	private void addStartingSets() {
		String s = EC.getTextFromServer("GetStartingSets", "");
				D.d("******************* addStartingSets( " + s );
				// A reply with no tokens yields an empty array and no tabs, but tabPanMain is
				// still added below.
				StringTokenizer st = new StringTokenizer(s, "|");
				int i =0;
				 setSelectionTab = new SetSelectionTab[st.countTokens()];

				while( st.hasMoreTokens()) {
					setSelectionTab[i] = new SetSelectionTab( st.nextToken());
					tabPanMain.add(setSelectionTab[i].category,setSelectionTab[i]);
					i++;
				}
				
				D.d(" addStartingSets() Bottom " );
				// Added without a constraint, so BorderLayout puts the tab pane in CENTER, under
				// panInstAndBanner in NORTH.
				panBottom.add(tabPanMain);
	}
	 /**
	  * Scrollable list of one category's sets, one SetSelectionPanelLine per line after the first.
	  */
	 class SetSelectionTab extends JScrollPane {
	JPanel panSets= new JPanel();
	 
	 DefaultListModel<SetSelectionPanelLine> defaultListModel = new DefaultListModel<SetSelectionPanelLine> ();
	 SetSelectionPanelLine setSelectionPanelLine[];
	 String category;
  /**
   * Turns debug output on for the duration of the parse and sets it off at the end, whatever it
   * was before.
   */
  SetSelectionTab(String s){
	  D.setDebug(true);
	  D.d(  "SetSelectionTab ( " + s);
		 getViewport().add(panSets);
		int nbrOfLines;
	 
		  // The first line is the category header and each later line describes one set.
		  String [] ss = EC.getStringArrayFmRtnSeparatedString( s);
		  nbrOfLines= ss.length;
		  int n = nbrOfLines;
		  // Fewer than 12 lines still get 6 grid rows; GridLayout then adds columns as needed, so
		  // 8 lines give 2 columns of 6 rows.
		  if( n<12)  n = 6;
				panSets.setLayout(new GridLayout(n,1,5,4) );
				panSets.setBackground(Color.CYAN);

		  // The category is the header up to its first comma, but lines are built only when that
		  // comma sits at index 2 or later; otherwise no set lines are added and the header line
		  // stays the category.
		  if(ss.length > 0){
			  category = ss[0];
			  int pos = category.indexOf(",");
			  if( pos>1){
				 category = category.substring(0,pos);
		      // startAt 1 beacuse 0 is the category
		setSelectionPanelLine = new SetSelectionPanelLine[ss.length];
				for(int i=1;i< ss.length; i++) {
					setSelectionPanelLine[i] = new SetSelectionPanelLine (ss[i]);
					panSets.add(setSelectionPanelLine[i]);
				}
			  }
		  }
	 // Leaves global debug output off when the tab is finished.
	 D.setDebug(false);
  }
  }
	 /**
	  * One row per set: Play and Info buttons on the left, the title in a text area filling the
	  * rest.
	  */
	 class SetSelectionPanelLine extends JPanel {	
		 
		 JButton butInfo = new JButton("Info");
		 JPanel panButtons = new JPanel();
		 JButton butPlay = new JButton("Play");
		 JTextArea taTitle = new JTextArea("The information about the Set goes here."); 

		 String setSerNbr,title;
	 String informationAboutTheSet;
	 BSymAction bSymAction = new BSymAction();

 
	 String nbrOfRounds= null, avgGrdLev = null, 	maxPts = null,
	            authorCategory = null, toolTip= null;

	String webPageInput;	
		 
		 /**
		  * Parses "title,setSerNbr,description". At least two comma tokens are needed; with fewer,
		  * nextToken throws NoSuchElementException out of the constructor.
		  */
		 SetSelectionPanelLine(String s){
		 setOpaque(true);
		 butPlay.setToolTipText("Starts the Set, Make sure you are registered first.");
		 butPlay.addActionListener(bSymAction);
		 butInfo.setToolTipText("Gives you more informaion about the Set.");
		 butInfo.addActionListener(bSymAction);
		 
		 panButtons.add( butPlay);
		 panButtons.add( butInfo);
	 
		 setLayout( new BorderLayout());
	 
		 add(panButtons,BorderLayout.WEST);
		 add(taTitle,BorderLayout.CENTER);
				
			// s is: title,setSerNbr,information about the Set
			StringTokenizer st = new StringTokenizer(s,",");
			// The title also serves as the tooltip text.
			title = st.nextToken();
			taTitle.setFont( new Font("Dialog", Font.BOLD, 16));
			taTitle.setText( title);
			toolTip = title;
				setSerNbr = st.nextToken();
				StringBuffer buf = new StringBuffer();
				// The remaining tokens are joined back with commas, so a description may itself
				// contain commas: "Fractions,S1,Adds, subtracts" keeps "Adds, subtracts".
				while( st.hasMoreTokens()) {
					buf.append( st.nextToken());
					if( st.hasMoreTokens()) buf.append(",");
				}
				informationAboutTheSet = buf.toString();
	D.d( " SetSelectionPanelLine " + s );
		 }
		 /**
		  * Starts this line's set on the shared game panel, clearing the score card first.
		  */
		 private void playSet(String setSerNbr) {
		 D.d( " playSet() " + setSerNbr );	 
		 // Before anyone registers, gp or sc is still null, and the resulting NullPointerException
		 // is turned into a prompt to register.
		 try {
				cp.gp.completeUnfinishedRound();  // on the card of its own set, before it is cleared
				cp.sc.clearOutScores();
				cp.gp.startSet( setSerNbr);
			} catch ( NullPointerException e) {
				RegPanel.this.cp.cyletixDialog.setTextAndShow(
						"You need to Register at least one name First.");
				return;
			}
			
		 }
			
		 /**
		  * Fetches the set's record with the GetSetLinesFromDB request and keeps CSV items 2, 3, 4
		  * and 6 as rounds, average grade, maximum points and author category. A null reply shows
		  * a message and leaves those fields as they were.
		  */
		 private void getInfo() {
			 D.d( "Reg  getInfo() " +setSerNbr);
				String setInfoFromNet = EC.getTextFromServer("GetSetLinesFromDB",setSerNbr);
				D.d(" setInfoFromNet= " + setInfoFromNet);
				if (setInfoFromNet == null) {
					RegPanel.this.cp.cyletixDialog.setTextAndShow("The information you requested in not avaiable at this time.");
					return;
				}

				CSVLine csv = new CSVLine(setInfoFromNet, ",");
				D.d("  " + csv.toNumberedLine());

				// The indexes assume the server's column order; a reply with fewer than 7 items
				// throws ArrayIndexOutOfBoundsException.
				nbrOfRounds = csv.item[2];
				avgGrdLev = csv.item[3];
				maxPts = csv.item[4];
				authorCategory = csv.item[6];
	setFont(new Font( "Dialog", Font.PLAIN, 24));
	setBackground( Color.green);
		 }
		 
		 /**
		  * Refreshes the server fields through getInfo, then shows a fixed-width report; the short
		  * description comes from the tab data, not the server record.
		  */
		 public void displaySetInfo() {
			 getInfo();
			 StringBuffer buf = new StringBuffer( "Set Serial Number   = ");
			 buf.append(setSerNbr);
			 buf.append("\nTitle               = ");
			 buf.append( title);
				buf.append("\nNumber of Rounds    = ");
				buf.append(nbrOfRounds);
				buf.append('\n');
				buf.append("Average Grade Level = ");
				buf.append(avgGrdLev);
				buf.append('\n');
				buf.append("Maximum Points      = ");
				buf.append(maxPts);
				buf.append('\n');
				buf.append("Short Description   = ");
				buf.append(informationAboutTheSet);
				buf.append('\n');
				buf.append("Author Category     = ");
				buf.append(authorCategory);

				RegPanel.this.cp.cyletixDialog.setLocation(250,250);

			 RegPanel.this.cp.cyletixDialog.setTextAndShow( buf);
		 }
		 /**
		  * Tells Play from Info by comparing the event source with this row's own buttons.
		  */
		 class BSymAction implements java.awt.event.ActionListener {
				 public void actionPerformed(java.awt.event.ActionEvent event) {
					Object object = event.getSource();
					
					D.d( " object= " + object);
					 if( object == butPlay) { 	
						 playSet(setSerNbr);
					} 
					else if( object == butInfo)	{
						displaySetInfo();
					}
					
				 }
			}
	 /**
	  * Returns this row itself as the component to draw for any list cell.
	  */
	 public Component getListCellRendererComponent(
			JList list, String value, int index, boolean isSelected, boolean cellHasFocus) {
		return this;
	}

	 }

	/**
	 * Older set grouping panel: a title label over Info and Play buttons next to a combo box of
	 * the sets in the group.
	 */
	class SetSelPanelXX extends JPanel {
		int panSeqNbr, nbrOfLineItems;
		JLabel labTitle = new JLabel();
		JPanel panBottomOfSetPanel = new JPanel(), panTwoButtons = new JPanel();
		SetInfoButton butInfo = new SetInfoButton();
		SetSelButton butPlaySelection = new SetSelButton("Play");
		String setSerNbr, explanation = null;
		boolean createdCorrectly;
		JComboBox comboxSets = new JComboBox();
		String title = null;
		String[] lineItems, setSerNbrs;
		String toolTip = null, nbrOfRounds = null, avgGrdLev = null, maxPts = null,
				authorCategory = null;
		String webPageInput;
		SymMouse aSymMouse = new SymMouse();

		// webPageInput is: title[:explanation];setSerNbr setName;setSerNbr setName...
		SetSelPanelXX(String webPageInput) {
			// Kept unchanged so the raw input stays available after parsing.
			this.webPageInput = webPageInput;
			setSize(RegPanel.this.panSetList.getWidth(), 30);
			StringTokenizer st = new StringTokenizer(webPageInput, ";");
			// The first ';' token is the title, so the item count is one less:
			// "Math:Drills;TST1_0086 Adding;TST1_0087 Subtracting" gives 2 items.
			nbrOfLineItems = st.countTokens() - 1;
			try {
				String s = st.nextToken();
				int pos = s.indexOf(":");
				// The title ends at the first colon and the explanation is the rest; a colon at
				// index 0 or no colon leaves the whole token as the title.
				if (pos > 0) {
					title = s.substring(0, pos);
					explanation = s.substring(pos + 1);
				} else
					title = s;
			} catch (NoSuchElementException e) {
				D.d(" SetSelPanel " + e);
				return;
			}
			// Leaving through the return above keeps createdCorrectly false and builds no widgets.
			setSerNbrs = new String[nbrOfLineItems];
			for (int i = 0; i < nbrOfLineItems; i++) {
				String s = st.nextToken();
				// Each item must hold a space between serial and name; "TST1_0086 Adding" gives
				// serial "TST1_0086" and combo entry "Adding".
				int pos = s.indexOf(" ");
				setSerNbrs[i] = s.substring(0, pos);
				// One invalid serial renames the whole group "Invalid Set", but its item is still
				// added.
				if (!EC.isValidSetSerialNumber(setSerNbrs[i]))
					title = "Invalid Set";
				if (s.length() > pos)
					comboxSets.addItem(s.substring(pos + 1));
				else
					comboxSets.addItem("Set " + (i + 1));
			}
			// Two grid rows: the title label above the button and combo row.
			setLayout(new GridLayout(2, 1));
			if (title == null)
				title = authorCategory;

			labTitle = new JLabel(title);
			labTitle.setBackground(Color.GREEN);
			labTitle.setBackground(Color.lightGray);
			labTitle.setFont(new Font("Dialog", Font.BOLD, 14));
			labTitle.addMouseListener(aSymMouse);
			add(labTitle);

			panTwoButtons = new JPanel();
			panTwoButtons.setLayout(new GridLayout(1, 2));
			panTwoButtons.add(butInfo);
			panTwoButtons.add(butPlaySelection);
			panBottomOfSetPanel.setLayout(new BorderLayout());
			panBottomOfSetPanel.add(panTwoButtons, BorderLayout.WEST);
			panBottomOfSetPanel.add(comboxSets, BorderLayout.CENTER);
			add(panBottomOfSetPanel);
			createdCorrectly = true;
		}

		/**
		 * Resolves the serial from the combo and fetches its server record as the other getInfo
		 * does, also keeping item 7 as the short description.
		 */
		private void getInfo() {
			// Combo entries were added in the same loop that filled setSerNbrs, so the selected
			// index maps directly to the serial.
			int n = comboxSets.getSelectedIndex();
			setSerNbr = setSerNbrs[n];
			D.d("Reg  getInfo() " + setSerNbr);
			String setInfoFromNet = EC.getTextFromServer("GetSetLinesFromDB", setSerNbr);
			D.d(" setInfoFromNet= " + setInfoFromNet);
			if (setInfoFromNet == null) {
				RegPanel.this.cp.cyletixDialog.setTextAndShow("The information you requested in not avaiable at this time.");
				return;
			}

			CSVLine csv = new CSVLine(setInfoFromNet, ",");
			D.d("  " + csv.toNumberedLine());

			nbrOfRounds = csv.item[2];
			avgGrdLev = csv.item[3];
			maxPts = csv.item[4];
			authorCategory = csv.item[6];
			// Unlike the other row class, the description here comes from the server record.
			toolTip = csv.item[7];

			setFont(new Font("Dialog", Font.PLAIN, 24));
			setBackground(Color.green);
		}

		/**
		 * A click on the title shows how many sets the group holds and its explanation, if any.
		 */
		class SymMouse extends MouseAdapter {
			public void mouseClicked(MouseEvent event) {
				StringBuffer buf = new StringBuffer(200);
				// A one-item group gets fixed wording instead of the title and count.
				if (nbrOfLineItems == 1) {
					buf.append("This Set Grouping consists of\nonly one Set.\n");
				} else {
					buf.append("This is a grouping of Sets titled:\n  ");
					buf.append(title);
					buf.append(".\n");
					buf.append("Number of Sets =");
					buf.append(nbrOfLineItems);
					buf.append("\n");
				}
				if (explanation != null) {
					buf.append("\n");
					buf.append(explanation);
				}
				RegPanel.this.cp.cyletixDialog.setLocation(250, 250);
				RegPanel.this.cp.cyletixDialog.setTextAndShow(buf);
			}
		}

		/**
		 * Green Info button whose clicks go to the panel-wide setInfoAction.
		 */
		class SetInfoButton extends JButton {
			SetInfoButton() {
				super("Info");
				setBackground(Color.green);
				addActionListener(RegPanel.this.setInfoAction);
			}

			/**
			 * Refreshes the selected set's record, then shows the same report layout as
			 * SetSelectionPanelLine.
			 */
			public void displaySetInfo() {
				getInfo();
				StringBuffer buf = new StringBuffer("Set Serial Number   = ");
				buf.append(setSerNbr);
				buf.append("\nTitle = ");
				buf.append(title);
				buf.append("\nNumber of Rounds    = ");
				buf.append(nbrOfRounds);
				buf.append('\n');
				buf.append("Average Grade Level = ");
				buf.append(avgGrdLev);
				buf.append('\n');
				buf.append("Maximum Points      = ");
				buf.append(maxPts);
				buf.append('\n');
				buf.append("Short Description   = ");
				// toolTip holds CSV item 7 of the server record, set in getInfo.
				buf.append(toolTip);
				buf.append('\n');
				buf.append("Author Category     = ");
				buf.append(authorCategory);

				RegPanel.this.cp.cyletixDialog.setLocation(250, 250);
				RegPanel.this.cp.cyletixDialog.setTextAndShow(buf);
			}
		}

		/**
		 * Play button whose clicks go to the panel-wide setSelAction.
		 */
		class SetSelButton extends JButton {
			SetSelButton(String title) {
				super(title);
				addActionListener(RegPanel.this.setSelAction);
			}

			/**
			 * getInfo runs first so setSerNbr matches the combo selection at the moment of the
			 * call.
			 */
			public void startSet() {
				getInfo();
				// A game panel exists only after registration, so without one the user is told to
				// register.
				if (RegPanel.this.cp != null && RegPanel.this.cp.gp != null) {
					RegPanel.this.cp.gp.startSet(setSerNbr);
					return;
				}
				RegPanel.this.cp.cyletixDialog.setTextAndShow("You have not yet Registered!");
			}
		}
	}

	class SetInfoAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
		}
	}
	class SetSelAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
		}
	}


	/**
	 * Open-play layout: each line holds a color label, a first name, a grade combo and a zip code,
	 * with no iCode or password fields.
	 */
	private void setRegPanelOpenPlay() {
		openPlay = true;
		panRegInputA= new JPanel();
		add(panRegInputA, BorderLayout.NORTH);
		panRegInputA.setPreferredSize(new Dimension(600, 180));
		panRegInputA.setLayout(new BorderLayout(2, 2));
		panRegInputA.add(panNamesEtc, BorderLayout.CENTER);
		panButtonsAndSendTo.setPreferredSize(new Dimension(600, 32));
		panRegInputA.add(panButtonsAndSendTo, BorderLayout.SOUTH);

		// Five rows of two columns; GridLayout fills rows left to right, so even color slots fall
		// in the left column and odd ones in the right.
		panNamesEtc.setLayout(new GridLayout(5, 2, 0, 0));
		panNamesEtc.setBackground(Color.cyan);

		spSpecialInstructions.getViewport().add(taSpecialInstructions);
		taSpecialInstructions.setFont(new Font("Dialog", Font.PLAIN, 16));

		labPercentComplete
				.setToolTipText("The Game Panels are still loading");

		// One row whose column count grows with the labels added; each label set appears twice so
		// a header sits above both columns of lines.
		panHeader.setLayout(new GridLayout(1, 1, 0, 0));
		panHeader.setBackground(Color.lightGray);

		labSchoolGd = new JLabel[2];
		labZipCode = new JLabel[2];
		labColor = new JLabel[2];
		labName = new JLabel[2];

		// Two passes, one per column, each adding Color, First Name, Education? and ZipCode in
		// that order.
		for (int i = 0; i < 2; i++) {

			labColor[i] = new JLabel("Color");
			panHeader.add(labColor[i]);
			labColor[i].setBackground(Color.white);
			labColor[i].setFont(new Font("Dialog", Font.BOLD, 14));

			labName[i] = new JLabel("First Name");
			labName[i].setToolTipText("First Name, Nick Name, or whatever you want to be called.");
			labName[i].setHorizontalAlignment(JLabel.CENTER);
			panHeader.add(labName[i]);
			labName[i].setBackground(Color.white);
			labName[i].setFont(new Font("Dialog", Font.BOLD, 14));
			labColor[i].setHorizontalAlignment(JLabel.CENTER);

			labSchoolGd[i] = new JLabel("Education?");
			labSchoolGd[i]
					.setToolTipText("The highest School Grade Completed, or Currently In. On completion, compair with YOUR grade level.");
			labSchoolGd[i].setHorizontalAlignment(JLabel.CENTER);
			labZipCode[i] = new JLabel("ZipCode");
			labZipCode[i]
					.setToolTipText("We hope to create some really cool graphics from this.");
			labZipCode[i].setHorizontalAlignment(JLabel.CENTER);


			panHeader.add(labSchoolGd[i]);
			labSchoolGd[i].setBackground(Color.white);
			labSchoolGd[i].setFont(new Font("Dialog", Font.BOLD, 14));

			panHeader.add(labZipCode[i]);
			labZipCode[i].setBackground(Color.white);
			labZipCode[i].setFont(new Font("Dialog", Font.BOLD, 14));
		}

		// key trigger mouse events.
		labName[0].addMouseListener(aSymMouse);
		labName[1].addMouseListener(aSymMouse);
		// Clicking labColor[0] runs runTest, and clicking labZipCode[1] puts test credentials into
		// tfSendTo.
		labColor[0].addMouseListener(aSymMouse);
		labSchoolGd[1].addMouseListener(aSymMouse);
		labZipCode[1].addMouseListener(aSymMouse);
		labZipCode[0].addMouseListener(aSymMouse);
		 
		labSchoolGd[1].setToolTipText("Toggles OnNet");

		panRegInputA.add("North", panHeader);

		panButtonsAndSendTo.setLayout(gridLayout1);
	

		panButtons.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		panButtonsAndSendTo.add(panButtons);

		panSendTo.setLayout(new FlowLayout(FlowLayout.LEFT));
		panButtonsAndSendTo.add(panSendTo);

		labPercentComplete.setFont(new Font("Dialog", Font.BOLD, 14));
		panButtons.add(labPercentComplete);

		panButtons.add(butRegister);

		// Hidden here; registerPlayers shows it only in the iCode layout.
		butStartSet.setVisible(false);
		panButtons.add(butStartSet);
		butRegister.setFont(new Font("Dialog", Font.BOLD, 12));
		// Stays disabled until notifyPercentComplete reports loading above 99 percent, or until
		// resetFlds runs.
		butRegister.setEnabled(false);

		panButtons.add(butResetFlds);

		cbExplainEachGameFirst.setFont(new Font("Dialog", Font.BOLD, 12));
		panButtons.add(cbExplainEachGameFirst);

		butResetFlds.setBackground(Color.magenta);
		butResetFlds.setFont(new Font("Dialog", Font.BOLD, 12));

		cbSendTo.setText("Email Results To:");
		cbSendTo.addMouseListener(aSymMouse);
		panSendTo.add(cbSendTo);

		// Shown only while cbSendTo is checked, toggled in SymAction.
		tfSendTo.setVisible(false);
		panSendTo.add(tfSendTo);

		pan = new JPanel[10];

		labColorName = new JLabel[10];

		tfName = new JTextField[10];
		tfZipCode = new JTextField[10];

		comboxGrade = new JComboBox[10];


		cbmGrades= new EDGStringComboBoxModel[10];
		formInputFlds = new String[10];

		panColorName = new JPanel[10];

		int textSize = 14;
		// Each line's colors come from EC.bGColorName[i] and EC.fGColorName[i];
		// setPlayerParameters later gives a player the colors of the line index they typed on.
		for (int i = 0; i < 10; i++) {
			pan[i] = new JPanel();
			pan[i].setLayout(new GridLayout(1, 4, 0, 0));
			// The panel background uses the line's background color, so the whole row shows the
			// player's color.
			pan[i].setBackground(EC.getColor(EC.bGColorName[i]));
			panNamesEtc.add(pan[i]);
			labColorName[i] = new JLabel("   " + EC.bGColorName[i], JLabel.CENTER);
			labColorName[i].setForeground(EC.getColor(EC.fGColorName[i]));
			labColorName[i].setBackground(EC.getColor(EC.bGColorName[i]));
			labColorName[i].setFont(new Font("Dialog", Font.BOLD, textSize));
			labColorName[i].addMouseListener(aSymMouse);
			pan[i].add(labColorName[i]);

			tfName[i] = new JTextField();
			tfName[i].setFont(new Font("Dialog", Font.PLAIN, textSize));
			pan[i].add(tfName[i]);

			comboxGrade[i] = new JComboBox();

			cbmGrades[i] = new EDGStringComboBoxModel();
			cbmGrades[i].setItems( grades);
			comboxGrade[i].setModel( cbmGrades[i]);
			pan[i].add(comboxGrade[i]);
			// NB must set this once items have been already added.
			comboxGrade[i].setSelectedIndex(0);

			tfZipCode[i] = new JTextField();
			tfZipCode[i].setFont(new Font("Dialog", Font.PLAIN, textSize));
			pan[i].add(tfZipCode[i]);
		}
	// Pre-fills the lines only after all ten rows exist.
	if (cp.players!= null)
		preRegPlayers( cp.players);
	}
	/**
	 * iCode layout: each line holds a color label, a name, an iCode and a password; comboxGrade
	 * and tfZipCode are never created here.
	 */
	private void setRegPanelICodeRequired() {
		panRegInputA= new JPanel();
		add(panRegInputA, BorderLayout.NORTH);
		panRegInputA.setPreferredSize(new Dimension(600, 180));
		panRegInputA.setLayout(new BorderLayout(2, 2));
		panRegInputA.add(panNamesEtc, BorderLayout.CENTER);
		panButtonsAndSendTo.setPreferredSize(new Dimension(600, 32));
		panRegInputA.add(panButtonsAndSendTo, BorderLayout.SOUTH);

		panNamesEtc.setLayout(new GridLayout(5, 2, 0, 0));
		panNamesEtc.setBackground(Color.cyan);

		spSpecialInstructions.getViewport().add(taSpecialInstructions);
		taSpecialInstructions.setFont(new Font("Dialog", Font.PLAIN, 16));

		labPercentComplete
				.setToolTipText("The Game Panels are still loading");

		// As in the open-play layout, the header row holds one label set per column.
		panHeader.setLayout(new GridLayout(1, 1, 0, 0));
		panHeader.setBackground(Color.lightGray);

		labColor = new JLabel[2];
		labName = new JLabel[2];
		labICode = new JLabel[2];

		labPW = new JLabel[2];

		// Each pass adds Color, Name, iCode and Pass Word-.
		for (int i = 0; i < 2; i++) {

			labColor[i] = new JLabel("Color");
			panHeader.add(labColor[i]);
			labColor[i].setBackground(Color.white);
			labColor[i].setFont(new Font("Dialog", Font.BOLD, 14));

			labName[i] = new JLabel("Name");
			panHeader.add(labName[i]);
			labName[i].setBackground(Color.white);
			labName[i].setFont(new Font("Dialog", Font.BOLD, 14));

			if (openPlay) {
				labICode[i] = new JLabel("Highest");
				labPW[i] = new JLabel(" Grade");
				labColor[i].setHorizontalAlignment(JLabel.RIGHT);
				labName[i].setHorizontalAlignment(JLabel.RIGHT);
				labICode[i].setHorizontalAlignment(JLabel.RIGHT);
			} else {
				labICode[i] = new JLabel("iCode");
				labPW[i] = new JLabel("Pass Word-");
			}

			panHeader.add(labICode[i]);
			labICode[i].setBackground(Color.white);
			labICode[i].setFont(new Font("Dialog", Font.BOLD, 14));

			panHeader.add(labPW[i]);
			labPW[i].setBackground(Color.white);
			labPW[i].setFont(new Font("Dialog", Font.BOLD, 14));
		}

		// key trigger mouse events.
		labName[0].addMouseListener(aSymMouse);
		labName[1].addMouseListener(aSymMouse);
		labColor[0].addMouseListener(aSymMouse);
		labPW[1].addMouseListener(aSymMouse);
		labICode[1].addMouseListener(aSymMouse);
		labPW[0].addMouseListener(aSymMouse);
		labICode[1].setToolTipText("Toggles OnNet");

		panRegInputA.add("North", panHeader);

		// Buttons on top and the send-to controls below, both held by gridLayout1.
		panButtonsAndSendTo.setLayout(gridLayout1);

		panButtons.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		panButtonsAndSendTo.add(panButtons);

		panSendTo.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
		panButtonsAndSendTo.add(panSendTo);

		labPercentComplete.setFont(new Font("Dialog", Font.BOLD, 14));
		panButtons.add(labPercentComplete);

		panButtons.add(butRegister);

		butStartSet.setVisible(false);
		panButtons.add(butStartSet);
		butRegister.setFont(new Font("Dialog", Font.BOLD, 12));
		butRegister.setEnabled(false);

		panButtons.add(butResetFlds);
		panButtons.add(cbExplainEachGameFirst);


		butResetFlds.setBackground(Color.magenta);
		butResetFlds.setFont(new Font("Dialog", Font.BOLD, 12));

		cbSendTo.setText("Email Results To:");
		cbSendTo.addMouseListener(aSymMouse);
		panSendTo.add(cbSendTo);

		tfSendTo.setVisible(false);
		panSendTo.add(tfSendTo);

		pan = new JPanel[10];

		labColorName = new JLabel[10];

		tfName = new JTextField[10];
		tfiCode = new JTextField[10];
		formInputFlds = new String[10];
		panColorName = new JPanel[10];


		pwfPW = new JPasswordField[10];

		int textSize = 14;
		// Five grid cells per line: the color label, the name, the iCode and the password, with
		// the last cell left empty.
		for (int i = 0; i < 10; i++) {
			pan[i] = new JPanel();
			pan[i].setLayout(new GridLayout(1, 5, 0, 0));
			pan[i].setBackground(EC.getColor(EC.bGColorName[i]));
			panNamesEtc.add(pan[i]);
			labColorName[i] = new JLabel("   " + EC.bGColorName[i], JLabel.CENTER);

			labColorName[i].setForeground(EC.getColor(EC.fGColorName[i]));
			labColorName[i].setBackground(EC.getColor(EC.bGColorName[i]));

			labColorName[i].setFont(new Font("Dialog", Font.BOLD, textSize));
			pan[i].add(labColorName[i]);
			// The argument only sets the preferred column count, and GridLayout gives every cell
			// the same size anyway.
			tfName[i] = new JTextField(i);
			tfName[i].setFont(new Font("Dialog", Font.PLAIN, textSize));
			pan[i].add(tfName[i]);
			labColorName[i].addMouseListener( aSymMouse);

			tfiCode[i] = new JTextField();
			pan[i].add(tfiCode[i]);
			pwfPW[i] = new JPasswordField();
			pan[i].add(pwfPW[i]);
		}

		// key trigger mouse events.
		labColorName[2].addMouseListener(aSymMouse);
		labColorName[9].addMouseListener(aSymMouse);
	if (	cp.players != null ) preRegPlayers( cp.players);
	 
	}
	/**
	 * Adds a 0 to 7 time-limit combo and puts it in the bottom row in place of the send-to
	 * controls.
	 */
	public void setUpForAT() {

		panTimeComBox.setPreferredSize(new Dimension(200, 22));
				panTimeComBox.setBackground(Color.green);

		panTimeComBox.setLayout(new FlowLayout(FlowLayout.LEFT));
				

		comboxTime = new JComboBox();
		comboxTime.setPreferredSize(new Dimension(60, 22));

		// Items are the strings "0" to "7"; getTimeLimit returns the selected string as it is.
		for (int i = 0; i < 8; i++) {
			comboxTime.addItem("" + i);
		}

	labTime = new JLabel("Time Limit");
		labTime.setToolTipText("Set the time linit per play. 0=No Limit, 7=The longest time");

		panTimeComBox.add(labTime);
		panTimeComBox.add(comboxTime);
	

	butAdd10Players = new JButton("Ten Players");
	butAdd10Players.addActionListener(lSymAction);
	
	
	
  
	// The send-to panel leaves the bottom row, so results cannot be sent to a typed address once
	// this has run.
	panButtonsAndSendTo.remove(panSendTo);
	panButtonsAndSendTo.add(panTimeComBox);
	
	
	}

	/**
	 * Collects the name field of each player entry and sets cp.teacherMode from
	 * EC.okToSetTeacherMODE. Example: "Ann;AB12:pw,Bob;CD34:pw" checks ["Ann", "Bob"].
	 */
	private void checkForTeacherModeName(String s) {
		StringTokenizer st = new StringTokenizer( s, ",");
		String[] ss = new String[st.countTokens()];
		int n=0;
		while ( st.hasMoreTokens()) {
			// Each comma entry is split on ';' and only the first field, the name, is kept.
			StringTokenizer st1 = new StringTokenizer( st.nextToken(), ";");
			ss[n++]=st1.nextToken();
		}
		// teacherMode is replaced, not merged, with the result for these names.
		cp.teacherMode = EC.okToSetTeacherMODE(ss);
		if (cp.gp != null)
			cp.gp.setTeacherModeDisplay(true);
	}

	/**
	 * Only meaningful in the iCode layout; pwfPW is null in open play.
	 */
	public String getPassWordOfFirstPlayer() {
		char[] cc = pwfPW[0].getPassword();
		return new String(cc);
	}
	/**
	 * Asks the server whether the first line's iCode and password belong to a game master, sent as
	 * "iCode:password".
	 */
	public boolean isFirstPlayerValidGameMaster() {
		StringBuffer buf = new StringBuffer(100);
		String theFirstICode = tfiCode[0].getText();
		if (theFirstICode.equalsIgnoreCase(""))
			return false;
		buf.append( theFirstICode);
		buf.append(":");
		buf.append( getPassWordOfFirstPlayer());

		// An empty iCode returns false above without contacting the server; otherwise only a reply
		// of "true", trimmed and ignoring case, counts.
		String results = EC.getTextFromServer("IsValidGM", buf.toString()).trim();
		return results.equalsIgnoreCase("true");
	}


	/**
	 * Same progress handling as notifyPercentComplete.
	 */
	public void notifyPercentCompleteX(int percent) {
		if (percent > 99) {
			labPercentComplete.setVisible(false);
			butRegister.setEnabled(true);

			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		} else {
			StringBuffer buf = new StringBuffer("Game Loading: ");
			buf.append(percent);
			buf.append(" % Complete");
			labPercentComplete.setText(buf.toString());
		}
	}

	/**
	 * True when any entry equals a fixed name literal, ignoring case but including its leading
	 * spaces.
	 */
	public boolean okToSetTeacherMODE(String[] ss) {
		for (int i = 0; i < ss.length; i++) {
			if (ss[i].equalsIgnoreCase("  Sam"))
				return true;
		}
		return false;
	}

	/**
	 * Registers and shows the success dialogs.
	 */
	public void registerPlayers() {
		registerPlayers(true);
	}
	
	/**
	 * Posts one tab-separated line per named line with the PostRegestration request, followed by
	 * the send-to address when that box is checked.
	 */
	private void postRegToServer() {
		StringBuffer bufToServer = new StringBuffer();
		String[] playerNames = new String[10];
		boolean[] lineHasName = new boolean[10];
		String aName = null;
		int n = 0; // without openPlay the grades come from the server, in the order of the named lines
	
		aName = tfName[0].getText();
		
		// Nothing is posted when the first line holds a fixed name literal, ignoring case.
		if( aName.equalsIgnoreCase("  Sam")) return;   

		for (int i = 0; i < 10; i++) {
			String lineName = tfName[i].getText();
			if (lineName.length() > 0) {
				lineHasName[i] = true;
				playerNames[i] = lineName;

				bufToServer.append( i);
				bufToServer.append(") ");
				bufToServer.append(labColorName[i].getText());
				bufToServer.append("\t");
				bufToServer.append(tfName[i].getText());
				bufToServer.append("\t");
				// Open play uses the line's own combo; otherwise grade is consumed in named-line
				// order, matching the order of the validation reply.
				int gd = openPlay ? comboxGrade[i].getSelectedIndex() : grade[n++];
				bufToServer.append(gd);
				bufToServer.append("\t");
				bufToServer.append(gd < grades.length ? grades[gd] : "");
				bufToServer.append("\t");
				bufToServer.append(openPlay ? tfZipCode[i] .getText() : "");
				bufToServer.append("\n");
			}

		}
		// The address is appended as typed, with no length check, unlike getSendResultsTo.
		if( cbSendTo.isSelected() ) 
		{
			bufToServer.append("\nSend ResultsTo: ");
			bufToServer.append(tfSendTo.getText());
		}
		// Called only after validation succeeded, so it reports a registration that already took
		// effect locally.
		EC.postToCGI( "PostRegestration", bufToServer.toString());
	}

	/**
	 * Validates the lines, builds the players on cp, creates missing panels, optionally starts a
	 * set and reports the registration to the server. Each shown return clears the busy state on
	 * cp.
	 */
	public void registerPlayers(boolean showDialog) {
		cp.setBusy(true);
		
		adjustFontSize.allKeys();
		getInputMap().put(KeyStroke.getKeyStroke("F2"), "doSomething");
	
		// Tabs are added before validation, so they appear even if registration then fails.
		if (cp.partOfAT) {
			cp.addTabs();
		}
		// Everything below runs only when the lines passed validation and cp.pp was rebuilt.
		if (  setPlayerParameters()) {
			// An existing game panel is linked to the new PlayerParameters in both directions.
			if (cp.gp != null) {
				cp.gp.setPP(cp.pp);
				cp.pp.setGamePanel(cp.gp);
			}
			// Panels are created only on the first registration; later registrations reuse them
			// and only reload players into the score card.
			try {
				if (cp.gp == null)
					cp.addGamePanel();
				if (cp.sc == null)
					cp.addScoreCard();
				if (cp.hp == null)
					cp.addHelpPanel();

				cp.sc.setupPlayers(cp.pp);
				cp.gp.pp = cp.pp;
				cp.sendResultsTo = getSendResultsTo();   // the set log (LogSetPlay) carries it
				atLeastOnePersonHasRegistered = true;
				if (showDialog) {
					cp.cyletixDialog.setLocation(200, 200);
					cp.cyletixDialog.setTextAndShow("Registration Sucessful.");
				}

			} catch (NullPointerException e) {
				D.d("RegPan.A.registerPlayers.NPE RegPan.registerPlayers  ");
			}

			// A serial given as a parameter starts that set at once, after the game panel is
			// reset.
			if (cp.setSerNbr != null) {
				try {
					cp.gp.resetAll();
					cp.gp.startSet(cp.setSerNbr);
				} catch (NullPointerException npr) {
					D.d("RegPan.A.registerPlayers.NPE.regPan in registerPlayers() ");
				}
			}

			else if (!cp.testMode) {
				// The second success dialog is skipped when the first name is a fixed test name,
				// compared ignoring case, or when the set starts on registration.
				if (!tfName[0].getText().equalsIgnoreCase("samuel")) {
					if (!startSetOnRegistration) {
						if (showDialog) {
							cp.cyletixDialog.setLocation(200, 200);
							cp.cyletixDialog
									.setTextAndShow("Registration Sucessful.");
						}
					}
				}
			}

			// With startSetOnRegistration and no setSerNbr parameter, the method returns here,
			// before postRegToServer, so nothing is posted.
			if (startSetOnRegistration) {
				String setSerNbr = cp.hasParameters.getParameter("setSerNbr");
				if (setSerNbr == null) {
					cp.cyletixDialog
							.setTextAndShow("Registration Was Sucessful, but there is no Set designated to be played.");
					cp.setBusy(false);
					return;
				}

				// Once the set has started, the manual Start Set button is hidden.
				cp.startSet(setSerNbr);
				butStartSet.setVisible(false);

			} else {
					// Start Set is offered only in the iCode layout; open play relies on the set
					// tabs.
					if( ! openPlay)
						butStartSet.setVisible(true);
			}
			postRegToServer(); // Does not have iCodes or Passwords.
			atLeastOnePlayerRegistered = true;
		}
		cp.setBusy(false);
	}
	public boolean hasBeenInited() {
		return hasBeenInited;
	}

	public void sortTheList(int startPos, int endPos, boolean lastFld) {

	}

	/**
	 * Writes comma-separated iCodes into tfiCode in line order; iCode layout only, and more than
	 * 10 tokens overflow the array.
	 */
	public void preRegICodes(String iCodes) {
		StringTokenizer st = new StringTokenizer(iCodes, ",");
		int i = 0;
		while (st.hasMoreTokens()) {
			tfiCode[i++].setText(st.nextToken());
		}
	}
	/**
	 * Same order rule as preRegICodes, but each token goes through EC.decript before it reaches
	 * the password field.
	 */
	public void preRegPW(String pws) {
		StringTokenizer st = new StringTokenizer(pws, ",");
		int i = 0;
		while (st.hasMoreTokens()) {

			pwfPW[i++].setText(
					EC.decript(st.nextToken()));
		}

	}
	// Input is comma separated, one entry per player with ';' separated fields.
	public void preRegPlayers(String players) {

		// Entries beyond the tenth are ignored, and empty entries between commas are skipped by
		// the tokenizer.
		StringTokenizer st = new StringTokenizer(players, ",");
		int pmax = st.countTokens();
		if( pmax>10) pmax = 10;
		for (int i = 0; i <pmax; i++) {
			String pInfo = st.nextToken();
			StringTokenizer st1 = new StringTokenizer(pInfo, ";");
			// A missing field throws NoSuchElementException, which is caught so that entry keeps
			// what was already filled and the next entry goes on.
			try {
				tfName[i].setText( st1.nextToken());
				// The second field is read in both layouts, so in open play it is skipped and the
				// grade is the third field.
				String iCodeAndOrPW =	st1.nextToken();
				// With a colon the second field is "iCode:password": "Ann;AB12:pw9;7;x" sets iCode
				// AB12, password pw9, grade[0] = 7 and form field "x".
				if( !openPlay && iCodeAndOrPW.indexOf(":") > -1) {
					StringTokenizer st2 = new StringTokenizer(iCodeAndOrPW,":");
				tfiCode[i].setText( st2.nextToken());
				if( st2.hasMoreTokens())
					pwfPW[i].setText( st2.nextToken());
				}else if( !openPlay) {
				// Without a colon, the third and fourth fields are the iCode and the password, and
				// the second field is not used.
				tfiCode[i].setText( st1.nextToken());
				pwfPW[i].setText( st1.nextToken());
				
				}
				// A grade that is not a number is ignored, and grade[i] keeps its previous value.
				if( st1.hasMoreTokens()) { 
					try {
						grade[i]  = Integer.parseInt(    st1.nextToken() );
					} catch( NumberFormatException e ) {}
				}
				// An optional last field is stored per line and copied into column 3 of the player
				// info in the iCode layout.
				if( st1.hasMoreTokens()) 
					formInputFlds[i] = st1.nextToken();
			} catch ( NoSuchElementException e ){
				
			}

		}
		playerRegFldsFilled= true;
	}
	private void insertPRA1() {
		tfName[0].setText( "  Sam");
		tfiCode[0].setText("TST1");
		pwfPW[0].setText("YOUR_PASSWORD");
	}
	private void insertPete() {
		tfName[0].setText( "  Sam");
		if(openPlay) {
			comboxGrade[0].setSelectedIndex(16); 
			comboxGrade[2].setSelectedIndex(18);
		}
		else {
			tfiCode[0].setText("TST1");
			pwfPW[0].setText("YOUR_PASSWORD");
		}

	}
	private void insertPeteAndFriend() {
		tfName[0].setText("Guest");
		tfName[2].setText("  Sam");
		tfName[4].setText("Tom");
		
		if(openPlay) {
			comboxGrade[0].setSelectedIndex(16); 
			comboxGrade[2].setSelectedIndex(18);
			comboxGrade[4].setSelectedIndex(18);
			tfZipCode[0].setText("94066");
			tfZipCode[2].setText("94067");
			tfZipCode[4].setText("94068");
		}
		else {
			tfiCode[0].setText("TST1");
			pwfPW[0].setText("YOUR_PASSWORD");
			tfiCode[2].setText("TST1");
			pwfPW[2].setText("YOUR_PASSWORD");
			tfiCode[4].setText("TST1");
			pwfPW[4].setText("YOUR_PASSWORD");
		}

	}


	/**
	 * Checks the ten lines and, when every check passes, stores a fresh PlayerParameters in cp.pp
	 * and returns true. Every failure shows a dialog (validateICodes shows its own) and returns
	 * false without changing cp.pp.
	 */
	public boolean setPlayerParameters() {
		boolean setTeacherMode = false;
		StringBuffer bufProb = new StringBuffer();
		boolean hasAtLeastOneName=false;
		String aName;
		String[] playerNames = new String[10];
		int[] gradeLevel = new int[10];
		String[] zipCode = new String[10];
		boolean[] lineHasName = new boolean[10];

		StringBuffer bufICodeValidation = new StringBuffer();
		int playerCount = 0;
		String [] validationList= null;
		
		// A line counts as a player as soon as its name field is not empty, whatever the other
		// fields hold.
		for (int i = 0; i < 10; i++) {
			aName = tfName[i].getText();
			if (aName.length() > 0) {
				playerCount++;
				hasAtLeastOneName = true;
				lineHasName[i] = true;
				playerNames[i] = aName;
				
		// Teacher mode is on if any name matches listOfTeachers, and off otherwise; it is not
		// sticky across registrations.
		for ( int j=0;j<listOfTeachers.length;j++) 
					if( aName.equalsIgnoreCase( listOfTeachers[j] ) )
						setTeacherMode =true;

				if(openPlay ) {
					zipCode[i] = tfZipCode[i].getText();
					gradeLevel[i] = comboxGrade[i].getSelectedIndex();
				}
				else {
					
					// Only lines with both an iCode and a password go into the validation list, as
					// "iCode;password," entries.
					String s1 = tfiCode[i].getText();
						s1.trim();
						char[] cc = pwfPW[i].getPassword();
						String s2 = new String(cc).trim();
						// A named line missing either value is left out here and caught later,
						// when the list is shorter than the player count.
						if( s1.length()==0 || s2.length()==0 ) {
							// do nothing, Invalid         							
						} else {
						bufICodeValidation.append( s1);
						bufICodeValidation.append(";");
						bufICodeValidation.append( s2);
						bufICodeValidation.append(",");
						}
				}
			}
		}

		// With no name at all nothing else is checked.
		if (!hasAtLeastOneName) {
			bufProb.append( "You need to complete at least one REGRESTRATION line before you can play.\n");
			cp.cyletixDialog.setTextAndShow( bufProb);
			return false;
		}

		// Only the iCode layout needs server validation.
		if( ! openPlay) {
			// validateICodes returns null after showing its own message, so returning false here
			// adds no second dialog.
			if (EC.onNet) {
				validationList = validateICodes(bufICodeValidation.toString());
				if (validationList == null)
					return false;
			} 
			else { // this so we can test errors without going online.
				// Offline, the local "iCode;password" entries stand in for the server reply, so
				// their first two characters are parsed as grades below.
				validationList =
						EC.getStringArrayFmString(bufICodeValidation.toString(), ",");

			}
			// An empty list adds a server-problem message, which makes the check below return
			// false.
			if (validationList == null || validationList.length == 0)
				bufProb.append( "We were unable to validate your iCode(s) \n"+
			              "and/or password(s) at this time.  \n"+
						 "The server may be down or your connection may be broken.\n");
		}

		// Also pushes the teacher display state to an existing game panel.
		if (setTeacherMode) {
			cp.testMode = true;
			if (cp.gp != null)
				cp.gp.setTeacherModeDisplay(true);
		} else {
			cp.testMode = false;
			if (cp.gp != null)
				cp.gp.setTeacherModeDisplay(false);
		}
		
		// In open play each named line needs a zip code accepted by EC.isValidZipCode and a grade
		// other than index 0; all problems are gathered before one dialog shows them.
		if(openPlay) 
		for (int i = 0; i < 10; i++) {
			if (lineHasName[i]) {
				if (!EC.isValidZipCode(zipCode[i])) {
					bufProb.append( "Invalid Zip Code [" + zipCode[i] + "] for "
							+ playerNames[i] + ".\n");
				}
				if(gradeLevel[i] == 0) {
					bufProb.append(
					"Please include the highest school Grade completed for "+ playerNames[i]+".\n"+
					"We use this to adjust the level of the question material over time." );
								
				}
			}
		}
		
		// Three named lines but only two with both iCode and password give a 2-entry list, which
		// fails here.
		if(!openPlay)
			if ( validationList.length < playerCount) { // a named player without iCode or Password
				cp.cyletixDialog
						.setTextAndShow("Sorry! You must enter a name, iCode and Password for EACH player.");
			return false;
		}

		// Replies are read in named-line order; the first two characters are the grade, so "07..."
		// gives 7. Parse errors are only logged, leaving grade[i] as it was.
		if(!openPlay)
		for (int i = 0; i < playerCount; i++) {
				if (validationList[i].length() != 0) {
					try {
					grade[i] = Integer.parseInt(validationList[i].substring(0, 2));		
						
					} catch ( NumberFormatException e) {
						D.d( "GRADE From Server NumberFormatException = " + validationList[i]);
					} catch ( IndexOutOfBoundsException e) {
						D.d("GRADE From Server IndexOutOfBoundsException = " + validationList[i]);
						
					}
					// The value 42 marks an invalid iCode or password, and the rest of the reply
					// after its first character names the player.
					if (grade[i] == 42) { // invalid
						bufProb.append( "The iCode or Password for ");
						bufProb.append(validationList[i].substring(1));
						bufProb.append(" is invalid.\n");
					}
				}
		}

		// Any collected problem blocks registration with a single "Sorry!" dialog.
		if (bufProb.length() > 0) {
			cp.cyletixDialog.setTextAndShow("Sorry! " + bufProb.toString());
			return false;
		}

		if (bufProb.length() > 0) {
			cp.cyletixDialog.setTextAndShow( bufProb);
			return false;
		}

		// Thirteen columns per player: 0 iCode, 1 password, 2 name, 3 form field, 5 grade; the
		// rest stay null.
		String[][] pInfo = new String[playerCount][13];
		Color[] pBGColor = new Color[playerCount];
		Color[] pFGColor = new Color[playerCount];
		String[] pColorShortName = new String[playerCount];
		// Reused as the compact player index while i walks all ten lines.
		playerCount = 0;
	
		for (int i = 0; i < 10; i++) {

			if (lineHasName[i]) {
				pInfo[playerCount][2] = playerNames[i].trim();
				if(!openPlay) { 
					pInfo[playerCount][0] = tfiCode[i].getText().trim();
					char[] cc = pwfPW[i].getPassword();
					pInfo[playerCount][1] = new String(cc).trim();
					if(openPlay) pInfo[playerCount][4] = tfZipCode[playerCount].getText(); 
					// Grades are padded to two digits, 7 becoming "07"; grade is indexed by player
					// order, matching the validation reply.
					if ( grade[playerCount] < 10)
						pInfo[playerCount][5] = "0"+grade[playerCount];
					else
						pInfo[playerCount][5] = grade[playerCount]+"";
				
					if( formInputFlds[i] != null)
						pInfo[playerCount][3] = formInputFlds[i];
				}
				else
					pInfo[playerCount][5] = gradeLevel[i]+"";

				pFGColor[playerCount] = EC.getColor(EC.fGColorName[i]);
				pBGColor[playerCount] = EC.getColor(EC.bGColorName[i]);
				// The short color name is the first three letters of the background color name.
				pColorShortName[playerCount] = EC.bGColorName[i].substring(0, 3);
				playerCount++;
			}
		}

		// Built even when gp is still null; registerPlayers links them once the game panel exists.
		cp.pp = 
				new PlayerParameters( cp.gp, pInfo, pFGColor,
						pBGColor, pColorShortName);
		if (cp.gp != null)
			cp.gp.setPP(cp.pp);

		if (bufProb.length() == 0)
			return true;

		cp.cyletixDialog.setTextAndShow(bufProb);

		return false;
	}
 
		/**
		 * Builds players from every line with both an iCode and a password, whether or not a name
		 * was typed, with no server check; only the iCode layout has these fields.
		 */
		private PlayerParameters getPPFromPanelTextFlds() {
		boolean[] bb = new boolean[ 10 ];

		int cnt = 0;
		StringBuffer bufValidation = new StringBuffer();
		for (int i = 0; i < 10; i++) {
			String s1 = tfiCode[i].getText().trim();
			char[] cc = pwfPW[i].getPassword();
			String s2 = new String(cc).trim();
			// Lines missing either value are skipped and keep no slot.
			if( s1.length()==0 || s2.length()==0 ) {
				// do nothing, Invalid         							
			} else {
				bufValidation.append( s1);
				bufValidation.append(";");
				bufValidation.append( s2);
				bufValidation.append(",");
				bb[i] = true;
				cnt++;
			}

		}

		// With no usable line a dialog is shown, null is returned and cp.pp is unchanged.
		if (cnt == 0) {
			cp.cyletixDialog.setTextAndShow("Sorry! You must enter a name, iCode and Password for EACH player.");
			return null;
		}

		String[][] pInfo = new String[cnt][13];
		Color[] pBGColor = new Color[cnt];
		Color[] pFGColor = new Color[cnt];
		String[] pColorShortName = new String[cnt];

		cnt = 0;
		for (int i = 0; i < 10; i++) {
			if (bb[i]) {
				pInfo[cnt][0] = tfiCode[i].getText().trim();
				char[] cc = pwfPW[i].getPassword();
				pInfo[cnt][1] =new String(cc).trim();
				// Grades are taken in compact player order and are not padded to two digits here.
				pInfo[cnt][5] = grade[cnt]+"";
				pInfo[cnt][2] =tfName[i].getText().trim();
				
				if( formInputFlds[i] != null)
					pInfo[cnt][3] = formInputFlds[i];
				
				pFGColor[cnt] = EC.getColor(EC.fGColorName[i]);
				pBGColor[cnt] = EC.getColor(EC.bGColorName[i]);
				pColorShortName[cnt] = EC.bGColorName[i].substring(0, 3);
				cnt++;
			}
		}

		cp.pp = 
				new PlayerParameters(cp.gp, pInfo, pFGColor,
						pBGColor, pColorShortName);
		if (cp.gp != null)
			cp.gp.setPP(cp.pp);

		return cp.pp;
	}

	private String decript(String s) {

		return s;
	}


	/**
	 * Sends the "iCode;password," list with the GetICodeValidation request and returns the
	 * comma-separated reply entries in order, or null after showing a dialog if the reply is empty
	 * or flags any entry.
	 */
	public String[] validateICodes(String iCodeAndPWList) {
		EC.removeLastComma(iCodeAndPWList);

		StringBuffer prob = new StringBuffer();
		int i;
		String[] result;

		// The list is sent as given by the caller.
		String validationResultsFromServer = EC.getTextFromServer("GetICodeValidation",iCodeAndPWList);

		StringTokenizer st = new StringTokenizer(validationResultsFromServer, ",");
		int cnt = st.countTokens();
		// No tokens means no answer from the server, and the method returns null below.
		if( cnt == 0) {
			prob.append( "Sorry. We were unable to validate your iCode(s) and/or password(s).  " +
			"The server may be down or your connection may be broken.\n");
		}
		result = new String[cnt];
		// Reply entries line up with the named players that had both values, and grade[i] uses the
		// same position.
		for (i = 0; i < cnt; i++) {
			result[i] = st.nextToken();
			// Entries shorter than two characters are returned without any check.
			if( result[i].length() >= 2) {
			// a leading '*' marks an invalid iCode or password
			if (result[i].length() == 0 || result[i].charAt(0) == '*') {
				prob.append( "Sorry.  The iCode or Password for " );
					if ( result[i].length() >2)
				prob.append( result[i].substring(2));
					else
				prob.append("???");
							
				prob.append(" is invalid.\n");
			} else
				try {
				// The first two characters are the grade: "12ok" gives grade[i] = 12.
				grade[i] = Integer.parseInt(result[i].substring(0, 2));
				
			} catch (NumberFormatException e) {
				D.d("RegPan.validateICodes.NFE  = "+result[i]);
				// Grades that cannot be read default to 5 rather than failing validation.
				grade[i] = 5;
			} catch (StringIndexOutOfBoundsException e) {
				D.d("RegPan.validateICodes.SIOOBE  = "+result[i]);
				grade[i] = 5;
			}
			}
		}
		// One dialog lists every flagged entry, for example "*-Bob" gives "The iCode or Password
		// for Bob is invalid".
		if (prob.length() > 0) {
			cp.cyletixDialog.setTextAndShow(prob.toString());
				return null;
		}
		// Callers parse the grade again from these entries.
		return result;
	}

	/**
	 * Starts a set for players given outside the form, bypassing the registration lines; a null
	 * list does nothing. Needs cp.sc and cp.gp to exist.
	 */
	public void startOpenSet(String setSerNbr,  String whatToDoNext, String playerList) {
		if( playerList==null ) return;
		CSVLine csv= new CSVLine( playerList);
		String[] bGColorTemp = new String[csv.cnt];
		String[] fGColorTemp = new String[csv.cnt];
		String[] nameTemp = new String[csv.cnt];
		String[] gradeTemp = new String[csv.cnt];
		
		int n,playerCnt=0;
		StringTokenizer st;
		for( int i=0; i<csv.cnt; i++) {
			// An item ";-" marks an empty color slot: it is skipped but still uses up its index,
			// so items ["Ann;5", ";-", "Bob;7"] give Bob the colors of slot 2.
			if( csv.item[i].equalsIgnoreCase(";-")) continue;
			st = new StringTokenizer( csv.item[i],";");
			 nameTemp[playerCnt] =st.nextToken();
			 gradeTemp[playerCnt] =st.nextToken();
		
				// Colors come from the item's position, not from the compact player count.
				bGColorTemp[playerCnt] = EC.bGColorName[i];
				fGColorTemp[playerCnt]= EC.fGColorName[i];
				
			playerCnt++;
		}
		// Copies the first playerCnt entries into arrays of exactly that length.
		String bGColor[] = new String[playerCnt];
		String fGColor[]= new String[playerCnt];
		String[] grade = new String[playerCnt];	
		String[] name = new String[playerCnt];
		
		n=0;
		for(int i=0; i<playerCnt; i++){
			bGColor[n] = bGColorTemp[i];
			fGColor[n] = fGColorTemp[i];
			name[n] = nameTemp[i];
			grade[n++] = gradeTemp[i];
		}



		// Same 13-column layout as setPlayerParameters, filling only name and grade.
		String[][] pInfo = new String[n][13];
		Color[] pBGColor = new Color[n];
		Color[] pFGColor = new Color[n];
		String[] pColorShortName = new String[n];
		
		for( int i = 0; i < n; i++ ) {

			pInfo[i][5] = grade[i];
			pInfo[i][2] = name[i].trim();
					pFGColor[i] = EC.getColor(fGColor[i]);
					pBGColor[i] = EC.getColor(bGColor[i]);
					pColorShortName[i] = bGColor[i].substring(0, 3);
						
				}
		
		cp.pp = 
				new PlayerParameters( cp.gp, pInfo, pFGColor,
						pBGColor, pColorShortName);
		if (cp.gp != null)
			cp.gp.setPP(cp.pp);

		// Loads the score card and starts the set without the form's validation or the server
		// post.
		cp.sc.setupPlayers(cp.pp);
		cp.gp.startSet(setSerNbr);
		repaint();
	}

/**
 * An empty string fills three test lines, and one that is not a number fills one.
 */
public void setTestNames( String s) {
	if( s.length()==0)
		setTestNames( 3);
	else
		try {
		int n = Integer.parseInt( s);
				
	} catch ( NumberFormatException e) { setTestNames(1);}
}

/**
 * Fills the first n lines from testNames; open-play layout only, since it writes comboxGrade and
 * tfZipCode.
 */
public void setTestNames(int n) {
	for (int i = 0; i < n; i++) {
		// Each entry is "name,gradeIndex,zip": the second entry selects combo index 15, "15th
		// Grade".
		StringTokenizer st = new StringTokenizer(testNames[i], ",");
		tfName[i].setText(st.nextToken());
		int m = Integer.parseInt(st.nextToken());
		comboxGrade[i].setSelectedIndex( m);
		tfZipCode[i].setText(st.nextToken());
	}
}
/**
 * Ten entries, one per color line, with grade indexes from 16 down to 7.
 */
String[] testNames = {"Samuel,16,94066", "Paul,15,94067", "Mary,14,94068", "Tom,13,94069", "Dick,12,94070", "Harry,11,94071", 
			"Mini,10,94072", "Mo,9,94073", "Jack,8,94074","Helen,7,94075"};

public void setTestNames() {
	tfName[0].setText("Sam");
	tfName[1].setText("Bill");
	tfName[2].setText("Sally");
}


	/**
	 * Clears the fields of the current layout and resets the grade combos to "---".
	 */
	public void resetFlds() {
		// Enables Register even if loading has not reached 100 percent.
		butRegister.setEnabled(true);
	
		for (int i = 0; i < 10; i++) {
			tfName[i].setText("");
			if(openPlay) {
				comboxGrade[i].setSelectedIndex(0);
				tfZipCode[i].setText("");
			}
			else {
				tfiCode[i].setText("");
				pwfPW[i].setText("");
			}
		}
		numberOfNames = 0;
	}

	public String getPlayerList() {

		StringBuffer buf = new StringBuffer("Under Construction");
		return buf.toString();
	}

	private void setOnNet(boolean b) {
		EC.setOnNet(b);
		D.d(" EC.onNet= " + EC.onNet);
	}

	public String getBaseICode() {
		return tfiCode[0].getText();
	}

	/**
	 * Returns "iCode,password" for the first line when an iCode field is visible, "" when that
	 * iCode is empty or contains a comma after its first character, and the first name when there
	 * is no iCode field, as in open play.
	 */
	public String  getGameMasterIcodeAndPW(){
		StringBuffer buf = new StringBuffer( 50);
		if( tfiCode[0]!= null &&  tfiCode[0].isVisible()) 
			{			
				String s = tfiCode[0].getText();
				// A comma inside the iCode would break the "iCode,password" format, so such input
				// yields "".
				if( s.isEmpty() || s.indexOf(",")>0) return "";
				buf.append(s);
				buf.append(",");
				buf.append(getPassWordOfFirstPlayer());
				return buf.toString();		
				}

		return  tfName[0].getText();
	}

	/**
	 * Joins the first line's iCode and password with ':' without checking either; iCode layout
	 * only.
	 */
	public String getBaseIcodeAndPWAsString() {
		StringBuffer buf = new StringBuffer( 50);
		
		String s = tfiCode[0].getText();
		if( s.length()>0) {}
		buf.append( tfiCode[0].getText());
		buf.append(":");
			char[] cc = pwfPW[0].getPassword();
			s = new String(cc);
		buf.append( s);
		return buf.toString();
	} 

	/**
	 * Element 0 is the first iCode and element 1 its password.
	 */
	public String[] getBaseIcodeAndPW() {
		String[] ss = new String[2];
		ss[0] = tfiCode[0].getText();
		char[] cc = pwfPW[0].getPassword();
		ss[1] = new String(cc);
		return ss;
	}

	/**
	 * Returns the result recipients ending in ';', or null when there are none. A checked box uses
	 * the typed text; otherwise the sendResultsTo parameter is used.
	 */
	public String getSendResultsTo() {
		StringBuffer buf = new StringBuffer();
		if (cbSendTo.isSelected()){
			String s = tfSendTo.getText();
			if( s.length() >7) {
					buf.append(s);
					buf.append(";");
			}
		} else {
			// Reading the parameter also depends on the box being unchecked, so the parameter
			// never adds to typed text.
			String  sendResultsTo
					= cp.hasParameters.getParameter("sendResultsTo");
			if (sendResultsTo != null) {
				// the parameter writes '@' as '*' and '.' as '_'
				buf.append(
						sendResultsTo.replace('*', '@').replace('_', '.' ));
				buf.append(";");
			}
		}
		// null, not "", means no recipients.
		if (buf.length() == 0)
			return null;
		return buf.toString();
	}

	private void dumpGameConstructionLog() {
		if(cp.gp != null)
		D.d("GameConstructionLog:\n" + cp.gp.getGameConstructionLog());
	}

	/**
	 * Returns the chosen limit "0" to "7"; comboxTime exists only after setUpForAT.
	 */
	public String getTimeLimit() {
		if (panTimeComBox.isVisible())
			return (String) comboxTime.getSelectedItem();
		return null;
	}


	/**
	 * Test routine: fetches the SetEval record of a fixed set, registers the current lines, graphs
	 * the record on the score card and switches to it.
	 */
	private void runTest() {
		String archiveData = EC.getTextFromServer("SetEval", "TST1_0086");

		registerPlayers();

		// Only replies longer than 10 characters are graphed; the score card is shown in every
		// case.
		if (archiveData.length() > 10) {
			GraphPanel graphPanel = new GraphPanel("", 0, 100);
			graphPanel.addData('S', "TST1_0086", "TST1/Test/TestR",
					archiveData, null);
			cp.sc.spltpanMain.add(graphPanel, "bottom");

		}
		// Requires cp.sc, which registerPlayers creates on a successful registration.
		cp.goToPanel(cp.sc);
	}

	private void testofKey() {
		getInputMap().put(
				KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, KeyEvent.CTRL_DOWN_MASK), "actionMapKey");

		getActionMap().put("actionMapKey", testofKey2());

	}

	private Action testofKey2() {

		InputMap c = getInputMap();
		c.toString();
		return null;
	}

	/**
	 * Starts a new buffer each time Alt goes down.
	 */
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ALT) {
			bufKeyEvent = new StringBuffer(16);
			isAltPressed = true;
		}
	}

	/**
	 * Characters typed while Alt is held are collected.
	 */
	public void keyTyped(KeyEvent e) {
		if (isAltPressed) {
			bufKeyEvent.append(e.getKeyChar());
		}
	}

	/**
	 * On Alt release the buffer is compared with "X" and "Y", and either match is logged.
	 */
	public void keyReleased(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ALT) {
			isAltPressed = false;

			if (bufKeyEvent.toString().equals("X")) {
				D.d("keyReleased =  " + e);

			} else if (bufKeyEvent.toString().equals("Y")) {
				D.d("keyReleased =  " + e);

			}
		}
	}
	// for insertPlayerNames(int)
	String testICode[] = { "ZRA1", "ORA1", "TRA1", "TRA2",
			"FRA1", "FRA2", "SRA1", "SRA2", "ERA1", "NRA1" };
	private void insertPlayerNames(int n) {
		if( n>10) n=10;
		for(int i=0; i<n; i++) {
			if (i == 0)
				tfName[i].setText("Guest");
			else if (i == 1)
				tfName[i].setText( " Sam");
			else
				tfName[i].setText(EC.bGColorName[i]);

			if(openPlay) {
				// Grade index is line + 5, so ten lines use indexes 5 to 14.
				comboxGrade[i].setSelectedIndex( i+5);
				tfZipCode[i].setText("9000"+i);	
			}
			else {
			tfiCode[i].setText(testICode[i]);
			pwfPW[i].setText("YOUR_PASSWORD");
			}


		}
		// Registration runs with dialogs, then the click counter driving this method resets.
		registerPlayers();
		nbrOfNamesToInsert = 0;
	}

	/**
	 * Built by clicks on color labels 0, 2, 4 and 6: clicking label 0 restarts it at "B", so
	 * clicks on 0, 2, 4 and 6 give "BOGP".
	 */
	StringBuffer authorCodeInput = new StringBuffer(5);

	private void startSetMaker() {
		cp.addSetMaker();
	}

	int tabSelectionCount = 0;
	boolean tabSelPanelShowing = false;

	/**
	 * The tab selection panel is added at most once per RegPanel.
	 */
	private void addTabSelectionPanel() {
		D.d(" showTabSelectionPanel() ");
		if (!tabSelPanelShowing) {
			cp.addTabSelectionPanel();
			tabSelPanelShowing = true;
		}

	}

	private void setTestName() {
		tfName[0].setText( "  Sam");
		tfZipCode[0].setText("94066");
		comboxGrade[0].setSelectedIndex(17);

	}

	/**
	 * Dispatches clicks on labels to the test helpers, matching each label by identity.
	 */
	class SymMouse extends java.awt.event.MouseAdapter {
		public void mouseClicked(java.awt.event.MouseEvent event) {
			Object object = event.getSource();
			JLabel label= RegPanel.this.labColorName[5];
			// Clicking labColorName[7] three times and then labColorName[9] fills and registers
			// three test lines.
			if (object == labColor[0])
				runTest();
			else if (object == labColorName[7])
				nbrOfNamesToInsert++;
			else if (object == labColorName[9])
				insertPlayerNames( nbrOfNamesToInsert);

				
			else if (object == labColorName[1])
				setTestName();
			else if (object == labColorName[0]) {
				authorCodeInput = new StringBuffer("B");
			} else if (object == labColorName[2]) {
				authorCodeInput.append("O");
			} else if (object == labColorName[4]) {
				authorCodeInput.append("G");
			} else if (object == labColorName[6]) {
				authorCodeInput.append("P");
			} else if (object == labColorName[8] && event.getX() < 10) {
					  int ctrlKey= event.getModifiers();
					  // The raw modifier mask must equal 18, and the click must land within 10
					  // pixels of the label's left edge.
					  if( ctrlKey == 18) {
						  addtestButtons();
						  addTabSelectionPanel();
					  }
			} else if (object == labZipCode[1]) {
				tfSendTo.setText("TST1,YOUR_PASSWORD");
			}
			else if (object == cbSendTo) {
		int xLoc = event.getX();
		if( xLoc > 30) tfSendTo.setText("sam@mail.example");
		}
		}
	}

	/**
	 * Fills line numberOfNames from testNames and advances it; open-play layout only, and more
	 * than 10 calls without resetFlds overflow the arrays.
	 */
	private void setOneMoreTestName() {
		StringTokenizer st = new StringTokenizer(testNames[numberOfNames], ",");
		tfName[numberOfNames].setText(st.nextToken());

		int m = Integer.parseInt(st.nextToken());
		comboxGrade[numberOfNames].setSelectedIndex(m);
		tfZipCode[numberOfNames].setText(st.nextToken());
		numberOfNames++;

	}

	/**
	 * Swaps the send-to controls in panSendTo for a panel of test buttons; runs once.
	 */
	private void addtestButtons() {

		D.d(" addtestButtons() ");
		// testPanelAdded keeps repeated clicks from adding a second test panel or removing the
		// controls again.
		if (testPanelAdded)
			return;

		panTest = new JPanel();

		butAddTestPanel= new JButton("AddTabSelectionPanel");
		butAddTestPanel.setToolTipText("Adds a Panel That allows for adding more Tab");
		panTest.add(butAddTestPanel);
		butAddTestPanel.addActionListener(lSymAction);

		butAddTestNames = new JButton("AddNames");
		togbutSetDebug= new JToggleButton("Set Debug");
		togbutSetDebug.setToolTipText("Toggle Debug on/off.");
		togbutSetDebug.addActionListener(lSymAction);
		

		butAddTestNames.setToolTipText("Each press add one more mane to registration.");
		butAddTestNames.addActionListener(lSymAction);

		butSetCPTestMode = new JButton("SetCPTestMode" );
		butSetCPTestMode.setToolTipText("Has Progress scores posted to the test panel");
		butSetCPTestMode.addActionListener(lSymAction);

		// Once removed, the email controls do not come back while this panel exists.
		panSendTo.remove(cbSendTo);
		panSendTo.remove(tfSendTo);
		
		panTest.add(butAddTestNames);
		panTest.add(togbutSetDebug);

		panSendTo.add(panTest);

	testPanelAdded = true;
	}
	/**
	 * Switches cp to test mode and confirms with a dialog.
	 */
	private void setCPTestMode() {
		cp.setTestMode(true);
		cp.cyletixDialog.setTextAndShow("Test Mode is now on");

	}
	/**
	 * Single listener for the registration controls and the test buttons, dispatching on the event
	 * source.
	 */
	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();
			if (object == butRegister){ 
				int ctrlKey= event.getModifiers();
				if( ctrlKey == 18) {
					setTestName();
					}
				registerPlayers();
			}
			else if (object == cbSendTo){
				if (cbSendTo.isSelected())
					tfSendTo.setVisible(true);
				else
					tfSendTo.setVisible(false);
				panSendTo.revalidate();   // the field, a validate root itself, does not lay out its panel
			}

			else if (object == butStartSet) {
						cp.startSet();
				}
			else if (object == butResetFlds){
				// Binds Ctrl+Space in this panel's input map before clearing the fields.
				testofKey();	
				resetFlds();
				}
			else if (object == butAddTestPanel) 
				addTabSelectionPanel();
			else if (object == butAddTestNames ) 
				setOneMoreTestName();
			else if (object == butSetCPTestMode ) 
				setCPTestMode();
			else if (object == togbutSetDebug ) {
				// Flips the global debug flag and prints the new state to standard output.
				D.setDebug(! D.debugOn);
				if(D.debugOn)
					System.out.println("Debug is now ON");
				else System.out.println("Debug is now OFF");
			}
			else if (object == cbExplainEachGameFirst) {
				// Forwarded only when a game panel already exists.
				if (cp.gp != null)
					cp.gp.setGameInstructionFlag( cbExplainEachGameFirst.isSelected());	
			}
				}
	}

	public String copyRight() {
		return "Copyright 2017 by Samuel Morgan Lee of Springfield, USA. \n"
				+ "All rights reserved World Wide. sam@mail.example";
	}

	/**
	 * Above 99 percent the progress label is hidden and Register enabled; otherwise the label
	 * reads, for example, "Game Loading: 37 % Complete".
	 */
	public void notifyPercentComplete(int percent) {
		if (percent > 99) {
			labPercentComplete.setVisible(false);
			butRegister.setEnabled(true);

			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		} else {
			StringBuffer buf = new StringBuffer("Game Loading: ");
			buf.append(percent);
			buf.append(" % Complete");
			labPercentComplete.setText(buf.toString());
		}

	}

	
}

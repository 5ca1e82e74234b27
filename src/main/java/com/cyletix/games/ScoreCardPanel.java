/*
 * Builds and runs the score card tab. A vertical split pane holds the set serial number, a running
 * text history, column headers and one absolutely positioned score line per player on top, and
 * later a graph or a server page at the bottom. setupPlayers must run before updateScore,
 * getPlayerTotals or displaySetHistory, because they index the psl array it creates. Each
 * updateScore call adds one round, up to 100, and re-stacks the score lines by total.
 * clearOutScores and reset empty that state between sets, and the comment dialog posts a rating
 * built from the rounds and timings gathered so far.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.GraphPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;

/**
 * Per-set state lives in parallel arrays indexed by player or by round. The round arrays have a
 * fixed size of 100, which updateScore keeps by ignoring rounds past index 99.
 */
public class ScoreCardPanel extends JPanel {
ControlPanel cp;

JPanel panTop = new JPanel();
JPanel panBottom = new JPanel();
JPanel panScoreHeaderInfo = new JPanel();
JPanel panSetInfo = new JPanel();  //of panScoreHeaderInfo
JPanel panSetInfoLabels = new JPanel();  // of panSetInfo

JPanel panLabels = new JPanel(); // absolute positioning
/**
 * Score lines and round letter labels are placed here only by setBounds, so every child needs
 * explicit bounds. The scroll pane learns the content size only from the preferred size set in
 * setupPlayers.
 */
JPanel panPlayerScores = new JPanel(); // absolute positioning
JPanel panStart;
JPanel panStartButtonTop;

JButton butTempPlaceHolder = new JButton("");

JButton butTestA = new JButton("TestA");  // test button
JButton butTestB = new JButton("TestB");  // test button
JButton butStrtSet = new JButton("Start Set");
JButton butShowExamples = new JButton("Add Example Tab");
JButton butGetEvalDialog = new JButton("Please Take a Few Seconds to Evaluate This Set. [Click Here]");

JScrollPane spRunningHistory = new JScrollPane();
JScrollPane spPlayerScores = new JScrollPane();
JScrollPane spSetHistory = new JScrollPane();
JScrollPane spTextAreaMain = new JScrollPane();
JSplitPane spltpanMain = new JSplitPane();

JTextPane tpMain = new JTextPane();

JTextField tfRunningHistory = new JTextField();

JEditorPane epSetHistoryFmNet = new JEditorPane();

JLabel labPlayer = new JLabel("Player");
JLabel labRoundHistory = new JLabel("History...");
JLabel labTotal = new JLabel("Total");
JLabel labLastRound = new JLabel("Last Round");

JLabel labSetSerNbrLabel = new JLabel("Set Serial #");
JLabel labSetSerNbr = new JLabel();
/**
 * Created lazily by updateScore and reused across sets; clearOutScores blanks and hides them
 * rather than removing them.
 */
JLabel[] snHistory;  //Each display clickable history element of rounds played
PlayerScoreLine[] psl;
GraphPanel graphPanel;

int pnext;
int plast;
int scoringPlayerCnt;
/**
 * Also the index of the next free slot in serNbrPlayed, snHistory and timeInSecondsForEachRound.
 */
int historyCnt;      //number of rounds played in this set
/**
 * Row pitch for score lines; each line gets rowHeight-2, leaving a 2-pixel gap. Example: rank 3
 * (i=2) sits at y = 30 + 2*22 = 74.
 */
int rowHeight = 22;
int rowTop = 30;  //starting position of score lines
int topOfHeaderLabels = 8;
int heightOfPanInfoTop = 40;
char venue = 'S';
float winPtFactor = 1.0f;

int roundScore[];  // For current round
int totalScore[];  // Running total for current set
int winCnt[];
int wrongGuess[];

int timeInSecondsForEachRound[];  // in-play seconds for each round for this set

String results;
String netID[];
StringBuffer pRecord[];

String lastSetPlayedSN = "";
/**
 * Compared case-insensitively in updateScore so a repeated post of the same round is ignored;
 * clearOutScores clears it for the next set.
 */
String lastRndPlayedSN = "";  //Serial number of the last round posted
/**
 * sendRatingToServer skips null slots, so only posted rounds are sent.
 */
String serNbrPlayed[] = new String[100]; // Serial numbers of the rounds played (maximum 100)

boolean winner[];
/**
 * Set by setupPlayers so that any later call first runs reset and drops the previous score lines.
 */
boolean needsReset;
boolean hasBeenInited;

/**
 * Created once with the panel and reused for every set; reset puts its sliders and text back to
 * their starting state.
 */
CommentDialog commentDialog = new CommentDialog();

SymMouse aSymMouse = new SymMouse();
/**
 * One listener shared by the start, examples and evaluation buttons; it dispatches by event
 * source.
 */
SymAction lSymAction = new SymAction();
/*****************************************************************************************************************
*
*/
public ScoreCardPanel( ControlPanel c) {
	// The layout is built once here. The split pane's top holds panTop, and its bottom starts as
	// the empty panBottom, which displaySetHistory later fills.
	cp = c;
	setBackground( Color.lightGray);
	setLayout( new BorderLayout());
	timeInSecondsForEachRound = new int[100];  //Maximum of 100 rounds per set

	add( spltpanMain, BorderLayout.CENTER);
	spltpanMain.setOrientation( JSplitPane.VERTICAL_SPLIT);

	//----------Top Panel-------------------------------------------------------
	panTop.setPreferredSize( new Dimension( 600, 200));
	panTop.setLayout(new BorderLayout());
	spltpanMain.add( panTop, JSplitPane.TOP);
	
	spltpanMain.add( panBottom, JSplitPane.BOTTOM);

	//----------Top/Center Section-------------------------------------------------------
	spTextAreaMain.getViewport().add( tpMain);
	tpMain.setFont( new Font("Dialog",Font.BOLD,24));
	//-----Score Header Info-----------------------------------------------
	panScoreHeaderInfo.setLayout( new GridLayout(2,1));
	panScoreHeaderInfo.setPreferredSize( new Dimension( 600, heightOfPanInfoTop));
	panScoreHeaderInfo.add( panSetInfo);
	panSetInfo.setLayout( new BorderLayout());
	panSetInfo.add( panSetInfoLabels, BorderLayout.WEST);
	panSetInfo.add( spRunningHistory, BorderLayout.CENTER);
	panScoreHeaderInfo.add( panLabels);
	panLabels.setLayout(null);  // absolute positioning
	panTop.add( panScoreHeaderInfo, BorderLayout.NORTH);

	panScoreHeaderInfo.setBackground(Color.green);
	panTop.add( spPlayerScores, BorderLayout.CENTER);

	// Replaces the preferred size set above, so heightOfPanInfoTop no longer sets this panel's
	// height; setupPlayers still uses it to size panTop.
	panScoreHeaderInfo.setPreferredSize(new Dimension( cp.tabPanelBounds.width,80));

	//----Player----------------------------------------------------------
	panLabels.add( labPlayer);
	labPlayer.setFont(new Font("Dialog",Font.BOLD,14));
	// Header labels sit at fixed x offsets in panLabels (39, 139, 190, 280) at y
	// topOfHeaderLabels; nothing else adjusts them if a width or offset changes.
	labPlayer.setBounds(39,topOfHeaderLabels,49,18);

	//-----Total-----------------------------------------------------------------------------
	panLabels.add( labTotal);
	labTotal.setFont(new Font("Dialog",Font.BOLD,14));
	labTotal.setBounds(139,topOfHeaderLabels,34,19);

	//-----Player Scores------------------------------------------------------
	spPlayerScores.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
	spPlayerScores.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
	spPlayerScores.setOpaque(true);
	panPlayerScores.setLayout( null);  // absolute positioning
	spPlayerScores.getViewport().add( panPlayerScores);
	panPlayerScores.setBackground(Color.white);
	panPlayerScores.setBounds(0,0,626,233);

	//-----Last Round-----------------------------------------------------------------------------
	panLabels.add( labLastRound);
	labLastRound.setForeground(java.awt.Color.red);
	labLastRound.setFont(new Font("Dialog",Font.BOLD,14));
	labLastRound.setBounds(190,topOfHeaderLabels,80,18);

	//-----History-----------------------------------------------------------------------------
	panLabels.add(labRoundHistory);
	labRoundHistory.setForeground(java.awt.Color.blue);
	labRoundHistory.setFont(new Font("Dialog",Font.BOLD,14));
	labRoundHistory.setBounds(280,topOfHeaderLabels,80,18);

	//-----Running History---------------------------------------------------------
	spRunningHistory.setOpaque(true);
	// Adding it again with no constraint puts it in BorderLayout's CENTER, the slot it already
	// has, so the layout does not change.
	panSetInfo.add( spRunningHistory);
	spRunningHistory.getViewport().add(tfRunningHistory);

	//-----SetInfoLabels---------------------------------------------------------
	panSetInfoLabels.setLayout( new GridLayout(2,1));
	panSetInfoLabels.add( labSetSerNbrLabel);
	panSetInfoLabels.add( labSetSerNbr);
	labSetSerNbrLabel.setHorizontalAlignment(JLabel.CENTER);
	labSetSerNbr.setHorizontalAlignment(JLabel.CENTER);
	labSetSerNbr.setForeground(Color.blue);
	labSetSerNbr.setFont(new Font("Dialog",Font.BOLD,14));
	//-----Attach Labels and buttons-------------------------------------------------------
	snHistory = new JLabel[100]; //Attach to panel once they have been used.
	//--------Bottom Section-------------------------------------------------------

	spSetHistory.setOpaque(true);
	// Not shown until displaySetHistory adds it as the split pane's bottom for the server page.
	spSetHistory.setBounds(4,339,629,113);
	spSetHistory.getViewport().add(epSetHistoryFmNet);
	epSetHistoryFmNet.setEditable(false);

	// Clicks on these labels go through SymMouse, which tells them apart by source.
	labSetSerNbr.addMouseListener( aSymMouse);
	labPlayer.addMouseListener( aSymMouse);
	labRoundHistory.addMouseListener( aSymMouse);
	labTotal.addMouseListener( aSymMouse);

	butTestA.addActionListener(lSymAction);
	butTestB.addActionListener(lSymAction);
	butStrtSet.addActionListener( lSymAction);
	}//**************************************************************************************************************
public boolean hasBeenInited() {
	return hasBeenInited;
	}//***************************************************************************************************
/**
* Shows the set serial number; the caption is hidden while a number is shown.
*/
public void postSetSerNbr( String setSerNbr){
	labSetSerNbr.setText( setSerNbr);
	// A null number leaves the number label empty and shows the caption again.
	if ( setSerNbr != null)
		labSetSerNbrLabel.setVisible( false);
	else
		labSetSerNbrLabel.setVisible( true);
	}
//*******************************************************************************************************************
public void clearHistory() {
	tfRunningHistory.setText("");
	}//*******************************************************************************************************************
public void addToHistory( String d) {
	addToHistory( d,false);
		}
//******************************************************************************************************************
public void addToHistory( String d,boolean inFront) {
	// Entries are joined by one space, so the first append onto an empty field gives a leading
	// space: "" plus "A" becomes " A".
	String s = tfRunningHistory.getText();
	if ( inFront)
		tfRunningHistory.setText(d +" " + s);
	else
		tfRunningHistory.setText(s +" " + d);
	}//****************************************************************************************************************
/**
 * psl must hold at least cp.pp.pmax lines, so setupPlayers must have run with the same player
 * parameters. Example: totals 12 and 7 give "12;7;". The trailing separator stays, since trim
 * strips only whitespace.
 */
public String getPlayerTotals() {
	// Player totals separated by ;
	StringBuffer buf = new StringBuffer();
	for ( int i = 0; i < cp.pp.pmax; i++) {
		buf.append( psl[i].total);
		buf.append(";");
		}
	return buf.toString().trim();
	}
//******************************************************************************************************************
public void setDateRoundDuration( int rndDurationTime) {
	// A round whose score updateScore has already posted is in the slot before historyCnt.
	timeInSecondsForEachRound[ historyCnt > 0 && cp.gp.theRoundInPlay.scoreHasBeenPosted ? historyCnt - 1 : historyCnt] = rndDurationTime; 
	}  //**********************************************************************************************************************
/**
 * Posts one round. A repeated serial number is ignored; otherwise the serial is recorded in the
 * next round slot, its letter label is shown and each player's score is added. Then the score
 * lines are re-stacked by total and the round in play is marked as posted.
 */
public void updateScore( int[] score, String rndSerNbr, int rndDurationTime, String question) {
	if ( rndSerNbr.equalsIgnoreCase( lastRndPlayedSN)  ) 
		return; //Refresh Skip
	
	lastRndPlayedSN = rndSerNbr;
	// The serial number is stored before this bound check, so a 101st round is dropped and later
	// repeats of it are skipped as well.
	if ( historyCnt > 99  ) { //Must be less than 100
		return;
		}
	serNbrPlayed[historyCnt] = rndSerNbr;
	if ( snHistory[ historyCnt] == null) {
		snHistory[ historyCnt] = new JLabel();
		snHistory[ historyCnt].setFont( new Font("Dialog",Font.PLAIN,10));
		snHistory[ historyCnt].setHorizontalAlignment(JLabel.RIGHT);
		snHistory[ historyCnt].setForeground( Color.blue );
		// x = 232 + 40*historyCnt, so the third round (historyCnt 2) sits at x 312, 16 pixels high
		// along the top of the score panel.
		snHistory[ historyCnt].setBounds(232+historyCnt*40,0,40,16);
		snHistory[ historyCnt].addMouseListener( aSymMouse);
		panPlayerScores.add( snHistory[ historyCnt]);
		}
	//Round Letter
	snHistory[ historyCnt].setText( ""+(char)( historyCnt+(int) 'A'));
	D.d( ""+historyCnt+"  snHistory[historyCnt].getText()  ="+ snHistory[historyCnt].getText()  );
	//Question
	snHistory[ historyCnt].setToolTipText( rndSerNbr+" - "+question);  //Round Ser Nbr - Question
	snHistory[ historyCnt].setVisible( true);
	// Incremented before the score loop, so the round column written below is historyCnt - 1.
	historyCnt++;
	for ( int i = 0; i < cp.pp.pmax; i++) {
		// score must have at least cp.pp.pmax entries, one per player in player order.
		cp.pp.playerRoundScore[i][historyCnt - 1] = score[i];
		psl[i].addRoundScore(score[i]);
		psl[i].repaint();
		}

	//Change Players Positions by rank
	int[] total = new int[ cp.pp.pmax];
	for ( int i = 0; i < cp.pp.pmax; i++)
		total[i] = psl[i].total;
	// Row i of the result is taken as rank i, and its column 0 as a player index. That player's
	// line moves to y = rowTop + i*rowHeight and shows rank i+1.
	int[][] ranking = EC.rankItems( total);
	for ( int i=0; i< cp.pp.pmax; i++) {
		psl[ranking[i][0]].setBounds( 2, rowTop+i*rowHeight, 2000, rowHeight-2);
		psl[ranking[i][0]].labRank.setText(""+(i+1));
		}

	// setDateRoundDuration reads this flag to choose between the slot just filled and the next
	// free one.
	cp.gp.theRoundInPlay.scoreHasBeenPosted = true;
	}//****************************************************************************************************************
/** Creates a score line for each player.
*   If players were set up before, the old score lines are reset first.
*/
public void setupPlayers( PlayerParameters pp) {

	// On every call after the first, reset hides the old score lines and clears round state; those
	// components stay inside panPlayerScores, invisible.
	if ( needsReset) {
		reset(); // Reset psl array
		}
	psl = new PlayerScoreLine[pp.pmax];
	netID = new String[pp.pmax];
	winner = new boolean[pp.pmax];
	wrongGuess = new int[pp.pmax];
	winCnt = new int[pp.pmax];
	// Example: 3 players give 30 + 30 + 3*22 = 126 pixels, and panTop is then set to 40 + 126 + 50
	// = 216 high.
	int panelHeight = rowTop+30;  //30 for labels
	for ( int i = 0; i < pp.pmax; i++) {
		psl[i] = new PlayerScoreLine( pp.pName[i],pp.pFGColor[i],pp.pBGColor[i]);
		psl[i].setBounds(2,rowTop+i*rowHeight,2000,rowHeight-2);
		psl[i].setBackground( Color.cyan);
		panPlayerScores.add( psl[i]);
		panelHeight += rowHeight;
		}
	// Any NullPointerException thrown inside setPlayerNames is swallowed too, not only one from a
	// missing object in the chain.
	try {
		cp.gp.plu.setPlayerNames( pp);
		}
	catch( NullPointerException npe) {
		// player lookup not available yet
		}

	needsReset = true;
	// Width 2000 matches each line's width so the always-on horizontal bar can scroll the round
	// history. The vertical bar is turned off because panTop is sized to the full height below.
	panPlayerScores.setPreferredSize( new Dimension(2000,panelHeight));
	spPlayerScores.doLayout();
	panPlayerScores.revalidate();
	spPlayerScores.setViewportView( panPlayerScores);
	spPlayerScores.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
	spPlayerScores.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_NEVER );
	panPlayerScores.repaint();
	D.d( "heightOfPanInfoTop + panelHeight  ="+(heightOfPanInfoTop + panelHeight) );
	panTop.setPreferredSize( new Dimension( 600,heightOfPanInfoTop + panelHeight  + 50 ));  
	panPlayerScores.doLayout();
	
	}//**************************************************************************************************************
/**
 * Clears per-set state but keeps the players and their score lines. Each half has its own
 * NullPointerException guard, so a missing psl before setupPlayers does not stop the history
 * labels from being cleared.
 */
public void clearOutScores() {
	try {
		for ( int i = 0; i < psl.length; i++) {
			psl[i].reset();
			}
		cp.pp.resetTotalScore(); // the players' set totals, which the evaluation and the bar chart report
		}
	catch ( java.lang.NullPointerException npe) {
		D.d("NPE psl[i] ");
		}
	try {
		// Only the first historyCnt labels were used this set, so only those are blanked and
		// hidden.
		for ( int i = 0; i < historyCnt; i++) {
			D.d(""+i+"  snHistory[i] = "+snHistory[i].getText());
			if ( snHistory[i] != null) {
				snHistory[i].setText("");
				snHistory[i].setVisible( false);
				}
			}
		}
	catch ( java.lang.NullPointerException npe) {
		D.d("NPE snHistory[i] ");
		}
	// Resetting these lets the next set start at round 'A' and accept a round serial number equal
	// to the last one posted. The round serial numbers and durations are replaced by fresh arrays,
	// so sendRatingToServer reports only rounds from the next set.
	historyCnt = 0;
	serNbrPlayed = new String[100];
	timeInSecondsForEachRound = new int[100];
	tfRunningHistory.setText("");
	labSetSerNbr.setText( "");
	lastRndPlayedSN = "";

	
	}//******************************************************************************************************************
/**
 * Goes further than clearOutScores: the score lines are hidden and their slots set to null. psl
 * must therefore be rebuilt by setupPlayers before updateScore or getPlayerTotals runs again.
 */
public void reset() {
	clearOutScores(); 
	try {
		for ( int i = 0; i < psl.length; i++) {
			psl[i].setVisible( false);
			psl[i] = null;
			}
		}
	catch ( java.lang.NullPointerException npe) {
		D.d("NPE psl[i] ");
		}
	commentDialog.reset();
	}
//******************************************************************************************************************
public void addStartPanel( String txt) {
	// The first CSV item of txt is read one letter at a time. W adds a welcome, R adds the round
	// summary of cp.setSerNbr and E adds a closing prompt; unknown letters are ignored. Any later
	// items follow as message text.
	panStart = new JPanel();
	panStart.setLayout( new BorderLayout());
	panStartButtonTop = new JPanel();
	panStart.add( java.awt.BorderLayout.NORTH, panStartButtonTop);
	panStartButtonTop.setPreferredSize( new Dimension(0,38));
	panStartButtonTop.add( butStrtSet);
	panStartButtonTop.add(butShowExamples);
	butShowExamples.addActionListener( lSymAction);
	// butStrtSet already got this listener in the constructor; it is removed before being added
	// here, so it stays registered once. butShowExamples gains one more listener for
	// each call.
	butStrtSet.removeActionListener( lSymAction);
	butStrtSet.addActionListener( lSymAction);
	
	JScrollPane spStartPanMain = new JScrollPane();
	panStart.add( java.awt.BorderLayout.CENTER, spStartPanMain);
	JTextArea taStartPanMain = new JTextArea();
	spStartPanMain.getViewport().add( taStartPanMain);
	StringBuffer buf = new StringBuffer( 3000);
	boolean addEndingStmt = false;

	// txt may be ONLY codes or codes followed by , and a text Broadcast Message
	CSVLine csv = new CSVLine( txt.replace('~',' ').replace( '`','\n'));
	char[] codeLtr = csv.item[0].toCharArray();
	for ( int i = 0; i < codeLtr.length; i++) {
		D.d("codeLtr[i]  = "+ codeLtr[i]);

		switch( codeLtr[i]) {
			case 'W':
				buf.append("Welcome to Ed-U-Games.\nThis is the ScoreCard Tab. Navigate between tabs by clicking on the Tabs at the top of the screen.\n\n");
				break;
			case 'R':
				// R adds nothing while no set serial number is known.
				if ( cp.setSerNbr != null) {
					Set set = new Set( cp, cp.setSerNbr);
					buf.append( set.getRndSummary());
					}
				break;
			case 'E':
				addEndingStmt = true;
				break;
			default:break;
			}
		}
	// Message items are joined back with a ',' after each one, so items "Hi" and "there" give
	// "Hi,there," on a new line.
	if ( csv.cnt > 1)
		buf.append("\n");
	for ( int i = 1; i < csv.cnt; i++) {
		buf.append( csv.item[i]);
		buf.append(",");
		}

	if ( addEndingStmt) {
		buf.append( "\n" +
			"When you are ready, start the Set by clicking on the \"Start Set\" button.");
		}
	buf.append("\n\n\n\n\n\n");
	taStartPanMain.setText( buf.toString());
	this.repaint();
	}
//*******************************************************************************************************************
/**
*  Round history display; only logs the round serial number.
*/
private void displayRndHistory( String rndSerNbr) {
	D.d("SC.displayRndHistory [Under Construction] "+rndSerNbr);
	}  //**************************************************************************************************************************************
/** Set history lookup; only logs.
*/
private void getSetHistory( String txt) {
	D.d("getSetInfo  ");
	}  //***************************************************************************************************************************
public void deleteLastSetHistory() {
	// Only hides the graph; the next displaySetHistory call shows it again with new data.
	if ( graphPanel != null)
		graphPanel.setVisible(false);
	}//*******************************************************************************************************************
/**
*   For "htmlGenerated" loads the multi-round evaluation page from the server,
*   otherwise graphs the round scores of each player of the set in play.
*/
public void displaySetHistory( String setSerNbr) {

	D.d( "SC. displaySetHistory "+setSerNbr );
	if ( setSerNbr.equalsIgnoreCase( "htmlGenerated")) {
		D.d(" setSerNbr.equalsIgnoreCase(htmlGenerated) == true ");
		StringBuffer buf = new StringBuffer( 200);
		// Query layout: a fixed prefix, then name:grade:scores for each player separated by ';'
		// with ',' after the last, then serial;seconds for each round separated by ',', then the
		// played-rounds list as is.
		buf.append("http://");buf.append( EC.webSiteName);buf.append("/");buf.append(EC.cgiName);
		buf.append("/MultRndEval.pl?1,2000.001,2020.365,");
		String displayStats = cp.hasParameters.getParameter( "displayStats");
		D.d( " isplayStats= "+displayStats);
		if (  Boolean.getBoolean( displayStats)  == true  ) {
			D.d("OK on stats ");
			}
		else {
			D.d("Not OK on stats ");
			}
		for ( int i = 0; i < cp.pp.pmax; i++) {
			buf.append( cp.pp.pName[i]);
			buf.append(":");
			buf.append( cp.pp.pGrade[i]);
			buf.append(":");
			psl[i].getPlayerScore( buf);
			if ( i == cp.pp.pmax -1)
				buf.append(",");
			else
				buf.append(";");
			}
		for ( int i=0;i < historyCnt; i++) {  //historyCnt=rounds
			buf.append(  serNbrPlayed[i]);
			buf.append(";");
			buf.append( timeInSecondsForEachRound[i]);
			// Example: two rounds with serials a and b and times 40 and 35 give "a;40,b;35" with
			// no trailing comma, and the played-rounds text follows directly.
			if ( i != historyCnt-1)
				buf.append( ",");
			}
		buf.append( cp.gp.bufListOfPlayedRounds);
		D.d( "url  " + buf.toString());
		// Load failures are only logged, and then spSetHistory is not placed in the split pane.
		try {
			URL url = new URL( buf.toString());
			D.d(" url= "+ url );
			epSetHistoryFmNet.setText("ABCDEFG");
			epSetHistoryFmNet.setPage( url );
			spltpanMain.add( spSetHistory, JSplitPane.BOTTOM);
			}
		catch( MalformedURLException murle) {
			D.d( "displaySetHistory.MalformedURLException "+buf);
			}
		catch( IOException ioe) {
			D.d( "displaySetHistory.IOException  "+ioe + " \n"+ buf);
			}
		return;
		}

	// Otherwise each player's summary starts as name,total and gains one score per round taken
	// from the set history string. Example: player P1 with total 9 and rounds 3 and 6 gives
	// "P1,9,3,6,".
	String formName = cp.hasParameters.getParameter( "formName");
	D.d( "  formName="+formName);
	String archiveData = "";
	String playerSummary[];
	int pmax = cp.pp.pmax;
	playerSummary = new String[pmax];  //Each stores history of each player 3,4,2,2,3,6

	CSVLine csv = new CSVLine( cp.gp.theSetInPlay.getSetHistory());
	StringBuffer[] buff = new StringBuffer[pmax];

	for ( int i = 0; i < pmax; i++) {
		buff[i] = new StringBuffer( 100*3);
		buff[i].append(cp.pp.pName[i]);
		buff[i].append(",");
		buff[i].append(cp.pp.totalScore[i]);
		buff[i].append(",");
		}
	// Items before index 11 hold set data (Set.getSetHistory); each later item is one round, split at '|'.
	for ( int i = 11; i < csv.cnt; i++) {  //loop thru Round History
		// item 8 of each round entry (Game.getRoundHistory) holds the round scores, separated by ;
		CSVLine csvRound = new CSVLine( csv.item[i], "|"); //Each Round
		// A round entry with fewer than 9 fields has no score field and is skipped.
		if ( csvRound.cnt < 9)
			continue;
		CSVLine csvRoundScore = new CSVLine( csvRound.item[8],";"); //Round Score for Each Player
		for ( int j = 0; j < csvRoundScore.cnt; j++) {
		// Score j goes to player j's buffer, so a round must carry no more scores than pmax.
		buff[j].append(csvRoundScore.item[j]);
		buff[j].append(",");
			}
		}
	for ( int i = 0; i < pmax; i++) {
		playerSummary[i] = buff[i].toString();
		D.d("SC.displaySetHistor.playerSummary[i]  "+ playerSummary[i] );
		}	

	// The graph, the evaluation button and the bottom layout are built on the first call only, and
	// the button's listener is added just once. Later calls only show the graph again.
	if ( graphPanel == null) {
		graphPanel = new GraphPanel("",0,100);
		panBottom.setLayout( new BorderLayout());
		butGetEvalDialog.setFont( new Font("Dialog",Font.BOLD,24));
		butGetEvalDialog.setForeground( Color.BLUE);
		butGetEvalDialog.setBackground( Color.YELLOW);
		butGetEvalDialog.addActionListener( lSymAction);
		panBottom.add( butGetEvalDialog,BorderLayout.NORTH);
		spltpanMain.add(panBottom, JSplitPane.BOTTOM);
		panBottom.add( graphPanel,BorderLayout.CENTER);
		}
	else {
 		graphPanel.setVisible( true);
		}

	// Called before bufListOfPlayedRounds is read for the graph.
	cp.gp.getListOfRoundPlayed();
	graphPanel.addSetData( setSerNbr, formName,  playerSummary, cp.gp.bufListOfPlayedRounds.toString());

	}//***************************************************************************************************************************************
private void addGraphicPanel() {
	 
	 

}//*******************************************************************************************************************************
/** Sends the set evaluation (ratings, rounds played, scores and comment) to the server.
*/
public void sendRatingToServer() {
	// Fields are comma separated: set serial, difficulty, liking, player count, played rounds as
	// serial:seconds; entries, per-player scores, then the comment. Example with one round:
	// "X,4,7,2,r1:30;,<scores>,<comment>".
	StringBuffer buf = new StringBuffer( 100);
	buf.append( labSetSerNbr.getText());
	buf.append( ",");
	commentDialog.getSliderValues(buf);
	buf.append( ",");
	buf.append( cp.pp.pmax); //Player Count
	buf.append( ",");
	// Walks all 100 slots and skips unset ones; slots fill in order, so this sends the first
	// historyCnt rounds.
	for ( int i = 0; i < serNbrPlayed.length; i++) {  //Played Rounds
		if ( serNbrPlayed[i] == null)
			continue;
		buf.append( serNbrPlayed[i]);
		buf.append(":");
		buf.append( timeInSecondsForEachRound[i]);
		buf.append(";");
		}
	buf.append( ",");
	cp.pp.getPlayerScoreSummaryArray( historyCnt, buf);
	buf.append( ",");
	commentDialog.getComment( buf);
	EC.postToCGI( "PostSetEval", buf.toString());
	}
//*****************************************   InnerClass Section *******************************************************************
class CommentDialog extends JDialog {
JPanel panTop = new JPanel();
JPanel panSliderDifficulty = new JPanel();
JPanel panSliderLoveHate = new JPanel();

JLabel labLove = new JLabel("     Liked It  ");
JLabel labHate = new JLabel("  Hated It     ");
JLabel labTooEasy = new JLabel("  Too Easy  ");
JLabel labTooHard = new JLabel("  Too Hard  ");

JSlider slideLoveHate = new JSlider();
JSlider slideDifficulty = new JSlider();

/**
 * Resolves to the dialog's own SymAction, which sends on any event rather than dispatching by
 * source.
 */
SymAction bSymAction = new SymAction();

JTextArea taMain = new JTextArea("Place you comments here.");

JScrollPane spMain = new JScrollPane();

JButton butSubmit = new JButton("Submit Set Evaluation");
CommentDialog() {
	setSize( 400, 240);
	setLocation(300,300);

	getContentPane().setLayout( new BorderLayout());
	getContentPane().add( panTop, BorderLayout.NORTH);
	getContentPane().add( spMain, BorderLayout.CENTER);
	getContentPane().add( butSubmit, BorderLayout.SOUTH);

	//---Top Section----------------------------------------------------------------
	panTop.setLayout( new GridLayout(2,1));
	panTop.add( panSliderDifficulty);
	panTop.add( panSliderLoveHate);
	//---Center Section---------------------------------------------------------------
	spMain.getViewport().add( taMain);
	//---South Section--------------------------------------------------------------
	butSubmit.setFont( new Font("Dialog",Font.BOLD,24));
	butSubmit.addActionListener( bSymAction);

	//--Panel-----------Slider-------------------------------------------------------
	labTooHard.setFont(new Font("Dialog",Font.BOLD,18));
	labTooHard.setForeground(Color.RED);
	labTooEasy.setFont(new Font("Dialog",Font.BOLD,18));;
	labTooEasy.setForeground(Color.RED);
	panSliderDifficulty.setLayout( new BorderLayout());
	panSliderDifficulty.add( labTooEasy, BorderLayout.WEST);
	panSliderDifficulty.add( slideDifficulty, BorderLayout.CENTER);
	panSliderDifficulty.add( labTooHard, BorderLayout.EAST);

	slideDifficulty.setBackground(Color.lightGray);
	slideDifficulty.setForeground(Color.RED);
	slideDifficulty.setSnapToTicks( true);
	slideDifficulty.setMaximum( 9);
	slideDifficulty.setMinimum( 1); //VIP
	slideDifficulty.setValue( 5);  //VIP after min and max
	slideDifficulty.setPaintLabels( true); //!!!! must have maxima and minima
	// With snapping on and a spacing of 1, values stay whole numbers from 1 to 9, with 5 in the
	// middle.
	slideDifficulty.setMajorTickSpacing( 1); //9ticks

	slideLoveHate.setBackground(Color.lightGray);
	slideLoveHate.setForeground(Color.RED);
	labLove.setFont(new Font("Dialog",Font.BOLD,18));
	labLove.setForeground(Color.RED);
	labHate.setFont(new Font("Dialog",Font.BOLD,18));;
	labHate.setForeground(Color.RED);
	panSliderLoveHate.setLayout( new BorderLayout());
	// "Hated It" is on the left and "Liked It" on the right, so a higher value means more liked;
	// difficulty likewise runs from easy to hard.
	panSliderLoveHate.add( labHate, BorderLayout.WEST);
	panSliderLoveHate.add( slideLoveHate, BorderLayout.CENTER);
	panSliderLoveHate.add( labLove, BorderLayout.EAST);

	slideLoveHate.setSnapToTicks( true);
	slideLoveHate.setMaximum( 9);
	slideLoveHate.setMinimum( 1); //VIP
	slideLoveHate.setValue( 5);  //VIP after min and max
	slideLoveHate.setPaintLabels( true); //!!!! must have maxima and minima
	slideLoveHate.setMajorTickSpacing( 1); //9ticks
	}
public void clearComment() {
	taMain.setText("");
	}
/**
* Reset for next set
*/
public void reset() {
	clearComment();
	slideLoveHate.setValue( 5);
	slideDifficulty.setValue( 5);
	}//*******************************************************************************************************************
public void getSliderValues( StringBuffer buf) {
	buf.append( slideDifficulty.getValue());
	buf.append( ",");
	buf.append( slideLoveHate.getValue());
	}//*******************************************************************************************************************
public void getComment( StringBuffer buf) {
	// Newlines become '~' and commas ';', so the comment stays a single comma separated field of
	// the posted message.
	buf.append( taMain.getText().replace( '\n','~').replace(',',';'));
	}//*******************************************************************************************************************
public void hideDialog() {
	this.setVisible( false);
	}
//*** ACTIONS  **************************************************************************************************************
class SymAction implements ActionListener {
	public void actionPerformed(ActionEvent event) {
		sendRatingToServer();
		hideDialog();
		}
	}
}//*****************************************  InnerClass Section *******************************************************************
/**
 * Dispatches clicks by source. The serial label goes to getSetHistory, and Total does nothing. A
 * click within 10 pixels of the History label's left edge restarts the set. Anything else is read
 * as a round label.
 */
class SymMouse extends MouseAdapter {
	public void mouseClicked(MouseEvent event) {
		Object object = event.getSource();
		if ( object == labSetSerNbr ) {
			getSetHistory( labSetSerNbr.getText() );
			}
		else if (object == labPlayer) {
			D.toggleOnOff();
			}
		else if (object == labTotal) {
			}
		else if (object == labRoundHistory && cp.gp.theSetInPlay != null && event.getX() < 10) {
			// Restart order: setupPlayers first replaces the score lines, then the set is reset
			// and started again.
			setupPlayers( cp.pp); // fresh score lines, as ControlPanel.startSet sets them up
			cp.gp.theSetInPlay.reset();
			cp.gp.startSet();
			}
		else {
			// round history labels carry "rndSerNbr - question" as tool tip
			JLabel lab = ( JLabel) object;
			String s = lab.getToolTipText();
			if ( s != null) {
				StringTokenizer st = new StringTokenizer( s);
				displayRndHistory( st.nextToken());
				}
			}
		}
	}//*******************************************************************************************************************************
/**
 * Shared by the panel's buttons; butTestA and butTestB match no branch, so their clicks do
 * nothing.
 */
class SymAction implements ActionListener {
	public void actionPerformed(ActionEvent event) {
		Object object = event.getSource();
		if ( object == butStrtSet) {
			cp.startSet();
			}
		else if ( object == butGetEvalDialog) {
			// JDialog.show is the older form of setVisible(true).
			commentDialog.show();
			}
		else if ( object == butShowExamples) {
			cp.addExampleTab();
			}
		}
	}//**************************************************************************************************************************************************
private void processGraph() {
	D.d("SC.processGraph [Under Construction] ");
	}
//**************************************************************************************************************************************************
public String copyRight() {
	return "Copyright 2016 by Sample Author of Sampletown, Examplestate, USA. \n"+
		"All rights reserved World Wide. author@maker.example";
	}
}//*************************************************************************************************************************************************

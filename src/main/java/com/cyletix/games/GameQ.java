/*
 * Runs a quiz round. A grid of question panes on the left is filled from the round's data lines.
 * The answer area on the right is built from a setup string, and its AnswerType picks one layout:
 * answer buttons (R), an image cut into a grid (G), image hot spots (T), several images (M), text
 * placed on an image (L) or one scroll list per category (S). Clicking a pane runs
 * questionPaneHit, which makes that pane the shared qp and copies its answers into answerList,
 * answerMax and the per-question counters. Answers then reach procAnswer (from buttons, picture
 * hits or text hits) or procAnswerFromMultiLists (from the scroll lists), which award points, mark
 * the round line used and call loadBoxes to refill the panes; loadBoxes ends the game when no
 * lines and no visible panes are left. A wrong answer goes through endTry, which counts down
 * single-player tries or ends the play for the next player.
 */
package com.cyletix.games;

import com.cyletix.common.ArrowToken;
import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGSoundPlayer;
import com.cyletix.common.EDGStringListModel;
import com.cyletix.common.GameParameters;
import com.cyletix.common.HotSpot;
import com.cyletix.common.ImageLayOutManager;
import com.cyletix.common.Picture;
import com.cyletix.common.Resource;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequencer;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.Timer;

/**
 * Keeps one open question at a time: qp, answerList, answerMax, answerCount and
 * questionBeingAnswered are shared by every answer path below.
 */
public class GameQ extends Game {

	JPanel panAns = new JPanel();			// answer panel to the right
	/**
	 * Built only in teacher mode for answer types R and M, to hold the cyan guide lines.
	 */
	JPanel panAnsTeacherMode;
	JPanel panQuestions = new JPanel();     // question Panel to left
	/**
	 * The "Blank" card of clMultButScreen, shown for type S whenever no category list should be
	 * offered.
	 */
	JPanel panBlank = new JPanel();

	/**
	 * The question grid is on the left and the answer area on the right; spltPan is added to the
	 * game in the constructor.
	 */
	JSplitPane spltPan = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, panQuestions, panAns);

	JButton[][] buttonBox ;			// the grid of answer buttons
	/**
	 * Sized to answerMax when a question is selected without a picture; SymAction stores each
	 * pressed button at index answerCount so resetButtons can deselect them.
	 */
	JButton[] butTogOnList;			// the answer buttons pressed for the current question
	/**
	 * Set by questionPaneHit and read by every answer path, so those paths need a question to have
	 * been selected first.
	 */
	QuestionPane qp;					//the indiv QP that has been selected

	/**
	 * Both arrays are sized to answerBoxMax in createQuestionBoxes.
	 */
	HitPane[] invertedPanes;
	HitPane[] hiddenPanes;

	HotSpot hotSpot;							// answer types G & T

	QuestionPane[][] questionPane;      //question Panes to Left of the game
	Picture pic;						// answer types G, L & T

	/**
	 * Recreated for each selected question; procAnswer appends " <points> Pts- <answer>" for each
	 * correct answer.
	 */
	StringBuffer playerAnswerBuf;
	Color ansButTxtColor;
	Color ansButBGColor;
	/**
	 * Guide lines whose dot positions are set by setTeacherDisplay to point at the expected
	 * answer.
	 */
	TeacherHLine teacherHLine;
	TeacherVLine teacherVLine;
	/**
	 * Shown in a multi-player game after a wrong scroll-list answer, so the next player can keep
	 * the question or pick another.
	 */
	NextPlayerDecisionDialog nextPlayerDecisionDialog = new NextPlayerDecisionDialog();

	/**
	 * Read from the setup string's AnswerType; setUpAnswers builds controls only for R, G, S, M, T
	 * and L.
	 */
	char answerType;
	/**
	 * Compared with 'S' in endGame; with the value set here, endGame hides every question pane.
	 */
	char type = 'W';  
	/**
	 * The selected pane's data line: the answers start at index 6 and run until the first null.
	 */
	String[] answerList;
	/**
	 * One slot per required answer; procAnswer stores the final correct answer at index
	 * answerCount-1.
	 */
	String[] playerAnswers;;
	/**
	 * Points used when a question has no [..] point list; the QuestionPane constructor replaces it
	 * with the round's DefaultPoints when that key is present (not -1).
	 */
	int gameQDefaultPoints = 10;
	/**
	 * Counter that gives each QuestionPane its theID, in creation order.
	 */
	public  int ansPanID;
					
		/**
		 * The answer at answerList index i earns ptsSprd[i-6]: with the defaults, the first answer
		 * is worth 10, the second 15 and the third 20.
		 */
		int[] ptsSprd = {10,15,20,25,30,35,40,45,50,55,60,65,70};  // may be replaced by the round's PtsSprd

	/**
	 * answerCount counts correct answers given for the open question; the question is finished
	 * when it reaches answerMax.
	 */
	int answerCount;
	int answerMax;
	/**
	 * Rows and columns of the type G image grid, set in setUpAnswers and walked again by
	 * setTeacherDisplay.
	 */
	int rr;
	int cc;
	int ansLstHeight = 22;
	/**
	 * Index of the scroll panel passed to hideScrollList after a wrong answer or "Select Another".
	 */
	int scrollPanelTarget;
	/**
	 * Number of setup answer items, used as the loop bound when the ":points" suffixes are
	 * stripped.
	 */
	int nbrOfScrollBoxes;
	int ansButRows;  // rows of answer buttons; also used in teacher mode to locate the answers
	int ansButCols;  
	/**
	 * flushCnt is the first argument to round.getNextFlds; it is 0 for the first load in startGame
	 * and flushNbr afterwards.
	 */
	int singleQuestionPts; 
	int flushCnt;
	int flushNbr;
	/**
	 * For type R, one cell of the answer button grid in pixels; for type G, one cell of the image
	 * grid.
	 */
	int spacingV;  	// used to derive the location of the GameQ hotSpots
	int spacingH;  	// used to derive the location of the GameQ hotSpots
	/**
	 * Total number of question panes (Rows × Cols); computed before createQuestionBoxes, which
	 * sizes the two HitPane arrays from it.
	 */
	int answerBoxMax;
	int rowCntxx;
	int boxHitCnt;
	/**
	 * Set to questionBoxRows by each loadBoxes and decremented per finished question; in
	 * procAnswerFromMultiLists, reaching 0 triggers another load.
	 */
	int rowsLeft;
	
	int questionBoxRows;
	int questionBoxCols;
	int runningQBoxCnt;

	/**
	 * Indexed by answerList position (6 and up) to catch an answer given twice; the array has 16
	 * slots, and questionPaneHit and reset renew it.
	 */
	boolean[] answerStatus;
	/**
	 * True from questionPaneHit until the question is answered, abandoned or missed; while it is
	 * true, clicking another pane does not switch questions.
	 */
	boolean questionBeingAnswered;
	/**
	 * From the round's Sort flag and passed to round.loadDataArray.
	 */
	boolean sort;
	/**
	 * When true, a wrong single-player answer that leaves tries does not reload the question
	 * panes.
	 */
	boolean singleScreen;
	
	/**
	 * Answer text for each answer position, used to locate the expected answer in teacher mode:
	 * [AnsRows][AnsCols] for R, [rr][cc] for G, and [1][n] for M, T and L.
	 */
	String[][] teacherAnsArray;
	int[][] teacherRCArray;
	/**
	 * Card layout of panAns for type S: the "Blank" card plus one card per scroll panel, named
	 * "0", "1", and so on.
	 */
	CardLayout clMultButScreen = new CardLayout();
	/**
	 * Centre point of each answer for types M, T and L, used to place the teacher mark.
	 */
	Point[] teacherPt;

	/**
	 * Parameters parsed from round field 20, or from the server text that field points to.
	 */
	GameParameters gpBut;
	ScrollAnsPanel[] scrollAnsPanel;
	/**
	 * Listens to the type R answer buttons and is also passed to each MIDI pane's timer; it acts
	 * only on events whose source is a JButton.
	 */
	SymAction lSymAction = new SymAction();
	boolean thisIsATest = true;




	/**
	 * Reads the grid size, point spread, flush count and single-screen flag from the round, then
	 * builds the question panes and the answer area.
	 */
	public GameQ(GamePanel gp, PlayerParameters pp, Round round) throws GameConstructionException {
		super( gp,  pp,  round);

		if(round.gParm.getYesNo("Sort")) sort = true;

		questionBoxRows = round.gParm.getInt("Rows");
		// The inherited rows and cols fields are kept equal to the question grid size.
		rows = questionBoxRows;
		questionBoxCols = round.gParm.getInt("Cols");
		cols = questionBoxCols;

		int[] tempIntArray = round.gParm.getIntArray("PtsSprd");
		// The round's PtsSprd replaces the default spread only when the key is present.
		if(tempIntArray != null) ptsSprd = tempIntArray;

		answerBoxMax = questionBoxRows * questionBoxCols;
		flushNbr = round.gParm.getInt("FlushNbr");
		if(flushNbr == -1) flushNbr = 0;  // if flushNbr is not in round, set it to 0

		singleScreen = round.gParm.getBoolean("SingleScreen");
		includeScoreInDisplay = true;

		// Must follow the answerBoxMax computation above, because createQuestionBoxes sizes its
		// HitPane arrays from it.
		createQuestionBoxes(questionBoxRows, questionBoxCols);
		
		layOutManager.resetSize(1 - 1, 2);


		// Question lines start at round field 21, the same index getTEXTanswer and getHTMLAnswers
		// read from; reset repeats this call.
		round.loadDataArray(15, sort, 21);


		setLayout(new BorderLayout(2,2));


		// The width comes from the inherited gameQansBoxWidth, which also offsets the answer area
		// in setUpAnswers.
		panQuestions.setPreferredSize(new Dimension(gameQansBoxWidth, 0));

		String answerSetUpFld = round.fld[20];
		if(answerSetUpFld.charAt(0) == '}') {  // must get answers and other properites from server
			answerSetUpFld = EC.getTextFromServer("GetResFromServer", answerSetUpFld);
		}
		// Every answer setting below (AnswerType, the answers, font and colour keys) comes from
		// this parsed string.
		gpBut = new GameParameters(answerSetUpFld);
		answerType = gpBut.getChar("AnswerType");

		panAns.setBackground(Color.red);

		// The teacher guide lines are built for types R and M, since setUpAnswers calls setBounds
		// on them for type M.
		if(cp.teacherMode  &&  (answerType == 'R' || answerType == 'M')) {
			panAnsTeacherMode = new JPanel();
			panAnsTeacherMode.setLayout(new BorderLayout());
			add(panAnsTeacherMode, "Center");
			
			teacherHLine = new TeacherHLine();
			teacherHLine.setBackground(Color.CYAN);
			
			teacherVLine = new TeacherVLine();
			teacherVLine.setBackground(Color.CYAN);

			panAnsTeacherMode.add(teacherHLine, "North");
			panAnsTeacherMode.add(teacherVLine, "West");
			// Both guide-line dots start at 50 until setTeacherDisplay moves them.
			teacherHLine.setDot(50);
			teacherVLine.setDot(50);
		}

		// Added with no constraint, so the split pane goes to the BorderLayout centre.
		add(spltPan);
		spltPan.setDividerSize(16);
		panAns.setBackground(Color.cyan);
		reducePlayersOnLastRounds = true;
		// Needs gpBut, answerType and, for type M in teacher mode, the guide lines, all of which
		// are set above.
		setUpAnswers();
		gp.setTheGame(this);
		// Clears the shown points before play starts.
		gp.clearPoints();

	}



	/**
	   Sets up the answer buttons using data from the setup file
	 */
	public void setUpAnswers() {

		// Walks the answer items in row-major order for types R and G: item n goes to row n /
		// cols, column n % cols.
		int n = 0;
		String theAnswers = gpBut.getAnswers();

		// With no answers, the answer area is left without controls and the method only logs the
		// problem.
		if(theAnswers.length() == 0) {
			D.d(" ****************There is a problem with getting the answers. ");
			return;
		}
		
		// Answers are separated by ';' in the setup string.
		CSVLine answerButtons = new CSVLine(gpBut.getAnswers(), ";");
		
		if(answerType != 'S') {  // do not strip off the points assicaited w the answer
			nbrOfScrollBoxes = answerButtons.cnt;

			// Each item is cut at its first ':' only when the colon is past position 0; for
			// example, "Paris:20" becomes "Paris", while ":20" is kept whole.
			for(int i=0; i<nbrOfScrollBoxes; i++) {
		
				if(answerButtons.item[i] != null) {
					int pos = answerButtons.item[i].indexOf(":");

					if(pos > 0) {
						answerButtons.item[i] = answerButtons.item[i].substring(0, pos);
					}
				}
			}
		}



		switch(answerType) {
		

		// The answer buttons form a grid of AnsRows × AnsCols and need at least that many items;
		// for example, with 2 × 3 buttons, item 4 goes to row 1, column 1.
		case 'R':
			ansButRows = gpBut.getInt("AnsRows");
			ansButCols = gpBut.getInt("AnsCols");

			int ansButSizeFont = gpBut.getInt("AnsFntSize");
			int ansButLnCnt = gpBut.getInt("AnsLnCnt");


			ansButTxtColor = EC.getColor(gpBut.getString("AnsFntColor"));
			ansButBGColor = EC.getColor(gpBut.getString("AnsBkGndColor"));


			panAns.setLayout(new GridLayout(ansButRows, ansButCols, 4,4));
			buttonBox = new JButton[ansButRows][ansButCols];

			if(cp.teacherMode) {
				teacherAnsArray = new String[ansButRows][ansButCols];
				// Cell size used for the teacher dots: with gameHeight 600 and 4 rows, spacingV is
				// 150, so row 2 is marked at 2 × 150 + 75 = 375.
				spacingV = gp.gameHeight / ansButRows;
				// The horizontal spacing leaves out the question panel's width, because the
				// buttons fill only the right-hand area.
				spacingH = (gp.gameWidth-gameQansBoxWidth) / ansButCols;

			}
			for(int r=0; r<ansButRows; r++) {

				for(int c=0; c<ansButCols; c++) {
					// The button text is the answer itself; SymAction later passes this text to
					// procAnswer.
					buttonBox[r][c] = new JButton(answerButtons.item[n]);

					buttonBox[r][c].setBackground(ansButBGColor);
					buttonBox[r][c].setForeground(ansButTxtColor);
					buttonBox[r][c].setFont(new Font("Dialog", Font.BOLD, ansButSizeFont) );
					buttonBox[r][c].addActionListener(lSymAction);
					// Zero margins leave the whole button face for the answer text.
					buttonBox[r][c].setMargin(new Insets(0,0,0,0));

					panAns.add(buttonBox[r][c]);

					if(cp.teacherMode) {
						teacherAnsArray[r][c] = answerButtons.item[n];
					}
					n++;
				}
			}
			break;




		case 'G':  // image divided into a grid of hot spots
			setImage();

			// A negative result means the Cols key is absent, so AnsCols is used; Rows falls back
			// to AnsRows the same way.
			cc = gpBut.getInt("Cols");  // Columns could be columns or ansCOls
			if(cc < 0) cc = gpBut.getInt("AnsCols");
			rr = gpBut.getInt("Rows");
			if(rr < 0) rr = gpBut.getInt("AnsRows");

			// Cell size by integer division: a 400 × 300 picture with 4 columns and 3 rows gives
			// 100 × 100 cells.
			int ww = pic.w / cc;
			int hh = pic.h / rr;

			// One hot spot per grid cell; each spot is one pixel narrower and shorter than its
			// cell, so it ends just before the next cell begins.
			hotSpot = new HotSpot(rr * cc);

			if(cp.teacherMode) {
				teacherAnsArray = new String[rr][cc];
				spacingV = hh;
				spacingH = ww;
				}

			for(int r=0; r<rr; r++) {
				for(int c=0; c<cc; c++) {
					hotSpot.addSpot(answerButtons.item[n], c * ww, r * hh, ww-1, hh-1);

					if(cp.teacherMode) {
						teacherAnsArray[r][c] = answerButtons.item[n];
					}
					n++;
				}
			}
			break;



		case 'S':     // one scroll list panel per answer category

			// panAns becomes a card deck: questionPaneHit and procAnswerFromMultiLists switch
			// between the category cards, and the other paths go back to "Blank".
			panAns.setBackground(Color.RED);
			panAns.setLayout(clMultButScreen);
			clMultButScreen.layoutContainer(panAns);

			panBlank.setBackground(Color.GREEN);
			panAns.add(panBlank, "Blank");



			String fontSizeS = gpBut.getString("ScrollListFontSize");
			// Font sizes are split on '.' or ':', one per scroll panel in order; a token that is
			// not a number gives 16, so "14.x.18" yields 14, 16, 18.
			StringTokenizer stFS = new StringTokenizer(fontSizeS ,".:");
			int nbrOfFonts = stFS.countTokens();
			int[] fontSize = new int[nbrOfFonts];
			for(int i=0; i<nbrOfFonts;i++) {
				try {
					fontSize[i] = Integer.parseInt(stFS.nextToken());
				} catch(NumberFormatException e) {
					fontSize[i] = 16;
				}
			}


			int nbrOfScrollAnsPanels = answerButtons.cnt;
			scrollAnsPanel = new ScrollAnsPanel[nbrOfScrollAnsPanels];

			for(int i=0;i<nbrOfScrollAnsPanels; i++) {
				String ansButS = answerButtons.getItem(i);

				// An item shorter than 3 characters stops the loop, so that panel and all later
				// ones stay null.
				if(ansButS.length() < 3) break;

				StringTokenizer stAC = new StringTokenizer(ansButS,":");

				// Each panel is added as a card named by its index, the same number the question
				// data uses to pick a panel; the deck keeps showing "Blank" until a question is
				// selected.
				scrollAnsPanel[i] = new ScrollAnsPanel(i, fontSize[i], ansButS);
				panAns.add(scrollAnsPanel[i], ""+i);
				clMultButScreen.show(panAns, "Blank");
				panAns.repaint();
			}
			break;

		case 'M':   // answer type M
			// Each item holds an image file name, a space and the name that picHit reports for
			// that image.
			int imageMax = answerButtons.cnt;
			Picture[] multiPic = new Picture[imageMax];

			// This local variable hides the inherited layOutManager used in the constructor; it
			// places the images within the answer area, to the right of the question panel.
			ImageLayOutManager layOutManager = new ImageLayOutManager(gameQansBoxWidth, 0, gp.gameWidth-gameQansBoxWidth, gp.gameHeight);
			String imageFileName;

			if(cp.teacherMode) {
				teacherAnsArray = new String[1][imageMax];
				teacherPt = new Point[imageMax];
				// The guide lines span the answer area: a one-pixel-high horizontal line and a
				// one-pixel-wide vertical line.
				teacherHLine.setBounds(gameQansBoxWidth, 0, gp.gameWidth-gameQansBoxWidth, 1);
				teacherVLine.setBounds(gameQansBoxWidth+4, 0,  1,  gp.gameHeight);

			}

			for(int i=0; i<imageMax; i++) {


				String buttonInfo = answerButtons.item[i];

				int pos = buttonInfo.indexOf(" ");

				// An item with no space after its file name gets no picture and no teacher entry.
				if(pos > 0) {
					imageFileName = buttonInfo.substring(0, pos);
					layOutManager.addImage(imageFileName);
					multiPic[i] = new Picture(this, imageFileName);
					multiPic[i].setHitName(buttonInfo.substring(pos+1));

					if(cp.teacherMode) {
						teacherAnsArray[0][i] = buttonInfo.substring(pos+1);
					}
				}
			}

			// Computes the rectangle for each added image, which the loop below reads from rec[i].
			layOutManager.layout();	


			for(int i=0; i<imageMax; i++) {
				multiPic[i].setBounds(layOutManager.rec[i]);
				// The teacher point is the image centre: rec (300, 50, 200, 100) gives (400, 100).
				if(cp.teacherMode) teacherPt[i] = new Point(layOutManager.rec[i].x+layOutManager.rec[i].width/2,layOutManager.rec[i].y+layOutManager.rec[i].height/2);
			}

			break;




		case 'T':



			setImage();
			D.d(" answerButtons.cnt = "+answerButtons.cnt);
			// One hot spot per setup item; each item is a parameter token, a location token and
			// then the answer text.
			hotSpot = new HotSpot(answerButtons.cnt);

			if(cp.teacherMode) {
				teacherAnsArray = new String[1][answerButtons.cnt];
				teacherPt = new Point[answerButtons.cnt];
			}


			for(int i=0; i<answerButtons.cnt; i++) {
				StringTokenizer st = new StringTokenizer(answerButtons.item[i]);

				String btnParm = st.nextToken();
				String btnLoc = st.nextToken();
				
				// The rest of the tokens are rejoined with single spaces, so "p loc New York"
				// yields the answer "New York".
				StringBuffer buf = new StringBuffer();  // using string buffer to handle case when text contains spaces

				while(st.hasMoreTokens()) {
					String s = st.nextToken();
					// The last token is added without a trailing space, so the answer matches the
					// player's text exactly.
					if(st.hasMoreTokens() == false) {
						buf.append(s);

					} else {
						buf.append(s+" ");
					}
				}

				Rectangle hsRec = EC.getRectangle(btnLoc);
				if(cp.teacherMode) {
					teacherPt[i] = new Point(hsRec.x+hsRec.width/2,hsRec.y+hsRec.height/2);
					teacherAnsArray[0][i] = buf.toString();
				}

				D.d(" buf.toString() = "+buf.toString()+" hsRec= "+hsRec);
				// The hot spot is named by the answer text; picHit passes that name to procAnswer.
				hotSpot.addSpot(buf.toString(), hsRec);
			}
			break;

		case 'L': 	// picture with text hot spots and arrows

			setImage();
			
			// First pass: the second character of each item's first token sorts it into text
			// ('S'), whose indexes go into txtLoc, or an arrow ('A'), which is drawn at once as a
			// polygon.
			int txtCnt = 0;
			int[] txtLoc = new int[answerButtons.cnt];

			for(int i=0; i<answerButtons.cnt; i++) {
				StringTokenizer st = new StringTokenizer(answerButtons.item[i]);

				String tokenParm = st.nextToken();
				char tokenType = tokenParm.charAt(1);
				
				if(tokenType == 'S') {
					txtLoc[txtCnt++] = i;
				} else if(tokenType == 'A') {
					ArrowToken aroTok = new ArrowToken(this , answerButtons.item[i] );
					pic.addPoly(aroTok.rtnPoly(), aroTok.fntColor);
				}

			}
			
			// The number of text items is only known after the first pass, so the teacher arrays
			// and the picture's hot spot manager are sized here.
			if(cp.teacherMode) {
				teacherAnsArray = new String[1][txtCnt];
				teacherPt = new Point[txtCnt];
			}
			
			pic.createHotSpotManager( txtCnt );
			pic.setTxtMax(txtCnt);


			for(int i=0; i<txtCnt ; i++) {

				StringTokenizer st = new StringTokenizer(answerButtons.item[txtLoc[i]]);

				String tokenParm = st.nextToken();  //info

				String loc = st.nextToken();		//loc
		
				StringBuffer buf = new StringBuffer();  // using string buffer to handle case when text contains spaces


				while(st.hasMoreTokens()) {
					String s = st.nextToken();
					if(st.hasMoreTokens() == false) {
						buf.append(s);

					} else {
						buf.append(s+" ");
					}
				}

				// The font size comes from character 3 of the parameter token and the colour from
				// characters 4 to 6, so the token must be at least 7 characters long.
				int fntSize = EC.getFontSizeSMLXL(tokenParm.charAt(3));   //index into the parm
				Color fntColor = EC.getColor(tokenParm.substring(4, 7));
				Rectangle rec = EC.getRectangle(loc);
				if(cp.teacherMode) {
					teacherPt[i] = new Point(rec.x+rec.width/2,rec.y+rec.height/2);
					teacherAnsArray[0][i] = buf.toString();
				}
				
				// Each text is both drawn on the picture and made clickable; a click reaches
				// txtHit with the same string.
				pic.setText( buf.toString() , fntSize, fntColor, rec);   //set text in picture
				pic.addHotSpot(buf.toString(), rec);  //set hotSpot in picture
			}
			break;

		}

	}

	/**
	   Starts the game and loads the first question boxes.
	 */

	public void startGame() {

		super.startGame();
		

		
		// startGame shows the instructions and the first set of questions, then sets up scoring
		// and the three single-player tries.
		gp.setToolHelpInstruction("Click on a Question box on the left and the CORRECT answer(s) on the right.");
		flushCnt = 0;
		// The first load passes a flush count of 0; later loads use the round's FlushNbr.
		loadBoxes();
		flushCnt = flushNbr;  //if set in round
		
			
		// When the first data array holds exactly questionBoxRows entries, later loads also use 0.
		if(round.data[0].length == questionBoxRows) flushCnt = 0;

		super.startGame();
		gp.adjustHeaderPanWest(gp.butNextPlayer, false);

		roundScore = 0;
		gp.setToolHelpPoints("The point are stated in the question.  If multiple answers must all be correct.");
		plu.updatePlayerDisplay();


		// A single player gets three tries; endTry counts tryCnt down to 0.
		tryCnt = 3;
		maxTries = 3;
		if(pp.singlePlayer) plu.setSinglePlayerGameStart(maxTries);
		panAns.repaint();


	}

	private void setMusicAndSoundTestQuestions() {

		questionPane[0][0].setText("*2.0}S.AA.So.Vo.Le.Po.US.Pr.Ni.IAmNotACrook.008.au 4.0.37:Who said this?;;Nixon");

		questionPane[1][0].setText("*0.5}S.AA.So.Vo.Le.Po.US.Pr.Ni.IAmNotACrook.008.au 4.0.37:Who said this?;;Nixon");

	}


	/**
	 * endGame() inverts and hides every pane, reports a single player's result and then lets the
	 * superclass finish.
	 */
	public void endGame() {
		
			

		
		for(int r=0; r<questionBoxRows; r++) {
			for(int c=0; c<questionBoxCols; c++) {
				questionPane[r][c].invert();
				if(type =='S') {
					questionPane[r][c].setVisible(true);
				} else {
					questionPane[r][c].setVisible(false);
				}
			}
		}
		if(pp.singlePlayer) {
			// The single-player end-of-round report is passed one label, "Wrong", and the round
			// score.
			String[] ss = {"Wrong"};
			plu.setSinglePlayerEndOfRound(ss, pp.roundScore);
		}

		super.endGame();

	}

	public void startPlay() {


		// In timed play, a question left open when the previous play ended is reset and closed
		// here.
		super.startPlay();
		if(thisIsTimedPlay && questionBeingAnswered) {
			qp.reset();
			questionBeingAnswered = false;
		}

	}

	/**
	 * endGame(boolean) runs when the time is up or when a single player's tries run out, and then
	 * ends the play or the game.
	 */
	public void endGame(boolean timeIsUp) {

		// A multi-player time-out closes any missed question, loads the next set of panes and
		// clears the shown points before the play ends.
		if(!pp.singlePlayer && timeIsUp) {  //if the game is over we still want to post the points
			gotOneWrong = false;
			loadBoxes(); 					//load the next row 
			roundScore = pp.getRoundScoreForPlayerUp();
			gp.postPoints("");   //remove points from screen
			
		} 
		if(!pp.singlePlayer) super.endGame();   // single player: endGame() below calls it

		if(pp.singlePlayer) {
			endGame();
			
		} else {
			// Multi-player: the player display is refreshed and the panes are loaded again for the
			// next player.
			plu.updatePlayerDisplay();
		

			loadBoxes(); 					//load the next row
		}

	}

	/**
	   Ends the individual "try" in the game.
	 */

	public void endTry(boolean timeIsUp) {

		if(pp.singlePlayer) {
		
			tryCnt--;
		
			// The flash depends on theGameIsOver, so "R I G H T" is shown only when the try ends a
			// finished game.
			if(!theGameIsOver) {
				gp.flash("W R O N G");
				plu.setSinglePlayerEndOfTry(maxTries, tryCnt);
			} else {
				gp.flash("R I G H T");
				plu.setSinglePlayerPlayerUpdate();
			}
			// Once the tries are used up, endGame(false) takes over; otherwise the panes are
			// reloaded for the next try unless singleScreen is set.
			if(tryCnt <= 0 ) {
				if(pp.singlePlayer) {
					endGame(false);

				} else {
					endPlay(false);
				}
			} else if(!singleScreen) {
				loadBoxes();
			}
		} else {   // Multi- Player
			
			endPlay(false);
			}

		}

	public void reset() {
		super.reset();
		// Round.reset leaves the rows marked used, so they are loaded again as the constructor does.
		round.loadDataArray(15, sort, 21);
		// A fresh answerStatus, so no answer is treated as already given after the reset.
		answerStatus = new boolean[16];
	}



	public String getOneLineInstruction() {
		return "<BR>Answer Questions on the LEFT by selecting them first and the Answer(s) on the RIGHT<BR>";
	}


	private void setImage() {

		// A null layout lets the picture, and for type M the images, be placed at absolute
		// positions.
		panAns.setLayout(null);
		String imageFileName = gpBut.getString("Image");
		pic = new Picture(this, imageFileName);
		// Vertical offset that would centre the picture: with gameHeight 600 and a picture height
		// of 200, vos is 200.
		vos = gp.gameHeight / 2  - pic.h/2;
		// The picture is drawn at (20, 20) at its natural size, and hot spot coordinates are
		// relative to it.
		pic.setBounds(20, 20, pic.w, pic.h);


		pic.setPanelColor(gp.gamePanelColor);
		panAns.add(pic);
		panAns.repaint();
	}






	/** Creates the grid of question panes.
	@param rr number of rows of question panes
	@param cc number of columns of question panes
	 */

	public void createQuestionBoxes(int rr, int cc) {

		// These local colours hide the fields of the same name, which hold the answer button
		// colours.
		Color ansButTxtColor = EC.getColor(round.gParm.getString("FntColor"));	
		Color ansButBGColor = EC.getColor(round.gParm.getString("BkGndColor"));	
		int questionPanelNbr = 0;
		int fontSize = round.gParm.getInt("FntSize");	


		questionPane = new QuestionPane[rr][cc];
		invertedPanes = new HitPane[answerBoxMax];
		hiddenPanes = new HitPane[answerBoxMax];



		panQuestions.setLayout(new GridLayout(rr, cc, 4,4));

		Rectangle  rec = new Rectangle(0,0,0,0);



		for(int r=0; r<rr; r++) {
			for(int c=0; c<cc; c++) {

				// Each pane starts with the text "r c"; loadBoxes later replaces it with question
				// data.
				questionPane[r][c] = new QuestionPane(r+" "+c, ansButBGColor, ansButTxtColor, fontSize, rr);

				panQuestions.add(questionPane[r][c]);  //add and ID #
				questionPane[r][c].idNbr = questionPanelNbr++;

			}
		}
	}
	
	/**
	 * Points the teacher mark at the next expected answer, answerList[6 + answerCount]; with one
	 * answer already given, that is index 7.
	 */
	private void setTeacherDisplay() {
		
		if(answerList == null) return;
		String targAns = answerList[6+answerCount];
		
		
		switch(answerType) {
		case 'G':
		
			// The break ends only the column loop, so the row loop goes on checking the remaining
			// rows.
			for(int i=0; i<rr; i++) {
				for(int j=0; j<cc; j++) {
					if(teacherAnsArray[i][j].equals(targAns)) {
						// As in case R, column j is scaled by spacingH and row i by spacingV.
						pic.setAns(j * spacingH + spacingH / 2, i * spacingV +  spacingV /2);
						break;
					}
				}
			}
			break;
			
		case 'M':
			for(int j=0; j<teacherAnsArray[0].length; j++) {
				if(teacherAnsArray[0][j].equals(targAns)) {
					// The vertical line's dot takes the y of the image centre and the horizontal
					// line's dot takes the x.
					teacherVLine.setDot(teacherPt[j].y);
					teacherHLine.setDot(teacherPt[j].x);
					break;
				}
			}
			break;
			
		case 'R':
			for(int i=0; i<ansButRows; i++) {
				for(int j=0; j<ansButCols; j++) {
					if(teacherAnsArray[i][j].equals(targAns)) {
						// Row i moves the dot on the vertical line and column j moves the dot on
						// the horizontal line.
						teacherVLine.setDot(i * spacingV + spacingV / 2);
						teacherHLine.setDot(j * spacingH +  spacingH /2);
						break;
					}
				}
			}
			break;
			
		case 'L':
		case 'T':
			for(int j=0; j<teacherAnsArray[0].length; j++) {
				if(teacherAnsArray[0][j].equals(targAns)) {
					// For types L and T, the picture itself marks the centre of the answer's
					// rectangle.
					pic.setAns(teacherPt[j]);
					break;
				}
			}
			
			break;
		default:
			break;
			

		}
		
		
		
		
	}
	
	private void hideTheQuestion() {
		// Hides the open question's pane and clears the open-question flag, so another pane can be
		// selected.
		qp.setVisible(false);
		questionBeingAnswered = false;
	}
	
	private void disableAllMultiScrollLists() {

		// Calls hideScrollList on each panel, so every entry of scrollAnsPanel must have been
		// built.
		for(int i=0; i<scrollAnsPanel.length; i++) {
			scrollAnsPanel[i].hideScrollList();
		}
	}


	public void multiSelectStopPlay(int panNbr) {   // stops the sound, hides the question and loads the board again
		gp.plu.updatePlayerDisplay();
		clMultButScreen.show(panAns, "Blank");
		qp.stopMidi();
		if(qp.timer != null) qp.timer.stop();   // only a MIDI question that loaded has a timer
		// The question's zone and line are recorded as used in the round.
		round.setAsUsed(qp.zoneNbr, qp.zoneLnNbr);
		questionBeingAnswered = false;
		qp.setVisible(false);
		// The board is refilled only while the game is still on.
		if(!theGameIsOver) loadBoxes();
	}


	private void procAnswerFromMultiLists(int panNbr, String answer) {

		// The chosen text is trimmed, then compared without regard to case with the answer for the
		// current panel, ansPanAnswers[ansPanCnt].
		answer = answer.trim();
		qp.stopMidi();
		if(qp.timer != null) qp.timer.stop();

		if(answer.equalsIgnoreCase(qp.ansPanAnswers[qp.ansPanCnt])) {  // right answer


			// Each correct category earns its own points: with ansPanPts {10, 15}, the first
			// correct answer adds 10 and the second adds 15.
			pp.addPointsToPlayer(qp.ansPanPts[qp.ansPanCnt]);
			
			gp.plu.updatePlayerDisplay();




			// The last category closes the question: its line is marked used, the deck goes back
			// to "Blank" and the panes are reloaded.
			if(qp.ansPanCnt == qp.nbrOfAnswers-1) {   //last answer
				round.setAsUsed(qp.zoneNbr, qp.zoneLnNbr);
				gp.flash("RIGHT");
				clMultButScreen.show(panAns, "Blank");
				hideTheQuestion();
				loadBoxes();
			} else {			
				// For example, with ansPanNbrs {2, 0}, a right answer in panel 2 posts panel 0's
				// points and shows card "0"; ansPanCnt becomes 1 during the show call.
				int theNextPanCnt = qp.ansPanCnt + 1;
				int nextAnsPan = qp.ansPanNbrs[theNextPanCnt];
				int nextAnsPoints = qp.ansPanPts[theNextPanCnt];
				
				gp.postPoints(nextAnsPoints);
				scrollAnsPanel[nextAnsPan].setPoints(nextAnsPoints);
				clMultButScreen.show(panAns, ""+qp.ansPanNbrs[++qp.ansPanCnt]);	
			}

		} else {  //answer was not correct

			if(singlePlayerGame) {
				gp.flash("WRONG");
				hideTheQuestion();
				round.setAsUsed(qp.zoneNbr, qp.zoneLnNbr);
				questionBeingAnswered = false;
				clMultButScreen.show(panAns,"Blank");
				// The history gets "-" and the wrong answer with spaces turned into underscores,
				// for example "-New_York".
				bufSinglePlayHistory.append("-");  // rec which answers are wrong
				bufSinglePlayHistory.append(answer.replace(' ','_'));
				questionBeingAnswered = false;
				if(singlePlayerGame) {
					endTry(false);
				} else {
					endPlay(false);
					if(!theGameIsOver) loadBoxes();
				}
				scrollAnsPanel[scrollPanelTarget].hideScrollList();

			} else {   //multi player game
				// The player names are read before endPlay runs, and the message below uses both.
				String playerUp = gp.plu.getPresentPlayerName();
				String playerNext = gp.plu.getNextPlayerName();
				endPlay(false);
				if(!theGameIsOver) loadBoxes();
				gp.flash("WRONG");
				pp.getRoundScoreForPlayerUp();
				StringBuffer buf = new StringBuffer();

				buf.append(playerNext);
				buf.append(" it's now your turn because ");
				buf.append(playerUp);
				buf.append(" just got this Question WRONG. \nYou can continue with it, for  ");
				buf.append(gp.labPoints.getText());
				buf.append(" , \nor select a different one.");

				// The message includes the points label, so the next player sees what the question
				// is still worth.
				nextPlayerDecisionDialog.setTextAndShow(buf);
				nextPlayerDecisionDialog.setVisible(true);
			}
		}


		// A '.' follows every scroll-list answer in the history, right or wrong.
		bufSinglePlayHistory.append(".");
		

		// After rowsLeft answers have been handled, a new set of rows is loaded (not once the
		// last answer has ended the game: it would end, and be logged, again).
		if(-- rowsLeft <= 0 && !theGameIsOver) loadBoxes();

	}

	/**
	 * Returns true as soon as any question pane is visible.
	 */
	private boolean aQuestPanStillInPlay() {
		D.d(" aQuestPanStillInPlay()");
		for(int i=0; i<questionBoxRows; i++) {
			for(int j=0; j<questionBoxCols; j++) {
				D.d(j+"  = "+questionPane[i][j].isVisible());
				if(questionPane[i][j].isVisible()) return true;
			}
		}
		return false;
	}

	/**
	 * Sets the preferred width of the question panel.
	 */  
	public void adjustWidthOfBoxes(int w) {
		// Only the width changes; the current height is kept.
		int h = panQuestions.getHeight();
		Dimension d = new Dimension(w, h);
		panQuestions.setPreferredSize(d);
	}




	/**
	 * loadBoxes asks the round for the next lines and fills the panes with them; it ends the game
	 * when nothing is left and resets the per-load counters.
	 */
	public void loadBoxes() {


		// Asks for up to questionBoxRows lines, using flushCnt as set by startGame.
		String[][] theData = round.getNextFlds(flushCnt, questionBoxRows, 15);
		int nbrOfReturnedDataLines = 0;
		panAns.repaint();
		
		int nbrOfQuestions = theData.length;

		// With no new lines and no pane still showing, the game ends.
		if(nbrOfQuestions == 0 && !aQuestPanStillInPlay()) {
			endGame();
		} else {
			int questionBoxCnt = 0;
			for(int i=0; i<nbrOfQuestions; i++) {
			
				
				StringBuffer buf = new StringBuffer("GameQDataFromRound=\n ");
				for(int j=0; j<nbrOfQuestions; j++) {
					buf.append(theData[i][j]);
					buf.append("\n---");
				}
			
				// Only column 0 is filled, in order; a line whose first field is null is skipped
				// without using a pane.
				if(theData[i][0] != null) {
					
					questionPane[questionBoxCnt][0].setText(theData[i]);
					questionPane[questionBoxCnt][0].setVisible(true);
					questionBoxCnt++;
				}
			}
			if(questionBoxRows == 0 && !aQuestPanStillInPlay()) {
				endGame();
			} else {

				// Panes below the number of returned lines are reset and hidden in every column:
				// with 4 rows and 1 line returned, rows 1 to 3 are hidden.
				if(round.nbrOfRowsReturned < questionBoxRows) {   // sub-set of rows to load
					for(int j=0; j<questionBoxCols; j++) {
						for(int i=round.nbrOfRowsReturned; i<questionBoxRows; i++) {
							questionPane[i][j].reset();
							questionPane[i][j].setVisible(false);
						}
					}	
				} 
				
				// When the round returns no lines, the game is marked over and the play ends
				// before the counters are reset.
				if( round.nbrOfRowsReturned == 0) {
					theGameIsOver = true;
					endPlay(false);
					return;
				}
			
			}
			ptHitCnt = 0;
			boxHitCnt = 0;
			// A new load allows as many finished questions as there are rows before
			// procAnswerFromMultiLists reloads again.
			rowsLeft = questionBoxRows;

		}

		panAns.repaint();

	}


	/** Processes the selection of an answer.
	@param answer is the text of the answer which has been selected.
	 */



	private void procAnswer(String answer) {
		// Any MIDI on the open pane stops as soon as an answer is picked.
		qp.stopMidi();

		boolean gotItRight = false;
		boolean questionRemoved = false;

		// Answers are taken only while a question is open and has at least one answer.
		if(questionBeingAnswered && answerMax > 0) {

			int i=6;
			// Scans the answers from index 6 up to the first null or the end of the array.
			while(i < answerList.length  && answerList[i]!= null) {

				// An answer already marked in answerStatus is refused with a message; nothing else
				// changes.
				if(answer.equalsIgnoreCase(answerList[i]) && answerStatus[i]) {
					cp.cyletixDialog.setTextAndShow("You have already checked this answer.");
					return;
				}

				if(answer.equalsIgnoreCase(answerList[i])) {

					answerStatus[i] = true;
					gotItRight = true;
					// The points text uses the default spread by answer position: the answer at
					// index 7 adds "15 Pts-" with the defaults.
					playerAnswerBuf.append(" "+ptsSprd[i-6]+" Pts- "+answer);
					// Until every required answer is found, the method returns here: with
					// answerMax 2, the first right answer leaves answerCount at 1 and returns, and
					// the second reaches 2 and falls through.
					if(++answerCount < answerMax) {
						return;
					}
				}
				i++;
			}


			if(gotItRight) {
				bufSinglePlayHistory.append(".");
				playerAnswers[answerCount-1] = answer;
				if(answerCount >= answerMax) {


					hideTheQuestion();
					questionRemoved = true;
						repaint();

					// The finished question's round line is marked used, before the points are
					// posted and the panes are reloaded below.
					round.setAsUsed(qp.zoneNbr, qp.zoneLnNbr);

					questionBeingAnswered = false;
					if(pic != null) pic.scheduleFlash();
					// Posts ptsForNextHit, which questionPaneHit set to the question's total
					// points.
					postPointsToPlayers();
					rowsLeft-- ;

				} else {
					if(cp.teacherMode) setTeacherDisplay();
				}
			} else  { // wrong Answer

				// A wrong answer clears the picture's hot spot mark, logs "-answer", resets the
				// pane and ends the try.
				if(pic != null) pic.deleteHotSpot();  
				bufSinglePlayHistory.append("-");
				bufSinglePlayHistory.append(answer.replace(' ','_'));
				if(pp.singlePlayer) recordPlayHistory();  // multi-player: endTry ends the play and endPlay records it

				qp.reset();
				questionBeingAnswered = false;
				endTry(false);
			}
		}

		// Type R buttons that were pressed for this question are deselected.
		if(answerType == 'R') resetButtons();

		// Reloads after the finished question has been hidden, so its pane can get new data.
		if(questionRemoved) loadBoxes();


	}

	/**
	 * postPointsToPlayers adds ptsForNextHit to the round and player scores, or, when the
	 * inherited gotOneWrong flag is set, flashes the miss and ends the try.
	 */
	public void postPointsToPlayers() {

		if(gotOneWrong) {


			if(singlePlayerGame) {
				gp.flash("W R O N G");
			} else {
				gp.flashNextPlayer();
			}

			// The wrong flag is cleared and the round score refreshed only after at least one
			// play.
			if(playCnt > 0) {
				gotOneWrong = false;
				roundScore = pp.getRoundScoreForPlayerUp();
			}
			endTry(false);

		} else {

			roundScore += ptsForNextHit;
			pp.addPointsToPlayer(ptsForNextHit);
			pp.rtnRoundScore();
			pp.displayScore();
			plu.updatePlayerDisplay();
			pp.displayScore();

		}
	}
	/**
	 * Counts clicks on a G or T picture made with no question open; the reminder shows on the
	 * third such click (the count is checked before it increments), then the count starts again at
	 * 0.
	 */
	int noQuestionBeingAskedCount = 0;
	public void picHit(Picture pic, int x, int y) {  // for answer types G, T & M
		D.d("GameQ picHit x="+x+ " y= "+y+" answerType= "+answerType+" questionBeingAnswered= "+questionBeingAnswered);
		 makeSelectionSound();
		switch(answerType) {
		case 'G':
		case 'T':
			
			if(questionBeingAnswered) {
				D.d("hotSpot.getSpotNbr(x, y)= "+hotSpot.getSpotNbr(x, y));
				D.d(" hotSpot.rec.length="+hotSpot.rec.length);
				// The rectangle of the hot spot under the click is marked on the picture before
				// the answer is checked.
				pic.setAHotSpot( hotSpot.rec[hotSpot.getSpotNbr(x, y)] ) ;
				D.d("hotSpot.getSpotName(x, y)= "+hotSpot.getSpotName(x, y));

				D.d("aaa picHit  "+qp.isVisible());
				procAnswer(hotSpot.getSpotName(x, y));
			} else if(noQuestionBeingAskedCount++ > 1) {
				cp.cyletixDialog.setTextAndShow("Select the Quesiton you want to answer first.");
				noQuestionBeingAskedCount = 0;
			}
			
			break;

		case 'M':

			// Type M reports the name of the clicked image; procAnswer ignores it when no question
			// is open.
			procAnswer(pic.getHitName());
			break;
		}

	}

	public boolean txtHit(String s) { // for answer type L

		// Always returns true once the text has been passed to procAnswer.
		procAnswer(s);
		return true;

	}






	/**
	 * Lists every question of the round with its answers as plain text, reading the lines from
	 * field 21 to the round's cnt.
	 */
	public StringBuffer getTEXTanswer() {

		StringBuffer buf = new StringBuffer("The questions and answers are as follows:.");

		for(int i=21; i<round.cnt; i++) {

			String s = round.fld[i];
			// With zones on, each line starts with one zone character, which is dropped.
			if (round.zones) s = s.substring(1);
			CSVLine csv = new CSVLine(s, ";");

			String theQuestion = csv.item[0];

			int n1 = theQuestion.indexOf(']');
			int n2 = theQuestion.indexOf('}');
			// A resource question keeps only the text after the first space, so "}S.x.au What is
			// this?" gives "What is this?"; otherwise any text up to ']' is dropped, so
			// "[10.20]Name two" gives "Name two".
			if(n2 > -1) {
				int n3 = theQuestion.indexOf(' ');
				theQuestion = theQuestion.substring(n3+1);

			} else if(n1 > -1) {
				theQuestion = theQuestion.substring(n1+1);
			}
			buf.append(theQuestion);
			buf.append(" -- ");

			if(answerType == 'S') { //Multi Select


				// Type S answers are "panel:title:answer", so "1:Capital:Paris" is written as
				// "Capital = Paris, ".
				for(int j=2; j<csv.cnt; j++) {
					StringTokenizer st = new StringTokenizer(csv.item[j],":");
					String theNumber = st.nextToken();
					String theTitle = st.nextToken();
					String theAnswer = st.nextToken();
					buf.append(theTitle);
					buf.append(" = ");
					buf.append(theAnswer);
					buf.append(", ");
				}
			} else {				// Regular Select

				for(int j=2; j<csv.cnt;j++) {
					buf.append(csv.item[j]);
					buf.append(", ");
				}
			}
			buf.append("\n");
		}
		return buf;

	}


	/**
	 * Same listing as getTEXTanswer, but wrapped in HTML with a <BR> after each question.
	 */
	public StringBuffer getHTMLAnswers() {

		StringBuffer buf = new StringBuffer("<html><body>The questions and answers are as follows:.<BR>");

		for(int i=21; i<round.cnt; i++) {

			String s = round.fld[i];
			if (round.zones) s = s.substring(1);
			CSVLine csv = new CSVLine(s, ";");

			String theQuestion = csv.item[0];

			int n1 = theQuestion.indexOf(']');
			int n2 = theQuestion.indexOf('}');
			if(n2 > -1) {
				int n3 = theQuestion.indexOf(' ');
				theQuestion = theQuestion.substring(n3+1);

			} else if(n1 > -1) {
				theQuestion = theQuestion.substring(n1+1);
			}
			buf.append(theQuestion);
			buf.append(" -- ");

			if(answerType == 'S') { //Multi Select


				for(int j=2; j<csv.cnt; j++) {
					StringTokenizer st = new StringTokenizer(csv.item[j],":");
					String theNumber = st.nextToken();
					String theTitle = st.nextToken();
					String theAnswer = st.nextToken();
					buf.append(theTitle);
					buf.append(" = ");
					buf.append(theAnswer);
					buf.append(", ");
				}
			} else {				// Regular Select

				for(int j=2; j<csv.cnt;j++) {
					buf.append(csv.item[j]);
					buf.append(", ");
				}
			}
			buf.append("<BR>");
		}
		
		return buf;

	}

	/** Resets buttons to "Off".
	 */

	private void resetButtons() {
		// Only the first answerCount entries of butTogOnList are deselected.
		for(int i=0; i<answerCount; i++) {
			butTogOnList[i].setSelected(false);
		}

	}


	public void answerNoQuestionSelected() {
		cp.cyletixDialog.setTextAndShow("You have not selected a Question. Click on a Question.");
	}

	/**
	 * One cell of the question grid. It holds its data line, points, the per-category answers for
	 * type S and an optional sound or MIDI resource.
	 */
	class QuestionPane extends JPanel {
		public String[] theAnswerList;
		Color bgColor;
		Color fgColor;
		/**
		 * Set by invert and cleared by reset; questionPaneHit and playResource both check it.
		 */
		public boolean thisPanelIsHilited;
		public boolean hasMidi;
		public boolean hasSoundByte;
		public boolean playAll;

		public int idNbr;
		/**
		 * orgLineNbr, zoneNbr and zoneLnNbr come from fields 0 to 2 of the data line; orgLineNbr
		 * is logged, and the zone values are passed to round.setAsUsed.
		 */
		public int orgLineNbr;
		public	int zoneNbr;
		public	int zoneLnNbr;
		public int ptsForCurrentQuestion;
		public	int maxCnt;

		JTextPane txpMain = new JTextPane();

		Sequencer sequencer;
		long sequenceLength;
		int incSize = 1000;
		/**
		 * MIDI play starts from this position in microseconds; playInc holds the stop points,
		 * maxCnt their count and stopPtCnt the current one.
		 */
		int startPt ;
		int playCnt;
		int runningTime;
		int stopTime;
		int stopPtCnt;	// to create a way to set the stop pt
		Timer timer;

		BufferedInputStream midiInputStream;
		Resource res;
		int[] playInc;


		Resource resource;
		int hitCount;
		String[] theFullQuestion;
		int nbrOfAnswers;
		/**
		 * For type S, ansPanCnt indexes ansPanNbrs, ansPanPts and ansPanAnswers to give the
		 * category being answered.
		 */
		int ansPanCnt;  //used with the Multi-Select-Type-Of AnswerMatching
		int  runningTest;

		int[] ansPanNbrs;
		int[] ansPanPts;

		String[] answerListForThisQPane;
		String[] ansPanAnswers;
		String[] ansPanTitles;
		int theID;

		EDGSoundPlayer sp;

		SymMouse aSymMouse = new SymMouse();
		SymAction resButSymAction = new SymAction();

		public QuestionPane(String s, Color bgColor, Color fgColor, int fontSize, int totalNbrOfQPs) {

			// theID comes from the game's shared counter and is shown before the text of plain
			// questions.
			theID = ansPanID++;
			D.d("QuestionPane  s= "+s);
			this.bgColor = bgColor;
			this.fgColor = fgColor;
			int roundDefaultPoints = round.gParm.getInt("DefaultPoints");
			// DefaultPoints is written to the game-wide gameQDefaultPoints, so it affects every
			// pane.
			if(roundDefaultPoints != -1) gameQDefaultPoints = roundDefaultPoints;
			setLayout(new BorderLayout());
			add(txpMain, "Center");
			// The first text is the "r c" label; with ptsForCurrentQuestion still 0, the first
			// pane shows "0 . 0 Pts.  0 0".
			setText( s.replace('`', ','));  //remove & restore commas if contained in a line
			setForeground(fgColor);
			setBackground(bgColor);
			setOpaque(true);
			txpMain.setFont(new Font("Dialog", Font.BOLD, fontSize));
			txpMain.setEditable( false );
			txpMain.addMouseListener(aSymMouse);

		}

		/**
		 * setText(String[]) reads a data line: fields 0 to 2 give the line and zone numbers, field
		 * 4 the question, and fields 6 on the answers up to the first null.
		 */
		public void setText(String[] ss) {
			StringBuffer buf = new StringBuffer("GameQ.setText for theID= "+theID+" ** ");
			for(int i=0; i<ss.length; i++)  {
				if(i > 6 && ss[i] == null) break;
				buf.append(i+"-"+ss[i]+", ");
			}

			String theQuestion = ss[4];   

			int posPt1 = theQuestion.indexOf('[');
			int runningPoints = gameQDefaultPoints;

			ptsForCurrentQuestion = gameQDefaultPoints;

			boolean ptFacAssigned = false;

			// A bracketed point list sets the points for each answer, so "[10.20]Name two" gives
			// ansPanPts {10, 20}, a total of 30 and the text "Name two"; a token that is not a
			// number leaves 0 in its slot.
			if(posPt1 >= 0) {

				ptFacAssigned = true;
				runningPoints = 0;
				int posPt2 = theQuestion.indexOf(']');

				String ptFacS = theQuestion.substring(posPt1+1, posPt2);
				theQuestion = theQuestion.substring(0, posPt1) + theQuestion.substring(posPt2+1);
				StringTokenizer st = new StringTokenizer(ptFacS,".");
				int nbrOfInts = st.countTokens();
				ansPanPts = new int[nbrOfInts];

				for( int i=0; i<nbrOfInts; i++) {

					try {
						int thePoints = Integer.parseInt(st.nextToken());
						ansPanPts[i] = thePoints;
						runningPoints += thePoints;

					} catch(NumberFormatException e) {
						D.d("QuestionPane.setText NFE s="+theQuestion+"  ptFacS= "+ptFacS);
					}

				}
				ptsForCurrentQuestion = runningPoints;
			}

			answerListForThisQPane = ss;
			nbrOfAnswers = 0;
			// The answer count is the index of the first null minus 6: answers in fields 6 and 7
			// with field 8 null give 2; with no null, the count stays 0.
			for(int i=6; i< ss.length; i++) {
				if(ss[i] == null) {
					nbrOfAnswers = i - 6;
					break;
				}
			}
			// This writes the game-wide answerMax; questionPaneHit sets it again when this pane is
			// selected.
			answerMax = nbrOfAnswers;




			// If a number fails to parse, the values read before it are kept.
			try {
				orgLineNbr = Integer.parseInt(ss[0]);
				zoneNbr = Integer.parseInt(ss[1]);
				zoneLnNbr = Integer.parseInt(ss[2]);
			} catch(NumberFormatException nfe) {
				D.d("GameQ."+nfe);
			}
			
			// Each type S answer is "panel:title:answer", so "2:Capital:Paris" gives panel 2, the
			// title Capital and the answer Paris; a missing or bad part is logged and leaves that
			// slot empty.
			if(answerType == 'S') {
				ansPanNbrs = new int[nbrOfAnswers];
				ansPanTitles = new String[nbrOfAnswers];
				ansPanAnswers = new String[nbrOfAnswers];

				for(int i=0; i<nbrOfAnswers; i++) {
					String theNextAnswerString = ss[i+6];		

					if(theNextAnswerString == null) break;

					StringTokenizer st = new StringTokenizer(theNextAnswerString , ":");
					try {
						ansPanNbrs[i] = Integer.parseInt(st.nextToken());
						ansPanTitles[i] = st.nextToken();
						ansPanAnswers[i] = st.nextToken();
					} catch(NumberFormatException e) {
						D.d("GameQ.setText NFE on points");
					} catch (NoSuchElementException e) {
						D.d("GameQ.setText   NoSuchElementException");
					} catch (NullPointerException e) {
						D.d("GameQ.setText   NullPointerException");
					}
				}
			}


			D.d("$$$");
			// Without brackets, the answers get the spread in order: 3 answers with the defaults
			// give 10, 15 and 20, a total of 45.
			if(!ptFacAssigned) {  //creating the points

				ansPanPts = new int[nbrOfAnswers];
				ptsForCurrentQuestion = 0;

				for(int i=0; i<nbrOfAnswers; i++) {
					ansPanPts[i] = ptsSprd[i];
					ptsForCurrentQuestion += ptsSprd[i];
				}
			}
			setText( theQuestion );

		}

		/**
		 * setText(String) calls reset first, so the pane is visible and unhighlighted, any MIDI is
		 * stopped and the resource flags are cleared before the new text is set.
		 */
		public void setText(String s) {

			reset();
			StringBuffer buf = new StringBuffer( s.length() + 6 );
			buf.append( ptsForCurrentQuestion );
			buf.append(" Pts.  ");

			// A question starting with "}" holds a resource ("}S" sound, "}M" MIDI, "}V" video) before the
			// first space. The text after that space is the question that is shown.
			if(s.startsWith("}") ) {

				char c = s.charAt(1);
				int posStart = s.indexOf(' ');  //find the first blank delim for th rest of the s
				// The resource runs up to the first space, and the shown question text follows it.
				String theResource = s.substring(0, posStart);
				String theQuestion = s.substring(posStart+1);

				switch(c) {
				case 'S':  //sound file

					res = new Resource(theResource);
					sp = new EDGSoundPlayer();
					URL url = res.getURL();

					// A missing URL adds no sound, but hasSoundByte is still set; an unavailable
					// audio line is only logged.
					if(url != null) try { sp.addURL(url); } catch (javax.sound.sampled.LineUnavailableException e) { D.d("GameQ.setText " + e); }
					hasSoundByte = true;
					buf.append(theQuestion);
					txpMain.setText(buf.toString());
					break;


				case 'M':  // MIDI file

					try {
						hasMidi = loadMidi(theResource);

						// If the MIDI file fails to load, the method returns before setting the
						// text, so the pane keeps its previous text.
						if(!hasMidi) return;

						playAll = true;
						// A single stop point is set, so maxCnt is 1.
						playInc = new int[1];
						playInc[0] = 999;
						maxCnt = 1;

						// A one-second timer that playResource starts and stops along with the
						// sequencer.
						timer =  new Timer(1000, lSymAction);

					} catch(NoSuchElementException e) {
						D.d("MIDIButton NSEE  =" + s);
					}
					buf.append(theQuestion);
					txpMain.setText(buf.toString());

					break;
				default:  // a video or other resource: GameQ has no player for it, its question is shown
					buf.append(theQuestion);
					txpMain.setText(buf.toString());
				}
			} else {  // text is not encoded
				buf.append(s);
				// Plain questions are shown with the pane's theID before the points.
				txpMain.setText(theID+" . "+buf.toString());
			}
		}

		public void adjustQBoxFontSize (int n) {
			txpMain.setFont(new Font("Dialog", Font.BOLD, n ) );
		}

		public void questionPaneHit() { // user has selected a question

			// Only type S switches the answer area to the question's first scroll panel, and only
			// when the pane is not already highlighted and no other question is open.
			if(answerType == 'S'  && !thisPanelIsHilited && !questionBeingAnswered ) {  // multi-select answertype


				// For type S, the first category's card is shown, its points are posted and its
				// previous selection is cleared.
				ansPanCnt = 0;
				int theFirstPan = ansPanNbrs[0];
				gp.postPoints(ansPanPts[0]);
				scrollAnsPanel[theFirstPan].setPoints(ansPanPts[0]);
				scrollAnsPanel[theFirstPan].resetSelection();
				clMultButScreen.show(panAns, ""+ansPanNbrs[0]);


			}



			// This block runs on the same click as the type S block above, because
			// questionBeingAnswered only becomes true inside it.
			if(!thisPanelIsHilited && !questionBeingAnswered) {
				answerList = answerListForThisQPane;
				answerMax = nbrOfAnswers;  

				bufSinglePlayHistory.append(orgLineNbr);			
				qp = this;


				// The pane is highlighted by swapping its colours, which also marks it as open.
				invert();

				if(pic != null) {
					// With a picture, answerMax answer marks are prepared on it; without one, a
					// fresh list for pressed buttons is made.
					pic.setupHotSpotDisplay(answerMax);
				} else {
					butTogOnList = new JButton[answerMax];
				}

				playerAnswerBuf = new StringBuffer();

				answerCount = 0;
				playerAnswers = new String[answerMax];

				answerStatus = new boolean[16];

				questionBeingAnswered = true;



				D.d("ptsForCurrentQuestion  ="+ptsForCurrentQuestion);
				// The points the question will award are staged here for postPointsToPlayers.
				ptsForNextHit = ptsForCurrentQuestion;

				if(cp.teacherMode) setTeacherDisplay();
				panAns.repaint();

			}

			// if midi file start play

			if(hasMidi) {

				// A click while the music plays stops it; otherwise, since the block above has
				// highlighted the pane, the first click starts it.
				if(sequencer.isRunning()) {
					sequencer.stop();
				} else if(thisPanelIsHilited) {
					playResource(true);
				}

			}


		}


		public String getText() {
			return txpMain.getText();
		}

		/**
		 * playResource stops a running sequencer; when not called from a pane click and the game
		 * is over or the pane is not highlighted, it stops the music and the timer; otherwise it
		 * starts play from startPt.
		 */
		public void playResource(boolean fromQPanelHit) {

			if(sequencer.isRunning()) {  //there is something playing

				sequencer.stop();

			} else if(!fromQPanelHit && (theGameIsOver || !thisPanelIsHilited)) {
				stopMidi();

				timer.stop();
			} else {	

				// The stop-point index is clamped to the last defined point: with maxCnt 1, an
				// index of 3 becomes 0.
				if(stopPtCnt >= maxCnt) {   // do not exceed the number of stop pts that are defined
					stopPtCnt = maxCnt-1;		//stay at the end - if button clicked past the defined pts
				}

				runningTime = 0;

				stopTime = playInc[stopPtCnt];


				sequencer.setMicrosecondPosition(startPt);

				try {
					sequencer.start();
				} catch(ArrayIndexOutOfBoundsException e) {
					D.d("MIDIButton.AEOOBE: "+stopPtCnt);
				}

				timer.start(); 

			}
		}

		public void invert() {
			// Text and background swap, so the selected pane stands out; reset swaps them back.
			txpMain.setForeground(bgColor);
			txpMain.setDisabledTextColor(bgColor);

			txpMain.setBackground(fgColor);
			thisPanelIsHilited = true;
			repaint();

		}

		/**
		 * loadMidi loads the resource into the default MIDI sequencer and returns true; any MIDI
		 * or I/O failure is logged and gives false.
		 */
		public boolean loadMidi(String fileName) {

			resource = new Resource(fileName);


			try {

				midiInputStream = EC.getBufferedInputStream(resource);


				sequencer = MidiSystem.getSequencer();
				sequencer.open();

				
				sequencer.setSequence(midiInputStream);

				// The stream is marked with all its available bytes, so it can be reset to the
				// start later.
				int maxBytes = midiInputStream.available();
				midiInputStream.mark(maxBytes);
				D.d("***  Midi Loaded Success ");
				return true;
			} catch(MidiUnavailableException mue) {
				D.d("---"+mue);
			} catch(FileNotFoundException fnfe) {
				D.d("---"+fnfe);
			} catch(InvalidMidiDataException mde) {
				D.d("---"+mde);
			} catch(IOException ioe) {
				D.d("---"+ioe);
			}
			return false;
		}

		public void stopMidi() {
			// Only a pane with loaded MIDI has a sequencer to stop.
			if(hasMidi) sequencer.stop();
		}

		public void reset() {

			txpMain.setForeground(fgColor);
			txpMain.setBackground(bgColor);
			txpMain.setDisabledTextColor(fgColor);
			setVisible(true);

			if(hasMidi) {			
				sequencer.stop();
			}


			// Clearing hasMidi here is why setText's MIDI case must set it again after loading.
			hasMidi = false;

			thisPanelIsHilited = false;

			hasSoundByte = false;

		}



		/**
		 * Plays the sound of a sound pane, or starts and stops the MIDI; the timer stopped here is
		 * that of the selected pane, qp.
		 */
		class SymAction implements ActionListener   {  //Midi Button Action

			public void actionPerformed(ActionEvent event) {
				if(hasSoundByte) {

					sp.play();
				} else {

					if(sequencer.isRunning()) {			//if cat is hit while midi is playing

						stopMidi();
						qp.timer.stop();
					} else {
						playResource(false);
					}
				}
			}

		}

		class SymMouse extends java.awt.event.MouseAdapter  {   //mouse click
			public void mouseClicked(java.awt.event.MouseEvent event) {

				if(hasSoundByte) {
					// Sound panes normally have no sequencer, so the sound plays unless the game
					// is over.
					if(sequencer != null && sequencer.isRunning()) {
						stopMidi();
						qp.timer.stop();

					} else if(theGameIsOver == false) {
						sp.play();

					}
				}


				// Every click on the text selects the pane unless the game is over.
				if(!theGameIsOver) 	questionPaneHit();

			}
		}
	}

	/**
	   A panel with a scroll list of answers for one category. Used only for
	   answer type 'S'
	 */



	class ScrollAnsPanel   extends JPanel {

		JScrollPane spMain = new JScrollPane();
		JPanel panTop = new JPanel();
		JList lstMain = new JList();
		JLabel labCategory = new JLabel("Category");
		JLabel labPoints = new JLabel("  ? Points");
		JButton butStopHere = new JButton("Stop Here");
		
		String category;
		EDGStringListModel slmMain = new EDGStringListModel();
		SymMouse aSymMouse = new SymMouse();
		SymAction lSymAction = new SymAction();
		int panNbr;
		int points;

		public void hideScrollList() {
			
		}
		
		public void resetSelection() {
			lstMain.clearSelection();
		}
		
		public void setPoints(int points) {
			this.points = points;
			labPoints.setText(points+" Points");
		}
		
		public void clearPoints() {
			// Shows the panel number in place of a points value.
			labPoints.setText(panNbr+"  ? Points");
		}
		
		public int getPoints() {
			return points;
		}
		
		public String getSelection() {
			return (String) lstMain.getSelectedValue();
		}

		/**
		 * theList is split on ':'; the first part is the category name and the rest become the
		 * list items, so 4 parts give 3 items.
		 */
		public ScrollAnsPanel(int panNbr, int fontSize, String theList) {


			this.panNbr = panNbr;

			setLayout(new BorderLayout());

			panTop.setLayout(new GridLayout(3,1));
			panTop.add(labCategory);
			labPoints.setFont(new Font("Dialog",Font.BOLD, 16));
			labPoints.setForeground(Color.red);
			panTop.add(labPoints);

			if(panNbr > 0) {
				butStopHere.addActionListener(lSymAction);
				panTop.add(butStopHere);
			}

			spMain.getViewport().add(lstMain);
			labCategory.setFont(new Font("Dialog", Font.BOLD, 16));
			add(panTop, "North");
			add(spMain, "Center");
			lstMain.setModel(slmMain);
			lstMain.addMouseListener(aSymMouse);
						
			String[] ss = EC.getStringArrayFmStringWithPrefix(theList, ":", "     ");

			lstMain.setFont(new Font("Dialog", Font.BOLD, fontSize));
			category = ss[0];
			labCategory.setText( category);

			int nbrOfItems = ss.length - 1;

			String[] listArray = new String[nbrOfItems];
			for(int i=0; i<nbrOfItems; i++) {
				listArray[i] = ss[i+1];
			}

			hideScrollList();
			slmMain.setItems(listArray);

		}

		class SymAction implements ActionListener   {  // Stop Here button

			public void actionPerformed(ActionEvent event) {
				// "Stop Here" ends the question on this category, keeping the points already won,
				// and reloads the board.
				multiSelectStopPlay(panNbr);
			}
		}

		class SymMouse extends java.awt.event.MouseAdapter  {  //scroll list
			public void mouseClicked(java.awt.event.MouseEvent event) {


				// playerAnswers stays null until the first question is selected, so a click before
				// then only shows a reminder.
				if(playerAnswers == null) {
					D.d(" (playerAnswers == null) = ");
					answerNoQuestionSelected();
				} else if(lstMain.isEnabled()) {
					// The selected item's text is passed on to be checked against the current
					// category.
					procAnswerFromMultiLists(panNbr, getSelection());
				}
			}
		}
	}


	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if(object instanceof JButton) {

				JButton but = (JButton)event.getSource();
				D.d("ActionListener but=   "+but.getText());

				try {
					// With no question open, butTogOnList is still null or too short. The null
					// pointer or array index exception this throws is caught as "no question selected".
					butTogOnList[answerCount] = but;
					// The button is stored before procAnswer runs, so resetButtons can deselect it
					// afterwards.
					procAnswer(but.getText());
				} catch(ArrayIndexOutOfBoundsException | NullPointerException e) {

					answerNoQuestionSelected();
				}
			}
		}
	}

	/**
	   Copyright notice for the Game
	 */

	public String copyRight() {

		return "Copyright 2016 by Sample Author of Sampletown, USA. \n"  
		+"All rights reserved World Wide. contact@games.example";
	}

	/**
	 * Applies the same font size to every question pane.
	 */
	public void adjustTextSizeInBoxes(int n)  {

		for(int i=0; i<questionBoxRows; i++) {
			for(int j=0; j<questionBoxCols; j++) {
				questionPane[i][j].adjustQBoxFontSize(n);
			}
		}

	}

	/**
	 * Asks the next player whether to keep a question that was just missed. "Continue" only hides
	 * the dialog, while "Select Another" or closing the window drops the question through
	 * selectAnotherQuestion.
	 */
	public class NextPlayerDecisionDialog extends JDialog {

		JScrollPane spMain = new JScrollPane();
		JTextArea taMain = new JTextArea();
		JPanel  panBottom = new JPanel();
		JButton butContinue =  new JButton("Continue With This Question");
		JButton butSelectAnother = new JButton("Select Another Question");

		public char lastButPressed = 'X';   // C = Continue; A = Select Another; W = Window closed



		public NextPlayerDecisionDialog() {

			try {
				// A setup failure is printed and the dialog is still built.
				jbInit();
			} catch (Exception e) {
				e.printStackTrace();
			}

			SymWindow aSymWindow = new SymWindow();
			addWindowListener(aSymWindow);

			SymAction lSymAction = new SymAction();
			butContinue.addActionListener(lSymAction);
			butSelectAnother.addActionListener(lSymAction);
		}

		private void jbInit() throws Exception {

			setTitle("Continue With This Question?");
			this.getContentPane().setLayout(new BorderLayout(0, 0));
			setSize(650,200);
			spMain.setOpaque(true);
			this.getContentPane().add("Center", spMain);
			spMain.getViewport().add(taMain);
			taMain.setBounds(0, 0, 600,120);
			taMain.setFont(new Font("Dialog", Font.BOLD, 18));

			panBottom.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
			this.getContentPane().add("South", panBottom);
			butContinue.setFont(new Font("Dialog", Font.BOLD, 18));

			butSelectAnother.setFont(new Font("Dialog", Font.BOLD, 18));
			panBottom.add(butContinue);
			panBottom.add(butSelectAnother);
			butContinue.setBackground(Color.green);
			butSelectAnother.setBackground(Color.red);



			setVisible(false);

		}

		public void setTextAndShow(String s) {
			// The dialog opens at a fixed screen position, scrolled back to the top of the
			// message.
			setLocation(200,175);
			taMain.setText( s );
			spMain.getViewport().setViewPosition(new Point(0,0)  );
			setVisible(true);
		}


		public void setTextAndShow(StringBuffer buf) {
			setTextAndShow( buf.toString() );
		}




		/**
		 * Makes addNotify grow the dialog only once: a 650 × 200 size with insets of 8 on each
		 * side and 30 at the top becomes 666 × 238, and each component shifts by (8, 30).
		 */
		boolean fComponentsAdjusted = false;


		public void addNotify() {

			Dimension d = getSize();
			super.addNotify();
			if (fComponentsAdjusted)
				return;

			Insets ins = getInsets();
			setSize(ins.left + ins.right + d.width,ins.top + ins.bottom + d.height);
			Component[] components = getContentPane().getComponents();
			for (int i = 0; i < components.length; i++)
			{
				Point p = components[i].getLocation();
				p.translate(ins.left, ins.top);
				components[i].setLocation(p);
			}
			fComponentsAdjusted = true;


		}


		public NextPlayerDecisionDialog(String title) {
			this();
			setTitle(title);
		}

		public class SymWindow extends java.awt.event.WindowAdapter
		{
			public void windowClosing(java.awt.event.WindowEvent event)
			{
				Object object = event.getSource();
				// Closing the window counts as "Select Another".
				lastButPressed = 'W';
				if(object == NextPlayerDecisionDialog.this) {
					setVisible(false);
					selectAnotherQuestion();
				}
			}
		}


		class SymAction implements ActionListener	{
			public void actionPerformed(ActionEvent event)	{
				Object object = event.getSource();
				if(object == butContinue) {
					lastButPressed = 'C';
				} else if(object == butSelectAnother) {
					lastButPressed = 'A';
					selectAnotherQuestion();
				}
				// Both buttons hide the dialog after recording the choice.
				setVisible(false);

			}
		}



		class XSymWindow extends java.awt.event.WindowAdapter
		{
			public void windowClosing(java.awt.event.WindowEvent event)
			{
				Object object = event.getSource();
				if(object == NextPlayerDecisionDialog.this)
					SelectRoundDialog_WindowClosing(event);
			}
		}
		public void hideMe() {
			setVisible( false );
		}

		void SelectRoundDialog_WindowClosing(java.awt.event.WindowEvent event) {
			hideMe();
		}

	}

	/**
	 * selectAnotherQuestion drops the open question: it hides its pane, marks its line used, shows
	 * the blank card, logs "-" and ends the play, reloading the board while the game is on.
	 */
	public void selectAnotherQuestion() {
		
		hideTheQuestion();

		round.setAsUsed(qp.zoneNbr, qp.zoneLnNbr);
		questionBeingAnswered = false;
		clMultButScreen.show(panAns,"Blank");
		bufSinglePlayHistory.append("-");
		questionBeingAnswered = false;
		endPlay(false);
		if(!theGameIsOver) loadBoxes();
		scrollAnsPanel[scrollPanelTarget].hideScrollList();


	}

}

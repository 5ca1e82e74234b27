/*
 * Builds an authoring panel for one question. Eight text fields sit across the top, a scrolling
 * column of controls runs down the left, and a work area with no layout manager fills the right.
 * Pictures, sounds, MIDI, text and video items go into the shared components array, and a
 * MultiImageLayOutManager fills slots in the same index order; layoutComp copies each computed
 * rectangle back onto the item. Tokens are made once, parked off-screen, and shown one by one
 * through setToken. The Post button records the question and calls postRound, which reads the
 * fields through rtnHdr and the parameter builders. Those builders report problems as text that
 * starts with '*'.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.DisplayItem;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringComboBoxModel;
import com.cyletix.common.GameParameters;
import com.cyletix.common.JPic;
import com.cyletix.common.MidiInputPanel;
import com.cyletix.common.Resource;
import com.cyletix.common.SoundInputPanel;
import com.cyletix.common.TextPanel;
import com.cyletix.common.VideoPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class Tool extends JTabPanel {

	public String copyRight() {
		return
		    "Copyright 2016 by Sample Author of Sampletown, Somestate, USA, All rights reserved World Wide. contact@author.example";
	}

	JPanel panTest = new JPanel();
	JPanel panTop = new JPanel();
	JPanel panTopLeft = new JPanel();
	JPanel panTopLeftR1 = new JPanel();
	JPanel panTopLeftR2 = new JPanel();
	JPanel panTopLeftR3 = new JPanel();
	JPanel panTopRight = new JPanel();
	JPanel panTopRightR1 = new JPanel();
	JPanel panTopRightR1a = new JPanel();
	JPanel panTopRightR1b = new JPanel();
	JPanel panTopRightR1c = new JPanel();
	JPanel panTopRightR2 = new JPanel();
	JPanel panTopRightR2a = new JPanel();
	JPanel panTopRightR2b = new JPanel();
	JPanel panTopRightR2c = new JPanel();
	JPanel panTopRightR3 = new JPanel();
	JPanel panTopRightR3a = new JPanel();
	JPanel panTopRightR3b = new JPanel();
	JPanel panMain = new JPanel();
	JScrollPane spMainLeft = new JScrollPane();
	JPanel panMainLeft = new JPanel();
	JPanel panMainRight = new JPanel();
	JButton butPost = new JButton("Post");
	JButton butReset = new JButton("Reset");
	JButton butReject = new JButton("Reject");
	JLabel labTitle = new JLabel("Title:");
	JLabel labQuestion = new JLabel("Question:");
	JLabel labRtnFrRev = new JLabel("RtnFrRev:");
	JLabel labLink = new JLabel("Link:");
	JLabel labComment = new JLabel("Comment:");
	JLabel labRef = new JLabel("Ref:");
	JLabel labCode = new JLabel("Code:");
	JLabel labKW = new JLabel("KW:");
	JLabel labGrade = new JLabel(" - - Grade + +");
	JLabel labInput = new JLabel("Lst|Nxt|Tst");
	JTextField tfTitle = new JTextField();
	JTextField tfQuestion = new JTextField();
	JTextField tfLink = new JTextField();
	JTextField tfComment = new JTextField();
	JTextField tfRef = new JTextField();
	JTextField tfCode = new JTextField();
	JTextField tfKW = new JTextField();
	JTextField tfGrade = new JTextField("9.00");
	JTextField tfRtnFrRev = new JTextField();
	JTextField tfInputCnt = new JTextField();
	/**
	 * History of question texts, one entry per Post; questionPointer indexes it for the back and
	 * forward clicks on the Question label.
	 */
	Vector questionList = new Vector();
	int questionPointer;
	EDGStringComboBoxModel scbmGrade = new EDGStringComboBoxModel();
	CSVLine csvPostUp;
	GameParameters gp;
	DisplaySelectionPanel dispSelPan;
	TokenSelectPanel tokSelPan;
	ImageControlPanel imgContlPan;
	GridControlPanel gridContlPan;
	HintPanel hintPanel;
	Resource resAns = null;
	MovablePalette tokenPlacementTarget;
	AnswerPalette answerPalette;
	MultiImageLayOutManager lm;
	String lastImageFileName;
	SymAction lSymAction = new SymAction();
	SymMouse aSymMouse = new SymMouse();
	SymComponent aSymComponent = new SymComponent();
	/**
	 * gameNbr is derived from it as gameType - 'A', so 'A' gives 0 and 'C' gives 2.
	 */
	public char gameType; // 'A' -> 'Z'
	public char displayType;
	boolean toolIsShowing;
	boolean postUpIsZoned;
	/**
	 * keepImage, read by resetComp, decides whether Reset clears the placed items.
	 */
	boolean singleScreen = true;
	boolean reverseToken;
	boolean zones;
	boolean layOutMgrCenter = true;
	boolean rndFromIO;
	boolean keepImage;
	/**
	 * Matches the 24 slots of components; deleteSelectedComponent allocates its replacement array
	 * with this size.
	 */
	int maxComp = 24;
	/**
	 * tokMax is the length of tok; tokCnt counts the tokens shown so far and is the next slot
	 * setToken fills.
	 */
	int tokMax;
	int tokCnt;
	int hos;
	int vos;
	int hOffset;
	int vOffset;
	int runningVOS;
	int rows = 2;
	int cols = 2;
	/**
	 * comCnt is the index of the last used slot in components, so -1 means empty. getComCount
	 * overwrites it with a count, which is one higher, until the Post ends.
	 */
	int comCnt = -1;
	int testDataCount = -1;
	/**
	 * The work area is WK_AREA_WIDTH by WK_AREA_HEIGHT at origin 0,0; WK_AREA_LEFT is also the
	 * width of the left control column.
	 */
	final int WK_AREA_TOP = 2;
	final int WK_AREA_LEFT = 120;
	final int WK_AREA_WIDTH = 600;
	final int WK_AREA_HEIGHT = 384;
	/**
	 * The layout manager is built over this rectangle, both in the constructor and again after a
	 * delete.
	 */
	Rectangle workArea = new Rectangle(0, 0, WK_AREA_WIDTH, WK_AREA_HEIGHT);
	int basicRWU;
	int tokenRWU = 10;
	int topPanHeight = 80;
	int rwuA;
	int rwuB;
	int gameNbr;
	public String resourceRWUs;
	/**
	 * Holds at most 24 items, filled from index 0 with ++comCnt, so comCnt + 1 must stay below 24
	 * before each placement.
	 */
	DisplayItem[] components = new DisplayItem[24];
	/**
	 * com and com_2 are the names the subclasses use for components; all three name one array, so
	 * they are assigned together.
	 */
	DisplayItem[] com = components, com_2 = components;
	/** jtok is the name ToolA uses for tok; both name one array, so they are assigned together. */
	JToken[] tok, jtok;
	/** Width of a control in the left control column. */
	int controlPanelWidth = WK_AREA_LEFT;
	HotSpotDialog hotSpotDialog;
	String blockColor;

	SymKeyEvent symKeyEvent = new SymKeyEvent();

	/**
	 * Passes a token count of 0, so tok is an empty array and setToken has no slot to fill.
	 */
	public Tool(AuthorToolsBase theBase, char gameType) {
		this(theBase, gameType, 0);
	}

	public void init() {
		D.d("Tool  init() Not implimented in Tool ");
	}

	public void setTestData() {
		D.d("tool.setTestData()  = ");
	}

	public void setTestFlds(String title, String question) {
		tfTitle.setText(title);
		tfQuestion.setText(question);
	}

	public void setPreviewTab() {
		D.d("Tool  setPreviewTab() Not implimented in Tool ");
	}

	/**
	 * The steps run in a fixed order. jbInit builds the widgets before the layout manager exists,
	 * and tok and jtok are allocated before setTokens fills them. The listeners are attached last.
	 * An exception from jbInit is printed and construction goes on. The input counter is shown
	 * only when the base has a positive question maximum.
	 */
	public Tool(AuthorToolsBase theBase, char gameType, int tokMax) {
		super(theBase);

		this.gameType = gameType;
		gameNbr = (gameType - 'A');
		this.tokMax = tokMax;
		D.d("Tool() Top " + gameType);
		basicRWU = RWU.getRWU(gameType);
		try {
			this.jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		theBase.getToolSize();
		hos = WK_AREA_LEFT;
		vos = WK_AREA_TOP;
		runningVOS = 0;
		this.repaint();
		lm = new MultiImageLayOutManager(workArea);
		lm.center = layOutMgrCenter;
		tok = jtok = new JToken[tokMax];
		setTokens();
		if (theBase.inputQuestionMax > 0) {
			setInputCounter(true);
		} else {
			setInputCounter(false);
		}

		butPost.addActionListener(lSymAction);
		butReset.addActionListener(lSymAction);
		butReject.addActionListener(lSymAction);
		labInput.addMouseListener(aSymMouse);
		labRtnFrRev.addMouseListener(aSymMouse);
		labQuestion.addMouseListener(aSymMouse);
		labGrade.addMouseListener(aSymMouse);
		labTitle.addMouseListener(aSymMouse);
		labComment.addMouseListener(aSymMouse);
		tfInputCnt.addMouseListener(aSymMouse);
		labRef.addMouseListener(aSymMouse);
		labLink.addMouseListener(aSymMouse);
		labCode.addMouseListener(aSymMouse);
		labKW.addMouseListener(aSymMouse);
		this.panMain.addComponentListener(aSymComponent);
		vOffset = panTop.getSize().height + 2;
		hOffset = 100;

		D.d("Tool() Bottom ");
	}

	/**
	 * Builds the widget tree. The top holds a three-row control block on the left and three rows
	 * of fields on the right; the main area holds the scrolling control column and the work area.
	 * When the base is in editor mode, a Reject button makes the button row three wide, and all
	 * three buttons lose their margins so they still fit in the 120-pixel column.
	 */
	private void jbInit() throws Exception {
		this.setLayout(new BorderLayout());
		this.add(panTop, BorderLayout.NORTH);
		panTop.setLayout(new BorderLayout());
		panTop.add(panTopLeft, BorderLayout.WEST);
		panTopLeft.setPreferredSize(new Dimension(WK_AREA_LEFT, topPanHeight));
		panTop.add(panTopRight, BorderLayout.CENTER);
		panTop.setPreferredSize(new Dimension(0, topPanHeight));
		this.add(panMain, BorderLayout.CENTER);
		panMain.setLayout(new BorderLayout());
		panMain.setBackground(Color.green);
		// A null layout means every item in the work area is placed only by explicit bounds, which
		// layoutComp sets.
		panMainRight.setLayout(null);
		panMain.add(panMainRight, BorderLayout.CENTER);
		spMainLeft.setPreferredSize(new Dimension(WK_AREA_LEFT + 20, 1800));
		panMain.add(spMainLeft, BorderLayout.WEST);
		spMainLeft.getViewport().add(panMainLeft);
		panMainLeft.setPreferredSize(new Dimension(WK_AREA_LEFT + 20, 1600));
		panMainLeft.setBackground(Color.yellow);
		// Also a null layout; addControl places each control by hand.
		panMainLeft.setLayout(null);
		panTopLeft.setLayout(new GridLayout(3, 1));
		panTopLeft.add(panTopLeftR1);
		panTopLeftR1.setLayout(new GridLayout(1, 2));
		panTopLeftR1.add(labInput);
		labInput.setHorizontalAlignment(SwingConstants.CENTER);
		panTopLeftR1.add(tfInputCnt);
		tfInputCnt.setHorizontalAlignment(SwingConstants.CENTER);
		tfInputCnt.setBackground(Color.white);
		tfInputCnt.setFont(new Font("SansSerif", Font.BOLD, 14));
		panTopLeft.add(panTopLeftR2);
		panTopLeftR2.setLayout(new GridLayout(1, 2));
		panTopLeftR2.add(butPost);
		butPost.setBackground(Color.magenta);
		butPost.setFont(new Font("Dialog", Font.BOLD, 10));
		panTopLeftR2.add(butReset);
		butReset.setBackground(Color.magenta);
		butReset.setFont(new Font("Dialog", Font.BOLD, 10));
		panTopLeft.add(panTopLeftR3);
		panTopLeftR3.setLayout(new GridLayout(1, 2));
		panTopLeftR3.add(labGrade);
		labGrade.setForeground(Color.red);
		panTopLeftR3.add(tfGrade);
		tfGrade.setHorizontalAlignment(SwingConstants.CENTER);
		tfGrade.setBackground(Color.white);
		tfGrade.setFont(new Font("SansSerif", Font.BOLD, 12));
		panTopRight.setLayout(new GridLayout(3, 1, 4, 2));
		panTopRight.add(panTopRightR1);
		D.d("Tool.base.isEditor  = " + base.isEditor);
		if (base.isEditor) {
			panTopLeftR2.setLayout(new GridLayout(1, 3));
			panTopLeftR2.add(this.butReject);
			Insets insetBut = new Insets(0, 0, 0, 0);
			butReject.setMargin(insetBut);
			butPost.setMargin(insetBut);
			butReset.setMargin(insetBut);
		}
		panTopRightR1.setLayout(new BorderLayout());
		panTopRightR1a.setPreferredSize(new Dimension(160, 20));
		panTopRightR1.add(panTopRightR1a, BorderLayout.WEST);
		panTopRightR1.add(panTopRightR1b, BorderLayout.CENTER);
		panTopRightR1a.setLayout(new BorderLayout());
		panTopRightR1a.add(labTitle, BorderLayout.WEST);
		labTitle.setForeground(Color.red);
		panTopRightR1a.add(tfTitle, BorderLayout.CENTER);
		tfTitle.setBackground(Color.white);
		panTopRightR1b.setLayout(new BorderLayout());
		panTopRightR1b.add(labQuestion, BorderLayout.WEST);
		labQuestion.setForeground(Color.red);
		labTitle.setForeground(Color.red);
		panTopRightR1b.add(tfQuestion, BorderLayout.CENTER);
		tfQuestion.setBackground(Color.white);
		panTopRight.add(panTopRightR2);
		panTopRightR2.setLayout(new GridLayout(1, 3));
		panTopRightR2.add(panTopRightR2a);
		panTopRightR2a.setLayout(new BorderLayout());
		panTopRightR2a.add(labLink, BorderLayout.WEST);
		tfLink.setBackground(Color.white);
		panTopRightR2a.add(tfLink, BorderLayout.CENTER);
		panTopRightR2.add(panTopRightR2b);
		panTopRightR2b.setLayout(new BorderLayout());
		panTopRightR2b.add(labComment, BorderLayout.WEST);
		panTopRightR2b.add(tfComment, BorderLayout.CENTER);
		tfComment.setBackground(Color.white);
		panTopRightR2.add(panTopRightR2c);
		panTopRightR2c.setLayout(new BorderLayout());
		panTopRightR2c.add(labRef, BorderLayout.WEST);
		panTopRightR2c.add(tfRef, BorderLayout.CENTER);
		tfRef.setBackground(Color.white);
		panTopRight.add(panTopRightR3);
		panTopRightR3.setLayout(new GridLayout(1, 2));
		panTopRightR3.add(panTopRightR3a);
		panTopRightR3a.setLayout(new BorderLayout());
		panTopRightR3a.add(labCode, BorderLayout.WEST);
		panTopRightR3a.add(tfCode, BorderLayout.CENTER);
		tfCode.setBackground(Color.white);
		panTopRightR3.add(panTopRightR3b);
		panTopRightR3b.setLayout(new BorderLayout());
		panTopRightR3b.add(labKW, BorderLayout.WEST);
		panTopRightR3b.add(tfKW, BorderLayout.CENTER);
		tfKW.setBackground(Color.white);

		this.addKeyListener(symKeyEvent);
	} // jbInit

	/**
	 * Stacks controls down the left column. runningVOS is the next free y, and each control takes
	 * its own height plus a 2-pixel gap; a 100-pixel panel placed at 0 moves runningVOS to 102.
	 * The control must already have its size, because the column has no layout manager to size it.
	 */
	public void addControl(JComponent comp) {
		D.d(runningVOS + "  addControl " + comp);
		comp.setLocation(2, runningVOS);
		runningVOS = runningVOS + comp.getHeight() + 2;
		panMainLeft.add(comp);
	}

	public void addHintPan() {
		hintPanel = new HintPanel(this);
		addControl(hintPanel);
	}

	public void addAnsPal() {
		answerPalette = new AnswerPalette(this);
		addControl(answerPalette);
	}

	public void addGridControlPan() {
		gridContlPan = new GridControlPanel(this);
		addControl(gridContlPan);
	}

	public void addDispSelPan() {
		dispSelPan = new DisplaySelectionPanel(this);
		addControl(dispSelPan);
	}

	public void addResourceToList(String fileName) {
		D.d("Tool.addResourceToList  " + fileName);
	}

	/**
	 * The token selection panel also becomes the target for token placement.
	 */
	public void addTokSelPan() {
		tokSelPan = new TokenSelectPanel(this, gameType);

		addControl(tokSelPan);
		tokenPlacementTarget = tokSelPan;
	}

	public void addImgContlPan() {
		imgContlPan = new ImageControlPanel(this);
		addControl(imgContlPan);
	}

	/**
	 * Places the last requested picture again. The stored name keeps any text after a comma, which
	 * placeImage trims again.
	 */
	public void getLastImage() {
		D.d("Tool.getLastImage()  = " + lastImageFileName);
		if (lastImageFileName != null) {
			placeImage(lastImageFileName);
		}
	}

	/**
	 * Copies the eight top fields into base.copyOfToolTxtFlds slots 0 to 7, in the order Title,
	 * Question, Link, Comment, Ref, Code, KW, Grade. It writes them as Name=value lines into the
	 * CSV input area, for example "KW=birds", so postCopyToToolTxtFlds can read them back.
	 */
	private void getCopyOfToolTxtFlds() {
		base.copyOfToolTxtFlds[0] = tfTitle.getText();
		base.copyOfToolTxtFlds[1] = tfQuestion.getText();
		base.copyOfToolTxtFlds[2] = tfLink.getText();
		base.copyOfToolTxtFlds[3] = tfComment.getText();
		base.copyOfToolTxtFlds[4] = tfRef.getText();
		base.copyOfToolTxtFlds[5] = tfCode.getText();
		base.copyOfToolTxtFlds[6] = tfKW.getText();
		base.copyOfToolTxtFlds[7] = tfGrade.getText();

		StringBuffer buf = new StringBuffer(200);
		String[] titles = {
		    "Title=", "Question=", "Link=", "Comment=", "Ref=", "Code=", "KW=", "Grade="};
		for (int k = 0; k < titles.length; k++) {
			buf.append(titles[k]);
			buf.append(base.copyOfToolTxtFlds[k]);
			buf.append("\n"); // rtn
		}
		base.csvInput.taCSVInput.setText(buf.toString());
	}

	/**
	 * Reads Name=value lines back from the CSV input area, but only when that text contains
	 * "Title=" or "Code=". Names match case-insensitively, so "kw=birds" fills slot 6. Either way
	 * all eight fields are then refilled from the copy slots, so text without those markers
	 * restores the last copy unchanged.
	 */
	private void postCopyToToolTxtFlds() {

		String s = base.csvInput.taCSVInput.getText();
		D.d(" Tool.postCopyToToolTxtFlds() = " + s);
		if (s.indexOf("Title=") > -1 || s.indexOf("Code=") > -1) {
			String[] titles = {
			    "Title", "Question", "Link", "Comment", "Ref", "Code", "KW", "Grade"};

			String[] ss = EC.getStringArrayFmRtnSeparatedString(s);
			int nbOfLines = ss.length;
			String[] theTitles = new String[nbOfLines];
			String[] theValues = new String[nbOfLines];
			for (int k = 0; k < nbOfLines; k++) {
				// Splits on '=' with StringTokenizer, so a value keeps only the text up to a
				// second '='. A line like "Ref=" yields no value and stores null for that field.
				StringTokenizer st = new StringTokenizer(ss[k], "=");
				if (st.hasMoreTokens())
					theTitles[k] = st.nextToken();
				if (st.hasMoreTokens())
					theValues[k] = st.nextToken();
			}
			for (int k = 0; k < nbOfLines; k++) {
				if (theTitles[k] != "") {

					for (int i = 0; i < titles.length; i++) {
						if (theTitles[k].equalsIgnoreCase(titles[i]))
							base.copyOfToolTxtFlds[i] = theValues[k];
					}
				}
			}
		}
		tfTitle.setText(base.copyOfToolTxtFlds[0]);
		tfQuestion.setText(base.copyOfToolTxtFlds[1]);
		tfLink.setText(base.copyOfToolTxtFlds[2]);
		tfComment.setText(base.copyOfToolTxtFlds[3]);
		tfRef.setText(base.copyOfToolTxtFlds[4]);
		tfCode.setText(base.copyOfToolTxtFlds[5]);
		tfKW.setText(base.copyOfToolTxtFlds[6]);
		tfGrade.setText(base.copyOfToolTxtFlds[7]);
		D.d(" Tool.postCopyToToolTxtFlds() Question= " + base.copyOfToolTxtFlds[7]);
	}

	public int getLongestInput() {
		D.d("Tool.getLongestInput()");
		return 0;
	}

	public void setCodeLine(String s) {
		D.d("Tool.setCodeLine s = " + s);
		tfCode.setText(s);
	}

	/**
	 * Appends with no separator, so callers supply their own spacing.
	 */
	public void setKWFld(String s) {
		tfKW.setText(tfKW.getText() + s);
	}

	public void showTopPanel() {
		panTop.setVisible(true);
	}

	/**
	 * Also drops the preferred height to 0, so the BorderLayout gives the main area the space.
	 */
	public void hideTopPanel() {
		panTop.setVisible(false);
		panTop.setPreferredSize(new Dimension(0, 0));
	}// hideTopPanel

	/**
	 * Treats comCnt as the last used index and appends ",<parameters>" for each item from 0 to
	 * comCnt. A null slot raises a NullPointerException that is caught, so that slot is skipped.
	 * When includeRightWrong is set, selected items count as right, and with none selected the
	 * result is the '*' problem text instead of the parameters.
	 */
	public String getComponentParameters(boolean includeRightWrong) {
		D.d("getComponentParameters()  includeRightWrong= " + includeRightWrong + " comCnt= "
		    + comCnt);
		StringBuffer prob = new StringBuffer();
		StringBuffer buf = new StringBuffer();
		D.d("Tool.getComponentParameters  comCnt= " + comCnt);
		int rightAns = 0;
		int wrongAns = 0;
		for (int k = 0; k <= comCnt; k++) {
			D.d(k + "   " + components[k]);
			try {
				buf.append("," + components[k].getParameters(includeRightWrong));
				if (includeRightWrong ) {
					if(components[k].isSelected() )
							rightAns++;
					else
						wrongAns++;
				}
			} catch (NullPointerException e) {
				D.d("Tool.getComponentParameter.NPE  = " + components[k]);
			}
		}
		if (includeRightWrong && rightAns == 0) {
			prob.append("You did not Designate any RIGHT answers.");
		}
		
		if (prob.length() > 0) {
			return "*" + prob.toString();
		}
		return buf.toString();
	}

	/**
	 * Appends each item's parameters. For each picture it also appends every shown token that lies
	 * fully inside that picture, with coordinates relative to the picture's bounds. A token on a
	 * picture's border adds a problem, and a token outside is ignored. In game 'A' the token types
	 * 'R' and 'W' count as right and wrong answers. Any problem replaces the whole result with '*'
	 * and the messages.
	 */
	public String getComponentParametersAndTokens(boolean includeRightWrong) {
		D.d(" getComponentParametersAndTokens includeRightWrong= " + includeRightWrong + " comCnt= "
		    + comCnt + " gameType=  " + gameType);
		StringBuffer prob = new StringBuffer();

		StringBuffer buf = new StringBuffer();
		int rightAns = 0;
		int wrongAns = 0;
		try {
			// Loops j < comCnt, as comCnt is a count here: the tools' postRound calls getComCount
			// first.
			for (int j = 0; j < comCnt; j++) {
				D.d("Tool.getComponentParametersAndTokens   " + j + ".");
				D.d("com[j]  = " + components[j]);
				components[j].getBounds();
				D.d(j + "  com[j].isSelected()= " + components[j].isSelected());

				buf.append("," + components[j].getParameters(includeRightWrong));
				D.d(j + " %%%% " + components[j].getParameters(includeRightWrong));

				if (includeRightWrong) {
					if(components[j].isSelected() )
						rightAns++;
				else
					wrongAns++;
				}
				if( components[j] instanceof JPic) {
				for (int i = 0; i < tokCnt; i++) {
					D.d(i + " .. ");
					// getRelativeCoord returns 0, 1 or 2; 1 means the token can be posted against
					// this picture.
					int result = getRelativeCoord(components[j], tok[i]);
					D.d("result =   " + result);
					if (result > 0) {
						if (result == 2) {
							prob
							    .append("A Token is on a border.\n   Tokens must be completely inside to be posted.\n");
						}
						else {
							buf.append("," + tok[i].getParameters(components[j].getBounds()));
							if ( gameType == 'A' ) {
								if ( tok[i].type == 'R')
									rightAns++;
								else if( tok[i].type == 'W')
									wrongAns++;
							}
						}
					}
				}
				}
			}
		} catch (NullPointerException e) {
			D.d("Tool.getComponentParametersAndTokens.NPE   ");
		}
		// This check applies to game 'A' whether or not includeRightWrong is set.
		if( gameType == 'A' && wrongAns == 0 ) {
			 prob.append("You did not Designate any WRONG answers.");
		}
		if ( includeRightWrong && rightAns == 0 ) {
			 prob.append("You did not Designate any RIGHT answers.");
		}
		
		if (prob.length() > 0) {
			return "*" + prob.toString();
		}
		return buf.toString();
	}

	/**
	 * Scans the ';'-separated entries and keeps only those that start with 'P'. An entry with a
	 * ':' after its first character is stored in a local table under its prefix. An entry without
	 * one adds "<entry>-NO fileParameters ;" to the result. "P12:x;P13" returns "P13-NO
	 * fileParameters ;", and an empty result means every picture entry had a ':'.
	 */
	public String matchPicParameters(String resList) {
		Hashtable htPic = new Hashtable();
		StringBuffer buf = new StringBuffer();
		StringTokenizer st = new StringTokenizer(resList, ";");
		while (st.hasMoreTokens()) {
			String res = st.nextToken();
			if (res.charAt(0) == 'P') {
				int pos = res.indexOf(":");
				if (pos > 0) {
					htPic.put(res.substring(0, pos), res);
				}
				else {
					buf.append(res + "-NO fileParameters ;");
				}

			}
		}
		return buf.toString();
	}

	/**
	 * Creates tokMax tokens 32 by 32 at x = -100, off the visible area, and adds them to the work
	 * area. reverseToken only changes the order in which they are added, which decides which token
	 * Swing paints on top.
	 */
	public void setTokens() {
		if (reverseToken) {
			for (int i = tokMax - 1; i >= 0; i--) {
				tok[i] = new JToken();
				tok[i].setBounds(-100, 60, 32, 32);
				tok[i].init(this);

				panMainRight.add(tok[i]);
			}
		}
		else {
			for (int i = 0; i < tokMax; i++) {
				tok[i] = new JToken();
				tok[i].init(this);
				tok[i].setBounds(-100, 60, 32, 32);
				panMainRight.add(tok[i]);
			}
		}
	}

	/**
	 * Hides the tokCnt shown tokens, reallocates tok and jtok together so the two names stay on
	 * one array, builds a fresh set, and sets the count back to 0.
	 */
	public void resetTokens() {
		for (int i = 0; i < tokCnt; i++) {
			tok[i].setVisible(false);
			tok[i] = null;
		}
		tok = jtok = new JToken[tokMax];
		setTokens();
		tokCnt = 0;
	}

	/**
	 * Sets the grade to "8", not the "9.00" it starts with, and clears the other fields. It then
	 * resets the answer palette, the items, the tokens and the layout manager. resetComp keeps the
	 * items when keepImage is set.
	 */
	public void reset() {
		postUpIsZoned = false;
		tfGrade.setText("8");
		tfQuestion.setText("");
		tfRef.setText("");
		tfTitle.setText("");
		tfComment.setText("");
		tfRtnFrRev.setText("");
		tfKW.setText("");
		tfLink.setText("");
		tfCode.setText("");
		if (answerPalette != null)
			answerPalette.reset();
		resetComp();
		resetTokens();
		if (lm != null)
			lm.reset();
		D.d("\n*************************RESET********************************");
	}

	/**
	 * Hides and clears slots 0 to comCnt and marks the array empty with -1, unless keepImage is
	 * set.
	 */
	public void resetComp() {
		if (!keepImage) {
			for (int i = 0; i <= comCnt; i++) {
				if (components[i] != null)
					components[i].setVisible(false);
				components[i] = null;
			}
			comCnt = -1;
		}
		this.repaint();
	}

	public void resetPics() {
	}

	public void unselectAllButTheLastPic() {
		this.repaint();
	}

	public void unselectAllPics() {
		this.repaint();
	}

	/**
	 * Lays out again and calls the resetButtons hook; the selectButton argument is not read here.
	 */
	public void postComponentProcessing(boolean selectButton) {
		lm.layout();
		resetButtons();
		this.repaint();
	}

	/**
	 * Only the part before the first comma is used as the picture file, but the full string is
	 * remembered for getLastImage. While on the network, a picture that is not on the server is
	 * not placed and false is returned. The layout manager gets the picture before it takes slot
	 * ++comCnt, which keeps both in the same index order for layoutComp. The picture's laid-out
	 * position becomes hos and vos before the postImageProcessing hook runs.
	 */
	public boolean placeImage(String fileName) {
		D.d("Tool.placeImage() Top " + fileName + " comCnt= " + comCnt);
		lastImageFileName = fileName;
		panMainRight.getSize();
		int pos = fileName.indexOf(",");
		if (pos > 0) {
			fileName = fileName.substring(0, pos);
		}
		JPic pic = new JPic(fileName);
		pic.setSelectable();
		if (EC.onNet) {
			if (!EC.onNet || !pic.isOnServer)
				return false;
		}
		insertPic(pic);
		lm.addImage(pic);
		components[++comCnt] = pic;
		layoutComp();
		hos = pic.getX();
		vos = pic.getY();
		postImageProcessing();
		return true;
	}

	public void insertPic(JPic pic) {
		panMainRight.add(pic);
		panMainRight.repaint();
	}

	/**
	 * Follows the same steps as placeImage without the server check; the new panel starts
	 * selected.
	 */
	public boolean placeSound(String fileName) {
		D.d("Tool.placeSound() Top " + fileName);
		SoundInputPanel sndPan = new SoundInputPanel(fileName);
		sndPan.setSelected(true);
		panMainRight.add(sndPan);
		lm.addComponent(sndPan);
		components[++comCnt] = sndPan;
		layoutComp();
		return true;
	}

	public boolean placeMidi(String fileName) {
		D.d("Tool.placeMIDI() Top " + fileName + " gameType " + gameType);
		MidiInputPanel midiPan = new MidiInputPanel(fileName, gameType);
		midiPan.setSelected(true);
		panMainRight.add(midiPan);
		lm.addComponent(midiPan);
		components[++comCnt] = midiPan;
		layoutComp();

		D.d("placeMidi() Bottom " + comCnt);
		return true;
	}

	/**
	 * Splits the selection on '.'. Part 1 is the database name, parts 2 through n-2 become folders
	 * under "ResLibry/", and the file is part n-2 plus '.' plus part n-1. "a.db.x.y.txt" gives
	 * "ResLibry/x/y/y.txt", and "a.db.txt" gives "ResLibry/db.txt". At least two parts are needed.
	 */
	public String insertTextIntoTextBlockXX(String selection) {
		D.d(" Tool.insertTextIntoTextBlock = " + selection);
		StringTokenizer st = new StringTokenizer(selection, ".");
		int nbrOfTokens = st.countTokens();
		int i = 0;
		String[] part = new String[nbrOfTokens];
		while (st.hasMoreTokens()) {
			part[i++] = st.nextToken();
		}
		String dataBase = part[1];
		D.d(" dataBase = " + dataBase);
		StringBuffer buf = new StringBuffer(200);
		buf.append("ResLibry/");
		for (int j = 2; j < nbrOfTokens - 1; j++) {
			buf.append(part[j]);
			buf.append('/');
		}
		buf.append(part[nbrOfTokens - 2]);
		buf.append('.');
		buf.append(part[nbrOfTokens - 1]);
		D.d(" insertTextIntoTextBlock buf= " + buf.toString());
		return EC.getTxtFileFmDataBase(dataBase, buf.toString());
	}

	/**
	 * Sizes the text panel to 160 by 192 before it is added to the layout manager and stored in
	 * the next slot, then loads the file's text into it.
	 */
	public boolean setTextFileBlock(String fileName) {
		D.d("setTextBlock() Top " + fileName);
		TextPanel txtPan = new TextPanel(this);
		txtPan.setSelected(true);
		panMainRight.add(txtPan);
		txtPan.setSize(160, 192);
		lm.addComponent(txtPan);
		components[++comCnt] = txtPan;
		postComponentProcessing(true);
		layoutComp();
		txtPan.setFocus();
		txtPan.setTextFromFile(fileName);
		D.d("setTextBlock() Bottom " + comCnt);
		return true;
	}

	/**
	 * Lets the layout manager size the panel through addTextPanel instead of fixing a size first.
	 */
	public void createAndSetATextPanel() {
		D.d("createAndSetATextPanel() Top ");
		TextPanel txtPan = new TextPanel(this);
		D.d("Tool.txtPan.getSize()  = " + txtPan.getSize());
		txtPan.setSelected(true);
		panMainRight.add(txtPan);
		D.d("Tool.txtPan  = " + txtPan.getSize());
		lm.addTextPanel(txtPan);
		components[++comCnt] = txtPan;
		postComponentProcessing(true);
		layoutComp();
		txtPan.revalidate();
		txtPan.setFocus();
		D.d("createAndSetATextPanel() Bottom " + comCnt);
	}

	/**
	 * Like setTextFileBlock, but the video panel is not marked selected.
	 */
	public boolean setVideo(String filePath) {
		D.d("setVideo() Top " + filePath);
		VideoPanel vidPan = new VideoPanel(filePath);
		panMainRight.add(vidPan);
		vidPan.setSize(160, 192);
		lm.addComponent(vidPan);
		components[++comCnt] = vidPan;
		postComponentProcessing(true);
		layoutComp();

		D.d("setVideo() Bottom " + comCnt);
		return true;
	}

	/**
	 * Fills slot tokCnt and then advances it, so tokCnt must be below tokMax. Game 'N' starts the
	 * token at 30,160 and the others at 30,30.
	 */
	public void setToken(char type, Color color, String colorName, int size, int direction,
	    String ltr) {
		D.d("Tool.setToken()    " + type + "  " + color + "  " + colorName + "  " + size + "  "
		    + direction + "  " + ltr);
		tok[tokCnt].setParameters(type, color, colorName, size, direction, ltr);
		if (gameType == 'N')
			tok[tokCnt].setLocation(30, 160);
		else
			tok[tokCnt].setLocation(30, 30);
		tok[tokCnt].setBackground(new Color(255, 255, 245));
		tok[tokCnt++].setVisible(true);
		this.repaint();
	}

	public void setBlockColor(String color) {
		blockColor = color;
	}

	/**
	 * Compares the token to the item's rectangle. An item at 100,50 that is 200 by 100 has its
	 * edges at 100, 300, 50 and 150. A 32-pixel token at 120,60 is inside and gives 1. At 90,60 it
	 * crosses the left edge and gives 2. At 60,60 it ends at 92 and gives 0. A token ending
	 * exactly on an edge, at 68,60 for instance, crosses nothing and gives 1.
	 */
	public int getRelativeCoord(DisplayItem pic, JToken tok) {
		Point p = pic.getLocation();

		int leftSide = p.x;
		int rightSide = p.x + pic.getWidth();
		int top = p.y;
		int bottom = p.y + pic.getHeight();

		int x = tok.getX();
		int y = tok.getY();
		int w = tok.getWidth();
		int h = tok.getHeight();
		// Intersection Check: 0 = outside, 2 = on a border, 1 = inside
		if (x + w < leftSide)
			return 0;
		if (x > rightSide)
			return 0;
		if (y + h < top)
			return 0;
		if (y > bottom)
			return 0;
		if (x < leftSide && x + w > leftSide || x < rightSide && x + w > rightSide || y < top
		    && y + h > top || y < bottom && y + h > bottom)
			return 2;
		return 1;
	}

	/**
	 * Gives x, y, width and height, each padded by zeroFill, with x and y relative to the picture.
	 * A 32-pixel token at 135,62 over a picture at 100,50 gives "035012032032".
	 */
	public String rtnCoord(JToken tok, JPic pic) {
		int hos = pic.getX();
		int vos = pic.getY();
		return zeroFill(tok.getX() - hos) + zeroFill(tok.getY() - vos)
		    + zeroFill(tok.getWidth()) + zeroFill(tok.getHeight());
	}

	public String rtnCoord(JToken tok) {
		return zeroFill(tok.getX()) + zeroFill(tok.getY()) + zeroFill(tok.getWidth())
		    + zeroFill(tok.getHeight());
	}

	public void addToList(String s) {
		D.d("Tool.addToList(string)   s =" + s);
		base.addRoundToList(s);
	}

	/**
	 * The CSV input counter goes up on every call, and once it has passed 5000 the line is
	 * dropped, which stops a runaway chain of automatic posts. Otherwise the round is added, and
	 * with auto-next or process-all checked the next input question is requested.
	 */
	public void addToList(StringBuffer buf) {
		D.d("  Tool.addToList(buf)   nextInputQuestionNbr =" + base.nextInputQuestionNbr + " buf= "
		    + buf.toString());
		if (base.csvInput.aCount++ > 5000) {
			D.d("END of add to List Because of over 5000 lines [Runaway Loop Protection]  ");
			return;
		}
		base.addRoundToList(buf.toString());
		if ( base.csvInput.cbAutoNext.isSelected() ) { 
				base.insertNextQuestion(true);
		} else if ( base.csvInput.cbProcessAll.isSelected() ) {
			base.insertNextQuestion(true);
		}
		return;
	}

	public void hideLastBlock() {
		D.d("hideLastBlock() From Tool-Does Nothing ");
	}

	public void hideProbAlert(StringBuffer prob) {
	}

	/**
	 * Finds the slot that holds tp, falling back to slot 0 when it is not found. It resizes that
	 * item and the layout manager's dimension at the same index, since both share one index order.
	 */
	public void resizeSelectedComponents(TextPanel tp, int width, int height) {
		D.d(" resizeSelectedComponents  =" + tp + " width=  " + width + " height= " + height);
		int componentNbr = 0;
		for (int i = 0; i <= comCnt; i++) {
			if (components[i] == tp)
				componentNbr = i;
		}
		components[componentNbr].setSize(width, height);
		lm.dimension[componentNbr].height = height;
		lm.dimension[componentNbr].width = width;
		lm.layout();
		layoutComp();
	}

	/**
	 * Changes every selected item by n steps of 32 pixels; 'H' changes the height, and any other
	 * letter changes the width. With n = -1 and 'H', a 96-pixel item becomes 64. The layout
	 * manager's stored dimension is changed to match, so the next layout keeps the new size.
	 */
	public void adjustSelectedComponents(int n, char hORw) {
		D.d("adjustSelectedComponents()  Top " + n + "   " + hORw + "  " + comCnt + "  "
		    + components.length);
		for (int i = 0; i <= comCnt; i++) {
			if (components[i].isSelected() == true) {

				if (hORw == 'H') {
					components[i].setSize(components[i].getWidth(), components[i].getHeight()
					    + n * 32);
					lm.dimension[i].height = lm.dimension[i].height + n * 32;
				}
				else {
					components[i].setSize(components[i].getWidth() + n * 32, components[i]
					    .getHeight());
					lm.dimension[i].width = lm.dimension[i].width + n * 32;
				}
				if (components[i] instanceof JPanel) {
					((JPanel) components[i]).repaint();
				}
			}
		}

		lm.layout();
		layoutComp();
	}

	/**
	 * Copies lm.rec[i] onto components[i] for slots 0 to comCnt, which relies on both using one
	 * index order. A null entry ends the copying at that slot, and the NullPointerException is
	 * caught.
	 */
	public void layoutComp() {
		D.d("Tool.layoutComp() Top " + comCnt);
		try {
			lm.layout();
			for (int i = 0; i <= comCnt; i++) {
				D.d(i + "  lm.rec[i]   =" + lm.rec[i] + "  com.length=  "
				    + components.length);
				components[i].setBounds(lm.rec[i]);
			}
		} catch (NullPointerException e) {
			D.d("Tool.layoutComp().NPE  comCnt = " + comCnt);
		}
		this.repaint();
		D.d("layoutComp() Botttom ");
	}

	/**
	 * Turns commas, semicolons, tabs and newlines into spaces, so the text cannot break a CSV
	 * line.
	 */
	public String deComma(String s) {
		return s.replace(',', ' ').replace(';', ' ').replace('\t', ' ').replace('\n', ' ');
	}

	/**
	 * Counts the non-null slots in all 24 and leaves comCnt as that count. With slots 0 to 2
	 * filled it returns 3, while comCnt was 2 before.
	 */
	public int getComCount() {
		comCnt = 0;
		for (int i = 0; i < components.length; i++) {
			if (components[i] != null)
				comCnt++;
		}
		return comCnt;
	}

	/**
	 * Calls getComCount first, so the base receives an item count, and comCnt stays a count
	 * afterward.
	 */
	public int getAuthorRWUScore() {
		getComCount();
		D.d("Tool.getAuthorRWUScore()    comCnt=  gameNbr= " + gameNbr + comCnt + " rwuA= " + rwuA
		    + " rwuB= " + rwuB);

		return base.getAuthorRWUScore(gameNbr, comCnt, rwuA, rwuB, tfCode.getText(), tfKW.getText(),
		    tfLink.getText(), tfComment.getText(), tfRef.getText());
	}

	public int getAuthorRWU() {
		return (Tool.this.getAuthorRWUScore());
	}

	/**
	 * Builds a space-separated list of picture resource names and, in the same order, their owner
	 * data, which it stores in resourceRWUs. In game 'C' each owner entry keeps only its first '_'
	 * field and then "_5", so "abc_3" becomes "abc_5". Extra resources from getToolSpecificRes are
	 * added, and each owner is looked up on the server.
	 */
	public String getResources() {
		D.d("getResources() comCnt=  " + comCnt);
		StringBuffer buf = new StringBuffer();
		StringBuffer resBuf = new StringBuffer();
		for (int i = 0; i <= comCnt; i++) {
			if (components[i] instanceof JPic) {
				D.d(i + "    com[i]  =" + components[i]);
				buf.append(((JPic) components[i]).res.dotFileName);
				buf.append(" ");
				String resRWU = ((JPic) components[i]).res.getOwnerData();
				if (gameType == 'C') {
					StringTokenizer st = new StringTokenizer(resRWU, "_");
					StringBuffer bufX = new StringBuffer(10);
					bufX.append(st.nextToken());
					bufX.append("_");
					bufX.append("5"); // Hard coded 5 for all res
					resBuf.append(bufX);
				}
				else {
					resBuf.append(resRWU);
				}
				resBuf.append(" ");
			}
		}
		D.d("Tool.getResources() buf =" + buf);
		String[] localRes = getToolSpecificRes();
		if (localRes != null) {
			for (int i = 0; i < localRes.length; i++) {
				buf.append(localRes[i] + " ");
				D.d("localRes[i]   = " + localRes[i]);
				String res = EC.getTextFromServer("GetResOwner", localRes[i]);
				D.d("GetResOwner   = " + res);
				resBuf.append(res);
				resBuf.append(" ");
			}
		}
		D.d("Tool.getResources().resourceRWUs   = " + resBuf.toString());
		resourceRWUs = resBuf.toString();

		String resStr = buf.toString();
		return EC.cleanUp(resStr, false);
	} // getResources

	/**
	 * Each missing or bad field adds a line starting with '*', and the whole list gets another
	 * '*', so a blank question gives "**The Question Field is BLANK.". When the fields pass, the
	 * short header is followed by link, comment, title, question and ref, each ending in ','.
	 * Commas in all but the link become ';', and double quotes in the question become single
	 * quotes.
	 */
	public String rtnHdr(char gameType) {
		D.d("rtnHdr() Top -" + tfQuestion.getText());
		StringBuffer prob = new StringBuffer();

		if (tfQuestion.getText().length() == 0)
			prob.append("*The Question Field is BLANK.\n");

		if ( tfTitle.getText().length() == 0)
			prob.append("*The Title Field is BLANK.\n");

		String theRef = tfRef.getText();
		if (theRef.length() > 0) {
			String refCheck = EC.checkRef(theRef);
			if (refCheck.length() > 0 && refCheck.charAt(0) == '*')
				prob.append(refCheck);
		}
		if (prob.length() > 0) {
			return "*" + prob.toString();
		}
		String shrtHdr = rtnShortHdr(gameType);
		if (shrtHdr.charAt(0) == '*') {
			return shrtHdr;
		}
		StringBuffer buf = new StringBuffer(2000);
		buf.append(shrtHdr);
		buf.append(tfLink.getText().trim());
		buf.append(",");
		buf.append(tfComment.getText().trim().replace(',', ';'));
		buf.append(",");
		buf.append(tfTitle.getText().trim().replace(',', ';'));
		buf.append(",");
		buf.append(tfQuestion.getText().trim().replace(',', ';').replace('"', '\''));
		buf.append(",");
		buf.append(tfRef.getText().trim().replace(',', ';')); 
		buf.append(",");
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		return buf.toString();
	}

	/**
	 * The hooks from here to setBoxWidthsAsPercents do nothing in this class; adjustBoxWidth
	 * reports false.
	 */
	public boolean adjustBoxWidth(int[] newValues) {
		return false;
	}
	
	public void adjustTextLeft(boolean left) {
	}

	public void preview() {
	}

	public void preview(int[] sliderValues) {
	}

	public void setBoxWidthsAsPercents(int[] boxWidthAsPercent) {
	}

	/**
	 * A blank code field becomes ",,,", four empty code columns. getResources must run before
	 * getAuthorRWUScore, because it sets the resourceRWUs that are passed along with the score.
	 * The score call leaves comCnt as a count. Reviewer remarks are included only in editor mode,
	 * and the keywords are trimmed, lowercased and stripped of separators.
	 */
	public String rtnShortHdr(char gameType) {
		D.d("Tool.rtnShortHdr  rwuA= " + rwuA + " rwuB= " + rwuB + " comCnt = " + comCnt);
		if (tfCode.getText().length() == 0)
			tfCode.setText(",,,");
		String theResources = getResources();
		String theRWUs = base.getAuthorRWU(getAuthorRWUScore(), resourceRWUs);

		String editorComments = "";
		if (base.isEditor) {
			editorComments = tfRtnFrRev.getText().replace(',', ';');
		}
		D.d(" authorRWU =  " + theRWUs);

		return base.rtnShortHdr(gameType, editorComments, tfCode.getText(),
		    tfGrade.getText().trim(), EC.deComma(base.trimKWFld(tfKW.getText()).toLowerCase()),
		    theResources, theRWUs);

	}

	/**
	 * Pads to at least three digits: 7 gives "007", 42 gives "042", and 123 or more is left as is.
	 */
	public String zeroFill(int n) {
		if (n < 10) {
			return "00" + n;
		}
		else if (n < 100) {
			return "0" + n;
		}
		return "" + n;
	}

	public void selectImage() {
		base.id.setVisible(true);
	}

	/**
	 * Keeps the unselected items, in their old order, in a new array with maxComp slots, after
	 * hiding and clearing every old slot. With three items and the middle one selected, items 0
	 * and 2 become slots 0 and 1, and comCnt becomes 1. The layout manager is rebuilt with its
	 * offsets, sizes and centering carried over, so the remaining items land where the old
	 * settings put them.
	 */
	public void deleteSelectedComponent() {
		DisplayItem[] newDisplayItem = new DisplayItem[maxComp];
		int cnt = 0;
		try {
			D.d("Tool.deleteSelectedComponent() comCnt= " + comCnt + " com[comCnt] == null  "
			    + (components[comCnt] == null));
			for (int i = 0; i <= comCnt; i++) {
				if (components[i] != null) {
					if (components[i].isSelected() == false) {
						newDisplayItem[cnt++] = components[i];
					}
				}
				components[i].setVisible(false);
				components[i] = null;
			}
		} catch (NullPointerException e) {
			D.d("Tool. deleteSelectedComponent = " + e);
		}
		comCnt = cnt - 1;
		// All three array names must point at the new array.
		components = com = com_2 = newDisplayItem;
		int hos = lm.hos;
		int vos = lm.vos;
		int ww = lm.ww;
		int hh = lm.hh;
		boolean center = lm.center;
		lm = new MultiImageLayOutManager(workArea);
		lm.hos = hos;
		lm.vos = vos;
		lm.ww = ww;
		lm.hh = hh;
		lm.center = center;
		// Kept components were hidden by the loop above, so they must be made visible again and
		// added to the new layout manager in index order before the layout.
		for (int i = 0; i <= comCnt; i++) {
			components[i].setVisible(true);
			addToLayOutMgr(components[i]);
		}
		layoutComp();
	}

	/**
	 * Pictures go through addImage and the four panel types through addComponent, as they did when
	 * they were first placed.
	 */
	private void addToLayOutMgr(DisplayItem item) {
		if (item instanceof JPic)
			lm.addImage((JPic) item);
		else if (item instanceof TextPanel)
			lm.addComponent((TextPanel) item);
		else if (item instanceof SoundInputPanel)
			lm.addComponent((SoundInputPanel) item);
		else if (item instanceof MidiInputPanel)
			lm.addComponent((MidiInputPanel) item);
		else if (item instanceof VideoPanel)
			lm.addComponent((VideoPanel) item);
	}

	// The click position along the grade label selects the adjustment
	private void adjustGrade(MouseEvent event) {
		int x = event.getX();
		try {

			// Text that is not a number is caught below, and the grade stays as it is.
			float theGrade = (new Float(tfGrade.getText())).floatValue();
			if (x < 3) {
				theGrade = theGrade - .01f;
			}
			else if (x < 6) {
				theGrade = theGrade - .1f;
			}
			else if (x < 15) {
				theGrade = theGrade - 1.0f;
			}
			else if (x < 42) {
				theGrade = 9.0f;
			}
			else if (x < 55) {
				theGrade = theGrade + 1.0f;
			}
			else {
				theGrade = theGrade + .01f;
			}
			// The string is cut to two places after the point, so 8.5 shows as "8.50".
			String grade = theGrade + "00"; // 00 in case no decimal place
			int pos = grade.indexOf(".");
			tfGrade.setText(grade.substring(0, pos + 3));
		} catch (NumberFormatException e) {
		}

	}

	public void takeHit(Component c, int x, int y) {
		D.d("takeHit()   =" + x + "   " + y);
	}

	/**
	 * Later links are joined to the earlier ones with ';'.
	 */
	public void addLink(String theLink) {
		String whatIsThere = tfLink.getText();
		if (whatIsThere.length() > 0) {
			StringBuffer buf = new StringBuffer(150);
			buf.append(whatIsThere);
			buf.append(";");
			buf.append(theLink);
			tfLink.setText(buf.toString());
		}
		else
			tfLink.setText(theLink);
	}

	public void importCodes() {
		String codes = base.toolInsertCodes.getCodeList();
		tfCode.setText(codes);
	}

	public void suggestKW() {
		D.d("suggestKW()   =");
	}

	public void setLocalData(CSVLine inputCSVLine) {
		D.d("TOOL.setLocalData()");
	}

	/**
	 * With false the counter keeps its current text; with true it shows "next/max", for example
	 * "3/20".
	 */
	public void setInputCounter(boolean b) {
		if (b)
			tfInputCnt.setText(base.nextInputQuestionNbr + "/" + base.inputQuestionMax);
	}

	public void setParameters(String parm) {
		gp = new GameParameters(parm);
	}

	public void postUpAnswer(String s) {
		answerPalette.postUpAnswer(s);
	}

	/**
	 * Reads items from strtPt to the end of the line and skips any that are null or shorter than 3
	 * characters. In game 'K' the first character marks the item as right when it is 'R', and two
	 * leading characters are removed. Items starting with '}' place an answer, picture, sound or
	 * MIDI resource. Items starting with '{' set hints, blocks, text panels or tokens. The layout
	 * runs once at the end if anything was placed.
	 */
	public void postUpComp(CSVLine inputCSVLine, int strtPt) {
		D.d("Tool.postUpComp strtPt= " + strtPt + " inputCSVLine.cnt= " + inputCSVLine.cnt);
		D.d("  inputCSVLine= " + inputCSVLine.toNumberedLine());

		boolean needsLayout = false;
		boolean isSelected = false;

		for (int i = strtPt; i < inputCSVLine.cnt; i++) {
			String nextItem = inputCSVLine.item[i];
			if (nextItem == null || nextItem.length() < 3)
			{
				continue;
			}

			D.d(i + " Tool.postUpComp.NextItem  =" + nextItem);
			if (gameType == 'K') {
				isSelected = (nextItem.charAt(0) == 'R');
				nextItem = nextItem.substring(2);
			}
			char comType = nextItem.charAt(0);
			D.d("comType  = " + comType);
			char type = nextItem.charAt(1);
			D.d("type  = " + type);
			if (comType == '}') {
				switch (type) {
				case 'A':
					answerPalette.postUpAnswer(nextItem);
					break;
				case 'P':
					placeImage(nextItem);
					needsLayout = true;
					break;
				case 'S':
					placeSound(nextItem);
					needsLayout = true;
					break;
				case 'M':
					placeMidi(nextItem);
					needsLayout = true;
					break;
				} // switch

			}
			else if (comType == '{') {
				switch (type) {
				case 'H':
					hintPanel.setHints(nextItem);
					break;
				case 'R':
					break;
				case 'W':
					break;
				case 'B':
					// The first token gives the block's size as the digit at index 3 (0 if it is
					// not a digit) and its color name from index 4 on; "{Bx4blue" gives size 4 and
					// "blue". Its index 1 is always the 'B' of the item itself.
					int nextSpace = nextItem.indexOf(" ");
					StringTokenizer stB = new StringTokenizer(nextItem);
					String tokType = stB.nextToken();
					String locString = stB.nextToken();
					Rectangle r = EC.getRecFmStringCoord(locString);
					String colorName = tokType.substring(4);
					int size = 0;
					try {
						size = Integer.parseInt(tokType.charAt(3) + "");
					} catch (NumberFormatException e) {
					}
					D.d(" colorName = -" + colorName + "-");
					Color color = EC.getColor(colorName);
					setToken(tokType.charAt(1), color, colorName, size, 0, "");
					break;
				case 'T':
					TextPanel txtPan = new TextPanel(this);
					txtPan.setParameters(nextItem);
					panMainRight.add(txtPan);
					components[++comCnt] = txtPan;
					lm.addComponent(txtPan);
					needsLayout = true;
					break;
				// A token from round data is positioned against the item in slot comCnt, so an
				// item must be placed earlier in the same line.
				default:
					tok[tokCnt].setParametersFmRnd(nextItem, this.components[comCnt].getLocation());
					tok[tokCnt++].setVisible(true);
				} // switch
			}
			D.d("postUp Middle comCnt=  " + comCnt);
		}
		if (needsLayout) {
			lm.layout();
			layoutComp();
		}

		this.repaint();
	}

	public void addRef(String theRef) {
		tfRef.setText(tfRef.getText() + theRef + ";");
	}

	public void addToKWFld(String theWord) {
		tfKW.setText(tfKW.getText() + theWord);
	}

	/**
	 * Gathers keyword text from the question, the '/'-separated parts of the title and the ref
	 * entries that do not start with '^'. It adds the path after ".com" in the link, split on '/'
	 * and '.', then the comment, the answer, the picture descriptions and getLocalKeyWords.
	 */
	public String getSuggestedKeyWords() {
		StringBuffer buf = new StringBuffer();
		buf.append(tfQuestion.getText());
		buf.append(" ");
		String title = tfTitle.getText();
		StringTokenizer st = new StringTokenizer(title, "/");
		while (st.hasMoreTokens()) {
			buf.append(st.nextToken());
			buf.append(" ");
		}
		// Ref
		String ref = tfRef.getText();
		st = new StringTokenizer(ref, ";");
		while (st.hasMoreTokens()) {
			String nextRef = st.nextToken();
			if (nextRef.charAt(0) != '^') {
				buf.append(nextRef + " ");
			}
		}
		// Link
		String link = tfLink.getText();
		if (link.length() > 0) {
			int pos = link.indexOf(".com");
			if (pos > 0) {
				st = new StringTokenizer(link.substring(pos + 4), "/.");
				while (st.hasMoreTokens()) {
					buf.append(st.nextToken() + " ");
				}
			}
		}
		// comment
		buf.append(tfComment.getText());
		buf.append(" ");
		// Answer
		if (answerPalette != null) {
			String theAnswer = answerPalette.tfAnswer.getText();
			if (theAnswer.length() > 0) {
				// For "Smith - John Q" the dash is at 6, so the name is the text up to index 5,
				// "Smith", and the rest becomes "_John_Q_". The character just before the dash is
				// dropped.
				int pos = theAnswer.indexOf("-");
				if (pos > 0) {
					String lastName = theAnswer.substring(0, pos - 1);
					buf.append(" " + lastName);
					String firstMiddle = theAnswer.substring(pos + 1);
					buf.append(" " + firstMiddle.replace(' ', '_') + "_");
				}
				else {
					buf.append(" " + theAnswer);
				}
			}
		}
		// Pictures
		for (int i = 0; i < components.length; i++) {
			if (components[i] != null && components[i] instanceof JPic) {
			buf.append(((JPic) components[i]).getDescription());
			}
			buf.append(" ");
		}
		buf.append(" ");
		// Game specific keywords; may be overridden in subclasses
		buf.append(getLocalKeyWords());
		return buf.toString();
	}

	public String getLocalKeyWords() {
		return "";
	}

	public String toString() {
		return "Tool" + gameType;
	}

	public void postEditorComment(String theComment) {
		tfRtnFrRev.setText(theComment);
	}

	public void postRound() {
		D.d("Tool.postRound() [Should be overwritten by ToolX] ");
	}

	public void setButtons() {
	}

	public void setGrid() {
	}

	public void resetButtons() {
	}

	public void setUpForImage() {
	}

	public void postImageProcessing() {
	}

	/**
	 * Fills the fields from fixed CSV columns: 16 title, 17 question, 14 link, 15 comment, 18 ref,
	 * 9 keywords and 4 grade. A null column leaves its field as it is. Columns 5 to 8 are joined
	 * with commas into the code field, but only when column 11 is present.
	 */
	public void postUp(CSVLine inputCSVLine) {
		if (inputCSVLine.item[16] != null) {
			tfTitle.setText(inputCSVLine.item[16]);
		}
		if (inputCSVLine.item[17] != null) {
			tfQuestion.setText(inputCSVLine.item[17]);
		}
		if (inputCSVLine.item[14] != null) {
			tfLink.setText(inputCSVLine.item[14]);
		}
		if (inputCSVLine.item[15] != null) {
			tfComment.setText(inputCSVLine.item[15]);
		}
		if (inputCSVLine.item[18] != null) {
			tfRef.setText(inputCSVLine.item[18]);
		}
		if (inputCSVLine.item[11] != null) {
			StringBuffer buf = new StringBuffer();
			if (inputCSVLine.item[5] != null) {
				buf.append(inputCSVLine.item[5]);
			}
			buf.append(',');
			if (inputCSVLine.item[6] != null) {
				buf.append(inputCSVLine.item[6]);
			}
			buf.append(',');
			if (inputCSVLine.item[7] != null) {
				buf.append(inputCSVLine.item[7]);
			}
			buf.append(',');
			if (inputCSVLine.item[8] != null) {
				buf.append(inputCSVLine.item[8]);
			}
			tfCode.setText(buf.toString());
		}
		if (inputCSVLine.item[9] != null) {
			tfKW.setText(inputCSVLine.item[9]);
		}
		if (inputCSVLine.item[4] != null) {
			tfGrade.setText(inputCSVLine.item[4]);
		}

	}

	/**
	 * Returning null makes getResources add nothing beyond the pictures.
	 */
	public String[] getToolSpecificRes() {
		return null;
	}

	public Tool getProxy() {
		return this;
	}

	public void adjustToken(JToken tok, boolean xOnly) {
	}

	public void openThePictureFileDialogBox() {
		base.id.setToolRequestingImage(this);
		base.id.setVisible(true);
	}

	public void openTheSoundFileDialogBox() {
		base.sd.setVisible(true);
	}

	public void openTheVideoFileDialogBox() {
		base.vd.setVisible(true);
	}

	public void openTheMidiFileDIalogDialogBox() {
		base.md.setToolInUse(this);
		base.md.setVisible(true);
	}

	/**
	 * The hot spot dialog is created on first use and reused after that.
	 */
	public void openTheButtonHotSpotDialogBox() {
		if (hotSpotDialog == null)
			hotSpotDialog = new HotSpotDialog(base, base.libraryLtrs);
		hotSpotDialog.setToolRequestingImage(this);
		hotSpotDialog.setVisible(true);
	}

	/**
	 * The token panel is added on first use, which also makes it the placement target.
	 */
	public void setTok() {
		if (tokSelPan == null)
			addTokSelPan();
		tokSelPan.setVisible(true);
	}

	public void openTheTextFileDialogBox() {
		base.tf.setVisible(true);
	}

	public void insertGameSpecificWordsIntoKWField(char c) {
		D.d("Tool.insertGameSpecificWordsIntoKWField  = " + c);
	}

	/**
	 * A click under x = 10 steps back and any other click steps forward. The pointer can go to -1
	 * at the low end and to size + 1 at the high end. A read there throws
	 * ArrayIndexOutOfBoundsException, which is caught, so the field keeps its text.
	 */
	private void cycleQuestions(int xloc) { // For QuestionLabel Cycling back and forth
		D.d("cycleQuestions  xloc= " + xloc + "  questionPointer= " + questionPointer);
		if (xloc < 10) { // Retrieving Previous Questions
			if (questionPointer < 0)
				return;
			questionPointer--;
		}
		else { // Retrieving Later Questions
			if (questionPointer > questionList.size())
				return;
			questionPointer++;
		}
		try {
			String s = (String) questionList.elementAt(questionPointer);
			D.d("cycleQuestions  s= " + s);
			tfQuestion.setText(s);
		} catch (ArrayIndexOutOfBoundsException e) {
		}
	}
	
	/**
	 * Points at the newly added entry, so the next back click shows the one before it.
	 */
	private void recordQuestion() {
		questionList.add(tfQuestion.getText());
		questionPointer = questionList.size() - 1;
		D.d(" recordQuestion() Bottom questionPointer= " + questionPointer);
	}

	class SymKeyEvent extends KeyAdapter {

		public void keyPressed(KeyEvent e) {
			D.d("SymKeyEvent  = " + e);
		}
	}

	/**
	 * Several labels act as buttons, and for some the x position of the click chooses the action.
	 */
	class SymMouse extends MouseAdapter {

		public void mouseClicked(MouseEvent event) {
			Object object = event.getSource();
			if (object == labQuestion) {
				cycleQuestions(event.getX());
			}
			else if (object == labTitle) {
				base.titleDialog.setVisible(true);

			}// labTitle
			else if (object == labInput) {
				D.d("event.getX()  = " + event.getX());
				Tool.this.setTestData();
				// The label is split at x = 35: left asks for the last question, right for the
				// next.
				base.insertNextQuestion(event.getX() > 35); // Next if in 2nd half of labInput
			} // labInput
			else if (object == labComment) {
				int location = event.getX();
				D.d(" location = " + location);
				// Left of x = 20 copies the fields out; further right reads them back in.
				if (location < 20) { // copyCurrentState
					getCopyOfToolTxtFlds();
				}
				else { // insertData
					postCopyToToolTxtFlds();
				}
			} // labComment
			else if (object == labGrade) {
				adjustGrade(event);
			} // labGrade
			else if (object == labRef) {
				base.refDialog.setVisible(true);
			} // labRef
			else if (object == labLink) {
				base.linkDialog.setVisible(true);
			} // labLink
			else if (object == labCode) {
				base.codeArchiveDialog.setVisible(true);
			} // labCode
			else if (object == labKW) {
				base.keyWordInsertDialog.getSuggestions();
				base.keyWordInsertDialog.setVisible(true);
			} // labKW
		} // mouseClicked
	} /////////////////////////////////// SymMouse

	private void setTest() {
		tfQuestion.setText("???");
		tfTitle.setText("???");
	}

	class SymAction implements ActionListener {

		/**
		 * A Post with both the question and the title blank fills them with "???" first. The
		 * question is then recorded before postRound runs.
		 */
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == butPost) {
				D.d(" tfQuestion = --" + tfQuestion.getText().length());
				D.d(" tfTitle = --" + tfTitle.getText().length());
				if (tfQuestion.getText().length() == 0 && tfTitle.getText().length() == 0
				) {
					setTest();
				}
				recordQuestion();
				postRound();
				// The Post left comCnt a count (getComCount); it is put back to the last index.
				comCnt = getComCount() - 1;
				rndFromIO = false;
			}// butPost

			else if (object == butReset) {
				reset();
			} // butReset
			else if (object == butReject) {
				base.showEditorCommentDialog(tfRtnFrRev.getText());
			} // butReject
		}
	}// /////////////////////////////// SymAction 

	class SymComponent extends ComponentAdapter {

		public void componentResized(ComponentEvent event) {
			event.getSource();
		}
	}

}

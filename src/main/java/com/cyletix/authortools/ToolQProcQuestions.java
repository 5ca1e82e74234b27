/*
 * Swing author-tool panel for composing questions: setAnswers parses an answer template into
 * clickable answer components, and clicks on them append text lines to the answers area. Answer
 * components are hit panels or labels on an image, multiple images, a bordered label grid, scroll
 * lists, or transparent buttons. Post Question (addQuestion) builds one line from points, checked
 * resources, question, reference and answers, and adds it to the output list. That list can be
 * reordered, deleted, forwarded to the round tab or joined by postRound. setAnswers fills the
 * shared state answerType, ansInput, hp, ansLab, scrollAnsPanel and panButArea, and resetButtons
 * hides what it built. For answer type 'S', setAnswers must run before addQuestion, because
 * getPoints indexes scrollAnsPanel by the panel number written into each answer line.
 */
package com.cyletix.authortools;

import com.cyletix.common.ArrowToken;
import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringListModel;
import com.cyletix.common.GameParameters;
import com.cyletix.common.JPic;
import com.cyletix.common.MidiInputPanel;
import com.cyletix.common.Picture;
import com.cyletix.common.SoundInputPanel;
import com.cyletix.common.SoundPanel;
import com.cyletix.common.TakesHits;
import com.cyletix.common.Token;
import com.cyletix.common.VideoPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public class ToolQProcQuestions extends Tool implements TakesHits, TakeButtonList {
	/**
	 * isGrid is set only by the 'G' case of setAnswers and cleared by resetButtons;
	 * isAuthorCreatedAnswers is set by setLocalData when the template came inline rather than as a
	 * '}' library reference.
	 */
	boolean isGrid, isMultiImage, buttonsSet, isAuthorCreatedAnswers;
	String imageName, buttonInfo, buttonList;
	/**
	 * Library reference of the current template; empty when the template came as raw text, in
	 * which case getButParm returns buttonParameters instead.
	 */
	String answerFileDotName = "";
    /**
     * Raw template text last passed to setAnswers, stored before parsing, so it is kept even when
     * parsing fails.
     */
    public String buttonParameters = null;
 
    
	/**
	 * Red banner filled by probAlert; every SymAction event and SymMouse click hides it again.
	 */
	JPanel panNotice = new JPanel();
	
	JPanel panTopX = new JPanel();
	JPanel panTopLeftMain = new JPanel();
	JPanel panTopLeftLeft = new JPanel();
	JPanel panTopLeftRight = new JPanel();
	JPanel panMultMediaButtons = new JPanel();
		JPanel panMultMediaButtonsTop = new JPanel();
		JPanel panMultMediaButtonsBottom = new JPanel();
	JPanel panMultiColumns = new JPanel();
	JPanel panResourceDisplay = new JPanel();
	JScrollPane spanQuestion = new JScrollPane();
	JScrollPane spanAnswers = new JScrollPane();
	JScrollPane spanOutput = new JScrollPane();
	JScrollPane spanMultiColumns = new JScrollPane();
	
	JButton butSetAnswers = new JButton(">Display Answer List");
	JButton butForwardToProcRound = new JButton("Forward Questions>");
	JButton butGetAnswersFromServer = new JButton("<HTML>Get AnsLst from<BR>Resource Libray</HTML>");
	JButton butPostQuestion = new JButton("Post Question");
	JButton butUp = new JButton("Move Selection Up");
	JButton butDown = new JButton("Move Selection Down");
	JButton butReverseOrder = new JButton("Reverse Order");
	JButton butDelete = new JButton("Delete Selection");
	
	JRadioButton[] rbResource;
	String[] resNames = { "MIDI", "Sound", "", "", "", "", "" };
	JRadioButton rbMIDI = new JRadioButton("MIDI");
	JRadioButton rbSound = new JRadioButton("Sound");
	JRadioButton rbVideo = new JRadioButton("Or Video File");
	JRadioButton rbNone = new JRadioButton("Nothing");
	ButtonGroup bgMultiMedia = new ButtonGroup();
	
	JLabel labToTheQuestion = new JLabel("Include Below Resources");
	JLabel labQQuestion = new JLabel("The Question:");
	JLabel labRRef = new JLabel("Ref:");
	JLabel labNotice = new JLabel("No Answers Designated.");
	JLabel labAnswers = new JLabel("Answers:");
	JLabel labInclude = new JLabel("Include:");

	JTextArea taQuestion = new JTextArea();
	JTextArea taAnswers = new JTextArea();
	JTextField tfRef = new JTextField();
	/**
	 * Shows the "next/max" input line counter; SymMouse routes clicks on it to insertNextQuestion
	 * with the click's x position.
	 */
	JTextField tfInputCntX = new JTextField();
	
	JList lstOutput = new JList();  // Display List of Questions
	EDGStringListModel slmOutput = new EDGStringListModel(); // String List Model for Display
	
	ToolQ toolQ;
	
	PanelPointDist panelPointDist;
    int widthOfPanLeft;

	MidiInputPanel midiPan;  // MIDI playback panel
	SoundInputPanel soundInputPanel;
	SoundPanel soundPanel;
	VideoPanel videoPanel;
	int picMaxMax;

	ResourceListPanel resLstPan;

	/**
	 * One entry per non-empty ';' item of the answer data; the answer-type cases of setAnswers
	 * walk it with index k.
	 */
	String[] ansInput;
	String[][] gridAnswer;
	/**
	 * Hit panels built by the 'G' and 'T' cases; hpCnt keeps their count for resetButtons.
	 */
	HitPanel[] hp;
	
	/**
	 * Read from the template's AnswerType; setAnswers handles 'G', 'L', 'M', 'R', 'S' and 'T', and
	 * getPoints and setPointDistribution treat 'S' separately.
	 */
	char answerType;
    /**
     * Created by the 'R' and 'S' cases; resetButtons hides it and drops the reference.
     */
    JPanel panButArea;  
    int butCnt;
    int answerFontSize = 12, questionFontSize = 12;
    int ansButCnt; // qty of buttons in an array button grid  
    
	int displayW = 480, displayH = 352; // width and height of the answer display area
    int butItemCnt;
    int hpCnt, labCnt;
    int tfCnt, resTextPanelCount; // Count of Textfields  
    /**
     * rows x cols grid for the 'R' case; cells left without an answer stay null, which is why
     * resetButtons checks each entry.
     */
    JLabel[][] ansLab; 
    Insets zeroInset = new Insets(0, 0, 0, 0);
	/**
	 * One panel per scroll list in the 'S' case, indexed by the panel number that each answer line
	 * starts with.
	 */
	ScrollAnsPanel[] scrollAnsPanel;

	SymMouse aSymMouse = new SymMouse();
	SymAction lSymAction = new SymAction();

	/**
	 * Builds the layout: a top strip with the answer/forward buttons, list-edit buttons and the
	 * question list, plus a left column of controls added through addControl in the order shown.
	 */
	public ToolQProcQuestions(AuthorToolsBase parentTC, ToolQ toolQ) {
		super(parentTC, 'Q', 96);
		// Registers this tool with the parent's md; toolInUse on the parent is also set further
		// down.
		parentTC.md.setToolInUse(this);
		this.toolQ = toolQ;   // need reference for Tool Q to layout, show/hide panels, etc.
		widthOfPanLeft = toolQ.widthOfPanLeft;
		//----------------
		buttonsSet = true;
		D.d("ToolQq() TOP ");
		spMainLeft.setPreferredSize(new Dimension(toolQ.widthOfPanLeft + 20, 1600));
		// The inherited top panel is removed and panTopX takes the NORTH slot in its place.
		remove(panTop); // remove panTop panel
		//========= the panTopX
		add(panTopX, BorderLayout.NORTH);
		panTopX.setPreferredSize(new Dimension(0, 90));
		panTopX.setLayout(new BorderLayout());
		panTopX.add(panTopLeftMain, BorderLayout.WEST);
		panTopX.add(spanOutput, BorderLayout.CENTER);
		panTopLeftMain.setLayout(new GridLayout(1, 2));
		panTopLeftMain.add(panTopLeftLeft);
		panTopLeftMain.add(panTopLeftRight);
		panTopLeftLeft.setLayout(new GridLayout(3, 1));
		panTopLeftRight.setLayout(new GridLayout(4, 1));
		panTopLeftLeft.add(butSetAnswers);
		butSetAnswers.setBackground(Color.magenta);
		butSetAnswers.setFont(new Font("Dialog", Font.BOLD, 10));
		butSetAnswers.setToolTipText("Creates the answer Template created in Create Answer List AND PRCESSED.");
		panTopLeftLeft.add(butForwardToProcRound);
		butForwardToProcRound.setFont(new Font("Dialog", Font.BOLD, 10));
		butForwardToProcRound.setToolTipText("Takes the questions created to the Right and puts them into Review & Post Rounds.");
		panTopLeftLeft.add(butGetAnswersFromServer);
		butGetAnswersFromServer.setBackground(Color.magenta);
		butGetAnswersFromServer.setFont(new Font("Dialog", Font.BOLD, 10));
		butGetAnswersFromServer.setToolTipText("Gets a previously created Answer Template from the Resource Library.");
		panelPointDist = new PanelPointDist(toolQ, false);
		addControl(panelPointDist);
		panResourceDisplay.setLayout(new GridLayout(1, 1));
		panResourceDisplay.setSize(toolQ.widthOfPanLeft, 96);
		labToTheQuestion.setFont(new Font("Dialog", Font.PLAIN, 9));
		// dispSelPan is given this tool as its owner before it goes into panResourceDisplay.
		dispSelPan = new DisplaySelectionPanel(this);
		panResourceDisplay.add(dispSelPan);
		addControl(panResourceDisplay);
		labQQuestion.setSize(toolQ.widthOfPanLeft, 18);
		addControl(labQQuestion);
		spanQuestion.setOpaque(true);		
		spanQuestion.getViewport().add(taQuestion);
		spanQuestion.setSize(toolQ.widthOfPanLeft, 88);
		addControl(spanQuestion);
		butPostQuestion.setBackground(Color.magenta);
		butPostQuestion.setFont(new Font("Dialog", Font.BOLD, 12));
		butPostQuestion.setSize(toolQ.widthOfPanLeft, 24);
		addControl(butPostQuestion);
		labRRef.setSize(toolQ.widthOfPanLeft, 18);
		addControl(labRRef);
		tfRef.setFont(new Font("SansSerif", Font.PLAIN, 12));
		tfRef.setSize(toolQ.widthOfPanLeft, 18);
		addControl(tfRef);
		labAnswers.setSize(toolQ.widthOfPanLeft, 18);
		addControl(labAnswers);
		taAnswers.setFont(new Font("SansSerif", Font.PLAIN, 12));
		spanAnswers.getViewport().add(taAnswers);
		spanAnswers.setOpaque(true);
		spanAnswers.setSize(toolQ.widthOfPanLeft - 6, 80);
		addControl(spanAnswers);
		resLstPan = new ResourceListPanel(toolQ);
		addControl(resLstPan);
		D.d(" resLstPan.getBounds() " + resLstPan.getBounds());
		//============= panTopLeftRight		
		butUp.setActionCommand("Up");
		panTopLeftRight.add(butUp);
		butUp.setBackground(Color.magenta);
		butUp.setFont(new Font("Dialog", Font.BOLD, 9));
		panTopLeftRight.add(butDown);
		butDown.setBackground(Color.magenta);
		butDown.setFont(new Font("Dialog", Font.BOLD, 9));
		panTopLeftRight.add(butReverseOrder);
		butReverseOrder.setBackground(Color.magenta);
		butReverseOrder.setFont(new Font("Dialog", Font.BOLD, 9));
		panTopLeftRight.add(butDelete);
		butDelete.setBackground(Color.magenta);
		butDelete.setFont(new Font("Dialog", Font.BOLD, 9));
		//=========== panNotice
		panNotice.setLayout(null);
		panNotice.setBackground(Color.red);
		panNotice.setBounds(209, 0, 498, 54);
		panNotice.setVisible(false);
		panMainRight.add(panNotice);
		labNotice.setHorizontalAlignment(SwingConstants.CENTER);
		panNotice.add(labNotice);
		labNotice.setFont(new Font("Dialog", Font.BOLD, 18));
		labNotice.setBounds(15, 5, 463, 39);
		//=========== spanOutput	
		spanOutput.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		spanOutput.setOpaque(true);
		spanOutput.getViewport().add(lstOutput);
		lstOutput.setFont(new Font("Dialog", Font.PLAIN, 10));
		// Input Count off Input File.
		tfInputCntX.setHorizontalAlignment(SwingConstants.CENTER);
		tfInputCntX.setEnabled(false);
		panMainRight.add(tfInputCntX);
		tfInputCntX.setBackground(Color.white);
		tfInputCntX.setForeground(Color.red);
		tfInputCntX.setFont(new Font("SansSerif", Font.BOLD, 12));
		tfInputCntX.setBounds(68, 80, 44, 20);
		tfInputCntX.setVisible(false);
		//=========== lstOutput
		lstOutput.setModel(slmOutput);
		//============ Buttons
		butSetAnswers.addActionListener(lSymAction);
		butForwardToProcRound.addActionListener(lSymAction);
		butGetAnswersFromServer.addActionListener(lSymAction);
		butPostQuestion.addActionListener(lSymAction);
		butUp.addActionListener(lSymAction);
		butDown.addActionListener(lSymAction);
		butReverseOrder.addActionListener(lSymAction);
		butDelete.addActionListener(lSymAction);
		//=========== Mouse
		panNotice.addMouseListener(aSymMouse);
		labToTheQuestion.addMouseListener(aSymMouse);
		tfInputCntX.addMouseListener(aSymMouse);
		//===========  rb MultiMedia Buttons
		rbMIDI.addActionListener(lSymAction);
		rbSound.addActionListener(lSymAction);
		rbVideo.addActionListener(lSymAction);
		//=====
		addMouseListener(aSymMouse);
		parentTC.toolInUse = this;
		// Multi-image layout area; the layout manager built from it arranges pictures added
		// through lm.addImage.
		workArea = new Rectangle(222, 0, 384, 352);
		lm = new MultiImageLayOutManager(workArea);
		//=================
		D.d("base.toolInUse=  " + base.toolInUse);
       D.d("ToolQq() Bottom ");
	}  

	/**
	 * Builds a two-row resource selector; rbNone is added to the group first and selected so the
	 * group starts on "Nothing".
	 */
	private void setMultiMediaButtons() {
		panMultMediaButtons.setLayout(new GridLayout(2, 1));
		panMultMediaButtons.add(panMultMediaButtonsTop);
		panMultMediaButtons.add(panMultMediaButtonsBottom);
		labToTheQuestion.setFont(new Font("SansSerif", Font.BOLD, 12));
		panMultMediaButtonsTop.add(labToTheQuestion);
		panMultMediaButtonsTop.add(rbNone);
		
		panMultMediaButtonsBottom.add(rbMIDI);
		panMultMediaButtonsBottom.add(rbSound);
		panMultMediaButtonsBottom.add(rbVideo);
		bgMultiMedia.add(rbNone);
		rbNone.setSelected(true);
		bgMultiMedia.add(rbMIDI);
		bgMultiMedia.add(rbSound);
		bgMultiMedia.add(rbVideo);
		panMultMediaButtons.setSize(toolQ.widthOfPanLeft, 50);
	}
	
	private void addResourceTextBox(String fullRes) {
		
	}

	/**
	 * ptDist is dot-separated with one value per scroll panel, so "10.20.5" gives panels 0, 1, 2
	 * the points 10, 20, 5. For types other than 'S' it is ignored, and with fewer tokens than
	 * panels nextToken throws NoSuchElementException.
	 */
	public void setPointDistribution(String ptDist) {
		D.d(" setPointDistribution " + ptDist);
		if(answerType == 'S') {
			StringTokenizer st = new StringTokenizer(ptDist, ".");
			for(int i=0; i<scrollAnsPanel.length; i++) 
				scrollAnsPanel[i].setPoints(st.nextToken());
		}
	}
		
	public void postProcess() {
	}
	
	/**
	 * Clears the question, reference, answers and question list before resetButtons clears the
	 * answer components.
	 */
	public void reset() {
		D.d("reset() TOP ");
		super.reset();
		taQuestion.setText("");
		tfRef.setText("");
		taAnswers.setText("");
		slmOutput.clear();
		resetButtons();
	}

   /**
    * Clears Buttons
    */
	public void resetButtons() {
		D.d("resetButtons() TOP " + answerType);
		resetPics();
		lm.reset();
		D.d("a");
		resetTokens();
		try {

			if (panButArea != null) {
				panButArea.setVisible(false);
				panButArea = null;
			}
            
			isGrid = false;
			D.d("b " + hpCnt);
			for (int i = 0; i < hpCnt; i++) {
				hp[i].setVisible(false);
			}

			D.d("c " + tfCnt);
			D.d("d " + hpCnt);
			for (int i = 0; i < hpCnt; i++) {
				hp[i].setVisible(false);
			}

			D.d("e " + (ansLab != null));
			if (ansLab != null) {
				D.d(" ansLab.length " + ansLab.length);
				for (int i = 0; i < ansLab.length; i++) {
					for (int j = 0; j < ansLab[i].length; j++) {
						if (ansLab[i][j] != null)
							ansLab[i][j].setVisible(false);
					}
				}
			}
			D.d("f");
		} catch (NullPointerException e) {
			D.d("NPE " + e);
		}
		D.d("reset() Bottom ");
	}

	public void tokHit(Token tok, int x, int y, int i) {
	}

	public void picHit(Picture pic, int x, int y) {
	}

	public void tokHit(Token tok) {
		D.d(" tokHit " + tok);
	}

	/**
	 * Single Label Hit Adds the Text Label to the Answers TextArea, and returns false.
	 */
	public boolean txtHit(String txt) {
		D.d("txtHit  " + txt);
		taAnswers.setText(taAnswers.getText() + txt + "\n");
		return false;
	}

	public void postImageProcessing() {
		D.d("postImageProcessing() Top ");		
		D.d("postImageProcessing() Bottom ");
	}

	/**
	 * Each list entry gets a leading comma, so entries "a" and "b" give ",a,b" and an empty list
	 * gives "".
	 */
	public String getTxtFmInput() {
		D.d("TTB.getTxtFmInput()");
		StringBuffer buf = new StringBuffer(5000);
		for(int i=0; i<slmOutput.getSize(); i++) 
			buf.append(","+slmOutput.elementAt(i));
		return buf.toString();
	}

	/**
	 * Does the Posting to the QRound
	 */
	public void postRound() {
		D.d("ToolQProcQuestion.PostRound Top ");
		StringBuffer prob = new StringBuffer();
		StringBuffer buf = new StringBuffer();
		String s = rtnHdr('Q');
		if(s.charAt(0) == '*') {
			prob.append(s);
		} else {
			buf.append(s);
		}
		for(int i=0; i<slmOutput.getSize(); i++) 
			buf.append(","+slmOutput.elementAt(i));
		if(prob.length() == 0) {
			addToList(buf);
		} else { // problems
			base.probAlert(prob);
		}
		D.d("PostRound Bottom ");
	}
	/**
	 * From CSVInput
	 */
	public void setLocalData(CSVLine inputCSVLine) {
		D.d("ToolQProcQuestion.setLocalData  " + inputCSVLine.item[20]);   
		String butParm = "";
		String theAnswerFileDotName = "";
		if(inputCSVLine.item[20] != null) {
			if(inputCSVLine.item[20].charAt(0) == '}') {  
				theAnswerFileDotName  = inputCSVLine.item[20];
				StringTokenizer st = new StringTokenizer(theAnswerFileDotName, ".");
				st.nextToken();  // the {  
				String db = st.nextToken(); 
				D.d("db " + db);
				StringBuffer buf = new StringBuffer("ResLibry/");
				int parts = st.countTokens();
				for(int i=0; i<parts - 3; i++)
					buf.append(st.nextToken() + "/");
				String dirName = st.nextToken();
				D.d("dirName " + dirName);
				buf.append(dirName + "/" + dirName + ".");
				buf.append(st.nextToken() + "." + st.nextToken());
				butParm = EC.getTxtFileFmDataBase(db, buf.toString());
				D.d("butParm  =" + butParm);
			} else { // is Author created answers
				butParm = inputCSVLine.item[20];
				isAuthorCreatedAnswers = true;
			}
		}	
		setAnswers(butParm, theAnswerFileDotName);
		inputQuestions(inputCSVLine);  // Adds the Questions from item[21] on
	}

	/**
	 * Questions start at item 21 and run to cnt - 1; null items and items of three characters or
	 * fewer are skipped.
	 */
	public void inputQuestions(CSVLine inputCSVLine) {
		D.d("ToolQProcQuestions.inputQuestions  =" + inputCSVLine.getLine());
		slmOutput.clear();
		for(int i=21; i<inputCSVLine.cnt; i++) {
		   if(inputCSVLine.item[i] != null && inputCSVLine.item[i].length() > 3) // skip items too short to be a question
		       slmOutput.addElement(inputCSVLine.item[i]);
		 }
	}

	/**
	 * Output lines use ',' between questions and ';' between fields, so "a,b;c" becomes "a:b c"
	 * and user text cannot split a field.
	 */
	public String deComma(String inStr) {  // overrides Tool.deComma
		return inStr.replace(',', ':').replace(';', ' ').replace('\t', ' ').replace('\n', ' ');
	}
	
	   /**
	    * Appends the points for the current answers, enclosed in brackets, to buf.
	    */
	private StringBuffer getPoints(StringBuffer buf, char ansType) { 
		D.d("getPoints  buf= " + buf.toString() + "  " +  ansType);
		String theAnswers = taAnswers.getText();
		StringTokenizer st = new StringTokenizer(theAnswers, "\n");
		int ansCnt = st.countTokens();
		D.d("ansCnt=  " + ansCnt);
		buf.append('[');
		if(ansType == 'S') {
			for(int i=0; i<ansCnt; i++) {
				StringTokenizer st1 = new StringTokenizer(st.nextToken(), ":");
				int panNbr = Integer.parseInt(st1.nextToken());
				D.d(" panNbr = " + panNbr);
				buf.append(scrollAnsPanel[panNbr].tfPoints.getText());
				if(i < ansCnt -1)
					buf.append('.');
				}
		} else {
			int total = 0;
			String pointList = panelPointDist.getPtDist();
			D.d(" pointList= " + pointList);
			StringTokenizer st1 = new StringTokenizer(pointList, ".");
			int points = 0;
			for(int i=0; i<ansCnt; i++) {
				try {
					String nextNbr = st1.nextToken();
					D.d(" nextNbr -" + nextNbr + "-");
					points = Integer.parseInt(nextNbr);
					total += points;
				} catch(NumberFormatException e) {
					base.dialog.setTextAndShow("A non-number in the  distribution!!");
				}
			}
			buf.append(total);
		}
		buf.append(']');
		return buf;
	}
	
	/**
	 * Builds "[points]", each checked resource followed by a space, "question;ref;" and then
	 * "answer;" per line, e.g. "[30]song.mid Who?;R1;A;B;". Points and resources are built even
	 * when a problem is found, but the entry is only added when there is no problem. An empty
	 * question also leaves out the reference.
	 */
	private void addQuestion() {
		D.d("addQuestion() Top answerType = " + answerType);
		StringBuffer prob = new StringBuffer();
		StringBuffer buf = new StringBuffer();
		getPoints(buf, answerType);  // This embeds the points in the output answer list
		resLstPan.getRes(buf);
		String s = taQuestion.getText();
		if(s.length() == 0) {
			prob.append("No Question. ");
		} else {
			buf.append(deComma(s));
            buf.append(';');
			buf.append(deComma(tfRef.getText()).trim());
			buf.append(';');
		}
		s = taAnswers.getText();
		if(s.length() == 0) {
			prob.append("No Answers were Designated. ");
		} else {
			StringBuffer ansBuf = new StringBuffer();
			StringTokenizer st = new StringTokenizer(s, "\n");
			while(st.hasMoreTokens()) {
				ansBuf.append(deComma(st.nextToken()).trim() + ";");
			}
			buf.append(ansBuf.toString());
		}
		D.d(" .. " + buf.toString());
	if(prob.length() > 0) {
		probAlert(prob.toString());
	} else {
	    slmOutput.addElement(buf.toString()); // adds the StringBuffer to the String List Model
		lstOutput.setSelectedIndex(slmOutput.size() - 1);  // pick the last element added, so Up & Down key function
		taAnswers.setText(""); // clear the Answers Text area only, since the question is most likely different
	}
		D.d("addQuestion() Bottom ");
	}
	
   /**
    * Name is misleading.  Message stays till mouse is clicked
    */
	public void probAlert(String prob) {
		D.d("probAlert() Top " + prob.toString());
		labNotice.setText(prob);
		panNotice.setVisible(true);
		getToolkit().beep();
		getToolkit().beep();
		getToolkit().beep();
	}

	/**
	 * The library reference wins when one is stored; otherwise the raw template text is returned,
	 * which may be null before any setAnswers call.
	 */
	public String getButParm() {
		D.d("getButParm()  " + answerFileDotName);
		if (answerFileDotName.length() != 0)
			return answerFileDotName;
		else
			return buttonParameters;
	}

	/**
	 * Loads the template text from the path and passes the path on as its reference, so getButParm
	 * later returns the path; the result is setAnswers' result.
	 */
	public boolean placeButLstFmLibry(String resFilePath, boolean thisIsForEdit) {
		D.d(" placeButLstFmLibry( resFilePath= " + resFilePath);
		String theAnswers = EC.getTextFile(resFilePath);
 		return setAnswers(theAnswers, resFilePath);
	}
	
	public boolean setAnswers(String theAnswers, String answerFileDotName) {
		D.d("ToolQProcQuestions.setAnswers answerFileDotName= " + answerFileDotName);
		D.d("ToolQProcQuestions.setAnswers theAnswers= " + theAnswers);
		// An empty name clears any earlier reference so getButParm falls back to the raw text.
		if(answerFileDotName.length() > 0)
			this.answerFileDotName = answerFileDotName;
		else
			this.answerFileDotName = "";
		buttonParameters = theAnswers;
		// Earlier answer components are cleared before parsing, so a template that fails the check
		// below still leaves the display empty.
		resetButtons();
		resetComp();
		StringBuffer buf = new StringBuffer();
		StringBuffer bufTmp = new StringBuffer();
		Color colorButtontBG = new Color(255, 255, 255), colorButtontFont = new Color(0, 0, 0);
		int pos, i, j, k;
		//===================
		pos = theAnswers.indexOf("Answers=");
		if (pos < 0) {
			base.probAlert("The Answer Data is invalid.  Did you remember to press \"Process\" in the Create Answers tab you were on?");
			return false;
		}
		String buttonParm = theAnswers.substring(0, pos);
		String buttonData = theAnswers.substring(pos + 8); // BUTTON ANSWERS
		GameParameters gp = new GameParameters(buttonParm);
		D.d("buttonParm=  " + buttonParm);
		answerType = gp.getChar("AnswerType");
		cols = gp.getInt("AnsCols");
		rows = gp.getInt("AnsRows");
		colorButtontBG = EC.getColor(gp.getString("AnsBkGndColor"));
		colorButtontFont = EC.getColor(gp.getString("AnsFntColor"));
		answerFontSize = gp.getInt("AnsFntSize");
		i = gp.getInt("AnsLnCnt");
		imageName = gp.getString("Image");
		D.d("buttonData= \n" + buttonData);
		// StringTokenizer drops empty items, so "a;;b" gives butCnt 2.
		StringTokenizer st = new StringTokenizer(buttonData, ";");
		butCnt = st.countTokens(); // Count
		D.d(" butCnt " + butCnt);
		ansInput = new String[butCnt];  // array of button inputs for Labels, HotSpots, etc.
		for (i = 0; i < butCnt; i++) {
			String s = st.nextToken();
			D.d("s=  " + s);
			if (s != null) {
				// Outside 'S', text before a ':' at index above 0 is the label, so "Paris:1"
				// becomes "Paris" while ":x" is kept whole; 'S' items stay whole so ScrollAnsPanel
				// can split them on ':'.
				if (answerType != 'S') {  // if not a gridScroll Panel
					pos = s.indexOf(":");
					D.d(" pos= " + pos);
					if (pos > 0) {
						ansInput[i] = s.substring(0, pos); // Extract the Button Label
					} else
						ansInput[i] = s;
				} else
					// Must be a Scroll pane answers panel
					ansInput[i] = s;
			}
		}
		for (i = 0; i < butCnt; i++) {
			D.d(i + " ansInput= " + ansInput[i]);
		}
		D.d("switch= " + answerType);
		k = 0;
		
		switch (answerType) {
		// The first placed component's bounds are split into rows x cols cells filled row by row:
		// a 400x300 image with 4 cols and 3 rows gives 100x100 cells. Labels are taken from
		// ansInput in order, so fewer items than rows * cols runs past the array.
		case 'G':  // Grid
			D.d("switch GridOnImage " + imageName + "  " + butCnt + "  "
					+ rows + "  " + cols);
			for (i = 0; i < butCnt; i++) {
				D.d(i + " ansInput[i] " + ansInput[i]);
			}
			isGrid = true;
			hp = new HitPanel[butCnt];
			hpCnt = butCnt;
			for (i = 0; i < butCnt; i++) {
				hp[i] = new HitPanel();
				panMainRight.add(hp[i]);
				hp[i].addMouseListener(aSymMouse);
			}
			placeImage(imageName); // places picture from DB
			hos = com[0].getX();
			vos = com[0].getY();
			int ww = com[0].getWidth() / cols;
			int hh = com[0].getHeight() / rows;
			int runHos = hos;
			int runVos = vos;
			for (i = 0; i < rows; i++) {
				for (j = 0; j < cols; j++) {
					String name = ansInput[k];  // set label
					D.d(k + " name= " + name);
					pos = name.indexOf(':');   // look for : indicating a correct answer. 
					if(pos > 0) {       
						name = name.substring(0,pos);
					}
					hp[k++].setText(name); 
					hp[k - 1].setBounds(runHos, runVos, ww, hh);  
					runHos += ww;
				}
				runVos += hh;
				runHos = hos;
			}
			repaint();
			break;   /////// Create the Grid of Transparent Buttons to be placed on a Picture////////

		// The second character of each item picks the kind: 'S' is a text label, and 'A' is an
		// arrow drawn from an ArrowToken built from the item without its first character.
		case 'L': // Labels on Image
			D.d("Labels On Image" + imageName);
			Picture pic = placePicture(imageName);
			pic.createHotSpotManager(butCnt);
			pic.setTxtMax(butCnt);
			for (i = 0; i < butCnt; i++) {
				String bufS = ansInput[k];
				D.d("bufS = " + bufS);
				char labType = bufS.charAt(1);  
				// The first space-separated token holds parameters (char 3 font size code, colour
				// from char 4 on) and the second the location. The rest are rejoined with single
				// spaces as the label. The text and a hot spot share one rectangle, so a click on
				// the drawn label hits its hot spot.
				if(labType == 'S') {
					st = new StringTokenizer(bufS, " ");
					String tokenParm = st.nextToken(); // first the parameters
					D.d(" tokenParm= " + tokenParm);
					String loc = st.nextToken();
					D.d(" loc " + loc);
					StringBuffer bufX = new StringBuffer();
					while(st.hasMoreTokens()) {
						String s = st.nextToken();
						D.d(" s = " + s);
						if(! st.hasMoreTokens())
							bufX.append(s);
						else
							bufX.append(s + " ");
					}
					D.d(" name= " + bufX.toString());
					int fntSize = EC.getFontSizeSMLXL(tokenParm.charAt(3));
					D.d(" fntSize " + fntSize);
					Color fntColor = EC.getColor(tokenParm.substring(4));
					D.d(" fntColor " + fntColor);
					Rectangle rec = EC.getRectangle(loc);
					D.d(" rec= " + rec);
					pic.setText(bufX.toString(), fntSize, fntColor, rec);  
					pic.addHotSpot(bufX.toString(), rec); // A second transparent box for the user to hit for the label. 
				} else if(labType == 'A') {
					st = new StringTokenizer(bufS, " ");
					String param = st.nextToken(); // first the parameters
					int fntSize = Integer.parseInt("" + param.charAt(3));
					String txt = st.nextToken();  
					int direction = 0;
					try {
						direction = Integer.parseInt(st.nextToken());
					} catch(NumberFormatException e) {
					}
					String endParm = param.substring(4, 6);
					ArrowToken aroTok = new ArrowToken(null, ansInput[k].substring(1));
					pic.addPoly(aroTok.rtnPoly(), aroTok.fntColor);  // display it	
					repaint();
				}
				k++;
			}
			pic.repaint();
			repaint();
			break;
		// ====
		case 'M':  // Multiple Image
			D.d("Multiple Image Case");
			for(i=0; i<butCnt; i++) {
				D.d("ansInput[k]=   " + ansInput[k]);
				String nextItem = ansInput[k];
				String fileName = "", butName = "";
				pos = nextItem.indexOf(" ");
				if(pos > 0) {
					fileName = nextItem.substring(0, pos);
					butName = nextItem.substring(pos + 1); 
				} else {
					fileName = nextItem;
					butName = "NO NAME PROVIDED";
				}
				placeImage(fileName);  
				((JPic) com[i]).setLabel(butName); 
				((JPic) com[i]).addMouseListener(aSymMouse);
				((JPic) com[i]).setSelectable(false);
				k++;
			}
			lm.layout();
			break;
		// Labels are laid out in a 480x352 area with w = 480 / cols - 4 and h = 352 / rows - 4: 4
		// cols and 2 rows give 116x172, with cell (i, j) at x = 2 + j*118 and y = 2 + i*174. With
		// fewer items than cells, the ArrayIndexOutOfBoundsException is swallowed and the rest of
		// the cells stay null.
		case 'R': // round buttons
			D.d("switch R  ");
			panButArea = new JPanel();
			panButArea.setLayout(null);
			panButArea.setBounds(4, 4, displayW, displayH);
			panButArea.setBackground(colorButtontBG);
			panMainRight.add(panButArea);
			ansButCnt = rows * cols;
			ansLab = new JLabel[rows][cols];
			int tempCnt = 0;
			int w = (displayW / cols) - 4;
			int h = (displayH / rows) - 4;
			LineBorder lineBorder = new LineBorder(Color.black, 2);
			for (i = 0; i < rows; i++) {
				for (j = 0; j < cols; j++) {
					try {
						 ansLab[i][j] = new JLabel(ansInput[k++]);
						ansLab[i][j].setHorizontalAlignment(SwingConstants.CENTER);
						ansLab[i][j].setBorder(lineBorder);
						ansLab[i][j].setBackground(colorButtontBG);
						ansLab[i][j].setForeground(colorButtontFont);
						ansLab[i][j].setFont(new Font("Dialog", Font.BOLD, answerFontSize));
						ansLab[i][j].setBounds(2 + j * (w + 2), 2 + i * (h + 2), w, h);
						ansLab[i][j].addMouseListener(aSymMouse);
						panButArea.add(ansLab[i][j]);
					} catch (ArrayIndexOutOfBoundsException e) {
					}
				}
			}
			break;
		// One scroll panel per ';' piece of the answer data, each (480 - 4*(n-1)) / n wide with a
		// 4-pixel gap: three panels are 157 wide at x = 0, 161, 322. ScrollListFontSize is
		// dot-separated, and a bad or missing entry reuses the previous size, starting from 16.
		case 'S':
			D.d("case 'S':  "); // ScrollAnswersPanel
			int border = 4;
			String[] theScrollLists = EC.getStringArrayFmString(buttonData, ";");
			int nbrOfScrollAnsPanels = theScrollLists.length;
			D.d("nbrOfScrollAnsPanels=  " + nbrOfScrollAnsPanels);
			scrollAnsPanel = new ScrollAnsPanel[nbrOfScrollAnsPanels];
			panButArea = new JPanel();
			panButArea.setBounds(4, 4, displayW, displayH);
			panMainRight.add(panButArea);
			panButArea.setLayout(null);
			int runningW = 0;
			int[] panelWidths = new int[nbrOfScrollAnsPanels];
			int panButAreaHeight = panButArea.getHeight();
            int totalWidth = panButArea.getWidth() - (border * (nbrOfScrollAnsPanels - 1));
            String fontSizes = gp.getString("ScrollListFontSize");  // Get the font sizes of the Lists
            D.d("fontSizes  "+ fontSizes);
            StringTokenizer st1 = new StringTokenizer(fontSizes, ".");
            int[] fontSize = new int[nbrOfScrollAnsPanels];
            int lstFontSize = 16;
            for (i = 0; i < nbrOfScrollAnsPanels; i++) {
            	try {
             	   lstFontSize = Integer.parseInt(st1.nextToken());
            	} catch(NumberFormatException e) {
            		D.d(" Problem with the font sizes =  " + fontSizes);
            	} catch(NoSuchElementException e) {
            		D.d(" Problem with the number of font sizes =  " + fontSizes);
            	}
		        scrollAnsPanel[i] = new ScrollAnsPanel(i, lstFontSize, theScrollLists[i]);
			    panelWidths[i] = totalWidth / nbrOfScrollAnsPanels;
			    panButArea.add(scrollAnsPanel[i]);
			    scrollAnsPanel[i].setBounds(runningW, 0, panelWidths[i], panButAreaHeight);
			    runningW += panelWidths[i] + border;
			}
			// Only the rightmost panel is flagged as the last one.
			scrollAnsPanel[nbrOfScrollAnsPanels - 1].thisIsTheLastPanel = true;
			panButArea.repaint();
			repaint();
			panelPointDist.setDefaultPtDistribution(); // Must be set here, after ScrollAnsPanel Panels Are Made
			D.d("Bototm of Case S  ");
			break;
		// **************
		case 'T': // Transparent Buttons
			D.d("TransparentButtons ");
			hp = new HitPanel[butCnt];
			hpCnt = butCnt;
			for (i = 0; i < butCnt; i++) {
				hp[i] = new HitPanel();
				panMainRight.add(hp[i]);
				hp[i].addMouseListener(aSymMouse);
			}
			placeImage(imageName);
			i = 0;
			try {
				while (i < butCnt) {
					String nextLine = ansInput[k];
					D.d(" nextLine= " + nextLine);
					if(nextLine.length() < 3)
						break;

					buf = new StringBuffer();
					st = new StringTokenizer(nextLine, " ");
					st.nextToken();  // skip the 'T'
					String loc = st.nextToken();
					while(st.hasMoreTokens()) {
						buf.append(st.nextToken() + " ");
					}
					hp[k].setText(buf.toString());
					hp[k].setBounds(
							hos + new Integer(loc.substring(0, 3)).intValue(),
							vos + new Integer(loc.substring(3, 6)).intValue(),
							new Integer(loc.substring(6, 9)).intValue(),
							new Integer(loc.substring(9, 12)).intValue());
					k++;
					i++;
				}
			} catch (NoSuchElementException e) {
				D.d("setAnswers.NoSuchElementException  ");
			}
			break;
		// Any other answer type builds nothing, and setAnswers still returns true.
		default:
		} // switch
		
		// ============== AnswerType is assigned
		D.d("*************** lm =  " + lm);
		repaint();
		D.d("ToolQProcQuestions.setAnswers() Bottom ");
		return true;
	}

   /**
    * Picture is placed the MainRight Viewer, and cannot cover the Optional Drawing Viewer
	*
	*/
	public Picture placePicture(String filename) {
		D.d("Tool.placeImage() Top " + filename);
		int pos;
		pos = filename.indexOf(",");
		if (pos > 0)
			filename = filename.substring(0, pos);
		Picture pic = new Picture(this, filename); // this: Callback
		insertPic(pic);
		lm.addImage(pic);
		com[++comCnt] = pic; // com is component type heirachy not the Tool Class hierarchy
		postImageProcessing();
		layoutComp();
		hos = pic.getX(); // Horizontal Offset gets set for future button placment on a displayed picture
		vos = pic.getY();
		return pic;
	}
	
	public void insertPic(Picture pic) {
		panMainRight.add(pic);
		panMainRight.repaint();
	}

	/**
	 * Configures the next free token, moves it to the top-left of com[0] and then advances tokCnt;
	 * com[0] must already hold a component.
	 */
	public void setToken(char c, Color color, String colorS, int size,
			int font, String ltr) {
		D.d("setToken Top  " + displayType);

		tok[tokCnt].setParameters(c, color, colorS, size, font, ltr); // sets the parms for the label of the button

		tok[tokCnt].setBounds(com[0].getX(), com[0].getY(), tok[tokCnt]
				.getWidth(), tok[tokCnt].getHeight());
		tok[tokCnt++].setVisible(true);

		repaint();
		D.d("setToken Bottom  " + tok[tokCnt - 1].getBounds());
	}
		
	private void deleteSelectedQuestion() {
	   int[] ii = lstOutput.getSelectedIndices();
	   D.d("ii.length=  " + ii.length);
	   for(int i=ii.length-1; i>=0; i--) {  // remove from the end so earlier indices stay valid
		   D.d("deleteSelectedQuestion()  " + ii[i] + "  " + slmOutput.elementAt(ii[i]));
	       slmOutput.removeElementAt(ii[i]);
	   }
       repaint();
	}
	
	/**
	 * The last entry cannot move down; otherwise the selected entry swaps with the next one and
	 * the selection follows it.
	 */
	private void moveDown() {
	    int i = lstOutput.getSelectedIndex();
	    if(i != slmOutput.getSize()-1) {
	    	Object xx = slmOutput.getElementAt(i);
	    	slmOutput.removeElementAt(i);
	    	slmOutput.insertElementAt(xx, i+1);
	    	lstOutput.setSelectedIndex(i+1);   
	 	}
	}
		
    /**
     * The first entry cannot move up; otherwise the selected entry swaps with the one above and
     * the selection follows it.
     */
    private void moveUp() { 
 	   	int i = lstOutput.getSelectedIndex();
  	   if(i != 0) {     
  		   Object xx = slmOutput.getElementAt(i);
  		   slmOutput.removeElementAt(i);
  		   slmOutput.insertElementAt(xx, i-1);
  		   lstOutput.setSelectedIndex(i-1);      
	   }
	}
	
	/**
	 * Builds a reversed copy, so [a, b, c] becomes [c, b, a], and replaces the model's items with
	 * it.
	 */
	private void reverseOrder() {
		D.d("reverseOrder()  ");
		String[] oldList = slmOutput.getItems();
		int n = oldList.length;
		String[] newList = new String[n];
		for(int i=0; i<n; i++)
			newList[i] = oldList[(n-i)-1];
		slmOutput.setItems(newList);
	}
	
	/**
	 * The counter reads "next/max", e.g. "3/10"; hiding it repaints the tool.
	 */
	public void setInputCounter(boolean state) {
		D.d("setInputCounter (tfInputCntX == null)= " + (tfInputCntX == null) + "");
		if(tfInputCntX != null) {
		    if(state) {
		    	tfInputCntX.setText((base.nextInputQuestionNbr ) + "/" + base.inputQuestionMax);
		    	tfInputCntX.setVisible(true);
		    } else {
		    	tfInputCntX.setVisible(false);
		    	repaint();
		    }
		}
	}

	public void saveAnsLst(){
		D.d("saveAnsLst()  ");
	}
	
	/**
	 * Inserts the Next Question.
	 */
	private void insertNextQuestion(int x) {
		D.d("insertNextQuestion() Top" + base.nextInputQuestionNbr + "  x=" + x);
		if(base.nextInputQuestionNbr >= base.csvInputText.length) {  // no more
			base.probAlert("No more input lines.");
			return; //****** Exit
		}
		
		D.d("  =" + base.csvInputText[base.nextInputQuestionNbr]);
		
		boolean stepForward = (x > 25) ? true: false;
		if(stepForward == false)
			base.nextInputQuestionNbr -= 2;
		if(base.nextInputQuestionNbr < 0)
			base.nextInputQuestionNbr = 0;
		base.inputCSVLine = base.csvInputText[base.nextInputQuestionNbr];
		D.d("inputCSVLine = " + base.inputCSVLine);		
		reset();
		if(base.nextInputQuestionNbr <= base.inputQuestionMax) {
		    taQuestion.setText(base.inputCSVLine.item[0]);
		    if(base.inputCSVLine.cnt > 1)
		    	tfRef.setText(base.inputCSVLine.item[1]);
		    base.nextInputQuestionNbr++;
		}
	    tfInputCntX.setText((base.nextInputQuestionNbr ) + "/" + base.inputQuestionMax); 
		D.d("insertNextQuestion() Bottom nextInputQuestionNbr=" + base.nextInputQuestionNbr);
	}
	
	/**
	 * The round tool is updated before its tab (index 2) is shown, so it opens with the current
	 * questions.
	 */
	private void forwardToProcRound() {
		toolQ.toolQProcRound.update();
		toolQ.tabPanMainQ.setSelectedIndex(2);		
 	}
	
    /**
     * The MIDI panel is built on the first call only, and later calls only add the file to the
     * resource list. placeSound and placeVideo instead load the new file into their existing
     * panel.
     */
    public boolean placeMidi(String fileName) {
		D.d("ToolQProcQ...placeMIDI() Top " + fileName);
		if(midiPan == null) {
			D.d(" (midiPan == null)  ");
			midiPan = new MidiInputPanel(fileName, gameType);
			midiPan.setToolBeingUsed(this);
			midiPan.cbSelect.setVisible(false);
			midiPan.setSize(toolQ.widthOfPanLeft, midiPan.getHeight());
			addControl(midiPan);
			layoutComp();
		}
		resLstPan.addRes(fileName);
		return true;
	}

    public boolean placeSound(String fileName) {
		D.d("ToolQ.placeSound() Top " + fileName);
		if(soundInputPanel == null) {		
		    soundInputPanel = new SoundInputPanel(fileName);
		    soundInputPanel.setToolBeingUsed(this);
		    soundInputPanel.cbSelect.setVisible(false);
		    D.d("ToolQProcQuestion.placeSound()soundInputPanel.getSize()= " + soundInputPanel.getSize());
		    soundInputPanel.setSize(toolQ.widthOfPanLeft, soundInputPanel.getHeight());
		    addControl(soundInputPanel);
		    layoutComp();
		} else
			soundInputPanel.loadSound(fileName);
		resLstPan.addRes(fileName);
		return true;
	}

    public boolean placeVideo(String fileName) {
		D.d("ToolQ.placeSound() Top " + fileName);
		if(videoPanel == null) {		
			videoPanel = new VideoPanel(fileName);		
		    videoPanel.cbSelect.setVisible(false);
		    videoPanel.setSize(toolQ.widthOfPanLeft, videoPanel.getHeight());
		    addControl(videoPanel);
		    layoutComp();	
		} else {
			videoPanel.installVideo(fileName);
		}
		resLstPan.addRes(fileName);
		return true;
	}
    
    /**
     * All three resource radio buttons just make this the base tool in use, so later place calls
     * reach it.
     */
    public void setMIDI() {
		base.toolInUse = this;    	
    }
  
    public void setSound() {
		base.toolInUse = this;    	
    }
  
    public void setVideo() {
		base.toolInUse = this;    	
    }
    
	public void addResourceToList(String res) {
		D.d("ToolQProcQuestions.addResourceToList  " + res);
		resLstPan.addRes(res);
	}
  
	int theNbrOfAnswers = 0;
	
	/**
	 * Four resource slots reused in rotation. addRes clears all checks, then fills and checks slot
	 * panPtr and advances it from 3 back to 0, so a fifth resource overwrites slot 0. getRes
	 * appends each checked slot's text plus a space, in slot order.
	 */
	class ResourceListPanel extends JPanel {
    ResTextPanel[] resTextPanel = new ResTextPanel[4];
    int panPtr;
    JButton butClear = new JButton("Clear Checks");
    SymAction lSymAction = new SymAction();    

    public ResourceListPanel(ToolQ toolQ) {
    	setSize(toolQ.widthOfPanLeft-6, 350);
    	setBackground(Color.darkGray);
    	add(butClear);
    	butClear.addActionListener(lSymAction);
    	butClear.setToolTipText("Unselect all Resources. ");
    	// Five grid rows: the Clear Checks button added first, then the four slots.
    	setLayout(new GridLayout(5,1));   
    	for(int i=0; i<resTextPanel.length; i++) {
    		resTextPanel[i] = new ResTextPanel(i);
    		add(resTextPanel[i]);
    	}
	}
	
	public void addRes(String theRes) {
		D.d("ToolQProcQ.ResourceListPanel addRes = " + theRes);
	   clearChecks();
	   resTextPanel[panPtr].cb.setSelected(true);
	   resTextPanel[panPtr].setText(theRes); // is placed in Textfield
		if(++panPtr > 3)
		   panPtr = 0;
	}
	
	public void getRes(StringBuffer buf) {
	   for(int i=0; i< resTextPanel.length; i++) {
		   if(resTextPanel[i].cb.isSelected()) {
			   buf.append(resTextPanel[i].tf.getText());
			   buf.append(" ");
		   }
	   }
	}
    
    public void clearChecks() {
        D.d("clearChecks()  = " + resTextPanel.length);
	    for(int i=0; i<resTextPanel.length; i++) 
	    	 resTextPanel[i].uncheck();
    }

    /**
     * One slot: Play toggles between playing the text through midiPan and stopping it, Del clears
     * and unchecks the slot, and Mod loads the text into midiPan. A play with no MIDI panel yet
     * raises a NullPointerException, which becomes a dialog.
     */
    class ResTextPanel extends JPanel {
    	JTextField tf = new JTextField();
        JCheckBox cb = new JCheckBox("Use");
        JButton butModify = new JButton("Mod");
        JButton butPlay = new JButton("Play");
        JButton butDelete = new JButton("Del");
        JPanel panTop = new JPanel();
        int thisPanNbr;
    	SymAction lSymAction = new SymAction();

        
        ResTextPanel(int thisPanNbr) {
        	setLayout(new GridLayout(2,1));
            cb.setToolTipText("Places this resource into the Question.");
            butPlay.setToolTipText("Test Play this Resource.");
            butPlay.addActionListener(lSymAction);
            panTop.setLayout(new GridLayout(1, 4));
            panTop.add(butPlay);
            panTop.add(cb);
            panTop.add(butModify);
            panTop.add(butDelete);
            butModify.setToolTipText("Move this Resource to the MIDI Controll below.");
            butModify.addActionListener(lSymAction);
            butDelete.addActionListener(lSymAction);
            add(panTop);
        	add(tf);
        }
        
        public void setSelected(boolean b) {
        	cb.setSelected(b);
        }
        
        
        public boolean isSelected() {
        	return cb.isSelected();
        }

        public void setText(String s) {
           tf.setText(s);
        }
        
    	public void uncheck(){
    		cb.setSelected(false);
    	}
    	
    	public void deleteRes(){
    		tf.setText("");
    	}
    	
        private void play() {
    		try {
    			midiPan.setFileName(tf.getText());	
    			midiPan.play();
    		} catch(NullPointerException e) {
    			base.dialog.setTextAndShow("No MIDI or Music file selected.");
    		}
        }
		
        class SymAction implements ActionListener {
    	    public void actionPerformed(ActionEvent event) {
    	    	Object object = event.getSource();
                if(object == butPlay) {
                	if(butPlay.getText() == "Play") {
                		play();
                	    butPlay.setText("Stop");
                	}
                	else {
            			midiPan.stop();	                	
                	    butPlay.setText("Play");
                	}
                } else if(object == butDelete) {
                	deleteRes();
                	uncheck();
                } else if(object == butModify) {
                	midiPan.loadMidi(tf.getText());
                }
    	    }
    	}
      public String getText() {
    	  return tf.getText();
      }
      
    } // class
    
    
    /**
     * Handles only the Clear Checks button, so any event unchecks every slot.
     */
    class SymAction implements ActionListener {
	    public void actionPerformed(ActionEvent event) {
	      clearChecks();
	    }
	}
} // Resource Panel

/**
 * theList is split on ':' with the first piece as category and the rest as items, so
 * "Animals:Cat:Dog" gives the label Animals and the items Cat and Dog. A click on the list or the
 * label appends "panelNbr:category:selection" to the answers, the line form getPoints parses.
 */
class ScrollAnsPanel extends JPanel {
   JPanel panTop = new JPanel();
   JPanel panPoints = new JPanel();
   JScrollPane spMain = new JScrollPane();
   JList lstMain = new JList();
   JLabel labCategory = new JLabel();
   JLabel labPoints = new JLabel("Points= ");
   /**
    * Starts at 25 until setPointDistribution or the user changes it; getPoints reads it directly.
    */
   JTextField tfPoints = new JTextField("25");
   EDGStringListModel slmMain = new EDGStringListModel();
   SymMouse bSymMouse = new SymMouse();
   int textSize = 12; 
   int thisPanelNbr;
   boolean thisIsTheLastPanel;
   
   public ScrollAnsPanel(int thisPanelNbr, int fontSize, String theList) {
	  D.d(thisPanelNbr + "  ScrollAnsPanel.theList= " + theList);
	  this.thisPanelNbr = thisPanelNbr;
	  setLayout(new BorderLayout());
	  spMain.getViewport().add(lstMain);
      labCategory.setFont(new Font("Dialog", Font.BOLD, 16));
      panTop.setLayout(new GridLayout(2, 1));
      panPoints.setLayout(new GridLayout(1, 2));
      labPoints.setHorizontalAlignment(SwingConstants.RIGHT);
      panPoints.add(labPoints);
      panPoints.add(tfPoints);
      panTop.add(panPoints);
      panTop.add(labCategory);
	  add(panTop, BorderLayout.NORTH);
	  add(spMain, BorderLayout.CENTER);
	  lstMain.setModel(slmMain);
	  lstMain.addMouseListener(bSymMouse);
	  String[] ss = EC.getStringArrayFmString(theList, ":");
	  D.d(" ss.length = " + ss.length);
	  D.d("textSize  = " + textSize);
	  lstMain.setFont(new Font("Dialog", Font.BOLD, textSize));
	  D.d("lstMain.getFont()  = " + lstMain.getFont());
	  int nbrOfItems = ss.length - 1;
	  String[] listArray =  new String[nbrOfItems];  
	  try {
		  D.d(" ss[1 = " + ss[1]);
		  labCategory.setText(ss[0]);  // label is first item
		  for(int i=0; i<nbrOfItems; i++) 
			  listArray[i] = ss[i+1];
	  } catch(ArrayIndexOutOfBoundsException e) {
		  D.d("AIOOBE  theList= " + theList);
	  }
	  slmMain.setItems(listArray);
	  labCategory.addMouseListener(bSymMouse);
   }
   
   public void setPoints(String s) {
	   tfPoints.setText(s);
   }

   public String getPoints() {
       return tfPoints.getText();
   }
   
   private void addSelectionToAnswer() {
      D.d("addSelectionToAnswer()  = " + thisPanelNbr);
	  StringBuffer buf = new StringBuffer(64);
	  buf.append(taAnswers.getText());
	  buf.append(thisPanelNbr);
	  buf.append(':');
	  buf.append(labCategory.getText());
	  buf.append(':');
	  // With nothing selected, StringBuffer appends "null" as the value.
	  buf.append(lstMain.getSelectedValue());
	  buf.append('\n');
	  taAnswers.setText(buf.toString());
   }

   class SymMouse extends MouseAdapter {
	   public void mouseClicked(MouseEvent e) {
		   D.d(" mouseClicked( = " + e);
           addSelectionToAnswer();		   
	   }
   }
   
}

	/**
	 * Every action first hides the notice. Display Answer List takes the template from the answer
	 * tab's current tool through ReturnsButtonParameters with no reference name, and the library
	 * button opens base.bld with the edit flag cleared.
	 */
	class SymAction implements ActionListener {
	    public void actionPerformed(ActionEvent event) {
	      panNotice.setVisible(false);	
	      Object object = event.getSource();
	       if(object == butForwardToProcRound) {  
	    	   
	        forwardToProcRound();	        
	      } else if (object == rbMIDI) {
	        setMIDI();
	      } else if (object == rbSound) {
		     setSound();
	      }  else if (object == rbVideo) {
			     setVideo();
          } else if(object == butSetAnswers) { // AnswersDisplayTextArea
	    	  String theAnswers = ((ReturnsButtonParameters) toolQ.toolQAns.toolInUse).getButtonParameters(); 
	    	  D.d(" theAnswers = " + theAnswers);
	    	  setAnswers(theAnswers, "");
	      } else if(object == butPostQuestion) {
	    	  addQuestion();
	      } else if(object == butUp)  { 
	    	  moveUp();
	      } else if(object == butDown)  {  
	    	  moveDown();
	      } else if(object == butDelete)  {
	    	  deleteSelectedQuestion();
	      } else if(object == butReverseOrder)  {
	    	  reverseOrder();
	      } else if(object == butGetAnswersFromServer)  {
	    	  base.bld.thisIsForEdit = false;
	    	  base.bld.setVisible(true);
	      }
	    }
	  }
	
	/**
	 * Every click first hides the notice. Because the checks run in order, labToTheQuestion and
	 * tfInputCntX are handled before the generic JLabel and JTextField branches. Other answer
	 * components append their label or text plus a newline to the answers.
	 */
	class SymMouse extends MouseAdapter {
		public void mouseClicked(MouseEvent e) {
		  panNotice.setVisible(false);
	      Object object = e.getSource();
	      D.d("ToolQProcQuestion Mouse event= " + e);
	      if(object == labToTheQuestion) {
	    	 setInputCounter(! tfInputCntX.isVisible());
	      } else if(object == tfInputCntX) {  
	    	  insertNextQuestion(e.getX());
	      } else if(object instanceof JPic) {
		      D.d(" ((JPic) object).getLabel( = " + ((JPic) object).getLabel());
	    	  taAnswers.setText(taAnswers.getText()+((JPic) object).getLabel() + "\n");
	      } else if(object instanceof JTextField) {
	    	  taAnswers.setText(taAnswers.getText()+((JTextField) object).getText() + "\n");
	      } else if(object instanceof JLabel) {
	    	  String s = ((JLabel) object).getText();
	    	  taAnswers.setText(taAnswers.getText()+ s + "\n");
	    	  D.d(" -- " + s);
	      } else if(object instanceof HitPanel) {
	    	  HitPanel hp = (HitPanel) object;
	    	  D.d(" object " + object);
	    	  taAnswers.setText(taAnswers.getText()+ hp.getText() + "\n");
	     }
		}
	}

}

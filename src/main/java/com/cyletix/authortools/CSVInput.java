/*
 * Gives authors a Swing tab for rows of round data, often pasted from a spreadsheet, where the
 * rows are reshaped, mapped to round fields and validated. The top area (taPreProc) is split into
 * columns that the 18 checkboxes in cb place onto round fields in base.csvInputText, and
 * base.insertNextQuestion then takes over. The bottom area (taCSVInput) is checked line by line by
 * procRoundsFmSprdSht, which adds good lines to base.slmSelRounds as rounds and leaves the rejects
 * in the bottom area. The checkX helpers append messages to the shared bufProb and read pp, rows,
 * cols and the RWU counters that are set for the current line. SymAction and SymMouse pass clicks
 * on the buttons and on two labels to these methods.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.GameParameters;
import com.cyletix.common.JPic;
import com.cyletix.common.ParameterParcer;
import com.cyletix.common.Resource;
import com.cyletix.games.Round;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * A tab panel on JTabPanel. Its base, the AuthorToolsBase given to the constructor, supplies the
 * login state, the round lists, the message dialog, code checks and server-side scoring used
 * across the panel.
 */
public class CSVInput  extends JTabPanel {
	
	/**
	 * Split vertically: the top half holds taPreProc under two button rows, and the bottom half
	 * holds taCSVInput over two button rows.
	 */
	JSplitPane spltpanMain =new JSplitPane();  
	JPanel panTop= new JPanel();
	JPanel panBottom=new JPanel();
	JPanel panButTop =new JPanel();
	JPanel panButTopA =new JPanel();
	JPanel panButTopB =new JPanel();
	JPanel panButBottom =new JPanel();
	JPanel panButBottomA =new JPanel();
	JPanel panButBottomB =new JPanel();
	JScrollPane spPreProcessedInput  = new JScrollPane();
	JScrollPane spanCSVInput     = new JScrollPane();
	JButton but[];
	
	JButton butCheckCodes          =new JButton("Ck Codes");
	JButton butCheckPosition       =new JButton("Ck Positions");
	JButton butProcBottomTxtAreaIntoRnds =new JButton("Proc Bottom > Rounds");
	JButton butGetFile             =new JButton("Get File");
	JButton butCopyRndsToTxtArea   =new JButton("Copy Rounds Up");
	JButton butCopyRndsFromTxtAreaToBottom 
	                      =new JButton("Copy Rounds Down");
	JButton butTabToCommaTop   =new JButton("T^>,");
	JButton butCommaToTabTop   =new JButton(",>T^");
	JButton butDeleteBlankLines =new JButton("DelBlnkLns");

	JButton butTabToCommaBottom   =new JButton("T^>,");
	JButton butCommaToTabBottom   =new JButton(",>T^");
	JButton butRemoveTrailingCommasTop  = new JButton("Clr Last ,");
	JButton butRemoveTrailingCommasBottom  = new JButton("Clr Last ,");
	
	JButton butClearTop            =new JButton("Clear");
	JButton butClearBottom         =new JButton("Clear");
	JButton butLoadPreProcMtl      =new JButton("Proc");
	JButton butStartTheProcess     =new JButton("Start");
	JButton butGetRnds             =new JButton("Proc Input");
	JButton butCountFlds           =new JButton("Cnt Flds");
	JButton butGetRndsBySerNbr     =new JButton("Get Above Rnds");
	JButton butToLowerCase         =new JButton("To Lowercase");
	
	JButton butGetWdsForSpelCk =new JButton("Get SpelCk Wds");
	JButton butRtnWdsForSpelCk =new JButton("Rtn SpelCk Wds");
	
	JButton butCkAll               =new JButton("CkAll");
	JButton butUnCkAll             =new JButton("UnCkAll");
	JButton butTestFlds            =new JButton("TestFlds");
	JButton butTestA               =new JButton("Test A");
	
	JLabel labRndIO                =new JLabel("Rnd I/O:");
	JLabel labLnCnt                =new JLabel("0");
	JLabel labGetRnds              =new JLabel("Get Rnds");
	JLabel labPreProc              =new JLabel("Pre-Proc Input: ");
	JLabel labInputCount =new JLabel("Next Line # To Process: ");
	JLabel labPlaceSN    =new JLabel("Place SerNbrs separated by commas");

	JCheckBox cbType     = new JCheckBox("Type");
	JCheckBox cbRes      = new JCheckBox("Res");
	JCheckBox cbRWU      = new JCheckBox("RWU");
	JCheckBox cbXXX      = new JCheckBox("X");
	JCheckBox cbYYY      = new JCheckBox("Y");
	JCheckBox cbComment  = new JCheckBox("Cmt");
	JCheckBox cbTitle    = new JCheckBox("Title");
	JCheckBox cbQuestion = new JCheckBox("Qst.");
	JCheckBox cbRef      = new JCheckBox("Ref");
	JCheckBox cbImage    = new JCheckBox("Image");
	JCheckBox cbKW       = new JCheckBox("KW");
	JCheckBox cbGeoCode  = new JCheckBox("Geo");
	JCheckBox cbEdCode   = new JCheckBox("Ed");
	JCheckBox cbGrade    = new JCheckBox("Gd");
	JCheckBox cbACS      = new JCheckBox("Acs");
	JCheckBox cbTrivCode = new JCheckBox("Triv");
	JCheckBox cbLink     = new JCheckBox("Link");
	JCheckBox cbParm     = new JCheckBox("Parm");
	JCheckBox cbData     = new JCheckBox("Data");
	JCheckBox cbProcessAll = new JCheckBox("ProcAll");
	JCheckBox cbAutoNext = new JCheckBox("AutoNxt");
	
	JTextArea taPreProc    =new JTextArea();
	JTextArea taCSVInput   =new JTextArea();
	
	JTextField tfGetRndsBySerNbr = new JTextField(20);
	
	/**
	 * One zero inset is shared by every button and checkbox that gets a margin, so their labels
	 * fit in the narrow flow rows.
	 */
	Insets zeroInset             = new Insets(0,0,0,0);
	/**
	 * A single listener instance serves all buttons and tells them apart by comparing the event
	 * source.
	 */
	SymAction lSymAction = new SymAction();
	SymMouse aSymMouse =new SymMouse();

	/**
	 * Created on the first Get File click by showFilelistDialog and reused after that.
	 */
	CSVFileListDialog fileListDialog;
	
	/**
	 * Set by checkPic when it is called with keepDimension true, which checkA does for the round's
	 * main picture.
	 */
	Dimension picDim;
	
	char resLibry='A';
	
	// for the Validation of all Games   Start
	StringBuffer bufProb;
	/**
	 * Rebuilt by each getResourceList call and copied into resourceRWUs: one owner entry per
	 * resource kept, each followed by a space.
	 */
	StringBuffer bufResRWUList;
	Dimension picSize;
	/**
	 * Reassigned by checkL, which loads the map picture to read its width and height.
	 */
	JPic pic;
	/**
	 * Set by addReject when it writes the row of asterisks before the first reject, so the
	 * separator appears once. It is cleared by clearTop and by loadQuestions(String).
	 */
	boolean atLeaseOneReject=false;
	
	/**
	 * Parsed from field 19 (the parameter field) of the line being validated; checkI, checkL and
	 * checkN parse it again.
	 */
	ParameterParcer pp;
	String resourceList;
	/**
	 * rows and cols come from the Rows and Cols parameters of the current line, and checkE and
	 * checkG read them. rwuA, rwuB and comCnt are reset for each line and passed to
	 * base.getAuthorRWUScore. inputRndCount is the number of lines loadQuestions found.
	 */
	int pos,rows,cols,rwuA,rwuB,comCnt,inputRndCount=0,aCount;
	/**
	 * Game type letter of the line being validated, taken from field 1.
	 */
	char type;
	/**
	 * The array order defines the column-to-field map used by loadQuestions: cb[0] (Type) fills
	 * field 1 and cb[i] fills field i + 3. So Grade is 4, ACS 5, Ed 6, Geo 7, Triv 8, KW 9, Link
	 * 14, Comment 15, Title 16, Question 17, Ref 18, Parm 19 and Data 20.
	 */
	JCheckBox[] cb;
	/**
	 * Owner list for the current line's resources, written by getResourceList and passed to
	 * base.getAuthorRWU.
	 */
	public String resourceRWUs;
	/**
	 * Returns a fixed notice string and reads no state.
	 */
	public String copyRight() {
		return "Copyright 2014 by Sample Author of Sampletown, All rights reserved World Wide. author@mail.example";
	}

	//for the Validation of all Games	END

	
	public CSVInput(AuthorToolsBase base){ 
		// The base handed to JTabPanel is the one the handlers below call into; init can rebind it
		// later.
		super(base);
		setLayout(new BorderLayout());
		add(spltpanMain, BorderLayout.CENTER);
		setBackground(Color.lightGray);
		
		// Splitpane     Start
		spltpanMain.setOrientation(JSplitPane.VERTICAL_SPLIT);
		spltpanMain.setTopComponent(panTop);
		// The preferred height of 300 gives the top half its starting share of the split; the
		// divider can still be moved.
		panTop.setPreferredSize(new Dimension(0,300));
		
		panTop.setLayout(new BorderLayout());
		panTop.add(panButTop, BorderLayout.NORTH);
		panTop.add(spPreProcessedInput, BorderLayout.CENTER);
		
		spltpanMain.setBottomComponent(panBottom);
		panBottom.setLayout(new BorderLayout());
		// The bottom buttons sit under their text area, while the top buttons sit above theirs.
		panBottom.add(panButBottom, BorderLayout.SOUTH);  
		panBottom.add(spanCSVInput, BorderLayout.CENTER);
		panButBottom.setFont(new Font("Dialog", Font.BOLD, 9));
		// Splitpane     End
		
		
		spanCSVInput.setOpaque(true);
		spanCSVInput.getViewport().add(taCSVInput);
		
		panButTop.setFont(new Font("Dialog", Font.BOLD, 9));
		panButTop.setBackground(Color.cyan);
		// Two rows in a one-column grid; each row is a left-aligned FlowLayout, so buttons wrap
		// when the panel is narrow.
		panButTop.setLayout(new GridLayout(2, 1));
		panButTopA.setLayout(new FlowLayout(FlowLayout.LEFT));
		panButTopB.setLayout(new FlowLayout(FlowLayout.LEFT));
		panButTop.add(panButTopA);
		panButTop.add(panButTopB);
		panButTopA.add(labPreProc);
		panButTopA.add(butGetFile);
		butCheckCodes.setToolTipText("Varify the Codes list that are checked. NOTE:They must be in places 0-3, not the full Rnd");
		butCheckPosition.setToolTipText("Varify field positions by sending the top Rnd to Review/Edit");
		panButTopA.add(butCheckCodes);
		panButTopA.add(butCheckPosition);
		panButTopA.add(butTabToCommaTop);
		butTabToCommaTop.setToolTipText("Change all Tabs to Commas");
		panButTopA.add(butCommaToTabTop);
		butCommaToTabTop.setToolTipText("Change all Commas to Tabs");
		panButTopA.add(butRemoveTrailingCommasTop);
		butRemoveTrailingCommasTop.setToolTipText("Remove All Trailing Commas");
		panButTopA.add(butDeleteBlankLines);
		panButTopA.add(butCountFlds);
		panButTopA.add(butClearTop);
		panButTopA.add(butLoadPreProcMtl);
		panButTopA.add(cbAutoNext);
		panButTopA.add(cbProcessAll);
		panButTopA.add(labInputCount);
		panButTopA.add(labLnCnt);
		labLnCnt.setHorizontalAlignment(SwingConstants.LEFT);
		labLnCnt.setFont(new Font("Dialog", Font.BOLD, 12));


		panButBottom.setLayout(new GridLayout(2, 1));
		panButBottomA.setLayout(new FlowLayout(FlowLayout.LEFT));
		panButBottomB.setLayout(new FlowLayout(FlowLayout.LEFT));
		panButBottom.add(panButBottomA);
		panButBottom.add(panButBottomB);
		panButBottom.setFont(new Font("Dialog", Font.BOLD, 9));
		panButBottomA.add(labRndIO);
		panButBottomA.add(butTabToCommaBottom);
		butTabToCommaBottom.setToolTipText("Change all Tabs to Commas");
		panButBottomA.add(butCommaToTabBottom);
		butCommaToTabBottom.setToolTipText("Change all Commas to Tabs");
		panButBottomA.add(butRemoveTrailingCommasBottom);
		butRemoveTrailingCommasBottom.setToolTipText("Remove All Trailing Commas");
		panButBottomA.add(butClearBottom);
		panButBottomA.add(butProcBottomTxtAreaIntoRnds);
		panButBottomA.add(butCopyRndsToTxtArea);
		panButBottomA.add(butCopyRndsFromTxtAreaToBottom);
		panButBottomA.add(butGetWdsForSpelCk);
		panButBottomA.add(butRtnWdsForSpelCk);
		panButBottomA.add(butTestA);

		panButBottomB.add(butGetRnds);
		panButBottomB.add(tfGetRndsBySerNbr);
		panButBottomB.add(butGetRndsBySerNbr);
		panButBottomB.add(labPlaceSN);
		panButBottomB.add(butToLowerCase);
		
		spPreProcessedInput.setOpaque(true);
		spPreProcessedInput.getViewport().add(taPreProc);
		

		labGetRnds.setForeground(Color.black);
		tfGetRndsBySerNbr.setText("AA.");
		labPlaceSN.setForeground(Color.black);
		// This local array exists to zero the margins. butCkAll, butUnCkAll, butTestFlds and
		// butGetRnds are not in it and keep the default margin.
		JButton[] but={butProcBottomTxtAreaIntoRnds,butGetFile,
				butCopyRndsToTxtArea,butCopyRndsFromTxtAreaToBottom,
				butTabToCommaTop,butCommaToTabTop,butTabToCommaBottom,
				butCommaToTabBottom,butRemoveTrailingCommasTop,
				butRemoveTrailingCommasBottom,butClearTop,butClearBottom,
				butLoadPreProcMtl,butStartTheProcess,butGetRndsBySerNbr,
				butToLowerCase,
				butGetWdsForSpelCk,butRtnWdsForSpelCk,
				butTestA,butCountFlds,butCheckCodes,butCheckPosition,
				butDeleteBlankLines};
				for (int i=0;i<but.length;i++) but[i].setMargin(zeroInset);

				
		// The index order here must match the field numbering in loadQuestions, checkPosition,
		// loadAndGo and getFileFromServer; reordering it moves columns into different round
		// fields. cbImage is not in the array, so it is never added to a panel and plays no part
		// in field mapping.
		cb = new JCheckBox[18];
		cb[0]  =cbType;
		cb[1]  =cbGrade;
		cb[2]  =cbACS;
		cb[3]  =cbEdCode;
		cb[4]  =cbGeoCode;
		cb[5]  =cbTrivCode;
		cb[6]  =cbKW;
		cb[7]  =cbRes;
		cb[8]  =cbRWU;
		cb[9]  =cbXXX;
		cb[10] =cbYYY;
		cb[11] =cbLink;	
		cb[12] =cbComment;
		cb[13] =cbTitle;
		cb[14] =cbQuestion;
		cb[15] =cbRef;
		cb[16] =cbParm;
		cb[17] =cbData;

		// Boxes are added to the second top row in array order, so the screen order matches the
		// field order.
		for (int i=0;i<18;i++) {
			cb[i].setMargin(zeroInset);
			panButTopB.add(cb[i]);
		}
		
		panButTopB.add(butCkAll);
		panButTopB.add(butUnCkAll);
		panButTopB.add(butTestFlds);
		taPreProc.setToolTipText("This area if for entering Rounds into the data base without using the tools.");
		taCSVInput.setToolTipText("This area is for preLoading information into the Tool text fields");
		butProcBottomTxtAreaIntoRnds.setToolTipText("Create Rounds in Excel or Word and have them validated and inserted below");
		butTabToCommaTop.setToolTipText("Going from Excel to Rounds");
		butCommaToTabTop.setToolTipText("For insertion into Excel");
		panButTop.setToolTipText("Create questions in Excel or Word and have them inserted into the Question/Title...  line.");
		butRemoveTrailingCommasTop.setToolTipText("Excel will often include a string of commas at the end of a line.  This removes them");
		tfGetRndsBySerNbr.setToolTipText("Type In SerNbrs separated by commas Example:AA.Aen00001,AA.Ien00023");
		
		// register action listener to handle various events 
		butGetFile.addActionListener(lSymAction);
		butCheckCodes.addActionListener(lSymAction);
		butCheckPosition.addActionListener(lSymAction);
		butProcBottomTxtAreaIntoRnds.addActionListener(lSymAction);
		butCopyRndsToTxtArea.addActionListener(lSymAction);
		butCopyRndsFromTxtAreaToBottom.addActionListener(lSymAction);
		butTabToCommaTop.addActionListener(lSymAction);
		butCommaToTabTop.addActionListener(lSymAction);
		butDeleteBlankLines.addActionListener(lSymAction);
		butTabToCommaBottom.addActionListener(lSymAction);
		butCommaToTabBottom.addActionListener(lSymAction);
		butClearTop.addActionListener(lSymAction);
		butClearBottom.addActionListener(lSymAction);
		butLoadPreProcMtl.addActionListener(lSymAction);
		butStartTheProcess.addActionListener(lSymAction);
		butRemoveTrailingCommasTop.addActionListener(lSymAction);
		butRemoveTrailingCommasBottom.addActionListener(lSymAction);
		
		butGetRnds.addActionListener(lSymAction);
		butGetRndsBySerNbr.addActionListener(lSymAction);
		butToLowerCase.addActionListener(lSymAction);
		
		butGetWdsForSpelCk.addActionListener(lSymAction);
		butRtnWdsForSpelCk.addActionListener(lSymAction);
		
		butCountFlds.addActionListener(lSymAction);

		butUnCkAll.addActionListener(lSymAction);
		butTestFlds.addActionListener(lSymAction);
		butCkAll.addActionListener(lSymAction);
		butTestA.addActionListener(lSymAction);
				
		// Pressing Enter in the serial-number field fires the same handler as the Get Above Rnds
		// button.
		tfGetRndsBySerNbr.addActionListener(lSymAction);

		// Clicks on these two labels select preset checkbox groups (see SymMouse).
		labInputCount.addMouseListener(aSymMouse);
		labPreProc.addMouseListener(aSymMouse);

		// Seeds the bottom area with four sample round lines, each starting with an empty field 0,
		// so procRoundsFmSprdSht has input to run on at once.
		StringBuffer buf=new StringBuffer(5000);


		buf.append(",AA.Qen-AUT1:1130141059a,Ed-U-Games tm,,9.00,,,,,,}B.AA.Bu.Pe.Re.Bi.NT.NTBiblePeople_15A.BL.csv,aAUT1_40 lAUT1_15,,,,,x,x,,Rows=4 Cols=1 FntSize=12 FntColor=black BkGndColor=white LnCnt=5 FlushNbr=0 SingleScreen=Yes Sort=No,}B.AA.Bu.Pe.Re.Bi.NT.NTBiblePeople_15A.BL.csv,A Son of God?;;Jesus;,B Son of God?;;Jesus;,C Son of God?;;Jesus;,D Son of God?;;Jesus;,");
		buf.append("\n,AA.Qen-AUT1:1120170039j,Ed-U-Games tm,,12.00,ThMuCl,ArMuCl,,ArMuCl,music;classical music;composer;Beethoven;Beethoven;Sullivan,}B.AA.Bu.Th.Mu.Cl.ComposerTypeNbrMovementWork_F.BL.csv}M.AA.Mi.Cl.Be..Beethoven-WellingtonsVictory_StartF.6.mid;}M.AA.Mi.Cl.Be.Sy.Beethoven-SymphonyNo7_1stMov_MidH.3.mid;}M.AA.Mi.Cl.Su.Ov.Sullivan-TheMikado-Overture_MidH.14.mid,aAUT1_90 lAUT1_15,,,,Beethoven:Wellingtons Victory,Music/Classical,Identify the classical music. [Click on a question to play the music.],,Rows=4 Cols=1 FntSize=18 FntColor=black BkGndColor=white LnCnt=5 SingleScreen=No Sort=No FlushNbr=0,}B.AA.Bu.Th.Mu.Cl.ComposerTypeNbrMovementWork_E.BL.csv,[16.64]}M.AA.Mi.Cl.Be..Beethoven-WellingtonsVictory_StartF.6.mid What is this work?;;0:Composer:Beethoven;4:Name:Wellingtons Victory,[16.32.64.128]}M.AA.Mi.Cl.Be.Sy.Beethoven-SymphonyNo7_1stMov_MidH.3.mid These are the middle notes of what work?;;0:Composer:Beethoven;1:Type Work:Symphony;2:Nbr:7;3:Movement:1,[16.32.128]}M.AA.Mi.Cl.Su.Ov.Sullivan-TheMikado-Overture_MidH.14.mid What is this work?;;0:Composer:Sullivan;1:Type Work:Opera;4:Name:The Mikado,[16.32.64.128]}M.AA.Mi.Cl.Hy.Sy.Haydn-Symphony101_3rdMov_StartA.10.mid These are the starting notes of what work?;;0:Composer:Haydn;1:Type Work:Symphony;2:Nbr:1;3:Movement:3");
		buf.append("\n,AA.Qen-AUT1:1216175925i,Ed-U-Games tm,,12.00,ThMuCl,ArMuCl,,ArMuCl,music;classical music;composer;beethoven;beethoven;sullivan,}B.AA.Bu.Th.Mu.Cl.ComposerTypeNbrMovementWork_E.BL.csv,aAUT1_90 lAUT1_15,,,,Beethoven:Wellingtons Victory,Music/Classical,Identify the classical music. [Click on a question to play the music.],,Rows=4 Cols=1 FntSize=18 FntColor=black BkGndColor=white LnCnt=5 FlushNbr=0 SingleScreen=Yes Sort=No,}B.AA.Bu.Th.Mu.Cl.ComposerTypeNbrMovementWork_E.BL.csv,[16.64]}M.AA.Mi.Cl.Be..Beethoven-WellingtonsVictory_StartF.6.mid What is this work?;;0:Composer:Beethoven;4:Name:Wellingtons Victory,[16.32.64.128]}M.AA.Mi.Cl.Be.Sy.Beethoven-SymphonyNo7_1stMov_MidH.3.mid These are the middle notes of what work?;;0:Composer:Beethoven;1:Type Work:Symphony;2:Nbr:7;3:Movement:1,[16.32.128]}M.AA.Mi.Cl.Su.Ov.Sullivan-TheMikado-Overture_MidH.14.mid What is this work?;;0:Composer:Sullivan;1:Type Work:Opera;4:Name:The Mikado,[16.32.64.128]}M.AA.Mi.Cl.Hy.Sy.Haydn-Symphony101_3rdMov_StartA.10.mid These are the starting notes of what work?;;0:Composer:Haydn;1:Type Work:Symphony;2:Nbr:1;3:Movement:3,");		
		buf.append("\n,AA.Qen-AUT1:1225180746c,Ed-U-Games tm,,9.00,,,,,,AnswerType=RowsOfButtons AnsRows=2 AnsCols=2 AnsLnCnt=1 AnsFntSize=36 AnsFntColor=black AnsBkGndColor=white Answers=1;3;2;4,aAUT1_60,,,,,Test,Test,,Rows=3 Cols=1 FntSize=12 FntColor=black BkGndColor=white LnCnt=5 FlushNbr=0 SingleScreen=No Sort=No,AnswerType=RowsOfButtons AnsRows=2 AnsCols=2 AnsLnCnt=1 AnsFntSize=36 AnsFntColor=black AnsBkGndColor=white Answers=1;3;2;4;,[5]a1-2-3;;1;2;3,[5]b2;;2;,[5]c3;;3;,[5]d4;;4;,[5]e4;;4;,[5]f2;;2;,");
		taCSVInput.setText(buf.toString());

		}
		
	/**
	 * Replaces the bottom area with two sample type-L lines whose parameter field carries the
	 * Scale, Units, Map and Loc keys that checkL reads; the Test A button triggers it.
	 */
	private void preloadTestData(){
		taCSVInput.setText(",L,,,7,LoPoCi  LoPoStCa,GeNoNoUSAL,NoNoUSAL, GeAmCi GeStAL GeUS,us state;us city;alabama;al;montgomery;capital,}P.AA.Pi.Ge.No.No.US.AL.Ma.USAL.GK.jpg,,,,,,US/States/Cities,Montgomery is the capital of Alabama. Where is it?,, Scale=3 Units=Miles Map=}P.AA.Pi.Ge.No.No.US.AL.Ma.USAL.GK.jpg Loc=134193\n" +
				",L,,,7,LoPoCi  LoPoStCa,GeNoNoUSAL,NoNoUSAL, GeAmCi GeStAL GeUS,us state;us city;alabama;al;montgomery;capital,}P.AA.Pi.Ge.No.No.US.Ma.General-1.QJ.gif,,,,,,US/States/Cities,Montgomery is the capital of Alabama. Where is it?,, Scale=8 Units=Miles Map=}P.AA.Pi.Ge.No.No.US.Ma.General-1.QJ.gif Loc=360230");
	}
		
	/**
	 * Rebinds the base and makes the Proc Input button visible.
	 */
	public void init(AuthorToolsBase base){
		this.base=base;
		butGetRnds.setVisible(true);
	}  
	
	/**
	 * Each setText replaces the whole bottom area, so after the loop the area shows the last
	 * element of ss. An empty array leaves the area unchanged.
	 */
	public void insertTextIntoWkArea(String[] ss) {
		for (int i=0;i<ss.length;i++) {
			taCSVInput.setText(ss[i]);
		}
	}
	
	/**
	 * As with insertTextIntoWkArea, each pass overwrites the top area, so the last element is what
	 * stays. An empty array changes nothing.
	 */
	public void placeRoundsIntoCSVPanel(String [] ss ){
		for (int i=0;i<ss.length;i++) {
			taPreProc.setText(ss[i]);
		}
	}

	/**
	 * Writes each round's edit form into the top area, one round per line; an empty array clears
	 * the area. The buffer starts with room for 256 characters per round and grows as needed.
	 */
	public void insertRoundsForEdit(Round[] rounds) {
		int n=rounds.length;
		StringBuffer buf=new StringBuffer(n*256);
		for (int i=0;i<n;i++) {
			D.d("rounds[i].toString()  = "+ rounds[i].toEdit());
		 	buf.append(rounds[i].toEdit());
			buf.append('\n');
		}
		taPreProc.setText(buf.toString());
	}
	
	private void oldToNew(){
		String input=taCSVInput.getText();
		StringBuffer buf=new StringBuffer(input.length());
		StringTokenizer st=new StringTokenizer(input,"\n");
		while (st.hasMoreTokens()) {
			CSVLine csv=new CSVLine(st.nextToken());
			csv.removeNulls();
			buf.append(csv.getItems("1")+"Ed-U-Games tm,Validation#,"+csv.getItems("5"));
			String gdAndEdCode=csv.item[6];
			int pos=gdAndEdCode.indexOf(" ");
			String gd=gdAndEdCode.substring(0, pos);
			String edCode=gdAndEdCode.substring(pos + 1);
			D.d(" gd  "+gd);
			D.d(" edCode  "+edCode);
			buf.append(gd+","+edCode+","); // add grade and ed code
			buf.append(csv.getItems("7-9,11,10")+",,,"+csv.getItems("17-19"));
		}
		taCSVInput.setText(buf.toString());
	}

	/**
	 * Splits on newlines, trims each line with removeTrailingCommasFmLn and rejoins the lines with
	 * '\n'. StringTokenizer returns no empty tokens, so blank lines are dropped and a non-empty
	 * result ends in a newline.
	 */
	private String removeTrailingCommas(String input) {
		StringBuffer buf=new StringBuffer(input.length());
		StringTokenizer st=new StringTokenizer(input,"\n");
		while (st.hasMoreTokens()) {
			buf.append(removeTrailingCommasFmLn(st.nextToken())+"\n");
		}
		return buf.toString();
	}
	/**
	 * Works on one line that has no newline. For "a,b,,," the scan starts at index 5; indexes 5
	 * and 4 are commas with a comma before them, and index 3 is followed back by 'b', so the loop
	 * stops there and substring(0, 4) is returned. The loop never tests below index 1, so the
	 * first two characters are kept as they are.
	 */
	private String removeTrailingCommasFmLn(String ln) {
		int end=ln.length();
		char[] c=ln.toCharArray();
		int i=0;
		// The scan runs back over the trailing commas and keeps the first of them: "a,b,,,"
		// becomes "a,b,". A line that does not end in a comma is kept whole.
		for (i=end - 1;i > 1;i--) {
			if (c[i] != ','  || c[i - 1] != ',') {
				break;
			}
		}
		return ln.substring(0, i + 1);
	}	
	
	/**
	 * Logs out, turns tabs into commas in the bottom area, then for each line whose field 1 is not
	 * a key of base.htTabPan selects the letter button at index charAt(0) - 65 and opens that
	 * tool. A field 1 of "L" selects index 11, and one starting "AA." selects index 0.
	 */
	private void procRoundsFmSprdShtY() {
	D.d("procInput() Top ");
	
	if (base.tpMain.isLogedIn==true) {
		base.tpMain.logIn();   //Log OUT
	}
	
	taCSVInput.setText(taCSVInput.getText().replace('\t',','));
	
	String input=taCSVInput.getText();
	StringTokenizer stInput=new StringTokenizer(input,"\n");
	
	while (stInput.hasMoreTokens()) {
		CSVLine csv=new CSVLine(stInput.nextToken());
		if (csv.item[1]!=null && !base.htTabPan.containsKey(csv.item[1])) {
			base.tpMain.rbLtrs[csv.item[1].charAt(0) - 65].setSelected(true);
			base.tpMain.getTools(true);
		}
	}
}
	
	
	/**
	 * Returns true when none of cb[0] through cb[16] is selected. cb[17] (Data) is not tested, so
	 * a selection of Data alone also counts as none and loadQuestions stops.
	 */
	private boolean noCkBoxesAreChecked() {
		for (int i=0;i < 17;i++) {
			if (cb[i].isSelected()) {
				return false;
			}
		}
		return true;
	}

	
	/**
	 * Validates each line of the bottom area as a round. Field 0 is cleared to hold problem text,
	 * fields 1 through 19 are checked, and checkA through checkP check the type-specific data. A
	 * line with no problems is rebuilt from a short header plus its later fields and added to
	 * base.slmSelRounds. Lines with problems are collected and replace the bottom area's text at
	 * the end.
	 */
	private void procRoundsFmSprdSht() {
				
		D.d("procRoundsFmSprdSht() Top ");
		
		if (base.tpMain.isLogedIn==true) {
			base.tpMain.logIn();   //Log OUT
		}
		
		String input=taCSVInput.getText();
		StringTokenizer stInput=new StringTokenizer(input,"\n");
		int theNumberOfLines=stInput.countTokens(); 
		D.d("theNumberOfLines  = "+ theNumberOfLines);

		// Parsing the whole text as one CSVLine gives a single field count for all lines together,
		// which the next test compares with 18 fields per line.
		int theNumberOfFields=new CSVLine(input).cnt; 
		D.d("theNumberOfFields  = "+ theNumberOfFields);
		
		D.d("inputA  = "+ input);
		
		// Example: 3 lines holding 40 comma-separated fields in all gives 40 < 54. The commas are
		// then taken as text, become ';', and the tabs become the field separators on the next
		// line. Text with no commas (count 0) skips the swap.
		if (theNumberOfFields > 0 && theNumberOfFields < theNumberOfLines * 18) {
			// There are commas, but there are not enough of them per line
			// for there to be proper field position.   Change commas to ;
			input=input.replace(',', ';');
			D.d("inputB  = "+ input);
		}
		
		// From here on, tabs and any commas that survived both act as field separators.
		input=input.replace('\t', ',');
		D.d("inputC  = "+ input);
		stInput=new StringTokenizer(input,"\n");

		StringBuffer rejects=new StringBuffer();
		
			String theline;
			CSVLine csv;
			int gameNbr;
			int cnt=0;
			int rows=0,cols=0;
			
			// Counted after tokenizing, so blank lines are neither counted nor processed.
			int nbrOfLines=stInput.countTokens();
			D.d("nbrOfLines  = "+ nbrOfLines);
			
			for (int k=0;k < nbrOfLines;k++) {
				// These are instance fields that the check helpers and getAuthorRWUScore read, so
				// they must be cleared before each line or values from the previous line would
				// leak in.
				bufProb=new StringBuffer();
				rwuA=0;
				rwuB=0;
				comCnt=0;
				theline=stInput.nextToken();

				D.d("Now Processing  line 0  "+ theline);
				csv=new CSVLine(theline);
				D.d(" CSVInput.procRoundsFmSprdSht()= "+ csv.toNumberedLine());
				csv.removeNulls();
				// Field 0 is blanked so a reject can carry its messages in field 0 when the line
				// is written back.
				csv.item[0]="";   //Determines if a line is good or bad
				
				// A line with fewer than two fields has no game type to test and is rejected at
				// once.
				if(csv.cnt < 2) {
					bufProb.append("Invalid Round Format. ");
				}  else if (csv.item[1]==null || csv.item[1].length()<1) {
					// A game type must exist
					bufProb.append("No designation of Game type. ");
				} else {
					String gameTypeFld=csv.item[1];
                    // A one-character field is the game type itself. A field of four or more
                    // characters takes the character at index 3, so "AA.Q..." gives 'Q'.
                    if(gameTypeFld.length() == 1) {
                    	type=csv.item[1].charAt(0);
                    } else if(gameTypeFld.length() < 4) {
                    	type='?';
                    } else {
                    	type=csv.item[1].charAt(3);
                    }
					// A field 1 of two or three characters yields '?', which fails isLetter; a
					// lowercase letter passes isLetter but is caught by the uppercase test below.
					if (!Character.isLetter(type)) {
						bufProb.append("Game type ["+ type+ "] unknown. ");
					}
					if (Character.isLowerCase(type)) {
						bufProb.append("Game type ["+ type+ "]must be uppercase. ");
					}
				}
				
				// Rejects from this stage are written without the '*' prefix that later rejects
				// get.
				if (bufProb.length() > 0) {
					csv.item[0]=bufProb.toString();
					rejects.append(csv.toString()+ "\n"); //We are rejecting the whole line
				} else {
					// Only letters 'A' to 'Z' get this far, so gameNbr runs from 0 to 25.
					gameNbr=type - 65 ; // index into minItems[], 'A' is 0
					// The minimum number of fields necessary to evaluate each game type
					int[] minItems={18,19,19,14,16,18,14,16,18,14,16,18,14,16,18, 14,16,18,14,16,
							        18,14,16,18,14,16,18,14,16,18};
					
					// For example 'A' needs 18 fields, 'B' and 'C' need 19 and 'D' needs 14.
					if(csv.cnt < minItems[gameNbr]) {
						bufProb.append("Not enough items to evaluate round. ");
					}
					
					// No problem can have been recorded before the minItems test, and no minimum
					// exceeds 19, so this branch is taken exactly when the line has fewer fields
					// than its type needs.
					if (bufProb.length() > 0 && csv.cnt < 19) {
						csv.item[0]=bufProb.toString();
						rejects.append(csv.toString()+ "\n");
					} else {
						
						String gradeLevS = csv.item[4];
						try {
							float f=Float.parseFloat(gradeLevS);
							// Grade must lie in (0, 26]: "9.00" and "26" pass, while "0", "27" and
							// "abc" add a message.
							if (f > 26 || f <= 0) {
								bufProb.append("Check Grade Level [ ");
								bufProb.append(gradeLevS);
								bufProb.append("] ");
							}
						} catch (NumberFormatException e) {
							bufProb.append("Check Grade Level [ ");
							bufProb.append(gradeLevS);
							bufProb.append("] ");
						}
						
						// The four code fields are trimmed and joined with commas in ACS, Ed, Geo,
						// Triv order, because base.getSortCodes reads them in that order. A result
						// starting with '*' is a problem message rather than sort codes.
						String acsCode  = base.trimCodeFld(csv.item[5]);    
						String edCode   = base.trimCodeFld(csv.item[6]);  
						String geoCode  = base.trimCodeFld(csv.item[7]);  
						String trivCode = base.trimCodeFld(csv.item[8]); 
						
						StringBuffer bufSortCodes=new StringBuffer(100);
						bufSortCodes.append(acsCode);
						bufSortCodes.append(",");
						bufSortCodes.append(edCode);
						bufSortCodes.append(",");
						bufSortCodes.append(geoCode);
						bufSortCodes.append(",");
						bufSortCodes.append(trivCode);
						String sortCodes = base.getSortCodes(bufSortCodes.toString());
						
						if(sortCodes.charAt(0) == '*') {
							bufProb.append(sortCodes);
						}
						

						String keyWords = base.trimKWFld(csv.item[9]).toLowerCase();
						
						// Backslashes in the title become forward slashes. A title or question
						// shorter than 3 characters is flagged.
						String title = csv.item[16].replace('\\', '/');
						if(title.length() < 3) {
							bufProb.append("Check Title [" + title + "]. ");
						}
						
						// Commas become ';' and double quotes become single quotes, because the
						// round is rebuilt below as comma-joined text.
						String theQuestion = csv.item[17].trim().replace(',',';').replace('"','\'');
						if(theQuestion.length() < 3) {
							bufProb.append("Check Question [" + theQuestion + "]. ");
						}

						
						String ref =csv.item[18].trim().replace(',',';');
						bufProb.append(refCheck(ref));											  

						
						pp= new ParameterParcer(csv.item[19]);  // Must be set prior to getResourceList(csv)
						this.rows=pp.getInt("Rows");
						this.cols=pp.getInt("Cols");
						// getResourceList also appends a message to bufProb for each resource not
						// found on the server, and sets resourceRWUs for the RWU step below.
						resourceList = getResourceList(csv);

						// Any helper or rebuild step that reads past the end of the field array
						// lands in the catch below, which rejects the line with "Field index out
						// of range."
						try {

						// Letters from 'Q' to 'Z' have no case here, so they pass with only the
						// common checks above.
						switch (type) {
						case 'A': checkA(csv);
								  break;
						case 'B': checkB(csv);
						          break;
						case 'C': checkC(csv);
						          break;
						case 'D': checkD(csv);
				                  break;
						case 'E': checkE(csv);
						          break;
					    case 'F': checkF(csv);
					              break;
						case 'G': checkG(csv);
				                  break;
					    case 'H': checkH(csv);
						          break;
					    case 'I': checkI(csv);
					              break;
					    case 'J': checkJ(csv);
				                  break;
					    case 'K': checkK(csv);
					              break;
					    case 'L': checkL(csv);
				                  break;
				        case 'M': checkM(csv);
				        		  break;
				        case 'N': checkN(csv);
				        		  break;
				        case 'O': checkO(csv);
				        		  break;
				        case 'P': checkP(csv);
				        		  break;
						} //Switch
						
						String link = csv.item[14].trim();   // link is case sensitive
						// A non-empty link must contain the fixed site prefix string. The link is
						// trimmed but its case is kept.
						if (link.length() > 0 && link.indexOf("www.cyletix.example/") == -1) {
							bufProb.append("Check the Link ["+ link+ "]. ");
						}

						
						String comment = csv.item[15].trim().replace(',', ';');
						
						// comCnt, rwuA and rwuB are instance fields. They are reset for each
						// line, and checkL raises rwuA once per data field.
						int authorRWUScore = base.getAuthorRWUScore(gameNbr,comCnt,rwuA,rwuB,sortCodes,resourceList,link,comment,ref);
						
						String theRWUs = base.getAuthorRWU(authorRWUScore, resourceRWUs);
						if(theRWUs.charAt(0) == '*') bufProb.append(theRWUs);
						
						
						// Only a line with no problem message at all is turned into a round.
						if (bufProb.length() == 0)   {
							StringBuffer bufRound=new StringBuffer(2000);
							
							// The short header built by base stands in for the type, grade, codes,
							// keywords, resources and RWU fields. Link, comment, title, question
							// and reference follow in field order.
							String shrtHdr = base.rtnShortHdr(type, comment, sortCodes, gradeLevS, keyWords, resourceList, theRWUs);
							
							bufRound.append(shrtHdr);
							
							bufRound.append(link);
							bufRound.append(",");
							bufRound.append(comment);
							bufRound.append(",");
							bufRound.append(title);
							bufRound.append(",");
							bufRound.append(theQuestion);
							bufRound.append(",");
							bufRound.append(ref);
							bufRound.append(",");
							
							// copy all items from the parameters on
							for(int i = 19; i < csv.cnt; i++) {
								bufRound.append(csv.item[i]);
								bufRound.append(",");
							}

							base.slmSelRounds.addElement(bufRound.toString());
						} else {
							// Reject the Line
							csv.item[0]="*"+bufProb.toString();
							rejects.append(csv.getLine()+ "\n");
						}
							
						} catch (ArrayIndexOutOfBoundsException e) {
							D.d("procRoundsFmSprdSht().AEOOBE e= "+ e);
							csv.item[0]="*"+bufProb.toString()+"Field index out of range. ";
							rejects.append(csv.getLine()+ "\n");
							
						}
					} // csv.cnt < minItems[gameNbr
				} // Bad game type
				
			}
		// The bottom area now holds only the rejected lines; when every line passed, it is left
		// empty.
		taCSVInput.setText(rejects.toString());
		D.d("procRoundsFmSprdSht() Bottom "+ rejects.toString());
	} 
	

	
	/**
	 * Scans fields 19 onward for '}' markers. Each marker starts a resource name that runs to the
	 * next whitespace, and text before the first '}' in a field is skipped. So "[16.64]}M.a.mid
	 * What" yields "}M.a.mid". Names found on the server go into a space-separated list, and
	 * others add a message to bufProb, so bufProb must already exist for the current line. Each
	 * kept name's owner string is fetched and collected into resourceRWUs, and the cleaned list is
	 * returned.
	 */
	public String getResourceList(CSVLine csv) {
		D.d("CSVInput.getResourceList() csv.cnt= "+ csv.cnt);
		StringBuffer bufResourceList =new StringBuffer();
		bufResRWUList =new StringBuffer();
		for (int i=19;i < csv.cnt;i++) {
			if (csv.item[i].indexOf("}") > -1) {
				StringTokenizer stRes=new StringTokenizer(csv.item[i],"}");
				// When the field starts with '}', the first token is already a resource; otherwise
				// the first token is the text before the marker and is consumed here without being
				// used.
				String temp=csv.item[i].charAt(0)=='}' ? "" : stRes.nextToken();
				D.d("temp   ="+ temp);
				while (stRes.hasMoreTokens()) {
					String theRes=stRes.nextToken();
					D.d("theRes   ="+ theRes);
					StringTokenizer stResX=new StringTokenizer(theRes);
					// Only the first whitespace-separated word after the marker is the resource
					// name; any text after it is ignored.
					String resX=stResX.nextToken();
					D.d("resX   ="+ resX);
					String ss="}"+ resX; 
					D.d("ss   ="+ ss);
					Resource res=new Resource(ss);
					
					if(res.resourceIsOnServer()) {
						bufResourceList.append(ss);
						bufResourceList.append(" ");
					} else {
						bufProb.append(resX+" is not on the Server. ");
					}

				} //while Resources
			}
		} 
		D.d("CSVInput.getResources() bufResourceList ="+ bufResourceList.toString());
		StringTokenizer stTheResList=new StringTokenizer(bufResourceList.toString());
		while(stTheResList.hasMoreTokens()) {
			String s=stTheResList.nextToken();
			D.d("stTheResList.nextToken() = "+ s);
			String res = EC.getTextFromServer("GetResOwner", s);
			D.d("GetResOwnerA   = "+ res);
			if(res.length() > 0) {
				char firstLetter=res.charAt(0);
				// An owner string whose first character sorts before 'a', such as an uppercase
				// letter or a digit, gets a 'd' put in front of it.
				if(firstLetter < 'a') {
					bufResRWUList.append('d');
				}
			}
			D.d("GetResOwnerB   = "+ res);
			bufResRWUList.append(res);
			bufResRWUList.append(" ");
		}

		D.d("resourceRWUs   = "+ bufResRWUList.toString());
		resourceRWUs=bufResRWUList.toString();
		return(EC.cleanUp(bufResourceList.toString(), false));
	}   // getResourceList


	/**
	 * Type A: field 20 is the main picture, and its dimensions are kept in picDim. Each non-empty
	 * field from 21 is a token whose first letter must be R, W, A, F or B. At least one R and one
	 * W are required.
	 */
	private void checkA(CSVLine csv) {
		D.d("checkA Top ");
		
		bufProb.append(checkPic(csv.item[20],true));
		
		int rightCnt=0,wrongCnt=0;
		for (int i=21;i < csv.cnt;i++) {
		
			String token=csv.item[i];
			if (token != null && token.length() > 0) {
				bufProb.append(tokenCheck(token,"RWAFB"));
				char tokenType=token.charAt(0);
				if (tokenType=='R') rightCnt++; // note "caps" 
				if (tokenType=='W') wrongCnt++;
			} 
		}
		
		if (rightCnt==0) bufProb.append("No RIGHT letters. ");
		if (wrongCnt==0) bufProb.append("No WRONG letters. ");
		
		D.d("checkA Bottom ");
	}


	/**
	 * Type B has two layouts, chosen by the Type parameter. Grid checks field 20's picture, the
	 * Rows and Cols values, and a ';' list of right grid numbers in field 21. MultipleImages
	 * checks each field from 20 as a lettered picture entry. Any other or missing Type adds a
	 * message.
	 */
	private void checkB(CSVLine csv) {
		D.d("checkB Top ");
		
		if (pp.getValue("Type").equalsIgnoreCase("Grid")) {
			
			bufProb.append(checkPic(csv.item[20]));
			
			bufProb.append(pp.getRowsCols());
			
			if (pp.rowAndColOK) {  // in pp.getRowsCols()
			
				// Right answers are grid positions, so none may exceed rows * cols. With Rows=3
				// Cols=4 the limit is 12, and the list "3;12;12" passes the limit but is reported
				// as a duplicate.
				int maxNbr=pp.rows * pp.cols;
				if (maxNbr < 1) bufProb.append("Check Grid Numbers. ");
				
				StringTokenizer st=new StringTokenizer(csv.item[21],";");
                int maxAns=st.countTokens();
                if (maxAns==0) {
                	bufProb.append("No RIGHT answers have been designated. ");
                }
                
                int[] nbr=new int[maxAns];
                int max=0;
                String nnn;
                int cnt=0;
                try {
                	while(st.hasMoreTokens()) {
                		nnn=st.nextToken();
                		nbr[cnt] = Integer.parseInt(nnn);
                		
                		if (nbr[cnt] > max) {
                			max=nbr[cnt];
                		}
                		cnt++;
                	}
                } catch (NumberFormatException e) {
    				bufProb.append("One of the Grid numbers is not an integer. ");
    			}
                if (max > maxNbr) {
                	bufProb.append("Max Answers exceeds Grid Rows & Cols["+ max+" vs "+maxNbr+". ");
                }

                bufProb.append(checkForDuplicates(nbr));
			}
			
		} else if (pp.getValue("Type").equalsIgnoreCase("MultipleImages")) {
			
            int right=0,wrong=0;
            // Each entry's first letter counts it as right (R) or wrong (W); other letters are
            // allowed but count as neither.
            for(int i=20; i < csv.cnt; i++) {
            	String s=csv.item[i];
            	char rw=s.charAt(0);
            	if(rw=='R') {
            		right=right + 1;
            	} else if(rw=='W') {
            		wrong=wrong + 1;
            	}
            	
            	// get Picture
            	int pos=s.indexOf(" ");
				String picFileName="";
				String ref="";
				if(pos != -1) {
					// An image entry is a letter, a separator, then the picture name up to the
					// first space; the text after the space is the reference.
					picFileName=s.substring(2,pos);
					ref=s.substring(pos + 1);
					bufProb.append(refCheck(ref));
				} else {
					picFileName=s.substring(2);
				}
            	bufProb.append(checkPic(picFileName));
            }
			
            if(right == 0) bufProb.append("No RIGHT answers have been designated. ");
            
		} else {
			bufProb.append("No value for \"Type\" given. ");
		}
		
		D.d("checkB Bottom ");
		
		
	}

	/**
	 * Type C groups items under categories. Each field from 20 is a ';' list whose first token is
	 * the category and whose other tokens are its items. A category may start with a picture name
	 * that ends at the first space, and a ':' splits off a reference from a category or an item.
	 * Categories and items must be unique within the line.
	 */
	private void checkC(CSVLine csv) {

		D.d("checkC Top ");

		String fontSize=pp.checkFont("CatFntSize");
		bufProb.append(fontSize);

		fontSize=pp.checkFont("FntSize");
		bufProb.append(fontSize);
		
		bufProb.append(pp.checkSortType());
		
		// Fixed capacities: a ninth category or a 101st item throws
		// ArrayIndexOutOfBoundsException, which the caller reports as "Field index out of range."
		String[] items=new String[100];
		String[] cats=new String[8];
		
		String cat,item,picName;

		int catCnt=0,itemCnt=0,pos=0;
		for (int i=20;i < csv.cnt;i++) {
			String s=csv.item[i];
			D.d("s= "+ s);
			StringTokenizer st=new StringTokenizer(s,";");
			cat=st.nextToken();
			D.d("cat= "+ cat);
			
			if(cat.indexOf("}") != -1) {  // category carries a picture
				pos=cat.indexOf(" ");
				if (pos > 0) {
					picName=cat.substring(0,pos);
					cat=cat.substring(pos + 1);
				} else {
					picName=cat;
					bufProb.append("No Category word(s) provided. ");
				}
				bufProb.append(checkPic(picName));
			}
			
			
			pos=cat.indexOf(":");
			D.d("pos= "+ pos);
			if (pos != -1) {
				refCheck(cat.substring(pos + 1));
				cat=cat.substring(0, pos);
			}
			
			cats[catCnt++]=cat;
			D.d("*** ");

			
			while (st.hasMoreTokens()) {
				item=st.nextToken();
				D.d("item= -"+item +"-");

				pos=item.indexOf(":");
				// Items split off a reference only when ':' sits at index 2 or later, whereas a
				// category splits at any ':'.
				if (pos > 1) {
					refCheck(item.substring(pos + 1));
					item=item.substring(0, pos);
				}
				D.d("item= -"+item +"-");
				items[itemCnt++]=item;
			}
		}

		
		// Duplicates are checked across all categories of the line and, separately, across all
		// items of the line, not per category.
		bufProb.append(checkForDuplicates(cats,catCnt));
		bufProb.append(checkForDuplicates(items,itemCnt));

	}
	
	/**
	 * Type D: field 20 is the main picture, field 21 a date in YYYYMMDD form, and an optional
	 * field 22 an extra picture.
	 */
	private void checkD(CSVLine csv) {
		D.d("checkD Top ");
		
		String picName=csv.item[20];  // Main pic
		D.d("thePic= "+ picName);
		
		bufProb.append(checkPic(picName));
		
		String theDate=csv.item[21];

		D.d("theDate= "+ theDate);
		// For "20140315" the year 2014, month 03 and day 15 all pass. "20141301" gives month 13,
		// which is out of range, and a 7-character date skips the part checks.
		if (theDate.length()!=8) {
			bufProb.append("The DATE format not 8 chars. ");
		} else {

			// YYYYMMDD

			String year=theDate.substring(0,4);
			D.d("year= "+ year);
			try {
				int yearInt=Integer.parseInt(year);
				if (yearInt > 2100 || yearInt < 0) {
					bufProb.append("Year is out of range. ");
				}
			} catch (NumberFormatException e) {
				bufProb.append("Year is not an integer. ");
			}

			String month=theDate.substring(4,6);
			D.d("month= "+ month);
			try {
				int monthInt=Integer.parseInt(month);
				if (monthInt < 1 || monthInt > 12) {
					bufProb.append("Month is out of range. ");
				}
			} catch (NumberFormatException e) {
				bufProb.append("Month is not an integer. ");
			}

			String day=theDate.substring(6,8);
			D.d("day= "+ day);
			try {
				int dayInt=Integer.parseInt(day);
				if (dayInt < 1 || dayInt > 31) {
					bufProb.append("Day is out of range. ");
				}
			} catch (NumberFormatException e) {
				bufProb.append("Day is not an integer. ");
			}
		}
		
		if (csv.cnt > 22) {
			String extraImage=csv.item[22];  // extra image
			D.d("extraImage= "+ extraImage);
			bufProb.append(checkPic(extraImage));
		}
	}

	/**
	 * Type E: checks the font and sort settings, screen type, Rows/Cols, at least 3 columns, and
	 * for a multi-screen layout ('M') a flush number. Each field from 17 is then a ';' row of up
	 * to cols entries that must be unique; one token past them is taken as a reference.
	 */
	private void checkE( CSVLine csv ) {
 		D.d("checkE Top ");

		String FontSize=pp.checkFont("FntSize");
		bufProb.append(FontSize);
		
		bufProb.append(pp.checkSortType());

        // The number of fields from 17 onward, the rows the data can fill.
        int maxRows=csv.cnt - 17;
        if (pp.getScreenType()=='X') {
        	bufProb.append("No screen type Specified. ");
        }

        String s=pp.getRowsCols();
        if (s.length() > 0) {
        	bufProb.append(s);
        } else {
			if (pp.cols < 3) bufProb.append("Not enough cols. ");
			
			if (pp.getScreenType()=='M') {
				int flushNbr=pp.getInt("FlushNbr");
				if (flushNbr==0) bufProb.append("No Flush Number indicated. ");
				// With Rows=4, FlushNbr must be 1 to 3. FlushNbr=4 is too large, and FlushNbr=0
				// adds both the "No Flush Number" and the "too small" messages.
				if (flushNbr >= pp.rows) bufProb.append("Flush Number too large. ");
				if (flushNbr < 1) bufProb.append("Flush Number too small. ");
				// Compared with the instance rows read from the Rows parameter in
				// procRoundsFmSprdSht.
				if (maxRows==rows) bufProb.append("MultiScreen selected, but only one screen possible. ");
				
			}
        }
	
		// LnCnt must be 1 to 9; a missing or zero value gets its own message.
		int lnCnt=pp.getInt("LnCnt");
		if (lnCnt == 0) {
			bufProb.append("No LineCount indicator. ");
		} else if (lnCnt > 9 || lnCnt < 0) {
			bufProb.append("LineCount ["+ lnCnt+ "] out of range. ");
		}
		
		for (int i=17;i < csv.cnt ;i++) {
		
			D.d(i+ "   "+ csv.item[i]);
			StringTokenizer st=new StringTokenizer(csv.item[i],";");
			String[] ss=new String[st.countTokens()];
			String se;
			int j=0;
			// cols is the instance value from the Cols parameter, so only the first cols tokens of
			// a row are column entries.
			for (;j < cols && st.hasMoreTokens();j++) {
				se=st.nextToken();
				pos=se.indexOf(":");
				if (pos > 0) {
					bufProb.append(refCheck(se.substring(pos + 1)));
					se=se.substring(0, pos);
				}
				ss[j]=se;
				
			}
			
			if (st.hasMoreTokens()) {
				bufProb.append(refCheck(st.nextToken()));
			}
			
			bufProb.append(checkForDuplicates(ss, j));
		}
				
	}

	private void checkF(CSVLine csv){
 		D.d("checkF Top ");
	}   //checkF

	/**
	 * Type G: field 20 is a ';' list of answers in the form "R-text" or "W-text", with an optional
	 * ":reference". It needs at least one R and at least rows * cols answers. Field 21 onward
	 * depends on DisplayType.
	 */
	private void checkG(CSVLine csv) {
 		D.d("checkG Top ");

 		String displayType=pp.getValue("DisplayType");
		
		rows=pp.getInt("Rows");
		if (rows==0) bufProb.append("No Row value. ");
		
		bufProb.append(pp.checkFont("FntSize"));

		String theAnswers=csv.item[20];
		
		int rightCnt=0,wrongCnt=0;
		StringTokenizer st=new StringTokenizer(theAnswers,";");
		String[] ssG=new String[st.countTokens()];
		int cnt = 0;
		while (st.hasMoreTokens()) {
			String s=st.nextToken();
			
			// "R-x" is the shortest answer with content, hence the 3-character minimum.
			if( s.length() < 3) {  //min is  R-1
				bufProb.append("Blank Answer #" + (cnt + 1) + ". ");
			}
			
			char wr=s.charAt(0);
			if (wr == 'R') rightCnt++; // note "caps" 
			if (wr == 'W') wrongCnt++;
			
			if (s.charAt(1) != '-') {
				bufProb.append("The second character not a \"-\". ");
			}
			
			pos=s.indexOf(":");
			if (pos != -1) {
				bufProb.append(refCheck(s.substring(pos + 1)));
				// "R-Paris:atlas" is stored as "R-Paris", so an answer repeated with different
				// references still counts as a duplicate.
				s=s.substring(0, pos);
			}

			ssG[cnt++]=s;
			
		}
		
		bufProb.append(checkForDuplicates(ssG));

		if (rightCnt < 1) {
			bufProb.append("No RIGHT answer indicated. ");
		}
		
		// rows was just reread from the parameters and cols comes from procRoundsFmSprdSht. With
		// Rows=2 Cols=2 at least 4 answers are needed.
		if(cnt < rows * cols){
			bufProb.append("Not enough Answers. ");
		} 
		
		if(displayType.equalsIgnoreCase("")) {
			bufProb.append("No DisplayType. ");
		} else if(displayType.equalsIgnoreCase("None")) {
			//do nothing, there is no display
		} else if(displayType.equalsIgnoreCase("Image")) {
			// For an Image display, field 21 is the picture and each field from 22 must be an A or
			// B token.
			bufProb.append(checkPic(csv.item[21]));
			for (int i=22;i < csv.cnt;i++) {
				String s=csv.item[i];
				bufProb.append(tokenCheck(s,"AB"));
			}
		} else if(displayType.equalsIgnoreCase("Text")) {
			// For a Text display, field 21 holds lines separated by '~', each at most 45
			// characters, and fields from 22 must pass uxCheck.
			String theText=csv.item[21];  //Line 1
			if (theText != null) {
				StringTokenizer st1=new StringTokenizer(theText,"~");
				cnt=1;
				while (st1.hasMoreTokens()) {
					String s=st1.nextToken();
					if (s.length() > 45) {
						bufProb.append("Line "+ cnt+ " is too long to be seen. ");
					}	
					cnt++;		
				}
			} else {
				bufProb.append("You are missing the text. ");
			}
			
			for (int i=22;i < csv.cnt;i++) {
				bufProb.append(uxCheck(csv.item[i]));
			}
			
		} else if(displayType.equalsIgnoreCase("SoundByte") || displayType.equalsIgnoreCase("VideoClip") || displayType.equalsIgnoreCase("Midi") ) {	    
			//Do nothing for now
		} else {
			bufProb.append("Unknown DisplayType ");
	    }
	
	}
	


	private void checkH(CSVLine csv) {
		D.d("checkH Top ");
		
	}

	/**
	 * Type I: field 20 names an answer file and answer, field 21 is a picture, TypeSelection is
	 * required, and DisplayType picks Grid, BlockOut or Focus. An optional field 22 carries hints
	 * that are checked against pp.maxPanels.
	 */
	private void checkI(CSVLine csv) {

		D.d("CSVInput.checkI Top "+ csv.toNumberedLine());
	
		// pp is parsed again from field 19 here, so the reads below use this instance.
		pp=new ParameterParcer(csv.item[19]);   // Game I - Grids
		
		bufProb.append(checkAnsList(csv.item[20]));
		
		bufProb.append(checkPic(csv.item[21]));
		
		String typeSelection=pp.getValue("TypeSelection");    
		if (typeSelection.length()==0) {
			bufProb.append("TypeSelection not indicated. ");
		} 

		int maxPanels=0;
		String displayType=pp.getValue("DisplayType");

		D.d("displayType=  -"+ displayType+"-");
		if (displayType.equals("Grid")) {
			
			String rwOK=pp.getRowsCols();
			if (rwOK.length() > 0) {
				bufProb.append(rwOK);
			} else {  //if good then check values
				if (pp.rows > 12 || pp.cols > 12) {
					bufProb.append("Row or Col number too high. Max = 12");
				}
			}
			D.d("||rows= "+ rows + " cols= "+ cols);
			D.d("||typeSelection= "+ typeSelection);
			
			// With Author selection on a Grid, field 23 must list exactly pp.maxPanels
			// whitespace-separated panel numbers.
			if (typeSelection.equals("Author")) {
				StringTokenizer st=new StringTokenizer(csv.item[23]);
				int maxGridNumbers=st.countTokens();
				
				if (maxGridNumbers < pp.maxPanels) {
					bufProb.append("Not enough Grid Numbers listed. Rows * Cols="+ pp.maxPanels+ " vs "+ maxGridNumbers+" listed.");	
				}
				if (maxGridNumbers > pp.maxPanels) {
					bufProb.append("Too Many Grid Numbers listed.  Rows * Cols="+ pp.maxPanels+ " vs "+ maxGridNumbers+" listed.");	
				}
				
				int[] gridNbrs=new int[maxGridNumbers];
				int cnt=0;
				try {
					while (st.hasMoreTokens()) {
						gridNbrs[cnt++] = Integer.parseInt(st.nextToken());
					} 
					bufProb.append(checkForDuplicates(gridNbrs));
					for (int i=0;i < maxGridNumbers;i++) 
					{    				
						// The upper bound is the count of listed numbers, which equals
						// pp.maxPanels when the count test above passed. For a 2 x 3 grid, "1 2 3
						// 4 5 6" passes, while "1 2 3 4 5 7" flags 7 as too high.
						if (gridNbrs[i] > maxGridNumbers) {
							bufProb.append("Grid Number ["+ gridNbrs[i]+"] too high. ");	
						}
						if (gridNbrs[i] < 1) {
							bufProb.append("Grid Number ["+ gridNbrs[i]+"] too low. ");	
						}
					}
				} catch (NumberFormatException e) {
					bufProb.append("Non number in list of Grid Numbers. ");
				}
			}  //TypeSelection
		} else if (displayType.equals("BlockOut")) {
			if (!typeSelection.equals("Author")) {
				bufProb.append("For BlockOut - TypeSelection must be \"Author\". ");
			}
			// For BlockOut, each field from 23 must be a B token.
			for (int i=23;i < csv.cnt;i++) {
		        String token=csv.item[i];
		        bufProb.append(tokenCheck(token,"B"));
			}

		} else if (displayType.equals("Focus")) {
			D.d("In focus Loop "+csv.cnt);
			if (!typeSelection.equals("Author")) {
				bufProb.append("For Focus - TypeSelection must be \"Author\". ");
			}

		} else {
			bufProb.append("Unknown typeDisplay ["+ displayType+"]. ");
		}
		
		if (csv.cnt > 22) {
			if (csv.item[22]!=null) {
			    bufProb.append(checkHints(csv.item[22], pp.maxPanels));
			}
		} // csv.item[22] might be null
		
	}

	private void checkJ(CSVLine csv) {
		D.d("checkJ Top ");
		
	}

	private void checkK(CSVLine csv){
		D.d("checkK Top ");
	}

	/**
	 * Type L: field 20 is a picture. The parameters need a positive integer Scale, Units, Map, and
	 * a 6-digit Loc whose halves are x and y. When the picture passed checkPic, x and y are
	 * compared with the Map picture's width and height. rwuA is raised once for each field from
	 * 20.
	 */
	private void checkL(CSVLine csv) {
		D.d("checkL Top "+ csv.toLine());
	
		String picProb="";
		if (csv.cnt > 20) {
			picProb=checkPic(csv.item[20]);
		}
		String location;
		boolean picOK=false;
		if (picProb.length()>0) {
			bufProb.append(picProb);
		} else {
			picOK=true;
		}
		
		pp= new ParameterParcer(csv.item[19]);
		
		String scale=pp.getValue("Scale");
		if (scale == null || scale.length() == 0) {
			bufProb.append("Scale is missing. ");
		} else {
			int n;
			try {
				n=Integer.parseInt(scale);
				if (n <= 0) {
					bufProb.append("Scale is incorrect ["+ scale+"].");
				}
				
			} catch (NumberFormatException e) {
				bufProb.append("Scale is not a number ["+ scale+"].");
			}
		}
		
		String units=pp.getValue("Units");
		if (units == null || units.length()==0) {
			bufProb.append("Units is missing. ");
		}
		
		String mapName=pp.getValue("Map");
		if (mapName == null || mapName.length() == 0) {
			bufProb.append("MapName is wrong or missing. ");
		}

		location=pp.getValue("Loc");
		D.d("location=  -"+ location+"-");
		
		int x,y;
		// Loc=134193 gives x=134 and y=193. A 5- or 7-character value is rejected before parsing.
		int len=location.length();
		if (len == 0) {
			bufProb.append("Loc value is missing. ");
		} else if (len != 6) {
			bufProb.append("Loc value not 6 chars. ");
		} else {
			try {	
				x=Integer.parseInt(location.substring(0,3));
				y=Integer.parseInt(location.substring(3));
				
				if (picOK) {
					// The size compared against is that of the picture named by Map, not of field
					// 20.
					pic=new JPic(mapName);
					
					int w=pic.w;
					int h=pic.h;
					if (x > w) {
						bufProb.append("Loc outside pic area [RIGHT]. ");
					}
					if (y > h) {
						bufProb.append("Loc outside pic area [BELOW]. ");
					}
				}
			} catch (NumberFormatException e) {
				bufProb.append("One of the chars in loc is not an integer. ");
			}
		}
		
		for(int i=20;i < csv.cnt;i++) {
			new Resource(csv.item[i]);
			rwuA++;
		}
		
	}

	private void checkM(CSVLine csv) {
		D.d("checkM Top ");
	}


	/**
	 * Type N: field 19 holds a numeric answer. A plain answer is rewritten into parameter form.
	 * "3;5;7" becomes "LowBracket=3 Answer=5 HiBracket=7 Type=Integer ", "5.5" gives Type=Float
	 * and "50%" gives Type=Percent. A field already in parameter form has its brackets checked
	 * instead. Fields 20 and 21 are extra pictures when present.
	 */
	private void checkN(CSVLine csv) {

		if (csv.cnt < 20) {
			bufProb.append("*Missing the answer field [19].  ");
		} else if (csv.item[19]==null || csv.item[19].length()==0) {
			bufProb.append("*Missing the answer field [19].  ");
		}

		D.d("checkN Top "+ csv.item[19]+ " csv.cnt= "+ csv.cnt);

		D.d("CheckN.csv.toLine()  = "+ csv.toLine());
		
		//extra pics
		if (csv.cnt > 21) {
			bufProb.append(checkPic(csv.item[20]));
		}
		if (csv.cnt > 22) {
		    bufProb.append(checkPic(csv.item[21]));
		}
		
		String theAnswer= csv.item[19];

		StringBuffer buf=new StringBuffer();
		D.d("CSVInputcheckN.theAnswer = "+ theAnswer);
		if (theAnswer.indexOf("Answer") == -1) {  //in case it is already a param string
			
			if (theAnswer.indexOf(";") != -1) {
				//Yes, there is a low bracket	
				StringTokenizer st=new StringTokenizer(theAnswer,";");
				try {
					buf.append("LowBracket=");
					buf.append(st.nextToken());
					buf.append(" ");
					String tmp=st.nextToken();
					buf.append("Answer=");
					buf.append(tmp);
					buf.append(" ");
					buf.append("HiBracket=");
					buf.append(st.nextToken());
					buf.append(" ");
					theAnswer=tmp;
				} catch (NoSuchElementException e) {
					D.d("GameN.csvPostUp.NoSuchElementException  theAnswer= "+ theAnswer);
				}
			} else {
				//No, there is no bracket
				buf.append("Answer=");
				buf.append(theAnswer);
				buf.append(" ");
			}
			
			//Type=
			if (theAnswer.indexOf(".") != -1) {
				buf.append("Type=Float ");
			} else if (theAnswer.indexOf("%") != -1) {
    			buf.append("Type=Percent ");
			} else {
				buf.append("Type=Integer ");
			}
			
			// The rewritten field replaces field 19 in csv, and the caller copies fields from 19
			// onward into the round, so the round carries the parameter form.
			csv.item[19]=buf.toString();

			D.d("GameN.csv.toLine()  = "+ csv.toLine());
			pp= new ParameterParcer(csv.item[19]);
			
		} else {

			// pp here is the caller's parse of the original field 19, which already holds
			// parameters.
			float ansFloat= pp.getFloat("Answer");
			
			boolean hasLoBracket= pp.hasValue("LowBracket");
			boolean hasHiBracket= pp.hasValue("HiBracket");
			
			if ((hasLoBracket && !hasHiBracket) || (hasHiBracket && !hasLoBracket)) {
                bufProb.append("You must either have BOTH brackets, or NO brackets. ");
			}
			
			if (hasLoBracket && hasHiBracket) {
				int lowBracket=pp.getInt("LowBracket");
				int hiBracket=pp.getInt("HiBracket");
				// Answer=5 with LowBracket=7 adds the low-bracket message; Answer=5 with
				// HiBracket=3 adds the high-bracket one.
				if (ansFloat < lowBracket) {
					bufProb.append("Low bracket is higher than answer. ");
				}
				if (ansFloat > hiBracket) {
					bufProb.append("High bracket is lower than answer. ");
				}
			}
			
		}

	}

	private void checkO(CSVLine csv) {
		D.d("checkO Top ");
	}

	private void checkP(CSVLine csv) {
		D.d("checkP Top ");
	}

	private void checkQ(CSVLine csv) {
		D.d("checkQ Top ");
	}
	
	private void checkR(CSVLine csv) {
		D.d("checkR Top ");
	}  

	private void checkT(CSVLine csv) {
		D.d("checkT Top ");
	}    

	private void checkU(CSVLine csv) {
		D.d("checkU Top ");
	}

	private boolean ok(String s, char c) {
		
		if (s.indexOf(c) > 0 ) {
			return(true);
		}
		
		return(false);
		
	}
	

	
	/**
	 * The first three characters of hints are skipped, and the rest is a ';' list. When maxPanels
	 * is positive and there are more hints than panels, only that message is returned; otherwise
	 * duplicate hints are reported. Hints of three characters or fewer give "".
	 */
	private String checkHints(String hints,int maxPanels) {
		if (hints.length() > 3) {
			StringTokenizer st=new StringTokenizer(hints.substring(3),";");
			int maxHints=st.countTokens();
			if (maxPanels > 0 && maxHints > maxPanels) {
				return("More hints than panels. ");
			}
			int cnt=0;
			String[] ss=new String[maxHints];
			while (st.hasMoreTokens()) {
				ss[cnt++]=st.nextToken();
			}	        		
			return(checkForDuplicates(ss));
		} else {
			return("");
		} 

	}

	/**
	 * Turns the numbers into strings so the string comparison below can be reused; 7 and 7 become
	 * "7" and "7".
	 */
	private String checkForDuplicates(int[] nbr) {
		String[] ss=new String[nbr.length];
		for (int i=0;i < nbr.length;i++) ss[i]=nbr[i]+"";
		return(checkForDuplicates(ss));
	}

	private String checkForDuplicates(String[] ss) {
		return(checkForDuplicates(ss, ss.length));
	}

	/**
	 * Names each of the first cnt entries that an earlier entry repeats.
	 */
	private String checkForDuplicates(String[] ss, int cnt) {
		StringBuffer buf=new StringBuffer();
		// Each entry is compared with every earlier one, and the break reports an entry once per
		// repeat. So {"a","b","a","a"} gives "Duplicate [a]. Duplicate [a]. ", and null entries
		// are never reported.
		for (int i=1;i < cnt;i++) {
			for (int j=0;j < i;j++) {
				if (ss[i] != null && ss[i].equals(ss[j])) {
					buf.append("Duplicate ["+ ss[i]+"]. ");
					break;
				}
			}
		}
		return(buf.toString());
	}

	
	/**
	 * The answer field is "file answer": the part before the first space names a resource file (a
	 * leading '}' is dropped), and the rest must equal one whole line of that file. The file path
	 * is built from the resource's folder path and file name; an empty or missing file text is
	 * reported as not found.
	 */
	private String checkAnsList(String ans) {
		
		D.d("checkAnsList() Top "+ ans);

		if (ans.length() < 3) return("Answer[Too Short]. ");
		int pos=ans.indexOf(" ");
		if (pos==-1) return("Answer[No space]. ");
		
		String fileName=ans.substring(0,pos);
		if (fileName.charAt(0)=='}') fileName=fileName.substring(1);
		ans=ans.substring(pos + 1);
		
		Resource res=new Resource(fileName);   
		fileName=res.folderPathFmBase+res.fileName;

		String theAnsList=EC.getTextFile(fileName);
	
		if (theAnsList.length()==0) return("Could not find answer file:"+fileName+".");
				
		StringTokenizer st=new StringTokenizer(theAnsList,"\n");
		
		while(st.hasMoreTokens()) {
			String s=st.nextToken();
			if (ans.equals(s)) {
				return("");
			}
		}
		return("Could not find "+ans+" in answer file:"+fileName+".");
	}

	/**
	 * A U or X token has a letter, one separator character, then exactly three
	 * whitespace-separated integers: a line count of at most 6 and two positions of at most 45
	 * each. "U 6 3 2" passes, "U 7 3 2" has too many lines, and "U 6 3" has the wrong format.
	 */
	private String uxCheck(String token) {
		//U 6     3 2    }U.AA.BIB01.4-11_Word1.aen681
		//X 2    12    }X.AA.Gee.Nan20.CanDoDrag.no

		if (token.length() < 7) return("UX-Token not long enough. ");

		char c=token.charAt(0);
		if ( c != 'U' && c != 'X') return("UX-Token wrong format. ");
		
		StringTokenizer st=new StringTokenizer(token.substring(2));
		if (st.countTokens() != 3) return("UX-Token wrong format. ");
		
		int n[]=new int[3];
		int cnt=0;
		try {
			while(st.hasMoreTokens()) n[cnt++]=Integer.parseInt(st.nextToken());
		} catch (NumberFormatException e){
			return("UX-Token has non integer. ");
		}
		
		if (n[0] > 6) return("Too many lines. ");
		if (n[1] > 45 ||  n[2] > 45) return("Character position too large. ");
		
		return("");
		
	}

	/**
	 * A token is two space-separated parts. The first part is a type letter from validLtrs, a '-'
	 * at index 1, and at indexes 3 to 5 the first three letters of a name in EC.bGColorName; an
	 * arrow (A) adds a 3-digit direction in 45-degree steps, for exactly 9 characters. The second
	 * part is a 12-character coordinate that must parse as a number. The first failing rule's
	 * message is returned, or "" when all pass.
	 */
	private String tokenCheck(String tok, String validLtrs) {
		D.d("tokenCheck() Top "+ tok);
		
		StringTokenizer st=new StringTokenizer(tok," ");
		
		if (st.countTokens() < 2) {
			return "Invalid token format ["+tok+"].";
		}
		
		String firstPart=st.nextToken();
		
		if (firstPart.length() < 6) {
			return "Wrong number of characters in first part of token ["+ firstPart+"].";
		}
		
		char tokenType=firstPart.charAt(0);
		
		if (validLtrs.indexOf(tokenType)==-1) {
			return "Invalid Token Type ["+ firstPart.charAt(0)+"].";
		}
		
		if (firstPart.charAt(1) != '-') {
			return "Invalid Token Format ["+ firstPart+"].";
		}
		
		// Index 2 of the first part is not examined, and case is ignored when matching the colour
		// name.
		String colorShortName=firstPart.substring(3, 6);
		D.d("colorShortName= "+colorShortName);
		
		boolean foundIt=false;
		for (int i=0;i < EC.bGColorName.length;i++) {
			if (EC.bGColorName[i].substring(0, 3).equalsIgnoreCase(colorShortName)) {
				foundIt=true;
				break;
			}
		}
		
		if (foundIt==false) {
			return "Invalid Color Name  ["+ colorShortName+"].";
		}
		
		if (tokenType=='A') {
			if (firstPart.length()!=9) {
				return "Invalid Token Format for an Arrow ["+ firstPart+"].";
			}
			String[] directions={"000","045","090","135","180","225","270","315"};
			foundIt=false;     
			String direction=firstPart.substring(6, 9);
			for (int i=0;i < directions.length;i++) {
				if (directions[i].substring(0, 3).equalsIgnoreCase(direction)) {
					foundIt=true;
					break;
				}
			}
            if (foundIt==false) {
				return "Invalid Direction  ["+ direction+"].";
			}
			
		}
		
		String coord=st.nextToken();
		
		if (coord.length() != 12) {
			return "Wrong number of characters in token ["+ coord+"]. Must be 12 digets";
		}
		
		try {
			@SuppressWarnings("unused")
			Double throwAway = new Double(coord);
		} catch (NumberFormatException e) {
			return "Non digit in coordinate["+ coord+"].";
		}
		
		return "";
	}

	
	private String tokenInPicAreaCheck( String tokenCoord , int overLap ) {
		
		StringBuffer bufProb=new StringBuffer();
		
		if (bufProb.length() > 0) return(bufProb.toString());
		
		int x=Integer.parseInt(tokenCoord.substring(0, 2));

		int y=Integer.parseInt(tokenCoord.substring(3, 5));
		int w=Integer.parseInt(tokenCoord.substring(6, 8));
		int h=Integer.parseInt(tokenCoord.substring(9, 11));
		
		D.d(x+" "+ y+ " "+ "" + w + " "+h);
		if (x > picDim.width) {
			bufProb.append("Token is to the RIGHT of pic area. ");
		} else if (x + w - overLap > picDim.width) { 
			bufProb.append("Token extends more than "+ overLap+" pixels to the RIGHT of pic area. ");
		}

		if (y > picDim.height) {
			bufProb.append("Token is below pic area. ");
		} else if (y + h - overLap > picDim.height) {
			bufProb.append("Token extends more than "+ overLap+" pixels below pic area. ");
		}
		
		return(bufProb.toString());
		
	}

	
	private String refCheck(String s) {
		D.d("refCheck() Top "+ s);

		if(s==null) return("");
		if(s.length()<1) return("");

		s.charAt(0);
		return("");

	} //def

	
	/**
	 * Checks the picture without recording its size in picDim.
	 */
	private String checkPic(String picFileName) {
		D.d("checkPic() Top "+ picFileName);
		return(checkPic(picFileName,false));
	} //def
	
	/**
	 * The local bufProb hides the field, so the messages are returned for the caller to append.
	 * Both the format test and the server test run, and their messages can appear together.
	 */
	private String checkPic(String picFileName, boolean keepDimension) {
		StringBuffer bufProb=new StringBuffer();
		
		JPic pic=new JPic(picFileName);
		
		if (!pic.res.isValidPicFormat() ) {
			bufProb.append("Invalid Picture File format["+picFileName+"]. ");
		}
		
		if (!pic.picIsOnServer()) {
			bufProb.append("The picFile: "+ picFileName+" does not seem to be in the Resource Library. ");
		}
		
		if (keepDimension) {
			picDim=pic.res.dimension;
		}
		
		return(bufProb.toString());
		
	}
	
	
	/**
	 * Appends each selected entry of base.lstSelRnds, one per line, to whatever the bottom area
	 * already holds.
	 */
	private void copyRoundsToTxtArea() {
		
		D.d("copyRoundsToTextArea Top ");
		
        Object[] oo = base.lstSelRnds.getSelectedValues();
        StringBuffer buf=new StringBuffer(taCSVInput.getText());
		for (int i=0;i < oo.length;i++) {
			buf.append((String)oo[i]+"\n");
		}
		taCSVInput.setText(buf.toString());
		
        D.d("copyRoundsToTextArea() Bottom ");
        
	}   //def


	/**
	 * Adds each line of the bottom area to base.slmSelRounds as it stands, with none of the
	 * validation procRoundsFmSprdSht applies.
	 */
	private void copyRndsFromTxtAreaToBottom() {
		String[] theRounds =EC.getStringArrayFmRtnSeparatedString(taCSVInput.getText());
		for (int i=0;i<theRounds.length;i++) base.slmSelRounds.addElement(theRounds[i]);
	}   

	
	/**
	 * Asks the server for the rounds under key s with the GetAuthorSubmittedRounds request and
	 * loads the reply as an author file.
	 */
	public void getAndLoadAuthorSubmittedRounds(String s) {
		D.d(" getAndLoadAuthorSubmittedRounds "+ s);
		String data = EC.getTextFromServer("GetAuthorSubmittedRounds",s);
		D.d("data = "+data);
		loadAuthorFile(data);
	}

	/**
	 * This method loads the Author Folder
	 */
	
	public void loadAuthorFile (String data) {
		D.d("CSVInput.loadAuthorFile Top data  =\n"+data);
		taCSVInput.setText(data);
		StringTokenizer st = new StringTokenizer(data,"\n");
		loadFullRounds(st);

		D.d("CSVInput.loadAuthorFile Top Bottom  =\n");
	}
	
	/**
	 * The first line holds game parameters that fill the main tool's fields; the lines after it
	 * are loaded as rounds.
	 */
	public void loadAuthorSubmittedRounds (String data) {
		D.d("CSVInput.loadAuthorSubmittedRounds Top data  =\n"+data);
		taCSVInput.setText(data);
		StringTokenizer st = new StringTokenizer(data,"\n");
		String nextLine = st.nextToken();
		// One line shorter than 2 characters is skipped, so a blank first line is passed over; a
		// second short line would be read as the parameters.
		if(nextLine.length() < 2) {
			nextLine = st.nextToken();  //To skip over a blank first line
		}
		String parameters = nextLine;
		D.d("parameters  "+parameters);
		GameParameters gameParameters = new GameParameters(parameters);
		base.tpMain.setFields(gameParameters);
		
		loadFullRounds(st);
		D.d("CSVInput.loadAuthorSubmittedRounds  Bottom  =\n");
}

	
	/**
	 * Stores each remaining line as a CSVLine in base.csvInputText, shows the count, and sets the
	 * next question number to count - 1 before base.insertNextQuestion(true). With no lines, the
	 * next number is -1.
	 */
	private void loadFullRounds(StringTokenizer st){
		int roundCnt=st.countTokens();
		base.csvInputText = new CSVLine[roundCnt];
		for (int i=0;i<roundCnt;i++) {
			base.csvInputText[i]= new CSVLine(st.nextToken());
		}
		labLnCnt.setText(new Integer(roundCnt).toString());
		base.inputQuestionMax=roundCnt;
		base.nextInputQuestionNbr=roundCnt - 1;
		base.insertNextQuestion(true);
	}
	
	/**
	 * This method loads the Rejected Rounds
	 */
	public void loadRejectedRounds(String fileName) {
		D.d("loadRejectedRounds  "+fileName);
		StringBuffer buf = new StringBuffer(40);
		buf.append(base.tpMain.getAuthorICode());
		buf.append(",");
		buf.append(base.tpMain.getAuthorPW());
		buf.append(",");
		buf.append(fileName);
		String theRounds = EC.getTextFromServer("GetRejectedRounds",buf.toString());
		D.d("theRounds  "+theRounds);
		StringTokenizer st = new StringTokenizer(theRounds,"\n");
		loadFullRounds(st);
	}
	
	/**
	 * This method loads the game Rounds and goes to the first one
	 */

	public void loadAndGo(String fileName) {
		D.d("CSVInput.loadAndGo() "+ fileName);
		
		String data = EC.getTextFile(fileName).replace('\t', ',');
		D.d("data= "+ data);
		
		StringTokenizer st = new StringTokenizer(data,"\n");
		
		String firstLine = st.nextToken();
		
		D.d("firstLine= "+ firstLine);
		
		StringTokenizer st1 = new StringTokenizer(firstLine,",");
		
		st1.nextToken();   // comment, not needed
		
        cb[0].setSelected(true);
        
		while (st1.hasMoreTokens()) {
			try {
				int n = Integer.parseInt(st1.nextToken());
				// A number below 3 gives a negative index and above 20 one past the array; both
				// are caught and logged, and the key line goes on.
				cb[n - 3].setSelected(true);
			} catch (NumberFormatException e) {
				D.d("NFE Problem with first line to indicate which fields are to be filled "+ firstLine);
			} catch (ArrayIndexOutOfBoundsException e) {
				D.d("AIOOBE Problem with first line to indicate which fields are to be filled "+ firstLine);
			}
		}
		
		taPreProc.setText(data);
		
		loadQuestions(st);

	}
	
	/**
	 * Shows the text in the top area. A text starting with '1' has a first line of 1-based
	 * checkbox numbers that replaces the current selection, so "1 2 17" selects Type, Grade and
	 * Data. The remaining lines are then loaded.
	 */
	public void loadQuestions(String s) {
		D.d("CSVInput.loadQuestions s=\n"+s);
		taPreProc.setText(s);
		
		StringTokenizer st = new StringTokenizer(s.replace('\t',','), "\n");
		
		if (s.charAt(0)=='1') {
			
			// First line is a key to what fields are loaded, otherwise position is indicated by Checkboxes
			
			ckAll(false);
			
			StringTokenizer stCB = new StringTokenizer(st.nextToken()," ");
			
			while (stCB.hasMoreTokens()){
				try {
					int n = Integer.parseInt(stCB.nextToken());
					cb[n - 1].setSelected(true);
				} catch (NumberFormatException e) {
					D.d(" CSVInput.loadQuestions()"+ e);
				}
			}
		}
		
		loadQuestions(st);
		// Clearing the flag makes the next addReject write its separator row again.
		atLeaseOneReject=false;
	}
	
	/**
	 * Places each remaining line's columns into base.csvInputText by the checked boxes: the Type
	 * column goes to field 1, the column for box i to field i + 3, and any extra columns from
	 * field 21 on. With Type, Title and Question checked, "L,Cap,Where?,x" fills fields 1, 16, 17
	 * and 21. Nothing is loaded unless one of the first 17 boxes is checked.
	 */
	public void loadQuestions(StringTokenizer st){
		
		D.d("loadQuestions(st)  Top ");
		
		aCount=0;
		
		if (noCkBoxesAreChecked()) {
		    base.dialog.setTextAndShow("No CHECKBOXES HAVE BEEN CHECKED.");
		    return;
		}
		
		int maxCBThatAreChecked=0;
		
		int qcnt=st.countTokens();
		D.d(" qcnt ="+qcnt);

		// Sized to the number of lines left in st, which is also the number of slots filled below.
		base.csvInputText=new CSVLine[qcnt];
	
		
		boolean[] bb=new boolean[cb.length];
		for (int i=0;i<cb.length;i++) {
			if (cb[i].isSelected()) {
				bb[i]=true;
				maxCBThatAreChecked++;
			}
		}
		
		D.d(" maxCBThatAreChecked ="+maxCBThatAreChecked);
		
		String nextLine;
		CSVLine csvtemp;
		int totalFldCnt;
		
		int n=0;

		inputRndCount=st.countTokens();
		
		while (st.hasMoreTokens()) {
			nextLine=st.nextToken();
			D.d("nextLine = "+nextLine);
			csvtemp = new CSVLine(nextLine);
			totalFldCnt= csvtemp.cnt;
			
			D.d(" totalFldCnt ="+totalFldCnt);
			
			// Built with 20 more slots than the line has columns, to make room for the field
			// offsets.
			base.csvInputText[n] = new CSVLine(20+ totalFldCnt);     
			D.d("CVSInput.loadQuestions.base.csvInputText[n]=  "+ base.csvInputText[n].toNumberedLine());
			
			int i;
			int k = 0;
			D.d("base.csvInputText[n].item[1]=  "+ base.csvInputText[n].item[1]);
			try {
				if(bb[0]) {   // the game type goes into item 1
					base.csvInputText[n].item[1] = csvtemp.item[k++];
				}

				for (i=1;i < bb.length; i++) {
					if (bb[i]) {
						base.csvInputText[n].item[i + 3] = csvtemp.item[k++];
					}
				}
				// Columns past the checked boxes follow the Data field, from position 21.
				if(totalFldCnt > k) {
					for (i=cb.length;k<totalFldCnt;i++) {
						base.csvInputText[n].item[i + 3] = csvtemp.item[k++];
					}
					
				}
				
			} catch (ArrayIndexOutOfBoundsException e) {
				D.d("AIOOBE Problem with Line# "+ n + " Field# "+ k);  // 0 based
			}
			D.d(n+ "   ****CSVInput.loadQuestions "+ base.csvInputText[n].toNumberedLine());
			n++;
			
		}
		
		// Same bookkeeping as loadFullRounds: the count is shown and the next question number is
		// set to the last index.
		labLnCnt.setText(new Integer(n).toString());
		base.inputQuestionMax=n;
		base.nextInputQuestionNbr=n - 1;
		base.insertNextQuestion(true);
		
		D.d("loadQuestions() Bottom "+(n - 1)+"  "+qcnt);
	}
	
	/**
	 * Rejoins the comma-separated serial numbers with a comma after each, so "AA.x,AA.y" is sent
	 * as "AA.x,AA.y,". Each round in the GetRounds reply is then added to the base's round list.
	 */
	private void getRndsBySerNbr() {
		
		D.d("getRndsBySerNbr  "+tfGetRndsBySerNbr.getText()); 
		
		StringBuffer bufProb=new StringBuffer();
		
		String theSerNbrs=tfGetRndsBySerNbr.getText();
		
		StringBuffer buf=new StringBuffer();
		StringTokenizer st=new StringTokenizer(theSerNbrs,",");
		
		while (st.hasMoreTokens()) {
			String nextSerNbr = st.nextToken();
			buf.append(nextSerNbr+",");
		}
		
		
		String rounds = EC.getTextFromServer("GetRounds",buf.toString());

		
		// The rounds come back one a line (as for the games) or separated by '|'.
		st = new StringTokenizer(rounds,"|\n");
		
		D.d("st.countTokens()=  "+st.countTokens());
		
		while (st.hasMoreTokens()) {
			String s = st.nextToken();
			D.d("s = "+ s);
			base.addRoundToList(s);
		}
		
		if (bufProb.length() > 0) {
			base.probAlert(bufProb.toString());
		}
		
	}

	/**
	 * Appends s as a new line of the bottom area. Before the first reject since the flag was last
	 * cleared, a row of asterisks is written to set the rejects apart.
	 */
	public void addReject(String s){
		StringBuffer bufTheList=new StringBuffer(taCSVInput.getText());
		if (!atLeaseOneReject) {
			bufTheList.append("\n****************************************\n");
			atLeaseOneReject=true;
		}
		bufTheList.append(s);
		bufTheList.append("\n");
		taCSVInput.setText(bufTheList.toString());
	}
	
	/**
	 * Reports how many boxes are checked and whether every line of the top area, after tabs become
	 * commas, has the same field count. Counts of 20, 20 and 19 give HiNbr 20, LowNbr 19 and the
	 * list "0-20", "1-20", "2-19", using 0-based line numbers.
	 */
	private void countFlds() {

		D.d("countFlds()");
		
		StringBuffer buf = new StringBuffer(1000);
		
		int cbSelCount = 0;
		for (int i = 0;i < cb.length;i++) {
			if (cb[i].isSelected()) {
				cbSelCount = cbSelCount + 1;
			}
		}
		
		buf.append("The number of checked boxes = ");
		buf.append(cbSelCount);
		buf.append("\n");
		
		String s= taPreProc.getText();
		s = s.replace('\t',',');
		
		CSVLine[] csv=EC.getCSVArrayFmRtnSeparatedString(s);
		
		// lowNbr starts at 99 and hiNbr at 0. With no lines the two never meet, so the mismatch
		// branch runs with an empty list.
		int lowNbr = 99;
		int hiNbr = 0;
		int n;
		int nbrOfLines = csv.length;
		int[] nn = new int[nbrOfLines];
		int fldCnt = 0;
		
		for (int i = 0;i < nbrOfLines;i++) {
			n=csv[i].cnt;
			if(n > hiNbr) hiNbr=n;
			if(n < lowNbr) lowNbr=n;
			nn[i] = n;
		}
		
		if(hiNbr != lowNbr) {
			buf.append("The lines do not all have the same number of fields. \nHiNbr:");
			buf.append(hiNbr);
			buf.append("\nLowNbr:");
			buf.append(lowNbr);
			buf.append("\nFldCnt:\n");
			for (int i = 0;i < nn.length;i++) {
				buf.append(i);
				buf.append("-");
				buf.append(nn[i]);
				buf.append("\n");
			}
		} else {
			buf.append("All ");
			buf.append(nbrOfLines); 
			buf.append(" Lines have the same number of Fields which is ");
			buf.append(lowNbr);
		}
		
		base.dialog.setTextAndShow(buf.toString());		
	}
	
	private void resetCheckBoxes() {
		for (int i = 0;i < cb.length;i++) {
			cb[i].setSelected(false);
		}
	}
	
	/**
	 * Besides emptying the top area, clearing the flag makes the next addReject write the
	 * separator again.
	 */
	public void clearTop() {
		D.d("moveTextUp()");
		taPreProc.setText("");
		atLeaseOneReject=false;
	}
	
	/**
	 * Only the bottom area is cleared; the reject flag keeps its value.
	 */
	public void clearBottom() {
		D.d("moveTextUp()");
		taCSVInput.setText("");
	}
	
	private void startTheProcess() {
		D.d(" startTheProcess = ");
	}
	
	/**
	 * Fetches an author file with the key "author code,fileName". A line starting '#' lists
	 * 0-based checkbox indexes after its first field, so "#,0,13,14" selects Type, Title and
	 * Question. Lines starting '$' go, without the '$', to the bottom area as notes. All other
	 * lines go to the top area. Boxes already selected are not cleared first.
	 */
	public void getFileFromServer(String fileName) {
		
		D.d("getFileFromServer()");
		
		if (fileName.length()==0) {
			base.dialog.setTextAndShow("No File Name indicated.");
			return;
		}
		
		StringBuffer buf = new StringBuffer(50);
		buf.append(base.tpMain.tfAuthorICode.getText());
		buf.append(",");
		buf.append(fileName);
		String theTextFromServer = EC.getTextFromServer("GetCSVInputFile",buf.toString());
		
		// A reply starting with '*' shows the not-found dialog, but the reply is still split and
		// shown below.
		if (theTextFromServer.charAt(0) == '*') {
			base.dialog.setTextAndShow("Sorry, Could not find a file named "+fileName);   
		}
		StringBuffer bufInput = new StringBuffer(theTextFromServer.length() + 100);
		StringBuffer bufComment = new StringBuffer(theTextFromServer.length() + 100);
		
        clearTop();
        
		StringTokenizer st = new StringTokenizer(theTextFromServer,"\n");
		String theNextToken = null;
		while(st.hasMoreTokens()) {
			String nextLine = st.nextToken();
			D.d("nextLine  = "+ nextLine);
			if(nextLine.charAt(0) == '#') {
				StringTokenizer stFieldIndicator = new StringTokenizer(nextLine,",");
				stFieldIndicator.nextToken(); // throw away # at start
				while (stFieldIndicator.hasMoreTokens()) {
					try {
						theNextToken = stFieldIndicator.nextToken();
						int checkBoxNbr = Integer.parseInt(theNextToken);
						cb[checkBoxNbr].setSelected(true);
					} catch (NumberFormatException e) {
						D.d("getFileFromServer.NumberFormatException  = "+ theNextToken);
					} catch (ArrayIndexOutOfBoundsException e) {
						D.d(" getFileFromServer.ArrayIndexOutOfBoundsException = "+ theNextToken);
					}
				}
			} else if (nextLine.charAt(0) == '$') {
				bufComment.append(nextLine.substring(1));
				bufComment.append("\n");
			} else {
				bufInput.append(nextLine);
				bufInput.append("\n");
			}
		}
		
		taCSVInput.setText(bufComment.toString());
		taPreProc.setText(bufInput.toString());
	}
	

	/**
	 * The dialog is made once and reused; its file list is reloaded before each showing.
	 */
	private void showFilelistDialog() {
		
		if (fileListDialog==null) {
			fileListDialog = new CSVFileListDialog(base);
		}
		fileListDialog.loadFileList();
		fileListDialog.show();
	}
	
	private void convertTextToLowerCase() {
		taCSVInput.setText(taCSVInput.getText().toLowerCase());
	}

	private void checkAllBoxes() {
		D.d("checkAllBoxes()");
		for (int i=0;i < cb.length;i++) {
			cb[i].setSelected(true);
		}
	}

	/**
	 * Writes spell-checked words back, line by line. Column j of the top area goes into field 9,
	 * 16 or 17 of the same line of the bottom area, and both areas are split on tabs. Keywords
	 * such as "MUSIC-CLASSICAL-" become "music;classical". The line counts must match, and the
	 * result is rejoined with tabs.
	 */
	private void rtnWdsForSpelCk() {   
		D.d("rtnWdsForSpelCk()  = "); 
		
		taPreProc.getText();
		CSVLine[] csvInput = EC.getCSVArrayFmRtnSeparatedString(taPreProc.getText(),"\t");
		CSVLine[] csvOutput = EC.getCSVArrayFmRtnSeparatedString(taCSVInput.getText(),"\t"); 
		D.d("csvInput[0].toLine(  = "+ csvInput[0].toLine());
		D.d("csvOutput[0].toLine(  = "+ csvOutput[0].toLine());
		int lnCnt=csvOutput.length;
		
		if (lnCnt != csvInput.length) {
			base.dialog.setTextAndShow("The number of lines do not match.");
			return;
		}
		int j;
		// Spell-check columns map to fields 9 (keywords), 16 (title) and 17 (question). Returned
		// words go back into those fields; keywords are lowercased and their '-' ends become ';'
		// separators again.
		int[] fldsToGet = {9,16,17};
		for (int i=0;i < lnCnt;i++) {
			D.d(i+ " csvOutput[i]  = "+ csvOutput[i].toLine());
			j=0;
			try {
				for (;j < fldsToGet.length;j++) {
					D.d(j+ "csvInput[i].item[j]  = "+ csvInput[i].item[j]);
					if(fldsToGet[j] == 9) {
						csvOutput[i].item[9]=csvInput[i].item[j].toLowerCase().replaceAll("-$", "").replace('-', ';');
					} else {
						csvOutput[i].item[fldsToGet[j]] = csvInput[i].item[j];
					}
				}
			} catch (ArrayIndexOutOfBoundsException e) {
				// On a short line the method returns before setText, so the bottom area keeps its
				// old text even for lines already changed in csvOutput.
				base.dialog.setTextAndShow("The fields do not match.");
				return;
			}
		}

		taCSVInput.setText(EC.getRtnSeparatedStringFmCSVArray(csvOutput, '\t'));
		

	}

	/**
	 * Lists the keyword, title and question fields (9, 16, 17) of each tab-separated line of the
	 * bottom area into the top area, one line per round, with a tab after each value. Keywords are
	 * uppercased and each ';' part is followed by '-', so "music;composer" becomes
	 * "MUSIC-COMPOSER-". Text without a tab yields nothing.
	 */
	private void getWdsForSpelCk() {
		
 		D.d("getWdsForSpelCk()  = "); 
		
		String input=taCSVInput.getText();
		
		StringTokenizer stTab=new StringTokenizer(input,"\t");
		StringTokenizer stLines=new StringTokenizer(input,"\n");
		StringBuffer buf=new StringBuffer();
		int j;
		
		int[] fldsToGet = {9,16,17};
		
		int n=stLines.countTokens();
		
		if (stTab.countTokens() > 1) {
			for (int i=0;i < n;i++) {
				CSVLine csv=new CSVLine(stLines.nextToken(),"\t");
				try {
					for (j=0;j < fldsToGet.length;j++) {
						if (fldsToGet[j]==9) {
							StringTokenizer st=new StringTokenizer(csv.item[fldsToGet[j]].toUpperCase(),";");
							while (st.hasMoreTokens()) {
								buf.append(st.nextToken());
								buf.append("-");
							}
						} else {
							buf.append(csv.item[fldsToGet[j]]);
						}
						buf.append("\t");
					}
				} catch (ArrayIndexOutOfBoundsException e) {
					// A line with too few fields keeps the values gathered so far and still ends
					// with a newline, so the line positions stay aligned for rtnWdsForSpelCk.
					D.d("AEOOBE  = "+ csv.toLine('\t'));
					
				}
				buf.append("\n");
			}
		}
		
		taPreProc.setText(buf.toString());
		
	}


	/**
	 * Selects cb[0] (is[0] is left at 0) and cb[1] to cb[6] and cb[13] to cb[17]: Type, Grade, the
	 * four codes, KW, Title, Question, Ref, Parm and Data. All other boxes keep their state.
	 */
	private void preSetCBs() {
		D.d(" preSetCBs() = ");
		
		int[] is = new int[12];
		is[1] = 1;
		is[2] = 2;
		is[3] = 3;
		is[4] = 4;
		is[5] = 5;
		is[6] = 6;
		is[7] = 13;
		is[8] = 14;
		is[9] = 15;
		is[10] = 16;
		is[11] = 17;
		
		int ii[]=is;
		for (int i=0;i<ii.length;i++) {
			cb[ii[i]].setSelected(true);
		}
	}
	
	private void commaToSemiColon() {
		taPreProc.setText(taPreProc.getText().replace(',',';'));
	}
		
	/**
	 * Sets all 18 boxes to b.
	 */
	private void ckAll(boolean b) {
		
		D.d("ckAll()  = "+ b); 
		
		for (int i = 0;i < cb.length;i++) {
			cb[i].setSelected(b);
		}
	}  
	
	/**
	 * Each line of the top area holds only the checked code columns, from column 0 on, in ACS, Ed,
	 * Geo, Triv order. Each column is split on whitespace, and each segment is validated as code
	 * kind j (0 ACS to 3 Triv). With Ed and Triv checked, column 0 holds Ed codes and column 1
	 * Triv codes.
	 */
	private void checkCodes() {
		
		D.d("checkCodes() ");  
		
		String theCodeLists=taPreProc.getText();   
		D.d(" checkCodes() = "+ theCodeLists); 
		
		CSVLine[] csv=EC.getCSVArrayFmRtnSeparatedString(theCodeLists);  //Lists of rows of Fields to check
		
		int nbrOfLines=csv.length;
		
		StringBuffer buf = new StringBuffer();
		
		boolean[] b = new boolean[4];
		String[] codeNames = {"ACSCode","EdCode","GeoCode","TrivCode"};  //must check in this order
		
		// check box order is ACS, Ed, Geo, Triv
		
		for (int i=0;i < 4;i++) {
			if (cbACS.isSelected()) {
				b[0] = true;
			}
			if (cbEdCode.isSelected()) {
				b[1] = true;
			}
			if (cbGeoCode.isSelected()) {
				b[2] = true;
			}
			if (cbTrivCode.isSelected()) {
				b[3] = true;
			}
		}
		
			// Stops with a prompt when none of the four code boxes is checked.
			if ((b[0] ? false : true) & (b[1] ? false : true) & (b[2] ? false : true) & (b[3] ? false : true) ) {
				base.dialog.setTextAndShow("You need to check the specific type of code you wnat to check.  I.E. ACSCode...");
				return;
			}
		
		int pointer;

		for (int i=0;i < csv.length;i++) {
			pointer=0;
			for (int j=0;j < 4;j++){
				if (b[j]) {
					D.d(" ** "+ csv[i].item[pointer]);
					StringTokenizer st=new StringTokenizer(csv[i].item[pointer++]);
					while (st.hasMoreTokens()) {
						String aCodeSegment=st.nextToken();
						D.d(" aCodeSegment  ="+ aCodeSegment);
						
						if (base.toolInsertCodes.isValidCodeSegment(aCodeSegment, j)==false) {
							buf.append("Invalid Code, line : ");
							buf.append(i);
							buf.append(", ");
							buf.append(codeNames[j]);
							buf.append(" = ");
							buf.append(aCodeSegment);
							buf.append("\n");
						}
					}
				}
			}  // for j
			// The dialog is refreshed after each line with every problem found so far, so the last
			// refresh covers all lines.
			if(buf.length() > 0) {
				base.dialog.setTextAndShow(buf.toString());
			} else {
				base.dialog.setTextAndShow("Codes Varify by Server");
			}
		} // for i
		
	}   // def checkCodes
	
	
	/**
	 * When the top text starts with "type" in any case, its first line is a tab-separated header
	 * that selects the boxes, and it is removed before tabs become commas. Otherwise only the tabs
	 * are converted.
	 */
	private void tabToCommaTop() {
		
 		D.d(" tabToComma() = ");

		String s=taPreProc.getText();

        int pos=s.indexOf("\n");
        
        // Names are matched on their first letters: "ty" is Type, "tr" Triv and any other 't'
        // Title; "ge" is Geo and any other 'g' Grade. For 'r', a third letter 'f' means Ref, a
        // second letter 'w' means RWU, and anything else Res. So "Type\tGrade\tTitle" selects
        // Type, Grade and Title.
        if (s.substring(0, 4).equalsIgnoreCase("type")) {
				
			// All boxes are cleared first, so the header alone decides the selection.
			resetCheckBoxes();
			
        	// a "Type" header line selects the checkboxes
			D.d("tabToCommaTop()= Type  ");
			
	   	    String firstLine=s.substring(0,pos).toLowerCase(); 
	   	    D.d("firstLine  ="+ firstLine+"=");
	   	    
	   	    CSVLine csv = new CSVLine(firstLine,"\t");
	   	    
	   	    for (int i = 0;i < csv.cnt;i++) {
	   	    	try {
		   	    	char c = csv.item[i].charAt(0);
		   	    	char c1 = csv.item[i].charAt(1);
		   	    	switch(c) {
		   	    	case 'a': cbACS.setSelected(true);
		   	    			  break;
		   	    	case 'c': cbComment.setSelected(true);
		   	    			  break;
		   	    	case 'd': cbData.setSelected(true);
	  	    			  	  break;
		   	    	case 'e': cbEdCode.setSelected(true);
		   	    			  break;
		   	    	case 'g': if(c1 == 'e') {
		   	    				 cbGeoCode.setSelected(true);
		   	    			  } else {
		   	    				 cbGrade.setSelected(true);
		   	    			  }
		   	    			  break;
		   	    	case 'i': cbImage.setSelected(true);
			   	    		  break;
		   	    	case 'k': cbKW.setSelected(true);
			   	    		  break;
		   	    	case 'l': cbLink.setSelected(true);
			   	    		  break;
		   	    	case 'p': cbParm.setSelected(true);
			   	    		  break;
		   	    	case 'q': cbQuestion.setSelected(true);
			   	    		  break;
		   	    	case 'r': if (csv.item[i].charAt(2) == 'f') {
		   	    					cbRef.setSelected(true);
		   	    				} else if (c1 == 'w') {
		   	    					cbRWU.setSelected(true);
		   	    				} else {
		   	    					cbRes.setSelected(true);
		   	    				}
		   	    			  break;
		   	    	case 't': if (c1 == 'y') {
		   	    				    cbType.setSelected(true);
		   	    				} else if (c1 == 'r') {
		   	    					cbTrivCode.setSelected(true);
		   	    				} else {
		   	    					cbTitle.setSelected(true);
		   	    				}
		   	    			  break;
		   	    	case 'x': cbXXX.setSelected(true);
			   	    		  break;
		   	    	case 'y': cbYYY.setSelected(true);
			   	    		  break;
		   	    	}
		   	    	
	   	    	} catch (StringIndexOutOfBoundsException e) {
	   	    		// header names that are too short are skipped
	   	    	}
	   	    }

			taPreProc.setText(s.substring(pos + 1).replace('\t', ','));
			
        } else {
        	
		 	taPreProc.setText(s.replace('\t', ','));
		}
		
	}
	
	
	private void putSysClpBdIntoMain() {
		ClipBoardTransfer clipBoardTransfer = new ClipBoardTransfer();
		String s = clipBoardTransfer.getClipboardContents();
		taCSVInput.setText(s);
		
	}
	
	/**
	 * Takes the line selected in the top area and lists, in checkbox order, each checked box's
	 * name beside the next column. Data takes every column left. With Type and Title checked,
	 * "L,Capital" gives "Type=L" and "Title= Capital". The list goes to the bottom area.
	 */
	private void checkPosition() {

		String theLineToCheck = taPreProc.getSelectedText();
		D.d("theLineToCheck  = "+theLineToCheck);
		CSVLine csv= new CSVLine(theLineToCheck);
		StringBuffer buf = new StringBuffer(1000);
		int nbrOfItems = csv.cnt;
		int j = 0;
		int i = 0;
		
		try {
			if (cbType.isSelected()) {
				buf.append("Type=");
				buf.append(csv.item[i++]);
				buf.append("\n");
			}
			if (cbGrade.isSelected()) {
				buf.append("Grade= ");
				buf.append(csv.item[i++]);
				buf.append("\n");
			}
			if (cbACS.isSelected()) {
				buf.append("ACS= ");
				buf.append(csv.item[i++]);
				buf.append("\n");
			}
			if (cbEdCode.isSelected()) {
				buf.append("EdCode= ");
				buf.append(csv.item[i++]);
				buf.append("\n");
			}
			if (cbGeoCode.isSelected()) {
				buf.append("GeoCode= ");
				buf.append(csv.item[i++]);
				buf.append("\n");
			}
			if (cbTrivCode.isSelected()) {
				buf.append("TrivCode= ");
				buf.append(csv.item[i++]);
				buf.append("\n");
			}
			if (cbKW.isSelected()) {
				buf.append("KW= ");
				buf.append(csv.item[i++]);
				buf.append("\n");
			}
			if (cbRes.isSelected()) {
				buf.append("Res= ");
				buf.append(csv.item[i++]);
				buf.append("\n");
			}
			if (cbRWU.isSelected()) {
				buf.append("RWU= ");
				buf.append(csv.item[i++]);
				buf.append("\n");
			}
			if (cbXXX.isSelected()) {
				buf.append("XXX= ");
				buf.append(csv.item[i++]);
				buf.append("\n");
			}
			if (cbYYY.isSelected()) {
				buf.append("YYY= ");
				buf.append(csv.item[i++]);
				buf.append("\n");
			}
			if (cbLink.isSelected()) {
				buf.append("Link= ");
				buf.append(csv.item[i++]);
				buf.append("\n");
			}
			if (cbComment.isSelected()) {
				buf.append("Comment= ");
				buf.append(csv.item[i++]);
				buf.append("\n");
			}
			if (cbTitle.isSelected()) {
				buf.append("Title= ");
				buf.append(csv.item[i++]);
				buf.append("\n");
			}
			if (cbQuestion.isSelected()) {
				buf.append("Question= ");
				buf.append(csv.item[i++]);
				buf.append("\n");
			}
			if (cbRef.isSelected()) {
				buf.append("Ref= ");
				buf.append(csv.item[i++]);
				buf.append("\n");
			}
			if (cbParm.isSelected()) {
				buf.append("Parm= ");
				buf.append(csv.item[i++]);
				buf.append("\n");
			}
			if (cbData.isSelected()) {
				for (j=i;j < nbrOfItems;j++){
					buf.append("Data= ");
					buf.append(csv.item[i++]);
					buf.append("\n");
				}
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			// Running out of columns shows the prompt, but the names gathered so far are still
			// written below.
			base.dialog.setTextAndShow("Make sure you select the line you want to check.");
		}
		taCSVInput.setText(buf.toString());
	}
	
	/**
	 * Copies the non-empty lines of the top area, in order, to the front of an array of the
	 * original length and writes them back.
	 */
	private void delBlankLines() {
		String[] ss=EC.getStringArrayFmRtnSeparatedString(taPreProc.getText());
		int n=0;
		int len=ss.length;
		String[] sss=new String[len];
		for (int i=0;i < len;i++) {
			if (!"".equals(ss[i])) {
				sss[n++]=ss[i];
			}
		}
		taPreProc.setText(EC.getStringFromStringArray(sss));
	}
	
	// Handle Buttons
	class SymAction implements java.awt.event.ActionListener{
		/**
		 * Dispatches on the event source. The bottom tab and comma buttons swap characters in
		 * place, while the top tab-to-comma button goes through tabToCommaTop, which can also read
		 * a header line.
		 */
		public void actionPerformed(java.awt.event.ActionEvent event){
			Object object = event.getSource();
			if (object == butCopyRndsToTxtArea) {
				copyRoundsToTxtArea();
		    } else if (object == butCopyRndsFromTxtAreaToBottom) {
		    	copyRndsFromTxtAreaToBottom();
		    } else if (object == butTabToCommaTop) {
		        tabToCommaTop();
		    } else if (object == butDeleteBlankLines) {
		        delBlankLines();
		    } else if (object == butTabToCommaBottom) {
		        taCSVInput.setText(taCSVInput.getText().replace('\t',','));
		    } else if (object == butCommaToTabTop) {
		        taPreProc.setText(taPreProc.getText().replace(',', '\t'));
		    } else if (object == butCommaToTabBottom) {
		        taCSVInput.setText(taCSVInput.getText().replace(',', '\t'));
		    } else if (object == butRemoveTrailingCommasTop) {
		    	taPreProc.setText(removeTrailingCommas(taPreProc.getText()));
		    } else if (object == butRemoveTrailingCommasBottom) {
		    	taCSVInput.setText(removeTrailingCommas(taCSVInput.getText()));
		    } else if (object == butProcBottomTxtAreaIntoRnds) {
		        procRoundsFmSprdSht();
		    } else if (object == butCkAll) {
		    	ckAll(true);
		    } else if (object == butUnCkAll) {
		    	ckAll(false);
		    } else if (object == butLoadPreProcMtl) {
		    	// Tabs are turned into commas before loading, so columns from a pasted spreadsheet
		    	// split on commas.
		    	loadQuestions(taPreProc.getText().replace('\t',','));
		    } else if (object == butStartTheProcess) {
		    	startTheProcess();
		    } else if (object == butGetRndsBySerNbr) {
		    	getRndsBySerNbr();
		    } else if (object == tfGetRndsBySerNbr) {
		    	getRndsBySerNbr();
		    } else if (object == butClearTop) {
		    	clearTop();
		    } else if (object == butCountFlds) {
		    	countFlds();
		    } else if (object == butClearBottom) {
		    	clearBottom();
		    } else if (object == butGetFile) {
		    	showFilelistDialog();
		    } else if (object == butCheckCodes) {
		    	checkCodes();
		    } else if (object == butCheckPosition) {
		    	checkPosition();
		    } else if (object == butToLowerCase) {
		    	convertTextToLowerCase();
		    } else if (object == butTestA) {
		    	preloadTestData();
		    } else if (object == butGetWdsForSpelCk) {
		    	getWdsForSpelCk();
		    } else if (object == butRtnWdsForSpelCk) {
		    	rtnWdsForSpelCk();
		    } else if (object == butGetRnds) {
		    	procRoundsFmSprdShtY();
		    }
		}
	}

	
	/**
	 * Clicking "Next Line # To Process" selects every box and ProcAll. Clicking "Pre-Proc Input"
	 * applies the preSetCBs selection.
	 */
	class SymMouse extends java.awt.event.MouseAdapter {
		public void mouseClicked(MouseEvent e) {
			Object object =e.getSource();
			if (object == labInputCount) {
				checkAllBoxes();
				cbProcessAll.setSelected(true);
			} else if (object == labPreProc){
				preSetCBs();
			}
		}
	}
}

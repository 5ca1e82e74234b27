/*
 * Authoring screen for one kind of round. The author picks a round type: a grid laid over one
 * picture with a check-box cell per square, several pictures, resources built from pasted CSV
 * lines, or answer buttons read from a library file. postRound turns what is on screen into a
 * parameter record and hands it to addToList, and postUp reads such a record back and rebuilds the
 * grid or the pictures. Most methods branch on the shared displayType char ('G', 'M', 'C' or 'A').
 * The nested TypeDisplay palette sets the type, and PanCSVTools picks lines for a round at random
 * or in sequence, fills the round's fields and posts one round or a batch through postRound.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGHorizontalLine;
import com.cyletix.common.EDGJButtonGroupPanel;
import com.cyletix.common.EDGVerticalLine;
import com.cyletix.common.GameParameters;
import com.cyletix.common.JPic;
import com.cyletix.common.Resource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Implements the round logic for tool letter 'B'. Grid state (rows, cols, hos, vos, com_2, comCnt)
 * is inherited from Tool and shared by setGrid, setButtons, postRound and postUp, so those methods
 * must see the same picture at com_2[0].
 */
public class ToolB extends Tool implements TakeButtonList, TakesAnswer {

	String copyRight="Copyright 2021 by Sample Author, All rights reserved World Wide. author@mail.example";

	/**
	 * Number of grid cells in use, rows * cols, set only by setButtons in grid mode. postRound and
	 * resetButtons visit only ckBox[0..cellCnt-1], so until setButtons has run with a picture it
	 * is 0 and those loops do nothing.
	 */
	int cellCnt;
	TypeDisplay typeDisplay;
	ImageButtonPanel imageButPan;
	GridControlPanel gridControlPanel = new GridControlPanel(this);
	// temp Buttons
	JButton butResetButtons;
	/**
	 * Answer-button mode's answer text, each answer ended by ';' through addAnswer. In that mode
	 * postRound copies it into the record and counts its tokens for rwuA.
	 */
	JTextField tfAnswers;
	GameParameters gpBut;
	JPanel panCSVInput = new JPanel();
	/**
	 * Arrays are sized 96, but the constructor fills only indices 0..63 and reset and setButtons
	 * touch only those, so a grid must not exceed 64 cells.
	 */
	JPanel[] cellPanels = new JPanel[96];
	CheckBox[] ckBox = new CheckBox[96];
	AnswerList answerList = new AnswerList();
	ResourceList resourceList = new ResourceList();
	/**
	 * Nine horizontal and nine vertical grid lines. setGrid shows rows + 1 and cols + 1 of them,
	 * so rows and cols can each be at most 8.
	 */
	EDGHorizontalLine[] hl = new EDGHorizontalLine[9];
	EDGVerticalLine[] vl = new EDGVerticalLine[9];
	ToolBAction toolBAction = new ToolBAction();
	/**
	 * Field named like its type; it stays null until the CSV type is chosen (addCSVPanel) or the
	 * toggle button creates it, and ToolBAction reads its buttons through this field.
	 */
	PanCSVTools PanCSVTools;
	String midiFileName;

	public ToolB( AuthorToolsBase _base) {

		super(_base, 'B');// do before buttons are created, but after panMainRight is created
		// Width used only for the Clear Answers button's size.
		int btnWidth = 96;
		butResetButtons = new JButton("Clear Answers");
		butResetButtons.setBackground(Color.magenta);
		butResetButtons.setFont(new Font("Dialog", Font.BOLD, 9));
		butResetButtons.setSize(btnWidth, 20);
		butResetButtons.addActionListener(toolBAction);
		addControl(butResetButtons);

		typeDisplay = new TypeDisplay(this);
		addControl(typeDisplay);
		addControl(gridControlPanel);
		gridControlPanel.setVisible(false); // shown in Grid mode, as reset() leaves it

		base.bld.setToolInUse(this);

		// Builds the 64 grid cells up front. Each yellow panel has a null layout, so its CheckBox
		// is placed only by its setBounds at (0, 4), and setButtons later moves and shows the
		// panels.
		for (int i = 0; i < 64; i++) {
			cellPanels[i] = new JPanel();
			cellPanels[i].setLayout(null);
			cellPanels[i].setBackground(Color.yellow);
			panMainRight.add(cellPanels[i]);
			ckBox[i] = new CheckBox();
			ckBox[i].setFont(new Font("Dialog", Font.BOLD, 12));
			ckBox[i].setBounds(0, 4, 160, 24);
			ckBox[i].ckbox.addActionListener(lSymAction);
			cellPanels[i].add(ckBox[i]);
		}
		// Grid lines start hidden at a placeholder size; setGrid gives each visible one its real
		// bounds.
		for (int i = 0; i < 9; i++) {
			hl[i] = new EDGHorizontalLine();
			hl[i].setForeground(Color.magenta);
			hl[i].setBounds(100, 100, 10, 2);
			hl[i].setVisible(false);
			panMainRight.add(hl[i]);
			vl[i] = new EDGVerticalLine();
			vl[i].setForeground(Color.magenta);
			vl[i].setBounds(100, 100, 2, 10);
			vl[i].setVisible(false);
			panMainRight.add(vl[i]);
		}

		// The answers field spans the top 22 pixels of the work area and stays hidden until
		// placeButLstFmLibry switches to answer-button mode.
		tfAnswers = new JTextField();
		tfAnswers.setFont(new Font("Dialog", Font.BOLD, 12));
		tfAnswers.setBounds(0, 0, 800, 22);
		panMainRight.add(tfAnswers);
		tfAnswers.setVisible(false);

	}// constructor

	/**
	 * Adds the picture straight to this tool rather than to panMainRight and repaints; the
	 * component count is printed before the add.
	 */
	public void insertPicX(JPic pic) {
		D.d(" ToolB insertPic =");
		D.d("Before getComponentCount() =" + getComponentCount());
		add(pic);
		repaint();

	}

	/**
	 * Returns the tool to its starting state: a new layout manager over workArea, the grid panel
	 * hidden, the type palette shown, pictures and buttons cleared, all 64 cells and all grid
	 * lines hidden, the answer-button panel dropped and the answers field emptied and hidden.
	 * Because imageButPan becomes null, answer mode needs placeButLstFmLibry again before
	 * postRound.
	 */
	@Override
	public void reset() {
		super.reset();
		D.d(" reset() ");
		lm = new MultiImageLayOutManager(workArea);
		if (gridControlPanel != null) {
			gridControlPanel.setVisible(false);
		}
		typeDisplay.setVisible(true);
		if (imgContlPan != null) imgContlPan.setVisible(true); // made only for Image Hot Spots

		resetPics();
		// resetButtons branches on displayType as it stands at this point, so it clears the marks
		// of whichever mode was last in use.
		resetButtons();
		for (int i = 0; i < 64; i++) {
			cellPanels[i].setVisible(false);
		}
		for (int i = 0; i < 9; i++) {
			hl[i].setVisible(false);
			vl[i].setVisible(false);
		}
		// The panel is hidden before its reference is dropped because nothing here removes it from
		// panMainRight.
		if (imageButPan != null) {
			imageButPan.setVisible(false);
			imageButPan = null;
		}
		tfAnswers.setText("");
		tfAnswers.setVisible(false);
	}

	/**
	 * Turns a 0-based "R<row>C<col>" label into the 1-based form: for "R2C3", 'C' is at index 2,
	 * rowS is "2", colS is "3", and the result is "R3C4". Index 0 is taken to be the 'R'. If a
	 * part does not parse, a dialog is shown and that number stays 0: for "R2Cx" the row parses
	 * first, so the result is "R3C0".
	 */
	private String convertRowColUpOne(String rc) {
		D.d("convertRowColUpOne  =" + rc);
		int pos = rc.indexOf('C');
		String rowS = rc.substring(1, pos);
		String colS = rc.substring(pos + 1);
		int row = 0;
		int col = 0;
		try {
			row = Integer.parseInt(rowS) + 1;
			col = Integer.parseInt(colS) + 1;
		} catch (NumberFormatException e) {
			base.dialog.setTextAndShow("Problem with the format of a square:" + rc);
		}
		return "R" + row + "C" + col;
	}

	/**
	 * Builds the round record in buf and collects problem text in prob; the record reaches
	 * addToList only when prob ends empty, otherwise base.probAlert shows the problems and nothing
	 * is added. rwuA is set first: in answer mode it is the whitespace-separated token count of
	 * the answers text, otherwise comCnt.
	 */
	@Override
	public void postRound() {
		D.d(" postRound() displayType= " + displayType);
		StringBuffer prob = new StringBuffer();

		StringBuffer buf = new StringBuffer();
		// getComCount runs before comCnt is read below for rwuA.
		getComCount();
		if (displayType == 'A') {
			StringTokenizer st = new StringTokenizer(tfAnswers.getText());
			rwuA = st.countTokens();
		} else {
			rwuA = comCnt;
		}

		// ------------------------ add the hdr
		String s = rtnHdr('B');
		// A header that starts with '*' is problem text, not data, so it blocks the record even
		// when the body below is fine.
		if (s.charAt(0) == '*') {
			prob.append(s);
		} else {
			buf.append(s);
		}

		StringBuffer butBuf = new StringBuffer();

		if (displayType == 'G') {
				// Example: a 4 x 5 grid with cells 1, 8 and 12 (0-based) ticked gives butBuf
				// "2;9;13;", and the record body "Type=Grid Rows=4 Cols=5,<picture name>,2;9;13;".
				for (int i = 0; i < cellCnt; i++) {
					if (ckBox[i].isChecked()) {
						// The cell's label and text are converted to 1-based form and printed
						// only; the record carries just the cell index.
						String rowAndColAns = ckBox[i].getText();
						int pos = rowAndColAns.indexOf(' ');
						if (pos == -1) {
							rowAndColAns = convertRowColUpOne(rowAndColAns);
						} else {
							String text = rowAndColAns.substring(pos);
							rowAndColAns = convertRowColUpOne(rowAndColAns.substring(0, pos)) + text;
						}
						D.d(" rowAndCol =" + rowAndColAns);
						// The round keeps the 1-based cell number, row by row, as postUp and
						// GameB's grid hot spots read it.
						butBuf.append((i + 1) + ";");
					}
				}
			// With no ticked cell nothing is appended to the body and the problem message stops
			// the record.
			if (butBuf.length() == 0) {
				prob.append("You did not select any items. ");
			} else {
				// Grid mode takes the picture from com_2[0], the slot setGrid and setButtons also
				// read.
				JPic pic = (JPic) com_2[0];
				buf.append("Type=Grid Rows=" + rows + " Cols=" + cols);
				buf.append("," + pic.getModifiedFileName());
				buf.append("," + butBuf.toString());
			}
		} else if (displayType == 'C') {
			// Each line of the resource list becomes one comma-separated field. postUp branches on
			// the type's char, so a record written here as MultipleResourcess is reloaded through
			// its 'M' branch.
			String resources = resourceList.getResources();
			D.d(" resources =" + resources);
			buf.append("Type=MultipleResourcess," + resources);
		} else if (displayType == 'M') {
			// Problem text from getComponentParameters starts with '*'. When the text is not a
			// problem, the method is called a second time and that second result is the one
			// appended.
			String componentParameters = getComponentParameters(true);
			D.d("componentParameters  =" + componentParameters);
			if (componentParameters.charAt(0) != '*') {
				buf.append("Type=MultipleResourcess" + getComponentParameters(true));
			} else {
				prob.append(componentParameters);
			}
		} else {
			// This branch covers answer mode and any other type char. It reads imageButPan, which
			// only placeButLstFmLibry creates and reset clears.
			buf.append("Type=AnswerButtons ");
			String theAnswers = tfAnswers.getText();
			StringTokenizer st = new StringTokenizer(theAnswers);
			buf.append("," + imageButPan.getAnswerFileDotName());
			// The answer file name is appended even when no answers are set, but the problem
			// message then keeps the record from being added.
			if (st.countTokens() == 0) {
				prob.append("No answers have been disignated");
			} else {
				buf.append("," + theAnswers);
			}
		} // end else AnswerButtons
		if (prob.length() == 0) {
			addToList(buf);
		} else {
			base.probAlert(prob);
		}

	}// postRound

	/**
	 * Cycles through canned records on successive calls: testDataCount is pre-incremented, so an
	 * entry value of -1 gives the grid record, 0 and 1 give the same multi-resource record, and
	 * the last branch sets the counter back to -1 so the fourth call gives the grid record again.
	 * At any other entry value no branch matches and s stays null.
	 */
	@Override
	public void setTestData() {
		D.d("setTestData Top ");
		String s = null;
		if (++testDataCount == 0) {
			s = ",AA.Ben-AUT1:0518144303b,Sample Quiz tm,,11,PeArCo,ArMuCl,,Se ScMe ArMuCl,nine symphonies;symphonies;music,}P.AA.Pi.Pe.Ar.Co.20ClassicalComposers.OL.jpg,aAUT1_105 dAUT1_30,,,,,Music/Classical/Composers,Which three composers only wrote nine symphonies?,,Type=Grid Rows=4 Cols=5,}P.AA.Pi.Pe.Ar.Co.20ClassicalComposers.OL.jpg,2;9;13;";
		} else if (testDataCount == 1) {
			s = ",AA.Ben-AUT1:0518145043d,Sample Quiz tm,,8,,,,,,}P.AA.Pi.Pe.Ar.Co.Cl.Bernstein1.DD.jpg }P.AA.Pi.Pe.Ar.Co.Cl.Dvorak.DD.jpg }P.AA.Pi.Pe.Ar.Co.Cl.Copland.DD.jpg }P.AA.Pi.Pe.Ar.Co.Cl.Bizet.DD.jpg,aAUT1_110 dAUT1_60,,,,,Music/Classical/Composers,Which of these Classical Composers never played in America?,,Type=MultipleResourcess,}P.AA.Pi.Pe.Ar.Co.Cl.Bernstein1.DD.jpg selected=No,}P.AA.Pi.Pe.Ar.Co.Cl.Dvorak.DD.jpg selected=No,}P.AA.Pi.Pe.Ar.Co.Cl.Copland.DD.jpg selected=No,}P.AA.Pi.Pe.Ar.Co.Cl.Bizet.DD.jpg selected=Yes";
		} else if (testDataCount == 2) {
			s = ",AA.Ben-AUT1:0518145043d,Sample Quiz tm,,8,,,,,,}P.AA.Pi.Pe.Ar.Co.Cl.Bernstein1.DD.jpg }P.AA.Pi.Pe.Ar.Co.Cl.Dvorak.DD.jpg }P.AA.Pi.Pe.Ar.Co.Cl.Copland.DD.jpg }P.AA.Pi.Pe.Ar.Co.Cl.Bizet.DD.jpg,aAUT1_110 dAUT1_60,,,,,Music/Classical/Composers,Which of these Classical Composers never played in America?,,Type=MultipleResourcess,}P.AA.Pi.Pe.Ar.Co.Cl.Bernstein1.DD.jpg selected=No,}P.AA.Pi.Pe.Ar.Co.Cl.Dvorak.DD.jpg selected=No,}P.AA.Pi.Pe.Ar.Co.Cl.Copland.DD.jpg selected=No,}P.AA.Pi.Pe.Ar.Co.Cl.Bizet.DD.jpg selected=Yes";
			testDataCount = -1;
		}
		CSVLine inputCSVLine = new CSVLine(s);
		postUp(inputCSVLine);
		D.d("setTestData Bottom ");
	}// setTestData

	/**
	 * After the base class has read the header fields, item[19] holds the type parameters and
	 * item[20] onward the body, in the same order postRound writes them.
	 */
	@Override
	public void postUp(CSVLine inputCSVLine) {
		super.postUp(inputCSVLine);
		D.d("ToolB.inputCSVLine  =" + inputCSVLine);

		GameParameters gp = new GameParameters(inputCSVLine.item[19]);
		displayType = gp.getChar("Type");
		switch (displayType) {
		// Order matters: displayType is already 'G', so setButtons acts; the picture is placed
		// before setGrid reads com_2[0]; and rows and cols are read before gridControlPanel.set
		// and setGrid use them.
		case 'G': {
			gridControlPanel.setVisible(true);
			placeImage(inputCSVLine.item[20]);
			rows = gp.getInt("Rows");
			cols = gp.getInt("Cols");
			gridControlPanel.set(rows, cols);
			setGrid();
			setButtons();
			int NumberOfItems = inputCSVLine.cnt;
			D.d(" inputCSVLine.item[19] =" + inputCSVLine.item[19]);
			D.d(" inputCSVLine.item[20] =" + inputCSVLine.item[20]);
			D.d("numberOfItems  =" + NumberOfItems);
			// Each number n in item[21] ticks ckBox[n - 1], undoing postRound's 1-based numbering:
			// "2;9;13;" ticks cells 1, 8 and 12. A token that is not a number ends the loop, and
			// ticks already made stay.
			StringTokenizer st = new StringTokenizer(inputCSVLine.item[21], ";");
			try {
				while (st.hasMoreTokens()) {
					int n = Integer.parseInt(st.nextToken());
					ckBox[n - 1].setChecked(true);
				}
			} catch (NumberFormatException e) {
				D.d("Prob with Checkbox designations " + e);
			}
			break;
		}// G
		// Each field from item[20] on is placed as a picture. com_2[comCnt] is read as the picture
		// just placed and gets the 1-based label comCnt + 1. A "selected" value starting with 'Y'
		// marks it chosen, and any other value, or none, unmarks it.
		case 'M': {
			for (int i = 20; i < inputCSVLine.cnt; i++) {
				String s = inputCSVLine.item[i];
				GameParameters gpPic = new GameParameters(s);
				if (s != null) {
					placeImage(s);
					JPic pic = (JPic) com_2[comCnt];
					pic.setLabel(comCnt + 1 + "");
					if (gpPic.getChar("selected") == 'Y') {
						pic.setSelected(true);
					} else {
						pic.setSelected(false);
					}

				}
			}
		}// M
		default:
		}// switch
	}// postUp

	/**
	 * Runs after an image is placed: grid mode shows the grid controls again, and multi mode makes
	 * the picture at com_2[comCnt] selectable.
	 */
	@Override
	public void postImageProcessing() {
		if (displayType == 'G') {
			gridControlPanel.setVisible(true);
		} else if (displayType == 'M') {
			JPic pic = (JPic) com_2[comCnt];
			pic.setSelectable();
		}

	}

	/**
	 * Sizes the grid from the picture at com_2[0] and stores its position in hos and vos, which
	 * setButtons reads next. Cell size uses integer division: a 503 x 400 picture with 4 rows and
	 * 5 columns gives w = 100 and h = 100, so the five horizontal lines sit at vos + 0..400, and
	 * the six vertical lines at hos + 0..500, three pixels short of the right edge. rows and cols
	 * must be between 1 and 8: a 0 divides by zero, and more than 8 runs past the nine lines.
	 */
	@Override
	public void setGrid() {
		D.d("toolB setGrid() ");
		if (com_2[0] != null) {
			JPic pic = (JPic) com_2[0];
			hos = pic.getX();
			vos = pic.getY();
			int ww = pic.w;
			int hh = pic.h;
			int w = ww / cols;
			int h = hh / rows;

			for (int i = 0; i < rows + 1; i++) {
				hl[i].setBounds(hos, vos + h * i, ww, 4);
				hl[i].setVisible(true);
			}
			// Hides lines left over from an earlier, larger grid.
			for (int i = rows + 1; i < 9; i++) {
				hl[i].setVisible(false);
			}
			for (int i = 0; i < cols + 1; i++) {
				vl[i].setBounds(hos + w * i, vos, 4, hh);
				vl[i].setVisible(true);
			}
			for (int i = cols + 1; i < 9; i++) {
				vl[i].setVisible(false);
			}
		}
		// These run even without a picture; setButtons then does nothing, but the check boxes are
		// still numbered for rows x cols.
		setButtons();
		nbrTheCheckBoxes(rows, cols);
		tfAnswers.setVisible(false);

	}// setGrid

	/**
	 * Gives each cell its 0-based row and column, row by row. With cols = 5, cell 7 becomes row 1,
	 * column 2, shown as "R1C2", which postRound turns into "R2C3".
	 */
	private void nbrTheCheckBoxes(int rows, int cols) {

		int total = (rows * cols);
		int rowCounter = 0;
		int colCounter = 0;
		for (int i = 0; i < total; i++) {
			ckBox[i].setPosition(rowCounter, colCounter);
			if (++colCounter == cols) {
				rowCounter++;
				colCounter = 0;
			}
			D.d(i + "  = " + ckBox[i].getPosition());
		}
	}// nbrTheCheckBoxes

	/**
	 * Runs the same name-length check and file read as placeButLstFmLibry, but the text is only
	 * printed; it returns true once the read is done.
	 */
	public boolean placeButLstFmLibryXX(String answerFileDotName, boolean thisIsForEdit) {
		D.d("ToolQ.placeButLstFmLibry  " + answerFileDotName);
		if (answerFileDotName.length() < 3) {
			return false;
		}

		Resource res = new Resource(answerFileDotName);
		String filePath = res.getFilePath();
		D.d("ToolQ.placeButLstFmLibry.filePath  =" + filePath);

		String butParm = EC.getTextFile(filePath);
		D.d("butParm  =" + butParm);

		return true;
	}

	// return true if no problems encountered
	@Override
	public boolean placeButLstFmLibry(String answerFileDotName, boolean thisIsForEdit) {
		// Loads an answer-button layout from a library file and switches to answer mode 'A'.
		D.d("ToolB placeButLstFmLibry =" + answerFileDotName);
		if (answerFileDotName.length() < 3) {
			return false;
		}

		// The name needs at least three dot-separated parts: "a.b" returns false, while
		// "AA.Pi.jpg" goes on to load.
		StringTokenizer st = new StringTokenizer(answerFileDotName, ".");
		if (st.countTokens() < 3) {
			return false;
		}

		Resource res = new Resource(answerFileDotName);
		String filePath = res.getFilePath();
		D.d("ToolB.placeButLstFmLibry.filePath  =" + filePath);

		String butParm = EC.getTextFile(filePath);

		// Each call builds a new panel, adds it to panMainRight and makes it the current
		// imageButPan that postRound and reset use.
		imageButPan = new ImageButtonPanel();
		imageButPan.init(base, this);
		imageButPan.setAnswers(butParm, answerFileDotName);
		int picW = imageButPan.pic.getWidth();
		int picH = imageButPan.pic.getHeight();
		D.d(" picW =" + picW + "  picH" + picH);
		// The panel keeps the size setAnswers centred the picture and its hit areas in.
		imageButPan.setLocation(0, 24);
		D.d("(base.getWidth()-140)  =" + (base.getWidth() - 140));
		// w and h are worked out only to be printed.
		int w = base.getWidth() - 140;
		int h = base.getHeight() - panTop.getHeight();
		D.d("toolB   w=" + w + " h= " + h);
		panMainRight.add(imageButPan);
		imageButPan.setOpaque(true);
		if (imgContlPan != null) imgContlPan.setVisible(false); // made only for Image Hot Spots
		// Setting 'A' makes postRound write an AnswerButtons record and resetButtons clear
		// tfAnswers.
		displayType = 'A';
		tfAnswers.setVisible(true);
		repaint();
		return true;
	}// placeButLstFmLibry

	/**
	 * Places the cell panels over the picture's squares, row by row. Each panel is min(120, cell
	 * width) wide and 24 high, at its square's top-left corner.
	 */
	@Override
	public void setButtons() {
		if (displayType == 'G') {
			if (com_2[0] != null) {
				int ww = ((JPic) com_2[0]).w;
				int hh = ((JPic) com_2[0]).h;
				int w = ww / cols;
				int h = hh / rows;
				int butW = Math.min(120, w);
				int butH = 24;
				cellCnt = rows * cols;
				int runHos = hos;
				int runVos = vos;
				// After every cols-th cell the x position goes back to hos and y moves down one
				// cell height: with cols = 5 and w = 100, cells 0..4 sit at hos + 0..400, and cell
				// 5 at hos on the next row.
				for (int i = 0; i < cellCnt; i++) {
					cellPanels[i].setBounds(runHos, runVos, butW, butH);
					runHos += w;
					if (((i + 1) % cols) == 0) {
						runHos = hos;
						runVos += h;
					}
					cellPanels[i].setVisible(true);
				}
				// Hides cells left from a larger grid; because only 64 panels exist, rows * cols
				// must stay at or below 64.
				for (int i = cellCnt; i < 64; i++) {
					cellPanels[i].setVisible(false);
				}
			}

		}

	}// setButtons

	// --------------------------------------------------------------TakeButtonList
	public void openButtonDialog() {
		// Shows base.bld, the dialog the TypeDisplay palette also opens.
		D.d("AnswerList openButtonDialog() ");
		base.bld.setVisible(true);
	}

	/**
	 * Called by the Clear Answers button and by reset: grid mode unticks the cells in use, multi
	 * mode unselects every picture, and any other mode empties the answers field.
	 */
	@Override
	public void resetButtons() {
		if (displayType == 'G') {

			for (int i = 0; i < cellCnt; i++) {
				ckBox[i].setChecked(false);
			}//
		} // if button grid
		else if (displayType == 'M') {
			unselectAllPics();
		}

		else {
			tfAnswers.setText("");
		}// if answer buttons
		repaint();
	}// resetButtons

	/**
	 * Mode is set after reset, so reset's resetButtons still acts on the old mode, and the grid
	 * panel that reset hides is shown again here. Unlike reset, this reads imgContlPan without a
	 * null check, so it must already exist.
	 */
	public void setSinglePic() {
		reset();
		imgContlPan.setVisible(true);
		gridControlPanel.setVisible(true);
		imgContlPan.setVisibleButtonDelete(false);
		displayType = 'G';
		tfAnswers.setVisible(false);
	}// setSinglePic

	/**
	 * Same sequence as setSinglePic for multi-picture mode, with the grid panel hidden and the
	 * delete button shown.
	 */
	public void setMultiPicXX() {
		reset();
		imgContlPan.setVisible(true);
		gridControlPanel.setVisible(false);
		imgContlPan.setVisibleButtonDelete(true);
		displayType = 'M';
		tfAnswers.setVisible(false);
	}

	/**
	 * Trims the answer and ends it with ';': adding "  Red " and then "Blue" gives "Red;Blue;".
	 */
	@Override
	public void addAnswer(String anAnswer) {
		tfAnswers.setText(tfAnswers.getText() + anAnswer.trim() + ';');
	}

	// ------------------------------------------------------------------------------
	// ***************************************************** TypeDisplay

	public class TypeDisplay extends MovablePalette {
		public String copyRight() {
			return "Copyright 2021 by Sample Author, All rights reserved World Wide. author@mail.example";
		}

		ToolB toolB;
		/**
		 * Groups the three type radios and the CSV toggle button; one SymAction listener on the
		 * group decides what a click does.
		 */
		EDGJButtonGroupPanel gpMain = new EDGJButtonGroupPanel();
		JRadioButton rbImageHotSpots = new JRadioButton("Image Hot Spots");
		JRadioButton rbMultipleResource = new JRadioButton("Multi-Resource");
		JRadioButton rbCSVInput = new JRadioButton("CSVInput");
		JButton butCSVToolShowHide = new JButton("Hide CSVTools");

		SymAction lSymAction = new SymAction();
		TogButAction togButAction = new TogButAction();

		public void hideMe() {
			setVisible(false);
		}

		/**
		 * Palette of 130 x 200 with its buttons in a one-column grid; the CSV toggle stays hidden
		 * until the CSV type is picked.
		 */
		public TypeDisplay(Tool toolB) {
			super(toolB);
			setSize(130, 200);
			border.setTitle("Type Display");
			setLayout(new GridLayout(2, 1, 2, 2));
			setBackground(Color.yellow);

			gpMain.setLayout(new GridLayout(4, 1, 0, 0));
			add(gpMain);
			gpMain.setBounds(2, 18, 118, 120);
			gpMain.add(rbImageHotSpots);
			gpMain.add(rbMultipleResource);
			gpMain.add(rbCSVInput);
			gpMain.add(butCSVToolShowHide);
			butCSVToolShowHide.setVisible(false);

			gpMain.addActionListener(lSymAction);
			butCSVToolShowHide.removeActionListener(gpMain); // the toggle is no type radio
			butCSVToolShowHide.addActionListener(togButAction);

		}// TypeDisplay

		/**
		 * Sets up the controls for the chosen type. Then, for any char, including one no case
		 * matches, all three type radios are disabled, so the palette does not take a second type
		 * choice. The 'H' case leaves displayType unchanged.
		 */
		private void addControls(char c) {
			switch (c) {
			case 'M': {
				addDispSelPan();
				displayType = 'M';
				break;
			}// case
			case 'H': {
				addImgContlPan();
				base.bld.setVisible(true);
				break;
			}
			// The CSV type makes a new ResourceList and adds it as a control; procARound writes
			// each round's resources into it, and postRound reads them back from it.
			case 'C': {
				displayType = 'C';
				butCSVToolShowHide.setVisible(true);
				butCSVToolShowHide.setText("Show \n CSVTool");
				resourceList = new ResourceList();
				addControl(resourceList);
				break;
			}
			}// switch
				// -------------------------------- enable/disable rb
			typeDisplay.rbMultipleResource.setEnabled(false);
			typeDisplay.rbCSVInput.setEnabled(false);
			typeDisplay.rbImageHotSpots.setEnabled(false);

		}// addControls

		/**
		 * Shows or hides the CSV tools panel. The hide branch is taken only when the label is the
		 * "Hide CSVTool" text this listener itself set; any other label, including the one
		 * addControls sets, shows the panel and creates it at 800 x 400 if none exists yet.
		 */
		class TogButAction implements ActionListener {

			@Override
			public void actionPerformed(ActionEvent event) {
				String theText = butCSVToolShowHide.getText();
				D.d("butCSVToolShowHide theText --" + theText + "--");
				if (theText == "Hide CSVTool") {
					D.d("== Hide  =");
					butCSVToolShowHide.setText("Show CSVTool");
					PanCSVTools.setVisible(false);
				} else {
					if (PanCSVTools == null) {
						PanCSVTools = new PanCSVTools();
						panMainRight.add(PanCSVTools);
						PanCSVTools.setBounds(0, 0, 800, 400);
					}
					D.d("== Show  =");
					PanCSVTools.setVisible(true);
					butCSVToolShowHide.setText("Hide CSVTool");
				}
				D.d(" butCSVToolShowHide.getText() =" + butCSVToolShowHide.getText());
			}// TogButAction

		}// class TogButAction

		// -----------------------------CSVPanel
		private void addCSVPanel() {
			D.d(" addCSVPanel() ");
			PanCSVTools = new PanCSVTools();

			panMainRight.add(PanCSVTools);
			PanCSVTools.setBounds(0, 0, 800, 500);
		}// addCSVPanel

		// ============================
		class SymAction implements ActionListener {
			/**
			 * Acts only on events from the button group. For the CSV radio the panel is built
			 * before addControls('C') makes the toggle visible, so the toggle finds it. With no
			 * matching radio selected, base.bld is opened with thisIsForEdit set to false.
			 */
			@Override
			public void actionPerformed(ActionEvent event) {
				Object object = event.getSource();
				D.d("SymAction object =" + object);
				if (object == gpMain) {
					if (object instanceof EDGJButtonGroupPanel) {
						JRadioButton rb = (JRadioButton) gpMain.getSelection();
						if (rb == rbImageHotSpots) {
							addControls('H');
						} else if (rb == rbMultipleResource) {
							addControls('M');
						} else if (rb == rbCSVInput) {
							addCSVPanel();
							addControls('C');
						} else { // default
							base.bld.thisIsForEdit = false;
							base.bld.setVisible(true);
						}// if
					}// if instance of
				}// if object ==

			}// actionPerformed
		}// class SymAction

	}// class TypeDisplay palette ********************************** TypeDisplay

	// ============================================************************
	public class AnswerList extends JPanel {
		/**
		 * Answer list panel: one answer per line in taMain, with a button that copies the lines
		 * into the grid cells' text.
		 */
		JButton butLoadAnswerIntoGrid = new JButton("Load Answers");
		JTextArea taMain = new JTextArea();
		JPanel panTop = new JPanel();
		JLabel labTop = new JLabel("Answers");
		JScrollPane spMain = new JScrollPane();
		AnsLstAction ansLstAction = new AnsLstAction();

		AnswerList() {
			setSize(controlPanelWidth, 300);
			panTop.setLayout(new GridLayout(2, 1));
			panTop.add(labTop);
			panTop.add(butLoadAnswerIntoGrid);
			butLoadAnswerIntoGrid.addActionListener(ansLstAction);
			butLoadAnswerIntoGrid.setToolTipText("Loads the text in the below field into the Grid.");
			setLayout(new BorderLayout(4, 4));
			add(panTop, BorderLayout.NORTH);
			add(spMain, BorderLayout.CENTER);
			spMain.getViewport().add(taMain);
		}

		/**
		 * Joins lines with ';'. placeAnswer puts '\n' before each answer, so one answer added to
		 * an empty area gives "\nRed", which is returned as ";Red".
		 */
		public String getAnswers() {
			return taMain.getText().replace('\n', ';');
		}

		public void placeAnswer(String anAnswer) {
			taMain.setText(taMain.getText() + '\n' + anAnswer);
		}

		/**
		 * Copies line i into cell i's text. A count mismatch shows the dialog but copying still
		 * goes on, and with fewer lines than cells the caught index exception ends the copy after
		 * the last line.
		 */
		private void loadAnswersIntoGrid() {
			D.d(" loadAnswersIntoGrid() =");
			String[] ss = EC.getStringArrayFmRtnSeparatedString(taMain.getText());
			if (ckBox.length != ss.length) {
				base.dialog.setTextAndShow("The number of items in the Answer list did not match the number of Check Boxes.");
			}
			try {
				for (int i = 0; i < ckBox.length; i++) {
					ckBox[i].setText(ss[i]);
				}
			} catch (ArrayIndexOutOfBoundsException e) {
			}

		}// loadAnswersIntoGrid

		// ============================
		class AnsLstAction implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent event) {
				Object object = event.getSource();
				if (object == butLoadAnswerIntoGrid) {
					loadAnswersIntoGrid();
				}
			}// actionPerformed
		}// class AnsLstAction

	}// class AnswerList

	/**
	 * Resource list panel: one resource name per line in taMain. procARound fills it, and
	 * postRound reads it for the CSV type.
	 */
	public class ResourceList extends JPanel {
		JTextArea taMain = new JTextArea();
		JPanel panTop = new JPanel();
		JLabel labTop = new JLabel("Resources");
		JScrollPane spMain = new JScrollPane();

		ResourceList() {
			setSize(controlPanelWidth, 300);
			panTop.setLayout(new GridLayout(2, 1));
			panTop.add(labTop);
			setLayout(new BorderLayout(4, 4));
			add(panTop, BorderLayout.NORTH);
			add(spMain, BorderLayout.CENTER);
			spMain.getViewport().add(taMain);
		}

		/**
		 * Counts the lines as split by EC.getStringArrayFmRtnSeparatedString.
		 */
		public int getNbrOfRes() {
			String[] ss = EC.getStringArrayFmRtnSeparatedString(taMain.getText());
			return ss.length;
		}

		// size letters are the second to last part of the first resource name
		public int[] getHeightAndWidthOfFirstRes() {
			String[] ss = EC.getStringArrayFmRtnSeparatedString(taMain.getText());
			// Art.java.AA.Pi.Pe.Ar.Co.42Pond.RRE.jpg

			StringTokenizer st = new StringTokenizer(ss[0], ".");
			// Skips all but the last two dot-separated parts of the first line, so the next token
			// is the size part. Index 0 comes from its first letter and index 1 from its second,
			// each as (letter - 'A') * 32. For the name in the comment above there are 10 parts, 8
			// are skipped, "RRE" remains, and 'R' gives (82 - 65) * 32 = 544 for both.
			int nbrOfParts = st.countTokens();
			for (int i = 0; i < nbrOfParts - 2; i++) {
				String skip = st.nextToken();
				D.d(" skip =" + skip);
			}
			String sizeLtrs = st.nextToken();
			D.d("sizeLtrs  =" + sizeLtrs);
			char cW = sizeLtrs.charAt(0);
			char cH = sizeLtrs.charAt(1);

			int[] ii = new int[2];
			ii[0] = (cW - 65) * 32;
			ii[1] = (cH - 65) * 32;
			D.d(" W =" + ii[0] + " H " + cH);
			return ii;
		}

		/**
		 * Fits the resources into rows across an 800-pixel width: columns = 800 / width, and rows
		 * come from repeated subtraction, which gives the ceiling of n / columns. With 7 resources
		 * of width 160 that is 5 across and 2 rows. A first size letter of 'A' makes the width 0,
		 * and the division then fails.
		 */
		public String getRowColsX() {

			int n = getNbrOfRes();
			int[] wh = getHeightAndWidthOfFirstRes();
			int width = wh[0];
			int height = wh[1];
			int nbrPicsAcross = 800 / width;

			int runningRowCount = 0;
			while (n > 0) {
				n = n - nbrPicsAcross;
				runningRowCount++;
			}
			return "Rows=" + runningRowCount + " Cols=" + nbrPicsAcross + " ";
		}

		/**
		 * Turns each line into one comma-separated field of the round record postRound builds.
		 */
		public String getResources() {
			return taMain.getText().replace('\n', ',');
		}

		public void placeResource(String anAnswer) {
			taMain.setText(taMain.getText() + '\n' + anAnswer);
		}

		/**
		 * Same copy from text lines to grid cells as AnswerList's, using this list's lines.
		 */
		private void loadAnswersIntoGrid() {
			D.d(" loadAnswersIntoGrid() =");
			String[] ss = EC.getStringArrayFmRtnSeparatedString(taMain.getText());
			if (ckBox.length != ss.length) {
				base.dialog.setTextAndShow("The number of items in the Answer list did not match the number of Check Boxes.");
			}
			try {
				for (int i = 0; i < ckBox.length; i++) {
					ckBox[i].setText(ss[i]);
				}
			} catch (ArrayIndexOutOfBoundsException e) {
			}

		}// loadAnswersIntoGrid

	}// class ResourcList

	/**
	 * One grid cell: a check box marking the square as an answer, and a text field for an optional
	 * label.
	 */
	public class CheckBox extends JPanel {
		JCheckBox ckbox = new JCheckBox();
		JTextField tfMain = new JTextField(60);
		int rowNbr;
		int colNbr;

		CheckBox() {
			setLayout(new BorderLayout());
			add(ckbox, BorderLayout.WEST);
			add(tfMain, BorderLayout.CENTER);
			setSize(240, 24);
		}

		public boolean isChecked() {
			return ckbox.isSelected();
		}

		public void setChecked(boolean b) {
			ckbox.setSelected(b);
		}

		public void setText(String s) {
			tfMain.setText(s);
		}

		/**
		 * The 0-based position label, followed by a space and the typed text when there is any:
		 * "R1C2" or "R1C2 Mozart". postRound splits the two at the first space.
		 */
		public String getText() {
			String ans = tfMain.getText();// could be blank by add Row And Col to it

			if (ans.length() == 0) {
				return getPosition();
			} else {
				return getPosition() + " " + tfMain.getText();
			}
		}

		// -----------------
		public void setPosition(int r, int c) {
			// Row and column are 0-based, as nbrTheCheckBoxes sets them.
			rowNbr = r;
			colNbr = c;
		}

		public void setRowNbr(int n) {
			rowNbr = n;
		}

		public void setColNbr(int n) {
			colNbr = n;
		}

		public String getPosition() {
			return "R" + rowNbr + "C" + colNbr;
		}

	}// CheckBox

	// ***************************************************PanForCSVInputTools
	class PanCSVTools extends JTabbedPane {

		// --------------------------------
		JTabbedPane tabPanTools = new JTabbedPane();
		JPanel panDisplay = new JPanel();
		JPanel panTools = new JPanel();
		JPanel panKW = new JPanel();
		JPanel panCodes = new JPanel();
		JScrollPane spCSVInput = new JScrollPane();
		JScrollPane spForLineItems = new JScrollPane();
		JPanel panForLineItems = new JPanel();
		JPanel panTop = new JPanel();
		JPanel panButtonsA = new JPanel();
		JPanel panButtonsB = new JPanel();
		JPanel panQuestion = new JPanel();
		JPanel panBatchProc = new JPanel();
		JPanel panComment = new JPanel();
		/**
		 * Pasted CSV input, one item per line. The first comma-separated field is a file name, and
		 * the rest are the columns the question, comment, keyword and code tools read by 0-based
		 * number.
		 */
		JTextArea taCSVInput = new JTextArea();
		JLabel nbrTotal = new JLabel("Total Items");
		JLabel nbrSelect = new JLabel("Selected Items");

		/**
		 * Selection settings read by the random and sequential pickers; a blank start means 0, and
		 * a blank end means the last line.
		 */
		JTextField tfTotItemInRnd = new JTextField(3);
		JTextField tfNbrItemsToSelect = new JTextField(3);
		JTextField tfStartPosition = new JTextField(3);
		JTextField tfEndPosition = new JTextField(3);

		JTextField tfSkipNbr = new JTextField(3);
		TextField tfNbrRndsToProcess = new TextField(3);
		JCheckBox cbSequential = new JCheckBox("Sequential");

		JPanel panCkDups = new JPanel();
		JButton butTestDup = new JButton("test");
		JCheckBox cbCkForDups = new JCheckBox("CkForDups");
		JLabel lab1StPos = new JLabel("1StPos");
		JTextField tf1stPos = new JTextField(3);
		JLabel labNbrOfChars = new JLabel("#OfChars");
		JTextField tfNbrOfChars = new JTextField(3);

		// --- KW---
		JCheckBox cbAddKW;
		JTextField tfBKW;
		JTextField tfKWColNbr;
		// ----- Codes
		JCheckBox cbAddCodeFields = new JCheckBox("InsertCodeFlds");
		JTextField tfACSCode = new JTextField(8);
		JTextField tfEdCode = new JTextField(8);
		JTextField tfGeoCode = new JTextField(8);
		JTextField tfTrivCode = new JTextField(8);
		JLabel labACSCode = new JLabel("ACSCode");
		JLabel labEdCode = new JLabel("EdCode");
		JLabel labGeoCode = new JLabel("GeoCode");
		JLabel labTrivCode = new JLabel("TrivCode");
		JTextField tfACSColNbr = new JTextField(3);
		JTextField tfEdColNbr = new JTextField(3);
		JTextField tfGeoColNbr = new JTextField(3);
		JTextField tfTrivColNbr = new JTextField(3);

		// -------Question---------------------------
		JCheckBox cbQinsert = new JCheckBox("InsertQuestion");
		JTextField tfQStrt = new JTextField(40);
		JLabel labQNbr = new JLabel("ItemNbr");
		JTextField tfQNbr = new JTextField("0");
		JLabel labQMid = new JLabel("..End");
		JTextField tfQEnd = new JTextField(10);
		// ----------- Comments
		JCheckBox cbCinsert = new JCheckBox("InsertComment");
		JTextField tfCStrt = new JTextField(20);
		JTextField tfCNbr = new JTextField("0");
		JLabel labCMid = new JLabel("..End");
		JTextField tfCEnd = new JTextField(8);

		// --------------Buttons-------------------
		JButton butResetSeqNbr = new JButton("ResetSeqNbr");
		JButton butfillPanels = new JButton("Fill Panels");
		JButton butClearPanForLineItems = new JButton("Clear Panels");
		JButton butCkAllIncludeLines = new JButton("CkAllIncludeLines");
		JButton butUnCkAllIncludeLines = new JButton("UnCkAllIncludeLines");

		JButton butProcARound = new JButton("Proc1Round");
		JButton butProcAllRound = new JButton("ProcAllRound");
		JButton butMakeRandomSelection = new JButton("MakeRandSel");
		JButton butMixUp = new JButton("MixUp");
		JButton butMakeMultipleRounds = new JButton("MkMultiRnds");
		JButton butValidateResources = new JButton("ValidateRes");
		JButton butTest = new JButton("Test");
		/**
		 * Null until fillPanels runs; almost every tool below indexes it, so Fill Panels must come
		 * first.
		 */
		LineItem[] lineItem;

		// ============================
		public PanCSVTools() {
			// Creating the panel also puts the tool in CSV mode. The Tools tab holds seven control
			// rows above a scrolling list of line items, and the CSVInput tab holds the pasted
			// text.
			D.d(" PanCSVTools() Top");

			butTest.addActionListener(toolBAction);

			displayType = 'C';
			add(panTools, "Tools");
			add(spCSVInput, "CSVInput");
			spCSVInput.getViewport().add(taCSVInput);

			panTools.setLayout(new BorderLayout());
			panTools.add(panTop, BorderLayout.NORTH);
			panTools.add(spForLineItems, BorderLayout.CENTER);
			spForLineItems.getViewport().add(panForLineItems);

			panTop.setSize(0, 120);
			panTop.setLayout(new GridLayout(6, 1));
			panTop.add(panButtonsA);

			// =============== spacing =============================================
			Insets zeroInset = new Insets(1, 2, 1, 1);
			// All nine slots are filled before the loop, since it calls setMargin on each one.
			JButton[] but = new JButton[9];
			but[0] = butfillPanels;
			but[1] = butClearPanForLineItems;
			but[2] = butValidateResources;
			but[3] = butCkAllIncludeLines;
			but[4] = butUnCkAllIncludeLines;
			but[5] = butMixUp;
			but[6] = butProcARound;
			but[7] = butMakeMultipleRounds;

			but[8] = butResetSeqNbr;

			for (int i = 0; i < but.length; i++) {
				but[i].setMargin(zeroInset);
			}
			panTop.setLayout(new GridLayout(7, 1));
			panButtonsA.setLayout(new FlowLayout(FlowLayout.LEFT));
			panButtonsA.setBackground(Color.blue);
			panButtonsA.add(butfillPanels);
			panButtonsA.add(butClearPanForLineItems);
			panButtonsA.add(butValidateResources);
			panButtonsA.add(butCkAllIncludeLines);
			panButtonsA.add(butUnCkAllIncludeLines);
			panButtonsA.add(butMixUp);
			panButtonsA.add(butProcARound);

			panButtonsA.add(butMakeMultipleRounds);
			panButtonsA.add(tfNbrRndsToProcess);
			panButtonsA.add(cbSequential);
			panButtonsA.add(butResetSeqNbr);

			panTop.add(panButtonsB);
			panButtonsB.setBackground(Color.green);
			panButtonsB.add(butMakeRandomSelection);

			JLabel labTotItemInRnd = new JLabel("TotItemInRnd=");
			panButtonsB.add(labTotItemInRnd);
			panButtonsB.add(tfTotItemInRnd);
			tfTotItemInRnd.setToolTipText(
					"These are the Total number of items in the Round Example 9");

			JLabel labNbrItemsToSelect = new JLabel("NbrItemsToSelect=");
			panButtonsB.add(labNbrItemsToSelect);
			panButtonsB.add(tfNbrItemsToSelect);
			tfNbrItemsToSelect.setToolTipText(
					"These are the Correct Number of answers you want in each Round.  Example 1");

			JLabel labStartPosition = new JLabel("StartPosition=");
			panButtonsB.add(labStartPosition);
			panButtonsB.add(tfStartPosition);
			tfStartPosition.setToolTipText("leave BLANK if you want the selection from the whole list");

			JLabel labEndPosition = new JLabel("EndPosition=");
			panButtonsB.add(labEndPosition);
			panButtonsB.add(tfEndPosition);
			tfEndPosition.setToolTipText("leave BLANK if you want the selection from the whole list");

			// ---------------- Dup

			panCkDups.setBackground(Color.yellow);
			panTop.add(panCkDups);
			panCkDups.add(butTestDup);
			butTestDup.addActionListener(toolBAction);
			panCkDups.add(cbCkForDups);

			panCkDups.add(lab1StPos);
			panCkDups.add(tf1stPos);
			tf1stPos.setToolTipText("The position of the Field to screen for dups.");

			panCkDups.add(labNbrOfChars);
			panCkDups.add(tfNbrOfChars);
			tf1stPos.setToolTipText("The number of chars to check for in the dups field.");

			// ---------------- Keyword ---------------------

			panTop.add(panKW);
			panKW.setBackground(Color.red);

			cbAddKW = new JCheckBox("InsertKeyWord");
			panKW.add(cbAddKW);
			panKW.setLayout(new FlowLayout(FlowLayout.LEFT));

			JLabel labKW = new JLabel("KeyWord");
			panKW.add(labKW);
			tfBKW = new JTextField(20);
			tfBKW.setToolTipText("This will be inserted into the KW Field for each Round");
			panKW.add(tfBKW);

			JLabel labKWColNbr = new JLabel("IndexNbr");
			panKW.add(labKWColNbr);
			tfKWColNbr = new JTextField(3);
			tfKWColNbr.setToolTipText("After the filename, The first Question column is zero");
			panKW.add(tfKWColNbr);

			tfKWColNbr.setToolTipText("The column number in the CSV lines that will be added.  Example:Alaska");
			panKW.add(tfKWColNbr);
			// ----------------- Codes ---------------
			panTop.add(panCodes);
			panCodes.setLayout(new FlowLayout(FlowLayout.LEFT));
			panCodes.setBackground(Color.MAGENTA);

			panCodes.add(cbAddCodeFields);

			panCodes.add(labACSCode);
			panCodes.add(tfACSCode);
			panCodes.add(tfACSColNbr);

			panCodes.add(labEdCode);
			panCodes.add(tfEdCode);
			panCodes.add(tfEdColNbr);

			panCodes.add(labGeoCode);
			panCodes.add(tfGeoCode);
			panCodes.add(tfGeoColNbr);

			panCodes.add(labTrivCode);
			panCodes.add(tfTrivCode);
			panCodes.add(tfTrivColNbr);

			tfQStrt.setText("xXAB,xXA1,xXA2,xXA3,xXA4,xXA5,xXA6,xXA7,xXAB,xXA9");
			// ---------------Question

			panTop.add(panQuestion);
			panQuestion.setBackground(Color.cyan);

			panQuestion.setLayout(new FlowLayout(FlowLayout.LEFT));

			panQuestion.add(cbQinsert);
			panQuestion.add(tfQStrt);
			JLabel labQColNbr = new JLabel("IndexNbr");
			panQuestion.add(labQColNbr);
			panQuestion.add(tfQNbr);
			tfQNbr.setToolTipText("The column number in the CSV lines that will be added.  Example:Alaska");
			panQuestion.add(labQMid);
			panQuestion.add(tfQEnd);

			// ---------------- Comment

			panTop.add(panComment);
			panTop.add(panComment);
			panComment.setBackground(Color.blue);
			panComment.setLayout(new FlowLayout(FlowLayout.LEFT));

			panComment.add(cbCinsert);
			panComment.add(tfCStrt);
			panComment.add(tfCNbr);
			panComment.add(labCMid);
			panComment.add(tfCEnd);

			// buttons
			butResetSeqNbr.addActionListener(toolBAction);
			butfillPanels.addActionListener(toolBAction);
			butClearPanForLineItems.addActionListener(toolBAction);
			butfillPanels.setToolTipText("Take the input from the CSVTab and create LineItems.");
			butClearPanForLineItems.setToolTipText("Clear the Input Panels.");

			butUnCkAllIncludeLines.addActionListener(toolBAction);
			butUnCkAllIncludeLines.setToolTipText("Un-Checks the Include Check Boxes. But not the Select Check Boxes");

			butCkAllIncludeLines.addActionListener(toolBAction);

			butProcARound.addActionListener(toolBAction);

			butMakeRandomSelection.addActionListener(toolBAction);
			butMakeRandomSelection.setToolTipText("Use the  fields on the right to select a Round.");

			butMixUp.addActionListener(toolBAction);
			butMixUp.setToolTipText("Mix up the lineItems.");

			butMakeMultipleRounds.addActionListener(toolBAction);
			butMakeMultipleRounds.setToolTipText("Make Multiple Rounds. Make sure input number are OK");

			butValidateResources.addActionListener(toolBAction);
			butValidateResources.setToolTipText("Validate all the Resources in the LineItems List");

			D.d(" PanCSVTools() Bottom");

		}// PanCSVTools

		/**
		 * Starts with the keyword text and adds column colNbr of each selected line plus ';', then
		 * writes the result into tfKW. With keyword "quarter;" and column values "Ohio" and "Utah"
		 * the result is "quarter;Ohio;Utah;".
		 */
		private void addKWfield() {
			StringBuffer buf = new StringBuffer();
			buf.append(tfBKW.getText());
			int colNbr = EC.getIntFmString(tfKWColNbr.getText());
			int max = lineItem.length;
			for (int i = 0; i < max; i++) {
				if (lineItem[i].cbSelect.isSelected()) {

					buf.append(lineItem[i].tfQItems[colNbr].getText());
					buf.append(';');
				}
			}
			tfKW.setText(buf.toString());
		}// addKWfield

		/**
		 * Fills the keyword, code and comment fields with sample values.
		 */
		private void setTestData() {
			tfBKW.setText("quarter;");
			tfACSCode.setText("ThFiCu");
			tfEdCode.setText("GeNoNoUS");
			tfGeoCode.setText("NoNoUS");
			tfTrivCode.setText("GeSt");
			tfCStrt.setText("The selections are:");
			tfKWColNbr.setText("0");
		}

		/**
		 * Runs EC.removeDups on two fixed arrays; the results are not used.
		 */
		private void test() {
			// --------------------------------------- Remove Dups
			String[] ss = { "ABC", "ABC", "ABC", "123", "123" };
			EC.removeDups(ss);
			String[] sss = { "ABC", "123", "ABC", "123", "ABC", "qwe" };
			EC.removeDups(sss);
		}

		/**
		 * When its Insert box is ticked, builds the code field as four comma-separated groups in
		 * this order: ACS, Ed, Geo, Triv. Each group holds an entry per selected line, made of the
		 * code text plus, when a column number is given, that line's column value: code "Ge" with
		 * column values "Ohio" and "Utah" gives "GeOhio" and "GeUtah". The entries go through
		 * EC.removeDups, and each one returned is followed by a space.
		 */
		private void addCodeFields() {
			D.d(" addCodeFields()= ");

			if (cbAddCodeFields.isSelected()== false) {
				return;
			}
			
			StringBuffer buf = new StringBuffer();
			int max = lineItem.length;
			// -----------------------------------
			int nbrOfselectedItems = getNbrSelected();
			// Maps the n-th selected line to its index in lineItem, so every group below reads the
			// same lines in the same order.
			int listOfselItems[] = new int[nbrOfselectedItems];
			int runningNbr = 0;
			for (int i = 0; i < max; i++) {
				if (lineItem[i].cbSelect.isSelected()) {
					listOfselItems[runningNbr++] = i;
				}
			}

			// The array's length equals the selected count, so each group's loop overwrites every
			// entry before removeDups reads it.
			String[] listOfACSCodes = new String[nbrOfselectedItems];
			StringBuffer bufA = null;
			for (int i = 0; i < nbrOfselectedItems; i++) {
				bufA = new StringBuffer();
				bufA.append(tfACSCode.getText().trim());
				String colNbrS = tfACSColNbr.getText();
				if (colNbrS.length() > 0) {
					int colNbr = EC.getIntFmString(colNbrS);
					String s = lineItem[listOfselItems[i]].tfQItems[colNbr].getText();
					bufA.append(s);
				}
				listOfACSCodes[i] = bufA.toString();

				if (nbrOfselectedItems > 0) {
					bufA.append(" ");// keyword separator
				}

			}
			String[] dupsRemoved = EC.removeDups(listOfACSCodes);
			for (int i = 0; i < dupsRemoved.length; i++) {
				buf.append(dupsRemoved[i]);
				buf.append(" ");
			}

			buf.append(',');
			// --------------Ed Code
			bufA = null;
			for (int i = 0; i < nbrOfselectedItems; i++) {
				bufA = new StringBuffer();
				bufA.append(tfEdCode.getText().trim());
				String colNbrS = tfEdColNbr.getText();
				if (colNbrS.length() > 0) {
					int colNbr = EC.getIntFmString(colNbrS);
					String s = lineItem[listOfselItems[i]].tfQItems[colNbr].getText();
					bufA.append(s);
				}
				listOfACSCodes[i] = bufA.toString();

				if (nbrOfselectedItems > 0) {
					bufA.append(" ");// keyword separator
				}

			}
			dupsRemoved = EC.removeDups(listOfACSCodes);
			for (int i = 0; i < dupsRemoved.length; i++) {
				buf.append(dupsRemoved[i]);
				buf.append(" ");
			}
			// --------------Geo Code
			buf.append(',');
			bufA = null;
			for (int i = 0; i < nbrOfselectedItems; i++) {
				bufA = new StringBuffer();
				bufA.append(tfGeoCode.getText().trim());
				String colNbrS = tfGeoColNbr.getText();
				if (colNbrS.length() > 0) {
					int colNbr = EC.getIntFmString(colNbrS);
					String s = lineItem[listOfselItems[i]].tfQItems[colNbr].getText();
					bufA.append(s);
				}
				listOfACSCodes[i] = bufA.toString();

				if (nbrOfselectedItems > 0) {
					bufA.append(" ");// keyword separator
				}

			}
			dupsRemoved = EC.removeDups(listOfACSCodes);
			for (int i = 0; i < dupsRemoved.length; i++) {
				buf.append(dupsRemoved[i]);
				buf.append(" ");
			}

			// --------------Triv Code
			buf.append(',');
			bufA = null;
			for (int i = 0; i < nbrOfselectedItems; i++) {
				bufA = new StringBuffer();
				bufA.append(tfTrivCode.getText().trim());
				String colNbrS = tfTrivColNbr.getText();
				if (colNbrS.length() > 0) {
					int colNbr = EC.getIntFmString(colNbrS);
					String s = lineItem[listOfselItems[i]].tfQItems[colNbr].getText();
					bufA.append(s);
				}
				listOfACSCodes[i] = bufA.toString();

				if (nbrOfselectedItems > 0) {
					bufA.append(" ");// keyword separator
				}

			}
			dupsRemoved = EC.removeDups(listOfACSCodes);
			for (int i = 0; i < dupsRemoved.length; i++) {
				buf.append(dupsRemoved[i]);
				buf.append(" ");
			}
			tfCode.setText(buf.toString());

		}// addCodeFields

		// ---------------------------validate Resources
		private void validateResources() {
			// Checks each line's file name as a Resource. Invalid ones are listed with their first
			// column; if none are invalid, the count checked, equal to the number of lines, is
			// reported.
			int max = lineItem.length;
			int runningCount = 0;
			StringBuffer buf = new StringBuffer();
			String[] ss = new String[max];
			for (int i = 0; i < max; i++) {
				runningCount++;
				String aFileName = lineItem[i].tfFileName.getText();
				Resource res = new Resource(aFileName);
				boolean isValid = EC.isValidResource(res);
				if (isValid == false) {
					buf.append(aFileName + ", " + lineItem[i].tfQItems[0].getText() + "\n");

				}
			}
			if (buf.length() > 0) {
				base.dialog.setTextAndShow("The following Resources are invalid:\n" + buf.toString());
			} else {
				base.dialog.setTextAndShow(runningCount + " were checked and all were valid.");
			}

		}// validateResources

		// ---------------------------------------------- Random Selection
		private void makeRandomSelection() {
			// Clears both boxes on every line, then ticks Include on totItemInRnd random lines
			// within [start, end) and Select on the first nbrItemsToSelect of them. On bad input
			// it returns with nothing included, which makeMultipleRounds takes as the sign to
			// stop.
			D.d(" makeRandomSelection() ");

			unCkAllIncludeLines();
			unCkAllSelLines();

			boolean prob = false;
			int totItemInRnd = EC.getIntFmString(tfTotItemInRnd.getText());
			if (totItemInRnd == -1) {
				prob = true;
			}

			int nbrItemsToSelect = EC.getIntFmString(tfNbrItemsToSelect.getText());
			if (nbrItemsToSelect == -1) {
				prob = true;
			}

			int startPosition = EC.getIntFmString(tfStartPosition.getText());
			if (startPosition == -1) {
				startPosition = 0;
			}

			int endPosition = EC.getIntFmString(tfEndPosition.getText());
			if (endPosition == -1) {
				endPosition = 0;
			}
			int nbrOfIemToSelect = EC.getIntFmString(tfNbrItemsToSelect.getText());
			if (nbrOfIemToSelect == -1) {
				prob = true;
			}

			if (prob) {
				base.dialog.setTextAndShow("One or more of the input fields is blank or not a number");
				return;
			}
			// An end of 0 or a blank end means the whole list.
			if (endPosition == 0) {
				endPosition = lineItem.length;
			}

			// Example: start 10, end 30 and total 9 give 20 candidates, so a round needs at least
			// 9 of them or the dialog asks for a wider range.
			int nbrToSelectFrom = endPosition - startPosition;
			if (nbrToSelectFrom < totItemInRnd) {
				base.dialog.setTextAndShow("You need to increase the difference between Start to End");
				return;
			}

			// ----- now that the range is set.
			int[] rr = EC.getMixedArray(nbrToSelectFrom);
			// Entry i of the mixed array, offset by the start position, is the line for pick i:
			// rr[0..8] + 10 are included and, with one to select, rr[0] + 10 is also selected.
			for (int i = 0; i < totItemInRnd; i++) {
				lineItem[rr[i] + startPosition].cbInclude.setSelected(true);
				if (i < nbrItemsToSelect) {
					lineItem[rr[i] + startPosition].cbSelect.setSelected(true);

				}
			}
		}// makeRandomSelection

		/**
		 * Shuffles line contents: every line's text is saved and blanked, then line i gets the
		 * saved text of line rr[i]. Only the text moves; the Include and Select boxes stay on
		 * their rows.
		 */
		private void mixUp() {
			int max = lineItem.length;
			String[] ss = new String[max];
			for (int i = 0; i < max; i++) {
				ss[i] = lineItem[i].toString();
				lineItem[i].blank();
			}
			int[] rr = EC.getMixedArray(max);
			for (int i = 0; i < max; i++) {
				lineItem[i].setText(ss[rr[i]]);
			}

		}// mixUp

		/**
		 * Removes the rows from view only; lineItem still holds the old items, so the other tools
		 * keep working on them.
		 */
		public void clearPanForLineItems() {
			D.d(" clearPanForLineItems() =");
			panForLineItems.removeAll();
		}

		// -------------------------------- Test Dup
		public void testDup() {
			// Splits the question start text on commas and runs the duplicate check on the parts;
			// the result is only printed.
			D.d(" testDup() =");
			String s = tfQStrt.getText();
			String[] ss = EC.getStringArrayFmString(s, ",");

			boolean b = areThereDuplicats(ss);
			D.d("Duplicate test  =" + b);

		}

		// $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ fillPanels $$$$$$$$$$$$$$$$$$$$$$$$
		public void fillPanels() {
			// Builds one LineItem per input line under a header label, with a grid of lines + 1
			// rows and 40 pixels of height per line. Earlier rows are not removed, so filling
			// again without Clear Panels adds below them, while lineItem then refers only to the
			// new items.
			String s = taCSVInput.getText();
			String[] ss = EC.getStringArrayFmRtnSeparatedString(s);
			int nbrOfLines = ss.length;
			panForLineItems.setSize(spCSVInput.getWidth(), nbrOfLines * 40);
			panForLineItems.setLayout(new GridLayout(nbrOfLines + 1, 1, 4, 4));
			JLabel labHeader = new JLabel("Include Select  File Name                                    Title");
			panForLineItems.add(labHeader);

			lineItem = new LineItem[nbrOfLines];
			for (int i = 0; i < lineItem.length; i++) {
				lineItem[i] = new LineItem(ss[i]);
				panForLineItems.add(lineItem[i]);
			}

		}

		// ----------------
		private void ckLnNItemsExcludingSelectedItem(int nbrToCk) {
			// Clears Include on every line, then ticks it on unselected lines in random order. It
			// returns when the count before the increment equals nbrToCk, that is, after nbrToCk +
			// 1 lines.
			unCkAllIncludeLines();
			int max = lineItem.length;
			int runningCount = 0;
			int[] rndd = EC.getMixedIntArray(max);
			for (int i = 0; i < max; i++) {
				int n = rndd[i];
				if (lineItem[n].cbSelect.isSelected() == false) {
					lineItem[n].cbInclude.setSelected(true);
					if (runningCount++ == nbrToCk) {
						return;
					}
				}

			}
		}// ckLnNItemsExcludingSelectedItem

		/**
		 * Compares the part [firstPos, firstPos + nbrOfChars) of each entry with every later one,
		 * ignoring case, and returns true on the first match. With firstPos 0 and 3 chars, "abcX"
		 * and "ABCy" match. An entry shorter than firstPos + nbrOfChars makes substring throw.
		 */
		private boolean areThereDuplicats(String[] resList) {
			D.d("areThereDuplicats  =" + resList.length);

			int firstPos = EC.getIntFmString(tf1stPos.getText());
			int nbrOfChars = EC.getIntFmString(tfNbrOfChars.getText());
			if ((firstPos == -1) || (nbrOfChars == -1)) {
				base.dialog.setTextAndShow("A non number in the first positon or number of chars fields");
			}
			int n = resList.length;
			String[] ss = new String[n];
			for (int i = 0; i < n; i++) {
				String part = resList[i].substring(firstPos, nbrOfChars + firstPos);
				ss[i] = part;
			}
			for (int i = 0; i < n; i++) {
				String partToCompair = ss[i];

				for (int j = i + 1; j < n; j++) {
					if (partToCompair.equalsIgnoreCase(ss[j])) {
						D.d("A Match " + partToCompair + " ==" + ss[j]);
						return true;// quit and return true
					}
				}
			}
			return false;

		}// areThereDuplicats

		int runawayCk = 0;

		/**
		 * Fills the question, comment, keyword and code fields whose Insert boxes are ticked, for
		 * the lines that are currently marked, and loads the resources in a shuffled order. It
		 * returns false, having changed nothing, when the duplicate check is on and finds a match.
		 */
		private boolean procARound() {
			D.d("procARound()  =" + tfNbrItemsToSelect.toString());

			String[] listOfRes = getResourceItemsForRnd();
			// The entries checked are "name selected=Yes/No" strings, so the duplicate positions
			// count from the start of the file name.
			if (cbCkForDups.isSelected()) {
				boolean b = areThereDuplicats(listOfRes);
				D.d("Dup found  =");
				if (b) {
					return false;
				}
			}

			if (cbQinsert.isSelected()) {
				String theQuestion = assembleQuestionText();
				D.d(" theQuestion =" + theQuestion);
				tfQuestion.setText(theQuestion);
			}

			if (cbCinsert.isSelected()) {
				String theComment = assembleCommentText();
				D.d(" theComment =" + theComment);
				tfComment.setText(theComment);
			}

			if (cbAddKW.isSelected()==true){
			 	addKWfield();
			}
			// Code fields are handled on every round; addCodeFields itself returns at once when
			// its box is unticked.
			addCodeFields();
								
			// ***************************************resource mix up mix up *****
			int n = listOfRes.length;
			// Entry i goes to slot ii[i], so the resource list receives the included lines in
			// mixed order.
			int[] ii = EC.getMixedArray(n);
			String[] ss = new String[n];
			for (int i = 0; i < n; i++) {
				ss[ii[i]] = listOfRes[i];
			}

			String s = EC.getRtnSeparatedStringFmStringArray(ss);
			D.d("resourceItems  =" + '\n' + s);
			resourceList.taMain.setText(s);

			return true; // everything is OK
		}// procARound

		/**
		 * Repeats picking lines and procARound until the requested number of rounds has been
		 * posted; a round refused by the duplicate check is retried and not counted. A blank round
		 * count stops before any work.
		 */
		private void makeMultipleRounds() {
			int runawayCounter = 500;
			D.d(" makeMultipleRounds() =");

			int nbrOfRoundsToProc = EC.getIntFmString(tfNbrRndsToProcess.getText());
			D.d(" makeMultipleRounds() nbrOfRoundsToProc=" + nbrOfRoundsToProc);

			if (nbrOfRoundsToProc == -1) {
				base.dialog.setTextAndShow("You have not indicated How many Rounds to Make");
				return;
			}
			D.d(" makeMultipleRounds() nbrOfRoundsToProc=" + nbrOfRoundsToProc);

			int startPos = EC.getIntFmString(tfStartPosition.getText());
			if (startPos == -1) {
				startPos = 0;
			}

			int endPos = EC.getIntFmString(tfEndPosition.getText());
			if (endPos == -1) {
				endPos = lineItem.length;
			}
			D.d(" cbSequential.isSelected() =" + cbSequential.isSelected());

			int targetCount = 0;// only gets incremented when successful
			while (targetCount < nbrOfRoundsToProc) {
				D.d(" targetCount =" + targetCount);
				// The counter starts at 500 and is tested before each decrement, so at most 501
				// attempts run, which ends the loop when the duplicate check keeps failing.
				if (runawayCounter-- < 0) {
					return;
				}
				if (cbSequential.isSelected()) {
					sequentialCkLineItems();
				} else {
					makeRandomSelection();
					// In random mode no included line means makeRandomSelection rejected its
					// input, so the batch stops.
					if (getNbrs()[0] == 0) {
						return;
					}
				}
				boolean success = procARound();
				if (success) {
					// Each successful round is posted through the outer postRound, which reads the
					// fields procARound just filled.
					postRound();// add to list
					targetCount++;
				}
			}
		}// makeMultipleRounds

		// --------------------------------Sequential
		private void resetSeqNbr() {
			runningPositionOfSeqLineItems = 0;
			
		}

		/**
		 * The next line for sequential selection. It carries over between calls and rounds, and it
		 * goes back to 0 through resetSeqNbr, and to the start position once it leaves the
		 * start/end range.
		 */
		int runningPositionOfSeqLineItems = 0;

		/**
		 * Selects the next nbrOfIemsToSelect lines in order, then ticks Include on random other
		 * lines to bring the round up to totItemInRnd.
		 */
		private void sequentialCkLineItems() {
			D.d(" sequentialCkLineItems() =" + runningPositionOfSeqLineItems);
			int max = lineItem.length;

			int startPos = EC.getIntFmString(tfStartPosition.getText());
			if (startPos == -1) {
				startPos = 0;
			}

			int endPos = EC.getIntFmString(tfEndPosition.getText());
			if (endPos == -1) {
				endPos = max;
			}

			D.d("tfNbrItemsToSelect.getText()  =" + tfNbrItemsToSelect.getText());
			int nbrOfIemsToSelect = EC.getIntFmString(tfNbrItemsToSelect.getText());
			int totItemInRnd = EC.getIntFmString(tfTotItemInRnd.getText());
			int nbrOfIncludedItems = totItemInRnd - nbrOfIemsToSelect;

			D.d(" totItemInRnd =" + totItemInRnd);
			D.d(" nbrOfIemsToSelect =" + nbrOfIemsToSelect);
			D.d(" nbrOfIncludedItems =" + nbrOfIncludedItems);

			unCkAllIncludeLines();
			unCkAllSelLines();

			for (int i = 0; i < nbrOfIemsToSelect; i++) {
				if (runningPositionOfSeqLineItems < startPos || runningPositionOfSeqLineItems >= Math.min(endPos, max)) {
					runningPositionOfSeqLineItems = startPos;
				}
				lineItem[runningPositionOfSeqLineItems].cbSelect.setSelected(true);
				lineItem[runningPositionOfSeqLineItems].cbInclude.setSelected(true);
				runningPositionOfSeqLineItems++;
			}

			// Adds Include to random lines not yet included until nbrOfIncludedItems more are
			// ticked, e.g. 3 when 5 are in the round and 2 are selected.
			int[] rr = EC.getMixedArray(max);
			int runningCount = 0;
			for (int i = 0; i < max; i++) {
				int n = rr[i];
				if (lineItem[n].cbInclude.isSelected() == false) {
					lineItem[n].cbInclude.setSelected(true);
					if (++runningCount >= nbrOfIncludedItems) {
						D.d("break;  =");
						return;
					}
				}
			}

		}// sequentialCkLineItems

		// --------------------------------------------------------
		private String[] getResourceItemsForRnd() {
			// One entry per included line, "name selected=Yes" or "name selected=No", the form
			// postUp's 'M' branch reads through its "selected" parameter.
			StringBuffer buf = new StringBuffer();
			for (int i = 0; i < lineItem.length; i++) {
				if (lineItem[i].cbInclude.isSelected()) {
					buf.append(lineItem[i].tfFileName.getText());
					if (lineItem[i].cbSelect.isSelected()) {
						buf.append(" selected=Yes\n");
					} else {
						buf.append(" selected=No\n");
					}
				}
			}
			return EC.getStringArrayFmRtnSeparatedString(buf.toString());
		}// getResourceItemsForRnd

		/**
		 * Lower-cases column n of each selected line and adds it after the default text, each
		 * value followed by ';'.
		 */
		private String getTextForKW(String defaultText, int n) {
			StringBuffer buf = new StringBuffer(defaultText);
			for (int i = 0; i < lineItem.length; i++) {
				if (lineItem[i].cbSelect.isSelected()) {
					String s = lineItem[i].tfQItems[n].getText().toLowerCase();
					buf.append(s + ";");
				}
			}
			return buf.toString();
		}

		/**
		 * Index 0 counts included lines and index 1 selected lines, each on its own, so a selected
		 * line that is not included adds only to index 1.
		 */
		private int[] getNbrs() {
			int[] nn = new int[2];

			for (int i = 0; i < lineItem.length; i++) {
				if (lineItem[i].cbInclude.isSelected()) {
					nn[0]++;
				}
				if (lineItem[i].cbSelect.isSelected()) {
					nn[1]++;
				}
			}
			return nn;
		}

		/**
		 * Counts selected lines; the phrase builders and addCodeFields size their work by it.
		 */
		private int getNbrSelected() {
			int runningCount = 0;
			for (int i = 0; i < lineItem.length; i++) {
				if (lineItem[i].cbSelect.isSelected()) {
					runningCount++;
				}
			}
			return runningCount;
		}

		// ********** return the semicolon separated list of the first item of
		// each included line
		private String getKeyWordList() {
			StringBuffer buf = new StringBuffer();
			for (int i = 0; i < lineItem.length; i++) {
				if (lineItem[i].cbInclude.isSelected()) {
					buf.append(lineItem[i].tfQItems[0].getText());
					buf.append(";");
				}
			}
			return buf.toString();
		}

		// *is an example: The states are: California, Arizona, Colorado and Utah.
		// ---------------------------------
		private String assembleCommentText() {
			// Builds start text + selected values of column tfCNbr + end text. With one selected
			// line only its value is added. With two or more, " and " goes after the
			// second-to-last value, and "` " after each earlier one: A, B, C give "A` B and C".
			// With none, the loop adds nothing, so the result is start text plus end text.
			StringBuffer buf = new StringBuffer();
			buf.append(tfCStrt.getText());
			int max = lineItem.length;
			int indexNbr = EC.getIntFmString(tfCNbr.getText());
			int nbrSelected = getNbrSelected();
			D.d("nbrSelected  =" + nbrSelected);

			// ----------- if it is 1, just a select pic.
			if (nbrSelected == 1) {
				for (int i = 0; i < max; i++) {
					if (lineItem[i].cbSelect.isSelected()) {
						buf.append(lineItem[i].tfQItems[indexNbr].getText());
						break;
					}
				}
			}

			else {// Two more items were selected
				int runningCount = 0;
				boolean secondToLastInserted = false;

				for (int i = 0; i < max; i++) {
					if (lineItem[i].cbSelect.isSelected()) {
						buf.append(lineItem[i].tfQItems[indexNbr].getText());
						if (runningCount++ == nbrSelected - 2) {
							buf.append(" and ");
							secondToLastInserted = true;
						} else {
							if (secondToLastInserted == false) {
								buf.append("` ");

							}
						}
					}
				}
			}
			buf.append(tfCEnd.getText());
			return buf.toString();
		}// assembleCommentText

		// *is an example: The states are: California, Arizona, Colorado and Utah.
		// ---------------------------------
		private String assembleQuestionText() {
			// Same joining rules as assembleCommentText, using the question start, column tfQNbr
			// and question end fields.
			StringBuffer buf = new StringBuffer();
			buf.append(tfQStrt.getText());

			int max = lineItem.length;

			int indexNbr = EC.getIntFmString(tfQNbr.getText());
			int nbrSelected = getNbrSelected();
			D.d("nbrSelected  =" + nbrSelected);

			// ----------- if it is 1, just a select pic.
			if (nbrSelected == 1) {
				for (int i = 0; i < max; i++) {
					if (lineItem[i].cbSelect.isSelected()) {
						buf.append(lineItem[i].tfQItems[indexNbr].getText());
						break;
					}
				}
			}

			else {// Two more items were selected
				int runningCount = 0;
				boolean secondToLastInserted = false;

				for (int i = 0; i < max; i++) {
					if (lineItem[i].cbSelect.isSelected()) {
						buf.append(lineItem[i].tfQItems[indexNbr].getText());
						if (runningCount++ == nbrSelected - 2) {
							buf.append(" and ");
							secondToLastInserted = true;
						} else {
							if (secondToLastInserted == false) {
								buf.append("` ");

							}
						}
					}
				}
			}

			buf.append(tfQEnd.getText());
			return buf.toString();
		}// assembleQuestionText

		/**
		 * Same entries as getResourceItemsForRnd, but joined into one string with each entry ended
		 * by ';'.
		 */
		private String getSelectedFileNames() {
			StringBuffer buf = new StringBuffer();
			int max = lineItem.length;
			for (int i = 0; i < max; i++) {
				if (lineItem[i].cbInclude.isSelected()) {
					buf.append(lineItem[i].tfFileName.getText());
					if (lineItem[i].cbSelect.isSelected()) {
						buf.append(" selected=Yes;");
					} else {
						buf.append(" selected=No;");
					}

				}
			}
			return buf.toString();
		}// getSelectedFileNames

		/**
		 * Ticks Include on every line; Select is left as it is.
		 */
		private void ckAllIncludeLines() {
			for (int i = 0; i < lineItem.length; i++) {
				lineItem[i].cbInclude.setSelected(true);
			}
		}

		/**
		 * Both pickers call this first, so ticks from the previous round do not carry into the
		 * next.
		 */
		private void unCkAllIncludeLines() {
			for (int i = 0; i < lineItem.length; i++) {
				lineItem[i].cbInclude.setSelected(false);
			}
		}

		private void unCkAllSelLines() {
			for (int i = 0; i < lineItem.length; i++) {
				lineItem[i].cbSelect.setSelected(false);
			}
		}

		private void selectXLinesatRandomFmIncluded(int nbrOfLineToSelect, int[] listToExclude) {
			int nbrOfLines = lineItem.length;
			int[] randNbrs = EC.getMixedArray(nbrOfLines);
			int runningCount = 0;

			for (int i = 0; i < nbrOfLines; i++) {
				int n = randNbrs[i];
				for (int j = 0; j < listToExclude.length; j++) {
					if (n == listToExclude[j]) {

					}
				}
				lineItem[n].cbInclude.setSelected(true);
				if (runningCount++ == nbrOfLineToSelect) {
					return;
				}
			}
		}

		// ---------------------------------
		// ---------------------------------
		class LineItem extends JPanel {
			/**
			 * Select marks a line as a correct answer and Include puts it in the round. Both
			 * pickers tick Include on every line they select, and getResourceItemsForRnd writes
			 * only included lines.
			 */
			JCheckBox cbSelect = new JCheckBox();
			JCheckBox cbInclude = new JCheckBox();

			JPanel panLeft = new JPanel();
			JPanel panRight = new JPanel();
			JTextField tfFileName = new JTextField();
			/**
			 * Replaced in the constructor by an array sized to the fields after the file name.
			 */
			JTextField[] tfQItems = new JTextField[6];
			int maxNbrOfQItems = 0;

			// ----------------------------------
			public LineItem(String s) {

				// ---------- Layout panels
				setBackground(Color.LIGHT_GRAY);
				setLayout(new BorderLayout());
				add(panLeft, BorderLayout.WEST);
				add(panRight, BorderLayout.CENTER);

				panLeft.setLayout(new GridLayout(1, 2, 20, 5));
				panLeft.add(cbInclude);
				panLeft.add(cbSelect);

				// StringTokenizer skips empty fields, so "a,,b" yields two tokens, not three. The
				// first token becomes the file name and the rest become columns numbered from 0.
				// An empty line has no first token and makes nextToken throw.
				StringTokenizer st = new StringTokenizer(s, ",");
				int nbrOfCells = st.countTokens();
				panRight.setLayout(new GridLayout(1, nbrOfCells));

				tfFileName.setText(st.nextToken());
				panRight.add(tfFileName);

				maxNbrOfQItems = st.countTokens();
				tfQItems = new JTextField[maxNbrOfQItems];
				for (int i = 0; i < maxNbrOfQItems; i++) {
					tfQItems[i] = new JTextField(st.nextToken());
					panRight.add(tfQItems[i]);
				}

			}// LineItem

			/**
			 * Overwrites the file name and as many columns as the new text has. Extra tokens past
			 * the array end are caught and only printed, and columns with no new token keep their
			 * text; mixUp blanks the lines first, so those are empty there.
			 */
			public void setText(String s) {
				StringTokenizer st = new StringTokenizer(s, ",");
				tfFileName.setText(st.nextToken());
				int nbrLeft = st.countTokens();
				try {
					for (int i = 0; i < nbrLeft; i++) {
						tfQItems[i].setText(st.nextToken());
					}
				} catch (ArrayIndexOutOfBoundsException e) {
					D.d("AIOOBE setText =" + s);
				}
			}

			/**
			 * File name then ",value" for each column: the text setText reads back when no field
			 * is empty.
			 */
			@Override
			public String toString() {
				StringBuffer buf = new StringBuffer();
				buf.append(tfFileName.getText());
				for (int i = 0; i < maxNbrOfQItems; i++) {
					buf.append("," + tfQItems[i].getText());
				}
				return buf.toString();
			}// toString

			/**
			 * Empties the file name and every column; the check boxes keep their state.
			 */
			public void blank() {
				tfFileName.setText("");
				for (int i = 0; i < maxNbrOfQItems; i++) {
					tfQItems[i].setText("");
				}
			}// blank

			public String getAnItem(int itemMbr) {
				return tfQItems[itemMbr].getText();
			}

		}// class LineItem

	}// PanForCSVInputTools
		// ***************************************************PanForCSVInputTools
		// ***************************************************PanForCSVInputTools

	// ============================================
	class ToolBAction implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent event) {
			// Matches the source against each button. butResetButtons is tested first, so it works
			// while PanCSVTools is still null, and every later test reads the buttons of the panel
			// the field currently refers to.
			Object object = event.getSource();
			if (object == butResetButtons) {
				resetButtons();
			} else if (object == PanCSVTools.butProcARound) {
				PanCSVTools.procARound();
			} else if (object == PanCSVTools.butfillPanels) {
				PanCSVTools.fillPanels();
			} else if (object == PanCSVTools.butCkAllIncludeLines) {
				PanCSVTools.ckAllIncludeLines();
			} else if (object == PanCSVTools.butUnCkAllIncludeLines) {
				PanCSVTools.unCkAllIncludeLines();
			} else if (object == PanCSVTools.butMakeRandomSelection) {
				PanCSVTools.makeRandomSelection();
			} else if (object == PanCSVTools.butMixUp) {
				PanCSVTools.mixUp();
			} else if (object == PanCSVTools.butMakeMultipleRounds) {
				PanCSVTools.makeMultipleRounds();
			} else if (object == PanCSVTools.butValidateResources) {
				PanCSVTools.validateResources();
			} else if (object == PanCSVTools.butResetSeqNbr) {
				PanCSVTools.resetSeqNbr();
			} else if (object == PanCSVTools.butTest) {
				PanCSVTools.test();
			} else if (object == PanCSVTools.butClearPanForLineItems) {
				PanCSVTools.clearPanForLineItems();
			} else if (object == PanCSVTools.butTestDup) {
				PanCSVTools.testDup();
			}

		}
	}// class ToolBAction

}// Class ToolB

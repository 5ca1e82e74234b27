package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGJWrappingLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Base for text-entry authoring tools: a CSV text area with editing buttons, rows of InputLine
 * fields and a preview grid of output labels.
 */
public class ToolTextBase extends Tool {
	JPanel panCSVInput = new JPanel();
	JPanel panInputHeader = new JPanel();
	AbstractButton[] butsTop;
	JButton butTabToComma = new JButton("Tab>,");
	JButton butCommaToReturn = new JButton(",>\n");
	JButton butCommaToColon = new JButton(",>:");
	JButton butSpaceToComma = new JButton("Sp>,");
	JButton butReturnToComma = new JButton("Rtn>,");
	JButton butPoundSignToReturn = new JButton("#>,Rtn");
	JButton butCommaToTab = new JButton("Comma>,Tab");
	JButton butGetTxtFmInput = new JButton("GetTxtFmInput");
	JButton butAppend = new JButton("AppendTxt");
	JButton butReplaceText = new JButton("ReplaceTxt");
	JButton butClear = new JButton("Clear");
	JButton butInsertPanelData = new JButton("AutoPanData");
	JButton butDistb = new JButton("DistbributE");
	JButton butSortByLength = new JButton("LenSort");
	JButton butSortByNbrOfItems = new JButton("Item#Sort");
	JButton butAlphaSort = new JButton("AlphaSort");
	JButton butUnDo = new JButton("Undo");
	JButton butReverseOrder = new JButton("RevLnOrder");
	JButton butInsertSample = new JButton("InsertSample");
	JButton butCheckForDups = new JButton("CkForDups");
	JButton butRemoveDups = new JButton("RemoveDups");
	JButton butConsolidateInput = new JButton("Consolidate");
	JCheckBox cbAndPostPanData = new JCheckBox("&Post");
	JButton butSingleProcFromSingleCSVlineToINputAndPost = new JButton("ProcSpecial");
	JButton butMixLines = new JButton("MixUpTheLines");
	JTextField tfQ1 = new JTextField(12);
	JTextField tfQ2 = new JTextField(12);
	JTextArea taCSVInput = new JTextArea();
	JLabel[][] labOutput;
	InputLine[] inputLine;
	EDGJWrappingLabel[][] wlOutput;
	InputPanel[] inputPanel;
	ToolTextBase.SymAction lSymAction = new ToolTextBase.SymAction();
	boolean zones;
	boolean checks;
	int previewW = 512;
	int inputLineCount = 100;

	/**
	 * Builds a single grid row with one label per field plus a final "Reference" label. The grid
	 * has nbrOfFlds + 1 columns to hold that last label.
	 */
	private JPanel returnHeader(boolean MakeFirstFieldLarger, int nbrOfFlds, String[] headerFldLabels) {
		JPanel panHeaderMain = new JPanel();
		panHeaderMain.setLayout(new BorderLayout());
		JLabel labRef = new JLabel("Reference");
		labRef.setBackground(Color.YELLOW);
		JPanel panItems = new JPanel();
		panItems.setLayout(new GridLayout(1, nbrOfFlds + 1));
		panHeaderMain.add(panItems, "Center");
		JLabel[] labOther = new JLabel[nbrOfFlds];
		for (int i = 0; i < nbrOfFlds; i++) {
			labOther[i] = new JLabel(headerFldLabels[i]);
			panItems.add(labOther[i]);
		}
		panItems.add(new JLabel("Reference"));
		return panHeaderMain;
	}

	/**
	 * Shuffles the lines of the CSV text area into a random order and writes them back.
	 */
	public void mixLinesInCSVInput() {
		String s = taCSVInput.getText();
		D.d("TTB  mixLinesInCSVInput() " + s);
		String[] ss = EC.getStringArrayFmRtnSeparatedString(s);
		String[] sss = EC.randomizeStringArray(ss);
		s = EC.getRtnSeparatedStringFmStringArray(sss);
		taCSVInput.setText(s);
	}

	private void addTopButtons() {
		D.d("addTopButtons()  ");
		// The array has 29 slots but only 27 are filled; the null slots are skipped below. The row
		// split uses the array length, so the first 14 slots go on the upper row.
		butsTop = new AbstractButton[29];
		int n = 0;
		butsTop[n++] = butInsertSample;
		butsTop[n++] = butUnDo;
		butsTop[n++] = butTabToComma;
		butsTop[n++] = butCommaToTab;
		butsTop[n++] = butCommaToColon;
		butsTop[n++] = butSpaceToComma;
		butsTop[n++] = butReturnToComma;
		butsTop[n++] = butCommaToReturn;
		butsTop[n++] = butPoundSignToReturn;
		butsTop[n++] = butGetTxtFmInput;
		butsTop[n++] = butAppend;
		butsTop[n++] = butReplaceText;
		butReplaceText.setBackground(Color.GREEN);
		butsTop[n++] = butClear;
		butsTop[n++] = butInsertPanelData;
		butsTop[n++] = cbAndPostPanData;
		butClear.setBackground(Color.RED);
		butsTop[n++] = butDistb;
		butsTop[n++] = butSortByLength;
		butsTop[n++] = butSortByNbrOfItems;
		butsTop[n++] = butAlphaSort;
		butsTop[n++] = butReverseOrder;
		butsTop[n++] = butCheckForDups;
		butsTop[n++] = butConsolidateInput;
		butsTop[n++] = butRemoveDups;
		butsTop[n++] = butSingleProcFromSingleCSVlineToINputAndPost;
		butsTop[n++] = butMixLines;
		JPanel panTop = new JPanel();
		panTop.setLayout(new GridLayout(2, 1));
		JPanel panTopA = new JPanel();
		panTopA.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 2));
		JPanel panTopB = new JPanel();
		panTopB.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 2));
		panTop.add(panTopA);
		panTopA.setBackground(Color.orange);
		panTop.add(panTopB);
		panTopB.setBackground(Color.GREEN);
		panCSVInput.add("North", panTop);
		Insets insetBut = new Insets(1, 1, 1, 1);
		// first half of the slots goes on the upper row, the rest on the lower row
		for (int i = 0; i < butsTop.length; i++) {
			if (butsTop[i] != null) {
				butsTop[i].setFont(new Font("Dialog", Font.BOLD, 12));
				butsTop[i].setMargin(insetBut);
				if (i < butsTop.length / 2) {
					panTopA.add(butsTop[i]);
				} else {
					panTopB.add(butsTop[i]);
				}
				butsTop[i].addActionListener(lSymAction);
			}
		}
	}

	/**
	 * Returns null when the first question field is empty. Otherwise joins it, the chosen category
	 * name and the second field with single spaces, adding a space after the first part only when
	 * it does not already end with one.
	 */
	public String assembleQuestion(int chosenCat) {
		D.d("ToolE.assembleQuestion ");
		StringBuffer buf = new StringBuffer(200);
		String s = tfQ1.getText();
		if (s.length() == 0) {
			return null;
		}
		buf.append(s);
		if (!s.endsWith(" ")) {
			buf.append(" ");
		}
		buf.append(inputPanel[chosenCat].getCatgoryName());
		buf.append(" ");
		buf.append(tfQ2.getText());
		return buf.toString();
	}

	int boxNbr = 50;

	@Override
	public boolean adjustBoxWidth(int[] newBoxWidth) {
		D.d("TTB.adjustBoxWidth  " + newBoxWidth.length);
		int colCnt = newBoxWidth.length;
		boolean[] useSliderValue = new boolean[colCnt];
		int widthsUsedUpBySliderSettings = 0;
		int nbrOfBoxeWidthsSetBySliders = 0;
		// Every box takes the height of the first label, so labOutput must hold at least one row
		// and one column.
		int h = labOutput[0][0].getHeight();
		for (int i = 0; i < colCnt; i++) {
			if (newBoxWidth[i] > 0) {
				widthsUsedUpBySliderSettings += newBoxWidth[i];
				nbrOfBoxeWidthsSetBySliders++;
				useSliderValue[i] = true;
			}
		}
		int nbrOfBoxesToGetRemainingWidth = colCnt - nbrOfBoxeWidthsSetBySliders;
		// Each box is followed by a 4 pixel gap, so 4 * colCnt comes off the preview width. With
		// 512 wide, 3 columns and one slider width of 100: 512 - 100 - 12 = 400, so the other two
		// boxes get 200 each.
		int widthRemainingToBeDistributedEqually = previewW - widthsUsedUpBySliderSettings - 4 * colCnt;//subtract gap between boxes
		if (nbrOfBoxesToGetRemainingWidth > 0) {
			int equalBoxWidth = widthRemainingToBeDistributedEqually / nbrOfBoxesToGetRemainingWidth;
			// If fewer than 10 pixels are left per box, nothing is moved and the caller is told
			// the layout failed.
			if (equalBoxWidth < 10) {
				return false;// unsuccessful attempt
			}
			for (int i = 0; i < colCnt; i++) {
				if (!useSliderValue[i]) {
					newBoxWidth[i] = equalBoxWidth;
				}
			}
		}

		int hos = 2;
		// Boxes go left to right from x = 2, and rows go down from y = 2 with a 2 pixel gap
		// between them.
		for (int j = 0; j < colCnt; j++) {
			for (int i = 0; i < rows; i++) {
				labOutput[i][j].setBounds(hos, 2 + i * (h + 2), newBoxWidth[j], h);
				wlOutput[i][j].setBounds(hos, 2 + i * (h + 2), newBoxWidth[j], h);
			}
			hos += 4 + newBoxWidth[j];
		}
		return true;// successful attempt
	}

	public int addToolSpecificTools(int n) {
		D.d("TTB.addToolSpecificTools n= " + n);
		return n;
	}

	int setUpCnt = 0;
	int inputPanelWidth = 700;
	boolean imputPanelHasBeenSetUp = false;

	public void adjustInputCols(String s) {
		D.d(" adjustInputCols = " + s);

		try {
			int n = Integer.parseInt(s);
			adjustInputCols(n);
		} catch (NumberFormatException e) {
			D.d("Prob with adjustInputCols--" + s + "--");
		}
	}//adjustInputCols(string)

	/**
	 * For any game type but 'C', passes the new column count to each input line in order, then
	 * rebuilds the header grid from the inherited cols field rather than from n.
	 */
	public void adjustInputCols(int n) {
		D.d("TTB.adjustInputCols() Top " + n + "  " + gameType + "  " + inputLineCount);

		if (gameType != 'C') {
			temp = 0;
			// stops at the first line that is not set up
			for (int i = 0; i < inputLineCount; i++) {
				// A NullPointerException here ends the loop, so only the lines before the first
				// null entry get the new count.
				try {
					inputLine[i].setCols(n);
				} catch (NullPointerException e) {
					D.d("TTB.adjustInputCols  = " + e);
					break;
				}
			}
			panInputHeader.setLayout(new GridLayout(1, cols, 4, 0));
		}
		D.d("TTB.adjustInputCols() Bottom ");
	}

	public void blankAllCheckBoxes() {
		D.d(" blankAllCheckBoxes = " + inputLine.length);
		try {
			// An index error stops the loop and shows the error in the dialog; lines after that
			// point are left unchanged.
			for (int i = 0; i < inputLine.length; i++) {
				inputLine[i].cb.setSelected(false);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			base.dialog.setTextAndShow(e.toString());
		}
	}

	public void blankAllFlds() {
		D.d(" blankAllFlds() = " + inputLine.length);
		try {
			for (int i = 0; i < inputLine.length; i++) {
				inputLine[i].blank();
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			base.dialog.setTextAndShow(e.toString());
		}
	}

	int temp = 0;
	int temp2 = 0;

	private JPanel getHeaderXX() {
		D.d(" getHeader()" + "gameType = " + gameType);

		JPanel panHeaderMain = new JPanel();
		panHeaderMain.setLayout(new BorderLayout());

		JLabel labRef = new JLabel("Reference");
		labRef.setBackground(Color.YELLOW);

		JLabel labQuestion = new JLabel(" The Question");
		labQuestion.setBackground(Color.CYAN);

		labQuestion.setPreferredSize(new Dimension(120, 24));
		panHeaderMain.add(labQuestion, "West");

		JPanel panItems = new JPanel();
		panHeaderMain.add(panItems, "Center");
		panItems.setBackground(Color.orange);

		if (gameType == 'Q') {
			JLabel[] labAnswers = new JLabel[7];
			panItems.setLayout(new GridLayout(1, 8));

			for (int i = 0; i < 7; i++) {
				labAnswers[i] = new JLabel(" Ans-" + (i + 1));
				panItems.add(labAnswers[i]);
			}
		} else if (gameType == 'R') {
			JLabel[] labAnswers = new JLabel[6];

			panItems.setLayout(new GridLayout(1, 6));
			labAnswers[0] = new JLabel(" Right Answer");
			panItems.add(labAnswers[0]);

			for (int i = 1; i < 5; i++) {
				labAnswers[i] = new JLabel(" Wrong Answer" + (i));
				panItems.add(labAnswers[i]);
			}
		} else if (gameType == 'E') {
			JLabel[] labAnswers = new JLabel[6];
			panItems.setLayout(new GridLayout(1, 6));
			labAnswers[0] = new JLabel(" Exception");
			panItems.add(labAnswers[0]);
			for (int i = 1; i < 5; i++) {
				labAnswers[i] = new JLabel(" Common" + i);
				panItems.add(labAnswers[i]);
			}
		}

		panItems.add(labRef);

		return panHeaderMain;
	}

	public class InputLine extends JPanel {
		JTextField[] tfInput;
		JTextField tfRef = new JTextField(40);
		JCheckBox cb;
		JTextField tfZone;
		JLabel lab;
		int id;
		JPanel panCkandZone;
		JPanel panQuestion;
		JPanel panInputLineMain;
		JPanel[] panMainX = new JPanel[8];

		/**
		 * For game types 'Q', 'R' and 'E', field 0 sits on the left and the other fields and the
		 * reference sit in the grid. For every other type, a line-number panel is on the left and
		 * all fields plus the reference share the grid.
		 */
		public InputLine(int id, boolean checBoxes, boolean addZoonFld, int nbrOfInputFields) {
			D.d("-------------TTB InputLine  = " + id + " nbrOfInputFields= " + nbrOfInputFields);
			ToolTextBase.this.temp2++;
			this.id = id;
			setPreferredSize(new Dimension(0, 24));
			JPanel panInputLineMain = new JPanel();
			setBackground(Color.blue);
			setLayout(new BorderLayout());
			add(panInputLineMain, "Center");
			panInputLineMain.setLayout(new GridLayout(1, nbrOfInputFields));
			tfInput = new JTextField[nbrOfInputFields];
			if (ToolTextBase.this.gameType != 'Q' && ToolTextBase.this.gameType != 'R'
					&& ToolTextBase.this.gameType != 'E') {
				// line number, optional check box and zone field on the left
				panCkandZone = new JPanel();
				add(panCkandZone, "West");
				panCkandZone.setLayout(new GridLayout(1, 3));
				lab = new JLabel("" + (1 + id));
				panCkandZone.add(lab);
				// The check box and zone field are always created but only shown when checks or
				// zones is set, so isSelected and setZoneNbr always find an object here.
				cb = new JCheckBox();
				if (ToolTextBase.this.checks) {
					panCkandZone.add(cb);
				}
				tfZone = new JTextField(1);
				if (ToolTextBase.this.zones) {
					panCkandZone.add(tfZone);
				}
				panInputLineMain.setLayout(new GridLayout(1, nbrOfInputFields + 1, 4, 0));
				int nn = 0;
				for (int i = 0; i < nbrOfInputFields; i++) {
					tfInput[i] = new JTextField();
					panInputLineMain.add(tfInput[i]);
				}
				// This replaces the 40-column reference field made at declaration, so these lines
				// use a narrower reference field.
				tfRef = new JTextField(12);
				tfRef.setBackground(Color.yellow);
				panInputLineMain.add(tfRef);
				return;
			}
			// question/answer games: first field on the left, answers in the grid
			panInputLineMain.setLayout(new GridLayout(1, 8, 4, 0));
			if (ToolTextBase.this.gameType == 'Q') {
				tfInput[0] = new JTextField(30);
				tfInput[0].setBackground(Color.CYAN);
			} else {
				tfInput[0] = new JTextField(12);
			}
			add(tfInput[0], "West");
			for (int i = 1; i < nbrOfInputFields; i++) {
				tfInput[i] = new JTextField(24);
				tfInput[i].setBackground(Color.yellow);
				panInputLineMain.add(tfInput[i]);
			}
			panInputLineMain.add(tfRef);
		}

		/**
		 * Expects the panInputLineMain and panMainX fields to be filled in, with at least six
		 * panels and at least cols of them.
		 */
		public void setCols(int cols) {
			panInputLineMain.setLayout(new GridLayout(1, cols, 4, 0));
			for (int i = 0; i < 6; i++) {
				panInputLineMain.remove(panMainX[i]);
			}
			panInputLineMain.remove(tfRef);
			for (int i = 0; i < cols; i++) {
				panInputLineMain.add(panMainX[i]);
			}
			panInputLineMain.add(tfRef);
			panInputLineMain.setLayout(new GridLayout(1, cols, 4, 0));
			panInputLineMain.repaint();
			panInputLineMain.validate();
			repaint();
		}

		public String test() {
			StringBuffer buf = new StringBuffer();
			for (int i = 0; i < 6; i++) {
				buf.append(tfInput[i].getText());
				buf.append(" - ");
				buf.append(tfInput[i].isVisible());
				buf.append(", ");
			}
			D.d("test()  = " + buf.toString());
			return buf.toString();
		}

		public boolean isSelected() {
			return cb.isSelected();
		}

		public void setLineWrap(int n, boolean b) {
		}

		public void setWrapStyleWord(int n, boolean b) {
		}

		public void setSelected(boolean b) {
			cb.setSelected(b);
		}

		public void setFirst(String s) {
			tfInput[0].setText(s);
		}

		public String getFirst() {
			return tfInput[0].getText();
		}

		/**
		 * Returns null as soon as one of fields 1 to 5 is blank, so the answers come back only
		 * when all five are filled.
		 */
		public String[] getAnswers() {
			StringBuffer buf = new StringBuffer();
			// Field 0 is the question or first item, so the answers start at index 1. The line
			// therefore needs at least six fields.
			for (int i = 1; i < 6; i++) {
				String s = tfInput[i].getText();
				if (s.length() == 0) {
					return null;
				}
				buf.append(s);
				buf.append(',');
			}
			return EC.getStringArrayFmString(buf.toString(), ",");
		}

		public boolean isRefBlank() {
			if (tfRef.getText().length() == 0) {
				return true;
			}
			return false;
		}

		public void setZoneNbr(String s) {
			tfZone.setText(s);
		}

		public String getZoneNbr() {
			return tfZone.getText();
		}

		/**
		 * Splits on commas, fills up to cols fields and returns a report of problems; the report
		 * is empty when the item count is cols or cols + 1. StringTokenizer drops empty items, so
		 * ",," does not count as a blank field.
		 */
		public StringBuffer insertText(String s) {
			D.d(" insertText = " + s);
			StringBuffer bufProb = new StringBuffer();
			StringTokenizer st = new StringTokenizer(s, ",");
			int n = st.countTokens();
			// These checks only report. Whatever items are present are still written to the
			// fields.
			if (n < ToolTextBase.this.cols) {
				bufProb.append("Too few items: ");
				bufProb.append(s);
				bufProb.append('\n');
			}
			if (n > ToolTextBase.this.cols + 1) {
				bufProb.append("Too many items: ");
				bufProb.append(s);
				bufProb.append('\n');
			}
			for (int i = 0; i < ToolTextBase.this.cols && st.hasMoreTokens(); i++) {
				tfInput[i].setText(st.nextToken());
			}
			// an extra item after the columns is the reference
			if (st.hasMoreTokens()) {
				tfRef.setText(st.nextToken());
			}
			return bufProb;
		}

		public StringBuffer getTextForKeyWords() {
			StringBuffer buf = new StringBuffer(64);
			for (int i = 0; i < ToolTextBase.this.cols; i++) {
				buf.append(tfInput[i].getText());
				buf.append(" ");
			}
			return buf;
		}

		/**
		 * Works when cb or tfZone is missing, so it can be used for lines of any game type.
		 */
		public void blank() {
			if (ToolTextBase.this.checks) {
				cb.setSelected(false);
			}
			try {
				if (ToolTextBase.this.zones && tfZone != null) {
					tfZone.setText("");
				}
				if (cb != null) {
					cb.setSelected(false);
				}
			} catch (NullPointerException e) {
			}
			for (int i = 0; i < tfInput.length; i++) {
				tfInput[i].setText("");
			}
			tfRef.setText("");
		}

		/**
		 * A line counts as empty from its first field alone; the other fields and the reference
		 * are not checked.
		 */
		public boolean isEmptyLine() {
			return tfInput[0].getText().equalsIgnoreCase("");
		}

		/**
		 * Looks at fields 0 to 5 and the reference, so it needs at least six input fields.
		 */
		public boolean isEmptyInput() {
			boolean b = true;
			for (int i = 0; i < 6; i++) {
				if (tfInput[i].getText().length() > 0) {
					b = false;
				}
			}
			if (tfRef.getText().length() > 0) {
				b = false;
			}
			return b;
		}

		public String getSpecificCol(int colNbr) {
			return tfInput[colNbr].getText();
		}

		public void setSpecificField(int fldNbr, String s) {
			tfInput[fldNbr].setText(s);
		}

		public String getRef() {
			return tfRef.getText();
		}

		public void setRef(String s) {
			tfRef.setText(s);
		}

		/**
		 * Clears fields from n up to index 5; a value of n of 6 or more clears nothing.
		 */
		public void blankRemaingFlds(int n) {
			for (int i = n; i < 6; i++) {
				tfInput[i].setText("");
			}
		}
	}
}

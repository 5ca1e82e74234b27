package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ToolTextBase extends Tool {

	JPanel panPreviewTab = new JPanel();

	JPanel panNxtPrev = new JPanel();

	JTabbedPane InputTabs = new JTabbedPane();

	JTabbedPane tabPanMain = new JTabbedPane();

	JTextField tfNbrRight = new JTextField(2);

	JTextArea taCSVInput = new JTextArea();

	InputPanel[] inputPanel;

	Insets insetBut = new Insets(1, 1, 1, 1);

	class SymChange implements ChangeListener {

		public void stateChanged(ChangeEvent e) {
			Object object = e.getSource();
			if (object == tabPanMain) {
				tabPanMain.getSelectedComponent();
				D.d("tabPanMain.getSelectedComponent() =  "
						+ tabPanMain.getSelectedComponent() + "  "
						+ tabPanMain.getSelectedIndex());
				// The tool is told of every tab change; the preview is built and set to its first
				// page only when the preview tab is selected.
				notifyTool(tabPanMain.getSelectedIndex());

				if (tabPanMain.getSelectedComponent() == panPreviewTab) {
					preview();
					setPreviewText(0);
					panNxtPrev.setVisible(true);
				}

			} else if (object == InputTabs) {

				// A NullPointerException here is ignored, as happens when no input tab is
				// selected.
				try {
					InputPanel inputPanel = (InputPanel) InputTabs
							.getSelectedComponent();
					tfNbrRight.setText(inputPanel.getItemCount() + "");
					int panNbr = inputPanel.panNbrInArray;
				} catch (NullPointerException ex) {
				}
			}
		}
	}

	class SymComponent extends ComponentAdapter {
		public void componentResized(ComponentEvent e) {
			Object object = e.getSource();

			// Only resizing of this tool itself triggers a new tab layout.
			if (object == ToolTextBase.this) {
				layoutTabPan();
			}
		}
	}

	// -------------------------------------------

	void addTestData() {
		taCSVInput
				.setText("MA\tLexington\nMA\tConcord\nMA\tBunker Hill\nNC\tKing Mountain\nNC\tGuilford Court House\nNC\tHobkirks Hill\nNJ\tPrinceton\nNJ\tTrenton\nNJ\tMonmouth\nNJ\tCamden\nNY\tTiconderoga\nNY\tNew York\nNY\tValcour Bay\nNY\tOrinsky\nNY\tSaratoga\nPA\tBrandywine\nPA\tGermantown\nSC\tCowpens\nSC\tEutaw Springs\nVA\tYorktown\nVT\tBennington");
	}

	// -------------------------------------------

	public class LineItemBinX extends JPanel {
		JScrollPane spMain = new JScrollPane();

		JTextArea taMain = new JTextArea("Place item list here");

		JTextArea taTop = new JTextArea("This is for GameC");

		int nbr = 0;

		int nextLineNbr = 0;

		// ---------------------------------------------------------------------------------

		public void LineItemBinX() {
			setLayout(new BorderLayout());
			add(taTop, BorderLayout.NORTH);
			add(spMain, BorderLayout.CENTER);
			spMain.add(taMain);
		}

		public void resetLineNbr() {
			nextLineNbr = 0;
		}

		public int getMaxNbrOfLines() {
			String[] line = EC.getStringArrayFmRtnSeparatedString(taMain
					.getText());
			return line.length;
		}

		public String getNextLine() {
			String[] lines = EC.getStringArrayFmRtnSeparatedString(taMain
					.getText());
			int maxLines = lines.length;
			// Returns null once every line has been read; resetLineNbr starts reading again from
			// the first line.
			if (nextLineNbr == maxLines) {
				return null;
			}
			return lines[nextLineNbr++];
		}

		public void clearTheList() {
			taMain.setText("");
		}

		public String[] getQuestions() {
			return EC.getStringArrayFmRtnSeparatedString(taMain.getText());
		}

		public String getQuestionByNumber(int number) {
			String[] questions = getQuestions();

			return questions[number];
		}

		public String getRandomQuestion() {
			String[] questions = getQuestions();
			int nbrOfQuestions = questions.length;
			D.d("nbrOfQuestions  " + nbrOfQuestions);
			// Math.random is below 1, so the index runs from 0 to length - 1; an empty list
			// throws.
			int randomNbr = (int) (Math.random() * nbrOfQuestions);
			D.d("randomNbr  " + randomNbr);
			return questions[randomNbr];
		}

		public void mixUpQuestions() {
			String[] questions = EC.getStringArrayFmRtnSeparatedString(taMain
					.getText());

			// The lines are mixed and written back to the text area, so the new order lasts for
			// later reads.
			EC.randomizeStringArray(questions);
			String rtnSeparated = EC.getRtnSeparatedStringFmStringArray(questions);
			taMain.setText(rtnSeparated);
		}
	}

	// ----------------------------------------------------

	public class ExceptionProcessTool extends JPanel {
		JPanel panTop = new JPanel();
		JPanel panTopTop = new JPanel();
		JPanel panTopBottom = new JPanel();
		JPanel panMain = new JPanel();
		JScrollPane spMain = new JScrollPane();

		JLabel labNbrOfRnds = new JLabel("#ofRounds=");
		JTextField tfNbrRounds = new JTextField(4);
		JTextField tfNumberOfLinesPerRound = new JTextField("12");

		JButton butFillDown = new JButton("FillDown");
		JButton butUncheckAll = new JButton("UncheckAll");

		JButton butProcessOneLine = new JButton("ProcessOneLine");
		JButton butProcessNLines = new JButton("ProcessNLine");
		JButton butProcessMultiRounds = new JButton("ProcessMultipleRounds");
		JButton butClearAll = new JButton("Clear All");

		JRadioButton rbRandom = new JRadioButton("Random");
		JRadioButton rbSequential = new JRadioButton("Sequential");
		ButtonGroup bgRandomSequence = new ButtonGroup();

		JCheckBox cbHasHeader = new JCheckBox("HasHeader");
		JCheckBox cbMultiLines = new JCheckBox("ProcMultiLines");

		JButton butCheckAll = new JButton("CheckAll");
		JButton butSortAll = new JButton("SortAll");

		JLabel labNumberOfLinesPerRound = new JLabel("Nbr of Lines=");

		SymAction ToolEaction = new SymAction();

		ExceptionAssembleTabPanel[] exceptionAssembleTabPanel;
		int exceptionAssembleTabPanelCount;

		ExceptionProcessTool() {
			setBackground(Color.CYAN);
			setLayout(new BorderLayout());
			add(panTop, BorderLayout.NORTH);
			populateTopPanel();

			panMain.setBackground(Color.blue);
			spMain.getViewport().add(panMain);
			add(spMain, BorderLayout.CENTER);
			cbHasHeader.setSelected(true);
		}

		// -----------------------------------------------------------

		private void populateTopPanel() {
			panTop.setLayout(new GridLayout(2, 1));
			panTopTop.setBackground(Color.green);

			panTopTop.setLayout(new FlowLayout(FlowLayout.LEFT));

			panTop.add(panTopTop);

			// The array order sets the left to right order of controls in the flow layout.
			JComponent[] comp = new JComponent[16];
			comp[0] = butFillDown;
			comp[1] = butClearAll;
			comp[2] = cbHasHeader;
			comp[3] = butCheckAll;
			comp[4] = butUncheckAll;
			comp[5] = butSortAll;
			comp[6] = rbRandom;
			comp[7] = rbSequential;

			comp[8] = butProcessOneLine;
			comp[9] = butProcessNLines;
			comp[10] = labNumberOfLinesPerRound;
			comp[11] = tfNumberOfLinesPerRound;

			comp[12] = butProcessMultiRounds;
			comp[13] = labNbrOfRnds;
			comp[14] = tfNbrRounds;
			comp[15] = cbMultiLines;

			// Each component is added twice; in Swing the second add to the same container moves
			// it to the end, so it still appears once.
			for (int i = 0; i < comp.length; i++) {
				panTopTop.add(comp[i]);
				if (comp[i] instanceof AbstractButton) {
					((AbstractButton) comp[i]).setMargin(insetBut);
					((AbstractButton) comp[i]).addActionListener(ToolEaction);
				} else if (comp[i] instanceof JTextField) {
					((JTextField) comp[i]).setMargin(insetBut);
				}
				panTopTop.add(comp[i]);
			}

			bgRandomSequence.add(rbRandom);
			bgRandomSequence.add(rbSequential);
			rbRandom.setSelected(true);

			butFillDown
					.setToolTipText("Move data from the text area above into Assemble Cats");
			butClearAll
					.setToolTipText("Clears all the data. Not unduable");

			cbHasHeader
					.setToolTipText("The Text has a header like Presidents, or States that you do not want included in the item list.");
			butCheckAll.setToolTipText("Check all the boxes.");
			butUncheckAll.setToolTipText("Unchecks all the lines");
			butSortAll.setToolTipText("Sort all the Item Lines");

			butProcessOneLine
					.setToolTipText("Appends a single Line to the Text Area.");
			butProcessNLines
					.setToolTipText("Appends the number of Lines indicated in the box on the right to the Text Area.");
			tfNumberOfLinesPerRound
					.setToolTipText("Put in the number of Lines in a Round.  Not the same as Rows.");

			butProcessMultiRounds
					.setToolTipText("Create N Rounds. Insure all standard textfields, text size, color etc. are OK.");
			labNbrOfRnds.setToolTipText("Number of Rounds to create.");
			cbMultiLines
					.setToolTipText("Different Exception and Non-Exception for each line. Does not use check boxes");

			rbRandom
					.setToolTipText("The non-exception items will be random each time and may duplicate.");
			rbSequential
					.setToolTipText("The non-exception items will be selected in order. When end is reached, line will be sorted & restarted.");

			labNumberOfLinesPerRound
					.setToolTipText("Not the same as Rows. Used in Multi-Screen.");
		}

		// -----------------------------------------------------------

		private int getNbrOfRounds() {

			// A bad number shows a dialog and returns 0, which makes the round loops run zero
			// times.
			int roundCount = 0;
			try {
				roundCount = Integer.parseInt(tfNbrRounds.getText());
			} catch (NumberFormatException e) {
				base.dialog.setTextAndShow("The Number of Rounds Field is incorrect.");
				return 0;
			}
			return roundCount;
		}

		// -----------------------------------------------------------

		private int getTheNumberOfLinesPerRound() {

			String s = tfNumberOfLinesPerRound.getText();
			int lineCount = 0;
			try {
				lineCount = Integer.parseInt(s);
			} catch (NumberFormatException e) {
				base.dialog
						.setTextAndShow("The Number in the Number of Lines per Round Field is incorrect.");
				return 0;
			}
			return lineCount;
		}

		// -----------------------------------------------------------

		public void resetSequencePointers() {
			for (int i = 0; i < exceptionAssembleTabPanel.length; i++) {
				exceptionAssembleTabPanel[i].resetSequencePointer();
			}
		}

		// -----------------------------------------------------------

		public void uncheckAll() {

			int n = exceptionAssembleTabPanel.length;
			for (int i = 0; i < n; i++) {
				exceptionAssembleTabPanel[i].cbSelect.setSelected(false);
			}
			// Unchecking also resets every panel's sequential pointer, so the sequential mode
			// starts again from the first item.
			resetSequencePointers();
		}

		// -----------------------------------------------------------

		public void checkAll() {

			int n = exceptionAssembleTabPanel.length;
			for (int i = 0; i < n; i++) {
				exceptionAssembleTabPanel[i].cbSelect.setSelected(true);
			}
		}

		// -----------------------------------------------------------

		private boolean insureNoDuplicates(String excepionWords,
				String[] otherWords) {
			return true;
		}

		// -----------------------------------------------------------

		private int[] getListOfCheckedPanels() {
			D.d(" getListOfCheckedPanels ");
			int maxPanels = exceptionAssembleTabPanel.length;
			int runningCount = 0;
			for (int i = 0; i < maxPanels; i++) {
				// A panel cannot be both the exception source and a non-exception source; on the
				// first such panel the whole selection is rejected.
				if (exceptionAssembleTabPanel[i].cbSelect.isSelected()) {
					if (exceptionAssembleTabPanel[i].rb.isSelected()) {
						base.dialog
								.setTextAndShow("Both the Exeption and Check box checked on Panel  "
										+ i);
						return null;
					}
					runningCount++;
				}
			}
			D.d("runningCount=  " + (runningCount));
			// Returning null instead of an empty array lets callers test for "nothing checked"
			// with one null check.
			if (runningCount == 0)
				return null;
			int n = 0;
			int[] r = new int[runningCount];
			for (int i = 0; i < maxPanels; i++) {
				if (exceptionAssembleTabPanel[i].cbSelect.isSelected()) {
					r[n++] = i;
				}
			}
			return r;
		}

		// -----------------------------------------------------

		private String getExceptionPanelItems() {
			int maxPanels = exceptionAssembleTabPanel.length;
			for (int i = 0; i < maxPanels; i++) {
				if (exceptionAssembleTabPanel[i].rb.isSelected()) {
					return exceptionAssembleTabPanel[i].tfItems.getText();
				}
			}
			base.dialog.setTextAndShow("You have not selected the Exception Panel");
			return null;
		}

		// -----------------------------------------------------------
		/*
		 * The user has created the non-exception row question items by checking
		 * 'n' items per panel. This routine creates the row question.
		 */

		private void processNLines() {
			String s = tfNumberOfLinesPerRound.getText();

			D.d("processNLines()  " + s);
			if (s.length() == 0) {
				base.dialog
						.setTextAndShow("The field for number of lines isempty");
				return;
			}
			// The default of 1 is never used, because an empty field returns earlier and a bad
			// number returns from the catch.
			int nbrOfLinesToProcess = 1;

			try {
				nbrOfLinesToProcess = Integer.parseInt(s);
			} catch (NumberFormatException e) {
				base.dialog
						.setTextAndShow("The field for number of lines is not a number");
				return;
			}

			String listOfExceptions = getExceptionPanelItems();

			if (listOfExceptions == null)
				return;

			CSVLine csv = new CSVLine(listOfExceptions);

			// Randomize Exceptions Items
			if (rbRandom.isSelected()) {
				// In random mode the exception items are mixed before use; in sequential mode they
				// are used in list order.
				csv.mixUp(0);
			}

			StringBuffer buf = new StringBuffer();

			// New lines are appended after any text already in the CSV area, with a newline added
			// only when the area is not empty.
			buf.append(taCSVInput.getText());
			if (buf.length() > 0)
				buf.append('\n');

			// getListOfCheckedPanels returns null when no panel is checked or when a panel has
			// both its check box and exception button set.
			int[] listOfcheckedPanels = getListOfCheckedPanels();
			int numberOfCheckedPanels = listOfcheckedPanels.length;
			EC.printIntArray(listOfcheckedPanels, "--Before");

			// Panels are visited in a mixed order and wrapped around with runningN, so with 3
			// checked panels and 5 lines the order goes p0 p1 p2 p0 p1 of the mixed list.
			int[] orderOfPanelSelection = EC.mixUpIntAray(listOfcheckedPanels);
			EC.printIntArray(orderOfPanelSelection, "--Random");

			int colCnt = getColCount();
			int nbrOfCheckedItemsToGet = colCnt - 1;
			D.d(" colCnt =" + colCnt);
			int runningN = 0;
			int linesCreated = 0;
			int aNumber = nbrOfLinesToProcess;

			boolean sucess = false;
			// The loop allows up to twice the requested count of passes so that panels skipped for
			// having too few items do not end the run early; if more than half the passes are
			// skipped, fewer lines are made and the warning below is shown.
			for (int i = 0; i < aNumber * 2; i++) {
				try {
					if (runningN >= numberOfCheckedPanels) {
						runningN = 0;
					}
					int panelNumberToGet = orderOfPanelSelection[runningN];

					runningN++;

					// A panel is used only if it holds at least colCnt - 1 items, one per
					// non-exception column; the first column always comes from the exception list.
					if (exceptionAssembleTabPanel[panelNumberToGet].nbrOfItems >= nbrOfCheckedItemsToGet) {

						buf.append(csv.getNextItem() + ",");
						// When the exception list runs out it is rewound and mixed again, so
						// exception items repeat only after every one has been used once in a
						// cycle.
						if (csv.hasMoreItems() == false) {
							csv.resetNextItemCount();
							csv.mixUp(0);
						}
						String theCheckedPanelItems = exceptionAssembleTabPanel[panelNumberToGet]
								.getRandomNumberOfItems(colCnt - 1);
						buf.append(theCheckedPanelItems + "\n");

						if (++linesCreated >= nbrOfLinesToProcess) {
							sucess = true;
							break;
						}

					} else {
						D.d("Not enough items in panel Nbr  "
								+ panelNumberToGet);
					}
				} catch (ArrayIndexOutOfBoundsException e) {
					base.dialog
							.setTextAndShow("Not all lines could be created because not all Panesl had enought items. You may want to reduce the columns.");
				}
			}
			if (!sucess) {
				base.dialog
						.setTextAndShow("Not ALL lines could be created because not all Panesl had enought items. You may want to reduce the columns.");
			}
			taCSVInput.setText(buf.toString());
		}

		// --------------------------------------------------

		private void processOneLine() {
			D.d("TTB. processOneLine() ");
			int exceptionPanel = getSelectedExceptionPanel();
			if (exceptionPanel == -1) {
				base.dialog
						.setTextAndShow("You have not checked any exception Panel radio buttons");
				return;
			}

			int[] listOfCheckedPanels = getListOfCheckedPanels();
			int nonExceptionPanel = -1;

			if (listOfCheckedPanels == null) {
				base.dialog
						.setTextAndShow("You have not checked any Panel non-exception Check Boxes");
				return;
			}

			// One checked panel is chosen at random to supply the non-exception items for this
			// single line.
			int randomlNbr = EC.getARandomNumber(listOfCheckedPanels.length);

			nonExceptionPanel = listOfCheckedPanels[randomlNbr];

			StringBuffer buf = new StringBuffer();
			buf.append(taCSVInput.getText());
			if (buf.length() > 0)
				buf.append('\n');

			buf.append(getSingleLine(exceptionPanel, nonExceptionPanel));
			taCSVInput.setText(buf.toString());
		}

		// -------------------------------------------------

		private void procMultiLineMultiRounds() {

			int nbrOfRounds = getNbrOfRounds();

			int nbrOfLinesPerRound = getTheNumberOfLinesPerRound();

			StringBuffer buf = new StringBuffer();
			StringBuffer bufProb = new StringBuffer();

			int runningCount = 0;
			int maxPanels = exceptionAssembleTabPanel.length;
			for (int k = 0; k < nbrOfRounds; k++) {
				runningCount++;
				for (int i = 0; i < maxPanels; i++) {

					// Every ordered pair of distinct panels makes one line, so n panels give up to
					// n*(n-1) lines per pass; for example 4 panels give 12.
					for (int j = 0; j < maxPanels; j++) {
						if (j != i) { // do not create line items from same panel
							String singleLine = getSingleLine(i, j);
							// A null line means the non-exception panel could not supply enough
							// items, so that pair is skipped instead of adding "null".
							if (singleLine != null) {
								buf.append(singleLine);
								buf.append('\n');
							}
						}
					}
				}

				String[] ss = EC.getStringArrayFmRtnSeparatedString(buf
						.toString());
				int nbrOfLns = ss.length;
				// Once one round comes up short, the lower count is kept for every later round,
				// since nbrOfLinesPerRound is overwritten; buf is also never cleared, so each
				// round draws from the lines of all earlier rounds as well.
				if (nbrOfLns < nbrOfLinesPerRound) {
					nbrOfLinesPerRound = nbrOfLns;
					bufProb.append("Warning: Round " + runningCount
							+ " has only " + nbrOfLns + " lines.");

				}

				// A mixed index array picks nbrOfLinesPerRound distinct lines; for example 20
				// lines and 12 per round takes the first 12 indices of a shuffle of 0..19.
				int[] nn = EC.getMixedArray(nbrOfLns);
				StringBuffer buff = new StringBuffer();
				for (int i = 0; i < nbrOfLinesPerRound; i++) {
					buff.append(ss[nn[i]]);
					buff.append('\n');
				}
				taCSVInput.setText(buff.toString());

				postRndFromCSVArea();
			}
		}

		// ---------------------------------------------------------------

		private void postRndFromCSVArea() {
			// The order matters: the CSV text is taken into input 0 and posted as a round before
			// the area and fields are cleared for the next round.
			replaceInput(0);
			postRound();
			clearCSVInput();
			blankAllFlds();
		}

		// ---------------------------------------------------------------

		private void processMultipleRounds() {

			int nbrOfRows = getNbrOfRows();
			int nbrOfRounds = getNbrOfRounds();
			int nbrOfLinesPerRound = getTheNumberOfLinesPerRound();

			int nbrOfCols = getNbrOfCols();

			// Each round appends nbrOfLinesPerRound exception lines to the CSV area and then posts
			// and clears it, so rounds do not share lines.
			for (int i = 0; i < nbrOfRounds; i++) {
				for (int j = 0; j < nbrOfLinesPerRound; j++) {
					postExcepLnToCSVArea();
				}
				postRndFromCSVArea();
			}
		}

		// ---------------------------------------------------------------

		private String getSingleLine(int exceptionLine, int nonExceptionLine) {
			int colCnt = getColCount();
			// The random or sequential choice is read once, so the exception column and the other
			// columns of a line always use the same mode.
			boolean random = rbRandom.isSelected();
			StringBuffer buf = new StringBuffer();
			if (random) {
				// In random mode the separating comma is added here, while in sequential mode
				// getDataSequentially is passed true for the exception item, which governs how
				// that item is ended.
				buf.append(exceptionAssembleTabPanel[exceptionLine]
						.getRandomNumberOfItems(1));
				buf.append(',');
			} else { // sequential
				buf
						.append(exceptionAssembleTabPanel[exceptionLine]
								.getDataSequentially(1, true));
			}
			// One column holds the exception item, so the remaining colCnt - 1 columns come from
			// the non-exception panel.
			int nbrToGet = colCnt - 1;

			String nonExceptionItems = null;
			if (random) {
				nonExceptionItems = exceptionAssembleTabPanel[nonExceptionLine]
						.getRandomNumberOfItems(nbrToGet);
			} else { // sequential
				nonExceptionItems = exceptionAssembleTabPanel[nonExceptionLine]
						.getDataSequentially(nbrToGet, false);
			}
			if (nonExceptionItems == null)
				return null;
			buf.append(nonExceptionItems);

			return buf.toString();

		}

	}
}

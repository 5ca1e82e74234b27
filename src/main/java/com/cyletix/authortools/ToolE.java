/*
 * Generates and stores puzzle rows in which one item per line is picked out, either as the odd one
 * from another category or as the one from a chosen category, under tool code 'E'. procInputFields
 * turns the checked category tabs into CSV text in taCSVInput, putting the odd or criteria item
 * first on each line. multiProcInputFields repeats that for every checked tab and cycle, loads
 * each result with replaceInput(0) and stores it with postRound. postRound serializes the input
 * lines into one record of semicolon-joined fields, and postUp reads such a record back.
 * htCategories is shared: procInputFields fills it in Exception mode and addKeyWords reads it.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

public class ToolE extends ToolTextBase {
	String copyRight = "Copyright 2015 by Jane Sample of Sampletown, Sampleland, USA, All rights reserved World Wide. jane@sample-author.example";
	/**
	 * These two choose what addKeyWords appends to the keyword text: items from the CSV input, or
	 * the category names collected in htCategories.
	 */
	JRadioButton rbAddItemsToKW = new JRadioButton("Items");
	JRadioButton rbAddCatsToKW = new JRadioButton("Cats");
	/**
	 * Category names used in the latest Exception-mode generation, each stored as both key and
	 * value so repeats collapse; procInputFields replaces it on each Exception run.
	 */
	Hashtable htCategories;
	/**
	 * Grouped in butGpMode, these decide which branch procInputFields uses to build lines.
	 */
	JRadioButton rbException = new JRadioButton("Exception");
	JRadioButton rbCriteria = new JRadioButton("Criteria");
	ButtonGroup butGpMode = new ButtonGroup();
	JRadioButton rbSelRandom = new JRadioButton();
	JRadioButton rbSelCkBoxOnly = new JRadioButton();
	ButtonGroup bgTypeSelection = new ButtonGroup();

	/**
	 * Sets a grid of 4 rows of 3 inputs with zones and references, then adds the target-line,
	 * cycle and mode controls to the top panels, with Exception selected at start.
	 */
	public ToolE(AuthorToolsBase pbase) {
		super(pbase, 'E');

		rows = 4; // How many rows to display on the form.
		// How many columns is how many Inputs required in each
		// row.
		cols = 3;
		inputCols = 3;
		inputLineCount = 100;
		previewW = 600;
		previewH = 360;
		zones = true; // Are there going to be Zones?
		showRefField = true; // Will there be References?
		multiLine = false; // Can a line span multiple lines? Lines are
		// separated by commas.
		checks = false; // Need input lines to be checks
		labTargetTotal.setText("TrgNbrOfLines=");
		panInputFldsButtonTopPanA.add(labTargetTotal);
		labTargetTotal
				.setToolTipText("Can be different from the Number of Rows displayed."
						+ "  This is for multiple screen input.");
		// A default target of 10 lines above the 4 displayed rows is allowed, since
		// procInputFields only rejects a target smaller than the row count.
		tfTargTot.setText("10");
		panInputFldsButtonTopPanA.add(tfTargTot);
		panInputFldsButtonTopPanA.add(labCycleTarg);
		panInputFldsButtonTopPanA.add(tfCycleTarg);

		panInputFldsButtonTopPanA.add(rbException);
		rbException.setSelected(true);
		butGpMode.add(rbException);
		panInputFldsButtonTopPanA.add(rbCriteria);
		butGpMode.add(rbCriteria);

		butDistb.setText("CkTabsWithEnoughItemsToBeTheOddItem");
		butDistb.setToolTipText("Puts a check on each Tab with enough Items"
				+ " to create a row. [Cols-1] and disables the rest");
		rbException
				.setToolTipText("Selected items are the exception.  Example: Select the one item in each row that is"
						+ " different from the others.");
		rbCriteria
				.setToolTipText("All items to select are from the same category.  Example: Select what can be eaten in each row.");
		panInputFldsButtonTopPanC.add(butDistb);
		addAQuestionPanel();
		
		// Takes cbAndCreateAMasterTab off this panel so this tool does not offer it.
		panInputFldsButtonTopPanAx.remove(cbAndCreateAMasterTab);
		
	}

	/**
	 * The control is set to 4 columns before replaceInput(0) reads the text; the last sample line
	 * shows the item:reference form.
	 */
	public void insertSample() {
		txtToolControl.setCols(4);
		StringBuffer buf = new StringBuffer();
		buf.append("Dog,Red,Blue,Green,Yellow\n");
		buf.append("Car,Apple,Bannana,Orange,Pear\n");
		buf.append("House,Apple,Bannana,Orange,Pear\n");
		buf.append("TiVo,Apple,Bannana,Orange,Pear\n");
		buf.append("Radio,Apple,Bannana,Orange,Pear\n");
		buf.append("Cat,One:RefA,Two:RefB,Three:RefC\n");
		taCSVInput.setText(buf.toString());
		replaceInput(0);
	}

	private void addAQuestionPanel() {
		
		panQuestion.add(cbAssmbQuestEachTime);

		panQuestion.setLayout(new FlowLayout(FlowLayout.LEFT));
		panQuestion.setBackground(Color.lightGray);
		panQuestion.add(tfQ1);
		tfQ1.setToolTipText("The first part of the question."
				+ " Example: \"Select the \" \"Pick the \" ");
		cbInsertCatA
				.setToolTipText("The selected Catagory Name will be added to the question if checked. Example: \"Select the US President in each row.\"");
		panQuestion.add(cbInsertCatA);
		panQuestion.add(tfQ2);
		tfQ2.setToolTipText("The last part of the question.  "
				+ "Example \" teams/military leaders/Republicans... from this list of....\"  ");
	}

	/**
	 * Returns null when tfQ1 is empty; otherwise adds a space after tfQ1 only if it lacks one,
	 * e.g. "Select the" + "fruit" + "in each row." gives "Select the fruit in each row.".
	 */
	public String assembleQuestion(int chosenCat) {
		StringBuffer buf = new StringBuffer(200);
		String s = tfQ1.getText();
		if (s.length() == 0)
			return null;
		buf.append(s);
		if (!s.endsWith(" "))
			buf.append(" ");
		buf.append(inputPanel[chosenCat].getCatgoryName());
		buf.append(" ");
		buf.append(tfQ2.getText());
		return buf.toString();
	}

	/**
	 * Restores this tool's 4 by 3 grid size before handing over to the base reset.
	 */
	public void reset() {
		rows = 4;
		cols = 3;
		super.reset();
	}

	/**
	 * Reads lines until the first with an empty first field and writes each as
	 * [zone]first;second;...;[ref] followed by a comma, with deComma applied to every field, then
	 * stores the record only when no problem was found.
	 */
	public void postRound() {
		StringBuffer prob = new StringBuffer();;
		StringBuffer buf = new StringBuffer();;
		StringBuffer bufInput = new StringBuffer(500);
		int completedLines = 0;
		boolean useZones = false;
		int[] zoneArray = null;
		// zoneArray is indexed by line number, so it is only fetched and used when the zones
		// button is on.
		if (txtToolControl.tbutZones.isSelected()) {
			useZones = true;
			zoneArray = zoneOut();
		}
		for (completedLines = 0; completedLines < inputLineCount; completedLines++) {
			String theException = inputLine[completedLines].tfInput[0]
					.getText();
			if (theException.length() == 0)
				break;
			else {
				if (useZones)
					bufInput.append(zoneArray[completedLines]);
				bufInput.append(deComma(theException) + ";");
				for (int j = 1; j < cols; j++) { // For ToolE
					String ss = inputLine[completedLines].tfInput[j].getText();
					// The first field is the one to select, so any other field equal to it,
					// ignoring case, makes the line ambiguous.
					if (theException.equalsIgnoreCase(ss))
						prob.append("Duplicate exceptions Line:"
								+ (completedLines + 1) + ". ");
					// An empty field writes nothing but records a problem, and any problem keeps
					// the whole record from being stored.
					if (ss.length() == 0) {
						prob.append("Row " + (completedLines + 1) + " Column "
								+ (j + 1) + " is missing input.  ");
					} else {
						bufInput.append(deComma(ss));
						// No separator follows the last field, so the reference below adds its own
						// leading semicolon.
						if (j != cols - 1)
							bufInput.append(";");
					}
				}
				if (inputLine[completedLines].taRef.getText().length() != 0) {
					bufInput.append(";" + deComma(inputLine[completedLines].taRef
							.getText()));
				}
				bufInput.append(",");
			} // Not Blank
		} // Each Line
		// Counts the lines written; e.g. five filled lines followed by a blank one set it to 5.
		rwuA = completedLines;
		String s = rtnHdr('E');
		// A leading '*' from rtnHdr marks a header problem, and that text becomes the problem
		// message instead of the header.
		if (s.charAt(0) == '*')
			prob.append(s);
		else
			buf.append(s + getTextParm() + ",");
		buf.append(bufInput);
		// A record with fewer lines than the displayed rows cannot fill one screen, e.g. 3 lines
		// with 4 rows.
		if (completedLines < rows)
			prob.append("There are not enough input lines to conplete a screen. ");
		if(prob.length() == 0)
			addToList(buf);
		else{
			base.probAlert(prob);
		}
	}// postround

	/**
	 * After the base reads the header, each item from index 20 on holds one line split on ';'.
	 * When zoned, the first character is the zone and the rest the first field, e.g. "3Dog" gives
	 * zone 3 and "Dog". Up to cols-1 further tokens fill the other fields and one more becomes the
	 * reference; null items are skipped without advancing k.
	 */
	public void postUp(CSVLine csvPostUp) {
		super.postUp(csvPostUp);
		int k = 0;
		for (int i = 20; i < csvPostUp.cnt; i++) {
			String s = csvPostUp.item[i];
			if (s != null) {
				StringTokenizer st = new StringTokenizer(s, ";");
				String ss = st.nextToken();
				if (postUpIsZoned) {
					inputLine[k].setZoneNbr(ss.charAt(0) + "");
					inputLine[k].tfInput[0].setText(ss.substring(1));
				} else {
					inputLine[k].tfInput[0].setText(ss);
				}
				for (int j = 1; j < cols; j++) { // For ToolE
					if (st.hasMoreTokens())
						inputLine[k].tfInput[j].setText(st.nextToken());
				}
				if (st.hasMoreTokens())
					inputLine[k].setRef(st.nextToken());
				k++;
			}
		}
	} // postUp

	/**
	 * For each column, compares the first parts of the first lnCnt lines and lists every pair of
	 * equal rows; each pair is listed twice, once in each order. A missing value returns its own
	 * message at once, and an empty string means no problem.
	 */
	public String checkForWrongMatches(int lnCnt) {
		StringBuffer prob = new StringBuffer();
		String[] ss;
		String s;
		for (int k = 0; k < inputCols; k++) { // a certain column
			ss = new String[lnCnt];
			for (int i = 0; i < lnCnt; i++) { // each Line
				ss[i] = firstPart(inputLine[i].tfInput[k].getText());
				if (ss[i].length() == 0)
					return "Row " + (i + 1)
							+ " is missing an input in column " + (k + 1);
			}
			for (int i = 0; i < lnCnt; i++) {
				s = ss[i];
				for (int j = 0; j < lnCnt; j++) {
					if (j != i) {
						if (s.equals(ss[j])) {
							prob.append("In column " + (k + 1) + ", rows "
									+ (j + 1) + " and " + (i + 1)
									+ " match= " + s + "\n");
						}
					}
				}
			}
		}
		if (prob.length() > 0) {
			return "Two or more similar matches " + prob.toString() + " ";
		} else {
			return "";
		}
	}

	/**
	 * rows and cols are refreshed from the control first; each row lists every field followed by a
	 * comma, then the reference and a comma when it is not empty, then a newline.
	 */
	public String getTxtFmInput() {
		rows = txtToolControl.getRows();
		cols = txtToolControl.getCols();
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				buf.append(inputLine[i].tfInput[j].getText());
				buf.append(",");
			}
			String ref = inputLine[i].getRef();
			if (ref.length() > 0) {
				buf.append(ref);
				buf.append(",");
			}
			buf.append("\n");
		}
		return buf.toString();
	}

	public void moveToTabs() {
		moveToTabs('E');
	}

	/**
	 * A tab is checked and enabled only when its stats entry at i+4 reaches cols-1, the number of
	 * same items a line needs; e.g. with 3 columns a tab needs 2 items, and other tabs are
	 * unchecked and disabled.
	 */
	public void distb() {
		int[] stats = getItemStats();
		int nbrOfItemsNeeded = txtToolControl.getCols() - 1;
		for (int i = 0; i < inputPanel.length; i++) {
			if (stats[i + 4] >= nbrOfItemsNeeded) {
				cbChooseThisOne[i].setSelected(true);
				cbChooseThisOne[i].setEnabled(true);
			} else {
				cbChooseThisOne[i].setSelected(false);
				cbChooseThisOne[i].setEnabled(false);
			}
		}
	}

	/**
	 * Joins keywords with semicolons and writes the list lowercased to tfKW; the tfKeyWords text
	 * leads only when at least one source is chosen.
	 */
	public void addKeyWords() {
		StringBuffer buf = new StringBuffer(500);
		if (rbAddCatsToKW.isSelected() || rbAddItemsToKW.isSelected()) {
			String s = tfKeyWords.getText();
			if (s.length() > 0)
				buf.append(s + ";");
		}
		if (rbAddCatsToKW.isSelected()) {
			for (Enumeration anEnum = htCategories.keys(); anEnum
					.hasMoreElements();) {
				buf.append(anEnum.nextElement() + ";");
			}
		}
		if (rbAddItemsToKW.isSelected()){
			// The inner loop starts at field 1, so the first field of each CSV line is left out of
			// the keywords.
			CSVLine[] csv= EC.getCSVArrayFmRtnSeparatedString(taCSVInput.getText());
			for (int i=0;i<csv.length;i++){
				for(int j=1;j<csv[i].cnt;j++){
					buf.append(csv[i].item[j]+";");
				}
			}
		}
		tfKW.setText(buf.toString().toLowerCase());
	}

	/**
	 * Makes up to cycleTarg times the number of checked tabs records, one per checked tab per
	 * cycle in tab order; e.g. 2 cycles over tabs 1 and 3 run procInputFields for 1, 3, 1, 3. An
	 * empty generation or a failed load skips that pass without stopping the loop.
	 */
	public void multiProcInputFields() {
		int cycleTarg = 0;
		try {
			cycleTarg = Integer.parseInt(tfCycleTarg.getText());
		} catch (NumberFormatException e) {
			base.dialog
			.setTextAndShow("You have not imput a target number of cycles.");
			return;
		}
		int[] listOfCheckedBoxes = getAListOfCheckedBoxes(); // are the boxes
		// checked?
		int nbrOfCheckedBoxes = listOfCheckedBoxes.length;
		if (nbrOfCheckedBoxes == 0) {
			base.dialog.setTextAndShow("You have not checked any category boxes.");
			return;
		}
		if (txtToolControl.isSingleScreen()) {
			//If SingleScreen is selected, then the EXACT NUMBER OF ROWS 
			//(TARGET LINE COUNT) must MATCH EXACTLY that of the 
			//Rows Field (TEXT CONTROL)
			int targLineCnt = 0;
			try {
				targLineCnt = Integer.parseInt(tfTargTot.getText());
			} catch (NumberFormatException e) {
				base.dialog
				.setTextAndShow("No number in the \"TrgNbrOfRows\" Field.");
				return;
			}
			int rowCnt = txtToolControl.getRows();
			if (rowCnt != targLineCnt) {
				base.dialog
				.setTextAndShow("SingleScreen is Selected and the "
						+ "\"TrgNbrOfRows\" Field does not match the number of rows in the \"Parameters\" Box.");
				return;
			}
		}

		for (int i = 0; i < cycleTarg; i++) {
			for (int j = 0; j < nbrOfCheckedBoxes; j++) {
				// Clearing first means an early return inside procInputFields leaves the box
				// empty, so the check below skips this pass.
				taCSVInput.setText("");
				procInputFields(listOfCheckedBoxes[j]);
				if (taCSVInput.getText().length() == 0)
					continue;
				if (cbAssmbQuestEachTime.isSelected()) {
					String theQuestion = assembleQuestion(listOfCheckedBoxes[j]);
					tfQuestion.setText(theQuestion);
				}
				boolean success = replaceInput(0);
				if (!success)
					continue;

				postRound();
			}
		}
	}

	/**
	 * Refuses when the target line count is not a number or is below the displayed row count.
	 * Exception mode draws from every checked tab and ignores theCategoryToSelect; Criteria mode
	 * starts every line from that tab.
	 */
	public void procInputFields(int theCategoryToSelect) {
		// theCategoryToSelect- the Tab index number for the Tab with the
		// category containing the CRITERIA needed to make a problem.
		int targLineCnt = 0;
		try {
			targLineCnt = Integer.parseInt(tfTargTot.getText());
		} catch (NumberFormatException e) {
			base.dialog
			.setTextAndShow("No number in the \"TrgNbrOfRows\" Field.");

			return;
		}
		int targRowCnt = txtToolControl.getRows();
		if (targLineCnt < targRowCnt) {
			base.dialog
			.setTextAndShow("You have designated a smaller number of lines than rows.");
			return;
		}
		int targColCnt = txtToolControl.getCols() - 1;
		int tabCnt = inputPanel.length;
		int[] stats = getItemStats();
		D.d("stats=  " + EC.returnCSVLineFromAnArrayOfInts(stats));
		int itemTot = stats[0];
		// One slot is filled per item of each checked tab, so stats[0] must be at least the sum of
		// those counts.
		int[] pointerToTabs = new int[itemTot];
		int pointer = 0;
		StringBuffer bufProb = new StringBuffer();
		Random r = new Random();
		StringBuffer buf = new StringBuffer(2000);
		if (rbException.isSelected()) {
			// E.g. tabs 0 and 2 checked with 3 and 2 items give slots 0,0,0,2,2 and pointer 5, so
			// tab 0 is drawn 3 times in 5.
			for (int i = 0; i < tabCnt; i++) { // Each Tab
				if (cbChooseThisOne[i].isSelected()) {
					// Each checked tab is entered once per item it holds, so r.nextInt(pointer)
					// picks a tab with probability proportional to its item count; unfilled
					// trailing slots stay 0 and are never drawn.
					for (int j = 0; j < stats[i + 4]; j++) { // Each item
						// of this tab
						pointerToTabs[pointer++] = i;
					}
				}
			}
		} else {
			// Criteria mode: each line starts with an item from the selected
			// category, followed by shuffled items from all other categories.
			int theNbrOfItemsInTheSelectedPanel = inputPanel[theCategoryToSelect]
					.getItemCount();
			// Each line takes one criteria item through selectedItemMix, and this check keeps the
			// line count within the tab's item count.
			if (theNbrOfItemsInTheSelectedPanel < targLineCnt) {
				base.dialog
				.setTextAndShow("The selected InputPanel does not have "
						+ "enough items to cover the lineCount.");
				return;
			}
			String[] criteriaItems = inputPanel[theCategoryToSelect].itemArray;
			EC.printOutAStringArray(criteriaItems,"\n");
			int[] selectedItemMix = EC.getMixedArray(targLineCnt);
			EC.printOutAnIntArray(selectedItemMix, ",");
			int totalNbrOfOtherItems = 0;
			for (int j = 0; j < tabCnt; j++) {
				if (j != theCategoryToSelect) {
					totalNbrOfOtherItems += inputPanel[j].getItemCount();
				}
			}
			String[] allOtherItems = new String[totalNbrOfOtherItems];
			int runningPointer = 0;
			for (int j = 0; j < tabCnt; j++) {
				if (j != theCategoryToSelect) {
					int n = inputPanel[j].getItemCount();
					for (int k = 0; k < n; k++) {
						allOtherItems[runningPointer++] = inputPanel[j].itemArray[k];
					}
				}
			}
			// Other tabs' items are flattened in tab order and then read through this index mix.
			int[] otherItemMix = EC.getMixedArray(totalNbrOfOtherItems);
			EC.printOutAStringArray(allOtherItems,"\n");
			int otherItemArrayPointer = 0;
			// E.g. with 3 columns each line gets 1 criteria item and 2 others; 3 lines need 6
			// others, so with only 5 available the sixth comes from a rebuilt mix.
			int theNbrOfOtherItemsNeeded = txtToolControl.getCols() - 1;
			for (int j = 0; j < targLineCnt; j++) {
				buf.append(criteriaItems[selectedItemMix[j]]);
				buf.append(',');
				for (int k = 0; k < theNbrOfOtherItemsNeeded; k++) {
					if (otherItemArrayPointer >= totalNbrOfOtherItems) {
						// reshuffle once all other items have been used
						otherItemMix = EC.getMixedArray(totalNbrOfOtherItems);
						otherItemArrayPointer = 0;
					}
					buf.append(allOtherItems[otherItemMix[otherItemArrayPointer++]]);
					buf.append(',');
				}//each one
				buf.append('\n');
			}//each line
		}
		// Each of up to twice targLineCnt attempts picks the odd item's tab by weight, then makes
		// up to 100 weighted draws looking for a different tab to supply the same items.
		if (rbException.isSelected()) {
			htCategories = new Hashtable();
			int nbrOfSameItemsNeeded = txtToolControl.getCols() - 1;
			int targ = targLineCnt;
			for (int i = 0; i < targLineCnt * 2; i++) {
				// Gen a random index
				int rn = r.nextInt(pointer);
				int oddItemTabNbr = pointerToTabs[rn];
				String catName = inputPanel[oddItemTabNbr].getCatgoryName();
				// The odd tab's name is recorded even when this attempt is dropped below.
				htCategories.put(catName, catName);
				// Newlines in the returned text become commas so the items join the current CSV
				// line.
				String oddItem = inputPanel[oddItemTabNbr].getRandomItem(1)
						.replace('\n', ',');
				int sameItemTabNbr = 0;
				StringBuffer bufTemp = new StringBuffer();
				for (int k = 0; k < 100; k++) {
					rn = r.nextInt(pointer);
					sameItemTabNbr = pointerToTabs[rn];
					bufTemp.append(rn);
					bufTemp.append("/");
					bufTemp.append(sameItemTabNbr);
					bufTemp.append(" ");
					if (sameItemTabNbr != oddItemTabNbr)
						break;
				}
				D.d("bufTemp= " + bufTemp.toString());
				D.d("rn=  " + rn + " sameItemTabNbr= " + sameItemTabNbr);
				// The same-item tab counts only when its stats entry is at least the cols-1
				// items a line needs; otherwise the line is dropped and another attempt is made, so up to
				// targLineCnt*2 attempts may still yield fewer lines than targLineCnt.
				if (stats[sameItemTabNbr + 4] >= nbrOfSameItemsNeeded) {
					buf.append(oddItem);
					catName = inputPanel[sameItemTabNbr].getCatgoryName();
					htCategories.put(catName, catName);
					buf.append(inputPanel[sameItemTabNbr].getRandomItem(
							targColCnt).replace('\n', ','));
					buf.append("\n");
					if (--targ == 0)
						break; // All target lines are done.
				}
			}
		}
		String theResults = buf.toString();
		// A '#' anywhere in the generated text triggers the insufficient-items warning.
		if (theResults.indexOf('#') >= 0) {
			bufProb.append("At least one of the Categories did not have "
					+ "sufficient Items\n"
					+ " and does not show up in any of the lines.");
		}
		// The text is set before addKeyWords because that method reads taCSVInput and
		// htCategories.
		taCSVInput.setText(theResults);
		addKeyWords();
		if (bufProb.length() > 0) {
			base.dialog.setTextAndShow(bufProb.toString());
		}
		D.d("ToolE.procInputFields()BOTTOM " + buf.toString());
	}

	/**
	 * Two passes: the first counts checked tabs to size the array, the second fills their indexes
	 * in ascending order; none checked gives an empty array, which multiProcInputFields reports.
	 */
	private int[] getAListOfCheckedBoxes() {
		int nbrOfCategorys = cbChooseThisOne.length;
		int nbrOfCheckedCategories = 0;
		for (int i = 0; i < nbrOfCategorys; i++) {
			if (cbChooseThisOne[i].isSelected()) {
				nbrOfCheckedCategories++;
			}
		}
		int[] results = new int[nbrOfCheckedCategories];
		int j = 0;
		for (int i = 0; i < nbrOfCategorys; i++) {
			if (cbChooseThisOne[i].isSelected()) {
				results[j++] = i;
			}
		}
		return results;
	}


	/**
	 * Shows six lines in the layout insertSample loads, then lines for the MoveToTab tool, each a
	 * category word followed by its items, some with ':' references.
	 */
	public void insertExamples() {
		StringBuffer buf = new StringBuffer();
		buf.append("Examples of CSV Input:\n");
		buf.append("Dog,Red,Blue,Green,Yellow\n");
		buf.append("Car,Apple,Bannana,Orange,Pear\n");
		buf.append("House,Apple,Bannana,Orange,Pear\n");
		buf.append("TiVo,Apple,Bannana,Orange,Pear\n");
		buf.append("Radio,Apple,Bannana,Orange,Pear\n");
		buf.append("Cat,One:RefA,Two:RefB,Three:RefC\n");
		buf.append("The next lines are for input to the MoveToTab Tool\n");
		buf.append("animal,Dogs,Cats,Rats,Birds\n");
		buf.append("car,Dodge,Ford,Lexus,Toyota\n");
		buf.append("color,"
				+ "Red:Ref-red,Blue:Ref-blue,Green:Ref-green,Yellow:Ref-yellow,"
				+ "Gray,White,Brown,Magenta,Black\n");
		buf.append("number,One,Two,Three,Four,Five,Six,Seven,Eight,"
				+ "Nine,Ten,Eleven,Twelve,Thirteen,Fourteen,Fifteen\n");
		buf.append("people,G. Washngton,G. W. Bush,Carter,Reagan,Kennedy,FDR,"
				+ "Hover\n");
		buf.append("state,Alabama,Alaska,Arizona,Arkansas,California,"
				+ "Colorado,Connecticut,Delaware,Florida,Georgia,Hawaii,Idaho,"
				+ "Illinois,Indiana,Iowa,Kansas,Kentucky,Louisiana,Maine,Maryland,"
				+ "Massachusetts,Michigan,Minnesota,Mississippi,Missouri,Montana,"
				+ "Nebraska,Nevada,New Hampshire,New Jersey,New Mexico,New York,"
				+ "North Carolina,North Dakota,Ohio,Oklahoma,Oregon,Pennsylvania,"
				+ "Rhode Island,South Carolina,South Dakota,Tennessee,Texas,Utah,"
				+ "Vermont,Virginia,Washington,West Virginia,Wisconsin,Wyoming\n");
		buf.append("furniture,Chair,Bed,Table,Couch,Lanp,Book Case,Rug,Picture,"
				+ "Divan,Love Seat,Stool,TV Stand,Coffee Table\n");

		buf.append("Republican,Abraham Lincoln,Andrew Johnson,"
				+ "Ulysses Simpson Grant,Rutherford Birchard Hayes,James Abram Garfield,"
				+ "Chester Alan Arthur,Benjamin Harrison,William McKinley,Theodore Roosevelt,"
				+ "William Howard Taft,Warren Gamaliel Harding,Calvin Coolidge,"
				+ "Herbert Clark Hoover,Dwight David Eisenhower,"
				+ "Richard Milhous Nixon,Gerald Rudolph Ford,"
				+ "Ronald Wilson Reagan,George Herbert Walker Bush,George Walker Bush\n");
		buf.append("Democrat,Andrew Jackson,"
				+ "Martin Van Buren,James Knox Polk,Franklin Pierce,"
				+ "James Buchanan,Grover Cleveland,Woodrow Wilson,"
				+ "Franklin Delano Roosevelt,Harry S. Truman,"
				+ "John Fitzgerald Kennedy,Lyndon Baines Johnson,"
				+ "James Earl 'Jimmy' Carter,William Jefferson 'Bill' Clinton,"
				+ "\n");
		buf.append("number,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,"
				+ "20,21,22,23,24,25,26\n");
		buf.append("letter,A,B,C,D,E,F,G,H,I,J,K,L,M,N,O,P,Q,R,S,T,U,V,W,X,Y,Z\n");

		buf.append("\n");
		taExamples.setText(buf.toString());
	}

}// ToolE

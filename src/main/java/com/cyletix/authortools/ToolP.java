/*
 * Builds "pick the right items" rounds for tool 'P'. Each input line is a right or wrong item,
 * with the two groups split by a "*" line. replaceInput turns the text in taCSVInput into the
 * checked or unchecked inputLine slots. postRound writes those slots into one record of "R-" and
 * "W-" entries and passes it to addToList, unless problems were found. For batch work,
 * multiProcInputFields cycles through the checked category tabs. For each tab,
 * procInputFieldsAllItemInOneTab writes that category's items, then "*", then random others from
 * the tab whose name starts with "All", and the same replaceInput-then-postRound path follows.
 * That tab's index is shared state in tabWithAllItems.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;

import java.awt.FlowLayout;
import java.util.Random;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class ToolP extends ToolTextBase {
	/**
	 * Holds the inputLine check boxes when createItemPanelsXX adds them, so that only one of them
	 * can be selected at a time.
	 */
	ButtonGroup butGp = new ButtonGroup();
	/**
	 * Supplies the random tab indices drawn in procInputFields().
	 */
	Random r = new Random();

	@Override
	public String copyRight() {
		return "Copyright 2015 by Example Author of Sampletown, All rights reserved World Wide. author@mail.example";
	}

	public ToolP(AuthorToolsBase base) {
		super(base, 'P');
		typeSetup = 'M';
		rows = 4;
		cols = 4;
		inputCols = 1;
		inputLineCount = 100;
		previewW = 590;previewH = 360;
		zones = true;
		checks = true;
		// Single-screen mode is turned off and disabled, so the user cannot pick it for this tool.
		txtToolControl.rbSingleScreen.setSelected(false);
		txtToolControl.rbSingleScreen.setEnabled(false);
		insertExamples();
		panInputFldsButtonTopPanA.add(labCycleTarg);
		panInputFldsButtonTopPanA.add(tfCycleTarg);
		panInputFldsButtonTopPanA.add(cbUpDtKWFld);
		panInputFldsButtonTopPanA.add(tfKeyWords);
		panInputFldsButtonTopPanA.add(cbAddCatsToKW);
		panInputFldsButtonTopPanA.add(cbAddItemsToKW);
		butDistb.setText("CkTabsW/EnoughItems");
		butDistb.setToolTipText("Puts a check on each Tab with enough Right Answers [HiLim] and disables the rest");
		panInputFldsButtonTopPanC.add(butDistb);
		panInputFldsButtonTopPanC.add(butSelAll);
		panInputFldsButtonTopPanC.add(butUnSelAll);
		butSelAll.setToolTipText("Checks ALL but the Tab with all items.");
		butUnSelAll.setToolTipText("Unchecks ALL items.");
		txtToolControl.rbMultiScreen.setSelected(false);

		// The question controls are added in the same order that assembleQuestion joins their
		// parts.
		addAQuestionPanel();
		D.d("ToolP Bottom");
	}

	private void addAQuestionPanel() {
		panQuestion.setLayout(new FlowLayout(FlowLayout.LEFT));
		panQuestion.add(cbAssmbQuestEachTime);
		panQuestion.setToolTipText("Create the question for each Round from the form on the right.");
		panQuestion.add(tfQ1);
		tfQ1.setToolTipText("The first part of the question. Example: \"Select the \" \"Pick the \" \"Which \" ");
		panQuestion.add(cbInsertRIghtCount);
		cbInsertCatA.setToolTipText(
				"The ramdomly selected Catagory Name will be added to the question if checked. Example: \"Republicans/Democrats/Nobile Prize Winners\"");
		panQuestion.add(cbInsertCatA);
		panQuestion.add(tfQ2);
		panQuestion.add(cbIsAre);
		cbInsertCatB.setToolTipText(
				"The ramdomly selected Catagory Name will be added to the question if checked. Example: \"Republicans/Democrats/Nobile Prize Winners\"");
		panQuestion.add(cbInsertCatB);
		panQuestion.add(tfQ3);
		tfQ2.setToolTipText(
				"The last part of the question.  Example \" teams/military leaders/Republicans... from this list of....\"  ");
	}

	// ----------------------------------------------------------------------
	@Override
	public void insertSample() {
		// The four colors come before "*" and are loaded as right items; the five animals after it
		// are loaded as wrong ones.
		StringBuffer buf = new StringBuffer();
		buf.append("Red\n");
		buf.append("Blue\n");
		buf.append("Green\n");
		buf.append("Yellow\n");
		buf.append("*\nDog\n");
		buf.append("Cat\n");
		buf.append("Pig\n");
		buf.append("Fish\n");
		buf.append("Goat\n");
		taCSVInput.setText(buf.toString());
		tfQuestion.setText("Pick the colors.");
		tfTitle.setText("Test");
		// Input is set to one column before replaceInput(0) fills the slots from the first one,
		// and then the preview is redrawn.
		adjustInputCols(1);
		replaceInput(0);
		txtToolControl.setForTool('P');
		preview();
	}

	// ----------------------------------------------------------------------
	@Override
	public void adjustInputCols(String s) {
		D.d(" adjustInputCols = " + s);
		// Whatever value s arrives with, exactly one column is applied, and parsing "1" cannot
		// fail.
		s = "1"; // this tool always uses a single input column
		int n = 0;
		try {
			n = Integer.parseInt(s);
			adjustInputCols(n);
		} catch (NumberFormatException e) {
			{
				D.d("Prob with adjustInputCols--" + s + "--");
			}
		}
	}
	/**
	 * Returns null when tfQ1 is empty; otherwise joins the parts in order. Example: tfQ1 "Pick
	 * the", count and category A checked, tfQ2 "teams from", is/are and category B unchecked, tfQ3
	 * "this list.", nbrRight 1, theCatName "Colors" gives "Pick the 1 Colors team from this
	 * list.".
	 */
	private String assembleQuestion(String theCatName, int nbrRight) {
		D.d("ToolP.assembleQuestion  theCatName= " +theCatName + " nbrRight=  " +nbrRight);
		StringBuffer buf = new StringBuffer(200);
		String s = tfQ1.getText();
		if (s.length() == 0){
			return null;
		}
		buf.append(s);
		// A single space is added after the first part only when the user did not type one.
		if (!s.endsWith(" "))	{buf.append(" ");}
		
		int nbrToSelect= 0;
		if (cbInsertRIghtCount.isSelected()){
			buf.append(nbrRight);
			buf.append(" ");
		}
		if (cbInsertCatA.isSelected()){
			buf.append(theCatName);
			buf.append(" ");
		}
		String s2 = tfQ2.getText();
		// With exactly one right item, a trailing "s" is dropped from the first word of tfQ2 and
		// the words are re-joined with single spaces. For example, "teams from" becomes "team from
		// ". Nothing is changed when tfQ2 holds no words.
		if (nbrRight==1 && s2.trim().length()>0){
			StringTokenizer st = new StringTokenizer(s2);
			String firstWord = st.nextToken();
			if (firstWord.endsWith("s"))	{
				StringBuffer bufX = new StringBuffer();
				int firstWordLen = firstWord.length();
				bufX.append(firstWord.substring(0, firstWordLen-1));
				bufX.append(' ');
				while (st.hasMoreTokens()){
					bufX.append(st.nextToken());
					bufX.append(' ');
				}
				s2 = bufX.toString();
			}
		}
		// " is " is used only for exactly one right item; zero or several right items get " are ".
		if (cbIsAre.isSelected()){
			if (nbrRight ==1){
				buf.append(" is ");  
			} else buf.append(" are ");
		}
		buf.append(s2);
				// Category B goes after tfQ2, so the category name can end the phrase instead of
				// leading it.
				if (cbInsertCatB.isSelected()){
			buf.append(theCatName);
			buf.append(" ");
		}
		buf.append(tfQ3.getText());
		return buf.toString();
	}
	
	//-------------------------------------------------------------
	@Override
	public void distb(){
		D.d("ToolP.distb()()  " );
		try {D.d(" tfNbrRight.getText()= " + tfNbrRight.getText());
		// The target is read from tfLowLim; if that text is not a number, a dialog is shown and no
		// check box changes.
		int trgRight = Integer.parseInt(tfLowLim.getText());
		distb(trgRight);
		}catch (NumberFormatException e){
			base.dialog.setTextAndShow("No number in the Hi Lim field.");
		}
		
	}
	/**
	 * Sets or clears each tab's check box by comparing entry i+4 of getItemStats() with targNbr.
	 * Example: targNbr 3 and stats[4] = 5 checks tab 0. A box whose label equals "All" in any case
	 * is skipped and keeps its state.
	 */
	public void distb(int targNbr){D.d("ToolP.distb() " + targNbr);
		int[] stats = getItemStats();
		for (int i = 0; i<inputPanel.length;i++){
			if (cbChooseThisOne[i].getText().equalsIgnoreCase("All")){continue;}
			if (stats[i+4] >= targNbr){
				cbChooseThisOne[i].setSelected(true);
			} else {
				
				cbChooseThisOne[i].setSelected(false);
			}
		}
		
	}
	// ----------------------------------------------------------------------
	@Override
	public int addToolSpecificTools(int n) {
		D.d("ToolP.addToolSpecificTools n="+n);
		// The three selection modes share butGpX, so exactly one is active, and selecting every
		// item in the category is the default.
		butGpX.add(rbSelectAllInTheCat);
		butGpX.add(rbSelectUpToAllInTheCat);
		butGpX.add(rbSelectBetweenHiAndLow);
		rbSelectAllInTheCat.setSelected(true);
		panInputFldsButtonTopPanB.add(labTargetTotal);
		panInputFldsButtonTopPanB.add(tfTargTot);
		panInputFldsButtonTopPanB.add(rbSelectAllInTheCat);
		panInputFldsButtonTopPanB.add(rbSelectUpToAllInTheCat);
		panInputFldsButtonTopPanB.add(rbSelectBetweenHiAndLow);
		panInputFldsButtonTopPanB.add(labLowLim);
		panInputFldsButtonTopPanB.add(tfLowLim);
		panInputFldsButtonTopPanB.add(labHiLim);
		panInputFldsButtonTopPanB.add(tfHiLim);
		panInputFldsButtonTopPanB.add(panFormatTools);
		cbAddItemsToKW.setText("Selected Items");
		cbAddItemsToKW.setToolTipText("Only the items to be selected, not all others.");
		cbAddCatsToKW.setText("The Category Name");
		cbAddCatsToKW.setToolTipText("The name of the Category that defines the selection.");
		// Defaults used by procInputFieldsAllItemInOneTab: 2 to 6 right items in Hi/Low mode and a
		// total of 16 lines. n is returned unchanged.
		tfLowLim.setText("2");
		tfHiLim.setText("6");
		tfTargTot.setText("16");
		return n;
	}

	// ----------------------------------------------------------------------
	@Override
	public void init() {
		super.init();
		// Reapplies the single input column after the base class has set itself up.
		adjustInputCols(1);
	}

	// ----------------------------------------------------------------------
	public int getItemCount() {
		int n = 0;
		for (int i = 0; i < inputLineCount; i++) {
			if (inputLine[i].isEmptyLine()) {
				break;
			}
			n++;
		}
		return n;
	}

	// ----------------------------------------------------------------------
	@Override
	public void postRound() {
		D.d("ToolP.postRound()  ");
		StringBuffer prob = new StringBuffer();
		StringBuffer buf = new StringBuffer();
		// Refreshed before the record is built.
		rwuA = getItemCount();
		String s = rtnHdr('P');
		// A header that starts with '*' is taken as a problem message, and no record text is
		// started.
		if (s.charAt(0) == '*') {
			prob.append(s);
		} else {
			buf.append(s);
			buf.append(getTextParm());
			buf.append(",");
		}
		rows = txtToolControl.getRows();
		cols = txtToolControl.getCols();
		int totalBoxes = (rows * cols);
		boolean useZones = false;
		int[] zoneArray = null;
		if (txtToolControl.tbutZones.isSelected()) {
			useZones = true;
			// zoneArray is indexed by input line, and its value becomes the prefix of that line's
			// entry.
			zoneArray = zoneOut();
			}
		D.d(" totalBoxes= " + totalBoxes);
		int nbrOfCompletedLines = countInputLines();
		D.d(" nbrOfCompletedLines " + nbrOfCompletedLines);
		// With fewer filled lines than grid boxes, the grid cannot be filled, so this is recorded
		// as a problem.
		if (nbrOfCompletedLines < totalBoxes) {
			prob.append("You have too many boxes for the number of imput lines. \nBoxes = " + totalBoxes
					+ " Input lines = " + nbrOfCompletedLines);
			;
		}

		int rightLines = 0; // count of Right vs wrong lines
		int wrongLines = 0;
		// Both arrays are sized for the case where every line falls on one side. Row 0 holds the
		// text with its ref, and row 1 holds the zone prefix.
		String[][] rightArray = new String[2][nbrOfCompletedLines];
		String[][] wrongArray = new String[2][nbrOfCompletedLines];
		// Split the one set of data into two arrays, one for Right, one for
		// Wrong...
		for (int i = 0; i < nbrOfCompletedLines; i++) {
			String v = "";
			if (useZones) {
				v = "" + zoneArray[i];
			}
			String ref = "";
			if (!inputLine[i].isRefBlank()) {
				// The ref is passed through deComma and joined with ';'. postUp splits on that ';'
				// to get the ref back.
				ref = ";" + deComma(inputLine[i].getRef());
			}
			D.d("AAA  ");
			if (inputLine[i].cb.isSelected()) {
				// A checked box marks a right item, and the post-increment moves to the next free
				// column only after both rows are written.
				rightArray[0][rightLines] = inputLine[i].getFirst() + ref;
				rightArray[1][rightLines++] = v;
			} else {
				wrongArray[0][wrongLines] = inputLine[i].getFirst() + ref;
				wrongArray[1][wrongLines++] = v;
			}
		}
		D.d("BBB  ");
		if (rightLines == 0) {
			prob.append("You did not check any \"RIGHT\" lines. ");
		}
		if (rightLines > totalBoxes) {
			prob.append("Too many \"RIGHT\" input lines. ");
		}
		// All right entries are written before any wrong ones. Each entry is the zone, "R-" or
		// "W-", the text and a comma, for example "3R-Red;note," with zones on or "R-Red," with
		// zones off.
		for (int i = 0; i < rightLines; i++) {
			buf.append(rightArray[1][i]);
			buf.append("R-");
			buf.append(rightArray[0][i]);
			buf.append(",");
		}
		D.d("CCC  ");
		for (int i = 0; i < wrongLines; i++) {
			buf.append(wrongArray[1][i]);
			buf.append("W-");
			buf.append(wrongArray[0][i]);
			buf.append(",");
		}
		D.d("DDD  ");
		// The duplicate check runs last, so its message follows any count problems in the alert.
		prob.append(validateInputFields());
		D.d("EEE  " + prob.length() + "   " + prob.toString());
		// If any problem was found, the user is alerted and the round is not added to the list.
		if (prob.length() > 0) {
			base.probAlert(prob);
		} else {
			D.d("ToolP.postRound().buf=  " + buf);
			addToList(buf);
		}D.d("DDD  ");
	}

	// ----------------------------------------------------------------------
	@Override
	public void postUp(CSVLine csvPostUp) {
		super.postUp(csvPostUp);
		int k = 0;
				// Reads entries from item 20 onward. Each non-null entry fills the next inputLine
				// slot in turn, and null entries do not use up a slot.
				for (int i = 20; i < csvPostUp.cnt; i++) {
					String s = csvPostUp.item[i];
			if (s != null) {
				// The R/W flag is at index 1 when zoned, since the zone digit is first. A 'W'
				// entry leaves the check box as it was.
				char rw = s.charAt(postUpIsZoned ? 1 : 0);
				if (rw == 'R') {
					inputLine[k].cb.setSelected(true);
				}
				StringTokenizer st = new StringTokenizer(s, ";");
				String ss = st.nextToken();
				if (postUpIsZoned) {
					// When zoned, the zone is character 0, before the R/W, and the text starts at 3.
					inputLine[k].setZoneNbr("" + ss.charAt(0));
					inputLine[k].setFirst(ss.substring(3));
				} else {
					// Unzoned entries begin with "R-" or "W-", so the text starts at 2. Example:
					// "W-Dog;x" gives first "Dog" and ref "x".
					inputLine[k].setFirst(ss.substring(2));
				}
				if (st.hasMoreTokens()) {
					inputLine[k].setRef(st.nextToken());
				}
				k++;
			}
		}
	}

	// ----------------------------------------------------------------------
	@Override
	public boolean replaceInput(int startPosition) {
		D.d("ToolP.replaceInput  " + startPosition);
		String ckdata = checkData();
		D.d("ckdata  " + ckdata);
		// An empty result from checkData means the input passed; otherwise its text is shown on
		// tab 2 and the slots are left as they were. Both branches return true.
		if (ckdata.length() == 0) {
			taCSVInput.setText(changeTabToComma(taCSVInput.getText()));
			StringBuffer newInputBuf = new StringBuffer();
			// StringTokenizer skips empty tokens, so blank lines never reach the charAt(0) test
			// below.
			StringTokenizer st = new StringTokenizer(taCSVInput.getText(), "\n");
			CSVLine csv;
			int cnt = 0;
			boolean isRight = true;
			// Stops once every slot up to inputLineCount is filled, and any further lines are
			// ignored.
			while (st.hasMoreTokens() && startPosition != inputLineCount) {
				String s = st.nextToken();
				// A line that starts with '#' sets the question text and does not take a slot.
				if (s.charAt(0) == '#') { // its a question
					tfQuestion.setText(s.substring(1));
					continue;
				}
				csv = new CSVLine(s);
				// Lines before the first "*" are marked right, and every line after it is unmarked.
				if (csv.item[0].equalsIgnoreCase("*")) {
					isRight = false;
					continue;
				}
				inputLine[startPosition].setFirst(csv.item[0]);
				inputLine[startPosition].setSelected(isRight);
				if (csv.cnt > 1) {
					inputLine[startPosition].setRef(csv.item[1]);
				} else {
					inputLine[startPosition].setRef("");
				}
				startPosition++;
			}
			// Slots after the last loaded line are blanked so text from an earlier round does not
			// stay. Their check state is not reset here.
			for (int j = startPosition; j < inputLineCount; j++) {
				inputLine[j].setFirst("");
				inputLine[j].setRef("");
			}
			tabPanMain.setSelectedIndex(0);
			return true;
		} else {
			taValidateInput.setText(ckdata);
			tabPanMain.setSelectedIndex(2);
			return true;
		}

	}

	// ----------------------------------------------------------------------
	@Override
	public String validateInputFields() {
		D.d(" ToolP.validateInputFields()lnCnt = " + countInputLines());
		int lnCnt = countInputLines();
		StringBuffer prob = new StringBuffer();
		String[] ss = new String[lnCnt];
		for (int i = 0; i < lnCnt; i++) {
			ss[i] = firstPart(inputLine[i].getFirst());
		}
		for (int i = 0; i < lnCnt; i++) {
			for (int j = 0; j < lnCnt; j++) {
				if (j != i) {
					if (ss[i].equalsIgnoreCase(ss[j])) {
						int ix = i;
						int jx = j;
						if (ix > lnCnt) {
							ix = ix - lnCnt;
						}
						if (jx > lnCnt) {
							jx = jx - lnCnt;
						}
						prob.append("line:" + (ix + 1) + " \"" + ss[i] + "\" = line:" + (jx + 1) + ": \"" + ss[j]
								+ "\"   \n");
					}
				}
			}
		}
		D.d(" validateInputFields() Bottom ");
		if (prob.length() > 0) {
			// The leading '*' marks the text as a problem message; an empty string means no
			// duplicates were found.
			return "*Two or more similar matches " + prob.toString() + " ";
		} else {
			return "";
		}
	}

	// ---------------------------------------------------------------------------------------------------------
	public void setCheckBox(int panNbr) {
		// Selects the slot's box, and a null slot is ignored.
		try {
			inputLine[panNbr].setSelected(true);
		} catch (NullPointerException e) {
		}
	}

	// ---------------------------------------------------------------------------------------------------------
	public void insertGameSpecificWordsIntoKWField(String theCat,String[]theItems) {
		// Rebuilds tfKW from tfKeyWords and does not add to tfKW's old text. Example: keywords
		// "game", both boxes checked, category "Colors", items Red and Blue gives
		// "game;Colors;Red;Blue;".
		D.d("ToolP.insertGameSpecificWordsIntoKWField  theCat = "+theCat);		
		StringBuffer bufKW = new StringBuffer();
		String kw = tfKeyWords.getText();
		if (kw.length()>0){
			bufKW.append(kw);
			// Makes sure a separator sits between the typed keywords and the added ones.
			if (!kw.endsWith(";")){
				bufKW.append(";");
			}
		}
		if (cbAddCatsToKW .isSelected()){
			bufKW.append(theCat);
			bufKW.append(";");
		}
		if (cbAddItemsToKW .isSelected()){
			for (int i = 0;i<theItems.length;i++){
			bufKW.append(theItems[i]);
			bufKW.append(";");
			}
		}
		tfKW.setText(bufKW.toString());
		D.d("ToolP.insertGameSpecificWordsIntoKWField  tfKW.getText() = "+tfKW.getText());		
		
	}
	//-------------------------------------------------------------------
	@Override
	public void getLargestItemsFmTabs(){
		D.d("ToolP.getLargestItemsFmTabs()  ");
		// Puts the text of each checked tab on its own line in taCSVInput. The lines are then
		// sorted by length and reversed, so the longest come first, and tab 1 is shown.
		int[] nn = getCheckedPanels();
		StringBuffer buf=new StringBuffer(3000);
				for (int i = 0;i<nn.length;i++){
			buf.append(inputPanel[nn[i]].getText());
			buf.append("\n");
		}
	taCSVInput.setText(buf.toString());
	sortLinesByLength();
	reverseOrder();
	tabPanMain.setSelectedIndex(1);
	
	}

	//---------------------------------------------------------------------
	public void insertAllCatsIntoKeyWordFld(String s){
		D.d("ToolP.insertAllCatsIntoKeyWordFld  ");
		StringBuffer buf = new StringBuffer(300);
		// Adds the text of every selected slot, each followed by ';', to the end of tfKW's current
		// text.
		for (int i = 0;i<inputLineCount;i++){
			if (inputLine[i].isSelected()){
				buf.append(inputLine[i].getFirst());
				buf.append(";");
			}
		}
		tfKW.setText(tfKW.getText()+buf.toString());
	}
	//---------------------------------------------------------------------
	@Override
	public void moveToTabs() {
		D.d("ToolP.moveToTabs()  ");
		// After the tabs are rebuilt, the first tab whose name starts with "All" or "ALL" is
		// saved, and then every enabled box is checked. If no tab matches, tabWithAllItems keeps
		// its old value.
		moveToTabs('P');
		int nbrOfTabs = cbChooseThisOne.length;
		// Find the tab that holds all items
		
		for (int i = 0;i<nbrOfTabs;i++){
			D.d(" ## " + inputPanel[i].getCatgoryName());
			if (inputPanel[i].getCatgoryName().startsWith("All") || inputPanel[i].getCatgoryName().startsWith("ALL")){
				tabWithAllItems = i;
				break;
			}
		}
		D.d(" tabWithAllItems= " + tabWithAllItems);
		selAll();
	}
/**
 * Uses the same "All"/"ALL" prefix test as moveToTabs, which is case-sensitive, so a name starting
 * with "all" does not match. Returns -1 when no tab matches.
 */
private int findTabWithAllItems(){
	for (int i = 0;i<inputPanel.length;i++){
		if (inputPanel[i].getCatgoryName().startsWith("All") || inputPanel[i].getCatgoryName().startsWith("ALL")){
			return i;
		}
	}
	return -1;
}
	/**
	 * Index of the tab that holds every item. It is overwritten by moveToTabs, getTabCount and
	 * procInputFieldsAllItemInOneTab, so read it only after one of those has run.
	 */
	int tabWithAllItems = -1;

	//-----------------------------------------------------------------
	private int[] getTabCount(){
		// Returns each tab's item count. Unlike findTabWithAllItems, the tab is found by its check
		// box label "All Items", and the last match wins.
		tabWithAllItems = -1;
		int nbrOfTabs = cbChooseThisOne.length;
		int[] ii = new int[nbrOfTabs];
		for (int i = 0;i<nbrOfTabs;i++){
			ii[i] = inputPanel[i].getItemCount();
			if (cbChooseThisOne[i].getText().equalsIgnoreCase("All Items")){
				tabWithAllItems =i;
			}
		}
		return ii;
	}
	
	//------------------------------------------------------------------------------------------------------------------------------
	public void procInputFields(int theFld){
		D.d("ToolP.procInputFields() inputPanel.length = " +inputPanel.length);
		procInputFieldsAllItemInOneTab(theFld);
	}
	//------------------------------------------------------------------------------------------------------------------------------
	@Override
	public boolean procInputFields(){
		// Draws 100 random tab indices and skips any draw that hits the All tab. Each call
		// overwrites taCSVInput, so only the text of the last successful draw remains, and the
		// result is always true.
		D.d("ToolP.procInputFields() inputPanel.length = " +inputPanel.length);
		int panelWithAllItemsOnIt = findTabWithAllItems();
		for (int i = 0 ;i<100;i++){
			int randomCatFldNbr = r.nextInt(inputPanel.length);
			if (randomCatFldNbr==panelWithAllItemsOnIt){
				continue;
			}
			procInputFieldsAllItemInOneTab(randomCatFldNbr);
		}
		return true;
	}
	/**
	 * Two passes, one to count and one to fill, give an array of exactly the checked indices in
	 * ascending order. It is empty when nothing is checked.
	 */
	private int[] getCheckedPanels(){
				int n = 0;
		for (int i = 0;i<cbChooseThisOne.length;i++){
			if (cbChooseThisOne[i].isSelected()){n++;}
		}
		int[]nn=new int[n];
		n = 0;
		for (int i = 0;i<cbChooseThisOne.length;i++){
			if (cbChooseThisOne[i].isSelected()){nn[n++]=i;}
		}
		return nn;
	}
	//-----------------------------------------------------------------------------------------------
	@Override
	public void multiProcInputFields(){
		D.d("ToolP.multiProcInputFields()"+"tfCycleTarg.getText()= "+tfCycleTarg.getText());
		StringBuffer bufProb = new StringBuffer(200);
	int cycleTarg = 0 ;
		int[] nn = getCheckedPanels();
if (nn.length ==0){
	bufProb.append("No. Check boxes are checked.\n");
}
// A blank question is a problem only when the question is not being assembled for each round.
if (tfQuestion.getText().length() == 0 && cbAssmbQuestEachTime.isSelected()==false){
	bufProb.append("The Question Field is blank\n");
}
if (tfTitle.getText().length() == 0){
	bufProb.append("The Title Field is blank\n");
}
D.d(" nn.length= "+nn.length);
for (int i = 0;i<nn.length;i++){
	D.d(">>  "+inputPanel[nn[i]].getCatgoryName());
}
		try {
			cycleTarg = Integer.parseInt(tfCycleTarg.getText());
		}catch (NumberFormatException e){
			bufProb.append("You have not imput a target number of cycles.\n");
		}
		// All input problems are shown together in one dialog, and no rounds are built.
		if (bufProb.length()>0){
			base.dialog.setTextAndShow(bufProb);
			return;
		}
		//if something OK go on and get the Title, question and number of rounds
		int nbrOfPanels = inputPanel.length;
		
		int panelWithAllItemsOnIt = findTabWithAllItems();
		int panelPointer = 0;
		int nbrOfCkeckedPanels = nn.length;
		// Each checked tab is used cycleTarg times in round-robin order. Example: tabs 1 and 3
		// checked with 2 cycles gives 4 rounds, on tabs 1, 3, 1, 3.
		int roundCount = cycleTarg * nbrOfCkeckedPanels;
		D.d("roundCount=  "+roundCount);
		for (int i=0;i<roundCount;i++){
			D.d("i= "+i);
		if (panelPointer>=nbrOfCkeckedPanels){
			panelPointer = 0;
		}
		// A failed round still moves the pointer on, and that tab is not tried again in this pass.
		if (!procInputFieldsAllItemInOneTab(nn[panelPointer++])){
			continue;
		}
		// The text just written to taCSVInput is loaded into the slots and then posted as one
		// round.
		replaceInput(0);
		postRound();

	}
	}
	//-----------------------------------------------------------------------------------------------
	public boolean procInputFieldsAllItemInOneTab(int selCatNbr){
		// The right items come from the chosen radio mode, followed by "*" and then others from
		// the All tab. Returns false when the total is blank or not a number, when no items were
		// chosen, when there is no All tab, or when no others come back.
		D.d(" procInputFieldsAllItemInOneTab() #Tab= " + tabWithAllItems + "  selCatNbr=  " +selCatNbr);
		int totalItemsToSelect = 0;
		String[]selectedItems=null;
		String theCat= inputPanel[selCatNbr].getCatgoryName();
		tabWithAllItems = findTabWithAllItems();
		try {
		String trgNbrS = tfTargTot.getText();
		if (trgNbrS.length()==0){
			base.dialog.setTextAndShow("The Total Items Input Field is blank.");
			return false;
		}
		totalItemsToSelect = Integer.parseInt(trgNbrS);
		} catch (NumberFormatException e) {
			base.dialog.setTextAndShow("Non Number in the Total Items Field.");
			return false;
			
		}
		D.d(" totalItemsToSelect= " +totalItemsToSelect);
		int nbrToSelect;
		int lowNbrToGet = 1;
		// How many items from this category??
if (rbSelectAllInTheCat.isSelected()){
	// Every item in the category becomes a right item.
	selectedItems = inputPanel[selCatNbr].itemArray;
} else if (rbSelectUpToAllInTheCat.isSelected()){
	 selectedItems = inputPanel[selCatNbr].getARandomNbrOfItemsUpToAll();
	 
	
} else if (rbSelectBetweenHiAndLow.isSelected()){D.d(" rbSelectBetweenHiAndLow.isSelected() ");
	int loLim = 0;
	int hiLim = 0;
	try {
		loLim = Integer.parseInt(tfLowLim.getText());
		hiLim = Integer.parseInt(tfHiLim.getText());
		// A parse failure leaves selectedItems null, so the round is dropped below after the
		// dialog.
		selectedItems = inputPanel[selCatNbr].getRandomItems(loLim, hiLim);
	} catch (NumberFormatException e) {
		base.dialog.setTextAndShow("Non Number in the Hi or Low Input Fields.");
	}
	
}
if (selectedItems==null){
	return false;
}
for (int i = 0;i<selectedItems.length;i++){
	D.d(">>"+selectedItems[i]);
}
StringBuffer buf  = new StringBuffer();
nbrToSelect = selectedItems.length;

for (int i = 0; i< nbrToSelect;i++){
			buf.append(selectedItems[i]);
			buf.append('\n');
		}
		// The "*" line is the boundary where replaceInput switches from right to wrong items.
		D.d("AAA buf= "+buf);buf.append("*\n");
		// How many should there be from All the Other parts???
		int nbrOfOtherItemsToSelect = (totalItemsToSelect - nbrToSelect-1);
		
		// Other items are drawn from the tab holding all items, passing this category's full
		// itemArray so that right items can be told apart. findTabWithAllItems() returns -1 when
		// no tab name starts with "All" or "ALL", and no round is then built.
		if (tabWithAllItems < 0){
			base.dialog.setTextAndShow("No Tab name starts with All.");
			return false;
		}
		String allOtherItems = inputPanel[tabWithAllItems].getRandomItem(nbrOfOtherItemsToSelect,inputPanel[selCatNbr].itemArray);
		if (allOtherItems == null){
			D.d("   allOtherItems == null  ");
			return false;
		}
		
		buf.append(allOtherItems);

		taCSVInput.setText(buf.toString());
		D.d("buf.toString()=  "+buf.toString());
		if (cbAssmbQuestEachTime.isSelected()){
			// The category name and the number of right items fill the question template. An empty
			// tfQ1 returns null here.
			String theQuestion = assembleQuestion(theCat,nbrToSelect);
		D.d(" theQuestion= "+theQuestion);
		tfQuestion.setText(theQuestion);
		}
		if (cbUpDtKWFld.isSelected()){
			insertGameSpecificWordsIntoKWField(theCat, selectedItems);
		}
		return true;
	}

	// ----------------------------------------------------------------------
	@Override
	public void unSelAll() {
		D.d("ToolP.unSelAll()  "+cbChooseThisOne.length);
		int nbrOfCkBoxes = cbChooseThisOne.length;
		for (int i = 0; i < nbrOfCkBoxes; i++) {
			// Disabled boxes keep their state, and the same is true in selAll.
			if (cbChooseThisOne[i].isEnabled()) {
				cbChooseThisOne[i].setSelected(false);
			}
		}
	}
	//----------------------------------------------------------------------
	@Override
	public void selAll() {
		D.d("ToolP.selAll()  ");
		int nbrOfCkBoxes = cbChooseThisOne.length;
		for (int i = 0; i < nbrOfCkBoxes; i++) {
			if (cbChooseThisOne[i].isEnabled()) {
				cbChooseThisOne[i].setSelected(true);
			}
		}
	}
	//------------------------------------------------------------------------------------------------------------------------------
	public void createItemPanelsXX(int n, boolean includeTextFldsOnTop) {
		// Replaces the tabs with n panels labelled by letter, using (char)(i+65): i=0 gives "A"
		// and i=2 gives "C". The combo box gets "All" and then those letters, n+1 entries in all.
		// n must be at least 1, because panel 0 is read at the end.
		D.d("ToolP.createItemPanels()  n= " + n + "  includeTextFldsOnTop= " + includeTextFldsOnTop);
		int charWide = 2;
		if (n > 5) {
			charWide = 1;
		}
		tabpanInputFldsForCSVInput.removeAll(); // must remove existing
		inputPanel = new InputPanel[n];
		labItemCnt = new JLabel[n];
		tfItemCnt = new JTextField[n];
		JLabel labSelect = new JLabel("Sel Ltr");
		panInputFldsButtonTop.add(labSelect);
		String[] comBoxinput = new String[n + 1];
		comBoxinput[0] = "All";
		for (int i = 0; i < n; i++) {
			inputPanel[i] = new InputPanel(i); // the class knows all about
												// creating and controling the
												// the JTextFields

			String ltr = ""+(char) (i+65);
			tabpanInputFldsForCSVInput.add(ltr, inputPanel[i]);
			
			comBoxinput[i + 1] = ltr;
			if (includeTextFldsOnTop) {
				// When included, these boxes join butGp, so only one letter can be selected at a
				// time.
				panInputFldsButtonTop.add(inputLine[i].cb); // the choose/Selct
															// boxes
				butGp.add(inputLine[i].cb); // Button Group
			}

		}
		questionAssemblePanel.setTabComboBox(comBoxinput);
		tfTargTot.setText("15");
		// The right-count field starts at the first panel's size, and that panel's line is
		// preselected.
		tfNbrRight.setText(""+inputPanel[0].getItemCount());
		inputLine[0].setSelected(true);
	}



//------------------------------------------------------------------------------------------------------------------------------
	@Override
	public void insertExamples() {
		// Fills taExamples with help text showing both formats: a list split by a "*" line, and
		// "Category,item,item" lines. In the second format, a category named with "All" holds
		// every item and becomes the source of wrong items.
		StringBuffer buf = new StringBuffer();
		buf.append("There are three input formats.  A single list of \"Right\" and all Other [wrong] items \n");
		buf.append("For this format: \n");
		buf.append("Place each item, and an optional comma and a ref on each line:\n");
		buf.append("Place an \"*\" on the line separating the \"Right\" from the \"Other\" selections:\n");
		buf.append("Examples of CSV Input:\n");

		buf.append("Red\n");
		buf.append("Blue\n");
		buf.append("Green\n");
		buf.append("Yellow\n");
		buf.append("*\n");
		buf.append("Dog\n");
		buf.append("Cat\n");
		buf.append("Fish\n");
		buf.append("Pig\n");
		buf.append("Goat\n");
		buf.append("Chicken\n");
		buf.append("The items will be sorted into two tabs labled Right and Other\n");
		buf.append("The second format has the OTHERS in the first category, example All 43 presidents and\n");
		buf.append("multiple tabs representing the parties.  The program might read, select the 5 Republicans from this list\n");
		buf.append("your represent the all presiedents list by placing a # in the first field\n");
		buf.append("Example:\n");
		buf.append("Republican,Abraham Lincoln,Andrew Johnson,Ulysses Simpson Grant,Rutherford Birchard Hayes,James Abram Garfield,Chester Alan Arthur,Benjamin Harrison,William McKinley,Theodore Roosevelt,William Howard Taft,Warren Gamaliel Harding,Calvin Coolidge,Herbert Clark Hoover,Dwight David Eisenhower,Richard Milhous Nixon,Gerald Rudolph Ford,Ronald Wilson Reagan,George Herbert Walker Bush,George Walker Bush\n");
		buf.append("Democrat,Andrew Jackson,Martin Van Buren,James Knox Polk,Franklin Pierce,James Buchanan,Grover Cleveland,Woodrow Wilson,Franklin Delano Roosevelt,Harry S. Truman,John Fitzgerald Kennedy,Lyndon Baines Johnson,James Earl 'Jimmy' Carter,William Jefferson 'Bill' Clinton,\n");
		buf.append("All Presidents,Andrew Jackson,Martin Van Buren,James Knox Polk,Franklin Pierce,James Buchanan,Grover Cleveland,Woodrow Wilson,Franklin Delano Roosevelt,Harry S. Truman,John Fitzgerald Kennedy,Lyndon Baines Johnson,James Earl 'Jimmy' Carter,William Jefferson 'Bill' Clinton,Abraham Lincoln,Andrew Johnson,Ulysses Simpson Grant,Rutherford Birchard Hayes,James Abram Garfield,Chester Alan Arthur,Benjamin Harrison,William McKinley,Theodore Roosevelt,William Howard Taft,Warren Gamaliel Harding,Calvin Coolidge,Herbert Clark Hoover,Dwight David Eisenhower,Richard Milhous Nixon,Gerald Rudolph Ford,Ronald Wilson Reagan,George Herbert Walker Bush,George Walker Bush\n");
		
		buf.append("**For multiple ways of sorting items, with multiple categories \n");
		buf.append("Example: A US President could be from one of four parties.  And you want \n");
		buf.append("To create many questions, like which 4 presidents are democrats, or which 3 presidents \n");
		buf.append("were Wigs etc with the selection of others comming at random from the NOT selected tab\n");
		buf.append("**The next lines allow setting the data into tabs\n");
		buf.append("Colors,Red,Blue,Green,Yellow\n");
		buf.append("Numbers,One,Two,Three,Four,Five\n");
		buf.append("Cars,Ford,Honda,Buick,Mazda\n");
		buf.append("Names,Bob,Joe,Sally,Sue,Fred\n");
		buf.append("States,CS,AZ,MO,FL,MI,WA,NV\n");
		buf.append("Furniture,Chair,Table,Bed\n");
		
		buf.append("\n");
		buf.append("Republican,Abraham Lincoln,Andrew Johnson,Ulysses Simpson Grant,Rutherford Birchard Hayes,James Abram Garfield,Chester Alan Arthur,Benjamin Harrison,William McKinley,Theodore Roosevelt,William Howard Taft,Warren Gamaliel Harding,Calvin Coolidge,Herbert Clark Hoover,Dwight David Eisenhower,Richard Milhous Nixon,Gerald Rudolph Ford,Ronald Wilson Reagan,George Herbert Walker Bush,George Walker Bush\n");
		buf.append("Democrat,Andrew Jackson,Martin Van Buren,James Knox Polk,Franklin Pierce,James Buchanan,Grover Cleveland,Woodrow Wilson,Franklin Delano Roosevelt,Harry S. Truman,John Fitzgerald Kennedy,Lyndon Baines Johnson,James Earl 'Jimmy' Carter,William Jefferson 'Bill' Clinton,\n");
		buf.append("the 3 men in a Tub,The Butcher,The Baker,The Candlestick Maker\n");
		buf.append("Donald's 3 Nephews,Huey,Dewey,Louie\n");
		buf.append("the Seven Dwarfs,Dopey,Doc,Grumpy,Happy,Sleepy,Bashful,Sneezy\n");
		buf.append("the Seven Reindeer,Blitzen,Dasher,Comet,Donder,Cupid,Prancer,Dancer,Vixen\n");
		buf.append("number,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26\n");
		buf.append("letter,A,B,C,D,E,F,G,H,I,J,K,L,M,N,O,P,Q,R,S,T,U,V,W,X,Y,Z\n");
		buf.append("All,A,B,C,D,E,F,G,H,I,J,K,L,M,N,O,P,Q,R,S,T,U,V,W,X,Y,Z,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26\n");

		taExamples.setText(buf.toString());
	}
}

/*
 * A Swing tab that lets an author pick category codes in four code-tree panels and one keyword
 * panel, set a grade, and write them into the round lines selected in the base's list. Insert and
 * Append read each selected line from the base's list model as a CSVLine, set field 4 from the
 * grade and fields 5 to 9 from panels 0 to 4, then store the line back. Get goes the other way and
 * copies a selected line's grade and four category fields into the panels. Combine, Forward and
 * List build a comma-joined code line for copying or for the last-used tool, or a label and code
 * table from the GeoCode tree. loadTrees must run before the trees hold categories, while
 * isValidCodeSegment loads a single tree on demand.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.CodeKWPanel;
import com.cyletix.common.CodeTreePanel;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringComboBoxModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class ToolInsertCodes extends JTabPanel  {

	/**
	 * treesHaveBeenLoaded stops loadTrees from initialising the panels more than once.
	 */
	boolean inited, treesHaveBeenLoaded;
	/**
	 * theSelectedLine is set by getCodes to the list index it last read.
	 */
	int tempInt, theSelectedLine;

	/**
	 * The order matters: entry i names the category for codePan[i], and index 2 (GeoCode) is the
	 * tree read by getGeoCodeList.
	 */
	String[] catListName = {"ACSCode", "EdCode", "GeoCode", "TrivCode"};

	EDGStringComboBoxModel scbmGrade = new EDGStringComboBoxModel();

	JScrollPane spanMain = new JScrollPane();
	JPanel panMain = new JPanel();
	JPanel panGrade = new JPanel();
	JPanel panButtons = new JPanel();
	/**
	 * Starts at 8.00 to match the combo box's initial selection and the value reset() restores.
	 */
	JTextField tfGrade = new JTextField("8.00");
	JTextField tfTabbed = new JTextField(16);
	JTextField tfComma = new JTextField(16);

	JLabel labGrade = new JLabel("Grade");

	JButton butPlusPt1 = new JButton("+ 0.1");
	JButton butPlusPt01 = new JButton("+ 0.01");
	JButton butMinusPt1 = new JButton("-0.1");
	JButton butMinusPt01 = new JButton("-0.01");
	JButton butPlusPt25 = new JButton("+ 0.25");

	JComboBox comboxGrade = new JComboBox();
	JCheckBox ckboxInsertGrade = new JCheckBox("InsertGrade");
	JButton butInsert = new JButton("Insert");
	JButton butAppendCode = new JButton("Append");
	JButton butGet = new JButton("Get");
	JButton butReset = new JButton("Reset");
	JButton butForward = new JButton("Forward");
	JButton butCombine = new JButton("Combine");
	JButton butList = new JButton("List");

	/**
	 * Holds five entries: indexes 0 to 3 are category trees and index 4 is the keyword panel.
	 * Index j is written to CSV field j+5.
	 */
	CodeTreePanel[] codePan;

	CodeKWPanel codeKWPan;

	SymAction lSymAction = new SymAction();
	SymItem lSymItem = new SymItem();

	/**
	 * Builds the layout and wires the listeners only; the trees get their categories later through
	 * loadTrees.
	 */
	public ToolInsertCodes(AuthorToolsBase base) {
		super(base);
		D.d("ToolInsertCodes() Top ");
		this.setBackground(java.awt.Color.pink);

		this.setLayout(new BorderLayout());
		spanMain.setOpaque(true);
		this.add(spanMain, BorderLayout.CENTER);


		// One row of five columns, one per code panel.
		panMain.setLayout(new GridLayout(1, 5));
		spanMain.getViewport().add(panMain);

		//================================
		panGrade.setLayout(null);
		// panGrade has no layout manager, so its children are placed by their setBounds calls, and
		// this preferred width sets the width of the WEST strip.
		panGrade.setPreferredSize(new Dimension(100, 0));
		this.add(panGrade, BorderLayout.WEST);
		panGrade.setBackground(new Color(0xfffcd2));
		tfGrade.setSelectionColor(new Color(0xccccff));
		panGrade.add(tfGrade);
		tfGrade.setBounds(0, 128, 60, 18);
		labGrade.setHorizontalAlignment(JLabel.CENTER);
		panGrade.add(labGrade);
		labGrade.setForeground(Color.black);
		labGrade.setBounds(0, 2, 74, 21);

		// The order on screen follows the y values, not the order of adding: +0.01 at 46, +0.1 at
		// 73, +0.25 at 101, the grade field at 128, -0.01 at 151, -0.1 at 176.
		panGrade.add(butPlusPt1);
		butPlusPt1.setBackground(Color.green);
		butPlusPt1.setFont(new Font("Dialog", Font.BOLD, 12));
		butPlusPt1.setBounds(2, 73, 70, 22);

		panGrade.add(butPlusPt01);
		butPlusPt01.setBackground(Color.green);
		butPlusPt01.setFont(new Font("Dialog", Font.BOLD, 12));
		butPlusPt01.setBounds(2, 46, 70, 22);

		panGrade.add(butMinusPt1);
		butMinusPt1.setBackground(Color.red);
		butMinusPt1.setFont(new Font("Dialog", Font.BOLD, 12));
		butMinusPt1.setBounds(3, 176, 70, 22);

		panGrade.add(butMinusPt01);
		butMinusPt01.setBackground(Color.red);
		butMinusPt01.setFont(new Font("Dialog", Font.BOLD, 12));
		butMinusPt01.setBounds(2, 151, 70, 22);

		panGrade.add(butPlusPt25);
		butPlusPt25.setBackground(Color.green);
		butPlusPt25.setFont(new Font("Dialog", Font.BOLD, 12));
		butPlusPt25.setBounds(1, 101, 70, 22);

		panGrade.add(comboxGrade);
		comboxGrade.setBounds(1, 22, 72, 19);

		panGrade.add(ckboxInsertGrade);
		ckboxInsertGrade.setFont(new Font("Dialog", Font.BOLD, 9));
		ckboxInsertGrade.setBounds(2, 199, 74, 25);

		//================================
		panButtons.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		this.add(panButtons, BorderLayout.SOUTH);

		panButtons.add(butInsert);
		butInsert.setBackground(Color.green);

		panButtons.add(butAppendCode);
		butAppendCode.setBackground(Color.green);

		panButtons.add(butGet);
		butGet.setBackground(Color.green);

		panButtons.add(butReset);
		butReset.setBackground(Color.magenta);

		panButtons.add(butForward);
		butForward.setBackground(Color.magenta);
		butForward.setFont(new Font("Dialog", Font.BOLD, 12));

		panButtons.add(butCombine);
		butForward.setBackground(Color.magenta);


		panButtons.add(butList);
		butForward.setFont(new Font("Dialog", Font.BOLD, 12));

		//================================
		//=========== text field ==========
		panButtons.add(tfComma);
		// These two fields are filled by combine() with the comma form and the tab form of the
		// code line.
		panButtons.add(tfTabbed);

		int hh = panMain.getSize().height - 22;
		int xDist = 86;
		// Five slots: the loop fills 0 to 3, and the keyword panel fills slot 4. Panels are 260
		// wide at 268 steps from x=86, so xDist ends at 86+5*268=1426.
		codePan = new CodeTreePanel[5];
		for (int i=0; i<4; i++){
			codePan[i] = new CodeTreePanel();
			panMain.add(codePan[i]);
			codePan[i].setBounds(xDist, 0, 260, hh);
			xDist += 268;
		}

		codeKWPan = new CodeKWPanel();
		panMain.add(codeKWPan);
		codeKWPan.setBounds(xDist, 0, 260, hh);
		codePan[4] = codeKWPan;
		xDist += 268;

		// A preferred width of 1430 makes the scroll pane scroll sideways when the tab is
		// narrower.
		panMain.setPreferredSize(new Dimension(xDist + 4, hh + 50));

		spanMain.getViewport().add(panMain);
		spanMain.setViewportView(panMain);
		spanMain.doLayout();
		panMain.repaint();
		// Grades "1" to "24"; index 7 is "8", which matches the initial 8.00 in tfGrade.
		String[] grades = new String[24];
		for (int i=0; i<24; i++){
			grades[i] = "" + (i + 1);
		}
		scbmGrade.setItems(grades);
		comboxGrade.setModel(scbmGrade);
		comboxGrade.setSelectedIndex(7);

		butInsert.addActionListener(lSymAction);
		butInsert.setToolTipText("Inserts the above codes into ALL the selected Rounds in the list below. [Very Powerful]");
		butAppendCode.addActionListener(lSymAction);
		butAppendCode.setToolTipText("Similar to Insert, however it appends the above codes into the code fields in the Selected Rounds");
		butList.addActionListener(lSymAction);
		butList.setToolTipText("Lists the items in the four Code boxes in the I/O panel.");
		butGet.addActionListener(lSymAction);
		butReset.addActionListener(lSymAction);

		butPlusPt1.addActionListener(lSymAction);
		butPlusPt01.addActionListener(lSymAction);
		butMinusPt1.addActionListener(lSymAction);
		butMinusPt01.addActionListener(lSymAction);
		butPlusPt25.addActionListener(lSymAction);
		butForward.addActionListener(lSymAction);
		butCombine.addActionListener(lSymAction);

		// Changing the combo box rewrites tfGrade as the whole grade with ".00".
		comboxGrade.addItemListener(lSymItem);

	}

	/**
	 * Builds a fixed sample tree in the format listTheCodes parses: one leading space per level
	 * and an optional "XX-" prefix before a label.
	 */
	private String getTestList(){
		StringBuffer buf = new StringBuffer(3000);
		buf.append("North America\n");
		buf.append(" Caribbean\n");
		buf.append("  BS-Bahamas\n");
		buf.append("  JM-Jamaica\n");
		buf.append("  Cuba\n");
		buf.append(" Central America\n");
		buf.append("  CR-Costa Rica\n");
		buf.append("  GT-Guatemala\n");
		buf.append("  MX-Mexico\n");
		buf.append("  Panama\n");
		buf.append("  SV-El Salvador\n");
		buf.append(" Northern\n");
		buf.append("  US\n");
		buf.append("   AK-Alaska\n");
		buf.append("    Fairbanks\n");
		buf.append("    Juno\n");
		buf.append("    KN-Kenai\n");
		buf.append("    Ketchikan\n");
		buf.append("    Kodiak\n");
		buf.append("    Sitka\n");
		buf.append("   AL-Alabama\n");
		buf.append("    Birmingham\n");
		buf.append("    Decatur\n");
		buf.append("    Dothan\n");
		buf.append("    Huntsville\n");
		buf.append("    Montgomery\n");
		buf.append("    Tuscalossa\n");
		return buf.toString();
	}


	// Translates the space-indented GeoCode tree into lines of
	// "label<tab>code", where the code is built from the first two
	// characters of each level of the path. A label's text after its
	// first '-' is used as the label. The result is shown in the CSV input panel.
	private void listTheCodes(){
		D.d("listTheCodes() ");
		StringBuffer codeBuf = new StringBuffer();
		StringBuffer tempBuf = new StringBuffer();
		String s = this.getGeoCodeList();

		String[] ss = EC.getStringArrayFmRtnSeparatedString(s);
		int n = ss.length;
		int lengthOfLastIndent = 0;
		int indentDif = 0;
		// The first line is the root and has no indent, so its first two characters start the
		// code, e.g. "North America" gives "No".
		tempBuf.append(ss[0].substring(0, 2));
		codeBuf.append(ss[0]);
		codeBuf.append('\t');
		codeBuf.append(tempBuf);
		codeBuf.append('\n');

		for (int i=1; i<n; i++){
			// The tree lines can either be increasing greater than the last one, the
			// same number, or decreasing, that is in fewer blanks than the last one.
			boolean thisTreeLineIsExpanding = false;
			boolean thisTreeIsTheSame = false;
			boolean thisTreeIsDecreasing = false;
			int lengthOfThisTreeIndent = 0;
			for (int j=0; j<ss[i].length(); j++){
				char c = ss[i].charAt(j);
				if (c == ' '){
					lengthOfThisTreeIndent++;
					D.d("c = -" + c + "-  " + lengthOfThisTreeIndent);

				}else{
					break;
				}
			}
			if (lengthOfThisTreeIndent > lengthOfLastIndent) {
				thisTreeLineIsExpanding = true;
				thisTreeIsTheSame = false;
				thisTreeIsDecreasing = false;
			} else if (lengthOfThisTreeIndent == lengthOfLastIndent) {
				thisTreeLineIsExpanding = false;
				thisTreeIsTheSame = true;
				thisTreeIsDecreasing = false;
			} else if (lengthOfThisTreeIndent < lengthOfLastIndent) {
				thisTreeLineIsExpanding = false;
				thisTreeIsTheSame = false;
				thisTreeIsDecreasing = true;
			}
			int pos;
			try{
				if (thisTreeIsDecreasing){
					D.d("Decreasing= " + tempBuf + "  " + ss[i]);
					D.d("(lengthOfLastIndent - lengthOfThisTreeIndent) = " + (lengthOfLastIndent - lengthOfThisTreeIndent));
					indentDif = lengthOfLastIndent - lengthOfThisTreeIndent;
					int positionOfLastChar = tempBuf.length();
					D.d("strt= " + (positionOfLastChar - indentDif));
					D.d("end= " + positionOfLastChar);
					D.d("Before = " + tempBuf);
					// Each level adds one space of indent and two characters of code. Dropping
					// indentDif levels removes 2*indentDif characters, plus 2 more for the sibling
					// being replaced. E.g. after "  Cuba" (indent 2, "NoCaCu"), " Central America"
					// (indent 1) deletes 4 and appends "Ce", giving "NoCe".
					tempBuf.delete(positionOfLastChar - (2*indentDif + 2), positionOfLastChar);
					D.d("AfterAA = " + tempBuf);
					// Takes the first two characters after the indent, e.g. "CR-Costa Rica" gives
					// "CR".
					tempBuf.append(ss[i].substring(lengthOfThisTreeIndent, lengthOfThisTreeIndent + 2));
					D.d("AfterBB = " + tempBuf);
					String s1 = ss[i].substring(lengthOfThisTreeIndent);
					// The label is the text after the first '-', so "CR-Costa Rica" is listed as
					// "Costa Rica". A line with no '-', or one starting with '-', keeps its whole
					// text.
					pos = s1.indexOf('-');
					if (pos > 0){
						codeBuf.append(s1.substring(pos + 1));
					}else{
						codeBuf.append(s1);
					}
					codeBuf.append('\t');
					codeBuf.append(tempBuf);
					codeBuf.append('\n');
				}else if (thisTreeLineIsExpanding){
					// A deeper line adds one two-character pair to the code path. The indent is
					// taken to grow by one level here.
					tempBuf.append(ss[i].substring(lengthOfThisTreeIndent, lengthOfThisTreeIndent + 2));
					String s1 = ss[i].substring(lengthOfThisTreeIndent);
					pos = s1.indexOf('-');
					if (pos > 0){
						codeBuf.append(s1.substring(pos + 1));
					}else{
						codeBuf.append(s1);
					}
					codeBuf.append('\t');
					codeBuf.append(tempBuf);
					codeBuf.append("\n");
				}else if (thisTreeIsTheSame){
					D.d("TheSame= " + tempBuf + "  " + ss[i]);
					int positionOfLastChar = tempBuf.length();
					// A sibling replaces only the last pair, e.g. "NoCaBS" becomes "NoCaJM".
					tempBuf.delete(positionOfLastChar - 2, positionOfLastChar);
					tempBuf.append(ss[i].substring(lengthOfThisTreeIndent, lengthOfThisTreeIndent + 2));
					String s1 = ss[i].substring(lengthOfThisTreeIndent);
					pos = s1.indexOf('-');
					if (pos > 0){
						codeBuf.append(s1.substring(pos + 1));
					}else{
						codeBuf.append(s1);
					}
					codeBuf.append('\t');
					codeBuf.append(tempBuf);
					codeBuf.append("\n");
				}
			}catch(StringIndexOutOfBoundsException e){
				D.d("e= " + e + "  " + ss[i]);

			}
			lengthOfLastIndent = lengthOfThisTreeIndent;

		}
		// The table is shown in the CSV input panel, and that tab is brought forward.
		base.csvInput.taCSVInput.setText(codeBuf.toString());
		base.tPanMain.setSelectedComponent(base.csvInput);
	}

	/**  Retrieve the text file of the GeoCode tree
	*/
	public String getGeoCodeList() {
		return codePan[2].getTheTextFile().trim();
	}
	/**  Combine the four category code fields into one comma separated line
	*/
	public String getCodeList() {
		// Joins panels 0 to 3 with commas and leaves out the keyword panel, so there are always
		// three commas, e.g. "A,,G,T" when panel 1 is empty.
		StringBuffer codeBuf = new StringBuffer();

		for (int i = 0; i<3; i++){
			codeBuf.append(codePan[i].getText().trim());
			codeBuf.append(',');
		}
		codeBuf.append(codePan[3].getText().trim());
		return codeBuf.toString();
	}
	/**  Initialise the code trees and the keyword panel, once only
	*/
	public void loadTrees() {
		D.d("loadTrees() " + treesHaveBeenLoaded );
		// Each tree gets its category name from catListName and the author code; the keyword panel
		// also gets the base.
		if (!treesHaveBeenLoaded){
			for (int i = 0; i<4; i++){
				codePan[i].init(catListName[i], false, base.tpMain.getAuthorICode());
			}
			codeKWPan.init(base, "", true, base.tpMain.getAuthorICode());
			this.treesHaveBeenLoaded = true;
		}
	}

	/* Reset all code panels and set the grade back to 8.
	*/
	private void reset() {
		// codePan.length is 5, so the keyword panel is reset too.
		for (int i =0; i < codePan.length; i++){
			codePan[i].reset();
		}
		tfGrade.setText("8.00");
		// If this changes the selection, the item listener writes the same "8.00" again.
		comboxGrade.setSelectedItem("8");

	}
	/** This method determines whether the code Segment is in the code category list passed.
	*
	*/
	public boolean isValidCodeSegment(String codeSegment, int codeIndex){
		// Loads this tree on demand, with its root named from EC.categoryCode, so the check works
		// before loadTrees has run.
		if (!codePan[codeIndex].treeHasBeenLoaded){
			codePan[codeIndex].setRootName(EC.categoryCode[codeIndex]);
			codePan[codeIndex].loadTreeFromFile();
		}
		// Wrapping the segment in hyphens means the search for "AL" does not succeed on "-ALX-",
		// only on "-AL-".
		if (codePan[codeIndex].codeSegmentList.indexOf("-" + codeSegment + "-") > -1){
			return true;
		}
		return false;

	}

	/* Take the values for the selected Question and place them in the specific
	locations.
	*/
	private void getCodes() {
		// CSV field 4 fills the grade, and fields 5 to 8 fill panels 0 to 3. The keyword panel is
		// not filled here.
		theSelectedLine = base.lstSelRnds.getSelectedIndex();
		CSVLine csv = new CSVLine((String) base.lstSelRnds.getSelectedValue());
		tfGrade.setText(csv.item[4]);
		for (int j = 5; j<9; j++){
			codePan[j-5].setText(csv.item[j]);
		}
	}
	/* For every selected line, as selected by the user, make the insertion into the
	designated code fields and write the line back onto the ListBox.
	*/
	private void insertCodes() {
		D.d("insertCodes()  ");
		// The rounds are backed up before any line is changed.
		base.backUpTheRounds();
		int[] theSelectedLines = base.lstSelRnds.getSelectedIndices();
		if (theSelectedLines.length != 0) {
			for (int i = 0; i< theSelectedLines.length; i++){
				// You have to go to the data and change it.
				CSVLine csv = new CSVLine((String) base.slmSelRounds.getElementAt(theSelectedLines[i]));
				D.d(i + " csv " + csv.item[17]);
				// You have to check the checkbox of the grade and see if you want
				// to make the insertion or not.
				if (ckboxInsertGrade.isSelected() ) {
					csv.item[4] = tfGrade.getText().trim();
				}
				D.d("codePan.length = " + codePan.length);
				for (int j=0; j<5; j++){
					D.d("rootName = " + codePan[j].rootName);
					D.d("codePan[j].getBounds() = " + codePan[j].getBounds());
					D.d("codePan[j].treeHasBeenLoaded = " + codePan[j].treeHasBeenLoaded);
					// Commas become semicolons, so a code list cannot split the CSV field it is
					// written into.
					String s = codePan[j].getText().trim().replace(',', ';');
					if (j == 4){
						s = s.toLowerCase();
					}
					// Insert overwrites the field even when the panel is empty, which clears that
					// field in every selected line.
					csv.item[j+5] = s;
					D.d (j + "  s =" + s);
				}
				D.d("====  " + csv.getLine().replace('\n', ' '));
				// Newlines become spaces so each round stays on one list row.
				base.slmSelRounds.setElementAt(csv.getLine().replace('\n', ' '), theSelectedLines[i]);
			} // End of the for loop for every selected line.
		}else{
			base.probAlert("You have not designated any lines to insert the code into. ");
		}
	} // End of insertCodes();

	/* For every selected line, as selected by the user, make the appending into the
	designated code fields and write the line back onto the ListBox.
	*/
	private void appendCodes() {
		D.d("appendCodes()  ");
		base.backUpTheRounds();
		int[] theSelectedLines = base.lstSelRnds.getSelectedIndices();
		if (theSelectedLines.length != 0) {
			for (int i = 0; i< theSelectedLines.length; i++){
				// You have to go to the data and change it.
				CSVLine csv = new CSVLine((String) base.slmSelRounds.getElementAt(theSelectedLines[i]));
				D.d (i + " The Question =  " + csv.item[17]);
				// As with insert, the grade is only overwritten when InsertGrade is checked.
				if (ckboxInsertGrade.isSelected()) {
					csv.item[4] = tfGrade.getText().trim();
				}
				for (int j=0; j<5; j++){
					String s = codePan[j].getText().trim().replace(',', ';');
					if (j == 4){
						s = s.toLowerCase();
					}
					String ss = csv.item[j+5];
					// An empty panel leaves the existing field untouched, unlike insert.
					if (s.length() > 0){
						// A trailing separator is dropped before joining, e.g. existing "AB" and
						// new "CD;" give "AB CD". For the keyword field they give "AB;CD".
						s = cleanUp(s, false);
						if (ss == null || ss.length() == 0) csv.item[j+5] = s;   // an empty field just takes the codes
						else if (j == 4){
							csv.item[j+5] = ss + ";" + s;
						}else{
							csv.item[j+5] = ss + " " + s;
						}
					}
				}
				base.slmSelRounds.setElementAt(csv.getLine().replace('\n', ' '), theSelectedLines[i]);
			} // End of the for loop for every selected line.
		}else{
			base.probAlert("You have not designated any lines to insert the code into. ");
		}
	} // End of appendCodes();
	/** Remove a trailing ; : or , from the code string, and a leading one too if bothEnds
	*/
	private String cleanUp(String s, boolean bothEnds){
		// Only one character is removed at each end, e.g. ";AB;;" becomes "AB;" when bothEnds is
		// true.
		if (bothEnds) {
			if (s.startsWith(";") || s.startsWith(":") || s.startsWith(",")) {
				s = s.substring(1);
			}
		}
		if (s.endsWith(";") || s.endsWith(":") || s.endsWith(",")) {
			s = s.substring(0, s.length() - 1);
		}
		return s;
	}
	/* Adjust the grade by n hundredths; an unreadable grade is replaced by the combo box value
	*/
	private void adjustGrade(int n) {
		String grade = tfGrade.getText();
		// An empty grade field is left as it is.
		if (grade.length() > 0) {
			try {
				float gd = Float.valueOf(grade).floatValue();
				// Works in whole hundredths so each button adds a fixed step.
				int gdI = Math.round(gd*100) + n;
				float gdF = gdI/100.0f;
				tfGrade.setText("" + gdF);
			} catch (NumberFormatException e) {
				// Text that does not parse is replaced by the combo box grade, and the step is not
				// applied.
				tfGrade.setText(comboxGrade.getSelectedItem().toString());
			}
		}

	}
/* Combine all the fields into one text line. The two text lines will be separated
by a , or a tab
*/
	private void combine() {
		D.d(" combine() " + getCodeList());
		String s = getCodeList();
		tfComma.setText(s);
		// The comma line is left selected so it can be copied at once.
		tfComma.setSelectionStart(0);
		tfComma.setSelectionEnd(s.length());
		tfTabbed.setText(s.replace(',', '\t'));
	}
	private void forward() {
		D.d("ToolInsertCodes.forward()  " + getCodeList());
		// Nothing happens until some tool has been used. That tool receives the code line and
		// becomes the selected tab.
		if (base.toolLastUsed != null) {
			base.toolLastUsed.setCodeLine(getCodeList());
			base.tPanMain.setSelectedComponent(base.toolLastUsed);
		}
	}

	/**
	 * One listener serves every button and dispatches on the event source. The grade steps are
	 * passed in hundredths.
	 */
	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == butInsert) {
				insertCodes();
			}else if (object == butCombine){
				combine();
			}else if ((object == butForward)){
				forward();
			}else if ((object == butAppendCode)){
				appendCodes();
			}else if ((object == butList)){
				listTheCodes();
			}else if ((object == butReset)){
				reset();
			}else if (object == butGet){
				getCodes();
			}else if (object == butPlusPt25){
				adjustGrade(25);
			}else if (object == butPlusPt1){
				adjustGrade(10);
			}else if (object == butPlusPt01){
				adjustGrade(1);
			}else if (object == butMinusPt1){
				adjustGrade(-10);
			}else if (object == butMinusPt01){
				adjustGrade(-1);
			}
		}
	}

	class SymItem implements java.awt.event.ItemListener {
		public void itemStateChanged(java.awt.event.ItemEvent event) {
			Object object = event.getSource();
			if (object == comboxGrade) {
				// Picking grade "n" in the combo box sets "n.00", which discards any finer
				// adjustment made with the step buttons.
				tfGrade.setText(comboxGrade.getSelectedItem().toString() + ".00");
			}
		}
	}
} // end of class ToolInsertCodes

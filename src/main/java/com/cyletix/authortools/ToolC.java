/*
 * Builds rounds of categories and their items: CSV lines, each a category name followed by items,
 * are placed into up to twelve CategoryPanel input panels, shown as a grid of labelled cells with
 * optional images, and sent by postRound as one line of header, palette settings and per-category
 * data when no check fails. The text area taCSVInput passes data between steps: CatProcessTool and
 * procInputFields write sampled lines into it, replaceInput reads it into the panels, and the
 * duplicate tools report on it or rewrite it. ToolCCatCntrl and ToolCItemCntrl are palettes whose
 * combos and sliders drive catPreview and the item preview. They turn their settings into
 * key=value text for the posted round and can restore them from GameParameters. The catPanel array
 * is created by setUpInputPanel and toolCItemCntrl by setUpPreviewPanel, so reset, replaceInput
 * and postRound need both to have run, and init must run before setPreviewImage, which writes
 * imageNeedsToBeLayedOut.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGJButtonGroupPanel;
import com.cyletix.common.EDGJWrappingLabel;
import com.cyletix.common.EDGStringComboBoxModel;
import com.cyletix.common.GameParameters;
import com.cyletix.common.JPic;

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
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

/**
 * Passes the tool letter 'C' to ToolTextBase and fills in the category-specific panels, palettes
 * and checks on top of the base class's tabs, text areas and keyword fields.
 */
public class ToolC extends ToolTextBase {
	
String copyRight="Copyright 2016 by Jane Sample, All rights reserved World Wide. jane.sample@mail.example";

JScrollPane spItemPreviewLeft = new JScrollPane();
JPanel panInputFlds = new JPanel();
JPanel panItemPreviewLeft = new JPanel();
JPanel panItemPreviewRight = new JPanel();
JPanel panCatPreviewTab = new JPanel(); 
JScrollPane spCatPreviewLeft = new JScrollPane();
JPanel panCatPreviewLeft = new JPanel();
JPanel panCatPreviewRight = new JPanel();
JPanel panCatPreview = new JPanel();

/**
 * Twelve category slots and twelve items per slot. These bound catPanel, panDisplay, labCat and
 * pic, and allToolCItems gets catMax*itemMax = 144 entries.
 */
final int catMax = 12;
final int itemMax = 12;

/**
 * The panDisplay, labCat and pic entries at index i make up the preview cell for catPanel[i]. The
 * same index is the panel's idNbr, so placeImage and removeImage can find the cell from the panel.
 */
JPanel panDisplay[] = new JPanel[catMax];
JLabel labCat[] = new JLabel[catMax];
JPic pic[] = new JPic[catMax];
CategoryPanel catPanel[] = new CategoryPanel[catMax];
/**
 * replaceInput creates this buffer anew before placing lines. CategoryPanel.inputFromCSVLine
 * appends a warning when a line has more than twelve items, and replaceInput shows the collected
 * text in a dialog if any was added.
 */
StringBuffer bufPanelItemCountProb;
/**
 * The panel that should receive the next chosen image. CategoryPanel.getThumbnail and
 * inputFromCSVLine set it, and placeImage reads it.
 */
CategoryPanel targetForThumbnail;
EDGJButtonGroupPanel selectionPan;

ToolCItemCntrl toolCItemCntrl;
/**
 * Built during field initialisation, before the constructor body runs, so addCatPreviewTab can add
 * it to the Category Preview tab.
 */
ToolCCatCntrl toolCCatCntrl = new ToolCCatCntrl(this, 2,1);

public boolean hasBeenSetUp;
public boolean imagesChanged;
public boolean thereIsAMatchProb;
public boolean hasImages;

/**
 * The grid size from the previous catPreview call. The next call compares it with the new size to
 * decide whether images must be laid out again.
 */
int lastRowCnt;
int lastColCnt;
int catRows;
int catCols; 
int fldCnt;
int totalItemCnt;// number of items in all
/**
 * The category count is rewritten by checkCatSize, postRound, catPreview and setInputCatCnt, so
 * its value depends on which of these ran last. getItemCnt sums only the first catCnt panels.
 */
int catCnt;
int w, h;

int itemH = 20;      // default height for an Item
int itemW = 230;     // default width for an Item

int catPreviewX;
int catPreviewY;
int catPreviewW;
int catPreviewH;
/**
 * Cell size computed by catPreview from the preview panel size and the grid.
 * adjustSelectedComponents uses it to centre a resized picture in its cell.
 */
int catW;
int catH;

SymChange lSymChange = new SymChange();
SymAction lSymAction = new SymAction();
JTextField tfTestXY;

/**
 * Allocated in init with one flag per category slot and set by setPreviewImage, so init must run
 * before any image is placed.
 */
boolean imageNeedsToBeLayedOut[]; 


ToolCGenCntrl toolCGenCntrl;

/**
 * The Assemble Cats tool. The constructor adds it as a bottom tab.
 */
CatProcessTool catSortTool = new CatProcessTool();

/**
 * Loads every line of taCSVInput as a checkable row, picks some rows at random or weighted by item
 * count, and writes a sample of each checked row back into taCSVInput. cycleMultipleRounds repeats
 * pick, sample, replaceInput and postRound as many times as tfNbrCycles asks.
 */
public class CatProcessTool extends JPanel {
JPanel panTop = new JPanel();
JPanel panTopTop = new JPanel();
JPanel panTopBottom = new JPanel();
JPanel panMain = new JPanel();
JScrollPane spMain = new JScrollPane();

JLabel labNbrCats = new JLabel("Nbr Cats=");
JLabel labNbrItems = new JLabel("Item Target=");
JLabel labPlusOrMinus = new JLabel("+/-");
JLabel labMaxItemsPerCat = new JLabel(" Max Items/Cat=");
JLabel labMinItemsPerCat = new JLabel(" Min Items/Cat=");
JLabel labNbrOfCycles = new JLabel("# of Cycle=");
JTextField tfNbrCycles = new JTextField(4);
JTextField tfNbrCats = new JTextField(3);
JTextField tfNbrItems = new JTextField(3);
JTextField tfPlusOrMinus = new JTextField(3);
JTextField tfMaxItemsPerCat = new JTextField(3);
JTextField tfMinItemsPerCat = new JTextField(3);

JButton butFillDown = new JButton("Move Content to Assemb Cats Tool");
JButton butUncheckAll = new JButton("Uncheck All");
JButton butProcess = new JButton("Process Checked Lines");
JButton butCycle = new JButton("MultiProcesss");
JButton butCheckWeighted = new JButton("Check Weighted");
JButton butCheckRandom = new JButton("Check Random");
JCheckBox cbUseCatsAsKW = new JCheckBox("Use Cats as Key Words");
JCheckBox cbUseItemsAsKW = new JCheckBox("Use Items as Key Words");

SymAction SymActionToolCtSortTool = new SymAction();

/**
 * Holds one panel per loaded CSV line and stays null until fillLines runs. uncheckAll,
 * checkWeighted and checkRandom read its length, so they need at least one fillLines call first.
 */
CatLinePanel catLinePanels[];
int catLinePanelCount;

/**
 * One loaded CSV line: a checkbox, the line text as a label, the category from field 0 and the
 * remaining fields as items.
 */
class CatLinePanel extends JPanel {
public int nbrOfItems;
JCheckBox cbSelect = new JCheckBox();
JLabel labLine = new JLabel();
String catName;
String item[];
boolean isSelected;
CatLinePanel(String input) {
	// Each new line panel writes these defaults into the enclosing tool's fields, so every
	// fillLines call that creates panels puts back 10 cycles, 4 cats, 12 target items, 4 max, 1
	// min and +/-2.
	tfNbrCycles.setText("10");
	tfNbrCats.setText("4");
	tfNbrItems.setText("12");
	tfMaxItemsPerCat.setText("4");
	tfMinItemsPerCat.setText("1");
	tfPlusOrMinus.setText("2");		
	setLayout(new BorderLayout());
	add(cbSelect,BorderLayout.WEST);
	add(labLine,BorderLayout.CENTER);
	populate(input);
}

public void populate(String input) {
	CSVLine csv = new CSVLine(input);
	nbrOfItems = csv.cnt-1;  // -1 => Don't include the Category Name
	catName = csv.item[0];
	// For the line "Colors,Red,Blue" the CSVLine count is 3, so nbrOfItems is 2 and item holds Red
	// and Blue.
	item = new String[nbrOfItems];
	labLine.setText(csv.toLine());
	for(int i=0;i<nbrOfItems;i++) {
		item[i] = csv.item[i+1];
	}
}

public void select(boolean b) {
	cbSelect.setSelected(b);
	isSelected = true;
}

}  // CatLinePanel

/**
 * Removes the panels from the previous load using the old catLinePanelCount. It must do this
 * before that count is replaced. It then splits the text area on newlines and builds one row per
 * line in a one-column grid.
 */
public void fillLines() {
	for(int i=0; i<catLinePanelCount; i++) {
		catLinePanels[i].setVisible(false);
		panMain.remove(catLinePanels[i]);
		catLinePanels[i] = null;
	}
	String ss[] = EC.getStringArrayFmString(taCSVInput.getText(), "\n");
	catLinePanelCount = ss.length;
	panMain.setLayout(new GridLayout(catLinePanelCount,1));
	catLinePanels = new CatLinePanel[catLinePanelCount];
	for(int i=0; i<catLinePanelCount; i++) {
		catLinePanels[i] = new CatLinePanel(ss[i]);
		panMain.add(catLinePanels[i]);
	}
	panMain.revalidate();
	panMain.repaint();
	panMain.setVisible(true);
	// saveText runs while the text area still holds the loaded lines. The area is then emptied so
	// processLines can write its sample into it.
	saveText();
	taCSVInput.setText("");
}

/**
 * Lays out two rows: buttons and the cycle count on top, number fields and keyword checkboxes
 * below. Every button reports to the same SymActionToolCtSortTool listener.
 */
private void populateTopPanel() {
	panTop.setLayout(new GridLayout(2,1));
	panTopTop.setBackground(Color.green); 
	panTop.add(panTopTop);
	panTop.add(panTopBottom);
	panTopTop.add(butFillDown);
		butFillDown.setMargin(insetBut);
		butFillDown.addActionListener(SymActionToolCtSortTool);
		butFillDown.setToolTipText("Move data from the text area above into Assemble Cats");
	panTopTop.add(butCheckRandom);
		butCheckRandom.setMargin(insetBut);
		butCheckRandom.setToolTipText("Randomly checks a number of lines");
		butCheckRandom.addActionListener(SymActionToolCtSortTool);
	panTopTop.add(butCheckWeighted);
		butCheckWeighted.setMargin(insetBut);
		butCheckWeighted.addActionListener(SymActionToolCtSortTool);
		butCheckWeighted.setToolTipText("Random checks lines as a function of total items so that large cats get preference");
	panTopTop.add(butUncheckAll);
		butUncheckAll.addActionListener(SymActionToolCtSortTool);
		butUncheckAll.setMargin(insetBut);
		butUncheckAll.setToolTipText("Unchecks all the lines");
	panTopTop.add(butProcess);
		butProcess.setMargin(insetBut);
		butProcess.addActionListener(SymActionToolCtSortTool);
		butProcess.setToolTipText("Does a single weighted cycle using the checked boxes.");	
	panTopTop.add(butCycle);
		butCycle.setMargin(insetBut);
		butCycle.addActionListener(SymActionToolCtSortTool);
		butCycle.setToolTipText("Creates the N Rounds as a function of the text fields on the right.");
	panTopTop.add(labNbrOfCycles);
		labNbrOfCycles.setToolTipText("Number of Rounds to create.");
	panTopTop.add(tfNbrCycles);
		tfNbrCycles.setMargin(insetBut);
	panTopBottom.add(labNbrCats);
		labNbrCats.setToolTipText("The number of Cats to check, random or weighted");
	panTopBottom.add(tfNbrCats);
		tfNbrCats.setMargin(insetBut);
	panTopBottom.add(labNbrItems);
		labNbrItems.setToolTipText("The total number of items");
	panTopBottom.add(tfNbrItems); 
	panTopBottom.add(labPlusOrMinus);
		labPlusOrMinus.setToolTipText("How much plus or minus you will accept the number of items");
	panTopBottom.add(tfPlusOrMinus);
	panTopBottom.add(labMaxItemsPerCat);
		labMaxItemsPerCat.setToolTipText("The upper limit of items per Cat to selectin a cycle");
	panTopBottom.add(tfMaxItemsPerCat);
		tfMaxItemsPerCat.setMargin(insetBut);
	panTopBottom.add(labMinItemsPerCat) ;
		labMinItemsPerCat.setToolTipText("A lower limit on the number of items per Cat. [Note, it may exclude some lines]");
	panTopBottom.add(tfMinItemsPerCat) ;
		tfMinItemsPerCat.setMargin(insetBut);
	panTopBottom.add(cbUseCatsAsKW);
		cbUseCatsAsKW.setMargin(insetBut);
	panTopBottom.add(cbUseItemsAsKW);
		cbUseItemsAsKW.setMargin(insetBut);
}

/**
 * The top panel holds the controls. The loaded lines go in panMain, which sits inside the scroll
 * pane so long lists can scroll.
 */
CatProcessTool() {
	setBackground(Color.CYAN); 
	setLayout(new BorderLayout());
	add(panTop,BorderLayout.NORTH);
	populateTopPanel();
	panMain.setBackground(Color.blue);
	spMain.getViewport().add(panMain);
	add(spMain,BorderLayout.CENTER);
}

/**
 * Runs processLines(int) with 99 and does not use its boolean result. The button handler and
 * cycleMultipleRounds call this form.
 */
public void processLines() {
	processLines(99);
}

/**
 * Reads five number fields. A field that does not parse shows a dialog and returns false before
 * the text area is touched. For each checked line it then writes the category and at most maxItems
 * of its items in the order given by EC.getMixedArray, so a line with 6 items and a max of 4 gives
 * 4 items, and a line with 3 items gives all 3. The result replaces taCSVInput and true is
 * returned.
 */
public boolean processLines(int x) {	
	int itemTarget=12;
	int maxItems = 4;
	int minItems = 1;
	int plusOrMinusItemCount = 2;
	try {	
		// This step only checks that the category count field is a number. The value is not kept.
		Integer.parseInt(tfNbrCats.getText()); 
		} catch(NumberFormatException nfe) {
		base.dialog.setTextAndShow("The Target Number of Items is incorrect.");
		return false;
	}
	try {	
		itemTarget = Integer.parseInt(tfNbrItems.getText()); 
		} catch(NumberFormatException nfe) {
		base.dialog.setTextAndShow("The Target Number of Items is incorrect.");
		return false;
	}
	try {	
		maxItems = Integer.parseInt(tfMaxItemsPerCat.getText()); 
		} catch(NumberFormatException nfe) {
		base.dialog.setTextAndShow("The Number of Cats is incorrect.");
		return false;
	}
	try {	
		minItems = Integer.parseInt(tfMinItemsPerCat.getText()); 
		} catch(NumberFormatException nfe) {
		base.dialog.setTextAndShow("The Number of Cats is incorrect.");
		return false;
	}
	try {	
		plusOrMinusItemCount = Integer.parseInt(tfPlusOrMinus.getText()); 
		} catch(NumberFormatException nfe) {
		base.dialog.setTextAndShow("The Number of Cats is incorrect.");
		return false;
	}
	
	// A new buffer is built on each pass of the loop, so only the text of the pass that ends the
	// loop reaches the text area.
	StringBuffer buf = null;
	trys_loop:
	for(int m=0; m<100; m++) {
		// Counts the items written in this pass so they can be compared with itemTarget and
		// plusOrMinusItemCount.
		int runningItemTotal = 0;
		buf = new StringBuffer(2000);
		for(int i=0; i<catLinePanelCount; i++) {
			if(catLinePanels[i].cbSelect.isSelected()) {
				buf.append(catLinePanels[i].catName);
				buf.append(",");
				int numberOfItemsInThisCat = catLinePanels[i].nbrOfItems;   // <-- Max number available
				// Check to see if the Cat has enough items
				if(numberOfItemsInThisCat<minItems) {				
					base.dialog.setTextAndShow("The Minimum number of items specified is too high for the CatLines Selected.");
					return false;
				}
				int numberOfItemsToSelect = maxItems;
				if(numberOfItemsInThisCat<numberOfItemsToSelect) {
					numberOfItemsToSelect = numberOfItemsInThisCat;
				}
				// The first numberOfItemsToSelect entries of the mixed index array choose which
				// items are written, so the chosen items come from distinct positions of the line.
				int randomList[] = EC.getMixedArray(catLinePanels[i].nbrOfItems);
				for(int j=0; j<numberOfItemsToSelect; j++) {
					runningItemTotal++;
					buf.append(catLinePanels[i].item[randomList[j]]);
					// A comma goes only between items, and every line ends with a newline, giving
					// output such as "Colors,Blue,Red\n".
					if(j<numberOfItemsToSelect-1) buf.append(",");
				}
				buf.append("\n");
			}
		}
		if(runningItemTotal>itemTarget-plusOrMinusItemCount || runningItemTotal<itemTarget+plusOrMinusItemCount) {
			break;
		}		
	}  // trys_loop
	taCSVInput.setText(buf.toString());
	return true;
}

/**
 * Clears every row's checkbox. It reads catLinePanels.length, so fillLines must have run first.
 */
public void uncheckAll() {
	int n = catLinePanels.length;
	for(int i=0; i<n; i++) {
		catLinePanels[i].cbSelect.setSelected(false);
	}
}

private void checkWeighted() {
	uncheckAll();
	int nbrOfCatLinePanels = catLinePanels.length;  // total number
	int nbrOfCats = 0;
	int itemTarget = 0;
	
	try {	
		itemTarget = Integer.parseInt(tfNbrItems.getText()); 
		} catch(NumberFormatException nfe) {
		base.dialog.setTextAndShow("The Target Number of Items is incorrect.");
		return;
	}
	
	try {	
		nbrOfCats = Integer.parseInt(tfNbrCats.getText()); 
		} catch(NumberFormatException nfe) {
		base.dialog.setTextAndShow("The Number of Cats is incorrect.");
		return;
	}
	
	int totalItemsForAllPanels = 0;
	for(int i=0; i<nbrOfCatLinePanels; i++) {
		totalItemsForAllPanels += catLinePanels[i].nbrOfItems;
	}
	
	// catPanelIndexForAllItems will contain a list such as 0,0,0,0,1,1,1,2,2 etc.
	int catPanelIndexForAllItems[] = new int[totalItemsForAllPanels];
	int k=0;
	for(int i=0; i<nbrOfCatLinePanels; i++) {
		for(int j=0; j<catLinePanels[i].nbrOfItems; j++) {
			catPanelIndexForAllItems[k++] = i;
		}
	}
	
	// Slots filled so far are counted by m. Each slot starts at -1, so no real line index can
	// match an unfilled slot.
	int selectedPanels[] = new int[nbrOfCats];
	for(int i=0; i<nbrOfCats; i++) {
		selectedPanels[i] = -1;  // nothing chosen yet; 0 is a valid panel index
	}
	int randomSelection[] = EC.getMixedArray(totalItemsForAllPanels);
	int m=0;
	boolean gotIt = false;
	trys_loop:
	for(int p=0; p<100; p++) {
		for(int i=0; i<totalItemsForAllPanels; i++) {
			int possibleSelection = randomSelection[i];
			D.d(p+"  "+i+" ** "+possibleSelection+"  "+catPanelIndexForAllItems[possibleSelection]);
			int n = catPanelIndexForAllItems[possibleSelection];			
			// If the index is new it takes the next slot. Reaching nbrOfCats slots ends both loops
			// through the trys_loop label.
			if(isNotInArrayYet(n,selectedPanels)) {
				selectedPanels[m++] = n;
			if(m==nbrOfCats) {
				gotIt = true;
				break trys_loop;
			}				
		}  // if isNotInArrayYet
		}
	}
	
	// gotIt stays false when the lines offer fewer distinct indexes than nbrOfCats, for example 3
	// lines and a request for 4. The boxes are then left unchecked and a dialog is shown.
	if(gotIt == true) {
		for(int i=0; i<nbrOfCats; i++) {
			catLinePanels[selectedPanels[i]].cbSelect.setSelected(true);
		}	
	}  else {
		base.dialog.setTextAndShow("Could not get the selection you wanted.");
	}	
}

/**
 * Scans the whole array and returns false if any element equals the candidate.
 */
private boolean isNotInArrayYet(int candidate, int theArray[]) {
	boolean isNotInArray = true;
	for(int i=0; i<theArray.length; i++) {
		if(candidate == theArray[i]) {
			isNotInArray = false;
		}
	}	
	return isNotInArray;
}

/**
 * For each cycle it runs checkWeighted, then processLines, then replaceInput(0), then postRound.
 * Each step reads what the one before it wrote to the checkboxes, the text area or the panels.
 * When a keyword box is ticked, tfKW is rebuilt before postRound from the saved keywords, a
 * semicolon and the categories and/or items of the sampled lines. For example "sports" and the
 * line "Colors,Red,Blue" with both boxes give "sports;Colors;Red;Blue;". The saved keywords are
 * put back after the last cycle.
 */
private void cycleMultipleRounds() {
	boolean includeCatsAsKW = cbUseCatsAsKW.isSelected();
	boolean includeItmesAsKW = cbUseItemsAsKW.isSelected();
	String originalKW = tfKW.getText();
	int cycleCount=0;
	try {	
		cycleCount = Integer.parseInt(tfNbrCycles.getText()); 
		} catch(NumberFormatException nfe) {
		base.dialog.setTextAndShow("The Cycle Number is incorrect.");
		return;
	}
	for(int i=0; i<cycleCount; i++) {
		checkWeighted();
		processLines();
		replaceInput(0);
		if(includeCatsAsKW||includeItmesAsKW) {
			// Starts again from originalKW on each cycle, so keywords from one round do not carry
			// into the next.
			StringBuffer buf = new StringBuffer(originalKW);
			buf.append(';');
			String ss[] = EC.getStringArrayFmRtnSeparatedString(taCSVInput.getText());
			int nbrOfLines = ss.length;
			String sss[] = null;
			for(int j=0; j<nbrOfLines; j++) {
				sss = EC.getStringArrayFmString(ss[j], ",");
				if(includeCatsAsKW) {
					buf.append(sss[0]);
					buf.append(';');
				}
				if(includeItmesAsKW) {
					for(int k=1; k<sss.length; k++) {
						buf.append(sss[k]);
						buf.append(';');
					} 
				} 								
			}
			tfKW.setText(buf.toString());
		}
		postRound();
	}	
	tfKW.setText(originalKW);
}

/**
 * Unchecks all rows, then checks the rows at the first nbrOfCats positions of a mixed index array
 * over all loaded rows, with no weighting by item count.
 */
private void checkRandom() {
	uncheckAll();
	int nbrOfCats = 0;	
	try {	
		nbrOfCats = Integer.parseInt(tfNbrCats.getText()); 
		} catch(NumberFormatException nfe) {
		base.dialog.setTextAndShow("The Number of Cats is incorrect.");
		return;
	}
	int selection[] = EC.getMixedArray(catLinePanels.length);
	for(int i=0; i< nbrOfCats; i++) {
		catLinePanels[selection[i]].cbSelect.setSelected(true);
	}	
}

/**
 * Sends each button press of the Assemble Cats tool to the matching method, using the event source
 * to tell the buttons apart.
 */
class SymAction implements java.awt.event.ActionListener {
 public void actionPerformed(java.awt.event.ActionEvent event) {
	Object object = event.getSource();
	if(object == butFillDown) {
		fillLines();
	} else if(object == butProcess) {
		processLines();
	} else if(object == butUncheckAll) {
		uncheckAll();
	} else if(object == butCycle) {
		cycleMultipleRounds();
	} else if(object == butCheckWeighted) {
		checkWeighted();
	} else if(object == butCheckRandom) {
		checkRandom();
	}   		
 }
} 

}  // CatProcessTool

	/**
	 * Constructor, run the superclass constructor.
	 */
	
	public ToolC(AuthorToolsBase base) {
		// Sets the tool letter and grid defaults: 8 item rows in 1 column, 2 categories, and
		// limits of 16 rows and 3 columns for the item preview labels created in
		// setUpPreviewPanel.
		super(base, 'C');
		D.d("ToolC  TOP");
		cols = 1;
		rows = 8;
		catCnt = 2;
		vos = 46;
		hos = 100;
		maxRows = 16;
		maxCols = 3;
		typeSetup = 'C';
		panMain.remove(spMainLeft);
		// Sized for every item field of every category panel (12 x 12 = 144), which is the most
		// that preview() can copy.
		allToolCItems = new String[catMax*itemMax];

		catPreviewX = 180;
		catPreviewW = 420;
		catPreviewY = 0;
		// The category preview panel is 420 wide and as tall as the base preview area. catPreview
		// divides these sizes into cells.
		catPreviewH = previewH;
		
		previewW = 190;
		// Builds the Category Preview tab and attaches toolCCatCntrl, which was made during field
		// initialisation.
		addCatPreviewTab();
		// Every tab switch calls setPreviewText(0) through SymChange.
		tabPanMain.addChangeListener(lSymChange);
			
		// Places base-class controls onto this tool's button rows: cycle and row-series fields,
		// keyword options, the distribute option and the category-list buttons.
		rbDistb.setSelected(true);
		panInputFldsButtonTopPanA.add(labCycleTarg);
		panInputFldsButtonTopPanA.add(tfCycleTarg);
		panInputFldsButtonTopPanA.add(cbMultiProcSeries);
		panInputFldsButtonTopPanA.add(labStrtNbrOfRows);
		panInputFldsButtonTopPanA.add(tfStrtNbrOfRows);
		panInputFldsButtonTopPanA.add(labEndNbrOfRows);
		panInputFldsButtonTopPanA.add(tfEndNbrOfRows);
		panInputFldsButtonTopPanA.add(cbUpDtKWFld);
		panInputFldsButtonTopPanA.add(tfKeyWords);
		panInputFldsButtonTopPanA.add(cbAddCatsToKW);
		panInputFldsButtonTopPanA.add(cbAddItemsToKW);
		panInputFldsButtonTopPanB.add(rbDistb);
		panInputFldsButtonTopPanB.add(labCatCntOrNbrRight);
		panInputFldsButtonTopPanB.add(tfCatCntOrNbrRight);
		panInputFldsButtonTopPanB.add(labTargetTotal);
		panInputFldsButtonTopPanB.add(tfTargTot);
		panInputFldsButtonTopPanB.add(labMinPerCat);
		panInputFldsButtonTopPanB.add(tfMinPerCat);
		panInputFldsButtonTopPanC.add(butDistb);
		panInputFldsButtonTopPanAx.add(butGetCatList);
		panInputFldsButtonTopPanAx.add(butGetAllItems);
		D.d("ToolC  A");
		tfMinPerCat.setText("1");
		labCatCntOrNbrRight.setText("CatCnt");
		tfTargTot.setText("10");
		labCycleTarg.setText("NbrOfRnds=");		
				
		cbAndCreateAMasterTab.setVisible(false);		
		
		D.d("ToolC  b");
		butGetCatList.setToolTipText("Get the first item of each line and lists them in a tab below.");
		cbUpDtKWFld.setToolTipText("nsert a new set of Key Words each Proess.");
		tfKeyWords.setToolTipText("This will be added for each Process.");
		cbAddCatsToKW.setToolTipText("Insert each Category into KW Field each Process.");
		cbAddItemsToKW.setToolTipText("Insert each Item into KW Field each Process.");
		
		// The Assemble Cats tool lives in a bottom tab, next to the base tool's text areas.
		tabPanBottom.add("Assemble Cats Tool",catSortTool);		
				
		D.d("ToolC  =d");
		// Help text shown through setInstructions, describing how the sort, process and duplicate
		// steps use one-category-per-line input.
		StringBuffer buf = new StringBuffer(1000);
		buf.append("\"SortToTabs\" takes Multiple_Items_on_the_Same_Line input like San Francisco,Giants[Baseball],49ers & New York,Giants[Football],Yankees,Mets,Rangers and places it into tabs\n");
		buf.append("with the Category [first item] separated out.  \n");
		buf.append("\"SingleProc & MultiProc\" takes the Category from each tab like SF and NY and add items to make a line\n");
		buf.append("like NY-Mets,Rangers,Yankees   and   SF,49ers,Giants[Baeball]\n");
		buf.append("\"Proc..\" also check for duplicates like NY-Giants, but it is best to prevent this before hand\n");
		buf.append("by checking for dups and relabeling the items to make them unique\n");
		buf.append("Example: SF-Giants[Baseball] NY-Giants[Football]\n");
		buf.append("\n");
		buf.append("\n");
		buf.append("\n");
		buf.append("\n");
		setInstructions(buf.toString());		
	}

	/**
	 * Stores the category-list button at slot n and returns n+1, so the caller can go on filling
	 * its tool array from there.
	 */
	public int addToolSpecificTools(int n) {
		tools[n++] = butGetCatList;
		return n;
	}

	/**
	 * Set up all the controls on the Inputs panel
	 * 
	 */
	
	public void setUpInputPanel() {
		D.d("ToolC  setUpInputPanel() TOP");
		// Runs only once. A repeat call would otherwise create a second set of category panels in
		// the same container.
		if(imputPanelHasBeenSetUp) return;
		
		panInputTab.setLayout(new BorderLayout());
		panInputTab.add(spInput, "Center");
		spInput.setViewportView(panInputFlds);		
		panInputFlds.setBackground(Color.GREEN);
		spInput.getViewport().add(panInputFlds);

		// A tall preferred height gives the scroll pane room to scroll through twelve category
		// panels.
		panInputFlds.setPreferredSize(new Dimension(0,5000));		
		D.d("ToolC  setUpInputPanel() AA");
		
		spInput.doLayout();
		panInputFlds.repaint();
		spInput.validate();
		
		// One grid row per category slot, with 4-pixel gaps.
		panInputFlds.setLayout(new GridLayout(catMax,1,4,4));
		D.d("ToolC  setUpInputPanel() BB");
		for(int i=0; i<catMax; i++) {
			// Each panel gets its slot index as idNbr and links back to base and this tool. It
			// needs these links to set targetForThumbnail, call placeImage and removeImage, and
			// write to bufPanelItemCountProb.
			catPanel[i] = new CategoryPanel(i);		
			catPanel[i].init(base,this);
			panInputFlds.add(catPanel[i]);					
		}	
		
		D.d("ToolC  setUpInputPanel() CC");				
		txtToolControl.setCols(2);

		D.d("ToolC  setUpInputPanel() DD");		
		imputPanelHasBeenSetUp = true;
		D.d("ToolC  setUpInputPanel() Bottom");
	}
	
	/**
	 * Builds the Item Preview tab: the item palette on the left and, on the right, a null-layout
	 * panel holding maxRows x maxCols pairs of JLabel and EDGJWrappingLabel. All of them are
	 * created hidden and with no bounds, so other code has to size and show them.
	 */
	public void setUpPreviewPanel() {
		D.d("ToolC  setUpPreviewPanel(");
		tabPanMain.setTitleAt(1, "Item Preview");
		previewW = 190;
		panPreviewTab.setLayout(new BorderLayout());		
		panPreviewTab.add(spItemPreviewLeft, BorderLayout.WEST);	
		spItemPreviewLeft.setPreferredSize(new Dimension(120,600));	 
		spItemPreviewLeft.getViewport().add(panItemPreviewLeft);
			panItemPreviewLeft.setLayout(new FlowLayout());
			panItemPreviewLeft.setPreferredSize(new Dimension(100,900));
			panItemPreviewLeft.setBackground(Color.yellow);		
		// toolCItemCntrl is created here, so checkCatSize, postRound, replaceInput and reset need
		// this method to have run. preview() checks for null for that reason.
		toolCItemCntrl = new ToolCItemCntrl(this, rows, cols, previewW, previewH);			 
		panItemPreviewLeft.setLayout(new GridLayout(2, 1));
		panItemPreviewLeft.add(toolCItemCntrl);
		panPreviewTab.add(panItemPreviewRight, BorderLayout.CENTER);
		
		panItemPreviewRight.setLayout(null);
		panItemPreviewRight.add(panPreview);

		panPreview.setLayout(null);
		panPreview.setBounds(0,0,previewW,previewH);
		wlOutput = new EDGJWrappingLabel[maxRows][maxCols];
		labOutput = new JLabel[maxRows][maxCols];
		LineBorder lineBorder = new LineBorder(Color.black, 2);
		for(int i=0; i<maxRows; i++) {
			for(int j=0; j<maxCols; j++) {
				labOutput[i][j] = new JLabel();
				labOutput[i][j].setHorizontalAlignment(SwingConstants.CENTER);
				labOutput[i][j].setBackground(Color.white);
				labOutput[i][j].setForeground(Color.black);
				labOutput[i][j].setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
				labOutput[i][j].setOpaque(true);
				labOutput[i][j].setBorder(lineBorder);
				labOutput[i][j].setVisible(false);
				panPreview.add(labOutput[i][j]);
				
				wlOutput[i][j] = new EDGJWrappingLabel();
				wlOutput[i][j].setBorder(lineBorder);
				wlOutput[i][j].setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
				wlOutput[i][j].setVisible(false);
				panPreview.add(wlOutput[i][j]);
			}
		}
		tfRightFieldLtr.setVisible(false);
		labRightFldLtr.setVisible(false);
	}

	/**
	 * Builds the Category Preview tab: the category palette and an image control panel in a scroll
	 * pane on the left, and a null-layout preview panel on the right. The preview panel holds
	 * twelve white null-layout cells, each with a pink label and a JPic. catPreview later gives
	 * the cells their bounds and visibility.
	 */
	private void addCatPreviewTab() {
		D.d(" addCatPreviewTab( =");
		tabPanMain.add(panCatPreviewTab,"Category Preview");
		panCatPreviewTab.setLayout(new BorderLayout());
		panCatPreviewTab.add(spCatPreviewLeft, BorderLayout.WEST );
		spCatPreviewLeft.setPreferredSize(new Dimension(150,600));
		
		spCatPreviewLeft.getViewport().add(panCatPreviewLeft);
		panCatPreviewLeft.setPreferredSize(new Dimension(140,1000));
		panCatPreviewLeft.setLayout(new FlowLayout());
		panCatPreviewLeft.add(toolCCatCntrl);
		imgContlPan = new ImageControlPanel(this);
		panCatPreviewLeft.add(imgContlPan);
		panCatPreviewTab.add(panCatPreviewRight,BorderLayout.CENTER);		
		panCatPreviewRight.setLayout(null);
		panCatPreview.setBounds(0,0,catPreviewW,catPreviewH);
		panCatPreview.setLayout(null);
		panCatPreviewRight.add(panCatPreview);
		for(int i=0; i<catMax; i++) {
			panDisplay[i] = new JPanel();
			panDisplay[i].setBackground(Color.white);
			panDisplay[i].setLayout(null);
			panCatPreview.add(panDisplay[i]);
			
			labCat[i] = new JLabel();
				labCat[i].setHorizontalAlignment(SwingConstants.CENTER);
				labCat[i].setBackground(Color.pink);
				labCat[i].setOpaque(true);
			panDisplay[i].add(labCat[i]);
			
			pic[i] = new JPic();		
			panDisplay[i].add(pic[i]);
		}
	}
	
	boolean alreadyInited = false;
	/**
	 * Initialize the tool.   
	 * 
	 */
	public void init() {
		D.d("  init()");
		if(alreadyInited) return;
		alreadyInited = true;
		super.init();
		imageNeedsToBeLayedOut = new boolean[catMax];
		insertExamples();		
		tabPanMain.setBounds(2, 2, 600, 384);
	}
	
	/**
	 * Joins the keyword text of the leading panels that have a category, as counted by getCatCnt.
	 */
	public String getLocalKeyWords() {
		StringBuffer buf = new StringBuffer();
		for(int i=0; i<getCatCnt(); i++) {
			buf.append(catPanel[i].getLocalKeyWords());
		}
		return buf.toString();
	}
	
	/**
	 * check to see if catCnt fits the panel.  e.g. If catCnt is 5 and we have a 2x2 pannel [4] then there will be a problem.
	 * @return
	 */
	private String checkCatSize() {
		catRows = toolCCatCntrl.getRows();
		catCols = toolCCatCntrl.getCols();
		
		StringBuffer bufProb = new StringBuffer(200);
		int maxCatPossible = catRows*catCols;
		catCnt = getCatCnt();
		
		if(catCols>1) {
			int catWidth = 660 / catCols;
			if(toolCItemCntrl.getBoxWidth() > catWidth || toolCItemCntrl.getBoxWidth()==0) {
				bufProb.append("Check the Width of the Item boxes.  They may be wider than the Cat boxes\n");
			}
		}
		
		if(catCnt>maxCatPossible) {
			bufProb.append("Too Many Input Categorys for Rows and Cols ["+catCnt+"/"+maxCatPossible+"].\n");
		} else if((catCols==1 && catCnt+1 <=maxCatPossible) || (catCols==3 && catCnt+3 <=maxCatPossible)  || (catCols==2 && catCnt+2 <=maxCatPossible)) {
			bufProb.append("You have too many blank Categories.\n");
		}
		return bufProb.toString();
	}
	
	/**
	 * Sums the leading filled items of the first catCnt panels. The result depends on catCnt
	 * having been refreshed just before.
	 */
	private int getItemCnt() {
		int cnt = 0;
		for(int i=0; i<catCnt; i++) {
			D.d("categoryPanel[i].getInputCount()   ="+catPanel[i].getInputCount());
			cnt += catPanel[i].getInputCount();
		}
		return cnt;
	}
	
	/**
	 * Either post to server or put on Queue for posting to server.  
	 * Do checking first.
	 */
	public void postRound() {
		tabPanMain.setSelectedComponent(panCatPreviewTab);
		// rwuB takes catCnt as it stood on entry, before checkCatSize refreshes catCnt on the next
		// steps.
		rwuB = catCnt;
		
		StringBuffer prob = new StringBuffer();
		StringBuffer buf = new StringBuffer(500);  // long enough for one result
		StringBuffer bufPicNamesCatsAndItemsCatsAndItems = new StringBuffer(500);
		
		prob.append(checkCatSize());
		
		for(int i=0; i<catCnt; i++) {
			bufPicNamesCatsAndItemsCatsAndItems.append(",");
			HashMap hm = new HashMap();
			boolean atLeastOneCatHasAnImage = false;
			try {
				if(catPanel[i].hasImage()) {
					atLeastOneCatHasAnImage  = true;
					D.d(" pic[i]  ="+pic[i]);
					D.d("ToolC   ="+pic[i].res.getDotName(pic[i].getDimension())+" ");
					bufPicNamesCatsAndItemsCatsAndItems.append(pic[i].res.getDotName(pic[i].getDimension())+" ");
					// Copies the panel's thumbnail into the base-class slot com_2[i]. reset hides
					// these slots by index.
					com_2[i] = catPanel[i].theThumbnail;
					
					String owner = pic[i].getOwner();				
					if(hm.containsKey(owner)) {						// check for duplicate picture owners
						int n = ((Integer)hm.get(owner)).intValue();
						n+=5;
						hm.put(owner,new Integer(n));
					}  else {
						hm.put(owner,new Integer(5));
					}
				}
				
			} catch(NullPointerException e) {
				prob.append("Problem with Categories: "+e);
				prob.append(e);
				prob.append("\n");
				base.dialog.setTextAndShow("Problem with Categories: "+e);
			}
				
			String s = catPanel[i].getData();
			// getData's result is not empty here. It starts with '$' when the panel has a problem,
			// and otherwise with the category text or its '#'/'*' label marker.
			if(s.charAt(0) == '$') {			// There is a problem with this category
				prob.append(" Input Panel # "+(i+1)+": "+s+"\n");
			} else {
				bufPicNamesCatsAndItemsCatsAndItems.append(s);
			}
		}
		
		getComCount();
		catCnt = getCatCnt();
		int itemCnt = getItemCnt();
		rwuA = itemCnt;
		
		// The item palette's row count is the number of items a round needs. For example, 6 filled
		// items against 8 rows adds "Not enough Items [6] to match Input Rows [8]."
		if(itemCnt < toolCItemCntrl.getItemCnt()) {
			prob.append("Not enough Items [");
			prob.append(itemCnt);
			prob.append("] to match Input Rows [");
			prob.append(toolCItemCntrl.getItemCnt());			
			prob.append("].\n");
		}
				
		String matchProb = checkForWrongMatches();
		// During a multi-process run a duplicate stops the round at once with a dialog and nothing
		// is sent. Otherwise the duplicates join the problem list.
		if(matchProb.length()>0&&multiProcInProgress) {
			base.dialog.setTextAndShow("There are duplicates in the data.  Suggest you remove them and try again.");
			return;
		}
		prob.append(matchProb);
		
		String ss = rtnHdr('C');                  // <--- Put the hdr info into a string
		// A header that starts with '*' is treated as a problem message, not as header text.
		if(ss.charAt(0) == '*') {
			prob.append(ss);
		} else {
			buf.append(ss);
		}
		
		// Both palettes add their key=value settings after the header, so the settings stored with
		// a round can be read back through postUp and setControls.
		buf.append(toolCItemCntrl.getControls());
		buf.append(toolCCatCntrl.getControls());
		buf.append(bufPicNamesCatsAndItemsCatsAndItems);
		
		if(prob.length()==0) {
			addToList(buf);
		} else {
			base.probAlert(prob);
		}		
	}	

	public void setInputLnCnt(int newCnt) {
		// Intentionally does nothing.
	}
	
	/**
	 * Reset all the controls and clear the inputs of the inputs.  Set up some defaults.
	 */
	
	public void reset() {
		super.reset();
		hasBeenSetUp = false;
		for(int i=0; i<catMax; i++) {
			catPanel[i].reset();
			panDisplay[i].setVisible(false);
			panDisplay[i].setBackground(Color.white);
			panDisplay[i].setForeground(Color.black);
			labCat[i].setOpaque(false);
			labCat[i].setText("");			
			labCat[i].setBackground(Color.white);
			labCat[i].setForeground(Color.black);
			if(pic[i]!=null) pic[i].setVisible(false);
		}
		
		panDisplay[0].setVisible(true);
		panDisplay[1].setVisible(true);
		labCat[0].setVisible(true);
		labCat[1].setVisible(true);
		
		for(int i=0; i<comCnt; i++) {
			com_2[i].setVisible(false);
		}
		
		toolCItemCntrl.reset();
		toolCCatCntrl.reset();
	}
	
	/**
	 * This routine takes the Game data that is prior to the inputs, takes out the Heading stuff, takes out the Output 
	 * stuff and other specific input.  This is a result of previously posted data that as been saved.  It removes the first 
	 * 20 static fields and them places the data in the inputs.
	 * It also gets the Cat Controller Values and the Item Controller values.  
	 */
	public void postUp(CSVLine csvPostUp) {
		super.postUp(csvPostUp);
		
		// The category data starts at position 20
		int k = 0;
		// Fields from 20 on are category lines. k counts only the non-null fields, so the k-th
		// non-null field goes to panel k.
		for(int i=20; i<csvPostUp.cnt; i++) {	
			if(csvPostUp.item[i] != null) {
				catPanel[k].postUp(csvPostUp.item[i], postUpIsZoned);
				// The image line will start with "}" and all else will be the label
				// e.g. }P.AA.Pi.Ge.Eu.Ce.Fr.Ma.OutLineText.EE.gif France
				
				if(csvPostUp.item[i].length()>0) {
					// For an image line, the text before the first space is the file name and goes
					// to that panel's preview slot. A line without a space after the '}' places no
					// preview image.
					if(csvPostUp.item[i].charAt(0)=='}') {  // The Category has an Image
						int pos = csvPostUp.item[i].indexOf(" ");
						if(pos>0) {
							String fileName = csvPostUp.item[i].substring(0,pos);
							setPreviewImage(catPanel[k].idNbr, fileName);
						}						
					} 
				}				
				
				k++;
			}
		}				
		
		// Both palettes take back their saved settings from the GameParameters held in gp.
		toolCCatCntrl.setControls(gp);
		toolCItemCntrl.setControls(gp);
	}
	
	/**
	 * This goes through the Category array and returns a count of fields with Categories.  i.e. If the 6th field does not 
	 * have a Category in it, then catCnt = 5
	 * @return number of category fields with Categorys
	 */
	private int getCatCnt() {
		int n;
		for(n=0; n< catMax; n++) {
			String s = catPanel[n].tfCat.getText();
			if(s.length()==0) {
				break;
			}
		}
		return n;
	}
	
	/**  
	 * Delete's an image from the preview on the catagory output panel.
	 */
	private void deletePreviewImage(int catNbr) {
		if(pic[catNbr]!=null) {
			pic[catNbr].setVisible(false);
			pic[catNbr] = null;
		}	
	}
	
	/**
	 * @param recWidth
	 * @param recHeight
	 * @param picWidth
	 * @param picHeight
	 * @return
	 */
	public Dimension getLargestFitWithoutChangingProportionXX(int recWidth, int recHeight, int picWidth, int picHeight) {
		float wRatio = (float)recWidth/picWidth;
		float hRatio = (float)recHeight/picHeight;
		float governingRatio = 1.0f;  // default
		if(wRatio<hRatio) {
			governingRatio = wRatio;
		} else {
			governingRatio = hRatio;
		}
		int newWidth = (int)(picWidth*governingRatio);
		int newHight = (int)(picHeight*governingRatio);
		return new Dimension(newWidth, newHight);		
	}
				
	/**
	 * Makes a new picture for the slot, adds it to the slot's cell, marks the slot as needing
	 * layout and lays out every image again.
	 */
	private void setPreviewImage(int catNbr, String fileName) {
		pic[catNbr] = new JPic(fileName);
		pic[catNbr].setImage(fileName);
		pic[catNbr].setVisible(true);
		pic[catNbr].setSelectable();
		pic[catNbr].setidNbr(catNbr);
		panDisplay[catNbr].add(pic[catNbr]);		
		imageNeedsToBeLayedOut[catNbr] = true;
		imagesChanged = true;
		layoutImages();		
	}
	
	/**
	 * Index 2 is the category preview tab. Switching to it refreshes the labels and the image
	 * sizes.
	 */
	public void notifyTool(int tabNbr) {
		if(tabNbr==2)  {   // Its me
			loadCatLabels();
			layoutImages();
		}
		
	}
			
	/**
	 * Fits each visible image panel's picture to its whole cell, passing the label placement and
	 * label height so the picture leaves room for the label. pic[i] is read without a null check,
	 * so each visible panel with its image option selected needs a picture in its slot.
	 */
	public void layoutImages() {
		for(int i=0; i<catMax; i++) {
			if(catPanel[i].isVisible() && catPanel[i].hasImage()) {
				if(pic[i]!=null) D.d("pic[i]  ="+pic[i]);				
				int labelHeight = labCat[i].getHeight();
				
				boolean showLableAboveImage = catPanel[i].rbPutLabelAboveImage.isSelected();
				boolean showLabelOnTopOfImage = catPanel[i].rbPutLabelOnImage.isSelected();
				pic[i].modifyToFitButKeepProportions(panDisplay[i].getWidth(),
						panDisplay[i].getHeight(), showLableAboveImage, showLabelOnTopOfImage, labelHeight);  // <-- use the whole square
			}
		}			
	}
	
	/**
	 * Hides base.id and puts the chosen file onto the target panel as its thumbnail. If that works
	 * and the category field is empty, the category is filled from the name.txt file in the
	 * image's folder. The preview slot for the target's idNbr is then set from the same file.
	 */
	public boolean placeImage(String fileName) {
		base.id.setVisible(false);
		boolean ok = false;
		if(targetForThumbnail!=null) {
			ok = targetForThumbnail.placeThumbnail(fileName);
			if(ok) {
				if(targetForThumbnail.tfCat.getText().length()==0) {
					try {
						String theName = EC.getTextFile(targetForThumbnail.theThumbnail.res.folderPathFmBase + "name.txt");
						targetForThumbnail.tfCat.setText(theName.trim());  // <- use the localName
					} catch(NullPointerException e) {
						D.d("The name for this file is not on the server");
					}				
				}
			}
			setPreviewImage(targetForThumbnail.idNbr, fileName);
			
		} else {
			deletePreviewImage(targetForThumbnail.idNbr);
		}
		return ok;
	}
	
	/**
	 * Changes each selected picture by 32 pixels per step n, in height for 'H' and in width
	 * otherwise. It then centres the picture in a catW x catH cell, with the vertical room reduced
	 * by the font size plus 4 when andIncludeLabel is true. n = -1 with 'H' turns a height of 160
	 * into 128. In a 200-wide cell a 128-wide picture sits at x = 36.
	 */
	public void adjustSelectedComponents(int n, char hORw) {
		for(int i=0; i<catMax; i++) {
			if(pic[i] != null && pic[i].isSelected()) {
				if(hORw == 'H') {
					pic[i].setSize(pic[i].getWidth(), pic[i].getHeight() + 32*n);
				} else {
					pic[i].setSize(pic[i].getWidth() + 32*n, pic[i].getHeight());
				}		
				int imageYOffset = 0;
				if(catPanel[i].andIncludeLabel()) {
					imageYOffset = toolCCatCntrl.getFntSize() + 4;
				}				
				pic[i].setBounds((catW-pic[i].w)/2, (catH-imageYOffset-pic[i].h)/2, pic[i].w, pic[i].h);	
			}
		}		
		repaint();		
	}		
		
	/**
	 * Puts an empty JPic into the slot instead of null, so code that uses pic[n] without a check
	 * still finds an object.
	 */
	public void removeImage(int n) {
		if(pic[n]!=null) {
			pic[n].setVisible(false);
			pic[n] = new JPic();
		}		
		panCatPreviewTab.repaint();
	}
	
	/**
	 * Sets the category label text, or hides the label when the category has an image and no label placement.
	 */
	
	private void loadCatLabels() {
		for(int i=0; i<catMax; i++) {
			boolean hasImage = catPanel[i].hasImage(); 
			if(!hasImage || catPanel[i].rbPutLabelAboveImage.isSelected() || catPanel[i].rbPutLabelOnImage.isSelected()) {
				String s = catPanel[i].tfCat.getText();
				int pos = s.indexOf(':');
				if(pos !=-1) {
					s = s.substring(0,pos);
				}
				labCat[i].setText(s);
			} else {
				labCat[i].setVisible(false);
			}		
		}		
	}

	/**
	 * Make the category panels visible or invisible as needed.
	 * @param newCnt
	 */
	
	public void setInputCatCnt(int newCnt) {
		if(newCnt != catCnt) {
			catCnt = newCnt;
			for(int i=0; i<catCnt; i++) {
				catPanel[i].setVisible(true);
			}		
			for(int i=catCnt; i< catMax; i++) {
				catPanel[i].setVisible(false);
			}
		}		
	}		
	
	/**
	 * Counts panels with a category from the start, stopping at the first empty one.
	 * catPanel.length equals catMax.
	 */
	public int countInputLines() {
		int cnt = 0;
		for(cnt=0; cnt<catPanel.length; cnt++) {
			if(!catPanel[cnt].hasData()) {
				break;
			}
		}
		return cnt;
	}
	
	/* 
	 * if the category field is empty, it is consider to be not yet used
	 */
	public int getCompletedCatCount() {
		int n=0;
		for(int i=0; i<catMax; i++) {
			if(!catPanel[i].hasData()) {
				break;
			}
			n++;
		}	
		return n;
	}
	
	/**
	 * Sums the filled item fields of every panel that has a category, including panels after an
	 * empty one and items after an empty field. For example, Red, empty, Blue counts 2 here but 1
	 * in getInputCount.
	 */
	public int getCompletedItemCount() {
		int n=0;
		for(int i=0; i<catMax; i++) {
			if(catPanel[i].hasData()) {
				n+=catPanel[i].getCompletedItemCount();
			}
		}	
		return n;
	}
	
	/**
	 * Places the CSV input lines into the category panels, starting at startPosition.
	 */
	public boolean replaceInput(int startPosition) {
		
		taCSVInput.setText(changeTabToComma(taCSVInput.getText()));
		// Created before the panels are filled, because inputFromCSVLine appends its warnings
		// here.
		bufPanelItemCountProb = new StringBuffer(100);
		String s = taCSVInput.getText();
		boolean andBlankRemainingCatPanels = false;
		if(startPosition == 0) andBlankRemainingCatPanels = true;		
		if(s.length()>0) {										// verify that there is something to process
			StringTokenizer st = new StringTokenizer(s,"\n");
			while(st.hasMoreTokens() && startPosition<catMax) {						// For each line
				// One line per panel from startPosition. Lines beyond the last panel are not
				// placed.
				catPanel[startPosition++].inputFromCSVLine(st.nextToken());
			}
		}

		if(andBlankRemainingCatPanels) {
			for(int i=startPosition; i<catMax; i++) {
				catPanel[i].reset();
			}
		}
				
		tabPanMain.setSelectedIndex(0);  // Switch to the first tab to show the fillin's
		int x = getCompletedItemCount();
		toolCItemCntrl.setRows(x);
		// setRowsAndCols picks a grid with room for that many categories.
		toolCCatCntrl.setRowsAndCols(getCompletedCatCount());
		if(bufPanelItemCountProb.length()>0) {
			base.dialog.setTextAndShow(bufPanelItemCountProb.toString());
		}
		return true;  // passed
	}
	
	/**
	 * Returns the data of the filled category panels, one comma separated line each.
	 */
	public String getTxtFmInput() {
		int catCnt = countInputLines();
		StringBuffer buf = new StringBuffer(2000);		
		for(int i=0; i<catCnt; i++) {
			buf.append(catPanel[i].getData().replace(';', ','));  // fill in the fields and check for errors
			buf.append("\n");
		}		
		return buf.toString();
	}
	
	private void clearZones() {
		for(int i=0; i<catMax; i++) {
			catPanel[i].clearZones();
		}				
	}
	
	/**
	 * Creates Zone numbers and places them in front of items.
	 */
	public void setZoneNbrs(int n) {
		for(int i=0; i<catMax; i++) {
			catPanel[i].setZoneNbrs(n);
		}
	}
	
	/**
	 * This takes a string array and look for duplicates [e.g. M&M in different categories] and reports the duplicates.
	 * @param n number in the array
	 * @param theList
	 * @return
	 */
	private String checkForDups(int n, String theList[]) {
		StringBuffer buf = new StringBuffer();
		for(int i=0; i<n; i++) {
			for(int j=0; j<n; j++) {
				if(i!= j) {
					if(theList[i].compareTo(theList[j])==0) {						
						D.d(theList[i]+" -- "+theList[j]);
						buf.append("Duplicates "+theList[j]+" - ");
					}
				}
			}
		}
		return buf.toString();
	}
	
	/**
	 * Checking to see if there are duplicate categories and duplicate items
	 * @return An empty string is returned if everything is cool.
	 */
	public String checkForWrongMatches() {
		StringBuffer prob = new StringBuffer();
		String itemList[] = new String[catMax*itemMax];     // A list to contain all of the items.
		String catList[] = new String[catMax];               // A list to contain all of the categories
		int itemcnt = 0;
		int catcnt = 0;
		
		for(catcnt=0; catcnt<catMax; catcnt++) {
			String cat = catPanel[catcnt].tfCat.getText();
			if(cat.length()==0) break;
			catList[catcnt] = cat;
			for(int i=0; i<catMax; i++) {
				String item = catPanel[catcnt].tfItem[i].getText();
				if(item.length()==0) break;
				itemList[itemcnt++] = item;
			}
		}
		
		String catResults = checkForDups(catcnt,catList);
		if(catResults.length()>0) prob.append("Category Problems: "+catResults+"\n");
		
		String itemResults = checkForDups(itemcnt,itemList);
		if(itemResults.length()>0) prob.append("Item Problems: "+itemResults+"\n");
		
		return prob.toString();
	}
	
	/**
	 * When the Item Preview tab is not showing, lays out catRows x catCols cells row by row with
	 * 4-pixel gaps. A 420-wide panel with 2 columns gives cells (420 - 12) / 2 = 204 wide. Each
	 * label takes the category text before the first ':' and is font size + 4 high, so 16 for size
	 * 12. Cells past the grid are hidden. The palette combos allow at most 4 rows by 3 columns, so
	 * the cell index stays within the twelve slots.
	 */
	public void catPreview(int catRows, int catCols, int catLabFntSize, Color catLabFntColor, Color catLabBkGndColor, Color panBkGndColor, boolean makeLabOpaque) {
		JPanel panX = (JPanel)tabPanMain.getSelectedComponent();
		boolean hasAtLeastOnePic = false;
		if(panX!=panPreviewTab) {	
			catCnt = getCatCnt();
			int leading = 4;
			catW = (panCatPreview.getWidth() - leading*(catCols+1)) / catCols;
			catH = (panCatPreview.getHeight() - leading*(catRows+1)) / catRows;
			
			int panCnt = 0;
			int runningX = leading;
			int runningY = leading;			
			int catTextHeight = catLabFntSize + 4;
			for(int i=0; i<catRows; i++) {
				for(int j=0; j<catCols; j++) {
					panDisplay[panCnt].setBounds(runningX, runningY, catW, catH);
					panDisplay[panCnt].setBackground(panBkGndColor);
					panDisplay[panCnt].setVisible(true);
					runningX+=catW+leading;

					int runItemY = 0;
					int imageYOffset = 0;
					
					String theText = catPanel[panCnt].tfCat.getText();
					
					// An empty category keeps the label's earlier text. StringTokenizer would have
					// no first token for it.
					if(theText.length()>0) {
						StringTokenizer st = new StringTokenizer(theText,":");
						labCat[panCnt].setText(st.nextToken());
					}
					labCat[panCnt].setVisible(true);
					labCat[panCnt].setFont(new java.awt.Font("Dialog",Font.BOLD,catLabFntSize));			
					labCat[panCnt].setOpaque(makeLabOpaque);
					labCat[panCnt].setBackground(catLabBkGndColor);					
					labCat[panCnt].setForeground(catLabFntColor);
					labCat[panCnt].setBounds(0,0,catW,catTextHeight);	
														
					runItemY = catTextHeight;
					imageYOffset = catLabFntSize - 4;					

					if(catPanel[panCnt].tfImageName.getText().length()>0) hasAtLeastOnePic = true;

					panCnt++;
				}
				runningY+=catH+leading;
				runningX =leading;
			}
			
			for(int i=panCnt; i<catMax; i++) {
				panDisplay[i].setVisible(false);
			}
			
			loadCatLabels();			
		} else {
			// On the Item Preview tab the base preview handles the drawing.
			super.preview();
		}
		
		// Images are laid out again only when at least one panel names an image and the grid size
		// differs from the stored one.
		if(hasAtLeastOnePic) {
			if(lastRowCnt != catRows || lastColCnt != catCols) layoutImages();
		}
		
		lastRowCnt = rows;
		lastColCnt = cols;
		repaint();
	}
	
	/**
	 * Copies every filled item, up to each panel's first empty field, into allToolCItems in order,
	 * then reads the item grid size from the palette. A NullPointerException, as when the category
	 * panels do not exist yet, is caught and this step is skipped.
	 */
	public void preview() {
		if(toolCItemCntrl != null) {
			try {
				totalItemCnt = 0;
				for(int i=0; i<catMax; i++) {  
					String s = "";
					for(int j=0; j<itemMax; j++) {
						s = catPanel[i].tfItem[j].getText();					
						if(s.length()<=0) break;
						allToolCItems[totalItemCnt++] = s;
					}
				}
				
				rows = toolCItemCntrl.getRows();
				cols = toolCItemCntrl.getCols();
				
			} catch (NullPointerException npe) {
			}
		}
	}	
	
	/**
	 * Uses the row-series range when its box is ticked, or else the single row count of
	 * txtToolControl. For each row count k it sets the target total to k and runs cycleTarg rounds
	 * of an optional distb, procInputFields, replaceInput(0) and postRound. A start of 3, an end
	 * of 5 and 2 cycles make 6 rounds. A false result from procInputFields stops the whole run.
	 */
	public void multiProcInputFields() {
		int strtRowCnt = 0;
		int endRowCnt = 0;
		if(cbMultiProcSeries.isSelected()) {
			try {
				strtRowCnt = Integer.parseInt(tfStrtNbrOfRows.getText()); 
				endRowCnt = Integer.parseInt(tfEndNbrOfRows.getText());
				if(endRowCnt<strtRowCnt) {
					base.dialog.setTextAndShow("The End Row Count is less than the Start Row Rount.");
					return;
				}
				
			} catch(NumberFormatException e) {
				base.dialog.setTextAndShow("The Series Check Box is selected and there is a non number in the series fields.");
				return;
			}						
		} else {
			strtRowCnt = txtToolControl.getRows();	
			endRowCnt = strtRowCnt;
		}
			
		for(int k=strtRowCnt; k<=endRowCnt; k++) {
			tfTargTot.setText(""+k);
			int cycleTarg=0;
			try {
				cycleTarg = Integer.parseInt(tfCycleTarg.getText());
			} catch(NumberFormatException e) {
				base.dialog.setTextAndShow("You have not imput a target number of cycles.");
				return;
			}
			
			boolean reDistb = rbDistb.isSelected();
			for(int i=0; i<cycleTarg; i++) {
				if(reDistb) distb();
				if(!procInputFields()) return;
				replaceInput(0);
				postRound();		
			}			
		}
	}
		
	/**
	 * Builds tfKW from the keyword field, a semicolon, and the categories and/or items of each CSV
	 * input line, all in lower case. For an image line such as "}img.gif *France" only the second
	 * whitespace-separated token is used, with a leading '*' removed, giving "france".
	 */
	public void addKeyWords() {
		StringBuffer buf = new StringBuffer(500);
		String s = tfKeyWords.getText();
		if(s.length()>0) {
			buf.append(s);
			buf.append(";");
		}
		if(cbAddCatsToKW.isSelected()||cbAddItemsToKW.isSelected()) {					
			CSVLine csv[] = EC.getCSVArrayFmRtnSeparatedString(taCSVInput.getText());
			for(int i=0; i<csv.length; i++) {
				if(cbAddCatsToKW.isSelected()) {
					String sCat = csv[i].item[0];
					if(sCat.startsWith("}")) {
						StringTokenizer stCat = new StringTokenizer(sCat);
						if(stCat.countTokens()>1) {
							stCat.nextToken();			//  This is the picture's name
							String theCat = stCat.nextToken();
							if(theCat.startsWith("*")) {			// This is the category
								buf.append(theCat.substring(1));
							} else {
								buf.append(theCat);
							}
						}												
					} else {
						buf.append(sCat);
					}
					buf.append(";");
				}
				if(cbAddItemsToKW.isSelected()) {
					for(int j=1; j<csv[i].cnt; j++) {
						buf.append(csv[i].item[j]);
						buf.append(";");
					}
				}				
			}
		}		
		tfKW.setText(buf.toString().toLowerCase());
	}
	
	/**
	 * This takes the text from the inputFields (using the counts for each field)
	 * and places it into csv text input.
	 * @return if the result is true
	 */
	public boolean procInputFields() {
		int strtRowCnt = 0;
		int endRowCnt = 0;
		
		int nbrTotal =  txtToolControl.getRows() * txtToolControl.getCols();
		int fldCnt = inputPanel.length;
		
		int catCnt = 0;
		int intemCnt = 0;
		boolean useThisField[] = new boolean[fldCnt];
		int numberToGetInEachField[] = new int[fldCnt];
				
		for(int i=0; i<fldCnt; i++) {
			String s = tfItemCnt[i].getText();
			if(s.length()==0) continue;
			if(s.charAt(0)=='X') continue;
			try {
				int n = Integer.parseInt(s);
				numberToGetInEachField[i] = n;
				useThisField[i] = true;
				intemCnt+=n;
				catCnt++;
			} catch(NumberFormatException e) {
				base.dialog.setTextAndShow("There is a non number in the category Count field.");
				return true;
			}			
		}
		
		StringBuffer buf = new StringBuffer(1000);
		int perferdNbrOfItemsInEachCat[] = new int[fldCnt];			
		// Use the fields with counts and place a random selection of their lines into buf
		int catagoryCnt = 0;
		for(int i=0; i<fldCnt; i++) {
			if(useThisField[i]) {				
				String[] theListOfItems = EC.getStringArrayFmRtnSeparatedString(inputPanel[i].getText());
				int fldItemCnt =  theListOfItems.length;
				if(numberToGetInEachField[i]>fldItemCnt) {
					// Field index 0 is shown as letter A, index 1 as B, and so on.
					base.dialog.setTextAndShow("Requested number of lines for cat Ltr "+ (char)(i+'A')+" more than available."+perferdNbrOfItemsInEachCat[i] +" > "+fldItemCnt);
					return false;
				}				
				buf.append(inputPanel[i].getCatgoryName());
				buf.append(",");				
				int[] randomNbrs = EC.getMixedArray(fldItemCnt);
				for(int j=0; j<numberToGetInEachField[i]; j++) {
					buf.append(theListOfItems[randomNbrs[j]]);					
					buf.append(",");
				}
				buf.append("\n");
				catagoryCnt++;
			}
		}
				
		taCSVInput.setText(buf.toString());

		addKeyWords();
		return true;		
	}
	
	/**
	 * Passes this tool's letter to the base-class moveToTabs.
	 */
	public void moveToTabs() {
		moveToTabs('C');
	}
	
	public void distb() {
		distbC();
	}

	/**
	 * Appends each category panel's "category;item;..." text to the keyword field. Panels without
	 * a category return null and are skipped.
	 */
	public void insertGameSpecificWordsIntoKWField(char c) {
		StringBuffer buf = new StringBuffer(300);		
		for(int i=0; i< catPanel.length; i++) {
			String s = catPanel[i].getKewWords(c);
			if(s != null) buf.append(s);			
		}
		tfKW.setText(tfKW.getText() + buf.toString());
	}
	
	/**
	 * Reports the items of the CSV input that appear under more than one category.
	 */
	public void checkForDups() {
		CSVLine csv[] = EC.getCSVArrayFmRtnSeparatedString(taCSVInput.getText());
		int catLineCount = csv.length;
		boolean hasDups = false;
		Hashtable ht = new Hashtable();    // item -> categories that hold it
		for(int i=0; i<catLineCount; i++) {
			for(int j=1; j<csv[i].cnt; j++) {
				if(ht.containsKey(csv[i].item[j])) {
					StringBuffer buf = (StringBuffer)ht.get(csv[i].item[j]);
					buf.append(",");
					buf.append(csv[i].item[0]);
					hasDups = true;
				} else {
					StringBuffer bufX = new StringBuffer(50);
					bufX.append(csv[i].item[0]);
					ht.put(csv[i].item[j], bufX);
				}
			}
		}
		if(hasDups) {
			Enumeration anEnum = ht.keys();
			StringBuffer bufProb = new StringBuffer("There are some duplicate Items\n");
			while(anEnum.hasMoreElements()) {
				String s = (String)anEnum.nextElement();
				StringBuffer bufZ = (StringBuffer)ht.get(s);
				CSVLine csvX = new CSVLine(bufZ.toString());
				if(csvX.cnt>1) {
					hasDups = true;
					bufProb.append(s);
					bufProb.append(" = ");
					for(int i=0; i<csvX.cnt; i++) {
						bufProb.append(csvX.item[i]);
						bufProb.append(", ");
					}
					bufProb.append("\n");
				}
			}
			base.dialog.setTextAndShow(bufProb.toString());
		} else {
			base.dialog.setTextAndShow("No duplicate items found in the "+catLineCount+" lines checked.");
		}
	}
	
	/**
	 * Removes every item that appears under more than one category from the CSV input
	 * and reports what was removed.
	 */
	public void removeDups() {
		String s = taCSVInput.getText();
		String theInitialList[] = EC.getStringArrayFmRtnSeparatedString(s);
		CSVLine csv[] = EC.getCSVArrayFmStringArray(theInitialList);
		int catLineCount = csv.length;
		int maxNbrOfItems = 0;
		for(int i=0; i<catLineCount; i++) {
			if(csv[i].cnt>maxNbrOfItems) {
				maxNbrOfItems = csv[i].cnt;
			}
		}
		boolean hasDups = false;
		Hashtable ht = new Hashtable();    // item -> categories that hold it
		for(int i=0; i<catLineCount; i++) {
			for(int j=1; j<csv[i].cnt; j++) {
				if(ht.containsKey(csv[i].item[j])) {
					StringBuffer buf = (StringBuffer)ht.get(csv[i].item[j]);
					buf.append(",");
					buf.append(csv[i].item[0]);
					hasDups = true;
				} else {
					StringBuffer bufX = new StringBuffer(50);
					bufX.append(csv[i].item[0]);
					ht.put(csv[i].item[j], bufX);
				}
			}
		}
		if(hasDups) {
			Enumeration anEnum = ht.keys();
			Vector vecItems = new Vector();
			Vector vecCats = new Vector();
			while(anEnum.hasMoreElements()) {
				String itemName = (String)anEnum.nextElement();
				StringBuffer bufCatNamesThatHaveDups = (StringBuffer)ht.get(itemName);
				CSVLine csvX = new CSVLine(bufCatNamesThatHaveDups.toString());
				if(csvX.cnt>1) {
					hasDups = true;
					vecItems.add(itemName);
					for(int i=0; i<csvX.cnt; i++) {
						vecCats.add(csvX.item[i]);
					}
				}
			}
			StringBuffer bufSummary = new StringBuffer("The following Duplicate Items were removed:\n");
			Enumeration anEnumItems = vecItems.elements();
			int numberOfItems = vecItems.size();
			String theListOfDupItems[] = new String[numberOfItems];
			for(int i=0; i<numberOfItems; i++) {
				theListOfDupItems[i] = (String)anEnumItems.nextElement();
			}
			int numberOfCats = vecCats.size();
			String theListOfCatsThatHaveDupItems[] = new String[numberOfCats];
			Enumeration anEnumCats = vecCats.elements();
			for(int i=0; i<numberOfCats; i++) {
				theListOfCatsThatHaveDupItems[i] = (String)anEnumCats.nextElement();
			}
			for(int i=0; i<catLineCount; i++) {
				for(int j=0; j<numberOfCats; j++) {
					if(csv[i].item[0].equalsIgnoreCase(theListOfCatsThatHaveDupItems[j])) {
						StringBuffer bufZ = new StringBuffer(100);
						bufZ.append(csv[i].item[0]);
						bufZ.append(",");
						bufSummary.append(csv[i].item[0]);
						bufSummary.append(" = ");
						boolean foundDup[] = new boolean[csv[i].cnt];
						for(int k=1; k<csv[i].cnt; k++) {
							for(int m=0; m<numberOfItems; m++) {
								if(csv[i].item[k].equalsIgnoreCase(theListOfDupItems[m])) {
									foundDup[k] = true;
								}
							}
						}
						for(int k=1; k<csv[i].cnt; k++) {
							if(!foundDup[k]) {
								bufZ.append(csv[i].item[k]);
								bufZ.append(",");
							} else {
								bufSummary.append(csv[i].item[k]);
								bufSummary.append(", ");
							}
						}
						bufSummary.append("\n");
						// The rebuilt line replaces the parsed one, so the text written to the
						// area reflects every removal so far.
						csv[i] = new CSVLine(bufZ.toString());
					}
				}
				String theResults = EC.getStringFromCSVArray(csv);
				taCSVInput.setText(theResults);
			}
			base.dialog.setTextAndShow(bufSummary.toString());
		} else {
			base.dialog.setTextAndShow("No Dups were found and nothing was removed.");
		}
	}

/**
 * Refreshes the preview text whenever the main tab changes.
 */
class  SymChange implements javax.swing.event.ChangeListener {
  public void stateChanged(javax.swing.event.ChangeEvent e) {
	  setPreviewText(0);
  };
}  // end class  SymChange

	
/**
 * Palette for the category grid. It offers rows 1 to 4, columns 1 to 3, label font sizes 9 to 36,
 * label font and background colours, label opacity and the cell background. It turns these into
 * "Cat..." key=value text for the posted round and restores them from GameParameters. Changes
 * redraw through applyParameters, which calls catPreview.
 */
public class ToolCCatCntrl extends MovablePalette {
		
public String copyRight() {    
	return "Copyright 2015 by Jane Sample, All rights reserved World Wide. jane.sample@mail.example";
}

		JPanel panRowCol = new JPanel();
		JPanel panCatLab = new JPanel();
		JPanel panCatPan = new JPanel();
		JPanel panBGColor = new JPanel();
		JPanel panBGColorBottom = new JPanel();

		JButton butUpdate = new JButton("Update");
		JCheckBox cbOpaque = new JCheckBox("Opaque Background?");
		
		JLabel labRows = new JLabel("Rows");
			JLabel labCols = new JLabel("Cols");
			JLabel labFontSize = new JLabel("Font Size");
			JLabel labFntColor = new JLabel("Font Color");
			JLabel labPanBkGndColor = new JLabel("Panel BkGnd Color");
			JLabel labCatLabColor = new JLabel("Category Label");
			JLabel labBGColor = new JLabel("Label BkGnd Color");
			
		JComboBox comboxFntColor              = new JComboBox();
			JComboBox comboxLabBkGndColor       = new JComboBox();
			JComboBox comboxFntSize                = new JComboBox();
			JComboBox comboxPanBkGndColor         = new JComboBox();
			
		JComboBox comboxRows                   = new JComboBox();
			JComboBox comboxCols                   = new JComboBox();
			
		EDGStringComboBoxModel scbmRows = new EDGStringComboBoxModel();
			EDGStringComboBoxModel scbmCols = new EDGStringComboBoxModel();
			EDGStringComboBoxModel scbmFontSize = new EDGStringComboBoxModel();
			EDGStringComboBoxModel scbmFlushNbr = new EDGStringComboBoxModel();
			EDGStringComboBoxModel scbmLnCnt = new EDGStringComboBoxModel();
			EDGStringComboBoxModel scbmBreaks = new EDGStringComboBoxModel();
			
		int lastCatCnt;
		ToolC toolC;
		
		SymItem lSymItem = new SymItem();
		/**
		 * The keys are the ones getControls writes and setControls(GameParameters) reads, so
		 * parsing this text restores a 2x2 grid with black 12-point labels on white.
		 */
		String defaultSettings ="CatRows=2 CatCols=2 CatFntSize=12 CatFntColor=black CatBkGndColor=white CatLabOpaque=No PanelBkGndColor=white ";
		SymAction lSymAction = new SymAction();
		
		public ToolCCatCntrl(ToolC toolC, int rows, int cols) {
		super(toolC);	
		this.toolC = toolC;
		setControls(rows,cols);
		setTitle("Category Settings");
		setLayout(new FlowLayout());
		setFont(new java.awt.Font("Dialog",Font.BOLD, 9));
		setSize(140,740);
		setPreferredSize(new Dimension(140,680));
		
		add(panRowCol);
			panRowCol.setLayout(new GridLayout(2,2,2,2));
			panRowCol.add(labRows);
			panRowCol.add(labCols);		
			panRowCol.add(comboxRows);
			panRowCol.add(comboxCols);
		add(panCatLab);
			panCatLab.setLayout(new GridLayout(9,1,2,2));
			panCatLab.setBackground(Color.cyan);
			panCatLab.add(labCatLabColor);
			labCatLabColor.setFont(new java.awt.Font("Dialog",Font.BOLD,12));
			labCatLabColor.setHorizontalAlignment(SwingConstants.CENTER);
			panCatLab.add(labFontSize);
			labFontSize.setHorizontalAlignment(SwingConstants.CENTER);
			panCatLab.add(comboxFntSize);
			  
			panCatLab.add(labFntColor);
			labFntColor.setHorizontalAlignment(SwingConstants.CENTER);
			panCatLab.add(comboxFntColor);
			panCatLab.add(cbOpaque);
				cbOpaque.setBackground(Color.cyan);
			panCatLab.add(labBGColor);
				labBGColor.setHorizontalAlignment(SwingConstants.CENTER);
			panCatLab.add(comboxLabBkGndColor);
			
			panCatLab.add(butUpdate);
		add(panBGColor);
			panBGColor.setLayout(new GridLayout(3,1,2,2));
				panBGColor.add(labPanBkGndColor);
					labPanBkGndColor.setHorizontalAlignment(SwingConstants.CENTER);
			    panBGColor.add(comboxPanBkGndColor);
			    
			
		
		// The same colour names fill all three combos in the same order, so index 0 is black and
		// index 12 is white. These match the 0x000000 and 0xFFFFFF backgrounds set below.
		String[] colors = { "black", "blue", "cyan", "darkGray", "gray", "green", "lightGray", "magenta", "orange", "pink",  "red", "yellow", "white"};
		
		for(int i=0; i<colors.length;  i++) {
			comboxFntColor.addItem(colors[i]);
		}
		comboxFntColor.setSelectedIndex(0);
		comboxFntColor.setBackground(new Color(0x000000));
		
		for(int i=0; i<colors.length;  i++) {
			comboxLabBkGndColor.addItem(colors[i]);
		}
		comboxLabBkGndColor.setSelectedIndex(12);
		comboxLabBkGndColor.setBackground(new Color(0xFFFFFF));
	
		for(int i=0; i<colors.length;  i++) {
			comboxPanBkGndColor.addItem(colors[i]);
		}
		comboxPanBkGndColor.setSelectedIndex(12);
		comboxPanBkGndColor.setBackground(new Color(0xFFFFFF));		
				
		String rowCnt[] = new String[4];
		for(int i=0; i<4; i++) {
			rowCnt[i] = ""+(i+1);
		}		
		scbmRows.setItems(rowCnt);
		comboxRows.setModel(scbmRows);
		// Index 1 selects "2", so the grid starts at 2 rows and, below, 2 columns.
		comboxRows.setSelectedIndex(1);
	
		String colCnt[] = new String[3];
		for(int i=0; i<3; i++) {
			colCnt[i] = ""+(i+1);
		}				
		scbmCols.setItems(colCnt);
		comboxCols.setModel(scbmCols);
		comboxCols.setSelectedIndex(1);
			  		  
		// Twenty-eight sizes from 9 to 36, stored as text so the getters can parse them back.
		String FontSize[] = new String[28];
		for(int i=0; i<28; i++) {
			FontSize[i] = ""+(i+9);
		} 

		scbmFontSize.setItems(FontSize);
		comboxFntSize.setModel(scbmFontSize);
		comboxFntSize.setSelectedItem("12");
		
		comboxRows.addItemListener(lSymItem);
		comboxCols.addItemListener(lSymItem);
		comboxFntColor.addItemListener(lSymItem);
		comboxLabBkGndColor.addItemListener(lSymItem);		
		comboxFntSize.addItemListener(lSymItem);
		comboxPanBkGndColor.addItemListener(lSymItem);
		butUpdate.addActionListener(lSymAction);	
		
		SymItem lSymItem = new SymItem();
		
		cbOpaque.addItemListener(lSymItem);
		repaint();
		D.d("ToolCCatCntrl() Bottom "+getBounds());
	}		
	
	/**
	 * Produces text such as "CatRows=2 CatCols=2 CatFntSize=12 CatFntColor=black CatLabOpaque=No
	 * PanelBkGndColor=white ". CatBkGndColor is written only when the label is opaque.
	 */
	public String getControls() {
				StringBuffer buf = new StringBuffer(128);
				
				buf.append("CatRows="+comboxRows.getSelectedItem()+" ");
				buf.append("CatCols="+comboxCols.getSelectedItem()+" ");
				buf.append("CatFntSize="+comboxFntSize.getSelectedItem()+" ");
				buf.append("CatFntColor="+comboxFntColor.getSelectedItem()+" ");
				if(cbOpaque.isSelected()) {
				buf.append("CatLabOpaque=Yes "); 
				buf.append("CatBkGndColor="+comboxLabBkGndColor.getSelectedItem()+" ");
				} else {
				buf.append("CatLabOpaque=No "); 
				}
				buf.append("PanelBkGndColor="+comboxPanBkGndColor.getSelectedItem()+" ");
				return buf.toString();
			}
	
	    public void setControls(int rows, int cols) {
		GameParameters gp = new GameParameters(defaultSettings);
		gp.putInt("Rows",rows);
		gp.putInt("Cols",cols);
		setControls(gp);
			}
	  /**
	 * @param catCnt
	 */
	    public void setRowsAndCols(int catCnt) {
		D.d("ToolCCatCntrl.setRowsAndCols "+catCnt);
		if(catCnt==lastCatCnt) return;
		lastCatCnt = catCnt;
		switch(catCnt) {
			case 2:
				setCols(1);
				setRows(2);
				break;
			case 3:
				setCols(1);
				setRows(3);
				break;				
			case 4:
				setCols(2);
				setRows(2);
				break;
			case 5:
				setCols(2);
				setRows(3);
				break;
			case 6:
				setCols(2);
				setRows(3);
				break;
			case 7:
			case 8:
				setCols(2);
				setRows(4);
				break;
			case 9:
				setCols(3);
				setRows(3);
				break;
			case 10:
			case 11:
			case 12:
				setCols(3);
				setRows(4);
				break;								
			default:
				break;			
		}
		applyParameters();		
	}
	
		public void setControls() {
				GameParameters gp = new GameParameters(defaultSettings);							
				setControls(gp);
			} 
		
			/**
			 * Selects each combo from its key. A NullPointerException stops the remaining settings
			 * and is only logged, so the settings before it stay applied.
			 */
			public void setControls(GameParameters gp) {
				D.d("setControls() Top "+gp);
				try {
					comboxRows.setSelectedItem(gp.getString("CatRows"));
					comboxCols.setSelectedItem(gp.getString("CatCols"));					
					comboxFntSize.setSelectedItem(gp.getString("CatFntSize"));
                
					comboxFntColor.setSelectedItem(gp.getString("CatFntColor"));
					comboxLabBkGndColor.setSelectedItem(gp.getString("CatBkGndColor"));
					comboxPanBkGndColor.setSelectedItem(gp.getString("PanelBkGndColor"));
					cbOpaque.setSelected(gp.getYesNo("CatLabOpaque"));
				} catch(NullPointerException e) {
					D.d("ToolCCatCntrl.setControls()= "+e);
				}
				
				D.d("setTextParm() Bottom ");
			} 
			
		
		/**
		 * Get the fields filled in with reasonable defaults on demand.
		 */
				public void reset() {
					setControls();
					applyParameters();
				} 
			
		/**
		 * Shows or hides the column choice and selects nbr columns, where nbr is 1-based.
		 */
		public void setColsControl(boolean b, int nbr) {
			comboxCols.setVisible(b);
			labCols.setVisible(b);
			comboxCols.setSelectedIndex(nbr-1);
			}
			
				public void setFontSize(int txtsize) {
					comboxFntSize.setSelectedItem(""+txtsize);
				}
			
				/**
				 * The combo holds only numeric text, so parsing works whenever an item is
				 * selected.
				 */
				public int getFntSize() {
					return Integer.parseInt((String)comboxFntSize.getSelectedItem());
				}
				
				public int getRows() {
				    return Integer.parseInt((String)comboxRows.getSelectedItem());
				}			
			
				public void setRows(int rows) {
					comboxRows.setSelectedItem(""+rows);
				}				
				
				public int getCols() {
					return Integer.parseInt((String)comboxCols.getSelectedItem());
				}			
													
				public void setCols(int cols) {
					comboxCols.setSelectedItem(""+cols);
				}				
					
				public Color getFntColor() {
					return EC.getColor((String)comboxFntColor.getSelectedItem());
				}
				
				public void setFntColor(String shortName) {
					comboxFntColor.setSelectedItem(shortName);
				}
			
				public Color getBkGndColor() {
					return EC.getColor((String)comboxLabBkGndColor.getSelectedItem());
				}	
				
				public void setBkGndColor(String shortName) {
					comboxLabBkGndColor.setSelectedItem(shortName);
				}
				
	
				public Color getPanBkGndColor() {
					return EC.getColor((String)comboxPanBkGndColor.getSelectedItem());
				}	
				
				public void setPanBkGndColor(String shortName) {
					comboxPanBkGndColor.setSelectedItem(shortName);
				}
								
				public boolean getIsLabelOpaque() {
					return cbOpaque.isSelected();
				}	
												
		/**
		 * Redraws the category preview with the current settings.
		 */
			public void applyParameters() {
				D.d("applyParameters()  ");
					toolC.catPreview(getRows(), getCols(), getFntSize(), getFntColor(), getBkGndColor(), getPanBkGndColor(), getIsLabelOpaque());					
			}	
			
					/**
					 * whenever the Update button is pressed, it drives the display again
					 */
					class SymAction implements java.awt.event.ActionListener {
							public void actionPerformed(java.awt.event.ActionEvent event) {
								Object object = event.getSource();
								if(object == butUpdate) {
									applyParameters();
								}   		
							}
					}
			
					/**
						* whenever something is selected on the gameComCntrl, it drives the display again
					*/
				class SymItem implements java.awt.event.ItemListener {
					public void itemStateChanged(java.awt.event.ItemEvent event) {
					       Object object = event.getSource();
					       if(object ==comboxFntColor && event.getStateChange() == event.SELECTED) {			    	   			    		   
					    	   Color color = EC.getColor((String)comboxFntColor.getSelectedItem());
					    	   comboxFntColor.setBackground(color);
					       } else if (object ==comboxLabBkGndColor && event.getStateChange() == event.SELECTED) {
					    	   Color color = EC.getColor((String)comboxLabBkGndColor.getSelectedItem());
					    	   comboxLabBkGndColor.setBackground(color);
					       } else if (object ==comboxPanBkGndColor && event.getStateChange() == event.SELECTED) {
					    	   Color color = EC.getColor((String)comboxPanBkGndColor.getSelectedItem());
					    	   comboxPanBkGndColor.setBackground(color);
					       } else if (object ==comboxPanBkGndColor && event.getStateChange() == event.SELECTED) {
					    	   Color color = EC.getColor((String)comboxPanBkGndColor.getSelectedItem());
					    	   comboxLabBkGndColor.setBackground(color);
					       }  else if (object ==cbOpaque) { 
					    	   comboxLabBkGndColor.setVisible(cbOpaque.isSelected()); 
					    	   labPanBkGndColor.setVisible(cbOpaque.isSelected());
					       } else if (object == comboxRows) {
					    	   toolC.tfCatCntOrNbrRight.setText(""+(comboxRows.getSelectedIndex()+ 1)*(comboxCols.getSelectedIndex()+1));
					       } else if (object==comboxCols) {	    	   	    	   						    	   
					    	   toolC.tfCatCntOrNbrRight.setText(""+(comboxRows.getSelectedIndex()+ 1)*(comboxCols.getSelectedIndex()+1));
					    	   toolC.toolCItemCntrl.setMaxItemBoxWidth(comboxCols.getSelectedIndex()+1);
					       }
					       repaint();	
					       applyParameters();
					    }
					}
			
     
	}  // end ToolCCatCntrl

/**
 * Palette for the item preview. It offers rows 1 to 16, columns 1 to 3, font size and colours, a
 * width slider and an inverted height slider whose value is maxHeight minus the box height. Combo
 * changes call toolC.preview() and slider moves call the base preview with every current setting.
 * getControls turns the settings into key=value text for the posted round.
 */
public class ToolCItemCntrl extends MovablePalette  {
	
	JPanel panTop = new JPanel();
	JPanel panToolcomboxAdjust = new JPanel();
	
		JPanel panRowCol = new JPanel();
		JPanel panInputLines = new JPanel();
		JPanel panFntSize = new JPanel();
		JPanel panFntColor = new JPanel();
		JPanel panBGColor = new JPanel();
		JPanel panSliders = new JPanel();
		
		JLabel labFntSize = new JLabel("Font Size");
			JLabel labFntColor = new JLabel("Font Color");
			JLabel labBGColor = new JLabel("BkGnd Color");
			
			JLabel labRows = new JLabel("Rows");
			JLabel labCols = new JLabel("Cols");
			JLabel labTextBox = new JLabel("<HTML><CENTER>Text Box<BR>Adjust<CENTER></HTML>");
	
		JComboBox comboxFntColor              = new JComboBox();
		JComboBox comboxBkGndColor       = new JComboBox();
		JComboBox comboxFntSize                = new JComboBox();
	
		
		JComboBox comboxRows                   = new JComboBox();
		JComboBox comboxCols                   = new JComboBox();
	
		
		EDGStringComboBoxModel scbmRows = new EDGStringComboBoxModel();
		EDGStringComboBoxModel scbmCols = new EDGStringComboBoxModel();
		EDGStringComboBoxModel scbmFontSize = new EDGStringComboBoxModel();
		EDGStringComboBoxModel scbmFlushNbr = new EDGStringComboBoxModel();
		EDGStringComboBoxModel scbmLnCnt = new EDGStringComboBoxModel();
		EDGStringComboBoxModel scbmBreaks = new EDGStringComboBoxModel();
		
		JSlider sliderHeight = new JSlider();
		JSlider sliderWidth = new JSlider();


		SymItem lSymItem = new SymItem();
		SymChange lSymChange = new SymChange();	
	
	ToolC toolC;	
	String defaultSettings ="Rows=8 Cols=1 FntSize=12 FntColor=black BkGndColor=white BoxWidth=190 BoxHeight=22";
	/**
	 * Computed once in the constructor from the preview height and toolC.rows. A preview 400 high
	 * with 8 rows gives (400 - 8) / 8 - 2 = 47, using integer division.
	 */
	int maxHeight;
	int maxWidth;  // this should never be more than the catogory box width
	
	/**
	 * Any slider movement redraws the item preview with the current rows, columns, font, colours
	 * and box size.
	 */
	class SymChange implements javax.swing.event.ChangeListener {
		  public void stateChanged(javax.swing.event.ChangeEvent e) {
			  toolC.preview(getRows(),getCols(),getFntSize(),getFntColor(),getBkGndColor(), getBoxWidthAdjustment(), getBoxHeightAdjustment(),null);
		  };
	}

	public ToolCItemCntrl(ToolC toolC,int rows, int cols, int previewW, int previewH) {
		super(toolC);
		D.d("ToolCItemCntrl() Top ");
		this.toolC = toolC;
		maxHeight = (previewH-8)/toolC.rows - 2;
		// The width limit is the preview width less 4 pixels, so 186 for the 190-wide preview. It
		// also becomes the width slider's maximum.
		maxWidth = toolC.previewW-4;
		sliderWidth.setMaximum(maxWidth);
		sliderHeight.setMaximum(maxHeight);

		// The box starts at half of maxHeight: setControls takes the BoxHeight in pixels and sets
		// the slider to maxHeight less it, as getBoxHeightAdjustment reads it back.
		setControls(rows,cols,maxWidth,maxHeight/2);
		comboxCols.addItemListener(lSymItem);
		comboxRows.addItemListener(lSymItem);
		
		setTitle("Item Settings");
		setLayout(new FlowLayout());
		setSize(94,840);

		add(panRowCol);
		add(panFntSize);
			panFntSize.setLayout(new GridLayout(2,1,2,2));
				panFntSize.add(labFntSize);
				labFntSize.setFont(new java.awt.Font("Dialog",Font.BOLD, 10));
			    panFntSize.add(comboxFntSize);
		add(panFntColor);
			panFntColor.setLayout(new GridLayout(2,1,2,2));
			labFntColor.setHorizontalAlignment(SwingConstants.CENTER);
			panFntColor.add(labFntColor);
			
			panFntColor.add(comboxFntColor);
		add(panBGColor);
		panBGColor.setLayout(new GridLayout(2,1,2,2));
		panBGColor.add(labBGColor);
			panBGColor.add(comboxBkGndColor);
			labBGColor.setHorizontalAlignment(SwingConstants.CENTER);
		panRowCol.setLayout(new GridLayout(2,2,2,2));			
		panRowCol.add(labRows);
		panRowCol.add(labCols);
		panRowCol.add(comboxRows);
		panRowCol.add(comboxCols);
		
		add(panSliders);
		panSliders.setPreferredSize(new Dimension(96,90));
		panSliders.setLayout(new BorderLayout());
		panSliders.add(sliderWidth,BorderLayout.NORTH);
	    panSliders.add(sliderHeight,BorderLayout.WEST);
	    panSliders.add(labTextBox,BorderLayout.CENTER);
		sliderHeight.setToolTipText("Use this to adjust the Height of the Text Boxes");
		sliderHeight.setOrientation(JSlider.VERTICAL);
		sliderWidth.setOrientation(JSlider.HORIZONTAL);
		sliderWidth.setToolTipText("Use this to adjust the Width of the Text Boxes.  But it can't get wider than the Category Boxes.");
		String[] colors = { "black", "blue", "cyan", "darkGray", "gray", "green", "lightGray", "magenta", "orange", "pink",  "red", "yellow", "white"};		
		for(int i=0; i<colors.length;  i++) {
			comboxFntColor.addItem(colors[i]);
		}
		comboxFntColor.setSelectedIndex(0);
		comboxFntColor.setBackground(new Color(0x000000));
		
		for(int i=0; i<colors.length;  i++) {
			comboxBkGndColor.addItem(colors[i]);
		}
		comboxBkGndColor.setSelectedIndex(12);
		comboxBkGndColor.setBackground(new Color(0xFFFFFF));
			
		// Sixteen row choices. Index 7 selects "8", matching the default.
		String rowCnt[] = new String[16];
		for(int i=0; i<16; i++) {
			rowCnt[i] = ""+(i+1);
		}		
		scbmRows.setItems(rowCnt);
		comboxRows.setModel(scbmRows);
		comboxRows.setSelectedIndex(7);
	
		String colCnt[] = new String[3];
		for(int i=0; i<3; i++) {
			colCnt[i] = ""+(i+1);
		}				
		scbmCols.setItems(colCnt);
		comboxCols.setModel(scbmCols);
		comboxCols.setSelectedIndex(0);
			  		  
		String FontSize[] = new String[28];
		for(int i=0; i<28; i++) {
			FontSize[i] = ""+(i+9);
		} 

		scbmFontSize.setItems(FontSize);
		comboxFntSize.setModel(scbmFontSize);
		comboxFntSize.setSelectedItem("12");
		
		comboxCols.addItemListener(lSymItem);
		comboxRows.addItemListener(lSymItem);

		sliderHeight.addChangeListener(lSymChange);
		sliderWidth.addChangeListener(lSymChange);	
		
		comboxFntColor.addItemListener(lSymItem);
		comboxBkGndColor.addItemListener(lSymItem);		
		comboxFntSize.addItemListener(lSymItem);
		D.d("ToolCItemCntrl() Bottom ");
	}		
	
	/**
	 * Sets the width slider's maximum again from the preview width less 4. The column count passed
	 * in is only used by the caller's choice of when to call this.
	 */
	public void setMaxItemBoxWidth(int colCnt) {
		D.d("setMaxItemBoxWidth Before maxWidth="+maxWidth);
		D.d("AAAsliderWidth.getMaximum()  ="+sliderWidth.getMaximum());
		D.d(" ToolC.previewW ="+toolC.previewW);
		maxWidth = toolC.previewW-4;
		
		D.d("ToolCItemCntrl.setMaxItemBoxWidth maxBoxWidth="+maxWidth);
		sliderWidth.setMaximum(maxWidth);
		D.d("BBBsliderWidth.getMaximum()  ="+sliderWidth.getMaximum());	
	}
	
	/**
	 * Produces text such as "Rows=8 Cols=1 FntSize=12 FntColor=black BkGndColor=white BoxWidth=186
	 * BoxHeight=23 ". BoxHeight is turned back from the inverted slider into pixels.
	 */
	public String getControls() {
		StringBuffer buf = new StringBuffer(128);		
		buf.append("Rows="+comboxRows.getSelectedItem()+" ");
		buf.append("Cols="+comboxCols.getSelectedItem()+" ");
		buf.append("FntSize="+comboxFntSize.getSelectedItem()+" ");
		buf.append("FntColor="+comboxFntColor.getSelectedItem()+" ");
		buf.append("BkGndColor="+comboxBkGndColor.getSelectedItem()+" ");
		buf.append("BoxWidth="+sliderWidth.getValue()+" ");		
		buf.append("BoxHeight="+(maxHeight-sliderHeight.getValue())+" ");
		return buf.toString();
	}
	
	/**
	 * The row count is the number of items a round needs. Text that cannot be parsed gives 0.
	 */
	public int getItemCnt() {
		int n = 0;
		try {
			n = Integer.parseInt((String)comboxRows.getSelectedItem());
		} catch(NumberFormatException e) {
			D.d("NFE");
			n = 0;
		}		
		return n;
	}	
	
	public int getBoxWidth() {
		int boxWidth = 0;
		try {
			boxWidth = Integer.parseInt(""+sliderWidth.getValue());
		} catch(NumberFormatException e){};
		return boxWidth;
	}		
	
	public void setControls(int rows, int cols, int boxWidth, int boxHeight) {
		GameParameters gp = new GameParameters(defaultSettings);
		gp.putInt("Rows",rows);
		gp.putInt("Cols",cols);
		gp.putInt("BoxWidth",boxWidth);
		gp.putInt("BoxHeight",boxHeight);
		setControls(gp);
	}
	
	public void setControls() {
		GameParameters gp = new GameParameters(defaultSettings);							
		setControls(gp);
	} 
	
		/**
		 * The height slider is stored inverted. With maxHeight 47 and BoxHeight 22 the slider is
		 * set to 25, and getBoxHeightAdjustment reads back 47 - 25 = 22. Swing clamps values
		 * outside a slider's range, so a BoxHeight above maxHeight reads back as maxHeight.
		 */
		public void setControls(GameParameters gp) {
			D.d("setTextParm() Top ");
			  				
			comboxRows.setSelectedItem(gp.getString("Rows"));
			comboxCols.setSelectedItem(gp.getString("Cols"));
			comboxFntSize.setSelectedItem(gp.getString("FntSize"));
                
			comboxFntColor.setSelectedItem(gp.getString("FntColor"));
			comboxBkGndColor.setSelectedItem(gp.getString("BkGndColor"));
			sliderWidth.setValue(gp.getInt("BoxWidth"));
			sliderHeight.setValue(maxHeight-gp.getInt("BoxHeight"));
			D.d("setTextParm() Bottom ");
		} 
		
		public int getFntSize() {
			return Integer.parseInt((String)comboxFntSize.getSelectedItem());
		}
		
		public int getRows() {
		    return Integer.parseInt((String)comboxRows.getSelectedItem());
		}				
		
		public int getCols() {
			return Integer.parseInt((String)comboxCols.getSelectedItem());
		}
	
		public Color getFntColor() {
			return EC.getColor((String)comboxFntColor.getSelectedItem());
		}
	
		public Color getBkGndColor() {
			return EC.getColor((String)comboxBkGndColor.getSelectedItem());
		}	
		
	public void reset() {
		setControls();
	}
		
	/**
	 * 
	 * @param txtsize
	 */
	public void setFntSize(int txtsize) {
		comboxFntSize.setSelectedItem(""+txtsize);
	}		
			
	public void setRows(int rows) {
		comboxRows.setSelectedItem(""+rows);
	}				
													
	public void setCols(int cols) {
		comboxCols.setSelectedItem(""+cols);
	}				
				 
	public void setFntColor(String shortName) {
		comboxFntColor.setSelectedItem(shortName);
	}
	
	/**
	 * return the value set by the slider
	 * @return
	 */
	public int getBoxWidthAdjustment() {
		return sliderWidth.getValue();		
	}
	
	/**
	 * Returns the box height in actual pixels.
	 * @return
	 */
	public int getBoxHeightAdjustment() {
		return maxHeight-sliderHeight.getValue();
	}
    
	public void setBkGndColor(String shortName) {
		comboxBkGndColor.setSelectedItem(shortName);
	}
						
	/**
	 * whenever something is selected on the gameComCntrl, it drives the display again
	 */
	class SymItem implements java.awt.event.ItemListener {
		public void itemStateChanged(java.awt.event.ItemEvent event) {
		       Object object = event.getSource();
		       toolC.previewNeedsUpdate = true;
		       if(object ==comboxFntColor && event.getStateChange() == event.SELECTED) {			    	   			    		   
		    	   Color color = EC.getColor((String)comboxFntColor.getSelectedItem());
		    	   comboxFntColor.setBackground(color);
		       } else if (object ==comboxBkGndColor && event.getStateChange() == event.SELECTED) {
		    	   Color color = EC.getColor((String)comboxBkGndColor.getSelectedItem());
		    	   comboxBkGndColor.setBackground(color);
		       }  	       		       
		       toolC.preview();
		       repaint();		       
		    }
	}
}  // end ToolCItemCntrl

/**
 * Small parameter palette. A Sort checkbox is turned into Sort=Yes or Sort=No. A Zones toggle
 * shows the zone panel and tells the text tool. A break-number combo makes the text tool number
 * its items in zones.
 */
public class ToolCGenCntrl extends MovablePalette {

public String copyRight() {
	return "Copyright 2016 by Jane Sample, All rights reserved World Wide. jane.sample@mail.example";
}

	EDGStringComboBoxModel scbmZoneBreakNbrs = new EDGStringComboBoxModel();
	JPanel panZones = new JPanel();
	JLabel labtfZones1 = new JLabel();
	JComboBox cboxZoneBreakNbr = new JComboBox();
	JLabel labZones3 = new JLabel();
	JCheckBox cbSort = new JCheckBox();
	JToggleButton tbutZones = new JToggleButton();
	JButton butInsertKWs = new JButton();
	JLabel labKeyWords = new JLabel("UpDt KW Fld:");
	JRadioButton rbAddCatsToKW = new JRadioButton("Cats");
	JRadioButton rbAddItemsToKW = new JRadioButton("Items");
	JTextField tfKeyWords = new JTextField(12);
	ToolTextBase textTool;
	/**
	 * The one key getControls writes, so reset brings back a ticked Sort box.
	 */
	String defaultSettings = "Sort=Yes  ";
	SymItem lSymItem;

	public ToolCGenCntrl(ToolTextBase textTool) {
		super(textTool);
		this.textTool = textTool;
		setTitle("Parameters");
		setBackground(Color.yellow);
		setLayout(new FlowLayout());
		setSize(562,60);
		panZones.setLayout(null);
		add(panZones);
		panZones.setVisible(false);
		labtfZones1.setText("Create a New Zone Every");
		panZones.add(labtfZones1);
		labtfZones1.setForeground(Color.black);
		labtfZones1.setFont(new java.awt.Font("Dialog",Font.BOLD,12));
		panZones.add(cboxZoneBreakNbr);
		cboxZoneBreakNbr.setFont(new java.awt.Font("Dialog",Font.BOLD,12));
		labZones3.setText("Items.");
		panZones.add(labZones3);
		labZones3.setForeground(Color.black);
		labZones3.setFont(new java.awt.Font("Dialog",Font.BOLD,12));
		cbSort.setText("Sort");
		cbSort.setActionCommand("Sort");
		cbSort.setSelected(true);
		add(cbSort);
		cbSort.setFont(new java.awt.Font("Dialog",Font.BOLD,12));
		tbutZones.setText("Zones");
		tbutZones.setActionCommand("Zones");
		add(tbutZones);
		tbutZones.setBackground(Color.magenta);
		add(butInsertKWs);
		add(labKeyWords);
		add(tfKeyWords);
		add(rbAddCatsToKW);
		add(rbAddItemsToKW);
		scbmZoneBreakNbrs.setItems(EC.getStringNumberArray(12));
		cboxZoneBreakNbr.setModel(scbmZoneBreakNbrs);
		lSymItem = new SymItem();
		SymAction lSymAction = new SymAction();
		butInsertKWs.addActionListener(lSymAction);
		tbutZones.addActionListener(lSymAction);
		lSymItem = new SymItem();
		cboxZoneBreakNbr.addItemListener(lSymItem);
		D.d("txtToolControl() Bottom ");
	}

	public String getControls() {
		StringBuffer buf = new StringBuffer(128);
		if(cbSort.isSelected()) {
			buf.append("Sort=Yes ");
		} else {
			buf.append("Sort=No ");
		}
		return buf.toString();
	}

	public void setControls() {
		GameParameters gp = new GameParameters(defaultSettings);
		setControls(gp);
	}

	public void setControls(GameParameters gp) {
		D.d("setControls Top ");
		cbSort.setSelected(gp.getYesNo("Sort"));
		D.d("setControls Bottom ");
	}

	/**
	 * Puts back the Sort default and hides and untoggles zones, so the palette matches its
	 * starting state.
	 */
	public void reset() {
		D.d("reset() Top ");
		setControls();
		panZones.setVisible(false);
		tbutZones.setSelected(false);
		D.d("reset() Bottom ");
	}

	/**
	 * Only the Zones toggle is handled here. It shows or hides the zone panel both here and in the
	 * text tool.
	 */
	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if(object == tbutZones) {
				panZones.setVisible(tbutZones.isSelected());
				textTool.setZonePanVisible(tbutZones.isSelected());
			}
		}
	}

	class SymItem implements ItemListener {
		public void itemStateChanged(ItemEvent event) {
			Object object = event.getSource();
			if(object == cboxZoneBreakNbr) {
				// The combo index is 0-based and the zone spacing is 1-based, so index 2 means a
				// new zone every 3 items.
				textTool.setZoneNbrs(cboxZoneBreakNbr.getSelectedIndex()+1);
			} else if(object == butInsertKWs) {
				textTool.addKeyWords();
			}
			repaint();
		}
	}
}  // end ToolCGenCntrl

/**
 * This is a panel that allows a category word & image to be setup and formated.
 * Pertains to a row.
 */
	   public class CategoryPanel extends JPanel {
	   	
            /**
             * Twelve item rows per category. Several loops in this panel use the literal 12, so
             * the two must stay equal.
             */
            final int itemMax = 12;  
	    	JPanel panTop = new JPanel();
	    	JPanel panTopLeft = new JPanel();
	    	JPanel panTopRight = new JPanel();
	    	JPanel panTopRightTop = new JPanel();
	    	JPanel panTopRightMiddle = new JPanel();
	    	JPanel panTopRightBottom = new JPanel();	    	
	    	
	    	JPanel panMain = new JPanel();
	    	JPanel panMainTop = new JPanel();
	    	JPanel panMainLeft = new JPanel(); 
	    	JPanel panMainCenter = new JPanel();   
	    	JPanel panImage = new JPanel();
	    	
	    	
	    	JPanel panItem[] = new JPanel[itemMax]; 
	    	
	    	JPanel panTopLeftTop = new JPanel();
	    	
	    	JLabel labCategory = new JLabel("Category:");	    	
	    	JTextField tfCat = new JTextField();	    	
	    	JLabel labItems = new JLabel("ITEMS",SwingConstants.CENTER);	    	
	    	JTextField tfImageName = new JTextField();
	    	JRadioButton rbGetImage = new JRadioButton("Image:");
	    	
	    	JRadioButton rbDoNotShowCatLabel = new JRadioButton("Don't show Cat Label");
	    	JRadioButton rbPutLabelAboveImage = new JRadioButton("Cat Label OVER Image");
	    	JRadioButton rbPutLabelOnImage = new JRadioButton("Cat Label ON Image");
	    	/**
	    	 * Groups the three label-placement buttons so at most one is selected. The constructor
	    	 * starts with "Cat Label OVER Image", and reset switches to "Don't show Cat Label".
	    	 */
	    	ButtonGroup bg = new ButtonGroup();

	    	SymAction lSymAction = new SymAction();
	    	java.awt.Font font18 = new java.awt.Font("Dialog",Font.BOLD,18);
	    	
	    	/**
	    	 * The zone field at index i belongs to the item field at the same index. getData and
	    	 * setZoneNbrs pair them by index.
	    	 */
	    	JTextField tfItem[] = new JTextField[itemMax];	    	
	    	JTextField tfZone[] = new JTextField[itemMax];
	    	
	    	int idNbr;
	    	ToolC toolC;
	    	AuthorToolsBase base;	    	
	    	JPic theThumbnail = null;
	    	
		/**
		 * The top row holds the category field, the image name and the label placement. Below it
		 * are twelve rows, each a zone field and an item field, beside a null-layout white area
		 * for the thumbnail. The image name field is disabled because only code fills it.
		 */
		public CategoryPanel(int idNbr) {
			this.idNbr = idNbr;
			setBackground(Color.MAGENTA);
			panTop.setBackground(Color.BLUE);
			panTopLeft.setBackground(Color.orange);
			panTopRight.setBackground(Color.PINK);			
			setLayout(new BorderLayout());
			add(panTop,BorderLayout.NORTH);
			add(panMain,BorderLayout.CENTER);
			panTop.setLayout(new GridLayout(1,2,4,4));
			panTop.add(panTopLeft);
			panTop.add(panTopRight);
			panTopLeft.setLayout(new GridLayout(2,1,4,4));
			panTopLeft.add(panTopLeftTop);
			panTopLeft.add(labItems);
			panTopLeftTop.setLayout(new BorderLayout());
			panTopLeftTop.add(labCategory,BorderLayout.WEST);
			panTopLeftTop.add(tfCat,BorderLayout.CENTER);
			labCategory.setFont(font18);
			tfCat.setFont(font18);
			labItems.setFont(font18);
			panTopRight.setLayout(new GridLayout(2,1,4,4));
			panTopRight.add(panTopRightTop);
			panTopRight.add(panTopRightBottom);
			
			panTopRightBottom.setLayout(new GridLayout(1,3));
			panTopRightBottom.add(rbDoNotShowCatLabel);
			panTopRightBottom.add(rbPutLabelAboveImage);
			panTopRightBottom.add(rbPutLabelOnImage);
			bg.add(rbDoNotShowCatLabel);
			bg.add(rbPutLabelAboveImage);
			bg.add(rbPutLabelOnImage);			
						
			panTopRightTop.setLayout(new BorderLayout());
			panTopRightTop.add(rbGetImage,BorderLayout.WEST);
			panTopRightTop.add(tfImageName,BorderLayout.CENTER);
			tfImageName.setEnabled(false);
			tfImageName.setFont(font18);
			rbGetImage.setFont(font18);	
			panMain.setLayout(new GridLayout(1,2,8,8));
			panMain.add(panMainLeft);
			panMain.add(panImage);
			panImage.setLayout(null);
			panMainCenter.setLayout(new GridLayout(1,1,4,4));
			panImage.setBackground(Color.white);
			
			panMainLeft.setLayout(new GridLayout(12,1,4,4));
			for(int i=0; i<12; i++) {
				
				panItem[i] = new JPanel();
				panItem[i].setLayout(new BorderLayout());
				tfZone[i] = new JTextField();
				panItem[i].add(tfZone[i],BorderLayout.WEST);
				tfZone[i].setColumns(3);
				tfItem[i] = new JTextField();
				tfItem[i].setFont(new java.awt.Font("Dialog",Font.BOLD, 12));
				panItem[i].add(tfItem[i],BorderLayout.CENTER);			
				
				panMainLeft.add(panItem[i]);
			}
			rbPutLabelAboveImage.setSelected(true);
			rbGetImage.addActionListener(lSymAction);
		}  // end constructor	    	

/**
 * Counts every filled item field, even after an empty one.
 */
public int getCompletedItemCount() {
	int n=0;
	for(int i=0; i<12; i++) {
		if(tfItem[i].getText().length()>0) {
			n++;
		}
	}		
	return n;
}

	   		   		
	/**
	 * A panel counts as used when its category field has text, whatever its items hold.
	 */
	boolean hasData() {  		
		if(tfCat.getText().length()>0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Tells whether the Image option is selected, not whether a thumbnail loaded.
	 */
	boolean hasImage() {
			return rbGetImage.isSelected();
	}

	/**
	 * Must be called before inputFromCSVLine, getData or the image button are used, because they
	 * reach the tool and base through these links.
	 */
	public void init(AuthorToolsBase base,ToolC toolCtrl) {
			this.base = base;
			toolC = toolCtrl;
		} 
		
		/**
		 * Joins the category, the thumbnail's description when an image is set, and the leading
		 * items, each followed by a space.
		 */
		public String getLocalKeyWords() {
			StringBuffer buf = new StringBuffer();
			
			buf.append(tfCat.getText()+" ");
			
			if(hasImage() && theThumbnail!=null) {
				buf.append(theThumbnail.getDescription()+" ");
			}		
						
			for(int i=0; i<getInputCount(); i++) {
				buf.append(tfItem[i].getText()+" ");
			}
			return buf.toString();		
		}
			
		   /**
		    * Brings back the empty state: no image, "Don't show Cat Label", and empty category,
		    * zones and items. Any thumbnail is hidden before the reference is dropped.
		    */
		   public void reset() {
		   	rbDoNotShowCatLabel.setSelected(true);
		   	rbGetImage.setSelected(false);
		   	tfImageName.setText("");
		   	tfCat.setText("");
		   	for(int i=0; i<12; i++) {
		   		tfZone[i].setText("");
		   		tfItem[i].setText("");
		   	}
		   	if(theThumbnail != null) {
		   		theThumbnail.setVisible(false);
		   		theThumbnail = null;
		   	}
		   	repaint();
		   }		
		   
		   /**
		    * Counts 5 for each filled item and 10 for a thumbnail.
		    * @return
		    */
		   public int getRWUCnt() {		   	
		   	int n=0;
		   	for(int i=0; i<12; i++) {
		   		if(tfItem[i].getText().length()>0) {
		   			n+=5;
		   		}
		   	}
		   	
			if(theThumbnail!=null) {
				n+=10;
			}

		   	return n;
		   }
		   
		   /** 
		    * Fills this panel from one CSV line: the category [maybe with an image] followed by its items.
		    */
		   public void inputFromCSVLine(String s) {
			   D.d("CatPanel.inputFromCSVLine  = "+s+"");
			   
		   	CSVLine csv = new CSVLine(s);
		   	String catName = csv.item[0];
		   	boolean hasImage = false;
		   	
		   	if(csv.item[0].charAt(0)=='}') {
		   		hasImage = true;
		   		rbGetImage.setSelected(true);
		   		
		String fileName = csv.item[0];
		int pos = fileName.indexOf(" ");
		if(pos>0) {
			fileName = csv.item[0].substring(0,pos);
			catName = csv.item[0].substring(pos+1);
			if(catName.charAt(0)=='*') {
				rbDoNotShowCatLabel.setSelected(false);
				catName = catName.substring(1);
			}

		} else {
			// An image field without a space gives no category text, only the file name.
			catName = "";
		}
		placeThumbnail(fileName);
		// Makes this panel the target before calling placeImage, so the preview slot with this
		// panel's idNbr gets the picture.
		toolC.targetForThumbnail = this;
		toolC.placeImage(fileName);
		
		tfImageName.setText(fileName);
	
		}
		   	
		tfCat.setText(catName);  
		int itemCntTemp = csv.cnt;
		// Field 0 is the category, so at most 12 items are copied from fields 1 to 12. Longer
		// lines are cut and reported through bufPanelItemCountProb.
		if(itemCntTemp>13) {
			itemCntTemp = 13;
			toolC.bufPanelItemCountProb.append("Category Panel ");
			toolC.bufPanelItemCountProb.append(catName);
			toolC.bufPanelItemCountProb.append(" had ");
			toolC.bufPanelItemCountProb.append(itemCntTemp);
			toolC.bufPanelItemCountProb.append(" items.  Only the first 12 items were placed.\n");
		
		}
		
		for(int i=1; i<itemCntTemp; i++) {
			tfItem[i-1].setText(csv.item[i]);
		}
		// Clears the fields after the last copied item. A count of 3 sets items 0 and 1, then i
		// from 3 to 12 clears tfItem[2] to tfItem[11].
		for(int i=itemCntTemp; i<=12; i++) {
			tfItem[i-1].setText("");
		}
	}		   		
		
		/**
		 * Returns whether "Don't show Cat Label" is selected. adjustSelectedComponents uses it to
		 * decide the label offset.
		 */
		public boolean andIncludeLabel() {
			return rbDoNotShowCatLabel.isSelected();
		}
				
		/**
		 * Reads a ';'-separated line: the category first, which may carry an image prefix and a
		 * label marker, and then the items. When postUpIsZoned is true each item carries a
		 * one-character zone first, so "3Red" gives zone "3" and item "Red".
		 */
		public void postUp(String s, boolean postUpIsZoned) {
			if(s!=null) {
				int itemcnt = 0;
				StringTokenizer st = new StringTokenizer(s,";");
				String ss = st.nextToken();

				
				// A leading '}' marks an image name ending at the first space. A '*' right after
				// that space sets "Cat Label OVER Image" and is skipped before the category text.
				if(ss.charAt(0)=='}') {
					rbGetImage.setSelected(true);
					int pos = ss.indexOf(" ");
					if(pos>0) {
						placeThumbnail(ss.substring(0,pos));
						if(ss.charAt(pos+1)=='*') {
							rbPutLabelAboveImage.setSelected(true);
							pos++;
						}
						ss = ss.substring(pos+1);
					} else
						tfImageName.setText(ss);
				} 
				
				// A leading '#' selects the label on the image and a leading '*' the label above
				// it, as getData writes them. The marker is dropped from the category text.
				if(ss.charAt(0)!='*'&&ss.charAt(0)!='#') {
					tfCat.setText(ss);
				} else {
					if(ss.charAt(0)=='#') rbPutLabelOnImage.setSelected(true);
					if(ss.charAt(0)=='*') rbPutLabelAboveImage.setSelected(true);
					tfCat.setText(ss.substring(1));				
				}
				
				while(st.hasMoreTokens() && itemcnt <=12) {
					String sss = st.nextToken();
					if(postUpIsZoned) {
						tfZone[itemcnt].setText(""+sss.charAt(0));
						tfItem[itemcnt].setText(sss.substring(1));
					} else {
						tfItem[itemcnt].setText(sss);
					}				
					itemcnt++;
				}   
			}   		
		repaint();		
			}
		
		public String getCat() {
			return tfCat.getText();
		}
		
		/**
		 * This creates the line output for serial printing of the line.
		 * e.g. Colors;Red;Blue;Green;Yellow
		 * The first field is the category name and the remaining are the items belonger to that category
		 * @return
		 */
		public String getData() {
			StringBuffer prob = new StringBuffer();
			StringBuffer buf = new StringBuffer();

		   	String s = tfCat.getText();		
		   	if(s.length()==0) {
		   		prob.append("No category field. ");
		   	} else {
		   		StringTokenizer st = new StringTokenizer(s,":");  // this category maybe like Proteins:P.A.GlutamicAcid.jpg Acid, with the :P.A.Gl.jpg not printing
		   		if(st.countTokens()>1) {
		   			// The part before the first ':' is checked by EC.checkRef. A result starting
		   			// with '*' counts as a problem.
		   			String refCheck = EC.checkRef(st.nextToken());
		   			if(refCheck.length()>0&&refCheck.charAt(0)=='*') {
		   				prob.append(refCheck);
		   			}		   			
		   		}
			   	if(tfImageName.getText().length()>0) {
			   		if(rbPutLabelOnImage.isSelected()) buf.append("#");			   		 
			   		if(rbPutLabelAboveImage.isSelected()) buf.append("*");		   		 
			   	}
		   		buf.append(deComma(s)); 
		   	}		   				   			   	
		   	int runningtfZone = 1; 		   	
		   	for(int i=0; i<itemMax; i++) {
		   		buf.append(";");
		   		s = tfItem[i].getText();
		   		if(s.length()==0) {
		   			break;
		   		}
		   		if(toolC.zones) {
		   			String nn=tfZone[i].getText();
			   		int n = 0;
			   		try {
				   		n = Integer.parseInt(nn);
				   		if(n>9||n<1) n=runningtfZone;		   		
						buf.append(""+n);
						runningtfZone = n;
			   		} catch(NumberFormatException e) {
						buf.append(""+runningtfZone);
			        }  // catch
		   			}  // zones
		   		
				buf.append(deComma(s));
		   	}	//  for  	   			   	
		   	
		   	if(prob.length()==0) {
		   		return buf.toString();
		   	} else {   	
		   		return "$"+prob.toString();
		   	}
		}
		
		/**
		 * Turns commas and semicolons into spaces so they cannot be read as field or item
		 * separators, for example "Salt, Pepper" becomes "Salt  Pepper".
		 */
		public String deComma(String s) {
			return s.replace(',', ' ').replace(';', ' ');
		}
		
		/**
		 * Marks this panel as the image target and shows base.id. The chosen file comes back
		 * through toolC.placeImage, which reads that target.
		 */
		private void getThumbnail() {
			toolC.targetForThumbnail = this;
		    base.id.setVisible(true);
		}	
		
		/**
		 * Cuts the name at the first comma, removes any earlier thumbnail from the image area and
		 * loads the new one. On success it records the name, sets the picture as a 160x160
		 * thumbnail at the image area's origin and returns true. If loading fails the reference is
		 * cleared and false is returned.
		 */
		public boolean placeThumbnail(String fileName) {
			D.d("CategoryPanel.placeThumbnail = "+fileName);
			int pos = fileName.indexOf(",");
			if(pos>0) {
				fileName = fileName.substring(0,pos);
			}

			if(theThumbnail!=null) panImage.remove(theThumbnail);
			theThumbnail = new JPic(fileName);  // Load it in to get the size
		   	theThumbnail.getImageFromServer();
		   	
		   	D.d(" theThumbnail.gotIt = "+theThumbnail.gotIt);
		   	if(theThumbnail.gotIt) {
					tfImageName.setText(fileName);
					theThumbnail.setToThumbnail();
					
						theThumbnail.setBounds(0, 0, 160, 160);
					
			   		panImage.add(theThumbnail);		   		
					D.d("panImage.getSize()= "+panImage.getSize()+"  getBounds()  = "+theThumbnail.getBounds());
					int n = panImage.getComponentCount();
					D.d(" ComponentCount = "+n);
					return true;
				} else {						
					theThumbnail = null;
					return false;
				}	   	
		}			
		
		/**
		 * Numbers every n-th filled item 1, 2, 3 and so on, stopping at the first empty item. With
		 * n = 3 and 7 items, items 0, 3 and 6 get 1, 2 and 3. n must be at least 1 for the modulo;
		 * the parameters palette passes index + 1. n = 10 leaves the zones cleared.
		 */
		public void setZoneNbrs(int n) {
			clearZones();
			int nn = 1;
			for(int i=0; i<12; i++) {
				if(n==10 || tfItem[i].getText().length()==0) {
					break;
				}
				if(i%n == 0) {
					tfZone[i].setText(""+nn++);
				}
			}
		}
		
		public void clearZones() {
			for(int i=0; i<12; i++) {
				tfZone[i].setText("");
			}
		}
			
		/**
		 * Selecting Image starts the image pick. Deselecting it with a thumbnail present hides the
		 * thumbnail, clears the name and empties this panel's preview slot through removeImage.
		 */
		class SymAction implements java.awt.event.ActionListener {
		    public void actionPerformed (java.awt.event.ActionEvent event) {
					Object object = event.getSource();
					if (object == rbGetImage) {
						if(rbGetImage.isSelected()) {
							 getThumbnail();
						} else {					
							if(theThumbnail != null) {
								theThumbnail.setVisible(false);
								theThumbnail = null;
								tfImageName.setText("");
								toolC.removeImage(idNbr);
							}
						}
					}
				}					
			}  // end Symaction
		
			/**
			 * Counts items from the first field up to the first empty one, so Red, empty, Blue
			 * counts 1.
			 */
			public int getInputCount() {
				int maxCnt;
				for(maxCnt=0; maxCnt<12; maxCnt++) {
					String item0 = tfItem[maxCnt].getText();
					if(item0.length()==0) break;
				}
				return maxCnt;
			}

		/**
		 * Returns null when there is no category, otherwise "category;item;item;" up to the first
		 * empty item. The character argument is only logged.
		 */
		public String getKewWords(char c) {
			D.d("CatPan.getKewWords  all= "+c);
			StringBuffer buf = new StringBuffer(200);
			String cat = tfCat.getText();
			if(cat.length()==0) return null;
			buf.append(cat);
			buf.append(";");
			for(int i=0; i<tfItem.length; i++) {
				String s = tfItem[i].getText();
				if(s.length()<=0) {
					break;
				}
				buf.append(s);
				buf.append(";");
			}
			return buf.toString();
		}
		
	} // end class CategoryPanel 

/**
 * Fills the examples area with sample CSV lines. Two lines show the image form, a '}'-prefixed
 * file name, a space and the category, once with a leading '*'. The cities that repeat over
 * several one-item lines show input for gathering items under one category.
 */
public void insertExamples() {
		StringBuffer buf = new StringBuffer();
		buf.append("Examples of CSV Input::\n");
		buf.append("Colors,Red,Blue,Green,Yellow\n");
		buf.append("Numbers,One,Two,Three,Four,Five\n");
		buf.append("Cars,Ford,Honda,Buick,Mazda\n");
		buf.append("Names,Bob,Joe,Sally,Sue,Fred\n");
		buf.append("States,CS,AZ,MO,FL,MI,WA,NV\n");
		buf.append("Furniture,Chair,Table,Bed\n");
		buf.append("}P.AA.Pi.Ge.Eu.Ce.Fr.Ma.OutLineWTitle.EE.gif France,Marseille,Bordeaux,Brest\n");
		buf.append("}P.AA.Pi.Ge.Eu.Ce.Fr.Ma.OutLineWTitle.EE.gif *France,Marseille,Bordeaux,Brest\n");
		buf.append("Houston,Astros\n");
		buf.append("Houston,Rockets\n");
		buf.append("Houston,Texans\n");
		buf.append("Houston,Dynamo\n");
		buf.append("Indianapolis,Pacers\n");
		buf.append("Indianapolis,Colts\n");
		buf.append("Jacksonville,Jaguars\n");
		buf.append("Kansas City,Royals\n");
		buf.append("Kansas City,Chiefs\n");
		buf.append("Kansas City,Wizards\n");
		buf.append("Los Angeles,Dodgers\n");
		buf.append("Los Angeles,Angels\n");
		buf.append("Los Angeles,Clippers\n");
		buf.append("Los Angeles,Lakers\n");
		buf.append("Los Angeles,Kings\n");
		buf.append("Los Angeles,Galaxy\n");
		buf.append("Memphis,Grizzlies\n");
		buf.append("Miami,Marlins\n");
		buf.append("Miami,Heat\n");
		buf.append("Miami,Dolphins\n");
		buf.append("Milwaukee,Brewers\n");
		buf.append("Milwaukee,Bucks\n");
		buf.append("Minneapolis,Twins\n");
		buf.append("Minneapolis,Timberwolves\n");
		buf.append("Minneapolis,Vikings\n");
		taExamples.setText(buf.toString());
	}
	
}

/*
 * Builds a floating parameter palette for a text tool and passes the user's choices on to a
 * ToolTextBase and the owning Tool. The controls cover rows, columns, font size and color,
 * background color, input line count, flush number, screen mode, sort, zones, text position and
 * per-column width sliders. The settings travel as a space-separated key=value string: getControls
 * writes it, and setControls(GameParameters) reads it back over defaultSettings. init must attach
 * the ToolTextBase before the controls are used, because the action handlers and several item
 * branches call it directly. addScreenParmPanel and addSliderPanel are optional sections that a
 * caller adds after construction.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringComboBoxModel;
import com.cyletix.common.GameParameters;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TxtToolControl extends MovablePalette  {

			//  BEGIN LOCAL COMPONENT DEFINITON
	JPanel panScreenParm = new JPanel();
	JPanel panLabRowCol = new JPanel();
	JPanel panInputLines = new JPanel();
	JPanel panFntSize = new JPanel();
			 JPanel panFntSizeBottom = new JPanel();
	JPanel panFntColor = new JPanel();
	JPanel panBGColor = new JPanel();
	JPanel panZones = new JPanel();
	JPanel panZonesBottom = new JPanel();

	JPanel panFlushNbr = new JPanel();
	JPanel panUnequalSliders = new JPanel();
	JPanel panBlankAllFlds = new JPanel();
	/**
	 * Stays null until addSliderPanel runs; setControls and changeColCnt check for null before
	 * they touch it.
	 */
	PanelUnEqualSliders panUnEqualSliders;
	JButton butIncreaseFontSize = new JButton("+");
	JButton butDecreaseFontSize = new JButton("-");
	JButton butApply = new JButton("Apply");
	JButton butAutoSize = new JButton("AutoSize");
	JButton butIncreaseQCol = new JButton("Q Col >>>");
	JButton butDecreaseQCol = new JButton("Q Col <<<");
	JToggleButton togbutTextLeft = new JToggleButton("Text Left");
	JToggleButton togbutUnequalBoxWidth = new JToggleButton("Width Adjust");
	JButton butBlankAllFlds = new JButton("Blank All Fields");
	boolean limitInputColsToOne;

	JRadioButton rbSingleScreen = new JRadioButton("SingleScreen");
	JRadioButton rbMultiScreen = new JRadioButton("MultiScreen");
	JToggleButton tbutZones = new JToggleButton("Zones");
	JCheckBox cbSort = new JCheckBox("Sort");

	JLabel labFntSize = new JLabel("Font Size");
	JLabel labFntColor = new JLabel("Font Color");
	JLabel labBGColor = new JLabel("BkGnd Color"); //Abbr Bk= Background Gn= Ground
	JLabel labRows = new JLabel("Rows");
	JLabel labCols = new JLabel("Cols");
	JLabel labFlushNbr = new JLabel("FlushNbr");
	JLabel labCreateNewZone = new JLabel("New Zone Every");
	JLabel labLnCnt = new JLabel("Input Lines");
	JLabel labZones3= new JLabel("Item");

	JComboBox comboxFntSize = new JComboBox<>();
	JComboBox comboxFntColor = new JComboBox<>();
	JComboBox comboxBkGndColor = new JComboBox<>();
	JComboBox comboxRows = new JComboBox<>();
	JComboBox comboxCols = new JComboBox<>();
	JComboBox comboxZoneBreaks = new JComboBox<>();
	JComboBox comboxLnCnt = new JComboBox<>();
	JComboBox comboxFlushNbr = new JComboBox<>();

	/**
	 * The two screen radio buttons join this group only in addScreenParmPanel, so until then their
	 * exclusivity depends on setControls setting both buttons explicitly.
	 */
	ButtonGroup bgScreens = new ButtonGroup();
	
	EDGStringComboBoxModel scbmRows = new EDGStringComboBoxModel();
	EDGStringComboBoxModel scbmCols = new EDGStringComboBoxModel();
	EDGStringComboBoxModel scbmFontSize = new EDGStringComboBoxModel();
	EDGStringComboBoxModel scbmFlushNbr = new EDGStringComboBoxModel();
	EDGStringComboBoxModel scbmLnCnt = new EDGStringComboBoxModel();
	EDGStringComboBoxModel scbmBreaks = new EDGStringComboBoxModel();
	EDGStringComboBoxModel scbmBkGndColor = new EDGStringComboBoxModel();
	EDGStringComboBoxModel scbmFntColor = new EDGStringComboBoxModel();
	EDGStringComboBoxModel scbmZoneBreakNbrs = new EDGStringComboBoxModel();
	//END LOCAL COMPONENT DEFINITON

	String copyRight = "Copyright 2014 by Sample Author" 
			+" of Sampletown, Samplestate, USA, All rights reserved World Wide. author@mail.example";

	/**
	 * Replaced by every setControls(rows, cols) call, so reset returns to the grid size most
	 * recently loaded, not to these literals.
	 */
	int defaultRows = 4;
	int defaultCols = 3;
	
	/**
	 * Base settings that the setControls overloads parse. The keys absent here (Sort,
	 * SingleScreen, TextPosition, BoxWidths, Zones) are handled in setControls by their value
	 * tests.
	 */
	String defaultSettings ="Rows=4 Cols=3 FntSize=12 FntColor=black BkGndColor=white LnCnt=1 FlushNbr=1";

	ToolTextBase toolTextBase;

	/**
	 * One shared instance of each listener serves every control, and each one picks its branch by
	 * comparing the event source against the fields.
	 */
	SymItem lSymItem = new SymItem();
	SymAction lSymAction = new SymAction();


		//------------------------------------------------------------------------------
	public TxtToolControl(Tool tool) {
		super(tool);
		D.d("txControl() Top ");
		setTitle("Parameters");

		//Screen Prelim
		setLayout(new FlowLayout());
		setSize(120, 1200);
		
		labFntSize.setHorizontalAlignment(SwingConstants.CENTER);
		add(panLabRowCol);


		add(panFntSize);
		panFntSize.setLayout(new GridLayout(2,1,2,2));
		panFntSize.add(labFntSize);panFntSize.add(panFntSizeBottom);
		labFntSize.setFont(new Font("Dialog", Font.BOLD, 10));

		butDecreaseFontSize.setFont(new Font("Dialog", Font.BOLD, 14));
		Insets insetBut = new Insets(2,1,2,1);
		panFntSizeBottom.add(butDecreaseFontSize);butDecreaseFontSize.setMargin(insetBut);
		panFntSizeBottom.add(comboxFntSize);
		butIncreaseFontSize.setFont(new Font("Dialog", Font.BOLD, 14));
		panFntSizeBottom.add(butIncreaseFontSize);butIncreaseFontSize.setMargin(insetBut);
		labFntColor.setHorizontalAlignment(SwingConstants.CENTER);
		add(panFntColor);
		panFntColor.setLayout(new GridLayout(2,1,2,2));
		panFntColor.add(labFntColor);panFntColor.add(comboxFntColor);

		add(panBGColor);
		panBGColor.setLayout(new GridLayout(2,1,2,2));
		panBGColor.add(labBGColor);panBGColor.add(comboxBkGndColor);

		
		add(butApply);add(butAutoSize);butApply.setBackground(Color.magenta);
		
		labBGColor.setHorizontalAlignment(SwingConstants.CENTER);
		panLabRowCol.setLayout(new GridLayout(2,2,2,2));
		panLabRowCol.add(labRows);panLabRowCol.add(labCols);
		panLabRowCol.add(comboxRows);panLabRowCol.add(comboxCols);
	
		// A tool whose gameType is 'P' starts in single-screen mode; any other type starts in
		// multi-screen mode.
		if (tool.gameType=='P')
			rbSingleScreen.setSelected(true);
		else
			rbMultiScreen.setSelected(true);
		labLnCnt.setHorizontalAlignment(SwingConstants.CENTER);
		add(panInputLines);
		panInputLines.setLayout(new GridLayout(2,1,2,2));
		panInputLines.add(labLnCnt);panInputLines.add(comboxLnCnt);

		// Both color combos are filled from the same list, so the default indices below refer to
		// the same ordering.
		scbmFntColor.setItems(EC.getStringColorArray());
		comboxFntColor.setModel(scbmFntColor);
		scbmBkGndColor.setItems(EC.getStringColorArray());
		comboxBkGndColor.setModel(scbmBkGndColor);
		
		//set defaults
		comboxFntColor.setSelectedIndex(0);
		// This default is a position in the shared color list, so reordering that list changes the
		// starting background.
		comboxBkGndColor.setSelectedIndex(12);

		// The setRows/setCols and setControls paths select items by their decimal string, so the
		// item text must match what those calls pass in.
		scbmRows.setItems(EC.getStringNumberArray(17));
		comboxRows.setModel(scbmRows);
		scbmCols.setItems(EC.getStringNumberArray(7));
		comboxCols.setModel(scbmCols);


		// autoSize selects font sizes by index up to 27, so this list needs at least 28 entries,
		// and "12" must be one of them for the default to take.
		scbmFontSize.setItems(EC.getStringNumberArray(9, 37));
		comboxFntSize.setModel(scbmFontSize);
		comboxFntSize.setSelectedItem("12");

		scbmFlushNbr.setItems(EC.getStringNumberArray(0, 9));
		comboxFlushNbr.setModel(scbmFlushNbr);
		comboxFlushNbr.setSelectedIndex(0);

		scbmBreaks.setItems(EC.getStringNumberArray(25));
		comboxZoneBreaks.setModel(scbmBreaks);

		panBlankAllFlds.add(butBlankAllFlds);
		butBlankAllFlds.setToolTipText("Deletes the contents of all fields and is not undo-able.");
		panBlankAllFlds.setBackground(Color.red);
		add(panBlankAllFlds);

		// SymItem turns the selected index into a line count of index+1, so the first entry means
		// one input line.
		scbmLnCnt.setItems(EC.getStringNumberArray(9));
		comboxLnCnt.setModel(scbmLnCnt);
		comboxLnCnt.setSelectedIndex(0);

		// Sort starts on; reset forces it back on because defaultSettings has no Sort key.
		cbSort.setSelected(true);

		// The zone section is always built, unlike the screen-parameter and slider sections, which
		// callers add on demand.
		addZonePanel();
		

		// Listeners are attached only after the defaults above are selected, so those initial
		// selections trigger no handler; the row and column listeners wait until init.
		tbutZones.addActionListener(lSymAction);
		rbSingleScreen.addItemListener(lSymItem);rbMultiScreen.addItemListener(lSymItem);
		comboxFntColor.addItemListener(lSymItem);comboxBkGndColor.addItemListener(lSymItem);comboxFntSize.addItemListener(lSymItem);
		comboxZoneBreaks.addItemListener(lSymItem);
		comboxLnCnt.addItemListener(lSymItem);

		butApply.addActionListener(lSymAction);
		butIncreaseFontSize.addActionListener(lSymAction);
		butDecreaseFontSize.addActionListener(lSymAction);
		butAutoSize.addActionListener(lSymAction);
		togbutUnequalBoxWidth.addActionListener(lSymAction);
		togbutTextLeft.addActionListener(lSymAction);
		
		butBlankAllFlds.addActionListener(lSymAction);
		D.d("txControl() Bottom ");
	}

	
	/**
	 * Adds the sort checkbox, the screen-mode radio buttons and the flush-number selector as a
	 * four-row panel; the flush number is shown or hidden later by the screen-mode item events.
	 */
	public void addScreenParmPanel(){
		
		add(panScreenParm);
		panScreenParm.setBackground(Color.CYAN);
		panScreenParm.setSize(80,120);
		panScreenParm.setLayout(new GridLayout(4,1,2,2));

		panScreenParm.add(cbSort);

		panScreenParm.add(rbSingleScreen);bgScreens.add(rbSingleScreen);
		panScreenParm.add(rbMultiScreen);bgScreens.add(rbMultiScreen);
		panScreenParm.add(panFlushNbr);
		panFlushNbr.setLayout(new GridLayout(1,2));
		panFlushNbr.add(labFlushNbr);panFlushNbr.add(comboxFlushNbr);	
	}
	
	public void addSliderPanel(){

			//*SLIDER*
		togbutUnequalBoxWidth.setSize(80,20);
		add(togbutTextLeft);
		add(togbutUnequalBoxWidth);
		// The slider panel reads getCols() while it is being built, so comboxCols must already
		// have its model, which the constructor sets. It stays hidden until the Width Adjust
		// toggle is turned on. This call must come before that toggle is used, because
		// showHideBoxSliders and getControls dereference the panel without a check.
		panUnEqualSliders = new PanelUnEqualSliders(tool,3);
		panUnEqualSliders.setSize(100,340);
		add(panUnEqualSliders);
		panUnEqualSliders.setVisible(false);		
	}
	/**
	 * For 'P', index 2 is selected in both the column and row combos; 'R', 'F' and any other
	 * letter leave them as they are. Every letter then auto-sizes the font from the longest input
	 * and switches the tool to its preview tab.
	 */
	public void setForTool(char toolLetr){
		D.d("setForTool  "+toolLetr);

		switch (toolLetr){
		case 'P':
			comboxCols.setSelectedIndex(2);
			comboxRows.setSelectedIndex(2);
			break;
		case 'R':
			break;
		case 'F':
			break;
	
		}
		autoSize();
		tool.setPreviewTab();
	}
	//------------------------------------------------------------------------------
	public void addZonePanel(){
		// The "New Zone Every" label and the break selector start hidden; the Zones toggle's
		// action shows or hides them along with the tool's zone panel.
		panZones.setLayout(new GridLayout(3,1,2,2));
		panZones.setPreferredSize(new Dimension(110,80));
		add(panZones);
		panZones.add(tbutZones);tbutZones.setBackground(Color.magenta);
		panZones.add(labCreateNewZone);
		panZones.add(panZonesBottom);panZonesBottom.setLayout(new FlowLayout());
		panZonesBottom.add(comboxZoneBreaks);
		panZonesBottom.add(labZones3);
		labCreateNewZone.setVisible(false);
		panZonesBottom.setVisible(false);
	}

	public void init(ToolTextBase toolTextBase,int rows, int cols){
		D.d("TxtControls.init() Top ");

		this.toolTextBase = toolTextBase;

		// Loads the defaults before the row and column listeners are added, so this initial
		// selection does not call changeColCnt or preview.
		setControls(rows,cols);

		comboxCols.addItemListener(lSymItem);
		comboxRows.addItemListener(lSymItem);

		D.d("TxtControls.init() Bottom ");
	}
	
	public boolean isSingleScreen(){
		return rbSingleScreen.isSelected();
	}
	
	/**
	 * Get the values of the controls
	 * in the form of :
	 * Rows=4 Cols=3 FntSize=12 FntColor=black BkGndColor=white LnCnt=1 FlushNbr=1 SingleScreen=Yes Sort=Yes
	 * @return the control settings as a parameter string
	 */
	//----------------------------------------------------------------------------------
	public String getControls(){
		// Keys are written in a fixed order with one leading space each. BoxWidths, TextPosition
		// and Zones appear only while their toggle is on, and setControls reads the same keys
		// back.
		StringBuffer buf = new StringBuffer(128);
		buf.append("Rows="+comboxRows.getSelectedItem());
		buf.append(" Cols="+comboxCols.getSelectedItem());
		buf.append(" FntSize="+comboxFntSize.getSelectedItem());
		buf.append(" FntColor="+comboxFntColor.getSelectedItem());
		buf.append(" BkGndColor="+comboxBkGndColor.getSelectedItem());
		buf.append(" LnCnt="+comboxLnCnt.getSelectedItem());
		buf.append(" FlushNbr=" +comboxFlushNbr.getSelectedItem());
		if (rbSingleScreen.isSelected())
			buf.append(" SingleScreen=Yes");
		else
			buf.append(" SingleScreen=No");
		
		// The Width Adjust toggle is on screen only after addSliderPanel, so the slider panel
		// exists whenever this branch runs.
		if (togbutUnequalBoxWidth.isSelected()){
			buf.append(" BoxWidths=");
			int[] colWidths = panUnEqualSliders.getSliderValuesAsPercentArray();
			// Writes every width except the last followed by a dot, then writes the last alone.
			// For example, widths 50, 25 and 25 give " BoxWidths=50.25.25", which setControls
			// splits back on the dots.
			for (int i=0;i<colWidths.length-1;i++){
				buf.append(colWidths[i]);buf.append('.');
			}
			buf.append(colWidths[colWidths.length-1]);
		}

		if (togbutTextLeft.isSelected())
			buf.append(" TextPosition=Left");
		
		if (cbSort.isSelected())
			buf.append(" Sort=Yes");
		else
			buf.append(" Sort=No");

		
		
		if (tbutZones.isSelected())
			buf.append(" Zones=Yes");	


		return buf.toString();
	}


	public void setControls(int rows, int cols){
		// Remembers the size for reset, then overrides only Rows and Cols. For example, (6, 2)
		// loads Rows=6 Cols=2 with every other default from defaultSettings.
		defaultRows = rows;
		defaultCols = cols;
		GameParameters gp = new GameParameters(defaultSettings); 

		gp.putInt("Rows", rows);
		gp.putInt("Cols", cols);
		
		setControls(gp);

	}
	//----------------------------------------------------------------------------------
	public void setControls(){
		// Uses defaultSettings as written, so the grid returns to 4 rows and 3 columns whatever
		// defaultRows and defaultCols currently hold.
		GameParameters gp = new GameParameters(defaultSettings); 
		setControls(gp);
	}

	public void setupForR(){
	}
	public int getBoxWidthAdjustment(){
		return 1;
		
	}
	public int getBoxHeightAdjustment(){
		return 1;
	}


	//----------------------------------------------------------------------------------
	public void setControls(GameParameters gp){
		D.d("setTextParm() Top ");
		comboxRows.setSelectedItem(gp.getString("Rows"));
		comboxCols.setSelectedItem(gp.getString("Cols"));
		comboxFntSize.setSelectedItem(gp.getString("FntSize"));
		comboxFntColor.setSelectedItem(gp.getString("FntColor"));
		comboxBkGndColor.setSelectedItem(gp.getString("BkGndColor"));
		comboxLnCnt.setSelectedItem(gp.getString("LnCnt"));
		comboxFlushNbr.setSelectedItem(gp.getString("FlushNbr"));
		// Each flag is tested for both "Yes" and "No", so any other value, including an absent
		// key, leaves that control unchanged.
		if (gp.getString("Sort").equalsIgnoreCase("Yes"))
			cbSort.setSelected(true);
		if (gp.getString("Sort").equalsIgnoreCase("No"))
			cbSort.setSelected(false);
		// Both radio buttons are set explicitly, because the ButtonGroup that would clear the
		// other one exists only after addScreenParmPanel.
		if (gp.getString("SingleScreen").equalsIgnoreCase("Yes")){
			rbMultiScreen.setSelected(false);
			rbSingleScreen.setSelected(true);
		}
		if (gp.getString("SingleScreen").equalsIgnoreCase("No")){
			rbMultiScreen.setSelected(true);
			rbSingleScreen.setSelected(false);
		}
		// TextPosition and BoxWidths set both toggles either way, so a round without them (or
		// reset's defaults) does not keep those of the round loaded before it.
		if (gp.getString("TextPosition").equalsIgnoreCase("Left") != togbutTextLeft.isSelected())
			togbutTextLeft.doClick();
		// doClick fires the toggle's action listener, so showHideBoxSliders runs first and resets
		// the sliders to even widths. The stored widths are applied after that so the reset does
		// not overwrite them.
		String boxWidths = gp.getString("BoxWidths");
		if (panUnEqualSliders!=null){
			if ((boxWidths.length()>0) != togbutUnequalBoxWidth.isSelected())
				togbutUnequalBoxWidth.doClick();
			if (boxWidths.length()>0)
				panUnEqualSliders.setSliderValues(boxWidths.split("\\."));
		}
		// Zones=Yes turns the Zones toggle on as its click does, showing the zone fields.
		if (gp.getYesNo("Zones") && !tbutZones.isSelected())
			tbutZones.doClick();

		D.d("setTextParm() Bottom ");
	}
	public void reset(){
		D.d("reset() Top ");
		// Returns to the grid size last passed to setControls(rows, cols), together with the other
		// defaults. Sort and Zones are set directly because defaultSettings has neither key.
		setControls(defaultRows,defaultCols);
		tbutZones.setSelected(false);	
		cbSort.setSelected(true);
		D.d("reset() Bottom ");
	}

	/**
	 * nbr is 1-based: nbr 1 selects the first column choice. The visibility flag hides the combo
	 * and its label together.
	 */
	public void setColsControl(boolean b, int nbr){
		comboxCols.setVisible(b);
		labCols.setVisible(b);
		comboxCols.setSelectedIndex(nbr-1);
		
	}
	public void setFlushNbr(int flushNbr){
		comboxFlushNbr.setSelectedItem(""+flushNbr);
	}
	public int getFlushNbr(){				
		// Parses the selected text directly, so a non-numeric entry throws NumberFormatException
		// here. getRows and getCols fall back to 1 in that case instead.
		return Integer.parseInt((String)comboxFlushNbr.getSelectedItem());
	}
	public void setFntSize(int fntSize){
		comboxFntSize.setSelectedItem(""+fntSize);	
	}
	//------------------------------------------------------------
	public int getFntSize(){
		return Integer.parseInt((String)comboxFntSize.getSelectedItem());	
	}

	/**
	 * Returns 1 when the selected text is not a number.
	 */
	public int getRows(){
		try{
			return Integer.parseInt((String)comboxRows.getSelectedItem());
		}
		catch(NumberFormatException e){
			return 1;
		}
	}
	//------------------------------------------------------------
	public void setRows(int rows){
		D.d("TTC.setRows  " + rows);
		comboxRows.setSelectedItem(""+rows);
	}

	//------------------------------------------------------------
	public int getCols(){
		try{
			return Integer.parseInt((String)comboxCols.getSelectedItem());
		}
		catch(NumberFormatException e){
			D.d("NFE=  " + e);
			return 1;
		}
	}
	//------------------------------------------------------------
	public void setCols(int cols){
		comboxCols.setSelectedItem(""+cols);
	}

	//------------------------------------------------------------
	public int getLnCnt(){
		return Integer.parseInt((String)comboxLnCnt.getSelectedItem());
	}
	//------------------------------------------------------------
	public void setLnCnt(int lnCnt){
		comboxLnCnt.setSelectedItem(""+lnCnt);
	}
	//------------------------------------------------------------
	public Color getFntColor(){
		// The color comes from the selected name, the same lookup SymItem uses to tint the combo.
		return EC.getColor((String)comboxFntColor.getSelectedItem());
	}
	//------------------------------------------------------------
	public void setFntColor(String shortName){
		comboxFntColor.setSelectedItem(shortName);	
	}
	//------------------------------------------------------------
	public Color getBkGndColor(){
		return EC.getColor((String)comboxBkGndColor.getSelectedItem());
	}
	//------------------------------------------------------------
	public void setBkGndColor(String shortName){
		comboxBkGndColor.setSelectedItem(shortName);
	}

	//-----------------------------------------------------------------------------
	public void autoSize(){		

		D.d("TTC.autoSize()  ");
		
		// Maps the longest input's length to an index in the font size list, not to a point size,
		// and longer text picks a lower index. For example, length 20 passes the > 15 test and
		// selects index 17, exactly 50 falls to the > 40 branch and selects index 2, and 5 selects
		// index 27. The combo's item listener then triggers the preview.
		int maxLen = tool.getLongestInput();
		D.d("maxLen=  " + maxLen);

		if (maxLen > 50){comboxFntSize.setSelectedIndex(0);}
		else if (maxLen > 40){comboxFntSize.setSelectedIndex(2);}
		else if (maxLen > 35){comboxFntSize.setSelectedIndex(4);}
		else if (maxLen > 30){comboxFntSize.setSelectedIndex(6);}
		else if (maxLen > 25){comboxFntSize.setSelectedIndex(15);}

		else if (maxLen > 15){comboxFntSize.setSelectedIndex(17);}
		else if (maxLen > 13){comboxFntSize.setSelectedIndex(19);}
		else if (maxLen > 12){comboxFntSize.setSelectedIndex(21);}
		else if (maxLen > 11){comboxFntSize.setSelectedIndex(23);}
		else if (maxLen > 10){comboxFntSize.setSelectedIndex(25);}
		else if (maxLen > 7){comboxFntSize.setSelectedIndex(26);}
		else {comboxFntSize.setSelectedIndex(27);}
		D.d("TTC.autoSize()BOTTOM  ");
	}

	//---------------------------------------------- 
	private void decreaseFontSize(){
		D.d("decreaseFontSize()  ");
		// The font size change is reported even when the size is already at its limit and no step
		// was taken.
		int n = comboxFntSize.getSelectedIndex();
		// "-" stops at the first size, and "+" stops at the last.
		if (n > 0)
			comboxFntSize.setSelectedIndex(--n);
		toolTextBase.notifyFontSizeChange();
	}

	//---------------------------------------------- 
	private void increaseFontSize(){
		D.d("increaseFontSize()  ");
		int n = comboxFntSize.getSelectedIndex();
		if (n < comboxFntSize.getItemCount()-1)
			comboxFntSize.setSelectedIndex(++n);
		toolTextBase.notifyFontSizeChange();
	}



	/**
	 * A scroll pane that holds one SliderPanel per column choice, sized from comboxCols' item
	 * count when the panel is built. Only the first getCols() sliders are placed in the visible
	 * grid.
	 */
	class PanelUnEqualSliders extends JScrollPane{
		int maxNbrOfSliders = comboxCols.getItemCount();
		JPanel panSliders = new JPanel();
		SliderPanel[] sliderPanel = new SliderPanel[maxNbrOfSliders];
		Tool tool;
		boolean initialsValuesSet;
		boolean allowChange;

		//--------------------------------------------             
		PanelUnEqualSliders(Tool tool,int nbrOfSliders){
			this.tool=tool;
			setBackground(Color.green);
			panSliders.setBackground(Color.RED);
			getViewport().add(panSliders);
			setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			// This rows-based grid is replaced by a 1-by-n grid as soon as setSliderNbrInDisplay
			// runs at the end of the constructor.
			panSliders.setLayout(new GridLayout(nbrOfSliders,1));
			for (int i=0;i<maxNbrOfSliders;i++){
				sliderPanel[i] = new SliderPanel(i);
			}
	
			setSliderNbrInDisplay(getCols());
			
		}
		//---------------------------------------------------------      
		public void adjustSliders(){
			// Runs after any slider change. Ticked (locked) sliders keep their values, and the
			// rest of 100 is split evenly among the unticked sliders with integer division. For
			// example, with 3 columns and column 1 locked at 50, the other two get 25 each and the
			// tool receives [50, 25, 25]. With 4 columns and one locked at 30, the others get 70/3
			// = 23 each, so the total is 99.
			int cols = getCols();
			int nbrFrozen = 0;

			boolean[] frozen = new boolean[cols];

			// Reads getCols() entries from an array with one slot per column choice. Slots left
			// null are filled and added here.
			for (int i = 0;i<cols;i++){
				if (sliderPanel[i]==null){
					sliderPanel[i] = new SliderPanel(i);
					panSliders.add(sliderPanel[i]);
				}
				if (sliderPanel[i].cb.isSelected()){
					frozen[i] = true;
					nbrFrozen+=1;
				}
			}
			
			// If every column is locked, there is nothing left to redistribute, so the method
			// shows a message and changes nothing.
			if (nbrFrozen==cols){
				tool.base.dialog.setTextAndShow("You can't adjust this column if all the other columns are frozen[Checked].");
				return;
			}
			int n = 0;
			int[] sliderValue = new int[cols];
			//total up the frozen sliders
			for (int i=0;i<cols;i++){
				if (frozen[i]) {
					int value = sliderPanel[i].getSliderValueAsInt();
					sliderValue[i]=value;
					sliderPanel[i].labValue.setText(value +"%");
					n +=value;
				}
			}
			int remainingVlaue = 100-n;
			if (remainingVlaue<=0){  //i.e. the frozen columns already take up 100% or more
				return;
			}
			// cols - nbrFrozen is at least 1 here, because the all-locked case has already
			// returned.
			int valueToBeDistributed = remainingVlaue/(cols-nbrFrozen);
			//set the value on the unfrozen columns
			for (int i=0;i<cols;i++){
				if (!frozen[i]) {
					sliderValue[i]=valueToBeDistributed;
					// This setValue fires the slider's change listener, which re-enters this
					// method. The nested pass computes the same shares, and JSlider fires no event
					// for an unchanged value, so the nesting stops.
					sliderPanel[i].slider.setValue(valueToBeDistributed);
					sliderPanel[i].labValue.setText(valueToBeDistributed +"%");
				}
			}
			tool.setBoxWidthsAsPercents(sliderValue);
		}
		//---------------------------------------------------------      
		public void setInitialValues(){                 //Set the sliders width to be even
			// Truncates an even split: 3 columns give 33 each. The reset happens only on the first
			// call, so later calls keep whatever values the sliders hold.
			allowChange = false;
			int colCnt = getCols();
			int widthPercents = (int)(100.0/getCols());
			panSliders.setLayout(new GridLayout(1,colCnt));
			if (!initialsValuesSet){
				for (int i=0;i<colCnt;i++){
					sliderPanel[i].reset(widthPercents);
				}
				initialsValuesSet=true;
			}
			allowChange = true;
		}

		private void setSliderValues(String[] widths){
			// Each change listener is removed around setValue, so loading saved widths does not
			// trigger adjustSliders and redistribute them. The parsed values are then passed to
			// the tool as given.
			int[] values = new int[widths.length];
			for (int i=0;i<widths.length;i++){
				values[i] = Integer.parseInt(widths[i]);
				SliderPanel sp = sliderPanel[i];
				sp.slider.removeChangeListener(sp.lSymChange);
				sp.slider.setValue(values[i]);
				sp.slider.addChangeListener(sp.lSymChange);
				sp.labValue.setText(values[i] +"%");
			}
			tool.setBoxWidthsAsPercents(values);
		}

		/**
		 * Returns the raw values of the first getCols() sliders, which need not add up to 100.
		 */
		public int[] getSliderValuesAsPercentArray() {   //Get the slider value of each column
			int colCnt = getCols();
			int[] sliderValues = new int[colCnt];
			int n=0;
			for (int i=0;i<colCnt;i++){
				sliderValues[i] = sliderPanel[i].getSliderValueAsInt();
				
			}
			return sliderValues;
		}


		public void setSliderNbrInDisplay(int n){
			// Every slider is removed first so that none from a larger previous column count stays
			// in the grid. The first n sliders are then added back, each set to the even share and
			// unlocked.
			int widthPercents = (int)(100.0/getCols());
			panSliders.setLayout(new GridLayout(1,n));
									//remove all sliders just in case
			for (int i=0;i<maxNbrOfSliders;i++){
				panSliders.remove(sliderPanel[i]);
			}						//then add back only the # being used		
			for (int i=0;i<n;i++){
				sliderPanel[i].setVisible(true);
				sliderPanel[i].slider.setValue(widthPercents);
				sliderPanel[i].cb.setSelected(false);
				sliderPanel[i].setEnabled(false);
				panSliders.add(sliderPanel[i]);
			}
			repaint();
		}

		/**
		 * One column's controls: a vertical 0-100 slider, a lock checkbox, a 1-based column label
		 * and a value label.
		 */
		class SliderPanel extends JPanel{

			JSlider slider = new JSlider();
			int nbr;
			JLabel labNbr = new JLabel();
			JLabel labValue = new JLabel();
			SymChange lSymChange =  new SymChange();
			JCheckBox cb = new JCheckBox();
			JPanel panTop = new JPanel();

			SymAction cbSymAction = new SymAction();

			SliderPanel(int nbr){
				this.nbr = nbr;
				setLayout(new BorderLayout());
				panTop.setLayout(new GridLayout(3,1));
				
				labNbr.setText(""+(1+nbr));
				panTop.add(labNbr);
				// Ticking the box enables the slider, so only a locked column can be dragged, and
				// adjustSliders treats that column as fixed.
				cb.addActionListener(cbSymAction);panTop.add(cb);
				panTop.add(labValue);
				
				add(panTop,"North");

				add(slider,"Center");
				            
				slider.setOrientation(JSlider.VERTICAL);
				slider.setMaximum(100);
				slider.setMinimum(0);
				slider.setMajorTickSpacing(10);
				slider.setToolTipText("Adjust the width of Column # "+(1+nbr)+" Which is now set at: "+slider.getValue());

				
				cb.setToolTipText("Lock the width of number "+(nbr+1)+" column of text boxes to the slider position and adjusts the other panel acordingly");
				slider.setEnabled(false);
				// Every slider move redistributes all widths through adjustSliders.
				slider.addChangeListener(lSymChange);
			}
			//---------------------------------------------------------      
			public void reset(int width){
				slider.setValue(width);
				slider.setEnabled(false);
				cb.setSelected(false);
				D.d(nbr + " slider= "+slider.getValue());
			}
			//--------------------------------------
			public boolean useThisSlider(){
				return cb.isSelected();
			}

			
			public int getSliderValueAsInt(){
				D.d(nbr + "  getSliderValueAsInt(=  " + slider.getValue());
				return slider.getValue();

			}
			public String getSliderValueAsText(){
				return ""+slider.getValue();
			}
		
			//---------------------   S L I D E R  Listener ---------------------------------------
			class SymChange implements ChangeListener{
				public void stateChanged(ChangeEvent event){
					adjustSliders();
				}
			}

			class SymAction implements ActionListener{
				public void actionPerformed(ActionEvent event){
					slider.setEnabled(cb.isSelected());

				}			
			}

		}  //INNER INNER- INNER- INNER CLASS
	} //----------------- INNER CLASS-------------------------



	private void adjustTextLeft(){
		// Passes the toggle's current state, so the tool applies left-aligned text when it is on
		// and undoes it when it is off.
		tool.adjustTextLeft(togbutTextLeft.isSelected());
	}
	//------------------------------------------------------    
	private void showHideBoxSliders(){
		D.d("TTC.showHideBoxSliders() ");

		// When the toggle is on, the sliders are sized to the current column count and shown. When
		// it is off, they are hidden and changeColCnt rebuilds the input columns. revalidate is
		// needed because the panel's visibility changes the layout.
		if (togbutUnequalBoxWidth.isSelected()){
			String s = (String)comboxCols.getSelectedItem();
			int colcnt = Integer.parseInt(s);
			panUnEqualSliders.setSliderNbrInDisplay(colcnt);
			panUnEqualSliders.setVisible(true);
			panUnEqualSliders.setInitialValues();
		}
		else{
			panUnEqualSliders.setVisible(false);
			changeColCnt();
		}
		revalidate();
		repaint();
	}
	//------------------------------------------------------    
	public void changeColCnt(){
		
		//AdjustColumns
		String s = (String)comboxCols.getSelectedItem();
		int colcnt = Integer.parseInt(s);

		
		// The column count is passed on as the combo's string, and then the slider panel, if it
		// exists, is rebuilt for the new count.
		toolTextBase.adjustInputCols(s);
		if (panUnEqualSliders!=null){
			panUnEqualSliders.setSliderNbrInDisplay(colcnt);
		}
		repaint();
	}


	//-------------------------------------   S Y M    A C T I O N ---------------------------------------------
	class SymAction implements ActionListener{
		public void actionPerformed(ActionEvent event){
			// Compares the source against each control by identity; a source that matches no
			// branch is ignored.
			Object object = event.getSource();

			if (object == butApply)
				toolTextBase.preview();
			else if (object == butAutoSize)
				autoSize();
			else if (object == butIncreaseQCol){
				toolTextBase.increaseQWidth();}
			else if (object == butDecreaseQCol)
				toolTextBase.decreaseQWidth();
			else if (object == butIncreaseFontSize)
				increaseFontSize();
			else if (object == butDecreaseFontSize)
				decreaseFontSize();
			else if (object == togbutUnequalBoxWidth)
				showHideBoxSliders();	
			else if (object == togbutTextLeft)
				adjustTextLeft();
			else if (object == butBlankAllFlds)
				toolTextBase.blankAllFlds();
			else if (object == tbutZones){
				// Shows or hides the zone label, the break selector and the tool's zone panel
				// together, following the toggle.
				boolean showHide = tbutZones.isSelected();
				labCreateNewZone.setVisible(showHide);
				panZonesBottom.setVisible(showHide);
				toolTextBase.setZonePanVisible(showHide);				
			}
		}
	}	//-------------------------------------   S Y M    I T E M ---------------------------------------------
	class SymItem implements ItemListener{
		/**
		 * Any item event marks the preview stale and ends in a preview once a ToolTextBase is
		 * attached. A combo change delivers both a DESELECTED and a SELECTED event, so the
		 * branches that act only on SELECTED run once per change.
		 */
		public void itemStateChanged(ItemEvent event){
			Object object = event.getSource();

			if (toolTextBase!=null) toolTextBase.previewNeedsUpdate=true;
					
			// The screen-mode radio buttons also report deselection, so the multi-screen branch
			// reads the current selection rather than the event type.
			if (object == rbMultiScreen){
				labFlushNbr.setVisible(rbMultiScreen.isSelected());
				comboxFlushNbr.setVisible(rbMultiScreen.isSelected());
			}
			else if (object==rbSingleScreen){
				labFlushNbr.setVisible(false);
				comboxFlushNbr.setVisible(false);			
			}
			else if (object==comboxLnCnt && event.getStateChange()==ItemEvent.SELECTED){
				
				// Index 0 means one input line.
				toolTextBase.setInputLnCnt(comboxLnCnt.getSelectedIndex()+1);
			}
			else if (object == comboxFntColor && event.getStateChange()==ItemEvent.SELECTED){
				Color color = EC.getColor((String)comboxFntColor.getSelectedItem());
				comboxFntColor.setBackground(color);
			}
			else if (object == comboxBkGndColor && event.getStateChange()==ItemEvent.SELECTED){
				Color color = EC.getColor((String)comboxBkGndColor.getSelectedItem());
				comboxBkGndColor.setBackground(color);
			}
			else if (object == comboxCols && event.getStateChange()==ItemEvent.SELECTED){
				changeColCnt();
			}
			else if (object == comboxZoneBreaks){
				// Runs on both the deselect and the select event, and passes the selected index
				// plus one as the zone break count.
				toolTextBase.setZoneNbrs(comboxZoneBreaks.getSelectedIndex()+1);
			}

			if (toolTextBase!=null) toolTextBase.preview();
			repaint();
		}
	}//SYMITEM

			
}

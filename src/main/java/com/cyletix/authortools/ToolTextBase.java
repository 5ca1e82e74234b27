/*
 * Swing base for the text-based authoring tools. A cut-and-paste text area has buttons that
 * rewrite its CSV-like text, replaceInput loads that text into a grid of InputLine rows, and
 * setPreviewText fills a label grid one screen at a time. SortTabsPanel and InputPanel split
 * "Category,item,item" lines into lettered tabs from which items are drawn at random, and
 * ExceptionProcessTool assembles exception lines from per-category panels. The constructor builds
 * the tabs and buttons, but init() must run before anything reads inputLine, labOutput or
 * wlOutput, because those arrays are created there. taCSVInput, rows, cols and savedText are
 * shared by almost every handler, and most text-rewriting buttons call saveText first so Undo can
 * restore one earlier state.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGJWrappingLabel;
import com.cyletix.common.EDGStringComboBoxModel;
import com.cyletix.common.GameParameters;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Shared base for text-entry authoring tools. It keeps the raw CSV text area, the grid of input
 * lines it is copied into, and the category-distribution controls used by tools that sort items
 * into tabs.
 * Base for text-entry authoring tools: a CSV text area with editing buttons, rows of InputLine
 * fields and a preview grid of output labels.
 */
public class ToolTextBase extends Tool
{
	// Re-lays out the tab pane whenever the tool itself is resized
	class SymComponent extends ComponentAdapter
	{
		/**
		 * Only resize events whose source is the tool itself trigger a relayout. The constructor
		 * registers this listener on the tool with addComponentListener, so no other component
		 * reaches it.
		 */
		@Override
		public void componentResized(ComponentEvent event)
		{
			Object object = event.getSource();
			if (object == ToolTextBase.this)
			{
				ToolTextBase.this.layoutTabPan();
			}
		}
	}

	@Override
	public String copyRight()
	{
		return "Copyright 2023 by Sample Author of Sampletown, Sample State, Sample Country, All rights reserved World Wide. author@sample.example";
	}

	/**
	 * Vertical split on the Cut & Paste tab: the scrolling CSV text area on top and tabPanBottom
	 * below, which holds Instructions, Examples and the sort tabs.
	 */
	JSplitPane spltpanCSVInputMain = new JSplitPane();
	JPanel panPreview = new JPanel();
	JPanel panZones = new JPanel();
	JPanel panInputTab = new JPanel();
	JPanel panPreviewTab = new JPanel();
	JPanel panCSVInput = new JPanel();
	JPanel panNxtPrev = new JPanel();
	JPanel panCSVButtonTop = new JPanel();
	JPanel panQuestion = new JPanel();
	JPanel panFormatTools = new JPanel();
	JPanel panInputHeader = new JPanel();
	JPanel panForInput = new JPanel();
	JPanel inputLineHeader;
	/**
	 * Holds one InputPanel per category tab. SortTabsPanel.inputTabPanel and
	 * tabpanInputFldsForCSVInput refer to this same instance, so adding or removing a tab through
	 * any of them changes all three.
	 */
	JTabbedPane InputTabs = new JTabbedPane();
	/**
	 * Main tabs in the order Input (index 0), Preview and Cut & Paste. replaceInput selects index
	 * 0 after loading, and SymChange reacts when the selection moves to the Preview tab.
	 */
	JTabbedPane tabPanMain = new JTabbedPane();
	JTabbedPane tabPanBottom = new JTabbedPane();
	JScrollPane spInput = new JScrollPane();
	JScrollPane spCSVInput = new JScrollPane();
	JScrollPane spExamples = new JScrollPane();
	JScrollPane spInstructions = new JScrollPane();
	/**
	 * Filled by addTopButtons. Slots left null are skipped when the buttons are styled and laid
	 * out.
	 */
	AbstractButton[] butsTop;
	JButton butNext = new JButton("Next");
	JButton butPrevious = new JButton("Previous");
	JButton butTabToComma = new JButton("Tab>,");
	JButton butCommaToReturn = new JButton(",>\n");
	JButton butCommaToColon = new JButton(",>:");
	JButton butSpaceToComma = new JButton("Sp>,");
	JButton butReturnToComma = new JButton("Rtn>,");
	JButton butPoundSignToReturn = new JButton("#>,Rtn");
	JButton butCommaToTab = new JButton("Comma>,Tab");
	JButton butGetTxtFmInput = new JButton("GetTxtFmInput");
	JButton butCheck = new JButton("Check");
	JButton butAppend = new JButton("AppendTxt");
	JButton butReplaceText = new JButton("ReplaceTxt");
	JButton butClear = new JButton("Clear");
	JButton butInsertPanelData = new JButton("AutoPanData");
	JButton butSortToTabs = new JButton("SortToTabs");
	JButton butDistb = new JButton("DistbributE");
	JButton butSortByLength = new JButton("LenSort");
	JButton butSortByNbrOfItems = new JButton("Item#Sort");
	JButton butAlphaSort = new JButton("AlphaSort");
	/**
	 * Restores savedText, which saveText captures before most text-rewriting buttons run. Only one
	 * level is kept.
	 */
	JButton butUnDo = new JButton("Undo");
	JButton butReverseOrder = new JButton("RevLnOrder");
	JButton butInsertSample = new JButton("InsertSample");
	JButton butCheckForDups = new JButton("CkForDups");
	JButton butRemoveDups = new JButton("RemoveDups");
	JButton butConsolidateInput = new JButton("Consolidate");
	JButton butGetCatList = new JButton("GetCatList");
	JRadioButton rbDistb = new JRadioButton("Re-Distb Each Cycle");
	JRadioButton rbSelectAllInTheCat = new JRadioButton("SelAllInCat");
	JRadioButton rbSelectUpToAllInTheCat = new JRadioButton("SelUpToAllInCat");
	JRadioButton rbSelectBetweenHiAndLow = new JRadioButton("SelBetweenHi&Lo");
	JCheckBox cbAndPost = new JCheckBox("And Post");
	JCheckBox cbAndPostPanData = new JCheckBox("&Post");
	JButton butValidateCheck = new JButton("Validate Input");
	JButton butSelAll = new JButton("SelAll");
	JButton butUnSelAll = new JButton("UnSelAll");
	JButton butGetLargestItemsFmTabs = new JButton("CkForLen");
	JButton butGetAllItems = new JButton("Extract Items");
	// Takes a single CSV line, converts it to return separated lines,
	// replaces the input and posts
	JButton butSingleProcFromSingleCSVlineToINputAndPost = new JButton("ProcSpecial");
	JButton butMixLines = new JButton("MixUpTheLines");
	JButton butcheck = new JButton("CHECK");
	JButton butShowTabQCount = new JButton("Show TabFldCnt");
	ButtonGroup butGpX = new ButtonGroup();
	JCheckBox cbAddItemsToKW = new JCheckBox("Items");
	JCheckBox cbAddCatsToKW = new JCheckBox("Cats");
	JCheckBox cbAndCreateAMasterTab = new JCheckBox("CreateAMasterTab");
	JCheckBox cbInsertRIghtCount = new JCheckBox("Insert Right #");
	JCheckBox cbInsertCatA = new JCheckBox("InsertCatHere");
	JCheckBox cbInsertCatB = new JCheckBox("InsertCatHere");
	JCheckBox cbUpDtKWFld = new JCheckBox("UpDtKwFld");
	JCheckBox cbAssmbQuestEachTime = new JCheckBox("Add.Q");
	JCheckBox cbIsAre = new JCheckBox("is/are");
	JCheckBox cbMultiProcSeries = new JCheckBox("MultiProcSeries");
	/**
	 * Model installed by QuestionAssemblePanel with "All" at index 0. multiProcess therefore maps
	 * combo index k to tab k - 1.
	 */
	JComboBox comboxTabs = new JComboBox<>();
	JComboBox comboxSortOptions = new JComboBox<>();
	EDGStringComboBoxModel scbmSortOptions = new EDGStringComboBoxModel();
	/**
	 * Per-tab count fields, created by createItemPanels only for tool types C, O and Q. distbC
	 * writes the chosen counts into them, and X marks tabs that were not picked.
	 */
	JTextField[] tfItemCnt;
	JTextField tfRightFieldLtr = new JTextField(2);
	JTextField tfTargTot = new JTextField(2);
	JTextField tfCatCntOrNbrRight = new JTextField(2);
	JTextField tfMinPerCat = new JTextField(2);
	JTextField tfMaxPerCat = new JTextField(2);
	JTextField tfNbrOfRoundsToCreate = new JTextField(2);
	JTextField tfKeyWords = new JTextField(12);
	JTextField tfNbrRight = new JTextField(2);
	JTextField tfHiLim = new JTextField(1);
	JTextField tfLowLim = new JTextField(1);
	JTextField tfQ1 = new JTextField(12);
	JTextField tfQ2 = new JTextField(12);
	JTextField tfQ3 = new JTextField(12);
	JTextField tfNbrOfTabsToCreate = new JTextField(2);
	JTextField tfRtps = new JTextField(2);
	JTextField tfStrtNbrOfRows = new JTextField(3);
	JTextField tfEndNbrOfRows = new JTextField(3);
	/**
	 * Central text buffer. The editing buttons rewrite it, replaceInput parses it into inputLine
	 * rows, and moveToTabs parses it into category tabs.
	 */
	JTextArea taCSVInput = new JTextArea();
	JTextArea taExamples = new JTextArea();
	JTextArea taInstructions = new JTextArea();
	JTextArea taValidateInput = new JTextArea();
	JLabel labCatCntOrNbrRight = new JLabel();
	JLabel[] labItemCnt;
	JLabel labTargetTotal = new JLabel("TotItems");
	JLabel labMinPerCat = new JLabel("Min/Cat");
	JLabel labMaxPerCat = new JLabel("Max/Cat");
	JLabel labRightFldLtr = new JLabel("Right Fld Ltr");
	JLabel labLowLim = new JLabel("LowLim=");
	JLabel labHiLim = new JLabel("HiLim=");
	JLabel labStrtNbrOfRows = new JLabel("StrtRowCnt=");
	JLabel labEndNbrOfRows = new JLabel("EndRowCnt=");
	JLabel[] labNbr;
	JLabel labPreviewFooter;
	/**
	 * Preview grid of maxRows by maxCols labels, built by setUpPreviewPanel. Only the top-left
	 * rows by cols cells are ever made visible.
	 */
	JLabel[][] labOutput;
	/**
	 * One row per input line, created by setUpInputPanel with inputLineCount entries. The array
	 * stays null until init has run.
	 */
	InputLine[] inputLine;
	final int catMax = 12;
	final int itemMax = 12;
	JComponent[] tools;
	/**
	 * Single-level undo snapshot, overwritten by every saveText call.
	 */
	String savedText;
	/**
	 * Wrapping-label counterpart of labOutput, placed at the same bounds. The multiLine flag
	 * decides which of the two sets preview() shows.
	 */
	EDGJWrappingLabel[][] wlOutput;
	TxtToolControl txtToolControl = new TxtToolControl(this);
	InputPanel[] inputPanel;
	Insets insetBut = new Insets(1, 1, 1, 1);
	String[] title = null;
	/**
	 * A private Clipboard created in the constructor, separate from the system clipboard. sysOut
	 * reads from it.
	 */
	Clipboard clipboard;
	ToolTextBase.SymAction lSymAction = new ToolTextBase.SymAction();
	SymChange lSymChange = new SymChange();
	ToolTextBase.SymComponent aSymComponent = new ToolTextBase.SymComponent();
	QuestionAssemblePanel questionAssemblePanel = new QuestionAssemblePanel();
	ToolC.CategoryPanel[] categoryPanel = new ToolC.CategoryPanel[12];
	/**
	 * checks and zones decide whether each InputLine shows its check box and zone field. They are
	 * read when the lines are built, so changing them later does not affect existing rows.
	 */
	boolean zones;
	boolean checks;
	boolean multiLine;
	boolean showRefField = true;
	/**
	 * Cleared by preview() once the grid has been laid out.
	 */
	boolean previewNeedsUpdate = true;
	/**
	 * When true, reset keeps the text control settings and the input rows and only clears the text
	 * areas.
	 */
	boolean setForToolC;
	/**
	 * When true, replaceInput sets the row count to the number of filled lines. The Append and
	 * Replace handlers set it, and SymAction clears it at the end of every event, so it lasts for
	 * one load only.
	 */
	boolean resetRowsToMatchInput;
	boolean multiProcInProgress;
	/**
	 * Chooses how setPreviewText walks the input. E reads row i, column j; M walks the fields of
	 * successive lines; C reads allToolCItems; Q fills the grid column by column.
	 */
	char typeSetup = 'E';
	int totalItemCount;
	int inputX = 2;
	int inputY = 2;
	int inputW = 610;
	int inputH = 400;
	/**
	 * Dimensions of the preview label arrays. The rows and cols used by preview must stay within
	 * these bounds.
	 */
	int maxRows = 25;
	int maxCols = 10;
	int previewX;
	int previewY;
	/**
	 * Preview panel size in pixels. preview() divides these values among the rows and columns to
	 * size each box.
	 */
	int previewW = 512;
	int previewH = 352;
	// the maximum zone number. zone #0 is counted.
	int maxZoneNbr = 1;
	int fieldHeight;
	int lnCnt = 1;
	/**
	 * Number of InputLine rows to build. setUpInputPanel lowers it to 10 for game G before sizing
	 * the array.
	 */
	int inputLineCount = 100;
	int inputCols;
	/**
	 * Index of the next input line the preview will read. Next resumes from it, and Previous steps
	 * back two screens from it.
	 */
	int inputLnPtr;
	int lastStrtPt;
	int left;
	int top;
	int topOfTabPan;
	int topOfTxControl;
	int boxHeight;
	int boxWidth;
	int requiredLineCnt;
	int itemCnt;
	int gamePRightCount;
	int qWidth;
	int NbrOfCols = 5;
	String instructions;
	/**
	 * Flat item list that setPreviewText reads when typeSetup is C. inputLnPtr indexes into it and
	 * advances one item per cell.
	 */
	String[] allToolCItems;
	ToolTextBase ttb;
	QuestionAssemblePanel qap = new QuestionAssemblePanel();
	SortTabsPanel sortTabsPanel;
	// Input-field button rows, check boxes and tabs the tools use (as in SortingPanel)
    JPanel panInputFldsButtonTop=new JPanel();
    JPanel panInputFldsButtonTopPanA=new JPanel();
    JPanel panInputFldsButtonTopPanB=new JPanel();
    JPanel panInputFldsButtonTopPanC=new JPanel();
    JPanel panInputFldsButtonTopPanAx=new JPanel();
    JLabel labCycleTarg = new JLabel("NbrOfRounds=");
    JTextField tfCycleTarg = new JTextField(2);
    /**
     * Outer alias of the sort-tab check boxes. createItemPanels assigns one new array to both this
     * field and SortTabsPanel's own field.
     */
    JCheckBox[] cbChooseThisOne;
    JTabbedPane tabpanInputFldsForCSVInput = InputTabs;

	@Override
	public void setPreviewTab()
	{
		tabPanMain.setSelectedComponent(panPreviewTab);
	}

	/**
	 * Delegates to the full constructor with template 0. After that constructor has built every
	 * panel, it sets a 4 by 3 preview grid with three input columns, and init later passes these
	 * rows and cols to txtToolControl.
	 */
	public ToolTextBase(AuthorToolsBase base, char gameType)
	{
		this(base, gameType, 0);
		D.d("ToolTextBasE  " + gameType);
		rows = 4;
		cols = 3;
		inputCols = 3;
	}

	public void addSortTabsPanel()
	{
		// The SortTabsPanel constructor first adds InputTabs to tabPanBottom as "Input Tab". The
		// SortTabsPanel tab is added after it, so Input Tab comes first.
		D.d(" ttb.addSortTabsPanel()top  " + gameType);
		sortTabsPanel = new SortTabsPanel();
		sortTabsPanel.addProcTools();
		tabPanBottom.add("SortTabsPanel-" + gameType, sortTabsPanel);
		D.d(" ttb.addSortTabsPanel() bottom ");
	}

    /** Builds n input tabs through the sort-tabs panel, which owns the tabs and their controls. */
    public void createItemPanels(int n,char toolType){  //called from moveToTabs() of ToolO and ToolQProcRound
        // sortTabsPanel is created in addSortTabsPanel, which the constructor calls, so it exists
        // before any tool can reach this method.
        sortTabsPanel.createItemPanels(n, toolType);
    }

	/**
	 * Button rows and tab management for the category tabs. The panel reuses the outer tool's
	 * button-row panels and InputTabs rather than owning copies, so every layout change made here
	 * shows wherever those shared components are placed.
	 */
	class SortTabsPanel extends JPanel
	{
		class SortTabAction implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent event)
			{
				// FillDown acts only for games E and P; for any other game the click does nothing.
				Object object = event.getSource();
				D.d(" SortTabAction " + object);
				// The single and multi buttons are compared here by identity; addProcTools
				// registers them with sortTabAction.
				if (object == butSingleProc)
				{
					ToolTextBase.this.singleProc();
				}
				else if (object == butMultiProc)
				{
					D.d(" sortTabsPanel.multiProc() ");
					multiProc();
				}
				else if (object == butFillDown)
				{
					if (ToolTextBase.this.gameType == 'E')
					{
						fillDownToolE();
					}
					else if (ToolTextBase.this.gameType == 'P')
					{
						fillDownToolP();
					}
				}
				else if (object == butMakeBlankTabs)
				{
					makeBlankTabs();
				}
				else if (object == butCheckAllBoxes)
				{
					checkAllBoxes();
				}
				else if (object == butUnCheckAllBoxes)
				{
					unCheckAllBoxes();
				}
			}
		}

		/**
		 * Same object as the outer InputTabs, not a copy.
		 */
		JTabbedPane inputTabPanel = InputTabs;
		/**
		 * This panel shadows the outer field of the same name. The rows are actually built in
		 * panSortTabButtons, which is the outer panInputFldsButtonTop.
		 */
		JPanel panInputFldsButtonTop = new JPanel();
		JPanel panSortTabButtons = ToolTextBase.this.panInputFldsButtonTop;
		JPanel panSortTabButtonsPanA = panInputFldsButtonTopPanA;
		JPanel panSortTabButtonsPanB = panInputFldsButtonTopPanB;
		JPanel panSortTabButtonsPanC = panInputFldsButtonTopPanC;
		JPanel panSortTabButtonsPanAx = panInputFldsButtonTopPanAx;
		JPanel panCheckBoxes = new JPanel();
		SortTabAction sortTabAction = new SortTabAction();
		JPanel panCenter = new JPanel();
		ButtonGroup butGpMode = new ButtonGroup();
		ButtonGroup butGpExcepCrit = new ButtonGroup();
		JRadioButton rbException = new JRadioButton("Exception");
		JRadioButton rbCriteria = new JRadioButton("Criteria");
		/**
		 * Shadows the outer field. createItemPanels assigns the same array to both, so they stay
		 * in step.
		 */
		JCheckBox[] cbChooseThisOne;
		JLabel labNbrOfRounds = new JLabel("NbrOfRounds=");
		JButton butSingleProc = new JButton("SingleProC");
		JButton butMakeBlankTabs = new JButton("MakeBlankTabs");
		JButton butMultiProc = new JButton("MultiProc");
		JButton butShowTabQCount = new JButton("Show TabFldCnt");
		JButton butFillDown = new JButton("FillDown");
		JButton butCheckAllBoxes = new JButton("CheckAllBoxes");
		JButton butUnCheckAllBoxes = new JButton("UnCheckAllBoxes");
		/**
		 * Number of rows in the button grid: five, or six for game Q.
		 */
		int NbrOfCols = 5;
		boolean multiProcInProgress;
		JRadioButton rbSelRandom = new JRadioButton();
		JRadioButton rbSelCkBoxOnly = new JRadioButton();
		ButtonGroup bgTypeSelection = new ButtonGroup();

		public SortTabsPanel()
		{
			// Builds the button rows according to the outer gameType. Tools call the setFor
			// methods later to add their own controls into these rows.
			D.d("TOP SortTabsPanel() gameType= " + ToolTextBase.this.gameType);
			labNbrOfRounds.setToolTipText("The Number of Rounds to create.");
			butMakeBlankTabs.setToolTipText("Creates blank tabs.  Used to manually input groups of questions");
			butSingleProc.setToolTipText("Takes the data from the tabs and processes it up to the CSV Input area");
			butMultiProc.setToolTipText("Multiple process [See Single Process].");
			butGpExcepCrit.add(rbException);
			butGpExcepCrit.add(rbCriteria);
			inputTabPanel.setToolTipText("This is where you put the different inputs.");
			// Putting the tab panel into tabPanBottom here makes Input Tab appear before the
			// SortTabsPanel tab that addSortTabsPanel adds afterwards.
			ToolTextBase.this.tabPanBottom.add("Input Tab", inputTabPanel);
			butFillDown.setToolTipText("Takes the text from the above area and places into Tabs below. Format Cat,item,item...");
			butFillDown.addActionListener(sortTabAction);
			butCheckAllBoxes.setToolTipText("Check all the boxes to the Right");
			// Their panel, panCheckBoxes, also holds the tab check boxes and sits in panel C.
			butCheckAllBoxes.addActionListener(sortTabAction);
			panCheckBoxes.add(butCheckAllBoxes);
			butUnCheckAllBoxes.setToolTipText("Uncheck all the boxes to the right");
			butUnCheckAllBoxes.addActionListener(sortTabAction);
			panCheckBoxes.add(butUnCheckAllBoxes);
			panSortTabButtonsPanC.add(panCheckBoxes);
			setBackground(Color.green);
			panCenter.setBackground(Color.YELLOW);
			// The change listener is attached to InputTabs on the outer tool, which inputTabPanel
			// is.
			ToolTextBase.this.InputTabs.addChangeListener(ToolTextBase.this.lSymChange);
			setLayout(new BorderLayout());
			add(panSortTabButtons, "North");
			add(panCenter, "Center");
			// This three-row grid is replaced below by a layout that depends on the game type.
			panSortTabButtons.setLayout(new GridLayout(3, 1));
			panSortTabButtonsPanB.add(butShowTabQCount);
			if (ToolTextBase.this.gameType == 'Q')
			{
				NbrOfCols = 6;
			}
			// Every game but O gets the full set of button rows here
			if (ToolTextBase.this.gameType == 'O')
			{
				// For O the grid is set to a single row here. The O block below then adds its
				// panels on top of this.
				panSortTabButtons.setLayout(new GridLayout(1, 1));
			}
			else
			{
				D.d(" GameType ==  " + ToolTextBase.this.gameType);
				panSortTabButtons.setLayout(new GridLayout(NbrOfCols, 1));
				panSortTabButtonsPanAx.setLayout(new FlowLayout(FlowLayout.LEFT));
				panSortTabButtonsPanA.setLayout(new FlowLayout(FlowLayout.LEFT));
				panSortTabButtonsPanA.setBackground(Color.CYAN);
				panSortTabButtonsPanB.setLayout(new FlowLayout(FlowLayout.LEFT));
				panSortTabButtonsPanC.setLayout(new FlowLayout(FlowLayout.LEFT));
				panSortTabButtonsPanC.setBackground(Color.lightGray);
				panSortTabButtons.add(panSortTabButtonsPanAx);
				panSortTabButtons.add(panSortTabButtonsPanA);
				panSortTabButtons.add(panSortTabButtonsPanB);
				panSortTabButtons.add(panSortTabButtonsPanC);
				panSortTabButtons.add(ToolTextBase.this.panQuestion);
				bgTypeSelection.add(rbSelCkBoxOnly);
				bgTypeSelection.add(rbSelRandom);
			}
			// Game O puts only rows A, B and C into the one-row grid set above; GridLayout then
			// adds columns to hold all three.
			if (ToolTextBase.this.gameType == 'O')
			{
				panSortTabButtonsPanA.setLayout(new FlowLayout(FlowLayout.LEFT));
				panSortTabButtonsPanA.setBackground(Color.CYAN);
				panSortTabButtonsPanB.setLayout(new FlowLayout(FlowLayout.LEFT));
				panSortTabButtonsPanC.setLayout(new FlowLayout(FlowLayout.LEFT));
				panSortTabButtons.add(panSortTabButtonsPanA);
				panSortTabButtons.add(panSortTabButtonsPanB);
				panSortTabButtons.add(panSortTabButtonsPanC);
			}
			// Game E repeats the setup already done in the non-O branch. Adding a component that
			// is already in a container removes it first and appends it at the end, so re-adding
			// in the same order leaves the row order unchanged.
			if (ToolTextBase.this.gameType == 'E')
			{
				panSortTabButtons.setLayout(new GridLayout(NbrOfCols, 1));
				panSortTabButtonsPanAx.setLayout(new FlowLayout(FlowLayout.LEFT));
				panSortTabButtonsPanA.setLayout(new FlowLayout(FlowLayout.LEFT));
				panSortTabButtonsPanA.setBackground(Color.CYAN);
				panSortTabButtonsPanB.setLayout(new FlowLayout(FlowLayout.LEFT));
				panSortTabButtonsPanC.setLayout(new FlowLayout(FlowLayout.LEFT));
				panSortTabButtonsPanC.setBackground(Color.lightGray);
				panSortTabButtons.add(panSortTabButtonsPanAx);
				panSortTabButtons.add(panSortTabButtonsPanA);
				panSortTabButtons.add(panSortTabButtonsPanB);
				panSortTabButtons.add(panSortTabButtonsPanC);
				panSortTabButtons.add(ToolTextBase.this.panQuestion);
				bgTypeSelection.add(rbSelCkBoxOnly);
				bgTypeSelection.add(rbSelRandom);
			}
			// For every game but C the North and Center arrangement is applied again and the
			// button area is coloured.
			if (ToolTextBase.this.gameType != 'C')
			{
				setLayout(new BorderLayout());
				add(panSortTabButtons, "North");
				panSortTabButtons.setBackground(Color.cyan);
			}
			butShowTabQCount.setToolTipText("Show the number of Questions in each tab.");
			butShowTabQCount.addActionListener(ToolTextBase.this.lSymAction);
			D.d("Bottom SortTabsPanel() gameType= " + ToolTextBase.this.gameType);
		}

		public int getNbrOfCheckedBoxes()
		{
			// Counts the selected tab check boxes. Every entry must be non-null, which holds only
			// after createItemPanels has run for tool types M, E, P or U.
			int n = 0;
			for (int i = 0; i < cbChooseThisOne.length; i++)
			{
				if (cbChooseThisOne[i].isSelected())
				{
					n++;
				}
			}
			return n;
		}

		public String[] getArrayOfNonCheckedTabItems()
		{
			// Each unchecked tab contributes its item text with newlines changed to commas. A
			// trailing newline in a tab's text therefore becomes the comma before the next tab's
			// items, and the joined text is then split back into items.
			StringBuffer buf = new StringBuffer();
			for (int i = 0; i < ToolTextBase.this.inputPanel.length; i++)
			{
				if (!ToolTextBase.this.sortTabsPanel.cbChooseThisOne[i].isSelected())
				{
					buf.append(ToolTextBase.this.inputPanel[i].getAllItemsAsComaSeparatedString());
				}
			}
			return EC.getStringArrayFmString(buf.toString(), ",");
		}

		public void checkAllBoxes()
		{
			// Selects every tab check box. The boxes must already exist, as for
			// getNbrOfCheckedBoxes.
			int n = cbChooseThisOne.length;
			for (int i = 0; i < n; i++)
			{
				cbChooseThisOne[i].setSelected(true);
			}
		}

		public void unCheckAllBoxes()
		{
			int n = cbChooseThisOne.length;
			for (int i = 0; i < n; i++)
			{
				cbChooseThisOne[i].setSelected(false);
			}
		}

		public void makeBlankTabs()
		{
			D.d("TTB.makeBlankTabs()  ");
			// An empty or non-numeric count shows a dialog and creates no tabs.
			String nbrOfTabToCreateS = ToolTextBase.this.tfNbrOfTabsToCreate.getText();
			if (nbrOfTabToCreateS.isEmpty())
			{
				ToolTextBase.this.base.dialog.setTextAndShow("You did not enter a number of tabs to create.");
				return;
			}
			int tabCnt = 1;
			try
			{
				tabCnt = Integer.parseInt(nbrOfTabToCreateS);
			}
			catch (NumberFormatException e)
			{
				ToolTextBase.this.base.dialog.setTextAndShow("The field for number of tabs does not contain a number. " + nbrOfTabToCreateS);
				return;
			}
			for (int i = 0; i < tabCnt; i++)
			{
				createItemPanels(tabCnt, ToolTextBase.this.gameType);
			}
		}

		public boolean[] getListOfCheckedBoxes()
		{
			// The array is sized from cbChooseThisOne.length, since panCheckBoxes also holds the
			// check and uncheck buttons.
			int nbrOfBoxes = cbChooseThisOne.length;
			// Entry i corresponds to tab i, because createItemPanels creates box i together with
			// tab i.
			boolean[] bb = new boolean[nbrOfBoxes];
			for (int i = 0; i < nbrOfBoxes; i++)
			{
				bb[i] = cbChooseThisOne[i].isSelected();
			}
			return bb;
		}

		// Index of the first checked box, or 0 when none is checked
		public int getcheckedBox()
		{
			// A result of 0 cannot tell "box A checked" from "no box checked"; use
			// getNbrOfBoxesChecked to tell the two apart.
			int nbrOfBoxes = cbChooseThisOne.length;
			for (int i = 0; i < nbrOfBoxes; i++)
			{
				if (cbChooseThisOne[i].isSelected())
				{
					return i;
				}
			}
			return 0;
		}
	

       public int getNbrOfBoxesChecked() {
          // Same count as getNbrOfCheckedBoxes, with the same precondition that every box exists.
          int nbrOfBoxes = cbChooseThisOne.length;
          int runningCount = 0;
          for (int i = 0; i < nbrOfBoxes; i++) {
             if (cbChooseThisOne[i].isSelected()) {
                runningCount++;
             }
          }
          return runningCount;
       }

       public int[] getListOfCheckedBoxNbrs() {

          // Works in two passes: it counts first so the array has exactly the right size, then
          // fills it with ascending indices. For example, boxes A and C checked gives {0, 2}.
          int nbrOfBoxes = cbChooseThisOne.length;
          int nbrOfCheckedBoxes = getNbrOfBoxesChecked();
          int nn[] = new int[nbrOfCheckedBoxes];
          int runningCount = 0;
          for (int i = 0; i < nbrOfBoxes; i++) {
             if (cbChooseThisOne[i].isSelected()) {
                nn[runningCount++] = i;
             }
          }
          return nn;
       }

       public void multiProc() {
          // Raises the outer multiProcInProgress flag for the duration of the outer
          // multiProcInputFields, which tools override, and lowers it afterwards.
          ToolTextBase.this.multiProcInProgress = true;
          ToolTextBase.this.multiProcInputFields();
          ToolTextBase.this.multiProcInProgress = false;

       }

       public void multiProcInputFields() {
          D.d("ToolTextBase.multiProcInputFields() Not implemted in this tool ");
       }

       public void addProcTools() {
          // Collects the processing buttons in tools and lets the tool append more through
          // addToolSpecificTools. Each non-null slot is then styled, given the lSymAction listener
          // and added to row A. The call receives the next free slot, but its return value is
          // discarded, so a tool must write into tools directly.
          D.d("TTB.addProcTools()  ");
          tools = new JButton[10];

          int n = 0;
          panSortTabButtonsPanAx.add(butSortToTabs);
          butSortToTabs.addActionListener(lSymAction);

          if (gameType == 'Q') {
             // Game Q gets a combo that chooses what SortToTabs sorts on, with the first option
             // selected.
             panSortTabButtonsPanAx.add(comboxSortOptions);
             String[]  s2s = {"On First Answer", "On First [Inerted]Field"};
             scbmSortOptions.setItems(s2s);
             comboxSortOptions.setModel(scbmSortOptions);
             comboxSortOptions.setSelectedIndex(0);
          }

          panSortTabButtonsPanAx.add(butMakeBlankTabs);
          butMakeBlankTabs.addActionListener(sortTabAction);

          panSortTabButtonsPanAx.add(tfNbrOfTabsToCreate);

          // Game E uses FillDown in place of SortToTabs, so the button added above is taken out
          // again.
          if (gameType == 'E') {
             panSortTabButtonsPanAx.add(butFillDown);
             panSortTabButtonsPanAx.remove(butSortToTabs);
          }

          panSortTabButtonsPanAx.add(cbAndCreateAMasterTab);
          cbAndCreateAMasterTab.setSelected(true);

          // The single and multi process buttons end up with two listeners: sortTabAction here,
          // and lSymAction in the loop below, which has no branch for them.
          tools[n++] = butSingleProc;
      tools[n++] = butMultiProc;
          butSingleProc.addActionListener(sortTabAction);
          butMultiProc.addActionListener(sortTabAction);
          D.d("TTB.n A  " + n);

          addToolSpecificTools(n);
          D.d("TTB.n B  " + n);

          for (int i = 0; i < tools.length; i++) {
             if (tools[i] != null) {
                tools[i].setFont(new java.awt.Font("Dialog", Font.BOLD, 9));
                if (tools[i] instanceof JButton) {
                   ((JButton) tools[i]).setMargin(insetBut);
                   ((JButton) tools[i]).addActionListener(lSymAction);
                }
                panSortTabButtonsPanA.add(tools[i]);
             }

          }

       }

       public void multiProcess() {
          // Repeats procInputFields, replaceInput(0) and, when And Post is checked, postRound for
          // the chosen tab, or for every tab when "All" is chosen. It returns without doing
          // anything when no combo entry is selected or the repeat count is not a number.
          D.d(" multiProcess( = " + comboxTabs.getSelectedIndex());

          int comboxSelIndx = comboxTabs.getSelectedIndex();
          if (comboxSelIndx == -1) {
             return;
          }

          int reptNbr;
          try {
             reptNbr = Integer.parseInt(tfRtps.getText());
          } catch (NumberFormatException lE) {
             base.dialog.setTextAndShow("Check the number of repeats.  = " + tfRtps.getText());
             return;
          }

          boolean post = cbAndPost.isSelected();
          if (comboxSelIndx == 0) {
             //multiproc all inputs.
             for (int i = 0; i < inputPanel.length; i++) {
                InputTabs.setSelectedIndex(i);
                for (int j = 0; j < reptNbr; j++) {
                   D.d("Processing " + i + "  " + j);
                   procInputFields();
                   replaceInput(0);
                   if (post) {
                      postRound();
                   }
                }
             }
             return;
          }
          //multiproc one input.
          InputTabs.setSelectedIndex(comboxSelIndx - 1);
          for (int j = 0; j < reptNbr; j++) {
             procInputFields();
             replaceInput(0);
             if (post) {
                postRound();
             }
          }
       }

       public void setToolQ() {
          // Each setFor method adds the controls one tool type needs into the shared rows.
          // Re-adding a panel moves it rather than duplicating it, so here row B is moved to the
          // end of the grid.
          D.d(" setToolQ() = ");

          panSortTabButtonsPanB.add(labMinPerCat);
          panSortTabButtonsPanB.add(tfMinPerCat);
          panSortTabButtons.add(panSortTabButtonsPanB);

          panSortTabButtonsPanB.add(labTargetTotal);
          panSortTabButtonsPanB.add(tfTargTot);
          panSortTabButtonsPanB.add(butDistb);

       }

       public void setforToolU() {
          // Rounds count goes in row A, and the target total goes in row B.
          D.d(" setforToolU() = ");

          panSortTabButtonsPanA.add(labNbrOfRounds);
          panSortTabButtonsPanA.add(tfNbrOfRoundsToCreate);

          panSortTabButtonsPanB.add(labTargetTotal);
          panSortTabButtonsPanB.add(tfTargTot);
       }

       public void setForToolO() {
          // Row B gets the redistribute option and the category-count, target, minimum and maximum
          // fields, and row C gets the distribute button that runs distb.
          D.d(" setForToolO()  ");
          panSortTabButtonsPanA.add(labNbrOfRounds);
          panSortTabButtonsPanA.add(tfNbrOfRoundsToCreate);

          panSortTabButtonsPanB.add(rbDistb);

          panSortTabButtonsPanB.add(labCatCntOrNbrRight);    //may by either Catagory or Nbr In Set
          panSortTabButtonsPanB.add(tfCatCntOrNbrRight);

          panSortTabButtonsPanB.add(labTargetTotal);
          panSortTabButtonsPanB.add(tfTargTot);

          panSortTabButtonsPanB.add(labMinPerCat);
          panSortTabButtonsPanB.add(tfMinPerCat);

          panSortTabButtonsPanB.add(labMaxPerCat);
          panSortTabButtonsPanB.add(tfMaxPerCat);

          panSortTabButtonsPanC.add(butDistb);

       }

       public void setForToolM() {
          // Row B gets the category-count label without its field, plus the target total and the
          // distribute button.
          D.d(" setForToolM() = ");
          panSortTabButtonsPanA.add(labNbrOfRounds);
          panSortTabButtonsPanA.add(tfNbrOfRoundsToCreate);

          panSortTabButtonsPanB.add(labCatCntOrNbrRight);    //may by either Catagory or Nbr In Set

          panSortTabButtonsPanB.add(labTargetTotal);
          panSortTabButtonsPanB.add(tfTargTot);

          panSortTabButtonsPanB.add(butDistb);

       }

       JCheckBox cbForToolEAllRowsTheSameException = new JCheckBox("ForToolEAllRowsTheSameException");
       JLabel labCycleCount = new JLabel("CycleCount");

       public void setForToolE() {
          // Adding InputTabs here removes it from tabPanBottom, since a component has only one
          // parent. Added with no constraint, it takes the Center position of this panel's
          // BorderLayout.
          D.d("TOP  STP setForToolE  ");
          SortTabsPanel.this.add(inputTabPanel);

          panSortTabButtonsPanA.add(labTargetTotal);
          panSortTabButtonsPanA.add(tfTargTot);

          panSortTabButtonsPanA.add(labNbrOfRounds);
          panSortTabButtonsPanA.add(tfNbrOfRoundsToCreate);
          panSortTabButtonsPanC.add(panCheckBoxes);
          addAQuestionPanel();

          panSortTabButtonsPanAx.remove(cbAndCreateAMasterTab);
          panSortTabButtonsPanAx.remove(cbAndCreateAMasterTab);

          cbForToolEAllRowsTheSameException.setToolTipText("The Question might read-Select the Republican in each row.");
          panSortTabButtonsPanB.add(cbAssmbQuestEachTime);
          
           // Row B is taken out of the button grid for tool E.
           panSortTabButtons.remove(panSortTabButtonsPanB);


          D.d("Bottom  STP setForToolE  ");


       }

       public void setForToolC() {
          // Row A gets the rounds count, the multi-process option, the start and end row counts
          // and the key-word update controls; row B gets the distribution fields; row Ax gets the
          // category-list and item-extraction buttons.
          D.d(" setForToolC() = ");
          panSortTabButtonsPanA.add(labNbrOfRounds);
          panSortTabButtonsPanA.add(tfNbrOfRoundsToCreate);

          panSortTabButtonsPanA.add(cbMultiProcSeries);

          panSortTabButtonsPanA.add(labStrtNbrOfRows);
          panSortTabButtonsPanA.add(tfStrtNbrOfRows);
          panSortTabButtonsPanA.add(labEndNbrOfRows);
          panSortTabButtonsPanA.add(tfEndNbrOfRows);


          panSortTabButtonsPanA.add(cbUpDtKWFld);
          panSortTabButtonsPanA.add(tfKeyWords);
          panSortTabButtonsPanA.add(cbAddCatsToKW);
          panSortTabButtonsPanA.add(cbAddItemsToKW);

          panSortTabButtonsPanB.add(rbDistb);

          panSortTabButtonsPanB.add(labCatCntOrNbrRight);    //may by either Catagory or Nbr In Set
          panSortTabButtonsPanB.add(tfCatCntOrNbrRight);

          panSortTabButtonsPanB.add(labTargetTotal);
          panSortTabButtonsPanB.add(tfTargTot);

          panSortTabButtonsPanB.add(labMinPerCat);
          panSortTabButtonsPanB.add(tfMinPerCat);

          panSortTabButtonsPanC.add(butDistb);

          panSortTabButtonsPanAx.add(butGetCatList);
          panSortTabButtonsPanAx.add(butGetAllItems);

       }

        public void setForToolP() {
          // Resets the grid to three rows and re-adds rows A to C. Re-adding moves each row to the
          // end of the grid, after any rows the constructor already placed.
          D.d(" setForToolP(");

          panSortTabButtons.setLayout(new GridLayout(3, 1));
          panSortTabButtons.add(panSortTabButtonsPanA);
          panSortTabButtons.add(panSortTabButtonsPanB);
          panSortTabButtons.add(panSortTabButtonsPanC);


          panSortTabButtonsPanA.add(butFillDown);

          panSortTabButtonsPanA.add(labNbrOfRounds);
          panSortTabButtonsPanA.add(tfNbrOfRoundsToCreate);

          panSortTabButtonsPanA.add(cbUpDtKWFld);
          panSortTabButtonsPanA.add(tfKeyWords);
          panSortTabButtonsPanA.add(cbAddCatsToKW);
          panSortTabButtonsPanA.add(cbAddItemsToKW);


          panSortTabButtonsPanC.add(butDistb);
          panSortTabButtonsPanC.add(butSelAll);
          panSortTabButtonsPanC.add(butUnSelAll);

          panSortTabButtonsPanA.setBackground(Color.red);
          panSortTabButtonsPanB.setBackground(Color.YELLOW);
          panSortTabButtonsPanC.setBackground(Color.cyan);

       }

       public void setToolPPartB() {
          // Adds the target total, the three selection modes with their low and high limits, and
          // the format tools panel to row B.
          D.d(" setToolPPartB() =");
          panSortTabButtonsPanB.add(labTargetTotal);
          panSortTabButtonsPanB.add(tfTargTot);

          panSortTabButtonsPanB.add(rbSelectAllInTheCat);
          panSortTabButtonsPanB.add(rbSelectUpToAllInTheCat);
          panSortTabButtonsPanB.add(rbSelectBetweenHiAndLow);

          panSortTabButtonsPanB.add(labLowLim);
          panSortTabButtonsPanB.add(tfLowLim);

          panSortTabButtonsPanB.add(labHiLim);
          panSortTabButtonsPanB.add(tfHiLim);

          panSortTabButtonsPanB.add(panFormatTools);
       }

       public void fillDownToolE() {


          // Makes one tab per line of the text area and loads line i into tab i through
          // InputPanel.loadFields. For example, "Colors,Red,Blue" becomes tab A named Colors with
          // the items Red and Blue.
          D.d("fillDownToolE()  =");

          String s = taCSVInput.getText();
          String[] ss = EC.getStringArrayFmRtnSeparatedString(s);

          int n = ss.length;
          createItemPanels(n, 'E');  //make a tab for each element.

          int nbrOfTabs = inputTabPanel.getComponentCount();
          int firstPanel = nbrOfTabs - n;
          int runningCount = 0;
          for (int i = firstPanel; i < nbrOfTabs; i++) {
             inputPanel[i].loadFields(ss[runningCount++]);
          }
       }

       public void fillDownToolP() {
          // Same procedure as fillDownToolE, building the tabs for tool type P.
          D.d("fillDownToolP()  =");
          StringBuffer sb = new StringBuffer();

          String s = taCSVInput.getText();
          String[] ss = EC.getStringArrayFmRtnSeparatedString(s);

          int n = ss.length;
          createItemPanels(n, 'P');  //make a tab for each element.

          int nbrOfTabs = inputTabPanel.getComponentCount();
          int firstPanel = nbrOfTabs - n;
          int runningCount = 0;
          for (int i = firstPanel; i < nbrOfTabs; i++) {
             inputPanel[i].loadFields(ss[runningCount++]);


          }
       }

       public void uncheckAllCBs() {
          // Also re-enables every box, which undoes the disabling moveToTabs applies to box A for
          // game P when it builds a master tab.
          for (int i = 0; i < cbChooseThisOne.length; i++) {
             cbChooseThisOne[i].setEnabled(true);
             cbChooseThisOne[i].setSelected(false);
          }
       }

       private void addAQuestionPanel() {
          // Lays out panQuestion as the question start, the insert-category check box and the
          // question end. assembleQuestion joins tfQ1, the chosen tab's category name and tfQ2 in
          // that order.
          D.d(" addAQuestionPanel() =");
          panQuestion.add(cbAssmbQuestEachTime);
          panQuestion.setLayout(new FlowLayout(FlowLayout.LEFT));
          
          panQuestion.setBackground(Color.LIGHT_GRAY);
          panQuestion.add(tfQ1);
          tfQ1.setToolTipText("The first part of the question. Example: \"Select the \" \"Pick the \" ");
          cbInsertCatA.setToolTipText("The selected Catagory Name will be added to the question if checked. Example: \"Select the US President in each row.\"");

          panQuestion.add(cbInsertCatA);
          panQuestion.add(tfQ2);
          tfQ2.setToolTipText("The last part of the question.  Example \" teams/military leaders/Republicans... from this list of....\"  ");
       }

       private void removeAllTabs() {
          // Takes every tab out of the tab panel and every check box out of row C.
          int nbrOfTabs = inputPanel.length;
          D.d("removeAllTabs()   = " + nbrOfTabs);
          for (int i = 0; i < nbrOfTabs; i++) {
             if (inputPanel[i] != null) {
                inputTabPanel.remove(inputPanel[i]);
             }
             if (cbChooseThisOne[i] != null) {
                panSortTabButtonsPanC.remove(cbChooseThisOne[i]);
                labItemCnt[i] = null;
             }
          }

       }			

        public void createItemPanels(int n, char toolType)
        {
        	// Replaces the whole tab set: old tabs, count labels, count fields and check boxes are
        	// removed, then n new InputPanels lettered A, B, C and so on are built. Tool types C,
        	// O and Q get a count label and field per tab, M, E, P and U get a check box, and
        	// other types get neither.
        	D.d( new StringBuilder("SortTabs.createItemPanels()  n= ").append(n).append("  toolType= ").append(toolType).toString());
            // Count fields are two columns wide, narrowed to one when more than five tabs must
            // share row C.
            int charWide = 2;
            if(n > 5)
                charWide = 1;
            if(inputPanel != null)
            {
            	D.d( new StringBuilder("(inputPanel != null)  = ").append(inputPanel != null).append(" inputPanel.length= ").append(inputPanel.length).toString());
                for(int i = 0; i < inputPanel.length; i++)
                {
                	D.d( new StringBuilder(" i= ").append(i).append("  (inputPanel[i] != null) = ").append(inputPanel[i] != null).append(" ComponentCount= ").append(inputTabPanel.getComponentCount()).toString());
                    if (inputPanel[i] != null)
                    {          
                        inputTabPanel.remove(inputPanel[i]);
                        inputPanel[i] = null;

                    }
                    // labItemCnt and tfItemCnt were created together with inputPanel and with the
                    // same length, so index i is valid in all three. Entries are null for the
                    // check-box tool types.
                    if (labItemCnt[i] != null)
                    {
                        panSortTabButtonsPanC.remove(labItemCnt[i]);      
                        labItemCnt[i] = null;
                    }
                    if (tfItemCnt[i] != null)
                    {                    	
                        panSortTabButtonsPanC.remove(tfItemCnt[i] );
                        tfItemCnt[i] = null;
                        
                    }                    
                }
            }	
            D.d("XX createItemPanels( ="); 
            inputPanel = new InputPanel[n];
            labItemCnt = new JLabel[n];
            tfItemCnt = new JTextField[n];	       
            
            if (cbChooseThisOne != null)
            {
            	for (int i = 0; i < cbChooseThisOne.length; i++)  
                {
	                // A check box is removed only if it is not null and currently visible, from
	                // panCheckBoxes where it was added.
	                if (cbChooseThisOne[i] != null  && cbChooseThisOne[i].isVisible())
	                {
	                    panCheckBoxes.remove(cbChooseThisOne[i]);
	                    cbChooseThisOne[i] = null;
	                }	                
                }
            }
            // Assigned to both this panel's field and the outer tool's, so code on either side
            // sees the current boxes. For tool types C, O and Q the entries stay null.
            cbChooseThisOne = ToolTextBase.this.cbChooseThisOne = new JCheckBox[n];	        
            for (int i = 0; i < n ; i++)
            {
                inputPanel[i] = new InputPanel(n);
                // Tab title is the capital letter for the index: 0 gives A and 1 gives B. Past
                // index 25 the characters run beyond Z.
                String ltr = ""+(char)(i+65);
                inputTabPanel.add(ltr, inputPanel[i]);                
                if (toolType =='C' || toolType == 'O' || toolType == 'Q') 
                {
                    labItemCnt[i] = new JLabel(ltr);
                    tfItemCnt[i] = new JTextField(charWide);
                    panSortTabButtonsPanC.add(labItemCnt[i]);
                    panSortTabButtonsPanC.add(labItemCnt[i]);
                    panSortTabButtonsPanC.add(tfItemCnt[i]);
                    panSortTabButtonsPanC.add(tfItemCnt[i]);
                }
                else 
                    if (toolType == 'M' || toolType == 'E' || toolType == 'P' || toolType == 'U') 
                    {	                 		
                        cbChooseThisOne[i] = new JCheckBox(ltr);	  
                        D.d( new StringBuilder(" SortTabs.createItemPanels() = ").append(cbChooseThisOne[i]).toString());
                        panCheckBoxes.add(cbChooseThisOne[i]);
                        panSortTabButtonsPanC.setBackground(Color.GREEN);
                        D.d( new StringBuilder(" panInputFldsButtonTopPanC = ").append(panSortTabButtonsPanC).toString());
                        D.d( new StringBuilder(" cbChooseThisOne[i].isVisible() = ").append(cbChooseThisOne[i].isVisible()).toString());
                    }         	                

            }
        }
	}

    int setUpCnt = 0;
    /**
     * Guards setUpInputPanel so the input rows are built only once, even if init runs again.
     */
    boolean imputPanelHasBeenSetUp = false;

	    public ToolTextBase(AuthorToolsBase at, char toolType, int tpl)
	    {
	        // Builds the three main tabs, the CSV split pane with its bottom tabs, the top editing
	        // buttons, the text controls and the sort-tabs panel. init() must still run to create
	        // the input rows and the preview grid that most other methods index.
	        super(at, toolType, tpl);
	        
	        D.d( new StringBuilder("ToolTextBase ToP ").append(toolType).append("  ").append(tpl).toString());
	       
	        panMainRight.setLayout(new BorderLayout());
	        panMainRight.add(tabPanMain, "Center");

	        tabPanMain.add(panInputTab, "InpuT");
	        panPreviewTab.setLayout(new GridLayout(1,1));
	        tabPanMain.add(panPreviewTab, "Preview");    
	     
	        panCSVInput.setLayout(new BorderLayout(0,0));        
	        tabPanMain.add(panCSVInput, "Cut & Paste Input");
	       
	        panCSVInput.add("Center", spltpanCSVInputMain);
	        spltpanCSVInputMain.setOrientation(JSplitPane.VERTICAL_SPLIT);
	        spltpanCSVInputMain.setTopComponent(spCSVInput);


	        spCSVInput.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
	        taCSVInput.setToolTipText("Put the lines from the spread sheet into this area.");

	   
	        butInsertPanelData.setToolTipText("The 1st line would contain data for Panel.  Example Question=XXX,KW=YYY,... Codes : or ; separation");

	        cbAndPostPanData.setToolTipText("This will post the data after completing the screen.");
	        spCSVInput.getViewport().add(taCSVInput);
	        // A preferred height of 100 gives the text area a visible band above the bottom tabs
	        // in the vertical split.
	        spCSVInput.setPreferredSize(new Dimension(0, 100));
	        spltpanCSVInputMain.setBottomComponent(tabPanBottom);
	      
	        tabPanBottom.add("Instructions", spInstructions);

	        spInstructions.getViewport().add(taInstructions);

	        tabPanBottom.add("Examples", spExamples);
	        spExamples.getViewport().add(taExamples);
	        tabPanBottom.add("Examples", spExamples);
	        tabPanMain.addChangeListener(lSymChange);
                
	        // Must run before butsTop is read; addTopButtons also places the button rows in the
	        // North of the Cut & Paste tab.
	        addTopButtons();

	        int NbrOfCols = 5;
	      	if (toolType == 'Q')
	            NbrOfCols = 6;

	        panFormatTools.setBackground(Color.CYAN);       
	        
	        panFormatTools.add(butGetLargestItemsFmTabs);     
	        butGetLargestItemsFmTabs.setToolTipText("Get the largest text items from the tab");

	        butCheckForDups.setToolTipText("Checks for Duplicate Items.  Example[New York,Giants,Jets,Rangers~San Francisco,Giants,49ers]  will flag Giants.");
	        butRemoveDups.setToolTipText("Removes duplicate items");	               
	        butSortByNbrOfItems.setToolTipText("Sort by number of CSV items in each line");
	        butSortByLength.setToolTipText("Sorts the imput lines by number of characters");
	        butAlphaSort.setToolTipText("Sorts the imput lines alphabetically on first item.");
	        butReverseOrder.setToolTipText("Reverse the Order of the lines.");
	        butInsertSample.setToolTipText("Inserts sample code for testing.");

            butConsolidateInput.setToolTipText("ToolC--Takes a list of lines with 1 item on each like [Color,red   Color,blue  Color,green] and returns a single line for each Cat like [Color,red,blue,green]" );
	        cbUpDtKWFld.setToolTipText("Update the KW Fld each time with the constant on the right and Cats, Items or both");
	        cbAndCreateAMasterTab.setToolTipText("Take all items in all Categories & makes an \"ALL\" Tab with all the items in it.");
	        tfNbrOfTabsToCreate.setToolTipText("Put the number of tabs you want to create here.");

	        butSortToTabs.setToolTipText("Takes the imput from above and separates it into tabs below for processng. Above Format=Category,Item,Item,Item...");

	        butSingleProcFromSingleCSVlineToINputAndPost.setToolTipText("Single CSVLine to Post");	       	       
	         
	        butMixLines.setToolTipText("Mixes Up All th eline sin the Large Input area below");

	        butAppend.setToolTipText("Adds the text below to the input fields in the \"Input\" tab.");
	        butReplaceText.setToolTipText("Replaces all text fields in the \"Input\" tab with the contents of the text area below.");
	        butGetTxtFmInput.setToolTipText("Takes the text from the \"Input\" tab and places it into the text area below.");
	        
	        butTabToComma.setToolTipText("Replaces TABS with COMMAS in the text area below.");
	        butCommaToReturn.setToolTipText("Replaces Commas with Returns in the text area below.");
	        butCommaToColon.setToolTipText("Replaces COMMAS with SEMI COLONS in the text area below.");
	        butSpaceToComma.setToolTipText("Replaces SPACES with COMMAS in the text area below.");
            butCommaToTab.setToolTipText("Replaces COMMAS with Tabs in the text area below.");
            butReturnToComma.setToolTipText("Replaces RETURNS with COMMAS in the text area below. ");
	        butPoundSignToReturn.setToolTipText("Replaces # with RETURNS in the text area below. ");

	        txtToolControl.addScreenParmPanel();  
	        
	        // Only O and P are adjusted. O hides the category-count and right-field controls, and
	        // P locks the screen-mode buttons.
	        switch(toolType)
	        {

	        case 'O':  
	        	labCatCntOrNbrRight.setVisible(false);
	        	labRightFldLtr.setVisible(false);	        	
	        	tfRightFieldLtr.setVisible(false);	        	
	        	tfCatCntOrNbrRight.setVisible(false);	        	
	        	break;

	        case 'P':
	        	// This Game option can only be SingleScreen.
	        	txtToolControl.rbSingleScreen.setEnabled(false);
	        	txtToolControl.rbMultiScreen.setEnabled(false);
	        	txtToolControl.rbMultiScreen.setToolTipText("These buttons are disabled because GameP can only be SingleScreen.");
	        	
	        }
	    
	      
	        tfRightFieldLtr.setBackground(Color.yellow);	        	        	          	     

	        panMainLeft.add(txtToolControl);

	        panNxtPrev.setLayout(new GridLayout(2,1,1,1));
	        panMainLeft.add(panNxtPrev);
	        panNxtPrev.add(butNext);
	        butNext.setFont(new Font("Dialog", Font.BOLD, 9));
	        panNxtPrev.add(butPrevious);
	        butPrevious.setFont(new Font("Dialog", Font.BOLD, 9));
	      
	        panNxtPrev.setVisible(false);

	        // A local Clipboard object, not the system clipboard, so sysOut sees only what this
	        // tool itself places there.
	        clipboard = new Clipboard("clipboard");
	        butPrevious.addActionListener(lSymAction);
	        butCheck.addActionListener(lSymAction);
	        butNext.addActionListener(lSymAction);      
	        tabPanMain.addChangeListener(lSymChange);
	      
	        addComponentListener(aSymComponent);    
	        butValidateCheck.addActionListener(lSymAction);   
	        butSelAll.addActionListener(lSymAction);
	        butUnSelAll.addActionListener(lSymAction);	        
	        
	        butGetLargestItemsFmTabs.addActionListener(lSymAction);     
	        butGetAllItems.addActionListener(lSymAction);	        

	        tfMinPerCat.setToolTipText("tfMinPerCat");
            	tfNbrRight.setToolTipText("tfNbrRight");
            	tfTargTot.setToolTipText("Total Number of Lines");
            	tfCatCntOrNbrRight.setToolTipText("tfCatCntOrNbrRight");
	        tfRightFieldLtr.setToolTipText("tfRightFieldLtr");

	        // Runs after Instructions and Examples have been added, so Input Tab and the
	        // SortTabsPanel tab follow them in tabPanBottom.
	        addSortTabsPanel();
	        insertExamples();	       
	        D.d( new StringBuilder("ToolTextBase Bottom ").append(toolType).append("  ").append(tpl).toString());     
	        
	        D.d( new StringBuilder("panPreviewTab.getBounds()  ").append(panPreviewTab.getBounds()).toString());	       
	        D.d( new StringBuilder("panPreview.getBounds()  ").append(panPreview.getBounds()).toString());
	    }

	    int initCnt = 0;
	    
	    public void init()
	    {
	    	
	        // The order matters here. The superclass init runs first, then the layout, then
	        // txtToolControl.init with the current rows and cols, then the input rows and the
	        // preview grid. preview() and setPreviewText read both arrays, so they must not run
	        // before this.
	        D.d( new StringBuilder(" init() top = ").append(++initCnt).toString());   
	        D.d( new StringBuilder("  inputLineCount= ").append(inputLineCount).toString());	       
	        super.init();
	        layoutThings();
	        
	        txtToolControl.init(this, rows, cols);
	        setUpInputPanel();
	        setUpPreviewPanel();
	    
	        // Selecting the Input tab fires SymChange, which does nothing for this tab.
	        tabPanMain.setSelectedComponent(panInputTab);
	        setButNxtPrv(false);
	        inited = true;
	        
	        D.d( new StringBuilder( " init() Bottom = ").append(initCnt).toString());   
	    }

	    public int getNbrOfCols()   {     return txtToolControl.getCols();    }

	    public int getNbrOfRows()  {    return txtToolControl.getRows();  }

	    public void setUpInputPanelC()
	    {
	    	// This should not be called!
			D.d( "TTB setUpInputPanelC()  This should not be called  ");	
	    }
	    
	    public void setUpInputPanel()
	    {
	    	// Builds a header row and inputLineCount InputLine rows in a one-column grid inside
	    	// spInput. The layout and scroll settings are reapplied on every call, but the rows
	    	// themselves are created only on the first call.
	    	D.d( new StringBuilder("TTB.setUpInputPanel() tOP inputLineCount= ").append(inputLineCount).toString());     
	    	D.d( new StringBuilder("TTB.setUpInputPanel() top  ").append(++setUpCnt).toString());     
	        panForInput = new JPanel();
	        panInputTab.setLayout(new BorderLayout());
	        panInputTab.add(spInput, "Center");
	        spInput.add(panForInput);

	        spInput.setBackground(Color.RED);
	        panForInput.setBackground(Color.green);

	        int hightOfInputFld = 24;
	        spInput.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		    	spInput.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
	        // Each line is given twice the 24-pixel field height plus 4. With 100 lines that is
	        // 100 × 52 = 5200 pixels, and the grid has twice as many rows as lines.
	        panForInput.setPreferredSize(new Dimension(0, (inputLineCount*((2 * hightOfInputFld)+4) )));
		    	panForInput.setLayout(new GridLayout((inputLineCount*2),1));

	        if (imputPanelHasBeenSetUp)
	        {
	            D.d( " TTB.setUpInputPanel() top Prob: Init second time");  
	            return;   // no need to recreate this if we have already done it
	        }

	        int nbrOfInputFields = 5;
	        JPanel theHeader = null;
	        String headerLabels[] = null;
	        boolean checkBoxes = false;
	        boolean zoneFlds = false;
	        
	        
	        
	    	D.d( new StringBuilder(" typeSetup = ").append(typeSetup).toString());        
	        // Sets how many text fields each line has and the header labels. Game types without a
	        // case keep five fields and no header.
	        switch(gameType)
	        {

	        case 69: // 'E'
	            nbrOfInputFields = 6;
	            headerLabels = (new String[] {
	            		"  The Exception", "Other", "Other", "Other", "Other", "Other", "Other"
	                });
	            theHeader = returnHeader(false, 6, headerLabels);
	            break;
	        case 71: // 'G'
	        	nbrOfInputFields = 1;
	        	// Lowering the count here, before the array is created below, gives game G only
	        	// ten rows.
	        	inputLineCount = 10;
	        break;
	        case 77: // 'M'
	            nbrOfInputFields = 2;
	            headerLabels = (new String[] {
	            		"Match 1", "Match 2"
	                });
	            theHeader = returnHeader(false, 2, headerLabels);
	            zoneFlds = true;
	            break;

	        case 79: // 'O'
	            headerLabels = (new String[] {
	            		"List of Items"
	                });
	           
	            theHeader = returnHeader(false, 1, headerLabels);
	            nbrOfInputFields = 1;
	            break;

	        case 80: // 'P'
	            headerLabels = (new String[] {
	            		"List of Items"
	                });
	           
	            theHeader = returnHeader(false, 1, headerLabels);
	            checkBoxes = true;
	            nbrOfInputFields = 1;
	            break;
	        
	        case 81: // 'Q'
	            // Game Q in Q setup uses a single answer field with a header; otherwise it has a
	            // question field and seven answers.
	            if(typeSetup == 'Q')
	            {
	                nbrOfInputFields = 1;
	                headerLabels = (new String[] {
	                		"List Answers Here"
	                    });
	                
	                theHeader = returnHeader(true, 1, headerLabels);
	                break;
	            }
	            // returnHeader uses only the first nbrOfFlds labels, so any extra entries in the
	            // label array are ignored.
	            nbrOfInputFields = 8;
	            headerLabels = (new String[] {
	            		"The Question", "Ans1", "Ans2", "Ans3", "Ans4", "Ans5", "Ans6", "Ans7"
	                });
	            
	            theHeader = returnHeader(true, 7, headerLabels);
	            break;

	        case 82: // 'R'
	            nbrOfInputFields = 7;
	            headerLabels = (new String[] {
	            		"Question", "Right", "Wrong", "Wrong", "Wrong", "Wrong", "Wrong"
	                });
	            theHeader = returnHeader(true, 7, headerLabels);
	            break;
	        }
	        
	        // Sized after the switch, so any count change made by a game case applies.
	        inputLine = new InputLine[inputLineCount];

	        if(theHeader != null)
	            panForInput.add(theHeader);
	        D.d( new StringBuilder(" nbrOfInputFields = ").append(nbrOfInputFields).toString());
	        
	        for(int i = 0; i < inputLineCount; i++)
	        {
	            inputLine[i] = new InputLine(i, checkBoxes, zoneFlds,  nbrOfInputFields);
	            panForInput.add(inputLine[i]);
	        }
	        spInput.getViewport().add(panForInput);
	        
	        imputPanelHasBeenSetUp = true;
	        D.d( new StringBuilder("TTB.setUpInputPanel() Bottom  ").append(++setUpCnt).toString());
	    }

	private JPanel returnHeader(boolean MakeFirstFieldLarger, int nbrOfFlds, String[] headerFldLabels) {
		// Builds one header row with nbrOfFlds + 1 cells: the given labels, then a closing
		// Reference cell that lines up with each line's reference field. headerFldLabels must have
		// at least nbrOfFlds entries.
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

	public void mixLinesInCSVInput() {
		// Shuffles the lines of the text area. Its button does not call saveText first, so Undo
		// afterwards restores whatever an earlier button saved.
		String s = taCSVInput.getText();
		D.d("TTB  mixLinesInCSVInput() " + s);
		String[] ss = EC.getStringArrayFmRtnSeparatedString(s);
		String[] sss = EC.randomizeStringArray(ss);
		s = EC.getRtnSeparatedStringFmStringArray(sss);
		taCSVInput.setText(s);
	}

	private void addTopButtons() {
		// Registers the editing buttons and the post check box in a 29-slot array and splits them
		// over two rows. With 25 slots filled, slots 0 to 13 go on the top row and the remaining
		// 11 on the bottom row.
		D.d("addTopButtons()  ");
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
				// The post check box gets this listener too. SymAction has no branch for it, so a
				// click only toggles the box and clears resetRowsToMatchInput.
				butsTop[i].addActionListener(lSymAction);
			}
		}
	}

	public String assembleQuestion(int chosenCat) {
		// Returns null when tfQ1 is empty. Otherwise it joins tfQ1, a space if tfQ1 lacks a
		// trailing one, the category name of tab chosenCat, a space and tfQ2. For example, "Select
		// the", Colors and "in each row." give "Select the Colors in each row."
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
		// Columns with a positive width in newBoxWidth keep that width, and the others share what
		// remains of previewW after a 4-pixel gap per column. For example, with previewW 512, 4
		// columns and one fixed at 200: 512 − 200 − 16 = 296, so each of the other three gets 98.
		// The caller's array is filled in place.
		D.d("TTB.adjustBoxWidth  " + newBoxWidth.length);
		int colCnt = newBoxWidth.length;
		boolean[] useSliderValue = new boolean[colCnt];
		int widthsUsedUpBySliderSettings = 0;
		int nbrOfBoxeWidthsSetBySliders = 0;
		// Every row uses the height of the first preview label, so the grid must already exist.
		int h = labOutput[0][0].getHeight();
		for (int i = 0; i < colCnt; i++) {
			if (newBoxWidth[i] > 0) {
				widthsUsedUpBySliderSettings += newBoxWidth[i];
				nbrOfBoxeWidthsSetBySliders++;
				useSliderValue[i] = true;
			}
		}
		int nbrOfBoxesToGetRemainingWidth = colCnt - nbrOfBoxeWidthsSetBySliders;
		int widthRemainingToBeDistributedEqually = previewW - widthsUsedUpBySliderSettings - 4 * colCnt;//subtract gap between boxes
		if (nbrOfBoxesToGetRemainingWidth > 0) {
			int equalBoxWidth = widthRemainingToBeDistributedEqually / nbrOfBoxesToGetRemainingWidth;
			// If the shared width would be under 10 pixels, the method returns false before moving
			// any box.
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
		for (int j = 0; j < colCnt; j++) {
			for (int i = 0; i < rows; i++) {
				labOutput[i][j].setBounds(hos, 2 + i * (h + 2), newBoxWidth[j], h);
				wlOutput[i][j].setBounds(hos, 2 + i * (h + 2), newBoxWidth[j], h);
			}
			// Each column starts 4 pixels after the previous one ends.
			hos += 4 + newBoxWidth[j];
		}
		return true;// successful attempt
	}

	public int addToolSpecificTools(int n) {
		// Hook called by addProcTools with the next free index in tools. A tool puts extra buttons
		// into tools from that index onward; the base adds none.
		D.d("TTB.addToolSpecificTools n= " + n);
		return n;
	}
	int inputPanelWidth = 700;

	public void adjustInputCols(String s) {
		// Non-numeric text is only logged and leaves the columns unchanged.
		D.d(" adjustInputCols = " + s);

		try {
			int n = Integer.parseInt(s);
			adjustInputCols(n);
		} catch (NumberFormatException e) {
			D.d("Prob with adjustInputCols--" + s + "--");
		}
	}//adjustInputCols(string)

	public void adjustInputCols(int n) {
		// Skipped for game C, which has no input lines.
		D.d("TTB.adjustInputCols() Top " + n + "  " + gameType + "  " + inputLineCount);

		if (gameType != 'C') {
			temp = 0;
			// stops at the first line that is not set up
			for (int i = 0; i < inputLineCount; i++) {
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
		// Needs every line's check box. Lines of games Q, R and E have none.
		D.d(" blankAllCheckBoxes = " + inputLine.length);
		try {
			for (int i = 0; i < inputLine.length; i++) {
				inputLine[i].cb.setSelected(false);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			base.dialog.setTextAndShow(e.toString());
		}
	}

	public void blankAllFlds() {
		// Clears every input row. An index error is shown in a dialog rather than thrown.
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
	/**
	 * temp2 counts InputLine instances built across the tool's lifetime.
	 */
	int temp2 = 0;

	private JPanel getHeaderXX() {
		// Builds a header for games Q, R and E, with a fixed question label on the left and the
		// answer titles in a grid.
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

	/**
	 * One row of the Input tab: item fields, a reference field and, for games other than Q, R and
	 * E, a line number with an optional check box and zone field. replaceInput writes tfInput and
	 * tfRef, and the preview and key-word code read them back.
	 */
	public class InputLine extends JPanel {
		JTextField[] tfInput;
		JTextField tfRef = new JTextField(40);
		/**
		 * The constructor reassigns taRef together with tfRef, so both keep referring to the same
		 * field.
		 */
		JTextField taRef = tfRef; // the tools read the reference field as taRef
		JCheckBox cb;
		JTextField tfZone;
		JLabel lab;
		int id;
		JPanel panCkandZone;
		JPanel panQuestion;
		JPanel panInputLineMain;
		JPanel[] panMainX = new JPanel[8];

		public InputLine(int id, boolean checBoxes, boolean addZoonFld, int nbrOfInputFields) {
			// The outer checks and zones flags decide whether the check box and zone field are
			// shown. They are read once, while the line is built.
			D.d("-------------TTB InputLine  = " + id + " nbrOfInputFields= " + nbrOfInputFields);
			ToolTextBase.this.temp2++;
			this.id = id;
			setPreferredSize(new Dimension(0, 24));
			panInputLineMain = new JPanel();
			setBackground(Color.blue);
			setLayout(new BorderLayout());
			add(panInputLineMain, "Center");
			panInputLineMain.setLayout(new GridLayout(1, nbrOfInputFields));
			tfInput = new JTextField[nbrOfInputFields];
			// Plain layout: number, check box and zone on the left, and all item fields plus a
			// 12-column reference in the grid.
			if (ToolTextBase.this.gameType != 'Q' && ToolTextBase.this.gameType != 'R'
					&& ToolTextBase.this.gameType != 'E') {
				// line number, optional check box and zone field on the left
				panCkandZone = new JPanel();
				add(panCkandZone, "West");
				panCkandZone.setLayout(new GridLayout(1, 3));
				// Line labels are 1-based: row index 0 shows 1.
				lab = new JLabel("" + (1 + id));
				panCkandZone.add(lab);
				// The check box is always created, so isSelected works even when checks is off and
				// the box is not shown.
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
				// Replaces the reference field created at declaration with a narrower one, and
				// taRef is moved to it as well.
				taRef = tfRef = new JTextField(12);
				tfRef.setBackground(Color.yellow);
				panInputLineMain.add(tfRef);
				return;
			}
			// question/answer games: zone field and first field on the left, answers in the grid
			panInputLineMain.setLayout(new GridLayout(1, 8, 4, 0));
			if (ToolTextBase.this.gameType == 'Q') {
				tfInput[0] = new JTextField(30);
				tfInput[0].setBackground(Color.CYAN);
			} else {
				tfInput[0] = new JTextField(12);
			}
			panCkandZone = new JPanel();
			add(panCkandZone, "West");
			panCkandZone.setLayout(new BorderLayout());
			tfZone = new JTextField(1);
			if (ToolTextBase.this.zones) {
				panCkandZone.add(tfZone, "West");
			}
			panCkandZone.add(tfInput[0], "Center");
			for (int i = 1; i < nbrOfInputFields; i++) {
				tfInput[i] = new JTextField(24);
				tfInput[i].setBackground(Color.yellow);
				panInputLineMain.add(tfInput[i]);
			}
			panInputLineMain.add(tfRef);
		}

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

		public String[] getAnswers() {
			// Reads fields 1 to 5. The first empty one makes the whole result null, so a line
			// needs five filled answers to return anything.
			StringBuffer buf = new StringBuffer();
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

		public StringBuffer insertText(String s) {
			// Puts the comma-separated tokens into the first cols fields and the next token into
			// the reference. Problems are reported in the returned text, not thrown. With cols 3,
			// "a,b" reports too few, "a,b,c,r" fills three fields and sets the reference to r, and
			// "a,b,c,d,e" reports too many while still filling a, b, c and the reference d.
			D.d(" insertText = " + s);
			StringBuffer bufProb = new StringBuffer();
			StringTokenizer st = new StringTokenizer(s, ",");
			int n = st.countTokens();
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
			// Joins the first cols fields, each followed by a space, for key-word building.
			StringBuffer buf = new StringBuffer(64);
			for (int i = 0; i < ToolTextBase.this.cols; i++) {
				buf.append(tfInput[i].getText());
				buf.append(" ");
			}
			return buf;
		}

		public void blank() {
			if (ToolTextBase.this.checks) {
				cb.setSelected(false);
			}
			try {
				if (ToolTextBase.this.zones && tfZone != null) {
					tfZone.setText("");
				}
				// cb is null for games Q, R and E, so the check box is cleared only when it
				// exists.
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

		public boolean isEmptyLine() {
			// Only the first field is checked. The counting methods stop at the first line it
			// marks empty, so a gap ends the data.
			return tfInput[0].getText().equalsIgnoreCase("");
		}

		public boolean isEmptyInput() {
			// Checks fields 0 to 5 and the reference, so the line must have at least six item
			// fields.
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

		public void blankRemaingFlds(int n) {
			// Clears the fields from index n through 5 and needs at least six item fields.
			for (int i = n; i < 6; i++) {
				tfInput[i].setText("");
			}
		}
	}

  /**
   * One category tab: a category name field above a text area with one item per line. loadFields
   * fills both and caches itemArray and itemCount. The random pickers mostly use that cache, while
   * getItemCount, getAllItems and getText read the text area live, so later edits can differ from
   * the cache.
   */
  public class InputPanel extends JPanel {
    JPanel panTop = new JPanel();
    JScrollPane spMain = new JScrollPane();
    JTextArea taItemFld = new JTextArea();
    JTextField tfCatName = new JTextField(80);
    String[] itemArray;
    int panNbrInArray;
    int itemCount;

    /**
     * Reseeded by each loadFields call. getRandomItems draws its item count from this generator.
     */
    Random randomNbrGenerator = new Random();

    public InputPanel(int panNbrInArray) {
      this.panNbrInArray = panNbrInArray;
      setLayout(new BorderLayout());
      panTop.add(tfCatName);
      add(panTop, BorderLayout.NORTH);
      panTop.setLayout(new FlowLayout(FlowLayout.LEFT));
      add(spMain, BorderLayout.CENTER);
      spMain.getViewport().add(taItemFld);
    }

    public void sortLinesBySize() {
      // Orders the item lines by character count. pointers[i] is the index of the line that goes
      // in position i.
      D.d("sortLinesBySize() ");
      String ss[] = EC.getStringArrayFmRtnSeparatedString(taItemFld.getText());
      int nbrLines = ss.length;
      int fldLength[] = new int[nbrLines];
      for (int i = 0; i < nbrLines; i++)
        fldLength[i] = ss[i].length();
      int pointers[] = EC.getSortPointerToAnIntArray(fldLength);
      String sss[] = new String[nbrLines];
      for (int i = 0; i < nbrLines; i++)
        sss[i] = ss[pointers[i]];
      taItemFld.setText(EC.getStringFromStringArray(sss));
    }

    public String getCatgoryName() {
      return tfCatName.getText();
    }

    public void loadFields(StringBuffer buf) {
      // Replaces the text only; itemArray and itemCount keep their previous values.
      D.d(" InputPanel.loadFields  s= = " + buf.toString());
      taItemFld.setText(buf.toString());
    }

    public void loadFieldsToolU(String s) {
      // The whole string is the item list, with no category. The seed is the time multiplied by
      // the string length.
      long l = System.currentTimeMillis();
      l *= s.length();
      itemArray = EC.getStringArrayFmRtnSeparatedString(s);
      itemCount = itemArray.length;
      loadItemField(s);
      randomNbrGenerator = new Random(l);
    }

    public void loadFields(String s) {
      // Parses one CSV line: item 0 is the category and the rest become one item per line. For
      // example, "Colors,Red,Blue" sets the category to Colors, the items to Red and Blue, and
      // itemCount to 2. The seed is the time multiplied by every item's length, so one empty item
      // makes the seed 0.
      D.d("InputPanel.loadFields  s= " + s);
      StringBuffer buf = new StringBuffer(2000);
      long l = System.currentTimeMillis();
      CSVLine csv = new CSVLine(s);
      itemCount = csv.cnt - 1;
      D.d("InputPanel.loadFields  csv.item[0]= " + csv.item[0]);
      loadCatField(csv.item[0]); // the category
      for (int i = 1; i < csv.cnt; i++) {
        l *= csv.item[i].length();
        buf.append(csv.item[i]); // load all items to a delimited line in
                                        // a string buffer
        buf.append("\n");
      }
      itemArray = EC.getStringArrayFmRtnSeparatedString(buf.toString());
      loadItemField(buf.toString());
      randomNbrGenerator = new Random(l);
    }

    public String[] getAllIncludingTheCat() {
      // Index 0 holds the category, followed by the live items. The array is sized from the cached
      // itemCount, which must be at least the number of live lines.
      int i;
      String ss[] = new String[itemCount + 1];
      ss[0] = tfCatName.getText();
      String theItems[] = EC.getStringArrayFmRtnSeparatedString(taItemFld
          .getText());
      for (i = 0; i < theItems.length; i++)
        ss[i + 1] = theItems[i];
      return ss;
    }

    public String getAllItemsAsComaSeparatedString() {
      // Newlines become commas, so the items form one comma-separated line.
      String s = taItemFld.getText();
      return s.replace('\n', ',');
    }

    public String[] getAllItems() {
      return EC.getStringArrayFmRtnSeparatedString(taItemFld.getText());
    }

    public String getAnItemLine(int n) {
      StringBuffer buf = new StringBuffer(200);
      buf.append(tfCatName.getText());
      buf.append(",");
      int nn[] = EC.getMixedArray(itemCnt);
      String ss[] = EC.getStringArrayFmRtnSeparatedString(taItemFld.getText());
      for (int i = 0; i < n - 1; i++) {
        buf.append(ss[nn[i]]);
        buf.append(",");
      }
      buf.append(ss[n - 1]); // no comma at the end
      return buf.toString();
    }

    public String getRandomPair() {
      // create a random category name--item pair
      StringBuffer buf = new StringBuffer(100);
      buf.append(tfCatName.getText());
      buf.append(',');
      int randomArray[] = EC.getMixedArray(itemCount); // gets a mixed array
      // 0 -- itemCount
      buf.append(itemArray[randomArray[0]]);
      return buf.toString();
    }

    public String getRandomItemAndCatName() {
      // Returns "item:category". The item comes from the live text, but the shuffle is sized by
      // the cached itemCount.
      StringBuffer buf = new StringBuffer();
      String itemArray[] = EC.getStringArrayFmRtnSeparatedString(getText());
      int randomArray[] = EC.getMixedArray(itemCount); // gets a mixed array
      // 0 -- itemCount
      buf.append(itemArray[randomArray[0]]);
      buf.append(":");
      buf.append(getCatgoryName());
      return buf.toString();
    }

    public String[] getRandomArrayOfItems(int n) {

      D.d("TTB.InputPanel.getRandomItem n= "+n+ " itemCount= "+ itemCount);
      itemCount = getItemCount();
      if (n > itemCount) return null;

      D.d(" TTB.InputPanel.n = "+n);

      if (n == 0)
        n = itemCount;
      D.d(" TTB.InputPanel.n = "+n);
      StringBuffer buf = new StringBuffer(500);
      int randomArray[] = EC.getMixedArray(itemCount); // gets a mixed array
                                                       // 0 -- itemCount
      String ss[] = new String[n];
      itemArray = EC.getStringArrayFmRtnSeparatedString(getText());
      for (int i=0;i<n;i++){
        ss[i] = itemArray[randomArray[i]];

      }
      D.d(" ss[0] = "+ss[0]);
      return ss;
    }

        //-----------------------------------------
        /**
         * Gets n random items from the panel, one per line
         */
        public String getRandomItem(int n){
            // Returns "#" rather than null when n exceeds itemCount, and each item is followed by
            // a newline. Reads from the cached itemArray.
            D.d("TTB.ImputPanel GetRandomItem =n "+ n +"itemCount=  "+itemCount+" getText()=\n"+ getText());

            if (n >itemCount ) return "#";
            D.d(" n = "+n);
            if(n==0)n=itemCount;
            D.d(" n = "+n);
            StringBuffer buf = new StringBuffer(200);
            int[] randomArray=EC.getMixedArray( itemCount);
            D.d(tfCatName.getText() +" TAB " +EC.returnCSVLineFromAnArrayOfInts(  randomArray) );
            for(int i=0; i<n; i++) {
                D.d("randomArray[i]  = "+randomArray[i]+"   "+itemArray[randomArray[i]] );
                buf.append(itemArray[randomArray[i]] );
                buf.append("\n");
            }
            return buf.toString();
        }

    public String getRandomItem(int n, String itemsToSkip[]) {
       // Walks one shuffle of all items, skips those equal ignoring case to any entry of
       // itemsToSkip, and stops after n are kept. For example, with items Red, Blue and Green and
       // skip {red}, n 2 returns Blue and Green in shuffled order, while n 3 returns null because
       // only two remain.
       int skipCnt = itemsToSkip.length;
       D.d("TTB.InputPanel.getRandomItem n= "+n+ " skipCnt= "+skipCnt);
      
      if (n > itemCount)
        return "#"; // to flag error if needed

      D.d(" TTB.InputPanel.n = "+n);

      if (n == 0)
        n = itemCount;
      D.d(" TTB.InputPanel.n = "+n);
      StringBuffer buf = new StringBuffer(500);
      int randomArray[] = EC.getMixedArray(itemCount); // gets a mixed array
                                                       // 0 -- itemCount
      int runningCount = 0;
      boolean gotTheTargetNumberOfItems = false;
      D.d(tfCatName.getText() + " TAB "
          + EC.returnCSVLineFromAnArrayOfInts(randomArray));
      for (int i = 0; i < itemCount; i++) {      
        D.d("TTB.InputPanel.randomArray[i]  = " + randomArray[i]+"   "+itemArray[randomArray[i]]);
        String candidateItem = itemArray[randomArray[i]];
        // test itemsToSkip array items
        boolean skipped = false;
        for (int j=0;j<skipCnt;j++){
           D.d(candidateItem + " ?? "+itemsToSkip[j] );
          if (candidateItem.equalsIgnoreCase(itemsToSkip[j])){
            skipped = true;
            D.d("TTB.InputPanel.SKIPPED "+itemsToSkip[j]);
            break;
          }
        }
        if (skipped)
          continue;
          
        buf.append(candidateItem);
        buf.append("\n");
        // The count includes this item, so the loop stops once n items have been appended;
        // returns null if the loop ends first.
        if (++runningCount == n) {
          gotTheTargetNumberOfItems = true;
          break;
        }
      }
      D.d(" gotTheTargetNumberOfItems = "+gotTheTargetNumberOfItems);
      if (!gotTheTargetNumberOfItems) return null;
      return buf.toString();
    }

    public String[] getRandomItemsAsStringArray(int n) {
      // n distinct cached items in shuffled order. Zero means all, and asking for more than the
      // count returns null.
      D.d("TTB getRandomItem = " + n);
      if (n > itemCount)
        return null; // to flag error if needed

      D.d(" n = " + n);

      if (n == 0)
        n = itemCount;
      D.d(" n = " + n);
      String ss[] = new String[n];
      int randomArray[] = EC.getMixedArray(itemCount); // gets a mixed array
                                                       // 0 -- itemCount

      D.d(tfCatName.getText() + " TAB "
          + EC.returnCSVLineFromAnArrayOfInts(randomArray));
      for (int i = 0; i < n; i++) {
        D.d("randomArray[i]  = " + randomArray[i]+"   "+itemArray[randomArray[i]]);
        ss[i] = itemArray[randomArray[i]];

      }
      return ss;
    }

    public String[] getRandomItems(int lowNbr, int hiNbr) {
      // Picks a count uniformly between lowNbr and hiNbr inclusive, then that many distinct items.
      // With 3 to 7, nextInt(5) yields 0 to 4, giving a count of 3 to 7. Returns null when lowNbr
      // exceeds hiNbr or fewer than hiNbr items are cached.
      D.d("TTB.InputPanel.getRandomItem lowNbr= "+lowNbr+" hiNbr "+hiNbr);
      if (lowNbr > hiNbr) {
        D.d("TTB.InputPanel.getRandomItem lowNbr > hiNbr "+lowNbr+" hiNbr= "+hiNbr);
        return null;
      }
      if (itemCount < hiNbr) { // not enough items
        D.d("TTB.InputPanel.getRandomItem itemCount < hiNbr "+lowNbr+" hiNbr= "+hiNbr);
        return null;
      }
      int range = hiNbr-lowNbr+1;  // the range  e.g. 3-7 is 5
      int randomNbr = randomNbrGenerator.nextInt(range);
      int trgNbr = lowNbr+randomNbr;
      D.d(" TTB.InputPanel.getRandomItem range= "+range+" + randomNbr ="+ randomNbr+" trgNbr= "+trgNbr+" lowNbr=  "+lowNbr+" hiNbr "+hiNbr);
      String ss[] = new String[trgNbr];
      int randomArray[] = EC.getMixedArray(itemCount); // gets a mixed array
                                                       // 0 -- itemCount

      D.d(tfCatName.getText() + " TAB "
          + EC.returnCSVLineFromAnArrayOfInts(randomArray));
      for (int i = 0; i < trgNbr; i++) {
        D.d("TTB.InputPanel.getRandomItems.randomArray[i]  = " + randomArray[i]+"   "+itemArray[randomArray[i]]);
        ss[i] = itemArray[randomArray[i]];

      }
      return ss;
    }

    public String[] getARandomNbrOfItemsUpToAll() {
      // Returns between 1 and itemCount distinct items. nextInt throws IllegalArgumentException
      // when itemCount is 0.
      D.d("getARandomNbrOfItemsUpToASetNbr ");
      Random r = new Random();
      int theNbrToGet = r.nextInt(itemCount) + 1;
      String ss[] = new String[theNbrToGet];
      int randomArray[] = EC.getMixedArray(itemCount); // gets a mixed
                                                       // array 0 -- itemCount
      for (int i = 0; i < theNbrToGet; i++) {
        D.d("randomArray[i]  = " + randomArray[i]+"   "+itemArray[randomArray[i]]);
        ss[i] = itemArray[randomArray[i]];
      }
      return ss;
    }

    public String getARandomLine() {
      // One cached item at a random index that EC supplies.
      int randonNbr = EC.getARandomNumber(itemCount);
      D.d(" getARandomLine() randonNb= "+randonNbr+"  "+itemCount);
      return itemArray[randonNbr];
    }

    public String[] getASetNumberOfRandomItems(int nbrToGet) {
      // Each pick goes through getAnItem, which reparses the live text for every item. Indices
      // beyond the live lines therefore fail.
      D.d(" getASetNumberOfRandomItems = " + nbrToGet);
      if (nbrToGet > itemCount)
        return null;
      String ss[] = new String[nbrToGet];
      int nn[] = EC.getMixedArray(itemCount); // gets a mixed array 0
                                              // -- itemCount
      for (int i = 0; i < nbrToGet; i++) {
        ss[i] = getAnItem(nn[i]);
      }
      return ss;
    }

    public String getAnItem(int n) {
      String allItems[] = getAllItems();
      return allItems[n];
    }

    public String getRandomItemsAsDelimitedLine(int n, boolean includeCat) {
      // Each item passes through EC.deComma, then "item:category" is appended. Pairs are joined
      // with commas, and none follows the last pair.
      StringBuffer buf = new StringBuffer();
      String ss[] = getRandomItemsAsStringArray(n);
      int nbrOfItems = ss.length;
      for (int i = 0; i < nbrOfItems; i++) {
        String s = EC.deComma(ss[i]);
        buf.append(s);
        buf.append(':');
        buf.append(tfCatName.getText());
        if (i != nbrOfItems - 1)
          buf.append(',');
      }
      return buf.toString();
    }

    public String getRandomItems(int n, String delimeter, boolean includeCatName) {
      // Asking for more than itemCount shows a dialog and returns null. Every item is written as
      // "item:category", with the delimiter between pairs only.
      if (n>itemCount){
        base.dialog.setTextAndShow("The requested number of items is greater than what is available");
        return null;
      }
      if (n == 0)
        n = itemCount;
      StringBuffer buf = new StringBuffer(200);
      int randomArray[] = EC.getMixedArray(itemCount); // gets a mixed array
                                                       // 0 -- itemCount
      for (int i = 0; i < n; i++) {
        buf.append(itemArray[randomArray[i]]);
        buf.append(":");
        buf.append(tfCatName.getText());
        if (i != n - 1)
          buf.append(delimeter);
      }
      return buf.toString();
    }

    public String getText() {
      return taItemFld.getText();
    }

    public void setText(String s) {
      taItemFld.setText(s);
    }

    public int getItemCount() {
      // Live count of the lines in the text area, independent of the cached itemCount.
      String s = taItemFld.getText();
      String ss[] = EC.getStringArrayFmRtnSeparatedString(s);
      return ss.length;
    }

    public void loadItemField(String s) {
      taItemFld.setText(s);
    }

    public void loadCatField(String s) {
      tfCatName.setText(s);
    }
  }// end inner class InputPanel

  private void insertTestData() {

      // Needs at least five tabs, and writes each category name as the first text line.
      inputPanel[0].taItemFld.setText("Numbers\nOne\nTwo\nThree\nFour");
      inputPanel[1].taItemFld.setText("Colors\nRed\nBlue\nGreen\nYellow\nPink");
      inputPanel[2].taItemFld.setText("Names\nBob\nJoe\nSally\nSue\nFred");
      inputPanel[3].taItemFld.setText("Furniture\nChair\nTable");
      inputPanel[4].taItemFld.setText("Cars\nToyota\nFord\nDodge");
    
  }

  public void addKeyWords() {

    D.d("TTB.addKeyWords()  ");
  }

  
  /**
   * Holds the "For [tab] Repeat N times And Post" controls that multiProcess reads, plus
   * panQuestion. Two instances are created as fields, questionAssemblePanel and then qap. A
   * component can sit in only one container, so qap, built last, ends up holding the shared
   * controls.
   */
  public class QuestionAssemblePanel extends JPanel {

    JPanel panCtrl = new JPanel();
    JLabel labCatName = new JLabel("[CatName]");
    EDGStringComboBoxModel scbmTabs = new EDGStringComboBoxModel();
    JLabel labFor = new JLabel("For");
    JLabel labTabs = new JLabel("Tabs");
    JLabel labNbrRepts = new JLabel("Repeat Process");
    JLabel labNbrTimes = new JLabel("times");
    
    String tabLtrs[];
    
    QuestionAssemblePanel() {
      comboxTabs.setModel(scbmTabs);
      setLayout(new GridLayout(3,1));
      panCtrl.setLayout(new FlowLayout(FlowLayout.LEFT));
      panCtrl.add(labFor);
      panCtrl.add(comboxTabs);
      panCtrl.add(labTabs);
      panCtrl.add(labNbrRepts);
      panCtrl.add(tfRtps);
      panCtrl.add(labNbrTimes);
      panCtrl.add(cbAndPost);
      add(panCtrl);
      add(panQuestion);
      // "All" comes first so that index 0 means every tab.
      String tabs[] ={"All"};
      setTabComboBox(tabs);
      comboxTabs.setSelectedIndex(0);
    }

    public void setTabComboBox(String items[]){
      // Keeps the item list and installs it in the comboxTabs model.
      tabLtrs = items;
      scbmTabs.setItems(items);
    }
    
  }
         
  public void addTextPanelToBottomTabs(String title, String s) {

    JScrollPane sp = new JScrollPane();
    JTextArea ta = new JTextArea(s);

    sp.getViewport().add(ta);
    tabPanBottom.add(title, sp);
  }

  public int getColCount() {
    return txtToolControl.getCols();
  }

  @Override 
  public void setBoxWidthsAsPercents(int[]boxWidthPercents){//sets label widths to match use requested percents
    // Converts percentages of the preview width, minus 4 pixels per column, into pixels. For
    // example, previewW 512 with 4 columns leaves 496, so 25 percent gives 124. Returns early
    // before the preview grid exists.
    D.d(" setBoxWidthsAsPercents = "+boxWidthPercents[0]);
   
    D.d("  previewW= "+previewW);
    if (labOutput == null) return;
    
    int boxHeight = labOutput[0][0].getHeight();
    int colWidths[] = new int[cols];
    int widthToWorkWith = previewW - (4*cols);
    int hos = 2, vos = 2;
    for(int c=0;c<cols;c++){
      int width = (boxWidthPercents[c] * widthToWorkWith) / 100; 
      D.d(c+"  = "+width);
      vos = 2;
      for(int r=0;r<rows;r++){
        labOutput[r][c].setBounds(hos,2+r*boxHeight,width,boxHeight);
        wlOutput[r][c].setBounds(hos+width,2+r*boxHeight,width,boxHeight);
        vos += boxHeight+2;
      }
      hos +=width+2;
    }
  }

  public int[] getBoxWidthsAsPercents(int nbrOfBoxes){
    // returns the widths of the first row's labels
    D.d(" getBoxWidthsAsPercents nbrOfBoxes= "+nbrOfBoxes);
    int boxWidths[] = null;
    try{
      int n=0;
      for(int i=0;i< nbrOfBoxes;i++)
        n+=labOutput[0][i].getWidth();
      D.d("  n= "+n);
      boxWidths = new int[nbrOfBoxes];
      for(int i=0;i< nbrOfBoxes;i++)
          boxWidths[i] = labOutput[0][i].getWidth();
    }catch(ArrayIndexOutOfBoundsException e){}
    return boxWidths;
  }

  public void clearCSVInput() {
    taCSVInput.setText("");
  }
  
  @Override
  public String getLocalKeyWords() {
    StringBuffer buf = new StringBuffer();
    try {
      for (int i = 0; i < getNbrOfDataLines(); i++) {
        buf.append(inputLine[i].getTextForKeyWords());
      }
    } catch (ArrayIndexOutOfBoundsException e) {
    }
    return buf.toString();
  }

  private void layoutThings() { // The bottom buttons and panel
    // panTop comes from the superclass. When it is visible, the controls start 2 pixels below it,
    // and left is set to the control width plus 2.
    repaint();
    if (panTop.isVisible()) {
      topOfTxControl = panTop.getBounds().height + 2;
      topOfTabPan = topOfTxControl;
    }
    
    left = txtToolControl.getSize().width + 2;

    layoutTabPan();
    txtToolControl.setLocation(0,topOfTxControl);
    topOfTxControl += txtToolControl.getSize().height + 4;

    panNxtPrev.setBounds(0,topOfTxControl, 96,40 );
    topOfTxControl += 40;
    runningVOS += txtToolControl.getHeight();
  }

  public void addToInput(StringBuffer buf) {
    // Appends buf directly to the end of the current text; no separator is added.
    String s = taCSVInput.getText();
    taCSVInput.setText(s + buf);
  }

  public void layoutTabPan() {
    int ww = getWidth() - left;
    // Typeset C resets left to 0, so its tab area starts at the panel edge.
    if (typeSetup == 'C') {
      ww = this.getWidth();
      left = 0;
    }
    int hh = getHeight() - topOfTabPan;
    hh -= 27;
    repaint();
  }

  
  public void setButNxtPrv(boolean b){
    // Enables or disables Next and Previous together.
    butNext.setEnabled(b);
    butPrevious.setEnabled(b);
  }
  
  
  @Override
  public void reset() {
    // Clears the text areas. Unless setForToolC is set, it also resets the text controls, re-runs
    // preview, blanks the labels in rows beyond rows, and blanks every input line except for game
    // C.
    super.reset();
    
    D.d("reset() Top "+this.inputLineCount+ "  "+checks);
    taCSVInput.setText("");
    taValidateInput.setText("");
    if (!setForToolC) {
      txtToolControl.reset();
      preview();
      // blank preview
      try{
      // EDGJWrappingLabel.setText declares PropertyVetoException, which is why the whole blanking
      // loop sits in a try.
      for (int i=rows;i<maxRows;i++){
        for (int j=0;j<maxCols;j++){
          labOutput[i][j].setText("");
          wlOutput[i][j].setText("");
        }
      }
      }catch (PropertyVetoException pve){}

      if (gameType !='C'){//no input lines for this game
        for (int i=0;i<inputLineCount;i++){
          inputLine[i].blank();
        }
      }
    }
    setButNxtPrv(false);
    this.repaint();
    panPreview.repaint();
  }

    public void insertExamples() {
        taExamples.setText("Examples Go Here");
    } //end insertExamples

    @Override
    public void postUp(CSVLine c) {
        D.d("TTB.postUp  ==" + c);
        super.postUp(c);
        txtToolControl.setControls(new GameParameters(c.item[19]));
        D.d("rows =   " + rows);
        D.d("cols =   " + cols);
    }

    @Override
    public void setParameters(String s) {
        D.d("ToolTextBase.setParameters " + s);
        // Applies the parameter string to the text controls and re-runs preview so the grid
        // matches them.
        txtToolControl.setControls(new GameParameters(s));
        D.d("rows =   " + rows);
        D.d("cols =   " + cols);
        preview();
    }

    public void setInputLnCnt(int newCnt) {
        // Passes the value to every line's setCols. A line that is not set up ends the loop with a
        // logged error.
        D.d("setInputLnCnt  newCnt= " + newCnt);
        temp = 0;
        try {
            for (int i = 0; i < inputLineCount; i++) {
                inputLine[i].setCols(newCnt);
            }
        } catch (NullPointerException npe) {
            D.d(" setInputLnCnt " + npe);
        }
    }

    /**
     * set all the first column of boxes align to left
     */
    public void setColZeroLeft() {
        // Covers all maxRows rows, including hidden ones. Before the grid exists the null-pointer
        // error is only logged.
        try {
            for (int i = 0; i < maxRows; i++) {
                labOutput[i][0].setHorizontalAlignment(JLabel.LEFT);
            }
        } catch (java.lang.NullPointerException e) {
            D.d("NPE setColZeroLeft()");
        }
    }

    /**
     * make the text in first column of boxes left justified
     */
    public void setOutputLeft() {
        // Same effect as setColZeroLeft: column 0 of every row is left-aligned.
        try {
            for (int i = 0; i < maxRows; i++) {
                labOutput[i][0].setHorizontalAlignment(JLabel.LEFT);
            }
        } catch (NullPointerException e) {
            D.d("NPE -setOutputLeft() ");
        }
    } //end setOutputLeft

    /**
     * make the text in all the boxes left aligned if true
     */
    @Override
    public void adjustTextLeft(boolean b) {
        // Only the visible rows by cols cells change, and the wrapping labels keep their
        // alignment.
        if (b == true) {
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < cols; j++) {
                    labOutput[i][j].setHorizontalAlignment(JLabel.LEFT);
                }
            }
        } else // center
        {
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < cols; j++) {
                    labOutput[i][j].setHorizontalAlignment(JLabel.CENTER);
                }
            }
        }
    } //end adjustTextLeft

    // set up the preview panel, create both labels and textlabels
    public void setUpPreviewPanel() {
        // A null layout lets preview place each box with setBounds. Every cell gets a label and a
        // wrapping label, both hidden until preview shows the first rows by cols cells.
        D.d("TTB.setUpPreviewPanel() top ");
        panPreview.setLayout(null);
        panPreview.setBackground(EC.offWhite);
        panPreview.setBounds(previewX, previewY, previewW, previewH);
        panPreviewTab.add(panPreview);
        D.d(" panPreview.getSize() = " + panPreview.getSize());
        wlOutput = (new EDGJWrappingLabel[maxRows][maxCols]);
        labOutput = (new JLabel[maxRows][maxCols]);
        LineBorder lineBorder = new LineBorder(Color.black, 2);
        for (int i = 0; i < maxRows; i++) {
            for (int j = 0; j < maxCols; j++) {
                labOutput[i][j] = new JLabel();
                labOutput[i][j].setHorizontalAlignment(JLabel.CENTER);
                labOutput[i][j].setBackground(Color.white);
                labOutput[i][j].setForeground(Color.black);
                labOutput[i][j].setFont(new Font("Dialog", Font.BOLD, 12));
                labOutput[i][j].setOpaque(true);
                labOutput[i][j].setBorder(lineBorder);
                labOutput[i][j].setVisible(false);
                panPreview.add(labOutput[i][j]);
                labOutput[i][j].setSize(20, 30);
                wlOutput[i][j] = new EDGJWrappingLabel();
                wlOutput[i][j].setBorder(lineBorder);

                wlOutput[i][j].setFont(new Font("Dialog", Font.BOLD, 12));
                wlOutput[i][j].setVisible(false);
                panPreview.add(wlOutput[i][j]);
            }
        } //end for loops to do init layout
        D.d("TTB.setUpPreviewPanel() Bottm ");
    } //end setupPreviewPanel

    // lay out the preview using the current text tool control settings
    @Override
    public void preview() {
        // Reads rows and cols back from the text control, so the grid follows the control's
        // current settings.
        rows = txtToolControl.getRows();
        cols = txtToolControl.getCols();
        D.d("TTB preview() rows= " + rows + " cols=  " + cols);
        preview(rows, cols, txtToolControl.getFntSize(),
                txtToolControl.getFntColor(), txtToolControl.getBkGndColor(),
                txtToolControl.getBoxWidthAdjustment(),
                txtToolControl.getBoxHeightAdjustment(),
                null);
    } //end preview

    public void preview(int rows, int cols, int fntSize, Color fntColor,
            Color bkGndColor) {
        preview(rows, cols, txtToolControl.getFntSize(),
                txtToolControl.getFntColor(), txtToolControl.getBkGndColor(),
                0, 0, null);
    } //end preview

    /**
     * Divides previewW by cols and previewH minus 8 by rows, keeping 2 pixels per box for spacing.
     * For example, 512 by 352 with 4 rows and 3 columns gives boxes 168 wide and 84 high. Game C
     * instead takes the two adjustment arguments as absolute sizes.
     */
    public void preview(int rows, int cols, int fntSize, Color fntColor,
            Color bkGndColor, int boxWidthAdjust, int boxHeightAdjust,
            int unequalWidths[]) {

        // every space in between is going to be
        // 1 more pixels + number of border
        // this is called by preview().
        boxWidth = (previewW / cols) - 2;
        boxHeight = ((previewH - 8) / rows) - 2;

        if (gameType == 'C') {
            boxWidth = boxWidthAdjust;
            boxHeight = boxHeightAdjust;
        }

        // A multi-line preview takes the chosen background; a single-line preview uses off-white.
        if (multiLine) {
            panPreview.setBackground(bkGndColor);//change the background of whole panel
        } else {
            panPreview.setBackground(EC.offWhite);//change the background of whole panel
        }

        int gameUColWidth[] = unequalWidths;
        if (unequalWidths != null) {
            boolean[] colWidthTOBeEqualised = new boolean[gameUColWidth.length];
            for (int i = 0; i < gameUColWidth.length; i++) {
            }
        }
        boolean useUnequalColWidth = false;

        // unequal column widths are used only by tool U with left aligned text
        if (gameType == 'U'
                && txtToolControl.togbutTextLeft.isSelected() == true
                && gameUColWidth != null) {
            useUnequalColWidth = true;
        }

        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                panPreview.add(labOutput[i][j]);
            }
        }

        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                if (useUnequalColWidth) {
                    labOutput[i][j].setBounds(2 + (j * (gameUColWidth[j] + 2)),
                            2 + (i * (boxHeight + 2)),
                            gameUColWidth[j],
                            boxHeight);
                    wlOutput[i][j].setBounds(2 + (j * (gameUColWidth[j] + 2)),
                            2 + (i * (boxHeight + 2)),
                            gameUColWidth[j],
                            boxHeight);
                } else {
                    // Box (i, j) sits at 2 + j × (boxWidth + 2), 2 + i × (boxHeight + 2). With
                    // boxWidth 168, the third column starts at 2 + 2 × 170 = 342.
                    labOutput[i][j].setBounds(2 + (j * (boxWidth + 2)),
                            2 + (i * (boxHeight + 2)),
                            boxWidth,
                            boxHeight);
                    wlOutput[i][j].setBounds(2 + (j * (boxWidth + 2)),
                            2 + (i * (boxHeight + 2)),
                            boxWidth,
                            boxHeight);
                }
                labOutput[i][j].setForeground(fntColor);
                wlOutput[i][j].setForeground(fntColor);
                labOutput[i][j].setBackground(bkGndColor);
                wlOutput[i][j].setBackground(bkGndColor);
                labOutput[i][j].setFont(new Font("Dialog", Font.BOLD, fntSize));

                wlOutput[i][j].setFont(new Font("Dialog", Font.BOLD, fntSize));
                // Only one of the two label sets is made visible here. The other keeps its current
                // visibility, which setSingleLine and setMultipleLine manage.
                if (multiLine) {
                    wlOutput[i][j].setVisible(true);
                } else {
                    labOutput[i][j].setVisible(true);
                }
            }
        } //end for loops to do layout

        // The first loop hides the rows below rows in the used columns, and the next loop hides
        // every row in the unused columns; together they cover every cell outside the grid.
        for (int i = rows; i < maxRows; i++) {
            for (int j = 0; j < cols; j++) {
                labOutput[i][j].setVisible(false);
                wlOutput[i][j].setVisible(false);
            }
        } //end for loops undisplay rest of the rows
        for (int i = 0; i < maxRows; i++) {
            for (int j = cols; j < maxCols; j++) {
                labOutput[i][j].setVisible(false);
                wlOutput[i][j].setVisible(false);
            }
        } //end for loops undisplay rest of the columns
        previewNeedsUpdate = false;
        this.repaint();
    } //end preview

    public void setPreviewText(int strtPt) {
        // A line-count selection above index 0 switches to wrapping labels. Otherwise single-line
        // labels are used, except for game C, whose visibility is left as it is.
        if ((txtToolControl.comboxLnCnt.getSelectedIndex() > 0)) {
            setMultipleLine();
        } else if (gameType != 'C') {
            setSingleLine();

        }
        // Previous passes inputLnPtr − 2 × rows, which can fall below zero near the start, so it
        // is clamped to 0. Previous stays disabled on the first screen.
        if (strtPt < 0) {
            strtPt = 0;
        }
        int repeatPt = 0; //how many times we piont at same col
        int lastI = rows;
        int lastJ = cols;
        String s = "";
        if (strtPt > 0) {
            butPrevious.setEnabled(true);
        } else {
            butPrevious.setEnabled(false);
        }
        // lastStrtPt keeps the pointer from before this call, and inputLnPtr then advances as
        // cells are filled, so Next continues where this screen ended.
        lastStrtPt = inputLnPtr;
        inputLnPtr = strtPt;
        int total = rows * cols;
        outer1:
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                s = "";
                // For E, row i column j reads field j of input line i, and the pointer advances by
                // one line per row.
                if (typeSetup == 'E') {
                    s = inputLine[i].getSpecificCol(j);
                } else if (typeSetup == 'M') {
                    s = inputLine[inputLnPtr].getSpecificCol(repeatPt);
                    if (s.length() == 0) {
                        lastI = i;
                        lastJ = j;
                        break outer1;
                    }
                } else if (typeSetup == 'C')
                {
                    // For C, each cell takes the next item of allToolCItems.
                    s = allToolCItems[inputLnPtr++];
                }
                // Q cells are written in their own column-by-column pass below.
                if (typeSetup != 'Q') {
                    labOutput[i][j].setText(firstPart(s));
                }
                try {
                    if (typeSetup != 'C') {
                        wlOutput[i][j].setText(firstPart(s));
                    }
                } catch (PropertyVetoException e) {
                }

                if (typeSetup != 'E') {
                    if (typeSetup == 'M') {
                        repeatPt++;
                        if (repeatPt == inputCols) {
                            repeatPt = 0;
                            inputLnPtr++;
                        }
                    }
                }
            }

            if (typeSetup == 'E') {
                inputLnPtr++;
            }

        } //end for loops
        // For Q, repeatPt is still 0, so each cell shows field 0 of successive lines, filled down
        // each column. The first empty field stops the pass.
        if (typeSetup == 'Q') {
            outer3:
            for (int j = 0; j < cols; j++) {
                for (int i = 0; i < rows; i++) {
                    s = inputLine[inputLnPtr++].getSpecificCol(repeatPt);
                    if (s.length() == 0) {
                        lastI = i;
                        lastJ = j;
                        break outer3;
                    }
                    labOutput[i][j].setText(firstPart(s));
                }//end inner for loop
            }//end outer fro loop
        }//end if type is Q

        //disable next if we run out ot data

        if (s != null) //make next enable if we didnt fill every blank
        {
            // Next is enabled only when the last cell read was non-empty, meaning the screen
            // filled without running out of data.
            if (s.length() > 0) {
                butNext.setEnabled(true);
            } else {
                butNext.setEnabled(false);
            }
        } else {
            butNext.setEnabled(false);
        }

        //now clear the rest of unused textboxs
        for (int i = lastI; i < rows; i++) {
            for (int j = lastJ; j < cols; j++) {
                labOutput[i][j].setText("");
                try {
                    wlOutput[i][j].setText("");
                } catch (PropertyVetoException e) {
                }

            }
        } //end for loops to clear textboxs
        this.repaint();
        // Re-runs the layout and visibility pass with the new text.
        preview();
    } //end setPreviewText

    /**
     * this method will widen the first column by 10 pixels
     * in the preview panel
     */
    public void increaseQWidth() {
        adjustQWidth(1);
    }

    /**
     * this method will narrow the first column by 10 pixels
     * in the preview panel
     */
    public void decreaseQWidth() {
        adjustQWidth(-1);
    }

    //this is the private method called by inc or dec method
    private void adjustQWidth(int inc) {
        // Widens or narrows column 0 by 10 pixels per step and splits the rest of previewW equally
        // among the other columns. For example, previewW 512, qWidth grown from 170 to 180 and 3
        // columns give (512 − 180 − 4) / 2 − 2 = 162 each, starting at x 184. With one column the
        // division by cols − 1 throws.
        if (qWidth == 0) {
            // On first use the width starts from column 0's current width.
            qWidth = labOutput[0][0].getWidth();
        }
        int w, h, hos; // width, height, horizontal offset
        h = labOutput[0][0].getHeight();
        qWidth += (inc * 10);
        for (int i = 0; i < rows; i++) {
            labOutput[i][0].setSize(qWidth, h);
            wlOutput[i][0].setSize(qWidth, h);
        }
        w = ((previewW - qWidth - 4) / (cols - 1)) - 2; //2 extra for border
        hos = qWidth + 4; //horizontal offset = from panel edge to left edge of ans col + 2 for border
        for (int i = 0; i < rows; i++) {
            for (int j = 1; j < cols; j++) {
                labOutput[i][j].setBounds(hos + ((j - 1) * (w + 2)), //change later to allow for different widths
                        2 + (i * (h + 2)),
                        w,
                        h);
                wlOutput[i][j].setBounds(hos + ((j - 1) * (w + 2)), //change later to allow for different widths
                        2 + (i * (h + 2)),
                        w,
                        h);
            }
        }
    }

    public String firstPart(String s) {
        // Returns the text before the first colon when that colon is past position 0, so
        // "Red:Colors" shows "Red". Otherwise newlines, commas, tabs and semicolons become spaces,
        // so "a,b;c" shows "a b c".
        if (s == null) {
            return null;
        }
        int pos = s.indexOf(':');
        if (pos > 0) {
            return s.substring(0, pos);
        }
        s = s.replace('\n', ' ');
        s = s.replace(',', ' ');
        s = s.replace('\t', ' ');
        s = s.replace(';', ' ');
        return (s);
    } //end first part

    /**
     * show the single line label and hide the
     * multiple line of text label.
     */
    private void setSingleLine() {
        // Sets multiLine to false, which preview reads to choose the single-line labels.
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                labOutput[i][j].setVisible(true);
                wlOutput[i][j].setVisible(false);
            }
        }
        for (int i = rows; i < maxRows; i++) {
            for (int j = cols; j < maxCols; j++) {
                labOutput[i][j].setVisible(false);
                wlOutput[i][j].setVisible(false);
            }
        }
        multiLine = false;
    }

    /**
     * show the multiple line of text label and hide
     * the single line label
     */
    private void setMultipleLine() {
        // Sets multiLine to true, so preview shows the wrapping labels.
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                labOutput[i][j].setVisible(false);
                wlOutput[i][j].setVisible(true);
            }
        }
        for (int i = rows; i < maxRows; i++) {
            for (int j = cols; j < maxCols; j++) {
                labOutput[i][j].setVisible(false);
                wlOutput[i][j].setVisible(false);
            }
        }
        multiLine = true;
    }

    /**
     * Get the text parameters from the text tool control.
     */
    public String getTextParm() {
        return txtToolControl.getControls();
    } //end getTextParm

    // find the number of non-empty input text fields.
    public int getNbrOfDataLines() {
        // Counts the lines up to the first one whose first field is empty. Gives the same result
        // as countInputLines.
        int i = 0;
        for (i = 0; i < inputLineCount; i++) {
            if (inputLine[i].isEmptyLine()) {
                return i;
            }
        }
        return (i);
    } //end getNbrOfDataLines

    // hide or show the zone textfields
    public void setZonePanVisible(boolean b) {
        // Every line has a zone field, built even when zones is off, so this works for all games.
        for (int i = 0; i < inputLineCount; i++) {
            inputLine[i].tfZone.setVisible(b);
        }
    }

    // clear all the fields (from position 0 through empty line
    private void clearZones() {
        // Clears the zone fields of the filled lines only.
        for (int i = 0; i < getNbrOfDataLines(); i++) {
            inputLine[i].tfZone.setText("");
        }
    }

    /* mark the start of a new zone every n lines, numbering the zones 0, 1, 2, ...
     */
    public void setZoneNbrs(int n) {
        D.d(" setZoneNbrs() " + n);
        clearZones();
        inputLine[0].tfZone.setText("0");
        int nn = 0;
        for (int i = 0; i < getNbrOfDataLines(); i++) {
            if (i % n == 0) {
                inputLine[i].tfZone.setText("" + nn++);
            }
            if (n > 9) {
                break; // period wont repeat 
            }
        }
    }

    // take the zone values in the textfields, typically filled in by the user manually
    // and build an int field to give tool at end of run.
    // also sets maxZoneNbr to the largest zone found
    public int[] zoneOut() {
        // A blank or non-numeric zone, or a number outside 0 to 9, takes the last valid zone. For
        // example, fields "0", "", "2", "x", "12" give 0, 0, 2, 2, 2 and maxZoneNbr 2. The result
        // ends at the first empty line, and when zones are off it is all zeros.
        int tfZoneArray[] = new int[inputLineCount];
        int maxCnt = 0;
        if (txtToolControl.tbutZones.isSelected()) {
            maxZoneNbr = 1;
            int n, runningtfZone = 0;
            for (int i = 0; i < inputLineCount; i++) {
                if (inputLine[i].isEmptyLine()) {
                    break;
                }
                String sss = inputLine[i].tfZone.getText();
                try {
                    n = Integer.parseInt(sss);
                    if (n > 9 || n < 0) {
                        n = runningtfZone;
                    }
                    tfZoneArray[i] = n;
                    runningtfZone = n;
                    if (n > maxZoneNbr) {
                        maxZoneNbr = n;
                    }

                } catch (NumberFormatException e) {
                    tfZoneArray[i] = runningtfZone;
                }
            }
            return tfZoneArray;
        }
        return tfZoneArray;
    }

    /*
     For text-based cut-and-paste, comma is bad, space is ok
     */
    public String changeCommaToSemiColon(String s) {
        return s.replace(',', ';');
    }

    public String changeSpacesToCommas(String s) {
        return s.replace(' ', ',');
    }

    public String changeTabToComma(String s) {
        return s.replace('\t', ',');
    }

    /** check the input data for errors.
     * @return String, the problems found, one per line; empty if there are none.
     */
    public String checkData() {
        // Rewrites tabs as commas in the text area itself, then checks each line's item count
        // against a minimum and maximum set per game; lines starting with # are skipped. The
        // method only returns the report, but replaceInput refuses to load when the report is not
        // empty.
        D.d("checkData()  " + gameType);

        taCSVInput.setText(changeTabToComma(taCSVInput.getText()));

        StringBuffer prob = new StringBuffer();
        StringTokenizer st = new StringTokenizer(taCSVInput.getText(), "\n");

        st.countTokens();
        int cnt = 0;
        int mincnt = 2;
        int maxcnt = 3;
        String delimeter = ",";
        switch (gameType) {
            // U, R and E take the column count from the control as the minimum and allow one more
            // for a reference, so 4 columns accepts 4 or 5 items. Non-numeric combo text makes
            // parseInt throw.
            case 'U':
            case 'R':
                {
                    mincnt = Integer.parseInt((String) txtToolControl.comboxCols.getSelectedItem());
                    maxcnt = mincnt + 1;
                    break;
                }
            case 'E':
                {
                    mincnt = Integer.parseInt((String) txtToolControl.comboxCols.getSelectedItem());
                    maxcnt = mincnt + 1;
                    break;
                }
            case 'P':
                {
                    mincnt = 1;
                    maxcnt = 2;
                    break;
                }
            case 'J':
            case 'O':
                {
                    mincnt = 1;
                    maxcnt = 2;
                    break;
                }
            case 'Q':
                {
                    mincnt = 1;
                    maxcnt = 8;
                    StringTokenizer stQ = new StringTokenizer(taCSVInput.getText(), "\n");
                    // For 'Q' the delimiter is ',' when the first line holds exactly one
                    // comma-separated item; otherwise the second line, if any, is checked with ';'.
                    StringTokenizer stQComma = new StringTokenizer(stQ.hasMoreTokens() ? stQ.nextToken() : "", ",");
                    if (stQComma.countTokens() == mincnt || !stQ.hasMoreTokens()) {
                        delimeter = ",";
                        break;
                    }
                    StringTokenizer stQCol = new StringTokenizer(stQ.nextToken(), ";");
                    if (stQCol.countTokens() == mincnt) // assume delimeter ";" if there is only question...
                    {
                        delimeter = ";";
                    }
                    break;
                }
            case 'C':
                {
                    mincnt = 2;
                    maxcnt = 12;
                    break;
                }
            case 'M':
                {
                    mincnt = 2;
                    maxcnt = 3;
                    break;
                }
            case 'G':
                {
                    mincnt = 1;
                    maxcnt = 1;
                    break;
                }

        } //end switch
        D.d(mincnt + "= min   max =" + maxcnt);
        // cnt is the 1-based line number used in the messages.
        while (st.hasMoreTokens()) {
            ++cnt;
            CSVLine csv = new CSVLine(st.nextToken(),
                    delimeter);

            if (csv.cnt == 0) {
                prob.append("No items line" + cnt + "\n");
            }

            // if line is not empty and first char is #, then ignor it
            if (csv.item[0].charAt(0) == '#') {
                continue;
            }

            if (csv.cnt < mincnt) {
                prob.append("Too few items, Line " + cnt
                        + " [" + csv.item[0] + "]\n");
            }
            if (csv.cnt > maxcnt) {
                prob.append("Too many items line " + cnt +
                        " [" + csv.item[0] + "]\n");
            }
        }
        // we give the user warnings, but we do not fail for manual input
        return prob.toString();

    } //end checkData

    public String getTxtFmInput() {
        // Tools override this to supply the text that the GetTxtFmInput button places in the text
        // area.
        D.d("TTB.getTxtFmInput()");
        return null;
    } //end getTxtFmInput

    /**replace the input of tool question row by row
     *start from the certain row to end
     *i.e. if we only need to change answer, not question,
     *we won't need to change the first column.

     always returns true
     */
    public boolean replaceInputForToolQ(final int startPosition) {
        // Blanks the rows from startPosition on, then loads text line i into row startPosition +
        // i, splitting on whitespace. For example, "Capital Ref1 Paris London" gives field 0
        // Capital, reference Ref1, and fields 1 and 2 Paris and London.
        D.d("ToolQProcRound.replaceInput  " + startPosition + "  " + inputLine.length);
        for (int i = startPosition; i < inputLine.length; i++) {
            inputLine[i].blank();
        }
        String theInput = taCSVInput.getText();
        String inputArray[] = EC.getStringArrayFmRtnSeparatedString(theInput);
        int n = inputArray.length;
        for (int i = 0; i < n; i++) {
            // Input lines are split on whitespace: first token, then reference, then answers into
            // input fields 1 onward. Input line i writes to row startPosition + i.
            StringTokenizer st = new StringTokenizer(inputArray[i]);
            inputLine[startPosition + i].setFirst(st.nextToken());
            if (st.hasMoreTokens()) {
                inputLine[startPosition + i].setRef(st.nextToken());
            }
            for (int nn = 1; st.hasMoreTokens(); inputLine[startPosition + i].tfInput[nn++].setText(st.nextToken()));
        }

        return true;
    } //end replaceInputForToolQ
  
    public boolean replaceInput(int startPosition) {
        // Validates with checkData first. Otherwise each text line fills one InputLine starting at
        // startPosition: up to itemcnt fields, capped at cols, then the next item as the
        // reference. Afterwards the following rows are blanked and the row count may be set to the
        // data.
        D.d("TTB.replaceInput TOP startPosition=" + startPosition + " gameType =  " + gameType + " inputLine.length " + inputLine.length);
        int j;
        String ckdata = checkData();
        // The rows are blanked before the report is checked, so a rejected load still leaves the
        // rows from startPosition empty.
        for (int i = startPosition; i < inputLine.length; i++) {
            inputLine[i].blank();
        }
        if (ckdata.length() != 0) {
            D.d("ckdata.length() != 0  PROBLEM");
            taValidateInput.setText(ckdata);
            base.dialog.setTextAndShow("There are errors in the data.  See Example Tab for details." + "\n" + ckdata);
            tabPanMain.setSelectedIndex(0);
            return false;
        }
        if (gameType == 'Q') {
            // Game Q semicolons become colons, so firstPart later shows only the text before the
            // colon.
            taCSVInput.setText(taCSVInput.getText().replace(';', ':'));
        }
        D.d("B taCSVInput.getText()  " + taCSVInput.getText());
        taCSVInput.setText(changeTabToComma(taCSVInput.getText()));
        
        StringBuffer errStrBuf = new StringBuffer();
        String theText = taCSVInput.getText();
        StringTokenizer st = new StringTokenizer(theText, "\n");
        boolean removeCatField = false;
        // The default of two fields applies to game types without a case, such as M and C.
        int itemcnt = 2;
        D.d("XXgameType = " + gameType);
        switch (gameType) {
            case 'E':
            case 'R':
            case 'U':
                itemcnt = Integer.parseInt((String) txtToolControl.comboxCols.getSelectedItem());
                break;
            case 'G':
                itemcnt = 1;
                break;
            case 'J':
            case 'O':
            case 'P':
            case 'T':
                itemcnt = 1;
                // For J, O, P and T, a "|" after position 0 anywhere in the text marks a trailing
                // category part that is stripped from each line containing one.
                if (theText.indexOf('|') > 0) {
                    removeCatField = true;
                }
                break;
            case 'Q':
                itemcnt = 1;
                break;
            default:
                break;
        }
        CSVLine csv;
        while (st.hasMoreTokens()) {
            // This stops once the row index reaches inputLineCount.
            if (startPosition >= inputLineCount) {
                D.d("(startPosition == inputLineCount)  and the input was stoped");
                break;
            }
            String s = st.nextToken();
            if (removeCatField) {
                int pos = s.indexOf('|');
                if (pos > -1) {
                    s = s.substring(0, pos - 1);
                }
            }
            csv = new CSVLine(s);
            for (int i = 0; i < itemcnt; i++) {
                if (i == cols) {
                    D.d("  break " + i);
                    break;
                }
                // For Q, each item is split on commas and semicolons. Exactly two parts give the
                // question and its reference; otherwise the whole item becomes the question.
                if (gameType == 'Q') {
                    String s1 = csv.item[i];
                    StringTokenizer st3 = new StringTokenizer(s1, ",;");
                    int nbrOfPartsToTheLine = st3.countTokens();
                    if (nbrOfPartsToTheLine == 2) {
                        inputLine[startPosition].tfInput[0].setText(st3.nextToken());
                        inputLine[startPosition].setRef(st3.nextToken());
                    }
                    else {
                        inputLine[startPosition].tfInput[0].setText(s1);
                    }
                }
                else {
                    inputLine[startPosition].tfInput[i].setText(csv.item[i]);
                }
                if (i > cols) {
                    inputLine[i].blankRemaingFlds(cols);
                }
            }
            // An item beyond itemcnt becomes the reference, and without one the reference is
            // cleared. With itemcnt 3, "a,b,c,r" gives fields a, b and c and reference r.
            if (csv.cnt > itemcnt) {
                inputLine[startPosition].tfRef.setText(csv.item[itemcnt]);
            }
            else {
                inputLine[startPosition].tfRef.setText("");
            }
            startPosition++;
        }
        D.d(" Before Blank ");
        try {
            for (j = startPosition; j < inputLineCount - 2; j++) {
                D.d("inputLine[j].blank()  " + j);
                inputLine[j].blank();
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            D.d(" Blanking lines " + e);
        }
        
        tabPanMain.setSelectedIndex(0);
        int n = getNbrOfDataLines();
        // Set only by Append and Replace. It makes the preview row count equal the number of
        // filled lines.
        if (resetRowsToMatchInput) {
            txtToolControl.setRows(n);
        }
        // Single-screen layouts, and games P and C, need one row per line, so a mismatch is
        // reported; nothing is changed.
        if (txtToolControl.isSingleScreen() || gameType == 'P' || gameType == 'C') {
            if (n != txtToolControl.getRows()) {
                base.dialog.setTextAndShow("The number of lines and the number of rows don't match.");
            }
        }

        insertGameSpecificWordsIntoKWField(gameType);
        return true;
    }

    private void appendToInput() {
        // Starts at the first empty row, so the existing rows are kept and the new lines follow
        // them.
        replaceInput(countInputLines());
    }
    
    public String validateInputFields() {
        return "";
    }
             
    public String[] getInputLines() {
        // Returns the first field of each filled line, in order.
        D.d("TTB getInputLines() ");
        int n = countInputLines();
        String[] ss = new String[n];
        for (int i = 0; i < n;i++) {
            ss[i] = inputLine[i].tfInput[0].getText();
        }
        return ss;
    }
    
    public int countInputLines() {
        // Stops at the first line whose first field is empty and returns that index as the count.
        D.d("TTB.countInputLines()AA = " + inputLineCount);
        int cnt = inputLineCount;
        for (cnt = 0; cnt < inputLineCount; cnt++) {
            if (inputLine[cnt].isEmptyLine()) {
                break;
            }
        }
        D.d("TTB.countInputLines()BB = " + cnt);
        return cnt;
    }
 
    /**
     * Runs over the rows and columns; cells beyond the arrays are skipped through the caught
     * exception. Returns 0 when there is no output text.
     */
    @Override
    public int getLongestInput() {
        // Both label sets are checked because only one is visible at a time; the longer text of
        // either counts.
        D.d("TTB.getInput()");
        String s;
        int maxCharCnt = 0;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                try {
                    if (labOutput[i][j] != null) {
                        s = labOutput[i][j].getText();
                        if (s.length() > maxCharCnt) {
                            maxCharCnt = s.length();
                        }
                    }
                    if (wlOutput[i][j] != null) {
                        s = wlOutput[i][j].getText();
                        if (s.length() > maxCharCnt) {
                            maxCharCnt = s.length();
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                }
            }
        }
        return maxCharCnt;
    }
    
    public void notifyTool(int tabNbr) {
        // Hook for tools. SymChange calls it with the newly selected main-tab index.
        D.d("TTB.notifyTool  " + tabNbr);
    }

    public void downLoadText() {
        // Replaces the text area with the server's response to GetUploadFile, sent together with
        // the author's code and credentials.
        D.d("downLoadText()  ");
        String s = EC.getTextFromServer("GetUploadFile", base.tpMain.tfAuthorICode.getText() + "," + base.tpMain.getAuthorPW());
        D.d("s  " + s);
        taCSVInput.setText(s);
    }
    
    public void x() {
        D.d("TTB.x()  ");
    }
    
    public void setInstructions(String s) {
        D.d(" setInstructions(top ");
        taInstructions.setText(s);
        D.d(" setInstructions(Bottom ");
        
    }
    
    public void sysOut() {
        // Reads this tool's private clipboard as plain text and logs it. Failures are only logged,
        // and if the flavor cannot be built it stays null.
        D.d("sysOut()  ");
        DataFlavor dataFlavor = null;
        String theClipboard = null;
        try {
           dataFlavor = new DataFlavor("text/plain; charset=unicode");  
        } catch (ClassNotFoundException e) {
          D.d("ClassNotFoundException  " + e);
        }
        Transferable transferable = clipboard.getContents(this);
        try {
           theClipboard = (String) transferable.getTransferData(dataFlavor);
        } catch (IOException e) {
           D.d("IOException  " + e);
        } catch (UnsupportedFlavorException e) {
           D.d("UnsupportedFlavorException  " + e);
        }
        D.d("clipboard=\n" + theClipboard);
    }

    public String[] sortTheList(String[] ss) {
        // Groups two-item lines by their first item, so each distinct key yields
        // "key\nitem\nitem…". Output order follows the Hashtable's enumeration, not the input
        // order, and every line needs at least two items.
        D.d("sortTheList  ss[0] = " + ss[0]);
        Hashtable ht = new Hashtable();
        CSVLine[] csvLine = EC.getCSVArrayFmStringArray(ss);;
        int fldCnt = csvLine.length;
        for (int i = 0; i < fldCnt; i++) {
            if (ht.containsKey(csvLine[i].item[0])) {
                StringBuffer buf = (StringBuffer) ht.get(csvLine[i].item[0]);
                buf.append("\n");
                buf.append(csvLine[i].item[1]);
                ht.put(csvLine[i].item[0], buf);
            } else {
                StringBuffer buf = new StringBuffer(csvLine[i].item[0]);
                buf.append("\n");
                buf.append(csvLine[i].item[1]);
                ht.put(csvLine[i].item[0], buf);
            }
        }
        Enumeration anEnum = ht.elements();
        int cnt = ht.size();
        String s;
        String[] sss = new String[cnt];
        int n = 0;
        while (anEnum.hasMoreElements()) {
            s = ((StringBuffer) anEnum.nextElement()).toString();
            D.d("s=  " + s);
            sss[n++] = s;
        }
        D.d("sss[0]=  " + sss[0]);
        return sss;
    }
    
    public void multiProcInputFields() {
        // Hook that a tool overrides with its multi-process step. The base only logs.
        D.d("ToolTextBase.multiProcInputFields() Not implemted in this tool ");
    }
    
    public boolean procInputFields() {
        // Hook for a tool's processing step. singleProc and multiProcess call it, and the base
        // reports success without doing anything.
        return true;
    }
    
    public boolean singleProc() {
        return procInputFields();
    }
    
    public String[] changeCommasToTabsRemoveTrailingCommasAndReturnAStringArray(String s) {
        // Commas become tabs, then trailing tabs are cut from each line, so "a,b,," becomes "a"
        // TAB "b".
        s = s.replace(',', '\t');
        String[] ss = EC.getStringArrayFmRtnSeparatedString(s);
        D.d("TTB.changeCommasToTabsRemoveTrailingCommasAndReturnAStringArrayTOP ss[0]=" + ss[0]);
        int x, charCnt, i, j;
        for (i = 0; i < ss.length; i++) {
            charCnt = ss[i].length();
            x = charCnt;
            // Scanning from the end, x stops at the start of the trailing run of separators, so a
            // line made only of separators becomes empty.
            for (j = charCnt - 1; j >= 0; j--) {
                if (ss[i].charAt(j) == '\t') {
                    x = j;
                } else {
                    break;
                }
            }
            ss[i] = ss[i].substring(0, x);
        }
        D.d("TTB.changeCommasToTabsRemoveTrailingCommaBOTTOM ss[0]=" + ss[0]);
        return ss;
    }
    
    public String[] changeTabsToCommasRemoveTrailingCommasAndReturnAStringArray(String s) {
        // Tabs become commas, then trailing commas are cut from each line, so "a" TAB "b" TAB TAB
        // becomes "a,b".
        s = s.replace('\t', ',');
        String[] ss = EC.getStringArrayFmRtnSeparatedString(s);
        int x, charCnt, i, j;
        for (i = 0; i < ss.length; i++) {
            charCnt = ss[i].length();
            x = charCnt;
            for (j = charCnt - 1; j >= 0; j--) {
                if (ss[i].charAt(j) == ',') {
                    x = j;
                } else {
                    break;
                }
            }
            ss[i] = ss[i].substring(0, x);
        }
        D.d("TTB.changeTabsToCommasAndRemoveTrailingCommasBOTTOM ss[0]=" + ss[0]);
        return ss;
    }
    
    private void changeCommaToColons() {
        // Replaces every comma in the text area with a colon.
        changeTabsToCommasRemoveTrailingCommasAndReturnAStringArray(taCSVInput.getText());
        taCSVInput.setText(taCSVInput.getText().replace(',', ':'));
    }
    
    private void changeCommasToReturns() {
        // Splits the text on commas and rejoins the pieces with newlines, giving one item per
        // line.
        String[] ss = EC.getStringArrayFmString(taCSVInput.getText(), ",");
        taCSVInput.setText(EC.getStringFromArray(ss, "\n"));
    }

    private void changeTabsToCommas() {
        // Tabs become commas, trailing commas are dropped, and the lines are rejoined with
        // newlines.
        String[] ss = changeTabsToCommasRemoveTrailingCommasAndReturnAStringArray(taCSVInput.getText());
        taCSVInput.setText(EC.getStringFromArray(ss, "\n"));
    }
  
    private void changeCommasToTabs() {
        String[] ss = changeCommasToTabsRemoveTrailingCommasAndReturnAStringArray(taCSVInput.getText());
        taCSVInput.setText(EC.getStringFromArray(ss, "\n"));
    }
    
    private void changeCommasToColons() {
        String[] ss = changeTabsToCommasRemoveTrailingCommasAndReturnAStringArray(taCSVInput.getText());
        taCSVInput.setText(EC.getStringFromArray(ss, "\n"));
    }
    
    public void distb() {
        // Hook run by the distribute button. A tool overrides it, for example by calling distbC.
        D.d("TTB.distb()()  ");
    }

    public int[] countItemsInFields() {
        // Live item count of each tab, with their sum left in totalItemCount.
        D.d("TTB.countItemsInFields  ");
        int n = inputPanel.length;
        totalItemCount = 0;
        int[] ii = new int[n];
        for (int i = 0; i < n; i++) {
            int cnt = inputPanel[i].getItemCount();
            totalItemCount += cnt;
            D.d(i + " .. " + cnt + "  " + totalItemCount);
            ii[i] = cnt;
        }
        D.d("TTB.totalItemCount=  " + totalItemCount);
        return ii;
    }

    public void distbC() {
        // Chooses catCnt random tabs whose items together reach the target, then spreads the
        // target over them. Each chosen tab starts at minPerCat, and up to 100 rounds add a random
        // amount to a random chosen tab, never past the target or that tab's item count. The
        // results go into the count fields, with X for tabs not chosen.
        D.d("distbC(  ");
        int catCnt = 0;
        int targCnt = 0;
        int minPerCat = 0;
        int fldCnt = inputPanel.length;
        try {
            targCnt = Integer.parseInt(tfTargTot.getText());
            catCnt = Integer.parseInt(tfCatCntOrNbrRight.getText());
            // The category count cannot exceed the number of tabs.
            if (catCnt > fldCnt) {
                catCnt = fldCnt;
            }
            String minPerCatS = tfMinPerCat.getText();
            if (minPerCatS.length() > 0) {
                minPerCat = Integer.parseInt(minPerCatS);
            }
        } catch (NumberFormatException e) {
            base.dialog.setTextAndShow("No number in the Target and/or CatCnt Field.");
            return;
        }
        int[] fieldCount = countItemsInFields();
        if (targCnt > totalItemCount) {
            base.dialog.setTextAndShow("Target Item Count Exceeds number Available. totalItemCount= " + totalItemCount);
            return;
        }
        // Cap on one random addition; target 12 over 4 categories allows 3. A CatCnt of 0 makes
        // this division throw.
        int maxAdditionalNbr = targCnt / catCnt;
        // Pick a random set of categories whose items together can reach the target
        int[] fldsToSelectFrom = new int[catCnt];
        boolean gotIt = false;
        // Up to 1000 shuffles are tried to find catCnt tabs with enough items combined.
        for (int k = 0; k < 1000; k++) {
            int totalFldsAvailable = 0;
            int[] randomIntArrayX = EC.getMixedArray(fldCnt);
            for (int i = 0; i < catCnt; i++) {
                fldsToSelectFrom[i] = randomIntArrayX[i];
                totalFldsAvailable += fieldCount[randomIntArrayX[i]];
            }
            if (totalFldsAvailable >= targCnt) {
                gotIt = true;
                break;
            }
        }
        if (!gotIt) {
            base.dialog.setTextAndShow("Your criteria was too restrictive to get enough items.");
            return;
        }
        int[] numberToPutIntoFields = new int[catCnt];
        for (int i = 0; i < catCnt; i++) {
            numberToPutIntoFields[i] = minPerCat;
        }
        int runningTotal = minPerCat * catCnt;
        Random random = new Random();
        for (int k = 0; k < 100; k++) {
            int theCatNbrSel = random.nextInt(catCnt);
            int inputFieldSelected = fldsToSelectFrom[theCatNbrSel];
            int numberOfItemsInField = fieldCount[inputFieldSelected];
            try {
                // A tab with no items makes nextInt throw IllegalArgumentException, which is
                // caught to skip that round.
                int aNumber = random.nextInt(numberOfItemsInField);
                // A draw above the cap is halved up to three times and then forced to 1. With cap
                // 3, a draw of 9 becomes 4 and then 2. After round 50 every draw is 1, so the
                // total approaches the target in single steps.
                if (aNumber > maxAdditionalNbr) {
                    aNumber = aNumber / 2;
                }
                if (aNumber > maxAdditionalNbr) {
                    aNumber = aNumber / 2;
                }
                if (aNumber > maxAdditionalNbr) {
                    aNumber = aNumber / 2;
                }
                if (aNumber > maxAdditionalNbr) {
                    aNumber = 1;
                }
                if (k > 50) {
                    aNumber = 1;
                }
                if (runningTotal + aNumber <= targCnt) {
                    if (numberToPutIntoFields[theCatNbrSel] + aNumber <= fieldCount[inputFieldSelected]) {
                        numberToPutIntoFields[theCatNbrSel] += aNumber;
                        runningTotal += aNumber;
                    }
                }
            } catch (IllegalArgumentException e) {
                continue;
            }
            if (runningTotal >= targCnt) {
                break;
            }
        }
        // Needs tfItemCnt entries, which exist only for tool types C, O and Q.
        for (int i = 0; i < fldCnt; i++) {
            tfItemCnt[i].setText("X");
        }
        for (int i = 0; i < catCnt; i++) {
            tfItemCnt[fldsToSelectFrom[i]].setText("" + numberToPutIntoFields[i]);
        }
    }
    
    public int[] getItemStats() {
        // results[0] is the total, [1] the smallest count, [2] the largest, [3] the integer
        // average, and each tab's count follows from index 4. Tabs with 3, 5 and 4 items give {12,
        // 3, 5, 4, 3, 5, 4}. With no tabs the average divides by zero.
        int n = inputPanel.length;
        int tot = 0;
        int min = 99;
        int max = 0;
        int cnt = 0;
        int[] results = new int[n + 4];
        for (int k = 0; k < n; k++) {
            cnt = inputPanel[k].getItemCount();
            tot += cnt;
            if (cnt < min) {
                min = cnt;
            }
            if (cnt > max) {
                max = cnt;
            }
            results[k + 4] = cnt;
        }
        results[0] = tot;
        results[1] = min;
        results[2] = max;
        results[3] = tot / n;
        return results;
    }

    public void zeroAllTabFlds() {
        // Sets every tab count field to 0; the fields must exist, as for distbC.
        for (int i = 0; i < tfItemCnt.length; i++) {
            tfItemCnt[i].setText("0");
        }
    }
    
    public void checkForDups() {
        // Hook run by the CkForDups button. The base only logs.
        D.d("TTB.checkForDups() ");
    }
    
    public void alphaSort() {
        // Replaces the text area with its lines sorted by EC.
        D.d("Tool.alphaSort() ");
        taCSVInput.setText(EC.sortLinesAphabetically(taCSVInput.getText()));
    }
    
    public void sortLinesByLength() {
        D.d("Tool.sortLinesByLength()  ");
        taCSVInput.setText(EC.sortLinesByLength(taCSVInput.getText()));
    }
    
    public void getAnsLstFmServer() {
        D.d("TTB.getAnsLstFmServer()  ");
    }

    public void reverseOrder() {
        // Replaces the text area with its lines in reverse order.
        D.d("TTB.reverseOrder()  ");
        taCSVInput.setText(EC.reverseLineOrder(taCSVInput.getText()));
    }
    
    public void removeDups() {
        // Hook run by the RemoveDups button after saveText. The base only logs.
        D.d("TTB.removeDups()  ");
    }
    
    public void consolidateInput() {
        // Merges lines that share a first item into one line, so "Color,red" and "Color,blue"
        // become "Color,red,blue". Only item 1 of each line is kept, and the output order follows
        // the Hashtable.
        D.d("TTB.consolidateInputForToolCandM() ");
        Hashtable ht = new Hashtable();
        String[] ss = this.changeTabsToCommasRemoveTrailingCommasAndReturnAStringArray(taCSVInput.getText());
        CSVLine[] csvLine = EC.getCSVArrayFmStringArray(ss);
        int fldCnt = csvLine.length;
        D.d("fldCnt=  " + fldCnt);
        for (int i = 0; i < fldCnt; i++) {
            if (ht.containsKey(csvLine[i].item[0])) {
                StringBuffer buf = (StringBuffer) ht.get(csvLine[i].item[0]);
                buf.append("\n");
                buf.append(csvLine[i].item[1]);
                ht.put(csvLine[i].item[0], buf);
            } else {
                StringBuffer buf = new StringBuffer(csvLine[i].item[0]);
                buf.append("\n");
                buf.append(csvLine[i].item[1]);
                ht.put(csvLine[i].item[0], buf);
            }
        }
        Enumeration anEnum = ht.elements();
        int cnt = ht.size();
        D.d(" cnt= " + cnt);
        String s;
        String[] sss = new String[cnt];
        int n = 0;
        while (anEnum.hasMoreElements()) {
            s = ((StringBuffer) anEnum.nextElement()).toString();   
            s = s.replace('\n', ',');
            sss[n++] = s;
        }
        taCSVInput.setText(EC.getStringFromStringArray(sss));
    }
    
    public void moveToTabs() {
        // The SortToTabs button calls this version. The base only replaces the text with a notice
        // and brings the tabs forward; tools override it, for example by calling moveToTabs(char).
        D.d("TTB.moveToTabs()  ");
        taCSVInput.setText("All Lines have been sorted and moved to the TabbedInPutFlds in the window below this");
        tabPanBottom.setSelectedComponent(InputTabs);
    }
  
  
  /**
   * moveToTabs
   * Read the input text
   ***** The data is pulled in as "CSV Data" of "Items and Categories"
   
   *  If the toolType is Paragraph ('P') an optional command option is
   *    to create a "MasterTabCategory" that holds all the items
   *    and happens to be the 1st category tab
   */
  public void moveToTabs( char toolType )  {

    // Move the data in "CSV" format to "Tabs for Category Items"
    
    D.d("TTB.moveToTabs()  " +toolType); 
    
        
    // Turns each "Category,item,item" line into a tab. For tool P it can first prepend an All
    // Items line after a duplicate check, and a line holding just "*" makes the lines go into
    // Right and Other panels instead.
    final String s = taCSVInput.getText();
                
    final boolean thisIsSingleSetUpWithanAsterickDevidingTheItems = s.indexOf('*') > 0 ;
        
    // Tabs become commas and trailing commas are dropped before the lines are parsed.
    String[] ss = changeTabsToCommasRemoveTrailingCommasAndReturnAStringArray(s);
    
    final int lineCount = ss.length;
    
    D.d("TTB.moveToTabs().ss[0]=  " +ss[0]); 
        
    // Captured before any master line is prepended, so the asterisk split and the category count
    // below use the original line count.
    int lineCnt = ss.length;
       
    if (toolType=='P') {
      
      // The first tab becomes a master tab holding all items,
      // provided no duplicates are found
      
      if (cbAndCreateAMasterTab.isSelected()) {

        final int ssLen = ss.length;
        
        // Merging every line into one CSVLine makes the duplicate check run across categories.
        // Category names from the second line on are included in that check.
        CSVLine csv = new CSVLine(ss[0]);
        
        for( int i = 1; i < ssLen; i++) { csv.addFld(new CSVLine(ss[i]).item); }
        
        final String[] ssX = EC.findAnyDuplicatesInStringArray(csv);
        
        // ssX non null => some dups 
        if (ssX != null) { 
          
          D.d(" (ssX != null)"+"Dups= "+ssX.length); 
          
          int dupCount = ssX.length;
          
           StringBuffer  bufDup = new StringBuffer("The following duplicates were found in the data:");  
           for( int i = 0; i < dupCount; i++) { 
            bufDup.append(ssX[i]);
            bufDup.append(','); 
          }
          
          // Display the dups and EXIT
          base.dialog.setTextAndShow(bufDup.toString());   
          return;
          
        }
        
        // No dups were found, inject a first line with all items
        
        StringBuffer  bufAllItems = new StringBuffer("All Items");  
        
        // Builds "All Items,x,y,…" from every item of every line, leaving out each line's
        // category.
        for( int i = 0; i < lineCount; i++) { 
        
              
          csv = new CSVLine(ss[i]); 
          // excluding the 1st category
          for( int j = 1; j < csv.cnt; j++) {
            bufAllItems.append(',');  
            bufAllItems.append(csv.item[j]);  
          }                       
          
        }
                
        String[] sss = new String[lineCount+1];
        
        sss[0] = bufAllItems.toString();
        
        for( int i = 0; i < lineCount; i++) { 
          sss[i+1] = ss[i]; 
        }
        
        ss = sss;
        
      }  // end If create A MasterTab was pressed
      
      
      
      // Lines before the "*" line go to Right and lines after it go to Other, each appended with a
      // trailing comma after the panel name. For example, "a\nb\n*\nc" gives "Right,a,b," and
      // "Other,c,". The first two tabs and check boxes must already exist.
      if (thisIsSingleSetUpWithanAsterickDevidingTheItems) {

        StringBuffer  bufRight = new StringBuffer("Right,");   
        StringBuffer  bufOther = new StringBuffer("Other,");  

        boolean theRestAreOther = false ;
       
        for( int i = 0; i < lineCnt; i++) { 

          if (ss[i].equalsIgnoreCase("*") )  { theRestAreOther = true; }
          else if (theRestAreOther ) { 
            bufOther.append(ss[i]);    
            bufOther.append(',');  
          } else {
            bufRight.append(ss[i]);   
            bufRight.append(',');  
          }
        }
        // Set the 1st panel to be the "Right" panel 
        sortTabsPanel.cbChooseThisOne[0].setText("Right");
        inputPanel[0].loadFields(bufRight.toString());
        // Set the 2nd panel to be the "Other" panel 
        sortTabsPanel.cbChooseThisOne[1].setText("Other");
        inputPanel[1].loadFields(bufOther.toString());
        
        return;

      }
      
    }

    
    
    sortTabsPanel.createItemPanels(ss.length, toolType );
        
    for( int i = 0; i < ss.length; i++) {
            
       inputPanel[i].loadFields(ss[i]);
            
       // The box or label text is the first three characters of the category when it is longer
       // than three characters, otherwise its first character. So "Colors,Red" gives "Col",
       // "Red,x" gives "R", and a line without a comma after position 0 gives "?".
       String firstLtrs = "?";
       String firstItem = "???";
                   
       int posOfComma = ss[i].indexOf(",");
                    
       if (posOfComma > 0) {
        firstItem = ss[i].substring(0,posOfComma); 
       }
       
       D.d(" firstItem= "+firstItem); 
       
       int theLength = firstItem.length();
       
       if ( theLength > 0 ) {

          int shortLength = 1;
        
          if (theLength > 3) { shortLength = 3; }
        
          firstLtrs = firstItem.substring(0,shortLength);

       }
        
       // C and O tools label the tab count, while M, E, U and P name the check box.
       if ((toolType == 'C' ) || (toolType == 'O' )) {
          labItemCnt[i].setText(firstLtrs);
       }
       else if ((toolType == 'M' ) || (toolType == 'E' ) || (toolType == 'U' )|| (toolType == 'P' )) {
          sortTabsPanel.cbChooseThisOne[i].setText(firstLtrs);
       }
            
    }
        
    // When the master tab is on, tab A holds All Items, so its box is disabled to keep it out of
    // the selections.
    if (gameType == 'P') { 
      sortTabsPanel.cbChooseThisOne[0].setEnabled(!cbAndCreateAMasterTab.isSelected()); 
    }
        
        
    // Shows the original number of category lines in the category-count field.
    tfCatCntOrNbrRight.setText(""+lineCnt);

    taCSVInput.setText("The lines have been moved to the \"SortTabsPanel\" Tabs below.");
               
    
  }
  
  /**
   * sortByNbrOfItems
   * Sorts lines with different numbers of comma separated fields
   * by the number of fields.
   * Use "sortLinesByLength" for sorting by actual line size
   * 
   */
  

  public void sortByNbrOfItems() {

    // Orders the lines by their number of CSV items, using an index order from EC. Each line keeps
    // its text and is followed by a newline.
    D.d("TTB.sortByNbrOfItems()  "); 
        
    final String s = taCSVInput.getText();
    final String[] theInitialList = EC.getStringArrayFmRtnSeparatedString(s);
        
    final int cnt = theInitialList.length;
        
    CSVLine[] csv = EC.getCSVArrayFmRtnSeparatedString(s);
                
    final int[] nn = new int[cnt];
        
    for( int i = 0; i < cnt; i++) {  nn[i] = csv[i].cnt;  }
        
    int[] sortPointer = EC.getSortPointerToAnIntArray(nn);

                
    StringBuffer buf = new StringBuffer(s.length() +100);
        
        
    for( int i = 0; i < cnt; i++) { buf.append(theInitialList[sortPointer[i]]);  buf.append("\n");  }
        
        
    taCSVInput.setText(buf.toString());
                
  }

  
  
private void getCatsList() {
  
  // Collects the distinct names from every tab's category field, splitting each on semicolons, and
  // shows them one per line in a new Cats tab.
  D.d("getCatsList()  TOP ");


  final int panelCount = inputPanel.length;

  Hashtable ht = new Hashtable();

  for ( int i = 0; i < panelCount; i++) {

    CSVLine csv = new CSVLine(inputPanel[i].getCatgoryName(),";");
    
    for ( int j = 0; j < csv.cnt; j++) {
          
      D.d("csv.item[j]  = "+csv.item[j]); 
      
      ht.put(csv.item[j], "");

    }

  }


  int n = 0;
  
  String[] ss = new String[ht.size()];


  Enumeration enm = ht.keys();

  while (enm.hasMoreElements() ) {

    String s = (String) enm.nextElement();

    D.d("s  = "+s);


    
    ss[n++] = s;

  }


  // pointers is used only in the debug output; the call sorts ss itself, so the list is built in
  // sorted order.
  final int[] pointers = EC.getSortPointerToAStringList(ss);

  StringBuffer bufB = new StringBuffer(10000);


  for (int i = 0; i < ss.length; i++) {

    D.d(i+"   "+ss[i] + "  " + pointers[i] + "  = " + ss[pointers[i]]);

        bufB.append(ss[i]);
        bufB.append("\n");

  }


  D.d("bufB.toString()  = "+bufB.toString() );


     addTextPanelToBottomTabs( "Cats", bufB.toString());


}

  
  
  
  
public void getCatList() {

  // Lists field 0 of every text-area line in a new bottom tab.
  D.d("TTB.getCatList()  " ); 
   
  getListOfSpecificFld(0);
       
}



public void unSelAll() { 

  // Hook run by the UnSelAll button; the select-all and largest-items hooks below are the same
  // kind of stub.
  D.d("TTB.unSelAll()  "); 



}





public void selAll() { 

  D.d("TTB.selAll()  ");


}




public void  getLargestItemsFmTabs() { 

  D.d("TTB.getLargestItemsFmTabs()  "); 


}

  

public void undoLastCange() { 

  // Single-level undo; it does nothing when nothing has been saved yet.
  D.d("TTB.undoLastCange()  "); 

  if (savedText != null) { taCSVInput.setText(savedText); }

}


public void getCatListX() {
   
  // Saves the text for Undo, then replaces it with each tab's category name, one per line.
  D.d(" getCatList() ");
  
  savedText = taCSVInput.getText();
  
  final int n = inputPanel.length;
  
  StringBuffer buf = new StringBuffer();
  
  for ( int i = 0 ; i < n; i++) {
    
    buf.append(inputPanel[i].getCatgoryName());
    buf.append('\n');
    
  }
  
  taCSVInput.setText(buf.toString());

       
}


public void getAllItems() {
   
  // Saves the text for Undo, then lists every item of every tab with a running number padded to
  // four digits below 100. 7 gives "0007 -,", 42 gives "0042 -,", and 123 gives "123 -,".
  D.d("getAllItems  " ); 
  
  savedText = taCSVInput.getText();
  
  final int n = inputPanel.length;
  
  StringBuffer buf = new StringBuffer();
    
  int m = 0;

  for ( int i = 0 ; i < n; i++) {
        
		  final String[] ss = inputPanel[i].getAllItems();

      for ( int j = 0; j < ss.length; j++)  {
      
        if ( m < 10)  { buf.append("000");  }
        else if ( m < 100)  { buf.append("00"); }
        
        buf.append(m++);
        buf.append(" -,");

        buf.append(ss[j]);
        buf.append('\n');
      
      }
      
  }
  
  taCSVInput.setText(buf.toString());
  
       
}


public void getListOfSpecificFld( int fldNbr) {
    
    // Puts field fldNbr of every text-area line into a new "List(n)" bottom tab. Each call adds
    // another tab.
    D.d("ToolC.getCatList()  ");
    
    final CSVLine[] csv = EC.getCSVArrayFmRtnSeparatedString(taCSVInput.getText());
    
    final int lineCnt = csv.length;
    
    
    final int[] ii = { fldNbr};
    
    String ss = EC.getSelectedFldsFmCSVArray(csv,ii,"\n");
    
    D.d("ss=  "+ss); 
    
    JPanel pan = new JPanel();
    JScrollPane span = new JScrollPane();
    JTextArea ta = new JTextArea();
    
    span.getViewport().add(ta);
    
    ta.setText(ss);
    
    pan.setLayout(new BorderLayout());
    pan.add(span, "Center");
    tabPanBottom.add(pan,"List("+fldNbr+")");
    
    
  }


public void saveText() {

  savedText = taCSVInput.getText();

}


public void notifyFontSizeChange() {

  // Re-runs preview so the boxes pick up the new font size.
  D.d(" notifyFontSizeChange() ");

  preview();

}

/***************************************************************************/

class SymAction implements ActionListener {

  /**
   * Handles the editing and navigation buttons. Most text-rewriting branches call saveText first
   * so Undo can restore the earlier text. resetRowsToMatchInput is cleared at the end of every
   * event, so it lasts only for the call that set it.
   */
  public void actionPerformed(ActionEvent event) {

    Object object = event.getSource();

    D.d("TTB SymAction****************************************\n*  "+ object);

        

        
    if (object == butPrevious) {
      // After a screen, inputLnPtr points just past it, so going back 2 × rows lines reaches the
      // start of the previous screen. With rows 4 and a pointer of 12, the start becomes 4.
      setPreviewText(inputLnPtr - ( 2 * rows));

    }

    else if (object == butNext) {
      setPreviewText(inputLnPtr);

    }
    
    else if (object == butCheck) {  checkData();  }

    
    else if (object == butCheckForDups) {  checkForDups();  }

    
    
    else if (object == butRemoveDups) {  
      
      saveText();
      removeDups();  
      
    }

    
    else if (object == butGetTxtFmInput) {
        
      taCSVInput.setText(getTxtFmInput());

    }
    

    
    else if (object == butUnDo) { undoLastCange(); }

        
    else if (object == butReplaceText) { replaceText(); }

        
    else if (object == butClear) {  

      
      saveText();
      taCSVInput.setText("");
    	}
        

    else if (object == butInsertPanelData) { insertPanelData(); }

    
    
    else if (object == butAppend) {  
      
      // Rows follow the data for this load. Loading starts at the first empty row, so existing
      // lines stay.
      resetRowsToMatchInput = true;
      
      replaceInput(countInputLines());
      
    }

    
    
    else if (object == butValidateCheck) {  
      
      saveText();    
      taValidateInput.setText( validateInputFields());  
      
    }

    
    
    else if (object == butSortToTabs) {  
      
      saveText();    
      moveToTabs();  
      
    }
	    
	  else if (object == butGetCatList) { getCatList();   }
	
	  else if (object == butSelAll)     { selAll()   ;    }
	
	  else if (object == butUnSelAll)  {  unSelAll()  ;  }


	  else if (object == butGetLargestItemsFmTabs)  {  getLargestItemsFmTabs()  ;  }

    else if (object == butGetCatList)               {   getCatList();              }

    else if (object == butGetAllItems)              {   getAllItems();             }
	 
	else if (object == butCommaToColon) { 
      
      saveText();
      changeCommaToColons();  
      
    }

    else if (object == butSpaceToComma) { 
      
      saveText();
      String s = taCSVInput.getText().replace(' ',',');  
      taCSVInput.setText(s);
      
    }

    
    else if (object == butReturnToComma) {
      
      saveText();
      String s = taCSVInput.getText().replace('\n',',');  
      taCSVInput.setText(s);
      
    }
    
    else if (object == butPoundSignToReturn) {
      
      saveText();
      String s = taCSVInput.getText().replace('#','\n');  
      taCSVInput.setText(s);
      
    }
    
    else if (object == butTabToComma) {  
      saveText();
      changeTabsToCommas();   
    }
  
    else if (object == butCommaToReturn) { 
      
      saveText();
      changeCommasToReturns();  
    }

    else if (object == butCommaToTab) { saveText();  changeCommasToTabs();   }

    else if (object == butDistb) { distb();  }
  
    else if (object == butSortByLength) {  saveText(); sortLinesByLength();  }
 
    else if (object == butSortByNbrOfItems) {  saveText(); sortByNbrOfItems();  }
  
    else if (object == butAlphaSort) {  saveText(); alphaSort();  }

    else if (object == butReverseOrder) {  saveText(); reverseOrder();  }

    else if (object == butConsolidateInput) {  saveText(); consolidateInput();  }
    
    else if (object == butMixLines) {   mixLinesInCSVInput(); }

    else if (object == butInsertSample) {  
      
      insertSample(); 
      
    }
    
    else if (object == butSingleProcFromSingleCSVlineToINputAndPost) { 
      // take the input of a "comma" CSV line
      // convert commas to rtns, replace input
      // and POST
      
      procFromSingleCSVlineToINputAndPost();  
      
    }

        
    resetRowsToMatchInput = false;

  }
}

  	
  	  
/**
 * Turns one comma line into one item per line, loads it from row 0 and posts it. saveText runs
 * afterwards, so Undo then restores the converted text.
 */
private void procFromSingleCSVlineToINputAndPost() {
  
  D.d(" procFromSingleCSVlineToINputAndPost() "); 

  changeCommasToReturns();
  replaceInput(0);
  postRound();
  
  saveText();
  
  
}


    
    /**
     * Place holder for a functional "InsertSample Text" method
    */
    public void insertSample() {

      // The base fills the text area with four blank lines and loads them, which clears the Input
      // rows. Tools override it with real samples.
      D.d(" insertSample() "+ "Not implemented for this Tool yet.");

      
      StringBuffer buf = new StringBuffer();
      
      buf.append("\n");
      buf.append("\n");
      buf.append("\n");
      buf.append("\n");

      
      taCSVInput.setText(buf.toString());
      

      replaceInput(0);
      
    }
    

    
   /**
    * populateCommonFields description
    * Fills the common fields from a comma separated parameter line.
    * Returns rows, cols and font size when a font size is present, else null.
    * 
    */
   public int[] populateCommonFields( String s) {

        // Reads named values from a comma-separated parameter line. Each non-empty text value
        // replaces its field, and empty values leave the field alone. The colons and semicolons in
        // Code become commas. It returns rows, cols and font size only when FontSize is not −1,
        // and null otherwise.
        D.d("ToolTextBase populateCommonFields top "+s);
   
        GameParameters gp = new GameParameters(s, ",");
        
        String link = gp.getString("Link");
        
        if (link.length() != 0 ) { 
            tfLink.setText(link); 
        }
        
        String title = gp.getString("Title");

        if (title.length() != 0 ) { 
            tfTitle.setText(title); 
        }
        
        String kw = gp.getString("KW");

        if (kw.length() != 0 ) { 
            tfKW.setText(kw); 
        }
        
        String question = gp.getString("Question");

        if (question.length() != 0 ) { 
            tfQuestion.setText(question); 
        }
        
        String ref = gp.getString("Ref");
        
        if (ref.length() != 0 ) { 
            tfRef.setText(ref); 
        }
        
        String c = gp.getString("Comment");

        if (c.length() != 0 ) { 
            tfComment.setText(c); 
        }
        
        
        String code = gp.getString("Code");

        if (code.length() != 0 ) { 
            
            code = code.replace(':', ',');
            code = code.replace(';', ',');

            tfCode.setText(code); 
        }

        
        int rows = gp.getInt("Rows");
        
        D.d(" rows= "+rows);
        
        int cols = gp.getInt("Cols");
        
        D.d("cols = "+cols);
        
        
        int fontSize = gp.getInt("FontSize");
        
        D.d("fontSize = "+fontSize);
        
        if (fontSize != -1) {
            
            int[] nn = new int[3];
            
            nn[0] = rows;
            nn[1] = cols;
            
            nn[2] = fontSize;
            
            return nn;
            
        }  else {
            
            D.d("ToolTextBase populateCommonFields Bottom "+s);
            
            return null;
            
        }
        
   
  } 

   
    
    
    
    /**
     * insertPanelData description
     * The first line of the return delimited input is parsed 
     * into the common fields.
     * The remaining lines become the new Text Area Input lines.
     * 
     * <BR>
     * <B>Input:</B> void<br>
     * <B>Output:</B> void<br>
     *  
     */
    private void insertPanelData() {
        
        D.d("ToolTextBase insertPanelData() ");
        
        final String s = taCSVInput.getText();
        
        final String[] theList = EC.getStringArrayFmRtnSeparatedString(s);
        
        // This will fill out all the Link Title KW etc fields
        populateCommonFields(theList[0]);

        // Remove the first line
        final int[] nn = { 0 };
        
	    final String[] theRemainingList = EC.removeLinesFromStringArray(theList , nn);
        
	    taCSVInput.setText(EC.getStringFromStringArray(theRemainingList) );
        
	    replaceInput(0);        
        
        // U gets two columns. Every other game gets one row per remaining line, and O also gets
        // one column.
        if (gameType == 'U') {
    		txtToolControl.setCols(2);
		} else {
            final int nbrOfItems = theRemainingList.length;
            txtToolControl.setRows(nbrOfItems);
        }
        
        
        if (gameType == 'O') { txtToolControl.setCols(1); }
                
        // With the post box checked, the round is posted, the Cut & Paste tab is shown and the
        // text area is cleared.
        if (cbAndPostPanData.isSelected()) {
            
            postRound();
            tabPanMain.setSelectedComponent(panCSVInput);            
            
            clearCSVInput();
            
        }
        
    }

    
    
public void replaceText() {
	
  // Except for M, rows follow the number of loaded lines for this one load.
  if (gameType != 'M') { resetRowsToMatchInput = true; }

  replaceInput(0);
        
}

	class SymChange implements ChangeListener {

		public void stateChanged(ChangeEvent e) {
			// Switching to the Preview tab lays out the grid, fills the first screen and shows
			// Next and Previous. Switching sort tabs shows the selected tab's live item count in
			// tfNbrRight; with no tab selected, the null panel throws and the exception is
			// ignored.
			Object object = e.getSource();
			if (object == tabPanMain) {
				tabPanMain.getSelectedComponent();
				D.d("tabPanMain.getSelectedComponent() =  "
						+ tabPanMain.getSelectedComponent() + "  "
						+ tabPanMain.getSelectedIndex());
				notifyTool(tabPanMain.getSelectedIndex());

				if (tabPanMain.getSelectedComponent() == panPreviewTab) {
					preview();
					setPreviewText(0);
					panNxtPrev.setVisible(true);
				}

			} else if (object == InputTabs) {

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

	// -------------------------------------------

	void addTestData() {
		// Loads tab-separated two-column sample lines, each a code and a place, into the text
		// area.
		taCSVInput
				.setText("MA\tLexington\nMA\tConcord\nMA\tBunker Hill\nNC\tKing Mountain\nNC\tGuilford Court House\nNC\tHobkirks Hill\nNJ\tPrinceton\nNJ\tTrenton\nNJ\tMonmouth\nNJ\tCamden\nNY\tTiconderoga\nNY\tNew York\nNY\tValcour Bay\nNY\tOrinsky\nNY\tSaratoga\nPA\tBrandywine\nPA\tGermantown\nSC\tCowpens\nSC\tEutaw Springs\nVA\tYorktown\nVT\tBennington");
	}

	// -------------------------------------------

	public class LineItemBinX extends JPanel {
		/**
		 * A text list read one line at a time, by number or at random.
		 */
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
			// Reparses the text on every call and returns null once nextLineNbr reaches the line
			// count. resetLineNbr starts over.
			String[] lines = EC.getStringArrayFmRtnSeparatedString(taMain
					.getText());
			int maxLines = lines.length;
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
			// The index is the random fraction times the count, rounded down, so it falls between
			// 0 and count − 1. An empty list throws.
			String[] questions = getQuestions();
			int nbrOfQuestions = questions.length;
			D.d("nbrOfQuestions  " + nbrOfQuestions);
			int randomNbr = (int) (Math.random() * nbrOfQuestions);
			D.d("randomNbr  " + randomNbr);
			return questions[randomNbr];
		}

		public void mixUpQuestions() {
			String[] questions = EC.getStringArrayFmRtnSeparatedString(taMain
					.getText());

			EC.randomizeStringArray(questions);
			String rtnSeparated = EC.getRtnSeparatedStringFmStringArray(questions);
			taMain.setText(rtnSeparated);
		}
	}

	// ----------------------------------------------------

	public class ExceptionProcessTool extends JPanel {
		/**
		 * Builds "exception" lines: one item from the panel whose Excep button is on, then colCnt
		 * − 1 items from a checked panel, appended to the text area as CSV. fillDown turns each
		 * text-area line into an ExceptionAssembleTabPanel, the process buttons generate lines,
		 * and the multi-round buttons load and post them.
		 */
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

		/**
		 * SymAction here resolves to the nested class declared later inside this class, which
		 * shadows the outer tool's SymAction.
		 */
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
			// Random is the default mode, and exactly one of the two buttons can be on.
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

			// Returns 0 after a dialog when the field is not a number, so any round loop using it
			// runs zero times.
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

			// Returns 0 after a dialog when the field is not a number.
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
			// Resets only the non-exception pointer of each panel; the exception pointer keeps its
			// place.
			for (int i = 0; i < exceptionAssembleTabPanel.length; i++) {
				exceptionAssembleTabPanel[i].resetSequencePointer();
			}
		}

		// -----------------------------------------------------------

		public void uncheckAll() {

			// Unchecks every panel and restarts sequential reading.
			int n = exceptionAssembleTabPanel.length;
			for (int i = 0; i < n; i++) {
				exceptionAssembleTabPanel[i].cbSelect.setSelected(false);
			}
			resetSequencePointers();
		}

		// -----------------------------------------------------------

		public void checkAll() {

			// Checks every panel's select box.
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
			// Returns the indices of the checked panels in order. It returns null when none is
			// checked, or, after a dialog, when a checked panel is also the exception panel.
			D.d(" getListOfCheckedPanels ");
			int maxPanels = exceptionAssembleTabPanel.length;
			int runningCount = 0;
			for (int i = 0; i < maxPanels; i++) {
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
			// Returns the item line of the panel whose Excep button is on, or shows a dialog and
			// returns null.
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
			// Appends the requested number of lines to the text. Each line takes the next
			// exception item, reshuffled when all have been used, and colCnt − 1 random items from
			// a checked panel. Checked panels are taken in turn in a shuffled order, and panels
			// with too few items are skipped.
			String s = tfNumberOfLinesPerRound.getText();

			D.d("processNLines()  " + s);
			if (s.length() == 0) {
				base.dialog
						.setTextAndShow("The field for number of lines isempty");
				return;
			}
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
				csv.mixUp(0);
			}

			StringBuffer buf = new StringBuffer();

			buf.append(taCSVInput.getText());
			if (buf.length() > 0)
				buf.append('\n');

			int[] listOfcheckedPanels = getListOfCheckedPanels();
			if (listOfcheckedPanels == null)
				return;
			int numberOfCheckedPanels = listOfcheckedPanels.length;
			EC.printIntArray(listOfcheckedPanels, "--Before");

			int[] orderOfPanelSelection = EC.mixUpIntAray(listOfcheckedPanels);
			EC.printIntArray(orderOfPanelSelection, "--Random");

			int colCnt = getColCount();
			int nbrOfCheckedItemsToGet = colCnt - 1;
			D.d(" colCnt =" + colCnt);
			int runningN = 0;
			int linesCreated = 0;
			int aNumber = nbrOfLinesToProcess;

			boolean sucess = false;
			// Allows twice as many attempts as lines requested, so panels with too few items can
			// be passed over.
			for (int i = 0; i < aNumber * 2; i++) {
				try {
					if (runningN >= numberOfCheckedPanels) {
						runningN = 0;
					}
					int panelNumberToGet = orderOfPanelSelection[runningN];

					runningN++;

					if (exceptionAssembleTabPanel[panelNumberToGet].nbrOfItems >= nbrOfCheckedItemsToGet) {

						buf.append(csv.getNextItem() + ",");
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
			// Appends one line made of an exception item and items from a randomly chosen checked
			// panel.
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

			// Each round builds a line for every ordered pair of distinct panels, so 3 panels give
			// 6 lines. It then shuffles them, loads the first nbrOfLinesPerRound and posts. buf is
			// not cleared between rounds, so each round picks from all the lines built so far.
			int nbrOfRounds = getNbrOfRounds();

			int nbrOfLinesPerRound = getTheNumberOfLinesPerRound();

			StringBuffer buf = new StringBuffer();
			StringBuffer bufProb = new StringBuffer();

			int runningCount = 0;
			int maxPanels = exceptionAssembleTabPanel.length;
			for (int k = 0; k < nbrOfRounds; k++) {
				runningCount++;
				for (int i = 0; i < maxPanels; i++) {

					for (int j = 0; j < maxPanels; j++) {
						if (j != i) { // do not create line items from same panel
							String singleLine = getSingleLine(i, j);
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
				// A short round lowers the line count for this round and every later one, and
				// records a warning.
				if (nbrOfLns < nbrOfLinesPerRound) {
					nbrOfLinesPerRound = nbrOfLns;
					bufProb.append("Warning: Round " + runningCount
							+ " has only " + nbrOfLns + " lines.");

				}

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
			// Loads the text into the rows and posts before clearing, so the posted round is the
			// text just built.
			replaceInput(0);
			postRound();
			clearCSVInput();
			blankAllFlds();
		}

		// ---------------------------------------------------------------

		private void processMultipleRounds() {

			// Each round appends nbrOfLinesPerRound exception lines to the text area and then
			// posts them.
			int nbrOfRows = getNbrOfRows();
			int nbrOfRounds = getNbrOfRounds();
			int nbrOfLinesPerRound = getTheNumberOfLinesPerRound();

			int nbrOfCols = getNbrOfCols();

			for (int i = 0; i < nbrOfRounds; i++) {
				for (int j = 0; j < nbrOfLinesPerRound; j++) {
					postExcepLnToCSVArea();
				}
				postRndFromCSVArea();
			}
		}

		// ---------------------------------------------------------------

		private String getSingleLine(int exceptionLine, int nonExceptionLine) {
			// Random mode takes one random exception item and a comma. Sequential mode reads
			// through getDataSequentially, where the exception flag moves the exception pointer
			// instead of the sequence pointer. Returns null when the other panel lacks enough
			// items.
			int colCnt = getColCount();
			boolean random = rbRandom.isSelected();
			StringBuffer buf = new StringBuffer();
			if (random) {
				buf.append(exceptionAssembleTabPanel[exceptionLine]
						.getRandomNumberOfItems(1));
				buf.append(',');
			} else { // sequential
				buf
						.append(exceptionAssembleTabPanel[exceptionLine]
								.getDataSequentially(1, true));
			}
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

	
		
		/**
		 * Appends one line: a random exception item, a comma, then colCnt − 1 items from a random
		 * checked panel that has enough, found in at most 20 random tries. The existing text comes
		 * first, and each line added here ends with a newline.
		 */
		public boolean postExcepLnToCSVArea()
		{
			StringBuffer buf =  new StringBuffer() ;
			buf.append ( taCSVInput.getText());
			
			int theExceptionLine=  getSelectedExceptionPanel();
			if ( theExceptionLine==-1)
			{
				base.dialog.setTextAndShow("You have not indicated any Exception Lines");
				return false;
			}
			
			
			buf.append ( exceptionAssembleTabPanel[theExceptionLine].getRandomNumberOfItems( 1 ));
			buf.append (',');
			
			int nbrOfCheckedPanels = 0;	
						
			// count the checked panels
			for ( int i =0; i < exceptionAssembleTabPanelCount; i++ )
			{
				if ( exceptionAssembleTabPanel[i].isSelected()) 	nbrOfCheckedPanels++;
			}
		
			int checkedPanelNumbers[] = new int[ nbrOfCheckedPanels];
			
			int runningCount=0;
			for ( int i =0; i < exceptionAssembleTabPanelCount; i++ )
			{
				if ( exceptionAssembleTabPanel[i].isSelected()) 	checkedPanelNumbers[runningCount++]=i;
			}
			 
			int nbrOfCols=	getNbrOfCols();
			int nbrOfNonExceptionItemsNeeded = nbrOfCols-1;
			
			int runAwayCounter=0;
			
			boolean success = false;
			int lineToChoose = 0;
			// pick random checked panels until one has enough items, at most 20 tries
			while ( (!success) && (  ++runAwayCounter <= 20))
			{
				int randomNbr = EC.getARandomNumber( nbrOfCheckedPanels );
				int panNbr = checkedPanelNumbers[ randomNbr ];
				if ( exceptionAssembleTabPanel[panNbr].getItemCount() >= nbrOfNonExceptionItemsNeeded )
				{
					lineToChoose = panNbr;	
					success=true;
				}	
			}
					
			if ( !success)
			{
				base.dialog.setTextAndShow("Could not find enough non-exception items. Suggest use less columns. " );
				return false;
			}
			
			if ( rbSequential.isSelected())
			{
				buf.append (exceptionAssembleTabPanel[ lineToChoose ].getDataSequentially( nbrOfNonExceptionItemsNeeded ,false )) ;
			}
			else
			{
				buf.append (exceptionAssembleTabPanel[ lineToChoose ].getRandomNumberOfItems( nbrOfNonExceptionItemsNeeded )) ;
			}
			
			buf.append ("\n");
			
			taCSVInput.setText( buf.toString());
			return true;

		}	// End of method
		
		
		/**
		 * Removes the old panels, then builds one panel per text-area line longer than five
		 * characters, each tied to its own Excep button from a fresh group so only one panel can
		 * be the exception. Shorter lines leave null slots. The text is saved for Undo and then
		 * cleared.
		 */
		public void fillDown()
		{
			D.d(" TTB  fillDown()");
			
			// Clear old ones
			for ( int i = 0; i < exceptionAssembleTabPanelCount; i++ )
			{
				exceptionAssembleTabPanel[i].setVisible(false);
				panMain.remove(exceptionAssembleTabPanel[i]);
				exceptionAssembleTabPanel[i] = null;
			}
			
			String ss[] =  EC.getStringArrayFmString( taCSVInput.getText() , "\n" );
			
			exceptionAssembleTabPanelCount= ss.length;
			panMain.setLayout( new GridLayout( exceptionAssembleTabPanelCount , 1 )   );
			
			// Create buttons
			makeRadioButtonAndGroup( exceptionAssembleTabPanelCount);
			
			
			exceptionAssembleTabPanel = new  ExceptionAssembleTabPanel[ exceptionAssembleTabPanelCount ];
			for ( int i = 0; i < exceptionAssembleTabPanelCount; i++ )
			{
				if ( ss[i].length()>5)
				{
					 exceptionAssembleTabPanel[i]= new ExceptionAssembleTabPanel( ss[i],rbException [i],cbHasHeader.isSelected() );
					 panMain.add(exceptionAssembleTabPanel[i]);
				}
			}
			
			panMain.repaint();
			panMain.setVisible(true);
			
			saveText();
			
			// Clear the saved text
			taCSVInput.setText("" );
			
		}	// End of method


		
		public void sortAll()
		{
			// Runs each panel's sortItems, then restarts sequential reading from the start.
			int n = exceptionAssembleTabPanel.length;
			for ( int i = 0; i < n; i ++)
			{
				exceptionAssembleTabPanel[i].sortItems();
			}
			resetSequencePointers();
			
		}

		
		private boolean isNotInArrayYet( int candidate, int theArray[])
		{
			// True only when the candidate matches no entry of theArray.
			boolean isNotInArray=true;
			for ( int i = 0; i < theArray.length;i++)
			{
				if (  candidate == theArray[i] )
				{	
					isNotInArray=false;
				}
			}
			
			return isNotInArray;
		}
		
		
		private void clearAll()
		{
			D.d(" clearAll() ");
			// Clears every panel's fields and hides the panel.
			int n = exceptionAssembleTabPanel.length;
			for ( int i = 0; i < n; i ++)
			{
				exceptionAssembleTabPanel[i].clear();
			}
		}
		
		
		class SymAction implements java.awt.event.ActionListener
		{
			/**
			 * Dispatches this tool's buttons. Process Multi Rounds uses the multi-line path when
			 * its check box is on.
			 */
			public void actionPerformed(java.awt.event.ActionEvent event)
			{
				Object object = event.getSource();
				if (object == butFillDown)
				{	
						fillDown();
				}	
				else if (object == butProcessOneLine )
				{	
					processOneLine();	
				}
				else if (object == butProcessNLines )
				{	
					processNLines();	
				}
				else if (object == butUncheckAll )
				{	
					uncheckAll();	
				}
				else if (object == butSortAll )
				{	
					sortAll();	
				}
				else if (object == butClearAll  )
				{	
					clearAll();	
				}
				else if (object == butProcessMultiRounds   )
				{	
					if ( cbMultiLines.isSelected())
					{
						procMultiLineMultiRounds();
					}
					else
					{					
						processMultipleRounds();
					}
				}
				else if (object == butCheckAll   )
				{
					checkAll();
				}
				
			}
		}

   	JRadioButton rbException[] = new JRadioButton[10];
	/**
	 * A new group on every call keeps buttons from earlier fills out of the current group.
	 */
	public void makeRadioButtonAndGroup( int nbrOfButtons)
	{	
		D.d(" makeRadioButtonAndGroup " + nbrOfButtons); 
		
		rbException = new JRadioButton[nbrOfButtons];
		ButtonGroup bGroup = new ButtonGroup();
		for ( int i =0; i < nbrOfButtons ; i++ )
		{
   		rbException[i] = new JRadioButton ( "Excep" );
			bGroup.add( rbException[i] );
		}
		
		
	}
	
	public int getSelectedExceptionPanel()
	{
		// rbException and the panel array are both sized to the line count in fillDown, so the
		// indices match. Returns −1 when no Excep button is on.
		for ( int i=0; i < exceptionAssembleTabPanel.length;i++ )
		{
			if (  rbException[i] .isSelected())
			{
				return i;
			}	
		}
		return -1;
	}
	
	
		// =============================================================================================
		//  ExceptionAssembleTabPanel
		//  -----------------------------------------------------------------------------------------------
   	class  ExceptionAssembleTabPanel extends JPanel 
		{
			/**
			 * One category line: an available-count field, a Sort button, the Excep button, a
			 * select box, a header field and the item line itself.
			 */
			JButton butSort = new JButton("Sort");
	  	JCheckBox cbSelect = new JCheckBox();
	  	JTextField tfNbrOfItemsToGet =new JTextField(3);
	  	JTextField tfNbrOfItemsAvailable =new JTextField(1);
	  	JTextField tfItems = new JTextField();
	  	JTextField tfHeader = new JTextField(5);
			 
	  	ExceptionPanelAction exceptionPanelAction = new ExceptionPanelAction();
	  	String imageFileName;
	  	JRadioButton rb;
	  	
			/**
			 * Separate positions for sequential reading as a non-exception source and as the
			 * exception source.
			 */
			int sequencePointer=0;	//  remember where we were
			int exceptionPointer=0;
			int nbrOfItems;
	  	
	  	
			ExceptionAssembleTabPanel ( String input ,JRadioButton rb,  boolean hasHeader)
			{
				this.rb= rb;
				// Sets the enclosing tool's rounds field to 3 and lines-per-round to 12 every time
				// a panel is built.
				tfNbrRounds.setText("3");
				tfNumberOfLinesPerRound.setText("12");
				
				
				setLayout( new BorderLayout()) ;
				JPanel panWest=new JPanel();
		  	panWest.setLayout (   new GridLayout (1,3) );
				panWest.add( tfNbrOfItemsAvailable);
				panWest.add( butSort);
		  	panWest.add( rb);
				rb.addActionListener(exceptionPanelAction);
				butSort.addActionListener(exceptionPanelAction);
				butSort.setToolTipText("Sort the items in this CatLine.");
 
		  	panWest.add( cbSelect);
		  	panWest.add( tfHeader);
		  	
				
		  	add( panWest , "West");
		  	add( tfItems ,"Center");
				populate( input , hasHeader );
						
			}
			
			public void resetSequencePointer()
			{
				sequencePointer=0;			
			}
			
			
		 
			public String getDataSequentially( int nbrOfItemsToGet , boolean thisIsTheException  )
			{
				// Takes the next nbrOfItemsToGet items from the pointer. When that would pass the
				// end, it reads from the pointer to the end, then from 0 for the remainder,
				// reshuffles and resets the pointer to 0. For example, with 5 items, pointer 3 and
				// 4 wanted, it reads from 3 to the end and then 2 from the start.
				int tempPointer=0;
				if ( thisIsTheException )	tempPointer=exceptionPointer; 
				else
					tempPointer=sequencePointer;
				 
				StringBuffer buf = new StringBuffer();
								
				CSVLine csv = getJustTheItems();
				String s;
	
				// Case 1: not enough items left, take the rest and wrap around to the start
				if ( ( tempPointer+nbrOfItemsToGet ) > ( nbrOfItems) )
				{
					int nbrOfItemToTheEnd = (nbrOfItems )  - tempPointer;
					s = csv.getPartialLine(  tempPointer ,tempPointer+nbrOfItemToTheEnd ,','  );
					buf.append(s);

					int newNbrOfItemsToGet = nbrOfItemsToGet - nbrOfItemToTheEnd;
					s = csv.getPartialLine(  0 ,newNbrOfItemsToGet ,','  );

					buf.append(s);

					sortItems();
					tempPointer = 0;
				}
				else			// Case 2:  We can take sequentially
				{
					s = csv.getPartialLine(  tempPointer ,tempPointer+nbrOfItemsToGet ,','  );
					buf.append(s);

					tempPointer+=nbrOfItemsToGet;
					// Reaching exactly the item count leaves the pointer at the end, so the next
					// call goes through the wrap-around branch.
					if ( tempPointer > nbrOfItems ) 
					{
						sortItems();
						tempPointer = 0 ;
					}		
				}

				if (  thisIsTheException	)	exceptionPointer= tempPointer;
				else	sequencePointer = tempPointer;
				
				return buf.toString(); 

			}	// method


			private CSVLine getJustTheItems()
			{
				String theLine = tfItems.getText();
				return new CSVLine ( theLine);
			}
			
		
		
		public String getDataA( int  nbrOfItemsToGet   ) 
		{
				
				StringBuffer buf = new StringBuffer();
				
				buf.append (  getRandomNumberOfItems( nbrOfItemsToGet) );
	
				return buf.toString();
		}	

		
		public void clear()
		{
			tfHeader.setText("");
			tfItems.setText("");
			cbSelect.setSelected(false);
			tfNbrOfItemsToGet.setText("");
			tfNbrOfItemsAvailable.setText("");
			
			this.setVisible(false);
		}	
			public void sortItems()
			{
			 D.d("ExceptionAssembleTabPane  sortItems() " + tfItems.getText() );
			CSVLine csv =  new CSVLine( tfItems.getText());
			D.d("AA csv.toLine()  " + csv.toLine() );
			csv.mixUp(0);

			D.d("BB csv.toLine()  " + csv.toLine() );
			
			tfItems.setText( csv.toLine() );
			
			}

			
			public String getRandomNumberOfItems( int numberOfItems2Get)
			{
				// Returns n distinct items joined by commas with no trailing comma, or null when
				// more are requested than exist. It also refreshes the panel's nbrOfItems from the
				// field, so sequential reading sees edits.
				StringBuffer buf = new StringBuffer();

				
				this.nbrOfItems= getItemCount();
				CSVLine csv = new CSVLine( tfItems.getText() );
				
				int nbrOfItems = csv.cnt;
				
				int n = numberOfItems2Get;
				if ( numberOfItems2Get > nbrOfItems )
				{
					n= nbrOfItems;
					return null;
				}
				
				int rr[]= EC.getMixedArray( nbrOfItems);
				
				for ( int i = 0; i < n ; i++ )
				{
					buf.append ( csv.item[ rr[i] ]  );
					if ( i < n-1 )  buf.append(",");
				}
				
				return buf.toString();
		}

		
		public boolean isSelected()
		{
			return cbSelect.isSelected();
		}
		
		
		// Returns -1 if panel is blank.
		public int getItemCount()
		{
			// An item line of five characters or fewer counts as blank, so "a,b,c", which is
			// exactly five, returns −1.
			String theLine =  tfItems.getText();
			if ( theLine.length()> 5)
			{
				CSVLine csv = new CSVLine( theLine);
				return 	csv.cnt ;
			}
	
			else
			{
				return -1;
			}
		}
		
		
		// =============================================================
		//populate
		// -------------------------------------------------------------
		// Input : A single CSV line
		// Output: Fills up the GUI for this panel. With hasHeader the first column is the header.
		//
		public void  populate ( String input , boolean hasHeader)
		{
			CSVLine csv = new CSVLine( input );
			
			// process headers
			if (hasHeader )
			{
				// The header is taken off before the count, so tfNbrOfItemsAvailable counts only
				// the items.
				String s= csv.getNextItem();
				tfHeader.setText(s);
				csv.removeAnItem(0);	// remove it 
			}

			tfItems.setText( csv.toLine() );
			nbrOfItems = getItemCount();
			tfNbrOfItemsAvailable.setText( nbrOfItems+ "" );
		
		}	// End of method
		
		
		public void select( boolean b )
		{
			cbSelect .setSelected	( b );
		}
		
		
		/**
		 * Choosing this panel as the exception unchecks its select box, since
		 * getListOfCheckedPanels rejects a panel that is both.
		 */
		class ExceptionPanelAction implements java.awt.event.ActionListener
	   {
	   	public void actionPerformed(java.awt.event.ActionEvent event)
	   	{
	   		Object object = event.getSource();
				
				if ( object == butSort ) 
				{
					sortItems();
				}
			
				
				if ( object == rb )
				{
					if ( rb.isSelected() )
					{
						cbSelect.setSelected(false);;
					}
				}
			
	
	   	}	// action performed
	   }	// ExceptionPanelAction
		
		}	// class:ExceptionAssembleTabPanel
		
	}	// class:ExceptionProcessTool
}

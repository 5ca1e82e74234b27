package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGJWrappingLabel;
import com.cyletix.common.EDGStringComboBoxModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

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

public class ToolTextBase extends Tool
{
	// Re-lays out the tab pane whenever the tool itself is resized
	class SymComponent extends ComponentAdapter
	{
		@Override
		public void componentResized(ComponentEvent event)
		{
			Object object = event.getSource();
			// The event source is checked because this listener could also be attached to other
			// components. Only a resize of the tool itself re-lays out the tab pane.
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
	JTabbedPane InputTabs = new JTabbedPane();
	JTabbedPane tabPanMain = new JTabbedPane();
	JTabbedPane tabPanBottom = new JTabbedPane();
	JScrollPane spInput = new JScrollPane();
	JScrollPane spCSVInput = new JScrollPane();
	JScrollPane spExamples = new JScrollPane();
	JScrollPane spInstructions = new JScrollPane();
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
	JComboBox comboxTabs = new JComboBox<>();
	JComboBox comboxSortOptions = new JComboBox<>();
	EDGStringComboBoxModel scbmSortOptions = new EDGStringComboBoxModel();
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
	JLabel[][] labOutput;
	InputLine[] inputLine;
	final int catMax = 12;
	final int itemMax = 12;
	JComponent[] tools;
	String savedText;
	EDGJWrappingLabel[][] wlOutput;
	TxtToolControl txtToolControl = new TxtToolControl(this);
	InputPanel[] inputPanel;
	Insets insetBut = new Insets(1, 1, 1, 1);
	String[] title = null;
	Clipboard clipboard;
	ToolTextBase.SymAction lSymAction = new ToolTextBase.SymAction();
	SymChange lSymChange = new SymChange();
	ToolTextBase.SymComponent aSymComponent = new ToolTextBase.SymComponent();
	QuestionAssemblePanel questionAssemblePanel = new QuestionAssemblePanel();
	/**
	 * The array has room for 12 category panels, matching catMax.
	 */
	ToolC.CategoryPanel[] categoryPanel = new ToolC.CategoryPanel[12];
	boolean zones;
	boolean checks;
	boolean multiLine;
	boolean showRefField = true;
	boolean previewNeedsUpdate = true;
	boolean setForToolC;
	boolean resetRowsToMatchInput;
	boolean multiProcInProgres;
	char typeSetup = 'E';
	int totalItemCount;
	int inputX = 2;
	int inputY = 2;
	int inputW = 610;
	int inputH = 400;
	int maxRows = 25;
	int maxCols = 10;
	int previewX;
	int previewY;
	int previewW = 512;
	int previewH = 352;
	int maxZoneNbr = 1;
	int fieldHeight;
	int lnCnt = 1;
	int inputLineCount = 100;
	int inputCols;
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
	String[] allToolCItems;
	ToolTextBase ttb;
	QuestionAssemblePanel qap = new QuestionAssemblePanel();
	SortTabsPanel sortTabsPanel;

	@Override
	public void setPreviewTab()
	{
		tabPanMain.setSelectedComponent(panPreviewTab);
	}

	public ToolTextBase(AuthorToolsBase base, char gameType)
	{
		// The three-argument constructor runs first. The grid sizes set below then override
		// whatever defaults it set, giving a 4 by 3 layout with 3 input columns.
		this(base, gameType, 0);
		D.d("ToolTextBasE  " + gameType);
		rows = 4;
		cols = 3;
		inputCols = 3;
	}

	public void addSortTabsPanel()
	{
		D.d(" ttb.addSortTabsPanel()top  " + gameType);
		sortTabsPanel = new SortTabsPanel();
		tabPanBottom.add("SortTabsPanel-" + gameType, sortTabsPanel);
		D.d(" ttb.addSortTabsPanel() bottom ");
	}

	class SortTabsPanel extends JPanel
	{
		class SortTabAction implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent event)
			{
				Object object = event.getSource();
				D.d(" SortTabAction " + object);
				// The single and multi buttons are compared here by identity. These branches only
				// fire if the buttons were registered with sortTabAction, and this constructor
				// registers only butFillDown.
				if (object == butSingleProc)
				{
					ToolTextBase.this.singleProc();
				}
				else if (object == butMultiProc)
				{
					D.d(" sortTabsPanel.multiProc() ");
					multiProcInputFields();
				}
				else if (object == butFillDown)
				{
					// Fill down only has handlers for E and P games. For any other game type the
					// press does nothing.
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
			}
		}

		JTabbedPane inputTabPanel = new JTabbedPane();
		JPanel panInputFldsButtonTop = new JPanel();
		JPanel panSortTabButtons = new JPanel();
		JPanel panSortTabButtonsPanA = new JPanel();
		JPanel panSortTabButtonsPanB = new JPanel();
		JPanel panSortTabButtonsPanC = new JPanel();
		JPanel panSortTabButtonsPanAx = new JPanel();
		JPanel panCheckBoxes = new JPanel();
		SortTabAction sortTabAction = new SortTabAction();
		JPanel panCenter = new JPanel();
		ButtonGroup butGpMode = new ButtonGroup();
		ButtonGroup butGpExcepCrit = new ButtonGroup();
		JRadioButton rbException = new JRadioButton("Exception");
		JRadioButton rbCriteria = new JRadioButton("Criteria");
		JCheckBox[] cbChooseThisOne;
		JLabel labNbrOfRounds = new JLabel("NbrOfRounds=");
		JButton butSingleProc = new JButton("SingleProC");
		JButton butMakeBlankTabs = new JButton("MakeBlankTabs");
		JButton butMultiProc = new JButton("MultiProc");
		JButton butShowTabQCount = new JButton("Show TabFldCnt");
		JButton butFillDown = new JButton("FillDown");
		JButton butCheckAllBoxes = new JButton("CheckAllBoxes");
		JButton butUnCheckAllBoxes = new JButton("UnCheckAllBoxes");
		int NbrOfCols = 5;
		boolean multiProcInProgress;
		JRadioButton rbSelRandom = new JRadioButton();
		JRadioButton rbSelCkBoxOnly = new JRadioButton();
		ButtonGroup bgTypeSelection = new ButtonGroup();

		public SortTabsPanel()
		{
			D.d("TOP SortTabsPanel() gameType= " + ToolTextBase.this.gameType);
			labNbrOfRounds.setToolTipText("The Number of Rounds to create.");
			butMakeBlankTabs.setToolTipText("Creates blank tabs.  Used to manually input groups of questions");
			butSingleProc.setToolTipText("Takes the data from the tabs and processes it up to the CSV Input area");
			butMultiProc.setToolTipText("Multiple process [See Single Process].");
			butGpExcepCrit.add(rbException);
			butGpExcepCrit.add(rbCriteria);
			inputTabPanel.setToolTipText("This is where you put the different inputs.");
			// The input tab is added to the outer tabPanBottom from inside this constructor. So
			// building a SortTabsPanel adds two tabs: this one, and the panel itself that
			// addSortTabsPanel adds next.
			ToolTextBase.this.tabPanBottom.add("Input Tab", inputTabPanel);
			butFillDown.setToolTipText("Takes the text from the above area and places into Tabs below. Format Cat,item,item...");
			butFillDown.addActionListener(sortTabAction);
			butCheckAllBoxes.setToolTipText("Check all the boxes to the Right");
			// Both check-all buttons report to the outer tool's listener. Their panel,
			// panCheckBoxes, is not added to this panel's layout in this constructor.
			butCheckAllBoxes.addActionListener(ToolTextBase.this.lSymAction);
			panCheckBoxes.add(butCheckAllBoxes);
			butUnCheckAllBoxes.setToolTipText("Uncheck all the boxes to the right");
			butUnCheckAllBoxes.addActionListener(ToolTextBase.this.lSymAction);
			panCheckBoxes.add(butUnCheckAllBoxes);
			setBackground(Color.green);
			panCenter.setBackground(Color.YELLOW);
			// The change listener is attached to InputTabs on the outer tool, not to this panel's
			// own inputTabPanel.
			ToolTextBase.this.InputTabs.addChangeListener(ToolTextBase.this.lSymChange);
			setLayout(new BorderLayout());
			add(panSortTabButtons, "North");
			add(panCenter, "Center");
			panSortTabButtons.setLayout(new GridLayout(3, 1));
			// The tab count button is placed in panel B for every game type, but panel B is only
			// shown on screen when the game's branch adds it to panSortTabButtons.
			panSortTabButtonsPanB.add(butShowTabQCount);
			// Q games get six button rows in the grid below. Every other game keeps five, which
			// matches the four button panels plus panQuestion.
			if (ToolTextBase.this.gameType == 'Q')
			{
				NbrOfCols = 6;
			}
			// Only the Q and U games get the full set of button rows here
			if (ToolTextBase.this.gameType != 'Q' && ToolTextBase.this.gameType != 'U')
			{
				// For other games the grid is set to a single row here. The O and E blocks below
				// then add panels or reset the layout on top of this.
				panSortTabButtons.setLayout(new GridLayout(1, 1));
			}
			else
			{
				D.d(" GameType ==  " + ToolTextBase.this.gameType);
				// With five rows, a Q game leaves one grid row empty. A Swing GridLayout keeps
				// that empty row as blank space.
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
				// panQuestion belongs to the outer tool. A Swing component can have only one
				// parent, so adding it here takes it out of any container it was in before.
				panSortTabButtons.add(ToolTextBase.this.panQuestion);
				bgTypeSelection.add(rbSelCkBoxOnly);
				bgTypeSelection.add(rbSelRandom);
			}
			// O games use the single-row grid set above but add three flow panels to it.
			// GridLayout then adds columns so all three fit, since the column count is derived
			// when rows are fixed.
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
			if (ToolTextBase.this.gameType == 'E')
			{
				// E games get the same five-row arrangement as Q and U, with the same pair of
				// selection radio buttons.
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
			// The layout is set again and the button strip is added to North a second time.
			// BorderLayout simply puts the same component back in North, so this only changes the
			// colour for games other than C. For C games the strip stays at its default colour.
			if (ToolTextBase.this.gameType != 'C')
			{
				setLayout(new BorderLayout());
				add(panSortTabButtons, "North");
				panSortTabButtons.setBackground(Color.cyan);
			}
			butShowTabQCount.setToolTipText("Show the number of Questions in each tab.");
			// Clicks on the tab count button are handled by the outer tool's listener, not by
			// SortTabAction, so they must be routed there.
			butShowTabQCount.addActionListener(ToolTextBase.this.lSymAction);
			D.d("Bottom SortTabsPanel() gameType= " + ToolTextBase.this.gameType);
		}

		public int getNbrOfCheckedBoxes()
		{
			int n = 0;
			// This needs cbChooseThisOne to be built first. A null array throws here, and an empty
			// array gives 0.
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
			StringBuffer buf = new StringBuffer();
			// The loop walks inputPanel and takes the box with the same index from
			// cbChooseThisOne. This relies on one checkbox per input panel, in the same order.
			for (int i = 0; i < ToolTextBase.this.inputPanel.length; i++)
			{
				if (!ToolTextBase.this.sortTabsPanel.cbChooseThisOne[i].isSelected())
				{
					// The pieces are appended one after another with nothing between them. Each
					// panel's string must end so that the comma split below still separates its
					// last item from the next panel's first item.
					buf.append(ToolTextBase.this.inputPanel[i].getAllItemsAsComaSeparatedString());
				}
			}
			// The joined text is split on commas, so an item that itself holds a comma becomes two
			// entries.
			return EC.getStringArrayFmString(buf.toString(), ",");
		}

		public void checkAllBoxes()
		{
			// The array length is read once. The loop assumes the array is not replaced while it
			// runs, which holds because all of this happens on the event thread.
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
			String nbrOfTabToCreateS = ToolTextBase.this.tfNbrOfTabsToCreate.getText();
			if (nbrOfTabToCreateS.isEmpty())
			{
				// The message goes through ttb.base.dialog, so the ttb field has to be set before
				// this button can be pressed.
				ToolTextBase.this.ttb.base.dialog.setTextAndShow("You did not enter a number of tabs to create.");
				return;
			}
			// This starting value of 1 is always replaced, because a failed parse returns before
			// the loop runs. An empty field is turned away earlier with its own message, so ""
			// never reaches parseInt.
			int tabCnt = 1;
			try
			{
				// Any text that is not a plain integer, such as "3a" or " 3", throws here. The
				// user then sees the offending text in the dialog and no tabs are made. A zero or
				// negative count parses but runs the loop no times.
				tabCnt = Integer.parseInt(nbrOfTabToCreateS);
			}
			catch (NumberFormatException e)
			{
				ToolTextBase.this.ttb.base.dialog.setTextAndShow("The field for number of tabs does not contain a number. " + nbrOfTabToCreateS);
				return;
			}
			// Each pass calls createItemPanels with the full tab count and the game type as they
			// were read from the field, so the count is passed whole on every pass rather than as
			// a loop index.
			for (int i = 0; i < tabCnt; i++)
			{
				createItemPanels(tabCnt, ToolTextBase.this.gameType);
			}
		}

		public boolean[] getListOfCheckedBoxes()
		{
			// The array is sized from the number of components in panCheckBoxes, not from
			// cbChooseThisOne.length. The loop then reads cbChooseThisOne by that same index, so
			// the two counts must agree or the read runs past the end of the array.
			int nbrOfBoxes = panCheckBoxes.getComponentCount();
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
	}
}

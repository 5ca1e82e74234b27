package com.cyletix.authortools;
import com.cyletix.common.D;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

public class ToolTextBase extends Tool {

    JSplitPane spltpanCSVInputMain = new JSplitPane();
    JPanel panPreview = new JPanel();
    JPanel panInputTab = new JPanel();
    JPanel panPreviewTab = new JPanel();
    JPanel panCSVInput = new JPanel();
    JPanel panNxtPrev = new JPanel();
    JPanel panFormatTools = new JPanel();
    JPanel panForInput = new JPanel();
    JTabbedPane tabPanMain = new JTabbedPane();
    JTabbedPane tabPanBottom = new JTabbedPane();
    JScrollPane spInput = new JScrollPane();
	JScrollPane spCSVInput = new JScrollPane();
    JScrollPane spExamples = new JScrollPane();
    JScrollPane spInstructions = new JScrollPane();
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
    JButton butInsertPanelData = new JButton("AutoPanData");
    JButton butSortToTabs = new JButton("SortToTabs");    
    JButton butSortByLength = new JButton("LenSort");
    JButton butSortByNbrOfItems = new JButton("Item#Sort");
    JButton butAlphaSort = new JButton("AlphaSort");
    JButton butReverseOrder = new JButton("RevLnOrder");    
    JButton butInsertSample = new JButton("InsertSample");
    JButton butCheckForDups = new JButton("CkForDups");
    JButton butRemoveDups = new JButton("RemoveDups");
    JButton butConsolidateInput = new JButton("Consolidate");

    JButton butGetCatList = new JButton("GetCatList");
	JCheckBox cbAndPostPanData = new JCheckBox("&Post");
	
    JButton butValidateCheck = new JButton("Validate Input");		
    JButton butSelAll = new JButton("SelAll");
    JButton butUnSelAll = new JButton("UnSelAll");	

    JButton butGetLargestItemsFmTabs = new JButton("CkForLen");
    JButton butGetAllItems = new JButton("Extract Items");
    JButton butSingleProcFromSingleCSVlineToINputAndPost = new JButton("ProcSpecial");
    JButton butMixLines = new JButton("MixUpTheLines");	
    JCheckBox cbAndCreateAMasterTab = new JCheckBox("CreateAMasterTab");
    JCheckBox cbUpDtKWFld = new JCheckBox("UpDtKwFld");	
	
    JTextField[] tfItemCnt;
    JTextField tfRightFieldLtr = new JTextField(2);
    JTextField tfTargTot = new JTextField(2);
    JTextField tfCatCntOrNbrRight = new JTextField(2);
    JTextField tfMinPerCat = new JTextField(2);
    JTextField tfNbrRight = new JTextField(2);
    JTextField tfNbrOfTabsToCreate = new JTextField(2);

    JTextArea taCSVInput = new JTextArea();
    JTextArea taExamples = new JTextArea();
    JTextArea taInstructions = new JTextArea();
    JLabel labCatCntOrNbrRight = new JLabel();
    JLabel[] labItemCnt;
    JLabel labRightFldLtr = new JLabel("Right Fld Ltr");
    InputLine[] inputLine;
    TxtToolControl txtToolControl = new TxtToolControl(this);
    InputPanel[] inputPanel;
    Clipboard clipboard;
    SymAction lSymAction = new SymAction();
    SymChange lSymChange = new SymChange();
    SymComponent aSymComponent = new SymComponent();
    char typeSetup = 'E';
    int inputLineCount = 100;

    int setUpCnt = 0;
    boolean imputPanelHasBeenSetUp = false;

    class SortTabsPanel extends JPanel
    {

        JTabbedPane inputTabPanel = new JTabbedPane();
        JPanel panSortTabButtonsPanC = new JPanel();
        JPanel panCheckBoxes = new JPanel(); 	    
        JCheckBox cbChooseThisOne[];
        JButton butSingleProc = new JButton("SingleProC");
        JButton butMakeBlankTabs = new JButton("MakeBlankTabs");	
        JButton butMultiProc = new JButton("MultiProc");
        JButton butFillDown = new JButton("FillDown");			

        /**
         * This rebuilds the tab set for n panels, one tab per letter starting at 'A'. Panels,
         * labels and fields left from an earlier call are first removed from their containers and
         * cleared to null. Only then are the arrays reallocated to length n.
         */
        public void createItemPanels(int n, char toolType)
        {
        	D.d( new StringBuilder("SortTabs.createItemPanels()  n= ").append(n).append("  toolType= ").append(toolType).toString());
            int charWide = 2;
            // When there are more than five tabs, the count fields are made one character wide
            // instead of two, so the row stays narrow.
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
                    // This reuses index i from inputPanel, so it assumes labItemCnt and tfItemCnt
                    // are at least as long as inputPanel. All three are allocated together with
                    // the same n below.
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
	                // A check box is removed only if it is not null and currently visible. Removed
	                // boxes are added back to panCheckBoxes, but this removal targets
	                // panSortTabButtonsPanC.
	                if (cbChooseThisOne[i] != null  && cbChooseThisOne[i].isVisible())
	                {
	                    panSortTabButtonsPanC.remove(cbChooseThisOne[i]);
	                    cbChooseThisOne[i] = null;
	                }	                
                }
            }
            cbChooseThisOne = new JCheckBox[n];	        
            for (int i = 0; i < n ; i++)
            {
                inputPanel[i] = new InputPanel(n);
                // i + 65 gives the tab letter. Index 0 becomes "A" and index 2 becomes "C".
                String ltr = ""+(char)(i+65);
                inputTabPanel.add(ltr, inputPanel[i]);                
                // Tools 'C', 'O' and 'Q' get a letter label and a count field for each tab. Tools
                // 'M', 'E', 'P' and 'U' get a letter check box instead. Any other tool type gets
                // only the tabs.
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

	class SortTabAction implements ActionListener
	{

	    @Override
	    public void actionPerformed(ActionEvent actionevent)
	    {
	        Object obj = actionevent.getSource();
	        D.d( new StringBuilder(" SortTabAction ").append(obj).toString());
	        if (obj == butSingleProc)
	        	 singleProc();
	        else if (obj == butMultiProc)
	        {
	        	D.d(" sortTabsPanel.multiProc() ");
	            multiProcInputFields();
	        }
	        else if (obj == butFillDown)
	        {
	        	// FillDown acts only for game types 'E' and 'P'. For any other type the button
	        	// does nothing.
	        	if (gameType == 'E')
	        		fillDownToolE();
	        	else
                	if (gameType == 'P')
	        		fillDownToolP();
	        }
	        else if (obj == butMakeBlankTabs)
	        	makeBlankTabs();
	    }
	}
	
	
    }

	    /**
	     * This builds the fixed layout: the Input, Preview and Cut & Paste tabs, the format tool
	     * tips, and the left-side controls. The input lines themselves are not built until init().
	     */
	    public ToolTextBase(AuthorToolsBase at, char toolType, int tpl)
	    {
	        // The superclass constructor runs first, which makes panMainRight, panMainLeft and
	        // gameType available to the code below.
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
	        spCSVInput.setPreferredSize(new Dimension(0, 100));
	        spltpanCSVInputMain.setBottomComponent(tabPanBottom);
	      
	        tabPanBottom.add("Instructions", spInstructions);

	        spInstructions.getViewport().add(taInstructions);

	        tabPanBottom.add("Examples", spExamples);
	        spExamples.getViewport().add(taExamples);
	        tabPanBottom.add("Examples", spExamples);
	        tabPanMain.addChangeListener(lSymChange);
                
	        addTopButtons();

	        // Six columns are used only for tool type 'Q'. Every other tool uses five.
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
	        
	        // Tool type 'O' hides the category-count and right-field-letter controls. Type 'P'
	        // disables both screen-mode radio buttons, so the mode already selected stays in
	        // effect.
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
	        butNext.setFont(new Font("Dialog", 1, 9));
	        panNxtPrev.add(butPrevious);
	        butPrevious.setFont(new Font("Dialog", 1, 9));
	      
	        // The Next and Previous buttons start hidden. init() later calls setButNxtPrv(false).
	        panNxtPrev.setVisible(false);

	        // This is a private Clipboard with its own name, separate from the system clipboard.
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
	        butGetCatList.addActionListener(lSymAction);	      
	        butGetAllItems.addActionListener(lSymAction);	        

	        tfMinPerCat.setToolTipText("tfMinPerCat");
            	tfNbrRight.setToolTipText("tfNbrRight");
            	tfTargTot.setToolTipText("Total Number of Lines");
            	tfCatCntOrNbrRight.setToolTipText("tfCatCntOrNbrRight");
	        tfRightFieldLtr.setToolTipText("tfRightFieldLtr");

	        insertExamples();	       
	        D.d( new StringBuilder("ToolTextBase Bottom ").append(toolType).append("  ").append(tpl).toString());     
	        
	        D.d( new StringBuilder("panPreviewTab.getBounds()  ").append(panPreviewTab.getBounds()).toString());	       
	        D.d( new StringBuilder("panPreview.getBounds()  ").append(panPreview.getBounds()).toString());
	    }

	    int initCnt = 0;
	    
	    /**
	     * Order matters here. The superclass init and layout run first, so rows and cols are set
	     * before they are passed to txtToolControl. The input and preview panels are built after
	     * that. The inited flag is set last, once all of it is done.
	     */
	    public void init()
	    {
	    	
	        // initCnt counts how many times init is called. That count shows up in the debug
	        // output at the top and bottom of the method.
	        D.d( new StringBuilder(" init() top = ").append(++initCnt).toString());   
	        D.d( new StringBuilder("  inputLineCount= ").append(inputLineCount).toString());	       
	        super.init();
	        layoutThings();
	        
	        txtToolControl.init(this, rows, cols);
	        setUpInputPanel();
	        setUpPreviewPanel();
	    
	        // Each init finishes by showing the Input tab, even if init has been called before.
	        tabPanMain.setSelectedComponent(panInputTab);
	        setButNxtPrv(false);
	        inited = true;
	        
	        D.d( new StringBuilder( " init() Bottom = ").append(initCnt).toString());   
	    }

	    /**
	     * The column count comes from txtToolControl, not from the NbrOfCols value worked out in
	     * the constructor.
	     */
	    public int getNbrOfCols()   {     return txtToolControl.getCols();    }

	    public int getNbrOfRows()  {    return txtToolControl.getRows();  }

	    public void setUpInputPanelC()
	    {
	    	// This should not be called!
			D.d( "TTB setUpInputPanelC()  This should not be called  ");	
	    }
	    
	    /**
	     * This can be called more than once. Each call adds spInput to panInputTab and resets the
	     * size and layout of panForInput. The InputLine rows are built only on the first call.
	     */
	    public void setUpInputPanel()
	    {
	    	D.d( new StringBuilder("TTB.setUpInputPanel() tOP inputLineCount= ").append(inputLineCount).toString());     
	    	D.d( new StringBuilder("TTB.setUpInputPanel() top  ").append(++setUpCnt).toString());     
	        // A new panForInput is created on every call, even when the early return below then
	        // skips adding any lines to it.
	        panForInput = new JPanel();
	        panInputTab.setLayout(new BorderLayout());
	        panInputTab.add(spInput, "Center");
	        spInput.add(panForInput);

	        spInput.setBackground(Color.RED);
	        panForInput.setBackground(Color.green);

	        int hightOfInputFld = 24;
	        spInput.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		    	spInput.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
	        // Each input line gets room for two fields of 24 pixels plus 4 of padding. With the
	        // default 100 lines that is 100 * (2*24+4) = 5200 pixels of preferred height.
	        panForInput.setPreferredSize(new Dimension(0, (inputLineCount*((2 * hightOfInputFld)+4) )));
		    	// The grid has two rows per input line, so 100 lines give a 200 x 1 grid. This
		    	// layout is reset on every call, even when the early return below is taken.
		    	panForInput.setLayout(new GridLayout((inputLineCount*2),1));

	        // The layout and size above are applied again on each call, but the lines themselves
	        // are built only once. A second call returns here and keeps the existing InputLine
	        // array.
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
	        // The case labels are char codes written as ints. For example, 69 is 'E' and 81 is
	        // 'Q'. Any gameType not listed keeps 5 fields, no header, and no check boxes or zone
	        // fields.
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
	        	// Game type 'G' cuts the line count to 10 before the array below is sized. Because
	        	// inputLineCount is a field, that smaller value stays for later calls and for the
	        	// preferred height already set above.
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
	            // Inside game 'Q', typeSetup picks between a one-column answer list and a question
	            // with seven answers. The break is inside the if, so the eight-field layout below
	            // runs only when typeSetup is not 'Q'.
	            if(typeSetup == 'Q')
	            {
	                nbrOfInputFields = 1;
	                headerLabels = (new String[] {
	                		"List Answers Here"
	                    });
	                
	                theHeader = returnHeader(true, 1, headerLabels);
	                break;
	            }
	            nbrOfInputFields = 8;
	            headerLabels = (new String[] {
	            		"The Question", "Ans1", "Ans2", "Ans3", "Ans4", "Ans5", "Ans6", "Ans7"
	                });
	            
	            // The header gets 7 as its count while headerLabels holds 8 strings. The same
	            // happens for 'E', which passes 6 with 7 labels.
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
	        
	        // The array is sized from inputLineCount as it stands right now, after any change made
	        // by the switch above.
	        inputLine = new InputLine[inputLineCount];

	        // The header goes in first, so it takes the top grid row and the input lines follow it
	        // in index order.
	        if(theHeader != null)
	            panForInput.add(theHeader);
	        D.d( new StringBuilder(" nbrOfInputFields = ").append(nbrOfInputFields).toString());
	        
	        for(int i = 0; i < inputLineCount; i++)
	        {
	            inputLine[i] = new InputLine(i, checkBoxes, zoneFlds,  nbrOfInputFields);
	            panForInput.add(inputLine[i]);
	        }
	        // Once the panel is filled, it is placed in the scroll pane's viewport, which makes it
	        // the view that scrolls.
	        spInput.getViewport().add(panForInput);
	        
	        // This flag is set only after every line has been built. It is the check that makes
	        // later calls skip rebuilding.
	        imputPanelHasBeenSetUp = true;
	        D.d( new StringBuilder("TTB.setUpInputPanel() Bottom  ").append(++setUpCnt).toString());
	    }


	}

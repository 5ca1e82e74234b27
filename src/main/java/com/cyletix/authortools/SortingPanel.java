/*
 * Builds the Swing control strip and tabbed category editor that a ToolTextBase uses to turn CSV
 * lines of the form category,item,item into one tab per category, and then to draw random items
 * from those tabs. moveToTabs(char) splits the text of ttb.taCSVInput into lines. createItemPanels
 * rebuilds the InputPanel array and, depending on the tool letter, either per-tab count fields or
 * per-tab check boxes. Each InputPanel then parses its line into a category name and one item per
 * text-area line. The arrays inputPanel, tfItemCnt, labItemCnt and cbChooseThisOne are indexed in
 * step, so tab i, its count field and its check box describe the same category; distb, distbC and
 * the check-box helpers read them and need the tabs to exist first. Button clicks reach the panel
 * through SortAction, while tool-specific layout comes from the setFor... methods of this class
 * and of QuestionAssemblePanel.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringComboBoxModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SortingPanel  extends JPanel {

    //----------------------------------------------------------------------
    //Input Line Count Specific Panels
    //
    JPanel panInputFldsButtonTop=new JPanel();
    private void addpanInputFldsButtonTop() {
    }

    int bgTest=0;
    public void justSelected(){
        D.d("justSelected()  ");
        if(bgTest++==0){
            setBackground(Color.RED);
        }
        else if(bgTest++==1){
            setBackground(Color.GREEN);
        }
        else if(bgTest++==2){
            setBackground(Color.YELLOW);
        }
        else if(bgTest++==3){
            setBackground(Color.gray);
        }
    }
    JPanel panInputFldsButtonTopPanA=new JPanel();
    JPanel panInputFldsButtonTopPanB=new JPanel();
    JPanel panInputFldsButtonTopPanC=new JPanel();
    JPanel panInputFldsButtonTopPanAx=new JPanel();
    JPanel panQuestion=new JPanel();

    /**
     * One InputPanel per tab of tabpanInputFldsForCSVInput, in tab order; createItemPanels
     * replaces the whole array, and it stays null until that method first runs.
     */
    InputPanel[] inputPanel;
    JButton butMultiProc = new JButton("MultiProc");
    JButton butSortToTabs = new JButton("SortToTabs");
    JButton butDistb = new JButton("Distb");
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
    JRadioButton rbDistb= new JRadioButton("Re-Distb Each Cycle");//Re-Distb Each Cycle
    JRadioButton rbSelectAllInTheCat=new JRadioButton("SelAllInCat");//Any// All are selected Ex: InYardsX Inches
    JRadioButton rbSelectUpToAllInTheCat=new JRadioButton("SelUpToAllInCat");//Any// All are selected Ex: InYardsX Inches
    JRadioButton rbSelectBetweenHiAndLow=new JRadioButton("SelBetweenHi&Lo");//Any//A set Range Ex:If Questions are Females 5>X<48(Low) are selected as well as Feet X Feet X Feet
    JCheckBox cbAndPost=new JCheckBox("And Post");
    JButton butValidateCheck = new JButton("Validate Input");
    JButton butSelAll=new JButton("SelAll");
    JButton butUnSelAll = new JButton("UnSelAll");
    JButton butGetLargestItemsFmTabs=new JButton("CkForLen");
    JButton butGetAllItems=new JButton("Extract Items");
    JButton butProcFromSingleCSVlineToINputAndPost=new JButton("ProcSpecial");
    JButton butMixLines=new JButton("MixUpTheLines");
    JButton butcheck=new JButton("CHECK");
    JButton butMakeBlankTabs=new JButton("MakeBlankTabs");
    JLabel labCatCntOrNbrRight=new JLabel();
    /**
     * Letter labels shown beside tfItemCnt; createItemPanels creates entries only for tool letters
     * C, O and Q, and they stay null for other tools.
     */
    JLabel [] labItemCnt;
    JLabel labTargetTotal=new JLabel("TotItems");
    JLabel labMinPerCat = new JLabel("Min/Cat");
    JLabel labMaxPerCat = new JLabel("Max/Cat");
    JLabel labRightFldLtr = new JLabel("Right Fld Ltr");
    JLabel labCycleTarg = new JLabel("NbrOfRounds=");
    JLabel labLowLim = new JLabel("LowLim=");
    JLabel labHiLim = new JLabel("HiLim=");
    JLabel labStrtNbrOfRows = new JLabel("StrtRowCnt=");
    JLabel labEndNbrOfRows = new JLabel("EndRowCnt=");
    JLabel [] labNbr;
    JLabel labPreviewFooter;
    /**
     * Per-tab count fields that distbC fills with the number of items to take from each tab, or X
     * for tabs not chosen; entries are created only for tool letters C, O and Q.
     */
    JTextField [] tfItemCnt;
    JTextField tfRightFieldLtr = new JTextField(2);
    JTextField tfTargTot = new JTextField(2);
    JTextField tfCatCntOrNbrRight = new JTextField(2);
    JTextField tfMinPerCat =new JTextField(2);
    JTextField tfMaxPerCat =new JTextField(2);
    JTextField tfCycleTarg = new JTextField(2);
    JTextField tfKeyWords = new JTextField(12);
    JTextField tfNbrRight = new JTextField(2);
    JTextField tfHiLim=new JTextField(1);
    JTextField tfLowLim=new JTextField(1);
    JTextField tfQ1 = new JTextField(12);
    JTextField tfQ2 = new JTextField(12);
    JTextField tfQ3 = new JTextField(12);
    JTextField tfNbrOfTabsToCreate = new JTextField(2);
    JTextField tfStrtNbrOfRows = new JTextField(3);
    JTextField tfEndNbrOfRows = new JTextField(3);
    JCheckBox cbAddItemsToKW=new JCheckBox("Items");
    JCheckBox cbAddCatsToKW=new JCheckBox("Cats");
    JCheckBox cbAndCreateAMasterTab = new JCheckBox("CreateAMasterTab");
    JCheckBox cbInsertRIghtCount = new JCheckBox("Insert Right #");
    JCheckBox cbInsertCatA = new JCheckBox("InsertCatHere");
    JCheckBox cbInsertCatB = new JCheckBox("InsertCatHere");
    JCheckBox cbUpDtKWFld = new JCheckBox("UpDtKwFld");
    JCheckBox cbAssmbQuestEachTime = new JCheckBox("Add.Q");
    JCheckBox cbIsAre = new JCheckBox("is/are");
    JCheckBox cbMultiProcSeries = new JCheckBox("MultiProcSeries");
    /**
     * Per-tab selection boxes, created only for tool letters M, E, P and U; distb,
     * getAListOfCheckedBoxes and getTheOneCheckedPanelTab read them by tab index.
     */
    JCheckBox[] cbChooseThisOne;
    EDGStringComboBoxModel scbmSortOptions = new EDGStringComboBoxModel();
    JComboBox comboxTabs = new JComboBox();
    JComboBox comboxSortOptions = new JComboBox();
    JTextField tfRtps = new JTextField(2);
    /**
     * Holds the InputPanels; the constructor places it in ttb.tabPanBottom under the title
     * TabbedInputFlds.
     */
    JTabbedPane tabpanInputFldsForCSVInput = new JTabbedPane();
    /**
     * Shared listener for most of this panel's buttons; it tells them apart by comparing the event
     * source with each button field.
     */
    SortAction sortAction = new SortAction();

    ToolTextBase ttb;
    /**
     * Tool letter passed to the constructor; it decides which controls are laid out and which
     * per-tab widgets createItemPanels and moveToTabs use.
     */
    char gameType;

    int itemCnt ;  //used for all item counting
    /**
     * Sum of all tab line counts; countItemsInFields writes it and distbC reads it right after
     * that call.
     */
    int totalItemCount;
    /**************
     *  public Inner CLASS
     */
    public class QuestionAssemblePanel extends JPanel{
        /**
         * Inner panel that shares the outer panel's widgets and holds the tab chooser and repeat
         * count for multiProcess, plus the tool-specific setFor... layouts. The qap field
         * initializer creates it before the outer constructor body runs, so this constructor
         * touches only outer fields declared above that initializer and never ttb.
         */
        JPanel panCtrl = new JPanel();
        JLabel labCatName = new JLabel("[CatName]");
        EDGStringComboBoxModel scbmTabs = new EDGStringComboBoxModel();
        JLabel labFor = new JLabel ("For");
        JLabel labTabs = new JLabel("Tabs");
        JLabel labNbrRepts = new JLabel("Repeat Process");
        JLabel labNbrTimes = new JLabel("times");
        /**
         * Last array given to setTabComboBox; multiProcess treats choice 0 as every tab.
         */
        String[] tabLtrs;
        QuestionAssemblePanel(){

            // comboxTabs belongs to the outer class, so this model is what multiProcess reads
            // through getSelectedIndex.
            comboxTabs.setModel(scbmTabs);
            setLayout(new GridLayout(3,1));
            panCtrl.setLayout( new FlowLayout(FlowLayout.LEFT));
            panCtrl.add(labFor);
            panCtrl.add(comboxTabs);
            panCtrl.add(labTabs);
            panCtrl.add(labNbrRepts);
            panCtrl.add(tfRtps);
            panCtrl.add(labNbrTimes);
            panCtrl.add(cbAndPost);
            add(panCtrl);
            add(panQuestion);
            // Starts the chooser with only All, so index 0 is selected and multiProcess would run
            // over every tab.
            String[] ss={"All"};
            setTabComboBox(ss);
            comboxTabs.setSelectedIndex(0);
        }

        //-----------------------------
        //  Set ComboBox after Sort
        //
        public void setTabComboBox( String [] tabLtrs ) {
            // Replaces every choice in comboxTabs. multiProcess maps index k above 0 to tab k-1,
            // so the choices line up with the tabs when All comes first and the tab entries follow
            // in tab order.
            this.tabLtrs=tabLtrs;
            scbmTabs.setItems(tabLtrs);
        }

        //--------------------------------------------
        //Add here for new tools
        //
        public void procAdditionaItems(){
            // Wires the shared SortAction to the extra buttons and sets their tool tips, then
            // adjusts by tool letter. Tool O hides the right-count and right-letter widgets and
            // adds Distb to row C; tool P disables both screen-mode buttons of ttb.txtToolControl.
            // It dereferences ttb, so it can only run after the outer constructor has stored it.
            panFormatTools.add(butGetLargestItemsFmTabs);

            butValidateCheck.addActionListener(sortAction);
            butSelAll.addActionListener(sortAction);
            butUnSelAll.addActionListener(sortAction);
            butGetLargestItemsFmTabs.addActionListener(sortAction);
            butGetCatList.addActionListener(sortAction);
            butGetAllItems.addActionListener(sortAction);
            tfMinPerCat.setToolTipText("tfMinPerCat");
            tfNbrRight.setToolTipText("tfNbrRight");
            tfTargTot.setToolTipText("Total Number of Lines");
            tfCatCntOrNbrRight.setToolTipText("tfCatCntOrNbrRight");
            tfRightFieldLtr.setToolTipText("tfRightFieldLtr");
            butGetLargestItemsFmTabs.setToolTipText("Get the largest text items from the tab");
            cbUpDtKWFld.setToolTipText("Update the KW Fld each time with the constant on the right and Cats, Items or both");
            cbAndCreateAMasterTab.setToolTipText("Take all items in all Categories & makes an \"ALL\" Tab with all the items in it.");
            labCycleTarg.setToolTipText("The Number of Rounds to create.");
            tfNbrOfTabsToCreate.setToolTipText("Put the number of tabs you want to create here.");
            butSortToTabs.setToolTipText("Takes the imput from above and separates it into tabs below for processng. Above Format=Category,Item,Item,Item...");
            butProcFromSingleCSVlineToINputAndPost.setToolTipText("Single CSVLine to Post");
            butMixLines.setToolTipText("Mixes Up All th eline sin the Large Input area below");
            butMultiProc.setToolTipText("Multiple process [See Single Process].");
            butCheckForDups.setToolTipText("Checks for Duplicate Items.  Example[New York,Giants,Jets,Rangers~San Francisco,Giants,49ers]  will flag Giants.");
            butRemoveDups.setToolTipText("Removes duplicate items");
            butSortByNbrOfItems.setToolTipText("Sort by number of CSV items in each line");
            butSortByLength.setToolTipText("Sorts the imput lines by number of characters");
            butAlphaSort.setToolTipText("Sorts the imput lines alphabetically on first item.");
            butReverseOrder.setToolTipText("Reverse the Order of the lines.");
            butInsertSample.setToolTipText("Inserts sample code for testing.");
            butConsolidateInput.setToolTipText("Takes a list of lines with 1 item on each like [NY,Jets~NY,Giants~NY,Rangers] and returns a single line for each Cat like [NY,Giants,Jets,Rangers]");
            // Tool letters other than O and P fall through with no change.
            switch(gameType){
              case 'O':   // TOOL O
                panInputFldsButtonTopPanC.add(butDistb);
                labCatCntOrNbrRight.setVisible(false);
                labRightFldLtr.setVisible(false);
                tfRightFieldLtr.setVisible(false);
                tfCatCntOrNbrRight.setVisible(false);
                break;
              case 'P':    // TOOL P
                ttb.txtToolControl.rbSingleScreen.setEnabled(false);
                ttb.txtToolControl.rbMultiScreen.setEnabled(false);
                ttb.txtToolControl.rbMultiScreen.setToolTipText("These buttons are disabled because GameP can only be SingleScreen.");
                break;
            }
            tfRightFieldLtr.setBackground(Color.yellow);

        }

        //-----------------------------
        // MultiProcess For Each Tab
        //
        public void multiProcess() {
            D.d(" multiProcess( = "+comboxTabs.getSelectedIndex());
            // For each chosen tab, selects it and repeats ttb.procInputFields, ttb.replaceInput(0)
            // and, when And Post is checked, ttb.postRound. With All chosen, a repeat count of 3
            // and four tabs, that sequence runs twelve times.
            int comboxSelIndx=comboxTabs.getSelectedIndex();
            // -1 means the chooser has no selection, so nothing runs.
            if(comboxSelIndx==-1) return;
            int reptNbr;
            // Get and check value
            try{
                // A non-numeric count shows a dialog and stops before any tab is touched; zero or
                // a negative count passes this check and simply runs no rounds.
                reptNbr=Integer.parseInt(tfRtps.getText() );
            }
            catch(java.lang.NumberFormatException e){
                ttb.base.dialog.setTextAndShow("Check the number of repeats.  = " +tfRtps.getText() );
                return ;
            }
            // Get and check value
            boolean post= cbAndPost.isSelected();

            if(comboxSelIndx==0){  //for All
                for(int i=0; i<inputPanel.length;i++ ) {
                    tabpanInputFldsForCSVInput.setSelectedIndex(i );
                    for(int j=0; j<reptNbr; j++){
                        D.d("Processing "+i+"  "+j);
                        ttb.procInputFields();
                        ttb.replaceInput(0);
                        if(post) ttb.postRound();
                    }
                }
                return;
            }
            // With choices All, A and B, choosing B (index 2) selects tab 1.
            tabpanInputFldsForCSVInput.setSelectedIndex(comboxSelIndx-1);   //by dropping the ALL selection comboInx # matches tab #
            for(int j=0; j<reptNbr; j++){
                ttb.procInputFields();
                ttb.replaceInput(0);
                if(post) ttb.postRound();
            }
        }

        /**
         * Adds the minimum-per-category and total fields to row B, and row B to the top panel.
         * Distb moves from row C to row B, because a Swing component can have only one parent.
         */
        public void setToolQ(){
            D.d(" setToolQ() = ");
            panInputFldsButtonTopPanB.add(labMinPerCat);
            panInputFldsButtonTopPanB.add(tfMinPerCat);
            panInputFldsButtonTop.add(panInputFldsButtonTopPanB);
            panInputFldsButtonTopPanB.add(labTargetTotal);
            panInputFldsButtonTopPanB.add(tfTargTot);
            panInputFldsButtonTopPanB.add(butDistb);

        }

        /**
         * Tool U puts the round count in row A and the target total in row B.
         */
        public void setforToolU(){
            D.d(" setforToolU() = ");
            panInputFldsButtonTopPanA.add(labCycleTarg);  //for multiple times
            panInputFldsButtonTopPanA.add(tfCycleTarg);   // for quizzes
            panInputFldsButtonTopPanB.add(labTargetTotal);
            panInputFldsButtonTopPanB.add(tfTargTot);
        }

        /**
         * Row A gets the round count; row B gets the redistribute option and the right-count,
         * total, minimum and maximum fields; row C gets Distb.
         */
        public void setForToolO(){
            D.d(" setForToolO()  ");
            panInputFldsButtonTopPanA.add(labCycleTarg);  //for multiple times
            panInputFldsButtonTopPanA.add(tfCycleTarg);   // for quizzes
            panInputFldsButtonTopPanB.add(rbDistb);
            panInputFldsButtonTopPanB.add(labCatCntOrNbrRight);
            panInputFldsButtonTopPanB.add(tfCatCntOrNbrRight);  //# fo Right, 2
            panInputFldsButtonTopPanB.add(labTargetTotal);
            panInputFldsButtonTopPanB.add(tfTargTot);
            panInputFldsButtonTopPanB.add(labMinPerCat);
            panInputFldsButtonTopPanB.add(tfMinPerCat);
            panInputFldsButtonTopPanB.add(labMaxPerCat);
            panInputFldsButtonTopPanB.add(tfMaxPerCat);
            panInputFldsButtonTopPanC.add(butDistb);

        }

        /**
         * labCatCntOrNbrRight is added without its text field, so tool M shows only the label in
         * row B.
         */
        public void setForToolM(){
            D.d(" setForToolM() = ");
            panInputFldsButtonTopPanA.add(labCycleTarg);  //for multiple times
            panInputFldsButtonTopPanA.add(tfCycleTarg);   // for quizzes
            panInputFldsButtonTopPanB.add(labCatCntOrNbrRight);
            panInputFldsButtonTopPanB.add(labTargetTotal);
            panInputFldsButtonTopPanB.add(tfTargTot);
            panInputFldsButtonTopPanC.add(butDistb);

        }
        /**
         * Removing cbAndCreateAMasterTab from row Ax does nothing when addProcTools has not yet
         * put it there, so the removal takes effect only if addProcTools ran first.
         */
        public void setForToolE(){
            D.d(" setForToolE( = ");
            panInputFldsButtonTopPanA.add(labTargetTotal);
            panInputFldsButtonTopPanA.add(tfTargTot);
            panInputFldsButtonTopPanA.add(labCycleTarg);
            panInputFldsButtonTopPanA.add(tfCycleTarg);
            panInputFldsButtonTopPanC.add(butDistb);

            // This unqualified call resolves to the inner addAQuestionPanel, which fills
            // ttb.panQuestion rather than the outer panQuestion.
            addAQuestionPanel();
            panInputFldsButtonTopPanAx.remove(cbAndCreateAMasterTab);

        }
        /**
         * Tool C has the fullest row A: rounds, series processing with start and end row counts,
         * and the key-word field with its Cats and Items options. Row Ax gains the category-list
         * and item-list buttons, whose listeners procAdditionaItems adds.
         */
        public void setForToolC(){
            D.d(" setForToolC() = ");
            panInputFldsButtonTopPanA.add(labCycleTarg);  //for multiple times
            panInputFldsButtonTopPanA.add(tfCycleTarg);   // for quizzes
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
            panInputFldsButtonTopPanAx.add(butGetCatList);   //for all
            panInputFldsButtonTopPanAx.add(butGetAllItems);

        }

        //------------------------------
        // Game Type P
        //
        public void setForToolP(){
            // Row C gets Distb plus the select-all and unselect-all buttons, which SortAction
            // forwards to ttb.selAll and ttb.unSelAll once procAdditionaItems has registered it.
            D.d(" setForToolP( =");
            panInputFldsButtonTopPanA.add(labCycleTarg);  //for multiple times
            panInputFldsButtonTopPanA.add(tfCycleTarg);   // for quizzes
            panInputFldsButtonTopPanA.add(cbUpDtKWFld);
            panInputFldsButtonTopPanA.add(tfKeyWords);
            panInputFldsButtonTopPanA.add(cbAddCatsToKW);
            panInputFldsButtonTopPanA.add(cbAddItemsToKW);
            panInputFldsButtonTopPanC.add(butDistb);
            panInputFldsButtonTopPanC.add(butSelAll);
            panInputFldsButtonTopPanC.add(butUnSelAll);

        }

        /**
         * Second half of the tool P layout: the total, the three selection-mode radio buttons with
         * the low and high limits, and panFormatTools, which procAdditionaItems fills with the
         * length-check button.
         */
        public void setToolPPartB(){
            D.d(" setToolPPartB() =");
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

        }
        JPanel panFormatTools = new JPanel();

        private void addAQuestionPanel(){
            // The question pieces go into ttb.panQuestion: the Add.Q box, first part tfQ1, the
            // insert-category box and last part tfQ2, which are the fields assembleQuestion joins.
            D.d(" addAQuestionPanel() =");
            ttb.panQuestion.add(cbAssmbQuestEachTime);
            ttb.panQuestion.setLayout( new FlowLayout(FlowLayout.LEFT));
            ttb.panQuestion.setBackground(Color.LIGHT_GRAY);
            ttb.panQuestion.add(tfQ1);
            tfQ1.setToolTipText("The first part of the question. Example: \"Select the \" \"Pick the \" ");
            cbInsertCatA.setToolTipText( "The selected Catagory Name will be added to the question if checked. Example: \"Select the US President in each row.\"");
            ttb.panQuestion.add(cbInsertCatA);
            ttb.panQuestion.add(tfQ2);
            tfQ2.setToolTipText("The last part of the question.  Example \" teams/military leaders/Republicans... from this list of....\"  ");

        }
    }
    /**
     * Built during field initialization, before the constructor has set ttb and gameType.
     */
    QuestionAssemblePanel qap = new QuestionAssemblePanel();
    JButton butShowTabQCount = new JButton("Show TabFldCnt");
    /**
     * Row count for the top grid when the tool is Q, U or E; the constructor raises it to 6 for Q.
     */
    int NbrOfCols=5;
    JRadioButton rbException=new JRadioButton("Exception");
    JRadioButton rbCriteria=new JRadioButton("Criteria");
    ButtonGroup butGpMode=new ButtonGroup();
    /**
     * True only while SortAction runs multiProcInputFields for the MultiProc button.
     */
    boolean multiProcInProgress;

    //----------------------------------------------------
    // Constructor
    //
    public SortingPanel(ToolTextBase toolTextBase, char gameType){
        // Stores the owner and tool letter, then lays out rows A, B and C in the top panel and
        // puts that panel at NORTH. Tools Q, U and E get a grid of NbrOfCols rows holding Ax, A,
        // B, C and ttb.panQuestion; the others get a one-cell grid. The tabbed editor is added to
        // ttb.tabPanBottom here, so ttb must already have that pane.
        D.d(" SortTabsPanel() gameType= "+gameType);
        ttb=toolTextBase;
        this.gameType=gameType;
        setBackground(Color.GREEN);
        setVisible(true);
        setLayout(new BorderLayout());
        add(panInputFldsButtonTop,BorderLayout.NORTH);
        panInputFldsButtonTop.setLayout(new GridLayout( 3, 1));
        panInputFldsButtonTop.add(panInputFldsButtonTopPanA);
        panInputFldsButtonTop.add(panInputFldsButtonTopPanB);
        panInputFldsButtonTop.add(panInputFldsButtonTopPanC);
        panInputFldsButtonTopPanA.setBackground(Color.red);
        panInputFldsButtonTopPanB.setBackground(Color.yellow);
        panInputFldsButtonTopPanC.setBackground(Color.GREEN);
        panInputFldsButtonTopPanC.add(butDistb);
        panInputFldsButtonTopPanB.add(butShowTabQCount);
        ttb.tabPanBottom.add(tabpanInputFldsForCSVInput,"TabbedInputFlds");
        if(gameType=='Q') NbrOfCols=6;
        if(gameType!='Q' && gameType!='U' && gameType!='E'){
            panInputFldsButtonTop.setLayout(new GridLayout( 1, 1));
        }
        else {
            panInputFldsButtonTop.setLayout(new GridLayout( NbrOfCols, 1));
            panInputFldsButtonTopPanAx.setLayout( new FlowLayout(FlowLayout.LEFT));
            panInputFldsButtonTopPanA.setLayout( new FlowLayout(FlowLayout.LEFT));
            panInputFldsButtonTopPanA.setBackground(Color.CYAN);
            panInputFldsButtonTopPanB.setLayout( new FlowLayout(FlowLayout.LEFT));
            panInputFldsButtonTopPanC.setLayout( new FlowLayout(FlowLayout.LEFT));
            panInputFldsButtonTopPanC.setBackground(Color.lightGray);
            // Adding A, B and C again after Ax moves them within the same container, which gives
            // the order Ax, A, B, C, question panel.
            panInputFldsButtonTop.add(panInputFldsButtonTopPanAx);
            panInputFldsButtonTop.add(panInputFldsButtonTopPanA);
            panInputFldsButtonTop.add(panInputFldsButtonTopPanB);
            panInputFldsButtonTop.add(panInputFldsButtonTopPanC);
            panInputFldsButtonTop.add(ttb.panQuestion);
        }
        // For every tool except C, the BorderLayout is set again and the top panel is placed at
        // NORTH with a blue background.
        if(gameType!='C'){
            setLayout(new BorderLayout());
            add(panInputFldsButtonTop,BorderLayout.NORTH);
            panInputFldsButtonTop.setBackground(Color.blue);
        }
        butShowTabQCount.setToolTipText("Show the number of Questions in each tab.");
        // Only this button gets the listener here; the others are wired in addProcTools and
        // procAdditionaItems.
        butShowTabQCount.addActionListener(sortAction);
        D.d(" sp.Botton   "+panInputFldsButtonTopPanB.isVisible());
    }

    //-----------------------------------------------------------------------
    // Enables and checks only the tabs that hold enough items
    //
    public void distb(){
        D.d("ToolE.distb()[nbrOfItemsNeeded=  "+(ttb.txtToolControl.getCols()-1));
        new StringBuffer();
        int[] stats=getItemStats();
        // A tab qualifies when it holds at least one line fewer than the column count of
        // ttb.txtToolControl; qualifying boxes are checked and enabled, the rest unchecked and
        // disabled. With 5 columns, a tab of 4 lines is checked and a tab of 3 is greyed out.
        // Every cbChooseThisOne entry must exist, which holds only for tools M, E, P and U.
        int nbrOfItemsNeeded=ttb.txtToolControl.getCols()-1;
        D.d(" nbrOfItemsNeeded= "+nbrOfItemsNeeded);
        for(int i=0; i<inputPanel.length; i++){
            if(stats[i+4]>=nbrOfItemsNeeded){   // per tab counts start at index 4
                cbChooseThisOne[i].setSelected(true);
                cbChooseThisOne[i].setEnabled(true);
            }
            else {
                cbChooseThisOne[i].setSelected(false);
                cbChooseThisOne[i].setEnabled(false);
            }
        }
    }

    //-----------------------------------------------------------------------
    // Returns the indexes of the checked categories
    //
    public int[] getAListOfCheckedBoxes(){
        // Counts first so the result array has exactly the checked length, then fills it in tab
        // order: with boxes 0 to 3 and boxes 1 and 3 checked the result is {1,3}, and with none
        // checked it is an empty array.
        int nbrOfCategorys=cbChooseThisOne.length;
        int nbrOfCheckedCategories=0;
        for(int i=0; i<nbrOfCategorys; i++){
            if(cbChooseThisOne[i].isSelected()) nbrOfCheckedCategories++;
        }
        int[] results=new int[nbrOfCheckedCategories];
        int j=0;
        for(int i=0; i<nbrOfCategorys; i++){
            if(cbChooseThisOne[i].isSelected()) results[j++]=i;
        }
        return results;
    }

    //-----------------------------------------------------------------------
    // Returns the checked tab, -1 if none, 9999 if more than one
    //
    public int getTheOneCheckedPanelTab(){
        // Only box 2 checked returns 2, boxes 0 and 2 return 9999, and none returns -1; an entry
        // of cbChooseThisOne must exist for each tab.
        int tabCnt=inputPanel.length;
        int theCheckedTab=-1;
        int nbrOfCkeckedTabs=0;
        for(int i=0; i<tabCnt; i++){
            if(cbChooseThisOne[i].isSelected()){
                theCheckedTab=i;
                nbrOfCkeckedTabs++;
            }
        }
        if(nbrOfCkeckedTabs>1) return 9999;
        return theCheckedTab;
    }

    /**
     * Outer form of the tool E layout: row A gets a target line count defaulting to 10, the round
     * count and the Exception/Criteria mode pair, followed by the outer addAQuestionPanel.
     */
    public void setForToolE(){
        labTargetTotal.setText("TrgNbrOfLines=");
        panInputFldsButtonTopPanA.add(labTargetTotal);
        labTargetTotal.setToolTipText("Can be different from the Number of Rows displayed.  This is for multiple screen input.");
        tfTargTot.setText("10");
        panInputFldsButtonTopPanA.add(tfTargTot);
        panInputFldsButtonTopPanA.add(labCycleTarg);
        panInputFldsButtonTopPanA.add(tfCycleTarg);
        panInputFldsButtonTopPanA.add(rbException);
        panInputFldsButtonTopPanA.add(rbCriteria);
        rbException.setSelected(true);
        // The ButtonGroup makes Exception and Criteria exclusive, with Exception selected at the
        // start.
        butGpMode.add(rbException);
        butGpMode.add(rbCriteria);
        panInputFldsButtonTopPanA.add(rbCriteria);
        rbException.setToolTipText("Selected items are the exception.  Example: Select the one item in each row that is different from the others.");
        rbCriteria.setToolTipText("All items to select are from the same category.  Example: Select what can be eaten in each row.");
        panInputFldsButtonTopPanC.add(butDistb);
        addAQuestionPanel();
        // This has an effect only when addProcTools has already put the master-tab box in row Ax.
        panInputFldsButtonTopPanAx.remove(cbAndCreateAMasterTab);
    }

    /**
     * Same controls as the inner version, but placed in the outer panQuestion, which the
     * QuestionAssemblePanel constructor shows under its control row.
     */
    public void addAQuestionPanel(){
        panQuestion.add(cbAssmbQuestEachTime);
        panQuestion.setLayout( new FlowLayout(FlowLayout.LEFT));
        panQuestion.setBackground(Color.LIGHT_GRAY);
        panQuestion.add(tfQ1);
        tfQ1.setToolTipText("The first part of the question. Example: \"Select the \" \"Pick the \" ");
        cbInsertCatA.setToolTipText( "The selected Catagory Name will be added to the question if checked. Example: \"Select the US President in each row.\"");
        panQuestion.add(cbInsertCatA);
        panQuestion.add(tfQ2);
        tfQ2.setToolTipText("The last part of the question.  Example \" teams/military leaders/Republicans... from this list of....\"  ");
    }

    /**
     * Puts the key-word field and the add-selected-item option into row B and tints that row pink.
     */
    public void addKWPanel(){
        panInputFldsButtonTopPanB.setBackground(Color.PINK);
        panInputFldsButtonTopPanB.add(tfKeyWords);
        cbAddItemsToKW.setText("Add Selected item to KW");
        panInputFldsButtonTopPanB.add(cbAddItemsToKW);
    }

    //-----------------------------------------------------------------------
    // First part + category name + last part, null if there is no first part
    //
    public String assembleQuestion(int chosenCat){
        D.d("ToolE.assembleQuestion ");
        // Joins tfQ1, a space unless tfQ1 already ends in one, the category name of tab chosenCat,
        // a space and tfQ2. For example, "Select the", "US Presidents" and "in each row." give
        // "Select the US Presidents in each row."; cbInsertCatA is not consulted.
        StringBuffer buf=new StringBuffer(200);
        String s=tfQ1.getText();
        if(s.length()==0) return null;
        buf.append(s);
        if(!s.endsWith(" ")) buf.append(" ");
        buf.append(inputPanel[chosenCat].getCatgoryName());
        buf.append(" ");
        buf.append(tfQ2.getText());
        return buf.toString();
    }

    public void addProcTools(){
        D.d("TTB.addProcTools()  ");
        // ttb.tools gets a fresh array of ten slots; MultiProc fills slot 0 and
        // ttb.addToolSpecificTools receives 1 as the next free slot. Because n is an int passed by
        // value, that call cannot change it here, so both log lines show 1.
        ttb.tools=new JButton[10];
        int n=0;
        panInputFldsButtonTopPanAx.add(butSortToTabs);
        butSortToTabs.addActionListener(sortAction);
        // Only tool Q gets the two sort-option choices, with the first one selected.
        if(gameType=='Q'){
            panInputFldsButtonTopPanAx.add(comboxSortOptions);
            String[] ss={"On First Answer","On First [Inerted]Field"};
            scbmSortOptions.setItems(ss);
            comboxSortOptions.setModel(scbmSortOptions);
            comboxSortOptions.setSelectedIndex(0);
        }
        panInputFldsButtonTopPanAx.add(butMakeBlankTabs);
        butMakeBlankTabs.addActionListener(sortAction);
        panInputFldsButtonTopPanAx.add(tfNbrOfTabsToCreate);
        panInputFldsButtonTopPanAx.add(cbAndCreateAMasterTab);
        // The master-tab option starts checked; moveToTabs reads it for tool P.
        cbAndCreateAMasterTab.setSelected(true);
        ttb.tools[n++]=butMultiProc;
        D.d("TTB.n A  "+n);
        ttb.addToolSpecificTools(n);
        D.d("TTB.n B  "+n);
        Insets insetBut=new Insets(1,1,1,1);
        // Each non-null slot gets 1-pixel margins and ttb.lSymAction as its listener, then goes
        // into row A, so MultiProc clicks go to ttb's listener.
        for(int i=0; i<ttb.tools.length; i++){
            if(ttb.tools[i]!=null){
                if(ttb.tools[i] instanceof JButton){
                    ((JButton)ttb.tools[i]).setMargin(insetBut);
                    ((JButton)ttb.tools[i]).addActionListener(ttb.lSymAction);
                }
                panInputFldsButtonTopPanA.add(ttb.tools[i]);
            }
        }
    }

    public void createItemPanels(int n,char toolType){  //called from moveToTabs() and makeBlankTabs()
        // Removes the previous tabs and per-tab widgets, then builds n new InputPanels titled A,
        // B, C and so on. Tools C, O and Q get a letter label and count field per tab in row C;
        // tools M, E, P and U get a check box instead; any other letter gets tabs only. Count
        // fields are two columns wide, or one once there are more than five tabs.
        D.d("TTB.createItemPanels()  n= "+n+"  toolType= "+toolType);
        int nnn=1;
        if(nnn==1) {
            int charWide=2;
            if(n>5)charWide=1;
            // The old arrays are walked before they are replaced; labItemCnt and tfItemCnt entries
            // can be null for tools that use check boxes, which is why each entry is checked.
            if(inputPanel != null ) {  // tab already exists
                D.d("(inputPanel != null)  = "+(inputPanel != null)+" inputPanel.length= "+inputPanel.length);
                for( int i=0  ;i<inputPanel.length; i++ ) {
                    D.d(" i= "+i+"  (inputPanel[i] != null) = "+(inputPanel[i] != null)+" ComponentCount= "+tabpanInputFldsForCSVInput.getComponentCount());
                    if(inputPanel[i] != null) {
                        tabpanInputFldsForCSVInput.remove( inputPanel[i] );
                        inputPanel[i]=null;
                    }
                    if(labItemCnt[i] != null) {
                        panInputFldsButtonTopPanC.remove(labItemCnt[i] );
                        labItemCnt[i]=null;
                    }
                    if(tfItemCnt[i] != null) {
                        panInputFldsButtonTopPanC.remove(tfItemCnt[i] );
                        tfItemCnt[i]=null;
                    }
                }
            }
            inputPanel=new InputPanel[n];
            labItemCnt=new JLabel[n];
            tfItemCnt=new JTextField[n];
            if(cbChooseThisOne!= null) {
                for( int i=0  ;i<cbChooseThisOne.length; i++ ) {
                   // Only visible boxes are removed from row C and cleared.
                   if( cbChooseThisOne[i] != null && cbChooseThisOne[i].isVisible()) {
                        panInputFldsButtonTopPanC.remove(cbChooseThisOne[i] );
                        cbChooseThisOne[i]=null;
                    }
                }
            }
            cbChooseThisOne=new JCheckBox[n];
            for(int i=0; i<n;i++) {
                // Each panel receives n, the number of tabs being created, as its panNbrInArray.
                inputPanel[i] =new InputPanel(n);
                String ltr = ""+(char)(i+65);    // tab letter A, B, C...
                tabpanInputFldsForCSVInput.add(ltr,inputPanel[i]);
                if( toolType== 'C' || toolType== 'O'||    toolType== 'Q'){
                    labItemCnt[i]=new JLabel(ltr);
                    tfItemCnt[i]=new JTextField(charWide);
                    panInputFldsButtonTopPanC.add(labItemCnt[i]);
                    panInputFldsButtonTopPanC.add(tfItemCnt[i]);
                }
                else if( toolType== 'M'||     toolType== 'E' ||toolType== 'P' ||  toolType== 'U'){
                    cbChooseThisOne[i]=new JCheckBox(ltr);
                    panInputFldsButtonTopPanC.add(cbChooseThisOne[i]);
                }

            }
        }
    }

    //-----------------------------------
    //  Sizes the input lines for the new line count
    //
    public void setInputLnCnt(int newCnt) {
        D.d("setInputLnCnt() Top "+newCnt +"  "+ttb.lnCnt);
        int vos,hos;
        int i,j;
        int gapH=2;
        int gapV=2;
        int compHeight=20;
        vos=gapV;
        boolean test=false;
        int panelHeight=0;
        JScrollPane spInput=new JScrollPane();
        // Stores the new line count in ttb.lnCnt and sets ttb.multiLine when it is above 1, then
        // computes sizes and applies ttb.cols to each of the ttb.inputLineCount input lines.
        ttb.lnCnt=newCnt;
        if(ttb.lnCnt > 1) {
            ttb.multiLine=true;
        }
        else ttb.multiLine=false;

        int wd=600;
        hos=vos+compHeight;
        if(ttb.zones)hos+=22;
        if(ttb.checks)hos+=22;
        int scrollBarWidth=32;
        int fieldWidth;
        // The field width divides what is left of 600 pixels, after the left offset, a 32-pixel
        // scroll bar and one 2-pixel gap per column, among the columns, counting the reference
        // column when it is shown. With no zones or checks, 4 columns and no reference column, hos
        // is 22, so the width is (600-22-32-10)/4 = 134.
        if(ttb.showRefField)fieldWidth=(wd-hos-scrollBarWidth-(ttb.inputCols+1)*gapH)/(ttb.inputCols+1);
        else fieldWidth=(wd-hos-scrollBarWidth-(ttb.inputCols+1)*gapH)/ttb.inputCols;
        int fieldHeight=ttb.lnCnt*compHeight;
        // Allows one row per input line plus one extra, each row being lnCnt*20 pixels plus a gap.
        panelHeight=vos+(fieldHeight+gapV)*(ttb.inputLineCount+1);
        int zonePanHeight=panelHeight;
        if(ttb.zones)ttb.panZones.setBounds(24,20+vos,20,zonePanHeight);
        ttb.spInput.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        String theTitle;
        int extraField=0;    // one more column for the reference field
        if(ttb.showRefField)extraField=1;
        // hos advances by one field width and gap per column, with 6 extra pixels before the
        // Reference column.
        for(j=0;j<ttb.inputCols+extraField;j++){
            if(ttb.title!=null)theTitle= ttb.title[j];
            else theTitle="Item " + (j+1);
            if(ttb.showRefField && j==ttb.inputCols) {
                test=true;
                theTitle="Reference";
                hos+=6;
            }
            hos+=fieldWidth+gapH;
        }
        j=ttb.inputCols;
        if(ttb.showRefField) j++;

        // Size the Currect Number of Lines Desired
        vos+=20;  //spce for label
        // ttb.inputLine must hold at least ttb.inputLineCount entries.
        for(i=0;i<ttb.inputLineCount;i++){
            ttb.inputLine[i].setCols(ttb.cols);
        }

        spInput.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    }


    //--------------------------------------------------------------
    //
    //  SUB CLASS FOR ITEMS
    //
    /**
     * Holds one category: its name and its items, one item per line in taItemFld
     */
    public class InputPanel extends JPanel{
        /**
         * The text area holds the live data. itemArray and itemCount are copies made by the load
         * methods and some getters, while getItemCount recounts the text on every call, so the two
         * can differ after the user edits the area.
         */
        JPanel panTop=new JPanel();
        JScrollPane spMain=new JScrollPane();
        JTextArea taItemFld=new JTextArea();
        JTextField tfCatName=new JTextField(80);
        String[] itemArray;    //stores as array
           int panNbrInArray;      //used to help manage clicks
           int itemCount;
        /**
         * Each load method replaces this with a time-based seed; getRandomItems draws its item
         * count from it.
         */
        Random randomNbrGenerator = new Random();
        //----------------------------------------------------

        // Constructor
        //
        public InputPanel(int panNbrInArray){
            // The category field sits at the top and the scrolled item area fills the centre.
            this.panNbrInArray=panNbrInArray;
            setLayout(new BorderLayout());
            panTop.add(tfCatName);
            add(panTop,BorderLayout.NORTH);
            panTop.setLayout( new FlowLayout(FlowLayout.LEFT));
            add(spMain, BorderLayout.CENTER);
            spMain.getViewport().add(taItemFld);
        }

        //----------------------------------------------------
        public void sortLinesBySize(){
            D.d("sortLinesBySize() ");
            // Splits the area into lines, records each line's length, and rewrites the area so
            // that entry i of the result is line pointers[i], where pointers is the index array
            // EC.getSortPointerToAnIntArray returns for those lengths.
            String[] ss=EC.getStringArrayFmRtnSeparatedString( taItemFld.getText() );
            int nbrLines=ss.length;
            int[] fldLength=new int[nbrLines];
            for(int i=0; i<nbrLines; i++) {
                fldLength[i]=ss[i].length();
            }
            int[] pointers=EC.getSortPointerToAnIntArray( fldLength );
            String[] sss=new String[nbrLines];
            for(int i=0; i<nbrLines; i++) {
                sss[i]=ss[ pointers[i] ];
            }
            taItemFld.setText( EC.getStringFromStringArray( sss ) );
        }

        //----------------------------------------------------
        //
        public String getCatgoryName(){
            return tfCatName.getText();
        }
        //----------------------------------------------------
        //
        // The StringBuffer holds all the items
        public void loadFields(StringBuffer buf) {
            // Only replaces the text; itemArray and itemCount keep their old values until another
            // load method runs.
            D.d(" InputPanel.loadFields  s= = "+buf.toString() );
            taItemFld.setText(buf.toString() );
        }
        //------------------------------------------------------------
        public void loadFieldsToolU(String s){
            // Takes a ready list of items, one per line, with no category; the seed is the current
            // time multiplied by the text length.
            long l=System.currentTimeMillis();  // seed for the Random generator
            l *=s.length();
            itemArray=EC.getStringArrayFmRtnSeparatedString(  s);
            itemCount=itemArray.length;
            loadItemField(s);
            // Now make the Randomizer
            randomNbrGenerator = new Random(l);
        }


        //-------------------------------------------------------
        //  Loads a Comma separated Cat line like "Colors,Red,Blue"
        public void loadFields(String s) {
            // "Colors,Red,Blue" gives category Colors, a text of Red and Blue each followed by a
            // newline, itemCount 2, and a seed of the current time multiplied by 3 and then by 4.
            // The items keep their input order.
            D.d("InputPanel.loadFields  s= "+s);
            StringBuffer buf=new StringBuffer(2000);
            long l=System.currentTimeMillis();  // seed for the Random generator
            CSVLine csv=new CSVLine(s);
            // cnt includes the category, so one is taken off.
            itemCount=csv.cnt-1;
             D.d("InputPanel.loadFields  csv.item[0]= "+csv.item[0]);
            loadCatField(csv.item[0]);
            for(int i=1;i<csv.cnt;i++){
                l *=csv.item[i].length();
                    buf.append(csv.item[i]);
                    buf.append("\n" );
            }
            itemArray=EC.getStringArrayFmRtnSeparatedString(  buf.toString() );
            loadItemField( buf.toString());
             D.d("InputPanel.loadFields  buf.toString()= "+buf.toString());
            // Now make the Randomizer
            randomNbrGenerator = new Random(l);
        }



        //-----------------------------------------
        /**
         * getAllIncludingTheCat()
         */
        public String [] getAllIncludingTheCat(){
            // This array is sized from the lines now in the text area, so edits made since loading
            // are included.
            String[] theItems = EC.getStringArrayFmRtnSeparatedString( taItemFld.getText() );
            // Category Colors with lines Red and Blue gives {Colors, Red, Blue}.
            String[] ss=new String[theItems.length+1];
            ss[0]=tfCatName.getText();
            for(int i=0; i<theItems.length; i++){
                ss[i+1]=theItems[i];
            }
            return ss;
        }
        //-----------------------------------------
        /**
         * getAllItems()
         */
        public String [] getAllItems(){
            // Reads the text area, not itemArray.
            return EC.getStringArrayFmRtnSeparatedString( taItemFld.getText() );
        }
        //-----------------------------------------
        /**
         * getAnItemLine(int ) the cat followed by the items
         */
        public String getAnItemLine( int n ) {
            // Starts with the category and a comma, appends the lines at the first n-1 indexes of
            // EC.getMixedArray(itemCnt) each followed by a comma, then appends line n-1. itemCnt
            // here is the outer panel's field, not this panel's itemCount, and n must be at least
            // 1 and no more than the line count.
            StringBuffer buf =new StringBuffer(200);
            buf.append(tfCatName.getText());
            buf.append(",");
            int[] nn=EC.getMixedArray( itemCnt );
            String[] ss = EC.getStringArrayFmRtnSeparatedString( taItemFld.getText() );
            for( int i=0; i<n-1; i++ ){
                buf.append( ss[ nn[i] ] );
                buf.append(",");
            }
            buf.append( ss[ n-1 ] );
            return buf.toString();
        }
        //-----------------------------------------
        /**
         * getRandomPair()
         */
        public String getRandomPair(){
            // Returns the category, a comma and the itemArray entry at the first index of
            // EC.getMixedArray(itemCount), using the data as last loaded rather than the current
            // text.
            StringBuffer buf=new StringBuffer(100);
            buf.append( tfCatName.getText() );
            buf.append(',');
            int[] randomArray=EC.getMixedArray( itemCount);
            buf.append( itemArray[randomArray[0]]);
            return buf.toString();

        }
        //-----------------------------------------
        /**
         * getRandomArrayOfItems()
         */
        public String [] getRandomArrayOfItems(int n){
            D.d("TTB.InputPanel.getRandomItem n= "+n+" itemCount= "+itemCount);
            // Recounts the lines first, so edits made since loading count: n above that count
            // gives null and 0 means every line. itemArray is then reloaded from the text, and ss
            // takes the entries at the first n indexes of EC.getMixedArray.
            itemCount=getItemCount();
            if( n>itemCount) return null;
            D.d(" TTB.InputPanel.n = "+n);
            if(n==0)n=itemCount;
            D.d(" TTB.InputPanel.n = "+n);
            StringBuffer buf = new StringBuffer(500);
            int[] randomArray=EC.getMixedArray( itemCount);
            String [] ss=new String[n];
            itemArray=EC.getStringArrayFmRtnSeparatedString( getText() );
            for(int i=0; i<n; i++) {
                ss[i]=itemArray[randomArray[i]];
            }
            D.d(" ss[0] = "+ss[0] );
            return ss;
        }

        //------------------------------------------------------
        /**
         * Gets n random items, one per line, leaving out itemsToSkip
         */
        public String getRandomItem(int n,String[] itemsToSkip ){
            // Walks itemArray in the index order of EC.getMixedArray(itemCount), drops any item
            // equal, ignoring case, to an entry of itemsToSkip, and stops after n kept items. It
            // returns "#" when n exceeds itemCount and null when skipping leaves too few: for
            // items Red, Blue and Green with skip list {red}, n=2 gives Blue and Green in some
            // order and n=3 gives null. n=0 asks for all itemCount items, so any match then gives
            // null.
            int skipCnt=itemsToSkip.length;
            D.d("TTB.InputPanel.getRandomItem n= "+n+" skipCnt= "+skipCnt);
            if (n >itemCount )return "#";
            D.d(" TTB.InputPanel.n = "+n);
            if(n==0)n=itemCount;
            D.d(" TTB.InputPanel.n = "+n);
            StringBuffer buf = new StringBuffer(500);
            int[] randomArray=EC.getMixedArray( itemCount);
            int runningCount=0;
            boolean gotTheTargetNumberOfItems=false;
            D.d(tfCatName.getText() +" TAB " +EC.returnCSVLineFromAnArrayOfInts(  randomArray) );
            String s;
            int j;
            nextItem:
            for(int i=0; i<itemCount; i++) {
                D.d("TTB.InputPanel.randomArray[i]  = "+randomArray[i]+"   "+itemArray[randomArray[i]] );
                s=itemArray[randomArray[i]];
                for(j=0; j<skipCnt; j++) {
                    D.d(s +" ?? "+itemsToSkip[j]);
                    if(s.equalsIgnoreCase(itemsToSkip[j]) ) {
                        D.d("TTB.InputPanel.SKIPPED "+itemsToSkip[j] );
                        // continue nextItem leaves the skip loop and moves to the next item
                        // without counting it.
                        continue nextItem;
                    }
                }
                buf.append(s );
                buf.append("\n");
                if(++runningCount==n){
                    gotTheTargetNumberOfItems=true;
                    break;
                }
            }
            D.d(" gotTheTargetNumberOfItems = "+gotTheTargetNumberOfItems );
            if(!gotTheTargetNumberOfItems) return null;
            return buf.toString();
        }

        /**
         * Gets n random items from the panel  getRandomItem() unique items
         */
        public String[] getRandomItemsAsStringArray(int n){
            D.d("TTB getRandomItem = "+ n);
            // Array form of getRandomItem(int): null when n exceeds itemCount, 0 means all, and it
            // reads the cached itemArray and itemCount.
            if( n>itemCount) return null;
            D.d(" n = "+n);
            if(n==0)n=itemCount;
            D.d(" n = "+n);
            String[] ss = new String[n];
            int[] randomArray=EC.getMixedArray( itemCount);
            D.d(tfCatName.getText() +" TAB " +EC.returnCSVLineFromAnArrayOfInts(  randomArray) );
            for(int i=0; i<n; i++) {
                D.d("randomArray[i]  = "+randomArray[i]+"   "+itemArray[randomArray[i]] );
                ss[i]=itemArray[randomArray[i]];
            }
            return ss;
        }

        /**
         * Gets a range of items from the panel  getRandomItem()  unique items
         */
        public String[] getRandomItems(int lowNbr,int hiNbr){  //get Range
            D.d("TTB.InputPanel.getRandomItem lowNbr= "+ lowNbr +" hiNbr "+ hiNbr);
            // A range is refused when lowNbr exceeds hiNbr or when hiNbr exceeds itemCount.
            if( lowNbr > hiNbr) {
                 D.d("TTB.InputPanel.getRandomItem lowNbr > hiNbr "+ lowNbr +" hiNbr= "+ hiNbr);
                return null;
            }
            if( itemCount < hiNbr) {
                 D.d("TTB.InputPanel.getRandomItem itemCount < hiNbr "+ lowNbr +" hiNbr= "+ hiNbr);
                return null;
            }
            // The count is lowNbr plus randomNbrGenerator.nextInt(range), so any value from lowNbr
            // to hiNbr inclusive: lowNbr 2 and hiNbr 4 give range 3 and a count of 2, 3 or 4.
            int range=hiNbr-lowNbr+1;
            int randomNbr = randomNbrGenerator.nextInt( range  );
            int trgNbr=lowNbr+randomNbr;
            D.d(" TTB.InputPanel.getRandomItem range= "+range+" + randomNbr ="+randomNbr+" trgNbr= "+trgNbr+" lowNbr=  "+ lowNbr +" hiNbr "+ hiNbr);
            String[] ss = new String[trgNbr];
            int[] randomArray=EC.getMixedArray( itemCount);
            D.d(tfCatName.getText() +" TAB " +EC.returnCSVLineFromAnArrayOfInts(  randomArray) );
            for(int i=0; i<trgNbr; i++) {
                D.d("TTB.InputPanel.getRandomItems.randomArray[i]  = "+randomArray[i]+"   "+itemArray[randomArray[i]] );
                ss[i]=itemArray[randomArray[i]];
            }
            return ss;
        }


        /**
         * getARandomNbrOfItemsUpToAll()  Used when the number of items
         * needs to be anywhere from 1 to all
         */
        public String[] getARandomNbrOfItemsUpToAll(){  //array of random items
            D.d("getARandomNbrOfItemsUpToASetNbr ");
            Random r = new Random();
            // nextInt(itemCount)+1 yields 1 to itemCount; when itemCount is 0, Random.nextInt
            // throws IllegalArgumentException.
            int theNbrToGet=r.nextInt(itemCount)+1;
            String[] ss = new String[theNbrToGet];
            int[] randomArray=EC.getMixedArray( itemCount);
            for(int i=0; i<theNbrToGet; i++) {
                D.d("randomArray[i]  = "+randomArray[i]+"   "+itemArray[randomArray[i]] );
                ss[i]=itemArray[randomArray[i]];
            }
            return ss;
        }


        //-----------------------------------------
        /**
         * Gets n random items from the panel, one per line
         */
        public String getRandomItem(int n){
            D.d("TTB.ImputPanel GetRandomItem =n "+ n +"itemCount=  "+itemCount+" getText()=\n"+ getText());

            // "#" marks a request larger than itemCount and n=0 returns every item. Items come
            // from itemArray, so a load method must have run, and each item is followed by a
            // newline.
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

        //-----------------------------------------
        public String getText(){
            return taItemFld.getText();
        }
        public void setText(String s ){
            taItemFld.setText(s);

        }

        //-----------------------------------------
        // returns number of items in field LINE COUNT counter
        //
        public int getItemCount(){
            // Counts the lines of the current text, whereas most random getters use the cached
            // itemCount.
            String s = taItemFld.getText();
            String[] ss = EC.getStringArrayFmRtnSeparatedString( s );
            return ss.length;
        }
        //-----------------------------------------
        public void loadItemField(String s){
            taItemFld.setText(s);
        }
        public void loadCatField(String s){
            tfCatName.setText(s);
        }
    }    //------------------------------------------------------------------



    //-----------------------------------------------------------------
    //  Sample data for testing
    //
    private void insertTestData(){
        // Needs at least five tabs; each sample puts a category word as the first line of the item
        // area rather than in tfCatName.
        inputPanel[0].taItemFld.setText("Numbers\nOne\nTwo\nThree\nFour");
        inputPanel[1].taItemFld.setText("Colors\nRed\nBlue\nGreen\nYellow\nPink");
        inputPanel[2].taItemFld.setText("Names\nBob\nJoe\nSally\nSue\nFred");
        inputPanel[3].taItemFld.setText("Furniture\nChair\nTable");
        inputPanel[4].taItemFld.setText("Cars\nToyota\nFord\nDodge");
    }

    //--------------------------------------------------------------------------
    // This makes all the blank tabs
    //
    public void makeBlankTabs() {
        D.d("TTB.makeBlankTabs()  ");
        // Reads the tab count from tfNbrOfTabsToCreate; an empty or non-numeric field shows a
        // dialog and changes nothing. A count of 3 ends with tabs A, B and C, because
        // createItemPanels discards earlier tabs on each call.
        String nbrOfTabs = tfNbrOfTabsToCreate.getText();
        if( "".equals(nbrOfTabs) ) {
             ttb.base.dialog.setTextAndShow("You did not enter a number of tabs to create.");
             return;
        }
        int tabCnt=1;
        try{
            tabCnt=Integer.parseInt(nbrOfTabs);
        }
        catch(java.lang.NumberFormatException e){
            ttb.base.dialog.setTextAndShow(
                    "The field for number of tabs does not contain a number. " + nbrOfTabs   );
            return;
        }
        for(int i=0; i<tabCnt;i++) {
            createItemPanels(tabCnt,gameType);   //creates tabs too
        }
    }

    //--------------------------------------------------------------------------
    // This moves text from the Large CSV input area to the tab fields
    //
    public void moveToTabs(){
        // Only replaces the input text with a notice and brings the tab editor to the front; the
        // SortToTabs branch of SortAction calls this form, while splitting lines into tabs happens
        // in moveToTabs(char).
        D.d("TTB.moveToTabs()  ");
        ttb.taCSVInput.setText("All Lines have been sorted and moved to the TabbedInPutFlds in the window below this");
        ttb.tabPanBottom.setSelectedComponent( tabpanInputFldsForCSVInput );
    }

    //----------------------------------------------------------------
    //  Steps through the input lines
    // and moves the items to each tab. Ex: "US Pres,George,Thoms, Bush, Adams"
    //
    public void moveToTabs( char toolType  ){
        D.d("TTB.moveToTabs()  "+toolType);
        String s =ttb.taCSVInput.getText();
        // A '*' anywhere after the first character selects the tool P right/other setup; a '*' at
        // position 0 does not count.
        boolean thisIsSingleSetUpWithanAsterickDevidingTheItems=s.indexOf('*')>0;
        //Look for the TAB char and turn to comma, remove multiple trailing
        String[] ss = ttb.changeTabsToCommasRemoveTrailingCommasAndReturnAStringArray(s);
        int lineCount=ss.length;
        D.d("TTB.moveToTabs().ss[0]=  "+ss[0]);
        // lineCnt keeps the count from before any master-tab line is added, and it is the value
        // that ends up in tfCatCntOrNbrRight.
        int lineCnt=ss.length;

        // Set up the Right and Wrong Tabs for other processing
        //ToolP
        //
        if( toolType=='P' ){
            // With the master-tab option on, all lines are first joined into one CSVLine and
            // checked for duplicates; if any are returned, they are listed in a dialog and nothing
            // is loaded.
            if( cbAndCreateAMasterTab.isSelected()){
                // make the ALL items tab here
                int ssLen=ss.length;
                CSVLine csv=new CSVLine(ss[0]);
                for(int i=1; i<ssLen;i++){
                    csv.addFld(ss[i]);
                }
                //Check for Dups
                String[] ssX=EC.findAnyDuplicatesInStringArray(csv);
                if(ssX!=null){
                     D.d(" (ssX != null)Dups= "+ssX.length);
                    int dupCount=ssX.length;
                    StringBuffer bufDup = new StringBuffer( "The following duplicates were found in the data:");
                    for(int i=0; i<dupCount ;i++){
                        bufDup.append(ssX[i]);
                        bufDup.append(',');
                    }
                    ttb.base.dialog.setTextAndShow( bufDup.toString() );
                    return;
                }
                // The master line is All Items followed by every field after the first one of each
                // line, so "Colors,Red,Blue" and "Cars,Ford" give "All Items,Red,Blue,Ford". It is
                // placed in front, so it becomes tab A and the original lines shift one tab to the
                // right.
                StringBuffer bufAllItems=new StringBuffer("All Items");
                for(int i=0; i<lineCount;i++){
                    csv=new CSVLine(ss[i]);
                    for(int j=1; j<csv.cnt;j++){
                        bufAllItems.append(',');
                        bufAllItems.append(csv.item[j]);
                    }
                }

                // put all items in
                String[] sss=new String[lineCount+1];
                sss[0]=bufAllItems.toString();
                for(int i=0; i<lineCount;i++)sss[i+1]=ss[i];  //set fields
                ss=sss;
            }
            //ToolP Wrong/Right setup
            if( thisIsSingleSetUpWithanAsterickDevidingTheItems) {
                // Lines before a line that is exactly * go to the Right category and lines after
                // it to Other, each whole line followed by a comma. The result loads into the
                // first two existing tabs and returns without calling createItemPanels, so at
                // least two tabs with check boxes must already exist.
                StringBuffer bufRight=new StringBuffer("Right,");
                StringBuffer bufOther=new StringBuffer("Other,");
                boolean theRestAreOther=false;
                // The loop uses the current length of ss, so a master tab line inserted above is
                // counted too.
                for(int i=0; i<ss.length;i++){
                    if(ss[i].equalsIgnoreCase("*")){
                        theRestAreOther=true;
                    }
                    else if(theRestAreOther){
                        bufOther.append(ss[i]);
                        bufOther.append(',');
                    }
                    else {
                        bufRight.append(ss[i]);
                        bufRight.append(',');
                    }
                }
                cbChooseThisOne[0].setText("Right");
                inputPanel[0].loadFields(  bufRight.toString() );   // Create a Cat Line for loadFields
                cbChooseThisOne[1].setText("Other");
                inputPanel[1].loadFields( bufOther.toString() );   // Create a Cat Line for loadFields
                return;

            }
        }//end if Game Type==P

        //------------------------------------------------------------------------
        // All Tools

        createItemPanels(ss.length,toolType);  // new panel input.
        // Each line loads into its own tab; the tab title and the label or check-box text come
        // from the text before the first comma.
        for(int i=0; i< ss.length ; i++) {
            inputPanel[i].loadFields( ss[i]);  // Loads Array element, not a String Array returned
            String firstLtrs="?";
            String firstItem="???";
            // The text before the first comma is the category; with no comma, or a comma at the
            // start, the placeholder ??? is used.
            int posOfComma=ss[i].indexOf(",");
            if(posOfComma >0){
                firstItem=ss[i].substring(0,posOfComma);
            }
            D.d(" firstItem= "+firstItem);
            int theLength=firstItem.length();
            // The name is cut to its first three characters when longer than three, otherwise to
            // its first character only: "US Pres" gives "US ", "Red" gives "R", and the
            // placeholder gives "?".
            if(theLength>0) {
                int shortLength=1;
                if(theLength >3)shortLength=3;
                firstLtrs=firstItem.substring(0,shortLength);   // take first 3 chars
            }
            // Labels get the short name for tools C and O and check boxes for M, E, U and P; tool
            // Q has labels from createItemPanels but gets no text for them here.
            if( toolType == 'C' || toolType == 'O'){
                labItemCnt[i].setText(firstLtrs);
            }
            else if( toolType=='M' || toolType=='E' ||toolType=='U'||toolType=='P'  )
                cbChooseThisOne[i].setText(firstLtrs);
            tabpanInputFldsForCSVInput.setTitleAt(i, firstLtrs);
        }
        // adjustments for ToolP
        if(gameType=='P') {
            // For tool P, tab A's box is disabled while the master-tab option is checked.
            cbChooseThisOne[0].setEnabled( !cbAndCreateAMasterTab.isSelected());
        }
        tfCatCntOrNbrRight.setText(lineCnt+"");
        ttb.taCSVInput.setText("The lines have been moved to the \"TabbedInputField\" Tab below.");
    }  //-----------------------------------------------------------------------

    //-----------------------------------------------------------------------
    // can be used as a model for distb of items per catgory
    public void  distbC() {
        // Works out how many items to take from each tab so the total reaches tfTargTot, using
        // tfCatCntOrNbrRight tabs and at least tfMinPerCat items from each, then shows the counts
        // in tfItemCnt. Any unparsable number stops with a dialog; an empty minimum counts as 0.
        int catCnt=0;
        int targCnt=0;
        int minPerCat =0;
        int fldCnt=inputPanel.length;
        try{
            targCnt=Integer.parseInt( tfTargTot.getText() );
            catCnt=Integer.parseInt( tfCatCntOrNbrRight.getText() );
            // Asking for more categories than there are tabs is cut down to the tab count.
            if (catCnt > fldCnt) catCnt=fldCnt;
            String minPerCatS=tfMinPerCat.getText();
            if(minPerCatS.length()>0)minPerCat =Integer.parseInt( minPerCatS );
        }
        catch(java.lang.NumberFormatException e){
            ttb.base.dialog.setTextAndShow("No number in the Target and/or CatCnt Field."  );
            return ;
        }

        // An Array of All Fields Item Count
        int[] fieldCount=countItemsInFields();
        // totalItemCount is set in countItemsInFields()
        if(targCnt> totalItemCount){
            ttb.base.dialog.setTextAndShow("Target Item Count Exceeds number Available. totalItemCount= "+totalItemCount );
            return ;
        }
        //all input May not be used
        //Select the input fields to use randomly
        int maxAdditionalNbr=(targCnt/catCnt );
        int[] fldsToSelectFrom=new int[catCnt];
        // get at least enough for minimum
        boolean gotIt=false;
        // Up to 1000 tries; each takes the first catCnt indexes of EC.getMixedArray(fldCnt) as the
        // chosen tabs and keeps them once their line counts together reach the target. If no try
        // succeeds, a dialog reports that the criteria are too restrictive.
        data:for(int k=0;k<1000; k++){
            int totalFldsAvailable=0;
            int[] randomIntArrayX=EC.getMixedArray(fldCnt );
            for(int i=0; i<catCnt; i++){
                fldsToSelectFrom[i]=randomIntArrayX[i];
                totalFldsAvailable+=fieldCount[ randomIntArrayX[i] ];  //get enough data in fields
            }
            if( totalFldsAvailable>= targCnt) {
                gotIt=true;
                break data;
            }
        }
        if( !gotIt ) {
            ttb.base.dialog.setTextAndShow("Your criteria was too restrictive to get enough items."  );
            return ;
        }


        //put minimum into fields
        int[] numberToPutIntoFields=new int[catCnt];
        for(int i=0; i<catCnt; i++) {
            numberToPutIntoFields[i]=minPerCat ;
        }
        int runningTotal=minPerCat *catCnt;


        //pick some fields for the "odds and ends"
        Random random=new Random();
        // Up to 100 rounds each add items to a randomly chosen category. The draw is below that
        // tab's line count; while it exceeds maxAdditionalNbr it is halved up to three times and
        // then set to 1, and from round 51 on it is always 1. It is added only if neither the
        // target nor the tab's line count would be passed, so with a cap of 4 a draw of 9 halves
        // to 4 and is kept.
        for(int k=0; k<100; k++) {
            int theCatNbrSel=random.nextInt(catCnt );  // select a category to add to
            int inputFieldSelected= fldsToSelectFrom[theCatNbrSel];   //gets actual input fld nbr
            int numberOfItemsInField=fieldCount[inputFieldSelected];
            // A tab with no lines makes nextInt(0) throw IllegalArgumentException, which is caught
            // so the round adds nothing.
            try{
                int aNumber=random.nextInt( numberOfItemsInField );  // prevents > than the available items in field
                if(aNumber >maxAdditionalNbr)aNumber/=2;
                if(aNumber >maxAdditionalNbr)aNumber/=2;
                if(aNumber >maxAdditionalNbr)aNumber/=2;
                if(aNumber >maxAdditionalNbr)aNumber=1;
                if(k>50) aNumber=1;
                if( (runningTotal +aNumber)<=targCnt &&
                (numberToPutIntoFields[theCatNbrSel] +aNumber) <= fieldCount[inputFieldSelected ]){
                    numberToPutIntoFields[theCatNbrSel] +=aNumber;
                    runningTotal +=aNumber;
                }
            }
            catch(java.lang.IllegalArgumentException e){
                // field has no items
            }
            if( runningTotal >= targCnt) break;
        }
        //clear fields
        for(int i=0; i<fldCnt; i++){
            // Every count field is first set to X so that tabs not chosen stand marked; the
            // tfItemCnt entries exist only for tools C, O and Q.
            tfItemCnt[i].setText( "X" );
        }
        //Fill up field for user use
        for(int i=0; i<catCnt; i++) {
            // numberToPutIntoFields is indexed by category slot, so fldsToSelectFrom maps each
            // slot back to its tab.
            tfItemCnt[ fldsToSelectFrom[i]].setText( ""+  numberToPutIntoFields[i]  );
        }
        return ;
    }   //end DistbC


    //--------------------------------------------------------------
    //
    //  Act for the button
    //  Can be used for debugging also
    class SortAction implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            // Compares the source with each button in turn; ttb.saveText runs before validating,
            // sorting to tabs and making blank tabs.
            Object object = event.getSource();
            if ( object == butValidateCheck ){
                ttb.saveText();
                ttb.taValidateInput.setText( ttb.validateInputFields() );
            }
            else if(  object == butMultiProc  ) {
                // The flag is true only while multiProcInputFields runs.
                multiProcInProgress=true;
                multiProcInputFields();
                multiProcInProgress=false;
            }
            else if( object == butSortToTabs ){
                ttb.saveText();
                moveToTabs();
            }
            else if( object == butMakeBlankTabs ){
                ttb.saveText();
                makeBlankTabs();
            }
            else if( object == butGetCatList ){
                getCatList();
            }

            else if( object== butSelAll )  ttb.selAll();
            else if( object== butUnSelAll )  ttb.unSelAll();
            else if( object== butGetLargestItemsFmTabs)  ttb.getLargestItemsFmTabs();
            else if( object== butGetCatList)  getCatList();
            else if( object== butGetAllItems)  getAllItems();
        }
    }

    public void setRadioButton(int panNbr){
    }

    class aChange implements ChangeListener {
        /**
         * When the selected tab changes, tfNbrRight shows that tab's current line count, and its
         * panNbrInArray goes to setRadioButton, which has an empty body. getSelectedComponent
         * returns null when no tab is selected, and the resulting NullPointerException is caught
         * and ignored.
         */
        public void stateChanged(ChangeEvent event) {
            Object object = event.getSource();
            if( object == tabpanInputFldsForCSVInput){
                try{
                    InputPanel inputPanel = (InputPanel) tabpanInputFldsForCSVInput.getSelectedComponent();
                    tfNbrRight.setText(inputPanel.getItemCount()+"");   //set number when tab changed
                    int panNbr=inputPanel.panNbrInArray;
                    setRadioButton(panNbr );
                }
                catch(java.lang.NullPointerException e){
                    // no InputPanel selected
                }
            }
        }
    }


    //-----------------------------------------------------------------------
    //  called from distbC()
    //
    public int[] countItemsInFields(){
        D.d("TTB.countItemsInFields  ");
        // Returns each tab's current line count in tab order and, as a side effect, resets and
        // refills totalItemCount, which distbC reads right after the call.
        int n=inputPanel.length;
        totalItemCount=0;
        int[] ii=new int[n];
        for(int i=0;i<n;i++){
            int cnt=inputPanel[i].getItemCount();
            totalItemCount+=cnt;
            D.d(i+" .. "+cnt+"  "+totalItemCount );
            ii[i]=cnt;
        }
        D.d("TTB.totalItemCount=  "+ totalItemCount);
        return ii;
    }

    //-----------------------------------------------------------------------
    //  called from distb()
    //  [0]=total [1]=min [2]=max [3]=average, then the count of each tab
    //
    public int[] getItemStats(){
        // Tabs with 4, 5 and 2 lines give {11, 2, 5, 3, 4, 5, 2}; the average uses integer
        // division and the minimum starts at 99.
        int n=inputPanel.length;
        int tot=0;
        int min=99;
        int max=0;
        int[] results=new int[n+4];
        for(int k=0;k<n;k++){
            int cnt=inputPanel[k].getItemCount();
            tot+=cnt;
            if(cnt < min)min=cnt;
            if(cnt > max)max=cnt;
            results[k+4]=cnt;
        }
        results[0]=tot;
        results[1]=min;
        results[2]=max;
        results[3]=tot/n;
        return results;
    }

    //-----------------------------------------------------------------------
    public void zeroAllTabFlds(){
        // Sets every count field to 0; each tfItemCnt entry must exist, which createItemPanels
        // provides only for tools C, O and Q.
        for( int i=0;i<tfItemCnt.length;i++){
            tfItemCnt[i].setText("0");
        }
    }

    public void uncheckAllCBs(){
        // Unlike distb, this enables and clears every box; the entries exist only for tools M, E,
        // P and U.
        for( int i=0;i<cbChooseThisOne.length;i++){
            cbChooseThisOne[i].setEnabled(true);
            cbChooseThisOne[i].setSelected(false);
        }
    }

    public int getNbrOfCheckedBoxes(){
        // Counts the checked boxes over every entry of cbChooseThisOne.
        int n=0;
        for( int i=0;i<cbChooseThisOne.length;i++){
            if( cbChooseThisOne[i].isSelected()) n++;
        }
        return n;
    }


    //-----------------------------------------------------------------------------------------------------
    //                   Get Lists
    // These return lists and things like  butGetCatList  and  butGetAllItems
    //
    // Cats
    private void getCatsList(){
        D.d("getCatsList()  TOP ");
        // Each category name is split on ; through CSVLine and every piece becomes a Hashtable
        // key, so a piece shared by several tabs appears once. The pieces are written one per line
        // into a new bottom tab titled Cats.
        int panelCount=inputPanel.length;
        Hashtable ht = new Hashtable();
        for(int i=0; i<panelCount; i++ ) {
            CSVLine csv=  new CSVLine( inputPanel[i].getCatgoryName(),";" );
            for(int j=0; j<csv.cnt; j++ ) {
                D.d("csv.item[j]  = "+csv.item[j]);
                ht.put( csv.item[j] , "" );
            }
        }
        int n=0;
        // The array is sized from the table, so it holds each distinct piece exactly once.
        String[] ss = new String[ht.size() ];
        Enumeration enm = ht.keys();
        while(enm.hasMoreElements() ) {
            String s  = (String)enm.nextElement();
            D.d("s  = "+s);
            ss[n++] =s;
        }
        int[] pointers=EC.getSortPointerToAStringList( ss ) ;
        StringBuffer bufB=new StringBuffer(10000);
        for(int i=0; i<ss.length; i++ ) {
            D.d(i + "   "+ss[i]+"  "+pointers[i]+"  = "+ss[pointers[i] ] );
            bufB.append( ss[i] );
            bufB.append("\n");
        }
        D.d("bufB.toString()  = "+bufB.toString() );
        addTextPanelToBottomTabs( "Cats",bufB.toString() );
    }   //end getCatsList method //---------------------------------------------------------------------------

    //-----------------------------------------------------------------------------------------------------
    // This adds to the tab panel at the bottom of the screen
    //
    public void addTextPanelToBottomTabs( String title, String s   ){
        // Each call adds a new scrolled, editable text tab to ttb.tabPanBottom, even when a tab
        // with that title already exists.
        JScrollPane sp = new JScrollPane();
        JTextArea ta= new JTextArea(s);
        sp.getViewport().add(ta);
        ttb.tabPanBottom.add(title,sp);
    }   //end  addTextPanelToBottomTabs method //---------------------------------------------------------------------------



     //------------------------------------------------------------------------
    //Puts a list of Cats into the CSV input area
    public void getCatList(){
        D.d(" getCatList() ");
        // The input text is kept in ttb.savedText before being replaced by one category name per
        // line, in tab order.
        ttb.savedText=ttb.taCSVInput.getText();   //save text
        int n=inputPanel.length;
        StringBuffer buf=new StringBuffer();
        for(int i=0; i<n; i++ ) {
            buf.append( inputPanel[i].getCatgoryName() );
            buf.append( '\n' );
        }
        ttb.taCSVInput.setText( buf.toString()  );
    }   //end getCatList method //---------------------------------------------------------------------------

    public void getAllItems(){
        D.d("getAllItems  ");
        // Lists every line of every tab in tab order, numbered from 0 across all tabs. Numbers
        // below 10 get three leading zeros and numbers below 100 get two, so 7 gives "0007 -,Red",
        // 42 gives "0042 -,Red" and 123 gives "123 -,Red".
        ttb.savedText=ttb.taCSVInput.getText();   //save text
        int n=inputPanel.length;
        StringBuffer buf=new StringBuffer();
        int m=0;
        for(int i=0; i<n; i++ ) {
            String [] ss = inputPanel[i].getAllItems();
            for(int j=0; j<ss.length; j++ ){
                if( m <10 ) buf.append("000");
                else if(  m < 100 ) buf.append("00");

                buf.append(m++);
                buf.append(" -,");
                buf.append(ss[j]);
                buf.append('\n');
            }
        }
        ttb.taCSVInput.setText( buf.toString() );
    }   //end getAllItems method //---------------------------------------------------------------------------


    //---------------------------------------------------------------------------------
    //
    // Empty method to be extended
    public void multiProcInputFields(){
        D.d("ToolTextBase.multiProcInputFields() Not implemted in this tool ");
    }

}

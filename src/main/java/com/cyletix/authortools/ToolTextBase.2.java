package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringComboBoxModel;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ToolTextBase extends Tool {

    JPanel panQuestion = new JPanel();
    JPanel panFormatTools = new JPanel();

    JTabbedPane InputTabs = new JTabbedPane();


    JButton butSortToTabs = new JButton("SortToTabs");
    JButton butDistb = new JButton("DistbributE");
    JButton butGetCatList = new JButton("GetCatList");
    JRadioButton rbDistb = new JRadioButton("Re-Distb Each Cycle");
    JRadioButton rbSelectAllInTheCat = new JRadioButton("SelAllInCat");
    JRadioButton rbSelectUpToAllInTheCat = new JRadioButton("SelUpToAllInCat");
    JRadioButton rbSelectBetweenHiAndLow = new JRadioButton("SelBetweenHi&Lo");

    JCheckBox cbAndPost = new JCheckBox("And Post");
    JButton butSelAll = new JButton("SelAll");
    JButton butUnSelAll = new JButton("UnSelAll");
    JButton butGetAllItems = new JButton("Extract Items");
    JCheckBox cbAddItemsToKW = new JCheckBox("Items");
    JCheckBox cbAddCatsToKW = new JCheckBox("Cats");
    JCheckBox cbAndCreateAMasterTab = new JCheckBox("CreateAMasterTab");
    JCheckBox cbInsertCatA = new JCheckBox("InsertCatHere");
    JCheckBox cbUpDtKWFld = new JCheckBox("UpDtKwFld");
    JCheckBox cbAssmbQuestEachTime = new JCheckBox("Add.Q");
    JCheckBox cbMultiProcSeries = new JCheckBox("MultiProcSeries");

    JComboBox comboxTabs = new JComboBox();
    
    JComboBox comboxSortOptions = new JComboBox();
    EDGStringComboBoxModel scbmSortOptions = new EDGStringComboBoxModel();

    JTextField tfTargTot = new JTextField(2);
    JTextField tfCatCntOrNbrRight = new JTextField(2);
    JTextField tfMinPerCat = new JTextField(2);
    JTextField tfMaxPerCat = new JTextField(2);
    JTextField tfNbrOfRoundsToCreate = new JTextField(2);
    JTextField tfKeyWords = new JTextField(12);
    JTextField tfHiLim = new JTextField(1);
    JTextField tfLowLim = new JTextField(1);
    JTextField tfQ1 = new JTextField(12);
    JTextField tfQ2 = new JTextField(12);
    JTextField tfNbrOfTabsToCreate = new JTextField(2);
    JTextField tfRtps = new JTextField(2);
    JTextField tfStrtNbrOfRows = new JTextField(3);
    JTextField tfEndNbrOfRows = new JTextField(3);

    JTextArea taCSVInput = new JTextArea();

    JLabel labCatCntOrNbrRight = new JLabel();    //may by either Catagory Count or Nbr In Set
    JLabel[] labItemCnt;

    JLabel labTargetTotal = new JLabel("TotItems");

    JLabel labMinPerCat = new JLabel("Min/Cat");
    JLabel labMaxPerCat = new JLabel("Max/Cat");
    JLabel labLowLim = new JLabel("LowLim=");
    JLabel labHiLim = new JLabel("HiLim=");
    JLabel labStrtNbrOfRows = new JLabel("StrtRowCnt=");
    JLabel labEndNbrOfRows = new JLabel("EndRowCnt=");

    JComponent tools[];
    InputPanel[] inputPanel;

    Insets insetBut = new Insets(1, 1, 1, 1);
    SymAction lSymAction = new SymAction();

    boolean setForToolC;
    
    SortTabsPanel sortTabsPanel;
    
    class SortTabsPanel extends JPanel {
       JTabbedPane inputTabPanel = new JTabbedPane();

       JPanel panSortTabButtons = new JPanel();
       JPanel panSortTabButtonsPanA = new JPanel();
       JPanel panSortTabButtonsPanB = new JPanel();
       JPanel panSortTabButtonsPanC = new JPanel();
       JPanel panSortTabButtonsPanAx = new JPanel();
       JPanel panCheckBoxes = new JPanel();


       SortTabAction sortTabAction = new SortTabAction();

       JCheckBox cbChooseThisOne[];

       JLabel labNbrOfRounds = new JLabel("NbrOfRounds=");

       JButton butSingleProc = new JButton("SingleProC");
       JButton butMakeBlankTabs = new JButton("MakeBlankTabs");
       JButton butMultiProc = new JButton("MultiProc");
       JButton butFillDown = new JButton("FillDown");

       boolean multiProcInProgress;

       public int getNbrOfBoxesChecked() {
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

          int nbrOfBoxes = cbChooseThisOne.length;
          // The array is sized from a first pass over the boxes, so no box may change its
          // selection between the two passes or the fill below would overrun or leave slots unset.
          int nbrOfCheckedBoxes = getNbrOfBoxesChecked();
          int nn[] = new int[nbrOfCheckedBoxes];
          int runningCount = 0;
          for (int i = 0; i < nbrOfBoxes; i++) {
             if (cbChooseThisOne[i].isSelected()) {
                // Each checked box's index goes into the next free slot, so the result is in
                // ascending box order and its length equals the count taken above. If no box is
                // checked the array is empty.
                nn[runningCount++] = i;
             }
          }
          return nn;
       }

       public void multiProc() {
          // The flag is true only while multiProcInputFields runs. It is cleared only on a normal
          // return, so an exception inside leaves it set.
          this.multiProcInProgress = true;
          multiProcInputFields();
          this.multiProcInProgress = false;

       }

       public void multiProcInputFields() {
          D.d("ToolTextBase.multiProcInputFields() Not implemted in this tool ");
       }

       public void addProcTools() {
          D.d("TTB.addProcTools()  ");
          // There are ten slots. This method fills two, and addToolSpecificTools gets the next
          // free index and may fill more; slots left null are skipped below.
          tools = new JButton[10];

          int n = 0;
          panSortTabButtonsPanAx.add(butSortToTabs);
          butSortToTabs.addActionListener(lSymAction);

          if (gameType == 'Q') {
             panSortTabButtonsPanAx.add(comboxSortOptions);
             String[]  s2s = {"On First Answer", "On First [Inerted]Field"};
             scbmSortOptions.setItems(s2s);
             comboxSortOptions.setModel(scbmSortOptions);
             comboxSortOptions.setSelectedIndex(0);
          }

          panSortTabButtonsPanAx.add(butMakeBlankTabs);
          butMakeBlankTabs.addActionListener(sortTabAction);

          panSortTabButtonsPanAx.add(tfNbrOfTabsToCreate);

          if (gameType == 'E') {
             panSortTabButtonsPanAx.add(butFillDown);
             // For game type E the sort button is taken back out, so that tool gets FillDown in
             // its place.
             panSortTabButtonsPanAx.remove(butSortToTabs);
          }

          panSortTabButtonsPanAx.add(cbAndCreateAMasterTab);
          cbAndCreateAMasterTab.setSelected(true);

          tools[n++] = butSingleProc;
      tools[n++] = butMultiProc;
          D.d("TTB.n A  " + n);

          // The index n is passed by value, so whatever a subclass adds does not advance the n
          // seen here, and the debug line below prints the same count.
          addToolSpecificTools(n);
          D.d("TTB.n B  " + n);

          // Every tool gets the small bold font; only buttons also get the tight margin and the
          // shared listener. Tools are added to panel A in slot order.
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
          D.d(" multiProcess( = " + comboxTabs.getSelectedIndex());

          int comboxSelIndx = comboxTabs.getSelectedIndex();
          // A return of -1 means nothing is chosen in the tab combo, so there is nothing to
          // process.
          if (comboxSelIndx == -1) {
             return;
          }

          int reptNbr;
          try {
             // A blank or non-numeric repeat count stops the run after a dialog. Zero or a
             // negative count passes but runs no rounds.
             reptNbr = Integer.parseInt(tfRtps.getText());
          } catch (NumberFormatException lE) {
             base.dialog.setTextAndShow("Check the number of repeats.  = " + tfRtps.getText());
             return;
          }

          boolean post = cbAndPost.isSelected();
          // Combo entry 0 means all inputs; entry k selects input tab k-1. For example, entry 3
          // processes the third tab.
          if (comboxSelIndx == 0) {
             //multiproc all inputs.
             for (int i = 0; i < inputPanel.length; i++) {
                // Each tab must be selected before it is processed, because procInputFields works
                // on the selected input.
                InputTabs.setSelectedIndex(i);
                for (int j = 0; j < reptNbr; j++) {
                   D.d("Processing " + i + "  " + j);
                   procInputFields();
                   // The input is replaced after each round so the next repeat builds a fresh
                   // round. The round is posted only after it has been replaced, and only when
                   // "And Post" is checked.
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
          D.d(" setToolQ() = ");

          panSortTabButtonsPanB.add(labMinPerCat);
          panSortTabButtonsPanB.add(tfMinPerCat);
          panSortTabButtons.add(panSortTabButtonsPanB);

          panSortTabButtonsPanB.add(labTargetTotal);
          panSortTabButtonsPanB.add(tfTargTot);
          panSortTabButtonsPanB.add(butDistb);

       }

       public void setforToolU() {
          D.d(" setforToolU() = ");

          panSortTabButtonsPanA.add(labNbrOfRounds);
          panSortTabButtonsPanA.add(tfNbrOfRoundsToCreate);

          panSortTabButtonsPanB.add(labTargetTotal);
          panSortTabButtonsPanB.add(tfTargTot);
       }

       public void setForToolO() {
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
          D.d("TOP  STP setForToolE  ");
          // Tool E puts its own input tab pane into this panel, and the fill-down below counts
          // tabs from that pane.
          SortTabsPanel.this.add(inputTabPanel);

          panSortTabButtonsPanA.add(labTargetTotal);
          panSortTabButtonsPanA.add(tfTargTot);

          panSortTabButtonsPanA.add(labNbrOfRounds);
          panSortTabButtonsPanA.add(tfNbrOfRoundsToCreate);
          panSortTabButtonsPanC.add(panCheckBoxes);
          addAQuestionPanel();

          // The same checkbox is removed twice; after the first call it is no longer in the panel.
          panSortTabButtonsPanAx.remove(cbAndCreateAMasterTab);
          panSortTabButtonsPanAx.remove(cbAndCreateAMasterTab);

          cbForToolEAllRowsTheSameException.setToolTipText("The Question might read-Select the Republican in each row.");
          panSortTabButtonsPanB.add(cbAssmbQuestEachTime);
          
           // Panel B is taken out of the button panel, so controls added to it just above are not
           // shown in this layout.
           panSortTabButtons.remove(panSortTabButtonsPanB);


          D.d("Bottom  STP setForToolE  ");


       }

       public void setForToolC() {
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
          D.d(" setForToolP(");

          // The three rows of the grid are panels A, B and C in that order. The strong colours
          // mark which row is which.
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


          D.d("fillDownToolE()  =");

          String s = taCSVInput.getText();
          String[] ss = EC.getStringArrayFmRtnSeparatedString(s);

          int n = ss.length;
          // One tab is made per line of the CSV text. New tabs are assumed to be the last n in the
          // pane, so the line loaded first goes into the first new tab. For example, with 4 tabs
          // after creation and 3 lines, tabs 1 to 3 receive lines 0 to 2.
          createItemPanels(n, 'E');  //make a tab for each element.

          int nbrOfTabs = inputTabPanel.getComponentCount();
          // This relies on inputPanel holding an entry for every tab in inputTabPanel, with
          // matching indexes.
          int firstPanel = nbrOfTabs - n;
          int runningCount = 0;
          for (int i = firstPanel; i < nbrOfTabs; i++) {
             inputPanel[i].loadFields(ss[runningCount++]);
          }
       }

       public void fillDownToolP() {
          D.d("fillDownToolP()  =");
          StringBuffer sb = new StringBuffer();

          String s = taCSVInput.getText();
          String[] ss = EC.getStringArrayFmRtnSeparatedString(s);

          int n = ss.length;
          createItemPanels(n, 'P');  //make a tab for each element.

          int nbrOfTabs = inputTabPanel.getComponentCount();
          int firstPanel = nbrOfTabs - n;
          int runningCount = 0;
          // This is the same mapping as for tool E: the last n tabs receive the n input lines in
          // order.
          for (int i = firstPanel; i < nbrOfTabs; i++) {
             inputPanel[i].loadFields(ss[runningCount++]);


          }
       }

       public void uncheckAllCBs() {
          for (int i = 0; i < cbChooseThisOne.length; i++) {
             // Boxes are enabled again as well as unchecked, so any box disabled earlier can be
             // chosen again.
             cbChooseThisOne[i].setEnabled(true);
             cbChooseThisOne[i].setSelected(false);
          }
       }

       private void addAQuestionPanel() {
          D.d(" addAQuestionPanel() =");
          panQuestion.add(cbAssmbQuestEachTime);
          // Left flow keeps the question pieces in reading order: first part, the insert-category
          // box, then the last part.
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
          int nbrOfTabs = inputPanel.length;
          D.d("removeAllTabs()   = " + nbrOfTabs);
          // This walks the length of inputPanel and indexes cbChooseThisOne and labItemCnt with
          // the same index, so those arrays must be at least as long. Null entries are skipped.
          for (int i = 0; i < nbrOfTabs; i++) {
             if (inputPanel[i] != null) {
                inputTabPanel.remove(inputPanel[i]);
             }
             if (cbChooseThisOne[i] != null) {
                panSortTabButtonsPanC.remove(cbChooseThisOne[i]);
                // The count label is cleared only when that tab had a choose box.
                labItemCnt[i] = null;
             }
          }

       }
    }

}

package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringComboBoxModel;
import com.cyletix.common.EDGStringListModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.NoSuchElementException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This panel displays the round information and lets
 * you move and delete rounds. It has its own round buttons and text fields.
 * The rounds are in tabbed panels labeled A, B, C, etc. A new tabbed panel is created every time
 * a file of rounds are down loaded. Each tabbed panel contains a particular download.
 */
public class RoundDisplayPanel extends JPanel{

  JPanel panTop = new JPanel();
  JPanel panMoveButtons = new JPanel();
  JPanel panRndModifier = new JPanel();
  JPanel panRoundDisplay = new JPanel();
  JTabbedPane tpMain = new JTabbedPane();
  JButton butAdjustTitle = new JButton( "Title");
  JButton butAdjustQ = new JButton( "Question");
  JButton butGetQ = new JButton( "^");
  JButton butAdjustPts = new JButton( "Points");
  JButton butAdjustTime = new JButton("Time");
  JButton butModifySelSet  = new JButton("Modify Selected Set");
  JButton butMoveUp = new JButton("Move Up");
  JButton butMoveDown = new JButton("Move Down");
  JButton butSelectAll = new JButton("SelectAll");
  JButton butDeleteSelectedRounds = new JButton("DeleteSelection");
  JButton butMixUpList = new JButton("MixUpLst");
  JButton butMixUpAllLists = new JButton("MixUpAllLsts");
  JButton butExamSelRnds = new JButton("ExamineSelRnds");
  JButton butPlaySelectedLns = new JButton("PlaySelectedLns");
  JButton butDelSelTabPanel = new JButton("DelSelTabPanel");
  JButton butDelAllTabPanels = new JButton("DelAllTabPanels");
  JButton [] butAll;

  String [] listOfRounds;
  JLabel labModifySelRnd = new JLabel("Modify:");
  JTextField tfPts = new JTextField();
  JTextField tfTitle = new JTextField();
  JTextField tfQ = new JTextField();
  JComboBox comboxNewTime = new JComboBox();
  CombinedPanel comPan [] = new CombinedPanel[100];
  JList lstRnds = new JList();    // List of Rounds.
  EDGStringComboBoxModel slmNewTime = new EDGStringComboBoxModel();

  SymAction lSymAction  = new SymAction();
  SymMouse aSymMouse    = new SymMouse();

  int thePanToInsertTo;
  int selectedRndPan;
  ControlPanel cp;
  SetMakerPanel smp;
  SetAssemblyPanel sap;
  String panLtr;
  Hashtable htTabs;
  Insets in = new Insets(1,1,1,1);
  RoundSortingPanel rsp;
  int panCnt;
  DownloadRndPanel drp;
  SymChange aSymChange = new SymChange();
  char type;
  
  /**
  * The DownloadRndPanel will pass in a reference of itself so that RoundDisplayPanel
  * will have access to its variables.
  */
  public RoundDisplayPanel(char type, DownloadRndPanel drp){
    this.drp = drp;
    this.cp = drp.smp.cp;
    this.sap = drp.smp.sap;
    this.type = type;
    constructThisPanel();
    D.d("RDP A cp == null ="+(this.cp ==null));
  }

    public RoundDisplayPanel(char type, DownloadRndPanel drp, RoundSortingPanel rsp, Hashtable htTabs){
    this.drp = drp;
    this.rsp = rsp;
    this.htTabs = htTabs;
    this.cp = drp.smp.cp;
    this.type = type;
    this.sap = drp.smp.sap;
    D.d("RDP B cp == null ="+(this.cp ==null));
    constructThisPanel();
    tpMain.setBackground(Color.gray);
  }


  /**
   * Builds the button panels and the tabbed round display.
   */
  private void constructThisPanel(){
    setLayout(new BorderLayout());
    constructTopPanel();
    add(panTop,"North"); // Buttons across the top.
    constructRoundDisplayPanel();
    add(panRoundDisplay,"Center");
    String [] ss = { "0","1","2","3","4","5","6","7"};
    slmNewTime.setItems(ss);
    comboxNewTime.setModel(slmNewTime);
   }// end constructThisPanel().

  public int getSelectedTabX(){
    int n = tpMain.getComponentCount();
    if (n == 0){
      // When there are no tabs, an empty panel A is created so that callers always get a valid
      // selected index instead of -1.
      comPan[0] = new CombinedPanel(0);
      tpMain.add(comPan[0],""+comPan[0].getLetter());
      panCnt = 1;
    }
    return tpMain.getSelectedIndex();
  }



  private void updateTabLetters(){
    int n = tpMain.getComponentCount();
    for (int i = 0; i < n; i++){
      // Every tab is re-lettered by its position, so after an insert the titles run A, B, C and so
      // on with no gaps. Position 0 gets 65, which is 'A'.
      tpMain.setTitleAt(i,""+(char)(i + 65) );
    }
  }


/**
 *  adds a new comboPanel to the tab panes and populates it with all the lines.
 */
public void addTabPanelAndPopulateIt(String [] ss){
  // ss[0] is read before the length check below, so an empty array throws here before the empty
  // case is reached.
  D.d(" addTabPanelAndPopulateIt ss[0]="+ss[0]);
  if (ss.length > 0){
      D.d("RDP.addTabPanel() SS \n"+ss[0]);
      // panCnt is used as the next free slot in the fixed array of 100 panels. After a delete it
      // is reset to the tab count, so later panels overwrite slots that belonged to tabs since
      // removed.
      comPan[panCnt] = new CombinedPanel(ss);
      tpMain.add(comPan[panCnt],""+comPan[panCnt].getLetter());
      panCnt++;
      updateTabLetters();
      if (rsp != null){
        rsp.updateNbrOfRndsPerTabPanel();
      }
  }else{
      D.d("RDP.addTabPanelAndPopulateIt  **** ERROR ss  is empty");
  }
}

  /**
   * Deletes the selected comboPanel from the tabbed pane and notifies RoundSortingPanel
   */
  public void delSelTabPanel(){
    D.d("delSelTabPanel()  ");
    int n;
    CombinedPanel comPan = (CombinedPanel) tpMain.getSelectedComponent();
    n =  comPan.panNbr;
    tpMain.remove(comPan);
    reNameTabs(); // re-letters the remaining tabs.
    // panCnt is set to the tab count so that the next added panel goes into the slot that follows
    // the remaining tabs.
    panCnt = tpMain.getComponentCount();
    if (rsp != null){
      rsp.removeTopPanCountForEachTab();
      rsp.updateNbrOfRndsPerTabPanel();
    }
  }

  public int [] getARunningCountOfTheLinesInTabsX(){
    int tabCnt = tpMain.getComponentCount();
    int [] lnCnt = new int [tabCnt];
    for (int i = 0; i < tabCnt; i++){
      // comPan[i] is the panel shown at tab i; reNameTabs puts the panels back in tab order after
      // a tab is removed.
      lnCnt[i] = comPan[i].getLineCount();
    }
    return lnCnt;
  }


  public void delAllTabPanels(){
    D.d(" delAllTabPanels() ");
    tpMain.removeAll();
    if (rsp != null){
      rsp.deleteAllPanCountsForEachTab();
    }
    panCnt = 0;
  }


  private void reNameTabs(){
    D.d(" reNameTabs() ");
    panCnt = tpMain.getComponentCount();
    for (int i = 0; i < panCnt; i++){
      // The tabs are renumbered after a removal so that each panel's panNbr matches its new
      // position and its letter again, and comPan[i] holds the panel of tab i again. The sort
      // panel's per-tab counts are indexed by panNbr.
      tpMain.setTitleAt(i,""+(char)(i + 65));
      try{
        CombinedPanel comPan = (CombinedPanel) tpMain.getComponentAt(i);
        comPan.panNbr = i;
        this.comPan[i] = comPan;
      }catch(IndexOutOfBoundsException e){
        D.d("RDP.delSelTabPanel()  ="+e);
      }
      panCnt = tpMain.getComponentCount(); // Recalculate panCnt.
    }
  }



  public int getTabCount(){
    return tpMain.getComponentCount();
  }



  /**
   * Returns an array with the number of lines in each tab panel.
   */
  public int [] getARunningCountOfTheLinesInTabs(){
    int n = getTabCount();
    int [] ii = new int [n];
    // This loops to panCnt but the array is sized by the tab count; the two agree only while
    // panCnt tracks the number of tabs.
    for (int i = 0; i < panCnt; i++){
      ii[i] = comPan[i].getLineCount();
    }
    return ii;
  }


  /**
   * Appends a number of randomly chosen rnds from the selected tab to buf.
   */
  public void getRandomRnds(StringBuffer buf, int numberOfRnds ){
    D.d("getRandomRnds "+numberOfRnds);
    String [] ss = getAllRnds();
    int [] ii = EC.getMixedArray(ss.length);
    // numberOfRnds is capped here, as in CombinedPanel.getRandomRnds, so a request larger
    // than the selected tab's line count returns all of its lines.
    if (ss.length <= numberOfRnds){
      numberOfRnds = ss.length;   // Will return all of the rnds.
    }
    for (int i = 0; i < numberOfRnds; i++){
      buf.append(ss[ii[i]]);
      buf.append('\n');
    }
  }







  public void insertLines(String [] ss, int thePanToInsertTo){
    D.d("RDP.insertLines ss[0]="+ss[0]+"  thePanToInsertTo= "+thePanToInsertTo);
    int tabCount = tpMain.getComponentCount();
    D.d(" tabCount ="+tabCount);
    if (tabCount == 0){
      addTabPanelAndPopulateIt(ss); // if this is the only pane then display it no mater what
    }else if (tabCount <= thePanToInsertTo){
      addTabPanelAndPopulateIt(ss); // if the requested pane is not there then insert it
    }else{
      comPan[thePanToInsertTo].addMoreLns(ss);
    }
  }


  private void constructTopPanel(){
    panTop.setLayout(new GridLayout(2,1));
    addMoveButonPanel();
    addModifyButtonPanel();
  }

  private void constructRoundDisplayPanel(){
    panRoundDisplay.setLayout(new BorderLayout());
    panRoundDisplay.add(tpMain,"Center");
    tpMain.addChangeListener(aSymChange);
    if (type == 'A'){
      tpMain.setTabPlacement(JTabbedPane.LEFT);
    }
  }

  private void addMoveButonPanel(){
    panTop.add(panMoveButtons);
    panMoveButtons.setLayout(new GridLayout(1,10));
    butAll = new JButton[10];
    butAll[0] = butSelectAll;
    butAll[1] = butDeleteSelectedRounds;
    butAll[2] = butMoveUp;
    butAll[3] = butMoveDown;
    butAll[4] = butExamSelRnds;
    butAll[5] = butPlaySelectedLns;
    butAll[6] = butMixUpList;
    butAll[7] = butMixUpAllLists;
    butAll[8] = butDelSelTabPanel;
    butAll[9] = butDelAllTabPanels;
    for (int i = 0; i < 10; i++){
      panMoveButtons.add(butAll[i]);
      butAll[i].setMargin(in);
      butAll[i].addActionListener(lSymAction);
    }
  }


  private void addModifyButtonPanel(){
    panTop.add(panRndModifier);
    panRndModifier.setLayout(new FlowLayout(FlowLayout.LEFT));
    panRndModifier.setBackground(Color.cyan);
    panRndModifier.add(labModifySelRnd);
    panRndModifier.add(butAdjustPts);
    butAdjustPts.setBackground(Color.magenta);
    butAdjustPts.setToolTipText("Replaces Points in selected Lines with text field on the right.");
    butAdjustPts.addActionListener(lSymAction);
    panRndModifier.add(tfPts);
    tfPts.setColumns(4);
    panRndModifier.add(butAdjustTime);
    butAdjustTime.addActionListener(lSymAction);
    panRndModifier.add(comboxNewTime);
    panRndModifier.add(butAdjustTitle);
    butAdjustTitle.setToolTipText("Replaces Titles in selected Lines with text field on the right");
    butAdjustTitle.setBackground(Color.magenta);
    butAdjustTitle.addActionListener(lSymAction);
    panRndModifier.add(tfTitle);
    tfTitle.setColumns(10);

    panRndModifier.add(butAdjustQ);
    butAdjustQ.addActionListener(lSymAction);
    panRndModifier.add(butGetQ);
    butAdjustQ.setBackground(Color.magenta);
    butAdjustQ.setToolTipText("Replaces the Question  in selected Lines with text field on the right");
    butGetQ.addActionListener(lSymAction);
    panRndModifier.add(tfQ);
    tfQ.setColumns(40);
  }

  public void selectAllLines(){
    D.d("RDP selectAllLines()  ");
    CombinedPanel comP = (CombinedPanel)tpMain.getSelectedComponent();
    comP.selectAllLines();
   }



  /**
   * Replaces all of the selected rnd's points
   */
  private void adjustPts(){
    int [] lns = comPan[tpMain.getSelectedIndex()].lstRnds.getSelectedIndices();
    D.d(" adjustPts = "+lns.length);
    StringBuffer prob = new StringBuffer();
    // 100 is only a placeholder. The line is never updated unless the text parses with no problem
    // recorded.
    int thePts = 100;
    String pts = tfPts.getText().trim();  // Checks for errors in the points field.
    if (pts.length() == 0){
      prob.append("You did not type in a Point Value.");
    }else{
      try{
        thePts = Integer.parseInt(pts);
        // Points must be an integer from 0 to 999. Every problem found is collected into one
        // message, and no line is changed if any problem exists.
        if (thePts < 0){
             prob.append("Mininum Point Value is 0. ");
        }
        if (thePts > 999){
             prob.append("Maximum Point Value is 999. ");
        }
      }catch(NumberFormatException e){
           prob.append("The Point Value must be a integer from 0 to 999. ");
      }
      if (prob.length() == 0){
        for (int i = 0; i < lns.length; i++){
            String aLine = (String)comPan[tpMain.getSelectedIndex()].slm.getElementAt(lns[i]);
            D.d(" aLine = "+aLine);
            // Only lines whose first three characters are "Rnd" or "Set" (in any case) are
            // changed. A line shorter than 3 characters throws here.
            String lineType = aLine.substring(0,3);
            D.d(" lineType = "+lineType);
            if (lineType.equalsIgnoreCase("Rnd") || lineType.equalsIgnoreCase("Set")){
              CSVLine csv = EC.convertFmDisplayToCSV(aLine,EC.fldlength);
              D.d("before csv.toLine(',') = "+csv.toLine(','));
              // Field 4 holds the points, field 5 the time, field 6 the title and field 7 the
              // question. The same positions are read back when a line is double-clicked.
              csv.item[4] = ""+thePts;
              D.d("after  csv.toLine(',') = "+csv.toLine(','));
              String newLine = EC.convertFmCSVToDisplayLine(csv,0,EC.fldlength,EC.alignment);
              D.d(" newLine = "+newLine);
              comPan[tpMain.getSelectedIndex()].slm.setElementAt(newLine,lns[i]);
            }
        }
        comPan[tpMain.getSelectedIndex()].lstRnds.repaint();
      }
    }
    if (prob.length() > 0){
      D.d("prob.toString()  = "+prob.toString());
      drp.smp.cp.cyletixDialog.setTextAndShow(prob.toString());
    }
    // After a points change the calculation panel is recalculated, except when type is 'S'. This
    // runs even when the input was rejected.
    if (type != 'S'){
      drp.smp.sap.calcPanel.calc();
    }
  }



  /**
   * Replaces all of the selected rnd's times.
   */
  private void adjustTime(){
    int [] lns = comPan[tpMain.getSelectedIndex()].lstRnds.getSelectedIndices();
    String newTime = (String)comboxNewTime.getSelectedItem();

    for (int i = 0; i < lns.length; i++){
        String aLine = (String)comPan[tpMain.getSelectedIndex()].slm.getElementAt(lns[i]);
      String lineType = aLine.substring(0,3);
      D.d(" lineType = "+lineType);
      if (lineType.equalsIgnoreCase("Rnd") || lineType.equalsIgnoreCase("Set")){
        CSVLine csv = EC.convertFmDisplayToCSV(aLine,EC.fldlength);
          D.d("  csv= "+csv.toLine());
        csv.item[5] = newTime;
        String newLine = EC.convertFmCSVToDisplayLine(csv,0,EC.fldlength,EC.alignment);
        comPan[tpMain.getSelectedIndex()].slm.setElementAt(newLine,lns[i]);
      }
      // This repaint is inside the loop, so it runs once for each selected line; in the title and
      // question adjusters it runs only once, after the loop.
      comPan[tpMain.getSelectedIndex()].lstRnds.repaint();
    }
  }


  /**
   * Replaces all of the selected rnd's titles.
   */
  private void adjustTitle(){
    int [] lns = comPan[tpMain.getSelectedIndex()].lstRnds.getSelectedIndices();
    String newTitle = tfTitle.getText();
    for (int i = 0; i < lns.length; i++){
      String aLine = (String)comPan[tpMain.getSelectedIndex()].slm.getElementAt(lns[i]);
      String lineType = aLine.substring(0,3);
      D.d(" lineType = "+lineType);
      if (lineType.equalsIgnoreCase("Rnd") || lineType.equalsIgnoreCase("Set")){
        CSVLine csv = EC.convertFmDisplayToCSV(aLine,EC.fldlength);
        csv.item[6] = newTitle;
        String newLine = EC.convertFmCSVToDisplayLine(csv,0,EC.fldlength,EC.alignment);
        comPan[tpMain.getSelectedIndex()].slm.setElementAt(newLine,lns[i]);
      }
    }
    comPan[tpMain.getSelectedIndex()].lstRnds.repaint();
  }

    public void getQ(){
      int lnNbr = comPan[tpMain.getSelectedIndex()].lstRnds.getSelectedIndex();
      if (lnNbr < 0){ // If nothing was selected.
        return;
      }
      String aLine = (String)comPan[tpMain.getSelectedIndex()].slm.getElementAt(lnNbr);
      String lineType = aLine.substring(0,3);
      D.d(" lineType = "+lineType);
      if (lineType.equalsIgnoreCase("Rnd") || lineType.equalsIgnoreCase("Set")){
        CSVLine csv = EC.convertFmDisplayToCSV(aLine,EC.fldlength);
        tfQ.setText(csv.item[7]);
        comPan[tpMain.getSelectedIndex()].lstRnds.repaint();
      }
    }


  public void placeQuestionIntoEditField(){
    D.d("  placeQuestionIntoEditField(= ");
    // The first line is selected before getQ() so that getQ() always has a line to read, unless
    // the tab is empty.
    comPan[tpMain.getSelectedIndex()].lstRnds.setSelectedIndex(0);
    getQ();
  }


  /**
   * Replaces all of the selected rnd's questions.
   */
  private void adjustQ(){
    D.d(" adjustQ(  ");
    int [] lns = comPan[tpMain.getSelectedIndex()].lstRnds.getSelectedIndices();
    String newQuestion = tfQ.getText();
    for (int i = 0; i < lns.length; i++){
      String aLine = (String)comPan[tpMain.getSelectedIndex()].slm.getElementAt(lns[i]);
      String lineType = aLine.substring(0,3);
      D.d(" lineType = "+lineType);
      if (lineType.equalsIgnoreCase("Rnd") || lineType.equalsIgnoreCase("Set")){
        CSVLine csv = EC.convertFmDisplayToCSV(aLine,EC.fldlength);
        csv.item[7] = newQuestion;
        String newLine = EC.convertFmCSVToDisplayLine(csv,0,EC.fldlength,EC.alignment);
        comPan[tpMain.getSelectedIndex()].slm.setElementAt(newLine,lns[i]);
      }
    }
    comPan[tpMain.getSelectedIndex()].lstRnds.repaint();
  }


  public void deselectAllRounds(){
    comPan[tpMain.getSelectedIndex()].lstRnds.clearSelection();
  }

  public void playSelectedLns(int n){
  }


  /**
  * Loads the selected rounds and starts the game.
  */
  public void playSelectedLns(){
    D.d("RDP.playSelectedLns() TOP ");
    CombinedPanel comP = (CombinedPanel) tpMain.getSelectedComponent();
    if (comP.lstRnds.getSelectedIndex() == -1){
      drp.smp.cp.cyletixDialog.setTextAndShow("You need to select at least one line first.");
      return;
    }
    // Play is refused until registration exists, because the game panel depends on it.
    if (this.drp.smp.cp.pp == null){  // always check to see if registred first.
         drp.smp.cp.cyletixDialog.setTextAndShow("You have not yet registered.");
         return;
    }
    // If a set is already in play, its log is sent once (guarded by the flag) before the game
    // panel is reset, so the record of the previous play is not lost.
    drp.smp.cp.gp.logAndResetSetInPlay();
    this.drp.smp.cp.sc.clearOutScores();
    String [] ss = comP.getSelectedLines();
    int n = ss.length;
    CSVLine [] csvRnds = new CSVLine [n];
    for (int i = 0;i < n; i++){
        csvRnds[i] = new CSVLine(EC.convertFmDisplayToCSV(ss[i],EC.fldlength));
        D.d("RDP.playSelectedLns()  =  "+csvRnds[i].toLine());
    }
    drp.smp.cp.gp.loadSetFromListOfRnds(csvRnds);
    D.d(" XX  ");
    drp.smp.cp.gp.startSet();
  }



  private void moveLine(boolean down){
    CombinedPanel comP = (CombinedPanel) tpMain.getSelectedComponent();
    comP.moveLine(down);
  }



  /**
   * Returns the selected rounds as CSVLines, or all of them if none are selected.
   * The asummption here is that all of the Rounds are properly formatted when
   * exported to files, even though they are in download format of Questions\nAnswers.
   */
  private CSVLine [] getSelLines(){
    D.d("getSelLines() ");
    if (comPan[tpMain.getSelectedIndex()].slm.getItems().length == 0){ // test to see if there are any Rounds to get
      return null;
    }
    Object [] obj = comPan[tpMain.getSelectedIndex()].lstRnds.getSelectedValues();
    // With nothing selected, every round is meant to be used, but the fallback is listOfRounds.
    // That field is never assigned in this class, so it is null at this point.
    if (obj.length == 0){ // if none are selected get all of them
      obj = listOfRounds;
    }
    CSVLine csv [] = new CSVLine [obj.length];
    int strtPos = 0;
    for (int i = 0; i < csv.length; i++){
       // strtPos is always 0 here.
       csv[i] = new CSVLine(EC.reformatRndToCSV(strtPos,(String)obj[i]));
       D.d("csv[i]   "+csv[i].toLine());
    }
    if (csv.length > 0){
      D.d("SAP-getSelRnds()-csv[0] =   "+csv[0].toLine());
    }
   return csv;
  }


    /**
   * Returns all of the selected rounds as CSVLines. The asummption here is that
   * all of the Rounds are properly formatted when exported to files,
   * even though they are in download format of Questions\nAnswers.
   */
  private CSVLine [] getSelRnds(){
    D.d("getSelRnds() ");
    if (comPan[tpMain.getSelectedIndex()].slm.getItems().length == 0){ // test to see if there are any Rounds to get
      return null;
    }
    Object [] obj = comPan[tpMain.getSelectedIndex()].lstRnds.getSelectedValues();
    if (obj.length == 0){ // if none are selected get all of them
      obj = listOfRounds;
    }
    CSVLine csv [] = new CSVLine [obj.length];
    int strtPos = 0;
    for (int i = 0; i < csv.length; i++){
       csv[i] = new CSVLine(EC.reformatRndToCSV(strtPos,(String)obj[i]));
       D.d("csv[i]   "+csv[i].toLine());
    }
    if (csv.length > 0){
      D.d("SAP-getSelRnds()-csv[0] =   "+csv[0].toLine());
    }
   return csv;
  }



  /**
   * Deletes all Selected rounds.
   */
  public void deleteSelectedLines(){
    CombinedPanel comP = (CombinedPanel)tpMain.getSelectedComponent();
    comP.deleteSelectedLines();
  }
  /**
   * Returns an array of the CombinedPanel rounds currently
   * contained in the tab panels.
   */
  private CombinedPanel [] getTabPanels(){
    Component [] comp = tpMain.getComponents();
    int n = comp.length;
    CombinedPanel [] cp = new CombinedPanel [n];
    for (int i = 0; i < n; i++){
        cp[i] = (CombinedPanel)comp[i];
    }
    return cp;
  }


  /**
   * Reset rnd ptrs back to zero.
   */
  public void resetRndPtrs(){
    CombinedPanel [] cp = getTabPanels();
    for (int i = 0; i < cp.length; i++){
        cp[i].resetPointer();
    }
  }



  /**
   * Counts the lines in the selected tab that are not pages or sets.
   */
  public int getCountOfRnds(){
     int maxLns = countRnds();
     int maxRnds = 0;
     for (int i = 0; i < maxLns; i++){
       String s = (String)comPan[tpMain.getSelectedIndex()].slm.getElementAt(i);
       try{
         // A line counts as a round unless it starts with '*' (a page) or has '_' in its first 12
         // characters after position 0 (a set). An '_' at position 0 still counts as a round. A
         // line shorter than 12 characters throws, and the catch skips it.
         if (s.charAt(0) != '*' && s.substring(0,12).indexOf("_") <= 0){
           maxRnds++;
         }
       }catch(StringIndexOutOfBoundsException e){ // in case there is a blank line at end
       }
     }
     return maxRnds;
  }



  /**
   * Modifies the parameters in the SetMaker that are accessed
   * with the "Modify" button. The selected line in the selected
   * panel is the one that is modified.
   */
  public void modifySelectedSetParameters(String   theNewParameters, int nbrOfRndsInSubSetToBePlayed){
    D.d("modifySelectedSetParameters()  = "+comPan[tpMain.getSelectedIndex()].lstRnds.getSelectedValue());
    StringBuffer buf = new StringBuffer();

    int lnNbr = comPan[tpMain.getSelectedIndex()].lstRnds.getSelectedIndex();
    String theSetToModify = (String) comPan[tpMain.getSelectedIndex()].lstRnds.getSelectedValue();
    D.d("theSetToModify  = "+theSetToModify);

    // A set is recognised by '_' somewhere in the first 14 characters. A selected line shorter
    // than 14 characters throws here.
    if (theSetToModify != null && theSetToModify.substring(0,14).indexOf("_") >= 0) {
      CSVLine csv = EC.convertFmDisplayToCSV(theSetToModify,EC.fldlength);
      D.d("csv  = "+csv.toLine());
      D.d("theNewParameters  = "+theNewParameters);
      csv.item[6]  = theNewParameters;     // puts the parameters in field 6
      // Field 6 of a set line holds its parameters and field 1 holds how many of its rounds to
      // load.
      csv.item[1] = ""+nbrOfRndsInSubSetToBePlayed;  // and the nbr of rounds to load in field 1
      String theNewLine = EC.convertFmCSVToDisplayLine(csv, 0 ,EC.fldlength, EC.alignment);
      comPan[tpMain.getSelectedIndex()].slm.setElementAt(theNewLine,lnNbr);
    }else{
      // smp is never assigned in this class, so this branch relies on smp having been set from
      // outside.
      smp.cp.cyletixDialog.setTextAndShow("You have not selected a Set.");
    }
  }




  public void insertALine(CSVLine csv, boolean allTabs){
    D.d("RDP insertALine Top "+csv.toNumberedLine());
    String newLine = EC.convertFmCSVToDisplayLine(csv,0,EC.fldlength,EC.alignment);
    insertALine(newLine,allTabs);
  }


  /**
   * Inserts the line at the selected line number of the selected tab,
   * in either the selected tab or all tabs.
   */
  public void insertALine(String newLine, boolean allTabs ){
    D.d("RDP insertALine Top "+newLine);
    getSelectedTabX(); // with no tabs yet, the line goes into a new panel A
    CombinedPanel comPShowing = (CombinedPanel)tpMain.getSelectedComponent();
    // The insertion point comes from the visible tab and is reused for every tab, so in the other
    // tabs the line lands at the same index, or is appended if that index is out of range.
    int  lineNbr = comPShowing.getSelectedLineNumber();
    if (allTabs){ // insert it in all Tab Panels
      int tabCnt = tpMain.getTabCount();
      for (int i = 0; i < tabCnt; i++){
        CombinedPanel comP = (CombinedPanel)tpMain.getComponent(i);
        comP.insertLine(newLine, lineNbr);
      }
    }else{// Put the line in just the selected tab
      CombinedPanel comP = (CombinedPanel)tpMain.getSelectedComponent();
      comP.insertLine(newLine, lineNbr);
    }
    D.d("RDP.insertALine Bottom  ");
  }


  /**
   * Clears out all the rounds from the selected tab.
   */
  public void clearAllRounds(){
    comPan[tpMain.getSelectedIndex()].slm.clear();
  }


  /**
   * Builds a StringBuffer of all the selected in the JList.
   */
  public void getSelectedLines(StringBuffer buf){
    Object [] objj = comPan[tpMain.getSelectedIndex()].lstRnds.getSelectedValues();
    for (int i = 0; i < objj.length; i++){
      buf.append((String)objj[i]);
      buf.append('\n');
    }
  }


  /**
   * Returns the lineCnt returned by the model of the selected tab.
   */
  public int getLineCount(){
    return comPan[tpMain.getSelectedIndex()].slm.getSize();
  }



  /**
   * Returns the given line of the selected tab followed by a newline.
   */
  public String getLine(int theLineNbr){
    try{
      return ((String)comPan[tpMain.getSelectedIndex()].slm.getElementAt(theLineNbr))+"\n";
    }catch(NoSuchElementException e){
      return null;
    }
  }


  public int getNbrOfRndsInList(){
    String [] allRnds = comPan[tpMain.getSelectedIndex()].slm.getItems();
    int totRndCnt = 0;
    int totPts = 0;
    int gradeRunningCount = 0;
    for (int i = 0; i < allRnds.length; i++){
      // This uses the same round test as getCountOfRnds(); a line shorter than 12
      // characters throws, and the catch skips it.
      try{
        if (allRnds[i].charAt(0) != '*' && allRnds[i].substring(0,12).indexOf("_") <= 0){
          totRndCnt++;
        }
      }catch(StringIndexOutOfBoundsException e){ // in case there is a blank line at end
      }
    }
    return totRndCnt;
  }


  public String [] getAllLines(){
    CombinedPanel comP = (CombinedPanel)tpMain.getSelectedComponent();
    return comP.getAllLinesForThisComPan();
  }

  /**
   * Returns all of the lines in the selected tab.
   */
  public String [] getAllRnds(){
    CombinedPanel comP = (CombinedPanel)tpMain.getSelectedComponent();
    return comP.getAllRndsForThisComPan();
  }


  public int countRnds(){
    CombinedPanel comP = (CombinedPanel)tpMain.getSelectedComponent();
    return comP.slm.getSize();
  }


  public String [] getSelectedLinesX(){
    D.d("RDP getSelectedLines() comPan[tpMain.getSelectedIndex()]="+comPan[tpMain.getSelectedIndex()]);
    D.d("RDP getSelectedLines()comPan[tpMain.getSelectedIndex()].slm.getItems() ="+comPan[tpMain.getSelectedIndex()].slm.getItems());
    return comPan[tpMain.getSelectedIndex()].getSelectedLines();
  }

  public void getSelectedLines(StringBuffer buf, int n){
    D.d("RDP getSelectedLines(buf) ="+comPan[tpMain.getSelectedIndex()].slm.getItems());
    CombinedPanel comP = (CombinedPanel)tpMain.getSelectedComponent();
    String [] items = comP.slm.getItems();
    for (int i = 0; i < items.length; i++){
      buf.append(items[i]);
      buf.append("\n");
    }
  }



  public int [] getSelectedLineNbrs(){
    CombinedPanel comP = (CombinedPanel)tpMain.getSelectedComponent();
    return comP.lstRnds.getSelectedIndices();
  }



  public int [] getSelectedRndNbrs(){
    CombinedPanel comP = (CombinedPanel)tpMain.getSelectedComponent();
    return comP.lstRnds.getSelectedIndices();
  }



  private void mixUpAllLists(){
    int nbrOfTabs = tpMain.getComponentCount();
    for (int i = 0; i < nbrOfTabs; i++){
      CombinedPanel comP = (CombinedPanel)tpMain.getComponentAt(i);
      comP.mixUpList();
      // The selected tab is shuffled again on every pass, so after n tabs it has been shuffled n +
      // 1 times while each of the others is shuffled once.
      mixUpList();
    }
  }



  private void mixUpList(){
    CombinedPanel comP = (CombinedPanel)tpMain.getSelectedComponent();
    comP.mixUpList();  // will re-set the ptr to top of list.
  }


  /**
   * Appends the given lines to the selected tab.
   */
  public void insertLnsFmSrtPan(String[]line){
    D.d("RDP.insertSubSets() "+line.length);
    for (int i = 0; i < line.length; i++){
      CombinedPanel comP = (CombinedPanel)tpMain.getSelectedComponent();
      comP.slm.addElement(line[i]);
    }
  }



  /**
   * Checks to see if the list has any Web Pages or Instructional Page in it.
   */
  public boolean theListHasAtLeaseOneInstPageOrWebPage(){
    String [] allRnds = comPan[tpMain.getSelectedIndex()].slm.getItems();
    for (int i = 0; i < allRnds.length; i++){
      if (allRnds[i].charAt(0) == '*' ){
        return true;
      }
    }
    return false;
  }


  public void insertModifiedSubSet(String s){
    int n = comPan[tpMain.getSelectedIndex()].lstRnds.getSelectedIndex();
    D.d("RDP.insertModifiedSubSet s="+s+" n= "+n);
    CombinedPanel comP = (CombinedPanel)tpMain.getSelectedComponent();
    // The selected line is replaced in place. With nothing selected, n is -1 and remove fails.
    comP.slm.remove(n);
    comP.slm.insertElementAt(s,n);

  }


  public void insertSubSet(String s){
    D.d("RDP.insertSubSet "+s);
    // A set line is parsed with the set field widths and gains a "-" at field 4, so it can be
    // shown with the same columns as round lines.
    CSVLine csv = EC.convertFmDisplayToCSV(s,EC.setFldlength);
    csv.addFld("-",4);
    String newLine = EC.convertFmCSVToDisplayLine(csv, 0 ,EC.fldlength, EC.alignment);
    CombinedPanel comP = (CombinedPanel)tpMain.getSelectedComponent();
    comP.slm.addElement(newLine);
  }


  public void  insertSubSets(String []ss){
    for (int i = 0; i < ss.length; i++){
      insertSubSet(ss[i]);
    }
  }


  /**
   * Returns the current in use tabbed panes a count of how many
   * rounds are currently contained in each one.
   */
  public int [] getNbrOfRndsPerTab(){
    Component [] comp = tpMain.getComponents();
    int n = comp.length;
    int [] nn = new int [n];
    for (int i = 0; i < n; i++){
        nn[i] = ((CombinedPanel)comp[i]).getLineCount();
    }
    return nn;
  }



  //============================================
  class CombinedPanel extends JPanel {

    JScrollPane spRnds = new JScrollPane();  // Goes in the center of the panel.
    RndHeaderPanel rndHeaderPanel = new RndHeaderPanel();
    JList lstRnds = new JList();    // List of Rounds.
    EDGStringListModel slm = new EDGStringListModel();
    int panNbr;
    int pointer;

    CombinedPanel(int panNbr){
      this.panNbr = panNbr;
      constructPanel();
    }


    CombinedPanel(String [] ss){
      // This assigns the field to itself, so panNbr stays 0 and getLetter() returns 'A'. The tab
      // title is corrected afterwards by updateTabLetters().
      this.panNbr = panNbr;
      constructPanel();
      addInitialRnds(ss);
    }



    public void selectAllLines(){
      D.d("ComP selectAllLines() ");
      int [] nn = new int [slm.size()];
      for (int i = 0; i < nn.length; i++){
        nn[i] = i;
      }
      lstRnds.setSelectedIndices(nn);
    }



    public char getLetter(){
      // Tab letters come from position: 65 is 'A', so panNbr 2 gives 'C'.
      return (char) (panNbr + 65);
    }


    public void constructPanel(){
      setLayout(new BorderLayout());
      rndHeaderPanel.setPreferredSize(new Dimension(100,20));
      add(rndHeaderPanel,"North");
      add(spRnds,"Center");
      spRnds.getViewport().add(lstRnds);
      lstRnds.setBackground(Color.white);
      lstRnds.setFont(new Font("MonoSpaced",Font.PLAIN,EC.lstFntSize));
      lstRnds.setModel(slm);
      rndHeaderPanel.init(slm, EC.createSetFldName, EC.fldlength, EC.alignment);
      lstRnds.addMouseListener(aSymMouse);
    }


    public void resetPointer(){
      pointer = 0;
    }


    private void moveLine(boolean down){
      int lineNbr = lstRnds.getSelectedIndex();
      // n is the line below (down) or above the selection; a line already at the bottom or top
      // stays where it is. The line is reinserted at n and the selection goes with it.
      int n = down ? lineNbr+1 : lineNbr-1;
      if (n < 0 || n >= slm.getSize()){
        n = lineNbr;
      }
      String s = (String)slm.elementAt(lineNbr);
      slm.removeElementAt(lineNbr);
      slm.insertElementAt(s,n);
      lstRnds.setSelectedIndex(n);
    }


    public void insertLine(String aLine, int lineNbr){
      // A negative number (nothing selected) or one past the end of the model means there is no
      // usable position, so the line is appended.
      if (lineNbr < 0 || lineNbr > slm.getSize()){ // no usable position, so append
        slm.addElement(aLine);
      }else{
        slm.insertElementAt(aLine,lineNbr);
      }
    }

    public void addALine(String aLine){
      slm.addElement(aLine);
    }


    public void insertLine(String [] lines){
      for (int i = 0; i < lines.length; i++){
        slm.addElement(lines[i]);
      }
    }



    public void deleteSelectedLines(){
      int tabNbr = RoundDisplayPanel.this.tpMain.getSelectedIndex();
      int [] ii = lstRnds.getSelectedIndices();
      // Removal runs from the highest selected index down, so that removing one line does not
      // shift the positions of lines still waiting to be removed.
      for (int i = ii.length - 1; i > -1; i--){
        slm.removeElementAt(ii[i]);
      }
      if (rsp != null){
        rsp.updateNbrOfRndsPerTabPanel();
      }
    }

    public void mixUpList(){
      String [] ss = getAllRndsForThisComPan();
      int nbrOfLines = ss.length;
      int [] ii = EC.getMixedArray(ss.length);
      String [] mixedUpList = new String [nbrOfLines]; // mixed list
      for (int i = 0; i < nbrOfLines; i++){
        mixedUpList[i] = ss[ii[i]];
      }
      slm.setItems(mixedUpList);
      resetPointer();
    }


    /**
     * Returns 1 line, using the model, slm.
     */
    public String getLine(int theLineNbr){
      try{
        return ((String)slm.getElementAt(theLineNbr))+"\n";
      }catch(NoSuchElementException e){
        return null;
      }
    }


    /**
     * Adds more rnds to this tab.
     */
    public void addMoreRndsX(String [] ss){
      D.d(" CP.addMoreRnds  "+ss.length);
      int n = ss.length;
      String [] sss = new String [n];
      for (int i = 0; i < n; i++){
        D.d(" ss[i]= "+ss[i]);
          slm.addElement(ss[i]);
      }
    }


    public void addMoreLns(String [] ss){
      D.d(" CP.addMoreLns  "+ss.length);
      int n = ss.length;

      for (int i = 0; i < n; i++){
        D.d("ss[i]=  "+ss[i]);
          slm.addElement(ss[i]);
      }


    }

    /**
     * This replaces the whole list; it does not add to it.
     */
    private void placeAlreadyFormatedRndsIntoPanel(String [] ss){
      slm.setItems(ss);
    }

    private String [] formatRndLinesToSetLines(String [] ss){
      D.d(" CP.addRnds panNbr= "+panNbr);
      int n = ss.length;
      String [] sss = new String [n];
      for (int i = 0; i < n; i++){
        CSVLine csv = EC.convertFmDisplayToCSV(ss[i],EC.rndFldlength);
        // A round line gains a "1" at field 1, the count-to-load field of set lines, so it fits
        // the set display format.
        csv.addFld("1",1);
        sss[i] = EC.convertFmCSVToDisplayLine(csv,0,EC.fldlength,EC.alignment);
      }
      return sss;
    }



    /**
     * Populates this tab pane with the first batch of rounds.
     */
    public void addInitialRnds(String [] ss){
      D.d("RDP.CombinedPanel..addRnds panNbr= "+panNbr);
      slm.setItems(ss);
    }



    private void notifySortPanelOfNewLnCount(){
      if (rsp != null){
        // panNbr must stay in step with the sort panel's per-tab array, which reNameTabs() keeps
        // after deletes.
        rsp.panCountForEachTab[panNbr].upDateTabLineCount(slm.getSize());
      }
    }


    /**
     * Appends all of the selected Rounds of this tabbed pane to buf.
     */
    private void getSelectedLinesX(StringBuffer buf){
      String [] ss = EC.getStringArrayFmObjArray(lstRnds.getSelectedValues());
      for (int i = 0; i < ss.length; i++){
        buf.append(ss[i]);
        buf.append('\n');
      }
    }



    public int getSelectedLineNumber(){
      return lstRnds.getSelectedIndex();
    }

    public int getLineCount(){
      return slm.getSize();
    }








    /**
     * Appends up to numberOfRnds randomly chosen rnds from this tab to buf.
     */
    public void getRandomRnds(StringBuffer buf, int numberOfRnds ){
      D.d("getRandomRnds "+numberOfRnds+" panNbr= "+panNbr);
      String [] ss = getAllRndsForThisComPan();
      int nbrOfRndsInThisList = ss.length;
      if (nbrOfRndsInThisList <= numberOfRnds){
        numberOfRnds = nbrOfRndsInThisList;   // Will return all of the rnds.
      }
      int [] ii = EC.getMixedArray(nbrOfRndsInThisList);
      for (int i = 0; i < numberOfRnds; i++){
        buf.append(ss[ii[i]]);
        buf.append('\n');
      }
    }



    public String [] getAllLinesForThisComPan(){
      D.d("ComPan getAllLinesForThisComPan()  ");
      String [] ss = slm.getItems();
      return slm.getItems();
    }

    /**
     * Returns all of the lines in this tab.
     */
    public String [] getAllRndsForThisComPan(){
      D.d("ComPan getAllRndsForThisComPan()  ");
      return slm.getItems();
    }

    public void appendRounds(String s){
      D.d("comPan.appendRounds  panNbr= "+panNbr);
      String [] ss = EC.getStringArrayFmRtnSeparatedString(s);
      // Despite the name, the tab's contents are replaced by the newline-separated lines in s, not
      // added to.
      slm.setItems(ss);
      notifySortPanelOfNewLnCount();
    }


    /**
     * Appends the next lines of this tab to buf, starting over at the top when the end is reached.
     */
    public void getNextSetOfLines(StringBuffer buf, int nbrOfRndsToGet){
      D.d(" RDP.ComPan.getNextSetOfLines nbrOfRndsToGet= "+nbrOfRndsToGet+"  buf.length()= "+buf.length());
      int maxLinesInTab = slm.size();
      D.d("  maxLinesInTab= "+maxLinesInTab);

      // The request is capped at the tab's size, so no line is handed out twice in one call. With
      // 5 lines and a request for 8, only 5 lines are appended.
      if (maxLinesInTab <= nbrOfRndsToGet){
         nbrOfRndsToGet = maxLinesInTab; // take all that there is
      }
      for (int i = 0; i < nbrOfRndsToGet; i++){
        // The pointer is kept from call to call and is checked here before each read, because
        // lines may have been deleted since the last call and left it past the end.
        if (pointer >= maxLinesInTab){ // need to reset
          resetPointer(); // start over at the begining of the list
        }
        D.d(pointer+"  slm.getComponent(pointer)= "+slm.elementAt(pointer));
        // The post-increment leaves pointer on the next unused line, so the following call carries
        // on from there. Once it passes the last line it wraps to 0 on the next pass.
        buf.append(slm.elementAt(pointer++));  // keeps the pointer just ahead of the last one used.
        buf.append('\n');
      }
      D.d(" RDP.ComPan.buf.toString()=  "+buf.toString());
    }



    public void getSelectedLines(StringBuffer buf){
      buf.append(EC.getStringFromStringArray(EC.getStringArrayFmObjArray(lstRnds.getSelectedValues())));
    }


    public String [] getSelectedLines(){
      return EC.getStringArrayFmObjArray(lstRnds.getSelectedValues());
    }


    /**
     * Returns All Selected Rnds. If nothing is
     * selected then its assumes that ALL should be played.
     */
    public CSVLine [] getSelectedValues(){
      Object [] obj = lstRnds.getSelectedValues();
      if (obj.length == 0){ // if none are selected get all of them
        obj = listOfRounds;
      }
      CSVLine csv [] = new CSVLine [obj.length];
      int strtPos = 0;
      for (int i = 0; i < csv.length; i++){
         csv[i] = EC.convertFmDisplayToCSV((String)obj[i],EC.fldlength);
      }
      if (csv.length > 0){
        D.d("RDP-getSelRnds()-csv[0] =   "+csv[0].toLine());
      }
     return csv;
    }

 } // end CombinedPanel.
  //============================================


  /**
   * Returns the selected tab rounds in the
   * List lstRnds.
   */
  public String [] getSelectedLines(){
    CombinedPanel comP = (CombinedPanel)tpMain.getSelectedComponent();
    return EC.getStringArrayFmObjArray(comP.lstRnds.getSelectedValues());
  }

  /**
   * Puts the rounds in s into tab panel n.
   */
  public void postTheseRndsXXX(String s, int n){
    D.d("RDP.postTheseRnds  = n= "+n + " panCnt=  "+panCnt+" s.length()= "+s.length());
    D.d(" (n >= panCnt ="+(n >= panCnt));
    // Only tabs that already exist are filled; an index at or beyond panCnt is ignored.
    if (n < panCnt){
      try{
        CombinedPanel comPan = (CombinedPanel)tpMain.getComponentAt(n);
        comPan.appendRounds(s);
      }catch(NullPointerException e){
         D.d("RdP.postTheseRnds  "+e);
      }
    }
  }



  //=========================================
  class SymMouse extends MouseAdapter{
    public void mouseClicked(MouseEvent event){
      Object object = event.getSource();
      if (object == ((CombinedPanel)tpMain.getSelectedComponent()).lstRnds){
        if (event.getClickCount() == 2){
          // A double-click copies the clicked line's points, title and question into the edit
          // fields, so they can be changed and applied with the adjust buttons.
          CSVLine csv = EC.getCSVLineFmDisplayLine((String)comPan[tpMain.getSelectedIndex()].lstRnds.getSelectedValue(),0);
          tfPts.setText(csv.item[4]);
          tfTitle.setText(csv.item[6]);
          tfQ.setText(csv.item[7]);
        }
      }
    }
  }


  // ***************************************************************
  class SymChange implements ChangeListener{

    public void stateChanged(ChangeEvent event){
      D.d("SymChange  "+tpMain.getSelectedIndex());
      D.d("SymChange  "+tpMain.getSelectedIndex());
    }
  }


  private void examSelRnds(){
    CombinedPanel comP = (CombinedPanel) tpMain.getSelectedComponent();
    String [] ss = comP.getSelectedLines();
    int n = ss.length;
    if (n == 0){
      drp.smp.cp.cyletixDialog.setTextAndShow("Nothing was Selected.");
      return;
    }
    String [] serNbrs = new String [n];
    for (int i = 0; i < n; i++){
        int posOfSpace = ss[i].indexOf(" ");
        if (posOfSpace  <= 0){
          D.d("RDP.examSelRnds()  posOfSpace = "+posOfSpace);
          break;
        }
        // The serial number is the line's second field ("Rnd  AA.Gen00062 1 ..."). A line with no
        // space, or one starting with a space, stops the loop and leaves the remaining entries of
        // serNbrs null.
        serNbrs[i] = EC.convertFmDisplayToCSV(ss[i],EC.fldlength).item[1];
    }
    drp.smp.rxp.insertRounds(serNbrs);
    drp.smp.goToPanel(drp.smp.rxp);
  }

  // *******************************************
  class SymAction implements ActionListener{
    public void actionPerformed(ActionEvent event){
      Object object = event.getSource();
      if (object == butSelectAll){
        selectAllLines();
      }else if (object == butPlaySelectedLns){
        playSelectedLns();
      }else if (object == butAdjustTitle){
        adjustTitle();
      }else if (object == butAdjustTime){
        adjustTime();
      }else if (object == butAdjustPts){
        adjustPts();
      }else if (object == butAdjustQ){
        adjustQ();
      }else if (object == butGetQ){
        getQ();
      }else if (object == butMoveUp){
        moveLine(false);
      }else if (object == butMoveDown){
        moveLine(true);
      }else if (object == butDeleteSelectedRounds){
        deleteSelectedLines();
       }else if (object == butDelSelTabPanel){
        delSelTabPanel();
       }else if (object == butDelAllTabPanels){
        delAllTabPanels();
      }else if (object == butMixUpList){
        mixUpList();
      }else if (object == butMixUpAllLists){
        mixUpAllLists();
      }else if (object == butExamSelRnds){
        examSelRnds();
      }
    }
  }
}//end of class

package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGJWrappingLabel;
import com.cyletix.common.EDGStringComboBoxModel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.beans.PropertyVetoException;
import java.util.Random;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ToolTextBase extends Tool {

  // controls
  JPanel panPreview = new JPanel();

  JPanel panNxtPrev = new JPanel();

  JPanel panQuestion = new JPanel();

  JTabbedPane tabPanBottom = new JTabbedPane();

  JButton butNext = new JButton("Next");
  JButton butPrevious = new JButton("Previous");
  JCheckBox cbAndPost = new JCheckBox("And Post");
  JComboBox comboxTabs = new JComboBox<>();
  JTextField tfRtps = new JTextField(2);
  // text
  JTextArea taCSVInput = new JTextArea();
  JTextArea taValidateInput = new JTextArea();
  // preview
  JLabel[][] labOutput;// hold the cat item pairs after formatting
  InputLine[] inputLine;
  EDGJWrappingLabel[][] wlOutput;

  TxtToolControl txtToolControl = new TxtToolControl(this);

  InputPanel[] inputPanel;
  boolean checks;
  boolean setForToolC;
  char typeSetup = 'E';
  int maxRows = 25;
  int maxCols = 10;
  int previewW = 512;
  int inputLineCount = 100;
  int left;
  int topOfTabPan;
  int topOfTxControl;
  int boxHeight;
  int itemCnt;

  public class InputPanel extends JPanel {
    JPanel panTop = new JPanel();
    JScrollPane spMain = new JScrollPane();
    JTextArea taItemFld = new JTextArea();
    JTextField tfCatName = new JTextField(80);
    String[] itemArray;
    int panNbrInArray;
    int itemCount;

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
      D.d("sortLinesBySize() ");
      // Lines are reordered by length using the sort-pointer array, so lines of equal length keep
      // whatever order that helper gives.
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
      D.d(" InputPanel.loadFields  s= = " + buf.toString());
      taItemFld.setText(buf.toString());
    }

    public void loadFieldsToolU(String s) {
      long l = System.currentTimeMillis();
      // The seed is the current time multiplied by the text length, so an empty string gives seed
      // 0 and identical sequences across calls.
      l *= s.length();
      itemArray = EC.getStringArrayFmRtnSeparatedString(s);
      itemCount = itemArray.length;
      loadItemField(s);
      randomNbrGenerator = new Random(l);
    }

    public void loadFields(String s) {
      D.d("InputPanel.loadFields  s= " + s);
      StringBuffer buf = new StringBuffer(2000);
      long l = System.currentTimeMillis();
      CSVLine csv = new CSVLine(s);
      // The first CSV field is the category name, so the item count is one less than the field
      // count.
      itemCount = csv.cnt - 1;
      D.d("InputPanel.loadFields  csv.item[0]= " + csv.item[0]);
      loadCatField(csv.item[0]); // the category
      for (int i = 1; i < csv.cnt; i++) {
        // Each item length multiplies the seed; any empty item makes the seed 0 from then on.
        l *= csv.item[i].length();
        // Items are rejoined one per line so the text area and itemArray share the
        // newline-separated form.
        buf.append(csv.item[i]); // load all items to a delimited line in
                                        // a string buffer
        buf.append("\n");
      }
      itemArray = EC.getStringArrayFmRtnSeparatedString(buf.toString());
      loadItemField(buf.toString());
      randomNbrGenerator = new Random(l);
    }

    public String[] getAllIncludingTheCat() {
      int i;
      // Sized from the stored itemCount; if the text area now holds more lines than that, copying
      // past the end throws.
      String ss[] = new String[itemCount + 1];
      ss[0] = tfCatName.getText();
      String theItems[] = EC.getStringArrayFmRtnSeparatedString(taItemFld
          .getText());
      for (i = 0; i < theItems.length; i++)
        ss[i + 1] = theItems[i];
      return ss;
    }

    public String getAllItemsAsComaSeparatedString() {
      String s = taItemFld.getText();
      // Each newline becomes a comma; a trailing newline therefore leaves a trailing comma.
      return s.replace('\n', ',');
    }

    public String[] getAllItems() {
      return EC.getStringArrayFmRtnSeparatedString(taItemFld.getText());
    }

    public String getAnItemLine(int n) {
      StringBuffer buf = new StringBuffer(200);
      buf.append(tfCatName.getText());
      buf.append(",");
      // Shuffles by the outer class's itemCnt, not this panel's itemCount, so the two must agree
      // for the indices to stay in range.
      int nn[] = EC.getMixedArray(itemCnt);
      String ss[] = EC.getStringArrayFmRtnSeparatedString(taItemFld.getText());
      for (int i = 0; i < n - 1; i++) {
        buf.append(ss[nn[i]]);
        buf.append(",");
      }
      // The last entry is taken from the unshuffled list at n - 1, not from the shuffled order
      // used for the others.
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
      StringBuffer buf = new StringBuffer();
      // Reparses the live text into a local array that hides the field itemArray, but still
      // shuffles by the stored itemCount.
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
      // itemCount is refreshed from the text area here, so edits made after loading are counted;
      // the other pickers use the stored itemCount and itemArray.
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
      // The array is rebuilt from the current text, so it matches the count taken from the same
      // text above.
      itemArray = EC.getStringArrayFmRtnSeparatedString(getText());
      for (int i=0;i<n;i++){
        ss[i] = itemArray[randomArray[i]];

      }
      D.d(" ss[0] = "+ss[0]);
      return ss;
    }

    public String getRandomItem(int n, String itemsToSkip[]) {
       int skipCnt = itemsToSkip.length;
       D.d("TTB.InputPanel.getRandomItem n= "+n+ " skipCnt= "+skipCnt);
      
      // Returns "#" rather than null when more items are requested than itemCount holds; callers
      // must test for this marker.
      if (n > itemCount)
        return "#"; // to flag error if needed

      D.d(" TTB.InputPanel.n = "+n);

      // A request for 0 items means "all items", here and in the other random pickers that share
      // this rule.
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
      // The outer loop walks every shuffled index, so when many items are skipped it can still
      // finish without reaching the target count.
      for (int i = 0; i < itemCount; i++) {      
        D.d("TTB.InputPanel.randomArray[i]  = " + randomArray[i]+"   "+itemArray[randomArray[i]]);
        String candidateItem = itemArray[randomArray[i]];
        // test itemsToSkip array items
        boolean skipped = false;
        for (int j=0;j<skipCnt;j++){
           D.d(candidateItem + " ?? "+itemsToSkip[j] );
          // Matching ignores case, so an item differing from a skip entry only in letter case is
          // also skipped.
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
        // Post-increment compares the count from before this item, so the loop stops only after n
        // + 1 items have been appended; returns null if the loop ends first.
        if (runningCount++ == n) {
          gotTheTargetNumberOfItems = true;
          break;
        }
      }
      D.d(" gotTheTargetNumberOfItems = "+gotTheTargetNumberOfItems);
      if (!gotTheTargetNumberOfItems) return null;
      return buf.toString();
    }

    public String[] getRandomItemsAsStringArray(int n) {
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
      D.d("TTB.InputPanel.getRandomItem lowNbr= "+lowNbr+" hiNbr "+hiNbr);
      if (lowNbr > hiNbr) {
        D.d("TTB.InputPanel.getRandomItem lowNbr > hiNbr "+lowNbr+" hiNbr= "+hiNbr);
        return null;
      }
      // trgNbr can reach hiNbr, so hiNbr must not exceed itemCount or the shuffled index array
      // would run out.
      if (itemCount < hiNbr) { // not enough items
        D.d("TTB.InputPanel.getRandomItem itemCount < hiNbr "+lowNbr+" hiNbr= "+hiNbr);
        return null;
      }
      // Both bounds are inclusive: lowNbr 3 and hiNbr 7 give range 5, nextInt(5) yields 0..4, so
      // trgNbr is 3..7.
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
      D.d("getARandomNbrOfItemsUpToASetNbr ");
      Random r = new Random();
      // nextInt(itemCount) + 1 gives 1..itemCount items, never zero; itemCount must be positive or
      // nextInt throws.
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
      int randonNbr = EC.getARandomNumber(itemCount);
      D.d(" getARandomLine() randonNb= "+randonNbr+"  "+itemCount);
      return itemArray[randonNbr];
    }

    public String[] getASetNumberOfRandomItems(int nbrToGet) {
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
      StringBuffer buf = new StringBuffer();
      // That call returns null when n exceeds itemCount, which makes ss.length throw here.
      String ss[] = getRandomItemsAsStringArray(n);
      int nbrOfItems = ss.length;
      for (int i = 0; i < nbrOfItems; i++) {
        // Commas inside an item are removed so the comma-separated item:category pairs stay
        // parseable.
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
      // Shows a message dialog and returns null instead of a partial result.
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
        // The delimiter goes only between entries, never after the last.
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

      inputPanel[0].taItemFld.setText("Numbers\nOne\nTwo\nThree\nFour");
      inputPanel[1].taItemFld.setText("Colors\nRed\nBlue\nGreen\nYellow\nPink");
      inputPanel[2].taItemFld.setText("Names\nBob\nJoe\nSally\nSue\nFred");
      inputPanel[3].taItemFld.setText("Furniture\nChair\nTable");
      inputPanel[4].taItemFld.setText("Cars\nToyota\nFord\nDodge");
    
  }

  public void addKeyWords() {

    D.d("TTB.addKeyWords()  ");
  }

  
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
      // The shared comboxTabs receives this panel's model, so creating another
      // QuestionAssemblePanel replaces its items.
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
      // Starts with the single choice "All" selected so the combo box is never empty.
      String tabs[] ={"All"};
      setTabComboBox(tabs);
      comboxTabs.setSelectedIndex(0);
    }

    public void setTabComboBox(String items[]){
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
    D.d(" setBoxWidthsAsPercents = "+boxWidthPercents[0]);
   
    D.d("  previewW= "+previewW);
    if (labOutput == null) return;
    
    // Every row uses the height of the top-left label, so all rows are laid out evenly from y = 2.
    int boxHeight = labOutput[0][0].getHeight();
    int colWidths[] = new int[cols];
    // Four pixels per column are reserved for gaps before the percentages are applied; e.g.
    // previewW 512 and 4 columns leave 496, so 25% gives 124.
    int widthToWorkWith = previewW - (4*cols);
    int hos = 2, vos = 2;
    for(int c=0;c<cols;c++){
      int width = (boxWidthPercents[c] * widthToWorkWith) / 100; 
      D.d(c+"  = "+width);
      vos = 2;
      for(int r=0;r<rows;r++){
        labOutput[r][c].setBounds(hos,2+r*boxHeight,width,boxHeight);
        // The wrapping label sits directly to the right of its plain label at the same width and
        // row.
        wlOutput[r][c].setBounds(hos+width,2+r*boxHeight,width,boxHeight);
        vos += boxHeight+2;
      }
      hos +=width+2;
    }
  }

  /**
   * Returns null if nbrOfBoxes exceeds the first row's length, because the index exception is
   * swallowed before the array is built.
   */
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
      // Stops quietly at the end of inputLine if getNbrOfDataLines() reports more lines than
      // exist.
      for (int i = 0; i < getNbrOfDataLines(); i++) {
        buf.append(inputLine[i].getTextForKeyWords());
      }
    } catch (ArrayIndexOutOfBoundsException e) {
    }
    return buf.toString();
  }

  private void layoutThings() { // The bottom buttons and panel
    repaint();
    // The tab pane and control start below panTop only when it is visible; otherwise earlier
    // values are kept.
    if (panTop.isVisible()) {
      topOfTxControl = panTop.getBounds().height + 2;
      topOfTabPan = topOfTxControl;
    }
    
    left = txtToolControl.getSize().width + 2;

    layoutTabPan();
    txtToolControl.setLocation(0,topOfTxControl);
    // topOfTxControl then moves down past the control plus a 4-pixel gap, and past the 40-pixel
    // button strip below.
    topOfTxControl += txtToolControl.getSize().height + 4;

    panNxtPrev.setBounds(0,topOfTxControl, 96,40 );
    topOfTxControl += 40;
    runningVOS += txtToolControl.getHeight();
  }

  public void addToInput(StringBuffer buf) {
    String s = taCSVInput.getText();
    taCSVInput.setText(s + buf);
  }

  public void layoutTabPan() {
    int ww = getWidth() - left;
    // Type 'C' uses the full width starting at the left edge instead of starting beside the
    // control.
    if (typeSetup == 'C') {
      ww = this.getWidth();
      left = 0;
    }
    int hh = getHeight() - topOfTabPan;
    hh -= 27;
    repaint();
  }

  
  public void setButNxtPrv(boolean b){
    butNext.setEnabled(b);
    butPrevious.setEnabled(b);
  }
  
  
  @Override
  public void reset() {
    super.reset();
    
    D.d("reset() Top "+this.inputLineCount+ "  "+checks);
    taCSVInput.setText("");
    taValidateInput.setText("");
    if (!setForToolC) {
      txtToolControl.reset();
      preview();
      // blank preview
      try{
      // Only rows from rows up to maxRows are blanked; rows in use are left to preview() to fill.
      for (int i=rows;i<maxRows;i++){
        for (int j=0;j<maxCols;j++){
          labOutput[i][j].setText("");
          wlOutput[i][j].setText("");
        }
      }
      }catch (PropertyVetoException pve){}

      // Game type 'C' has no input lines, so they are blanked only for other types.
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
}

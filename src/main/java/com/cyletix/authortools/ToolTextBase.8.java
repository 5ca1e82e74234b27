package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.GameParameters;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

// Common base for the tools that work with an input text area.

public class ToolTextBase extends Tool  {
    
  JPanel panCSVInput = new JPanel();
    
  JTabbedPane tabPanMain = new JTabbedPane();
  JTabbedPane tabPanBottom = new JTabbedPane();
    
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
    
  JCheckBox cbAndCreateAMasterTab = new JCheckBox("CreateAMasterTab");
    
  JTextField tfCatCntOrNbrRight = new JTextField(2);  
    
  JTextArea taCSVInput = new JTextArea();
  JTextArea taValidateInput = new JTextArea();
    
  JLabel[]  labItemCnt;
    
  String savedText;
       
    
  TxtToolControl txtToolControl = new TxtToolControl(this);
    
    
  InputPanel[] inputPanel;
    
    
  boolean resetRowsToMatchInput;
    
  int inputLnPtr;
    
  SortTabsPanel  sortTabsPanel;
  
  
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
    
        
    final String s = taCSVInput.getText();
                
    // indexOf > 0 means an asterisk in the very first character is not counted, so input starting
    // with "*" takes the normal tab path.
    final boolean thisIsSingleSetUpWithanAsterickDevidingTheItems = s.indexOf('*') > 0 ;
        
    // Everything below assumes at least one line; ss[0] is read unguarded in the debug line and in
    // the master tab step.
    String[] ss = changeTabsToCommasRemoveTrailingCommasAndReturnAStringArray(s);
    
    final int lineCount = ss.length;
    
    D.d("TTB.moveToTabs().ss[0]=  " +ss[0]); 
        
    // lineCnt keeps the count from before any master line is added, so the asterisk split below
    // walks only the original number of entries even when ss has grown by one.
    int lineCnt = ss.length;
       
    if (toolType=='P') {
      
      // The first tab becomes a master tab holding all items,
      // provided no duplicates are found
      
      if (cbAndCreateAMasterTab.isSelected()) {

        final int ssLen = ss.length;
        
        // All lines are folded into one CSV line so a single duplicate scan covers every category
        // name and item together.
        CSVLine csv = new CSVLine(ss[0]);
        
        for( int i = 1; i < ssLen; i++) { csv.addFld(ss[i]); }
        
        // A non-null result means duplicates exist; null means the data is free of them.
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
          // Nothing has been moved yet, so returning here leaves the input text and the tabs
          // exactly as they were.
          return;
          
        }
        
        // No dups were found, inject a first line with all items
        
        StringBuffer  bufAllItems = new StringBuffer("All Items");  
        
        // Loops over lineCount, the original lines, so the new master line is never read into
        // itself.
        for( int i = 0; i < lineCount; i++) { 
        
              
          // Field 0 of each line is its category name and is skipped; only the items go into the
          // master line.
          csv = new CSVLine(ss[i]); 
          // excluding the 1st category
          for( int j = 1; j < csv.cnt; j++) {
            bufAllItems.append(',');  
            bufAllItems.append(csv.item[j]);  
          }                       
          
        }
                
        // One extra slot so the master line sits in front as the first tab, e.g. 4 category lines
        // become 5 entries.
        String[] sss = new String[lineCount+1];
        
        sss[0] = bufAllItems.toString();
        
        for( int i = 0; i < lineCount; i++) { 
          sss[i+1] = ss[i]; 
        }
        
        ss = sss;
        
      }  // end If create A MasterTab was pressed
      
      
      
      // In this mode each line is a single item; lines before the lone "*" go to "Right" and lines
      // after it go to "Other".
      if (thisIsSingleSetUpWithanAsterickDevidingTheItems) {

        StringBuffer  bufRight = new StringBuffer("Right,");   
        StringBuffer  bufOther = new StringBuffer("Other,");  

        boolean theRestAreOther = false ;
       
        for( int i = 0; i < lineCnt; i++) { 

          // The "*" line itself is never copied into either group.
          if (ss[i].equalsIgnoreCase("*") )  { theRestAreOther = true; }
          else if (theRestAreOther ) { 
            // Each item is followed by a comma, so both strings end with a trailing comma.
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
        
        // Returns before createItemPanels, so the first two panels must already exist for this
        // split to work.
        return;

      }
      
    }

    
    
    // Panels are created to match ss.length, which includes the master line when one was added.
    sortTabsPanel.createItemPanels(ss.length, toolType );
        
    for( int i = 0; i < ss.length; i++) {
            
       inputPanel[i].loadFields(ss[i]);
            
       String firstLtrs = "?";
       String firstItem = "???";
                   
       int posOfComma = ss[i].indexOf(",");
                    
       // A comma at position 0 or no comma at all leaves firstItem as "???", so such lines get a
       // "???" label.
       if (posOfComma > 0) {
        firstItem = ss[i].substring(0,posOfComma); 
       }
       
       D.d(" firstItem= "+firstItem); 
       
       int theLength = firstItem.length();
       
       if ( theLength > 0 ) {

          int shortLength = 1;
        
          // The label is the first three letters, or the whole name when it has three or fewer,
          // e.g. "Animals" gives "Ani".
          if (theLength > 3) { shortLength = 3; }
        
          firstLtrs = firstItem.substring(0,shortLength);

       }
        
       if ((toolType == 'C' ) || (toolType == 'O' )) {
          labItemCnt[i].setText(firstLtrs);
       }
       else if ((toolType == 'M' ) || (toolType == 'E' ) || (toolType == 'U' )|| (toolType == 'P' )) {
          sortTabsPanel.cbChooseThisOne[i].setText(firstLtrs);
       }
            
    }
        
    // This tests gameType, not the toolType argument; with a master tab, its checkbox is disabled
    // so the master category cannot be chosen.
    if (gameType == 'P') { 
      sortTabsPanel.cbChooseThisOne[0].setEnabled(!cbAndCreateAMasterTab.isSelected()); 
    }
        
        
    // Shows the line count from before the master line was added.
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

    D.d("TTB.sortByNbrOfItems()  "); 
        
    final String s = taCSVInput.getText();
    final String[] theInitialList = EC.getStringArrayFmRtnSeparatedString(s);
        
    final int cnt = theInitialList.length;
        
    CSVLine[] csv = EC.getCSVArrayFmRtnSeparatedString(s);
                
    final int[] nn = new int[cnt];
        
    // Each line's field count becomes its sort key.
    for( int i = 0; i < cnt; i++) {  nn[i] = csv[i].cnt;  }
        
    // sortPointer holds line indexes in sorted order; lines are rebuilt from the original text
    // through it.
    int[] sortPointer = EC.getSortPointerToAnIntArray(nn);

                
    StringBuffer buf = new StringBuffer(s.length() +100);
        
        
    // Every line, the last included, gets a trailing newline.
    for( int i = 0; i < cnt; i++) { buf.append(theInitialList[sortPointer[i]]);  buf.append("\n");  }
        
        
    taCSVInput.setText(buf.toString());
                
  }

  
  
private void getCatsList() {
  
  D.d("getCatsList()  TOP ");


  final int panelCount = inputPanel.length;

  Hashtable ht = new Hashtable();

  for ( int i = 0; i < panelCount; i++) {

    // A panel's category name can hold several names separated by semicolons; each one is counted.
    CSVLine csv = new CSVLine(inputPanel[i].getCatgoryName(),";");
    
    for ( int j = 0; j < csv.cnt; j++) {
          
      D.d("csv.item[j]  = "+csv.item[j]); 
      
      // Using the names as hashtable keys drops repeats, so each name appears once.
      ht.put(csv.item[j], "");

    }

  }


  int n = 0;
  
  // The array is exactly the size of the distinct key set, which the loop below fills completely.
  String[] ss = new String[ht.size()];


  Enumeration enm = ht.keys();

  while (enm.hasMoreElements() ) {

    String s = (String) enm.nextElement();

    D.d("s  = "+s);


    
    ss[n++] = s;

  }


  // pointers gives the sorted order and is used only in the debug output; the list is built from
  // ss in hashtable key order.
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

  D.d("TTB.getCatList()  " ); 
   
  // Field 0 of each input line is taken as the category.
  getListOfSpecificFld(0);
       
}



public void unSelAll() { 

  D.d("TTB.unSelAll()  "); 



}





public void selAll() { 

  D.d("TTB.selAll()  ");


}




public void  getLargestItemsFmTabs() { 

  D.d("TTB.getLargestItemsFmTabs()  "); 


}

  

public void undoLastCange() { 

  D.d("TTB.undoLastCange()  "); 

  // Undo restores only the single most recent snapshot; with no snapshot yet it does nothing.
  if (savedText != null) { taCSVInput.setText(savedText); }

}


public void getCatListX() {
   
  D.d(" getCatList() ");
  
  // Snapshot for Undo, taken before the input is replaced by the category names.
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
   
  D.d("getAllItems  " ); 
  
  savedText = taCSVInput.getText();
  
  final int n = inputPanel.length;
  
  StringBuffer buf = new StringBuffer();
    
  int m = 0;

  for ( int i = 0 ; i < n; i++) {
        
		  final String[] ss = inputPanel[i].getAllItems();

      for ( int j = 0; j < ss.length; j++)  {
      
        // Pads the counter to four digits while it stays below 1000, e.g. 7 gives "0007" and 42
        // gives "0042".
        if ( m < 10)  { buf.append("000");  }
        else if ( m < 100)  { buf.append("00"); }
        
        buf.append(m++);
        // Items are joined with no line break, so the whole list ends up on one line.
        buf.append(" -,");

        buf.append(ss[j]);
      
      }
      
      // Each panel's items are then appended a second time as one unnumbered string after its
      // numbered entries.
      buf.append(EC.getStringFromStringArray( inputPanel[i].getAllItems()));
      
  }
  
  taCSVInput.setText(buf.toString());
  
       
}


public void getListOfSpecificFld( int fldNbr) {
    
    D.d("ToolC.getCatList()  ");
    
    final CSVLine[] csv = EC.getCSVArrayFmRtnSeparatedString(taCSVInput.getText());
    
    final int lineCnt = csv.length;
    
    
    // A one-element array because the helper takes a list of field indexes.
    final int[] ii = { fldNbr};
    
    String ss = EC.getSelectedFldsFmCSVArray(csv,ii,"\n");
    
    D.d("ss=  "+ss); 
    
    JPanel pan = new JPanel();
    JScrollPane span = new JScrollPane();
    JTextArea ta = new JTextArea();
    
    span.getViewport().add(ta);
    
    ta.setText(ss);
    
    // The text area sits inside the scroll pane, and that scroll pane is never added to pan, so
    // the new tab shows an empty panel.
    tabPanBottom.add(pan,"List("+fldNbr+")");
    
    
  }


public void saveText() {

  savedText = taCSVInput.getText();

}


public void notifyFontSizeChange() {

  D.d(" notifyFontSizeChange() ");

  preview();

}

/***************************************************************************/

class SymAction implements ActionListener {

  public void actionPerformed(ActionEvent event) {

    Object object = event.getSource();

    D.d("TTB SymAction****************************************\n*  "+ object);

        

        
    if (object == butPrevious) {
      // Next has already moved the pointer one page past the page on screen, so going back two
      // pages shows the page before it.
      setPreviewText(inputLnPtr - ( 2 * rows));

    }

    else if (object == butNext) {
      setPreviewText(inputLnPtr);

    }
    
    else if (object == butCheck) {  checkData();  }

    
    else if (object == butCheckForDups) {  checkForDups();  }

    
    
    else if (object == butRemoveDups) {  
      
      // Each text-changing action takes a snapshot first so one Undo can restore it.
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
      
      resetRowsToMatchInput = true;
      
      // resetRowsToMatchInput is true only while this call runs; it is cleared again at the end of
      // actionPerformed.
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
      changeCommasToColons();  
      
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

        
    // Cleared after every action, so the row reset flag never lasts past one button press.
    resetRowsToMatchInput = false;

  }
}

  	
  	  
private void procFromSingleCSVlineToINputAndPost() {
  
  D.d(" procFromSingleCSVlineToINputAndPost() "); 

  // Commas become line breaks first, so each item turns into its own input line before posting.
  changeCommasToReturns();
  replaceInput(0);
  postRound();
  
  // The snapshot is taken after the change, so Undo brings back the converted text, not the
  // original line.
  saveText();
  
  
}


    
    /**
     * Place holder for a functional "InsertSample Text" method
    */
    public void insertSample() {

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

        D.d("ToolTextBase populateCommonFields top "+s);
   
        GameParameters gp = new GameParameters(s, ",");
        
        String link = gp.getString("Link");
        
        // An empty value leaves the current field as it is, so missing keys never wipe a field.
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
            
            // Colons and semicolons both become commas, e.g. "a:b;c" is stored as "a,b,c".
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
        
        // A font size of -1 is taken to mean absent; then null is returned even when Rows and Cols
        // were given.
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
        
        // Type 'U' sets two columns and leaves rows alone; other types set one row per remaining
        // line.
        if (gameType == 'U') {
    		txtToolControl.setCols(2);
		} else {
            final int nbrOfItems = theRemainingList.length;
            txtToolControl.setRows(nbrOfItems);
        }
        
        
        // Type 'O' is also forced to one column, on top of the row count set just above.
        if (gameType == 'O') { txtToolControl.setCols(1); }
                
        if (cbAndPostPanData.isSelected()) {
            
            postRound();
            // After posting, the CSV input tab is brought forward and then cleared.
            tabPanMain.setSelectedComponent(panCSVInput);            
            
            clearCSVInput();
            
        }
        
    }

    
    
public void replaceText() {
	
  // For type 'M' the row count stays as it is instead of following the input.
  if (gameType != 'M') { resetRowsToMatchInput = true; }

  replaceInput(0);
        
} 


	    
}

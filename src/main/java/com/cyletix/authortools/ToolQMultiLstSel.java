/*
 * Builds a Swing editor for a multi-list "ScrollBoxes" answer: a left-tabbed pane holds a paste
 * tab titled "XX" and twenty numbered list panels. Comma-separated spreadsheet text pasted into
 * the paste tab is split by column into the numbered panels, and each column's first cell becomes
 * that panel's category. makeAnswerList, which getButtonParameters returns, joins the panels' font
 * sizes and category lists into one parameter line. A second button reads the pasted text as a
 * question followed by CSV answer rows and fills the question, round and hit-box tools reached
 * through toolQAns. Every processing method indexes the shared inputPanel array, which the
 * constructor fills.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

		/**
		 * base, panMainRight and addControl are not declared here, so they come from
		 * ToolQBaseAnsPanel.
		 */
		public class ToolQMultiLstSel extends ToolQBaseAnsPanel {
ToolQAns toolQAns;
			/**
			 * Sets the length of inputPanel and the number of numbered tabs; the loops in the
			 * constructor, reset and makeAnswerList all run up to it.
			 */
			int maxPanels = 20;
			
			/**
			 * Entries stay null until the constructor's loop creates them, so every method that
			 * indexes this array depends on construction having finished.
			 */
			InputPanel[] inputPanel = new InputPanel[maxPanels];
			JPanel panTabbedInput = new JPanel();				//This tab is for creating or processing
			JTextArea taTabbedInput = new JTextArea("Place comma separated imput from a spreadsheet here.\nExample: Numbers,Letters,Colors,Things\nOne,A,Red,book\nTwo,B,Blue,car\nThree,C,Yellow,house...");
			JScrollPane spTabbedInput = new JScrollPane(taTabbedInput);
			JPanel panTebbedInputTop = new JPanel();
			JButton butTabbedImputProc = new JButton("Process to Multi Tabs.");
			JButton butQAndAFmSprdsheetToReviewAndPost = new JButton("Proc Q&A List");
			JButton butClear = new JButton("Clear");
			JTabbedPane tpMain = new JTabbedPane();
			/**
			 * Pixel gap between side-by-side panels, used by the width arithmetic in setListPanels
			 * and adjustLayoutXX.
			 */
			int borders = 4;
			
			/**
			 * Written only by setListPanels; adjustWidthXX counts panMainRight's components
			 * instead.
			 */
			int nbrOfPanels;

      SymAction ASymAction = new SymAction();   //Action listener for the tab input buttons

			/**
			 * The paste tab is added before the constructor adds the numbered panels, so it is
			 * always the first tab; all three buttons share one SymAction, which dispatches on the
			 * event source.
			 */
			private void createTabbedInputPanel() {
				D.d(" createTabbedInputPanel() = ");
				panTabbedInput.setLayout(new BorderLayout());
				panTabbedInput.add(panTebbedInputTop,"North");
				panTabbedInput.add(spTabbedInput,"Center");
				panTebbedInputTop.add(butTabbedImputProc);
				panTebbedInputTop.add(butClear);
				panTebbedInputTop.add(butQAndAFmSprdsheetToReviewAndPost);
				butQAndAFmSprdsheetToReviewAndPost.addActionListener(ASymAction);
				butQAndAFmSprdsheetToReviewAndPost.setToolTipText("Place list here.  Format: Question,Ref,Answer1,Answer2,...");
				butTabbedImputProc.addActionListener(ASymAction);
				butClear.addActionListener(ASymAction);
				butClear.setToolTipText("Clears the text area below");
				tpMain.add("XX",panTabbedInput);
			}
			  //return the full line for the AnswerList.
			  public String getButtonParameters() {
		    // Returns "Prob" instead of a parameter line when a panel with text has no category,
		    // because makeAnswerList does.
		    D.d("ToolQAnsHitBOxes.getButtonParameters()");
	      return makeAnswerList();
			  }
		  
			
/**
 * Compares the event source by identity against the three paste-tab buttons; any other source is
 * ignored.
 */
class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == butTabbedImputProc) procTabbedImput();
			else if (object == butQAndAFmSprdsheetToReviewAndPost)  procQAndAFmSprdsheetToReviewAndPost();
			else if (object == butClear) clearTextArea();
		}
	}

      private void clearTextArea() {
        taTabbedInput.setText("");
      }

      public void procTabbedImput() {
        String s = taTabbedInput.getText();
        String[] ss = EC.getStringArrayFmRtnSeparatedString( s  );
        // The list count comes from the first line only, e.g. "Numbers,Letters,Colors,Things"
        // gives 4; StringTokenizer skips empty tokens, so a blank header cell lowers the count.
        StringTokenizer st = new StringTokenizer(ss[0],",");
        int nbrOfLists = st.countTokens();
        D.d("  nbrOfLists= "+nbrOfLists);
        int nbrOfLines = ss.length;

        //Create the needed StringBuffers
        StringBuffer[] bufList = new StringBuffer[nbrOfLists];
        for (int j=0;j<nbrOfLists;j++) {
          bufList[j] = new StringBuffer();
        }

        //Parse each line
        for (int i=0;i<nbrOfLines;i++) {
          // Each comma separates one cell, so an empty cell keeps the later cells of that row
          // in their own lists.
          String[] cells = ss[i].split(",", -1);
          // Only the first nbrOfLists cells of a row are read; on a short row such as "One,A" with
          // 4 lists, indexes 2 and 3 throw, get logged, and that row adds nothing to lists 2 and
          // 3.
          for (int j=0;j<nbrOfLists;j++) {
          try {
            String s1 = cells[j].replace('\t',' ');  //get rid of TABS in the spreadsheet cell
            bufList[j].append( s1.trim() );
            bufList[j].append('\n');
          } catch (ArrayIndexOutOfBoundsException e) {
            D.d(j+" ArrayIndexOutOfBoundsException  "+ss[i]);
          }
          }
        }
      // The loop above also copies the header row, so each buffer starts with its header cell;
      // moveTopLineToCatFld then turns, for example, "Colors\nRed\nBlue\n" into category "Colors"
      // and text "Red\nBlue\n" in panel 2.
      for (int i=0;i<nbrOfLists;i++) {
        inputPanel[i].setText( bufList[i].toString() );
        inputPanel[i].moveTopLineToCatFld();
      }
      // Replaces the pasted text with a notice, so pressing the button again would parse the
      // notice itself.
      taTabbedInput.setText("List have been moved to the numbered tabs.");
      }
 private void procQAndAFmSprdsheetToReviewAndPost() {
   D.d(" procQAndAFmSprdsheetToReviewAndPost( = ");
   String s = taTabbedInput.getText();
   String[] ss = EC.getStringArrayFmRtnSeparatedString( s  );
   int nbrOfLines = ss.length;
   int nbrOfAnswers = nbrOfLines - 1;

    String theQuestion = ss[0];
     D.d(" theQuestion = "+theQuestion);
      this.toolQAns.toolQ.tfQuestion.setText(theQuestion);
      D.d("toolQAns.toolQ.tfQuestion  = "+toolQAns.toolQ.tfQuestion.getText());
    

   StringBuffer bufListOfQuestions = new StringBuffer();
   String[] ansLstA  = new String[nbrOfAnswers];
   int ptr = 0;
   // The point distribution is cut at its first '.' and bracketed, e.g. "10.5" becomes "[10]",
   // then prefixed to every answer row for the round's question list.
   String points = "[" + new StringTokenizer(toolQAns.toolQ.toolQProcRound.panelPointDist.getPtDist(), ".").nextToken() + "]";
   //Parse each line
   for (int i=1;i<nbrOfLines;i++) {
   bufListOfQuestions.append(points + ss[i]);
   bufListOfQuestions.append("\n");
   CSVLine csv = new CSVLine(ss[i]);
    // Only the third CSV field of each row is kept as that row's answer text.
    String theAnswers = csv.item[2];
   ansLstA[ptr] = theAnswers;
   ptr++;
  }
   EC.getSortPointerToAStringList( ansLstA );
    // The array, after passing through the EC helper, is joined with newlines into the text placed
    // in the hit-box tool's CSV input.
    String theSortedAnswerList = EC.getStringFromArray(ansLstA , "\n");
    D.d("theSortedAnswerList  = \n"+theSortedAnswerList);

   //Fill the tool Q fields
      this.toolQAns.toolQ.toolQProcRound.tfQuestion.setText(theQuestion);
      this.toolQAns.toolQ.toolQProcRound.tfKW.setText("");
      this.toolQAns.toolQ.toolQProcRound.tfCode.setText("");
      this.toolQAns.toolQ.toolQProcRound.tfTitle.setText("");

      //Cut and past into the TOOL ANS
      this.toolQAns.toolQAnsHitBoxes.taCSVInput.setText(theSortedAnswerList);
      this.toolQAns.toolQAnsHitBoxes.replaceInput(0);

      //Parameters
      int[] n = getRowColCont(nbrOfAnswers);
       this.toolQAns.toolQAnsHitBoxes.txtToolControl.setRows(n[0]);
       this.toolQAns.toolQAnsHitBoxes.txtToolControl.setCols(n[1]);
       this.toolQAns.toolQAnsHitBoxes.processDataFromAnswerBoxes();
       this.toolQAns.toolQAnsHitBoxes.setPreviewTab();
       this.toolQAns.toolQ.toolQProcQuestions.setAnswers(this.toolQAns.toolQAnsHitBoxes.getButtonParameters(), "");
       
       
   //The Questions

       this.toolQAns.toolQ.toolQProcRound.taCSVInput.setText(bufListOfQuestions.toString());
        this.toolQAns.toolQ.toolQProcRound.replaceInput(0);
     this.toolQAns.toolQ.tabPanMainQ.setSelectedComponent(toolQAns.toolQ.toolQProcRound);
         
      // Finishes by refreshing the keyword suggestions and opening the keyword dialog.
      this.base.keyWordInsertDialog.getSuggestions();
      this.base.keyWordInsertDialog.setVisible(true);
  }
  
  //Get rows and columns
  private int[] getRowColCont(int n) {
    // Picks a grid by tiers of answer count: 50 answers give 15 rows by 4 columns (60 cells), 28
    // give 10 by 3, and 24 or fewer (including 0) give 8 by 3. Above 90 it shows a dialog and
    // returns 1 by 1.
    D.d("getRowColCont n = "+n);
    int [] nn = new int[2];
    int rows = 1;
    int cols = 1;
    if (n>90) this.base.dialog.setTextAndShow("The number of Answers is over 90");
    else if (n<91 && n>75) {
       rows = 15;
      cols = 6;
    } else if (n<76 && n>60) {
      rows = 15;
      cols = 5;
    } else if (n<61 && n>45) {
      rows = 15;
      cols = 4;
    } else if (n<46 && n>30) {
      rows = 15;
      cols = 3;
    } else if (n<31 && n>24) {
      rows = 10;
      cols = 3;
      } else {
      rows = 8;
      cols = 3;
      }
    nn[0] = rows;
    nn[1] = cols;
    D.d(" rows = "+rows);
    D.d("  cols= "+cols);
    return nn;
  }
			/**

			 * Constructor

			 */

			public ToolQMultiLstSel( AuthorToolsBase base,ToolQAns toolQAns) {

				// The single-cell GridLayout makes tpMain fill panMainRight; tabs sit on the left
				// and the numbered panels get tab titles "0" to "19" after the "XX" tab.
				super(base,toolQAns);
				this.toolQAns = toolQAns;
				//Listbox size comtrol
				ListBoxCount listBoxCount = new ListBoxCount(this);
				addControl(listBoxCount);
				//Main Tab panel
				panMainRight.setBackground(Color.GREEN);
				panMainRight.setLayout(new GridLayout(1,1));
				panMainRight.add(tpMain);
				tpMain.setTabPlacement(JTabbedPane.LEFT);
				//create the Tab input panel
				createTabbedInputPanel();
				//create number of lists
				for (int i=0;i<maxPanels;i++) {
					inputPanel[i] = new InputPanel(i);
					tpMain.add(i+"",inputPanel[i]);
				}
			}


////////////////////////////////////////////////////////////////////

			//Reset   
		  public void reset() {
        D.d("reset() TOP ");
	      // Also clears each panel's list and category and restores its font to 12.
	      super.reset();
			  for (int i=0;i<maxPanels;i++) {
  			  inputPanel[i].reset();
			  }
		  }

	  //Make the list of answers for the AnswerList	
	  public String makeAnswerList() {
      D.d(" makeAnswerList()  ");
      // Worked result for two filled panels with fonts 12 and 14: "AnswerType=ScrollBoxes
      // ScrollListFontSize=12.14 Answers=Colors:Red:Blue:;Letters:A:B:;".
      StringBuffer buf = new StringBuffer();
      
      //The scroll box font sizes
      buf.append("AnswerType=ScrollBoxes ScrollListFontSize=");
      for (int i=0;i<maxPanels;i++){
        buf.append(inputPanel[i].getFontSize());
        // Panel 0's size is always written; the size list stops before the first later panel whose
        // text is empty.
        if (i+1>=maxPanels || inputPanel[i+1].taInput.getText().length()==0) break;
        buf.append('.');
      }
      buf.append(" Answers=");
      
      String theData = "";
      
		  for (int i=0;i<maxPanels;i++){
        theData = inputPanel[i].getData();
        // "*" is getData's marker for a list with no category; a dialog is shown, and "Prob" is
        // returned instead of the parameter line.
        if (theData==("*")) {
          this.base.dialog.setTextAndShow("Panel " + i + " does not have a Category.");
          return "Prob";
        }
        // Stops at the first empty panel, so text in any later panel is left out.
        if (theData.length()==0) break;
        buf.append(theData);
        // A ';' follows every panel except index 19, so the line usually ends with ';'.
        if (i<(maxPanels-1)) buf.append(';');
      }
      return buf.toString();
	  }

///////////////////////////////////////////////////////////////////

	//Set the number of panels
	public void setListPanels(int n) {
   D.d("setListPanels Top "+n);
	  // Removes every panel from panMainRight, then adds the first n back side by side; under
	  // Swing, adding a panel here takes it out of tpMain.
	  this.nbrOfPanels = n;
	  int border = 4;
	  int[] ii = new int[n];

	  for (int i=0;i<maxPanels;i++) {
	    panMainRight.remove(inputPanel[i]);
	  }
	  int width = panMainRight.getWidth();
	  // Integer arithmetic: width 800 with n = 4 gives 4*3/4 = 3, then (800-3)/4 = 199; n must be
	  // at least 1.
	  int panelWidth = (width - borders * (n-1) / n) /n;
	  D.d("  panelWidth= "+panelWidth);
	  for (int i=0;i<n;i++) {
      ii[i] = panelWidth;
	    panMainRight.add(inputPanel[i]);
     }
	}
	
  public void adjustWidthXX(int panelNbr, boolean increase) {
    D.d("adjustWidth() TOP "+panelNbr+"  "+increase);
    
    // The step depends on how many panels are shown, and counts outside 2 to 5 give 0. The chosen
    // panel grows by the step and each other panel shrinks by step/(count-1), e.g. three panels
    // 200 wide with panel 0 increased become 208, 196, 196. The widths are only logged.
    int nbrOfPanels = panMainRight.getComponents().length;
    int increment=0;
    if (nbrOfPanels==2) increment = 6;
    if (nbrOfPanels==3) increment = 8;
    if (nbrOfPanels==4) increment = 9;
    if (nbrOfPanels==5) increment = 8;
    if (increase==false) increment = -increment;
    
    //Setup the Size into a int array
    int[] ii = new int[nbrOfPanels];
    int h = panMainRight.getHeight();
    for (int i=0;i<nbrOfPanels;i++){
      ii[i] = inputPanel[i].getWidth();
      D.d(i+" ii[i] = "+ii[i]);
    }
    
    //Update the int array
    ii[panelNbr]+=increment;
    for (int i=0;i<nbrOfPanels;i++){
      if (i==panelNbr) continue;
      ii[i]= ii[i] - (increment/(nbrOfPanels-1));      
    }
    //Log the new widths
    for (int i=0;i<nbrOfPanels;i++){
        D.d(i+" -- = "+ii[i]);
      }
  }
  
  /**
   * Switches panMainRight to absolute layout and places the panels left to right at full height
   * with the border gap. percentWidth is each width's truncated share of the width left after the
   * gaps: at 608 px, three 200-px panels sit at x 0, 204 and 408, each at 33 percent.
   */
  private void adjustLayoutXX(int[] ii) {
  	panMainRight.setLayout(null);
  	int n = ii.length;
  	StringBuffer buf = new StringBuffer(50);
  	for (int i=0;i<n;i++){
  	  buf.append(ii[i]);
  	  buf.append("  ");
  	}
    D.d(" adjustLayout = "+ii.length+"  "+buf.toString());
  	int h = panMainRight.getHeight();
  	int runningW = 0;
  	int totalWidth = panMainRight.getWidth()-(n-1)*borders;
  	for (int i=0;i<n;i++){
  	  inputPanel[i].setBounds(runningW,0,ii[i],h);
  	  double d = (float)ii[i] / (float)totalWidth;
  	  D.d("d  = "+d);
  	  inputPanel[i].percentWidth = (int)(100 * d);
  	  D.d(" inputPanel[i].percentWidth = "+inputPanel[i].percentWidth);
  	  runningW += ii[i] + borders;
  	}
  	panMainRight.repaint();
  	for (int i=0;i<n;i++){
  	  D.d(i+"  = "+inputPanel[i].getWidth()+"  "+inputPanel[i].percentWidth);
  	 }
  }

///////////////////////////////////////////////////////////////////
 //One Panel
  class InputPanel extends JPanel {
    /**
     * Holds the list items, one per line, while tfCategory holds the list's heading.
     */
    JTextArea taInput = new JTextArea();
    JScrollPane spMain = new JScrollPane();
    JPanel panTop = new JPanel();
    JPanel panTopLeft = new JPanel();
    JLabel labPanNbr = new JLabel("  ");
    JLabel labTextSize = new JLabel("Text Size");
    JLabel labCategory = new JLabel("Category");
    JTextField tfCategory = new JTextField();
    JButton butIncreaseTextSize = new JButton("+");
    JButton butDecreaseTextSize = new JButton("-");

    TextButtonAction textAdjust = new TextButtonAction();
    int panelNbr;  //Ths panel's number
    int percentWidth;  //Ths panel's width in percentage	
    Font butFont = new Font("Dialog", Font.BOLD, 14);
    SymMouse aSymMouse = new SymMouse();
    

  /**
   * The top row puts number, text-size label, '-' and '+' buttons and the Category label in a 1x5
   * grid, with the category field filling the rest; clicking the Category label moves the list's
   * top line into the field.
   */
  InputPanel(int n) {
    this.panelNbr = n;
    labPanNbr.setText(""+n);
    setLayout(new BorderLayout());
    panTopLeft.setLayout( new GridLayout(1,5) );
    panTopLeft.add(labPanNbr);
    labPanNbr.setFont(new Font("Dialog", Font.BOLD, 14));
    
    panTopLeft.add(labTextSize);
    labTextSize.setFont(new Font("Dialog", Font.BOLD, 14));
    panTopLeft.add(butDecreaseTextSize);
    
    panTopLeft.add(butIncreaseTextSize);
    panTopLeft.add(labCategory);
    Insets zeroInset = new Insets(0,0,0,0);
    butIncreaseTextSize.setMargin(zeroInset);
    butDecreaseTextSize.setMargin(zeroInset);
    
    labTextSize.setSize(10,0);
    labCategory.setSize(10,0);
    panTop.setLayout( new BorderLayout() );
    panTop.add(panTopLeft,"West");

    panTop.add(tfCategory,"Center");
    labCategory.setHorizontalAlignment(SwingConstants.CENTER);
    labCategory.setFont(new Font("Dialog", Font.BOLD, 14));
    
    labCategory.addMouseListener(aSymMouse);
   
    tfCategory.setBackground(Color.YELLOW);
    panTop.add(tfCategory);
    butDecreaseTextSize.addActionListener(textAdjust);
    labTextSize.setHorizontalAlignment(SwingConstants.CENTER);
    
    butDecreaseTextSize.setFont(butFont);
    butIncreaseTextSize.setFont(butFont);
 	  butIncreaseTextSize.addActionListener(textAdjust);
 	  add(panTop,"North");
    spMain.getViewport().add(taInput);
    add(spMain,"Center");
    
    taInput.setBackground(Color.YELLOW);
    taInput.setFont(new Font("Dialog", Font.PLAIN, 12));
  
    }
    
    
    //Reset 
    public void reset() {
      // Restores the same plain 12-point Dialog font the constructor sets.
      taInput.setText("");
      tfCategory.setText("");
      taInput.setFont(new Font("Dialog", Font.PLAIN, 12));

    }
    public int getFontSize() {
       // Reports only the list's size; adjustTextSize keeps the category field at the same size.
       return taInput.getFont().getSize();
    }
    
    //Get the final data for this panel
    public String getData() {
      // Returns "" for an empty list, "*" when the category is blank, otherwise e.g. category
      // "Colors" with "Red, dark\nBlue\n" gives "Colors:Red- dark:Blue:".
      String theList = taInput.getText();
      if (theList.length()==0) return "";
      String theCategory = tfCategory.getText();
      if (theCategory.length()==0) return "*";
      StringBuffer buf = new StringBuffer();
      buf.append(theCategory);
      buf.append(":");
      buf.append(theList.replace('\n',':').replace(',','-'));  //Lines become colon separated, commas become dashes
      return buf.toString();
    }
    
class TextButtonAction implements java.awt.event.ActionListener {
	public void actionPerformed(java.awt.event.ActionEvent event)
	{
	  // Any source other than '+' counts as a decrease.
	  Object obj = event.getSource();
    if (obj==butIncreaseTextSize)  adjustTextSize(true);
    else  adjustTextSize(false); 
   }
 }
 
private void adjustTextSize(boolean increase) {
  // Steps the size by one point; no bound is applied here, and the list and category field both
  // get a new plain Dialog font of the new size.
  Font font = taInput.getFont();
  int fontSize = font.getSize();
  if (increase) fontSize++; else fontSize--;
  taInput.setFont(new Font("Dialog", Font.PLAIN, fontSize));
  tfCategory.setFont(new Font("Dialog", Font.PLAIN, fontSize));
}

    
    
    public void setText( String s ) {
      taInput.setText(s);
    }
    
    public void moveTopLineToCatFld() {
      // The first line becomes the category and the remaining lines are rejoined, each ending in
      // '\n', so each repeat of the call moves the next line up.
      String[] ss = EC.getStringArrayFmRtnSeparatedString(taInput.getText() );
 	    tfCategory.setText(ss[0]);
 	    StringBuffer buf = new StringBuffer();
 	    for( int i=1;i<ss.length;i++) {
        buf.append( ss[i] );
        buf.append( '\n');
      }
 	    taInput.setText(buf.toString());
    }
    
    class SymMouse extends java.awt.event.MouseAdapter {
      public void mouseClicked(java.awt.event.MouseEvent event)
      {
        moveTopLineToCatFld();
  	  }
    }
  }


	/**
	 * Control added through addControl; its one untitled button opens base.bld.
	 */
	public class ListBoxCount extends JPanel {
	ToolQMultiLstSel toolQMultiLstSel;
	JButton butGetList = new JButton();
	SymAction lSymAction = new SymAction();
	Insets zeroMargin = new Insets(0,0,0,0);

		public ListBoxCount(ToolQMultiLstSel toolQMultiLstSel) {
			this.toolQMultiLstSel = toolQMultiLstSel;
			setSize(new Dimension(118, 40));
			setLayout( new GridLayout(2,1));
			add(butGetList);
			butGetList.addActionListener(lSymAction);
      String[] nbrs = new String[maxPanels+1];
	
		}

	  //Build List
	 private void getLstFmResLbry(){
      // The flag is cleared before the dialog is shown, so bld opens in its non-edit mode.
      base.bld.thisIsForEdit = false;
      base.bld.setVisible(true);
	 
	 }
/**
 * Shadows the outer SymAction inside this class; any event it gets opens the list dialog whatever
 * its source.
 */
class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			getLstFmResLbry();
		}
	}

	}

}

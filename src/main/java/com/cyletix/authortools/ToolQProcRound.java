/*
 * Builds quiz rounds for the 'Q' game type out of question lines held in numbered input lines.
 * Question text enters through the CSV text area or from the question tool's output list, and can
 * be grouped into tabs by answer or category. Per-tab pick counts can be spread at random against
 * a target total, and random lines drawn from each tab then replace the CSV text. postRound
 * validates every input line against the answer parameters held by toolQ.toolQProcQuestions and
 * adds the round only when no problem is found. postUp and setLocalData reload a saved round, and
 * preview shows the current lines in the output grid.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.GameParameters;
import com.cyletix.common.Resource;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Random;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;

  /**
   * Keeps the question-round tool state on top of ToolTextBase, and reads the shared answer
   * parameters, answer counts and question output list through toolQ.toolQProcQuestions.
   */
  public class ToolQProcRound extends ToolTextBase
    {
    String buttonInfo; 
    /**
     * The owning ToolQ; postRound, getToolSpecificRes, update and postUp all read or fill its
     * toolQProcQuestions, and x() writes into its answer hit-box text area.
     */
    ToolQ toolQ;

    JButton butUpdateQuestions = new JButton("UpDt Questions");
    JButton butShowTabQCount = new JButton("Show TabFldCnt");

    JButton butLstAns     = new JButton("List Answers");
    /**
     * Receives the tab-separated answer tally built by listAnswers.
     */
    JTextArea taAnsLst  = new JTextArea();
    JScrollPane spAnsLst    = new JScrollPane();

    PanelPointDist panelPointDist;

    /**
     * Created during field initialization, before the constructor body runs, so it already exists
     * when the constructor adds it as a bottom tab.
     */
    PanCkResInQuestion panCkResInQuestion = new PanCkResInQuestion();
/**
 * ToolQProcRound - Constructor
 */
 public ToolQProcRound(AuthorToolsBase theBase, ToolQ theToolQ)
    {
    // The superclass must be built first because every field set below (rows, cols, panels, text
    // areas) belongs to ToolTextBase.
    super(theBase, 'Q');
    toolQ = theToolQ;

    D.d("ToolQProcRound() TOP ");
    gameType   = 'Q';

//Instance variable for Input
    rows      = 6;
    cols      = 1;
    inputCols = 1;
    // update and replaceInput clear input lines up to this count, but the line counts in
    // getAuthorRWU, getToolSpecificRes and postRound scan at most the first 100 lines.
    inputLineCount = 200;

//Instance variable for Preview (i.e. Output)
    previewW  = 210;
    previewH  = 360;

//Instance variable for Toolcontrol
    zones     = true;
    checks    = false;
    showRefField = false;  //has it's own refs
 
    lnCnt     = 4;
    multiLine = true;

//Modify ToolControl For this tool
    butUpdateQuestions.setBackground(Color.magenta);
    butUpdateQuestions.setFont(new Font("Dialog", Font.BOLD, 9));
    butUpdateQuestions.setBounds(          2, 2, 98, 22);
    // Moves the start of the tool control down by the 22-pixel height given to the button placed
    // at y=2 above it.
    topOfTxControl += 22;

//Modify TxInputCtrl
    previewX = 2; previewY = 2;
    inputX   = 2; inputY   = 2; inputW = 600;

//Modify TxInputCtrl
    panInputFldsButtonTop.add(panInputFldsButtonTopPanB);    //ToolTextBase->TxInputCntl
    panInputFldsButtonTopPanB.add(labTargetTotal);
    // tfTargTot and tfMinPerCat are the two numbers distb reads; a blank min field counts as zero
    // there, a blank total is an error.
    panInputFldsButtonTopPanB.add(tfTargTot);           //Number of Questions Desired
    labMinPerCat.setText("MinQ/Ans");              
    panInputFldsButtonTopPanB.add(labMinPerCat);
    panInputFldsButtonTopPanB.add(tfMinPerCat);         //Minimum number of questions needed from each answer.
    labMinPerCat.setText("MinQ/Ans");
    labTargetTotal.setText("TotQ");
    panInputFldsButtonTopPanB.add(butDistb);

    labRightFldLtr.setVisible(false);
    tfRightFieldLtr.setVisible(false);

    // The answer tally from listAnswers is shown in this tab, which listAnswers selects when it
    // has output.
    tabPanBottom.add("Answer List", spAnsLst);          //        TextBase
    tabPanBottom.add("Ck Res In Questions", panCkResInQuestion);

    spAnsLst.getViewport().add(taAnsLst);

    butLstAns.setToolTipText("Compile List of Answers");
    panInputFldsButtonTopPanB.add(butShowTabQCount);
    butShowTabQCount.setToolTipText("Show the number of Questions in each tab.");

    panInputFldsButtonTopPanB.add(butLstAns);

    panelPointDist = new PanelPointDist(toolQ, true);   //  boolean is for allowing zero point Questions.
    panMainLeft.add(panelPointDist);

//Miscellaneous Listeners  
    ToolQProcRound.SymAction lSymAction = new ToolQProcRound.SymAction();
    butLstAns.addActionListener(lSymAction);
    butUpdateQuestions.addActionListener(lSymAction);
    butShowTabQCount.addActionListener(lSymAction);
    
 
    // Fills taExamples; note that checkData and x() later overwrite this same text area with
    // problem text and answer tallies.
    insertExamples();
    insertInstructions();

    labRightFldLtr.setVisible(false);
    tfRightFieldLtr.setVisible(false);

    butSortToTabs.setText("SortToTabsOn:");
    }

 public void init()
    { 
    // The superclass init has to run before the tool control and the columns are adjusted here.
    super.init();

    // Switches the column control off with a single column, matching cols = 1 set in the
    // constructor.
    txtToolControl.setColsControl(false, 1);         //TxInputCntl
    txtToolControl.comboxLnCnt.setSelectedIndex(4);  
    
    setColZeroLeft();

    for (int i=0; i < inputLineCount; i++) 
       {
       }

    // One input column means preview advances to the next input line after every output cell.
    adjustInputCols(1);  
    D.d(""+tabPanMain.isVisible() + "  .. " +tabPanMain.getBounds());
    }

 public void reset()
    {
    super.reset();
    }

 /**
  * Writes each tab's item count into its target field, so a following procInputFields call would
  * take every line of every tab; distb overwrites these fields again with its own counts.
  */
 private void showTabQCount()                
    {
    D.d("  showTabQCount()");

    int nbrOfTabs = inputPanel.length;

    for (int i=0; i<nbrOfTabs; i++)
       {
       int itemCnt = inputPanel[i].getItemCount();
       tfItemCnt[i].setText(""+itemCnt);
       }
    }




  /**
   * Lets the author paste question lines and check each resource reference against the server; the
   * top pane holds the button and the bottom pane the text.
   */
  class PanCkResInQuestion extends JPanel 
    {
    JScrollPane spQuestionLst      = new JScrollPane();
    JPanel panTop                  = new JPanel();
    JSplitPane spltpanMain         = new JSplitPane();
    JTextArea taQuestionLst        = new JTextArea();
    JButton butCkRes               = new JButton("Check Resources");

    PanCkResInQuestion()
        {
        setLayout(new GridLayout(1, 1));

        spltpanMain.setOrientation(JSplitPane.VERTICAL_SPLIT);

        add(spltpanMain);
        spltpanMain.setTopComponent(panTop);
        panTop.setBackground(Color.cyan);
        panTop.setPreferredSize(new Dimension(0, 80));
        
        // lSymAction is a field of this inner panel; its initializer runs before this constructor
        // body, so it is not null here.
        butCkRes.addActionListener(lSymAction);

        panTop.add(butCkRes);

    spltpanMain.setBottomComponent(spQuestionLst);
    spQuestionLst.getViewport().add(taQuestionLst);

        }

   /**
    * Collects every pasted line whose resource is not on the server and reports them all in one
    * dialog. Example: from "Name it }A.AA.x.mid now" the first '}' starts the resource and the
    * next space ends it, giving "}A.AA.x.mid". The count in the success message includes lines
    * that had no '}'.
    */
   public void ckRes()
      {
      D.d("ckRes() Top ");

      String[] ss = EC.getStringArrayFmRtnSeparatedString(taQuestionLst.getText());
      int n = ss.length;

      StringBuffer bufProb = new StringBuffer();

      for (int i=0; i<n; i++)
         {
         // A line without '}' has no resource and is skipped. A resource with no space after it
         // runs to the end of the line.
         int pos = ss[i].indexOf("}");
         if (pos == -1) continue;
         String theRes = ss[i].substring(pos);  //The resource starting with "}"
         D.d("theRes A=  "+theRes);

         pos = theRes.indexOf(" ");
         if (pos == -1) pos = theRes.length();
         theRes = theRes.substring(0, pos);

         D.d("theRes B=  "+theRes);

         Resource res = new Resource(theRes);  //e.g.  }A.AA.Hi.Cl.sf.Or.Son02_ShostakovichPiano2.mid
         if (!res.resourceIsOnServer()) bufProb.append(ss[i]+'\n');
         }

      if (bufProb.length() > 0)  
         {
         base.dialog.setTextAndShow("The following lines have invalid Resources:\n"+ bufProb);
         }
      else 
         {
         base.dialog.setTextAndShow(n + " lines were checked and all Resources are valid");
         }

      D.d(" ckRes() Bottom");
      }

    SymAction lSymAction = new SymAction();
    /**
     * Ignores the event source, so any action from a control it is attached to runs ckRes.
     */
    class SymAction implements java.awt.event.ActionListener
       {
       public void actionPerformed(java.awt.event.ActionEvent event)
          {
          Object object = event.getSource();

          ckRes();
          }
       }
   }   




 /**
  * Item 19 holds the round parameters and items 21 onward hold one question line each; null items
  * are skipped. Semicolons become commas for the CSV text area and replaceInput(0) turns commas
  * back into semicolons when loading input lines, so "Who?;Ref;Red" shows as "Who?,Ref,Red" and
  * returns as "Who?;Ref;Red".
  */
 public void setLocalData(CSVLine inputCSVLine)
    {
    D.d("ToolQProcRounds.setLocalData ="+inputCSVLine.getLine());
    D.d("inputCSVLine.item[19]  ="+inputCSVLine.item[19]);

    setParameters(inputCSVLine.item[19]);
 
    StringBuffer buf = new StringBuffer();
    for(int i=21;  i<inputCSVLine.cnt; i++)
       {
       if (inputCSVLine.item[i] != null)
          {
          buf.append(inputCSVLine.item[i].replace(';', ',') + "\n");
          }
       }
    taCSVInput.setText(buf.toString());
    // Loads the rebuilt CSV text into the input lines, and only does so when checkData reports no
    // problems.
    replaceInput(0);
    }

/**
 * Copies the question tool's output list into the first field of the leading input lines, blanks
 * the remaining lines and redraws the preview from the start. The output list may hold no more
 * entries than there are input lines.
 */
public void update()
   {
   D.d("update() Top " + tabPanMain.getBounds());

   int qCnt = toolQ.toolQProcQuestions.slmOutput.getSize();

   for (int i=0; i<qCnt; i++)
      {
      inputLine[i].setFirst((String)toolQ.toolQProcQuestions.slmOutput.getElementAt(i));
      }

//Erase several lines if the previous number had been more.
   try
      {
      for (int i=qCnt; i<inputLineCount; i++)
         {
         inputLine[i].setFirst("");
         }
      }
   catch (NullPointerException e) {}  //Do nothing

   // Redraws from line zero so the grid matches the new list.
   preview(0);

   D.d("update() Bottom " + tabPanMain.getBounds());
   }

 /**
  * Leaves rwuB at the number of leading non-empty input lines, capped at 100, before handing off
  * to the superclass.
  */
 public int getAuthorRWU()   //if there is any author input
    {
    D.d("QQ getAuthorRWU() "+ toolQ.toolQProcQuestions.isAuthorCreatedAnswers);

    if (toolQ.toolQProcQuestions.isAuthorCreatedAnswers)  //If the Answers were put in by the author.
       {
       rwuB = toolQ.toolQProcQuestions.butCnt;
       }
    
    int lineCnt;
    for (lineCnt=0;  lineCnt<100; lineCnt++)
       {
       String ss = inputLine[lineCnt].getFirst();
       if (ss.length() == 0) break;	   
       }

    rwuB = lineCnt;

    return super.getAuthorRWU(); 
    }

/*
 * Add onto Our Rtn Toolspecific Res list here.
 *  //This uses the form  }I.GM.VN.10.Cl.U.GM.PEPS2_3041A.mp3
 */        
 public String[] getToolSpecificRes()
    {
    D.d("getToolSpecificRes "+toolQ.toolQProcQuestions.buttonParameters);

    if (!toolQ.toolQProcQuestions.isAuthorCreatedAnswers)  // If the author did NOT create it.
       {
       String[] res = new String[1];

       String s = toolQ.toolQProcQuestions.buttonParameters;

       D.d("toolQ.toolQProcQuestions.buttonParameters= "+toolQ.toolQProcQuestions.buttonParameters);

       StringBuffer buf = new StringBuffer();
       buf.append(toolQ.toolQProcQuestions.buttonParameters);

       int lineCnt;
       // Finds how many leading input lines are filled; the resource scan below stops there.
       for (lineCnt=0;  lineCnt<100; lineCnt++)
          {
          String aQuesiton = inputLine[lineCnt].getFirst();
          if (inputLine[lineCnt].isEmptyLine()) break;
          }

       for (int i=0; i< lineCnt; i++)	
          {
          String aQuesiton = inputLine[i].getFirst();
          int pos = aQuesiton.indexOf('}');
          if (pos > 0)
             {
             int end = aQuesiton.indexOf(" ", pos);
             if (end == -1) end = aQuesiton.length();
             buf.append(aQuesiton.substring(pos, end));
             buf.append(";");
             }
          }
      res[0] = buf.toString();    

      return res;
      }

    return null;
    }


public void multiProcInputFields() //Preprocessor is for making changes in the intire input field.
   {
   D.d("ToolQProcRounds.multiProcInputFields()  ");
   }


/**
 * Groups the CSV lines into tabs keyed by the answer (field 2) or, with sort option 1, by the
 * category (field 0), which then also needs a fourth field. Example with option 1: "Colors,Name
 * it?,Ref,Red" files "Name it?,Ref,Red" under "Colors". With any other option "Name it?,Ref,Red"
 * files the whole line under "Red".
 */
public void moveToTabs()
   {
   D.d("ToolQ.moveToTabs() s= "+taCSVInput.getText());
   int selectedOptionNbr = comboxSortOptions.getSelectedIndex();  //0=none 1=onCat 2=onItem
  	
   int minFldCnt = 3;
   int fldToSortOn = 2;
   if (selectedOptionNbr ==1) 
      {
      ++minFldCnt;
      fldToSortOn = 0;
      }

   String ss[] = changeTabsToCommasRemoveTrailingCommasAndReturnAStringArray(taCSVInput.getText());
   D.d("ToolQ.moveToTabs().ss[0]=  "+ss[0]);

   int lineCnt = ss.length; 

   StringBuffer bufProb = new StringBuffer();

   Hashtable ht = new Hashtable();

   StringBuffer buf1 = new StringBuffer(100);

   for(int i=0; i<lineCnt; i++)
      {
      D.d(" ss[i]= "+ss[i]);
      CSVLine csv = new CSVLine(ss[i]);

      int fldCnt = csv.cnt;

      D.d(" fldCnt= "+fldCnt);
      // Short lines are listed for the final dialog and left out of every tab.
      if (fldCnt < minFldCnt) 
         {
         bufProb.append("Insufficient Field for line# ");
         bufProb.append(i+1);
         bufProb.append(" = ");
         bufProb.append(ss[i]);
         bufProb.append("\n");
         continue;
         }

      String theSortFld = null;
      try
         {
         theSortFld = csv.item[fldToSortOn];
         }
      catch(NoSuchElementException e)
         {
         bufProb.append("Insufficient Field for line# ");
         bufProb.append(i+1);
         bufProb.append(" = ");
         bufProb.append(ss[i]);
         bufProb.append("\n");
         }

    ////Hashtables
      D.d(" theSortFld= "+theSortFld);

      if (theSortFld == null) continue;

      // The first line for a key creates its buffer; later lines append to the same buffer.
      boolean b = ht.containsKey(theSortFld);          //If there is an entry in the hashtable.  If there IS a list.
      if (b)   //If there is an entry in the hashtable.  If there IS a list.
         {
         StringBuffer buf = (StringBuffer)ht.get(theSortFld);
         if (selectedOptionNbr == 1)   //Sort On Category
            {
            // With category sorting the category and the comma after it are dropped, and the spaces
            // around the rest of the line.
            int pos = ss[i].indexOf(",");    //Put only the rest of the line (without the category name in front of it on this comma delimited list.
            String quesionLine = ss[i].substring(pos+1);
            quesionLine = quesionLine.trim();
            buf.append(quesionLine);
            }
         else 
            { 
            buf.append(ss[i]); 
            }
         buf.append("\n");
 
         ht.put(theSortFld, buf);
         D.d("buf1.toString()=  "+buf.toString());
         }
      else //Then we are adding it to the Hashtable.
         {
         if (selectedOptionNbr ==1) //SortOptOnCat
            {
            int pos = ss[i].indexOf(",");    //Put only the rest of the line (without the category name in front of it.
            String quesionLine = ss[i].substring(pos+1).trim();
            StringBuffer buf = new StringBuffer(quesionLine);
            buf.append('\n');
            ht.put(theSortFld, buf);
            }
         else
            {               
            StringBuffer buf = new StringBuffer(ss[i] );   
            buf.append('\n');                            
            ht.put(theSortFld, buf);
            }                            
         } 
      }  //next i

   // One tab is created per distinct key.
   int answerCount = ht.size();
   D.d("answerCount=  "+answerCount);

   createItemPanels(answerCount, 'Q');

   Enumeration emA = ht.keys();  

   int n= 0;
   // Tabs follow the Hashtable's key order, not the order of the input lines.
   while (emA.hasMoreElements())
      {
      String ans = (String)emA.nextElement();  //Get key from hashtable

      D.d(" ans== "+ans);	
      inputPanel[n].loadCatField(ans);
	 
      StringBuffer bufListOfQs = (StringBuffer)ht.get(ans);  //Get stringbuffer of q list
      D.d("bufListOfQs=   "+bufListOfQs);
      inputPanel[n++].loadItemField(bufListOfQs.toString());
      }

   if (bufProb.length() > 0)
      {
      base.dialog.setTextAndShow("The following lines do not have enough fields:\n" + bufProb);
      }
   }

/**
 * Apply the number in the Target Total and MinPerCat fields to the number of questions in each category.
 */
   public void distb()
      {
      D.d("ToolQProcRnds.distb()()  ");

      int nbrOfAnswers = inputPanel.length;
      int nbrOfQuestions = 0;         //=tfTarget    
      int minPerCat  = 0;             //=tfMinPerCat
      int panelCnt  = inputPanel.length;

      // Run before the total check below, which compares the target against totalItemCount.
      getItemStats();
      try
         {
         nbrOfQuestions = Integer.parseInt(tfTargTot.getText());
         String minPerCatS = tfMinPerCat.getText();
         if (minPerCatS.length() > 0) minPerCat     = Integer.parseInt(minPerCatS);
         }
      catch (NumberFormatException e)
         {
         base.dialog.setTextAndShow("No number in the Target and/or nbrOfAnswers Field.");
         return;
         }

      int fieldCount[] = countItemsInFields();   
      if (nbrOfQuestions > totalItemCount)  
         {
         base.dialog.setTextAndShow("Target Item Count Exceeds number Available. totalItemCount= "
                                    +totalItemCount);
         return;
         }

      // Example: a target of 20 over 4 answers allows at most 5 to be added to one tab in a single
      // pass.
      int maxAdditionalNbr = nbrOfQuestions / nbrOfAnswers;   //Upper bound for the amount added to one category in a single step.
 
      int fldsToSelectFrom[] = new int[nbrOfAnswers];
 
 //Select the fields having enough items to fill the requirement.

      boolean gotIt = false;
      // Up to 1000 shuffles are tried; each maps position i to a field and is accepted once those
      // fields hold at least the target number of items.
      for (int k=0; k<1000; k++)
         {
         int totalFldsAvailable = 0;
         int randomIntArrayX[] = EC.getMixedArray(panelCnt);
         for (int i=0; i<nbrOfAnswers; i++)
            {
            fldsToSelectFrom[i] = randomIntArrayX[i];
            totalFldsAvailable += fieldCount[randomIntArrayX[i]];
            }

         if (totalFldsAvailable >= nbrOfQuestions) 
            {
            gotIt=true;  
            break;
            }
         }

      if (gotIt == false) 
         {
         base.dialog.setTextAndShow("Your criteria was too restrictive to get enough items."); 
         return;
         }

      int randomIntArty[] = EC.getMixedArray(nbrOfAnswers);

      int numberToPutIntoFields[] = new int[nbrOfAnswers];       //To be determined in the next section.

      for (int i=0; i<nbrOfAnswers; i++)
         {
         numberToPutIntoFields[i] = minPerCat;                    //Start with the Min
         }

      // Example: a minimum of 2 with 4 answers starts the running total at 8.
      int runningTotal = minPerCat * nbrOfAnswers;                //Start with enough for Minimum number for each category.

      Random random = new Random();
      int theCatNbrSel; 
      int aNumber;

      int numberOfItemsPerCat[] = new int[nbrOfAnswers];
  //Distribute the numbers into the fields.
      for (int k=0; k<100; k++)
         {
	   // Each pass picks a position at random and draws an amount below that field's item count.
	   theCatNbrSel = random.nextInt(nbrOfAnswers);

	   int inputFieldSelected = fldsToSelectFrom[theCatNbrSel];        //inputFieldSelected=3
         int numberOfItemsInField = fieldCount[inputFieldSelected];     //fieldCount[3]=8	

 	   // Random.nextInt throws if its bound is zero, so a chosen field with no items adds 0.
 	   aNumber = (numberOfItemsInField > 0) ? random.nextInt(numberOfItemsInField) : 0;

         // Halving up to three times and then falling back to 1 keeps a draw near the per-pass
         // cap. Example with cap 4 and a draw of 37: 37 to 18 to 9 to 4, which is kept.
         if (aNumber > maxAdditionalNbr) aNumber = aNumber / 2;  //Say maxAdditionalNbr= 4 and field is 40.
         if (aNumber > maxAdditionalNbr) aNumber = aNumber / 2;
         if (aNumber > maxAdditionalNbr) aNumber = aNumber / 2;
         if (aNumber > maxAdditionalNbr) aNumber = 1;

         // After 50 passes each addition is forced to 1 so the loop can still creep up to the
         // target.
         if (k > 50) aNumber = 1; //Maybe 50 was noit enough and it's stuck

//Now determine if runningTotal+aNumber NOT exceeds the nbrOfQuestions and that newFldTot is less than the number in that field.
	   if  ((runningTotal + aNumber <= nbrOfQuestions) 
              && (numberToPutIntoFields[theCatNbrSel]+aNumber <= fieldCount[inputFieldSelected])) 
            {
            // An amount is added only when it keeps the total at or under the target and the tab
            // at or under its item count; otherwise the pass adds nothing.
            numberToPutIntoFields[theCatNbrSel] = numberToPutIntoFields[theCatNbrSel]+aNumber;
            runningTotal += aNumber;
            }
         else 
            {
            D.d(""+(runningTotal + aNumber <= nbrOfQuestions)  + "  "  +
               (numberToPutIntoFields[theCatNbrSel]+aNumber <= fieldCount[inputFieldSelected]));
            }

          if (runningTotal >= nbrOfQuestions) break;

         }

      // Every field is first marked "X" so tabs not selected are skipped by procInputFields.
      for (int i=0; i<tfItemCnt.length; i++)
         {
         tfItemCnt[i].setText("X");
         }
 
      for (int i=0; i<nbrOfAnswers; i++)
         {
         tfItemCnt[(fldsToSelectFrom[i])].setText(numberToPutIntoFields[i]+"");
         }
      
      }


 public void testA() 	
    {
    D.d("ToolQProcRnds.testA  "); 
    }

 /**
  * Replaces the CSV text with randomly drawn lines from each tab, each suffixed with ",category".
  * Example: a field reading 6 on a tab of 11 lines takes the lines at the first 6 positions of a
  * shuffled index array. Blank or "x" fields skip their tab, a non-number shows a dialog and skips
  * it, and the method always returns true.
  */
 public boolean procInputFields()
    {
    D.d("ToolQProcRounds.procInputFields()  tfTargTot.getText()=  "+tfTargTot.getText());
    int targLineCnt=0; //Target Line Count for each Category. 

    StringBuffer buf = new StringBuffer(10000);

    D.d("tfItemCnt.length=  "+tfItemCnt.length);

    for (int i=0; i<tfItemCnt.length; i++)
       {
       int targLineCntForThisPanel = 0;  

       String s = tfItemCnt[i].getText();   //put question to the right of this category into target item count field
       if ((s.length() > 0) && (!s.equalsIgnoreCase("x")))
          {
          try 
             {
             targLineCntForThisPanel = Integer.parseInt(s);  //ex 6 out of 11  Number desired from this category
             }
          catch (NumberFormatException e) 
             {
             base.dialog.setTextAndShow("No number or \"x\" in the target number field " +i);
             continue;
             }


          String[] ss = EC.getStringArrayFmRtnSeparatedString(inputPanel[i].getText());

          int totalLines = ss.length;    //ex.  11 Last lineCount
          // A requested count larger than the line count is cut down to the lines in the tab.
          if (totalLines < targLineCntForThisPanel)  //Not enough questions in category
             {
             targLineCntForThisPanel = totalLines;
             }

          int[] randomNumbers = EC.getMixedArray(totalLines);

          for (int j=0; j<targLineCntForThisPanel; j++)  //Iterate through the questions in this panel.
             {
             buf.append(ss[randomNumbers[j]]);
             buf.append(",");  //CSV
             buf.append(inputPanel[i].getCatgoryName());    
             buf.append("\n");  //CSV
             }	
          }
       }

    taCSVInput.setText(buf.toString());

   return true;
   }

  
/**
 * Validates the question lines and adds the round to the list if there are no problems.
 */
public void postRound()
   {
   D.d("ToolQProcRound.PostRound Top  "+inputLineCount);
   D.d("toolQ.toolQProcQuestions.buttonParameters "+toolQ.toolQProcQuestions.buttonParameters);

   StringBuffer prob = new StringBuffer();
   StringBuffer buf = new StringBuffer();

   if (toolQ.toolQProcQuestions.isAuthorCreatedAnswers)  //If the Answers were put in by the author.
      {
      rwuB = toolQ.toolQProcQuestions.butCnt;
      }
   else
      {
      rwuB = 0;  
      }

   int lineCnt; 
   for (lineCnt=0;  lineCnt<100; lineCnt++)
      {
      String ss = inputLine[lineCnt].getFirst();
      if (inputLine[lineCnt].isEmptyLine()) break;
      }

   // rwuA first holds the count of leading non-empty lines, at most 100.
   rwuA = lineCnt;  //// rwuA  nbr of rounds
   String s = rtnHdr('Q');       //Return Hdr with an H4 at the end and a comma: H1;H2;H3;
   D.d("rtnHdr('Q')= "+rtnHdr('Q'));

   // A header starting with '*' is a problem statement and is reported rather than used.
   if (s.charAt(0) == '*') prob.append(s);
   else buf.append(s+getTextParm()+",");   //Hdr add players key plus the game Key

   String butParm = toolQ.toolQProcQuestions.buttonParameters;  //The parameters that match the answers list that came from the editor.

   D.d("butParm = "+butParm);

   String answers = null; //Can be a list if it's multiple lists.

   // A null butParm gives -1 here and is reported by the check below.
   int ansPos = (butParm == null) ? -1 : butParm.indexOf("Answers=");

   if (butParm == null)
      {
      prob.append("No Answers designated.");
      }
   else
      {
      buf.append(toolQ.toolQProcQuestions.getButParm()+",");
      if (ansPos == -1)  //Does not start with Answer List
         {
         prob.append("*No Answers Designated.");
         }

      answers = ";"+butParm.substring(ansPos+8)+";";
      D.d("answers **"+answers+"**");
      }

  boolean zones = false;
  int zoneMax = 1;
  int zoneArray[] = null;
  // With zones on, each line gets its zone value written in front of it, and postUp reads that
  // back as the first character.
  if (txtToolControl.tbutZones.isSelected())
     {
     zones = true;
     zoneArray = zoneOut();
     }

   if (toolQ.toolQProcQuestions.isAuthorCreatedAnswers)  //If the Answers were put in by the author.
      {
      rwuB = toolQ.toolQProcQuestions.butCnt;
      }
   else
      {
      rwuB = 0;  
      }

   int pos = (butParm == null) ? -1 : butParm.indexOf("AnswerType=");
   if (pos == -1) prob.append("The AnswerType could not be found.");

   // "AnswerType=" is 11 characters long, so the type letter is the character right after it, as
   // 'S' in "AnswerType=S".
   char answerType = (butParm == null) ? ' ' : butParm.charAt(pos+11);
   D.d("answerType= "+answerType);

//Process the answer list to make it easier to search for matches for multiple answers.
   int nbrOfAnswerLists=0;
   String[] ansLsts = null;

   // With type 'S' the text after "Answers=" may hold several ';'-separated lists. Each list's
   // first ':' token is a title and is dropped, so "Sizes:Big:Small" becomes ":Big:Small:" at its
   // list index; the colons on both ends let an answer match only a whole entry.
   if (answerType == 'S')            //Possible Multiple lists
      {
      D.d("butParm.substring(pos+14)=  "+butParm.substring(pos+14));

      StringTokenizer st = new StringTokenizer(answers, ";");
      nbrOfAnswerLists = st.countTokens();  
      ansLsts = new String[nbrOfAnswerLists];

      for (int i=0; i<nbrOfAnswerLists; i++)
         {
         String anAnswerList=st.nextToken();
         D.d(" anAnswerList= "+anAnswerList);  //:Enter:Your:Row1:ROW2:Big:Small
         StringTokenizer stA = new StringTokenizer(anAnswerList, ":");
         String title=stA.nextToken();
       D.d("title=  "+title);
         StringBuffer bufB = new StringBuffer(":");
         while(stA.hasMoreTokens())
            {
            bufB.append(stA.nextToken());  //Don't include title!!!
            bufB.append(':');
            }
         ansLsts[i] = bufB.toString();    
         }
      }

   lineCnt=0;  
   for (lineCnt=0;  lineCnt<100; lineCnt++)
      {
      String ss = inputLine[lineCnt].getFirst();

      D.d("ss-- "+ss);

      if (ss.length() == 0) break;	   
      rwuA = lineCnt;
      // Input lines use ';' between the question, the reference and the answers.
      CSVLine csv = new CSVLine(ss, ";");

      String ref = null;  //nullify
      if (csv.cnt > 1) ref = csv.item[1];
      if (ref != null && ref.length() > 0)           //Length > zero means has a request for comments
         {
         String refCk = EC.checkRef(ref);            //Check comments and return prob statement starting with '*'
         D.d("refCk= "+refCk);
         if ((refCk.length() > 0) && (refCk.charAt(0) == '*'))
            { 
            prob.append(refCk + "\n"); 
            }
         }

   //The Points are required.  Starts with an open bracket.  Make sure everything is a number.
         String theQuestion = csv.item[0];  
         D.d("theQuestion -"+theQuestion+"-");

         // The question must start with a bracketed list of dot-separated whole numbers, as in
         // "[10.5.0]Who...". A question without a leading '[' is reported, and "[]" gives an empty
         // list that passes.
         char c = theQuestion.charAt(0);
         int pos2 = 0;
         if (c == '[') pos2 = theQuestion.indexOf("]",1);
         String pointList = "";
         if (pos2 > 0) pointList = theQuestion.substring(1, pos2);
         else prob.append("*No point award list in: "+theQuestion+"\n");

         D.d("pointList= " + pointList);
         StringTokenizer st = new StringTokenizer(pointList, ".");
         while(st.hasMoreTokens())
            {
            try                                       
               {
               Integer.parseInt(st.nextToken());     
               }
            catch(NumberFormatException e)
               {
               prob.append("Non number in point award: "+ pointList);
               }
            }
         pos2= theQuestion.indexOf("}");
         if (pos2 > -1)
            {
            // The resource runs from '}' to the next space. GameQ reads it only up to a space, so a
            // resource with none after it is reported and checked up to the end of the question.
            int resEnd = theQuestion.indexOf(" ",pos2);
            if (resEnd == -1)
               {
               prob.append("*No space after the resource in: "+theQuestion+"\n");
               resEnd = theQuestion.length();
               }
            // The resource must also pass EC.isValidResource, or it is reported.
            String aRes = theQuestion.substring(pos2, resEnd);
            D.d("aRes= "+aRes);
            Resource res = new Resource(aRes);  //e.g.  }A.AA.Hi.Cl.sf.Or.Son02_ShostakovichPiano2.mid
            if (!EC.isValidResource(res)) prob.append("Not a Valid Resource: "+aRes);
            }

         // Fields from index 2 onward are answers.
         for(int i=2; i< csv.cnt; i++)
            {    
            D.d(i + " csv.item[i]= "+csv.item[i]);

            try
               {
	        if (answerType == 'S')    //Needs to check if multiple lists
	           {
	           // An 'S' answer reads "listNumber:title:answer". Example: "0:Sizes:Big" looks for
	           // ":Big:" in list 0 such as ":Big:Small:". A non-numeric list number ends up as a
	           // "data problem" entry.
	           StringTokenizer stB = new StringTokenizer(csv.item[i],":");
	           int lisNbr = Integer.parseInt(stB.nextToken());
	           D.d("lisNbr= "+lisNbr);

	           String title=stB.nextToken();
	           D.d(" title ="+title);

                   String theAnswer = stB.nextToken();

                   // A trailing newline is turned into the closing ':' so it does not spoil the
                   // match.
                   if (theAnswer.endsWith("\n")) 
                      {
                      theAnswer= ":"+theAnswer.replace('\n',':');
                      }
                   else 
                      {
                      theAnswer= ":"+theAnswer+":";
                      }
		
                
                D.d(theAnswer + "  ansLsts[lisNbr["+lisNbr+"]  = "+ansLsts[lisNbr]);
	        
	        if ( (csv.item[i] != null)  && (ansLsts[lisNbr].indexOf(theAnswer) == -1) )
	           {
	           D.d(theAnswer + " not in list # "+lisNbr+" list= " + ansLsts[lisNbr]);
                   prob.append("*The Answer "+csv.item[i]+" in List Nbr "+lisNbr+" is not in Answer List.\n");
                   }
	        }
	     else if (csv.item[i] != null)    //This is single list
	        {
	        // For a single list this is a plain substring test on the ';'-wrapped answer text.
	        if ( (answers != null) && (answers.indexOf(csv.item[i]) == -1) )
	           {
	           prob.append("*Answer "+csv.item[i] + " not in Answer List.\n");
	           }
            }
         }
      catch(NullPointerException e)
         {
	 prob.append("*Answer "+csv.item[i]+" is empty.\n");
         }
      catch(NumberFormatException e)
	 {
	 prob.append("*Answer "+csv.item[i]+" has a data problem.\n");
	 }
      }

         String v = "";
         // zoneArray is indexed by line position and gives the zone prefix of that line.
         if (zones) v = zoneArray[lineCnt]+"";

      buf.append(v+ss  +  ",");  //CSV
      }

   // The Rows choice in the tool control sets how many question lines a round needs; fewer lines
   // is a problem.
   rows=Integer.parseInt((String) txtToolControl.comboxRows.getSelectedItem());
   D.d(lineCnt + "  <  " + rows);
   if (lineCnt < rows) prob.append("Not enough input Question lines to equal the number of Rows you specified. ");

   if (prob.length() > 0)
      {
      base.probAlert(prob);
      }
   else
      {
      addToList(buf);
      }
 
   D.d("PostRound Bottom ");
   }


// Sets the number of question boxes, i.e. the Rows of the round
public void setBoxCount(int n)
   {
   txtToolControl.setRows(n);
   }

/** 
 * getResources
 */
 public String getResources()
    {
    D.d("ToolQ.getResources() answerFileDotName= "+toolQ.toolQProcQuestions.answerFileDotName);
    if ( toolQ.toolQProcQuestions.answerFileDotName.length()  != 0)        //If using a list of answers.
       {
       resourceRWUs = EC.getTextFromServer("GetResOwner", toolQ.toolQProcQuestions.answerFileDotName);
       return toolQ.toolQProcQuestions.answerFileDotName;
       }
    else
       {
       return super.getResources();
       }
    }


  /*
   * Preview does it's own table.
   * And ToolQ has the outList
   */
  private void preview(int strtPt)
    {
    D.d("Preview --Top "+strtPt);

    if (strtPt < 0) strtPt = 0;

    int i,j;
    int total;
    int repeatPt=0;
    int lastI=rows, lastJ=cols;

    if (strtPt > 0) butPrevious.setVisible(true);
    else            butPrevious.setVisible(false);

    // lastStrtPt keeps the pointer from before this call, and inputLnPtr then walks forward as
    // cells are filled.
    lastStrtPt = inputLnPtr;
    inputLnPtr = strtPt;

    total = rows*cols;

    outer:
    for (i=0; i<rows; i++)
       {
       for (j=0; j<cols; j++)
          {
          String s = inputLine[inputLnPtr].tfInput[repeatPt].getText();

       D.d("s= "+s);
       D.d(inputLnPtr + " " + s   +  "  "  +  rows   +   "  "  +   cols);

          // The position of the blank is kept so only the cells after it are cleared below.
          // Example: 6 rows and 4 lines fill cells 0 to 3 and clear 4 and 5. A full grid leaves
          // lastI at rows and clears nothing.
          if (s.length() == 0) {lastI=i; lastJ=j; break outer;}  //break out of loops when blank line reached.

          labOutput[i][j].setText(firstPart(s));
          try 
             { 
             wlOutput[i][j].setText(firstPart(s)); 
             } 
          catch(PropertyVetoException e) {D.d("e= "+e);}

          repeatPt++;
          // After inputCols fields of one line, the walk moves to the next input line.
          if (repeatPt == inputCols) {repeatPt = 0; inputLnPtr++;}

          }
       }

    D.d("Preview - Middle "+inputLnPtr+"  "+total );
//See if there is at least one more question left and reveal the next button if there is.

    String nextItem = inputLine[inputLnPtr].getFirst();

    D.d("Preview - Middle "+nextItem+"  "+total );
    if (nextItem.length() > 0) butNext.setVisible(true);
    else                       butNext.setVisible(false);

       for (int ix=lastI; ix<rows; ix++)
          {
          for (int jx=lastJ; jx<cols; jx++)
             {
             labOutput[ix][jx].setText("");
             try { wlOutput[ix][jx].setText(""); } catch(PropertyVetoException e) {D.d("e= "+e);}
             }
          }

    D.d("Preview --Bottom ");
    }

  /**
   * Counts how often each answer (fields 2 and up) occurs across the leading input lines. The
   * answer list goes into the answer hit-box tool, and three forms go into taExamples: a comma
   * list, answer-tab-count lines, and one answer per line. Example: an answer used in 6 lines
   * gives "Red\t6". Order follows the Hashtable.
   */
  public void x()
   {
D.d("x()  ");

   Hashtable hlTmp = new Hashtable();

   for (int i=0; i<inputLine.length; i++)
      {
      String s = inputLine[i].getFirst();
      if (s.length() == 0) break;

      CSVLine csv = new CSVLine(s, ";");

      for (int j=2; j<csv.cnt; j++)  //Only the answers, not the Question or the Ref
         {
         if (hlTmp.containsKey(csv.item[j]))  
            {
            int count = (((Integer)hlTmp.get(csv.item[j])).intValue() + 1);
            Integer newCount = new Integer(count);
            hlTmp.put(csv.item[j], newCount);
            }
         else
            {
            hlTmp.put(csv.item[j], new Integer("1"));
            }
         }
      }

   StringBuffer bufA = new StringBuffer();
   StringBuffer bufB = new StringBuffer();
   StringBuffer bufC = new StringBuffer();

   Enumeration e = hlTmp.keys();
   while(e.hasMoreElements())
      {
      Object o = e.nextElement();
      bufA.append((String)o  +"\t"+((Integer)hlTmp.get(o))+"\n");
      bufB.append((String)o  +    ","                                             );
      bufC.append((String)o  +    "\n"                                             );
      }

    toolQ.toolQAns.toolQAnsHitBoxes.taCSVInput.setText(bufC.toString());

   taExamples.setText(bufB.toString() +"\n\n"+bufA.toString()+"\n\n"+bufC.toString());

   super.x();
   }   


  /**
   * checkData
   */
  public String checkData()
    {
    D.d("checkData()  "+gameType);
       
   Hashtable hlTmp = new Hashtable();
   String probs = super.checkData();
   taExamples.setText(probs);

   for (int i=0; i<inputLine.length; i++)
      {
      String s = inputLine[i].getFirst();
      if (s.length() == 0) break;

      CSVLine csv = new CSVLine(s, ";");

      for (int j=2; j<csv.cnt; j++)
         {
         if (hlTmp.containsKey(csv.item[j]))  
            {
            int count = (((Integer)hlTmp.get(csv.item[j])).intValue() + 1);
            Integer newCount = new Integer(count);
            hlTmp.put(csv.item[j], newCount);
            }
         else
            {
            hlTmp.put(csv.item[j], new Integer("1"));
            }
         }
      }

   StringBuffer bufA = new StringBuffer();
   StringBuffer bufB = new StringBuffer();
   StringBuffer bufC = new StringBuffer();

   Enumeration e = hlTmp.keys();
   while(e.hasMoreElements())
      {
      Object o = e.nextElement();
      bufA.append((String)o  +"\t"+((Integer)hlTmp.get(o))+"\n");
      bufB.append((String)o  +    ","                                             );
      bufC.append((String)o  +    "\n"                                             );
      }

   taExamples.setText(bufB.toString() +"\n\n"+bufA.toString()+"\n\n"+bufC.toString());
 
   return probs;  
   }

 /**
  * Example: "Who?;Ref;Red" gives "Who?". A ';' at position 0 returns the whole string.
  */
 public String firstPart(String s)
    {
    int pos = s.indexOf(';');    //The question line might have more the just a single text string.

    if (pos > 0)
       {
       return s.substring(0, pos);
       }
    else
       {
       return s;
       }
    }



  /**
   * replaceInput
   */
 public boolean replaceInput(int startPosition)  //Usually starts at zero
    {
    D.d("ToolQProcRound.replaceInput  "+startPosition);

    String ckdata = checkData();
    D.d("ckdataResults = "+ckdata);

    if (ckdata.length() == 0)
       {
       taCSVInput.setText(changeTabToComma(taCSVInput.getText()));
    
       StringBuffer buf = new StringBuffer();	
       // Every comma becomes ';', including commas inside a question's text, so such a question is
       // split into extra fields.
       StringTokenizer st=new StringTokenizer(taCSVInput.getText().replace(',',';'), "\n");

       // Lines beyond inputLineCount are ignored, and the input lines after the last loaded one
       // are blanked below.
       while (st.hasMoreTokens() && (startPosition != inputLineCount))
          {
          String nextLine = st.nextToken();
          // Trailing separators are dropped, so "Who?,,Red,," loads as "Who?;;Red".
          while (nextLine.endsWith(";"))
             {
             nextLine = nextLine.substring(0, nextLine.length()-1);
             }
          inputLine[startPosition].tfInput[0].setText(nextLine);
          startPosition++;
          }		

       for (int j=startPosition; j<inputLineCount; j++)
          {
          inputLine[j].tfInput[0].setText("");
          }

       tabPanMain.setSelectedIndex(0);

       return true;
       }

         taExamples.setText(ckdata);
         tabPanMain.setSelectedIndex(2);

   return true;
   }

/**
 * Turns the answer text into a jagged array: one row per ';' group, one entry per ':' token.
 */
private void processAnswers(String answers)
   {
   D.d(" processAnswers "+answers);
   	
   GameParameters gpAns = new GameParameters(answers);
   char answerType = gpAns.getChar("AnswerType");

   int pos = answers.indexOf("Answers=");
   String listOfAnswers = answers.substring(pos+1);
   D.d(" listOfAnswers "+listOfAnswers);

//Going to assume there is only one list.  Will have to get into subfields for multiple lists.
   StringTokenizer st = new StringTokenizer(listOfAnswers, ";");
   int nbrOfScrollBoxes = st.countTokens();

   D.d("nbrOfScrollBoxes=  "+nbrOfScrollBoxes);
	
   String[][] scrollBox = new String[nbrOfScrollBoxes][];

   int boxNbr=0;
   while(st.hasMoreTokens())
      {
      StringTokenizer st1 = new StringTokenizer(st.nextToken(), ":");
      scrollBox[boxNbr] = new String[st1.countTokens()];   //Create the inner string that will hold the actual answers
      int n = 0;
      while(st1.hasMoreTokens())
         {
         scrollBox[boxNbr][n] = st1.nextToken();
         D.d(boxNbr+" == "+n+"  "+scrollBox[boxNbr][n]);
         ++n;
         }
      ++boxNbr;
      }
   }

 /**
  * Explode the CSVLine into the fields.
  */
  public void postUp(CSVLine csvPostUp)
     {
     D.d("ToolQProcRounds.postUp  "+csvPostUp.toLine());
     super.postUp(csvPostUp);

     D.d("csvPostUp.cnt  "+csvPostUp.cnt);
     String s = null;
     int k=0;

     toolQ.toolQProcQuestions.setLocalData(csvPostUp);   //Item 20: a library answer list or the answer parameters themselves

     for(int i=21; i< csvPostUp.cnt; i++)
        {
        s = csvPostUp.item[i];
        D.d("s=  "+s);
        if (s != null) 
           {
           StringTokenizer st = new StringTokenizer(s, ";");

           String ss = st.nextToken();
           D.d("ss  "+ss);

           // With zones, the first character is the zone and the rest of the whole item is the
           // line. Example: "3Who?;Ref;Red" gives zone "3" and line "Who?;Ref;Red".
           if (postUpIsZoned)
              {
              D.d(" postUpIsZoned ");
              inputLine[k].tfZone.setText(""+ss.charAt(0));
              inputLine[k].setFirst(s.substring(1));
              }
           else inputLine[k].setFirst(s);   
	  
           // The second ';' token goes to the second input field and a third, if present, to
           // taRef; a missing second token is only logged.
           try 
              {
              inputLine[k].tfInput[1].setText(st.nextToken());
              }
           catch(NoSuchElementException e)
                {
                D.d("ToolQProcRounds.postUp  ="+e);
                }
           if (st.hasMoreTokens()) inputLine[k].taRef.setText(st.nextToken());

           ++k;
           }
        }
    }

  public void getAnsLstFmServer()   //Does nothing here.
    {
    D.d("QProcRnds.getAnsLstFmServer()  ");
    }


/**
 * Tallies answers from CSV lines that have exactly three fields (question, reference, answer).
 * Example: "Who?,,Red" counts one for "Red". Lines with another field count are listed in a
 * dialog, and the tally is shown in the answer-list tab.
 */
public void listAnswers()
   {
   D.d("ToolQProcRounds.istAnswers()  ");  

   CSVLine[] csv = EC.getCSVArrayFmRtnSeparatedString(taCSVInput.getText());   //Entire Questions Text fld
   Hashtable ht = new Hashtable();
   StringBuffer bufProb = new StringBuffer("The following lines had an incorrect number of items:\n");
   boolean prob = false;
   String anAnswer;

   for (int i=0; i<csv.length; i++)
      {
      if (csv[i].cnt != 3)
         {
         prob = true;
         bufProb.append(csv[i].cnt);
         bufProb.append(" - ");
         bufProb.append(csv[i].toLine());
         }
      else
         {
         anAnswer = csv[i].item[2];
         if (ht.containsKey(anAnswer))
            {
            int n = ((Integer)ht.get(anAnswer)).intValue();
            ++n;
            ht.put(anAnswer, new Integer(n));
            }
         else
            {
            ht.put(anAnswer, new Integer(1));
            }
         }
      }

   Enumeration anEnum = ht.keys();
   StringBuffer buf = new StringBuffer();

   while(anEnum.hasMoreElements())
      {
      String s = (String)anEnum.nextElement();
      buf.append(s);
      buf.append(" \t");
      buf.append(ht.get(s));
      buf.append("\n");
      }

   taAnsLst.setText(buf.toString());
   if (buf.toString().length() > 0) tabPanBottom.setSelectedComponent(spAnsLst);

   if (prob) base.dialog.setTextAndShow(bufProb.toString());
   }

  /**
   * Sample CSV and semicolon lines shown in taExamples when the tool starts.
   */
  public void insertExamples()
     {
     StringBuffer buf = new StringBuffer();

	 buf.append("Examples of CSV Input:NOTE= Use comma and semi colons and thay will be replaced with " +
	                                              "semi comons and colons in the input panel\n" );
     buf.append("Who became President in 1825?,Ref: The Book of Presidents Page 123,Adams-JQ\n");
     buf.append("Who became President in 1845?,,Polk\n");
     buf.append("Who had a heart attack when he was president?,^AA.DCL.A.1234,Eisenhower\n");
		 buf.append("}M.AA.Mi.Cl.Be.Ba.25_Fur_Elise.13.mid:Who wrote this?;Ref abc;Beethoven;"   +"\n");
		 buf.append("}M.AA.Mi.Cl.Be.Ba.25_Fur_Elise.13.mid:Who wrote this?;Ref abc;Beethoven;"   +"\n");
		 buf.append("}M.AA.Mi.Cl.Be.Ba.25_Fur_Elise.13.mid:Who wrote this?;Ref abc;Beethoven;"   +"\n");
		 buf.append("}M.AA.Mi.Cl.Be.Ba.25_Fur_Elise.13.mid:Who wrote this?;Ref abc;Beethoven;"   +"\n");
		 buf.append("}M.AA.Mi.Cl.Be.Ba.25_Fur_Elise.13.mid:Who wrote this?;Ref abc;Beethoven;"   +"\n");
		 buf.append("}M.AA.Mi.Cl.Be.Ba.25_Fur_Elise.13.mid:Who wrote this?;Ref abc;Beethoven;"   +"\n");

		 buf.append("XXX;;Beethoven"   +"\n");
		 buf.append("XXX;;Beethoven"   +"\n");
		 buf.append("XXX;;Beethoven"   +"\n");
		 buf.append("XXX;;Beethoven"   +"\n");
		 buf.append("XXX;;Beethoven"   +"\n");
		 buf.append("XXX;;Beethoven"   +"\n");
     taExamples.setText(buf.toString()); 
	 }

    /**
     * Usage notes shown in the instructions text area.
     */
    public void insertInstructions()
       {
       StringBuffer buf = new StringBuffer();

	 buf.append("This app is used to create multiple Rounds from multiple questions.  "        +"\n");
	 buf.append("The assumption is that each Round would have the same Question and answer template like: Answer the following questions about Presidents."        +"\n");
	 buf.append("The app can do it in severaly ways."        +"\n");
	 buf.append("1) Take the Questions sequentially as a function of the number of questions in each Round"        +"\n");
	 buf.append("2) Take the Questions ramdomly as a function of the number of questions in each Round"        +"\n");
	 buf.append("3) By separate the Questions in groups and taking a set number of questions from each"        +"\n");
	 buf.append("   The grouping can be done manually by inputting directly into the tabs, or from a filter from the input"        +"\n");
	 buf.append("");
	 buf.append("");
	 buf.append("");
         buf.append("");
         buf.append("");
         buf.append("");

         buf.append("");
       taInstructions.setText(buf.toString());
       }

   /**
    * Dispatches the tool's button clicks by source: the answer list button runs listAnswers and
    * the tab count button runs showTabQCount.
    */
   class SymAction implements ActionListener
      {
      public void actionPerformed(ActionEvent event)
         {
         Object object = event.getSource();

         if (object == butLstAns) listAnswers();
         if (object == butShowTabQCount) showTabQCount();
         }
      }
   }

/*
 * Builds one quiz round from pasted spreadsheet text. The first line holds comma-separated
 * Key=Value settings, and each later line is Question,Ref,answer1,answer2 and so on. Pressing the
 * process button gathers every answer from the third column on, sorts them, removes duplicates and
 * loads them into the answer hit-box tool of the shared ToolQ, sizing its table from the number of
 * unique answers. The question lines then go unchanged to ToolQ's round processor, that tab is
 * selected and the keyword dialog of the AuthorToolsBase is shown. Two more tabs show instruction
 * text and sample input.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.GameParameters;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

public class ToolQSprdsheetInput  extends JPanel{
// comes in a spread sheet.
	
	JPanel panTop=new JPanel();
	JPanel panInstructions=new JPanel();
	JButton butProc=new JButton("Proccess");
	JTabbedPane tabPaneMain=new JTabbedPane();
	JTextArea taInput=new JTextArea();
	JTextArea taInstructions=new JTextArea();
	JTextArea taSample=new JTextArea();
	JScrollPane spInstructions=new JScrollPane(taInstructions);
	JScrollPane spInput=new JScrollPane(taInput);
	JScrollPane spSample=new JScrollPane(taSample);
	JButton butClear=new JButton("Clear");
	ToolQ toolQ;
	ToolQAns toolQAns;
	/**
	 * One listener serves both buttons and tells them apart by event source.
	 */
	ActionX actionX=new ActionX();
	AuthorToolsBase base;
	
	public ToolQSprdsheetInput (AuthorToolsBase base, ToolQ toolQ) {
		
		this.toolQ=toolQ;
		this.base=base;
		// Read once here, so this holds whatever toolQ.toolQAns referenced when the panel was
		// built.
		this.toolQAns=toolQ.toolQAns;
		 setLayout(new BorderLayout());
		 add(panTop,BorderLayout.NORTH);
		 add(tabPaneMain,BorderLayout.CENTER);
		 tabPaneMain.add(spInput,"SpreadsheetInput");
		 tabPaneMain.add(spInstructions,"Instructions");
		 tabPaneMain.add(spSample,"Sample Data");
		 panTop.add(butProc);
		 panTop.add(butClear);
		 insertInstructions();
		 insertSample();
		 butProc.addActionListener(actionX);
		 butClear.addActionListener(actionX);
		 
	}
	private void insertInstructions() {
		String zeroLine="This is for the case where you have a list of questions along with the answers and want to make a single Round.\n";
		String ALine="It will assemble the answers into the answer list Tab -creat answer Display and put the questions into the table. \n";
		String firstLine="The first line allows you to input the top text fields from the spreadsheet with the below GameFormat.\n";
		String secondLine="Followed by the questions and answers as indicated below.  The row and col count is for the Answer table\n";
		String exampleLine="Question="+"thequestion"+","+"Title="+"thetitle"+","+"Comment="+"theComment"+","+"Ref="+"theRef"+","+"Rows="+"nbr Of Rows For the question boxes." +" " +
				"\nNOTE: The answer boxes numbers will be created by an alagrithim ";
		String instructions=zeroLine + ALine +  firstLine+secondLine+  exampleLine+
		  "\nLine 1...= The format of the input: Question,Ref,ans1,ans2...\n"
		+ "Max Unique Answers = 90\n"
		+ "Max Questions =  100";
		 taInstructions.setText(instructions);
	}
	private void insertSample() {
		StringBuffer bufSample=new StringBuffer();
		// The sample's answer lines leave the Ref column empty, so each answer sits at CSV index
		// 2, where procInput starts reading answers.
		bufSample.append("Question="+"thequestion"+","+"Title="+"thetitle"+","+"Comment="+"theComment"+","+"Ref="+"theRef"+","+"Rows="+2+","+"FontSize=36"+","+"Code=;;;"+","+"KW=AKeyWord\n"); 
		bufSample.append("What is one + one,,Two\n");
		bufSample.append("what is two + two,,Four\n");
		bufSample.append("What is one + two,,Three\n");
		bufSample.append("What is two - one,,One\n");
		taSample.setText(bufSample.toString());
		
	}
	class ActionX implements ActionListener
	  {
		
	    public void actionPerformed(ActionEvent event)
	    {
	    	Object object=event.getSource();
	    	D.d(" object = " + object );
	        // The source is compared by reference with the button fields, so only these two
	        // buttons trigger an action.
	        if  (object==butProc)   procInput();
	        if  (object==butClear)   taInput.setText("");
	    }
	  }
	
	public void procInput() {
		
		D.d(" procQAndAFmSprdsheetToReviewAndPost");
		String s=taInput.getText();
		 // Element 0 must be the settings line, and each element after it is one question row.
		 String[] ss = EC.getStringArrayFmRtnSeparatedString(s);
		int nbrOfLines = ss.length;
		StringBuffer bufAns=new StringBuffer();	
		int runningAnsCount = 0;
		// first line is for the top
		String toolTopInput = ss[0];
		D.d(" toolTopInput = " + toolTopInput);
		 // Of the returned array, nn[0] > 0 enables the answer table resize below, and nn[2], when
		 // present and non-zero, sets the font size.
		 int nn[] = toolQ.toolQProcRound.populateCommonFields(toolTopInput);
		 StringBuffer bufListOfQuestions = new StringBuffer();
		 for (int i=1; i < nbrOfLines; i++) {
			 bufListOfQuestions.append(ss[i]).append("\n");
			 CSVLine csv = new CSVLine(ss[i]);
			 // Item 0 is the question and item 1 the Ref, so answers start at index 2; "What is
			 // one + one,,Two" contributes only "Two".
			 for (int j=2; j < csv.cnt; j++) {
				 String anAnswer = csv.item[j];
				 bufAns.append(anAnswer).append('\n');
			 }
		 }
		// build answer array and set 
		String[] ansLstA = EC.getStringArrayFmRtnSeparatedString(bufAns.toString());
		// An answer shared by several questions appears once, and this deduplicated count also
		// sizes the table.
		String[] theSortedAnswerListWithDupsRemoved = EC.sortStringArrayAndRemoveDups(ansLstA);
		String theAnswerList = EC.getStringFromArray( theSortedAnswerListWithDupsRemoved,"\n");
		toolQ.toolQAns.toolQAnsHitBoxes.taCSVInput.setText(theAnswerList);
		toolQ.toolQAns.toolQAnsHitBoxes.replaceInput(0);
		GameParameters gp = new GameParameters(toolTopInput,",");
		// With the sample's Rows=2 the question box count becomes 2, while a non-positive value
		// leaves it unchanged.
		int nbrOfQustionBoxes = gp.getInt("Rows");
		if (nbrOfQustionBoxes > 0) toolQ.toolQProcRound.setBoxCount(nbrOfQustionBoxes);
		if (nn == null) {
			D.d(" nn =  nell");
		} else {
			if (nn[0] > 0) {
				// For the sample's four unique answers getRowColCont returns 2 rows by 2 cols.
				int[] n1 = getRowColCont(theSortedAnswerListWithDupsRemoved.length);
				toolQ.toolQAns.toolQAnsHitBoxes.txtToolControl.setRows(n1[0]);
				toolQ.toolQAns.toolQAnsHitBoxes.txtToolControl.setCols(n1[1]);
			   if (nn.length > 2) {
				   if (nn[2] != 0)  toolQ.toolQAns.toolQAnsHitBoxes.txtToolControl.setFntSize(nn[2]);
			   }
			}
		}
		// Runs after rows, cols and font are set, so the hit boxes are processed with the final
		// table settings.
		toolQ.toolQAns.toolQAnsHitBoxes.processDataFromAnswerBoxes();
		toolQ.toolQAns.toolQAnsHitBoxes.setPreviewTab();
		D.d(" bufListOfQuestions.toString() = " + bufListOfQuestions.toString());
		// The question rows keep their order and still include their Ref and answer columns.
		toolQ.toolQProcRound.taCSVInput.setText(bufListOfQuestions.toString());
		toolQ.toolQProcRound.replaceInput(0);
		toolQ.tabPanMainQ.setSelectedComponent(toolQ.toolQProcRound);
		base.keyWordInsertDialog.getSuggestions();
		base.keyWordInsertDialog.setVisible(true);
		
		
	}
	/**
	 * Maps an answer count to a table size by bands, and the first matching branch wins. For
	 * example, 20 gives 8x3 (24 cells) and 76 gives 15x6. A count over 90 shows a dialog and
	 * returns the initial 1x1, and zero or less falls to the final 8x3.
	 */
	private int[] getRowColCont(int n) {
		// picks the answer table size (rows, cols) for n answers
		D.d("getRowColCont n = " + n);
		int[] nn = new int[2];
		int rows=1;
		int cols=1;
		if (n > 90) base.dialog.setTextAndShow("The number of Answers is over 90");
		else if (n <= 90 && n > 75)    { rows = 15; cols=6;}
		else if (n <= 76 && n > 60)    { rows = 15; cols=5;}
		else if (n <= 61 && n > 45)    { rows = 15; cols=4;}
		else if (n <= 46 && n > 30)    { rows = 15; cols=3;}
		else if (n <= 31 && n > 24)    { rows = 10; cols=3;}
		else if (n <= 31 && n > 24)    { rows = 10; cols=3;}
		else if (n <= 24 && n > 16)    { rows = 8; cols=3;}
		else if (n <= 16 && n > 12)    { rows = 4; cols=4;}
		else if (n <= 12 && n > 8)    { rows = 4; cols=3;}
		else if (n <= 8 && n > 4)    { rows = 4; cols=2;}
		else if (n <= 4 && n > 0)    { rows = 2; cols=2;}
		else {rows=8; cols=3;}
		nn[0] = rows;
		nn[1] = cols;
		D.d(" rows = " + rows);
		D.d("  cols= " + cols);
		return nn;
		
		
	}
	
	
	
	
}

/*
 * Edits and serialises rounds in which each row has a question, one correct answer and wrong
 * answers, building on ToolTextBase with the type letter 'R'. postRound turns the input grid into
 * one record: a header, the first column's share of total width, then one comma-terminated entry
 * per row with semicolon-separated fields, optionally prefixed by a zone number. postUp reads that
 * layout back into the input lines. Problems are collected in a buffer, and when any exist they
 * are shown through the base's alert instead of being posted.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;

import java.util.StringTokenizer;

	public class ToolR extends ToolTextBase {

		
		public ToolR(AuthorToolsBase base) {
			
			super(base,'R');
			
			D.d("ToolR Top ");
			
			rows=6;
			cols=4;
			inputCols=4;
			inputLineCount=100;
			previewW=590;
			previewH=360;
			zones=true;
			checks=false;
			insertExamples();
			setColZeroLeft();
			txtToolControl.addSliderPanel();
			D.d("ToolR Bottom ");
	
		}
		  @Override
		  
		  public void postRound() {
			  
			  // Refreshing the preview first keeps the labOutput widths measured below in step
			  // with the current input.
			  if (previewNeedsUpdate) preview();
			  StringBuffer prob = new StringBuffer();
			  StringBuffer buf = new StringBuffer();
			  String s = rtnHdr('R');
			  // A header starting with '*' is treated as a problem text, so the round is not
			  // posted.
			  if (s.charAt(0) == '*') {
				  prob.append(s);
			  } else {
				  buf.append(s + getTextParm());
			  }
			   float totalWidth = 0f;
			  for (int i=0; i < cols;  i++) {
				  totalWidth += (float) labOutput[0][i].getWidth();
			  }
				// With three columns each 100 wide, the share is 0.33333334, which is cut to
				// "0.33".
				float colZeroPercent = (float) labOutput[0][0].getWidth()/totalWidth  ;
				String colZeroPercentS = colZeroPercent + "";
				if (colZeroPercentS.length() > 4) colZeroPercentS = colZeroPercentS.substring(0,4); 
			  buf.append(" FirstCol=" + colZeroPercentS+ ","); 
			  int completedLines = 0;
			  boolean useZones = false;
			  int[] zoneArray = null;
			  
				if (txtToolControl.tbutZones.isSelected() ) {
					useZones = true;
							zoneArray = zoneOut();
					}
			 
			  // Rows is read from the combo box and is used here only for the final check on
			  // whether there are enough lines.
			  rows = Integer.parseInt((String)txtToolControl.comboxRows.getSelectedItem()); 
			    for (completedLines = 0;   completedLines < inputLineCount;  completedLines++) {
				   String ss = inputLine[completedLines].tfInput[0].getText();
				    // The first empty question ends the scan, so rows after a gap are neither
				    // checked nor posted.
				    if (ss.length() == 0) break;
					// The zone number is written directly before the question with no separator,
					// and postUp takes its first character back as the zone.
					if(useZones) buf.append(zoneArray[completedLines]);
					if (inputLine[completedLines].tfInput[1].getText().length() == 0) prob.append("Missing a correct answer in row# " + (completedLines + 1) + ". ");
					if (inputLine[completedLines].tfInput[2].getText().length() == 0) prob.append("You must have at least one wrong answer. See row# " + (completedLines + 1) + ". ");
				   // With cols=4 a row becomes "Q;Right;Wrong1;Wrong2;" followed by the ref and a
				   // comma.
				   for (int j=0; j < cols ;  j++) {
					   ss=inputLine[completedLines].tfInput[j].getText();
					   buf.append(deComma(ss) + ";");
				   }
				   if (inputLine[completedLines].getRef().length() != 0) {
					   buf.append(deComma(inputLine[completedLines].getRef()));
				   }
				   buf.append(",");  
			  }
			  if (completedLines < rows) prob.append("There are not enough input lines to conplete a screen. ");
			  if (prob.length() == 0) addToList(buf);
			  else 
				  base.probAlert(prob);
		  }
		  
		  @Override
		  public void postUp(CSVLine csvPostUp) {
			   super.postUp(csvPostUp);
			  int k=0;
			  // Items from index 20 on are treated as rows, and a null item is skipped without
			  // using up an input line.
			  for (int i=20; i < csvPostUp.cnt; i++) {
				  String s = csvPostUp.item[i];
				  if (s == null) continue;
				  String[] tk = s.split(";", -1);
				  String ss = tk[0];
				  if (postUpIsZoned) {
				   inputLine[k].setZoneNbr(""+ss.charAt(0));
				   inputLine[k].setFirst(ss.substring(1));
				  } else
					inputLine[k].tfInput[0].setText(ss);  
				  // The right and wrong answers follow as postRound writes them; a token left is the reference.
				  for (int j=1; j < cols && j < tk.length; j++) inputLine[k].tfInput[j].setText(tk[j]);
				  // Any token at index cols, after the answers, is the row's reference.
				  if (cols < tk.length) inputLine[k].tfRef.setText(tk[cols]);
				   k++;
			  }
		  }
		
		
		
		/**
		 * Compares the first parts of every input field pairwise within each of the first lnCnt
		 * lines. Equal pairs are found from both sides, so each one is reported twice, and an
		 * empty string means no duplicates.
		 */
		public String checkForWrongMatches(int lnCnt) {
		  		StringBuffer prob = new StringBuffer();
		  		for (int k=0; k < lnCnt; k++) {
		  			String[] ss = new String[inputCols];
			  		for (int i=0; i < inputCols; i++) {
			  	 	ss[i] = firstPart((inputLine[k].tfInput[i]).getText());
			  		}
			  		for (int i=0; i < inputCols; i++) {
				  	 	String s = ss[i];
				  	 	for (int j=0; j < inputCols; j++) {
				  	 		if (j != i) {
				  	 		 if (s.equals(ss[j])) {
				  	 		 prob.append("Duplicate items, row " + (i + 1));
				  	 		 prob.append((i + 1) + "\n"); 
				  	 		 }
				  	 		}
				  	 	}
			  		}
		  	}
		  	if (prob.length() > 0 )    return "Two or more similar matches " + prob.toString() + " ";
			  	return "";
		  	}
			  
			/**
			 * Fills the examples area with CSV rows in the form question, correct answer, wrong
			 * answers.
			 */
			public void insertExamples() {
				StringBuffer buf = new StringBuffer();
				buf.append("Examples of CSV Input:\n");
				buf.append("What is One plus One?,Two,three,seven\n");
				buf.append("Who was the First President?,Washington,Adams,Jefferson,\n");
				taExamples.setText(buf.toString());
			 
			}
	}

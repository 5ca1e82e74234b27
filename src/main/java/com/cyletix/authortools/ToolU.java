/*
 * Builds and checks one kind of round in which rows of items are laid out in a fixed number of
 * columns and a value repeated within a column counts as a problem. Items reach the grid in two
 * ways: moveToTabs loads pasted CSV text into the first input panel, or distb picks panels and
 * procInputFields draws lines from the first panel into the CSV area. postRound writes the round
 * record and postUp reads one back. multiProcInputFields repeats the draw, check and post steps to
 * make many rounds, and reads the problemPostingRound flag that postRound sets.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.JRadioButton;

public  class ToolU extends ToolTextBase {
	JRadioButton rbAddItemsToKW=new JRadioButton("Items");
	/**
	 * Set by postRound when a round could not be posted; multiProcInputFields reads it right after
	 * each postRound to end the batch.
	 */
	public boolean problemPostingRound;
	public String copyRight(){return
		"Copyright 2015 by Jane Sample of Exampleton, Samplestate, All rights reserved World Wide. author@mail.example";
	}
	public void insertExamples(){
		D.d(" insertExamples() ################################################");

		StringBuffer buf =new StringBuffer();
		buf.append("Examples of CSV Input:\n");
		buf.append("Note the Reference field. Set the number of columns to one less than the number of fields.\n");
		buf.append("John,Paul,Jones,Navy Heros Page 23\n");
		buf.append("Robert,Louis,Stevenson,Book of Writers Page 123\n");
		buf.append("John,Fitzgerald,Kennedy,Profiles in Courage Page 5\n");
		
		buf.append("AA1,AA2,AA3\nBB1,BB2,BB3\nCC1,CC2,CC3\nDD1,DD2,DD3\n");
		buf.append("E1,E2,E3\nF1,F2,F3\nG1,G2,G3\nH1,H2,H3\nJ1,J2,J3\n");
		buf.append("K1,K2,K2\nL1,LL2,LL3");

		taExamples.setText(buf.toString());
	}
	/**
	 * Sets this tool's defaults: a 4-by-3 screen, up to 60 input lines, zones on and checks off.
	 * It then places the cycle-target and target-line-count fields that multiProcInputFields,
	 * procInputFields and distb parse.
	 */
	public ToolU(AuthorToolsBase base){
		super(base,'U');
		D.d("ToolU Top ");
		rows=4; 
		cols=3;
		inputCols=cols;
		inputLineCount=60;
		previewW=600; previewH=360;
		zones=true;
		checks=false;
		insertExamples();
		txtToolControl.addSliderPanel();
		cbAndCreateAMasterTab.setVisible(false);
		panInputFldsButtonTopPanA.add(labCycleTarg);
		panInputFldsButtonTopPanA.add(tfCycleTarg);
		panInputFldsButtonTopPanB.add(labTargetTotal);
		labTargetTotal.setText("TrgNbrOfLines");
		panInputFldsButtonTopPanB.add(tfTargTot);
	}
	/**
	 * Adds four units per cell to the base value, so the default 4 rows by 3 columns adds 48.
	 */
	public int getAuthorRWU(){return super.getAuthorRWU()+rows*cols*4;}
	/**
	 * For each input row the record holds an optional zone number, each column value followed by
	 * ';', the optional reference, then ','. For example, zone 2 with A, B, C and reference R
	 * gives 2A;B;C;R,. Every fault found is gathered in prob, and the record is added only while
	 * prob stays empty.
	 */
	public void postRound(){
		D.d(" ToolU.postRound() ");
		
		problemPostingRound=false;
		StringBuffer prob=new StringBuffer();
		StringBuffer buf=new StringBuffer();
		String s=rtnHdr('U');
		// A header beginning with '*' is treated as a problem, and none of it enters the record.
		if(s.charAt(0)=='*'){prob.append(s);}
		else {buf.append(s+getTextParm()+",");}
		int k=0;
		boolean isZ=false;
		int[] zone=null;
		// zoneOut is called only when the zones toggle is on, and its result is indexed by row.
		if(txtToolControl.tbutZones.isSelected()){isZ=true;zone=zoneOut();}
		// Sized for every possible input line; rows past the last used one and empty cells stay
		// null.
		String[][] ckDups=new String[inputLineCount][cols];
		for(k=0;k<inputLineCount;k++){
			s=inputLine[k].tfInput[0].getText();
			// The first empty first column ends the list, so k becomes the number of rows used.
			if(s.length()==0)break;
			if(isZ){
				String ss=""+zone[k];
				buf.append(ss);
				}
			for(int j=0;j<cols;j++){
				s=inputLine[k].tfInput[j].getText();
				if(s.length()==0){
					prob.append("Row "+(k+1)+" Column "+(j+1)+" is missing input.  ");
					}
				else {
					buf.append(deComma(s)+";");
					ckDups[k][j]=s;
					}
				}				
				if(!inputLine[k].isRefBlank())buf.append(deComma(inputLine[k].getRef()));
				// The ',' is added even without a reference, so each row forms exactly one CSV
				// item.
				buf.append(",");
			}
		// Fewer used rows than the screen's row count is reported as a problem.
		if(k<rows)prob.append("There are not enough input lines to conplete a screen. ");
		String possibleDups=ckForDupsInColumns(ckDups);
		if(possibleDups.length()>0){prob.append(possibleDups);}
		D.d("prob.toString()=  "+prob.toString());
		if(prob.length()==0)addToList(buf);
		else {base.probAlert(prob); problemPostingRound=true;}
		D.d(" Bottom Size="+base.slmSelRounds.getSize());
		}
	/**
	 * Reads back the lines postRound writes from item 20 on: an optional one-character zone
	 * number, the cols items each ending in ';', then the reference.
	 */
	public void postUp(CSVLine csvPostUp){
		// The superclass reads the line first; the loop below only uses items 20 onward.
		super.postUp(csvPostUp);
		int k=0;
		for(int i=20;i<csvPostUp.cnt;i++){
			String s=csvPostUp.item[i];
			// Null items are skipped without advancing k, so rows fill inputLine from index 0
			// without gaps.
			if(s==null)continue;
			StringTokenizer st=new StringTokenizer(s,";");
			String ss=st.nextToken();
			if(postUpIsZoned){inputLine[k].setZoneNbr(""+ss.charAt(0)); ss=ss.substring(1);}
			inputLine[k].setFirst(ss);
			// Stops early when a row has fewer tokens than cols, leaving the remaining fields
			// unchanged.
			for(int j=1;j<cols && st.hasMoreTokens();j++)inputLine[k].tfInput[j].setText(st.nextToken());
			// A row saved without a reference ends in ';', which leaves no further token, so
			// setRef is not called.
			if(st.hasMoreTokens())inputLine[k].setRef(st.nextToken());
			k++;
			}
		}
	/**
	 * For each column, compares the firstPart of each of the first lnCnt rows with every other
	 * row. It returns a message listing the equal pairs, or an empty string when none match. An
	 * empty value returns at once, naming its row and column. Each equal pair is listed from both
	 * rows, so rows 2 and 5 matching give two lines.
	 */
	public String checkForWrongMatches(int lnCnt){
		D.d("checkForWrongMatches() Top "+lnCnt);
		String s;
		StringBuffer prob=new StringBuffer();
		for(int k=0;k<inputCols;k++){
			String[] oneColumn=new String[lnCnt];
			for(int i=0;i<lnCnt;i++){
				oneColumn[i]=firstPart(inputLine[i].tfInput[k].getText());
				if(oneColumn[i].length()==0)return "Row "+(i+1)+" is missing an input in column "+(k+1);
				}
			for(int i=0;i<lnCnt;i++){
				s=oneColumn[i];
				for(int j=0;j<lnCnt;j++){
					if(j==i)continue;
					if(s.equals(oneColumn[j])){
						prob.append("In column "+(k+1)+", rows "+(j+1)+" and "+(i+1)
							+" match= "+s+"\n");
						}
					}					
				}
			}
		if(prob.length()>0)return "Two or more similar matches "+prob.toString()+" ";
 		return "";
 		}
 	/**
 	 * Accepts the pasted text only when every line has as many items as the first. That count k
 	 * replaces the palette's column count if it differs, and the text is loaded into the first
 	 * input panel, created on demand, which is then marked chosen.
 	 */
 	public void moveToTabs(){
		D.d("ToolU.moveToTabs()  ");
		String s=taCSVInput.getText();		

		CSVLine[] csv=EC.getCSVArrayFmRtnSeparatedString(s);
		// Needs at least one line, since csv[0] is read.
		int k=csv[0].cnt;
		boolean probWithItemCount=false;
		for(int i=1;i<csv.length;i++){	
			if(csv[i].cnt!=k){probWithItemCount=true; break;}
			}
		if(probWithItemCount==false){
			if(inputPanel==null)createItemPanels(1,'U');
			int cols=txtToolControl.getCols();
			if(cols!=k){
				txtToolControl.setCols(k);
				base.dialog.setTextAndShow("The Number of Columns in the Parameters Pallet has been changed to "+k+".");
				}
			inputPanel[0].loadFieldsToolU(taCSVInput.getText());
			cbChooseThisOne[0].setSelected(true);
			taCSVInput.setText("The lines have been moved to the \"TabbedInputField\" Tab below.");
			}
		else {base.dialog.setTextAndShow("Not all rows have the same number of items.\nCorrect and try again.");}		
		}
	public int testCounter=0;
 	/**
 	 * Draws targLineCnt lines from the first input panel. If no column check fails, it writes them
 	 * one per line into the CSV area and returns true. A line whose item count differs from the
 	 * column count aborts with a message. A false result from EC.checkForDups for any column
 	 * discards the draw, and after 100 discarded draws the method returns false.
 	 */
 	public boolean procInputFields(){
			D.d("ToolU.procInputFields()"+"TOP spInputFld.length="+inputPanel.length);
			int colCnt=txtToolControl.getCols();		
			int rowCnt=txtToolControl.getRows();	
			int targLineCnt=0;
			try {targLineCnt=Integer.parseInt(tfTargTot.getText());}
			catch(NumberFormatException e){
				base.dialog.setTextAndShow("No number or a non number in the Target Number of Lines Field.");
				return false;
				}
			D.d("  targLineCnt= "+targLineCnt);
			// In single-screen mode the drawn lines must fill exactly one screen, so the target
			// must equal the row count.
			if(txtToolControl.isSingleScreen() && rowCnt !=targLineCnt){
				base.dialog.setTextAndShow("SingleScreen is Selected and the \"TrgNbrOfRows\" Field does not match the number of rows in the \"Parameters\" Box.");
				return false;
				}
			int k=0;
			TRY:
			for(k=0;k<100;k++){//At most 100 attempts, to keep the program out of an infinite loop.
				String[] ss=inputPanel[0].getRandomArrayOfItems(targLineCnt);
				if(ss==null){D.d(" ss == null "); return false;}
				D.d("ss[0]=  "+ss[0]);
				String[][] sss=new String[targLineCnt][colCnt];
				for(int i=0;i<targLineCnt;i++){
					D.d(k+"  "+i+"  "+ss[i]);
					CSVLine csv=new CSVLine(ss[i]);
					if(colCnt!=csv.cnt){base.dialog.setTextAndShow(
						"The number of items in a row does not equal the column count in the Parameters Pallet.");
						return false;
						}
					for(int j=0;j<colCnt;j++)sss[i][j]=csv.getItem(j);
					}
				for(int j=0;j<colCnt;j++){ 
					if(!EC.checkForDups(sss,j))continue TRY;
					}	
				taCSVInput.setText(EC.getJoinedStringArray(ss,'\n'));
				return true;
				}
			return false;
			}	
	
	/**
	 * Marks targCnt distinct input panels in the order given by ii, then sets each panel's choose
	 * box to whether it was marked.
	 */
	public void distb(){
		D.d("ToolU.distb()()  ");
		int tot=0;
		int tabTot=inputPanel.length;
		int targCnt=0;
		try {targCnt=Integer.parseInt(tfTargTot.getText());
			// A target above the panel count could never be met, so it is refused.
			if(targCnt>tabTot){
				base.dialog.setTextAndShow("Your Target exceeds the number of pairs available.");
				return;
				}
			}
		catch(NumberFormatException e){	
			base.dialog.setTextAndShow("No number in the Target Field.");
			return;
			}
		int n=0;
		for(int i=0;i<tabTot;i++){n+=inputPanel[i].itemCount;}
		D.d("n=  "+n);
		int[] nn=new int[n];
		n=0;
		// nn maps each item slot to its panel, so a panel with more items owns more slots; item
		// counts 2 and 1 give nn = {0,0,1}.
		for(int i=0;i<tabTot;i++){for(int j=0;j<inputPanel[i].itemCount;j++)nn[n++]=i;}				
		int[] ii=EC.getMixedArray(n);
		boolean[] bb=new boolean[tabTot];
		int countDownCounter=targCnt;
		D.d("countDownCounter=  "+countDownCounter);
		D.d("n=  "+n);
		for(int i=0;i<n;i++){	
			int aRandomTabNumber=ii[i];
			// A panel is marked the first time one of its slots comes up. The count is decremented
			// before the test, so a target of 0 still marks one panel.
			if(!bb[nn[aRandomTabNumber]]){bb[nn[aRandomTabNumber]]=true; if(--countDownCounter<=0)break;}
			
			}
		for(int i=0;i<tabTot;i++){
			cbChooseThisOne[i].setSelected(bb[i]);	
			}
			
		}

	
	/**
	 * Posts up to cycleTarg rounds. For each round, panels are optionally redistributed, then
	 * procInputFields runs cycleTarg times. A good draw that checkForDups(true) still flags is
	 * redrawn once and uses up one unit of runAwayLoopCounter, which is shared by all rounds. The
	 * round then goes through replaceInput(0), optional keywords and postRound, and a posting
	 * problem or a spent counter ends the batch.
	 */
	public void multiProcInputFields(){
  		D.d("ToolU.multiProcInputFields() ");
  		int cycleTarg=0;
		try {
			cycleTarg=Integer.parseInt(tfCycleTarg.getText());
			}
		catch(NumberFormatException e){
			base.dialog.setTextAndShow("You have not imput a target number of cycles.");
			return;
			}
		boolean reDistb=rbDistb.isSelected();	
		int runAwayLoopCounter=5000;
		boolean stopProgram=false;
		int rndStrtCnt=base.slmSelRounds.getSize();
		String probNotice="";
		for(int i=0;i<cycleTarg;i++){
			D.d("i=  "+i);
			if(reDistb)distb();
			for(int j=0;j<cycleTarg;j++){
				D.d(" j= "+j);
				boolean goodMix=procInputFields();
				if(goodMix){	
					D.d("i=  "+i+" j=  "+j+" runAwayLoopCounter "+runAwayLoopCounter);
					if(checkForDups(true)){
						D.d(" There Were Dups \n"+taCSVInput.getText());
						// The test uses the value before the decrement, so starting from 5000 the
						// batch stops at the 5002nd duplicate found.
						if(runAwayLoopCounter--<0){
							// Rounds posted by this batch equal the growth of the selected-rounds
							// list since it started.
							int rndCnt=base.slmSelRounds.getSize()-rndStrtCnt;
							probNotice=
							"The program had trouble posting the requested\n number of rounds because of duplicate fields.\nOnly "+
								rndCnt+" Round(s) were posted."; 
							D.d("probNotice=  "+probNotice);
							stopProgram=true;
							break;
							}
						if(reDistb)distb();
						procInputFields();
						}	
					}
				}
			D.d(" stopProgram= "+stopProgram);
			if(!stopProgram){
				if(replaceInput(0)){	
					D.d(" XXXXXXXXXXX "+(taValidateInput.getText()));	
					
					if(cbAddItemsToKW.isSelected())addKeyWords();
					postRound();
					if(problemPostingRound){
						base.dialog.show(); break;
						}
					}
				else {base.dialog.setTextAndShow("There are problems with the input.");
					}
				}
			else {
				base.dialog.setTextAndShow(probNotice);	
				break;
				}
			}
		D.d("multiProcInputFields() Bottom probNotice= "+probNotice);
		}

	/**
	 * Interactive form: the result is shown in a dialog.
	 */
	public void checkForDups(){checkForDups(false);}
	
	/**
	 * Removes every CSV line holding a value already seen higher up in the same column, keeps the
	 * first line with each value, and shows the removed lines. Values of a removed line that are
	 * not repeats are still recorded. So with lines a,b / a,c / d,c the second line goes for a and
	 * the third for c.
	 */
	public void removeDups(){
	D.d("ToolU.removeDups()  ");	
		CSVLine[] csv=EC.getCSVArrayFmRtnSeparatedString(taCSVInput.getText());	
		int lineCnt=csv.length;
		boolean [] linesToDelete=new boolean[lineCnt];
		int[] linesWithDups=new int[lineCnt];
		int nbrOfLinesWithDups=0;	
		int colCnt=csv[0].cnt;		
		boolean[] hasDups=new boolean[colCnt];	
		boolean atLeastOneDup=false;
		Hashtable<String,String> ht[]=new Hashtable[colCnt];
		for(int i=0;i<colCnt;i++)ht[i]=new Hashtable<String,String>(lineCnt);
		boolean thisLincContainsADup=false;
		int dupCnt=0;
		for(int i=0;i<lineCnt;i++){	
			thisLincContainsADup=false;
			for(int j=0;j<colCnt;j++){		
				if(ht[j].containsKey(csv[i].item[j])){
					thisLincContainsADup=true;
					D.d("Dup in line  "+i);					
					}
				else {
					ht[j].put(csv[i].item[j],csv[i].item[j]);		
					}	
				}	
			if(thisLincContainsADup){
				linesToDelete[i]=true;
				dupCnt++;
				}
			}	
		StringBuffer buf=new StringBuffer(lineCnt*100);
		StringBuffer bufRemovedLines=new StringBuffer(dupCnt*100);
		for(int i=0;i<lineCnt;i++){
			if(linesToDelete[i]==false){
				buf.append(csv[i].toLine());
				buf.append("\n");
				}			
			else {
				bufRemovedLines.append(csv[i].toLine());
				bufRemovedLines.append("\n");				
				}
			}
		taCSVInput.setText(buf.toString());
		if(dupCnt>0){
			base.dialog.setTextAndShow("The following Lines were removed:\n"+bufRemovedLines.toString());
			}
		else {
			base.dialog.setTextAndShow("No duplicate items were found in the "+lineCnt+" lines and "+colCnt+" columns checked." );
			}	
		}
	/**
	 * Keeps one table per column of the values seen so far. Each later equal value adds a line
	 * naming its 1-based line, its column and the word to that column's message. Returns whether
	 * any column repeats a value, and shows the result in a dialog only when inMultiProcMode is
	 * false.
	 */
	public boolean checkForDups(boolean inMultiProcMode){
		D.d("ToolU.checkForDups("+inMultiProcMode+") ");
		CSVLine[] csv=EC.getCSVArrayFmRtnSeparatedString(taCSVInput.getText());	
		int lineCnt=csv.length;
		int colCnt=csv[0].cnt;		
		boolean[] hasDups=new boolean[colCnt];
		boolean atLeastOneDup=false;
		Hashtable<String,String> ht[]=new Hashtable[colCnt];
		StringBuffer buf[]=new StringBuffer[colCnt];
		for(int i=0;i<colCnt;i++){
			ht[i]=new Hashtable<String,String>(lineCnt);
			buf[i]=new StringBuffer();		
			}
		for(int i=0;i<lineCnt;i++){	
			for(int j=0;j<colCnt;j++){		
				if(ht[j].containsKey(csv[i].item[j])){
					buf[j].append("Line ");
					buf[j].append(i+1);
					buf[j].append(" column ");
					buf[j].append(j+1);
					buf[j].append(" the word ");					
					buf[j].append(ht[j].get(csv[i].item[j]));
					buf[j].append(" is a repeat.\n ");
					hasDups[j]=true;
					atLeastOneDup=true;
					}
				else {
					ht[j].put(csv[i].item[j],csv[i].item[j]);		
					}	
				}				
			}	
		D.d(" atLeastOneDups= "+atLeastOneDup);
		if(inMultiProcMode==false){
			StringBuffer bufProb=new StringBuffer();
			if(atLeastOneDup){bufProb.append("There are some duplicate Items\n");}			
			for(int j=0;j<colCnt;j++){
				if(hasDups[j]){
					bufProb.append(buf[j]);
					bufProb.append("\n");	
					}
				}
	
			if(inMultiProcMode==false){	
				if(atLeastOneDup){base.dialog.setTextAndShow(bufProb.toString());}		
				else {		
					base.dialog.setTextAndShow("No duplicate items found in the "+lineCnt+" lines and "+colCnt+" columns checked." );
					}
				}
			}
		D.d("ToolU.checkForDups( inMultiProcMode  atLeastOneDup= "+atLeastOneDup);
		return atLeastOneDup;
		}	
	/**
	 * For each column, maps each value to a buffer of the 1-based row numbers of its later
	 * occurrences; the first occurrence adds none, so a column of A, B, A, A gives A the text
	 * 3,4,. The returned text lists these under each column with repeats, in Hashtable's
	 * unspecified enumeration order, and is empty when there are none.
	 */
	private String ckForDupsInColumns(String[][] ss){
		int rowCnt=ss.length;		
		int colCnt=ss[0].length;	
		D.d("ckForDupsInColumns rowCnt= "+rowCnt+" + colCnt= "+colCnt);
		
		D.d("colCnt=  "+colCnt);
		Hashtable[] ht=new Hashtable[colCnt];
		for(int j=0;j<colCnt;j++){ht[j]=new Hashtable();}
		boolean[] hasDups=new boolean[colCnt];
		boolean atLeastOneDup=false;
		for(int i=0;i<rowCnt;i++){	
			for(int j=0;j<colCnt;j++){	
				String s=ss[i][j];
				// A null cell ends the scan of that row.
				if(s==null)break;
				if(ht[j].containsKey(s)){
					StringBuffer buf=(StringBuffer)ht[j].get(s);				
					buf.append(i+1+",");
					hasDups[j]=true;
					atLeastOneDup=true;
					}
				else {
					StringBuffer buf=new StringBuffer(50);
					ht[j].put(ss[i][j],buf);	
					}
				}	
			}
		StringBuffer bufX=new StringBuffer();
		if(atLeastOneDup){
			for(int j=0;j<colCnt;j++){
				if(hasDups[j]){
					bufX.append("Duplicate found in Column ");
					bufX.append(j+1);
					bufX.append(" line(s): ");
					Enumeration en=ht[j].elements();
					while(en.hasMoreElements()){
						StringBuffer buf=(StringBuffer)en.nextElement();
						if(buf.length()>0){
							bufX.append(buf);
							bufX.append("\n");	
							}		
						}
					}
				}
			}
		return bufX.toString();
		}	
}

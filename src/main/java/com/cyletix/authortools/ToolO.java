/*
 * Builds one list record per round from up to 50 text lines. Each line is an item with an optional
 * reference and zone number, and the items can be drawn at random from several category tabs.
 * moveToTabs splits the text in taCSVInput into tabs, distb decides how many items each tab
 * supplies and writes those counts into tfItemCnt, and procInputFields draws that many lines from
 * each tab back into taCSVInput. replaceInput(0) loads those lines into the input rows, postRound
 * turns the rows into a record for addToList, and postUp reads such a record back into the rows.
 * multiProcInputFields repeats the distribute, draw, load and record steps for a set number of
 * cycles.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

public class ToolO extends ToolTextBase {
	String copyRight = "Copyright 2015 by Sample Author of Example Town, All rights reserved World Wide. author@mail.example";
	/**
	 * Tab for ticking lines of taCSVInput one by one; the constructor adds it to the bottom tab
	 * pane.
	 */
	LineSelectionTool lineSelectionTool = new LineSelectionTool();
	JRadioButton  rbHeadersIncluded = new JRadioButton("Use Headers");

	TextSeperationTool textSeperationTool;
	boolean returnToTextSeperationTool;
	/**
	 * Cleared at the start of distb and set only when distb reaches its end, so
	 * multiProcInputFields can stop a run when a redistribution fails.
	 */
	private boolean distbOk;
	

	public ToolO(AuthorToolsBase base) {
		super(base,'O'); 
		D.d("ToolO Top ");

		// One column of input rows; an inputLineCount of 50 matches the fixed 50-row scans in
		// postRound and getCompletedLineCount, and postRound replaces rows with the control's row
		// count.
		rows=6;
		cols=1;
		inputCols=1;
		inputLineCount=50;
		previewW=280;
		previewH=360;
		zones=true;
		checks=false;
		
	    addTextSeperationTool();
		
		tabPanBottom.add(lineSelectionTool, "Select Lines");
		
		panInputFldsButtonTopPanA.add(labCycleTarg);
		panInputFldsButtonTopPanA.add(tfCycleTarg);
		
		panInputFldsButtonTopPanB.add(rbDistb);
		panInputFldsButtonTopPanB.add(labCatCntOrNbrRight);
		panInputFldsButtonTopPanB.add(tfCatCntOrNbrRight);
	    panInputFldsButtonTopPanB.add(labTargetTotal);
	    panInputFldsButtonTopPanB.add(tfTargTot);
	    panInputFldsButtonTopPanB.add(labMinPerCat);
	    panInputFldsButtonTopPanB.add(tfMinPerCat);
	    panInputFldsButtonTopPanB.add(labMaxPerCat);
	    panInputFldsButtonTopPanB.add(tfMaxPerCat);

		panInputFldsButtonTopPanC.add(butDistb);
		
	    // Defaults for the fields distb reads; a blank min or max field there falls back to 0 and
	    // 99.
	    tfMinPerCat.setText("1");
	    tfMaxPerCat.setText("99");
	    labCatCntOrNbrRight.setText("CatCnt");
	    tfTargTot.setText("10");
	    cbAndCreateAMasterTab.setVisible(false);
	    
	    cbAddItemsToKW.setToolTipText("Will insert a new set of Key Words each Proess.");
	    tfKeyWords.setToolTipText("This will be added for each Process.");
	    cbAddCatsToKW.setToolTipText("Insert each Category into KW Field each Process.");
	    
	    txtToolControl.setCols(1);  // as all the values will be in one set
	    // Single-screen only, with sorting on, because the record holds one column of values.
	    txtToolControl.rbSingleScreen.setSelected(true);
	    txtToolControl.rbMultiScreen.setEnabled(false);

	    txtToolControl.cbSort.setSelected(true);
	    txtToolControl.comboxFlushNbr.setVisible(false);
	    txtToolControl.labFlushNbr.setVisible(false);

	    insertInstructions();
	    
		D.d("ToolO Bottom ");
	}
	
    
	public void init() {
    	super.init();
		D.d("Tool O init()After super ");

    	txtToolControl.setForTool('O');  // WE have cols=1;
		adjustInputCols(1);
		
		D.d("Tool O init() Bottom ");
    }
    
   
    /**
     * Loads six item,reference lines into taCSVInput, and replaceInput(0) moves them into the
     * input rows so a round can be tried at once.
     */
    public void insertSample() {
		StringBuffer buf = new StringBuffer();
		buf.append("One,Ref:ABC Pg. 144\n");
		buf.append("Two,Ref:ABC Pg. 145\n");
		buf.append("Three,Ref:ABC Pg. 149\n");
		buf.append("Four,Ref:ABC Pg. 141\n");
		buf.append("Five,Ref:ABC Pg. 142\n");
		buf.append("Six,Ref:ABC Pg. 143\n");
		taCSVInput.setText(buf.toString());
		replaceInput(0); 
    }
    
    

    /**
     * Record layout is the rtnHdr('O') header, the text parameter, then one field per filled row
     * in the form [zone]text[;ref] followed by a comma. Commas in the item text become '`', and
     * the reference goes through deComma, so neither can split a field. Example: row "Two" with
     * reference "Ref:ABC Pg. 145" and zone 3 gives "3Two;Ref:ABC Pg. 145,".
     */
    public void postRound() {
    	D.d("ToolO.postRound() comCnt= "+comCnt);
    	StringBuffer prob = new StringBuffer(); 
    	StringBuffer buf = new StringBuffer();
		rows=txtToolControl.getRows();
		rwuA = getCompletedLineCount();

        String s = rtnHdr('O');
        
    	// A header starting with '*' is an error message from rtnHdr, so it is collected into prob
    	// instead of being written.
    	if(s.charAt(0)=='*')prob.append(s);
        else {
            buf.append(s);
            buf.append(getTextParm());
            buf.append(",");
        }
    	int total = rows;
    	// This local flag, not the zones field, decides whether zone numbers are prefixed; it
    	// follows the Zones toggle.
    	boolean zones=false;
    	int[] zoneArray = null;
    	if(txtToolControl.tbutZones.isSelected()) {
    	    zones=true;
    	    zoneArray = zoneOut();
    	}
    	int lineCnt=0;
    	// Rows are read until the first empty one, so a blank row ends the record even if later
    	// rows hold text.
    	for(lineCnt=0;lineCnt<50;lineCnt++) {
            String ss = inputLine[lineCnt].tfInput[0].getText().replace(',','`');
            if(ss.length()==0) break;
    	    String v="";
            if(zones)v = zoneArray[lineCnt]+"";
    		buf.append(v);
    		buf.append(ss);
            String ref = deComma(inputLine[lineCnt].getRef());
            if(ref.length()!=0) {
				buf.append(";");
                buf.append(ref);
            }
			buf.append(",");
    	} if(lineCnt<total) prob.append("Not enough input lines to equal the number of fields you specified. ");
    	if(prob.length()>0)base.probAlert(prob);
    	else addToList(buf);
    	if(returnToTextSeperationTool)tabPanMain.setSelectedComponent(panCSVInput);

    }
    
	/**
	 * Counts the leading filled rows, stopping at the first empty one, to at most 50.
	 */
	public int getCompletedLineCount() {
		D.d("getAuthorRWU()  ");
		int lineCnt=0;
		for(lineCnt=0;lineCnt<50;lineCnt++) 
			if(inputLine[lineCnt].tfInput[0].getText().length()==0)break;
		return lineCnt;
	}
    
	/**
	 * The same count as getCompletedLineCount scaled by 15, so six filled rows give 90.
	 */
	public int getAuthorRWU() {
		D.d("getAuthorRWU()  ");
		int lineCnt=0;
		for(lineCnt=0;lineCnt<50;lineCnt++) 
			if(inputLine[lineCnt].tfInput[0].getText().length()==0)break;
		return lineCnt*15;
	} 

	/**
	 * Reverses postRound: fields from index 20 onward are read as text[;ref], each into the next
	 * input row. When postUpIsZoned is set, the first character becomes the zone number and the
	 * rest becomes the text. Null items are skipped without using up a row.
	 */
	public void postUp(CSVLine csvPostUp ) {
		D.d(" postUp ="+csvPostUp.toLine());
        
        super.postUp(csvPostUp);
         
       int k = 0;
		for(int i=20;i<csvPostUp.cnt;i++){
			String s = csvPostUp.item[i];
			if(s==null)continue;
			StringTokenizer st = new StringTokenizer(s,";");
			String ss = st.nextToken();
			if(postUpIsZoned) {
				inputLine[k].setZoneNbr(new StringBuilder().append(ss.charAt(0)).toString());
			    inputLine[k].tfInput[0].setText(ss.substring(1));
			} else inputLine[k].tfInput[0].setText(ss);
			if(st.hasMoreTokens())inputLine[k].setRef(st.nextToken());
			k++;
		}
	} 
	

	/**
	 * Tabs count as commas. If any line has more than two fields, the lines are handled as
	 * header,item,item... and spread over tabs by moveToTabs('O'). Otherwise, as with "One,Ref:ABC
	 * Pg. 144", the whole text goes unchanged into one tab.
	 */
	public void moveToTabs() {
		D.d("ToolO.moveToTabs()  ");
		String s = taCSVInput.getText().replace('\t',',');
		CSVLine[] csv = EC.getCSVArrayFmRtnSeparatedString(s);
		int maxItems=0;
		for(int i=0;i<csv.length;i++) if(csv[i].cnt>maxItems) maxItems=csv[i].cnt;
		if(maxItems>2) moveToTabs('O');
		else {
			createItemPanels(1,'O');
			inputPanel[0].setText(s);
		}
	}

	// Decides how many items to take from each tab and writes the counts into tfItemCnt.
	public void distb() {
	    // Two phases: first a random set of catCnt tabs whose capped item counts can reach the
	    // target, then random increments from minPerCat toward the target. Tabs not chosen get
	    // "X", which procInputFields skips.
	    D.d("ToolC.distb()()  ");
	    distbOk=false;
	    int catCnt=0, targCnt=0;
	    int minPerCat=0;
	    int maxPerCat=99;
	    int fldCnt = inputPanel.length;
	    getItemStats();
		String minPerCatS = null;
		String maxPerCatS = null;
	    // Blank min and max fields keep 0 and 99. An unparsable target or CatCnt, or a non-number
	    // in min or max, shows the dialog and returns with distbOk still false.
	    try {
	    	targCnt=Integer.parseInt(tfTargTot.getText());
	    	
	    	catCnt=Integer.parseInt(tfCatCntOrNbrRight.getText());
	    	if(catCnt>fldCnt)catCnt=fldCnt;  // can't have more cats than input fields

	        minPerCatS = tfMinPerCat.getText();
		    if(minPerCatS.length()>0)minPerCat=Integer.parseInt(minPerCatS);
	        maxPerCatS = tfMaxPerCat.getText();
		    if(maxPerCatS.length()>0)maxPerCat=Integer.parseInt(maxPerCatS);
	    }catch (NumberFormatException e){base.dialog.setTextAndShow("No number in the Target and/or CatCnt Field.");return;}
		int fieldCount[] = countItemsInFields();
      
        if(targCnt>totalItemCount){
        	base.dialog.setTextAndShow("Target Item Count Exceeds number Available. totalItemCount= "+totalItemCount);
        	return;
        }

        // Per-category share used to damp large draws; a target of 10 over 3 categories gives 3.
        int maxAdditionalNbr = targCnt/catCnt;
        int[] fldsToSelectFrom = new int[catCnt];
        boolean gotIt=false;
        int totalFldsAvailable;
        // Up to 1000 shuffles are tried, each taking the first catCnt shuffled tab indexes.
        // Example: target 10 with tabs of 4, 2 and 6 items and max 99 sums to 12 and is accepted.
        // With max 3 the sum is 3+2+3=8, so another shuffle is tried.
        for(int k=0;k<1000;k++) {
            totalFldsAvailable=0;
        	int[] mixedFlds = EC.getMixedArray(fldCnt);
	        for(int i=0;i<catCnt;i++) {
	        	// Each chosen field can supply at most maxPerCat items toward the target.
	        	fldsToSelectFrom[i] = mixedFlds[i];
	        	totalFldsAvailable += Math.min(fieldCount[mixedFlds[i]], maxPerCat); 
	        }
	        if(totalFldsAvailable>=targCnt) {
	    		gotIt=true;
	    		break;
	        }
        }
        if(!gotIt) {
        	base.dialog.setTextAndShow("Your criteria was too restrictive to get enough items.");
        	return;
        }

        EC.getMixedArray(catCnt);
        int rcd[] = new int[catCnt];// this is record of all our counts for each item field.
        // Every chosen category starts at minPerCat, so with the field's default of 1 and three
        // categories the running total starts at 3.
        for(int i=0;i<catCnt;i++) rcd[i]=minPerCat;
        int runningTotal = minPerCat*catCnt;  // total nbr going in all fields
        int inputFieldSelected;
        int numberOfItemsInField;
        Random random2= new Random();
        int numberOfItemsPerCat[] = new int[catCnt];
        
        // At most 100 draws; each picks a category and a raw amount below that tab's item count.
        // Amounts above the share are halved up to three times and then forced to 1, and after
        // draw 50 every amount is 1, so late draws close the gap one at a time. Example: with
        // share 3, a raw 11 becomes 5 and then 2. A draw is kept only if it stays within the
        // target, the tab's item count and maxPerCat.
        for(int k=0;k<100;k++) {
        	int theCatNbrSel = random2.nextInt(catCnt);
        	inputFieldSelected = fldsToSelectFrom[theCatNbrSel];
        	numberOfItemsInField =fieldCount[inputFieldSelected];
        	try {
	        	int aNumber = random2.nextInt(numberOfItemsInField);
	        	if(aNumber>maxAdditionalNbr)aNumber/=2;  // encourage a mixture of items
	        	if(aNumber>maxAdditionalNbr)aNumber/=2;
	        	if(aNumber>maxAdditionalNbr)aNumber/=2;
	        	if(aNumber>maxAdditionalNbr)aNumber=1;
	        	if(k>50)aNumber=1;
	            if (runningTotal+aNumber <=targCnt && rcd[theCatNbrSel]+aNumber<=fieldCount[inputFieldSelected] && rcd[theCatNbrSel]+aNumber<=maxPerCat) {
	                rcd[theCatNbrSel] += aNumber;
	                runningTotal+=aNumber;
	            } else {
	            	D.d((runningTotal+aNumber <=targCnt)+"  "+(rcd[theCatNbrSel]+aNumber<=fieldCount[inputFieldSelected]));
	            }
        	} catch(IllegalArgumentException ex) {
        		continue;
        	}
        	if(runningTotal>=targCnt)break;
        }
        // The counts reached are written whether or not the 100 draws met the target.
        for(int i=0;i<fldCnt;i++) tfItemCnt[i].setText("X");   // blank them
        for(int i=0;i<catCnt;i++) tfItemCnt[fldsToSelectFrom[i]].setText(rcd[i]+"");   // set values
        distbOk=true;
      
	}
    
	
	/**
	 * Runs tfCycleTarg rounds. Each round redistributes when rbDistb is selected, draws lines into
	 * taCSVInput, loads them with replaceInput(0) and records them with postRound. A failed
	 * distribution or draw ends the run but keeps rounds already added; a cycle count of 0 does
	 * nothing.
	 */
	public void multiProcInputFields() {
	    D.d("ToolO.procInputFields() ");
	    int cycleTarg = 0;
	    try {
			cycleTarg=Integer.parseInt(tfCycleTarg.getText());
		} catch (NumberFormatException e){base.dialog.setTextAndShow("You have not imput a target number of cycles.");return;}
		boolean reDistb=rbDistb.isSelected();

		for(int i=0;i<cycleTarg;i++) {
			if(reDistb) {
				distb();
				if(!distbOk)return;
			}
			if(!procInputFields())return;
			replaceInput(0); // flush
			postRound();
		} 
	}

	/**
	 * Simpler distribution over every tab, with no category count or min and max: each tab starts
	 * at 0. An amount over the share targCnt/fldCnt is halved once and then capped at the share.
	 * Example: target 10 over 4 tabs gives share 2, so a raw draw of 7 becomes 3 and then 2.
	 */
	public void distbXX() {
	    D.d("ToolO.distb()() fldCnt= "+inputPanel.length);
		int targCnt=0;
	    
	    int fldCnt = inputPanel.length;
	    
   	    try {targCnt=Integer.parseInt(tfTargTot.getText());   }catch (NumberFormatException e){base.dialog.setTextAndShow("No number in the Target Field.");return;}
		int fieldCount[] = countItemsInFields();

		if(targCnt>totalItemCount){
			base.dialog.setTextAndShow("Target Item Count Exceeds number Available. totalItemCount= "+totalItemCount);
		    return;
		}

		int maxAdditionalNbr = targCnt/fldCnt;
		int[] fldsToSelectFrom = new int[fldCnt];
		int[] mixedFlds = EC.getMixedArray(fldCnt);
		for(int i=0;i<fldCnt;i++) {
			fldsToSelectFrom[i] = mixedFlds[i];
		}
		int runningTotal = 0;
        EC.getMixedArray(fldCnt);
        int rcd[] = new int[fldCnt];// this is record of all our counts for each item field.
        int inputFieldSelected;
        int numberOfItemsInField;
        
        Random random= new Random();
        for(int k=0;k<100;k++) {
        	int theCatNbrSel = random.nextInt(fldCnt);
        	inputFieldSelected = fldsToSelectFrom[theCatNbrSel];

        	numberOfItemsInField = fieldCount[inputFieldSelected];
        	
        	D.d(" inputFieldSelected= "+inputFieldSelected + " numberOfItemsInField= "+numberOfItemsInField);
        	int aNumber = random.nextInt(numberOfItemsInField);
        	if(aNumber>maxAdditionalNbr)aNumber/=2;  // encourage a mixture of items
        	if(aNumber>maxAdditionalNbr)aNumber=maxAdditionalNbr;  
        	D.d("RunTol= "+runningTotal+" fldSel= "+inputFieldSelected +"  numberOfItemsInField = "+numberOfItemsInField+"  aNumber=  "+aNumber+" runningTotal + aNumber= "+(runningTotal+aNumber));
            if (runningTotal+aNumber <=targCnt && rcd[theCatNbrSel]+aNumber<=fieldCount[inputFieldSelected]) {
            	rcd[theCatNbrSel] += aNumber;
                runningTotal+=aNumber;
            }
           if(runningTotal>=targCnt)break;

        }
        for(int i=0;i<fldCnt;i++) tfItemCnt[i].setText("X");   // blank them
        for(int i=0;i<fldCnt;i++) tfItemCnt[fldsToSelectFrom[i]].setText(rcd[i]+"");   // set values
      
	}
    
	/**
	 * Draws the requested number of lines from each tab into taCSVInput, one per line. With a
	 * single tab the count comes from the target total field; otherwise it comes from tfItemCnt,
	 * where blank or "X" skips the tab. Returns false after a dialog on a non-number count or a
	 * count above the tab's line count, so callers can stop.
	 */
	public boolean procInputFields() {
	    D.d("ToolO.procInputFields()TOP spInputFld.length="+inputPanel.length);
    	int nbrTotal = txtToolControl.getRows()*txtToolControl.getCols();
    	int tabPanelCount=inputPanel.length;
    	D.d(" tabPanelCount= "+tabPanelCount);
        int catCnt=0;
        int itemCnt=0;
        boolean[] useThisField = new boolean[tabPanelCount];
        int[] numberToGetInEachField = new int[tabPanelCount]; // got from Category Count Field
        String s=null;
        StringBuffer bufCatKWords = new StringBuffer(200);
        for(int i=0;i<tabPanelCount;i++){
        	if(tabPanelCount==1)s=this.tfTargTot.getText();
        	else s=tfItemCnt[i].getText();
        	if(s.length()==0)continue;
        	if(s.charAt(0)=='X')continue;
        	try{
	            int n=Integer.parseInt(s);
	            numberToGetInEachField[i]=n;
	            useThisField[i]=true;
	            itemCnt+=n;
	            ++catCnt;
        	}catch (NumberFormatException e){
        		base.dialog.setTextAndShow("There is a non number in the Category Count field.");
                return false;
        	}
        }
      
    		StringBuffer buf = new StringBuffer(1000);
    		for(int i=0;i<tabPanelCount;i++){
	    		if(useThisField[i]){
	    			int numberOfItemsToGet = numberToGetInEachField[i];
	    			if(numberOfItemsToGet==0)continue;
	            	String[] theListOfItems = EC.getStringArrayFmRtnSeparatedString(inputPanel[i].getText());
	            	int fldItemCnt = theListOfItems.length;
	
	    			D.d("FOR inputPanel "+i+", fldItemCnt=  "+fldItemCnt+" numberOfItemsToGet  "+numberOfItemsToGet);
	            	if(numberOfItemsToGet>fldItemCnt){
	            		base.dialog.setTextAndShow("Requested number of items for tab "+labItemCnt[i].getText()+" is more than available.\ni.e. "+numberToGetInEachField[i]+" > "+fldItemCnt);
	            		return false;
	            	}
	            	// When every line is wanted, the lines are copied in order without shuffling.
	            	if(fldItemCnt==numberOfItemsToGet){  // get ALL
	            		for(int j=0;j<fldItemCnt;j++) {
				            int pos = theListOfItems[j].indexOf('|');  // text after '|' is a key word
				            if(pos>-1) {
				            	String anItem = new String(theListOfItems[j]);
				                theListOfItems[j] = anItem.substring(0, pos);
				                bufCatKWords.append(';');
				                bufCatKWords.append(anItem.substring(pos+1));
				            }
		            		buf.append(theListOfItems[j].replace(';',','));
		            		buf.append("\n");
	            		}
	            		continue;
	            	} 
		            int[] randomNbrs = EC.getMixedArray(fldItemCnt);
		            
		            // get the nbr selected from each field
		            int[] selectedLnMbr = new int[numberOfItemsToGet];
		            for(int k=0;k<numberOfItemsToGet;k++)selectedLnMbr[k] = randomNbrs[k];
		            boolean[] bb = new boolean[fldItemCnt];
		            for(int k=0;k<fldItemCnt;k++) {
		            	for(int j=0;j<numberOfItemsToGet;j++) { 
		            		if(k==selectedLnMbr[j]) bb[k]=true;
		            	}
		            }
		            for(int j=0;j<fldItemCnt;j++) {
		            	if(bb[j]){
				            // Text after '|' becomes a key word: "The Battle of Saratoga|Saratoga"
				            // yields the line "The Battle of Saratoga" and adds ";Saratoga" to the
				            // key word list. Semicolons left in the item become commas in the
				            // output line.
				            int pos = theListOfItems[j].indexOf('|');  // text after '|' is a key word
				            if(pos>-1) {
				            	String anItem = new String(theListOfItems[j]);
				                theListOfItems[j] = anItem.substring(0, pos);
				                bufCatKWords.append(';');
				                bufCatKWords.append(anItem.substring(pos+1));
				            }
		            		buf.append(theListOfItems[j].replace(';',','));
		            		buf.append("\n");
		            	}
		            }

        		D.d("ToolO.buf.toString()=  "+buf.toString());
	    		}
    		}
    		taCSVInput.setText(buf.toString());
    		// tfKW is replaced by tfKeyWords' text plus the collected key words; when none were
    		// found tfKW is left as it was.
    		if(bufCatKWords.length()>0)tfKW.setText(tfKeyWords.getText()+bufCatKWords.toString());

        D.d("ToolO.procInputFields()BOTTOM ");
    		
     	return true;
    }
    /**
     * Creates the separation tool with this tool as its owner and brings its tab to the front.
     */
    private void addTextSeperationTool() {
    	textSeperationTool = new TextSeperationTool(this);
		tabPanBottom.add(textSeperationTool, "Separation Tool");
		tabPanBottom.setSelectedComponent(textSeperationTool);
	}
    /**
     * Rebuilds tfKW from tfKeyWords and, when the Cats box is on, the first field of each
     * taCSVInput line, each ended by ';', all lowercased. A first field starting with "}"
     * contributes its second space-separated token without a leading '*', so "} *Color x" gives
     * "color;". Such a field with only one token adds just ";".
     */
    public void addKeyWords() {
    	D.d("ToolO.addKeyWords()  ");
    	StringBuffer buf = new StringBuffer(500);
    	String s = tfKeyWords.getText();
    	if(s.length()>0){
    		buf.append(s);
    		buf.append(";");
    	}
    	if(cbAddCatsToKW.isSelected()){
	    	CSVLine[] csv = EC.getCSVArrayFmRtnSeparatedString(taCSVInput.getText());
			for(int i=0;i<csv.length;i++){
				if(cbAddCatsToKW.isSelected()) {
					String sCat = csv[i].item[0];
					if(sCat.startsWith("}")) {
						StringTokenizer stCat = new StringTokenizer(sCat);
						if(stCat.countTokens()>1) {
							stCat.nextToken();
							String theCat = stCat.nextToken();
							if(theCat.startsWith("*"))buf.append(theCat.substring(1));
							else buf.append(theCat);
						}
					} else buf.append(sCat);
					buf.append(";");
				}
			}
        }
		tfKW.setText(buf.toString().toLowerCase());
    }
    
    /**
     * FillDown must be pressed first to build one check box row per line of taCSVInput. Process
     * then replaces taCSVInput with the ticked lines and loads them through replaceInput(0).
     */
    public class LineSelectionTool extends JPanel {
    	JPanel panTop = new JPanel();
    	JPanel panMain = new JPanel();
    	JScrollPane spMain = new JScrollPane();
    	JButton butFillDown  = new JButton("FillDown");
    	JButton butUncheckAll  = new JButton("UncheckAll");
    	JButton butProcess = new JButton("ProcessSelectedLines");
    	JCheckBox cbDoNotUseHeaderField = new JCheckBox("Do Not Include Header Field");
    	JPanel[] panLines;
    	JCheckBox[] cbSelect;
    	JLabel[] labLines;
        //===Action Listeners=============
        SymAction lSymAction = new SymAction();
        int lineCnt;
    	LineSelectionTool(){
    		setBackground(Color.CYAN);
    		setLayout(new BorderLayout());
    		add(panTop,BorderLayout.NORTH);
    		panMain.setBackground(Color.blue);
    		spMain.getViewport().add(panMain);
    		add(spMain,BorderLayout.CENTER);
    		cbDoNotUseHeaderField.setToolTipText("Header example: Civil War,Gettesburg,Bull Run,Richman... You don't want to include Civil War.");
    		
    //============Action Listeners ========================
    		butFillDown.addActionListener(lSymAction);
    		butProcess.addActionListener(lSymAction);
    		butUncheckAll.addActionListener(lSymAction);

    		panTop.add(butFillDown);
    		panTop.add(butProcess);
    		panTop.add(cbDoNotUseHeaderField);
    		panTop.add(butUncheckAll);
    	}
        private void fillLines(){
     	    D.d("ToolO.LineSelectionTool.fillLines() \n"+taCSVInput.toString());
     	   String[] ss = EC.getStringArrayFmString(taCSVInput.getText(),"\n");
     	    lineCnt = ss.length;
     	    // Rows from an earlier FillDown are removed from panMain before new ones are built.
     	    if(panLines!=null){
     	    	int n=panLines.length;
     	    	for(int i=0;i<n;i++){
     	    		panLines[i].setVisible(false);
     	    		panMain.remove(panLines[i]);
     	    		panLines[i]=null;
     	    	}
     	    	panLines=null;
     	    }
     	    panLines = new JPanel[lineCnt];
     	    cbSelect = new JCheckBox[lineCnt];
     	    labLines = new JLabel[lineCnt];
     	    panMain.setLayout( new GridLayout(lineCnt,1)); // one row per input line
     	    for(int i=0;i<lineCnt;i++){
     	    	panLines[i] = new JPanel();  
    	    	panLines[i].setLayout(new BorderLayout());
    	    	cbSelect[i] = new JCheckBox();
    	    	panLines[i].add(cbSelect[i],BorderLayout.WEST);
    	    	labLines[i] = new JLabel(ss[i]);
    	    	panLines[i].add(labLines[i],BorderLayout.CENTER);
    	    	panMain.add(panLines[i]);
     	    }
     	    panMain.revalidate();
     	    panMain.repaint();
     	    panMain.setVisible(true);
        }
        /**
         * Before any FillDown lineCnt is 0, so Process clears taCSVInput. With the header box
         * ticked, the first CSV field is dropped and each remaining field gets a trailing comma:
         * "Civil War,Gettysburg,Bull Run" becomes "Gettysburg,Bull Run,".
         */
        private void processLines(){
     	    D.d("ToolO.LineSelectionTool.processLines()");
     	    StringBuffer buf = new StringBuffer(2000);
     	   
     	    for(int i=0;i<lineCnt;i++){
     	    	if(cbSelect[i].isSelected()){
     	    		String s = labLines[i].getText();
     	    		if(cbDoNotUseHeaderField.isSelected()){
     	    			CSVLine csv = new CSVLine(s);
     	    			StringBuffer bufX = new StringBuffer(100);
     	    			for(int j=1;j<csv.cnt;j++) {
     	    				bufX.append(csv.item[j]);
     	    				bufX.append(",");
     	    			}
     	    			s = bufX.toString();
     	    		}
     	    		buf.append(s);
     	    		buf.append("\n");
     	    	}
     	    }
     	    taCSVInput.setText(buf.toString());
     	    replaceInput(0);
        }
        private void uncheckAll(){
        	if(panLines==null)return;  // nothing filled in yet
      	    int n=panLines.length;
     	    for(int i=0;i<n;i++){
     	    	cbSelect[i].setSelected(false);
     	    }
        }

     /**
      * Sends each button to its action by comparing the event source.
      */
     class SymAction implements ActionListener {
   		public void actionPerformed(ActionEvent event){
   			Object object = event.getSource();
   			if (object == butFillDown)   fillLines();
   			else if (object == butProcess)   processLines();
     		else if (object == butUncheckAll)  uncheckAll();
     	}
	}
     }

    /**
     * Fills the examples pane with sample input formats: header,item lines, item,reference lines
     * and '|' key words.
     */
    public void insertExamples() {
		StringBuffer buf = new StringBuffer();
		buf.append("Examples of CSV Input:[The Format is Text;Ref If there are commas in the text, substitute with '`' \n");
		buf.append("In the next line, it will put one line into each tab.  \"Proc\" will take items out of each tab and always put them in the proper order.");
		buf.append("An example of use might be history events from different time periods. Pick one from each\n");
		buf.append("One,A,B,C,D,E\nTwo,f,g,h,i,\nThree,J,K,L\nFour,m,n,o,p\nFive,R,S,T,U,V,\nSix,w,x,y,z\n");
		buf.append("One,Ref:ABC Pg. 144\n");
		buf.append("Two,Ref:ABC Pg. 145\n");
		buf.append("Three,Ref:ABC Pg. 148\n");
		buf.append("\nOR\n");
		buf.append("Nile waters turned to blood,Exodus 20:1\nFrogs,Exodus 20:2\nGnats,Exodus 20:3\nFlies\nPlague on the Cattle\nBoils\nHail\nLocusts\nDarkness\nDeath of the Firstborn");
		buf.append("\nThe next two examples use the \"|\" character to separate out a key word.  If you select the \"Cats\" check box, this will be included in the key word field\n");
		buf.append("\nRevWar,The Battle of Bunker Hill;^DCL12345|Bunker Hill,Battle of Yoktown;^DCL11122|York Town,THe Battle of White Plains|White Plains,The Wintering over in Valley Forge|Valley Forge,The Battle of Saratoga|Saratoga\n");
		buf.append("CivWar,The Battle of Bull Run|Bull Run,The Battle of Gettersburg|Gettersburg,The Battle of XYZ|XYZ,The Battle of Monases|Monasis,The Battle of Richman|Richman,The burning of Atlantis|Burning;Atlantis\n");
		
		
		buf.append("If you have each category and item on the same line like Color, red\nColor,blue\nColor,green\nNumber,one\nNumber,two...\n");
		buf.append("Use the \"Colsolidate\" button above to render them to COlor,red,blue,green\nNumber,one,two...\n");
		buf.append("1\n2\n3\n4\n5\n6\n7\n8\n9\n10\n");
		buf.append("11\n12\n13\n14\n15\n16\n17\n18\n19\n20\n");
		buf.append("21\n22\n23\n24\n25\n26\n27\n28\n29\n30\n");
		taExamples.setText(buf.toString()); 
	}

	/**
	 * Builds the usage text passed to setInstructions; the constructor calls it.
	 */
	private void insertInstructions() {
		StringBuffer buf = new StringBuffer(1000);
		buf.append("Let's say you have 100 historical events aranged in order with the oldest on top.\n");
		buf.append("You want to create multiple rounds with each one a different set of 10 events\n");
		buf.append("Choice one:  A single tab to choose from, will randomly choose from all 100 each time.\n");
		buf.append("Choice two: Multiple tabs with events in order, choosing an event randomly from each tab in order to create the 10 evnts.\n");
		buf.append("One tab could contain events of the Revolutionary war, the next the Civil War, the next the Spanish American war etc.\n");
		buf.append("In the above case, you need to either place the events into the tabs manually, or\n");
		buf.append("Indicate a heading on each line in the format:  Heading,item\nHeading,item\nExample RevWar,Bunker Hill\n");
		buf.append("RevWar,Battle of Saratoga\nRevWar,Battle of York Town\nCivWar,Bull Run\nCivWar,Gettersburg\n");
		buf.append("The program will create a new tab for each different heading \n");
		buf.append("The \"Distb\" Button decides how many items of each tab to use by tring to include each tab evenly.\n");
		buf.append("\n");
		buf.append("\n");
		buf.append("\n");
		buf.append("\n");
		buf.append("\n");
		buf.append("\n");
		buf.append("\n");
		buf.append("\n");
		buf.append("\n");
		setInstructions(buf.toString()); 
	}


}///:~

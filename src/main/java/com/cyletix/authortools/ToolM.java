/*
 * Provides an authoring panel for matching-pair content, where each input line holds a first item,
 * a second item and an optional reference. Lines are either typed into the two-column input rows
 * or moved into tabbed panels. procInputFields then draws random pairs from those panels into
 * taCSVInput, and replaceInput loads them into the input rows. postRound validates the rows and
 * posts one record: a header followed by one semicolon-joined pair per field. postUp reverses that
 * record back into the rows, and multiProcInputFields repeats draw, load and post for a chosen
 * number of cycles. postRound leaves inputlineCnt set, and getAuthorRWU later reads it.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JRadioButton;

public class ToolM extends ToolTextBase{ 

	String copyRight="Copyright 2016 by Sample Author of Sampletown, Somestate, All rights reserved World Wide. author@sample.example";
    /**
     * Number of filled input rows counted by the last postRound; getAuthorRWU charges per row from
     * this value, so it reflects the most recent round.
     */
    int inputlineCnt;
    /**
     * Listener instance whose handler only logs the event source.
     */
    ToolM.SymAction lSymAction = new ToolM.SymAction();
    /**
     * Read by multiProcInputFields: when selected, distb is run again at the start of every cycle.
     */
    JRadioButton rbDistb = new JRadioButton("Re-Distb Each Cycle");
    JRadioButton rbAddItemsToKW = new JRadioButton("Items");


	public ToolM(AuthorToolsBase base){
		super(base, 'M');
		D.d(" ToolM Top ");

		// Configure the inherited layout before widgets are added: a 4x4 grid holds 16 fields,
		// that is 8 pairs per screen, and each input row has two item columns.
		typeSetup='M';
		rows=4;
		cols=4;
		inputCols=2;
		inputLineCount=100;
		previewW=590;
		previewH=360;
		zones=true;
		checks=false;

		rbAddItemsToKW.setToolTipText("Insert each Item into KW Field each Process.");
		panInputFldsButtonTopPanA.add(labCycleTarg);
		panInputFldsButtonTopPanA.add(tfCycleTarg);
		
		cbAndCreateAMasterTab.setVisible(false);

		panInputFldsButtonTopPanB.add(labCatCntOrNbrRight);

		panInputFldsButtonTopPanB.add(labTargetTotal);
		// The relabelled field tfTargTot holds the target number of pairs that distb and
		// procInputFields parse.
		labTargetTotal.setText("TrgNbrOfPairs");
		panInputFldsButtonTopPanB.add(tfTargTot);
		
		panInputFldsButtonTopPanC.add(butDistb);

		// Kept disabled here because removeDups strips every occurrence of a shared item
		// automatically, while this tool leaves that choice to the author, as the tooltip says.
		butRemoveDups.setEnabled(false);
		butRemoveDups.setToolTipText("This is disabled because the Author must decide which dups to remove.");

		insertExamples();

		StringBuffer buf= new StringBuffer(1000);
		buf.append("Move to tabs takes Multi Item input like SF,Giants,49ers and plces it into tabs\n");
		buf.append("Process takes single pairs from each tab like SF-Giants and SF-49ers but not both\n");
		buf.append("So there is not a conflict.\n");
		buf.append("Process also check for duplicates like NY-Giants, but it is best to prevent this before hand\n");
		buf.append("by checking for dups and relabeling the items to make them unique because you could have\n");
		buf.append("SF-49ers and NY-Giants on the same screen and SF-Giants would be a correct match from the \n");
		buf.append("users point of view, but would be incorrect from the programs point of view\n");
		buf.append("So re-label to say SF-Giants[Baseball] NY-Giants[Football]\n");
		buf.append("Single Process takes a single pair from each of the tabs.  So you can have NY and Mets, but not NY and Yankees\n");
		buf.append("In the same round.\n");
		buf.append("Multi Process does this and Posts multiple time\n");
		buf.append("\n");
		buf.append("\n");
		setInstructions(buf.toString());
		
		D.d(" ToolM Bottom ");

	}


	public void init(){
		// The inherited setup runs first; the two-column adjustment is applied after it.
		super.init();
		adjustInputCols(2);

	}


	/**
	 * Loads fifteen sample rows and pushes them into the input rows; the "N," row has an empty
	 * second item, so postRound would report "Missing second item for line # 13".
	 */
	public void insertSample(){
		StringBuffer buf= new StringBuffer();
		buf.append("A,a\n");
		buf.append("B,b\n");		
		buf.append("C,c\n");
		buf.append("D,d\n");
		buf.append("E,e\n");
		buf.append("F,f\n");
		buf.append("G,g\n");
		buf.append("H,h\n");
		buf.append("I,i\n");
		buf.append("J,j\n");
		buf.append("K,k\n");
		buf.append("M,m\n");
		buf.append("N,\n");
		buf.append("P,p\n");
		buf.append("Q,q\n");

		taCSVInput.setText(buf.toString());
		replaceInput(0);
	}


	public void postRound(){        
		D.d("PostRound Top ");

		StringBuffer prob= new StringBuffer();
		StringBuffer buf= new StringBuffer();

		// Grid size comes from the control combo boxes as strings, not from the rows and cols set
		// in the constructor.
		rows= Integer.parseInt((String)txtToolControl.comboxRows.getSelectedItem());
		cols= Integer.parseInt((String)txtToolControl.comboxCols.getSelectedItem());
		int total=rows*cols;        
		// Each pair fills two grid cells, so the cell count must be even: 4x4=16 passes, while
		// 3x3=9 is reported.
		if(total%2 !=0){
			prob.append(rows+" times "+cols+" = "+total+" ,"+"which is a uneven number.  You must have an even number of fields. ");
		}
		
		boolean useZones=false;
		int[] zoneArray=null;
		if(txtToolControl.tbutZones.isSelected()){
			useZones=true;
			// zoneOut yields one zone value per input row, indexed by the same counter as the
			// rows.
			zoneArray=zoneOut();
		}


		inputlineCnt=0;
		inputlineCnt=0;
		// Stops at the first row whose first item is empty, so rows after a blank row are never
		// posted; at most inputLineCount rows are read.
		while(inputlineCnt < inputLineCount) {
			String s0= deComma(inputLine[inputlineCnt].getSpecificCol(0)); // first item
			String s1= deComma(inputLine[inputlineCnt].getSpecificCol(1)); // second item
			String ref= deComma(inputLine[inputlineCnt].getRef()); //reference
			
			if(s0.length()==0) {
				break;
			} else {   //this is a good line
				if(s1.length()==0){
					prob.append("Missing second item for line # "+(inputlineCnt+1)+". ");
				}
				if (useZones){
					// The zone is prefixed with no separator, e.g. zone 2 gives "2NY;Mets"; postUp
					// reads the zone back as a single character, so only one-character zones
					// round-trip.
					buf.append(zoneArray[inputlineCnt]+s0+";"+s1); // zone followed by the pair
				} else {
					buf.append(s0+";"+s1); //NY;Mets
				}
				if(ref.length() >0){
					buf.append(";"+ref) ;  //if there is a ref, append it
				}
				// Each pair ends with a comma so that every pair becomes its own CSV field after
				// the header.
				buf.append(",");
				inputlineCnt++;
			} //else
		} // while

		prob.append(checkForWrongMatches(inputlineCnt));

		// Integer division gives the pairs one screen needs: a 4x4 grid needs 8, so 5 rows are
		// reported.
		if ((rows*cols)/2 >inputlineCnt){
			prob.append("Not enough lines to fill a screen: "+(rows*cols)/2+" are needed. ");
		}

		//first field is header, each subsequent field is a pair.
		StringBuffer bufA=new StringBuffer();
		String s=rtnHdr('M');  // Hdr ,
		// A leading '*' in the header string marks it as an error message, not a header.
		if(s.charAt(0)=='*'){
			prob.append(s);   // got a problem
		} else {
			bufA.append(s+getTextParm()+","+buf.toString());
		}
		
		// All problems are gathered first and shown together; any problem at all blocks posting
		// the record.
		if(prob.length()>0){
			base.probAlert(prob);			
		} else {
			addToList(bufA);
		}

	}

	/**
	 * Inverse of postRound: pairs are read from field 20 onward, while earlier fields are left to
	 * super.postUp.
	 */
	public void postUp(CSVLine csvPostUp){
		super.postUp(csvPostUp);
		int k=0;
		for(int i=20;i < csvPostUp.cnt ; i++){
			String s =csvPostUp.item[i];
			// Null fields are skipped without advancing k, so the filled input rows stay
			// contiguous.
			if(s !=null) {
				StringTokenizer st = new StringTokenizer(s,";");
				String ss=st.nextToken();
				if(postUpIsZoned){
					// The zone is exactly the first character: "3NY;Mets" sets zone "3" and first
					// item "NY".
					inputLine[k].tfZone.setText(""+ss.charAt(0));
					inputLine[k].setSpecificField(0,ss.substring(1)); // whats after the zone.
				} else {
					inputLine[k].setSpecificField(0,ss);
				}
				// A field with no ';' has no second token, and StringTokenizer.nextToken then
				// throws NoSuchElementException.
				inputLine[k].setSpecificField(1,st.nextToken());
				if(st.hasMoreTokens()){
					inputLine[k].setRef(st.nextToken());
				}
				k++;
			}
		}
	}

	public int getAuthorRWU(){
		D.d(" getAuthorRWU() =12");
		// Adds basicRWU and a per-row charge from table entry 12 to the base total, so the value
		// depends on postRound having run first.
		return super.getAuthorRWU() +basicRWU+(inputlineCnt *EC.rwusByGameType[12]);
	}






	//distb() randomly chooses tabs and marks the chosen ones with an X.
	public void distb(){
		D.d("ToolM.distb()()  ");
		int tot=0;
		// Each tab can contribute at most one pair per round, so the target may not exceed the
		// number of tabs.
		int tabTot=inputPanel.length;
		int targCnt=0;
		try{
			targCnt= Integer.parseInt(tfTargTot.getText());
			if(targCnt > tabTot){
				base.dialog.setTextAndShow("Your Target exceeds the number of pairs available.");
				return;
			}
		}
		catch(NumberFormatException e) {
			base.dialog.setTextAndShow("No number in the Target Field.");
			return;
		}
		
		


		int n=0; // count the number of lines in ALL the tabs
		for(int i=0; i < tabTot ; i++){
			n=n + inputPanel[i].itemCount;
		}

		D.d("n=  "+ n);
		// Maps every line across all tabs to its tab: tabs holding 3 and 2 lines give nn =
		// {0,0,0,1,1}.
		int [] nn = new int[n];  //the tab index of each line
		n=0;
		for(int i=0; i < tabTot ; i++){
			for(int j=0;j < inputPanel[i].itemCount;j++){
				nn[n++]=i;
			}
		}


		// The mixed array is used as a sequence of indices into nn; because lines rather than tabs
		// are drawn, a tab with more lines gets more chances to be chosen early.
		int[] randonNumberArray=EC.getMixedArray(n);


		boolean [] bb=new boolean[tabTot];
		int countDownCounter=targCnt;
		D.d("countDownCounter=  "+countDownCounter);
		D.d("n=  "+ n);

		// Walks the drawn lines until targCnt distinct tabs are marked; a target of 0 still marks
		// the first tab drawn, because the pre-decrement goes from 0 to -1.
		for(int i=0; i < n ; i++){
			int aRandomTabNumber=randonNumberArray[i];
			if (bb[nn[aRandomTabNumber]]) {   //have it
				//dont count
			} else {                        			//dont have it
				bb[nn[aRandomTabNumber]]=true;      //now you have one
				if(--countDownCounter <=0) {		//when you have all you need...
					break;									//break out of the for loop
				} 
			}
		}       
		D.d("cbChooseThisOne.length = "+cbChooseThisOne.length);       
		D.d("bb.length= "+bb.length);       

		// The "X" marks in tfItemCnt are how procInputFields learns which tabs to draw from.
		for(int i=0; i < tabTot ; i++){           
			if(bb[i]){
				tfItemCnt[i].setText("X");
			} else {
				tfItemCnt[i].setText("");
			}
		}
	}






	public void multiProcInputFields(){
		D.d ("ToolM.multiProcInputFields() ");
		int cycleTarg=0;
		try{
			// An empty or non-numeric cycle count aborts before any cycle runs.
			cycleTarg=Integer.parseInt(tfCycleTarg.getText());
		}
		catch(NumberFormatException e) {
			base.dialog.setTextAndShow("You have not imput a target number of cycles.");
			return;
		}

		boolean reDistb=rbDistb.isSelected();

		//take the TabbedInputField list and prunduce and output with
		//multiple cycles recycling the TabbedInputField list.  
		for(int i=0; i < cycleTarg ; i ++){
			if (reDistb){
				distb(); 
			}
			procInputFields(); // for each cycle leave it available in taCSVInput sufficiently refreshed
			replaceInput(0);
			
			if(cbAddItemsToKW.isSelected()){
				addKeyWords();
			}
								
			// A validation problem inside postRound raises an alert but does not stop later
			// cycles.
			postRound(); // take whats in taCSVInput and put it on the MasterList.
		}
	}
		
		
	/**
	 * Builds a semicolon list from the extra keywords followed by every field of every input line,
	 * all lowercased: keywords "teams" with input "NY,Mets" gives "teams;ny;mets;".
	 */
	public void addKeyWords(){
		D.d("ToolM.addKeyWords()  ");
		StringBuffer buf= new StringBuffer(500);
		String s=tfKeyWords.getText();
		if(s.length()>0){
			buf.append(s);
			buf.append(";");
		}

		CSVLine [] csv=EC.getCSVArrayFmRtnSeparatedString(taCSVInput.getText());
		for(int i=0; i < csv.length;i++){
			for(int j=0;j< csv[i].cnt;j++){
				buf.append(csv[i].item[j]);
				buf.append(";");
			}
		}
		tfKW.setText(buf.toString().toLowerCase());		
	}
		

	/**
	 * Rebuilds CSV text from the input rows, stopping at the first empty first item; the reference
	 * is added only when present, as in "Adam,Eve,The Bible Pg 123".
	 */
	public String getTxtFmInput(){
		D.d("ToolM.getTxtFmInput()") ;
		StringBuffer buf= new StringBuffer(2000);
		for(int i=0; i < inputLineCount; i++) {
			String s = inputLine[i].getSpecificCol(0);
			if("".equals(s)){
				break;
			}
			buf.append(s);
			buf.append(",");
			buf.append(inputLine[i].getSpecificCol(1));
			s = inputLine[i].getRef();
			if (!"".equals(s)){
				buf.append(",");
				buf.append(s);
			}
			buf.append("\n");
		}


		return buf.toString();


	}


	/**
	 * Returns an empty string when nothing clashes, so postRound can append the result
	 * unconditionally.
	 */
	public String checkForWrongMatches(int lnCnt){
		StringBuffer prob = new StringBuffer();

		int max = lnCnt *2;
		String [] ss= new String[max];

		// Entries 0..lnCnt-1 hold first items and entries lnCnt..2*lnCnt-1 hold second items, so
		// the two columns are compared together.
		for( int i=0;i < lnCnt; i++){
			ss[i]= firstPart(inputLine[i].getSpecificCol(0));
			if(inputLine[i].getSpecificCol(1).length()==0){
				return "Missing second item at line "+(i+1);
			}
		}
		for( int i=0;i < lnCnt; i++){
			ss[i+lnCnt]= firstPart(inputLine[i].getSpecificCol(1));
		}
		// Equality is case-sensitive, and every clash is found from both sides, so it is reported
		// twice; a row whose two items match is also reported against itself.
		for( int i=0; i < max; i++){
			String s= ss[i];
			for( int j=0; j < max; j++){
				if (j!=i ){
					if(s.equals(ss[j])){
						int ix=i;
						int jx=j;
						// Maps a second-column index back to its row: with lnCnt=3, index 4
						// becomes row 2.
						if(ix >= lnCnt) {
							ix=ix-lnCnt;
						}
						if(jx >= lnCnt) {
							jx=jx-lnCnt;
						}
						prob.append("line:"+(ix+1)+" \""+s+"\" = line:"+(jx+1) +": \""+ss[j]+"\"   \n");
					}
				}
			}
		}
		if(prob.length()>0){
			return "Two or more similar matches\n"+prob.toString()+" ";
		}
		return "";

	}

	
	

	public void checkForDups(){     //The problem with this is that the Author has to edit out the dups.
		D.d(" checkForDups() ");
		boolean hasDups = false;

		CSVLine [] csv=EC.getCSVArrayFmRtnSeparatedString(taCSVInput.getText());
		int lineCnt=csv.length;
		Hashtable ht = new Hashtable();
		for(int i=0;i<lineCnt;i++){
			// Every field is keyed, including the first, so a first item that repeats across lines
			// also counts as a duplicate.
			for(int j=0;j<csv[i].cnt;j++){
				if(ht.containsKey(csv[i].item[j]) ) {   //we found a dup
					StringBuffer buf=(StringBuffer)ht.get(csv[i].item[j]);
					buf.append(",");
					buf.append(csv[i].toLine());
					hasDups=true;
				} else {
					StringBuffer bufX= new StringBuffer(50);
					// On first sight the buffer starts with the line's first field; each later
					// occurrence appends the whole line.
					bufX.append(csv[i].item[0]);
					ht.put(csv[i].item[j],bufX);   // first time this item is seen
				}
			}
		}
		D.d (" hasDups= "+hasDups);
		if(hasDups){ 
			Enumeration anEnum =ht.keys();
			StringBuffer bufProb = new StringBuffer("There are some duplicate Items\n");
			while(anEnum.hasMoreElements()){
				String s=(String)anEnum.nextElement();
				// Re-parsing the buffer as CSV shows how often the item was seen; more than one
				// field means it repeated. Hashtable key order is unspecified, so the report order
				// can vary.
				CSVLine csvX=new CSVLine(((StringBuffer)ht.get(s)).toString());
				if(csvX.cnt >1){
					hasDups=true;
					bufProb.append(s);
					bufProb.append(" = ");
					for(int i=0 ;i < csvX.cnt; i++){
						bufProb.append(csvX.item[i]);
						bufProb.append(", ");
					}
					bufProb.append("\n");
				}
			}
			// Only reports; the input text is left unchanged for the author to edit.
			base.dialog.setTextAndShow(bufProb.toString());  
		} else {                				//has no dups 
			base.dialog.setTextAndShow("No duplicate items found in the "+lineCnt+" lines checked.");
		}
	}




	public boolean procInputFields(){
		D.d("ToolM.procInputFields()TOP spInputFld.length="+inputPanel.length);

		int colCnt=txtToolControl.getCols();
		int rowCnt=txtToolControl.getRows();
		int minTotPairs=(colCnt*rowCnt)/2;
		int targLineCnt=0;  //there is a target number of lines.

		try{
			targLineCnt= Integer.parseInt(tfTargTot.getText());
		}
		catch(NumberFormatException e) {
			base.dialog.setTextAndShow("No number or a non number in the Target Number of Lines Field.");
			return false;
		}

		D.d("  targLineCnt= "+targLineCnt);
		// In single-screen mode the target must equal one screen's pairs, e.g. 8 for a 4x4 grid.
		if(txtToolControl.isSingleScreen() && (minTotPairs != targLineCnt)){
			base.dialog.setTextAndShow("SingleScreen is Selected and the \"TrgNbrOfRows\" Field does not match the number of rows times columns in the \"Parameters\" Box.");
			return false;
		}

		int panelCount=inputPanel.length;
		// With several tabs, one random pair is taken from each tab marked "X". This branch
		// returns false after writing the pairs; only the single-panel branch returns true.
		if(panelCount > 1){
			distb();
			StringBuffer buf=new StringBuffer();
			for(int i=0; i < panelCount ; i++){
				if (tfItemCnt[i].getText().equalsIgnoreCase("X")){
					buf.append(inputPanel[i].getRandomPair());
					buf.append('\n');
				}
			}
			taCSVInput.setText(buf.toString());
			return false;
		}
		// panelCount == 1 
		else if (panelCount == 1){
			int k=0;
			// Draws up to 100 random sets and keeps the first one in which no item repeats; if all
			// 100 draws repeat, taCSVInput is left unchanged.
			int goodAttemps=100;			// try up to 100 times to get a line with no dups.
			while(k < goodAttemps){  //try up to 100 times to get a line with no dups.
				String [] ss= inputPanel[0].getRandomArrayOfItems(targLineCnt);
				// A null draw ends the attempt at once.
				if(ss==null){
					D.d(" ss == null ");
					return false;
				}
				boolean hasDups = false;
				CSVLine [] csv=EC.getCSVArrayFmStringArray(ss);
				int lineCnt=csv.length;
				int maxNbrOfItems=0;

				for(int i=0 ;i < lineCnt ;i++){
					if(csv[i].cnt >maxNbrOfItems){
						maxNbrOfItems=csv[i].cnt;
					}
				}

				Hashtable ht = new Hashtable();
				// Assumes the draw produced targLineCnt lines.
				for(int i=0;i<targLineCnt;i++){
					// Only the two item columns are checked, so a repeated reference in a third
					// column does not reject a draw.
					for(int j=0 ;j < 2;j++){   //only check items 0 and 1
						if(ht.containsKey(csv[i].item[j]) ) {   //we found a dup
							StringBuffer buf=(StringBuffer)ht.get(csv[i].item[j]);
							buf.append(",");
							buf.append(csv[i].toLine());
							hasDups=true;
						} else {
							StringBuffer bufX= new StringBuffer(50);
							bufX.append(csv[i].item[0]);
							ht.put(csv[i].item[j],bufX);   // first time this item is seen
						}
					}
				}
				if(hasDups){
					k++;
				} else {
					// The accepted draw goes into taCSVInput one line per pair, ready for
					// replaceInput.
					taCSVInput.setText(EC.getJoinedStringArray(ss, '\n'));
					return true;
				}
			} 
			return false;
		} else {
			//panelCount == 0;
			return false;
		}  
	}	
		

		

	/**
	 * Builds one line per checked tab: the tab's category name, then one item taken at the first
	 * shuffled index of that tab's lines; the result is written to taCSVInput and keywords are
	 * rebuilt from it.
	 */
	public boolean procInputFieldsXXX(){
		D.d("ToolM.procInputFields()TOP spInputFld.length="+inputPanel.length);
		int minTotPairs=(txtToolControl.getRows() * txtToolControl.getCols())/2;
		int fldCnt=inputPanel.length;
		int intemCnt=0;
		boolean [] useThisField =new boolean[fldCnt];
		int [] numberToGetInEachField=new int[fldCnt];

		StringBuffer buf = new StringBuffer(1000);
		int catagoryCnt=0;

		for(int i=0; i < fldCnt ; i++){
			if(cbChooseThisOne[i].isSelected()) {
				buf.append(inputPanel[i].getCatgoryName());
				buf.append(",");
				String [] theListOfItems= EC.getStringArrayFmRtnSeparatedString(inputPanel[i].getText());
				int fldItemCnt = theListOfItems.length;
				int [] randomNbrs= EC.getMixedArray(fldItemCnt);
				buf.append (theListOfItems[randomNbrs[0]]);   // one random item from this field
				buf.append(",");
				buf.append("\n");
				D.d("buf.toString()=  "+buf.toString());
			}
		}


		taCSVInput.setText( buf.toString());
		addKeyWords();

		D.d("ToolM.procInputFields()BOTTOM "+buf.toString());
		return true;

	}


	/**
	 * Finds items listed under more than one category and removes every occurrence of them. For
	 * example, "SF,Giants,49ers" and "NY,Giants,Jets" become "SF,49ers," and "NY,Jets,".
	 */
	public void removeDups(){
		D.d(" removeDups() ");

		String s=taCSVInput.getText();
		String [] theInitialList = EC.getStringArrayFmRtnSeparatedString(s);	
		CSVLine [] csv=EC.getCSVArrayFmStringArray(theInitialList);
		int lineCnt=csv.length;
		int maxNbrOfItems=0;

		for(int i=0 ;i < lineCnt ;i++){
			if(csv[i].cnt >maxNbrOfItems){
				maxNbrOfItems=csv[i].cnt;
			}
		}
		D.d(" maxNbrOfItems= "+maxNbrOfItems);

		boolean hasDups = false;
		Hashtable ht = new Hashtable();
		for(int i=0;i<lineCnt;i++){
			// Starts at field 1 because field 0 holds the category name; each item's buffer
			// collects the categories that contain it.
			for(int j=1;j<csv[i].cnt;j++){
				if(ht.containsKey(csv[i].item[j]) ) {   //we found a dup
					StringBuffer buf=(StringBuffer)ht.get(csv[i].item[j]);
					buf.append(",");                    //add the category that also has this item
					buf.append(csv[i].item[0]);
					hasDups=true;
				} else {
					StringBuffer bufX= new StringBuffer(50);
					bufX.append(csv[i].item[0]);
					ht.put(csv[i].item[j],bufX);   // first time this item is seen
				}
			}
		}
		D.d ("TTB.removeDups() hasDups= "+hasDups);
		if(hasDups){
			Enumeration anEnum =ht.keys();
			Vector vecItems =new Vector();
			Vector vecCats=new Vector();
			while(anEnum.hasMoreElements()){
				String itemName=(String)anEnum.nextElement();
				StringBuffer bufCatNamesThatHaveDups = (StringBuffer)ht.get(itemName);
				CSVLine csvX= new CSVLine(bufCatNamesThatHaveDups.toString());
				// Items held by more than one category are collected together with all of those
				// categories.
				if(csvX.cnt > 1){
					hasDups = true;
					vecItems.add(itemName);
					for(int i=0 ;i < csvX.cnt; i++){
						vecCats.add(csvX.item[i]);						
					}
				}
			}

			StringBuffer bufSummary = new StringBuffer("The following Duplicate Items were removed:\n");



			Enumeration anEnumItems = vecItems.elements();
			int numberOfItems=vecItems.size();
			String [] theListOfDupItems =new String[numberOfItems];
			D.d("theListOfDupItems  ");
			for(int i=0 ;i < numberOfItems; i++){
				theListOfDupItems[i]=(String)anEnumItems.nextElement();
				D.d("===  "+theListOfDupItems[i]);
			}

			int numberOfCats=vecCats.size();
			String [] theListOfCatsThatHaveDupItems = new String[numberOfCats];
			Enumeration anEnumCats = vecCats.elements();
			D.d("theListOfCatsThatHaveDupItems  ");
			for(int i=0 ;i < numberOfCats; i++){
				theListOfCatsThatHaveDupItems[i]=(String)anEnumCats.nextElement();
				D.d("+++  "+theListOfCatsThatHaveDupItems[i]);
			}


			for(int i=0 ;i < lineCnt; i++){
				for(int j=0 ;j < numberOfCats; j++){
					// The category comparison ignores case, while the Hashtable keys above are
					// case-sensitive, so "giants" and "Giants" are not counted as the same item.
					if(csv[i].item[0].equalsIgnoreCase(theListOfCatsThatHaveDupItems[j]) ) {
						D.d("Have Hit=  "+csv[i].toLine());
						StringBuffer bufZ=new StringBuffer(100);
						bufZ.append(csv[i].item[0]);
						bufZ.append(",");
						bufSummary.append(csv[i].item[0]);
						bufSummary.append(" = ");
						boolean  [] foundDup=new boolean[csv[i].cnt] ;
						for(int k=1; k<csv[i].cnt;k++){
							for(int m=0; m<numberOfItems; m++){
								if(csv[i].item[k].equalsIgnoreCase(theListOfDupItems[m])){
									foundDup[k]=true;
								}
							}
						}

						// Kept items are rebuilt into a new line after the category; dropped items
						// go to the summary.
						for(int k=1; k<csv[i].cnt;k++){
							if(!foundDup[k]) {
								bufZ.append(csv[i].item[k]);
								bufZ.append(",");
							} else {
								bufSummary.append(csv[i].item[k]);
								bufSummary.append(", ");
							}
						}
						bufSummary.append("\n");
						D.d(" bufZ.toString()= "+bufZ.toString());
						csv[i]= new CSVLine(bufZ.toString());
					}

				}
				// The text area is rewritten after each line, so the last write holds all rebuilt
				// lines.
				String theResults= EC.getStringFromCSVArray(csv);
				taCSVInput.setText(theResults);
			}

			base.dialog.setTextAndShow(bufSummary.toString());


		} else {                				//has no dups 
			base.dialog.setTextAndShow("No Dups were found and nothing was removed.");
		}


	}







	class SymAction implements ActionListener{
		/**
		 * Only logs which component fired.
		 */
		public void actionPerformed(ActionEvent event){
			Object object = event.getSource();
			D.d("ToolM.object  = "+object);

		}
	}



	/**
	 * Fills the examples area with sample pairs, including homophones and cities with several
	 * teams, the kind of ambiguous matches the instructions warn about.
	 */
	public void insertExamples(){
		StringBuffer buf=new StringBuffer();
		buf.append("Examples of CSV Input:\n");
		buf.append("Adam,Eve,The Bible Pg 123\n");
		buf.append("California,Sacramento,\n");
		buf.append("Right,Left,\n");
		buf.append("Right,Wrong,\n");
		buf.append("auricle,oracle");
		buf.append("\ncolonel,kernel");
		buf.append("\nsleight,slight");
		buf.append("\nmain,Maine");
		buf.append("\ntaught,taut");
		buf.append("\ndear,deer");
		buf.append("\ngnu,knew");
		buf.append("\ngenes,jeans");
		buf.append("\nright,rite");
		buf.append("\nmight,mite");
		buf.append("\ngrease,Greece");
		buf.append("\nthroes,throws");
		buf.append("\nbell,belle");
		buf.append("\nscene,seen");
		buf.append("\npail,pale");
		buf.append("\nraise,raze");
		buf.append("\nchoral,coral");
		buf.append("\nfisher,fissure");
		buf.append("\ndense,dents");
		buf.append("\nboar,bore");
		buf.append("\npalate,palette");
		buf.append("\ntoe,tow");
		buf.append("\nlaps,lapse");
		buf.append("\nknows,noes");
		buf.append("\nchews,choose");
		buf.append("\ncense,cents");
		buf.append("\nware,wear");
		buf.append("\nkarat,caret");
		buf.append("\newe,yew");
		buf.append("\nfor,fore");
		buf.append("\ngrate,great");
		buf.append("\nload,lode");
		buf.append("\nadds,ads");
		buf.append("\nstep,steppe");
		buf.append("\nstake,steak");
		buf.append("\nwade,weighed");
		buf.append("\nknight,night");
		buf.append("\nfrees,freeze");
		buf.append("\ndesert,dessert");
		buf.append("\nbloc,block");
		buf.append("\nfrays,phrase");
		buf.append("\nroad,rode");
		buf.append("\nsuite,sweet");
		buf.append("\nrain,reign");
		buf.append("\ncapital,capitol");
		buf.append("\ncore,corps");
		buf.append("\ncoarse,course");
		buf.append("\nbail,bale");
		buf.append("\nfair,fare");
		buf.append("\ntracked,tract");
		buf.append("\ncue,queue");
		buf.append("\nsoar,sore");
		buf.append("\ncedar,ceder");
		buf.append("\nbeer,bier");
		buf.append("\nring,wring");
		buf.append("\none,won");
		buf.append("\npeer,pier");
		buf.append("\ngamble,gambol");
		buf.append("\nloan,lone");
		buf.append("\nserf,surf");
		buf.append("\nmade,maid");
		buf.append("\nmarshall,martial");
		buf.append("\nbetter,bettor");
		buf.append("\nsundae,Sunday");
		buf.append("\ntic,tick");
		buf.append("Houston,Astros\n");
		buf.append("Houston,Rockets\n");
		buf.append("Houston,Texans\n");
		buf.append("Houston,Dynamo\n");
		buf.append("Indianapolis,Pacers\n");
		buf.append("Indianapolis,Colts\n");
		buf.append("Jacksonville,Jaguars\n");
		buf.append("Kansas City,Royals\n");
		buf.append("Kansas City,Chiefs\n");
		buf.append("Kansas City,Wizards\n");
		buf.append("Los Angeles,Dodgers\n");
		buf.append("Los Angeles,Angels\n");
		buf.append("Los Angeles,Clippers\n");
		buf.append("Los Angeles,Lakers\n");
		buf.append("Los Angeles,Kings\n");
		buf.append("Los Angeles,Galaxy\n");
		buf.append("Memphis,Grizzlies\n");
		buf.append("Miami,Marlins\n");
		buf.append("Miami,Heat\n");
		buf.append("Miami,Dolphins\n");
		buf.append("Milwaukee,Brewers\n");
		buf.append("Milwaukee,Bucks\n");
		buf.append("Minneapolis,Twins\n");
		buf.append("Minneapolis,Timberwolves\n");
		buf.append("Minneapolis,Vikings\n");

		taExamples.setText(buf.toString());
	}



	public void moveToTabs(){
		D.d("ToolM.moveToTabs()  ");
		// The inherited move runs before the text area is overwritten with the notice.
		moveToTabs('C');
		taCSVInput.setText("The lines have been moved to the \"TabbedInputField\" Tab below.");
	}


}

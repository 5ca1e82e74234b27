package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringListModel;
import com.cyletix.common.GameParameters;
import com.cyletix.common.Picture;
import com.cyletix.common.TakesHits;
import com.cyletix.common.Token;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/****************************************************************
 * File: ExaminePlayPanel.java
 * Description: Panel with tabs at bottom for viewing a play.
 ****************************************************************/
public class ExaminePlayPanel extends ExaminePanel implements DoesColumnSort, TakesHits{
	JList lstDataLn = new JList();

	JPanel panButtonsLeft  = new JPanel();
	JScrollPane spButLeft  = new JScrollPane();
	EDGStringListModel slmDataLns = new EDGStringListModel();

	SymListSelectionListener aSymListSelectionListener = new SymListSelectionListener();

	Round round;
	GameParameters gParm;
	SymAction ePPAction = new SymAction();
	DisplayPic displayPic[];
	int picCnt = -1;

	boolean useTwoLtrs;
	boolean skipNbrPlays;
	
	boolean hasGraphics, useGroupings, okToDetail;
	boolean[] gpIsRepresented;
	int gW, gH;
	int rows, cols;
	int pointFactor = 100;
	int tmFac, sumRptNbr;
	String playHistoryHeaderFld;
	String imageFileName;

	int pdlCnt;

	//Determine the max number of category code parts present
	int catCodeCntMax, catCodeMaxExample;
	PlayerDataLine pdl[];
	char gameType;
	///////////////////////////////////////////////////////////////// 

	int gpColorSelIndex[];
	int[] playerBinCount;

	/** Pointer to current sort order.  Points to pdl array element
	*/
	int[] sortPointer;

	/*Information regarding the header fields.  Some fields need
	work to get them to work like the data fields.  They should be fixed!
	*/
	ColumnHeaderPanel columnHeaderPanel = new ColumnHeaderPanel();
	
	public String fldName[] = { "Ltr", "TimeStamp", "CatCode", "Gp", "O", "P", "iCode", "Name", "Grade", "TmLim", "Time", "Score", "#Plays", "Play History" };
	public static int fldLength[] = { 3, 11, 7, 2, 2, 2, 6, 8, 5, 5,  4, 5, 6, 1000};
	public static char alignment[] = { 'l', 'l', 'l', 'l', 'r', 'r', 'l', 'l', 'r', 'r', 'r', 'r', 'r', 'l' };
	public static char fldType[] = { 's', 's', 's', 'i', 'i', 'i', 's', 's', 'i', 'i', 'i', 'i', 'i', 's'};

	public ExaminePlayPanel(){
		D.d(" ExaminePlayPanel Top");
		try {
			jbInit();
		} 
		catch(Exception e) {
			e.printStackTrace();
		}
	}	//EO constructor

	public ExaminePlayPanel(ControlPanel cp, ExamineTabPanel etp, Round round){

		super(cp, 'P', false);
		this.round = round;
		this.gParm = round.gParm;

		// This constructor skips jbInit and the list setup, so only round, gParm and the header
		// name are set.
		playHistoryHeaderFld = fldName[13];
	}	//EO constructor

	public ExaminePlayPanel(ControlPanel cp, ExamineTabPanel etp, Round round, PlayerDataLine[] pdl){
		super(cp, 'P', false);

		this.round = round;
		this.pdl = pdl;
		this.gParm = round.gParm;

		maxDataLns = pdl.length;
		D.d("maxDataLns  = "+maxDataLns);
		gpIsRepresented = new boolean[10];
		for(int i=0; i<maxDataLns; i++){
			// gpNbr indexes a ten-slot array here, so every line's group number must lie in 0..9.
			gpIsRepresented[pdl[i].gpNbr] = true;
		}	//EO for i
		try {
			jbInit();
		} 
		catch(Exception e) {
			e.printStackTrace();
		}
		
		
		// These bounds place the split pane below the column header, which jbInit puts at y=52
		// with height 18, ending at y=70.
		spltpanMain.setBounds(new Rectangle(0, 70, 734, 400));
		spDataList.getViewport().add(lstDataLn, null);
		spltpanMain.setLeftComponent(spDataList);
		

		gameType = round.type;

		/*determine useTwoLtrs
		*/
		pdlCnt = pdl.length;
		// Single-letter ids cover only 26 lines, so a longer list switches every line to
		// two-letter ids, keeping all ids the same width.
		useTwoLtrs = (pdlCnt > 26);	//replace 26

		// -- Load values into DataListDisplayLine
		// --- add two ltr id
		// a...z; aa,ab,ac,....az;  26 more.
		lstDataLn.setModel(slmDataLns);

		/*playerGpNbr is a local array for use in assigning gpNbrs to arrays
		*/
		int[] playerGpNbr = new int[pdlCnt];

		for(int i =0; i<pdlCnt; i++){
			String ltr;

			StringBuffer buf = new StringBuffer(2);
			//create ltr for the line
			if(useTwoLtrs){
				// With more than 26 lines each letter is a base-26 pair: index 27 gives 27/26=1
				// and 27%26=1, so "bb", and index 0 gives "aa".
				char c1 = (char)((i/26)+97);
				buf.append(c1);
				char c2 = (char)((i%26)+97);
				buf.append(c2);
			}
			else {
				// Single letters run 'a' for index 0 to 'z' for index 25, since 97 is the
				// character code of 'a'.
				buf.append((char)(i+97));
			}
			ltr = buf.toString();

			/*Set up Display Lines.  This should not depend on other sections
			- either the Graphic section or the Do-AnotherPanel section.
			*/
			pdl[i].setParameters(ltr, skipNbrPlays, i, fldLength);
	 		pdl[i].constructDisplayLine();
			slmDataLns.addElement(pdl[i]);

			/*assemble cat code statistics - see what the maximum number
			// of parts to cat code, and which pdl has most parts.
			*/
			if(pdl[i].catCodeCnt > catCodeCntMax){ 
				catCodeCntMax = pdl[i].catCodeCnt; 
				catCodeMaxExample = i;
			}
		}	//EO for i

		// skipNbrPlays is never set in the shown code, so it is false here and the "#Plays" column
		// keeps its width.
		if(skipNbrPlays){
			fldName[12] = "";
			fldLength[12] = 0;
		}

		/*set up subscript pointer for sorting
		*/
		sortPointer = EC.getIntArrayOfSequentialNumbers(0, pdlCnt);
	
		// The selection listener is attached only after every line has been added to the model, so
		// building the list fires no detail updates.
		okToDetail = true;
		lstDataLn.addListSelectionListener(aSymListSelectionListener);
	
		D.d("ExaminePlayPanel Bottom");
	}	//EO constructor

	/** Implementation of Takes Hits ************************************
	********************************************************************/
	public void tokHit(Token token){
	}	//EO tokHit

	/** Implementation of Takes Hits ************************************
	********************************************************************/
	public boolean txtHit(String str){
		// Text hits are never consumed by this panel.
		return false;
	}	//EO txtHit

	/** Implementation of Takes Hits ************************************
	********************************************************************/
	public void picHit(Picture pic, int x, int y){
	}	//EO picHit
	
	//________________________________________________________________DoesColumnSort__________
	/*************************************************
	* Column Change Interface Method. <br>
	* 
	*
	*************************************************/
	public void setUpListDisplay(){
		columnHeaderPanel.init(this, 0, fldName, fldLength, alignment);
		okToUpdateDisplay = true;
	}	//EO setUpListDisplay
	
	
	//________________________________________________________________DoesColumnSort__________
	/*************************************************
	* Implements ButListener Callback. <br>
	* 
	*
	*************************************************/
	public void changeDisplay(int lineItemsToDisplay[]){
	}	//EO changeDisplay


	//________________________________________________________________ExaminePlayPanel__________
	/*************************************************
	* Intended for initializing the global totals for
	* a list of plays.  Metadata is added into a playerDataLine
	* for specific information about a play.
	*************************************************/
	public void initSummaryValues(){
	}	//EO initSummaryValues


	//________________________________________________________________ExaminePlayPanel__________
	/*************************************************
	* Comprises min value data present - inside of labels
	* <br>  with at least beg and end Tab place by subclass.
	*************************************************/
	public String getMinValues(){
		return "--";
	}	//EO getMinValues


	//________________________________________________________________ExaminePlayPanel__________
	/*************************************************
	* <br>  with at least beg and end Tab place by subclass.
	*************************************************/
	public String getMaxValues(){
		return "--";
	}	//EO getMaxValues


	//________________________________________________________________ExaminePlayPanel__________
	/*************************************************
	* <br>  with at least beg and end Tab place by subclass.
	*************************************************/
	public float getAvgValues(int selLnCnt){
		return 0.0f;
	}	//EO getAvgValues



	//________________________________________________________________ExaminePlayPanel__________
	/*************************************************
	* Subclasses would inherit this to add more to the summary
	* <br>
	*************************************************/
	public void addGameSpecificSummary(StringBuffer buf){
	}	//EO addGameSpecificSummary


	//________________________________________________________________ExaminePlayPanel__________
	/*************************************************
	* Added to the beginning of a running list of play
	* summaries.
	*************************************************/
	public static void addRunningPlayTitles(StringBuffer buf, GameParameters gameParameters){
		buf.append('-');
	}	//EO addRunningPlayTitles

	//________________________________________________________________ExaminePlayPanel__________
	/*************************************************
	* Initialize the columns of output - symbols which identify
	* input fields and calculated values, and which occupy
	* one line of output on the summary report.  As many fields
	* as necessary may be used.  Subclasses would override
	* these symbols for specificity.  The symbol(s) must be followed
	* by a tab and reflect fields or calculated values supported
	* by this Panel or a subclass.
	*************************************************/
	public void addPlayerSummaryTitle(StringBuffer buf){
		buf.append("Play History");
	}	//EO addPlayerSummaryTitle


	//________________________________________________________________ExaminePlayPanel__________
	/*************************************************
	* Outputs all the values for the line item outputs
	* defined in the symbols.  Assumes values inside
	* of labels would be output in this method (Subclasses.)
	*************************************************/
	public void addPlayerSummaryRptLine(StringBuffer buf, PlayerDataLine pdl){
		buf.append('-');
	}	//EO addPlayerSummaryRptLine


	/****************************************************
	* Component initialization.
	*/
	private void jbInit() throws Exception{
		layoutGpChooser();

		/*Format Cell Renderer
		*/
		EPPCellRenderer cellRenderer = new EPPCellRenderer();
		lstDataLn.setCellRenderer(cellRenderer);

		/*Set up header/Column Panel
		*/
		columnHeaderPanel.setBounds(0, 52, 725, 18);


		// A monospaced font keeps the header columns aligned with the fixed-width fields of each
		// display line.
		Font listFont = new Font("MonoSpaced", Font.PLAIN,12);
		columnHeaderPanel.setFont(listFont);


		panTopA.add(columnHeaderPanel);
	}	//EO jbInit


	//________________________________________________________________ExaminePlayPanel__________
	/**************************************************************
	* Overrides superclass causing some local stuff not to happen.
	**************************************************************/
	public void selectAll(){
		// Clearing okToDetail around the bulk selection marks this selection as coming from
		// selectAll rather than from a single user click.
		okToDetail = false;
		lstDataLn.clearSelection();
		int[] ii = EC.getIntArrayOfSequentialNumbers(0, slmDataLns.getSize());
		lstDataLn.setSelectedIndices(ii);
		okToDetail = true;
		lstDataLn.repaint();
	}	//EO selectAll

	public void selectNone(){
		lstDataLn.clearSelection();
		// okToUpdateDisplay is false while the ten group buttons are cleared and true again
		// afterwards.
		okToUpdateDisplay = false;
		for(int i=0; i<10; i++){
			butGp[i].setSelected(false);
		}	//EO for

		okToUpdateDisplay = true;
	}	//EO selectNone



	public void updateSelectedBottomPanel(Component cmp){
		D.d("EP.updateSelectedBottomPanel  = "+pan);
		if(cmp == spMain){
			/*create data panel
			*/
			detailDataLn(lstDataLn.getSelectedValues());
		}
	}	//EO updateSelectedBottomPanel


	/*************************************************
	* Counts the distinct gp numbers in use.
	*************************************************/
	private int getGpCnt(){
		// Group numbers are 0..9, so ten flags count each group once however many lines share it.
		boolean[] bin = new boolean[10];
		for(int i=0; i<pdlCnt; i++){
			bin[pdl[i].gpNbr] = true;
		}	//EO for i
		int cnt=0;
		for(int i=0; i<bin.length; i++){
			if(bin[i]){
				cnt++;
			}	//EO if
		}	//EO for
		D.d(" getGpCnt  ="+cnt);
		return cnt;
	}	//EO getGpCnt



	//________________________________________________________________ExaminePlayPanel__________
	public void detailDataLn(){
		D.d("EPP.detailDataLn() "+okToUpdateDisplay);

		if(okToUpdateDisplay){
			Object[] obj = lstDataLn.getSelectedValues();
			if(obj.length > 0){
				PlayerDataLine pdl = (PlayerDataLine)obj[0];
			}
	
			//this will need to be done later
		}

	}	//EO ExaminePlayPanel detailDataLn

	public void detailDataLn(Object[] obj){
		int n = obj.length;
		Component cmp  = tabpanBottom.getSelectedComponent();
		if(n >0){
			if(cmp == spMain){
				// The main text tab shows only the first selected line's detail.
				detailDataLn( (PlayerDataLine)obj[0]);
			}
			else if(cmp == panDisplay){
				D.d(" detailDataLn [THIS SHOULD BE HANDLED BY SPECIFIC EXAMINEPLAYPANEL ");
			}	//EO if DisplayPanel
		}	//EO if
	}	//EO detailDataLn array of objects

	public void detailDataLn(PlayerDataLine playerDataLine){
		StringBuffer buf = new StringBuffer();
		playerDataLine.detailDataLn(buf);
		String theReport = buf.toString();
		D.d("theReport   "+theReport);
		taMain.setText(theReport);
	}	//EO detailDataLn playerDataLine

	//________________________________________________________________ExaminePlayPanel__________
	/**************************************************************
	* Header: Columns
	* Footer: Summary Values
	* The summary report reports on the current selected items.
	**************************************************************/
	public void getSummaryRpt(){

		D.d("getSummaryRpt()   ");


		StringBuffer buf = new StringBuffer("Summary Report:\n");
		StringBuffer bufPlayerItemLn = new StringBuffer();
	
	
		initSummaryValues();
	
	
		/*Header
		*/
		buf.append("\nRndSerNbr\t");
		buf.append(round.sn);

	
		/*The following store counts and running totals to use
		for reporting max, min, and averages
		*/
		int pmaxTot=0, roundTimeTot=0, playerTimeTot=0, 
		gradeTot=0, scoreTot=0, weightedScoreTot=0, playCntTot = 0,
		pointFactorTot=0;
	
		/*datalns
		*/
		int maxPlayerPerRound = 0, minPlayerPerRound = 10,
		maxPlaysPerPlayer = 0, minPlaysPerPlayer = 99,
		maxRoundTime=0, minRoundTime=9999,
		maxPlayerTime = 0, minPlayerTime = 9999,
		maxPointFactor = 0, minPointFactor = 999,
		maxGrade = 0, minGrade = 999,
		maxScore = 0, minScore = Integer.MAX_VALUE,
		maxWeightedScore = 0, minWeightedScore = 9999;
	
		//Remember to sort the selected items (done automatically w/no sort)
		int[] nn = lstDataLn.getSelectedIndices();
		int selLnCnt = nn.length;
		if (selLnCnt == 0)
		{
			cp.cyletixDialog.setTextAndShow("No Lines were Selected.");		
			return;
		}
	
		int totDist=0, maxDist=0, minDist=99999;
		/*fill report items
		*/
		boolean weightTheScore = false;
		for(int i=0; i<selLnCnt; i++){
			/*sorted and otherwise fixed versions of the player data arrays!
			*/
			int n = sortPointer[nn[i]];
			D.d(i+" n  ="+n);
	
			bufPlayerItemLn.append(pdl[n].tmStmp);
			bufPlayerItemLn.append("\t");
		
			/*PmaxOnAnyOneRound
			*/
			int pmax = pdl[n].pmax;
			if(pmax > maxPlayerPerRound){ maxPlayerPerRound = pmax; }
			if(pmax < minPlayerPerRound){ minPlayerPerRound = pmax; }
			pmaxTot += pmax;
		
			/*RoundTime
			*/
			int rndTime = pdl[n].time;
			roundTimeTot += rndTime;
			if(rndTime > maxRoundTime){ maxRoundTime = rndTime; }
			if(rndTime < minRoundTime){ minRoundTime = rndTime; }

			/*NoOfPlays
			*/
			int playCnt = pdl[n].playCnt;
			playCntTot += playCnt;
			if(playCnt > maxPlaysPerPlayer){ maxPlaysPerPlayer = playCnt; }
			if(playCnt < minPlaysPerPlayer){ minPlaysPerPlayer = playCnt; }
		
			int pointFac = pdl[n].ptFac;
			if(pointFac != 100){ weightTheScore = true; }
			// Each line's point factor is weighted by its pmax, so pointFactorTot is a
			// pmax-weighted sum rather than a plain sum.
			pointFactorTot += pointFac*pmax;
			if(pointFac > maxPointFactor){ maxPointFactor = pointFac; }
			if(pointFac < minPointFactor){ minPointFactor = pointFac; }

			bufPlayerItemLn.append(pdl[n].iCode);
			bufPlayerItemLn.append("\t");
			bufPlayerItemLn.append(EC.truncate(pdl[n].name, 7));
			bufPlayerItemLn.append("\t");

			/*4. Grade - the grade is a player attribute first, 
			*/
			int theGrade = pdl[n].grade;
			bufPlayerItemLn.append(theGrade);
			bufPlayerItemLn.append("\t");
			gradeTot += theGrade;
			if(theGrade > maxGrade){ maxGrade = theGrade; }
			if(theGrade < minGrade){ minGrade = theGrade; }

			/*5. Time
			*/
			int playTime = pdl[n].time;
			bufPlayerItemLn.append(playTime);
			bufPlayerItemLn.append("\t");
			playerTimeTot += playTime;
			if(playTime > maxPlayerTime){ maxPlayerTime = playTime; }
			if(playTime < minPlayerTime){ minPlayerTime = playTime; }
		
			/*6. Output score
			*/
			int theScore = pdl[n].score*pointFac;
			bufPlayerItemLn.append(theScore/100);
			bufPlayerItemLn.append("\t");
			// Totals, maxima and minima keep the factor-scaled value, which is why every printed
			// score is divided by 100.
			scoreTot += theScore;
			if(theScore > maxScore){ maxScore = theScore; }
			if(theScore < minScore){ minScore = theScore; }
		
			/*7. NoOfPlays
			*/
			bufPlayerItemLn.append(playCnt);
			/*Add title/data - in situations
			*/
			addPlayerSummaryRptLine(bufPlayerItemLn, pdl[n]);
			bufPlayerItemLn.append("\n");
		}	//EO for i

		float avgPlayPerPlayer = ((float)playCntTot/selLnCnt);
		float avgGrade = (float)gradeTot/selLnCnt;
		// scoreTot is in factor-scaled units, so dividing by selLnCnt*100 yields the mean printed
		// score: totals 6000 and 4000 over 2 lines give 50.
		int avgScore = scoreTot/(selLnCnt*100);
		int avgPlayerTime = playerTimeTot/selLnCnt;

	
		/* #Rounds Selected
		*/
		buf.append("\n#Rnds Selected\t");
		buf.append(selLnCnt);
		buf.append("\n");
 
		D.d("  = "+buf.toString());
	
		/*Player Items
		*/
		buf.append("\n\nTmStmp\t\tiCode\tName\tGrade\tTime\tScore\t#plays\t");
		addPlayerSummaryTitle(buf);
		buf.append("\n-----------------------------------------------------------------------------------\n");
		buf.append(bufPlayerItemLn.toString());
		buf.append("\n-----------------------------------------------------------------------------------\n");
	
    	buf.append("Average\t\t\t\t");
		buf.append(EC.formatFloatToString(avgGrade,5));
		buf.append("\t");
		buf.append(avgPlayerTime);
		buf.append("\t");
		buf.append(avgScore);
		buf.append("\t");
		buf.append(EC.formatFloatToString(avgPlayPerPlayer,4));
		buf.append(EC.formatFloatToString(getAvgValues(selLnCnt),5));
		buf.append("\t");

		buf.append("\nMaximum\t\t\t\t");
		buf.append(maxGrade);
		buf.append("\t");
		buf.append(maxPlayerTime);
		buf.append("\t");
		buf.append(maxScore/100);
		buf.append("\t");
		buf.append(maxPlaysPerPlayer);
		buf.append(getMaxValues());
		buf.append("\t");
	
		buf.append("\nMinimum\t\t\t\t");
		buf.append(minGrade);
		buf.append("\t");
		buf.append(minPlayerTime);
		buf.append("\t");
		buf.append(minScore/100);
		buf.append("\t");
		buf.append(minPlaysPerPlayer);
		buf.append(getMinValues());
		buf.append("\n\n");

		addGameSpecificSummary(buf);

		buf.append("\n\n");
		DisplayPanelTA dp = new DisplayPanelTA(buf.toString());
		// Each report gets a new bottom tab labelled "S" plus a counter that is pre-incremented,
		// so the first is "S1".
		addPanToBottomTab(dp, "S" +(++sumRptCnt) );
	
	}	//EO getSummaryRpt

	//________________________________________________________________ExaminePlayPanel__________
	/*************************************************
	* Column Change Interface Method. <br>
	* Streamline a bit.
	*
	*************************************************/
	public void sortOnColumn(int fldNbr, int charOffset){
		D.d("sortOnColumn() "+ fldNbr+"  "+ charOffset);
		D.d("fldNbr  = "+fldNbr);

		// The CatCode column sorts on one part of the code only when some line has more than one
		// part; otherwise it sorts on the whole field.
		if(fldNbr == 2 && (catCodeCntMax > 1)){
			/*find which cat code part of the example charOffset points to
			*/
			D.d("charOffset =  "+charOffset);

			// The line with the most parts is used as a template: the click's character offset is
			// matched against its cumulative part lengths to pick the part to sort on.
			String[] maxExample = pdl[catCodeMaxExample].catCodeParts;
			int pos = 0;
			int targetPartNbr = 0;
			for(int i=0; i<catCodeCntMax; i++){
				if(pos <= charOffset){ targetPartNbr=i; }
				pos += maxExample[i].length();
			}	//EO for i

			D.d(" targetPartNbr = "+targetPartNbr);

			/*Sort on catCodeParts.  If nonexistant, use an empty string
			*/
			String ss[] = new String[pdlCnt];

			for(int i=0; i<pdlCnt; i++){
				if(pdl[i].catCodeCnt > targetPartNbr){
					ss[i] = pdl[i].catCodeParts[targetPartNbr];
				}
				else {
					// Lines without that part sort with an empty string.
					ss[i] = "";
				}
				D.d ("ss[i]  = "+ss[i]);
			}	//EO for
			sortPointer = EC.getSortPointerToAStringList(ss);
		}	//EO if catCode AND more than one part

		/*otherwise assume the entire field
		*/
		else {

			// fldType marks each column as string ('s') or integer ('i'), choosing the fld or intt
			// array of the line as the sort key.
			char typeFld = fldType[fldNbr];
			D.d("type   "+ typeFld);
	
			if(typeFld == 's'){
				String ss[] = new String[pdlCnt];
				for(int i=0; i<pdlCnt; i++){
					ss[i] = pdl[i].fld[fldNbr];
					D.d ("ss[i]   "+ss[i]);
				}	//EO for
				sortPointer = EC.getSortPointerToAStringList(ss);
			}
			else {
				int[] ii = new int[pdlCnt];
				for(int i=0; i<pdlCnt; i++){
					ii[i] = pdl[i].intt[fldNbr];
					D.d ("ii[i]   "+ii[i]);
				}	//EO for
				sortPointer = EC.getSortPointerToAnIntArray(ii);
			}
		}	//EO else

		/*now rebuild the list data lns
		*/
		slmDataLns.clear();
		for(int i=0; i<pdlCnt; i++){
			slmDataLns.addElement(pdl[sortPointer[i]]);
		}	//EO for
		lstDataLn.repaint();
	}	//EO ________________________________________________________________sortOnColumn__________


	//________________________________________________________________ExaminePlayPanel__________
	/*****************************************************************
	* Get Category Codes as CSV Line Items
	****************************************************************/
	public CSVLine[] getCatCodesCSV(){
		D.d("ESP.getCatCodesCSV()  = ");
		CSVLine[] csvArray = new CSVLine[pdlCnt];
		for(int i=0; i<pdlCnt; i++){
			csvArray[i] = new CSVLine(pdl[i].catCode, ":");
		}	//EO for
		return csvArray;
	}	//EO ________________________________________________________________CSVLine__________

	//________________________________________________________________ExaminePlayPanel__________
	/*****************************************************************
	* GP Colors
	* Use to separate plays into groups.
	****************************************************************/
	public void setGpNbr(int gpNbr, int[] ii){
	}	//EO setGpNbr


	public void setGpNbrs(){
		D.d("EPP.setGpNbrs()"+comboxGpColors.getSelectedIndex());
		int gpNbr = comboxGpColors.getSelectedIndex();
		Object[] obj = lstDataLn.getSelectedValues();
		int len = obj.length;

		int[] selLn = new int[len];
		for(int i=0; i<len; i++){
			PlayerDataLine playerDataLine = (PlayerDataLine)obj[i];
			playerDataLine.setGpNbr(gpNbr);
			// seqNbr holds the line's original index, set through setParameters, so setGpNbr
			// receives pdl indices regardless of the current sort.
			selLn[i] = playerDataLine.seqNbr;
		}	//EO for i
		setGpNbr(gpNbr, selLn);
		lstDataLn.repaint();
	}	//EO setGpNbrs


	//________________________________________________________________ExaminePlayPanel__________
	/*****************************************************************
	* Select /clear by Gp Nbr.  Allows user to pose data in different ways.
	*****************************************************************/
	public void selectByGpNbr(){
		D.d("selectByGpNbr Top  ");
		Vector vector = new Vector();
		// Lines are gathered group by group for every toggled group button, from 0 to 9.
		for(int j=0; j<10; j++){
			if(butGp[j].isSelected()){
				for(int i=0; i<pdlCnt; i++){
					if(pdl[i].gpNbr ==j){
						vector.add(pdl[i]);
						// tempInt records each gathered line's position in the sorted list so it
						// can be used as a list index below.
						pdl[i].tempInt = getListIndex(i);
					}	//EO if
				}	//EO for i
			}	//EO if the ith gp is selected
		}	//EO for i gpNbr


        PlayerDataLine[] newPDL = new PlayerDataLine[vector.size()];
		int[] ii = new int[vector.size()];
        Enumeration elements = vector.elements();
        for(int i=0; i<vector.size(); i++) {
            newPDL[i] = (PlayerDataLine)elements.nextElement();
			ii[i] = newPDL[i].tempInt;
        }

		for(int i=0; i<newPDL.length; i++){
			D.d(ii[i]+" newPDL[i]  = "+newPDL[i]);
		}	//EO for i

		D.d(" AAA ");

		// Display updates are turned off while the selection changes, then detailDataLn() runs
		// once for the final selection.
		okToUpdateDisplay = false;
		lstDataLn.setSelectedIndices(ii);
		okToUpdateDisplay = true;
		detailDataLn();

		D.d(" BBB ");


		D.d("selectByGpNbr  Bottom ");
	}	//EO ________________________________________________________________ExaminePlayPanel__________

	private int getListIndex(int pdlIndex){
		for(int k=0; k<sortPointer.length; k++){
			if(sortPointer[k] == pdlIndex){ return k; }
		}	//EO for k
		return pdlIndex;
	}	//EO getListIndex



	//____________________________________________________________________________________
	class SymListSelectionListener implements ListSelectionListener{
		public void valueChanged(ListSelectionEvent event){ 
			Object obj = event.getSource();
			// Intermediate events during a drag are ignored; the detail is rebuilt only when the
			// selection settles.
			if(event.getValueIsAdjusting()){
				D.d("ListSelectionListenerA  detailDataLn() event= "+event);
			}
			else{
				D.d("ListSelectionListenerB  detailDataLn() event= "+event);
				detailDataLn(lstDataLn.getSelectedValues()); 
	
			}
		}	//EO valueChange
	}	// EO ListSelectionListener


	//____________________________________________________________________________________
	/**
	* Action listener for the gp color chooser and the gp buttons
	*/
	class SymAction implements ActionListener{
		public void actionPerformed(ActionEvent actionEvent){
			Object obj = actionEvent.getSource();

			// Combo box events are acted on only while okToUpdateDisplay is true, so programmatic
			// changes made with the flag off do not regroup lines.
			if(obj == comboxGpColors && okToUpdateDisplay){ 
				setGpNbrs(); 
			}
			else if(obj instanceof JToggleButton){
				selectByGpNbr();
			}
		}	//EO actionPerformed
	}	//EO symAction


	//____________________________________________________________________________________
	/**
	* Player Data Line Renderer
	*/
	class EPPCellRenderer extends JLabel implements ListCellRenderer{

		public EPPCellRenderer(){
			super();
			setOpaque(true);
		}	//EO constructor

		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus){

			// Every list element must be a PlayerDataLine, as the model is filled only with pdl
			// entries.
			setText( ((PlayerDataLine)value).getText());
			// The line's group colour is drawn as the text colour; the background is white, or
			// dataLnBGColor with a black border when selected.
			setForeground( ((PlayerDataLine)value).getColorBG());
			setBackground(Color.white);

			Font listFont = new Font("MonoSpaced", Font.PLAIN,EC.lstFntSize);
			setFont(listFont);

			if(isSelected){
				setBackground( dataLnBGColor);
				setBorder( BorderFactory.createLineBorder(Color.black, 1));

			}
			else {
				setBackground(Color.white);
				// A white border of the same width as the selected border keeps row height and
				// text position unchanged when selection toggles.
				setBorder( BorderFactory.createLineBorder(Color.white, 1));
			}
			return this;
		}	//EO getListCellRendererComponent
	}	//EO EPPCellRenderer


} 	// EO of ExaminePlayPanel

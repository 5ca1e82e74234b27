package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.GameParameters;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

/**
 * Examine panel for rounds: one table row per RoundDataLine, with column sorting, group colouring
 * and summary reports built from the selected rows.
 */
public class  ExamineRndPanel extends ExaminePanel implements DoesColumnSort {
	public String copyRight() {return ("Copyright 2004 by Jane Sample of Exampleville, USA. "+
													"\nAll rights reserved World Wide. contact@author.example");
	}
ExamineRndPanel.SymAction eRPAction = new ExamineRndPanel.SymAction();
JButton 	butReviewPlayers = new JButton("Review Plays");

	boolean displayLnsNeedUpdate;  //Flag to indicate if updating display lines is needed.

	Round round;
	GameParameters gParm;
	String serNbr;
	String imageFileName;
	int maxMultiPlayerPlays;
	int maxRnds;
	int pointFactor;
	int totalTime;
	int sumRptNbr;
	int rdlCnt;

	RoundDataLine rdl[]; 
	DisplayPic[] displayPic;
	int[] gpColorSelIndex;
	int[] playerBinCount;
	int[] sortPointer;
	int catCodeGpLen = 6;
	int iCodeGpLen = 6;
	int nameGpLen = 8;
	int maxPlayers = 1;
	int scoreGpLen = 6;
	int gW;
	int gH;
	int rows;
	int cols;
		  
	char gameType;               

	//Interface Functions
	public static char[] fldType = {'s','s','s','i','s','s','i','i','i','i','i','s' }; //12 = Number of Fields

	public ExamineRndPanel(ControlPanel cp, ExamineTabPanel etp, Round round, RoundDataLine []rdl) {
		this(cp, etp, round);
		D.d( " ExamineRndPanel Top (With rdl) "+rdl.length);
			
		this.rdl = rdl;
		// There is one table row per RoundDataLine.
		maxDataLns = rdl.length;
		rdlCnt = rdl.length;
		sortPointer = EC.getIntArrayOfSequentialNumbers( 0, rdlCnt ) ;
		String theTable[][] = new String[maxDataLns][];
		colMax = 0;
		int cnt, i, j, len;
		String newString[];
		// colMax becomes the field count of the widest line.
		for (i = 0; i < maxDataLns; i++) {
			theTable[i] = rdl[i].getTableLine();  //get the 'table' lines
			cnt = theTable[i].length;             //Get length of the line.
			D.d("cnt  = "+cnt);
			if (cnt > colMax) {                   //Find the largest # of fields in a line
				colMax = cnt;
			}
		}
		D.d(" colMax = "+colMax);
		//Pad the shorter lines up to the largest size.
		for (i = 0; i < maxDataLns; i++) {
			len = theTable[i].length;
			if (len<colMax) {
				newString  = new String[colMax];
				//Copy over the old string
				for (j = 0; j < len; j++) {
					newString[j] = theTable[i][j];
				}
				//Fill the rest with empty strings.
				for (j = len; j < colMax; j++) {
					newString[j] = "";
				}
				theTable[i] = newString;
			}		
		}
		
		// These are the eleven fixed headers, and this code requires colMax of at least eleven.
		// Any further columns are named Play 1, Play 2 and so on, so colMax 14 adds Play 1 to Play
		// 3.
		String colHeaders[] = {"TimeStamp",
								"CatCode",
								"Gp #",
								"# Players",
								"iCodes",
								"Names", 
								"Gd", 
								"TmLim", 
								"Time",
								"PtFac",
								"Scores" };

		String[] columnNames = new String[colMax];
		columnNames = new String[colMax];
	
		//Specify the column headers
		for (i = 0; i < colHeaders.length; i++) {
			columnNames[i] = colHeaders[i];
		}
	
		//Specify the remaining column headers
		j = 0;
		for (i = colHeaders.length; i < colMax; i++) {
			columnNames[i] =  "Play " + (++j);
		}
	
		//Set the preferred width for the table
		layoutTable(theTable, columnNames, colMax * 150);
	}

	public ExamineRndPanel(ControlPanel cp, ExamineTabPanel etp, Round round) {
		// 'R' is the panel kind passed to the base panel.
		super(cp, 'R',false);

		D.d(" ExamineRndPanel Top (W/O rdl) ");
		this.round = round;
		gParm = round.gParm;
		gameType = round.type;
		serNbr = round.sn;
		displayLnsNeedUpdate  = false;
		// The data is marked as loaded so that detailDataLn responds at once.
		dataLoadingComplete = true;
		playerBinCount = new int[10];
		
		D.d( " ExamineRndPanel Bottom (With rdl) ");
		// An exception from jbInit is only printed, and the constructor still completes.
		try {
			jbInit();
		} catch (Exception e) {e.printStackTrace();}		
		D.d( " ExamineRndPanel BOTTOM ");
	}

	private void jbInit() throws Exception {
		butReviewPlayers.setFont(new java.awt.Font("Dialog", 1, 9));  //use local button.
		panTopA.add(butReviewPlayers, null);
		butReviewPlayers.addActionListener(eRPAction); 
		
		layoutGpChooser();		/* Group Numbers Chooser */ 
	}

	public void setUpListDisplay() {
		okToUpdateDisplay = true;
	}

	//Lord high procedures to overwrite		
	public void setupGraphicDisplay(RoundDataLine rdl[]) {
		D.d("ERP.setupGraphicDisplay ");
	}

	//Lord high procedures to overwrite		
	public void getDataFromServer(Round rnd) 
	{
		// The server is asked for the last 60 days of this round, sent as "60,<serial number>".
		int forTheLastNbrOfDays = 60;
		String data = EC.getTextFromServer("GetRoundHistory", forTheLastNbrOfDays+ "," + rnd.sn);
		D.d("data  = "+data);
		// Each newline-separated line becomes one RoundDataLine.
		String[] lines = EC.getStringArrayFmString(data, "\n");
		setDataFromServer(lines);
	}
	

	//Lord high procedures to overwrite		
	public void setDataFromServer(String[] lines) 
	{
		D.d("downloadSetData()  "+lines.length);
		maxDataLns = lines.length; 
		String ss[] = new String[maxDataLns];

		rdl = new RoundDataLine[maxDataLns];
		rdlCnt = maxDataLns;
		sortPointer = EC.getIntArrayOfSequentialNumbers( 0, rdlCnt ) ;
		int i; 
		// The column widths start at 6 and only grow to fit the widest line. These are locals, and
		// the local maxPlayers hides the field of the same name.
		int iCodeLen = 6, maxPlayers = 1, scoreLen = 6;
		for (i=0; i<maxDataLns; i++) {
			D.d(" rdl[i] = "+rdl[i]);
			rdl[i] = new RoundDataLine(lines[i]);
			// As in SetDataLine, rounds of type A, I, L and M get the line of their type, which their
			// panels cast to. It is built from the logged round after the time stamp, '|' separated.
			RoundDataLine g = rdl[i];	String log = lines[i].substring(lines[i].indexOf(',') + 1).replace(',', '|');
			switch (gameType) {
			case 'A':	rdl[i] = new RoundDataLineA(round,g.tmStmp,g.iCodeLn,g.iCode,g.nameLn,g.name,g.catCodeLn,g.catCode,g.grade,g.ptFac,log);
				break;
			case 'I':	rdl[i] = new RoundDataLineI(round,g.tmStmp,g.iCodeLn,g.iCode,g.nameLn,g.name,g.catCodeLn,g.catCode,g.grade,g.ptFac,log);
				break;
			case 'L':	rdl[i] = new RoundDataLineL(round,g.tmStmp,g.iCodeLn,g.iCode,g.nameLn,g.name,g.catCodeLn,g.catCode,g.grade,g.ptFac,log);
				break;
			case 'M':	rdl[i] = new RoundDataLineM(round,g.tmStmp,g.iCodeLn,g.iCode,g.nameLn,g.name,g.catCodeLn,g.catCode,g.grade,g.ptFac,log);
			}
			if (rdl[i].iCodeGpLen > iCodeLen) {iCodeLen = rdl[i].iCodeGpLen;} 
			if (rdl[i].scoreGpLen > scoreLen) {scoreLen = rdl[i].scoreGpLen;} 
			if (rdl[i].pmax > maxPlayers)     
			{
				maxPlayers = rdl[i].pmax;
			} 
		}
		
		displayLnsNeedUpdate = false;
		dataLoadingComplete = true;
		for (i=0; i<ss.length; i++) {			
		}
	}


	//Required via the Interface
	@Override
	public void sortOnColumn(int fldNbr, int saveState) {
		
		D.d("sortOnColumn() "+fldNbr+"  "+saveState); 

		int ii[];
		int sp[]; 
		int i;
		String ss[];
		
		D.d("fldNbr  = "+fldNbr);
		// fldType picks the compare mode for each column. 's' columns sort on the text in fld,
		// every other column sorts on the int in intt for the same field number. Every Play column
		// is text, as Play 1 (the last entry).
		char typeFld = fldType[Math.min(fldNbr, fldType.length - 1)];
		D.d("type   "+typeFld);
		
		//Simple case
		if (typeFld == 's') {
			ss = new String[rdlCnt];
			for (i = 0; i < rdlCnt; i++) {
				ss[i] = fldNbr < rdl[i].fld.length ? rdl[i].fld[fldNbr] : "";	// a row with fewer plays, padded as in the table
				D.d("ss[i]   "+ss[i]);
			}
			sp = EC.getSortPointerToAStringList(ss);
		} else {
			//Should consider the decimal values of fields.
			ii = new int[rdlCnt];
			for (i = 0; i < rdlCnt; i++) {
				ii[i] = rdl[i].intt[fldNbr];
				D.d("ii[i]   "+ii[i]);
			}

			sp = EC.getSortPointerToAnIntArray(ii);
		} 
		
		// sortPointer holds the row order that the sort produced, not the rows themselves.
		sortPointer = sp;
		for (i = 0; i < rdlCnt; i++) {
		}
	}

	public void reviewPlayers()
	{
		D.d("ERP.reduceToNextLevel() ");
	}
	


	//Called Prior to getting the Round Data.
	public void initSummaryValues()
	{
		D.d("ERP.initSummaryValues() ");
	}

	//Hook: Sub-Classes add Game Specific Summary Items. Draws from current values.
	public void addGameSpecificSummary(StringBuffer buf)
	{
		D.d("ERP.addGameSpecificSummary() ");
		// This is a base hook that only writes a placeholder '-'. Subclasses replace it with
		// game-specific text.
		buf.append('-');
	}  

	//Hook: Sub-classes add to the running title. The Values move from RoundData to Player Summary
	public static void addRunningPlayTitles(StringBuffer buf, GameParameters grp){
		D.d("ERP.addRunningPlayTitles() ");
		buf.append('-');
	}

	//Hook: Sub-classes add to the running title. The Values move from RoundData to Player Summary
	public void addPlayerSummaryTitle(StringBuffer buf){
		D.d("ERP.addPlayerSummaryTitle() ");
		buf.append("Play History");
	}

	//Hook: Sub-classes add to the Player Summary line
	public void addPlayerSummaryRptLine(StringBuffer buf, RoundDataLine rdl, int pnbr){
		D.d("ERP.addPlayerSummaryRptLine() ");
		buf.append('-');
	}


	@Override
	public void getSummaryRpt() 
	{
		// Selected row numbers are used directly as indexes into rdl, so the table rows must stay
		// in rdl order.
		int selectedRows[] = table.getSelectedRows();
		int selectedLnCnt = selectedRows.length;
		if (selectedLnCnt == 0)
		{
			cp.cyletixDialog.setTextAndShow("No Lines were Selected.");		
			return;
		}
		
		Component cmp = tabpanBottom.getSelectedComponent();		
		if (cmp  == panDisplay) {
				// With the display tab showing, the selection is drawn graphically and no text
				// report is built.
				RoundDataLine[] RndDlArray = new RoundDataLine[selectedLnCnt];
				for (int i = 0; i < selectedLnCnt; i++) {
					RndDlArray[i] = rdl[selectedRows[i]];
				}
				setupGraphicDisplay(RndDlArray);
				return;
			}
		
		//If it's a report open output Text Area.
		D.d("getSummaryReport()");

		//Intialize Values UP (e.g. Average, Minimum and Maximum)
		initSummaryValues();


		StringBuffer buf = new StringBuffer();
		StringBuffer bufRndItemLn = new StringBuffer();
		buf.append("Summary Report:");
		buf.append("\nRndSerNbr\t"); buf.append(round.sn);
		int maxDataLns = selectedRows.length;		
		
		int pmaxTot = 0, roundTimeTot = 0;
		int playerTimeTot = 0, gradeTot = 0, scoreTot = 0, weightedScoreTot = 0, playCntTot = 0, pointFactorTot = 0;
		// The minimums start from fixed seeds (10, 99, 999, 9999), so a minimum only drops when a
		// value is below its seed. For example, every round having 12 players leaves
		// minPlayerPerRound at 10.
		int maxPlayerPerRound = 0, minPlayerPerRound = 10, maxPlaysPerPlayer = 0, minPlaysPerPlayer = 99,
			maxRoundTime = 0, minRoundTime = 9999, maxPlayerTime = 0, minPlayerTime = 9999,
			maxPointFactor = 0, minPointFactor = 999;  
		int maxGrade = 0, minGrade = 999, maxScore = 0, minScore = 999, maxWeightedScore = 0, minWeightedScore = Integer.MAX_VALUE;
		boolean weightTheScore = false;
		for (int i = 0; i < maxDataLns; i++) {
			bufRndItemLn.append(rdl[selectedRows[i]].tmStmp);
			bufRndItemLn.append("\n");
			int pmax = rdl[selectedRows[i]].pmax;  
			if (pmax > maxPlayerPerRound) maxPlayerPerRound = pmax;
			if (pmax < minPlayerPerRound) minPlayerPerRound = pmax;
			pmaxTot += pmax;
			int rndTime = rdl[selectedRows[i]].totalRoundTime; 
			roundTimeTot += rndTime;
			if (rndTime > maxRoundTime) maxRoundTime = rndTime;
			if (rndTime < minRoundTime) minRoundTime = rndTime;
				
			int playCnt = rdl[selectedRows[i]].playCnt;
			playCntTot += playCnt;
			if (playCnt > maxPlaysPerPlayer) maxPlaysPerPlayer = playCnt;
			if (playCnt < minPlaysPerPlayer) minPlaysPerPlayer = playCnt;

			int pointFac = rdl[selectedRows[i]].ptFac;
			// Any factor other than 100, the normal weighting, turns on the adjusted-score row in
			// the report.
			if (pointFac != 100) {weightTheScore = true;}
			// The point factor is weighted by player count so that the average is per player. For
			// example, a 3-player round at 100 and a 1-player round at 200 give (300+200)/4 = 125.
			pointFactorTot += pointFac * pmax;  //total of ptsFac * nbr of players.
			if (pointFac > maxPointFactor) maxPointFactor = pointFac;
			if (pointFac < minPointFactor) minPointFactor = pointFac;
			for (int j = 0; j < pmax; j++) {
				bufRndItemLn.append("\t"); bufRndItemLn.append(rdl[selectedRows[i]].iCode[j]);
				bufRndItemLn.append("\t"); bufRndItemLn.append(EC.truncate(rdl[selectedRows[i]].name[j], 7));

				int theGrade = rdl[selectedRows[i]].grade[j];
				bufRndItemLn.append("\t"); bufRndItemLn.append(theGrade);
				gradeTot += theGrade;
				if (theGrade > maxGrade) maxGrade = theGrade;
				if (theGrade < minGrade) minGrade = theGrade;

				int playTime = rdl[selectedRows[i]].playerTime[j]; 
				bufRndItemLn.append("\t"); bufRndItemLn.append(playTime);								
				playerTimeTot += playTime;
				if (playTime > maxPlayerTime) maxPlayerTime = playTime;
				if (playTime < minPlayerTime) minPlayerTime = playTime;

				int theScore = rdl[selectedRows[i]].score[j]; 
				bufRndItemLn.append("\t"); bufRndItemLn.append(theScore);
				bufRndItemLn.append("\t");
				scoreTot += theScore;
				if (theScore > maxScore) maxScore = theScore;
				if (theScore < minScore) minScore = theScore;
				
				// The weighted score carries the factor at 100 scale. For example, a score of 40
				// at factor 150 gives 6000, and the average later divides by 100, so that player
				// counts as 60.
				int weightedScore = theScore*pointFac;
				if (weightedScore > maxWeightedScore) maxWeightedScore = weightedScore;
				if (weightedScore < minWeightedScore) minWeightedScore = weightedScore;
				weightedScoreTot += rdl[selectedRows[i]].score[j]*rdl[selectedRows[i]].ptFac;
				rdl[selectedRows[i]].addPlayerLine(bufRndItemLn, j);
				//Can Add Game Specific Item.
				addPlayerSummaryRptLine(bufRndItemLn, rdl[selectedRows[i]], j);
				bufRndItemLn.append("\n");
			}//for j
		}// for i
		


		//Caclulate the Average Values
		float avgPlayerPerRound = (float)pmaxTot/maxDataLns;
		int   avgRoundTime      = roundTimeTot / maxDataLns;
		float avgPlayPerPlayer  = (float)playCntTot/maxDataLns; //i.e. / # Rnds
		int   avgPointFactor    = pointFactorTot / pmaxTot;  //average PointFactor (weighting) for all games. 100 is normal weighting.
		float avgGrade          = (float)gradeTot/pmaxTot;	
		int   avgScore          = scoreTot / pmaxTot;
		int   avgWeightedScore  = weightedScoreTot / (pmaxTot * 100);
		int   avgPlayerTime     = playerTimeTot / pmaxTot;
		
		//Item Count Section
		buf.append("\n#Rnds Selected\t");  buf.append(maxDataLns);
		buf.append("\n\t\tMax\tMin\tAvg");
		//Players
		buf.append("\nPlayers/Game\t");   buf.append(maxPlayerPerRound); buf.append("\t"); 
		buf.append(minPlayerPerRound); buf.append("\t"); buf.append(avgPlayerPerRound);
		buf.append("\nPlays/Player\t");   buf.append(maxPlaysPerPlayer); buf.append("\t"); 
		buf.append(minPlaysPerPlayer); buf.append("\t"); buf.append(avgPlayPerPlayer);
		//Round Time
		buf.append("\nRound Time\t");  buf.append(maxRoundTime); buf.append("\t"); 
		buf.append(minRoundTime); buf.append("\t"); buf.append(avgRoundTime);
		buf.append("\nPlayTime/Player\t");	 buf.append(maxPlayerTime); buf.append("\t"); 
		buf.append(minPlayerTime); buf.append("\t"); buf.append(avgPlayerTime);
		//Point Factors
		buf.append("\nPoint Factor\t");	 buf.append(maxPointFactor); buf.append("\t"); 
		buf.append(minPointFactor); buf.append("\t"); buf.append(avgPointFactor);
		//Grade
		buf.append("\nGrade      \t");	 buf.append(maxGrade); buf.append("\t"); 
		buf.append(minGrade); buf.append("\t"); buf.append(avgGrade);
		//Score 
		buf.append("\nScore*     \t");	 buf.append(maxScore); buf.append("\t"); 
		buf.append(minScore); buf.append("\t"); buf.append(avgScore);
		//Weighted Scores 
		if(weightTheScore)
		{
			buf.append("\nAdj* Scores\t");	 buf.append(maxWeightedScore); buf.append("\t"); 
			buf.append(minWeightedScore); buf.append("\t"); buf.append(avgWeightedScore);
		}
		
		//Running Values
		buf.append("\n\nTmStmp\tiCode\tName\tGrade\tTime\tScore\t");
		addPlayerSummaryTitle(buf);
		buf.append("\n");
		// The horizontal rule spans seven tab stops, one for each column in the running title.
		int lnLen = 7 * sumRptTabSize;
		EC.addHorizontalLine(buf, '-', lnLen);	
		buf.append(bufRndItemLn.toString());
		EC.addHorizontalLine(buf, '_', lnLen);	
		buf.append("\n\n\n");			

		
		//Can Add Game Specific Summary for Individual Player Lines.
		addGameSpecificSummary(buf);

		//Add the text to a new tab.
		DisplayPanelTA dp = new DisplayPanelTA(buf.toString());   //use text area.
		// Each report opens its own tab, named S1, S2 and so on.
		addPanToBottomTab( dp, "S"+ (++sumRptCnt));		
	}


	//Shows the detail of a data line in the text area, or graphically in the display panel.
@Override
public void detailDataLn(int n) {
	D.d("detailDataLn  = "+n);
	// Clicks are ignored until the data has loaded.
	if (dataLoadingComplete == false) {return;}
	Component cmp = tabpanBottom.getSelectedComponent();		
	// The text tab shows the line's text detail, and the display tab draws that single line.
	if (cmp  == spMain) {
		D.d("cmp  = spMain");
		if (dataLoadingComplete == true) {taMain.setText(rdl[n].detailDataLn());}
	} 
	else if (cmp  == panDisplay) {
		D.d(" cmp == panDisplay ");
		RoundDataLine x[] = new RoundDataLine[1];
		x[0] = rdl[n];
		setupGraphicDisplay(x);
	}
}


	//Decide to group on the table model.
	@Override
	public void selectByGpNbr() 
	{ 
		D.d("ERP.selectByGpNbr");
		tableModel.selectByGpNbr();
	}  //ERP


public void updateSelectedBottomPanel(JPanel pan) {
	D.d("ERP.updateSelectedBottomPanel  = "+pan);
}


	class SymMouse extends MouseAdapter {
		@Override
		public void mouseClicked(MouseEvent event)
		{
			Object object = event.getSource();
			D.d("object  = "+object);
		}
	};


	class ERPCellRenderer extends JLabel implements ListCellRenderer {
		//Constructor
		public ERPCellRenderer() { setOpaque(true);}
		
		//Interface
		@Override
		public Component getListCellRendererComponent(
							JList list,              // the list
							Object value,            // value to display
							int index,               // cell index
							boolean isSelected,      // is the cell selected
							boolean cellHasFocus)    // does the cell have focus
		{
			// Every list value must be a RoundDataLine. Its getColorBG colour is used as the text
			// colour.
			setText(((RoundDataLine)value).getText());
			setForeground(((RoundDataLine)value).getColorBG());
			setBackground(Color.white);
			setFont(new Font("MonoSpaced", Font.PLAIN, EC.lstFntSize));
	
			if (isSelected) {
				setBackground(dataLnBGColor);	
				// The selected line gets a black 1-pixel border.
				setBorder(BorderFactory.createLineBorder(Color.black, 1));  //Mark the selected line.
			} else {
				setBackground(Color.white);  //Reset for the non-selected lines.
				// Unselected lines get a white border of the same width, so the text does not
				// shift when the selection moves.
				setBorder(BorderFactory.createLineBorder(Color.white, 1));
			}
			return this;
		}
	} //ERPCellRenderer


	@Override
	public void setGpNbrs() {
		D.d("ERP.setGpNbrs()"+comboxGpColors.getSelectedIndex());

		int gpNbr = comboxGpColors.getSelectedIndex();
		int selLns[] = table.getSelectedRows();
		int i, selLnCnt = selLns.length;
		if (selLnCnt == 0)
		{
			cp.cyletixDialog.setTextAndShow("No Lines were Selected.");		
			return;
		}
		
		//Prepare and update the tableModel
		tableModel.setGpNbrs(gpNbr, selLns);
		
		//Update all rdl element
		for (i = 0; i < selLnCnt; i++) {
			rdl[selLns[i]].setGpNbr(gpNbr);
		}
		
		//Update the table with a background color
		table.setRowColor(selLns, EC.getBGColorAFromIndex(gpNbr));
		table.repaint();
	}

class SymAction implements ActionListener
	{
	    @Override
	    public void actionPerformed(ActionEvent event)
	    {
			Object object = event.getSource();
			D.d("ERPevent.object  = "+object);
			// Only the review button is handled here, and other sources are just logged.
			if (object == butReviewPlayers) {
				reviewPlayers();
			}
		}
	}  //class
}

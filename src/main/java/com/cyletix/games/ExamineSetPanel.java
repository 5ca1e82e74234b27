/*
 * Shows the recorded plays of one set as a table and builds reports from the rows the user
 * selects. The constructor parses each data line into a SetDataLine, looks up the set's rounds,
 * names the columns and fills the table through buildDataArray. jbInit then wires the Show Set
 * button and the round combo box to the shared SymAction handler. Picking a round gathers that
 * round's data from each selected row and passes it, with the round text fetched from the server,
 * to the round review panel. getSummaryRpt merges the selected rows' players into a text report in
 * a new bottom tab. Selected row numbers index sdl directly, relying on buildDataArray filling row
 * i from sdl[i].
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringComboBoxModel;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComboBox;

public class ExamineSetPanel extends ExaminePanel {

	/**
	 * The set under review: its maxRnds, listOfRounds and rndSN supply the round columns, the
	 * round lines and the combo box entries.
	 */
	Set theSetBeingReviewed;

	JButton butShowSet = new JButton("Show Set");
	JComboBox comboxRnds = new JComboBox();
	EDGStringComboBoxModel scbmRnds;

	/**
	 * Copied from the set in the constructor; it bounds every per-round loop and column count
	 * below.
	 */
	int maxRnds;
	String setSerNbr;
	String setShrtSerNbr;

	Color[] gpColor;
	int[] gpColorSelIndex;

	int[] playerBinCount;
	/**
	 * One parsed entry per line of set data, in the same order as the table rows built from them.
	 */
	SetDataLine[] sdl;
	String[] dataColumNms;
	CSVLine[] csvRndDisplayLine;

	Round[] round;

	public String copyRight(){
		return "Copyright 2016 by Alex Sample of Sampleville, USA. \n"+
			"All rights reserved World Wide. info@sample.example";
	}

	/**
	 * brkSetData must hold at least one line, because the set serial number is read from the first
	 * parsed line.
	 */
	public ExamineSetPanel(ControlPanel cp,  Set theSetBeingReviewed, String[] brkSetData){
		super(cp, 'S', false);
		this.theSetBeingReviewed  = theSetBeingReviewed;
		maxRnds  = theSetBeingReviewed.maxRnds;

		sdl  = new SetDataLine[brkSetData.length];
		// The set's Rnd play lines (Type;SerNbr;#Rnds;Grade;Points;...) and their rounds from the
		// server, in set order; the data lines read both by round number.
		csvRndDisplayLine  = EC.getCSVArrayFmStringArray(theSetBeingReviewed.listOfRounds, ";");
		round  = new Round[csvRndDisplayLine.length];
		// Each round is looked up by the serial number in item 1 of its line, so round[i] pairs
		// with csvRndDisplayLine[i].
		for(int i = 0; i < round.length; i++)
			round[i]  = EC.getRoundFmSerNbr(csvRndDisplayLine[i].item[1]);
		for(int i = 0; i < sdl.length; i++){
			String s  = brkSetData[i];
			sdl[i]  = new SetDataLine(this, new CSVLine(s));
			sdl[i].thisSetIndex  = i;
		}

		setSerNbr  = sdl[0].getSerNbrForThisSetLine();
		// The short serial number is the text after the first character and before the '_'.
		setShrtSerNbr  = setSerNbr.substring(1, setSerNbr.indexOf('_'));

		if(D.isDebugOn())D.d("sdl[0].thisSetIndex = "+sdl[0].thisSetIndex);
		if(D.isDebugOn())D.d("sdl[0].pmax = "+sdl[0].pmax);

		// Seven fixed columns plus one per round. With maxRnds 3 the array has 10 entries: five
		// leading names, Rnd_1 to Rnd_3 at 5 to 7, then Det at 8 and Sum at 9.
		dataColumNms  = new String[7+maxRnds];
		dataColumNms[0]  = "Time Stamp";
		dataColumNms[1]  = "Player_SerNbr";

		dataColumNms[2]  = "Grade";
		dataColumNms[3]  = "Time";
		dataColumNms[4]  = "Score";

		for(int i = 0; i < maxRnds; i++){
			dataColumNms[5 + i]  ="Rnd_"+(i+1);
		}

		dataColumNms[dataColumNms.length - 2]  = "Det";
		dataColumNms[dataColumNms.length - 1]  = "Sum";

		// Must follow the column names, since buildDataArray sizes every row from dataColumNms.
		buildDataArray();

    // Entry 0 is a prompt, so combo index k above 0 refers to rndSN[k-1];
    // moveSelectedRndsToRevRndsPanel depends on this offset.
    scbmRnds  = new EDGStringComboBoxModel(EC.combineTwoStringArrays(new String[]{"Select Round to Review"}, theSetBeingReviewed.rndSN));
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * lSymAction already exists here, because field initializers run before the constructor body
	 * that calls jbInit.
	 */
	private void jbInit() throws Exception {
		panTopA.add(butShowSet);
		butShowSet.setFont(new Font("Dialog", Font.BOLD, 9));
		comboxRnds.setModel(scbmRnds);

		panTopA.add(comboxRnds, null);

    comboxRnds.addActionListener(lSymAction);

    butShowSet.addActionListener(lSymAction);
	}

	public void init(ControlPanel cp){
		this.cp  = cp;
	}

	/**
	 * Lays out the table, one row per set data line in the columns of dataColumNms: time stamp,
	 * the players' iCodes, grades, times and scores, then each round's data from the line, "Det"
	 * (Y when the line can be detailed) and the set's total score.
	 */
	private void buildDataArray(){
		String[][] data  = new String[sdl.length][dataColumNms.length];
		for(int i = 0; i < sdl.length; i++){
			SetDataLine s  = sdl[i];
			CSVLine csv  = s.csvDisplayLine;
			data[i][0]  = s.tmStmp;
			data[i][1]  = s.iCodeLn;
			data[i][2]  = s.gdLn;
			data[i][3]  = s.playerTmLn;
			data[i][4]  = s.scoreLn;
			// Round data starts at item 12 of the line, as SetDataLine reads it.
			for(int j = 0; j < maxRnds; j++)
				data[i][5 + j]  = (12 + j < csv.cnt) ? csv.item[12 + j] : "-";
			data[i][dataColumNms.length - 2]  = s.isValidDisplayLine ? "Y" : "-";
			// A line that is not a valid display line shows "-" in both Det and Sum, so
			// getTotalSetScore is never called for it here.
			data[i][dataColumNms.length - 1]  = s.isValidDisplayLine ? "" + s.getTotalSetScore() : "-";
		}
		// The width gives 100 per column, for example 1000 for the 10 columns of a three-round
		// set.
		layoutTable(data, dataColumNms, dataColumNms.length * 100);
	}

	SymAction lSymAction  = new SymAction();


  /**
   * Counts lines by their pmax value from 0 to 9; a value outside that range is logged and
   * skipped.
   */
  private int[] getPlayerNbrBreakDown(PlayerDataLine[] pdl){
		D.d("getPlayerNbrBreakDown "+  pdl.length);
		int[] gpBkDwn  = new int[10];
		int pmax = 0;
		for(int i = 0; i < pdl.length; i++){
			pmax  = pdl[i].pmax;
			try{
				gpBkDwn[pmax]++;

			}catch(ArrayIndexOutOfBoundsException e){
				D.d("getGradeBreakDown.AIOOBE "+pdl[i].grade);
			}

		}
		return gpBkDwn;
	}

	/**
	 * Buckets players by grade 1 to 24 into rows 0 to 23, each holding a count, then the mean time
	 * and the mean score. Other grades are logged and left out. Two grade-3 players with times 10
	 * and 15 give row 2 a count of 2 and a time of 12, by integer division.
	 */
	private int[][] getGradeBreakDown(PlayerDataLine[] pdl){
		D.d("getGradeBreakDown "+  pdl.length);
		int[][] gpBkDwn  = new int[24][3];
		int grade = 0;
		for(int i = 0; i < pdl.length; i++){
			grade  = pdl[i].grade - 1;
			try{
				gpBkDwn[grade][0]++;
				gpBkDwn[grade][1] += pdl[i].time;
				gpBkDwn[grade][2] += pdl[i].score;
			}catch(ArrayIndexOutOfBoundsException e){
				D.d("getGradeBreakDown.AIOOBE "+pdl[i].grade);
			}

		}

		for(int i = 0; i < 24; i ++){
			if(gpBkDwn[i][0] > 0){
				// Rows with no players stay zero, which also keeps the division from ever using a
				// zero count.
				gpBkDwn[i][1]  /= gpBkDwn[i][0];
				gpBkDwn[i][2]  /= gpBkDwn[i][0];
			}
		}
		return gpBkDwn;
	}

	/**
	 * Uses the same count and mean layout as getGradeBreakDown, keyed directly by gpNbr. Every
	 * gpNbr must lie in 0 to gpMax-1, since no out-of-range index is caught here.
	 */
	private int[][] getGroupBreakDown(int gpMax, PlayerDataLine[] pdl){
		D.d("getGroupBreakDown "+  pdl.length);
		int[][] gpBkDwn  = new int[gpMax][3];
		int gpNbr = 0;
		for(int i = 0; i < pdl.length; i++){
			gpNbr  = pdl[i].gpNbr;
			gpBkDwn[gpNbr][0]++;
			gpBkDwn[gpNbr][1] += pdl[i].time;
			gpBkDwn[gpNbr][2] += pdl[i].score;

		}

		for(int i = 0; i < gpMax; i ++){
			if(gpBkDwn[i][0] > 0){
				gpBkDwn[i][1]  /= gpBkDwn[i][0];
				gpBkDwn[i][2]  /= gpBkDwn[i][0];
			}
		}
		return gpBkDwn;
	}

	/**
	 * rndNbr is zero-based. The method takes that round's line from each selected row in selection
	 * order, or shows a dialog and returns null when no row is selected.
	 */
	private RoundDataLine[] getRndDataArray(int rndNbr){
		D.d("getPlayerDataArray()");
		int[] selectedLines   = table.getSelectedRows();
		int lncnt  = selectedLines.length;
		if(lncnt == 0){
			cp.cyletixDialog.setTextAndShow("No Data Lines are selected.");
      return null;
		}

		RoundDataLine[] rdl  = new RoundDataLine[lncnt];
		int n = 0;

		for(int i = 0; i < lncnt; i++){
			rdl[i]  = sdl[selectedLines[i]].getRoundDataLine(rndNbr);
		}

		return rdl;
	}

	class SymAction implements ActionListener {
			public void actionPerformed(ActionEvent event) {
		    Object object = event.getSource();
				D.d("ESP.object  = "+object);

				if(object == comboxRnds){
          moveSelectedRndsToRevRndsPanel();

				} else if(object == butShowSet){
          showSet();
        }
	   }
	}

	/**
	 * Builds a tab-separated report over the selected rows: header lines with the serial number,
	 * time stamps, player count, score range, average and median, then one line per player in
	 * iCode order with round scores, then an averages line.
	 */
	public void getSummaryRpt(){
		D.d("getSummaryRpt()  = ");
		int[] selLns  = table.getSelectedRows();
		int selLnCnt  = selLns.length;

		if(selLnCnt == 0){
			cp.cyletixDialog.setTextAndShow("No Lines were Selected.");
      return;
		}
		StringBuffer bufTmStmps  = new StringBuffer();
		int cnt  = 0;

		for(int i  = 0; i < selLnCnt; i++){
			bufTmStmps.append(sdl[selLns[i]].tmStmp);

			cnt++;
			// Starts a new indented line after every sixth time stamp and otherwise adds a comma,
			// including after the last one.
			if(cnt % 6 == 0)
				bufTmStmps.append("\n\t\t");
			else bufTmStmps.append(", ");
		}

		String[] dateTimeList  = new String[selLnCnt];

		int[] playCnt  = new int[10];
		StringBuffer buf = new StringBuffer("Set SerNbr:\t");
		buf.append(setSerNbr);
		buf.append("\n");

		buf.append("Sets Selected\t");
		buf.append(bufTmStmps.toString());
		buf.append("\n");

		int playerTot  = 0;
		int setScoreTot  = 0;
		int playTimeTot  = 0;
		int scoreAvg = 0;
		int highestScore  = 0;
		// Starts high so the first row's lowest score replaces it; the empty selection has already
		// returned, so it is always replaced.
		int lowestScore  = 99999;

		D.d("selLnCnt  = "+selLnCnt);
		D.d("sdl.length  = "+sdl.length);
		for(int i  = 0; i < selLnCnt; i++){
			dateTimeList[i]  = sdl[selLns[i]].tmStmp;
			// pmax serves as the line's player count, and the sum sizes the per-player arrays
			// below.
			playerTot += sdl[selLns[i]].pmax;
			setScoreTot  += sdl[selLns[i]].getTotalSetScore();

			int lo = sdl[selLns[i]].getLowestScore();
			if(lo  < lowestScore) lowestScore  = lo;
			int hi = sdl[selLns[i]].getHighestScore();
			if(hi > highestScore)highestScore  = hi;
		}

		buf.append("# of Players\t");
		buf.append(playerTot);
		buf.append("\n");

		buf.append("Highest Score\t");
		buf.append(highestScore);
		buf.append("\n");

		buf.append("Lowest Score\t");
		buf.append(lowestScore);
		buf.append("\n");

		// Integer division: three players with set totals of 250 give 83. A zero playerTot would
		// throw ArithmeticException.
		int averageScore = setScoreTot/playerTot;
		buf.append("Average Score\t");
		buf.append(averageScore);
		buf.append("\n");

		int[] playerScore  = new int[playerTot];
		String[] playerIcode  = new String[playerTot];
		String[] playerName  = new String[playerTot];
		int[] playerGrade  = new int[playerTot];
		int[] playerTime  = new int[playerTot];
		int[][] playerRoundScores  = new int[playerTot][];

		int n = 0;
		StringBuffer[] bufPlayerLine  = new StringBuffer[playerTot];


		for(int i  = 0; i < selLnCnt; i++){

			SetDataLine setDataLine = sdl[selLns[i]];
			for(int j  = 0; j < setDataLine.pmax; j++){
				playerScore[n]  = setDataLine.score[j];
				playerIcode[n]  = setDataLine.iCode[j];
				playerName[n]  = setDataLine.name[j];
				playerGrade[n]  = setDataLine.grade[j];
				playerTime[n]  = setDataLine.playerTime[j];
				playerRoundScores[n]  = setDataLine.getRoundScoresForASinglePlayer(i, j);

				bufPlayerLine[n]  = new StringBuffer();
				n++;
			}
		}

		// scoreIi holds indexes into playerScore in the sorter's order; the sorter gets a copy, so
		// playerScore itself is untouched.
		int[] scoreIi  = EC.getSortPointerToAnIntArray(playerScore.clone());

		int meanScore  = 0;
		int runningGrade  = 0;
		int runningTime  = 0;
		int runningScore  = 0;
		int runningRndScore[]  = new int[maxRnds];

		// Players are listed in iCode order; the score sort order is kept for the median.
		int[] ii  = EC.getSortPointerToAnICodeArray(playerIcode);
		int ptr  = 0;

		// Report line i shows player ii[i], so the lines come out in iCode order while the raw
		// arrays stay in selection order.
		for(int i  = 0; i < playerTot; i++){
			ptr  = ii[i];
			D.d(i+" ptr = "+ptr+"  "+playerIcode[ptr]);
			bufPlayerLine[i].append(playerIcode[ptr]);
			bufPlayerLine[i].append("\t");

			// Names go through EC.truncate with one less than sumRptTabSize, to keep them within
			// one tab column.
			bufPlayerLine[i].append(EC.truncate(playerName[ptr], sumRptTabSize - 1));
			bufPlayerLine[i].append("\t");

			runningGrade += playerGrade[ptr];
			bufPlayerLine[i].append(playerGrade[ptr]);
			bufPlayerLine[i].append("\t");

			runningTime += playerTime[ptr];
			bufPlayerLine[i].append(playerTime[ptr]);
			bufPlayerLine[i].append("\t");

			runningScore += playerScore[ptr];
			bufPlayerLine[i].append(playerScore[ptr]);
			bufPlayerLine[i].append("\t");

      D.d("playerRoundScores[ptr].length  = "+playerRoundScores[ptr].length);

			// A player with fewer than maxRnds round scores reaches the catch. That round is
			// logged, gets no column and adds nothing to its running total.
			for(int j  = 0; j < maxRnds; j++){
				try{
					runningRndScore[j] += playerRoundScores[ptr][j];
					bufPlayerLine[i].append(playerRoundScores[ptr][j]);
					bufPlayerLine[i].append("\t");
				}catch(ArrayIndexOutOfBoundsException e){
					D.d("ESP.AEOOBE  = "+j);
				}
			}
			bufPlayerLine[i].append("\n");

			// Takes the score of the player in the middle of the score order, the median.
			if(i  == playerTot/2)meanScore  = playerScore[scoreIi[i]];
		}

		buf.append("Mean Score:\t");
		buf.append(meanScore);
		buf.append("\n\n");
		buf.append("iCode\tName\tGrade\tTime\tScore\t");

		String[] serNbrs  = theSetBeingReviewed.rndSN;

		for(int i  = 0; i < maxRnds; i++){
			// Each serial number is split at character 5 over two header lines, so every one needs
			// at least 5 characters; "ABCDE12" prints "ABCDE" above "12".
			buf.append(serNbrs[i].substring(0, 5));
			buf.append("\t");
		}
		buf.append("\n\t\t\t\t\t");

		for(int i  = 0; i < maxRnds; i++){
			buf.append(serNbrs[i].substring(5));
			buf.append("\t");
		}
		buf.append("\n");
		EC.addHorizontalLine(buf, '-', sumRptTabSize * (5 + maxRnds));
		for(int i  = 0; i < playerTot; i++){
			buf.append(bufPlayerLine[i].toString());
			bufPlayerLine[i].append("\t");
		}
		EC.addHorizontalLine(buf, '_', sumRptTabSize * (5 + maxRnds));
		// Only the grade average keeps its fraction; the time, score and round averages use
		// integer division by playerTot.
		float avgGrade  = (float)runningGrade/(float)playerTot;
		int avgTime  = runningTime/playerTot;
		int avgScore  = runningScore/playerTot;
		buf.append("Average\t\t");
		buf.append(EC.formatFloatToString(avgGrade, 5));
    buf.append("\t");
		buf.append(avgTime);
    buf.append("\t");
		buf.append(avgScore);
		buf.append("\t");

		for(int j  = 0; j < maxRnds; j++){
			int avgRndScore  = runningRndScore[j]/playerTot;
			buf.append(avgRndScore);
			buf.append("\t");
		}
		buf.append("\n\n\n");
		DisplayPanelTA dp  = new DisplayPanelTA( buf.toString());
		addPanToBottomTab(dp, "S"+ (++sumRptCnt));

	}

	/**
	 * Reads each stamp's first space-separated token as year/month/day and returns the earliest
	 * and latest as "20" + two-digit year, month and day. A stamp with fewer than three parts is
	 * logged and skipped.
	 */
	public String[] getFirstAndLastDate(String[] dateTimeList){
		String[] twoDates  = new String[2];
		int earlyNbr  = 999999;
		int lateNbr  = 0;
		int eYear  = 0;
		int eMonth  = 0;
		int eDay  = 0;
		int lYear  = 0;
		int lMonth  = 0;
		int lDay  = 0;

		for(int i  = 0; i < dateTimeList.length; i++){
			try{
				StringTokenizer st  = new StringTokenizer(dateTimeList[i]);
				String yrMoDay  = st.nextToken();
				StringTokenizer st1  = new StringTokenizer(yrMoDay, "/");
				int year = Integer.parseInt(st1.nextToken());
				int month = Integer.parseInt(st1.nextToken());
				int day = Integer.parseInt(st1.nextToken());
				// comparable year-month-day number
				int nbr = year*10000+ month *100 + day;
				if(nbr < earlyNbr){
					earlyNbr  = nbr;
					eYear  = year;
					eMonth  = month;
					eDay  = day;;
				}

				if(nbr > lateNbr){
					lateNbr  = nbr;
					lYear  = year;
					lMonth  = month;
					lDay  = day;;
				}
			} catch(NoSuchElementException e){
				D.d("NSEE = "+dateTimeList[i]);
			}
		}
		D.d("earlyNbr  = "+earlyNbr);
		D.d("lateNbr  = "+lateNbr);
		// If no stamp parses, both results are built from the initial zeros and read "2000/00/00".
		StringBuffer buf  = new StringBuffer("20");
		if(eYear  < 10) buf.append("0");
		buf.append(eYear);
		buf.append("/");
		if(eMonth  < 10) buf.append("0");
		buf.append(eMonth);
		buf.append("/");
		if(eDay  < 10) buf.append("0");
		buf.append(eDay);
		twoDates[0]  = buf.toString();

		buf  = new StringBuffer();
		buf.append("20");
		if(lYear  < 10) buf.append("0");
		buf.append(lYear);
		buf.append("/");
		if(lMonth  < 10) buf.append("0");
		buf.append(lMonth);
		buf.append("/");
		if(lDay  < 10) buf.append("0");
		buf.append(lDay);
		twoDates[1]  = buf.toString();

		return twoDates;

	}



	/**
	 * Needs a registered player in cp.pp. It logs and resets any set in play and clears the scores
	 * before loading, and it starts the new set only if the line loads.
	 */
	public void playRnd(CSVLine csv){
		D.d("playRnd()  = ");

		if(cp.pp == null){
			cp.cyletixDialog.setTextAndShow("You have not yet registered.");
			return;
		}

		cp.gp.logAndResetSetInPlay();
		cp.sc.clearOutScores();

		if(cp.gp.loadSetFromSingleCSVLine(csv))
			cp.gp.startSet();
		else cp.cyletixDialog.setTextAndShow("The Selected Rounds may be ivalid");
	}

    public void showSet(){
		D.d("showSet()");
		if(theSetBeingReviewed != null){
      DisplayRoundsPanel drp  = new DisplayRoundsPanel(cp, this, csvRndDisplayLine);
      addPanToBottomTab(drp, "D");
		}

	}

	/**
	 * okToDetail is lowered during the clear, so detailDataLn does nothing if it is called
	 * meanwhile.
	 */
	public void selectNone(){
		 okToDetail  = false;
		 table.clearSelection();
		 okToDetail  = true;
	}

	public void detailDataLn(int ck){
		D.d("detailDataLn() "+okToDetail);
		if(okToDetail) {
			taMain.setText(sdl[ck].detailDataLn());
		}
	}

	public void deleteDataLns(){
		D.d("ESP.deleteDataLns()  = ");
    int[] selectedLines   = table.getSelectedRows();

	}

  /**
   * The round text is fetched from the server before the selection is checked. It then goes, with
   * the selected rows' data, to a new tab on the round review panel, which is shown.
   */
  public void moveSelectedRndsToRevRndsPanel(){
    int index  = comboxRnds.getSelectedIndex();
    D.d("moveSelectedRndsToRevRndsPanel()  = "+index);

    // index 0 is the combo box's header entry
    if(index  > 0){
  		String serNbr  = (String)comboxRnds.getSelectedItem();

      String roundText  = EC.getTextFromServer("GetRounds", serNbr);
      D.d("roundText  = "+roundText);
      Round round  = new Round(roundText);
      // Turns the combo position into the zero-based round number, skipping the prompt entry.
      RoundDataLine[] rdl  = getRndDataArray(index - 1);

      int[] selLns  = table.getSelectedRows();

      if(rdl == null || rdl.length == 0) {
		   cp.cyletixDialog.setTextAndShow("No Lines were Selected.");
        return;
		  }

      ExamineRoundTabPanel ertp  = (ExamineRoundTabPanel)cp.ertp;
      ertp.addDataTabPanel(serNbr, rdl, round);
		  cp.goToPanel(cp.ertp);
      D.d("moveSelectedRndsToReviewRndsPanel  Bottom");
      // This reset raises another action event, which the index > 0 test ignores.
      comboxRnds.setSelectedIndex(0);
    }

  }

  public void setGpNbrs(){
		D.d("ERP.modifyDataLnGpNbr()"+comboxGpColors.getSelectedIndex());

		int selectedIndex  = comboxGpColors.getSelectedIndex();
		int[] selLns  = table.getSelectedRows();
		int selLnCnt  = selLns.length;

		if(selLnCnt == 0){
		 cp.cyletixDialog.setTextAndShow("No Lines were Selected.");
			return;
		}

	}



}

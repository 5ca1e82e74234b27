/*
 * Turns one logged round into fields for list rows, per-player records and a text report. One
 * constructor parses a full history line that starts with a time stamp. The other gets values the
 * caller has already split, and parses only the '|' separated round log. Both constructors end by
 * calling procPlays, which splits each play segment into a player, a time and a play, and fills
 * the per-player play and time arrays. getTableLine, getPlayerDataLine and detailDataLn all read
 * those arrays. detailDataLn also calls the add* methods at fixed points in the report; some of
 * them have empty bodies.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.Color;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/** Carries the Data from one line of a Round History CSV Log File into a Structure which can be used to report
 *  scores, replay play, aggregate data along the way.
 */
public class RoundDataLine {

	/**
	 * Int sort keys by table column. Slot 3 holds pmax, 7 tmLim, 8 totalRoundTime and 9 ptFac; the
	 * other slots stay zero.
	 */
	public int[] intt = new int[14];	
	String tmStmp, webFormID, serNbr, iCodeLn, nameLn, catCodeLn, displayLine;
	String[] fld;
	String[] iCode, name, catCode, playSegment, playerLn, runningPlay;
	int maxRnds = 1;
	/**
	 * minPlaysPerPlayer starts at 99 and maxPlaysPerPlayer at 0, so procPlays lowers or raises
	 * them to the actual play counts per player.
	 */
	int maxPlaysPerPlayer, minPlaysPerPlayer = 99;
	int pmax, playCnt, highestSetScore, averageSetScore, meanScore, catCodeGpLen=7;
	int lowestSetScore = 999999;
	int	totSetTime, iCodeGpLen = 6, scoreGpLen = 6, tmFac, tmLim, nameGpLen = 5, totalRoundTime, ptFac;
    int gpNbr,strtPosOfPlayHist,totGrade,totTime,totScore,tempInt;

	
	/**
	 * playOrder gives the player index of each play in log order, and playerTime gives each
	 * player's summed play time.
	 */
	int[] grade,score,sortedScores,playerTime,playOrder;
	/**
	 * playTime[p][k] is the time of player p's k-th play, matching play[p][k].
	 */
	int[][] playTime;
    char   gameType;
	private Color colorBG, colorFG;
	Round round;
    char[] gradeLtr;
	String[][] play;	
    public boolean isValidDisplayLine, hasCatData, useAltData;
	CSVLine csvDataLine;
	
	
	public RoundDataLine(String roundData) {	
		D.d("RoundDataLine  = "+roundData);
		// The line is its time stamp, then the round as Game.getRoundHistory logs it:
		// SN,-,-,-,pmax,iCodes,names,grades,scores,time limit,round time,points,answer,plays...
		// Lines with fewer than 14 fields leave isValidDisplayLine false and every other field
		// unset.
		csvDataLine = new CSVLine(roundData);	if(csvDataLine.cnt < 14) return;	isValidDisplayLine = true;
		tmStmp = csvDataLine.item[0];
		// gameType is the character at index 3 of the serial number.
		serNbr = csvDataLine.item[1];		gameType = serNbr.charAt(3);
		try {
			// The parses run in order, so a bad number stops the rest. For example, a bad item 11
			// leaves totalRoundTime, ptFac and tmLim at 0. pmax is parsed first because catCode
			// and procPlays are sized by it.
			pmax = Integer.parseInt(csvDataLine.item[5]);	intt[3] = pmax;
			totalRoundTime = Integer.parseInt(csvDataLine.item[11]); 	intt[8] = totalRoundTime;
			ptFac = Integer.parseInt(csvDataLine.item[12]);
			intt[9] = ptFac;
			tmLim = Integer.parseInt(csvDataLine.item[10]); 				intt[7] = tmLim;
		} catch(NumberFormatException nfe) {D.d("RDL.NFE  = "+csvDataLine.toLine());	}
		iCodeLn = csvDataLine.item[6];	iCode = EC.getStringArrayFmString(csvDataLine.item[6] , ";");
		nameLn = csvDataLine.item[7];	name = EC.getStringArrayFmString(nameLn, ";");
		// The logged round has no category code; as in SetDataLine it shows as "-", for each player too.
		catCodeLn = "-";	catCode = new String[pmax];	java.util.Arrays.fill(catCode, catCodeLn);
		// Holds every character of the grade field, separators included.
		gradeLtr = csvDataLine.item[8].toCharArray();
		grade = EC.getIntArrayFmString(csvDataLine.item[8], ";");
		score = EC.getIntArrayFmString(csvDataLine.item[9], ";");
		
		// PROCESS THE PLAYS
		playCnt = csvDataLine.cnt - 14;
		playSegment = new String[playCnt];
		for (int i=14; i < csvDataLine.cnt; i++) {
			D.d(i+" "+(i-14)+"csvDataLine.item[i]  = "+csvDataLine.item[i]);
			playSegment[(i-14)] = csvDataLine.item[i];
		}
		
		// procPlays needs pmax and playCnt already set.
		procPlays(playSegment);
		iCodeGpLen = csvDataLine.item[6].length();
		scoreGpLen = csvDataLine.item[9].length();

		// gpNbr is still 0 at this point, so the colors stay those of index 0 until setGpNbr
		// changes them.
		colorBG = EC.getBGColorAFromIndex(gpNbr);		colorFG = EC.getFGColorAFromIndex(gpNbr);		
	}	

	/**
	 * @param roundLog '|' separated round of the set's Log line, as Game.getRoundHistory writes it:
	 * SN|-|-|-|pmax|iCodes|names|grades|scores|time limit|round time|points|answer|plays...
	 */
	public RoundDataLine(Round round, String tmStmp, String iCodeLn, String[] iCode, String nameLn, 
			String[] name, String catCodeLn, String[] catCode, int[] grade, int ptFac, String roundLog) {
		D.d("RoundDataLine() round= "+round );
		this.round = round;
		// The player count comes from the iCode array, not from the log.
		pmax = iCode.length;
		this.tmStmp = tmStmp;		this.iCodeLn = iCodeLn;		this.iCode = iCode;
		this.nameLn = nameLn;		this.name = name;
		this.catCodeLn = catCodeLn;	D.d("RDL.catCodeLn  = "+catCodeLn);
		this.catCode = catCode;		this.grade = grade;		this.ptFac = ptFac;
		// Here gameType is taken from index 3 of the raw log line, which is inside the serial
		// number because the serial number comes first.
		csvDataLine = new CSVLine(roundLog, "|");	gameType = roundLog.charAt(3);
		D.d("csvDataLine  = "+csvDataLine.toLine());
		serNbr = csvDataLine.item[0];
		score = EC.getIntArrayFmString(csvDataLine.item[8], ";");
		try {
			totalRoundTime = Integer.parseInt(csvDataLine.item[10]);
			tmFac = round.timeParm;
			D.d("gameType  = ".concat(""+gameType));
			// The game letter becomes an index, so 'A' is 0 and 'C' is 2. That index selects the
			// time type, and tmFac then indexes the A range or the other range to get the time
			// limit.
			int n = (int)gameType - 65;
			D.d("n  = ".concat(""+n));
			char timeType = EC.gameTimeType[n];						D.d("timeType  = ".concat(""+timeType));
			if (timeType=='A')	tmLim = EC.timeARange[tmFac];
			else            	tmLim = EC.timeCRange[tmFac];
		} catch(NumberFormatException nfe) {D.d("NFE  = "+csvDataLine.item[10]);	}
			// PROCESS THE PLAYS
		playCnt = csvDataLine.cnt - 13;
		playSegment = new String[playCnt];
		for (int i=13; i < csvDataLine.cnt; i++) 
			playSegment[(i-13)] = csvDataLine.item[i];
		procPlays(playSegment);
		// The sort keys of the int columns # Players, TmLim, Time and PtFac, as the other constructor sets them.
		intt[3] = pmax;	intt[7] = tmLim;	intt[8] = totalRoundTime;	intt[9] = ptFac;
	}	

	public String[] getTableLine() {
		// Eleven fixed columns, then one column per play. Column 2 is written as "0" and later set
		// to the group number by setGpNbr.
		fld = new String[11 + playCnt];
		try {
		fld[0] = tmStmp;	fld[1] = catCodeLn; fld[2] = "0";	fld[3] = ""+pmax;	fld[4] = iCodeLn;	
		fld[5] = nameLn;
		StringBuffer buf = new StringBuffer();
			for (int k=0; k < grade.length; k++){
				// Each player's grade, comma separated, so grades 16 and 15 become "16,15,".
				buf.append(grade[k]);	buf.append(',');
			}
			fld[6] = buf.toString();
		
		fld[7] = tmLim+"";	
		fld[8] = totalRoundTime+"";	fld[9] = ptFac+"";  fld[10] = EC.returnListOfInts(score);
		} catch(NumberFormatException nfe) {D.d("NFE  = ".concat(""+nfe));	}
		
		for (int i=0; i<playCnt; i++){
			// A play segment that failed to parse leaves runningPlay null, and it is shown as "-".
			String s = runningPlay[i];	if (s==null) {fld[i + 11] = "-";		        	continue;	}
			fld[i + 11] = runningPlay[i];
		}
		return fld;
	}
	
	public void setGpNbr(int gpNbr){
		// The row's column 2 changes only when getTableLine has already built fld.
		this.gpNbr = gpNbr;	if(fld!=null)		fld[2] = gpNbr+"";
		colorBG = EC.getBGColorAFromIndex(gpNbr);	colorFG = EC.getFGColorAFromIndex(gpNbr);				
	}

public void addPlayHistoryToDisplayLine(StringBuffer buf){buf.append("--");}


	/**
	 * Returns the display line.
	 */
	public String getText() {
		return displayLine;
	}
	
	public Color getColorBG() {		return colorBG;	}
	public Color getColorFG() {		return colorFG;	}

	
	/**
	 * Each segment starts with a player letter and a time, for example "c7;" followed by the play.
	 * Letter 'c' minus 97 gives player 2, and 7 is added to playerTime[2].
	 */
	private void procPlays(String[] playSegment) {
		D.d("procPlay()  = ".concat(""+playSegment.length));		

		StringBuffer[] buf = new StringBuffer[pmax];
		StringBuffer[] bufPlayTime = new StringBuffer[pmax];
		for (int j=0; j<pmax; j++) {buf[j] = new StringBuffer();	bufPlayTime[j] = new StringBuffer();	}
		playerTime = new int[pmax];
		playOrder = new int[playCnt];
		runningPlay = new String[playCnt];
		for (int j=0; j < playCnt; j++)	{
			D.d("plays[i][j]  = "+playSegment[j]);
			StringTokenizer stPlayParts = new StringTokenizer(playSegment[j] , ";");
			String header = stPlayParts.nextToken();
			char playerLtr = header.charAt(0);	D.d("playerLtr = ".concat(""+playerLtr));
			int pnbr = playerLtr - 97;			D.d("pnbr = ".concat(""+pnbr));
			playOrder[j] = pnbr;
			try{
				int aPlayTime = Integer.parseInt(header.substring(1));
				// The time is added before the play token is read, so a segment without a play
				// still counts toward the player's time; its play time is listed only with a play.
				playerTime[pnbr] = playerTime[pnbr] + aPlayTime;
				String thePlay = stPlayParts.nextToken();
				bufPlayTime[pnbr].append(aPlayTime);	bufPlayTime[pnbr].append(",");
				D.d("thePlay  = "+thePlay);	// This is the play
				runningPlay[j] = thePlay;
				buf[pnbr].append(thePlay);	buf[pnbr].append(",");
			} catch(NumberFormatException nfe) {
				// Only a bad time number marks the line invalid. A segment without a play, or with
				// an out-of-range player, is only logged.
				isValidDisplayLine = false;
				D.d("DL.NFE-  = "+playSegment[j]);	
			} catch(NoSuchElementException nsee) {
				D.d("DL.NSEE-  = "+playSegment[j]);	
			} catch(ArrayIndexOutOfBoundsException aioobe) {
				D.d("DL.AIOOBE-  = "+playSegment[j]);	
			}				
		}	//End of processing all the plays
				
				// PROCESS THE PLAYS TO TALLY TOTAL PLAYS AND PLAY ORDER PER PLAYER
	
		play = new String[pmax][];
		playTime = new int[pmax][];
		for (int j=0; j < pmax; j++) {
			StringTokenizer st = new StringTokenizer(buf[j].toString(), ",");
			StringTokenizer stPlayTime = new StringTokenizer(bufPlayTime[j].toString(), ",");
				int playCntForAPlayer = st.countTokens();
				D.d("PLAY NBR  = "+j+" playCntForAPlayer = "+playCntForAPlayer);
				if (playCntForAPlayer > maxPlaysPerPlayer) maxPlaysPerPlayer = playCntForAPlayer;
				if (playCntForAPlayer < minPlaysPerPlayer) minPlaysPerPlayer = playCntForAPlayer;
				play[j] = new String[playCntForAPlayer];	playTime[j] = new int[playCntForAPlayer];
				for (int k=0; k<playCntForAPlayer; k++) {	
					D.d(j+" Play.k  = "+k+"  "+st.countTokens());
					play[j][k] = st.nextToken();	
					playTime[j][k] = Integer.parseInt(stPlayTime.nextToken());
					}
			}
	}
	
	
	/**
	 * pnbr indexes every per-player array, so it must be from 0 to pmax-1.
	 */
	public PlayerDataLine getPlayerDataLine(int pnbr) {
		PlayerDataLine aLine =
			new PlayerDataLine(round, tmStmp, catCode[pnbr], gpNbr, pnbr, pmax, iCode[pnbr], name[pnbr], grade[pnbr], tmLim,
			playerTime[pnbr], ptFac, score[pnbr], playTime[pnbr], play[pnbr]);
		return aLine;
	}
	
	/**
	 * detailDataLn calls this before summing, so repeated reports do not add to earlier totals.
	 */
	public void initTotals(){totGrade = 0;totTime = 0;	totScore = 0;	}
    
    
    public void addReportHeader(StringBuffer buf) {
    	buf.append("TmStmp:\t\t");	buf.append(tmStmp);		buf.append("\n");
    	buf.append("#Players:\t\t");buf.append(pmax);		buf.append("\n");
    	buf.append("Total Time:\t\t");	buf.append(totalRoundTime);	buf.append("\n");
    	buf.append("Pt.Factor:\t\t");	buf.append(ptFac);	buf.append("\n");
    	if (tmLim==0)					buf.append("Not Timed");
    	else {buf.append("TimeLimit:\t\t");		buf.append(tmLim);}
    }

    public void addPlayHeader(StringBuffer buf) {	buf.append("\n\niCode\tName\tTime\t");	}
    
    public void addPlayLine(StringBuffer buf, String thePlay, int pnbr) {
        // Player numbers at or above pmax write nothing.
        if (pnbr >= pmax ) return;
        	buf.append(iCode[pnbr]);	buf.append("\t");
    		buf.append(EC.truncate(name[pnbr],10));buf.append("\t");
    		buf.append(playerTime[pnbr]);	buf.append("\t");
    }
    
    public void addPlayBottom(StringBuffer buf) {	}

    public void addPlayerHeader(StringBuffer buf) {
     buf.append("\n\niCode\tName\tGrade\tTime\tScore\t");	
    }

    public void addPlayerLine(StringBuffer buf, int pnbr) { }
    
    public void addBottomSummary(StringBuffer buf) { }
    
	/**
	 * Builds the report in order: round header, one line per play in log order, the player table
	 * with running totals, then the averages. The averages use integer division, so grades 16 and
	 * 15 with pmax 2 average 15.
	 */
	public String detailDataLn() {
		StringBuffer buf = new StringBuffer();
		initTotals();	addReportHeader(buf);		addPlayHeader(buf);
		buf.append("\n");
		int[] playerNbrCnt = new int[pmax];
    	for (int i=0; i < playCnt; i++) {
    		int pnbr = playOrder[i];
    		String thePlay = runningPlay[i];
   				addPlayLine(buf, thePlay, pnbr);
			buf.append("\n");	
		}	// End of the Play History Display Loop		
        addPlayBottom(buf);
        addPlayerHeader(buf);
		buf.append("\n");	buf.append(EC.getHorizontalLine('-',100));		buf.append("\n");
    	int i=0;int maxGameSpecificValues = 0; 
    	try {
    		for (i=0; i<pmax; i++) {
        		try {
        		buf.append(iCode[i]);	buf.append("\t");	buf.append(EC.truncate(name[i],10));
        		buf.append("\t");		buf.append(grade[i]);				totGrade += grade[i];
        		buf.append("\t");		buf.append(playerTime[i]);			totTime += playerTime[i];
				buf.append("\t");		buf.append(score[i]);		
				totScore += score[i];
				buf.append("\t");
				} catch(ArrayIndexOutOfBoundsException aioobe) {D.d("RDL.addPlayerLine.AIOOBE  = ".concat(""+i));	}
				addPlayerLine(buf, i);
				buf.append("\n");
    		}
    		
    	} catch(ArrayIndexOutOfBoundsException aioobe) {D.d("RDL.detailDataLn.AIOOBE  = ".concat(""+i));	}	
		buf.append(EC.getHorizontalLine('-',100));	buf.append("\nAverage\t\t");
		buf.append(totGrade/pmax);	buf.append("\t");
		buf.append(totTime/pmax);	buf.append("\t");
		buf.append(totScore/pmax);	buf.append("\t");		
        addBottomSummary(buf);
		buf.append("\n\n\n\n");		
		return buf.toString();		
	}	

	public String toString() {		
		StringBuffer buf = new StringBuffer();
		buf.append(tmStmp);	buf.append(",");
		buf.append(iCode);	buf.append(",");
		buf.append(name);	buf.append(",");
		buf.append(gameType);	buf.append(",");
		return buf.toString();		
	}	

	/**
	 * Only logs its arguments; no field changes.
	 */
	public void modifyCatCode(String altData, char mode) {
		D.d("modifyCatCode  = "+altData+"    Mode= "+mode);
	}
	

	
}

package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class DisplayM extends Display {
	
	JScrollPane spLstMain = new JScrollPane();
	JScrollPane spTaMain = new JScrollPane();
	
	String summaryOfMissedMatches;
	String summaryOfCorrectMatches;
	String summaryReport;
	JTextArea taMain = new JTextArea();
	
	SymAction lSymAction = new SymAction();
	
		
	CSVLine csvRound;

	int matchingPairCnt;
	int totRightMatches;
	int totWrongMatches;
	int summaryLnCnt;
	int maxRightMatches;
	int maxWrongMatches;
	int minRightMatches;
	int minWrongMatches;
	int maxMatches;
	
	int score[];
	int group[];
	int playCnt[];
	int time[];
	int grade[];
	
	int wrongMatchList[];
	int rightMatchList[];

	
	String matchingPairs[];

	String name[];
	String iCode[];
	
	public static String runningPlayTitle = "Right\tWhy Play Ended";
	public static String summaryPlayTitle = "Right\tWrong\tTimedOut";
	public static String playerHeaderLineTitle = "Right Wrong TimedOut";
	public static String playerSummaryLineTitle =
			"Matches..., with a \"*\" indicating an incorrect Match.";
		

	public static int totRight;
	public static int totWrong;
	public static int totTimedOut;
	
	//
	//	Constructor
	//
	public DisplayM(
			ExaminePlayPanel epp, 
			Round round,
			PlayerDataLine pdl[]) {
		// 'M' is handed to Display as it stands. displaySetResults runs next and fills
		// summaryReport before it is shown.
		super(epp, round, pdl, 'M');
		
		
		this.getSize();
	    
		this.setLayout(new GridLayout(1,1));		// create a 1x1 Grid
		
		this.add(spTaMain);							// scroll panel for main JTextArea
		spTaMain.getViewport().add(taMain);
		displaySetResults(pdl);
		taMain.setText(summaryReport);
		
		
		
		// maxMatches is one more than matchingPairCnt (cnt-20), so a list sized by it has room for
		// every pair number from 0 to cnt-21. This runs after displaySetResults, so only later
		// calls that size arrays by maxMatches see it.
		maxMatches = round.cnt - 19;
		
		D.d("round.fld[20] "+ round.fld[20]);
	} //end DisplayM Constructor
	
	
	////////////////////////////
	//
	//	adjust Group Selection
	//
	////////////////////////////
	//
	// Shows the plays of the first player in the list.
	//	
	public void adjustGroupSelection(PlayerDataLine pdl[]) {
		// Only pdl[0] is shown. An empty array leaves the text area as it was.
		D.d("DisplayM.adjustGroupSelection "+pdl.length);
		if (pdl.length > 0) {
			StringBuffer buf = new StringBuffer();
			buf.append("iCode =\t");
			buf.append(pdl[0].iCode);
			buf.append("\n");
			buf.append("Name =\t");
			buf.append(pdl[0].name);
			buf.append("\n");
			buf.append("Time =\t");
			buf.append(pdl[0].time);
			buf.append("\n");
			
			int len = pdl[0].play.length;
			for (int i=0; i<len; i++) {
				buf.append("Play ");
				buf.append(i+1);			// play Nbr
				buf.append("\n");
				
					
				String s = pdl[0].play[i];
				D.d("s "+s);
				StringTokenizer st = new StringTokenizer(s, ".");
				while (st.hasMoreTokens()) {
					String next = st.nextToken();
					D.d("next "+next);
		    		if (next.indexOf("-") != -1) {		// wrong match
		    			buf.append("\t [ ");
				    	StringTokenizer st1 = new StringTokenizer(next, "-");
				    	// A wrong token looks like "3p-5q". With fewer than two parts, nextToken
				    	// throws NoSuchElementException, and nothing here catches it.
				    	String part1 = getPartialMatch(st1.nextToken(), round);
						D.d("part1 "+part1);
				    	buf.append(part1);
						buf.append(" - ");
				    	String part2 = getPartialMatch(st1.nextToken(), round);
						D.d("part2 "+part2);
				    	buf.append(part2);
			    		buf.append("]");
					}
		    		else
		    		if (next.indexOf("*") != -1) {		// timed out
		    			buf.append("\t [Timed Out]");
					}
		    		else
		    		if (next.indexOf("#") != -1) {		// ran out of matches
		    			buf.append("\t [Ran Out of Matches]");
					}
		    		else {
		    			int lnNbr = 0;
			    		try {
			    			lnNbr = Integer.parseInt(next);
			    			buf.append("\t");
			    			String correctMatch = getMatchFromLnNbr(lnNbr, round);
			    	    	D.d("correctMatch "+correctMatch);
			    			buf.append(correctMatch);
			    		} catch (NumberFormatException NFE){
			    			D.d("NFE "+next);
			    		}
	        		}
	           	}
	    	}
			taMain.setText(buf.toString());
		}
	} // end adjustGroupSelection
	
	
	////////////////////////////////
	//
	// initialize Summary Values
	//
	////////////////////////////////
	//
	// Override of the Display method by the same name.
	// 
	@Override
	public void initSummaryValues() {
		totRightMatches = 0;
		totWrongMatches = 0;
		summaryLnCnt = 0;
		maxRightMatches = 0;
		maxWrongMatches = 0;
		// 999 stands in for "no player yet", so the first player's count always takes its place as
		// the minimum.
		minRightMatches = 999;
		minWrongMatches = 999;
		D.d("rightMatchList= "+rightMatchList);
		// The lists are sized by maxMatches, so pair numbers run from 0 to maxMatches-1 in
		// addPlayerSummaryRptLine.
		rightMatchList = new int[maxMatches];
		wrongMatchList = new int[maxMatches];
		
	}
	


	//
	// get Min Values
	//
	// Override of the Display method by the same name.
	//	
	@Override
	public String getMinValues() {
		StringBuffer buf = new StringBuffer();
		buf.append(minRightMatches);
		buf.append("\t");
		buf.append(minWrongMatches);
		return (buf.toString());
	}


	//
	// get Max Values
	//
	// Override of the Display method by the same name.
	//	
	@Override
	public String getMaxValues() {
		StringBuffer buf = new StringBuffer();
		buf.append(maxRightMatches);
		buf.append("\t");
		buf.append(maxWrongMatches);
		return (buf.toString());
	}
	
	
	//
	// Get Average Values
	//	
	public String getAvgValues() {
		StringBuffer buf = new StringBuffer();
		// This divides by summaryLnCnt, the number of player lines added since initSummaryValues.
		// With no count it throws ArithmeticException. The result is a whole number with the
		// remainder dropped.
		buf.append(totRightMatches/summaryLnCnt);
		buf.append("\t");
		buf.append(totWrongMatches/summaryLnCnt);
		return (buf.toString());
	}
		
		//////////////////////////////////
		//
		// add Player Summary Rpt Line
		//
		//////////////////////////////////
		//
		// Override of the Display method by the same name.
		//
		// Create just the right/wrong numbers and then the matched pairs.
		//
		// "Right	Wrong	Matches..., with a "*" indicating an incorrect Match."
		// "5	5	Duo-Duo	Up-up	*Down-Duo	*Fast-Kuk	*Over-Side	*On-Pig"
		//
		@Override
		public void addPlayerSummaryRptLine(
	    		StringBuffer buf,
	    		PlayerDataLine pdl) {
			StringBuffer bufRight = new StringBuffer();
			StringBuffer bufWrong = new StringBuffer();
			
			int playerTotRightMatches = 0;
			int playerTotWrongMatches = 0;
			int playerTotTimedOut = 0;


			for (int i=0; i<pdl.play.length; i++) {		// loop thru all plays
				D.d("pdl.play[i] ="+pdl.play[i]);
				StringTokenizer st = new StringTokenizer(pdl.play[i], ".");
	    		int matchCnt = st.countTokens();
	    		for (int j=0; j<matchCnt; j++) {
	    			String s = st.nextToken();
	    			// The play markers are checked before "-", so a token that holds "*" or "#" is
	    			// never counted as wrong, even when it also holds a "-".
	    			if (s.indexOf("*") != -1); 	// timed out nothing to do here
	    			else if (s.indexOf("#") != -1); 	// ran out of matches nothing to do here
	    			else if (s.indexOf("-") != -1) {		// wrong match
	    				bufWrong.append("\t*");
				    	StringTokenizer st1 = new StringTokenizer(s, "-");
				    	String firstPart = st1.nextToken();
						D.d("firstPart= "+firstPart);	
				    	String partialMatch = getPartialMatch(firstPart, round);
						D.d("partialMatch= "+partialMatch);	
						bufWrong.append(partialMatch);
						bufWrong.append("-");
						
						String secondPart = st1.nextToken();
						D.d("secondPart= "+secondPart);	
						
						// Strip the part letter from each part to get the numbers of the matched pairs.
						try {
							// A part such as "12p" drops its last letter to give pair 12, and each
							// wrong match adds one to the count of both pairs it touched. A part
							// with no number raises NumberFormatException and a part of one letter
							// or less raises StringIndexOutOfBoundsException. Both are logged and
							// not counted, and the text of the match is still appended.
							wrongMatchList[Integer.parseInt(firstPart.substring(0, firstPart.length()-1))]++;
							wrongMatchList[Integer.parseInt(secondPart.substring(0, secondPart.length()-1))]++;
						} catch (NumberFormatException NFE){
							D.d("NFE "+s);
						} catch (StringIndexOutOfBoundsException SIOOBE){
							D.d("SIOOBE "+s);
						}
						bufWrong.append(getPartialMatch(secondPart, round));
				    	playerTotWrongMatches++;
					}
		    		else {						// must be a right match
		    			int lnNbr = 0;
		    			try {
							lnNbr = Integer.parseInt(s);
							D.d("lnNbr= "+lnNbr);
							// The token is a bare pair number, so it indexes the list directly.
							// Any index at or past maxMatches throws
							// ArrayIndexOutOfBoundsException, which this method does not catch.
							rightMatchList[lnNbr]++;
							
			    			bufRight.append("\t");
			    			String correctMatch = getMatchFromLnNbr(lnNbr, round);
			    	    	D.d("correctMatch "+correctMatch);
			    			bufRight.append(correctMatch);
		    			} catch (NumberFormatException NFE){
		    				D.d("NFE "+s);
		    			}
			    		playerTotRightMatches++;
		    		}
	    		}
	    	}
			if (playerTotRightMatches < minRightMatches) minRightMatches=playerTotRightMatches;
			if (playerTotRightMatches > maxRightMatches) maxRightMatches=playerTotRightMatches;
			if (playerTotWrongMatches < minWrongMatches) minWrongMatches=playerTotWrongMatches;
			if (playerTotWrongMatches > maxWrongMatches) maxWrongMatches=playerTotWrongMatches;
			summaryLnCnt++;
			totRightMatches += playerTotRightMatches;
			totWrongMatches += playerTotWrongMatches;
			
			buf.append("\t");
			buf.append(playerTotRightMatches);
			buf.append("\t");
			buf.append(playerTotWrongMatches);
			buf.append(bufRight);
			buf.append(bufWrong);
		} // end addPlayerSummaryRptLine
		
	//////////////////////////////////
	//
	// get Summary Right Wrong List
	//
	//////////////////////////////////
	//
    private StringBuffer getSummaryRightWrongList() {
	    	StringBuffer buf = new StringBuffer();
	    	buf.append("Summary Of Right and Wrong Matches");
	    	buf.append("\n\nMatch\tRight\tWrong");
	    	buf.append(ExaminePanel.getHorizontalLine(3));

	    	// The pair counts are keyed by pair number, and pair i lives at fld[i+20]. Each row
	    	// puts that field next to the counts for pair i, for all matchingPairCnt pairs.
	    	for (int i=0; i<matchingPairCnt; i++) {
	    		buf.append(round.fld[i+20]);
	    		buf.append("\t");
	    		buf.append(rightMatchList[i]);	// right count
	    		buf.append("\t");
	    		buf.append(wrongMatchList[i]);	// wrong count
	    		buf.append("\n");
	    	}
	    	return buf;
    	}
    	
    //////////////////////////////////
    //
    //	get Game Specific Summary
    //
    //////////////////////////////////
    //
	// Override of the Display method by the same name.
	//	
    	@Override
    	public StringBuffer getGameSpecificSummary() {
    		return (getSummaryRightWrongList());
    	}
    	
    ////////////////////////////////////////
    //
    // Static Methods for Computing Summaries
    //
    ////////////////////////////////////////
    	
	//////////////////////////////////////////
	//
	// get Play History For Display Line
	//
	//////////////////////////////////////////
	//
	public static String getPlayHistoryForDisplayLine(
			StringBuffer buf,
			Round round,
			String play[]) {
		D.d("DisplayM.getSummaryPlayHistoryForAPlayer() ");
		
		int totRightMatches = 0;
		int totWrongMatches = 0;
    	int totTimedOutMatches = 0;
    	int totRanOutOfMatches = 0;
    	
    	for (int i=0; i<play.length; i++) {
    		String s = play[i];
    		D.d("s ="+s);
 	    	StringTokenizer st = new StringTokenizer(s, ".");
    		int matchCnt = st.countTokens();
    		// Every token is counted as right first and then taken away again by the marker
    		// counts. Each play adds at most one to a marker count, because the test looks at the
    		// whole play string and not at each token.
    		totRightMatches = totRightMatches + matchCnt;
    		if (s.indexOf("*") != -1) totTimedOutMatches++;	// timed out
    		else if (s.indexOf("#") != -1) totRanOutOfMatches++;	// ran out of matches
    		else if (s.indexOf("-") != -1) totWrongMatches++;	// wrong match
    		// compensate for timed out and right wrong matches once all plays are counted
    		
    	}
    	totRightMatches = totRightMatches - totRanOutOfMatches - totWrongMatches - totTimedOutMatches;

    	// These are the static totals, so they keep adding across every player until initTotals
    	// resets them.
    	totRight += totRightMatches;
		totWrong += totWrongMatches;
		totTimedOut += totTimedOutMatches;
		
    	buf.append(EC.blankLeftFill(totRightMatches, 5));
    	buf.append(" ");
    	buf.append(EC.blankLeftFill(totWrongMatches, 5));
    	buf.append(" ");
    	buf.append(EC.blankRightFill(totTimedOutMatches, 2));
 		return buf.toString();
	}
   	
	//////////////////////////////////////
	//
	// getPlayer
	//
	//////////////////////////////////////
	// Count the right, wrong and timed out matches of all the plays
	// and add them to the StringBuffer.
    public static void getPlayer(
    		StringBuffer buf,
    		Round round, 
    		String play[]) {
    	D.d("getPlayer() ");
    	int totRightMatches = 0;
    	int totWrongMatches = 0;
    	int totTimedOutMatches = 0;
    	int totRanOutOfMatches = 0;
    	
    	for (int i=0; i<play.length; i++) {
    		String s = play[i];
    		D.d("s ="+s);
 	    	StringTokenizer st = new StringTokenizer(s, ".");
    		int matchCnt = st.countTokens();
    		// This counts the same way as getPlayHistoryForDisplayLine: all tokens first, then the
    		// marker totals are taken away once after all plays.
    		totRightMatches = totRightMatches + matchCnt;
    		if (s.indexOf("*") != -1) totTimedOutMatches++;	// timed out
    		else if (s.indexOf("#") != -1) totRanOutOfMatches++;	// ran out of matches
    		else if (s.indexOf("-") != -1) totWrongMatches++;	// wrong match
    		// compensate for timed out and right wrong matches once all plays are counted
    	}
    	totRightMatches = totRightMatches - totRanOutOfMatches - totWrongMatches - totTimedOutMatches;
    	
		buf.append(totRightMatches);
		buf.append("\t");
		buf.append(totWrongMatches);
		buf.append("\t");
		buf.append(totTimedOutMatches);

    	// The static totals add up across calls until initTotals clears them.
    	totRight += totRightMatches;
		totWrong += totWrongMatches;
		totTimedOut += totTimedOutMatches;
		
    } //end getPlayer
    
	//////////////////////////////////////
	//
	// detail Player Line
	//
	//////////////////////////////////////
	//
	// Override of the Display method by the same name.
	//
	@Override
	public void detailPlayerLine(PlayerDataLine pdl) {
		D.d("DisplayM.detailPlayerLine "+pdl);
		StringBuffer buf = new StringBuffer();
		buf.append("iCode:\t");
		buf.append(pdl.iCode);
		buf.append("\nName:\t");
		buf.append(pdl.name);
		buf.append("\nTime:\t");
		buf.append(pdl.time);
		buf.append("\nScore:\t");
		buf.append(pdl.score);
	    if (pdl.tmLim > 0) {
	    	buf.append("\nTime Limit:\t");
	       	buf.append(pdl.tmLim);
		}

		int totRight=0;
		int totWrong=0;
		int totTime=0;
		int len = pdl.play.length;
	   	StringBuffer bufB = new StringBuffer();
		for (int i=0; i<len; i++) {
			bufB.append("\n");
			bufB.append(i+1);			// play Nbr
			bufB.append("\t");
			bufB.append(pdl.playTime[i]);
			totTime+=pdl.playTime[i];
			String s = pdl.play[i];
			D.d("s "+s);
			StringTokenizer st = new StringTokenizer(s, ".");
			while (st.hasMoreTokens()) {
				String next = st.nextToken();
				D.d("next "+next);
	    		if (next.indexOf("-") != -1) {		// wrong match
		    		bufB.append("\t[");
			    	StringTokenizer st1 = new StringTokenizer(next, "-");
			    	String part1 = getPartialMatch(st1.nextToken(), round);
					D.d("part1 "+part1);
		    		bufB.append(part1);
		    		bufB.append(" - ");
			    	String part2 = getPartialMatch(st1.nextToken(), round);
					D.d("part2 "+part2);
		    		bufB.append(part2);
		    		bufB.append("]");
		    		totWrong++;
				}
	    		else
	    		if (next.indexOf("*") != -1) {		// timed out
		    		bufB.append("\t*");
				}
	    		else
	    		if (next.indexOf("#") != -1) {		// ran out of matches
		    		bufB.append("\t#");
				}
	    		else {
	    			int lnNbr = 0;
		    		try {
		    			lnNbr = Integer.parseInt(next);
			    		bufB.append("\t");
		    			String correctMatch = getMatchFromLnNbr(lnNbr, round);
			    		D.d("correctMatch "+correctMatch);
		    			totRight++;
			    		bufB.append(correctMatch);
		    		} catch (NumberFormatException NFE){
		    			D.d("NFE "+next);
		    		}
        		}
           	}
    	}
		buf.append("\n#Right:\t");
		buf.append(totRight);
		buf.append("\n#Wrong:\t");
		buf.append(totWrong);
		buf.append("\nTotal Time:\t");
		buf.append(totTime);
		buf.append("\nAverage Time:\t");
		// This is integer division, and a player with no plays throws ArithmeticException here.
		buf.append(totTime/len);

		buf.append("\n\nPlay#\tTime\tMatches\n ");
		buf.append(EC.getHorizontalLine('-', 100));
		buf.append(bufB);
		
		buf.append("\n\nBrackets \"[  ]\" indicates an incorrect Match.");
		buf.append("\n* indicates Play Timed Out.");
		buf.append("\n# indicates Ran out of Matches.");
		buf.append("\n\n\n");
		taMain.setText(buf.toString());
	}	//end detailPlayerLine
	
	
	
	////////////////////////
	//
	// init Totals
	// 
	////////////////////////
	public static void initTotals() {
		totRight = 0;
		totWrong = 0;
		totTimedOut = 0;
	}
	
	//////////////////////////////////////
	//
	// get Play Line
	//
	//////////////////////////////////////
	//
	public static void getPlayLine(
			StringBuffer buf, 
			Round round, 
			String play[]) {
    	D.d("getPlayLine ");
    	
		for (int i=0; i<play.length; i++) {
	        buf.append(getMatchFromPlays(play[i], round));
		}
	}	//end getPlayLine

	///////////////////////////////////////
	//
	// get Match From Plays
	//
	///////////////////////////////////////
	//
	public static String getMatchFromPlays(String play, Round round) {

		D.d("getMatchFromPlays "+play);
		StringBuffer buf = new StringBuffer();
    	StringTokenizer stPlay = new StringTokenizer(play, ".");
		int hitCount = stPlay.countTokens();
		
	    for (int i=0; i<hitCount; i++) {
	        String nextMatch = stPlay.nextToken();
			D.d("nextMatch= "+nextMatch);
			try {
		    	// A timed-out or ran-out token makes no text. A wrong token is a "-" pair of two
		    	// parts and is shown as [first/second].
		    	if (nextMatch.indexOf("*") != -1) totTimedOut++; 		// Timed Out Play
		    	else 
		    	if (nextMatch.indexOf("#") != -1) ; 		// Ran Out of Matches Play
		    	else 
		    	if (nextMatch.indexOf("-") == -1) {		// right match
		    		totRight++;
		   			// totRight has already gone up by this point, so a token that is not a number
		   			// still counts as right even though it makes no text.
		   			int lineNbr = Integer.parseInt(nextMatch);
		   			D.d("lineNbr "+lineNbr);
		   			String theMatches = getMatchFromLnNbr(lineNbr, round);
					D.d("theMatches ="+theMatches);
	    			buf.append(theMatches);
	    			buf.append("   ");
				} else {
					totWrong++;
	    			StringBuffer bufTemp = new StringBuffer();
	    			buf.append("[");
	    	    	StringTokenizer stWrongMatch = new StringTokenizer(nextMatch, "-");
	    	    	String firstPart = stWrongMatch.nextToken();
					D.d("firstPart= "+firstPart);
			    	String partialMatch = getPartialMatch(firstPart, round);
					D.d("partialMatch= "+partialMatch);
	    			buf.append(partialMatch);
	    			buf.append("/");
	    	    	String secondPart = stWrongMatch.nextToken();
					D.d("secondPart= "+secondPart);
	    			buf.append(getPartialMatch(secondPart, round));
						
	    			// bufTemp is never filled, so this appends nothing.
	    			buf.append(bufTemp);
	    			buf.append("]  ");
				}
		    } catch (NoSuchElementException NSEE){
	    		D.d("NSEE-0 "+play);
		    } catch (NumberFormatException NFE){
		    	D.d("NFE "+play);
		    }
	    }
	    return buf.toString();
	}	//end getMatchFromPlays
	
	///////////////////////////////////////
	//
	// get Match From Ln Nbr
	//
	///////////////////////////////////////
	//
	// The matching pairs follow the first 20 fields of the round.
	public static String getMatchFromLnNbr(int lnNbr, Round round) {
		// Pair numbers are 0-based and the pairs start at field 20, so pair 0 is round.fld[20] and
		// pair 3 is round.fld[23]. A number with no such field fails here, not in the caller.
		return round.fld[lnNbr+20];
	}
	

	//////////////////////////////////////////////////
	//
	// get Partial Match
	//
	// The string is the number of the matched pair
	// followed by a letter for the part: 'p' picks the
	// first part of the pair, any other letter the second.
	//
	//////////////////////////////////////////////////
	//
	public static String getPartialMatch(String s, Round round) {
		D.d("getPartialMatch "+s);
		int len = s.length();
		D.d("s.charAt(len-1))= "+s.charAt(len-1));
		// The last letter picks the part: "3p" gives the first part of pair 3, and "3q" gives the
		// second. An empty string throws here, before the try block.
		char whichPart = s.charAt(len-1);	// part letter
		// "-" is what comes back when the number does not parse, the field is null, or the field
		// has fewer than two parts split by ';'.
		String theResults = "-";
    	try {
    		D.d("s.substring(0,len-1)= "+s.substring(0,len-1));
			int lineNbr = Integer.parseInt(s.substring(0,len-1));
	    	String theTwoParts = getMatchFromLnNbr(lineNbr, round);
	    	D.d("theTwoParts "+theTwoParts);
	    	if (theTwoParts != null) {
		    	StringTokenizer stTheTwoParts = new StringTokenizer(theTwoParts, ";");
		    	try {
					String partOne = stTheTwoParts.nextToken();
					String partTwo = stTheTwoParts.nextToken();
					if (whichPart =='p') theResults = partOne;
					else theResults = partTwo;
		    	} catch (NoSuchElementException ee) { // the pair has fewer than two parts
					D.d("NSEE.getPartialMatch  "+s);
		    	}
	    	}
		} catch (NumberFormatException e){
			D.d("getPartialMatch.NFE "+s);
		}
		return theResults;
	}


	//////////////////////////////////////////
	//
	// display Set Results
	//
	//////////////////////////////////////////
	// Parse all the plays of every PlayerDataLine,
	// count the correct matches per matching pair and collect
	// the missed matches with the iCodes of the players who made them.
	// getPartialMatch puts together the two parts of a wrong match.
	//
	public void displaySetResults(PlayerDataLine pdl[]) {
		D.d("displayTabResultsInGame TOP "+pdl.length);
		csvRound = new CSVLine(round.record);
		D.d("csvRound ="+csvRound);
		
		int fldLength[] = getFldLengthsForPlayerDataLines(); 

		// Slot 0 is never set, so the indexes start at 1 and hold field numbers 1 to 7.
		int fldIndexLine[] = new int[8];	// +1 for real index field Nbr
		fldIndexLine[1]=1;
		fldIndexLine[2]=2;
		fldIndexLine[3]=3;
		fldIndexLine[4]=4;
		fldIndexLine[5]=5;
		fldIndexLine[6]=6;
		fldIndexLine[7]=7;

		HashMap<String, StringBuffer> hmSummaryOfMissedMatches = new HashMap<String, StringBuffer>(); 
		
		// The pairs start at field 20, so with round.cnt of 26 there are 6 pairs, numbered 0 to 5,
		// and matchCnt is indexed by pair number.
		matchingPairCnt = round.cnt - 20;
		D.d("matchingPairCnt ="+matchingPairCnt);
		int matchCnt[] = new int[matchingPairCnt];	// array for counting right answers

		score = new int[maxPlayerDataLns];
		group = new int[maxPlayerDataLns];
		playCnt = new int[maxPlayerDataLns];
		time = new int[maxPlayerDataLns];
		grade = new int[maxPlayerDataLns];

		iCode = new String[maxPlayerDataLns];
		name = new String[maxPlayerDataLns];
		
		
		String displayLine[] = new String[maxPlayerDataLns];
		
		
		// The loop is bounded by maxPlayerDataLns and not by pdl.length, so pdl must have at least
		// that many entries.
		for (int i=0; i< maxPlayerDataLns; i++) {
			D.d("pdl = "+pdl[i]);
			StringBuffer buf = new StringBuffer();
			buf.append(getPartialPlayerDisplayLine(
					fldIndexLine, 
					fldLength,
					pdl[i]));
				score[i] = pdl[i].score;
				group[i] = pdl[i].gpNbr;
				playCnt[i] = pdl[i].playCount;
				time[i] = pdl[i].time;
				grade[i] = pdl[i].grade;
				iCode[i] = pdl[i].iCode;
				name[i] = pdl[i].name;
				int totPlayTime = 0;
				
				// Process all the Plays for a Player, gather statistics and build the play strings
				
				int maxPlays = pdl[i].playCount;	// limit iteration to number of plays stored
				D.d("maxPlays "+maxPlays);
				int nbrPlays = 0;
				
			    StringBuffer bufRightMatches = new StringBuffer();
			    StringBuffer bufPlayTerminationReason = new StringBuffer();
				int rightMatchCnt = 0;
				try {
					for (int j=0; j<maxPlays; j++) {	// loop thru all plays
						boolean gotAWrongMatch = false;
						nbrPlays++;
						D.d(j+" pdl[i].play[j] ="+pdl[i].play[j]);
						if (pdl[i].play[j] != null) {
							StringTokenizer stMatches = new StringTokenizer(pdl[i].play[j], ".");
						    
					    	int thisCount = stMatches.countTokens();
					    	// rightMatchCnt counts every token, wrong ones as well, so " --No
					    	// Correct Matches-- " shows only when no play had any token at all.
					    	rightMatchCnt += thisCount;
							D.d("thisCount = "+thisCount);
					    	
				    		for (int k=0; k<thisCount; k++) {			
				    			String nextMatch = stMatches.nextToken();
				    			D.d("nextMatch= "+nextMatch);
					    		try {
				    				if (nextMatch.indexOf("-") == -1) {		// good match
				    					int lineNbr = Integer.parseInt(nextMatch);
				    					D.d("lineNbr "+lineNbr);
				    					// count the right match for its matching pair
				    					matchCnt[lineNbr]++;
							    		String theMatches = getMatchFromLnNbr(lineNbr, round);
				    					D.d("theMatches ="+theMatches);
					    				bufRightMatches.append(theMatches);
					    				bufRightMatches.append(", ");
									}
				        		else {
				        			gotAWrongMatch = true;
						    		StringBuffer bufTemp = new StringBuffer();
						    		bufRightMatches.append("[");
								    StringTokenizer stWrongMatch = new StringTokenizer(nextMatch, "-");
								    String firstPart = stWrongMatch.nextToken();
									D.d("firstPart= "+firstPart);
							    	String partialMatch = getPartialMatch(firstPart, round);
									D.d("partialMatch= "+partialMatch);
							    	bufTemp.append(partialMatch);
							    	bufTemp.append(":");
							    	String secondPart = stWrongMatch.nextToken();
									D.d("secondPart= "+secondPart);
							    	bufTemp.append(getPartialMatch(secondPart, round));
									bufRightMatches.append(bufTemp);
				        			bufPlayTerminationReason.append(bufTemp);
				        			bufPlayTerminationReason.append("] ");
									bufRightMatches.append("]  ");
							    	// The key is the text "first:second", so equal wrong matches
							    	// from any player are grouped together and their iCodes are
							    	// joined with tabs.
							    	String theMatch = bufTemp.toString();
							    	if( hmSummaryOfMissedMatches.containsKey(theMatch) ) {
							    		StringBuffer theBuf = hmSummaryOfMissedMatches.get(theMatch);
							    		theBuf.append("\t");
							    		theBuf.append(pdl[i].iCode);
							    		hmSummaryOfMissedMatches.put(theMatch, theBuf);
							    	} else {
							    		StringBuffer bufMatch = new StringBuffer(pdl[i].iCode);
								    	hmSummaryOfMissedMatches.put(theMatch, bufMatch);
							    	}
				        		}
				             } catch (NoSuchElementException nsee) {
					    		D.d("NSEE-0 "+pdl[i].play);
			        		 } catch (NumberFormatException nfe) {
				    			D.d("NFE "+pdl[i].play);
					    }
	        		}
				}
				}
				if (rightMatchCnt == 0 ) buf.append(" --No Correct Matches-- ");
				else buf.append(bufRightMatches.toString());
				displayLine[i] = buf.toString();

				} catch (NoSuchElementException nsee) {
		    		D.d("NSEE-1  "+pdl[i]);
		        }
				
				
				
		}
		
		StringBuffer bufSummaryReport = new StringBuffer(1000);
		EC.getSortPointerToAnIntArray(score);	

		for (int i=0; i<maxPlayerDataLns; i++) {
			
		}
		Set<String> listOfMissedMatchedPairs = hmSummaryOfMissedMatches.keySet();
		Iterator iterator = listOfMissedMatchedPairs.iterator();
		D.d("hmSummaryOfMissedMatches.size() ="+hmSummaryOfMissedMatches.size());
		String missedMatchLines[] = new String[hmSummaryOfMissedMatches.size()];
		int n=0;
		while (iterator.hasNext()) {
			StringBuffer buf = new StringBuffer(50);
			String next = (String) iterator.next();
			buf.append(EC.blankRightFill(next, 40));
			buf.append("\t");
			String listOfIcodes = hmSummaryOfMissedMatches.get(next).toString();
			StringTokenizer st = new StringTokenizer(listOfIcodes, "\t");
			// The count is how many iCodes are listed, one for each time the wrong match was made,
			// so a player who repeats it is listed twice.
			buf.append(st.countTokens());
			buf.append("\t");
			buf.append(listOfIcodes);
			missedMatchLines[n++] = buf.toString();
		}
		// The lines begin with the padded match text, so they are sorted by that text.
		Arrays.sort(missedMatchLines);
		
	    StringBuffer bufSummaryOfMissedMatches = new StringBuffer("Summary of Missed Matches:\nMissMatches\t\tCount\tiCodes....\n\n");
 		for (int i=0; i<missedMatchLines.length; i++) {
			bufSummaryOfMissedMatches.append(missedMatchLines[i]);
			bufSummaryOfMissedMatches.append("\n");
 		}

 		summaryOfMissedMatches = bufSummaryOfMissedMatches.toString();
 		D.d("summaryOfMissedMatches = "+summaryOfMissedMatches);
 		

		
		//
		// Show a sorted array of the correct matches,
		// the Count precedes the Match.
		//
		String resultsOfCorrectMatches[] = new String[matchingPairCnt];
		for (int i=0; i<matchingPairCnt; i++) {	
			resultsOfCorrectMatches[i] = matchCnt[i] +"\t"+round.fld[i+20];		// the pairs follow the first 20 fields
		}
		//
		// Sort and print it backwards
		//
		Arrays.sort(resultsOfCorrectMatches);
		StringBuffer bufSummaryOfCorrectMatches = new StringBuffer("Summary of Correct Matches:\nCount\tMatch\n\n");
		EC.getSortPointerToAnIntArray(matchCnt);	

		for (int i=matchingPairCnt-1; i>=0; i--) {
			// The sorted strings are taken from the last position back to the first.
			bufSummaryOfCorrectMatches.append(resultsOfCorrectMatches[i]);
			bufSummaryOfCorrectMatches.append("\n");
		}

	    
		summaryOfCorrectMatches = bufSummaryOfCorrectMatches.toString();
		
		// bufSummaryReport has nothing appended to it, so summaryReport is empty.
		summaryReport = bufSummaryReport.toString();
		D.d("summaryOfCorrectMatches = "+summaryOfCorrectMatches);
		return;
	} //end displaySetResults

    //////////////////////////////
    //
    // Summary Rpt
    //
    //////////////////////////////
    private void summaryRpt() {
		taMain.setTabSize(10);
		taMain.setText(summaryReport);
	}

    //////////////////////////////
    //
    // MisMatch Rpt
    //
    //////////////////////////////
    private void misMatchRpt() {
		taMain.setTabSize(6);
		taMain.setText(summaryOfMissedMatches);
	}

    //////////////////////////////
    //
    // Correct Match Rpt
    //
    //////////////////////////////
    private void correctMatchRpt() {
		taMain.setTabSize(40);
		taMain.setText(summaryOfCorrectMatches);
 		D.d("taMain.getTabSize()= "+taMain.getTabSize());
	}


	////////////////////
	//
	// SymAction Listener class
	//
	////////////////////
	class SymAction implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent ae) {
			ae.getSource();
		}
	}
  	////////////////////////////////////////////////////
	
	
}	//end DisplayM

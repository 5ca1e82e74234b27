/*
 * Builds the review report for a matching game from each player's recorded play strings.
 * initSummaryValues must run first: it resets the running totals, minimums and maximums, and it
 * allocates one right counter, one wrong counter and one player-code buffer per match slot.
 * addPlayerSummaryRptLine is then called once per player. It parses that player's tokens, writes a
 * row with their right and wrong counts and the match texts, and adds to the shared per-slot
 * tallies and totals. getMinValues, getMaxValues, getAvgValues and addGameSpecificSummary read
 * those shared values afterwards, so they reflect only the players added so far. Match text comes
 * from round.fld, where line number n is stored at index n + 20.
 */
package com.cyletix.games;

import com.cyletix.common.D;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class ExaminePlayPanelM extends ExaminePlayPanel{

	int matchingPairCnt;
	int   totRightMatches;
	int   totWrongMatches;
	/**
	 * Number of player rows added since the last initSummaryValues, and the divisor used in
	 * getAvgValues.
	 */
	int summaryLnCnt;
	int   maxRightMatches;
	int   maxWrongMatches;
	/**
	 * Both minimums start at 999 in initSummaryValues, so the first player's count always replaces
	 * them; if no player has been added they still report 999.
	 */
	int   minRightMatches;
	int   minWrongMatches;
	
	int maxMatches;
	
	int[] score  = null;
	int[] group  = null;
	int[] playCnt = null;
	int[] time   = null;
	int[] grade   = null;
	
	/**
	 * Indexed by line number, so every line number parsed from a play string must be below
	 * maxMatches; initSummaryValues sizes these arrays.
	 */
	int[] wrongMatchList;
	int[] rightMatchList  ;
	/**
	 * One buffer per line number, holding a tab followed by the iCode of each player who took part
	 * in a wrong match on that line.
	 */
	StringBuffer[] bufWrongIcodes;
	
	//----------------------------------------------------------------------
	public ExaminePlayPanelM(){
		super();
		D.d(" ExaminePlayPanelL Top NO PARAMETERS");		
	}
	//----------------------------------------------------------------------
	public ExaminePlayPanelM(ControlPanel cp, ExamineTabPanel etp, Round round, PlayerDataLine[] pdl){
		super(cp, etp, round, pdl);
		D.d("ExaminePlayPanelM  Top 4 Parm");

		// Relabels field-name slot 13 for this game's result column.
		fldName[13] = "Right Wrong TimedOut";
		// Number of slots for the per-line tallies: with round.cnt of 29 this gives 10 slots, for
		// line numbers 0 to 9, whose texts are fld[20] to fld[29].
		maxMatches = round.cnt - 19;
		okToUpdateDisplay = true;
		
		D.d("ExaminePlayPanelM  Bottom ");
		
	}
	//----------------------------------------------------------------------
	public void initSummaryValues(){
		 totRightMatches =0;
		 totWrongMatches =0;
		 summaryLnCnt = 0;
		 maxRightMatches =0;
		 maxWrongMatches = 0;
		 minRightMatches = 999;
		 minWrongMatches = 999;
		
		// The arrays are reallocated here, so any earlier tallies are discarded; calling this
		// between players would lose their counts.
		bufWrongIcodes = new StringBuffer[maxMatches];
		
		for ( int i = 0; i < maxMatches; i++){
			bufWrongIcodes[i] = new StringBuffer();
		}
		rightMatchList = new int[maxMatches];
		wrongMatchList = new int[maxMatches];
		
	}

	//----------------------------------------------------------------------
	public void addRunningPlayTitles(StringBuffer buf){
		buf.append("#Right\t");
		buf.append("#Wrong\t");
		buf.append("Why Play Ended");

	}
	//----------------------------------------------------------------------
	public void addPlayerSummaryTitle(StringBuffer buf){
		buf.append("#Right\t");
		buf.append("#Wrong\t");
		buf.append("Matches");
	}
	//----------------------------------------------------------------------
	public void detailPlayerLine(PlayerDataLineL pdl[]){
		// Only logs the array length and writes nothing to the report.
		D.d("EPPL.detailPlayerLine() " + pdl.length);
	}

	//----------------------------------------------------------------------
	static public StringBuffer getPlayerHistory(Round round, String playerLoc){
		// Always returns an empty buffer, whatever the round and player location are.
		return new StringBuffer(128);
	}
	//----------------------------------------------------------------------
	public String getMinValues(){
		StringBuffer buf = new StringBuffer();

		buf.append(minRightMatches);
		buf.append("\t");
		buf.append(minWrongMatches);
		
		return buf.toString();
	}
	//----------------------------------------------------------------------
	public String getMaxValues(){
		StringBuffer buf = new StringBuffer();

		buf.append(maxRightMatches);
		buf.append("\t");
		buf.append(maxWrongMatches);
		
		return buf.toString();
	}
	//------------------------------------------------------------------------
	public String getAvgValues(){
		StringBuffer buf = new StringBuffer();

		// Integer average, truncated; summaryLnCnt counts the player lines added, so at least one
		// must be added first or this divides by zero.
		buf.append(totRightMatches / summaryLnCnt);
		buf.append("\t");
		buf.append(totWrongMatches / summaryLnCnt);
		
		return buf.toString();
	}

	//----------------------------------------------------------------------
    public void addPlayerSummaryRptLine (StringBuffer buf, PlayerDataLine pdl){
    	
		 StringBuffer bufRight = new StringBuffer();
		 StringBuffer bufWrong = new StringBuffer(); 
    	
    	String s;
    	int playerTotRightMatches = 0;
    	int playerTotWrongMatches = 0;
    	int playerTotTimedOut = 0;   //   This would be if any lines are unmatched
    	// Each play string is a dot-separated list of tokens. A token with '*' or '#' is skipped,
    	// a token with '-' is a wrong pairing of two line numbers, and any other token is the line
    	// number of a right match.
    	for (  int i = 0; i < pdl.play.length; i++){ 
    		D.d("pdl.play[i] =" + pdl.play[i]);
		 	StringTokenizer st = new StringTokenizer (pdl.play[i], ".");
			int matchCnt = st.countTokens();
    		for (int j = 0; j < matchCnt; j++){
    			s = st.nextToken();
				if ((s.indexOf("*") != -1) ||  (s.indexOf("#") != -1)){
				}else{

					// For token "3p-5q", the row gets "\t*", then the first ';' part of fld[23],
					// then "-", then the second part of fld[25], because only a 'p' suffix picks
					// the first part. Slots 3 and 5 each gain one wrong count and this player's
					// iCode.
					if (s.indexOf("-") != -1){  //  Wrong Match found
						//   First part of the string is a line number
						bufWrong.append("\t*");
						StringTokenizer stWrongMatch = new StringTokenizer(s, "-");
						String firstPart = stWrongMatch.nextToken();
						D.d("firstPart= " + firstPart);
						String partialMatch = getPartialMatch(firstPart, round);
						D.d("partialMatch= " + partialMatch);
						bufWrong.append(partialMatch);
						bufWrong.append("-");
						String secondPart = stWrongMatch.nextToken();
						D.d("secondPart= " + secondPart);
						
						//-------------------
						//  Save the icodes of anyone who picked the wrong match
						try{
							// The last character is the part suffix, so it is stripped before the
							// line number is parsed; a malformed part only skips the tally, and
							// the player's wrong count still rises below.
							int n1 = Integer.parseInt(firstPart.substring(0, firstPart.length()-1));
							wrongMatchList[n1]++;
							bufWrongIcodes[n1].append("\t");
							bufWrongIcodes[n1].append(pdl.iCode);
							
							int n2 = Integer.parseInt(secondPart.substring(0, secondPart.length()-1));
							wrongMatchList[n2]++;
							bufWrongIcodes[n2].append("\t");
							bufWrongIcodes[n2].append(pdl.iCode);
							
						} catch ( NumberFormatException e)  {
							D.d("NFE " +s);
						} catch ( StringIndexOutOfBoundsException e)  {
							D.d("SIOOBE " +s);
						}
							
						//----------------------
						
						
						bufWrong.append(getPartialMatch(secondPart, round));
						playerTotWrongMatches ++;
					}else{
						//  It is a line number
						int lnNbr= 0;
						try { 
							// For token "4", slot 4 gains one right count and the row gets a tab
							// plus the full text of fld[24].
							lnNbr = Integer.parseInt(s);
							D.d("lnNbr= " + lnNbr);
							rightMatchList[lnNbr]++;
							bufRight.append("\t");
							String correctMatch = getMatchFromLnNbr( lnNbr, round);
							D.d("correctMatch " + correctMatch);

							bufRight.append(correctMatch);
						} catch ( NumberFormatException e)  {
							D.d("NFE " +s);
						}
						// This is counted outside the try, so a token that fails to parse still
						// adds to the player's right total.
						playerTotRightMatches++;
					}
				}
    		}
    	}
	   // Totals and extremes are updated once per player, after all of that player's tokens, so
	   // min and max compare whole-player counts.
	   summaryLnCnt++;
	   totRightMatches += playerTotRightMatches;
	   totWrongMatches += playerTotWrongMatches;
	   if (playerTotRightMatches < minRightMatches){
		  minRightMatches = playerTotRightMatches;
	   }
	   if (playerTotRightMatches > maxRightMatches){
		  maxRightMatches = playerTotRightMatches;
	   }
	   
	   if (playerTotWrongMatches < minWrongMatches){
		  minWrongMatches = playerTotWrongMatches;
	   }
	   if (playerTotWrongMatches > maxWrongMatches){
		  maxWrongMatches = playerTotWrongMatches;
	   }
	   

	   // The row goes on with a tab, the right count, a tab and the wrong count, then the right
	   // match texts and the wrong pairings, each led by a tab.
	   buf.append("\t");
	   buf.append(playerTotRightMatches);
	   buf.append("\t");
	   buf.append(playerTotWrongMatches);
		buf.append(bufRight.toString());
		buf.append(bufWrong.toString());												  

    }
	//----------------------------------------------------------------------
	public static String getMatchFromLnNbr(int lnNbr, Round round){
		
		
		// Line numbers map to fld from index 20 on; an index past the end of fld throws
		// ArrayIndexOutOfBoundsException to the caller.
		return round.fld[lnNbr + 20];
	}
	//----------------------------------------------------------------------
	public static String getPartialMatch(String s, Round round){
		D.d("getPartialMatch " + s);
		 int len = s.length();
		 D.d("s.charAt(len-1))= " + s.charAt(len-1));
		 // The final character picks the half: 'p' selects the text before the ';', and any other
		 // character selects the text after it.
		 char whichPart = s.charAt(len-1);
		 // The result stays "-" when the number does not parse, when the field is null, or when
		 // the field has fewer than two ';' parts. For example, for "7" the number part is empty,
		 // so parsing fails and "-" is returned.
		 String theResults = "-";
		 try {
			D.d("s.substring(0,len-1)= " + s.substring(0,len-1));
		 	int lineNbr = Integer.parseInt(s.substring(0,len-1));
			 String theTwoParts = getMatchFromLnNbr(lineNbr,  round);
			 D.d("theTwoParts " + theTwoParts);
			 if (theTwoParts != null){
				 StringTokenizer stTheTwoParts = new StringTokenizer(theTwoParts, ";");
				 try { 
					 String partOne = stTheTwoParts.nextToken();
					 String partTwo = stTheTwoParts.nextToken();
					 if      (whichPart == 'p'){
						 theResults = partOne;
					 }else{
						 theResults = partTwo;
					 }
				 }catch(NoSuchElementException ee){
					 D.d("NSEE.getPartialMatch  " + s);
				 }	 
				 
			 }
		 } catch (NumberFormatException e)  {
			D.d("getPartialMatch.NFE " +s);			 
		 }
		 return theResults;
	}
	//----------------------------------------------------------------------
	public void addGameSpecificSummary(StringBuffer buf){
		
		buf.append("Summary Of Right and Wrong Matches");

		buf.append("\n\nMatch\t\t\t#Right\t#Wrong\tWho got it Wrong");
		buf.append(ExaminePanel.getHorizontalLine(3));
		
		// One row per slot, including lines no player matched: the line's text, its right count,
		// its wrong count, then the tab-separated iCodes of players who paired it wrongly.
		for (int i = 0; i < maxMatches; i++){
			buf.append(round.fld[i+20]);
			buf.append("\t\t");
			buf.append(rightMatchList[i]);
			buf.append("\t");
			buf.append(wrongMatchList[i]);
			buf.append(bufWrongIcodes[i].toString());
			buf.append("\n");
		}
	 
	}
}

package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.util.StringTokenizer;

/**
 * Report lines for matching rounds. A play is a "."-separated chain of matches, and the marks "*",
 * "#" and "-" tell why play ended.
 */
public class RoundDataLineM extends RoundDataLine {

		int totRight; /* tot: nbr of correct ones in the set of rounds*/
		int totWrong; /* tot: nbr of incorrect ones in the set of rounds*/
		int totTimedOut;
		static String playerSummaryLineTitle = "Matches..., with a \"*\" indicating an incorrect Match.";


	public RoundDataLineM(String logLine) {
		super(logLine);
	}


	public RoundDataLineM(Round r,
			String tmStmp, String iCodeLn, String[] presetiCode,
			String nameLn, String[] presetName,
			String catCodeLn, String[] catCode, int[] presetGrade,
			int ptFac, String logLn)
	
	{
		super(r, tmStmp, iCodeLn, presetiCode, nameLn, presetName,
				catCodeLn, catCode, presetGrade, ptFac, logLn);

	}


	public PlayerDataLine getPlayerDataLine(int p) {

		// Gets a PlayerDataLine for this indicated player. 
		return new PlayerDataLineM(
				round, tmStmp, catCode[p], gpNbr, p, pmax,
				iCode[p], name[p], grade[p],
				tmLim, playerTime[p], ptFac, 
				score[p], playTime[p], play[p]);
	} // getPlayerDataLine 
	

	public void addReportHeader(StringBuffer sbSum) {

		super.addReportHeader(sbSum);
		
		sbSum.append("\nTotalMatches:\t");
		sbSum.append(totRight); 
		sbSum.append("\nMatchesPerPlayer:\t");
		// Integer division, so any fraction is dropped.
		sbSum.append(totRight/pmax); 

	} // addReportHeader 


	public void addPlayHeader(StringBuffer sbSum) {
		super.addPlayHeader(sbSum);
		sbSum.append("#Right\tWhy Play Ended");

	} // addPlayHeader

	public void addPlayLine(StringBuffer sbSum, String thePlayLn, int pnbr) {
		D.d("RDLM.addPlay " + thePlayLn + "  " + pnbr);
		// A null play writes nothing, not even the base columns.
		if (thePlayLn == null) {
			return;

		}
		super.addPlayLine(sbSum, thePlayLn, pnbr);

		// The following columns are from the data, with additional digits added as needed, if needed.
		StringTokenizer st = new StringTokenizer(thePlayLn, ".");
		// Counts "."-separated tokens, e.g. "a.b.c" gives 3, and the value written is 2.
		int matchCnt = st.countTokens();
		D.d("matchCnt =" + matchCnt);
		sbSum.append(matchCnt-1);

		// The order of these checks matters: "*" outranks "#", which outranks "-".
		if (thePlayLn.indexOf("*") != -1) {
			sbSum.append("\tTimed Out");
		}
		else if (thePlayLn.indexOf("#") != -1) {
			sbSum.append("\tRan Out of Matches");
		}
		else if (thePlayLn.indexOf("-") != -1) {
			sbSum.append("\tWrong Match");
		}
			
	} // addPlayLine

	public void addPlayerHeader(StringBuffer sbSum) {
		super.addPlayerHeader(sbSum);
		sbSum.append("#Right\t#Wrong\t#Timed Out");
	} // addPlayerHeader

	public void initTotals() {

		totRight = 0; /* tot: nbr of correct ones in the set of rounds*/
		totWrong = 0; /* tot: nbr of incorrect ones in the set of rounds*/
		totTimedOut = 0;

	} // initTotals

	public void addPlayerLine(StringBuffer sbSum, int p) {
		super.addPlayerLine(sbSum, p);
		StringTokenizer st;
		int totPlayerRight = 0;
		int totPlayerWrong = 0;
		int totPlayerTimedOut = 0;
		int totPlayerRanOutOfMatches = 0;
		String s;
		D.d("getPlayer() ");
		
		for (int r=0; r<play[p].length; r++) { // by round
			s = play[p][r];
			D.d("s =" + s);
			// A null or empty round ends the whole line, so counts for this player are neither
			// written nor added to the totals.
			if (s == null || s.length() == 0) return;
			
			st = new StringTokenizer(s,".");
			int matchCnt = st.countTokens();
			totPlayerRight += matchCnt - 1; // less the end mark's token; a play with no end mark gets it back below

			if (s.indexOf("*") != -1) {
				totPlayerTimedOut++;
			}
			else if (s.indexOf("#") != -1) {
				totPlayerRanOutOfMatches++;
			}
			else if (s.indexOf("-") != -1) {
				totPlayerWrong++;
			}
			else {
				totPlayerRight++;
			}
		} // for r
		sbSum.append(totPlayerRight);
		sbSum.append("\t");
		sbSum.append(totPlayerWrong);
		sbSum.append("\t");
		sbSum.append(totPlayerTimedOut);
		totRight += totPlayerRight;
		totWrong += totPlayerWrong;
		totTimedOut += totPlayerTimedOut;
	} // addPlayerLine

	public void addBottomSummary(StringBuffer sbSum) {
		super.addBottomSummary(sbSum);
		float a;
		// Float division, so a pmax of 0 gives Infinity or NaN rather than an exception.
		a = (float)totRight/pmax;
		sbSum.append(EC.returnAFloat(a, 2));
		sbSum.append("\t");
		a = (float)totWrong/pmax;
		sbSum.append(EC.returnAFloat(a, 2));
		sbSum.append("\t");
		a = (float)totTimedOut/pmax;
		sbSum.append(EC.returnAFloat(a, 2));
	} // addBottomSummary
	
} // class RoundDataLineM

package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

/**
 * Report lines for answer-selection rounds: each play is a string of letters A, B, C..., and
 * per-answer selection counts plus right/wrong totals build up across calls.
 */
public class RoundDataLineA extends RoundDataLine {
	
	int totWrongSelections;
	int totRightSelections;

	int maxAns;  // The number of answers, for this game, 
	int maxRight; // The number of selections marked as right in this Set of Rounds
	int maxWrong; // The number of selections marked as wrong in this Set of Rounds 

	int ptFac;
	boolean[] answer;
	int[] answerCnt;
	char[][] ansLtrs; // the selections, by letter, ie, "A, B" for each player. 

	public RoundDataLineA(String logLine) {
		super(logLine);
	}

	public RoundDataLineA(Round rnd,
			String tmStmp, String iCodeLn, String[] presetiCode,
			String nameLn, String[] presetName,
			String catCodeLn, String[] catCode, int[] presetGrade,
			int ptFac, String logLn)
	{
		super(rnd, tmStmp, iCodeLn, presetiCode, nameLn, presetName,
				catCodeLn, catCode, presetGrade, ptFac, logLn);
		
		// One char row per player, taken from that player's first play entry; a player whose time
		// ran out before a pick has no entry and no letters.
		ansLtrs = new char[pmax][];
		for (int p=0; p<pmax; p++) {
			ansLtrs[p] = play[p].length == 0 ? new char[0] : play[p][0].toCharArray();
		}
	}

	public PlayerDataLine getPlayerDataLine(int p) {

		// Gets a PlayerDataLine for this indicated player. 
		return new PlayerDataLineA(
				round, tmStmp, catCode[p], gpNbr, p, pmax,
				iCode[p], name[p], grade[p],
				tmLim, playerTime[p], ptFac,
				score[p], playTime[p], play[p]);
	} // getPlayerDataLine 

	/**
	 * Must run before addPlayLine and addPlayBottom, since answerCnt is created here with one slot
	 * per answer.
	 */
	public void initTotals() {

		answer = ExaminePlayPanelA.getAnswers(round); 
		maxAns = answer.length;
		for (int z=0; z<maxAns; z++) {
			if (answer[z]) {
				maxRight++;
			}
		}
		// One counter per answer letter, in the same column order as the header and totals rows.
		answerCnt = new int[maxAns]; 
		maxWrong = maxAns - maxRight; // The number of wrong selections for a perfect game.
		totWrongSelections = 0;
		totRightSelections = 0;

	} // initTotals

	public void addReportHeader(StringBuffer sbSum) {
		super.addReportHeader(sbSum);
		sbSum.append("\nThe Answer(s):\t");
		sbSum.append(ExaminePlayPanelA.getTheAnswers(round));
		sbSum.append("\t Indicated by [Brackets] below.");
		sbSum.append("\n#Right:\t\t");
		sbSum.append(totRightSelections); 
		sbSum.append("\n#Wrong:\t\t");
		sbSum.append(totWrongSelections); 
	} // addReportHeader 


	public void addPlayHeader(StringBuffer sbSum) {
		super.addPlayHeader(sbSum);
		sbSum.append("#Right\t#Wrong\t");
		char ww = 'A';
		// Column labels run A, B, C... up to maxAns, and right answers are shown in brackets.
		// addPlayLine and addPlayBottom write cells in this same order.
		for (int w=0; w<maxAns; w++) {
			if (answer[w]) {
				sbSum.append("[");
				sbSum.append(ww++);
				sbSum.append("]");
			}
			else {
				sbSum.append(ww++);
			}
			sbSum.append("\t");

		}

	} // addPlayHeader

	public void addPlayLine(StringBuffer sbSum, String thePlayLn, int pnbr) {

		if (thePlayLn == null) return;	// as in RoundDataLineM: a play logged without an entry writes nothing
		super.addPlayLine(sbSum, thePlayLn, pnbr);

		// The following columns are from the data, with additional digits added as needed, if needed.
		int right = 0;
		int wrong = 0;
		D.d("thePlay  = " + thePlayLn);
		char[] theAns = thePlayLn.toCharArray();
		for (int y=0; y<theAns.length; y++) 
		{
			// A letter maps to its column index, e.g. 'C' - 'A' = 2. Letters below 'A' or past the
			// last answer letter index out of bounds in answerCnt and answer.
			int tn = theAns[y] - 'A';
			D.d(theAns[y] + " n  = " + tn);
			answerCnt[tn]++;
			if (answer[tn]) {
				right++;
			}
			else {
				wrong++;
			}
		} // for y, which answer in a bank
		// Running totals over every play line since the last initTotals.
		totRightSelections += right;
		totWrongSelections += wrong;

		sbSum.append(right);
		sbSum.append("\t");
		sbSum.append(wrong);

		// Now for each answer we give an X in the correct columns
		for (int w=0; w<maxAns; w++) 
		{
			int n = thePlayLn.indexOf('A' + w);
			D.d("n  = " + n);
			// This populates the output sbSum line, above was the header
			if (n >= 0) sbSum.append("\tX");
			else sbSum.append("\t");
		}



	} // addPlayLine

	public void addPlayBottom(StringBuffer sbSum) {

		super.addPlayBottom(sbSum);

		// Separator line between the last play and the totals
		sbSum.append(EC.getHorizontalLine('-', 100));

		// insert the next ln, the totals
		sbSum.append("\nTotals:\t\t\t");
		sbSum.append(totRightSelections);
		sbSum.append("\t");
		sbSum.append(totWrongSelections);

		// Totals row: one count per answer column, matching the header order.
		for (int a=0; a<answerCnt.length; a++) {
			sbSum.append("\t");
			sbSum.append(answerCnt[a]);
		}

	} // addPlayBottom

	public void addPlayerHeader(StringBuffer sbSum) {
		super.addPlayerHeader(sbSum);
		sbSum.append("Selection");
	} // addPlayerHeader

	public void addPlayerLine(StringBuffer sbSum, int p) {

		D.d("RDLA.addPlayerLine " + p);
		super.addPlayerLine(sbSum, p);
		// Every entry is followed by ", ", the last one included.
		for (int r=0; r<play[p].length; r++) {
			sbSum.append(play[p][r]);
			sbSum.append(", ");
		}

	} // addPlayerLine

	public void addBottomSummary(StringBuffer sbSum) {
		super.addBottomSummary(sbSum);
	} // addBottomSummary
	
} // class RoundDataLineA

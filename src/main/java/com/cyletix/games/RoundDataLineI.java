package com.cyletix.games;

import com.cyletix.common.D;

import java.util.StringTokenizer;

/**
 * Report lines for panel-removal rounds. Each play entry is a number, optionally followed by "-"
 * and a second part.
 */
public class RoundDataLineI extends RoundDataLine {

	int nbrPanelsRemoved;
	int nbrGuesses;
	int[] panelRemovalSequence;
	boolean panelRemovalSequenceDone;
	String panelRemovalSequenceText;

	public RoundDataLineI(String logLine) {
		super(logLine);
	}


	public RoundDataLineI(Round r,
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
		return new PlayerDataLineI(
				round, tmStmp, catCode[p], gpNbr, p, pmax,
				iCode[p], name[p], grade[p],
				tmLim, playerTime[p], ptFac,
				score[p], playTime[p], play[p]);
	} // getPlayerDataLine 


	public int[] getPanelRemovalSequence() {
		// Builds the panel removal sequence and its text from runningPlay, only once.
		D.d("RDLI.getPanelRemovalSequence () " +
				runningPlay.length + "  " +
				panelRemovalSequenceDone);
		for (int i=0; i<runningPlay.length; i++) {
			D.d(" runningPlay[i] = " + runningPlay[i]);
		}

		// The sequence and its text are built once. Later calls return the cached array even if
		// runningPlay has changed.
		if (!panelRemovalSequenceDone) {

			StringBuffer sbLine = new StringBuffer();
			// One slot per guess. If an entry fails to parse, ty has already been advanced, so
			// that slot stays 0 and later slots stay aligned with their guesses.
			panelRemovalSequence = new int[runningPlay.length]; // one element per guess made

			for (int y=0, ty=0; y<runningPlay.length; y++) // by guess
			{
				D.d("RunningPlay[i] = " + runningPlay[y]);
				sbLine.append(y+1);
				sbLine.append(" ");
				// playOrder[y] gives the player who made guess y, and that player's code labels
				// the line.
				sbLine.append(iCode[playOrder[y]]);

				// The entry may carry a second part after a "-", which is appended to the text.
				// A play logged without an entry (null), an empty entry, or one made only of "-", has no
				// token; its slot stays 0 as for an entry that fails to parse.
				StringTokenizer tokR = new StringTokenizer(runningPlay[y] == null ? "" : runningPlay[y],"-");
				String sw0Nbr = tokR.hasMoreTokens() ? tokR.nextToken() : "";
				D.d("firstPart  = " + sw0Nbr);
				if (tokR.hasMoreTokens()) {
					sbLine.append(" -");
					sbLine.append(tokR.nextToken());
				}

				try {
					panelRemovalSequence[ty++] = Integer.parseInt(sw0Nbr);
				}
				catch (NumberFormatException nfe) {
					D.d("RDLI.NFE  = " + runningPlay[y]); 
				}
				sbLine.append("\n");
			} // for y

			panelRemovalSequenceText = sbLine.toString();
			panelRemovalSequenceDone = true;
		} // panelRemovalSequenceDone

		return panelRemovalSequence;
	} // getPanelRemovalSequence


	public void initTotals() {

		nbrPanelsRemoved = 0;
		nbrGuesses = 0;
		// The header comes before the play lines, so the guesses (entries with a "-") are counted here.
		for (int y=0; y<playCnt; y++) if (runningPlay[y] != null && runningPlay[y].indexOf("-") != -1) nbrGuesses++;

	} // initTotals

	public void addReportHeader(StringBuffer sbSum) {

		super.addReportHeader(sbSum);
		sbSum.append("\n#Guesses:\t\t");
		sbSum.append(nbrGuesses);

	} // addReportHeader 


	public void addPlayHeader(StringBuffer sbSum) {
		super.addPlayHeader(sbSum);
		sbSum.append("#Panel\tAnswer");


	} // addPlayHeader

	public void addPlayLine(StringBuffer sbSum, String thePlayLn, int pnbr)
	{
		D.d(" addPlayLine thePlay= " + thePlayLn);
		if (thePlayLn == null) return;	// as in RoundDataLineM: a play logged without an entry writes nothing
		super.addPlayLine(sbSum, thePlayLn, pnbr);

		// The entry is split at its first "-", so "3-Paris" gives the columns "3" and "Paris".
		// With no "-", the whole entry goes into the first column.
		int pos = thePlayLn.indexOf("-");

		if (pos != -1) {
			try {
				sbSum.append(thePlayLn.substring(0, pos));
				sbSum.append("\t");
				sbSum.append(thePlayLn.substring(pos + 1));
			}
			catch (ArrayIndexOutOfBoundsException aioobeX) {
				D.d("AIOOBE  = " + thePlayLn);
			}
		}
		else {
			sbSum.append(thePlayLn);
		}

	} // addPlayLine

	public void addPlayerHeader(StringBuffer sbSum) {
		super.addPlayerHeader(sbSum);
		sbSum.append("Answers, an \"*\" indicates the Right Answer");
	} // addPlayerHeader

	public void addPlayerLine(StringBuffer sbSum, int p) {
		super.addPlayerLine(sbSum, p);
		for (int r=0; r<play[p].length; r++) {

			String panel = play[p][r];

			D.d("thePlay  = " + panel);
			int pos = panel.indexOf("-");

			// Entries without a "-" add nothing to the player line.
			if (pos != -1) {
				try {
					sbSum.append("\t");
					sbSum.append(panel.substring(pos + 1));
				}
				catch (ArrayIndexOutOfBoundsException aioobeX) {
					D.d("AIOOBE  = " + panel);
				}
			}
		}

	} // addPlayerLine

	public void addBottomSummary(StringBuffer sbSum) {
		super.addBottomSummary(sbSum);
	} // addBottomSummary
} // class RoundDataLineI

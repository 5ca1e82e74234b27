package com.cyletix.games;

import com.cyletix.common.EC;

import java.util.StringTokenizer;

/**
 * Report lines for location rounds: each guess is scored by its scaled distance and direction from
 * the correct location.
 */
public class RoundDataLineL extends RoundDataLine {

	int[] distance;
	int totDistance;
	int scale; // scale x actual dist
	String[] playerLoc; // The thePlay, distance, and direction of Player p guess for ROUND_L
	String[] direction;
	String units;
	String correctLoc;

	public RoundDataLineL(String logLine) {
		super(logLine);
		// round is set by the super constructor, so the game parameters can only be read after it
		// runs.
		scale = (int) round.gParm.getFloat("Scale");
		correctLoc = round.gParm.getString("Loc");
		units = round.gParm.getString("Units");
	}


	public RoundDataLineL(Round r,
			String tmStmp, String iCodeLn, String[] presetiCode,
			String nameLn, String[] presetName,
			String catCodeLn, String[] catCode, int[] presetGrade,
			int ptFac, String logLn)

	{
		super(r, tmStmp, iCodeLn, presetiCode, nameLn, presetName,
				catCodeLn, catCode, presetGrade, ptFac, logLn);


		scale = (int) round.gParm.getFloat("Scale");
		correctLoc = round.gParm.getString("Loc");
		units = round.gParm.getString("Units");

		distance = new int[pmax];
		direction = new String[pmax];
		playerLoc = new String[pmax];
		for (int p=0; p<pmax; p++) // by player 
		{
			if (play[p].length == 0) continue;	// no guess logged (a round left unplayed): distance 0
			playerLoc[p] = play[p][0];
			// dd[0] is the unscaled distance and dd[1] is an index into EC.dirPts.
			int[] dd = EC.getDistance(correctLoc, playerLoc[p]);
			// Scaled for display, e.g. a raw distance of 12 with Scale 5 gives 60.
			distance[p] = dd[0] * scale;
			direction[p] = EC.dirPts[dd[1]];
		} // for p, by player
	} // RDL(params)


	public PlayerDataLine getPlayerDataLine(int p) {

		// Gets a PlayerDataLine for this indicated player. 
		return new PlayerDataLineL(
				round, tmStmp, catCode[p], gpNbr, p, pmax,
				iCode[p], name[p], grade[p],
				tmLim, playerTime[p], ptFac,
				score[p], playTime[p], play[p]);
	} // getPlayerDataLine 

	public void addPlayHistoryToDisplayLine(StringBuffer sbDisp) {
		for (int p=0; p<pmax; p++) {
			sbDisp.append(distance[p]);
			sbDisp.append(" ");
			sbDisp.append(direction[p]);
		}
	} // addPlayHistoryToDisplayLine

	public void initTotals() {

		super.initTotals();
		totDistance = 0;

	} // initTotals

	public void addReportHeader(StringBuffer sbSum) {

		super.addReportHeader(sbSum);
		sbSum.append("\nUnits:\t");
		sbSum.append(units);

	} // addReportHeader 


	public void addPlayHeader(StringBuffer sbSum) {
		super.addPlayHeader(sbSum);
		sbSum.append(units);
		sbSum.append("\tDirection");


	} // addPlayHeader

	public void addPlayLine(StringBuffer sbSum, String thePlayLn, int pnbr)
	{
		if (thePlayLn == null) return;	// as in RoundDataLineM: a play logged without an entry writes nothing
		super.addPlayLine(sbSum, thePlayLn, pnbr);


		// The following columns are from the data, with additional digits added as needed, if needed.
		int[] dd = EC.getDistance(correctLoc, thePlayLn);
		int distance = dd[0] * scale;
		// Right-aligned and padded to width 4.
		sbSum.append(EC.pac("" + dd[0] * scale, 4, 'r'));
		sbSum.append("\t");
		sbSum.append(EC.dirPts[dd[1]]);

	} // addPlayLine

	public void addPlayerHeader(StringBuffer sbSum) {
		super.addPlayerHeader(sbSum);
		sbSum.append(units);
		sbSum.append("\tDirection");
	} // addPlayerHeader

	public void addPlayerLine(StringBuffer sbSum, int p) {
		super.addPlayerLine(sbSum, p);
		String fullPlay = playSegment[p];
		StringTokenizer st = new StringTokenizer(fullPlay, ";");
		// playSegment is ";"-separated and needs at least two tokens, or nextToken throws
		// NoSuchElementException.
		st.nextToken(); // Skips the first element; the location is the next one.
		int[] dd = EC.getDistance(correctLoc, st
				.nextToken());
		int distance = dd[0] * scale;
		totDistance += distance;
		sbSum.append(EC.pac("" + dd[0] * scale, 4, 'r'));
		sbSum.append("\t");
		sbSum.append(EC.dirPts[dd[1]]);
	} // addPlayerLine

	public void addBottomSummary(StringBuffer sbSum) {
		super.addBottomSummary(sbSum);
		// Integer average that truncates, e.g. 250/3 gives 83. A pmax of 0 throws
		// ArithmeticException.
		sbSum.append(EC.pac("" + (totDistance/pmax), 4, 'r'));
	} // addBottomSummary


} // class RoundDataLineL

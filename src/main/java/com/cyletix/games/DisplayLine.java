/*
 * Parses one comma-separated display line of a game into per-player and per-round arrays and
 * renders them as tab-separated text reports. The constructor picks one of two parsers by the type
 * character. The set parser reads player codes, names, grades, times and set scores, then one
 * '~'-separated field per round. The round parser reads a single round whose plays follow from
 * item 9. Both parsers pass their raw play strings to procPlays, which adds each play's seconds to
 * roundPlayerTime and groups play texts by player in playerPlays; the report methods only read
 * arrays the constructor filled, so which ones work depends on which parser ran.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class DisplayLine {

	char type;
	Set theSetBeingRviewed;
	String tmStmp;
	String webFormID;
	String[] iCode;
	String[] name;
	String[] catData;
	String[] roundSerNbr;
	String[] fld;
	/**
	 * Starts at 1 so that procPlays, which loops maxRnds times, handles exactly the one round of a
	 * round line; the set parser overwrites it.
	 */
	int maxRnds = 1;
	int pmax;
	int highestSetScore;
	int averageSetScore;
	int meanScore;
	/**
	 * Sentinel start so the first parsed set score replaces it; it stays 999999 if no score
	 * parses.
	 */
	int lowestSetScore = 999999;
	int totSetTime;
	int iCodeGpLen;
	int scoreLen;
	int[] grade;
	int[] setPlayerTime;
	int[] setScore;
	int[] pointFactor;
	int[] totalRoundTime;
	int[] roundPlayCnt;
	int[] sortedScores;
	/**
	 * Indexed [round][player]; the round parser uses only round 0.
	 */
	int[][] roundPlayerScore;
	int[][] roundPlayerTime;
	String[][] playHistory;
	/**
	 * Indexed [round][player][field]; only the round parser fills it, with code at 0, grade at 1
	 * and score at 3.
	 */
	String[][][] playerLine;
	/**
	 * Indexed [round][player][play], built by procPlays from the play texts.
	 */
	String[][][] playerPlays;
	/**
	 * Left false when the line has too few items for its parser, and cleared when a per-player
	 * field or a play's seconds fail to parse.
	 */
	public boolean isValidDisplayLine;
	public boolean hasCatData;
	public boolean useAltData;
	/**
	 * Kept after parsing because toString and getDetailedRndDisplay read the raw items again.
	 */
	CSVLine csvDisplayLine;

	/**
	 * Parses a display line; type 'S' is a set line, anything else a round
	 * line.
	 * 
	 * @param type
	 * @param displayLn
	 */
	public DisplayLine(char type, String displayLn) {
		D.d("DisplayLine  = " + type + "  " + displayLn);
		this.type = type;
		this.csvDisplayLine = new CSVLine(displayLn);
		// Anything other than 'S', including lowercase 's', goes to the round parser.
		if (type == 'S')
			procSetInput(csvDisplayLine);
		else
			procRndInput(csvDisplayLine);
	}

	/**
	 * Parses a set display line.
	 * 
	 * @param csvDisplayLine
	 */
	private void procSetInput(CSVLine csvDisplayLine) {
		D.d("procSetInput  = " + csvDisplayLine.toLine());
		// A shorter set line leaves every array null and isValidDisplayLine false.
		if (csvDisplayLine.cnt < 10) {
			return;
		}
		StringTokenizer stSetScores, stICode, stName, stTime;
		StringTokenizer stCatData = null;
		int runningTotScore;
		StringTokenizer stRound;
		int aScore;
		int playCnt;
		int rndNbr;

		D.d("procSetInput() " + csvDisplayLine.toLine());
		isValidDisplayLine = true;
		tmStmp = csvDisplayLine.item[0];
		stICode = new StringTokenizer(
				csvDisplayLine.item[2], ";");
		// The number of ';'-separated codes in item 2 fixes the player count that sizes every
		// per-player array below.
		pmax = stICode.countTokens();
		D.d("pmax  = " + pmax);
		iCode = new String[pmax];
		name = new String[pmax];
		stName = new StringTokenizer(
				csvDisplayLine.item[3], ";");
		catData = new String[pmax];
		// When item 4 is present its first token is the web form ID, so the per-player category
		// tokens start from its second token.
		if (csvDisplayLine.item[4] != null) {
			hasCatData = true;
			stCatData = new StringTokenizer(
					csvDisplayLine.item[4], ";");
			webFormID = stCatData.nextToken();
		}
		grade = new int[pmax];
		setPlayerTime = new int[pmax];
		stTime = new StringTokenizer(
				csvDisplayLine.item[6], ";");
		setScore = new int[pmax];
		stSetScores = new StringTokenizer(
				csvDisplayLine.item[7], ";");
		runningTotScore = 0;
		for (int i = 0; i < pmax; i++) {
			try {
				iCode[i] = stICode.nextToken();
				name[i] = stName.nextToken();
				if (hasCatData)
					catData[i] = stCatData.nextToken();
				else
					catData[i] = "-";
				// Grades are one letter per player in item 5, mapped A to 1, B to 2 and so on, so
				// position 2 of "ACB" gives grade 2.
				grade[i] = csvDisplayLine.item[5]
						.charAt(i) - 'A' + 1;
				setPlayerTime[i] = Integer.parseInt(stTime.nextToken());
				totSetTime += setPlayerTime[i];
				aScore = Integer.parseInt(stSetScores.nextToken());
				setScore[i] = aScore;
				runningTotScore += aScore;
				if (aScore < lowestSetScore)
					lowestSetScore = aScore;
				if (aScore > highestSetScore)
					highestSetScore = aScore;
			} catch (NoSuchElementException nsee) {
				// Any of these failures abandons only this player's remaining fields; the loop
				// goes on with the next player.
				isValidDisplayLine = false;
				D.d("DL.NSEE  = " + tmStmp + " -- " + i);
			} catch (IndexOutOfBoundsException ioobe) {
				isValidDisplayLine = false;
				D.d("DL.IOOBE  = " + tmStmp + " -- " + i);
			} catch (NumberFormatException nfe) {
				isValidDisplayLine = false;
				D.d("DL.NFE  = " + tmStmp + " -- " + i);
			} catch (NullPointerException npe) {
				isValidDisplayLine = false;
				D.d("DL.NPE  = " + tmStmp + " -- " + i);
			}
		}
		sortedScores = new int[pmax];
		// The helper gets a copy so setScore keeps its order; the returned indices are read back
		// into setScore to fill sortedScores in that order.
		int[] pointerToScores = EC.getSortPointerToAnIntArray(setScore.clone());
		for (int i = 0; i < pmax; i++) {
			sortedScores[i] = setScore[pointerToScores[i]];
		}

		// Per-round arrays are sized cnt - 7, one slot more than the cnt - 8 rounds parsed below;
		// with cnt 11 they hold 4 slots while rounds 0 to 2 come from items 8, 9 and 10.
		maxRnds = csvDisplayLine.cnt - 7;
		D.d("DL.**************************************** maxRnds = " + maxRnds);
		roundSerNbr = new String[maxRnds];
		// Integer division truncates: scores 100, 80 and 71 give 251 / 3 = 83. With no codes in
		// item 2, pmax is 0 and this throws ArithmeticException.
		averageSetScore = runningTotScore / pmax;
		totalRoundTime = new int[maxRnds];
		pointFactor = new int[maxRnds];
		roundPlayCnt = new int[maxRnds];
		roundPlayerTime = new int[maxRnds][pmax];
		roundPlayerScore = new int[maxRnds][pmax];
		playerLine = new String[maxRnds][pmax][5];

		// Round fields start at index 8
		maxRnds = csvDisplayLine.cnt - 8;
		// This smaller value also bounds the loop in procPlays and the round columns of
		// getDetailedSetDisplay.
		playHistory = new String[maxRnds][];
		for (int i = 8; i < csvDisplayLine.cnt; i++) {
			rndNbr = i - 8;
			try {
				// A round field holds a serial number, five unused tokens, the players'
				// ';'-separated scores, then one token per play.
				stRound = new StringTokenizer(csvDisplayLine.item[i],
						"~");
				roundSerNbr[rndNbr] = stRound.nextToken();

				/*
				 * Skip the next five fields
				 */
				for (int j = 0; j < 5; j++) {
					stRound.nextToken();
				}

				/*
				 * *********************************************************
				 * Parse the Round Play scores
				 */
				String rndPlayScores = stRound.nextToken();
				D.d(" rndPlayScores = " + rndPlayScores);
				StringTokenizer stRndPlyaSocres = new StringTokenizer(
						rndPlayScores, ";");
				for (int j = 0; j < pmax; j++) {
					try {
						// A non-numeric score leaves that entry at 0 and moves on to the next
						// player.
						roundPlayerScore[rndNbr][j] = Integer
								.parseInt(stRndPlyaSocres.nextToken());
					} catch (NumberFormatException e) {
						D.d("DL.procSetInput.NFE  = " + rndPlayScores);
					}
				} // end for j

				/*
				 * *********************************************************
				 * Instantiate the round play history
				 */
				playCnt = stRound.countTokens();
				playHistory[rndNbr] = new String[playCnt];
				for (int j = 0; j < playCnt; j++) {
					playHistory[rndNbr][j] = stRound.nextToken();
				}

			} catch (ArrayIndexOutOfBoundsException e) {
				D.d("DL.procSetInput.AIOOBE  = " + csvDisplayLine.item[i]);
			} catch (NoSuchElementException e) {
				// A round with too few tokens stops here with its playHistory entry left null,
				// which procPlays skips.
				D.d("DL.procSetInput.NSEE  = " + csvDisplayLine.item[i]);
			}
		} // end for i

		/*
		 * *********************************************************
		 * Parse the round history
		 */
		try {
			// An index failure inside procPlays, such as a play letter naming no player, ends play
			// processing for that round and all later ones.
			procPlays(playHistory);
		} catch (ArrayIndexOutOfBoundsException e) {
			D.d("DL.procSetInput.AIOOBE  = " + tmStmp);
		}

	} // end procSetInput()

	/***************************************************************************
	 * Parses a round display line.
	 * 
	 * @param csvDisplayLine
	 */
	private void procRndInput(CSVLine csvDisplayLine) {
		D.d("procRndBaseInput() " + csvDisplayLine.toLine());
		if (csvDisplayLine.cnt < 9)
			return;

		fld = new String[9];
		isValidDisplayLine = true;
		tmStmp = csvDisplayLine.item[0];
		fld[0] = csvDisplayLine.item[0];
		fld[1] = "0"; // Placeholder value

		// These record the lengths of the raw strings in items 4 and 7.
		iCodeGpLen = csvDisplayLine.item[4].length();
		scoreLen = csvDisplayLine.item[7].length();
		totalRoundTime = new int[1];
		pointFactor = new int[1];
		roundPlayCnt = new int[1];
		catData = new String[1];
		catData[0] = "-";

		// fld copies items 3 to 9 unchanged; getRndDisplayLn joins them back.
		fld[2] = csvDisplayLine.item[3];
		fld[3] = csvDisplayLine.item[4];
		fld[4] = csvDisplayLine.item[5];
		fld[5] = csvDisplayLine.item[6];
		fld[6] = csvDisplayLine.item[7];
		fld[7] = csvDisplayLine.item[8];
		fld[8] = csvDisplayLine.item[9];

		try {
			// A parse failure leaves the remaining values at their defaults; a bad item 3 keeps
			// pmax at 0, so no per-player entries are made.
			pmax = Integer.parseInt(csvDisplayLine.item[3]);
			totalRoundTime[0] = Integer.parseInt(csvDisplayLine.item[6]);
			pointFactor[0] = Integer.parseInt(csvDisplayLine.item[7]);
		} catch (NumberFormatException e) {
			D.d("DL.NFE!  = " + csvDisplayLine.item[3] + "  "
					+ csvDisplayLine.item[6] + "  " + csvDisplayLine.item[7]);
		}
		StringTokenizer stICode = new StringTokenizer(csvDisplayLine.item[4],
				";");
		StringTokenizer stScores = new StringTokenizer(csvDisplayLine.item[8],
				";");
		D.d("pmax  = " + pmax);
		// Only round 0 exists on a round line, and name stays null on this path.
		playerLine = new String[1][pmax][5];
		iCode = new String[pmax];
		grade = new int[pmax];
		roundPlayerTime = new int[1][pmax];
		roundPlayerScore = new int[1][pmax];
		for (int i = 0; i < pmax; i++) {
			try {
				iCode[i] = stICode.nextToken();
				playerLine[0][i][0] = iCode[i];

				grade[i] = csvDisplayLine.item[5].charAt(i) - 'A' + 1;
				playerLine[0][i][1] = ""
						+ grade[i];

				String theScore = stScores.nextToken();
				// Slots 2 and 4 of each playerLine entry are never filled.
				playerLine[0][i][3] = theScore;
				roundPlayerScore[0][i] = Integer.parseInt(theScore);
			} catch (NoSuchElementException nsee) {
				isValidDisplayLine = false;
				D.d("DL.NSEE.  = " + tmStmp);
			} catch (IndexOutOfBoundsException ioobe) {
				isValidDisplayLine = false;
				D.d("DL.IOOBE.  = " + tmStmp);
			} catch (NumberFormatException nfe) {
				isValidDisplayLine = false;
				D.d("DL.NFE.  = " + tmStmp);
			} catch (NullPointerException npe) {
				isValidDisplayLine = false;
				D.d("DL.NPE.  = " + tmStmp);
			}
		} // end for i
		// Plays start at field 9
		int playCnt = csvDisplayLine.cnt - 9;
		// Each item from 9 onward is one raw play of round 0; with cnt 12 there are three plays.
		playHistory = new String[1][playCnt];
		for (int i = 9; i < csvDisplayLine.cnt; i++) {
			playHistory[0][i - 9] = csvDisplayLine.item[i];
		} // end for i
		procPlays(playHistory);
	} // end procRndInput()

	/***********************************************************************
	 * Process play history.
	 * 
	 * @param plays
	 */
	private void procPlays(String[][] plays) {
		// Loops over maxRnds, not plays.length, so the caller must set maxRnds to match the array
		// it passes.
		D.d("procPlay()  = " + plays.length);
		playerPlays = new String[maxRnds][][];
		StringBuffer[] buf;

		for (int i = 0; i < maxRnds; i++) {
			buf = new StringBuffer[pmax]; // Need elements created, fresh for
											// each i
			for (int j = 0; j < pmax; j++) {
				buf[j] = new StringBuffer();
			}
			// A null round keeps playerPlays[i] null, so getPlayLine must not be asked for that
			// round.
			if (plays[i] != null) {
				int playCnt = plays[i].length;
				for (int j = 0; j < playCnt; j++) {
					D.d("plays[i][j]  = " + plays[i][j]);
					StringTokenizer stPlayParts = new StringTokenizer(
							plays[i][j], ";");
					// A play is header;text, where the header is a lowercase player letter
					// followed by seconds: "b12;X" adds 12 to player 1's time and appends "X," to
					// that player's buffer.
					String header = stPlayParts.nextToken();
					char playerLtr = header.charAt(0);
					D.d("playerLtr = " + playerLtr);
					int n = playerLtr - 'a';
					D.d("n = " + n);
					try {
						// Seconds are added before the text is read, so a play without text still
						// counts its time; a bad number skips both.
						roundPlayerTime[i][n] += Integer.parseInt(header
								.substring(1));
						buf[n].append(stPlayParts.nextToken());
						buf[n].append(",");
					} catch (NumberFormatException nfe) {
						isValidDisplayLine = false;
						D.d("DL.NFE-  = " + plays[i][j]);
					} catch (NoSuchElementException nsee) {
						D.d("DL.NSEE-  = " + plays[i][j]);
					}
				} // end for j
				// convert all buffers to arrays
				playerPlays[i] = new String[pmax][];
				for (int j = 0; j < pmax; j++) {
					// Splitting on ',' gives one entry per play, though a play text holding a
					// comma becomes several entries.
					StringTokenizer st = new StringTokenizer(buf[j].toString(),
							",");
					int playCntForAPlayer = st.countTokens();
					playerPlays[i][j] = new String[playCntForAPlayer];
					for (int k = 0; k < playCntForAPlayer; k++) {
						D.d("k  = " + k + "  " + st.countTokens());
						playerPlays[i][j][k] = st.nextToken();
					} // end for k
				} // end for j
			} else {
				D.d(i + "DL.procPlays --plays[i] == null ");
			}

		} // end for i
	} // end procPlays()

	/***********************************************************************
	 * Return a readable set data line
	 * 
	 * @return
	 */
	public String getSetDataLine() {
		// Needs the set parser, since only it fills sortedScores; the output ends with a tab
		// before the newline.
		StringBuffer buf = new StringBuffer();
		buf.append(tmStmp);
		buf.append("\t");
		buf.append(pmax);
		buf.append("\t");
		buf.append(totSetTime);
		buf.append("\t");
		buf.append(highestSetScore);
		buf.append("\t");
		buf.append(averageSetScore);
		buf.append("\t");
		for (int i = 0; i < pmax; i++) {
			buf.append(sortedScores[i]);
			buf.append("\t");
		}
		buf.append("\n");
		return buf.toString();
	}

	/***********************************************************************
	 * 
	 * @param rndNbr
	 * @param pnbr
	 * @return
	 */
	public PlayerDataLine getPlayerDataLine(int rndNbr, int pnbr) {
		// Always returns null; the log still reads iCode[pnbr], so pnbr must be a valid player
		// index.
		D.d(pmax + "  getPlayerDataLine  = type = " + type + " rndNbr= "
				+ rndNbr + " pnbr= " + pnbr + " iCode[pnbr]= " + iCode[pnbr]);
		// Empty for now
		return null;
	}

	/*************************************************************************
	 * Concatenates the fields of a Round Display Line.
	 * 
	 * @return
	 */
	public String getRndDisplayLn() {
		// Nine fields are joined with no separator; fld exists only after the round parser.
		StringBuffer buf = new StringBuffer(2056);
		for (int i = 0; i < 9; i++) {
			buf.append(fld[i]);
		}
		return buf.toString();
	}

	public String getSetSummary() {
		StringBuffer buf = new StringBuffer();
		buf.append("Under Construction");
		return buf.toString();
	}

	public int getTotalSetScore() {
		// Entries that failed to parse count as 0.
		int tot = 0;
		for (int i = 0; i < pmax; i++) {
			tot += setScore[i];
		}
		return tot;
	}

	public String getDetailedSetDisplay() {
		D.d("getDetailedSetDisplay() ");
		StringBuffer buf = new StringBuffer();
		buf.append("TmStmp  \t");
		buf.append(tmStmp);
		buf.append("\nNbr Players\t");
		buf.append(pmax);
		buf.append("\nTotal Set Time\t");
		buf.append(totSetTime);
		buf.append("\nHi Lo Avg Score\t");
		buf.append(highestSetScore);
		buf.append("\t");
		buf.append(lowestSetScore);
		buf.append("\t");
		buf.append(averageSetScore);
		buf.append("\n");
		buf.append("\niCode\tName\tSchool\tTime\tTotal\t");
		for (int i = 0; i < maxRnds; i++) {
			// Each serial number is split over two header rows, its first five characters here and
			// the rest below, so it must have at least five characters.
			buf.append(roundSerNbr[i].substring(0, 5));
			buf.append("\t");
		}
		buf.append("\n\t\tGrade\t[Sec]\tScore\t");
		for (int i = 0; i < maxRnds; i++) {
			buf.append(roundSerNbr[i].substring(5));
			buf.append("\t");
		}
		buf
				.append("\n-----------------------------------------------------------------------------------------\n");
		int len, ptr;
		int runningGrade = 0;
		int runningTime = 0;
		int runningScore = 0;
		int[] runningRndScore = new int[maxRnds];
		// Rows follow the same index order used for sortedScores.
		int[] pointerToScores = EC.getSortPointerToAnIntArray(setScore.clone());
		for (int i = 0; i < pmax; i++) {
			ptr = pointerToScores[i];
			buf.append(iCode[ptr]);
			buf.append("\t");
			len = name[ptr].length();
			// Names are cut to at most 8 characters
			if (len > 8)
				len = 8;
			buf.append(name[ptr].substring(0, len));
			buf.append("\t");
			runningGrade += grade[ptr];
			buf.append(grade[ptr]);
			buf.append("\t");
			// The Time and Total columns show round 0's time and score, not setPlayerTime or
			// setScore.
			runningTime += roundPlayerTime[0][ptr];
			buf.append(roundPlayerTime[0][ptr]);
			buf.append("\t");
			runningScore += roundPlayerScore[0][ptr];
			buf.append(roundPlayerScore[0][ptr]);
			buf.append("\t");
			for (int j = 0; j < maxRnds; j++) {
				runningRndScore[j] += roundPlayerScore[j][ptr];
				buf.append(roundPlayerScore[j][ptr]);
				buf.append("\t");
			} // j loop highest round nbr
			buf.append("\n");
		} // end for i highest player nbr
		// Every average divides by pmax, and only the grade uses float division.
		float avgGrade = (float) runningGrade / (float) pmax;
		int avgTime = runningTime / pmax;
		int avgScore = runningScore / pmax;
		int avgRndScore;
		buf
				.append("_____________________________________________________________________________________\n");
		buf.append("Average\t\t");
		String avgGradeS = "" + avgGrade;
		int aagLen = avgGradeS.length();
		D.d(avgGradeS + " len  = " + aagLen);
		// Trims the average grade for display: "3.0" stays "3.0" and "2.6666667" becomes "2.666".
		if (aagLen < 5)
			buf.append(("" + avgGrade).substring(0, aagLen));
		else
			buf.append(("" + avgGrade).substring(0, 5));
		buf.append("\t");
		buf.append(avgTime);
		buf.append("\t");
		buf.append(avgScore);
		buf.append("\t");
		for (int j = 0; j < maxRnds; j++) {
			avgRndScore = runningRndScore[j] / pmax;
			buf.append(avgRndScore);
			buf.append("\t");
		} // j loop highest round nbr
		buf.append("\n\n\n");
		return buf.toString();
	}

	/*************************************************************************
	 * Get the detailed display for a round
	 * 
	 * @param rndNbr
	 * @return
	 */
	public String getDetailedRndDisplay(int rndNbr) {
		D.d("getDetailedRndDisplay  = " + rndNbr);
		StringBuffer buf = new StringBuffer();
		buf.append("TmStmp  \t");
		buf.append(tmStmp);
		buf.append("\n");
		buf.append("NbrOfPlayers\t");
		buf.append(pmax);
		buf.append("\n");
		buf.append("Time [Sec]\t");
		// These arrays have one slot on a round line, so rndNbr must then be 0.
		buf.append(totalRoundTime[rndNbr]);
		buf.append("\n");
		buf.append("PointFactor\t");
		buf.append(pointFactor[rndNbr]);
		buf.append("\n");

		int playerNbr;
		buf.append("\niCode\tTime\tRunning Play History\n");
		for (int i = 9; i < csvDisplayLine.cnt; i++) {
			// Walks the raw play items from index 9, as on a round line, writing one row per play
			// with that player's whole round 0 time and plays.
			playerNbr = csvDisplayLine.item[i].charAt(0) - 'a';
			D.d("playerNbr  = " + playerNbr);
			buf.append(iCode[playerNbr]);
			buf.append("\t");
			buf.append(roundPlayerTime[0][playerNbr]);
			buf.append("\t");
			buf.append(getPlayLine(0, playerNbr, ", "));
			buf.append("\n");
		} // end for i

		buf.append("\niCode\tGrade\tTime\tScore\tPlay History");
		buf.append("\n------------------------------------\n");
		for (int i = 0; i < pmax; i++) {
			buf.append(iCode[i]);
			buf.append("\t");
			buf.append(grade[i]);
			buf.append("\t");
			buf.append(roundPlayerTime[0][i]);
			buf.append("\t");
			buf.append(roundPlayerScore[0][i]);
			buf.append("\t");
			// Plays come from rndNbr, while times and scores still come from round 0.
			buf.append(getPlayLine(rndNbr, i, ", "));
			buf.append("\n");
		} // end for i
		D.d("  = " + buf.toString());
		return buf.toString();
	}

	/*******************************************************************************************************
	 * Returns the plays of one player in one round, joined by the given
	 * delimiter.
	 * 
	 * @param rndNbr
	 * @param pnbr
	 * @param delimeter
	 * @return
	 */
	public String getPlayLine(int rndNbr, int pnbr, String delimeter) {
		D.d("getPlayLine  = " + rndNbr + "  " + pnbr);
		StringBuffer buf = new StringBuffer();
		// With an empty array for this player and round, len is -1 and nothing is appended.
		int len = playerPlays[rndNbr][pnbr].length - 1;
		// Every play but the last is followed by the delimiter, so ["X","Y"] with ", " gives "X,
		// Y".
		for (int i = 0; i < len; i++) {
			buf.append(playerPlays[rndNbr][pnbr][i]);
			buf.append(delimeter);
		} // end for i
		if (len >= 0)
			buf.append(playerPlays[rndNbr][pnbr][len]);
		return buf.toString();
	}

	@Override
	public String toString() {
		// Returns the text CSVLine builds from its items, not the parsed fields.
		return csvDisplayLine.toLine();
	}

} // end class DisplayLine

/*
 * Runs a multiple-choice round on a grid of text boxes. In each row, column 0 holds the question
 * and the other columns hold its answers. The constructor and reset both fill the grid through
 * loadBoxes from rows the Round supplies. getBoxHit records each click and either hides the row at
 * once or queues its boxes in hiddenBoxes, and check then resets or hides the queued boxes
 * depending on gotOneWrong. endGame reveals the correct answers, and the two answer-text methods
 * rebuild the full question list from the Round's fields.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;

public class GameR extends BoxGame {

	int targetCol;
	/**
	 * Set by getBoxHit to the id of the clicked box; id 0 marks the correct answer.
	 */
	int targetID;
	int theZone;
	int theLnNbr;

	/**
	 * The boxes must exist before loadBoxes writes into them, and the Round's data array is loaded
	 * for this column count before the first rows are read.
	 */
	public GameR(GamePanel gp, PlayerParameters pp, Round round) throws GameConstructionException {
		super(gp, pp, round);
		createBoxes(rows, cols);
		round.loadDataArray(cols, sort);
		flushCnt = 0;

		loadBoxes();
	}

	// SYSTEM CALLBACKS IMPLEMENTATION ................................................
	@Override
	public void mouseIsOverAHitBox(TextBox box) {
		// The correct answer is marked on hover only in teacher mode.
		if (!cp.teacherMode) {
			return;
		}
		// Column pitch is box width plus the gap, and the dot goes to the middle of the correct
		// column: width 100 and gap 10 give a pitch of 110, so column 2 puts the dot at 220 + 55 =
		// 275.
		spacingH = textBox[0][0].getWidth() + vertSpacer;
		int row = box.rowNbr;
		for (int i = 0; i < cols; i++) {
			if (textBox[row][i].idNbr == 0) {
				teacherHLine.setDot(i * spacingH + spacingH / 2);
				return;
			}
		}
	}

	@Override
	public void startGame() {
		super.startGame();
		gp.postPoints((int) pointIncPerMSHit);
		gp.setToolHelpInstruction("Click on the CORRECT answer in each horizontal row.");
		ptHitCnt = 0;
		boxHitCnt = 0;
		// rowsLeft starts at the number of rows loadBoxes filled, not the full grid height.
		rowsLeft = rowCnt;
		targetCol = 0;
		flushCnt = flushNbr;
	}

	@Override
	public void endGame() {
		D.d(" endGame() singleScreen =" + singleScreen);

		invertAllBoxes();
		showAllBoxes();
		// In single-screen play every box is reset and then only the id-0 boxes are inverted
		// again, so just the correct answers stand out; otherwise the text answer list is shown.
		if (singleScreen) {
			for (int r = 0; r < rows; r++) {
				for (int c = 0; c < cols; c++) {
					textBox[r][c].reset();
					if (textBox[r][c].idNbr == 0) {
						textBox[r][c].invert();
					}
				}
			}
		} else {
			showAnswers();
		}
		super.endGame();
	}

	@Override
	public void startPlay() {
		super.startPlay();

	}

	@Override
	public void endPlay(boolean timeIsUp) {
		super.endPlay(timeIsUp);
	}

	@Override
	public void reset() {
		super.reset();
		// Round.reset leaves the rows marked used, so they are loaded again as the constructor does.
		round.loadDataArray(cols, sort);
		flushCnt = 0;
		loadBoxes();
	}

	@Override
	public String getOneLineInstruction() {
		return "<BR>You will be asked to answer Multiple Choice Questions.<BR>";
	}

	@Override
	public void getBoxHit(TextBox box) {
		// Column 0 always holds the question, so a click there only shows a message and records
		// nothing.
		if (box.colNbr == 0) {
			cp.cyletixDialog.setTextAndShow("Click on the answers, not the questions.");
			return;
		}
		bufSinglePlayHistory.append(box.orgLineNbr);
		bufSinglePlayHistory.append(".");
		bufSinglePlayHistory.append(box.idNbr);
		bufSinglePlayHistory.append(":");
		// Any id other than 0 is a wrong answer, and its line and column are logged for the
		// current player.
		if (box.idNbr != 0) {
			gotOneWrong = true;
			playerChoice[pp.pnbr].append(box.orgLineNbr + ":" + box.colNbr + ";");
		}
		int rowNbr = box.rowNbr;
		targetID = box.idNbr;

		// Single-screen mode queues every box of the row into hiddenBoxes for check to reset or
		// hide, so boxHitCnt grows by cols per hit.
		if (singleScreen) {
			box.invert();
			for (int j = 0; j < cols; j++) {
				hiddenBoxes[boxHitCnt++] = textBox[rowNbr][j];
			}
			tempRowCnt++;
			postSingleScreenPoints();
		} else {
			// In multi-screen mode the row disappears at once and is marked used in the Round, but
			// only while gotOneWrong is still false.
			if (!gotOneWrong) {
				for (int j = 0; j < cols; j++) {
					textBox[rowNbr][j].setVisible(false);
				}
				round.setAsUsed(box.zoneNbr, box.zoneLnNbr);
			}
			postMultiScreenPoints();
		}
	}

	@Override
	public void check(boolean timeUp) {

		// A wrong pick brings all queued boxes back by resetting them; only an all-correct set is
		// hidden.
		if (gotOneWrong) {
			for (int i = 0; i < boxHitCnt; i++) {
				hiddenBoxes[i].reset();
			}
		} else {
			for (int i = 0; i < boxHitCnt; i++) {
				hiddenBoxes[i].setVisible(false);
			}
		}
		super.check(timeUp);
	}

	@Override
	public void loadBoxes() {
		// Each row of theData carries the source line, the zone and the line within the zone, then
		// the question at index 4 and the answers from index 5, the first of which is correct.
		String[][] theData = round.getNextFlds(flushCnt, rows, cols + 3);
		int dataMax = theData.length;
		// With no rows left the game ends, and endTry is told the time did not run out.
		if (dataMax == 0) {
			theGameIsOver = true;
			endTry(false);
			return;
		}
		rowCnt = 0;

		for (int i = 0; i < dataMax; i++) {
			// A null first field marks the end of the filled rows.
			if (theData[i][0] == null) {
				break;
			}
			int[] nn = EC.getMixedArray(cols - 1);
			int orgLineNbr = Integer.parseInt(theData[i][0]);// Get the line number from the CS.
			int zoneNbr = Integer.parseInt(theData[i][1]);// Get the zone number from the CS.
			int zoneLnNbr = Integer.parseInt(theData[i][2]);// Get the line number within the zone.

			textBox[rowCnt][0].setText(theData[i][4], -1, rowCnt, 0, zoneNbr, zoneLnNbr, orgLineNbr);
			textBox[rowCnt][0].setVisible(true);
			// Answer j gets id j-1 and goes to column nn[j-1]+1, so with nn = {2, 0, 1} the
			// correct answer (id 0) sits in column 3, id 1 in column 1 and id 2 in column 2.
			for (int j = 1; j < cols; j++) {
				textBox[rowCnt][nn[j - 1] + 1].setText(theData[i][j + 4], j - 1, rowCnt, j, zoneNbr, zoneLnNbr,
						orgLineNbr);
				textBox[rowCnt][nn[j - 1] + 1].setVisible(true);
				if (cp.teacherMode) {
					// the first answer column (id 0) holds the correct answer
					if (j == 1) {
						textBox[rowCnt][nn[j - 1] + 1].setAns();
					} else {
						textBox[rowCnt][nn[j - 1] + 1].unsetAns();
					}
				}
			}
			rowCnt++;

		}
		if (rowCnt == 0) {
			theGameIsOver = true;
			endTry(false);
			return;
		}
		// Rows past the loaded count are hidden so that boxes from an earlier load do not show.
		if (rowCnt < rows) {
			for (int i = rowCnt; i < rows; i++) {
				for (int j = 0; j < cols; j++) {
					textBox[i][j].setVisible(false);
				}
			}
		}
		rowsLeft = rowCnt; // set for end of round check, as GameU does.
	}

	@Override
	public StringBuffer getHTMLAnswers() {
		StringBuffer buf = new StringBuffer("<html><body>The questions and answers are as follows.<BR>");
		String s;
		CSVLine csv;

		// Question lines begin at field 20. When zones are in use, their first character is a zone
		// prefix and is stripped off.
		for (int i = 20; i < round.cnt; i++) {
			s = round.fld[i];
			if (round.zones) {
				s = s.substring(1);
			}
			csv = new CSVLine(s, ";");
			// Item 0 is the question, item 1 is the correct answer and the remaining items are
			// wrong answers.
			buf.append("The Question=" + csv.item[0] + " The Answer=");
			buf.append("<B>" + csv.item[1] + "</B> ");
			buf.append("  Wrong Answers=");
			// Wrong answers are joined with commas, with an ampersand before the last and a
			// closing period: Q;A;W1;W2;W3 gives W1, W2 & W3.
			for (int j = 2; j < csv.cnt; j++) {
				if (j == csv.cnt - 2) {
					buf.append(csv.item[j] + " & ");
					continue;
				}
				if (j == csv.cnt - 1) {
					buf.append(csv.item[j] + ".");
					continue;
				}
				buf.append(csv.item[j] + ", ");
			}
			buf.append("<BR>");
		}
		buf.append("</body>");
		return buf;
	}

	public String getTextAnswers() {
		StringBuffer buf = new StringBuffer("\n****************\nThe questions and answers are as follows..\n");
		String s;
		CSVLine csv;

		// Walks the same fields as getHTMLAnswers but produces plain text with newlines, which
		// showAnswers appends to the question area.
		for (int i = 20; i < round.cnt; i++) {
			s = round.fld[i];
			if (round.zones) {
				s = s.substring(1);
			}
			csv = new CSVLine(s, ";");
			buf.append("The Questionis: " + csv.item[0] + ". The correct Answer is: " + csv.item[1]);
			buf.append("  Wrong Answers are --");
			for (int j = 2; j < csv.cnt; j++) {
				if (j == csv.cnt - 2) {
					buf.append(csv.item[j] + " & ");
					continue;
				}
				if (j == csv.cnt - 1) {
					buf.append(csv.item[j] + ".");
					continue;
				}
				buf.append(csv.item[j] + ", ");
			}
			buf.append("\n");
		}
		return buf.toString();
	}

	@Override
	public void showAnswers() {
		D.d("R  showAnswers()  ");
		gp.appendToQuestion(getTextAnswers());
		gp.butGetAns.setVisible(true);
	}

	@Override
	public String copyRight() {
		return "Copyright 2023 by Sample Author of Sampletown, Example State. \nAll rights reserved World Wide. author@games.example";
	}
}

/*
 * Runs a map-location guessing round in which each player in turn clicks one point on a map
 * picture, and the player closest to a hidden target point scores. The constructor reads the
 * units, scale, map and target from the round parameters, lays out the pictures and arms a
 * one-shot timer. Each click on the map is stored in the answer array and in the play history, and
 * the timer then ends the play and starts the next one. After every player has gone, check ranks
 * the distances and awards points, and displayTabResultsInGame plots stored results from many
 * players grouped by grade.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.Picture;
import com.cyletix.common.PictureForGameL;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.Timer;

public class GameL extends Game {
	PictureForGameL picMap;
	String theRightLoc;
	String unitName, map, playResults;
	int scale;
    int polyCntBeforeAddingAnswerCross;
	int xx, yy;
	/**
	 * Length of the pause after a click before the play ends, multiplied by 1000 to give the
	 * timer's delay in milliseconds.
	 */
	int delaySeconds = 1;

	Timer playerDelayTimer;
	Point[] ans;
	Cursor crossHairCursor = new Cursor(Cursor.CROSSHAIR_CURSOR);
	Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
	GameL.SymAction lSymAction = new GameL.SymAction();

	public GameL(GamePanel gp, PlayerParameters pp, Round round) throws GameConstructionException {
		super(gp, pp, round);
		setCompMax(4, 4, 1, 1, 1);
		unitName = round.gParm.getString("Units");
		
		try {
			// A scale of 0 means no scale was given; distances are multiplied by it, so they then
			// come out as 0.
			scale = (int) round.gParm.getFloat("Scale");
		} catch (NumberFormatException e) {
			float f = round.gParm.getFloat("Scale");
			if (f == 0)
				;// no scale is specified
			else {
				String s = round.gParm.getString("Scale"); // something like 5.0;
				int pos = s.indexOf('.');
				s = s.substring(pos - 1);
				scale = (int) f;
			}
		}

		// Each round field from index 20 up to round.cnt becomes a Picture, registered with the
		// layout manager and the comp array in the same order, because comp[i] later takes the
		// bounds of rec[i].
		for (int i = 20; i < round.cnt; i++) {
			pic[++picCnt] = new Picture(this, round.fld[i]);
			layOutManager.addImage(pic[picCnt].res);
			comp[comCnt++] = pic[picCnt];
			add(pic[picCnt]);
		}

		map = round.gParm.getString("Map");
		if (map.length() != 0) {
			picMap = new PictureForGameL(this, map);
			pic[++picCnt] = picMap;
			layOutManager.addImage(pic[picCnt].res);
			comp[comCnt++] = pic[picCnt];
			add(pic[picCnt]);
			// Centres the map in the game area; for example, a 400-wide map in an 800-wide game
			// gets a horizontal offset of 200.
			hos = gp.gameWidth / 2 - picMap.w / 2;
			vos = gp.gameHeight / 2 - picMap.h / 2;
			picMap.initCircles(pp.pmax, 7);
		}

		theRightLoc = round.gParm.getString("Loc"); // it is a x,y coordinate
		try {
			// The target is stored as x in the first three characters and y in the rest, so
			// "120080" gives xx = 120 and yy = 80, the same 3-digit layout that getPlayData
			// writes.
			xx = Integer.parseInt(theRightLoc.substring(0, 3));
			yy = Integer.parseInt(theRightLoc.substring(3));
		} catch (java.lang.NumberFormatException e) {
			D.d("GameL.NFE  " + e);
		}

		layOutManager.layout();
		for (int i = 0; i < layOutManager.recCnt; i++) {
			comp[i].setBounds(layOutManager.rec[i]);
		}
		playerDelayTimer = new Timer(delaySeconds * 1000, lSymAction);
		// One-shot timer: each click schedules exactly one end of play.
		playerDelayTimer.setRepeats(false);
		
		if (cp.teacherMode) {
			picMap.setAns(xx, yy);
		}
	}

	@Override
	public void startGame() {
		super.startGame();
		ans = new Point[pp.pmax];
		D.d("round.pointValue= " + round.pointValue);
		gp.postPoints((int) round.pointValue);
		gp.setToolHelpInstruction("Players in turn click on the CORRECT location on the image below.  Winner is one who comes closests to the correct location.");
		gp.setToolHelpPoints("Point award is the square of the ratio of the winning distance to the correct location over the average distance of the other players times the number of players, with a maximum as posted.");
		reducePlayerOnRotation = true;
		setCursor(crossHairCursor);
		// Every player gets exactly one click per round.
		playCnt = maxPlays = pp.pmax;
		repaint();
		startPlay();
	}

	public void setTeacherMode() {
		new TeacherVLine();
		picMap.getBounds();
	}

	@Override
	public void startPlay() {
		super.startPlay();
		setCursor(crossHairCursor);
		if (!cp.autoTestMode) { //put a dummy location on upper left corner so that there is something to draw the line
			prepForNextPlayer();
		}
	}

    public void prepForNextPlayer() {
		// Until the player clicks, their answer defaults to (10,10), and that point is scored if
		// the play ends without a click; a timeout replaces it with (0,0).
		picMap.addCircle(10, 10, 10, 7, pp.pBGColor[pp.pnbr], pp.pnbr); // dummy Ans in upper left corner.
		ans[pp.pnbr] = new Point(10, 10);
		setCursor(crossHairCursor);
    }

	@Override
	public void endPlay(boolean timeIsUp) {
		if (timeIsUp) {
			ans[pp.pnbr] = new Point(0, 0);
			String xS = EC.zeroLeftFill("-10000", 3);
			String yS = EC.zeroLeftFill("-10000", 3);
			bufSinglePlayHistory.append(xS + yS);
		}
		// Hides this player's marker so the next player cannot see earlier guesses; check shows
		// all the markers again.
		picMap.cirShowing[pp.pnbr] = false;
		picMap.repaint();
		super.endPlay(timeIsUp);
	}

	@Override
	public void endGame() {
		// A running timer means a click is still waiting to end its play, so that play is ended
		// first; if ending it already finished the game, scoring is not repeated.
		if (playerDelayTimer.isRunning()) { playerDelayTimer.stop(); endPlay(false); if (theGameIsOver) return; } // a play waiting to end ends first
		check();
		picMap.reset();
		super.endGame();
	}

	@Override
	public void reset() {
		// startGame builds a new answer array and starts the first play, so the circles are
		// cleared before it runs and the answer cross is removed after it.
		super.reset();
		picMap.resetCircles();
		startGame();
        picMap.resetPolyCnt(polyCntBeforeAddingAnswerCross);
        picMap.unInitCross();
	}

	@Override
	public String getOneLineInstruction() {
		return "You will be asked to click on a map location.\n";
	} 

	public String getPlayData() {
        return EC.zeroLeftFill(ans[pp.pnbr].x + "", 3) + EC.zeroLeftFill(ans[pp.pnbr].y + "", 3);
	}

	// called by the picture
	@Override
	public void picHit(Picture picture, int x, int y) {
		// Clicks are ignored when only results are shown, when they land on any picture other than
		// the map, or once the round is over.
		if (!round.forResultsDisplayOnly && picture == picMap && !roundOver) {
			setCursor(gp.waitCursor);
			ans[pp.pnbr] = new Point(x, y);
			String xS = EC.zeroLeftFill(x + "", 3);
			String yS = EC.zeroLeftFill(y + "", 3);
			// Appends six characters per play: x and y, each zero-filled to three digits.
			bufSinglePlayHistory.append(xS + yS);
			if (cp.autoTestMode) {
				endPlay(false);
			} else
				playerDelayTimer.start();
		}
	}

	@Override
	public void check() { // called after all players have gone.
		setCursor(gp.defaultCursor);
		evalDistance();
		picMap.showAllCircles();
	}

	private void evalDistance() {
		int[] distance = new int[pp.pmax];
		String[] theDistance = new String[pp.pmax];
		int[] intDistance = new int[pp.pmax];
		boolean[] winner = new boolean[pp.pmax];
		for (int i = 0; i < pp.pmax; i++) {
			if (ans[i] != null) {
				double diffx = Math.abs(xx - ans[i].x);
				double diffy = Math.abs(yy - ans[i].y);
				// The cast applies before the multiplication, so the pixel distance is truncated
				// and then scaled; for example, a target at (120,80) and a click at (123,84) give
				// sqrt(9+16) = 5, which becomes 10 with scale 2.
				distance[i] = (int) Math.sqrt(diffx * diffx + diffy * diffy) * scale;
			} else
				distance[i] = 10000;
		}
		int closestsDist = 99999;
		int[][] ranking = new int[pp.pmax][2];
		for (int i = 0; i < pp.pmax; i++) {
			ranking[i][0] = i;
			ranking[i][1] = distance[i];
			if (distance[i] < closestsDist)
				closestsDist = distance[i];
		}
		if (pp.pmax > 1) { // sort
			// Bubble sort runs pmax passes, ordering players by distance in ascending order;
			// players with equal distances keep their player order.
			for (int j = 0; j < pp.pmax; j++) {
				for (int i = 0; i < pp.pmax - 1; i++) {
					if (ranking[i][1] > ranking[i + 1][1]) {
						int nbr = ranking[i][0];
						int dist = ranking[i][1];
						ranking[i][0] = ranking[i + 1][0];
						ranking[i][1] = ranking[i + 1][1];
						ranking[i + 1][0] = nbr;
						ranking[i + 1][1] = dist;
					}
				}
			}
			for (int i = 0; i < pp.pmax; i++) {
				// theDistance is indexed by player number, while intDistance lists player numbers
				// in rank order.
				theDistance[ranking[i][0]] = "[" + ranking[i][1] + " " + unitName + "]";
				intDistance[i] = ranking[i][0];
			}
			float cum = 0;
			for (int i = 1; i < pp.pmax; i++)
				cum += ranking[i][1];
			// The average distance of everyone but the leader is divided by the leader's distance.
			// With distances 10, 20 and 40: (20+40)/2/10 = 3, and pts = 3*3*3 = 27. A leader at
			// distance 0 makes the ratio infinite, so pts falls to the cap; if every player is at
			// 0, the ratio is NaN and pts becomes 0.
			float ratio = cum / (pp.pmax - 1) / ranking[0][1];
			int highestPossibleScore = (int) (ptFac * 100);
			int pts = (int) (ratio * ratio * pp.pmax);
			if (pts > highestPossibleScore)
				pts = highestPossibleScore;

			int scoringPlayerCnt = 0;
			for (int i = 0; i < pp.pmax; i++) {
				// Every player tied at the closest distance receives the full pts.
				if (ranking[i][1] == closestsDist) {
					int playerNbr = ranking[i][0];
					winner[playerNbr] = true;
					pp.addPointsToPlayer(playerNbr, pts);
					scoringPlayerCnt++;
				}
			}
			plu.postTotals(theDistance, pp.rtnRoundScore(), intDistance);
		} else { // there is only 1 player, award OPP
			StringBuffer buf = new StringBuffer(40);
			buf.append(" You were ");
			buf.append(ranking[0][1]);
			buf.append(" ");
			buf.append(unitName);
			buf.append(" away. ");
			theDistance[ranking[0][0]] = buf.toString();
			winner[0] = true;
			// A lone player has no one to compare with, so the score comes from rtnOPP's fraction
			// of the distance.
			double fac = rtnOPP(distance[0]);
			int thePts = (int) (fac * pts);
			pp.addPointsToPlayer(0, thePts);
			plu.postTotals(theDistance, pp.rtnRoundScore()); // score change by
																// this round.
		}
	}

	public double rtnOPP(double theDist) { // fraction of the possible points; also sets playResults
		double result = 0;
		// The distance is measured in steps of five scale units and mapped to a falling fraction
		// by band. With scale 2 and distance 30, diff is 3, which falls in "Close" and gives
		// ((6-3)/6)*0.75 = 0.375.
		double diff = theDist / (5 * scale);
		playResults = "";
		if (diff > 16) {
			result = 0;
			playResults = "Way Off";
		} else if (diff > 7.2) {
			result = ((16 - diff) / 16) * .25;
			playResults = "In The Ball Park";
		} else if (diff > 3.4) {
			result = ((10 - diff) / 10) * .5;
			playResults = "In Range";
		} else if (diff > 2.01) {
			result = ((6 - diff) / 6) * .75;
			playResults = "Close";
		} else {
			// A diff below 1 gives more than 1 here, which is capped to 1 and relabelled "Right
			// On". A diff of exactly 1 gives 1.0 and stays "Real Close".
			result = ((3 - diff) / 2) * 1;
			playResults = "Real Close";
		}

		if (result > 1) {
			result = 1;
			playResults = "Right On";
		}
		return result;
	}

	@Override
	public void showAnswers() {
		picMap.showAnswer(xx, yy);
		StringBuffer buf = new StringBuffer(300);
		buf.append("\nThe Answer is the location of the large black diamond on the map.\n");
		buf.append(round.getRef());
		gp.appendToQuestion(buf);
	}

	private void testPoints() {
		// Draws three series of four points, 15 pixels apart, with sizes 1 to 3 in the first three
		// colours, and three labels.
		Point[][] pt = new Point[3][4];
		Color[] color = new Color[3];
		int[] size = new int[3];
		String[] txt = { "PRA1", "HEA1", "CEA999" };
		Point[] txtpt = new Point[3];
		for (int i = 0; i < 3; i++) {
			size[i] = (i + 1);
			color[i] = EC.getColor(EC.bGColorName[i]);
			for (int j = 0; j < 4; j++) {
				pt[i][j] = new Point(10 + i * 15, 10 + j * 15);
			}
			txtpt[i] = new Point(100 + i * 15, 50 + i * 15);
		}
		picMap.setText(txt, txtpt, 12, EC.getColor(EC.bGColorName[0]));
		picMap.displayPoints(pt, color, size);
	}

	private int getDistFmRightAns(int x, int y) {
		double diffx = Math.abs(xx - x);
		double diffy = Math.abs(yy - y);
		// Returns the raw pixel distance, truncated and unscaled; callers apply the scale
		// themselves.
		return (int) Math.sqrt(diffx * diffx + diffy * diffy);
	}

	public void displayTabResultsInGame(String data, int maxDataPts, int[][] groupings, int[] averageScoreByGroup) {
		showAnswers();
		setCursor(gp.defaultCursor);
		roundOver = true;
		int maxGps = groupings.length;
		StringBuffer bufTxt = new StringBuffer(); // text for the bottom of the
													// diagram
		StringTokenizer stEachLine = new StringTokenizer(data, "\n");
		Color[] ptColor = new Color[maxDataPts];
		Point[][] pt = new Point[maxDataPts][1]; // only one point per entry.
		int[] ptSize = new int[maxDataPts];
		double totalDistance = 0;
		double[] gpTotalTime = new double[maxGps];
		double[] gpTotalScore = new double[maxGps];
		double[] gpTotalDist = new double[maxGps];
		int[] gpCnt = new int[maxGps];
		int arrayPtr = 0;
		int time = 0;

		int defectiveRecordCount = 0;
		int setTotTime = 0;
		int setTotPlayers = 0;
		int totPlayTime = 0; // total play time
		loop: while (stEachLine.hasMoreTokens()) {
			String eachLine = stEachLine.nextToken();
			StringTokenizer stEachField = new StringTokenizer(eachLine, ",");
			// Each line's first comma field lists grade levels separated by ';', indexed by player
			// number. Each later field is "player;time;coord", where coord holds six digits.
			String gradeSummary = stEachField.nextToken(); // grade level of each player
			StringTokenizer stGds = new StringTokenizer(gradeSummary, ";");
			int gdCnt = stGds.countTokens();
			int[] gd = new int[gdCnt];
			for (int i = 0; i < gdCnt; i++) {
				try {
					gd[i] = Integer.parseInt(stGds.nextToken());
				} catch (NumberFormatException e) {
				}
			}
			while (stEachField.hasMoreTokens()) {
				String eachPlayer = stEachField.nextToken();
				StringTokenizer stEachPlayer = new StringTokenizer(eachPlayer, ";");
				if (stEachPlayer.countTokens() < 3) {
					defectiveRecordCount++;
					// One defective player entry skips the rest of its whole line, not just that
					// entry.
					continue loop;
				}
				int pnbr = 0;
				int ptime = 0;
				try {
					pnbr = Integer.parseInt(stEachPlayer.nextToken());
					ptime = Integer.parseInt(stEachPlayer.nextToken());
					totPlayTime += ptime;
				} catch (NumberFormatException e) {
					defectiveRecordCount++;
					continue loop;
				}
				String coord = stEachPlayer.nextToken();
				if (coord.length() != 6) {
					defectiveRecordCount++;
					continue loop;
				}
				int playerGdLev = gd[pnbr];
				// A player adds one point for each group that lists their grade, so a grade that
				// appears in two groups is counted twice.
				for (int j = 0; j < maxGps; j++) {
					for (int k = 0; k < groupings[j].length; k++) {
						if (groupings[j][k] == playerGdLev) {
							gpCnt[j]++;
							gpTotalTime[j] += ptime;
							ptSize[arrayPtr] = 3;
							ptColor[arrayPtr] = EC.getColorFromName(EC.bGColorName[j]);
							try {
								int x = Integer.parseInt(coord.substring(0, 3));
								int y = Integer.parseInt(coord.substring(3));
								int dist = getDistFmRightAns(x, y);
								D.d("dist =" + dist);
								totalDistance += dist;
								gpTotalDist[j] += dist;
								pt[arrayPtr][0] = new Point(x, y);
							} catch (java.lang.NumberFormatException e) {
								pt[arrayPtr][0] = new Point(0, 0);
								D.d("GameL.NFE " + coord);
							}
							arrayPtr++;
							// Stops reading all input once the point arrays are full.
							if (arrayPtr >= maxDataPts)
								break loop;
						}
					}
				}
			}
		}
		bufTxt.append("\n\nSummary of Results:\nGrades          Count Color   AvgTime AvgScore AvgDistance [" + unitName + "]");
		int circleCnt = 0;
		for (int i = 0; i < maxGps; i++) {
			if (gpCnt[i] > 0)
				circleCnt++;
		}
		picMap.initDistRng(circleCnt);
		for (int i = 0; i < maxGps; i++) {
			if (gpCnt[i] > 0) {
				StringBuffer bufGd = new StringBuffer();
				for (int j = 0; j < groupings[i].length; j++) {
					bufGd.append(groupings[i][j] + "-");
				}
				try {
					int avgTime = (int) gpTotalTime[i] / gpCnt[i];
					int avgScore = (int) gpTotalScore[i] / gpCnt[i];
					// The average distance stays in pixels for the range circle drawn around the
					// target and is multiplied by the scale only for the text column.
					int avgDist = (int) (gpTotalDist[i] / gpCnt[i]);
					picMap.addDistRng(xx, yy, avgDist, "", EC.getColorFromName(EC.bGColorName[i]));
					avgDist *= scale;
					bufTxt.append("\n" + EC.blankRightFill(bufGd.toString(), 16) + EC.blankRightFill("" + gpCnt[i], 6) + EC.blankRightFill(EC.bGColorName[i], 10) + EC.blankRightFill("" + avgTime, 8) + EC.blankRightFill("" + (avgScore), 9) + EC.blankRightFill("" + avgDist, 14));
				} catch (java.lang.ArithmeticException e) {
					D.d("GameL.ArithmeticException " + i);
				}
			}
		}
		gp.appendToQuestion(bufTxt.toString());
		picMap.displayPoints(pt, ptColor, ptSize);
		// Tells the map how many entries of pt were actually filled.
		picMap.setDisplayPtsUpperBounds(arrayPtr);
	}

	// Ends the current play when the player delay timer fires.
	class SymAction implements ActionListener {
		/**
		 * Runs when the click delay expires; it ends the current play and starts the next one
		 * unless the round is over or play is timed.
		 */
		@Override
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == playerDelayTimer) {
				endPlay(false);
				if (!roundOver && !thisIsTimedPlay)
					startPlay();
			}

		}
	}

	@Override
	public StringBuffer getHTMLAnswers() {
		// Plain-HTML version of the answer text used by showAnswers.
		StringBuffer buf = new StringBuffer("<html><body>The Answer is the location of the large black diamond on the map that is displayed after all the players have placed their tokens.");
		buf.append(".</body>");
		return buf;

	}

	@Override
	public String copyRight() {
		return "Copyright 2016 by Sample Author of Sampletown, USA. \nAll rights reserved World Wide. author@mail.example";
	}

}

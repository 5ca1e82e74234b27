/*
 * Runs a number-line round in which each player clicks a 500-pixel ruler picture to place an arrow
 * where they think the answer lies. setValues reads the answer and its low and high brackets,
 * scales float answers to integers by a power of ten, labels eleven ticks 50 pixels apart and
 * finds the answer's pixel. displayResults turns a click's x pixel back into a value and stores it
 * per player in playerResults and xxInt. finalizeDisplay then starts a one-shot timer whose
 * SymAction ends the play. endGame runs check once, which calls evaluateWinners to rank players by
 * distance from the answer and award points, and then posts the answer. decimalPlace, pwrOfTen and
 * rangeInt are shared by every later conversion, so setValues must run before any click is
 * handled.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.GameParameters;
import com.cyletix.common.ImageLayOutManager;
import com.cyletix.common.PictureForGameND;
import com.cyletix.common.Token;

import java.awt.Color;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.Timer;

public class GameN extends Game{

	/**
	 * Set true in displayResults when a player clicks; a winner without a selection is awarded 0
	 * points.
	 */
	boolean[] playerMadeSelection;
	public boolean okToMovePointer;
	char answerType = 'I';
	int basePt;				// where the base of the Arrows is
	int ftBasePt;
	/**
	 * Pixel offset of the correct answer along the 500-pixel ruler, computed at the end of
	 * setValues.
	 */
	int ansPixelPt;
	int nbrLnHeight;
	int leftSideOfRulerImage;

	int hos;
	int vos;
	/**
	 * While above 0, displayResults accepts clicks; startGame sets it to the player count and
	 * showAnswers sets it to 0.
	 */
	int pcnt;
	int dCnt;
	/**
	 * Digits after the point in the answer string, 0 for integer answers; stripDecimalPlaces cuts
	 * values with it.
	 */
	int decimalPlace;
	int rulerOffsetFromEdge = 7;
	int lastXLoc;
	int fineTuneCntr;

	int baseRulerOffsetFromEdgeOfImage = 6;
	int baseRulerOffsetFromEdgeOfGamePanel;
	int ftRulerOffsetFromEdgeOfImage;
	int delaySeconds = 2;
	int baseLine;

	int rangeInt;
	int lowValueInt;
	int rightValueInt;
	int hiValueInt;
	int midValueInt;
	int pwrOfTen = 1;
	
	/**
	 * Each player's choice in scaled integer units, compared with rightValueInt when scoring.
	 */
	int[] xxInt;

    float[] valuesFloat = new float[4];
    
    int[] valuesInt = new int[4];
	
	String s;
	String tmps;
	String raString;
	String longString;
	
	PictureForGameND picRuler;
	final String [] pointedUp = {"000"};
	Token [] arrow;
	Token arrowTheAnswer;	// the answer arrow stored here;
	
	String [] playerResults;// each player's selected value
	String [] playerDate;
	Polygon[] arrowPoly;

    Timer playerDelayTimer;
    

//--------------------------------------------------------------------------	

 	SymAction lSymAction = new SymAction();

//-----------------------------------------
	public GameN(GamePanel ggg, PlayerParameters pp, Round rd) throws GameConstructionException{

		super(ggg, pp, rd);
		createBufAnsLst(); 
		picRuler = new PictureForGameND(this, rd.fld[20]);
		// Centers the ruler: for a 600-wide panel and a 512-wide picture, hos = 300 - 256 = 44.
		hos = (ggg.gameWidth / 2) - (picRuler.getWidth() / 2);
		vos = 0;
		baseLine = 41;
		picRuler.setBaseLine(baseLine);
		answerType = rd.gParm.getChar("Type");
		nbrLnHeight = picRuler.getHeight();
		picRuler.setBounds(hos, vos, picRuler.getWidth(), nbrLnHeight); // mesh the numberLine to the picRuler's size
		add(picRuler);

		fineTuneCntr = (picRuler.getWidth() / 2); // the center X value of the picRuler
		leftSideOfRulerImage = hos;
		basePt = hos + rulerOffsetFromEdge;		// where the 0 answer is on the picture
		ftBasePt = hos + 256; 	// cntr of this pic

		maxPlays = pp.pmax;
		// setValues needs answerType and maxPlays (for sizing xxInt), so both are set before it
		// runs.
		setValues();
		

				// The layout area starts 10 pixels below the ruler and fills the rest of the panel
				// height.
				layoutArea = new Rectangle(0, picRuler.getHeight() + 10, ggg.gameWidth, ggg.gameHeight - picRuler.getHeight() - 10);
				layOutManager = new ImageLayOutManager(layoutArea);
			
			setCompMax(4, 4, 2, 2, 2);
			setUpDisplay(21);

		// Teacher mode marks the answer position that setValues has just computed.
		if (cp.teacherMode){
			picRuler.setAns(ansPixelPt, 0);
		}


		// One-shot timer: finalizeDisplay starts it after a selection and SymAction ends the play
		// 2000 ms later, unless testSet changes the delay.
		playerDelayTimer = new Timer(delaySeconds * 1000, lSymAction); 
		playerDelayTimer.setRepeats(false);
	}
	
	
//--------------------------------------------------------------------------
	// sets the player delay in seconds
	public void testSet(String t){
	 	// Takes whole seconds, so "3" gives 3000 ms; a non-numeric string makes Integer.parseInt
	 	// throw NumberFormatException.
	 	playerDelayTimer.setDelay(Integer.parseInt(t) * 1000);
	}
//--------------------------------------------------------------------------	

	public void startGame(){

		super.startGame();		// this must be the first line in this method
		okToMovePointer = true;
		reducePlayerOnRotation = true;
		maxPlays = pp.pmax;
		// The per-player arrays are rebuilt each game, which clears selections and results from an
		// earlier game.
		playerMadeSelection = new boolean[pp.pmax];
		playerResults = new String[maxPlays];
		gp.postText("");
		setInitialArrows();
		pcnt = pp.pmax;
		createBufAnsLst();
		playCnt = pcnt;


		gp.postPoints((int)round.pointValue);
		gp.adjustHeaderPanWest(gp.labPlayerSelection, true);
		gp.setToolHelpInstruction("Click on the CORRECT location on the Number Ruler.  The winner is the one that comes closests to the correct value.");
		gp.setToolHelpPoints("Point award is the square of the ratio of the winning distance to the correct location over the average distance of the other players times the number of players, with a maximum as posted.");
		
		gp.setUpForGameN();

	}

	public void endGame(){
		if(playerDelayTimer.isRunning()){ playerDelayTimer.stop(); endPlay(false); if(theGameIsOver) return; } // a play waiting to end ends first
		// check awards points, and the weHaveAWinner flag it sets keeps a second endGame call from
		// scoring again.
		if(!weHaveAWinner){			// first time through
			check();
		}

		picRuler.setGameOver(true);			//disallows pointers and drawings
		gp.appendToQuestion("The Answer was: " + raString + "\n");
		postTheCorrectAnswer();
		super.endGame();
	}
	

	
//--------------------------------------------------------------------------
	// called from endPlay()
	public void startPlay(){ 
		super.startPlay();
		
		// Lets the next player's click move a pointer again after a timed-out play cleared the
		// flag.
		okToMovePointer = true;
		picRuler.setPnbr(pp.pnbr);
	}

//--------------------------------------------------------------------------

	public void endPlay(boolean timeIsUp){
		// On timeout the current player's ruler arrow is hidden, but only when pp.plast is not -1.
		if(timeIsUp){
			okToMovePointer = false;
			if(pp.plast != -1){
				picRuler.rulerArrowShowing[pp.pnbr] = false;
				picRuler.repaint();
			}
		}		
		if(!pp.singlePlayer) gp.postText("");;
		// Returns the preview position to the ruler's left edge before the next player.
		lastXLoc = leftSideOfRulerImage;
		setCursor(gp.defaultCursor);
		picRuler.setCursor(picRuler.defaultCursor);
		picRuler.hideArrow(pp.pnbr);

		super.endPlay(timeIsUp);
		// Only untimed play moves straight on to the next player from here.
		if(!theGameIsOver && !thisIsTimedPlay){
			startPlay();
		}
	}


//--------------------------------------------------------------------------
	public void reset(){	//called by gp - from GamePanel
		super.reset();
		// The turn goes back to player 0 after the superclass reset.
		pp.pnbr = 0;
		picRuler.reset();
	}

//--------------------------------------------------------------------------
public String getOneLineInstruction(){
	return "<BR>You will be asked to place an arrow on a ruler line.<BR>";
}
//--------------------------------------------------------------------------

	public void postTheCorrectAnswer(){
		StringBuffer buf = new StringBuffer(120);
		buf.append("<HTML><P ALIGN=\"CENTER\"><FONT SIZE= \"3\">The Answer Was: <FONT SIZE= \"5\">");
		buf.append(raString);
		buf.append("</HTML>");
		gp.postText(buf.toString());
	}

//--------------------------------------------------------------------------
	// sets up the initial arrows when starting the game.
	private void setInitialArrows(){
		picRuler.setRulerArrowCount(pp.pmax);

		for(int i = 0; i < pp.pmax; i++){
			// Each arrow sits 4 pixels lower than the one before (player 0 at 41, player 2 at 49),
			// so overlapping arrows stay apart.
			picRuler.addRulerArrow(i, (pp.pBGColor[i]), 8, baseLine + (i * 4));
		}
		picRuler.repaint();
	}

//--------------------------------------------------------------------------
	private String stripDecimalPlaces(String tmps){
	    int i = 0;
		i = tmps.indexOf(".");
		// Keeps the first i + decimalPlace characters, where i is the index of the point: with
		// decimalPlace 0, "37.5" becomes "37". A string with no point, or one already short
		// enough, comes back unchanged.
		if(i > -1 && tmps.length() > i + decimalPlace){
			try{
				tmps = tmps.substring(0, i + decimalPlace);
			}
			catch(StringIndexOutOfBoundsException e){}
		}
		return tmps;
	}
	
	
//--------------------------------------------------------------------------
	public void setValues()throws GameConstructionException{
		String[] labelValues = null;
		GameParameters tmpgp = new GameParameters(round.fld[19]);
		// Integer answers keep decimalPlace at 0, so stripDecimalPlaces cuts their values to the
		// whole part.
		decimalPlace = 0;

		raString = tmpgp.getString("Answer");
		labelValues = new String[11];
		// Every choice starts at the low bracket, so a player who never clicks is scored as if
		// they had picked the low end.
		xxInt = new int[maxPlays];
		if(answerType == 'I'){	// an Integer answer, we do not need to tweek the values.

					rightValueInt = Integer.parseInt(raString);
					
					lowValueInt = tmpgp.getInt("LowBracket");
					hiValueInt = tmpgp.getInt("HiBracket");
					D.d("rightValueInt =  " + rightValueInt + " lowValueInt =  " + lowValueInt + " hiValueInt =  " + hiValueInt);
					rangeInt = hiValueInt - lowValueInt;
					int increment = rangeInt / 10;
					
					for(int i = 0; i < 11; i++){
						labelValues[i] = lowValueInt + (i * increment) + "";
					}
		}
		else{					// well breakout the floats.
					float rightAnsFloat = Float.parseFloat(raString);
					float lowValueFloat = tmpgp.getFloat("LowBracket");
					float hiValueFloat = tmpgp.getFloat("HiBracket");				

					int decimalPos = raString.indexOf(".");
					// Counts the digits after the point: "3.25" gives 4 - 1 - 1 = 2.
					decimalPlace = raString.length() - decimalPos - 1;
					// Two digits scale by 100 and three by 1000; any other count uses 10. For
					// "3.25" with brackets 1.0 and 5.0 this gives 325, 100 and 500.
					pwrOfTen = 10;
					if(decimalPlace == 2){
						pwrOfTen = 100;
						rightValueInt = (int)(rightAnsFloat * 100);
						lowValueInt = (int)(lowValueFloat * 100);
						hiValueInt = (int)(hiValueFloat * 100);
					}
					else if(decimalPlace == 3){
						pwrOfTen = 1000;
					}
										
					rightValueInt = (int)(rightAnsFloat * pwrOfTen);
					lowValueInt = (int)(lowValueFloat * pwrOfTen);
					hiValueInt = (int)(hiValueFloat * pwrOfTen);				
			}

			for(int i = 0; i < maxPlays; i++){
				xxInt[i] = lowValueInt;
			}
//-----------------------------------------
			rangeInt = hiValueInt - lowValueInt;
			
			for(int i = 0; i < 11; i++){
				// the value a click at this tick gives, as displayResults computes it
				labelValues[i] = stripDecimalPlaces((i / 10.0 * rangeInt) + lowValueInt + "");
				// Float labels are divided back to real units, so a scaled 220.0 with pwrOfTen 100
				// shows as 2.2.
				if(answerType == 'F') labelValues[i] = Float.parseFloat(labelValues[i]) / pwrOfTen + "";
			}
//--------------
		picRuler.setTxtMax(labelValues.length);
		
		for(int i = 0; i < 11; i++){
			if(labelValues[i] != null){
				// Labels sit 50 pixels apart and move 3 pixels left per character to center them;
				// the last one moves 10 more, so "100" lands at 3 + 500 - 9 - 10 = 484.
				int x = 3 + (i * 50) - (labelValues[i].length() * 3);
				if(i == 10) x -= 10;
				picRuler.setText(labelValues[i], 16, new Color(0, 0, 0), new Rectangle(x, 0, 64, 16), false);
			}
		}
		float ratio = (float)(rightValueInt - lowValueInt) / rangeInt;
		// With the scaled values 325, 100 and 500, the ratio 225 / 400 puts the answer at pixel
		// 281.
		ansPixelPt = (int)(500.0 * ratio);
	}		// end of setValues

//--------------------------------------------------------------------------
	public void recordPlayHistory(){
		if(gameType == 'D'){
			bufSinglePlayHistory.append(playerResults[pp.pnbr]); // GameD keeps the chosen date there
		}
		else if(answerType == 'I'){
			bufSinglePlayHistory.append(xxInt[pp.pnbr]);
		}
		// For float answers neither branch applies, so only the superclass adds to the history.
		super.recordPlayHistory();
	}

	public void recordHistory(){
		recordPlayHistory();
	}

//--------------------------------------------------------------------------
	public void check(){
		check(false);
	}

//--------------------------------------------------------------------------
	public void check(boolean ansViewed){
		int[] intDistance = evaluateWinners();	// set the winner

		// Posts the per-player answer lists that evaluateWinners has just filled.
		plu.postTotals(bufAnsLst, pp.rtnRoundScore(), intDistance);
		weHaveAWinner = true;	// very important!!!
	}

//--------------------------------------------------------------------------------------
	public void showAnswers(){

		// The answer arrow is built once at ansPixelPt; later calls only show it again.
		if(arrowTheAnswer == null){
			String[] direction = {"180"};
			arrowTheAnswer = new Token(this, 'A', 3, Color.magenta, new Rectangle(ansPixelPt - 14, baseLine - 51, 17, 24), direction);
			picRuler.addTheAnswerArrow(arrowTheAnswer);
		}
		else{
			picRuler.setTheAnswerArrow(true);
		}
		
		// make everybody's arrow unique to be able to see them
		for (int i = 0; i < pp.pmax; i++){		
			// Shifts each arrow 8 pixels right and spaces them 4 pixels apart from y 50, so every
			// player's arrow stays visible next to the answer arrow.
			int x = picRuler.rulerArrowRectangle[i].x;
			picRuler.adjustRulerArrow(i, (x + 8), 50 + (i * 4));
		}
		picRuler.showAllArrows();
		gp.postPoints(raString);
		pcnt = 0;
		gp.appendToQuestion("\n-The Answer is " + raString + ". ");
	}
//----------------------------------------------------------------------------	

	public int[] evaluateWinners(){
		int[] intDistance = new int[pp.pmax]; // player numbers ordered by distance from the answer
		double[] diff = new double[pp.pmax];
		boolean[] winners = new boolean[pp.pmax];
		double winDiff = 99999999;
		int[] ptAwd = new int[pp.pmax];
		char[] sign = new char[pp.pmax];	
		int tiecnt =0;					// the number of tied Winners

		for(int i = 0; i < pp.pmax; i++){		// the real difference
			sign[i] = '+';
			// The distance is in scaled units, so with pwrOfTen 100 a float miss of 0.05 counts as
			// 5.
			diff[i] =  Math.abs(rightValueInt - (xxInt[i]));				
			D.d("xxInt[i] =  " + xxInt[i] + "  diff[i]= " + diff[i]);
			playerChoice[pp.pnbr].append(xxInt[i]);
			if(diff[i] < winDiff){
				winDiff = diff[i];
				intDistance[i] = (int)diff[i]; 		
				D.d(i + " A intDistance[i] =  " + intDistance[i]);
			}
		}

		int maxPts = 0;
		double cumDist = 0;
		if(!pp.singlePlayer){
			for(int i = 0; i < pp.pmax; i++){
				// Every player at the least distance wins and shares the points; the others add to
				// cumDist for the average.
				if(diff[i] == winDiff){
					winners[i] = true;
					tiecnt++;
				}
				else{
					winners[i] = false;
					cumDist += diff[i];
				}
			}
			// An exact hit earns the full posted pts.
			if(winDiff == 0){
				maxPts = (int)pts;
			}
			else{
				// Average distance of the non-winners divided by the winning distance, then
				// squared and multiplied by the player count, capped at pts. For example, 4
				// players with distances 2, 4, 6 and 8 give 6 / 2 = 3, then 9, then 36. If every
				// player ties at a nonzero distance, there are no non-winners, and the full pts is
				// awarded, as in GameD.
				maxPts = (tiecnt == pp.pmax) ? (int)pts : (int)(cumDist / (pp.pmax - tiecnt) / winDiff);
				maxPts *= maxPts;  
				maxPts *= pp.pmax;  
				if(maxPts > pts){
					maxPts = (int)pts;
				}
			}
		}
		else{								// singlePlayer
			// A lone player always wins and is scored by rtnOPP against the range alone: a factor
			// of 0.25 with pts 100 gives 25.
			winners[0] = true;
			tiecnt = 1;
			double fac = rtnOPP(diff[0]);
			maxPts = (int)(fac * pts);
			
		}
		
		// assign points
		int[][] ranking = new int[pp.pmax][2];		// the pnbr, then the distance
		if(!pp.singlePlayer){
			for(int i =0; i < pp.pmax; i++){
				ranking[i][0] = i;
				ranking[i][1] = (int)diff[i];
			}


			int nbr =0;
			int dist=0;
			// Bubble sort by distance, ascending; only strictly greater entries swap, so equal
			// distances keep player order.
			for(int j = 0; j < pp.pmax; j++){
				for(int i =0; i < pp.pmax - 1; i++){
					if(ranking[i][1] > ranking[i + 1][1]){
						nbr = ranking[i][0];
						dist = ranking[i][1];
						ranking[i][0] = ranking[i + 1][0];
						ranking[i][1] = ranking[i + 1][1];
						ranking[i + 1][0] = nbr;
						ranking[i + 1][1] = dist;
					}
				}
			}
		}
									
		for(int i = 0; i < pp.pmax; i++){
			// Players who never selected are listed as "?".
			if(playerResults[i] == null) playerResults[i] = "?";
			bufAnsLst[i].append("[");
			bufAnsLst[i].append(playerResults[i]);
			bufAnsLst[i].append("]");
			intDistance[i] = ranking[i][0];
			if(winners[i]){
				// Tied winners split maxPts by integer division, so 25 points among 2 winners
				// gives 12 each.
				ptAwd[i] = maxPts / tiecnt;
				if(!playerMadeSelection[i]) ptAwd[i] = 0;
				pp.addPointsToPlayer(i, ptAwd[i]);
			}
		}
		return intDistance;
		}

//-------------------------------------------
		
	
	public double rtnOPP(double diff){
		D.d("rtnOPP Top  " + diff);
		
		double result = 0.0;
		// The distance becomes a percent of the range and falls into a band with its own falloff:
		// a distance of 5 in a range of 100 is 5%, which gives (10 - 5) / 10 * 0.5 = 0.25.
		diff = (diff / rangeInt) * 100;
		String playResults = "";
		
		if(diff > 16.0){
			result = 0.0;	// way off
			playResults = "Way OFF";
		}
		else if(diff > 7.2){
			result = (((16.0 - diff) / 16.0) * 0.25);
			playResults = "In The Ball Park";
		}
		else if(diff > 3.4){
			result = (((10.0 - diff) / 10.0) * 0.5);
			playResults = "In Range";
		}
		else if(diff > 2.01){
			result = (((6.0 - diff) / 6.0) * 0.75);
			playResults = "Close";
		}	
		else{
			// Below about 2%: a 1% miss gives (3 - 1) / 2 = 1.0, and an exact hit gives 1.5, which
			// the cap below lowers to 1.0.
			result = ((3.0 - diff) / 2.0);
			playResults = "Real Close";
		}

		D.d("result =  " + result);
		if(result > 1.0){
			result = 1.0;
			playResults = "Right On";
		}	
		return result;
	}

//-------------------------------------------------------------	
	
	public void displayFTResults(int aPoint){
	}
	
	//---------------------------------------------------------------------
	// called by the player who selects a location
	public void displayResults(int mXLoc, int mYLoc){		// the user's selection
	
		mXLoc++;	// one pixel offset
		double ratio;
		double theResult;
		
		// Clicks count only while pcnt > 0 and the round is on; a later click by the same player
		// overwrites their earlier choice.
		if(pcnt > 0 && !roundOver){
			playerMadeSelection[pp.pnbr] = true;
			// Removes the ruler's edge offset: a click at x 256 becomes 257 - 6 = 251, a ratio of
			// 0.502, which with brackets 0 and 100 gives 50.2, stored as 50 for integer answers.
			mXLoc = mXLoc - (rulerOffsetFromEdge - 1);
			ratio = (double)mXLoc / 500;
			theResult =  (ratio * rangeInt) + (lowValueInt);
			float ans;
			String longString = stripDecimalPlaces(theResult + "");
			// Float answers divide the trimmed scaled value by pwrOfTen for display, then scale
			// back up for xxInt so scoring stays in integer units.
			if(answerType == 'F'){
				float ff = Float.parseFloat(longString);
				ans = ff / pwrOfTen;
				playerResults[pp.pnbr] = ans + "";
				xxInt[pp.pnbr] = (int)(ans * pwrOfTen);
				gp.postText(ans + "");
			}
			else{
				playerResults[pp.pnbr] = longString;
				xxInt[pp.pnbr] = Integer.parseInt(longString);
				gp.postText(longString);
			}

		//display where the arrow will end up
		float ansFlt = (new Float(longString)).floatValue() - lowValueInt;
		float ansRatio = ansFlt / (float)(hiValueInt - lowValueInt);

		// Maps the trimmed value back to a pixel: 50 in a range of 0 to 100 gives 250 + 7 = 257.
		lastXLoc = (int)(ansRatio * 500f) + rulerOffsetFromEdge;
		// In auto-test mode the play ends at once, without waiting for the timer.
		if(cp.autoTestMode) endPlay(false);
		}
	}

//------------------------------------------------------------------------

	public void finalizeDisplay(){
		// The wait cursor stays until the delay timer ends the play.
		picRuler.setCursor(picRuler.waitCursor);
		// The timer starts only while okToMovePointer is set; endPlay clears that flag on timeout.
		if(okToMovePointer) playerDelayTimer.start();
	}


//--------------------------------------------------------------------------
	public StringBuffer getHTMLAnswers(){
	   StringBuffer buf = new StringBuffer(2000);
	   buf.append("<html><body>The question was: ");
	   // Backticks in the question text are shown as commas.
	   buf.append(round.fld[17].replace('`', ','));
	   buf.append(".<BR>");
	   // Shows only the first whitespace-separated token of the answer parameters; an empty field
	   // makes nextToken throw NoSuchElementException.
	   buf.append(new StringTokenizer(round.fld[19]).nextToken());
	   buf.append("</body>");
	   return buf;
   }
   //------------------------------------------------------------------
   
    //---------------------------------------------------------------------	
	class SymAction implements ActionListener{
		public void actionPerformed(ActionEvent evt){
			Object object = evt.getSource();
			// Only the delay timer is handled here; it ends the current play as a non-timeout.
			if(object == playerDelayTimer){
				endPlay(false);
			}
		}
	}
//--------------------------------------------------------------------------	
		
	public String copyRight(){
		// Returns a fixed notice and reads no game state.
		return "Copyright 2016 by Jane Sample of Sampletown, USA. \nAll rights reserved World Wide. jane@sample.example";
		
	}
	
}

/*
 * Runs a single-screen selection game in which players click the boxes that answer a question,
 * then press Check. loadBoxes deals data rows into the grid in shuffled order, marking rows whose
 * text starts with 'R' as answers and counting them in rowsLeft. getBoxHit logs each click,
 * inverts the box and flags any wrong pick. check then either hides the picked boxes and lowers
 * rowsLeft and rowCnt, or restores every pick if one was wrong, before BoxGame.check scores the
 * result. endTry decides whether a single player tries again; endGame shows every box, with right
 * answers inverted.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;

public class  GameP  extends com.cyletix.games.BoxGame {
 
  public String copyRight() {
	return  
	 "Copyright 2014 by Jane Q. Sample of Exampleton, USA. \nAll rights reserved World Wide. jane@author.example";		
  }

  /**
   * boxCnt counts the grid cells loadBoxes walked, including cells hidden for lack of data.
   */
  int  targetCol, targetID, theZone, theLnNbr, boxCnt;
  
  public GameP (GamePanel gp,PlayerParameters pp,Round round)throws GameConstructionException {
	  // Boxes must exist before loadBoxes writes text into them, hence this order after loading
	  // the data array.
	  super (gp, pp, round);
	  singleScreen = true;
	  createBoxes(rows, cols);
	  round.loadDataArray (1, sort);
	  loadBoxes ();
  }

  public void startGame() {
	  super.startGame();
	  D.d( "GameP.startGame()TOP "); 
	  gp.showButCheck (true);
	  ptsIfAllCorrect = 0;
	  gp.postPoints((int) ptsIfAllCorrect);
	  gp.setToolHelpInstruction("Click on the boxes that answer the question.  Click on the \"Check\" button to evaluate recent selections.");
	  ptHitCnt      = 0;
	  flushCnt      = 0;
	  // boxCnt was already set by loadBoxes in the constructor.
	  boxesRemaining = boxCnt; 
 	  D.d( "GameP.startGame()Bottom ");
  }

  public void endGame() {
	  
     D.d( "GameP.endGame() Top");    
		for (int r=0 ;  r<rows; r++) 
		   for (int c=0; c<cols; c++) { 
			   textBox[r][c].setVisible(true);
			   // idNbr 1 marks a right answer here; those boxes are inverted and the rest are
			   // reset.
			   if (textBox[r][c].idNbr == 1)
				   textBox[r][c].invert();
			   else 
				   textBox[r][c].reset();
			 }
     D.d( "GameP.endGame() Bottom");    
     super.endGame();
  }

  public void startPlay () {
	 super.startPlay ();
     D.d( "GameP.startPlay() Top ");  
     D.d( "GameP.startPlay() Bottom ");  
  }

  public void endPlay(boolean timeIsUp) {
	D.d( "GameP.endPlay TOP ");
	D.d("GameP.endPlay Bottom");
	super.endPlay(timeIsUp);
  }

  public void endTry (boolean timeIsUp) {
	 D.d("GameP.endTry tryCnt="+tryCnt+" rowsLeft=  "+rowsLeft);
	 // The flash says WRONG unless the game has ended.
	 if (theGameIsOver == false)
		  gp.flash ("W R O N G");
	  else 	  
		  gp.flash ("R O U N D  O V E R");
 	 if (pp.singlePlayer) {
		  tryCnt--;
          // A single player keeps trying while tries remain, right answers are left unfound and time is not up.
          if ((tryCnt > 0) && (rowsLeft != 0) && !timeIsUp) {
               recordPlayHistory();  // the play goes on, so endPlay records only the last try
               plu.setSinglePlayerEndOfTry(maxTries,tryCnt);
          }
          else {
				if (!timeIsUp) endPlay(false);		// no try left, end play for this round (time up: the ending play goes on)
    		    plu.setLabel("  Round Over");
          }
	   }
	  else {
			if (!timeIsUp) endPlay (false);  // time up: the endPlay that checked ends the play once
	  }
	  D.d("GameP.endTry Bottom");
  }
  /**
   * Restores rowsLeft to the number of right answers loaded by loadBoxes.
   */
  public void reset ()      {
 	 super.reset(); 
     D.d("GameP.reset() picCnt= "+ picCnt);
     rowsLeft = origRowCnt;
  }
  
public String getOneLineInstruction() {
	StringBuffer buf = new StringBuffer ("<BR>You will be asked to click on ");
	buf.append (boxCnt);
	buf.append(" Boxes.<BR>");
	return buf.toString();
}

/**
 * Clicks are ignored once the round is over. Each click is stored in invertedBoxes at boxHitCnt so
 * that check can undo or hide it, and a wrong pick is also logged for the current player.
 */
public void getBoxHit(TextBox rbox) {

   D.d("GameP.getBoxHit(TOP) rbox.idNbr= " +rbox.idNbr+ " boxHitCnt= "+boxHitCnt+" rowsLeft= "+rowsLeft);
	if (!roundOver) {
	bufSinglePlayHistory.append(rbox.orgLineNbr);  // keep track of Player choice for history display
    bufSinglePlayHistory.append(".");
	if (rbox.idNbr == 0) {   //  THIS IS A WRONG CHOICE
	   gotOneWrong  = true;
	   playerChoice[pp.pnbr].append(rbox.orgLineNbr+";");   // keep track of wrong choices
	  }
	invertedBoxes [boxHitCnt++] = rbox;
	rbox.invert();
	tempRowCnt++;
	postSingleScreenPoints();
    D.d("GameP.getBoxHit(Before Check) rbox.idNbr= " +rbox.idNbr+ " boxHitCnt= "+boxHitCnt+" rowsLeft= "+rowsLeft);
	D.d("GameP.getBoxHit(BB) rbox.idNbr= " +rbox.idNbr+ " boxHitCnt= "+boxHitCnt+" rowsLeft= "+rowsLeft);
 }
	 D.d("GameP.getBoxHit(Bottom) rbox.idNbr= " +rbox.idNbr+ " boxHitCnt= "+boxHitCnt+" rowsLeft= "+rowsLeft);
}

/**
 * For example, three right picks with rowsLeft 5 hide those boxes and leave rowsLeft at 2; one
 * wrong pick among them un-inverts all three and leaves rowsLeft unchanged.
 */
public void check(boolean timeUp) {
	
	D.d("GameP.check() TOP rowsLeft=  "+rowsLeft+"  boxHitCnt=  "+boxHitCnt);
	   if (gotOneWrong) {  //  Reset the selections
	   for (int i=0; i<boxHitCnt; i++) 
		   invertedBoxes[i].reset(); 
	   }
	   else {
		for (int i=0; i<boxHitCnt; i++) 
		invertedBoxes[i].setVisible(false);
		rowCnt   -= boxHitCnt;
		rowsLeft -= boxHitCnt;
	    }
	   D.d("GameP.check() rowCnt= " +rowCnt);
	   super.check (timeUp);
	   this.repaint();  
	   D.d("GameP.check() bottom rowsLeft= "+rowsLeft);
	  }// End of check 

/**
 * Takes up to boxMax data rows starting at flushCnt and fills cells in row-major order, using the
 * shuffled index nn[boxCnt].
 */
public void loadBoxes () {
	D.d("gameP.loadBoxes()"); 
	String [][] theData = round.getNextFlds (flushCnt,boxMax,4);
	int dataMax = theData.length;
	int [] nn   = EC.getMixedArray (dataMax);
	if (dataMax != 0) {

	   int orgLineNbr, zoneNbr, zoneLnNbr, mixedNbr, dataPtr, rw;
        boxCnt = 0;
	    for (int i=0; i<rows;i++ ) {
		  for (int j=0; j<cols;j++) {
			mixedNbr = nn[boxCnt];
			if (theData[mixedNbr][0] == null) {  //  likely not enough questions
				textBox[i][j].setVisible(false);
				}
			else {
			// Field 0 is the original line number, 1 the zone and 2 the line within the zone;
			// field 4 is the text.
			orgLineNbr  = Integer.parseInt(theData[mixedNbr][0]);
			zoneNbr     = Integer.parseInt(theData[mixedNbr][1]);
			zoneLnNbr   = Integer.parseInt(theData[mixedNbr][2]);
			dataPtr     = mixedNbr;
			rw = 0;
			// A leading 'R' marks a right answer: rw is 1, the box is flagged as an answer and
			// rowsLeft grows.
			if (theData[mixedNbr][4].charAt(0) == 'R'){	
				rw = 1;
                rowsLeft++;
				textBox[i][j].setAns();
				}
			// The first two characters of the text, the marker and the one after it, are dropped
			// before display.
			String s  = theData[mixedNbr][4].substring(2);
			textBox[i][j].setText (s, rw, 0, 0, zoneNbr, zoneLnNbr, orgLineNbr);
			}
		  boxCnt++;
		}    // 	Column Loop
	  }	   // 	Row Loop
	// origRowCnt keeps the loaded answer count for reset, and pwrNbr is based on it.
	origRowCnt = rowsLeft;
	rowCnt     = rowsLeft;
	pwrNbr     = EC.getPwrNbr(rowsLeft);
	boxesRemaining = boxCnt;
    D.d("gameP.loadBoxes() Bottom rowsLeft= "+rowsLeft);
	}
	else {
		// With no data rows left, the game ends at once.
		endGame();	
	}
}

/**
 * In teacher mode, hovering over a right box shows the dot at 0, and hovering over a wrong one
 * hides it.
 */
public void mouseIsOverAHitBox (TextBox txtBox) {
	
 D.d("GameP.mouseIsOverAHitBox   "+ txtBox.getText());
	if (cp.teacherMode) {
		for (int i=0; i<rows; i++) {
			for (int j=0; j<cols; j++) {	
				if (textBox[i][0] != null && textBox[i][j] == txtBox) {
					if (textBox[i][j].idNbr != 0)
						teacherHLine.setDot (0);
			    	else {
			    		teacherHLine.hideDot();
				    }
		   	 	}
		   	}
		}
	}
}

/**
 * Shows every box, inverting those with a nonzero idNbr and resetting the others.
 */
public void showAnswers() { 
	 D.d("showAnswers   ");
	for (int i=0; i<rows; i++) 
	      for (int j=0; j<cols; j++) {
	    	if (textBox[i][0] != null) { 
	    		if (textBox[i][j].idNbr != 0)
	    			textBox[i][j].invert();
	    		else  {
					      textBox[i][j].reset();
	    		    }
	    		
	    		textBox[i][j].setVisible(true);
	    	}
	       }
	}
		/**
		 * Builds an HTML answer from the question in field 17 and each answer field, with lines
		 * marked 'R' in bold and their two-character prefix removed.
		 */
		public StringBuffer getHTMLAnswers() {
    
    	StringBuffer buf = new StringBuffer ("<html><body>The question was: ");
    	buf.append(round.fld[17].replace ('`', ','));
    	buf.append(".<BR>");
     	buf.append("The correct answers are in bold:<BR> ");
  
     	for  (int i=20; i<round.cnt; i++) {
    		String s = round.fld[i];
    		if (round.zones)   //  take out zone
    			s = s.substring(1);
    		new CSVLine (s, ";");
    		if (s.charAt(0) == 'R')
    			buf.append("<B>"+s.substring(2)+"</B><BR>");
    		else 
    			buf.append(s.substring(2)+"<BR>");	
    	}
     	buf.append("</body>");
    	return buf;
    }
}

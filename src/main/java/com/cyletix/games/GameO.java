/*
 * Runs an ordering game in which players drag one column of movable boxes across a blue middle bar
 * into their proper top-to-bottom order. createBoxes reads the answers in correct order from
 * round.fld starting at index 20, and places them in shuffled layout slots on the left. getBoxHit
 * snaps a box dropped right of the bar into place and raises the pending point value, or sends the
 * box back to where it was. check then requires the right-side boxes, taken in idNbr order, to
 * have strictly rising y positions. A right check pins those boxes with keepOnRight and awards the
 * pending points, while a wrong one returns unpinned boxes left and ends the try; ptHitCnt and
 * ptsIfAllCorrect are cleared after every check.
 */
package com.cyletix.games;

import com.cyletix.common.EC;
import com.cyletix.common.NewBoxLayout;

import java.awt.Color;
import java.awt.Point;

import javax.swing.JPanel;

public class  GameO  extends com.cyletix.games.Game {

	MovableBox [][] movableBox;   // movable boxes that we hit
	/**
	 * Created only in teacher mode; mouseIsOverAHitBox moves its dot to the row a box belongs in.
	 */
	TeacherVLine      teacherVLine;
	
	/**
	 * X position of the dividing bar: boxes dropped left of middlePoint-6 bounce back, and the
	 * rest are snapped to middlePoint+6.
	 */
	int  middlePoint;
	/**
	 * Height given to each row, used for the teacher dot and for answer positions at
	 * idNbr*spacing.
	 */
	int  spacing;
	int  tempRowsLeft;
	/**
	 * Boxes not yet pinned on the right; set to rows at start, recounted after each right check,
	 * and zero ends the game.
	 */
	int  boxesLeft;
	int  playerPts;
	
	/**
	 * Taken from EC.getPwrNbr(rows) and passed to EC.getSqPts on every new hit.
	 */
	double pwrNbr; 
	/**
	 * Value of the boxes moved right since the last check; it is awarded only when that check is
	 * right.
	 */
	float  ptsIfAllCorrect;
	char  type;
	char  lineType = 'L';  //  (L)ines or (W)ide lines
								
	/**
	 * Slot y positions from the layout, stored by createBoxes.
	 */
	int [] yClickToPositions;
	/**
	 * Text after a ';' in an answer field, kept apart from the box's shown text.
	 */
	String [][] itemRef;
	
	public GameO (GamePanel gp,PlayerParameters pp,Round round)throws GameConstructionException {
		
		super (gp, pp, round);
		
		// Any line count above 1 switches the boxes to wide lines.
		if (round.gParm.getInt("LnCnt") > 1)
			lineType = 'W';		// W = wide lines
		
		includeScoreInDisplay        = true;
		reducePlayersOnLastRounds = true;

		middlePoint = (gp.gameWidth /2) - 6;

		// The bar is 4 px wide, starting 3 px left of middlePoint, and spans the full height.
		JPanel middleBar = new JPanel ();
		middleBar.setBounds (middlePoint-3,0,4,gp.gameHeight);
		middleBar.setBackground (Color.blue);  
		add(middleBar);
		
		rows = round.gParm.getInt("Rows");
		cols = 1;
		
		// Only one column is built here, so cols is held at 1 whatever Cols holds.
		createBoxes(rows, 1, lineType, true);

		pwrNbr  = EC.getPwrNbr (rows);
		
		// Integer division, so with a height of 400 and 6 rows spacing is 66 and the last 4 px go
		// unused.
		spacing = gp.gameHeight / rows;

		if (cp.teacherMode) {
			teacherVLine = new TeacherVLine (getBackground(), Color.darkGray);
			teacherVLine.setBounds (middlePoint-4,0,1,gp.gameHeight);
			add(teacherVLine);
		}
	}

	public void startGame() {
		super.startGame();

		boxesLeft  = rows;
		ptsIfAllCorrect = 0;
		ptHitCnt   = 0;
		// Tries, plays and maxTries all start at 3, so a single player gets three tries.
		tryCnt = maxTries = maxPlays = 3;
		gp.showButCheck (true);
		plu.updatePlayerDisplay();
		gp.postPoints ((int) ptsIfAllCorrect);
		gp.setToolHelpInstruction ("Players in turn, move the boxes on the left into the proper order on the right.  Click on the \"Check\" button to evaluate recently moved boxes.");
	}
	
    public void endGame() {
    	
    	pp.addPointsToPlayer (playerPts);      // add points accumulated by player
    	plu.postTotals(pp.rtnRoundScore());
    	gp.showButCheck(false);
       	super.endGame();
  
    }

    public void startPlay () {
    	super.startPlay ();
    }

    /**
     * When time runs out with moved but unchecked boxes, they are checked with timeUp true, so
     * check does not call endTry again.
     */
    public void endPlay(boolean timeIsUp) {
    	if (timeIsUp) {
    		if (ptsIfAllCorrect > 0)
    			check (true);
    		if (pp.singlePlayer) {
    			theGameIsOver = true;
    			plu.updatePlayerDisplay();
    		}
    	}
    	
       	super.endPlay(timeIsUp);
    }

	public void endTry (boolean timeIsUp) {
	
		if (pp.singlePlayer) {
			tryCnt--;  // and you got zero points this round
			pp.setMostRecentPtAwd (0);
			// A single player goes on only while tries remain and some box is still unplaced.
			if ((tryCnt > 0) && (boxesLeft != 0)) {
                recordPlayHistory();  // the play goes on, so endPlay records only the last try
                plu.setSinglePlayerEndOfTry(maxTries,tryCnt);
			}
			else {
				endPlay(timeIsUp);		// no try left, end play for this round
    		    plu.setLabel("  Round Over");
			}
         }
		else {
			endPlay (timeIsUp); 
		}
    }
    
	/**
	 * Sends every box back to the left, clears its state and makes it draggable again.
	 */
	public void reset ()      {
		
		super.reset();
		
		for (int r=0 ;  r<rows; r++) 
			for (int c=0; c<cols; c++) {
				movableBox[r][c].resetToLeft();
				movableBox[r][c].reset();
				movableBox[r][c].setEnabled (true);
			}
	}

public String getOneLineInstruction() {
	StringBuffer buf = new StringBuffer ("<BR>You will be asked to place ");
	buf.append (rows);
	buf.append (" boxes in proper Order.<BR>");
	return buf.toString();
}

/**
 * Uses round parameters for colours and font size, and lays the boxes out over the left half less
 * 10 px. Box r always holds answer r but is drawn in slot nn[r] of a shuffled index array.
 */
public void createBoxes(int rr, int cc, char alignment, boolean movable) {
	
    Color textColor = EC.getColor(round.gParm.getString ("FntColor"));
	Color boxColor  = EC.getColor(round.gParm.getString ("BkGndColor"));
	int   fontSize      = round.gParm.getInt    ("FntSize");

	NewBoxLayout boxLayout = new NewBoxLayout(round.gParm, 
			(gp.gameWidth /2)-10, gp.gameHeight, 0);
	this.yClickToPositions = boxLayout.getYpositions();

	int [] nn = EC.getMixedArray(rows);

	if (movable) {
		
		movableBox = new MovableBox[rr][cc];
		itemRef        = new String[rr][cc];
		for (int r=0;  r<rr; r++)   {
			for (int c=0; c<cc; c++) { 
				// Backquotes become commas; when zones are on, the leading zone character is
				// dropped first.
				String s = round.fld[r+20].replace ('`', ',');
				if (round.zones) s = s.substring(1);
				int pos = s.indexOf(";");
				if (pos > -1) {   //  This means there is an item Ref attached.
					itemRef[r][c] = s.substring(pos+1);
					s = s.substring(0,pos); 
			    } 
				movableBox[r][c] = new MovableBox (this,s,lineType,boxLayout.rec[nn[r]][c],
				                         boxColor, textColor, fontSize, alignment);
				movableBox[r][c].setBorder();
				// idNbr keeps the correct position, which check and showAnswers compare against.
				movableBox[r][c].idNbr    = r;
				add(movableBox[r][c]);  
			}
		}
	}
}

/**
 * Puts the teacher dot at the middle of the box's correct row, for example 2*50+25 = 125 with
 * spacing 50 and idNbr 2.
 */
public void mouseIsOverAHitBox (HitBox hitBox) {
	
	if (cp.teacherMode) {
		teacherVLine.setDot ((spacing*hitBox.idNbr)+(spacing/2));
	}
}

/**
 * A box that ends left of middlePoint-6 returns to oldLoc. The counted flag makes each box raise
 * ptHitCnt only once, and the pending points are recomputed from that count.
 */
public void getBoxHit(HitBox movableBox) {
	
	MovableBox mb = (MovableBox) movableBox;
		
	Point p = mb.getLocation();
	if (p.x  <  middlePoint - 6)
		movableBox.setLocation(mb.oldLoc);
	else {
		mb.isOnRight = true;
		movableBox.setLocation(middlePoint+6, p.y);
		if (!mb.counted) {
			mb.counted = true;
			ptHitCnt++;
			ptsIfAllCorrect = EC.getSqPts( ptHitCnt, pwrNbr);	
			gp.postPoints((int) ptsIfAllCorrect);
		}
	}	
}

/**
 * Does nothing once the round is over.
 */
public void check(boolean timeUp) {

   if (roundOver) 
		return;

   gotOneWrong  = false;  // clear the flag.
   // Starting at -1 lets the first right-side box pass at any y of 0 or more. For example, boxes 0
   // and 2 at y 40 and 120 are right, but box 2 at y 30 is wrong.
   int  lastPos = -1;
   
   for (int i=0; i<rows; i++) {
	   if (movableBox[i][0].isOnRight) {   
		  // Each checked box's idNbr goes into the play history.
		  bufSinglePlayHistory.append (String.valueOf(movableBox[i][0].idNbr));
		  bufSinglePlayHistory.append (".");
	      Point p = movableBox[i][0].getLocation();
	      if (p.y <= lastPos) {
	    	  gotOneWrong = true;
	    	  break;
	      }
	      lastPos = p.y;
   	   }
   }
   if (gotOneWrong) {
	  gp.flash ("W R O N G");
	  for (int i=0; i<rows; i++) {
	     // Boxes pinned by an earlier right check stay put.
	     if (movableBox[i][0].isOnRight && !movableBox[i][0].keepOnRight) 
		   movableBox[i][0].resetToLeft();
	  }
	}
	else {
	  gp.flash ("R I G H T");
	  bufSinglePlayHistory.append (":");
	  // Recounts unplaced boxes from scratch and pins every right-side box.
	  boxesLeft = rows;
	  for (int i=0; i<rows; i++) 
		 if (movableBox[i][0].isOnRight){
		   boxesLeft--;
		   movableBox[i][0].keepOnRight = true;
	  }
	}
	if (gotOneWrong)  {
		// When time is up, the calling endPlay is already ending the play, so endTry is skipped.
		if (!timeUp)
		   endTry (false);
	}
	else {  //  Points were awarded to the players...
	  pp.addPointsToPlayer(ptsIfAllCorrect);
	  if (boxesLeft <= 0) {               //  ALL CORRECT, NOTHING LEFT
		  theGameIsOver = true;
		  if (!timeUp)
			  endTry(false);
	  }
	  
	  else {                   //   Something is left
	      if (timeUp) {     	//,	but TIME IS UP
		     if (!timeUp)
			   endTry(true);
	     }
	     else {            //   Time Is NOT Up, Something is left
			plu.updatePlayerDisplay();
	     }
	  } 
    }
	// Clears the per-check state so the next batch of moves starts from zero points.
	gotOneWrong = false;
	ptHitCnt    = 0;
	ptsIfAllCorrect  = 0;
	gp.postPoints((int) ptsIfAllCorrect);
}// End of check 

   public void adjustTextSizeInBoxes (int fontSize) {
	  
	  for (int i=0; i<rows; i++) 
		for (int j=0; j<cols; j++) {
			movableBox[i][j].adjustTextSizeInBoxes(fontSize);
		}	
   }

   /**
    * Moves each box to its correct row on the right, locks it and inverts it, then adds the answer
    * text to the question.
    */
   public void showAnswers() {
	   for (int r=0 ;  r<rows; r++) 
			for (int c=0; c<cols; c++) {
				movableBox[r][c].setLocation(middlePoint+6,movableBox[r][c].idNbr*spacing);
				movableBox[r][c].setMovable (false);
				movableBox[r][c].invert();
			}
		gp.appendToQuestion (getHTMLAnswers());  
	}
		
    /**
     * Builds a plain-text answer from the question in field 17 followed by the answer fields in
     * order.
     */
    public StringBuffer getHTMLAnswers() {
    	
    	StringBuffer buf = new StringBuffer ("The question was: ");
    	buf.append(round.fld[17].replace ('`', ','));
    	buf.append(". \n");
    	buf.append("The correct order is:\n");
    	// Lists answer fields from 20 up to round.cnt, less the zone digit when zones are on, so
    	// any item reference after a semicolon is shown too.
    	for  (int i=20; i<round.cnt; i++) {
    		String s = round.fld[i];
    		if (round.zones) s = s.substring(1);
    		buf.append(s);
    		buf.append("\n");
    	}
    	return buf;
    }
    
	public String copyRight() {
		return "Copyright 2016 by Jane Q. Sample of Exampleton, USA. \nAll rights reserved World Wide. jane@author.example";
	}
}

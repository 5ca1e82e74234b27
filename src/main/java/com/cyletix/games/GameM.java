/*
 * Runs a matching-pairs round on a grid of text boxes: each data row taken from the round supplies
 * two texts placed in random boxes, and two boxes match when their idNbr values are equal.
 * getBoxHit is the hub: the first click is held in firstOneHit, the second decides the pair and
 * writes line numbers into the play history. In single-screen mode each pair is parked in
 * hiddenBoxes and judged as a set by check, which restores all of them if any one was wrong. In
 * multi-screen mode a correct pair is hidden at once and points are posted after every pair.
 * isSecondHit and isSecondOrGreaterPlay carry state between clicks and are cleared at play, try
 * and check boundaries.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.EC;

import java.awt.Font;

/**
 * Matching pairs game.<br>
 * The player selects two boxes; if both have the same id nbr the pair is correct.<br>
 * Correct boxes are hidden; wrong pairs are recorded in the play history.
 */
public class GameM extends BoxGame {
    /**
     * Flat, row-major copy of the textBox grid, so box[i * cols + j] is textBox[i][j].
     */
    TextBox[] box;
    /**
     * Box chosen by the first click of the current pair; it stays set after the pair is decided
     * and is reset by later calls.
     */
    TextBox firstOneHit;
    int matchCnt;
    /**
     * Field initializers run after the BoxGame constructor returns, so this uses whatever rows and
     * cols hold at that point.
     */
    int boxMax = rows * cols;
    /**
     * For each loaded data row, the indexes in box of its two boxes; filled by loadBoxes.
     */
    int[][] matchingPairs;
    /**
     * True between the first and second click of a pair, so getBoxHit knows which half it is
     * handling.
     */
    boolean isSecondHit;
    boolean noMoreMatches;
    /**
     * False until the first pair of a play or try is recorded, so a "." separator goes only
     * between pairs in the history.
     */
    boolean isSecondOrGreaterPlay;
    //--------------------------------------------------------------------------------------
    //GameM class constructor
    //--------------------------------------------------------------------------------------
    public GameM(GamePanel gp,PlayerParameters pp,Round round) throws GameConstructionException {
        super(gp,pp,round);
        this.matchCnt = round.cnt - 21;//get the nbr of pairs in the next round
        // Each data row fills two boxes, so a screen takes half as many rows as there are boxes; a
        // 4 x 4 grid takes 8 rows.
        gulp = boxMax/2;//each two boxes handled at a time!
        createBoxes(rows,cols);
        box = new TextBox[boxMax];
        matchingPairs = new int[boxMax / 2][2];
        // The copy relies on textBox having been built by createBoxes just above; ii runs from 0
        // to boxMax - 1.
        int ii = 0;
        for(int i=0;i<rows;i++) {
            for(int j=0;j<cols;j++) {
                box[ii++] = textBox[i][j];
            }
        }
        // Only single-screen games set pwrNbr here, from the number of pairs on the screen.
        if(singleScreen) pwrNbr = EC.getPwrNbr(boxMax / 2);//for scoring only one screen is shown and as each is corrected the points increas
    }//constructor
    @Override
    //--------------------------------------------------------------------------------------
    //adjust text size in boxes
    //--------------------------------------------------------------------------------------
    public void adjustTextSizeInBoxes(boolean sizeUp) {
		// The size is read once from box[0] and every box is set to that size plus or minus one,
		// so boxes that differed end up the same size.
		int fontSize = box[0].getFont().getSize();
        int ii = 0;
        for(int i=0;i<rows;i++) {
            for(int j=0;j<cols;j++) {
                if(sizeUp) box[ii++].setFont(new Font("Dialog", Font.PLAIN,fontSize + 1));
                else box[ii++].setFont(new Font("Dialog", Font.PLAIN, fontSize - 1));
            }
        }
    }//adjustTextSizeInBoxes
    @Override
    //--------------------------------------------------------------------------------------
    //adjust text size in boxes to size
    //--------------------------------------------------------------------------------------
    public void adjustTextSizeInBoxes(int size) {
        int ii = 0;
        for(int i=0;i<rows;i++) {
            for(int j=0;j<cols;j++) {
                box[ii++].setFont(new Font("Dialog", Font.PLAIN, size));
            }
        }
    }//adjustTextSizeInBoxes
    @Override
    //--------------------------------------------------------------------------------------
    //start the game
    //--------------------------------------------------------------------------------------
    public void startGame() {
        super.startGame();
        if(singleScreen) gp.setToolHelpPoints("The posted point award for each correct answer increases by 2 points with each correct pair.");
        else gp.setToolHelpPoints("The potential point increases as the power of the number of pairs checked.  The points are only awarded when the player clicks on the \"Check\" button and ALL the pairs checked are correct.");
        
        if(!singleScreen) {
            // Multi-screen scoring starts the next-hit award at the increment, so the first
            // correct pair is worth 2 points.
            pointIncPerMSHit = (float)2.0;//only for more than one screen
            if(pointIncPerMSHit < 1) pointIncPerMSHit = 1;
            ptsForNextHit = pointIncPerMSHit;
        }
        // The cast drops any fraction of the award before it is posted.
        gp.postPoints((int)ptsForNextHit);
        gp.setToolHelpInstruction("Players in turn click on matching boxes below.");
        
        round.loadDataArray(2, sort);//we are loading boxes data
        // flushCnt is zero while the first screen loads, so loadBoxes asks the round for rows from
        // the start; it is set to flushNbr afterwards.
        flushCnt = 0;
        loadBoxes();//load up the boxes on the page, they are mixed up!
        flushCnt = flushNbr;
        repaint();
    }
    @Override
    //--------------------------------------------------------------------------------------
    //end the game
    //--------------------------------------------------------------------------------------
    public void endGame() {
        // Boxes still inverted when the game ends are flipped back before the Check button is
        // replaced by the Get Answers button.
        for(int i=0;i<boxMax;i++) box[i].invert();//un invert the boxes left
        gp.butCheck.setVisible(false);
        gp.butGetAns.setVisible(true);
        super.endGame();
    }//endGame
    @Override
    //--------------------------------------------------------------------------------------
    //start the players play
    //--------------------------------------------------------------------------------------
    public void startPlay() {
        super.startPlay();
        isSecondHit = false;
        isSecondOrGreaterPlay = false;
        // In timed play a first box left selected from the previous play is cleared so it cannot
        // pair with this player's first click.
        if(thisIsTimedPlay && firstOneHit != null) firstOneHit.reset();
    }//startPlay
    @Override
    //--------------------------------------------------------------------------------------
    //end the players play
    //--------------------------------------------------------------------------------------
    public void endPlay(boolean playersTimesUp) {
		if(playersTimesUp) {
            // A time-out is marked in both the player's choice record and the play history.
            playerChoice[pp.pnbr].append(";*");   //player timed out
            bufSinglePlayHistory.append(".*");
        }
		// A half-chosen pair is abandoned: the first box is reset and the next click starts a new
		// pair.
		if(isSecondHit) {
            firstOneHit.reset();
            isSecondHit = false;
        }
		isSecondOrGreaterPlay = false;  // the next player's first pair gets no "." either
		super.endPlay(playersTimesUp);
    }//endPlay
    @Override
    //--------------------------------------------------------------------------------------
    //end the players try
    //--------------------------------------------------------------------------------------
    public void endTry(boolean timeIsUp) {
        isSecondOrGreaterPlay = false;  // the next try's first pair gets no "." either
        super.endTry(timeIsUp);
    }//endTry
    @Override
    //--------------------------------------------------------------------------------------
    //reset the screen for the next play
    //--------------------------------------------------------------------------------------
    public void reset() {
        super.reset();
    }//reset
    @Override
    //--------------------------------------------------------------------------------------
    //get theOneLineInstruction
    //--------------------------------------------------------------------------------------
    public String getOneLineInstruction() {
        return  "<BR>You will be asked to click on matching pairs.<BR>";
    }//getOneLineInstruction
    //--------------------------------------------------------------------------------------
    //pic a winning pair
    //--------------------------------------------------------------------------------------
    public boolean picAWinningPair() {
        // Simulates a correct move by clicking two boxes through getBoxHit, so scoring and history
        // are the same as for a player's clicks; returns false if no partner box is found.
        boolean gotOne = false;
        int idNbr = 0;
        int boxNbr = 0;
        int[] mix = EC.getMixedArray(boxMax);
        for(int i=0;i<boxMax;i++) {
            boxNbr = mix[i];
			// The first enabled box in random order becomes the first click.
			if(!box[boxNbr].isDisabled) {
                getBoxHit(box[boxNbr]);
                idNbr = box[boxNbr].idNbr;
                break;
            }
        }
        // The partner is any other box with the same idNbr; this loop does not test isDisabled.
        for(int i=0;i < boxMax;i++) {
            if(mix[i] != boxNbr && box[mix[i]].idNbr == idNbr) {
                getBoxHit(box[mix[i]]);
                idNbr = box[mix[i]].idNbr;
                gotOne = true;
                break;
            }
        }
        return gotOne;
    }//picAWinningPair
    //--------------------------------------------------------------------------------------
    //pic a loosing pair
    //--------------------------------------------------------------------------------------
    public boolean picALoosingPair() {
        // Simulates a wrong move: one enabled box is clicked, then a box with a different idNbr,
        // both through getBoxHit.
        boolean gotOne = false;
        int idNbr = 0;
        int boxNbr = 0;
        int[] mix = EC.getMixedArray(boxMax);
        for(int i=0;i<boxMax;i++) {
            boxNbr = mix[i];
			if(!box[boxNbr].isDisabled) {
                getBoxHit(box[boxNbr]);
                idNbr = box[boxNbr].idNbr;
                break;
            }
        }
        // A fresh random order is drawn so the second box is chosen independently of the first.
        mix = EC.getMixedArray(boxMax);
        for(int i=0;i < boxMax;i++) {
            if(mix[i] != boxNbr && box[mix[i]].idNbr != idNbr) {
                getBoxHit(box[mix[i]]);
                idNbr = box[mix[i]].idNbr;
                gotOne = true;
                break;
            }
        }
        return gotOne;
    }//picALoosingPair
    @Override
    //--------------------------------------------------------------------------------------
    //check the answer for correctness
    //--------------------------------------------------------------------------------------
    public void getBoxHit(TextBox box) {
		int matchOneA;
		char matchOneCol;
		int matchTwoA;
		char matchTwoCol;
        // Only the first click inverts its box; the second click decides the pair.
        if(!isSecondHit) {//process first hit
            firstOneHit = box;
            box.invert();
            isSecondHit = true;
        }
        else {//2nd hit
            isSecondHit = false;
            matchOneA = firstOneHit.orgLineNbr;
            // The first pair of a play or try sets the flag instead of writing a separator, so the
            // history reads like "3.5.7" rather than ".3.5.7".
            if(isSecondOrGreaterPlay) bufSinglePlayHistory.append(".");
            else isSecondOrGreaterPlay = true;
            // Column numbers become letters by char arithmetic: 0 + 112 is 'p' and 1 + 112 is 'q'.
            matchOneCol = (char)(firstOneHit.colNbr + 112);
            matchTwoA = box.orgLineNbr;
            matchTwoCol = (char)(box.colNbr + 112);
            
            // Both boxes go into hiddenBoxes whether they match or not; check later hides or
            // restores them all together.
            if(singleScreen) {//single screen instant scoring
                if(box.idNbr != firstOneHit.idNbr) {
                    gotOneWrong = true;
                    recordWrongPair(matchOneA,matchTwoA,matchOneCol,matchTwoCol);
                }
                // The second box is inverted to match the first, which was inverted on the first
                // click, so both stay marked until check.
                box.invert();
                hiddenBoxes[boxHitCnt++] = box;
                hiddenBoxes[boxHitCnt++] = firstOneHit;
                // One pair has been used up; a wrong check gives its pairs back.
                rowsLeft--;
                // A correct pair is logged by the first box's original line number; a wrong pair
                // was already logged by recordWrongPair.
                if(box.idNbr == firstOneHit.idNbr) bufSinglePlayHistory.append(firstOneHit.orgLineNbr);
                postSingleScreenPoints();
            }
            else {//multi screen delayed scoring
                // A correct pair is marked used in the round so its row is not handed out again.
                if(box.idNbr == firstOneHit.idNbr) {//correct
                    firstOneHit.reset();
                    firstOneHit.setVisible(false);
                    box.setVisible(false);
                    round.setAsUsed(box.zoneNbr,box.zoneLnNbr);
                    bufSinglePlayHistory.append(firstOneHit.orgLineNbr);  // before the pair can end the play
                    postMultiScreenPoints();
                }
                else {//not correct
                    // A wrong pair only clears the first box's highlight; the second box was never
                    // inverted in this mode.
                    firstOneHit.reset();
                    gotOneWrong = true;
                    recordWrongPair(matchOneA,matchTwoA,matchOneCol,matchTwoCol);        
                    postMultiScreenPoints();
                }
            }
        }       
    }//getBoxHit
    @Override
    //--------------------------------------------------------------------------------------
    //load up the boxes on the page.
    //Here the boxes are loaded with the question and answer field from the database.
    //they are mixed up!
    //--------------------------------------------------------------------------------------
    public void loadBoxes() {
        // Each returned row has the original line number in column 0, zone number in 1, zone line
        // number in 2, and the two texts of the pair in columns 4 and 5.
        String theData[][] = round.getNextFlds(flushCnt,gulp,5);
        if(theData.length != 0) {
			int matchCnt = 0;
            // A random ordering of all box indexes; each row takes the next two entries, so the
            // halves of a pair land in random boxes.
            int[] nn = EC.getMixedArray(boxMax);
            // Loading stops at the first row whose column 0 is null; the rows requested are gulp,
            // half of boxMax, so nn has room for both boxes of each row.
            for(int i=0;i < theData.length && theData[i][0] != null;i++) {
                int orgLnNbr = Integer.parseInt(theData[i][0]);
                int zoneNbr = Integer.parseInt(theData[i][1]);
                int zoneLnNbr = Integer.parseInt(theData[i][2]);
                // Both halves get the row index i as their id, which is what getBoxHit compares to
                // decide a match.
                box[nn[matchCnt]].setText(theData[i][4],i,0,0,zoneNbr,zoneLnNbr,orgLnNbr);
                matchingPairs[i][0] = nn[matchCnt];
                box[nn[matchCnt++]].setVisible(true);
                box[nn[matchCnt]].setText(theData[i][5],i,0,1,zoneNbr,zoneLnNbr,orgLnNbr);
                matchingPairs[i][1] = nn[matchCnt];
                box[nn[matchCnt++]].setVisible(true);
            }
            // A screen with no usable rows ends the game through endTry.
            if(matchCnt == 0) {
                theGameIsOver = true;
                endTry(false);
            }
            else if(matchCnt < boxMax){
                for(int i=matchCnt;i<boxMax;i++) {
                    box[nn[i]].setVisible(false);
                }
            }
            // matchCnt counts boxes here, so halving it gives the pairs left, 5 in the example
            // above.
            rowsLeft = matchCnt / 2;
        }
        else {
            // No rows at all means the questions are used up; ".#" marks that in the history
            // before the game ends.
            bufSinglePlayHistory.append(".#");//run out of questions
            endGame();
        }
		// Recorded after both branches; if the game ended, rowsLeft keeps its earlier value.
		origRowsLeft = rowsLeft;
    }//loadBoxes
    @Override
    //--------------------------------------------------------------------------------------
    //highlight the matching hit box.
    //--------------------------------------------------------------------------------------
    public void mouseIsOverAHitBox(TextBox ahitBox) {
        int idMatch;
        try {//all this expensive code just so the teacher can study the monitor
            // In teacher mode the crosshair lines move to the center of the hovered box's partner
            // cell, such as x = 2 * 100 + 50 = 250 for column 2 with spacingH 100.
            if(cp.teacherMode) {//only do for teacher
                idMatch = ahitBox.idNbr;                
                for(int i=0;i<rows;i++) {
                    for(int j=0;j<cols;j++) {
                        if(ahitBox != textBox[i][j]) {
                            if(idMatch == textBox[i][j].idNbr) {
                                teacherHLine.setDot(j * spacingH + spacingH / 2);
                                teacherVLine.setDot(i * spacingV + spacingV / 2);
                                return;
                            }
                        }
                    }
                }
            }
        }
		catch(NullPointerException e) {}//ok user is scrolling the boxes
    }//mouseIsOverAHitBox
	//--------------------------------------------------------------------------------------
    //record wrong pair hit
    //--------------------------------------------------------------------------------------
    private void recordWrongPair(int matchOneA,int matchTwoA,char matchOneCol,char matchTwoCol) {			
        // The lower line number is written first, so 7q and 3p are logged as "3p-7q"; on equal
        // numbers the second box is written first.
        if(matchOneA < matchTwoA) {
            bufSinglePlayHistory.append(matchOneA);
            bufSinglePlayHistory.append(matchOneCol);
            bufSinglePlayHistory.append("-");
            bufSinglePlayHistory.append(matchTwoA);
            bufSinglePlayHistory.append(matchTwoCol);
        }
        else {
            bufSinglePlayHistory.append(matchTwoA);
            bufSinglePlayHistory.append(matchTwoCol);
            bufSinglePlayHistory.append("-");
            bufSinglePlayHistory.append(matchOneA);
            bufSinglePlayHistory.append(matchOneCol);                    
        }                   
    }//recordWrongPair 	
    @Override
    //--------------------------------------------------------------------------------------
    //Check All the hit boxes for correctness
    //--------------------------------------------------------------------------------------
    public void check(boolean timeUp) {
        // A first box still waiting for its partner is cleared unless the round is over.
        if(firstOneHit != null && !roundOver) firstOneHit.reset();
		// One wrong pair fails the whole set: every parked box is reset and its pairs counted as
		// left again, so 3 pairs clicked add 3 back to rowsLeft.
		if(gotOneWrong) {
            for(int i=0;i < boxHitCnt;i++)
                hiddenBoxes[i].reset();
            rowsLeft += boxHitCnt / 2;  // the pairs brought back are left again
        }
        else {
            // All pairs correct: the parked boxes are hidden and rowCnt drops by the number of
            // pairs, with tempRowCnt kept equal to it.
            for(int i=0;i < boxHitCnt;i++) {
                hiddenBoxes[i].setVisible(false);
            }
            rowCnt -= boxHitCnt / 2;
			tempRowCnt = rowCnt;
        }
		// Cleared so the next click after a check starts a new pair.
		isSecondHit = false;
        super.check(timeUp);
    }
    @Override
    //--------------------------------------------------------------------------------------
    //Get the correct answers 
    //--------------------------------------------------------------------------------------
    public StringBuffer getHTMLAnswers() {
        StringBuffer buf = new StringBuffer("<html><body>The Matching Pairs are as follows:<BR><TABLE>");
		// Entries from index 20 of round.fld up to round.cnt are the data rows shown as the answer
		// table.
		for(int i=20; i < round.cnt; i++) {
            String s = round.fld[i];
            // When the round uses zones each entry carries one leading character, which is dropped
            // before splitting.
            if(round.zones) s = s.substring(1);
			// Each ";" separated item of the row becomes one table cell.
			CSVLine csv = new CSVLine(s,";");
            buf.append("<TR>");
            for(int j=0;j<csv.cnt;j++) {
                buf.append("<TD>" + csv.item[j] + "</TD>");
            }
            buf.append("</TR>");
        }
        buf.append("</TABLE></body>");
        return buf;
    }//getHTMLAnswers
    @Override
    //--------------------------------------------------------------------------------------
    //copyRight Information
    //--------------------------------------------------------------------------------------
    public String copyRight(){
      return "Copyright 2016 by Jordan Sample of Sampletown, USA. \nAll rights reserved World Wide. author@mail.example";
    }
}//GameM

package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.JPic;
import com.cyletix.common.Picture;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JPanel;

public class GameI extends Game implements HasAlphabar {
   boolean fromPlay;

   int wrongHitCount;

   JPic pic;

   int w,h,newW,newH;
   int playerHits,pnlNbr=0;

   int btnMax,btnCnt,hintInc=1,hitCnt;

   HitBox [] hitBox;
   char displayType,typeSelection;
   String selType;

   JButton helpButton = new JButton("Click anywhere below to show parts of the image!");
   int backWordCount,foreWordCount;

   int [] order; //sequence of random image exposure
   int [] guesses;


   SymMouse aSymMouse = new SymMouse();
   SymAction lSymAction = new SymAction();

   String type,theAnswer;
   String [] hint;
   int hintPtr,hintMax;
   boolean hasHints,doVert;
   JPanel [] pan;
   int vInc,vSpace=0,hInc,hSpace=0;
   int maxPlaysForGameI,hitsPerPlay;
   float ratio;

   Color blockColor;
   boolean thisIsPlayerSelection;

   int singlePlayerPenalty=1;

   public GameI(GamePanel inGP,PlayerParameters inPP,Round round)
      throws GameConstructionException {
      super(inGP,inPP,round); //call Game() with current round
      String picName = round.fld[21];

      placeTextDisplayAndAlphaBarPanel(this,round.fld[20]);
      //Add the picture panel
      pic = new JPic(picName);

      w=pic.getWidth(); h=pic.getHeight();
      final int titleHeight=20;
      hos = this.gp.gameWidth/2-w/2;
      vos = this.gp.gameHeight/2-h/2+titleHeight;
      // The picture is kept below the title row even when it is taller than the game area.
      if (vos < titleHeight) vos = titleHeight;

      pic.setBounds(hos,vos,w,h);

      //process any hints
      if (round.cnt > 22) if (round.fld[22].length() > 3) {
         hasHints = true;
         StringTokenizer mst =
            new StringTokenizer(round.fld[22].substring(3),
               ";");
         hintMax = mst.countTokens();
         hint = new String[hintMax];
         for (int i = 0; i < hintMax && mst.hasMoreTokens(); i++) {
            String s=mst.nextToken();
            hint[i] = s;
         } //end for each item
      } //end if there are hints

      displayType = round.gParm.getChar("DisplayType");
      typeSelection = round.gParm.getChar("TypeSelection");

      Rectangle rect;

      String bc;

      int k=0; //position within HitBox[]

      bc = round.gParm.getString("BlockColor");
      if (bc.length() == 0) bc = "bla";
      blockColor = EC.getColor(bc);

      switch (displayType) {
         case 'B':
         //Add HitBox 's over the picture by Block from the "bl" fields.
         //for Manual Layout
            hitsPerPlay = 1;
            btnMax = round.cnt - 23;
            backWordCount = btnMax; //# of boxes to uncover
            hitBox = new HitBox[btnMax + 1];
            // Block fields begin at index 23, after the picture name at 21 and the hints at 22;
            // there is one box per remaining field, and the last slot in the array is left empty.
            for (int i = 23; i < round.cnt; i++) {
               String tok = round.fld[i];
               int pos = tok.indexOf(" "); //Determines "bl" size and color
               String colorCode = tok.substring(0, pos);
               rect = EC.getRecFmStringCoord(tok.substring(pos + 1)); //get Rect
               // The colour comes from characters 4-6 of the field whatever colorCode holds, so
               // every field must be at least 7 characters long.
               blockColor = EC.getColor(tok.substring(4, 7));

               hitBox[k] = new HitBox(this,displayType,rect,blockColor);
               hitBox[k].setBounds(hos + rect.x,vos + rect.y,rect.width,rect.height);
               add(hitBox[k++]);
            } //end while there are boxes for the current game
            order = new int[btnMax];
            for (int j = 0; j < btnMax; j++) order[j] = j; //sequential order
            maxPlaysForGameI = btnMax;

            break;

         case 'F':
         //Focus Reveal
            hitsPerPlay = 1;
            // Slots 0-23 hold the horizontal strips and 24-63 the vertical strips; adjustPanels
            // relies on this split.
            pan = new JPanel[64];
            // The integer division is rounded up by one so the 40 columns and 24 rows cover the
            // picture: w=300 gives hInc=8 and newW=320, which is wider than the image.
            hInc = w / 40+1; vInc = h / 24+1;
            newW = 40 * hInc; newH = 24 * vInc;
           //compute the new position of the panels, 
           //after the focused picture size changes
            hos -= (newW - w) / 2;
            vos -= (newH - h) / 2;
            int hitCnt=hInc + vInc -2;
            for (int j = 0; j < 64; j++) {
               pan[k] = new JPanel();
               pan[k].setBackground(blockColor);
               if (typeSelection != 'P') pan[k].addMouseListener(aSymMouse);
               add(pan[k++]);
            } //end for each box
            // adjustPanels toggles doVert, so it is called twice here to lay out both the row
            // strips and the column strips before play starts.
            adjustPanels(); //init layout
            adjustPanels(); //init layout
            btnMax = 24;

            maxPlaysForGameI = btnMax;
            // The focus layout always reveals through Show More, whatever selection type was
            // configured.
            typeSelection = 'A';
            break;

            
         case 'G':
            //Add HitBox 's over the picture by Grid from the rw and col fields.
            //for manual or semi-manual grid layout
            hitsPerPlay = 2;
            int rows = round.gParm.getInt("Rows");
            int cols = round.gParm.getInt("Cols");
            btnMax = rows * cols;

            hitBox = new HitBox[btnMax];
            
            int ww = w / cols;
            int hh = h / rows;
            // The extra size is (ww%cols)+2, not w%cols: with w=200, cols=3, ww=66 gives 0+2=2,
            // which happens to cover the 2 leftover pixels; other sizes can leave more uncovered.
            int bleedOverW=(ww%cols)+2,bleedOverH=(hh%rows)+2;
            
            thisIsPlayerSelection=(typeSelection=='P');
            Rectangle theRectangle;
            for (int j = 0; j < rows; j++) {
               for (int i = 0; i < cols; i++) {
                  //Do not use getRecFmStringCoord(s), because we're using ints!
                  theRectangle =
                     new Rectangle(hos + i * ww,vos + j * hh,ww,hh);
                  // The last-row test is applied after the last-column test, so the bottom-right
                  // cell keeps only the extra height and loses the extra width.
                  if (i==cols-1) theRectangle =
                     new Rectangle(hos + i * ww,vos + j * hh,ww+bleedOverW,hh);
                  if (j==rows-1) theRectangle =
                     new Rectangle(hos + i * ww,vos + j * hh,ww,hh+bleedOverH);
                  
                  hitBox[k] = new HitBox(this,'B',theRectangle,blockColor);
                  hitBox[k].setBounds(theRectangle);
                  hitBox[k].idNbr=k;
                  add(hitBox[k++]);
               } //end for each box in a row
            } //end for each row
            if (!thisIsPlayerSelection) {
               gp.addShowMoreButton(); 
               gp.butShowMore.setVisible(true); 
               gp.butShowMore.setEnabled(true);
            } //end if not PlayerSelection
            
            backWordCount = btnMax; //removes backWord when uncovered

            maxPlaysForGameI = btnMax/2;
            //Place the Help button
            helpButton.setBounds(hos,vos-titleHeight,w,titleHeight);
            helpButton.addActionListener(lSymAction);
            add(helpButton);	
            
            break;
            
            
      } //end switch on display type

      // The picture is added last so the hit boxes and strips added before it are drawn over it.
      add(pic); //dropped to back....	so HitBoxes are on top
      //Get hitsPerPlayer
      if (round.gParm.getInt("HitsPerPlayer") > 0) hitsPerPlay = round.gParm.getInt("HitsPerPlayer");
      // A single player may uncover every box in one turn.
      if (inPP.singlePlayer) hitsPerPlay = btnMax;
      playerHits = hitsPerPlay;
      // Hints are spread over the first half of the reveals: btnMax=24 and hintMax=3 gives a hint
      // every 4 reveals; the fallback to 1 covers more hints than half the boxes.
      if (hintMax != 0) hintInc = btnMax / (hintMax * 2);
      if (hintInc == 0) hintInc = 1;
   } //end Constructor

   public void startGame() {
      super.startGame();
      guesses = new int[pp.pmax];
      pp.resetWrongGuess();
      
      if ( !thisIsTimedPlay ) if( !thisIsPlayerSelection ) gp.addShowMoreButton();
      
      D.d("round.pointValue  ="+round.pointValue);
      gp.postPoints((int)round.pointValue);
      
      gp.setToolHelpPoints("Point award decreases as more of the image is exposed.");
      
      if (typeSelection=='A')  {
         gp.setToolHelpInstruction("Players in turn click on the \"Show More\" button to display more of the image.  Use the AlphaBar to select an answer.");
         // Sequence indexes come from the author; if there are more tokens than boxes this
         // assignment throws, and a bad number leaves its slot at 0.
         order = new int[btnMax];
         String s=round.gParm.getString("Sequence");
         StringTokenizer st = new StringTokenizer(s,";");
         int n=st.countTokens();
         for (int i=0;i<n;i++) try {
               order[i] = Integer.parseInt(st.nextToken());
            } catch (NumberFormatException nfe) {
            D.d("GameI NFE on Sequence Nbr  i ="+i+" sequence "+s );
         } //end for each sequence number
         showOrder();
      } else 
      
      if (typeSelection=='P')  {
         gp.adjustHeaderPanWest(gp.butNextPlayer,false);
         gp.setToolHelpInstruction("Players in turn click on parts of the image to display more of it.  Use the AlphaBar to select an answer.");
      } else 
      
      if (typeSelection=='R')  {
         gp.setToolHelpInstruction("Players in turn click on the \"Show More\" button to display parts of the image at random.  Use the AlphaBar to select an answer.");
         order = new int[btnMax];
         for (int j = 0; j < btnMax; j++) order[j] = j;
         // Each slot is swapped with a slot chosen at random from the whole array, which mixes the
         // order but does not make every ordering equally likely.
         for (int j = 0; j < btnMax; j++) {
            int r=(int) (Math.random()*btnMax);
            int temp=order[j];
            order[j]=order[r];
            order[r]=temp;
         } //end for each hitBox to switch
         showOrder();
         gp.butShowMore.setVisible(true);
      } //end if
      
      maxPlays = btnMax;
      btnCnt = btnMax;
      wrongHitCount = 0;
      playerHits = hitsPerPlay;
      pnlNbr = 0;
      repaint();
   } //end startGame()

   public void startPlay () {
      super.startPlay();
      playerHits = hitsPerPlay;
      setHitBoxToAuthorColor(true);  //reset all button colors
      if (thisIsTimedPlay && typeSelection!='P' ) {
         gp.adjustHeaderPanWest(gp.butShowMore,true);
      }
      if (displayType=='B' || displayType=='F') adjustNextPlayerButton(false);
      if (typeSelection != 'P')  {
         gp.adjustHeaderPanWest(gp.butShowMore,true);
      }
   } //end startPlay()

   public void endGame() {
      if (weHaveAWinner) {
         plu.postWinner(pp.pnbr,(int)runningPts,"The answer was: "+theAnswer);
      } else plu.postWinner(pp.pnbr,0,"The answer was: "+alphaBarPanel.theAnswer);

      showAnswers();
      
      alphaBarPanel.setVisible(false);
      alphaBarPanel.ad   .setVisible(false);
      showAll(true);
      gp.butShowMore.setEnabled(true);
      super.endGame();
   } //end endGame()
   
   public void endPlay(boolean timeIsUp) {
      alphaBarPanel.ad.setVisible(false);
      playerHits = hitsPerPlay;
      if (thisIsTimedPlay && typeSelection=='A')  {
         gp.adjustHeaderPanWest(gp.butShowMore,false);
      } //end if author sequence
      if (displayType=='B' || displayType=='F') adjustNextPlayerButton(false);

      // In timed single-player games the play count is reset so the same player keeps playing.
      if (thisIsTimedPlay && pp.singlePlayer) playCnt = 0; //play again!
      super.endPlay(timeIsUp);
      // Untimed play starts the next turn at once; timed play waits for its own start.
      if (!thisIsTimedPlay) startPlay();
   } //end endPlay

   private void adjustNextPlayerButton(boolean showNextPlayer) {
      gp.adjustHeaderPanWest(gp.butNextPlayer,showNextPlayer );
      gp.adjustHeaderPanWest(gp.butShowMore,!showNextPlayer);
      
   }
         
   public int getMaxPlayesForThisGame() {return maxPlaysForGameI;}

   public void reset() {
   	super.reset(); 
      int i;
      if (displayType=='G') {
      	for (i = 0; i < hitBox.length; i++) {
            hitBox[i].setVisible(true);
         }
      }	else
      if (displayType=='B') {
         // The block layout uncovers from its last box back, so the count starts over.
         backWordCount = btnMax;
         showAll(false);
      }	else
      if (displayType=='F') {
         
         // Strip sizes and gaps are restored to the constructor's values and, as there, both the
         // row strips and the column strips are laid out, whichever direction comes first.
         vInc = h / 24+1; vSpace=0; hInc = w / 40+1; hSpace=0;
         adjustPanels();
         adjustPanels();
		   showAll(false);
      } //end if
      foreWordCount=0;
      hintPtr=0;
      singlePlayerPenalty=1;
		gp.butShowMore.setEnabled(true);
      alphaBarPanel.setVisible(true);
      setHitBoxToAuthorColor(true);
   } //end reset

   public void setHitBoxToAuthorColor(boolean setToAuthorColor) {
      try {
         // Only the grid layout has coloured hit boxes whose colour changes between turns.
         if (displayType == 'F' || displayType == 'B') return;
         if (setToAuthorColor) {
            for (int i = 0; i < hitBox.length; i++) 
                hitBox[i].setBackground(blockColor);
         } else {
           for (int i = 0; i < hitBox.length; i++) 
              hitBox[i].setBackground(Color.LIGHT_GRAY);
         } //end if to set hitBox's color
      } catch (NullPointerException npe) {
         D.d("NPE.setHitBoxToAuthorColor()" +npe);
      }
   } //end set...()

	


   public String getOneLineInstruction() {
      StringBuffer buf =
         new StringBuffer("<BR>You will be asked to identify an image.<BR>");
      if (typeSelection=='A'){
         buf.append("Click on the \"Show More\" button to expose more of the image.<BR>");
      } else {
         buf.append("Click on blank areas to expose the image.<BR>");
      } //end if
      return buf.toString();
   } //end getOneLineInstruction()

   public void getBoxHit(HitBox inBox) {
      helpButton.setVisible(false);
      if (typeSelection=='P') {
         if (playerHits > 0) { //process hit box as wanted 
            wrongHitCount=0;
            inBox.setVisible(false); //unreveal box
            playerHits--;
            // btnCnt starts at btnMax, so this test passes in normal play; points are posted from
            // the count before this reveal is taken off.
            if (btnCnt< btnMax+1) {
               // Points fall with the square of the fraction still covered: pts=100, btnMax=10,
               // btnCnt=5 gives 25, then divided by the single-player penalty.
               runningPts = (int)(pts*((float)(btnCnt*btnCnt)/(btnMax*btnMax)))/singlePlayerPenalty;
               if (runningPts < 0) runningPts = 0;
               gp.postPoints((int)runningPts);
            } //end if points are still awardable
            btnCnt--;
            showNextHint();
            if (playerHits <= 0) { //this player's turn is over
               // The row and column numbers are recorded as letters by adding 64, so 1 becomes
               // 'A'.
               bufSinglePlayHistory.append(""+(char)(inBox.rowNbr+64)+(char)(inBox.colNbr+64)+".");
               if ( ! pp.singlePlayer) setHitBoxToAuthorColor(false);
            	adjustNextPlayerButton(true);
            }

         } else { //player has no hits left this turn
            // One click past the limit is ignored and the second one shows the dialog; the counter
            // then starts over.
            if ( (++wrongHitCount)==2 ) {
            gp.cp.cyletixDialog.setTextAndShow(
                  "You have reached your limit of Panels.\n"
                  + "Either select an answer, or press the \"Next Player\" button."
                  );
            wrongHitCount=0;
            }
         } //end if it's this player's hit
      } else {  //Not Player Select
         noticeA();
      } //end if Player Select
	
   } //end getBoxHit()

	private void noticeA(){
		if (typeSelection=='A')
			gp.cp.cyletixDialog.setTextAndShow(
				"The Round Author has designated the sequence of what will be shown.\n"
				+ "Click on the \"Show More\" button to see more of this image."
				);
		else gp.cp.cyletixDialog.setTextAndShow(
				"Random Parts of the Image will be displayed \n"
				+ "when you click on the \"Show More\" button."
				);
	} //end noticeA()
	
//
//
// Implement HasAlphabar
//
//

   public StringBuffer rtnAns () { return new  StringBuffer( "The correct answer is .\n" );}


   public void dialogAnswerWas(boolean isRight,String inS) {
      bufSinglePlayHistory.append(btnMax-btnCnt);
      bufSinglePlayHistory.append("-");
      playerChoice[pp.pnbr].append(btnMax-btnCnt);
      playerChoice[pp.pnbr].append(";");
      playerChoice[pp.pnbr].append(inS);
      playerChoice[pp.pnbr].append(";");
      bufSinglePlayHistory.append(";");

   	if (isRight) {
			theAnswer = inS;
			bufSinglePlayHistory.append("*");
			gp.flash("R I G H T");
			if (pp.wrongGuess[pp.pnbr] > 0) {
				for (int i=0;i<pp.wrongGuess[pp.pnbr];i++)  {
					// Each wrong guess this player made earlier halves the award, so two earlier
					// misses leave a quarter.
					runningPts /= 2.0f; if (runningPts < 0) runningPts = 0;
				}
			} //end calculating 1/2 points 
  	      theGameIsOver = weHaveAWinner = true			;
		 	endPlay(false);
   	} else { // it's wrong
			bufSinglePlayHistory.append(inS.replace(' ','_'));
			gp.flash("W R O N G");
			if (singlePlayerGame) { //penalize the single player
				// A single player stays in the game after a wrong answer, but the penalty doubles
				// each time and divides every later award.
				singlePlayerPenalty *= 2;
            runningPts = (int)(pts*((float)(btnCnt*btnCnt)/(btnMax*btnMax)))/singlePlayerPenalty;
            if (runningPts < 0) runningPts = 0;
            gp.postPoints((int)runningPts);
			} else { 
				// In a multi-player game a wrong answer is counted against the player and ends
				// their turn.
				pp.recordWrongGuess();
				endPlay(false); 
			} //end if single player game else endPlay()
		} //end if else it wasn't right

	} //end If it's right else it's wrong

   public void showAll (boolean showEm) {
   	if (displayType=='F') {
      	for (int i=0;i<pan.length;i++) 
         	pan[i].setVisible(!showEm);
      } else {
      	for (int i = 0; i < btnMax; i++) 
         	hitBox[i].setVisible(!showEm);
		}
   	}
   
   public void showAnswers() {
      gp.setTheQuestionAndAnswer(getTextAnswers().toString());
   }

	public void showOrder() {
		StringBuffer buf = new StringBuffer (50);
		for (int i=0;i<order.length;i++) {
			buf.append(order[i]);
			buf.append(" ");
		}
	}

   public void picHit (Picture pic,int i,int j) {
      if (typeSelection != 'P') showMore();
   } //end picHit()

   public void showMore () {  //if in Auto mode
   	if (displayType=='F') {
			adjustPanels();
      } else if (displayType=='G'){
      	if (!thisIsPlayerSelection) {
      		showOrder(); 
        	   // Automatic mode reveals boxes in the order from startGame; player-selection mode
        	   // reveals them in index order.
        	   hitBox[order[foreWordCount++]].setVisible(false);
         } else  //it is PlayerSelection 
        	   hitBox[foreWordCount++].setVisible(false);
		} else {
			// The block layout reveals its boxes from the last one back to the first.
			hitBox[--backWordCount].setVisible(false);
		} //end if
   	btnCnt--;

      runningPts = (int)(pts*((float)(btnCnt*btnCnt)/(btnMax*btnMax)))/singlePlayerPenalty;
      if (runningPts < 0) runningPts = 0;
      gp.postPoints((int)runningPts);
      

      playerHits--;
		if (playerHits <= 0 && !pp.singlePlayer) {adjustNextPlayerButton(true);} ;
		// When every box is uncovered, Show More is disabled and the answer is shown.
		if (btnCnt <= 0) { 
      	gp.butShowMore.setEnabled( false );
			gp.adjustHeaderPanWest(gp.butNextPlayer,false);
			showAnswers();
		}
      showNextHint();
   }

   private void showNextHint() {
   	try {
      if ( hasHints) {
//         This is complicated because you need to show the next one
//         right after the 4th one,and not hold it until 5th guess
         if ((btnCnt%hintInc ) == 0)  {
	  	   	boolean postThis = false;
           try {
             StringBuffer buf = new StringBuffer ("Hint(s) =");
             for (int h1 = 0; h1 < hintPtr; h1++) {
               String theHint = hint[h1];
               if (!theHint.equalsIgnoreCase("-") ) {
             	  postThis = true;
                  buf.append(theHint);
                  buf.append(" ");
               }
             } //for each hint	   
         
            // Running past the last hint is caught just below.
            addToTextDisplay(hint[hintPtr++]);
           } catch (ArrayIndexOutOfBoundsException aie) {}
           
         } //end if to show a hint
      } //end if hasHints
     } catch (ArithmeticException ae) {
     	D.d("GameI.showNextHint()  "+ae);
     } catch (ArrayIndexOutOfBoundsException ae) {
     	D.d("GameI.showNextHint()  "+ae);
     }
   } //end showNextHint()


	public void check(boolean timeUp){
		if (displayType=='F') {
			adjustPanels();
		} else {
			// pnlNbr counts separately from foreWordCount, so timer-driven reveals and Show More
			// clicks each keep their own position in order.
			hitBox[order[pnlNbr++]].setVisible(false);
		} //end if
      --playerHits; --btnCnt;
      showNextHint();
		if (playerHits <= 0 && !pp.singlePlayer) {
			gp.adjustHeaderPanWest(gp.butNextPlayer,true);
			gp.adjustHeaderPanWest(gp.butShowMore,false);
		} ;
	}		

	/**
	 * Each call shrinks one set of strips by a pixel and widens its gaps by a pixel, switching
	 * between rows and columns each time, so the picture shows through more gradually.
	 */
	public void adjustPanels(){
      setCursor(new Cursor(Cursor.WAIT_CURSOR));
      if (doVert) {
         --vInc; ++vSpace;
         // Strip i starts at i*(vSpace+vInc); strip height plus gap stays at the starting vInc, so
         // the strips keep their positions while the gaps grow.
         for (int i=0;i<24;i++) pan[i].setBounds(hos,vos+i*(vSpace+vInc),newW,vInc);
		} else {
        
         --hInc; ++hSpace;
         int k=24;
         for (int i=0;i<40;i++) pan[k++].setBounds(hos+i*(hSpace+hInc),vos,hInc,newH);
		}
		doVert=!doVert; repaint();pic.repaint();  alphaBarPanel.repaint();
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		
	}

   public StringBuffer getTextAnswers() {
      StringBuffer buf = new StringBuffer(
         "The answer to \"");
      buf.append(round.question);
      buf.append(" \" is:<");
      buf.append(alphaBarPanel.theAnswer);
      buf.append(".");
      if (hintMax>0) {
        buf.append("\nThe Hints were: ");
        for (int i=0;i<hintMax;i++)
        buf.append(hint[i]+" - ");
      }
      return buf;
   }
   public StringBuffer getHTMLAnswers() {
      StringBuffer buf = new StringBuffer(
         "<html><body>The answer to \"");
      buf.append(round.question);
      buf.append(" \" is:<BR>");
      buf.append(alphaBarPanel.theAnswer);
      buf.append(".");
      if (hintMax>0) {
        buf.append("\nThe Hints were: ");
        for (int i=0;i<hintMax;i++)
        buf.append(hint[i]+" - ");
      }
      buf.append(".</body>");
      return buf;
   } //end getHTML answers

   class SymMouse extends MouseAdapter {
      public void mouseClicked(MouseEvent event) {
         noticeA();
      } //end mouseClicked()
   } //end class sym.......

   class SymAction implements ActionListener {
      public void actionPerformed(ActionEvent event)
       {Object object = event.getSource();
      if (object == GameI.this.helpButton)
         GameI.this.helpButton.setVisible(false);
   }
 } //end class SymAction

   public String copyRight() {
      return "Copyright 2016 by Jane Doe of Sampletown, USA. \nAll rights reserved World Wide. jane.doe@mail.example";
   }

}

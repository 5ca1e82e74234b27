/*
 * Lays out a grid of clickable text labels for a round and scores the player's picks in one of two
 * modes, chosen by the SingleScreen parameter. The constructor reads the round parameters (grid
 * size, line count, alignment, optional column width percentages, flush number) and prepares the
 * scoring factor for the chosen mode. createBoxes then fills panLayout with TextBox labels, either
 * in a GridLayout or placed by hand. Mouse releases on enabled boxes go through SymMouse to
 * getBoxHit, and the scoring paths feed endTry and endPlay, which decide when the game is over:
 * postSingleScreenPoints with check, or postMultiScreenPoints. loadBoxes, getBoxHit and
 * mouseIsOverAHitBox do nothing here.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.Document;
import javax.swing.SwingConstants;

public class BoxGame extends Game {
   /**
    * type is 'W' when the round has more than one line and 'L' otherwise; textPosition is the
    * alignment code, where 'L' and 'R' mean left and right and any other character centres.
    */
   char type, textPosition = 'C';
   /**
    * rowsLeft counts rows still to answer and is restored from origRowsLeft by reset; in
    * single-screen play, tempRowCnt holds the rows picked since the last check, and check
    * subtracts them from rowsLeft only when every pick was right.
    */
   int rowsLeft, origRowsLeft, zoneCnt, zoneMax, gulp, boxesRemaining, flushNbr, lines, origRowCnt, 
        flushCnt, boxHitCnt, boxMax, rowCnt, spacingH, spacingV, tempRowCnt;
   /**
    * pwrNbr is used only in single-screen scoring and pointIncPerMSHit only in multiscreen
    * scoring.
    */
   double pwrNbr;
   float pointIncPerMSHit, ptsIfAllCorrect;
   boolean sort, singleScreen, firstPlay = true,
      multiLine, unEqualBoxWidths;

   int vertSpacer = 4; // width of the gap between columns of boxes (the GridLayout hgap below)
   TeacherHLine teacherHLine;
   TeacherVLine teacherVLine;
   /**
    * Indexed [row][col]; the two arrays below are sized boxMax, which is rows * cols.
    */
   TextBox[][] textBox;
   TextBox[] invertedBoxes;
   TextBox[] hiddenBoxes;
   /**
    * One percentage of the usable width per column, parsed from the BoxWidths parameter.
    */
   int[] unEqualColWidths;
   /**
    * One listener instance, attached to every TextBox.
    */
   SymMouse aSymMouse = new SymMouse();
   JPanel panLayout = new JPanel();

   public String copyRight() {
      return "Copyright 2014 by Sample Author of Sampletown, All rights reserved World Wide. author@mail.example";
   }

   public BoxGame (GamePanel p, PlayerParameters pp, Round r) throws GameConstructionException {    //** gridLayout - labels only
      super(p, pp, r);

      setBackground(Color.lightGray);
      
      if (r.gParm.getInt("LnCnt") > 1)
         type = 'W';
      else
         type = 'L';

      setLayout(new BorderLayout());
      add(panLayout, "Center");
      singleScreen = false;
      this.includeScoreInDisplay = true;
      this.reducePlayersOnLastRounds = true;

      if (r.gParm.getYesNo("SingleScreen"))
         singleScreen = true;

      sort = false;
      if (r.gParm.getYesNo("Sort"))
         sort = true;
      zoneMax = r.zoneMax;
      // rows and cols drive boxMax, the box loops and the manual layout, so they must be set
      // before createBoxes runs.
      rows = r.gParm.getInt("Rows");
      cols = r.gParm.getInt("Cols");
      lines = r.gParm.getInt("LnCnt");
      char txtPos = r.gParm.getChar("TextPosition");
      if (txtPos != ' ')
         textPosition = txtPos;
         
      String unEqualColWidth = r.gParm.getString("BoxWidths");
      // For example, "30.70" gives two columns at 30% and 70% of the width. If any token is not a
      // number, unequal widths are switched off and the GridLayout path is used instead.
      // setUnequalLayout reads one entry per column, so the list needs at least cols entries.
      if (unEqualColWidth.length() != 0) {
         StringTokenizer st = new StringTokenizer(unEqualColWidth, ".");
         int colCnt = st.countTokens();
         unEqualColWidths = new int[colCnt];
         unEqualBoxWidths = true;
         try {
            for (int i = 0;i < colCnt; i++) {
               unEqualColWidths[i] = Integer.parseInt(st.nextToken());
            }
         } catch (NumberFormatException e) {
            unEqualBoxWidths = false;
         }
      }

      if (lines > 1)
         multiLine = true;

      boxMax = rows * cols;
      flushNbr = r.gParm.getInt("FlushNbr");
      // A FlushNbr of -1 is treated as 1.
      if (flushNbr == -1)
         flushNbr = 1;

      // Multiscreen awards grow by cols percent of pointValue per correct row; for example, cols 5
      // and pointValue 200 give 10 points per step.
      if (singleScreen)        //*** Prepare points FOR SINGLE SCREEN
         pwrNbr = EC.getPwrNbr(rows);
      else
         pointIncPerMSHit = cols * pointValue / 100F;

      if (gp.cp.teacherMode)
         setTeacherMode();
   }

   public void startGame() {
      super.startGame();
      
      gp.adjustHeaderPanWest(gp.butNextPlayer, false);

      if (singleScreen) {
         gp.showButCheck(true);
         gp.butCheck.setFlashing(true);
         gp.setToolHelpPoints("The posted point award for each correct answer increases by " +
                     cols + " points with each correct answer.");
         ptsIfAllCorrect = 0F;
         ptHitCnt = 0;
         
         if (pp.singlePlayer)
            this.gp.plu.setSinglePlayerGameStart(maxPlays);
      }
      else {
         roundScore = 0F;
         gp.showButCheck(false);
         gp.setToolHelpPoints("The potential point increases as the power of the number of boxes checked.  " +
            "The points are only awarded when the player clicks on the \"Check\" button and ALL the boxes checked are correct.");

         // The first multiscreen award has a floor of 1; for example, cols 3 and pointValue 20
         // give 0.6, which is raised to 1.
         ptsForNextHit = cols * pointValue / 100F;
         if (ptsForNextHit < 1F)
            ptsForNextHit = 1F;
      }
      gp.postPoints((int) ptsForNextHit);
      
      plu.updatePlayerDisplay();
      
      // Every play allows three tries, which endTry counts down.
      tryCnt = 3;
      maxTries = 3;
      
      if (pp.singlePlayer)
         this.plu.setSinglePlayerGameStart(maxPlays);
         
      flushCnt = 0;
   }

   public void endGame() {
      plu.postTotals(pp.roundScore);

      // Inverting sets isDisabled on every box, so SymMouse ignores clicks after the game ends.
      showAnswers();
      invertAllBoxes();

      super.endGame();
   }

   public void startPlay() {      
      super.startPlay();
   }

   public void endPlay(boolean timeIsUp) {
      if (singleScreen) {
         if (timeIsUp) {
            // If time runs out with correct picks still pending, check(true) scores them before
            // the play ends.
            if (ptsIfAllCorrect > 0F)
               check(true);
            if (pp.singlePlayer) {    //*** Single player game
                  this.theGameIsOver = true;
                  gp.flash("R O U N D   O V E R");
                  plu.updatePlayerDisplay();
                }
          }

         if (thisIsTimedPlay)
            gp.oneSecondTimer.stop();
      }

      else {                        //**** Multiscreen
         // Multiscreen loads a fresh matrix for the next play when time ran out, unless the game
         // has ended; a wrong answer has already loaded one in postMultiScreenPoints.
         if (timeIsUp && theGameIsOver == false)
            this.loadBoxes();

         // Resets the posted award to the base step for the next player's turn.
         roundScore = pp.getRoundScoreForPlayerUp();
         ptsForNextHit = pointIncPerMSHit;
         gp.postPoints((int) ptsForNextHit);
         roundScore = 0F;
      }

      if (rowsLeft <= 0)
         theGameIsOver = true;

      super.endPlay(timeIsUp);
   }

   public void endTry(boolean timeIsUp) {
      if (pp.singlePlayer) {
         --tryCnt;
         if (theGameIsOver == false)
            gp.flash("W R O N G");
         else
            gp.flash("R O U N D  O V E R");

         // A single player's play ends once the three tries are used up or the game is over;
         // otherwise only the try ends.
         if (tryCnt == 0 || theGameIsOver == true) {
            endPlay(false);
         }
         else {
            recordPlayHistory();  // the play goes on, so endPlay records only the last try
            plu.setSinglePlayerEndOfTry(maxTries, tryCnt);
         }
      }

      else if (timeIsUp == false)
         endPlay(false);
   }

   public void reset() {
      super.reset();

      // Clears the hit count, re-enables and shows every box, and refills rowsLeft for a new play.
      boxHitCnt = 0;
      resetAllBoxes();
      tempRowCnt = 0;
      rowsLeft = origRowsLeft;
   }

//**** TEACHER MODE STUFF ****************************************************************
   private void setTeacherMode() {
      teacherHLine = new TeacherHLine(Color.lightGray, Color.gray);
      add(teacherHLine, "North");
      // Guide line spacing is the game area divided by the column or row count; no vertical line
      // is added when gameType is 'P'.
      spacingH = gp.gameWidth / cols;
      if (gameType != 'P') {
         teacherVLine = new TeacherVLine(Color.lightGray, Color.gray);
         add(teacherVLine, "West");
         spacingV = gp.gameHeight / rows;
      }
   }

//*********************Create/Load Array of Cells ******************************************************************************

   public void loadBoxes() {}

   /**
    * Both short overloads end in the four-argument version, with the game's textPosition and
    * movable set to false.
    */
   public void createBoxes(int rr, int cc) {
      createBoxes(rr, cc, textPosition);
   }

   public void createBoxes(int rr, int cc, char alignment) {
      createBoxes(rr, cc, alignment, false);
   }

   public void createBoxes(int rr, int cc, char alignment, boolean movable) {
      Color fntColor = EC.getColor(round.gParm.getString("FntColor"));
      Color bkGndColor = EC.getColor(round.gParm.getString("BkGndColor"));
      int fntSize = round.gParm.getInt("FntSize");

      textBox = new TextBox[rr][cc];
      invertedBoxes = new TextBox[boxMax];
      hiddenBoxes = new TextBox[boxMax];
      JPanel[] panRows = null;

      if (multiLine == true)
         type = 'W';
      else
         type = 'L';

      // This branch loops over the rows and cols fields rather than rr and cc, so the two pairs
      // should match. Boxes are added column by column, and the null layout leaves their placement
      // to setUnequalLayout.
      if (this.unEqualBoxWidths) {
         for (int c = 0; c < cols; ++c)
            for (int r = 0; r < rows; ++r) {
               textBox[r][c] = new TextBox("", bkGndColor, fntColor, fntSize, alignment);
               this.panLayout.add(textBox[r][c]);
            }

         panLayout.setLayout(null);
         setUnequalLayout();
      }
      else {
         // The gaps are vertSpacer horizontally and 4 vertically; boxes are added row by row
         // because GridLayout fills its cells in adding order.
         panLayout.setLayout(new GridLayout(rr, cc, vertSpacer, 4));
         for (int r = 0; r < rr; ++r)
            for (int c = 0; c < cc; ++c) {
               textBox[r][c] = new TextBox("", bkGndColor, fntColor, fntSize, alignment);
               panLayout.add(textBox[r][c]);
            }
      }
   }

   /**
    * Reruns the manual layout on every repaint request, so the boxes follow changes in panel size;
    * any NullPointerException is ignored.
    */
   public void repaint() {    //** only for unequal boxes
      try {
         if (textBox != null && unEqualBoxWidths == true)
            setUnequalLayout();
      } catch (NullPointerException e) {}
   }

   private void setUnequalLayout() {
      // Heights come from this panel's size; for example, height 400 with 4 rows gives (400 - 8) /
      // 4 = 98, and width 600 with 3 columns leaves 588, so a 25% column is 147 px wide. Each row
      // and each column then adds a 2-pixel gap.
      int boxHeight = (getHeight() - (rows * 2)) / rows;
      int widthToWorkWith = getWidth() - (4 * cols);
      int hos = 2;
      int vos = 2;
      for (int c = 0;c < cols; ++c) {
         int width = unEqualColWidths[c] * widthToWorkWith / 100;
         vos = 2;

         for (int r = 0;r < rows; ++r) {
            textBox[r][c].setBounds(hos, vos + (r * boxHeight), width, boxHeight);
            vos += 2;
         }
         hos += width + 2;
      }
   }

   public void resetAllBoxes() {
      for (int r = 0; r < rows; ++r)
         for (int c = 0; c < cols; ++c) {
            textBox[r][c].reset();
            textBox[r][c].setVisible(true);
         }
   }

   public void showAllBoxes() {
      for (int r = 0; r < rows; ++r)
         for (int c = 0; c < cols; ++c)
            textBox[r][c].setVisible(true);
   }

   public void invertAllBoxes() {
      for (int r = 0; r < rows; ++r)
         for (int c = 0; c < cols; ++c)
            textBox[r][c].invert();
   }

   /**
    * For each correct row, rowsLeft drops by one and the current award is paid, then the award
    * grows by one step, giving 10, 20, 30 and so on. Once rowsLeft reaches zero, a new matrix is
    * loaded and an 'L','E' game event is sent.
    */
   public void postMultiScreenPoints() {
      if (gotOneWrong == false) {
         rowsLeft--;
         roundScore += ptsForNextHit;
         pp.addPointsToPlayer((int) ptsForNextHit);
         pp.rtnRoundScore();
         plu.updatePlayerDisplay();
         pp.postMostRecentlyAwdPts((int) ptsForNextHit);
         ptsForNextHit += pointIncPerMSHit;
         gp.postPoints((int) ptsForNextHit);

         if (rowsLeft <= 0) {                                         // load new matrix
            loadBoxes();
            try {
               gp.cp.takesGameEvents.gameEvent('L', 'E');
            } catch (NullPointerException e) {
               D.d("BG.postMultiScreenPoints().NPE " + e);
            }
         }
      }
      else {   
         // On a wrong answer, if plays remain, a fresh matrix is loaded and the award falls back
         // to the base step; the try then ends unless the game is already over.
         if (singlePlayerGame)
            gp.flash("W  R  O  N  G");
         else
            gp.flashNextPlayer();
         if (playCnt > 0) {
            gotOneWrong=false;
            this.loadBoxes();
            gp.cp.gameEvent('L','E');
            roundScore = pp.getRoundScoreForPlayerUp();
            ptsForNextHit = pointIncPerMSHit;
            gp.postPoints((int) ptsForNextHit);
         }
         // loadBoxes has already ended the try when no rows were left
         if (!theGameIsOver)
            endTry(false);
      }
   }

   public void postSingleScreenPoints() {
      ++ptHitCnt;
      // Recomputed from the hit count on every call and scaled by pointValue / 100; it is only
      // displayed here, and check pays it.
      ptsIfAllCorrect = (EC.getSqPts(ptHitCnt, pwrNbr)) * pointValue / 100F;
      gp.postPoints((int) ptsIfAllCorrect);

      // Once this batch's picks cover the remaining rows, the check runs without waiting for the
      // button.
      if ((rowsLeft - tempRowCnt) <= 0) {
         check(false);
      }
   }

   public void check(boolean timeUp) {
      // Nothing pending means nothing to check, so the counters below are not cleared.
      if (ptsIfAllCorrect == 0F)
         return;

      if (gotOneWrong == true) {
         endTry(timeUp);
         tempRowCnt = 0;
      }

      else {      //*** All correct.
         pp.addPointsToPlayer(ptsIfAllCorrect);
         plu.updatePlayerDisplay();
         // Rows are not subtracted for gameType 'M' or 'P', so for those types rowsLeft does not
         // fall here.
         if (this.gameType != 'M' && this.gameType != 'P')
            rowsLeft -= tempRowCnt;
         tempRowCnt = 0;

         if (rowsLeft <= 0) {
            theGameIsOver = true;
            // Setting tryCnt to zero makes endTry end the play at once for a single player.
            tryCnt = 0;
            endTry(timeUp);
         }
         else if (timeUp == true) {
            endTry(timeUp);
         }
				
         tempRowCnt = 0;
      }

      // Both branches clear the pending hits and post a zero award.
      gotOneWrong = false;
      boxHitCnt = 0;
      ptHitCnt = 0;
      ptsIfAllCorrect = 0F;
      gp.postPoints((int) ptsIfAllCorrect);
   }

   public void adjustTextSizeInBoxes(int fontSize) {
      for (int c = 0; c < cols; ++c)
         for (int r = 0; r < rows; ++r) {
            textBox[r][c].setFont(new Font("Dialog", Font.BOLD, fontSize));
         }
   }

   public void getBoxHit(TextBox textbox) {}

   public void mouseIsOverAHitBox(TextBox hitBox) {}

   /**
    * A label that keeps its original colours so invert can swap them and reset can restore them;
    * isDisabled blocks clicks in SymMouse.
    */
   class TextBox extends JLabel {
      public String[] answerList;
      Color bgColor, fgColor;
      String idCode, aRef;
      public boolean isDisabled, isRight;
      public int idNbr, rowNbr, orgLineNbr, colNbr, zoneNbr, zoneLnNbr;
      SymAction lSymAction = new SymAction();
      Document doc;
      char textPosition = 'C';

      public TextBox(String boxText, Color bgColor, Color fgColor, int fontSize, char alingment) {
         this.bgColor = bgColor;
         this.fgColor = fgColor;
         setForeground(fgColor);
         setBackground(bgColor);

         // 2 = LEFT, 4 = RIGHT, 0 = CENTER
         if (alingment == 'L')
            setHorizontalAlignment(SwingConstants.LEFT);
         else if (alingment == 'R')
            setHorizontalAlignment(SwingConstants.RIGHT);
         else
            setHorizontalAlignment(SwingConstants.CENTER);

         setFont(new Font("Dialog", Font.BOLD, fontSize));
         setOpaque(true);
         addMouseListener(aSymMouse);
      }

      private void setThisText(String text) {
         StringBuffer buf = new StringBuffer(1000);
         // The cell height is the label's current height, so text set before the label is laid out
         // gets height 0.
         buf.append("<HTML><table border=\"0\" width=\"100%\" height=\"186\"><tr><td width=\"100%\" height=\"" + getHeight() + "\"><p align=\"center\">");
         buf.append(text);
         buf.append("</td></tr></table></P></HTML>");
         this.setText(buf.toString());
      }

      public void invert() {
         // Swaps the colours and disables the box.
         setForeground(bgColor);
         setBackground(fgColor);
         isDisabled = true;
         repaint();
      }

      public void reset() {// called by resetAllBoxes();
         setForeground(fgColor);
         setBackground(bgColor);
         isDisabled = false;
      }

      public void reset(boolean show) {
         setForeground(fgColor);
         setBackground(bgColor);
         setVisible(show);
         isDisabled = false;
      }

      public void setDisabled() {
      }

      public void setText(String text, boolean isRight, int rowNbr) {
         this.isRight = isRight;
         this.rowNbr = rowNbr;
         setThisText(text);
      }

      public void setText(String text, int idNbr) {
         this.idNbr = idNbr;
         this.setThisText(text);
      }

      public void setAns() {
       D.d("setAns()   ");
      }

      public void setTextPosition(char position) {
         if (position == 'L')
            setHorizontalAlignment(SwingConstants.LEFT);
         else if (position == 'R')
            setHorizontalAlignment(SwingConstants.RIGHT);
         else
            setHorizontalAlignment(SwingConstants.CENTER);
      }

      public void unsetAns() {
        D.d("unsetAns()   ");
      }

      /**
       * Sets idNbr to 0 through the two-argument overload.
       */
      public void setText(String text, boolean isRight) {
         this.isRight = isRight;
         setText(text, 0);
      }

      public void setText(String text, String rowAnsOptions, int idNbr) {
         this.idCode = rowAnsOptions;
         setText(text, idNbr);
         // Uses the box's own textPosition field, not the game's.
         setTextPosition(textPosition);
      }

      public void setText(String text, int idNbr, int rowNbr, int colNbr, int zoneNbr, int zoneLnNbr, int orgLineNbr) {
         this.setThisText(text);
         this.idNbr = idNbr;
         this.rowNbr = rowNbr;
         this.colNbr = colNbr;
         this.zoneNbr = zoneNbr;
         this.zoneLnNbr = zoneLnNbr;
         this.orgLineNbr = orgLineNbr;
      }

      public void setRef(String ref) {
         aRef = ref;
      }

      class SymActionXX implements java.awt.event.ActionListener {

         public void actionPerformed(java.awt.event.ActionEvent event) {
            reset();
         }
      }
   }

   class SymMouse extends java.awt.event.MouseAdapter {

      public void mouseReleased(java.awt.event.MouseEvent event) {
         // Clicks are passed on only while the round is running and the box is not disabled.
         TextBox textBox = (TextBox) event.getSource();
         if (roundOver == false && ! textBox.isDisabled) {
            getBoxHit(textBox);
         }
      }

      //*** Only reported in teacher mode
      public void mouseEntered(java.awt.event.MouseEvent event) {
         // Hover is reported only in teacher mode.
         if (gp.cp.teacherMode) {
            TextBox textBox = (TextBox) event.getSource();
            mouseIsOverAHitBox(textBox);
         }
      }
   }
}

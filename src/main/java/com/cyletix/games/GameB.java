/*
 * Runs one selection round in one of three setups chosen by the round's Type: 'A' loads an answer
 * setup from the server and shows a labelled picture, a grid of answer buttons or a picture with
 * named text spots; 'G' lays numbered cells over one picture; 'M' lays out several pictures, some
 * flagged as right. Clicks reach picHit (pictures) or txtHit (text and cell names), which match
 * the pick as ";x;" against correctAnswers and skip repeats recorded in bufAlreadyAnswered. When
 * answerCount reaches rightAnsCnt the player wins; a wrong pick ends the try. endTry then either
 * ends the play or, for a single player, halves the points and clears the picks. startGame must
 * run before any click, since it creates bufAlreadyAnswered.
 */
package com.cyletix.games;

import com.cyletix.common.ArrowToken;
import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.FrameFactory;
import com.cyletix.common.GameParameters;
import com.cyletix.common.HotSpot;
import com.cyletix.common.ImageLayOutManager;
import com.cyletix.common.NewBoxLayout;
import com.cyletix.common.Picture;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.StringTokenizer;

//------------------------------------------------------------------------
//Purpose:  This covers many answer types.
//
//------------------------------------------------------------------------
public class GameB extends Game {
    /**
     * Grid of answer buttons indexed [row][col], built only for the button setup 'R'.
     */
    HitBox[][]    buttonBox;
    /**
     * Named rectangles for setup 'T'; picHit turns a click into a spot name and passes it to
     * txtHit.
     */
    HotSpot       hotSpot;
    String        correctAnswers;  //Answers with a ";" delimiter: picture numbers, grid locations or text from buttons.
    /**
     * Picks made in the current try, in the same ";a;b;" form as correctAnswers so a pick is found
     * as ";x;" and "1" never matches inside ";12;".
     */
    StringBuffer  bufAlreadyAnswered;
    /**
     * Number of distinct correct picks needed to win: the token count of correctAnswers, or the
     * pictures selected for 'M', so a pick made twice never counts twice.
     */
    int           rightAnsCnt;
    /**
     * Set only for the grid game: for a 4x5 grid with 3 answers, maxPossibleAnswers is 20,
     * maxRightAnswers 3 and maxWrongAnswers 17.
     */
    int           maxRightAnswers;
    int           maxWrongAnswers;
    int           maxPossibleAnswers;
    /**
     * Correct picks in the current try; set back to zero by a wrong picture pick and by
     * resetAnswers.
     */
    int           answerCount;
    int           ww;  //Width of a single box on a GridGame
    int           hh;  //Height of a single box on a GridGame
    /**
     * Index in tp of the next teacher hint point shown on the grid picture.
     */
    int           tpCnt;
    int           ansButRows;
    int           ansButCols;
    int           ansBoxWidth    = 200 + 20;
    /**
     * Set to zero at each startPlay and written into the play history by txtHit.
     */
    int           answerSeqNbr;

    /**
     * Set only in teacher mode for setup 'R': row height of the full game height and column width
     * of the button area.
     */
    int           spacingH ;
    int           spacingV ;
    /**
     * Answer texts shown in teacher mode: [row][col] for setup 'R', a single row for 'L' and 'T'.
     */
    String        teacherAnsArray[][];
    TeacherVLine  teacherVLine;
    TeacherHLine  teacherHLine;
    /**
     * Centre points of the text answers in setups 'L' and 'T', matching teacherAnsArray[0] by
     * index.
     */
    Point         teacherPt[];
    GameParameters gpBut;
    /**
     * Centre points of the correct grid cells, in the order the answers are listed.
     */
    Point         tp[];
    /**
     * Holds the round's Type; for 'A', setAnswerButtons replaces it with the setup's AnswerType
     * ('L', 'R' or 'T'), so every later branch tests that value.
     */
    char          answerType;



    /**
    *  Constructor
    */
    public GameB(GamePanel gp, PlayerParameters pp, Round round) throws GameConstructionException  {
        super(gp, pp, round);
        includeScoreInDisplay = false;
        reducePlayersOnLastRounds = true;

        answerType = round.gParm.getChar("Type");  //M= Multiple Picture Selection, G= Grid Game Answers, A= Answer Requires Mixed Numbers and text

        placeTextDisplay();
        setCompMax(24, 24, 0, 0, 0);

        // Tries for a single player; startGame copies this into tryCnt.
        maxTries = 3;

        switch (answerType) {
          case 'A':
              // Wrapping in ";" lets each answer be matched as ";x;". The tokenizer skips empty
              // tokens, so field "B;D" gives ";B;D;" and a count of 2.
              correctAnswers = ";" + round.fld[21] + ";";
              StringTokenizer st = new StringTokenizer(correctAnswers, ";");
              rightAnsCnt = st.countTokens();
              // The argument is field 20, the same field setAnswerButtons reads by itself.
              setAnswerButtons(round.fld[20]);
            break;
          case 'G':
              // Grid picks are outlined on the picture, so the text display is hidden.
              spTextDisplay.setVisible(false);
              pic = new Picture[1];
              String picName = round.fld[20];
              pic[++picCnt] = new Picture(this, picName);
              // Centres the picture: a game width of 800 and a picture 400 wide give hos = 200.
              hos = gp.gameWidth / 2 - pic[0].w / 2;
              vos = gp.gameHeight / 2 - pic[0].h / 2;
              pic[0].setBounds(hos, vos, pic[0].w, pic[0].h);
              add(pic[0]);
              pic[0].repaint();

              rows = round.gParm.getInt("Rows");
              cols = round.gParm.getInt("Cols");

              pic[0].initHlines(rows);
              pic[0].initVlines(cols);
              int n = 1;
              int w = pic[0].w;
              int h = pic[0].h;
              // Integer division: a picture 403 wide with 4 columns gives cells 100 wide, and the
              // last 3 pixels belong to no cell.
              ww = w / cols;
              hh = h / rows;
              int runningX = 0;
              int runningY = 0;
              //Note: this is x,y for Draw , NOT row, col
              maxPossibleAnswers = rows *  cols;
              pic[0].createHotSpotManager(maxPossibleAnswers);
              // Cells are named 1 to rows*cols row by row, so with 3 columns the second row starts
              // at "4".
              for (int i = 0; i < rows; i++) {
                for (int j = 0; j < cols; j++) {
                  pic[0].addHotSpot("" + (n++), runningX, runningY, ww, hh);
                  runningX += ww;
                }
                runningX = 0;
                runningY += hh;
              }

              // countTokens does not consume tokens, so st still holds every answer for the
              // teacher loop below.
              correctAnswers = ";" + round.fld[21] + ";";
              st = new StringTokenizer(correctAnswers, ";");
              rightAnsCnt = st.countTokens();
              maxRightAnswers = st.countTokens();
              maxWrongAnswers = maxPossibleAnswers - rightAnsCnt;

              // Each answer number is made zero-based and split into row and column: answer 7 with
              // 3 columns gives index 6, row 2, column 0, and the hint point is that cell's
              // centre.
              if (  cp.teacherMode){
                tp = new Point[rightAnsCnt];
                int rowHeight = pic[0].getHeight() / rows;
                int colWidth = pic[0].getWidth() / cols;
                for (int i = 0; i < rightAnsCnt; i++) {
                 try {
                   int tn = Integer.parseInt(st.nextToken()) - 1;
                   int theRow = tn / cols;
                   int theCol = tn % cols;
                   tp[i] = new Point(theCol * colWidth + colWidth / 2, theRow * rowHeight + rowHeight / 2);
                 } catch(NumberFormatException e) {

                 }
               }
               // Shows the first hint; txtHit advances tpCnt after each correct cell to show the
               // next one.
               pic[0].setAns(tp[tpCnt++]);
              }

            break;
          case 'M':

              // Fields 20 onward each hold the parameter string of one picture, so the array has
              // one slot per field.
              ImageLayOutManager layOutManager = new ImageLayOutManager(0, 0, gp.gameWidth, gp.gameHeight);
              pic = new Picture[round.cnt - 20];

              StringBuffer bufAns = new StringBuffer(";");
              for (int i = 20; i < round.cnt; i++) {
                // Picture numbers start at zero. Every picture's number goes into bufAns, so for
                // 'M' correctAnswers lists all pictures and picHit decides by pic.right.
                n = i - 20;
                GameParameters gpPic = new GameParameters(round.fld[i]);
                char yn = gpPic.getChar("selected");
                pic[++picCnt] = new Picture(this, round.fld[i], n);
                bufAns.append(n + ";");
                // A picture flagged selected 'Y' is a right answer; rightAnsCnt counts them.
                if (yn == 'Y') {
                  rightAnsCnt++;
                  pic[picCnt].setRight();
                  if (  cp.teacherMode) {
                    pic[picCnt].setAns(0, 0);
                  }
                }
                layOutManager.addImage(pic[picCnt].res);
                layOutManager.layout();
              }
              correctAnswers = bufAns.toString();

              // The final layout runs after every image has been added, before the rectangles are
              // read in the order the pictures were added.
              layOutManager.layout();
              for (int i = 0; i <= picCnt; i++) {
                pic[i].setBounds(layOutManager.rec[i]);
                add(pic[i]);
              }

            break;
        }

        repaint();
    }
    /**
     * startGame
     */
    public void startGame() {
        super.startGame();
        // A fresh record of picks for the game; picHit and txtHit append to it.
        bufAlreadyAnswered = new StringBuffer(";");
        tryCnt = maxTries;
        gp.adjustHeaderPanWest(gp.butNextPlayer, false);
        gp.postPoints(runningPtValue);

        gp.setToolHelpInstruction("Winner must Click on ALL the correct images(s) below.");
        gp.setToolHelpPoints("This is an ALL of Nothing Game.  Winner gets ALL the points.");

        if (pp.singlePlayer) {
            plu.setSinglePlayerGameStart(maxTries);
        }
        repaint();
    }
    /**
     * endGame
     */
    public void endGame() {
        // A single player's result is always posted, with zero points when there is no winner;
        // with several players either the winner or "no winner" is posted. The base endGame runs
        // after the posting.
        if (pp.singlePlayer) {
          if (!weHaveAWinner) {
            runningPtValue = 0;
          }
          plu.postWinner(pp.pnbr, runningPtValue, "");
        }
        else {
          if (weHaveAWinner) {
            plu.postWinner(pp.pnbr, runningPtValue, "");
          }
          else {
            plu.postNoWinner("No Winnners");
          }
        }
        super.endGame();

    }

    /**
     * startPlay
     */
    public void startPlay() {
        super.startPlay();
        answerSeqNbr = 0;
    }
    /**
     * endPlay
     */
    public void endPlay(boolean timeIsUp) { //Indicates end of one player's score Accumulation
        // A single player whose time runs out ends the game with zero points.
        if (  timeIsUp && pp.singlePlayer){
          theGameIsOver = true;
          runningPtValue = 0;
          gp.postPoints(runningPtValue);
        }
        // Picks are cleared only when the game goes on.
        if (! theGameIsOver ) resetAnswers();
        super.endPlay(timeIsUp);
    }
    /**
     * endTry
     * Note: this is ALL or Nothing.
     */
    public void endTry(boolean timeIsUp){
      // The hit methods set theGameIsOver only on a win, so for a single player it tells a winning
      // try from a wrong one.
      if (pp.singlePlayer) {
        if( theGameIsOver ){
          gp.flash("R I G H T");
          endPlay(false);
        }
        else{
          // With 3 tries and 100 points: the first wrong pick leaves 50, the second 25, and the
          // third ends the play. Halving uses integer division, so 25 would become 12.
          tryCnt--;
          gp.flash("W R O N G");
          plu.setSinglePlayerEndOfTry(maxTries, tryCnt);
          if ( tryCnt == 0) {
            endPlay(false);
          }
          else {
            runningPtValue /= 2; //Halve the value
            gp.postPoints(runningPtValue);
            resetAnswers();
          }
        }
      }
      else{

        // With several players every end of a try, right or wrong, ends the play.
        endPlay(false);
      }
    }


    /**
    * reset
    */
    public void reset() {
      super.reset();
      // Clears the win flag and this try's picks so the round can be played again.
      weHaveAWinner = false;
      resetAnswers();
      if( answerType == 'M'){
        // showAnswers circled the correct pictures; the circles go, so the pictures are as the
        // constructor placed them.
        for(int i = 0;i <= picCnt; i++)if( pic[i].right) pic[i].circleCnt = 0;
      }

    }
    private void resetAnswers(){
      // Grid outlines are cleared only for 'G'; the text display and the pick record are cleared
      // for every setup.
      answerCount = 0;
      if( answerType == 'G'){
        resetPicBlocks();
      }
      tfTextDisplay.setText("");
      resetAlreadyAnsweredText();
      answerCount = 0;
    }

    /** getMaxPlayesForThisGame
    *
    * @return int
    */
    public int getMaxPlayesForThisGame(){
      // Single player gives 1; otherwise pmax 6 gives 6, pmax 4 gives 8 and pmax 2 gives 6.
      if (pp.singlePlayer) return 1;
      if (pp.pmax > 5) return pp.pmax;
      if (pp.pmax > 3) return pp.pmax * 2;
      return pp.pmax * 3;
    }


    /**
    * getOneLineInstruction
    * @return String
    */
    public String getOneLineInstruction() {
      // Builds HTML text; the single-player wording names the lost turn and halved points that
      // endTry applies.
      StringBuffer buf = new StringBuffer("<BR>In this Play, You will be asked to click on ");
      if (rightAnsCnt == 1 ) {
        buf.append("one item.<BR>");
      }
      else {
        buf.append(rightAnsCnt);
        if ( pp.singlePlayer) {
          buf.append(" items.<BR>You must click on ALL items correctly.<BR>" +
                     "If you click on an incorrect item, you will loose a turn<BR>and the point value will be halved.<BR>");

        }
        else {
          buf.append(" items.<BR>You must click on ALL items correctly.<BR>If you click on an incorrect item, you will loose your turn<BR>");
        }
      }
      return buf.toString();
    }
    /**
    * setAnswerButtons
    * @param theButtonFileDotName String
    */
    public void setAnswerButtons(String theButtonFileDotName) {
        // Fetches the answer setup text from the server and parses it into gpBut.
        String answerSetUpFld = EC.getTextFromServer("GetResFromServer", round.fld[20]);
        D.d(" answerSetUpFld =" + answerSetUpFld);

        int n = 0;
        gpBut = new GameParameters(answerSetUpFld);
        answerType = gpBut.getChar("AnswerType");

        CSVLine answerButtons = new CSVLine(gpBut.getAnswers(), ";");

        // Keeps the text before the first ":" of each item, so "Paris:x" becomes "Paris"; an item
        // starting with ":" is kept whole and null items are skipped.
        for (int i = 0; i < answerButtons.cnt; i++) {
          if (answerButtons.item[i] == null) continue;
          int pos = answerButtons.item[i].indexOf(":");
          if (pos > 0) {
            answerButtons.item[i] = answerButtons.item[i].substring(0, pos);
          }
        }
        switch (answerType) {
          case 'L':
            String imageFileName = gpBut.getString("Image");
            pic = new Picture[1];
            pic[0] = new Picture(this, imageFileName);
            hos = gp.gameWidth / 2 - pic[0].w / 2;
            vos = gp.gameHeight / 2 - pic[0].h / 2;
            pic[0].setBounds(hos, vos, pic[0].w, pic[0].h);

            // The first token of each item gives its kind: 'S' items are text answers whose
            // positions are kept in txtLoc, 'A' items are drawn as arrow polygons, and other kinds
            // are ignored.
            int txtCnt = 0;
            int txtLoc[] = new int[answerButtons.cnt];
            for (int i = 0; i < answerButtons.cnt; i++) {
              StringTokenizer st = new StringTokenizer(answerButtons.item[i]);
              String tokenParm = st.nextToken();
              char tokenType = tokenParm.charAt(0);
              if (tokenType == 'S') {
                txtLoc[txtCnt++] = i;
              }
              else if (tokenType == 'A') {
                ArrowToken aroTok = new ArrowToken(this, answerButtons.item[i]);
                pic[0].addPoly(aroTok.rtnPoly(), aroTok.fntColor);
              }
            }
            if (  cp.teacherMode) {
              teacherAnsArray = new String[1][txtCnt];
              teacherPt = new Point[txtCnt];
            }

            // The hot spot manager and the text limit are sized to the number of text answers
            // found.
            pic[0].createHotSpotManager(txtCnt);
            pic[0].setTxtMax(txtCnt);
            for (int i = 0; i < txtCnt; i++) {
              // A text item is a parameter token, a location token, then words joined with single
              // spaces into the answer text.
              StringTokenizer st = new StringTokenizer(answerButtons.item[txtLoc[i]]);
              String tokenParm = st.nextToken();
              String loc = st.nextToken();
              StringBuffer buf = new StringBuffer();
              while ( st.hasMoreTokens() ){
                String name = st.nextToken();
                if ( !st.hasMoreTokens() ) buf.append(name);
                else buf.append(name + " ");
              }
              // Character 2 of the parameter token is the font size code and characters 3 to 5 the
              // colour code.
              int fntSize = EC.getFontSizeSMLXL(tokenParm.charAt(2));
              Color fntColor = EC.getColor(tokenParm.substring(3, 6));
              Rectangle rec = EC.getRectangle(loc);
              if (  cp.teacherMode) {
                 teacherPt[i] = new Point(rec.x + rec.width / 2, rec.y + rec.height / 2);
                 teacherAnsArray[0][i] = buf.toString();
              }
              pic[0].setText(buf.toString(), fntSize, fntColor, rec);
            }
            add(pic[0]);

          break;
          case 'R':
            ansButRows = gpBut.getInt("Rows");
            ansButCols = gpBut.getInt("Cols");
            int ansButSizeFont = gpBut.getInt("FntSize");
            Color textColor = EC.getColor(gpBut.getString("FntColor"));
            Color boxColor = EC.getColor(gpBut.getString("BkGndColor"));
            buttonBox = new HitBox[ansButRows][ansButCols];

            // The buttons fill the width to the right of the first ansBoxWidth pixels.
            NewBoxLayout boxLayout = new NewBoxLayout(gpBut, ansButRows, ansButCols, gp.gameWidth - ansBoxWidth, gp.gameHeight, 0, ansBoxWidth, 0);

            if (  cp.teacherMode) {
              teacherAnsArray = new String[ansButRows][ansButCols];
              spacingV = gp.gameHeight / ansButRows;
              // The teacher's guide lines run along the top and the left of the answer buttons.
              add(teacherHLine = new TeacherHLine());
              add(teacherVLine = new TeacherVLine());
              teacherHLine.setBounds(ansBoxWidth, 0, gp.gameWidth - ansBoxWidth, 1);
              spacingH = (gp.gameWidth - ansBoxWidth) / ansButCols;
              teacherVLine.setBounds(ansBoxWidth + 4, 0, 1, gp.gameHeight);
            }
            // Items are used row by row, so the setup needs at least Rows*Cols items.
            for (int r = 0; r < ansButRows; r++) {
              for (int c = 0; c < ansButCols; c++) {
                buttonBox[r][c] = new HitBox(this, answerButtons.item[n], answerType, boxLayout.rec[r][c], boxColor, textColor,ansButSizeFont);
                add(buttonBox[r][c]);
                if (  cp.teacherMode) {
                  teacherAnsArray[r][c] = answerButtons.item[n];
                }
                n++;
              }
            }
          break;
          case 'T':
            imageFileName = gpBut.getString("Image");
            pic = new Picture[1];
            pic[0] = new Picture(this, imageFileName);
            hos = gp.gameWidth / 2 - pic[0].w / 2;
            // Centres the picture in the height below y = 42: a game height of 600 and a picture
            // 300 high give 42 + 279 - 150 = 171.
            vos = 42 + (gp.gameHeight - 42) / 2 - pic[0].h / 2;
            pic[0].setBounds(hos, vos, pic[0].w, pic[0].h);
            add(pic[0]);
            // Sized to the item count; each item's first token is skipped, the second is its
            // rectangle and the rest is the spot's name.
            hotSpot = new HotSpot(answerButtons.cnt);
            D.d("GameB hotSpot  = " + hotSpot);
            if (  cp.teacherMode){
              teacherAnsArray = new String[1][answerButtons.cnt];
              teacherPt = new Point[answerButtons.cnt];
            }
            for (int i = 0; i < answerButtons.cnt; i++) {
              D.d("answerButtons.item[i]  = " + answerButtons.item[i]);
              StringTokenizer st = new StringTokenizer(answerButtons.item[i]);
              st.nextToken();
              String btnLoc = st.nextToken();
              StringBuffer buf = new StringBuffer();
              while ( st.hasMoreTokens() ){
                String s =  st.nextToken();
                if ( !st.hasMoreTokens() ) buf.append(s);
                else buf.append(s + " ");
              }
              Rectangle hsRec = EC.getRectangle(btnLoc);
              if ( cp.teacherMode) {
                teacherPt[i] = new Point(hsRec.x + hsRec.width / 2, hsRec.y + hsRec.height / 2);
                teacherAnsArray[0][i] = buf.toString();
              }
              hotSpot.addSpot(buf.toString(), hsRec);
            }

          break;
        }
    }
    public String getPlayData(){
      return bufPlayHistory.toString();
    }

    /**
    * picHit
    * @param pic Picture
    */
    public void picHit(Picture pic, int x, int y) {
        // Clicks after the round is over are ignored.
        D.d("GameB.picHit() " + x + "   " + y + " answerType= " + answerType + " roundOver= " + roundOver);
        if(roundOver) return;

        // In setup 'T' the click point is matched to a spot name and judged as a text answer.
        if( answerType == 'T'){
          txtHit( hotSpot.getSpotName(x, y) );
          return;
        }

        // The history records the picture number, followed by "." when it is right.
        bufSinglePlayHistory.append(pic.nbr);

        if (pic.right) {
          bufSinglePlayHistory.append(".");
          String nbr = ";" + pic.nbr + ";";
          // A right picture picked twice is ignored, so it counts once.
          if (bufAlreadyAnswered.indexOf(nbr) == -1) {
              EC.beep(1);
              pic.setSelected(pp.pBGColor[pp.pnbr]);
              bufAlreadyAnswered.append(pic.nbr);
              bufAlreadyAnswered.append(";");
              // For 'M' correctAnswers lists every picture number, so this passes for each right
              // picture.
              boolean correct = correctAnswers.indexOf(nbr) != -1;
              if (correct) {
                  answerCount++;
                  // With two right pictures, the second distinct one ends the try as a win.
                  if (answerCount >= rightAnsCnt) {
                      weHaveAWinner = true;
                      theGameIsOver = true;
                      endTry(false);
                  }
              }

          }
        }
        else {
              // A wrong pick records "count:picture;": one right pick then picture 4 gives "1:4;".
              // The picks are then cleared and the try ends.
              playerChoice[pp.pnbr].append(answerCount);
              playerChoice[pp.pnbr].append(":");
              playerChoice[pp.pnbr].append(pic.nbr);
              playerChoice[pp.pnbr].append(";");
              answerCount = 0;
              resetAlreadyAnsweredText();
              resetPicBlocks();
              endTry(false);
        }
    }
    /**
    * txtHit
    * @param anAnswer String
    * @return boolean
    */
    public boolean txtHit(String anAnswer) {
        D.d(" txtHit anAnswer=" + anAnswer + "--");
        D.d("roundOver  =" + roundOver) ;
        // Returns true when the round is over; a repeated answer returns false without being
        // judged.
        if(roundOver) return true;
        boolean correct = false;
        String s = ";" + anAnswer + ";";
        D.d("s  =" + s) ;
        if (bufAlreadyAnswered.indexOf(s) == -1) {
              loadSelectionSound();
              bufSinglePlayHistory.append(answerSeqNbr);
              addToTextDisplay(anAnswer);
              bufAlreadyAnswered.append(anAnswer);
              bufAlreadyAnswered.append(";");
              // The ";" wrapping keeps "2" from matching inside ";12;".
              correct = correctAnswers.indexOf(s) != -1;
              if (correct) {
                  bufSinglePlayHistory.append(".");
                  answerCount++;
                  if( answerType == 'G'){
                    try {
                        // Turns a 1-based grid number back into a zero-based box: in a 4x5 grid
                        // 10 gives row 10/5 = 2, col 10%5 = 0, which becomes col 4 in row 1.
                        int n = Integer.parseInt(anAnswer);
                        int rowNbr = n / cols;
                        int colNbr = n % cols;
                        if (colNbr == 0) {
                            colNbr = cols - 1;
                            rowNbr--;
                        }
                        else {
                            colNbr--;
                        }
                        // The cell rectangle is in picture coordinates; the frame is 3 wide in the
                        // player's colour.
                        Rectangle rec = new Rectangle( colNbr * ww, rowNbr * hh, ww, hh );
                        pic[0].addPoly( FrameFactory.getFrame(rec,3), pp.pBGColor[pp.pnbr]);
                        pic[0].repaint();
                        // Shows the next hint point until all of tp has been used.
                        if ( (  cp.teacherMode) && (tpCnt < tp.length) ) pic[0].setAns( tp[tpCnt++] );

                    } catch (NumberFormatException e) {
                        D.d("GameB.txtHit.NFE  =" + anAnswer);
                    }
                  }

                  if (answerCount >= rightAnsCnt) {
                      weHaveAWinner = true;
                      theGameIsOver = true;
                      endTry(false);
                  }
              }
              else{
                  // A wrong answer records "count:sequence;" and ends the try.
                  playerChoice[pp.pnbr].append( answerCount + ":" + answerSeqNbr + ";" );
                  endTry(false);
              }
        }
        return correct;
    }


    private void resetPicBlocks(){
        for( int i = 0; i <= picCnt; i++ ) {
          // Setting polyCnt to zero drops every polygon added to each picture.
          pic[i].polyCnt = 0;
          pic[i].repaint();
        }
        // The teacher hint restarts at the first correct cell for the grid game.
        if (  cp.teacherMode) {
           tpCnt = 0;
           if( answerType == 'G') pic[0].setAns( tp[tpCnt++] );
        }

    }
    private void resetAlreadyAnsweredText(){
          bufAlreadyAnswered =  new StringBuffer(";");
    }


    /**
    * getHTMLAnswers
    * @return StringBuffer
    */
    public StringBuffer getHTMLAnswers() {
        StringBuffer buf = new StringBuffer(400);
        buf.append("<html><body>The Question was: ");
        buf.append(round.question);
        buf.append(".<BR><BR>");
        // Text setups show correctAnswers as stored, with its outer ";".
        switch (answerType) {
          case 'A':
          case 'L':
          case 'R':
          case 'T':
              buf.append("The answers are: ");
              buf.append(correctAnswers);
            break;
          case 'G':
              // Field 21 is shown with its ";" turned into spaces, e.g. "3;7" as "3 7".
              buf.append("Going from Left to Right, Top to Bottom, the answers are square(s): ");
              buf.append(round.fld[21].replace(';', ' '));
            break;
          default:
              buf.append("The answers are image(s): ");
              for (int i = 20; i < round.cnt; i++) {
                  // Pictures posted as selected are listed, numbered from 1 (field 20 is
                  // image 1).
                  if (new GameParameters(round.fld[i]).getChar("selected") == 'Y') {
                    buf.append( (i - 19) + "  ");
                  }
              }
            break;
        }
        buf.append("</body></html>");
        return buf;
    }
     /**
      * showAnswers
      */

     public void showAnswers() {
      // Player outlines are cleared first, then each correct cell gets a frame 2 wide, in the
      // player's colour after a win and white otherwise.
      StringTokenizer st = new StringTokenizer(correctAnswers, ";");
      String anAnswer = "";
      resetPicBlocks();
      StringBuffer buf = new StringBuffer(300);

      if( answerType == 'G'){
              while (st.hasMoreTokens() ) {
                try {
                      anAnswer = st.nextToken();
                      int n = Integer.parseInt(anAnswer);
                      int rowNbr = n / cols;
                      int colNbr = n % cols;
                      if (colNbr == 0) {
                          colNbr = cols - 1;
                          rowNbr--;
                      }
                      else {
                          colNbr--;
                      }
                      Rectangle rec = new Rectangle( colNbr * ww, rowNbr * hh, ww, hh );
                      if(weHaveAWinner) pic[0].addPoly( FrameFactory.getFrame(rec,2), pp.pBGColor[pp.pnbr]);
                      else pic[0].addPoly( FrameFactory.getFrame(rec,2), Color.white);

                 } catch (NumberFormatException e) {
                    D.d("GameB.showAnswers.NFE  =" + anAnswer);
                }
              }
              buf.append("The Correct Answers are OUTLINED below");
      }
      else if ( answerType == 'M'){
          buf.append("The Correct Answers have a red circle at the top left.");
          // Only pictures flagged right get the circle.
          for (int i = 0; i <= picCnt; i++) {
            if( pic[i].right) {
                pic[i].addCircle("{D-4red 003000031033");
                pic[i].setVisible(true);
            }
          }
      }
      else{
          buf.append("The Correct Answers are: ");
          buf.append(correctAnswers);
          // Text setups show the same answer string in both the question area and the text
          // display.
          tfTextDisplay.setText("<BR>The Answers are: " + correctAnswers);
      }
      gp.appendToQuestion(buf);
    }


    /**
     * Returns a fixed notice whose two lines are split by "\n".
     */
    public String copyRight() {
        return "Copyright 2016 by Jane Sample of Sampletown, Stateland, USA. \n"
               + "All rights reserved World Wide. contact@mail.example";
    }

}

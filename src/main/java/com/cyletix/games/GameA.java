/*
 * Runs a picture-and-letter quiz round. The constructor reads the round's fields from index 20
 * onward: each '}' field starts a new picture, 'R' and 'W' fields become lettered answer tokens,
 * 'C' and 'D' fields become circles, and any other field becomes a plain token on the last picture
 * created. During a play the current player clicks letters; processHit records each pick, draws a
 * colored frame on the first picture, and calls endPlay once the player has made as many picks as
 * there are right answers. endPlay starts a 500 ms timer whose SymAction callback clears the
 * frames and then calls the base class's endPlay. At round end, evaluateWinners splits the points
 * among the players with the most right picks, and showAnswers highlights the right letters and
 * each player's selections.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.FrameFactory;
import com.cyletix.common.HotSpot;
import com.cyletix.common.LetterToken;
import com.cyletix.common.Picture;
import com.cyletix.common.PictureForGameA;
import com.cyletix.common.Token;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.Timer;

public class GameA extends Game
{

  /**
   * Counts the 'R' and 'W' fields in the constructor and doubles as the offset for the next
   * letter, so the first letter field gets 'A', the second 'B', and so on.
   */
  int    ltrTokCnt;
  int    rightAnsCnt;
  int    wrongAnsCnt;
  /**
   * Picks the current player still has to make in this play; it starts at rightAnsCnt and is
   * restored to that value by resetPlayerFrames.
   */
  int    playerAnsCntDown;
  int    wrongHitCount;
  /**
   * Polygon count of the first picture right after construction; resetPlayerFrames rolls back to
   * it to drop the frames drawn for the last player's picks.
   */
  int    polyCntBeforePlayerFrame;
  int    maxPics = 4;
  int[] playerRightAnsCnt;
  /**
   * Per-picture polygon counts saved in showAnswers before the answer frames are added; reset
   * rolls each picture back to them.
   */
  int[] polyCntBeforeAddingLtrRects;
  // [letter][0] holds the hit count, the following slots the numbers of the players who hit it
  int[][]   ltrSelCntByPlayer;
  Point[]  tPts;
  Point[]  ltrPts;
  /**
   * Collects "letter:" for every right field in field order, so right answers at the first and
   * third letter fields give "A:C:".
   */
  StringBuffer origCorrectLtrBuf = new StringBuffer();
  char[] origLtrLoc;
  char[]   priorHitLtrs;
  LetterToken questionMarkToken;
  LetterToken[] ltrTok, rightLtrs, wrongLtrs;
  HotSpot  hotSpot;
  Timer endOfPlayTimer;
  SymAction lSymAction = new SymAction();
  boolean globalTimeIsUp;

  PictureForGameA[] pic;

  public GameA(GamePanel gp, PlayerParameters pp, Round round)
      throws GameConstructionException
  {
    super(gp, pp, round);
	questionMarkToken= new LetterToken(this,"W-3green 010143038038 ?");
   StringBuffer tokBuf = new StringBuffer();
    setCompMax(maxPics,0,0,0,0);
    pic = new PictureForGameA[ maxPics ];
    int imageCnt = 0;
    int i;
    for(i=20; i<round.cnt; i++)
    {
      char c = round.fld[i].charAt(0);
      if(c == '}')
      {
        imageCnt++;
      }
    }
    int[] ltrsPerPic = new int[imageCnt];
    String next;
    PictureForGameA aPic= null;
    for(i=20; i<round.cnt; i++)
    {
      next= round.fld[i];
      if(next.charAt(0) == '}')
      {
        aPic= new  PictureForGameA(this,next );
        layOutManager.addImage(aPic);
        pic[++picCnt]= aPic;
      }
      else
      {
        char type = next.charAt(1);
        if(type == 'R')
        {
          rightAnsCnt++;
          // Each entry takes the form "picture;field letter," so a right field that is the third
          // letter field on picture 0 adds "0;<field> C,".
          tokBuf.append(picCnt +";"+ next + " "+(char)('A'+ltrTokCnt)+ ",");
          ltrsPerPic[picCnt]++;
          origCorrectLtrBuf.append((char)('A'+ltrTokCnt) + ":");
          ltrTokCnt++;
        }
        else if(type == 'W')
        {
          tokBuf.append(picCnt +";"+ next + " "+ (char)('A'+ltrTokCnt++)+ ",");
          ltrsPerPic[picCnt]++;
        }
        else if( (type == 'C') || (type == 'D') )
        {
          pic[ picCnt ].addCircle(next);
          pic[picCnt].repaint();
        }
        else 
          aPic.addToken(new Token(this, next));
      }
    }

    layOutManager.layout();

    for(i=0; i<=picCnt; i++)
    {
      pic[i].setBounds(layOutManager.rec[i]);
      add(pic[i]);
      // Each picture's hot-spot manager is sized to the number of letter fields read while that
      // picture was current.
      pic[i].createHotSpotManager(ltrsPerPic[i]);
    }

    StringTokenizer st = new StringTokenizer(tokBuf.toString(),",");
    int ltrCnt = st.countTokens();
    String[] tokenData = new String[ltrCnt];

    for(i=0; i<ltrCnt; i++)
      tokenData[i] = st.nextToken();

    rightLtrs = new LetterToken[ rightAnsCnt ];
    // Every letter field that is not right counts as wrong, because only 'R' fields raise
    // rightAnsCnt.
    wrongAnsCnt = ltrCnt - rightAnsCnt;
    wrongLtrs = new LetterToken[ wrongAnsCnt ];

    int wrongIdx = 0, rightIdx = 0;
    // With Sort=Yes shuffles the display order. ltrTok[i] shows letter i+65, while setOrigLoc keeps
    // the field-order index, so the letter on screen and the letter recorded for the player can
    // differ.
    int order[] = EC.returnAssendingIntArray(ltrCnt);
    if(round.gParm.getYesNo("Sort"))
      order = EC.getMixedArray(ltrCnt);

    ltrTok = new LetterToken[ltrCnt];
    ltrPts = new Point[ltrCnt];

    for(i=0; i<ltrCnt; i++)
    {
      String s = tokenData[ order[i] ];
      StringTokenizer stTok = new StringTokenizer(s," ");
      // Entries with more than two space-separated parts keep only the first two, which drops the
      // letter appended in the first pass in favour of the shuffled one.
      if(stTok.countTokens() > 2)
        s = stTok.nextToken() + " " + stTok.nextToken();

      // The text before ';' is the picture number and the rest is the token data.
      int pos = s.indexOf(";");
      String p = s.substring(pos+1);

      ltrTok[i]= new LetterToken(this,  p + " " + (char)(i+65) );
      ltrTok[i].setOrigLoc( order[i] );

      // ltrPts is indexed by field order, not by display order, so it lines up with origLoc.
      ltrPts[order[i]] = new Point(
          ltrTok[i].rectangle.x,
          ltrTok[i].rectangle.y );

      if( ltrTok[i].isRight() )
        rightLtrs[ rightIdx++ ] = ltrTok[i];
      else
        wrongLtrs[ wrongIdx++ ] = ltrTok[i];
      // If the picture number does not parse, the token stays in ltrTok and the right/wrong lists
      // but is placed on no picture.
      try
      {
        int picNbr = Integer.parseInt(s.substring(0,pos));
        pic[picNbr].addLetterToken( ltrTok[i] );
      }
      catch(NumberFormatException e)
      {
      }
    }
    // Teacher mode collects the centre of each right token, so a token at (10,20) that is 30 wide
    // and 40 high gives (25,40); only the first centre goes to the first picture.
    if(cp.teacherMode)
    {
      int tCnt = 0;
      tPts = new Point[ltrCnt];
      for(i=0; i<ltrCnt; i++)
      {
        if(ltrTok[i].right)
        {
          tPts[tCnt++]= new Point(ltrTok[i].rectangle.x+ltrTok[i].getWidth()/2,
                                  ltrTok[i].rectangle.y+ltrTok[i].getHeight()/2);
        }
      }
      pic[0].setAns( tPts[0] );
    }
    pic[0].setupHotSpotDisplay(ltrTokCnt);
    polyCntBeforePlayerFrame= pic[0].polyCnt;
    // The second size of 11 leaves room for the hit count in slot 0 plus ten player numbers.
    ltrSelCntByPlayer = new int[ ltrCnt ][ 11 ];
  }

  public void startGame()
  {
    super.startGame();
    D.d("GA   startGame()=");
    maxPlays = pp.pmax;
    reducePlayerOnRotation = true;
    // Each play must collect one pick per right answer before it ends.
    playerAnsCntDown = rightAnsCnt ;
    playerRightAnsCnt = new int[ pp.pmax ];
    if(singlePlayerGame)
      plu.setSinglePlayerSinglePlay();
    else
      plu.setMultiPlayer();

    gp.postPoints( (int)round.pointValue );
    gp.setToolHelpInstruction("Click on the CORRECT letter(s) below." );
    gp.setToolHelpPoints("Winner is one with MOST correct answers. Winners split point award.  Points are proportioned for multiple correct answers.");

    createBufAnsLst();
    repaint();
  }

  public void endGame()
  {
    if(endOfPlayTimer != null && endOfPlayTimer.isRunning()) { resetPlayerFrames(); if(theGameIsOver) return; }  // a play waiting to end ends first
    // Runs first so the points it awards are added before the round score is read for posting.
    evaluateWinners();
    boolean autoTestMode= cp.autoTestMode;

    plu.postTotals(bufAnsLst, pp.rtnRoundScore());

    totalsPosted = true;
      super.endGame();
  }

  public void startPlay()
  {
    super.startPlay();
  }

  public void endPlay(boolean timeIsUp)
  {
    //--------COMPLETE THE PLAYERS RESPONSE
    if(timeIsUp && playInProgress)
    {
      // Pads the answer list with '?' for every pick not made. With three right answers and only
      // "[B" entered, the countdown is 2, so ",?,?]" is appended to give "[B,?,?]"; with no picks
      // the result is "[?,?,?]".
      while(playerAnsCntDown > 0)
      {
        if(playerAnsCntDown == rightAnsCnt)
        {
          bufAnsLst[ pp.pnbr ].append("[");
          bufAnsLst[ pp.pnbr ].append('?');
        }
        else
          bufAnsLst[ pp.pnbr ].append(",?");

        if(playerAnsCntDown == 1)
          bufAnsLst[ pp.pnbr ].append("]");

        playerAnsCntDown--;
      }
    }

    // Kept so resetPlayerFrames can pass the same flag to the base endPlay after the delay.
    globalTimeIsUp= timeIsUp;

    if(cp.testMode)
      try
      {
        cp.gtp.postProgress("End Play,the score was:" +
          pp.getScoreSummary(),5);
      } catch(NullPointerException e)
      {

        D.d("GAMEA  ="+e );
      }
    // The delay keeps the player's frames visible for 500 ms before they are cleared.
    setDelayEndOfPlay();
    // The per-player timer restarts only while the round continues and the play is not timed.
    if(roundOver || thisIsTimedPlay)
      ;
    else
      pp.startPlayTimer();
  }

  private void setDelayEndOfPlay()
  {
    // Stopping the earlier timer leaves at most one pending end of play; a Swing Timer repeats, so
    // resetPlayerFrames stops it on its first tick.
    if(endOfPlayTimer != null)
      endOfPlayTimer.stop();
    endOfPlayTimer = new Timer(500, lSymAction);
    endOfPlayTimer.start();
  }

  private void resetPlayerFrames()
  {
    endOfPlayTimer.stop();
    // Restores the pick count so the next player starts fresh.
    playerAnsCntDown= rightAnsCnt ;
    int i;
    for(i=0; i<=picCnt; i++)
    {
      // Rolls back the first picture, which holds the player selection frames, to the polygon
      // count taken after construction.
      if(i == 0)
        pic[i].polyCnt= polyCntBeforePlayerFrame ;
      pic[i].repaint();
    }
    super.endPlay(globalTimeIsUp);
  }

  public void reset()
  {
    super.reset();
    playerRightAnsCnt = new int[ pp.pmax ];

    int i=0;
      try
      {
           for(i=0; i<=picCnt; i++)
           {
               // Rolls each picture back to its count from before showAnswers. If showAnswers has
               // not run, the array is null and the catch below skips the rollback.
               pic[i].resetPolyCnt( polyCntBeforeAddingLtrRects[i]);
               pic[i].reset();
           }
      }catch(NullPointerException e)
      {
        D.d("GameA.reset().NPE");
      }

    int k;
    // Only the hit counts are cleared; the player numbers in the later slots are overwritten by
    // new hits.
    for(k=0;k < ltrTokCnt; k++)
      ltrSelCntByPlayer[k][0]=0;

    // startGame rebuilds the buffers through createBufAnsLst.
    bufAnsLst= null;
  }

  public int getMaxPlayesForThisGame()
  {
    return pp.pmax;
  }

  public String getOneLineInstruction()
  {
    // With two right answers the text ends in "click on 2 letters.<BR>".
    StringBuffer buf = new StringBuffer(
      "<BR>In this Play, You will be asked to click on ");
    if (rightAnsCnt == 1)
      buf.append("a letter.<BR>");
    else
    {
      buf.append(rightAnsCnt);
      buf.append(" letters.<BR>");
    }
    return buf.toString();
  }

  public void tokHit(Token token)
  {
    D.d("GameA tokHit token=" + token+
            " roundOver= "+ roundOver);

    // Only letter tokens count as answers, and only while the round is open.
    if(token instanceof LetterToken)
      if (!roundOver)
         processHit((LetterToken)token);
  }

  public void hitAllTokens()
  {
    int n = ltrTok.length;
    D.d(" hitAllTokens() ="+ n );
    // Once the countdown reaches zero, processHit ignores further hits until the timer resets the
    // frames, so only the first rightAnsCnt distinct letters count.
    for(int i=0; i<n; i++)
      tokHit(ltrTok[i]);
  }
  private void    showBufAnsLst(String s)
  {
    D.d(" showBufAnsLst( "+ s );
    for(int i=0; i<pp.pmax; i++)
      D.d(i+"  "+ pp.pName[i]+
          "  bufAnsLst[i]="+ bufAnsLst[i]);
  }

  public void processHit(LetterToken ltrTok)
  {
    showBufAnsLst("GameA processHit Before="+ ltrTok.ltr +"  "+  pp.pnbr);

    if(roundOver || playerAnsCntDown <= 0) // a pick after the play's last is not taken
      return;
    gp.flashCursor();
    loadSelectionSound();
    char ltr = ltrTok.ltr;
    boolean validLetterHit= false;
    wrongHitCount= 0;
    // A '?' pick is added to playerChoice but does not change any hit count.
    if(ltr == '?')
    {
      playerChoice[pp.pnbr].append("?");
    }
    else if(playerAnsCntDown == rightAnsCnt || bufAnsLst[ pp.pnbr ].indexOf("" + ltr) == -1)
    {
      // playerChoice and bufSinglePlayHistory store the field-order letter, while bufAnsLst stores
      // the letter shown on screen.
      playerChoice[pp.pnbr].append( (char)(ltrTok.origLoc +65) );

      bufSinglePlayHistory.append( (char)(ltrTok.origLoc +65) );

      // If player 3 is the second to hit this letter, slot 0 becomes 2 and slot 2 becomes 3.
      ltrSelCntByPlayer[ ltrTok.nbr ][0]++;
      int hitCnt= ltrSelCntByPlayer[ ltrTok.nbr ][0] ;
      ltrSelCntByPlayer[ ltrTok.nbr ][hitCnt] = pp.pnbr;
    }

    //--------ASSEMBLE THE PLAYERS RESPONSE
    if(playerAnsCntDown == rightAnsCnt)
    {
      bufAnsLst[ pp.pnbr ].append("[");
      bufAnsLst[ pp.pnbr ].append(ltr);
      validLetterHit = true;
    }
    else
      if(bufAnsLst[ pp.pnbr ].indexOf("" + ltr) == -1)
      {
        bufAnsLst[ pp.pnbr ].append(",");
        bufAnsLst[ pp.pnbr ].append(ltr);
        validLetterHit = true;
      }

    // The last pick closes the bracket that the first pick opened.
    if(validLetterHit && playerAnsCntDown == 1)
      bufAnsLst[ pp.pnbr ].append("]");
    if(validLetterHit)
    {
      EC.beep(1);

      if(ltrTok.isRight())
        playerRightAnsCnt[ pp.pnbr ]++;
      playerAnsCntDown--;

      // The frame sits 4 pixels outside the letter on each side, so (50,60) at 20x20 becomes
      // (46,56) at 28x28.
      Rectangle rec= new Rectangle(ltrTok.rectangle);
      rec.x -= 4;
      rec.y -= 4;
      rec.width += 8;
      rec.height += 8;
      pic[0].addPoly(FrameFactory.getFrame(rec,4),
                     pp.pBGColor[pp.pnbr] );
      pic[0].repaint();
    //--------IF THE ANSWERS ARE COMPLETE THEN END PLAY
      if (playerAnsCntDown <= 0)
        endPlay(false);
      else if( cp.autoTestMode )
      {
        cp.gameEvent('H', 'E');
      }
    }
    showBufAnsLst("GameA processHit After="+ ltrTok.ltr +"  "+  pp.pnbr);
  }

  public void showAnswers()
  {
    StringBuffer buf = new StringBuffer();
    //-- tell correct answer
    if (rightAnsCnt != 1)
    {
      buf.append(
          "The correct letters  [Now Blinking] are: "
      );
      // Right letters B, D and F give "B, D and F": commas go between all but the last two
      // letters, and "and" comes before the last.
      for (int i = 0; i < (rightAnsCnt - 1); i++)
      {
        buf.append(rightLtrs[i].ltr);
        if (i < rightAnsCnt - 2)
          buf.append(", ");
      }
      buf.append(" and ");
      buf.append(rightLtrs[rightAnsCnt - 1].ltr);
    }
    else
    {
      buf.append("The correct letter [Now Blinking] is the Letter ");
      buf.append(rightLtrs[0].ltr);
    }
    buf.append(".\nColor rectangles around letters indicate player selection.");

    polyCntBeforeAddingLtrRects= new int[picCnt+1];

    for(int j=0; j<=picCnt; j++)
    {
      // The count is saved before the player frames are added, so reset can remove them.
      polyCntBeforeAddingLtrRects[j]= pic[j].polyCnt;
      pic[j].drawInvertLtr = true;
      // Marks each right letter in this picture to be drawn inverted.
      for(int i=0; i<pic[j].ltrCnt; i++)
        if(((LetterToken)pic[j].hotSpotManager.object[i]).isRight())
               pic[j].invertThisLtr[ i ] = true;

      pic[j].makePlayerSelFrames(ltrSelCntByPlayer,pp);
      pic[j].setFlashing();
    }
    buf.append("\nThe player selections [In brackets]" +
               " and their point award are listed below this text area.");

    gp.appendToQuestion(buf);
    repaint();
  }

  public String getCorrectAnswer()
  {
    // Built from the right letters in field order, not display order.
    return EC.cleanUp(origCorrectLtrBuf.toString(),false);
  }

  public String getPlayData()
  {
    // Returns the current player's picks as field-order letters.
    return playerChoice[pp.pnbr].toString();
  }

  public void completeTheRound()
  {
    int loopProtection = pp.pmax;
    // Calls endPlay until the base class brings playCnt to zero. The guard allows at most pmax+2
    // calls, because it checks the value before decrementing.
    while(playCnt > 0)
    {
      endPlay(false);
      if(loopProtection-- < 0)
        break;
    }
  }
  public void picHit(Picture pic, int x, int y)
  {
    // Only every second click off the letters shows the hint; processHit resets the counter.
    if(!roundOver && (++ wrongHitCount>= 2))
    {
            gp.cp.cyletixDialog.setTextAndShow("Click on LETTERS to select Answers, \nnot Arrows or parts of the Image." );
            wrongHitCount= 0;
    }
  }
  public void evaluateWinners()
  {
    gp.displayGameOver();

    int maxNbrOfRightAns = 0;

    for(int i = 0; i < pp.pmax ; i++)
      if(playerRightAnsCnt[i] > maxNbrOfRightAns)
        maxNbrOfRightAns = playerRightAnsCnt[i];

    // With four right answers and two players reaching a best of 2, the ratio is 0.5 and each
    // winner's factor is 0.25, so pts is (int)(0.25*ptFac*100), which is 25 if ptFac is 1. If
    // nobody picks a right letter, no points are given.
    float correctAnsToRightAnsRatio = 1.0F;
    if(maxNbrOfRightAns > 0)
    correctAnsToRightAnsRatio = (float)maxNbrOfRightAns / (float)rightAnsCnt;

    if( maxNbrOfRightAns > 0 )
    {
      //--count how any players had maxRightAns and divide points up
      int scoringPlayerCnt = 0;

      for(int i = 0; i < pp.pmax ; i++)
      {
        if(playerRightAnsCnt[i] == maxNbrOfRightAns)
        {
          scoringPlayerCnt++;
        }
      }

      float winPtFactor = (correctAnsToRightAnsRatio / scoringPlayerCnt);
      int pts = (int)((winPtFactor * ptFac) * 100);

      // In test mode the winners get their points here, progress is posted, and the method
      // returns.
      if(cp.testMode)
      {
        StringBuffer buf = new StringBuffer("The Final Score:");
        for(int i = 0; i < pp.pmax ; i++)
        {
          if(playerRightAnsCnt[i] == maxNbrOfRightAns)
          {
            buf.append(pts);
            buf.append(" ");
            pp.addPointsToPlayer(i, pts);

          }

          cp.postProgress(buf,5);
        }
        return;
      }
      for(int i = 0; i < pp.pmax ; i++)
      {
        if(playerRightAnsCnt[i] == maxNbrOfRightAns)
        {
          pp.addPointsToPlayer(i, pts);
        }
      }
    }
  }

  public StringBuffer getHTMLAnswers()
  {
    StringBuffer buf = new StringBuffer(100);
    buf.append("<html><body>The question was: ");
    buf.append(round.question);
    buf.append(".<BR><BR>");

    if (rightAnsCnt == 1)
      buf.append("The right answer is: ");
    else
      buf.append("The right answers are: ");
    // Lists the letters as shown on screen, in display order.
    for(int i = 0; i < ltrTok.length ; i++)
    {
      if(ltrTok[i].right )
      {
        buf.append( ltrTok[i].ltr );
        buf.append( " " );
      }

    }

    buf.append(".</body></html>");
    return buf;
  }

     public Polygon rtnPoly(Rectangle rec)
    {
      int size= 2;
      int x= rec.x;
      int y= rec.y;
      int w= rec.width;
      int h= rec.height;
      // With size 2 the border is 6 pixels: for a rectangle at (0,0) that is 40 by 30, the outer
      // corners run to (40,30) and the inner corners are (6,6), (34,6), (34,24) and (6,24), which
      // forms a hollow frame.
      int inset= size* 3;
      int pointCnt= 11;
      int[] xx = new int[pointCnt];
      int[] yy = new int[pointCnt];
      for(int i=0; i<pointCnt; i++)
      {
        xx[i]=x;
        yy[i]=y;
      }

      // outer rectangle, then the inner one traced back
      xx[0]+= 0; yy[0]+= 0;
      xx[1]+= w; yy[1]+= 0;
      xx[2]+= w; yy[2]+= h;
      xx[3]+= 0; yy[3]+= h;
      xx[4]+= 0; yy[4]+= 1;
      xx[5]+= inset;   yy[5]+= inset;
      xx[6]+= w- inset; yy[6]+= inset;
      xx[7]+= w- inset; yy[7]+= h- inset;
      xx[8]+= inset;   yy[8]+= h- inset;
      xx[9]+= inset;  yy[9]+= inset;
      xx[10]+= 0; yy[10]+= 0;

      return new Polygon(xx,yy,11);
    }

    class SymAction implements ActionListener
    {
      public void actionPerformed(ActionEvent event)
      {
        Object object = event.getSource();
        // Only ticks from the current end-of-play timer trigger the reset.
        if(object == endOfPlayTimer)
            resetPlayerFrames();
      }
    }

    /**
     * Returns a fixed rights notice.
     */
    public String copyRight()
    {

       return "Copyright 2017 by Sample Author of Sampletown, USA. \nAll rights reserved World Wide. author@games.example";
     }

};    /////// END CLASS

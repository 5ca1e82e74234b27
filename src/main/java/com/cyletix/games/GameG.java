/*
 * Runs a multiple-choice round in which each player clicks answer boxes until they have made as
 * many picks as there are right answers, then scores the players with the most right picks.
 * setUpAnswers reads the semicolon-separated list in round.fld[20] and shuffles right and wrong
 * answers into lettered boxes. processHit records each click in the player's bracketed answer
 * string and play history. A play ends after the last pick through a 500 ms timer, at once in
 * auto-test mode, or through endPlay on timeout, which pads the string with '?'. endGame finishes
 * any pending play, awards points and posts totals; 'J' rounds start with boxes and media hidden
 * behind a start button.
 */
package com.cyletix.games;

import com.cyletix.common.EC;
import com.cyletix.common.ImageLayOutManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.Timer;

public class GameG extends Game
{   boolean needsRepaint;
    boolean isGameJ;
    char type;
    StringBuffer rightAnsList;
    /**
     * Letters of the right boxes, filled only in teacher mode; otherwise the entries stay unset.
     */
    char[] rightAnsLtr;
    /**
     * Right picks per player index, summed over the game and compared in evaluateWinners.
     */
    int[] playerRightAnsCnt;
    /**
     * Picks the current player still owes; it starts at rightAnsMax and reaching zero completes
     * the play.
     */
    int playerAnsCntDown;
    int maxAns;
    /**
     * Number of right answers shown and required per play, capped at rows by setUpAnswers.
     */
    int rightAnsMax;
    int flushCnt;
    int ansBoxWidth = 220;
    JPanel panCover = new JPanel();
    JPanel panAnswers = new JPanel();
    JPanel panQuestionDisplay = new JPanel();
    JButton butClickHere = new JButton("Click Here to Start");
    Timer endPlayDelayTimer;
    /**
     * Boxes in the order setUpAnswers filled them; only the first rows entries are set, though the
     * length is the full token count.
     */
    AnswerBox[] ansBoxPointer;
    /**
     * Grid of rows by cols boxes; only column 0 receives answers.
     */
    AnswerBox ansBox[][];
    SymMouse aSymMouse = new SymMouse();
    SymAction timerAction = new SymAction();

public GameG(GamePanel argGp, PlayerParameters argPp, Round argRound)  throws GameConstructionException
{ super(argGp, argPp, argRound);
  if(round.type=='J') isGameJ = true;

  rows = round.gParm.getInt("Rows");
  cols = round.gParm.getInt("Cols");

  setLayout(new BorderLayout(2, 2));
  panAnswers.setPreferredSize(new Dimension(ansBoxWidth,0));
  add(panAnswers, BorderLayout.WEST);
  add(panQuestionDisplay, BorderLayout.CENTER);

  panSetUpDisplayTarget = panQuestionDisplay;
  panQuestionDisplay.setLayout(null);

  // Boxes are built for the configured rows before setUpAnswers can lower rows, so any extra boxes
  // keep empty text and fall outside the row-bounded loops used later.
  createBoxes(rows, cols);

  setCompMax(4, 4, 4, 4, 4);
  setUpAnswers();

  // The last pick starts this timer; its action stops it and ends the play, so the last inverted
  // box stays on screen briefly.
  endPlayDelayTimer = new Timer(500, timerAction);  // timer wait
  if(isGameJ)
   { panCover = new JPanel();
     panCover.setBackground(Color.black);
     panCover.setLayout(new BorderLayout(0,0));
     panQuestionDisplay.add(panCover);
     panCover.setBounds(2, 2, this.gp.gameWidth-ansBoxWidth, this.gp.gameHeight-4);
     butClickHere.setHorizontalAlignment(SwingConstants.CENTER);
     panCover.setLayout(new GridLayout(1,1));
     panCover.add(butClickHere);
     butClickHere.setForeground(Color.red);
     butClickHere.setBackground(Color.black);
     butClickHere.setFont(new Font("Dialog", Font.BOLD, 30));
     butClickHere.setBounds(0,  0,  325,  113);
  }

  // The layout covers the width left after the answer column; each rectangle the manager computes
  // is applied to the matching component.
  layoutArea = new Rectangle(0, 0,  this.gp.gameWidth-ansBoxWidth,  this.gp.gameHeight);
  layOutManager = new ImageLayOutManager(layoutArea);
  this.setUpDisplay(21);
  for (int i=0; i < layOutManager.recCnt; i++)
   { comp[i].setBounds(layOutManager.rec[i]);
   }

  // J rounds also hide pictures and sounds, indexes 0 through picCnt and sndCnt inclusive.
  if(isGameJ)
   { for (int i=0; i <= picCnt; i++)
      { pic[i].setVisible(false);
      }
     for (int i=0; i <= sndCnt; i++)
      { snd[i].setVisible(false);
      }
  }
  if(needsRepaint) cp.repaint();
  init();
}

  public void init()
  {
  }

 public void startGame()
 { super.startGame();
   reducePlayerOnRotation = true;
   playerRightAnsCnt = new int [pp.pmax];
   playerAnsCntDown = rightAnsMax;  // the first player's picks; an untimed GameJ plays without startPlay
   flushCnt = 0;
   playCnt = pp.pmax;
   createBufAnsLst();
   gp.adjustHeaderPanWest(gp.butNextPlayer, false);
   gp.postPoints((int)round.pointValue);
   gp.setToolHelpInstruction("Click on the CORRECT answer(s) below.");
   gp.setToolHelpPoints("A winner is the one with the most CORRECT answers. Multiple winners share the point award.");
 }

 public void endGame()
 { if(endPlayDelayTimer.isRunning()) { delayedEndPlay(); if(theGameIsOver) return; }  // a play waiting to end ends first
   // Points are awarded before the totals are posted together with each player's answer string.
   evaluateWinners();
   plu.postTotals(bufAnsLst, pp.rtnRoundScore());
   totalsPosted = true;  //so framework won't post them
   super.endGame();
 }

 public void startPlay()
 { super.startPlay();
   playerAnsCntDown = rightAnsMax;
 }

 public void endPlay(boolean timeIsUp)
 { if(timeIsUp)
    { while(playerAnsCntDown > 0)
       { if(playerAnsCntDown == rightAnsMax)
          { bufAnsLst[pp.pnbr].append("[");
            bufAnsLst[pp.pnbr].append('?');
         }
         else
          { bufAnsLst[pp.pnbr].append(",?");
         }

         if(playerAnsCntDown == 1) {bufAnsLst[pp.pnbr].append("]");}
         playerAnsCntDown--;
      }
   }
   // Clears the last play's inversions so the next player sees plain boxes.
   resetAllBoxes();
   // Refilled after the '?' padding above, so the next player starts with all picks (untimed
   // play calls startPlay for the first player only).
   playerAnsCntDown = rightAnsMax;
   super.endPlay(timeIsUp);
 }


  public void reset()
  { super.reset();
    // Only column-0 boxes up to the current rows are reset; J rounds hide them again because reset
    // makes them visible.
    for(int r=0; r < rows; r++)
       { ansBox[r][0].reset();
         if(isGameJ) ansBox[r][0].setVisible(false);
    }
  }

 public String getOneLineInstruction()
 { StringBuffer buf = new StringBuffer("<BR>You will be asked to choose <BR>");
   buf.append(rightAnsMax);
   buf.append(" of ");
   buf.append(rows);
   buf.append(" possible answers.");
   return (buf.toString());
 }

public void createBoxes(int rr, int cc){
    // Colors and font size come from round parameters; every box gets the same colors and joins an
    // rr by cc grid with 8-pixel gaps.
    Color fntColor  = EC.getColor(round.gParm.getString("FntColor"));
    Color bkGndColor  = EC.getColor(round.gParm.getString("BkGndColor"));
    int fntSize  = round.gParm.getInt("FntSize");

	ansBox = new AnswerBox[rr][cc];
	panAnswers.setLayout(new GridLayout(rr, cc, 8, 8));
    for(int r=0; r< rr; r++)
	 {for(int c=0; c< cc; c++)
	   { ansBox[r][c] = new AnswerBox("",bkGndColor, fntColor, fntSize);
         panAnswers.add(ansBox[r][c]);
	}}
}

    /**
     * Loops use the current rows, so boxes past a lowered row count keep their old font.
     */
    public void adjustTextSizeInBoxes(int n)
    { for(int c=0; c < cols; c++)
         {for(int r=0; r < rows; r++)
             {ansBox[r][c].setFont(new Font("Dialog", Font.BOLD, n));
          }
       }
    }

  private void setUpAnswers()
  { StringTokenizer st = new StringTokenizer(round.fld[20], ";");
    maxAns = st.countTokens();
    ansBoxPointer = new AnswerBox[maxAns];
    int wrongAnsMax = 0;
    rightAnsMax = 0;
    rightAnsList = new StringBuffer();;


    String [] rightAns = new String[maxAns];
    String [] wrongAns = new String[maxAns];

    int fntSize = round.gParm.getInt("FntSize");
    // A missing font size reads as 0 and falls back to 12 points.
    if(fntSize == 0) fntSize = 12;
    Font font;
    font=new Font("Dialog", Font.BOLD, fntSize);

    for(int i=0; i<maxAns; i++)
    { String anAnswer = st.nextToken();
      char type = anAnswer.charAt(0);
      if(type == 'R')
        { rightAns[rightAnsMax++] = anAnswer;
          // rightAnsList keeps the text of every right token, including any later dropped by the
          // row cap and any part after ':'.
          rightAnsList.append(anAnswer.substring(2) + " ");
       }
       else
        { wrongAns[wrongAnsMax++] = anAnswer;
       }
    }

    int maxRows = rows;  // save, in case rows has to be adjusted
    // Right answers beyond the rows are not shown, nor asked for.
    if(rightAnsMax > rows) rightAnsMax = rows;

    // Fewer answers than rows lowers rows. Example: 6 rows with 2 right and 2 wrong answers leaves
    // rows at 4.
    if(rightAnsMax + wrongAnsMax < rows) rows = rightAnsMax + wrongAnsMax;

    String [] ans = new String[rows];
    // Right answers always go first and are all kept; the rest of the rows are filled with wrong
    // answers in shuffled order.
    for(int i=0; i<rightAnsMax; i++) ans[i] = rightAns[i];
    int [] nn = EC.getMixedArray(wrongAnsMax);
    for(int i=rightAnsMax; i<rows; i++) ans[i] = wrongAns[nn[i-rightAnsMax]];
    // Answer i goes to box row nnn[i], and the box letter is 'A' plus that row, so letters follow
    // screen order, not answer order. Example: nnn[0] = 2 labels the first right answer "C)".
    int [] nnn = EC.getMixedArray(rows);

    int tHeight = gp.gameHeight/rows;
    int tpCnt=0;
    rightAnsLtr = new char[rightAnsMax];
    int rightAnswerCount=0;
    int pointerCnt=0;
    for (int rowCnt = 0; rowCnt < rows; rowCnt++)
     { boolean isRight = false;
       String anAnswer = ans[rowCnt];
       if(anAnswer.charAt(0) == 'R') isRight = true;
       int pos = anAnswer.indexOf(":");
       if(pos > 0) anAnswer = anAnswer.substring(0,pos);
       char theAnswerBoxLtr = (char) (65+nnn[rowCnt]);
       ansBox[nnn[rowCnt]][0].setText(theAnswerBoxLtr +  ") " + anAnswer.substring(2), isRight, rowCnt);
       ansBox[nnn[rowCnt]][0].setFont(font);
       ansBox[nnn[rowCnt]][0].orgLineNbr = java.util.Arrays.asList(round.fld[20].split(";")).indexOf(ans[rowCnt]); // its place in the round's list
       ansBoxPointer[pointerCnt++] = ansBox[nnn[rowCnt]][0];
       if(cp.teacherMode && isRight) rightAnsLtr[rightAnswerCount++] = theAnswerBoxLtr;
       if(isGameJ) ansBox[nnn[rowCnt]][0].setVisible(false);
    }
  }

  public void processHit(AnswerBox argBox)
  { if(playerAnsCntDown <= 0) return;  // the play's picks are all made; its end is on the way
    argBox.flash();
    int pnbr = pp.pnbr;
    // The first character of the box text is its letter, which identifies the pick in the answer
    // string.
    char ltr = argBox.getText().charAt(0);
    boolean ok=false;
    // The first pick opens the bracket. A later pick is accepted only if its letter is not yet
    // anywhere in the player's string, so a second click on a chosen box only flashes it.
    if(playerAnsCntDown == rightAnsMax)
     { bufSinglePlayHistory.append(argBox.orgLineNbr);
       playerChoice[pnbr].append(argBox.getText());
       bufAnsLst[pnbr].append("[");
       bufAnsLst[pnbr].append(ltr);
       ok = true;
    }
    else
     { if(bufAnsLst[pnbr].indexOf(""+ltr) == -1)  // must not already be there
        { bufSinglePlayHistory.append(";" + argBox.orgLineNbr);
          playerChoice[pnbr].append(";" + argBox.getText());
          bufAnsLst[pnbr].append(",");
          bufAnsLst[pnbr].append(ltr);
          ok = true;
    }	}

    // This runs before the countdown is decremented, so the list is closed when the last required
    // pick arrives and is taken.
    if(ok && playerAnsCntDown == 1) {bufAnsLst[pnbr].append("]");}
    if(ok)
       { argBox.invert();
         if(argBox.isRight) playerRightAnsCnt[pnbr]++;
         playerAnsCntDown--;
         // Auto-test mode ends the play at once; otherwise the delay timer ends it.
         if (playerAnsCntDown <= 0)
          { if(cp.autoTestMode) endPlay(false);
            else endPlayDelayTimer.start();
         }
         else
          { if(cp.autoTestMode) cp.gameEvent('H', 'E');
    }	  }
 }


 private void delayedEndPlay()
 { endPlayDelayTimer.stop();
   endPlay(false);
 }

 public void hideAllBOxes()
 { for(int r=0; r < rows; r++)
      { for(int c=0; c < cols; c++)
        {ansBox[r][c].setVisible(false);
 }}   }

 public void resetAllBoxes()
 { for(int r=0; r < rows; r++)
    { for(int c=0; c < cols; c++)
      {ansBox[r][c].reset();
 }}   }

 public void showAnswers()
 { StringBuffer buf = new StringBuffer();
   // Right boxes are inverted and listed in row order, which is letter order; the text is appended
   // to the question, then the sounds are shown.
   if(rightAnsMax == 1) buf.append("\nThe answer = ");
   else buf.append("\nThe answers = ");
   for(int r=0; r< rows; r++)
	{ if(ansBox[r][0].isRight)
      { ansBox[r][0].invert();
        if(rightAnsMax == 1) buf.append(ansBox[r][0].getText() + " ");
        else buf.append(ansBox[r][0].getText() + ".");
   } }
   if(rightAnsMax > 1) buf.append(".");
   gp.appendToQuestion(buf.toString());
   showPic();
   showDisplay();
   for (int i=0; i <= sndCnt; i++)
   { snd[i].setVisible(true);
   }
 }

 public void showDisplay()
 {
 }

 public void showPic()
 {
 }

 public void evaluateWinners()
 { int maxNbrOfPlayerRightAnswers=0;
   for (int i=0; i < pp.pmax; i++)
   { if(playerRightAnsCnt[i] > maxNbrOfPlayerRightAnswers) maxNbrOfPlayerRightAnswers = playerRightAnsCnt[i];
   }
   float winPtFactor = (float)maxNbrOfPlayerRightAnswers/rightAnsMax;  //rem need the float cast
   if(maxNbrOfPlayerRightAnswers > 0)
    { int scoringPlayerCnt = 0;
      for (int i=0; i < pp.pmax; i++)  // count scoring players
        {if(playerRightAnsCnt[i] == maxNbrOfPlayerRightAnswers) scoringPlayerCnt++;
      }
      // Top scorers split the factor. Example: 2 of 3 right shared by 2 players gives 0.333 each,
      // so (int)(0.333*ptFac*100) = 33 points each in a 100-point round. Points are truncated,
      // not rounded.
      if(scoringPlayerCnt != 0) winPtFactor = winPtFactor/scoringPlayerCnt;  // shared among all top scorers
      int pts = (int) ((winPtFactor * ptFac) * 100);
      for (int i=0; i < pp.pmax; i++)
      { if(playerRightAnsCnt[i] == maxNbrOfPlayerRightAnswers)
           pp.addPointsToPlayer(i, pts);
   } }
   else return;
 }

    class AnswerBox extends JTextPane
    { public String [] answerList;
      Color bgColor;
	  Color fgColor;
      public boolean isDisabled;
      public boolean isRight;
      public int idNbr;
      public int rowNbr;
      public int orgLineNbr;
      Timer hitDelayTimer;

      SymAction lSymAction = new SymAction();

      public AnswerBox(String argText, Color argBgColor, Color argFgColor, int argFntSize)
      {
        bgColor = argBgColor;
        fgColor = argFgColor;
        setText(argText);
        setForeground(fgColor);
        setBackground(bgColor);
        setOpaque(true);
        setEditable(false);
        enableFlash();
        addMouseListener(aSymMouse);
      }

      public void enableFlash()
      {
        // The timer repeats, but its action stops it after the first tick.
        hitDelayTimer = new Timer(500, lSymAction);
        hitDelayTimer.setRepeats(true);
        hitDelayTimer.addActionListener(lSymAction);

      }

      public void flash()
       { setForeground(bgColor);
         setBackground(fgColor);
         hitDelayTimer.start();
       }

      private void endFlash()
       { setForeground(fgColor);
         setBackground(bgColor);
         hitDelayTimer.stop();
       }

      public void invert()
       { hitDelayTimer.stop();
         setForeground(bgColor);
         setBackground(fgColor);
         isDisabled = true;
         repaint();
       }

      public void reset()
       { setForeground(fgColor);
         setBackground(bgColor);
         // reset also makes the box visible, which J rounds undo right after.
         setVisible(true);
         isDisabled = false;
       }

      public void setDisabled() { }

       public void setText(String argStr, boolean argIsRight, int argRowNbr)
       { isRight = argIsRight;
         rowNbr = argRowNbr;
         super.setText(argStr);
       }

      class SymAction implements ActionListener
      {
        public void actionPerformed(ActionEvent event)
        { endFlash();
      } }
   }

 public StringBuffer getHTMLAnswers()
 { StringBuffer buf = new StringBuffer("<html><body>");
   if(rightAnsMax == 1 )buf.append("The answer is:<BR>");
   else buf.append("The answers are:<BR>");
   buf.append(rightAnsList.toString() + ".</body>");
   return buf;
 }

  class SymMouse extends MouseAdapter
  {
    public void mouseClicked(MouseEvent event)
    {
      Object object = event.getSource();
      if(roundOver) return;
      processHit((AnswerBox) object);
    }
  }

  class SymAction implements ActionListener
  {
    public void actionPerformed(ActionEvent event)
    {
       delayedEndPlay();
    }
  }

/**
 * Returns a fixed notice text.
 */
public String copyRight() {return ("Copyright 2016 by Sample Author of Sampletown, Sampleland. \nAll rights reserved World Wide. author@mail.example");}

}

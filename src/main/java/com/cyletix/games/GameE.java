/*
 * Runs a box game in which each row holds one item per column and the player must click the one
 * correct item in every row. loadBoxes pulls the next batch of rows from the round, puts each
 * row's items into shuffled columns and hides grid rows it does not use. getBoxHit records every
 * click and then either queues the row for check (single-screen) or hides it at once. getBoxHit,
 * the teacher hint, endGame and showAnswers all treat a box whose idNbr is 0 as correct, and
 * getHTMLAnswers bolds the first stored column as the answer.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.EC;

import java.util.StringTokenizer;

public class GameE extends BoxGame{
  int targetCol;
  int targetID;
  int theZone;
  int theLnNbr;
  int maxRows;

  public GameE(GamePanel gp, PlayerParameters pp, Round round) throws GameConstructionException
    {
    super(gp,pp,round);
    createBoxes(rows,cols);
    // A negative flushNbr falls back to a flush count of 1.
    if(this.flushNbr>-1)
      flushCnt=this.flushNbr;
    else
      flushCnt=1;
    }

  public void startGame()
    {
    super.startGame();
    // Called before loadBoxes, which then pulls rows from the round through getNextFlds.
    round.loadDataArray(this.cols,this.sort);
    loadBoxes();
    boxHitCnt=0;
    rowsLeft=maxRows;
    targetCol=0;
    this.gp.setToolHelpInstruction("Click on the one item in each horizontal row that answers the question.");
    }

  public void endGame()
    {
    // In single-screen mode every box is restored and shown, with the correct ones inverted.
    if(this.singleScreen)
      {
      for(int r=0; r<rows; r++)
        for(int c=0; c<cols; c++)
          {
          this.textBox[r][c].reset();
          this.textBox[r][c].setVisible(true);
          if(textBox[r][c].idNbr==0)this.textBox[r][c].invert();
          }
      }
    else
      {
      invertAllBoxes();
      }
    super.endGame();
    }

  public void startPlay()
    {
    super.startPlay();
    }

  public void endPlay(boolean timeIsUp)
    {
    super.endPlay(timeIsUp);
    }

  public void reset()
    {
    super.reset();
    }

  public String getOneLineInstruction()
    {
    return "<BR>You will be asked to Click on a single box in each horizontal row.<BR>";
    }

  public void loadBoxes()
    {
    // Each returned row has its original line number at index 0, its zone at 1, its line within
    // the zone at 2, and cell text from index 4 on.
    String[][] theData = round.getNextFlds(flushCnt, rows,cols+3);
    if(theData.length==0)
      {
      theGameIsOver=true;
      endPlay(false);
      return;
      }
    rowCnt=0;
    for ( int i=0; i<theData.length; i++)
      {
      // Shuffle the column positions so the answer isn't always in the first column
      int[] colOrder=EC.getMixedArray(this.cols);
      // A null first field marks the end of the rows delivered.
      if(theData[i][0]==null)break;
      int orgLineNbr=Integer.parseInt(theData[i][0]);
      int zoneNbr=Integer.parseInt(theData[i][1]);
      int zoneLnNbr=Integer.parseInt(theData[i][2]);
      for ( int j=0; j<this.cols; j++)
	  {
        // A cell written as "text:ref" is split: the text is shown and the ref is attached to the
        // box.
        StringTokenizer st=new StringTokenizer(theData[i][j+4],":");
        String aRef=null;
	  if(st.countTokens()>1)
	    {
          theData[i][j+4]=st.nextToken();
          aRef=st.nextToken();
	    }
        // The box sits at the shuffled column colOrder[j], while the data column j itself is what
        // is passed to setText.
        this.textBox[rowCnt][colOrder[j]].setText(theData[i][j+4], j, rowCnt, j, zoneNbr, zoneLnNbr, orgLineNbr);
        if(aRef!=null) this.textBox[rowCnt][colOrder[j]].setRef(aRef);
        this.textBox[rowCnt][colOrder[j]].setVisible(true);
	  }
      rowCnt++;
      }
    maxRows=this.rowCnt;
    if(this.rowCnt==0)
      {
      theGameIsOver=true;
      endPlay(false);
      return;
      }
    // When fewer rows were loaded than the grid holds, the leftover grid rows are hidden.
    if (this.rowCnt<rows)
      {
      for ( int i=this.rowCnt; i<rows; i++)
        for ( int j=0; j<cols; j++)
	      this.textBox[i][j].setVisible(false);
      }
    this.boxHitCnt=0;
    this.rowsLeft=this.rowCnt;
    this.targetCol=0;
    }

  public void getBoxHit(BoxGame.TextBox box)
    {
    if(box.idNbr!=0)
      {
      // gotOneWrong is set only here, and nothing in this class clears it.
      this.gotOneWrong=true;
      }
    int rowNbr=box.rowNbr;

    // Every click adds "originalLine.id:" to the play history.
    this.bufSinglePlayHistory.append(box.orgLineNbr);
    this.bufSinglePlayHistory.append(".");
    this.bufSinglePlayHistory.append(box.idNbr);
    this.bufSinglePlayHistory.append(":");
    this.targetID=box.idNbr;
    if(this.singleScreen)
      {
      box.invert();
      // All boxes of the clicked row are queued so check can later reset or hide them. boxHitCnt
      // therefore grows by cols for each hit.
      for(int j=0; j<this.cols; j++)this.hiddenBoxes[this.boxHitCnt++]=this.textBox[rowNbr][j];
      this.tempRowCnt++;
      postSingleScreenPoints();
      }
    else
      {
      // In multi-screen mode, while every click so far has been right, the row is hidden and
      // marked used in the round. After a miss, clicks are only logged as "line:col;".
      if(!this.gotOneWrong)
        {
        for(int j=0; j<this.cols; j++)this.textBox[rowNbr][j].setVisible(false);
        round.setAsUsed(box.zoneNbr, box.zoneLnNbr);
        }
      else
        {
        playerChoice[pp.pnbr].append(""+box.orgLineNbr+":"+box.colNbr+";");
        }
      postMultiScreenPoints();
      }

    }

  public void mouseIsOverAHitBox(HitBox hitBox)
    {
    if(cp.teacherMode)
      {
      int r=hitBox.rowNbr;
      for(int i=0; i<cols; i++)
        if(textBox[r][i].idNbr==0)
          {
          // The dot is centred on column i: with spacingH 100 and i 2 it lands at 250.
          teacherHLine.setDot(i*spacingH+(spacingH/2));
          break;
	    }
      }
    }

  public void check(boolean timeUp)
    {
    if(this.gotOneWrong)
      {
      // After a miss the queued boxes are reset so the rows can be tried again. Otherwise they are
      // hidden and rowCnt drops by whole rows, so 12 queued boxes with 4 columns removes 3 rows.
      for(int i=0; i<this.boxHitCnt; i++)this.hiddenBoxes[i].reset();
      }
    else
      {
      for(int i=0; i<this.boxHitCnt; i++)this.hiddenBoxes[i].setVisible(false);
      this.rowCnt-=this.boxHitCnt/this.cols;
      }
    super.check(timeUp);
    }

  public StringBuffer getHTMLAnswers()
    {
    StringBuffer buf=new StringBuffer("<html><body>The Correct Answers are in the first column and bolded<BR><TABLE>");
    // Stored rows start at fld[20]. When zones are used, the first character is dropped before
    // splitting on ';'.
    for(int i=20; i<round.cnt; i++)
      {
      String s=round.fld[i];
      if(round.zones)s=s.substring(1);
      CSVLine csv=new CSVLine(s,";");
      buf.append("<TR>");
      for(int j=0; j<csv.cnt; j++)
        {
        StringTokenizer st=new StringTokenizer(csv.item[j],":");
        // A cell written as "text:ref" is shown as its text followed by the ref in italics.
        if(st.countTokens()>1)csv.item[j]=st.nextToken()+" Ref=<i>"+EC.checkRef(st.nextToken()+"</i>");
            if(j==0)
              buf.append("<TD><B>"+csv.item[j]+"</B></TD>");
            else
              buf.append("<TD>"+csv.item[j]+"</TD>");
            }
      buf.append("</TR>");
      }
    buf.append("</TABLE></body>");
    return buf;
    }

  public void showAnswers()
    {
    // This does the same as endGame's box handling, without ending the game.
    if(this.singleScreen)
      {
      for(int i=0; i<rows; i++)
        for(int j=0; j<cols; j++)
          {
          if(this.textBox[i][j].idNbr==0)
		    {
            this.textBox[i][j].invert();
		    }
          else
		    {
            this.textBox[i][j].reset();
		    }
          this.textBox[i][j].setVisible(true);
          }
      }
    else
      {
      invertAllBoxes();
      }
    }

  public String copyRight() { return "Copyright 2016 by Jane Doe of Springfield. \nAll rights reserved World Wide. info@games.example"; }

}

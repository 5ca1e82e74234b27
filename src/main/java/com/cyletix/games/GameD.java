/*
 * Runs a date-guessing round in which each player drops an arrow on a time line labelled by
 * decade, and may then refine the month and day on a second, fine-tune ruler. setValues parses the
 * stored answer, picks the ruler's starting decade and turns the answer into a day count from that
 * start. displayResults and displayFTResults turn pointer positions into a "day Mon year" string
 * kept in playerResults. evaluateWinners turns those strings back into day counts, using the same
 * month table and 365-day years, and awards points by closeness, using rtnOPP's distance tiers
 * when only one player is in the game.
 */
package com.cyletix.games;

import com.cyletix.common.GameParameters;
import com.cyletix.common.Token;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.StringTokenizer;

public class GameD extends GameN
  {
  /**
   * fineTuningStarted is set once the pointer crosses the fine-tune ruler, and it makes
   * displayResults take the month and day from that ruler. primaryModeStarted is set by a
   * main-ruler release, and it makes displayFTResults add the year. startPlay clears both.
   */
  boolean fineTuningStarted, primaryModeStarted;
  String theAnswer;
  int day, month, year, lowValue;
  int fineTuneValue, fineTuneMonth, fineTuneDay;
  float yearD;
  static String[] monthList={"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec","DEC"};
  /**
   * February counts 29 days, so the twelve entries add up to 366, while every day count built from
   * this table adds 365 per year on top.
   */
  static final int[] monthLength={31,29,31,30,31,30,31,31,30,31,30,31};
  String playResults=null;
  /**
   * Days from the start of the ruler's first year (lowValue) to the answer, set by setValues.
   * evaluateWinners measures each guess against it.
   */
  long theRightAnswer;
  Token fineTunerArrow;

  public GameD(GamePanel gp, PlayerParameters pp, Round round) throws GameConstructionException
    {
    super(gp,pp,round);
    this.gameType='D';
    // The fine-tune arrow starts at x 20, the same spot startPlay and endPlay return it to.
    this.picRuler.addFineTuneArrow(20,112);
    this.picRuler.thisIsGameD=true;
    this.baseLine=51;
    this.picRuler.setBaseLine(baseLine);
    }

  public void startGame()
    {
    super.startGame();
    // One entry per player slot, sized by pmax.
    playerDate=new String[this.pp.pmax];
    this.gp.setToolHelpInstruction("Click on the CORRECT location on the Date Line.  The winner is the one that comes closests to the correct location.");
    this.gp.setToolHelpPoints("Point award is the square of the ratio of the winning distance to the correct location over the average distance of the other players times the number of players, with a maximum as posted.");
    }

  public void endGame()
    {
    super.endGame();
    }

  public void postTheCorrectAnswer()
    {
    StringBuffer buf=new StringBuffer(120);
    buf.append("<HTML><P ALIGN=\"CENTER\"><FONT SIZE= \"3\">Answer:<FONT SIZE= \"5\">");
    buf.append(round.fld[19].substring(13));
    buf.append(" ");
    // In fld[19] the date digits start at offset 7: year at 7 to 10, month at 11 to 12, day from
    // 13 on. For example "19650704" at that offset posts "04 Jul 1965".
    int theMonth=Integer.parseInt(round.fld[19].substring(11,13));
    buf.append(monthList[theMonth-1]);
    buf.append(" ");
    buf.append(round.fld[19].substring(7,11));
    buf.append("</HTML>");
    gp.postText(buf.toString());
    }

  public void startPlay()
    {
    super.startPlay();
    // Both flags are cleared on every play, so a fine-tune position from an earlier play cannot
    // override a new main-ruler release.
    this.fineTuningStarted=false;
    this.primaryModeStarted=false;
    this.picRuler.adjustFineTuneArrow(20);
    }

  public void endPlay(boolean timeIsUp)
    {
    this.picRuler.adjustFineTuneArrow(20);
    super.endPlay(timeIsUp);
    }

  public String getOneLineInstruction()
    {
    return "<BR>You will be asked to place an arrow on a time line.<BR>";
    }

  public void reset()
    {
    super.reset();
    }

  public void setValues() throws GameConstructionException
    {
    // Pixel x where the main ruler (15) and the fine-tune ruler (67) begin. The pointer handlers
    // subtract these values from the pointer x.
    this.baseRulerOffsetFromEdgeOfImage=15;
    this.ftRulerOffsetFromEdgeOfImage=67;
    GameParameters gp=new GameParameters(round.fld[19]);
    String nbrData=gp.getString("Answer");
    int charCnt=nbrData.length();
    // Only an 8-character YYYYMMDD value is accepted. For example "19650704" gives year 1965,
    // month 7, day 4 and raString "04 Jul 1965".
    if(charCnt!=8) throw new GameConstructionException("GameD Date Format incorrect: "+nbrData);
    try
      {
      String theYear=nbrData.substring(0,4);
      this.year=new Integer(theYear).intValue();
      String theMonthNbr=nbrData.substring(4,6);
      this.month=new Integer(theMonthNbr).intValue();
      if (this.month>12)throw new GameConstructionException("GameD Date Format incorrect: "+nbrData);
      String theMonth=monthList[this.month-1];
      String theDay=nbrData.substring(6,8);
      this.day=new Integer(theDay).intValue();

      StringBuffer bufAnswer=new StringBuffer();
      bufAnswer.append(theDay);
      bufAnswer.append(" ");
      bufAnswer.append(theMonth);
      bufAnswer.append(" ");
      bufAnswer.append(theYear);
      this.raString=bufAnswer.toString();
      }
    catch(NumberFormatException e)
      {
      throw new GameConstructionException("GameD Date Format incorrect: "+nbrData);
      }
    // The ruler starts zero to two decades before the answer's decade
    int decadeYear=year%10;
    int decade=year-decadeYear;
    // randomNumber is 0, 1 or 2, so lowValue is the answer's decade or one or two decades earlier.
    int randomNumber=(int)(Math.random()*3D);
    this.lowValue=decade-(randomNumber*10);
    // The ruler uses 12 pixels per year plus the 1-based month. With lowValue 1950, July 1965
    // gives 15*12+7+15 = 202.
    this.ansPixelPt=(year-this.lowValue)*12+this.month+baseRulerOffsetFromEdgeOfImage;
    this.picRuler.setTxtMax(5);
    // Five labels, lowValue and the next four decades, placed 115 pixels apart.
    for(int i=0; i<5; i++)
      this.picRuler.setText(Integer.toString(this.lowValue+(10*i)),
                            18, new Color(0,0,0), new Rectangle(3+(i*115),0, 64,24), false);
    // With lowValue 1950 and 4 Jul 1965: 15*365 = 5475, plus 182 for Jan to Jun, plus 4, gives
    // 5661.
    this.theRightAnswer=(year-this.lowValue)*365;
    for(int i=0; i<month-1; i++)this.theRightAnswer+=monthLength[i];
    this.theRightAnswer+=day;
    }


  public void displayResults(int x, int y)
    {
    if(!this.okToMovePointer)return;
    x+=1;
    if(!roundOver)
      {
      playerMadeSelection[pp.pnbr]=true;
      int pixelPt=x-this.baseRulerOffsetFromEdgeOfImage;;
      this.primaryModeStarted=true;
      boolean releasedInFineTuneMode=false;
      // A release more than 100 pixels down counts as being on the fine-tune ruler rather than the
      // main one.
      if(y>100)releasedInFineTuneMode=true;
      // For example, with lowValue 1950, x 201 becomes 202 and then pixelPt 187: year 1950+187/12
      // = 1965, month index 187%12 = 7 ("Aug"). The day stays at 15 unless fine-tuning supplies
      // one.
      int releasedYear=pixelPt/12 + this.lowValue;
      this.month=pixelPt%12;
      this.day=15;
      // Once fine-tuning has begun, its month and day replace the main ruler's. A release on the
      // fine-tune ruler keeps the year already chosen, and the arrow is moved to match.
      if(this.fineTuningStarted)
        {
        this.month=this.fineTuneMonth;
        this.day=this.fineTuneDay;
	if(releasedInFineTuneMode)
          {
          // this.year still holds the year chosen by an earlier main-ruler release, so the arrow
          // goes back to that year at the fine-tuned month.
          int newPt=this.baseRulerOffsetFromEdgeOfImage + (year - this.lowValue) * 12 + this.month;
          this.picRuler.adjustRulerArrow(pp.pnbr, newPt);
          }
        else
          this.year=releasedYear;
	}
      else
        this.year=releasedYear;

      StringBuffer bufAnswer=new StringBuffer();
      bufAnswer.append(this.day);
      bufAnswer.append(" ");
      if(month>=0)bufAnswer.append(monthList[this.month]);
      bufAnswer.append(" ");
      bufAnswer.append(this.year);
      String theAnswer=bufAnswer.toString();

	// The choice history stores spaces as dots, while playerResults keeps the spaces because
	// evaluateWinners splits on whitespace.
	playerChoice[pp.pnbr].append(theAnswer.replace(' ','.'));
	this.playerResults[pp.pnbr]=theAnswer;
      this.gp.postText(theAnswer);
      // In auto-test mode a single release ends the play at once.
      if(this.cp.autoTestMode)this.endPlay(false);
      }
    }

  public void displayFTResults(int x)
    {
    if(!this.okToMovePointer)return;
    // x at or left of 67 lies before the fine-tune ruler: the posted text is cleared and
    // fine-tuning is dropped.
    if(x>ftRulerOffsetFromEdgeOfImage)
      {
      this.fineTuningStarted=true;
      x-=ftRulerOffsetFromEdgeOfImage;
      int dayOfYear=x;
      int runningTot=0;
      int monthIndex=0;
      // The loop stops at the first month whose running total reaches dayOfYear. For x 167,
      // dayOfYear is 100 and the totals run 31, 60, 91, 121, so it stops with monthIndex 4.
      for(; runningTot<dayOfYear && monthIndex<12; monthIndex++)runningTot+=this.monthLength[monthIndex];
      this.fineTuneMonth=monthIndex-1;
      if(this.fineTuneMonth>11)this.fineTuneMonth=11;
      // Continuing that example: month index 3 ("Apr"), day 100-(121-30)-3/2 = 8, giving "8 Apr".
      this.fineTuneDay=dayOfYear-(runningTot-this.monthLength[this.fineTuneMonth])-(this.fineTuneMonth/2);
      StringBuffer buf=new StringBuffer();
      buf.append(this.fineTuneDay);
      buf.append(" ");
      buf.append(this.monthList[this.fineTuneMonth]);
      // Without a main-ruler release the string holds only day and month. That is two tokens,
      // which evaluateWinners does not score.
      if(this.primaryModeStarted)
        {
        buf.append(" ");
        buf.append(""+this.year);
        }
      this.theAnswer=buf.toString();

      this.playerResults[pp.pnbr]=this.theAnswer;
      this.gp.postText(this.theAnswer);
      }
    else
      {
      this.gp.postText("");
      this.fineTuningStarted=false;
      }
    }

  public StringBuffer getHTMLAnswers()
    {
    StringBuffer buf=new StringBuffer("<html><body>The question was: ");
    // Backticks in the stored question are shown as commas.
    buf.append(this.round.fld[17].replace('`',','));
    buf.append(".<BR>");
    buf.append("The answer is[DD/MM/YYYY]: ");
    String theAnswer=this.round.fld[19];
    buf.append(theAnswer.substring(13));
    buf.append("/");
    buf.append(theAnswer.substring(11,13));
    buf.append("/");
    buf.append(theAnswer.substring(7,11));
    buf.append("<BR></body>");
    return buf;
    }

    public int[] evaluateWinners()
	{
	// Each row holds a player index and that player's distance. It is filled and sorted only in
	// the multi-player branch.
	int[][] ranking=new int[this.pp.pmax][2];
	int[] intDistance=new int[this.pp.pmax];
	double[] diff=new double[this.pp.pmax];

	boolean[] winners=new boolean[this.pp.pmax];
	double winDiff=99999999D;
	int tiecnt=0, maxPts=0;
	double cumDist=0D;
	int pointsAwarded[]=new int[this.pp.pmax];
	// Each player's guess in days from the ruler start. It stays 0 when there is no usable answer.
	long[] answerDays=new long[this.pp.pmax];

 	for(int i=0; i<this.pp.pmax; i++)
	  {
	  if (playerResults[i]==null) continue;
	  StringTokenizer st=new StringTokenizer(playerResults[i]);
	  // Only full "day Mon year" strings are scored.
	  if(st.countTokens()!=3)continue;
	  answerDays[i]=Integer.parseInt(st.nextToken());
          String aMonth=st.nextToken();
	  // The lengths of the months before the named month are added. For example "15 Aug 1965" with
	  // lowValue 1950 gives 15+213+5475 = 5703, which is 42 days from 5661.
	  for(int j=0; j<12; j++)
	    {
	    if(aMonth.equalsIgnoreCase(monthList[j]))break;
	    answerDays[i]+=this.monthLength[j];
	    }
	  answerDays[i]+=(Integer.parseInt(st.nextToken())-this.lowValue)*365;
	  }

 	for(int i=0; i<this.pp.pmax; i++)
	  {
	  this.bufAnsLst[i].append("[");
	  if(playerResults[i]==null)this.bufAnsLst[i].append("?");
	  else this.bufAnsLst[i].append(playerResults[i]);
	  this.bufAnsLst[i].append("]");
	  // A guess that was not scored counts as 7300 days (20 years of 365) and still takes part in
	  // finding winDiff.
	  if(answerDays[i]==0)diff[i]=7300D;
	  else diff[i]=Math.abs(this.theRightAnswer-answerDays[i]);
		if (diff[i]<winDiff) winDiff=diff[i];
		}

      if (this.pp.pmax>1)	// Multi player
			{
		for(int i=0; i<this.pp.pmax; i++)
			{
			// Every player exactly equal to the smallest distance shares the win. The distances of
			// all other players are summed for the award.
			if (diff[i]==winDiff)
				{
				winners[i]=true;
				tiecnt++;
				}
			else
				{
				winners[i]=false;
				cumDist+=diff[i];
				}
			}

		if (winDiff==0)
			{
			maxPts=(int)this.pts;
			}
		else
			{
			// Each ratio is cut to an int before squaring. For 3 players at distances 10, 40 and
			// 60: the losers average 50, the ratio is 5, and 5*5*3 = 75, later capped at pts.
			maxPts=(int)((cumDist/(this.pp.pmax-tiecnt))/winDiff)
				*(int)((cumDist/(this.pp.pmax-tiecnt))/winDiff)
				*this.pp.pmax;

			if (maxPts>this.pts)maxPts=(int)this.pts;
			}
		// When everyone ties, pmax-tiecnt is zero, and this line sets maxPts to pts whatever was
		// computed above.
		if (tiecnt==this.pp.pmax) maxPts=(int)this.pts;

		for(int i=0; i<this.pp.pmax; i++)
			{
			ranking[i][0]=i;
			ranking[i][1]=(int)diff[i];
			}

		// A bubble sort with pmax passes orders the ranking by distance, nearest first. Equal
		// distances keep their order.
		for(int j=0; j<this.pp.pmax; j++)
			{
			for(int i=0; i<this.pp.pmax-1; i++)
				{
				if(ranking[i][1]>ranking[i+1][1])
					{
					int tmpIndex=ranking[i][0];
					int tmpDist=ranking[i][1];
					ranking[i][0]=ranking[i+1][0];
					ranking[i][1]=ranking[i+1][1];
					ranking[i+1][0]=tmpIndex;
					ranking[i+1][1]=tmpDist;
					}
				}
			}
		}
	else
		{
		// In single-player mode only slot 0 scores, and it gets pts scaled by rtnOPP's tier for
		// its distance.
		winners[0]=true;
		tiecnt=1;
		double factor=rtnOPP(diff[0]);
		maxPts=(int)(factor*this.pts);
		}
	for(int i=0; i<this.pp.pmax; i++)
		{
		// Holds player indices ordered nearest first. In single-player mode ranking is never
		// filled, so every entry is 0.
		intDistance[i]=ranking[i][0];
		if (winners[i])
			{
			// Winners split maxPts by integer division, so 75 between 2 winners gives 37 each.
			pointsAwarded[i]=maxPts/tiecnt;
			// A player who never placed the arrow gets nothing, even when tied for the win.
			if (!this.playerMadeSelection[i])
				pointsAwarded[i]=0;
			this.pp.addPointsToPlayer(i, pointsAwarded[i]);
			}
		}

	return intDistance;
	}

    /**
     * Maps a distance in days to a points fraction and sets the matching label in playResults. A
     * boundary value falls into the closer tier: 90 gives 0.75 "Real Close", 100 gives 0.50
     * "Close", and over 730 gives 0.
     */
    public double rtnOPP(double diff)
	{
	double result=0.0D;
	this.playResults="";
      if(diff>730D)
        {
	  result=0.0D;
	  this.playResults="Way OFF";
        }
      else if(diff>365D)
	  {
	  result=0.10F;
	  this.playResults="In The Ball Park";
	  }
      else if(diff>180D)
	  {
	  result=0.25F;
	  this.playResults="In Range";
	  }
      else if(diff>90D)
	  {
	  result=0.50F;
	  this.playResults="Close";
        }
      else if(diff>30D)
	  {
	  result=0.75F;
	  this.playResults="Real Close";
	  }
      else
	  {
	  result=1.00F;
	  this.playResults="Right On";
        }
	return result;
	}

    public String copyRight() { return "Copyright 2016 by Jane Doe of Springfield. \nAll rights reserved World Wide. info@games.example"; }
  }

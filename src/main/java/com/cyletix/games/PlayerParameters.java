package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.Color;
import java.awt.Font;
import java.util.StringTokenizer;

import javax.swing.JRadioButton;

/**
 * Holds each player's identity, colors, scores and timings, plus the line-up that sets turn order.
 * Players are numbered 0 to pmax-1 in pInfo row order.
 */
public class PlayerParameters {

  int                 rndNbr,
                      pmax,
                      pnbr,
                      pnext,
                      plast,
                      mostRecentPtAwd,
                      nbrOfPlays,
                      playerPtr,
                      scoringPlayerCnt,
                      nbrRndsPlayed,
                      nextPlayerInLine,
                      lastFavPlayer,
                      chosenFirstPlayer = -1;  // set by the chooser of the next round for its game
  char                venue = 'S',           // home or school player or Observer
                      favoredPlayer = 'P',   // highScore, lowScoreLastRnd,...
                      whoGetToChooseRounds,
                      firstOrLast,
                      gameType;
  boolean             zeroPointGame,
                      singlePlayer;       
  boolean             justAdvanced;
  float               winPtFactor = 1f;
  long                thePlayStartTime,
                      thePlayStopTime,
                      theSetStartTime;
  int                 playDuration;
   
  int                 roundScore[],
                      totalScore[],      // the current "total" score
                      winCnt[],
                      wrongGuess[],      // wrong guess so far in set
                      playTime[],        // accumulated play time of each player
                      playerLineUp[],
                      playerTimes[];     // each player's play time
  int[][]             playerRoundScore;  // each player's score by round
  String              pInfo[][],
                      pName[],
                      netID[],
                      pColorShortName[],
                      pShortName[],
                      pICode[],
                      pPassWord[],
                      pGrade[],          // player grade level (actual level shown on screen)  
                      pZipCode[];
  public String       testName;           // the name of the test played during this ses
                      
  char                [] grade;
  String[]            formInputFlds;      // field data input in Login Panel 
  StringBuffer[]      pRecord;
  public Color       pFGColor[],
                     pBGColor[];
                     
  GamePanel           gp;
  boolean             winner[],
                      allPlayerGotAChanceToPlayThisRnd;
  boolean             whoPlayedThisRound[];
  
  public  PlayerParameters(GamePanel gp, String[][] pInfo, Color[] fGcolor, Color[] bGcolor, String[] colorShortName){
    this.pInfo       = pInfo;
    this.gp          = gp;
    pmax             = pInfo.length;
    if(pmax==1)singlePlayer = true;
    
    pICode           = new String[pmax];  
    pGrade           = new String[pmax];
    pPassWord        = new String[pmax];
    pName            = new String[pmax];
    pZipCode         = new String[pmax];
    formInputFlds    = new String[pmax];
    pShortName       = new String[pmax];
    pColorShortName  = new String[pmax];
    netID            = new String[pmax];
    
    pFGColor         = new Color[pmax];
    pBGColor         = new Color[pmax];
   
    winner           = new boolean[pmax];
    totalScore       = new int[pmax];
    roundScore       = new int[pmax];
    // Room for 100 rounds per player. Any nbrRnds passed to getPlayerScoreSummaryArray must not
    // exceed this.
    playerRoundScore = new int[pmax][100];  // 100 rounds per player
    wrongGuess       = new int[pmax];
    playerLineUp     = new int[pmax];
    playerTimes      = new int[pmax];
    winCnt           = new int[pmax];
    playTime         = new int[pmax];
   
    for(int i=0; i<pmax; i++){
      try{
        // Layout of a pInfo row: 0 iCode, 1 password, 2 name, 3 form input, 4 zip, 5 grade, 11
        // netID. Every row needs at least 12 entries.
        pICode[i]    = pInfo[i][0];
        pPassWord[i] = pInfo[i][1];
        pName[i]     = pInfo[i][2];
        formInputFlds[i] = pInfo[i][3];
        pShortName[i]= pName[i];   // make shortname = fullName and then shorten it
        
        // A null name throws here. The catch then skips the rest of this player's fields (color,
        // zip, netID, grade), which stay null.
        int pos      = pName[i].indexOf(" ");
        // Only a space after the first character shortens the name, so "Ann Lee" becomes "Ann". A
        // name with a leading space is kept whole.
        if(pos>0){   // there is a space in the name- so make it a shortName
          pShortName[i] = pName[i].substring(0,pos);
        }
        pColorShortName[i] = colorShortName[i];
        pZipCode[i]  = pInfo[i][4];
        netID[i]     = pInfo[i][11];
        pFGColor[i]  = fGcolor[i];
        pBGColor[i]  = bGcolor[i];
        pGrade[i]    = pInfo[i][5];
      }  
      catch (NullPointerException e){D.d("PlayerParameters()Start NPE pnbr= "+ i); }
    }
    // This runs last because the reset reads the score arrays and playerLineUp, which must already
    // exist. With the default favoredPlayer 'P', players start in login order.
    resetPlayerLineUp();
  }
  
  // return an array of buttons with the players names and their identifing colors
  public JRadioButton[] returnPlayerRadioButtons(){
    JRadioButton rb[] = new JRadioButton[pmax];
    for(int i=0; i<pmax; i++){
      rb[i] = new JRadioButton(pName[i]);
      rb[i].setFont(new Font("Dialog", Font.BOLD, 18));
      rb[i].setBackground(pBGColor[i]);
    }
    return rb;
  }

  public void setZeroPoint(boolean b){
   zeroPointGame = b;
  }
  
  PlayerParameters(){
    D.d("PlayerParameterS()");
  }
  
  public String getRandomPlayerName( ){
   int[] nn = EC.getMixedArray(pmax);  // create a random order of players
   return pName[nn[0]];
  }
  
  /**
   * Only the score, line-up and record arrays are allocated here. Methods that read names, pInfo,
   * colors, playerTimes, playTime or wrongGuess need the other constructor.
   */
  PlayerParameters(GamePanel gp, int pmax){
    this.gp = gp;
    this.pmax       = pmax;
    roundScore      = new int[pmax];
    rndNbr          = 0;
    playerRoundScore=new int[pmax][100];  // 100 rounds per player
    totalScore      = new int[pmax];
    winCnt          = new int[pmax];
    pRecord         = new StringBuffer[pmax];
    playerLineUp    = new int[pmax];
    resetPlayerLineUp();
  }
  
  public int[] getRoundScore(){
    return roundScore;
  }
  public String getRoundScoreAsString(){
    // There is no separator after the last player, so {3,0,7} gives "3;0;7". At least one player
    // is required.
    StringBuffer buf = new StringBuffer();
    for(int i=0; i<pmax-1; i++){
      buf.append(roundScore[i]);
      buf.append(";");
    }
    buf.append(roundScore[pmax-1]);
    return buf.toString().trim();
  }
  
  public void getPlayerScoreSummaryArray(int nbrRnds, StringBuffer buf ){
    for(int i=0; i<pmax; i++){  // each player in a game
        buf.append( pName[i]);
        buf.append(":");
        buf.append( pGrade[i]);
        buf.append(":");
        buf.append( totalScore[i]);
        buf.append(":");
        for(int j=0; j<nbrRnds; j++){
          buf.append(playerRoundScore[i][j]);
          buf.append(":");
        }
        buf.append(";");
    }
  }
    
  public String getScoreSummary(){
    StringBuffer buf = new StringBuffer( ); 
    for(int i=0; i<pmax; i++){   
      buf.append(" - ");
      buf.append(totalScore[i]);
    }
    return buf.toString(); 
  }
  
  public String getGradeAndSetScore(){
    StringBuffer buf = new StringBuffer( );
    for( int i=0; i<pmax; i++){
      buf.append( pInfo[i][5]);
      buf.append( ":");
      buf.append( totalScore[i]);
      buf.append(";");
    }
    return EC.cleanUp(buf.toString(), false);
  } 
  
  public char getPlayerGd() {
    // The first character of the current player's grade; the grade must be non-empty.
    return pInfo[pnbr][5].charAt(0);
  } 
  public String getGradeAndRoundScore(){
    StringBuffer buf = new StringBuffer();
    for( int i=0; i<pmax; i++){
      buf.append( ";");
      buf.append( pInfo[i][5]);
      buf.append( ":");
      buf.append( roundScore[i]);
    }
    return EC.cleanUp(buf.toString(), false).trim();
  } 
  public String getSetScore(){
    StringBuffer buf = new StringBuffer();
    for( int i=0; i<pmax; i++){
      buf.append(totalScore[i]+ " ");
    }
    return buf.toString().trim();
  }
  
  public String getGradeLine(){
    StringBuffer buf = new StringBuffer();
    for( int i=0; i<pmax; i++){
      buf.append( pGrade[i]);
      buf.append(";");
    }
    return buf.toString();
  }
  
  public boolean iCodePresent(){
    // Only the first player is checked; the result stands for all players.
    if(pInfo[0][0] == null) return false; // no iCode exists
    else                    return true;
  }
  
  public String getZipCodeLine(){
    StringBuffer buf = new StringBuffer();
    for( int i=0; i<pmax-1; i++){
      // A missing zip shows as "*". Fields are separated by ";" with no trailing separator.
      if(pInfo[i][4] == null)buf.append( "*");
      else                buf.append( pInfo[i][4]);
      buf.append(";");
    }
    if(pInfo[pmax-1][4] == null)buf.append( "*");
    else                    buf.append( pInfo[pmax-1][4]);
    return buf.toString().trim();
  }
  
  // return the iCode line in the order they came in
  public String getICodeLine(){
    StringBuffer buf = new StringBuffer();
    for( int i=0; i<pmax-1; i++){
      // A missing iCode shows as "*". Fields are separated by ";" with no trailing separator.
      if(pInfo[i][0] == null)buf.append( "*");
      else                buf.append( pInfo[i][0]);
      buf.append(";");
    }
    if(pInfo[pmax-1][0] == null)buf.append( "*");
    else                    buf.append( pInfo[pmax-1][0]);
    return buf.toString().trim();
  }
  
  // return the player name line in the order they came in
  public String getNameLine(){
    StringBuffer buf = new StringBuffer();
    for( int i=0; i<pmax; i++){
      buf.append( pName[i]);
      buf.append(";");
    }
    // trim does not remove the trailing ";" after the last name.
    return buf.toString().trim();
  }
  
  public String getFormInputLine(){
    // Only the first player's field decides whether the line is empty.
    if(formInputFlds[0]==null)return "";
    StringBuffer buf = new StringBuffer();
    for( int i=0; i<pmax; i++){
      buf.append( formInputFlds[i]);
      buf.append(";");
    }
    return buf.toString().trim();
  }
  public String getDurationLine(){
    StringBuffer buf = new StringBuffer();
    for( int i=0; i<pmax; i++){
      buf.append( playerTimes[i]);
      buf.append(";");
    }
    return buf.toString().trim();
  }
  
  public void resetToPlayerTime(){
    for(int i=0; i<pmax; i++){
      playerTimes[i] = 0;
    }
  }
  
  public String getScoreLine(){
    StringBuffer buf = new StringBuffer();
    for( int i=0; i<pmax; i++){
      buf.append( totalScore[i]);
      buf.append(" ");
    }
    return buf.toString().trim();
  }
  
  public String[] getICodes(){
    String[] s;
    // The first player's iCode decides whether any array is returned. Later rows may still hold
    // nulls.
    if(pInfo[0][0] != null){
      s= new String[pmax];
      for(int i=0; i<pmax; i++){
        s[i] = pInfo[i][0];
      }
      return s;
    }
    else{
      return null;
    }
  }
  public String[] getFirstNames(){
    String[] s;
    if(pInfo[0][2] != null){
      s= new String[pmax];
      for(int i=0; i<pmax; i++){
        s[i] = pInfo[i][2];
      }
      return s;
    }
    else{
      return null;
    }
  }
  
  public String getICodeAndNameString(){
    String name;
    StringBuffer buf = new StringBuffer();
    for( int i=0; i<pmax; i++){
      String iCode = pInfo[i][0];
      if(iCode == null) iCode = "-";
      name = pInfo[i][2];
      if(name == null)    name = "-";
      else                name = name.replace(' ','_');
      new StringTokenizer(name); 
      buf.append(iCode +";"+ name +",");
    }
    return EC.cleanUp(buf.toString(), false);
  }
  
  // comma-separated iCodes; the player name stands in where there is no iCode
  public String getICodeCSVString(){
    StringBuffer buf = new StringBuffer();
    for( int i=0; i<pmax-1; i++){
      if(pInfo[i][0] == null)buf.append( pInfo[i][2]+ ",");
      else                buf.append( pInfo[i][0]+ ",");
    }
    if(pInfo[pmax-1][0] == null)buf.append( pInfo[pmax-1][2]);
    else                    buf.append( pInfo[pmax-1][0]);
    return buf.toString();
  }
  
  public String getGrades(){
    StringBuffer buf = new StringBuffer();
    for( int i=0; i<pmax; i++){
      if(pInfo[i][5] != null) buf.append(pInfo[i][5]);
      else                    buf.append("*");
      buf.append(";");
    }
    return buf.toString();   
  }
  
  public int[] getGradeLev(){
    int[] gdLev = new int[pmax];
    for( int i=0; i<pmax; i++){
      // Every grade must be a plain integer, or parseInt throws NumberFormatException.
      gdLev[i] = Integer.parseInt(pInfo[i][5]);   
    }
    return gdLev;
    
  }
  
  public void setGamePanel(GamePanel gp){
    this.gp = gp;
  }
  
  public void mixPlayerLineUp(){
    playerLineUp = EC.getMixedArray(pmax);  // create a random order of players
  }
  
  public void displayLineUp(){
    StringBuffer buf = new StringBuffer("PP.displayLineUp() favoredPlayer= ");
    buf.append(favoredPlayer);
    buf.append(" Line up=");
    for(int i=0; i<pmax; i++){
     buf.append(playerLineUp[i]);
     buf.append("  ");
    }
  }
  
  public void displayScore(){
    StringBuffer buf = new StringBuffer();
    buf.append(" favoredPlayer= "+ favoredPlayer +" firstOrLast= "+ firstOrLast);
    buf.append(" Players= ");
    for(int i=0; i<pmax; i++){
     buf.append( pName[i]);
     buf.append(" ");
    }
    buf.append("\n"+">>>Round = ");
    for(int i=0; i<pmax; i++){
     buf.append(roundScore[i]);
     buf.append( "         ");
    }
    buf.append("\n"+ ">>>Total= ");
    for(int i=0; i<pmax; i++){
     buf.append( pName[i]);
     buf.append( " = ");
     buf.append(totalScore[i]);
     buf.append( "  ");
    }
    if(gp != null){
      gp.appendToQuestion(buf.toString());
    }
  }


  public void setFavPlayType(char fp){
   favoredPlayer = fp;
   resetPlayerLineUp();
  }
  
  public void setWhoGetToChooseRounds(char c){
    whoGetToChooseRounds = c;
  }
  
  public int getLowestScorer(){
    // Totals are assumed to stay below 9999. When only one player holds the minimum, that player
    // is returned without a random draw.
    int lowScore = 9999;
    int n=0;  
    for(int j=0; j<pmax; j++){   // find the lowest total score
        if(totalScore[j]<lowScore){
         lowScore = totalScore[j];
         n=j;
        }  
    }
   // there may be more than one with this low score
   // if so, randomly chose one of them for n (the lowest scorer)
   int[] nn = new int[pmax];  // possible choices
   int counter=0;
   int numberOfPlayersWithThisScore = 0;
   for(int j=0; j<pmax; j++){   // switch
       if(totalScore[j]==lowScore){
         nn[numberOfPlayersWithThisScore++] = j;
       }  
       
   }
   if(numberOfPlayersWithThisScore==1)return n;
   
   // Ties are broken at random among the players holding the score. For example, totals {3,1,1}
   // return player 1 or 2.
   int randomNumber = EC.getARandomNumber(numberOfPlayersWithThisScore);
   return nn[randomNumber];
  } 
  public int getHighestScorer(){
    // The search starts at 0. When all totals are zero, every player ties and one is drawn at
    // random.
    int hiScore = 0;
    int n=0;  
    for(int j=0; j<pmax; j++){   // find the highest total score
        if(totalScore[j]>hiScore){
         hiScore = totalScore[j];
         n=j;
        }  
    }
   // there may be more than one with this high score
   // if so, randomly chose one of them for n (the highest scorer)
   int[] nn = new int[pmax];  // possible choices
   int counter=0;
   int numberOfPlayersWithThisScore = 0;
   for(int j=0; j<pmax; j++){   // switch
       if(totalScore[j]==hiScore){
         nn[numberOfPlayersWithThisScore++] = j;
       }  
       
   }
   if(numberOfPlayersWithThisScore==1)return n;
   
   int randomNumber = EC.getARandomNumber(numberOfPlayersWithThisScore);
   return nn[randomNumber];
  } 
  
  public int getWhoGetToChooseNextRound(){
    int[][] temp=new int[pmax][2];
    switch (whoGetToChooseRounds) {
        case 'H'  :{     // highest total score first
              for(int i=0; i<pmax; i++){
                  temp[i][0] = totalScore[i];
                  temp[i][1] = i;
              }
              // Bubble sort on the score column. The comparison is strict, so tied players keep
              // login order. For example, totals {5,9,9} under H sort to players 1,2,0, and player
              // 1 is returned.
              for(int j=0; j<pmax-1; j++){
                for(int i=0; i<pmax-1; i++){   // switch
                    if(temp[i][0] < temp[i+1][0]){
                      int theScore   = temp[i][0];  
                      int pnbr       = temp[i][1];  
                      temp[i][0]     = temp[i+1][0];
                      temp[i][1]     = temp[i+1][1];
                      temp[i+1][0]   = theScore;
                      temp[i+1][1]   = pnbr;
                    }  
                }
              }
              break;
        }
         case 'L'  :{     // lowest round score first
              for(int i=0; i<pmax; i++){
                  temp[i][0] = roundScore[i];
                  temp[i][1] = i;
              }
              for(int j=0; j<pmax-1; j++){
                for(int i=0; i<pmax-1; i++){   // switch
                    if(temp[i+1][0] < temp[i][0]){
                      int theScore   = temp[i][0];  
                      int pnbr       = temp[i][1];  
                      temp[i][0]     = temp[i+1][0];
                      temp[i][1]     = temp[i+1][1];
                      temp[i+1][0]   = theScore;
                      temp[i+1][1]   = pnbr;
                    }  
                }
              }
              break;
        }
        case 'M'  :{     // lowest total score first
          for(int i=0; i<pmax; i++){
              temp[i][0]          = totalScore[i];
              temp[i][1]          = i;
          }
          for(int j=0; j<pmax-1; j++){
            for(int i=0; i<pmax-1; i++){   // switch
                if(temp[i+1][0]<temp[i][0]){
                  int theScore   = temp[i][0];
                  int pnbr       = temp[i][1];  
                  temp[i][0]   = temp[i+1][0];
                  temp[i][1]   = temp[i+1][1];
                  temp[i+1][0] = theScore;
                  temp[i+1][1] = pnbr;
                }
            }
          }
          break;
        }
        case 'P'  :{     // players in login order
              for(int i=0; i<pmax; i++){
                  temp[i][1] = i;
              }
              break;
        }
        case 'R'  :{     // the order of playerLineUp is randomized
                mixPlayerLineUp();
                
                int[]  mix = EC.getMixedArray(pmax);
                for(int i=0; i<pmax; i++){
                    temp[i][1] = mix[i];
                }
                break;
        }
        case 'W'  :{     // the winner gets to choose the next round
              // line up the players by round score, highest first
              for( int i=0; i<pmax; i++){  // put scores where they belong
                temp[i][0] = roundScore[i];
                temp[i][1] = i;}
              for( int j=0; j<pmax-1; j++){
                for( int i=0; i<pmax-1; i++){   // switch
                  if(temp[i][0] < temp[i+1][0]){
                    int theScore = temp[i][0];
                    int pnbr     = temp[i][1];  
                    temp[i][0]   = temp[i+1][0];
                    temp[i][1]   = temp[i+1][1];
                    temp[i+1][0] = theScore;
                    temp[i+1][1] = pnbr;
                  }
                }
              } 
              // Only W writes its ranking back into playerLineUp; the other cases leave the
              // line-up alone or remix it.
              for(int i=0; i<pmax; i++)playerLineUp[i] = temp[i][1];
              break;
        }
    }
   // For H, L, M and W, temp[0][1] is already a player number; for P, R and any other letter it is
   // a position, so it is looked up in playerLineUp. For example, P gives playerLineUp[0].
   return ("HLMW".indexOf(whoGetToChooseRounds) >= 0) ? temp[0][1] : playerLineUp[temp[0][1]];
  }
  
  public int getFavPlayerX(){
    int[][] temp=new int[pmax][2];
    switch (favoredPlayer) {
        case 'H'  :{     // highest total score first
              for(int i=0; i<pmax; i++){
                  temp[i][0] = totalScore[i];
                  temp[i][1] = i;
              }
              for(int j=0; j<pmax-1; j++){
                for(int i=0; i<pmax-1; i++){   // switch
                    if(temp[i][0] < temp[i+1][0]){
                      int theScore   = temp[i][0];  
                      int pnbr       = temp[i][1];  
                      temp[i][0]     = temp[i+1][0];
                      temp[i][1]     = temp[i+1][1];
                      temp[i+1][0]   = theScore;
                      temp[i+1][1]   = pnbr;
                    }  
                }
              }
              break;
        }
         case 'L'  :{     // lowest round score first
              for(int i=0; i<pmax; i++){
                  temp[i][0] = roundScore[i];
                  temp[i][1] = i;
              }
              for(int j=0; j<pmax-1; j++){
                for(int i=0; i<pmax-1; i++){   // switch
                    if(temp[i+1][0] < temp[i][0]){
                      int theScore   = temp[i][0];  
                      int pnbr       = temp[i][1];  
                      temp[i][0]     = temp[i+1][0];
                      temp[i][1]     = temp[i+1][1];
                      temp[i+1][0]   = theScore;
                      temp[i+1][1]   = pnbr;
                    }  
                }
              }
              break;
        }
        case 'M'  :{     // lowest total score first
          for(int i=0; i<pmax; i++){
              temp[i][0]          = totalScore[i];
              temp[i][1]          = i;
          }
          for(int j=0; j<pmax-1; j++){
            for(int i=0; i<pmax-1; i++){   // switch
                if(temp[i+1][0]<temp[i][0]){
                  int theScore   = temp[i][0];
                  int pnbr       = temp[i][1];  
                  temp[i][0]   = temp[i+1][0];
                  temp[i][1]   = temp[i+1][1];
                  temp[i+1][0] = theScore;
                  temp[i+1][1] = pnbr;
                }
            }
          }
          break;
        }
        case 'P'  :{     // players in login order
              for(int i=0; i<pmax; i++){
                  temp[i][1] = i;
              }
              break;
        }
        case 'R'  :{     // the order of playerLineUp is randomized
                mixPlayerLineUp();
                
                int[]  mix = EC.getMixedArray(pmax);
                for(int i=0; i<pmax; i++){
                    temp[i][1] = mix[i];
                }
                break;
        }
        case 'W'  :{     // the winner gets to choose the next round
              // line up the players by round score, highest first
              for( int i=0; i<pmax; i++){  // put scores where they belong
                temp[i][0] = roundScore[i];
                temp[i][1] = i;}
              for( int j=0; j<pmax-1; j++){
                for( int i=0; i<pmax-1; i++){   // switch
                  if(temp[i][0] < temp[i+1][0]){
                    int theScore = temp[i][0];
                    int pnbr     = temp[i][1];  
                    temp[i][0]   = temp[i+1][0];
                    temp[i][1]   = temp[i+1][1];
                    temp[i+1][0] = theScore;
                    temp[i+1][1] = pnbr;
                  }
                }
              } 
              for(int i=0; i<pmax; i++)playerLineUp[i] = temp[i][1];
              break;
        }
    }
   // Same rule as getWhoGetToChooseNextRound, keyed on favoredPlayer. A letter with no case here,
   // such as 'N', leaves temp all zero, so the result is playerLineUp[0].
   return ("HLMW".indexOf(favoredPlayer) >= 0) ? temp[0][1] : playerLineUp[temp[0][1]];
  }
  
  /**
   * The first token is the favoredPlayer letter, followed by one number per player. Each number
   * becomes both the round and the total score, so "P,120,7" with two players gives 120 and 7.
   */
  public void setTestScores(String testScores){
    StringTokenizer st = new StringTokenizer(testScores, ",");
    // scoreSet=P,120,7,12,0,5,0
    favoredPlayer = st.nextToken().charAt(0); 
    rndNbr =  0;
    for(int i=0; i<pmax; i++){
      roundScore[i]= Integer.parseInt(st.nextToken());
      totalScore[i]= roundScore[i]; 
    }
    resetPlayerLineUp();
  }
  /** 
  * Set the type of the 'FavoredPlayer' from a digit 1-7, standing for P, L, W, M, H, R, N
  */ 
  public void setFavPlayType(String s){
    char favoredPlayerInt = s.charAt(0); // The first will be from 1-7
    int n=1;
    try{n = Integer.parseInt(favoredPlayerInt+"");}
    catch(NumberFormatException e){D.d("PP.setFavPlayType NFE= "+ s); }
    
    String charList= "PLWMHRN";
    // Digits 1 to 7 map to P, L, W, M, H, R, N; for example "4" gives 'M'. A non-digit leaves n at
    // 1, which gives 'P'. A digit outside 1 to 7 falls outside charList.
    setFavPlayType(charList.charAt(n-1));
    resetPlayerLineUp();
  }
  
  public void setPlayerPositions(char favoredPlayer){
    
  }
 
  private void resetWhoPlayed(){
    whoPlayedThisRound = new boolean[pmax];
  }
  
  /**  
  * Reorder the array that cites the order in which each player will choose the rnd type
  */ 
  public void resetPlayerLineUp(){
    char nextRoundType = 'A';   // A=all rnd types
    resetWhoPlayed(); 
    if(gp!=null && gp.theSetInPlay!=null){
     nextRoundType = gp.theSetInPlay.getGameTypeOfNextRnd();
    }
    firstOrLast = firstOrLast;
    // 'L' flips the default direction of each ranked order. H and W are highest-first by default
    // and become lowest-first; L, M and N are reversed the other way.
    boolean reverseOrder = (firstOrLast=='L');

    for( int i=0; i<pmax; i++){   
      int i1 = playerLineUp[i];
    } 
    switch (favoredPlayer) {
      case 'H'  :{     // highest total score first
           playerLineUp = EC.rankFromLowToHigh(totalScore);
           if(!reverseOrder)playerLineUp = EC.reverseIntArray(playerLineUp);
           break; 
      }
       case 'L'  :{     // lowest round score first
           playerLineUp = EC.rankFromLowToHigh(roundScore);
           if(reverseOrder)playerLineUp = EC.reverseIntArray(playerLineUp);
           break; 
      }
       case 'M'  :{     // lowest total score first
            playerLineUp = EC.rankFromLowToHigh(totalScore);
            if(reverseOrder)playerLineUp = EC.reverseIntArray(playerLineUp);
            break;
      }
      case 'N'  :{     // each player in turn goes first
          // Every call under 'N' moves playerPtr on by one and wraps at pmax, so the line-up's
          // starting player rotates each time the line-up is reset.
          if(++playerPtr >= pmax)playerPtr=0;  // advance to the next player
          displayLineUp();
          playerLineUp = EC.returnFoldedIntArray(playerLineUp, playerPtr);
          if(reverseOrder)playerLineUp = EC.reverseIntArray(playerLineUp);
            break;
      }
      case 'P'  :{     // Players are represented in the list in the order in which players have logged in
            playerLineUp = EC.returnAssendingIntArray(pmax);
            break;
      }
      case 'R'  :{     // the order of playerLineUp is randomized
            mixPlayerLineUp(); // get a random order
            playerLineUp = EC.getMixedArray(pmax);
            int[]  mix = EC.getMixedArray(pmax);
            break;
      }
      case 'W'  :{     // the winner gets to choose the next round
            playerLineUp = EC.rankFromLowToHigh(roundScore);
            if(!reverseOrder)playerLineUp = EC.reverseIntArray(playerLineUp);
            break;
      }
    }
   // A pick made through setNextPlayer overrides every favoredPlayer order. It is used once and
   // then cleared back to -1, so the following reset uses favoredPlayer again.
   if(chosenFirstPlayer >= 0){     // the chooser of the next round picked who goes first
     playerLineUp = EC.returnFoldedAscendingIntArray(pmax, chosenFirstPlayer);
     chosenFirstPlayer = -1;
   }
   displayLineUp( );
   // This must run after the line-up is final, so that pnbr names the player now at its head.
   setFirstPlayer();
  }
  
  public void setWhoIsNextInLine(int n){
    nextPlayerInLine = n;
  }
  
  public void setNextPlayer(int nextPlayerNbr){  
    chosenFirstPlayer = nextPlayerNbr;   // the next resetPlayerLineUp (the new game's) puts this player first
  }
  
  /** 
   * The first player in the line up is the next to play
   */
  public void setFirstPlayer(){
    if(pmax>1)pnbr = playerLineUp[0];
  }
  
  public void startPlayTimer(){
    thePlayStartTime = new java.util.Date().getTime();
  }
  
  public void stopPlayTimer( ){
    thePlayStopTime = new java.util.Date().getTime();
    // The result is whole seconds, truncated; 2500 ms counts as 2. It is charged to whoever pnbr
    // is at stop time, so pnbr must not change between the start call and the stop call.
    playDuration  = (int)((thePlayStopTime - thePlayStartTime)/1000);
    playerTimes[pnbr] += playDuration;
  }
   
  public void setPlayStartTime(){
    thePlayStartTime = new java.util.Date().getTime();
  }
  
  public void setPlayStopTime( ){
    thePlayStopTime = new java.util.Date().getTime();
    playDuration  = (int)((thePlayStopTime - thePlayStartTime)/1000);
    playerTimes[pnbr] += playDuration;
  }
  
  /** Find the player number with the given ID
   * @param idNbr is the id of the player
   * Return the n if a match has been found
   * Return zero if no match has been found
  */
  public int matchIDToPnbr(String idNbr){ 
    for(int i=0; i<pmax; i++){   // Find the n that goes with the id
      if(netID[i].equalsIgnoreCase(idNbr))return i;
    }
    // At this point, the value of idNbr was not found, so return the default value (zero)
    return 0;
  }
  
  /**
   * This is built from pnbr in plain number order, not from playerLineUp. With pnbr 2 and pmax 4
   * it gives 2,3,0,1.
   */
  public int[] getLineUp(){
    int[] rtnInt = new int[pmax];
    int next = pnbr;   // The current player becomes the first in the array
    rtnInt[0] = next;  // Put the current player in the first spot
    for( int i=1; i<pmax; i++){
      next++;
      if(next==pmax) next = 0;  // Reset the value to the first slot
      rtnInt[i] = next;
    }
    return rtnInt;
  } 
  
  public void setPlayerPtrToZero(){
    playerPtr = 0;
  }

  public void setMostRecentPtAwd(int n){
    mostRecentPtAwd = n;
  }
    
  public void advanceToNextPlayer( ){
    long t = new java.util.Date().getTime();
    // This adds the duration from the most recent stop, not time measured here. With one player,
    // only plast and playTime change; pnbr and pnext stay put.
    playTime[pnbr] += playDuration;
    plast = playerLineUp[playerPtr];
    if(pmax>1){
       playerPtr++;                    // increment pointer to the next player in the line up
       if(playerPtr==pmax) {
         playerPtr = 0;
       }
         // The pointer wraps at the end of the line-up, and so does pnext. For example, with
         // line-up {2,0,1} and playerPtr 2, the pointer goes to 0, pnbr becomes 2 and pnext
         // becomes 0.
         pnbr = playerLineUp[playerPtr];
       if(playerPtr+1==pmax){
         pnext = playerLineUp[0];     // at the end of the line up
       }
       else {
         pnext = playerLineUp[playerPtr+1];
       }
    }
    justAdvanced = true;
  }
  
  public void addRoundScoresToTotal( ){
    for(int i=0; i<pmax; i++)totalScore[i] = totalScore[i] + roundScore[i]; 
  }

  public int getRoundScoreForPlayerUp( ){
    return roundScore[pnbr];
  }
  
  public void postToRoundScore(int aScore ){
    roundScore[pnbr] = aScore; 
  }
  
  public void postMostRecentlyAwdPts(int n){
    mostRecentPtAwd = n;
  }
  
  /**
   * @param pts is the number of pts to be added to the score of the current player
   */
  public void addPointsToPlayer( int pts){
    mostRecentPtAwd = pts;
    addPointsToPlayer(pnbr, pts);
  }
  
  /**
   * @param ptsF is the number of pts to be added to the score of the current player
   */
  public void addPointsToPlayer( float ptsF){
    // The cast truncates toward zero, so 2.9 adds 2 and -1.5 adds -1.
    mostRecentPtAwd = (int)ptsF;
    addPointsToPlayer(pnbr, (int)ptsF);
  }
  
  /**
   * @param pnbr is the number of the player to receve the the points
   * @param ptsF is the number of pts to be added to the score of that player
   */
  public void addPointsToPlayer( int pnbr, float ptsF){
    mostRecentPtAwd = (int)ptsF;
    addPointsToPlayer(pnbr, (int)ptsF);
  }
  
  /**
   * @param pnbr is the number of the player to receve the the points
   * @param pts is the number of pts to be added to the score of that player
   */
  public void addPointsToPlayer( int pnbr, int pts){
    mostRecentPtAwd = pts;
    if(zeroPointGame){
      D.d(" Do nothing  ");
    }
    else {
      roundScore[pnbr]         += pts; 
      totalScore[pnbr]         += pts; 
    }
    nbrOfPlays++;
  }
     
 
  /**
   * Sets the round score of the winner directly instead of adding to it
   */
  public void setWinnerRoundScore(int winner, int pts){  
    // Replaces the round score rather than adding to it; the total is not changed.
    if(!zeroPointGame)roundScore[winner] = pts; 
  }
     
  /**
   * Adds to totals only; round scores are untouched. Each call counts one play per player, and
   * mostRecentPtAwd keeps only player 0's share.
   */
  public void addPointsToPlayer( float[] ptsF){
    mostRecentPtAwd = (int)ptsF[0];
    for(int i=0; i<pmax; i++){
      nbrOfPlays++; 
      totalScore[i] += (int)ptsF[i];
    }
  }
    
  public void addPointsToPlayer( int[] pts){
    mostRecentPtAwd = pts[0];
    for(int i=0; i<pmax; i++){
      nbrOfPlays++; 
      totalScore[i] += pts[i];
    }
  }
  
  public void recordWrongGuess(){
    wrongGuess[pnbr]++;
  }
   
  public void resetWrongGuess(){
    for(int i=0; i<pmax; i++){
      wrongGuess[i] = 0;
    }
  }
  
  public int[] rtnRoundScore( ){
    D.d("PP.rtnRoundScore() "+ pmax);
    for(int i=0; i<pmax; i++)D.d(i +"-  "+ roundScore[i]);
    return roundScore;
  }

  public int[] rtnTotalScore( ){
    return totalScore;
  }
     
  public void resetRoundScore(){
    // Clearing the round scores also restarts the round count.
    rndNbr = 0;
    for(int i=0; i<pmax; i++){
      roundScore[i]=0;
    }
  }
  
  public void resetPlayerRoundScore(){
    // This allocates a fresh table of 100 rounds per player rather than clearing the old one in
    // place.
    playerRoundScore = new int[pmax][100];  // 100 rounds per player
  }
  
  public void resetTotalScore(){
    for(int i=0; i<pmax; i++){
    totalScore[i]=0;
    }
  }
   
  public void recordRound( int pnbr, String s){
    // Both the array and each player's buffer are created on first use. Every entry ends with a
    // comma.
    if(pRecord == null) pRecord = new StringBuffer[pmax];
    if(pRecord[pnbr] == null) pRecord[pnbr] = new StringBuffer();
    pRecord[pnbr].append(s +",");
  }
   
  public String toString(){
    StringBuffer buf =  new StringBuffer(1000);
    buf.append("Player Parameters:  ");
    buf.append(testName);
    buf.append("  pmax=");
    buf.append(pmax);
    buf.append("  pnbr=");
    buf.append(pnbr);
    buf.append("\n#\tName\tiCode\tGrade\tColor\tRndScore\tTotScore\tWinCnt\n");
    for(int i=0; i<pmax; i++){
      buf.append(i);
      buf.append("\t");
      buf.append(pName[i]);
      buf.append("\t");
      buf.append(pICode[i]);
      buf.append("\t");
      buf.append(pGrade[i]);
      buf.append("\t");
      buf.append(pColorShortName[i]);
      buf.append("\t");
      buf.append(roundScore[i]);
      buf.append("\t");
      buf.append(totalScore[i]);
      buf.append("\t");
      buf.append(winCnt[i]);
      buf.append("\n\n");
    }
    for(int i=0; i<pmax; i++){
      // Dumps every pInfo field for each player, with "-" standing for null.
      for(int j=0; j<pInfo[i].length; j++){
       String s = pInfo[i][j];
       if(s==null)buf.append("-");
       else buf.append(s);
       buf.append("\t");
      }
      buf.append("\n");
    }
    buf.append("Player Durations: ");
    buf.append(getDurationLine());
    return buf.toString();
  } 
  
  
}

package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

/**
 * Automated tester for GameE that picks text boxes row by row.
 */
public class GameTestE extends GameTest{
   GameE game;

   public GameTestE(TestPanel testPanel) {
       super(testPanel);
   }

   public void gameEvent(char type, char startOrEnd) {
      D.d("GameTestE.gameEvent  = "+type +"  "+startOrEnd +" hitCnt= "+hitCnt);
      // Past 100 events the out-of-bounds write below throws, ending a runaway test.
      if(loopCounter++>100){
         int[] test = new int[1];
         test[2] = 3;       // deliberately throw to stop a runaway test
      }
      // Acts at play start and at an 'L' end event; other events are ignored and the superclass is
      // never called.
      if(     (startOrEnd == 'S' && type == 'P')
         ||(startOrEnd == 'E' && type == 'L')){       // at end of play
         // count rows left
         int cnt= 0;
         final boolean[] rowsLeft = new boolean[game.rows];
         final int[] rowNbr = new int[game.rows];
         for(int i=0;i<game.rows;i++){
            if(game.textBox[i][0].isVisible()){// if first textBox is visible all in the row are visible
               rowsLeft[i] = true;
               // rowNbr lists the visible rows packed from 0, with cnt as their count.
               rowNbr[cnt++]=i;
            }
         }

         // The mix indexes the packed list, which the loop below maps to row numbers.
         final int[] mix = EC.getMixedArray(cnt);
         int remainingBoxCnt, aRowNbr, j, x;
         switch(testType){
            case 'N'://  selectWrong--not clear the board
               selectALooser();
               break;
            case 'A':        // selectRight- clear the board
            case 'S':
               // Throws when cnt is 0, since nextInt needs a positive bound; a zero draw becomes
               // cnt, so every visible row is won.
               int nbrToWin = random.nextInt(cnt);
               if(nbrToWin == 0)
                  nbrToWin= cnt;
D.d(" nbrToWin=  "+nbrToWin);
               for(int i=0;i<nbrToWin;i++){
                  aRowNbr = rowNbr[mix[i]];
D.d("aRowNbr   "+aRowNbr);
                  // Looks through the columns of the row for the right box.
                  for(j=0;j<game.cols;j++){
                     if(game.textBox[aRowNbr][j].isRight){
                        game.getBoxHit(game.textBox[aRowNbr][j]);
                        rowsLeft[aRowNbr] = false;
                        break;
                     }
                  }
                  // winner has been selected(if necessary)
                  // now select a loser
                  remainingBoxCnt = cnt - nbrToWin;
D.d(" remainingBoxCnt  "+remainingBoxCnt);
                  if(remainingBoxCnt > 0){
                     // 1 in 4 tries another right box, 1 in 4 tries one in the first half of the
                     // columns, the rest hit a wrong box.
                     x = random.nextInt(4);
                     if(x==1){
                        for(j=0;j<game.cols;j++){
                           if(game.textBox[aRowNbr][j].isRight
                              && rowsLeft[aRowNbr]){
                              game.getBoxHit(game.textBox[aRowNbr][j]);
                              rowsLeft[aRowNbr] = false;
                              break;
                           }
                        }
                     }else if(x==2 && remainingBoxCnt > 1){ // handle some boxes picked at random
                        for(j=0;j<(game.cols/2);j++){
                           if(game.textBox[aRowNbr][j].isRight
                              && rowsLeft[aRowNbr]){
                              game.getBoxHit(game.textBox[aRowNbr][j]);
                              rowsLeft[aRowNbr] = false;
                              break;
                           }
                        }
                     }else{
                        selectALooser();
                     }
                  }
               }
               // A single-screen game needs an explicit check after the hits.
               if(game.singleScreen)
                  game.check();
               break;
         }
      }
   }

   /**
    * Hits the first wrong box in each visible row; returns true if any row had one.
    */
   private boolean selectALooser(){     // returns a boolean if a loser was found(may be finished anyway)
      boolean foundOne = false;
      for(int i=0;i<game.rows;i++){
         if(game.textBox[i][0].isVisible()){ // if first textBox is visible all in the row are visible
            for(int j=0;j< game.cols;j++){
               if(!game.textBox[i][j].isRight){
                  game.getBoxHit(game.textBox[i][j]);
                  foundOne = true;
                  break;
               }
            }
         }
      }
      return foundOne;
   }

   public void runTest(Game aGame, String parm){
      super.runTest(aGame, parm);
      game = (GameE)aGame;
   }
}

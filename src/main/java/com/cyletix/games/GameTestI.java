/*
 * Plays GameI automatically: runTest takes a mixed order of the game's btnMax hit boxes, and each
 * start-of-play event hits up to two boxes from that order. Along the way it sometimes picks a
 * wrong or the right answer on the alpha bar, and it ends most plays with stopThePlay.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

public class GameTestI extends GameTest{
   GameI game;
   int panelCnt;
   int[] panelNbrs;

   public GameTestI(TestPanel testPanel) {
       super(testPanel);
   }

   public void gameEvent(char type, char startOrEnd) {
      D.d("GameTestA.gameEvent  = "+type +"  "+startOrEnd +" hitCnt= "+hitCnt);
      if(loopCounter++>100){
         int[] test = new int[1];
         test[2] = 3;       // deliberately throw to stop a runaway test
      }
      if(startOrEnd == 'S'){ // at start of game/play
         switch(type){
            case 'P':
               // With a chance of 1 in pmax, a wrong answer is chosen before any box is hit.
               if(random.nextInt(pmax) == 0){
                  game.alphaBarPanel.selectAWrongAnswer(random);
               }
               // panelCnt walks panelNbrs, up to two boxes per play; once it passes the end, the
               // catch swallows the index error and the play is still stopped.
               try{
                  game.getBoxHit(game.hitBox[panelNbrs[panelCnt++]]);
                  // With a chance of 1 in pmax*2, the right answer is chosen, and the break skips
                  // both the second hit and stopThePlay.
                  if(random.nextInt(pmax*2) == 0){        // select correct ans
                     game.alphaBarPanel.selectRightAnswer();
                     break;
                  }
                  game.getBoxHit(game.hitBox[panelNbrs[panelCnt++]]);
               }catch(ArrayIndexOutOfBoundsException e){
                  // no panels left to hit
               }
               game.stopThePlay(false);
               break;
         }
      }
   }

   public void runTest(Game aGame, String parm){
      super.runTest(aGame, parm);
      D.d("GameA.runTest parm= "+parm);
      game = (GameI)aGame;
      D.d("maxPlays  ="+maxPlays);
      panelNbrs = EC.getMixedArray(game.btnMax);
      panelCnt = 0;
      switch(game.displayType){
         case 'J':
            break;
         case 'I':
            break;
      }
   }
}

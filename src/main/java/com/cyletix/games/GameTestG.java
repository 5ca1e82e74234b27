package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

/**
 * Automated tester for GameG that presses answer buttons from a list built in runTest.
 */
public class GameTestG extends GameTest{
   GameG game;    // reference to Game so it can be cast correctly
   int rightAnsMax,maxAns;    // copies of variables from GameG
   int[] hitBoxLst;
   boolean[] hitBoxIsRight;

   public GameTestG(TestPanel testPanel) {
       super(testPanel);
   }

   public void gameEvent(char type, char startOrEnd) {
      D.d("GameTestA.gameEvent  = "+type +"  "+startOrEnd +" hitCnt= "+hitCnt);
      // Past 100 events the out-of-bounds write below throws, ending a runaway test.
      if(loopCounter++>100){
         int[] test = new int[1];
         test[2] = 3;       // deliberately throw to stop a runaway test
      }
      if(startOrEnd == 'S'){ // at start of game/play
         switch(type){
            case 'H':
            case 'P':
               D.d(" forceTimeOut[hitCnt] = "+forceTimeOut[hitCnt]);
               // A flagged hit count times the play out instead of pressing a button.
               if(forceTimeOut[hitCnt]){//if not selected and should be as many as pmax are plays, allow a time out
                  D.d("Allow a time out  hitCnt=  "+hitCnt);
                  game.endPlay(true);    // allow for a time out
               }else{
                  game.processHit(game.ansBoxPointer[hitBoxLst[hitCnt++]]);
               }
               break;
         }
      }else if(type == 'H'){     // at end
         if(forceTimeOut[hitCnt]){//if not selected and should be as many as pmax are plays, allow a time out
            D.d("Allow a time out  hitCnt=  "+hitCnt);
            game.startPlay();
         }else{
            game.processHit(game.ansBoxPointer[hitBoxLst[hitCnt++]]);
         }
      }
   super.gameEvent(type,startOrEnd);
   }

   public void runTest(Game aGame, String parm){
      super.runTest(aGame, parm);
      game = (GameG)aGame;
      rightAnsMax = game.rightAnsMax;
      maxAns = game.maxAns;
      final int wrongAnsMax = maxAns - rightAnsMax;
      // Holds rightAnsMax presses for each of the maxAns rows each case below fills.
      hitBoxLst = new int[maxAns * rightAnsMax];
      hitBoxIsRight = new boolean[this.maxAns];
      final int[] wrongAnsLst = new int[wrongAnsMax];
      final int[] rightAnsLst = new int[rightAnsMax];
      for(int i=0;i<maxAns; i++){
         if(game.ansBoxPointer[i].isRight)
            hitBoxIsRight[i] = true;
      }
      int rightCnt = 0;
      int wrongCnt = 0;
      int hitBoxCnt = 0;
      for(int i=0;i<maxAns; i++){
         if(hitBoxIsRight[i] == true){
            rightAnsLst[rightCnt++] = i;
         }else{
            wrongAnsLst[wrongCnt++] = i;
         }
      }
      // now select which buttons to push
      final int[] mix = EC.getMixedArray(maxAns);
      // 'A' presses all right answers every round, 'N' presses wrong ones, 'S' picks one round,
      // drawn from pmax, for the right answers and shuffled ones otherwise.
      switch(testType){
         case 'A':
            for(int i=0;i<maxAns;i++){
               for(int j=0;j<rightAnsMax;j++){
                  hitBoxLst[hitBoxCnt++] = rightAnsLst[j];
               }
            }
            break;
         case 'N':
            for(int i=0;i<maxAns;i++){
               for(int j=0;j<rightAnsMax;j++){
                  // Reads wrongAnsLst at a shuffled index wrapped to its length.
                  hitBoxLst[hitBoxCnt++] = wrongAnsLst[mix[i] % wrongAnsLst.length];
               }
            }
            break;
         case 'S':
            final int n = random.nextInt(pmax);
            for(int i=0;i<maxAns;i++){
               if(n == i){
                  for(int j=0;j<rightAnsMax;j++){
                     hitBoxLst[hitBoxCnt++] = rightAnsLst[j];
                  }
               }else{
                  for(int j=0;j<rightAnsMax;j++){
                     hitBoxLst[hitBoxCnt++] = mix[i];
                  }
               }
            }

      }
for(int i=0;i<hitBoxLst.length;i++)
   D.d(i+"    "+hitBoxLst[i]);
      gameEvent('G','S');
   }
}

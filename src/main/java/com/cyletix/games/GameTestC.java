/*
 * Drives a GameC test run automatically: runTest casts the game, sizes the per-category offsets
 * and fires a start event, and each start of game, hit or play, and each end of type 'C', leads to
 * processTest. processTest either forces a time out or draws how many unplaced boxes to drop.
 * placeSomeBoxes then moves that many boxes onto category panels, into the right or wrong one
 * according to testType, and asks the game to check. loopTest and the inherited loopCounter bound
 * how long a run can keep looping.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JCheckBox;

public class GameTestC extends GameTest{
   GameC game;
   JCheckBox butShowMovement= new JCheckBox();
   char[] playList;     // list to play 
   int boxesRemaining,itemMax,catMax,  loopTest;
   /**
    * One [x,y] nudge pair per category index; both values grow by one on each drop into that
    * category.
    */
   int[][] catOffsets;

   public GameTestC(TestPanel testPanel) {
       super(testPanel);
       try {
           jbInit();
       } catch(Exception e) {
           e.printStackTrace();
       }
   }
   private void jbInit() throws Exception {

       butShowMovement.setBounds(new Rectangle(193,41,144, 28));
      butShowMovement.setText("show Movement");
      this.add(butShowMovement, null);
   }

   public void gameEvent(char type, char startOrEnd) {
      D.d("GameTestC.gameEvent  = "+type +"  "+startOrEnd +" hitCnt= "+hitCnt);
      if(loopCounter++>100){
         int[] test = new int[1];
         test[2] = 3;       // deliberately throw to stop a runaway test
      }
      if(startOrEnd == 'S'){ // at start of game/play
         switch(type){
            case 'G':
            case 'H':
            case 'P':
               processTest();
               break;
         }
      }else if(startOrEnd == 'E'){     // at end of game/play
         switch(type){
            case 'C':
               processTest();
               break;
         }
      }

      super.gameEvent(type,startOrEnd);
   }
   
   private void processTest(){
      // Caps recursion at about 100 calls, since a zero draw below calls processTest again.
      if(loopTest++ > 100){
         D.d("**********************processTest()loopTest exception =");
         return;
      }
      // 'A' forces a time out on every play; 'S' forces one with a chance of 1 in maxPlays.
      if(timeOuts=='A'){
         game.endPlay(true);    // allow for a time out
         return;
      }
      if(timeOuts=='S' &&
            random.nextInt(maxPlays) == 0){
         D.d(" timeOuts == 'S'");
         game.endPlay(true);
         return;
      }
      int nbrOfBoxesLeft = game.itemBoxesLeft;
      D.d("nbrOfBoxesLeft  ="+nbrOfBoxesLeft);
      if(nbrOfBoxesLeft > 0){
         // Draws 0 to nbrOfBoxesLeft, so every remaining box can be placed; a draw of 0
         // recurses to draw again.
         int nbrToPlace = random.nextInt(nbrOfBoxesLeft + 1);
         D.d("nbrToPlace  ="+nbrToPlace);
         if(nbrToPlace > 0 ){
            placeSomeBoxes(nbrToPlace, nbrOfBoxesLeft);
         }else 
            processTest();
      }
   }
   
   private void placeSomeBoxes(int nbrToPlace, int nbrOfBoxesLeft){
      D.d("placeSomeBoxes  nbrToPlace="+nbrToPlace+" testType= "+testType+" nbrOfBoxesLeft "+nbrOfBoxesLeft);

      // Filled with the indices of boxes whose isOnRight is false, in box order.
      int[] listOfboxesRemaining = new int[nbrOfBoxesLeft];
      int boxCnt=0;
      D.d("game.itemMax  ="+game.itemMax);
      for(int i=0;i<game.movableBoxXY.length;i++){
         D.d(i+" "+game.movableBoxXY[i].isOnRight);
         if(! game.movableBoxXY[i].isOnRight){
            listOfboxesRemaining[boxCnt++] = i;
         }
      }
      final int[] itemMix = EC.getMixedArray(nbrOfBoxesLeft);
      switch(testType){
        case 'A':        // add always to correct category
            for(int i=0;i<nbrToPlace; i++){
               getSpecificBox(listOfboxesRemaining[itemMix[i]],true);
            }
            break;
         case 'N':         // never add to right category
            for(int i=0;i<nbrToPlace; i++){
               getSpecificBox(listOfboxesRemaining[itemMix[i]],false);
            }
            break;
         // A box goes to the wrong category only when the draw is 0, so with nbrToPlace 4 about
         // one box in four goes wrong, and with nbrToPlace 1 every box does.
         case 'S':
            for(int i=0;i<nbrToPlace;i++){
               int randomNbr = random.nextInt(nbrToPlace);
               D.d("randomNbr  ="+randomNbr);
               if(randomNbr > 0){
                  getSpecificBox(listOfboxesRemaining[itemMix[i]],true);
               }else{
                  getSpecificBox(listOfboxesRemaining[itemMix[i]],false);
               }
            }

      }
      game.check(false);
   }

   private void getSpecificBox(final int boxNbr, final boolean intoCorrectCat){
      int catNbr = game.movableBoxXY[boxNbr].idNbr;
      D.d("catNbrA  ="+catNbr);
      // A wrong drop uses the next category and wraps past the last one: with catMax 3, idNbr 2
      // becomes 3 and then 0.
      if(intoCorrectCat == false)
         catNbr ++;
      if(catNbr >= game.catMax)
         catNbr=0;
      D.d("catNbrA  ="+catNbr);

      Point catLoc = game.panCatXY[catNbr].getLocation();
      // The first box dropped into a category sits at +1,+1 from the panel's location, the second
      // at +2,+2, so stacked boxes do not cover each other exactly.
      catOffsets[catNbr][0]++;
      catLoc.x += catOffsets[catNbr][0];
      catOffsets[catNbr][1]++;
      catLoc.y += catOffsets[catNbr][1];
      game.movableBoxXY[boxNbr].setLocation(catLoc);
      D.d(""+game.movableBoxXY[boxNbr].getText()+"  =>>>  "+catNbr+"  "+catLoc);
      game.movableBoxXY[boxNbr].sendHit();
   }
   
   public void runTest(Game aGame, String parm){
      super.runTest(aGame, parm);
      game = (GameC)aGame;
      // Must be allocated before the gameEvent call below, which can reach getSpecificBox;
      // loopTest is reset so each run gets a fresh recursion cap.
      catOffsets = new int[game.rows*game.cols][2];
      loopTest = 0;
      gameEvent('G','S');
   }
}

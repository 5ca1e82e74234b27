/*
 * Adds only a GameH-typed game field, set from the game passed to runTest after the base setup.
 */
package com.cyletix.games;

public class GameTestH extends GameTest{
   GameH game;

   public GameTestH(TestPanel testPanel) {
       super(testPanel);
   }


   public void runTest(Game aGame, String parm){
      super.runTest(aGame, parm);
      game = (GameH)aGame;
   }

}

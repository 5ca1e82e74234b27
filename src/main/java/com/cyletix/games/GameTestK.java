package com.cyletix.games;

/**
 * Tester for GameK; keeps the game cast to GameU.
 */
public class GameTestK extends GameTest{
   GameU game;

   public GameTestK(TestPanel testPanel) {
       super(testPanel);
   }


   public void runTest(Game aGame, String parm){
      super.runTest(aGame, parm);
      game = (GameU)aGame;
   }

}

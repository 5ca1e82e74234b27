package com.cyletix.games;

/**
 * Tester for GameK; keeps the game cast to GameK.
 */
public class GameTestK extends GameTest{
   GameK game;

   public GameTestK(TestPanel testPanel) {
       super(testPanel);
   }


   public void runTest(Game aGame, String parm){
      super.runTest(aGame, parm);
      game = (GameK)aGame;
   }

}

package com.cyletix.games;

/**
 * Tester for GameD; all behavior comes from GameTestN.
 */
public class GameTestD extends GameTestN{
   GameD game;
   int[] xloc;

   public GameTestD(TestPanel testPanel) {
       super(testPanel);
      // Runs after the superclass constructor, so this range replaces any value set there.
      range = 500;       // note: set after super() executes
   }

}

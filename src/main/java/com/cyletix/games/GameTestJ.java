/*
 * Reuses GameTestG's behavior, adding only a GameJ field and a constructor.
 */
package com.cyletix.games;

public class GameTestJ extends GameTestG{
   GameJ game;

   public GameTestJ(TestPanel testPanel) {
       super(testPanel);
   }

}

/*
 * Test driver that adds only a constructor; all behavior comes from GameTest.
 */
package com.cyletix.games;

public class GameTestF extends GameTest{
   public GameTestF(TestPanel testPanel) {
       super(testPanel);
   }
}

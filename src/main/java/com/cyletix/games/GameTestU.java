/*
 * Test driver for GameU; runTest does the shared GameTest setup and then keeps the game as a
 * GameU.
 */
package com.cyletix.games;

public class GameTestU extends GameTest {


	GameU game;




    public GameTestU(TestPanel testPanel) {
        super(testPanel);
    }



    public void runTest(Game aGame, String parm) {
		super.runTest(aGame, parm);
        game = (GameU) aGame;

    }
}

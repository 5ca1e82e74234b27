/*
 * Test driver for GameR: runTest does the shared GameTest setup, then keeps the game as a GameR.
 */
package com.cyletix.games;

public class GameTestR extends GameTest
{

    GameR game;

    public GameTestR(TestPanel testPanel)
    {
        super(testPanel);
    }


    public void runTest(Game aGame, String parm)
    {
        super.runTest(aGame, parm);
        game = (GameR) aGame;

    }
}

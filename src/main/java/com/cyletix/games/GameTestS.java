/*
 * Test driver for GameS: runTest does the shared GameTest setup, then keeps the game as a GameS.
 */
package com.cyletix.games;

public class GameTestS extends GameTest
{

    GameS game;

    public GameTestS(TestPanel testPanel)
    {
        super(testPanel);
    }


    public void runTest(Game aGame, String parm)
    {
        super.runTest(aGame, parm);
        game = (GameS) aGame;

    }
}

/*
 * Test driver for GameQ: runTest does the shared GameTest setup, then keeps the game as a GameQ.
 */
package com.cyletix.games;

public class GameTestQ extends GameTest
{

    GameQ game;

    public GameTestQ(TestPanel testPanel)
    {
        super(testPanel);
    }


    public void runTest(Game aGame, String parm)
    {
        super.runTest(aGame, parm);
        game = (GameQ) aGame;

    }
}

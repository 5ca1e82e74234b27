/*
 * Test driver for GameT that takes all of its behavior from GameTestG.
 */
package com.cyletix.games;

public class GameTestT extends GameTestG
{
	GameT game;


    public GameTestT(TestPanel testPanel)
    {
        super(testPanel);
    }

}

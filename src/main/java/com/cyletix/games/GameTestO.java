/*
 * Test driver for GameO that only stores the game handed to runTest.
 */
package com.cyletix.games;

public class GameTestO extends GameTest {


	GameO game;

	public GameTestO(TestPanel testPanel) {
		super(testPanel);
	}




	public void runTest(Game aGame, String parm) {
		super.runTest(aGame, parm);
		game = (GameO) aGame;
	}

}

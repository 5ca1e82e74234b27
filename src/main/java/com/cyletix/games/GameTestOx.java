/*
 * Test driver that, like GameTestO, keeps the game from runTest cast to GameO.
 */
package com.cyletix.games;

public class GameTestOx extends GameTest {


	GameO game;

	public GameTestOx(TestPanel testPanel) {
		super(testPanel);
	}




	public void runTest(Game aGame, String parm) {
		super.runTest(aGame, parm);
		game = (GameO) aGame;
	}

}

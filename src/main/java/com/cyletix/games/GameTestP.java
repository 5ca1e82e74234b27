/*
 * Drives a GameP during automated tests by simulating time outs. The start events G, H and P and
 * the end event C each run processTest once, and every event is then passed on to
 * GameTest.gameEvent. runTest must run first so that game holds the GameP. Whether a turn ends as
 * timed out depends on the timeOuts setting inherited from GameTest.
 */
package com.cyletix.games;

import com.cyletix.common.D;

public class GameTestP extends GameTest {
	
	GameP game;  
	int boxesRemaining;
	int itemMax;
	int catMax;
	int loopTest;
    	
	public GameTestP(TestPanel testPanel) {
		super(testPanel);
	}
	
	public void gameEvent(char type, char startOrEnd) {
		D.d("GameTestC.gameEvent  = " + type + "  " + startOrEnd + " hitCnt= " + hitCnt);
		// Deliberately throw once the event loop runs too long
		if(loopCounter++ > 100) {
			int[] test = new int[1];
			test[2] = 3;
		}
		if(startOrEnd == 'S') {
			switch (type) {
				case 'G':  processTest(); break;
				case 'H':  processTest(); break;
				case 'P':  processTest(); break;
			}			
		} else if (startOrEnd == 'E') {
			switch (type) {
				case 'C':  processTest(); break;
			}			
		}		
		super.gameEvent(type, startOrEnd);
	}

	
	
	/**
	 * Either ends play as timed out or does nothing, so play only moves on through other events.
	 */
	private void processTest() {
		// Simulates a time out according to the test settings.
		
		if(loopTest++ > 100) {
            D.d("**********************processTest()loopTest exception =");
            return;
        }
		
		if(timeOuts == 'A') {
			game.endPlay(true);
			return;
		}
		if(timeOuts == 'S') {
			// random.nextInt(maxPlays) is 0 with a chance of 1 in maxPlays, e.g. 1 in 4 for four
			// plays; maxPlays must be above 0 or nextInt throws.
			if(random.nextInt(maxPlays) == 0) {
	            D.d(" timeOuts == 'S'");
				game.endPlay(true);
				return;
			}
		}
	}
	
	public void runTest(Game aGame, String parm) {
		super.runTest(aGame, parm);
		game = (GameP) aGame;
	}
	
}

package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

/**
 * Test driver for GameM: on each game event it simulates a turn by timing out or picking winning
 * or losing pairs according to testType.
 */
public class GameTestM extends GameTest {
	
	GameM game;
	boolean isSingleScreen;
	int boxesRemaining;
	int loopTest;
	
	public GameTestM(TestPanel testPanel) {
		super(testPanel);
	}
	
	/**
	 * Runs a simulated turn on game, hint and play starts and on check ends, then passes the event
	 * on to GameTest.
	 */
	public void gameEvent(char type, char startOrEnd) {
		D.d("GameTestM.gameEvent  = " + type + "  " + startOrEnd + " hitCnt= " + hitCnt);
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
	 * loopTest caps simulated turns at about 100 so the recursive retry below cannot run forever.
	 */
	private void processTest() {
		// Plays one simulated turn: either times out or hits a random number of boxes.
		D.d("processTest()");
		if(loopTest++ > 100) {
            D.d("**********************processTest()loopTest exception =");
            return;
        }
		
		D.d(" timeOuts == " + timeOuts);
		// With timeOuts 'A' every turn times out; with 'S' a turn times out with chance 1 in
		// maxPlays.
		if(timeOuts == 'A') {
			game.endPlay(true);
			return;
		}
		if(timeOuts == 'S') {
			if(random.nextInt(maxPlays) == 0) {
				game.endPlay(true);
				return;
			}
		}
		// rowsLeft is the count of unsolved rows; zero leaves the turn with no action.
		int nbrOfBoxesLeft = game.rowsLeft;
        D.d("nbrOfBoxesLeft  =" + nbrOfBoxesLeft);
		// Picks at least one box and at most about half the rows left; with 6 rows
		// left it picks 1 to 3.
		if(nbrOfBoxesLeft > 0) 
		{
			// Get a random number of boxes to flip over.
			int nbrToPlace = random.nextInt((nbrOfBoxesLeft + 1)/2) + 1;
            D.d("nbrToPlace  =" + nbrToPlace);
				// nbrToPlace is at least 1 here.
				if(nbrToPlace > 0)
				hitSomeBoxes(nbrToPlace);
			else
				this.processTest();	
		}
	}
	
	// Hits a number of boxes according to the test type
	private void hitSomeBoxes(int nbrToHit) {
        D.d("hitSomeBoxes  nbrTohit=" + nbrToHit + " testType= " + testType);
        switch (testType) {
			case 'A': // Only winning pairs
				for(int i = 0; i < nbrToHit; ++i) {
					if(game.picAWinningPair())
						continue;
					else
						break;
				}
				break;
			case 'S':
				// Mix winning pairs with one losing pair at a random position.
				int mixedArray[] = EC.getMixedArray(nbrToHit);  // 0 to n-1
				for(int i = 0; i < nbrToHit; ++i)  
				{
					// See if this random number came up to be 0
					if(mixedArray[i] == 0) {
						game.picALoosingPair();
						// On a single screen keep picking, otherwise stop
						if(isSingleScreen)
							continue;
						else
							return;
					} else if(game.picAWinningPair())
						continue;
					else
						break;
				}
				break;
			case 'N': 
				for(int i = 0; i < nbrToHit; ++i) {
					if(isSingleScreen){
						if(game.picALoosingPair())
							continue;
						else
							break;
					}
					else {
						game.picALoosingPair();
						return;
					}
				}
				break;
		}
		// If it's a SingleScreen game, Check for the end of the game
		if(isSingleScreen) {
			game.check(false);				
		}		
	}
	
	/**
	 * game must be set before gameEvent runs, because processTest reads its rows and picks pairs.
	 */
	public void runTest(Game aGame, String parm) {
		super.runTest(aGame, parm);
		game = (GameM) aGame;
		isSingleScreen = game.singleScreen;
		loopTest = 0;
		// Call the first test action of game start.
		gameEvent('G', 'S');
	}
	
}

package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

/**
 * Test driver for GameN: runTest works out one arrow position per player and gameEvent places it
 * at each play start.
 */
public class GameTestN extends GameTest {
	
	GameN game;
	int [] xloc;
	int range  = 500;  // This is 500 pixels
	int bottomPixel;
	
	public GameTestN(TestPanel testPanel) {
		super(testPanel);
	}
	
	
	
	public void gameEvent(char type, char startOrEnd) {
		D.d("GameTestD.gameEvent  = " + type + "  " + startOrEnd + " hitCnt= " + hitCnt);
		// Deliberately throw once the event loop runs too long
		if(loopCounter++ > 100) {
			int[] test = new int[1];
			test[2] = 3;
		}
		if(startOrEnd == 'S') {
			switch (type) {
				case 'P':
					// Adjust Ruler and turn on the image
					game.picRuler.adjustRulerArrow(game.pp.pnbr, xloc[game.pp.pnbr]);
					// Locks the ruler so the simulated hit stays at the chosen spot.
					game.picRuler.okToMove = false;
					hitCnt++;
					// Report the hit at the chosen location
					game.picHit(game.picRuler, xloc[game.pp.pnbr], 50);
					break;
				default:
					break;
			}			
			super.gameEvent(type, startOrEnd);
		} 
	}

	
	
	/**
	 * Fills xloc with one arrow pixel position per play, from testType and the answer pixel.
	 */
	public void runTest(Game aGame, String parm) {
		super.runTest(aGame, parm);
		D.d("GameTestC.runTest parm= " + parm);
		game = (GameN) aGame;
		xloc =  new int[maxPlays]; 
		int ansPixelPt = game.ansPixelPt; // the pixel point where the answer sits
        D.d("ansPixelPt  =" + ansPixelPt);
		bottomPixel =  game.baseRulerOffsetFromEdgeOfImage;
        D.d("bottomPixel  =" + bottomPixel);
		// Losers are spread by a fraction of the distance from the answer to either end of the 500
		// pixel range.
		int pixelDistToBottomFmAnsPt = ansPixelPt - bottomPixel;
        D.d("pixelDistToBottom  =" + pixelDistToBottomFmAnsPt);
        D.d("range  =" + range);
		int pixelDistToTopFromAnsPt = bottomPixel + range - ansPixelPt;
        D.d("pixelDistToTop  =" + pixelDistToTopFromAnsPt);
		int [] mixedArray = EC.getMixedArray(maxPlays);
		// The xloc array will have the location to move the arrow for each player.
		
		// Get winning pixel point
		int aWinningPixPt = ansPixelPt;
		// Half the time, shift the winning point by up to 9 pixels.
		int answerRightOn = random.nextInt(2); // 0 or 1
		// The shift stays under 10 pixels, so the winner is the exact answer or lands close to it.
		if(answerRightOn > 0)
			aWinningPixPt = aWinningPixPt + random.nextInt(10);
		
		
		switch (testType) {
			case 'S':
				boolean thereIsASecondWinner = false;
				int secondWinner = 0;  // compared against the mixed numbers
				// Only a multi-player game can have a second winner.
				if(!game.pp.singlePlayer) {
					// The draw is below maxPlays about one time in three, so a second winner is
					// set up only sometimes.
					secondWinner = random.nextInt(game.maxPlays*3); // I only want to occasionally set up a second winner
					if(secondWinner < game.maxPlays) {
						thereIsASecondWinner = true;					D.d(" thereIsASecondWinner= " + secondWinner);

					}
				}
				for(int i = 0; i < maxPlays; ++i) {				
					if(mixedArray[i] == 0)
						// This is a single winner or the first winner
						xloc[i] = aWinningPixPt; 
					else
						if(thereIsASecondWinner && mixedArray[i] == secondWinner)
							xloc[i] = aWinningPixPt; 
						else
							if(mixedArray[i] % 2 == 0)  // If the random number is even, put a lower loser.
								xloc[i] = ansPixelPt - (pixelDistToBottomFmAnsPt/(i+2) );
							else
								xloc[i] = ansPixelPt + (pixelDistToTopFromAnsPt/(i+2) );
							
				}
				break;
			case 'A':
				for(int i = 0; i < maxPlays; ++i) {
					xloc[i] = aWinningPixPt; 
				}
				break;
			case 'N': 
				for(int i = 0; i < maxPlays; ++i) {
					// Mixed value 0 puts the arrow at the top of the range and 4 at one fifth of
					// it.
					xloc[i] = bottomPixel + range/(mixedArray[i]+1);  // Add one so we don't divide by zero and calc all in range
				}
				break;
		}
		for(int i = 0; i < maxPlays; ++i) 
            D.d(i +  " xloc  =" + xloc[i]);
		
		
	}
	
}

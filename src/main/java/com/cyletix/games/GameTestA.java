/*
 * Drives a letter-picking game by feeding its letter tokens to processHit in slot order as hit and
 * play start events arrive. Slots flagged in forceTimeOut end the play or restart it instead.
 * After every event it posts the game's correct letters and passes the event to the base class.
 * runTest first builds the base slot flags, then starts the game hitting its tokens.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.LetterToken;

public class GameTestA extends GameTest {
	
GameA game;
/**
 * The game's letter tokens, indexed by hitCnt; taken from game.ltrTok on each start event.
 */
LetterToken [] tokLst;
int maxTokens;

public GameTestA(TestPanel testPanel) {
	super(testPanel);
	try {
		 jbInit();
	 } catch (Exception e) {
		 e.printStackTrace();
	 }
}

public GameTestA() {
	 try {
		 jbInit();
	 } catch (Exception e) {
		 e.printStackTrace();
	 }
}

public void setGame(Game game) {
		 // Throws ClassCastException for any game that is not a GameA.
		 this.game = (GameA) game;
	 }

	 

	 private void jbInit() throws Exception {
		 
	 }

	 		
	 /**
	  * Reports the two action commands, e.g. "Winners=Some TimeOuts=Some ".
	  */
	 public StringBuffer getParameters()
    {
		 D.d("getParameters()");
    StringBuffer buf = new StringBuffer();
    
    buf.append("Winners=");
    buf.append(bgWinLoose.getSelection().getActionCommand());
    buf.append(" ");
    buf.append("TimeOuts=");
    buf.append(bgTimeOuts.getSelection().getActionCommand());
    buf.append(" ");
    return buf;
    
    }
	 
	public void gameEvent(char type,char  startOrEnd) {
		D.d("GameTestA.gameEvent  = "+type+"  "+startOrEnd+ " hitCnt= "+hitCnt);

		D.d(" (game == null) = "+(game == null));
		// Reads the game from the control panel on every event, replacing whatever runTest or
		// setGame stored.
		game = (GameA) cp.gp.theGame;
		 // Beyond 100 events, writing index 2 of a one-element array throws
		 // ArrayIndexOutOfBoundsException outside the try below, so the event stops there.
		 if (loopCounter++ >100) {
	        		int [] test = new int[1];
	        		test[2]=3;
	        	}
		 try
		 {
		// A hit start may be turned into a time-out; a play start always hits the token for the
		// current slot.
		if (startOrEnd == 'S') {
			 switch (type)
			{
			 case 'H':
				 D.d(" forceTimeOut[hitCnt] = "+forceTimeOut[hitCnt]);
				 if (forceTimeOut[hitCnt]) {
					 D.d("Allow a time out  hitCnt=  "+hitCnt);
					 game.endPlay(true);
				 } else {
					 tokLst = game.ltrTok;
					 game.processHit(tokLst[hitCnt]);
					 tp.postProgress("Selecting Letter "+tokLst[hitCnt].getLtr(),5);
				 }
				 // Advanced on a time-out too, so the next event uses the next slot.
				 hitCnt++;
				 break;
			 case 'P': 
				 tokLst = game.ltrTok;
				 D.d(hitCnt+ " tokLst[hitCnt] = "+tokLst[hitCnt]);
				 game.processHit(tokLst[hitCnt]);
				 
				 tp.postProgress("Selecting Letter "+tokLst[hitCnt].getLtr(),5);
				 hitCnt++;
	 			 
				 break;
			}
		 } else if (type == 'H') 
		 {
				// On an end-of-hit event a time-out slot restarts the play, and any other slot is hit.
				if (forceTimeOut[hitCnt]) {
	   				game.startPlay();
	   			} else {
	   		   	 // Uses the tokens saved by the last start event; hitCnt is not advanced on end
	   		   	 // events.
	   		   	 game.processHit(tokLst[hitCnt]);
	   		   	 
	   		   	tp.postProgress("Selecting Letter "+tokLst[hitCnt].getLtr(),5);
	   			}
		 }
		 
		 } catch (ArrayIndexOutOfBoundsException e)
		 {
			 D.d("ArrayIndexOutOfBoundsException  hitCnt= "+hitCnt);
		 }

		 StringBuffer buf = new StringBuffer("The corret letter was ");
			
		for (int i=0;i< game.rightLtrs.length;i++)
		 {
			 buf.append(game.rightLtrs[i].getLtr());
			 buf.append(" ");
		 }
		tp.postProgress(buf.toString(),5);
		D.d(" gameEvent Bottom ");
		super.gameEvent(type,  startOrEnd);

	}

	public void runTest(Game aGame)
 {
 super.runTest(aGame);
 D.d("GameA.runTest  ");
 
 game = (GameA) aGame ;
 // Called after super.runTest so that forceTimeOut exists before any event arrives.
 game.hitAllTokens();
 }
}

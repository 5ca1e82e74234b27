/*
 * Scripts a multiple-answer game. runTest builds index lists of right and wrong answers, then a
 * playList with one action per play: win, random, lose or time-out. gameEvent spends one playList
 * entry on each play or hit start, and submits answers through txtHit as 1-based number strings.
 * Timed plays use the base forceTimeOut flags instead of the script.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.util.StringTokenizer;

public class GameTestB extends GameTest {

	GameB game;
	String [] allPossibleAnswers;
	/**
	 * One action per play: 'W' win, 'R' random, 'L' lose, 'T' forced time-out.
	 */
	char [] playList;
	/**
	 * Indexed from 0; true where that answer is listed as correct.
	 */
	boolean [] answerGrid;
	int maxPossibleAnswers;
	int maxRightAnswers;
	int maxWrongAnswers;
	int [] rightAnsList;
	int [] wrongAnsList;
	public GameTestB(TestPanel testPanel) {
		super(testPanel);
		try {
			 jbInit();
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
	}

	private void jbInit() throws Exception {
		 rbAllWinners.setText("A Winner");
		 
	 }

	public void gameEvent (char type,char  startOrEnd) {
		D.d("GameTestB.gameEvent  = "+type+"  "+startOrEnd+ " hitCnt= "+hitCnt);
		 // Beyond 100 events, the write to index 2 of a one-element array throws
		 // ArrayIndexOutOfBoundsException and ends this event.
		 if (loopCounter++ >100) {
     		int [] test = new int[1];
     		test[2]=3;
     	}
		if (startOrEnd == 'S') {
			 switch(type) {
			 case 'P':
			 case 'H':
				 D.d(" forceTimeOut[hitCnt] = "+forceTimeOut[hitCnt]);
				 // In a timed play only a flagged slot ends the play; neither playList nor hitCnt
				 // is touched here.
				 if (game.thisIsTimedPlay) // handle the time out
				 {
							if (forceTimeOut[hitCnt]) {
								   D.d("Allow a time out  hitCnt=  "+hitCnt);
								   game.endPlay(true);
							}
							break;
				 }
				   
				 switch (playList[hitCnt++]) {
				 case 'W':
					 selectAWinningPlay();
					 break;
				 case 'R':
					 selectAtRandom();
					 break;
				 case 'L':
					 playToLoose();
					 break;
				 case 'T':
					 game.gp.forceTimeOut();
					 break;
				 }
			 }
		} else if (type == 'H') {
					if (game.thisIsTimedPlay) {
					
						if (forceTimeOut[hitCnt]) {
					   		D.d("Allow a time out  hitCnt=  "+hitCnt);
					   			game.startPlay();
					   	}
					}	
			  		// Every end-of-hit advances hitCnt, whether or not the play was timed.
			  		hitCnt++;	
			  		
		  }
			
		super.gameEvent(type,  startOrEnd);
	}
	
		/**
		 * Submits every right answer in the order given by EC.getMixedArray and stops at the first
		 * rejected one; e.g. right indexes {1,4} are sent as "2" and "5".
		 */
		private void selectAWinningPlay()
		{

			D.d(" selectAWinningPlay() ");
			for (int j=0;j<rightAnsList.length;j++) {
				D.d(j+" - "+rightAnsList[j]);
			}
			int [] mix= EC.getMixedArray(maxRightAnswers);
			D.d("  ");
			for (int j=0;j<rightAnsList.length;j++) {
				D.d(j+" -- "+rightAnsList[mix[j]]);
					
				}
				
				for (int j=0;j<maxRightAnswers;j++) {
					
					
					String theHit="" +(rightAnsList[mix[j]]+1);
					D.d("theHit = "+theHit);
					boolean gotItRight = game.txtHit(theHit);
					D.d("gotItRight  ="+gotItRight);
					if (!gotItRight)
						break;
				}	
	 
		}
	 /**
	  * Draws numbers 1 to maxPossibleAnswers and redraws up to 100 times while the number already
	  * appears in bufAlreadyAnswered. Returns true only if every submission is accepted.
	  */
	 private boolean selectAtRandom()	
	 {
		
		 D.d("  ");
		 D.d(" selectAtRandom() ");
		   boolean gotThenAllRight=true;
		    int randomChoice;
		    for (int j=0;j<maxRightAnswers;j++)
		    {
		    	randomChoice = random.nextInt(maxPossibleAnswers)+1;
		    	int i=0;
		    	while(i < 100 && game.bufAlreadyAnswered.indexOf(""+randomChoice) != -1) {
		    		randomChoice = random.nextInt(maxPossibleAnswers)+1;
		    		i++;
		    	}
		    	D.d("                  Random  = "+randomChoice);
		    	if (!game.txtHit(""+randomChoice))
		    	{
		    		gotThenAllRight = false;
		    		break;
		    	}
		    }
		    
		    if (gotThenAllRight) {
		    	D.d("gotThenAllRight  ");
		    	
		    } else {
		    	D.d("Lost This One  ");
		    }
		    return gotThenAllRight;
	 }
	 
	 /**
	  * Sends maxRightAnswers-1 picks taken from all answers and returns at the first rejected one.
	  * If all are accepted, it finishes with a known wrong answer, e.g. two picks then one wrong
	  * when three are needed.
	  */
	 private void playToLoose() 
	 {
		 D.d("  ");
		 D.d("playToLoose()  =");
		 int [] mixMaxPossible = EC.getMixedArray(game.maxPossibleAnswers); 
		
		 for (int i=0;i< maxRightAnswers-1;i++) {
			 D.d(" mixMaxPossible[i] ="+mixMaxPossible[i]);
				if (!game.txtHit(""+(mixMaxPossible[i]+1))) {
					D.d(" Got a Looser ="+mixMaxPossible[i]);
					return;
				}
						
			}
		 int [] mixMaxWrong= EC.getMixedArray(game.maxWrongAnswers); 
		game.txtHit(""+(wrongAnsList[mixMaxWrong[0]]+1));
		
	 }
	 
	 /**
	  * correctAnswers holds 1-based numbers split by ';'. E.g. "2;5" with 6 answers marks grid 1
	  * and 4, giving rightAnsList {1,4} and wrongAnsList {0,2,3,5}. Non-numeric parts are logged
	  * and skipped.
	  */
	 private void createLists()
	 {
		  maxPossibleAnswers = game.maxPossibleAnswers;
		  maxRightAnswers = game.maxRightAnswers;
		  maxWrongAnswers = game.maxWrongAnswers;
		  answerGrid = new boolean[maxPossibleAnswers];
		  rightAnsList= new int[maxRightAnswers];
		  wrongAnsList= new int[maxWrongAnswers];
		  
		  StringTokenizer st1 = new StringTokenizer(game.correctAnswers,";");
		  int cnt =  st1.countTokens();
		  for (int i=0;i<cnt;i++) {
			  try {
			  int nn = Integer.parseInt(st1.nextToken());
			  answerGrid[nn-1] = true;
			  } catch (NumberFormatException e)
			  {
				  D.d("GameB.Grid.NFE  = "+game.correctAnswers);
			  }
		  }
		  int rr=0;
		  int ww=0;
		  for (int i=0;i< maxPossibleAnswers;i++)
		  {
			  if (answerGrid[i] )
			  {
				  rightAnsList[rr++] = i;
			  } else {
				  wrongAnsList[ww++]= i;
			  }
		  }
		  for (int i=0;i<maxRightAnswers;i++)
		  {
			  D.d("Right ="+rightAnsList[i]);
		  }
		  for (int i=0;i<maxWrongAnswers;i++)
		  {
			  D.d("Wrong ="+wrongAnsList[i]);
		  }
	  }
	 
	 /**
	  * Builds the full play script, then fires a game-start event; as in GameTestG it plays nothing, each player's start event plays.
	  */
	 public  void runTest(Game aGame,String parm) {		
				D.d("1gameTestB.runTest parm= "+parm+" (aGame == null)= "+ (aGame == null) );
		    // Must run first: it sets testType and timeOuts, which the switches below read, and
		    // builds forceTimeOut.
		    super.runTest(aGame,parm);
		    game = (GameB)  aGame;
		    D.d("2gameTestB.runTest parm= "+parm+" (game == null)= "+ (game == null) );
		    createLists();
		 D.d("game.rightAnsCnt  ="+game.rightAnsCnt);
		 D.d("Game.test Top  testType="+testType+ " timeOuts= "+timeOuts);
		 int [] mix= null;
		 playList = new char[game.maxPlays];
		 int playCnt=0;
		
		 switch(game.answerType)
		 {
		 case 'G':
			 switch(testType)
			 {
			 case 'A': // one winning play, the rest at random
				 // Only the slot equal to mix[0] wins; every other slot plays at random.
				 mix = EC.getMixedArray(game.maxPlays);
				 for (int i=0;i<game.maxPlays;i++) {
					 if (i == mix[0])
						 playList[playCnt] = 'W';
					 else
						 playList[playCnt] = 'R';
					 playCnt++;
				 }
				 for (int i=0;i<game.maxPlays;i++)
				 	D.d(i+" playListA  ="+playList[i]);
					 
				 break;
			 case 'N':
				 for (int i=0;i<game.maxPlays;i++)
					 playList[playCnt++] = 'L';
				 break;
			 case 'S':
				 for (int i=0;i<game.maxPlays;i++)
					 playList[playCnt++] = 'R';
				 break;
		 }
		}
		 switch (timeOuts)
		 {
			// Every play becomes a time-out, overwriting even a winning slot.
			case 'A':
				for (int i=0;i<game.maxPlays;i++)
					 playList[i] = 'T';
				 break;
			case 'S':
				mix = EC.getMixedArray(game.maxPlays);
				for (int i=0;i<game.maxPlays;i++) {
					// Slots whose mix value is 0, 3, 6 and so on become time-outs, but the winning
					// slot is kept.
					if (mix[i] %3 == 0 && playList[i] != 'W') 
						playList[i] = 'T';
			  }
				break;
		 }
	    
		 for (int i=0;i<game.maxPlays;i++) {
			 D.d(i+" playList  ="+playList[i]);
		}
		 // A game start event only logs and counts toward loopCounter here; plays begin on later
		 // player start events.
		 gameEvent('G','S');
	 }
 
}

/*
 * Runs the shared part of an automated game test: a Swing strip of radio buttons picks a win/lose
 * mode and a time-out mode. runTest reads those choices, sizes the run from the game's player
 * count, and fills forceTimeOut with one flag per play slot. Subclasses override gameEvent and
 * runTest and call the versions here. Here, gameEvent only reacts to the game-end event, by
 * telling the test panel the test is over.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.GameParameters;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.Random;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class GameTest extends JPanel {

	Game game;
	TestPanel tp;
	ControlPanel cp;
   /**
    * One flag per play slot, indexed by hitCnt; true means that slot should time out instead of
    * being played.
    */
   boolean [] forceTimeOut;
   
	/**
	 * Carries the chosen win/lose mode to other code under the key "testType".
	 */
	GameParameters gp=new GameParameters("");
	/**
	 * 'A', 'N' or 'S' from the win/lose buttons, or 'z' when none is selected.
	 */
	char testType;
	/**
	 * First letter of the selected time-out button's action command: 'A', 'S' or 'N'.
	 */
	char timeOuts;
  	/**
  	 * Slot index shared by forceTimeOut and the subclasses' per-play lists; subclasses advance it
  	 * per hit.
  	 */
  	int hitCnt;
  	/**
  	 * Counts subclass gameEvent calls; runTest resets it to zero.
  	 */
  	int loopCounter;
  int maxPlays;
  int pmax;
	
	JPanel panRB=new JPanel();
	JRadioButton rbAllWinners = new JRadioButton("All Winners");
	JRadioButton rbNoWinners = new JRadioButton("All Loosers");
	JRadioButton rbSomeWinners = new JRadioButton("At Least One Winners");

	JRadioButton rbSomeTimeOuts = new JRadioButton("Some Time Outs");
	JRadioButton rbAllTimeOuts = new JRadioButton("All Time Out");
	JRadioButton rbNoTimesOuts = new JRadioButton();

	JCheckBox cbFinishRnd = new JCheckBox();
	
	ButtonGroup bgWinLoose = new ButtonGroup();
	ButtonGroup bgTimeOuts = new ButtonGroup();
	Random random = new Random();


/**
 * Only the win/lose group is read here; the time-out choice is read from its button group in
 * runTest.
 */
public void setParametersFromButtons()
{
	D.d(" setParametersFromButtons() =");
	// A = all winners   N = no winners   S = some winners
	testType = 'z';
	
	if (rbAllWinners.isSelected()) {
		testType = 'A';
	} else if (rbNoWinners.isSelected()) {
		testType = 'N';
	} else if (rbSomeWinners.isSelected()) {
		testType = 'S';
	}
	D.d("Bottom setParametersFromButtons()testType ="+testType);
	// Stored as a one-character string, e.g. "S" with the default selection.
	gp.putString("testType",String.valueOf(testType));
	
}


PlayerParameters pp;
/**
 * Only the TestPanel constructor sets tp, which runTest and the game-end branch of gameEvent call.
 */
public GameTest(ControlPanel cp) {
	D.d(" GameTest cp ="+cp);
	this.cp = cp;
	pp = cp.pp;
	    try {
	      jbInit();
	    }
	    catch(Exception e) {
	      e.printStackTrace();
	    }
  }

public GameTest(TestPanel testPanel) {
			D.d("GameTest  TestPanel="+testPanel);
			tp = testPanel;
			cp = tp.cp;
			pp = tp.cp.pp;
			D.d("GameTest(TestPanel testPanel)  pp ="+pp);
		    try {
		      jbInit();
		    }
		    catch(Exception e) {
		      e.printStackTrace();
		    }
	  }

public GameTest() {
	D.d(" GameTest() =");
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * Uses absolute positioning; the action commands "All", "Some" and "None" matter because runTest
   * and getParameters read them.
   */
  private void jbInit() throws Exception {
	  
	  setLayout(null);
	  
	  Font f = new Font("Dialog", Font.PLAIN, 9);
	  panRB.setBackground(Color.gray);
	  panRB.setBounds(new Rectangle(4, 2, 564, 31));
	  rbNoTimesOuts.setBackground(Color.green);
	  rbNoTimesOuts.setFont(new Font("Dialog", Font.PLAIN, 9));
	  rbNoTimesOuts.setActionCommand("None");
	  rbNoTimesOuts.setMnemonic('N');
	  rbNoTimesOuts.setText("No Time Outs");
	  rbSomeTimeOuts.setFont(new Font("Dialog", Font.PLAIN, 9));
	  rbSomeTimeOuts.setActionCommand("Some");
	  rbNoWinners.setActionCommand("None");
	  rbNoWinners.setText("No Winners");
	  rbSomeWinners.setActionCommand("Some");
	  rbSomeWinners.setText("Some Winners");
	  rbAllWinners.setActionCommand("All");
	  rbAllTimeOuts.setActionCommand("All");
	  rbSomeWinners.setFont(f);
	  rbSomeWinners.setFont(f);
	  rbAllTimeOuts.setFont(f);
	  rbNoWinners.setFont(f);
	  rbAllWinners.setFont(f);
	  rbAllWinners.setMnemonic('A');
	  rbNoWinners.setMnemonic('N');
	  rbSomeWinners.setMnemonic('S');
	  rbSomeTimeOuts.setMnemonic('S');
	  rbAllTimeOuts.setMnemonic('A');
	  setLayout(null);
	  rbNoWinners.setBackground(Color.white);
	  rbSomeWinners.setBackground(Color.white);
	  rbSomeWinners.setBackground(Color.white);
	  rbAllTimeOuts.setBackground(Color.green);
	  rbSomeTimeOuts.setBackground(Color.green);
	  
	  cbFinishRnd.setText("Finish Round");
	  cbFinishRnd.setBounds(new Rectangle(4, 39, 101, 24));
	  panRB.add(rbSomeWinners, null);
	  panRB.add(rbAllWinners, null);
	  panRB.add(rbNoWinners, null);
	  panRB.add(rbSomeTimeOuts, null);
	  panRB.add(rbAllTimeOuts, null);
	  panRB.add(rbNoTimesOuts, null);
	  add(cbFinishRnd, null);
	  
	  bgWinLoose.add(rbNoWinners);
	  bgWinLoose.add(rbSomeWinners);
	  bgWinLoose.add(rbAllWinners);
	  
	  bgTimeOuts.add(rbAllTimeOuts);
	  bgTimeOuts.add(rbSomeTimeOuts);
	  bgTimeOuts.add(rbNoTimesOuts);
	  
	  // Preselecting one button in each group means getSelection returns a button for both groups
	  // before the user clicks.
	  rbSomeWinners.setSelected(true);
	  rbSomeTimeOuts.setSelected(true);
	  add(panRB, null);
	  add(panRB);
	  
  }
	
	/**
	 * Only a game ('G') end ('E') event acts here; every other pair is just logged.
	 */
	public void gameEvent(char type,char startOrEnd) {
		D.d(" gameEvent type="+type+ " startOrEnd=  "+startOrEnd);
		  if (type == 'G' && startOrEnd == 'E' ) {
				tp.testOver();
			}
	}
	
	 public StringBuffer getParameters()
    {
     return new StringBuffer();
    }

	 public void setGameType()
	    {
	    
	    }
	 /**
	  * The string is ignored; the call behaves exactly like runTest(game).
	  */
	 public void runTest(Game game,String Parm)
     {
        runTest(game);
     }
	 
	 public void runTest(Game game)
     {
        D.d("GameTest runTest= "+game);
        setParametersFromButtons();
        pp = game.pp;
        D.d(" B pp=  ="+pp);
        pmax = pp.pmax;
        D.d("pmax ="+pmax);
        loopCounter =0;
    	hitCnt=0;
    	// Single-player games get one slot per try; others get three per play, e.g. maxPlays 5
    	// gives 15 slots.
    	if (pmax==1) {
    		maxPlays= game.maxTries;
    	} else {  //multi player games
    		if (game!=null)
    	 maxPlays= game.maxPlays*3;
    			
    	}
    	    	// "Some" gives 'S', "All" gives 'A', and "None" gives 'N', which leaves every flag
    	    	// false.
    	    	timeOuts = bgTimeOuts.getSelection().getActionCommand().charAt(0);
    	D.d("timeOuts  ="+timeOuts);
    	tp.postProgress("testType = "+testType+" TimeOuts= "+timeOuts,5);
    	// A new array starts all false, so no slot times out unless set below.
    	forceTimeOut= new boolean[maxPlays];
    	if (timeOuts == 'A') {
    		for (int i=0;i<maxPlays;i++)
    			forceTimeOut[i] = true;
    	} else if (timeOuts == 'S') {
    		// Each slot has a one-in-three chance; if none is picked, slot 0 is forced, e.g. three
    		// misses give {true, false, false}.
    		Random rnd = new Random();
    		boolean atLeastOneTimeOut=false;
    		for (int i=0;i<maxPlays;i++)
    		{
    			if (rnd.nextInt(3) == 1) {
    				atLeastOneTimeOut = true;
    				forceTimeOut[i] = true;
    			}
    
    		}
    		if (!atLeastOneTimeOut)
    			forceTimeOut[0] = true;
    			
    	}
     }

}

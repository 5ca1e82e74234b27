/*
 * Runs a multiple-answer round in which each player in turn clicks lettered buttons under the
 * answer choices until they have made as many picks as there are right answers. The constructor
 * reads the round's fields from index 20 on, builds a text area, picture or sound for each, lays
 * them out and centres a button below each. Clicks go through SymAction to processHit, which
 * writes the player's picks into their answer buffer and counts right picks per player. endGame
 * reveals the answers, then evaluateWinners shares points among the players tied for most right
 * picks.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.GameParameters;
import com.cyletix.common.HotSpot;
import com.cyletix.common.Picture;
import com.cyletix.common.SoundButton;
import com.cyletix.common.Token;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JTextArea;

public class GameK extends Game
	{
	/**
	 * Number of answer choices, round.cnt minus 20; it sizes the button, text area and hot-spot
	 * arrays.
	 */
	int compMax;
	KButton[] but;
	int ltrTokCnt;
	int rightAnsCnt;
	/**
	 * Picks still owed in the current turn; it starts at rightAnsCnt, and processHit and endPlay
	 * count it down.
	 */
	int playerAnsCntDown;
	/**
	 * Right picks per player, indexed by pp.pnbr; startGame creates it, so it is null until then.
	 */
	int[] playerRightAnsCnt;
	String rightAns;
	char[] origLtrLoc, priorHitLtrs;
	SymMouse aSymMouse;
	/**
	 * In teacher mode, holds the components of the right choices.
	 */
	HotSpot hotSpot;

	public String copyRight()
		{
		return "Copyright 2014 by Jane Example of Sampletown, USA. \n" 
								+ "All rights reserved World Wide. author@cyletix.example" ;
		}
	public GameK(GamePanel gp, PlayerParameters pp, Round round )throws GameConstructionException
		{
		super(gp, pp, round );
		D.d(" GameK()  "+round);
		setCompMax(24, 12, 12, 12, 12);

		// the fields from index 20 on are the answer choices
		compMax = round.cnt-20;
		ta = new JTextArea[compMax];
		round.mixUp(20);
		// One play per player, so the round ends after each player has had one turn.
		playCnt = pp.pmax; // so, everyone gets to play once.
		
		but = new KButton[compMax];
		boolean isRight[] = new boolean[compMax];
		SymAction lSymAction = new SymAction();
		aSymMouse = new SymMouse();
		hotSpot = new HotSpot( compMax );
		for (int i=20; i<round.cnt; i++)
			{
			int n = i-20;
			// Labels choices A, B, C… by position, and keeps the choice index for the play
			// history.
			but[n] = new KButton((char)(n+(int)'A')+"",i-20);
			but[n].setBackground(Color.magenta);
			but[n].addActionListener(lSymAction);
			String nextFld = round.fld[i];
			char rw = nextFld.charAt(0);
			// The field's first character becomes the action command; 'R' marks a right choice,
			// and showAns, processHit and getHTMLAnswers test it later.
			but[n].setActionCommand( rw+"");
			boolean thisOneIsRight = false;
			if(rw=='R')
				{
				rightAnsCnt++;
				isRight[n]=true;
				}
			char fldType = nextFld.charAt(2);
			// After this cut the type letter is at index 0, so a 'T' field's text starts at index
			// 2 here, which is the fifth character of the original field.
			nextFld = nextFld.substring(2);

			switch(fldType)
				{
				case 'T':
					{
					int pos = nextFld.indexOf(";");
					// A backtick in the text stands for a line break.
					ta[++taCnt] = new JTextArea(nextFld.substring(2,pos).replace('`','\n'));
					comp[comCnt++] = ta[taCnt];
						
					GameParameters gParm = new GameParameters(nextFld.substring(pos+1));
					int BlockWidth = gParm.getInt("BlockWidth");
					int BlockHeight = gParm.getInt("BlockHeight");
					ta[taCnt].setSize( BlockWidth, BlockHeight );
					ta[taCnt].setFont(new Font("Dialog",Font.BOLD,gParm.getInt("FntSize")));
					ta[taCnt].setBackground( EC.getColor( gParm.getString("BkGndColor")) );
					ta[taCnt].setForeground( EC.getColor( gParm.getString("FntColor")) );
					add(ta[taCnt]);
					layOutManager.addComponent( ta[taCnt] );
					}
					break;
				case '}':
					char resType = nextFld.charAt(1);
					switch( resType )
						{
						case 'P':
							pic[ ++picCnt ] = new Picture( this, nextFld );
							layOutManager.addImage( pic[ picCnt ].res );
							comp[ comCnt++ ] = pic[ picCnt ];
							add(pic[ picCnt ]);
							break;
						case 'S':
							snd[ ++sndCnt ] = new SoundButton( nextFld );
							layOutManager.addComponent( snd[ sndCnt ] );
							comp[ comCnt++ ] = snd[ sndCnt ];
							add(snd[ sndCnt ]);
							break;
						}
					break;
				case 'A':
				case 'B':
				case 'F':
					// Tokens attach to the most recently built picture, so a token field must come
					// after a picture field.
					pic[picCnt].addToken(new Token(this, nextFld));
					break;
				}
			add(but[n]);
			}

		playerAnsCntDown = rightAnsCnt;
		for(int i=0; i<layOutManager.recCnt; i++)
			{
			layOutManager.adjustSize(i,0,16);
			}
		if( layOutManager.recCnt > 0 )
			{
			layOutManager.layout();
			}
		for(int i=0; i<layOutManager.recCnt; i++)
			{
			comp[i].setBounds(layOutManager.rec[i]);
			Rectangle rec = layOutManager.rec[i];
			// Shrinks the component by 16 pixels of height to leave a strip for its button.
			comp[i].setBounds(rec.x,rec.y,rec.width,rec.height-16);
			if(cp.teacherMode)
				{
				if(isRight[i])
					{	hotSpot.addSpot(comp[i]);	}
				}
			// Centres the 60-pixel button, e.g. a 200-wide record gives an offset of (200-60)/2 =
			// 70.
			int xOffset = (rec.width-60)/2;
			// Assumes record i, component i and button i belong to the same choice.
			but[i].setBounds(rec.x+xOffset, rec.y+rec.height-20, 60, 24);
			}
		aSymMouse = new SymMouse();
		addMouseListener(aSymMouse);
		}
	public void startGame()
		{
		D.d("GameK.startGame()TOP ");
		super.startGame();
		playerRightAnsCnt = new int[pp.pmax];
		reducePlayerOnRotation = true;
		// Per-player answer buffers must exist before the first click, since processHit and
		// endPlay write into them.
		createBufAnsLst();
		D.d(" startGame()a (bufAnsLst == null)="+(bufAnsLst==null));
		gp.setToolHelpInstruction("Players in turn, click on the CORRECT button(s) below.");
		gp.setToolHelpPoints("Winner is one with most correct answers. Point award is prorated and shared.");
		D.d(" startGame()b (bufAnsLst == null)="+(bufAnsLst==null));
		D.d("GameK.startGame()Bottom ");
		}
	public void endGame()
		{
		D.d("GameK.endGame() Top");
		showAns();
		evaluateWinners();
		
		plu.postTotals(bufAnsLst, pp.rtnRoundScore());
		D.d("GameK.endGame() Bottom");
		super.endGame();
		}

	public void startPlay()
		{
		D.d("GameK.startPlay() Top ");
		super.startPlay();
		playerAnsCntDown = rightAnsCnt;
		// Only the buttons: reset() would set the player back to the first and clear the round's scores.
		resetAllButtons();
		D.d( "  (bufAnsLst == null)="+(bufAnsLst==null));
		D.d("GameK.startPlay() Bottom ");
		}
	public void endPlay(boolean timeIsUp)
		{ 
		D.d("GameK.endPlay TOP "+playerAnsCntDown);
		if(timeIsUp)
			{
			// On timeout, fills each unmade pick with '?' so the list still has rightAnsCnt
			// entries, e.g. with 3 right answers and no clicks the buffer gets "[?,?,?]", and
			// after one pick "A" it gets ",?,?]".
			while(playerAnsCntDown>0)
				{
				if( playerAnsCntDown==rightAnsCnt )
					{
					bufAnsLst[ pp.pnbr].append("[");
					bufAnsLst[ pp.pnbr].append('?');
					}
				else
					{	bufAnsLst[ pp.pnbr].append(",?");	}
				if( playerAnsCntDown==1)
					{	bufAnsLst[ pp.pnbr].append("]");	}
				D.d(pp.pnbr+"  bufAnsLst[pp.pnbr]=  ="+bufAnsLst[pp.pnbr]);
				--playerAnsCntDown;
				}
			}
		super.endPlay(timeIsUp);
		D.d("GameK.endPlay Bottom");
		}
	public void reset()
		{
		super.reset();
		D.d("GameK.reset() picCnt= "+picCnt);
		// The update step sets the background after each button is enabled, restoring both the
		// enabled state and the magenta colour.
		for( int i=0 ; i<but.length; but[i++].setBackground(Color.magenta))
			{	but[i].setEnabled(true);	}
		}
	public int getMaxPlayesForThisGame()
		{
		return pp.pmax;
		}
	/**
	 * Clicks on a picture are not answers; the player is told to use the letter buttons instead.
	 */
	public void picHit( Picture pic, int x, int y )
		{
		D.d(" GameK.picHit  ");
		gp.cp.cyletixDialog.setTextAndShow("Click on LETTERS to select Answers, \n"
			+"not parts of the Image.");
		}
	
	public String getOneLineInstruction()
		{
		StringBuffer buf = new StringBuffer("<BR>You will be asked to select ");
		buf.append(rightAnsCnt);
		buf.append(" items.<BR>");
		
		return buf.toString();
		}
	private void processHit( JButton but )
		{
		D.d("GameK.processHit "+but.getText());
		char ltr = but.getText().charAt(0);
		D.d(" ltr ="+ltr);
	 	boolean ok = false;
		// The history records the choice index, with picks within one turn separated by "."
		bufSinglePlayHistory.append(((KButton)but).orgLineNbr );
		// The first pick of a turn opens the bracketed list.
		if( playerAnsCntDown == rightAnsCnt)
			{
			D.d("(pp == null)  ="+(pp==null));
			D.d( "  (bufAnsLst == null)="+(bufAnsLst==null));
			D.d("(bufAnsLst[pp.pnbr] == null)  ="+(bufAnsLst[pp.pnbr]==null));
			bufAnsLst[ pp.pnbr].append("[");
			D.d( "ltr  ="+ltr);
			D.d("(bufAnsLst[pp.pnbr] == null)  ="+(bufAnsLst[pp.pnbr]==null));
			bufAnsLst[ pp.pnbr].append( ltr);
			ok = true;
			}
		else if( bufAnsLst[pp.pnbr].indexOf( ltr+"" )==-1)
			{
			bufAnsLst[ pp.pnbr].append(",");
			bufAnsLst[ pp.pnbr].append( ltr);
			ok = true;
			}
		if( playerAnsCntDown==1)
			{	bufAnsLst[ pp.pnbr].append("]");	}
		if(ok)
			{
			if( but.getActionCommand().charAt( 0 )=='R')
				{	++playerRightAnsCnt[pp.pnbr];	}
			--playerAnsCntDown;
			// After the last pick, the countdown is reset for the next player and the turn ends;
			// buttons are re-enabled only if plays remain.
			if(playerAnsCntDown==0)
				{
				playerAnsCntDown=rightAnsCnt;
				endPlay(false);
				if( playCnt>0)
					{	resetAllButtons();	}
				}
			else
				{	bufSinglePlayHistory.append( "." );	}
			}
		
		D.d("processHit Bottom ");
		}
	/**
	 * Reveals the key: right buttons turn green, wrong ones are disabled.
	 */
	private void showAns()
		{
		for(int i=0; i< but.length; ++i)
			{
			if( but[i].getActionCommand().charAt( 0 )=='R')
				{	but[i].setBackground(Color.green);	}
			else
				{	but[i].setEnabled(false);	}
			}
		}
	public void evaluateWinners()
		{
		D.d("GameK.evaluateWinners() ");
		int maxNbrOfRightAns=0;
		for(int i=0; i<pp.pmax; ++i)
			{
			if( playerRightAnsCnt[i] > maxNbrOfRightAns)
				{	maxNbrOfRightAns = playerRightAnsCnt[i];	}
			}
		D.d("GameK.maxNbrOfRightAns ="+maxNbrOfRightAns);
		// If nobody got a right answer, no points are awarded.
		if( maxNbrOfRightAns > 0)
			{
			int scoringPlayerCnt=0;
			for(int i=0; i<pp.pmax; ++i)
				{
				if( playerRightAnsCnt[i] == maxNbrOfRightAns)
					{	++scoringPlayerCnt;	}
				}
			D.d("scoringPlayerCnt  ="+scoringPlayerCnt);
			// Splits the award among tied leaders, then scales it by the share of right answers
			// found; e.g. with ptFac 1, two leaders each with 2 of 4 right get (int)(0.5*100) =
			// 50, then 50*0.5 = 25 points each.
			float winPtFactor = 1f/(float)scoringPlayerCnt;
			int pts = (int)(winPtFactor * ptFac*100f);
			pts = (int)(pts * ((float)maxNbrOfRightAns/(float)rightAnsCnt));
			for(int i=0; i<pp.pmax; ++i)
				{
				D.d("playerRightAnsCnt[i]  ="+playerRightAnsCnt[i]);
				if( playerRightAnsCnt[i]==maxNbrOfRightAns)
					{	pp.addPointsToPlayer(i, pts);	}
				}
			}
		}
	private void resetAllButtons()
		{
		for(int i=0; i< but.length; ++i)
			{	but[i].setEnabled(true);	}
		}
	public StringBuffer getHTMLAnswers()
		{
		StringBuffer buf = new StringBuffer("<html><body>Going from Left to Right, Top to Bottom, the answers are ");
		for(int i=0; i< but.length; ++i)
			{
			if( but[i].getActionCommand().charAt(0) =='R' )
				{	buf.append(""+(i+1)+"  ");	}
			}
		buf.append(".</body>");
		D.d("HTML Code=   "+buf.toString() );
		return buf;
		}
   class KButton extends JButton
		{
		int orgLineNbr;
		KButton(String text, int orgLineNbr)
			{
			super(text);
			this.orgLineNbr=orgLineNbr;
			}
		}
	class SymMouse extends java.awt.event.MouseAdapter
		{
		public void mouseEntered(java.awt.event.MouseEvent event)
			{
			Object object = event.getSource();
		   // Only logs when the entry point falls on a right choice's hot spot.
		   if( hotSpot.ckSpot(event.getX(),event.getY()))
				{
				D.d(" This is right");
				}
			}
		}
	class SymAction implements java.awt.event.ActionListener
   	{
      public void actionPerformed(java.awt.event.ActionEvent event)
      	{
      	Object object = event.getSource();
      	JButton but = (JButton)object;
			// Disabling the clicked button before processing stops the same choice from being
			// picked twice in one turn.
			but.setEnabled(false);
			D.d(" actionPerformed (bufAnsLst == null)="+(bufAnsLst==null));
			processHit(but);
      	}
     	}


	}

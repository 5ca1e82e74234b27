package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGSoundPlayer;
import com.cyletix.common.ImageLayOutManager;
import com.cyletix.common.LetterToken;
import com.cyletix.common.MIDIButton;
import com.cyletix.common.Picture;
import com.cyletix.common.Resource;
import com.cyletix.common.SoundButton;
import com.cyletix.common.TakesHits;
import com.cyletix.common.Token;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class Game extends JPanel implements TakesHits {
	char timeRangeType;
	char gameType;
	long rndStartTime, rndDurationTime;
	Date date;
	static EDGSoundPlayer soundPlayer;
	JTextField tfTextDisplay;
	SymAction lSymAction = new SymAction();
	JButton butIGiveUp;
	JPanel panHints;
	JScrollPane spTextDisplay;
	AlphaBarPanel alphaBarPanel;
	public final boolean INCLUDE_SCORE = true;
	public final boolean REDUCE_PLAYER_ON_ROTATION = true;
	public final boolean TIME_IS_NOT_UP = false;
	public final boolean GOT_IT_WRONG = true;
	public final boolean GOT_IT_RIGHT = false;
	public boolean gotOneWrong;
	public boolean roundOver;  
	public boolean theGameIsOver;  
	public boolean includeScoreInDisplay;
	public boolean singlePlayerTimed;
	public boolean singlePlayerGame;
	public boolean needsReseting;
	public boolean reducePlayerOnRotation;
	public boolean thisIsTimedPlay;
	public boolean weHaveAWinner;
	public boolean reducePlayersOnLastRounds;
	public boolean initialRepaintDone;
	public boolean totalsPosted;
	public boolean thisIsTheLastSetOfPlays;
	public boolean playInProgress;
	/** Max number of plays per round */	
	int maxPlays;
	/** Number of plays remaining in the round */		
	int playCnt;
	int rows;
	int cols;
	int ptHitCnt;
	int runningVOS = 2;
	int hos;
	int vos;
	int singlePlayeTimeMultFac = 2;
	/** Number of components in game */		
	int comCnt;
	/** Index of the last picture in the game */	
	int picCnt = -1;
	/** Index of the last sound button in the game */	
	int sndCnt = -1;
	int taCnt = -1;
	int vidCnt = -1;
	/** Index of the last TextDisplay in the game */	
	int tdCnt = -1;
	int recentScore;
	int singlePlayerRoundScore;
	/** Index of the last MIDI button in the game */	
	int midiCnt = -1;
	int tryCnt;
	int maxTries = 1;
	int runningPtValue;
	/** amount of time that player will get, in seconds.*/
	int timeInSeconds;
	/** amount of time that game will wait initially to paint the question.*/
	int intialPaintUpTime;
	/** Number of times this game has been played.*/
	int nbrTimesPlayed;
	int gameNbr;
	/** Width of a single box in the Question area. */	
	int gameQansBoxWidth = 280;	
	/** % of total Points assigned for this play */	
	float ptFac = (float) 1.;
	/** % of total Points that can be earned by each player for a pick. */	
	float roundScore;	
	/** time % allocation factor */	
	float tmFac = (float) 1.;
	/** The number of points a player can get for the next hit. */	
	float ptsForNextHit;
	float pointValue; // User can assign the number of points that the game is worth.
	float pts = 100;
	float runningPts=0;
	/** Serial number of the round */
	String serNbr;
	/** Description of the kind of display shown */
	String typeOfDisplay;
	StringBuffer playerChoice[];
	StringBuffer bufPlayHistory = new StringBuffer(); // History of the plays during a round
	StringBuffer bufSinglePlayHistory = new StringBuffer(); // History of the current play
	StringBuffer bufAnsLst[]; // Answer lists, one per player
	ImageLayOutManager layOutManager; 	
	PlayerParameters pp;
	PlayerLineUp plu;
	Rectangle layoutArea; 
	Round round;
	Picture pic[]; // array of pictures
	JPanel panSetUpDisplayTarget;
	SoundButton snd[]; // array of sounds
	Component comp[]; // array of components
	MIDIButton midi[]; // array of MIDI buttons
	TextDisplay td[];  // array of text display components
	JTextArea ta[];  // array of text areas
	ControlPanel cp;
	/** The control panel's teacher mode, copied at construction (as HitBox does). */
	public boolean teacherMode;
	GamePanel gp;
	char displayType = '#';  
	boolean gameIPlayedBefore;
	/** constructor. */
	public Game(GamePanel gp, PlayerParameters pp, Round round) 
		throws GameConstructionException {
			this.gp = gp;
			this.plu=gp.plu;
			this.cp=gp.cp;
			this.teacherMode = cp.teacherMode;
			this.pp = pp; 
			this.round= round; 
			this.gameType=round.type;
			date = new Date();
			serNbr=round.sn;
			pointValue = round.pointValue;
			// The round type letter indexes EC.gameTimeType from 'A', so it must be an uppercase
			// letter that falls within that table, or construction throws.
			timeRangeType = EC.gameTimeType[round.type -'A'];
			if(pointValue == 0)
				// Default to 100 points when none were assigned
				pointValue = (float) 100;  
			pts = pointValue;
			// This scales ptFac by pointValue as a percentage. For example, a round worth 250
			// points turns the starting factor of 1.0 into 2.5.
			ptFac = pointValue * ptFac / (float)100;
			setLayout(null);
			setBackground(gp.gamePanelColor);
			Rectangle rec = new Rectangle(0, 0, gp.gameWidth, gp.gameHeight); 
			installLayoutManager(rec);
			panSetUpDisplayTarget = this;
	}
	/** Width of the game area, the layout rectangle set in the constructor. */
	public int getPlayAreaWidth() {
			return gp.gameWidth;
	}
	public void installLayoutManager(Rectangle rec)  {
			layOutManager = new ImageLayOutManager(rec);
	}
	public void adjustWidthOfBoxes (int setupBoxWidth) {  }
	public void startGame () {
			nbrTimesPlayed++;
			gp.setTheQuestion(round.question);
			intialPaintUpTime = 3;
			plu.setBlankPanel();
			// At this point pts equals pointValue, so the round score is pointValue squared over
			// 100. A 200-point round gives 400.0.
			roundScore = (pts * pointValue) / (float) 100;
			// The product is cast to int before the integer division, so the fraction is dropped.
			// For example, 150 × 150 = 22500 gives 225.
			runningPtValue = (int) (pts * pointValue) / 100;
			maxPlays = getMaxPlayesForThisGame();
			// playCnt counts down from maxPlays in endPlay, and the game ends once it reaches
			// zero.
			playCnt = maxPlays;
			totalsPosted = false;
			pp.resetPlayerLineUp();   // Lets start from scratch.
			pp.resetRoundScore();
			pp.setPlayerPtrToZero();
			reducePlayerOnRotation = false;
			gp.displayStartOfGame(round.type);
			playerChoice = new StringBuffer[pp.pmax];
			for (int i=0;i<pp.pmax;i++) {
				playerChoice[i] = new StringBuffer();
			}
			if(pp.pmax == 1) {
				singlePlayerGame = true;
				plu.setSinglePlayer();
			} else {
				plu.setMultiPlayer();
			}
			// A timeParm of 0 means untimed play. Any other value is an index into the time table
			// chosen by the round type, so it must be inside that table's bounds.
			if(round.timeParm != 0){
				// Look up the time limit in EC.timeARange or EC.timeCRange
				char timeType =EC.gameTimeType[round.type - 'A'];
				if(timeType == 'A') {
					timeInSeconds=EC.timeARange[round.timeParm];
				} else {
					timeInSeconds=EC.timeCRange[round.timeParm];
				}
				thisIsTimedPlay=true;
			} else {
				timeInSeconds=0;
			}
			Date now = new Date();
			rndStartTime = now.getTime();
			// The game-start event is sent only after the player state and timer base are reset.
			cp.gameEvent('G', 'S');
			repaint();
			gp.repaint();
	}
	/**
	 * This must run before makeSelectionSound, which calls play on the static player without a
	 * null check.
	 */
	static void loadSelectionSound() {
			Resource res = new Resource("}S.AA.So.Ot.Ga.Se.Click.20L.wav");
			soundPlayer = new EDGSoundPlayer();
			URL url = res.getURL();
			if(url !=null) 
				try { soundPlayer.addURL(url); } catch (javax.sound.sampled.LineUnavailableException e) { D.d("Game.loadSelectionSound " + e); }
			soundPlayer.setFileName("}S.AA.So.Ot.Ga.Se.Click.20L.wav");
			soundPlayer.play();
	} 
	public void testSet (String testCommand) {  }
	//------------------------------------------------------------------------------
	public void endGame() {
			theGameIsOver=true;
			roundOver = true;
			Date now = new Date();
			// Milliseconds are divided down to whole seconds, so any partial second is truncated.
			rndDurationTime = (now.getTime() - rndStartTime)/1000;
			cp.sc.setDateRoundDuration((int)rndDurationTime);
			gp.oneSecondTimer.stop();
			showAnswers();
			gp.displayGameOver();
			// Totals are posted at most once per game, guarded by totalsPosted.
			if(!totalsPosted)
				plu.postTotals();
			if(thisIsTimedPlay) {
				roundOver = true;
			} 
			gp.flashCursorBack();
			ResultsReporter resultsReporter = new ResultsReporter(gp.bufReporterLog, getRoundHistory(), 'R');
			resultsReporter.start();
			gp.showButCheck(false);
			if(cp.autoTestMode) {
				// In auto-test mode the round history is sent before the game-end event, so the
				// listener has it when the end arrives.
				cp.takesGameEvents.gameEvent('H', getRoundHistory());
				cp.takesGameEvents.gameEvent('G', 'E');
			}
	}
	//------------------------------------------------------------------------------
	public void startPlay() {
		// Starts a play for the current player
		playInProgress = true;
		pp.startPlayTimer();
		cp.showStatus("Play in Progress.");
		// Type 'H' games never run the countdown, even when a time limit is set.
		if(thisIsTimedPlay && gameType !='H') {
			gp.resetCountDownTimer();
			gp.cardLayoutFlash.show(gp.panHeaderRightTopCardlayout, "Q"); 
			gp.epTheQuestion.setVisible(true);
			gp.epTheQuestion.setFont(new Font("Dialog",Font.PLAIN,gp.QBoxfontSize));
			gp.oneSecondTimer.start();
		} else {
			gp.butTimer.setVisible(false);
			gp.oneSecondTimer.stop(); 
		}
		gp.logGmCrdsToBuf("Just before Showing GameCard ");
		// The game card is looked up by the round serial number, which must match the name it was
		// registered under.
		gp.cardLayoutGames.show(gp.panGameCardHolder, serNbr);
		if(cp.autoTestMode) {
			cp.takesGameEvents.gameEvent('P', 'S');
		}
		// This marks that the board must be reset before the next game reuses it.
		needsReseting = true;
	}
	//------------------------------------------------------------------------------
	// Ends the current play and moves to the next player or ends the game
	public void endPlay(boolean timeIsUp) {
		playInProgress = false;
		// The counter is decremented before the history is recorded and before the end test, so
		// the play that just finished counts toward the limit.
		playCnt--;
		recordPlayHistory();
		intialPaintUpTime = 0;  // Dont paint if we get a mouse event this soon
		// The game ends either when it was flagged over during the play, such as by giving up, or
		// when the play budget is used up.
		if (theGameIsOver || playCnt <= 0) {
			gp.displayEndOfPlay(timeIsUp, gotOneWrong, true);
			endGame();
		} else {
			pp.advanceToNextPlayer();
			gp.displayEndOfPlay(timeIsUp, gotOneWrong, false);
			// Rotation starts dropping players once fewer plays remain than there are players. For
			// example, with 4 players and 3 plays left, the flag is set.
			if (reducePlayersOnLastRounds && playCnt < pp.pmax)
			reducePlayerOnRotation = REDUCE_PLAYER_ON_ROTATION;
			plu.updatePlayerDisplay();
		}
		if(cp.autoTestMode) {
			cp.takesGameEvents.gameEvent('P', 'E');
			// In auto-test mode an untimed game chains straight into the next play. A timed game
			// waits for its timer instead.
			if(!roundOver && !thisIsTimedPlay) {
				startPlay();
			}
		}		
	}
	//------------------------------------------------------------------------------
	public void startTry(boolean timeIsUp) {
		if(cp.autoTestMode) {
			cp.takesGameEvents.gameEvent('T', 'S');
		}
	}
	public void endTry(boolean timeIsUp) {
		if(cp.autoTestMode) {
			cp.takesGameEvents.gameEvent('T', 'E');
		}
	}
	public void stopThePlay(boolean timeIsUp) {
		endPlay(timeIsUp);
	}
	/** Clean up round activity */
	public void endRound() {
		Date now = new Date();
		rndDurationTime = (now.getTime() - rndStartTime)/1000;
		cp.sc.setDateRoundDuration((int)rndDurationTime);
		endGame();
	}
	/**
	 * This clears the round-level flags and the play history, but playCnt and the score fields are
	 * not reset here.
	 */
	public void reset(){
		round.reset();
		roundOver = false;  // Round
		theGameIsOver = false;  // Round
		weHaveAWinner = false;  // Round
		if(tfTextDisplay != null) tfTextDisplay.setText("");
		if(reducePlayersOnLastRounds ) {
			reducePlayerOnRotation = false;
		}
		bufPlayHistory = new StringBuffer();
		plu.resetAll();
		gp.resetAll();
		gp.butGetAns.setVisible(false);
		pp.startPlayTimer();
	} 
	//------------------------------------------------------------------------------
	public int getMaxPlayesForThisGame () {
			if(pp.pmax == 1) {
				if((gameType == 'Q')) {
					// A single player plays the Quiz game three times per Round.
					return 3;
				} else {
					return 1;
				}
			} else if (pp.pmax > 3) {
				// Allow 1 try if more than 3 players.
				return pp.pmax;
			}
			// Allow two tries with two or three players.
			return pp.pmax *2;
	}
	public void setTimeParmeter( int timeIndex) {
		this.round.timeParm = timeIndex;
		// An index of 0 turns timing off. Any other value turns it on and selects the entry in the
		// time table.
		if(timeIndex == 0) thisIsTimedPlay = false;
		else thisIsTimedPlay = true;
	}
	public int getPlayTimeFactor () { return round.timeParm; }
	/**
	Sends the round score to the score collector if not yet posted.
	*/
	public void completeTheRound() {
		// The score is sent only if the round has not already posted one.
		if(!round.scoreHasBeenPosted) {
		cp.sc.updateScore(cp.pp.roundScore, round.sn, (int)rndDurationTime, round.question);  
		}
	}
	public void addToTextDisplayXX(String textOfSelection) {
		StringBuffer buf = new StringBuffer(100);
		buf.append(tfTextDisplay.getText());
		buf.append(" - ");
		buf.append(textOfSelection);
		tfTextDisplay.setText(buf.toString());
	}
	public void addToTextDisplay(String textOfSelection) {
		StringBuffer buf = new StringBuffer(100);
		buf.append(tfTextDisplay.getText());
		buf.append("  -");
		buf.append(textOfSelection);
		tfTextDisplay.setText(buf.toString());
	}
	public void placeTextDisplay () {
			spTextDisplay = new JScrollPane();
			tfTextDisplay = new JTextField();
			tfTextDisplay.setFont(new Font("Dialog",Font.BOLD,12));
			spTextDisplay.getViewport().add(tfTextDisplay);
			// In single-player layout the text field shares a 22-pixel strip with the "I Give Up"
			// button. Otherwise it takes the whole strip. Both sit above the alpha bar, which is
			// placed at y = 22.
			if( pp.singlePlayer) {
				butIGiveUp = new JButton("I Give Up");
				butIGiveUp.addActionListener(lSymAction);
				butIGiveUp.setBackground(Color.MAGENTA);
				butIGiveUp.setForeground(Color.black);
				butIGiveUp.setFont(new Font("Dialog",Font.BOLD,14));
				panHints = new JPanel();
				panHints.setBounds(0,0, gp.gameWidth,22);
				panHints.setLayout(new BorderLayout());
				panHints.add(butIGiveUp, BorderLayout.WEST);
				panHints.add(spTextDisplay,BorderLayout.CENTER);
				add (panHints);
			} else {
				add (spTextDisplay);
				spTextDisplay.setBounds(0,0, gp.gameWidth,22);
			}
	}
	public void placeTextDisplayAndAlphaBarPanel(HasAlphabar hasAlphabar, String answer) {
			placeTextDisplay ();
			placeAlphaBarPanel (hasAlphabar, answer, 22);
	}
	public void placeAlphaBarPanel(HasAlphabar hasAlphabar, String answer, int vPix) {
			// If setAnswer fails, the panel is logged and left off the display rather than
			// stopping setup.
			alphaBarPanel = new AlphaBarPanel (cp, cp.resLibry, hasAlphabar, answer); 
			try { 
			alphaBarPanel.setAnswer(answer);
			alphaBarPanel.setLayout(null);
			alphaBarPanel.setBackground(Color.yellow);
			alphaBarPanel.setFont(new Font("Dialog",Font.PLAIN,14));
			alphaBarPanel.setBounds(0,vPix, gp.gameWidth,20);
			add (alphaBarPanel);
			} catch(GameConstructionException gce) {
				D.d("Game.placeAlphaBarPanel.GCE  "+answer);
			}
	}
	public StringBuffer getHTMLAnswers() {
		return new StringBuffer("This feature Not yet completed");
	}
	// Meant to be overridden by each game.
	public void showAnswers () {
			D.d(" showAnswers() IS NOT YET IMPLEMENTED IN Game"+gameType);
	}	
	public void showAnswers (StringBuffer buf) {
			// field 18 holds a document reference, field 14 a web link
			if(round.fld[18].length() >0){ 
				gp.appendToQuestion("See: "); 
				gp.appendToQuestion(round.fld[18]); 
			} 
			if(round.fld[14].length() >0){ 
				gp.appendToQuestion("\nGo to the Help Tab and select \"Web Link\" to see More."); 
			} 
	}
	public void setCompMax (int maxCmp, int maxPic, int maxTD, int maxSnd, int maxMIDI) {
			comp = new Component[maxCmp];
			pic = new Picture[maxPic];
			td = new TextDisplay[maxTD];
			snd = new SoundButton[maxSnd];
			midi = new MIDIButton[maxMIDI];
	}
	/** ********************************************************
	* Creates a answer record for n player lines.
	* Each element contains a Buffer of Strings representing
	* the answers of the given player.
	*/	                     
	public void createBufAnsLst() {
			// There is one empty buffer per player, indexed by player number from 0 to pmax - 1.
			bufAnsLst = new StringBuffer[pp.pmax];
			for (int i=0;i<pp.pmax;i++) {
				bufAnsLst [i] = new StringBuffer();
			}
	}
	public void createAnsLst () {  }
	/** ******************************************************    
	 * One line statement of the object of this game  
	 */	                     
	public String getOneLineInstruction() {
		return("");
	}
	public void recordHistory(){
		// To be overriden by Games that need Formatted Game History
		}
	public String getPlayPoints() {
		return "0";
	}
	public void recordPlayHistory(){
			// The timer is stopped first so that playDuration covers the play that just ended.
			pp.stopPlayTimer();
			// Each entry has the form letter, duration, ";", moves, ",". Player 0 is 'a' and
			// player 2 is 'c', so "c14;xyz," means player 2 took 14 units.
			bufPlayHistory.append((char)(pp.pnbr + 'a'));
			bufPlayHistory.append(pp.playDuration);
			bufPlayHistory.append(";");
			bufPlayHistory.append(bufSinglePlayHistory.toString().trim());
			bufPlayHistory.append(",");
			// Clear the single play history for the next play.
			bufSinglePlayHistory.delete(0, bufSinglePlayHistory.length());
	}
	public String getRoundHistory(){
			StringBuffer buf = new StringBuffer();
			// The fields are comma separated in a fixed order, and readers rely on their position.
			// Any exception is logged and the partly built string is returned.
			try {
			buf.append(round.sn);    buf.append(",");
			buf.append("-");		buf.append(",");
			buf.append("-");		buf.append(",");
			buf.append("-");		buf.append(",");
			buf.append(pp.pmax); buf.append(",");
			buf.append(pp.getICodeLine());
			buf.append(",");
			buf.append(pp.getNameLine());
			buf.append(",");
			buf.append(pp.getGradeLine());
			buf.append(",");
			buf.append(pp.getRoundScoreAsString());
			buf.append(",");
			buf.append(timeInSeconds);    buf.append(",");
			buf.append(rndDurationTime); 	buf.append(",");
			buf.append((int)round.pointValue); buf.append(",");
			buf.append(getCorrectAnswer());    buf.append(",");
			buf.append(bufPlayHistory.toString());
			// This resets player timing as a side effect, so calling the method twice changes
			// state.
			pp.resetToPlayerTime();
			} catch (Exception e) {
				D.d("Game.getRoundHistory() Exception **** "+e);
			}
			return buf.toString();
	}
	/** ******************************************************    
	 * Value placed in the round history as the correct answer.
	 */	                     
	public String getCorrectAnswer() {
			return("-");
	}
	public void showMore() {
	}
	public void startTesting() {
	}
	/** ******************************************************    
	 * Appends the given reason to the question display.
	 */	   
	public void roundOver(String reason) {
			gp.appendToQuestion(reason); 
	}	
	/** ******************************************************    
	 * Process Answer to game.
	 */	   
	public void check() {
			D.d("Game.check()");
	}	
	public void check(boolean flashChoice) {
			D.d("Game.check()"+flashChoice);
	}	
	/** ******************************************************    
	 * Method to set up display.
	 * Scan the array of fields that describe the screen thru
	 * the call by the subclass.
	 */	                     
	public void setUpDisplay (int strt) {
		String thisFld;
			// Only fields starting with '{' or '}' are handled. The second character selects the
			// resource type, and any other field is skipped.
			for(int i=strt; i < round.cnt; i++) {
				thisFld= round.fld[i]; 
				
				char fldType = ' ';
				if(thisFld != null) if(thisFld.length() >0) fldType = thisFld.charAt(0);
				switch(fldType) {
				case '{' : ;
				case '}' : 
					char resType = thisFld.charAt(1);
					switch(resType) {
					case 'P' : 
							// Each component goes into both its type array and comp, in the same
							// order it is given to the layout manager, so that comp[i] matches
							// rec[i] below. setCompMax must have sized every array beforehand.
							pic[++picCnt] = new Picture(this, thisFld);
							layOutManager.addImage(pic[picCnt].res); 
							comp[comCnt++] = pic[picCnt];
							panSetUpDisplayTarget.add(pic[picCnt]);
							typeOfDisplay="an image"; displayType=resType;
							break;
					case 'S' : 
							snd[++sndCnt] = new SoundButton (thisFld);
							layOutManager.addComponent(snd[sndCnt]); 
							comp[comCnt++] = snd[sndCnt];
							panSetUpDisplayTarget.add(snd[sndCnt]);
							panSetUpDisplayTarget.repaint();
							typeOfDisplay ="a sound byte"; displayType=resType;
							break;
					case 'T' : 
							td[++tdCnt] = new TextDisplay (thisFld);
							comp[comCnt++] = td[tdCnt];
							layOutManager.addComponent(td[tdCnt]); 
							panSetUpDisplayTarget.add(td[tdCnt]);
							typeOfDisplay ="some Text to read"; displayType=resType;
							break;
					case 'M' : 
							midi[++midiCnt] = new MIDIButton (thisFld);
							layOutManager.addComponent(midi[midiCnt]); 
							comp[comCnt++] = midi[midiCnt];
							panSetUpDisplayTarget.add(midi[midiCnt]);
							typeOfDisplay ="some music"; displayType=resType;
							break;
					// 'V' and 'X' add nothing to comp or the layout, so they do not upset the
					// index pairing.
					case 'V' : 
							typeOfDisplay ="a video file"; displayType=resType;
							break;
					case 'X' : 
							 typeOfDisplay ="some text to read";
							break;
					case 'C' : 
							// Circle
							pic[picCnt].addCircle(thisFld);
							pic[picCnt].repaint();
							typeOfDisplay ="an image";
							break;
					case 'D' : 
							// Interactive Circle
							pic[picCnt].addCircle(thisFld);
							pic[picCnt].repaint();
							typeOfDisplay ="an image";
							break;
					case 'L' : 
							LetterToken ltrTk = new LetterToken(this, thisFld);
							pic[picCnt].addLetterToken(ltrTk);
							pic[picCnt].repaint();
							typeOfDisplay ="an image";
							break;
					case 'A' : 
							// Interactive animation
							Token tk = new Token(this, thisFld);
							pic[picCnt].addToken(tk);
							pic[picCnt].repaint();
							typeOfDisplay ="an image";
							break;
					case 'F' : 
							// Filter
							pic[picCnt].addToken(new Token(this, thisFld));
							pic[picCnt].repaint();
							typeOfDisplay ="an image";
							break;
					case 'B' : 
							// Interactive filter
							pic[picCnt].addToken(new Token(this, thisFld));
							pic[picCnt].repaint();
							typeOfDisplay ="an image";
							break;
						default : 
							break;	
						}
				}
			}
			// Lay out the collected components
			if(layOutManager.recCnt > 0) {
				layOutManager.layout();
			}
			// Now put the components on the screen
			for(int i=0; i < layOutManager.recCnt; i++) {
				// This assumes comp[i] and rec[i] refer to the same component, so comp must hold
				// exactly the components added to the layout manager, in the same order.
				comp[i].setBounds(layOutManager.rec[i]);
			}
			repaint();
	}	                     
	public void mouseMoved () {
	}
	public void getBoxHit (HitBox hitBox) {
	}
	public void getPaneHit (HitPane panel) {
	}
	public void picHit(Picture pic, int x, int y) {
	}
	public void tokHit(Token tok) {
	}
	/** A resource panel (MidiPanel) was selected; isRight tells whether it is the answer. */
	public void resHit(boolean isRight, String res) {
	}
	public boolean txtHit(String text) {
		return true;
	}
	public void mouseIsOverAHitBox(HitBox hitBox) {
	}
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("GameSerNbr= "); 
		buf.append(serNbr); 
		buf.append(" gameType= "); buf.append(gameType);
		return buf.toString();
	}
	/**
	 * The "I Give Up" button ends the whole game, not just the current play.
	 */
	class SymAction implements ActionListener { 
        public void actionPerformed(ActionEvent event) {
			if(!theGameIsOver)   // a game already over is not ended (and logged) again
				endGame();
        }                                  
    }
	public void adjustTextSizeInBoxes (boolean zoomIn) {  }
	public void adjustTextSizeInBoxes (int size) {  }
	static void makeSelectionSound() {
			soundPlayer.play();
	}
	public String test( char process) {
		return "-Not Yet Implemented For this Game-";
	}
	public String copyRight() {
		String cr;	
		cr = "Copyright "+"2017"+" by Sample Author of Sampletown, USA. \n" +
			"All rights reserved World Wide. author@mail.example";
		return cr;
	}}

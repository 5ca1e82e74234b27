/*
 * Shows, in one panel swapped by a CardLayout, the multi-player line-up of who is playing and who
 * is next, a row of player buttons for choosing an answer, and the end-of-round displays: ranked
 * totals, a single winner, no winner, or a one-player status line. setPlayerNames must run before
 * the other methods that read pp, since it stores the PlayerParameters and shows or hides the ten
 * label and button slots to match the player count. updatePlayerDisplay rotates the line-up from
 * the parameters' player pointer. The post methods fill the result cards; postNoWinner and
 * postWinner also reset the round scores, and outside the example panel the scores go to the score
 * keeper before the game's totalsPosted flag is set. Button clicks go through the inner listener
 * to the game panel's alpha bar.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.Timer;

/**
*  PlayerLineUp is the Panel that displays the Buttons that allow the players to
*  select their answers.
*  It also displays who is playing or is next in line, and the End of Round
*  Winner or results.
*/
public class PlayerLineUp extends JPanel {

	public String copyRight() {
		return "Copyright 2023 by Jon Sample of Exampletown, USA. \nAll rights reserved World Wide. jon@mail.example";
	}

	JScrollPane spMultiPlayerLineUp = new JScrollPane();
	JPanel panMultPlayerLineUp = new JPanel();
	JPanel panSinglePlayerDisplay = new JPanel();
	JScrollPane spMultiPlayerResults = new JScrollPane();
	JPanel panMultiPlayerResults = new JPanel();
	JScrollPane spSingleWinnerResults = new JScrollPane();
	JPanel panSingleWinnerResults = new JPanel();		
	JPanel panNoWinners = new JPanel();
	JPanel panButtons = new JPanel();
	JScrollPane spButtons = new JScrollPane();
	JPanel panBlank = new JPanel();
	/**
	 * Each of these arrays holds ten fixed slots, and only the first pp.pmax are shown after
	 * setPlayerNames, so a player count above ten is out of range for them.
	 */
	JButton[] butPlayer = new JButton[10];
	JLabel[] labPlayerResult = new JLabel[10];
	JLabel[] labPlayersInLine = new JLabel[10];
	JLabel labButtons = new JLabel( "<HTML><P>To Select an Answer," +
							 "</P><P>Click on your Button:</P></HTML>");
	JLabel labNextUp = new JLabel("Next Up: ");
	JLabel labNowPlaying = new JLabel("Now Playing: ");
	JLabel labNoWinners = new JLabel("SORRY! No Winners on this one.");
	JLabel labSingleWinnerResults = new JLabel( "SingleWinnerResults" );
	JLabel labTotals = new JLabel( "Round Over-Results:" );
	JLabel labSinglePlayerDisplay = new JLabel( "SinglePlayerDisplay" );
	/**
	 * After each multi-player update this holds the same array object as pp.playerLineUp; its
	 * entries are player indexes into pName, pFGColor and pBGColor, in line-up order.
	 */
	int[] playerLineUp;
	/**
	 * This is the number of line-up labels still shown when the game reduces players on rotation.
	 * resetAll sets it to pp.pmax, and each advance hides the label at the new count, so the line
	 * shrinks from the end.
	 */
	int playerUpCnt;
	/**
	 * Slot index of the button that hideTheButtonOfThePlayerWhoJustSelectedAnAnswer hides.
	 */
	int playerSelectingAnswer;
	/**
	 * Player count from the previous setPlayerNames call, compared with the new count before it is
	 * replaced.
	 */
	int pluPmax;
	int flashNextPlayerCntDn;
	int flashRndOverCntDn;
	int theLastPersonToPlay;
	int theNextPlayerInLine;
	String playerUp;
	String playerNext;
	/**
	 * This one listener is shared by all ten player buttons and both timers.
	 */
	PlayerLineUp.SymAction lSymAction = new PlayerLineUp.SymAction();
	CardLayout cardLayoutMain = new CardLayout();
	GamePanel gp;
	PlayerParameters pp;
	/**
	 * Holds blank per-player text for the postTotals overloads that take no strings;
	 * setPlayerNames resizes it to pmax, with an empty entry for each player.
	 */
	String[] emptyStringArray = new String[10];
	final boolean INCLUDE_SCORE = true;
	boolean playerButSet;

	float charWidth18 = 11.2f, charWidth14 = 8.2f;
	
	Timer nextPlayerTimer = new Timer(350,lSymAction),
					  rndOverTimer = new Timer(750,lSymAction);
	JButton butTest = new JButton("Test");
		
	public PlayerLineUp( GamePanel gp )	{	

		this.gp = gp;
		setBackground(Color.lightGray);
		
		// Card keys: R is ranked results, M the line-up, W a single winner, B the player buttons,
		// N no winner, S the one-player status and K blank. Every show call in the class uses
		// these keys.
		setLayout(cardLayoutMain);
		add(spMultiPlayerResults, "R");
		cardLayoutMain.addLayoutComponent(spMultiPlayerResults, "R");
		add(panMultPlayerLineUp, "M");
		cardLayoutMain.addLayoutComponent(panMultPlayerLineUp, "M");
		add(spSingleWinnerResults, "W");
		cardLayoutMain.addLayoutComponent(spSingleWinnerResults, "W");
		add(spButtons, "B");
		cardLayoutMain.addLayoutComponent(spButtons, "B");
		add(panNoWinners, "N");
		cardLayoutMain.addLayoutComponent(panNoWinners, "N");
		add(panSinglePlayerDisplay, "S");
		cardLayoutMain.addLayoutComponent(panSinglePlayerDisplay, "S");
		add(panBlank, "K");
		cardLayoutMain.addLayoutComponent(panBlank, "K");
		cardLayoutMain.show( this , "M" );

		spMultiPlayerResults.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		spMultiPlayerResults.getViewport().add(panMultiPlayerResults);
		panMultiPlayerResults.setLayout(new FlowLayout(FlowLayout.LEFT,5,3));
		
		spButtons.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		spButtons.getViewport().add(panButtons);
		panButtons.setLayout(new FlowLayout(FlowLayout.LEFT,5,3));
		panButtons.setBackground(Color.green);

		spSingleWinnerResults.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		spSingleWinnerResults.getViewport().add(panSingleWinnerResults);
		panSingleWinnerResults.setLayout(new FlowLayout(FlowLayout.LEFT,5,3));
		labSingleWinnerResults.setFont(new Font("Dialog", Font.PLAIN, 18));
		panSingleWinnerResults.add(labSingleWinnerResults);
		panSingleWinnerResults.setBackground(Color.CYAN);

		panNoWinners.setLayout(new FlowLayout(FlowLayout.LEFT,5,3));		
		panNoWinners.setBackground(Color.red);
		panNoWinners.add(labNoWinners);
		labNoWinners.setHorizontalAlignment(SwingConstants.CENTER);
		labNoWinners.setForeground(Color.white);
		labNoWinners.setFont(new Font("Dialog", Font.BOLD, 20));
				
		panBlank.setBackground(Color.pink);

		panSinglePlayerDisplay.setLayout(new FlowLayout(FlowLayout.LEFT,5,3));
		panSinglePlayerDisplay.setBackground(Color.CYAN);
		labSinglePlayerDisplay.setFont(new Font("Dialog", Font.PLAIN, 18));		
		panSinglePlayerDisplay.add(labSinglePlayerDisplay);

		panMultiPlayerResults.setLayout(new FlowLayout(FlowLayout.LEFT,5,3));
		panMultiPlayerResults.add(labTotals);		
		labTotals.setFont(new Font("Dialog", Font.PLAIN, 18));		

		panMultPlayerLineUp.setLayout(new FlowLayout(FlowLayout.LEFT,5,3));
		panMultPlayerLineUp.setBackground(Color.white);
		labNowPlaying.setFont(new Font("Dialog", Font.PLAIN, 18));
		labNextUp.setFont(new Font("Dialog", Font.PLAIN, 18));
		panMultPlayerLineUp.add(labNowPlaying);
		
		panButtons.add( labButtons );
		
		for ( int i = 0;  i < 10;  i++ )	{	

			labPlayersInLine[i] = new JLabel("-");
			labPlayersInLine[i].setOpaque(true);
			labPlayersInLine[i].setFont(new Font("MonoSpaced", Font.BOLD, 18));
			// The Next Up label goes between slot 0 and slot 1, so slot 0 reads as the player now
			// up and the later slots as those waiting.
			if ( i == 1 ) {
				panMultPlayerLineUp.add(labNextUp);
			}
			panMultPlayerLineUp.add(labPlayersInLine[i]);

			butPlayer[i] = new JButton("-");
			butPlayer[i].addActionListener(lSymAction);
			// The action command is an asterisk plus the slot number, e.g. "*3" for the fourth
			// button; SymAction strips the asterisk and hands "3" to the game panel.
			butPlayer[i].setActionCommand("*" + i);
			panButtons.add( butPlayer[i] );

			labPlayerResult[i] = new JLabel( "" , SwingConstants.LEFT );
			labPlayerResult[i].setOpaque(true);
			labPlayerResult[i].setFont(new Font("MonoSpaced", Font.PLAIN, 14));
			panMultiPlayerResults.add(labPlayerResult[i]);
		
		}
		
	}

	public void addToolTipText() {
		labNowPlaying.setToolTipText("Displays the Name of the Player whose turn it is.");
		labNextUp.setToolTipText("Displays the names of the next players in order of play.");
		panMultPlayerLineUp.setToolTipText("Displays who is up and who is next, the point award and the total scores at the end of a Round.");
	}

	public void setBlankPanel() {
		cardLayoutMain.show( this , "K" ); 
	}
	
	
	/**
	 * ltr must be one of the card keys registered in the constructor, because CardLayout ignores a
	 * name it does not hold.
	 */
	public void setDisplayPanel(String ltr) {
		cardLayoutMain.show(this , ltr); 
	}
	
	public void setLabel(String s)	{	labNextUp.setText( s );	}
	
	public void setSinglePlayer() {
		labSinglePlayerDisplay.setText("");
		cardLayoutMain.show(this , "S"); 	// show single Player Display
	}
	
	public void adjustTextSizeInBoxes( int size ) {
			// Only this panel's own font changes; the labels that were given their own font in the
			// constructor keep it.
			this.setFont(new Font("Dialog", Font.PLAIN, size));
	
	}
		
	public void setSinglePlayerSinglePlay() {
		cardLayoutMain.show( this , "K");		// show a blank display part	
	}
	
	public void setMultiPlayer() {
		cardLayoutMain.show( this , "M"); 
		labNowPlaying.setVisible(true);
		labNextUp.setText("Next Up:");
	}
	
	public void resetPlayerDisplay() {
		cardLayoutMain.show( this , "M" );  	// show Player line Up Display
	}
	
	/**
	 * Needs pp from setPlayerNames; it shows again the buttons that were hidden as players chose
	 * answers.
	 */
	public void resetPlayerButtons() {
		for ( int i = 0; i < pp.pmax ; i++)	{

			butPlayer[i].setVisible(true);
		
		}	
		
	}
	
	public void clearPlayerNames() {
			
		for ( int i = 0; i < pluPmax ; i++)	{
		}
	
	}	
	
	
	/**
	 * Restores the full line-up before a new rotation: the shrinking label count goes back to
	 * pp.pmax, and pp's current player number goes back to zero.
	 */
	public void resetAll() {
		playerUpCnt = pp.pmax;
		pp.pnbr = 0;
		labNowPlaying.setText("Now Playing: ");
		labNextUp.setVisible(true);
		for ( int i = 0 ; i < pp.pmax; i++) {
			labPlayersInLine[i].setVisible(true);
		}

	}	

/**
*   setSinglePlayerGameStart() shows the single player how many Plays
*	are available on this Round.
*/
	public void setSinglePlayerGameStart( int maxPlays )	{	

		StringBuffer buf = new StringBuffer(100);

		// The lone player sits in slot zero of the names.
		buf.append(pp.pName[0]);
		buf.append("! You have ");
		buf.append(maxPlays);
		if ( maxPlays == 1 ) {
			buf.append(" Play on this Round.  Good Luck");
		} else {
			buf.append(" Plays on this Round.  Good Luck");			
		}
			
		labSinglePlayerDisplay.setText( buf.toString() );		
				
		cardLayoutMain.show( this , "S"); // show single Player Display

	}
	
	/**
	* setSinglePlayerEndOfTry() shows the Play count and the Score
	*   at the end of a Play.
	*/
	public void setSinglePlayerEndOfTry( int maxPlays, int playCnt )	{	

		StringBuffer buf = new StringBuffer(100);

		buf.append("Play ");
		// With maxPlays 5, a playCnt of 5 gives Play 1 of 5 and a playCnt of 1 gives Play 5 of 5,
		// so playCnt is read as the plays left, counting this one.
		buf.append(maxPlays - playCnt + 1);
		buf.append(" of ");
		buf.append(maxPlays);
		buf.append("                    Score: ");
		buf.append(pp.roundScore[0]);
			
		labSinglePlayerDisplay.setText( buf.toString() );
		
		cardLayoutMain.show( this , "S"); // show single Player Display

	}
		
/**
*   setSinglePlayerEndOfRound shows the single player's result for the Round.
*/		
	public void setSinglePlayerEndOfRound( String ss[], int[] scores )	{	

		StringBuffer buf = new StringBuffer(100);

		buf.append("Round Over ");		
		buf.append(pp.pName[0]);					
		buf.append( "  " );
		buf.append(ss[0]);					
		buf.append( "  " );

		// ss[0] and scores[0] are the lone player's entries, and a zero score picks the no-points
		// sentence.
		if ( scores[0] == 0 ) {
			buf.append( " Sorry! No points on this Round.");
		} else	{
			buf.append( " You scored ");
			buf.append( scores[0] );
			buf.append( " Points on this Round.");
		}
			
		labSinglePlayerDisplay.setText( buf.toString() );
		
		cardLayoutMain.show( this , "S"); // show single Player Display
		
	}	
	
	/**
	 * Rebuilds the name from slot 0's text by dropping its last token, which updatePlayerDisplay
	 * sets to the score when scores are shown. For example, " Ann Lee 40" gives "Ann Lee " with a
	 * trailing space.
	 */
	public String getPresentPlayerName() {
	
		String s = labPlayersInLine[0].getText();
		StringTokenizer st = new StringTokenizer(s);
		int n = st.countTokens(); 
		StringBuffer buf = new StringBuffer(30);
				
		for ( int i = 0; i < (n - 1); i++) {
			buf.append(st.nextToken());
			buf.append(' ');		
		}
	
		return buf.toString();
		
	}
	
	public String getNextPlayerName() {
	// Parses slot 1 the same way as getPresentPlayerName. If the text is null, the caught
	// exception makes the method return "Player 2".
	try {
		String s = labPlayersInLine[1].getText();
		StringTokenizer st = new StringTokenizer(s);
		int n = st.countTokens(); 
		StringBuffer buf = new StringBuffer(30);
					
		for ( int i = 0; i < (n - 1); i++) {
			buf.append(st.nextToken());
			buf.append(' ');		
		}
			
		return buf.toString();
	} catch (NullPointerException e) {}
		
		return "Player 2";
		
	}
	
	/**
	 * Set from the first slot on each multi-player updatePlayerDisplay.
	 */
	public int getTheNextPlayerNbr() { return theNextPlayerInLine;	}

	
	public void updatePlayerDisplay() { 

		int index, nn, nextPlayerInLine;

		if ( !pp.singlePlayer ) {
			playerLineUp = pp.playerLineUp;
			
			for ( int i = 0; i < pp.pmax;  i++ )	{
				index = playerLineUp[i];
			}						

			nn = 0;

			// Fills slot i from line-up position playerPtr + i, wrapping past the end to 0, 1 and
			// so on. For example, with pmax 4 and playerPtr 2 the slots show positions 2, 3, 0 and
			// 1.
			for ( int i = 0; i < pp.pmax;  i++ )	{	
				index = ( pp.playerPtr + i );
				
				if ( index >= pp.pmax ) {
					index = nn++;	// wrap around to the start of the line up
				}
				// Only the first slot (the player now up) sets the next player, so
				// theNextPlayerInLine and pp's value follow the current player.
				nextPlayerInLine = index + 1;
				// The last position wraps to 0, so position 3 with pmax 4 gives a next player of
				// 0.
				if ( nextPlayerInLine >= pp.pmax ) {  nextPlayerInLine = 0;  }
				if ( i == 0 ) {
					theNextPlayerInLine = nextPlayerInLine;
					pp.setWhoIsNextInLine( nextPlayerInLine );
				}

				StringBuffer buf = new StringBuffer(" ");  // blank for margin
				
				// With scores included, the text is the name, a space and the round score; the two
				// name getters rely on the score being the last token.
				if ( gp.theGame.includeScoreInDisplay ) {
					buf.append(pp.pName[ playerLineUp[index] ]);
					buf.append(" ");
					buf.append(pp.roundScore[ playerLineUp[index] ]);
					labPlayersInLine[i].setText( buf.toString() );
D.d("buf.toString()=  " + buf.toString());				
				
				} else{
				
					labPlayersInLine[i].setText(	" " + pp.pName[ playerLineUp[index] ] );
				
				}
				
				// Colors follow the player and not the slot, so each player keeps their own colors
				// while moving along the line.
				labPlayersInLine[i].setForeground( pp.pFGColor[ playerLineUp[index] ] );
				labPlayersInLine[i].setBackground( pp.pBGColor[ playerLineUp[index] ] );
				
				labPlayersInLine[i].repaint();
				labPlayersInLine[i].validate();
			
			}			

			// These read line-up positions 0 and 1 directly, so a multi-player line-up needs at
			// least two entries here.
			playerUp = pp.pName[(playerLineUp[0])];
			playerNext = pp.pName[(playerLineUp[1])];

			for ( int i = 0; i < pp.pmax;  i++ )	{
				index = playerLineUp[i];
			}													
		
			// In a reducing game, each advance flagged by pp.justAdvanced hides one more label
			// from the end, and the flag is cleared so one advance counts once. With pmax 4, three
			// advances leave playerUpCnt at 1, only slot 0 shown, and the Last Player heading.
			if ( gp.theGame.reducePlayerOnRotation ) {
				if ( ( playerUpCnt > 0 ) && pp.justAdvanced ) {
					labPlayersInLine[--playerUpCnt].setVisible(false);
					pp.justAdvanced = false;
				}
				if ( playerUpCnt == 1 ) {
					if ( pp.singlePlayer ) {
						labNowPlaying.setText( "Last Play: " );
					} else {
						labNowPlaying.setText( "Last Player: " );
					}
					labNextUp.setVisible(false);
				}
			}

			// Revalidating after the text changes and labels are hidden lets the FlowLayout reflow
			// the line.
			panMultPlayerLineUp.validate();
			validate();
			doLayout();
		
		} else { 
			setSinglePlayerPlayerUpdate();
		}
		
	}
	
	/**
	*   setSinglePlayerPlayerUpdate displays the current Score.
	*/	
	public void setSinglePlayerPlayerUpdate() {
		// A tryCnt of zero or below shows Game Over in place of the try count.
		if ( gp.theGame.tryCnt > 0 ) {		

			StringBuffer buf = new StringBuffer(100);
			
			buf.append("Try ");
			buf.append( gp.theGame.tryCnt );
			buf.append( " of ");
			buf.append( gp.theGame.maxTries);
			buf.append("                    Score: ");			
			buf.append(pp.roundScore[0]);
			
			labSinglePlayerDisplay.setText( buf.toString() );
		} else {
			labSinglePlayerDisplay.setText("Game Over");		
		}
		
	}
	
/**
*  setPlayerButtons() shows the panel with the Player Buttons.
*/	
	public void setPlayerButtons() {
D.d("PLU.setPlayerButtons()  " );		
		cardLayoutMain.show( this , "B"); // show the Player Buttons			
	
	}	
	
	/**
	 * Stores the parameters, shows and colors slots 0 to pmax-1, hides the rest up to ten, and
	 * then picks the one-player or line-up card.
	 */
	public void setPlayerNames( PlayerParameters pp ) {
		
		this.pp = pp;

		// pluPmax still holds the previous count here, before it is replaced below.
		if ( pluPmax > pp.pmax ) {
		
			clearPlayerNames();
		
		}	

		int pmax = pp.pmax;
		pluPmax = pp.pmax;
		int pTmax = 10;
		playerButSet = false;  // flag initially that the buttons have not yet been set

		// Sized to this player count so that postTotals without strings has one blank for each
		// player.
		emptyStringArray = new String[pmax];
		for ( int i = 0; i < pmax; i++ ) {

			emptyStringArray[i] = "";		
		
			String name = pp.pName[i];
			String shortName = pp.pName[i];
	
			labPlayersInLine[i].setVisible(true);
			labPlayersInLine[i].setText(shortName);	
			labPlayersInLine[i].setBackground(pp.pBGColor[i]);
			labPlayersInLine[i].setForeground(pp.pFGColor[i]);

			labPlayerResult[i].setVisible(true);
			labPlayerResult[i].setBackground(pp.pBGColor[i]);
			labPlayerResult[i].setForeground(pp.pFGColor[i]);

			butPlayer[i].setVisible(true);
			butPlayer[i].setText(shortName);

		}

		// hide the displays of the unused players
		for ( int i = pmax; i < pTmax; i++ ) {
				labPlayersInLine[i].setVisible(false);				
				labPlayerResult[i].setVisible(false);				
				butPlayer[i].setVisible(false);
		}

		// A single player gets the one-player status card with empty text; two or more get the
		// line-up.
		if ( pp.pmax == 1 ) {
			setSinglePlayer();
		} else {
			setMultiPlayer();
		}
	
	}
	
	/**
	 * Shows the red card and resets the round scores through pp. Outside the example panel, it
	 * passes those scores to the score keeper with the round's number, duration and question;
	 * totalsPosted is set in either case.
	 */
	public void postNoWinner(String results) {
	cardLayoutMain.show( this , "N"); // show red panel
		pp.resetRoundScore();				
	if ( !gp.thisIsExamplePanel ) {
		gp.cp.sc.updateScore( pp.roundScore, gp.theGame.round.sn, (int)gp.theGame.rndDurationTime, gp.theGame.round.question );	
	}
	gp.theGame.totalsPosted = true;
}
	
	
	public void postWinner(int winner, int pts, String results) {

		StringBuffer buf = new StringBuffer( 100 );

		if ( pp.singlePlayer ) {
		
			if ( pts == 0 ) {
				buf.append("To bad ");		
				buf.append(pp.pName[0]);
				buf.append("!   You didn't score on that one." );
			} else {
				buf.append("Good play ");
				buf.append(pp.pName[0]);
				buf.append("!   You scored  ");
				buf.append( pts );
				buf.append("  Points on this Round.");
			}
		
		} else {
				
			buf.append(pp.pName[winner]);

			buf.append(" is the Winner with a score of  ");
			buf.append(pts);
			buf.append("  Points.");
			buf.append(results);
		}									 

		// The winner's colors are used in both modes, so winner must be a valid player index even
		// with one player.
		panSingleWinnerResults.setBackground( pp.pBGColor[winner] );
		panSingleWinnerResults.setForeground( pp.pFGColor[winner] );
		labSingleWinnerResults.setText( buf.toString() );		
		labSingleWinnerResults.setForeground( pp.pFGColor[winner] );

		cardLayoutMain.show( this , "W"); // show Winners Panel
	
		// The round scores are reset first and then pp records pts for the winner, so the score
		// keeper gets this round's award.
		pp.resetRoundScore();				
		pp.setWinnerRoundScore( winner, pts );
		
	if ( !gp.thisIsExamplePanel ) {
		
		gp.cp.sc.updateScore( pp.roundScore, gp.theGame.round.sn, (int)gp.theGame.rndDurationTime, gp.theGame.round.question );	
	}
	gp.theGame.totalsPosted = true;
	
}  // end postWinner

/**
*	this version posts the roundScore.
*/
	public void postTotals() {
	
		// Uses the blank strings, so each result line reads name, empty text and score.
		postTotals( emptyStringArray, pp.getRoundScore() );		// post the roundScore
		
	}
	
/**
*	this version requires a integer array of scores.
*/
	public void postTotals( int scores[] ) {
			
		postTotals( emptyStringArray, scores );	
		
	}
	
	
	
/**
*	this version requires a StringBuffer array of Strings and integer array of scores
*	and does the standard postTotals with the Strings converted to String[].
*/
	public void postTotals( StringBuffer buff[]	, int scores[] , int distanceRanking[] ) {
	
		// Converts each buffer to a String, one for each player index that the main postTotals
		// reads.
		int n = buff.length;
		String[] ss = new String[n];
				
		for ( int i = 0; i < n; i++ )	{
D.d( i + " buff[i].toString() =" + buff[i].toString() );		
			ss[i] = buff[i].toString();
		
		}
		
		postTotals( ss, scores, distanceRanking );	
	
	}
	
/**
*	this version requires a StringBuffer array of Strings and integer array of scores
*	and does the standard postTotals with the Strings converted to String[].
*/
	public void postTotals( StringBuffer buff[]	, int scores[] ) {
	
		int n = buff.length;
		String[] ss = new String[n];
				
		for ( int i = 0; i < n; i++ )	{
D.d( i + " buff[i].toString() =" + buff[i].toString() );		
			ss[i] = buff[i].toString();
		
		}
		
		postTotals( ss, scores, null/*default ranking*/ );	
	
	}
	
/**
*	this version requires a String array and integer array of scores
*	and does the standard postTotals.
*/
	public void postTotals( String ss[]	, int scores[] ) {
	
		postTotals( ss, scores, null/*distanceRanking*/ );
	
	}

/**
*	this version requires a String array and integer array of scores
*	and does the standard postTotals.
*/
	public void postTotals( String ss[]	, int scores[], int distanceRanking[] ) {
	
		// With one player this hands off to the end-of-round text; otherwise it reorders and
		// refills the result labels.
		if ( !pp.singlePlayer ) {
	
			int[][] ranking = null;
			boolean useDistance = false;
		
			// A distanceRanking from the caller is used as given, one player index per place.
			// Otherwise EC.rankItems(scores) supplies the ranking, and its [i][0] entry is taken
			// as the player at place i.
			if ( distanceRanking != null ) {
				useDistance = true;
			} else {
				ranking = EC.rankItems( scores );
			}

			cardLayoutMain.show( this , "R"); // show Results Display, all players

			// Removing every label and adding them back one by one is what reorders them, since
			// FlowLayout places components in the order they were added.
			for ( int i = 0; i < pp.pmax; i++ ) {
				panMultiPlayerResults.remove(labPlayerResult[i]);
			}

			// re-add the result labels in ranking order
			for ( int i = 0; i < pp.pmax; i++ ) {
		
				StringBuffer buf = new StringBuffer(64);

				int n = 0;
				if ( useDistance ) {
					n = distanceRanking[i];
				} else {
					n = ranking[i][0];
				}
			
				// Each line reads name, the player's text from ss, the score and Pts; with a blank
				// string this gives "Ann  25 Pts".
				buf.append( pp.pName[n] );	
				buf.append(" ");								
				buf.append( ss[n] );
				buf.append(" ");								
				buf.append( scores[n] );
				buf.append(" Pts");								
	
				labPlayerResult[n].setText( buf.toString() );

				panMultiPlayerResults.add(labPlayerResult[n]);
			
			}
	
			panMultiPlayerResults.doLayout();
		} else {
			setSinglePlayerEndOfRound( ss, scores );  // pass the score array and Strings
		}
		
		int zero = 0;
		int seven = 7;
			
		// Outside the example panel, the given scores go to the score keeper with the round now in
		// play, whereas the winner methods pass the game's round.
		if ( !gp.thisIsExamplePanel ) {
					gp.cp.sc.updateScore(	scores,	
											gp.theRoundInPlay.sn,
								( int) gp.theGame.rndDurationTime, 
								gp.theRoundInPlay.question
								
								); 				
			
		}

		// The alpha bar is hidden once the totals are shown.
		gp.setAlphaBarVisible(false);
		gp.theGame.totalsPosted = true;
				
	}  // end postTotals	

	
	public void hideTheButtonOfThePlayerWhoJustSelectedAnAnswer() {
		butPlayer[playerSelectingAnswer].setVisible(false);
	}

	/**
	 * Acts only on button events whose command is longer than one character and starts with an
	 * asterisk, passing the slot digits to gp.showAlphaBarPanel. Other sources, the timers
	 * included, do nothing here.
	 */
	class SymAction implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
	
			if ( object instanceof JButton ) {	
				String cmd = ((JButton) object).getActionCommand();	
				if ( cmd.length() > 1 ) {
					if ( cmd.charAt(0) == '*' ) {
						gp.showAlphaBarPanel( cmd.substring(1) );
						
					}
				}
			}
		}
	}
	
}

/*
 * Holds fixed player-facing texts that explain how each lettered game is played and scored, and
 * returns them by game letter. Each of the two public static lookups has a one-argument form that
 * forwards the variant 'X', which matches no variant test, so callers get the base text. Both
 * lookups switch on the letters 'A' through 'U' and read the static text fields declared at the
 * bottom. Any other character, including lowercase letters, yields "Not yet implemented". Only
 * game Q has alternative texts, picked by the variant character, and the lookups never read the
 * two 26-slot arrays.
 */
package com.cyletix.games;

import com.cyletix.common.D;

/**
 * Everything the lookups need is static, so callers use the class directly and never need an
 * instance.
 */
public class GameHowPlayedAndScored {
	
/**
 * One slot per letter of the alphabet, 'A' through 'Z', though the lookups stop at 'U'; slots stay
 * null until GameHowPlayed runs.
 */
static String howPlayed[] = new String[26];
/**
 * Same size and letter-per-slot layout as howPlayed; GameHowPlayed fills it in the same call.
 */
static String  howScored[] = new String[26];
	
	/**
	 * This has a void return type, so Java treats it as an ordinary instance method, not a
	 * constructor. It only runs when called on an object, and each call resets every slot of both
	 * shared static arrays to the same placeholder.
	 */
	public void GameHowPlayed() {
		// The bound is the array's own length, so resizing the array needs no change here.
		for (int i=0; i < howPlayed.length; i++) {
			howPlayed[i] = "Not yet implemented";
			}
		// A separate loop over howScored keeps the fill correct even if the two arrays are given
		// different lengths.
		for (int i=0; i < howScored.length; i++) {
			howScored[i] = "Not yet implemented";
			}
		}

	/**
	 * This is the form to use when no variant matters; it gives the same text as the two-argument
	 * form with a non-'M' variant.
	 */
	public static String getHowPlayed(char  game) {
	      D.d(" getHowPlayed( " + game);
			// 'X' is never tested in the switch, so for game 'Q' this returns the base text, and
			// every other letter ignores the variant anyway.
			return getHowPlayed(game, 'X');}

	// variant selects an alternative text for game Q ('M' = music)
	public static String getHowPlayed(char  game, char variant) {
	      // The logged value is only the game character; the variant is not logged.
	      D.d(" getHowPlayed  " + game);
		// This default survives for any character the switch does not list, such as 'V' to 'Z',
		// lowercase letters or digits.
		String  answer = "Not yet implemented";
		// Matching is case-sensitive and exact on the char, so 'a' falls to the default and gets
		// the placeholder rather than game A's text.
		switch (game) {
		case 'A': answer = howPlayedA; break;
		case 'B': answer = howPlayedB; break;
		case 'C': answer = howPlayedC; break; 
		case 'D': answer = howPlayedD; break; 
		case 'E': answer = howPlayedE; break; 
		case 'F': answer = howPlayedF; break; 
		case 'G': answer = howPlayedG; break; 
		case 'H': answer = howPlayedH; break; 
		case 'I': answer = howPlayedI; break; 
		case 'J': answer = howPlayedJ; break; 
		case 'K': answer = howPlayedK; break; 
		case 'L': answer = howPlayedL; break; 
		case 'M': answer = howPlayedM; break; 
		case 'N': answer = howPlayedN; break; 
		case 'O': answer = howPlayedO; break; 
		case 'P': answer = howPlayedP; break; 
		// The base Q text is assigned first so any variant other than 'M' keeps it.
		case 'Q': answer = howPlayedQ; 
			// The break is a separate statement after the if, so it runs on both paths and Q never
			// falls through into case 'R'.
			if (variant == 'M') answer = howPlayedQM; break; 
		case 'R': answer = howPlayedR; break; 
		case 'S': answer = howPlayedS; break; 
		case 'T': answer = howPlayedT; break; 
		case 'U': answer = howPlayedU; break; 
		// Unlisted characters leave the placeholder assigned above.
		default : break;
		}
		// A single return after the switch means every path, including the default, returns a
		// non-null string as long as the text fields keep their initial values.
		return answer;
	}

	/**
	 * Like getHowPlayed(char), this forwards 'X' so that game Q gets its base scoring text.
	 */
	public static String getHowScored(char  game) {
		// 'X' matches neither the 'M' nor the 'D' test in the two-argument form.
		return getHowScored(game, 'X');}
	// variant selects an alternative text for game Q ('M' = music, 'D' = date)
	public static String getHowScored(char  game, char variant) {
		// Subtracting 65, the char code of 'A', turns the letter into a zero-based position: 'A'
		// gives 0, 'C' gives 2, 'U' gives 20. The value goes only into the log line below, and the
		// switch still matches on the letter itself.
		int offset = game - 65;
	      D.d(" getHowScored  " + game + "  " + offset);
		// Same placeholder as in getHowPlayed, returned for any letter outside 'A' to 'U'.
		String  answer = "Not yet implemented";
		// Selection is by the letter itself, not by offset, so characters whose offset falls
		// outside 0 to 25 cause no index error.
		switch (game) {
		case 'A': answer = howScoredA; break;
		case 'B': answer = howScoredB; break;
		case 'C': answer = howScoredC; break; 
		case 'D': answer = howScoredD; break; 
		case 'E': answer = howScoredE; break; 
		case 'F': answer = howScoredF; break; 
		case 'G': answer = howScoredG; break; 
		case 'H': answer = howScoredH; break; 
		case 'I': answer = howScoredI; break; 
		case 'J': answer = howScoredJ; break; 
		case 'K': answer = howScoredK; break; 
		case 'L': answer = howScoredL; break; 
		case 'M': answer = howScoredM; break; 
		case 'N': answer = howScoredN; break; 
		case 'O': answer = howScoredO; break; 
		case 'P': answer = howScoredP; break; 
		// Base Q scoring text; the two variant tests below may replace it.
		case 'Q': answer = howScoredQ;
			// Variant 'M' selects the music scoring text.
			if (variant == 'M') answer = howScoredQM;
			// 'M' and 'D' are tested one after the other, but a char holds only one value, so at
			// most one replacement happens; the break that follows runs on every path.
			if (variant == 'D') answer = howScoredQD; break; 
		case 'R': answer = howScoredR; break; 
		case 'S': answer = howScoredS; break; 
		case 'T': answer = howScoredT; break; 
		case 'U': answer = howScoredU; break; 
		// Any other character, including lowercase letters, keeps the placeholder.
		default : break;
		}
		return answer;
	}



/**
 * The text fields are static, so they are assigned when the class is initialised. That happens
 * before the first static lookup runs, even though the fields are declared after the methods that
 * read them.
 */
static String howPlayedA = "Each player, in turn, clicks on the correct \"LETTER(s)\" to answer the question.";
/**
 * "\n" breaks the text into display lines; the getters return it as is, with no reformatting.
 */
static String howPlayedB = "Each player, in turn, click on the correct location(s) or item(s). \nIf multiple answers are required, all must be answered correctly.+\nA single wrong selection will cause the player to loose a turn.\nGame B  is an ALL OR NOTHING Game.";

/**
 * Long texts are built by + concatenation of literals, which Java joins into one constant at
 * compile time.
 */
static String howPlayedC = "Move the item on the left into the Catagories on the right.\nAt any point click on the \"Check\" button on the left to evaluate you recent placement.\n"
+ "If all the items recently moved are in the correct Category, the Points indicated on the left will be \n"
+ "awarded to the player and he/she may continue to move items.\nHowever, if any item is NOT in the correct Catagory, the recently moved items will be returned to the left and the player will loose a turn.";

/**
 * Game D's text describes a two-step drag, year line then month line, that ends when the mouse
 * button is released.
 */
static String howPlayedD = "Game D asks for a specific date.  \nPlayers, in turn, press and hold their colored Arrow and move it across the YEAR line to a specific Year \n and then, while still continuing to hold the mouse button,  move down onto the Month line to select a specific day.\nReleasing the mouse button locks in the selection and ends the turn.";

static String howPlayedE = "Select the one box in each horizontal row that anwers the question.";

static String howPlayedF = "Game F stands for File Strips and Players are presented with a series of images to answer\n Question at the top of the screen.  Players my add images and review all previously added images.\n To answer the Question, press the first letter of the name of answer in the Answer Bar.  Example \"N\" For Niagra Falls\n A scrolling list will appear with all the possible choices starting with that letter.";

static String howPlayedG = "Players will be presented with a Text, Image, Sound or Music score and \n are asked to select the correst Box or Boxes that answer the Question..\n First player to get it correct gets the Point Award posted on the left";

static String howPlayedH = "The first Player to correctly answer the Question, with the least amount of hints, wins. \nPlayers decide to get more Hints by pressing the Get Hint button. \nAt any time, a Player may elect to answer the Question. Clicking on that Player's name will bring up an Alpha Bar \nwith the first letter of the name of answer in the Answer Bar.  Example \"N\" For Niagra Falls\n A scrolling list will appear with all the possible choices starting with that letter.\nOnce answered, that Player is no longer involved in that Round.  Other Players continue until all Players have elected to answer \n or there are no more hints. ";

static String howPlayedI = "Players are presented with an image, all or parts of which are hidden.  \nPlayers, in turn, expose more of the image and decide to either pass the play to the NEXT Player or select an answer. \nSome times the player decides which  part of the image to expose, other times they can only click on the Show More button.\nA Player selects an Answer by clicking on the Alpha Bar with the first letter of the name of the proposed answer.  Example \"N\" For Niagra Falls\n A scrolling list will appear with all the possible choices starting with that letter. Note the penalty for wrong answers.";

static String howPlayedJ = "Players are presented with an image, text, sound Byte, or Music piece for a brief period of time and then asked a question.\nPlayers in turn select a box on the left that answrs the Question.  The first player to correctly answer the Question wins.";

static String howPlayedK = "Players in turn click on  the correct LETTER(s)";

static String howPlayedL = "Players, in turn, move their colored token to the location asked in the Question.";

static String howPlayedM = "Click on pairs of boxes as stated in the Question";

static String howPlayedN = "Game N asks for a specific number.  \nPlayers, in turn, press and hold their colored Arrow and move it across the NUMBER line to the desired point.";

static String howPlayedO = "Game O requires the Players, in turn, to move the boxes on the left to the right and \nplace them in proper order. Once moved to the right, they can not be moved back..\n"
+ "At any point the \"Check\" buttonc an check  to evaluate the results so far.  If correct, Points are awarded \nand the play continues with that player.  However, if any of the recently moved items are out of order, they will be moved back \n"
+ "to the left and the player will loose the turn.";

static String howPlayedP = "Players click on boxes from a table as the Point Award increases.  At any time a Player may \n"
+ "Press the \"Check\" button.  If all the boxes selected  are correct, they will disapear, Points will be awarded and the play continues.\n"
+ "However, if any selected box is incorrect, the turn is over and the highlighted boxes are back in play.\n"
+ "If all the required boxes are selecected, the play is immidiately evaluated without the need to check the \"Check\" button.";

/**
 * Base Q text, returned when the variant is anything other than 'M'.
 */
static String howPlayedQ = "Game Q consists of Questions on the left and a template of answers on the right. \n select a question by clicking on the question box and then the answer by clicking on the appropriate location \n template.";

/**
 * Returned only by getHowPlayed with variant 'M'.
 */
static String howPlayedQM = "Clicking on one of the Question boxes on the left will play a piece of music and present \n the player with a list of composers who may have composed the music.  Selecting from th elist will present subsequent \n"
+ "questions about the music.  Each selection, if correct will award points and present additional questions to be selected.";

/**
 * Game R ends the play texts; the lookups map 'S' through 'U' to the fields that follow.
 */
static String howPlayedR = "This is your standard multiple choice quiz.\nJust click on the correct answer in each line. \nNo need to click on the Question.";
static String howPlayedS = "Play the music and add more notes until you can answer the question by using the Alpha Bar.\nA Player selects an Answer by clicking on the Alpha Bar with the first letter of the name of the proposed answer.  Example \"N\" For Niagra Falls\n A scrolling list will appear with all the possible choices starting with that letter. Note the penalty for wrong answers.";

static String howPlayedT = "Players, in turn, click on the correct Answer Box on the left to answer the question.";

static String howPlayedU = "Players, in turn, complete the line by clicking from left to right.";

/**
 * The scoring texts follow the same naming as the play texts, so game letter X maps to howScoredX
 * in getHowScored.
 */
static String howScoredA = "Max Points are indicated on the left. \nTied scores will be split. \nPartial correct answers will be proportioned.";
static String howScoredB = "Max Points are indicated on the left. \nNo partial point award.\nThe first player to get all the corrects answers first get sMax Points";
/**
 * The progression the text gives for ten items runs from 1 up to 100.
 */
static String howScoredC = "The POTENTIAL Point award increases in a logismic faction with the number of item moved into the Catagories.  \nIf the number of items = ten, then the point award progression 1,2,4,9,16,25,49,64,81,100.  More or less items get to 100 in similar ways.";
/**
 * Game D's scoring text distinguishes single-player from multiple-player scoring.
 */
static String howScoredD = "If only one player, the Point Award is a logrismic function of how close the to the correct date the selection is.\nIn mulple player mode, the Point award is a function of how close the closests player is to the closesness of the average of other players.\n For example if everyone is very close, only one person is cliests, but will not get very many Points.  \nOn the other hand if the closests player is not that close, but the other players are way-off,  the point award may be higher.";
/**
 * This layout, a single screen with a "Check" button or multiple screens with a fixed
 * per-selection award, recurs almost word for word in howScoredM, howScoredR and howScoredU.
 * Editing one does not change the others.
 */
static String howScoredE = "There are two types of scoring.: Single Screen and Multiple Screen.\n SINGLE SCREEN ---Characterised by a  \"Check\" button on the left\n" +
	    "    Potential Point Award increases as a power of the number of boxes checked.\n" +
		"    To evaluate your selection, press the \"Check\" button.  If ALL your selections are correct, \n" +
		"    The indicated points will be awarded and the player continues with the play.\n" +
		"    However, if ANY " +
		"	box is incorrectly selected, no Points are awarded and the Player looses the turn.\n" +
		" MULTIPLE SCREENS\n" +
	    "     Each correct selection increases the Point award by a fixed amount as decided by the Game Master.\n" +
		"     The default is one point. " ;
		/**
		 * Per this text, every wrong selection halves the award, so one wrong answer before a
		 * correct one gives half and two give a quarter.
		 */
		static String howScoredF = "The starting Point Award is presented on the left.  It decreases with each images added.\n INPORTANT: If a player makes a wrong selection, the Game continues, but if that Player eventually makes a correct selection,\n the score awarded to THAT PLAYER is halfed for each wrong selection.";
static String howScoredG = "The Point spresented on the left are awarded to the first player to correctly answer the question.";
static String howScoredH = "The Point Award is shown on the left and decreases with each Hint.";
static String howScoredI = "	The Point Award is posted on the left and decreases with each election to see more of the image.\n"  + 
							"INPORTANT: If a player elects to choos an answer and it is wrong, the play continues, but if the player eventually chooses the \n"+
							"correct answer, his/her Point Award is halfed for each prior wrong answer. ";
static String howScoredJ = "	The Point Award is posted on the left and it goes to the first player to correctly answer the Question.";
static String howScoredK = "The Point Award is posted on the left. Tied Players split the Points.";
static String howScoredL = "The Point Award in posted on the left. \n" + 
							"In mulple player mode, the Point award is a function of how close the closests player is to the closesness of the average of other players.\" +\r\n" +
                    		"\n For example, if everyone is very close, only one person is cloests, but will not get very many Points.  \" +\r\n" +
                            "\nOn the other hand if the closests player is not that close, but the other players are way-off,  the point award may be higher.";
static String howScoredM = "There are two types of scoring.: Single Screen and Multiple Screen.\n SINGLE SCREEN ---Characterised by a  \"Check\" button on the left\n" +
	    "    Potential Point Award increases as a power of the number of pairs checked.\n" +
		"    To evaluate your selection, press the \"Check\" button.  If ALL your selections are correct, \n" +
		"    the indicated points will be awarded and the player continues.\n" +
		"    However, if ANY " +
		"	pair  is incorrectly selected, no Points are awarded and the Player looses the turn.\n" +
		" MULTIPLE SCREENS\n" +
	    "     Each correct selection increases the Point award by a fixed amount as decided by the Game Master.\n" +
		"     The default is one point. " ;
static String howScoredN = "If only one player, the Point Award is a logrismic function of how close the to the correct number the selection is.\n" +
						   "In mulple player mode, the Point award is a function of how close the closests player is to the closesness of the average of other players.\n " +
						   "For example if everyone is very close, only one person is closest, but will not get very many Points.  \nOn the other hand if the closests player is not that close, but the other players are way-off,  the point award may be higher.";
static String howScoredO = "The POTENTIAL Point award increases in a logismic faction with the number of item moved to the right.  \nIf the number of items = ten, then the point award progression 1,2,4,9,16,25,49,64,81,100." +
"  More or less items get to 100 in similar ways.";
/**
 * Game P's scoring text pairs with howPlayedP: a selection is checked at once when every required
 * box is chosen.
 */
static String howScoredP = "The maximum Point award is posted on the left.  The Potential Point award starts at zero and increases expotentially as the number of boxes are selected.\nIf all the required boxes are selected, the evaluation is made immidiately. ";
		
/**
 * Base Q scoring text, kept for any variant other than 'M' or 'D'.
 */
static String howScoredQ = "The Point Award is listed before each question.  Questions requiring multiple answers must all be correct.";
/**
 * Returned only by getHowScored with variant 'M'.
 */
static String howScoredQM = "Points increase for each correct selection. If you do not correctly answer one of the suseeding  questions, you still get Point Award added to your score";
/**
 * Returned only with variant 'D'. Each date off halves the award: zero off gives full points, one
 * off 1/2, two off 1/4, three off 1/8.
 */
static String howScoredQD = "If the correct date is selected, the full Points are awarded. One date off and 1/2  the points are awarded, \ntwo dates off and 1/4 points are awarded, three dates off = 1/8 of the points are awarded.";
static String howScoredR =  "There are two types of scoring.: Single Screen and Multiple Screen.\n SINGLE SCREEN ---Characterised by a  \"Check\" button on the left\n" +
	    "    Potential Point Award increases as a power of the number of boxes checked.\n" +
		"    To evaluate your selection, press the \"Check\" button.  If ALL your selections are correct, \n" +
		"    The indicated points will be awarded and the player continues with the play.\n" +
		"    However, if ANY " +
		"	box is incorrectly selected, no Points are awarded and the Player looses the turn.\n" +
		" MULTIPLE SCREENS\n" +
	    "     Each correct selection increases the Point award by a fixed amount as decided by the Game Master.\n" +
		"     The default is one point. " ;
		static String howScoredS =  "The Point Award is posted on the left and decreases with each election to add more notes\nINPORTANT: If a player elects to choose an answer and it is wrong, the play continues, \nbut if the player eventually chooses the \n"+
							"correct answer, his/her Point Award is halved for each prior wrong answer. ";
/**
 * Game T's text says ties split the award and partial answers are paid in proportion.
 */
static String howScoredT = "The potential Point Award is posted on the left.\nThe point awards are split for ties and partial answers are proportioned.";
/**
 * Game U is the last letter the lookups handle; 'V' onward returns the placeholder.
 */
static String howScoredU =  "There are two types of scoring.: Single Screen and Multiple Screen.\n SINGLE SCREEN ---Characterised by a  \"Check\" button on the left\n" +
	    "    Potential Point Award increases as a power of the number of boxes checked.\n" +
		"    To evaluate your selection, press the \"Check\" button.  If ALL your selections are correct, \n" +
		"    The indicated points will be awarded and the player continues with the play.\n" +
		"    However, if ANY " +
		"	box is incorrectly selected, no Points are awarded and the Player looses the turn.\n" +
		" MULTIPLE SCREENS\n" +
	    "     Each correct selection increases the Point award by a fixed amount as decided by the Game Master.\n" +
		"     The default is one point. ";
	
/**
 * Unlike the texts above, this field and scoreA are instance fields, so reading them needs an
 * object, and the static lookups do not return them.
 */
String playA = "Click on the correct LETTER(s) [not the image] to answer the question in turn.";
/**
 * A separate instance field, also not returned by either static lookup.
 */
String scoreA = "The points displayed on the left will be awarded for ";
	}

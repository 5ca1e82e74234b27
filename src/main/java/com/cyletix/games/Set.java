/*
 * Models a game set, a list of play lines (rounds, nested subsets, web pages, instructions,
 * comments, commands) delivered as one CSV record, and steps a player through it. processTheSet
 * takes items 0–8 as settings, lets Cmd lines reorder or interleave the lines after them, and
 * replaces Set lines with the play lines of nested Sets fetched from the server, leaving playLines
 * and playLineArray. processNextLine (over playLines) and procNextLine (over inputLines) each
 * consume one line per call through the shared rndNbrBeingPlayed counter, handing work to the
 * ControlPanel. Finished rounds' histories collect in bufSetRndHistory, which procNextLine logs to
 * the server once the top-level set runs out.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.GameParameters;

import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

public class Set {
   /**
    * Adaptive selection in getCSVLineFromPlayList reads and sets one flag per play-list index;
    * resetPlayListOneRound clears the flag of the last adaptive pick.
    */
   boolean hasBeenPlayed[];
   boolean roundDoesNotExist[];
   /**
    * Built by processSettingsXX for player-chosen sets: one flag per character of "FT" plus the
    * PlayerSelectDisplay setting, true where that character is 'T', then passed to the selection
    * dialog.
    */
   boolean itemsToShowPlayers[];
   public boolean isBase;
   public boolean isSubSet;
   public boolean isValidSet;
   public boolean lastLineWasARound;
   public boolean thisIsATestSet;
   public boolean subSetHasTimeLimits;
   public boolean logHasBeenSentToServer;
   public boolean canPreload = true;
   public boolean thisSetHasZones;
   /**
    * Set true by mkPlayList when csvThePlayList is non-empty and false by procNextLine when no
    * line remains; a parent set passes procNextLine on to its subset only while this is true.
    */
   public boolean stillHasRnds;
   /**
    * Makes logSetPlayToServer send the history at most once; it is set even when the send ends in
    * a NullPointerException.
    */
   public boolean setPlayHasBeenLogged;
   /**
    * The list read by player selection, preloading and getCSVLineFromPlayList; it is indexed by
    * rndSelNbr, which is separate from rndNbrBeingPlayed.
    */
   CSVLine csvThePlayList[];
   CSVLine csvPlayLnssByGd[];
   CSVLine csvPlayLns[];
   CSVLine csvPlayLnssByPts[];
   CSVLine csvSet;
   /**
    * Holds each round's history with commas turned into '|', at the index getRndOrigLnNbr finds
    * for the round; procRnds resizes it to maxRnds, and getGameResults writes "-" for slots still
    * null.
    */
   public String gameResults[] = new String[20];
   public String origLines[];
   public String settings[];
   public String downLoadedSetSettings[];
   public String listOfWebPage[];
   public String listOfInstPage[];
   public String rndSN[];        // The SNs of the Game Rounds in the Set.
   public String inputLines[];   // The lines in the set, including Rnds, Sets, WebPages, etc.
   public String playLines[];
   public String subSets[];
   public String listOfInstructions[];
   public String listOfsubsets[];
   public String listOfComments[];
   public String listOfWebPages[];
   public String listOfRounds[];
   /**
    * First letter of the SelectBy setting; the codes acted on in this class are 'L' list order
    * (the default), 'A' adaptive, 'P' player chooses and 'R' random.
    */
   public char howRndsAreSelected = 'L';
   public char howRndsAreSorted = 'L';
   public char favoredPlayer = 'R';
   public char playTimeLevel = '0';
   public char typeLastPlayListSelection;
   public char whoGetsToChoose = 'P';
   /**
    * Serial number of the round last loaded by procNextLine, used to find its gameResults slot
    * when the next call records that round's history.
    */
   public String lastRndSerNbr = "";
   public String setSerNbr;
   public String lastRoundHistory;
   public String date;
   public String codes;
   public String rwus;
   public String setLine;
   public String title;
   public String description;
   public String tabResults;
   public String setFromServer;
   public String preloadedSerNbr;
   public String shortSet;
   public String comments;
   public String setParameters;
   public String setDescription;
   int maxZones;
   int rndSelNbr;
   int resultOfLastRound;
   int playerRndSelCnt;
   int lastDisplayLineNbr;
   int playerSelectCntDwnSeconds;
   int maxPlayLns;
   int maxRnds;
   int maxSets;
   int maxWebPages;
   int adaptiveRndsToPlayFmSet;
   int runawayLoopCounter;        // Just in case code gets caught in a loop.
   int theRoundsFmATCount;
   int maxPts;
   int maxInstPages;
   int maxSubSetRnds;
   int maxSubSets;
   int nbrOfRndsToPlay;
   /**
    * Next index to read: getNextLine reads playLines with it and getNextRound reads inputLines
    * with it, so the two play paths advance the same counter; insertARound steps it back by one.
    */
   int rndNbrBeingPlayed;
   int preloadCnt = 3;
   int setDefaultTimeLimit;
   int gameTypeCount[];
   int zoneAllotment[];
   int zoneCnt[];
   float avgGd;
   long roundStartTime;
   long theSetStartTime;
   SelectRoundDialog selectRoundDialog;
   CSVLine setCSV;
   CSVLine rndFmPlayerSelDialog;
   CSVLine[] csvRnds;
   String[] listOfRndSerNbrs;

   /**
    * The nested set now being played by procNextLine; while it is non-null and still has rounds,
    * calls are passed straight through to it.
    */
   Set subSet;
   /**
    * Parent set that procNextLine hands control back to when isSubSet is true and this set's own
    * lines have run out.
    */
   Set baseSet;

   int subSetIdentifyer;

   Round[] theRoundsFmAT;
   ControlPanel cp;
   String gmICode;
   String rawData;
   ResultsReporter resultsReporter;
   GameParameters gp = null;
   /**
    * Per-round histories, each with its commas replaced by '|' and followed by one comma, so the
    * whole buffer fits as the last comma-separated field of getSetHistory.
    */
   StringBuffer bufSetRndHistory = new StringBuffer();
   int rndCount;
   int webPageCount;
   int subSetCount;
   /**
    * Final expanded play lines built by processTheSet; a parent set copies this list directly when
    * it expands a subset that has no extra parameters.
    */
   ArrayList playLineArray;
   boolean skipRoundHistoryForTestingPurposes = false;   // When true, round history is neither collected nor logged.
   String overRideTimeParmeter = null;  // Time parameter forced onto every round of this set, if any.

   /**
    * Builds a set straight from play lines with no server call: it is valid only for a non-null,
    * non-empty array, and only its Rnd lines become csvRnds and csvPlayLns; setSerNbr stays null.
    */
   public Set(ControlPanel cp, String[] playLines) {
      D.d("SET ** playLines=\n  " + EC.convertStringArrayToString(playLines));
      this.cp = cp;
      this.playLines = playLines;
      isValidSet = playLines != null && playLines.length > 0;
      if (isValidSet) setCSVRnds(playLines);
   }

   /** csvRnds and csvPlayLns: the Rnd lines less Rnd and #Rnds: SerNbr,Grade,Points,Time,Title,Question. */
   private void setCSVRnds(String[] lines) {
      ArrayList al = new ArrayList();
      for (int i = 0; i < lines.length; ++i) {
         // ',' or ';' delimited, as getNextLine reads them
         CSVLine csv = new CSVLine(lines[i], lines[i].indexOf(',') > 0 ? "," : ";");
         if (!csv.item[0].equalsIgnoreCase("Rnd")) continue;
         csv.removeAnItem(2);
         csv.removeAnItem(0);
         al.add(csv);
      }
      csvRnds = (CSVLine[]) al.toArray(new CSVLine[al.size()]);
      // Both fields refer to the same array; procRnds later assigns new arrays to csvPlayLns,
      // after which csvRnds still holds the unfiltered Rnd lines.
      csvPlayLns = csvRnds;
   }

   // Accepts either a full set line or a set serial number, which is then fetched from the server.
   public Set(ControlPanel cp, String setLineOrSetSN) {

      D.d("Set(CP,String) Top s=  " + setLineOrSetSN);

      String s;
      this.cp = cp;
      if (setLineOrSetSN.length() > 12) {
         processTheSet(setLineOrSetSN);
      } else {
         if (EC.isValidSetSerialNumber(setLineOrSetSN)) {
            s = EC.getTextFromServer("GetASet", setLineOrSetSN.trim());

            processTheSet(s);
         } else {
            D.d("Set. Invalid Set Serial Number=  " + setLineOrSetSN);
         }

      }
   }

   /**
    * Keeps only the given line, rebuilt by toLine, as the single entry of inputLines; no other
    * field, cp included, is filled.
    */
   public Set(ControlPanel cp, CSVLine csv) {
      D.d(" Set()CP,CSVLine) =  "+csv.toLine());
      inputLines = new String[1];
      inputLines[0]=csv.toLine();
      
   }

   /**
    * Item 7 of the Set line this subset was built from, or null when that line had none; the
    * parent's processTheSet checks it to decide whether to run processSubSetParameters on this
    * subset's lines.
    */
   String subSetParameters = null;

   // Builds a subset from a "Set" line of a base set; item 5 is the round time, item 7 the extra subset parameters.
   public Set(String subSet, ControlPanel cp) {
      D.d(setSerNbr+" Set(String,CP)subSet===    " + subSet);
      this.cp = cp;
      String s;
      CSVLine csvShortSet = new CSVLine(subSet);
      String subSetTmeParameter = csvShortSet.item[5];
      String subSetserNbr = csvShortSet.item[1];
      s = EC.getTextFromServer("GetASet", subSetserNbr);
      if (!"0".equals(subSetTmeParameter)) { //The SubSet put in a time limit for the Round.
         overRideTimeParmeter = subSetTmeParameter;
      }
      // With exactly seven items there is no item 7; the catch then leaves subSetParameters null.
      if (csvShortSet.cnt > 6) {
         try {
            subSetParameters = csvShortSet.item[7];  // The extra parameters added to the subset call, such as NbrRndsToPlay
         } catch (ArrayIndexOutOfBoundsException e) {
            D.d("Set(String CP)  AEIOBE " + subSet);
         }
      }
      processTheSet(s);
   }

   
   /**
    * Uses the same rule as the subset constructor: more than six comma-separated items return item
    * 7, otherwise null.
    */
   public String getSubSetParameters(String shortSet){
      D.d(" getSubSetParameters shortSet= "+shortSet);
      CSVLine csv = new CSVLine(shortSet);
      if (csv.cnt>6){
         return csv.item[7];
      } else {
         return null;
      }
      }
   
   
   
   /**
    * Interleaves the play lines of the given Sets one column at a time, taking from each set only
    * as many lines as the shortest one has, and at most 99. Example: set A with a0 a1 a2 and set B
    * with b0 b1 gives a0 b0 a1 b1, leaving out a2. An empty list gives an empty array.
    */
   private String[] shuffleRounds(ArrayList setArrayList) {
      D.d("Set  shuffleRounds setArrayList.size()== " + setArrayList.size());
      int numberOfSets = setArrayList.size();
      Set[] sets = new Set[numberOfSets];
      String setsSubSetPlayLines[][] = new String[numberOfSets][];
      int roundsInEachSetToShuffle = 99;
      for (int i = 0; i < numberOfSets; ++i) {// Loop through finding the subset that has the fewest number of Rounds
         sets[i] = (Set) setArrayList.get(i);
         setsSubSetPlayLines[i] = sets[i].getPlayLns();
         int theNumberOfRoundsInTheSubSet = setsSubSetPlayLines[i].length;
         D.d("  \n@@@@@@@@@@@@@@@@ ");
         D.d(sets[i].setSerNbr + "  theNumberOfRoundsInTheSubSet= " + theNumberOfRoundsInTheSubSet);
         D.d(sets[i].setSerNbr + "   \n" + EC.getStringFromArray(sets[i].playLines, "\n"));
         D.d("  \n@@@@@@@@@@@@@@@@ ");
         if (theNumberOfRoundsInTheSubSet < roundsInEachSetToShuffle) {
            roundsInEachSetToShuffle = theNumberOfRoundsInTheSubSet;
         }
      }
      D.d("  maxRoundsToTakeFromEachSet= " + roundsInEachSetToShuffle);
      // Now we know how many rounds will be taken from each subset
      int maxRoundsToReturn = roundsInEachSetToShuffle * numberOfSets;
      String[] listOfRoundToReturnFromShuffle = new String[maxRoundsToReturn];
      int runningCountOfRoundsBeingReturned = 0;
      //Just march down the subSetPlay list, taking one column across
      for (int i = 0; i < roundsInEachSetToShuffle; ++i) {// Column
         for (int j = 0; j < numberOfSets; ++j) {// Row
            // Column i of set j lands at index i*numberOfSets+j, so every set gives one line
            // before any set gives its next line.
            listOfRoundToReturnFromShuffle[runningCountOfRoundsBeingReturned++] = setsSubSetPlayLines[j][i];

         }//for row

      }//For column
      return listOfRoundToReturnFromShuffle;
   }

   /**
    * Called from processTheSet for an SSS command.
    * Some of the lines are Rounds, some are Sets of Rounds; consecutive Sets are interleaved via shuffleRounds.
    */
   private String[] shuffleSets(String setsToShuffle[]) {
      // Set lines are collected into setArray until a non-Set line arrives; that line first
      // flushes the collected sets through shuffleRounds and is then added itself, so each run of
      // consecutive Sets is interleaved in place. Example: Set A, Set B, Rnd X, Set C yields A and
      // B interleaved, then X, then C's lines alone.
      D.d(setSerNbr + " shuffleSets= \n" + EC.getStringFromStringArray(setsToShuffle) + "\n-------------");
      ArrayList playLineArray = new ArrayList();
      int runningSetCount = 0;
      int rndCount = 0;
      int otherCount = 0;
      int roundsInEachSetToShuffle = 99;
      ArrayList setArray = new ArrayList();
      boolean itIsASet[] = new boolean[setsToShuffle.length];

      String nextLine;
      Set subSet;
      boolean theLastLineWasReachedAndItWasASet = false;
      for (int i = 0; i < setsToShuffle.length; ++i) {
         nextLine = setsToShuffle[i];
         D.d(i + " nextLine=  " + nextLine);
         CSVLine csv = new CSVLine(nextLine, ";");
         String type = csv.item[0];
         if (type.equalsIgnoreCase("set")) {
            D.d(" SET SETSETSETSETSETSETSETSET SETSETSET  ");
            runningSetCount++;
            String subSetSerNbr = csv.item[1];
            D.d("Set shuffleSets  subSetSerNbr   " + subSetSerNbr);
            // Each Set line becomes a subset that fetches its own lines from the server;
            // semicolons turn into commas because the subset constructor splits with CSVLine's
            // one-argument form, the form this class uses for comma lines.
            subSet = new Set(setsToShuffle[i].replace(';', ','), cp);
            String[] subSetPlayLines = subSet.getPlayLns();
            int theNumberOfRoundsInTheSubSet = subSetPlayLines.length;
            D.d(subSet.setSerNbr + " theNumberOfRoundsInTheSubSet=  " + theNumberOfRoundsInTheSubSet);
            if (theNumberOfRoundsInTheSubSet < roundsInEachSetToShuffle) {
               roundsInEachSetToShuffle = theNumberOfRoundsInTheSubSet;
            }
            D.d(" roundsInEachSetToShuffle=  " + roundsInEachSetToShuffle);
            setArray.add(subSet);
            String[] playLinesInSubSet = subSet.getPlayLns();
            D.d(subSetSerNbr + " Set.shuffleSets playLines=   \n" + EC.getStringFromStringArray(playLinesInSubSet) + "-=-");
            itIsASet[i] = true;
            if (i == setsToShuffle.length - 1) {
               theLastLineWasReachedAndItWasASet = true;
            }
         } else {
            D.d(" RND  RND  RND  RND  RND ");
            // An empty setArray, as when a Rnd line has no Sets before it, returns no lines, so
            // only the Rnd line itself is added.
            String[] sss = shuffleRounds(setArray);
            int n = sss.length;
            D.d("  n= " + n);
            if (n > 0) {
               for (int j = 0; j < n; ++j) {
                  D.d(setSerNbr + j + "  " + playLineArray.size() + " ^^^^^^  " + sss[j]);
                  playLineArray.add(sss[j]);
               }
            }
            playLineArray.add(nextLine); //Place the round that interrupted the sets.
            setArray = new ArrayList();
         }
      }//For setsToShuffle.length

      // Sets at the very end have no following line to flush them, so they are interleaved here.
      if (theLastLineWasReachedAndItWasASet) {
         D.d(" XXXXXXXXXXXXXXXXXXXX  ");
         String[] sss = shuffleRounds(setArray);
         int n = sss.length;
         D.d("  n= " + n);
         if (n > 0) {
            for (int j = 0; j < n; ++j) {
               D.d(setSerNbr + j + "  " + playLineArray.size() + " ########  " + sss[j]);
               playLineArray.add(sss[j]);
            }
         }

         setArray = new ArrayList();
      }

      int numberOfRoundsToReturn = playLineArray.size();
      D.d(" numberOfRoundsToReturn=  " + numberOfRoundsToReturn);
      String theSuffledPlaylist[] = new String[numberOfRoundsToReturn];
      for (int i = 0; i < numberOfRoundsToReturn; ++i) {
         theSuffledPlaylist[i] = (String) playLineArray.get(i);
      }
      D.d("RRRRRRRRRRRRRRRRRRR   \n" + EC.getStringFromStringArray(theSuffledPlaylist) + "-=-");
      return theSuffledPlaylist;
   }

   public String getRWUs() {
      return rwus;
   }

   /**
    * Record layout: items 0–8 are settings (0 serial number, 1 date, 2 short set line, 4 stats, 5
    * codes, 6 RWUs) and each item from 9 on is a play line. Three passes follow: classify lines
    * and copy them to inputLines, carry out Cmd commands, then expand Set lines into subset play
    * lines, ending in playLines.
    */
   private void processTheSet(String setFromServer) {
      D.d("XXXXXXXXXXX--Set.processTheSet TOP --" + setFromServer + "--");
      // Trailing commas are removed first so that empty trailing items are not counted in
      // csvSet.cnt and read as play lines.
      setFromServer = EC.removeAllTrailingCommas(setFromServer);
      this.setFromServer = setFromServer;

      csvSet = new CSVLine(setFromServer);
      int numberOfLine = csvSet.cnt;  // Number of lines in the set file;

      // Set settings in this order
      setSerNbr = csvSet.item[0]; //Set Serial Number
      date = csvSet.item[1]; //date the set was created
      shortSet = csvSet.item[2];
      String empty = csvSet.item[3];
      String stats = csvSet.item[4];
      // Stats are parsed here, so maxRnds and the related counts are set before any play line is
      // handled.
      processStats(stats);
      codes = csvSet.item[5];
      rwus = csvSet.item[6];

      String firstPlayLine = csvSet.item[9];
      D.d("   firstPlayLine= " + firstPlayLine);

      // Keeps items 0–8 as received for getSettingDescriptions, which labels them by position.
      downLoadedSetSettings = new String[9];
      for (int i = 0; i < 9; ++i) {
         D.d("#$% csvSet.item[i]  = " + csvSet.item[i]);
         downLoadedSetSettings[i] = csvSet.item[i];
      }
      
      int lineCount = numberOfLine - 9;  //The play lines always start at item 9.

      ArrayList al = new ArrayList();
      ArrayList alComments = new ArrayList();
      ArrayList alComs = new ArrayList();
      ArrayList alCommands = new ArrayList();
      ArrayList alWebPages = new ArrayList();
      ArrayList alInstructions = new ArrayList();
      ArrayList alSubSets = new ArrayList();
      ArrayList alRounds = new ArrayList();
      // Classification uses the first three characters, ignoring case. A line shorter than three
      // characters throws inside substring and is left out of every list, al included; a line with
      // any other prefix is still kept in al.
      for (int i = 0; i < lineCount; ++i) {
         String s = csvSet.item[i + 9] ;
         

         try {
            if (s.substring(0, 3).equalsIgnoreCase("Cmt")) {
               alComments.add(s);
            } else if (s.substring(0, 3).equalsIgnoreCase("Com")) {
               alComs.add(s);
            } else if (s.substring(0, 3).equalsIgnoreCase("Cmd")) {
               alCommands.add(s);
            } else if (s.substring(0, 3).equalsIgnoreCase("WPg")) {
               alWebPages.add(s);
            } else if (s.substring(0, 3).equalsIgnoreCase("Ins")) {
               alInstructions.add(s);
            } else if (s.substring(0, 3).equalsIgnoreCase("Set")) {
               alSubSets.add(s);
            } else if (s.substring(0, 3).equalsIgnoreCase("Rnd")) {
               // override the specs
               if (this.overRideTimeParmeter != null) {
                  CSVLine rndCSV = new CSVLine(s, ";");
                  rndCSV.item[5] = overRideTimeParmeter;
                  s = rndCSV.toLine(';');
               }
               alRounds.add(s);
            }
            al.add(s);
         } catch (StringIndexOutOfBoundsException e) {
            D.d(i + " StringIndexOutOfBoundsException  = " + e + "  =" + s + "=");
         }

      }//for (int i = 0; i < lineCount; i++) 

      listOfInstructions = EC.getStringArrayFromArrayList(alInstructions);
      listOfsubsets = EC.getStringArrayFromArrayList(alSubSets);
      listOfComments = EC.getStringArrayFromArrayList(alComments);
      listOfWebPage = EC.getStringArrayFromArrayList(alWebPages);
      listOfRounds = EC.getStringArrayFromArrayList(alRounds);
      CSVLine csvRounds[] = EC.getCSVArrayFmStringArray(listOfRounds, ";");
      // rndSN holds item 1 of each Rnd line in listed order; getRndOrigLnNbr and loadAllRndsCheck
      // index into it.
      rndSN = EC.getSingleStringFromCSVArray(csvRounds, 1);
      setCSVRnds(listOfRounds);

      int nbrOfLines = al.size();
      
      // The processed lines are kept in the inputLines field, which getNextRound, toString and
      // getListOfSubSets read.
      inputLines = new String[nbrOfLines];
      // lineTypes keeps each line's three-character prefix so the command pass can test types
      // without splitting lines again.
      String lineTypes[] = new String[nbrOfLines];

      for (int i = 0; i < nbrOfLines; ++i) {
         inputLines[i] = (String) al.get(i);
         lineTypes[i] = inputLines[i].substring(0, 3);
      }
      al              = new ArrayList();
      ArrayList setArrayList = new ArrayList();
      // Command pass: the rebuilt list al gets every line except Cmt lines and Cmd lines, which
      // are replaced by the lines they cover in their new order. Because the Cmd handlers move i
      // forward themselves, the covered lines are not visited again by this loop.
      for (int i = 0; i < nbrOfLines; ++i) {
         if (lineTypes[i].equalsIgnoreCase("Cmt")) {
            // Comments are not needed for processing.
         } else if (lineTypes[i].equalsIgnoreCase("Cmd")) {
            CSVLine csv = new CSVLine(inputLines[i], ";");
            // Item 7 of a Cmd line holds the command, ':'-separated; its first token is a
            // three-letter code followed by a count.
            String item7 = csv.item[7];
            D.d("  item7 = " + item7);
            StringTokenizer st = new StringTokenizer(item7, ":");
            int theNumberOfTokens = st.countTokens();
            String firstPartOfCommand = st.nextToken();
            D.d("  firstPartOfCommand = -" + firstPartOfCommand + "-");
            String secondPartOfCommand = null;
            if (st.hasMoreTokens()) {
               secondPartOfCommand = st.nextToken();
            }
            D.d("  secondPartOfCommand = " + secondPartOfCommand);
            int numberToWorkWith = 1;
            // The count is the text after the first three characters; when it is not a number the
            // command covers one line. Example: "RSR3" covers the next three lines, "RSR" covers
            // one.
            try {
               String theNumberOfLineToSortS = firstPartOfCommand.substring(3).trim();
               numberToWorkWith = Integer.parseInt(theNumberOfLineToSortS);// The number of lines the command applies to.
            } catch (NumberFormatException e) {
               D.d(i + " NFE   = " + item7);
            }

            String commandCode = firstPartOfCommand.toUpperCase();  // e.g. "RSR3": the code, then the count
            if (commandCode.startsWith("RSR")  // Randomize the Rounds that follow the Cmd
                    || commandCode.startsWith("RSS")) { // Randomize the Sets that follow the Cmd

               int[] mixedArray = EC.getMixedArray(numberToWorkWith);
               int k = i + 1;
               for (int j = 0; j < numberToWorkWith; ++j) {
                  int h = k + mixedArray[j];
                  al.add(inputLines[h]);
                  ++i;
               }
            } else if (commandCode.startsWith("SSS")) { // Shuffle the rounds of the sets that follow the Cmd
               // The n lines after the Cmd are handed to shuffleSets, and every line it returns
               // takes their place in al.
               String setsToShuffle[] = new String[numberToWorkWith];
               for (int j = 0; j < numberToWorkWith; ++j) {
                  setsToShuffle[j] = inputLines[1+ i + j];
               }//for j

               String[] theShuffledRnds = shuffleSets(setsToShuffle);
               int theShuffledRndslength = theShuffledRnds.length;
           
               for (int k = 0; k < theShuffledRnds.length; ++k) {
                  al.add(theShuffledRnds[k]);
               }
               // i advances past the lines the command covered, however many shuffled lines came back.
               i += numberToWorkWith;
            }
         } else {
            al.add(inputLines[i]);
         }
         for (int k = 0; k < al.size(); ++k) {
            try {
               String testString = (String) al.get(k);
            } catch (ClassCastException e) {
               D.d(" e  = " + e);
            }
         }

      }//for (int i = 0; i < nbrOfLines; ++i)

      nbrOfLines = al.size();
      inputLines = new String[nbrOfLines];
      // Copies the expanded lines back into inputLines, which the expansion loop below
      // walks.
      for (int k = 0; k < al.size(); ++k) {
         try {
            String testString = (String) al.get(k);
            inputLines[k] = testString;
         } catch (ClassCastException e) {
            D.d(" e  = " + e);
         }

      }
      // inputLines here are the lines after the commands were processed.
      D.d(setSerNbr + " ################   \n" + EC.getStringFromStringArray(inputLines));
      playLineArray = new ArrayList();
      int runningCount = 0;
      lineCount = inputLines.length;
      // Expansion pass: non-Set lines are copied through. A Set line whose item 7 starts with "PC"
      // is kept whole for getNextLine to turn into a player choice; any other Set line with an
      // item 7 longer than four characters is replaced by its subset's play lines. A Set line with
      // no item 7, or an item 7 of four characters or fewer, adds nothing.
      for (int i = 0; i < lineCount; ++i) {
         String theNextLineS = inputLines[i];
         D.d("  theNextLineS = " + theNextLineS);
         CSVLine csvNext = new CSVLine(inputLines[i], ";");
         String theType = csvNext.item[0];
         boolean thisIsPlyerChoice = false;
         if (theType.equalsIgnoreCase("set")) {
            String subSetSerNbr = csvNext.item[1];
            D.d("  subSetSerNbr = " + subSetSerNbr);
            String subSetSetting = null;
            D.d(" csvNext.cnt  = "+csvNext.cnt);
            if (csvNext.cnt > 6) {
               try {
                  subSetSetting = csvNext.item[7];
                  if (subSetSetting.length()>4) {
                  D.d(" subSetSetting  = " + subSetSetting);
                  if (subSetSetting.substring(0, 2).equalsIgnoreCase("PC")) {
                     playLineArray.add(theNextLineS);
                     thisIsPlyerChoice = true;
                  } else {
                     // Load the subset and add its play lines in place of the Set line.
                     Set aSubSet = new Set(theNextLineS.replace(';', ','), cp);
                     D.d("*** aSubSet.getPlayLns()  \n"+EC.getStringFromStringArray(aSubSet.getPlayLns()));
                     // The subset was built from this Set line, so its subSetParameters is this
                     // line's item 7, and its own nested Set lines were already expanded by its
                     // own processTheSet. With parameters, its lines are sorted or zone-picked
                     // first; without, its whole list is copied.
                     if (aSubSet.subSetParameters != null) {
                        String[] modifiedPlayline = aSubSet.processSubSetParameters(aSubSet.getPlayLns());
                        for (int j = 0; j < modifiedPlayline.length; ++j) {
                           playLineArray.add(modifiedPlayline[j]);
                        }

                     } else {
                        playLineArray.addAll(aSubSet.playLineArray);

                       
                     }
                  }
                  }//if  Real subSet
                  
               } catch (ArrayIndexOutOfBoundsException e) {
                  D.d("Set AIOOBE  = " + theNextLineS);
               }
            }
         } else {
            playLineArray.add(theNextLineS);
         }
      }  //for (int i = 0; i < lineCount; ++i)
      int nbrOfPlayLines = playLineArray.size();
      D.d("  nbrOfPlayLines= "+nbrOfPlayLines);
      // playLines, not inputLines, is what processNextLine and getNextLine walk.
      playLines = EC.getStringArrayFromArrayList(playLineArray);
      D.d(setSerNbr + " Set.processTheSet Bottom   \n" + EC.getStringFromStringArray(getPlayLns()));

   }

   /**
    * Splits at the first ':': the text before it becomes setDescription and the rest, ':'
    * included, is parsed by GameParameters with ':' as separator; for "Spelling:..." the
    * description is "Spelling". Without a ':' only the description is set. Char settings take the
    * first letter of a non-empty value; numeric ones change only when getInt gives something other
    * than -1, which the code treats as absent.
    */
   public void processSettingsXX(String theSettings) {  // The description, optionally followed by ':' and parameters.
      D.d(setSerNbr+" Set. processSettings  theSettings=--" + theSettings+"--");
      int n = theSettings.indexOf(':');
      if (n == -1) {
         setDescription = theSettings;
      } else {
         setDescription = theSettings.substring(0, n);
         gp = new GameParameters(theSettings.substring(n), ":");
         D.d(" gp.toString()=  " + gp.toString());
         
         String s = gp.getString("SelectBy");
         if (s.length() > 0) {
            howRndsAreSelected = s.charAt(0);
         }

         s = gp.getString("FavoredPlayer");
         if (s.length() > 0) {
            favoredPlayer = s.charAt(0);
         }
         s = gp.getString("HowRndsAreSorted");
         if (s.length() > 0) {
            howRndsAreSorted = s.charAt(0);
         }
         n = gp.getInt("NbrRndsToPlay");
         if (n != -1) {
            nbrOfRndsToPlay = n;
         }
         String timeLimitS = gp.getString("SubSetRndTimes");
         D.d("AA timeLimitS= -"+timeLimitS+"-");
         
         // A non-empty SubSetRndTimes marks the set as time-limited even when its value is not a
         // number; the default limit changes only when getInt does not give -1.
         if (timeLimitS.length()>0){
            subSetHasTimeLimits=true;
         n = gp.getInt("SubSetRndTimes");
         D.d("n=   "+n);
         if (n != -1) {
            setDefaultTimeLimit = n;
         }         
         }
         s = gp.getString("WhoGetsToChoose");
         if (s.length()>0){
            whoGetsToChoose=s.charAt(0);
         }
         
         // -1, meaning not given, becomes a countdown of 0 seconds.
         playerSelectCntDwnSeconds = gp.getInt("NbrOfSecondsToChoose");
         if (playerSelectCntDwnSeconds == -1) {
            playerSelectCntDwnSeconds = 0;
         }
         s = gp.getString("ZoneBreakDown");
         if (s.length()>0){
            thisSetHasZones = true;
            // ZoneBreakDown lists per-zone round counts separated by '.'. Example: "2.3.1" gives
            // zoneAllotment {2,3,1}. A token that is not a number is skipped without advancing
            // zoneCount, so later counts move one slot left and the last slot stays 0.
            StringTokenizer st = new StringTokenizer(s, ".");
            int nbrOfZones = st.countTokens();
            this.zoneAllotment = new int[nbrOfZones];
            int zoneCount = 0;
            while (st.hasMoreTokens()) {
               try {
               int nbrForThisZone = Integer.parseInt(st.nextToken());
               D.d("Set.processSettings.nbrForThisZone=  "+nbrForThisZone);
                zoneAllotment[zoneCount++] = nbrForThisZone;
               } catch (NumberFormatException e){
                  D.d("SET ZONES NFE   "+s);

               }
            }     
         }
         
  
         if (howRndsAreSelected == 'P') {
            // Putting "FT" in front makes the first two flags false and true; each character of
            // PlayerSelectDisplay then adds one flag. Example: "TFT" gives false, true, true,
            // false, true.
            String playerSelectionDisplay = "FT" + gp.getString("PlayerSelectDisplay");
            int colCnt = playerSelectionDisplay.length();
            itemsToShowPlayers = new boolean[colCnt];
            for (int i = 0; i < colCnt; ++i) {
               if (playerSelectionDisplay.charAt(i) == 'T') {
                  itemsToShowPlayers[i] = true;
               }
            }
           
         }

      }//if (n == -1)
   }

   /**
    * Applies the subset parameters (SortBy, ZoneBreakDown) to the play lines.
    */
   private String[] processSubSetParameters(String playLinesX[]) {
      // subSetParameters is ':'-separated key=value pairs, handled left to right, so
      // "SortBy=Difficulty:ZoneBreakDown=2.2" sorts the lines before splitting them into zones,
      // while the reverse order picks from unsorted zones. Only SortBy and ZoneBreakDown are acted
      // on.
      D.d("  processSubSetParameters= " + subSetParameters);
      int nbrOfLines = playLinesX.length;
      for (int i = 0; i < nbrOfLines; ++i) {
         D.d(setSerNbr+" Set processSubSetParameters Top playLinesX= " + playLinesX[i]);
      }
      StringTokenizer st = new StringTokenizer(subSetParameters, ":");
      while (st.hasMoreTokens()) {
         String aToken = st.nextToken();
         StringTokenizer st1 = new StringTokenizer(aToken, "=");
         String firstPart = st1.nextToken();
         D.d(" firstPart=  " + firstPart);
         if (firstPart.equalsIgnoreCase("SortBy")) {
            D.d(" xx  ");
            String typeSort = st1.nextToken();
            D.d(" typeSort=  " + typeSort);
            if (typeSort.equalsIgnoreCase("Difficulty")) {
               D.d(" yy  ");

               // Item 3 of a ';' line is the grade; a line whose grade is not a number keeps 0 as
               // its sort key.
               float grades[] = new float[nbrOfLines];
               for (int i = 0; i < nbrOfLines; ++i) {
                  CSVLine csv = new CSVLine(playLinesX[i], ";");
                  try {
                     grades[i] = (new Float(csv.item[3])).floatValue(); // 3 is grade
                     D.d(" grades[i]=   " + grades[i]);
                  } catch (NumberFormatException e) {
                     D.d(setSerNbr+"Set processSubSetParameters NFE   " + playLinesX[i]);
                  }
               }

               D.d("GD  Before  " + EC.getStringFromArray(playLinesX, "--"));
               playLinesX = EC.sortLines(playLinesX, grades);
               D.d("GD After  " + EC.getStringFromArray(playLinesX, "--"));

            } else if (typeSort.equalsIgnoreCase("Points")) {
               // Points come from item 4; a line whose points are not a number keeps 0 as its sort
               // key.
               int points[] = new int[nbrOfLines];
               for (int i = 0; i < nbrOfLines; ++i) {
                  CSVLine csv = new CSVLine(playLinesX[i], ";");
                  try {
                     points[i] = Integer.parseInt(csv.item[4]); // 4 is the Points column
                     D.d(" points[i]=  " + points[i]);
                  } catch (NumberFormatException e) {
                     D.d(setSerNbr+"Set processSubSetParameters NFE   " + playLinesX[i]);
                  }
               }

               D.d("pt  Before  " + EC.getStringFromArray(playLinesX, "--"));
               playLinesX = EC.sortLines(playLinesX, points);
               D.d("pt  After  " + EC.getStringFromArray(playLinesX, "--"));
            }
            
         }
         
         if (firstPart.equalsIgnoreCase("ZoneBreakDown")){
            String breakDownZones = st1.nextToken();
            // Zone selection works on the lines as they stand at this point, including any sort
            // already applied.
            playLinesX = zoneSelect(playLinesX, breakDownZones);
            
         }

      }//while (st.hasMoreTokens())
      
     
      for (int i = 0; i < playLinesX.length; ++i) {
         D.d(setSerNbr+" Set processSubSetParameters Bottom playLinesX= " + playLinesX[i]);
      }

      D.d("  processSubSetParameters Bottom " + subSetParameters);
      return playLinesX;
   }
   
   /**
    * Splits the lines into equal zones and picks the given number of lines at random from each zone.
    * @param playLinesX
    * @param breakDownZones
    * @return 
    */
   private String[] zoneSelect(String playLinesX[], String breakDownZones){
      D.d(" zoneSelect  "+breakDownZones);
      D.d("zoneSelect before  "+EC.getStringFromArray(playLinesX,"--"));
      D.d("  \n\n ");
      StringTokenizer st = new StringTokenizer(breakDownZones,".");
      int nbrOfLines = playLinesX.length;
      int nbrOfZones = st.countTokens();
      int[] zoneAllotment = new int[nbrOfZones];
      for (int i=0; i<nbrOfZones;++i){
         
         try {
            // A count that is not a number stays 0, so that zone gives no lines.
            zoneAllotment[i] = Integer.parseInt(st.nextToken());
         } catch (NumberFormatException e){
            D.d(" zoneSelect NFE= "+breakDownZones);
         }
         
      }
      D.d("  nbrOfZones= "+nbrOfZones);
      int sizeOfEachZone = nbrOfLines/nbrOfZones;
      int runningMarkerA = 0;
      int runningMarkerB=0;
      int totNbrOfRnds=0;
      for (int i=0;  i <  nbrOfZones;++i ) {

         totNbrOfRnds+=zoneAllotment[i];
      }
      D.d(" totNbrOfRnds=  "+totNbrOfRnds+" sizeOfEachZone= "+sizeOfEachZone+" nbrOfRounds= "+nbrOfLines);
      
      String[] aList = new String[totNbrOfRnds];
      
      for (int i=0;  i <  nbrOfZones;++i )  {
         String[] aZone = new String[sizeOfEachZone];
          for (int j=0;  j < sizeOfEachZone;++j ) {
            aZone[j]=playLinesX[runningMarkerA++];
            
         }
             D.d(setSerNbr+" RRR   = \n"+EC.convertStringArrayToString(aZone)+"--");
                 // A fresh mixed index array per zone decides which of its lines are taken; only
                 // the first zoneAllotment[i] entries are used.
                 int[] nn = EC.getMixedArray(sizeOfEachZone);
                 for (int k=0; k<nn.length;++k){
                     D.d(k+" nn[k]=  "+nn[k]);
                 }
         for (int j=0; j < zoneAllotment[i];++j){
            try {
            aList[runningMarkerB++]=aZone[nn[j]];
            }catch(ArrayIndexOutOfBoundsException e) {
               D.d(setSerNbr+" Zone prob   "+e);
            }
         }
         D.d(setSerNbr+" TTT   = \n"+EC.convertStringArrayToString(aList)+"--");
      }
      D.d("  runningMarkerB= "+runningMarkerB+" runningMarkerA= "+runningMarkerA);
      for (int i=0; i < aList.length;++i){
         D.d(setSerNbr+" Set zoneSelect aList= "+aList[i]);
      }
      D.d("zoneSelect before  "+EC.getStringFromArray(aList, "--"));
      return aList;
   }

   private String showPlayLineArray() {
      StringBuffer bufArrayLines = new StringBuffer("The playLine for Set SerNbr " + setSerNbr + " are as follows:\n");
      for (int i = 0; i < playLineArray.size(); ++i) {
         bufArrayLines.append(playLineArray.get(i));
         bufArrayLines.append('\n');
      }

      return bufArrayLines.toString();
   }

   /**
    * The stats item is read by key through GameParameters. The getters run in a fixed order, so a
    * NumberFormatException or ArrayIndexOutOfBoundsException stops at the failing key and the
    * fields after it keep their previous values.
    */
   private void processStats(String theStats) {
      D.d("Set.processStats()  theStats= " + theStats);
      GameParameters gp = new GameParameters(theStats);
      try {
         maxRnds = gp.getInt("TotalRounds");
         maxSubSets = gp.getInt("SubSets");
         maxSubSetRnds = gp.getInt("SubSetRnds");
         maxInstPages = gp.getInt("Instructions");
         maxWebPages = gp.getInt("WebPages");
         avgGd = gp.getFloat("AvgGrade");
         maxPts = gp.getInt("Points");

      } catch (NumberFormatException nfe) {
         D.d("Set.EEE.NumberFormatException : " + theStats);
      } catch (ArrayIndexOutOfBoundsException oobe) {
         D.d("Set.EEE.OutOfBoundsException : " + theStats);
      }
      

   }

   /**
    * Positional form: nine ';'-separated numbers in the order play lines, rounds, subsets, subset
    * rounds, instruction pages, web pages, average grade, points, rounds to play. A parse failure
    * stops at that field, leaving the later fields unchanged.
    */
   private void processStatsXX(String theStats) {
      D.d("Set.processStats()  theStats= " + theStats);
      CSVLine csvStats = new CSVLine(theStats, ";");
      try {

         maxPlayLns = Integer.parseInt(csvStats.item[0]);
         maxRnds = Integer.parseInt(csvStats.item[1]);
         maxSubSets = Integer.parseInt(csvStats.item[2]);
         maxSubSetRnds = Integer.parseInt(csvStats.item[3]);
         maxInstPages = Integer.parseInt(csvStats.item[4]);
         maxWebPages = Integer.parseInt(csvStats.item[5]);
         Float avgGdF = new Float(csvStats.item[6]);
         avgGd = avgGdF;
         maxPts = Integer.parseInt(csvStats.item[7]);
         nbrOfRndsToPlay = Integer.parseInt(csvStats.item[8]);
      } catch (NumberFormatException nfe) {
         D.d("Set.EEE.NumberFormatException : " + theStats);
      } catch (ArrayIndexOutOfBoundsException oobe) {
         D.d("Set.EEE.OutOfBoundsException : " + theStats);
      }

   }

   /**
    * Parses the same positional layout as processStatsXX and assigns the fields as it goes. If any
    * field fails only the error text is returned, but the fields before the failure have already
    * been changed.
    */
   public String showStats(String theSetStats) {
      D.d(" showStats  theSetStats=" + theSetStats);
      StringBuffer prob = new StringBuffer();
      StringBuffer buf = new StringBuffer();

      CSVLine csvStats = new CSVLine(theSetStats, ";");
      try {
         maxPlayLns = Integer.parseInt(csvStats.item[0]);
         buf.append("\nmaxPlayLns=" + maxPlayLns);
         maxRnds = Integer.parseInt(csvStats.item[1]);
         buf.append("maxRnds=" + maxRnds);
         maxSubSets = Integer.parseInt(csvStats.item[2]);
         buf.append("maxSubSets=" + maxSubSets);
         maxSubSetRnds = Integer.parseInt(csvStats.item[3]);
         buf.append("maxSubSetRnds=" + maxSubSetRnds);
         maxInstPages = Integer.parseInt(csvStats.item[4]);
         buf.append("maxInstPages=" + maxInstPages);
         maxWebPages = Integer.parseInt(csvStats.item[5]);
         buf.append("maxWebPages=" + maxWebPages);
         Float avgGdF = new Float(csvStats.item[6]);
         buf.append("\navgGdF=" + avgGdF);
         avgGd = avgGdF;
         buf.append("avgGd=" + avgGd);
         maxPts = Integer.parseInt(csvStats.item[7]);
         buf.append("maxPts=" + maxPts);
         nbrOfRndsToPlay = Integer.parseInt(csvStats.item[8]);
         buf.append("\nnbrOfRndsToPlay=" + nbrOfRndsToPlay);
      } catch (NumberFormatException nfe) {
         prob.append("Set.EEE.NumberFormatException : " + theSetStats);
      } catch (ArrayIndexOutOfBoundsException oobe) {
         prob.append("Set.EEE.OutOfBoundsException : " + theSetStats);
      }//try
      if (prob.length() > 0) {
         return prob.toString();
      }

      return buf.toString();
   }

   private String showSettings() {
      StringBuffer buf = new StringBuffer();
      buf.append("\n***Settings***");
      buf.append("\nhowRndsAreSelected  =" + howRndsAreSelected);
      buf.append("\nfavoredPlayer  =" + favoredPlayer);
      buf.append("\nhowRndsAreSorted  =" + howRndsAreSorted);
      buf.append("\nnbrOfRndsToPlay  =" + nbrOfRndsToPlay);
      buf.append("\nsubSetHasTimeLimits  =" + subSetHasTimeLimits);
      buf.append("\nsetDefaultTimeLimit  =" + setDefaultTimeLimit);
      buf.append("\nwhoGetsToChoose  =" + whoGetsToChoose);
      buf.append("\nplayerSelectCntDwnSeconds  =" + playerSelectCntDwnSeconds);
      buf.append('\n');
      return buf.toString();
   }

   private int getNbrOfPlayLines() {
      D.d(" getNbrOfPlayLines()  ");

      return playLines.length;
   }

   /**
    * Loads each of the first maxRnds serial numbers in rndSN through cp.gp.loadARound with false;
    * an exception for one round adds its serial number to the report instead of stopping the
    * check. The counts in the opening sentence come from rndCount, webPageCount and subSetCount.
    */
   public String loadAllRndsCheck() {
      D.d("Set loadAllRndsCheck()   " + this.setSerNbr);
      StringBuffer buf = new StringBuffer("The Set SN:" + this.setSerNbr + " was checked.  It had ");
      buf.append(rndCount + " Rounds.");
      if (webPageCount > 0) {
         buf.append(" and " + webPageCount + " web pages.");
      }
      if (subSetCount > 0) {
         buf.append(" and " + subSetCount + " subSets.");
      }
      StringBuffer bufX = new StringBuffer();
      Round round;

      for (int i = 0; i < maxRnds; ++i) {
         try {
            D.d(i + " listOfRndSerNbrs[i]=  " + rndSN[i]);

            round = EC.getRoundFmSerNbr(rndSN[i]);

            D.d(" AA  ");
            cp.gp.loadARound(round, false);
            D.d(" BB  ");
         } catch (Exception e) {
            D.d(" e=  " + e);
            bufX.append("\n" + rndSN[i]);
         }
      }

      if (bufX.length() > 0) {
         D.d("bufX   " + bufX);
         buf.append("\nThe following Rounds did not load perperly:" + bufX);
      }
      return buf.toString();
   }

   /**
    * Needs gp, which only processSettingsXX creates, and only when the settings contain a ':'.
    */
   public String getSettings() {
      return gp.toString();
   }

   public String getOriginalRnds() {
      D.d(" getOriginalRnds() maxPlayLns= " + maxPlayLns+" csvPlayLns.length "+csvPlayLns.length);
      int n = csvPlayLns.length;
      StringBuffer buf = new StringBuffer();
      buf.append('\n');
      buf.append("There are ");
      buf.append(n);
      buf.append(" Lines as follows:\n");
      for (int i = 0; i < n; ++i) {
         buf.append(csvPlayLns[i].toLine());
         buf.append('\n');
      }
      return buf.toString();

   }

   /**
    * A line is left out only when '*' or '-' appears after the first character of item 0; a '*' at
    * position 0 gives indexOf 0 and the line is kept. Kept lines are then copied into an array of
    * exactly their number.
    */
   public CSVLine[] getBasicRnds() {
      CSVLine[] csv = new CSVLine[csvPlayLns.length];
      int n = 0;
      for (int i = 0; i < csvPlayLns.length; ++i) {
         String itemOne = csvPlayLns[i].item[0];
         if (itemOne.indexOf("*") > 0 || itemOne.indexOf("-") > 0) {
            ; // Not a Round
         } else {
            csv[n++] = csvPlayLns[i];
         }
      }
      CSVLine[] csvOutput = new CSVLine[n];
      for (int i = 0; i < n; ++i) {
         csvOutput[i] = csv[i];
      }

      return csvOutput;
   }

   public void mkPlayListListedAdaptive() {

      D.d("  mkPlayListListedAdaptive() [Under Construction] ");

   }

   /**
    * Returns a two-line placeholder when processTheSet has not filled listOfRounds.
    */
   public String[] getRndsForDetailPanel() {
      if (listOfRounds == null) {
         String s[] = {"No Rounds In ", "This set "};
         return s;
      }
      return listOfRounds;



   }

   /**
    * NbrRndsToPlay of -1 means every line, counted by maxPlayLns. SortBy 'D' or 'P' rebuilds the
    * grade or points ordering of csvPlayLns into its own array. The final loop fills csv from
    * csvThePlayList: with SelectBy 'R' through a mixed index array of nbrRndsToPlay, otherwise the
    * first nbrRndsToPlay lines in order, so csvThePlayList needs at least that many entries.
    */
   public CSVLine[] getSubSetRnds(String parameters) {
      D.d("SET  getSubSetRnds " + parameters);
      D.d(" showPlayList()=  "+showPlayList());
      GameParameters gp = new GameParameters(parameters, ":");
      int nbrRndsToPlay = gp.getInt("NbrRndsToPlay");// number specified to play;
      boolean playAllLines = false;
      
      if (nbrRndsToPlay == -1) {
         playAllLines = true;
         nbrRndsToPlay = maxPlayLns;
      }
      char sortBy = gp.getChar("SortBy");
      char selectBy = gp.getChar("SelectBy");
      
      int nbrOfRndsInSet = csvThePlayList.length;   
      int nbrOfZones = 1;
      CSVLine csv[] = new CSVLine[nbrRndsToPlay];
      int runningCountOfRndsAdded = 0;
      if (sortBy=='D'){
         makecsvPlayLnssByGd();
      } else if (sortBy=='P'){
         makecsvPlayLnssByPts();
      }
      if (playAllLines) {
         for (int i = 0; i < maxPlayLns; ++i) {
            csv[runningCountOfRndsAdded++] = csvThePlayList[i];
         }
      } else {
         String zoneBreakDown = gp.getString("ZoneBreakDown");
         D.d("zoneBreakDown  = "+zoneBreakDown);
         if (zoneBreakDown!=""){
            StringTokenizer st = new StringTokenizer(zoneBreakDown,".");
             nbrOfZones = st.countTokens();
            int nbrOfRndsInEachZone = nbrOfRndsInSet/nbrOfZones;
            for (int i =0; i < nbrOfZones; ++i) {
            int[] nn = EC.getMixedArray(nbrOfRndsInEachZone);
               try {
                  int numberForThisZone = Integer.parseInt(st.nextToken());
                  for (int j=0; j<numberForThisZone;++j){
                     csv[runningCountOfRndsAdded++]=csvThePlayList[nn[0]];
                  }
               } catch(NumberFormatException e)  {
                  D.d("Set getSpecificRnd  NumberFormatException "+parameters);
               }
            }  //for i
         }
      }
      gp.getString("SelectBy");
      
      if (selectBy=='R'){
         int[] nn = EC.getMixedArray(nbrRndsToPlay);
         for (int i=0; i < nbrRndsToPlay;++i){
            csv[i]=csvThePlayList[nn[i]];
         }
      } else {  //Grab the first n rounds.
         for (int i=0; i < nbrRndsToPlay;++i){
            csv[i]=csvThePlayList[i];
         }         
      }
      return csv;
   }

   public CSVLine[] getPlayListAsCSVList() {
      return csvThePlayList;
   }
   
   /**
    * Only the default branch exists, so every mode first marks the set as having rounds when
    * csvThePlayList is non-empty. Player-chosen sets then get a new selection dialog from cp.gp,
    * filled with csvThePlayList, the display flags and nbrOfRndsToPlay, with the countdown from
    * NbrOfSecondsToChoose.
    */
   public void mkPlayList() {
      D.d("Set  mkPlayList() howRndsAreSelected= "+howRndsAreSelected);
      D.d("Set.mkPlayList()  (csvPlayLns == null)= "+(csvPlayLns == null));
      D.d(" setSerNbr=  "+setSerNbr);

      switch (howRndsAreSelected) {
         default:
            if (csvThePlayList!=null){
            if (csvThePlayList.length > 0) {
               stillHasRnds = true;
               showPlayList();
            }
            }
            break;
      } //switch(howRndsAreSelected)
      if (howRndsAreSelected=='P'){  // Player chooses Round to play.
        selectRoundDialog = cp.gp.createSelectionRoundDialog(setSerNbr);
        selectRoundDialog.placeRndsInList(this,csvThePlayList,itemsToShowPlayers, nbrOfRndsToPlay);
        selectRoundDialog.setTheCountDownTime(playerSelectCntDwnSeconds);
      }
   }

   private CSVLine[] returnRandommCSVList(CSVLine[] playList) {
      int numberOfLines = playList.length;
      CSVLine rndList[] = new CSVLine[numberOfLines];
      int[] randomArray = EC.getIntArrayOfSequentialNumbers(0, numberOfLines);
      for (int i = 0; i < numberOfLines; ++i) {
         rndList[i] = playList[randomArray[i]];

      }
      return rndList;
   }

   private CSVLine[] makeRandomPlayList(CSVLine[][] multiplePlayList) {

      int numberOfLists = multiplePlayList.length;
      int minNbrOfRounds = 0;
      int maxNbrOfRounds = 999;
      int totalRounds = 0;
      int n;
      int[] numberOfRndsInEachList = new int[numberOfLists];
      for (int i = 0; i < numberOfLists; ++i) {
         n = multiplePlayList[i].length;
         numberOfRndsInEachList[i] = n;
         totalRounds += n;
         if (n > minNbrOfRounds) {
            minNbrOfRounds = n;
         }
         if (n < maxNbrOfRounds) {
            maxNbrOfRounds = n;
         }
      }
      D.d(" totalRounds=  " + totalRounds);
      D.d(" minNbrOfRounds=  " + minNbrOfRounds);
      D.d(" maxNbrOfRounds  " + maxNbrOfRounds);
      CSVLine[] newList = new CSVLine[totalRounds];
      int placeMarker = 0;
      int nn = 0;
      for (int j = 0; j < maxNbrOfRounds; ++j) {
         for (int i = 0; i < numberOfLists; ++i) { // per column
            if (numberOfRndsInEachList[i] <= placeMarker) {
               newList[nn++] = multiplePlayList[i][placeMarker];
            }
         }
         ++placeMarker;
      }


      for (int i = 0; i < newList.length; ++i) {
         D.d(i + "   " + newList[i].toLine());

      }
      return newList;
   }

   /**
    * Stops at the first null entry, so a partly filled list prints only its leading lines.
    */
   public String getTheRoundsIncsvThePlayList() {
      StringBuffer buf = new StringBuffer();
      int n = csvThePlayList.length;
      D.d("  getTheRoundsIncsvThePlayList() n="+n);
      for (int i=0; i<n&&csvThePlayList[i]!=null;++i){
         buf.append(i+"  ");
         buf.append(csvThePlayList[i].toLine());
         buf.append('\n');
      }
      
      return buf.toString();
   }
   
   
   /**
    * Reads playLineArray, which processTheSet fills, stopping at the first null; no newline
    * follows the last line.
    */
   public String showPlayList(){
      int n = playLineArray.size();
      StringBuffer buf = new StringBuffer();
      buf.append("\n****the play list***\n");
      buf.append("There are ");
      buf.append(n);
      buf.append(" Lines in Set # ");
      buf.append(setSerNbr);
      buf.append(" as follows:\n");
      for (int i=0; i <n&&playLineArray.get(i)!=null;++i){
         buf.append(i+"-");
         buf.append((String)playLineArray.get(i));
         if (i!=n-1){
         buf.append('\n');
         }
      }
      return buf.toString();
   }
   
   /**
    * @param rounds An array of Rounds, passed in as strings.
    * @param zoneAllotment the number of Rounds from each of the Zones
    * @return
    */
   private CSVLine[] getZoneAlottment(String[] rounds, int[] zoneAllotment) {
      // Zone size comes from maxRnds divided by the number of zones, not from rounds.length.
      // Example: maxRnds 12 and allotment {2,1,3} make zones of 4, taking 2 random lines from
      // indexes 0–3, 1 from 4–7 and 3 from 8–11, six in all. No allotment may exceed the zone
      // size.
      D.d("$$$$$$$$$$$$$getZoneAlottment  zoneAllotment.length= "+zoneAllotment.length);
      int nbrOfZones = zoneAllotment.length;
      int nbrOfRnds = 0;
      for (int i = 0; i < nbrOfZones; ++i) {
         D.d("getZoneAlottment. zoneAllotment[i]=  "+zoneAllotment[i]);
         nbrOfRnds += zoneAllotment[i];
      }
      CSVLine[] outPutCSV = new CSVLine[nbrOfRnds];
      int nbrInEachZone = maxRnds / nbrOfZones;
      int[] ii;
      int m = 0;
      int runningCount = 0;
      for (int i = 0; i < nbrOfZones; ++i) {
         ii = EC.getMixedArray(nbrInEachZone);
         for (int j = 0; j < zoneAllotment[i]; ++j) {
            // Lines are split with the one-argument CSVLine form, the one used here for comma
            // lines.
            outPutCSV[m++] = new CSVLine(rounds[runningCount + ii[j]]);
            D.d((m-1)+" outPutCSV[m-1]  "+outPutCSV[m-1]);
         }
         runningCount += nbrInEachZone;
      }
      for (int i = 0; i < outPutCSV.length; ++i) {
         D.d(i + " getZoneAlottment outPut=  " + outPutCSV[i].toLine());
      }

      return outPutCSV;
   }
   
   public void tabTheResults(String tabResults) {
      this.tabResults = tabResults;

   }

   /**
    * @return An array of the round serial numbers, from the play list.
    */
   public String[] getListOfRoundSerNbrsXX() {
      // A null entry in csvPlayLns ends the loop through the NullPointerException, and later slots
      // of ss stay null.
      D.d("Set getListOfRoundSerNbrs() csvPlayLns.length= "+csvPlayLns.length);
      int n = csvPlayLns.length;
      String ss[] = new String[n];
      try{
      for (int i = 0; i < n; ++i) {
         D.d(i+" csvPlayLns[i]== "+csvPlayLns[i]);
         ss[i] = csvPlayLns[i].item[0];

      }
      }catch (NullPointerException e){
         D.d("   Set.getListOfRoundSerNbrs(} NPE");
      }
      return ss;
   }

   public void makecsvPlayLnssByGd() {
      int n = csvPlayLns.length;
      csvPlayLnssByGd = new CSVLine[n];
      float[] ff = EC.getFloatArrayFromStringArray(EC.getSingleStringFromCSVArray(csvPlayLns, 1));
      int[] ptr = EC.getSortPointerToAFloatArray(ff);
      for (int i = 0; i < n; ++i) {
         csvPlayLnssByGd[i] = csvPlayLns[ptr[i]];
      }
   }

   /**
    * Same as the grade ordering but keyed on item 2, the points, read as ints.
    */
   public void makecsvPlayLnssByPts() {
      int n = csvPlayLns.length;
      csvPlayLnssByPts = new CSVLine[n];
      int[] ii = EC.getIntArrayFromStringArray(EC.getSingleStringFromCSVArray(csvPlayLns, 2));   // 2 is points
      int[] ptr = EC.getSortPointerToAnIntArray(ii);
      for (int i = 0; i < n; ++i) {
         csvPlayLnssByPts[i] = csvPlayLns[ptr[i]];

      }
   }

   /**
    * Built on the first call and then cached; if csvPlayLns changes later, call
    * makecsvPlayLnssByPts to refresh it.
    */
   public CSVLine[] getRndsByPts() {
      if (csvPlayLnssByPts == null) {
         makecsvPlayLnssByPts();
      }
      return csvPlayLnssByPts;
   }

   /**
    * Cached like getRndsByPts; only makecsvPlayLnssByGd rebuilds it.
    */
   public CSVLine[] getRndsByGd() {
      if (csvPlayLnssByGd == null) {
         makecsvPlayLnssByGd();
      }
      return csvPlayLnssByGd;
   }

   // Keeps only the lines whose first item contains no '*'.
   private CSVLine[] stripOutNonRndAndSets(CSVLine csv[]) {
      // Two passes: count the lines whose item 0 has no '*', then copy each through the CSVLine
      // copy constructor into an array of exactly that size.
      int cnt = 0;
      for (int i = 0; i < csv.length; ++i) {
         if (csv[i].item[0].indexOf("*") == -1) {
            ++cnt;
         }
      }

      CSVLine[] newCsv = new CSVLine[cnt];
      cnt = 0;
      for (int i = 0; i < csv.length; ++i) {
         if (csv[i].item[0].indexOf("*") == -1) {
            newCsv[cnt++] = new CSVLine(csv[i]);
         }
      }
      return newCsv;
   }

   /**
    * Sums item 2 of the first maxRnds lines only while maxPts is 0, then keeps the total in
    * maxPts; lines with non-numeric points add nothing. A total of 0 is worked out again on every
    * call. csvPlayLns must hold at least maxRnds lines.
    */
   public int getPoints() {
      if (this.maxPts == 0) {
         for (int i = 0; i < maxRnds; ++i) {
            try {
               maxPts += Integer.parseInt(csvPlayLns[i].item[2]);
            } catch (NumberFormatException e) {
               D.d("Set.NFE.getPoints()   " + e);
            }
         }
      }
      return maxPts;
   }

   /**
    * Average points per round by integer division, e.g. 47 points over 5 rounds gives 9; maxRnds
    * must be non-zero.
    */
   public int getPoints(int aRandomNumberOfRounds) {
      return getPoints() / maxRnds;
   }
   
   /**
    * Get a value for a set which has the rounds determined by zones
    * @param rndCntForEachZone
    * @return 
    */
   public int getPoints(int[] rndCntForEachZone){
      int zoneCnt = rndCntForEachZone.length;
      int pts =0;
      for (int i=0; i<zoneCnt;++i){
         int i1 = rndCntForEachZone[i];
      }
      return pts;
   }

   /**
    * Rewinds rndNbrBeingPlayed to the first line and rebuilds the play list; rndSelNbr keeps its
    * value.
    */
   public void reset() {
      rndNbrBeingPlayed = 0;
      mkPlayList();
   }

   /**
    * Takes the first n indexes of a mixed array over maxRnds; n must not exceed maxRnds and
    * csvPlayLns must hold maxRnds lines.
    */
   public CSVLine[] getRandomCSVListOfRnds(int n) {

      int[] ii = EC.getMixedArray(maxRnds);
      CSVLine[] csv = new CSVLine[n];
      for (int i = 0; i < n; ++i) {
         csv[i] = csvPlayLns[ii[i]];
      }
      return csv;
   }

   /**
    * Zones are maxRnds / nbrOfZones lines long and zoneNbr counts from 0. Example: maxRnds 20, 4
    * zones and zoneNbr 2 give a zone of 5 starting at 10, so lines come from indexes 10–14.
    * Requests past the zone size are caught and skipped, so the result can hold fewer than
    * nbrOfRnds lines.
    */
   public CSVLine[] getRandomCSVListOfRndsFromAZone(int nbrOfZones, int zoneNbr, int nbrOfRnds) {

      CSVLine lines[];
      ArrayList al = new ArrayList(nbrOfRnds);

      int maxRndsInZone = maxRnds / nbrOfZones;  //The max number of lines in a Zone.
      int[] ii = EC.getMixedArray(maxRndsInZone);
      int actualCnt = 0;
      int strtPt = maxRndsInZone * zoneNbr;
      for (int i = 0; i < nbrOfRnds; ++i) {
         try {
            al.add(csvPlayLns[strtPt + ii[i]]);
         } catch (ArrayIndexOutOfBoundsException e) {
            D.d("Set.getRandomCSVListOfRndsFromAZone.AIOOBE   " + i);
         }
      }
      lines = new CSVLine[al.size()];
      for (int i = 0; i < lines.length; ++i) {
         lines[i] = (CSVLine) al.get(i);
      }

      return lines;
   }

   public CSVLine[] getCSVListOfRnds() {

      return csvPlayLns;
   }

   /**
    * Returns the playLines array itself, so a caller that writes into it changes what this set
    * plays next.
    */
   public String[] getPlayLns() {
      
      D.d(setSerNbr+" getPlayLns()  "+playLineArray.size());
      return playLines;
   }

   public String[] getListOfRnds() {
      if (listOfRounds == null) {
         String s[] = {"No Rounds In ", "This set "};
         return s;
      }
      
      return listOfRounds;

   }

   public String[] getListOfRnds(String parameter) {

      if (listOfRounds == null) {
         String s[] = {"No Rounds In ", "This set "};
         return s;
      }
      return listOfRounds;



   }

   /**
    * A null or empty list is replaced by a one-line message stored back in the field, so later
    * calls return that same message array.
    */
   public String[] getListOfWebPages() {
      if (listOfWebPage == null || listOfWebPage.length == 0) {
         listOfWebPage = new String[1];
         listOfWebPage[0] = "There are no Web Pages in this Set.";
      }
      return listOfWebPage;
   }

   public String[] getListOfInstPages() {
      if (listOfInstPage == null || listOfInstPage.length == 0) {
         listOfInstPage = new String[1];
         listOfInstPage[0] = "There are no Instructions Pages in this Set.";
      }
      return listOfInstPage;
   }

   public String[] getListOfRndSerNbrs() {
      return rndSN;
   }

   /**
    * Returns inputLines whose first three characters are "set" in any case, joined with newlines
    * and split again by EC; null means there are none.
    */
   public String[] getListOfSubSets() {
      // The lines are taken from inputLines, not from subSets.
      D.d(" getListOfSubSets()  "+(subSets == null ? 0 : subSets.length));
      StringBuffer buf = new StringBuffer();
      for (int i = 0; i < inputLines.length; ++i) {
         if (inputLines[i].substring(0, 3).equalsIgnoreCase("set")) {
            buf.append(inputLines[i]);
            buf.append("\n");
         }
      }
      if (buf.length() == 0) {
         return null;
      }
      return EC.getStringArrayFmRtnSeparatedString(buf.toString());
   }

   public String getListOfRnds(boolean addRndCount) {
      if (listOfRounds == null) {
         return "No Rounds In \nThis set ";
      }
      return EC.getStringFromStringArray(listOfRounds);
   }

   /**
    * Acts on the first character of cp.whatToDoNext: 'G' and 'R' restart this set through
    * cp.gp.startSet and then show cp.sc, 'M' returns without changing panels, and any other
    * letter, or a null value, just shows cp.sc.
    */
   public void doWhatToDoNext() {
      String whatToDoNext = cp.whatToDoNext;
      if (whatToDoNext != null) {

         char type = whatToDoNext.charAt(0);
         switch (type) {
            case 'G':
            case 'R':
               cp.gp.startSet(setSerNbr);
               break;
            case 'M':
               return; // Stay on the panel
            default:
               break;
         }
         cp.goToPanel(cp.sc);

      } else {
         cp.goToPanel(cp.sc);
      }
   }

   public void logSubsetHistory(String history) {
      D.d("*****logSubsetHistory  = " + history);
   }

   /**
    * The subset's history is read before the reference is cleared, and then this set moves on to
    * its next line.
    */
   public void endSubset() {
      logSubsetHistory(subSet.getSetHistory());
      subSet = null;
      processNextLine();
   }

   public void setNextRndTo(int n) {// for player selected rounds.
      rndSelNbr = n;
   }

   /**
    * Steps the player-selection index back one, stopping at 0.
    */
   public void moveBackSelNbr() {
      --rndSelNbr;
      if (rndSelNbr < 0) {
         rndSelNbr = 0;
      }
   }
   
   
   /**
    * Processes the next play line: Rnd, WPg, Ins or Com.
    * 
    * @return false when there are no more lines.
    */
   public boolean processNextLine() { 
      // Handles one play line per call: Rnd loads a round, WPg and Ins fill the instruction panel,
      // Com applies a FavoredPlayer command. It returns true whenever a line was read, even one it
      // has no handler for, such as a Set line.
      D.d(setSerNbr+"  Set processNextLine() TOP ");
      // The round just finished goes into the set's history, as procNextLine gathers it.
      if (lastLineWasARound && cp.gp.theGame != null) bufSetRndHistory.append(cp.gp.theGame.getRoundHistory().replace(',', '|')).append(',');
      lastLineWasARound = false;
      D.d("  rndNbrBeingPlayed= "+rndNbrBeingPlayed);
      D.d("  playLines.length "+playLines.length);
      // The end is reached once the shared counter has passed the last play line; the caller gets
      // false and no line is consumed.
      if (rndNbrBeingPlayed >= playLines.length) {
        
         return false;
      } else {
         CSVLine csvNextLine = getNextLine();
        
         D.d(" csvNextLine=  "+csvNextLine.toNumberedLine());
         String type = csvNextLine.item[0];
         D.d(" type  "+type);
         StringBuffer bufProb = new StringBuffer();
         Round round;
         if (type.equalsIgnoreCase("Rnd")) {
            String serNbr = csvNextLine.item[1];

            // A serial number failing EC.isValidSN is reported in the dialog below, and the line
            // is consumed without loading anything.
            if (!EC.isValidSN(serNbr)) {

               bufProb.append("Invalid Round Serial Number:" + serNbr);
            } else {

               round = EC.getRoundFmSerNbr(serNbr);

               D.d("SET.Before Alter round=  " + round);

               D.d("Set  csvNextLine " + csvNextLine.cnt);
               // setAltParameters runs before loadARound, so whatever it takes from this line is
               // in place when the round loads.
               round.setAltParameters(csvNextLine);
               D.d("After Alter round=  " + round);

               cp.gp.loadARound(round, false);
               // Marks the line so the next call records this round's history before reading on.
               lastLineWasARound = true;
            }
         } else if (type.equalsIgnoreCase("WPg")) {
            cp.addInstructionPanel();
            // Item 7 of WPg and Ins lines holds the page or text to show.
            cp.ip.loadWebPage(csvNextLine.item[7]);
         } else if (type.equalsIgnoreCase("Ins")) {
            cp.addInstructionPanel();
            // When addInstructionPanel leaves cp.ip null, a single 'I' tab is added, and the text
            // is loaded only once cp.ip exists.
            if (cp.ip == null) {
            char cc[] = {'I'};
            cp.addSingleTab(cc);
               }
            if (cp.ip != null){
            cp.ip.loadText(csvNextLine.item[7]);
            }
         } else if (type.equalsIgnoreCase("Com")) {
            // Commands regarding the set, such as the favored player
            String item7 = csvNextLine.item[7];
            D.d(" COM*******************************  "+item7);
            // Com lines do not take a turn: after a FavoredPlayer value goes to cp.gp.pp, the next
            // line is processed at once; this call still returns true whatever that inner call
            // returns.
            StringTokenizer st = new StringTokenizer(csvNextLine.item[7], ":");
            if (st.nextToken().equalsIgnoreCase("FavoredPlayer")) {
               if (st.hasMoreTokens()) {
                  String theCommand = st.nextToken();
                  cp.gp.pp.setFavPlayType(theCommand);
                  this.processNextLine();
               }
            }
         }
         if (bufProb.length() > 0) {
            D.d(" SET PROBLEM =   " + bufProb.toString());
            cp.cyletixDialog.setTextAndShow(bufProb.toString());
         }
      }
      D.d(setSerNbr+"  Set processNextLine() Bottom ");
      return true;
   }
   
   
   /**
    * Scans forward from the current line to the first Rnd line and returns the fourth character of
    * its serial number; 'Z' when that line has no item 1, 'A' when no Rnd line remains.
    */
   public char getGameTypeOfNextRnd(){
       int nbrOfLinesLeft = -rndNbrBeingPlayed;
      for (int i = rndNbrBeingPlayed; i < playLines.length; ++i) {
         String s = playLines[i];
         if (s.substring(0, 3).equalsIgnoreCase("Rnd")) {
            D.d("  s= "+s);
            CSVLine csv = new CSVLine(playLines[i], ";");
            try {
               String rndSerNbr = csv.item[1];
               D.d(" rndSerNb = "+rndSerNbr);
               return rndSerNbr.charAt(3);
            }catch(ArrayIndexOutOfBoundsException e){
              return 'Z';
            }
      
         }
        
   }
      return 'A';
   }

   /**
    * Counts procNextLine's self-calls while the selection dialog has no rounds left; it is a
    * separate field from runawayLoopCounter, whose name differs only in the case of the A.
    */
   int runAwayLoopCounter = 0;

   /**
    * Play path over inputLines, also used inside subsets. One call records the last round's
    * history, lets a running subset take the call, or else gets the next line (from the selection
    * dialog for 'P' sets, otherwise getNextRound) and acts on it. No line means the set is over: a
    * subset returns control to baseSet, a top-level set logs to the server and calls cp.gp.endSet.
    */
   public void procNextLine() {

      D.d("SET.procNextLine()  cp.gp.explainEachGameFirst=" + cp.gp.explainEachGameFirst + "  showPlayList()\n"+showPlayList()+"---");
     if (rndFmPlayerSelDialog!=null){
      D.d("XXX  "+setSerNbr+" rndFmPlayerSelDialog = "+rndFmPlayerSelDialog.toLine());
     }
      // The selection dialog is made on the first call if mkPlayList has not made it.
      if (howRndsAreSelected=='P'&&selectRoundDialog==null){ // No dialog yet for choosing the Round.
      selectRoundDialog = cp.gp.createSelectionRoundDialog(setSerNbr);
      selectRoundDialog.placeRndsInList(this, csvThePlayList, itemsToShowPlayers, nbrOfRndsToPlay);
      selectRoundDialog.setTheCountDownTime(playerSelectCntDwnSeconds);
      }
      if (skipRoundHistoryForTestingPurposes == false) {
         if (lastLineWasARound && cp.gp.theGame != null) {
            lastRoundHistory = cp.gp.theGame.getRoundHistory();
            bufSetRndHistory.append(lastRoundHistory.replace(',', '|'));
            bufSetRndHistory.append(',');
            D.d(" lastRoundHistory=  " + lastRoundHistory);
            D.d("gameResults  ameResults.length= "+gameResults.length);
            D.d(" getRndOrigLnNbr(lastRndSerNbr=  "+getRndOrigLnNbr(lastRndSerNbr));
            try {
               // Each finished round goes both to bufSetRndHistory for the server record and to
               // gameResults at the round's position in rndSN.
               gameResults[getRndOrigLnNbr(this.lastRndSerNbr)] = lastRoundHistory.replace(',', '|');
            } catch (ArrayIndexOutOfBoundsException e) {
               D.d("  gameResults= " + e);
            }
         }
      }
      // While the subset still has rounds the whole call belongs to it, and this set's own counter
      // does not move.
      if (subSet != null && subSet.stillHasRnds) {
         D.d("  subSet != null ");
         subSet.procNextLine();
         return;
      }
      CSVLine csvPlayLns = null;

         if (selectRoundDialog!=null){
         D.d("YYY  "+setSerNbr+"  selectRoundDialog.nbrOfRndsRemainingToBePlayed "+selectRoundDialog.nbrOfRndsRemainingToBePlayed);
         }
      // For player-chosen sets the dialog is shown and the call ends until the player picks. With
      // no rounds left the method calls itself, up to 101 times by runAwayLoopCounter, and after
      // that falls through with no line, which ends the set below.
      if (howRndsAreSelected=='P'&&selectRoundDialog!=null  ) {
         if (selectRoundDialog.nbrOfRndsRemainingToBePlayed>0){
            
            selectRoundDialog.show();
            return;   //Wait until the player has selected a Round
         } else {
            if (runAwayLoopCounter++<=100){
               procNextLine();
               return;
            }
         }
         
         
      } else {
         csvPlayLns = getNextRound();
         D.d("Set.PNL.csvPlayLns="+csvPlayLns+"-");
         // A five-item line gets a "0" field added at index 3 so the later item positions match
         // the six-item layout.
         if (csvPlayLns != null && csvPlayLns.cnt == 5) {
            csvPlayLns.addFld("0", 3);
         }
      }
      
      // Every call that gets this far adds one; values 0 to 200 pass, so the 202nd such call shows
      // game over instead of going on.
      if (runawayLoopCounter++ > 200) {
         System.out.println(setSerNbr+" Set.RUNAWAY LOOP  ********************************  " +setSerNbr);
         cp.gp.displayGameOver();
         return;

      }
      D.d("SET.procNextLine() csvPlayLns == null= " + (csvPlayLns == null));
      if (csvPlayLns == null) {  //No more lines.
         stillHasRnds = false;   
         if (isSubSet) {
            baseSet.procNextLine();
            return;
         }
         D.d("SET.procNextLine() Just before logSetPlayToServer() ");
         logSetPlayToServer();
         cp.gp.endSet();
      } else {
         D.d("WWWWWWWWWWWWWW csvPlayLns[0]="+csvPlayLns.item[0]+"-");
         String serNbr = csvPlayLns.item[0];
         D.d("AAserNbr =  "+serNbr);
         // When item 0 still holds a whole ';' or ',' line, only the text before the first
         // separator is kept as the serial number.
         if (serNbr.length()>12){  // The first item still holds a delimited line; keep only its first field.
            StringTokenizer st = new StringTokenizer(serNbr,";,");
            serNbr = st.nextToken();
         }
         D.d("BB serNbr ="+serNbr+"-");
         if (serNbr == null) {
            serNbr = csvPlayLns.item[1];
         }
        // A player-choice subset whose dialog has no rounds left is stepped once more before this
        // set handles its own line.
        if (this.subSet != null 
                && subSet.howRndsAreSelected=='P' && subSet.selectRoundDialog!=null 
                 && subSet.selectRoundDialog.nbrOfRndsRemainingToBePlayed <=0) {   

            D.d("  subSet != null ");
            subSet.procNextLine();
         }
         D.d(" serNbr != nul  ="+(serNbr!=null ));
         // '*' lines are pages, not rounds, so no history is recorded for them on the next call.
         // The second character picks the page: 'C' loads item 4 as a CGI page and highlights item
         // 4 plus item 5, 'I' loads item 6 as text, 'W' loads item 6 as a web page and highlights
         // item 3 plus item 4.
         if (serNbr != null && serNbr.charAt(0) == '*') {// Special commands
            this.lastLineWasARound = false;
            char nextCommand = serNbr.charAt(1);
            D.d(setSerNbr+"  nextCommand =  "+nextCommand);
            switch (nextCommand) {
               case 'C': //CGI page

                  if (cp.ip != null) {
                     cp.ip.loadCGIPage(csvPlayLns.item[4]);
                     cp.goToPanel(cp.ip);
                     if (cp.ip.setProgressBar != null) cp.ip.setProgressBar.setHilite(csvPlayLns.item[4] + csvPlayLns.item[5]);
                  }

                  break;

               case 'I': //Instructions
                  cp.addInstructionPanel();
                  if (cp.ip == null) {
                  char cc[] = {'I'};
                  cp.addSingleTab(cc);
                  }
                  if (cp.ip != null) {
                     cp.ip.loadText(csvPlayLns.item[6]);
                  }
                  break;
               case 'W': //WebPage
                  
                  cp.addInstructionPanel();
                  D.d("(cp == null)   "+(cp == null));
                  D.d(" (cp.ip == null)  "+(cp.ip==null));
                  D.d("XXXXX (cp.ip.setProgressBar == null)="+(cp.ip.setProgressBar==null) );
                  D.d(" csvPlayLns == null = "+(csvPlayLns==null));
                 
                  if (cp.ip.setProgressBar != null)  {
                    
                     cp.ip.setProgressBar.setHilite(csvPlayLns.item[3] + csvPlayLns.item[4]);
                  }
                  cp.ip.loadWebPage(csvPlayLns.item[6]);
                  
                  break;
               default:
            } // switch (nextCommand)
         } else {
            this.lastLineWasARound = true;
            
            D.d("Set or Rnd serNbr== " + serNbr);

            // A '.' in the serial number makes the round be built straight from this line; a null
            // result is reported in the dialog and nothing is loaded.
            if (serNbr.indexOf('.') > 0) {
               D.d("csvPlayLns=   -"+csvPlayLns +"-");
               Round roundA = EC.getRoundFmCSVLineOfRnds(csvPlayLns);
               D.d("  roundA= " + roundA);
               if (roundA == null) {
                  cp.cyletixDialog.setTextAndShow("The Round : " + csvPlayLns.item[0] + " did not install properly and can not be played.");
               } else {
                  this.lastRndSerNbr = roundA.sn;
                  D.d(" AAA  ");
                  D.d("(cp == null)   "+(cp == null));
                  D.d("(cp.gp == null)   "+(cp.gp == null));
                  D.d(" bbb  ");
                  cp.gp.loadARound(roundA, false);
               }
            } else if (EC.isValidSetSerialNumber(serNbr)) {
               String newParameters = null;
              
               // Item 6, when present and non-empty, holds the subset's parameters; GameParameters
               // is built even when newParameters is null.
               if (csvPlayLns.cnt > 6) {  
                  if (csvPlayLns.item[6].length() > 0) {
                     D.d(" newParameters =  " + newParameters);
                     newParameters = csvPlayLns.item[6];
                  }
               }
               GameParameters gp = new GameParameters(newParameters);
               // The subset is built from the full record, logged with cp.gp, and given its play
               // list before any of its lines run.
               String theFullSet = EC.getSet(serNbr);
                  subSet = new Set(cp, theFullSet);
                  cp.gp.logInSubSet(serNbr);
                  subSet.mkPlayList();
                                          
              CSVLine subSetPlayList[] = subSet.getPlayListAsCSVList();
              
              for (int j = 0; j < subSetPlayList.length; ++j) {
               // When SubSetRndTimes is present, the parsed limit is stored on this set and item 4
               // of each subset play-list line is set to the subset's own setDefaultTimeLimit; the
               // key is read again on every pass.
               String timeLimitS = gp.getString("SubSetRndTimes");
               D.d("DD timeLimitS="+timeLimitS+"-");
               if (timeLimitS.length() > 0) {
                 this.subSetHasTimeLimits = true;
              int n = gp.getInt("SubSetRndTimes");
               D.d("n=   "+n);
               if (n != -1) {
                  this.setDefaultTimeLimit = n;
               
      
            }
                
              subSetPlayList[j].item[4] = subSet.setDefaultTimeLimit + "";  
                  
              }
              }                          
               // Control passes into the subset for its first line; later calls reach it through
               // the subSet check near the top.
               subSet.procNextLine(); // Play the subset recursively
               return;

            }//isValidSetSerialNumber(serNbr)
         }//serNbr.charAt(0) =='*'

      }
   }
   
   
   /**
    * Walks csvThePlayList from rndSelNbr up to nbrOfRndsToPlay, skipping '*' lines, until the
    * array is full. Example: asking for 3 from R1, *W, R2, R3 gives R1, R2, R3; if fewer rounds
    * remain, the trailing slots stay null. rndSelNbr itself is not moved.
    */
   public CSVLine[] getNextRoundsToPreload(int nbrOfLinesToPreload) {
      CSVLine[] csvv = new CSVLine[nbrOfLinesToPreload];
      CSVLine csv;
      String serNbr;
      int pointer = rndSelNbr;
      int n = 0;
      while (pointer < nbrOfRndsToPlay && n != nbrOfLinesToPreload) {
         csv = csvThePlayList[pointer++];
         serNbr = csv.item[0];
         if (serNbr.charAt(0) != '*') {   // Skip lines that are not Rounds
            csvv[n++] = csv;
         }
      }
      return csvv;
   }

   public void startSetHistory() {
      D.d("SET.startSetHistory() [An empty handler]");
   }

   /**
    * Builds the comma-separated record that logSetPlayToServer sends, in this order: set serial or
    * "*", "-", client URL and system info joined by '|', form name or "-", results target or
    * "srt", iCode line or '-' plus zip line, name, grade, player totals, duration, form input,
    * then the round histories. A NullPointerException from any cp part ends the record there and
    * the partial text is returned.
    */
   public String getSetHistory() {
      StringBuffer buf = new StringBuffer(3000);
      long setDuration = (new Date().getTime() - theSetStartTime) / 1000;
      try {
         if (this.setSerNbr == null) {
            buf.append("*");
         } else {
            buf.append(setSerNbr);
         }
         buf.append(",");
         buf.append("-,");
         buf.append(cp.clientURL);
         buf.append('|');
         buf.append(cp.clientSystemInfo);
         buf.append(",");
         String formName = cp.hasParameters.getParameter("formName");
         D.d(" formName = "+formName);
         if (formName!=null){
            buf.append(formName);
         }else{
            buf.append("-");
         }
         buf.append(",");
         String sendResultsTo = cp.sendResultsTo;
         if (sendResultsTo != null) {
            buf.append(sendResultsTo);
         } else {
            buf.append("srt");
         }
         buf.append(",");
         if (cp.pp.iCodePresent()) {
            buf.append(cp.pp.getICodeLine());
         } else {
            buf.append('-');
            buf.append(cp.pp.getZipCodeLine());
         }
         buf.append(",");
         buf.append(cp.pp.getNameLine());
         buf.append(",");
         buf.append(cp.pp.getGradeLine());
         buf.append(",");
         buf.append(cp.sc.getPlayerTotals());
         buf.append(",");
         buf.append(cp.pp.getDurationLine());
         buf.append(",");
         buf.append(cp.pp.getFormInputLine());
         buf.append(",");
         buf.append(bufSetRndHistory.toString());

      } catch (NullPointerException e) {

         D.d("Set.getSetHistory().NFE   " + e);
      }
      return buf.toString();
   }

   /**
    * Every slot is preceded by the delimiter, so the result starts with it. Example: slots "a",
    * null, "c" with '|' give "|a|-|c".
    */
   public StringBuffer getGameResults(char delimeter) {
      StringBuffer buf = new StringBuffer();
      for (int i = 0; i < gameResults.length; ++i) {
         buf.append(delimeter);
         if (gameResults[i] != null) {
            buf.append(gameResults[i]);
         } else {
            buf.append("-"); // every result must have an item
         }
      }
      return buf;

   }

   /**
    * Sends the history once: cleaned by EC.cleanUp, sent as LogSetPlay, and the server's reply
    * wrapped in a ResultsReporter kept for getResultsReport. The flag is set after the try, so a
    * failed send also counts as logged. When the displayStats parameter equals "true" in any case,
    * the set history is shown through cp.sc.
    */
   public void logSetPlayToServer() {

      D.d("Set. logSetPlayToServer() TOP setHistory= "+getSetHistory()+"\n\n");
      if (skipRoundHistoryForTestingPurposes) {
      } else {
         D.d(" setPlayHasBeenLogged = "+setPlayHasBeenLogged);
         if (!setPlayHasBeenLogged) {
            D.d(" XX  ");
            try {
               String setHistory = getSetHistory();
               String serverResults = EC.getTextFromServer("LogSetPlay", EC.cleanUp(setHistory, false));
               resultsReporter = new ResultsReporter(cp.gp.bufReporterLog, serverResults, 'S');
               logHasBeenSentToServer = true;
             
               String displayStats = cp.hasParameters.getParameter("displayStats");
               if (displayStats != null) {
                   if (displayStats.equalsIgnoreCase("true")) {
                      cp.sc.displaySetHistory(setSerNbr);
                   }
               }

            } catch (NullPointerException e) {
               D.d("Set. logSetPlayToServer() ERROR=   " + e);
            }
            setPlayHasBeenLogged = true;
         }
      }
      D.d("Set. logSetPlayToServer() BOTTOM ");
   }
   
   /**
    * resultsReporter is only set by a logSetPlayToServer call that gets past the send, so calling
    * this before that throws a NullPointerException.
    */
   public String getResultsReport(){
      return this.resultsReporter.getReporterLog();
   }

   /**
    * Returns the position of the round serial number in the Set's list of rounds, or 0 if not found.
    */
   private int getRndOrigLnNbr(String rndSerNbr) {
      // Compares case-insensitively against the first maxRnds entries of rndSN, so rndSN needs at
      // least maxRnds entries when the serial number is not among the earlier ones.
      D.d("SET  getRndOrigLnNbr rndSerNbr=" + rndSerNbr);
      if (rndSN != null) {
         for (int i = 0; i < maxRnds; ++i) {
            D.d("Set.getRndOrigLnNbr  rndSN[i]= "+rndSN[i]);
            if (rndSerNbr.equalsIgnoreCase(rndSN[i])) {
               D.d("SET  getRndOrigLnNbr i=" + i);
               return i;
            }
         }
      } else {
         return 0;
      }
      return 0;
   }

   /**
    * Steps the counter back and overwrites that line, so the replacement is the next line
    * getNextLine returns; at least one line must already have been read, or the index becomes -1.
    */
   public void insertARound(String replaceRound) {
      D.d(" insertARound  "+replaceRound);
      D.d("Before   "+this.showPlayList());
      --rndNbrBeingPlayed;
      this.playLines[rndNbrBeingPlayed] = replaceRound;
      D.d("After   "+this.showPlayList());

   }

   /**
    * Reads playLines at the shared counter and advances it, splitting on ',' when a comma follows
    * the first character and on ';' otherwise. A Set line with more than seven items whose item 7
    * starts with "PC" also shows the player-choose panel, filled from the raw line, before the
    * line is returned.
    */
   private CSVLine getNextLine() {
      D.d("Set getNextLine() setSerNbr= " + setSerNbr + "  rndNbrBeingPlayed=" + rndNbrBeingPlayed);
      String s;
      int pos1;
      int pos2;

      int n = playLines.length;
      D.d("   "+EC.getStringFromArray(playLines,"\n"));
      D.d(" n=  "+n);
      if (rndNbrBeingPlayed >= n) {
         return null;
      } else {
         s = playLines[rndNbrBeingPlayed];
         D.d(" s=  "+s);
         pos1 = s.indexOf(',');
         pos2 = s.indexOf(';');
         D.d("  pos1= "+pos1+" pos2= "+pos2);
         CSVLine csvX = null;
         if (pos1 > 0) {
        	 csvX = new CSVLine(playLines[rndNbrBeingPlayed++]);
         } else {
        	 csvX = new CSVLine(playLines[rndNbrBeingPlayed++], ";");
         }
         D.d(" csvX.toNumberedLine()=  "+csvX.toNumberedLine());
         if (csvX.item[0].equalsIgnoreCase("Set")&& csvX.cnt>7){
         String setParameters = csvX.item[7];
         D.d("  setParameters= -"+setParameters+"-");
         // "PC" lets the player choose the next Round.
         if (setParameters.substring(0,2).equalsIgnoreCase("PC")){
        	 cp.gp.showPlayerChoosePanel();
        	 cp.gp.pcnrp.populateTheList(s);
         }
         }
         return csvX;

      }//else
   }

   /**
    * Same as getNextLine but over inputLines and without the "PC" check; procNextLine uses it, and
    * it moves the same rndNbrBeingPlayed counter.
    */
   private CSVLine getNextRound() {
      D.d("Set getNextRound() setSerNbr= " + setSerNbr + "  rndNbrBeingPlayed=" + rndNbrBeingPlayed);
      String s;
      int pos1;
      int pos2;

      int n = inputLines.length;
      if (rndNbrBeingPlayed >= n) {
         return null;
      } else {
         s = inputLines[rndNbrBeingPlayed];
         pos1 = s.indexOf(',');
         pos2 = s.indexOf(';');
         D.d("  pos1= "+pos1+" pos2= "+pos2);
         if (pos1 > 0) {
        	 return new CSVLine(inputLines[rndNbrBeingPlayed++]);
         } else {
        	 return new CSVLine(inputLines[rndNbrBeingPlayed++], ";");
         }
      }//else
   }

   /**
    * Builds the play list on first use. Adaptive sets return null on the first call and afterwards
    * pick an unplayed line based on the last round's result; other modes hand out lines in order
    * through rndSelNbr until maxPlayLns. typeLastPlayListSelection records which path chose ('B'
    * adaptive, 'D' listed, 'Z' none) for resetPlayListOneRound.
    */
   public CSVLine getCSVLineFromPlayList() {
      D.d(setSerNbr+" Set.getCSVLineFromPlayList() (csvThePlayList == null)="+(csvThePlayList==null));
      
      if (csvThePlayList == null) {
         mkPlayList();
      }
      
      D.d("Set.getCSVLineFromPlayList().csvThePlayList=  \n"+getTheRoundsIncsvThePlayList());
      
      int displayLnNbr = -1;
      int xx = 0;
      typeLastPlayListSelection = 'Z';
      switch (this.howRndsAreSelected) {

         case 'A':
            //Adaptive
            if (adaptiveRndsToPlayFmSet++ <= 0) {
               return null;
            }

            boolean gotIt = false;
            // Above 50 the first scans start at or above the middle index and run upward;
            // otherwise they start at or below it and run downward. Each scan that finds an
            // unplayed line overwrites displayLnNbr, so the last scan that finds one decides the
            // pick.
            if (resultOfLastRound > 50) {  // Get harder.
               for (int j = 0; j < 3; ++j) {
                  xx = (int) (Math.random() * 3);
                  for (int i = maxRnds / 2 + xx - 1; i < maxRnds; ++i) {
                     if (!hasBeenPlayed[i]) {
                        displayLnNbr = i;
                        break;
                     }
                  }
               }
               for (int i = maxRnds / 2 - 1; i < maxRnds; ++i) {
                  if (!hasBeenPlayed[i]) {
                     displayLnNbr = i;
                     break;
                  }
               }
               for (int i = maxRnds / 2 + 1; i >= 0; --i) {
                  if (!hasBeenPlayed[i]) {
                     displayLnNbr = i;
                     break;
                  }
               }
            } else {// Get easier.
               //Randomly pick an offset to start on
               for (int j = 0; j < 3; ++j) {
                  xx = (int) (Math.random() * 3);
                  for (int i = maxRnds / 2 - xx; i >= 0; --i) {
                     if (!hasBeenPlayed[i]) {
                        displayLnNbr = i;
                        break;
                     }
                  }
               }
               for (int i = maxRnds / 2 + 1; i >= 0; --i) {
                  if (!hasBeenPlayed[i]) {
                     displayLnNbr = i;
                     break;
                  }
               }
               for (int i = maxRnds / 2 - 1; i < maxRnds; ++i) {
                  if (!hasBeenPlayed[i]) {
                     displayLnNbr = i;
                     break;
                  }
               }
            }//else

            if (displayLnNbr > -1) {
               typeLastPlayListSelection = 'B';  // See resetPlayListOneRound
               lastDisplayLineNbr = displayLnNbr;
               hasBeenPlayed[displayLnNbr] = true;
                       
               return csvThePlayList[displayLnNbr];
            } else {
               return null;
            }
         default:
            D.d("getCSVLineFromPlayList() This is not adaptive play maxPlayLns= "+maxPlayLns);

            if (rndSelNbr >= maxPlayLns) {
               return null;
            } else {
               typeLastPlayListSelection = 'D';
               try {
                  D.d(" rndSelNbr = "+rndSelNbr);
                  D.d("  csvThePlayList[rndSelNbr] "+csvThePlayList[rndSelNbr] );
                  // The index moves on only when a line is returned.
                  return csvThePlayList[rndSelNbr++];
                  
               } catch (ArrayIndexOutOfBoundsException e) {
                  D.d("***AIOOBE Set.getCSVLineFromPlayList() AIOOBE  rndSelNbr= "+rndSelNbr+"  csvThePlayList.length= "+csvThePlayList.length+" setSerNbr "+setSerNbr);
                  return null;
               }

            }


      }//switch (howRndsAreSelected)

   }  //getCSVLineFromPlayList()

   // Moves the round to be played by n, kept within 0..maxRnds.
   public void adjustRndNbr(int n) {
      rndSelNbr += n;
      if (rndSelNbr < 0) {
         rndSelNbr = 0;
      }
      if (rndSelNbr > maxRnds) {
         rndSelNbr = maxRnds;
      }
   }

   /**
    * Undoes the last pick: a listed pick steps rndSelNbr back, not below 0, and an adaptive pick
    * clears its played flag so it can be chosen again.
    */
   private void resetPlayListOneRound() {
      if (typeLastPlayListSelection == 'D') {
         --rndSelNbr;
         if (rndSelNbr < 0) {
            rndSelNbr = 0;
         }
      } else if (typeLastPlayListSelection == 'B') {
         hasBeenPlayed[lastDisplayLineNbr] = false;
      }
   }

   /**
    * The GM code is the part of the Set Serial Number before the first '_'.
    *
    * @return The iCode for the GM
    */
   public String getGMiCode() {
      // setSerNbr must contain '_'; without one, indexOf gives -1 and substring throws
      // StringIndexOutOfBoundsException.
      if (setSerNbr != null) {
         return setSerNbr.substring(0, setSerNbr.indexOf("_"));
      } else {
         return null;

      }
   }

   /*
    * Returns the given fixed-width field of a display line; lines starting with '*' are returned whole.
    */
   private String getItemFmDisplayLineXX(String displayLn, int itemNbr) {
      // A field starts after the widths of the earlier fields plus one per delimiter. Example:
      // widths 8 and 3 before item 2 put it at 8+1+3+1 = 13, running for EC.fldlength[2]
      // characters.
      if (displayLn.charAt(0) == '*') {
         return displayLn;
      } else {
         int strtPt = 0;
         for (int i = 0; i < itemNbr; ++i) {
            strtPt += EC.fldlength[i] + 1;    //Allow for the delimiter.
         }
         int endPt = strtPt + EC.fldlength[itemNbr];
         return displayLn.substring(strtPt, endPt);
      }

   }

   public String toHTMLTable(boolean includeHTMLHeader) {
      StringBuffer buf = new StringBuffer(2000);
      if (includeHTMLHeader) {
         buf.append("<html><body>");
      }
      buf.append(toHTMLTable());
      if (includeHTMLHeader) {
         buf.append("</body></html>");
      }
      return buf.toString();

   }
   
   
   /**
    * Splits the current playLines on ';' for the table rows.
    */
   private CSVLine[] getCSVRounds(){
      String[] ss = getPlayLns();
      return EC.getCSVArrayFmStringArray(ss, ";");
   }

   /**
    * Rows come from playLines through getCSVRounds; the local array named csvPlayLns hides the
    * field of that name. The catches stop a row at a missing item or null. The closing text adds a
    * selection paragraph for 'A', 'L', 'P' or 'R' and nothing for other codes.
    */
   public String toHTMLTable() {
      StringBuffer buf = new StringBuffer(2000);
      buf.append("<TABLE WIDTH=\"100%\">");
		buf.append("<TR>");
		buf.append("<TD WIDTH=\"5%\"><FONT COLOR=\"#CC0099\"><B>Type</B></FONT></TD>");
		buf.append("<TD WIDTH=\"8%\"><FONT COLOR=\"#CC0099\"><B>SerNbr</B></FONT></TD>");
		buf.append("<TD WIDTH=\"5%\"><FONT COLOR=\"#CC0099\"><B>Grade</B></FONT></TD>");
		buf.append("<TD WIDTH=\"5%\"><FONT COLOR=\"#CC0099\"><B>Points</B></FONT></TD>");
		buf.append("<TD WIDTH=\"8%\"><FONT COLOR=\"#CC0099\"><B>Time*</B></FONT></TD>");
               buf.append("<TD WIDTH=\"12%\"><FONT COLOR=\"#CC0099\"><B>Title</B></FONT></TD>");
		buf.append("<TD WIDTH=\"12%\"><FONT COLOR=\"#CC0099\"><B>Question</B></FONT></TD>");
		buf.append("</TR>");
      
      
      
      // mkPlayList runs only when the csvPlayLns field is null.
      if (csvPlayLns == null) {
			mkPlayList();
		}
          CSVLine[] csvPlayLns = getCSVRounds();
          D.d(" csvPlayLns.length = "+csvPlayLns.length);
		for (int i = 0; i < csvPlayLns.length; i++) {
                    D.d("csvPlayLns  = "+csvPlayLns[i].toString());
                    try{
                    D.d("aa  = "+csvPlayLns[i].cnt);
                    D.d("bb  = ");
                    D.d("cc  = ");
                    buf.append("<TR><TD>");
                    buf.append(csvPlayLns[i].item[0]);//Rnd ,Set, Ins, etc
                    buf.append("</TD><TD>");
                    buf.append(csvPlayLns[i].item[1]);
                    buf.append("</TD><TD>");
                    buf.append(csvPlayLns[i].item[2]);
                    buf.append("</TD><TD>");
                    buf.append(csvPlayLns[i].item[3]);
                    buf.append("</TD><TD>");
                    buf.append(csvPlayLns[i].item[4]);
                    buf.append("</TD><TD>");
                    buf.append(csvPlayLns[i].item[5]);
                    buf.append("</TD><TD>");
                    buf.append(csvPlayLns[i].item[6]);
                    buf.append("</TD></TR>");
                    
                    } catch (ArrayIndexOutOfBoundsException e) {
                     D.d("AIOOBE  = "+csvPlayLns[i].toLine());

                    }catch (  NullPointerException e) {
                        D.d("NullPointerException  = "+csvPlayLns[i].toLine());

                    }
                }
		buf.append("</TABLE>");
		buf.append("<BR><BR>The selection of Rounds for this Set ");
		buf.append("<BR><BR>Type:");
		buf.append("<BR>Rnd= A Round,");
                buf.append("<BR>Set= A SubSet of Rounds,");
                buf.append("<BR>WPg= A Web Page");
                buf.append("<BR>Ins= An Instruction from the Author,");
                buf.append("<BR>Com= A Command from the Author on how the Game is to be played,");                
                switch (howRndsAreSelected){
                   case 'A':buf.append("was done on the fly as the game was played.  If players were not doing well, the material got easier, if players were doing well, the material got harder.  This is called 'Adaptive' selection."); 
                      break;
                   case 'L':buf.append("was in the order listed above.");break;
                   case 'P': buf.append("was left up to a player to select at the end of each Round.");break;
                   case 'R': buf.append("was at Random from the above list.");
                      break;
                   
                      
                }
		buf.append("<BR><BR>*Time numbers go from 1 [fastest] to 7 [slowest], with 0 indicating the the Round is untimed.");
        
		return buf.toString();

}

   /**
    * One Round per non-null csvPlayLns line, built by EC.getRoundFmCSVLineOfRnds; a time-limited
    * subset forces setDefaultTimeLimit onto each before it is written out.
    */
   public String getAllRounds(){
      StringBuffer buf = new StringBuffer(5000);
     Round ar;
      for (int i=0; i < csvPlayLns.length;++i){
         
         D.d(i+"  getAllRounds() (csvPlayLns[i] == null) = "+(csvPlayLns[i] == null));
         
         if (csvPlayLns[i]!=null){
            ar = EC.getRoundFmCSVLineOfRnds(csvPlayLns[i]);
            if (this.subSetHasTimeLimits){
               ar.setTimeParameter(this.setDefaultTimeLimit);
                  
            }

             buf.append(ar.toLine());
          buf.append('\n');       
         }
      }
      return buf.toString();
   }

   @Override
   public String toString() {
      // Lists inputLines, not playLines, printing "null" for empty entries.
      StringBuffer buf = new StringBuffer("A SET \nSerNbr= ");
      buf.append(setSerNbr);
      buf.append(" nbrRnds= ");
      buf.append(inputLines != null ? inputLines.length : 0);
      buf.append('\n');
      if (inputLines != null) {
         for (int i = 0; i < inputLines.length; ++i) {
            if (inputLines[i] != null) {
               buf.append(inputLines[i] + '\n');
            } else {
               buf.append("null\n");

            }
         }
      }
      return buf.toString();
   }

   /**
    * Lists csvPlayLns; only the header is written when it is null.
    */
   public String toNumberedString() {
      StringBuffer buf = new StringBuffer("setSerNbr= ");
      buf.append(setSerNbr);
      buf.append(" nbrRnds= ");
      if (csvPlayLns != null) {
         buf.append(csvPlayLns.length);
         buf.append('\n');
         for (int i = 0; i < csvPlayLns.length; ++i) {
            if (csvPlayLns[i] != null) {
               buf.append(csvPlayLns[i].toLine() + '\n');
            } else {
               buf.append("null\n");

            }
         }
      }
      return buf.toString();
   }

   /**
    * Counts rounds per game type by the fourth character of each serial number, 'A' giving index
    * 0, and caches the counts; getRndSummary rebuilds the same array from csvThePlayList. Example:
    * fourth characters C, C, F give counts[2]=2 and counts[5]=1 and return the prompt plus
    * EC.gameName[2] and EC.gameName[5]. That character must be an uppercase letter A–Z.
    */
   public String[] getStringListOfRndNames() {
      if (gameTypeCount == null) {
         gameTypeCount = new int[26];
         for (int i = 0; i < csvPlayLns.length; ++i) {
            ++gameTypeCount[csvPlayLns[i].item[0].charAt(3) - 'A'];

         } // i
      } // if (gameTypeCount==null)
      int n = 0;
      for (int i = 0; i < 26; ++i) {
         if (gameTypeCount[i] > 0) {
            ++n;
         }
      }
      String[] s = new String[n + 1];
      s[0] = "-Select a Game Type";
      n = 1;
      for (int i = 0; i < 26; ++i) {
         if (gameTypeCount[i] > 0) {
            s[n++] = EC.gameName[i];
         }
      }
      return s;
   }

   private int getTimedRndCnt() {
      int n = 0;
      for (int i = 0; i < csvPlayLns.length; ++i) {
         if (!csvPlayLns[i].item[3].equalsIgnoreCase("0")) { // 0 means untimed
            ++n;

         }

      }
      return n;

   }
   
   /**
    * Summarises the first maxPlayLns inputLines. A leading Rnd or Set type is removed so item 0 is
    * the serial number; set serials report their round count from item 1 and zone breakdown and
    * NbrRndsToPlay from item 6, while other lines longer than three characters not starting with
    * '*' or 'I' are counted by game type. A NullPointerException ends the scan, keeping what was
    * counted.
    */
   private String getRndsProfile(){
      StringBuffer buf = new StringBuffer(400);
      StringBuffer bufSets = new StringBuffer(400);
      int typeRnd[] = new int[26];
      boolean hasRounds = false;
      CSVLine csv;
      String s;
      try {
         for (int i = 0; i < maxPlayLns; ++i) {
            if (inputLines[i]==null){
               D.d(" getRndsProfile()inputLines[i] == null = "+i);
               
            } else {              
            s = inputLines[i];
            D.d(i+"getRndsProfile( s = "+s);

            csv = new CSVLine(s, ";");
            
            if (csv.item[0].equalsIgnoreCase("rnd") ||
                    csv.item[0].equalsIgnoreCase("set")){
               csv.removeAnItem(0);
            }
            String serNbrOrType = csv.item[0];
            D.d("  serNbrOrType= "+serNbrOrType);
            if (EC.isSetSN(serNbrOrType)){
               int nbrOfRnds = Integer.parseInt(csv.item[1]);
               String parameters = csv.item[6];
               D.d("  parameters= "+parameters);
               GameParameters gp = new GameParameters(parameters,":");
               int nbrRndsToPlay = gp.getInt("NbrRndsToPlay");
               String zoneBreakDown = gp.getString("ZoneBreakDown");
               D.d("  zoneBreakDown= "+zoneBreakDown);
               int n;
               // A breakdown of two or more characters is read as a zone list. Example: "2.3"
               // reports Zone 1=2, Zone 2=3 and 5 rounds from 2 zones; a single zone is reported
               // as chosen at random.
               if (zoneBreakDown.length()>1){
               StringTokenizer st = new StringTokenizer(zoneBreakDown,".");
                  StringBuffer bufSetZoneReport = new StringBuffer(400);
               int nbrOfZones = st.countTokens();
               D.d("  nbrOfZones= "+nbrOfZones);
               int nn = 0;
               StringBuffer bufzoneBreakout = new StringBuffer(20);
               int zoneCount = 1;
               while (st.hasMoreTokens()){
                  try {
                  n = Integer.parseInt(st.nextToken());
                  D.d(" n = "+n);
                  bufzoneBreakout.append("Zone ");
                  bufzoneBreakout.append(zoneCount++);
                  bufzoneBreakout.append("=");
                  bufzoneBreakout.append(n);
                  // zoneCount was already advanced, so a comma follows every zone but the last:
                  // with 3 zones it is 2 and 3 after the first two and 4 after the third.
                  if (zoneCount<=nbrOfZones){
                     bufzoneBreakout.append(", ");
                  }
                  nn+=n;
                  }catch (NumberFormatException e){
                     D.d(" getRndsProfile() NFE lstOfRndsToPlay= "+zoneBreakDown);
                  }
               }
                 bufSetZoneReport.append("Subset:");
                 bufSetZoneReport.append(serNbrOrType);
                 bufSetZoneReport.append(" has ");
                 bufSetZoneReport.append(nbrOfRnds);
                 bufSetZoneReport.append(" Rounds of which ");
                 bufSetZoneReport.append(nn);
               if (nbrOfZones==1){
                 bufSetZoneReport.append(" will be selected at random.");
               } else{
               bufSetZoneReport.append(" will be selected from ");
               bufSetZoneReport.append(nbrOfZones);
               bufSetZoneReport.append(" Zone(s).\nThe Rounds in the Set will be divided into equal Zones after all the Rounds have been sorted by ");
               String sortBy = gp.getString("SortBy");
               bufSetZoneReport.append(sortBy);
               bufSetZoneReport.append(".\nWithin each Zone, the Rounds will be selected by ");
               bufSetZoneReport.append(gp.getString("SelectBy"));
               bufSetZoneReport.append("\nThe number of Rounds from each Zone is as follow:\n");
               bufSetZoneReport.append(bufzoneBreakout);
               bufSets.append(bufSetZoneReport);
                  
               }
               } else {
                  try {
                     n = Integer.parseInt(zoneBreakDown);
                     D.d(" n = "+n);
                  }catch (NumberFormatException e){
                     D.d(" getRndsProfile() NFE lstOfRndsToPlay= "+zoneBreakDown);
                  }
                  
               }
               int nbrRndsToPlay2 = gp.getInt("NbrRndsToPlay");
               bufSets.append("Set:");
                 bufSets.append(serNbrOrType);
                 bufSets.append(" has a total of ");
                 bufSets.append(nbrOfRnds);
                 bufSets.append(" Rounds. Of which ");
                 if (nbrRndsToPlay2==-1){
                    bufSets.append("all");
                 } else {
                 bufSets.append(nbrRndsToPlay2);
                 }
                 bufSets.append(" will be selected at random.\n\n");
                 
               
            } else {
            // '*' and 'I' lines are not counted as rounds; the game-type letter is the fourth
            // character of the serial number.
            if (s.length()>3&&s.charAt(0)!='*'&&s.charAt(0)!='I'){
                  hasRounds = true;
                  char type = serNbrOrType.charAt(3);
                  try {
                     D.d(" type = "+type);
                     ++typeRnd[type - 'A'];
                  } catch (ArrayIndexOutOfBoundsException e) {
                     D.d("SET getRndsProfile() = " + e);

                  }
               }
            
            }
            }

         }   // for
      } catch (NullPointerException e){
         D.d("SET.getRndsProfile() NPE "+e);
      }
      if (hasRounds){
      buf.append("The breakout of Rounds By Game Type is as Follows:\n");
      for (int i = 0; i < typeRnd.length; ++i) {
         if (typeRnd[i] != 0) {
            buf.append(EC.rightFill(EC.gameName[i], ' ', 20));
            buf.append(':');
            buf.append(typeRnd[i]);
            buf.append(" Rounds\n");
         }
      }
      }//if rounds
      if (bufSets.length()>0){
         buf.append("\nThe set also has Sub Sets as follow:\n");
         buf.append(bufSets);
         buf.append("To examine the Rounds in each Sub Set, use the \"Get By SerNbr\" dialog.\n");
      }
      return buf.toString();   
   }
   
   /**
    * Labels the nine downloaded settings by position: 1 the date, 2 six ';' fields (serial, rounds
    * to play, grade, points, time limit, path), 4 the description one word per line, 5 four code
    * fields, 6 the RWUs; 0, 3, 7, 8 and empty entries add nothing. The round profile follows.
    */
   public String getSettingDescriptions() {
      D.d("getSettingDescriptions()  "+EC.getStringFromArray(downLoadedSetSettings,"\n"));
      StringBuffer buf = new StringBuffer(400);
      CSVLine csv;
      String s;
      String titles[];
      for (int i = 0; i < downLoadedSetSettings.length; ++i) {
         if (downLoadedSetSettings[i] != null) {
            s =  downLoadedSetSettings[i];
            D.d(" downLoadedSetSettings[i] = -"+s+"-");
            if (s.length()!=0){
               csv = new CSVLine(s,";");
            if (i==0){
            } else if (i==1){
               buf.append("Date Set was Created      : ");
               buf.append(csv.item[0]);
               buf.append('\n');
               
            } else if (i==2){
               titles = new String[]{"Set Serial Nbr            ","Nbr of Rounds to be played","Average Grade             ","Total Points              ","Time Limit [0=No limit]   ","Path/Title                "};
               for (int j=0; j<titles.length;++j ){
               buf.append(titles[j]);
               buf.append(": ");
               buf.append(csv.item[j]);
               buf.append('\n');
               }
           } else if (i==4){//Description, one word per line.
               StringTokenizer st = new StringTokenizer(this.downLoadedSetSettings[i]);
               while (st.hasMoreTokens()){
                  buf.append(st.nextToken());
                  buf.append('\n');
               }
           } else if (i==5){
               titles = new String[]{"ACSCode","EdCode","GeoCode","TrivCode"};
               for (int j=0; j<titles.length;++j ){
                  if (csv.item[j]!=null){
               buf.append(titles[j]);
               buf.append(": ");
               buf.append(csv.item[j]);
               buf.append('\n');
               }
               }
           } else if (i==6){
            buf.append("Game Master RWUs          : ");
            buf.append(csv.item[0]);
            buf.append('\n');
           } 

            }
         }
      }//for
      buf.append('\n');
      buf.append(getRndsProfile());
      return buf.toString();
   }

   /**
    * The timed count comes from csvPlayLns, while totals and game types come from csvThePlayList.
    * Rebuilding gameTypeCount here replaces the cache that getStringListOfRndNames reads.
    */
   public String getRndSummary() {
      StringBuffer buf = new StringBuffer(3000);
      buf.append("You are about to play a \"Set\", which is a series of standalone \"Rounds\".\n");
      int timedRndCnt = this.getTimedRndCnt();
      if (timedRndCnt > 0) {
         buf.append(timedRndCnt);
         buf.append(" of the ");
         buf.append(csvThePlayList.length);
         buf.append(" Rounds have time limits.\n");
      } else {
         buf.append("\nThis Set contains ");
         buf.append(csvThePlayList.length);
         buf.append(" Rounds.\n");
      }
      gameTypeCount = new int[26];
      for (int i = 0; i < csvThePlayList.length; ++i) {
         ++gameTypeCount[csvThePlayList[i].item[0].charAt(3) - 'A'];
      } // for
      StringBuffer bufGameType = new StringBuffer(1000);
      int gameTypeCnt = 0;
      for (int i = 0; i < 26; ++i) {
         if (gameTypeCount[i] > 0) {
            ++gameTypeCnt;
            bufGameType.append(gameTypeCount[i]);
            bufGameType.append(" Game Type ");
            bufGameType.append(EC.gameName[i]);
            bufGameType.append("\n");
         }
      }
      buf.append("This Set uses ");
      buf.append(gameTypeCnt);
      buf.append(" of the 26 Game Types in Quiz Arena as follows:\n");
      buf.append(bufGameType);
      buf.append("If you are unfamiliar with them, we suggest you click on the \n\"Add Example Tab\" button and check them out before you start the Set.");
      return buf.toString();
   }

      
   /**
    * Prepares csvPlayLns for play: sets maxPlayLns, drops '*' lines unless the set plays in list
    * order, builds the grade or points ordering for 'D' or 'P' while csvPlayLns keeps its order,
    * takes maxRnds from the line count when it is 0, draws zone lines for non-adaptive zoned sets,
    * sizes gameResults to maxRnds, and then opens the selection dialog or builds the play list.
    */
   private void procRnds() {
      D.d("Set.procRnds()  csvPlayLns.length= "+csvPlayLns.length);
      maxPlayLns = csvPlayLns.length;
      for (int i = 0; i < csvPlayLns.length; ++i) {
         D.d("***   " + csvPlayLns[i].toLine());
      }

      if (this.howRndsAreSelected == 'L') {//Play just all of them.
      } else {
         csvPlayLns = stripOutNonRndAndSets(csvPlayLns);
      }
      switch (this.howRndsAreSorted)
      {
         case 'L'://List Order
            break;
         case 'D':
            makecsvPlayLnssByGd();
            break;
         case 'P':
            makecsvPlayLnssByPts();
            break;
         case 'H':
         case 'A':
         case 'S':
         case 'T':
         default:
            break;
      } //switch
      if (this.maxRnds == 0){
         maxRnds = csvPlayLns.length;
      }
      if (this.howRndsAreSelected == 'A') {
         // Adaptive
      } else { //Regular zone game

         int rndsPerZone;
         // With maxZones set, each zone is maxRnds / maxZones lines and zoneCnt[i] random lines
         // are copied from zone i. Example: maxRnds 12, maxZones 3 and zoneCnt {2,0,1} give zones
         // of 4, taking 2 lines from 0–3 and 1 from 8–11. The result array keeps length maxRnds,
         // so maxRnds is unchanged.
         if (this.maxZones > 0) {
            CSVLine zonedCSV[] = new CSVLine[this.maxRnds];
            int rndcnt = 0;
            rndsPerZone = this.maxRnds / this.maxZones;
            l2:
            for (int i = 0; i < this.maxZones; ++i) {
               if (this.zoneCnt[i] > 0) {
                  int randomNbrCnt[] = EC.getMixedArray(rndsPerZone);
                  for (int j = 0; j < this.zoneCnt[i]; ++j) {
                     int lnNbr = i * rndsPerZone + randomNbrCnt[j];
                     zonedCSV[rndcnt++] = new CSVLine(csvPlayLns[lnNbr]);
                     if (rndcnt > maxRnds) {
                        break l2;

                     }
                  }
               }
            }
            this.csvPlayLns = zonedCSV;
            maxRnds = csvPlayLns.length;
         }
      }//Regular zone game
      // gameResults is replaced here, dropping the 20 slots it starts with and any results already
      // stored.
      gameResults = new String[this.maxRnds];
      // Player-chosen sets are handed to the dialog with playerRndSelCnt instead of building the
      // play list.
      if (this.howRndsAreSelected == 'P') {
         selectRoundDialog = cp.gp.createSelectionRoundDialog(this.setSerNbr);
         selectRoundDialog.placeRndsInList(this, csvPlayLns, itemsToShowPlayers, playerRndSelCnt);
      }else {
         mkPlayList();
      }
      D.d("procRnds() Bottom PlayList=  " + showPlayList());
      return;
   }

}

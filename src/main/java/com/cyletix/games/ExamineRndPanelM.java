/*
 * Builds the text reports for a matching round, where each play string lists the pairs a player
 * matched. addPlayerSummaryRptLine parses one player's plays into right and wrong matches and
 * writes them to that player's report line. It also adds them to running totals, per-match
 * counters and per-match lists of who got each match wrong. initSummaryValues must run first
 * because it resets the totals and allocates those arrays. getMinValues, getMaxValues,
 * getAvgValues and addGameSpecificSummary then read the accumulated figures. Match texts are read
 * from round.fld starting at index 20.
 */
package com.cyletix.games;

import com.cyletix.common.D;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

    public class ExamineRndPanelM extends ExamineRndPanel{

    int matchingPairCnt;
    int totRightMatches;
    int totWrongMatches;
    int summaryLnCnt;
    int maxRightMatches,maxWrongMatches;
    int minRightMatches,minWrongMatches;
    /**
     * Number of match definitions. It sizes the per-match arrays, so every match line number in a
     * play must be below it.
     */
    int maxMatches;
    int[] score,group,playCnt,time,grade;
    /**
     * Per-match counters indexed by match line number, filled by addPlayerSummaryRptLine.
     */
    int[] wrongMatchList,rightMatchList;
    /**
     * For each match, a tab-separated list of the iCodes of players who paired it wrongly.
     */
    StringBuffer[] bufWrongIcodes;

    public ExamineRndPanelM( ControlPanel cp,
                             ExamineTabPanel etp,
                             Round round,
                             RoundDataLine[] rdl){
        super(cp,etp,round, rdl);
        // For example, round.cnt 29 gives 10 matches, read from fld[20] through fld[29].
        maxMatches = round.cnt - 19;
    }

    /**
     * Same flattening as the map panel, but each player line is cast to PlayerDataLineM.
     */
    public void reviewPlayers(){
        D.d("ERP.reduceToNextLevel() " );
        int[] nn = table.getSelectedRows();
        int maxDataLns=nn.length;
        int playLnCnt = 0;
        for (int i=0; i< maxDataLns; ++i){
            playLnCnt +=rdl[nn[i]].pmax;
        }
        PlayerDataLineM[] pdlM = new PlayerDataLineM[playLnCnt];
        int n=0;
        for (int i=0; i< nn.length; ++i){
            for (int j=0; j<rdl[nn[i]].pmax;++j){
                pdlM[n++] = (PlayerDataLineM) rdl[nn[i]].getPlayerDataLine(j);
            }
        }
        ((ExaminePlayTabPanel)cp.eptp).addDataTabPanel( serNbr,pdlM);
        cp.goToPanel(cp.eptp);
    }

    public void initSummaryValues(){
        D.d("ERPM.initSummaryValues() "+maxMatches );
        totRightMatches=0;
        totWrongMatches=0;
        summaryLnCnt=0;
        maxRightMatches=0;
        maxWrongMatches=0;
        // 999 acts as the starting minimum, so the first player's counts replace it.
        minRightMatches=999;
        minWrongMatches=999;
        // maxMatches is set in the constructor
        bufWrongIcodes = new StringBuffer[maxMatches];
        for (int i=0;i<maxMatches;++i){
            bufWrongIcodes[i] = new StringBuffer();
        }
        rightMatchList= new int[ maxMatches];
        wrongMatchList = new int[ maxMatches];
    }

    public void addRunningPlayTitles( StringBuffer buf){
        buf.append("#Right\t#Wrong\tWhy Play Ended");
    }

    public void addPlayerSummaryTitle( StringBuffer buf){
        buf.append("#Right\t#Wrong\tMatches");
    }
    /**
     * Only logs the array length; no detail line is written.
     */
    public void detailPlayerLine( PlayerDataLineL[] pdl ){
        D.d("EPPL.detailPlayerLine() "+pdl.length);
    }

    /**
    Returns an empty buffer; no player history is built for this game type.
    */
    public static StringBuffer getPlayerHistory( Round round, String playerLoc){
        return new StringBuffer(128);
    }
           /**
            * Values are tab-separated, right count first.
            */
           public String getMinValues(){           // returns counts of right wrong matches
        StringBuffer buf = new StringBuffer();
        buf.append( minRightMatches);
        buf.append("\t");
        buf.append( minWrongMatches);
        return buf.toString();
    }
    public String getMaxValues(){           // returns counts of right wrong matches
        StringBuffer buf = new StringBuffer();
        buf.append( maxRightMatches);
        buf.append("\t");
        buf.append( maxWrongMatches);
        return buf.toString();
    }
    /**
     * Integer division truncates, so 7 right matches over 2 players reports 3.
     */
    public String getAvgValues(){           // returns counts of right wrong matches
        StringBuffer buf = new StringBuffer();
        // This divides by zero unless summaryLnCnt is greater than 0; addPlayerSummaryRptLine
        // increments it.
        buf.append( totRightMatches/summaryLnCnt);
        buf.append("\t");
        buf.append( totWrongMatches/summaryLnCnt);
        return buf.toString();
    }
    /**
     * Each play string holds tokens separated by dots, and tokens containing * or # are skipped. A
     * token with - is a wrong pairing such as 3p-5c, written as *first-second using the partial
     * texts. Any other token is read as the line number of a right match and written as that
     * match's full text. The player's totals update the panel minimum, maximum and running sums.
     * The report line gets #right and #wrong, then the right texts, then the wrong pairs, all
     * tab-separated.
     */
    public void addPlayerSummaryRptLine(
                   StringBuffer buf,     // passed from outside
            RoundDataLine rdl,    // the round data line holding the player's plays
            int pnbr
    ){
        StringBuffer bufRight       = new StringBuffer();
        StringBuffer bufWrong       = new StringBuffer();
        int playerTotRightMatches   = 0;
        int playerTotWrongMatches   = 0;
        int playerTotTimedOut       = 0;
        int countMatches            = 0;
        for (int i=0; i< rdl.play[pnbr].length; ++i){
            D.d("rdl.play[pnbr] ="+rdl.play[pnbr]);

                StringTokenizer st = new StringTokenizer( rdl.play[pnbr][i],"." );
                // The token count is taken once before reading, so the loop reads exactly that
                // many tokens.
                countMatches = st.countTokens();

            for (int j=0; j<countMatches; ++j ){
                String s=st.nextToken();           // either a line number (right match) or "first-second" (wrong match)
                if  ((s.indexOf("*") != -1) ||
                     (s.indexOf("#") != -1) ) continue;
                if ( s.indexOf("-") != -1){         // it's a wrong match, put in other buffer
                    bufWrong.append( "\t*" );
                    StringTokenizer stWrongMatch = new StringTokenizer(s,"-");
                    String firstPart  = stWrongMatch.nextToken( );        //  #1)  1000p
                    D.d("firstPart= "+firstPart);
                    String partialMatch = getPartialMatch( firstPart,round);
                    D.d("partialMatch= "+partialMatch);

                    bufWrong.append( partialMatch);     //  #1)
                    bufWrong.append( "-");
                    String secondPart = stWrongMatch.nextToken( );        //  #2)
                    D.d("secondPart= "+secondPart);
                    try {
                        // The trailing part letter is cut off to get the line number, so 3p gives
                        // 3. Each side of the wrong pair counts against its own match. A bad
                        // number is only logged, and the pair still counts as wrong.
                        int n = Integer.parseInt(firstPart.substring(0,firstPart.length()-1));
                        ++wrongMatchList[n];
                        bufWrongIcodes[n].append("\t");
                        bufWrongIcodes[n].append( rdl.iCode[pnbr]);
                        n = Integer.parseInt(secondPart.substring(0,secondPart.length()-1));
                        ++wrongMatchList[n];
                        bufWrongIcodes[n].append("\t");
                        bufWrongIcodes[n].append( rdl.iCode[pnbr]);
                    }catch ( NumberFormatException e){D.d("NFE "+s);
                    }catch ( StringIndexOutOfBoundsException e){D.d("SIOOBE "+s); }

                    bufWrong.append( getPartialMatch( secondPart,round));
                    ++playerTotWrongMatches;
                }else {    // right match
                    int lnNbr=0;
                    try {
                    lnNbr = Integer.parseInt( s);      // position in round line of right match
                    D.d("lnNbr= "+lnNbr);
                    // The line number indexes rightMatchList directly, so it must lie in
                    // 0..maxMatches-1.
                    ++rightMatchList[lnNbr];
                    bufRight.append("\t");
                    String correctMatch = getMatchFromLnNbr(lnNbr,round);
                    D.d("correctMatch "+correctMatch);
                    bufRight.append( correctMatch);
                    }catch ( NumberFormatException e){D.d("NFE "+s);}
                    ++playerTotRightMatches;
                }
            }
        }    // end for each play string
        if ( playerTotRightMatches < minRightMatches ) minRightMatches = playerTotRightMatches;
        if ( playerTotRightMatches > maxRightMatches ) maxRightMatches = playerTotRightMatches;
        if ( playerTotWrongMatches < minWrongMatches ) minWrongMatches = playerTotWrongMatches;
        if ( playerTotWrongMatches > maxWrongMatches ) maxWrongMatches = playerTotWrongMatches;
        totRightMatches += playerTotRightMatches;
        totWrongMatches += playerTotWrongMatches;
        ++summaryLnCnt;
        buf.append( "\t" );
        buf.append( playerTotRightMatches);
        buf.append( "\t" );
        buf.append( playerTotWrongMatches);
        buf.append(bufRight.toString());
        buf.append(bufWrong.toString());
    }
    public static String getMatchFromLnNbr( int lnNbr, Round round){
        return round.fld[lnNbr+20];
    }

/*-----------------------A match is:  #;#-----------------------------*/
    public static String getPartialMatch( String s, Round round ){
        // Turns a token such as 3p into one half of match 3. The match text is split on ';', and
        // the letter p picks the first part while any other letter picks the second. It returns
        // "-" when the number does not parse, the match is null or the match has fewer than two
        // parts.
        D.d("getPartialMatch "+s );
        int len = s.length();      // say 1000p    or 500c
        D.d("s.charAt(len-1))= "+s.charAt(len-1));
        char whichPart = s.charAt(len-1);
        String theResults ="-";
        try {
            D.d("s.substring(0,len-1)= "+s.substring(0,len-1));
            int lineNbr = Integer.parseInt( s.substring(0,len-1) );
            String theTwoParts = getMatchFromLnNbr(lineNbr,round);
            D.d("theTwoParts "+theTwoParts);
            if  (theTwoParts != null){
                StringTokenizer stTheTwoParts = new StringTokenizer( theTwoParts, ";" );
                try {
                String partOne= stTheTwoParts.nextToken( );

                String partTwo= stTheTwoParts.nextToken( );
                if ( whichPart == 'p') theResults=partOne;
                else theResults=partTwo;
                }catch ( NoSuchElementException ee){ D.d("NSEE.getPartialMatch  "+s);}
            }
        }catch ( NumberFormatException e){ D.d("getPartialMatch.NFE "+s);}
        return theResults;
    }

    /**
     * Writes one row per match, from 0 to maxMatches-1: its full text, its right and wrong counts,
     * then the iCodes of players who got it wrong. It needs the arrays from initSummaryValues.
     */
    public void addGameSpecificSummary( StringBuffer buf){
        buf.append( "Summary Of Right and Wrong Matches");
        buf.append( "\n\nMatch\t\t\t#Right\t#Wrong\tWho got it Wrong");
        buf.append( ExaminePanel.getHorizontalLine(3));
        for (int i=0; i< maxMatches; ++i){
            buf.append (round.fld[i+20]);
            buf.append ("\t\t");
            buf.append( rightMatchList[i] );
            buf.append( "\t");
            buf.append( wrongMatchList[i] );
            buf.append( bufWrongIcodes[i] .toString() );
            buf.append( "\n");
        }
    }

}

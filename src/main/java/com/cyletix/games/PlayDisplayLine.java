/*
 * Holds one recorded play for ExaminePlayPanel. The first constructor takes the values directly
 * and puts their string forms in fld. It then pads each column with EC.pac to the widths and
 * alignments in ExaminePlayPanel's tables, and joins them into displayLine; it also builds a key
 * from the timestamp and start order. The second constructor parses a comma-separated record into
 * the same fields, logging and keeping whatever it read before a missing or non-numeric token.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/***************************************************************************************
 *   Helper class for ExaminePlayPanel
 **************************************************************************************
 */
public  class PlayDisplayLine {

  /**
   * One text column per entry of ExaminePlayPanel.fldLength, which also bounds the formatting loop
   * below.
   */
  String[] fld = new String [ ExaminePlayPanel.fldLength.length ];
  String displayLine;
  String tmStmp, iCode, scoreS, playHistory, hashCode;
  String[] play;
  int grade, score, pmax, orderOfStart, playCnt, ptFac, time, gpNbr;
  char gradeLtr;

  public PlayDisplayLine( String tmStmp, int ptFac, String iCode, int grade, int pmax, int orderOfStart,
                                  int time, int score, String[] play ) {
      D.d ( "RoundDisplayLine()  = " + tmStmp );
      this.tmStmp = tmStmp;
      fld[0] = tmStmp;

      fld[1] = gpNbr + "";

      this.orderOfStart = orderOfStart;
      StringBuffer bufX  = new StringBuffer(7);
      // Start position is shown one-based against the player count, e.g. orderOfStart 2 with pmax
      // 8 gives "3/8 ", with a trailing space when pmax is a single digit.
      bufX.append( orderOfStart + 1 );
      bufX.append( "/" );
      bufX.append( pmax );
      if ( pmax < 10 ) bufX.append( " " );

      fld[2] =  bufX.toString();
      this.pmax = pmax;
      this.iCode = iCode;
      fld[3] = iCode;
      this.grade = grade;
      fld[4] = grade + "";
      this.time = time;
      fld[5] = time + "";
      this.score = score;
      fld[6] = score + "";
      this.play = play;
      this.playCnt = play.length;
      fld[7] = playCnt + "";
      StringBuffer bufPH = new StringBuffer(1000);
      // Each move is followed by ", ", so the history ends with a separator, and an empty play
      // array gives an empty string.
      for  ( int i = 0; i < playCnt; i++ ) {
          bufPH.append ( play[i] );
          bufPH.append( ", " ); }
      playHistory = bufPH.toString();
      fld[8] = playHistory;
      // Joins timestamp and start order with five spaces, e.g. a timestamp T and order 2 give "T
      // 2".
      StringBuffer bufHashCode  =  new StringBuffer(20);
      bufHashCode.append( tmStmp );
      bufHashCode.append( "     " );
      bufHashCode.append( orderOfStart );
      hashCode = bufHashCode.toString();
      D.d ( "hashCode  = -" + hashCode + "-" );
      StringBuffer buf  =
        new StringBuffer(1000);
      int i = 0; // for debugging
      try {
        // If alignment is shorter than fldLength, the loop stops with
        // ArrayIndexOutOfBoundsException; the failing index is logged and displayLine keeps the
        // columns appended so far.
        for ( i = 0; i < ExaminePlayPanel.fldLength.length; i++)
            buf.append( EC.pac( fld[i],
                                ExaminePlayPanel.fldLength[i],
                                ExaminePlayPanel.alignment[i] ) + " " );
      } catch ( ArrayIndexOutOfBoundsException e ) {
             D.d ( "PDL.AEOOBE" + tmStmp + " =" + i ); }
      displayLine = buf.toString(); }

    public PlayDisplayLine( String russeliaForm ) {
          D.d ( "RoundDisplayLine()  = " + russeliaForm );
          String displayLine = russeliaForm;
          // Expected token order: timestamp, ptFac, iCode, grade letter, pmax, orderOfStart, time,
          // score, then each remaining token is one play.
          StringTokenizer st = new StringTokenizer( russeliaForm, "," );
          try {
            tmStmp = st.nextToken();
            ptFac = Integer.parseInt( st.nextToken() );
            iCode = st.nextToken();
            gradeLtr = st.nextToken().charAt(0);
            // Turns the grade letter into a number by subtracting 64, so 'A' becomes 1 and 'C'
            // becomes 3.
            grade = gradeLtr - 64;
            pmax = Integer.parseInt( st.nextToken() );
            orderOfStart = Integer.parseInt( st.nextToken() );
            time = Integer.parseInt( st.nextToken() );
            scoreS = st.nextToken();
            score = Integer.parseInt( scoreS );
            // Whatever tokens remain after the score are the plays, e.g. a tail of ",120,X,Y"
            // gives score 120 and two plays.
            playCnt = st.countTokens();
            play =  new String [ playCnt ];
            for ( int i = 0; i < playCnt; i++ )
              play[i] = st.nextToken();
          }
          catch ( NoSuchElementException e ) {
                    // On a short or malformed record, every field after the failing token keeps
                    // its default, and play may stay null.
                    D.d ( "RDL.NSEE  = " + russeliaForm );
          }
          catch ( NumberFormatException nfe ) {
                    D.d ( "RDL.NFE  = " + russeliaForm );
          }
    } }

/*
 * Provides a round selection panel built on DownloadRndPanel: it supplies the header, display
 * lines, buttons and bottom layout the base panel uses, and turns selected display lines into
 * CSVLine records with a "Rnd" field of 0. With a ControlPanel it also adds a "Play a Random
 * Round" button; that button picks one selected line at random, converts it, and has the control
 * panel's gp load it as a set and start it. The AuthorToolsBase constructor leaves this class's cp
 * unset, so getInfo and random play depend on the ControlPanel constructor.
 */
package com.cyletix.games;

import com.cyletix.authortools.AuthorToolsBase;
import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

//===============================================================================
//                        CLASS RoundSelectionPanel
//=============================================================================

public class RoundSelectionPanel extends DownloadRndPanel {

// social
    ControlPanel    cp;

// components
    JButton        butPlayAtRandom  = new JButton ( "Play a Random Round" );
    /**
     * butInfo starts out null and is only created in createButtonPanel, while
     * butExplainSelectedGame is built here with the other field initialisers.
     */
    JButton        butInfo, butExplainSelectedGame = new JButton ( "Explain Selected Game" );
    AnAction       anAction         = new AnAction ( );
//----------------------------------------------------------------------------------
//  constructor
//----------------------------------------------------------------------------------
   public RoundSelectionPanel (ControlPanel cp) {
       super ( cp );
       this.cp = cp;
       butPlayAtRandom.setToolTipText  ( "Plays a Round at Random from the below Lines" );
       // The random-play button goes into the base class's panButtons, so it sits beside whatever
       // buttons createButtonPanel adds there.
       panButtons.add ( butPlayAtRandom );
       butPlayAtRandom.addActionListener ( anAction );
   }
   
   
   
//----------------------------------------------------------------------------------
//  constructor
//----------------------------------------------------------------------------------
   public RoundSelectionPanel ( AuthorToolsBase atb ) {
       super ( atb );
   }  
   
   
// ====================================================================
//                    AnAction
// ===================================================================
class AnAction implements ActionListener {

  public void actionPerformed ( ActionEvent event ) {
    // The listener only delegates, so the random pick always uses the list selection as it stands
    // at the moment of the click.
    playARoundAtRondom ( );
 
  }

}


//--------------------------------------------------------------------------------
//  getInfo
//--------------------------------------------------------------------------------
   public void getInfo ( ) {
      D.d ( "RSP getInfo   " );
      // Uses cp, which only the ControlPanel constructor sets; it passes a help page and an
      // example page for the dialog to show.
      cp.webPageDialog.postInstructExampAndShow( "Documentation/Help/Other/ExplainingRoundSelectionPanel.html",
                                                 "Documentation/Help/Other/RoundSelectionPanelExample.html" );


   }


//--------------------------------------------------------------------------------
//  getlinesForRoundDisplay
//  Assembles the lines for the round disply for this selection panel
//  from the round data.
//--------------------------------------------------------------------------------
   public String[] getlinesForRoundDisplay ( String roundData  ) {
      // The round data is split on "\n" into one string per line, and EC then formats those lines
      // into player-selection display rows.
      return EC.setRndDisplayForPlayerSelectionPanel ( EC.getStringArrayFmString ( roundData, "\n" ) );

    }

//--------------------------------------------------------------------------------
//  getselectedCsvLines -
//--------------------------------------------------------------------------------
   public CSVLine[] getselectedCsvLinesXX  ( String[] selectedItems ) {
     int len = selectedItems.length;
     CSVLine[] csv = EC.getCSVLinesFmDisplayLines ( selectedItems, EC.playerSelectionFldlength );
     CSVLine[] csvX = new CSVLine[len];
     // Logs each converted line in numbered form; the method then converts selectedItems a second
     // time for the value it returns.
     for ( int i=0; i< csv.length; i++) {
       D.d ( i + " *****  " + csv[i].toNumberedLine ( ) );
     }

     return EC.getCSVLinesFmDisplayLines ( selectedItems, EC.playerSelectionFldlength );

   }

//--------------------------------------------------------------------------------
//  getModifiedCSVRnd -  converts the display lines to CSV lines with the
//                       "Rnd" field set to 0
//--------------------------------------------------------------------------------
   public CSVLine[] getModifiedCSVRnd  ( String[] selectedItems ) {

     // Each selected display line is parsed with the player-selection field widths, and its "Rnd"
     // field is set to 0 in the result.
     return  EC.getCSVLinesFmDisplayLines ( selectedItems, EC.playerSelectionFldlength, "Rnd", 0 );




   }
//--------------------------------------------------------------------------------
//  getModifiedCSVRnd -  converts one display line to a CSV line and adds
//                       the "Rnd" field with the value 0
//--------------------------------------------------------------------------------
   public CSVLine   getModifiedCSVRnd  ( String  selectedItem ) {
          CSVLine csv = EC.getCSVLineFmDisplayLine ( selectedItem, EC.playerSelectionFldlength );
          // Gives the single converted line a "Rnd" field of 0, so random play loads it in the
          // same form the array version produces.
          csv.addFld ( "Rnd" , 0 );
          return csv;

   }


//  setRounDisplayHeader
    public void setRounDisplayHeader  ( ) {
         // The header takes the same field lengths and alignment as the display lines, which keeps
         // the header columns lined up with the rows beneath.
         headerPanel. init (  slm, EC.playerSelectRndHeader, EC.playerSelectionFldlength, EC.playerSelectionFldAlignment );


    }


//  setTreeIndex
    public void  setTreeIndex  ( ) {
      tabPanTrees.setSelectedIndex ( 0 );                // select tree 0;

    }

//  createButtonPanel
//  here we will create buttons
//  and set up their InnerClass Action listeners
//======================================================================
    public void  createButtonPanel ( ) {
    D.d ( "RSP  createButtonPanel()   " );

        // butInfo gets dpSymAction here; the loop below also gives it lSymAction, so a click on it
        // reaches both listeners.
        butInfo = new JButton ( "Help for this Round Selecton Panel" );
        butInfo.setToolTipText ( "If you are lost on how to proceed, this might help." );
        butInfo.addActionListener ( dpSymAction );

        butInfo = new JButton ( "Help for this Round Selecton Panel" );
        butInfo.setToolTipText ( "If you are lost on how to proceed, this might help." );
        butInfo.addActionListener ( dpSymAction );


    int nButt=0;
    // The array size must match the five assignments below; adding a button without growing it
    // would throw ArrayIndexOutOfBoundsException.
    butAll = new JButton[5];

    butAll[nButt++] = butInfo;
    butAll[nButt++] = butSelAll;
    butAll[nButt++] = butDelSel;
    butAll[nButt++] = butPlaySelection;
    butAll[nButt++] = butExplainSelectedGame;

    // Every button in butAll gets the same magenta colour, lSymAction listener and margin before
    // it is added to panButtons.
    for (int i=0; i<butAll.length; i++ ) {
       butAll[i].setBackground  ( Color.magenta  );
       butAll[i].addActionListener ( lSymAction  );
       butAll[i].setMargin      ( in                    );
       panButtons.add ( butAll[i] );
    }



 }


//-------------------------------------------------------------------------------
// playARoundAtRondom
//-------------------------------------------------------------------------------
    private void playARoundAtRondom ( ) {
    // Only the highlighted rows of lstRnds are candidates; with none selected, n is 0 and the
    // method returns without doing anything.
    List      list = lstRnds.getSelectedValuesList ();
    int       n    = list.size();
    if ( n == 0 ) return;
    // For example, with 3 selected rows, nr must fall in 0..2 for list.get to succeed.
    int       nr   = EC.getARandomNumber ( n );
    String    s    = (String)list.get(nr);

    CSVLine convertedToCSV = getModifiedCSVRnd ( s );

    // The set has to be loaded from the single converted line before startSet runs, so that the
    // started set is this round.
    cp.gp.loadSetFromSingleCSVLine ( convertedToCSV );
    cp.gp.startSet                 ();

  }


//--------------------------------------------------------------------------------
//   addBottomPanel - adds the header panel and the round view to the BottomPanel
//--------------------------------------------------------------------------------
    public void addBottomPanel ( ) {
      D.d ( "RSP addBottomPanel()  " );

      JPanel panBottomTop = new JPanel ( );
      panBottomTop.setBackground ( Color.magenta );
      panBottomTop.setLayout ( new BorderLayout ( ));
      // The header goes North so it stays fixed at the top, and the round view in Center takes the
      // remaining space.
      panBottomTop.add ( headerPanel, "North" );
      panBottomTop.add ( spViewRound, "Center" );
      // A 1x1 GridLayout makes panBottomTop fill all of panBottomMain.
      panBottomMain.setLayout ( new GridLayout ( 1,1 ) );
      panBottomMain.setBackground (  Color.red );
      panBottomMain.add ( panBottomTop );
      panBottomTop.setPreferredSize( new Dimension(800,800 )  );


   }


} // end class

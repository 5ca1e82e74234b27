/*
 * Shows the rounds of a set so a player can pick which round to play next, with an HTML pane above
 * for instructions and game help. populateTheList parses a set line, builds the chooser message
 * through postWhoChoosesTheNextRound and fills the shared list model with one formatted row per
 * round. It keeps parallel arrays aligned with the list indices. Pressing Continue inserts the
 * chosen round's play line into the set in play, records the next player when there are several,
 * hides this panel and asks the set to process its next line. Explain Game Type loads a help page
 * into the same pane.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringListModel;
import com.cyletix.common.GameParameters;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.text.html.HTMLEditorKit;

public class PlayerChooseNextRoundPanel extends JPanel {
	ControlPanel cp;
	JPanel panTop   = new JPanel();
	JPanel panTopNorth = new JPanel();
	JPanel panButtonsAndPlayerList   = new JPanel();
	JPanel panButtonsExplainAndContiue   = new JPanel();
	JPanel panRoundDisplay   = new JPanel();
	JPanel panListOfPlayers    = new JPanel();
	JScrollPane spHelp = new JScrollPane();
    JSplitPane spltpanMaine = new JSplitPane();
    JEditorPane epHelp = new JEditorPane();

    JButton butContinue          = new JButton("Continue");
    JButton butExplainGameType   = new JButton("Explain Game Type");
    JLabel labSelectWhoGoesNext = new JLabel("Select Who Goes Next>>>");
    ButtonGroup butGpPlayerNames = new ButtonGroup();
    RndHeaderPanel rhp   = new RndHeaderPanel();
    /**
     * theRounds, theRoundSerNbrs and theRoundCSV are rebuilt together by populateTheList and share
     * indices with the list rows, so a selected row index picks the matching entry in each.
     */
    String[]theRoundSerNbrs;
    String[]theRounds;
    CSVLine[]theRoundCSV;
    /**
     * Index into pp.pName of the player who picks the round; it stays 0 until
     * postWhoChoosesTheNextRound sets it, and it decides which radio button starts out checked.
     */
    int playerNbrWhoChooses;
    PlayerParameters pp;
    /**
     * Fixed ten slots; only the first pp.pmax are shown, and the rest stay hidden but remain in
     * the button group.
     */
    JRadioButton[] rbPlayerNames = new JRadioButton[10];
    /**
     * List model shared by the header panel and the round list in RoundDisplayPanel, so replacing
     * its contents refreshes the visible rows.
     */
    EDGStringListModel slm= new EDGStringListModel();
    HTMLEditorKit htmlEditorKit = new HTMLEditorKit();
    RoundDisplayPanel rdp = new RoundDisplayPanel();

	String nameofWhoGetsToChoose;
		
	  SymAction         lSymAction           = new SymAction();

    Set theSetInPlay;    // current Set
    String inst = "INSTRUCTIONS:" + 
                  "Select the next Round by highlighting a line below and pressing the \"Continue\" button.\n" +
                  "If you don't understand the Game Type, select the line and press \"Explain Game Type\" button."; 
    /**
     * Column headers, widths and alignments go together to the header panel and to the row
     * formatter; the five entries match the five fields left in each row after populateTheList
     * trims it.
     */
    String[] fldName   = { "Game Type", "Grade", "Points", "Time", "Question" };
    int[] fldlength    = {        17,      5,        7,         10,      900    };
	char[] alignment   = {        'l',     'l',      'l',       'l',     'l'     };
	char[] typeFld     = {        's',     'f',      'i',       's',     's'     };	
	
	/**
	 * Opening HTML of the instructions; postWhoChoosesTheNextRound appends the chooser message
	 * after it.
	 */
	private String instructionsA = "<html><body lang=EN-US><div class=WordSection1><p class=MsoNormal " +
			 "align=center style='text-align:center'><span style='font-size:20.0pt;line-height:115%'>" +
			 "INSTRUCTIONS:</span></p><p class=MsoNormal>" +
			 "Select the next Round by highlighting a line below and pressing the &quot;<b>" +
			 "<span style='font-size:18.0pt;line-height:115%;color:#4F6228'>Continue</span></b>" +
			 "&quot; button.</p>" +
			 "<p class=MsoNormal>" +
			 "Instructions for each Game Type are available from the " +
			 "\u00a0\u00a0&quot;<b><span style=\'font-size:18.0pt;line-height:115%;color:#4F6228'>Explain Game Type </span></b>&quot;button.</p></div>";
	private String instructionsB = "</body></html></b></b>";
	
	PlayerChooseNextRoundPanel(ControlPanel cp) {
		this.cp  = cp;
		// Captures the set in play at construction, but playSelectedRound reads cp.gp.theSetInPlay
		// afresh instead of this field.
		theSetInPlay = cp.gp.theSetInPlay;
	    pp           = cp.gp.pp;
	
	    setBackground(Color.magenta);
	    setLayout( new GridLayout(1, 1) );
	    
	    // Replaces the split pane created at the field, so this vertical split is the one added;
	    // the top half holds help and buttons, the bottom half the round list, divided 200 pixels
	    // down.
	    spltpanMaine =  new JSplitPane(JSplitPane.VERTICAL_SPLIT);
	    spltpanMaine.setDividerLocation(200);
	    
	    add(spltpanMaine);
	    spltpanMaine.setLeftComponent(panTop);
	    spltpanMaine.setRightComponent(panRoundDisplay);	  
	    
	    layoutTopPanel();
	}
	
	private void layoutTopPanel() {

	    panTop.setLayout( new BorderLayout() );  
	    
	    // The strip of buttons and players sits below the help pane, which takes the remaining
	    // space in the centre.
	    panTop.add( panTopNorth, "South");
	    panTop.add( spHelp, "Center");
	    
	    panTopNorth.setLayout( new GridLayout(1, 1) );
	    panTopNorth.add( panButtonsAndPlayerList );
	    
	    panButtonsAndPlayerList.setLayout( new BorderLayout() );
			    	    		    
	    butExplainGameType.setFont(new Font("Dialog", Font.BOLD, 14));
	    butExplainGameType.setForeground(Color.green);
	    butExplainGameType.addActionListener(lSymAction);
	    butExplainGameType.setToolTipText("Explain the \"Type of Game\" in the Round selected in the below line.");			    
			    	    
	    butContinue.setFont(new Font("Dialog", Font.BOLD, 14));
		butContinue.setForeground(Color.green);
	    butContinue.addActionListener(lSymAction);
	    butContinue.setToolTipText("Start the Round selected in the below line.");
	    
	    panButtonsExplainAndContiue.setLayout( new GridLayout(1, 2) );
	    panButtonsExplainAndContiue.add( butExplainGameType );
	    panButtonsExplainAndContiue.add( butContinue );
	    
	    panButtonsAndPlayerList.add( panButtonsExplainAndContiue, "West");
	    
	    labSelectWhoGoesNext.setFont( new Font("Dialog", Font.BOLD, 12) );
		panListOfPlayers.add( labSelectWhoGoesNext );
	    
	    // All ten buttons are created once with placeholder text and hidden;
	    // initPlayerRadioButtonPanel later fills in names and shows only those in use. Sharing one
	    // ButtonGroup keeps at most one checked.
	    for(int i = 0; i < 10; ++i) {
	        rbPlayerNames[i] = new JRadioButton(" 1");
	        butGpPlayerNames.add(rbPlayerNames[i]);
	        panListOfPlayers.add(rbPlayerNames[i]);	
	        rbPlayerNames[i].setVisible(false);
	    }
	    
	    panButtonsAndPlayerList.add( panListOfPlayers, "Center");
	       
	    epHelp.setEditable(false);
	    // The HTML kit makes setText and loaded help pages render markup rather than plain text.
	    epHelp.setEditorKit(htmlEditorKit);	
	    spHelp.getViewport().add(epHelp);
	}
	
	/**
	 * Both steps read state held elsewhere: the round display uses the shared model and column
	 * arrays, and the player buttons use pp.pmax, pp.pName and playerNbrWhoChooses.
	 */
	public void init() {
		initRoundDisplayPanel();			// Set up the Displayed column values
		initPlayerRadioButtonPanel();
	}
	
	private void clearRadioButtons() {
		for( int i = 0; i < 10; ++i) {
	        rbPlayerNames[i].setVisible(false);
	    }				
	}
	private void initPlayerRadioButtonPanel() {

	    D.d( " initPlayerDisplay()  pp.pmax " + pp.pmax);
	    // With more than one player, each name gets a visible button and the chooser's button is
	    // checked; a single-player game hides the whole player strip. For example pmax 3 shows
	    // buttons 0 to 2 and leaves 3 to 9 hidden.
	    if ( pp.pmax != 1) {
	        for( int i = 0; i < pp.pmax; ++i) {
	            rbPlayerNames[i].setText(pp.pName[i]);
	            rbPlayerNames[i].setVisible(true);
	        }
	        rbPlayerNames[playerNbrWhoChooses].setSelected(true);   
	        panListOfPlayers.setVisible(true);	        
	    }
	    else {
	    	if( panListOfPlayers != null )
	    		panListOfPlayers.setVisible(false);
	    }
	    D.d( " initPlayerDisplay()  panListOfPlayersisVisible()= " + panListOfPlayers.isVisible());

	}
	
	/**
	 * getSelectedLineNbr returns -1 when no row is highlighted, so the user is told and nothing
	 * else happens.
	 */
	public void playSelectedRound() {
		String s = rdp.getSelectedRound();
		D.d( " playSelectedRound() " + s);
		int lineNbr = rdp.getSelectedLineNbr();
		if( lineNbr == -1 ) {
	        cp.cyletixDialog.setTextAndShow("You need to select one of the below lines.");
	        return;		
		}
		CSVLine csv = theRoundCSV[lineNbr];
		String serNbr = theRoundSerNbrs[lineNbr];
	    // The raw play line, not the formatted display row, is what the set receives, and it goes
	    // in before processNextLine runs.
	    cp.gp.theSetInPlay.insertARound(theRounds[lineNbr]);
		
	    // Only multi-player games record a next player, taken from whichever radio button is
	    // checked.
	    if( pp.pmax > 1) {
	        int nextPlayerNbr = getNextPlayerNbr();
	        D.d( " nextPlayerNbr= " + nextPlayerNbr);
	        pp.setNextPlayer(nextPlayerNbr);
	    }	    
	    cp.hidePanel(this);
	    cp.gp.theSetInPlay.processNextLine();
	}
	
	/**
	 * Scans the buttons in order and returns the first checked index; with none checked it falls
	 * back to player 0.
	 */
	private int getNextPlayerNbr() {
	       D.d( " getNextPlayerNbr() ");
	    for( int i = 0; i < rbPlayerNames.length; ++i) {
	        D.d( i + "  " + rbPlayerNames[i].isSelected());
	        if( rbPlayerNames[i].isSelected() )
	           return i;
	    }
	    return 0;
	}	
	
	private void explainGameType() {
		String s = rdp.getSelectedRound();
		D.d( " explainGameType() " + s);
		int lineNbr = rdp.getSelectedLineNbr();
		if( lineNbr == -1 ) {
	        cp.cyletixDialog.setTextAndShow("You need to select one of the below lines.");
	        return;		
		}
		// The help page is chosen by the first character of the selected display row, so a row
		// starting with 'Q' loads Help/Games/Q.html.
		char gameLtr = s.charAt(0);
		String path = "Help/Games/" + gameLtr + ".html"; 
		D.d("  path= " + path);
		EC.postWebPage(epHelp, path);
		D.d( " URL " + epHelp.getUIClassID() );
		D.d( " After Post= " + epHelp.getText() );	
		// Scrolls back to the top so a newly loaded page starts at its beginning rather than where
		// the previous one was left.
		spHelp.getViewport().setViewPosition( new Point(0,0) );
		epHelp.repaint();
		D.d( " explainGameType() Bottom");
	}
	
	private void initRoundDisplayPanel() {
		panRoundDisplay.setLayout( new BorderLayout());   
	    panRoundDisplay.add(rhp, "North");
	    panRoundDisplay.add(rdp, "Center");
	    
	    // The header gets the same model, names, widths and alignment as the rows so the column
	    // titles line up with the fixed-width list text.
	    rhp.init(slm, fldName, fldlength, alignment);
	    panRoundDisplay.add(rdp, "Center");

	}
	
	/**
	 * Character 2 of the whole parameter string picks the chooser and character 3 decides whether
	 * the player strip is shown; an optional second colon-separated field carries custom
	 * instructions. Builds the HTML message, shows it in the help pane and returns it.
	 */
	private String postWhoChoosesTheNextRound(String theParameters) {
	       D.d( " postWhoChoosesTheNextRound= " + theParameters);
	       new GameParameters(theParameters, ":");
	       CSVLine csv = new CSVLine(theParameters, ":");	
	       int   n = csv.cnt;
	       D.d( " n= " + n);
	       String theInstructionsFromTheGM = null;
	       if( n > 1 )
	    	   theInstructionsFromTheGM = csv.item[1];
	       D.d(" theInstructionsFromTheGM =" + theInstructionsFromTheGM);
	       
	       char whoChooses = theParameters.charAt(2);
	       D.d(" whoChooses= " + whoChooses);
	       char whoGoesNext = theParameters.charAt(3);	
	       
	       // 'C' shows the player buttons so the next player can be picked; any other letter hides
	       // the strip.
	       if( whoGoesNext == 'C' ) {
    		   initPlayerRadioButtonPanel();
	       }
	       else {
    		   panListOfPlayers.setVisible(false);
	       }
	       D.d( " whoGoesNext= " + whoGoesNext);


	       cp.gp.pp.getFirstNames();
	       // 'L' and 'H' pick the lowest and highest scorer, 'N' asks the player parameters, and
	       // any other letter draws a random player using pp.pmax.
	       if( whoChooses == 'L')
	            playerNbrWhoChooses = pp.getLowestScorer();
	       else if ( whoChooses == 'H')
	            playerNbrWhoChooses = pp.getHighestScorer();
	       else if ( whoChooses == 'N')
		        playerNbrWhoChooses = pp.getWhoGetToChooseNextRound();
	       else
	            playerNbrWhoChooses = EC.getARandomNumber(pp.pmax);
	       
	        nameofWhoGetsToChoose = pp.pName[playerNbrWhoChooses];
	        D.d( " nameofWhoGetsToChoose " + nameofWhoGetsToChoose);	       
	        StringBuffer buf = new StringBuffer();
	        buf.append(instructionsA);
	        buf.append( "</b> " );
	        
	        D.d( " theInstructionsFromTheGM == null= " + (theInstructionsFromTheGM == null));
	        
	        // Without custom instructions the message is a fixed sentence addressed to the
	        // chooser.
	        if( theInstructionsFromTheGM == null) {	        	        	
				buf.append("<p class=MsoNormal align=center style='text-align:center'><b><span " +
		  					"style='font-size:24.0pt;line-height:200%;color:#17375E'>");
				buf.append(nameofWhoGetsToChoose);
				buf.append(" you can choose the next Round.");
				buf.append( "</span></p></b> " );	        	
	        }
	        else {
	        	// '$' marks where the chooser's name goes in the instructions
	        	int n1 = theInstructionsFromTheGM.indexOf('$');
	        	// A '$' at index 0 or no '$' at all falls to the plain branch below. Each '^'
	        	// becomes a comma, so "Great round^ well done$ you pick next" renders as "Great
	        	// round, well done, " then the chooser's name then " you pick next".
	        	if( n1 > 0) {	        	       			
	        		D.d(" TT " );
	        		buf.append("<p class=MsoNormal align=center style='text-align:center'>" +
			   					"<span style='font-size:24.0pt;line-height:115%'>");
	        		buf.append(theInstructionsFromTheGM.substring(0, n1).replace('^',','));
	        		buf.append("</span>, <span style='font-size:36.0pt;line-height:115%'>");
	        		buf.append(nameofWhoGetsToChoose);
	        		buf.append("</span>" +
			   					"<span style='font-size:18.0pt;line-height:115%'>");
	        		D.d(" XXX= " +  theInstructionsFromTheGM.substring(n1+1).replace('^',','));
	        		buf.append(theInstructionsFromTheGM.substring(n1+1).replace('^',','));
	        		buf.append("</span></p><p class=MsoNormal>&nbsp;</p>");

	        	}
	        	else {
			        D.d(" PP ");
	        		// Here the instructions go in unchanged, with no '^' replacement, followed
	        		// directly by the name and a fixed sentence.
	        		buf.append("<p class=MsoNormal><span style='font-size:18.0pt;line-height:115%'>");
	        		buf.append(theInstructionsFromTheGM);
	        		buf.append("</b>");
	        		buf.append(nameofWhoGetsToChoose);
	        		buf.append(" choose the next Round.");
	        		buf.append( "</span></p><p class=MsoNormal>&nbsp;</p></b>" );
	        	}	    	
	        }        
	        D.d(" buf.toString() " +  buf.toString());
	        epHelp.setText(buf.toString());
	        return buf.toString();
	}
		
	
	/**
	 * The set line is semicolon-separated: field 7 holds the chooser parameters and field 1 the
	 * set serial number used to load the set's play lines.
	 */
	public void populateTheList ( String setLine ) {
	      D.d("populateTheList setLine=  " + setLine);
	      CSVLine csv = new CSVLine(setLine, ";");
	      int    n = csv.cnt;
	      D.d( " csv= " + csv.toNumberedLine());
	
	      // A line with six or fewer fields is reported to the user and the list is left as it
	      // was.
	      if( n > 6 ) {
	          String theParameters = csv.item[7];
	          D.d( " theParameters= " + theParameters);
	          postWhoChoosesTheNextRound(theParameters);
	          String setSerNbr = csv.item[1];
	          D.d( " setSerNbr " + setSerNbr );
	          Set theSet = new Set(cp, setSerNbr);
	          theRounds = theSet.getPlayLns();   // play lines of the Set
	          int nbrOfRnds = theRounds.length;
	          String[] displayLines = new String[nbrOfRnds];
	          theRoundSerNbrs = new String[nbrOfRnds];
	          theRoundCSV     = new CSVLine[nbrOfRnds];
	          for( int i = 0; i < nbrOfRnds; ++i) {
	              CSVLine csvA = new CSVLine(theRounds[i], ";");
	              theRoundCSV[i] = csvA;
	              theRoundSerNbrs[i] = csvA.item[1];
	              D.d(" XX " + csvA.toNumberedLine());
	            
	              String serNbr = csvA.item[1];
		          D.d( " serNbr " + serNbr );
		          D.d(" serNbr.charAt(3)= " + serNbr.charAt(3));
		          
	              // Character 3 of the round serial is the game letter; subtracting 'A' turns it
	              // into an index into EC.gameName, so 'C' maps to index 2.
	              char gameType = serNbr.charAt(3);
		          D.d( " gameType " + gameType );
		          
	              String gameName = EC.gameName[(gameType - 'A')];
	              String timeS = "Unlimited";
	              
	              // A missing or non-numeric time field leaves timeInt at 0, which shows as
	              // "Unlimited"; otherwise the number indexes EC.timeCRange, so 3 gives
	              // timeCRange[3] followed by " Sec".
	              int timeInt = 0;
	              try {
	            	  timeInt = Integer.parseInt(csvA.item[5]); 
	              } catch ( java.lang.NumberFormatException e) {
	            	  D.d(e + "  " + csvA.toNumberedLine());
	              }
	     	      if( timeInt != 0 )
			          timeS = EC.timeCRange[(timeInt)] + " Sec";
	              csvA.item[5] = timeS;
	              csvA.item[0] = gameName;
	              // Removing from the highest index down keeps lower positions stable; the row
	              // keeps the original fields 0, 3, 4, 5 and 7 onward, which the column arrays
	              // label game type, grade, points, time and question.
	              csvA.removeAnItem(6);
	              csvA.removeAnItem(2);
	              csvA.removeAnItem(1);
	              
	             D.d(" YY " + csvA.toNumberedLine());
	             displayLines[i]  = EC.convertFmCSVToDisplayLine(csvA, 0, fldlength, alignment);
	          }
	          // Clearing first means each call replaces the previous rounds rather than appending
	          // to them.
	          slm.clear();
	          slm.addElement(displayLines);  
	       }
	       else {
		        cp.cyletixDialog.setTextAndShow("There is a problem with the line.  " +
		          csv.toNumberedLine());
	       }
   }

	 /**
	  * Routes both buttons through one listener by comparing the event source.
	  */
	 class SymAction implements java.awt.event.ActionListener {
  	  public void actionPerformed(java.awt.event.ActionEvent event) {
  	      Object object = event.getSource();
  	      if( object == butContinue ) {
  	          playSelectedRound();
  	      }
  	      else if( object == butExplainGameType ) {
	          explainGameType();
	          D.d( "  explainGameType() After hit");

  	      }
  	  }
	};  	  
	/**
	 * Inner class so its list can use the outer panel's shared model; the outer methods read the
	 * selection through its two accessors.
	 */
	class RoundDisplayPanel extends JPanel {
	  	JList     lstRnds        = new JList();	  	
	    JScrollPane sPanRounds   = new JScrollPane();
	    JPanel panTop = new JPanel();
	    SymMouse aSymMouse = new SymMouse();
	    
	    public RoundDisplayPanel() {
	      super();
	      D.d( " RoundDisplayPanel() Top ");
	      setLayout( new BorderLayout());   
	      add(panTop, "North");
	      sPanRounds.getViewport().add(lstRnds);
	      add(sPanRounds, "Center");

	      
	      lstRnds.setModel(slm);
	      lstRnds.addMouseListener(aSymMouse);
	      // A monospaced font keeps the fixed-width columns produced by the row formatter aligned.
	      lstRnds.setFont(new Font("MonoSpaced", Font.PLAIN, EC.lstFntSize ));
	      lstRnds.setBackground( EC.colorRndGreen );
	      
	    }
		private int getSelectedLineNbr() {
	  		return lstRnds.getSelectedIndex();
	  	}
		private String getSelectedRound() {
	  		return (String)lstRnds.getSelectedValue();
	  	}
	}	  	
    class SymMouse extends java.awt.event.MouseAdapter {
        public void mouseClicked(java.awt.event.MouseEvent event) {
            Object object = event.getSource();

        }
    }
}

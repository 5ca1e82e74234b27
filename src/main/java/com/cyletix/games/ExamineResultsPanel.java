/*
 * A Swing panel where the user picks a round serial number, a day window, a data-point limit and
 * up to ten grade groups, then shows the count and average score of each group. Pressing Display
 * Rounds with Round selected runs displayRoundResults. It validates the fields and builds an
 * int[10][] groupings array, then calls preProcessResultsData. That method tallies scores per
 * grade letter from the text returned for GetRndTabResults, sums them into groups and writes a
 * table to taResults. The range buttons only refill the ten group rows through resetGds. cp must
 * be set through init or the one-argument constructor before any validation message or
 * registration check runs.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Uses absolute positioning throughout, so every child's place comes from its setBounds call
 * rather than from a layout manager.
 */
public class ExamineResultsPanel  extends JPanel  {
	
 /**
  * Returns a fixed two-line notice string and touches no state.
  */
 public String copyRight() {
		return "Copyright 2003 by Jane Sample of Sampletown, Examplestate, USA. \n"
			   +"All rights reserved World Wide. author@mail.example";
 }
 JButton butExaminResults = new JButton();
 JRadioButton rbRound = new JRadioButton();
 JRadioButton rbSet = new JRadioButton();
 JPanel panRnd = new JPanel();

 JLabel JLabel1 = new JLabel();
 JTextField tfRndSerNbr = new JTextField();
 JPanel panGdLevs = new JPanel();
 JButton butDisplayRounds = new JButton();
 JLabel JLabel6 = new JLabel();
 JTextField tfMaxDataPts = new JTextField();
 JLabel JLabel3 = new JLabel();
 JTextField tfLastNDays = new JTextField();
 JLabel JLabel4 = new JLabel();
 JButton but512 = new JButton();
 JButton but916 = new JButton();
 JButton but18 = new JButton();
 JButton but2  = new JButton();
 JButton but3  = new JButton();
 JButton but4  = new JButton();
 JButton but1120 = new JButton();
 JCheckBox cbUByGds = new JCheckBox();
 JCheckBox cbByOther = new JCheckBox();
 JScrollPane spResults = new JScrollPane();
 JTextArea taResults = new JTextArea();
 JButton butShowInGame = new JButton();
 JButton butDisplayTheGameInPlay = new JButton();
 JLabel JLabel2 = new JLabel();
 /**
  * Set only by init; displayRoundResults and preProcessResultsData read cyletixDialog and pp from
  * it, and displayTheGameInPlay reads gp.
  */
 ControlPanel cp;
 /**
  * cbGd, panGd and tfGd are parallel arrays of ten, where index i is one group row;
  * preProcessResultsData also uses that index into EC.bGColorName for the Color column.
  */
 JCheckBox[] cbGd ;
 JPanel[] panGd ;
 JTextField[] tfGd; 
 /**
  * Makes Round and Set mutually exclusive; only Round leads to any result display.
  */
 ButtonGroup bgRndSet ;


/**
 * Builds all widgets first through the no-argument constructor, then stores the control panel.
 */
public ExamineResultsPanel(ControlPanel cp) {
	this();
	init(cp);
}

public ExamineResultsPanel() {
	// With a null layout, the setSize and setBounds calls below are the only sizing the panel and
	// its children get.
	setLayout(null);
	getInsets();
	setSize(740,500);
	butExaminResults.setText("ExaminResults");
	butExaminResults.setActionCommand("Get Round");
	add(butExaminResults);
	butExaminResults.setBounds(276,0,142,22);
	rbRound.setText("Round");
	rbRound.setActionCommand("Round");
	rbRound.setSelected(true);
	add(rbRound);
	rbRound.setBounds(58,3,60,25);
	rbSet.setText("Set");
	rbSet.setActionCommand("Set");
	add(rbSet);
	rbSet.setBounds(121,4,53,23);
	panRnd.setLayout(null);
	add(panRnd);
	panRnd.setBackground(Color.yellow);
	panRnd.setBounds(8,31,715,125);
	JLabel1.setText("Serial Nbr:");
	panRnd.add(JLabel1);
	JLabel1.setBounds(1,1,64,27);
	tfRndSerNbr.setText("PRA1_0019");
	panRnd.add(tfRndSerNbr);
	tfRndSerNbr.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
	tfRndSerNbr.setBounds(63,5,81,20);
	// A 2 by 5 grid holds the ten group rows built in the loop at the end of the constructor.
	panGdLevs.setLayout(new GridLayout(2,5,2,2));
	panRnd.add(panGdLevs);
	panGdLevs.setBackground(Color.lightGray);
	panGdLevs.setBounds(0,30,705,61);
	butDisplayRounds.setText("Display Rounds");
	butDisplayRounds.setActionCommand("Get Round");
	panRnd.add(butDisplayRounds);
	butDisplayRounds.setBounds(147,2,122,24);
	JLabel6.setText("Max Data Pts =");
	panRnd.add(JLabel6);
	JLabel6.setBounds(429,0,91,28);
	tfMaxDataPts.setText("200");
	panRnd.add(tfMaxDataPts);
	tfMaxDataPts.setBounds(520,4,42,21);
	JLabel3.setText("For the Last");
	panRnd.add(JLabel3);
	JLabel3.setBounds(274,2,72,28);
	tfLastNDays.setText("30");
	panRnd.add(tfLastNDays);
	tfLastNDays.setBounds(347,7,37,20);
	JLabel4.setText("Days.");
	panRnd.add(JLabel4);
	JLabel4.setBounds(390,3,39,28);
	but512.setText("5-12");
	// Every range button shares this action command, but SymAction tells them apart by source
	// object, so the shared string does not merge their handling.
	but512.setActionCommand("Show In Game");
	panRnd.add(but512);
	but512.setBackground(Color.green);
	but512.setFont(new Font("Dialog", Font.BOLD, 9));
	but512.setBounds(357,95,53,23);
	but916.setText("9-16");
	but916.setActionCommand("Show In Game");
	panRnd.add(but916);
	but916.setBackground(Color.green);
	but916.setFont(new Font("Dialog", Font.BOLD, 9));
	but916.setBounds(414,95,59,22);
	but18.setText("1-8");
	but18.setActionCommand("Show In Game");
	panRnd.add(but18);
	but18.setBackground(Color.green);
	but18.setFont(new Font("Dialog", Font.BOLD, 9));
	but18.setBounds(309,95,47,23);
	but2.setText("By/2");
	but2.setActionCommand("Show In Game");
	panRnd.add(but2);
	but2.setBackground(Color.green);
	but2.setFont(new Font("Dialog", Font.BOLD, 9));
	but2.setBounds(532,97,59,22);
	but3.setText("By/3");
	but3.setActionCommand("Show In Game");
	panRnd.add(but3);
	but3.setBackground(Color.green);
	but3.setFont(new Font("Dialog", Font.BOLD, 9));
	but3.setBounds(593,97,59,22);
	but4.setText("By/4");
	but4.setActionCommand("Show In Game");
	panRnd.add(but4);
	but4.setBackground(Color.green);
	but4.setFont(new Font("Dialog", Font.BOLD, 9));
	but4.setBounds(653,97,57,22);
	but1120.setText("11-20");
	but1120.setActionCommand("Show In Game");
	panRnd.add(but1120);
	but1120.setBackground(Color.green);
	but1120.setFont(new Font("Dialog", Font.BOLD, 9));
	but1120.setBounds(473,95,59,22);
	cbUByGds.setText("By Grades");
	cbUByGds.setSelected(true);
	panRnd.add(cbUByGds);
	cbUByGds.setFont(new Font("Dialog", Font.BOLD, 9));
	cbUByGds.setBounds(567,3,70,22);
	cbByOther.setText("By Other");
	panRnd.add(cbByOther);
	cbByOther.setFont(new Font("Dialog", Font.BOLD, 9));
	cbByOther.setBounds(642,3,70,22);
	cbUByGds.setActionCommand("By Grades");
	cbByOther.setActionCommand("By Other");
	spResults.setOpaque(true);
	add(spResults);
	spResults.setBounds(6,253,726,238);
	// The text area is placed in the scroll pane's viewport, so the results table can scroll past
	// the 238-pixel pane height.
	spResults.getViewport().add(taResults);
	taResults.setFont(new Font("MonoSpaced", Font.PLAIN, 14));
	taResults.setBounds(0,0,723,235);
	butShowInGame.setText("Show In Game");
	butShowInGame.setActionCommand("Show In Game");
	add(butShowInGame);
	butShowInGame.setBounds(621,2,115,23);
  	butDisplayTheGameInPlay.setText("Display Game In Play");
	butDisplayTheGameInPlay.setActionCommand("Display Game In Play");
	add(butDisplayTheGameInPlay);
	butDisplayTheGameInPlay.setBounds(422,0,198,24);
	JLabel2.setText("Display:");
	add(JLabel2);
	JLabel2.setForeground(Color.black);
	JLabel2.setBounds(10,0,50,28);

	// Each of the ten rows is a horizontal box holding a checkbox, whose colors and label come
	// from entry i of EC's color name arrays, and a text field for a grade list.
	cbGd = new JCheckBox[10];
	panGd = new JPanel[10];
	tfGd = new JTextField[10]; 
    
	for( int i=0; i<10; ++i) {	
	    panGd[i] = new JPanel();
	    panGdLevs.add(panGd[i]);
		panGd[i].setLayout( new BoxLayout(panGd[i] ,BoxLayout.X_AXIS)); 
		panGd[i].setFont(new Font("Dialog", Font.PLAIN, 9));
	    cbGd[i] = new JCheckBox();
	    cbGd[i].setBackground(EC.getColorFromName( EC.bGColorName[i] ));
	    cbGd[i].setForeground(EC.getColorFromName( EC.fGColorName[i] ));
	    cbGd[i].setText( EC.bGColorName[i] );
	    cbGd[i].setFont(new Font("Dialog", Font.PLAIN, 9));
	    panGd[i].add(cbGd[i]);	
	    tfGd[i] = new JTextField();
	    panGd[i].add(tfGd[i]);
	}
	
    // The group must be filled after both radio buttons exist; rbRound was already selected, so
    // Round stays the default.
    bgRndSet = new ButtonGroup();
    bgRndSet.add(rbRound);
    bgRndSet.add(rbSet);
    
    // Starts with five groups of four grades each, the same result as pressing By/4.
    fillByZone(4);

        // A single listener instance serves every button, and actionPerformed compares the event
        // source by identity.
        SymAction lSymAction = new SymAction();
        butDisplayRounds.addActionListener(lSymAction);
        butShowInGame.addActionListener(lSymAction);
        butDisplayTheGameInPlay.addActionListener(lSymAction);
        but512.addActionListener(lSymAction);
        but916.addActionListener(lSymAction);
        but18.addActionListener(lSymAction);
        but1120.addActionListener(lSymAction);
        but2.addActionListener(lSymAction);
        but3.addActionListener(lSymAction);
        but4.addActionListener(lSymAction);

        // The instance is created but is not attached to any component here.
        new SymItem();

}
	       
	       
	/**
	 * Reads the event source and takes no further action.
	 */
	class SymItem implements java.awt.event.ItemListener {
	    @Override
		public void itemStateChanged(java.awt.event.ItemEvent event) {
	        event.getSource();
	    }
	}

	class SymAction implements java.awt.event.ActionListener {
	  @Override
		public void actionPerformed(java.awt.event.ActionEvent event) {
	          Object object = event.getSource();
	          // Display Rounds does something only when Round is chosen; with Set selected the
	          // press is ignored.
	          if (object == butDisplayRounds) {
                if( rbRound.isSelected() )
                    displayRoundResults();
	          } else
	          if (object == butShowInGame) {
                    // no action
	          } else
	          if (object == but512) {
                    // Fills eight rows with one grade each, starting at 5, which gives grades 5
                    // through 12.
                    fillContig(5,8);
	          } else
	          if (object == but916) {
                    fillContig(9,8);
	          } else
	          if (object == but18) {
                    fillContig(1,8);
	          } else
	          if (object == but1120) {
                    // Eleven through twenty fills all ten rows, one grade per row.
                    fillContig(11,10);
	          } else
	          if (object == but2) {
                    // Two grades per row across ten rows, covering grades 1 through 20.
                    fillByZone(2);
	          } else           
	          if (object == but3) {
                    fillByZone(3);
	          } else           
	          if (object == but4) {
                    fillByZone(4);
	          }
	     }  //action
     }

	   /**
	    * Must run before displayRoundResults can reach the dialog or registration check, since
	    * both dereference cp.
	    */
	   public void init(ControlPanel cp) {
	   		this.cp=cp;
	   }
	   
	   /**
	    * Returns early when cp.gp or its theGame is null; otherwise it switches to that panel, and
	    * the three arguments are not read.
	    */
	   private void displayTheGameInPlay(int nbrOfDaysBack,int maxDataPts,int groupings[][] ) {
	   	   D.d("displaytheGameInPlay(  = "+(cp.gp!=null));
	       if( cp.gp==null || cp.gp.theGame == null )
	           return;
           cp.goToPanel(cp.gp);
	   }	    
	   
	   private void displaySummary() {
	   		
	   }
	   
	   /**
	    * Each line of data is a comma-separated record whose fourth field is a summary
	    * "totTime;ptFactor;L:score;...". The method accumulates per-grade totals indexed by letter
	    * minus 'A', folds those into the caller's groupings, and writes one table row per selected
	    * group.
	    */
	   private void preProcessResultsData( Round round, 
	               int forTheLastNbrOfDays,int maxDataPts,int groupings[][] ) {
	   	  D.d("preProcessResultsData ="+ forTheLastNbrOfDays +" groupings[]= "+ groupings.length );
	   	  // maxGps is the length of groupings, which displayRoundResults always builds with ten
	   	  // rows, so j below also indexes cbGd and tfGd safely.
	   	  int maxGps = groupings.length;
           D.d("round.sn ="+ round.sn );
		   String data = EC.getTextFromServer("GetRndTabResults",round.sn +","+ forTheLastNbrOfDays );
    	   D.d("data ="+ data);

    	   StringBuffer buf = new StringBuffer();
    	   StringBuffer bufTxt = new StringBuffer();

    	   double totalTime = 0;
    	   double totalScore = 0;
    	   double gpTotalTime[] = new double[maxGps]; 
    	   double gpTotalScore[] = new double[maxGps]; 

    	   // Twenty-four slots cover grade letters A through X; any other letter indexes outside
    	   // these arrays and the outer handler skips the rest of that line.
    	   double gdTotalScore[] = new double[ 24 ];
    	   int gdCnt[] = new int[ 24 ];
    	   int totScoreByGd[] = new int[ 24 ];
    	   int countByGd[] = new int[ 24 ];     //count score by grade levels
    	   int gpCnt[] = new int[ maxGps ];
      
           StringTokenizer stEachLine = new StringTokenizer( data, "\n" );

		   int arrayPtr = 0;
		   int time = 0;
		   int defectiveRecordCount = 0;
		   int setTotTime = 0;
		   int setTotPlayers = 0;
		   int totPlayTime = 0;
		   
		   // After the decrement, the loop test dataPts <= maxDataPts means fewer than the
		   // original limit. It is checked only between lines, so with a limit of 200 a line that
		   // starts at 199 counts all of its players.
		   --maxDataPts;

    	   int dataPts = 0;    //data points..
           while( stEachLine.hasMoreTokens() && dataPts  <= maxDataPts  ) {
              String eachLine = stEachLine.nextToken();
              D.d("eachLine "+ eachLine);
              StringBuffer bufGd = new StringBuffer();
              StringTokenizer stEachField = new StringTokenizer( eachLine, "," );
		     try {
			  // skip the first three fields
			  stEachField.nextToken();
			  stEachField.nextToken();
			  stEachField.nextToken();
		 	  String summary = stEachField.nextToken();
		      buf.append( "\n" );
          D.d("summary= "+ summary);
              // A summary with fewer than two semicolon tokens has no time and factor pair and is
              // skipped without being counted as defective.
              StringTokenizer stGdAndScore = new StringTokenizer( summary, ";" );
              if( stGdAndScore.countTokens() < 2 )
                  continue;
              try {
                  int totTime     = Integer.parseInt( stGdAndScore.nextToken() );
                   D.d("totTime="+ totTime);
                  setTotTime += totTime;
                  // The tokens left after time and factor are the player entries, so playerCount
                  // sizes score exactly.
                  int ptFactor    = Integer.parseInt( stGdAndScore.nextToken() );
                   D.d("ptFactor="+ ptFactor);
                  int playerCount = stGdAndScore.countTokens(); 
                   D.d("playerCount="+ playerCount);
                  setTotPlayers += playerCount;
                  int score[] = new int[playerCount];
                  int pcnt=0;

                 boolean malformedPair = false;
                 while( stGdAndScore.hasMoreTokens()  ) {
                      String gdPair = stGdAndScore.nextToken();
                      D.d("gdPair="+ gdPair);
                      StringTokenizer stPlayerGdAndScore = new StringTokenizer( gdPair, ":" );
                      // A player token without a colon stops this line; scores already tallied
                      // from earlier tokens stay in the totals, but the line adds nothing to buf.
                      if( stPlayerGdAndScore.countTokens() < 2 ) {
                          malformedPair = true;
                          break;
                      }
                      char gdChar = stPlayerGdAndScore.nextToken().charAt(0);
                      D.d("gdChar "+ gdChar);
                      // For example, 'C' gives index 2, which matches a groupings entry of 2.
                      int playerGdLev = gdChar - 'A';   // grade letter to array index
                      D.d("playerGdLev "+ playerGdLev);
                      bufGd.append(  playerGdLev +";");  //may get an extra ; in the end of string.
                      int theScore = Integer.parseInt( stPlayerGdAndScore.nextToken() );
                      if( ptFactor != 100 ) {
                          D.d("theScoreA "+ theScore);
                          D.d( "ptFactor ="+ ptFactor );
                          // Scores are rescaled to a factor of 100: with ptFactor 80, a raw 40
                          // becomes (int)(40 * 100.0 / 80) = 50.
                          theScore = (int)(theScore * 100.0f / ptFactor);
                          D.d("theScoreB "+ theScore);
                      }
                      gdTotalScore[playerGdLev] += theScore;
                      gdCnt[playerGdLev] += 1;
                      score[pcnt++]= theScore;
                      totScoreByGd[playerGdLev] += theScore;  
                      countByGd[playerGdLev] += 1;  
                      ++dataPts;
                  }
                  if( !malformedPair ) {
                      buf.append( bufGd.toString() +"," );
                      while( stEachField.hasMoreTokens() ) {
                          buf.append( stEachField.nextToken() +"," );
                      }
                  }
              } catch( NumberFormatException e ) {
              	// A non-numeric time, factor or score counts the line as defective and drops it,
              	// keeping any scores tallied before the bad token.
              	++defectiveRecordCount;
              	D.d("NFE "+ e);
              }
           } catch( NoSuchElementException e ) { 
           	 // Both catches end processing of the current line only; the loop moves on to the next
           	 // line.
           	 D.d("NoSuchElementException "+ e); 
           } catch( ArrayIndexOutOfBoundsException e ) { 
           	 D.d("ArrayIndexOutOfBoundsException "+ e); 
           }
       }
           
       int totalScoreByGroup [] = new int[maxGps];     //total score by grouping
       int countByGroup [] = new int[maxGps];     //count score by grouping
       
       // Each grade's total and count are added to every group that lists that grade index, so a
       // grade entered in two rows counts in both.
       for( int i=0; i<24; ++i) {
           D.d("Total For  "+ i +" is "+ totScoreByGd[i]  );
           // Grades with no players, or with a zero total, add nothing to any group.
           if( countByGd[i] == 0 || totScoreByGd[i]==0 )
                continue;
           int average = totScoreByGd[i] / countByGd[i];
           D.d("Average For  "+ i +" is "+ average +"\n" );
           for( int j=0; j<maxGps; ++j) {
               for( int k=0; k<groupings[j].length; ++k) {  //find the score for this grade 
                   if( groupings[j][k] == i ) {
                       totalScoreByGroup[j] += totScoreByGd[i];
                       countByGroup[j] += countByGd[i];
                   }
               }
           }    
        }

        int averageScoreByGroup [] = new int[maxGps];
        bufTxt.append( "Group    Color      Count     Avg Score\n" );
        for( int j=0; j<maxGps; ++j) {
                  // A row appears only if it is checked, its text is non-empty, and its group has
                  // a non-zero count and total.
                  if( !cbGd[j].isSelected() || tfGd[j].getText().length() == 0 || 
                      countByGroup[j]==0 || totalScoreByGroup[j]==0 ) 
                       continue;
                  // Integer division truncates: a total of 250 over 3 entries shows 83.
                  averageScoreByGroup[j] = totalScoreByGroup[j] / countByGroup[j];
                  D.d("The average score for gp "+ j +" is "+averageScoreByGroup[j] );

                  // Columns are the row's grade text padded to 16, the color name padded to 10 in
                  // brackets, the count padded to 5, then the average.
                  bufTxt.append( EC.blankRightFill(tfGd[j].getText(),16)
                              +"   ["+EC.blankRightFill( EC.bGColorName[j],10 )
                              +"] "+EC.blankRightFill( countByGroup[j]+"", 5 ) 
                              + averageScoreByGroup[j] +"\n");
         }
         
         // Replaces any earlier results; the text in buf is only passed to D.d.
         taResults.setText( bufTxt.toString() );
         D.d("buf.toString() ="+ buf.toString() );
         String serNbr = tfRndSerNbr.getText();

          D.d("groupings.length  = "+  groupings.length);
          for( int i = 0; i<groupings.length; ++i ) {
              D.d("                  "+ groupings[i].length );
          }
        
        // Reads the raw field text, without the "AA." prefix that displayRoundResults may add. If
        // the fourth character is 'L' or 'A' and cp.pp is null, a not-registered message is shown
        // after the table.
        if( serNbr.charAt(3) == 'L' || serNbr.charAt(3) == 'A' ) {
            if( cp.pp == null ) {
                cp.cyletixDialog.setTextAndShow("You have not yet registered.");
            }
        }   
	   }

	   /**
	    * Collects every input problem into one message and shows it in the dialog instead of
	    * computing; with no problems it fetches the round and hands off to preProcessResultsData.
	    */
	   private void displayRoundResults(){
       String serNbr = tfRndSerNbr.getText();
	   D.d("displayRoundResults()  = "+ serNbr);
       StringBuffer prob = new StringBuffer();

       // Accepted lengths are 8 to 11; an 8-character number gets "AA." in front, so "PRA1_001"
       // becomes "AA.PRA1_001", while 9 to 11 characters pass unchanged.
       if( serNbr.length() < 8 || serNbr.length() >11 )
            prob.append( "Improper Round Serial Number.\n" );
       else
       if( serNbr.length() == 8 )
            serNbr = "AA."+ serNbr;
       int cbCnt = 0;
       for( int i=0; i<10; ++i) {
           if( cbGd[i].isSelected() && tfGd[i].getText().length() != 0 )
               ++cbCnt;
        }
       // 100 is kept only when parsing fails, and in that case the problem message stops the run
       // anyway.
       int maxDataPts = 100;
       try {
            maxDataPts = Integer.parseInt(  tfMaxDataPts.getText() );
       } catch( NumberFormatException e ) {
           prob.append( "Improper Number in Max Data Pts: "+ tfMaxDataPts.getText() +"\n" );
       }

       int gdLevPtr = 0;
       // Unchecked or empty rows keep a zero-length array, so they match no grade in
       // preProcessResultsData.
       int[][] groupings = new int[10][0];

       for( int i=0; i<10; ++i) {
           if( cbGd[i].isSelected() ) {
               String s = tfGd[i].getText();
               if( s.length() == 0 )
                    continue;
               D.d("s  = "+ s);
               // Commas, semicolons and spaces all separate grades, so "1,2;3" and the trailing
               // comma written by fillByZone give the arrays {1,2,3} and, for example, {1,2,3,4}.
               StringTokenizer st = new StringTokenizer( s, ",; " );
               int cnt = st.countTokens();
               groupings[i] = new int[cnt];
               for( int j = 0; j<cnt; ++j) {
                   String s1 = st.nextToken();
                   try {
                         // A bad token leaves 0 in its slot and adds an Improper Grade line to the
                         // message.
                         groupings[i][j] = Integer.parseInt( s1  );
                    } catch( NumberFormatException e ) {
                        prob.append( "Improper Grade: "+ s1 +"\n" );
                    }
              }
        }
       }
       
	   	int nbrOfDaysBack = 1;
	   	String lastNbrOfDays = null;
	   	try {
	   		lastNbrOfDays = tfLastNDays.getText();
	   		nbrOfDaysBack = Integer.parseInt( lastNbrOfDays );
       } catch( NumberFormatException e ) {
           prob.append( "For the Last \""+lastNbrOfDays+"\" Days is not a number." );
       }
	   	// The round is requested before the problem check, so this request is made even when the
	   	// dialog is shown.
	   	String s = EC.getTextFromServer("GetRounds",serNbr);
       Round round = new Round( s );
       round.forResultsDisplayOnly = true;
       // Any collected problem stops here, after the round is built but before any result
       // tallying.
       if( prob.length() > 0 ) {
          cp.cyletixDialog.setTextAndShow( prob.toString() );  
          return;
       }

	   	preProcessResultsData( round ,nbrOfDaysBack,maxDataPts,groupings );
	   }

       /**
        * Clears all ten rows so a refill never keeps grades from an earlier layout.
        */
       private void resetGds() {
            for( int i=0; i<10; ++i) {
                tfGd[i].setText(""); 
                cbGd[i].setSelected(false); 
            }
       }
       
       /**
        * Writes one grade per row for cnt rows, starting at strt; cnt above ten would run past the
        * ten rows.
        */
       private void fillContig(int strt,int cnt) {
       	   D.d("fill18  = "+ strt +"  "+ cnt);
           resetGds();              
           for( int i=0; i<cnt; ++i) {
                tfGd[i].setText( (i+strt)+""); 
                cbGd[i].setSelected(true); 
            }
       }
       
       /**
        * Splits grades 1 to 20 into rows of cnt consecutive grades each, for example cnt 3 gives
        * six rows from "1,2,3," up to "16,17,18,".
        */
       private void fillByZone( int cnt ) {
       	   D.d("fillByZone  = "+ cnt);
           resetGds(); 
           // Integer division sets the row count, so 20 / 3 gives 6 and grades 19 and 20 are left
           // out.
           int zoneCnt = 20 / cnt;
           int strt = 1;
           D.d("zoneCnt  = "+ zoneCnt);
           
           // Caps the rows at the ten that exist; cnt 1 gives 20, which is cut to 10, covering
           // grades 1 through 10.
           if( zoneCnt > 10 )
                zoneCnt = 10;
                  
           for( int i=0; i<zoneCnt; ++i ) {
                StringBuffer buf = new StringBuffer();
                for( int j=0; j<cnt; ++j ) {
                    // The post-increment carries strt across rows, so each row starts where the
                    // previous one ended.
                    buf.append(strt+++","); 
                }
                tfGd[i].setText( buf.toString() ); 
                cbGd[i].setSelected(true); 
            }
       }
       
}

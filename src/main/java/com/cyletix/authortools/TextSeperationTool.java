/*
 * Builds a two-tab Swing editor that splits a block of text into a chosen number of lines and lets
 * the user shift words between neighbouring lines before posting them into toolO's CSV input area.
 * The first tab holds the source text. Choosing the second tab or pressing Proc runs
 * getOrigTextAndSeparateIntoLines, which fills the shared line array of AdjustingLine rows,
 * rebalances empty rows and picks a font size for toolO.txtToolControl. Word moves go through
 * AdjustingLine.exportAWord, which hands each word to the outer exportWord for delivery to the row
 * above or below. Every method that reads line[] needs that separation to have run once first,
 * because the rows are created there.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A tabbed pane whose fields are shared by every handler. The line array, maxLines and the text
 * fields keep whatever the last separation or word move left in them.
 */
public class TextSeperationTool extends JTabbedPane {


	JScrollPane spInput = new JScrollPane();

 
        JPanel panAssembelText=new JPanel(); 
        JPanel panButTop=new JPanel();
        JScrollPane spTextLabels=new JScrollPane();
        JPanel panTextLabels=new JPanel(); 

   
         /**
          * Every button here is routed to lSymAction, which picks the action by comparing the
          * event source by identity.
          */
         JButton butProc = new JButton("Proc");
         JButton butCopyUp = new JButton("Copy Up");
         JButton butPost = new JButton("Post");
         JButton butMoveOneWordDown = new JButton("WdDwn");
         JButton butMoveOneWordUp = new JButton("WdUp");
         JButton butMultiPost = new JButton("MultiPost");
 

	JTextArea taInput = new JTextArea();

        JLabel labDesiredLineCount = new JLabel("TrgLnCnt");  
        JLabel labDesiredRndCnt = new JLabel("RndCnt");  
        JLabel labStrtLnCnt = new JLabel("StrtLnCnt");  
        JLabel labEndLnCnt = new JLabel("EndLnCnt");  
        JLabel labRatio = new JLabel("CharRatio=");  
 
        JTextField tfDesiredLineCount = new JTextField(3);    
        JTextField tfDesiredRndCnt = new JTextField(3);    
        JTextField tfStrtLnCnt = new JTextField(3);    
        JTextField tfEndLnCnt = new JTextField(3);   
        JTextField tfRatio = new JTextField("2.5");  

        JTextField tfLnPtr = new JTextField(3);    
         

        /**
         * Totals written by the separation step; they are filled in but not placed in any panel
         * shown here.
         */
        JTextField tfWordCnt= new JTextField(2);    
        JTextField tfCharCnt= new JTextField(2);     
         
	
        /**
         * Upper bound for TrgLnCnt and the fixed size of the line array. All 24 rows are created
         * on the first separation even when fewer are shown.
         */
        int totalNbrOfLines = 24;
        /**
         * Entries stay null until getOrigTextAndSeparateIntoLines first runs. blankAllLines,
         * getMaxCharCnt and getMaxWdCnt loop over all 24 and rely on that.
         */
        AdjustingLine[] line = new AdjustingLine[totalNbrOfLines];


        JPanel panSeparation = new JPanel();



        IdLabel[] lab;



	/**
	 * Set to maxLines on each separation and to 0 by reset; equlize only acts when the row with
	 * the most words lies beyond it.
	 */
	int lastStopLabID;

	int totalWdCnt;
	int totalCharCnt;
        /**
         * Number of rows in the current layout; it is zeroed before parsing, so a rejected count
         * leaves 0. isInBallance sizes its arrays from it.
         */
        int maxLines; 

        ToolO toolO;

	SymChange lSymChange = new SymChange();
	SymAction lSymAction = new SymAction();
	SymMouse aSymMouse = new SymMouse();


	/**
	 * Builds both tabs and wires the listeners. No rows are created here, so the Assemble Text tab
	 * stays empty until the first separation.
	 */
	public TextSeperationTool(ToolO toolO) {

    		 this.toolO = toolO;

		add(spInput, "Original Text");
		spInput.getViewport().add(taInput);

                taInput.setText("The quick brown fox jumped over the lazy yellow dog and then it ran into the dark woods for the night");
		// Selecting a tab fires SymChange, which re-separates the text whenever the assembly panel
		// becomes the selected tab.
		addChangeListener(lSymChange);


		add(panAssembelText, "Assemble Text");
		panAssembelText.setLayout(new BorderLayout());
		panAssembelText.add(panButTop, BorderLayout.NORTH); 
		// A zero preferred width lets the BorderLayout NORTH slot stretch the toolbar across the
		// pane while its height stays fixed at 32 pixels.
		panButTop.setPreferredSize(new Dimension(0, 32));
            	panButTop.setLayout(new FlowLayout(FlowLayout.LEFT));
            	panButTop.setBackground(Color.yellow);
          
	 
            	tfDesiredLineCount.setText("6");


            	panButTop.add(labDesiredLineCount);   
            	panButTop.add(tfDesiredLineCount); 


		panButTop.add(butProc);
		panButTop.add(butMoveOneWordDown);
	 
		panButTop.add(butMoveOneWordUp); 
	 
		panButTop.add(butCopyUp);  
		 

		panButTop.add(butPost);
		butPost.setToolTipText("Places text into the Input Tab, makes a stab at font size and takes you to Preview Tab.");    


	 
		panButTop.add(butMultiPost);   
		

        	panButTop.add(labDesiredRndCnt);    

                labDesiredRndCnt.setToolTipText("How many Rounds per line size.");  


        	panButTop.add(tfDesiredRndCnt); 






        	panButTop.add(labStrtLnCnt);  
        	panButTop.add(tfStrtLnCnt);  

        	panButTop.add(labEndLnCnt);  
        	panButTop.add(tfEndLnCnt);  

		panAssembelText.add(spTextLabels, BorderLayout.CENTER);
		spTextLabels.getViewport().add(panTextLabels);
		panTextLabels.setLayout(new FlowLayout(FlowLayout.LEFT));
		panTextLabels.setBackground(Color.white);

		butProc.setToolTipText("Copies the text from \"Original Text\" to TargLnCount lines below.");    
		butProc.addActionListener(lSymAction);
            

		butMoveOneWordUp.addActionListener(lSymAction);
		butCopyUp.addActionListener(lSymAction);
		butPost.addActionListener(lSymAction);
		butMoveOneWordDown.addActionListener(lSymAction);
		butMultiPost.addActionListener(lSymAction);

                // Clicks on this label go to SymMouse: a click within 24 pixels of its left edge
                // lowers TrgLnCnt by one, and any other click raises it, followed by a
                // re-separation.
                labDesiredLineCount.addMouseListener(aSymMouse); 

		labDesiredLineCount.setToolTipText("Add or substracts the TrgLnCnt and Procs.");  
 
  	}

	

	/**
	 * Copies toolO.taCSVInput's text into the Original Text area and shows its whitespace-token
	 * count in tfWordCnt.
	 */
	private void getTextFromAbove() {
          	String txt = toolO.taCSVInput.getText();
         	D.d(" getTextFromAbove() txt= " + txt);

             
                StringTokenizer st = new StringTokenizer(txt);

                tfWordCnt.setText(""+st.countTokens());

                taInput.setText(txt);
	} 


       /**
        * Clears all 24 rows, hidden ones included, so that text left by an earlier, larger layout
        * cannot affect later maximum scans.
        */
       private void  blankAllLines(){


    		for(int i=0;i<totalNbrOfLines;i++){

       			 line[i].setText("");

 		}

  	} 

 	
   	/**
   	 * Validates TrgLnCnt, lays the words of txt into that many rows, runs ten rebalancing passes,
   	 * and then sizes the font from the longest row. Rows use fixed word windows: the first row
   	 * takes the average count and each later window is one word wider. With 21 words and 6 rows
   	 * the average is 3, so the windows are [0,3), [3,7), [7,11), [11,15), [15,19) and [19,23). The
   	 * last window reads past the array, and the caught exception ends its filling after two words.
   	 */
   	private void getOrigTextAndSeparateIntoLines(String txt) {

                D.d("getOrigTextAndSeparateIntoLines(TOP) txt= " + taInput.getText());

                setCursor(new Cursor(Cursor.WAIT_CURSOR));

          	if(txt.length()==0) {

        		toolO.base.dialog.setTextAndShow("No text found in \nOriginal Text\n Tab.");
        		return;

          	}


                String maxLinesS = tfDesiredLineCount.getText();

        	// Cleared before parsing so that every early return leaves maxLines at 0 rather than
        	// at a stale count.
        	maxLines = 0;
 
         	if(maxLinesS.length() == 0) {

        		toolO.base.dialog.setTextAndShow("No target Line Count given [TrgLnCnt]");
                        return;

         	}
  
	 	try {
                        
             		maxLines = Integer.parseInt(maxLinesS);
          	} 

          	catch (NumberFormatException e){ 
 
			toolO.base.dialog.setTextAndShow("Target Line Count [TrgLnCnt] is not a number");

                   	return;
          	}

          	// Only counts above 24 are rejected here; this keeps every later line[i] index for i <
          	// maxLines inside the array.
          	if(maxLines > totalNbrOfLines) {

			toolO.base.dialog.setTextAndShow("Target Line Count [TrgLnCnt] is more than " + totalNbrOfLines);

			maxLines = 0;
                   	return;
          	}


          	// A null first entry marks the first run. All 24 rows are then built, numbered 0 to
          	// 23, and those numbers become their radio labels.
          	if(line[0] == null) {
 
                	for(int i=0; i< totalNbrOfLines; i++) {

               	 		line[i] = new AdjustingLine("", i);               

          		}
        	}

 		else {

			// On later runs each row is detached from the panel and has both buttons re-enabled.
			// The previous layout may have disabled them on rows that are no longer first or last.
			for(int i=0; i< totalNbrOfLines; i++) {


			        panTextLabels.remove(line[i]);
                		line[i].enableButtons();

               	 	} 
		} 


		blankAllLines();

      

		lastStopLabID = maxLines;


                totalCharCnt = txt.length();
	 

		String[] word = EC.getStringArrayFmString(txt, " ");
                totalWdCnt = word.length;       

                tfWordCnt.setText(""+totalWdCnt);
 

	         totalCharCnt = txt.length();
                 tfCharCnt.setText(""+totalCharCnt);

                 // Integer division; 21 words over 6 rows gives 3, and the remainder is absorbed
                 // because each later window is one word wider.
                 int averageWordCountPerLine = totalWdCnt / maxLines;



		panTextLabels.setLayout(new GridLayout(maxLines,1));

                int strt = 0;
                int end = averageWordCountPerLine;

                 StringBuffer[] buf = new StringBuffer[maxLines];


		for(int i=0; i<maxLines; i++) {

 	 		buf[i] = new StringBuffer(50);

		}



		for(int i=0; i<maxLines; i++) {

 
 	 		// Words are joined with single spaces, and no space is added after the word at index
 	 		// end-1.
 	 		for(int j=strt; j<end; j++){

 	 			try {

 					buf[i].append(word[j]);

					 if(j != end-1)  buf[i].append(' ');

 			 	}
           
                 		 catch (IndexOutOfBoundsException e) {   D.d(" IndexOutOfBoundsException  i= "+i+", j= "+j);  

                 		 }

			}

                  	strt = end;

                   	end = end + averageWordCountPerLine + 1;


                   	if(i == maxLines-1 && strt < totalWdCnt) { //Last Line

  				buf[i].append(' ');

		   	 	for(int j=strt; j<totalWdCnt; j++){
                
 					buf[i].append(word[j]);

					if(j != totalWdCnt-1)  buf[i].append(' ');

			 	}	 	 		

			}


 		
 			// The first row cannot send a word up and the last shown row cannot send one down.
 			// exportWord would otherwise address line[-1] or a hidden row.
 			if(i == 0) line[i].disableUpButton();
  	
 			if(i == maxLines-1) line[i].disableDownButton();


			// setText also refreshes the row's cached wdCnt and charCnt, which the balancing loop
			// below reads.
			line[i].setText(buf[i].toString());


			panTextLabels.add(line[i]); 


                 }


		// Adjust for charCnt

                boolean finished = false; 

                // The cap is the only place finished becomes true, so the loop runs exactly ten
                // passes: loopStop is checked at 10 down to 1, and the check at 0 breaks out.
                int loopStop = 10;


                while(!finished) {

			if(loopStop-- <= 0) {

				D.d("loopStop  = "+loopStop); 

				 finished = true;

				break;
			}

			int[] wdCnt = new int[maxLines];
			int[] charCnt = new int[maxLines];

			int lineWithMaxWds = -1;
                        int lineWithMaxChars = -1;

		 	int maxChars = 0;
                        int maxWds = 0;

                        boolean thereIsABlankLine = false;

                        int locationOfBlankLine = -1;

			// Ties keep the first row found, because the comparisons are strict.
			// locationOfBlankLine ends at the last empty row.
			for(int i=0; i<maxLines; i++){


 				wdCnt[i] = line[i].wdCnt;

				if(wdCnt[i] > maxWds) {

					lineWithMaxWds = i;

					maxWds= wdCnt[i];

				}

	 
   
                        	charCnt[i] = line[i].charCnt;
				if(charCnt[i] > maxChars) {

					lineWithMaxChars = i;

					maxChars = charCnt[i];

				}

                              
                           	if(charCnt[i] == 0) {

                             		thereIsABlankLine = true;
                             		locationOfBlankLine = i;
				}

			  
 			}

                       D.d(" thereIsABlankLine = " + thereIsABlankLine);
                       D.d("locationOfBlankLine  = " + locationOfBlankLine);
                       D.d(" lineWithMaxWds = " + lineWithMaxWds);
                       D.d(" wdCnt[lineWithMaxWds] = " + wdCnt[lineWithMaxWds]);
 
	 
                   	// When an empty row lies below the row with the most words, each row from that
                   	// one down to just above the gap passes its last word down one row. For
                   	// example, with counts 1,2,2,2,0,0 the busiest row is 1 and the last blank is
                   	// 5, so rows 1 through 4 each export downward.
                   	if(thereIsABlankLine) {

		                    if( locationOfBlankLine > lineWithMaxWds) {


                                       if( wdCnt[lineWithMaxWds] > 1) {

                                            for(int i= lineWithMaxWds; i< locationOfBlankLine; i++) { 

				                   line[i].exportAWord('D');

                                            }
                                       }

                              		}	
                              

                	              else {
                             
                           
                                         // When the empty row is at or above the busiest row, rows
                                         // from the busiest one through locationOfBlankLine export
                                         // their first word upward. The loop runs only while i
                                         // stays below locationOfBlankLine+1.
                                         if( wdCnt[lineWithMaxWds] > 1) {

                                          	for(int i= lineWithMaxWds ; i< locationOfBlankLine+1; i++) { 

 					            	line[i].exportAWord('U');

                                           	}
                                          }
                                       
                            		}


                        	}

		}

 
		D.d("getOrigTextAndSeparateIntoLines(MIDDLE) ");


		panTextLabels.repaint();


		// Rows beyond maxLines were blanked earlier, so only the visible text decides the widest
		// row.
		int naxChars = getMaxCharCnt();
 		
                D.d("naxChars "+naxChars);


                int maxFontSize = getMaxFontACharandRowCount(naxChars, toolO.txtToolControl.getRows()); 


                D.d("maxFontSize "+maxFontSize);

		toolO.txtToolControl.setFntSize(maxFontSize);
         

                repaint();

                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		D.d("getOrigTextAndSeparateIntoLines(BOTTOM) ");



   	}


     


        /**
         * Returns a characters-per-row limit for a point size as a step table: for example, size
         * 15 gives 32 and anything above 34 gives 11.
         */
        public int getMaxCharForAFont(int fontSize) {

  		if(fontSize <= 9) {

     		      return 50;
		}             

  		else if(fontSize == 10) {

     		    return 43;
		}             

  		else if(fontSize <= 12) {

     		    return 40;
		}             

  		else if(fontSize <= 14) {

     		    return 37;
		} 		

  		else if(fontSize <= 16) {

     		    return 32;
		}             

  		else if(fontSize <= 18) {

     		      return 25;
		} 		
 
  		else if(fontSize <= 20) {

     		     return 22;
		}

 		else if(fontSize <= 22) {

     		     return 20;
		}
 		else if(fontSize <= 24) {

     		     return 19;
		}

 
 		else if(fontSize <= 26) {

     		    return 17;
		} 		
 		else if(fontSize <= 28) {

     		    return 15;
		}

 		else if(fontSize <= 30) {

     		     return 14;
		}		
 		else if(fontSize <= 32) {

     		     return 13;
		} 		
 		else if(fontSize <= 34) {

     		      return 12;
		}
 		else {

    		    return 11;
		}  		

   	}



        /**
         * Picks a font size from the longest row length, then caps it by row count: 12 or more
         * rows cap at 26, 11 rows at 28 and 10 rows at 30. For example, a 12-character longest row
         * gives 34, which becomes 26 with 12 rows. A row count below 10 leaves the table value,
         * and maxChars of 0 gives 36.
         */
        public int getMaxFontACharandRowCount(int maxChars, int maxRowCount) {

        	int theAnswer = 9;

 		D.d("getMaxFontACharCnt"+maxChars);

  		if (maxChars >= 70) {         

 		 	theAnswer = 9;
		}
  		else if (maxChars >= 50) {         

 		 	theAnswer = 12;
		}
  		else if (maxChars >= 44) {         

 		 	theAnswer = 13;
		}

  		else if (maxChars >= 36) {         

 		 	theAnswer = 14;
		}
                
 		else if (maxChars >= 31) {         

 		 	theAnswer = 16;
		}
  		else if (maxChars >= 23) {         

 		 	theAnswer = 18;
		}
 		else if (maxChars >= 21) {         

 		 	theAnswer = 20;
		}
			 
  		else if (maxChars >= 20) {         

 		 	theAnswer = 22;
		}
 		else if (maxChars >= 18) {         

 		 	theAnswer = 24;
		}

 		else if (maxChars >= 16) {         

 		 	theAnswer = 26;
		}

  		else if (maxChars >= 15) {         

 		 	theAnswer = 28;
		}
 		else if (maxChars >= 14) {         

 		 	theAnswer = 30;
		}
 		else if (maxChars >= 13) {         

 		 	theAnswer = 32;
		}
 		else if (maxChars >= 12) {         

 		 	theAnswer = 34;
		}
 		else {         

 		 	theAnswer = 36;
		}
 

        
  		if(maxRowCount >= 12 && theAnswer > 26) {

       	
     		      theAnswer = 26;
		}

  		else if(maxRowCount == 11 && theAnswer > 28) {

     		    theAnswer = 28;
		}
 	

  		else if(maxRowCount == 10 && theAnswer > 30) {

     		    theAnswer = 30;
		}             
        
	return theAnswer;  

	}





	/**
	 * Hides and detaches every row, clears each slot and then drops the array reference itself.
	 */
	private void deleteAllLines() {
                                      
		D.d("deleteAllLines()");
 
              	for(int i=0; i<totalNbrOfLines; i++) {


			line[i].setVisible(false);
                	panTextLabels.remove(line[i]);
                	line[i] = null;

		}
		line = null;

	}


      /**
       * Every AdjustingLine adds its radio button here, so at most one row is selected as the
       * pointer.
       */
      ButtonGroup bg = new ButtonGroup();

      /**
       * Returns the selected row's number by parsing its radio label, or 0 when nothing is
       * selected. The move-one-word methods therefore start from the top row by default.
       */
      public int getLnPtr(){

		int n  = bg.getButtonCount();

		Enumeration en = bg.getElements();

		for(int i=0; i<n; i++) { 
 			
                     		JRadioButton rbX = (JRadioButton)en.nextElement();

                     		if(rbX.isSelected()) {

                                     	String s = rbX.getText();


 			    		return Integer.parseInt(s);

                     		}

   			
		}

		return 0;
      }




	/**
	 * One editable row: word and character counts, a pointer radio, up and down buttons, and the
	 * main text field. Moves out of the row go through the outer exportWord, because only the
	 * outer class holds the neighbouring rows.
	 */
	class AdjustingLine extends JPanel {

		int  myLineNbr;

         	JButton butAddUp = new JButton("^");
         	JButton butAddDown = new JButton("V");

		JRadioButton rbPtr;

		JPanel panButtons = new JPanel();
		JTextField tfMain = new JTextField();
		JTextField tfCharCnt = new JTextField(3);
		JTextField tfWordCnt = new JTextField(2);

  		/**
  		 * This is AdjustingLine's own SymAction, which handles only this row's ^ and V buttons,
  		 * not the outer toolbar.
  		 */
  		SymAction xSymAction = new SymAction();

		/**
		 * Cached counts refreshed by upDateStats; the separation loop and equlize read these,
		 * while getCharCnt and getWdCnt recompute them from tfMain.
		 */
		int charCnt;
		int wdCnt;



		AdjustingLine(String txt, int myLineNbr) {

			this.myLineNbr = myLineNbr;

    			setLayout(new BorderLayout());

			add(panButtons, BorderLayout.WEST);
 			panButtons.setLayout(new GridLayout(1,2));  

                        panButtons.add(tfWordCnt);
			panButtons.add(tfCharCnt);

 


			// The label is the row number, and getLnPtr parses it back to find where word moves
			// start.
			rbPtr = new JRadioButton(""+myLineNbr); 
			rbPtr.setForeground(Color.red);
			panButtons.add(rbPtr); 
			bg.add(rbPtr);		 
		 

			panButtons.add(butAddUp);
			panButtons.add(butAddDown);

			add(tfMain, BorderLayout.CENTER);
			
			setText(txt);

            		butAddUp.addActionListener(xSymAction);
            		butAddDown.addActionListener(xSymAction);


		}
	
	
		public void setPtr() {

			rbPtr.setSelected(true);

		}

		private void setText(String txt) {

			tfMain.setText(txt);


			// The displayed counts are written here and again inside upDateStats.
			StringTokenizer st = new StringTokenizer(txt);

			tfWordCnt.setText(""+st.countTokens());
			tfCharCnt.setText(""+txt.length());

			upDateStats();
		} 

		public int getCharCnt() {

			return tfMain.getText().length(); 
                         

		}

		public int getWdCnt() {

             		StringTokenizer st = new StringTokenizer(tfMain.getText());

			return st.countTokens();
		}	

		public String getText() {

			return tfMain.getText(); 
                         

		}


		public void enableButtons() {

 

       			butAddUp.setEnabled(true);
       			butAddDown.setEnabled(true);

		}
 
		public void disableUpButton() {
      
       			butAddUp.setEnabled(false);

		}
 

		public void disableDownButton() {
	
       			butAddDown.setEnabled(false);

		}


		private void upDateStats() {

			String s = tfMain.getText();

			StringTokenizer st = new StringTokenizer(s);
			wdCnt = st.countTokens();
			tfWordCnt.setText(""+wdCnt);

			charCnt = s.length();
                        tfCharCnt.setText(""+charCnt);

		}	


                /**
                 * 'B' puts the word and a space in front of the current text; 'E' adds a
                 * separating space if needed and then appends the word. For example, "fox jumped"
                 * becomes "brown fox jumped" after importing "brown" at 'B', and "fox jumped over"
                 * after importing "over" at 'E'. Any other character leaves the text as it was but
                 * still refreshes the counts.
                 */
                private void importAWord(String theWord, char whichEnd){

                 	 D.d("importAWord  = " + theWord+ " At "+whichEnd);


                         StringBuffer buf = new StringBuffer();


                         if(whichEnd == 'B') {

					buf.append(theWord);

  					buf.append(" ");

			}

 			buf.append(tfMain.getText());



		  	if(whichEnd == 'E') {

					if(!buf.toString().endsWith(" ")) {
					 
						buf.append(" ");
					}

					buf.append(theWord);
		 	}


  			tfMain.setText(buf.toString());

        		upDateStats(); //WC and CC
                }


		/**
		 * 'D' sends the last word to the row below; any other direction sends the first word up. A
		 * row with fewer than two words sends nothing, so a row is never emptied by export. The
		 * word is handed over before this row is rebuilt: "the lazy dog" with 'D' sends "dog" and
		 * leaves "the lazy ", since each kept word is followed by a space.
		 */
		private void exportAWord(char direction) {
 
                        D.d(" exportAWord()  text= " + tfMain.getText());
			String[] word = EC.getStringArrayFmString(tfMain.getText(), " ");


			int wordCnt = word.length;

			String theWordToExport = null;

			int strt = 0;

			int end = wordCnt;


                        D.d("exportAWord. wordCnt = " + wordCnt);

			if(wordCnt< 2) return;


   			if(direction == 'D') {

                                theWordToExport = word[wordCnt-1];

				end--;
			}
			else {
                                theWordToExport = word[0];

				strt++;
			}

  

			exportWord(theWordToExport, direction,  myLineNbr); 	

			//delete it
			StringBuffer buf = new StringBuffer();
			 
			for(int i=strt; i<end; i++) {                  

                        	if(word[i].length() == 0) return;
                        
                       

 			  	buf.append(word[i]);

                        	if(!buf.toString().endsWith(" ")) {

 					 buf.append(" "); 
                         	}

	 		}


			tfMain.setText(buf.toString());

			upDateStats(); //WC and CC
		}



		/**
		 * Maps the ^ button to an upward export and the V button to a downward export.
		 */
		class SymAction implements ActionListener  {

  			public void actionPerformed(ActionEvent event) {

     				Object object = event.getSource();
     		
				if (object == butAddUp) 
                         		exportAWord('U');

				else  if (object == butAddDown)     
                         		exportAWord('D');


                    	}
		}



	}





	/**
	 * Reads TrgLnCnt and passes it on; a missing or non-numeric value shows a dialog and copies
	 * nothing.
	 */
	private void copyUp() {

      		int lineCount = 0;



	 	try {

     			lineCount = Integer.parseInt(tfDesiredLineCount.getText()); 

                       

 		} 

		catch (NumberFormatException e){ 



			toolO.base.dialog.setTextAndShow("A Non Number or no number is in the Desired Line Count Field.");

                      
                           	return;
		}

                
 
                copyUp(lineCount);

        	}


        /**
         * Joins the first nbrOfLines rows, each followed by a newline, and returns false without
         * touching taCSVInput when any of them is empty or a single space. Commas, semicolons and
         * colons become backticks, so the rows "Hello, world" and "a:b" post as "Hello`
         * world\na`b\n". The vertical scroll bar is then reset to the top.
         */
        boolean copyUp(int nbrOfLines) {

                 D.d(" copyUp() = "+nbrOfLines);


      		StringBuffer buf =  new StringBuffer();


 		for(int i=0; i<nbrOfLines; i++) {

			String s = line[i].getText();

 			if(s.length() == 0)  return false;

                        if(s.equalsIgnoreCase(" "))  return false;


			buf.append(s);

			buf.append('\n');

		}

                toolO.taCSVInput.setText(buf.toString().replace(',', '`').replace(';', '`').replace(':', '`'));


         	D.d("AA copyUp() = "+toolO.spCSVInput.getVerticalScrollBar().getValue());


                toolO.spCSVInput.getVerticalScrollBar().setValue(0);

          	D.d("BB copyUp() = "+toolO.spCSVInput.getVerticalScrollBar().getValue()); 

 	        return true;


          }

        


         /**
          * Delivers a word to a neighbour of row theAdjustingLine: 'D' puts it at the start of the
          * next row, and anything else puts it at the end of the previous row.
          */
         public void exportWord(String theWord,  char direction, int theAdjustingLine) {


		D.d("exportWord theWord = "+theWord+" direction= "+direction+" theAdjustingLine= "+theAdjustingLine);


		if(direction == 'D') {


 			line[theAdjustingLine+1].importAWord(theWord, 'B');


		}

		else {

	 		line[theAdjustingLine-1].importAWord(theWord, 'E');

        	}

 	}


        /**
         * A label that carries an int n alongside its text.
         */
        class IdLabel extends JLabel {


		int n;

 	
		IdLabel(String s, int n) {

			super(s); 
		
			this.n  = n;
                
		}


	}



        /**
         * Clears toolO's CSV input and resets lastStopLabID to 0.
         */
        private void reset() {

               D.d("reset()  ");
 

               toolO.clearCSVInput();

               lastStopLabID = 0;

                 
	}


	private boolean dupCheck(boolean showDialogEvenIfOK) {

	         D.d("dupCheck() "+ panTextLabels.getComponentCount()); 

 		int  n = panTextLabels.getComponentCount();

		String[] ss = new String[n];


 				 
		for(int i=0; i<n; i++) {

                    ss[i] = line[i].getText();

        	}

        
 	 		StringBuffer bufDup = new StringBuffer(n*20);



        		for(int i=0; i<n; i++) {

				for(int j=0; j<n; j++) { 

                            		if(j != i &&  ss[i].equalsIgnoreCase(ss[j])) {

				    			bufDup.append("Line ");
				    			bufDup.append(i+1);
                                    			bufDup.append(": ");
				    			bufDup.append(ss[i]);
				    			bufDup.append("\n");


                                    		}		
                            	}
			}

		if(bufDup.length()>0)  {

  			toolO.base.dialog.setTextAndShow("Duplicates Found\n"+bufDup.toString());
     			return true;
		}		
			
                  if(showDialogEvenIfOK)   toolO.base.dialog.setTextAndShow("No Duplicates found.");


		return false;
	}
	

 	/**
 	 * Returns false at the first of the first nbrOfLines rows that is empty or a single space.
 	 */
 	private boolean ckForBlankLines(int nbrOfLines) {

        

      	 	for(int i=0; i<nbrOfLines; i++) {

			String s = line[i].getText();

 			if(s.length() == 0) {

 				D.d("=s.length() "+s);

                          	return false;

			}

               		 if(s.equalsIgnoreCase(" ")) {


                                D.d("s.equalsIgnoreCase(space) "+ s);

                         	return false;
			}

		}


 	        return true;

        }

	/**
	 * Posts the assembled rows in this order: parse TrgLnCnt, reject duplicates, reject blank
	 * rows, then copy up. On a successful copy, the row count is set before getRows is read for
	 * the font size, and the preview tab is selected. Afterwards, a token count that differs
	 * between the original and the posted text returns false, even though the text has already
	 * been copied into taCSVInput.
	 */
	private boolean post() {


           	D.d("post() ");

  
             	int lineCount = 0;

		String originalText = taInput.getText();

              	StringTokenizer st = new StringTokenizer(originalText);

              	 int origTextCount = st.countTokens();

            

	 	try {

     			lineCount = Integer.parseInt(tfDesiredLineCount.getText()); 

                       

 		} 

		catch (NumberFormatException e){ 



			toolO.base.dialog.setTextAndShow("A Non Number or no number is in the Desired Line Count Field.");

                      
                           	return false;
		}
  
		D.d("lineCount= "+lineCount);
  
 
	 

                if(dupCheck(false)) {

			D.d("************Duplicate Line Detected ");

                	return false;
                }


       
                if(!ckForBlankLines(lineCount)) {

			D.d("************Blank Line Detected ");

                	return false;
                } 
          
              

                if(copyUp(lineCount)){

                 	toolO.txtToolControl.setRows(lineCount);
	    	 	toolO.replaceInput(0);

			int naxChars = getMaxCharCnt();

	    		int maxFontSize = getMaxFontACharandRowCount(naxChars, toolO.txtToolControl.getRows());

	    		toolO.txtToolControl.setFntSize(maxFontSize);

           		toolO.tabPanMain.setSelectedComponent(toolO.panPreviewTab);

                                 

	 	} 


           	String postedText = toolO.taCSVInput.getText();

              	StringTokenizer st1 = new StringTokenizer(postedText);

              	 int postedTextCount = st1.countTokens();


      		 D.d("origTextCount= "+origTextCount+" postedTextCount "+postedTextCount); 
  		 D.d("postedText= "+postedText);

                 if(origTextCount != postedTextCount) {
                             
                       D.d("Failed Test"); 

                       return false;

		}
                     
                  
 	 
                // Set only when every check and the token-count comparison pass.
                toolO.returnToTextSeperationTool = true;

         	return true;

	} 


	/**
	 * Adjusts TrgLnCnt by clicks on its label. It acts only while the current value is above 1, so
	 * at 1 neither side changes it; from 6, a click at x=10 gives 5 and re-separates the text.
	 */
	class SymMouse extends MouseAdapter {
			 
           	public void mouseClicked(MouseEvent event) {
					
				  
       		 		Object object = event.getSource();

				int pos = event.getX();

				D.d("pos= "+pos);

				int inc = 1; 

                                if(pos <24)  inc = -1;
 
                   		try { 

                        		int n = Integer.parseInt(tfDesiredLineCount.getText());

                                                if(n > 1) {

                             	
  					   		 tfDesiredLineCount.setText((n+inc)+"");

                             	   		 getOrigTextAndSeparateIntoLines(taInput.getText());


					}
                    		} 
                               
				catch (NumberFormatException e){

                     			toolO.base.dialog.setTextAndShow("You do not have a number in the Target Line Count Field.");

				}
			


			}
 
		}

             

   
       

 	/**
 	 * Scans all 24 rows using their live text, not the cached counts.
 	 */
 	private int getMaxCharCnt() {
 		
 		int  hiNbr = 0;

 		for(int i=0; i<totalNbrOfLines; i++) {

 			int n = line[i].getCharCnt();

               
        		if(n >  hiNbr ) hiNbr = n;


      		}
  
                D.d("getMaxCharCnt Bottom hiNbr= "+hiNbr);

 		return hiNbr;

	}


	/**
	 * Like getMaxCharCnt but for whitespace-token counts.
	 */
	private int getMaxWdCnt() {
              
		D.d("getMaxCharCnt() ");
          
 		int  hiNbr = 0;

 		for(int i=0; i<totalNbrOfLines; i++) {

 			int n = line[i].getWdCnt();

               		D.d(i+" n = "+n);

        		if(n >  hiNbr ) hiNbr = n;
      		}
  
                D.d("getMaxCharCnt Bottom hiNbr= "+hiNbr);

 		return hiNbr;

	}


	/**
	 * Chooses a row from the cached word counts. When that row lies beyond lastStopLabID, it
	 * points at that row and pushes words down from it.
	 */
	private void equlize() {
  		
  		int  hiNbr = 0;
                 
		int hiLnNbr = 0;

 		int[] ii = new int[totalNbrOfLines];

 		for(int i=0; i<totalNbrOfLines; i++) {

 			ii[i] = line[i].wdCnt;

               
        		if(ii[i] >  hiNbr ){

                           hiNbr = line[i].charCnt;

			hiLnNbr = i;
		}	
      		}

		
                if(hiLnNbr >  lastStopLabID ){

			line[hiLnNbr].setPtr();

                        moveOneWordDown();
                      	              
		}		

 	}


   	/**
   	 * Walks from the pointer row up to row 1, and each row with more than one word sends its first
   	 * word to the end of the row above. Row 0 never exports. With the pointer at 3, words move
   	 * from 3 to 2, then from 2 to 1, then from 1 to 0.
   	 */
   	private void moveOneWordUp() {

                D.d("moveOneWordUp()  line.length= "+line.length);


                int strtPt = getLnPtr();


  
   		for(int i=strtPt; i >0; i--) {

	   		int wdCnt = line[i].getWdCnt();

          		D.d("wdCnt  = "+wdCnt+" word -"+line[i].getText()+"-");


          		if(wdCnt > 1) {

				D.d("UP ");

          			line[i].exportAWord('U');

			}

                 }   

 	}


 

       /**
        * Walks from the pointer row down to row TrgLnCnt-2, and each row with more than one word
        * sends its last word to the start of the next row. TrgLnCnt is parsed without a catch
        * here.
        */
       private void moveOneWordDown() {
  
              int lnCnt = Integer.parseInt(tfDesiredLineCount.getText());

 
              int strtPt = getLnPtr();
 
                 
   		for(int i=strtPt; i < lnCnt-1; i++) {

	   		int wdCnt = line[i].getWdCnt();


		        D.d(" wdCnt = "+wdCnt+" word -"+line[i].getText()+"-");



          		if(wdCnt > 1) {


				D.d("Down ");


          			line[i].exportAWord('D');

			}

                }     

	}


         
        /**
         * Checks the cached word counts of rows 1 through lnMax-1; row 0 is not examined.
         */
        private boolean XallLinesHaveText(int lnMax) {

               for(int i=1; i < lnMax; i++) {

			 if(line[i].wdCnt == 0) return false;

                }
                 
		return true;
	} 

	
        /**
         * Integer average of live word counts over the first TrgLnCnt rows; 21 words over 6 rows
         * gives 3.
         */
        private int  getAverageWordCount() {

                 
		int runningTotal = 0;

                int lnCnt = Integer.parseInt(tfDesiredLineCount.getText());

                for(int i=0; i<lnCnt; i++) { 

			runningTotal+= line[i].getWdCnt();

		}

		return runningTotal/lnCnt;


	}
        /**
         * For each count from StrtLnCnt to EndLnCnt inclusive, runs six scripted word-shifting
         * rounds and calls toolO.postRound after every successful post. Each round separates the
         * text before writing the count into TrgLnCnt, so the separation uses the value the field
         * held beforehand. lnCnt is read once, before the loop starts.
         */
        private boolean  multiPost3() {

          	D.d("multiPost()  = ");

         	String strtLnCntS= tfStrtLnCnt.getText();
          	String endLnCntS = tfEndLnCnt.getText();
                int lnCnt = Integer.parseInt(tfDesiredLineCount.getText());


           	int strtLnCnt;
           	int endLnCnt;


		try {

                 	strtLnCnt = Integer.parseInt(strtLnCntS);
                 	endLnCnt = Integer.parseInt(endLnCntS);
  		} 

		catch (NumberFormatException e){ 

			toolO.base.dialog.setTextAndShow("A non number or no number in a required field.");

                      
                           return false;
		} 

                D.d("strtLnCnt  = "+strtLnCnt);
                D.d("endLnCnt  = "+endLnCnt);
			
 		for(int i=strtLnCnt; i <= endLnCnt; i++) {

 
			D.d("*****    "+i);


                        //Do it an It back and Forth
                        
                        getOrigTextAndSeparateIntoLines(taInput.getText());

			tfDesiredLineCount.setText(i+"");

                        if(post()) toolO.postRound();


			int avgWdCnt = getAverageWordCount();


                        // Pointing at row 0 makes each moveOneWordDown start from the top; three
                        // successive pushes are posted one at a time.
                        line[0].rbPtr.setSelected(true);

			for(int j=0; j<3 ; j++) {

				 moveOneWordDown();

			     	 if(post()) toolO.postRound();

			}


			// Reset


                        getOrigTextAndSeparateIntoLines(taInput.getText());

			tfDesiredLineCount.setText(i+"");  


                        // Uses lnCnt from the start of the method, not the current i, to choose
                        // the bottom row.
                        line[lnCnt-1].rbPtr.setSelected(true);

			for(int j=0; j<3 ; j++) {

				 moveOneWordUp();

			     	 if(post()) toolO.postRound();

			}

 
                 	//Do it a Back and Forth again


                        getOrigTextAndSeparateIntoLines(taInput.getText());

			tfDesiredLineCount.setText(i+"");  


 			// Even-indexed rows each pass their last word down, with a post after each move.
 			for(int j=0; j< i ; j+=2) {

	 		 	 line[j].exportAWord('D');

			     	 if(post()) toolO.postRound();

			}


			//reset


                        getOrigTextAndSeparateIntoLines(taInput.getText());

			tfDesiredLineCount.setText(i+"");  


 			// Odd rows counting down from i-1 each pass their first word up.
 			for(int j=i-1; j> 0 ; j-=2) {


			 	 line[j].exportAWord('U');


			     	 if(post()) toolO.postRound();

			}



			// Do it the other way

                        getOrigTextAndSeparateIntoLines(taInput.getText());

			tfDesiredLineCount.setText(i+"");  


 			// Same as the previous round but starting from i-2, so the other parity of rows moves
 			// up.
 			for(int j=i-2; j>0 ; j-=2) {


			 	 line[j].exportAWord('U');


			     	 if(post()) toolO.postRound();

			}

 

                        // Reset


                        getOrigTextAndSeparateIntoLines(taInput.getText());

			tfDesiredLineCount.setText(i+"");


 			for(int j=0; j< i; j+=2) {


 		 		 line[j].exportAWord('D');


			     	 if(post()) toolO.postRound();

			}


		}
		
		


		return true;

	}


	/**
	 * Collects the live word counts of the first TrgLnCnt rows, their highest and lowest values,
	 * the rows tied at the highest, and the next-highest count. All results stay local.
	 */
	private void adjustWordCount(char c) {
  		
	        int lnCnt = Integer.parseInt(tfDesiredLineCount.getText());

  		int  lowNbr = 99;
                int  hiNbr = 0;
                int avgNbr = 0;

 
 

		int[] linWdCnt = new int[lnCnt];



		for(int i=0; i<lnCnt; i++) {

			int n = line[i].getWdCnt();

			linWdCnt[i] = n;

 
        		if(n >  hiNbr ) hiNbr = n;

        		if(n <  lowNbr ) lowNbr = n;

		}


		boolean[] bb = new boolean[lnCnt];

		int nbrOfHiNbrs = 0;

		for(int i=0; i<lnCnt; i++)  {

			if(linWdCnt[i] == hiNbr) { 

				nbrOfHiNbrs++;

				bb[i] = true;

			}

 		}


		int secondHighestNbr = 0;

		for(int i=0; i<lnCnt; i++) {

 			if(bb[i] == false && linWdCnt[i] > secondHighestNbr) secondHighestNbr= linWdCnt[i];

			if(linWdCnt[i] == hiNbr) { 

				nbrOfHiNbrs++;

				bb[i] = true;

			}

 		}

	}



	/**
	 * Steps the row count from StrtLnCnt up to but not including EndLnCnt, separating and posting
	 * each time. For every j,k pair whose sum indexes a shown row and passes isInBallance with the
	 * CharRatio value, that row pushes its last word down and the result is posted again.
	 */
	private boolean  multiPost() {

          	D.d("multiPost()  = ");

         	String strtLnCntS= tfStrtLnCnt.getText();
          	String endLnCntS = tfEndLnCnt.getText();
          	String ratioS = tfRatio.getText();

           	int strtLnCnt;
           	int endLnCnt;
                float ratio;


		try {

                 	strtLnCnt = Integer.parseInt(strtLnCntS);
                 	endLnCnt = Integer.parseInt(endLnCntS);
                 	// A non-numeric CharRatio throws NumberFormatException, which is caught
                 	// together with the integer fields; the field defaults to 2.5.
                 	Float ratioF = new Float(ratioS);
		 	ratio = ratioF;
  		} 

		catch (NumberFormatException e){ 

			toolO.base.dialog.setTextAndShow("A non number or no number in a required field.");

                      
                           return false;
		} 

                D.d("strtLnCnt  = "+strtLnCnt);
                D.d("endLnCnt  = "+endLnCnt);


               		for(int lnCnt=strtLnCnt; lnCnt<endLnCnt; lnCnt++) {

 			 	tfDesiredLineCount.setText(lnCnt+"");

                                getOrigTextAndSeparateIntoLines(taInput.getText());

                                 post();


                                for(int j=0; j<lnCnt-1; j++ ) {

                                	for(int k=0; k<lnCnt; k++) {

                               		 	    if(isInBallance( (j+k), ratio ) && j+k <= lnCnt-1 )  {


 							 	 line[j+k].exportAWord('D');


                                                         	post();

                                                    } 

						} 

				}	

  			}

		return true;

	}


	/**
	 * Returns false as soon as any of the first maxLines rows holds fewer than two words;
	 * otherwise the result depends on the character-count comparison below.
	 */
	private boolean isInBallance(int theLineBeingPointedAt,  float ratioMax) {
  		
                 int maxWdCnt = 0;

		 int maxCharCnt = 0;

                 int avgWdCnt = 0;

		 int avgCharCnt = 0;



                 int minCharCnt = 9999;
		 int minWdCnt = 999;

                 int[] charCnt = new int[maxLines];
		 int[] wdCnt = new int[maxLines];

		

  			for(int i=0; i<maxLines; i++) {

				int aWdCnt = line[i].getWdCnt();


                                if(aWdCnt<= 1)  return false; // No less than 2 words


         			if(aWdCnt > maxWdCnt)  maxWdCnt=aWdCnt;

				if(minWdCnt < aWdCnt)  minWdCnt=aWdCnt;

 	

      				charCnt[i] = aWdCnt;

				int  aCharCnt = line[i].getCharCnt();


         			if(aCharCnt > maxCharCnt)  maxCharCnt=aCharCnt;

				if(aCharCnt < minCharCnt)  minCharCnt=aCharCnt;
  
                        	charCnt[i] = aCharCnt;
 
 			}

		float ratio = minCharCnt/maxCharCnt;


              
                D.d("maxWdCnt  = "+maxWdCnt+" maxCharCnt  = "+maxCharCnt+" avgWdCnt  = "+avgWdCnt+" avgCharCnt  = "+avgCharCnt+" ratio  = "+ratio);

		if(ratio > ratioMax) return false;

		return true;

	}

 


	/**
	 * The first tab is a JScrollPane, so only selecting the assembly panel passes the instanceof
	 * test. TrgLnCnt is then set to the length of the array EC.getStringArrayFmRtnSeparatedString
	 * returns for the original text, and the text is re-separated.
	 */
	class SymChange implements ChangeListener {

        
		public void stateChanged(ChangeEvent event) {

			if(getSelectedComponent() instanceof JPanel) {

             			JPanel pan = (JPanel)getSelectedComponent();
			 

                		D.d("  pan= "+pan);
 
				if(pan == panAssembelText){

                    			String s = taInput.getText();

					D.d("s  = "+s);

					String[] ss = EC.getStringArrayFmRtnSeparatedString(s);


                         		tfDesiredLineCount.setText(ss.length+"");

					getOrigTextAndSeparateIntoLines(s);

    				}   

			}

         	}

      	}

   	 

      

   	/**
   	 * Dispatches toolbar clicks by source identity; MultiPost runs multiPost3.
   	 */
   	class SymAction implements ActionListener  {

  		public void actionPerformed(ActionEvent event) {

     			Object object = event.getSource();
     		
			if (object == butProc) 
				getOrigTextAndSeparateIntoLines(taInput.getText());


			else  if (object == butMoveOneWordUp)     
				moveOneWordUp();


			else if (object == butCopyUp)    
				copyUp();

			else if (object == butPost)    
				post();

		
			else  if (object == butMultiPost)     
		 		multiPost3();

 
			else if (object == butMoveOneWordDown)   
				moveOneWordDown();

                    	}
		}



}

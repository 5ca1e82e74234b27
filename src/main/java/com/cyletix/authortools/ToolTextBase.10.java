package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ToolTextBase  extends Tool
{

	JTextArea taCSVInput = new JTextArea();

	public class ExceptionProcessTool extends JPanel	
	{
		JPanel panMain = new JPanel();
		JTextField tfNbrRounds = new JTextField (4);;
		JTextField tfNumberOfLinesPerRound = new JTextField("12");;
		JButton butFillDown= new JButton("FillDown");
		JButton butUncheckAll = new JButton ("UncheckAll");
		JButton butProcessOneLine = new JButton("ProcessOneLine");
		JButton butProcessNLines = new JButton("ProcessNLine");
		JButton butProcessMultiRounds= new JButton("ProcessMultipleRounds");
		JButton butClearAll =  new JButton ( "Clear All");
		JRadioButton rbSequential = new JRadioButton ( "Sequential");
		JCheckBox cbHasHeader = new JCheckBox("HasHeader"); 
		JCheckBox cbMultiLines = new JCheckBox("ProcMultiLines"); 
		JButton butCheckAll = new JButton("CheckAll");
		JButton butSortAll = new JButton("SortAll");
	
		ExceptionAssembleTabPanel exceptionAssembleTabPanel[];
		int exceptionAssembleTabPanelCount;
		
		/**
		 * Appends one CSV line to the input area: one random item from the exception line chosen
		 * by its radio button, then nbrOfCols-1 items from a checked line. Returns false and shows
		 * a message when no exception line is chosen or no checked line has enough items.
		 */
		public boolean postExcepLnToCSVArea()
		{
			StringBuffer buf =  new StringBuffer() ;
			buf.append ( taCSVInput.getText());
			
			int theExceptionLine=  getSelectedExceptionPanel();
			if ( theExceptionLine==-1)
			{
				base.dialog.setTextAndShow("You have not indicated any Exception Lines");
				return false;
			}
			
			
			buf.append ( exceptionAssembleTabPanel[theExceptionLine].getRandomNumberOfItems( 1 ));
			buf.append (',');
			
			int nbrOfCheckedPanels = 0;	
						
			// count the checked panels
			for ( int i =0; i < exceptionAssembleTabPanelCount; i++ )
			{
				if ( exceptionAssembleTabPanel[i].isSelected()) 	nbrOfCheckedPanels++;
			}
		
			// Indexes of checked panels, so the random pick below chooses among checked panels
			// only.
			int checkedPanelNumbers[] = new int[ nbrOfCheckedPanels];
			
			int runningCount=0;
			for ( int i =0; i < exceptionAssembleTabPanelCount; i++ )
			{
				if ( exceptionAssembleTabPanel[i].isSelected()) 	checkedPanelNumbers[runningCount++]=i;
			}
			 
			int nbrOfCols=	getNbrOfCols();
			// One column is taken by the exception item, so the others need one fewer. Example: 5
			// columns need 4 items from the checked line.
			int nbrOfNonExceptionItemsNeeded = nbrOfCols-1;
			
			int runAwayCounter=0;
			
			boolean success = false;
			int lineToChoose = 0;
			// pick random checked panels until one has enough items, at most 20 tries
			while ( (!success) && (  ++runAwayCounter <= 20))
			{
				int randomNbr = EC.getARandomNumber( nbrOfCheckedPanels );
				int panNbr = checkedPanelNumbers[ randomNbr ];
				if ( exceptionAssembleTabPanel[panNbr].getItemCount() >= nbrOfNonExceptionItemsNeeded )
				{
					lineToChoose = panNbr;	
					success=true;
				}	
			}
					
			if ( !success)
			{
				base.dialog.setTextAndShow("Could not find enough non-exception items. Suggest use less columns. " );
				return false;
			}
			
			if ( rbSequential.isSelected())
			{
				buf.append (exceptionAssembleTabPanel[ lineToChoose ].getDataSequentially( nbrOfNonExceptionItemsNeeded ,false )) ;
			}
			else
			{
				buf.append (exceptionAssembleTabPanel[ lineToChoose ].getRandomNumberOfItems( nbrOfNonExceptionItemsNeeded )) ;
			}
			
			buf.append ("\n");
			
			taCSVInput.setText( buf.toString());
			return true;

		}	// End of method
		
		
		public void fillDown()
		{
			D.d(" TTB  fillDown()");
			
			// Clear old ones
			for ( int i = 0; i < exceptionAssembleTabPanelCount; i++ )
			{
				exceptionAssembleTabPanel[i].setVisible(false);
				panMain.remove(exceptionAssembleTabPanel[i]);
				exceptionAssembleTabPanel[i] = null;
			}
			
			// Each text line becomes one panel, and the rows, radio buttons and array are all
			// sized to the line count, so index i matches across them.
			String ss[] =  EC.getStringArrayFmString( taCSVInput.getText() , "\n" );
			
			exceptionAssembleTabPanelCount= ss.length;
			panMain.setLayout( new GridLayout( exceptionAssembleTabPanelCount , 1 )   );
			
			// Create buttons
			makeRadioButtonAndGroup( exceptionAssembleTabPanelCount);
			
			
			exceptionAssembleTabPanel = new  ExceptionAssembleTabPanel[ exceptionAssembleTabPanelCount ];
			for ( int i = 0; i < exceptionAssembleTabPanelCount; i++ )
			{
				// Lines of five characters or fewer get no panel and leave a null slot; loops over
				// the array that call methods on every slot will fail on it.
				if ( ss[i].length()>5)
				{
					 exceptionAssembleTabPanel[i]= new ExceptionAssembleTabPanel( ss[i],rbException [i],cbHasHeader.isSelected() );
					 panMain.add(exceptionAssembleTabPanel[i]);
				}
			}
			
			panMain.repaint();
			panMain.setVisible(true);
			
			// The text is saved before the area is cleared, because the area is reused as the
			// output of postExcepLnToCSVArea.
			saveText();
			
			// Clear the saved text
			taCSVInput.setText("" );
			
		}	// End of method


		
		public void sortAll()
		{
			int n = exceptionAssembleTabPanel.length;
			for ( int i = 0; i < n; i ++)
			{
				exceptionAssembleTabPanel[i].sortItems();
			}
			resetSequencePointers();
			
		}

		
		/**
		 * Returns true when candidate matches no element; an empty array gives true.
		 */
		private boolean isNotInArrayYet( int candidate, int theArray[])
		{
			boolean isNotInArray=true;
			for ( int i = 0; i < theArray.length;i++)
			{
				if (  candidate == theArray[i] )
				{	
					isNotInArray=false;
				}
			}
			
			return isNotInArray;
		}
		
		
		private void clearAll()
		{
			D.d(" clearAll() ");
			int n = exceptionAssembleTabPanel.length;
			for ( int i = 0; i < n; i ++)
			{
				exceptionAssembleTabPanel[i].clear();
			}
		}
		
		
		class SymAction implements java.awt.event.ActionListener
		{
			public void actionPerformed(java.awt.event.ActionEvent event)
			{
				Object object = event.getSource();
				if (object == butFillDown)
				{	
						fillDown();
				}	
				else if (object == butProcessOneLine )
				{	
					processOneLine();	
				}
				else if (object == butProcessNLines )
				{	
					processNLines();	
				}
				else if (object == butUncheckAll )
				{	
					uncheckAll();	
				}
				else if (object == butSortAll )
				{	
					sortAll();	
				}
				else if (object == butClearAll  )
				{	
					clearAll();	
				}
				else if (object == butProcessMultiRounds   )
				{	
					if ( cbMultiLines.isSelected())
					{
						procMultiLineMultiRounds();
					}
					else
					{					
						processMultipleRounds();
					}
				}
				else if (object == butCheckAll   )
				{
					checkAll();
				}
				
			}
		}

   	JRadioButton rbException[] = new JRadioButton[10];
	public void makeRadioButtonAndGroup( int nbrOfButtons)
	{	
		D.d(" makeRadioButtonAndGroup " + nbrOfButtons); 
		
		// Replaces the earlier buttons, so selections from a previous fillDown are lost. The group
		// lets only one line be the exception line.
		rbException = new JRadioButton[nbrOfButtons];
		ButtonGroup bGroup = new ButtonGroup();
		for ( int i =0; i < nbrOfButtons ; i++ )
		{
   		rbException[i] = new JRadioButton ( "Excep" );
			bGroup.add( rbException[i] );
		}
		
		
	}
	
	/**
	 * Returns the index of the line whose exception button is selected, or -1 when none is.
	 */
	public int getSelectedExceptionPanel()
	{
		for ( int i=0; i < exceptionAssembleTabPanel.length;i++ )
		{
			if (  rbException[i] .isSelected())
			{
				return i;
			}	
		}
		return -1;
	}
	
	
		// =============================================================================================
		//  ExceptionAssembleTabPanel
		//  -----------------------------------------------------------------------------------------------
   	class  ExceptionAssembleTabPanel extends JPanel 
		{
			JButton butSort = new JButton("Sort");
	  	JCheckBox cbSelect = new JCheckBox();
	  	JTextField tfNbrOfItemsToGet =new JTextField(3);
	  	JTextField tfNbrOfItemsAvailable =new JTextField(1);
	  	JTextField tfItems = new JTextField();
	  	JTextField tfHeader = new JTextField(5);
			 
	  	ExceptionPanelAction exceptionPanelAction = new ExceptionPanelAction();
	  	String imageFileName;
	  	JRadioButton rb;
	  	
			int sequencePointer=0;	//  remember where we were
			int exceptionPointer=0;
			int nbrOfItems;
	  	
	  	
			/**
			 * Builds one row for a single CSV line, with the shared exception radio button passed
			 * in. The constructor also resets the round count to 3 and lines per round to 12.
			 */
			ExceptionAssembleTabPanel ( String input ,JRadioButton rb,  boolean hasHeader)
			{
				this.rb= rb;
				tfNbrRounds.setText("3");
				tfNumberOfLinesPerRound.setText("12");
				
				
				setLayout( new BorderLayout()) ;
				JPanel panWest=new JPanel();
		  	panWest.setLayout (   new GridLayout (1,3) );
				panWest.add( tfNbrOfItemsAvailable);
				panWest.add( butSort);
		  	panWest.add( rb);
				rb.addActionListener(exceptionPanelAction);
				butSort.addActionListener(exceptionPanelAction);
				butSort.setToolTipText("Sort the items in this CatLine.");
 
		  	panWest.add( cbSelect);
		  	panWest.add( tfHeader);
		  	
				
		  	add( panWest , "West");
		  	add( tfItems ,"Center");
				populate( input , hasHeader );
						
			}
			
			public void resetSequencePointer()
			{
				sequencePointer=0;			
			}
			
			
		 
			/**
			 * Returns nbrOfItemsToGet items in stored order, starting at a remembered position.
			 * The exception and non-exception reads keep separate pointers so they advance
			 * independently.
			 */
			public String getDataSequentially( int nbrOfItemsToGet , boolean thisIsTheException  )
			{
				int tempPointer=0;
				if ( thisIsTheException )	tempPointer=exceptionPointer; 
				else
					tempPointer=sequencePointer;
				 
				StringBuffer buf = new StringBuffer();
								
				CSVLine csv = getJustTheItems();
				String s;
	
				// Case 1: not enough items left, take the rest and wrap around to the start
				if ( ( tempPointer+nbrOfItemsToGet ) > ( nbrOfItems) )
				{
					int nbrOfItemToTheEnd = (nbrOfItems )  - tempPointer;
					s = csv.getPartialLine(  tempPointer ,tempPointer+nbrOfItemToTheEnd ,','  );
					buf.append(s);

					int newNbrOfItemsToGet = nbrOfItemsToGet - nbrOfItemToTheEnd;
					s = csv.getPartialLine(  0 ,newNbrOfItemsToGet ,','  );

					buf.append(s);

					sortItems();
					tempPointer = 0;
				}
				else			// Case 2:  We can take sequentially
				{
					s = csv.getPartialLine(  tempPointer ,tempPointer+nbrOfItemsToGet ,','  );
					buf.append(s);

					tempPointer+=nbrOfItemsToGet;
					// A pointer that lands exactly on nbrOfItems is kept; the next call then takes
					// the wrap branch with zero items to the end.
					if ( tempPointer > nbrOfItems ) 
					{
						sortItems();
						tempPointer = 0 ;
					}		
				}

				if (  thisIsTheException	)	exceptionPointer= tempPointer;
				else	sequencePointer = tempPointer;
				
				return buf.toString(); 

			}	// method


			private CSVLine getJustTheItems()
			{
				String theLine = tfItems.getText();
				CSVLine csv = new CSVLine ( theLine);
				return csv;
			}
			
		
		
		public String getDataA( int  nbrOfItemsToGet   ) 
		{
				
				StringBuffer buf = new StringBuffer();
				
				buf.append (  getRandomNumberOfItems( nbrOfItemsToGet) );
	
				return buf.toString();
		}	

		
		/**
		 * Empties the fields and hides the row but leaves it in the layout; the pointers and
		 * nbrOfItems are not reset.
		 */
		public void clear()
		{
			tfHeader.setText("");
			tfItems.setText("");
			cbSelect.setSelected(false);
			tfNbrOfItemsToGet.setText("");
			tfNbrOfItemsAvailable.setText("");
			
			this.setVisible(false);
		}	
			/**
			 * Shuffles the items in place; despite the name, the order is randomised rather than
			 * sorted.
			 */
			public void sortItems()
			{
			 D.d("ExceptionAssembleTabPane  sortItems() " + tfItems.getText() );
			CSVLine csv =  new CSVLine( tfItems.getText());
			D.d("AA csv.toLine()  " + csv.toLine() );
			csv.mixUp(0);

			D.d("BB csv.toLine()  " + csv.toLine() );
			
			tfItems.setText( csv.toLine() );
			
			}

			
			/**
			 * Picks numberOfItems2Get distinct items in random order by walking the first n
			 * entries of a mixed index array, comma separated with no trailing comma.
			 */
			public String getRandomNumberOfItems( int numberOfItems2Get)
			{
				StringBuffer buf = new StringBuffer();

				
				// Refreshes the field from the text as it is now; the local count below shadows it
				// and is what limits this call.
				this.nbrOfItems= getItemCount();
				CSVLine csv = new CSVLine( tfItems.getText() );
				
				int nbrOfItems = csv.cnt;
				
				int n = numberOfItems2Get;
				if ( numberOfItems2Get > nbrOfItems )
				{
					// Asking for more items than the line holds returns null, not a shorter list;
					// callers appending the result get the text "null".
					n= nbrOfItems;
					return null;
				}
				
				int rr[]= EC.getMixedArray( nbrOfItems);
				
				for ( int i = 0; i < n ; i++ )
				{
					buf.append ( csv.item[ rr[i] ]  );
					if ( i < n-1 )  buf.append(",");
				}
				
				return buf.toString();
		}

		
		public boolean isSelected()
		{
			return cbSelect.isSelected();
		}
		
		
		// Returns -1 if panel is blank.
		public int getItemCount()
		{
			String theLine =  tfItems.getText();
			// Text of five characters or fewer counts as blank, so -1 here also makes the
			// item-count test in postExcepLnToCSVArea fail for any positive need.
			if ( theLine.length()> 5)
			{
				CSVLine csv = new CSVLine( theLine);
				return 	csv.cnt ;
			}
	
			else
			{
				return -1;
			}
		}
		
		
		// =============================================================
		//populate
		// -------------------------------------------------------------
		// Input : A single CSV line
		// Output: Fills up the GUI for this panel. With hasHeader the first column is the header.
		//
		public void  populate ( String input , boolean hasHeader)
		{
			CSVLine csv = new CSVLine( input );
			
			// process headers
			if (hasHeader )
			{
				// With a header, the first item moves into the header field and is kept out of the
				// item list and the count.
				String s= csv.getNextItem();
				tfHeader.setText(s);
				csv.removeAnItem(0);	// remove it 
			}

			tfItems.setText( csv.toLine() );
			nbrOfItems = getItemCount();
			tfNbrOfItemsAvailable.setText( nbrOfItems+ "" );
		
		}	// End of method
		
		
		public void select( boolean b )
		{
			cbSelect .setSelected	( b );
		}
		
		
		class ExceptionPanelAction implements java.awt.event.ActionListener
	   {
	   	public void actionPerformed(java.awt.event.ActionEvent event)
	   	{
	   		Object object = event.getSource();
				
				if ( object == butSort ) 
				{
					sortItems();
				}
			
				
				// Choosing a line as the exception unchecks it, so it is not also offered as a
				// source of non-exception items.
				if ( object == rb )
				{
					if ( rb.isSelected() )
					{
						cbSelect.setSelected(false);;
					}
				}
			
	
	   	}	// action performed
	   }	// ExceptionPanelAction
		
		}	// class:ExceptionAssembleTabPanel
		
	}	// class:ExceptionProcessTool
	
	
	// =============================================================================================
	//  ExceptionAssembleTabPanel
	//  -----------------------------------------------------------------------------------------------
	class  ExceptionAssembleTabPanel extends JPanel 
	{
		int nbrOfItems;
		JButton butSort = new JButton("Sort");
		JCheckBox cbSelect = new JCheckBox();
		JTextField tfNbrOfItemsToGet =new JTextField(3);
		JTextField tfNbrOfItemsAvailable =new JTextField(1);
		JTextField tfItems = new JTextField();
		JTextField tfHeader = new JTextField(5);
		JTextField tfNbrRounds = new JTextField(4);
		JTextField tfNumberOfLinesPerRound = new JTextField(4);
		
		ExceptionPanelAction exceptionPanelAction = new ExceptionPanelAction();
		String imageFileName;
		int sequencePointer=0;	//  remember where we were
		int exceptionPointer=0;
		JRadioButton rb;
		
		
		ExceptionAssembleTabPanel ( String input ,JRadioButton rb,  boolean hasHeader)
		{
			this.rb= rb;
			tfNbrRounds.setText("3");
			tfNumberOfLinesPerRound.setText("12");
			
			setLayout( new BorderLayout()) ;
			JPanel panWest=new JPanel();
			panWest.setLayout (   new GridLayout (1,3) );
			panWest.add( tfNbrOfItemsAvailable);
			panWest.add( butSort);
			panWest.add( rb);
			rb.addActionListener(exceptionPanelAction);
			butSort.addActionListener(exceptionPanelAction);
			butSort.setToolTipText("Sort the items in this CatLine.");
			
			panWest.add( cbSelect);
			panWest.add( tfHeader);
			
			add( panWest , "West");
			add( tfItems ,"Center");
			populate( input , hasHeader );
		}
		
		public void resetSequencePointer()
		{
			sequencePointer=0;			
		}
		
		
		/**
		 * Returns nbrOfItemsToGet items in stored order, starting at a remembered position. The
		 * exception and non-exception reads keep separate pointers so they advance independently.
		 */
		public String getDataSequentially( int nbrOfItemsToGet , boolean thisIsTheException  )
		{
			int tempPointer=0;
			if ( thisIsTheException )	tempPointer=exceptionPointer; 
			else
				tempPointer=sequencePointer;
			
			StringBuffer buf = new StringBuffer();
			
			CSVLine csv = getJustTheItems();
			String s;
			
			// Case 1: not enough items left, take the rest and wrap around to the start
			if ( ( tempPointer+nbrOfItemsToGet ) > ( nbrOfItems) )
			{
				int nbrOfItemToTheEnd = (nbrOfItems )  - tempPointer;
				s = csv.getPartialLine(  tempPointer ,tempPointer+nbrOfItemToTheEnd ,','  );
				buf.append(s);
				
				int newNbrOfItemsToGet = nbrOfItemsToGet - nbrOfItemToTheEnd;
				s = csv.getPartialLine(  0 ,newNbrOfItemsToGet ,','  );
				
				buf.append(s);
				
				sortItems();
				tempPointer = 0;
			}
			else			// Case 2:  We can take sequentially
			{
				s = csv.getPartialLine(  tempPointer ,tempPointer+nbrOfItemsToGet ,','  );
				buf.append(s);
				
				tempPointer+=nbrOfItemsToGet;
				// A pointer that lands exactly on nbrOfItems is kept; the next call then takes the
				// wrap branch with zero items to the end.
				if ( tempPointer > nbrOfItems ) 
				{
					sortItems();
					tempPointer = 0 ;
				}		
			}
			
			if (  thisIsTheException	)	exceptionPointer= tempPointer;
			else	sequencePointer = tempPointer;
			
			return buf.toString(); 
			
		}	// method
		
		
		private CSVLine getJustTheItems()
		{
			String theLine = tfItems.getText();
			CSVLine csv = new CSVLine ( theLine);
			return csv;
		}
		
		
		public String getDataA( int  nbrOfItemsToGet   ) 
		{
			StringBuffer buf = new StringBuffer();
			
			buf.append (  getRandomNumberOfItems( nbrOfItemsToGet) );
			
			return buf.toString();
		}	
		
		
		/**
		 * Empties the fields and hides the row but leaves it in the layout; the pointers and
		 * nbrOfItems are not reset.
		 */
		public void clear()
		{
			tfHeader.setText("");
			tfItems.setText("");
			cbSelect.setSelected(false);
			tfNbrOfItemsToGet.setText("");
			tfNbrOfItemsAvailable.setText("");
			
			this.setVisible(false);
		}	
		
		/**
		 * Shuffles the items in place; despite the name, the order is randomised rather than
		 * sorted.
		 */
		public void sortItems()
		{
			D.d("ExceptionAssembleTabPane  sortItems() " + tfItems.getText() );
			CSVLine csv =  new CSVLine( tfItems.getText());
			D.d("AA csv.toLine()  " + csv.toLine() );
			csv.mixUp(0);
			
			D.d("BB csv.toLine()  " + csv.toLine() );
			
			tfItems.setText( csv.toLine() );
		}
		
		
		/**
		 * Picks numberOfItems2Get distinct items in random order by walking the first n entries of
		 * a mixed index array, comma separated with no trailing comma.
		 */
		public String getRandomNumberOfItems( int numberOfItems2Get)
		{
			StringBuffer buf = new StringBuffer();
			
			// Refreshes the field from the text as it is now; the local count below shadows it and
			// is what limits this call.
			this.nbrOfItems= getItemCount();
			CSVLine csv = new CSVLine( tfItems.getText() );
			
			int nbrOfItems = csv.cnt;
			
			int n = numberOfItems2Get;
			if ( numberOfItems2Get > nbrOfItems )
			{
				// Asking for more items than the line holds returns null, not a shorter list;
				// callers appending the result get the text "null".
				n= nbrOfItems;
				return null;
			}
			
			int rr[]= EC.getMixedArray( nbrOfItems);
			
			for ( int i = 0; i < n ; i++ )
			{
				buf.append ( csv.item[ rr[i] ]  );
				if ( i < n-1 )  buf.append(",");
			}
			
			return buf.toString();
		}
		
		
		public boolean isSelected()
		{
			return cbSelect.isSelected();
		}
		
		
		// Returns -1 if panel is blank.
		public int getItemCount()
		{
			String theLine =  tfItems.getText();
			// Text of five characters or fewer counts as blank, so -1 here also makes the
			// item-count test in postExcepLnToCSVArea fail for any positive need.
			if ( theLine.length()> 5)
			{
				CSVLine csv = new CSVLine( theLine);
				return 	csv.cnt ;
			}
			
			else
			{
				return -1;
			}
		}
		
		
		// =============================================================
		//populate
		// -------------------------------------------------------------
		// Input : A single CSV line
		// Output: Fills up the GUI for this panel. With hasHeader the first column is the header.
		//
		public void  populate ( String input , boolean hasHeader)
		{
			CSVLine csv = new CSVLine( input );
			
			// process headers
			if (hasHeader )
			{
				// With a header, the first item moves into the header field and is kept out of the
				// item list and the count.
				String s= csv.getNextItem();
				tfHeader.setText(s);
				csv.removeAnItem(0);	// remove it 
			}
			
			tfItems.setText( csv.toLine() );
			nbrOfItems = getItemCount();
			tfNbrOfItemsAvailable.setText( nbrOfItems+ "" );
			
		}	// End of method
		
		
		public void select( boolean b )
		{
			cbSelect .setSelected	( b );
		}
		
		
		class ExceptionPanelAction implements ActionListener
		{
			public void actionPerformed(ActionEvent event)
			{
				Object object = event.getSource();
				
				if ( object == butSort ) 
				{
					sortItems();
				}
				
				
				// Choosing a line as the exception unchecks it, so it is not also offered as a
				// source of non-exception items.
				if ( object == rb )
				{
					if ( rb.isSelected() )
					{
						cbSelect.setSelected(false);
					}
				}
				
			}	// action performed
		}	// ExceptionPanelAction
		
	}	// class:ExceptionAssembleTabPanel
	
}

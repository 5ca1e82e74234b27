/*
 * Edits the answer list of a 'T' task: one input column of up to 24 lines, each holding an answer
 * text, a right-answer tick box and an optional reference. setAnswers loads a semicolon list such
 * as "R-Dog:ref;W-Cat" into the lines, and getAnsLst writes the lines back in that same form after
 * getTextParm. When the input is incomplete, getAnsLst returns a message starting with '*'
 * instead. postUp passes field 20 of a loaded CSV line to setAnswers, so saved answers round-trip
 * through these two methods.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;

import java.util.StringTokenizer;

public class ToolTa extends ToolTextBase{
	String copyRight= "Copyright 2015 by Sam Sample of Sampletown, All rights reserved World Wide. sam@sample.example";

	ToolT toolT;

 
	
		public ToolTa(AuthorToolsBase base) {
			super( base ,'T');
			this.toolT= toolT;
			hideTopPanel();
			  
			rows = 4;   cols = 1;
			inputCols= 1;
			inputLineCount = 24;
			previewW= 180;  previewH= 305;
			zones= true;
			checks= true;
			inputW = 560;
			}
		public void init(){
			D.d("ToolTa init()");
			super.init();
			txtToolControl.setColsControl(false, 1);
			setOutputLeft();
			setColZeroLeft();
			// The first answer starts ticked, so a fresh task already has the right answer that
			// getAnsLst requires.
			inputLine[0].cb.setSelected(true) ;  
		
			D.d("ToolTa init()Bottom");
			}
		
		public void postUp( CSVLine csvPostUp) {
		   	D.d("ToolTa.postUp TOP ");
		    super.postUp(csvPostUp);
			setAnswers( csvPostUp.item[20]);
			D.d("ToolTa.postUp BOTTOM ");
			}

 
		public void reset(){
			super.reset();
			// This runs after super.reset, so the first line ends up ticked whatever the base
			// reset leaves.
			inputLine[0].cb.setSelected(true) ;  
		    }
	
		public void postProcess(){
			}
		
		public void setAnswers( String lst) {
			D.d("setAnswers  ="+lst);
			int n = 0;
			StringTokenizer st = new StringTokenizer( lst, ";" );
			
			while( st.hasMoreTokens()){
				String nextToken = st.nextToken();
				
				// Each token is expected as a one-letter mark plus a separator before the answer,
				// such as "R-Dog:ref"; only 'R' ticks the right-answer box, any other mark unticks
				// it (reset ticks the first). An empty token cannot occur because StringTokenizer
				// skips empty fields.
				inputLine[ n ].cb.setSelected( nextToken.charAt(0) == 'R') ;  
				// With "W-Cat:Book", pos is 5, giving answer "Cat" (chars 2 to 4) and reference
				// "Book"; any later colon stays in the reference.
				int pos = nextToken.indexOf( ":");
				if( pos > 0) {
					inputLine[ n ].tfInput[0].setText( nextToken.substring(2, pos)) ; // set the answer
					inputLine[ n ].setRef( nextToken.substring(pos+1)) ;
					}
				else			// no reference
					inputLine[ n ].tfInput[0].setText( nextToken.substring(2)) ;  // set the answer
				n++;		
				}
			}		
			
			public String getAnsLst(){
				boolean atLeastOneAnswer= false;
				int i= 0;
			      StringBuffer buf =new StringBuffer();

				// The loop stops at the first empty answer, so i ends as the count of leading
				// filled lines and any later lines are ignored.
				for( i= 0; i <inputLineCount; i++){
					// Newlines, commas and semicolons become spaces and colons are removed, since the
					// result is joined into a comma-separated line and setAnswers splits at the first colon.
					String item=  deComma(inputLine[i].tfInput[0].getText().replace('\n',' ') ).replace(":","") ;
					if( item.length() ==0)
						break;
				    if(inputLine[i].cb.isSelected()){
		                 buf.append(";R-"+item) ; 
						 atLeastOneAnswer= true;
		                }	else
		                 buf.append(";W-"+item) ; 
		                  
		  		    String refer= deComma(inputLine[i].taRef.getText());
	  		         if( refer.length() >0)
	                  buf.append(":"+ refer) ;	
					}

				// This also overwrites the rows field with the control's current row count.
				rows = txtToolControl.getRows();
				if( i <rows)
					return "*Only " + i + " answers for " + rows + " rows." ;

				if( ! atLeastOneAnswer)
					return "*You did not indicate a Right Answewr.";
			
				// buf cannot be empty here, because reaching this line needs a ticked answer;
				// substring(1) drops the leading semicolon. A ticked "Dog" with reference "Book"
				// and an unticked "Cat" give "R-Dog:Book;W-Cat".
				return getTextParm()+","+buf.toString().substring(1) ;
				}

			public void insertExamples(){
				
				StringBuffer buf= new StringBuffer();
	 			    buf.append( "Dog,Ref:The Book of Animals Pg. 23\n") ;
				    buf.append( "Cat,Ref:The Book of Animals Pg. 145\n") ;
				    buf.append( "Bird,Ref:The Book of Animals Pg. 13\n") ;
				    buf.append( "Fish,Ref:The Book of Animals Pg. 115\n") ;
 
	                 taExamples.setText( buf.toString()) ;					
				}
			public void insertSample(){
				D.d(" insertSample() Not implemented for this Tool yet.");
			      StringBuffer buf= new StringBuffer();
	                 	 buf.append( "Dog,Ref:The Book of Animals Pg. 23\n") ;
					    buf.append( "Cat,Ref:The Book of Animals Pg. 145\n") ;
					    buf.append( "Bird,Ref:The Book of Animals Pg. 13\n") ;
					    buf.append( "Fish,Ref:The Book of Animals Pg. 115\n") ;
 
			               taCSVInput.setText(buf.toString());
                        // This runs after taCSVInput is filled, so replaceInput works on the
                        // sample text.
                        replaceInput(0);
                       }
			
			public String  getTxtFmInput() {
				D.d( "GameE.getTxtFmInput()");
			   rows = txtToolControl.getRows();   cols = txtToolControl.getCols();
			        StringBuffer buf = new StringBuffer();
		    
		     
				// The loop walks lnCnt lines, not the rows just read. Each cell and any reference
				// end with a comma, so one column with "Dog" and reference "Book" gives
				// "Dog,Book,\n"; deComma is not applied here.
				for( int i=0; i < lnCnt; i++){
                   for( int j=0; j < cols; j++){
			             buf.append( inputLine[i].tfInput[j].getText() ) ;
			 	         buf.append(","); 
		                }
                     String refer= inputLine[i].taRef.getText();
                      if( refer.length() >0){
	          		      buf.append( refer) ;
            			  buf.append(","); 
                         }
			         buf.append( "\n") ;
				}	
		          return buf.toString() ;
				}
 
 
};

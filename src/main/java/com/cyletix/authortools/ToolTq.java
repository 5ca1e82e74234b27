/*
 * Authoring screen for the text part of a 'T' task: up to six typed lines on a green panel, with
 * block-out pallette tokens laid over their characters. adjustToken snaps a moved token onto a
 * line and a grid of about 11.1 pixels per character. postRound joins the header from toolT, the
 * answer list from its answer tab, the text lines and one code per token. It adds the record to
 * the list, or, if any step produced a problem, shows all problems instead.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ToolTq extends Tool  {
	String copyRight="Copyright 2004 by Sam Sample";

	final int TXT_FLD_LEFT = 180; // 15*12
	final int TXT_FLD_WIDTH = 400;
	final int TXT_FLD_HEIGHT = 400;
	final int TXT_FLD_TOP = 2;
	
	JPanel panTF; 
	JTextField [] tf;  // 6 tf text fields
	JButton butRefresh;
	BlockOutPallette blockOutPallette;
	 int cCnt;   

	int runningTop = 2; 
	Point pp;
	SymAction lSymAction = new SymAction(); 
	ToolT toolT;

	public ToolTq( AuthorToolsBase base, ToolT toolT ){
		super( base, 'T' ,24);
		D.d("ToolTq() Top ");

		reverseToken= true;

		butRefresh= new JButton("Refresh");
		butRefresh.setBackground( Color.magenta);
		butRefresh.setSize( 90, 20);
		addControl( butRefresh);
	
		 blockOutPallette  = new BlockOutPallette(this );
		addControl( blockOutPallette );
		blockOutPallette.setForText();
		tokenPlacementTarget= blockOutPallette;
          
		 hideTopPanel();

		this.toolT = toolT;
 		  
	     blockOutPallette.init(this);
		 panTF = new JPanel()  ;
		 panTF.setLayout( null ) ;
		  workArea.width= workArea.width-184;  // Prep to set width of new panTF 
		  panTF.setBounds( workArea) ;
		 panTF.setBackground( Color.green);
		 panMainRight.add( panTF ) ;

		  
		tf=  new JTextField[6];
		for (int i =0; i < 6; i++){
			tf[ i ] = new JTextField() ;
			tf[ i ].setFont( new Font( "MonoSpaced", Font.BOLD, 18));
		 // Lines are 55 pixels high and 60 apart, so at most one line contains a point and the
		 // 5-pixel gaps contain none.
		 tf[ i ].setBounds(0, i *60, TXT_FLD_WIDTH ,  55 );
	        panTF.add( tf[i] );
			}
		 // The panel origin is captured once here and used in postRound to shift line bounds.
		 pp= panTF.getLocation();
	   
		// laying the button
		butRefresh.setLocation( 2, 2);
		butRefresh.addActionListener(lSymAction);

		D.d(" cc ");
	    }

   public void reset(){
      cCnt = 0;
	resetTokens();
	for( int	 i =0; i < 6; i++)
	tf[ i ].setText("");
	repaint();
	}

  public void resetTokens(){
	  for( int i = 0; i < tokCnt; i++){
		    tok[i].setVisible( false); 
		 	// Tokens are parked off the left edge, and zeroing tokCnt lets placement reuse the
		 	// array from index 0.
		 	tok[i].setBounds( -100, 60, 32, 32);  
		}
	    tokCnt = 0;	
	}

	 public int getAuthorRWU(){
		  
		 // This splits at whitespace, so it counts words in the answer list, or in a '*' message,
		 // and adds 5 per word.
		 StringTokenizer st = new StringTokenizer( toolT.toolTa.getAnsLst());
		 return super.getAuthorRWU() +  basicRWU + st.countTokens() *5;	   
		}
		
	public void postRound(){

		// ******* Fuss with ToolT  Task
	   StringBuffer prob= new StringBuffer(), buf= new StringBuffer();
	   String toolT_general_Tab;

	      char toolType = 'T';
	   
		  toolT_general_Tab = toolT.rtnHdr(toolType) ;
		// A leading '*' marks a problem message rather than data.
		if(  toolT_general_Tab.charAt(0)=='*' )
			 prob.append (toolT_general_Tab );	
		  else
      	     buf.append (toolT_general_Tab );
       
		  toolT_general_Tab = toolT.toolTa.getAnsLst()  ;
		  if( toolT_general_Tab.length() ==  0)
			    prob.append ("You did not create any Answers in Tab " + toolType + "a. "  ) ;	
			 else
		   if(  toolT_general_Tab.charAt(0)=='*' )
		         prob.append (toolT_general_Tab ) ;	
		 else
		     buf.append(toolT_general_Tab + "," ) ;

		  StringBuffer tsb1= new StringBuffer();
		  int lineCnt =0;
		// Only the leading run of filled lines counts; the first empty line ends it.
		for(int i=0; i < 6; i++)			
			if( tf[ i ].getText().length()>0 ){
				tsb1.append( tf[ i ].getText() + "~")  ;
				lineCnt++ ;
				}
			else
				break;
		 
		if( tsb1.length() ==0 )
		    prob.append ("There is NO TEXT in the text lines.  " ) ;	
		 else
		     buf.append( ","+tsb1.toString() )  ;	
		
		int startChar = 0,  howLong = 0;
		for( int i =0; i  < lineCnt; i++){
			Rectangle rr = tf[i].getBounds();
            rr.translate( pp.x,   pp.y ); 
			for( int lp= 0; lp < tokCnt; lp++){
				  Point p =  tok[ lp ].getLocation();
			       if(rr.contains( p)){

				   D.d( "  tok[i].getX() = " + tok[ lp ].getX()); 
				   D.d( "  TXT_FLD_LEFT = " + TXT_FLD_LEFT); 
    		       int xx=	tok[ lp ].getX() ;
   				   // One pixel is added per 100 to keep the 11.1111-pixel grid aligned: x 222
   				   // becomes 224, and 224/11.1111 is 20.16, so startChar is 21, counted from 1.
   				   xx +=  xx/100; 
				   D.d( " xx=   " + xx + " (float)xx/11.1111f= " + (xx/11.1111f) ); 
				   startChar = 1+(int)( xx/11.1111F); 
				   D.d( " start  = " + startChar); 
				   howLong = (int) ((float)(tok[ lp ].getWidth()  )/11.1111F);
				   D.d( "  len = " + howLong); 
				    // Each token adds its type, the first three letters of its color name and a
				    // space. Then come the zero-filled line number, start and length, and "000".
				    buf.append(","+ tok[lp].type 	+"-"+tok[lp].colorName.substring(0,3)   +" " 
                       +
				    zeroFill( i+1)
				      + zeroFill( startChar)    + zeroFill(  howLong)    + "000" ) ;
				     } 
				}   
		  }	
		      if(  prob.length() == 0)
			    addToList( buf); 
			   	else
				base.probAlert( prob); 
	      }	
	
           public void adjustToken( JToken tok, boolean xOnly){
			D.d( "adjustToken   = " + tok + "   " + xOnly);
		   	Point p =  tok.getLocation();
			// This moves x into text-panel coordinates; y is left unchanged.
			p.x-= TXT_FLD_LEFT; 
			for( int j=0; j < 6; j++)
		   	if(tf[j].getBounds().contains( p.x, p.y)){
			   // Top sits 16 pixels into the line, and 24 lower for type 'U' tokens.
			   int top = tf[j].getY() +16;
			   if( tok.type =='U')
				   top += 24;
			   int left = tok.getX() - TXT_FLD_LEFT;
			   int width = tok.getWidth();
			   if( xOnly ) 
			    left = 1 + 11*(int)( left/11.1111F); 
			    else width = 1 + 11* (int)( tok.getWidth()/11.1111F);
				    if(width < 11)
				      width = 11;
 		       tok.setBounds( left+TXT_FLD_LEFT 
			   	
               , top ,  width, tok.getHeight());    
   		       }	
   		     }	
 
 
//Action                   Methods. ****************************************************************************
    class SymAction implements ActionListener {
	     public void actionPerformed(ActionEvent event){
			 Object object = event.getSource();

			if( object == butRefresh) 
		      	  repaint();
	     	}   
    	}
};

/*
 * Game review panel that adds no game-specific content. Its constructor runs the shared panel
 * setup and then enables display updates, while its summary, history and input hooks either do
 * nothing or return empty values. getMinValues and getMaxValues give empty strings, getAvgValues
 * gives 0, and txtHit reports false for any text.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.Picture;
import com.cyletix.common.Token;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ExaminePlayPanelX extends ExaminePlayPanel
{
	
//----------------------------------------------------------------------
	public ExaminePlayPanelX(){
		super();
		D.d(" ExaminePlayPanelX Top NO PARAMETERS");		
	}
	//----------------------------------------------------------------------
	public ExaminePlayPanelX(ControlPanel cp, ExamineTabPanel etp, Round round, PlayerDataLine[] pdl){
		super(cp, etp, round, pdl);
		D.d("ExaminePlayPanelX  Top 4 Parm");
		
		// jbInitL throws nothing here, but any exception would be printed and construction would
		// go on, still setting okToUpdateDisplay.
		try {
			jbInitL();

		} catch(Exception e) {
			e.printStackTrace();
		}		

		// Set last, so display updates are enabled only after the superclass constructor and
		// jbInitL have run.
		okToUpdateDisplay = true;
		D.d("ExaminePlayPanelX  Bottom ");
		
	}
	//----------------------------------------------------------------------
	public void picHit(Picture pict, int xPos, int yPos){

	}

	//----------------------------------------------------------------------
    public  void initSummaryValues(){
  	   
    }
	//----------------------------------------------------------------------
	  public String getMinValues(){
	  	StringBuffer buf = new StringBuffer();
	  	
	  	return buf.toString();
	  }
	//----------------------------------------------------------------------
	  public String getMaxValues(){
	  	StringBuffer buf = new StringBuffer();
	  	
	  	return buf.toString();
	  }
	//------------------------------------------------------------------------
	  public float getAvgValues(int selLnCnt){
	  	// Returns 0 for any selLnCnt, including 0, so no division takes place.
	  	return 0;
	  }
	//----------------------------------------------------------------------
	public static void addPlayerHistory(StringBuffer buf, Round round, String playerLoc){
		
	}

	//----------------------------------------------------------------------
	private void jbInitL() throws Exception
	{
	}
	  class  SymChange implements ChangeListener
	  {
	    public void stateChanged(ChangeEvent event)
	    {
	      Object object = event.getSource();
	      boolean isRadioButton = object instanceof JRadioButton;
	    }
	  }	
	  //-----------------------------------------------------------------------------------
    public void setupGraphicDisplay(){
    	// Only logs the number of player lines; pdl must be non-null, or this throws
    	// NullPointerException.
    	D.d("setupGraphicDisplay TOP " + pdl.length);

		D.d("displaySetResults BOTTOM ");
    }

	//-----------------------------------------------------------------------------------
	public void placeImage(String mapFileName){

			if(mapFileName != null){
				if(mapFileName.length() > 0){

				}
			}
    	
    }	
	//-----------------------------------------------------------------------------------	
	public void tokHit(Token token){

	}

	public boolean txtHit(String theString){
		// Returns false for every string, whatever its content.
		return false;
	}
	
	//-----------------------------------------------------------------------------------
	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event){
			event.getSource();
			boolean requiresRedraw = false;
		}
	}
}

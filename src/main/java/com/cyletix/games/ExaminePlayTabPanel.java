/*
 * Review tab panel that turns a round serial number and that round's player data into a new tab.
 * Each typed addDataTabPanel overload asks the server for the round's text with the "GetRounds"
 * request and builds a Round from it. It then wraps the round and the player lines in the panel
 * class for that game type, calls setUpListDisplay on it and adds it with the serial number as the
 * tab name. The single-string overload first checks the serial with EC.isValidSN, then builds a
 * plain ExaminePlayPanel with no player lines and no setUpListDisplay call; an invalid serial
 * shows a dialog instead.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Review Play tab panel.
 * Creates a panel slide (tab) for each selected Round.
 */
 public class ExaminePlayTabPanel extends ExamineTabPanel  {

     public ExaminePlayTabPanel(ControlPanel newCp) {
		super(newCp);
    	D.d("ExaminePlayTabPanel TOP = ");
    	// A failure in jbInit is printed and the panel is still built, only without its colour and
    	// label.
    	try {
    			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
		D.d("ExaminePlayTabPanel Bottom  ");
    }
//----------------------------------------------------------------------
    private void jbInit() throws Exception  {  
    	// A bright green button bar and the "Review Play Panel" label mark this tab panel.
    	panButtonTop.setBackground(new Color(66,255,0));
    	labTypePanel.setText("Review Play Panel");
    }
//----------------------------------------------------------------------
	class SymAction implements ActionListener{
		public void actionPerformed(ActionEvent event){
			event.getSource();
		}
	}
 
//----------------------------------------------------------------------
	public void addDataTabPanel( String serNbr, PlayerDataLineA[] pdlA){
		
		D.d("addDataTabPanel   " + serNbr + "  " +pdlA.length);
		
		Round round = new Round(EC.getTextFromServer("GetRounds",serNbr));
		
		ExaminePlayPanelA eppA = new ExaminePlayPanelA(cp, this, round, pdlA);
		// setUpListDisplay runs before addPanel, so the panel's list is built before the panel is
		// placed in a tab.
		eppA.setUpListDisplay();
		addPanel(eppA, serNbr);
		
	}
//----------------------------------------------------------------------
	public void addDataTabPanel( String serNbr, PlayerDataLineI[] pdlI){
		
		D.d("addDataTabPanel   " + serNbr + "  " +pdlI.length);
		
		Round round = new Round(EC.getTextFromServer("GetRounds",serNbr));
		
		ExaminePlayPanelI eppI = new ExaminePlayPanelI(cp, this, round, pdlI);
		eppI.setUpListDisplay();
		addPanel(eppI, serNbr);
		
	}
//----------------------------------------------------------------------
	public void addDataTabPanel( String serNbr, PlayerDataLineL[] pdlL){
		
		D.d("addDataTabPanel   " + serNbr + "  " +pdlL.length);
		
		Round round = new Round(EC.getTextFromServer("GetRounds",serNbr));
		
		ExaminePlayPanelL eppL = new ExaminePlayPanelL(cp, this, round, pdlL);
		eppL.setUpListDisplay();
		addPanel(eppL, serNbr);
		
	}
//----------------------------------------------------------------------
	public void addDataTabPanel(String serNbr, PlayerDataLineM[] pdlM){
		
		D.d("addDataTabPanel   " + serNbr + "  " +pdlM.length);
		
		Round round = new Round(EC.getTextFromServer("GetRounds",serNbr));
		
		ExaminePlayPanelM eppM = new ExaminePlayPanelM(cp, this, round, pdlM);
		eppM.setUpListDisplay();
		addPanel(eppM, serNbr);
		
	}
//----------------------------------------------------------------------
	public void addDataTabPanel(String newSN){
		
		D.d("addDataTabPanel()  = " + newSN);
		StringBuffer newTabName = new StringBuffer();

		// Only a serial that passes EC.isValidSN leads to the server request; otherwise the user
		// sees the dialog and no tab is added.
		if (EC.isValidSN(newSN)){
			Round round = new Round(EC.getTextFromServer("GetRounds",newSN));
			ExaminePlayPanel epp = new ExaminePlayPanel(cp, this, round);
			addPanel(epp, newSN);
		}else  {
			cp.cyletixDialog.setTextAndShow("Not a valid Round Serial Number");
		}
		   
	}	

 }

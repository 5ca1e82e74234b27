/*
 * Serves as the review container for sets. It opens with a selection tab, and addDataTabPanel
 * checks a requested serial number, loads the set and its data lines from the server, and opens
 * them as an ExamineSetPanel tab titled with that number.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ExamineSetTabPanel extends ExamineTabPanel{

	public ExamineSetTabPanel(ControlPanel cp){
		super(cp);

	  try {
  	  jbInit();
		} catch(Exception e) {
	  	e.printStackTrace();
		}

		addRevSetSelectionPanel();
	}

	private void jbInit() throws Exception {
		panButtonTop.setBackground(new Color(255, 218, 210));
		labTypePanel.setText("Review Set Panel");
	}

	public void addRevSetSelectionPanel(){
		RevSetSelectionPanel rssp  = new RevSetSelectionPanel(cp, this);
		addPanel(rssp, "Sel");
	}

	public void addDataTabPanel(String serNbr){
		D.d("addSetTabPanel()  = "+serNbr);
		StringBuffer prob  = new StringBuffer();

		// Accepts 9 to 11 characters including a '_'; each failed check adds a message, and the
		// messages are shown instead of loading.
		if(serNbr.length() < 9 || serNbr.length() > 11)
			prob.append("Improper Round Serial Number.\n");

		if(serNbr.indexOf("_") == -1) prob.append("Improper Round Serial Number.\n");

		if(prob.length() == 0){
			try{
				Set set_  = new Set(cp, serNbr);
				String s = EC.getTextFromServer("GetSetData", serNbr);

                D.d(" (s == null)= "+(s == null));
				// A null or empty reply opens no tab and shows no message.
				if(s != null && s.length() > 0){
					String[] ss  = EC.getStringArrayFmString(s , "\n");
					ExamineSetPanel esp  = new ExamineSetPanel(cp, set_, ss);
					addPanel(esp, serNbr);
				}
			}catch(ArrayIndexOutOfBoundsException e){
					cp.cyletixDialog.setTextAndShow("Unable to connect to the Net!");
			}

		} else{
			cp.cyletixDialog.setTextAndShow(prob.toString());
		}
	}

	class SymAction implements ActionListener {
			public void actionPerformed(ActionEvent event) {
		    Object object = event.getSource();

		 }
	}

}

/*
 * Shows the play history text for a set serial number in a scrolling text area, or a fixed message
 * when none comes back.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class SetHistoryPanel extends JPanel{
JScrollPane spViewSets =  new JScrollPane();
JTextArea taMain = new JTextArea("XXX");

SetHistoryPanel() {
add(spViewSets);

		spViewSets.getViewport().add(taMain);
}

public void getSetHistory(String serNbr) {
	String setData = EC.getTextFromServer("GetSetData",serNbr);
	D.d(" setData=  -"+setData+"-");
	// A null result and an empty result both get the message, while any other text, even blank
	// spaces, is shown as it is.
	if (setData==null || setData.length()==0) {
		taMain.setText("There is no play history for this set");
		return;
	}
		taMain.setText(setData);
}

}

/*
 * Shows a fixed help summary for the set maker in a text area that fills the panel through a
 * scroll pane.
 */
package com.cyletix.games;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class SetMakerHelpPanel extends JPanel {
JScrollPane spMain = new JScrollPane();
JTextArea taMain = new JTextArea();

String sSumA="The Set Maker lets you assemble Rounds into Sets and post those Sets to the Server.  You be a Game Master to post, but you can use these tools for practice.";

public SetMakerHelpPanel() {
// Using the CENTER area of BorderLayout lets the scroll pane stretch with the panel.
setLayout(new BorderLayout());
add(spMain,BorderLayout.CENTER);
	spMain.getViewport().add(taMain);

	//A summary
		StringBuffer buf = new StringBuffer();
	buf.append(sSumA);
	taMain.setText(buf.toString());

}
}

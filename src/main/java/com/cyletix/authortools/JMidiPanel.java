/*
 * A selecting panel drawn as a green box with a centered "Midi Panel" title. getFileName returns
 * the fileName value that the constructor sets.
 */
package com.cyletix.authortools;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

// ****************** UNDER DEVELOPMENT ****************************
public class JMidiPanel extends JSelectingPanel{

	JLabel labFutureFeature = new JLabel();

	public JMidiPanel(){
		super();
		fileName = "AMidiFileNAme"; // placeholder
		myname = "MidiPan";
		setLayout(null);
		setBackground(java.awt.Color.green);
		setSize(160,192);

		labFutureFeature.setHorizontalAlignment(SwingConstants.CENTER);
		labFutureFeature.setText("Midi Panel");
		add(labFutureFeature);
		labFutureFeature.setFont(new Font("Dialog", Font.BOLD, 18));
		labFutureFeature.setBounds(-1,2,156,20);
	}

	/**
	 * Returns the inherited fileName field, which the constructor sets.
	 */
	public String getFileName(){
		return fileName;
	}
}

package com.cyletix.games;

import com.cyletix.common.D;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Selection tab of the Review Set panel: the user enters a set serial number (e.g. TST1_0001)
 * and the tab panel adds a tab with the data of that set's plays.
 */
public class RevSetSelectionPanel extends JPanel {

	ControlPanel cp;
	ExamineSetTabPanel estp;

	JLabel labSerNbr = new JLabel("Set Serial Number:");
	JTextField tfSerNbr = new JTextField(12);
	JButton butGetData = new JButton("Review Set");
	SymAction lSymAction = new SymAction();

	public RevSetSelectionPanel(ControlPanel cp, ExamineSetTabPanel estp) {
		this.cp = cp;
		this.estp = estp;
		setLayout(new FlowLayout(FlowLayout.LEFT));
		setBackground(new Color(255, 218, 210));
		labSerNbr.setFont(new Font("Dialog", Font.BOLD, 12));
		butGetData.setToolTipText("Adds a tab with the plays of this Set.");
		add(labSerNbr);
		add(tfSerNbr);
		add(butGetData);
		butGetData.addActionListener(lSymAction);
		// The button and Enter in the field share one listener, so either way requests the tab.
		tfSerNbr.addActionListener(lSymAction);
	}

	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			// Trimmed before use; the number is passed on every time, with no check here for an
			// empty or repeated entry.
			String serNbr = tfSerNbr.getText().trim();
			D.d("RevSetSelectionPanel  " + serNbr);
			estp.addDataTabPanel(serNbr);
		}
	}
}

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
 * Selection tab of the Review Round panel: the user enters a round serial number (e.g.
 * AA.Len00005) and the tab panel adds a tab with that round's play history.
 */
public class RevRndSelectionPanel extends JPanel {

	ControlPanel cp;
	ExamineRoundTabPanel ertp;

	JLabel labSerNbr = new JLabel("Round Serial Number:");
	JTextField tfSerNbr = new JTextField(14);
	JButton butGetData = new JButton("Review Round");
	SymAction lSymAction = new SymAction();

	public RevRndSelectionPanel(ControlPanel cp, ExamineRoundTabPanel ertp) {
		this.cp = cp;
		this.ertp = ertp;
		setLayout(new FlowLayout(FlowLayout.LEFT));
		setBackground(new Color(190, 211, 235));
		labSerNbr.setFont(new Font("Dialog", Font.BOLD, 12));
		butGetData.setToolTipText("Adds a tab with the plays of this Round over the last 60 days.");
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
			D.d("RevRndSelectionPanel  " + serNbr);
			ertp.addDataTabPanel(serNbr);
		}
	}
}

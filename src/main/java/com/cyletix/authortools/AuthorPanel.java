// AuthorPanel: the Admin Panel's author tab; loads the Rounds the editor rejected from the server into the I/O tab.
package com.cyletix.authortools;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AuthorPanel extends JPanel {
	AuthorToolsBase base;
	JLabel labRejects = new JLabel("Rejected Rounds File:");
	JTextField tfRejects = new JTextField();
	JButton butGetRejects = new JButton("Get Rejected Rounds");

	/**
	 * The panel takes base from the tab that holds it, so that tab's base must already be set when
	 * this is built; with the null layout every child needs its own setBounds.
	 */
	public AuthorPanel(JTabPanel main) {
		base = main.base;
		setLayout(null);
		setBackground(Color.lightGray);
		add(labRejects);
		labRejects.setFont(new Font("Dialog", Font.BOLD, 14));
		labRejects.setBounds(12, 35, 170, 20);
		add(tfRejects);
		tfRejects.setBounds(190, 35, 200, 20);
		tfRejects.setToolTipText("Name of the file of Rounds your Editor returned to you");
		add(butGetRejects);
		butGetRejects.setBackground(Color.magenta);
		butGetRejects.setBounds(12, 65, 200, 28);
		butGetRejects.addActionListener(new SymAction());
	}

	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			// The field is trimmed, and an empty field is passed on as "", so csvInput decides
			// what a blank name loads.
			if (event.getSource() == butGetRejects) base.csvInput.loadRejectedRounds(tfRejects.getText().trim());
		}
	}
}

package com.cyletix.games;

import com.cyletix.common.D;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

/**
 * Detail tab of a unit chosen in the Unit Finder table: the unit's information (type, price,
 * realtor, parking) beside its information page from the server (UnitPresentationPanel), with
 * a button that closes the tab. It is made the given height.
 */
public class UnitDisplayPanel extends JPanel {

	SCMain main;
	UnitData.Unit unit;

	JPanel panWest = new JPanel();
	JTextArea taInfo = new JTextArea();
	JButton butClose = new JButton("Close");
	UnitPresentationPanel upp;

	public UnitDisplayPanel(SCMain main, UnitData.Unit unit, int height) {
		D.d("UnitDisplayPanel " + unit.nbrS + " height= " + height);
		this.main = main;
		this.unit = unit;
		setLayout(new BorderLayout());
		// A width of 0 leaves the width to the layout; only the height is asked for.
		setPreferredSize(new Dimension(0, height));

		taInfo.setEditable(false);
		taInfo.setFont(new Font("Monospaced", Font.BOLD, 12));
		taInfo.setBackground(new Color(255, 255, 220));
		taInfo.setText(unit.getInfo());
		panWest.setLayout(new BorderLayout());
		panWest.add(taInfo, BorderLayout.CENTER);
		panWest.add(butClose, BorderLayout.SOUTH);
		add(panWest, BorderLayout.WEST);

		upp = new UnitPresentationPanel(main, unit.nbr);
		add(upp, BorderLayout.CENTER);

		butClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				removeThisTabPanel();
			}
		});
	}

	private void removeThisTabPanel() {
		// The panel is a tab of the table's JTabbedPane.
		JTabbedPane tpan = (JTabbedPane) getParent();
		tpan.remove(this);
	}
}

package com.cyletix.games;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * "List" tab of the Unit Finder map: lists all units, the units showing on the map or the units
 * selected for printing in the report tab (SCMain.printReport), a page the user can print.
 */
public class SCPrinterPanel extends JPanel {

	SCMapPanel mapPanel;

	JButton butAll = new JButton("List All Units");
	JButton butShowing = new JButton("List Units Showing");
	JButton butSelected = new JButton("List Units Selected");
	SymAction lSymAction = new SymAction();

	public SCPrinterPanel(SCMapPanel mapPanel) {
		this.mapPanel = mapPanel;
		// One button per row, in the order they are added below.
		setLayout(new GridLayout(3, 1));
		butSelected.setToolTipText("The units checked \"Print\" on their tabs.");
		add(butAll);
		add(butShowing);
		add(butSelected);
		butAll.addActionListener(lSymAction);
		butShowing.addActionListener(lSymAction);
		butSelected.addActionListener(lSymAction);
	}

	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			// One listener serves all three buttons, so the source chooses the report kind: "All",
			// "Showing" or "Selected".
			Object object = event.getSource();
			if (object == butAll)
				mapPanel.main.printReport("All");
			else if (object == butShowing)
				mapPanel.main.printReport("Showing");
			else if (object == butSelected)
				mapPanel.main.printReport("Selected");
		}
	}
}

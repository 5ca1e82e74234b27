package com.cyletix.games;

import com.cyletix.common.D;

import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Unit Finder selection criteria: check boxes for sale/rent/mixed, unit type (studio, 1-BR,
 * 2-BR), floor (1st to 3rd) and parking deck (lower, upper), all checked at the start. Every
 * change is sent to the owner (the map 'M' or the table 'T') through updateSelectionCriteria.
 */
public class SelectionPanel extends JPanel {

	TakesSelectionCriteria owner;
	char mode;

	JCheckBox[] cbSRM = { new JCheckBox("Sale"), new JCheckBox("Rent"), new JCheckBox("Mixed") };
	JCheckBox[] cbType = { new JCheckBox("Studio"), new JCheckBox("1-BR"), new JCheckBox("2-BR") };
	JCheckBox[] cbFloor = { new JCheckBox("1st Flr"), new JCheckBox("2nd Flr"), new JCheckBox("3rd Flr") };
	JCheckBox[] cbParking = { new JCheckBox("Lower Deck"), new JCheckBox("Upper Deck") };
	SymAction lSymAction = new SymAction();

	public SelectionPanel(TakesSelectionCriteria owner, char mode) {
		this.owner = owner;
		this.mode = mode;
		setLayout(new GridLayout(4, 1));
		// The map's controls tab is small, so the map gets the smaller font.
		Font font = new Font("Dialog", Font.BOLD, mode == 'M' ? 9 : 11);
		add(makeRow(cbSRM, font));
		add(makeRow(cbType, font));
		add(makeRow(cbFloor, font));
		add(makeRow(cbParking, font));
	}

	private JPanel makeRow(JCheckBox[] cb, Font font) {
		// Always three columns, so each of the two parking boxes still takes a third of its row.
		JPanel pan = new JPanel(new GridLayout(1, 3));
		for (int i = 0; i < cb.length; i++) {
			// All boxes start checked. setSelected fires no action event, so building the rows
			// sends nothing to the owner.
			cb[i].setSelected(true);
			cb[i].setFont(font);
			cb[i].addActionListener(lSymAction);
			pan.add(cb[i]);
		}
		return pan;
	}

	private boolean[] getSelected(JCheckBox[] cb) {
		boolean[] b = new boolean[cb.length];
		for (int i = 0; i < cb.length; i++)
			b[i] = cb[i].isSelected();
		return b;
	}

	/** Sends the current criteria to the owner. */
	public void updateCriteria() {
		D.d("SelectionPanel.updateCriteria " + mode);
		// Each array follows its boxes' order, e.g. cbType gives {Studio, 1-BR, 2-BR}. Fresh
		// arrays are made on every call.
		owner.updateSelectionCriteria(getSelected(cbSRM), getSelected(cbType), getSelected(cbFloor),
				getSelected(cbParking));
	}

	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			updateCriteria();
		}
	}
}

/*
 * A non-modal dialog with no owner: its only output is the whole text of the area, handed unsplit
 * to the grid's setNameFromListDialog when the load button is pressed, so splitting the text into
 * names and cells is done by the grid.
 */
package com.cyletix.authortools;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Dialog in which the author types or pastes a list of names, one per line, that fill the cells of
 * a ToolQAnsImageGrid in row order.
 */
public class ToolQGridListDialog extends JDialog {
	ToolQAnsImageGrid toolQAnsImageGrid;
	JTextArea taNames = new JTextArea();
	JScrollPane spNames = new JScrollPane();
	JButton butLoadNames = new JButton("Load Names Into Grid");
	/**
	 * Made as a field initializer, so it already exists when the constructor registers it on the
	 * button.
	 */
	SymAction lSymAction = new SymAction();

	public ToolQGridListDialog(ToolQAnsImageGrid toolQAnsImageGrid) {
		this.toolQAnsImageGrid = toolQAnsImageGrid;
		setTitle("Grid Names, One Per Line");
		setSize(new Dimension(300, 400));
		getContentPane().setLayout(new BorderLayout());
		spNames.getViewport().add(taNames);
		getContentPane().add(spNames, BorderLayout.CENTER);
		getContentPane().add(butLoadNames, BorderLayout.SOUTH);
		butLoadNames.addActionListener(lSymAction);
	}

	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == butLoadNames) {
				toolQAnsImageGrid.setNameFromListDialog(taNames.getText());
				// The dialog is hidden, not disposed, so the typed names are still there if it is
				// shown again.
				setVisible(false);
			}
		}
	}
}

package com.cyletix.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Confirms a new category for a CodeTreePanel tree: shows where it goes, lets the name and
 * description be corrected, and on "Add" has the panel insert it on the server.
 */
public class AddLDAPNodeDialog extends JDialog
{
	JPanel panTop = new JPanel();
	JLabel labPath = new JLabel();
	JTextField tfName = new JTextField();
	JScrollPane spDescription = new JScrollPane();
	JTextArea taDescription = new JTextArea();
	JPanel panBottom = new JPanel();
	JButton butAdd = new JButton("Add");
	JButton butCancel = new JButton("Cancel");

	CodeTreePanel codeTreePanel;
	String dotPath;

	public AddLDAPNodeDialog(Frame owner)
	{
		// Modal, so setVisible(true) blocks the caller until Add or Cancel closes the dialog.
		super(owner, "Add a New Category", true);
		getContentPane().setLayout(new BorderLayout(0, 0));
		setSize(400, 260);
		panTop.setLayout(new GridLayout(2, 1, 0, 0));
		panTop.add(labPath);
		panTop.add(tfName);
		getContentPane().add("North", panTop);
		spDescription.getViewport().add(taDescription);
		getContentPane().add("Center", spDescription);
		panBottom.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		panBottom.add(butAdd);
		panBottom.add(butCancel);
		butAdd.setBackground(Color.green);
		butCancel.setBackground(Color.red);
		getContentPane().add("South", panBottom);

		SymAction lSymAction = new SymAction();
		butAdd.addActionListener(lSymAction);
		butCancel.addActionListener(lSymAction);
	}

	/**
	 * @param dotPath the code of the tree location, two characters a level (e.g. "AnBi")
	 * @param newCat the new category's name
	 * @param description its description, one line per line of text
	 */
	public void setParameters(CodeTreePanel codeTreePanel, String dotPath, String newCat, String description)
	{
		this.codeTreePanel = codeTreePanel;
		this.dotPath = dotPath;
		// The label shows the tree's root name followed by the file path converted from the
		// two-letter code.
		labPath.setText("Under: " + codeTreePanel.rootName + "/" + codeTreePanel.convertCodeBreakoutToFilePath(dotPath));
		tfName.setText(newCat);
		taDescription.setText(description);
	}

	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			// Example: the name "N" with description lines "a" and "b" is sent as "N,a~b".
			Object object = event.getSource();
			// The new node is sent as "Name,Description", its lines joined by '~' as in the other
			// server lists.
			if (object == butAdd)
				codeTreePanel.insertNewCategory(codeTreePanel.convertCodeBreakoutToFilePath(dotPath),
						tfName.getText().trim() + "," + taDescription.getText().replace('\n', '~'));
			// Both buttons end here: Add after sending, Cancel at once. setParameters fills the
			// fields again before each use.
			setVisible(false);
			dispose();
		}
	}
}

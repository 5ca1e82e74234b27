/*
 * A Swing panel for building a space-separated code string: each tree selection appends a space
 * and a code made from the first two characters of every node below the root. The constructor
 * chooses between showing the tree and showing an empty keyword panel with a top panel; the text
 * field and its buttons are built in both cases. Two buttons edit the field: one empties it and
 * the other removes the last space-separated chunk. setTree loads the root name and items into the
 * model the tree displays.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringTreeModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 *	Panel that lets the user build a code by selecting nodes
 *		in a code tree
 *
 *	@see	JPanel
 */
public class ToolInsertCodeTreePanel extends JPanel {

	//*****************
	//	Public Methods
	//*****************

	public ToolInsertCodeTreePanel() {
		// The no-argument constructor uses tree mode.
		this(true);
 	}

	/**
	 * pUseTree decides what fills the scroll pane: the tree bound to stmCodes, or panKWSelArea
	 * with panTop added above it.
	 */
	public ToolInsertCodeTreePanel(boolean pUseTree) {
		setLayout(new BorderLayout(0,0));
		getInsets();
		setSize(232, 336);
		add("Center", spMain);
		if (pUseTree) {
			treeCodes.setModel(stmCodes);
			spMain.getViewport().add(treeCodes);
		} else {
			panKWSelArea.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
			panKWSelArea.setBackground(EC.offWhite);
			spMain.getViewport().add(panKWSelArea);
			add("North", panTop);
		}

 		// The bottom area has two rows, with the code field on top and the button row below.
 		panBottom.setLayout(new GridLayout(2,1,2,2));
		add("South", panBottom);
 		panBottom.setBounds(0,264,232,72);
		panBottom.add(tfCode);
		tfCode.setFont(new Font("SansSerif", Font.PLAIN, 16));
		tfCode.setBounds(0,0,232,35);
		panButtons.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		panBottom.add(panButtons);
		panButtons.setBackground(java.awt.Color.white);
		panButtons.setBounds(0,37,232,35);
		butDeleteAll.setText("Clear");
		// Action commands are set, but the handler checks the event source, not the command.
		butDeleteAll.setActionCommand("<<<");
		panButtons.add(butDeleteAll);
		butDeleteAll.setBackground(java.awt.Color.magenta);
		butDeleteAll.setBounds(34,5,65,25);
		butDeleteLast.setText("Clear Last");
		butDeleteLast.setActionCommand("<");
		panButtons.add(butDeleteLast);
		butDeleteLast.setBackground(java.awt.Color.magenta);
		butDeleteLast.setBounds(104,5,93,25);

		// One listener instance serves both buttons and tells them apart by event source.
		SymAction lSymAction = new SymAction();
		butDeleteAll.addActionListener(lSymAction);
		butDeleteLast.addActionListener(lSymAction);

		SymTreeSelection lSymTreeSelection = new SymTreeSelection();
		treeCodes.addTreeSelectionListener(lSymTreeSelection);

	}


	/**
	 * This changes the model shown by the tree, so its effect is only visible in tree mode.
	 */
	public void setTree(String pRootNodeName, String[] pCodesList) {
  		stmCodes.setRootName(pRootNodeName);
  		stmCodes.setItems(pCodesList);
	}

	public void reset() {
		tfCode.setText("");
	}

	public String getText() {

		return tfCode.getText();
	}
	public void setText(String pText) {

		tfCode.setText(pText);
	}

	// Builds the code from the first two characters of each selected node below the root
	private String getCodeBreakout() {
		// It assumes a current selection, which valueChanged checks before calling.
		TreePath lPath = treeCodes.getSelectionPath();
		int lCount = lPath.getPathCount();
		Object[] lCodeNodes = lPath.getPath();
		StringBuffer lsbCode = new StringBuffer();

		try {
			// The loop starts at 1 to skip the root. For example, the path root > "AB x" > "CD y"
			// gives "ABCD".
			for (int i=1; i<lCount; i++) {
				lsbCode.append(lCodeNodes[i].toString().substring(0,2));
			}
		} catch (ArrayIndexOutOfBoundsException ex) {
			D.d("****ArrayIndexOutOfBoundsException = " + ex + "\n" + lsbCode.toString());
			return null;
		}
		return lsbCode.toString();
	}

	//***********************
	//	Event Handlers
	//***********************
	class SymTreeSelection implements TreeSelectionListener {
		public void valueChanged(TreeSelectionEvent event)
		{
			Object object = event.getSource();

			if (object == treeCodes && treeCodes.getSelectionPath() != null) {
				String lsCode = getCodeBreakout();
				// Each selection adds a leading space, so "" becomes " AB", then " AB CD".
				tfCode. setText((tfCode.getText()) + " " + lsCode);
			}
		}
	}

	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if (object == butDeleteLast) {
				String lsCurCode = tfCode.getText();
				// For " AB CD" the last space is at 3, which leaves " AB". For " AB" the index is
				// 0, which fails the > 0 test, so the field is emptied.
				int liPos = lsCurCode.lastIndexOf(" ");
				if (liPos > 0) {
					tfCode.setText(lsCurCode.substring(0,liPos));
				} else {
					tfCode. setText("");
				}
			}
			else if (object == butDeleteAll)
				tfCode. setText("");

		}
	}

	//***********************
	//	Member Variables
	//***********************

	JPanel				panTop 				= new JPanel();
	JPanel				panKWSelArea 		= new JPanel();
	EDGStringTreeModel 	stmCodes 			= new EDGStringTreeModel();
 	JScrollPane 		spMain 				= new JScrollPane();
 	JTree 				treeCodes 			= new JTree();
	JPanel				panBottom 			= new JPanel();
	JTextField			tfCode 				= new JTextField();
	JPanel 				panButtons 			= new JPanel();
 	JButton 			butDeleteAll 		= new JButton();
	JButton 			butDeleteLast 		= new JButton();
}

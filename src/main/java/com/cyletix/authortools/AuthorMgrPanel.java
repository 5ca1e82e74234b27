// AuthorMgrPanel: the RefMgr tab; shows the common and the author's own references and opens the Make Reference Dialog.
package com.cyletix.authortools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;

public class AuthorMgrPanel extends JTabPanel {
	JPanel panTop = new JPanel();
	JButton butMakeRef = new JButton("Make/Edit a Reference");
	JButton butUpdate = new JButton("Update List");
	JScrollPane spRef = new JScrollPane();
	JTree treeRef = new JTree();

	public AuthorMgrPanel(AuthorToolsBase base) {
		super(base);
		setLayout(new BorderLayout());
		add(panTop, "North");
		panTop.setLayout(new FlowLayout(FlowLayout.LEFT));
		panTop.setBackground(Color.green);
		panTop.add(butMakeRef);
		butMakeRef.setBackground(Color.magenta);
		panTop.add(butUpdate);
		butUpdate.setBackground(Color.magenta);
		add(spRef, "Center");
		spRef.getViewport().add(treeRef);
		SymAction lSymAction = new SymAction();
		butMakeRef.addActionListener(lSymAction);
		butUpdate.addActionListener(lSymAction);
	}

	/**
	 * Runs when the tab is first selected, after the base has made its dialogs; the tree shares
	 * the Reference Dialog's list.
	 */
	public void init() {
		super.init();
		// The tree takes its model from base.refDialog, so init has to run after the base has made
		// that dialog.
		treeRef.setModel(base.refDialog.stmRef);
		loadRefList();
	}

	private void loadRefList() {
		// Loads for the database chosen in the main tab at this moment. The tree shares the model,
		// so it shows the new list without further work.
		base.refDialog.loadRefList((String) base.tpMain.comboxDB.getSelectedItem(), base.tpMain.getAuthorICode());
	}

	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == butMakeRef) base.showMkRefDialog();
			else if (object == butUpdate) loadRefList();
		}
	}
}

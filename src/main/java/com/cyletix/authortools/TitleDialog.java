// TitleDialog: shows the author's Round titles as a tree (Rnds/ByAuthor/<author>/tree.txt) and puts the chosen one into the Tool's Title field.
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringTreeModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class TitleDialog extends JDialog {
	AuthorToolsBase base;
	JScrollPane spTitles = new JScrollPane();
	JTree treeTitles = new JTree();
	EDGStringTreeModel stmTitles = new EDGStringTreeModel();
	JPanel panButtons = new JPanel();
	JButton butInsert = new JButton("Insert Title");
	JButton butUpdate = new JButton("Update");
	boolean hasBeenLoaded;

	public TitleDialog(AuthorToolsBase base) {
		this.base = base;
		setTitle("Title Dialog");
		setSize(300, 300);
		setLocation(200, 150);
		getContentPane().setLayout(new BorderLayout(0, 0));
		getContentPane().add("Center", spTitles);
		spTitles.getViewport().add(treeTitles);
		treeTitles.setModel(stmTitles);
		stmTitles.setRootName("Titles");
		getContentPane().add("South", panButtons);
		panButtons.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		panButtons.add(butInsert);
		butInsert.setBackground(Color.magenta);
		panButtons.add(butUpdate);
		butUpdate.setBackground(Color.magenta);
		SymAction lSymAction = new SymAction();
		butInsert.addActionListener(lSymAction);
		butUpdate.addActionListener(lSymAction);
	}

	public void setVisible(boolean b) {
		// Loaded on the first show; Update reloads.
		if (b && !hasBeenLoaded) loadTitles();
		super.setVisible(b);
	}

	public void loadTitles() {
		// The author directory comes from the current iCode, so Update after a change of author
		// loads that author's tree.
		String fileName = "Rnds/ByAuthor/" + EC.getAuthorDir(base.tpMain.getAuthorICode()) + "/tree.txt";
		D.d("TitleDialog.loadTitles  " + fileName);
		stmTitles.setItems(EC.getTextFile(fileName));
		// Set only here, so a later show does not reload; Update still does.
		hasBeenLoaded = true;
	}

	/**
	 * path[0] is the root and path[1] the author's name line; the folders below it are the title
	 * parts, shown with '*' where they hold rounds, and joined here with '/'.
	 */
	private void insertTitle() {
		TreePath tp = treeTitles.getSelectionPath();
		if (tp == null) return;
		Object[] path = tp.getPath();
		StringBuffer buf = new StringBuffer();
		// Starting at 2 skips the root and the author line, so selecting either of them inserts an
		// empty title.
		for (int i = 2; i < path.length; i++) {
			// Stripping '*' keeps the marks of folders that hold rounds out of the title.
			String part = path[i].toString().replace("*", "").trim();
			if (part.equals("rnds")) break;
			if (buf.length() > 0) buf.append("/");
			buf.append(part);
		}
		base.toolInUse.tfTitle.setText(buf.toString());
		setVisible(false);
	}

	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == butInsert) insertTitle();
			else if (object == butUpdate) loadTitles();
		}
	}
}

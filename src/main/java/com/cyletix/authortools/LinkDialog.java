// LinkDialog: lets the author name a page of his Links folder, preview it and add it ("iCode;fileName") to the Tool's Link field.
package com.cyletix.authortools;

import com.cyletix.common.EC;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class LinkDialog extends JDialog {
	AuthorToolsBase base;
	JPanel panTop = new JPanel();
	JLabel labLink = new JLabel("Link Page:");
	/**
	 * Holds only the page's file name; the author's code is added when the link is previewed or
	 * added.
	 */
	JTextField tfLink = new JTextField(20);
	JButton butPreview = new JButton("Preview");
	JButton butAddLink = new JButton("Add Link");
	JButton butClose = new JButton("Close");
	JScrollPane spLink = new JScrollPane();
	JEditorPane epLink = new JEditorPane();

	public LinkDialog(AuthorToolsBase base) {
		this.base = base;
		setTitle("Link Dialog");
		setSize(500, 400);
		setLocation(200, 150);
		getContentPane().setLayout(new BorderLayout(0, 0));
		getContentPane().add("North", panTop);
		panTop.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
		panTop.add(labLink);
		panTop.add(tfLink);
		tfLink.setToolTipText("File name of the page in your Links folder");
		panTop.add(butPreview);
		panTop.add(butAddLink);
		butAddLink.setBackground(Color.magenta);
		panTop.add(butClose);
		getContentPane().add("Center", spLink);
		spLink.getViewport().add(epLink);
		epLink.setEditable(false);
		// The pane starts on a blank page and shows nothing of a link until Preview is pressed.
		EC.loadBlankWebPage(epLink);
		SymAction lSymAction = new SymAction();
		butPreview.addActionListener(lSymAction);
		butAddLink.addActionListener(lSymAction);
		butClose.addActionListener(lSymAction);
	}

	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			// Read on each click, so a change of author code in the main tab is used without
			// reopening the dialog.
			String iCode = base.tpMain.getAuthorICode();
			// The page is read where the game's help panel reads a round's link: Rnds/ByAuthor/<author dir>/Links/<fileName>.
			if (object == butPreview) EC.postWebPage(epLink, "Rnds/ByAuthor/" + EC.getAuthorDir(iCode) + "/Links/" + tfLink.getText().trim());
			else if (object == butAddLink) {
				// The link is "code;file": for author code "A12" and a field holding " intro.html
				// " the Tool gets "A12;intro.html", with the file name trimmed as in Preview.
				base.toolInUse.addLink(iCode + ";" + tfLink.getText().trim());
				// Hiding keeps the dialog and its typed name for the next time it is shown; Close
				// does the same without adding anything.
				setVisible(false);
			}
			else if (object == butClose) setVisible(false);
		}
	}
}

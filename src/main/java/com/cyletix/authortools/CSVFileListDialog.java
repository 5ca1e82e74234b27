// CSVFileListDialog: lists the author's CSV input files on the server and loads the chosen one into the I/O tab.
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringListModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class CSVFileListDialog extends JDialog {
	AuthorToolsBase base;
	JScrollPane spFiles = new JScrollPane();
	JList lstFiles = new JList();
	EDGStringListModel slmFiles = new EDGStringListModel();
	JPanel panButtons = new JPanel();
	JButton butGetFile = new JButton("Get File");
	JButton butCancel = new JButton("Cancel");

	public CSVFileListDialog(AuthorToolsBase base) {
		this.base = base;
		setTitle("CSV Input Files");
		setSize(300, 300);
		setLocation(200, 150);
		getContentPane().setLayout(new BorderLayout(0, 0));
		getContentPane().add("Center", spFiles);
		spFiles.getViewport().add(lstFiles);
		lstFiles.setModel(slmFiles);
		getContentPane().add("South", panButtons);
		panButtons.add(butGetFile);
		butGetFile.setBackground(Color.magenta);
		panButtons.add(butCancel);
		SymAction lSymAction = new SymAction();
		butGetFile.addActionListener(lSymAction);
		butCancel.addActionListener(lSymAction);
	}

	/**
	 * The list is the file list.txt among the author's CSV input files, one file name a line; a
	 * reply starting with '*' (no such file) leaves the list empty.
	 */
	public void loadFileList() {
		// The request argument is the iCode, a comma and the file name. For example, iCode X1
		// gives "X1,list.txt". The iCode is taken from the field untrimmed.
		String theList = EC.getTextFromServer("GetCSVInputFile", base.tpMain.tfAuthorICode.getText() + ",list.txt");
		D.d("CSVFileListDialog.loadFileList  " + theList);
		if (theList.startsWith("*")) theList = "";
		slmFiles.setItems(EC.getStringArrayFmRtnSeparatedString(theList));
	}

	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			// Get File with nothing selected does nothing and leaves the dialog open.
			if (object == butGetFile && lstFiles.getSelectedValue() != null) {
				// Trimming drops spaces or a trailing carriage return that a list line may carry.
				base.csvInput.getFileFromServer(((String) lstFiles.getSelectedValue()).trim());
				setVisible(false);
			}
			else if (object == butCancel) setVisible(false);
		}
	}
}

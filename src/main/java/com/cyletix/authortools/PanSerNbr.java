/*
 * Shows a text area where serial numbers are typed one per line and a button to download them. The
 * button logs the typed text and switches the base's main tab pane to tab 2. setBase must be
 * called before a click, and any exception from the handler is swallowed.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public 	class PanSerNbr extends JPanel {
	JLabel labList1 = new JLabel();
	JLabel labList2 = new JLabel();
	JLabel labList3 = new JLabel();
	JScrollPane JScrollPane1 = new JScrollPane();
	JTextArea taSN = new JTextArea();
	JButton butDL = new JButton();
    AuthorToolsBase base;
	String myname = "serNbr";

	public PanSerNbr() {
		setLayout(null);
		setBackground(Color.white);
		setSize(685,340);
		labList1.setText("List the serial numbers of the");
		add(labList1);
		labList1.setBounds(12,36,180,24);
		labList2.setText("Rounds you want downloaded.");
		add(labList2);
		labList2.setBounds(12,60,192,24);
		labList3.setText("List only one per line.  Example Aen123");
		add(labList3);
		labList3.setBounds(12,84,228,24);
		JScrollPane1.setOpaque(true);
		add(JScrollPane1);
		JScrollPane1.setBounds(264,12,96,290);
		// The text area is placed in the scroll pane's viewport so long lists scroll.
		JScrollPane1.getViewport().add(taSN);
		taSN.setBounds(0,0,93,287);
		butDL.setText("Download Selected Rounds");
		butDL.setActionCommand("Download Selected Rounds");
		add(butDL);
		butDL.setBounds(216,308,192,28);
        SymAction lSymAction = new SymAction();
        butDL.addActionListener(lSymAction);
	}

    public void setBase(AuthorToolsBase base) {
        this.base = base;

	}

    /**
     * The typed text is only passed to the log here, not parsed, before the tab switch.
     */
    private void procInput() {
        D.d(myname,"procInput() "+ taSN.getText() );
        base.tPanMain.setSelectedIndex(2);
    }

	class SymAction implements ActionListener{
		public void actionPerformed(ActionEvent event){
			Object object = event.getSource();
			if ( object == butDL)
				butDL_actionPerformed(event);
		}
	}

	void butDL_actionPerformed(ActionEvent event) {
		butDL_actionPerformed_Interaction1(event);
	}
	void butDL_actionPerformed_Interaction1(ActionEvent event) {
		try {
            // Exceptions, such as a missing base, are caught and dropped here.
            procInput();
		} catch (Exception e) {
		}
	}

}

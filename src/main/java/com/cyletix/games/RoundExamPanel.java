/*
 * Builds a Swing tab panel split side by side: one side holds a scrollable text display above a
 * row of four list-by combo boxes and a LIST button, the other holds a scrollable list of rounds
 * backed by slm. The constructor creates every component first and then wires layout, models and
 * listeners. Pressing LIST reaches listItems through the inner SymAction listener.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringComboBoxModel;
import com.cyletix.common.EDGStringListModel;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;

public class RoundExamPanel extends GameTabPanel {
	JPanel panTop;
	JPanel panButtons;
	JSplitPane splitPaneMain;
	JTextArea taDisplay;
	JScrollPane spDisplay;
	JScrollPane spRnds;
	JList lstRnds;

	/**
	 * Each of the four boxes gets its own model in the constructor, because a Swing combo box
	 * model holds the selected item and a shared model would make all boxes show the same choice.
	 */
	JComboBox comboxListBy[];
	EDGStringComboBoxModel scbmList;
	EDGStringListModel slm;

	JButton butList;	

	String comboBoxItems[]; // Choices for the list-by combo boxes

	SymAction lSymAction; // Listeners

	SymMouse aSymMouse;	

	public RoundExamPanel() {
		super();
		D.d("RndExmPanel() TOP");

		panTop = new JPanel();
		panButtons = new JPanel();  // will contain the List Buttons By
		// Combo Boxes
		splitPaneMain = new JSplitPane();
		taDisplay = new JTextArea();  // Tied to ScrollPane spDisplay
		spDisplay = new JScrollPane();
		spRnds = new JScrollPane();
		lstRnds = new JList();

		// Four list-by boxes, each built on its own model.
		comboxListBy = new JComboBox[4];

		scbmList = new EDGStringComboBoxModel();
		slm = new EDGStringListModel();

		butList = new JButton("LIST"); 

		// The same array is handed to scbmList and to the model of every list-by box, so all four
		// offer identical choices in this order.
		comboBoxItems = new String[] {"BLANK", 
				"14-Links",
				"15-Notes/Comments",
				"16-Title",
				"17-Question",
				"18-Reference",
				"19-Game Parameters",
				"20-Game Data",
				"21-Game Data",
				"22-Game Data",
				"23-Game Data",
				"24-Game Data",
				"25-Game Data",
				"26-Game Data",
				"27-Game Data",
				"28-Game Data",				
				"29-Game Data"

		};

		lSymAction = new SymAction(); // Listeners

		aSymMouse = new SymMouse();	


		// With HORIZONTAL_SPLIT, setTopComponent places panTop on the left and setBottomComponent
		// places the rounds list on the right.
		splitPaneMain.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		splitPaneMain.setTopComponent(panTop); // raw row data
		panTop.setLayout(new BorderLayout());
		panTop.add(spDisplay, BorderLayout.CENTER);
		spDisplay.getViewport().add(taDisplay);
		panTop.add(panButtons, BorderLayout.SOUTH);
		scbmList.setItems(comboBoxItems);
		for (int i = 0; i < 4; i++) {
			EDGStringComboBoxModel cbm = new EDGStringComboBoxModel();
			cbm.setItems(comboBoxItems);
			comboxListBy[i] = new JComboBox(cbm);
			panButtons.add(comboxListBy[i]);
		}
		panButtons.add(butList);
		panButtons.setToolTipText("Places the selected items on the LEFT from the selected Rnds BELOW into the Display Area ABOVE.");

		// The button's action goes to lSymAction, which matches the event source against butList.
		butList.addActionListener(lSymAction);
		lstRnds.setModel(slm);
		lstRnds.setFont(new Font("MonoSpaced", Font.PLAIN, EC.lstFntSize));
		lstRnds.setBackground(EC.colorRndGreen);
		lstRnds.addMouseListener(aSymMouse);
		spRnds.getViewport().add(lstRnds);
		splitPaneMain.setBottomComponent(spRnds); // btm list of rounds
	} // constructor
	private void listItems() {
		D.d("listItems() ");
	} // listItems
	
	




	class SymMouse extends MouseAdapter {
		public void mouseClicked(MouseEvent event) {
			event.getSource();
		}
	} // symMouse

	class SymAction implements ActionListener {
		/**
		 * Only an event whose source is butList calls listItems; any other source is ignored.
		 */
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == butList)
				listItems();
		} // actionPerformed
	} // sym Action

} // class RoundExamPanel

/*
 * Builds a Swing panel for looking up a round by serial number and listing results, filtered by
 * grade checkboxes, a day count and a code list. All components are field-created and placed with
 * fixed pixel bounds in the constructor, because the panel has no layout manager. The control
 * panel passed to the constructor is kept in cp.
 */
package com.cyletix.games;

import java.awt.FlowLayout;

@SuppressWarnings("restriction") 
public class DisplayResults extends javax.swing.JPanel {
    /**
     * Field initializers run before this body, so every component already exists when it is added
     * and positioned here. With a null layout, a component without setBounds keeps zero size and
     * does not show.
     */
    public DisplayResults(ControlPanel controlpnl) {
		super();
		cp = controlpnl;
		setLayout(null);
		getInsets();
		// Fixed 740 by 500 size; the component bounds below fit inside it.
		setSize(740,500);
		JLabel1.setText("Round SerNbr:");
		add(JLabel1);
		JLabel1.setBounds(10,8,91,28);
		JTextField1.setText("AA.Aen00001");
		add(JTextField1);
		JTextField1.setBounds(111,9,103,22);
		butGetRnd.setText("Get Round");
		add(butGetRnd);
		butGetRnd.setBounds(215,9,115,23);
		add(taTheRound);
		taTheRound.setBounds(12,40,720,36);
		// The yellow strip alone uses FlowLayout, so its label and checkboxes are centred
		// automatically, five pixels apart.
		JPanel1.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		add(JPanel1);
		JPanel1.setBackground(java.awt.Color.yellow);
		JPanel1.setBounds(16,81,715,32);
		JLabel2.setText("Show Grades");
		JPanel1.add(JLabel2);
		cb5_6.setText("5-6");
		JPanel1.add(cb5_6);
		JCheckBox1.setText("6-7");
		JPanel1.add(JCheckBox1);
		JLabel3.setText("For the Last");
		add(JLabel3);
		JLabel3.setBounds(7,120,72,28);
		tfLastNDays.setText("30");
		add(tfLastNDays);
		tfLastNDays.setBounds(80,125,37,20);
		JLabel4.setText("Days.");
		add(JLabel4);
		JLabel4.setBounds(123,121,39,28);
		add(spResults);
		spResults.setBounds(6,169,726,322);
		// The results area is the scroll pane's view, added through its viewport rather than to
		// this panel.
		spResults.getViewport().add(taResults);
		taResults.setBounds(0,0,723,319);
		butShowInGame.setText("Show In Game");
		add(butShowInGame);
		butShowInGame.setBounds(335,8,115,23);
		JLabel5.setText("For iCode List:");
		add(JLabel5);
		JLabel5.setBounds(177,123,108,28);
		tfICodeList.setText("PRA1_ABC123");
		add(tfICodeList);
		tfICodeList.setBounds(274,129,120,22);
		butDisplaytheGameInPlay.setText("Display Game In Play");
		add(butDisplaytheGameInPlay);
		butDisplaytheGameInPlay.setBounds(452,7,198,24);

		// One listener instance serves both buttons, so a handler must tell them apart by the
		// event source.
		SymAction lSymAction = new SymAction();
		butGetRnd.addActionListener(lSymAction);
		butShowInGame.addActionListener(lSymAction);
	}

	
	javax.swing.JLabel JLabel1 = new javax.swing.JLabel();
	javax.swing.JTextField JTextField1 = new javax.swing.JTextField();
	javax.swing.JButton butGetRnd = new javax.swing.JButton();
	javax.swing.JTextArea taTheRound = new javax.swing.JTextArea();
	javax.swing.JPanel JPanel1 = new javax.swing.JPanel();
	javax.swing.JLabel JLabel2 = new javax.swing.JLabel();
	javax.swing.JCheckBox cb5_6 = new javax.swing.JCheckBox();
	javax.swing.JCheckBox JCheckBox1 = new javax.swing.JCheckBox();
	javax.swing.JLabel JLabel3 = new javax.swing.JLabel();
	javax.swing.JTextField tfLastNDays = new javax.swing.JTextField();
	javax.swing.JLabel JLabel4 = new javax.swing.JLabel();
	javax.swing.JScrollPane spResults = new javax.swing.JScrollPane();
	javax.swing.JTextArea taResults = new javax.swing.JTextArea();
	javax.swing.JButton butShowInGame = new javax.swing.JButton();
	javax.swing.JLabel JLabel5 = new javax.swing.JLabel();
	javax.swing.JTextField tfICodeList = new javax.swing.JTextField();
	javax.swing.JButton butDisplaytheGameInPlay = new javax.swing.JButton();
	ControlPanel cp;

	
	class SymAction implements java.awt.event.ActionListener {
		@Override
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();
		}
	}

	
	private void displaytheGameInPlay() {
		GamePanel gp = cp.gp;
	}

}

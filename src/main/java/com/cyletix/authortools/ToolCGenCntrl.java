/*
 * Builds a small palette of general text-tool options: a Sort check box, a Zones toggle, a keyword
 * button with a text field and two radio buttons, and a hidden panel for choosing how often a new
 * zone starts. Only the Sort state is saved and restored, as Sort=Yes or Sort=No. The Zones toggle
 * shows or hides the zone panel both here and in the text tool. The zone combo box and the keyword
 * button forward their actions to the text tool.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringComboBoxModel;
import com.cyletix.common.GameParameters;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

public class ToolCGenCntrl extends MovablePalette{

	public String copyRight() {
		return "Copyright 2014 by Sample Author "
			+ "of Springfield, USA, All rights reserved World Wide. author@example.com";
	}

	EDGStringComboBoxModel  scbmZoneBreakNbrs = new EDGStringComboBoxModel();
	JPanel panZones = new JPanel();	
	JLabel labtfZones1 = new JLabel();
	JComboBox cboxZoneBreakNbr = new JComboBox<String>();
	JLabel labZones3 = new JLabel();

	JCheckBox cbSort = new JCheckBox();
	JToggleButton tbutZones = new JToggleButton();
	JButton butInsertKWs = new JButton();
	JLabel labKeyWords = new JLabel("UpDt KW Fld:");
	JRadioButton rbAddCatsToKW = new JRadioButton("Cats");
	JRadioButton rbAddItemsToKW = new JRadioButton("Items");
	JTextField tfKeyWords = new JTextField(12);
	ToolTextBase textTool;
	SymItem lSymItem;
	
	/**
	 * Baseline read by setControls(); GameParameters turns Sort=Yes into a checked box.
	 */
	String defaultSettings = "Sort=Yes  ";

	public ToolCGenCntrl(ToolTextBase tt) {
		super(tt);
		textTool = tt;
		this.setTitle("Parameters");
		this.setBackground(new Color(255,255,0));
		this.setLayout(new FlowLayout());
		this.setSize(562, 60);
		// A flow layout positions and sizes the zone panel's children.
		panZones.setLayout(new FlowLayout());
		this.add(panZones);
		// Hidden until the Zones toggle is selected.
		panZones.setVisible(false);
		
		labtfZones1.setText("Create a New Zone Every");
		panZones.add(labtfZones1);		
		labtfZones1.setForeground(Color.black);
		labtfZones1.setFont(new Font("Dialog", Font.BOLD, 12));

		panZones.add(cboxZoneBreakNbr);
		cboxZoneBreakNbr.setFont(new Font("Dialog", Font.BOLD, 12));

		labZones3.setText("Items.");
		panZones.add(labZones3);
		labZones3.setForeground(Color.black);
		labZones3.setFont(new Font("Dialog", Font.BOLD, 12));

		cbSort.setText("Sort");
		cbSort.setActionCommand("Sort");
		cbSort.setSelected(true);
		this.add(cbSort);
		cbSort.setFont(new Font("Dialog", Font.BOLD, 12));
		
		tbutZones.setText("Zones");
		tbutZones.setActionCommand("Zones");
		this.add(tbutZones);
		tbutZones.setBackground(Color.magenta);

		this.add(butInsertKWs);
		this.add(labKeyWords);
		this.add(tfKeyWords);
		this.add(rbAddCatsToKW);
		this.add(rbAddItemsToKW);

		// Zone-break choices come from EC.getStringNumberArray(12); the item listener maps a
		// selected index i to i + 1.
		scbmZoneBreakNbrs.setItems(EC.getStringNumberArray(12));
		cboxZoneBreakNbr.setModel(scbmZoneBreakNbrs);

		lSymItem = new SymItem();
		SymAction lSymAction = new SymAction();
		butInsertKWs.addActionListener(lSymAction);
		tbutZones.addActionListener(lSymAction);
		
		lSymItem = new SymItem();
		cboxZoneBreakNbr.addItemListener(lSymItem);

		D.d("txtToolControl() Bottom ");
	}
	
	/**
	 * Only the Sort box is written, followed by a space, for example "Sort=No ".
	 */
	public String getControls() {
		StringBuffer buf = new StringBuffer(128);
		if(cbSort.isSelected()){
			buf.append("Sort=Yes ");
		}else{
			buf.append("Sort=No ");
		}
		return buf.toString();
	}

	public void setControls() {
		GameParameters gp = new GameParameters(defaultSettings);
		setControls(gp);
	}

	public void setControls(GameParameters gp) {
		D.d("setControls Top ");
		cbSort.setSelected(gp.getYesNo("Sort"));
		D.d("setControls Bottom ");
	}

	/**
	 * Restores Sort to Yes from defaultSettings, then hides the zone panel and releases the
	 * toggle.
	 */
	public void reset() {
		D.d("reset() Top ");
		setControls();
		panZones.setVisible(false);
		tbutZones.setSelected(false);
		D.d("reset() Bottom ");
	}

	class SymAction implements ActionListener {

		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == tbutZones) {
				// The toggle's new state drives both this palette's zone panel and the text tool's
				// zone panel.
				panZones.setVisible(tbutZones.isSelected());
				textTool.setZonePanVisible(tbutZones.isSelected());
			} else if (object == butInsertKWs) {
				textTool.addKeyWords();
			}
		}
	}

	class SymItem implements ItemListener {

		public void itemStateChanged(ItemEvent event) {
			Object object = event.getSource();
			if (object == cboxZoneBreakNbr) {
				// Index 0 becomes 1, so the text tool receives a one-based zone break number.
				textTool.setZoneNbrs(cboxZoneBreakNbr.getSelectedIndex()+1);
			} else if (object == butInsertKWs) {
				textTool.addKeyWords();
			} 
			repaint();
		}
	}
}

/*
 * A small movable palette with a combo box for how many hints to start with. The values are read
 * and set as strings.
 */
package com.cyletix.authortools;

import com.cyletix.common.EDGStringComboBoxModel;

import java.awt.Color;

import javax.swing.JComboBox;

public class ToolHPalette extends MovablePalette
{
EDGStringComboBoxModel scbmHintsToStart;
JComboBox comboxHintToStartNbr = new JComboBox();

public ToolHPalette( Tool tool )
{
	super( tool );
	border.setTitle("Starting Hints");
	this.setLayout(null);
	this.setBackground(Color.yellow);
	this.setSize(96,46);
	this.add(comboxHintToStartNbr);
	comboxHintToStartNbr.setBounds(10,17,72,23);

	scbmHintsToStart = new EDGStringComboBoxModel();
	comboxHintToStartNbr.setModel(scbmHintsToStart);
	String [] cnt = new String[4];
	// The items are "0" to "3", and index 0 ("0") is the starting selection.
	for(int i=0; i<4; i++) cnt[i] = (i)+"";
	scbmHintsToStart.setItems(cnt);
	comboxHintToStartNbr.setSelectedIndex(0);
}

public String getHintsToStartNbr()
{
	return (String)comboxHintToStartNbr.getSelectedItem();
}
public void setHintsToStart( String nbr )
{
	// A value that is not among "0" to "3" leaves the selection unchanged.
	comboxHintToStartNbr.setSelectedItem( nbr );
}

}

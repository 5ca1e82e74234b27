/*
 * A fixed 140×24 yellow panel that places a checkbox beside a text field by absolute bounds and
 * exposes the checkbox state and field text through its own getters and setSelected.
 */
package com.cyletix.authortools;

import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CheckingLabel extends JPanel {
	
	public CheckingLabel() {
		setLayout(null);
		setBackground(Color.yellow);
		setSize(140, 24);
                add(cbMain);
                cbMain.setBounds(2, 0, 16, 24);
                add(tfMain);
                tfMain.setBounds(18, 1, 120, 20);
	}
    
    JCheckBox cbMain = new JCheckBox();
    JTextField tfMain = new JTextField();
    public boolean isSelected() {
        return  cbMain.isSelected();}
    public String getText() {
        return tfMain.getText();}
    public void setSelected(boolean b) {
        cbMain.setSelected(b);
    }
}

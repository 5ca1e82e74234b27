/*
 * Holds one component above a bottom strip with a checkbox and a button, and refits all three
 * whenever the panel is resized.
 */
package com.cyletix.authortools;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JCheckBox;

public class JButtonPanel extends javax.swing.JPanel{

	public JButtonPanel(){
		super();
		setLayout(null);
		setSize(192, 192);
		butBottom.setText("A-B C etc.");
		butBottom.setActionCommand("A-B C etc.");
		add(butBottom);
		butBottom.setBackground(java.awt.Color.magenta);
		butBottom.setBounds(39, 167, 90, 20);
		add(cbNbr);
		cbNbr.setBackground(java.awt.Color.magenta);
		cbNbr.setBounds(3, 169, 20, 20);
		SymComponent aSymComponent = new SymComponent();
		addComponentListener(aSymComponent);
	}

	Component c;

	/**
	 * Adds c with tiny bounds; the following size change lets componentResized call resizeAll,
	 * which stretches c to fit.
	 */
	public void setComponent(Component c){
		this.c = c;
		add(c);
		c.setBounds(0, 0, 1, 2);
		setSize(1, 2 + 22);
	}

	JButton butBottom = new JButton();

	JCheckBox cbNbr = new JCheckBox();

	/**
	 * c gets the width minus 4 and the height minus 30, the checkbox sits in the last 20 pixels,
	 * and the 90-pixel button is centered. At 192x192, c is 188x162 and the button starts at x 51,
	 * y 172.
	 */
	private void resizeAll(){
		Rectangle r = getBounds();
		int w = r.width;
		int h = r.height;
		c.setBounds(0, 0, w - 4, h - 30);
		cbNbr.setBounds(0, h - 20, 20, 20);
		butBottom.setBounds(w / 2 - 45, h - 20, 90, 20);
	}

	/**
	 * Reacts only to resizes of this panel itself, not of its children.
	 */
	class SymComponent extends java.awt.event.ComponentAdapter{
		public void componentResized(java.awt.event.ComponentEvent event){
			Object object = event.getSource();
			if (object == JButtonPanel.this){
				resizeAll();
			}
		}
	}
}

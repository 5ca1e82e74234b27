package com.cyletix.authortools;

import javax.swing.JLabel;

/**
 * Key word tab beside the code trees: the tree panel in its key word mode, where the key words are
 * typed into the code field.
 */
public class ToolInsertCodeKeyWordPanel extends ToolInsertCodeTreePanel {
	JLabel labKeyWord = new JLabel("Key Words");

	public ToolInsertCodeKeyWordPanel() {
		// The false argument puts the tree panel into its key word mode.
		super(false);
		panTop.add(labKeyWord);
	}
}

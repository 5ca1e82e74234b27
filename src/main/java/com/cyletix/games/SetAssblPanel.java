/*
 * Builds a panel holding a horizontal split pane of two empty panels, the left one wider, whose
 * divider can be dragged or collapsed with one click.
 */
package com.cyletix.games;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class SetAssblPanel extends JPanel{
 	
	JSplitPane splitPane;
    JPanel lftPanel;
    JPanel rtPanel;

public SetAssblPanel() {
		lftPanel = new JPanel() {
			public Dimension getPreferredSize() {
				return new Dimension(550, 200);
			}
		};
		rtPanel = new JPanel() {
			public Dimension getPreferredSize() {
				return new Dimension(200, 200);
			}
		};

	    splitPane =
		  new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
						 lftPanel, rtPanel);
			  splitPane.setOneTouchExpandable(true);
			  splitPane.setDividerLocation(150);

//Provide minimum sizes for the two components in the split pane
Dimension minimumSize = new Dimension(100, 50);
lftPanel.setMinimumSize(minimumSize);
rtPanel.setMinimumSize(minimumSize);
// The panel keeps JPanel's default FlowLayout, so the split pane stays at its preferred size
// instead of filling the panel.
add(splitPane);
}
}

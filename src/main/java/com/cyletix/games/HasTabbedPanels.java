package com.cyletix.games;

import javax.swing.JPanel;

/**
 * A Unit Finder panel that holds tabs: image viewers are put on it and panels removed from it.
 */
public interface HasTabbedPanels {
	/**
	 * Both methods act on the tabs of this panel, one adding and one removing.
	 */
	public void putThisOnMain(ImageViewerPanel ivp);
	public void removeThisPanel(JPanel pan);
}

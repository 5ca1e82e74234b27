package com.cyletix.common;

import com.cyletix.games.ControlPanel;

/**
 * A tab panel that is set up lazily, the first time ControlPanel shows its tab.
 */
public interface Initialize {

	/**
	 * Should become true once init has run, so the tab is not set up twice.
	 */
	boolean hasBeenInited();

	void init(ControlPanel cp);
}

package com.cyletix.common;

import com.cyletix.games.ControlPanel;
import com.cyletix.games.ErrorLog;

/**
 * Records problems met while building rounds and games (Round, AlphaBarPanel,
 * GameConstructionException) in an ErrorLog, one line each, in the "where,what" style GamePanel
 * uses for its own log. Problems are never shown to the player.
 */
public class EDGError {

	/**
	 * One log is shared by the whole program, so every caller's problems end up in the same list.
	 */
	public static ErrorLog errorLog = new ErrorLog();

	/**
	 * Called once when the ControlPanel is built; from then on each problem is also echoed to the
	 * debug output when debugging is on.
	 */
	public static void setUp(ControlPanel cp) {
		// The debug setting is read once, here; turning debugging on later does not start the
		// echo.
		errorLog.setSendToDebug(D.isDebugOn());
	}

	public static void recordProb(String description) {
		errorLog.postError(description);
	}

	/** type is the kind of problem (AlphaBarPanel: 1, a file download: 0), info where it happened. */
	public static void recordProb(int type, String info, String description) {
		// For example type 1, info "AlphaBarPanel" and description "no file" give
		// "1,AlphaBarPanel,no file".
		errorLog.postError(type + "," + info + "," + description);
	}
}

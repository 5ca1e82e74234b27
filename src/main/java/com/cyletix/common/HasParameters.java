package com.cyletix.common;

/**
 * What every program's main class (applet or application) offers to the panels: its start-up
 * parameters and a status line. JApplet already supplies getParameter and showStatus; the
 * applications read their parameters from a GameParameters.
 */
public interface HasParameters {

	/** The value of one parameter, or null when it is not given. */
	String getParameter(String name);

	/** The parameter string the program was started with. */
	String getAllParameters();

	/** The parsed parameters; the applets answer null. */
	GameParameters getParameters();

	/**
	 * Shows a short one-line message to the user; the applets get this from JApplet.
	 */
	void showStatus(String status);
}

package com.cyletix.games;

/**
 * Test helper of a GamePanel: in a test run the server replies gathered in the panel's reporter
 * log (what ResultsReporter sent back for each round and set) are written to the console.
 */
public class TestMethods {

	GamePanel gp;

	public TestMethods(GamePanel gp) {
		this.gp = gp;
	}

	/** Writes the reporter log to the console; with clearBuf it is emptied afterwards. */
	public void writeBufToConsole(boolean clearBuf) {
		System.out.println("---- Reporter log ----");
		System.out.println(gp.bufReporterLog.toString());
		// setLength(0) empties the log in place, so the panel keeps writing to the same buffer.
		if (clearBuf)
			gp.bufReporterLog.setLength(0);
	}
}

package com.cyletix.common;

import java.awt.Color;

/**
 * Colour lookups by name or by player slot. Holds no table of its own: names go to
 * EC.getColor, and slot n is the n-th player colour pair of EC.bGColorName / EC.fGColorName.
 */
public class ColorTable {

	public static Color getColor(String colorName) {
		return EC.getColor(colorName);
	}

	/** The colour of player slot n, as RegPanel gives it (EC.bGColorName[n]). */
	public static Color getColor(int n) {
		// n must be a valid index into EC.bGColorName; any other n throws
		// ArrayIndexOutOfBoundsException.
		return EC.getColor(EC.bGColorName[n]);
	}

	/** The contrasting colour written on slot n's colour (EC.fGColorName[n]). */
	public static Color getComplement(int n) {
		// n follows the same index rule, against EC.fGColorName.
		return EC.getColor(EC.fGColorName[n]);
	}
}

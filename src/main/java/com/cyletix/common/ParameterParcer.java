package com.cyletix.common;

/**
 * Reads a round's "Key=Value" parameter field for the author tools' checks (CSVInput). Unlike
 * GameParameters, a missing number reads as 0, and the check methods return a problem text
 * ("" when all is well) to append to the problem list.
 */
public class ParameterParcer extends GameParameters {

	public int rows, cols, maxPanels;
	public boolean rowAndColOK;

	public ParameterParcer(String parm) {
		super(parm);
	}

	/** The value of key, or "" when absent. */
	public String getValue(String key) {
		// Relies on getString answering "" for a missing key, which hasValue depends on.
		return getString(key);
	}

	public boolean hasValue(String key) {
		return getValue(key).length() > 0;
	}

	public int getInt(String key) {
		// The value is checked first so that a missing key reads as 0, not as GameParameters' own
		// result.
		return hasValue(key) ? super.getInt(key) : 0;
	}

	public float getFloat(String key) {
		return hasValue(key) ? super.getFloat(key) : 0;
	}

	public String checkFont(String key) {
		// A missing size and a size of 0 are both reported.
		if (getInt(key) < 1) return "No valid " + key + ". ";
		return "";
	}

	public String checkSortType() {
		if (!hasValue("SortType") && !hasValue("Sort")) return "No SortType indicated. ";
		return "";
	}

	/**
	 * 'M' multi screen, 'S' single screen, from "Screens=MultiScreen" or "SingleScreen=Yes/No";
	 * 'X' when neither is given.
	 */
	public char getScreenType() {
		// Only the first letter counts, so "MultiScreen" gives 'M' and any other word gives its
		// own upper-cased initial.
		if (hasValue("Screens")) return Character.toUpperCase(getValue("Screens").charAt(0));
		if (hasValue("SingleScreen")) return getBoolean("SingleScreen") ? 'S' : 'M';
		return 'X';
	}

	/** Reads Rows and Cols into rows, cols and maxPanels (rows * cols) and sets rowAndColOK. */
	public String getRowsCols() {
		rows = getInt("Rows");
		cols = getInt("Cols");
		// Computed even when a value is missing, in which case it is 0. For example, Rows=3 and
		// Cols=4 give 12.
		maxPanels = rows * cols;
		rowAndColOK = rows > 0 && cols > 0;
		// Only one problem is returned; a missing Cols is reported only when Rows is fine.
		if (rows < 1) return "No Rows value. ";
		if (cols < 1) return "No Cols value. ";
		return "";
	}
}

package com.cyletix.common;

/**
 * A resource library dot path such as "}A.AA.Us.Ci" (type letter, database letters, then the
 * two-letter directory parts).
 */
public class DotPath {

	String path;

	public DotPath(String path) {
		this.path = path;
	}

	/**
	 * The library letter the path starts with ('A' answer lists, 'P' pictures, 'S' sounds ...),
	 * read past a leading '}' the way Resource reads its type.
	 */
	public char getTheRoot() {
		// The path must hold at least one character, and two when it starts with '}'.
		if (path.charAt(0) == '}') return path.charAt(1);
		return path.charAt(0);
	}
}

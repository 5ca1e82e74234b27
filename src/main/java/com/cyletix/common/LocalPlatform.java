package com.cyletix.common;

/**
 * The local file base used when running as an application: the folder holding a local copy of the
 * site's file tree. The applications set it from their "fileBase" parameter before
 * EC.setVariables, which takes EC.basePath from it; pictures are read from it when off the net.
 */
public class LocalPlatform {

	/**
	 * Stays empty until setFileBase is given a non-null value.
	 */
	private static String fileBase = "";

	public static void setFileBase(String base) {
		D.d("LocalPlatform.setFileBase  " + base);
		// A missing parameter leaves the base empty, i.e. the working folder.
		if (base != null) fileBase = base;
	}

	/**
	 * EC.setVariables reads this, so setFileBase must be called before it.
	 */
	public static String getLocalBase() {
		return fileBase;
	}
}

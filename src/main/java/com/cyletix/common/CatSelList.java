package com.cyletix.common;

import java.util.StringTokenizer;

/**
 * Builds a list of category titles from category lines, each title followed by
 * its round count, with counts summed up into the higher level folders.
 */
public class CatSelList {
	CatLine[] catLn;
	String myname = "csl";
	String[] titleList;
	int catLnCnt;

	/**
	 * Parses the category lines and builds the title list.
	 *
	 * @param catstring
	 *            the category lines, separated by newlines
	 */
	public CatSelList(String catstring) {
	    D.d(myname, "  CatSelList() Top  ");
	    /** a ':' after the first character marks the cat line format */
	    boolean catType = false;
	    if(catstring.indexOf(":") > 0){
	        catType = true;
	    }

		// Each non-empty line becomes one entry; StringTokenizer skips empty lines, so blank lines
		// never get a slot.
		StringTokenizer st = new StringTokenizer(catstring, "\n"); // get # lines
		int lnCnt = st.countTokens();
		CatLine[] catLn = new CatLine[lnCnt];
		int[] totCntX = new int[catLnCnt];

		int ii = 0;
		/** one CatLine per input line */
		while (st.hasMoreTokens()) {
			String s = st.nextToken();
			catLn[ii++] = new CatLine(s, catType);
		}

		D.d(myname, "  AAA ");
		/** the titles with their counts */
		titleList = new String[lnCnt];
		catLnCnt = lnCnt;

		/**
		 * runtot holds the running totals per level
		 */
		int[] totCntIn = new int[lnCnt];
		int[] runtot = new int[8];
		int bottomLine = lnCnt-1;
		// The walk starts at the last line and works upward, so a folder line is reached after all
		// the lines below it.
		int runlev = catLn[bottomLine].levX;
		D.d(myname, "  BBB ");
		// Totals per level live in runtot, indexed by level, so levels must lie in 0..7.
		for (int i = bottomLine; i >= 0; i--) {
			if (catLn[i].levX == runlev) {/** still at the current level */
				runtot[runlev] += catLn[i].size;
				titleList[i] = catLn[i].title + " [" + catLn[i].size + "/" + catLn[i].size + "] ";
			} else if (catLn[i].levX < runlev) { /** this line is a higher level folder */

				// A folder line adds its own size to the total of the level it closes, and shows
				// that sum twice.
				runtot[runlev] += catLn[i].size;
				titleList[i] = catLn[i].title + " [" + runtot[runlev] + "/" + runtot[runlev] + "] ";
				runtot[catLn[i].levX] += runtot[runlev]; /** carry the folder total into its own level */
				/** reset the deeper totals to zero on the way back up */
				for (int j = 7; j >= runlev; j--) {
					runtot[j] = 0;
				}

				runlev = catLn[i].levX; // the running level is now this, which is a higher level

			} else {/** this line is at a deeper folder level */
				titleList[i] = catLn[i].title + " [" + catLn[i].size + "/" + catLn[i].size + "] ";
				// Going deeper starts a new running total at this line's level.
				runlev = catLn[i].levX;
				runtot[runlev] = catLn[i].size;
			}
			D.d(myname, titleList[i]);

		}

		for (int i = 0; i < lnCnt; i++) {
			D.d(myname, i + "  .. " + titleList[i]);
		}
		D.d(myname, "BB  ");

	}// end constructor

	public String toString() {
	    // Sized at about 100 characters per title to limit regrowth.
	    StringBuffer buf = new StringBuffer(catLnCnt*100);
	    for(int i = 0;i < catLnCnt;i++){
	        buf.append(titleList[i] + "\n");
	    }
	    return buf.toString();
	}
} // end CatSelList

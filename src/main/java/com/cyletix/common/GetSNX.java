/*
 * Looks up round data lines for one or more codes, either from a server script beside the applet
 * or from per-letter CSV files under a relative Rounds directory. rtnDL normalises each code by
 * inserting "En" after its first letter, then picks a path from the onNet flag. The server path
 * also stores the response's first line in results. It returns an array of round lines, or null
 * when reading fails.
 */
package com.cyletix.common;

import java.applet.Applet;
import java.awt.Button;
import java.awt.TextField;
import java.io.DataInputStream;
import java.net.URL;
import java.util.StringTokenizer;

public class GetSNX {
	boolean onNet;
	String results;

	public String copyRight() {
		return
		"Copyright 2000 by Jane Sample of Exampleville, USA. \n" +
			"All rights reserved World Wide. contact@mail.example";
	}
	/**
	 * Letter used in the local directory name; because (int) db appends the character code, 'A'
	 * gives the segment "A65A".
	 */
	char db = 'A';
	Button butOK;
	Button butCancel;
	TextField tf;
	Applet ap;

	public GetSNX(Applet ap) {
		this.ap = ap;
	}

	/**
	 * sn must have at least two characters; "A123" becomes "AEn123", and a code whose second
	 * character is already E or e is left as it is.
	 */
	public String[] rtnDL(String sn) {
		D.d("rtnDL  " + sn);

		if (sn.charAt(1) != 'E' && sn.charAt(1) != 'e') {
			sn = sn.charAt(0) + "En" + sn.substring(1);
		}

		boolean gotIt = false;
		if (onNet) {
			D.d("onNet");
			URL url = null;
			StringBuffer buf = new StringBuffer();

			try {
				// The normalised code is passed as the whole query string.
				url = new URL(ap.getCodeBase(), "ReturnRound.pl?" + sn);
				D.d("url= " + url.toString());
				DataInputStream in = new DataInputStream(url.openStream());
				String next;
				while ((next = in.readLine()) != null) {
					D.d("next= -" + next + "-");
					buf.append(next + "\n");
				}
				in.close();

				// first line is the result status, the rest are rounds
				StringTokenizer st = new StringTokenizer(buf.toString(), "\n");
				// The first response line is the status kept in results; only the lines after it
				// are returned. An empty response makes nextToken throw, which lands in the catch
				// and ends in null.
				results = st.nextToken();
				D.d("results= -" + results + "-");
				String[] rnds = new String[st.countTokens()];

				int k = 0;
				while (st.hasMoreTokens()) {
					String sss = st.nextToken();
					D.d(" sss= " + sss);
					rnds[k++] = sss;
				}

				D.d("Bottom");
				return rnds;

			} catch (Exception e) {
				// After a failure control falls through to the final return null.
				D.d("Could not get URL from Server: " + url.toString());
			}

		} else { // look at local hard disk
			D.d("offNet");
			// Only the first comma-separated code was normalised above, so each token is
			// normalised again inside the loop.
			StringTokenizer st = new StringTokenizer(sn, ",");
			String[] rnds = new String[st.countTokens()];

			int k = 0; // index for string to add to rnds
			while (st.hasMoreTokens()) {
				sn = st.nextToken();
				if (sn.charAt(1) != 'E' && sn.charAt(1) != 'e') {
					sn = sn.charAt(0) + "En" + sn.substring(1);
				}
				D.d("sn = " + sn);

				char gameLtr = sn.charAt(0);
				int ln = sn.length();
				// Pads the digits after "En" to six characters: "AEn123" has length 6, so 9 - 6 =
				// 3 zeros give "000123". The padding only fits codes of at most nine characters
				// after insertion.
				String tmp = "000000";
				String stmp = tmp.substring(0, 9 - ln);
				String searchNbr = stmp + sn.substring(3, ln);
				String fileName = gameLtr + ".csv";

				URL url = null;
				try {
					// The file is named after the code's first letter, for example
					// "../../Rounds/A65A/A.csv" for code "AEn123".
					url = new URL(ap.getCodeBase(), "../../Rounds/" + db + (int) db + db + "/" + fileName);
					D.d("url= " + url.toString());
					DataInputStream in = new DataInputStream(url.openStream());

					String aLine;
					while ((aLine = in.readLine()) != null) {
						// The first line whose first six characters match is kept. Entries with no
						// match remain null in rnds, in their own place.
						if (searchNbr.equalsIgnoreCase(aLine.substring(0, 6))) {
							rnds[k] = aLine;
							gotIt = true;
							break;
						}
					}
					in.close();
				} catch (Exception e) {
					D.d("Could not get DL from Local Hard Disk: " + url.toString());
					// A failure on any one code abandons the whole list rather than just that
					// entry.
					return null;
				}
				// k advances whether or not a line matched, keeping each result at the same
				// position as its code.
				k++;
				D.d("---");
			}
			for (int i = 0; i < rnds.length; i++) {
				D.d(i + " ++ " + rnds[i]);
			}

			return rnds;
		}
		return null;
	}
}

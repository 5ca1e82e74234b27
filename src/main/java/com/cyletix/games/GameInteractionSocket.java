/*
 * Returns server replies for game actions as plain text. When onNet is set, it fetches a CGI
 * script found relative to the applet's code base and returns the body of the response. When onNet
 * is not set, it returns canned test data chosen by the first letter of the purpose. Two fields
 * carry state between calls: qCnt moves the test rounds forward one per download, and gameType,
 * taken from the last test round, picks the answer set returned for 's'. A 'd' or 'q' call
 * therefore has to come before an 's' call for that set to match.
 */
package com.cyletix.games;

import com.cyletix.common.DeBug;

import java.applet.Applet;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.net.URL;

public class GameInteractionSocket {

	/**
	 * Three comma-separated player records, each ending in a comma and split by newlines; returned
	 * for 'g', and with a leading "*" for 'r'.
	 */
	String testString =
		"ABC123,9,Bill,San Mateo,I like Geography,\n" +
		"QWE432,10,Pete,San Bruno,Big on Sports,\n" +
		"TRE890,8,Sue,San Francisco,I never Loose,";
	/**
	 * Sent in front of the caller's data in every server query.
	 */
	String sessionNbr = "SN123454";
	boolean onNet;
	int qCnt;
	Applet ap;
	DeBug d;
	char gameType;

	GameInteractionSocket(Applet ap) {
		this.ap = ap;
		d = new DeBug(1, "gis");
		String cb = ap.getCodeBase().toString();
		// onNet stays false only when the character at index 6 of the code base URL is 'C'.
		if(cb.charAt(6) != 'C')	onNet = true;
	}

	public String contactServer(String purpose, String data) {
		StringBuffer buf = new StringBuffer();
		if(onNet) {
			URL url = null;
			try {
				// For purpose "login" and data "x" the query is ../../cgi/login.pl?SN123454,x,
				// resolved against the code base.
				url = new URL(ap.getCodeBase(), "../../cgi/"+ purpose +
													".pl?" + sessionNbr + "," + data);
				DataInputStream in =
			 		new DataInputStream(url.openStream());
				// This local d shadows the DeBug field inside the block.
				BufferedReader d = new BufferedReader(new InputStreamReader(in));
				String input = "";
				// Each line gets "\n" appended, so a non-empty reply always ends with a newline.
				while((input = d.readLine()) != null)
					buf.append(input + "\n");
				in.close();
				return buf.toString();
			} catch(Exception e) {
				return "Sorry! We could not establish a connection.";
			}
		 } else {//We are on CD
			// Only the first character of purpose matters; letters not listed fall through to the
			// empty-string return.
			char c = purpose.charAt(0);
			switch(c) {//below is the test data local only
			case 'a':
				return "*";
			case 'e':
				return "*";
			case 'c': //login check
				StringBuffer bufX = new StringBuffer();
				bufX.append("iCode,pw,PeteThePlayer,San Bruno,94066,9,Millbrae High,The Engineer,pX,pY,pZ,ID#12345\n");
				bufX.append("iCode,pw,Bill Challenger,San Mateo,94046,8,Mills High,The Destroyer,pX,pY,pZ,ID#65432\n");
				bufX.append("iCode,pw,Sue Russel,San Francisco,94086,8,SF High,,pX,pY,pZ,ID#87990\n");
				bufX.append("iCode,pw,Sally Smith,San Francisco,94086,8,SF High,,pX,pY,pZ,ID#65447\n");
				return bufX.toString();
			case 'g': //get players
				return testString;
			case 'r': //get pairings
				return "*" + testString;
			case 'd': //download Rounds at start
			case 'q':
				String testRound = rtnTestRounds();
				// Index 2 is the first letter of the type field: "4,Men1,..." gives 'M', "4,Aen"
				// 'A', "4,Len" 'L'.
				gameType = testRound.charAt(2);
				return testRound;
			case 's':
				return rtnTestAnswers();
			}
		}
		return "";
	}

	/**
	 * Returns test round qCnt, then increments it, so successive calls give rounds 0, 1 and 2 and
	 * "" after that.
	 */
	public String rtnTestRounds() {
		//RoundNumber,GameType,ContentThemeReference,Context,
		//Question,AnswerHeader,AnswerSample
		//RoundParameter String,QsTextArray,,,

		switch(qCnt++) {
		case 0:
			return "4,Men1,C,V,"+
				"Source,,,,,,ACodes,Res,,,Match the numbers.,Ref ABC,"+
				"Screens=MultiScreen "+
				"FlushNbr=1 "+
				"TextColor=magenta "+
				"BoxColor=yellow "+
				"LineCount=1 "+
				"Rows=3 "+
				"Cols=4 "+
				"FontSize=18 "+
				"SortType=Random,"+
				"ONE;one;r1,TWO;two;r2,THREE;three;r3,FOUR;four;r4,"+
				"FIVE;five;r5,SIX;six;r6,SEVEN;seven;r7,EIGHT;eight;r8";
		case 1:
			return "4,Aen,C,V,"+
							"Source,,,,,,ACodes,Res,,,Which is the Jib Sail?,,,"+
							"}Pi.Th.Tr.Na.SailBoat_KG,"+
								"R-3yel 056081036036,W-3yel 140055036036,";
		case 2:
			return "4,Len,C,V,"+
							"Source,,,,,,ACodes,Res,,,Where is Rome?,,"+
							"Loc=215219 "+
							"UnitValue=21 "+
							"Units=Miles,"+
							"}Pi.Ge.Map.General-1_QJ,";
		}
		return "";
	}

	/**
	 * Each set starts with a line "4" followed by comma-separated rows keyed by player ID. Types
	 * other than M, L and A get "".
	 */
	public String rtnTestAnswers() {
		switch(gameType) {
		case 'M':
			return "4\n" +
				"ID#65432,55000,89\n" +
				"ID#12345,65000,122\n"+
				"ID#87990,45000,70\n" +
				"ID#65447,45655,33";
		case 'L':
			return "4\n" +
				"ID#65432,9400,200;100;\n" +
				"ID#12345,7200,300;100;\n" +
				"ID#87990,12099,150;150;";
		case 'A':
			return "4\n" +
				"ID#65432,9400,1;A\n" +
				"ID#12345,7200,0;B\n" +
				"ID#87990,12099,0;B\n" +
				"ID#65447,11234,1;A";
		}
		return "";
	}

    /**
     * Returns a fixed two-line notice string.
     */
    public String copyRight() {
      return "Copyright 2016 by Alex Sample of Exampletown, USA. \n" +
             "All rights reserved World Wide. contact@mail.example";
    }
}

/*
 * Parses one comma-separated round record into 1-based field positions, then turns its data
 * entries (position 20 on by default) into per-zone rows that a game pages through screen by
 * screen. The constructor fills fld and cnt and reads grade, title, question, references and game
 * parameters from fixed positions; setAltParameters can then overlay point value, time, title and
 * question. loadDataArray must run before getNextFlds, setAsUsed or displayDataArray, because it
 * builds data and sets the column indexes they use. Between screens, setAsUsed marks answered
 * rows, and getNextFlds retires further rows and returns the next unused ones. The remaining
 * methods render the fields as history, CSV, HTML, edit or listing text, check category codes and
 * compute a checksum.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGError;
import com.cyletix.common.GameParameters;
import com.cyletix.common.SubField;

import java.util.StringTokenizer;
import java.util.zip.Adler32;

/**
 * Holds both the parsed record and the paging state for one play-through; the paging fields mean
 * something only after loadDataArray.
 */
public class Round {
		
	public String gradeLev;
	public String title;
	public String question = "Q";
	public String theRef = "R";
	public String sn = "SN";
	public String gameParamString = "GPS";
	public String record;
	int[][] pointerToData;
	int[] startingPointForEachZone;
	int tempCnt;
	/**
	 * Number of meaningful positions: one past the last field longer than one character, so fld
	 * can still hold entries at and beyond cnt.
	 */
	int cnt;
	/**
	 * Number of zones: the ZoneMax game parameter, or with Zones on, the highest leading digit
	 * among the data entries plus one, so that zone 0 is included.
	 */
	int zoneMax;
	/**
	 * Column indexes into each data row; all stay 0 until loadDataArray assigns 0 to 3, so
	 * setAsUsed before that writes column 0.
	 */
	int origLnNbrFld;
	int zonePtr;
	int zoneLnNbrFld;
	int refFld;
	int zoneFld;
	/**
	 * Set by getFldPtrs to cnt minus the start position; reset() copies it back into
	 * runningFldCnt, and getNextFlds forces a flush when runningFldCnt is 0 or less.
	 */
	int fldMax;
	int runningFldCnt;
	int timeParm;
	int nbrOfRowsReturned;
	/**
	 * Rows marked by setAsUsed since the last getNextFlds, which subtracts them from its flush
	 * count and then clears this.
	 */
	int nbrOfFldsJustUsed;
	/**
	 * Only consulted inside setAltParameters.
	 */
	int setOverRideTimeParameter;
	boolean thereIsASetOverRideOfTheTimeParameter;
	String authorICode;
	float pointValue = 100f;
	char type;
	/**
	 * The constructor never fills index 0; positions from 1 match the labels in fieldName.
	 */
	public String[] fld;
	public boolean zones;
	// transient fields

	public boolean onLastScreen;
	public boolean isValidRound;
	public boolean scoreHasBeenPosted;
	public boolean forResultsDisplayOnly;
	/**
	 * Indexed [zone][row][cell]; cells 0 to 3 are bookkeeping and the data values start at cell 4.
	 */
	String[][][] data;
	public GameParameters gParm;
	public StringBuffer prob = new StringBuffer();
	/**
	 * Labels for positions 0 to 19; label 0 is used for the field count.
	 */
	String[] fieldName = {"Field Count    ", "SerNbr         ", "Trademark      ", "Validation #   ", "Grade          ",
			"ACSCode        ", "EdCode         ", "GeoCode        ", "TrivCode       ", "Key Word       ",
			"Resources      ", "Royalty Code   ", "Future Use     ", "Future Use     ", "Link           ",
			"Comments       ", "Title          ", "Question       ", "References     ", "Game Parameters"};
	
	/**
	 * setAltParameters runs straight after parsing, so an override from overRideTimeParameter
	 * cannot apply to this call.
	 */
	public Round(String record,CSVLine altCSV) {
		this(record);
		D.d("Round()  record = " + record + "\n"  + "altCSV=  " + altCSV.toLine());
		setAltParameters(altCSV);
	}
	
/**
	 * Creates a Round with a supplied question and point value.
	 * @param record
	 * @param question
	 * @param pointValue
	 */
	public Round(String record,String question,float pointValue) {
		this(record);
		// Assigned after parsing, so they replace the question read from position 17 and the
		// default point value of 100.
		this.question = question;
		this.pointValue = pointValue;
	}

//---------------------------------
	
	public Round(String record) {
		// The record field keeps the whole trimmed text, but only the first line is parsed;
		// without either trademark nothing is parsed, fld stays null and isValidRound is false.
		D.d("Round TOP = -" + record + "-");
		this.record = record.trim(); 
		int pos = record.indexOf("\n");  // Screen out any lines after the first one
		if (pos > 0) {
			record = record.substring(0,pos);
		}
		if (record.indexOf("CyleTix tm") == -1 && record.indexOf("Ed-U-Games tm") == -1) {
			D.d("*****Not a valid Round [No Trademark] = " + record);
			isValidRound=false;
		}
		else {
			int strtPt = 0;
			// Delimiters are returned so empty fields can be seen: a comma right after another
			// comma stores "". Storing starts at index 1, so fld[0] stays null, and a leading
			// comma adds nothing. Example: "a,,b" gives fld[1]="a", fld[2]="", fld[3]="b".
			StringTokenizer st = new StringTokenizer(record,",",true);
			if (st.countTokens() < 2) {
				isValidRound = false;
				return;
			}
			int k=0;
			boolean comma = false;
			cnt=1;
			fld = new String[st.countTokens()];
			while (st.hasMoreTokens()) {
				String s = st.nextToken();
				if (s.charAt(0) != ',') {
					fld[cnt++] = s;
					comma = false;
				}
				else {
					if (comma) fld[cnt++] = "";
					comma = true;
				}
			}
			// Trailing positions of at most one character are dropped from cnt, though their
			// values stay in fld. Example: "x","yy","z" at 1 to 3 stops at 2, so cnt=3.
			int z;
			for (z=cnt-1;z>0;z--) {
				if (fld[z].length() > 1) break;
			}
			cnt = z+1;
			D.d("RoundField.count = " + cnt);
			if (cnt > 1) {
				if (fld[1] != "") {
					D.d("fld[1]  = " + fld[1]);
					sn = fld[1];
					try {
						// A serial number shorter than four characters only logs and leaves type
						// unset.
						type = sn.charAt(3);
					}
					catch (StringIndexOutOfBoundsException e ) {
						D.d("Round. " + e);
					}
				}
								
				// A backquote in the question or references stands for a comma, because a literal
				// comma would split the field.
				gradeLev = fld[4];
				title = fld[16];
				question = fld[17].replace('`', ',');
				theRef = fld[18].replace('`', ','); 
				gameParamString = fld[19];
				gParm = new GameParameters(gameParamString);
				zoneMax = gParm.getInt("ZoneMax");
				// A ZoneMax of -1 falls back to one zone.
				if (zoneMax == -1) zoneMax = 1;
				zones = gParm.getYesNo("Zones");
				isValidRound = true;
				D.d(" Round.zones = " + zones);
				// With Zones on, ZoneMax is ignored: the scan runs from 20 to the first null, past
				// cnt too. Example: leading digits 1, 3 and 2 give 3, then 4 after the increment,
				// so zones 0 to 3 exist.
				if (zones) {
					zoneMax = 0;
					for (int i = 20;i<fld.length;i++) {
						if (fld[i] == null) break; // stop at the first unfilled entry
						try {
							int n = Integer.parseInt(fld[i].charAt(0)+"");
							if (n > zoneMax) zoneMax = n;
						}
						catch (NumberFormatException e) {  // try to continue in spite of missing "z:" prefixes
							EDGError.recordProb("[Round(zones)]-" + sn + " NFE fld["+i+"]");
						}
						catch (StringIndexOutOfBoundsException e) {  // try to continue in spite of missing "z:" prefixes
							EDGError.recordProb("[Round(zones)]-" + sn + " SIOOBE fld["+i+"]");
						}
						catch (NullPointerException e) {  // try to continue in spite of missing "z:" prefixes
							D.d("Round NPE  = [Round(zones)]-" + sn + " NPE fld["+i+"]");
							EDGError.recordProb("[Round(zones)]-" + sn + " NPE fld["+i+"]");
						}
					}
					startingPointForEachZone = new int[zoneMax];
					zoneMax++; 
				}
				else {
					startingPointForEachZone = new int[1]; // since there is only one zone when not playing with zones
				}
			}			
		}
		D.d("Round BOTTOM");
	}
	
	/**
	 * Semicolon-separated sn, grade, point value truncated to int (100.7 is written as 100), time,
	 * title and question.
	 */
	public String getHistoryLine() {
		StringBuffer buf = new StringBuffer();
		buf.append(sn);
		buf.append(';');
		buf.append(gradeLev);
		buf.append(';');
		buf.append((int)pointValue);
		buf.append(';');
		buf.append(timeParm);
		buf.append(';');
		buf.append(title);
		buf.append(';');
		buf.append(question);
		D.d("getHistoryLine()  = " + buf.toString());
		return buf.toString();		
	}
	
	public void setTimeParameter(int timeParm) {
		this.timeParm = timeParm;
	}
	
	/**
	 * Stored only; it takes effect the next time setAltParameters reads a sixth item, so it must
	 * be called before that.
	 */
	public void overRideTimeParameter(int n) {
		setOverRideTimeParameter = n;
		thereIsASetOverRideOfTheTimeParameter = true;
	}
	/**
	 * Overlays values by item position: 4 point value, 5 time, 6 title, 7 question; items 0 to 3
	 * are not applied.
	 */
	public void setAltParameters(CSVLine csv) {
		D.d("Round.setAltParameters() csv.source= " + csv.source);
		D.d("  csv.delimiter= " + csv.delimiter);
		D.d("WWW csv.cnt= " + csv.cnt);
		D.d("Round.  csv.item[0]= " + csv.item[0]);
		if (csv.cnt == 1) csv = new CSVLine(csv.item[0],";");  // a single item is re-split on semicolons
		D.d("WWW  csv.cnt= " + csv.cnt);
		D.d("  csv.toNumberedLine()= "+ csv.toNumberedLine());
		// A NumberFormatException stops the overlay at that item, so a non-numeric item 4 leaves
		// time, title and question unchanged.
		try {
			if (csv.cnt > 4) {
				Float ff = new Float(csv.item[4]);
				pointValue = ff.floatValue();
			}
			if (csv.cnt > 5) {
				D.d("  csv.item[5]= " + csv.item[5]);
				timeParm = (new Integer(csv.item[5])).intValue();

				// Applied only in this branch, so a line with fewer than six items leaves timeParm
				// untouched even when an override is set.
				if (thereIsASetOverRideOfTheTimeParameter) timeParm = setOverRideTimeParameter;

			}
			if (csv.cnt > 6) {
				this.title = csv.item[6];
			}

			if (csv.cnt > 7) {
				question = csv.item[7];				
			}				
		}
		catch (NumberFormatException e ) {
			D.d("Round.setAltParameters.NFE   " + csv.item[3]);
		}
		
		D.d(" setAltParameters() BOTTOM timeParm=" + timeParm);
	}
	
	/**
	 * Restarts paging from the count getFldPtrs recorded; before getFldPtrs runs, fldMax is 0.
	 */
	public void reset() {
		zonePtr = 0;
		runningFldCnt = fldMax;
	}
	

	/**
	 * Writes a fixed 100 whatever pointValue holds, and the raw question field, whose backquotes
	 * are not turned into commas as they are in question.
	 */
	public String getRnd() {
		StringBuffer buf = new StringBuffer();
		buf.append(sn);
		buf.append(",");
		buf.append(fld[4]);
		buf.append(",100,");
		buf.append(fld[16]);
		buf.append(",");
		buf.append(fld[17]);
		return buf.toString();
	}
	
	/**
	 * Computed once and cached: scans the whitespace-separated royalty codes at position 11 and
	 * keeps the text between the leading 'a' and the first underscore of the last such code, e.g.
	 * "a42_10" gives "42"; stays null if none starts with 'a'.
	 */
	public String getAuthorICode() {
		if (authorICode == null) {
			StringTokenizer st = new StringTokenizer(fld[11]);
			while (st.hasMoreTokens()) {
				String code = st.nextToken();
				if (code.charAt(0) == 'a') {
					authorICode = code.substring(1,code.indexOf("_"));
				}
			}
		}
		return authorICode;
	}
	
	/**
	 * isValidCatCodes resets prob itself and appends each failing code, so the result is empty
	 * when every code passes.
	 */
	public String checkForErrors() {
		prob = new StringBuffer();
		isValidCatCodes();
		return prob.toString();
	}

	public String getRef() {
		D.d("Round.getRef()   theRef ="+ theRef);
		String aRef = EC.checkRef(theRef);
		if (aRef.length() > 0) {
			return (aRef);
		}
		else {
			return "";
		}
	}

	public String getProbReport() {
		return prob.toString();
	}

	/**
	 * Writes "-1" into the row's zone-line-number cell, the marker getNextFlds skips, and counts
	 * the row toward the next flush; needs loadDataArray to have built data.
	 */
	public void setAsUsed(int zoneNbr,int zoneLnNbr) {
		D.d("Round.setAsUsed /zoneNbr   =" + zoneNbr + "  " + zoneLnNbr);
		data[zoneNbr][zoneLnNbr][zoneLnNbrFld]  = "-1";
		nbrOfFldsJustUsed++;
		D.d("Round.setAsUsed /zoneNbr nbrOfFldsJustUsed  =" + nbrOfFldsJustUsed);
	}

	/**
	 * Same as the index form, with zone and line taken from the HitBox.
	 */
	public void setAsUsed(HitBox box) {
		D.d("Round.setAsUsed /HitBox = " + box);
		int theZone = box.zoneNbr;
		int theZoneLnNbr = box.zoneLnNbr;
		data[theZone][theZoneLnNbr][zoneLnNbrFld]  = "-1";
		nbrOfFldsJustUsed++;
		D.d("Round.setAsUsed /HitBox nbrOfFldsJustUsed  =" + nbrOfFldsJustUsed);
	}
	

	/**
	 * A non-numeric string makes Long.parseLong throw NumberFormatException to the caller.
	 */
	public boolean validate(String s) {
		if (getCheckSum() == Long.parseLong(s)) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Adler-32 over the serial number and positions 17 to cnt-1 in the platform default charset,
	 * plus cnt times 411107, so the field count also moves the value; cnt=25 adds 10277675.
	 * Positions 2 to 16 are not covered, and reordering positions from 17 on, as mixUp can,
	 * changes the result.
	 */
	public long getCheckSum() {
		Adler32 cksum = new Adler32();
		cksum.update(fld[1].getBytes());  // The SN
		for (int i=17;i<cnt;i++) {
			cksum.update(fld[i].getBytes());
		}
		return cksum.getValue() + (cnt * 37 * 11111);
	}


	/**
	 * Uses 20, the first position after the game parameters, as the start of the data entries.
	 */
	public void loadDataArray(int cols,boolean randomSort) {
		loadDataArray(cols,randomSort,20);
	}

	class DataStrut {
		int zoneNbr;
		int zoneLnNbr;
		int origLnNbr;
		String[] theData;
		DataStrut(int zoneNbr,int zoneLnNbr,int origLnNbr,String s) { }
	}

	/**
	 * Logs every non-empty cell with its zone, row and column; needs data loaded.
	 */
	public void displayDataArray() {
	D.d("DisplayDataArray()  " + data.length+"  " + data[0].length +"  "+data[0][0].length);
		for (int i=0;i<data.length;i++) {
			for (int j=0;j<data[i].length;j++) {
				for (int k=0;k<data[i][j].length;k++) {
					if (data[i][j][k] != null && data[i][j][k] != "") D.d(i+ "  " + j +" " + k + " " + data[i][j][k]);
				}
			}
		}
		
	}

	/**
	 * Builds data from the per-zone positions getFldPtrs returns: each row has cols+4 cells: 0 is
	 * the position relative to strtPt, 1 the zone, 2 the row number within the zone (later "-1"
	 * when used), 3 the reference, and 4 on the data values. Example: strtPt 20 and position 23
	 * put "3" in cell 0.
	 */
	public void loadDataArray(int cols,boolean randomSort,int strtPt) {
		 D.d("loadDataArray() Top  zoneMax= "+zoneMax);
				
		int[][] ptrs = getFldPtrs(zoneMax,strtPt,randomSort);
		// Each zone's row array is sized from that zone's own pointer count.
		data = new String[zoneMax][][];
		for (int zz = 0;zz<zoneMax;zz++) {
			data[zz] = new String[ptrs[zz].length][cols+4];
		}
		origLnNbrFld = 0;
		zoneFld      = 1;
		zoneLnNbrFld = 2;
		refFld       = 3;
		for (int z=0;z<zoneMax;z++) {
			for (int j=0;j<data[z].length;j++) {
				int ptr = ptrs[z][j];  // the original field position on the Round
				data[z][j][origLnNbrFld] = (ptr-strtPt) +"";
				int zz=0;
				// The entry is split with ';' into cols+3 slots: cols data values, then a
				// reference.
				SubField sb = new SubField(fld[ptr],";",cols+3);
				if (zones) {
					try {					
						// With zones the first character of the first subfield is the zone
						// digit; it is stripped so the data starts cleanly.
						data[z][j][zoneFld] = sb.fld[0].substring(0,1);
						sb.fld[0] = sb.fld[0].substring(1);
					} catch (StringIndexOutOfBoundsException e) {
						D.d("Zone Index Prob=  " + e);
					}
				}
				else {
					data[z][j][zoneFld] = "0"; // everything is in the "0" zone when zoning is not used
				}
				data[z][j][zoneLnNbrFld] = j+"";
				for (int i=4;i<4+cols;i++) { // the data fields follow the four bookkeeping fields
					data[z][j][i] = sb.fld[zz++];
				}
				// A reference is stored only when the slot after the data is present; otherwise
				// cell 3 stays null.
				if (sb.fld[zz] != null) {
					data[z][j][refFld] = sb.fld[zz];
				}
			}			
		}
	}
	
	/**
	 * Returns up to rowsOrMatches rows for the next screen. It first retires flushCnt minus the
	 * rows already marked by setAsUsed, and at least one unless flushCnt is 0. Retiring and
	 * picking both take the earliest unused rows, so the rows shown last time go first. Example:
	 * rows 0 to 3 shown, row 1 answered, flushCnt 4: rows 0, 2 and 3 are retired and the next
	 * screen gets rows 4 to 7.
	 */
	public String[][] getNextFlds(int flushCnt,int rowsOrMatches,int colsPlus) {
		D.d(flushTestNbr++ +" Round.getNextFlds() flushCnt= " +flushCnt+" rowsOrMatches=  " + rowsOrMatches
				  +" colsPlus= " + colsPlus +" runningFldCnt=" + runningFldCnt+" onLastScreen= "+onLastScreen);
		boolean onFirstScreen = false;
		if (flushCnt == 0) onFirstScreen = true; // when on first screen no flushing is done (nothing has been answered yet)

		// onFirstScreen was already set from the incoming value, so unless the call began at 0,
		// the minimum of one row still applies here.
		if (onLastScreen) flushCnt = 0;
		if (runningFldCnt <= 0) flushCnt = 1; // cycle through again
		D.d("===== flushCnt= " +flushCnt+" zoneMax= " + zoneMax + " colsPlus= " + colsPlus);
		// Unfilled rows stay arrays of colsPlus nulls; filled rows are the data rows themselves,
		// not copies, so later marks show through.
		String[][] ss = new String[rowsOrMatches][colsPlus];
		// tempCnt counts calls over the object's lifetime and is not reset here, so from the 101st
		// call EC.throwException is invoked.
		if (++tempCnt > 100) {
			EC.throwException();	
		}
		// This local shadows the field cnt.
		int cnt = 0;
		int maxCycles = rowsOrMatches * zoneMax;
		D.d("AA flushCnt= " + flushCnt);
		D.d("data[0].length    =" + data[0].length);

		StringBuffer bufA = new StringBuffer();
		for (int i=0;i<data[0].length;i++) {
			bufA.append(data[0][i][2]);
			bufA.append(", ");
		}
		D.d("Before Flushing=  " +bufA.toString());
	
		
		int nbrOfFldsToFlush = flushCnt - nbrOfFldsJustUsed;
		if (onFirstScreen) {
			nbrOfFldsToFlush = 0;
		}
		else {
			if (nbrOfFldsToFlush <= 0) nbrOfFldsToFlush = 1;
		}
		D.d("AA nbrOfFldsToFlush=  " + nbrOfFldsToFlush);
		OUT:
		if (nbrOfFldsToFlush > 0) {
			for (int i=0;i<zoneMax;i++) {

				// This loop uses each zone's own row count.
				for (int j=0;j<data[i].length;j++) {
					D.d(" data[i][j][2]   =" + data[i][j][2]);
					if (data[i][j][2] != "-1") {
						D.d(" Substituting -1 to what was  " + data[i][j][2]);
						data[i][j][2]  = "-1";
						if (--nbrOfFldsToFlush <= 0) break OUT;
					}
				}
			}
		}
		D.d("BB nbrOfFldsToFlush=  " + nbrOfFldsToFlush);
		bufA = new StringBuffer();
		for (int i=0;i<data[0].length;i++) {
			bufA.append(data[0][i][2]);
			bufA.append(", ");
		}
		D.d("After Flushing=  " +bufA.toString());
		boolean[][] justNowSelected = new boolean[zoneMax][];
		for (int i=0;i<zoneMax;i++) {
			justNowSelected[i] = new boolean[data[i].length];
		}
		int test = 0;
		D.d(" cNt = " +cnt);
		OUTER:
		for (int i=0;i<zoneMax;i++) {
			D.d("i " + i);
			for (int j=0;j<data[i].length;j++) {
				D.d("j " + j + "  " + justNowSelected[i][j]);
				if (data[i][j][2] == "-1" || justNowSelected[i][j]) {
					// when data item has been used or program has picked it on this cycle
				}
				else {
					ss[cnt] = data[i][j];
					justNowSelected[i][j] = true;  
					try {
						D.d(cnt + " = " + ss[cnt][4] + " , " + ss[cnt][5] + " , " + ss[cnt][6]);
					}
					catch (ArrayIndexOutOfBoundsException e) {
						
					}
					
					cnt++;
					if (cnt >= rowsOrMatches) {
						 D.d(" cnT >= rowsOrMatches =");
					     break OUTER;
						
					}
				}
			}
		}
		// Records how many of the returned rows are filled.
		nbrOfRowsReturned = cnt;
		try {
			D.d("getNextFlds() Bottom maxCycles= " + maxCycles + " cnt= " +cnt+"runningFldCnt   "+ runningFldCnt + " ss[4][0]= " +    ss[4]);
		}
		catch (ArrayIndexOutOfBoundsException e) {
			D.d("getNextFlds() Bottom maxCycles= " + maxCycles + " cnt= " +cnt+"runningFldCnt   "+ runningFldCnt + " ss[4][0]= " +    "OOB");
		}
		
		// Cleared so that marks from this screen are not subtracted again at a later flush.
		nbrOfFldsJustUsed = 0;
		return ss;
	}
	int flushTestNbr;
	/**
	 * Shuffles fld[startPoint..cnt-1] in place with twice range random swaps; a range of 0 or less
	 * does nothing. It changes getCheckSum when positions from 17 move.
	 */
	public void mixUp(int startPoint) {
		int range = cnt-startPoint;
		int rx,ry;
		String temp;
		for (int i=0;i<(range*2);i++) {
			rx = (int)(Math.random()*range)+startPoint;
			ry = (int)(Math.random()*range)+startPoint;
			temp = fld[rx];
			fld[rx] = fld[ry];
			fld[ry] = temp;
		}

	}
	
	/**
	 * Groups positions strtPt..cnt-1 by zone as lists of fld indexes, shuffled within each zone
	 * when sort is set, and sets fldMax and runningFldCnt. With one zone every position goes to
	 * zone 0 without its text being read; otherwise the leading digit picks the zone, and entries
	 * that are empty or start with a non-digit are left out.
	 */
	public int[][] getFldPtrs(int zoneMax,int strtPt,boolean sort) {
		fldMax =  cnt-strtPt;

		runningFldCnt = fldMax;
		int zoneNbr;
		int fldNbr;
		zoneNbr = 0;
		fldNbr = 0;
		int[][] nn = new int[zoneMax][];
		int[] zoneCnt = new int[zoneMax];
		StringBuffer[] zoneNumbers = new StringBuffer[zoneMax];
		for (int i=0;i<zoneMax;i++) {
			zoneNumbers[i] = new StringBuffer();
		}
		if (zoneMax == 1) {
			nn[0] = new int[fldMax];
			if (sort) {
				int[] mixup = EC.getMixedArray(fldMax);
				for (int i=0;i<fldMax;i++) {
					nn[0][i]=mixup[i]+strtPt;
				}
				return nn;
			}
			for (int i=0;i<fldMax;i++) {
				nn[0][i]=i+strtPt;
			}
			return nn;

		}
		// Example: strtPt 20, cnt 24, entries "0a","1b","0c","1d" and zoneMax 2 give {20,22} and
		// {21,23} when unsorted.
		for (int i=strtPt;i<cnt;i++) {
			try {
				int nx=Integer.parseInt(fld[i].substring(0,1));
				zoneCnt[nx]++;
				zoneNumbers[nx].append(i+",");
			}
			catch (NumberFormatException e) {
			}
			catch (StringIndexOutOfBoundsException siobe) {
				D.d(i + " - " + fld[i] + " \n " + siobe);
			}
		}
		for (int i=0;i<zoneMax;i++) {
			nn[i] = new int[zoneCnt[i]];
			StringTokenizer st = new StringTokenizer(zoneNumbers[i].toString(),",");
			int[] mixup=EC.getMixedArray(zoneCnt[i]);
			for (int j=0;j<zoneCnt[i];j++) {
				try {
					if (st.hasMoreTokens() ) {
						int ns = Integer.parseInt(st.nextToken());
						// With sort, the j-th position found goes to slot mixup[j] rather than
						// slot j.
						if (sort) {
							nn[i][mixup[j]] = ns;
						}
						else {
							nn[i][j] = ns;
						}
					}
				}
				catch (NumberFormatException e) {
				}
				
			}
		}
		return nn;
	}
	
	/**
	 * Groups the entry strings themselves by leading digit, mapping digits 1 to 9 to slots 0 to 8,
	 * unlike getFldPtrs which starts at zone 0; the zone digit stays on each string. Example:
	 * "1x","2y","1z" give {"1x","1z"} and {"2y"} when unsorted.
	 */
	public String[][] zoneOut(int startPt,boolean randomSort) {
		int[] zoneCnt = new int[9];
		StringBuffer[] zoneNumbers = new StringBuffer[9];
		for (int i=0;i<9;i++) {
			zoneNumbers[i] = new StringBuffer();
		}
		int maxZones = 0;
		for (int i=startPt;i<cnt;i++) {
			try {
			int nn=Integer.parseInt(fld[i].substring(0,1));
			if (nn > maxZones) maxZones = nn;
			nn--;
			zoneCnt[nn]++;
			zoneNumbers[nn].append(i+",");
			}
			catch (NumberFormatException | StringIndexOutOfBoundsException e ) {
			}
		}
		String[][] data=new String[maxZones][];
		for (int i=0;i<maxZones;i++) {
			data[i] = new String[zoneCnt[i]];
			StringTokenizer st = new StringTokenizer(zoneNumbers[i].toString(),",");
			int[] mixup=EC.getMixedArray(zoneCnt[i]);
			for (int j=0;j<zoneCnt[i];j++) {
				try {
					if (st.hasMoreTokens() ) {
						int ns = Integer.parseInt(st.nextToken());
						if (randomSort) {
							data[i][mixup[j]] = fld[ns];
						}
						else{
							data[i][j] = fld[ns];
						}
					}
					
				}
				catch (NumberFormatException e) {
				}
				
			}
		}
		return data;
	}

	/**
	 * Joins positions 0..cnt-1 with commas, nulls written as empty; since fld[0] is null the text
	 * starts with a comma, and EC removes the trailing commas.
	 */
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer(1000);
		for (int i=0;i<cnt;i++) {
			if (fld[i] != null) {
				buf.append(fld[i] + ",");
			}
			else {
				buf.append(","); 
			}
		}
		return EC.removeAllTrailingCommas(buf.toString());
	}
	
	/**
	 * Splits the royalty codes on whitespace.
	 */
	public static String[]  getAuthorArray(String royaltyCodes) {
		StringTokenizer st = new StringTokenizer(royaltyCodes);
		int cnt = st.countTokens();
		String[] royaltyCodeArray = new String[cnt];
		for (int i=0;i<cnt;i++) {
			royaltyCodeArray[i] = st.nextToken();
		}
		return  royaltyCodeArray;
	}
	
	/**
	 * Example: "Last" alone gives "-- Last", and an empty string gives "-- --".
	 */
	public static StringBuffer convertAuthorDirToAuthorName(String authorDir) { // the format of the authorDir is Last.First
		 StringTokenizer st = new StringTokenizer(authorDir, ".");
	     int cnt = st.countTokens();
	     StringBuffer buf = new StringBuffer();
	     String[] part = new String[cnt];
	     for (int i=0;i<cnt;i++) {
	    	 part[i] = st.nextToken();
	     }
	     if (cnt >= 2) {
	    	 buf.append(part[1]);
	     }
	     else {
	    	 buf.append("--");
	     }
	     buf.append(" ");
	     if (cnt >= 1) {
	    	 buf.append(part[0]);
	     }
	     else {
	    	 buf.append("--");
	     }
	     return buf;
	}
	/**
	 * Builds an HTML ownership table from codes made of a letter, an author code, an underscore
	 * and a whole number of units. Each share is units over the total, truncated: 30 and 10 give
	 * 75 and 25. Codes under four characters, or not splitting into exactly two parts at
	 * underscores, are left out of the total.
	 */
	public static String breakOutAuthorCodeArray(String[] royaltyCodeArray,boolean htmlOutput) {
		StringBuffer buf = new StringBuffer();
		String rtnCode = null;
		if (htmlOutput) {
			rtnCode = "<BR>";
		}
		else {
			rtnCode = "\n";
		}
		int cnt = royaltyCodeArray.length;
		char[] royaltyCode = new char[cnt];
		int[] rwu = new int[cnt];
		String[] authorICode = new String[cnt];
		StringTokenizer st;
		int totalRWU = 0;
		int percentOwnership;
		for (int i = 0; i < cnt; i++) {
			D.d(" royaltyCodeArray[i]= " + royaltyCodeArray[i]);
			if (royaltyCodeArray[i].length() < 4) {
				D.d("EC.breakOutAuthorCodeArray.lengthProb= "
						+ royaltyCodeArray[i]);
				continue;
			}
			royaltyCodeArray[i].charAt(0);
			st = new StringTokenizer(royaltyCodeArray[i], "_");
			if (st.countTokens() != 2) {
				D.d("EC.breakOutAuthorCodeArray.prob= " + royaltyCodeArray[i]);
				continue;
			}
			royaltyCode[i] = royaltyCodeArray[i].charAt(0);
			authorICode[i] = st.nextToken().substring(1);
			D.d("authorICode[i]  " + authorICode[i]);
			try {
				rwu[i] = Integer.parseInt(st.nextToken());
			} catch (NumberFormatException e) {
				D.d("EC.breakOutAuthorCodeArray.NFE= " + royaltyCodeArray[i]);
				continue;
			}

			totalRWU += rwu[i];

		}
		D.d("totalRWU=  " + totalRWU);
		
		buf.append("<p>The breakout of ownership is as follows:</p><table border=\"0\" cellpadding=\"4\" width=\"100%\" cellspacing=\"4\"  bordercolor=\"#0000FF\" bgcolor=\"#00FFFF\">");
		buf.append("<tr><td width=\"40%\"><b><u>Title</u></b></td><td width=\"40%\"><u><b>Name</b></u></td><td width=\"20%\"><b><u>Percent Ownership</u></b></td></tr>"); 
		for (int i = 0; i < cnt; i++) {
			D.d("royaltyCode[i]  " + royaltyCode[i]);
			D.d("((int) royaltyCode[i])-97=  " + (((int) royaltyCode[i]) - 97));
			try {
				buf.append("<tr><td>");
				// The letter picks the title: 'a' is entry 0 of EC.royaltyDef.
				buf.append(EC.royaltyDef[royaltyCode[i] - 97]);
				buf.append("</td><td>");
				buf.append(convertAuthorDirToAuthorName(EC
						.getAuthorDir(authorICode[i])));
				buf.append("</td><td>");
				percentOwnership = (int) (100f * ((float) rwu[i] / (float) totalRWU));
				buf.append(percentOwnership);
				buf.append("</td></tr>");
			} catch (ArrayIndexOutOfBoundsException e) {
				D.d("Round.breakOutAuthorCodeArray.AEOOBE  " + royaltyCode[i]);
			}
		}
		buf.append("</table>");
		return buf.toString();
	}

	/**
	 * Built from the full trimmed text, including any lines after the first that the constructor
	 * did not parse.
	 */
	public CSVLine getCSVline() {
		return new CSVLine(record);
	}
	/**
	 * Page order: heading, EC.roundDef text, the author (directly for a single royalty code, else
	 * the ownership table), field count, point value, labelled positions 1 to 18, then positions
	 * from 19 numbered from 0, so the game parameters appear as 0.
	 */
	public String toHTMLLine() {
		StringBuffer buf = new StringBuffer(2000);
		buf.append("<html><head>Round ");
		buf.append(sn);
		buf.append("</head><body>");
		buf.append("<p align=\"center\"><font color=\"#0000FF\" size=\"5\"><b>Round ");
		buf.append(sn);
		buf.append("</b></font></p>");
		buf.append(EC.roundDef().replaceAll("\n","<BR>"));
		D.d("fld[11]  =" + fld[11] + "-"); 
		String[] rwuCode = getAuthorArray(fld[11]);
		if (rwuCode.length == 1) {
			buf.append(EC.getAuthorDir(rwuCode[0].substring(1,rwuCode[0].indexOf("_"))));
		}
		else {
			buf.append("<BR>The Round being played was created by the following: ");
			buf.append(breakOutAuthorCodeArray(rwuCode, true));
		}
		buf.append("<BR>For more information about the Game and Set, including their Authors click on the corresponding \"Detail\" button above. ");
		buf.append("<BR><BR>The below list breaks down the Round into its fields:<BR><font color=\"#0000FF\"><TABLE></TR><TD><B>");
		buf.append(fieldName[0]);
		buf.append(":</B> </TD><TD> " );
		buf.append(cnt);
		buf.append("</TD></TR>");
		buf.append("</TR><TD><B>Point Value : </B></TD><TD>");
		buf.append(pointValue);
		buf.append("</TD></TR>");
		
		for (int i = 1; i<19; i++) {
			if (fld[i] != null) {
				buf.append("</TR><TD><B>");
				buf.append(fieldName[i]);
				buf.append(":</B> </TD><TD>");
				buf.append(fld[i]);
				buf.append("</TD></TR>");
			}
			else {
					buf.append("</TR><TD>");
					buf.append(fieldName[i]);
					buf.append(": </TD><TD>----</TD></TR>");
			}
		}
		for (int i = 19; i < cnt; i++) {
			if (fld[i] == null) {
				buf.append("</TR><TD>----</TD><TD>----</TD></TR>");
			}
			else {
				buf.append("</TR><TD><B>");
				buf.append(i - 19);
				buf.append(":</B></TD><TD>");
				buf.append(fld[i]);
				buf.append("</TD></TR>");
			}
		}

		buf.append("</TABLE></body></html>");
		return buf.toString();
	}
	/**
	 * Positions 1 and 15 to 19, then data entries from 20 up to the first null, each followed by a
	 * comma; it reads up to fld.length, so short trailing entries cut from cnt are included.
	 */
	public String toExmLine() {
		StringBuffer buf = new StringBuffer(1000);
	    int[] ii = new int[]{1,15,16,17,18,19};
	    for (int i=0;i<ii.length;i++) {
	    	buf.append(fld[ii[i]]);
	    	buf.append(",");
	    }
		for (int i=20;i<fld.length;i++) {
			if (fld[i] == null) break;
			buf.append(fld[i]);
			buf.append(",");
		}
	    return buf.toString();
	}
	/**
	 * Same joining as toString, without positions 0, 2 and 3.
	 */
	public String toEdit() {
		StringBuffer buf = new StringBuffer(3000);
	    for (int i=0;i<cnt;i++) {
	    	if (i == 0 || i == 2 || i == 3) continue;  // these are transient type fields and are not stored
	    	if (fld[i] != null) {
		    	buf.append(fld[i] + ",");
	    	}
	    	else {
	    		buf.append(",");
	    	}
	    }
	    return EC.removeAllTrailingCommas(buf.toString());
	}

	/**
	 * Numbered listing: the 20 labelled positions with two-digit numbers, then each later position
	 * as Round Data; a null fld is caught as NullPointerException and the text built so far is
	 * returned.
	 */
	public String toLine() {
		D.d("Round.toLine()  = " );
		StringBuffer buf = new StringBuffer(1000);
		try {
			for (int i = 0; i < fieldName.length; i++) {
				 if (i < 10) buf.append("0");  // precede single digit with "0"
				buf.append(i);
				buf.append(" ");
				buf.append(fieldName[i]);
				buf.append(": ");
				if (fld[i] != null) buf.append(fld[i]);
				buf.append("\n");
			}
			for (int i = fieldName.length;i < cnt; i++) {
				buf.append(i);
				buf.append(" ");
				buf.append("Round Data     : ");
				buf.append(fld[i]);
				buf.append("\n");
			}
		}
		catch(NullPointerException e) {
			D.d("Round.toLine() NPE  = " );
		}
		return buf.toString();
	}

	/**
	 * Checks positions 5 to 8 (ACS, Ed, Geo and Triv codes): each whitespace-separated code must
	 * pass EC.isValidCatPath for the matching EC.categoryCode entry; failures go into prob and
	 * make the result false, and empty positions are skipped.
	 */
	public boolean isValidCatCodes()  {
		D.d("********************isValidCatCodes() ");
 		boolean isOK = true ;
 		prob = new StringBuffer();
		for (int i=0;i<4;i++) {
			String theCode = fld[i+6];
			if (fld[i+5].length() > 0) {
				StringTokenizer st =  new StringTokenizer(fld[i+5]);
				while (st.hasMoreTokens()) {
					String s = st.nextToken();
					if (!EC.isValidCatPath(EC.categoryCode[i],s)) {
						prob.append(",  " + EC.categoryCode[i] + " --- " + s);
						isOK = false;
					}
				}
			}
		}
		return isOK;
	}
}

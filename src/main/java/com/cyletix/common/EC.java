package com.cyletix.common;

import java.awt.Color;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.*;
import java.net.*;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Random;
import javax.swing.JEditorPane;

import com.cyletix.games.Round;

/**
 * Common static helpers and settings used by all three programs: strings, CSV and
 * fixed-width display lines, arrays and sorting, colours and geometry, files and URLs,
 * server calls, validation and start-up settings.
 */
public final class EC {

    private EC() {
    }


    // ------------------------------------------------------------------------------------------
    // Strings, CSV lines and fixed-width display lines
    // ------------------------------------------------------------------------------------------

    /** The tokens of s between any of the delimiter characters (empty tokens dropped); null gives none. */
    public static String[] getStringArrayFmString(String s, String delimiters) {
        if (s == null) {
            return new String[0];
        }
        // StringTokenizer skips runs of delimiters, so "a,,b" with "," gives two tokens, and a
        // string of only delimiters gives none.
        java.util.StringTokenizer st = new java.util.StringTokenizer(s, delimiters);
        String[] ss = new String[st.countTokens()];
        for (int i = 0; i < ss.length; i++) {
            ss[i] = st.nextToken();
        }
        return ss;
    }

    /** The lines of s; blank lines and carriage returns are dropped. */
    public static String[] getStringArrayFmRtnSeparatedString(String s) {
        // Both characters are delimiters, so "a\r\nb" gives {"a","b"}, and a "\r\n" pair makes no
        // empty line between them.
        return getStringArrayFmString(s, "\n\r");
    }

    /** The tokens of s, each with prefix put in front (GameQ indents its list entries this way). */
    public static String[] getStringArrayFmStringWithPrefix(String s, String delimiters, String prefix) {
        String[] ss = getStringArrayFmString(s, delimiters);
        for (int i = 0; i < ss.length; i++) {
            ss[i] = prefix + ss[i];
        }
        return ss;
    }

    /** Same as getStringArrayFmString: an empty reply gives a zero-length array. */
    public static String[] rtnStringArrayFmString(String s, String delimiters) {
        return getStringArrayFmString(s, delimiters);
    }

    /** The first character of each token, e.g. "R,C,G,K" with "," gives {'R','C','G','K'}. */
    public static char[] getCharArrayFmString(String s, String delimiters) {
        String[] ss = getStringArrayFmString(s, delimiters);
        char[] cc = new char[ss.length];
        for (int i = 0; i < ss.length; i++) {
            // Each token must hold a non-blank character; after trim a blank token has no first
            // character to read and charAt(0) throws.
            cc[i] = ss[i].trim().charAt(0);
        }
        return cc;
    }

    /** The elements joined with separator between them; null elements count as empty. */
    public static String getStringFromArray(String[] ss, String separator) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < ss.length; i++) {
            if (i > 0) {
                buf.append(separator);
            }
            if (ss[i] != null) {
                buf.append(ss[i]);
            }
        }
        return buf.toString();
    }

    /** Each non-null element followed by a new line, so several results can be appended in a row. */
    public static String getStringFromStringArray(String[] ss) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < ss.length; i++) {
            if (ss[i] != null) {
                // Null entries are skipped together with their line end, so the result can hold
                // fewer lines than ss.length.
                buf.append(ss[i]).append('\n');
            }
        }
        return buf.toString();
    }

    public static String getStringFromObjectArray(Object[] obj, String separator) {
        return getStringFromArray(convertObjectArrayToStringArray(obj), separator);
    }

    public static String getJoinedStringArray(String[] ss, char separator) {
        return getStringFromArray(ss, String.valueOf(separator));
    }

    /** The lines joined with new lines between them. */
    public static String getRtnSeparatedStringFmStringArray(String[] ss) {
        return getStringFromArray(ss, "\n");
    }

    /** One line per array element, for debug output. */
    public static String convertStringArrayToString(String[] ss) {
        return ss == null ? "null" : getStringFromArray(ss, "\n");
    }

    /** Each CSV line as text (CSVLine.toLine), one per line. */
    public static String getStringFromCSVArray(CSVLine[] csv) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < csv.length; i++) {
            // Every entry of csv must be non-null; unlike getRtnSeparatedStringFmCSVArray, the
            // result ends with a line end.
            buf.append(csv[i].toLine()).append('\n');
        }
        return buf.toString();
    }

    /** The CSV lines written with separator between their fields, new lines between the lines. */
    public static String getRtnSeparatedStringFmCSVArray(CSVLine[] csv, char separator) {
        String[] ss = new String[csv.length];
        for (int i = 0; i < csv.length; i++) {
            ss[i] = csv[i].toLine(separator);
        }
        return getStringFromArray(ss, "\n");
    }

    /** Each CSV line as text (CSVLine.toLine). */
    public static String[] convertFromCSVArrayToStringArray(CSVLine[] csv) {
        String[] ss = new String[csv.length];
        for (int i = 0; i < csv.length; i++) {
            ss[i] = csv[i].toLine();
        }
        return ss;
    }

    public static CSVLine[] getCSVArrayFmStringArray(String[] ss, String delimiter) {
        CSVLine[] csv = new CSVLine[ss.length];
        for (int i = 0; i < ss.length; i++) {
            csv[i] = new CSVLine(ss[i], delimiter);
        }
        return csv;
    }

    /** Comma-separated lines to CSVLines. */
    public static CSVLine[] getCSVArrayFmStringArray(String[] ss) {
        return getCSVArrayFmStringArray(ss, ",");
    }

    /** One CSVLine per line of s, split the same way as getStringArrayFmRtnSeparatedString. */
    public static CSVLine[] getCSVArrayFmRtnSeparatedString(String s, String delimiter) {
        return getCSVArrayFmStringArray(getStringArrayFmRtnSeparatedString(s), delimiter);
    }

    public static CSVLine[] getCSVArrayFmRtnSeparatedString(String s) {
        return getCSVArrayFmRtnSeparatedString(s, ",");
    }

    /** Field fldNbr of every line ("" where a line has no such field). */
    public static String[] getSingleStringFromCSVArray(CSVLine[] csv, int fldNbr) {
        String[] ss = new String[csv.length];
        for (int i = 0; i < csv.length; i++) {
            // fldNbr is only compared with cnt, so it must not be negative.
            ss[i] = fldNbr < csv[i].cnt ? csv[i].getItem(fldNbr) : "";
        }
        return ss;
    }

    /** Removes field fldNbr from every line that has it. */
    public static void removeAFldFmCSVArray(CSVLine[] csv, int fldNbr) {
        for (int i = 0; i < csv.length; i++) {
            // Lines that are too short to have field fldNbr are left as they are, so afterwards
            // the lines can hold different counts.
            if (fldNbr >= 0 && fldNbr < csv[i].cnt) {
                csv[i].removeAnItem(fldNbr);
            }
        }
    }

    /** The given fields of each line joined by commas, the lines separated by lineSeparator. */
    public static String getSelectedFldsFmCSVArray(CSVLine[] csv, int[] fldNbrs, String lineSeparator) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < csv.length; i++) {
            for (int j = 0; j < fldNbrs.length; j++) {
                if (j > 0) {
                    buf.append(',');
                }
                // A missing field still gets its comma, so every line has fldNbrs.length - 1
                // commas and the columns stay lined up.
                if (fldNbrs[j] < csv[i].cnt) {
                    buf.append(csv[i].getItem(fldNbrs[j]));
                }
            }
            buf.append(lineSeparator);
        }
        return buf.toString();
    }

    /** "4,2,3,1,5" for debug output. */
    public static String returnCSVLineFromAnArrayOfInts(int[] nn) {
        return returnListOfInts(nn);
    }

    /** "n - line" for every element, numbered from firstNbr, one per line. */
    public static String placeNumberAndTextInFrontOfEachLineInAnArray(String[] ss, int firstNbr, String text) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < ss.length; i++) {
            // Example: ({"x","y"}, 1, " - ") gives "1 - x\n2 - y\n"; text goes in as given, so it
            // carries its own blanks.
            buf.append(firstNbr + i).append(text).append(ss[i]).append('\n');
        }
        return buf.toString();
    }

    // ---- fixed-width display lines ----
    //
    // A display line holds one column per width: every column but the last is padded or cut by
    // pac to its width and followed by one blank (RndHeaderPanel's hit ranges and
    // SetAssemblyPanel.getItemFmDisplayLine count the same way); the last column is written
    // whole, so nothing at the end of a line (questions, set parameters, instruction texts) is
    // lost when the line is read back. Reading cuts at the same positions and trims each column.

    /** The csv fields from strtFld on, laid out by widths and alignments. */
    public static String convertFmCSVToDisplayLine(CSVLine csv, int strtFld, int[] widths, char[] alignments) {
        StringBuffer buf = new StringBuffer();
        // widths.length sets the column count; alignments needs at least widths.length - 1
        // entries, because the last column is never padded.
        int last = widths.length - 1;
        for (int i = 0; i <= last; i++) {
            int k = strtFld + i;
            // Missing fields print as blank columns, so a short line keeps the layout of the
            // columns it does have.
            String s = k < csv.cnt ? csv.getItem(k) : "";
            if (i < last) {
                // Example: with width 4, "Rnd" becomes "Rnd " and then the separating blank, so
                // the next column starts at position 5.
                buf.append(pac(s, widths[i], alignments[i])).append(' ');
            } else {
                buf.append(s);
            }
        }
        return buf.toString();
    }

    /** The csv fields from strtFld on in the round/set line layout (fldlength, alignment). */
    public static String convertFmCSVToDisplayLine(CSVLine csv, int strtFld) {
        // fldlength and alignment are the same arrays the createSet layout uses, so the round/set
        // lists and the set-creation list print alike.
        return convertFmCSVToDisplayLine(csv, strtFld, fldlength, alignment);
    }

    public static String[] convertFmCSVToDisplayLine(CSVLine[] csv, int strtFld) {
        String[] ss = new String[csv.length];
        for (int i = 0; i < csv.length; i++) {
            ss[i] = convertFmCSVToDisplayLine(csv[i], strtFld);
        }
        return ss;
    }

    /** The columns of a display line cut at the widths, trimmed; the last runs to the line's end. */
    public static CSVLine getCSVLineFmDisplayLine(String line, int[] widths) {
        return strFmDisplayLine(line, widths, 0);
    }

    /** A round/set display line (fldlength) as CSV, its first column in field strtPt. */
    public static CSVLine getCSVLineFmDisplayLine(String line, int strtPt) {
        // strtPt empty fields come first, so the columns can be read as though fields already
        // stood in front of them.
        return strFmDisplayLine(line, fldlength, strtPt);
    }

    public static CSVLine convertFmDisplayToCSV(String line, int[] widths) {
        return getCSVLineFmDisplayLine(line, widths);
    }

    public static CSVLine convertFmDisplayToCSV(String line, int strtPt) {
        return getCSVLineFmDisplayLine(line, strtPt);
    }

    public static CSVLine[] getCSVLinesFmDisplayLines(String[] lines, int[] widths) {
        CSVLine[] csv = new CSVLine[lines.length];
        for (int i = 0; i < lines.length; i++) {
            csv[i] = getCSVLineFmDisplayLine(lines[i], widths);
        }
        return csv;
    }

    /** As getCSVLinesFmDisplayLines, with fld inserted as field fldNbr of every line. */
    public static CSVLine[] getCSVLinesFmDisplayLines(String[] lines, int[] widths, String fld, int fldNbr) {
        CSVLine[] csv = getCSVLinesFmDisplayLines(lines, widths);
        for (int i = 0; i < csv.length; i++) {
            // fld goes in after the columns are read, so fldNbr counts positions in the parsed
            // line.
            csv[i].addFld(fld, fldNbr);
        }
        return csv;
    }

    /** The lines of a create-set list (cut by widths) as CSV, e.g. for sorting on a column. */
    public static CSVLine[] reformatCreateSetArrayToCSVArray(String[] lines, int[] widths) {
        return getCSVLinesFmDisplayLines(lines, widths);
    }

    /**
     * A round/set display line as CSV. The columns are joined by separator and parsed as one
     * comma-separated line from field strtPos on; with ';' the whole play line is a single field,
     * so toLine() gives "Rnd;AA.Aen00001;1;..." ready to go between the commas of a set.
     */
    public static CSVLine reformatRndToCSV(int strtPos, String line, char separator) {
        // The cut always uses fldlength, whatever strtPos is, so line must be a full round/set
        // display line.
        CSVLine csv = getCSVLineFmDisplayLine(line, fldlength);
        StringBuffer buf = new StringBuffer();
        // The columns are joined with separator and then parsed again on ','; with ',' a comma
        // inside a column, as in a question, gives an extra field.
        for (int i = 0; i < csv.cnt; i++) {
            if (i > 0) {
                buf.append(separator);
            }
            buf.append(csv.item[i]);
        }
        return new CSVLine(buf.toString(), ",", strtPos);
    }

    public static CSVLine reformatRndToCSV(int strtPos, String line) {
        return reformatRndToCSV(strtPos, line, ',');
    }

    /**
     * Round lines from the server ("SerNbr,Grade,Points,Title,Question", as Round.getRnd writes them)
     * as round/set display lines: "Rnd" in front, a count of 1 after the
     * serial number and a time code of 0 after the points.
     */
    public static String[] setRndDisplay(String[] lines) {
        String[] ss = new String[lines.length];
        for (int i = 0; i < lines.length; i++) {
            CSVLine csv = new CSVLine(lines[i].trim());
            // Fields go in from the highest position down, so each position still counts in the
            // server line: "AA.Aen00003,4,100,Boats,Which..." becomes Rnd, AA.Aen00003, 1, 4, 100,
            // 0, Boats, Which...
            csv.addFld("0", 3);
            csv.addFld("1", 1);
            csv.addFld("Rnd", 0);
            ss[i] = convertFmCSVToDisplayLine(csv, 0);
        }
        return ss;
    }

    /** Round lines from the server laid out for RoundSelectionPanel (playerSelection* columns). */
    public static String[] setRndDisplayForPlayerSelectionPanel(String[] lines) {
        String[] ss = new String[lines.length];
        for (int i = 0; i < lines.length; i++) {
            // There is no "Rnd" here, because the playerSelection columns start at the serial
            // number.
            CSVLine csv = new CSVLine(lines[i].trim());
            csv.addFld("0", 3);
            csv.addFld("1", 1);
            ss[i] = convertFmCSVToDisplayLine(csv, 0, playerSelectionFldlength, playerSelectionFldAlignment);
        }
        return ss;
    }

    /** The serial number (column 1) of each round/set display line. */
    public static String[] getSerNbrFmFormatedRnds(String[] lines) {
        // The serial number is column 1 because column 0 of fldlength is Type.
        return getSingleStringFromCSVArray(getCSVLinesFmDisplayLines(lines, fldlength), 1);
    }

    private static CSVLine strFmDisplayLine(String line, int[] widths, int strtPt) {
        // Every item starts as "", so the columns past the end of a short line read as empty
        // rather than null.
        CSVLine csv = new CSVLine(strtPt + widths.length);
        Arrays.fill(csv.item, "");
        csv.source = line;
        int pos = 0;
        // The loop stops once pos is past the line's end, and the remaining columns stay "".
        for (int i = 0; i < widths.length && pos < line.length(); i++) {
            // Only the last column runs to the end of the line; each other column stops at its
            // width or at the line's end, whichever comes first.
            int end = i == widths.length - 1 ? line.length() : Math.min(pos + widths[i], line.length());
            csv.item[strtPt + i] = line.substring(pos, end).trim();
            // The extra 1 skips the blank that pac writes after each column. Example: with
            // fldlength, "Rnd  AA.Aen00003 1 ..." gives "Rnd" from 0-3 and the serial number from
            // 5-15.
            pos += widths[i] + 1;
        }
        return csv;
    }

    // ---- padding, filling and cutting ----

    /** s padded with blanks or cut to exactly len characters; 'r' right-justifies, else left. */
    public static String pac(String s, int len, char alignment) {
        if (s == null) {
            s = "";
        }
        // The cut keeps the start of s whatever the alignment: ("Boats/Sailboats", 5, 'r') gives
        // "Boats".
        if (s.length() >= len) {
            return s.substring(0, len);
        }
        // Example: ("42", 5, 'r') gives "   42"; any alignment other than 'r' or 'R' pads on the
        // right.
        return strFill(s, ' ', len, alignment == 'r' || alignment == 'R');
    }

    /** s with blanks after it up to len characters (a longer s is kept whole). */
    public static String blankRightFill(String s, int len) {
        return strFill(s, ' ', len, false);
    }

    public static String blankRightFill(int n, int len) {
        return blankRightFill(String.valueOf(n), len);
    }

    /** n with blanks in front up to len characters. */
    public static String blankLeftFill(int n, int len) {
        return strFill(String.valueOf(n), ' ', len, true);
    }

    /** s with zeros in front up to len characters, e.g. ("17", 5) gives "00017". */
    public static String zeroLeftFill(String s, int len) {
        return strFill(s, '0', len, true);
    }

    /** s with c after it up to len characters. */
    public static String rightFill(String s, char c, int len) {
        return strFill(s, c, len, false);
    }

    /** s cut to at most len characters. */
    public static String truncate(String s, int len) {
        if (s == null) {
            return "";
        }
        return s.length() > len ? s.substring(0, len) : s;
    }

    /** len copies of c. */
    public static String getHorizontalLine(char c, int len) {
        // A negative len gives an empty string rather than an exception.
        char[] cc = new char[Math.max(len, 0)];
        Arrays.fill(cc, c);
        return new String(cc);
    }

    /** Appends a line of len characters c on a line of its own. */
    public static void addHorizontalLine(StringBuffer buf, char c, int len) {
        // A line end is added only when the buffer has text that does not already end in one, so
        // the rule starts its own line without leaving a blank line.
        if (buf.length() > 0 && buf.charAt(buf.length() - 1) != '\n') {
            buf.append('\n');
        }
        buf.append(getHorizontalLine(c, len)).append('\n');
    }

    private static String strFill(String s, char c, int len, boolean before) {
        if (s == null) {
            s = "";
        }
        // A string already len characters or longer comes back whole; pac is the one that cuts.
        if (s.length() >= len) {
            return s;
        }
        String fill = getHorizontalLine(c, len - s.length());
        return before ? fill + s : s + fill;
    }

    // ---- numbers as text ----

    /** f as text cut to at most len characters, e.g. (5.254321f, 5) gives "5.254". */
    public static String formatFloatToString(float f, int len) {
        // The cut does not round: (2.9999f, 3) gives "2.9".
        return truncate(String.valueOf(f), len);
    }

    /** f rounded to decimals places, e.g. (2.5f, 2) gives "2.50". */
    public static String returnAFloat(float f, int decimals) {
        // Locale.US keeps the decimal mark a '.' whatever the machine's locale, so the text parses
        // back with Float.parseFloat.
        return String.format(java.util.Locale.US, "%." + decimals + "f", f);
    }

    /** The whole number in s, or -1 when s is not one. */
    public static int getIntFmString(String s) {
        try {
            // s is trimmed first, so " 12 " gives 12; s must not be null.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ---- cleaning up text ----

    /**
     * s trimmed and without the separators (',', ';', ':' and blanks) a list builder leaves at its
     * end; with noCommas the commas inside are dropped too, so the text fits in one CSV field.
     */
    public static String cleanUp(String s, boolean noCommas) {
        if (noCommas) {
            // Commas are taken out before the end is trimmed, so a trailing ", ;" is still
            // cleared.
            s = deComma(s);
        }
        int n = s.length();
        // Example: "Blue, Red;, " gives "Blue, Red", and with noCommas it gives "Blue Red".
        while (n > 0 && (",;: \t\n\r".indexOf(s.charAt(n - 1)) >= 0)) {
            n--;
        }
        return s.substring(0, n).trim();
    }

    /** s without commas. */
    public static String deComma(String s) {
        return s.replace(",", "");
    }

    /** s without semicolons and commas. */
    public static String deSemiColonAndDeComma(String s) {
        return deComma(s).replace(";", "");
    }

    /** s without the commas (and blanks or line ends) at its end. */
    public static String removeAllTrailingCommas(String s) {
        int n = s.length();
        // Example: "a,b, ,\n" gives "a,b".
        while (n > 0 && (s.charAt(n - 1) == ',' || Character.isWhitespace(s.charAt(n - 1)))) {
            n--;
        }
        return s.substring(0, n);
    }

    /** s without one comma at its end. */
    public static String removeLastComma(String s) {
        s = s.trim();
        // Only one comma is removed: "a,," gives "a,".
        return s.endsWith(",") ? s.substring(0, s.length() - 1) : s;
    }

    /** s without its last line when that line is blank; null stays null. */
    public static String removeLastLineIfItIsBlank(String s) {
        if (s == null) {
            return null;
        }
        int pos = s.lastIndexOf('\n');
        // Only the last line is tested, so "a\n\n" gives "a\n"; a string with no line end comes
        // back unchanged even when it is blank.
        return pos >= 0 && s.substring(pos + 1).trim().length() == 0 ? s.substring(0, pos) : s;
    }

    /** s with every occurrence of oldPart replaced by newPart. */
    public static String replaceSublist(String s, String oldPart, String newPart) {
        return s.replace(oldPart, newPart);
    }

    /** s without the punctuation marks . , ; : ! ? */
    public static String stripPuncMarks(String s) {
        StringBuffer buf = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            if (".,;:!?".indexOf(s.charAt(i)) < 0) {
                buf.append(s.charAt(i));
            }
        }
        return buf.toString();
    }

    /**
     * Merges royalty entries "<type><iCode>_<units>" (blank-separated) that have the same prefix,
     * case ignored, by adding their units; the order of first appearance is kept.
     */
    public static String deDupRWUs(String listOfRWUs) {
        D.d("deDupRWUs  = " + listOfRWUs);
        StringBuffer buf = new StringBuffer();
        java.util.StringTokenizer st = new java.util.StringTokenizer(listOfRWUs);
        // tot counts every token, whether it parses or not, so type and amt are sized for the
        // worst case.
        int pos, n = 0, tot = st.countTokens();
        String next, iCode, weight;
        String[] type = new String[tot];
        int[] amt = new int[tot];

        while (st.hasMoreTokens()) {
            next = st.nextToken();
            pos = next.indexOf("_");
            // pos > 0 skips entries with no '_' and entries that start with one, since those have
            // no prefix.
            if (pos > 0) {
                iCode = next.substring(0, pos);
                weight = next.substring(pos + 1);
                D.d("iCode/weight  = " + iCode + "/" + weight);
                try {
                    amt[n] = Integer.parseInt(weight);
                    // n only advances on a parsed entry, so type and amt stay packed at the
                    // front; unused trailing slots stay null and are skipped below.
                    type[n++] = iCode;
                } catch (NumberFormatException e) {
                    D.d("deDupRWUs.NFE  = " + next + "  " + weight);
                }
            }
        }

        for (int i = 0; i < tot; i++) {
            next = type[i];
            if (next != null) {
                // Later duplicates are folded into the first occurrence and nulled, which
                // keeps the order of first appearance.
                for (int j = i + 1; j < tot; j++) {
                    if (type[j] != null && type[j].equalsIgnoreCase(next)) {
                        amt[i] += amt[j];
                        type[j] = null;
                    }
                }
            }
        }

        for (int i = 0; i < tot; i++) {
            if (type[i] != null) {
                // Example: "aTST1_5 ATST1_3 gXYZ2_4" gives "aTST1_8 gXYZ2_4 "; the first spelling
                // is kept, and a blank follows every entry.
                buf.append(type[i] + "_" + amt[i] + " ");
            }
        }
        return buf.toString();
    }

    /**
     * Checks a ';'-separated reference list. A stored reference starts with '^', then its
     * reference database and a '.' (e.g. "^AA.Webster.A.0012", as ReferenceDialog builds it).
     * Returns the references for display, or a problem text starting with '*'.
     */
    public static String checkRef(String ref) {
        StringBuffer buf = new StringBuffer();
        java.util.StringTokenizer st = new java.util.StringTokenizer(ref, ";");
        while (st.hasMoreTokens()) {
            String r = st.nextToken().trim();
            if (r.length() == 0) {
                continue;
            }
            // indexOf('.') < 2 catches both a missing '.' (-1) and a '.' straight after the '^'
            // (1): "^AA.Name" passes, but "^.Name" and "^AA" do not. Entries without a '^' are not
            // checked.
            if (r.charAt(0) == '^' && r.indexOf('.') < 2) {
                // The first bad entry ends the check, so the reply names one problem at a time.
                return "*Reference \"" + r + "\" needs a database name and a '.' after the '^', e.g. ^AA.Name. ";
            }
            if (buf.length() > 0) {
                // Entries are trimmed and joined again with "; ", so the display text has the same
                // spacing whatever was typed.
                buf.append("; ");
            }
            buf.append(r);
        }
        return buf.toString();
    }

    // ---- whole-text line operations (ToolTextBase) ----

    /** The lines of text in alphabetical order, case ignored. */
    public static String sortLinesAphabetically(String text) {
        String[] ss = getStringArrayFmRtnSeparatedString(text);
        // This sorts ss in place. Blank lines were already dropped by the split, and the result
        // ends with a line end.
        getSortPointerToAStringList(ss);
        return getStringFromStringArray(ss);
    }

    /** The lines of text from the shortest to the longest. */
    public static String sortLinesByLength(String text) {
        String[] ss = getStringArrayFmRtnSeparatedString(text);
        int[] len = new int[ss.length];
        for (int i = 0; i < ss.length; i++) {
            len[i] = ss[i].length();
        }
        // The sort is stable, so lines of the same length keep their order.
        int[] ptr = getSortPointerToAnIntArray(len);
        String[] sorted = new String[ss.length];
        for (int i = 0; i < ss.length; i++) {
            sorted[i] = ss[ptr[i]];
        }
        return getStringFromStringArray(sorted);
    }

    /** The lines of text from the last to the first. */
    public static String reverseLineOrder(String text) {
        String[] ss = getStringArrayFmRtnSeparatedString(text);
        String[] reversed = new String[ss.length];
        for (int i = 0; i < ss.length; i++) {
            reversed[i] = ss[ss.length - 1 - i];
        }
        return getStringFromStringArray(reversed);
    }

    // ------------------------------------------------------------------------------------------
    // Column layouts of the fixed-width lists (header names, widths, 'l'/'r' alignment)
    // ------------------------------------------------------------------------------------------

    /*
     * Round/set lines of the set maker and the round and set lists: the play-line fields
     * Type;SerNbr;#Rnds;Grade;Points;Time;Title;Question (Set.java, SetAssemblyPanel's
     * getCommandLine/getInstruction, RoundDisplayPanel's field 4-7 comments). Widths and
     * alignment are measured from SetAssemblyPanel.insertTestLines, e.g.
     * "Rnd  AA.Aen00003 1    4     100  0    Boats/Sailboats                  Which is the Bow? ";
     * the last width (200) is the Question width of SetAssemblyPanel's local fldlength.
     */
    public static String[] fldName = { "Type", "Serial Nbr", "#", "Grade", "Pts", "Time", "Title",
            "Question" };
    /**
     * The first seven widths plus one blank each add up to 71 characters, so the Question starts
     * at position 71.
     */
    public static int[] fldlength = { 4, 11, 4, 5, 4, 4, 32, 200 };
    public static char[] alignment = { 'l', 'l', 'l', 'l', 'l', 'l', 'l', 'l' };

    /*
     * The set-creation list is the same layout: RoundDisplayPanel heads its lines with
     * createSetFldName over fldlength, and RndHeaderPanel cuts those lines with createSetFldlength
     * to sort them. The last column also holds set parameters and instruction texts.
     */
    public static String[] createSetFldName = { "Type", "Serial Nbr", "#", "Grade", "Pts", "Time",
            "Title", "Question/Parameters" };
    /**
     * These share the fldlength and alignment arrays themselves, not copies, so changing one
     * changes both layouts.
     */
    public static int[] createSetFldlength = fldlength;
    public static char[] createSetAlignment = alignment;
    /** Sort type per column for RndHeaderPanel: 's' text, 'i' whole number, 'f' decimal. */
    public static char[] createSetTypeFld = { 's', 's', 'i', 'f', 'i', 'i', 's', 's' };

    /*
     * RoundSelectionPanel: the round columns without Type, which getModifiedCSVRnd puts back in
     * front ("Rnd") to make a play line; same widths as above.
     */
    public static String[] playerSelectRndHeader = { "Serial Nbr", "#", "Grade", "Pts", "Time", "Title",
            "Question" };
    /**
     * This is fldlength without its first entry, Type.
     */
    public static int[] playerSelectionFldlength = { 11, 4, 5, 4, 4, 32, 200 };
    public static char[] playerSelectionFldAlignment = { 'l', 'l', 'l', 'l', 'l', 'l', 'l' };

    /*
     * SelectRoundDialog rows after placeRndsInList inserted the line number (field 1) and the game
     * name (field 2): SerNbr (never shown), Nbr, Game, Grade, Points, Time, Title, Question.
     * procSelLn reads the number back from the first 4 characters, so Nbr is 3 wide and
     * right-justified; Game fits the longest EC.gameName (19); the Question width (60) is the
     * plainest that keeps the dialog readable.
     */
    public static String[] selDialogBoxFldName = { "Serial Nbr", "Nbr", "Game", "Grade", "Pts", "Time",
            "Title", "Question" };
    public static int[] selDialogBoxFldlength = { 11, 3, 20, 5, 4, 4, 32, 60 };
    /**
     * 'r' on Nbr pads the line number on the left, e.g. 7 as "  7", so the numbers line up.
     */
    public static char[] selDialogBoxAlignment = { 'l', 'r', 'l', 'l', 'l', 'l', 'l', 'l' };

    /** Round lines without Type and #Rnds: SerNbr, Grade, Points, Time, Title, Question. */
    public static int[] rndFldlength = { 11, 5, 4, 4, 32, 200 };
    /**
     * Set lines without the Points column: RoundDisplayPanel.insertSubSet inserts "-" at field 4
     * to show them in the fldlength columns.
     */
    public static int[] setFldlength = { 4, 11, 4, 5, 4, 32, 200 };
    /** The combined round/set lines of the assembly panel (SetMakerSettings): the fldlength layout. */
    public static int[] combinedFldlength = fldlength;

    // ===================== Arrays, random numbers, sorting and ranking =====================

    /** Random index 0..n-1, drawn like CSVLine.mixUp does; n of 0 gives 0. */
    private static int arrRandomIndex(int n) {
        // Math.random() is below 1, so for n above 0 the result is at most n - 1.
        return (int) (Math.random() * n);
    }

    /** The numbers 0..n-1 in a random order. */
    public static int[] getMixedArray(int n) {
        int[] nn = getIntArrayOfSequentialNumbers(0, n);
        // Fisher-Yates: slot i swaps with a random slot 0..i, so every order is equally likely; i
        // stops at 1 because slot 0 has nothing left to swap with.
        for (int i = n - 1; i > 0; i--) {
            int j = arrRandomIndex(i + 1);
            int t = nn[i];
            nn[i] = nn[j];
            nn[j] = t;
        }
        return nn;
    }

    public static int[] getMixedIntArray(int n) {
        return getMixedArray(n);
    }

    /** A copy of the values of nn in a random order; nn itself is left as it was. */
    public static int[] mixUpIntAray(int[] nn) {
        int[] mix = getMixedArray(nn.length);
        int[] out = new int[nn.length];
        for (int i = 0; i < nn.length; i++) {
            // Example: {10,20,30} with the order {2,0,1} gives {30,10,20}.
            out[i] = nn[mix[i]];
        }
        return out;
    }

    /** Shuffles ss in place (ToolTextBase.mixUpQuestions relies on that) and returns it. */
    public static String[] randomizeStringArray(String[] ss) {
        for (int i = ss.length - 1; i > 0; i--) {
            int j = arrRandomIndex(i + 1);
            String t = ss[i];
            ss[i] = ss[j];
            ss[j] = t;
        }
        return ss;
    }

    /** A random number from 0 to n-1. */
    public static int getARandomNumber(int n) {
        return arrRandomIndex(n);
    }

    /** count numbers starting at start, e.g. (0,3) gives 0,1,2. */
    public static int[] getIntArrayOfSequentialNumbers(int start, int count) {
        int[] nn = new int[count];
        for (int i = 0; i < count; i++) {
            nn[i] = start + i;
        }
        return nn;
    }

    /** "1" to "n": combo lists whose index plus one is the value (ToolCGenCntrl zone breaks). */
    public static String[] getStringNumberArray(int n) {
        return getStringNumberArray(1, n);
    }

    /** from to to, both included: (9,37) gives the font sizes 9 through 37. */
    public static String[] getStringNumberArray(int from, int to) {
        // Math.max stops a to below from from giving a negative array size: (5,3) gives an empty
        // list.
        String[] ss = new String[Math.max(0, to - from + 1)];
        for (int i = 0; i < ss.length; i++) {
            ss[i] = String.valueOf(from + i);
        }
        return ss;
    }

    public static boolean[] getTrueBooleanArray(int n) {
        boolean[] bb = new boolean[n];
        Arrays.fill(bb, true);
        return bb;
    }

    /** Ints from a delimited string such as "10;20;30"; a token that is not a number counts 0. */
    public static int[] getIntArrayFmString(String s, String delimiter) {
        java.util.StringTokenizer st = new java.util.StringTokenizer(s, delimiter);
        // The count comes from the tokens, and entries that fail to parse keep the array's default
        // 0, so "10;x;30" gives {10,0,30}.
        int[] nn = new int[st.countTokens()];
        for (int i = 0; i < nn.length; i++) {
            String token = st.nextToken().trim();
            try {
                nn[i] = Integer.parseInt(token);
            } catch (NumberFormatException e) {
                D.d("EC.getIntArrayFmString NFE " + token);
            }
        }
        return nn;
    }

    /** null when any entry is not a whole number, so callers can fall back to a string sort. */
    public static int[] getIntArrayFromStringArray(String[] ss) {
        int[] nn = new int[ss.length];
        try {
            for (int i = 0; i < ss.length; i++) {
                // The catch sits outside the loop, so one bad or null entry discards all the
                // numbers.
                nn[i] = Integer.parseInt(ss[i].trim());
            }
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
        return nn;
    }

    /** null when any entry is not a number, so callers can fall back to a string sort. */
    public static float[] getFloatArrayFromStringArray(String[] ss) {
        float[] ff = new float[ss.length];
        try {
            for (int i = 0; i < ss.length; i++) {
                ff[i] = Float.parseFloat(ss[i].trim());
            }
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
        return ff;
    }

    /** One grade letter per player, 'A' = 1, as PlayDisplayLine reads a grade letter. */
    public static int[] getGradeArrayFmString(String s) {
        int[] nn = new int[s.length()];
        for (int i = 0; i < nn.length; i++) {
            // Example: "ACB" gives {1,3,2}.
            nn[i] = s.charAt(i) - 64;
        }
        return nn;
    }

    /** Three-digit groups, e.g. "001021005000" (ToolTq: line, start column, length) gives 1,21,5,0. */
    public static int[] getIntArrayFmCoordString(String s) {
        // Characters after the last full group of three are ignored, so an 8-character string
        // gives 2 numbers.
        int[] nn = new int[s.length() / 3];
        for (int i = 0; i < nn.length; i++) {
            // Each group must be three digits; anything else throws NumberFormatException.
            nn[i] = Integer.parseInt(s.substring(i * 3, i * 3 + 3));
        }
        return nn;
    }

    /**
     * Zero-based line indices from a spreadsheet row reference such as "3,5,7-9" (rows count from
     * 1); an entry that is not a row number gives -1, which RoundFile.getRnds reports as missing.
     */
    public static int[] getIntArrayFmSprdShtRef(String s) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        // Example: "3,5,7-9" gives {2,4,6,7,8}; a range written high to low, such as "9-7", adds
        // nothing.
        for (String part : s.split(",")) {
            String[] ends = part.trim().split("-");
            try {
                int first = Integer.parseInt(ends[0].trim());
                int last = ends.length > 1 ? Integer.parseInt(ends[1].trim()) : first;
                for (int row = first; row <= last; row++) {
                    list.add(row - 1);
                }
            } catch (NumberFormatException e) {
                // Each bad entry adds a single -1, so a range with a bad end adds one -1 rather
                // than one per row.
                list.add(-1);
            }
        }
        int[] nn = new int[list.size()];
        for (int i = 0; i < nn.length; i++) {
            nn[i] = list.get(i);
        }
        return nn;
    }

    /** The toString() of each object, e.g. of the selected values of a JList. */
    public static String[] getStringArrayFmObjArray(Object[] oo) {
        String[] ss = new String[oo.length];
        for (int i = 0; i < oo.length; i++) {
            ss[i] = oo[i] == null ? null : oo[i].toString();
        }
        return ss;
    }

    public static String[] convertObjectArrayToStringArray(Object[] oo) {
        return getStringArrayFmObjArray(oo);
    }

    public static String[] getStringArrayFromArrayList(ArrayList list) {
        return getStringArrayFmObjArray(list.toArray());
    }

    public static String[] combineTwoStringArrays(String[] a, String[] b) {
        // Copies a and then b after it; neither input is changed.
        String[] ss = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, ss, a.length, b.length);
        return ss;
    }

    /** Each line preceded by its number, in the CSVLine.toNumberedArray format. */
    public static String[] addNumbersToStringArray(String[] ss) {
        CSVLine csv = new CSVLine(ss.length);
        System.arraycopy(ss, 0, csv.item, 0, ss.length);
        return csv.toNumberedArray();
    }

    /** The distinct entries in the order of their first appearance. */
    public static String[] removeDups(String[] ss) {
        return new java.util.LinkedHashSet<String>(Arrays.asList(ss)).toArray(new String[0]);
    }

    public static String[] sortStringArrayAndRemoveDups(String[] ss) {
        // TreeSet sorts in String's case-sensitive order ("Z" before "a"), unlike the
        // case-ignoring sorts below, and null entries throw.
        return new java.util.TreeSet<String>(Arrays.asList(ss)).toArray(new String[0]);
    }

    /** true when column col of the rows holds no value twice (ToolU redraws on false). */
    public static boolean checkForDups(String[][] rows, int col) {
        java.util.HashSet<String> seen = new java.util.HashSet<String>();
        for (String[] row : rows) {
            // HashSet.add returns false for a value already seen, so the first repeat ends the
            // check; every row must have a col entry.
            if (!seen.add(row[col])) {
                return false;
            }
        }
        return true;
    }

    /** Each non-empty item that occurs more than once, listed once; null when there is none. */
    public static String[] findAnyDuplicatesInStringArray(CSVLine csv) {
        java.util.HashSet<String> seen = new java.util.HashSet<String>();
        java.util.LinkedHashSet<String> dups = new java.util.LinkedHashSet<String>();
        for (int i = 0; i < csv.cnt; i++) {
            String s = csv.item[i];
            // Empty and null items are never reported, however often they occur.
            if (s != null && s.length() > 0 && !seen.add(s)) {
                dups.add(s);
            }
        }
        return dups.isEmpty() ? null : dups.toArray(new String[0]);
    }

    /** ss without the lines whose indices are listed in lineNbrs. */
    public static String[] removeLinesFromStringArray(String[] ss, int[] lineNbrs) {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < ss.length; i++) {
            boolean remove = false;
            for (int n : lineNbrs) {
                // Indices outside 0..ss.length-1 match nothing and are ignored, and a repeated
                // index still removes the line only once.
                remove |= (n == i);
            }
            if (!remove) {
                list.add(ss[i]);
            }
        }
        return list.toArray(new String[0]);
    }

    /** The indices 0..n-1 in the (stable) order of the comparator. */
    private static int[] arrSortedIndices(int n, java.util.Comparator<Integer> order) {
        Integer[] idx = new Integer[n];
        for (int i = 0; i < n; i++) {
            idx[i] = i;
        }
        // Arrays.sort on objects is stable, so equal keys keep their index order; the rank and
        // sort methods below rely on this for ties.
        Arrays.sort(idx, order);
        int[] nn = new int[n];
        for (int i = 0; i < n; i++) {
            nn[i] = idx[i];
        }
        return nn;
    }

    /**
     * Sorts ss in place, alphabetically without regard to case, and returns the original index of
     * each line in sorted order. Several callers use only the sorted array (AuthorToolsBase relies
     * on its "ZZZ999" sentinel sorting last), others only the pointer.
     */
    public static int[] getSortPointerToAStringList(String[] ss) {
        // The copy is needed because ss is rewritten below while the comparator still reads the
        // original order.
        final String[] orig = ss.clone();
        // Null entries compare as "", so they sort to the front.
        int[] ptr = arrSortedIndices(ss.length, (a, b) -> String.CASE_INSENSITIVE_ORDER
                .compare(orig[a] == null ? "" : orig[a], orig[b] == null ? "" : orig[b]));
        for (int i = 0; i < ptr.length; i++) {
            // Example: {"b","A","c"} gives the pointer {1,0,2}, and ss becomes {"A","b","c"}.
            ss[i] = orig[ptr[i]];
        }
        return ptr;
    }

    /**
     * Sorts nn in place from low to high and returns the original index of each value in sorted
     * order.
     */
    public static int[] getSortPointerToAnIntArray(int[] nn) {
        final int[] orig = nn.clone();
        int[] ptr = arrSortedIndices(nn.length, (a, b) -> Integer.compare(orig[a], orig[b]));
        for (int i = 0; i < ptr.length; i++) {
            nn[i] = orig[ptr[i]];
        }
        return ptr;
    }

    /** The indices of ff from the lowest to the highest value; ff is not changed. */
    public static int[] getSortPointerToAFloatArray(float[] ff) {
        // Float.compare puts NaN after every number and -0.0 before 0.0.
        return arrSortedIndices(ff.length, (a, b) -> Float.compare(ff[a], ff[b]));
    }

    /**
     * The indices of the iCodes in alphabetical order, case ignored. The array is not changed:
     * ExamineSetPanel reads it and its parallel arrays through the pointer.
     */
    public static int[] getSortPointerToAnICodeArray(String[] iCodes) {
        // Entries must not be null, because CASE_INSENSITIVE_ORDER does not accept null.
        return arrSortedIndices(iCodes.length,
                (a, b) -> String.CASE_INSENSITIVE_ORDER.compare(iCodes[a], iCodes[b]));
    }

    /** The lines ordered by their keys, lowest first. */
    public static String[] sortLines(String[] lines, float[] keys) {
        int[] ptr = getSortPointerToAFloatArray(keys);
        String[] out = new String[lines.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = lines[ptr[i]];
        }
        return out;
    }

    /** The lines ordered by their keys, lowest first. */
    public static String[] sortLines(String[] lines, int[] keys) {
        // This goes through rankFromLowToHigh, which sorts a copy, so keys is left as it was.
        int[] ptr = rankFromLowToHigh(keys);
        String[] out = new String[lines.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = lines[ptr[i]];
        }
        return out;
    }

    /** The indices (player numbers) ordered from the lowest to the highest value; nn unchanged. */
    public static int[] rankFromLowToHigh(int[] nn) {
        // The clone matters because getSortPointerToAnIntArray sorts its argument in place.
        // Example: {4,2,3,1,5} gives {3,1,2,0,4}.
        return getSortPointerToAnIntArray(nn.clone());
    }

    /** One row {index, value} per item, best (highest value) first; ties keep their order. */
    public static int[][] rankItems(int[] nn) {
        // b and a are swapped to sort from high to low, and the stable sort keeps tied players in
        // index order. Example: {4,2,3,1,5} gives {4,5},{0,4},{2,3},{1,2},{3,1}.
        int[] ptr = arrSortedIndices(nn.length, (a, b) -> Integer.compare(nn[b], nn[a]));
        int[][] ranking = new int[nn.length][];
        for (int i = 0; i < nn.length; i++) {
            ranking[i] = new int[] { ptr[i], nn[ptr[i]] };
        }
        return ranking;
    }

    public static int[] reverseIntArray(int[] nn) {
        int[] out = new int[nn.length];
        for (int i = 0; i < nn.length; i++) {
            out[i] = nn[nn.length - 1 - i];
        }
        return out;
    }

    public static int[] reverseOrderArrayOfInts(int[] nn) {
        return reverseIntArray(nn);
    }

    /** 0..n-1, e.g. players in the order they logged in. */
    public static int[] returnAssendingIntArray(int n) {
        return getIntArrayOfSequentialNumbers(0, n);
    }

    /** 0..n-1 folded at k: (8,3) gives 3,4,5,6,7,0,1,2. */
    public static int[] returnFoldedAscendingIntArray(int n, int k) {
        return returnFoldedIntArray(returnAssendingIntArray(n), k);
    }

    /** nn started at index k and wrapped round: ({4,2,3,1,5},3) gives 1,5,4,2,3. */
    public static int[] returnFoldedIntArray(int[] nn, int k) {
        int[] out = new int[nn.length];
        for (int i = 0; i < nn.length; i++) {
            // An empty nn skips the loop, so the % never divides by zero; a k at or above
            // nn.length wraps, so for 5 items a k of 8 works like 3.
            out[i] = nn[(i + k) % nn.length];
        }
        return out;
    }

    private static String arrJoinInts(int[] nn, String separator) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < nn.length; i++) {
            if (i > 0) {
                buf.append(separator);
            }
            buf.append(nn[i]);
        }
        return buf.toString();
    }

    /** "4,2,3,1,5" for debug output. */
    public static String returnListOfInts(int[] nn) {
        return arrJoinInts(nn, ",");
    }

    public static int getTotalFmIntArray(int[] nn) {
        int total = 0;
        for (int n : nn) {
            total += n;
        }
        return total;
    }

    /** The indices 0..n-1, used to select every line of a list at once. */
    public static int[] getMaxIndex(int n) {
        return getIntArrayOfSequentialNumbers(0, n);
    }

    public static void printOutAStringArray(String[] ss, String separator) {
        D.d(String.join(separator, ss));
    }

    public static void printOutAnIntArray(int[] nn, String separator) {
        D.d(arrJoinInts(nn, separator));
    }

    public static void printIntArray(int[] nn, String label) {
        D.d(label + " " + arrJoinInts(nn, ","));
    }

    public static void displayIntArray(String label, int[] nn) {
        D.d(label + " " + arrJoinInts(nn, ","));
    }

    // ===================== Colours, geometry, fonts, scoring maths =====================

    /**
     * The one colour-name table: the java.awt.Color constants in the order of the colour combo
     * lists of ToolC/ToolCCatCntrl (index 0 black is the default text colour, index 12 white the
     * default background in TxtToolControl). Every name has its own first three letters, which
     * is how tokens store a colour ("RED", "Blu").
     */
    private static final String[] colorTableNames = { "black", "blue", "cyan", "darkGray", "gray",
            "green", "lightGray", "magenta", "orange", "pink", "red", "yellow", "white" };
    /**
     * colorTableValues must stay parallel to colorTableNames, entry for entry.
     */
    private static final Color[] colorTableValues = { Color.black, Color.blue, Color.cyan,
            Color.darkGray, Color.gray, Color.green, Color.lightGray, Color.magenta, Color.orange,
            Color.pink, Color.red, Color.yellow, Color.white };

    /**
     * Player colours (RegPanel, score card, result groups), parallel to fGColorName, the text
     * colour that reads on each. All table colours are here, because token colours are checked
     * against this list (CSVInput) and Token finds its contrasting colour by the index in it.
     */
    public static final String[] bGColorName = { "red", "blue", "green", "yellow", "orange", "cyan",
            "magenta", "pink", "gray", "lightGray", "darkGray", "white", "black" };
    /**
     * Entry i is the text colour for background i, so fGColorName must keep the same length and
     * order as bGColorName.
     */
    public static final String[] fGColorName = { "white", "white", "black", "black", "black",
            "black", "black", "black", "white", "black", "white", "black", "white" };

    /**
     * Colours of the ten analysis groups (ExaminePanel buttons 0-9). The examine lists draw a
     * line's text in its group colour, so group 0, where every line starts, is black.
     */
    public static final String[] bGColorNameA = { "black", "red", "blue", "green", "magenta",
            "orange", "cyan", "pink", "gray", "darkGray" };
    /**
     * Pairs with bGColorNameA index for index: ten entries, one per group button.
     */
    public static final String[] fGColorNameA = { "white", "white", "white", "black", "black",
            "black", "black", "black", "white", "white" };

    /** Instruction-line background and text choices; index 0 (the default) is black text on white. */
    public static final String[] bGColorNameB = { "white", "yellow", "cyan", "pink", "orange",
            "lightGray", "green", "magenta", "gray", "red", "blue", "darkGray", "black" };
    /**
     * Pairs with bGColorNameB index for index: background i is drawn with text colour i.
     */
    public static final String[] fGColorNameB = { "black", "blue", "red", "darkGray", "green",
            "magenta", "gray", "orange", "cyan", "pink", "yellow", "lightGray", "white" };

    /**
     * The colour of a name from the colour table, case ignored; a name of three letters or more
     * that is not a full name matches by its first three letters ("RED", "Blu"). Anything else
     * gives black, as the colour combos of JTextParameterSetter do.
     */
    public static Color getColor(String name) {
        String s = name == null ? "" : name.trim();
        // Full names are tried first, then three-letter prefixes. Each name's first three letters
        // differ ("blu"/"bla", "gra"/"gre"), so a prefix never picks the wrong colour.
        for (int i = 0; i < colorTableNames.length; i++) {
            if (colorTableNames[i].equalsIgnoreCase(s)) {
                return colorTableValues[i];
            }
        }
        if (s.length() >= 3) {
            for (int i = 0; i < colorTableNames.length; i++) {
                // Only the first three letters of s are compared, so "Reddish" also gives red,
                // while "re" (two letters) gives black.
                if (colorTableNames[i].regionMatches(true, 0, s, 0, 3)) {
                    return colorTableValues[i];
                }
            }
        }
        D.d("EC.getColor unknown colour -" + name + "-");
        return Color.black;
    }

    public static Color getColorFromName(String name) {
        return getColor(name);
    }

    /**
     * The index in bGColorName (and fGColorName) of a colour given by at least its first three
     * letters, case ignored; -1 if none.
     */
    public static int getColorIndexFmColor(String name) {
        if (name == null || name.length() < 3) {
            return -1;
        }
        // This index is into bGColorName, whose order differs from the colour table: "red" gives 0
        // here, not 10.
        for (int i = 0; i < bGColorName.length; i++) {
            if (bGColorName[i].regionMatches(true, 0, name, 0, 3)) {
                return i;
            }
        }
        return -1;
    }

    /** Colour of analysis group i. */
    public static Color getBGColorAFromIndex(int i) {
        // i must be 0-9; other values throw ArrayIndexOutOfBoundsException.
        return getColor(bGColorNameA[i]);
    }

    /** Text colour that reads on the colour of analysis group i. */
    public static Color getFGColorAFromIndex(int i) {
        return getColor(fGColorNameA[i]);
    }

    /** The colour names for combo boxes, in colour-table order. */
    public static String[] getStringColorArray() {
        // A copy, so a caller that changes its combo list can not change the table.
        return colorTableNames.clone();
    }

    private static Color[] arrColorsOf(String[] names, int n) {
        Color[] cc = new Color[n];
        for (int i = 0; i < n; i++) {
            // n must not exceed names.length.
            cc[i] = getColor(names[i]);
        }
        return cc;
    }

    /** Bar-chart colours 0-9: the first ten player colours and their text colours. */
    public static final Color[] color = arrColorsOf(bGColorName, 10);
    /**
     * These initialisers call getColor, so they must stay below the colour tables: static fields
     * are set in the order written, and above them the tables would still be null. Index 0-9 is
     * red through lightGray.
     */
    public static final Color[] contrastingColor = arrColorsOf(fGColorName, 10);

    // No values in the code: a plain off-white, and light versions of the green and red that the
    // rounds and sets lists are named after.
    public static final Color offWhite = new Color(250, 250, 240);
    public static final Color colorRndGreen = new Color(204, 255, 204);
    public static final Color colorSetRed = new Color(255, 204, 204);

    /** "xxxyyywwwhhh", four zero-filled three-digit fields as JToken.getLoc writes them. */
    public static Rectangle getRectangle(String coord) {
        // Only the first 12 characters after trimming are read, and fewer throw. Example:
        // "010020300040" gives x 10, y 20, width 300, height 40.
        int[] nn = getIntArrayFmCoordString(coord.trim().substring(0, 12));
        return new Rectangle(nn[0], nn[1], nn[2], nn[3]);
    }

    public static Rectangle getRecFmStringCoord(String coord) {
        return getRectangle(coord);
    }

    /**
     * "xxxyyy", x in the first half and y in the second, as GameL records a click; zeroLeftFill
     * cuts nothing, so a guess the time ran out on is "-10000-10000".
     */
    public static Point getPointFromStringCoord(String coord) {
        String s = coord.trim();
        // An odd length puts the extra character in y. Example: "050120" gives (50, 120), and
        // "-10000-10000" splits at 6 into -10000 and -10000.
        int half = s.length() / 2;
        return new Point(Integer.parseInt(s.substring(0, half)), Integer.parseInt(s.substring(half)));
    }

    public static Point getTheMidPointOfARectangle(Rectangle r) {
        return new Point(r.x + r.width / 2, r.y + r.height / 2);
    }

    /**
     * Compass labels for getDistance: index 0 for a click on the spot, then the eight points
     * clockwise from north (no values in the code beyond "n, se, nw etc.").
     */
    public static final String[] dirPts = { "-", "n", "ne", "e", "se", "s", "sw", "w", "nw" };

    /**
     * {distance, direction}: the distance in map pixels from the correct location to the player's
     * click (both "xxxyyy", as in GameL) and the index in dirPts of where the click lies.
     */
    public static int[] getDistance(String correctLoc, String playerLoc) {
        Point c = getPointFromStringCoord(correctLoc);
        Point p = getPointFromStringCoord(playerLoc);
        int dx = p.x - c.x;
        int dy = c.y - p.y; // screen y grows downwards
        int distance = (int) Math.sqrt((double) dx * dx + (double) dy * dy);
        if (dx == 0 && dy == 0) {
            // A click on the spot has no bearing, so it gets index 0, "-".
            return new int[] { 0, 0 };
        }
        // atan2(dx, dy), not atan2(dy, dx), measures from north towards east. Example: 30 right
        // and 40 up gives a distance of 50 and a bearing of about 36.9 degrees.
        double bearing = Math.toDegrees(Math.atan2(dx, dy)); // 0 = north, clockwise
        // Adding 360 keeps the value positive before rounding to the nearest 45 degrees, and % 8
        // folds a bearing near 360 back to north. Example: 36.9 gives round(8.82) = 9, 9 % 8 = 1,
        // so index 2, "ne".
        int sector = (int) Math.round((bearing + 360) / 45) % 8;
        return new int[] { distance, sector + 1 };
    }

    /**
     * Share of the point value (in percent) after hitCnt correct boxes: hitCnt squared times
     * pwrNbr, so the award grows as a power of the boxes checked and reaches 100 when all are.
     */
    public static float getSqPts(int hitCnt, double pwrNbr) {
        // Example: getPwrNbr(4) is 6.25, so 3 boxes give 56.25 and 4 boxes give 100.
        return (float) (hitCnt * hitCnt * pwrNbr);
    }

    /** The factor for getSqPts that makes n correct boxes worth 100 percent. */
    public static double getPwrNbr(int n) {
        // An n of 0 gives Infinity rather than an exception, because the division is done in
        // double.
        return 100.0 / ((double) n * n);
    }

    /** Letter font sizes by token size 0-5, the table Picture and LetterToken use. */
    public static final int[] textSizeProgression = { 1, 18, 24, 36, 48, 60 };

    /**
     * Font size of a label token's size code: the digit 1-5 of TokenSelectPanel (S, M, L, XL,
     * XXL) or the letter S, M, L or X; any other code is M.
     */
    public static int getFontSizeSMLXL(char sizeCode) {
        // A digit is used as the index itself; a letter's index is its place in "SMLX" plus one,
        // so S gives 18, M 24, L 36 and X 48.
        int n = Character.isDigit(sizeCode) ? sizeCode - '0'
                : "SMLX".indexOf(Character.toUpperCase(sizeCode)) + 1;
        // Digit 0, digits 6-9 and unknown letters (indexOf -1 plus one is 0) all fall back to
        // index 2, 24 points, so table entry 0 is never returned.
        if (n < 1 || n >= textSizeProgression.length) {
            n = 2;
        }
        return textSizeProgression[n];
    }

    // ===================== Constants and settings =====================

    /** Game area size; the defaults GamesApplet uses when no gameWidth/gameHeight is given. */
    public static int gameWidth = 800;
    public static int gameHeight = 600;

    /** MonoSpaced list font size, the size most such lists in the code use. */
    public static final int lstFntSize = 12;

    /**
     * One name per game letter A-Z, starting with the letter (HelpPanel and ExamplePanel read the
     * letter back from the first character); the names come from the how-played help texts and
     * game class comments. V-Z have no game.
     */
    public static final String[] gameName = { "A-Click The Letters", "B-All Or Nothing",
            "C-Categories", "D-Date Line", "E-One Box Per Row", "F-File Strips",
            "G-First To Answer", "H-Hints", "I-Hidden Image", "J-Brief Look", "K-Letters",
            "L-Map Location", "M-Matching Pairs", "N-Number Line", "O-Put In Order",
            "P-Table Of Boxes", "Q-Question Template", "R-Multiple Choice", "S-More Notes",
            "T-Answer Box", "U-Complete The Line", "V-Not yet implemented",
            "W-Not yet implemented", "X-Not yet implemented", "Y-Not yet implemented",
            "Z-Not yet implemented" };

    /**
     * Runs during class set-up and asks for each letter 'A'..'Z' in turn, so gameInst stays
     * parallel to gameName.
     */
    private static String[] arrGameInstructions() {
        String[] ss = new String[26];
        for (int i = 0; i < ss.length; i++) {
            ss[i] = com.cyletix.games.GameHowPlayedAndScored.getHowPlayed((char) ('A' + i));
        }
        return ss;
    }

    /** Instructions per game letter, parallel to gameName: the how-played help texts. */
    public static final String[] gameInst = arrGameInstructions();

    /**
     * Which time table a game letter uses: 'C' (timeCRange) for the games where a turn is
     * several moves or rows (C, E, M, O, P, Q, R, U), 'A' (timeARange) for single-answer turns.
     */
    public static final char[] gameTimeType = "AACACAAAAAAACACCCCAACAAAAA".toCharArray();

    // Time limits in seconds by time factor 0-7 (0 = no limit, 7 = the longest, per RegPanel's
    // tool tip). The code shows no values: plain steps, longer for the several-move games.
    public static final int[] timeARange = { 0, 10, 15, 20, 30, 45, 60, 90 };
    /**
     * Entry i here goes with entry i of timeARange: factor 3 is 20 s for a single answer and 90 s
     * for a several-move turn.
     */
    public static final int[] timeCRange = { 0, 30, 60, 90, 120, 180, 240, 300 };

    /** RWUs per input line by game letter; 5 each, the per-item weight the RWU code uses elsewhere. */
    public static final int[] rwusByGameType = { 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
            5, 5, 5, 5, 5, 5, 5, 5, 5, 5 };

    /**
     * Title of each royalty code letter 'a'-'z': 'a' author, 'b' co-author, 'o' owner
     * (AuthorToolsBase.getAuthorRWU) and 'g' the set assembler (SetAssemblyPanel); the other
     * letters have no meaning in the code.
     */
    public static final String[] royaltyDef = { "Author", "Co-Author", "Contributor",
            "Contributor", "Contributor", "Contributor", "Set Assembler", "Contributor",
            "Contributor", "Contributor", "Contributor", "Contributor", "Contributor",
            "Contributor", "Owner", "Contributor", "Contributor", "Contributor", "Contributor",
            "Contributor", "Contributor", "Contributor", "Contributor", "Contributor",
            "Contributor", "Contributor" };

    /** The code categories, as SetMakerDialog and SetMakerSettings list them. */
    public static final String[] categoryCode = { "ACSCode", "EdCode", "GeoCode", "TrivCode",
            "KeyWord" };

    /** Words never offered as key words (none listed in the code: common English stop words). */
    public static final String[] keyWordExclusionList = { "a", "an", "the", "and", "or", "but",
            "of", "in", "on", "at", "to", "for", "from", "by", "with", "as", "is", "are", "was",
            "were", "be", "it", "its", "this", "that", "these", "those", "which", "what", "who",
            "how", "not", "no" };

    /** Text sizes for instruction lines (index 2, the default, is 14). */
    public static final String[] fontSizes = { "10", "12", "14", "16", "18", "20", "24", "28",
            "32", "36" };

    /**
     * How a set's rounds are chosen; the first letter is the code (Set's default 'L', 'R', and
     * 'P', which SetAssemblyPanel tests for as "PlayersChoose").
     */
    public static final String[] howRoundsAreSelected = { "ListedOrder", "RandomOrder",
            "PlayersChoose" };

    /**
     * Index i holds the letter 'A' + i, matching the game letters of gameName.
     */
    public static final String[] ltrsAtoZ = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

    public static final String[] stringOfNumbers1To10 = getStringNumberArray(10);


	// =============================================================================================
	// Files and URLs, server calls, validation and start-up settings
	// =============================================================================================

	/**
	 * True when files and pages come from the site at the code base, false when they are read from
	 * basePath on disk. The applets never call setOnNet, so it starts true.
	 */
	public static boolean onNet = true;

	/** The running applet, set by setAppletBase; null in the applications. */
	public static java.applet.Applet applet;

	/**
	 * A local copy of the site's file tree (LocalPlatform's file base, set by setVariables). Paths
	 * are appended directly, so a non-empty base ends in a separator.
	 */
	public static String basePath = "";

	/**
	 * The server's script folder under the code base; UnitPresentationPanel's fixed address shows
	 * .../cgi-local/DisplayUnitInfo.pl.
	 */
	public static String cgiName = "cgi-local";

	/**
	 * The code base without its "http://" (host, port and any path): SCMain, SCReportPanel,
	 * ReportPanel and UnitPresentationPanel build "http://" + webSiteName + "/" + cgiName + "/X.pl?".
	 */
	public static String webSiteName = getCodeBase().replaceFirst("^[A-Za-z]+://", "");

	/**
	 * Today's date parts, set by setVariables, zero-filled so the date folders and files sort:
	 * yr "2024", theMonth "03", da "07", yrMo "202403", yrMoDa "20240307"
	 * (Rnds/ByDate/Rnds/yr/theMonth/da.csv, TransactionRecord/ByDate/R + yrMo + .csv).
	 */
	public static String yr;
	public static String theMonth;
	public static String da;
	public static String yrMo;
	public static String yrMoDa;

	/** The iCode of the author at work in the author tools, set with the editor by setEditor. */
	public static String authorICode = "";

	/** The logged-in editor, set by setEditor; empty until then (CodeTreePanel tests the lengths). */
	public static String editorICode = "";
	/**
	 * Both stay "" until setEditor is called.
	 */
	public static String editorPW = "";

	/** The program's parameter source, set by the main class through setHasParameters. */
	private static HasParameters hasParameters;

	/** The applet's "codeVersion" parameter, set by setCodeVersion. */
	private static String codeVersion = "";

	/** Reference lists read by getTextFile, by path. */
	private static java.util.Hashtable refLists = new java.util.Hashtable();

	/** Numbered text buffers; buffer 0 lists the files written by writeToFile since resetBuf(0). */
	private static StringBuffer[] recordBuf = new StringBuffer[10];

	/** Player names that switch the games program into teacher mode, as RegPanel.listOfTeachers. */
	private static String[] teacherNames = {"  Sam", "  Morgan"};

	// ------------------------------------------------------------------------------- E7 start-up

	/**
	 * Start-up values: the base path from LocalPlatform's file base (set just before by the
	 * applications) and today's date parts.
	 */
	public static void setVariables() {
		// basePath is read from LocalPlatform on every call, so the applications must set the file
		// base before calling this.
		basePath = LocalPlatform.getLocalBase();
		// Worked out again because the applet may have been set after class set-up, when
		// webSiteName was made from the property alone.
		webSiteName = getCodeBase().replaceFirst("^[A-Za-z]+://", "");
		Calendar c = Calendar.getInstance();
		yr = "" + c.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, hence the + 1: March is 2 and is written "03".
		theMonth = twoDigits(c.get(Calendar.MONTH) + 1);
		da = twoDigits(c.get(Calendar.DAY_OF_MONTH));
		yrMo = yr + theMonth;
		yrMoDa = yrMo + da;
		D.d("EC.setVariables() basePath= " + basePath + "  yrMoDa= " + yrMoDa + "  codeBase= " + getCodeBase());
	}

	private static String twoDigits(int n) {
		if (n < 10) return "0" + n;
		return "" + n;
	}

	public static void setOnNet(boolean b) {
		onNet = b;
	}

	public static void setHasParameters(HasParameters hp) {
		hasParameters = hp;
	}

	public static void setAppletBase(java.applet.Applet a) {
		applet = a;
	}

	public static java.applet.Applet getBaseApplet() {
		return applet;
	}

	/** The editor's iCode and password, sent with editor requests; the author is the same person. */
	public static void setEditor(String iCode, String pw) {
		editorICode = iCode;
		editorPW = pw;
		// The author iCode always follows the editor's, so calling setEditor also changes the
		// author.
		authorICode = iCode;
	}

	public static void setCodeVersion(String version) {
		codeVersion = version;
		D.d("EC.codeVersion= " + codeVersion);
	}

	/** Milliseconds of the clock, cut to an int; only differences of two readings are used. */
	public static int getTheTime() {
		// The cast keeps the low 32 bits and wraps, but int subtraction still gives the right
		// difference between two readings taken under about 24.8 days apart.
		return (int) System.currentTimeMillis();
	}

	/** Date of a record line (Update.addNameToList), e.g. "20240307". */
	public static String getTheRecDate() {
		return new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
	}

	/**
	 * Month, day and time to the second, e.g. "1120170039", used in a round's temporary serial
	 * number such as AA.Qen-AUT1:1120170039j (CSVInput's sample round).
	 */
	public static String getTheRoundDate() {
		return new java.text.SimpleDateFormat("MMddHHmmss").format(new java.util.Date());
	}

	public static void beep(int n) {
		for (int i = 0; i < n; i++) {
			Toolkit.getDefaultToolkit().beep();
		}
	}

	/** Stops the caller with a run-time error, as D.causeAnError does. */
	public static void throwException() {
		D.causeAnError();
	}

	public static String getBuf(int n) {
		// A buffer that was never reset reads as ""; n must be 0-9.
		if (recordBuf[n] == null) return "";
		return recordBuf[n].toString();
	}

	public static void resetBuf(int n) {
		// Drops whatever buffer n held.
		recordBuf[n] = new StringBuffer();
	}

	/** Stored passwords are plain text, as in RegPanel's own decript. */
	public static String decript(String s) {
		return s;
	}

	// ------------------------------------------------------------------------- E4 files and URLs

	/**
	 * The site's address: the Java system property cyletix.codeBase, default
	 * http://localhost:8765, without a trailing '/'. In an applet it is the folder above the applet's
	 * code base, as AuthorToolsBase and ReviewPanel ask "../cgi-local/" of it.
	 */
	public static String getCodeBase() {
		String s = System.getProperty("cyletix.codeBase", "http://localhost:8765");
		// URI.resolve("..") steps up one folder, so a code base ending ".../games/applets/" gives
		// ".../games/", and the property is not used.
		if (applet != null) s = URI.create(applet.getCodeBase().toString()).resolve("..").toString();
		while (s.endsWith("/")) s = s.substring(0, s.length() - 1);
		// Trailing '/' characters are stripped, so callers add exactly one before a path.
		return s;
	}

	/**
	 * A site path as a URL: under the code base when on the net, else the file under basePath.
	 * Paths to the server's scripts (cgiName/...) always go to the server.
	 */
	public static URL getURL(String path) {
		try {
			// Script paths are tested before basePath is used, so off the net a page still gets
			// its script replies from the server.
			if (onNet || path.startsWith(cgiName + "/")) return new URL(getCodeBase() + "/" + path);
			// basePath + path is used as given, so path must not start with a separator when
			// basePath ends in one.
			return new File(basePath + path).toURI().toURL();
		} catch (MalformedURLException e) {
			D.d("EC.getURL() " + path + "  " + e);
			// Callers get null for a malformed address; getBufferedInputStream turns that null
			// into an exception.
			return null;
		}
	}

	/**
	 * A text file of the site (see getURL); null when it can not be read. Reference lists
	 * (.../References/tree.txt) are kept once read, until clearAllRefList.
	 */
	public static String getTextFile(String path) {
		boolean isRefList = path.endsWith("References/tree.txt");
		// Only reference lists are cached; every other file is read again on each call.
		if (isRefList && refLists.containsKey(path)) return (String) refLists.get(path);
		String text = null;
		if (!onNet) {
			// Off the net the file is read from disk directly, not through getURL, so even a
			// cgiName path is read under basePath.
			text = getTextFile(new File(basePath + path));
		} else {
			try {
				text = readText(getURL(path).openStream());
			} catch (IOException e) {
				D.d("EC.getTextFile() " + path + "  " + e);
			}
		}
		// A failed read (null) is not cached, so the next call tries again.
		if (isRefList && text != null) refLists.put(path, text);
		return text;
	}

	/** Forgets the reference lists read so far, so they are read again (after a new reference). */
	public static void clearAllRefList() {
		refLists.clear();
	}

	/** A text file on disk; null when it can not be read. */
	public static String getTextFile(File file) {
		try {
			return readText(new FileInputStream(file));
		} catch (IOException e) {
			D.d("EC.getTextFile() " + file + "  " + e);
			return null;
		}
	}

	private static String readText(InputStream in) throws IOException {
		// Files are read as UTF-8 whatever the platform's default.
		Reader r = new InputStreamReader(in, "UTF-8");
		StringBuffer buf = new StringBuffer();
		char[] cc = new char[4096];
		int n;
		try {
			while ((n = r.read(cc)) != -1) buf.append(cc, 0, n);
		} finally {
			// Closing the reader also closes the stream, even when a read fails.
			r.close();
		}
		return buf.toString();
	}

	/** A file of a database (see getDBPath), e.g. ("AA", "References/tree.txt"); null when missing. */
	public static String getTxtFileFmDataBase(String dbName, String path) {
		return getTextFile(getDBPath(dbName, path));
	}

	/**
	 * Writes text to basePath + fileName, appending or replacing, with a line end after it when
	 * addNewLine (rounds are appended one per line). The folder must exist. The file name is listed
	 * in buffer 0 (getBuf).
	 */
	public static boolean writeToFile(String fileName, String text, boolean append, boolean addNewLine) {
		if (recordBuf[0] == null) resetBuf(0);
		// The name is listed before the write, so a failed write is listed too.
		recordBuf[0].append(fileName + "\n");
		try {
			// FileOutputStream makes the file but not its folder; makeNewDirectory makes the
			// folder.
			Writer w = new OutputStreamWriter(new FileOutputStream(basePath + fileName, append), "UTF-8");
			w.write(text);
			if (addNewLine) w.write("\n");
			w.close();
			return true;
		} catch (IOException e) {
			D.d("EC.writeToFile() " + fileName + "  " + e);
			return false;
		}
	}

	/** writeToFile for a file of a database, e.g. ("AA", "Rounds/B/count.txt", …). */
	public static boolean writeToFile(String dbName, String fileName, String text, boolean append, boolean addNewLine) {
		return writeToFile(getDBPath(dbName, fileName), text, append, addNewLine);
	}

	/** Makes the folder with any missing parents. */
	public static void makeNewDirectory(File dir) {
		// mkdirs is tried only when the folder does not exist; a failure is only logged, and a
		// later writeToFile into it returns false.
		if (!dir.isDirectory() && !dir.mkdirs()) D.d("EC.makeNewDirectory() failed " + dir);
	}

	/** Makes the folder basePath + path. */
	public static void makeNewDirectory(String path) {
		makeNewDirectory(new File(basePath + path));
	}

	/** Names of the files in basePath + dir ending in "." + ext (SCMapPanel: the jpg images). */
	public static String[] getFileNamesInADirectory(String dir, String ext) {
		String[] list = new File(basePath + dir).list();
		// list() gives null for a folder that is missing or can not be read, and that becomes an
		// empty list.
		if (list == null) return new String[0];
		ArrayList names = new ArrayList();
		for (int i = 0; i < list.length; i++) {
			// Case is ignored on both sides, so "JPG" and "jpg" both match.
			if (list[i].toLowerCase().endsWith("." + ext.toLowerCase())) names.add(list[i]);
		}
		return (String[]) names.toArray(new String[names.size()]);
	}

	/** SetMakerSettings: "Must Be A-Z, a-z, 0-9, period, dash or underline". */
	public static boolean isThisAVaildFileName(String name) {
		// The whole name must match, and the + makes an empty name fail.
		return name != null && name.matches("[A-Za-z0-9._-]+");
	}

	/**
	 * A resource file (a sound or MIDI file) as a stream; the callers catch the IOException
	 * (FileNotFoundException when it is missing).
	 */
	public static BufferedInputStream getBufferedInputStream(Resource res) throws IOException {
		return getBufferedInputStream(res.getFullPathToFile());
	}

	/** A site file (see getURL) as a stream. */
	public static BufferedInputStream getBufferedInputStream(String path) throws IOException {
		URL url = getURL(path);
		// getURL gives null for a bad address; this turns it into an IOException, which the
		// callers already catch.
		if (url == null) throw new MalformedURLException(path);
		return new BufferedInputStream(url.openStream());
	}

	/**
	 * The folder of a database: each character as char, code, char, so "AA" gives "A65AA65A"
	 * (as Resource builds its dbPath).
	 */
	public static String getDBName(String dbName) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < dbName.length(); i++) {
			char c = dbName.charAt(i);
			// Example: "AB" gives "A65AB66B"; the number is the character's decimal value.
			buf.append("" + c + (int) c + c);
		}
		return buf.toString();
	}

	/** "AA" gives "DataBase/A65AA65A/". */
	public static String getDBPath(String dbName) {
		return "DataBase/" + getDBName(dbName) + "/";
	}

	public static String getDBPath(String dbName, String path) {
		return getDBPath(dbName) + path;
	}

	/**
	 * The folder of a category code: two characters a level under LDAP/<category>/, so
	 * ("ACSCode", "AnBiOw") gives "LDAP/ACSCode/An/Bi/Ow/" (as CodeTreePanel.convertCodeBreakoutToFilePath).
	 */
	public static String getCodeFilePath(String category, String code) {
		StringBuffer buf = new StringBuffer("LDAP/" + category + "/");
		// i + 1 < length stops at the last full pair, so an odd last character is dropped: "AnBiO"
		// gives LDAP/<category>/An/Bi/.
		for (int i = 0; i + 1 < code.length(); i += 2) {
			buf.append(code.substring(i, i + 2) + "/");
		}
		return buf.toString();
	}

	/**
	 * The author's folder under Rnds/ByAuthor/ ("Last.First.iCode"), looked up in the list.txt
	 * of "iCode,folder" lines that Update.makeAuthorList writes there; "" when not listed.
	 */
	public static String getAuthorDir(String iCode) {
		return getDirFromList("Rnds/ByAuthor/list.txt", iCode);
	}

	/** The Game Master's folder under Sets/ByGM/, from its list.txt like getAuthorDir. */
	public static String getGMDir(String iCode) {
		return getDirFromList("Sets/ByGM/list.txt", iCode);
	}

	private static String getDirFromList(String listFile, String iCode) {
		String list = getTextFile(listFile);
		if (list != null && iCode != null) {
			// Lines are split on "\n", and the trim below removes any '\r' left before the folder
			// name.
			String[] lines = list.split("\n");
			for (int i = 0; i < lines.length; i++) {
				int pos = lines[i].indexOf(',');
				// The first matching line wins; the iCode is compared trimmed and with case
				// ignored.
				if (pos > 0 && lines[i].substring(0, pos).trim().equalsIgnoreCase(iCode.trim())) {
					return lines[i].substring(pos + 1).trim();
				}
			}
		}
		D.d("EC.getDirFromList() " + iCode + " is not in " + listFile);
		// A missing list and an unknown iCode both give "", which the callers then use as a path
		// part.
		return "";
	}

	/** The iCode part of an author folder "Last.First.iCode" (as Update.makeAuthorList reads it). */
	public static String getICodeFmAuthorDir(String authorDir) {
		String[] part = authorDir.split("\\.");
		// Fewer than three dot-separated parts gives ""; with more, part 2 is still the one
		// returned.
		if (part.length < 3) return "";
		return part[2];
	}

	/** A blank HTML page, so later setText calls show HTML. */
	public static void loadBlankWebPage(JEditorPane ep) {
		ep.setContentType("text/html");
		// setContentType must come first, so that setText parses its text as HTML.
		ep.setText("<html><body></body></html>");
	}

	/** Shows a site page (see getURL) in the pane; a failure is shown as text in it. */
	public static void postWebPage(JEditorPane ep, String path) {
		URL url = getURL(path);
		D.d("EC.postWebPage() " + url);
		try {
			// setPage loads nothing when the document already has this address (as after setText).
			ep.getDocument().putProperty(javax.swing.text.Document.StreamDescriptionProperty, null);
			ep.setPage(url);
		} catch (Exception e) {
			ep.setText("ERROR: " + e);
		}
	}

	// ---------------------------------------------------------------------------- E5 server calls

	/**
	 * Asks the script <codeBase>/cgi-local/<command>.pl?<data> (as AuthorToolsBase.postToServer,
	 * spaces sent as '+') and returns its reply, lines joined by "\n"; "" when there is none.
	 */
	public static String getTextFromServer(String command, String data) {
		StringBuffer buf = new StringBuffer();
		try {
			// Only data goes through toQuery; command is put in as it is, so it must already be
			// fit for a URL.
			URL url = new URL(getCodeBase() + "/" + cgiName + "/" + command + ".pl?" + toQuery(data));
			D.d("EC.getTextFromServer() " + url);
			BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream(), "UTF-8"));
			String next;
			while ((next = br.readLine()) != null) {
				// Line ends go only between lines, so the reply has no trailing line end, and
				// readLine also drops '\r'.
				if (buf.length() > 0) buf.append('\n');
				buf.append(next);
			}
			br.close();
		} catch (IOException e) {
			D.d("EC.getTextFromServer() " + command + "  " + e);
			// A failure gives "", the same as an empty reply.
			return "";
		}
		return buf.toString();
	}

	/**
	 * Spaces become '+'; characters a URL can not carry (line ends, tabs, '|', '%', '#', non-ASCII…)
	 * are sent %-encoded in UTF-8, which the server decodes.
	 */
	private static String toQuery(String data) {
		if (data == null) return "";
		// Spaces are changed first, so the '+' they become passes the check below as a kept
		// character.
		data = data.replace(' ', '+');
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < data.length(); i++) {
			char c = data.charAt(i);
			// Letters, digits and these marks pass unchanged; '%', '#', '|' and line ends are not
			// among them, so they are encoded.
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
					|| "-._~!$&'()*+,;=:@/?".indexOf(c) >= 0) {
				buf.append(c);
				continue;
			}
			// A surrogate pair is encoded together, as one four-byte UTF-8 sequence.
			int end = (Character.isHighSurrogate(c) && i + 1 < data.length()) ? i + 2 : i + 1;
			// Example: 'é' gives %C3%A9, and a line end gives %0A.
			byte[] bb = data.substring(i, end).getBytes(java.nio.charset.StandardCharsets.UTF_8);
			for (int j = 0; j < bb.length; j++) buf.append('%').append(String.format("%02X", bb[j] & 0xFF));
			// end - 1 because the loop adds 1, so the low surrogate is not encoded a second time.
			i = end - 1;
		}
		return buf.toString();
	}

	/** Sends data to a script the same way; the reply is not used. */
	public static void postToCGI(String command, String data) {
		String reply = getTextFromServer(command, data);
		D.d("EC.postToCGI() " + command + " reply= " + reply);
	}

	/** Sends data to a script the same way and returns its reply (SubmitSetToServer). */
	public static String postTextToServer(String command, String data) {
		return getTextFromServer(command, data);
	}

	/**
	 * The round with the serial number (e.g. AA.Een00001) from the server's GetRounds reply, as
	 * GamePanel.getRoundFmCSVLine reads it: a reply under 20 characters is not found (null), and so
	 * is an error reply, which starts with '*'.
	 */
	public static Round getRoundFmSerNbr(String serNbr) {
		String s = getTextFromServer("GetRounds", serNbr);
		// The length is tested first, so charAt(0) is never read on an empty reply.
		if (s.length() < 20 || s.charAt(0) == '*') {
			D.d("EC.getRoundFmSerNbr() Round not found on server: " + serNbr);
			return null;
		}
		return new Round(s);
	}

	/** The round of a play line (serial number in item 0) with the line's own parameters. */
	public static Round getRoundFmCSVLineOfRnds(CSVLine csv) {
		// csv.item[0] is sent as it is, not trimmed the way getSet trims.
		String s = getTextFromServer("GetRounds", csv.item[0]);
		if (s.length() < 20 || s.charAt(0) == '*') {
			D.d("EC.getRoundFmCSVLineOfRnds() Round not found on server: " + csv.item[0]);
			return null;
		}
		return new Round(s, csv);
	}

	/** The full set line of a set serial number from the server (GetASet, as Set does). */
	public static String getSet(String setSerNbr) {
		return getTextFromServer("GetASet", setSerNbr.trim());
	}

	/** The serial number of a round line: the field after the first comma (",Ben00042,…"). */
	public static String getSerialNbr(String round) {
		int pos = round.indexOf(',');
		// With no comma at all, pos is -1 and end is the length, so the whole round string comes
		// back trimmed.
		int end = round.indexOf(',', pos + 1);
		if (end < 0) end = round.length();
		// Example: ",Ben00042,4,..." gives "Ben00042".
		return round.substring(pos + 1, end).trim();
	}

	/**
	 * A round line in the short form the author tools file it under its categories:
	 * "serialNbr,grade,100,title,question," (fields 1, 4, 16 and 17).
	 */
	public static String getRndFmRound(String round) {
		// The -1 limit keeps empty trailing fields, so field 17 is still found when the fields
		// after it are empty.
		String[] f = round.split(",", -1);
		// Missing fields give "", so a short round still yields five fields and a trailing comma;
		// the points are always written as 100.
		return fieldOf(f, 1) + "," + fieldOf(f, 4) + ",100," + fieldOf(f, 16) + "," + fieldOf(f, 17) + ",";
	}

	private static String fieldOf(String[] f, int i) {
		if (i < f.length) return f[i];
		return "";
	}

	/** What a round is, shown at the top of a round's HTML description (Round.toHTMLLine). */
	public static String roundDef() {
		return "A Round is one question of a game, with everything needed to play it.\n"
				+ "Its serial number, such as AA.Ben00042, gives the database (AA), the game (B), "
				+ "the language (en) and the number of the round.\n"
				+ "Rounds are played one after another in Sets.\n";
	}

	// ------------------------------------------------------------------------------ E6 validation

	/** iCodes such as TST1: three letters then digits (common/Validate.iCode). */
	public static boolean isValidICode(String iCode) {
		// Only an empty reply from Validate.iCode counts as valid.
		return iCode != null && Validate.iCode(iCode).length() == 0;
	}

	/** At least 4 letters or digits (AuthorToolsBase.getICodeAndPW). */
	public static boolean isValidPW(String pw) {
		// \p{L} and \p{Nd} accept letters and decimal digits of any script; blanks and punctuation
		// fail.
		return pw != null && pw.matches("[\\p{L}\\p{Nd}]{4,}");
	}

	/**
	 * Round serial numbers such as AA.Een00001: database, '.', game letter, language, 5 digits
	 * (AuthorToolsBase numbers the rounds; DBMgrPanel puts "AA." before an 8-character number).
	 */
	public static boolean isValidSN(String sn) {
		// Example: "AA.Een00001" passes, while "aa.Een00001", "AA.EEN00001" and a 4-digit number
		// do not.
		return sn != null && sn.matches("[A-Z]{2}\\.[A-Z][a-z]{2}\\d{5}");
	}

	public static boolean isRoundSN(String sn) {
		return isValidSN(sn);
	}

	/**
	 * Set serial numbers such as TST1_0001: the Game Master's iCode, '_', 4 digits
	 * (Set.getGMiCode; ExamineSetTabPanel takes 9 to 11 characters). Not trimmed, as Set notes.
	 */
	public static boolean isValidSetSerialNumber(String sn) {
		// The length is checked before the '_' is looked for; "TST1_0001" is 9 characters, and an
		// iCode of up to 6 fills the 11.
		if (sn == null || sn.length() < 9 || sn.length() > 11) return false;
		int pos = sn.indexOf('_');
		// pos > 0 needs an iCode before the '_', and the part after it must be exactly four
		// digits.
		return pos > 0 && isValidICode(sn.substring(0, pos)) && sn.substring(pos + 1).matches("\\d{4}");
	}

	public static boolean isSetSN(String sn) {
		return isValidSetSerialNumber(sn);
	}

	/** A US zip code (RegPanel's ZipCode column): 5 digits, or 5 + 4 digits with a dash. */
	public static boolean isValidZipCode(String zip) {
		// Blanks around the code are trimmed off before the test.
		return zip != null && zip.trim().matches("\\d{5}(-\\d{4})?");
	}

	public static boolean isValidInt(String s) {
		try {
			// s is trimmed first, so " 42 " is valid; s must not be null.
			Integer.parseInt(s.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * A reference ^X.name is an author's when X is an iCode; otherwise X is a two-letter database
	 * name (MakeReferenceDialog; Update files " ^iCode.dir" and " ^dbName.dir").
	 */
	public static boolean isAuthorRef(String name) {
		return isValidICode(name);
	}

	/**
	 * A category code is pairs of letters naming nested folders under LDAP/<category>/ (see
	 * getCodeFilePath); off the net the folder must exist under basePath.
	 */
	public static boolean isValidCatPath(String category, String code) {
		// Odd lengths fail because every folder level takes two characters, and only letters and
		// digits may be used.
		if (code == null || code.length() == 0 || code.length() % 2 != 0 || !code.matches("[A-Za-z0-9]+")) return false;
		// On the net no folder is checked, so any well-formed code passes.
		if (onNet) return true;
		return new File(basePath + getCodeFilePath(category, code)).isDirectory();
	}

	/** A resource is valid when its file can be found: on the server, or under basePath off the net. */
	public static boolean isValidResource(Resource res) {
		// The form is checked first, so an ill-formed resource is never looked up.
		if (!res.isValidResource()) return false;
		if (onNet) return res.resourceIsOnServer();
		return new File(basePath + res.getFullPathToFile()).exists();
	}

	/** The server confirms a Game Master's iCode and password (IsValidGM "iCode:pw" answers "true"). */
	public static boolean isValidGM(String iCode, String pw) {
		// An empty iCode is rejected without a server call, but an empty password is still sent.
		if (iCode == null || pw == null || iCode.length() == 0) return false;
		// Any reply other than "true", including the empty one from a failed call, counts as no.
		return getTextFromServer("IsValidGM", iCode + ":" + pw).trim().equalsIgnoreCase("true");
	}

	/**
	 * The code shows no server command for editors: the iCode and password must have valid forms;
	 * the server checks them with each editor request they are sent with.
	 */
	public static boolean isValidEditor(String iCode, String pw) {
		return isValidICode(iCode) && isValidPW(pw);
	}

	/** True when one of the names is a teacher's, compared as RegPanel compares a typed name. */
	public static boolean okToSetTeacherMODE(String[] names) {
		for (int i = 0; i < names.length; i++) {
			for (int j = 0; j < teacherNames.length; j++) {
				// Each stored name is compared whole, with its two leading blanks and case
				// ignored; a null entry in names never matches.
				if (teacherNames[j].equalsIgnoreCase(names[i])) return true;
			}
		}
		return false;
	}

}

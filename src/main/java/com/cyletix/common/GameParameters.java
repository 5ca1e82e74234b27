/*
 * Parses a string of key=value tokens into a Hashtable and offers typed lookups over it. The
 * constructor splits the string on a separator, a space by default, and later calls read from or
 * add to that same table. The lookups return a fixed default (-1, "", ' ', false or null) for a
 * missing key or an unparsable value instead of throwing. The two answers lookups scan the raw
 * constructor string rather than the table.
 */
package com.cyletix.common;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class GameParameters {

    /**
     * Stays null when the constructor gets a null string; getString and getChar catch the
     * resulting NullPointerException and return their defaults.
     */
    public Hashtable ht;
    /**
     * Raw input kept so the answers lookups can take everything after "Answers=", separators
     * included.
     */
    String parm;

    public GameParameters(String parm) {
        this(parm, " ");
    }

    /**
     * Each character of theSeparater is a delimiter; a token is split at its first '=', so "Rows=3
     * Cols=4 Note=a=b" gives Rows→"3", Cols→"4", Note→"a=b". Tokens without '=' are dropped, and a
     * repeated key keeps its last value.
     */
    public GameParameters(String parm, String theSeparater) {
        D.d("gameParameters Top  parm--" + parm + "theSeparater= " + theSeparater);
        this.parm = parm;
        if (parm != null) {
            StringTokenizer st = new StringTokenizer(parm, theSeparater);
            ht = new Hashtable();
            while (st.hasMoreTokens()) {
                String ss = st.nextToken();
                D.d("ss  =" + ss);
                int pos = ss.indexOf("=");
                if (pos != -1) {
                    ht.put(ss.substring(0, pos), ss.substring(pos + 1));
                }
            }
        }
        D.d("gameParameters Bottom ");
    }

    /**
     * Walks the values of parm2's table, not its keys, and only values that themselves contain '='
     * are split into a key and value and added here.
     */
    public void addAnotherParameter(GameParameters parm2) {
        Enumeration enumX = parm2.ht.elements();
        while (enumX.hasMoreElements()) {
            String s = (String) enumX.nextElement();
            D.d("enumX s  =" + s);
            int pos = s.indexOf("=");
            if (pos != -1) {
                ht.put(s.substring(0, pos), s.substring(pos + 1));
            }
        }
    }

    /**
     * Each row is {existing key, alias}; when the first is present its value is also stored under
     * the second, overwriting any value already there. Rows whose first key is absent are skipped.
     */
    public void makeEquilivent(String ss[][]) {
        for (int i = 0; i < ss.length; i++) {
            D.d("ss[i][0]  =" + ss[i][0]);
            if (ht.containsKey(ss[i][0])) {
                D.d("                      ss[i][1]  =" + ss[i][1]);
                ht.put(ss[i][1], ht.get(ss[i][0]));
            }

        }
    }

    /**
     * Splits on '.', so "3.1.4" gives {3, 1, 4}; a missing key, or any part that is not an
     * integer, gives null for the whole array.
     */
    public int[] getIntArray(String s) {
        String s1 = getString(s);
        if (s1.equalsIgnoreCase("")) {
            return null;
        } else {
            StringTokenizer st = new StringTokenizer(s1, ".");
            int n = st.countTokens();
            int ii[] = new int[n];
            try {
                for (int i = 0; i < n; i++) {
                    ii[i] = Integer.parseInt(st.nextToken());
                }
            } catch (NumberFormatException e) {
                D.d("GameParameters.getInt.Problem= " + e);
                return null;
            }
            return ii;
        }
    }

    /**
     * Turns the "" default of getString into null, so a key stored with an empty value also reads
     * as null.
     */
    public String getParameter(String s) {
        String s1 = getString(s);
        if (s1.equalsIgnoreCase("")) {
            return null;
        } else {
            return s1;
        }
    }

    /**
     * Only an uppercase 'Y' as first character counts, so "yes" is false here, while getBoolean
     * accepts whole words yes, true, t or y in any case.
     */
    public boolean getYesNo(String s) {
        if (getChar(s) == 'Y') {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stored as decimal text so getInt can parse it back.
     */
    public void putInt(String s, int n) {
        putString(s, "" + n);
    }

    public void putString(String s, String ss) {
        ht.put(s, ss);
    }

    public boolean getBoolean(String s) {
        String value = (String) ht.get(s);
        if (value == null) {
            return false;
        }
        if (value.equalsIgnoreCase("yes")
                || value.equalsIgnoreCase("true")
                || value.equalsIgnoreCase("T")
                || value.equalsIgnoreCase("Y")) {
            return true;
        } else {
            return false;
        }
    }

    public String getString(String s) {
        try {
            String ss = (String) ht.get(s);
            if (ss != null) {
                return ss;
            } else {
                return "";
            }
        } catch (NullPointerException e) {
            return "";
        }
    }

    public char getChar(String s) {
        try {
            String value = (String) ht.get(s);
            if (value == null) {
                return ' ';
            } else {
                return value.charAt(0);
            }
        } catch (NullPointerException e) {
            return ' ';
        }
    }

    /**
     * Both a missing key and a bad number give -1.0, so a stored -1 cannot be told apart from
     * them.
     */
    public double getDouble(String s) {
        String value = (String) ht.get(s);
        if (value == null) {
            return -1.0;
        }
        try {
            Double dd = Double.parseDouble(value);
            return dd.doubleValue();
        } catch (NumberFormatException e) {
            D.d(s + "  " + value + "GameParameters.Problem.getDouble= " + e);
            return -1.0;
        }
    }

    /**
     * Parses the value as a long and returns it widened to double, with -1 for a missing or
     * unparsable value.
     */
    public double getLong(String s) {
        String value = (String) ht.get(s);
        if (value == null) {
            return -1;
        }
        try {
            Long ll = new Long(value);
            return ll.longValue();
        } catch (NumberFormatException e) {
            D.d(s + "  " + value + "GameParameters.getLong.Problem= " + e);
            return -1;
        }
    }

    /**
     * Rows=3 and Cols=4 give 12; a missing key counts as -1, so one missing gives a negative count
     * and both missing give 1.
     */
    public int getBoxCnt() {
        return getInt("Rows") * getInt("Cols");
    }

    /**
     * First character of SortType, or '#' when the key is missing or its value is empty.
     */
    public char getSortType() {
        String s = getString("SortType");
        if (s.length() != 0) {
            return s.charAt(0);
        } else {
            return '#';
        }
    }

    public boolean sort() {
        return getYesNo("Sort");
    }

    /**
     * "Answers=" must start at index 2 or later; with "G=1 Answers=a b c" it is found at 4 and "a
     * b c" is returned, including every later token and separator.
     */
    public String getAnswersForGameQ() {
        int pos = parm.indexOf("Answers=");
        if (pos > 1) {
            return parm.substring(pos + 8);
        } else {
            return "";
        }
    }

    public String getAnswers() {
        int pos = parm.indexOf("Answers=");
        if (pos > 1) {
            return parm.substring(pos + 8);
        } else {
            return "";
        }
    }

    /**
     * Returns -1 for a missing key or a value that is not a whole number.
     */
    public int getInt(String s) {
        String value = (String) ht.get(s);
        if (value == null) {
            return -1;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            D.d("GameParameters.getInt.Problem= " + e);
            return -1;
        }
    }

    /**
     * Same defaults as getInt, parsed as a float.
     */
    public float getFloat(String s) {
        D.d("GP getFloat(   " + s);
        String value = (String) ht.get(s);
        D.d(" value  " + value);
        if (value == null) {
            return -1;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            D.d("GameParameters.Problem.getFloat= " + e);
            return -1;
        }
    }

    /**
     * Builds one "key = value" line per entry after a leading newline, stepping the key and value
     * enumerations together.
     */
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer("\n");
        Enumeration e1 = ht.keys();
        for (Enumeration e = ht.elements(); e.hasMoreElements();) {
            buf.append(e1.nextElement());
            buf.append(" = ");
            buf.append(e.nextElement());
            buf.append("\n");
        }
        return buf.toString();
    }
}

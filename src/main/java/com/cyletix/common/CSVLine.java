package com.cyletix.common;

import java.util.StringTokenizer;

/** This class create an array out of a comma delimited line. The first empty
  * item in the line is populated with nothing, i.e. "null";
*/
public class CSVLine
{
	public CSVLine(CSVLine csv)
	{
		cnt = csv.cnt;
		item = new String[cnt];
		for (int i = 0; i < cnt; i++)
			item[i] = csv.item[i];
	}

	public String getDelimeter()
	{
		return delimiter;
	}

	public CSVLine(String s)
	{
		this(s, ",");
	}

	public String[] toNumberedArray()
	{
		String[] s = new String[cnt];
		for (int i = 0; i < cnt; i++)
		{
			if (i < 10)
				s[i] = i + " ) " + item[i];
			else
				s[i] = i + ") " + item[i];
		}
		return s;
	}

	/**
		This constructor allows passing delimiters other than the default comma.

		@param s CSL line to parse.
		@param del delimeter, single character only.
	*/
	public CSVLine(String s, String del)
	{
		this(s, del, 0);
	}

	/**
		Use this constructor if you have leading ',' or "';'" to place fields to blank, i.e.
		null.
	*/
	public CSVLine(String s, String del, int strtPt)
	{
		this.delimiter = ",";
		if (s != null)
		{
			this.source = s.trim();
			this.delimiter = del;
			final char comma = this.delimiter.charAt(0);

			int k = this.strtPt = strtPt;
			// A leading delimiter, or an empty line, reserves slot strtPt as an empty field, so
			// ",a" gives {null, "a"}.
			if (s.length() == 0 || s.substring(0, 1).equalsIgnoreCase(this.delimiter))
				k++;
			// Delimiters are returned as tokens so that two in a row can be counted as an empty
			// field, e.g. "a,,b" gives {"a", null, "b"}.
			StringTokenizer st = new StringTokenizer(s, del, true);
			boolean lastToken = false;
			// The token count, delimiters included, plus strtPt and one slot for an empty line, is
			// always at least the field count, so temp cannot be too short.
			String[] temp = new String[(this.cnt = st.countTokens()) + strtPt + 1];
			do
			{
				if (!st.hasMoreTokens())
					break;

				String token = st.nextToken();

				// A delimiter right after another delimiter leaves an empty field.
				if (token.charAt(0) == comma)
				{
					if (lastToken)
						k++;
					lastToken = true;
				}
				else
				{
					temp[k++] = token;
					lastToken = false;
				}
			}
			while (true);

			cnt = k;
			this.item = new String[cnt];
			System.arraycopy(temp, 0, this.item, 0, this.cnt);
		}
		else
		{
			this.item = new String[1];
			this.item[0] = "";
		}
	}

	public CSVLine(int k)
	{
		this.cnt = k;
		this.item = new String[cnt];
		this.delimiter = ",";
	}

	public String toNumberedLine()
	{
		StringBuffer buf = new StringBuffer(2000);
		for (int i = 0; i < this.cnt; i++)
		{
			buf.append(i);
			buf.append(") ");
			String s = item[i];
			if (item[i] == null)
			{
				buf.append('-');
			}
			else
				buf.append(item[i]);

			buf.append(", ");
		}
		return buf.toString();
	}

	public String toNumberedLines()
	{
		StringBuffer buf = new StringBuffer(2000);
		for (int i = 0; i < this.cnt; i++)
		{
			buf.append(i);
			buf.append(" -  ");
			String s = item[i];
			if (item[i] == null)
			{
				buf.append('*');
			}
			else
				buf.append(item[i]);

			buf.append("\n");
		}
		return buf.toString();
	}

	public void addFld(String[] s)
	{
		for (int i = 0, n = s.length; i < n; i++)
			addFld(s[i]);
	}

	public void addFld(String s)
	{
		addFld(s, cnt);
	}

	/**
	 * Inserts s at position n and shifts the later fields up by one; n equal to cnt appends, and n
	 * greater than cnt is ignored.
	 */
	public void addFld(String s, int n)
	{
		if (n > cnt)
			return;
		try
		{
			String[] t = new String[cnt + 1];
			System.arraycopy(item, 0, t, 0, n);
			t[n] = s;
			System.arraycopy(item, n, t, n + 1, cnt - n);
			cnt ++;
			item = t;
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			D.d((new StringBuilder()).append("CSVLine.addFld() AIOOBE cnt= ").append(cnt).append(", n=").append(n).toString());
		}
	}

	public void removeNulls()
	{
		for (int i = 0; i < cnt; i++)
			if (item[i] == null)
				item[i]="";
	}

	public void removeNullsStartingAt(int firstNullToRemove)
	{
		if (firstNullToRemove >= cnt)
			return;
		for (int i = firstNullToRemove; i < cnt; i++)
			if (item[i] == null)
				item[i]="";
	}

	public String getItem(int i)
	{
		return item[i] != null ? item[i] : "";
	}

	public String getItems(String s)
	{
		return getItems(s, ",");
	}

	public String getItems(int[] ia, String m)
	{
		StringBuffer buf = new StringBuffer(2000);
		for (int i = 0; i < ia.length; i++)
		{
			buf.append(item[ia[i]]).append(m);
		}
		return buf.toString();
	}

	/**
		Return a line consisting of a sequence of the items specified with the given seperator after each field.
	*/
	public String getPartialLine(int startPos, int endPos, char seperator)
	{
		StringBuffer buf = new StringBuffer(1000);
		if (endPos > this.cnt) endPos = this.cnt;
		for (int i = startPos; i < endPos; i++)
			buf.append(item[i]).append(seperator);

		return buf.toString();
	}

	/*
		This allows both single numbers and number ranges for determining which fields to list.
		If no range is specified then the item is gotten and listed.

		@param m What goes between fields when just "," is not used.
	*/
	public String getItems(String s, String m)
	{
		StringBuffer buf = new StringBuffer(2000);
		StringTokenizer st = new StringTokenizer(s, ",");
		while (st.hasMoreTokens())
		{
			String item = st.nextToken();
			int n;
			try
			{
				// "a-b" lists fields a up to b - 1, each followed by m; a single number is always
				// followed by a comma instead.
				if ((n = item.indexOf("-")) > 0)
				{
					int strtPt = Integer.parseInt(item.substring(0, n));
					int endPt = Integer.parseInt(item.substring(n + 1));
					for (int i = strtPt; i < endPt; i++)
						buf.append(new StringBuilder(String.valueOf(this.item[i])).append(m).toString());
				}
				else
				{
					n = Integer.parseInt(item);
					buf.append(new StringBuilder(String.valueOf(this.item[n])).append(",").toString());
				}
			}
			catch (java.lang.NumberFormatException e) {}
		}

		return buf.toString();
	}

	/**
	 * Makes 2 * n random swaps among the fields from startPoint to the end, leaving the earlier
	 * fields in place.
	 */
	public void mixUp(int startPoint)
	{
		int n = this.cnt - startPoint;
		for (int i = 0; i < n * 2; i++)
		{
			// Both indices fall in [startPoint, cnt - 1].
			int rx = (int)(Math.random() * n) + startPoint;
			int ry = (int)(Math.random() * n) + startPoint;
			String temp = item[rx];
			item[rx] = item[ry];
			item[ry] = temp;
		}
	}

	public String getLine()
	{
		StringBuffer buf = new StringBuffer(2000);
		for (int i = 0; i < this.cnt; i++)
		{
			String s = item[i];
			if (item[i] == null)
				buf.append(",");
			else
				buf.append(item[i] + ",");
		}
		return buf.toString();
	}

	/**
		Return a line consisting of all the items with a comma seperator between the fields.
	*/
	public String toLine()
	{
		return toLine(',');
	}

	/**
		Return a line consisting of all the items with the given seperator between the fields.
	*/
	public String toLine(char seperator)
	{
		final int lgth = 2000;
		StringBuffer buf = new StringBuffer(lgth);
		for (int i = 0; i < this.cnt; i++)
		{
			String s = item[i];
			// This compares references, not contents.
			if (s == "\n") break;
			if (s == null)
				buf.append(seperator);
			else
			{
				int n = s.length();
				if (n != 0)
				{
					if (s.charAt(n - 1) == '\n') // Are they putting a newline at the end.
					{
						buf.append(s);
						break;
					}
					else
					{
						buf.append(s);
						if (i < this.cnt - 1)
							buf.append(seperator);
					}
				}
				else
					break;
			}
		}
		return buf.toString();
	}

	public void removeAnItem(int itemNbr)
	{
		D.d(new StringBuilder(" CSVLine.removeAnItem itemNbr= ").append(itemNbr).append(" item.length=  ").append(item.length).toString());
		String[] s = new String[item.length - 1];
		int n = 0;
		try
		{
			for (int i = 0; i < item.length; i++)
				if (i != itemNbr)
					s[n++] = item[i];
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			D.d("CSVLine.AEOOBE ");
		}
		this.item = s;
		cnt = s.length;
	}

	public String toString(int start, int en)
	{
		StringBuffer buf = new StringBuffer(1000);
		// Added -1 b/c arys are zero-based.
		if (en >= this.cnt)
			en = cnt - 1;
		for (int i = start; i <= en; i++)
		{
			if (this.item[i] != null)
				buf.append(new StringBuilder(String.valueOf(this.item[i])).append(",").toString());
			else
				buf.append(",");
		}
		return buf.toString();
	}

	@Override
	public String toString()
	{
		StringBuffer buf = new StringBuffer(1000);
		for (int i = 0; i < this.cnt; i++)
			buf.append(new StringBuilder("\n").append(i).append(" - ").append(this.item[i]).toString());

		return buf.toString();
	}

	public String copyRight()
	{
		return "Copyright 2016 by Sam Sample of Exampleville, Somestate, USA, All rights reserved World Wide. sam@mail.example";
	}

	/** Returns the next item in turn, starting with item 0 (an empty item as ""). */
	public String getNextItem()
	{
		return getItem(nextItem++);
	}

	public boolean hasMoreItems()
	{
		return nextItem < cnt;
	}

	/** Makes getNextItem() start again at item 0. */
	public void resetNextItemCount()
	{
		nextItem = 0;
	}

	public String[] item;
	public int cnt, strtPt;
	int nextItem;
	public String source;
	public String delimiter = ",";
}

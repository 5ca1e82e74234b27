/*
 * Parses one comma-separated category line into a title, a declared item count and that many
 * items, then tracks which items have been matched. Items are expected to start with a grade
 * number and a space. With catType, the title starts with a level digit, and the third field holds
 * code letters and a title list separated by ';'. adjustForGradeLevel narrows the inclusive range
 * strtPt..endPt that gotHit and usableSNs search, and reset clears the matches. rtnBrkOut or
 * rtnTrivBrkOut must run before rtnAdjustedLst(int[]), because only they fill snSprd.
 */
package com.cyletix.common;

import java.util.StringTokenizer;

public class CatLine
{
	public CatLine(String input)
	{
		this(input, true);
	}

	public CatLine(String input, boolean catType)
	{
		this(input, catType, true);
	}

	public CatLine(String input, boolean catType, boolean loadList)
	{
		this.input = input;
		this.loadList = loadList;
		String spaces = "................................";
		StringTokenizer st = new StringTokenizer(this.input, ",");
		// The first field is the title and the second is the item count. A non-numeric count
		// throws NumberFormatException.
		this.title = st.nextToken();
		this.size = (new Integer(st.nextToken())).intValue();
		// realSize keeps the declared count, which is the length of used. size, nbrLeft and
		// origSize can later shrink.
		realSize = this.size;
		this.nbrLeft = this.size;
		this.origSize = this.size;
		strtPt = 0;
		endPt = this.size - 1;
		this.sn = new String[this.size];
		this.used = new boolean[this.size];
		if (catType)
		{
			lev = (new Integer(this.title.substring(0, 1))).intValue();
			levX = lev + 1;
			// treeLine drops the level digit and the next lev*2 characters, then appends the count
			// in brackets. treeLineAT instead indents with lev*2 dots and drops the digit plus
			// lev*3 characters.
			this.treeLine = (new StringBuilder()).append(this.title.substring(1 + lev * 2)).append(" [").append(this.size).append("]").toString();
			treeLineAT = (new StringBuilder()).append(spaces.substring(0, lev * 2)).append(this.title.substring(1 + lev * 3)).toString();
			this.title = this.title.substring(1);
			// A missing third field or a missing ';' part throws NoSuchElementException.
			StringTokenizer fieldTokens = new StringTokenizer(st.nextToken(), ";");
			this.codeLtrs = fieldTokens.nextToken();
			this.titleList = fieldTokens.nextToken();
			if (lev > 0)
			{
				// subTitle has lev slots filled from titleList split on ':'. Slots beyond the
				// available tokens stay null.
				subTitle = new String[lev];
				StringTokenizer subTitleTokens = new StringTokenizer(this.titleList, ":");
				for (int i = 0; i < subTitle.length && subTitleTokens.hasMoreTokens(); i++)
					subTitle[i] = subTitleTokens.nextToken();
			}
		}
		else
		{
			treeLineAT = this.title;
			if (st.hasMoreTokens())
				this.codeLtrs = st.nextToken();
		}
		int cnt = 0;
		// Exactly size more comma fields are read into sn, so a short line throws
		// NoSuchElementException. Without loadList, sn stays all null.
		if (loadList)
		{
			for (int i = 0; i < this.size; i++)
				this.sn[i] = st.nextToken();

			return;
		}
	}

	public void adjustForGradeLevel(int lowGd, int hiGd)
	{
		// A grade is the integer before an item's first space. The front scan finds the first item
		// at or above lowGd, and the back scan finds the last item at or below hiGd. Example:
		// grades 1,2,3,5,7 with band 2..5 give strtPt 1, endPt 3 and size 3.
		if (this.size > 0)
		{
			strtPt = size;
			endPt = -1;
			for (int i = 0; i < size; i++)
			{
				int gd = (new Integer(this.sn[i].substring(0, this.sn[i].indexOf(" ")))).intValue();
				if (gd >= lowGd)
				{
					strtPt = i;
					break;
				}
			}

			for (int i = size - 1; i >= 0; i--)
			{
				int gd = (new Integer(this.sn[i].substring(0, this.sn[i].indexOf(" ")))).intValue();
				if (gd <= hiGd)
				{
					endPt = i;
					break;
				}
			}

			// No match in either direction leaves strtPt = size or endPt = -1, and size is then
			// set to 0.
			if (strtPt > endPt)
				this.size = 0;
			else
				this.size = endPt - strtPt + 1;

			this.nbrLeft = this.size;
			this.origSize = this.size;
		}
	}

	/**
		Return the category in the AT format with all items being 0.
	*/
	public String zeroSet()
	{
		// lev*3 must not exceed the 22 spaces available, so lev can be at most 7.
		String spaces = "                      ";
		return (new StringBuilder()).append(lev).append(spaces.substring(0, lev * 3)).append(this.title).append(",0,").append(this.codeLtrs).append(";").append(titleList).append(",").toString();
	}

	/**
		Only count words that fall into the grade level.
	*/
	public String rtnAdjustedLn(int loGd, int hiGd)
	{
		// Keeps items whose grade lies in loGd..hiGd, counted in adjustedCnt, and stops at the
		// first grade above hiGd, so items must be in ascending grade order. Example: grades
		// 1,3,4,6 with band 3..4 give a count of 2. The header then carries that count instead of
		// size.
		StringBuffer buf = new StringBuffer(1000);
		this.adjustedCnt = 0;
		for (int i = 0; i < size; i++)
		{
			int gd = (new Integer(this.sn[i].substring(0, this.sn[i].indexOf(" ")))).intValue();
			if (gd >= loGd && gd <= hiGd)
			{
				buf.append(new StringBuilder(String.valueOf(this.sn[i])).append(",").toString());
				adjustedCnt++;
			}
			else
				if (gd > hiGd)
					break;
		}

		return (new StringBuilder()).append(lev).append("     ").append(this.title).append(",").append(this.adjustedCnt).append(",").append(this.codeLtrs).append(";").append(this.titleList).append(",").append(buf.toString()).toString();
	}

	public int indexOf(String s)
	{
		// Compares whole items, grade prefix included, ignoring case.
		for (int i = 0; i < this.size; i++)
		{
			if (this.sn[i].equalsIgnoreCase(s))
				return i;
		}
		return -1;
	}

	/**
		Break out list into several lists, one for each grade level.
	*/
	public String[] rtnTrivBrkOut()
	{
		System.out.println("rtnTrivBrkOut() Top ");
		// Grades must lie in 0..23 to index the 24-slot arrays. Each returned line reads like
		// "Grade  3 = 4", with an extra space before one-digit grades so the columns align.
		// snSprd[k] holds the words, one per line, for the k-th non-empty grade in ascending
		// order.
		int[] grade = new int[size];
		int[] gdSprd = new int[24];
		StringBuffer[] bufSprd = new StringBuffer[24];
		for (int i = 0; i < size; i++)
		{
			int space = this.sn[i].indexOf(" ");
			int gd = (new Integer(this.sn[i].substring(0, space))).intValue();
			grade[i] = gd;
			gdSprd[gd]++;
			if (bufSprd[gd] == null)
				bufSprd[gd] = new StringBuffer(100);
			bufSprd[gd].append(new StringBuilder(String.valueOf(this.sn[i].substring(space + 1))).append("\n").toString());
		}
		int gdBrkOutCnt = 0;
		for (int i = 0; i < 24; i++)
			if (gdSprd[i] != 0)
				gdBrkOutCnt++;

		String[] gdBrkOut = new String[gdBrkOutCnt];
		this.snSprd = new String[gdBrkOutCnt];
		int k = 0;
		for (int i = 0; i < 24; i++)
			if (gdSprd[i] != 0)
			{
				if (i < 10)
					gdBrkOut[k] = (new StringBuilder("Grade  ")).append(i).append(" = ").append(gdSprd[i]).toString();
				else
					gdBrkOut[k] = (new StringBuilder("Grade ")).append(i).append(" = ").append(gdSprd[i]).toString();
				snSprd[k] = bufSprd[i].toString();
				k++;
			}

		System.out.println((new StringBuilder()).append("rtnTrivBrkOut() Bottom cnt= ").append(gdBrkOutCnt).toString());
		return gdBrkOut;
	}

	/**
		Break out list into several lists, one for each grade level.
	*/
	public String[] rtnBrkOut()
	{
		System.out.println("rtnBrkOut() Top ");
		int[] grade = new int[size];
		int[] gdSprd = new int[24];
		StringBuffer[] bufSprd = new StringBuffer[24];
		for (int i = 0; i < size; i++)
		{
			int space = this.sn[i].indexOf(" ");
			int gd = (new Integer(this.sn[i].substring(0, space))).intValue();
			grade[i] = gd;
			gdSprd[gd]++;
			if (bufSprd[gd] == null)
				bufSprd[gd] = new StringBuffer(100);
			bufSprd[gd].append(new StringBuilder(String.valueOf(this.sn[i].substring(space + 1))).append("\n").toString());
		}
		int gdBrkOutCnt = 0;
		for (int i = 0; i < 24; i++)
			if (gdSprd[i] != 0)
				gdBrkOutCnt++;

		String[] gdBrkOut = new String[gdBrkOutCnt];
		this.snSprd = new String[gdBrkOutCnt];
		int k = 0;
		for (int i = 0; i < 24; i++)
			if (gdSprd[i] != 0)
			{
				if (i < 10)
					gdBrkOut[k] = (new StringBuilder("Grade  ")).append(i).append(" = ").append(gdSprd[i]).append(" ").append(bufSprd[i].toString()).toString();
				else
					gdBrkOut[k] = (new StringBuilder("Grade ")).append(i).append(" = ").append(gdSprd[i]).append(" ").append(bufSprd[i].toString()).toString();
				snSprd[k] = bufSprd[i].toString();
				k++;
			}

		System.out.println((new StringBuilder()).append("rtnBrkOut() Bottom gdBrkOutCnt= ").append(gdBrkOutCnt).toString());
		return gdBrkOut;
	}

	public String rtnLst()
	{
		StringBuffer buf = new StringBuffer(1000);
		for (int i = 0; i < size; i++)
		{
			System.out.println((new StringBuilder()).append(i).append("  ").append(this.sn[i]).toString());
			// With no space in an item, indexOf gives -1, and the whole item is kept.
			buf.append(new StringBuilder(String.valueOf(this.sn[i].substring(this.sn[i].indexOf(" ") + 1))).append("\n").toString());
		}

		return buf.toString();
	}

	public String rtnAdjustedLst(int[] gd)
	{
		StringBuffer buf = new StringBuffer(1000);
		for (int i = 0; i < gd.length; i++)
		{
			// Each index is a position among the non-empty grades filled by a break-out method,
			// not a grade number.
			buf.append(this.snSprd[gd[i]]);
		}

		return buf.toString();
	}

	public String rtnAdjustedLst(int loGd, int hiGd)
	{
		StringBuffer buf = new StringBuffer(1000);
		for (int i = 0; i < this.size; i++)
		{
			String s = this.sn[i];
			int space = s.indexOf(" ");
			int gd = (new Integer(s.substring(0, space))).intValue();
			if (gd >= loGd && gd <= hiGd)
				buf.append(new StringBuilder(String.valueOf(s.substring(space + 1))).append("\n").toString());
			else
				if (gd > hiGd)
					break;
		}

		return buf.toString();
	}

	public String[] usableSNs()
	{
		String[] list = new String[nbrLeft];
		int j = 0;
		if (realSize > 0)
		{
			// The array is sized by nbrLeft, and each match in strtPt..endPt lowers nbrLeft by
			// one, so the unmatched items in the range fill it exactly.
			for (int i = strtPt; i <= endPt; i++)
			{
				if (!used[i])
					list[j++] = this.sn[i];
			}
			return list;
		}
		else
			return list;
	}

	public boolean gotHit(String snX)
	{
		boolean gotOne = false;
		if (this.nbrLeft > 0)
		{
			for (int i = strtPt; i <= endPt; i++)
			{
				// Only the first unmatched item whose text after the grade matches, ignoring case,
				// is marked. Duplicate items each need their own hit.
				if (!this.used[i] && snX.equalsIgnoreCase(this.sn[i].substring(this.sn[i].indexOf(" ") + 1)))
				{
					this.used[i] = true;
					this.nbrLeft--;
					gotOne = true;
					break;
				}
			}
		}
		if (this.nbrLeft == 0)
			this.usedUp = true;
		if (gotOne)
			return true;
		else
			return false;
	}

	public void reset()
	{
		System.out.println((new StringBuilder(String.valueOf("reset "))).append(title).toString());
		// nbrLeft returns to origSize, which may be the narrowed band size. strtPt, endPt and
		// usedUp are left unchanged.
		this.used = new boolean[realSize];
		this.nbrLeft = origSize;
	}

	@Override
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		// A header of lev, codeLtrs, title, size and nbrLeft, then every item, with '*' after
		// matched ones.
		buf.append(new StringBuilder("            ").append(lev).append("-").append(codeLtrs).append("-").append(title).append("-").append(this.size).append("-").append(this.nbrLeft).append("--").toString());
		for (int i = 0; i < this.size; i++)
		{
			buf.append(new StringBuilder(",").append(this.sn[i]).toString());
			if (used[i])
				buf.append("* ");
			else
				buf.append(" ");
		}

		return buf.toString();
	}

	public void prntInfo()
	{
		System.out.print(new StringBuilder("            ").append(lev).append("-").append(codeLtrs).append("-").append(title).append("-").append(this.size).append("-").append(this.nbrLeft).append("--").toString());
		for (int i = 0; i < this.size; i++)
		{
			System.out.print(new StringBuilder(",").append(this.sn[i]).toString());
			if (used[i])
				System.out.print("* ");
			else
				System.out.print(" ");
		}
		System.out.print("\n");
	}

	/**
	 * Items as loaded, each "grade text". Indexes into used refer to these positions.
	 */
	public String[] sn;
	public String[] subTitle;
	public String[] snSprd;
	public int[] grade = null;
	public int gdBrkOutCnt;
	public int brkOutLst[];
	public String title;
	public String titleList;
	public String codeLtrs;
	public String treeLine;
	public String listLine;
	public String treeLineAT;
	/**
	 * origSize is the count that reset restores to nbrLeft. nbrLeft counts unmatched items in the
	 * search range.
	 */
	public int size, origSize, nbrLeft, lev, levX;
	public int strtPt, endPt, adjustedCnt;
	public int loGd, hiGd, realSize;
	public boolean[] used;
	public boolean usedUp;
	public String input;
	public boolean loadList = true;
}

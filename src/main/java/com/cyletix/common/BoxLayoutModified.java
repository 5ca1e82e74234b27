/*
 * Lays out a rows-by-cols grid of rectangles, 3 pixels apart, to fill a drawing area, and stores
 * it in rec as [row][col]. Grid size, colors, font size and optional column widths come from the
 * game parameters. Rows share the height equally. Columns get equal widths, or the listed widths
 * plus an equal share of what is left over.
 */
package com.cyletix.common;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.StringTokenizer;

public class BoxLayoutModified
{
	int width, height, rows, cols, topBorder, bottomBorder, hSpace, vSpace,
				skipCnt, textSize;
	int[][][] box = new int[18][5][5];
	Color textColor, boxColor;
	Rectangle[][] rec;
	int boxCnt, fontSize;

	/**
		Lays out the grid of box rectangles for the given rows and columns.
	*/
	BoxLayoutModified(GameParameters gameParam, int areaWidth, int areaHeight, int extraSpace)
	{
		D.d("BoxLayout Top ");
		// A zero Rows or Cols value makes the later divisions throw ArithmeticException.
		this.rows = gameParam.getInt("Rows");
		this.cols = gameParam.getInt("Cols");
		D.d("" + this.rows + " r/c " + this.cols);
		ColorTable colors = new ColorTable();
		String sTextColor = gameParam.getString("TextColor");
		// An empty TextColor or BoxColor falls back to black text on white boxes.
		if (sTextColor.length() == 0)
			this.textColor = colors.getColor("black");
		else
			this.textColor = colors.getColor(sTextColor);

		String sBoxColor = gameParam.getString("BoxColor");
		if (sBoxColor.length() == 0)
			this.boxColor = colors.getColor("white");
		else
			this.boxColor = colors.getColor(sBoxColor);

		D.d(" AA ");
		this.fontSize = gameParam.getInt("FontSize");
		this.boxCnt = this.rows * this.cols;
		// This is the vertical space all columns will be allotted.
		int wkHeight = areaHeight - (4 + (this.rows - 1) * 3);
		// Example: areaHeight 200 and 4 rows give wkHeight 200 - (4 + 9) = 187, a row height of 46
		// and 3 spare pixels.
		this.height = wkHeight / rows;
		// Split remainder.
		this.topBorder = 3 + wkHeight % this.rows / 2;
		int wkWidth = areaWidth - (4 + (this.cols - 1) * 3);
		D.d(" BBB ");
		int n = 0;
		int cumWidth = 0;
		// These are teh relative weights indicating how much space each column is to have.
		int[] colW = new int[this.cols];
		String colWidths = gameParam.getString("ColWidths");
		// Each ';' entry is a width in pixels. A non-numeric entry counts as 20, reading stops
		// after cols entries, and a short list leaves the remaining colW entries at 0.
		if (colWidths.length() > 0)
		{
			StringTokenizer st = new StringTokenizer(colWidths, ";");

			do
			{
				if (!st.hasMoreTokens())
					break;

				String token = st.nextToken();
				int value;
				try
				{
					value = Integer.parseInt(token);
				}
				catch (java.lang.NumberFormatException e)
				{
					D.d(" Problem= " +  e);
					value = 20;
				}
				colW[n++] = value;
				cumWidth += value;
			}
			while (n != this.cols);
		}
		else
		{
			for (int i = 0; i < this.cols; i++)
				colW[i] = wkWidth / this.cols;

			cumWidth = this.cols * colW[0];
		}
		// Divide extra space into the columns.
		int remW = (wkWidth - cumWidth) / this.cols;
		// Example: wkWidth 300 with widths 80;100;90 gives remW 10 and final widths 90, 110, 100.
		// Widths that already exceed wkWidth get nothing added.
		if (remW > 0)
			for (int c = 0; c < this.cols; c++)
				colW[c] = colW[c] + remW;

		/**
			This is unused space put as border, otherwise it is distributed in first column.
		*/
		int leftOver = (wkWidth - cumWidth) % this.cols;
		int strtPt = 2, leftBorder = 2;
		// extraSpace 0 puts the remainder pixels before the first column and 1 puts them after it.
		// Any other value leaves them unused.
		if (extraSpace == 0)
			leftBorder += leftOver;

		strtPt = leftBorder;
		this.topBorder = 2 + wkHeight % this.rows / 2;

		D.d("topBorder= " + this.topBorder + " leftBorder= " + leftBorder +" leftOver= "+ leftOver);
		this.rec = new Rectangle[this.rows][this.cols];
		for (int r = 0; r < this.rows; r++)
		{
			// Each row restarts at strtPt, so columns line up across rows.
			leftBorder = strtPt;
			for (int c = 0; c < this.cols; c++)
			{
				this.rec[r][c] = new Rectangle(leftBorder, this.topBorder, colW[c], this.height);
				leftBorder += 3 + colW[c];
				if (extraSpace == 1 && c == 0)
					leftBorder += leftOver;
			}

			this.topBorder += 3 + this.height;
		}
	}

	public void printInfo()
	{
		System.out.println("Boxes Sizes:");
		for (int r = 0; r < this.rows; r++)
			for (int c = 0; c < this.cols; c++)
				System.out.println((new StringBuilder()).append(r).append(" ").append(c).append("- ").append(this.box[r][c][0]).append(" ").append(this.box[r][c][1]).append(" ").append(this.box[r][c][2]).append(" ").append(this.box[r][c][3]).append(" ").append(this.box[r][c][4]).toString());
	}
}

/*
 * Turns a token's bounding rectangle into a four-corner polygon.
 */
package com.cyletix.common;

import java.awt.Polygon;
import java.awt.Rectangle;

public class BlockFractory
{
	public BlockFractory() {}

	public static Polygon getBlock(Token tok)
	{
		Rectangle rec = tok.rectangle;
		int size = tok.size;

		int x = rec.x;
		int y = rec.y;
		int w = rec.width;
	int h = rec.height;

		final int n = 4;
		int[]x1 = new int[n]; int[] y1 = new int[n];
		for (int i = 0; i < n; i++)
		{
			x1[i] = x; y1[i] = y;
		}

		// Corners go top-left, bottom-left, bottom-right, top-right. For example, rectangle (10,
		// 20, 5, 8) gives (10,20), (10,28), (15,28) and (15,20).
		x1[0] = x       ;		y1[0] = y    ;
		x1[1] = x       ;		y1[1] = y + h;
		x1[2] = x + w   ;		y1[2] = y + h;
		x1[3] = x + w   ;		y1[3] = y    ;

		return new Polygon(x1,y1,n);
	}
}

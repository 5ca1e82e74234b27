package com.cyletix.common;

import java.awt.Polygon;
import java.awt.Rectangle;

/**
	public static Polygon getFrame(Token tok)
	public static Polygon getFrame(Rectangle rec, int thickness)
*/

public class FrameFactory{
	/**
	 * A frame token ('F') uses its size as the frame's thickness.
	 */
	public static Polygon getFrame(Token tok){
		// A thickness larger than half the width or height makes the inner path cross the outer
		// one.
		return getFrame(tok.rectangle, tok.size);
	}

	/**
	 * A rectangular frame of the given thickness lying inside rec. The outer rectangle is traced,
	 * then the inner one from the same corner; filled with fillPolygon's even-odd rule, only the
	 * band between them is painted.
	 */
	public static Polygon getFrame(Rectangle rec, int thickness){
		int x = rec.x;
		int y = rec.y;
		int w = rec.width;
		int h = rec.height;
		int t = thickness;

		// Points 0 to 4 trace the outer rectangle and close at its start; points 5 to 9 trace the
		// inner one. For example, rec (0,0,20,10) with t 2 gives an inner rectangle from (2,2) to
		// (18,8).
		int[] xx = {x, x+w, x+w, x,   x, x+t, x+t,   x+w-t, x+w-t, x+t};
		int[] yy = {y, y,   y+h, y+h, y, y+t, y+h-t, y+h-t, y+t,   y+t};

		return new Polygon(xx, yy, 10);
	}

}

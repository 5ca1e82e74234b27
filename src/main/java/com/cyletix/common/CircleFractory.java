package com.cyletix.common;

import java.awt.Polygon;
import java.awt.Rectangle;

/**
 * Creates polygons representing a circle, within a standard Java framework.
 * <p>
 * At present all circles are 11 point polygons.
 *
 * @see Token
 */
public class CircleFractory {


	/**
	 * Returns the circle representing this Token as a Polygon.
	 *
	 * @return Polygon, an 11 point example of the circle-esque thing.
	 */
	public static Polygon getCircle(Token tok){
		Rectangle rec = tok.rectangle;
		int size = tok.size;
		return getCircle(rec, size);
	}

	/**
	 * Returns the circle for the given rectangle and size as a Polygon.
	 *
	 * @return Polygon, an 11 point example of the circle-esque thing.
	 */
	public static Polygon getCircle(Rectangle rec, int size){
		// The ring is drawn inside rec; the outer edge follows the rectangle and the inner edge is
		// inset by t.
		int x = rec.x;
		int y= rec.y;
		int w = rec.width;
		int h = rec.height;
		/** width of the ring */
		final int t = size*3;
		final int n = 11;
		/** all points start at the top left corner of the rectangle */
		int[] xx = new int[n];
		int[] yy = new int[n];
		for(int i = 0;i< n;i++){
			xx[i] = x; yy[i] = y;
		}

		/** Outer square */
		xx[0] += 0; yy[0] += 0;
		xx[1] += w; yy[1] += 0;
		xx[2] += w; yy[2] += h;
		xx[3] += 0; yy[3] += h;
		// One pixel down from the start so the path can turn in toward the inner square without
		// retracing the top edge.
		xx[4] += 0; yy[4] += 1; /** to turn the corner */

		/** Inner square */
		xx[5] += t; yy[5] += t;
		xx[6] += w-t; yy[6] += t;
		xx[7] += w-t; yy[7] += h-t;
		xx[8] += t; yy[8] += h-t;
		xx[9] += t; yy[9] += t;
		xx[10] += 0; yy[10] += 0;

		return new Polygon(xx, yy, n);
	}
}

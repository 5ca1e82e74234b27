package com.cyletix.common;

import java.awt.Polygon;
import java.awt.Rectangle;

/**
 * Ten-point arrow outline built from a rectangle string, a size and a direction in degrees.
 */
public class Arrow extends Polygon {

	/**
	 * The direction must be one of 0, 45, 90, 135, 180, 225, 270 or 315. Any other number adds no
	 * points at all.
	 */
	Arrow(int size, String Rect, String dir1) {

		int direction = 0;
		Rectangle rec = EC.getRectangle(Rect);
		int x = rec.x;
		int y = rec.y;
		int w = rec.width;
		int h = rec.height;
		int z1 = 0;
		int z2 = 0;
		int z3 = 0;
		int z4 = 0;
		int z5 = 0;
		int z6 = 0;
		// With size 2, t is 8.
		int t = size * 4; // thickness of the arrow

		// Text that does not parse is only logged, so direction stays 0 and the upward layout is
		// used.
		try {
			direction = Integer.parseInt(dir1);
		} catch (java.lang.NumberFormatException e) {
			D.d(e + "  -" + dir1 + "-");
		}
		
		// The known directions replace the rectangle's width and height, so only its x and y are
		// kept.
		switch (direction) {
		case 0:
		case 180:
			// With size 2: h=38, w=24, z1=10, z2=14, z3=30, z4=19.
			h = 10 + (size * 14); // top to bottom
			w = 10 + (size * 7); // left to right
			z1 = w / 2 - (t / 4); // top or bottom
			z2 = w / 2 + (t / 4); // top or bottom
			z3 = h - t; // heiht of arrow
			z4 = h / 2; // center
			break;
		case 45:
		case 135:
		case 225:
		case 315:
			// With size 2: w=h=24, z1=12, z2=20, z3=4, z4=16, z5=4, z6=20.
			w = 10 + (size * 7); // left to right
			h = 10 + (size * 7); // top to bottom
			z1 = w / 2; // top or bottom
			z2 = w - t / 2; // top or bottom
			z3 = t / 2;
			z4 = w - t;
			z5 = w / 2 - t; // top or bottom
			z6 = w / 2 + t; // top or bottom
			break;
		case 90:
		case 270:
			// With size 2: w=34, h=24, z1=10, z2=14, z3=26, z4=17.
			w = 10 + (size * 12); // top to bottom
			h = 10 + (size * 7); // left to right
			z1 = h / 2 - (t / 4); // top or bottom
			z2 = h / 2 + (t / 4); // top or bottom
			z3 = w - t; // heiht of arrow
			z4 = w / 2; // center
			break;
		}

		// Each point is offset from the rectangle's x and y.
		switch (direction) {
		case 0:
			x = rec.x + z2;
			y = rec.y + h;
			addPoint(x, y); // 0 right low corner
			x = rec.x + z2;
			y = rec.y + t;
			addPoint(x, y); // 1 right, inside
			x = rec.x + w;
			y = rec.y + z4 + t;
			addPoint(x, y); // 2 outer right corner
			x = rec.x + w;
			y = rec.y + z4;
			addPoint(x, y); // 3 outer right point
			x = rec.x + z2;
			y = rec.y + 0;
			addPoint(x, y); // top
			x = rec.x + z1;
			y = rec.y + 0;
			addPoint(x, y); // outer left point, top
			x = rec.x + 0;
			y = rec.y + z4;
			addPoint(x, y); // outer left corner
			x = rec.x + 0;
			y = rec.y + z4 + t;
			addPoint(x, y); // inner left corner
			x = rec.x + z1;
			y = rec.y + t;
			addPoint(x, y); // left, inside
			x = rec.x + z1;
			y = rec.y + h;
			addPoint(x, y); // left low corner
			break;
		case 45:
			x = rec.x + z3;
			y = rec.y + h;
			addPoint(x, y); // 0 right low corner
			x = rec.x + z2;
			y = rec.y + t;
			addPoint(x, y); // 1 inside point
			x = rec.x + z2;
			y = rec.y + z1 + t;
			addPoint(x, y); // 2 inside corner
			x = rec.x + w;
			y = rec.y + z1 + t;
			addPoint(x, y); // 3 outside
			x = rec.x + w;
			y = rec.y + 0;
			addPoint(x, y); // 4 outside corner
			x = rec.x + z1 - t;
			y = rec.y + 0;
			addPoint(x, y); // 5 outside point
			x = rec.x + z1 - t;
			y = rec.y + z3;
			addPoint(x, y); // 6 inside corner
			x = rec.x + w - t;
			y = rec.y + z3;
			addPoint(x, y); // 7 outside
			x = rec.x + 0;
			y = rec.y + h - z3;
			addPoint(x, y); // 8 outside corner
			x = rec.x + 0;
			y = rec.y + h;
			addPoint(x, y); // 9 outside point
			break;
		case 90:
			x = rec.x + 0;
			y = rec.y + z1;
			addPoint(x, y); // 0 far-left top corner
			x = rec.x + z3;
			y = rec.y + z1;
			addPoint(x, y); // 1 inside point top
			x = rec.x + z4 - t;
			y = rec.y + 0;
			addPoint(x, y); // 2 inside corner top
			x = rec.x + z4;
			y = rec.y + 0;
			addPoint(x, y); // 3 outside corner top
			x = rec.x + w;
			y = rec.y + z1;
			addPoint(x, y); // 4 top right corner of point
			x = rec.x + w;
			y = rec.y + z2;
			addPoint(x, y); // 5 bottom right corner of point
			x = rec.x + z4;
			y = rec.y + h;
			addPoint(x, y); // 6 outside corner bottom
			x = rec.x + z4 - t;
			y = rec.y + h;
			addPoint(x, y); // 7 insude corner bottom
			x = rec.x + z3;
			y = rec.y + z2;
			addPoint(x, y); // 8 inside point bottom
			x = rec.x + 0;
			y = rec.y + z2;
			addPoint(x, y); // 9 far-left bottom corner of point
			break;
		case 135:
			x = rec.x + 0;
			y = rec.y + z3;
			addPoint(x, y); // 0 left point
			x = rec.x + z4;
			y = rec.y + z2;
			addPoint(x, y); // 1 inside left
			x = rec.x + z5;
			y = rec.y + z2;
			addPoint(x, y); // 2 inner bottom
			x = rec.x + z5;
			y = rec.y + h;
			addPoint(x, y); // 3 outside left
			x = rec.x + w;
			y = rec.y + h;
			addPoint(x, y); // 4 low left corner
			x = rec.x + w;
			y = rec.y + z5;
			addPoint(x, y); // 5 outside bottom
			x = rec.x + z2;
			y = rec.y + z5;
			addPoint(x, y); // 6 inside right
			x = rec.x + z2;
			y = rec.y + z4;
			addPoint(x, y); // 6 inside right
			x = rec.x + z3;
			y = rec.y + 0;
			addPoint(x, y); // 7 outside point
			x = rec.x + 0;
			y = rec.y + 0;
			addPoint(x, y); // 8 outer top left
			break;
		case 180:
			x = rec.x + z1;
			y = rec.y + 0;
			addPoint(x, y); // 0 top left upper corner
			x = rec.x + z1;
			y = rec.y + z3;
			addPoint(x, y); // 1 top left lower corner
			x = rec.x + 0;
			y = rec.y + z4 - t;
			addPoint(x, y); // 2 left middle upper corner
			x = rec.x + 0;
			y = rec.y + z4;
			addPoint(x, y); // 3 outside point left side
			x = rec.x + z1;
			y = rec.y + h;
			addPoint(x, y); // 4 outside left bottom corner
			x = rec.x + z2;
			y = rec.y + h;
			addPoint(x, y); // 5 outside right bottom corner
			x = rec.x + w;
			y = rec.y + z4;
			addPoint(x, y); // 6 outside point right side
			x = rec.x + w;
			y = rec.y + z4 - t;
			addPoint(x, y); // 7 right middle upper corner
			x = rec.x + z2;
			y = rec.y + z3;
			addPoint(x, y); // 8 bottom top corner
			x = rec.x + z2;
			y = rec.y + 0;
			addPoint(x, y); // 9 bottom top corner
			break;
		case 225:
			x = rec.x + w - z3;
			y = rec.y + 0;
			addPoint(x, y); // 0 top left corner
			x = rec.x + z3;
			y = rec.y + z4;
			addPoint(x, y); // inside point
			x = rec.x + z3;
			y = rec.y + z5;
			addPoint(x, y); // inside point
			x = rec.x + 0;
			y = rec.y + z5;
			addPoint(x, y); // 3 west inside corner
			x = rec.x + 0;
			y = rec.y + h;
			addPoint(x, y); // 4 south west outer corner
			x = rec.x + z6;
			y = rec.y + h;
			addPoint(x, y); // 4 south west outer corner
			x = rec.x + z6;
			y = rec.y + z2;
			addPoint(x, y); // 4 south west outer corner
			x = rec.x + t;
			y = rec.y + z2;
			addPoint(x, y); // 4 south inner corner
			x = rec.x + w;
			y = rec.y + z3;
			addPoint(x, y); // 6 outside point
			x = rec.x + w;
			y = rec.y + 0;
			addPoint(x, y); // 7 outside top corner
			break;
		case 270:
			x = rec.x + w;
			y = rec.y + z1;
			addPoint(x, y); // 0 top right corner
			x = rec.x + t;
			y = rec.y + z1;
			addPoint(x, y); // 1 inside point
			x = rec.x + z4 + t;
			y = rec.y + 0;
			addPoint(x, y); // 2 inside corner
			x = rec.x + z4;
			y = rec.y + 0;
			addPoint(x, y); // 3 right outside corner
			x = rec.x + 0;
			y = rec.y + z1;
			addPoint(x, y); // 4 to left corner
			x = rec.x + 0;
			y = rec.y + z2;
			addPoint(x, y); // 5 to bottomleft corner
			x = rec.x + z4;
			y = rec.y + h;
			addPoint(x, y); // 6 right corner of point
			x = rec.x + z4 + t;
			y = rec.y + h;
			addPoint(x, y); // 7 inside right corner of point
			x = rec.x + t;
			y = rec.y + z2;
			addPoint(x, y); // 8 inside point
			x = rec.x + w;
			y = rec.y + z2;
			addPoint(x, y); // 9 bottom right corner of point

			break;
		case 315:
			x = rec.x + w;
			y = rec.y + z2;
			addPoint(x, y); // 0 point bottom right corner
			x = rec.x + t;
			y = rec.y + z3;
			addPoint(x, y); // 1 inside corner
			x = rec.x + z6;
			y = rec.y + z3;
			addPoint(x, y); // 2 top inside point
			x = rec.x + z6;
			y = rec.y + 0;
			addPoint(x, y); // 3 top right corner of point
			x = rec.x + 0;
			y = rec.y + 0;
			addPoint(x, y); // 4 top left corner of point
			x = rec.x + 0;
			y = rec.y + z6;
			addPoint(x, y); // 5 left point of point
			x = rec.x + z3;
			y = rec.y + z6;
			addPoint(x, y); // 6 left inside point
			x = rec.x + z3;
			y = rec.y + t;
			addPoint(x, y); // 7 left point of point
			x = rec.x + z2;
			y = rec.y + h;
			addPoint(x, y); // 8 left point of point
			x = rec.x + w;
			y = rec.y + h;
			addPoint(x, y); // 9 right point of point
			break;
		}
	}
}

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

		// Each step adds to the x and y left by the step before, so every point depends on the
		// ones before it. Changing the order moves every later point.
		switch (direction) {
		case 0:
			x += z2;
			y += h;
			addPoint(x, y); // 0 right low corner
			x += z2;
			y += t;
			addPoint(x, y); // 1 right, inside
			x += w;
			y += z4 + t;
			addPoint(x, y); // 2 outer right corner
			x += w;
			y += z4;
			addPoint(x, y); // 3 outer right point
			x += z2;
			y += 0;
			addPoint(x, y); // top
			x += z1;
			y += 0;
			addPoint(x, y); // outer left point, top
			x += 0;
			y += z4;
			addPoint(x, y); // outer left corner
			x += 0;
			y += z4 + t;
			addPoint(x, y); // inner left corner
			x += z1;
			y += t;
			addPoint(x, y); // left, inside
			x += z1;
			y += h;
			addPoint(x, y); // left low corner
			break;
		case 45:
			x += z3;
			y += h;
			addPoint(x, y); // 0 right low corner
			x += z2;
			y += t;
			addPoint(x, y); // 1 inside point
			x += z2;
			y += z1 + t;
			addPoint(x, y); // 2 inside corner
			x += w;
			y += z1 + t;
			addPoint(x, y); // 3 outside
			x += w;
			y += 0;
			addPoint(x, y); // 4 outside corner
			x += z1 - t;
			y += 0;
			addPoint(x, y); // 5 outside point
			x += z1 - t;
			y += z3;
			addPoint(x, y); // 6 inside corner
			x += w - t;
			y += z3;
			addPoint(x, y); // 7 outside
			x += 0;
			y += h - z3;
			addPoint(x, y); // 8 outside corner
			x += 0;
			y += h;
			addPoint(x, y); // 9 outside point
			break;
		case 90:
			x += 0;
			y += z1;
			addPoint(x, y); // 0 far-left top corner
			x += z3;
			y += z1;
			addPoint(x, y); // 1 inside point top
			x += z4 - t;
			y += 0;
			addPoint(x, y); // 2 inside corner top
			x += z4;
			y += 0;
			addPoint(x, y); // 3 outside corner top
			x += w;
			y += z1;
			addPoint(x, y); // 4 top right corner of point
			x += w;
			y += z2;
			addPoint(x, y); // 5 bottom right corner of point
			x += z4;
			y += h;
			addPoint(x, y); // 6 outside corner bottom
			x += z4 - t;
			y += h;
			addPoint(x, y); // 7 insude corner bottom
			x += z3;
			y += z2;
			addPoint(x, y); // 8 inside point bottom
			x += 0;
			y += z2;
			addPoint(x, y); // 9 far-left bottom corner of point
			break;
		case 135:
			x += 0;
			y += z3;
			addPoint(x, y); // 0 left point
			x += z4;
			y += z2;
			addPoint(x, y); // 1 inside left
			x += z5;
			y += z2;
			addPoint(x, y); // 2 inner bottom
			x += z5;
			y += h;
			addPoint(x, y); // 3 outside left
			x += w;
			y += h;
			addPoint(x, y); // 4 low left corner
			x += w;
			y += z5;
			addPoint(x, y); // 5 outside bottom
			x += z2;
			y += z5;
			addPoint(x, y); // 6 inside right
			x += z2;
			y += z4;
			addPoint(x, y); // 6 inside right
			x += z3;
			y += 0;
			addPoint(x, y); // 7 outside point
			x += 0;
			y += 0;
			addPoint(x, y); // 8 outer top left
			break;
		case 180:
			x += z1;
			y += 0;
			addPoint(x, y); // 0 top left upper corner
			x += z1;
			y += z3;
			addPoint(x, y); // 1 top left lower corner
			x += 0;
			y += z4 - t;
			addPoint(x, y); // 2 left middle upper corner
			x += 0;
			y += z4;
			addPoint(x, y); // 3 outside point left side
			x += z1;
			y += h;
			addPoint(x, y); // 4 outside left bottom corner
			x += z2;
			y += h;
			addPoint(x, y); // 5 outside right bottom corner
			x += w;
			y += z4;
			addPoint(x, y); // 6 outside point right side
			x += w;
			y += z4 - t;
			addPoint(x, y); // 7 right middle upper corner
			x += z2;
			y += z3;
			addPoint(x, y); // 8 bottom top corner
			x += z2;
			y += 0;
			addPoint(x, y); // 9 bottom top corner
			break;
		case 225:
			x += w - z3;
			y += 0;
			addPoint(x, y); // 0 top left corner
			x += z3;
			y += z4;
			addPoint(x, y); // inside point
			x += z3;
			y += z5;
			addPoint(x, y); // inside point
			x += 0;
			y += z5;
			addPoint(x, y); // 3 west inside corner
			x += 0;
			y += h;
			addPoint(x, y); // 4 south west outer corner
			x += z6;
			y += h;
			addPoint(x, y); // 4 south west outer corner
			x += z6;
			y += z2;
			addPoint(x, y); // 4 south west outer corner
			x += t;
			y += z2;
			addPoint(x, y); // 4 south inner corner
			x += w;
			y += z3;
			addPoint(x, y); // 6 outside point
			x += w;
			y += 0;
			addPoint(x, y); // 7 outside top corner
			break;
		case 270:
			x += w;
			y += z1;
			addPoint(x, y); // 0 top right corner
			x += t;
			y += z1;
			addPoint(x, y); // 1 inside point
			x += z4 + t;
			y += 0;
			addPoint(x, y); // 2 inside corner
			x += z4;
			y += 0;
			addPoint(x, y); // 3 right outside corner
			x += 0;
			y += z1;
			addPoint(x, y); // 4 to left corner
			x += 0;
			y += z2;
			addPoint(x, y); // 5 to bottomleft corner
			x += z4;
			y += h;
			addPoint(x, y); // 6 right corner of point
			x += z4 + t;
			y += h;
			addPoint(x, y); // 7 inside right corner of point
			x += t;
			y += z2;
			addPoint(x, y); // 8 inside point
			x += w;
			y += z2;
			addPoint(x, y); // 9 bottom right corner of point

			break;
		case 315:
			x += w;
			y += z2;
			addPoint(x, y); // 0 point bottom right corner
			x += t;
			y += z3;
			addPoint(x, y); // 1 inside corner
			x += z6;
			y += z3;
			addPoint(x, y); // 2 top inside point
			x += z6;
			y += 0;
			addPoint(x, y); // 3 top right corner of point
			x += 0;
			y += 0;
			addPoint(x, y); // 4 top left corner of point
			x += 0;
			y += z6;
			addPoint(x, y); // 5 left point of point
			x += z3;
			y += z6;
			addPoint(x, y); // 6 left inside point
			x += z3;
			y += t;
			addPoint(x, y); // 7 left point of point
			x += z2;
			y += h;
			addPoint(x, y); // 8 left point of point
			x += w;
			y += h;
			addPoint(x, y); // 9 right point of point
			break;
		}
	}
}

/*
 * Keeps an ordered list of rectangular regions, each optionally tagged with a name, a letter or a
 * number held in parallel arrays, and maps a point back to the region under it. Every addSpot
 * overload fills the slot at nxt and advances it, so capacity is fixed by the constructor. Lookups
 * scan from the newest region back to the oldest and remember the index they hit.
 */
package com.cyletix.common;

import java.awt.Component;
import java.awt.Rectangle;

public class HotSpot {

	/**
	 * Next free slot, which is also the number of spots added so far.
	 */
	int nxt;
	int lastSpotHit;
	int maxSpots;
	int xx;
	int[] nbr; //flag
	char[] ltr; //flag
	public String[] name;
	public Rectangle[] rec; //location

	int size;

	/**
	 * All four arrays share this length; adding more than size spots throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public HotSpot(int size) {
		this.size = size;
		rec = new Rectangle[size];
		name = new String[size];
		ltr = new char[size];
		nbr = new int[size];
	}

	public int getSize() {
		return size;
	}

	public String getName(int n) {
		return name[n];
	}

	/**
	 * getBounds returns the component's bounds at this moment, so later moves or resizes of the
	 * component are not followed.
	 */
	public void addSpot(Component c, String s) {
		rec[nxt] = c.getBounds();
		name[nxt++] = s;
	}

	public void addSpot(Component c, char cc) {
		rec[nxt] = c.getBounds();
		ltr[nxt++] = cc;
	}

	public void addSpot(Rectangle rect, char cc) {
		rec[nxt] = rect;
		ltr[nxt++] = cc;
	}

	public void addSpot(Component c) {
		rec[nxt++] = c.getBounds();
	}

	/**
	 * Rectangle takes width and height as its last two arguments, so (10, 20, 30, 40) covers x 10
	 * to 39 and y 20 to 59 rather than ending at (30, 40).
	 */
	public void addSpot(char c, int x1, int y1, int x2, int y2) {
		ltr[nxt] = c;
		rec[nxt++] = new Rectangle(x1, y1, x2, y2);
	}

	public void addSpot(int nn, int x1, int y1, int x2, int y2) {
		nbr[nxt] = nn;
		rec[nxt++] = new Rectangle(x1, y1, x2, y2);
	}

	public void addSpot(int x1, int y1, int x2, int y2) {
		rec[nxt++] = new Rectangle(x1, y1, x2, y2);
	}

	public void addSpot(String s, int x1, int y1, int x2, int y2) {
		name[nxt] = s;
		rec[nxt++] = new Rectangle(x1, y1, x2, y2);
	}

	public void addSpot(String s, int n, Rectangle r) {
		nbr[nxt] = n;
		name[nxt] = s;
		rec[nxt++] = r;
	}

	public void addSpot(String s, Rectangle r) {
		name[nxt] = s;
		rec[nxt++] = r;
	}

	/**
	 * Returns "" on a miss, and null when the hit spot was added without a name.
	 */
	public String getSpotName(int x, int y) {
		int n = getSpotNbr(x, y);
		if (n == -1) {
			return "";
		} else {
			return name[n];
		}
	}

	public int rtnSpotNbr(int x, int y) {
		return getSpotNbr(x, y);
	}

	/**
	 * Returns the hit slot index or -1, recording the hit in both lastSpotHit and xx.
	 */
	public int getSpotNbr(int x, int y) {
		// latest added spot wins when spots overlap
		for (int i = nxt - 1; i >= 0; i--) {
			if (rec[i].contains(x, y)) {
				lastSpotHit = i;
				xx = i;
				return i;
			}
		}
		return -1;
	}

	/**
	 * Same newest-first search, but it updates only xx and leaves lastSpotHit unchanged.
	 */
	public boolean ckSpot(int x, int y) {
		for (int i = nxt - 1; i >= 0; i--) {
			if (rec[i].contains(x, y)) {
				xx = i;
				return true;
			}
		}
		return false;
	}

	/**
	 * Each entry is the rectangle text, a colon and the name, which prints as "null" for spots
	 * added without one.
	 */
	public String[] getArrayOfSpots() {
		maxSpots = nxt;
		String ss[] = new String[maxSpots];
		for (int i = 0; i < maxSpots; i++) {
			ss[i] = rec[i].toString() + ":" + name[i];
		}
		return ss;
	}

	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer("HotSpot cnt= " + nxt + "\n");
		for (int i = 0; i < nxt; i++) {
			buf.append(i + " - " + ltr[i] + " - " + nbr[i] + " - " + name[i] + " * " + rec[i] + "\n");
		}
		return buf.toString();
	}
}

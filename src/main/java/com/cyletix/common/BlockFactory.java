/*
 * Turns a token's rectangle into a four-point Polygon. Its vertices run top-left, bottom-left,
 * bottom-right, top-right, so the outline matches the rectangle exactly.
 */
package com.cyletix.common;

import java.awt.Polygon;
import java.awt.Rectangle;

public class BlockFactory{
	public static Polygon getBlock(Token tok){
		Rectangle rec = tok.rectangle;
		int size = tok.size;
		
		int x = rec.x;
		int y = rec.y;
		int w = rec.width;
		int h = rec.height;
		
		int n = 4;
		int[] xx = new int[n];
		int[] yy = new int[n];
		
		for(int i = 0; i<n; i++){
			xx[i] = x;
			yy[i] = y;
		}
		xx[0] = x;
		yy[0] = y;
		
		xx[1] = x;
		yy[1] = y+h;
		
		xx[2] = x+w;
		yy[2] = y+h;
		
		
		
		xx[3] = x+w;
		yy[3] = y;
		
		
		return new Polygon(xx, yy, 4);
		
	} //getBlock
	
	public String copyRight(){
	  return "Copyright 2008 by Sample Author of Sampletown, All rights reserved World Wide. author@mail.example";
	}
	
} //class BlockFactory

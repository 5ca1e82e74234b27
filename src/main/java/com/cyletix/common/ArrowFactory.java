/*
 * Builds a ten-point arrow outline as a java.awt.Polygon. The token overload takes the direction
 * from the token's first string argument. It passes the token's rectangle and size to the
 * geometric overload, which does all the work. For the eight supported directions only the
 * rectangle's x and y matter, because width and height are recomputed from size. Directions run
 * clockwise from up: 0 points up, 90 right, 180 down, 270 left, and 45, 135, 225 and 315 aim at
 * the top-right, bottom-right, bottom-left and top-left corners.
 */
package com.cyletix.common;

import java.awt.Polygon;
import java.awt.Rectangle;

/**
	public static Polygon getArrow(Token tok)
	public static Polygon getArrow(Rectangle rec, int size, int dir)
*/

public class ArrowFactory{
	/**
		@param tok token holding the bounds, size and direction of the arrow
	*/
	public static Polygon getArrow(Token tok){
		// Stays 0, an upward arrow, when the first string argument is not an integer.
		int dir = 0;
		try{
			dir = Integer.parseInt(tok.stringArgs[0]);
		}
		catch(NumberFormatException e){}
		return getArrow(tok.rectangle, tok.size, dir);
	}
	
	/**
		@param rec bounds of the arrow
		@param size arrow size
		@param dir direction in degrees
	*/
	public static Polygon getArrow(Rectangle rec, int size, int dir){
		int x = rec.x;
		int y = rec.y;
		int w = rec.width;
		int h = rec.height;
		
		// Every vertex starts on the origin and the second switch adds offsets to it, so a
		// direction outside the eight listed cases yields ten points all on (x, y).
		int n = 10;
		int[] xx = new int[n];
		int[] yy = new int[n];
		
		for(int i = 0; i<n; i++){
			xx[i] = x;
			yy[i] = y;
		}
		
		 int z1 = 0;
		 int z2 = 0;
		 int z3 = 0;
		 int z4 = 0;
		 int z5 = 0;
		 int z6 = 0;

		// Head depth; for size 2, t is 8.
		int t = size * 4;
		switch(dir){
			// Vertical, size 2: h = 38 and w = 24; z1 = 10 and z2 = 14 bound a shaft t/2 wide, z3
			// = 30, and the barbs start at mid-height z4 = 19.
			case 0:
			case 180: //vertical
				h =   10 + (size * 14);
				w =  10 + (size * 7);
				z1 = (w/2) - (t/4);
				z2 = (w/2) + (t/4);
				z3 = h - t;
				z4 = h/2;
			break;
			// Diagonal arrows fill a square; size 2 gives w = h = 24, z1 = 12, z2 = 20, z3 = 4, z4
			// = 16, z5 = 4, z6 = 20.
			case 45:
			case 135:
			case 225:
			case 315:
						//diagonal
				w =  10 + (size * 7);
				h =  10 + (size * 7);
				z1 = w/2;
				z2 = w - (t/2);
				z3 = t/2;
				z4 = w - t;
				z5 = (w/2) - t;
				z6 = (w/2) + t;
			break;
			// Horizontal, size 2: w = 34 and h = 24, with the shaft between z1 = 10 and z2 = 14,
			// z3 = 26 and z4 = 17.
			case 90:
			case 270:
					//horizontal
				w =  10 + (size * 12);
				h =  10 + (size *  7);
				z1 = (h/2) - (t/4);
				z2 = (h/2) + (t/4);
				z3 = w - t;
				z4 = w / 2;
			default:
		}  //switch(dir)
		
		switch(dir){
			// Traced for size 2, it runs up the shaft's right side from (14,38) to (14,8), out to
			// the right barb at (24,27) and (24,19), and across the flat tip (14,0) to (10,0). It
			// then mirrors down the left side to (10,38).
			case 0:
				xx[0] = xx[0] + 
				z2; yy[0] = yy[0] + h; 
				
				xx[1] = xx[1] + 
				z2; yy[1] = yy[1] +  t; 
				
				xx[2] = xx[2] +  
				w; yy[2] = yy[2] +  z4 + t;
				 
				xx[3] = xx[3] + 
				w; yy[3] = yy[3] + z4; 
				
				xx[4] = xx[4] + 
				z2; yy[4] = yy[4] +  0; 
				
				xx[5] = xx[5] +    
				z1; yy[5] = yy[5] + 0; 
				
				xx[6] = xx[6] + 
				0;  yy[6] = yy[6] + z4; 
				
				xx[7] = xx[7] + 
				0;  yy[7] = yy[7] + z4 + t; 
				
				xx[8] = xx[8] + 
				z1; yy[8] = yy[8] + t; 
				
				xx[9] = xx[9] + 
				z1; yy[9] = yy[9] + h; 
			break;
			
			
			// Tip vertex 4 lies at (w,0), with the tail at the bottom-left.
			case 45:
				xx[0] = xx[0] +   
				z3; yy[0] =  yy[0] +  h; 
				
				xx[1] = xx[1] + 
				z2; yy[1] = yy[1] +  t; 
				
				xx[2] = xx[2] + 
				z2; yy[2] = yy[2] +  
				z1 + t; 
				
				xx[3] = xx[3] +  
				w;  yy[3] = yy[3] +  z1 + t; 
				
				xx[4] = xx[4] + 
				w;  yy[4] = yy[4] + 0; 
				
				xx[5] = xx[5] +    
				z1 -t;  yy[5] = yy[5] +  0; 
				
				xx[6] = xx[6] +    z1- t;  
				yy[6] = yy[6] + z3; 
				
				xx[7] = xx[7] +    
				w - t; yy[7] = yy[7] + z3; 
				
				xx[8] = xx[8] + 
				0;  yy[8] = yy[8] + h - z3; 
				
				xx[9] = xx[9] + 
				0;  yy[9] = yy[9] + h; 
			break;
			
			// The vertical layout with its axes swapped; the flat tip is the edge at x = w.
			case 90:
				xx[0] = xx[0] + 0; 
				yy[0] = yy[0] + z1; 
	
				
				xx[1] = xx[1] + 
				z3;  yy[1] =  yy[1]+  z1; 
				
				xx[2] = xx[2] +  
				z4 - t;  yy[2] = yy[2] +  0;
				 
				xx[3] = xx[3] +  
				z4;  yy[3] = yy[3] +  0; 
				
				xx[4] = xx[4] +  
				w; yy[4] = yy[4] + z1; 
				
				xx[5] = xx[5] +    
				w; yy[5] = yy[5] + z2; 
				
				xx[6] = xx[6] + 
				z4; yy[6] = yy[6] +  h; 
				
				xx[7] = xx[7] + 
				z4- t;  yy[7] = yy[7] +  h; 
				
				xx[8] = xx[8] + 
				z3;  yy[8] = yy[8] + z2; 
				
				xx[9] = xx[9] + 
				0;  yy[9] = yy[9]  + z2; 
		
			break;
			
			// Tip vertex 4 lies at (w,h), with the tail at the top-left.
			case 135:
				xx[0] = xx[0] +     
				0;  yy[0] = yy[0] +  z3; 
				
				xx[1] = xx[1] + 
				z4;  yy[1] = yy[1] +  z2; 
				
				xx[2] = xx[2] +   
				z5;  yy[2] = yy[2] +  z2; 
				
				xx[3] = xx[3] + 
				z5;  yy[3] = yy[3] +  h; 
				
				xx[4] = xx[4] +  
				w; yy[4] = yy[4] + h; 
				
				xx[5] = xx[5] +  
				w; yy[5] = yy[5] + z5; 
				
				xx[6] = xx[6] +   
				z2; yy[6] = yy[6] +  z5; 
				
				xx[7] = xx[7] +  
				z2; yy[7] = yy[7] +  z4; 
				
				xx[8] = xx[8] +    z3; 
				yy[8] = yy[8] +  0; 
				
				xx[9] = xx[9] +  
				0;  yy[9] = yy[9] +   0; 
		
			break;
			
			// Case 0 turned over: the tail is at y = 0 and the flat tip at y = h.
			case 180:
				xx[0] = xx[0] + 
				z1;  yy[0] = yy[0] + 0; 
				
				xx[1] = xx[1] + 
				z1;  yy[1] = yy[1] + z3; 
				
				xx[2] = xx[2] +  
				0; yy[2] = yy[2] + z4 - t; 
				
				xx[3] = xx[3] +  
				0; yy[3] = yy[3] +  z4; 
				
				xx[4] = xx[4] + 
				z1; yy[4] = yy[4] +  h; 
				
				xx[5] = xx[5] + 
				z2; yy[5] = yy[5] +  h; 
				
				xx[6] = xx[6] +  
				w; yy[6] = yy[6] + z4; 
				
				xx[7] = xx[7] +  
				w; yy[7] = yy[7] + z4 - t; 
				
				xx[8] = xx[8] +  
				z2; yy[8] = yy[8] + z3; 
				
				xx[9] = xx[9] +   z2; 
				yy[9] = yy[9] + 0; 
		
			break;
			
			// Tip vertex 4 lies at (0,h), with the tail at the top-right.
			case 225:
				xx[0] = xx[0] +  
				w - z3;  yy[0] = yy[0] +       0; 
				
				xx[1] = xx[1] + 
				z3;  yy[1] = yy[1] +  z4; 
				
				xx[2] = xx[2] +  
				z3;  yy[2] = yy[2] +  z5; 
				
				xx[3] = xx[3] +    0; 
				yy[3] = yy[3] +  z5; 
				
				xx[4] = xx[4] + 0; 
				yy[4] = yy[4] + h; 
				
				xx[5] = xx[5] +  
				z6; yy[5] = yy[5] +  h; 
				
				xx[6] = xx[6] +  
				z6; yy[6] = yy[6] +  z2; 
				
				xx[7] = xx[7] +  
				t; yy[7] = yy[7] +  z2; 
				
				xx[8] = xx[8] +  
				w; yy[8] = yy[8] +  z3; 
				
				xx[9] = xx[9] +  
				w; yy[9] = yy[9] +  0; 
		
			break;
			
			// Case 90 turned over: the tail is at x = w and the flat tip at x = 0.
			case 270:
				xx[0] = xx[0] +
				w; yy[0] = yy[0] + z1; 
				
				xx[1] = xx[1] +  
				t; yy[1] = yy[1] + z1; 
				
				xx[2] = xx[2] +   
				z4 + t; yy[2] = yy[2] +   0; 
				
				xx[3] = xx[3] +   z4;
				 yy[3] = yy[3] +   0; 
				
				xx[4] = xx[4] + 
				0; yy[4] = yy[4] + z1; 
				
				xx[5] = xx[5] +     0; 
				yy[5] = yy[5] +  z2; 
				
				xx[6] = xx[6] +   z4;  
				yy[6] = yy[6] +  h; 
				
				xx[7] = xx[7] + 
				z4 + t;  yy[7] = yy[7] + h; 
				
				xx[8] = xx[8] +  
				t; yy[8] = yy[8] + z2; 
				
				xx[9] = xx[9] +  
				w;  yy[9] = yy[9] + z2; 
		
			break;
			
			// Tip vertex 4 lies on the origin, with the tail at the bottom-right.
			case 315:
				xx[0] = xx[0] +  
				w;  yy[0] = yy[0] + z2; 
				
				xx[1] = xx[1] + 
				t;  yy[1] = yy[1] +  z3; 
				
				xx[2] = xx[2] + 
				z6; yy[2] = yy[2] +  z3; 
				
				xx[3] = xx[3] +   z6; 
				yy[3] = yy[3] + 0; 
				
				xx[4] = xx[4] +    0; 
				yy[4] = yy[4] +  0; 
				
				xx[5] = xx[5] +    0; 
				yy[5] = yy[5] +  z6; 
				
				xx[6] = xx[6] +   z3; 
				yy[6] = yy[6] +  z6; 
				
				xx[7] = xx[7] +   z3; 
				yy[7] = yy[7] + t; 
				
				xx[8] = xx[8] +   z2; 
				yy[8] = yy[8] + h; 
				
				xx[9] = xx[9] +   w; 
				yy[9] = yy[9] +  h; 
		
			break;
		}  //switch(dir)
		
		return new Polygon(xx, yy, 10);
		
	} //getArrow
	
	public String copyRight(){
	  return "Copyright 2001 by Sample Author of Sampletown, All rights reserved World Wide. author@mail.example";
	}
	
} //class ArrowFactory

/*
 * A Token whose polygon is a ten-point arrow. The constructor first lets Token handle the
 * parameter string. It then reads the direction from tokenHeader, starting after its first six
 * characters. rtnPoly later builds the arrow at the origin of getBounds() using the inherited
 * size, with the same vertex lists as ArrowFactory: the eight multiples of 45 point clockwise from
 * up, and width and height come from size.
 */
package com.cyletix.common;

import java.awt.Polygon;
import java.awt.Rectangle;

/**
		public java.awt.Polygon rtnPoly()
*/

public class ArrowToken extends Token{

    /**
     * Degrees clockwise from up; it stays at its default of 0 if parsing fails.
     */
    int direction;
    
    public ArrowToken(TakesHits parent, String tokenParameters){
    	super(parent, tokenParameters);
 	  
		//we need to set the direction
		try{
			// Everything from index 6 on must be a plain integer such as 45 or 270. A header
			// shorter than six characters makes substring throw StringIndexOutOfBoundsException
			// out of the constructor.
			direction = Integer.parseInt(tokenHeader.substring(6));
		}
		catch(NumberFormatException e){
			// The offending text is passed to D.d between dashes, and construction continues with
			// direction 0.
			D.d(e + "  -" + tokenHeader.substring(6) + "-");
		}		
    } //Constructor
	
	/**
	 * Builds a new polygon on each call from the bounds and size the token holds at that moment.
	 */
	@Override
	public java.awt.Polygon rtnPoly(){
		// For the eight supported directions only x and y of the bounds are kept.
		Rectangle rec = getBounds();  //using "getBounds()"
		  
		int x = rec.x;
		int y = rec.y;
		int w = rec.width;
		int h = rec.height;
			
		
		// All ten vertices start at the origin, so an unsupported direction leaves every point
		// there.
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

		// Size 3 gives t = 12 and a vertical arrow of h = 52 and w = 31, with z1 = 12, z2 = 18, z3
		// = 40 and z4 = 26.
		int t = size * 4;
		switch(direction){
			case 0:
			case 180: //vertical
				h =   10 + (size * 14);
				w =  10 + (size * 7);
				z1 = (w/2) - (t/4);
				z2 = (w/2) + (t/4);
				z3 = h - t;
				z4 = h/2;
			break;
			// Diagonal, size 3: w = h = 31, z1 = 15, z2 = 25, z3 = 6, z4 = 19, z5 = 3, z6 = 27.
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
			// Horizontal, size 3: w = 46 and h = 31, with z1 = 12, z2 = 18, z3 = 34 and z4 = 23.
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
		}  //switch(direction)
		
		switch(direction){
			// Points up: vertices 4 and 5 form the flat tip at y = 0, and vertices 0 and 9 form
			// the tail at y = h.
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
			
			// Points to the top-right corner, which vertex 4 reaches at (w,0).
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
			
			// Points right, with tip vertices 4 and 5 on x = w.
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
			
			// Points to the bottom-right corner, with vertex 4 at (w,h).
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
			
			// Points down, with tip vertices 4 and 5 on y = h.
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
			
			// Points to the bottom-left corner, with vertex 4 at (0,h).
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
			
			// Points left, with tip vertices 4 and 5 on x = 0.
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
			
			// Points to the top-left corner, with vertex 4 on the origin.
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
		}  //switch(direction)
		
		return new Polygon(xx, yy, 10);

		
	} //rtnPoly
	

} // ArrowToken

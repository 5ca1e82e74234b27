package com.cyletix.common;

import java.awt.Polygon;
import java.awt.Rectangle;

public class Block extends Polygon{

	
	
    /**
     * The polygon follows the rectangle that EC.getRectangle parses from the coordinates string.
     */
    Block(String coordinates){
		Rectangle rec = EC.getRectangle(coordinates);
		int x = rec.x;
		int y = rec.y;
		int w = rec.width;
		int h = rec.height;
        
		//corners of the rectangle, counter-clockwise from the top left
		addPoint(x, y);
		y = y + h;
		addPoint(x, y);
		x = x + w;
		addPoint(x, y);
		y = y - h;
		addPoint(x, y);
		
	} 
	
	
	
	
} //Block

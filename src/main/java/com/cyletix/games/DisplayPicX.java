/*
 * Thin DisplayPic subclass: each constructor passes its arguments unchanged to the matching
 * superclass constructor.
 */
package com.cyletix.games;

import com.cyletix.common.TakesHits;

import java.awt.Graphics;

@SuppressWarnings("restriction")
public class DisplayPicX extends DisplayPic {

	public DisplayPicX(String name) {
    	super(name);
	}

	public DisplayPicX(TakesHits hittxtParent, String name) {
		super(hittxtParent, name);
	}

	public DisplayPicX(TakesHits hittxtParent, String name, int number) {
		super(hittxtParent, name, number);
	}

	public DisplayPicX(TakesHits hittxtParent, String name, int SpotW,
			int SpotH, char Ltr) {
		super(hittxtParent, name,  SpotW,SpotH,Ltr);
	}

	public DisplayPicX(TakesHits hittxtParent, String name, int SpotW,
			int SpotH, int number) {

		super(hittxtParent, name,  SpotW,SpotH, number);

	}

     /**
      * Overrides paint only to call DisplayPic's, so drawing is exactly the superclass's.
      */
     public void paint(Graphics g){
  
   	    super.paint(g);

	}

     

}

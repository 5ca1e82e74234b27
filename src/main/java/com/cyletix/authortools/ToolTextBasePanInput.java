/*
 * Null-layout panel for scroll panes that reports a settable preferred viewport size and fixed
 * scroll steps: 10 or 22 pixels vertically and 20 or 50 horizontally, for unit and block moves.
 * The public fields let callers change these steps.
 */
package com.cyletix.authortools;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

  public class ToolTextBasePanInput extends JPanel implements Scrollable {
	  public int vertUnitInc = 10 ;
	  public int horzUnitInc = 20 ;
	  public int vertBlockInc = 22 ;
	  public int horzBlockInc = 50 ;
	  Dimension viewportSize =new Dimension( 600, 400) ;
	  
	  public ToolTextBasePanInput(){
		  setLayout( null);
		  setSize( 430, 270);
		  }
		  
	  public void setPreferredScrollableViewportSize(Dimension dim) { viewportSize = dim; }
	 public Dimension getPreferredScrollableViewportSize() { return viewportSize; }
	
	public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
	    if (orientation == SwingConstants.VERTICAL) 
	      return vertBlockInc; 
	    else return horzBlockInc;
	    }
	 /**
	  * Height always follows the viewport while width does not, so only horizontal scrolling
	  * happens when the content is wider.
	  */
	 public boolean getScrollableTracksViewportHeight() { return true; }
	 public boolean getScrollableTracksViewportWidth() { return false; }
	 public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
	    if (orientation == SwingConstants.VERTICAL) 
	      return vertUnitInc;
	    else return horzUnitInc;	
	  	}
}

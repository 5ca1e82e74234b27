package com.cyletix.common;

import com.cyletix.games.GameL;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

/**
 * Combines a Picture with circles that can  be drawn on it
 * Circles are drawn to add to its background picture.
 */
public class PictureForGameL extends Picture
{
   /**
    * Index of the circle set that mouse press and drag relocate; set by addCircle.
    */
   int pnbr;  //index of the circle being moved

   public boolean okToMove; //if true then color hit can be
							// moved to new spot

	public Color[]  cirColor;
	/**
	 * Indexed [hit point][ring]; ring k is one pixel smaller in radius than ring k-1, so the rings
	 * together form a band of the given thickness.
	 */
	Rectangle[][] circle ;
	public boolean[] cirShowing; // Note: can hide one of the circles!
	public int[] cirRadius;      // in case one or more need be relocated
	public int[] cirThickness;

	GameL gameL;


	/**
	* Constructor calls Picture Contructor
	*
	* @param gameL Gameobject to which this Picture is attached
	* @param picFileName file name that holds the picture image to display
	*/
	public PictureForGameL(GameL gameL, String picFileName)
	{
		super(gameL, picFileName);
       	this.gameL = gameL;
       	thisIsGameL = true;
    } //end Constructor

	/**
	* Set the size of the array that will hold the Circles Data
	* Must be called a new GameL game is started
	*
	* @param pmax number of Circles on the game board
	* @param maxThickness Max number of circles per hit point.
	*/
	public void initCircles(int pmax, int maxThickness)
	{
		D.d("PictureForGameL.initCircles()TOP  " + pmax);
		this.pmax = pmax;
		circle = new Rectangle[pmax][maxThickness];
		cirRadius = new int[pmax];
		cirThickness = new int[pmax];
		cirColor = new Color[pmax];
		cirShowing = new boolean[pmax];
		arrowShowing = new boolean[pmax];
		D.d("PictureForGameL.initCircles() BOTTOM  ");
	} /* end initCircles */

	/**
	* Show all circles on Picture
	*/
	public void showAllCircles()
	{
		for (int i = 0; i < pmax ; ++i)
		{
			cirShowing[i] = true;
		}
		repaint();
	} /* end showAllCircles */

	/**
	* Add the circles of a hit point (only the first time) and make it
	* the one that can be moved.
	*/
	public void addCircle(int x, int y, int radius, int thickness,
				Color color, int pnbr)
	{
		if ( circle[pnbr][0] == null)
		{
			cirColor[pnbr] = color;
			cirThickness[pnbr] = thickness;
			cirRadius[pnbr] = radius;
			for (int cnt = 0; cnt < thickness; ++cnt)
			{
				circle[pnbr][cnt] = new Rectangle(x - radius,
				                                  y - radius,
												  2*radius, 2*radius);
				--radius;
				} // end of for
			repaint() ;
		}
		this.pnbr = pnbr;
		okToMove = true;
		cirShowing[pnbr] = true;
	} /* end addCircle */

	/**
	* invoked to initialized to a new game
	*/
	public void resetCircles()
	{
		int radius = cirRadius[nbr];
		for (int nbr = 0; nbr < pmax ; ++nbr)
		{
			relocateCircle(10, 10, nbr);
			cirShowing[nbr] = true;
		}
		repaint();
	} /* end resetCircles */

	/**
	* Move specified circle to new location.
	*
	* @param x New X-position of circle
	* @param y New Y-position of circle
	* @param nbr which circle to relocate
	*
	*/
	public void relocateCircle(int x, int y, int nbr)
	{
		// Radius and thickness come from the first addCircle for this nbr, so the band keeps its
		// shape when moved.
		int radius = cirRadius[nbr];
		for (int cnt = 0; cnt < cirThickness[nbr]; ++cnt)
		{
			circle[nbr][cnt] = new Rectangle(x - radius,
											 y - radius,
											 2*radius, 2*radius);
			--radius;
		} // end of for
		repaint() ;
	} /* end relocateCircle */

   /**
    * Paint the picture and then the showing circles on top of it
    *
    * @param g - the graphics to draw on
    */
   public void paint(Graphics g)
   {
	super.paint(g);
				// Circles whose rings were never built throw NullPointerException here; the catch
				// skips only that circle and the loop goes on.
				for (int nbr = 0; nbr < pmax; ++nbr)
				{
      try
      {
				if (cirShowing[nbr])
				{
					// Rings 0, 1 and the last two are drawn black as an outline, and the inner
					// rings use the circle's colour. Example: thickness 6 gives black rings 0,1,
					// coloured 2,3 and black 4,5. Thickness needs at least 2 rings or the indexes
					// below fail.
					int thickness= cirThickness[nbr];
					g.setColor(black);
       	     	 g.drawOval(circle[nbr][0].x,
						  	  		circle[nbr][0].y,
						  	  		circle[nbr][0].width,
						  	  		circle[nbr][0].height);
					g.drawOval(circle[nbr][1].x,
						  	  		circle[nbr][1].y,
						  	  		circle[nbr][1].width,
						  	  		circle[nbr][1].height);
					g.setColor(cirColor[nbr]);
					for (int cnt = 2; cnt < thickness - 2; ++cnt)
					{
       		          g.drawOval(	circle[nbr][cnt].x,
						  	  		circle[nbr][cnt].y,
						  	  		circle[nbr][cnt].width,
						  	  		circle[nbr][cnt].height);
					} // end of for
					g.setColor(black);
       	          g.drawOval(circle[nbr][thickness - 2].x,
						  	  		circle[nbr][thickness - 2].y,
						  	  		circle[nbr][thickness - 2].width,
						  	  		circle[nbr][thickness - 2].height);
					g.drawOval(circle[nbr][thickness - 1].x,
						  	  		circle[nbr][thickness - 1].y,
						  	  		circle[nbr][thickness - 1].width,
						  	  		circle[nbr][thickness - 1].height);
				} // end if
      }
      catch (NullPointerException exc)
       { D.d("NPE g.drawOval "+nbr);}
				} // end of for
   } /* end Paint */

   /**
    * Cross Target Picture with a plus sign at given co-ordinates.
    *
    * @param xx - x-postion 0f plus sign
    * @param yy y-postion 0f plus sign
    */
   public void showAnswer(int xx, int yy)
   {
	   Color black = new Color(0,0,0);
	   try
	   {
            initCross(xx, yy);
            int size = 10;
			int[] x = new int[size];
			int[] y = new int[size];
			for (int i = 0; i <size; ++i)
			{
				x[i] = xx - 19;
				y[i] = yy - 19;
			}
			x[0] += 19;	 y[0] += 0;
			x[1] += 0;	 y[1] += 19;
			x[2] += 19;	 y[2] += 38;
			x[3] += 38;	 y[3] += 19;
			x[4] += 19;	 y[4] += 0;

			x[5] += 19;	 y[5] += 8;
			x[6] += 8;	 y[6] += 19;
			x[7] += 19;	 y[7] += 30;
			x[8] += 30;	 y[8] += 19;
			x[9] += 19;	 y[9] += 8;

			Polygon poly = new Polygon(x, y, size);
			addPoly(poly, black);
	   }
       catch (NumberFormatException e) { D.d("NFE  " + e); }
       // Showing the answer also reveals every circle, including any that were hidden.
       showAllCircles();
   } /* end showAnswer */

	/**
	* Every time the mouse drag happens we move the Cicle/selectedHit point
	* to the new location.
	*
	* @param evt AWT event object associated with the dragged Mouse.
	*/
	public void processMousedDragged(MouseEvent evt)
	{
		D.d("GameL.mouseDragged " + okToMove + " pnbr= " + pnbr);
		if (okToMove)
		{
			relocateCircle(evt.getX(), evt.getY(), pnbr);
		} // end of okToMove
	} /* end processMousedDragged */

	/**
	* When the mouse press is first received,
	* we relocate the circle/selectedHit.
	*
	* @param evt AWT event object associated with the dragged Mouse.
	*/
	public void processMousedPressed(MouseEvent evt)
	{
		D.d("PicGameL.processMousedPressed  okToMove= " + okToMove);
		if (okToMove)
		{
			relocateCircle(evt.getX(), evt.getY(), pnbr);
		} // end of okToMove
	} /* end processMousePressed */

	/**
	*  When the mouse is released, we send the final information to
	*  the Game
	*
	* @param evt AWT event object associated with the dragged Mouse.
	*/
	public void processMousedReleased(MouseEvent evt)
	{
		D.d("PicGameL.processMousedReleased  okToMove= " + okToMove);
			gameL.picHit(this, evt.getX(), evt.getY());
			// After a release, dragging has no effect until addCircle selects a circle again.
			okToMove = false;
	} /* end processMouseReleased */

	/**
	* Hits are sent to the Game on release only, not again by the click that follows.
	*/
	public void sendHitToGame(MouseEvent evt)
	{

	}


} /* end of PictureForGameL */

package com.cyletix.common;

import com.cyletix.games.GameN;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

/**
 * Combines a Picture with ruler arrows that can  be drawn on it
 * Arrows are drawn to add to its background picture.
 */
public class PictureForGameND extends Picture
{
	/**
	 * When true, clicks low in the picture move the fine-tune arrow instead of the ruler arrow.
	 */
	public boolean thisIsGameD;  	//important to know if we have FT Arrow
	public boolean displayTheAnswerArrow; // Show the Answer (when appropriate)
	public boolean okToMove; 	//Mouse iniated dragging of Arrow is (permitted)

	int rulerArrowCount;
	/**
	 * Ruler arrow that press and drag move; setPnbr selects it and allows moving.
	 */
	int pnbr;  // program number (index into array),  not to be confused with locator
	int baseLine;

	public Rectangle[] rulerArrowRectangle;
	Polygon[] rulerArrowPolygone;
	public boolean[] rulerArrowShowing;
	Color[] rulerArrowColor;

	Color theAnswerArrowColor;

	public Polygon[] arrow;
	Polygon fineTuneArrow;
	Polygon theAnswerArrow;

	GameN gameND;


	/**
	* Constructor calls Picture Contructor
	*
	* @param gameND Gameobject to which this Picture is attached
	* @param picFileName file name that holds the picture image to display
	*/
	public PictureForGameND(GameN gameND, String picFileName)
	{
		super(gameND, picFileName);
       	this.gameND = gameND;
    } //end Constructor

	/**
	* Set the Ruler Arrow that can be moved
	*
	*/
	public void setPnbr(int pnbr)
	{
		this.pnbr = pnbr;
		rulerArrowShowing[pnbr] = true;
		okToMove = true;
		repaint();
	} /* end setPnbr */

	/**
	* set Global variable that defines horizontal a ruler Arrow
	*
	* @param baseLine y-coordinate of horizontal line
	*
	*/
	public void setBaseLine(int baseLine)
	{
		this.baseLine = baseLine;
	} /* end setBaseLine */

	/**
	* add a ruler arrow of the given color at the given location
	*
	* @param pnbr which ruler arrow
	* @param color color of the arrow
	* @param x x-position of the arrow tip
	* @param y y-position of the arrow
	*
	*/
	public void addRulerArrow(int pnbr, Color color, int x, int y)
	{
		rulerArrowShowing[pnbr] = true;
		rulerArrowColor[pnbr] = color;
		rulerArrowRectangle[pnbr] =
			new Rectangle(x - 8, y, 17, 24);
		rulerArrowPolygone[pnbr] =
			ArrowFactory.getArrow(rulerArrowRectangle[pnbr], 1, 0);
			repaint();
	}/* end addRulerArrow */

	/**
	* move the ruler arrow to the new location.
	*
	* @param pnbr which ruler arrow to relocate
	* @param newX New X-position of arrow
	* @param newY New Y-position of arrow
	*
	*/
	public void adjustRulerArrow(int pnbr, int newX, int newY)
	{
		rulerArrowRectangle[pnbr].x = newX - 8;
		rulerArrowRectangle[pnbr].y = newY;
		rulerArrowPolygone[pnbr] =
			ArrowFactory.getArrow(rulerArrowRectangle[pnbr], 1, 0);
		rulerArrowShowing[pnbr] = true;
		repaint();
	} /* end adjustRulerArrow */

	/**
	* same but use Base Line as default y value
	*
	* @param pnbr which ruler arrow to relocate
	* @param newX New X-position of arrow
	*/
	public void adjustRulerArrow(int pnbr, int newX)
	{
		adjustRulerArrow(pnbr, newX, baseLine);
	} /* end adjustRulerArrow */

	/**
	* Put a prefined Arrow into the arrows of this Picture
	*
	* @param arw the arrow
	* @param nbr which arrow
	*/
	public void adjustArrow (Polygon arw, int nbr)
	{
		arrow[nbr] = arw;
		rulerArrowShowing[nbr] = true;
		repaint();
	} /* end addArrow */

	/**
	* add a certain color arrow to sae where the answer (correct location) is
	* Note this happens when the answer does not hit the target.
	* Note:  Applicable for when GameOver happens.
	*
	*/
	public void addTheAnswerArrow(Token tok)
	{
		theAnswerArrow = tok.rtnPoly();
		theAnswerArrowColor = tok.bkGndColor;
		displayTheAnswerArrow = true;
    } /* end addAnswerArrow */

	/**
	* allow The Answer Arrow to become visible when game if over
	*/
	public void setTheAnswerArrow(boolean tf)
	{
		displayTheAnswerArrow = tf;
	} /* end setTheAnswerArrow */

	/**
	* Augmented base Picture reset to do all similar things.
	*/
	public void reset()
	{
		super.reset();
		setPnbr(0);
		resetRulerArrows();
		setTheAnswerArrow(false);
	} /* end reset */

	/**
	* Create the 'Fine-tune' arrow at the given location.
	*/
	public void addFineTuneArrow(int x, int y)
	{
		fineTuneRectangle =
			new Rectangle(x - 8, y, 17, 24);
		fineTuneArrow =
			ArrowFactory.getArrow(fineTuneRectangle, 1, 0);
	}/* end addFineTuneArrow */

	/**
	* only adjust X coordinate
	* This value computed by EditIVData or Picture (via processMouseXXXX)
	*
	* @param newX new X-position of ruler FineTune Arrow
	*/
	public void adjustFineTuneArrow(int newX)
	{
		fineTuneRectangle.x = newX - 8;
		fineTuneArrow =
			ArrowFactory.getArrow(fineTuneRectangle, 1, 0);
		repaint();
	} /* end adjustFineTuneArrow */

	/**
	* set the size of the arrays that hold the ruler arrow data
	*/
	public void setRulerArrowCount(int count)
	{
		rulerArrowCount = count;
		rulerArrowRectangle = new Rectangle[count];
		rulerArrowPolygone = new Polygon[count];
		rulerArrowColor = new Color[count];
		rulerArrowShowing = new boolean[count];

	} /* end setRulerArrowCount */

	/**
	* set all slotted arrows to 'not showing',
	*/
	public void resetRulerArrows()
	{
		for (int i = 0; i < rulerArrowCount; ++i)
		{
			rulerArrowShowing[i] = false;
		}
		repaint();
	} /* end resetRulerArrows */

	/**
	* hide the given ruler arrow
	*/
	public void hideArrow(int nbr)
	{
		rulerArrowShowing[nbr] = false;
		repaint();
	} /* end hideArrow */

	/**
	* Show all ruler arrows on Picture
	*/
	public void showAllArrows()
	{
		for (int i = 0; i < rulerArrowCount ; ++i)
		{
			rulerArrowShowing[i] = true;
		}
		repaint();
	} /* end showAllArrows */

   /**
    * Paint the picture and then the arrows on top of it
    *
    * @param g - the graphics to draw on
    */
   public void paint(Graphics g)
   {
		super.paint(g);
				for (int nbr = 0; nbr < rulerArrowCount; ++nbr)
				{
					if (rulerArrowShowing[nbr])
					{
						g.setColor(rulerArrowColor[nbr]);
						g.fillPolygon(rulerArrowPolygone[nbr]);
            		}
				} // end of for

				if (fineTuneArrow != null) //if defined
				{
            		g.setColor(Color.black); //NOT rulerArrowColor[i]);
		   	   	g.fillPolygon(fineTuneArrow);
	   		}
				if (displayTheAnswerArrow)
				{
	   	       g.setColor(theAnswerArrowColor);
	   	       g.fillPolygon(theAnswerArrow);
				}
    } /* end Paint */

	/**
	* When the mouse press is first received we accept the hit
	* as long as it is on the playArea of the picture.  Otherwise ignored.
	* IT could mean relocate the arror withoputt recording the answer.
	*
	* @param evt AWT event object associated with the dragged Mouse.
	*/
	public void processMousedPressed(MouseEvent evt) // in PictureForGameN
	{
		if ( (!theGameIsOver) && (okToMove) )
		{
			int y = evt.getY();
			int x = evt.getX();
			// For a press the fine-tune area begins below y=100, while for a drag it begins below
			// y=75.
			if (thisIsGameD && y > 100)
			{
				adjustFineTuneArrow(x);
				gameND.displayFTResults(x);
			}
			else
			{
				adjustRulerArrow(pnbr, x);
				gameND.displayResults(x, y);
			}
		} // end of okToMove
	} /* end processMousedPressed */

	/**
	* Every time the mouse drag happens we move the arrow
	* to the new location.
	*
	* @param evt AWT event object associated with the dragged Mouse.
	*/
	public void processMousedDragged(MouseEvent evt)
	{
		if ( (!theGameIsOver) && (okToMove))
		{
			int y = evt.getY();
			int x = evt.getX();
			if (thisIsGameD && y > 75)
			{
				adjustFineTuneArrow(x);
				gameND.displayFTResults(x);
			}
			else
			{
				adjustRulerArrow(pnbr, x);
				gameND.displayResults(x, y);
			}
		} // end of okToMove
	} /* end processMousedDragged */

	/**
	*  When the mouse is released, we store the final information for the Game
	*
	* @param evt AWT event object associated with the dragged Mouse.
	*/
	public void processMousedReleased(MouseEvent evt)
	{
		int x = evt.getX();
		int y = evt.getY();
		if (!theGameIsOver)
		{
			// Moving stops after release until setPnbr allows it again; the release position is
			// not used.
			okToMove = false;
			gameND.finalizeDisplay();
		}
	} /* end processMouseReleased */

	/**
	* Hits are not sent to the game from this Picture.
	*/
	public void sendHitToGame(MouseEvent evt)
	{

	}

} /* end of PictureForGameND */

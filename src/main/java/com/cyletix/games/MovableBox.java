/*
 * A HitBox the player can drag with the mouse. It records where it first sat, so resetToLeft can
 * return it there and clear its placement flags. isMovable gates dragging, and the three placement
 * flags are plain state that reset and resetToLeft clear.
 */
package com.cyletix.games;

import com.cyletix.common.D;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

public class MovableBox extends HitBox
{
  /**
   * Set outside this class; reset and resetToLeft return this and the other two flags to false.
   */
  public boolean isOnRight;

  public boolean keepOnRight;

  public boolean counted;

  public boolean isMovable = true;

  /**
   * The location captured at the end of the constructor, which resetToLeft restores.
   */
  Point locOnLeft;

  public MovableBox(Game game, String theText, char type, Rectangle rec,
                    Color boxColor,
                    Color textColor, int fontSize, char txtAlignment)
  {

    super(game, theText, type, rec, boxColor, textColor, fontSize, txtAlignment,
          true);
    SymMouseMotion aSymMouseMotion = new SymMouseMotion();
    // The listener also goes on the inner label ('L') or wl ('W'), so that a drag starting over
    // that child still moves the box.
    addMouseMotionListener(aSymMouseMotion);

    switch (type)
    {
      case 'L':
        lab.addMouseMotionListener(aSymMouseMotion);
        break;
      case 'W':
        wl.addMouseMotionListener(aSymMouseMotion);
        break;
      default:
        break;
    }

    locOnLeft = getLocation();
  }

  public void reset()
  {
    super.reset();
    isOnRight = false;
    keepOnRight = false;
    counted = false;
    isMovable = true;
  }

  public boolean isMovable()
  {
    return isMovable;
  }

  public void setMovable(boolean b)
  {
    isMovable = b;
  }

  public void resetToLeft()
  {
    D.d("MB.resetToLeft() Top " + theText + " locOnLeft= " + locOnLeft);

    setLocation(locOnLeft);
    counted = false;
    keepOnRight = false;
    isOnRight = false;
    isMovable = true;

    D.d("MB.resetToLeft() Bottom " + this.getBounds());
  }

  class SymMouseMotion extends MouseMotionAdapter
  {
    public void mouseDragged(MouseEvent event)
    {
      if (type == 'W')
        wl.setSelectionEnd(0);

      if (isMovable)
        setLocation(getX() + event.getX(), getY() + event.getY());
    }
  }

}

/*
 * Draws a titled pie chart from a list of labelled integer values. addItem and removeItem keep
 * items and the running totalValue in step. reshape recomputes the drawing bounds and pie center
 * whenever the panel is resized. paint then walks items in order, turns each value's share of
 * totalValue into an arc, fills it in the item's color, and places the item's title near the arc's
 * midpoint.
 */
package com.cyletix.games;

import com.cyletix.common.D;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Class: PieChartPanel
 *
 * Description:  A Piechart panel
 */

public class PieChartPanel extends JPanel
{
  /**
   * Drawing bounds inset by padding, set in reshape; top also leaves room for the title line.
   */
  public int top, bottom, left, right;
  int titleHeight;
  FontMetrics fm;
  int padding = 4;
            /**
             * Measured from left and top, not from the panel origin, so paint adds them back when
             * placing labels.
             */
            Point center;  // center of pie in pixel coords
  String title;
  Vector items;
  /**
   * Sum of all item values and the divisor for every angle; when it is zero, each item's division
   * throws ArithmeticException, which is caught per item, so no slices are drawn.
   */
  int totalValue;

  public PieChartPanel() { this("");}

  public PieChartPanel(String title) {
    this.title = title;
    items = new Vector();

  }

  public void paint(Graphics g) {

        fm = getFontMetrics( getFont() );
        Color temp = g.getColor();
        g.drawString( title, (size().width - fm.stringWidth(title)) / 2, titleHeight + padding );
        // The circle fits the shorter side, less padding and a 30 pixel margin for labels: with a
        // 15 pixel title line in a 300 by 200 panel the bounds are 292 by 165, giving 165 - 4 - 30
        // = 131.
        int diameter = Math.min(bottom - top, right - left) - padding - 30;
        int cornerX, cornerY;
        cornerX = left + (right - left - diameter) / 2;
        cornerY = top +  (bottom - top - diameter) / 2;
        int sumTot = 0;

        for (int i = 0; i < items.size(); i++) {
          try {
            GraphItem item = (GraphItem)items.elementAt(i);
            // Angles are whole degrees, with start the running share before this item and end the
            // arc's extent. With a total of 100, items of 25 and 75 give arcs (0, 90) and (90,
            // 270). Taking end from the running sum stops rounding from leaving a gap at the last
            // slice.
            int start = sumTot * 360 / totalValue;
            int end = (sumTot + item.value) * 360 / totalValue - start;

            g.setColor(item.color);
            g.fillArc(cornerX, cornerY, diameter, diameter, start, end);

//          place text annotations

            Point p = new Point(0, 0);

            // The label anchor sits on the circle at the arc's middle angle, start plus half the
            // extent, in radians. The sine is subtracted because screen y grows downward while arc
            // angles run counterclockwise.
            p.x = (int)(Math.cos(start * Math.PI / 180 + end * Math.PI / 360) * diameter / 2) + center.x + left;
            p.y = center.y - (int)(Math.sin(start * Math.PI / 180 + end * Math.PI / 360) * diameter / 2) + top;

            // Labels on the left half shift left by their own width so they end at the circle
            // instead of covering it.
            if (p.x <= center.x)
              p.x = p.x - fm.stringWidth( item.title ) - 1;
            else if (p.x > center.x)
              p.x++;

            // Labels below the center move down a full line height, since drawString places text
            // above its baseline point.
            if (p.y > center.y)
              p.y = p.y + fm.getHeight() + 1;
            else if (p.y <= center.y)
              p.y--;

            g.setColor(temp);
            g.drawString(item.title, p.x, p.y);

            sumTot += item.value;
          } catch (ArithmeticException e) {
            D.d("ArithmeticException  = " + items.elementAt(i));
          }
        }
  }

    //************************************************************************

  public void reshape(int x, int y, int width, int height) {

    // The bounds are computed after super.reshape so that size() already reflects the new width
    // and height.
    super.reshape(x, y, width, height);
    fm = getFontMetrics(getFont());
    titleHeight = fm.getHeight();
    top = padding * 4 + titleHeight;
    bottom = size().height - padding;
    left = padding;
    right = size().width - padding;
    center = new Point((right - left) / 2, (bottom - top) / 2);

  }

  //************************************************************************

  public void addItem(String text, int value, Color color) {
    items.addElement(new GraphItem(text, value, color));
    totalValue += value;
  }

  //************************************************************************

  public void addItem(String text, int value) {
    items.addElement(new GraphItem(text, value, Color.black));
    totalValue += value;
  }

  //************************************************************************

  public void removeItem(String text) {
    // Every item with a matching title is removed and its value subtracted. Stepping i back
    // rechecks the element that shifted into the freed slot.
    for (int i = 0; i < items.size(); i++) if (((GraphItem)items.elementAt(i)).title.equals(text)) { totalValue -= ((GraphItem)items.elementAt(i)).value; items.removeElementAt(i); i--; }
  }

  //************************************************************************

        public Dimension getpreferredSize() {
          return new Dimension(300, 200);
        }

  //************************************************************************

        class GraphItem {
	         String title;
	         int value;
	         Color color;


          public GraphItem(String text, int value, Color color) {
	           this.title = text;
	           this.value = value;
	           this.color = color;
          }
        }
}

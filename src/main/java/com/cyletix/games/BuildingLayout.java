/*
 * Shows a building map image on a 160 by 120 pink panel and marks one point on it with a magenta
 * circle. The constructor loads the image from a path built from the building number. paint draws
 * the image and then the circle placed by getRectFromPoint.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.net.URL;

import javax.swing.JPanel;

public class BuildingLayout extends JPanel {
  Image image;
  boolean okToPaint = true;
  Point pt;
  int imageSize = 2;
  int width, height;

  public BuildingLayout(String bldgNbr, Point pt) {
    this.pt = pt;
    setSize(160,120);
    String path = "sheltercreek/ShelterCreekData/Maps/Bldg" + bldgNbr + ".jpg";
D.d("BuildingLayout.path= " + path);
    URL url = EC.getURL(path);
D.d("url= " + url);
    image = getToolkit().getImage(url);
    // Toolkit.getImage loads in the background, so the size may still be -1 here; in that case the
    // panel falls back to 160 by 120.
    width = image.getWidth(this);
    height = image.getHeight(this);
D.d("BL.height " + height);
    if (height < 1) {
      width = 160;
      height = 120;
    }
    setBackground(Color.pink);
    setToolTipText("Bldg " + bldgNbr);
    repaint();
D.d("BuildingLayout.imageHeight= " + image.getHeight(this));
  }

  public void paint(Graphics g) {
D.d("BL.paint " + width);
    super.paint(g);
    g.drawImage(image,0,0,this);
    g.setColor(Color.magenta);
    Rectangle r = getRectFromPoint(pt);
    g.fillOval(r.x, r.y, r.width, r.height);
  }

  public Rectangle getRectFromPoint(Point pt) {
    // With imageSize 2, circleSize is 9 and reducer is 0.5, so the point (100, 60) gives the
    // rectangle (41, 21, 18, 18), centred on (50, 30).
    int circleSize = (imageSize + 1) * 3;
    float reducer = (imageSize + 1) / 6F;
    return new Rectangle((int) (pt.x * reducer) - circleSize, (int) (pt.y * reducer) - circleSize, circleSize * 2, circleSize * 2);
  }
}

/*
 * Draws a site-map image with a colored dot for each unit, optional labels, parking stall markers
 * and overlays, and turns mouse clicks into calls on SCMapPanel. Six HotSpotManagers, one per zoom
 * level 0 to 5, hold the click regions, and unitDot holds each unit's rectangle per level.
 * Positions are kept at full scale and multiplied by (level+1)/6, so level 5 is full size.
 * setUnitDots must run before painting, and notifyImageOfSizeChange picks the level that both
 * paint and the click handler use. A one-second Swing timer flips blink and repaints, so selected
 * units pulse. Nothing is drawn until okToPaint is true.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.HotSpotManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.JPanel;
import javax.swing.Timer;

public class ShelterCreekMap extends JPanel
{
  Image image;
  SymMouse aSymMouse = new SymMouse();
  /**
   * Set by notifyImageOfSizeChange to the manager for the current level, and null until then.
   */
  public HotSpotManager hotSpotManager = null;
  boolean includePrice = false;
  boolean includeUnitNbr = true;
  boolean includeSortNbr = true;
  boolean okToPaint;
  boolean showHotSpots = false;
  /**
   * imageSize is a zoom index from 0 to 5, not a pixel size.
   */
  int imageSize, unitTotal;
  int w, h;
  HotSpotManager[] hsm = new HotSpotManager[6];
  /**
   * These points are stored in full-scale map coordinates and scaled when painted.
   */
  Point parkingStallALoc, parkingStallBLoc, parkingStallFinderResults;
  String parkingStallAInfo, parkingStallBInfo, parkingStallFinderNbr;
  UnitData.Line parkingStallALine, parkingStallBLine;
  Point[] zoomPt = new Point[8];
  Dimension imageMaxSize = new Dimension();
  UnitData.Line[] line = null;
  /**
   * unitDot[i][level] is the rectangle for unit i at that zoom level.
   */
  Rectangle[][] unitDot;
  Polygon testPoly;
  UnitData data;
  SCMapPanel scmp;
  boolean blink;

  SCMain main;

  public String copyRight()
  { return("Copyright 2006 by Jordan Ellery of Springfield, USA. \nAll rights reserved World Wide. info@mapmaker.example"); }
  Timer flashTimer;                                        //toggles the blink of selected units


  public ShelterCreekMap(SCMain main, SCMapPanel scmp, UnitData data, String mapName)
  {
    D.d("ShelterCreekMap " + mapName);
    this.main = main;  this.scmp = scmp;  this.data = data;
    URL url = EC.getURL(mapName);
    image = getToolkit().getImage( url );
    w = image.getWidth(this);
    h = image.getHeight(this);
    this.addMouseListener(aSymMouse);

    // Field initializers run before the constructor body, so lSymAction is already set here even
    // though it is declared last.
    flashTimer = new Timer(1000,lSymAction);
    flashTimer.start();
  }
  public void setUnitDots(UnitData unitData)
  {
    unitTotal = unitData.unitTotal;
    // Each manager has room for more spots than units, for example the eight added by
    // setZoomHotSpots.
    for (int i=0; i<6; i++) hsm[i] = new HotSpotManager(unitTotal+60);
    unitDot = new Rectangle[unitTotal][];
    // addHotSpot returns null for a unit with no number or no location, which leaves that row
    // null.
    for (int i=0; i<unitTotal; i++) unitDot[i] = addHotSpot(unitData.theUnits[i]);
  }
  public void setZoomHotSpots()
  {
    zoomPt[0] = new Point(2553  , 2106  );
    zoomPt[1] = new Point(2117  , 2130  );
    zoomPt[2] = new Point(1407  , 2227  );
    zoomPt[3] = new Point(943  , 2160  );
    zoomPt[4] = new Point(1154  , 1622  );
    zoomPt[5] = new Point(1425  , 1160  );
    zoomPt[6] = new Point(1050  , 737  );
    zoomPt[7] = new Point(1862  , 1481  );
    // At level 2 the reducer is 0.5 and circleSize is 9, so zoomPt[0] at (2553,2106) becomes a
    // spot at (1267,1044), 22 wide and 18 high.
    for (int i=0; i<6; i++)
    {
      float reducer = (1+i)/6F;
      for (int j=0; j<8; j++)
      {
        int circleSize = (7+i);
        Point p =  zoomPt[j];
        // The spot's key is the point's index as a string, "0" to "7".
        hsm[i].addSpot(""+j, (int) (p.x*reducer) - circleSize, (int) (p.y*reducer) - circleSize, 2*circleSize + 4, 2*circleSize);
      }
    }
  }

  public void drawTheseLines(UnitData.Line[] line) { this.line = line; }

public void removeParkingStall()
{
  parkingStallFinderResults = null;
}

public void setParkingStallFinderInfo(Point pt, String nbr)
{
  parkingStallFinderResults = pt;
  parkingStallFinderNbr = nbr;
  repaint();
}

  public void paint(Graphics g)
  {
    if (!okToPaint) return;
    super.paint(g);
    Dimension dim = this.getSize();
    // Level 0 draws at the size stored in scmp. Every other level stretches the image to the
    // panel.
    if (imageSize == 0) g.drawImage(image, 0, 0, scmp.mapSizeW[0], scmp.mapSizeH[0], this);
    else g.drawImage(image, 0, 0, dim.width, dim.height, this);
      // The font grows 2 points per level, from 12 at level 0 to 22 at level 5.
      g.setFont(new Font("Dialog",java.awt.Font.BOLD, 12+2*imageSize));
    Rectangle r;

    int i = 0;
    try {
    // The loop stops at the first null unit, even if unitTotal has not been reached.
    while (i < unitTotal && data.theUnits[i] != null)
    {
      if (data.theUnits[i].showThisOnMap)
      {
        // The color comes from scmp.unitData, while every other value here comes from data.
        g.setColor( scmp.circleColor[scmp.unitData.theUnits[i].type]);
        r = unitDot[i][imageSize];
        if (data.theUnits[i].showThisAsSelected)
        {
          // With blink on, the dot is drawn at twice its size, moved up and left by half its
          // width, so (100,50,12,12) becomes (94,44,24,24).
          if (blink)
          {
            int s = r.width/2;
            g.fillOval(r.x - s, r.y - s, 2*r.width, 2*r.height);
          }
          else g.fillOval(r.x, r.y, r.width, r.height);
        }
        else g.fillOval(r.x, r.y, r.width, r.height);
        if (includeSortNbr)
        {
          g.setColor(Color.white);
          // The sort number is shown 1-based.
          g.drawString((data.theUnits[i].sortPositionMap+1)+"", r.x+2+imageSize,r.y + r.height - 3);
        }
        if (includePrice)
        {
          g.setColor(Color.black);
          g.drawString(data.theUnits[i].formatedPrice, r.x+r.width+2, (r.y + r.height - 2) );
        }
        if (includeUnitNbr)
        {
          g.setColor(Color.black);
          g.drawString(data.theUnits[i].nbrS, r.x+r.width+2, (r.y+r.height - 4) );
        }
      }
      i++;
    }
    } catch (NullPointerException npe) { D.d("NPE SCM Paint"); }

  if (scmp.unitFinderResults != null)   //unit finder results
  {
    g.setColor(Color.magenta);
    r = getRectFmPt(scmp.unitFinderResults, 3);
    g.fillOval(r.x, r.y, r.width, r.height);
  }
  if (parkingStallFinderResults != null)   //parking  results
  {
    D.d("parkingStallAInfo " + parkingStallAInfo);
    g.setColor(Color.magenta);

    // s runs from 15 at level 0 to 30 at level 5. The square's bottom-right corner sits on the
    // scaled point, and the label starts s/2 past it.
    int s = (imageSize + 5) * 3;
    float reducer = (imageSize + 1) / 6F;
    g.fillRect((int) (parkingStallFinderResults.x * reducer) - s, (int) (parkingStallFinderResults.y * reducer) - s, s, s);
    g.drawString("Stall # " + parkingStallFinderNbr, (int) (parkingStallFinderResults.x * reducer) + s/2, (int) (parkingStallFinderResults.y * reducer) + s/2);
  }

  if (parkingStallALoc != null)
  {
    g.setColor(Color.magenta);

    int s = (imageSize + 5) * 3;
    float reducer = (imageSize + 1) / 6F;
    int[] x = new int[4];
    int[] y = new int[4];
    Polygon p = new Polygon();

    g.fillRect( (int)(parkingStallALoc.x*reducer) - s , (int)(parkingStallALoc.y*reducer) - s, s, s);
    g.setColor(Color.black);
    g.drawString(parkingStallAInfo, (int)(parkingStallALoc.x*reducer) + s/2, (int)(parkingStallALoc.y*reducer) + s/2);

    if (parkingStallBLoc != null)
    {
      g.fillRect( (int)(parkingStallBLoc.x*reducer) - s , (int)(parkingStallBLoc.y*reducer) - s, s, s);
      // Stall B's label is offset by s and s-4 rather than s/2.
      g.drawString(parkingStallBInfo, (int)(parkingStallBLoc.x*reducer) + s, (int)(parkingStallBLoc.y*reducer) + s - 4);
    }
  }

  if (line != null) //Diagnostic Lines
  {
    g.setColor(Color.magenta);
    // These lines are drawn in raw coordinates, with no scaling for the zoom level.
    for (int k=0; k<line.length; k++) g.drawLine(line[k].pointA.x, line[k].pointA.y, line[k].pointB.x, line[k].pointB.y);
  }

  if (showHotSpots)
  {
    g.setColor(Color.pink);
    for (int k=0; k<hsm[imageSize].arraySize; k++)
    {
      if (hsm[imageSize].rec[k] != null)
         g.fillOval(hsm[imageSize].rec[k].x, hsm[imageSize].rec[k].y, hsm[imageSize].rec[k].width, hsm[imageSize].rec[k].height);
    }
  }
  if (testPoly != null)
  {
    g.setColor(Color.green);
    g.fillPolygon(testPoly);
  }
}

private Rectangle getRectFmPt(Point pt, int relativeSize)
{
  // With relativeSize 3 at level 2, circleSize is 15 and the reducer is 0.5, so the point
  // (1000,800) gives (485,385,30,30).
  int circleSize = (imageSize + relativeSize) * relativeSize;
  float reducer = (imageSize + 1) / 6F;
  return new Rectangle((int) (pt.x * reducer) - circleSize, (int) (pt.y * reducer) - circleSize, 2*circleSize, 2*circleSize);
}

class UnitDot
{
  String nbrs; // unit number
  Rectangle[] rec;
  UnitDot(String nbrS, Rectangle[] rec) { nbrs = nbrS;  this.rec = rec; }
}

public Rectangle[] addHotSpot(UnitData.Unit unit)
{
  return addHotSpot(unit.nbrS, unit.unitLoc);
}
public Rectangle[] addHotSpot(String nbrS, Point pt)
{
  D.d(" addHotSpot nbrS= " + nbrS);
  if (nbrS == null || pt == null) return null;
  Rectangle[] r = new Rectangle[6];
  int circleSize = 3;
  Dimension imageSize = this.getSize();
  float reducerX = ((float) imageSize.getWidth())/3464F;
  float reducerY = ((float) imageSize.getHeight())/2688F;

  for (int i=0; i<6; i++)
  {
    // circleSize runs from 6 at level 0 to 21 at level 5, so the point (300,200) at level 5 gives
    // (279,179,42,42).
    circleSize = (i + 2) * 3;
    float reducer = (i + 1) / 6F;
    try {
      r[i] = new Rectangle((int) (pt.x * reducer) - circleSize, (int) (pt.y * reducer) - circleSize, 2*circleSize, 2*circleSize);
      hsm[i].addSpot(nbrS, r[i]);
    } catch (NullPointerException npe)
    {
      D.d("SCM.AddHotSpot.NPE nbrS= " + nbrS + "  " + i);
      D.d("hsm[i] == null " + (hsm[i] == null) );
    }
  }
  return r;
} //end addHotSpot
public void notifyImageOfSizeChange(int index)
{
  // The index must be between 0 and 5, or this throws ArrayIndexOutOfBoundsException.
  imageSize = index;
  hotSpotManager = hsm[index];
}

class SymMouse extends MouseAdapter
{ public void mouseClicked(MouseEvent event)
  {
    int x = event.getX();
    int y = event.getY();
    EC.beep(1);
    // A hit passes the spot's key, which is a unit number or a zoom index string, to
    // mapPointClick. A miss passes the raw click position to mapHit.
    if (hsm[imageSize] != null && hsm[imageSize].ckSpot(x, y) )
    {
      Object object = hsm[imageSize].getObject(x, y);
      scmp.mapPointClick( (String) object);
    }
   else
   scmp.mapHit(event.getX(), event.getY());
  }
}
class ParkingStall
{
  int garageNbr, stallNbr, deckNbr;
  Point loc;
  ParkingStall(String text)
  {
    // The text is semicolon-separated: garage, deck, stall, then a location. A bad number leaves
    // the later fields at zero and loc null.
    CSVLine csv = new CSVLine(text, ";");
    try {
      garageNbr = Integer.parseInt(csv.item[0]);
      deckNbr   = Integer.parseInt(csv.item[1]);
      stallNbr  = Integer.parseInt(csv.item[2]);
      loc = scmp.getPointFmString(csv.item[3]);
    } catch (NumberFormatException nfe) { D.d("PicForSC.NFE " + csv.toLine());  }
  }
} //end class Parking stall

public Rectangle getRectFromPoint(Point pt)
{
  // At level 0 circleSize is 3, which gives a 6-by-6 rectangle.
  int circleSize = (imageSize+1)*3;
  float reducer = (imageSize + 1) / 6F;
  return(new Rectangle( (int)(pt.x*reducer) - circleSize , (int)(pt.y*reducer) - circleSize, 2*circleSize, 2*circleSize) );
}

public void setParkingStall(UnitData.Unit unit)
{
  D.d("SCM.setParkingStall " + unit);
  // unit.stallA must be non-null. The partial repaint rectangles use unscaled positions, and a
  // full repaint follows anyway.
  parkingStallAInfo = unit.stallA.getStallOneLineInfo();
  parkingStallALoc = unit.stallA.loc;
  Rectangle repaintRecA = new Rectangle(parkingStallALoc.x-20, parkingStallALoc.y-20, 120, 40);
  repaint(repaintRecA);

  if (unit.stallB != null)
    {
      parkingStallBInfo = unit.stallB.getStallOneLineInfo();
      parkingStallBLoc = unit.stallB.loc;
      Rectangle repaintRecB = new Rectangle(parkingStallBLoc.x-20, parkingStallBLoc.y - 20, 120, 40);
      repaint(repaintRecB);
    }
    else parkingStallBLoc = null;
    repaint();
}

public void setPicturePoints(String[] txt, Point[] pt)
{
 // txt is indexed by pt's length, so it needs at least as many entries as pt.
 for (int i = 0; i < pt.length; i++) addHotSpot(txt[i], pt[i]);
}

  class SymAction implements ActionListener
 {
   public void actionPerformed(ActionEvent event)
   {
     blink = !blink;
     repaint();
   }
 }
  SymAction lSymAction = new SymAction();
}

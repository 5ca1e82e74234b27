/*
 * Loads its image through a Resource, from a URL when the onNet flag is set and otherwise from a
 * path under the local base, and takes its first w and h from that Resource. Overlays live in
 * parallel arrays indexed by counters. Text slots need setTxtMax or the array form of setText,
 * circles and arrows need initCircles or initArrows, and hot-spot texts and letter tokens need
 * createHotSpotManager first. paint draws the image scaled to w by h, then the texts, then the
 * polygons, then for each of pmax slots either its rings or its arrow.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.FrameFactory;
import com.cyletix.common.HotSpotManager;
import com.cyletix.common.LetterToken;
import com.cyletix.common.LocalPlatform;
import com.cyletix.common.Resource;
import com.cyletix.common.TakesHits;
import com.cyletix.common.Token;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.JPanel;

//
// Paints a picture and on top of it text, filled polygons, rings of circles
// and arrows. Clicks on hot spots are passed on to the parent.
//


public class DisplayPic extends JPanel {
  
  public String copyRight() {
    return "Copyright 2004 by Jane Example of Sampletown, USA. \nAll rights reserved World Wide. jane@mail.example";
  }
  
  /**
   * This is the length of groupColor; setGroupColorIndex reads exactly this many entries.
   */
  final int gpMax = 10;
  
  public int w, h; // width (w) and height (h) this picture is to be painted
  /**
   * Set only by the resize overrides, together with dem. w and h, which paint uses, stay
   * unchanged.
   */
  public int altW, altH;
  public int nbr;
  /**
   * polyCnt, ltrCnt and txtCnt are the next free slots in their arrays. pmax is the number of
   * circle and arrow slots that paint walks.
   */
  public int polyCnt, ltrCnt, cirRecCnt, txtCnt, pmax, arrowCnt;
  public int ansX, ansY;
  
  public boolean  scale, dem;
  float pChangeW = 1f, pChangeH = 1f;
  
  String ext, hitName;
  protected String fn, oldFn;
  String txt[];
  
  public String picFileName;
  public char modWLtr = 'a', modHLtr = 'a', ltr;
  public char displayType = 'P';
  
  protected Image image = null;
  protected URL url;
  
  // Hotspot manager class
  public HotSpotManager hotSpotManager = null;
  
  /**
   * Shares its index with poly and polyColor: addToken stores here under the same polyCnt that
   * addPoly then fills.
   */
  Point[] polyStrtPt = new Point[24];
  int[][][] valueByLtrByGp;
  
  Rectangle circle[][];
  public Color cirColor[], arrowColor[], txtFntColor[];
  /**
   * Each letter array holds 12 entries, so a thirteenth addLtr or addLetterToken throws
   * ArrayIndexOutOfBoundsException.
   */
  public Color ltrColor[] = new Color[12];
  
  public boolean cirShowing[], arrowShowing[], useThisGroup[];
  public int cirRadius[], cirThickness[];
  
  Polygon poly[] = new Polygon[24];
  public Polygon[] arrow;
  Color polyColor[] = new Color[24];
  
  Color[] rngColor, ptColor, ltrSqrColor;
  public char[] ltrs = new char[12];
  public Rectangle[] ltrRec = new Rectangle[12];
  
  int gdBins[] = {0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 9, 9, 9, 9, 9};
  Color[] groupColor = new Color[gpMax];
  
  
  
  int origW, origH, XtokenCnt;
  int[] txtX, txtY, txtFntSize, hLine, vLine, ltrTokCnt, ltrSize = new int[12], ltrX = new int[12], ltrY = new int[12];
  public Resource res;
  Color black = new Color(0, 0, 0);
  TakesHits parent;
  
  
  /**
   * Indexed by a size code, and the value ends up in ltrSize. Codes run from 0 to 4; a larger code
   * throws in addLetterToken or addLtr.
   */
  int[] textSizeProgression = {1, 18, 24, 36, 48};

  public void createHotSpotManager(int max) {
    hotSpotManager = new HotSpotManager(max);
  }
  
  /**
   * ci must hold at least gpMax entries. Each entry is turned into a color in the same slot of
   * groupColor.
   */
  public void setGroupColorIndex(int[] ci) {
    for (int i = 0; i < gpMax; i++) {
      groupColor[i] = EC.getBGColorAFromIndex(ci[i]);
    }
  }
  
  public void setGroupsToDisplay(boolean[] grpUsed) {
    useThisGroup = grpUsed;
  }
  
  /**
   * Stores the caller's array itself, so later changes the caller makes to it are seen here.
   */
  public void setGroupColors(Color[] c) {
    groupColor = c;
  }

  public void setGpNbr(int gp, int idx[]) {
    
    for (int i = 0; i<idx.length; i++){
      ptColor[idx[i]] = EC.getBGColorAFromIndex(gp);
    }
     this.repaint();
  }


  
/**
 * Every constructor first runs DisplayPic(String), which loads the image and sets w and h. parent
 * is set only by the constructors that take it, and tokHit and the click handler call parent.
 */
public DisplayPic(TakesHits parent, String fileName, int typeNbr ) {
  this(fileName);
  this.nbr = typeNbr;
    this.parent = parent;
}

public DisplayPic(TakesHits parent, String fileName, int picW, int picH, char ltr) {
  this(fileName);
  w = picW;
  h = picH;
  this.ltr = ltr;
  this.parent = parent;
}

/**
 * The given w and h replace the ones read from the Resource, so the image is painted stretched to
 * this size.
 */
public DisplayPic(TakesHits parent, String fileName, int w, int h, int typeNbr) {
  this(fileName);
  this.w = w;
  this.h = h;
  this.nbr = typeNbr;
   this.parent = parent;
}

public DisplayPic(TakesHits parent, String fileName) {
  
  this(fileName);
   this.parent = parent;
  D.d("DisplayPic XXX  ");
  
}

public DisplayPic(String fileName) {
 
  groupColor = new Color[gpMax];
  ltrSize = new int[12];
  ltrX = new int[12];
  ltrY = new int[12];
  
  this.picFileName = fileName;
  
  D.d("picFileName =   " + picFileName);
  
  res = new Resource(picFileName);
  if (EC.onNet) {
    // Toolkit images load asynchronously. Passing this as the observer in drawImage gets the panel
    // repainted as pixels arrive.
    image = this.getToolkit().getImage(res.getURL());
  } else {
    D.d("res.getFilePath()=   " + LocalPlatform.getLocalBase() + res.getFilePath());
    image = this.getToolkit().createImage(LocalPlatform.getLocalBase() + res.getFilePath());
  
      }
  w = res.w;
  h = res.h;
  // origW and origH keep the Resource size, even after setSize changes w and h.
  origW = w;
  origH = h;
  
    SymMouse aSymMouse = new SymMouse();  
    addMouseListener(aSymMouse);
  
  D.d("Pic() Bottom   h= " + h);
}

@Override
public void resize(int w, int h) {
  // Records the requested size in altW and altH and sets dem. w and h are left alone, so getWidth
  // and paint keep the old painting size.
  super.resize(w, h);
  dem = true;
  altW = w;
  altH = h;
  repaint();
}

@Override
public void setSize(int w, int h){

  // Keeps w, h and the Resource size in step, because getSize reports res.w and res.h.
  super.setSize(w, h);
   this.w = w;
   this.h = h;
   if (res != null) {
     res.w = w;
     res.h = h;
   }
}

@Override
public Dimension getSize(){
  return new Dimension(res.w, res.h);
}

@Override
public void resize(Dimension d) {
  super.resize(d);
  dem = true;
  altW = d.width;
  altH = d.height;
  repaint();
}

/**
 * Cuts at the first space after trimming, then drops three characters if the text starts with '}':
 * "}ab123 x" becomes "123". Blank input leaves an empty string, and charAt(0) then throws.
 */
private String strip(String s) {
  s = s.trim();
  int pos = s.indexOf(" ");
  if (pos > -1) {
    s = s.substring(0, pos);
  }
  
  if (s.charAt(0) == '}') {
    s = s.substring(3);
  }
  return s;
}

 @Override
public int getWidth() {
  return w;
}

 @Override
public int getHeight() {
  return h;
}

  public void setHitName(String name) {
    hitName = name;
  }
  
  public String getHitName() {
    return hitName;
  }

public void setSelected(Color color) {
  // The frame is added as one more polygon, so every call adds another frame until resetPolyCnt
  // runs.
  Rectangle aRec = new Rectangle(0, 0, w - 2, h - 2);
  addPoly(FrameFactory.getFrame(aRec, 3), color);
  repaint();
}

/**
 * This replaces pmax and resets cirShowing to all false, but does not allocate the circle arrays.
 * If both init methods are called, the later one decides pmax and clears the other's showing
 * flags.
 */
public void initArrows(int max) {
  pmax = max;
  arrow = new Polygon[max];
  arrowColor = new Color[max];
  arrowShowing = new boolean[max];
  cirShowing = new boolean[max];
}

/**
 * paint prefers rings over arrows, so a slot whose circle is also showing still draws rings.
 */
public void showAllArrows() {
  for (int i = 0; i < pmax; i++) {
    arrowShowing[i] = true;
  }
  repaint();
}

/**
 * thic is the most rings a single circle may hold; addCircle with a larger thickness throws.
 */
public void initCircles(int max, int thic) {
  pmax = max;
  circle = new Rectangle[max][thic];
  cirRadius = new int[max];
  cirThickness = new int[max];
  cirColor = new Color[max];
  cirShowing = new boolean[max];
  arrowShowing = new boolean[max];
}

public void showAllCircles() {
  for (int i = 0; i < pmax; i++) {
    cirShowing[i] = true;
  }
  repaint();
}

/**
 * Each ring shrinks the radius by one. x 50, y 40, radius 10 and thickness 3 give (40,30,20,20),
 * (41,31,18,18) and (42,32,16,16). Because paint reads rings 0, 1, max-2 and max-1, the colored
 * middle rings appear only when thickness is at least 5.
 */
public void addCircle(int x, int y, int radius, int thickness, Color c, int idx) {
  
  cirColor[idx] = c;
  cirShowing[idx] =true; 
  cirThickness[idx] = thickness;
  cirRadius[idx] = radius;
  for (int i = 0; i < thickness; i++) {
    circle[idx][i] = new Rectangle(x - radius, y - radius, radius * 2, radius * 2);
    radius--;
  }
  repaint();

}

public void relocateCircle(int x, int y, int radius, int idx) {
  // Uses the thickness stored by addCircle. cirRadius is not updated to the new radius.
  for (int i = 0; i < cirThickness[idx]; i++) {
    circle[idx][i] = new Rectangle(x - radius, y - radius, radius * 2, radius * 2);
    radius--;
  }
  repaint();
}

/**
 * x and y are not used; this only repaints.
 */
public void relocateArrow(int x, int y) {
  
  repaint();
}

public void resetPolyCnt() {
  // Old polygons stay in the arrays but are no longer painted, and later addPoly calls overwrite
  // them.
  polyCnt = 0;
  repaint();
}

/**
 * Replaces a slot without changing polyCnt; an index at or past polyCnt is not painted.
 */
public void adjustPoly(Polygon p, int idx) {
  poly[idx] = p;
}

public void adjustArrow(Polygon p, int idx) {
  arrow[idx] = p;
}

/**
 * There are 24 slots, so a twenty-fifth call throws. Nothing is repainted here.
 */
public void addPoly(Polygon p, Color c) {
  polyColor[polyCnt] = c;
  poly[polyCnt] = p;
  polyCnt++;
}

public void addHotSpot(String obj, int x, int y, int w, int h) {
  hotSpotManager.addSpot(obj, x, y, w, h);
} 

public void addToken(Token aToken) {
  polyStrtPt[polyCnt] = aToken.startPoint;
  addPoly(aToken.rtnPoly(), aToken.bkGndColor);
}

public void addArrow(Token aToken, int idx) {
 
  arrowShowing[idx] = true;
  arrowColor[idx] = aToken.bkGndColor;
  // idx must be below the max given to initArrows.
  arrow[idx] = aToken.rtnPoly();
  repaint();
}

// Stores the letter of the token and registers the token as a hot spot
public void addLetterToken(LetterToken aLToken) {

  // Needs createHotSpotManager first. The stored y is the bottom of the rectangle, because
  // drawString takes a baseline.
  ltrSize[ltrCnt] = textSizeProgression[aLToken.size];
  ltrColor[ltrCnt] = aLToken.fntColor;
  Rectangle rect = aLToken.rectangle;
  ltrRec[ltrCnt] = rect;
  hotSpotManager.addSpot(aLToken, rect);
  
  ltrs[ltrCnt] = aLToken.ltr;
  ltrX[ltrCnt] = aLToken.rectangle.x;
  ltrY[ltrCnt] = aLToken.rectangle.y + aLToken.rectangle.height;
  ltrCnt++;
}

  public void setLtrTokenMax(int max){
    
  }

public void addLtr(char ltr, int lSze, Color c, Rectangle rect) {

  // Same as addLetterToken but without a hot spot.
  ltrSize[ltrCnt] = textSizeProgression[lSze];
  ltrColor[ltrCnt] = c;
  ltrs[ltrCnt] = ltr;
  ltrX[ltrCnt] = rect.x;
  ltrY[ltrCnt] = rect.y + rect.height;
  ltrCnt++;
}

  public void setTxtMax(int txtMax){
    // Allocates fresh, empty arrays but leaves txtCnt as it is, which is why the array form of
    // setText zeroes it right after this call.
    txt = new String[txtMax];
    txtFntSize = new int[txtMax];
    txtFntColor  = new Color[txtMax];
    txtX = new int[txtMax];
    txtY = new int[txtMax];
  }  
  
  /**
   * Replaces the text arrays sized to this set and resets txtCnt, so earlier texts are
   * replaced by this set.
   */
  public void setText(String txt[], Point pt[], int fntSize, Color c) {
    setTxtMax(txt.length);
    txtCnt = 0;
    for (int i = 0; i < txt.length; i++) {
      int txtcnt = txt[i].length();
      // Width is estimated as characters × size × 0.75, and the box is centered on the point.
      // "ABCD" at size 20 and point (100, 50) gives w 60 and h 24, offsets -30 and -10, and the
      // rectangle (70, 40, 60, 24). These texts are not hot spots.
      int w = txtcnt * fntSize *  75/100;
      int h = fntSize + 4;
      int hos = (-w/2);
      int vos = (-fntSize/2);
      Rectangle rec = new Rectangle(pt[i].x + hos, pt[i].y + vos, w, h);
      setText(txt[i], fntSize, c, rec, false);
    }
  }
  
  public void setText(String s, int fntSize, Color c, Rectangle r) {
    // Registers the text as a hot spot, so the hot-spot manager must exist.
    setText(s, fntSize, c, r, true);
  }  
  
  public void setText(String s, int fntSize, Color c, Rectangle r, boolean putInHotSpots) {

    // There is no bounds check; once txtCnt reaches the array length the next call throws.
    txt[txtCnt] = s;
    txtFntSize[txtCnt] = fntSize;
    txtFntColor[txtCnt] = c;
    
    txtX[txtCnt] = r.x;
    txtY[txtCnt] = r.y + r.height;
    if (putInHotSpots) {
      hotSpotManager.addSpot(s, r);
    }
    
    txtCnt++;
  }

public void setAns(int x, int y) {
  try {
    ansX = x;
    ansY = y;
    repaint();
  } catch (NullPointerException npe) {
    
  }
}

public void setAns(Point p) {
  // A null p throws NullPointerException before anything is set; it is caught, and the answer
  // point stays unchanged.
  try {
    ansX = p.x;
    ansY = p.y;
    repaint();
  } catch (NullPointerException npe) {
  
  }
}

  public void tokHit(Token tok){
    parent.tokHit(tok);
  }
  
  /**
   * Receives clicks outside any hot spot. The body is empty, so such clicks have no effect unless
   * a subclass overrides it.
   */
  public void sendHitToGame(MouseEvent e){
    
  }

 @Override
public String toString() {
  StringBuffer buf = new StringBuffer();
  if (fn != null) {
    buf.append("\nfn = ");
    buf.append(fn);
  }
  if (oldFn != null) {
    buf.append("\noldFn = ");
    buf.append(oldFn);
  }
  
  if (url != null) {
    buf.append("\nurl = ");
    buf.append(url.toString());
  }
  
  buf.append("scale= ");
  buf.append(scale);
  
  buf.append(" dem = ");
  buf.append(dem);
  buf.append("\nmodLtr = ");
  buf.append(modWLtr);
  buf.append(" ");
  buf.append(modHLtr);
  return buf.toString();
}


@Override
  public void paint(Graphics g) {
  // The layers are painted in order, so polygons cover text and rings or arrows cover both.
  g.drawImage(this.image, 0, 0, w, h, this);
   
  for (int i = 0; i < txtCnt; i++) {
    g.setColor(txtFntColor[i]);
    g.setFont(new Font("Dialog", Font.BOLD, txtFntSize[i]));
    g.drawString(txt[i], txtX[i], txtY[i]);
  }
  
  for (int i = 0; i < polyCnt; i++) {
    g.setColor(polyColor[i]);
    g.fillPolygon(poly[i]);
  }
  
  for (int i = 0; i < pmax; i++) {
    // A slot with missing ring or arrow data throws NullPointerException. It is logged and the
    // loop goes on with the next slot.
    try {
      if (cirShowing[i]) {
        // the two outermost and the two innermost rings are drawn in black
        int max = cirThickness[i];
        g.setColor(black);
        g.drawOval(circle[i][0].x, circle[i][0].y, circle[i][0].width, circle[i][0].height);
        g.drawOval(circle[i][1].x, circle[i][1].y, circle[i][1].width, circle[i][1].height);
        
        g.setColor(cirColor[i]);
        // With thickness 6, rings 2 and 3 take the circle's color; with thickness 4 or less no
        // ring does.
        for (int j = 2; j < max-2; j++) {
          g.drawOval(circle[i][j].x, circle[i][j].y, circle[i][j].width, circle[i][j].height);
        }
        
        g.setColor(black);
        g.drawOval(circle[i][max-2].x, circle[i][max-2].y, circle[i][max-2].width, circle[i][max-2].height);
        g.drawOval(circle[i][max-1].x, circle[i][max-1].y, circle[i][max-1].width, circle[i][max-1].height);
        
      } else if (arrowShowing[i]) {
        g.setColor(arrowColor[i]);
        g.fillPolygon(arrow[i]);
        
      }
    } catch (NullPointerException npe) {
      D.d("NPE g.drawOval "+i);
    }
    
  }
  
}

  public boolean txtHitParent(String obj){
    // Returns the parent's answer, which the click handler does not use.
    return parent.txtHit(obj);
  }
  public boolean txtHitParent(Character c){
    // Character hot spots have no effect here.
    return false;
  }

class SymMouse extends MouseAdapter {
  
  public void mouseClicked(MouseEvent e) {
    
    int x = e.getX();
    int y = e.getY();
    
    D.d(x + "/ " + y);
    
    // The object found decides the route. A String goes to the parent's txtHit, and anything other
    // than a String or Character is cast to Token, so a hot spot holding some other type throws
    // ClassCastException.
    if (hotSpotManager != null && hotSpotManager.ckSpot(x, y)) {
      Object obj = hotSpotManager.getObject(x, y);
      D.d("object " + obj);
      if (obj instanceof String) {
        D.d("This is from DisplayPic ");
        txtHitParent((String) obj);
      } else if (obj instanceof Character){
        txtHitParent((Character) obj);
      } else {
        parent.tokHit((Token)obj);
      }
    } else {
      sendHitToGame(e);
    }
  }
}
}

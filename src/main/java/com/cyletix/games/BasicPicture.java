/*
 * Draws a picture stretched to w by h and paints overlays on top of it in a fixed order: text,
 * filled polygons, a red cross, circles or arrows, grid lines, game 'A' letter squares with group
 * bars, median and average rings, and game 'L' points. Callers first size each overlay's arrays
 * with its init or set...Max method, then add items; each add writes at its counter and advances
 * it, and only polyCnt has a reset method. Text, letter tokens and game 'A' squares register
 * rectangles in the HotSpotManager, and the mouse listener passes a click inside a spot to the
 * game as txtHit for a String key or tokHit otherwise. For game 'L' with adjustPointsOnResize set,
 * each paint first rescales rings, cross and points from the original size to the current size.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.FrameFactory;
import com.cyletix.common.HotSpotManager;
import com.cyletix.common.LetterToken;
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

/**
 * BasicPicture
 *
 * Panel that draws a picture and lays text, polygons, circles, arrows,
 * rings, letter squares and points over it. Clicks on hot spots are
 * passed on to the game.
 * <br>
 *
 */
public class BasicPicture extends JPanel {
  /**
   * dem and altW/altH are set by the two-int constructor and by both resize methods; paint reads
   * none of them.
   */
  public boolean scale, dem, isBG;
  public boolean right, teacherMode;
  public boolean displayColorPoints, displayLtrs, displayICodes, displayAvgRing,
    displayMedRing, displayNames;
    public boolean adjustPointsOnResize;
  public int w, h, altW, altH, nbr, polyCnt, ltrCnt, cirRecCnt, txtCnt, pmax,
    vLineCnt, hLineCnt, arrowCnt, ansX, ansY, avgRngCnt, avgRngMax, displayPtsUpperBounds, maxGameALtrs, gameALtrCnt;
    public String copyRight() {
    return "Copyright 2003 by Sample Author of Sampletown. \nAll rights reserved World Wide. author@mail.example";
    }
    float pChangeW=1F, pChangeH=1F;
    String ext, hitName;
    public String picFileName;
    public char modWLtr='a', modHLtr='a', ltr, displayType='P', gameType = '?';
    protected Image image;
    protected String fn, oldFn;
    protected URL url;
    public HotSpotManager hotSpotManager = null;
    /**
     * polyStrtPt has one slot per polygon slot (24), so addToken can record a start point at the
     * same index as its polygon.
     */
    Point cross = null, origCross=null, answerL, ltrSqrPt[], origPt[], pt[],
    polyStrtPt[] = new Point[24];
    int [][][] valueByLtrByGp;
    TakesHits game=null;
    Rectangle[][] circle;
    Rectangle[] avgRngRect, medRngRect, orgAvgRngRadius, orgMedRngRadius;
    public Color[] cirColor, arrowColor, txtFntColor, ltrColor = new Color[12];
    public boolean[] cirShowing, arrowShowing, pointShowing, avgRngShowing,
      medRngShowing, useThisGroup;
    public int[] cirRadius, cirThickness;
    Polygon[] poly=new Polygon[24];
    public Polygon[] arrow;
    Color[] polyColor=new Color[24], rngColor, ptColor, ltrSqrColor, groupColor;
    /**
     * Size of a game 'A' letter square in pixels; setGameALtrs clamps positions with it and paint
     * draws the squares and bars inside it.
     */
    final int LTRSQRWIDTH = 44, LTRSQRHEIGHT = 54;
    public char[] ltrs= new char[12];
    public Rectangle[] ltrRec= new Rectangle[12];
    /**
     * The letter arrays hold at most 12 entries, the same capacity as ltrs, ltrRec and ltrColor.
     */
    int[] ltrSize = new int[12], ltrX = new int[12], ltrY = new int[12], gdBins = {0,0,0,0, 1,1,2,2,3,3,4,4,5,5,6,6,7,7,8,8,9,9,9,9,9,9,9};
      String[] txt, avgRngTitle, medRngTitle;
      int ptSize, ptMax, ptCnt, origW, origH, medRngCnt,
        medRngMax, XtokenCnt;
      int gpMax, longestBar;
      int[] txtX, txtY, txtFntSize, hLine, vLine, ltrTokCnt;
      public Resource res;
      Color black = new Color(0,0,0);
      TakesHits parent;
      /**
       * Maps a token size code 0 to 4 to a font size in points, so code 2 gives 24.
       */
      int[] textSizeProgression = {1,18,24,36,48};
    String[] ptStringGp, ptStringICode, ptStringName;
    char[][] ptLtr;
    String[] iCodes;
    DisplayN displayN;
    /**
     * Switches to game type 'A', keeps the letter squares inside the
     * picture and adds a hot spot named 'A', 'B', ... for each square.
     * @param ltrSqrPt top left corners of the letter squares
     * @param ltrSqrColor letter color of each square
     */

  public void setGameALtrs(Point[] ltrSqrPt, Color[] ltrSqrColor){
    // The ltrSqrPt array and its Point objects are kept and moved in place, so the caller's points
    // end up clamped as well.
    gameType = 'A';
    maxGameALtrs = ltrSqrPt.length;
    this.ltrSqrColor = ltrSqrColor;
    this.ltrSqrPt = ltrSqrPt;
    // The hot spot manager is replaced with one sized for exactly n squares, which drops any spots
    // added before.
    int n = ltrSqrPt.length, bottom = h;
    createHotSpotManager(n);
    for(int i = 0; i < n; i++){
    	// Clamps x to the range LTRSQRWIDTH+1 to w-LTRSQRWIDTH-1; with w=400, x=380 gives
    	// 380+45>400 so x=355, and x=10 gives 10-45<0 so x=45. The y checks do the same with the
    	// square height and h.
    	if((ltrSqrPt[i].x + LTRSQRWIDTH + 1) > w) ltrSqrPt[i].x = w - LTRSQRWIDTH - 1;
    	if((ltrSqrPt[i].x  - LTRSQRWIDTH - 1) < 0) ltrSqrPt[i].x = LTRSQRWIDTH +1;
    	if((ltrSqrPt[i].y + LTRSQRHEIGHT + 1) > h) ltrSqrPt[i].y = h - LTRSQRHEIGHT - 1;
    	if((ltrSqrPt[i].y - LTRSQRHEIGHT - 1) < 0) ltrSqrPt[i].y = LTRSQRHEIGHT +1;
      Rectangle rec = new Rectangle(ltrSqrPt[i].x, ltrSqrPt[i].y, LTRSQRWIDTH, LTRSQRHEIGHT);
      // Spot names are 'A' for square 0, 'B' for square 1 and so on, so a click on a square
      // reaches the game through txtHit with that letter.
      hotSpotManager.addSpot(""+(char)(i+65), rec);
    }
  }


  public void createHotSpotManager(int maxNbr){
    hotSpotManager=new HotSpotManager(maxNbr);

  }
  /**
   * Sets gpMax from the number of indices, so paint's bar loop covers exactly these groups.
   */
  public void setGroupColorIndex(int[] colorIndex){
  	  gpMax = colorIndex.length;
  	  groupColor = new Color[gpMax];
  	  for (int i = 0; i<gpMax; i++){
  	  	  groupColor[i] = EC.getBGColorAFromIndex(colorIndex[i]);
  	  }
  }
  public void  setGroupsToDisplay(boolean[] useThisGroup){
    this.useThisGroup = useThisGroup;
  }
  public void setGroupColors(Color[] groupColor){
  	  this.groupColor = groupColor;
  }
  /**
   * Values are read as valueByLtrByGp[letter][group][0]; paint uses only element 0 of the last
   * dimension.
   */
  public void setValuesByLtrByGp(int[][][] valueByLtrByGp, int longestBar, int gpMax) {
    this.valueByLtrByGp = valueByLtrByGp;
      this.longestBar = longestBar;
      this.gpMax = gpMax;
      // Every group is shown again after new values arrive. gpMax also sizes this flag array.
      useThisGroup = EC.getTrueBooleanArray(gpMax);
    }
    public BasicPicture(String picFileName, int w, int h) {
        this(picFileName);
        dem = true;
        altW = w;
        altH = h;
    }
        /**
         * Recolors the listed points to the color for group number gpNbr; ptColor must already be
         * sized by setGameLPointDisplayMax.
         */
        public void setGpNbr(int gpNbr, int[] indices){
      for (int i = 0; i<indices.length; i++){
        ptColor[indices[i]] = EC.getBGColorAFromIndex(gpNbr);
      }
      repaint();
    }
  public void setDisplayN(DisplayN displayN){
    this.displayN = displayN;
      }
    public BasicPicture(TakesHits game, String picFileName, int nbr) {
        this(picFileName);
        this.nbr = nbr;
        this.game = game;
    }

    public BasicPicture(TakesHits game, String picFileName, int w, int h,
        char ltr) {
        this(picFileName);
        this.w = w;
        this.h = h;
        this.ltr = ltr;
        this.game = game;
    }

    public BasicPicture(TakesHits game, String picFileName, int w, int h,
        int nbr) {
        this(picFileName);
        this.w = w;
        this.h = h;
        this.nbr = nbr;
        this.game = game;
    }

    public BasicPicture(TakesHits game, String picFileName) {
        this(picFileName);
        this.game = game;
    }

    /**
     * The image comes from the Resource's URL and is loaded by the Toolkit in the background;
     * paint passes this panel as observer, so it redraws as loading goes on. origW and origH keep
     * the starting size that adjustAllPts scales from.
     */
    public BasicPicture(String picFileName) {
        super();
        this.picFileName = picFileName;
        res = new Resource(picFileName);
        image = getToolkit().getImage(res.getURL());
        w = res.w;
        h = res.h;
        origW = w;
        origH = h;
        SymMouse symMouse = new SymMouse();
        addMouseListener(symMouse);
    }

    /**
     * Records the new size in altW/altH and sets dem, but leaves w and h, which paint uses for the
     * image, unchanged.
     */
    public void resize(int w, int h) {
        super.resize(w, h);
        dem = true;
        altW = w;
        altH = h;
        repaint();
    }
    /**
     * Also copies the size into res, because getSize reads it from there and adjustAllPts scales
     * against it.
     */
    public void setSize(int w, int h) {
        super.setSize(w, h);
      this.w = w;
        this.h = h;
        if (res!=null) {
          res.w = w;
          res.h = h;
        }
      }
      public void setAvgRing(boolean b){
          displayAvgRing = b;
          repaint();
          D.d("AvgRing now =   "+b);
      }
      public void setMedRing(boolean b){
          displayMedRing = b;
          repaint();
          D.d("MedRing now =   "+b);
      }

    /**
     * Clears all four display flags and sets one of them; 'I' falls through into 'N', so both
     * icode and name flags are set, and paint draws the codes because it tests displayICodes
     * first. Any other character leaves all four off and paint draws no points.
     */
    public void setDisplayType(char c){
      displayType = c;
      displayColorPoints = false;
      displayLtrs = false;
      displayICodes = false;
      displayNames = false;
      switch(c){
        case 'I': displayICodes = true;
        case 'N': displayNames = true; break;
        case 'L': displayLtrs = true; break;
        case 'P': displayColorPoints = true; break;
      }
      repaint();
    }

    /**
     * Reports the size held in res, not the panel's own bounds; the constructor and setSize keep
     * it current.
     */
    public Dimension getSize(){
        return new Dimension(res.w, res.h);
    }

    public void resize(Dimension dim) {
        super.resize(dim);
        dem = true;
        altW = dim.width;
        altH = dim.height;
        repaint();
    }


    /**
     * Trims, keeps the text up to the first space and drops three leading characters when the
     * result starts with '}'; "  }xyword more " becomes "}xyword" and then "word". A blank string
     * leaves nothing and charAt(0) throws.
     */
    private String strip(String s) {
        s = s.trim();
        int pos = s.indexOf(" ");
        if (pos > -1)
            s = s.substring(0, pos);
        if (s.charAt(0) == '}')
            s = s.substring(3);
        return s;
    }
    public int getWidth() {
        return w;
    }

    public int getHeight() {
        return h;
    }

    /**
     * Set Hit Name
     * @param aName String
     */
    public void setHitName(String aName){
        this.hitName = aName;
    }

    /**
     * Get Hit Name
     * @return String
     */
    public String getHitName(){
        return this.hitName;
    }

    public void setRight() {
        right = true;
    }

    /**
     * Builds r+1 row positions from 0 to h-2; with h=200 and r=4 they are 0, 49, 99, 149, 198.
     * Nothing happens for r of 0 or less.
     */
    public void initHlines(int r) {
        if (r > 0) {
            hLineCnt = r + 1;
            hLine = new int[hLineCnt];
            hLine[0] = 0;
            for (int i = 1; i < r; i++)
                hLine[i] = (h / r) * i - 1;
            hLine[r] = h - 2;
        }
    }

    /**
     * Same spacing as initHlines across the width: c=4, w=400 gives 0, 99, 199, 299, 398.
     */
    public void initVlines(int c) {
        if (c > 0) {
            vLineCnt = c + 1;
            vLine = new int[vLineCnt];
            vLine[0] = 0;
            for (int i = 1; i < c; i++)
                vLine[i] = (w / c) * i - 1;
            vLine[c] = w - 2;
        }
    }

    /**
     * A separate copy is kept as origCross so adjustAllPts can move cross by scaling the unchanged
     * original; adjustAllPts needs both set, so this must be called before a game 'L' paint with
     * adjustPointsOnResize on.
     */
    public void initCross(int x, int y) {
        cross = new Point(x, y);
        origCross = new Point(x,y);
        D.d("initCross origCross.x/y" + origCross.x + "/" + origCross.y);
    }

    /**
     * Adds a frame polygon around the panel, inset to w-2 by h-2, and uses up one of the 24
     * polygon slots on each call.
     */
    public void setSelected(Color c) {
        Rectangle rec = new Rectangle(0, 0, w - 2, h - 2);
        addPoly(FrameFactory.getFrame(rec, 3), c);
        repaint();
    }

    /**
     * Both this and initCircles set pmax and replace cirShowing and arrowShowing, so calling one
     * after the other clears the flags set after the first.
     */
    public void initArrows(int pmax) {
        this.pmax = pmax;
        arrow = new Polygon[pmax];
        arrowColor = new Color[pmax];
        arrowShowing = new boolean[pmax];
        cirShowing = new boolean[pmax];
    }

    public void showAllArrows(){
      for(int i = 0; i < pmax; i++)
        arrowShowing[i] = true;
      repaint();
    }

    /**
     * rngColor is shared with the average rings; initAvgRng replaces it too, and each ring kind
     * writes colors at its own counter.
     */
    public void initMedRng(int n) {
        medRngMax = n;
        medRngShowing = new boolean[n];
        orgMedRngRadius = new Rectangle[n];
        medRngRect = new Rectangle[n];
        medRngTitle = new String[n];
        rngColor = new Color[n];
    }

    public void initAvgRng(int n) {
        avgRngMax = n;
        avgRngShowing = new boolean[n];
        orgAvgRngRadius = new Rectangle[n];
        avgRngRect = new Rectangle[n];
        avgRngTitle = new String[n];
        rngColor = new Color[n];
    }
    public void setAnswerL(int xx, int yy){
      answerL = new Point(xx, yy);
    }

    /**
     * Centers a square of side 2*radius on answerL, so setAnswerL must come first; answerL
     * (100,100) and radius 30 give (70,70,60,60). The first copy stays as the base for rescaling,
     * the second is what paint draws. Calls beyond medRngMax are ignored.
     */
    public void addMedDistRng(int radius, String title, Color color) {
      D.d(medRngCnt+"  addMedDistRng "+radius+" Max= "+medRngRect.length );
        if (medRngCnt < medRngMax) {
            medRngShowing[medRngCnt] = true;
            orgMedRngRadius[medRngCnt] = new Rectangle((int)answerL.getX() - radius,(int)answerL.getY() - radius, radius * 2, radius * 2);
            medRngRect[medRngCnt] = new Rectangle((int)answerL.getX() - radius,(int)answerL.getY() - radius, radius * 2, radius * 2);
            medRngTitle[medRngCnt] = title;
            rngColor[medRngCnt] = color;
            medRngCnt++;
        }
    }

    /**
     * Same as addMedDistRng for the average rings, bounded by avgRngMax.
     */
    public void addAvgDistRng(int radius, String title, Color color) {
      D.d(avgRngCnt+"  addAvgDistRng "+radius+" Max= "+avgRngRect.length );
        if (avgRngCnt < avgRngMax) {
            avgRngShowing[avgRngCnt] = true;
            orgAvgRngRadius[avgRngCnt]= new Rectangle((int)answerL.getX() - radius,(int)answerL.getY() - radius, radius * 2, radius * 2);
            avgRngRect[avgRngCnt] = new Rectangle((int)answerL.getX() - radius,(int)answerL.getY() - radius, radius * 2, radius * 2);;
            avgRngTitle[avgRngCnt] = title;
            rngColor[avgRngCnt] = color;
            avgRngCnt++;
        }
    }

    /**
     * Replaces only the drawn rectangle; the stored original is unchanged, so the next
     * adjustAllPts works from the original again.
     */
    public void recalcMedDistRng(int rngNbr, int radius){
      medRngRect[rngNbr] = new Rectangle((int)answerL.getX() - radius,(int)answerL.getY() - radius, radius * 2, radius * 2);
    }
    public void recalcAvgDistRng(int rngNbr, int radius){
      avgRngRect[rngNbr] = new Rectangle((int)answerL.getX() - radius,(int)answerL.getY() - radius, radius * 2, radius * 2);
    }
    /**
     * n is the number of one-pixel rings a circle can hold; addCircle's thickness must not exceed
     * it.
     */
    public void initCircles(int pmax, int n) {
        this.pmax = pmax;
        circle = new Rectangle[pmax][n];
        cirRadius = new int[pmax];
        cirThickness = new int[pmax];
        cirColor = new Color[pmax];
        cirShowing = new boolean[pmax];
        arrowShowing = new boolean[pmax];
    }
    public void showAllCircles(){
      for(int i = 0; i < pmax; i++)
        cirShowing[i] = true;
      repaint();
    }
    /**
     * Stores thickness concentric rectangles, each one pixel smaller in radius; x=100, y=100,
     * radius 20, thickness 3 give (80,80,40,40), (81,81,38,38) and (82,82,36,36).
     */
    public void addCircle(int x, int y, int radius, int thickness, Color c, int nbr) {
        cirColor[nbr] = c;
        cirShowing[nbr] = true;
        cirThickness[nbr] = thickness;
        cirRadius[nbr] = radius;
        for (int i = 0; i < thickness; i++) {
            circle[nbr][i] = new Rectangle((x - radius), (y - radius), 2 * radius, 2 * radius);
            radius--;
        }
        repaint();
    }
    /**
     * Rebuilds the rings at the new center using the thickness stored by addCircle; color and
     * showing flag are unchanged.
     */
    public void relocateCircle(int x, int y, int radius, int nbr) {
        for (int i = 0; i < cirThickness[nbr]; i++) {
            circle[nbr][i] = new Rectangle((x - radius), (y - radius), 2 * radius, 2 * radius);
            radius--;
        }
        repaint();
    }
    public void relocateArrow(int x, int y){
      repaint();
    }

    /**
     * Only the counter is reset; the old polygons stay in their slots and are overwritten by later
     * adds.
     */
    public void resetPolyCnt(){
      polyCnt = 0;
      repaint();
    }
    public void adjustPoly(Polygon p, int n){
      poly[n] = p;
    }
    public void adjustArrow(Polygon p, int n){
      arrow[n] = p;
    }
    public void addPoly(Polygon p, Color c){
      polyColor[polyCnt] = c;
      poly[polyCnt] = p;
      polyCnt++;
    }
    public void addHotSpot(String s, int x, int y, int w, int h){
      hotSpotManager.addSpot(s, x, y, w, h);
    }
    /**
     * The start point is recorded at the current polyCnt before addPoly advances it, so it shares
     * the index of the token's polygon.
     */
    public void addToken(Token tok) {
      polyStrtPt[polyCnt] = tok.startPoint;
      addPoly(tok.rtnPoly(), tok.bkGndColor);
      }
      public void addArrow(Token tok, int n) {
        arrowShowing[n] = true;
        arrowColor[n] = tok.bkGndColor;
        arrow[n] = tok.rtnPoly();
        repaint();
    }

    /**
     * Besides storing the letter for drawing, registers the token itself as a hot spot, so a click
     * on it reaches game.tokHit. The y stored is the rectangle's bottom because drawString places
     * text by its baseline.
     */
    public void addLetterToken(LetterToken tok) {
        ltrSize[ltrCnt] = textSizeProgression[tok.size];
        ltrColor[ltrCnt] = tok.fntColor;
	    Rectangle rec = tok.rectangle;
	    ltrRec[ltrCnt] = rec;
	    hotSpotManager.addSpot(tok, rec);
	    ltrs[ltrCnt] = tok.ltr;
        ltrX[ltrCnt] = tok.rectangle.x;
        ltrY[ltrCnt] = tok.rectangle.y+tok.rectangle.height;
	    ltrCnt++;
    }
    /**
     * Replaces the visibility table with an all-false one of size ptMax, so only the listed
     * indices stay shown.
     */
    public void setPointTable(int[] indices){
      pointShowing = new boolean[ptMax];
      for (int i = 0; i<indices.length; i++){
        pointShowing[indices[i]] = true;
      }
      repaint();
    }

    public void setLtrTokenMax(int n){
    }
  /**
   * Like addLetterToken but with no hot spot, so the letter cannot be clicked.
   */
  public void addLtr(char ltr, int size, Color c, Rectangle r){
    int[] textSizeProgression = {1,18,24,36,48};
    ltrSize[ltrCnt] = textSizeProgression[size];
    ltrColor[ltrCnt] = c;
    ltrs[ltrCnt] = ltr;
    ltrX[ltrCnt] = r.x;
    ltrY[ltrCnt] = r.y+r.height;
  	ltrCnt++;
  }
    /**
     * Sizes the text arrays; txtCnt keeps its value, so later setText calls write from wherever it
     * stands.
     */
    public void setTxtMax(int size) {
        txt = new String[size];
        txtFntSize = new int[size];
        txtFntColor = new Color[size];
        txtX = new int[size];
        txtY = new int[size];
    }
    /**
     * Each rectangle is width = length*fntSize*75/100 and offset by minus half of it; "ABCD" at
     * size 20 gives width 60 and a rectangle at (x+30, y+10) that is 24 high, so the baseline
     * falls at y+34. These texts get no hot spot.
     */
    public void setText(String[] txt, Point[] pt, int fntSize,
        Color fntColor){
      setTxtMax(txt.length);
      for(int i = 0; i < txt.length; i++){
        int txtcnt = txt[i].length();
        int width=txtcnt*fntSize*75/100;
        int height= fntSize + 4;
          int hos = -width / 2;
        int vos = -fntSize / 2;
        Rectangle rec = new Rectangle(pt[i].x - hos, pt[i].y - vos, width,
            height);
        setText(txt[i], fntSize, fntColor, rec, false);
      }
    }

    public void setText(String s, int fntSize, Color fntColor, Rectangle rec) {
	 setText(s, fntSize, fntColor, rec, true);
    }
    /**
     * Hot spots use the string itself as key, so clicks arrive at game.txtHit with the text shown.
     */
    public void setText(String s, int fntSize, Color fntColor, Rectangle rec, boolean includeHotSpot) {
        txt[txtCnt] = s;
        txtFntSize[txtCnt] = fntSize;
        txtFntColor[txtCnt] = fntColor;
        txtX[txtCnt] = rec.x;
	    txtY[txtCnt] = rec.y+rec.height;
	    if(includeHotSpot) hotSpotManager.addSpot(s, rec);
	    txtCnt++;
    }

    /**
     * Turns on teacherMode and records the answer position.
     */
    public void setAns(int x, int y) {
        try {
            teacherMode = true;
            ansX = x;
            ansY = y;
            repaint();
        } catch (NullPointerException ne){
        }
    }
    /**
     * With a null p, teacherMode is already set when reading p.x throws; the exception is
     * swallowed and ansX/ansY keep their old values.
     */
    public void setAns(Point p) {
        try {
            teacherMode = true;
            ansX = p.x;
            ansY = p.y;
            repaint();
        } catch (NullPointerException ne){
        }
    }
    /**
     * All points start shown. ptCnt keeps its value, so points added before stay counted against
     * the new arrays.
     */
    public void setGameLPointDisplayMax(int n, int ptSize){
      ptMax = n;
      pointShowing = EC.getTrueBooleanArray(n);
      pt = new Point[n];
      ptStringGp = new String[n];
      ptStringICode = new String[n];
      ptStringName = new String[n];
      ptColor = new Color[n];
      origPt = new Point[n];
      pt = new Point[n];
      ptLtr = new char[n][1];
      ptColor = new Color[n];
      this.ptSize = ptSize;
    }
    /**
     * When the table is full the point is dropped after a log line. The caller's Point is stored
     * and moved later by adjustAllPts, while origPt keeps an unmoved copy; each label gets a "* "
     * prefix.
     */
    public void addGameLPointDisplay(Point point, String sGp,
      String sICode, String sName, char pointLtr, int ptColorIndex) {
    if(ptCnt==ptMax) {
      	D.d("***ERROR****BasicPicture.addGameLPointDisplay  PtCnt == ptMax "+ptMax);
      return;
    }
      gameType = 'L';
        int x = (int)point.getX();
        int y = (int)point.getY();
        origPt[ptCnt] = new Point(x,y);
        pt[ptCnt] = point;
        ptStringGp[ptCnt] = "* " + sGp;
        ptStringICode[ptCnt] = "* " + sICode;
        ptStringName[ptCnt] = "* " + sName;
        ptLtr[ptCnt][0] = pointLtr;
        ptColor[ptCnt] = EC.getBGColorAFromIndex(ptColorIndex);
        ptCnt++;
    }


    /**
     * Scale factors are current size over original size: 400 wide growing to 600 gives 1.5, so a
     * ring at x=100 moves to 150. Each pass starts from the stored originals, so repeated paints
     * do not compound the scaling.
     */
    public void adjustAllPts(){  // scales rings, cross and points from the original size to the current size
      Dimension dim = getSize();
      int wa = (int)dim.getWidth();
      int ha = (int)dim.getHeight();
      float changeW = (float)wa/origW;
      float changeH = (float)ha/origH;
      for(int i=0; i<avgRngCnt; i++){
      	int x = (int)(orgAvgRngRadius[i].x * changeW);
      	int y = (int)(orgAvgRngRadius[i].y * changeH);
    	int w = (int)(orgAvgRngRadius[i].width * changeW);
    	int h = (int)(orgAvgRngRadius[i].height * changeH);
      	avgRngRect[i] = new Rectangle(x, y, w, h);
      }
    for(int i=0; i<medRngCnt; i++){
      	int x = (int)(orgMedRngRadius[i].x * changeW);
      	int y = (int)(orgMedRngRadius[i].y * changeH);
    	int w = (int)(orgMedRngRadius[i].width * changeW);
    	int h = (int)(orgMedRngRadius[i].height * changeH);
      	medRngRect[i] = new Rectangle(x, y, w, h);
      }
    int newCX = (int)(origCross.x * changeW);
    int newCY = (int)(origCross.y * changeH);
    cross.move(newCX, newCY);
    for (int i=0; i<ptCnt; i++){
      int newX = (int)(origPt[i].x * changeW);
      int newY = (int)(origPt[i].y * changeH);
      pt[i].move(newX, newY);
    }
  }

      public void tokHit(Token token) {
        game.tokHit(token);
      }


   /**
    * Does nothing here; clicks outside any hot spot end at this method.
    */
   public void sendHitToGame(MouseEvent event) {
    }

    class SymMouse extends MouseAdapter {
        public void mouseClicked(MouseEvent event) {
        int x = event.getX();
        int y = event.getY();
        // A String key means a text or letter-square spot and goes to txtHit; any other object is
        // cast to Token for tokHit.
        if (hotSpotManager != null && hotSpotManager.ckSpot(x, y)) {
            Object object = hotSpotManager.getObject(x, y);
	    if(object instanceof String)    game.txtHit((String)object);
	    else    game.tokHit((Token)object);
	  }

          else sendHitToGame(event);
        }
    }

    /**
     * toString method for debugging
     *
     * @return String
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();

        if (fn != null)
        {
            buf.append( "\nfn = ");
            buf.append( fn );
        }
        if (oldFn != null)
        {
            buf.append( "\noldFn = ");
            buf.append( oldFn );
        }
        if (url != null)
        {
            buf.append( "\nurl = ");
            buf.append( url.toString() );
        }
        buf.append("scale= ");
        buf.append(scale);

        buf.append(" dem = ");
		buf.append( dem );

        buf.append( "\nmodLtr = ");
        buf.append( modWLtr );

        buf.append( " " );
        buf.append( modHLtr );

        return buf.toString();
    }
    public void paint(Graphics g) {
      // Runs before any drawing so everything below uses the rescaled positions.
      if(gameType =='L' && adjustPointsOnResize)  adjustAllPts();
        // The image is stretched to w by h whatever its own size; every later overlay is drawn on
        // top of it in the order of the code.
        g.drawImage(image, 0, 0, w, h, this);
        for (int i = 0; i < txtCnt ; i++) {
		g.setColor(txtFntColor[i]);
		g.setFont(new Font("Dialog", Font.BOLD, txtFntSize[i]));
		g.drawString(txt[i], txtX[i], txtY[i]);
	  }

        for (int i = 0; i < polyCnt; i++){
          g.setColor(polyColor[i]);
          g.fillPolygon(poly[i]);
        }
        if (cross != null){
          // Draws a red cross of two 2-pixel-wide, 100-pixel-long bars centered on the point.
          g.setColor(new Color(255, 0, 0));
          g.fillRect(cross.x - 1, cross.y - 50, 2, 100);
          g.fillRect(cross.x - 50, cross.y - 1, 100, 2);
        }
        // A slot shows its circle if cirShowing is set, otherwise its arrow if arrowShowing is
        // set. A NullPointerException inside one slot is logged and the loop goes on with the next
        // slot.
        for(int i = 0; i < pmax; i++)
          try{
          	if (cirShowing[i]){
              // The first two and last two rings are black and the ones between use the circle's
              // color; thickness 6 gives rings 0 and 1 black, 2 and 3 colored, 4 and 5 black.
              int n = cirThickness[i];
              g.setColor(black);
              g.drawOval(circle[i][0].x, circle[i][0].y, circle[i][0].width, circle[i][0].height);
              g.drawOval(circle[i][1].x, circle[i][1].y, circle[i][1].width, circle[i][1].height);
              g.setColor(cirColor[i]);
              for (int j = 2; j < (n - 2); j++)
                g.drawOval(circle[i][j].x, circle[i][j].y, circle[i][j].width, circle[i][j].height);
              g.setColor(black);
              g.drawOval(circle[i][n - 2].x, circle[i][n - 2].y, circle[i][n - 2].width, circle[i][n - 2].height);
              g.drawOval(circle[i][n - 1].x, circle[i][n - 1].y, circle[i][n - 1].width, circle[i][n - 1].height);
            }
            else if (arrowShowing[i]){
              g.setColor(arrowColor[i]);
              g.fillPolygon(arrow[i]);
            }
          }catch(NullPointerException e){D.d("NPE g.drawOval "+i );}
        for (int i = 0; i < hLineCnt; i++) {
            g.setColor(Color.magenta);
            g.drawLine(0, hLine[i], w, hLine[i]);
            // Each row line is drawn twice, one pixel apart, to make it two pixels thick.
            g.drawLine(0, hLine[i]+1, w, hLine[i]+1);
        }
        for (int i = 0; i < vLineCnt; i++) {
            g.setColor(Color.magenta);
            g.drawLine(vLine[i]+1, 0, vLine[i], h+1);
        }
          if(gameType=='A'){
              boolean needsAdjustment = false;
              float adjustment = 1.0F;
              // Bars are four pixels per unit, so a value of 10 fills 40 of the 44-pixel square;
              // above 10 all bars shrink by 10/longestBar, and with longestBar 20 a value of 15
              // gives 15*0.5*4 = 30 pixels.
              if(longestBar > 10) {
                  needsAdjustment = true;
                  adjustment = 10F/((float)longestBar);
              }
	    int gpDisplayMax = 0;

	    for(int i = 0; i < gpMax; i++)
	      if(useThisGroup[i]) gpDisplayMax++;

	    // The 38 pixels below the letter are split among the shown groups, so 3 groups give rows
	    // 12 high. With no group shown the division throws, the exception is logged and height
	    // stays 0.
	    int height = 0;
	    try{  height = 38/gpDisplayMax;  }
	    catch(ArithmeticException e){D.d("AE.height ");  }
	    for(int i = 0; i < maxGameALtrs; i++){
	      int topX =  ltrSqrPt[i].x, topY =  ltrSqrPt[i].y+6;//add a bit of space at the top
	      g.setColor(Color.white);
	      g.fillRect(topX, topY, LTRSQRWIDTH, LTRSQRHEIGHT);
	      g.setColor(Color.black);
	      g.drawRect(topX,topY, LTRSQRWIDTH, LTRSQRHEIGHT);
              g.drawRect(topX+1,topY+1, LTRSQRWIDTH-2, LTRSQRHEIGHT-2);
	      g.setFont(new Font("Dialog", Font.BOLD, 16));
	      g.setColor(ltrSqrColor[i]);
	      // The seven spaces push the letter to the right within the square.
	      g.drawString("       "+(char)(i+65), topX+2, topY+16);
	      for(int j = 0; j < gpMax; j++){
		if(useThisGroup[j] && (valueByLtrByGp[i][j][0] != 0)){
		  g.setColor(groupColor[j]);
                  if( needsAdjustment) {
                      float lengthOfRect = (valueByLtrByGp[i][j][0]*adjustment)*4F;
                      // Bars are offset by the group index j, not by their rank among shown
                      // groups, and each is one pixel shorter than its row.
                      g.fillRect(topX+3, (topY+height*j+16), (int)lengthOfRect, height-1);
                  }
		  else g.fillRect(topX+3, (topY+height*j+16), valueByLtrByGp[i][j][0]*4, height-1);
		}
	      }
	    }
          }

          if (displayMedRing){
            for(int i = 0; i < medRngCnt; i++){
              if (medRngShowing[i]){
                g.setColor(rngColor[i]);
                // Four ovals, each inset by one more pixel, make a ring four pixels wide; a
                // non-empty title is drawn at the ring's right edge, halfway down.
                g.drawOval(medRngRect[i].x, medRngRect[i].y, medRngRect[i].width, medRngRect[i].height);
                g.drawOval(medRngRect[i].x+1, medRngRect[i].y+1, medRngRect[i].width-2, medRngRect[i].height-2);
                g.drawOval(medRngRect[i].x+2, medRngRect[i].y+2, medRngRect[i].width-4, medRngRect[i].height-4);
                g.drawOval(medRngRect[i].x+3, medRngRect[i].y+3, medRngRect[i].width-6, medRngRect[i].height-6);
                int titleLength = medRngTitle[i].length();
		if (titleLength > 0){
                  g.setFont(new Font("Dialog", Font.BOLD, 16));
                  char[] charArray = medRngTitle[i].toCharArray();
                  g.drawChars(charArray, 0, titleLength, medRngRect[i].x + medRngRect[i].width, medRngRect[i].y + (medRngRect[i].height/2));
                                         }
              }
            }
          }
          if (displayAvgRing){
            for(int i = 0; i < avgRngCnt; i++){
              if (avgRngShowing[i]){
              	D.d( "avgRngShowing "+i);
                g.setColor(rngColor[i]);
                g.drawOval(avgRngRect[i].x, avgRngRect[i].y, avgRngRect[i].width, avgRngRect[i].height);
                g.drawOval(avgRngRect[i].x+1, avgRngRect[i].y+1, avgRngRect[i].width-2, avgRngRect[i].height-2);
                g.drawOval(avgRngRect[i].x+2, avgRngRect[i].y+2, avgRngRect[i].width-4, avgRngRect[i].height-4);
                 g.drawOval(avgRngRect[i].x+3, avgRngRect[i].y+3, avgRngRect[i].width-6, avgRngRect[i].height-6);
		int titleLength = avgRngTitle[i].length();
		if (titleLength > 0){
		  g.setFont(new Font("Dialog", Font.BOLD, 16));
                   char[] charArray = avgRngTitle[i].toCharArray();
                   g.drawChars(charArray, 0, titleLength,
		       avgRngRect[i].x + avgRngRect[i].width, avgRngRect[i].y + (avgRngRect[i].height/2));
		}
              }
            }
          }
          // Only one of the four display modes is drawn, tested in the order color points,
          // letters, icodes, names.
          if(ptCnt > 0){
            if(displayColorPoints){
              // The dot's radius is ptSize+1, so ptSize 4 gives a dot 10 pixels across centered on
              // the point.
              int size = ptSize + 1;
              // Stops at the first empty point slot even if ptCnt is larger.
              for(int i = 0; i < ptCnt && pt[i] != null; i++)
                if(pointShowing[i]){
                  g.setColor(ptColor[i]);
                  g.fillOval(pt[i].x-size, pt[i].y-size, size*2, size*2);
                }
            }else if(displayLtrs){
                int halfSize = ptSize / 2;
              for(int i = 0; i < ptCnt; i++)
                if(pointShowing[i]){
                  g.setColor(ptColor[i]);
                  g.setFont(new Font("Dialog", Font.BOLD, 1+ptSize*2));
                  // Draws the point's single letter at a font size of 2*ptSize+1, shifted half a
                  // point size left and down.
                  g.drawChars(ptLtr[i], 0, 1, pt[i].x-halfSize, pt[i].y+halfSize);
                }
            }else if(displayICodes){
              g.setFont(new Font("Dialog", Font.BOLD, ptSize*2+1));
              int halfSize = ptSize / 2;
              for(int i=0; i < ptCnt; i++)
                if(pointShowing[i]){
                  g.setColor(ptColor[i]);
                  // The code label starts ptSize left of the point and has its baseline ptSize
                  // below it.
                  g.drawString(ptStringICode[i], pt[i].x-ptSize , pt[i].y+ptSize);
                }
            }else if(displayNames){
              g.setFont(new Font("Dialog", Font.BOLD, ptSize*2+1));
              int halfSize = ptSize / 2;
              for(int i=0; i < ptCnt; i++)
                if(pointShowing[i]){
                  g.setColor(ptColor[i]);
                  // Names use the same placement and font as the codes.
                  g.drawString(ptStringName[i], pt[i].x-ptSize , pt[i].y+ptSize);
                }
            }
        }

    }

}

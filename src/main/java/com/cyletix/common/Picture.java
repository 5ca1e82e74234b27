/*
 * Shows an image loaded through Resource, from its URL when EC.onNet is set or otherwise from a
 * local path, and paints overlays on top of it. Callers add overlays through add/set methods that
 * append to parallel arrays indexed by counters, and many of those arrays hold only 26 entries.
 * paint draws the image and then each overlay layer in a fixed order, so later layers cover
 * earlier ones. A mouse click on a hotSpotManager spot goes to registerTextHit or
 * takesHits.tokHit, and any other click goes to takesHits.picHit. A Swing timer toggles flashOn,
 * and a one-shot HotSpotFlash task clears the hot-spot covers.
 */
package com.cyletix.common;

import java.awt.Color;
import java.awt.Cursor;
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
import java.awt.event.MouseMotionAdapter;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.TimerTask;

import javax.swing.JPanel;
import javax.swing.Timer;

public class Picture extends JPanel implements DisplayItem
{
	public String copyRight() {
		return "Copyright 2017 by Jane Sample of Springfield. \nAll rights reserved World Wide. jane@mail.example";
	}

	float pChangeW = 1, pChangeH = 1;
	public boolean scale;
	/**
	 * When dem is true, paint scales the image to altW x altH instead of w x h.
	 */
	public boolean dem, isBG, right, teacherMode, displayPoints, theGameIsOver, thisIsGameL, flashOn;

	/**
	 * w and h are the logical drawing size that the grid, frame and teacher marks use; each xxxCnt
	 * counts the filled slots of its arrays.
	 */
	public int w, h, altW, altH, nbr, polyCnt, ltrCnt, cirRecCnt, txtCnt, pmax, vLineCnt, hLineCnt, arrowCnt,
			ansX, ansY, ptCnt, distRngCnt, distRngMax, displayPtsUpperBounds, ltrSqrMaxLtrs, hotSpotsCnt,
			maxHotSpots, circleCnt;
	String ext, hitName;
	public String picFileName;
	public char modWLtr = 'a';
	public char modHLtr = 'a';
	public char ltr;

	protected Image image = null;
	protected String fn, oldFn;
	protected URL url;
	public HotSpotManager hotSpotManager = null;
	HotSpotFlash hotSpotFlash;

	public Cursor hand = new Cursor(Cursor.HAND_CURSOR);
	public Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
	public Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);

	Point cross = null;
	Point[] ltrSqrPts;
	Point[][] ptsToDisplay;
	int[][] ltrSqrValues;
	public TakesHits takesHits = null;
	/**
	 * Only ltrRect starts allocated; distRngRect and hotSpotRect stay null until initDistRng or
	 * setupHotSpotDisplay runs.
	 */
	Rectangle[] distRngRect, hotSpotRect, ltrRect = new Rectangle[26];
	Rectangle fineTuneRectangle;
	public boolean[] arrowShowing, invertThisLtr = new boolean[26];
	Polygon[] poly = new Polygon[26];
	public Color[] ltrColor = new Color[26], polyColor = new Color[26], distRngColor, arrowColor, ptColor,
			ltrSqrColor, playerSelFrameColor, txtFntColor;
	public char[] ltrs = new char[26];
	public Rectangle[] ltrRec = new Rectangle[26];
	Circle[] circle;
	int[] gdBins = { 0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 9, 9, 9, 9, 9 };
	String[] txt;
	String[] distRngTitle;
	int[] ptSize, txtX, txtY, txtFntSize, hLine, vLine, ltrSize = new int[26], ltrX = new int[26],
			ltrY = new int[26];

	SymMouse aSymMouse = new SymMouse();
	SymMouseMotion aSymMouseMotion = new SymMouseMotion();
	SymAction lSymAction;
	public Resource res;
	Color black = new Color(0, 0, 0);
	Color colorOfPanel;
	TakesHits parent;
	Timer blinkTimer;

	/**
	 * Maps a size index to a font point size, so index 2 gives 24; an index above 5 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	int[] textSizeProgression = { 1, 18, 24, 36, 48, 60 };

	/**
	 * hotSpotManager must already exist (createHotSpotManager), because every point registers a
	 * 44x54 spot keyed by letter: i=0 gives "A", i=2 gives "C". paint reads pt[i] and value[i] for
	 * i below max, so max must not exceed either length.
	 */
	public void setLtrSqrs(int max, Color[] color, Point[] pt, int[][] value)
	{
		ltrSqrMaxLtrs = max;
		ltrSqrMaxLtrs = max;
		ltrSqrColor = color;
		ltrSqrPts = pt;
		ltrSqrValues = value;
		Rectangle rec;
		for (int i = 0; i < pt.length; i++)
		{
			rec = new Rectangle(pt[i].x, pt[i].y, 44, 54);
			hotSpotManager.addSpot(((char) (i + 65)) + "", rec);
		}
	}

	/**
	 * These DisplayItem members report the panel as never selectable with empty parameters, and
	 * the setters ignore their input.
	 */
	public boolean isSelectable() {
		return false;
	}

	public boolean isSelected() {
		return false;
	}

	public String getParameters(boolean tof) {
		return "";
	}

	public String getParameters() {
		return "";
	}

	public void setParameters(String parm) {
	}

	public void setSelected(boolean tof) {
	}

	/**
	 * The w and h given here only fill altW/altH; w and h keep the Resource size.
	 */
	public Picture(String pfn, int w, int h)
	{
		this(pfn);
		dem = true;
		altW = w;
		altH = h;
	}

	public Picture(TakesHits thisInst, String pfn, int nbr)
	{
		this(pfn);
		this.nbr = nbr;
		takesHits = thisInst;
	}

	/**
	 * Constructors that take w and h assign them after this(pfn), replacing the size read from the
	 * Resource.
	 */
	public Picture(TakesHits thisInst, String pfn, int w, int h, char ltr)
	{
		this(pfn);
		this.w = w;
		this.h = h;
		this.ltr = ltr;
		takesHits = thisInst;
	}

	public Picture(TakesHits thisInst, String pfn, int w, int h, int nbr)
	{
		this(pfn);
		this.w = w;
		this.h = h;
		this.nbr = nbr;
		takesHits = thisInst;
	}

	public Picture(TakesHits thisInst, String pfn)
	{
		this(pfn);
		takesHits = thisInst;
	}

	/**
	 * The width and height come from the Resource, not from the image. Toolkit loads the image
	 * asynchronously, and paint passes this as the ImageObserver, so the panel repaints as pixels
	 * arrive.
	 */
	public Picture(String fn)
	{
		D.d("Picture.picFileName =   " + fn);
		picFileName = fn;
		res = new Resource(fn);
		if (EC.onNet)
		{
			image = getToolkit().getImage(res.getURL());
			D.d(" image=  " + image);
		} else
		{
			image = getToolkit().createImage(LocalPlatform.getLocalBase() + res.getFilePath());
		}
		w = res.w;
		h = res.h;
		addMouseListener(aSymMouse);
		addMouseMotionListener(aSymMouseMotion);
	}

	/**
	 * The 250 ms Swing timer fires on the event thread, flipping flashOn and repainting four times
	 * a second until reset stops it.
	 */
	public void setFlashing()
	{
		lSymAction = new SymAction();
		blinkTimer = new javax.swing.Timer(250, lSymAction);
		blinkTimer.start();
	}

	public void setGameOver(boolean b) {
		theGameIsOver = b;
	}

	public void reset()
	{
		theGameIsOver = false;
		if (blinkTimer != null)
		{
			blinkTimer.stop();
			blinkTimer = null;
		}

	}

	/**
	 * Only the painted image size changes; w and h, and so the grid, frame and getWidth/getHeight,
	 * keep their old values.
	 */
	public void size(int aw, int ah)
	{
		dem = true;
		altW = aw;
		altH = ah;
		repaint();
	}

	public void size(Dimension aDim)
	{
		dem = true;
		altW = aDim.width;
		altH = aDim.height;
		repaint();
	}

	/**
	 * paint draws these only up to displayPtsUpperBounds rows, so set that too; it stops at the
	 * first row whose first point is null.
	 */
	public void displayPoints(Point[][] pt, Color[] clr, int[] size)
	{
		ptsToDisplay = pt;
		ptColor = clr;
		ptSize = size;
		displayPoints = true;
	}

	public void setDisplayPtsUpperBounds(int max)
	{
		displayPtsUpperBounds = max;
	}

	/**
	 * Keeps the text before the first space, and if the first character has code 125 it also drops
	 * the first three characters; an empty string after trimming makes charAt throw.
	 */
	private String strip(String fn)
	{
		fn = fn.trim();
		int pos = fn.indexOf(" ");
		if (pos > -1) fn = fn.substring(0, pos);
		if (fn.charAt(0) == 125) fn = fn.substring(3);
		return fn;
	}

	/**
	 * Overrides JComponent to return the logical w rather than the component's laid-out width.
	 */
	public int getWidth() {
		return w;
	}

	public int getHeight() {
		return h;
	}

	public Dimension getDimension()
	{
		Rectangle rec = getBounds();
		D.d("Picture.rec " + rec.width + "  " + rec.height);
		rec = this.getBounds();
		D.d("Picture.rec " + rec.width + "  " + rec.height);
		Dimension dim = getSize();
		D.d("Picture.dim " + dim.width + "  " + dim.height);
		D.d("Picture.wh " + w + "  " + h);
		return (new Dimension(w, h));
	}

	public void setHitName(String name) {
		hitName = name;
	}

	public String getHitName() {
		return hitName;
	}

	public void setRight() {
		right = true;
	}

	/**
	 * r rows need r+1 lines. With h=300 and r=3, hLine is {0, 99, 199, 298}; the last is h-2
	 * because paint draws each line two pixels tall. r<=0 leaves earlier lines in place.
	 */
	public void initHlines(int r)
	{
		if (r > 0)
		{
			hLineCnt = r + 1;
			hLine = new int[hLineCnt];
			hLine[0] = 0;
			for (int rx = 1; rx < r; rx++)
			{
				hLine[rx] = (h / r) * rx - 1;
			}
			hLine[r] = h - 2;
		}
	}

	/**
	 * With w=200 and c=4, vLine is {0, 49, 99, 149, 198}; integer division can leave the last cell
	 * wider than the others.
	 */
	public void initVlines(int c)
	{
		if (c > 0)
		{
			vLineCnt = c + 1;
			vLine = new int[vLineCnt];
			vLine[0] = 0;
			for (int cx = 1; cx < c; cx++)
			{
				vLine[cx] = (w / c) * cx - 1;
			}
			vLine[c] = w - 2;
		}
	}

	public void unInitCross()
	{
		cross = null;
	}

	public void initCross(int x, int y)
	{
		cross = new Point(x, y);
	}

	/**
	 * Adds a three-pixel frame polygon through addPoly, so each call takes another of the 26
	 * polygon slots.
	 */
	public void setSelected(Color c)
	{
		Rectangle rec = new Rectangle(0, 0, w - 2, h - 2);
		addPoly(FrameFactory.getFrame(rec, 3), c);
		repaint();
	}

	public void initDistRng(int n)
	{
		distRngMax = n;
		distRngRect = new Rectangle[n];
		distRngTitle = new String[n];
		distRngColor = new Color[n];
	}

	/**
	 * Stores the square that bounds a circle of radius rnglgth around (x,y): x=100, y=80,
	 * rnglgth=20 gives Rectangle(80,60,40,40). Calls past distRngMax are dropped. t must be
	 * non-null because paint reads its length.
	 */
	public void addDistRng(int x, int y, int rnglgth, String t, Color c)
	{
		if (distRngCnt < distRngMax)
		{
			distRngRect[distRngCnt] = new Rectangle(x - rnglgth, y - rnglgth, rnglgth * 2, rnglgth * 2);
			distRngTitle[distRngCnt] = t;
			distRngColor[distRngCnt] = c;
			distRngCnt++;
		}
	}

	public void relocateArrow(int x, int y)
	{
		repaint();
	}

	/**
	 * Replaces slot i without changing polyCnt, so the polygon is drawn only if i < polyCnt.
	 */
	public void adjustPoly(Polygon p, int i)
	{
		poly[i] = p;
	}

	public void resetPolyCnt()
	{
		polyCnt = 0;
		repaint();
	}

	/**
	 * Lowering the count hides later polygons without clearing them, and the next addPoly
	 * overwrites slot cnt.
	 */
	public void resetPolyCnt(int cnt)
	{
		polyCnt = cnt;
		repaint();
	}

	/**
	 * There are 26 slots, so a 27th call throws ArrayIndexOutOfBoundsException. The method does
	 * not repaint.
	 */
	public void addPoly(Polygon p, Color c)
	{
		D.d("addPoly " + p + "   " + c);
		polyColor[polyCnt] = c;
		poly[polyCnt] = p;
		polyCnt++;
	}

	public void createHotSpotManager(int max)
	{
		hotSpotManager = new HotSpotManager(max);
	}

	/**
	 * Both overloads need createHotSpotManager to have run first.
	 */
	public void addHotSpot(String def, Rectangle rec)
	{
		hotSpotManager.addSpot(def, rec.x, rec.y, rec.width, rec.height);
	}

	public void addHotSpot(String def, int x, int y, int w, int h)
	{
		hotSpotManager.addSpot(def, x, y, w, h);
	}

	public void addToken(Token tok)
	{
		addPoly(tok.rtnPoly(), tok.bkGndColor);
	}

	/**
	 * The spot is keyed by the token itself, so a click on it reaches takesHits.tokHit. The
	 * letter's y is the rectangle's bottom because drawChars positions text by its baseline.
	 */
	public void addLetterToken(LetterToken tok)
	{
		D.d("Picture.addLetterToken(tok) " + tok);
		ltrSize[ltrCnt] = textSizeProgression[tok.size];
		ltrColor[ltrCnt] = tok.fntColor;
		Rectangle rec = tok.rectangle;
		ltrRec[ltrCnt] = rec;
		if (hotSpotManager != null) hotSpotManager.addSpot(tok, rec);
		ltrs[ltrCnt] = tok.ltr;
		ltrX[ltrCnt] = tok.rectangle.x;
		ltrY[ltrCnt] = tok.rectangle.y + tok.rectangle.height;
		ltrRect[ltrCnt] = tok.rectangle;
		ltrCnt++;
	}

	/**
	 * Replaces the letter arrays outright; ltrCnt becomes ltrSize.length, so ltrs, ltrColor, ltrX
	 * and ltrY must be at least that long for paint.
	 */
	public void addLetterToken(int[] ltrSize, char[] ltrs, Color[] ltrColor, int[] ltrX, int[] ltrY)
	{
		D.d("Picture.addLetterToken() ltrSize= " + ltrSize + " ltrs=  " + (Object) ltrs + " ltrColor=  " + ltrColor
				+ " ltrX=  " + ltrX + " ltrY=  " + ltrY);
		this.ltrSize = ltrSize;
		this.ltrs = ltrs;
		this.ltrColor = ltrColor;
		this.ltrX = ltrX;
		this.ltrY = ltrY;
		ltrCnt = ltrSize.length;
	}

	/**
	 * Stops paint from covering hot spots; the spots registered in hotSpotManager stay clickable.
	 */
	public void deleteHotSpot()
	{
		hotSpotsCnt = 0;
	}

	public void addLtr(char ltr, int size, Color c, Rectangle rec)
	{
		D.d("Picture.addLtr ltr= " + ltr + " size " + size + " Color " + c + " Rectangle  " + rec);
		int[] textSizeProgression = { 1, 18, 24, 36, 48, 60 };
		ltrSize[ltrCnt] = textSizeProgression[size];
		ltrColor[ltrCnt] = c;
		ltrs[ltrCnt] = ltr;
		ltrX[ltrCnt] = rec.x;
		ltrY[ltrCnt] = rec.y + rec.height;
		ltrCnt++;
	}

	/**
	 * Reallocates all text arrays and discards earlier text, but leaves txtCnt as it is.
	 */
	public void setTxtMax(int i)
	{
		txt = new String[i];
		txtFntSize = new int[i];
		txtFntColor = new Color[i];
		txtX = new int[i];
		txtY = new int[i];
	}

	/**
	 * Places each string in an estimated box: 5 characters at size 20 gives width 5*20*75/100=75
	 * and height 24, hos=-37 and vos=-10, so the box starts at (pt.x+37, pt.y+10) and the baseline
	 * is at pt.y+34. These strings get no hot spots.
	 */
	public void setText(String[] s, Point[] pt, int fntSize, Color fntColor)
	{
		setTxtMax(s.length);
		txtCnt = 0;
		int height, width = 0, txtcnt;
		for (int i = 0; i < s.length; i++)
		{
			txtcnt = s[i].length();
			width = (txtcnt) * fntSize * 75 / 100;
			height = fntSize + 4;
			int hos = -width / 2; // horizontal offset
			int vos = -fntSize / 2; // vertical offset
			Rectangle rec = new Rectangle(pt[i].x - hos, pt[i].y - vos, width, height);
			setText(s[i], fntSize, fntColor, rec, false);
		}
	}

	public void setText(String s, int fntSize, Color fntColor, Rectangle rec) {
		setText(s, fntSize, fntColor, rec, true);
	}

	/**
	 * txt must have room from setTxtMax, and hotSpotManager must exist when includeHotSpot is
	 * true.
	 */
	public void setText(String s, int fntSize, Color fntColor, Rectangle rec, boolean includeHotSpot)
	{
		txt[txtCnt] = s;
		txtFntSize[txtCnt] = fntSize;
		txtFntColor[txtCnt] = fntColor;
		txtX[txtCnt] = rec.x;
		txtY[txtCnt] = rec.y + rec.height;
		if (includeHotSpot) hotSpotManager.addSpot(s, rec);
		txtCnt++;
	}

	public void setAns(int x, int y)
	{
		try
		{
			teacherMode = true;
			ansX = x;
			ansY = y;
			repaint();
		} catch (NullPointerException f)
		{
		}
	}

	/**
	 * A null pt still turns teacherMode on, because the flag is set before pt.x throws; the
	 * exception is swallowed and no repaint is requested.
	 */
	public void setAns(Point pt)
	{
		try
		{
			teacherMode = true;
			ansX = pt.x;
			ansY = pt.y;
			repaint();
		} catch (NullPointerException f)
		{
		}
	}

	public void setPanelColor(Color clr) {
		colorOfPanel = clr;
	}

	/**
	 * Must run before scheduleFlash, because it creates the one-shot HotSpotFlash task.
	 */
	public void setupHotSpotDisplay(int max)
	{
		D.d("setupHotSpotDisplay  rec =" + max);
		hotSpotRect = new Rectangle[max];
		hotSpotsCnt = 0;
		maxHotSpots = max;
		repaint();
		hotSpotFlash = new HotSpotFlash();
	}

	/**
	 * Rectangles beyond maxHotSpots are logged and dropped, and the panel repaints either way.
	 */
	public void setAHotSpot(Rectangle rec)
	{
		D.d("Picture. setAHotSpot " + rec);
		try
		{
			hotSpotRect[hotSpotsCnt] = rec;
			hotSpotsCnt++;
		} catch (ArrayIndexOutOfBoundsException e)
		{
			D.d("AEOOBE Picture.setAHotSpot hotSpotRect.length =" + hotSpotRect.length);
		}
		repaint();
	}

	/**
	 * Layers are drawn in this order: image, hot-spot covers, letters, distance rings, text,
	 * circles, polygons, cross, grid, teacher marks, letter squares, points.
	 */
	public void paint(Graphics g)
	{
		// The else pairs with if (dem), so nothing is drawn while image is null.
		if (image != null) if (dem) g.drawImage(image, 0, 0, altW, altH, this);
		else
			g.drawImage(image, 0, 0, w, h, this);

		if (hotSpotsCnt > 0)
		{
			// Hot spots are covered in the panel color, hiding that part of the image until
			// HotSpotFlash clears the count.
			g.setColor(colorOfPanel);
			for (int i = 0; i < hotSpotsCnt; i++)
			{
				g.fillRect(hotSpotRect[i].x, hotSpotRect[i].y, hotSpotRect[i].width, hotSpotRect[i].height);
			}
		}
		if (ltrCnt > 0)
		{
			g.setColor(colorOfPanel);
			for (int i = 0; i < ltrCnt; i++)
			{
				g.setColor(ltrColor[i]);
				g.setFont(new Font("Courier", Font.BOLD, ltrSize[i]));
				// Draws only the i-th character of ltrs.
				g.drawChars(ltrs, i, 1, ltrX[i], ltrY[i]);
			}
		}
		for (int i = 0; i < distRngCnt; i++)
		{
			g.setColor(distRngColor[i]);
			// Four ovals, each inset one more pixel, form a four-pixel-thick ring; the title sits
			// to the ring's right at its vertical center.
			g.drawOval(distRngRect[i].x, distRngRect[i].y, distRngRect[i].width, distRngRect[i].height);
			g.drawOval(distRngRect[i].x + 1, distRngRect[i].y + 1, distRngRect[i].width - 2,
					distRngRect[i].height - 2);
			g.drawOval(distRngRect[i].x + 2, distRngRect[i].y + 2, distRngRect[i].width - 4,
					distRngRect[i].height - 4);
			g.drawOval(distRngRect[i].x + 3, distRngRect[i].y + 3, distRngRect[i].width - 6,
					distRngRect[i].height - 6);
			int titleLength = distRngTitle[i].length();
			if (titleLength > 0)
			{
				g.setFont(new Font("Courier", Font.BOLD, 16));
				char[] x = distRngTitle[i].toCharArray();
				g.drawChars(x, 0, titleLength, distRngRect[i].x + distRngRect[i].width,
						distRngRect[i].y + distRngRect[i].height / 2);
			}
		}

		for (int i = 0; i < txtCnt; i++)
		{
			g.setColor(txtFntColor[i]);
			g.setFont(new Font("Courier", Font.BOLD, txtFntSize[i]));
			g.drawString(txt[i], txtX[i], txtY[i]);
		}

		if (circleCnt > 0)
		{
			for (int i = 0; i < circleCnt; i++)
			{
				g.setColor(circle[i].color);
				if (!circle[i].isFilled)
				{
					// An outlined circle is drawn as thickness nested ovals, each shrunk by one
					// pixel per side.
					for (int j = 0; j < circle[i].thickness; j++)
					{
						g.drawOval(circle[i].rect.x + j, circle[i].rect.y + j, circle[i].rect.width - j * 2,
								circle[i].rect.height - j * 2);
					}
				} else g.fillOval(circle[i].rect.x, circle[i].rect.y, circle[i].rect.width,
						circle[i].rect.height);
			}
		}

		try
		{
			for (int i = 0; i < polyCnt; i++)
			{
				g.setColor(polyColor[i]);
				g.fillPolygon(poly[i]);
			}
		} catch (ArrayIndexOutOfBoundsException e)
		{
			D.d("Picture.AIOOBE  polyCnt= " + polyCnt);

		} catch (Exception e)
		{
			D.d("Picture.Paint  e= " + e);

		}
		if (cross != null)
		{
			g.setColor(new Color(255, 0, 0));
			// Two 2-pixel bars, 100 pixels long, centered on the cross point.
			g.fillRect(cross.x - 1, cross.y - 50, 2, 100);
			g.fillRect(cross.x - 50, cross.y - 1, 100, 2);
		}
		/**
		 * Draw all horizontal lines needed to create an s x n grid.
		 */
		for (int i = 0; i < hLineCnt; i++)
		{
			g.setColor(Color.magenta);
			g.drawLine(0, hLine[i], w, hLine[i]);
			g.drawLine(0, hLine[i] + 1, w, hLine[i] + 1);
		}

		/**
		 * Draw all vertical lines needed to create a s x n grid.
		 */
		for (int i = 0; i < vLineCnt; i++)
		{
			g.setColor(Color.magenta);
			g.drawLine(vLine[i] + 1, 0, vLine[i], h + 1);
		}

		if (teacherMode)
		{
			g.setColor(Color.white);
			g.drawRect(0, 0, w - 1, h - 1);
			g.setColor(Color.lightGray);
			// Short light-gray ticks mark ansX on the top edge and ansY on the left edge.
			g.drawLine(ansX, 0, ansX + 1, 0);
			g.drawLine(0, ansY, 0, ansY + 1);
		}
		for (int i = 0; i < ltrSqrMaxLtrs; i++)
		{
			g.setColor(Color.white);
			// Squares are drawn 6 pixels below the 44x54 spots registered in setLtrSqrs, and the
			// padded label pushes the letter right.
			int x = ltrSqrPts[i].x, y = ltrSqrPts[i].y + 6;
			g.fillRect(x, y, 44, 54);
			g.setColor(Color.black);
			g.drawRect(x, y, 44, 54);
			g.drawRect(x + 1, y + 1, 42, 52);
			g.setFont(new Font("Courier", Font.BOLD, 12));
			g.drawString("           " + (char) (i + 65), x + 2, y + 12);
			// This local h hides the field. Bars share about 41 pixels: 3 colors give h=13, so bar
			// j starts at y+10+13j, and its length is the stored value.
			int h, arr;
			arr = ltrSqrColor.length;
			if (arr == 0)
				h = 40;
			else
				h = 41 / arr;
			for (int j = 0; j < arr; j++)
			{
				if (ltrSqrValues[i][j] != 0)
				{
					g.setColor(ltrSqrColor[j]);
					g.fillRect(x + 3, y + h * j + 10, ltrSqrValues[i][j], h);
				}
			}

		}
		if (displayPoints)
		{
			for (int i = 0; i < displayPtsUpperBounds; i++)
			{
				if (ptsToDisplay[i][0] == null) break;
				g.setColor(ptColor[i]);
				// Each dot's radius is ptSize[i]+1, centered on its point.
				int size = ptSize[i] + 1;
				for (int j = 0; j < ptsToDisplay[i].length; j++)
				{
					Point pt = ptsToDisplay[i][j];
					g.fillOval(pt.x - size, pt.y - size, size * 2, size * 2);
				}
			}
		}

	}

	public void tokHit(Token tok)
	{
		D.d("tokHit() token= " + tok);
		takesHits.tokHit(tok);
	}

	/**
	 * Clicks are ignored when no TakesHits was given.
	 */
	public void sendHitToGame(MouseEvent e)
	{
		D.d("Picture.sendHitToGame " + e);
		D.d("(takesHits != null)= " + (takesHits != null));

		if (takesHits != null) takesHits.picHit(this, e.getX(), e.getY());

	};

	/**
	 * These no-op hooks let subclasses react; SymMouse and SymMouseMotion call them.
	 */
	public void processMousedPressed(MouseEvent e)
	{
		// noop
	};

	public void processMousedReleased(MouseEvent e)
	{
		// noop
	};

	public void processMousedDragged(MouseEvent e)
	{
		// noop
	};

	public void processMousedClicked(MouseEvent e)
	{
		// noop
	};

	public void processMouseOver(MouseEvent e) {
	};

	class SymMouseMotion extends MouseMotionAdapter
	{
		public void mouseDragged(MouseEvent e)
		{
			processMousedDragged(e);
		}
	}

	@Override
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		if (fn != null)
		{
			buf.append("\nfn = ");
			buf.append(fn);
		}
		if (oldFn != null)
		{
			buf.append("\noldFn = ");
			buf.append(oldFn);
		}
		if (url != null)
		{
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

	/**
	 * The task runs once, one second later, on a new java.util.Timer thread. A TimerTask can be
	 * scheduled only once, so calling again before setupHotSpotDisplay creates a new task throws
	 * IllegalStateException.
	 */
	public void scheduleFlash()
	{
		java.util.Timer hotSpotTimer = new java.util.Timer();
		hotSpotTimer.schedule(hotSpotFlash, 1000L);
	}

	class HotSpotFlash extends TimerTask
	{
		public HotSpotFlash()
		{
			super();
		}

		public void run()
		{
			hotSpotsCnt = 0;
			repaint();
			cancel(); // run only once
		}
	}

	public void registerTextHit(String hitTxt)
	{
		takesHits.txtHit(hitTxt);
	}

	// Toggles flashOn on each blink timer tick.

	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			flashOn = !flashOn;
			repaint();
		}
	}

	class SymMouse extends MouseAdapter
	{
		// ////////////////////// mouseEntered //////////////////////

		public void mouseEntered(MouseEvent e)
		{
			// A set thisIsGameL keeps the cursor unchanged.
			if (!thisIsGameL) setCursor(hand);
		}

		// ////////////////////// mouseExited //////////////////////

		public void mouseExited(MouseEvent e)
		{

			if (!thisIsGameL) setCursor(defaultCursor);
		}

		// ////////////////////// mouseReleased //////////////////////

		public void mouseReleased(MouseEvent e)
		{
			processMousedReleased(e);
		}

		public void mousePressed(MouseEvent e)
		{
			D.d("Picture.mousePressed " + e);
			processMousedPressed(e);
		}

		/**
		 * Every click beeps. A hot-spot object is treated as text if it is a String and otherwise
		 * cast to Token, so takesHits must be non-null for token hits.
		 */
		public void mouseClicked(MouseEvent e)
		{
			int x = e.getX();
			int y = e.getY();
			EC.beep(1);
			D.d("Picture.mouseClicked" + x + "/ " + y);
			if (hotSpotManager != null && hotSpotManager.ckSpot(x, y))
			{
				Object object = hotSpotManager.getObject(x, y);
				if (object instanceof String) registerTextHit((String) object);
				else
					takesHits.tokHit((Token) object);
			} else
			{
				sendHitToGame(e);
			}
		}
	}

	/**
	 * The array is created on first use with 26 slots, and a 27th circle throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void addCircle(String dTKL)
	{
		if (circle == null) circle = new Circle[26];
		circle[circleCnt++] = new Circle(dTKL);
		}

	class Circle {
		Rectangle rect;
		boolean isFilled;
		Color color;
		int thickness = 2;

		/**
		 * The spec is read by position: character 1 equal to 'D' means filled, characters 4 to 6
		 * give the color, character 3 gives the thickness, and the second whitespace token gives
		 * the rectangle. A non-digit thickness keeps the default of 2. The string needs at least 7
		 * characters.
		 */
		public Circle(String dTKL)
		{
			isFilled = dTKL.charAt(1) == 'D';
			color =EC.getColor(dTKL.substring(4,7));
			StringTokenizer st = new StringTokenizer(dTKL);
			st.nextToken();
			rect = EC.getRectangle(st.nextToken());
			try
			{
				thickness = Integer.parseInt(dTKL.substring(3, 4));
			} catch (NumberFormatException nfe)
			{
				D.d("Picture.Circle.NFE  -" + dTKL.substring(3, 4) + "-");
			}
		}

		@Override
		public String toString() {
			StringBuffer buf = new StringBuffer(24);
			buf.append(color);
			if (isFilled)
				buf.append(" Dot Thickness= ");
			else
				buf.append(" Circle Thickness= ");
			buf.append(thickness);
			buf.append(" Rect= ");
			buf.append(rect.x);
			buf.append(" ");
			buf.append(rect.y);
			buf.append(" ");
			buf.append(rect.width);
			buf.append(" ");
			buf.append(rect.height);
			return buf.toString();
		}
	}
}

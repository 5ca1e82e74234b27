/*
 * Shows one picture as a Swing component that keeps its own width and height in w and h, apart
 * from the component bounds, and copies them into a Resource that supplies the file name, URL and
 * parameters. The constructors and setImage build the Resource and then call getImageFromServer,
 * which loads the image from a URL or from a local path depending on EC.onNet. The sizing methods
 * change w and h in 32-pixel steps, snap them to that grid, or scale them to fit a rectangle, and
 * then call setBounds. Polygons, a cross, letters and ringed circles are stored in arrays and
 * painted over the image. A listener added by setSelectable toggles selection and passes clicks to
 * a Tool.
 */
package com.cyletix.common;

import com.cyletix.authortools.Tool;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.URL;

import javax.swing.JComponent;

public class JPic extends JComponent implements DisplayItem {
	public Resource res;
	public boolean isOnServer;
	public boolean gotIt;
	public boolean selected;
	public boolean isLabeled;

	public String copyRight() {
		return "Copyright 2023 by A. Author of Sampletown, USA, All rights reserved World Wide. author@maker.example";
	}

	public boolean isSelectable = true;
	public int w, h;
	public int polyCnt, ltrCnt, pmax;
	/**
	 * Default limits of 19 by 11 tiles of 32 pixels (608 by 352); modifySize tests the literals
	 * 608 and 352 rather than reading these fields.
	 */
	public int maxWidth = 19 * 32;
	public int maxHeight = 11 * 32;
	public int idNbr;
	public String aLabel;
	public String description;
	public String owner;
	/**
	 * Marked transient, so the loaded image is not written when the component is serialized.
	 */
	transient protected Image image;
	URL url;
	Point cross = null;
	/**
	 * circle[i][j] is ring j of circle i; initCircles sizes it, and each circle's other per-circle
	 * arrays share the index i.
	 */
	Rectangle circle[][];
	boolean cirShowing[];
	boolean labelShowing[];
	int cirRadius[];
	int cirThickness[];

	/**
	 * Fixed room for 24 polygons; addPoly fills slots in order through polyCnt and has no bounds
	 * check.
	 */
	Polygon poly[] = new Polygon[4 * 6];
	Color polyColor[] = new Color[4 * 6];

	 /**
	  * Twelve letter slots; ltrCnt is the next free index across all five letter arrays.
	  */
	 Color ltrColor[] = new Color[12];
	Color cirColor[];
	char ltrs[] = new char[12];
	int ltrSize[] = new int[12];
	int ltrX[] = new int[12];
	int ltrY[] = new int[12];
	Color black = new Color(0, 0, 0);
	SymMouse aSymMouse;
	Tool tool;
	int originalPicWidth;
	int originalPicHeight;
	String fileName;
	String answerName;
	public Tool toolInUse;

	CyletixDialog cyletixDialog = new CyletixDialog("Picture Name");

	public JPic() {
		setSize(0, 0);
	}

	/**
	 * Takes the size from the new Resource and records it as the original size, which later
	 * proportional fits scale from.
	 */
	public JPic(String fileName) {
		this.fileName = fileName;
		res = new Resource(fileName);
		w = res.w;
		h = res.h;
		originalPicWidth = w;
		originalPicHeight = h;
		getImageFromServer();
		description = fileName + " " + w + " " + h;
		D.d("jpic() BOTTOM " + description);
	}
	
	
	/**
	 * Copies the current w and h onto the new Resource so the replacement picture keeps the
	 * displayed size; gotIt is reset because the local-path and second-URL branches of
	 * getImageFromServer run only while it is false.
	 */
	public void setImage(String fileName) {
		res = new Resource(fileName);
		D.d("setImage  fileName=" + fileName);
		D.d(" w ="+ w);
		D.d(" h ="+ h);
		res.w=w;
		res.h=h;
		D.d(" w ="+ w);
		D.d(" h ="+ h);
		gotIt = false;
		getImageFromServer();
	}

	public void setToolInUse(Tool tool) {
		this.toolInUse = tool;
	}

	public Dimension getLargestFitWithoutChangingProportion(int recWidth, int recHeight) {
		D.d("GetFit  = recWith= " + recWidth + " recHeight=  " + recHeight);
		D.d(" description =" + description);
		// The picture's own size, scaled as the four-argument form scales it: a larger picture shrinks.
		return getLargestFitWithoutChangingProportion(recWidth, recHeight, w, h);
	}
	public int getW() {
		return w;
	}

	public int getH() {
		return h;
	}

	/**
	 * Unlike the one-argument form, the given size is pushed into the Resource rather than read
	 * from it.
	 */
	public JPic(final String fileName, int w, int h) {
		res = new Resource(fileName);
		res.w = w;
		this.w = w;
		res.h = h;
		this.h = h;
		originalPicWidth = w;
		originalPicHeight = h;
		getImageFromServer();
		D.d("jpic() Bottom " + res.fileName + "  " + w + "  " + h);
	}

	public String getTitle() {
		return this.res.getParameter("Title");
	}

	public String getDescription() {
		return res.getDescription();
	}

	public void setWidth(int w) {
		this.w = w;
	}

	public void setHeight(int h) {
		this.h = h;
	}

	public void setTool(Tool tool) {
		this.tool = tool;
	}

	public Point getLocation() {
		return super.getLocation();
	}
	/**
	 * getWidth and getHeight return w and h, not the component bounds; those agree only after one
	 * of the methods that call setBounds has run.
	 */
	public int getWidth() {
		return w;
	}

	public int getHeight() {
		return h;
	}

	public String getParameters() {
		return getParameters(false);
	}
	
	/**
	 * Example: with includeSelectedStatus true, a selected picture and answerName "big dog", the
	 * result is the modified file name followed by " selected=Yes answerName=big_dog"; spaces
	 * become underscores so the value stays a single space-separated token.
	 */
	public String getParameters(boolean includeSelectedStatus) {
		StringBuffer buf= new StringBuffer(getModifiedFileName());
		if (includeSelectedStatus) {
			if(isSelected())
				buf.append(" selected=Yes");
			else
				buf.append(" selected=No");
		}
		if (answerName != null) {
			buf.append(" answerName=" + answerName.replace(' ', '_'));
		}
		return buf.toString();
	}

	public void setBounds(Rectangle rec) {
		super.setBounds(rec);
	}

	public Dimension getSize() {
		return super.getSize();
	}

	public void setParameters(String parm) {
	}

	public void setVisible(boolean b) {
		super.setVisible(b);
	}

	public int getX() {
		return super.getX();
	}

	public int getY() {
		return super.getY();
	}

	/**
	 * Ratio of the component's real size, read through super.getSize, to the Resource's unmodified
	 * size; a zero reference height gives Infinity or NaN under float division, not an exception.
	 */
	public float getHeightAdjustment() {
		Dimension ltrSize = res.getUnmodifiedSize();
		Dimension actualSize = getSize();
		return ((float) actualSize.height / ltrSize.height);
	}

	public float getWidthAdjustment() {
		Dimension ltrSize = res.getUnmodifiedSize();
		Dimension actualSize = getSize();
		D.d("ltrSize.width  ="+ ltrSize.width);
		D.d("actualSize.width  ="+ actualSize.width);
		return ((float) actualSize.width / ltrSize.width);
	}

	/**
	 * Example: a width adjustment of 0.5 and a height adjustment of 1.0 average to 0.75.
	 */
	public double getAvgAdjustment() {
		double w = getWidthAdjustment();
		double h = getHeightAdjustment();
		D.d("JPic.getAvgAdjustment  = " + w + "   " + h);
		return (w + h) / 2;
	}

	/**
	 * Returns w and h; the bounds and size are only read for the log lines.
	 */
	public Dimension getDimension() {
		Rectangle rec = getBounds();
		D.d("JPic.rec " + rec.width + "  " + rec.height);
		rec = getBounds();
		D.d("JPic.rec " + rec.width + "  " + rec.height);
		Dimension dim = getSize();
		D.d("JPic.dim " + dim.width + "  " + dim.height);
		D.d("JPic.wh " + w + "  " + h);
		return new Dimension(w, h);
	}

	public void setidNbr(int n) {
		idNbr = n;
	}

	public Rectangle getBounds() {
		return super.getBounds();
	}

	public boolean isSelectable() {
						return isSelectable;
	}

	public void setSelectable(boolean b) {
		isSelectable = b;
	}

	/**
	 * The null check makes sure the listener is added only once, so repeated calls do not stack
	 * handlers; the first call also selects the picture.
	 */
	public void setSelectable() {
		D.d("setSelectable() Top");
		if (aSymMouse == null) {
			aSymMouse = new SymMouse();
			addMouseListener(aSymMouse);
			isSelectable = true;
			setSelected(true);
		}
		D.d("setSelectable() Bottom");
	}
	public Dimension getImageSize() {
		return res.getImageSize();
	}

	public void setLabel(String s) {
		isLabeled = true;
		aLabel = s;
	}

	public void showLabel() {
		isLabeled = true;
	}

	public String getLabel() {
		return aLabel;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean b) {
		selected = b;
	}

	public void setLabelAndSelect(String s) {
		aLabel = s;
		selected = true;
	}

	public boolean picIsOnServer() {
		return res.resourceIsOnServer();
	}

	public boolean picIsValidFormat() {
		return res.isValidPicFormat;
	}

	/**
	 * The first attempt runs only for a modified resource when EC.onNet is true. On a network,
	 * failure leaves gotIt false, so the second block asks res.getURL() again. Otherwise the image
	 * is built from the local base plus the file path and gotIt is set without checking the file.
	 */
	public void getImageFromServer() {
		D.d("getImageFromServer() TOP fileNamee = " + this.res.fileName);
		if (EC.onNet && res.fileIsModified) {
			url = this.res.getURL();
			D.d("url= " + url.toString());
			try {
				// Opening and closing the stream proves the URL is readable before the image is
				// stored; Toolkit.getImage itself returns at once and loads later, so it would not
				// report a missing file here.
				BufferedInputStream bis = new BufferedInputStream(url.openStream());
				bis.close();
				gotIt = true;
				image = getToolkit().getImage(url);
				isOnServer = true;
			} catch (IOException e) {
				D.d("File " + url.toString() + " does not exist \n" + e);
			}
			D.d("isOnServer= " + isOnServer);
		}
		if (!gotIt) {
			if (EC.onNet) {
				url = this.res.getURL();
				D.d("Second Try URL = " + url.toString());
				try {
					BufferedInputStream bis = new BufferedInputStream(url.openStream());
					bis.close();
					gotIt = true;
					image = getToolkit().getImage(url);
					isOnServer = true;
				} catch (IOException e) {
					D.d("File " + url.toString() + " does not exist \n" + e);
				}
			} else {
				D.d("res.getFilePath()=   "+LocalPlatform.getLocalBase()+res.getFilePath());	
				image = getToolkit().createImage(
						LocalPlatform.getLocalBase()+res.getFilePath());
				gotIt = true;
			}
		}
	}

	public String getOwner() {
		if (owner == null && res != null)
			owner = res.getOwnerData();
		return owner;
	}

	/**
	 * Changes only the stored size and the Resource, not the component's bounds; before res
	 * exists, as in the no-argument constructor, only w and h change.
	 */
	public void setSize(int w, int h) {
		this.w = w;
		this.h = h;
		if (res != null) {
			res.w = w;
			res.h = h;
		}
	}

	/**
	 * Sets a 160 by 160 size (5 tiles of 32) without calling setBounds.
	 */
	public void setToThumbnail() {
		w = 5 * 32;
		h = 5 * 32;

	}
	public String getModifierExtension() {
		return this.res.getModifierExtension();
	}
	
	public String getModifiedFileName() {
		return res.getDotName(getDimension());
	}

	/**
	 * Reads one or two characters: the first for width, the second for height, with '-' as the
	 * first of two meaning width stays unchanged. Any other length leaves both changes at zero.
	 */
	public boolean modifySize(String modExt) {
		D.d("modifySize()" + modExt);		
		int len = modExt.length();
		if (len == 0)
			return false;
		int wModifyer = 0;
		int hModifyer = 0;
		if (len == 2) {
			hModifyer = modExt.charAt(1);
			if (modExt.charAt(0) != '-')
				wModifyer = modExt.charAt(0);
		} else if (len == 1) {
			wModifyer = modExt.charAt(0);

		}
		// Uppercase letters grow and lowercase letters shrink by their position in the alphabet:
		// "Bc" gives 'B' (66) minus 64 = +2 for width and -('c' (99) minus 96) = -3 for height.
		if (wModifyer != 0) {
			if (wModifyer > 96)
				wModifyer = -(wModifyer - 96);
			else
				wModifyer -= 64;
		}
		if (hModifyer != 0) {
			if (hModifyer > 96)
				hModifyer = -(hModifyer - 96);
			else
				hModifyer -= 64;
		}
		return modifySize(wModifyer, hModifyer);
	}

	/**
	 * Each unit is one 32-pixel tile. Growth is refused once the size has reached 608 or 352, but
	 * prob stays false in that case. prob becomes true only when a shrink would leave zero or
	 * less: with w = 96, -3 gives 0, so w is kept.
	 */
	public boolean modifySize(int wModifyer, int hModifyer) {
		D.d("JPic modifySize() Top " + wModifyer + "  " + hModifyer);    	
		boolean prob = false;
		D.d(" " + w + "  " + h);    	
		if (wModifyer != 0) {		// change the width
			if (w >= 608 && wModifyer >= 0) {
				EC.beep(1);
			} else if ((w + wModifyer * 32) > 0) {
				w = w + wModifyer * 32;
				D.d("                     wwww " + w);
			} else {
				EC.beep(1);
				prob = true;
			}
		}
		if (hModifyer != 0) {		// change the height
			if (h >= 352 && hModifyer >= 0) {
				EC.beep(1);
			} else if ((h + hModifyer * 32) > 0) {
				h = h + hModifyer * 32;
				D.d("                      hhhh " + h);
			} else {
				EC.beep(1);
				prob = true;
			}
		}
		// Keeps the current position and applies the new w and h to the component.
		Rectangle rec = getBounds();
		setBounds(rec.x, rec.y, w, h);
		return prob;
	}

	/**
	 * Scales by the smaller of the two ratios so both sides fit. Example: a 640 by 480 rectangle
	 * and a 320 by 160 picture give ratios 2 and 3, so 2 governs and the result is 640 by 320.
	 * Fractions are truncated by the int cast.
	 */
	public Dimension getLargestFitWithoutChangingProportion(int recWidth,
			int recHeight, int picWidth, int picHeight) {
		D.d("GetFit  = recWith= " 
			+ recWidth + " recHeight=  " +recHeight +
			" picWidth  " + picWidth +
			" picHeight " + picHeight + "");
		float wRatio = (float) recWidth / picWidth;
		D.d(" wRatio = " + wRatio);
		float hRatio = (float) recHeight / picHeight;
		D.d(" hRatio = " + hRatio);
		float governingRatio = 1;
		if (wRatio < hRatio)
			governingRatio = wRatio;
		else
			governingRatio = hRatio;

		D.d(" governingRatio =" + governingRatio);
		int newWidth = (int)(picWidth * governingRatio);
		D.d(" newWidth =" + newWidth);
		int newHight = (int)(picHeight * governingRatio);
		D.d(" newHight =" + newHight);

		return new Dimension(newWidth, newHight);
	}

	/**
	 * Always fits from originalPicWidth and originalPicHeight, so the result depends only on the
	 * rectangle and not on earlier resizes. With a label above, the fitted height loses
	 * heightOfLabel.
	 */
	public void modifyToFitButKeepProportions(int recWidth, int recHeight,
			boolean putLabelAboveImage, boolean putLabelOnImage,
			int heightOfLabel) {
		D.d("Before modifyToFitButKeepProportions "+ recWidth + "  " + recHeight + 
			" putLabelAboveImage= " + putLabelAboveImage +
			" heightOfLabel "+ heightOfLabel);
		int oldW = recWidth;
		int oldH = recHeight;
		Dimension newPicDemension = null;
		if (putLabelAboveImage)
			newPicDemension = 
			getLargestFitWithoutChangingProportion(
					recWidth, 
					recHeight - heightOfLabel, 
					originalPicWidth, 
					originalPicHeight);
		else
			newPicDemension = 
					getLargestFitWithoutChangingProportion(
							recWidth, 
							recHeight, 
							originalPicWidth, 
							originalPicHeight);
		
		D.d(" newPicDemension = " + newPicDemension);
		int newPicWidth = newPicDemension.width;
int newPicHeight =0;
		D.d(" recWidth =" + recWidth);
		D.d(" newPicWidth =" + newPicWidth);
		D.d(" (recWidth - newPicWidth) / 2) =" + (recWidth - newPicWidth) / 2);
		// Centres horizontally. Example: a 400 by 300 rectangle with a 40-pixel label above and a
		// 200 by 200 original fits into 400 by 260, giving ratios 2 and 1.3 and a 260 by 260
		// picture, so newX = 70 and newY = (300 - 260) / 2 = 20.
		int newX = (recWidth - newPicWidth) / 2;
		int newY = 0;
		D.d("Pic[i]  = " +toString());
		D.d(" newPicHeight =" + newPicHeight);
		D.d(" recHeight =" + recHeight);
		D.d(" recHeight - newPicHeight =" + (recHeight - newPicHeight));
		if (putLabelAboveImage) {
			D.d(" putLabelAboveImage =");
			D.d(" (recHeight-newHeight) / 2 =" + (recHeight - newPicHeight) / 2);
			// The fitted height already leaves room for the label; it is used as is before centring vertically.
			newPicHeight = newPicDemension.height;
			newY = (recHeight - newPicHeight) / 2;
		} else {
			D.d(" (recHeight-newPicHeight) =" + (recHeight - newPicHeight));
			D.d(" (recHeight-newPicHeight) / 2 =" + (recHeight - newPicHeight) / 2);
			newPicHeight = newPicDemension.height ;
			newY = (recHeight - newPicHeight) / 2;
		}
		D.d(" newY =" + newY);
		setHeight(newPicHeight);
		setWidth(newPicWidth);
		setBounds(newX, newY, newPicWidth, newPicHeight);
		D.d("After modifyToFitButKeepProportions Pic= " +getBounds());
	}


	/**
	 * The parameters hide the fields of the same name. Each side is rounded down to whole 32-pixel
	 * tiles, ignoring proportions, and the result is centred: 650 wide gives w = 640 and x = 5.
	 */
	public void modifyToFitXX(int maxWidth, int maxHeight) {
		D.d("Before modifyToFit() " + maxWidth + "  " + maxHeight + " .. " + w + "  " + h);
		D.d(" Top " + getBounds());
		D.d("(maxWidth / 32)  =" + (maxWidth / 32));
		D.d("(maxHeight / 32)  =" + (maxHeight / 32));
		D.d("Before w =" + w);
		D.d("Before h =" + h);
		w = (maxWidth / 32) * 32;
		h = (maxHeight / 32) * 32;
		D.d("After w =" + w);
		D.d("After h =" + h);

		int x = (maxWidth - w) / 2;
		int y = (maxHeight - h) / 2;
		setBounds(x, y, w, h);
		D.d("After modifyToFit() " + x + "  " + y + " .. " + w + "  " + h);
		D.d(" Bottom " + getBounds());

	}

	public void initCross(int x, int y) {
		D.d("initCross()  " + x + "  " + y + "");
		cross = new Point(x, y);

	}

	/**
	 * n is the largest ring count a circle can take in addCircle. Until this runs pmax is 0, so
	 * paint skips the circle loop.
	 */
	public void initCircles(int pmax, int n) {
		D.d("initCircles()  " + pmax + "");
		this.pmax = pmax;
		circle = new Rectangle[pmax][n];
		cirRadius = new int[pmax];
		cirThickness = new int[pmax];
		cirColor = new Color[pmax];
		cirShowing = new boolean[pmax];

	}

	public void showAllCircles() {
		for (int i = 0; i < pmax; i++)
			cirShowing[i] = true;
		repaint();
	}

	public void addAnswerName(String answerName) {
		D.d("picaddAnswerName   ="+ answerName);
		this.answerName= answerName;
	}
	
	/**
	 * nbr must be below pmax and thickness at most n. Each ring is one pixel smaller in radius:
	 * centre (50, 50), radius 10 and thickness 3 give squares at (40,40) size 20, (41,41) size 18
	 * and (42,42) size 16.
	 */
	public void addCircle(int x, int y, int radius, int thickness, Color c, int nbr) {
		cirColor[nbr] = c;
		cirShowing[nbr] = true;
		cirThickness[nbr] = thickness;
		cirRadius[nbr] = radius;
		for (int i = 0; i < thickness; i++) {
			circle[nbr][i] = new Rectangle(x - radius, y - radius, 2 * radius, 2 * radius);
			radius--;
		}
		repaint();
	}

	/**
	 * Reuses the thickness stored by addCircle, so that circle must have been added first.
	 */
	public void relocateCircle(int x, int y, int radius, int nbr) {
		for (int i = 0; i < cirThickness[nbr]; i++) {
			circle[nbr][i] = new Rectangle(x - radius, y - radius, 2 * radius,
					2 * radius);
			radius--;

		}
		repaint();
	}

	public void addPoly(Polygon p, Color c) {
		polyColor[polyCnt] = c;
		poly[polyCnt] = p;
		polyCnt++;
	}

	/**
	 * size selects a point size from the progression, so 2 gives 24; values above 4 fall outside
	 * it.
	 */
	public void addLtr(char ltr, int size, Color c, Rectangle r) {
		D.d(ltr + " -.-  " + size + "");

		int []textSizeProgression= {1,18,24,36,48};
		ltrSize[ltrCnt] = textSizeProgression[size];
		ltrColor[ltrCnt] = c;
		ltrX[ltrCnt] = r.x;
		// The y value is the bottom of r because drawChars places text by its baseline.
		ltrY[ltrCnt] = r.y + r.height;
		ltrs[ltrCnt] = ltr;
		ltrCnt++;
		D.d("ltrCnt=  " + ltrCnt + "");
	}

	/**
	 * Layers are drawn in order, each over the last: image, selection frame, polygons, cross,
	 * letters, circles.
	 */
	public void paint(Graphics g) {
		if (image != null) {
			g.drawImage(image, 0, 0, w, h, this);
		}
		if(selected) {
			g.setColor(Color.magenta);
			Rectangle rec= getBounds();
			// A two-pixel magenta frame drawn inside the picture's w by h area.
			g.drawRect(0, 0, w-1,h-1);
			g.drawRect(1, 1, w-3,h-3);
		}
		for (int i = 0; i < polyCnt; i++) {
			g.setColor(polyColor[i]);
			g.fillPolygon(poly[i]);
		}
		if (cross != null) {
			D.d("  .. " + (cross.x - 1) + "  " + (cross.y - 50) + "  " + 
					(cross.x + 1) + "  " + (cross.y + 50) + "");
			g.setColor(new Color(255,0,0));
			// Red bars 2 pixels wide and 100 long, centred on the cross point.
			g.fillRect(cross.x - 1, cross.y - 50, 2, 100);
			g.fillRect(cross.x - 50, cross.y - 1, 100, 2);
		}
		for (int i = 0; i < ltrCnt; i++) {
			g.setColor(ltrColor[i]);
			g.setFont(new Font("Dialog", Font.BOLD, ltrSize[i]));
			// Draws only the single character at index i of the shared ltrs array.
			g.drawChars(ltrs, i, 1, ltrX[i], ltrY[i]);
		}

		// Rings 0 and 1 and the last two rings are black, with the rings between in the circle's
		// colour. Every showing circle needs at least two rings, since those four indices are
		// always read.
		for (int i = 0; i < pmax; i++) {
			if (!cirShowing[i])
				continue;
			int n = cirThickness[i];
			g.setColor(black);
			g.drawOval(circle[i][0].x, circle[i][0].y, circle[i][0].width,
					circle[i][0].height);
			g.drawOval(circle[i][1].x, circle[i][1].y, circle[i][1].width,
					circle[i][1].height);
			g.setColor(cirColor[i]);
			for (int j = 2; j < n - 2; j++) {
				g.drawOval(circle[i][j].x, circle[i][j].y, circle[i][j].width,
						circle[i][j].height);
			}
			g.setColor(black);
			g.drawOval(circle[i][n - 2].x, circle[i][n - 2].y,
					circle[i][n - 2].width, circle[i][n - 2].height);
			g.drawOval(circle[i][n - 1].x, circle[i][n - 1].y,
					circle[i][n - 1].width, circle[i][n - 1].height);
		}

	}
	/**
	 * Toggles selection only when isSelectable. The Tool and the Ctrl-click dialog are handled
	 * whatever the selection setting.
	 */
	class SymMouse extends java.awt.event.MouseAdapter {
		public void mouseClicked(java.awt.event.MouseEvent event) {
			D.d("*JPic idNbr " + idNbr + "  " + fileName + " size " + getSize());
			if (isSelectable)
				selected = !selected;
			if (isSelectable)
				EC.beep(1);
			if (isSelectable) {
				repaint();
			}
			// Coordinates passed on are relative to this component.
			if (tool != null)
				sendHitToTool(event);
			int ctrlKey = event.getModifiersEx();
			D.d("ctrlKey  "+ ctrlKey);
			if (ctrlKey == 0x80 && answerName != null) {  	// only the Ctrl key held down
					cyletixDialog.setTextAndShow("The Answer Name for this Picture is: "+
							answerName);
			}
		}
	}

	private void sendHitToTool(java.awt.event.MouseEvent event) {
		tool.takeHit(this, event.getX(), event.getY());

	}


	/**
	 * Fields are appended without separators apart from the newline before the label.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		if (res != null && res.fileName != null) {
			buf.append("fileName=" + res.fileName);
		} else {
			buf.append("fileName.res = null");
		}
		if (isLabeled) {
			buf.append("\n aLabel= " + aLabel);
		}
		if (url != null) {
			buf.append("url = " + url.toString());
		}
		buf.append("isSelected = " + isSelected());
		return buf.toString();
	}
}

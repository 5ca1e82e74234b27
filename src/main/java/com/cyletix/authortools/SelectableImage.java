/*
 * An AWT component that shows one picture, located through a Resource and scaled to its own w by
 * h. It draws overlays on top of the picture: a two-pixel magenta frame when selected, filled
 * polygons, a red cross, single letters and ring-shaped circles, painted in that order so later
 * ones cover earlier ones. Drawing and size reporting use the w and h fields rather than the
 * component bounds, and setSize, setImage and the constructors copy these values to or from the
 * resource's w and h. Sizes change in 32-pixel steps through modifySize. Once setSelectable() has
 * run, a click toggles selection, and any Tool that has been set receives the hit.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.DisplayItem;
import com.cyletix.common.EC;
import com.cyletix.common.Resource;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.URL;

public class SelectableImage extends Component implements DisplayItem
{
	public	 String 	copyRight(){return  "Copyright 2014 by Jane Sample of Exampletown, USA, All rights reserved World Wide. jane@mail.example"; }
	/**
	 * Stays null until a fetch from the server succeeds; paint skips the picture while it is null.
	 */
	protected transient Image image;
	public Resource res; 
	/**
	 * gotIt turns true once the URL's stream has opened, after which getImageFromServer skips its
	 * second attempt; setImage clears it so the new file is fetched.
	 */
	public boolean isOnServer, gotIt, 
		selected, isLabeled;
	public boolean isSelectable = true;
	/**
	 * polyCnt and ltrCnt count the filled entries of the polygon and letter arrays; pmax is the
	 * number of circle slots set by initCircles and bounds the circle loop in paint.
	 */
	public int w, h, polyCnt,ltrCnt, pmax; 
	public int maxWidth = 608;
	public int maxHeight = 352;
	public	 int  	idNbr;
	public  String aLabel;

	URL url;
	Point cross = null;
	/**
	 * circle[k] holds one rectangle per ring of circle k, each ring one pixel smaller in radius
	 * than the one before, so a circle of thickness t is drawn as t concentric ovals.
	 */
	Rectangle[][] circle;
	boolean[] cirShowing;
	boolean[] labelShowing;
	int[] cirRadius, cirThickness;
	/**
	 * Fixed capacity: 24 polygons here, and 12 letters in the letter arrays below.
	 */
	Polygon[] poly = new Polygon[24];
	Color[]    polyColor =  new Color[24];
	Color[]    ltrColor = new Color[12];
	Color[] 	cirColor;
	char[]   		ltrs = new char[12];

	int[]  	ltrSize = new int[12];
	int[] 		ltrX = new int[12]; 
	int[] 		ltrY = new int[12];
  
	Color black = new Color(0,0,0);
	SymMouse aSymMouse;
	Tool tool;

	public SelectableImage() {
		setSize(0,0);}

	public SelectableImage(String fileName){
		// The size comes from what the Resource reports for the file; the fetch is then attempted.
		res = new Resource(fileName); 
		w = res.w;
		h = res.h;
		getImageFromServer();}

	// note this assumes you are handing it a picture location name proper, not a tmp name or dot name
	public void setImage(String fileName){
		res = new Resource(fileName);
		gotIt = false;
		// The new resource takes the component's current w and h, the reverse of the one-argument
		// constructor, which copies them from the resource.
		res.w = w;
		res.h = h;
		getImageFromServer();}
	// These are preferable to getBounds methods
	public int getW(){return w;}
	public int getH(){return h;}

	public SelectableImage(String fileName, int w, int h){
		// Set the original width & height of the file
		res = new Resource(fileName);
		// Both the resource and the component get the given size before the fetch.
		res.w = w;
		this.w = w;
		res.h = h;
		this.h = h;
		getImageFromServer();}



	public void setTool(Tool tool) { 	this.tool = tool;}

	public void setWidth(int w) {
		this.w = w;}

	public void setHeight(int h) {
		this.h = h;}

	public Point getLocation() {
		return super.getLocation();}
  
	/**
	 * Returns the logical width w, which can differ from the component's bounds until setBounds
	 * runs, for example inside modifySize.
	 */
	public int getWidth() {
		return w;}
  
	public int getHeight() {
		return h;}
  
	// This would be the same as getModifiedFileName
	public String getParameters() {
		return getParameters(false);}
  	
	public String getParameters(boolean includeSelectedStatus) {
		// The modified file name is built from the current w and h, so resizing changes it; if
		// asked, " selected=Yes" or " selected=No" is appended.
		StringBuffer buf = new StringBuffer(getModifiedFileName());
		if(includeSelectedStatus)
		{
			if(isSelected())
				buf.append(" selected=Yes");
			else
				buf.append(" selected=No");}
		return buf.toString();} 
  
	public void setBounds(Rectangle rec) {
		super.setBounds(rec);} 
  
	public Dimension getSize() {
		return super.getSize();}
  
	public void setParameters(String parm) {} // Not used yet
  
	public void setVisible(boolean b) {
		super.setVisible(b);  } 

	public int getX()
	{Rectangle rec = getBounds();
		return rec.x;}
  
	public int getY()
	{Rectangle rec = getBounds();
		return rec.y;}
  
	public Dimension getDimension() {
		// Reports the logical size w by h, not the component's bounds.
		Rectangle rec = getBounds();
		rec = getBounds();
		Dimension d = getSize();
		return new Dimension(w,h);} 	
	public void setidNbr(int  n) { idNbr = n;} 
	public Rectangle getBounds() {
		return super.getBounds();  }


	public boolean isSelectable(){
		return isSelectable;}

	public void setSelectable(boolean b){
		isSelectable = b ;}

	public void setSelectable(){
		// The null check lets this run only once, so repeated calls never register a second
		// listener that would toggle selection twice per click; the first call also marks the
		// image selected.
		if (aSymMouse == null)
		{
			aSymMouse = new SymMouse();
			addMouseListener(aSymMouse);
			isSelectable = true;
			setSelected(true);	}}

	public Dimension getImageSize() {
		return res.getImageSize();}

	public void setLabel(String s){
		isLabeled = true;
		aLabel = s;}
  
  	public void showLabel(){
  				isLabeled = true;}
  	  
	public String getLabel(){
		return aLabel;}

	public boolean isSelected() {
		return selected;}

	public void setSelected(boolean b){
		selected = b;}

	public void setLabelAndSelect(String s){
		aLabel = s;
		selected = true;}

	public boolean picIsOnServer(){ return res.resourceIsOnServer();}
	public boolean picIsValidFormat(){ return res.isValidPicFormat;}

 //If image or thumbnail exists on homepage as such this function will find it.
	public void getImageFromServer(){

		// Will always pick the modified if there is one
		if (res.fileIsModified)
		{url = res.getURL();
			// Opening and closing the stream only tests that the URL can be read; the Toolkit then
			// loads the image itself, and gotIt and isOnServer are set only after that test
			// passes.
			try{BufferedInputStream bis = new BufferedInputStream (
				url.openStream());
				bis.close();
				gotIt = true;
				image = getToolkit().getImage(url);
				isOnServer = true;} catch (IOException e){
				D.d("File "+url.toString() + " does not exist \n" + e);}}

		// Runs when the resource is not modified or the first attempt failed; a failure is only
		// logged and leaves image null.
		if (!gotIt) // If didn't get it yet
		{	url = res.getURL();
			try{BufferedInputStream bis = new BufferedInputStream (
				url.openStream());
				bis.close();
				gotIt = true;
				image = getToolkit().getImage(url);
				isOnServer = true;} catch (IOException e){
				D.d("File "+url.toString() + " does not exist \n" + e);}}}

	/**
	 * Overrides Component.setSize without calling it, so only the logical size and the resource
	 * change, not the bounds; the null check covers the no-argument constructor, where res is
	 * never set.
	 */
	public void setSize(int w, int h){
		this.w = w;
		this.h = h;
		if (res != null)
		{res.w = w;
			res.h = h;}}

	public void setToThumbnail(){
		// Sets only the logical size; the resource's size and the bounds stay as they were.
		w = 160;
		h = 160;}


	public String getModifierExtension(){
		return res.getModifierExtension();}


	public String getModifiedFileName(){
		return res.getDotName(getDimension());}
	
	// Each modifier char is a step count: codes above 96 shrink by (code - 96), others grow by (code - 64)
	// thus 64,96 are interpreted like 0 and the sign is reversed after 96
	// This assumes one char in the case of resources which are only x or y dim, and two in the
	// case of most others; a leading '-' leaves the width unchanged
  	//return true if a size modification would have made the size zero or negative
	public boolean modifySize(String modExt){
		// Example: "BC" gives 66-64 = 2 and 67-64 = 3, so the width grows by 64 pixels and the
		// height by 96. "ab" gives -(97-96) = -1 and -2, so they shrink by 32 and 64. An empty
		// string returns at once without touching the bounds, and a string of three or more
		// characters passes 0, 0.
		int len = modExt.length();
		if (len == 0)
			return false;		
		int wModifyer = 0, hModifyer = 0;
		// With two characters the second always sets the height step, and a leading '-' leaves
		// wModifyer at 0, which means no width change.
		if (len == 2)
		{hModifyer = modExt.charAt(1);
			if (modExt.charAt(0) != '-')
				wModifyer = modExt.charAt(0);}
		else if (len == 1)
			wModifyer = modExt.charAt(0);
		if (wModifyer != 0)
		{if (wModifyer > 96)
			wModifyer =  -(wModifyer - 96);
		else
			wModifyer -= 64;}
		if (hModifyer != 0)
		{if (hModifyer > 96)
			hModifyer = -(hModifyer - 96);
		else
			hModifyer -= 64;}
		return modifySize(wModifyer, hModifyer);}

	// obide any modifications which would make the size overflow the maximums
	// 0 indicates no change
	public boolean modifySize(int wModifyer, int hModifyer){
		// prob is set only when a shrink would reach zero or below; a grow refused at the maximum
		// beeps but leaves it false.
		boolean prob = false;
		// check width
		if (wModifyer != 0)
		{if (w >= 608 && wModifyer >= 0)
			EC.beep(1);
		else if (w + wModifyer*32> 0)
			w+= wModifyer*32;
		else
		{EC.beep(1);
			prob = true;}}
		// check height
		if (hModifyer != 0)
		{if (h >= 352 && hModifyer >= 0)
			EC.beep(1);
		else if (h + hModifyer*32 > 0)
			h+= hModifyer*32;
		else
		{EC.beep(1);
			prob = true;}}
		// do it

		Rectangle rec = getBounds();
		// Bounds are reset even when nothing changed, keeping the position. Growth is refused only
		// once 608 or 352 is reached, so a width of 600 with a step of +1 becomes 632.
		setBounds(rec.x,rec.y, w, h);
		return prob;}

	public void modifyToFit(int maxWidth, int maxHeight){
		// Rounds each limit down to a multiple of 32 and centres the result; 620 by 360 gives 608
		// by 352 placed at (6, 4).
		w = (maxWidth / 32) * 32;
		h = (maxHeight / 32) * 32;
		int x = (maxWidth - w) / 2;
		int y = (maxHeight - h) / 2;
		setBounds(x,y,w,h);}

	public void initCross(int x, int y){
		cross = new Point(x,y);}

	/**
	 * Must run before addCircle or showAllCircles: pmax is the number of circle slots and n the
	 * most rings any one circle may have.
	 */
	public void initCircles(int pmax, int n){
		this.pmax = pmax;
		circle = new Rectangle[pmax][n];
		cirRadius = new int[pmax];
		cirThickness = new int[pmax];
		cirColor = new Color[pmax];
		cirShowing = new boolean[pmax];}


	public void showAllCircles(){
		// Every slot from 0 to pmax-1 needs a prior addCircle, because paint reads the rings of
		// each showing slot.
		for (int i = 0; i < pmax; i++)
			cirShowing[i] = true;
		repaint();}

	public void addCircle(int x, int y, int radius, int thickness, Color c, int nbr){
		// nbr must be below pmax, and thickness must be at least 2 and at most the n given to
		// initCircles, since paint reads rings 1 and n-1. Radius 10 with thickness 4 gives rings
		// of radius 10, 9, 8 and 7, all centred on (x, y).
		cirColor[nbr] =  c;
		cirShowing[nbr] = true;
		cirThickness[nbr] = thickness;
		cirRadius[nbr] = radius;
		for (int i = 0; i < thickness; i++)
		{circle[nbr][i] = new Rectangle(x - radius,y - radius,2*radius, 2*radius);
			radius--;}
		repaint();}

	public void relocateCircle(int x, int y, int radius, int nbr){
		// Reuses the thickness stored by addCircle, so only the centre and outer radius change.
		for (int i = 0; i < cirThickness[nbr]; i++)
		{circle[nbr][i] = new Rectangle(x - radius,y - radius,2 * radius, 2 * radius);
			radius--;}
		repaint();}

  
	public void addPoly(Polygon p, Color c){
		polyColor[polyCnt] = c;
		poly[polyCnt] = p;
		polyCnt++;}

	public void addLtr(char ltr, int size, Color c, Rectangle r){

		// size is an index from 0 to 4 into these point sizes.
		int [] textSizeProgression = {1, 18, 24, 36, 48};
		ltrSize[ltrCnt] = textSizeProgression[size];
		ltrColor[ltrCnt] = c;
		ltrX[ltrCnt] = r.x;
		// drawChars places text by its baseline, so the letter sits on the rectangle's bottom
		// edge.
		ltrY[ltrCnt] = r.y + r.height;
		ltrs[ltrCnt] = ltr;
		ltrCnt++;}
  	
  public void paint(Graphics g) {
	  
	// The picture is stretched to the logical w by h, not to the bounds.
	if (image != null) g.drawImage(image, 0,0,w,h,this);
    if(selected) {
      g.setColor(Color.magenta);
      Rectangle tmp = getBounds();
      // Two nested one-pixel rectangles just inside the edge make a two-pixel frame.
      g.drawRect(0,0,w -1,h -1);
      g.drawRect(1,1,w -3,h -3);}
    for (int i = 0; i < polyCnt; i++)
    {	g.setColor(polyColor[i]);
      g.fillPolygon(poly[i]);}
    if (cross != null)
    {g.setColor(new Color(255, 0, 0));
      // Each arm is 100 pixels long and 2 wide, centred on the cross point.
      g.fillRect(cross.x - 1, cross.y - 50, 2, 100);
      g.fillRect(cross.x - 50, cross.y - 1, 100, 2);}
    for (int i = 0; i < ltrCnt; i++)
    {	g.setColor(ltrColor[i]);
      g.setFont(new Font("Dialog", Font.BOLD, ltrSize[i]));
      // Draws only the i-th entry of ltrs, with that letter's own colour and size.
      g.drawChars(ltrs, i, 1, ltrX[i], ltrY[i]);}

    for (int i = 0; i < pmax; i++)
    { if (cirShowing[i])
      {int n = cirThickness[i];
        g.setColor(black);
        g.drawOval(circle[i][0].x, circle[i][0].y,circle[i][0].width, circle[i][0].height);
        g.drawOval(circle[i][1].x, circle[i][1].y,circle[i][1].width, circle[i][1].height);
        g.setColor(cirColor[i]);
        // The two outer and two inner rings are black around the coloured ones, so a thickness of
        // 4 or less draws only black rings.
        for (int j = 2; j < n - 2; j++)
          g.drawOval(circle[i][j].x, circle[i][j].y,circle[i][j].width, circle[i][j].height);
        g.setColor(black);
        g.drawOval(circle[i][n - 2].x, circle[i][n - 2].y,circle[i][n - 2].width, circle[i][n - 2].height);
        g.drawOval(circle[i][n - 1].x, circle[i][n - 1].y,circle[i][n - 1].width, circle[i][n - 1].height);} }
    repaint();}

  class SymMouse extends MouseAdapter
  {
    public void mouseClicked(MouseEvent event)
    {
      // Only a selectable image toggles and beeps, but the tool still receives every click.
      if (isSelectable)
      {	selected =  !selected;
        EC.beep(1);
        repaint();
      }
      if (tool != null)
        sendHitToTool(event);
    }
  }
  /**
   * Passes this image and the click position in this component's own coordinates.
   */
  private void sendHitToTool(MouseEvent event) { tool.takeHit(this, event.getX(), event.getY());}

  public String toString()
  {StringBuffer buf = new StringBuffer();
    buf.append("fileName=" + res.fileName);
    if (isLabeled)
      buf.append("\n aLabel= " + aLabel);
    buf.append("url = " + url.toString());
    buf.append("isSelected = " + isSelected());
    return buf.toString();}

	 
}

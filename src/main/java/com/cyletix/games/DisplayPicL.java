/*
 * Draws, on top of the base picture, a red cross, two sets of rings around an answer point, and a
 * list of data points shown as colored dots, single letters, code strings or names. Callers size
 * the stores first: setGameLPointDisplayMax before addGameLPointDisplay. For rings they call
 * initMedRng or initAvgRng, plus setAnswerL, before adding any, because each ring is a square
 * bounding box centred on answerL. Each point position and ring box is kept twice, as added and as
 * currently drawn, so adjustAllPts can rescale from the panel's original size whenever paint runs
 * with adjustPointsOnResize set. Both ring sets index the one rngColor array by slot, so a later
 * init call discards colors already stored.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.TakesHits;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

@SuppressWarnings("restriction")
public class DisplayPicL extends DisplayPic {

	/**
	 * Current cross position; while null, paint draws no cross.
	 */
	Point cross = null;	
	/**
	 * Position given to initCross, the fixed base that adjustAllPts scales from.
	 */
	Point origCross = null;
	/**
	 * Capacity set by setGameLPointDisplayMax; it is 0 before that call, so setPointTable then
	 * throws on any non-empty list.
	 */
	int maxDataPoints;
	int displayPtsUpperBoundsptSize;
    DisplayPoint [] displayPoint ;
	int ptCnt;
	/**
	 * Ring boxes as drawn; orgMedRngRadius holds the same boxes as first added and is read only
	 * when rescaling.
	 */
	Rectangle [] medRngRect;
	Rectangle [] orgMedRngRadius;
	/**
	 * Rings added so far; paint and adjustAllPts loop up to this count, not up to medRngMax.
	 */
	int medRngCnt;
	int medRngMax;
	Rectangle [] avgRngRect;
	Rectangle [] orgAvgRngRadius;
	String [] avgRngTitle;
	String [] medRngTitle;
	int avgRngMax;
	int avgRngCnt;
	/**
	 * Base size for points: dots and hot spots use radius ptSize+1, and text fonts use size
	 * 2*ptSize+1.
	 */
	int ptSize;

	/**
	 * Centre of every ring; while null, the ring add and recalc methods throw
	 * NullPointerException.
	 */
	Point answerL;
	
	/**
	 * Positions as added, copied so that repeated rescaling never compounds.
	 */
	Point[] origPt ;
	/**
	 * The caller's own Point objects, so adjustAllPts moves points the caller still holds.
	 */
	Point[] pt;
   	String[]  ptStringGp;
   	String[]  ptStringICode;
   	String[]  ptStringName;
  	/**
  	 * One-char arrays so paint can pass each letter straight to drawChars.
  	 */
  	char[][]  ptLtr;

  	

	/**
	 * paint draws points in one style only, taking the first true flag in this order: dots,
	 * letters, codes, names.
	 */
	public boolean displayColorPoints = true;
	public boolean displayLtrs = false;
	public boolean displayICodes = false;
	public boolean displayAvgRing = false;
	public boolean adjustPointsOnResize = false;
	public boolean displayMedRing = false;
	public boolean displayNames = false;

	
	/**
	 * Visibility per point, same index as pt; paint skips false entries.
	 */
	public boolean[] pointShowing ;
	public boolean[] avgRngShowing ;
	public boolean[] medRngShowing ;
	
	
	public DisplayPicL(String name) {
		super(name);
	}
	
	public DisplayPicL(TakesHits hittxtParent, String name) {
		super(hittxtParent, name);
	}

	/**
	 * Replaces visibility with a fresh all-false array and sets only the listed indices true;
	 * duplicates are harmless, and an index outside 0..maxDataPoints-1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setPointTable(int[] list) {
		pointShowing = new boolean[maxDataPoints];
		for (int i = 0; i<list.length; i++){
			pointShowing[list[i]]= true;
		}
		repaint();
	}
	     
	  public   void initCross(int x, int y) {
		  // Two separate Point objects, so moving cross leaves origCross intact as the scaling
		  // base.
		  cross = new Point(x,y);
		  origCross = new Point(x,y);
	   }

	public void setAvgRing(boolean state) {
		displayAvgRing = state;
	    repaint();
	    D.d("AvgRing now =   "+state);
		
	}
	public void setMedRing(boolean state) {
		displayMedRing = state;
		 repaint();
		 D.d("MedRing now =   "+state);
	}
	
	
	/**
	 * No repaint here, so the rings stay on screen until the next paint.
	 */
	public void setNoRings(){
		displayMedRing = false;
		displayAvgRing = false;
	}

   /**
    * Clears all four point styles, then sets the one named; any other char leaves none set, and
    * paint then draws no points.
    */
   public void setDisplayType(char typ){
	D.d("setDisplayType "+typ); 
	displayType = typ;
     displayColorPoints = false;
     displayLtrs = false;
     displayICodes = false;
     displayNames= false;
    
	switch (typ){
	case 'P': displayColorPoints = true;
	          break;
	case 'L': displayLtrs  = true;
	          break; 
	// With 'I' both codes and names are set, but paint checks codes first and returns, so only
	// codes are drawn.
	case 'I': displayICodes  = true;
	          // falls through: 'I' also turns on the names
	case 'N': displayNames= true;
	          break;
	}
	repaint();
   }
   
   /**
    * Allocates the median-ring stores for count rings and resets the count; it also replaces
    * rngColor, dropping the colors of either ring set added earlier.
    */
   public void initMedRng(int count){
	   medRngMax = count;
	   medRngShowing = new boolean[count];
	   orgMedRngRadius = new Rectangle[count];
	   medRngRect  = new Rectangle[count];
	   medRngTitle = new String[count];
       rngColor = new Color[count];
	   medRngCnt = 0;
   }
   
   public void initAvgRng(int count){
	   avgRngMax = count;
	   avgRngShowing = new boolean[count];
	   orgAvgRngRadius = new Rectangle[count];
	   avgRngRect = new Rectangle[count];
	   avgRngTitle = new String[count];
       rngColor = new Color[count];
	   avgRngCnt = 0;
	   
	   
   }
   
   /**
    * Must be called before any ring is added or recalculated.
    */
   public void setAnswerL(int x, int y){
	   answerL = new Point(x,y);
   }
   
   /**
    * Rings past medRngMax are dropped silently. The box has side 2*radius around answerL: with
    * answerL (200,150) and radius 40 it is Rectangle(160,110,80,80). The two copies are separate
    * objects, so rescaling medRngRect leaves the original untouched.
    */
   public void addMedDistRng(int  radius, String title, Color color){
	   D.d(medRngCnt + "  addMedDistRng "+radius + " Max= "+medRngRect.length);
	   if (!(medRngCnt < medRngMax)){
		   return;
	   }else{
	   medRngShowing[medRngCnt] = true;
	   orgMedRngRadius[medRngCnt] = new Rectangle((int)answerL.getX() - radius, (int)answerL.getY() - radius, radius *2, radius*2);
	   medRngRect[medRngCnt] = new Rectangle((int)answerL.getX() - radius, (int)answerL.getY() - radius, radius *2, radius*2);
       medRngTitle[medRngCnt] = title; 
       rngColor[medRngCnt] = color;
	   medRngCnt++;
	   }
   }
   
   /**
    * Works the same way for the average set; both sets write the same rngColor slot for equal
    * indices.
    */
   public void addAvgDistRng(int radius, String title, Color color){
	   D.d(avgRngCnt + "  addAvgDistRng "+radius + " Max= "+avgRngRect.length);
	   if (!(avgRngCnt < avgRngMax)){
		   return;
	   }else{
	   avgRngShowing[avgRngCnt] = true;
	   orgAvgRngRadius[avgRngCnt] = new Rectangle((int)answerL.getX() - radius, (int)answerL.getY() - radius, radius *2, radius*2);
	   avgRngRect[avgRngCnt] = new Rectangle((int)answerL.getX() - radius, (int)answerL.getY() - radius, radius *2, radius*2);
       avgRngTitle[avgRngCnt] = title; 
       rngColor[avgRngCnt] = color;
	   avgRngCnt++;
	   }
   }
  
   
   
   /**
    * Rebuilds only the drawn box, and n is not checked against medRngCnt. The kept original is
    * unchanged, so a rescale in paint replaces this box with the scaled original.
    */
   public void recalcMedDistRng(int n, int radius ){	   
	   medRngRect[n] = new Rectangle((int)answerL.getX() - radius, (int)answerL.getY() - radius, radius *2, radius*2);
   }
   
   public void recalcAvgDistRng(int n, int radius ){
	   
	   avgRngRect[n] = new Rectangle((int)answerL.getX() - radius, (int)answerL.getY() - radius, radius *2, radius*2);
   }


/**
 * Resets ptCnt and replaces the arrays, so points added earlier are dropped; it also creates a new
 * hot-spot manager for max spots.
 */
public void setGameLPointDisplayMax(int  max, int size){
	 maxDataPoints = max;	 
	 	 displayPoint = new DisplayPoint[max];
	 	 createHotSpotManager(max);
		 pointShowing = EC.getTrueBooleanArray(max);		
	 	 pt = new Point[max];
	  	 
	   	 ptStringGp    = new String[max];
	   	 ptStringICode = new String[max];
	   	 ptStringName   = new String[max];

	  	 ptColor  = new Color[max];
	     origPt  = new java.awt.Point[max];
	 	 pt  = new java.awt.Point[max];
		 ptLtr   = new char[max][1];
		 ptColor = new Color[max];
		 ptSize  = size;
		 ptCnt   = 0;
	 }   

/**
 * At capacity the point is ignored. The hot-spot text has three lines: "Group # " plus strGp, then
 * the code, then the name. The spot is a square of side 2*(ptSize+1) around the point: with ptSize
 * 4 and point (100,60) it spans (95,55) to (105,65), matching the drawn dot. adjustAllPts does not
 * move it.
 */
public void addGameLPointDisplay(Point point,  String strGp,
		              String strICode,   String name, char ltr, int gpNbr){
	
	if (ptCnt ==  maxDataPoints){
		 D.d("***ERROR****DisplayPicL.addGameLPointDisplay  PtCnt == maxDataPoints "+maxDataPoints);
		  return;
	}
	D.d("DisplayPicL.addGameLPointDisplay  ICod= "+strICode+ " gpNbr= "+ gpNbr);
	displayPoint[ptCnt] = new DisplayPoint(point,  ltr, strICode, name, 9, gpNbr);

	int px = (int)point.getX();
	int py = (int)point.getY();

	origPt[ptCnt] = new Point(px,py);
	pt[ptCnt]  = point;
		// The "* " prefix is part of what paint draws in code and name mode.
		ptStringICode[ptCnt]  = "* "+strICode;	
		ptStringName[ptCnt]  = "* "+name ;	
		ptLtr[ptCnt][0] = ltr;
	    ptColor[ptCnt] = EC.getBGColorAFromIndex(gpNbr);
		
	    StringBuffer sb = new StringBuffer();

	    sb.append("Group # ");sb.append(strGp);sb.append("\n");
	    sb.append(strICode);sb.append("\n");
	    sb.append(name);sb.append("\n");
		int psize = ptSize+1;
	    hotSpotManager.addSpot(sb.toString(), px - psize,  py - psize, psize * 2, psize * 2);

     	ptCnt++;
}
  

/**
 * Scales every kept original by the current size over origW and origH, so points and rings follow
 * a resized panel without drift. Example: origW 400 and width now 600 give changeW 1.5, so a ring
 * box with x 160 and width 80 becomes x 240 and width 120. Width and height scale separately, so
 * rings turn into ovals when the aspect ratio changes; the casts truncate toward zero.
 */
public void adjustAllPts(){
	  Dimension dim = this.getSize();
	  int newW = (int)dim.getWidth();
	  int newH = (int)dim.getHeight();
	  // The float cast comes before the division; integer division here would give only whole
	  // ratios.
	  float changeW = (float)newW/origW;
	  float changeH = (float)newH/origH;
	  D.d("changeW= "+changeW);
	  D.d("changeH= "+changeH);
	  D.d("avgRngCnt= "+avgRngCnt);
	  // A NullPointerException here, for example with no cross set or ring arrays never
	  // initialized, silently ends the rest of this block; the point loop below still runs.
	  try{
		  for (int i= 0; i<avgRngCnt; i++) {
			  D.d("(orgAvgRngRadius[i] == null) "+(orgAvgRngRadius[i] == null)); 
			  int nx = (int)(((orgAvgRngRadius[i]).x)*changeW);
			  int ny = (int)(((orgAvgRngRadius[i]).y)*changeH);	  
			  int nw = (int) (((orgAvgRngRadius[i]).width)*changeW);
			  int nh = (int)  (((orgAvgRngRadius[i]).height)*changeH);
			  avgRngRect[i] = new Rectangle(nx, ny, nw, nh );       
		  }
		  
		  for (int i = 0; i<medRngCnt; i++){
			  int nx = (int)(((orgMedRngRadius[i]).x)*changeW);
			  int ny = (int)(((orgMedRngRadius[i]).y)*changeH);	  
			  int nw = (int) (((orgMedRngRadius[i]).width)*changeW);
			  int nh = (int)  (((orgMedRngRadius[i]).height)*changeH);
			  medRngRect[i] = new Rectangle(nx, ny, nw, nh );       
		  } 
		  
		  
		  int ncx, ncy ;
		  ncx =  (int)(((origCross).x)*changeW);
		  ncy = (int)(((origCross).y)*changeH);
		  cross.move(ncx,ncy);
		  
	  }catch (NullPointerException npe) {}
	  
	  // Moves the points in place; origPt is only read, so each call starts from the same base.
	  for (int i = 0; i<ptCnt; i++){
		int ncx = (int)(origPt[i].x*changeW);
		int ncy = (int)(origPt[i].y*changeH);
		pt[i].move(ncx, ncy);
	  }
  }

   /**
    * Later drawing covers earlier: base picture, then cross, median rings, average rings and
    * points on top.
    */
   public void paint(Graphics g){
  
	   super.paint(g);
	  if (adjustPointsOnResize){
    	adjustAllPts();
	  }
   
	if (cross != null){
	 g.setColor(new Color(255, 0, 0));
	  // Cross arms are 100 pixels long and 2 pixels thick, centred on cross.
	  g.fillRect(cross.x-1, cross.y-50, 2, 100);
	  g.fillRect(cross.x-50, cross.y-1, 100, 2);
    }
	
	if  (displayMedRing) {  	
		for (int i=0; i<medRngCnt; i++){
			 if (medRngShowing[i]){
	               g.setColor(rngColor[i]);
	                // Four ovals, each inset one more pixel, give a ring band four pixels thick
	                // that grows inward from the box.
	                g.drawOval(medRngRect[i].x,  medRngRect[i].y, 
                         medRngRect[i].width,  medRngRect[i].height);
	                g.drawOval(medRngRect[i].x+1,  medRngRect[i].y+1, 
	                		  medRngRect[i].width-2,  medRngRect[i].height-2);
	                g.drawOval(medRngRect[i].x+2,  medRngRect[i].y+2, 
	                		  medRngRect[i].width-4,  medRngRect[i].height-4);
	                g.drawOval(medRngRect[i].x+3,  medRngRect[i].y+3, 
	                		  medRngRect[i].width-6,  medRngRect[i].height-6);
                // A null title throws here; an empty one skips the label. Otherwise the label is
                // drawn in bold 16-point Dialog at the box's right edge, halfway down.
                int len = medRngTitle[i].length();
                if (len > 0 ){
		 	      g.setFont(new java.awt.Font("Dialog", 1, 16));
				
					char [] chars = medRngTitle[i].toCharArray();
					         g.drawChars( chars ,  0,  len, medRngRect[i].x +medRngRect[i].width,  (medRngRect[i].y+medRngRect[i].height/2));
					  }
			
			 }			
		}
       }

	 // Drawn after the median rings, so these lie on top where the two overlap.
	 if  (displayAvgRing) {		
		 for (int i=0; i<avgRngCnt; i++){
			 if (avgRngShowing[i]){
			    D.d("avgRngShowing "+i );
				 g.setColor(rngColor[i]);
                g.drawOval(avgRngRect[i].x,  avgRngRect[i].y, 
                           avgRngRect[i].width,  avgRngRect[i].height);
                g.drawOval(avgRngRect[i].x+1,  avgRngRect[i].y+1, 
       		               avgRngRect[i].width-2,  avgRngRect[i].height-2);
                g.drawOval(avgRngRect[i].x+2,  avgRngRect[i].y+2, 
     		               avgRngRect[i].width-4,  avgRngRect[i].height-4);
                g.drawOval(avgRngRect[i].x+3,  avgRngRect[i].y+3, 
     		               avgRngRect[i].width-6,  avgRngRect[i].height-6);
           int len = avgRngTitle[i].length();
           if (len > 0 ){
 		 g.setFont(new java.awt.Font("Dialog", 1, 16));
		    char [] chars = avgRngTitle[i].toCharArray();
		         g.drawChars( chars ,  0,  len, avgRngRect[i].x +avgRngRect[i].width,  (avgRngRect[i].y+avgRngRect[i].height/2));
           }
			 }
		 }
	 }
	// Only the first enabled style is drawn, because each branch returns.
	if (ptCnt > 0){
		 if ( displayColorPoints) {
			 int psize = ptSize+1;
		        for (int i= 0; i < ptCnt ; i++){
		            // Stops at the first empty slot, so later points are not drawn even if they
		            // are marked showing.
		            if (pt[i]==null) break;
		           if  (pointShowing[i]){
		        	 
		        	   g.setColor(ptColor[i]);        	   
		        	   // The dot's diameter is 2*(ptSize+1), the same square as the point's hot
		        	   // spot.
		        	   g.fillOval( pt[i].x-psize, pt[i].y-psize, psize*2, psize*2);
		           }
		         }
		        return;
		 } 
		  
		   if ( displayLtrs) {
			    // With ptSize 4, half is 2 and the font size is 9; the letter starts at x-2 with
			    // its baseline at y+2, which roughly centres it.
			    int half = ptSize/2;
		        for (int i= 0; i < ptCnt ; i++){
		           if (pointShowing[i]){
		        	 
		        	   g.setColor(ptColor[i]);
		        	   g.setFont(new Font("Dialog", Font.BOLD, 1 + (ptSize)*2 ) );
		        	   g.drawChars(ptLtr[i],0, 1, pt[i].x-half, pt[i].y+half);
		                                       		 
		           }
		         }
		        return;
		 } 
		 
		   if ( displayICodes) {
		        g.setFont(new Font("Dialog", Font.BOLD, (ptSize *2 + 1) ) );
		         int half = ptSize/2;
		        for (int i= 0; i < ptCnt ; i++){
		           if (pointShowing[i]){
		        	   g.setColor(ptColor[i]);
		        	   // The text starts ptSize left of the point, with its baseline ptSize below.
		        	   g.drawString(ptStringICode[i], pt[i].x - ptSize, pt[i].y + ptSize);
		         }		         
		       } 
		        return;
		   }		 
		   
		   if ( displayNames) {
			   g.setFont(new Font("Dialog", Font.BOLD, (ptSize *2 + 1) ) );
		         int half = ptSize/2;
		        for (int i= 0; i < ptCnt ; i++){
		           if (pointShowing[i]){
		        	   g.setColor(ptColor[i]);
		        	   g.drawString(ptStringName[i], pt[i].x - ptSize, pt[i].y + ptSize);
		         }		         
		       } 
		        return;
                }	 
	     }
 }
   
   /**
    * Passes hit text up to the parent held by the base class and returns its answer.
    */
   public boolean txtHitParent(String hiTxt) {
	   D.d("txtHitParent "+hiTxt);  
	   return parent.txtHit(hiTxt);
   }



class Ring {
    int radius;
    String title;
     Color color;

   Ring(int radius, String title, Color color){

}

}

 /**
  * Record of one added point; it holds the caller's Point, not a copy.
  */
 class DisplayPoint {
	   Point point; 
	   char ltr; 
	   String iCode;
	   String name;
	   int size; 
	   int gpNbr;  // group number, also picks the color
       Color color;

	DisplayPoint(Point pt, char lt, String iCode, String name, int size, int gpNbr){
        point   = pt;
        ltr     = lt;
        this.iCode = iCode;
        this.name = name;
        this.gpNbr = gpNbr;
        
        this.color = EC.getBGColorAFromIndex(gpNbr);
		
	}
	   
  }
 
 }

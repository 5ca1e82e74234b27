/*
 * Places a list of item sizes inside an area whose origin is hos,vos and whose size is ww by hh.
 * Callers append sizes to dem through addImage or addComponent, then call layout, which writes one
 * rectangle per item into rec. When every size matches, the items go into a grid; otherwise they
 * flow left to right in rows that wrap at the right edge and can then be centred as a block. Both
 * arrays have fixed capacity 36, so a 37th add throws ArrayIndexOutOfBoundsException.
 */
package com.cyletix.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

public class ImageLayOutManager {

  /**
   * rec[i] is the placed rectangle for the size in dem[i]; rec is valid only after layout.
   */
  public  Rectangle[] rec = new Rectangle[36];
  public Dimension[] dem = new Dimension[36];
  
  /**
   * runHos and runVos are the layout cursor, and they keep their last values after a layout
   * finishes.
   */
  public int hos, vos, hh, ww, runHos, runVos;
  public int recCnt;
  public int rowCnt;
  /**
   * Set only by layout when centring is on.
   */
  public int adjustedHos, adjustedVos;
  boolean center = true;
  public int border = 4;
  
  /**
   * Used only by the grid layout, where strtHOffset is added to the start x and strtWOffset to the
   * start y.
   */
  public int strtHOffset = 20;
  public int strtWOffset = 30;
  
  /**
   * Clears only the count; old array entries stay until overwritten.
   */
  public void reset() { recCnt = 0; }  
  
  public ImageLayOutManager( Rectangle rec) {
	  this(rec.x, rec.y, rec.width, rec.height);
  }
  
  public ImageLayOutManager(int hos, int vos, int ww, int hh ) {
	D.d("ImageLayOutManager  hos="+hos+"vos=  "+vos+"  ww="+ww+"hh=   "+hh );
    this.hos = hos;
    this.vos = vos;
    this.ww  = ww;
    this.hh  = hh;
  }
  
  public void resetSize( int ww, int hh ) {
	  setSize( ww, hh );
  }
  
  public void setSize( int ww, int hh ) {
	  this.ww  = ww;
	  this.hh  = hh;
  }
  
  public void setBorder( int b ) {
	  border = b;
  }
  public void setOffsets( int h, int w ) {
	  strtHOffset = h;
	  strtWOffset = w;
  }
  
  /**
   * Swaps entry i with i-1 in both arrays, so i must be at least 1; moveImageForward needs i+1
   * within capacity.
   */
  public void moveImageBackward(int i){
    Rectangle rectan = rec[i-1];
    rec[i-1] = rec[i];
    rec[i] = rectan;
    Dimension d = dem[i-1];
    dem[i-1] = dem[i];
    dem[i] = d;
  }
  public void moveImageForward(int i){
    Rectangle rectan = rec[i+1];
    rec[i+1] = rec[i];
    rec[i] = rectan;
    Dimension d = dem[i+1];
    dem[i+1] = dem[i];
    dem[i] = d;
  }
  
  /**
   * hh is added to the width and ww to the height of the stored size.
   */
  public  void adjustSize(int recNbr, int hh, int ww){
    dem[recNbr].width += hh;
    dem[recNbr].height += ww;
  }
  
  /**
   * Widens ww by the picture width when the cursor left by the last layout plus that width would
   * pass ww.
   */
  public void addImageAndExtend(JPic pic) {
    int runningHos = runHos;
    int cw = pic.getWidth();
    if(( runningHos + cw) > ww)
      ww +=pic.getWidth();
    addImage(pic);
  }
  
  public void addImage(JPic[] pic) {
    for( int i =0; i < pic.length; i++){
        addImage( pic[i]);
    }
  }
  
  public void addImage(JPic pic) {
    D.d("addImage  pic= "+pic);
    D.d(" addImage ="+pic.h+"  "+pic.w);
    // Only the picture's resource size is recorded.
    addImage(pic.res);
  }
  public void addImage( Picture pic) {
     addImage(pic.res);
  }
  
  public void addComponent(Component com) {
    D.d(recCnt+" ILM addComponent ="+com.getWidth()+"  "+com.getHeight());
    D.d("ILM c.getSize()  ="+com.getSize());
    Dimension d = new Dimension(com.getWidth(), com.getHeight())	;
    D.d("d  ="+d);
    dem[recCnt++] = d;
    D.d("recCnt  ="+recCnt);
    
  }
  
  public void addImage( Resource res) {
      dem[recCnt++] = new Dimension(res.w, res.h);
  }
  public void addImage( String n ) {
    Resource res = new Resource(n);
    addImage(res);
  }
  
  /**
   * Reads dem[0], so at least one item must be stored; a single item counts as the same size.
   */
  private boolean allResTheSameSize(){
    D.d( " allResTheSameSize() recCnt="+recCnt);

	int startingWidth = dem[0].width;
	int startingHeight = dem[0].height;
    
    for(int i=1; i<recCnt; i++){
      if( dem[i].width != startingWidth) return false;
      if( dem[i].height != startingHeight) return false;
    }
    return true;
  }
  
  /**
   * Grid for equal-sized items: 6 gives 3x2, 8 gives 4x2, 9 gives 3x3, 10 gives 5x2, 12 gives 4x3,
   * 16 gives 4x4, and any other count gives 2x2, widened until every item has a cell. The cell
   * count can exceed recCnt, so extra cells may be made.
   */
  public void xByXLayout(){
    D.d("xByXLayout() "+
        " dem[0].width= "+dem[0].width+
        " dem[0].height "+dem[0].height+
        " recCnt= "+recCnt);
    int w=0; int h=0;
    
    int rowCnt =0;
    int xCnt = 2;
    int yCnt = 2;
    if( recCnt == 6){ xCnt = 3; yCnt = 2;}
    else if( recCnt == 8){ xCnt = 4; yCnt = 2;}
    
    else if( recCnt == 9){ xCnt = 3; yCnt = 3;}
    else if( recCnt == 10){ xCnt = 5; yCnt = 2;}
    else if( recCnt == 12){ xCnt = 4; yCnt = 3;}
    else if( recCnt == 16){ xCnt = 4; yCnt = 4;}
    // Grows the smaller side until every item fits, e.g. 7 items: 2x2 becomes 3x2, then 3x3.
    while( xCnt * yCnt < recCnt){
      if( xCnt <= yCnt) xCnt++;
      else yCnt++;
    }
    
    D.d( " rowCnt ="+yCnt+"  "+xCnt);
    // Starts at the offsets from hos and vos. Each step adds the size plus border, e.g. hos 0,
    // width 100 and border 4 give x of 20, 124, 228.
    runHos = hos + strtHOffset;
    runVos = vos + strtWOffset;
    
    // Every cell takes the first item's size, which holds because all sizes match.
    w = dem[0].width;
    h = dem[0].height;
    
    // This rowCnt is a local count of rectangles written, and it can exceed recCnt.
    for(int j=0; j < yCnt; j++){
      
      for(int i=0; i < xCnt; i++){
        rec[rowCnt++] = new Rectangle( runHos,  runVos,
						    	              w,  h);
        D.d( j+"  "+i+" rec[runningCount -1] ="+rec[rowCnt -1] +"  "+rowCnt);
        
        runHos += w+border;
      }
      runVos += h+border;
      runHos = hos + strtHOffset;
    }
    
  }
  
  public void layout(){
    
    int maxVPxl = 0;
    int rowCnt = 0;
    
    
    D.d("ImageLayOutManager"+
        " layout() Top recCnt= "+recCnt+
        " hos= "+hos+
        " vos= "+vos+
        " ww= "+ww+
        " hh=  "+hh+
        " Center=  "+center);
    
    if( allResTheSameSize()) {
      D.d(" allResTheSameSize() ");
      xByXLayout();
      return;
    }
    
    // The flowing layout starts at the bare origin, without the grid offsets.
    runVos = vos;
    runHos = hos;
    int totalHeight = 0;
    int totalWidth  = 0;
    int runningRowWidth = 0;
    int theRightSide = ww+hos;
    // Holds one row width for every possible row.
    int[] maxOfAllWidths = new int[recCnt + 1];
    
    for( int i = 0; i < recCnt; i++){
    
      int w = dem[i].width;
      int h = dem[i].height;
      
      // Wraps when an item would pass the right edge, e.g. with hos 0 and ww 300, widths of 120
      // sit at x 0 and 121, and the third, ending at 362, starts a new row.
      if( (runHos + w )> theRightSide){
        runHos = hos;
        // The new row starts one pixel below the previous row's tallest item.
        runVos += (maxVPxl + 1);
        maxVPxl = 0;
        rowCnt++;
        runningRowWidth = 0;
      }
      
      // Sums item widths per row; the 1-pixel gaps are not counted.
      maxOfAllWidths[rowCnt] += w;
      
      // always record the width upto this position
      if( totalWidth < runHos) totalWidth = runHos;
      
      // Always adjust the max vert Pointel
      if( maxVPxl < h ) maxVPxl = h;
      rec[i] = new Rectangle(runHos,runVos, w,h);
      D.d( i+" rec[i]= "+rec[i]);
      runHos += w+1;
      
    }
    totalHeight = runVos + maxVPxl;
    
    /*
     * If the images are being centered in the window
     * find max row width and total height of result
     * then shift every image by the left and top adjustment
     */
    
    int leftAdjust  = 0;
    int topAdjust   = 0;
    if( center){
    	int max =0;
    	for( int i = 0; i <= rowCnt; i++){
    		if( max < maxOfAllWidths[i]) max = maxOfAllWidths[i];  
    	}
    	D.d( "maxOfAllWidths= "+max);
      
      // E.g. ww 300 with a widest row of 240 gives 30; a row wider than the area clamps to 0, so
      // the block stays at the left.
      leftAdjust = (ww - max)/2;
      D.d( (ww)+"      leftAdjust= "+leftAdjust);
      if( leftAdjust < 0) leftAdjust = 0;
      adjustedHos = hos + leftAdjust;
      
      
      topAdjust = (hh - totalHeight)/2;
      if( topAdjust < 0) topAdjust = 0;
      adjustedVos = vos + topAdjust;
      
    }
   
    // With centring off both shifts are 0 and the rectangles stay as flowed.
    for( int i = 0; i < recCnt; i++){
      rec[i].x += leftAdjust;
      rec[i].y += topAdjust;
      D.d( i+"new rec[i]= "+rec[i]);
    }
    
    D.d( "layout() Bottom "+runHos+"  "+runVos);
    
  }
  
  /**
   * Compacts dem, dropping nulls, then lays out again. The new array keeps the current capacity.
   */
  public void deleteNullRects() {
	  
	  Dimension[] tmpDem = new Dimension[dem.length];
	  int recCntr = 0;
	  
	  // Order is kept, so the remaining items stay in their relative positions.
	  for( int i =0; i< recCnt; i++){
		  if( dem[i] != null) {
              tmpDem[recCntr] = dem[i];
              recCntr++;
          }
    }
	  
	  dem = tmpDem;
	  recCnt = recCntr;
	  
	  layout();
  }
  
  public String toString() {
    StringBuffer buf = new StringBuffer(300);
    buf.append( "hos=  "+hos+" vos= "+vos+" ww= "+ww+
               " hh= "+hh+"\n");
    
     // Stops at the first rectangle not yet filled by a layout.
     for(int i=0;i <recCnt && (rec[i] != null); i++){
        buf.append( rec[i].x+"  "+rec[i].y+"  "+rec[i].width+
                "  "+rec[i].height+"\n");
    }
     
    return buf.toString();
  }
}

/*
 * Collects item sizes through the add methods into up to 36 dimension slots, then layout() turns
 * them into matching rec rectangles. Callers add sizes, call layout, then read rec. The move
 * methods reorder both arrays together so that the next layout follows the new order.
 * deleteNullRects compacts the list and lays it out again. addImageAndExtend shares the runHos
 * cursor with layout, and layout resets that cursor.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.JPic;
import com.cyletix.common.Picture;
import com.cyletix.common.TextPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

/**
Places a list of sizes in rows inside a working area, wrapping to a
new row when the right side is reached, and optionally centers the
result horizontally and vertically.
**/

    public class MultiImageLayOutManager {
      /**
       * rec[i] is the placed rectangle for dimension[i]. Adding a 37th item throws
       * ArrayIndexOutOfBoundsException.
       */
      public Rectangle[] rec = new Rectangle[36];
      Dimension [] dimension = new Dimension[36];
      public boolean center = true;
      int recCnt; 
      /**
       * hos and vos are the working area's top-left origin, ww and hh its size; runHos and runVos
       * form the moving placement cursor.
       */
      int hos;
      int vos;
      int ww;
      int hh;
      int runHos, runVos;
      int rowCnt;
      int adjustedHos, adjustedVos;

      public MultiImageLayOutManager(Rectangle r) {
        this(r.x, r.y, r.width, r.height);
      }
      
      public MultiImageLayOutManager(int hos, int vos, int ww, int hh) {
        this.hos = hos;
        this.vos = vos;
        this.ww = ww;
        this.hh = hh;
      }

      public void setSize(Dimension dim) {
        setSize(dim.width, dim.height);
      }
      
      public void setSize(int w, int h) {
        this.ww = w;
        this.hh = h;
      }
      
      
      public void moveImageBackward(int n ) {
        // Swaps entry n with entry n-1 in both arrays, so n must be at least 1.
        Rectangle r = rec[n-1];
        rec[n-1] = rec[n];
        rec[n] = r;
        Dimension d = dimension[n-1];
        dimension[n-1] = dimension[n];
        dimension[n] = d;
      }

      public void moveImageForward(int n ) {
        // Swaps entry n with entry n+1, so n+1 must stay below 36.
        Rectangle r = rec[n+1];
        rec[n+1] = rec[n];
        rec[n] = r;
        Dimension d = dimension[n+1];
        dimension[n+1] = dimension[n];
        dimension[n] = d;
      }

      public void addTextPanel(TextPanel tp) {
        D.d(" LayoutManager.addTextPanel = "+tp.getSize());
        dimension[recCnt++] = tp.getSize();
        D.d("dimension  = "+dimension[recCnt-1]);
      }

/* This will expand the working canvas so all the images appear
*/
      public void addImageAndExtend(JPic pic) {
        int picWidth = pic.getWidth();
        // Widens the area when the picture would overrun it. With runHos 100, ww 150 and a picture
        // 80 wide, ww becomes 180 and runHos becomes 181.
        if( runHos+picWidth > ww )
          ww = runHos + picWidth;
        addImage(pic);
        runHos += picWidth + 1;
      }
        
      public void addImage(JPic [] picArray) {
        for(int i=0; i<picArray.length; i++) {
          addImage(picArray[i]);
        }
      }

      public void addDimension(Dimension dim) {
        dimension[recCnt++] = dim;
      }

      public void addImage(Picture pic) {
        dimension[recCnt++] = pic.getDimension();
      }

      public void addImage(JPic pic) {
        dimension[recCnt++] = pic.getDimension();
      }

      public void addComponent(Component c) {
        dimension[recCnt++] = c.getSize();
      }

      public void layout() {
        D.d("MIL layout() Top "+recCnt+" "+hos+"  "+vos+" .. "+ww+"   "+center);
        // Every call restarts the cursor at the origin, so the rectangles depend only on the
        // current order and sizes.
        runVos = vos;
        runHos = hos;
        int w;
        int h;
        int maxH = 0;
        int rowCnt = 0;
        int totalH = 0;
        int totalWidth = 0;
        int totalHeight = 0;
        int rowWidth = 0;
        int theRightSide = ww + hos;
        // Holds one row width for every possible row.
        int [] maxWidth = new int[recCnt + 1];
        for(int i=0; i<recCnt; i++) {
          w =  dimension[i].width;
          h  = dimension[i].height;
          // The item wraps when its right edge would pass hos+ww. The new row starts one pixel
          // below the previous row's tallest item.
          if( (runHos+w) > theRightSide ) {
            runHos = hos;
            runVos += maxH+1;
            maxH = 0;
            rowCnt++;
            rowWidth = 0;
          }
          // A row's width is the sum of its item widths, without the 1-pixel gaps.
          maxWidth[rowCnt] += w;
          if( totalWidth < runHos ) totalWidth = runHos;

          if( maxH < h ) maxH = h;

          rec[i] = new Rectangle(runHos , runVos, w, h);
          D.d(i+"layout()  rec[i]= "+rec[i]);
          runHos +=  w+1;
        }
        // Top of the last row plus its tallest item. For rows with heights 50 and 40 the second
        // row starts at vos+51, so the total is 91.
        totalHeight =  runVos - vos + maxH;
        int leftAdjust=0;
        int topAdjust=0;
        if( center ) {
          int  maxOfAllWidths = 0;

          for(int i=0; i<=rowCnt; i++) {
            if( maxOfAllWidths < maxWidth[i] ) maxOfAllWidths = maxWidth[i];
          }
          // Uses the widest row only. With ww 400 and rows summing to 300 and 250, leftAdjust is
          // 50. A negative result is clamped to 0, so nothing moves left of the origin.
          leftAdjust = (ww - maxOfAllWidths)/2;
          if(leftAdjust < 0) leftAdjust = 0;
          adjustedHos = hos + leftAdjust;
                // * --- Vertical Centering ---
          topAdjust = (hh - totalHeight)/2;
          if(topAdjust < 0) topAdjust = 0;
          adjustedVos = vos + topAdjust;

          // One shared offset moves every rectangle, so rows stay left-aligned with each other.
          for(int i=0; i<recCnt; i++) {
            rec[i].x += leftAdjust;
            rec[i].y += topAdjust;
          }
        }
      }

/* =========================================
Cleans up the list of images by removing null entries, then lays out again.
*/
      public void deleteNullRects() {
        Dimension [] newDem = new Dimension[dimension.length];
        int cnt = 0;
        // Keeps the non-null sizes in their order. layout then rewrites rec[0] to rec[cnt-1] to
        // match.
        for(int i=0; i<recCnt; i++) {
          if ( dimension[i]!=null ) newDem[cnt++] = dimension[i];
        }
        dimension = newDem;
        recCnt = cnt;
        layout();
      }
      
      public String toString() {
        StringBuffer buf = new StringBuffer(300);
        buf.append("lm.hos=  "+hos+" vos= "+vos+" ww= "+ww+" hh= "+hh+"\n");
        int i = 0;
        // Stops at the first null rectangle, such as when layout has not yet run for newly added
        // items.
        while(i<recCnt && rec[i] != null) {
          buf.append(rec[i].x+"  "+rec[i].y+"  "+rec[i].width+"  "+rec[i].height+"\n");
          i++;
        }
        return buf.toString();
      }

      public void reset() {
        // Only the count is cleared; later adds overwrite the old slots.
        recCnt = 0;
      }
    }

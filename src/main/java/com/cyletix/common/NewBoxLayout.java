package com.cyletix.common;

import java.awt.Color;
import java.awt.Rectangle;

public class NewBoxLayout{
      public int width, height, rows, cols, topBorder, bottomBorder;
      public int hSpace, vSpace, skipCnt, textSize;
	/**
	 * Fixed at 18 rows of 5 by 5; printInfo indexes it by rows and cols without bounds checks.
	 */
	int [][][]	 box=new int[ 18][5][5];
      Color fntColor, boxColor;
      public Rectangle rec[][];
      int boxCnt,fontSize;
	GameParameters gameParam;

	//-----------------------------------------------------------------------------
      public NewBoxLayout( int rows, int cols, int boxWidth, int boxHeight ){
		this( new GameParameters(""), rows,  cols, cols* boxWidth +4, rows* (boxHeight+2) +4, 0, 2, 4 );
	} // constructor


	//-----------------------------------------------------------------------------
	public NewBoxLayout( GameParameters gParm, int imageWidth, int imageHeight,
				int border ){
		this( gParm, imageWidth, imageHeight, border, 0, 0 );
	} // constructor

	//-----------------------------------------------------------------------------
	public NewBoxLayout(GameParameters gParm,  int imageWidth, int imageHeight,
				int border, int x, int y) {
		this( gParm, gParm.getInt("Rows"), gParm.getInt("Cols"), imageWidth, imageHeight, border, x, y);
	}

	//-----------------------------------------------
	public NewBoxLayout( GameParameters gParm, int rows, int cols, int imageWidth, int imageHeight, int border, int x, int y ){
		int colW[], i, leftBorder, strtPt, cumWidth, remW, leftOver;
		this. fntColor= EC.getColor( gParm.getString("FntColor"));
		this. boxColor = EC.getColor( gParm.getString("BkGndColor"));
		this. fontSize=gParm.getInt("FontSize");

		// make 3 pixel border
		this. rows = rows;
		this.cols = cols;
		boxCnt = rows * cols;
		// the height is cast down so we need to add back in as a TOP border.
		int wkHeight = imageHeight -  ( 4+ (rows-1) *3 ) - y;
		this. height = wkHeight / this.rows ;


		// add back in any extra height to the top border.
		topBorder = 3 + ( wkHeight % rows) / 2 + y;

		int wkWidth= imageWidth - (4+ (cols-1)*3 );

		cumWidth=0;
		colW= new int[ cols];
		D.d( "colW.length  "+colW.length );
		gParm.getString("ColWidths"  );

		int firstColPercent=gParm.getInt( "FirstColPercent" );
		if( firstColPercent != -1  ){
			// FirstColPercent of -1 means equal columns; e.g. 30 percent of 300 gives 90, and the
			// rest is split over the other columns.
			colW[0]=(int) ( ((float) firstColPercent )/100*wkWidth);
			D.d( "colW[0]=  "+colW[0] );
			// cols of 1 here divides by zero in float, giving an infinite width cast to int.
			int remColWidth=(int) ((float) (100-firstColPercent)/((float)(cols-1))/100*wkWidth);
			// stick the rest of the width in
			for(  i=1; i< cols;i++ ){
				colW[i]= remColWidth;
			} // for

			//the rest of the columns are the same size
			cumWidth= colW[0] + (cols-1)*remColWidth;
		}else{
			// all columns the same width
			D.d( " cols= "+cols);
			D.d( " wkWidth= "+wkWidth);
			
			for( i=0; i<cols;i++ ){
			colW[i]=wkWidth/cols;
		} // for
		cumWidth= cols* colW[0];
		}	

		// Leftover width is spread evenly over every column, and any remainder goes left or after
		// column 0 depending on border.
		remW=( wkWidth - cumWidth ) / cols; // average
		if( remW > 0 ){
			for( int c=0; c<cols;c++ ){
				colW[c]+= remW;
			} // for
		} // if
		// any left over gets stuck
		leftOver =( wkWidth - cumWidth )% cols;
		leftBorder = 2;
		// with no extra space the remainder goes to the left border
		if( border==0 ) leftBorder+=leftOver;
		strtPt=leftBorder;

		// Overrides the earlier top border: 2 plus half the height remainder, without y, since y
		// is added per rectangle.
		this. topBorder = 2 + ( wkHeight% rows) / 2;

		rec= new Rectangle[rows][cols];
		for( int r=0; r<rows;r++){
			leftBorder=strtPt;
			for( int c=0;c< cols; c++ ){
				rec[r][c]= new Rectangle( x+ leftBorder, y+ topBorder, colW[c], height);
				//make space for the border
				leftBorder+=3+colW[c];
				// insert the slop after the first column
				if( border==1 &&c==0 ) leftBorder+= leftOver;

			}
			topBorder=topBorder+( 3 )+ height ;
		}
    } //method

      //-----------------------------------------------------------------------------
      public int[] getYpositions(){
		D.d( " getYpositions()rows= "+rows+ " cols= "+cols );
		int [] y= new int[1+rows];
		for( int r=0;r<rows;r++ ){ y[r]=rec[r][0].y; }
		// Extrapolates one more row position from the row spacing.
		y[rows]=y[rows-1]+( 3 )+ height ;
		return y;
		} // method


	  public void printInfo() {

		System.out.println("Boxes Sizes:");
                     for (int r=0; r<rows; r++) {
                        for (int c=0; c<cols; c++) {
                         System.out.println( r+" "+c+ "- " + box[r][c][0] + " " + box[r][c][1] + " " + box[r][c][2]+ " " + box[r][c][3]+ " " + box[r][c][4] );
                     }  // for c
                  } // for r
                } //print



} // class

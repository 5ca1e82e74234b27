/*
 * Draws a picture overlaid with lettered answer blocks and, for the chosen display mode, labels
 * each block with the codes, names or per-group percentages of the players who picked that letter.
 * setLtrBlocks must run first, because it fixes maxLtrs and the blocks, and the result methods
 * size their per-letter tables from maxLtrs. displayPlayerResults and displayRndResults turn data
 * lines into DataPoint entries plus a letter-by-group count table, then repaint. paint reads those
 * and the mode flags set by setDisplayType. Letters map to block indexes by subtracting 65, so 'A'
 * is block 0.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.TakesHits;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;

/**
* DisplayPicA
 
 This class contains all of the graphics calls to display the picture with its letter blocks
*/

public class DisplayPicA extends DisplayPic
{
ExamineRndPanelA       erpA;
ExaminePlayPanelA      eppA;
int longestBar;
int maxAns; //max number of answers by role
int maxWrong; //max number of wrong answers for role
  /**
   * Number of letter blocks, set by setLtrBlocks and used as the first dimension of gpLtrPercent,
   * so every picked letter must be below 'A' plus this count.
   */
  int maxLtrs;
/**
 * Holds first the capacity of dataPoint, then is reset to the number of entries actually filled;
 * paint and txtHitParent loop only up to it.
 */
int  maxDataPoints;
/**
 * Count of distinct group numbers (0 to 9) in the last data set; it is the second dimension of
 * gpLtrPercent and the length of gpColor.
 */
int gpCnt;

Point[] ltrSqrPt;
LetterDisplayBlock[] letterDisplayBlock;
DataPoint[] dataPoint; 
Color[] gpColor;
/**
 * Holds counts of picks indexed [letter][compact group index], not percentages; paint divides them
 * by maxDataPoints.
 */
int[][] gpLtrPercent;
char[]  chosenLtr;

boolean displayNames;
/**
 * Codes are the default mode until setDisplayType picks another.
 */
boolean displayICodes=true;
boolean displayColorBars;
boolean displayPercent;
final int LTRSQRWIDTH=44;
final int LTRSQRHEIGHT=54;

 public DisplayPicA(  String picFileName)
    {
    super( picFileName);

		useThisGroup=EC.getTrueBooleanArray(10);
	 }

 public DisplayPicA(ExamineRndPanelA erpA, String picFileName)
    {
    super(erpA,  picFileName);
	 this.erpA=erpA; 
	 useThisGroup=EC.getTrueBooleanArray(10);
	 maxAns=erpA.maxAns;
    }

 public DisplayPicA(ExaminePlayPanelA eppA, String picFileName)
    {
    super(eppA,  picFileName);
	 this.eppA=eppA; 
	 useThisGroup=EC.getTrueBooleanArray(10);
	 maxAns=eppA.maxAns;
    }

 public DisplayPicA(TakesHits  parent, String picFileName)
    {
    super(parent,  picFileName);

		useThisGroup=EC.getTrueBooleanArray(10);
	 } 

///////////////

	public void  detailDataLn(PlayerDataLineA [] pdlA)
	 {
		 D.d("DiaplayA detailDataLn "+pdlA.length);
		 for(int i=0;i<pdlA.length;i++)
	 		{
	 		D.d("pdlA  = "+pdlA.toString());
			displayPlayerResults(pdlA);
			}
	 }

 public void setMaxAns(int maxAns)
    {
    this.maxAns=maxAns;
    }
  
 public void setDisplayType(char c)
    {
	 D.d("setDisplayType "+c);
    displayType=c;
	 displayColorBars=false;
    displayNames=false;
    displayICodes=false;
    displayPercent=false;
    switch(c)
      { 
	  	case 'B': displayColorBars=true;
	  	break;
       case 'N':displayNames=true;
       break;
       case 'I':displayICodes=true;
       break; 
  		case 'P': displayPercent=true;
           break;
		 default :break;
      }
    repaint();
    }	

 public void setValuesByLtrByGp(int[][][] valueByLtrByGp, int longestBar, int gpMax)
    {
    this.valueByLtrByGp=valueByLtrByGp;
    this.longestBar=longestBar;
    } 

/////////////////////

  public void displayPlayerResults(PlayerDataLine[] pdl)
    {
    int dataLnMax=pdl.length;
	 D.d("PPP.displayPlayerResults  ="+dataLnMax);
	 int dataPointCnt, ltrType;
	 char[]	selectedLtrArray;
	 boolean[] gpUsed=new boolean[10];

	 for (int i=0;i<dataLnMax;i++)
    	{ 
	 	D.d(" tmStmp ="+pdl[0].tmStmp);
	   // Group numbers index 10-slot arrays, so each gpNbr must be 0 to 9.
	   gpUsed[pdl[i].gpNbr]=true;
       
      }
   	
    //the number of data points is the number of roles times the max number of answers per role
    
  	maxDataPoints=dataLnMax*maxAns;
	 	D.d("maxDataPoints  ="+maxDataPoints);
    //group numbers need not be consecutive
	 
	gpCnt=0;
	 for(int i=0;i<10;i++)
    	{if(gpUsed[i]==true)gpCnt++;}
	 	D.d("gpCnt  ="+gpCnt);
	 gpColor=new Color[gpCnt];
	 gpLtrPercent=new int[maxLtrs][gpCnt];
  int n=0;
	 int[] gpIndex=new int[10];
	 // Maps each used group number to a dense index in group-number order; for example, groups 2
	 // and 7 get indexes 0 and 1, and gpColor follows the same order.
	 for(int i=0; i < 10;i++)
    	{if(gpUsed[i]==true){gpIndex[i]=n;gpColor[n++]=EC.getBGColorAFromIndex(i);}}
		
	 /////
	 D.d(" (gpColor[0] == null)="+(gpColor[0] == null));
	 dataPoint=new DataPoint[maxDataPoints]; /////
    dataPointCnt=0;
    for (int i=0;i<dataLnMax;i++)//for each row of data
	 	{    
    	// The cast requires every line to be a PlayerDataLineA; each picked letter becomes one
    	// data point.
    	selectedLtrArray=((PlayerDataLineA)pdl[i]).ansLtrs;
	 	
    	for(int k=0;k<selectedLtrArray.length;k++)//for each data point in this row
			{ char ltr=selectedLtrArray[k];
	 			// 'A' (65) gives 0; the result indexes gpLtrPercent, so it must be below maxLtrs.
	 			ltrType=(int)ltr-65;
				
				gpLtrPercent[ltrType][gpIndex[pdl[i].gpNbr]]++;
	 		D.d("gpLtrPercent[ltrNbr][pdl[i].gpNbr]  ="+gpLtrPercent[ltrType][gpIndex[pdl[i].gpNbr]]);
				
				dataPoint[dataPointCnt++]=new DataPoint(pdl[i].iCode, pdl[i].name, ltr, pdl[i].gpNbr);
          }
        }
    maxDataPoints=dataPointCnt; // the picks made: a player who made no pick fills no slot
		
	 D.d("(gpLtrPercent == null) "+(gpLtrPercent == null));	 
        repaint();
       
    }

 ////////////
 
 public void displayRndResults(RoundDataLine[] rdl)
    {
    int  dataLnMax=rdl.length;
    int ltrType;
    char[]	selectedLtrArray;
	 D.d("RRR.displayRndResults  ="+dataLnMax);
	 
	
	 boolean[] gpUsed=new boolean[10];
	 maxDataPoints=0;
    for (int i=0;i<dataLnMax;i++)
    	{ D.d(" tmStmp ="+rdl[0].tmStmp);
	   gpUsed[rdl[i].gpNbr]=true;
       // Capacity is the sum of players over all lines times maxAns; for example, two lines of 3
       // and 4 players with maxAns 2 give 14 slots.
       maxDataPoints+=rdl[i].pmax;
		 
      }
    maxDataPoints*=maxAns;
	 D.d("maxDataPoints  ="+maxDataPoints);
    gpCnt=0;
	 for(int i=0;i<10;i++)
    	{if(gpUsed[i]==true){gpCnt++;}}
	 D.d("gpCnt  ="+gpCnt);
		
	 gpColor=new Color[gpCnt];
	 gpLtrPercent=new int[maxLtrs][gpCnt];

    int n=0;
	 int[] gpIndex=new int[10];
	 for(int i=0; i < 10;i++)
    	{if(gpUsed[i]==true){gpIndex[i]=n;gpColor[n++]=EC.getBGColorAFromIndex(i);}}
		
    int cnt=0;
	 dataPoint=new DataPoint[maxDataPoints]; /////////
    for (int i=0;i<dataLnMax;i++)
    	{
		for (int j=0;j<rdl[i].pmax;j++)
			{
   		// ansLtrs holds one letter array per player, so the j loop pairs each player's picks with
   		// that player's code and name.
   		selectedLtrArray=((RoundDataLineA)rdl[i]).ansLtrs[j];
				//Have to handle each player's answer individually 
    		for(int k=0;k<selectedLtrArray.length;k++)
				{char ltr=selectedLtrArray[k];		 
				 ltrType=(int)ltr-65;
				 gpLtrPercent[ltrType][gpIndex[rdl[i].gpNbr]]++;
       		dataPoint[cnt++]=new DataPoint(rdl[i].iCode[j],rdl[i].name[j],
			selectedLtrArray[k], rdl[i].gpNbr);
		 		}
         }//j
      }//i
    maxDataPoints=cnt; // the picks made: a player who made no pick fills no slot
       
        repaint();
       
    }

//	 /////////////////////////////////

  public void setLtrBlocks(Point[] ltrSqrPt, Color[] ltrSqrColor)
    { 
    maxLtrs=ltrSqrPt.length;
	 D.d("setLtrBlocks  maxLtrs ="+ltrSqrPt.length);
    letterDisplayBlock=new LetterDisplayBlock[maxLtrs];
    createHotSpotManager(maxLtrs);
    for(int i=0;i<maxLtrs; i++)
      {
      // Block i shows letter (char)(i+65), which matches the ltrNbr that DataPoint computes, so
      // the points must be listed in A, B, C order.
      letterDisplayBlock[i]=new LetterDisplayBlock(ltrSqrPt[i],(char)(i+65),ltrSqrColor[i]);
      }
    }

//////////////////////Paint/////////////////////////////////////

 public void paint(Graphics g)
    {  
	 super.paint( g);
	 
	 boolean needsAdjustment=false;
	   
    // Drawing the blocks first also sets each block's topX and topY, which the label code below
    // uses for text positions.
    for(int i=0;i < maxLtrs;i++) //drawText background
      {
       letterDisplayBlock[i].drawLetterBlock(g);
      }   
	////////////////////// 
  
	 int txtHeight=9; 
    if(displayPercent)
    	{txtHeight=(int)(10.0f/gpCnt)*2;
	 	if(txtHeight < 7){txtHeight=7;}
       }
	 // With no picks the blocks stay empty.
	 if(maxDataPoints==0){return;}
    
	 for(int i=0;i < maxLtrs;i++)
      {
      if(displayPercent && gpLtrPercent != null)//Display % used for each letter total=100% /////
         {
        g.setFont(new Font("Dialog", Font.BOLD, txtHeight));
        int placeCounter=0;
			for(int j=0; j < gpCnt; j++)
				{int pc=gpLtrPercent[i][j]; 
				if(pc > 0)
					{
					D.d("j= "+j);
					D.d(" (gpColor[j] == null)="+(gpColor[j] == null));
					 g.setColor(gpColor[j]);
					 float f=(float)pc/(float)maxDataPoints; 
           		// Gives the share of all picks over every letter and group, truncated; for
           		// example, 3 of 8 picks gives 37.
           		int percent=(int)(100.0f*( (float)pc/(float)maxDataPoints));
           		// Each label goes one text line below the previous one in the block, starting one
           		// line below topY.
           		g.drawString(percent+"",letterDisplayBlock[i].topX+2,letterDisplayBlock[i].topY+(txtHeight*(placeCounter++ +1)));
					}//if
			}//j
          }//percent
       else if(displayICodes) ////////
         {
          g.setFont(new Font("Dialog", Font.BOLD, txtHeight));
          int placeCounter=0;
          // Every data point is scanned for each letter, so labels in a block appear in data
          // order, coloured by group.
          for(int j=0; j < maxDataPoints;j++)
            { 
				if(dataPoint[j].ltrNbr==i)
              	{g.setColor(dataPoint[j].color);
               g.drawString(dataPoint[j].iCode,letterDisplayBlock[i].topX+2,letterDisplayBlock[i].topY+(txtHeight*(placeCounter++ +1)));
               }
            }//j maxDataPoints
         }//iCodes
		  else if(displayNames) ///////
         {
          g.setFont(new Font("Dialog", Font.BOLD, txtHeight));
          int placeCounter=0;
          for(int j=0; j < maxDataPoints;j++)
            { 
				if(dataPoint[j].ltrNbr==i)
              	{g.setColor(dataPoint[j].color);
               g.drawString(dataPoint[j].name,letterDisplayBlock[i].topX+2,letterDisplayBlock[i].topY+(txtHeight*(placeCounter++ +1)));
               }
            }//j maxDataPoints
         }//names
      }//i
	 }//paint
 
 ////////////////////////////////////


public boolean txtHitParent(Character theLtr)
    {
     char ltr=theLtr.charValue();//have to convert from returned Char object to char
	 D.d("txtHitParent "+ltr+" displayNames= "+displayNames);
	 // Builds newline-separated text holding the letter, then the code or name of each pick of
	 // that letter; if neither mode is on, each pick adds an empty line.
	 StringBuffer buf=new StringBuffer();
	 buf.append(ltr);buf.append("\n");
	 for(int i=0; i<maxDataPoints; i++)
      { if(dataPoint[i].ltr==ltr)
         {if(displayICodes)
				{buf.append(dataPoint[i].iCode);
				}
          else if(displayNames)
				{buf.append(dataPoint[i].name);
			    }
          buf.append("\n");
         }
      }
    // The parent's txtHit decides what to do with the text, and its result is returned.
    return parent.txtHit(buf.toString());
    }

///////////////////////////////

  class DataPoint
    {
    String iCode;
    String name;
    char   ltr;
    int    gpNbr;
    int    ltrNbr;
    Color  color;

    /**
     * Represents one pick: ltrNbr is the letter's block index ('C' gives 2), and color is the
     * group's background colour from the same lookup that fills gpColor.
     */
    public DataPoint(String iCode,String name, char ltr,int gpNbr)
       {
       this.iCode=iCode;
       this.name=name;
       this.ltr=ltr;
       this.ltrNbr=ltr-65;
       this.gpNbr=gpNbr;
       color=EC.getBGColorAFromIndex(gpNbr);
       }

    public String toString()
      {
      StringBuffer buf=new StringBuffer();
      buf.append(iCode);buf.append(",");
      buf.append(name);buf.append(",");
      buf.append(ltr);buf.append(",");
      buf.append(ltrNbr);buf.append(",");
      buf.append(gpNbr);buf.append(",");
      buf.append(color);
      return buf.toString();
     }


    }//Class DataPoint
    
  /**
   * One fixed-size lettered square on the picture, with a click hot spot registered when it is
   * built.
   */
  class LetterDisplayBlock
    {
      
    Point    topLeft;
    Color    color;
    char     ltr;
    int      displayCnt;
    int   topX, topY;

    public LetterDisplayBlock(Point topPnt, char ltr, Color color)
      {
      // topLeft is the caller's Point itself, so the clamping below changes the entry in the array
      // passed to setLtrBlocks.
      this.topLeft=topPnt;
      this.ltr=ltr;
      this.color=color;
     
      //keep the block inside the picture
      if((topLeft.x + LTRSQRWIDTH +1) > w ){ topPnt.x=(w - LTRSQRWIDTH - 1);}
      if((topLeft.x - LTRSQRWIDTH -1 ) < 0 ){ topPnt.x = LTRSQRWIDTH+1;}
      if((topLeft.y + LTRSQRHEIGHT +1) > h ){ topPnt.y=(h - LTRSQRHEIGHT - 1);}
      if((topLeft.y - LTRSQRHEIGHT -1) < 0 ){ topPnt.y = LTRSQRHEIGHT+1;}

      // The hot spot uses the clamped point, so createHotSpotManager in setLtrBlocks must run
      // before any block is built.
      hotSpotManager.addSpot(ltr,topPnt.x,topPnt.y,LTRSQRWIDTH,LTRSQRHEIGHT);
      
      }

    public void drawLetterBlock(Graphics g)
      {
      displayCnt=0;
      topX=topLeft.x;
      // The square is drawn 6 pixels below topLeft; topX and topY are kept for the labels paint
      // draws inside it.
      topY=topLeft.y+6;
       
		 g.setColor(Color.white);
       g.fillRect(topX,topY,LTRSQRWIDTH,LTRSQRHEIGHT);
		 g.setColor(Color.black);
		 g.drawRect(topX,topY,LTRSQRWIDTH,LTRSQRHEIGHT);
		 g.drawRect(topX+1,topY+1,LTRSQRWIDTH-2,LTRSQRHEIGHT-2);
       g.setFont(new Font("Dialog", Font.BOLD, 16));
		 g.setColor(color);
       // The spaces push the letter toward the right side of the 44-pixel square.
       g.drawString("       "+ltr, topX+2, topY+16);
      }

    }//class LetterDisplayBlock


}//DisplayPicA

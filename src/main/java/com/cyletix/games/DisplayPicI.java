/*
 * Draws a picture split into a rows-by-cols grid of panels and can overlay grid lines, how often
 * each panel was hit, or the order in which panels were removed, with still-covered panels filled
 * in. initGrid must run first because it sets maxBlocks and panel sizes from the picture's w and
 * h, which the other setters use to size their arrays. Each setter stores its data and repaints.
 * In paint, hit counts take priority over the sequence and block views. Panels are numbered row by
 * row from the top left.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.TakesHits;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
* DisplayPicI

 This class contains all of the graphics calls to display the picture with its panel grid
*/

public class DisplayPicI extends DisplayPic
{
/**
 * For each panel, holds its position in the removal sequence, or -1 if it was never removed.
 */
int[] block;


boolean displayGrid;
boolean displaySeq;
boolean displayBlocks;
boolean displayHitCnt;
boolean displayWeightedHitCnt;
int vLineCnt;
int hLineCnt;
int stepCnt;
int stepMax=5;
int  rows, cols, maxBlocks, blocksStillCoveredMax;
int  ptMax, blockHeight, blockWidth;
int  panelStopPosition;
int  gpCnt;
int[] panelRemovalSequence; /// contains the sequence the panels are to be removed
int[] panelHitCnt;

 public DisplayPicI( String picFileName)
    {
    super( picFileName);


	 }

 public DisplayPicI(   TakesHits  parent, String picFileName)
    {
    super(parent,  picFileName);
	 }

//////////////////////////////////////////////////////

  public void setGrid(boolean b)
    {D.d("setGrid   "+b);
    displayGrid=b;
	 repaint();
    }

  public void setPanelHitCnt(RoundDataLine[] rdl)
  	{
   int maxDataLines=rdl.length;
   D.d("setPanelRemovalSequence "+maxDataLines);
   // Counts how many times each panel number appears across all lines' removal sequences; every
   // line must be a RoundDataLineI and each number must be below maxBlocks.
   panelHitCnt=new int[maxBlocks];
	for(int i=0; i<maxDataLines;i++)
		{ 
		int []panelHitNbrs=((RoundDataLineI)rdl[i]).getPanelRemovalSequence();
		D.d("panelHitNbrs.length "+panelHitNbrs.length);
		for(int j=0; j<panelHitNbrs.length;j++){
			D.d("j "+j);D.d("panelHitNbrs[j]  = "+panelHitNbrs[j]);
			panelHitCnt[panelHitNbrs[j]]++;
			}
		}//i
   repaint();
	
  	}

  public void setPanelRemovalSequence(int[] panelRemovalSequence)
    { this.panelRemovalSequence=panelRemovalSequence;
    ptMax=panelRemovalSequence.length;
	  for(int i=0; i<ptMax;i++)
		{D.d(i+" -- "+panelRemovalSequence[i]);}
	  block=new int[maxBlocks];
	  for(int i=0; i <maxBlocks; i++){block[i]=-1;}// -1 marks a block that was not removed
     // A panel listed twice keeps its later position; for example, sequence {2,0} on 4 panels
     // gives block {1,-1,0,-1}.
     for(int i=0; i <ptMax; i++)
		{block[panelRemovalSequence[i]] = i;
		}
	 // By default every removed panel counts as shown.
	 panelStopPosition=ptMax;
    repaint();
    }
  public void setDisplayWeightedHitCnt(  boolean b)
	  { 
	  displayWeightedHitCnt=b;
	  repaint();
	  }
  public void setDisplayHitCnt(  boolean b)
	  { 
	  displayHitCnt=b;
	  repaint();
	  }
	
  public void setDisplaySeq( boolean b)
    { 
    displaySeq=b;
	 repaint();
    }

   public void setDisplayBlocks( boolean b)
    { 
    displayBlocks=b;
	 repaint();
    }
  
  public void step()
    { D.d("step() "+stepCnt);
    stepCnt++;
   // stepCnt cycles through 0 to 4.
   if(stepCnt==stepMax){stepCnt=0;}
    }

  public void initGrid(int rows, int cols)
    {D.d("initHlines "+rows+" h= "+h);
     this.rows=rows;
     this.cols=cols;
     maxBlocks=rows*cols;
    if(rows  > 0)
    	{blockHeight=h/rows;
 		hLineCnt=rows+1;
    	hLine=new int[hLineCnt];
     	hLine[0]=0;
    	for(int i=1; i< rows; i++)
       	{hLine[i]=(h/rows)*i-1;}
     	hLine[rows]=h-2;
      }
     if(cols  > 0)
    	{blockWidth=w/cols;
		vLineCnt=cols+1;
    	vLine=new int[vLineCnt];
     	vLine[0]=0;
    	for(int i=1; i< cols; i++)
       	{ vLine[i]=(w/cols)*i-1;}
   	  vLine[cols]=w-2;
      }

    }

public void  setPanelStopPosition(int panelStopPosition)
	{ D.d("setPanelStopPosition "+panelStopPosition);
	this.panelStopPosition=panelStopPosition;
	repaint();
	}

  
/////////////////////
 public void paint(Graphics g)
    {
    D.d("paint displayGrid= " +displayGrid+"  "+blockWidth+"  "+blockHeight+"  "+rows+"  "+cols+"  "+panelStopPosition);
  	 super.paint(g);
    if(displayGrid)
    	{
    	 D.d("displayGrid "+hLineCnt);
    	 for(int i=0; i<hLineCnt;i++)
      	{g.setColor(Color.magenta);
       g.drawLine(0,hLine[i],w,hLine[i]);
       // Horizontal lines are drawn two pixels thick.
       g.drawLine(0,hLine[i]+1,w,hLine[i]+1);
      }
    for(int i=0; i<vLineCnt;i++)
      {g.setColor(Color.magenta);
       g.drawLine(vLine[i]+1,0,vLine[i],h+1);
      }
    
  		}//displayGrid
	 
    if (displayHitCnt && panelHitCnt != null)
     {
      g.setColor(Color.black);
		 g.setFont(new Font("Dialog", Font.BOLD, 24));
		   	
		 for(int i=0; i < maxBlocks; i++) 
			{int n=panelHitCnt[i];
			 if(n > 0)
			 	{int x=(i%cols)*blockWidth; 
				 int y=((i/cols)*blockHeight)+30;
				 D.d(" x= "+x+"  y= "+y+"  n = "+n);
				 g.drawString(n+"",x, y );
				}//n > 0
			}//i
     } 
     else if(panelRemovalSequence != null && (displaySeq || displayBlocks))
    	{int textSize=24; 
    	 g.setColor(Color.black);
		 g.setFont(new Font("Dialog", Font.BOLD, textSize));
    	 int panelCnt=0;
    	 // Panels are visited in grid order, so the numbers drawn count removed panels in that
    	 // order rather than their removal positions, and panelStopPosition caps how many get
    	 // numbered; for example, block {1,-1,0,-1} labels panel 0 with 1 and panel 2 with 2.
    	 for(int i=0; i < maxBlocks; i++) 
      	{int x=(i%cols); int y=(i/cols);
        x=x*blockWidth; y=y*blockHeight;
        if(panelCnt < panelStopPosition && block[i] > -1)
          {                            
          if(displaySeq)
              {
              D.d("panelCnt ="+panelCnt+"   i= "+i+"    block[i]= "+block[i]);
				  g.drawString((panelCnt+1)+"",x, y+textSize);
				  panelCnt++;
              }
           }//if if block[i]
			  else if(displayBlocks){g.fillRect(x,y,blockWidth,blockHeight);}
        }//i
       }//displaySeq
     
   }//paint

///////////////////////////////


 class BlockX
  {
    int x; 
    int y;
    int nbr;
    String nbrS;

   BlockX(int nbr)
     {
     this.nbr=nbr;
     // Uses the same placement as hit counts, the panel's top left moved 30 pixels down, and
     // drawBlock fills its rectangle from there as well.
     x=(nbr%cols)*blockWidth;  y=(nbr/cols)*blockHeight+30;
     nbrS=nbr +"";
     D.d("Block "+nbr+" "+x+" / "+y);
     }
   
  public void drawNbr(Graphics g)
     {
     D.d(nbrS+" drawNbr "+x+" / "+y);
     g.drawString(nbrS,x, y );
     }

    public void drawBlock(Graphics g)
     {
     g.fillRect(x,y,blockWidth,blockHeight);
     }
    }
}//DisplayPicI

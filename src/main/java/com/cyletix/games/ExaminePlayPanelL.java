/*
 * Shows one location-guessing round on a map and reports it. The constructor reads the answer
 * location and scale from the round's parameters, builds a DisplayPicL, then draws each player's
 * guess point together with average and median distance rings for each of up to ten groups and for
 * all players. When rows are selected, detailDataLnInDisplay limits the shown points and
 * recomputes the rings from the selection. The summary methods collect total, largest and smallest
 * scaled distances across calls that follow initSummaryValues. SymAction changes the point labels
 * and steps the picture size in 25% steps.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.GameParameters;
import com.cyletix.common.Picture;
import com.cyletix.common.TakesHits;
import com.cyletix.common.Token;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.NoSuchElementException;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;

//-------------------------------------------------
// ExaminePlayPanelL
//-------------------------------------------------

public class ExaminePlayPanelL extends ExaminePlayPanel implements TakesHits
{
  /**
   * totDist, maxDist and minDist are filled by addPlayerSummaryRptLine and read by the get*Values
   * methods; xx and yy hold the answer location from the "Loc" parameter.
   */
  int scale, xx, yy, totDist, maxDist, minDist, selLnCnt;
  String theRightLoc, unitName;
  DisplayPicL pic;
  ExaminePlayPanelL.SymAction EPPLAction = new ExaminePlayPanelL.SymAction();
  JPanel panPlayLnSelButtons = new JPanel();
  JPanel panPlusMinus = new JPanel();
  JPanel panRingPoint = new JPanel();
  JToggleButton tbIcode = new JToggleButton("iCode");
  JToggleButton tbLtr = new JToggleButton("Ltr");
  JToggleButton tbName = new JToggleButton("Name");
  JToggleButton tbPoint = new JToggleButton("Point");
  JLabel labImageSize =new JLabel("Pic Size");
  JButton butIncreasePicSize =  new JButton("Bigger");
  JButton butDecreasePicSize = new JButton("Smaller");
  ButtonGroup bg = new ButtonGroup();   
  JLabel labRing = new JLabel("Rings");
  JRadioButton rbRingNone = new JRadioButton("-None");
  JRadioButton rbRingAvg = new JRadioButton("-Average");
  JRadioButton rbRingMed = new JRadioButton("-Medium");
   
  ButtonGroup bgRng = new ButtonGroup();   
  Rectangle layoutArea;

  //---------------------------------------------------------------------------------------------------------------------------------
  int sizeInc=4; //100%
  
  public ExaminePlayPanelL()
  { D.d(" ExaminePlayPanelL Top NO PARAMETERS");
  }
  
  public ExaminePlayPanelL(ControlPanel cp,ExamineTabPanel etp,Round round,PlayerDataLineL[] pdl)
  { super(cp,etp,round,pdl); 
    D.d("ExaminePlayPanelL  Top 4 Parm");
    // Sets the heading of field 13 to the game's unit name followed by "Direction".
    fldName[13]=round.gParm.getString("Units")+" Direction";
    scale = (int) gParm.getFloat("Scale");  
	// Any exception from building the display is only printed, so the panel can still come up half
	// built; okToUpdateDisplay is set either way.
	try	{
    	jbInitL();		
    } catch(Exception e){e.printStackTrace();}
    okToUpdateDisplay = true;
    D.d("ExaminePlayPanelL  Bottom ");
  }
  
  //--------------------------------------------------------
  // jbInitL
  //--------------------------------------------------------
      
  private void jbInitL() throws Exception
  {
  	// Controls handed to addGraphicPanel together with the picture and the shared listener.
  	Component[] cmp = { tbLtr,tbIcode,tbName,butIncreasePicSize,butDecreasePicSize,labRing,rbRingNone,rbRingAvg,rbRingMed};

  	bg.add(tbIcode);
  	bg.add(tbName);
  	bg.add(tbPoint);
  	bg.add(tbLtr);
  	
   	bgRng.add(rbRingNone);
   	bgRng.add(rbRingMed);
   	bgRng.add(rbRingAvg);
   	// bgRng keeps one ring choice at a time; "None" starts selected.
   	rbRingNone.setSelected(true);
	layoutArea = new Rectangle(160,60,gW-160,gH-60);

  	unitName = gParm.getString("Units");
  	scale = (int) gParm.getFloat("Scale");
  	imageFileName = gParm.getString("Map");  
  	pic = new DisplayPicL(this,imageFileName);  
	// The starting size is kept as the 100% base that changePicSize scales from.
	origPicSize = pic.size();  
	pic.adjustPointsOnResize = true;
    addGraphicPanel(pic,cmp,EPPLAction,true);

  	theRightLoc = gParm.getString("Loc");
  	// The first three characters of "Loc" are x and the rest are y, so "120045" gives xx=120 and
  	// yy=45. If either part is not a number, the error is logged and the field keeps its earlier
  	// value, 0 when the panel is new.
  	try {
  	  xx = Integer.parseInt(theRightLoc.substring(0,3));
  	  yy = Integer.parseInt(theRightLoc.substring(3));
  	} catch (NumberFormatException e)
  	{D.d("NFE  "+e);
  	}
  	// The rings and points are set up first, then the answer cross is placed at xx,yy and every
  	// circle is shown.
  	setupGraphicDisplay();
  	showAns();
  }

  //--------------------------------------------------------
  // showAns
  //--------------------------------------------------------
  private void showAns()
  { D.d("showAns() "+xx+"   "+yy);
    pic.initCross(xx,yy);
    pic.showAllCircles();
  }
  
  //-----------------------------------------------------------------------
  // initSummaryValues
  //-----------------------------------------------------------------------
  public void initSummaryValues() {
  	totDist=0;	
  	maxDist=0;
  	// minDist starts at Integer.MAX_VALUE so that getMinValues can tell when no line has been
  	// added.
  	minDist=Integer.MAX_VALUE;
  }
  public String getMinValues() {
  	// Gives "0" rather than the Integer.MAX_VALUE start value when no lines were summarised.
  	return (minDist == Integer.MAX_VALUE ? 0 : minDist)+""; 
  }
  public String getMaxValues() {
  	return maxDist+""; 
  }
  public float getAvgValues(int selLnCnt) {
  	// Float division: a count of 0 gives NaN or infinity, not an exception. The parameter hides
  	// the field of the same name.
  	return (float)totDist/selLnCnt;
  }


  
  //---------------------------
  public void addPlayerSummaryRptLine(StringBuffer buf, PlayerDataLine pdl) 
  {
  	// The stored distance is multiplied by scale, so 12 with scale 5 is written as 60,
  	// right-aligned in five characters and followed by the direction.
  	int distance = ((PlayerDataLineL)pdl).distance*scale;
  	totDist+=distance;
  	if (distance > maxDist) maxDist=distance;
  	// minDist starts above any distance, so the first line sets it and later lines lower it.
  	if (distance < minDist) minDist=distance;
  	
   	buf.append(EC.blankLeftFill(distance,5));
   	buf.append(" ");
   	buf.append(((PlayerDataLineL)pdl).direction);
  }
  
  //---------------------------------------------------------------------
  // detailDataLn()
  // write to display only if in display
  //---------------------------------------------------------------------
  public void detailDataLn(Object[] obj) {
  	// Does nothing unless okToDetail is set. With the table tab showing, only the first object is
  	// detailed; with the picture tab showing, every object is cast and the picture is redrawn for
  	// that set.
  	if (okToDetail) {
		Component cmp = tabpanBottom.getSelectedComponent();
		if (cmp == spMain) detailDataLn((PlayerDataLineL)obj[0]); 
		else if (cmp == panDisplay) 
		{
	  		PlayerDataLineL[] pdlL = new PlayerDataLineL[obj.length];
	  		for (int i=0; i<obj.length; i++) {
		  		pdlL[i] = (PlayerDataLineL)obj[i];
		  		D.d(i+" pdlL[i]=  "+pdlL[i]);
	  		}
	  		detailDataLnInDisplay(pdlL);  // code below
	  	    return;
		}
    }
  }
   // See also detailDataLnInDisplay()

  //-----------------
  // setupGraphicDisplay
  //-----------------
  public void setupGraphicDisplay()
  {
      D.d("setupGraphicDisplay TOP ");
    D.d("B gpMax =10");
    int[] gpColorIndex = null;
    Point[] pt = null;
    char[][] ptLtr = null;
    Color[] ltrColor = null;
    int ptSize=5;
    String[] ptStringGp = new String[maxDataLns];
    String[] ptStringICode = new String[maxDataLns];
    String[] ptStringName = new String[maxDataLns];
    int[] playerGpNbr = new int[maxDataLns];
    // Per-group totals and counts are indexed by gpNbr, so group numbers must fall in 0..9.
    int[] totDistByGp = new int[10];
    int[] gpCnt = new int[10];
    
    gpColorIndex = new int[maxDataLns];
    pt = new Point[maxDataLns];
    ptLtr = new char[maxDataLns][1];

	int totDistance=0;
   	StringBuffer buf = new StringBuffer();
    
  	int	colorNbr=0,ltrNbr=0;
  	int ltrSizeDefault = 18;
  	if (maxDataLns > 26) ltrSizeDefault = 14;  // Special case
  	int ltrSizeDefaultHalf = ltrSizeDefault / 2;
    
    for (int i=0;i < maxDataLns; i++) {
       	ptStringGp[i] = pdl[i].gpNbr +"";
       	ptStringICode[i] = pdl[i].iCode;
       	ptStringName[i] = pdl[i].name;
       	if (pdl[i].play.length == 0) continue;	// no guess logged (a round left unplayed)
       	try {
       	  D.d("coord= "+pdl[i].play[0]);
          // A coordinate that throws NoSuchElementException is only logged: its distance is not
          // counted and pt[i] stays null.
          Point point = EC.getPointFromStringCoord(pdl[i].play[0]);
          totDistance += ((PlayerDataLineL)pdl[i]).distance;
          totDistByGp[pdl[i].gpNbr] += ((PlayerDataLineL)pdl[i]).distance;
          // gpCnt counts only players whose point parsed, which sets the array sizes in distByGp
          // below.
          ++gpCnt[pdl[i].gpNbr];
          
          int[] ii = new int[] {2,fldLength[0],fldLength[1],4,8};
         
          gpColorIndex[i]=pdl[i].gpNbr;
          playerGpNbr[i] = pdl[i].gpNbr;
          pt[i] = point;
        }
        catch(NoSuchElementException e)
        { D.d("DisplayL.displaySetResults.NSEE "+pdl[i].play[0]);
        }
    }   
    int avgDist = 0;
    int playedCnt = 0;
    for (int i=0;i<10;i++) playedCnt += gpCnt[i];
    if (playedCnt > 0)
      avgDist = totDistance/playedCnt;
    int[] distSorted = new int[maxDataLns];
    pic.setGameLPointDisplayMax(maxDataLns,ptSize); 
    pic.setAnswerL(xx,yy);
    pic.initMedRng(11);
    pic.initAvgRng(11);
    // Ring radii are distances divided by scale.
    pic.addAvgDistRng(avgDist/scale,"All",Color.black);
    pic.setDisplayType('P');
    
    int[]medPt = new int[10];
    int[] midPtCounter = new int[10];
    
    
    int[][] distByGp = new int[10][];
    for (int i=0;i<10;i++)
    	distByGp[i] = new int[gpCnt[i]];
    int medAll=0;

    int[] gpCount = new int[10];
    for (int i = 0; i < maxDataLns; i++)
    { 
      if (pdl[i].play.length == 0) continue;	// no guess logged: no point
      // Each group's distances are collected here and sorted below to find the group median.
      if (pt[i] != null)
        distByGp[pdl[i].gpNbr][midPtCounter[pdl[i].gpNbr]++] = ((PlayerDataLineL)pdl[i]).distance;
      // Only players with a guess get a letter. The first 27 use 'A'+0 to 'A'+26; after that the
      // counter jumps to 35, so the 28th player gets 'd'.
      if (ltrNbr == 27)
      { ltrNbr += 8;
      }
      char cc = (char)('A'+ltrNbr++);
      pic.addGameLPointDisplay(pt[i],ptStringGp[i],ptStringICode[i],ptStringName[i],cc,pdl[i].gpNbr);
    }
 
    
    // For each gp, calculate avg. distances

	D.d("gpMax =10");
    for (int i=0;i<10;i++)
    { 
 	D.d("i= "+i);
     
     if (gpCnt[i] > 0) {
       // Takes the upper middle element, so sorted distances {3,7,9,12} with count 4 give index 2,
       // which is 9.
       Arrays.sort(distByGp[i]);
       medPt[i] = distByGp[i][gpCnt[i]/2];
     }
     // Rings are added only for groups the superclass marks as represented in gpIsRepresented.
     if (gpIsRepresented[i])
          pic.addMedDistRng(medPt[i]/scale,i+"",EC.getBGColorAFromIndex(i));
  
     int avgPixDist = 0;
       
     try {
        // An empty group divides by zero; the ArithmeticException is logged and its radius stays
        // 0. Total 300 over 3 players with scale 5 gives 20.
        avgPixDist = totDistByGp[i] / gpCnt[i] / scale;  
     	D.d("avgPixDist "+avgPixDist);
      }
      catch (ArithmeticException e)
      {
      	D.d(i+"AE "+totDistByGp[i]+"/"+gpCnt[i]);
      }
      if (gpIsRepresented[i])
        pic.addAvgDistRng(avgPixDist,i+"",EC.getBGColorAFromIndex(i));
      
    }
    // The "All" median is taken from every group's distances, sorted.
    int k = 0;
    for (int g=0; g<10; g++) for (int d : distByGp[g]) distSorted[k++] = d;
    Arrays.sort(distSorted, 0, k);
    // With no distances at all, the "All" median stays 0.
    if (k > 0) medAll = distSorted[k/2];
    pic.addMedDistRng(medAll/scale,"All",Color.black);
    pic.addAvgDistRng(avgDist/scale,"All",Color.black);

    pic.repaint();
    D.d("displaySetResults BOTTOM ");

  }
   
  
  //-----------------------------------
  // selectAll()
  //-----------------------------------
  public void selectAll()
  {
  	// After the superclass selection, every line is sent to the picture so all points and rings
  	// come back.
  	super.selectAll();
    detailDataLnInDisplay(pdl);
  }
  
  //---------------------------------------------------------------------------------------
  // See detailDataLn().
  //---------------------------------------------------------------------------------------
  public void detailDataLnInDisplay(PlayerDataLine[] pdl) 
  {
  		boolean[] bb = new boolean[10];
  		int[] gpDist = new int[10];
  		int[] gpCount = new int[10];
  		
		// pointToShow holds the seqNbr of each selected line, which setPointTable uses to decide
		// which points are drawn.
		int pmax = pdl.length;
		int[] pointToShow = new int[pmax];
		for (int i=0; i< pmax; i++){  // Add pts. to set.
  		  pointToShow[i] = pdl[i].seqNbr;
  		  int gpNbr = pdl[i].gpNbr;
  		  // bb marks the groups that have at least one selected line, so rings of unselected
  		  // groups are hidden below.
  		  bb[gpNbr] = true;
  		  gpDist[gpNbr] += ((PlayerDataLineL)pdl[i]).distance;
  		  gpCount[gpNbr] += 1;
  		}
  		pic.setPointTable(pointToShow);
  		
   		int[] newGpCnt = new int[10];
   		int[] midDist = new int[10];

   		int[][] distByGp = new int[10][];
   		for (int i=0; i<10; i++) distByGp[i] = new int[gpCount[i]];
   		for (int i=0; i<pmax; i++)
   			distByGp[pdl[i].gpNbr][newGpCnt[pdl[i].gpNbr]++] = ((PlayerDataLineL)pdl[i]).distance;
   		// Groups with fewer than two selected players get no median and have their rings
   		// hidden below; the others take the middle of their sorted distances.
   		for (int i=0; i<10; i++)
   			if (gpCount[i] > 1) { Arrays.sort(distByGp[i]); midDist[i] = distByGp[i][gpCount[i]/2]; }
  		for (int i=0;i<10;i++) {
  		  if (!bb[i] || gpCount[i] < 2) {
			pic.medRngShowing[i] = false;
			pic.avgRngShowing[i] = false;
		  } else {
			pic.medRngShowing[i] = true;  // circle selected for that gp
			pic.avgRngShowing[i] = true;  // circle selected for that gp
		    // Both group counts here are at least 2, so this division can only fail when scale is
		    // 0; the showing flags are already true by then and the radii keep their previous
		    // values.
		    try {
		    	pic.recalcAvgDistRng(i,gpDist[i]/gpCount[i]/scale);
		    	pic.recalcMedDistRng(i,midDist[i]/scale);
		    } 
		    catch (ArithmeticException e)
		    { D.d("EPPL.adjustGroupSelection.ArithmeticException "+i); }
		  }
		}
  }
  
  // ----------------------
  // setGpNbr
  //-----------------------
  public void setGpNbr(int gpNbr,int[] ii) {
  	// Does nothing until jbInitL has created pic.
  	if (pic != null) pic.setGpNbr(gpNbr,ii); 
  }

  //---------------------------------
  public void addRunningPlayTitles(StringBuffer buf)
  { buf.append(gParm.getString("Units"));
    buf.append("\tDirection");
  }
  //---------------------------------
  public void addPlayerSummaryTitle(StringBuffer buf)
  { buf.append(gParm.getString("Units"));
    buf.append("\tDirection");
  }
//------------------------------------
  public static void addPlayerHistory(StringBuffer buf,Round round,String playerLoc)
  { GameParameters gParm = round.gParm;
    // getDistance returns the distance at index 0 and an index into EC.dirPts at index 1; the
    // distance is scaled the same way as in the summary lines.
    String correctLoc = gParm.getString("Loc");
    int scale = (int) gParm.getFloat("Scale");
    int[] gameLResults = EC.getDistance(correctLoc,playerLoc);
  	int distance = gameLResults[0]*scale;
    buf.append(EC.pac(distance+"",4,'r'));
  	buf.append("\t");
    buf.append(EC.dirPts[gameLResults[1]]);
  }
  //---------------------------------
  public String getTabbedLine(String[] title,int[] fldLength)
  {
    StringBuffer buf = new StringBuffer();
    // Each title is padded to the width at the same index, so the two arrays must have the same
    // length; otherwise a marker string is returned instead.
    if (title.length != fldLength.length)
    {
      return "**ERROR** getTabbedLine()";
    }
    for (int i=0;i<title.length;++i)
    { buf.append(EC.blankRightFill(title[i],fldLength[i]));
      buf.append(" ");
    }
    return buf.toString();
  }
   //----------------
   public boolean txtHit(String s) {
   	// TakesHits callbacks: no text is treated as a hit, and picture and token hits are ignored.
   	return false;
   }
   public void picHit(Picture picture,int x,int y) {
   }
   public void tokHit(Token token) {
   }

  
   //----------------------------------
   // changePicSize: steps the picture size in 25% increments
   //----------------------------------
   
   private void changePicSize(int dir)
   { D.d("changePicSize() "+sizeInc+"  "+dir);
     // sizeInc 4 means 100%, and each step adds or removes 25%. The size never drops below 100%,
     // and there is no upper limit.
     if (sizeInc == 4 && dir < 1)
     	return;
     sizeInc += dir;
     float change =.25f * sizeInc;
     D.d("change ="+change);
     // With sizeInc 5 the factor is 1.25, so a 400×300 original becomes 500×375.
     int w = (int)((float)origPicSize.getWidth() * change);
     int h = (int)((float)origPicSize.getHeight() * change);
     Dimension dimension = new Dimension(w,h);
     D.d(" "+w+"  "+h);
     pic.setSize(w,h);
     pic.setBounds(0,0,w,h);
     D.d("pic.getBounds() ="+pic.getBounds());
     pic.setPreferredSize(dimension);
     // The resized picture is put back into the scroll pane's viewport so that the scroll area
     // uses the new preferred size.
     spImage.getViewport().add(pic);
     pic.repaint();
   }
  
  //----------------
  class SymAction implements java.awt.event.ActionListener 
  {   public void actionPerformed(java.awt.event.ActionEvent event) 
      { D.d("EPPL Action ");
    	Object object = event.getSource();
        if (object == tbIcode) 
        	pic.setDisplayType('I');
        else if (object == tbLtr) 
        	pic.setDisplayType('L');
        else if (object == tbName) 
        	pic.setDisplayType('N');
        else if (object == tbPoint) 
        	pic.setDisplayType('P');
        else if (object == butIncreasePicSize)
        	changePicSize(1); 
        else if (object == butDecreasePicSize)
        	changePicSize(-1); 
      }
  }
}

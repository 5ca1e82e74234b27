/*
 * Shows the plays of one round in which each play is a coordinate on a map image. Each kept guess
 * becomes a labelled point, the correct location is marked with a cross, and rings show the
 * average and median guess distances. Construction runs the base panel's setup first. jbInitL then
 * reads the round parameters, builds the DisplayPicL and parses the answer location, and
 * setupGraphicDisplay loads the points and rings into that picture. SymAction handles the
 * label-style, ring and picture-size controls, and reviewPlayers passes the selected rows on to
 * the play-review tab.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;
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

public class ExamineRndPanelL extends ExamineRndPanel
                              implements TakesHits{
    /**
     * Raw answer location from the Loc parameter. For example "123456" splits into xx=123 and
     * yy=456 in jbInitL.
     */
    String theRightLoc ;
    String unitName;
    int scale;
    int xx,yy;
    int ptSize = 5;
    int maxRndDataLns;
    /**
     * The picture is shown at sizeInc quarters of its original size, so the starting 4 means 100
     * percent and 5 means 125 percent.
     */
    int sizeInc = 4;         // for changing picture size...remember how many times.
    SymAction ERPLAction = new SymAction();

    JPanel panPlayLnSelButtons      = new JPanel();
    JPanel panPlusMinus             = new JPanel();
    JPanel panRingPoint             = new JPanel();
    JToggleButton tbIcode           = new JToggleButton( "iCode");
    JToggleButton tbLtr             = new JToggleButton( "Ltr");
    JToggleButton tbName            = new JToggleButton( "Name");
    JToggleButton tbPoint           = new JToggleButton( "Point");
    JLabel labImageSize             = new JLabel( "Pic Size");
    JButton butIncreasePicSize      = new JButton( "Bigger");
    JButton butDecreasePicSize      = new JButton( "Smaller");
    ButtonGroup bg                  = new ButtonGroup();
    JLabel labRing                  = new JLabel( "Rings");
    JRadioButton rbRingNone         = new JRadioButton( "-None");
    JRadioButton rbRingAvg          = new JRadioButton( "-Average");
    JRadioButton rbRingMed          = new JRadioButton( "-Medium");
    ButtonGroup bgRng               = new ButtonGroup();
    Rectangle layoutArea;
    /**
     * Map picture that holds the points, the cross and the rings. It must exist before
     * addGraphicPanel and showAns run.
     */
    DisplayPicL pic;

    public ExamineRndPanelL( ControlPanel cp,
                             ExamineTabPanel etp,
                             Round round,
                             RoundDataLine[] rdl){
        // jbInitL reads inherited fields such as gParm, gW and gH, so it runs after the base
        // constructor. An exception from it is only printed, and construction still completes.
        super(cp,etp,round,rdl);
        try {
            jbInitL();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    private void jbInitL() throws Exception{
        // Controls handed to addGraphicPanel together with ERPLAction. The two button groups make
        // the four label toggles exclusive of each other, and likewise the three ring radios.
        Component[] cmp = {tbLtr,tbIcode,tbName,tbPoint,
                           butIncreasePicSize,butDecreasePicSize,labRing,
                           rbRingNone,rbRingAvg,rbRingMed };
        bg.add(tbIcode);
        bg.add(tbName);
        bg.add(tbPoint);
        bg.add(tbLtr);
        bgRng.add(rbRingNone);
        bgRng.add(rbRingMed);
        bgRng.add(rbRingAvg);
        rbRingNone.setSelected(true);
        // Area inside the gW by gH space, starting 160 across and 60 down.
        layoutArea = new  Rectangle(160,60,gW - 160,gH-60);
        unitName = gParm.getString("Units") ;
        // Scale is truncated to an int and later divides every ring distance, so a float 2.9
        // becomes 2. It must be at least 1.
        scale = (int) gParm.getFloat("Scale");
        imageFileName = gParm.getString("Map");
        pic = new DisplayPicL(this, imageFileName);
        pic.adjustPointsOnResize = true;
        // Unscaled size, kept as the base for every later resize in changePicSize.
        origPicSize = pic.size();

        addGraphicPanel( pic, cmp, ERPLAction, true);

        // answer location: first three digits are x, the rest y
        theRightLoc = gParm.getString("Loc") ;
        try {
            // If either part is not a number, the error is only logged. xx or yy then keeps its
            // current value, and showAns still runs.
            xx  = Integer.parseInt(theRightLoc.substring(0,3));
            yy  = Integer.parseInt(theRightLoc.substring(3));
        }catch ( NumberFormatException e){
            D.d("NFE  "+e);
        }
        showAns();
    }

    /**
     * Counts the player lines of every selected table row first, so the flat array is sized
     * exactly. It then copies each row's lines in row order and opens the play-review tab with
     * them. For example, two selected rows with pmax 3 and 2 yield five entries. Every line is
     * cast to PlayerDataLineL.
     */
    public void reviewPlayers(){
        D.d("ERP.reduceToNextLevel() " );
        int[] nn = table.getSelectedRows();
        int maxDataLns=nn.length;
        int playLnCnt = 0;
        for (int i=0; i< maxDataLns; ++i){
            playLnCnt +=rdl[nn[i]].pmax;
        }
        PlayerDataLineL[] pdlL = new PlayerDataLineL[playLnCnt];
        int n=0;
        for (int i=0; i< nn.length; ++i){
            for (int j=0; j<rdl[nn[i]].pmax;++j){
                pdlL[n++] = (PlayerDataLineL) rdl[nn[i]].getPlayerDataLine(j);
            }
        }
        ((ExaminePlayTabPanel)cp.eptp).addDataTabPanel( serNbr,pdlL);
        cp.goToPanel(cp.eptp);
    }

    /**
     * The first loop collects each player's point, labels and distance, skipping players with an
     * empty play and any play whose coordinate parse throws; ptCnt then counts only the kept
     * points. Group numbers index ten-slot arrays, so gpNbr must lie in 0..9. The second loop
     * gives each kept point a letter and adds it to the picture. Then median and average rings are
     * added, their distances divided by scale.
     */
    public void setupGraphicDisplay(RoundDataLine[] rdl){
        D.d("ERPL.setupGraphicDisplay TOP "+rdl.length );
        int maxRndDataLns =rdl.length;
        D.d("maxRndDataLns ="+maxRndDataLns);
        int ptMax    = 0;
        int ptSize   = 5;
        for (int i=0; i< maxRndDataLns; ++i){
            ptMax +=rdl[i].pmax;
        }
        D.d("ptMax "+ptMax);
        String[] ptStringGp   = new String[ptMax];
        String[] ptStringICode= new String[ptMax];
        String[] ptStringName = new String[ptMax];
        int[]    totDistByGp  = new int[10];
        int[]    gpCnt        = new int[10];
        int[]    gpColorIndex = new int[ptMax];
        int[]    ptDist       = new int[ptMax];
        int      ptCnt =0;
        Point[] pt = new Point[ptMax];
        char[][] ptLtr = new char[ptMax][1];
        int totDistance =0;
        StringBuffer timeData = new StringBuffer();
        int colorNbr=0;
        int ltrNbr=0;
        int ltrSizeDefault = 18;
        if (maxRndDataLns>26) ltrSizeDefault=14;
        int ltrSizeDefaultHalf=ltrSizeDefault/2;

        for (int i=0; i< maxRndDataLns; ++i){
            int pmax=rdl[i].pmax;
            for (int j=0; j<pmax;++j){
                if (rdl[i].play[j].length == 0) continue;	// no guess logged (a round left unplayed)
                ptStringGp[ptCnt]   =""+ rdl[i].gpNbr;
                ptStringICode[ptCnt]= rdl[i].iCode[j];
                ptStringName[ptCnt] = rdl[i].name[j];
                try{
                    D.d("coord= "+rdl[i].play[j][0]);
                    // If this throws NoSuchElementException, ptCnt is not advanced, so the next
                    // kept point reuses that slot.
                    Point point = EC.getPointFromStringCoord(rdl[i].play[j][0]);
                    totDistance +=((RoundDataLineL) rdl[i] ).distance[j];
                    totDistByGp[rdl[i].gpNbr] +=((RoundDataLineL) rdl[i] ).distance[j];
                    ++gpCnt[rdl[i].gpNbr];
                    gpColorIndex[ptCnt] = rdl[i].gpNbr;
                    ptDist[ptCnt] = ((RoundDataLineL) rdl[i] ).distance[j];

                    pt[ptCnt]=point;
                    ++ptCnt;
                }catch (NoSuchElementException e){
                    D.d("DisplayL.displaySetResults.NSEE "+rdl[i].play[0]);
                }
            }
        }   // end for each round...i
        // This averages over the points gathered above; with no points it is 0.
        int avgDist   = ptCnt > 0 ? totDistance / ptCnt : 0;
        // The sorted copy holds only the kept distances. For example, distances 40, 10, 25 become
        // 10, 25, 40, and the unused tail of ptDist is left out.
        int[] distSorted = Arrays.copyOf(ptDist, ptCnt);
        Arrays.sort(distSorted);
        pic.setGameLPointDisplayMax(maxRndDataLns,ptSize);
        pic.initMedRng(11);
        pic.initAvgRng(11);
        // Ring radii are in scaled units: an average of 300 with scale 100 gives radius 3 by
        // integer division.
        pic.addAvgDistRng(avgDist/scale, "All",Color.black);

        int[] medPt = new int[10];
        int[] midPtCounter =new int[10];
        int[][] distByGp = new int[10][];
        for (int i=0; i<10; ++i){
            distByGp[i] = new int[ gpCnt[i]];
        }

        int medAll = 0;
        int[] gpCount = new int[10];
        pic.setGameLPointDisplayMax(ptMax,ptSize);
        // ptTot bounds the loop to the kept points. With 5 of them the median is distSorted[2];
        // with 4 it is also distSorted[2], the upper of the two middle values.
        int ptTot = ptCnt;
        ptCnt=0;
        for (int i=0; i< ptTot; ++i){
                int gpNbr = gpColorIndex[i];

                ++midPtCounter[gpNbr];
                if  (midPtCounter[gpNbr] == gpCnt[gpNbr] /2){
                    medPt[gpNbr]=ptDist[i];
                }
                // medAll is the middle value of the sorted point distances.
                if ( i == ptTot/2) medAll =distSorted[i];
                if (ltrNbr==27) ltrNbr += 8;
                char cc = (char) (('A' + ltrNbr++));
                D.d("ERPL.ptCnt ="+ptCnt+" rdl[i].gpNbr= "+gpNbr);
                // This loop walks only the points gathered above, so pt[ptCnt] is set here.
                pic.addGameLPointDisplay(pt[ptCnt],ptStringGp[ptCnt],ptStringICode[ptCnt],ptStringName[ptCnt],cc,gpNbr);
                ++ptCnt;

        }
        pic.addMedDistRng( medAll/scale,"All",Color.black);
        pic.addAvgDistRng(avgDist/scale, "All",Color.black);
        pic.repaint();
    }


    /**
     * Header cells for the player summary: the round's Units parameter, then Direction, separated
     * by a tab.
     */
    public void addPlayerSummaryTitle( StringBuffer buf ){
        buf.append( round.gParm.getString("Units") );
        buf.append( "\t" );
        buf.append("Direction" );
    }

    /**
     * Sets the parsed answer xx, yy on the picture, draws a cross there and calls showAllCircles.
     */
    private void showAns(){
        D.d("showAns() "+xx+"   "+yy);
        pic.setAnswerL( xx,yy);
        pic.initCross(xx,yy);
        pic.showAllCircles();
    }
    /**
     * n is +1 or -1 from the size buttons. At sizeInc 4 a shrink request returns before changing
     * anything, so the original size is the smallest reachable. Growing from 4 to 5 gives factor
     * 1.25, so a 400 by 300 picture becomes 500 by 375. Size, bounds and preferred size are all
     * set before the picture is put back into the image scroll pane's viewport.
     */
    private void changePicSize(int n){
        D.d("changePicSize() "+sizeInc+"  "+n);
        if  (sizeInc == 4 && n <1 ) return;       // don't allow to shrink below the original size.
        sizeInc += n;
        float change = ((float )sizeInc) * 0.25f;

        D.d("change ="+change);
        int w =(int) ((float) origPicSize.getWidth() * change);
        int h =(int) ((float) origPicSize.getHeight() * change);
        Dimension dimension= new Dimension(w,h);
        D.d(" "+w+"  "+h);

        pic.setSize( w, h);
        pic.setBounds(0,0,w,h);
        D.d("pic.getBounds() ="+pic.getBounds());
        pic.setPreferredSize(dimension);
        spImage.getViewport().add(pic);
        pic.repaint();
    }
    /**
     * Picture and token hits are ignored. A text hit is shown in the graphic panel's bottom text
     * area, and the method returns true.
     */
    public void    picHit(Picture pic, int x, int y){}
    public void    tokHit(Token tok){}
    public boolean txtHit(String text){
        taGraphicPanBottom.setText( text);
        return true;
    }

    /**
     * Routes each event by comparing its source with the controls. The label toggles pick a
     * display letter (I, L, N or P), and the size buttons step the scale by one quarter. The ring
     * radios either clear the rings or pass their selected state to the picture.
     */
    class SymAction implements ActionListener{
        public void actionPerformed(ActionEvent event){
            D.d("EPPL Action ");
            Object object = event.getSource();
            if (object==tbIcode){
                pic.setDisplayType( 'I');
            }else if (object==tbLtr){
                pic.setDisplayType( 'L');
            }else if (object==tbName){
                pic.setDisplayType( 'N');
            }else if (object==tbPoint){
                pic.setDisplayType( 'P');
            }else if (object==butIncreasePicSize){
                changePicSize(1);
            }else if (object==butDecreasePicSize) {
                changePicSize(-1);
            }else if (object==rbRingNone){
                pic.setNoRings();
            }else if (object==rbRingAvg){
                pic.setAvgRing( rbRingAvg.isSelected());
            }else if (object==rbRingMed){
                pic.setMedRing( rbRingMed.isSelected());
            }
        }
    }

}

/*
 * Builds a map screen. On construction it adds a Point toggle and a None/Avg/Medium ring choice to
 * panButtonsLeft, loads the image named by the Map parameter, reads the answer location from Loc
 * and marks it on the picture. Afterwards the ring buttons and the Point toggle push ring flags
 * and a display type into pic[picCnt] through two inner listeners. Clicks on the picture and calls
 * to resize only repaint this panel and epp.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.ImageLayOutManager;
import com.cyletix.common.Picture;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DisplayN extends DisplayTypeL {

  public String copyRight() {
    return "Copyright 2003 by Jane Example of Sampletown, USA. \nAll rights reserved World Wide. jane@mail.example";
  }

  JToggleButton tbPoint = new JToggleButton("Point");

  JLabel labRing = new JLabel("Rings");
  JRadioButton rbRingNone = new JRadioButton("-None");
  JRadioButton rbRingAvg = new JRadioButton("-Avg");
  JRadioButton rbRingMed = new JRadioButton("-Medium");
  ButtonGroup bgRng = new ButtonGroup();
  char displayType = 'C';

  String theRightLoc, unitName, mapFileName, theQuestion;
  int scale, xx, yy;
  int[] gpColorSelIndex;

  SymChange aSymChange = new SymChange();
  SymAction lSymAction = new SymAction();

  /**
   * jbInit runs first, and any exception it throws is only printed, so displaySetResults still
   * runs on a partly built screen. pdl must not be null, because displaySetResults reads
   * pdl.length.
   */
  public DisplayN(ExaminePlayPanel epp, Round round, PlayerDataLine[] pdl) {
    super(epp, round, pdl, 'N');

    try {
      jbInit();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    displaySetResults(pdl, gpColorSelIndex);

  }

  private void jbInit() throws Exception {
    labRing.setFont(new Font("Dialog", Font.BOLD, 9));
    rbRingNone.setFont(new Font("Dialog", Font.BOLD, 9));
    rbRingAvg.setFont(new Font("Dialog", Font.BOLD, 9));
    rbRingMed.setFont(new Font("Dialog", Font.BOLD, 9));
    tbPoint.setFont(new Font("Dialog", Font.BOLD, 9));

    tbPoint.setSelected(true);

    bg.add(tbPoint);

    panButtonsLeft.add(tbPoint);

    panButtonsLeft.add(labRing);
    panButtonsLeft.add(rbRingNone);
    panButtonsLeft.add(rbRingAvg);
    panButtonsLeft.add(rbRingMed);

    bgRng.add(rbRingNone);
    bgRng.add(rbRingMed);
    bgRng.add(rbRingAvg);
    rbRingNone.setSelected(true);

    // The layout area starts 160 pixels from the left and 60 from the top and reaches to gW by gH;
    // with gW 800 and gH 600 it is a 640 by 540 rectangle at (160, 60).
    layoutArea = new Rectangle(160, 60, gW - 160, gH - 60);
    layOutManager = new ImageLayOutManager(0, 0, 0, 0);

    unitName = gParm.getString("Units");
    scale = gParm.getInt("Scale");
    mapFileName = gParm.getString("Map");

    // There is room for one picture. showAns and both listeners read pic[picCnt], so that slot
    // must be filled before they run.
    pic = new BasicPicture[1];

    placeImage(mapFileName);
    // "Loc" holds the right location: first three digits are x, the rest y
    theRightLoc = gParm.getString("Loc");
    // With "123045", xx is 123 and yy is 45. On a NumberFormatException only a log line is
    // written: if the first parse fails both values stay as they were, and if the second fails
    // only xx changes. A Loc shorter than three characters makes substring throw an exception this
    // catch does not handle.
    try {
      xx = Integer.parseInt(theRightLoc.substring(0, 3));
      yy = Integer.parseInt(theRightLoc.substring(3));
    } catch (NumberFormatException nfe) {
      D.d("NFE  " + nfe);
    }

    // Mark the right location on the map
    showAns();

    // The listeners are attached after rbRingNone.setSelected(true), so that initial selection
    // reaches no handler during setup.
    tbPoint.addActionListener(lSymAction);
    rbRingNone.addChangeListener(aSymChange);
    rbRingAvg.addChangeListener(aSymChange);
    rbRingMed.addChangeListener(aSymChange);
    resize();

  }

  /**
   * The hit position is ignored; a click on the picture only triggers the repaint done in resize.
   */
  public void picHit(Picture pic, int x, int y) {
    resize();

  }

  public void resize() {
    D.d("DL.resize()  rec =  " + this.getBounds());
    repaint();
    epp.repaint();
  }

  public void displaySetResults(PlayerDataLine[] pdl, int[] gpColorSelIndex) {
    D.d("displaySetResults TOP " + pdl.length);
  }

  class SymChange implements ChangeListener {

    /**
     * Each selected ring button sets the avg and med flags as a pair, so at most one ring kind is
     * on. None clears both flags.
     */
    public void stateChanged(ChangeEvent event) {
      Object object = event.getSource();
      // Deselection events also arrive here, so None and Avg or Med are checked against
      // isSelected, since hover and press changes arrive here too.
      if (object == rbRingNone && rbRingNone.isSelected()) {
        pic[picCnt].setAvgRing(false);
        pic[picCnt].setMedRing(false);
      } else if (object == rbRingAvg && rbRingAvg.isSelected()) {
        pic[picCnt].setAvgRing(true);
        pic[picCnt].setMedRing(false);
      } else if (object == rbRingMed && rbRingMed.isSelected()) {
        pic[picCnt].setAvgRing(false);
        pic[picCnt].setMedRing(true);
      }

    }
  }

  class SymAction implements ActionListener {

    public void actionPerformed(ActionEvent event) {
      Object object = event.getSource();
      boolean requiresRedraw = false;
      // Only the Point toggle is handled. It sets display type 'C' on the current picture whether
      // the toggle is being selected or deselected.
      if (object == tbPoint) {
        pic[picCnt].setDisplayType('C');
      }
    }
  }

  /**
   * xx and yy must already hold the parsed location. The cross is placed before every circle slot
   * is switched on.
   */
  private void showAns() {
    D.d("showAns() " + xx + "   " + yy);
    pic[picCnt].initCross(xx, yy);
    pic[picCnt].showAllCircles();

  }

  /**
   * This is the straight-line distance, cut down to an int. With the answer at (100, 50), a point
   * at (103, 54) gives 5, and (101, 51) gives sqrt(2) ≈ 1.41, which becomes 1.
   */
  private int getDistFmRightAns(int x, int y) {
    double diffx = Math.abs(xx - x);
    double diffy = Math.abs(yy - y);

    return (int) Math.sqrt(diffx * diffx + diffy * diffy);
  }

}

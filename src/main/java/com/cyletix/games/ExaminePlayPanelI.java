/*
 * Builds the examine panel for grid picture games. The constructor passes the round and player
 * data lines to the superclass, then jbInitI scans the round's fields, builds the DisplayPicI
 * picture and sizes its grid. Only after setup is the display allowed to update on data line
 * selection. SymAction then forwards the state of the grid toggle and the three check boxes to
 * that picture.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.Picture;
import com.cyletix.common.Token;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

//##############################################################################
//   ExaminePlayPanelI.java
//
//    Examine panel for grid picture games
//##############################################################################

public class ExaminePlayPanelI extends ExaminePlayPanel {

  DisplayPicI pic;

  SymAction ERPIAction = new SymAction();
  SymAction EPPIAction = new SymAction();

  JToggleButton tbGrid     = new JToggleButton("Grid");

  JCheckBox cbSeq    = new JCheckBox("Sequence"),
              cbBlock  = new JCheckBox("BlockOuts"),
              cbHitCnt = new JCheckBox("Hit Count");

  public ExaminePlayPanelI(){
    D.d(" ExaminePlayPanelX Top NO PARAMETERS");
  }

  public ExaminePlayPanelI(ControlPanel cp,
                          ExamineTabPanel etp,
                          Round round,
                          PlayerDataLineI[] pdlI){

    super(cp,etp,round,pdlI);             //This is the superclass constructor

    D.d("ExaminePlayPanelX  Top 4 Parm");

    // Relabels entry 13 of the inherited field names for this game type.
    fldName[13] = "#Panels/Answer..";

    try {
      jbInitI();
    }
    catch(Exception e) {
      // A setup failure is only printed, and construction goes on, so okToUpdateDisplay is still
      // set to true below.
      e.printStackTrace();
    }
    //Setup is complete, so the display may now be updated
    //  when a data line is selected.
    okToUpdateDisplay = true;
    D.d("ExaminePlayPanelX  Bottom ");
  }

  public void picHit(Picture p,int panId,int pns){
  }

  private void jbInitI() throws Exception {

    Component[] cmp = {tbGrid,cbSeq,cbBlock,cbHitCnt};

    String next;

    // Fields before index 20 are skipped. Only entries starting with '}' are pictures, and if
    // several appear, each one replaces pic, so the last is kept.
    for (int i=20; i<round.cnt; i++){

      next = round.fld[i];

      D.d("next  ="+next);

      if ( next.charAt(0) == '}' ) {

        pic = new DisplayPicI(this, next);
        // The picture's own size becomes both its bounds at the origin and its preferred size.
        Dimension dim = pic.getSize();
        pic.setBounds(0,0,(int)dim.getWidth(),(int)dim.getHeight());
        pic.setPreferredSize(dim);

        // Row and column counts come from the game parameters, not from the picture entry, and are
        // stored in the inherited rows and cols before initGrid uses them.
        rows = gParm.getInt("Rows");
        cols = gParm.getInt("Cols");

        pic.initGrid(rows,cols);
      }
    }

    // The four controls are registered with EPPIAction, so their events reach SymAction.
    addGraphicPanel(pic, cmp, EPPIAction,true);
  }

  public void initSummaryValues(){}
  public String getMinValues(){return "";}
  public String getMaxValues(){return "";}
  public float getAvgValues(int selLnCnt){return 0f;}

  class SymAction implements ActionListener{
    public void actionPerformed(ActionEvent event){

      Object object = event.getSource();

      // Each control sends its current selected state, so unchecking a box sends false to the
      // picture.
      if (object == tbGrid ){
        pic.setGrid(tbGrid.isSelected());
      }
      else if ( object == cbSeq ){
        pic.setDisplaySeq(cbSeq.isSelected());
      }
      else if ( object == cbBlock ){
        pic.setDisplayBlocks(cbBlock.isSelected());
      }
      else if ( object == cbHitCnt ){
                            //The hit count display turns off the
                            //  sequence and blockout displays.
        cbSeq.setSelected(false);
        cbBlock.setSelected(false);

        pic.setDisplayHitCnt(cbHitCnt.isSelected());
      }
    }
  }

  class SymChange implements ChangeListener{
    
    public void stateChanged(ChangeEvent event){

      Object object = event.getSource();
      
    }
  }

  public void tokHit(Token token){
  }

  public boolean txtHit(String s){

    return false;
  }

  public static void addPlayerHistory(StringBuffer buf,
                                      Round round,
                                      String playerLoc){
  }

  public void setupGraphicDisplay(){

    D.d("setupGraphicDisplay TOP "+pdl.length);

    D.d("displaySetResults BOTTOM ");
  }


}

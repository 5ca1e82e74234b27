/*
 * A Q-tool panel that turns its input lines into a Buttons answer string. Process runs
 * makeAnswerList, which joins the font and grid settings from txtToolControl with a semicolon list
 * of entries. It stores the result in toolQ.answerField and shows it in taOutput, and
 * getButtonParameters returns that text. Reset defers to the base class.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class PanAnsBoxes extends ToolTextBase implements ReturnsButtonParameters {
  JButton butProcess = new JButton();
  JScrollPane spanOutput = new JScrollPane();
  JTextArea taOutput = new JTextArea();
  JButton butReset = new JButton();
  ToolQ toolQ;
  
  public PanAnsBoxes(AuthorToolsBase base, ToolQ toolQ) {
    super(base, 'Q');
    this.toolQ = toolQ;
    // Inherited ToolTextBase settings. makeAnswerList scans inputLineCount input lines.
    typeSetup = 'M';
    rows    = 4;
    cols    = 2;
    inputCols = 1;
    inputLineCount = 100;
    previewW = 414;
    previewH = 352;
    zones   = false;
    checks  = false;
    basicRWU = 0;
    inputW = 560;   
    setLayout(null);
    setBackground(Color.yellow);
    setFont(new Font("Dialog", Font.PLAIN, 18));
    setSize(700,427);
    butProcess.setText("Process");
    butProcess.setActionCommand("Process");
    add(butProcess);
    butProcess.setBackground(Color.magenta);
    butProcess.setFont(new Font("Dialog", Font.BOLD, 9));
    butProcess.setBounds(0,0,0,0);
    spanOutput.setOpaque(true);
    add(spanOutput);
    spanOutput.setBounds(0,0,0,0);
    spanOutput.getViewport().add(taOutput);
    taOutput.setBounds(0,0,0,0);
    butReset.setText("Reset");
    butReset.setActionCommand("Reset");
    add(butReset);
    butReset.setBackground(Color.magenta);
    butReset.setFont(new Font("Dialog", Font.BOLD, 9));
    butReset.setBounds(0,0,0,0);
    butProcess.setBounds(0,top,78,18);
    // Each button placement advances topOfTxControl by 19: an 18-pixel button plus a 1-pixel gap.
    topOfTxControl += 19;
    butReset.setBounds(0,topOfTxControl, 78,18);
    topOfTxControl += 19;
    getBounds();
    // The output pane starts at x 80, just right of the 78-wide buttons, and is 38 high, the same
    // value later given to topOfTabPan.
    spanOutput.setBounds(80,0,WK_AREA_WIDTH-80,38);
    int w = getWidth();
    taOutput.setBounds(0, 0, WK_AREA_WIDTH-100, 33);
    spanOutput.getViewport().add(taOutput);

    topOfTabPan = 38;
    hideTopPanel();

// === BUTTONS ====================
    SymAction lSymAction = new SymAction();
    butProcess.addActionListener(lSymAction);
    butReset.addActionListener(lSymAction);
  }
  
  public void reset() {
    super.reset();

  }

  public String getButtonParameters() {
    return taOutput.getText();
  }

  public void makeAnswerList() {
    D.d("PAB makeAnswerList() Top ");
    StringBuffer prob = new StringBuffer();
    StringBuffer bufParm = new StringBuffer();  // comWithEqualToken
    StringBuffer bufAnsLst = new StringBuffer(); // comWithColonAsTokenSeperator

    // Space-separated key=value settings; a comma follows them and separates them from the answer
    // list.
    bufParm.append( "AnswerType=Buttons" +
    " Rows="+txtToolControl.getRows() +
    " Cols="+txtToolControl.getCols() +
    " SizeFont="+txtToolControl.comboxFntSize.getSelectedItem() +
    " LnCount="+txtToolControl.comboxLnCnt.getSelectedItem() +
    " FontColor="+(String)txtToolControl.comboxFntColor.getSelectedItem() +
    " BkGndColor="+(String)txtToolControl.comboxBkGndColor.getSelectedItem() +" ");

    String s, r;   //  field[n], reference[n],
    for(int i=0; i<inputLineCount; i++) {
      s = deComma ( inputLine[i].getFirst());
      r = deComma ( inputLine[i].getRef());

      // Scanning stops at the first line whose first field is empty, so any lines after a blank
      // one are ignored.
      if(s.length() == 0) break;
      // An entry is text:ref; when the reference is empty it is just text;. For example, lines red
      // and blue with ref 2 give red;blue:2;.
      if( r.length() != 0 ) {
        bufAnsLst.append(s+":"+r+";");
      }
      else {
        bufAnsLst.append(s+";");
      }
    }

    // Any problem text is shown through probAlert, and in that case the answer field and output
    // area are left unchanged.
    if(prob.length() > 0) {
      base.probAlert(prob);
    }
    else {
      toolQ.answerField = (bufParm.toString())+","+bufAnsLst.toString();
      taOutput.setText(toolQ.answerField);
    }
    D.d("makeAnswerList() Bottom ");
  }
  
  class SymAction implements java.awt.event.ActionListener {
    public void actionPerformed(java.awt.event.ActionEvent event) {
      Object object = event.getSource();
      if(object == butProcess) {
        makeAnswerList();
      }
      else if(object == butReset) {
        reset();
      }
    }
  }
}

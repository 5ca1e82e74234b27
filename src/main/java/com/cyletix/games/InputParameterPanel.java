/*
 * Shows the ControlPanel's parameter string in an editable scrolling text area below an Apply
 * Parameters button, with every space turned into a line break.
 */
package com.cyletix.games;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class InputParameterPanel extends JPanel {
  ControlPanel cp;

  public InputParameterPanel(ControlPanel cp) {
      this.cp=cp;
    // Any exception from jbInit, including one from a null cp, is printed and leaves the panel
    // partly built.
    try  {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    panTop.setLayout(flowLayout1);
    butApplyParm.setText("Apply Parameters");
    // A string such as "a=1 b=2" shows as two lines.
    taMain.setText(cp.hasParameters.getAllParameters().replace(' ', '\n'));
    this.add(panTop,BorderLayout.NORTH);
    panTop.add(butApplyParm);
    this.add(spMain, BorderLayout.CENTER);
    spMain.getViewport().add(taMain);
  }
  /**
   * These fields are declared after jbInit but are initialized before the constructor body runs,
   * so jbInit sees all of them.
   */
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel panTop = new JPanel();
  FlowLayout flowLayout1 = new FlowLayout();
  JScrollPane spMain = new JScrollPane();
  JButton butApplyParm = new JButton();
  JTextArea taMain = new JTextArea();
}

/*
 * Shows one scrollable, editable text area that fills the panel and starts with instruction text,
 * and returns its contents either as one string or as an array that EC builds from it.
 */
package com.cyletix.authortools;

import com.cyletix.common.EC;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class TabInputPanel extends JPanel 
{
  JTextArea taMain = new JTextArea();
  JScrollPane spMain = new JScrollPane();

  public TabInputPanel() 
  {
    setBackground( Color.red);
    setLayout( new GridLayout( 1, 1));
    add( spMain);
    // The text area sits in the viewport, so long input scrolls, and the 1x1 grid stretches the
    // scroll pane over the whole panel.
    spMain.getViewport().add( taMain);
    taMain.setBackground( Color.cyan);
    taMain.setText("Place blank-lines-separated bulk input of Questions here. \nThe Button Proc-Bulk-List will transfer them to the Bins. ");
  }

  public void setText(String s)
  {
  	taMain.setText( s);
  }
  public String getText()
  {
    return(taMain.getText());
  }
  public String[] getTextArray()
  {
	String[] ss = EC.getStringArrayFmRtnSeparatedString( getText());
    return( ss);
  }
}

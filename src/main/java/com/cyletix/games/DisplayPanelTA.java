/*
 * Puts a JTextArea inside a JScrollPane that fills the panel through a one-cell GridLayout, using
 * a 14-point monospaced font and a tab size in columns.
 */
package com.cyletix.games;

import com.cyletix.common.D;

import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

//
//  Panel showing text in a scrollable monospaced text area
//
class DisplayPanelTA extends JPanel {
  
  JScrollPane spMain = new JScrollPane();
  JTextArea taMain = new JTextArea();
  
  int tabSetting; 
  
  /**
   * Uses a tab size of 8 columns.
   */
  public DisplayPanelTA(String text){
    this(8,text);
  }  
  public DisplayPanelTA(int tabSetting, String text) {
  
    D.d("DisplayPanelTA  tabSetting= "+ tabSetting +"\n\n"+text);
    this.tabSetting = tabSetting;
    taMain.setTabSize(tabSetting);
    
    setLayout(new GridLayout(1, 1));
    add(spMain);
    
    taMain.setFont(new Font("MonoSpaced", Font.PLAIN, 14));
    spMain.getViewport().add(taMain);
    
    setText(text);
  }
  
  /**
   * Replaces the whole content of the text area.
   */
  public void setText(String text){
    taMain.setText(text);
  }  
}

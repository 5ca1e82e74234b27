/*
 * Hosts a tabbed pane inside a null-layout panel, sizing both from EC.gameWidth and EC.gameHeight.
 * It also holds links to a RefPanel and a FeedbackPanel, whose fields are refreshed each time this
 * panel is shown.
 */
package com.cyletix.games;

import com.cyletix.common.EC;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class InformationPanel extends JPanel {

  ControlPanel cp;

  RefPanel refPanel;
  FeedbackPanel feedbackPanel;

  boolean hasBeenInited;

  JTabbedPane tabpanMain = new JTabbedPane();

  public InformationPanel(ControlPanel cp) {

    this.cp = cp;
      // Set to true at construction and never cleared, so hasBeenInited always returns true.
      hasBeenInited = true;
      
    setLayout(null);
    setSize(640,500);
    add(tabpanMain);

    // With a null layout the tab pane needs explicit bounds; resize then replaces this 720x540
    // size but keeps the 0,0 origin.
    tabpanMain.setBounds(0,0,720,540);

    resize();

    SymComponent aSymComponent = new SymComponent();
    addComponentListener(aSymComponent);
  }

    public void setTabPosition(int n){
      tabpanMain.setSelectedIndex(n);
    }
    
  public void resize() {
      this.setSize(EC.gameWidth, EC.gameHeight);
     // Leaves the tab pane 28 pixels shorter than the panel.
     tabpanMain.setSize(EC.gameWidth, this.getHeight() - 28);

  }

  public void linkRefPanel(RefPanel refPanel){
    this.refPanel = refPanel;
  }

  public void linkFBPanel(FeedbackPanel feedbackPanel){
    this.feedbackPanel = feedbackPanel;
  }
  
  public boolean hasBeenInited(){
      return hasBeenInited;
  }

  class SymComponent extends ComponentAdapter    {
    public void componentShown(ComponentEvent event) {
        Object object = event.getSource();
        if (object ==  InformationPanel.this ) {
          // Refresh the feedback and reference fields each time the panel is shown
          if(feedbackPanel != null)
          feedbackPanel.populateflds();

          // Each link is checked on its own, so a panel with only one of them linked still
          // refreshes that one.
          if(refPanel != null)
          refPanel.populateflds();
      }
    }
  }
}

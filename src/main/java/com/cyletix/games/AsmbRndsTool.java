/*
 * Empty panel that only keeps the ToolTextBase its constructor receives.
 */
package com.cyletix.games;

import com.cyletix.authortools.ToolTextBase;

import javax.swing.JPanel;

public class AsmbRndsTool extends JPanel {
    ToolTextBase ttb;
    public AsmbRndsTool(ToolTextBase ttb){
      this.ttb = ttb;
    }
}

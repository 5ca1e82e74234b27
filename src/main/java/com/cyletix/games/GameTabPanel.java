package com.cyletix.games;

import com.cyletix.common.Initialize;

import javax.swing.JPanel;

/**
 * Base of the panels shown as tabs of the ControlPanel. A tab that is set up in its constructor
 * reports itself inited; a tab set up lazily (the first time it is selected) overrides
 * hasBeenInited() and init(ControlPanel). runTest(String) carries out test letters; a tab
 * without test actions ignores them.
 */
public class GameTabPanel extends JPanel implements Initialize {

  /**
   * Always true here, so init(ControlPanel) is never needed unless a subclass overrides both
   * methods.
   */
  public boolean hasBeenInited() {
    return true;
  }

  public void init(ControlPanel cp) {
  }

  public void runTest(String testLtrs) {
  }
}

/*
 * Declares a control panel's setup with logging, debug flag, frame size and name, plus round
 * playback.
 */
package com.cyletix.games;

import java.awt.Dimension;

public interface  ControlPanelInterface
{

   public void init( String logFileName, boolean debugMode,
                                 Dimension frameSize, String name );
   public void loadAndPlayRound( String progInfo[]);

}

/*
 * Swing panel that keeps a back-reference to the SCMain handed to setParent. Its constructor
 * ignores the Resource it receives.
 */
package com.cyletix.games;

import com.cyletix.common.Resource;

import java.awt.Graphics;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;

import javax.swing.JPanel;

public class SCMap extends JPanel {
  public SCMap(Resource res){

  }
  /**
   * This stays null until setParent is called.
   */
  SCMain sCMain;

  public void setParent(SCMain sCMain)
  {
    this.sCMain = sCMain;
  }
public Object getProperty(String param1, ImageObserver param2)
{
  throw new UnsupportedOperationException("Method getProperty() not yet implemented.");
}
public int getHeight(ImageObserver param1)
{
  throw new UnsupportedOperationException("Method getHeight() not yet implemented.");
}
public ImageProducer getSource()
{
  throw new UnsupportedOperationException("Method getSource() not yet implemented.");
}
/**
 * Does nothing.
 */
public void flush()
{
}

public int getWidth(ImageObserver param1)
{
  throw new UnsupportedOperationException("Method getWidth() not yet implemented.");
}

public Graphics getGraphics()
{
  throw new UnsupportedOperationException("Method getGraphics() not yet implemented.");
}

}

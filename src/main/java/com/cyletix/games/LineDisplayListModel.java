/*
 * Plain DefaultListModel subtype that adds no behaviour of its own.
 */
package com.cyletix.games;

import javax.swing.DefaultListModel;

public class LineDisplayListModel
    extends DefaultListModel
{
  public LineDisplayListModel()
  {
  }
}

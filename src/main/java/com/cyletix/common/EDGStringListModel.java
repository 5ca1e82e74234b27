package com.cyletix.common;

import java.util.Objects;

import javax.swing.DefaultListModel;

/**
 * DefaultListModel of display lines, filled and read as a whole String array.
 */
public class EDGStringListModel
    extends DefaultListModel
{
  public EDGStringListModel()
  {
  }

  /** Replaces all lines with the given ones. */
  public void setItems(String[] items)
  {
    removeAllElements();
    for (int i = 0; i < items.length; i++)
      addElement(items[i]);
  }

  /** Adds each of the lines, in order. */
  public void addElement(String[] items)
  {
    // A null array adds nothing. This overloads addElement(Object), so a String[] argument is
    // added line by line and not as one element.
    if (items != null)
      for (int i = 0; i < items.length; i++)
        addElement(items[i]);
  }

  /** All lines in order; an element that is not a String gives its toString(). */
  public String[] getItems()
  {
    String[] items = new String[size()];
    for (int i = 0; i < items.length; i++)
      items[i] = Objects.toString(get(i), null);
    return items;
  }
}

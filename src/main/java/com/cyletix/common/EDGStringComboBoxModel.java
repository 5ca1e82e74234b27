package com.cyletix.common;

import javax.swing.DefaultComboBoxModel;

/**
 * DefaultComboBoxModel of Strings whose items can be replaced as a whole.
 */
public class EDGStringComboBoxModel
    extends DefaultComboBoxModel
{
  public EDGStringComboBoxModel()
  {
  }

  public EDGStringComboBoxModel(String[] items)
  {
    super(items);
  }

  /** Replaces all items; the first one becomes the selection. */
  public void setItems(String[] items)
  {
    // DefaultComboBoxModel selects the first element added to an empty model; an empty array
    // leaves no selection.
    removeAllElements();
    for (int i = 0; i < items.length; i++)
      addElement(items[i]);
  }
}

/*
 * Lets callers ask whether an object is currently selected.
 */
package com.cyletix.common;

public interface Selectable
{
   public boolean isSelected();
}

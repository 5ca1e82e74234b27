/*
 * A MovablePalette subclass whose only code hands its Tool to the superclass.
 */
package com.cyletix.authortools;

public class TypeSelector extends MovablePalette{
	public TypeSelector(Tool tool){
		super(tool);
		}
}

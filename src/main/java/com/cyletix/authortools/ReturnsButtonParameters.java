package com.cyletix.authortools;

/** Defines the methods that must be implemented
 * to allow assembly of the 
 * button tool parameters.
 */ 
public interface ReturnsButtonParameters
{
	/**
	 *This method returns a string containing the button tool 
	 * parameters mainly, 
	 * "[link][button.gif][index.html][label][label2][Release]"
	 */
	public String getButtonParameters();
}

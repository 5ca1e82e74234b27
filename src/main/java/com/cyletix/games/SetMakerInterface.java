/*
 * Callbacks for adding lines to a list and playing the selected lines.
 */
package com.cyletix.games;

public interface SetMakerInterface {
	public void addLineToList(String contentToAdd) ;
	public void addLinesToList(String[] linesToAdd) ;
	public void playSelectedLns(int pamExamType) ;
}

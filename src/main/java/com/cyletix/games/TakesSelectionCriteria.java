package com.cyletix.games;

/**
* The ControlPanel will send Updates to all listeners by calling this
* method.
*/
public interface TakesSelectionCriteria
	{

	/**
	* Lets all implementing classes know that the selection box has
	* changed.
	*/
	public void updateSelectionCriteria(boolean[] bSRM
		, boolean[] bType, boolean[] bFloor
		, boolean[] bParking);
	}

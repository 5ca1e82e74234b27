package com.cyletix.games;

/**
 * Events arrive either as a type with a single-char number or as a type with a message.
 */
public interface TakesGameEvents
	{
	/**
	* This is the method to make all calls for a game to communicate events
	* with the game and the main communicator.
	*/
	public void gameEvent(char type, char nbrC);
	public void gameEvent(char type, String msg);
	}

package com.cyletix.games;

/**
 * Receives the help topic to show.
 */
public interface TakesHelpTopics
	{
	/**
	* This is the method to make all calls for help.
	*/
	public void setHelpTopic(String helpM);
	}

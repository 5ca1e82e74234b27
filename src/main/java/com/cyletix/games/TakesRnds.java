package com.cyletix.games;

/**
 * This lets the ControlSide take the Rnds my be from a Set or the
 * Result of looking at DownLoadedRnds.
 */
public interface TakesRnds 
	{
	public void addLinesToList(String[] lines);
	 public void playSelectedLns(int selectRndCnt);
	}

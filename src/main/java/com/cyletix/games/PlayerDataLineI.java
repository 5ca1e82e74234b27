/*
 * Player line variant whose display history lists every play, each followed by ", ", replacing the
 * base class's "--" marker.
 */
package com.cyletix.games;

import com.cyletix.common.D;

public class PlayerDataLineI extends PlayerDataLine{
	
	public PlayerDataLineI(Round round,String tmStmpX,String catCode,int gpNbr,int pnbr,int pmax,String iCode,String name,int grade,
			int tmLim,int time,int ptFac,int score,int[]playTime,String[] play){
		
			super(round,tmStmpX,catCode,gpNbr,pnbr,pmax,iCode,name,grade,tmLim,time,ptFac,score,playTime,play);

			}
		
	
	/**
	 * A separate method rather than an override of detailDataLn; it needs at least one play.
	 */
	public void	addPlayerDetails(StringBuffer buf){
		D.d("PDLI.addPlayerDetails ");
		buf.append("\t");
		buf.append(play[0]);
		
	}
	
	public void addPlayHistoryToDisplayLine(StringBuffer buf){
		D.d("PDLI.addPlayHistoryToDisplayLine() ");
		for(int i=0;i<play.length;i++){
			buf.append(play[i]);
			buf.append(", ");
		}
	}
		
	
}

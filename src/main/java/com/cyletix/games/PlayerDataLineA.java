package com.cyletix.games;

import com.cyletix.common.D;

public class PlayerDataLineA extends PlayerDataLine{
	
	char[] ansLtrs;
	
	public PlayerDataLineA(Round round,String tmStmpX,String catCode,int gpNbr,int pnbr,int pmax,String iCode,String name,int grade,
			int tmLim,int time,int ptFac,int score,int[]playTime,String[] play){
		
		super(round,tmStmpX,catCode,gpNbr,pnbr,pmax,iCode,name,grade,tmLim,time,ptFac,score,playTime,play);
		// The first play holds the answer letters; a player whose time ran out before a pick has none.
		ansLtrs = play.length == 0 ? new char[0] : play[0].toCharArray();
		}
	
	public void	detailDataLn(StringBuffer buf){
		D.d("PDLA.addPlayerDetails ");
		super.detailDataLn(buf);
		buf.append("\nSelection:\t");
		buf.append(ansLtrs);  // the first play, none when the player made no pick
		
	}
	
	/**
	 * Writes "--" and then every play, each followed by ", ".
	 */
	public void addPlayHistoryToDisplayLine(StringBuffer buf){
		super.addPlayHistoryToDisplayLine(buf);
		for(int i=0;i<play.length;i++){
			buf.append(play[i]);
			buf.append(", ");
		}
	}	
	
}

/*
 * Player line variant for a location guess: the constructor works out the distance and compass
 * direction from the first play to the round's "Loc" parameter, and the display history shows
 * them.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

public class PlayerDataLineL extends PlayerDataLine
{
	String playerLoc;			//String representation of B10 for instance
	String units;
	String direction;       //n,se,nw etc.
	int distance;          //distance in units
	int scale;      //#units per grid square    
	
	public PlayerDataLineL(Round round,String tmStmpX,String catCode,int gpNbr,int pnbr,int pmax,String iCode,
			String name,int grade, int tmLim, int time,int ptFac,int score, int[] playTime,String[] play){

		super(round,tmStmpX,catCode,gpNbr,pnbr,pmax,iCode,name,grade,tmLim,time,ptFac,score,playTime,play);
		if (play.length == 0) return;	// no guess logged (a round left unplayed): distance 0
		playerLoc = play[0];
		// The first value from EC.getDistance is multiplied by the truncated Scale, so a first
		// value of 3 with Scale 2.5 gives a distance of 6.
		scale = (int) round.gParm.getFloat("Scale");
		String correctLoc = round.gParm.getString("Loc");
		int[] gameLResults	= EC.getDistance(correctLoc, playerLoc);
		
		distance = gameLResults[0] * scale;
		direction = EC.dirPts[gameLResults[1]];
	
	}
	
	public void detailPlayerLine(){}
	
	
	public void	detailDataLn(StringBuffer buf){
		super.detailDataLn(buf);
	}

	/**
	 * Pads the distance to width 4 and then 5 before the direction; with no plays this shows 0 and
	 * "null".
	 */
	public void addPlayHistoryToDisplayLine(StringBuffer buf){
		D.d("PDLM.addPlayHistoryToDisplayLine() ");
		String dist =  EC.pac(distance+"",4,'r');
		buf.append(EC.pac(dist,5,'r'));
		buf.append(" ");
		buf.append(direction);			
	}
	

}

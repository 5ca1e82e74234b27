/*
 * Player line variant for a matching game whose plays are '.'-separated tokens: a number names a
 * correct match by line number, "a-b" a wrong pairing, '*' a timed-out play and '#' a play with no
 * matches left. detailDataLn expands these into a per-play table with totals, and
 * addPlayHistoryToDisplayLine condenses them into three count columns.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.util.StringTokenizer;

public class PlayerDataLineM extends PlayerDataLine{
	
	public PlayerDataLineM(Round round,String tmStmpX,String catCode,int gpNbr,int pnbr,int pmax,String iCode,String name,int grade,
			int tmLim,int time,int ptFac,int score,int[]playTime,String[] play){
		
			super(round,tmStmpX,catCode,gpNbr,pnbr,pmax,iCode,name,grade,tmLim,time,ptFac,score,playTime,play);
			}
		
	
	/**
	 * playTime must hold at least play.length entries, one time per play row.
	 */
	public void	detailDataLn(StringBuffer buf){
		D.d("PDLM.addPlayerDetails ");
		super.detailDataLn(buf);
		
		int totRight = 0;
		int totWrong = 0;
		int totTime = 0;
		int len = play.length;
		int lnNbr;
		StringBuffer bufB = new StringBuffer();
		for(int i=0;i<len;i++){
			bufB.append("\n");
			bufB.append(i+1);
			
			bufB.append("\t");
			bufB.append(playTime[i]);
			totTime += playTime[i];
			
			String s = play[i];
			D.d("s "+s);
			StringTokenizer st = new StringTokenizer(s,".");
			while(st.hasMoreTokens()){
				String next = st.nextToken();
				D.d("next "+next);
				// The tests run in this order, so a token holding both '-' and '*' counts as
				// wrong; a non-numeric token that matches none of them is logged and skipped.
				if(next.indexOf("-")!=-1){
					bufB.append("\t[");
					StringTokenizer st1 = new StringTokenizer(next,"-");
					
					// Expects text on both sides of '-', and each side is resolved through
					// ExaminePlayPanelM.getPartialMatch.
					String part1 =  ExaminePlayPanelM.getPartialMatch(st1.nextToken(),round);
					D.d("part1 "+part1);
					
					bufB.append(part1);
					
					bufB.append(" - ");
						
					
					String part2 =  ExaminePlayPanelM.getPartialMatch(st1.nextToken(),round);
					D.d("part2 "+part2);
					bufB.append(part2);
					
					bufB.append("]");

					totWrong++;
				} else if(next.indexOf("*")!=-1){
					bufB.append("\t*");
				} else if(next.indexOf("#")!=-1){
					bufB.append("\t#");
				}else{
					try{
						lnNbr = Integer.parseInt(next);
						bufB.append("\t");
						String correctMatch = ExaminePlayPanelM.getMatchFromLnNbr(lnNbr,round);
						D.d("correctMatch "+correctMatch);
						totRight++;
						bufB.append(correctMatch);
					}catch(NumberFormatException e){
						D.d("NFE "+next);
					}
				}
			}
		}
			
		
		
		buf.append("\n#Right:\t");
		buf.append(totRight);
		buf.append("\n#Wrong:\t");
		buf.append(totWrong);
		buf.append("\nTotal Time:\t");
		buf.append(totTime);
		buf.append("\nAvg. Time:\t");
		// Integer average; an empty play array gives 0.
		buf.append(len == 0 ? 0 : totTime/len);
	
		buf.append("\n\nPlay#\tTime\tMatches\n ");
		buf.append(EC.getHorizontalLine('-',100));
		buf.append(bufB.toString());
		
		buf.append("\n\nBrackets \"[  ]\" indicates an incorrect Match.");
		buf.append("\n* indicates Play Timed Out.");
		buf.append("\n# indicates Ran out of Matches.\n\n\n");
	}
	
	public void addPlayHistoryToDisplayLine(StringBuffer buf){
		D.d("PDLM.addPlayHistoryToDisplayLine() ");
		//Build display history
		int totRightMatches =0;
		int totWrongMatches =0;
		int totTimedOutMatches =0;
		int totRanOutOfMatches =0;
		
		// Every token first counts as a right match, and then each play containing '*', '#' or '-'
		// (checked in that order) removes one. Example: plays "3.5" and "2.4-7" give 4 tokens and
		// one wrong play, so 3 right.
		for(int i=0;i<play.length;i++){
			String s = play[i];
			D.d("s ="+s);
			StringTokenizer st = new StringTokenizer(s,".");
			int matchCnt = st.countTokens();
			totRightMatches+=matchCnt;
			
			if(s.indexOf("*")!=-1){
				totTimedOutMatches++;
			}else if(s.indexOf("#")!=-1){
				totRanOutOfMatches++;
			}else if(s.indexOf("-")!=-1){
				totWrongMatches++;
			}
		}
		totRightMatches = totRightMatches-totRanOutOfMatches-totWrongMatches-totTimedOutMatches;
		// The ran-out count is subtracted but not shown; the three columns are right, wrong and
		// timed-out, each of width 5.
		buf.append(EC.pac(totRightMatches+"",5,'r'));
		buf.append(EC.pac(totWrongMatches+"",5,'r'));
		buf.append(EC.pac(totTimedOutMatches+"",5,'r'));
	}


}

/*
 * Holds one player's result in a round and turns it into fixed-width text rows and a detail block
 * for display. The constructor copies the values into fields and into the string array fld. The
 * display builders pad fld column by column with EC.pac, using widths supplied by the caller and
 * ExaminePlayPanel.alignment. setParameters must run before constructDisplayLine or setGpNbr,
 * since it supplies fld[0] and the width array they read. Subclasses override
 * addPlayHistoryToDisplayLine and detailDataLn to add game-specific output, while modifyCatData
 * and getGroupNbr edit catData and match it against selected group patterns.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.Color;
import java.util.StringTokenizer;

public class PlayerDataLine {

	public String tmStmp;
	public String iCode;
	public String name;
	public String catData;
	public String catCode;
	public String ltr;
	
	public String   displayLine;
	public String[] fld = new String[14];	//	fld[]  0 = ltr  1 = tmStmp 2 = catCode 3 = gpNbr 4 = pnbr+1 5 = pmax 6 = iCode 7 = name 8 = grade 9 = tmLim 10 = time 11 = score 12 = playCnt 13 = play
	public String[] play;
	public String[] catCodeParts;
	public int[]	intt = new int[14];						//      numeric copies of some fld[] values
	/**
	 * Numeric copies of the constructor arguments; catCodeCnt counts the ':'-separated parts of
	 * catCode and stays 0 when catCode is empty.
	 */
	public int		grade,tmLim,time,score, gpNbr, playCount,pnbr,pmax,playCnt,catCodeLen,ptFac,
		catCodeCnt;
	
	int[] 	playTime;   
	public boolean	hasPlayHistory;
	public boolean 	skipNbrPlays,
					useTwoLtrs;
	int seqNbr;
	int tempInt;
	
	char gameType;
	private Color	colorBG;
	private Color	colorFG;
	Round round;
	ExaminePlayPanel epp;
	String[][] selectedGroups;
	int[] fldLength;	
	
	/**
	 * Needs a non-null round, catCode and play array, since their type, length and contents are
	 * read directly; colorFG stays unset until setGpNbr runs.
	 */
	public PlayerDataLine(Round round,String tmStmpX,String catCode,int gpNbr,int pnbr,int pmax,String iCode,
	String name,int grade,int tmLim, int time,int ptFac,int score,int[] playTime,String[] play) {
		 D.d("   nbrOfPlayers ,iCode,name,catData,grade,time,score,play");
		 D.d("PDL= "+pmax+","+iCode+","+name+","+catData+","+grade+","+time+","+score);
		 D.d("play.length ="+play.length);

	
		this.epp = epp;
		this.round = round;
		gameType = round.type;
		// For example, pnbr 2 gives the suffix 'c'.
		tmStmp 	= tmStmpX + (char)(pnbr+97);	//a=97 pnbr =0-25 letter	
		this.catCode 	= catCode;
		this.gpNbr	= gpNbr;
		this.pnbr   = pnbr;
		this.pmax   = pmax;
		this.iCode 	= iCode;
		this.name 	= name;
		this.grade 	= grade;
		this.tmLim	= tmLim;
		this.time 	= time;
		this.ptFac   = ptFac;
		this.score 	= score;
		this.playTime = playTime;
		this.play =  play;

	
		//used for display
		//fld[0]  filled in later by setParameters
		fld[1] = tmStmp;	//Transaction time stamp
		fld[2] = catCode;
		fld[3] = gpNbr+"";
		intt[3] = gpNbr;
		// Shown one-based, so player index 0 displays as 1.
		fld[4] = (pnbr+1)+"";
		intt[4] = gpNbr;
		fld[5] = pmax+"";
		intt[5] = gpNbr;
		fld[6] = iCode;
		fld[7] = name;
		fld[8] = grade+"";
		intt[8] = grade;		
		fld[9] = tmLim+"";
		intt[9] = tmLim;
		fld[10] = time+"";
		intt[10] = time;
		fld[11] = score+"";
		intt[11] = score;
		
		playCnt = play.length;
		fld[12] = playCnt+"";

		// Joins all plays with ", " and nothing after the last, so {"A","B"} becomes "A, B" and an
		// empty array gives "".
		StringBuffer buf = new StringBuffer();
		for(int i=0;i<playCnt;i++){
			buf.append(play[i]);
			if(i<(playCnt-1)){buf.append(", ");}
		}
		fld[13] = buf.toString();
		D.d("fld[13]  = "+fld[13] )  ;
		catCodeLen = catCode.length();
		// With an empty catCode, catCodeParts stays null and catCodeCnt stays 0.
		if(catCodeLen>0){
			catCodeParts = EC.getStringArrayFmString(catCode,":");
			catCodeCnt = catCodeParts.length;

		}
		colorBG 	= EC.getBGColorAFromIndex(gpNbr);	
	}

	/**
	 * Must be called before constructDisplayLine or setGpNbr: fld[0] is filled here, and fldLength
	 * needs an entry for every column those builders pad (indexes 0 to 12).
	 */
	public void setParameters( String ltr,boolean skipNbrPlays,int seqNbr, int[] fldLength){
		this.ltr = ltr;
		fld[0] = ltr;
		this.skipNbrPlays = skipNbrPlays;
		this.useTwoLtrs = useTwoLtrs;
		this.seqNbr = seqNbr;
		this.fldLength = fldLength;
		
	}

	/**
	 * Writes tab-separated label and value lines with no trailing newline; subclasses call it
	 * first and then append their own lines.
	 */
	public void detailDataLn(StringBuffer buf){
				buf.append("iCode:\t");
				buf.append(iCode);
				buf.append("\nName:\t");
				buf.append(name);
				buf.append("\nTime:\t");
				buf.append(time);
				buf.append("\nScore:\t");
				buf.append(score);
				if(tmLim>0){
					buf.append("\nTime Limit:\t");
					buf.append(tmLim);
				}
	}
	
	public Color getColorBG(){return colorBG;}

	public Color getColorFG(){return colorFG;}
	
	/**
	 * Hook called last by constructDisplayLine; subclasses replace or extend the "--" marker with
	 * their own history.
	 */
	public void addPlayHistoryToDisplayLine(StringBuffer buf){
		buf.append("--");
	}

	
	/**
	 * Pads fld[0] to fld[12] in order, each followed by a space, and drops the play-count column
	 * 12 when skipNbrPlays is set; fld[13] is not padded here but left to
	 * addPlayHistoryToDisplayLine.
	 */
	public void constructDisplayLine(){
			StringBuffer buf =new StringBuffer(2056);
			int i =0;
			for(i=0;i<(fld.length-1);i++){
				if(skipNbrPlays &&  (i==12) ){
				}else{
					buf.append(EC.pac(fld[i],fldLength[i], ExaminePlayPanel.alignment[i]));
					buf.append(" ");
					
				}
			}
			addPlayHistoryToDisplayLine(buf);
			displayLine = buf.toString();
			

	}
	
	
	public String getText(){return displayLine;}
	
	
	//Builds the player's display line with a one or two letter prefix.
	public String getPlayerDisplayLn(boolean skipNbrPlays, boolean useTwoLtrs, int seqNbr,int[] fldlength){
		this.seqNbr = seqNbr;	//used for 1 or two letter prefix
		StringBuffer buf =new StringBuffer(2056);
		if(useTwoLtrs){
			// Two letters encode seqNbr in base 26: seqNbr 27 gives 27/26 = 1 and 27%26 = 1, so
			// the prefix is "bb ".
			char c1 = (char)((seqNbr/26) + 97);
			buf.append(c1);
			char c2 = (char)((seqNbr%26) + 97);
			buf.append(c2);
			buf.append(" ");	
		}else{
			buf.append((char)(seqNbr+97));	//2 spaces to pad to the width of a two letter prefix
			buf.append("  ");		
		}
		int i =0;
		// After this loop i is 13, so the non-L branch below pads fld[13], and in that case
		// fldlength needs 14 entries.
		for(i=1;i<(fld.length-1);i++){
			if(skipNbrPlays &&  (i==12) ){
			}else{
				buf.append(EC.pac(fld[i],fldlength[i], ExaminePlayPanel.alignment[i]));
				buf.append(" ");
				
			}
		}
		
		// Rounds of type 'L' show their history through ExaminePlayPanelL, which receives the
		// round and the joined plays.
		if(gameType=='L'){
			ExaminePlayPanelL.addPlayerHistory(buf,round,fld[13]);
		}else{ 
			buf.append(EC.pac(fld[i],fldlength[i], ExaminePlayPanel.alignment[i])+" ");
		}

		return buf.toString();

		
	}
	
	/**
	 * Updates the group column and both colors, then rebuilds displayLine, so setParameters must
	 * already have supplied the widths.
	 */
	public void setGpNbr(int gpNbr){

		this.gpNbr = gpNbr;
		fld[3] = gpNbr+"";
		colorBG 	= EC.getBGColorAFromIndex(gpNbr);	
		colorFG		= EC.getFGColorAFromIndex(gpNbr);
		constructDisplayLine();
		
		
	}

	//mode: R=Replace  A=Append  F=Fill in
	public void modifyCatData(String altData, char mode){
		D.d("modifyCatData  = "+altData+"    Mode= "+mode);
		String oldCatData = "";
		// The copy of the previous value is used only for the log line at the end.
		if(catData!=null)oldCatData = new String(catData);
				
		switch(mode){
			case 'R':  D.d( " ReplaceReplaceReplace");
				// With no '*' in altData the value is replaced whole; with one, the items are
				// merged position by position.
				if(catData==null||(altData.indexOf("*")==-1)){ //If original catData==null just use altData
					catData = altData;
				}else{
				CSVLine csvCatData 	= new CSVLine(catData,":");	//this
				int maxItems 		= csvCatData.cnt;
				CSVLine csvAltData 	= new CSVLine(altData,":");	//passed in
				if(csvAltData.cnt>maxItems)maxItems = csvAltData.cnt;
				D.d("maxItems  = "+maxItems);
				CSVLine csvNewData  = new CSVLine(maxItems);
				// An alt item wins unless it is missing or starts with '*'. Example: catData
				// "5:B:x" and altData "*:C" give maxItems 3 and the result "5:C:x".
				for(int i=0;i<maxItems;i++){
					try{

					// With cnt <= i the old list has no item there, so the alt item is taken; any
					// index error is caught and leaves that item null.
					if(csvCatData.cnt<=i){	//Old
						csvNewData.item[i] = csvAltData.item[i];
						D.d(i+" continueAA  ");
					}else if(csvCatData.item[i]==null){
						csvNewData.item[i] = csvAltData.item[i];
						D.d(i+" csvCatData.item[i] == null ");
					}else if(i>=csvAltData.cnt||csvAltData.item[i].charAt(0)== ('*') ){
						D.d(i+" csvAltData.item[i].charAt(0) == '*'  ");
						csvNewData.item[i] = csvCatData.item[i];
					}else{
						D.d(i+" bottom  ");
						csvNewData.item[i] = csvAltData.item[i];
					}
					}catch(IndexOutOfBoundsException e){D.d("IOOBE  = "+csvCatData);}
				}
				// Rejoins all maxItems items with ':' between them and none after the last.
				StringBuffer bufCatData = new StringBuffer();
				for(int i=0;i<(maxItems-1);i++){
					bufCatData.append(csvNewData.item[i]);
					bufCatData.append(":");
				}
				bufCatData.append(csvNewData.item[maxItems-1]);
				catData = bufCatData.toString();
				}
				break;
				
			case 'A':		//Append
				if(catData==null){
					catData = altData;
				}else{
					StringBuffer bufCatCode = new StringBuffer(catData);
					// Example: "5:B" plus "C" gives "5:B:C", and "5:B:" plus "C" gives the same
					// result.
					if(!catData.endsWith(":")){
						bufCatCode.append(":");	//append if needed
					}
					bufCatCode.append(altData);
					catData = bufCatCode.toString();
				}
					
				break;
			case 'F':	//Fillin
				D.d("(csvCatData  == null)  = "+(catData==null));
				if(altData==null||altData.length()==0){ 
					//If altData==null just use ".catData" do nothing
				}else if(catData==null){
					catData = altData;
				}else{
					CSVLine csvCatData 	= new CSVLine(catData,":");	//this
					int maxItems 		= csvCatData.cnt;
					CSVLine csvAltData 	= new CSVLine(altData,":");	//passed in
					if(csvAltData.cnt>maxItems)maxItems = csvAltData.cnt;
					D.d("maxItems  = "+maxItems);
					CSVLine csvNewData  = new CSVLine(maxItems);
					// Fill-in keeps every existing item and takes an alt item only past the end of
					// the old list or where the old item is null, so "5" filled with "7:C" gives
					// "5:C".
					for(int i=0;i<maxItems;i++){
							try{

							if(csvCatData.cnt<=i){	//Old
								csvNewData.item[i] = csvAltData.item[i];
							}else if(csvCatData.item[i]==null){
								csvNewData.item[i] = csvAltData.item[i];
							}else{
								csvNewData.item[i] = csvCatData.item[i];
							}
						}catch(IndexOutOfBoundsException e){D.d("IOOBE  = "+csvCatData);}

					}
					StringBuffer bufCatData = new StringBuffer();
					for(int i=0;i<(maxItems-1);i++){
						bufCatData.append(csvNewData.item[i]);
						bufCatData.append(":");
					}
					bufCatData.append(csvNewData.item[maxItems-1]);
					catData = bufCatData.toString();
			
				}	
				break;
		}
		// Runs for every mode, including an unrecognised one, which leaves catData unchanged but
		// still copies it into fld[3].
		fld[3] = catData;
		D.d("Old  = "+oldCatData+" new = "+catData);
	}
	
	
	//Returns the index of the selected group matching catData or grade, or -1
	public int getGroupNbr(String[][] selectedGroups){
	
		D.d("getGroupNbr  catData = "+catData);
		
		if(catData==null || catData.length()==0)return -1;
		// With selectedGroups null the loop does not run and -1 is returned.
		int selGrpCnt = 0;
		if(selectedGroups!=null)selGrpCnt=selectedGroups.length;
		for(int k=0;k<selGrpCnt;k++){
			//1st loop is for each catCategory; 2nd loop is for each value in catCategory;
			D.d(" groups[k].length = "+selectedGroups[k].length);
			for(int m=0;m<selectedGroups[k].length;m++){
				//Grade selector "Gd-n"
				
				int posGd = selectedGroups[k][m].indexOf("Gd-");
				// A "Gd-" entry is compared by the integer after its first three characters; a
				// failed parse is logged, and the entry still goes on to the wildcard and exact
				// checks below.
				if(posGd!=-1){
					try{
					String theGrade =  selectedGroups[k][m].substring(3);
					D.d("theGrade  = "+theGrade);
					int aGrade = Integer.parseInt(theGrade);
					if(aGrade == grade){
						return k;
					}
					}catch(IndexOutOfBoundsException e){D.d("IOOBE Gd-  = "+selectedGroups[k][m]);
					}catch(NumberFormatException e){D.d("NFE Gd-  = "+selectedGroups[k][m]);}
						
				}
				int pos = selectedGroups[k][m].indexOf("*");
				if(pos!=-1){
					D.d(" pos = "+pos);
					//This catCode value may contain wildcards
					
					//split original sample format into string[s]. 
					
					StringTokenizer st = new StringTokenizer(selectedGroups[k][m],":");
					int tokenCntA = st.countTokens();
						
					// StringTokenizer drops empty tokens, so every token has a character for
					// charAt(0); when several tokens start with '*', only the last such position
					// is skipped.
					String[] s = new String[tokenCntA];
					int wildCardPosition = -1;
					for(int n=0;n<tokenCntA;n++){
						s[n]  = st.nextToken();
						if(s[n].charAt(0)=='*')wildCardPosition=n;
					}
					
					D.d("wildCardPosition  = "+wildCardPosition);
					
					st = new StringTokenizer(catData,":");
					int tokenCntB = st.countTokens();
					String[] ss = new String[tokenCntB];
					for(int n=0;n<tokenCntB;n++){
						ss[n]  = st.nextToken();
					}
					
					//Get shorter of the two.
					int maxTokens = tokenCntA;
					if(tokenCntB<tokenCntA){maxTokens = tokenCntB;
						D.d(" maxToken = "+tokenCntA+"/"+tokenCntB);}
					D.d(" maxTokens = "+maxTokens);
					//compare the tokens, skipping the wildcard position
					boolean allOK = true;
					// Only up to the shorter token count is compared, ignoring case, so the
					// selector "5:*" matches catData "5:B:x" because only position 0 is checked.
					for(int n=0;n<maxTokens;n++){
						D.d("s[n]  = "+s[n] );
						if(n!=wildCardPosition){
							if(!s[n].equalsIgnoreCase(ss[n])){
								allOK = false;
							}
						}
					}
					if(allOK){
						D.d(" XXXX " +catData);
						return k;
					}
				}else{ //NO "*"
					D.d(selectedGroups[k][m] + "  == "+catData);
					// Entries without '*' must equal catData exactly, case included.
					if(selectedGroups[k][m].equals(catData)){
						D.d( " --- "+catData);
						return k;
					}
				
				}
			}
		}	
		return -1;
	}
	
	
	/**
	 * Builds a comma-separated summary for logging, with the first playCount plays appended, each
	 * followed by " - ".
	 */
	public String toString(){
		StringBuffer buf = new StringBuffer();
		buf.append(gpNbr);
		buf.append(",");
		buf.append(iCode);
		buf.append(",");
		buf.append(name);
		buf.append(",");
		buf.append(catData);
		buf.append(",");
		buf.append(grade);
		buf.append(",");
		buf.append(time);
		buf.append(",");
		buf.append(score);
		buf.append(",");
		for(int i=0;i<playCount;i++){
			buf.append(play[i]);
			buf.append(" - ");	
		}
		return buf.toString();
	
	}


}

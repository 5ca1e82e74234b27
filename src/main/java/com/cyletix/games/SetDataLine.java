package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;

public class SetDataLine {
String tmStmp, webFormID,iCodeLn,catCodeLn,nameLn,gdLn,playerTmLn,scoreLn;
String[] iCode, name, catData,fld;
char[] gd;
int maxRnds=1,pmax, highestScore, lowestScore=999999,averageScore,
			meanScore,totTime,iCodeGpLen, scoreLen;
int[] grade, playerTime, score;
public boolean isValidDisplayLine=false,hasCatData=false,useAltData;
CSVLine csvDisplayLine,csvRndDisplayLine[];
Set theSetBeingRviewed;
RoundDataLine[] rdl;
int thisSetIndex;	// index of this line among the data lines of the set under review
ExamineSetPanel esp;	// parent

public SetDataLine(ExamineSetPanel esp,CSVLine csv){
	D.d("DisplayLine  = "+csv);
	this.esp=esp;
	csvDisplayLine=csv;

	// Lines with fewer than 13 items (no round after the 12 set items) stay invalid and leave every
	// array null; the constructor returns before any parsing.
	if (csv.cnt < 13) {
		return;
	}
	try {
		isValidDisplayLine=true;
		tmStmp=csv.item[0];
		webFormID=csv.item[4];
		iCodeLn=csv.item[6];
		nameLn=csv.item[7];
		gdLn=csv.item[8];
		playerTmLn=csv.item[10];
		scoreLn=csv.item[9];
		iCode = EC.getStringArrayFmString(iCodeLn,";");
		pmax = iCode.length;
		name = EC.getStringArrayFmString(nameLn,";");
		csvRndDisplayLine = esp.csvRndDisplayLine;	// parent's array of Rounds
	}catch(ArrayIndexOutOfBoundsException e) {
		D.d("AIOOBE  = "+csv.toLine());
	}

catCodeLn = "-";	catData = new String[pmax];	java.util.Arrays.fill(catData, catCodeLn);

//	a. Grade line of ints
grade = EC.getIntArrayFmString(gdLn,";");

//	b. playerTime
D.d("SDL. playerTmLn = "+playerTmLn);
playerTime = EC.getIntArrayFmString(playerTmLn,";");

//	c. playerScore
score = EC.getIntArrayFmString(scoreLn,";");
D.d("pmax  = "+pmax);

    int tot=EC.getTotalFmIntArray(score);
D.d("tot  = "+tot);
    // Integer division truncates, so a total of 250 over 3 players gives 83; with pmax of 0 (no
    // iCode entries or a short line) this throws ArithmeticException.
    int avg=tot/pmax;
D.d("avg  = "+avg);
averageScore = EC.getTotalFmIntArray(score)/pmax;
D.d("averageScore  = "+averageScore);

//	d. Round data starts at item 12, after the logged set line's form input
maxRnds = csv.cnt - 12;
rdl = new RoundDataLine[maxRnds];
for (int i=12;i<csv.cnt;i++) {
	int n=i-12;	// 0 based array, rounds
	if (n>=maxRnds) {
		break;
	}

D.d("catCodeLn  = "+catCodeLn);
char gameType=esp.round[n].type;	//	e.g. 'A'
D.d("gameType  = "+gameType);
int ptFac=100;
// The round's point factor is the Points of its play line (item 4, Type;SerNbr;#Rnds;Grade;Points)
// and falls back to 100 when that is not a number.
try {
	ptFac=(Integer.parseInt(csvRndDisplayLine[n].item[4]));
}catch (NumberFormatException nfe) {
	//	keep the default factor
}
D.d("ptFac  = "+ptFac);
	// Round types other than A, I, L and M get the general RoundDataLine.
	switch (gameType) {
	case 'A':
		rdl[n] = new RoundDataLineA(esp.round[n],tmStmp,iCodeLn,iCode,nameLn,name,catCodeLn,catData,grade,ptFac,csv.item[i]);
		break;
	case 'I':
		rdl[n] = new RoundDataLineI(esp.round[n],tmStmp,iCodeLn,iCode,nameLn,name,catCodeLn,catData,grade,ptFac,csv.item[i]);
		break;
	case 'L':	rdl[n] = new RoundDataLineL(esp.round[n],tmStmp,iCodeLn,iCode,nameLn,name,catCodeLn,catData,grade,ptFac,csv.item[i]);
		break;
	case 'M':	rdl[n] = new RoundDataLineM(esp.round[n],tmStmp,iCodeLn,iCode,nameLn,name,catCodeLn,catData,grade,ptFac,csv.item[i]);
		break;
	default:	rdl[n] = new RoundDataLine(esp.round[n],tmStmp,iCodeLn,iCode,nameLn,name,catCodeLn,catData,grade,ptFac,csv.item[i]);
	}
}
}	//	end const

public SetDataLine(ReviewSetHistoryPanel reviewSetHistoryPanel, CSVLine csv) {
}

public String detailDataLn() {
	D.d("getDetailedSetDisplay() ");
	StringBuffer buf = new StringBuffer();

	buf.append("TimeStamp        \t");
	buf.append(tmStmp);
	buf.append("\nNbr Players   \t");
	buf.append(pmax);
	buf.append("\nTotal Set Time");	buf.append("\t");buf.append(totTime);
	buf.append("\nHi Lo Avg Score\t");	buf.append(getHighestScore());buf.append("\t");
	buf.append(getLowestScore());buf.append("\t");
	buf.append(averageScore);
	buf.append("\n");
//	Display subheader in 2 rows
	buf.append("\niCode\tName\tSchool\tTime\tTotal\t"); //	line 1
	for (int i=0;i<maxRnds;i++) {
		try {
			// The first 5 characters of each round's serial number go in header line 1 and the
			// rest in line 2; shorter serial numbers are logged and leave that cell empty.
			buf.append(rdl[i].serNbr.substring(0,5));	//	5 is hard coded here
		} catch(StringIndexOutOfBoundsException e) {D.d("SDL.SIOOBE  = "+rdl[i].serNbr);}
		buf.append("\t");
	}	//	rounds
	buf.append("\n");
	buf.append("\t\tGrade\t[Sec]\tScore\t"); //	line 2
	for (int i=0;i<maxRnds;i++) {
		try {
			buf.append(rdl[i].serNbr.substring(5));	//	5 is hard coded here
		} catch(StringIndexOutOfBoundsException e) {D.d("SDL.SIOOBE  = "+rdl[i].serNbr);}
		buf.append("\t");
	}	//	rounds
	buf.append("\n");

	buf.append(ExaminePanel.getHorizontalLine(5+maxRnds));	//	5 columns name iCode grade tot score. Then the rounds
	buf.append("\n");


//	a. Loop thru players
	int runningGrade=0,runningTime=0,runningScore=0;
	int[] runningRndScore = new int[maxRnds];
int[] pointer_AA = null;
for (int i=0;i<pmax;i++) {
D.d("AAscore[i] = "+score[i]);
}
	// Rows are printed in the order given by this pointer array, not in iCode order, so ptr maps
	// the printed row back to the player index.
	pointer_AA =EC.getSortPointerToAnIntArray(score.clone());
for (int i=0;i<pmax;i++) {
D.d("pointerToScores[i] = "+pointer_AA[i]);
}
for (int i=0;i<pmax;i++) {
D.d("BBscore[i] = "+score[i]);
}
	for (int i=0;i<pmax;i++) {
		int ptr=pointer_AA[i];
		buf.append(iCode[ptr]);
		buf.append("\t");
		buf.append(EC.truncate(name[ptr],11));
		buf.append("\t");
		 runningGrade+=grade[ptr];
		buf.append(grade[ptr]);
		buf.append("\t");
		runningTime+=playerTime[ptr];
		buf.append(playerTime[ptr]);
		buf.append("\t");
		
			runningScore+=score[ptr];
			buf.append(score[ptr]);
			buf.append("\t");
			for (int j=0;j<maxRnds;j++) {
				runningRndScore[j] += rdl[j].score[ptr];
				buf.append(rdl[j].score[ptr]);
				buf.append("\t");
				}
		buf.append("\n");
	}
	float avgGrade = (float)runningGrade/pmax;
	int avgTime = runningTime/pmax;
	int avgScore = runningScore/pmax;

	buf.append(ExaminePanel.getHorizontalLine(5+maxRnds));	//	5 columns name iCode grade tot score. Then the rounds
	buf.append("\n");
	buf.append("Average\t\t");
	//	truncate the str
	String avgGradeS=""+avgGrade;
	int len = avgGradeS.length();
D.d(avgGradeS+" len  = "+len);
	// Strings shorter than 5 characters print whole, e.g. "7.5" prints as "7.5";
	// longer ones are cut to 5, e.g. "7.3333" prints as "7.333".
	if (len < 5) {
		buf.append((""+avgGrade).substring(0,len));
	} else {
		buf.append((""+avgGrade).substring(0,5));
	}
	buf.append("\t");
	buf.append(avgTime+"\t");
	buf.append(avgScore+"\t");
	for (int j=0;j<maxRnds;j++) {
		int avgRndScore = runningRndScore[j] /pmax;
		buf.append(avgRndScore+"\t");
		}
	buf.append("\n\n\n");
	return buf.toString();
}	//	end getDetailedSetDisplay()

/**
 * rndNbr is not used; one score per round is returned for player pnbr.
 */
public int[] getRoundScoresForASinglePlayer(int rndNbr,int pnbr) {
        int[] rndScore = new int[maxRnds];
        	for (int i=0;i<maxRnds;i++) {
        		rndScore[i]=rdl[i].score[pnbr];
        		}
        return rndScore;
}

public int getHighestScore() {
	// The cached value is only trusted when positive, so all-zero scores are rescanned on every
	// call.
	if (highestScore>0 ) { return highestScore;}	// has been set
	for(int i=0;i<pmax;i++) {
		if (score[i] > highestScore) {
			highestScore=score[i];
		}
	}
	return highestScore;
}

public int getLowestScore() {
	// 999999 is the unset marker; a real lowest score of 999999 or more is never cached.
	if (lowestScore <999999) { return lowestScore;}	// has been set
	for(int i=0;i<pmax;i++) {
		if (score[i]  < lowestScore) {
			lowestScore=score[i];
		}
	}
	return lowestScore;
}

public RoundDataLine getRoundDataLine(int rndNbr) {
D.d("SDL.getRoundDataLine() "+rndNbr);
	return rdl[rndNbr];
}

public int getTotalSetScore() {
	int tot=0;
	for(int i=0;i<pmax;i++) {
		tot+= score[i] ;
	}
	return tot;
}

/** The serial number of the set this line records: item 1, after the time stamp. */
public String getSerNbrForThisSetLine() {
	return csvDisplayLine.item[1];
}

public String toString() {
	return csvDisplayLine.toLine();
}

}

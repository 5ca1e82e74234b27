/*
 * Serves as the Display tab of game G or J. It holds the picture pieces and tokens and writes the
 * whole round for ToolG, taking the header, the J parameters and the answer list from ToolG and
 * adding its own component and token parameters. Along the way it sets ToolG's comCnt, rwuA and
 * rwuB.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;

public class ToolGq  extends Tool
{
String copyRight    ="Copyright 2016 by Sample Author of Sample City, All rights reserved World Wide. author@mail.example";

ToolG toolG;
int previewW = 180;


public ToolGq(AuthorToolsBase base, ToolG toolG)
{
	super(base,'G',48);
	this.toolG = toolG;
	
	D.d("ToolGq() Top ");
	hideTopPanel();

	reverseToken    = true;
	runningVOS      = 2;

	addDispSelPan();
	addImgContlPan();
	addTokSelPan();

}
public void reset()
{
	resetTokens();
	resetComp();
	lm.reset();
	repaint();
}
public void postRound()
{
	StringBuffer prob = new StringBuffer();
	StringBuffer buf  = new StringBuffer();
	char   toolType = 'G';
	getComCount();              // Find the Number of Components, ie the Image Pieces
	int tokenCnt = 0;
	// Only tokens for which getRelativeCoord against the first component returns 1 are counted.
	// That count is added to rwuA.
	for (int i=0; i<tokCnt;i++)
	{
	 	if(getRelativeCoord(com_2[0],tok[i]) == 1)
	 	   tokenCnt++;
	}

	toolG.comCnt = comCnt;
	toolG.rwuA   = comCnt+tokenCnt;
	toolG.rwuB   = toolG.rows;

	String theDelayedQuestion="";
	if(toolG.gameType == 'J')
	{
		toolType = 'J';
		theDelayedQuestion = toolG.getTheDelayQuestion();
		buf.append(toolG.rtnHdr('J'));      // Header
	}
	else buf.append(toolG.rtnHdr('G'));     // Header

	// When there is no delayed question, the text from the Question line is used instead.
	if (theDelayedQuestion.length()==0)
	   	theDelayedQuestion = toolG.tfQuestion.getText();

    if(buf.charAt(0)=='*')
    	prob.append(buf);
    else if (toolG.gameType == 'J')
    {
    	buf.append(toolG.getParameters());	// If J then get the parameters
    }

	String ansLst       = toolG.toolG.getAnsLst();       // Pick up the Answers
	// An empty answer list, or one that starts with '*' (a message from getAnsLst), becomes a
	// problem, and nothing is posted.
	if (ansLst.length()==0)
		prob.append("You did not create any Answers in Tab "+toolType+"a. ");
	else if (ansLst.charAt(0)=='*')
	   	prob.append(ansLst);
	else
	{
	  	buf.append(ansLst);
	  	buf.append(",");
	}

	if (toolType=='J') buf.append(theDelayedQuestion);

	String displayItems     = getComponentParametersAndTokens(false);
	
	if(displayItems.length() > 0) 
	{
		if(displayItems.charAt(0)=='*')
			prob.append(displayItems);
		else buf.append(displayItems);
	}


	if(prob.length()==0)
	{
		addToList(buf);
	}
	else base.probAlert(prob);
}

public void postUp(CSVLine csvPostUp)
{
	D.d("toolGa.postUp  TOP");

	postUpComp(csvPostUp, 22);

   	// Field 10 holds the round's resource list. A non-empty result is a mismatch message that is
   	// shown to the author.
   	String s = this.matchPicParameters(csvPostUp.getItem(10));
	if(s.length()>0)
	  	base.probAlert(s);
}

}

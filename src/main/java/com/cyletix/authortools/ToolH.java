/*
 * Lets the author place images and tokens for game H or K. For H, it also adds a starting-hints
 * palette and the answer palette. postRound writes the header, then for H the HintsToStart value
 * and the answer, then the component and token parameters. postUp reads them back.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;

public class ToolH  extends Tool
{
String copyRight="Copyright 2015 by Sample Author of Sample City, All rights reserved World Wide. author@mail.example";

boolean isGameK;

ToolHPalette toolHPalette;
int hintCnt;

public ToolH(AuthorToolsBase base)
{
	super(base,'H',24);
	addDispSelPan();
	addImgContlPan();
	addTokSelPan();


	// Only game type H creates toolHPalette and the answer palette. For other types the palette
	// stays null and the answer palette is hidden.
	if ( gameType == 'H' )
	{
		toolHPalette = new ToolHPalette(this);
		addControl(toolHPalette);
		addAnsPal();
	}
	else answerPalette.setVisible(false);

}

public void postRound()
{
	D.d("postRound()  = ");

	StringBuffer prob = new StringBuffer();
	StringBuffer buf  = new StringBuffer();

	String s = null;

	getComCount();              // Find the Number of Components
	rwuA = comCnt;
	rwuB = hintCnt;
	D.d("rwuA  = "+rwuA);
	D.d("rwuB  = "+rwuB);

	// Collect Header ----------------------------------------------------------------------
	if(isGameK)
	{
		s = rtnHdr('K');
	}
	else s = rtnHdr('H');
	if(s.charAt(0)=='*')
		prob.append(s);
	else buf.append(s);

	// The game-type choice here uses isGameK, not gameType.
	String displayItems = null;
	if ( !isGameK )
	{
		buf.append("HintsToStart="+toolHPalette.getHintsToStartNbr());

		String theAnswer = answerPalette.getAnswer();
		if (theAnswer.equals("*"))
			prob.append("No Answer has been selected. ");
		else buf.append(","+theAnswer);
	}

	// Now get the Tokens' Locations
	displayItems     = getComponentParametersAndTokens(isGameK);
	if(displayItems.length() > 0)
	{
		if(displayItems.charAt(0)=='*') prob.append(displayItems);
		else buf.append(displayItems);
	}


	if(prob.length()==0)
	{
		addToList(buf);
	} // END NO PROBLEMS
	else base.probAlert(prob);

	D.d("PostRound Bottom ");
}
public void postUp(CSVLine csvPostUp)
{
	if( gameType == 'H' )
	{
		if ( gp != null )
		{
			String hintsToStart = gp.getString("HintsToStart");
			if ( hintsToStart.length() > 0 )
				toolHPalette.setHintsToStart( hintsToStart );
		}

		// For H, the answer is read from field 20, and postUpComp then reads the components from
		// field 21.
		postUpAnswer(csvPostUp.item[20]);
	}
	
	postUpComp(csvPostUp, 21);

   	String s = this.matchPicParameters(csvPostUp.getItem(10));
	if(s.length()>0) base.probAlert(s);
}


}

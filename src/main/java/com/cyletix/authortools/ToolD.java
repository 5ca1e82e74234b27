/*
 * An author tool for questions whose answer is a date. The author sets year, month and day in a
 * ToolDDatePanel, and postRound posts Answer=yyyymmdd followed by the date line picture name and
 * the component data. postUp puts a loaded date back into the panel and rebuilds components from
 * field 21 on.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.JPic;

public class ToolD extends Tool{
	public String copyRight(){
		return("Copyright 2015 by Jane Sample of Sample City, USA, All rights reserved World Wide. jane@author.example");
	}

    final String SLIDER_NAME = "}P.AA.Pi.Th.Sy.Ta.DateLine-1.PD.gif";

    JPic sliderLine;

	ToolDDatePanel datePanel;

	public ToolD(AuthorToolsBase base) {
		super(base, 'D');
        addDispSelPan();
        addImgContlPan();
        datePanel = new ToolDDatePanel(this);
        addControl(datePanel);
        setSlider(SLIDER_NAME);
		repaint();
    }

	public void setTestData() {
		String s = null;
		// The counter runs 0, 1, 2, then back to -1. Only 0 gives a full record; 1 and 2 post an
		// empty line.
		if(++testDataCount == 0)
			// needs Answer=[yyyy][mm][dd]
			s = ",AA.Den-JSA1:0520164540c,Sample Games tm,,10.00,ThOrGoAd,HiUS,,HiPo,constitution;official signed,,aJSA1_55,,,,,America/History/Independence,When was the US Constitution Official signed?,,Answer=17870917,}P.AA.Pi.Th.Sy.Ta.DateLine-1.PD.gif";
		else if(testDataCount == 1)
			s = "";
		else if(testDataCount == 2) {
			s = "";
			testDataCount = -1;
		}
		CSVLine inputCSVLine = new CSVLine(s);

		// Through the base, as Edit does: it fills the header fields and gp before postUp here.
		base.postUp(inputCSVLine);

		D.d("setTestData Bottom ");
    }
	
	
	// places the date line on top of the work area and shrinks the work area below it
	private void setSlider(String fileName){
		sliderLine = new JPic(fileName);
		panMainRight.add(sliderLine);
		sliderLine.setLocation(0, 0);
		// Moving the top down and cutting the height by the same amount keeps the bottom edge in
		// place. The layout manager is rebuilt so later images stay below the strip.
		workArea.y+=sliderLine.h;
		workArea.height-=sliderLine.h;
		lm = new MultiImageLayOutManager(workArea);
	}

	public void reset(){
		super.reset();
		datePanel.reset();
		repaint();
	}

	public void postRound() {
		StringBuffer prob = new StringBuffer();
		StringBuffer buf = new StringBuffer();
		getComCount();
		// Here every component counts toward rwuA, not just tokens.
		rwuA = comCnt;
		String s = rtnHdr('D');
		if(s.charAt(0) == '*')
			prob.append(s);
		else
			buf.append(s);
		String parm = datePanel.getParameters();
		// A result starting with '*' carries the panel's problem text. The Answer= prefix is added
		// only to a good date.
		if(parm.charAt(0) == '*')
			prob.append(parm);
		else
			buf.append("Answer=" + parm);

		// The slider picture always follows the answer, which is why postUp starts reading
		// components at field 21.
		buf.append("," + sliderLine.res.getDotName());
		String displayItems = getComponentParameters(false);
		// Empty component text is allowed, so charAt is only tested when there is text.
		if(displayItems.length() > 0 && displayItems.charAt(0) == '*')
			prob.append(displayItems);
		else
			buf.append(displayItems);

		if(prob.length() == 0)
			addToList(buf);
		else
			base.probAlert(prob);
	}

    public void postUp(CSVLine csvPostUp)
    {
		String theDate = csvPostUp.item[19];
		if(theDate != null) {
		 	// A field such as Answer=17870917 is read through gp, which base.postUp has already
		 	// filled. A bare date string is used as it is.
		 	if(theDate.indexOf("Answer")!= -1)
				theDate = gp.getString("Answer");
			// An empty value leaves the panel unchanged.
			if(theDate.length() > 0)
				datePanel.setParameters(theDate);
		}
		postUpComp(csvPostUp, 21);
   }

}

/*
 * Author tool for questions answered by placing red and white tokens on a picture. postUp builds
 * tokens from a loaded CSV record, and setToken gives each R and W token an ascending ID from
 * rwCnt. postRound writes the tokens back out with the header and a Sort flag taken from the
 * checkbox. reset puts the ID counter back to 1 between questions.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.GameParameters;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.StringTokenizer;

import javax.swing.JCheckBox;

public class ToolA extends Tool{
	String copyRight = "Copyright 2023 by Jane Sample of Sample City, USA, All rights reserved World Wide. jane@author.example";
	/**
	 * Next ID for an R or W token. It starts at 1 and is put back to 1 only by reset().
	 */
	int rwCnt = 1;
	JCheckBox cbMix;
	public ToolA(AuthorToolsBase base) {
		super(base, 'A', 48);
		reverseToken = true;

        cbMix = new JCheckBox("Mixup Letters");
        cbMix.setSelected(true);
        cbMix.setFont(new Font("Dialog", Font.PLAIN, 10));
        cbMix.setSize(96,20);
        addControl(cbMix);
		addTokSelPan();			//panel where you select red white problems and keys to be highlighted
        addImgContlPan();
	}

	public void reset(){
		super.reset();
		lm.reset();
        rwCnt = 1;
        cbMix.setSelected(true);
	}
	public void postRound() {
		StringBuffer prob = new StringBuffer();
		StringBuffer buf = new StringBuffer();
		int tokenCnt = 0;
		getComCount();
		// Counts the tokens whose position relative to the first component, com[0], gives 1, and
		// stores that count in rwuA for the header.
		for(int i=0;i<tokCnt;i++) 
			if(getRelativeCoord(com[0], jtok[i]) == 1)
				tokenCnt++;
		rwuA = tokenCnt;
		String s = rtnHdr('A');
		// A piece that starts with '*' is a problem message. Any problem sends everything to
		// probAlert, and nothing is added to the list.
		if(s.charAt(0) == '*')
			prob.append(s + "\n");
		else
			buf.append(s);

        if(cbMix.isSelected())
            buf.append("Sort=Yes ");
        else
            buf.append("Sort=No ");

		String displayData = getComponentParametersAndTokens(false);
		if(displayData.charAt(0) == '*')
			prob.append(displayData);
		else
			buf.append(displayData);
		if(prob.length() > 0)
			base.probAlert(prob);
		else
			addToList(buf);
		repaint();
	}

	public void setTestDataXX() {
		D.d("toolA.setTestData()  =");
		placeImage("}P.AA.Pi.Th.Tr.Na.SailBoat.KG.gif");
		setTestFlds("Boats/SailBoats/Terms", "Which is the Main Sail?");
		Color color = new Color(255, 0, 0);

		setToken('R', color, "Red", 5, 0, "R");
		Rectangle rectangle = EC.getRectangle("248148036036");
		Point startPoint = new Point((int)rectangle.getX(), (int)rectangle.getY());
		jtok[0].setLocation(startPoint);


		setToken('W', color, "Red", 5, 0, "W");
		rectangle = EC.getRectangle("190140036036");
		startPoint = new Point((int)rectangle.getX(), (int)rectangle.getY());
		jtok[1].setLocation(startPoint);
	}

	public void setTestData() {
		D.d("setTestData Top ");
		String s = null;
			// Counts 0, 1 and 2 each pick a sample record. At 2 the counter is set to -1, so the
			// next call picks record 0 again.
			testDataCount++;
		if(testDataCount == 0)
			s = ",AA.Aen-JSA1:0518123713a,Sample Games tm,,9.00,,,,,,}P.AA.Pi.Th.Tr.Na.SailBoat.KG.gif,aJSA1_65 dJSA1_15,,,,,Boats/SailBoats/Terms,Which is the Main Sail?,,Sort=Yes ,}P.AA.Pi.Th.Tr.Na.SailBoat.KG.gif,{R-5Red 124068036036,{W-5Red 076068036036";
		else if(testDataCount == 1)
			s = ",AA.Aen-JSA1:0518142504a,Sample Games tm,,10,ThSe ThHuBoReFe,ScBiHu,,Se ScMe,fallopian tube;biology;human reproductivesystem;female genitals,}P.AA.Pi.Th.Hu.Bo.FemaleGenitals.JJ.JPG,aJSA1_185 dJSA1_30,,,,,Biology/Human/ReproductiveSystem,Which is the fallopian tube?,^AA.DCL.D.524;,Sort=Yes ,}P.AA.Pi.Th.Hu.Bo.FemaleGenitals.JJ.JPG,{A-4red 205116038038 315,{R-4red 248146028028,{W-4red 140123028028,{W-4red 119016028028,{A-4red 080029038038 225,{A-4red 085183058038 090,{W-4red 048193028028,{A-4red 157239058038 270,{W-4red 222243028028";
		else if(testDataCount == 2) {
			s = ",AA.Aen-JSA1:0518123713a,Sample Games tm,,9.00,,,,,,}P.AA.Pi.Th.Tr.Na.SailBoat.KG.gif,aJSA1_65 dJSA1_15,,,,,Boats/SailBoats/Terms,Which is the Main SAIL?,,Sort=Yes ,}P.AA.Pi.Th.Tr.Na.SailBoat.KG.gif,{R-5Red 124068036036,{W-5Red 076068036036";
			testDataCount = -1;
		}

		CSVLine inputCSVLine = new CSVLine(s);
		postUp(inputCSVLine);
		D.d("setTestData Bottom ");
    }

	public void postUp(CSVLine inputCSVLine) {
		super.postUp(inputCSVLine);

        D.d("ToolA.inputCSVLine  ="+inputCSVLine);
        // Field 19 holds game parameters such as Sort=Yes. Only a value starting with N clears the
        // box; a missing Sort leaves the box as it was.
        GameParameters gp = new GameParameters(inputCSVLine.item[19]);
        if(gp.getChar("Sort") == 'N')
            cbMix.setSelected(false);

		// The loop below also starts at field 20, but it skips this picture item because the item
		// does not start with '{'.
		if(inputCSVLine.item[20] != null && inputCSVLine.item[20].charAt(0) == '}')
			placeImage(inputCSVLine.item[20]);

		for(int i=20;i < inputCSVLine.cnt; i++) {
			String token = inputCSVLine.item[i];
			//{A-3red 200128000060

			if(token != null && token.charAt(0) == '{') {
				// In an item such as {A-3red 200128000060 90, index 1 is the type letter and index
				// 3 is the size digit. The colour name runs from index 4, then come x and y, then
				// an optional direction.
				StringTokenizer st = new StringTokenizer(token);
				String base = st.nextToken();	//{A-3red
				String coord = st.nextToken();	//200128000060
				try {
					String colorName = base.substring(4);	//red
					Color color = EC.getColor(colorName);

					String ltr = base.substring(1,2);
					char type = ltr.charAt(0);

					// These defaults apply when parsing fails. Values parsed before the failure
					// are kept, so a good size with a bad coord gives that size at 25,25.
					int size = 1;
					int xLoc = 25;
					int yLoc = 25;
					int direction = 0;
					// size, coord or direction may be missing or malformed
					//{G-2wht 258112049035 90
					try {
						//size of  token
						size = Integer.parseInt(token.substring(3,4));
						//location of token  
						xLoc = Integer.parseInt(coord.substring(0, 3));
						// For 200128000060 this gives x 200 and y 128; the remaining six digits
						// are not read.
						yLoc = Integer.parseInt(coord.substring(3, 6));
						//0 90 180 270
						if(st.hasMoreTokens())
							direction = Integer.parseInt(st.nextToken());
					} catch (NumberFormatException e) {
						D.d("ToolA NFE  =-" + coord + "-");
					}
					setToken(type, color, colorName, size, direction, ltr);
					// The parsed coordinates are shifted by the hos and vos offsets.
					jtok[tokCnt-1].setLocation(hos + xLoc, vos + yLoc);

				} catch (StringIndexOutOfBoundsException e) {
					// An item too short for the substrings is logged and skipped, and the loop
					// continues with the next item.
					D.d("ToolA Problem with the Format of Token: " + token);
				}
			}

		}

	}

	// sets token and change the ID
	public void setToken(char type ,Color color , String colorName , int size, int direction, String ltr){
		// The ID is set on slot tokCnt before the super call fills that slot. R and W tokens are
		// numbered 1, 2, ... in the order they are added; other types get no ID here.
		if(type == 'R' || type == 'W')
			jtok[tokCnt].setID(rwCnt++);
		super.setToken(type ,color , colorName , size, direction, ltr);
	}

	public String rtnCoordNoFile(JToken tok ) {
		// The result is ",type-" followed by the zero-filled x, y, width and height, with no file
		// name.
		StringBuffer buf = new StringBuffer(",");
		buf.append(tok.type);
		buf.append("-");
		buf.append(zeroFill(tok.getX()));
		buf.append(zeroFill(tok.getY()));
		buf.append(zeroFill(tok.w));
		buf.append(zeroFill(tok.h));
		return(buf.toString());
	}

}

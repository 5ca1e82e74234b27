package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;

import java.util.StringTokenizer;

/**
 * Text-answer tab for games G and J: up to 24 lines, each marked Right or Wrong and given an
 * optional text reference.
 */
public class ToolG  extends ToolTextBase
{
String copyRight="Copyright 2016 by Sample Author of Sample City, All rights reserved World Wide. author@mail.example";

ToolG toolG;
ToolGq toolGq;  // the Display tab (pictures and tokens); it writes the round

public ToolG(AuthorToolsBase base)
{
	super(base,'G');  // Call the parent with the Tab Letter.
	toolG = this;
	toolGq = new ToolGq(base, this);
	tabPanMain.add(toolGq, "Display");

	rows               = 4;
	cols               = 1;
	inputCols          = 1;
	inputLineCount     = 24;
	previewW           = 180;
	previewH           = 305;
	zones              = true;
	checks             = true;
	inputW             = 560;
}

public void init()
{
	D.d("ToolG init()");
	super.init();
	txtToolControl.setColsControl(false,1);
	setOutputLeft();
	setColZeroLeft();
	// The first line starts out marked as a Right answer; reset does the same.
	inputLine[0].cb.setSelected(true);
	D.d("ToolG init()Bottom");
}
public void postUp(CSVLine csvPostUp)
{
	D.d("ToolG.postUp TOP ");
	super.postUp(csvPostUp);
	setAnswers(csvPostUp.item[20]);
	toolGq.postUp(csvPostUp);
	D.d("ToolG.postUp BOTTOM ");
}

public String getTheDelayQuestion()
{
	return "???";   // Should not be here
}
public String getParameters()
{
	return "???";   // Should not be here
}
public void reset()
{
	super.reset();
	inputLine[0].cb.setSelected(true);
	toolGq.reset();
}
public void postProcess(){}

// The pictures are placed in the Display tab, so field 10 lists its resources (as ToolQProcRound does).
public String getResources()
{
	String theResources = toolGq.getResources();
	resourceRWUs = toolGq.resourceRWUs;
	return theResources;
}

public void postRound()
{
	// As ToolT: the round is written by the Display tab, which reads this tab's header and answers.
	toolGq.postRound();
	toolGq.comCnt = toolGq.getComCount() - 1;   // back to the last index, as Tool's Post does
}

/**
 * Example: "R-Dog:Pg 23;W-Cat" marks line 0 Right with text "Dog" and ref "Pg 23", and gives line
 * 1 text "Cat". The two-character R-/W- prefix is skipped. A token with no ':' keeps the whole
 * remainder as text.
 */
public void setAnswers(String s)
{
	// Input format: tokens separated by ';', each R-Text or W-Text,
	//       optionally followed by :Ref for the text Ref.

	D.d("setAnswers  ="+s);

	StringTokenizer st = new StringTokenizer(s,";");
	int n=0;        // First Token
	String next;
	while (st.hasMoreTokens())
	{
		next = st.nextToken();
		// An empty token is never returned by StringTokenizer, so charAt(0) always has a character
		// to read.
		inputLine[n].cb.setSelected(next.charAt(0)=='R');

		int pos = next.indexOf(":");   // Find the text Ref
		if (pos>0)
		{
			inputLine[n].tfInput[0].setText(next.substring(2,pos));
			inputLine[n].setRef(next.substring((pos+1)));
		}
		else inputLine[n].tfInput[0].setText(next.substring(2));
		n++;
	}
}

/**
 * Stops at the first empty line, so lines after a gap are dropped. Returns a '*' message if there
 * are fewer answers than rows or no Right answer.
 */
public String getAnsLst()
{
	StringBuffer buf = new StringBuffer();
	boolean atLeastOneAnswer = false;
	int fldCnt=0;
	for( fldCnt=0; fldCnt<inputLineCount; fldCnt++)
	{
		// Newlines become spaces and deComma is applied, so the answer cannot split the CSV line
		// or the record.
		String s =deComma(inputLine[fldCnt].tfInput[0].getText().replace('\n', ' '));
		if (s.length()==0) break;

		if(inputLine[fldCnt].cb.isSelected())
		{
			buf.append(";R-"+s); // Right
			atLeastOneAnswer=true;
		}
		else buf.append(";W-"+s); // 	 Wrong

		// Now pick up the text ref
		String ref = deComma(inputLine[fldCnt].taRef.getText().replace('\n', ' ').replace(';', ' '));
		if (ref.length()>0) buf.append(":"+ref);
	}

	rows = txtToolControl.getRows();
	if (fldCnt<rows)
	{
		return ("*Only "+fldCnt+" answers for "+rows+" rows.");
	}
	else if (!atLeastOneAnswer)
	{
		return ("*You did not indicate a Right Answewr.");
	}

	// substring(1) drops the leading ';' that the first answer added.
	return (getTextParm()+","+buf.toString().substring(1)); // trim lead ';'
}

public void insertExamples()
{
	StringBuffer buf = new StringBuffer();
	buf.append("Dog,Ref:The Book of Animals Pg. 23\n");
	buf.append("Cat,Ref:The Book of Animals Pg. 145\n");
	buf.append("Bird,Ref:The Book of Animals Pg. 13\n");
	buf.append("Fish,Ref:The Book of Animals Pg. 115\n");
	taExamples.setText(buf.toString());
}
public void insertSample()
{
	D.d(" insertSample() Not implemented for this Tool yet.");
	StringBuffer buf = new StringBuffer();
	buf.append("Dog,Ref:The Book of Animals Pg. 23\n");
	buf.append("Cat,Ref:The Book of Animals Pg. 145\n");
	buf.append("Bird,Ref:The Book of Animals Pg. 13\n");
	buf.append("Fish,Ref:The Book of Animals Pg. 115\n");

	taCSVInput.setText(buf.toString());
	replaceInput(0);
}
public String getTxtFmInput()
{
	D.d("GameE.getTxtFmInput()");

	rows = txtToolControl.getRows();
	cols = txtToolControl.getCols();

	StringBuffer buf = new StringBuffer();
	for(int i=0; i<lnCnt;i++)
	{
		for(int j=0; j<cols;j++)
		{
			buf.append(inputLine[i].tfInput[j].getText());
			buf.append(",");
		}
		// Do the Text Ref
		String ref = inputLine[i].taRef.getText();
		if (ref.length()>0)
		{
			buf.append(ref);
			buf.append(",");
		}

		buf.append("\n");
	}
	return buf.toString();
}

}

/*
 * Lets the author lay out a wide, horizontally scrolling row of images, pick an answer and write
 * hints for the pictures, then post the round as one CSV line. The constructor builds the scrolled
 * image panel, the image mover, the image-control, answer and hint panels, and routes every button
 * through SymAction. postRound writes the header, answer, hints and component parameters in order,
 * or sends problem text to base.probAlert. postUp reads those fields back from the same positions.
 * The select and move methods reorder com_2 together with the layout manager and then lay the
 * images out again.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.DisplayItem;
import com.cyletix.common.EC;
import com.cyletix.common.JPic;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ToolF extends Tool
{
String copyRight="Copyright 2015 by Sample Author of Sample City, All rights reserved World Wide. author@mail.example";

JScrollPane scrlpanImages = new JScrollPane();				// Scrolls horizontally
JPanel panImages = new JPanel();

JButton butResetButtons   = new JButton();
JButton butForward        = new JButton();
JButton butBack           = new JButton();
JButton butSelectAll      = new JButton();
JButton butDeleteImage    = new JButton();

int runHos;
int panImagesHeight=350;

ImageMover imageMover;

	public ToolF(AuthorToolsBase base)
	{
		super(base,'F');

		hos=0;
		scrlpanImages.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		scrlpanImages.setOpaque(true);
		panMain.add(scrlpanImages);
		scrlpanImages.setBounds(100,70,569,352);

		panImages.setLayout(null);
		panImages.setBackground(EC.offWhite);
		// The panel is 5760 wide but the viewport is about 600, so the always-on horizontal scroll
		// bar is needed. The layout manager and workArea use the same 5760x322 extent.
		Dimension dd = new Dimension(5760,322);
		lm = new MultiImageLayOutManager(0,0,5760,322);
			lm.center = false;
		panImages.setPreferredSize(dd);
		panImages.revalidate();
		scrlpanImages.getViewport().add(panImages);

		imageMover = new ImageMover(this);
		this.addControl(imageMover);

		addImgContlPan();

		addAnsPal();
		addHintPan();

		SymAction lSymAction = new SymAction();

butDeleteImage.addActionListener(lSymAction);
butResetButtons.addActionListener(lSymAction);
butForward.addActionListener(lSymAction);
butBack.addActionListener(lSymAction);
butSelectAll.addActionListener(lSymAction);

// This later setBounds call sets the scroll pane's final position and size.
scrlpanImages.setBounds(120,2,600,354);

workArea = new Rectangle(0,0, 5760, 322);
layOutMgrCenter=false;

hintPanel.setToolTipText("One hint per pic. IMPORTANT:To skip a hint, leave a dash or space.");

	}
public void reset()
{
	super.reset();
	resetPics();
	hintPanel.reset();
}

public void postRound()
{
	StringBuffer prob = new StringBuffer();
	StringBuffer buf  = new StringBuffer();

	getComCount();
	rwuA = comCnt;
	rwuB = hintPanel.getHintCount();

	String s = rtnHdr('F');
	// A header that starts with '*' is a problem message rather than data.
	if(s.charAt(0)=='*')
	{
		prob.append(s);
	} else buf.append(s); // Header

	String theAnswer = answerPalette.getAnswer();
	if (theAnswer.equals("*"))
	{
		prob.append("No Answer has been selected. ");
	} else buf.append(","+theAnswer);

	// Hint Panel
	String ss = hintPanel.getText();
	// A comma is written even when there are no hints, so the answer stays at field 20, the hints
	// at 21 and the components at 22, where postUp expects them.
	if (ss.length()!=0)
		buf.append (","+ss);           // No hints is ok.
	else buf.append (",");             // Empty hint field placeholder

	buf.append(getComponentParameters(false));	// Now get the Images and their coords
	if(prob.length()==0)
	{
		addToList(buf);
	} // END NO PROBLEMS
	else base.probAlert(prob);
}

public void postUp(CSVLine inputCSVLine)
{
			answerPalette.postUpAnswer(inputCSVLine.item[20]);
	if(inputCSVLine.item[21] != null)
	{
		// A hint string of three characters or fewer is not applied to the hint panel.
		if (inputCSVLine.item[21].length()>3)
		{
			hintPanel.setHints(inputCSVLine.item[21]);
		}
	}

	postUpComp(inputCSVLine,22);		// At 22 is the Start of Component Parms
}

public void insertPic(JPic pic)
{
	panImages.add(pic);
}

public void resetChecks()
{
	for(int i=0; i<comCnt;i++)
	{
		com_2[i].setSelected(false);
	}
}
public void selectAllImages()
{
	for(int i=0; i<comCnt;i++)
	{
		com_2[i].setSelected(true);
	}
}
public void moveSelectedImagesForward()
{
	// The loop runs downward, so an image already swapped up into slot i+1 is not visited again.
	// For example, with 1 and 2 selected, i=2 swaps slots 2 and 3, then i=1 swaps slots 1 and 2,
	// and both images end at 2 and 3 in their old order.
	for(int i=comCnt-1; i>=0;i--)
	{
		if(com_2[i].isSelected())
		{
			lm.moveImageForward(i);
			DisplayItem p= com_2[i+1];
			com_2[i+1]=com_2[i];
			com_2[i]=p;
			com_2[i+1].setSelected(true);
		}
	}
	layoutComp();
}
public void moveSelectedImagesBackward()
{
	// The loop runs upward, so an image moved down to slot i-1 has already been passed and does
	// not move twice.
	for(int i=1; i<=comCnt;i++)
	{
		if(com_2[i].isSelected())
		{
			lm.moveImageBackward(i);
			DisplayItem p= com_2[i-1];
			com_2[i-1]=com_2[i];
			com_2[i]=p;
			com_2[i-1].setSelected(true);
		}
	}
	layoutComp();
}

	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if(object==butDeleteImage)
				deleteSelectedComponent();
			else if (object==butResetButtons)
	        	resetChecks();
			else if(object==butForward)
				moveSelectedImagesForward();
			else if(object==butBack)
				moveSelectedImagesBackward();
			else if(object==butSelectAll)
				selectAllImages();
		}
	}
}

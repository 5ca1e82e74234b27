package com.cyletix.common;

import com.cyletix.authortools.Tool;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
* Class is defined by specifications.
*Objects of this class hold text blocks that can be put on a body.
**/
public class TextPanel extends SelectablePanel
{
	public String copyRight()
	{
		return  "Copyright 2015 by Jane Sample of Exampleville, "
		+"Nowhere, All rights reserved World Wide. contact@mail.example";
	}
	JTextArea taMain = new JTextArea();	//to hold  text of block
	TextParameterDialog textParameterDialog;
	int fntSize = 12;					//these are parameters that need to be saved
	int theSize = 0;
	String fntColor = "Black";
	String bkGndColor = "White";

	JScrollPane spMain = new JScrollPane();
	JButton butSm = new JButton("Sm");
	JButton butMed = new JButton("Med");
	JButton butLg = new JButton("Lg");
	JButton butXLg = new JButton("XLg");
	ButtonGroup bg = new ButtonGroup();
	SymAction lSymAction = new SymAction();
	Insets insetBut = new Insets(0,0,0,0); 	//makes smaller buttons

	Tool toolInUse;

	int width = 160;
	int height = 192;

	JButton[] but = new JButton[4];
/**
*Constructor class for objects of TextPanel.
*
*@param	toolInUse	The tool used to build board components that includes this TextPanel Object.
**/
	public TextPanel(Tool toolInUse)
	{
		this.toolInUse = toolInUse;
		// The scroll pane takes the CENTER slot in place of panMain, so the text area fills the
		// panel body.
		remove(panMain);
		add(spMain, BorderLayout.CENTER);
		spMain.getViewport().add(taMain);
		SymPropertyChange lSymPropertyChange = new SymPropertyChange();	// for the resize buttons
		this.addPropertyChangeListener(lSymPropertyChange);	// for the resize buttons
		taMain.setFont(new Font("Dialog", Font.BOLD, fntSize));
		butSpecial.setText("Font");
		but[0] = butSm;
		but[1] = butMed;
		but[2] = butLg;
		but[3] = butXLg;
		// Array index i equals the size index passed to setTheSize: Sm=0, Med=1, Lg=2, XLg=3.
		for(int i = 0; i < 4; ++i)
		{
			but[i].setMargin(insetBut);
			but[i].addActionListener(lSymAction);
			panTop.add(but[i]);
			// The button group lets only one size button be selected at a time.
			bg.add(but[i]);
		}
		but[0].setSelected(true);
		setSize(160, 192);
		D.d("TextPanel()  bottom width = "+width);

	}
/**
*Gets the size of this TextPanel.
*
*@return	A Dimension object holding the size of this panel.
**/
	public Dimension getSize()
	{
		// Reports the width and height fields (160x192 as set here), not the size of the live
		// component.
		D.d(" TextPan.getSize() width= "+width+" height= "+height);
	   	return new Dimension(width, height);
	}
/**
*Setter method
**/
	public void setText(String text)
	{
		taMain.setText(text);
	}

	public void setFocus()
	{
		taMain.setCaretPosition(0);
	}
/**
*For now, adjust components of TextPanel.
**/
	public void adjustComponents()
	{
		super.adjustComponents();
		taMain.repaint();
	}
/**
*Gets the text held in this TextPanel.
**/
	public String getText()
	{ return taMain.getText();}
/**
*Getter method.
**/
	public String getTextSize()
	{ return ""+fntSize;}
/**
*Getter method.
**/
	public String getfntColor()
	{ return ""+fntColor;}
/**
*Getter method.
**/
	public String getBackgroundColor()
	{ return ""+bkGndColor;}
/**
*Sets the size of the text characters.
**/
	public void setTextSize(int textSize)
	{
		taMain.setFont(new Font("Dialog", Font.BOLD, textSize));
		repaint();
	}
/**
*Sets the color of the text.
**/
	public void setColor(Color color)
	{
		D.d("Color = "+color);
		taMain.setForeground(color);
		repaint();
	}
/**
*Gets parameters that make up this Object.
*"{T- selected=Yes FntSize=22 FntColor=BLACK BkGndColor=WHITE theSize=0 theText=Sample text, Higher and lower."
*
*@param includeSelectedStatus true if the current selected status of this object is to be included or false if not.
*
*@return strings that can reconstruct this text panel.
**/
	public String getParameters(boolean includeSelectedStatus)
	{
		D.d("TextPanel.getParameters() Top ");
		String ss = taMain.getText();
		// Empty text gives the marker "????" instead of a parameter string.
		if(ss.length() == 0)
			return "????";
		StringBuffer buf = new StringBuffer();
		buf.append("{T-");
		if(includeSelectedStatus)
		{
			//EG: "selected=Yes arg2=Sally arg3=...."
			if(isSelected())
				buf.append(" selected=Yes");
			else
				buf.append(" selected=No");
		}
		buf.append(" FntSize="+getTextSize());
		buf.append(" FntColor="+getfntColor());
		buf.append(" BkGndColor="+getBackgroundColor());
		buf.append(" theSize="+theSize);
		buf.append(" theText=");
		// Newlines become backquotes so the text stays on one line; setParameters turns them back
		// into newlines.
		buf.append(EC.deSemiColonAndDeComma(ss.replace('\n','`')));
		D.d("buf.toString()  = "+buf.toString());
		 return buf.toString();
	}
/**
*Opens the Text parameter dialog when the <i>Special</i> button is pressed on the <i>Edit text block</i>
*window.
**/
	public void doSpecial()
	{setParametersDialog();}
/**
 * Restores the text and its settings from a parameter string.
*/
	public void setParameters(String params)
	{
		D.d("setParameters  = "+params);
	   	// As getParameters writes it: "{T-", the settings, then the text after "theText=". If there
	   	// is no "theText=", only the layout is refreshed.
		int pos = params.indexOf("theText=");
		if(pos > 0)
		{
			taMain.setText(params.substring(pos+8).replace('`','\n'));
			GameParameters gp = new GameParameters(params.substring(3, pos));
			theSize = gp.getInt("theSize");
			// Updates the saved fields as well as the display, so a later getParameters writes
			// these values out.
			fntSize = gp.getInt("FntSize");
	   		taMain.setFont(new Font("Dialog", Font.BOLD, fntSize));
	   		fntColor = gp.getString("FntColor");
	   		taMain.setForeground(EC.getColor(fntColor));
	   		bkGndColor = gp.getString("BkGndColor");
	   		taMain.setBackground(EC.getColor(bkGndColor));
		}
	   	adjustComponents();
		taMain.repaint();
	}
/**
*Set text parameters.
**/
	public void setParameters(int fntSize, String fntColor, String bkGndColor)
	{
		D.d("setParameters Top "+fntSize);
		// Fields are stored first so that getParameters and the dialog see the new values.
		this.fntSize = fntSize;
		this.fntColor = fntColor;
		this.bkGndColor = bkGndColor;
		taMain.setFont(new Font("Dialog", Font.BOLD, fntSize));
		taMain.setForeground(EC.getColor(fntColor));
		taMain.setBackground(EC.getColor(bkGndColor));
		taMain.repaint();
		D.d("setParameters Bottom ");
	}
/**
 * Starts the Text Parameter dialog.
*/
	public void setParametersDialog()
	{
		D.d("setParametersDialog Top ");
		// The dialog is built once and reused, and it is refreshed from this panel every time it
		// opens.
		if(textParameterDialog == null)
			textParameterDialog = new TextParameterDialog(this);
		textParameterDialog.setParameters(this);
		textParameterDialog.setLocation(200, 200);
		textParameterDialog.setVisible(true);
	}
/**
*Sets the size of the target Text Block and this Object.
**/
	public void setTheSize(int sizeIndex)
	{
		D.d(" setTheSize = "+sizeIndex);
		// Valid indexes are 0 to 3, and each step adds 32 to both sides: 0=160x192, 1=192x224,
		// 2=224x256, 3=256x288. Any other index keeps 160x192 but is still stored in theSize.
		theSize = sizeIndex;
		int w = 160;
		int h = 192;

		if( sizeIndex == 0 )
		{
			w = 160;
			h = 192;
		}
		else if( sizeIndex == 1)
		{ w = 192; h= 224;}
		else if( sizeIndex == 2)
		{ w = 224; h= 256;}
		else if( sizeIndex == 3)
		{ w = 256; h= 288;}

		setSize(w, h);
		revalidate();
		repaint();
		// The tool is told the new size so the board's selected components and layout follow this
		// panel.
		toolInUse.resizeSelectedComponents(this, w, h);
		toolInUse.layoutComp();
	}

	public String toString()
	{
	   return getParameters();
	}
/**
*Inserts parameter text from file into text area.
**/
	public void setTextFromFile(String filePath)
	{
		D.d(" Tool.insertTextIntoTextBlock = "+filePath);
		Resource res = new Resource(filePath);
		String theText = EC.getTextFile(res.getFullPathToFile());
		taMain.setText(theText);
	}
	class SymPropertyChange implements PropertyChangeListener
	{
		public void propertyChange(PropertyChangeEvent event)
		{
			Object object = event.getSource();
		// Reacts only to property changes fired by this panel itself.
		if (object == TextPanel.this)
		{
			adjustComponents();
			taMain.repaint();
			repaint();
		}
		}
	}

	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if (object == butSm)
				setTheSize(0);
			if (object == butMed)
				setTheSize(1);
			if (object == butLg)
				setTheSize(2);
			if (object == butXLg)
				setTheSize(3);
		}
	}
}

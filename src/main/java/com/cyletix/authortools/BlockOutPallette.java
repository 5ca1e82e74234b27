/*
 * Color palette for blocking out areas: a combo box of color names from EC sits between the
 * panSquare and panUL swatches. Choosing a name recolors the combo box and both swatches and
 * passes the name to tool.setBlockColor. Clicking a swatch places a token through tool.setToken.
 * panSquare gives 'X' in text mode or 'B' in block mode, and panUL, shown only in text mode, gives
 * 'U'. setForText and setForBlocks switch between the two modes.
 */
package com.cyletix.authortools;

import com.cyletix.common.ColorTable;
import com.cyletix.common.EC;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JPanel;

 public class BlockOutPallette extends MovablePalette
{  public String copyRight () { return "Copyright 2020 by "
    +"Alex Sample of Sampleton, USA. "
	+"\nAll rights reserved World Wide. alex@sample.example";}
JComboBox cboxColor = new JComboBox();
JPanel panSquare = new JPanel();
JPanel panUL = new JPanel();
SymMouse aSymMouse = new SymMouse();
String colorName ="black";
/**
 * Set by setForText and setForBlocks; it decides which token a click on panSquare places.
 */
boolean isSetForText;
Color color;

public BlockOutPallette (Tool tool) {
	super (tool);
   	setTitle ("Color");
	setLayout (null);
	setBackground (Color.yellow);
	setSize (96,80);
    setLayout(new GridLayout(3,1));
     panSquare.setLayout (new FlowLayout(FlowLayout.CENTER,5,5));
	add (panSquare);
 	panSquare.setBackground(Color.black);
	add (cboxColor);
	panUL.setLayout (new FlowLayout(FlowLayout.CENTER,5,5));
	add (panUL);
 	panUL.setBackground(Color.black);
 	panUL.setVisible(false);
 	
	String [] colors = EC.getStringColorArray();
	for (int i=0;i<colors.length;i++)
		 cboxColor.addItem(colors[i]);
	// The item listener is added only after the list is filled and index 0 is selected, so
	// building the palette does not call tool.setBlockColor. The swatches start black to match.
	cboxColor.setSelectedIndex(0);

	cboxColor.setBackground(new Color(0,0,0));
	color=new Color(0,0,0);
	SymItem lSymItem = new SymItem();
	cboxColor.addItemListener(lSymItem);
	panSquare.addMouseListener (aSymMouse);
	panUL.addMouseListener (aSymMouse);
	}

/**
 * Replaces the tool passed to the constructor.
 */
public void init (Tool toolWW) {tool = toolWW;}

public void setForText ()
{	isSetForText = true;
	panUL.setVisible(true);
	}
public void setForBlocks ()
{	isSetForText = false;
	panUL.setVisible(false);
	}

public String getColor(){return (String) cboxColor.getSelectedItem();}

class SymItem implements ItemListener 
{public void itemStateChanged(ItemEvent event) 
  {Object object = event.getSource();
   if (object == cboxColor)
      if (event.getStateChange() == ItemEvent.SELECTED)
		{String colorS = (String)cboxColor.getSelectedItem();
		// ColorTable converts the name here, while the click handler looks the same name up
		// through EC.getColor.
		color=ColorTable.getColor(colorS);
		cboxColor.setBackground(color);
		panSquare.setBackground(color);
		panUL.setBackground(color);
		tool.setBlockColor(colorS);
		repaint();
		}
	}
}

class	SymMouse extends MouseAdapter 
{public void mouseClicked (MouseEvent event) 
   {Object object = event.getSource();

   // Each click reads the color from the current selection instead of from the color field.
   String colorName = (String)cboxColor.getSelectedItem();
   Color color = EC.getColor(colorName);
   	if (object == panSquare)
   	{if (isSetForText)
   	tool.setToken ('X',color,colorName,1,0,"");
   	else tool.setToken ('B',color,colorName,1,0,"");
	}
	else if (object == panUL)
		tool.setToken ('U',color,colorName,1,0,"");
 	}
}	

}  // End BlockOutPallette

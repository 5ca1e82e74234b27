/*
 * Movable palette for positioning a master token. The top half is an AdjustingPanel whose U, D, L
 * and R labels each pass their own text to toolL.adjustMasterToken on a click. The bottom half
 * holds file name, scale, units and location fields plus a Keep Image box. Pressing Enter in the
 * location field runs postLoc, which parses six digits into x and y and calls
 * toolL.placeMasterToken. fillData and recordLoc fill the fields from outside, and getData joins
 * them into one tagged line.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class AdjustingPallet extends MovablePalette
{  public String copyRight () { return "Copyright 2022 by "
+"Alex Sample of Sampleton, USA, "
+"All rights reserved World Wide. alex@sample.example";}
JPanel panBottom = new JPanel ();
JCheckBox cbKeepImage = new JCheckBox ("Keep Image");
JTextField tfFileName = new JTextField ("File Name");
JTextField tfLoc = new JTextField ("Location");
JTextField tfScale = new JTextField ("Scale");
JTextField tfUnits = new JTextField ("Units");
JButton butFind = new JButton ("Find");
/**
 * Typed as ToolL so the handlers can call adjustMasterToken and placeMasterToken and can reach
 * base.dialog for error messages.
 */
ToolL toolL;
SymAction lSymAction = new SymAction();
SymMouse aSymMouse = new SymMouse();
AdjustingPanel adjustingPanel = new AdjustingPanel();
    
public AdjustingPallet(ToolL toolLWW) {
	super (toolLWW);
	toolL=toolLWW;
	setTitle ("Adjust Token");
	setLayout (null);
	setBackground (Color.LIGHT_GRAY);
	setSize (120,260);
	// GridLayout(2,1) splits the palette into two equal halves, the adjusting panel on top and
	// panBottom below, and replaces the null layout set just above.
	setLayout(new GridLayout(2,1));
	add (adjustingPanel);
	panBottom.setBackground (Color.green);
	// Five rows hold the four text fields and the check box, in the order they are added.
	panBottom.setLayout(new GridLayout(5,1));
	panBottom.add (tfFileName);
	panBottom.add (tfScale);
	panBottom.add (tfUnits);
	panBottom.add (tfLoc);
	// Enter in the location field fires SymAction, which runs postLoc.
	tfLoc.addActionListener (lSymAction);
	panBottom.add (cbKeepImage);
	add (panBottom);
	}

/**
 *  Up, down, left and right labels that move the master token
 */
class AdjustingPanel extends JPanel  
{
JPanel panCenter = new JPanel ();
JLabel labUp = new JLabel ( "U");
JLabel labDown = new JLabel ( "D");
JLabel labRight = new JLabel ( "R  ");
JLabel labLeft = new JLabel ( "  L");
AdjustingMouse adjustingMouse = new AdjustingMouse();
/**
 *   builds adjusting panel
 */
AdjustingPanel() {
	setSize (100,160);
	setLayout(new GridLayout(3,1));

	Font font = new Font ("Dialog", Font.BOLD, 24);
	labUp.setFont(font);
	labDown.setFont(font);
	labRight.setFont(font);
	labLeft.setFont(font);
	labUp.addMouseListener (adjustingMouse);
	labDown.addMouseListener (adjustingMouse);
	labRight.addMouseListener (adjustingMouse);
	labLeft.addMouseListener (adjustingMouse);

	add (labUp);
	labUp.setHorizontalAlignment(SwingConstants.CENTER);

	panCenter.setLayout (new GridLayout (1,2));
	panCenter.add (labLeft);
	panCenter.add (labRight);
	// With R right-aligned and L padded on its left, the two side labels sit near opposite edges
	// of panCenter.
	labRight.setHorizontalAlignment(SwingConstants.RIGHT);

	add (panCenter);
	labDown.setHorizontalAlignment(SwingConstants.CENTER);
	add (labDown);

	}

/**
 * A click passes the clicked label's own text ("U", "D", "R  " or "  L", padding included) to
 * adjustMasterToken, which goes by its first letter after the padding.
 */
class	AdjustingMouse extends MouseAdapter 
    {public void mouseClicked (MouseEvent event) 
       {Object object = event.getSource();
       
		toolL.adjustMasterToken (((JLabel)object).getText());
    	}
    }		
}  // End AdjustingPanel
	
/**
 * @return	a String of the data
 * 
 */
public String getData () 
{	StringBuffer buf = new StringBuffer();
	// The field text is copied as typed, with no escaping: fields a.png, 2, ft and 012345 give
	// "Map=}a.png Scale=2 Units=ft Loc=012345".
	buf.append ("Map=}");
	buf.append (tfFileName.getText());
	buf.append (" Scale=");
	buf.append (tfScale.getText());
	buf.append (" Units=");
	buf.append (tfUnits.getText());
	buf.append (" Loc=");
	buf.append (tfLoc.getText());
	return buf.toString();
}
/**
 * The file name field is always replaced. Scale and units change only when fileParm is non-null,
 * and a missing key shows as the text null after its prefix, since string concatenation turns null
 * into "null".
 */
public void fillData (Hashtable fileParm,String fileName) 
{	tfFileName.setText (fileName);
	 if (fileParm != null)
	 {	String s = (String) fileParm.get ("Scale");
	 	tfScale.setText ("scale=" + s);
	  	s = (String) fileParm.get ("Units");
	 	tfUnits.setText ("Units=" + s);
	 	}
	 }
private void postLoc ()
{	String s = tfLoc.getText();
	D.d(" postLoc()  " + s);
	// Exactly six characters are required: the first three become x and the last three y, so
	// "012345" places the token at x=12, y=345.
	if (s.length() != 6) 
		 {toolL.base.
			dialog.setTextAndShow("Location Coordinates not 6 digets long");
		 return;
		 }
	int x = 0;
	int y = 0;
	// If either half fails to parse, a dialog is shown and placeMasterToken is not called, so the
	// token stays where it was.
	try 
	{
	x = Integer.parseInt (s.substring (0,3));
	y = Integer.parseInt (s.substring (3,6));
 	} catch (NumberFormatException ex)
 	 { toolL.base.
	    dialog.setTextAndShow("Location Coordinates not numbers");
	 return;}
	toolL.placeMasterToken (x,y);
}	// end postLoc

/**
 * Only sets the text. setText fires no ActionEvent, so postLoc does not run and the token is not
 * moved.
 */
public void recordLoc (String loc)
{	tfLoc.setText (loc);
}

class  SymAction implements ActionListener 
{ public void actionPerformed(ActionEvent event) 
  {  postLoc();
  }
}    
class	SymMouse extends MouseAdapter 
{public void mouseClicked (MouseEvent event) 
   {Object object = event.getSource();
   
	toolL.adjustMasterToken (((JLabel)object).getText());
	}
}	
}  // End AdjustingPallet

/*
 * A movable palette where the user builds a token spec from a size radio group, a color combo and
 * a clickable template image, plus Right/Wrong buttons for game type 'A' or six letter buttons for
 * any other type. Each template click or button press gathers the current size, color, direction,
 * type and letter and sends them to tool.setToken. The fields type and direction persist between
 * events, so a later click can resend values chosen earlier. Children are placed by hand, and
 * runningY tracks the next free vertical position.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.JPic;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.border.LineBorder;

public class TokenSelectPanel extends MovablePalette
{
public String copyRight(){return("Copyright 2023 by Jane Sample of Sampletown, USA, All rights reserved World Wide. info@sample.example"); }
char type;
String colorName = "red";
String ltr = "";
JToken masterR;
JToken masterW;
JPic tokenTemplate ;
int w;
int h;
/**
 * Angle in degrees, set only by clicks in the template's two direction rows; button presses send 0
 * instead.
 */
int direction = 0;
/**
 * Next free y in the null layout; each section adds its height, and the palette's final height is
 * derived from it.
 */
int runningY;
  ButtonGroup bgSize;
  JPanel panSizeSelect;
  JPanel panRightWrong;
  JPanel panMakeLabel;
  JRadioButton[] rb;
    JButton butAddRight;
    JButton butAddWrong;
  JComboBox cboxColor = new JComboBox();
  JButton[] butLtrs;
  JPanel panLtrs;
  LineBorder lineBorder = new LineBorder( java.awt.Color.black, 2);

  /**
   * lSymAction serves the Right/Wrong buttons and aSymAction the letter buttons; both are
   * instances of the same class and behave alike.
   */
  SymMouse aSymMouse = new SymMouse();
  SymItem lSymItem = new SymItem();
  SymAction lSymAction = new SymAction();
  SymAction aSymAction = new SymAction();

public TokenSelectPanel(Tool tool1, char gameType)
{
	super( tool1);
  
    D.d(  "TokenSelectPanel.gameType  = " + gameType);
	border.setTitle( "Token Selector");
	// With no layout manager, every child added below must get explicit bounds or it will not
	// show.
	setLayout(null);
	setBackground( java.awt.Color.white);
	
  runningY = 17;

	// Size  
	addSizeSelectPanel();
	panSizeSelect.setBounds(4,runningY,88, 18);
	
	// token image  
	addTokenTemplatePanel();
	runningY += 18;
	// The y of 35 equals the 17 + 18 that runningY holds at this point; runningY then moves past
	// the image's 68 pixel height.
	tokenTemplate.setBounds(3,35,90,68);
	runningY += 68;
	
	// color   
	addColorSelectPanel();
	cboxColor.setBounds(3,runningY,90,20);
	runningY += 20;

  
  // Height example: for 'A' runningY ends at 17+18+68+20+22 = 145, giving height 149; otherwise it
  // ends at 17+18+68+20+60 = 183, giving 187.
  if( gameType == 'A'){
      // Right
      addRightWrongPanel();
      panRightWrong.setBounds(3,runningY,90,22);
      runningY += 22;
  }else{
    addLetterSelectPanel();
    panLtrs.setBounds(0,runningY,90,60);
    runningY += 60;
  }
	   
	setSize( 96,runningY + 4);
	repaint();
  
  addMouseListener( aSymMouse);

}

private void addColorSelectPanel()
{
  String[] colors =	{"black",	"blue", "cyan", "darkGray", "gray", "green", "lightGray", "magenta", "orange", "pink", "red", "yellow"};
  for( int i = 0; i < colors.length; i++){
    cboxColor.addItem( colors[ i]);
  }
  add( cboxColor);
  
  // Index 10 is "red", so the selection matches the default colorName and the red background set
  // next.
  cboxColor.setSelectedIndex( 10);
  cboxColor.setBackground( new java.awt.Color(255,0,0));
  cboxColor.addItemListener( lSymItem);

}

private void addTokenTemplatePanel()
{
  String fileName = "}P.AA.Pi.Th.Sy.To.TokenSelectPanel.CB.gif";
  tokenTemplate = new JPic( fileName, 96, 64);
	add(tokenTemplate);
  tokenTemplate.addMouseListener( aSymMouse);
}
 
  
private void addSizeSelectPanel()
{
  bgSize  = new ButtonGroup();
  panSizeSelect = new JPanel();
  panSizeSelect.setLayout(new GridLayout( 1, 5));
  String[] ss =  { "S", "M", "L", "XL", "XXL"}; 
  JRadioButton[] rb = new JRadioButton[ 5];
	Insets insetRB = new Insets( 1, 1, 1, 1);
  for( int i = 0; i < 5; i++){	
    rb[ i] = new JRadioButton(  ss[ i]);
    rb[ i].setMargin( insetRB);
    rb[ i].setActionCommand( ss[ i]);
    panSizeSelect.add( rb[ i]);
    bgSize.add( rb[ i]);
  }
// Preselecting "S" keeps the group's selection non-null for getTokenSize.
rb[0].setSelected( true);
	this.add(panSizeSelect);
}
  
public void addLetterSelectPanel()
{
  D.d( "TSP.addLetterSelect()  TOP ");
  panLtrs  = new JPanel();
  panLtrs.setLayout(new GridLayout( 2, 3));
  butLtrs  = new JButton[6];
  for( int i = 0; i < 6; i++){
    // Adding 65 gives the codes for 'A' to 'F'; for example, i = 2 yields the label "C".
    butLtrs[ i] = new JButton( "" + (char) (i + 65));
    butLtrs[ i].addActionListener( aSymAction);
    panLtrs.add( butLtrs[ i]);

  butLtrs[ i].setMargin(new Insets(0,0,0,0));
  }
  
panLtrs.setBackground( java.awt.Color.CYAN);
  add(panLtrs);
  D.d( "TSP.addLetterSelect()  BOTTOM ");
}
  
  
  public void addRightWrongPanel()
  {
    /**  Add buttons for right or wrong  */
    panRightWrong  = new JPanel();
    Insets insets = new Insets(1, 1, 1, 1);
    panRightWrong.setSize( 96, 22);
    panRightWrong.setLayout(  new GridLayout(1,2));

    butAddRight = new JButton( "Right");
    butAddRight.setMargin( insets);
    panRightWrong.add( butAddRight);
    
    butAddWrong = new JButton( "Wrong");
    butAddWrong.setMargin( insets);
    panRightWrong.add( butAddWrong);
    add( panRightWrong);

    butAddRight.addActionListener( lSymAction);
    butAddWrong.addActionListener( lSymAction);
  }

public void setLabelPanel( boolean vis)
{
	// The panel is created only on the first call, which grows the palette by 38 pixels; later
	// calls only change its visibility.
	if( panMakeLabel == null) {
		panMakeLabel = new JPanel();
    panMakeLabel.setBorder( lineBorder);
		panMakeLabel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
    panMakeLabel.setBackground( java.awt.Color.magenta);
		
    add( panMakeLabel);
    panMakeLabel.setBounds(0,runningY,18, 38);
    runningY += 38;

    setSize( 96,runningY + 4);

    panMakeLabel.setVisible( false);
    panMakeLabel.addMouseListener( aSymMouse);
    
	}
	
	panMakeLabel.setVisible( vis);
}

public int getTokenSize()
{
 D.d(  "bgSize.getSelection()  = " + bgSize.getSelection());
  String s = ((JToggleButton.ToggleButtonModel)bgSize.getSelection()).getActionCommand();
 D.d(  "s  = " + s);
 	// Maps S, M, L and XL to 1 through 4; any other command, here only XXL, falls through to 5.
 	if(s == "S"){
 		return( 1);
 	}
 	if(s == "M"){
 		return( 2);
 	}
 	if(s == "L"){
 		return( 3);
 	}
 	if(s == "XL"){
 		return( 4);
 	}

  return( 5);
}
  public Color getColor()
  {
    // Also refreshes colorName. In the setToken calls, getColor() is evaluated before colorName is
    // read, so the name sent matches the color.
    colorName = (String) cboxColor.getSelectedItem();
    return( EC.getColor( colorName));
  }


  class SymItem implements ItemListener  
  {  
    public void itemStateChanged(ItemEvent event) {
      Object object = event.getSource();

      // The combo's background shows the chosen color.
      if( object == cboxColor)
        cboxColor.setBackground( getColor());
      repaint();
    }
  }

public void mouseClickedEvent(MouseEvent event) 
{
  Object object = event.getSource();

  if( object == panMakeLabel) 
    type = 'S';
  else if( object == tokenTemplate) 
  {
    int x = event.getX();
    int y = event.getY();

  
    D.d(  x + " ****  " + y);
    // Clicks above y 12 keep type 'A' and the old direction. Rows from y 12 to 29 and from 30 to
    // 45 select directions by x bands (under 19, 35, 53 and 69), with x of 69 or more giving 'K'
    // or 'V'. Below y 46 the bands give accessory types C, D, F, B and X. For example, x 40 and y
    // 20 give direction 90 with type 'A'.
    type = 'A'; // Used when the click is above the direction rows
    if( y >=12){
      if( y < 30){
        if( x < 19){
          direction = 0;
        }else if( x < 35){
          direction = 45;
        }else if( x < 53){
          direction = 90;
        }else if( x < 69){
          direction = 135;
        }else{
          type = 'K';
        }
      }else if ( y < 46){ // bottom
        if( x < 19){
          direction = 315;
        }else if( x < 35){
          direction = 270;
        }else if( x < 53){
          direction = 225;
        }else if( x < 69){
          direction = 180;
        }else{
          type = 'V';
        }
      }else{ // Accessories
        if( x < 19){
          type = 'C';
        }else if( x < 35){
          type = 'D';
        }else if( x < 53){
          type = 'F';
        }else if( x < 69){
          type = 'B';
        }else{
          type = 'X'; 
        }
      }
    }
  }
  
		
  D.d(  "type=" + type + " Color=" + getColor() + " colorName=" + colorName + " size=" + getTokenSize() + "  direction=" + direction + " ltr= " + ltr);
  // Sent on every click, including clicks from other sources, which reuse the previous type; the
  // stored direction goes along even for non-direction types.
  tool.setToken( type, getColor(), colorName, getTokenSize(), direction, ltr);

}

class SymMouseMotion extends MouseMotionAdapter 
{
  public void mouseDragged(MouseEvent event) 
  {
    if( okToDrag)
    {
      int x = event.getX();
      int y = event.getY();
      // Moves the palette so the pointer stays 48 pixels right of and 5 pixels below its top-left
      // corner.
      setLocation( getX() +x - 48, getY() + y - 5);
      tool.repaint();
    }
  }
  
}

 
class SymAction implements ActionListener 
{
  public void actionPerformed(ActionEvent event)
  {
    Object object = event.getSource();		
    D.d(  "SymAction.object= " + object);		
	String s = "";	
	if( object == butAddRight)
	  type = 'R';
  else if( object == butAddWrong)
	  type = 'W';
	else{ // letter button
	  // Any source that is neither Right nor Wrong is taken as a letter button, and its label
	  // becomes the letter.
	  type = 'L';
    s = ((javax.swing.JButton) object).getText();
  }
    // Button tokens always send direction 0 and pass the letter directly, without storing it in
    // ltr.
    tool.setToken(
                type
                ,getColor()
                ,colorName
                , getTokenSize()
                , 0
                , s
              );
  }
  
}

}

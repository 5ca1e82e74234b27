/*
 * A small colored box with a one-letter label in its top-left corner, which the user can move or
 * resize, repainting a Tool after each change. The constructor builds the label and border and
 * installs both mouse listeners. init must supply the Tool before any drag, since both drag paths
 * call tool.repaint(). A press inside the limitX by limitY corner sets okToDrag, so later drags
 * move the panel; a press elsewhere leaves it false, so drags resize instead, and a release clears
 * it. setColor and setBorderColor map codes 1 to 12 to AWT colors and record a three-letter name
 * for each.
 */
package com.cyletix.authortools;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public class SizingPanel extends JPanel 
{
    String myname = "sp";
    /**
     * Three-letter name of the current background color, kept in step by setColor; it starts as
     * "Gra" to match the gray set in the constructor.
     */
    String shortColorName = "Gra";
    /**
     * Lowercase three-letter border color name, written by setBorderColor and returned by
     * getBorderColor.
     */
    String shortBorderColorName = "Mag";
    char type = 'B';
    /**
     * These limits serve twice: as the smallest width and height resizeMe allows, and as the size
     * of the top-left corner where a press starts a move.
     */
    int limitX = 16, limitY = 16;
    
    Tool tool;
    /**
     * True only between a press inside the corner and the next release; mouseDragged reads it to
     * choose between moving and resizing.
     */
    boolean okToDrag;
    Color color;
    // Constructor *******************************************************************************
    public SizingPanel()
    {
        // The border installed here is the one created at construction; later reassignments of
        // lineBorder in setColor or setBorderColor call setBorder, so they change what is drawn.
        setBorder(lineBorder);
        // With no layout manager, labLtr keeps the bounds given below instead of being laid out.
        setLayout(null);
        setBackground(Color.gray);
        // The panel starts at 32 by 32, twice the 16 pixel minimum that resizeMe enforces.
        setSize(32, 32);
        labLtr.setHorizontalAlignment(SwingConstants.CENTER);
        labLtr.setText("A");
        add(labLtr);
        labLtr.setBackground(Color.magenta);
        labLtr.setForeground(Color.yellow);
        labLtr.setFont(new Font("Dialog", Font.BOLD, 12)); 
        // The 15 by 15 label covers most of the 16 by 16 corner where a press starts a move.
        labLtr.setBounds(1,1,15,15);
        
        SymMouse aSymMouse = new SymMouse();
	addMouseListener(aSymMouse);
        SymMouseMotion aSymMouseMotion = new SymMouseMotion();
	addMouseMotionListener(aSymMouseMotion);
    }
    JLabel labLtr = new JLabel();
    /**
     * A color change replaces this border rather than changing it, so setBorder must be called
     * again for the new border to show.
     */
    LineBorder lineBorder = new LineBorder(Color.yellow, 2);
    // setColor **********************************************************************************
    public void setColor(int c)
    {
        // Codes 1 to 12 each set a background and its name; any other code changes nothing.
        switch (c)
        {
            case (1): 
            {
                setBackground(Color.black);
                shortColorName = "Bla"; break;
            }
            case (2):
            {
                setBackground(Color.blue);
                shortColorName = "Blu"; break;
            }
            case(3): 
            {
                setBackground(Color.cyan);
                shortColorName = "Cya"; break;
            }
            case(4): 
            {
                setBackground(Color.darkGray);
                shortColorName = "Dar"; break;
            }
            case(5): 
            {
                setBackground(Color.gray);
                shortColorName = "Gra"; break;
            }
            case(6): 
            {
                setBackground(Color.green);
                shortColorName = "Gre"; break;
            }
            case(7): 
            {
                setBackground(Color.lightGray);
                shortColorName = "Lig"; break;
            }
            case(8): 
            {
                setBackground(Color.magenta);
                shortColorName = "Mag"; break;
            }
            case(9): 
            {
                setBackground(Color.orange);
                shortColorName = "Ora"; break;
            }
            case(10):
            {
                setBackground(Color.pink);
                shortColorName = "Pin"; break;
            }
            case(11):
            {
                setBackground(Color.red);
                shortColorName = "Red"; break;
            }
            case(12):
            {
                // Only the yellow case changes the letter color and the border, both to magenta;
                // the other cases leave them as they were last set.
                setBackground(Color.yellow);
                labLtr.setForeground(Color.magenta);
                lineBorder = new LineBorder(Color.magenta, 2);
                setBorder(lineBorder);
                shortColorName = "Yel"; break;
            }
        } // End switch
    } // End setColor
    // setBorderColor ****************************************************************************
    public void setBorderColor(int c)
    {
        // Codes 1 to 12 choose the border color; for any other code, lineBorder and its name stay
        // as they were.
        switch (c)
        {
            case(1): 
            {
                lineBorder = new LineBorder(Color.black, 2);
                shortBorderColorName = "bla"; break;
            }
            case(2):
            {
                lineBorder = new LineBorder(Color.blue, 2);
                shortBorderColorName = "blu"; break;
            }
            case(3): 
            {
                lineBorder = new LineBorder(Color.cyan, 2);
                shortBorderColorName = "cya"; break;
            }
            case(4): 
            {
                lineBorder = new LineBorder(Color.darkGray, 2);
                shortBorderColorName = "dar"; break;
            }
            case(5): 
            {
                lineBorder = new LineBorder(Color.gray, 2);
                shortBorderColorName = "gra"; break;
            }
            case(6):
            {
                lineBorder = new LineBorder(Color.green, 2);
                shortBorderColorName = "gre"; break;
            }
            case(7): 
            {
                lineBorder = new LineBorder(Color.lightGray, 2);
                shortBorderColorName = "lig"; break;
            }
            case(8):
            {
                lineBorder = new LineBorder(Color.magenta, 2);
                shortBorderColorName = "mag"; break;
            }
            case(9):
            {
                lineBorder = new LineBorder(Color.orange, 2);
                shortBorderColorName = "ora"; break;
            }
            case(10):
            {
                lineBorder = new LineBorder(Color.pink, 2);
                shortBorderColorName = "pin"; break;
            }
            case(11):
            {
                lineBorder = new LineBorder(Color.red, 2);
                shortBorderColorName = "red"; break;
            }
            case(12):
            {
                lineBorder = new LineBorder(Color.yellow, 2);
                shortBorderColorName = "yel"; break;
            }
        } // End switch
        // This runs for every code, so an unknown code just reinstalls the current border.
        setBorder(lineBorder);
    } // End setBorderColor
    
    /**
     * Returns the lowercase name, e.g. "red" after setBorderColor(11).
     */
    public String getBorderColor()
    {
        return shortBorderColorName;
    }
    // setType ***********************************************************************************
    public void setType(char type)
    {
        this.type = type;
    }
    // setText ***********************************************************************************
    public void setText(String s)
    {
        // Replaces the corner letter; text wider than the label's fixed 15 pixel width is cut
        // short.
        labLtr.setText(s);
    }

    
    // init **************************************************************************************
    public void init(Tool tool)
    {
        this.tool = tool;
    }
    // resizeMe **********************************************************************************
    public void resizeMe(int x, int y)
    {
        // Event coordinates are relative to the panel, so x and y become the new width and height;
        // e.g. a drag to (10, 40) gives a 16 by 40 panel.
        if (x < limitX)  x = limitX;
        if (y < limitY) y = limitY;    
        setSize(x, y);
        tool.repaint();        
    }
    // SymMouse **********************************************************************************
    class SymMouse extends MouseAdapter
    {
        // mouseReleased *************************************************************************
        public void mouseReleased(MouseEvent event)
	{
            okToDrag = false;
	}
        // mousePressed **************************************************************************
        public void mousePressed(MouseEvent event)
	{
            // These coordinates are relative to this panel's top-left corner.
            int x = event.getX();
            int y = event.getY();     
            
            // A press in the top-left corner starts a move; anywhere else a drag resizes.
            if (x < limitX && y < limitY) okToDrag = true;
	}
    }
    // SymMouseMotion ****************************************************************************
    class SymMouseMotion extends MouseMotionAdapter
    {
        // mouseDragged **************************************************************************
        public void mouseDragged(MouseEvent event)
	{
            if (okToDrag) 
            {
                int x = event.getX();
                int y = event.getY();
                // The event point is relative to the panel, so adding it to the current location
                // moves the panel's corner to the cursor; e.g. a panel at (100, 50) with the
                // cursor at (5, 3) moves to (105, 53).
                setLocation(getX()+x, getY()+y);
                tool.repaint();
            }
            else
            {
                // A drag that did not start in the corner resizes the panel, so its lower-right
                // edge follows the cursor.
                resizeMe(event.getX(), event.getY());
            }
	}
    }
}

/*
 * Provides a small marker panel that sits on a text line inside a Tool and snaps to character
 * columns of width textWidth, counted from leftSide. A press inside the red limitW by limitH
 * square at its top-left corner arms dragging, so the drags that follow move the panel. A press
 * anywhere else makes drags resize its width through resizeMe. On release, the panel's x position
 * snaps down to a column boundary. init must be called before any drag or resize, because both
 * repaint the Tool held in tool.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.Rect;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.beans.PropertyVetoException;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

public class ULPanel extends JPanel
{
    String myname = "sp";
    String shortColorName = "Gra";
    char type = 'U';
    Tool tool;

    /**
     * limitW and limitH size the red handle square and the press area that arms a move; limitW is
     * also the smallest width resizeMe allows.
     */
    int limitW = 6;
    int limitH = 6;
    int leftSide;
    boolean okToDrag;

    Color color;
    float textWidth;
    int temp;
    SymMouse aSymMouse = new SymMouse();
    SymMouseMotion aSymMouseMotion = new SymMouseMotion();

    public ULPanel(int leftSide, float textWidth)
    {
        this.leftSide=leftSide;
        this.textWidth=textWidth;

        setLayout(null);
        setBackground(Color.gray);
        setSize(12,12);

        add(labLtr);
        labLtr.setBounds(0, 0, 0, 0);

        try
        {
            rect.setFillColor(Color.red);
        }
        catch(PropertyVetoException pve)
        {
        }

        try
        {
            rect.setFillMode(true);
        }
        catch(PropertyVetoException pve)
        {
        }

        add(rect);

        rect.setBounds(0,0,6,6);
        rect.setBounds(0,0,limitW,limitH);

        addMouseListener(aSymMouse);
        addMouseMotionListener(aSymMouseMotion);
    }

    JLabel labLtr = new JLabel();
    LineBorder lineBorder1 = new LineBorder(Color.magenta, 2);
    Rect rect = new Rect();

    /**
     * Values 1 to 7 pick a background and its three-letter shortColorName; any other value changes
     * nothing.
     */
    public void setColor(int c)
    {
        switch(c)
        {
            case 1:
                this.setBackground(Color.black);
                shortColorName = "Bla";
                break;
            case 2:
                this.setBackground(Color.blue);
                shortColorName = "Blu";
                break;
            case 3:
                this.setBackground(Color.red);
                shortColorName = "Red";
                break;
            case 4:
                this.setBackground(Color.green);
                shortColorName = "Gre";
                break;
            case 5:
                this.setBackground(Color.yellow);
                // Only the yellow case recolors the label text, and no other case sets it back, so
                // the magenta foreground stays after a later color change.
                labLtr.setForeground(Color.magenta);
                shortColorName = "Yel";
                break;
            case 6:
                this.setBackground(Color.magenta);
                shortColorName = "Mag";
                break;
            case 7:
                this.setBackground(Color.gray);
                shortColorName = "Gra";
                break;
            default:
                break;
        }
    }

    public void setType(char type)
    {
        this.type = type;
    }

    public void setText(String s)
    {
        labLtr.setText(s);
    }

    public void init(Tool tool)
    {
        this.tool = tool;
    }

    // Snaps the width to a whole number of text columns, never below limitW; height is fixed.
    public void resizeMe(int w, int h)
    {
        // The column width is truncated before the multiply: with textWidth 7.5 and w 40, 40/7.5 =
        // 5.33 gives 5 columns and a width of 7 × 5 = 35, not 37.5.
        w = ((int)textWidth) * (((int)(w / textWidth)));

        if (w < limitW)
            w = limitW;
        h = 8+1*0;

        this.setSize(w, h);
        // tool must already be set by init, or this throws NullPointerException.
        this.tool.repaint();
        // temp counts resizes.
        temp++;
        D.d(myname, "temp = "+temp);
    }

    class SymMouse extends java.awt.event.MouseAdapter
    {
        public void mouseReleased(MouseEvent e)
        {
            okToDrag = false;
            int tf = (int)textWidth;
            D.d(myname, "getX() = "+getX());
            // getX() is the panel's x in its parent, so fieldPos is the distance from column zero.
            // With leftSide 20 and textWidth 7.5, x 53 gives fieldPos 33 and f 4.4; that truncates
            // to 4 and then to 30, so the panel moves to 50. A negative fieldPos such as -3 gives
            // f -0.4, which truncates toward zero, so the panel snaps to leftSide.
            int fieldPos = getX()-leftSide;
            D.d(myname, "fieldPos = "+fieldPos);
            float f = fieldPos/textWidth;
            D.d(myname, "f = "+f);
            int x = (int)f;
            x =  (int)(x * textWidth);
            D.d(myname, "x = "+x);

            setLocation(leftSide + x, getY());
        }

        public void mousePressed(MouseEvent e)
        {
            int x = e.getX();
            int y = e.getY();
            if (x < limitW && y < limitH)
            {
                okToDrag = true;
            }
        }
    }

    class SymMouseMotion extends java.awt.event.MouseMotionAdapter
    {
        public void mouseDragged(MouseEvent e)
        {
            if (okToDrag)
            {
                // The event coordinates are relative to the panel's own corner, so adding them to
                // its location puts the panel's top-left corner under the pointer.
                int x = e.getX();
                int y = e.getY();
                setLocation(getX() + x, getY() + y);
                tool.repaint();
            }
            else
            {
                resizeMe(e.getX(), e.getY());
            }
        }
    }
}

/*
 * A bordered Swing panel used as a DisplayItem, with a top strip holding a select checkbox and a
 * small "?" button above a yellow main area. Clicking the checkbox goes through SymAction to
 * setSelected, which keeps the selected field, the checkbox and the border in step. The border is
 * magenta when selected and gray otherwise. The "?" button calls doSpecial, which does nothing
 * here. getParameters reports fileName, optionally with the selection status, and resizing the
 * panel runs adjustComponents through SymComponent.
 */
package com.cyletix.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

public class SelectablePanel extends JPanel implements DisplayItem
{
  JPanel panTop = new JPanel();
  LineBorder bordMain = new LineBorder(Color.magenta,2);
  LineBorder bordLess = new LineBorder(Color.gray,2);
      

  /**
   * Starts false while cbSelect starts checked. A click first unchecks the box, then SymAction
   * calls setSelected(!selected), that is true, so both end up true.
   */
  boolean selected;
  String fileName = "AFileNAme";

  public JCheckBox cbSelect = new JCheckBox();
  public JButton butSpecial = new JButton("?");

  public JPanel panMain = new JPanel();

  Insets InsetsZero  = new Insets(0,0,0,0);

   public SelectablePanel()
   {
      setBorder(bordLess);
     setSize(160,192);
     try
     {
        // Any exception from jbInit is printed and construction continues.
        jbInit();
     }
     catch(Exception e)
     {
        e.printStackTrace();
     }

     SymAction lSymAction = new SymAction();
     cbSelect.addActionListener(lSymAction);
     butSpecial.addActionListener(lSymAction);

     SymComponent aSymComponent = new SymComponent();
     this.addComponentListener(aSymComponent);

   }

   private void jbInit() throws Exception
   {
      setLayout(new BorderLayout());

      panTop.setLayout(null);
      add(panTop,BorderLayout.NORTH);
      // BorderLayout.NORTH stretches the width, so only the 22-pixel height counts.
      panTop.setPreferredSize(new Dimension(0,22));
      panTop.setBackground(Color.lightGray);




      // This replaces the null layout set above, splitting the strip evenly between the checkbox
      // and the button.
      panTop.setLayout(new GridLayout(1,2));

      cbSelect.setFont(new Font("Dialog", Font.BOLD, 12));
      cbSelect.setMargin(InsetsZero);
      cbSelect.setToolTipText("If checked, this panel will be resized or deleted by the contols on the left.");
      cbSelect.setSelected(true);

      butSpecial.setFont(new Font("Dialog", Font.BOLD, 7));
      butSpecial.setMargin(InsetsZero);

      panMain.setBackground(Color.yellow);

      panTop.add(cbSelect);
      panTop.add(butSpecial);

      add(panMain,BorderLayout.CENTER);


   }



   public int getWidth()
   {
     return super.getWidth();
   }
   public int getHeight()
   {
     return super.getHeight();
   }
   public String getParameters()
   {
     D.d("SP. getParameters = "+fileName);
     return getParameters(false);
   }
   public void setParameters(String s)
   {
   }
   public void setVisible(boolean b)
   {
      super.setVisible(b);
   }
   public void setSize(int w,int h)
   {
         super.setSize(w,h);
   }
   public void setBounds(Rectangle rec)
   {
         super.setBounds(rec);
   }
   /**
    * isSelected reads the checkbox, so with the default fileName and a checked box this returns
    * "AFileNAme selected=Yes".
    */
   public String getParameters(boolean includeSelectedStatus)
   {
     D.d("SP. getParameters(b) = "+fileName);
     StringBuffer buf = new StringBuffer(fileName);
     if(includeSelectedStatus)
       if(isSelected())
         buf.append(" selected=Yes");
       else
         buf.append(" selected=No");

     return buf.toString();
   }
   public Dimension getSize()
   {
     return super.getSize();
   }
   public boolean isSelected()
   {
      return cbSelect.isSelected();

   }
   public Rectangle getBounds()
   {
     return super.getBounds();
   }
   public int getX()
   {
      return super.getX();
   }
   public int getY()
   {
      return super.getY();
   }

   public boolean isSelectable()
   {
     return true;
   }
   /**
    * Always returns 0, whatever the arguments.
    */
   public int getRelativeCoord(JPic aJPic,Token aToken)
   {
     return 0;
   }
   /**
    * Selecting ticks the checkbox and uses the magenta border; deselecting clears it and swaps back
    * to the gray border.
    */
   public void setSelected(boolean b)
   {
      D.d("setSelected  "+selected);
      selected = b;
      cbSelect.setSelected(b);
      if(b)
      {
         setBorder(bordMain);
         
      }
      else
         setBorder(bordLess);
      EC.beep(1);

      // validate and repaint make the swapped border show at once.
      validate();
      repaint();
   }
   public Point getLocation()
   {
     return super.getLocation();
   }

   public void doSpecial()
   {
   }


   public void adjustComponents()
         {
     D.d("adjustComponents()  top");
      Rectangle r = getBounds();
      // The top strip is resized to the panel's full width with a height of 10.
      panTop.setSize(r.width, 10);
     D.d("adjustComponents()  bottom");
   }



   class SymAction implements ActionListener
   {
      public void actionPerformed(ActionEvent event)
      {
         Object object = event.getSource();
         // Both checks run, but an event source can match at most one of them.
         if (object == cbSelect)
            setSelected(!selected);
         if (object == butSpecial)
            doSpecial();
      }
   }

   class SymComponent extends ComponentAdapter
   {
      public void componentResized(ComponentEvent event)
      {
         Object object = event.getSource();
       D.d("event  "+event);
         if (object == SelectablePanel.this)
            adjustComponents();
      }
   }
}

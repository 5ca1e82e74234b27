package com.cyletix.authortools;

import com.cyletix.common.D;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class PanHotSpots extends ToolQImagePanel {
  ToolQAns toolQAns;
  JButton butAddHotSpot = new JButton();
  
  public PanHotSpots(AuthorToolsBase base, ToolQAns toolQAns) {
    super(base,toolQAns);
    this.toolQAns = toolQAns;
    // Allows up to 128 tokens.
    this.tokMax = 128;
    setLayout(null);
    setBackground(Color.yellow);
    setFont(new Font("Dialog", Font.PLAIN, 18));
    getInsets();
    butAddHotSpot.setText("Add Button");
    add(butAddHotSpot);
    butAddHotSpot.setBackground(Color.magenta);
    butAddHotSpot.setFont(new Font("Dialog", Font.BOLD, 9));
    layoutComponents();
    SymAction lSymAction = new SymAction();
    butAddHotSpot.addActionListener(lSymAction);
  }

  private void layoutComponents() {
    butAddHotSpot.setBounds(0, top , 96, 22);
  }
  
  public void postImageProcessing() { }

  public void init() {
    imgContlPan.butDelete.setVisible(false);
  }
    
  /**
   * After the superclass reset, the add button stays hidden and any existing tokens are cleared.
   */
  public void reset() {
    D.d("reset() TOP ");
    super.reset();
    butAddHotSpot.setVisible(false);
    resetTokens();
    D.d("reset() Bottom ");
  }

   public String makeAnswerList()  {
     throw new Error("Unresolved compilation problems: \n\ttok cannot be resolved to a variable\n\ttok cannot be resolved to a variable\n\ttok cannot be resolved to a variable\n\ttok cannot be resolved to a variable\n\ttok cannot be resolved to a variable\n");
   }

     public void setToken(char market, Color nextColor, String nextColorString, int thickness, int roundedness, String dashString) {
       throw new Error("Unresolved compilation problems: \n\ttok cannot be resolved to a variable\n\ttok cannot be resolved to a variable\n\ttok cannot be resolved to a variable\n\ttok cannot be resolved to a variable\n\ttok cannot be resolved to a variable\n\ttok cannot be resolved to a variable\n");
     }
  
   class SymAction implements java.awt.event.ActionListener {
       public void actionPerformed(java.awt.event.ActionEvent event) {
           Object object = event.getSource();
           // Each click adds a black hot-spot token of thickness 1, with no rounding and no dash
           // pattern.
           if(object == butAddHotSpot) setToken('H', new Color(0,0,0), "black", 1, 0, "");
       }
   }
}

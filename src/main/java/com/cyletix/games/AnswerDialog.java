/*
 * Pop-up list from which the player picks an answer for the letter chosen on an AlphaBarPanel. The
 * panel fills slmMain and shows the dialog; OK or a double-click hides it and passes the selected
 * line back to the panel's rtnAns, while Cancel just hides it. Either way, the selection returns
 * to the first item for the next showing.
 */
package com.cyletix.games;

import com.cyletix.common.EDGStringListModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class AnswerDialog extends JDialog {
  JScrollPane spMain = new JScrollPane();
  JList lst = new JList();
  JPanel panBottom = new JPanel();
  JButton butCancel = new JButton();
  JButton butOK = new JButton();
  JLabel labSelectAnswer = new JLabel();
   /**
    * List model shared with AlphaBarPanel, which replaces its items before each showing.
    */
   public EDGStringListModel slmMain;
   AlphaBarPanel abp;
  
  public AnswerDialog(AlphaBarPanel abp, boolean modal) {
    
    this.abp = abp;
    setTitle("Answer List");
    
    setTitle("Game AnswerDialog");
    getContentPane().setLayout(new BorderLayout(0, 0));
    setSize(360, 500);
    setVisible(false);
    spMain.setOpaque(true);
    getContentPane().add("Center", spMain);
        spMain.getViewport().add(lst);
    lst.setBounds(0, 0, 207, 242);
    lst.setFont(new Font("Dialog", Font.BOLD, 24));
    panBottom.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
    getContentPane().add("South", panBottom);
    butCancel.setText("Cancel");
    butCancel.setActionCommand("Cancel");
    panBottom.add(butCancel);
    butCancel.setBackground(Color.red);
    butOK.setText("OK");
    butOK.setActionCommand("Cancel");
    panBottom.add(butOK);
    butOK.setBackground(Color.green);
    labSelectAnswer.setHorizontalTextPosition(SwingConstants.CENTER);
    labSelectAnswer.setHorizontalAlignment(SwingConstants.CENTER);
    labSelectAnswer.setText("Select An Answer");
    getContentPane().add("North", labSelectAnswer);
    labSelectAnswer.setForeground(java.awt.Color.black);
    labSelectAnswer.setFont(new Font("Dialog", Font.BOLD, 24));

    slmMain = new EDGStringListModel();
    lst.setModel(slmMain);

    SymAction lSymAction = new SymAction();
    butCancel.addActionListener(lSymAction);
    butOK.addActionListener(lSymAction);
    SymMouse aSymMouse = new SymMouse();
    lst.addMouseListener(aSymMouse);
  }
  boolean fComponentsAdjusted = false;
  
  /**
   * The dialog is hidden before the answer goes back to the panel. With nothing selected the value
   * is null, and rtnAns ignores it; the selection then returns to the first row.
   */
  private void selectAnswer(){
    setVisible(false);
    abp.rtnAns((String)lst.getSelectedValue());
    lst.setSelectedIndex(0);
    }

    public String getAns( ){
       return (String)lst.getSelectedValue();
    }

  public void cancel (){lst.setSelectedIndex(0); setVisible(false);}

  /**
   * Moves the vertical scrollbar to its minimum, showing the first rows.
   */
  private void setScrollToTop(){
    
    // Scroll the list back to the top via the vertical scrollbar.
    JScrollBar vertScrollBar = spMain.getVerticalScrollBar();
    vertScrollBar.setValue(
                           vertScrollBar.getMinimum());
  }
  
  /**
   * One listener serves both buttons and tells them apart by source object: OK goes through
   * selectAnswer, Cancel through cancel.
   */
  class SymAction implements java.awt.event.ActionListener {
    public void actionPerformed(java.awt.event.ActionEvent event) {
      
      Object object = event.getSource();
      if (object == lst )
          selectAnswer();
      else if (object == butCancel)
          cancel();
      else if (object == butOK)
          selectAnswer();
      
    }
  }
  
  /**
   * Only a double-click chooses; a single click just changes the selection.
   */
  class SymMouse extends java.awt.event.MouseAdapter {
    public void mouseClicked(java.awt.event.MouseEvent event) {
      Object object = event.getSource();
      
      
      int cnt = event.getClickCount();
        if( cnt == 2)
          selectAnswer();
    }
  }//end mouse
  public String copyRight() {return "Copyright 2023 by Alex Sample of Sampleville, California, USA, All rights reserved World Wide. author@mail.example";}
}

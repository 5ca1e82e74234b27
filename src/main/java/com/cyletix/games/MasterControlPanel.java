/*
 * Lays out a player control area as three stacked rows: the tab selection panel, a green settings
 * panel and a pink score panel. The player parameters come from the ControlPanel, and adjustScores
 * writes typed values into their totalScore array. addAdjustScorePanel builds a two-column score
 * editor whose text fields feed adjustScores.
 */
package com.cyletix.games;

import com.cyletix.common.D;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class MasterControlPanel extends JPanel
{
  int butCount = 8;

  JPanel panSettings = new JPanel();

  TabSelectionPanel tsp;

  JPanel panAdjustScores = new JPanel();

  JPanel panTestButtons = new JPanel();

  PlayerParameters pp;

  SymAction lSymAction = new SymAction();

  ControlPanel cp;

  public String copyRight()
  {
    return "Copyright 2017 by Alex Sample of Exampleville, USA. \n"
        +
        "All rights reserved World Wide. alex@mail.example";
  }

  public MasterControlPanel(ControlPanel cp)
  {
    this.cp = cp;
    // The player parameters are shared with the ControlPanel, so any score changed here is seen
    // through cp.pp as well.
    pp = cp.pp;
    D.d(" TabSelectionPanel() ");
    int i = 0;
//setting 3 rows and 1 col
    setLayout(new GridLayout(3, 1));
    tsp = new TabSelectionPanel(cp);
//add all sections to mcp
    add(tsp);
    panSettings.setBackground(Color.GREEN);
    add(panSettings);
    panAdjustScores.setBackground(Color.PINK);
    add(panAdjustScores);
  }

  JButton butAdjustScores = new JButton("Adjust Scores");

  /**
   * Field i edits pp.totalScore[i].
   */
  JTextField[] tfScores = new JTextField[10];

  private void addAdjustScorePanel()
  {
    JPanel panButtons = new JPanel();
    JPanel panScores = new JPanel();
    JPanel panScoresLeft = new JPanel();
    JPanel panScoresRight = new JPanel();

    // Replaces this panel's layout with one row of two columns: buttons on the left and score
    // fields on the right.
    this.setLayout(new GridLayout(1, 2));
    this.add(panButtons);
    this.add(panScores);
    panButtons.setLayout(new GridLayout(4, 1));
    butAdjustScores.addActionListener(lSymAction);
    panButtons.add(butAdjustScores);
    panScores.setLayout(new GridLayout(1, 2));
    panScores.add(panScoresLeft);
    panScores.add(panScoresRight);

    // The left column takes fields 0 to 4 and the right column fields 6 to 9, and each field
    // starts with its own index as text.
    for (int i = 0; i < 5; i++)
    {
      panScoresLeft.add(tfScores[i]);
      tfScores[i].setText("" + i);
    }
    for (int i = 6; i < 10; i++)
    {
      panScoresRight.add(tfScores[i]);
      tfScores[i].setText("" + i);
    }
  }

  private void adjustScores()
  {
    D.d(" adjustScores() ");
    for (int i = 0; i < 10; i++)
    {
      if (tfScores[i].getText() != "")
        try
        {
          // For example, "42" in field 3 sets pp.totalScore[3] to 42, while text that is not a
          // number is logged and leaves that score unchanged.
          int n = Integer.parseInt(tfScores[i].getText());
          pp.totalScore[i] = n;
        }
        catch (NumberFormatException e)
        {
          D.d(e + "  " + tfScores[i].getText());
        }
    }
  }

  class SymAction implements java.awt.event.ActionListener
  {
    public void actionPerformed(ActionEvent event)
    {
      Object object = event.getSource();
    }
  } //end class

  class Pan extends JPanel
  {
    /**
     * Places the button and the label side by side and routes the button's clicks to the shared
     * listener.
     */
    public Pan(JButton but, JLabel lab)
    {
      this.setLayout(new GridLayout(1, 2));
      but.addActionListener(lSymAction);
      add(but);
      add(lab);
    }
  }

}//end class

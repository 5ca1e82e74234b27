/*
 * Palette for choosing a grid of 1 to 18 rows and columns with two combo boxes and a MakeGrid
 * button. Each combo index i stands for a count of i + 1. Picking an item writes that count
 * straight into tool.rows or tool.cols, and MakeGrid then calls tool.setGrid(). set pushes counts
 * back into the combo boxes, and getRowSelection and getColSelection read them out.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EDGStringComboBoxModel;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

public class GridControlPanel extends MovablePalette {

  JLabel labRows = new JLabel();
  JLabel labCols = new JLabel();
  JComboBox cboxRows = new JComboBox();
  JComboBox cboxCols = new JComboBox();
  JButton butMakeGrid = new JButton();
  EDGStringComboBoxModel scbmRows = new EDGStringComboBoxModel();
  EDGStringComboBoxModel scbmCols = new EDGStringComboBoxModel();


	public GridControlPanel(Tool tool) {
		super(tool);
    D.d("GridControlPanel  tool=" + tool);


		border.setTitle("Grid Selector");
		setLayout(null);
		setBackground(Color.yellow);
		setSize(96,82);

		labRows.setText("Rows");
		add(labRows);
		labRows.setBounds(9,14,33,19);

		labCols.setText("Cols.");
		add(labCols);
		labCols.setBounds(57,13,35,19);

		add(cboxRows);
		cboxRows.setBackground(java.awt.Color.magenta);
		cboxRows.setBounds(3,30,42,20);

		add(cboxCols);
		cboxCols.setBackground(java.awt.Color.magenta);
		cboxCols.setBounds(49,30,42,20);

		butMakeGrid.setText("MakeGrid");
		butMakeGrid.setActionCommand("MakeGrid");
		add(butMakeGrid);
		butMakeGrid.setBackground(java.awt.Color.magenta);
		butMakeGrid.setFont(new Font("Dialog", Font.BOLD, 10));
		butMakeGrid.setBounds(5,55,86,20);

    //  Choices 1..18 for both rows and columns
		String [] rows = new String [18]  ;
    for (int i = 0; i < 18; i ++){
      rows[i] = new String("" + (i + 1)) ;
    }
    // Both models are filled from the same array.
    scbmRows.setItems(rows);
    cboxRows.setModel(scbmRows);
    // Index 1 preselects 2 rows and 2 columns. This happens before the item listeners are
    // attached, so it does not write tool.rows or tool.cols.
    cboxRows.setSelectedIndex(1);
    scbmCols.setItems(rows);
    cboxCols.setModel(scbmCols);
    cboxCols.setSelectedIndex(1);

    //  EventHandlers
    GridControlPanel.SymItem lSymItem = new GridControlPanel.SymItem();
    GridControlPanel.SymAction lSymAction = new GridControlPanel.SymAction();
    butMakeGrid.addActionListener(lSymAction);
    cboxRows.addItemListener(lSymItem);
    cboxCols.addItemListener(lSymItem);
	}

  /**
   * Converts the 0-based index to a count, e.g. the item "5" at index 4 returns 5; with no
   * selection, index -1 gives 0.
   */
  public int getRowSelection(){
    return cboxRows.getSelectedIndex()+1;
  }
  public int getColSelection(){
    return cboxCols.getSelectedIndex()+1;
  }


  /**
   * Counts of 0 or less leave the current selection unchanged. A count above 18 is out of range
   * for setSelectedIndex, which then throws IllegalArgumentException.
   */
  public void set(int rows, int cols){
    D.d( "GridControlPanel.set rows =" + rows + " cols=  " + cols);
    if (rows >0 ){
    cboxRows.setSelectedIndex(rows - 1);
    }
    if (cols >0 ){
    cboxCols.setSelectedIndex(cols - 1);
    }
    D.d( "cboxCols.getSelectedIndex()  =" + cboxCols.getSelectedIndex());
  }

  class SymAction    implements   ActionListener   {
		public void  actionPerformed(ActionEvent event) {
			Object object = event.getSource();
      if (object  == GridControlPanel.this.butMakeGrid ){
        tool.setGrid();
      }
		}
  }

  class SymItem    implements   ItemListener   {
		public void  itemStateChanged(ItemEvent event) {
			Object object = event.getSource();
      if (object  == GridControlPanel.this.cboxRows ){
      // Reads the current selection rather than the event item, so the deselect and select events
      // of one change both store the same count.
      tool.rows = GridControlPanel.this.cboxRows.getSelectedIndex()+1;
      }else if (object  == GridControlPanel.this.cboxCols ){
		  tool.cols = GridControlPanel.this.cboxCols.getSelectedIndex()+1;
      }
		
  }
  }
}

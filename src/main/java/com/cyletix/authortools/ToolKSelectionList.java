/*
 * Palette with a Delete button above a scrolling single-column list. inputSelection adds one row
 * for each file name: a checkbox beside an editable text field holding that name. Rows go into the
 * first free slot of 24; when all slots are full, slot 0 is reused.
 */
package com.cyletix.authortools;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class ToolKSelectionList extends MovablePalette {

  JList list;
  int numberOfSlelectionPanels = 24;
  SelectionPanel[] selectionPanel = new SelectionPanel[numberOfSlelectionPanels];
  /**
   * GridLayout(0, 1) allows any number of rows in one column.
   */
  JPanel pnlList = new JPanel(new GridLayout(0, 1));
  JScrollPane spMain = new JScrollPane(pnlList);
  JButton butDelete = new JButton("Delete");

  public ToolKSelectionList(Tool tool) {
    super(tool);
    Dimension dim = new Dimension(120, 800);
    setMinimumSize(dim);
    this.border.setTitle("Selection List");

    setLayout(new BorderLayout());
    add(this.butDelete, BorderLayout.NORTH);
    add(this.spMain, BorderLayout.CENTER);
  }

  class SelectionPanel extends JPanel {
    JCheckBox cbMain = new JCheckBox();
    JTextField tfMain;

    public SelectionPanel(String fileName) {
      setLayout(new BorderLayout());
      tfMain = new JTextField(fileName);
      add(cbMain, BorderLayout.WEST);
      add(tfMain, BorderLayout.CENTER);
    }

  }

  private int getNextBlankSelection() {
    for (int i = 0; i < numberOfSlelectionPanels; i++) {
      if (selectionPanel[i] == null)
        return i;
    }
    // When all 24 slots are full, slot 0 is returned and its row is replaced.
    return 0;
  }

  public void inputSelection(String fileName) {
    int next = getNextBlankSelection();
    // A panel is only removed when a full list forces slot 0 to be reused.
    if (selectionPanel[next] != null)
      pnlList.remove(selectionPanel[next]);
    selectionPanel[next] = new SelectionPanel(fileName);
    pnlList.add(selectionPanel[next]);
    // revalidate makes the scroll pane lay out the new row; repaint then redraws it.
    pnlList.revalidate();
    pnlList.repaint();
  }

  private void deleteSelectedPanel() {

  }
}

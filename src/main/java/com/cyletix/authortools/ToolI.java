/*
 * Builds an authoring round around one image held in com[0]: the author chooses an answer, hint
 * text and a display mode (grid 'G', focus 'F' or black-out 'B'). Up to 19 horizontal and 19
 * vertical lines can be drawn over the image. When the author sets the reveal order in grid mode,
 * up to 144 clickable yellow panels cover the cells, and the shared mouse handler records the
 * click order in gridArray. postRound joins header, display parameters, answer, image parameters,
 * hints and any black-out block data into one line. Any piece starting with '*' goes to the base's
 * problem alert instead, so nothing is added to the list.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGHorizontalLine;
import com.cyletix.common.EDGVerticalLine;
import com.cyletix.common.GameParameters;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class ToolI extends Tool {

  @Override
  public String copyRight() {
    return "Copyright 2023by Jane Sample of Exampletown, Examplestate, " +
        "Exampleland, All rights reserved World Wide. jane.sample@mail.example";
  }

  char typeSelection = 'P'; // 'P'layer, 'A'uthor or 'R'andom
  boolean hintsYes;
  // Pan Present
  boolean gridPanCreated;

  // Grid Panels Data
  int nextTokenNbr = 0, colorNbr = 1;
  /**
   * gridPanelMax is rows * cols of the last panel layout and bounds the loops in hideGridPanels
   * and getGridList.
   */
  int gridPanelMax, gridPanelRowMax, gridPanelColMax;
  BlockOutPallette blockOutPallette;
  /**
   * 144 panels are created once and reused, so a panel layout can have at most 144 cells.
   */
  JToken[] gridPanel = new JToken[144];
  /**
   * Holds panel numbers in the order the author clicked them.
   */
  int[] gridArray = new int[144];


  // Lines on Picture Panel
  int lineMax = 19;
  EDGHorizontalLine[] hl = new EDGHorizontalLine[lineMax];
  EDGVerticalLine[] vl = new EDGVerticalLine[lineMax];
  GridControlPanel gridControlPanel;
  Color yellow = new Color(255, 255, 0);
  ToolIDisplaySelector toolIDisplaySelector;

  /**
   * Lines and panels are added to panMainRight once, hidden, and later only moved and shown by
   * setGrid and setGridPanels.
   */
  public ToolI(AuthorToolsBase base) {
    super(base, 'I', 48);
    this.cols = 2;
    this.rows = 2;
    this.displayType = 'G';
    this.reverseToken = true;
    this.toolIDisplaySelector = new ToolIDisplaySelector(this);
    addControl(this.toolIDisplaySelector);
    addImgContlPan();
    this.gridControlPanel = new GridControlPanel(this);
    addControl(this.gridControlPanel);
    this.blockOutPallette = new BlockOutPallette(this);
    this.blockColor = "magenta";
    addControl(this.blockOutPallette);

    addAnsPal();
    addHintPan();

    for (int i = 0; i < lineMax; i++) { // Set up Grid Lines
      hl[i] = new EDGHorizontalLine();
      hl[i].setForeground(Color.magenta);
      hl[i].setBounds(100, 100, 10, 2);
      hl[i].setVisible(false);
      panMainRight.add(hl[i]);
      vl[i] = new EDGVerticalLine();
      vl[i].setForeground(Color.magenta);
      vl[i].setBounds(100, 100, 2, 10);
      vl[i].setVisible(false);
      panMainRight.add(vl[i]);

    }
    for (int i = 0; i < gridPanel.length; i++) {
      makeNewGridPanel(i);
    }
  }

  private void setLineColor(String colorS) {
    for (int i = 0; i < lineMax; i++) {
      Color color = EC.getColorFromName(colorS);
      hl[i].setForeground(color);
      vl[i].setForeground(color);
    }
  }

  private void makeNewGridPanel(int i) {
    // tokenNbr = i lets the click handler know which cell was clicked.
    gridPanel[i] = new JToken('F', this.yellow, "yellow", 1, 0, "");
    gridPanel[i].tokenNbr = i; // panel number for mouse handler
    gridPanel[i].addMouseListener(aSymMouse);
    gridPanel[i].setVisible(false);
    gridPanel[i].movable = false;
    panMainRight.add(gridPanel[i]);
  }

  @Override
  public void reset() {
    super.reset();
    toolIDisplaySelector.reset();
    hideGridPanels();
    hideGrid();
    hintPanel.reset();
    answerPalette.reset();
    resetPics();
  }

  @Override
  public void setUpForImage() {
    hideGridPanels();
    hideGrid();
    resetTokens();
  }

  @Override
  public void hideLastBlock() {
    // Takes back the block placed last; its token is reused by the next setToken.
    if (tokCnt > 0)
      tok[--tokCnt].setVisible(false);
  }

  @Override
  public int getAuthorRWU() {

    // Each component and each hint costs tokenRWU; with one image and two hints the total is
    // super's value + basicRWU + 3 * tokenRWU.
    return super.getAuthorRWU() + this.basicRWU + this.comCnt * this.tokenRWU + this.hintPanel.getHintCount() * this.tokenRWU;
  }

  @Override
  public void postRound() {

    StringBuffer prob = new StringBuffer();
    StringBuffer buf = new StringBuffer();

    // Each part returns text starting with '*' when it has a problem; that text goes into prob
    // instead of buf.
    String s = rtnHdr('I');
    if (s.charAt(0) == '*')
      prob.append(s);
    else
      buf.append(s);

    String parm = this.toolIDisplaySelector.getParameters();
    if (parm.charAt(0) == '*')
      prob.append(parm);
    else
      buf.append(parm);

    String theAnswer = this.answerPalette.getAnswer();
    // The palette returns "*" when no answer is chosen.
    if (theAnswer.equals("*")) {
      prob.append("No Answer has been selected. ");
    } else {
      buf.append("," + theAnswer);
    }
    if (this.com[0] != null)
      buf.append("," + this.com[0].getParameters());
    else
      prob.append("No Image was selected. ");

    String ss = this.hintPanel.getText();
    if (ss.length() != 0) {
      buf.append("," + ss);
    }else{
      // An empty hint still adds a comma, so later fields keep their positions in the line.
      buf.append(",");
    }

    // Block data is only posted in black-out mode.
    if (this.toolIDisplaySelector.rbSelBlackOut.isSelected()) {
      String results = getBlockOutData();
      if (results.length() > 0 && results.charAt(0) == '*') {
        prob.append(results);
      } else {
        buf.append(results);
      }
    }

    if (prob.length() != 0) {
      this.base.probAlert(prob);
    } else {
      addToList(buf);
    }
  }

  @Override
  public void postUp(CSVLine inputCSVLine) {
    D.d(" postUp =" + inputCSVLine.toLine(','));
    postUpComp(inputCSVLine, 20);
    // Item 19 holds the parameter string and item 20 the answer.
    setParameters(inputCSVLine.item[19]);
    this.answerPalette.postUpAnswer(inputCSVLine.item[20]);
  }

  @Override
  public void setParameters(String parm) {
    GameParameters gp = new GameParameters(parm);
    this.blockOutPallette.cboxColor.setSelectedItem(gp.getString("BlockColor"));
    this.toolIDisplaySelector.setTypeSelection(gp.getChar("TypeSelection"));
    char displayType = gp.getChar( "DisplayType");
    this.toolIDisplaySelector.setTypeDisplay(displayType);
    D.d("displayType  =" + displayType);

    this.rows = gp.getInt("Rows");
    this.cols = gp.getInt("Cols");
    // This must come before setGrid, because setGrid reads rows and cols back from the control
    // panel.
    this.gridControlPanel.set(this.rows,this.cols);

    this.toolIDisplaySelector.setTypeDisplay(displayType);
    // Black-out mode draws no grid.
    switch (displayType) {
      case 'F':
      case 'G':
        setGrid();
    }
    this.gridControlPanel.set(this.rows, this.cols);
  }

  private void updateRowsAndCols() {
    this.rows = this.gridControlPanel.getRowSelection();
    this.cols = this.gridControlPanel.getColSelection();
  }

  @Override
  public void setLocalData(CSVLine inputCSVLine) {
    layoutComp();
  }

  @Override
  public void setGrid() { // show Grid Lines
    updateRowsAndCols();
    if (this.com[0] != null) {
      if (this.toolIDisplaySelector.rbSelAuthor.isSelected()) {
        setGridPanels();
      } else {
        int ww = this.com[0].getWidth();
        int hh = this.com[0].getHeight();
        // Integer division: a 400-pixel-wide image with 3 columns gives w = 133 and vertical lines
        // at offsets 0, 133, 266 and 399.
        int w = ww / this.cols;
        int h = hh / this.rows;
        int hos = this.com[0].getX();
        int vos = this.com[0].getY();
        for (int i = 0; i < this.rows + 1; i++) {
          hl[i].setBounds(hos, vos + (h * i), ww, 4);
          hl[i].setVisible(true);
        }
        // Hides lines left over from an earlier, larger grid.
        for (int i = this.rows + 1; i < lineMax; i++)
          hl[i].setVisible(false);

        for (int i = 0; i < this.cols + 1; i++) {
          vl[i].setBounds(hos + (w * i), vos, 4, hh);
          vl[i].setVisible(true);
        }
        for (int i = this.cols + 1; i < lineMax; i++)
          vl[i].setVisible(false);
      }
    }
  }

  public void hideGrid() {
    for (int i = 0; i < lineMax; i++) {
      hl[i].setVisible(false);
      vl[i].setVisible(false);
    }
  }

  public void setGridPanels() {
    updateRowsAndCols();
    this.gridPanelMax = this.rows * this.cols;
    this.nextTokenNbr = 0;
    if (this.com[0] != null) {
      int gridPanW = this.com[0].getWidth() / this.cols;
      int gridPanH = this.com[0].getHeight() / this.rows;
      // The border is one eighth of the shorter cell side, at least 1: a 400 by 300 image in 4
      // columns and 3 rows gives 100 by 100 cells and thickness 12.
      int smallerD = (gridPanW < gridPanH) ? gridPanW : gridPanH;
      int thickness = smallerD / 8;
      if (thickness < 1)
        thickness = 1;
      this.hos = this.com[0].getX();
      this.vos = this.com[0].getY();
      int ww = this.com[0].getWidth();
      int hh = this.com[0].getHeight();
      int w = ww / this.cols;
      int h = hh / this.rows;
      // w equals gridPanW, so each panel starts exactly at its cell's left edge.
      int runHos = this.hos + (w / 2) - (gridPanW / 2);
      int runVos = this.vos + (h / 2) - (gridPanH / 2);
      this.gridPanelMax = this.rows * this.cols;
      D.d("maxGridPanels = " + this.gridPanelMax);
      for (int i = 0; i < this.gridPanelMax; i++) {
        gridPanel[i].setBorderThickness(thickness);
        gridPanel[i].setBounds(runHos, runVos, gridPanW, gridPanH);
        runHos += w;
        // After every cols panels the position returns to the left edge and moves down one row.
        if ((i + 1) % this.cols == 0) {
          runHos = this.hos + (w / 2) - (gridPanW / 2);
          runVos += h;
        }
        gridPanel[i].setVisible(true);
      }
      // Hides panels from an earlier, larger layout.
      for (int i = this.gridPanelMax; i < 144; i++) {
        gridPanel[i].setVisible(false);
      }
    }
  }

  public void hideGridPanels() {
    for (int i = 0; i < this.gridPanelMax; i++) {
      if (gridPanel[i] != null)
        gridPanel[i].setVisible(false);
    }
  }

  @Override
  public void setToken(char type, Color color, String colorName, int size,
                       int direction, String ltr) {

    // The given label is replaced with a running number, so blocks are labelled 1, 2, 3 in the
    // order placed.
    super.setToken(type, color, colorName, size, direction, "" + (tokCnt + 1));
  }

  public String getGridList() {
    StringBuffer data = new StringBuffer();
    StringBuffer prob = new StringBuffer();
    // A panel that is still visible has not been clicked; the first one found ends the loop with a
    // problem.
    for (int i = 0; i < this.gridPanelMax; i++) {
      if (gridPanel[i].isVisible()) {
        prob.append("Not all the panel have been selected. Click on the panels in the order of being exposed by the 'Show More' button in the Game ");
        break;
      }
      // Clicks on panels 2, 0 and 1 give "2;0;1;".
      data.append(this.gridArray[i] + ";");
    }
    if (prob.length() == 0) {
      return data.toString();
    } else {
      return "*" + prob.toString();
    }
  }

  /**
   * One ",token" per block lying wholly inside the image, placed relative to it, or "*" and the
   * problem when a block is on the image's border.
   */
  public String getBlockOutData() {
    StringBuffer data = new StringBuffer();
    StringBuffer prob = new StringBuffer();
    // With no image the loop does not run and the result is empty.
    for (int i = 0; this.com[0] != null && i < tokCnt; i++) {
      int result = getRelativeCoord(this.com[0], tok[i]);
      // A result of 2 means the block overlaps the image border and 1 means it is wholly inside;
      // any other result adds nothing.
      if (result == 2)
        prob.append("A Block is on a border. Blocks must be completely inside the image to be posted. ");
      else if (result == 1)
        data.append("," + tok[i].getParameters(this.com[0].getBounds()));
    }
    if (prob.length() == 0) {
      return data.toString();
    } else {
      return "*" + prob.toString();
    }
  }

  public void setDisplayGrid() {
    this.displayType = 'G';
    this.gridControlPanel.setVisible(true);
    blockColor = this.blockOutPallette.getColor();
    resetTokens();
  }

  public void setDisplayBlackOut() {
    this.displayType = 'B';
    this.gridControlPanel.setVisible(false);
    hideGridPanels();
    hideGrid();
    // Black-out always uses author selection.
    this.toolIDisplaySelector.grpTypeSelection.setSelection(this.toolIDisplaySelector.rbSelAuthor, true);
  }

  public void setDisplayFocus() {
    this.displayType = 'F';
    this.gridControlPanel.setVisible(false);
    resetTokens();
    hideGridPanels();
    hideGrid();
    blockColor = this.blockOutPallette.getColor();
    // In focus mode the grid lines take the block color.
    setLineColor(blockColor);
  }

  public void setDisplayPlayer() {
    this.typeSelection = 'P';
    hideGridPanels();
  }

  public void setDisplayRandom() {
    this.typeSelection = 'R';
    hideGridPanels();
  }

  public void setDisplayAuthor() {
    this.typeSelection = 'A';
    // Panels are only laid out in grid display.
    if(displayType == 'G'){
      setGridPanels();
    }
  }

  class SymMouse extends MouseAdapter {

    @Override
    public void mouseClicked(MouseEvent event) {
      Object object = event.getSource();
      if (object instanceof JToken) {
        JToken tok = (JToken) object;
        // Stores the clicked panel's number and hides it, so each panel is counted once per
        // layout.
        gridArray[nextTokenNbr++] = tok.tokenNbr;
        tok.setVisible(false);
      }
    }
  }

  /**
   * Field initializers run before the constructor body, so this listener exists when
   * makeNewGridPanel attaches it.
   */
  SymMouse aSymMouse = new SymMouse();
}

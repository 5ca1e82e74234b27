package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGJWrappingLabel;
import com.cyletix.common.GameParameters;
import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyVetoException;
import java.util.StringTokenizer;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.LineBorder;

public class ToolTextBase extends Tool {

    JPanel panPreview = new JPanel();
    JPanel panPreviewTab = new JPanel();
    JButton butNext = new JButton("Next");
    JButton butPrevious = new JButton("Previous");

    JTextArea taCSVInput = new JTextArea();
    JTextArea taExamples = new JTextArea();

    JLabel labOutput[][];
    InputLine inputLine[];
    EDGJWrappingLabel wlOutput[][];
    TxtToolControl txtToolControl = new TxtToolControl(this);

    boolean multiLine;

    boolean previewNeedsUpdate = true;

    char typeSetup = 'E'; //what type of output: 'E' for multiple single line

    int maxRows = 25;
    int maxCols = 10;
    int previewX;
    int previewY;
    int previewW = 512; //the width and height of the preview panel
    int previewH = 352;

    // the maximum zone number. zone #0 is counted.
    int maxZoneNbr = 1;
    int inputLineCount = 100;
    int inputCols;

    int inputLnPtr; //current place in the input lines
    int lastStrtPt; //previous beginning input

    int boxHeight; //height of each box
    int boxWidth; //in pixels   // the width of the box
    int qWidth; //width of the question part for preview

    String allToolCItems[];

    int temp = 0;

    public void insertExamples() {
        taExamples.setText("Examples Go Here");
    } //end insertExamples

    @Override
    public void postUp(CSVLine c) {
        D.d("TTB.postUp  ==" + c);
        super.postUp(c);
        // Item 19 of the CSV line holds the text game parameters used to restore the controls.
        txtToolControl.setControls(new GameParameters(c.item[19]));
        D.d("rows =   " + rows);
        D.d("cols =   " + cols);
    }

    @Override
    public void setParameters(String s) {
        D.d("ToolTextBase.setParameters " + s);
        txtToolControl.setControls(new GameParameters(s));
        D.d("rows =   " + rows);
        D.d("cols =   " + cols);
        preview();
    }

    public void setInputLnCnt(int newCnt) {
        D.d("setInputLnCnt  newCnt= " + newCnt);
        temp = 0;
        try {
            // The loop runs over all inputLineCount entries. If the array is not built yet, the
            // NullPointerException is logged and the rest is skipped.
            for (int i = 0; i < inputLineCount; i++) {
                inputLine[i].setCols(newCnt);
            }
        } catch (NullPointerException npe) {
            D.d(" setInputLnCnt " + npe);
        }
    }

    /**
     * set all the first column of boxes align to left
     */
    public void setColZeroLeft() {
        try {
            for (int i = 0; i < maxRows; i++) {
                // Errors before the preview panel is set up are caught and only logged.
                labOutput[i][0].setHorizontalAlignment(JLabel.LEFT);
            }
        } catch (java.lang.NullPointerException e) {
            D.d("NPE setColZeroLeft()");
        }
    }

    /**
     * make the text in first column of boxes left justified
     */
    public void setOutputLeft() {
        try {
            for (int i = 0; i < maxRows; i++) {
                labOutput[i][0].setHorizontalAlignment(JLabel.LEFT);
            }
        } catch (NullPointerException e) {
            D.d("NPE -setOutputLeft() ");
        }
    } //end setOutputLeft

    /**
     * make the text in all the boxes left aligned if true
     */
    @Override
    public void adjustTextLeft(boolean b) {
        if (b == true) {
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < cols; j++) {
                    labOutput[i][j].setHorizontalAlignment(JLabel.LEFT);
                }
            }
        } else // center
        {
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < cols; j++) {
                    labOutput[i][j].setHorizontalAlignment(JLabel.CENTER);
                }
            }
        }
    } //end adjustTextLeft

    // set up the preview panel, create both labels and textlabels
    public void setUpPreviewPanel() {
        D.d("TTB.setUpPreviewPanel() top ");
        panPreview.setLayout(null);
        panPreview.setBackground(EC.offWhite);
        panPreview.setBounds(previewX, previewY, previewW, previewH);
        panPreviewTab.add(panPreview);
        D.d(" panPreview.getSize() = " + panPreview.getSize());
        wlOutput = (new EDGJWrappingLabel[maxRows][maxCols]);
        labOutput = (new JLabel[maxRows][maxCols]);
        LineBorder lineBorder = new LineBorder(Color.black, 2);
        for (int i = 0; i < maxRows; i++) {
            for (int j = 0; j < maxCols; j++) {
                labOutput[i][j] = new JLabel();
                labOutput[i][j].setHorizontalAlignment(JLabel.CENTER);
                labOutput[i][j].setBackground(Color.white);
                labOutput[i][j].setForeground(Color.black);
                labOutput[i][j].setFont(new Font("Dialog", Font.BOLD, 12));
                labOutput[i][j].setOpaque(true);
                labOutput[i][j].setBorder(lineBorder);
                labOutput[i][j].setVisible(false);
                panPreview.add(labOutput[i][j]);
                labOutput[i][j].setSize(20, 30);
                wlOutput[i][j] = new EDGJWrappingLabel();
                wlOutput[i][j].setBorder(lineBorder);

                wlOutput[i][j].setFont(new Font("Dialog", Font.BOLD, 12));
                wlOutput[i][j].setVisible(false);
                panPreview.add(wlOutput[i][j]);
            }
        } //end for loops to do init layout
        D.d("TTB.setUpPreviewPanel() Bottm ");
    } //end setupPreviewPanel

    // lay out the preview using the current text tool control settings
    @Override
    public void preview() {
        rows = txtToolControl.getRows();
        cols = txtToolControl.getCols();
        D.d("TTB preview() rows= " + rows + " cols=  " + cols);
        preview(rows, cols, txtToolControl.getFntSize(),
                txtToolControl.getFntColor(), txtToolControl.getBkGndColor(),
                txtToolControl.getBoxWidthAdjustment(),
                txtToolControl.getBoxHeightAdjustment(),
                null);
    } //end preview

    public void preview(int rows, int cols, int fntSize, Color fntColor,
            Color bkGndColor) {
        preview(rows, cols, txtToolControl.getFntSize(),
                txtToolControl.getFntColor(), txtToolControl.getBkGndColor(),
                0, 0, null);
    } //end preview

    public void preview(int rows, int cols, int fntSize, Color fntColor,
            Color bkGndColor, int boxWidthAdjust, int boxHeightAdjust,
            int unequalWidths[]) {

        // every space in between is going to be
        // 1 more pixels + number of border
        // this is called by preview().
        boxWidth = (previewW / cols) - 2;
        // Each box gets an equal share of the panel minus a 2 px gap; rows also leave 8 px of
        // height spare. With the default 512x352 panel and 4 rows by 4 cols, boxWidth = 512/4 - 2
        // = 126 and boxHeight = (352-8)/4 - 2 = 84.
        boxHeight = ((previewH - 8) / rows) - 2;

        // For game type 'C' the computed sizes are replaced outright by the control's adjustment
        // values, so those values are absolute pixel sizes here, not offsets.
        if (gameType == 'C') {
            boxWidth = boxWidthAdjust;
            boxHeight = boxHeightAdjust;
        }

        if (multiLine) {
            panPreview.setBackground(bkGndColor);//change the background of whole panel
        } else {
            panPreview.setBackground(EC.offWhite);//change the background of whole panel
        }

        int gameUColWidth[] = null;
        if (unequalWidths != null) {
            boolean[] colWidthTOBeEqualised = new boolean[gameUColWidth.length];
            for (int i = 0; i < gameUColWidth.length; i++) {
            }
        }
        boolean useUnequalColWidth = false;

        // unequal column widths are used only by tool U with left aligned text
        if (gameType == 'U'
                && txtToolControl.togbutTextLeft.isSelected() == true
                && txtToolControl.togbutTextLeft.isSelected() == true) {
            useUnequalColWidth = true;
        }

        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                // Labels are re-added on every layout pass; only the first rows x cols cells are
                // touched, so cells beyond them keep whatever state they had.
                panPreview.add(labOutput[i][j]);
            }
        }

        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                if (useUnequalColWidth) {
                    // Each box starts 2 px in from the panel edge and steps by its width plus 2,
                    // so neighbouring 2 px borders do not overlap; column j of width 126 starts at
                    // 2 + j*128.
                    labOutput[i][j].setBounds(2 + (j * (gameUColWidth[j] + 2)),
                            2 + (i * (boxHeight + 2)),
                            gameUColWidth[j],
                            boxHeight);
                    wlOutput[i][j].setBounds(2 + (j * (gameUColWidth[j] + 2)),
                            2 + (i * (boxHeight + 2)),
                            gameUColWidth[j],
                            boxHeight);
                } else {
                    labOutput[i][j].setBounds(2 + (j * (boxWidth + 2)),
                            2 + (i * (boxHeight + 2)),
                            boxWidth,
                            boxHeight);
                    wlOutput[i][j].setBounds(2 + (j * (boxWidth + 2)),
                            2 + (i * (boxHeight + 2)),
                            boxWidth,
                            boxHeight);
                }
                labOutput[i][j].setForeground(fntColor);
                wlOutput[i][j].setForeground(fntColor);
                labOutput[i][j].setBackground(bkGndColor);
                wlOutput[i][j].setBackground(bkGndColor);
                labOutput[i][j].setFont(new Font("Dialog", Font.BOLD, fntSize));

                wlOutput[i][j].setFont(new Font("Dialog", Font.BOLD, fntSize));
                if (multiLine) {
                    wlOutput[i][j].setVisible(true);
                } else {
                    labOutput[i][j].setVisible(true);
                }
            }
        } //end for loops to do layout

        // Rows past the current row count are hidden only for the visible columns; the next loop
        // hides every column from cols onward across all rows, so together they cover every unused
        // cell.
        for (int i = rows; i < maxRows; i++) {
            for (int j = 0; j < cols; j++) {
                labOutput[i][j].setVisible(false);
                wlOutput[i][j].setVisible(false);
            }
        } //end for loops undisplay rest of the rows
        for (int i = 0; i < maxRows; i++) {
            for (int j = cols; j < maxCols; j++) {
                labOutput[i][j].setVisible(false);
                wlOutput[i][j].setVisible(false);
            }
        } //end for loops undisplay rest of the columns
        // Cleared after layout so callers can tell the preview now matches the control settings.
        previewNeedsUpdate = false;
        this.repaint();
    } //end preview

    public void setPreviewText(int strtPt) {
        if ((txtToolControl.comboxLnCnt.getSelectedIndex() > 0)) {
            setMultipleLine();
        } else if (gameType != 'C') {
            setSingleLine();

        }
        if (strtPt < 0) {
            strtPt = 0;
        }
        int repeatPt = 0; //how many times we piont at same col
        int lastI = rows;
        int lastJ = cols;
        String s = "";
        if (strtPt > 0) {
            butPrevious.setEnabled(true);
        } else {
            butPrevious.setEnabled(false);
        }
        // The previous start point is remembered before inputLnPtr moves, so paging back can
        // return to it.
        lastStrtPt = inputLnPtr;
        inputLnPtr = strtPt;
        int total = rows * cols;
        outer1:
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                s = "";
                // 'E' takes row i of the output straight from input line i, column j, and advances
                // inputLnPtr once per output row.
                if (typeSetup == 'E') {
                    s = inputLine[i].getSpecificCol(j);
                } else if (typeSetup == 'M') {
                    // 'M' walks the columns of one input line in order, wrapping to the next input
                    // line after inputCols items. The first empty item stops filling and records
                    // where clearing must begin.
                    s = inputLine[inputLnPtr].getSpecificCol(repeatPt);
                    if (s.length() == 0) {
                        lastI = i;
                        lastJ = j;
                        break outer1;
                    }
                } else if (typeSetup == 'C')
                {
                    // 'C' reads consecutive entries of allToolCItems, one per box, starting at the
                    // given start point.
                    s = allToolCItems[inputLnPtr++];
                }
                if (typeSetup != 'Q') {
                    labOutput[i][j].setText(firstPart(s));
                }
                try {
                    if (typeSetup != 'C') {
                        wlOutput[i][j].setText(firstPart(s));
                    }
                } catch (PropertyVetoException e) {
                }

                if (typeSetup != 'E') {
                    if (typeSetup == 'M') {
                        repeatPt++;
                        if (repeatPt == inputCols) {
                            repeatPt = 0;
                            inputLnPtr++;
                        }
                    }
                }
            }

            if (typeSetup == 'E') {
                inputLnPtr++;
            }

        } //end for loops
        if (typeSetup == 'Q') {
            outer3:
            for (int j = 0; j < cols; j++) {
                for (int i = 0; i < rows; i++) {
                    s = inputLine[inputLnPtr++].getSpecificCol(repeatPt);
                    if (s.length() == 0) {
                        lastI = i;
                        lastJ = j;
                        break outer3;
                    }
                    labOutput[i][j].setText(firstPart(s));
                }//end inner for loop
            }//end outer fro loop
        }//end if type is Q

        //disable next if we run out ot data

        if (s != null) //make next enable if we didnt fill every blank
        {
            if (s.length() > 0) {
                butNext.setEnabled(true);
            } else {
                butNext.setEnabled(false);
            }
        } else {
            butNext.setEnabled(false);
        }

        //now clear the rest of unused textboxs
        for (int i = lastI; i < rows; i++) {
            for (int j = lastJ; j < cols; j++) {
                labOutput[i][j].setText("");
                try {
                    wlOutput[i][j].setText("");
                } catch (PropertyVetoException e) {
                }

            }
        } //end for loops to clear textboxs
        this.repaint();
        // Ends with a full layout so the visibility and sizing match the current row and column
        // settings.
        preview();
    } //end setPreviewText

    /**
     * this method will widen the first column by 10 pixels
     * in the preview panel
     */
    public void increaseQWidth() {
        adjustQWidth(1);
    }

    /**
     * this method will narrow the first column by 10 pixels
     * in the preview panel
     */
    public void decreaseQWidth() {
        adjustQWidth(-1);
    }

    //this is the private method called by inc or dec method
    private void adjustQWidth(int inc) {
        // qWidth starts at 0, so the first adjustment seeds it from the current width of the
        // top-left box before stepping by 10 px.
        if (qWidth == 0) {
            qWidth = labOutput[0][0].getWidth();
        }
        int w, h, hos; // width, height, horizontal offset
        h = labOutput[0][0].getHeight();
        qWidth += (inc * 10);
        for (int i = 0; i < rows; i++) {
            labOutput[i][0].setSize(qWidth, h);
            wlOutput[i][0].setSize(qWidth, h);
        }
        // The first column keeps qWidth and the remaining cols-1 columns split what is left, less
        // 4 px of left margin and 2 px of border each. With qWidth 150 and 4 cols: (512-150-4)/3 -
        // 2 = 117. A single column makes the divisor zero.
        w = ((previewW - qWidth - 4) / (cols - 1)) - 2; //2 extra for border
        hos = qWidth + 4; //horizontal offset = from panel edge to left edge of ans col + 2 for border
        for (int i = 0; i < rows; i++) {
            for (int j = 1; j < cols; j++) {
                labOutput[i][j].setBounds(hos + ((j - 1) * (w + 2)), //change later to allow for different widths
                        2 + (i * (h + 2)),
                        w,
                        h);
                wlOutput[i][j].setBounds(hos + ((j - 1) * (w + 2)), //change later to allow for different widths
                        2 + (i * (h + 2)),
                        w,
                        h);
            }
        }
    }

    public String firstPart(String s) {
        if (s == null) {
            return null;
        }
        int pos = s.indexOf(':');
        // Text before the first colon is shown, so "word:hint" displays as "word". A colon in
        // position 0 is not treated as a separator.
        if (pos > 0) {
            return s.substring(0, pos);
        }
        // Without a colon, line breaks and the delimiter characters are turned into spaces so the
        // text fits one label.
        s = s.replace('\n', ' ');
        s = s.replace(',', ' ');
        s = s.replace('\t', ' ');
        s = s.replace(';', ' ');
        return (s);
    } //end first part

    /**
     * show the single line label and hide the
     * multiple line of text label.
     */
    private void setSingleLine() {
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                labOutput[i][j].setVisible(true);
                wlOutput[i][j].setVisible(false);
            }
        }
        // Only the cells beyond both the row and column counts are hidden here; cells outside one
        // range but not the other keep their visibility.
        for (int i = rows; i < maxRows; i++) {
            for (int j = cols; j < maxCols; j++) {
                labOutput[i][j].setVisible(false);
                wlOutput[i][j].setVisible(false);
            }
        }
        multiLine = false;
    }

    /**
     * show the multiple line of text label and hide
     * the single line label
     */
    private void setMultipleLine() {
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                labOutput[i][j].setVisible(false);
                wlOutput[i][j].setVisible(true);
            }
        }
        for (int i = rows; i < maxRows; i++) {
            for (int j = cols; j < maxCols; j++) {
                labOutput[i][j].setVisible(false);
                wlOutput[i][j].setVisible(false);
            }
        }
        multiLine = true;
    }

    /**
     * Get the text parameters from the text tool control.
     */
    public String getTextParm() {
        return txtToolControl.getControls();
    } //end getTextParm

    // find the number of non-empty input text fields.
    public int getNbrOfDataLines() {
        int i = 0;
        // Counts input lines up to the first empty one. Data after a gap is not counted, and with
        // no empty line the result is inputLineCount.
        for (i = 0; i < inputLineCount; i++) {
            if (inputLine[i].isEmptyLine()) {
                return i;
            }
        }
        return (i);
    } //end getNbrOfDataLines

    // hide or show the zone textfields
    public void setZonePanVisible(boolean b) {
        for (int i = 0; i < inputLineCount; i++) {
            inputLine[i].tfZone.setVisible(b);
        }
    }

    // clear all the fields (from position 0 through empty line
    private void clearZones() {
        // The count is re-evaluated every pass; it stays the same because only the zone fields
        // change.
        for (int i = 0; i < getNbrOfDataLines(); i++) {
            inputLine[i].tfZone.setText("");
        }
    }

    /* mark the start of a new zone every n lines, numbering the zones 0, 1, 2, ...
     */
    public void setZoneNbrs(int n) {
        D.d(" setZoneNbrs() " + n);
        clearZones();
        // Line 0 always starts zone 0, even when the loop below stops early.
        inputLine[0].tfZone.setText("0");
        int nn = 0;
        for (int i = 0; i < getNbrOfDataLines(); i++) {
            // Every n-th line starts the next zone, e.g. n=3 numbers lines 0,3,6 as zones 0,1,2.
            // For n above 9 the loop stops after line 0. If n is 0, the remainder throws an
            // ArithmeticException.
            if (i % n == 0) {
                inputLine[i].tfZone.setText("" + nn++);
            }
            if (n > 9) {
                break; // period wont repeat 
            }
        }
    }

    // take the zone values in the textfields, typically filled in by the user manually
    // and build an int field to give tool at end of run.
    // also sets maxZoneNbr to the largest zone found
    public int[] zoneOut() {
        // When zones are off, the array is returned with all zeros, one per possible input line.
        int tfZoneArray[] = new int[inputLineCount];
        int maxCnt = 0;
        if (txtToolControl.tbutZones.isSelected()) {
            // maxZoneNbr is reset only when zones are on; it never drops below 1 here.
            maxZoneNbr = 1;
            int n, runningtfZone = 0;
            for (int i = 0; i < inputLineCount; i++) {
                if (inputLine[i].isEmptyLine()) {
                    break;
                }
                String sss = inputLine[i].tfZone.getText();
                try {
                    n = Integer.parseInt(sss);
                    // Zone numbers are limited to 0..9. An out-of-range value or a blank or
                    // non-numeric field inherits the zone of the line above, so a zone continues
                    // down until a new number appears.
                    if (n > 9 || n < 0) {
                        n = runningtfZone;
                    }
                    tfZoneArray[i] = n;
                    runningtfZone = n;
                    if (n > maxZoneNbr) {
                        maxZoneNbr = n;
                    }

                } catch (NumberFormatException e) {
                    tfZoneArray[i] = runningtfZone;
                }
            }
            return tfZoneArray;
        }
        return tfZoneArray;
    }

    /*
     For text-based cut-and-paste, comma is bad, space is ok
     */
    public String changeCommaToSemiColon(String s) {
        return s.replace(',', ';');
    }

    public String changeSpacesToCommas(String s) {
        return s.replace(' ', ',');
    }

    public String changeTabToComma(String s) {
        return s.replace('\t', ',');
    }

    /** check the input data for errors.
     * @return String, the problems found, one per line; empty if there are none.
     */
    public String checkData() {
        D.d("checkData()  " + gameType);

        // Tabs are turned into commas first, so data pasted from a spreadsheet is counted the same
        // as comma-separated data.
        taCSVInput.setText(changeTabToComma(taCSVInput.getText()));

        StringBuffer prob = new StringBuffer();
        StringTokenizer st = new StringTokenizer(taCSVInput.getText(), "\n");

        st.countTokens();
        int cnt = 0;
        int mincnt = 2;
        int maxcnt = 3;
        String delimeter = ",";
        switch (gameType) {
            case 'U':
            case 'R':
                {
                    // For 'U', 'R' and 'E' the expected item count comes from the selected column
                    // count, with one extra item allowed.
                    mincnt = Integer.parseInt((String) txtToolControl.comboxCols.getSelectedItem());
                    maxcnt = mincnt + 1;
                    break;
                }
            case 'E':
                {
                    mincnt = Integer.parseInt((String) txtToolControl.comboxCols.getSelectedItem());
                    maxcnt = mincnt + 1;
                    break;
                }
            case 'P':
                {
                    mincnt = 1;
                    maxcnt = 2;
                    break;
                }
            case 'O':
                {
                    mincnt = 1;
                    maxcnt = 2;
                    break;
                }
            case 'Q':
                {
                    mincnt = 1;
                    maxcnt = 8;
                    StringTokenizer stQ = new StringTokenizer(taCSVInput.getText(), "\n");
                    // For 'Q' the delimiter is ',' when the first line holds exactly one
                    // comma-separated item; otherwise the second line is checked with ';'. With
                    // fewer lines than this needs, nextToken throws NoSuchElementException.
                    StringTokenizer stQComma = new StringTokenizer(stQ.nextToken(), ",");
                    if (stQComma.countTokens() == mincnt) {
                        delimeter = ",";
                        break;
                    }
                    StringTokenizer stQCol = new StringTokenizer(stQ.nextToken(), ";");
                    if (stQCol.countTokens() == mincnt) // assume delimeter ";" if there is only question...
                    {
                        delimeter = ";";
                    }
                    break;
                }
            case 'C':
                {
                    mincnt = 2;
                    maxcnt = 12;
                    break;
                }
            case 'M':
                {
                    mincnt = 2;
                    maxcnt = 3;
                    break;
                }
            case 'G':
                {
                    mincnt = 1;
                    maxcnt = 1;
                    break;
                }

        } //end switch
        D.d(mincnt + "= min   max =" + maxcnt);
        while (st.hasMoreTokens()) {
            ++cnt;
            CSVLine csv = new CSVLine(st.nextToken(),
                    delimeter);

            if (csv.cnt == 0) {
                prob.append("No items line" + cnt + "\n");
            }

            // if line is not empty and first char is #, then ignor it
            if (csv.item[0].charAt(0) == '#') {
                continue;
            }

            if (csv.cnt < mincnt) {
                prob.append("Too few items, Line " + cnt
                        + " [" + csv.item[0] + "]\n");
            }
            if (csv.cnt > maxcnt) {
                prob.append("Too many items line " + cnt +
                        " [" + csv.item[0] + "]\n");
            }
        }
        // we give the user warnings, but we do not fail for manual input
        return prob.toString();

    } //end checkData

    public String getTxtFmInput() {
        D.d("TTB.getTxtFmInput()");
        return null;
    } //end getTxtFmInput

    /**replace the input of tool question row by row
     *start from the certain row to end
     *i.e. if we only need to change answer, not question,
     *we won't need to change the first column.

     always returns true
     */
    public boolean replaceInputForToolQ(final int startPosition) {
        D.d("ToolQProcRound.replaceInput  " + startPosition + "  " + inputLine.length);
        // Every line from startPosition to the end is blanked before refilling, so rows before it,
        // such as questions, are kept.
        for (int i = startPosition; i < inputLine.length; i++) {
            inputLine[i].blank();
        }
        String theInput = taCSVInput.getText();
        String inputArray[] = EC.getStringArrayFmRtnSeparatedString(theInput);
        int n = inputArray.length;
        for (int i = 0; i < n; i++) {
            // Input lines are split on whitespace: first token, then reference, then answers into
            // input fields 1 onward. Every input line writes to the same startPosition row. A line
            // with fewer than two tokens throws NoSuchElementException.
            StringTokenizer st = new StringTokenizer(inputArray[i]);
            inputLine[startPosition].setFirst(st.nextToken());
            inputLine[startPosition].setRef(st.nextToken());
            for (int nn = 1; st.hasMoreTokens(); inputLine[startPosition].tfInput[nn++].setText(st.nextToken()));
        }

        return true;
    } //end replaceInputForToolQ

} //end ToolTextBase

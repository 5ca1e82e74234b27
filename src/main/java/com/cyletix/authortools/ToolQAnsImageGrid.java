/*
 * Edits a grid-on-image answer: the image is split into equal cells by rows and columns, magenta
 * lines are drawn between the cells, and a text field sits in each cell to hold its answer.
 * buildDisplay loads a saved question's image, grid size and ';'-separated answers, then setGrid
 * lays out the lines and calls setTextFields to place the fields. makeAnswerList reads the fields
 * back into a parameter string. The methods share rows, cols, hos, vos and the tfQ fields, which
 * they inherit rather than declare: one method sets them and the others read them. The import
 * button opens a list dialog whose text, one name per line, fills the fields in order.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EDGHorizontalLine;
import com.cyletix.common.EDGVerticalLine;
import com.cyletix.common.GameParameters;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JButton;

public class ToolQAnsImageGrid extends ToolQImagePanel {

    int hlCnt, vlCnt;
    /**
     * Allows at most 13 lines per direction, so setGrid handles up to 12 rows and 12 columns; more
     * would index past hl or vl.
     */
    int maxGrideLines = 13;
    EDGHorizontalLine[] hl = new EDGHorizontalLine[maxGrideLines];
    EDGVerticalLine[] vl = new EDGVerticalLine[maxGrideLines];
    ToolQAns toolQAns;
    JButton butAddNameList = new JButton("InportNames");
    SymAction lSymAction = new SymAction();
    ToolQGridListDialog toolQGridListDialog;

    public ToolQAnsImageGrid(AuthorToolsBase h, ToolQAns toolQAns) {
        super(h, toolQAns);
        this.toolQAns = toolQAns;
        butAddNameList.setSize(96, 20);
        addControl(butAddNameList);
        addGridControlPan();
        initGrid();
        initTextFields();   // in super
        resetTokens();

        butAddNameList.addActionListener(lSymAction);
    }

    //--------------------------------------------------------------------------------------------
    public String getButtonParameters() {
        D.d("ToolQAnsImageGrid.getButtonParameters()");
        return makeAnswerList();
    }

    public void buildDisplay(GameParameters pic) {
        D.d("ToolQAnsImageGrid.buildDisplay gp= " + pic);
        String imageName = pic.getString("Image");
        if (imageName.length() != 0) {
            placeImage(imageName);
        }
        rows = pic.getInt("AnsRows");
        cols = pic.getInt("AnsCols");

        if (rows != -1 && cols != -1) { // -1 means not found, should have to have a value
            gridContlPan.set(rows, cols);
            setGrid();
        }
        int max = rows * cols;
        String theAnswers = pic.getAnswersForGameQ();
        D.d("theAnswers  =" + theAnswers);
        if (theAnswers.length() != 0) {
            // For "a;b;c", tfQ[0..2] receive a, b and c; StringTokenizer skips empty tokens, so
            // ";;" leaves no blank field.
            StringTokenizer st = new StringTokenizer(theAnswers, ";");
            int ansCnt = 0;
            while (st.hasMoreTokens()) {
                String s = st.nextToken();
                D.d("s=  " + s);
                tfQ[ansCnt++].setText(s);

                if (ansCnt > max) {
                    break;
                }
            }
        }
    }

    //---------------------------------------------------
    @Override
    public void setGrid() {
        D.d("setGrid() Top ");
        if (com_2[0] != null) {
            hos = com_2[0].getX();
            vos = com_2[0].getY();
            int ww = com_2[0].getWidth();
            int hh = com_2[0].getHeight();
            // This is integer division. A 400x300 image with 3 rows and 4 columns gives w=100 and
            // h=100, so horizontal lines fall at vos, vos+100, vos+200 and vos+300, and vertical
            // lines at hos through hos+400. Any remainder pixels stay in the last cell, and rows
            // or cols of zero would divide by zero here.
            int w = ww / cols; // divide into equal parts, gotta think about it
            int h = hh / rows;
            int gl = 4; // grid line thickness
            for (int i = 0; i < rows + 1; i++) { // set horizontal lines
                hl[i].setVisible(true);
                hl[i].setBounds(hos, vos + (h * i), ww, gl);
            }
            // Hides lines left over from an earlier, larger grid so they don't stay on screen.
            for (int i = rows + 1; i < maxGrideLines; i++) { // unshow Outside of range
                hl[i].setVisible(false);
            }
            for (int i = 0; i < cols + 1; i++) { // set vertical lines
                vl[i].setVisible(true);
                vl[i].setBounds(hos + (w * i), vos, gl, hh);
            }
            for (int i = cols + 1; i < maxGrideLines; i++) { // unshow Outside of range
                vl[i].setVisible(false);
            }
            hlCnt = rows + 1;
            vlCnt = cols + 1;
        }

        // Runs even without an image, since setTextFields does its own image check.
        setTextFields();
        D.d("setGrid() Bottom ");
    }

    private void initGrid() {
        for (int i = 0; i < maxGrideLines; i++) {
            hl[i] = new EDGHorizontalLine();
            hl[i].setForeground(Color.magenta);
            // Placeholder bounds only; setGrid replaces them once a grid is set.
            hl[i].setBounds(100, 100, 10, 2); // nice initial default
            hl[i].setVisible(false);
            panMainRight.add(hl[i]);
            vl[i] = new EDGVerticalLine();
            vl[i].setForeground(Color.magenta);
            vl[i].setBounds(100, 100, 2, 10); // nice initial default
            vl[i].setVisible(false);
            panMainRight.add(vl[i]);
        }
    }

    //------------------------
    public void setTextFields() { // put text fields over subgrids 
        D.d(" setTextFields " + hos + " " + vos);

        if (com_2[0] != null) {     //is there an image?
            int ww = com_2[0].getWidth();
            int hh = com_2[0].getHeight();
            int w = ww / cols; // divide into equal parts, gotta think about it
            int h = hh / rows;
            int tfW = 100;
            int tfH = 20;
            tfQCnt = rows * cols;
            int runHos = hos;
            int runVos = vos;
            // Places fields row-major. With cols=3, fields 0 to 2 go across the first row at hos,
            // hos+w and hos+2w. At i=2, (i+1)%cols is 0, so x resets to hos and y steps down by h
            // for field 3. Each field is anchored at its cell's top-left corner.
            for (int i = 0; i < tfQCnt; i++) {
                D.d(i + " runHos=  " + runHos + "runVos=  " + runVos + "        " + (i % cols));
                tfQ[i].setVisible(true);
                tfQ[i].setBounds(runHos, runVos, tfW, tfH);
                runHos = runHos + w;
                if (((i + 1) % cols) == 0) { // equal col count, goto next row
                    D.d(" (i % cols == 0)  ");
                    runHos = hos;
                    runVos = runVos + h;
                }
            }

            // Hides the fields from tfQCnt up to index 143, so leftovers from a larger grid
            // disappear; this requires tfQ to hold at least 144 entries.
            for (int i = tfQCnt; i < 144; i++) { // unshow Outside of range
                tfQ[i].setVisible(false);
            }
        }
    }

    //---------------------------------------------------------------
    public String makeAnswerList() {
        D.d("makeAnswerList() Top ");
        StringBuffer prob = new StringBuffer();
        StringBuffer bufParm = new StringBuffer(); // for the parameter list
        StringBuffer bufAnsLst = new StringBuffer("Answers=");
        // For a 2x2 grid the result reads "AnswerType=GridOnImage Image=<image params> AnsRows=2
        // AnsCols=2 Answers=a;b;c;d;". Each answer ends with ';', and buildDisplay's tokenizer
        // ignores the trailing one. This requires an image in com_2[0].
        bufParm.append("AnswerType=GridOnImage Image=" + com_2[0].getParameters() + " AnsRows="
                + rows + " AnsCols=" + cols + " ");

        for (int i = 0; i < tfQCnt; i++) {
            String s = deComma(tfQ[i].getText());
            if (s.length() == 0) {
                prob.append("Missing text for label # " + (i + 1) + " ");
            }

            bufAnsLst.append(s + ";");
        }
        // Any empty field makes this show and return the problem text instead of the parameter list
        // (as ToolQAnsHotSpots), so the caller must tell the two apart.
        if (prob.length() > 0) {
            base.probAlert(prob);
            return prob.toString();
        } else {
            // On success the same string is also shown in taOutput.
            taOutput.setText(bufParm.toString() + bufAnsLst.toString());
            return bufParm.toString() + bufAnsLst.toString();
        }
    }

    private void openListDialog() {
        // Creates the dialog on the first click and reuses it afterward, so its position is set
        // only that once.
        if (toolQGridListDialog == null) {
            toolQGridListDialog = new ToolQGridListDialog(this);
            toolQGridListDialog.setLocation(200, 200);
        }
        toolQGridListDialog.setVisible(true);
    }

    public void setNameFromListDialog(String textAreaString) {
        // Math.min avoids an exception when the text is shorter than 10 characters.
        D.d("setNameFromListDialog  = " + textAreaString.substring(0, Math.min(10, textAreaString.length())) + "...");
        // Names go to tfQ[0], tfQ[1] and onward in line order; StringTokenizer skips blank lines,
        // so they don't shift the later names.
        StringTokenizer st = new StringTokenizer(textAreaString, "\n");
        int t = st.countTokens();
        int ii = 0;
        while (st.hasMoreTokens()) {
            tfQ[ii++].setText(st.nextToken());
        }
    }

    /**
     * Listens only to the import button; any event it receives opens the list dialog.
     */
    class SymAction implements ActionListener {

        public void actionPerformed(ActionEvent event) {
            openListDialog();

        }
    }
}

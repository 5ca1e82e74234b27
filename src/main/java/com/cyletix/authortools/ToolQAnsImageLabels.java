package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.GameParameters;

import java.awt.Color;
import java.awt.Point;
import java.util.StringTokenizer;

import javax.swing.JTextField;

/**
 * Authoring panel for labels placed as tokens on a single image. Token symbols are chosen from a
 * 'Q' token select panel in label mode.
 */
public class ToolQAnsImageLabels extends ToolQImagePanel {

    JTextField[] tfQ;
    TokenSelectPanel tokenSelectPanel;
    ToolQAns toolQAns;

    //----------------------------
    public ToolQAnsImageLabels(AuthorToolsBase h, ToolQAns toolQAns) {
        super(h, toolQAns);
        this.toolQAns = toolQAns;
        tokenSelectPanel = new TokenSelectPanel(this, 'Q');
        addControl(tokenSelectPanel);
        tokenSelectPanel.setLabelPanel(true);
    }

    //------------------------------------------------------------
    @Override
    public void setToken(char sym, Color color, String colorName, int hox, int hoy, String sz) {
        // A new token starts at the image's top-left corner; at tokMax nothing is added.
        if (tokCnt == tokMax) {
            D.d("No More Labels Max = " + tokMax);
        } else {
            tok[tokCnt].setParameters(sym, color, colorName, hox, hoy, sz);
            tok[tokCnt].setBounds(com_2[0].getX(), com_2[0].getY(), tok[tokCnt].getWidth(), tok[tokCnt].getHeight());
            tok[tokCnt++].setVisible(true);
            repaint();
        }
    }

    //--------------------------------------------------- 
    public String getButtonParameters() {
        D.d("ToolQAnsHitBOxes.getButtonParameters()");
        return makeAnswerList();
    }

    //--------------------------------------------
    @Override
    public void postImageProcessing() { // if an image was read in.
        // Selects the single image after loading so it is the active target for tokens.
        com_2[0].setSelected(true);
    }

    @Override
    public void reset() {
        // Tokens are cleared after the superclass reset as well.
        super.reset();
        resetTokens();
    }

    //--------------------------------------------------------------------------------------------
    /**
     * Lists the tokens lying wholly inside the image, relative to it; a stencil 'S' or header 'H'
     * label also carries its text. Returns the parameter list, or the problems found.
     */
    public String makeAnswerList() {
        D.d("makeAnswerList() Top ");
        StringBuffer prob = new StringBuffer();
        StringBuffer bufParm = new StringBuffer("AnswerType=LabelsOnImage Image=" + com_2[0].getParameters() + " ");
        StringBuffer bufAnsLst = new StringBuffer("Answers=");
        for (int i = 0; i < tokCnt; i++) {
            // From getRelativeCoord, 2 means on the image's border and 0 outside it.
            int result = getRelativeCoord(com_2[0], tok[i]);
            if (result == 2) {
                prob.append("A Token is on a border.  Tokens must be completely inside to be posted. ");
            } else if (result == 1) {
                String s = (tok[i].type == 'S' || tok[i].type == 'H') ? tok[i].getText() : null;
                if (s != null && s.length() == 0) {
                    prob.append("Missing text for label # " + (i + 1) + " ");
                }
                bufAnsLst.append(tok[i].getParameters(com_2[0].getBounds()) + (s == null ? "" : " " + deComma(s)) + ";");
            }
        }
        if (prob.length() > 0) {
            return prob.toString();
        } else {
            return bufParm.toString() + bufAnsLst.toString();
        }
    }

    public void buildDisplay(GameParameters pic) {
        D.d("ToolQAnsImageGrid.buildDisplay  " + pic);
        super.buildDisplay(pic); // get the title,

        String imageName = pic.getString("Image");
        if (imageName.length() != 0) {
            placeImage(imageName);
        }
        String theAnswers = pic.getAnswersForGameQ();
        D.d("theAnswers  " + theAnswers);
        if (theAnswers.length() != 0) { // there should always be answers... if a game

            StringTokenizer st = new StringTokenizer(theAnswers, ";");
            int ansCnt = 0;
            while (st.hasMoreTokens()) {
                String nextLine = st.nextToken();
                D.d("nextLine  " + nextLine);
                // Unlike the hot-spot panel, every entry is passed on, including very short ones.
                setTokenFmParameters(nextLine);
            }
        }
    }

    //-----------------------------------------------------------------------------------
    /** Rebuilds one token from its stored parameters, placed relative to the image origin. */
    public void setTokenFmParameters(String nextLine) {
        D.d("ToolQAnsImageLabels.setTokenFmParameters() " + nextLine);
        // The ';' split in buildDisplay leaves each entry without its leading '{'.
        if (nextLine.charAt(0) != '{') nextLine = '{' + nextLine;
        tok[tokCnt].setParametersFmRnd(nextLine, new Point(com_2[0].getX(), com_2[0].getY()));
        tok[tokCnt].setBounds(tok[tokCnt].location);
        tok[tokCnt++].setVisible(true);
        repaint();
    }
}

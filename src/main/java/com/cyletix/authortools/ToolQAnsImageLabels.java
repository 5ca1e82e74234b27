package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.GameParameters;

import java.awt.Color;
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
        throw new Error("Unresolved compilation problems: \n\ttok cannot be resolved to a variable\n\ttok cannot be resolved to a variable\n\ttok cannot be resolved to a variable\n\ttok cannot be resolved to a variable\n\ttok cannot be resolved to a variable\n\ttok cannot be resolved to a variable\n");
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
    public String makeAnswerList() {
        throw new Error("Unresolved compilation problems: \n\ttok cannot be resolved to a variable\n\ttok cannot be resolved to a variable\n\ttok cannot be resolved to a variable\n\ttok cannot be resolved to a variable\n\ttok cannot be resolved to a variable\n");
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
    public void setTokenFmParameters(String nextLine) {
        throw new Error("Unresolved compilation problems: \n\ttok cannot be resolved to a variable\n\ttok cannot be resolved to a variable\n\ttok cannot be resolved to a variable\n\ttok cannot be resolved to a variable\n\ttok cannot be resolved to a variable\n");
    }
}

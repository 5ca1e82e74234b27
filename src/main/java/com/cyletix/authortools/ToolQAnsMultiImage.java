package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.GameParameters;
import com.cyletix.common.JPic;

import java.awt.Rectangle;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

/**
 * Authoring panel where the answers are several images, each with a typed name.
 */
public class ToolQAnsMultiImage extends ToolQImagePanel {

    ToolQAns toolQAns;
    boolean isBeingSetFmTextString; // set while building from a text string, so as to not prompt for an image label

    //--------------------------------------------------------------------------------------------
    public ToolQAnsMultiImage(AuthorToolsBase h, ToolQAns toolQAns) {
        super(h, toolQAns);
        this.toolQAns = toolQAns;
        // Area in which the images are placed.
        workArea = new Rectangle(222, 40, 412, 352);
    }

    //--------------------------------------------------------------------------------------------
    @Override
    public void postImageProcessing() { // this is the one image
        D.d("ToolQAnsMultiImage  postImageProcessinG() Top ");
        ((JPic) com_2[comCnt]).showLabel();
        // The flag suppresses the name prompt while loading from saved text, because the label
        // comes from the text instead.
        if (!isBeingSetFmTextString) {
            String pendingLabel = JOptionPane.showInputDialog("Please type the name you want for this image.");
            ((JPic) com_2[comCnt]).setLabel(pendingLabel);
        }
        D.d("postImageProcessinG() Bottom ");
    }

    @Override
    public void reset() {
        super.reset();
        // Clearing the flag makes the next manual placement prompt for a name again.
        isBeingSetFmTextString = false;
    }

    //---------------------------------------------------------------------------------------
    public String getButtonParameters() {
        D.d("ToolQAnsImageGrid.getButtonParameters()");
        return makeAnswerList();
    }

    //--------------------------------------------------------------------------------------------
    public String makeAnswerList() { // set in the editor, but not the game
        // returns a parameter list, or the problems found.
        D.d("makeAnswerList() Top ");
        StringBuffer prob = new StringBuffer();
        StringBuffer bufParm = new StringBuffer(); // for the parameter list
        StringBuffer bufAnsLst = new StringBuffer("Answers=");
        D.d("Multiple Images " + comCnt);
        bufParm.append("AnswerType=MultipleImages ");

        // Inclusive bound because comCnt is the index of the last image; for example, comCnt 2
        // means three images.
        for (int i = 0; i <= comCnt; i++) {
            String s = deComma(((JPic) com_2[i]).getLabel());
            if (s.length() == 0) {
                prob.append("Missing a label for image # " + (i + 1) + ",");
            }

            // Entry format is the image parameters, a space, the label, then a semicolon.
            bufAnsLst.append(com_2[i].getParameters() + " " + s + ";");
        }
        if (prob.length() > 0) {
            return prob.toString();
        } else {
            return bufParm.toString() + bufAnsLst.toString();
        }
    }

    //-----------------------------------------------------------------------------------
    // One image at a time gets set here.
    public void buildDisplay(GameParameters pic) {  // get all series of images and their labels
        D.d("ToolQAnsMultiImage.buildDisplay  " + pic);
        super.buildDisplay(pic); // get the title,

        String imageName = pic.getString("Image");
        if (imageName.length() != 0) {
            placeImage(imageName);
        }
        //  answer line, like...             
        // "spaceShip Space Ship"
        String theAnswers = pic.getAnswersForGameQ();
        D.d("theAnswers  " + theAnswers);
        if (theAnswers.length() != 0) {
            StringTokenizer st = new StringTokenizer(theAnswers, ";");
            int ansCnt = 0;
            while (st.hasMoreTokens()) {
                String nextLine = st.nextToken();
                StringTokenizer st1 = new StringTokenizer(nextLine);
                try {
                    // Set before placeImage so postImageProcessing skips the prompt for this
                    // image.
                    isBeingSetFmTextString = true;
                    // The first word is the image file name and the remaining words form the
                    // label.
                    placeImage(st1.nextToken()); // this should get the image file name
                    StringBuffer buf = new StringBuffer();
                    while (st1.hasMoreTokens()) {
                        // Remaining words are joined with single spaces. For example, "spaceShip
                        // Space Ship" gives the label "Space Ship".
                        if (st1.countTokens() == 1) // no extra space at the end
                        {
                            buf.append(st1.nextToken());
                        } else {
                            buf.append(st1.nextToken() + " ");
                        }
                    }
                    ((JPic) com_2[comCnt]).setLabel(buf.toString()); // this may be multiple tokens...
                } catch (NoSuchElementException NSEE) {
                    // An entry with no words throws here; it is logged and the loop moves on to
                    // the next entry.
                    D.d("NSEE  " + nextLine);
                }
                D.d("nextLine  " + nextLine);
            }
        }
        // Cleared after the loop so later images added by hand prompt for a name.
        isBeingSetFmTextString = false; // for more images processing
    }
}

/*
 * Authors a number-line round: a fixed slider image sits at the top of the right panel, the work
 * area shrinks beneath it, and a number panel holds the low, answer and high values. postRound
 * joins the header, the panel's parameters, the slider image name and the display items, recording
 * the round only if none of them starts with '*'. postUp does the reverse from a CSV line. Its
 * field 19 holds the answer, which may be parametric, a low;answer;high triple, or a single number
 * that getHiAndLowFmAns widens into a range before it is split into the panel's fields.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.JPic;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class ToolN extends Tool {
    public String copyRight() {
        return "Copyright 2022 by Sam Example of Exampletown, Examplestate, USA, All rights reserved World Wide. author@mail.example";
    }

    /**
     * The same image is shown and appended to every round, so a posted round names the image it
     * was made with.
     */
    final String SLIDER_NAME = "}P.AA.Pi.Th.Sy.Ta.NbrLine1KWidth-1.PD.jpg";
    JPic sliderLine;
    ToolNNumberPanel numberPanel;

    public ToolN(com.cyletix.authortools.AuthorToolsBase base) {
        super(base, 'N', 48);
        addDispSelPan();//Adds a display selector panel
        addImgContlPan();
        numberPanel = new ToolNNumberPanel(this);
        addControl(numberPanel);
        setSlider(SLIDER_NAME);
        repaint();
    }

    //Puts the slider line at the top of panMainRight and shrinks the work area below it
    private void setSlider(String fileName) {
        sliderLine = new JPic(fileName);
        panMainRight.add(sliderLine);
        sliderLine.setLocation(0, 0);
        // The work area moves down by the slider's height and shrinks by the same amount, so a
        // slider 40 high on an area at y 10 with height 500 gives y 50 and height 460. The layout
        // manager is rebuilt on that area so images are laid out below the line.
        workArea.y += sliderLine.h;
        workArea.height -= sliderLine.h;
        lm = new MultiImageLayOutManager(workArea);
    }

    public void reset() {
        super.reset();
        resetPics();
        repaint();
    }

    //Make a string and Post up and save
    public void postRound() {
        StringBuffer prob = new StringBuffer();
        StringBuffer buf = new StringBuffer();
        String s = rtnHdr('N');
        // A leading '*' marks an error text, both here and for the panel's parameters below.
        if (s.charAt(0) == '*') {
            prob.append(s);
        } else {
            buf.append(s);
        }
        String ans = numberPanel.getParameters();
        if (ans.charAt(0) == '*') {
            prob.append(ans);
        } else {
            buf.append(ans);
        }
        buf.append("," + SLIDER_NAME);
        String displayItems = getComponentParametersAndTokens(false);
        // An empty result means no display items and no error.
        if (displayItems.length() == 0) {//no items and no error
            //do Nothing
        } else if (displayItems.charAt(0) == '*') {
            prob.append(displayItems);//prob will be listed out to fix
        } else {
            buf.append(displayItems);
        }
        if (prob.length() > 0) {//If there are problems report them and do not record the round
            base.probAlert(prob);
        } else {
            addToList(buf);
        }
    }

    //Get a related Min and Max here the ans is guaranteed to be in
    private String getHiAndLowFmAns(String theAnswer) {
        D.d("TOP getHiAndLowFmAns = "+theAnswer);
        boolean isSingleAnsInt = false;
        try {
            // Integers are tried first; the first matching branch wins. Example: "35" gives
            // "10;35;60" and "550" gives "200;550;700". An integer outside 0..100000 sets
            // isSingleAnsInt but matches no branch, so it is returned unchanged.
            int n = Integer.parseInt(theAnswer);
            isSingleAnsInt = true;
            if (n >= 0 && n <= 10) {
                theAnswer = "0;" + theAnswer + ";10";
            } else if (n > 10 && n <= 50) {
                theAnswer = "10;" + theAnswer + ";60";
            } else if (n > 50 && n <= 100) {
                theAnswer = "50;" + theAnswer + ";100";
            } else if (n > 100 && n <= 200) {
                theAnswer = "100;" + theAnswer + ";200";
            } else if (n > 200 && n <= 600) {
                theAnswer = "200;" + theAnswer + ";700";
            } else if (n > 500 && n <= 1000) {
                theAnswer = "500;" + theAnswer + ";1000";
            } else if (n > 1000 && n <= 1500) {
                theAnswer = "1000;" + theAnswer + ";1500";
            } else if (n > 1500 && n <= 1900) {
                theAnswer = "1500;" + theAnswer + ";2000";
            } else if (n > 1900 && n <= 2000) {
                theAnswer = "1900;" + theAnswer + ";2000";
            } else if (n > 2000 && n <= 2020) {
                theAnswer = "1950;" + theAnswer + ";2050";
            } else if (n > 2020 && n <= 2500) {
                theAnswer = "2000;" + theAnswer + ";2500";
            } else if (n > 2500 && n <= 3000) {
                theAnswer = "2500;" + theAnswer + ";3000";
            } else if (n > 3000 && n <= 10000) {
                theAnswer = "1000;" + theAnswer + ";10000";
            } else if (n > 10000 && n <= 50000) {
                theAnswer = "10000;" + theAnswer + ";60000";
            } else if (n > 50000 && n <= 100000) {
                theAnswer = "50000;" + theAnswer + ";100000";
            }
        } catch (NumberFormatException e) {
            //do nothing this will leave it for the next attempt.
        }
        // Runs only when the integer parse failed, e.g. "7.5" gives "0;7.5;10". Text such as
        // "3;5;9" or parametric text fails both parses and is passed through for postUp to handle.
        if (!isSingleAnsInt) {
            try {
                Float ff = new Float(theAnswer);
                float n = ff.floatValue();

                if (n >= 0 && n <= 10) {
                    theAnswer = "0;" + theAnswer + ";10";
                } else if (n > 10 && n <= 50) {
                    theAnswer = "10;" + theAnswer + ";60";
                } else if (n > 50 && n <= 100) {
                    theAnswer = "50;" + theAnswer + ";100";
                } else if (n > 100 && n <= 200) {
                    theAnswer = "100;" + theAnswer + ";200";
                } else if (n > 200 && n <= 600) {
                    theAnswer = "200;" + theAnswer + ";700";
                } else if (n > 500 && n <= 1000) {
                    theAnswer = "500;" + theAnswer + ";1000";
                } else if (n > 1000 && n <= 1500) {
                    theAnswer = "1000;" + theAnswer + ";1500";
                } else if (n > 1500 && n <= 1900) {
                    theAnswer = "1500;" + theAnswer + ";2000";
                } else if (n > 1900 && n <= 2000) {
                    theAnswer = "1900;" + theAnswer + ";2000";
                } else if (n > 2000 && n <= 2020) {
                    theAnswer = "1950;" + theAnswer + ";2050";
                } else if (n > 2020 && n <= 2500) {
                    theAnswer = "2000;" + theAnswer + ";2500";
                } else if (n > 2500 && n <= 3000) {
                    theAnswer = "2500;" + theAnswer + ";3000";
                } else if (n > 3000 && n <= 10000) {
                    theAnswer = "1000;" + theAnswer + ";10000";
                } else if (n > 10000 && n <= 50000) {
                    theAnswer = "10000;" + theAnswer + ";60000";
                } else if (n > 50000 && n <= 100000) {
                    theAnswer = "50000;" + theAnswer + ";100000";
                }
            } catch (NumberFormatException e) {
                //do nothing, the answer stays unchanged.
            }

        }

        D.d("Bottom getHiAndLowFmAns = "+theAnswer);
        return theAnswer;
    }

    public void postUp(CSVLine csvPostUp) {
        D.d("GameN.PostUp  csvPostUp= "+csvPostUp);
        // A null answer field stops before any panel field is changed.
        if (csvPostUp.item[19] == null) {
            base.dialog.setTextAndShow("The Parameter field is blank.");
            return;//stop right here
        }
        String theAnswer = csvPostUp.item[19];
        D.d("GameN.PostUp  AAtheAnswer= "+theAnswer);
        // The parametric form fills all three fields and the type. It is still passed on below,
        // where no bracket is added.
        if (theAnswer.indexOf("Answer") != -1) {//it has parametrics
            // The parametric text then goes on to getHiAndLowFmAns, which fails both parses on it
            // and returns it unchanged.
            numberPanel.setParameters(theAnswer);
        }
        D.d("GameN.PostUp BB theAnswer= "+theAnswer);
        theAnswer = getHiAndLowFmAns(theAnswer);
        // Splits on ';' or ':' into low, answer and high. With fewer than three tokens the
        // exception is only logged, and the fields already set keep their new values.
        if (theAnswer.indexOf(";") != -1 ||
                theAnswer.indexOf(":") != -1) {
            D.d("GameN.PostUp  (theAnswer.indexOf(;) != -1");
            StringTokenizer st = new StringTokenizer(theAnswer, ";:");
            try {
                //Tokens are low;answer;high
                numberPanel.tfLowNbr.setText(st.nextToken());
                String temp = st.nextToken();
                numberPanel.tfAns.setText(temp);
                numberPanel.tfHiNbr.setText(st.nextToken());
                theAnswer = temp;
            } catch (NoSuchElementException e) {
                D.d("GameN.csvPostUp.NoSuchElementException  theAnswer= "+theAnswer);
            }
        }
        D.d("numberPanel.tfNbr.getText(); = "+numberPanel.tfAns.getText());
        postUpComp(csvPostUp, 21);
    }
}

/*
 * Palette where an author sets the answer for a ruler question: a low bracket, the answer and a
 * high bracket, plus an Integer or Float choice. setParameters fills the fields from a key=value
 * parameter string. getParameters goes the other way: it checks the entries and builds "Type=...
 * LowBracket=... Answer=... HiBracket=...", or, on any problem, returns the collected messages
 * prefixed with "*". The checks assume a ruler of 500 pixel increments between the brackets, so
 * the answer must fall on an increment the ruler can reach. reset clears the three fields but
 * leaves the type choice as it is.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EDGJButtonGroupPanel;
import com.cyletix.common.EDGStringComboBoxModel;
import com.cyletix.common.GameParameters;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class ToolNNumberPanel extends MovablePalette
{
      JLabel labLoNbr = new JLabel();
      JLabel labHiNbr = new JLabel();
      JLabel labAnswer = new JLabel();
      JTextField tfHiNbr = new JTextField();
      JTextField tfAns = new JTextField();
      JTextField tfLowNbr = new JTextField();
      EDGJButtonGroupPanel bgpType = new EDGJButtonGroupPanel();
      JRadioButton rbInteger= new JRadioButton();
      JRadioButton rbFloat= new JRadioButton();

      JComboBox comboxDecPt = new JComboBox();

      EDGStringComboBoxModel scbmDecPt = new EDGStringComboBoxModel();
      JLabel labDecPt = new JLabel();



    /**
     * Every child is placed by absolute bounds in a 96x160 panel, with the fields stacked top to
     * bottom as low bracket, answer and high bracket, and the type buttons below them.
     */
    ToolNNumberPanel(Tool tool)
    {
        super(tool);

        border.setTitle("Set Answer");
        D.d(" ToolNNumberPanel  TOP ");


        setLayout(null);

        setSize(96,160);

        setFont(new Font("Dialog", Font.PLAIN, 18));

        setBackground(Color.yellow);
        // labLoNbr
        labLoNbr.setText("Low Bracket");
        add(labLoNbr);
        labLoNbr.setFont(new Font("Dialog", Font.BOLD, 12));
        labLoNbr.setBounds(5,12,80,14);
        // labHiNbr
        labHiNbr.setText("High Bracket");
        add(labHiNbr);
        labHiNbr.setFont(new Font("Dialog", Font.BOLD, 12));
        labHiNbr.setBounds(5,80,79,16);
        // labAnswer
        labAnswer.setText("The Answer");
        add(labAnswer);
        labAnswer.setBackground(Color.lightGray);
        labAnswer.setForeground(Color.red);
        labAnswer.setBounds(5,47,75,15);
        // tfHiNbr
        add(tfHiNbr);
        tfHiNbr.setFont(new Font("SansSerif", Font.PLAIN, 18));
        tfHiNbr.setBounds(5,94,80,20);
        // tfAns
        add(tfAns);
        tfAns.setFont(new Font("SansSerif", Font.PLAIN, 18));
        tfAns.setBounds(5,61,80,20);
        // tfLowNbr
        add(tfLowNbr);
        tfLowNbr.setFont(new Font("SansSerif", Font.PLAIN, 18));
        tfLowNbr.setBounds(5,27,80,20);

        // bgpType
        bgpType.setLayout(null);
        add(bgpType);


          bgpType.setBackground(Color.cyan);

        bgpType.setBounds(5,112,80,40);
        // rbInteger
        rbInteger.setText("Integer");
        rbInteger.setActionCommand("Integer");
        // Integer is the default, so getParameters treats a fresh panel as integer input.
        rbInteger.setSelected(true);
        bgpType.add(rbInteger);
        rbInteger.setBounds(0,0,73,12);
        // rbFloat
        rbFloat.setText("Float");
        rbFloat.setActionCommand("Float");
        bgpType.add(rbFloat);
        rbFloat.setBounds(0,12,73,12);

        D.d(" ToolNNumberPanel  Bottom ");

    }

    public void setFloatingPoint()
    {
            rbFloat.setSelected(true);
    }

    public void setInteger()
    {
            rbInteger.setSelected(true);
    }

    public void reset()
    {
            tfHiNbr.setText("");
            tfAns.setText("");
            tfLowNbr.setText("");
            repaint();

    }

    public void setParameters(String parm)
    {
        GameParameters gp = new GameParameters(parm);
        String temp;
        temp = gp.getString("LowBracket");
        tfLowNbr.setText(temp);

        String theAnswer = gp.getString("Answer");
          tfAns.setText(theAnswer);
        temp = gp.getString("HiBracket");
        tfHiNbr.setText(temp);

            // Any Type value other than exactly "Float" selects Integer; "Float".equals also copes
            // with a null result.
            String theType = gp.getString("Type");
            if ("Float".equals(theType))
            {
                setFloatingPoint();
            }

            else
                setInteger();

    }

    public String getParameters()
     {
        // The result is either the serialized answer or a string starting with "*" followed by
        // newline-separated messages, so callers can tell the two apart by the first character.
        StringBuffer prob= new StringBuffer();
        StringBuffer ansBuf = new StringBuffer();

        String theStringNbr="";

        float ansFloat = 0;
        float lowFloat = 0;
        float hiFloat = 0;

        int lowInt = 0;
        int hiInt = 0;
        int ansInt = 0;

        boolean isLoBracket = false;
        boolean isHiBracket = false;
        boolean isInteger = false;
        boolean isFloat =false;

          String lowS = tfLowNbr.getText();
          String hiS = tfHiNbr.getText();
          String ansS = tfAns.getText();

            // All empty fields are reported together before any parsing is attempted.
            if (lowS.length() ==0) prob.append("No low Bracket Number entered.\n");
            if (ansS.length()==0) prob.append("No Answer Number entered.\n");
            if (hiS.length() == 0) prob.append("No High Bracket Number entered.\n");
            if (prob.length()>0){
                return "*"+prob.toString();
            }

           if (rbFloat.isSelected())
            {
                isFloat = true;
                ansBuf.append("Type=Float");
            }
           else
            {
                isInteger = true;
                ansBuf.append("Type=Integer");
            }

        // Each of the three parses reports its own failure, so one call can list every field that
        // is not an integer.
        if (isInteger)
        {
            try        { lowInt = Integer.parseInt(lowS);}
            catch (NumberFormatException e) { prob.append("Low Bracket Number is not an Integer.\n");}
            try        { ansInt = Integer.parseInt(ansS);}
            catch (NumberFormatException e) { prob.append("Answer is not an Integer.\n");}
            try        { hiInt = Integer.parseInt(hiS);}
            catch (NumberFormatException e) { prob.append("High Bracket Number is not an Integer.\n");}

            if (prob.length() == 0)
            {
                int range = hiInt - lowInt;
                D.d("lowInt  ="+lowInt);
                D.d("hiInt  ="+hiInt);
                D.d("range  ="+range);
                //  The range needs at least 10 units for 10 equal Major Tic Marks
                int majotTicMarks = range/10;
                // Worked example: low 1 and high 10 give range 9, and 9/10 = 0, so it fails; 0 to
                // 10 gives 1 and passes. A reversed pair such as 10 to 5 gives -5/10 = 0 and also
                // lands here.
                if (majotTicMarks==0)
                {
                    prob.append(
                    "There is not enough distance between the low and high numbers\n"+
                    " to allow for 10 even Integer Tick Marks.  \n"+
                    "For example: The range 1 to 10 only has 9 divisions and doesn't work.\n"+
                    "but the range 0 to 10 has 10 divisions and does work.\n");
                }
                else
                {
                    // GameN gives low + (int)(pixel*valuePerPixel), so the answer needs a pixel
                    // whose value lands in [answer, answer+1).
                    double valuePerPixel = range/500.0;
                    // This is the smallest pixel whose value reaches the answer offset, and
                    // subtracting 0.0001 lets an exact multiple stay on its own pixel. Range 250
                    // gives 0.5 per pixel: offset 3 gives ceil(5.9999) = 6, and 6*0.5 = 3 is below
                    // 3.9999, so it fits. Range 1000 gives 2.0 per pixel: pixel 2 is worth 4,
                    // which reaches the next integer and is rejected.
                    double pixel = Math.ceil((ansInt - lowInt)/valuePerPixel - 0.0001);
                    if (pixel*valuePerPixel >= ansInt - lowInt + 1 - 0.0001)
                    { prob.append("The Answer \""+ansInt+"\" will not fit onto a ruler position.\n");}
                }
            }
                //  Is  ansInt between lowInt and hiInt?
                if
                  ((ansInt < lowInt) ||
                    (ansInt > hiInt) ||
                    (hiInt < lowInt))
                    {
                        // This ordering check runs even when parsing failed, and an unparsed value
                        // then stays 0, so the message shows 0 in its place.
                        prob.append("Numbers don't work.\n"+"< "+lowInt+" < "+ansInt+" < "+hiInt+" ??\n");
                    }
                 if (prob.length()>0)
                    {
                        return "*"+prob.toString();
                    }
                ansBuf.append(" LowBracket=");
                // The parsed integers are written out, not the typed text, so an entry such as
                // "007" is stored as 7.
                ansBuf.append(lowInt);
                ansBuf.append(" Answer=");
                ansBuf.append(ansInt);
                ansBuf.append(" HiBracket=");
                ansBuf.append(hiInt);

        }
        if (isFloat)
        {
            // new Float accepts forms that Integer.parseInt rejects, such as "2.5" or "1e2".
            try        { lowFloat = new Float(lowS).floatValue();}
            catch (NumberFormatException e) { prob.append("Low Bracket Number is not a Floating Point Number.\n");}
            try        { ansFloat = new Float(ansS).floatValue();}
            catch (NumberFormatException e) { prob.append("Answer is not a Floating Point Number.\n");}
            try        { hiFloat = new Float(hiS).floatValue();}
            catch (NumberFormatException e) { prob.append("High Bracket Number is not a Floating Point Number.");}
            if (prob.length() == 0)
            {
                if
                  ((ansFloat < lowFloat) ||
                    (ansFloat > hiFloat) ||
                    (hiFloat < lowFloat))
                    {
                        prob.append("Numbers don't work.\n"+"< "+lowFloat+" < "+ansFloat+" < "+hiFloat+" ??\n");
                    }
                    // The ruler checks still run when the ordering check above has already failed,
                    // so several messages may be returned together.
                    float range = hiFloat - lowFloat;
                    D.d("range  = "+range);

                    // For example, 0 to 500 gives 1.0 per pixel and 0 to 50 gives 0.1.
                    float valuePerPixel = range/500f;
                    D.d("valuePerPixel  = "+valuePerPixel);
                    //  The answer has to land on a whole number of ruler increments
                    double remainderD = Math.IEEEremainder(ansFloat,valuePerPixel);

                      D.d("remainderD   = "+remainderD);

                   // IEEEremainder rounds the quotient to the nearest integer, so the remainder
                   // lies within half a step either side of zero, and the 0.0001 tolerance absorbs
                   // float rounding. Range 500 with answer 2.5: 2.5/1.0 rounds to the even integer
                   // 2, leaving remainder 0.5, which is rejected.
                   if (Math.abs(remainderD) > 0.0001)
                    {
                        prob.append("The Answer \""+ansFloat+"\" will not fit onto a ruler increment.\n");
                        prob.append("There are 500 increments on the ruler line\n");
                        prob.append("Value Per Pixel, i.e. Range/500, for the Range: ");
                        prob.append(lowFloat);
                        prob.append(" to ");
                        prob.append(hiFloat);
                        prob.append(" is ");
                        prob.append(valuePerPixel);
                        prob.append(".\n");

                        // The hint is chosen by the size of the remainder. With 1.0 per pixel,
                        // answer 2.5 leaves 0.5 and (int)5.0 = 5, so ranges 250 or 125 are
                        // suggested. Answer 2.25 leaves 0.25, giving (int)2.5 = 2, so it falls
                        // through to the next test, which suggests 125.
                        if ((int)(remainderD *10) == 5)
                        {
                           prob.append("Suggest you try a range of 250 or 125.");
                        }
                        else
                        {
                            if ((remainderD ==.25) || (remainderD ==.75))
                            {
                                 prob.append("Suggest you try a range of 125.");
                            }
                            else
                            {
                            // The fractional part of the answer is tested by remainders against
                            // 0.1 and then 0.01. A scaled integer part above 1 suggests range 50
                            // or 5; otherwise no hint is added.
                            float ff = ansFloat - (int)ansFloat;
                            D.d("ff  = "+ff);
                            remainderD = Math.IEEEremainder(ff,0.1f);
                            D.d("(int)(remainderD * 10)  = "+(int)(remainderD * 10));
                            if ((int)(remainderD * 10) > 1)
                            {
                                 prob.append("Suggest you try a range of 50");
                            }
                            else
                            {
                              remainderD = Math.IEEEremainder(ff,0.01f);
                              D.d("(int)(remainderD * 100)  = "+(int)(remainderD * 100));
                              if ((int)(remainderD * 100) > 1)
                              {
                                   prob.append("Suggest you try a range of 5");
                              }
                          }
                         }
                        }
                    }
            }
              if (prob.length()>0)
                {
                    return "*"+prob.toString();
                }
            ansBuf.append(" LowBracket=");
            // lowFloat is appended as a float, so an entry of 0 is written as "0.0".
            ansBuf.append(lowFloat);
            ansBuf.append(" Answer=");
            // An answer with no fractional part is written without ".0": 3.0/3 = 1 gives "3". For
            // answers under 1 the divisor is 0, and float division gives Infinity or NaN rather
            // than an exception, so 0.5 is written as "0.5".
            if (ansFloat/(int)ansFloat == 1)
            {  ansBuf.append((int)ansFloat);}
            else
            {  ansBuf.append(ansFloat);}
            ansBuf.append(" HiBracket=");
            ansBuf.append(hiFloat);
        }
          if (prob.length()>0)
            {
                return "*"+prob.toString();
            }

            return ansBuf.toString();
    }

} // end ToolNNumberPanel

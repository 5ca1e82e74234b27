/*
 * Builds the results view for a letter-choice round. The constructor reads the round's fields from
 * index 20 on, places each picture and each non-letter token on a DisplayPicA, and turns each R or
 * W field into a letter block with a green or red color and an answer letter. The letter tokens
 * are then reordered through EC.getMixedArray, and their screen points go to the picture's letter
 * blocks. Toggle buttons switch the picture's display type, reviewPlayers sends the selected rows'
 * player lines to the play examine tab, and setupGraphicDisplay passes round results to the
 * picture.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.LetterToken;
import com.cyletix.common.Picture;
import com.cyletix.common.TakesHits;
import com.cyletix.common.Token;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JToggleButton;

public class ExamineRndPanelA extends ExamineRndPanel implements TakesHits
{
    Rectangle layoutArea;

    // Bottom Area of Graphic Panel made up of the following.
    ExamineRndPanelA.SymAction ERPAAction = new ExamineRndPanelA.SymAction();
    JToggleButton tbIcode = new JToggleButton("iCode");
    JToggleButton tbName = new JToggleButton("Name");
    JToggleButton tbPercent = new JToggleButton("Percent");
    ButtonGroup bg = new ButtonGroup();
    // Bottom Area of Graphic Panel made up of the above.

    DisplayPicA pic;

    // Data for distributing Ltrs on screen
    int maxLtrs;//All Ltrs
    int maxRight;
    int maxWrong;
    int maxAns;
    Point[] ltrPts;
    Color[] ltrColor;

    StringBuffer origCorrectLtrBuf;
    char[] origLtrLoc;
    char[] priorHitLtrs;

    LetterToken[] ltrTok;
    LetterToken[] rightLtrs;
    LetterToken[] wrongLtrs;

    public ExamineRndPanelA(ControlPanel cp, ExamineTabPanel etp, Round round, RoundDataLine[] rdl)
    {
        super(cp, etp, round, rdl);

        // The three toggles share bg, so only one is selected at a time; iCode starts selected,
        // and SymAction maps each one to a display type code.
        bg.add(tbIcode);
        bg.add(tbName);
        bg.add(tbPercent);
        tbIcode.setSelected(true);
        tbIcode.addActionListener(ERPAAction);
        tbName.addActionListener(ERPAAction);
        tbPercent.addActionListener(ERPAAction);

        int imageCnt = 0;
        int aLtrCnt = 0;
        int tokenCnt = 0;
        char type;

        StringBuffer tokBuf = new StringBuffer();
        StringBuffer bufAnswer = new StringBuffer("Answer= ");

        // Two loops used to initialize Round info as well as Picture Token Info.
        for (int i = 20; i < round.cnt; i++)
        {
            char c = round.fld[i].charAt(0);
            if (c == '}')
                imageCnt++;
            else
                if (c == 'R' || c == 'W')
                aLtrCnt++;
        }
        // Sized by the field count, which bounds the number of R/W letters indexed by maxLtrs.
        boolean[] isRight = new boolean[round.cnt];

        imageFileName = round.fld[20];//Should always be there, and first picture.
        D.d("ERPA.imageFileName =  " + imageFileName);

        // The first picture goes to the graphic panel with the toggles. Each later '}' field
        // replaces pic, so tokens and the final setMaxAns and setLtrBlocks calls go to whichever
        // picture is current at that point.
        pic = new DisplayPicA(this, imageFileName);
        Component[] cmp =
        { tbIcode, tbName, tbPercent };
        addGraphicPanel(pic, cmp, ERPAAction, true);

        // This will be where we will transfer Pictures and Ltr Positions to the Graphics Area.
        for (int i = 20; i < round.cnt; i++)
        {
            String next = round.fld[i];

            if (next.charAt(0) == '}')
            {
                pic = new DisplayPicA(this, next);
                placeImage(pic);
            } else
            {
                tokenCnt++;
                type = next.charAt(1);
                D.d("GameA Token-type=" + type);
                if (type == 'R')
                {
                    // maxLtrs is both the index into isRight and the letter offset. With fields R,
                    // W, R the letters are A, B, C, the answer text reads "Answer= AC" and
                    // maxRight ends at 2.
                    isRight[maxLtrs] = true;
                    bufAnswer.append((char) ('A' + maxLtrs));
                    maxRight++;
                    // Each letter entry is the current picCnt, ';', the field, a space and its
                    // letter, closed by ',' so the tokenizer below can split the entries apart.
                    tokBuf.append(picCnt + ";" + next + " " + (char) ('A' + maxLtrs) + ",");
                    maxLtrs++;
                } else
                    if (type == 'W')
                    {
                        tokBuf.append(picCnt + ";" + next + " " + (char) ('A' + maxLtrs++) + ",");
                    } else
                        pic.addToken(new Token(this, next));
            }
        }
        // The number of answers equals the number of R letters.
        maxAns = maxRight;
        pic.setMaxAns(maxAns);

        labAnswer.setText(bufAnswer.toString());

        // There is one color per letter in field order: green for R and red for W.
        ltrColor = new Color[maxLtrs];
        for (int i = 0; i < maxLtrs; i++)
        {
            if (isRight[i])
                ltrColor[i] = Color.green;
            else
                ltrColor[i] = Color.red;
        }

        StringTokenizer st = new StringTokenizer(tokBuf.toString(), ",");
        int ltrCnt = st.countTokens();
        String[] tokenData = new String[ltrCnt];
        for (int i = 0; i < ltrCnt; i++)
            tokenData[i] = st.nextToken();

        rightLtrs = new LetterToken[maxRight];
        // Every entry in tokBuf comes from an R or W field, so whatever is not right is wrong;
        // with R, W, R this gives maxWrong 1.
        maxWrong = ltrCnt - maxRight;
        wrongLtrs = new LetterToken[maxWrong];
        int ww = 0;
        int rr = 0;

        // nn is used as a reordering of 0..ltrCnt-1. Slot i takes entry nn[i] and writes its point
        // back to ltrPts[nn[i]], so points stay in field order and line up with ltrColor, while
        // the shown letters follow i.
        int[] nn = EC.getMixedArray(ltrCnt);

        ltrTok = new LetterToken[ltrCnt];
        ltrPts = new Point[ltrCnt];

        pic.createHotSpotManager(ltrCnt);
        for (int i = 0; i < ltrCnt; i++)
        {
            String s = tokenData[nn[i]];
            D.d("s  =" + s);

            StringTokenizer stTok = new StringTokenizer(s, " ");
            // Keeps only the picture prefix and the field, dropping the letter appended earlier,
            // because a new letter is assigned next.
            if (stTok.countTokens() > 2)
                s = stTok.nextToken() + " " + stTok.nextToken();

            int pos = s.indexOf(";");
            // The letter i+'A' comes from the reordered position, and setOrigLoc records the
            // field-order index nn[i].
            ltrTok[i] = (new LetterToken(this, s.substring(pos + 1) + " " + (char) (i + 'A')));
            ltrTok[i].setOrigLoc(nn[i]);
            ltrPts[nn[i]] = new Point(ltrTok[i].rectangle.x, ltrTok[i].rectangle.y);

            // The token's own isRight decides the bucket; rr and ww fill arrays sized from
            // maxRight and maxWrong.
            if (ltrTok[i].isRight())
                rightLtrs[rr++] = ltrTok[i];
            else
                wrongLtrs[ww++] = ltrTok[i];

            // A non-numeric picture prefix is caught and ignored.
            try
            {
                Integer.parseInt(s.substring(0, pos));
            } catch (NumberFormatException npe)
            {
            }
        }

        int maxDataLns = rdl.length;

        // Points and colors are both indexed in field order, so entry k belongs to the k-th R or W
        // field.
        pic.setLtrBlocks(ltrPts, ltrColor);
        repaint();

    }

    public void reviewPlayers()
    {
        D.d("ERP.reduceToNextLevel() ");
        int[] nn = table.getSelectedRows();
        int maxDataLns = nn.length;
        int playLnCnt = 0;
        for (int i = 0; i < maxDataLns; i++)
            playLnCnt += rdl[nn[i]].pmax;

        PlayerDataLineA[] pdlA = new PlayerDataLineA[playLnCnt];
        int n = 0;
        for (int i = 0; i < nn.length; i++)
            for (int j = 0; j < rdl[nn[i]].pmax; j++)
                pdlA[n++] = (PlayerDataLineA) rdl[nn[i]].getPlayerDataLine(j);

        ((ExaminePlayTabPanel) cp.eptp).addDataTabPanel(serNbr, pdlA);
        cp.goToPanel(cp.eptp);

    }

    /**
     * Writes debug output only; everything it allocates is local, so no field or display changes.
     */
    public void setLtrsOnImage()
    {
        D.d("displayTabResultsInGame TOP");
        D.d("maxDataLns =" + maxDataLns);
        D.d("maxLtrs =" + maxLtrs);
        int[][][] countByLtrByGp = new int[maxLtrs][maxDataLns][1];
        String[] ltrSelection = new String[maxDataLns];
        int ltrMax = 0;
        int arrayPtr = 0;
        int time = 0;
        int defectiveRecordCount = 0;
        int setTotTime = 0;
        int setTotPlayers = 0;
        int totPlayTime = 0;

        D.d("displayTabResultsInGame BOTTOM ");
    }

    /**
     * Picture and token hits from TakesHits are ignored in this view.
     */
    public void picHit(Picture picture, int x, int y)
    {
    }

    public void tokHit(Token token)
    {
    }

    /**
     * Shows the hit text in the bottom text area and always returns false.
     */
    public boolean txtHit(String str)
    {
        D.d("txtHit \n" + str);
        taGraphicPanBottom.setText(str);
        return false;
    }

    public void addPlayerSummaryTitle(StringBuffer buf)
    {
        buf.append("Selection");
    }

    public void setupGraphicDisplay(RoundDataLine[] rdl)
    {
        D.d("ERPA.setupGraphicDisplay()");
        pic.displayRndResults(rdl);
    }

    class SymAction implements ActionListener
    {

        public void actionPerformed(ActionEvent event)
        {
            D.d("EPPL Action ");
            Object object = event.getSource();
            if (object == tbIcode)
            {
                pic.setDisplayType('I');
            } else
                if (object == tbName)
                {
                    pic.setDisplayType('N');
                } else
                    if (object == tbPercent)
                    {
                        pic.setDisplayType('P');
                    }
        }
    }

}

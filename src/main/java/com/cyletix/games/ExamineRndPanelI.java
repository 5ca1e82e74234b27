/*
 * Builds the results view for a grid-based picture round. The constructor finds the round field
 * containing "}P" from index 20 on, sizes a DisplayPicI to its own size, builds its grid from the
 * Rows and Cols game parameters, and adds it to the graphic panel with a grid toggle and three
 * checkboxes. setupGraphicDisplay then shows either one row's panel removal sequence with its text
 * history, or hit counts over several rows. Clicking a line of that history sets the picture's
 * stop position, and reviewPlayers sends the selected rows' player lines to the play examine tab.
 */
package com.cyletix.games;

import com.cyletix.common.D;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JToggleButton;

public class ExamineRndPanelI extends ExamineRndPanel
{

    DisplayPicI pic;

    // Bottom Area of Graphic Panel made up of the following.
    ExamineRndPanelI.SymAction ERPIAction = new ExamineRndPanelI.SymAction();
    JToggleButton tbGrid = new JToggleButton("Grid");
    JCheckBox cbSeq = new JCheckBox("Sequence");
    JCheckBox cbBlock = new JCheckBox("BlockOuts");
    JCheckBox cbHitCnt = new JCheckBox("Hit Count");
    // Bottom Area of Graphic Panel made up of the above.

    public ExamineRndPanelI(ControlPanel cp, ExamineTabPanel etp, Round round, RoundDataLine[] rdl)
    {
        super(cp, etp, round, rdl);
        Component[] cmp =
        { tbGrid, cbSeq, cbBlock, cbHitCnt };

        // This will be where we will transfer the Picture to the Graphics Area.
        for (int i = 20; i < round.cnt; i++)
        {
            String next = round.fld[i];
            D.d("next  =" + next);
            // Matches "}P" anywhere in the field. Each match builds a new picture and adds a
            // graphic panel, so with several matches pic ends as the last one.
            if (next.indexOf("}P") != -1)
            {
                D.d("XXXX");

                pic = new DisplayPicI(this, next);
                Dimension dim = pic.getSize();
                // Placed at the origin, with bounds and preferred size both taken from the
                // picture's own size.
                pic.setBounds(0, 0, (int) dim.getWidth(), (int) dim.getHeight());
                pic.setPreferredSize(dim);

                // rows and cols are stored in inherited fields before the grid is built from them.
                rows = gParm.getInt("Rows");
                cols = gParm.getInt("Cols");
                pic.initGrid(rows, cols);
                addGraphicPanel(pic, cmp, ERPIAction, true);
            }
        }
        // With no matching field pic stays null, and each field from index 20 is logged with its
        // index.
        if (pic == null)
        {
            D.d(" No Pic in the Round  ");
            for (int i = 20; i < round.cnt; i++)
                D.d("" + i + "   " + round.fld[i]);
            return;
        }

    }

    /**
     * Gathers all player lines of the selected rows in selection order, casts them to
     * PlayerDataLineI, and opens them under serNbr on the play examine tab.
     */
    public void reviewPlayers()
    {
        D.d("ERP.reduceToNextLevel() ");
        int[] nn = table.getSelectedRows();
        int maxDataLns = nn.length;
        int playLnCnt = 0;
        for (int i = 0; i < maxDataLns; i++)
            playLnCnt += rdl[nn[i]].pmax;

        PlayerDataLineI[] pdlI = new PlayerDataLineI[playLnCnt];
        int n = 0;
        for (int i = 0; i < nn.length; i++)
            for (int j = 0; j < rdl[nn[i]].pmax; j++)
                pdlI[n++] = (PlayerDataLineI) rdl[nn[i]].getPlayerDataLine(j);

        ((ExaminePlayTabPanel) cp.eptp).addDataTabPanel(serNbr, pdlI);
        cp.goToPanel(cp.eptp);

    }

    public void setupGraphicDisplay(RoundDataLine[] rdl)
    {
        int maxRndDataLns = rdl.length;
        D.d("ERPI.setupGraphicDisplay   " + maxRndDataLns);
        // An empty selection leaves the display as it was.
        if (maxRndDataLns == 0)
            return;
        if (maxRndDataLns == 1)
        { // process a single selection
            // With one row, the hit count view is switched off and the row's removal sequence and
            // its text are shown. setSelected fires no ActionEvent, so SymAction does not run for
            // this change.
            cbHitCnt.setSelected(false);
            int[] panelRemovalSequence = ((RoundDataLineI) rdl[0]).getPanelRemovalSequence();
            String runningPlayHistory = ((RoundDataLineI) rdl[0]).panelRemovalSequenceText;
            D.d("runningPlayHistory   " + runningPlayHistory);
            taGraphicPanBottom.setText(runningPlayHistory);
            for (int i = 0; i < panelRemovalSequence.length; i++)
                D.d("ERPI.panelRemovalSequence[i] = " + panelRemovalSequence[i]);
            pic.setPanelRemovalSequence(panelRemovalSequence);
            return;
        } else
        { // process multiple selections ...
            D.d("ERPI.setupGraphicDisplay MultipleSelections  ");
            // Several rows are passed together to the picture as hit counts, and the single-row
            // history text is cleared.
            pic.setPanelHitCnt(rdl);
            // clear the running history TextArea
            taGraphicPanBottom.setText("");
        }
    }

    /**
     * The line number clicked in the history text becomes the picture's stop position.
     */
    public void taGraphicPanBottomHit(int lineNbr)
    {
        D.d("EP.taGraphicPanBottomHit = " + lineNbr);
        pic.setPanelStopPosition(lineNbr);
    }

    class SymAction implements ActionListener
    {

        /**
         * Each control passes its own selected state to the matching picture setting.
         */
        public void actionPerformed(ActionEvent event)
        {
            Object object = event.getSource();
            if (object == tbGrid)
            {
                pic.setGrid(tbGrid.isSelected());
            } else
                if (object == cbSeq)
                {
                    pic.setDisplaySeq(cbSeq.isSelected());
                } else
                    if (object == cbBlock)
                    {
                        pic.setDisplayBlocks(cbBlock.isSelected());
                    } else
                        if (object == cbHitCnt)
                        {
                            // clear the other display options
                            cbSeq.setSelected(false);
                            // Neither setSelected call fires an ActionEvent, so this listener does
                            // not call setDisplaySeq or setDisplayBlocks for them; the picture
                            // only receives the hit count state.
                            cbBlock.setSelected(false);
                            pic.setDisplayHitCnt(cbHitCnt.isSelected());
                        }
        }
    }

}

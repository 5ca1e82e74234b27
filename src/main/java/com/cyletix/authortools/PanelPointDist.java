/*
 * Shows radio buttons for point-distribution patterns, plus Custom with a text field, and sends
 * the chosen pattern string to the owning ToolQ through setPointDistribution when a button is
 * clicked. Each preset's button text is the dot-separated value that gets sent, so ptAwdTxt is
 * both the labels and the data. getPtDist reads the current choice without waiting for an event.
 * The two set methods push a fixed preset or the custom text on demand.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;

import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class PanelPointDist extends JPanel {
   /**
    * Parallel to ptAwdTxt by index; when built for a procedure round, slot 0 is never created and
    * stays null, which is why the loops below check for null.
    */
   JRadioButton[] rbPtAwd;

   ButtonGroup bgPtAwd = new ButtonGroup();
   JLabel labPtFac = new JLabel("Point Distribution");

   String[] ptAwdTxt = {"Round Default", "5.5.5.5.5", "10.10.10.10", "20.20.20.20.20", "5.10.35.50.100", "5.10.20.40.80", "4.8.16.32.64", "8.16.32.64.128", "16.32.64.128.256", "Custom"};

   JTextField tfCustom = new JTextField();
   SymAction  RbPointHit = new SymAction();
   ToolQ           toolQ;
   Insets zeroInset = new Insets(0,0,0,0);
   //============================================================================================
   public PanelPointDist(ToolQ theToolQ, boolean forProcRnd) {
      this.toolQ = theToolQ;
      setSize(toolQ.widthOfPanLeft, 90);

      int cnt = ptAwdTxt.length;
      rbPtAwd = new JRadioButton[cnt];

      tfCustom.setToolTipText("Place points for 1, 2, 3... answers. i.e. 30.50.100. Points are cumulative. i.e. 2 answers and 5.15.30 = 20 Pts, 3ans = 50 Pts");

      labPtFac.setFont(new Font("Dialog", Font.BOLD, 12));
      labPtFac.setToolTipText("Place points for 1, 2, 3... answers. i.e. 30.50.100. Points are cumulative. i.e. 2 answers and 5.15.30 = 20 Pts, 3ans = 50 Pts");
      add(labPtFac);

      // Procedure rounds start the loop at 1, dropping the "Round Default" option and leaving nine
      // buttons for the nine-row grid.
      int strrtPt = 0;
      if (forProcRnd) {
         strrtPt = 1;
         setLayout(new GridLayout(9,1));
      }
      else {
         setLayout(new GridLayout(6,2));
      }

      for (int i = strrtPt; i < cnt; i++) {
         rbPtAwd[i] = new JRadioButton(ptAwdTxt[i]);
         rbPtAwd[i].addActionListener(RbPointHit);
         rbPtAwd[i].setMargin(zeroInset);
         add(rbPtAwd[i]);
         bgPtAwd.add(rbPtAwd[i]);
      }
      // Index 4 is "5.10.35.50.100", present in both modes; setSelected fires no ActionEvent, so
      // ToolQ is not told until a button is clicked.
      rbPtAwd[4].setSelected(true);
      add(tfCustom);
   }//=============================================================================================
   public void setDefaultPtDistribution() {
      D.d("PPD.setDefaultPtDistribution() ");
      // Index 3 is the "20.20.20.20.20" preset, whichever button is selected.
      toolQ.setPointDistribution(rbPtAwd[3].getText());
   }
   //=============================================================================================
   public void setCustomPtDistribution() {
      D.d("PPD.setDefaultPtDistribution() ");
      toolQ.setPointDistribution(tfCustom.getText());
   }
   //=============================================================================================
   public String getPtDist() {
      for (int i = 0; i < rbPtAwd.length; i++) {
         if (rbPtAwd[i] != null && rbPtAwd[i].isSelected()) {
            if (rbPtAwd[i].getText().equalsIgnoreCase("Custom"))return (tfCustom.getText());
            D.d(" getPtDist()= "+rbPtAwd[i].getText());
            return (rbPtAwd[i].getText());
         }
      }
      // Reached only when no button in the group is selected.
      return ("1");
   }
   //=============================================================================================
   class SymAction implements ActionListener {

       public void actionPerformed(ActionEvent eveAWT) {
         // Index 9 is Custom; its text field is read at the moment of the click, so later edits
         // reach ToolQ only on the next click or a setCustomPtDistribution call.
         if (rbPtAwd[9].isSelected()) {
            setCustomPtDistribution();
         }
         else {
            for (int i = 0; i < rbPtAwd.length; i++) {
               if (rbPtAwd[i] != null && rbPtAwd[i].isSelected()) {
                  toolQ.setPointDistribution(rbPtAwd[i].getText());
               }
            }
         }
       }
    }//====================================================================================================
}

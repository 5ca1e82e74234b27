/*
 * Gives the user a text area and a row of buttons for reshaping delimited text, for example so it
 * can be pasted into a spreadsheet. All buttons share one SymAction listener, which compares the
 * event source against each button and then either swaps one delimiter character for another
 * across the whole text or calls a helper that rewrites it. Each operation reads the full text
 * area, transforms it and writes the result back, so any selection or caret position is lost.
 * Field removal takes its field number from the adjacent combo box, and line counting reports
 * through a dialog reached via the SetMakerPanel given to the constructor.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringComboBoxModel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** This is a panel holding a text area used to insert or display data.  It contains
 * a few buttons or control with which to manipulate the data.  Used to transfer
 * data to a spreadsheet.
 *
 */
public class ScratchPadPanel extends JPanel
{
   JTextArea taMain = new JTextArea();
   JScrollPane spMain = new JScrollPane();
   JPanel panButtons = new JPanel();
   JButton butSelectAll = new JButton("Select All");
   JButton butCommaToTab = new JButton("Comma > Tab");
   JButton butColonToTab = new JButton("Colon > Tab");
   JButton butTabToComma = new JButton("Tab > Comma");
   JButton butSemiColonToTab = new JButton("SemiColon > Tab");
   JButton butRemoveFld = new JButton("Remove Fld");
   JButton butChangeSpacingsToComma = new JButton("Space > ,");
   JButton butCountLines = new JButton("Count Lines");
   JComboBox comboxFldToRemove = new JComboBox();
   EDGStringComboBoxModel scbmFldToRemove = new EDGStringComboBoxModel();

   SymAction lSymAction = new SymAction();

   SetMakerPanel smp;
   SetAssemblyPanel sap;
   /**
    * The SetMakerPanel is used only by countLines, which reaches its dialog through smp.cp, so smp
    * and that field must be non-null before Count Lines is pressed.
    */
   public ScratchPadPanel(SetMakerPanel smp)
   {
     this.smp = smp;

     this.setLayout(new BorderLayout());

     this.add(panButtons, BorderLayout.NORTH);

     this.add(spMain, BorderLayout.CENTER);
     spMain.getViewport().add(taMain);

     panButtons.add(butSelectAll);
     butSelectAll.setToolTipText("Select all text in the above text Area.");
     butSelectAll.addActionListener(lSymAction);

     panButtons.add(butCommaToTab);
     butCommaToTab.setToolTipText("Changes all the Commas to Tabs to allow transfer to a Spreadsheet.");
     butCommaToTab.addActionListener(lSymAction);

     panButtons.add(butChangeSpacingsToComma);
     butChangeSpacingsToComma.setToolTipText("Changes spacing format of DownLoad Rnds etc to CSV fields.");
     butChangeSpacingsToComma.addActionListener(lSymAction);

     panButtons.add(butColonToTab);
     butColonToTab.setToolTipText("Changes all the Colons to Tabs to allow transfer to a Spreadsheet.");
     butColonToTab.addActionListener(lSymAction);

     panButtons.add(butCountLines);
     butCountLines.setToolTipText("Count the number of lines displayed.");
     butCountLines.addActionListener(lSymAction);

     panButtons.add(butTabToComma);
     butTabToComma.setToolTipText("Changes all the tabs to Commas");
     butTabToComma.addActionListener(lSymAction);

     panButtons.add(butSemiColonToTab);
     butSemiColonToTab.setToolTipText("Changes all the SemiColons to Tabs to allow transfer to a Spreadsheet.");
     butSemiColonToTab.addActionListener(lSymAction);

     panButtons.add(butRemoveFld);
     butRemoveFld.setToolTipText("Remove the field indicated on the Right.  The SerNbr is field Zero.");
     butRemoveFld.addActionListener(lSymAction);

     panButtons.add(comboxFldToRemove);
     comboxFldToRemove.setToolTipText("The Number of the Field to remove. The SerNbr is field Zero.");
     scbmFldToRemove.setItems(EC.stringOfNumbers1To10);
     comboxFldToRemove.setModel(scbmFldToRemove);



      }


   /**
    * Replaces the whole text and selects it, so the inserted data is ready to copy at once.
    */
   public void insertText(String s)
   {
      taMain.setText(s);
      taMain.selectAll();
   }

   private void x()
   {

   }

    private void removeFld()
    {
       D.d(" removeFld() = " + comboxFldToRemove.getSelectedIndex());
       String s = taMain.getText();
       boolean wasTabs = false;
       // Text with no comma is treated as tab separated and turned into commas so the same CSV
       // handling works on it; wasTabs is also set when the text has no tabs at all.
       if(s.indexOf(',') < 0)   // then no commas
       {
         wasTabs = true;
         s = s.replace('\t', ',');
       }
       CSVLine[] csv = EC.getCSVArrayFmRtnSeparatedString(s);
       D.d("csv[0].toNumberedLine()  = " + csv[0].toNumberedLine());
       // Combo entry i is labelled i + 1 and removes that field number; -1 means nothing is selected.
       int fld = comboxFldToRemove.getSelectedIndex();
       // The fld < 0 test keeps the no-selection value -1 from being shifted to 0.
       EC.removeAFldFmCSVArray(csv, fld < 0 ? fld : fld + 1);
       // Converts commas back to tabs, so tab-separated input comes out tab separated.
       if(wasTabs)
         taMain.setText(EC.getStringFromCSVArray(csv).replace(',','\t'));
       else
         taMain.setText(EC.getStringFromCSVArray(csv));
     }


   private void selectAllTheText()
   {
     D.d(" selectAllTheText( = ");
     taMain.selectAll();

   }

   private void countLines()
   {
     String s = taMain.getText();
     // The count is the length of the array returned for the text, so whether blank or trailing
     // lines are counted depends on that split.
     String[] ss = EC.getStringArrayFmRtnSeparatedString(s);
     int n = ss.length;
     smp.cp.cyletixDialog.setTextAndShow("The line Count is : " + n);
   }

   private void changeSpacingsToComma()
   {
    String[] ss = EC.getStringArrayFmRtnSeparatedString(taMain.getText());
    StringBuffer buf = new StringBuffer();
    // Each line is converted on its own and ended with '\n', so the result always ends in a
    // newline, even when the original text did not.
    for (int i = 0; i < ss.length; i++)
    {
      CSVLine csv = EC.getCSVLineFmDisplayLine(ss[i],0);
      buf.append(csv.toLine());
      buf.append('\n');
    }
    taMain.setText(buf.toString());
   }
   class SymAction implements ActionListener
   {
     public void actionPerformed(ActionEvent event)
     {
       // Dispatch is by object identity against the button fields, so a new button also needs a
       // branch here or its clicks are ignored; the combo box has no listener and only supplies
       // removeFld's index.
       Object object = event.getSource();
       if(object == butSelectAll)
         selectAllTheText();
       else if( object == butCommaToTab)
         taMain.setText(taMain.getText().replace(',','\t'));
       else if( object == butColonToTab)
         taMain.setText(taMain.getText().replace(':','\t'));
       else if( object == butSemiColonToTab)
         taMain.setText(taMain.getText().replace(';','\t'));
      else if( object == butTabToComma)
      {
        D.d(" butTabToComma = ");
        taMain.setText(taMain.getText().replace('\t',','));
       }
      else if( object == butChangeSpacingsToComma)
      {
        D.d(" butChangeSpacingsToComma = ");
        changeSpacingsToComma();
      }
      else if(object == butCountLines)
         countLines();
      else if (object == butRemoveFld)
         removeFld();


          }
   }


}

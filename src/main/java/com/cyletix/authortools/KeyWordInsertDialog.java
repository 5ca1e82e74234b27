/*
 * A key-word picker dialog. Get Suggestions asks the active tool (base.toolInUse) for its
 * suggested key words and shows each word as a clickable label in the central panel. Clicking a
 * label sends the cleaned word back to that tool's key-word field. The lab array and kwLabCnt are
 * the shared state: clearKWArea empties the previous set before insertKWLabels fills it again from
 * index 0. Close hides the dialog and may switch the main tab. The two tool-specific buttons pass
 * 'A' or 'B' to insertGameSpecificWordsIntoKWField.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class KeyWordInsertDialog extends JDialog {
  JPanel panKWSelArea = new JPanel();
  JPanel panTop   = new JPanel();
  JButton butGetSuggestions    = new JButton("Get Suggestions");
  JButton butClose = new JButton("Close");
  JButton butGameSpecificWordsA = new JButton("AA");
  JButton butGameSpecificWordsB = new JButton("BB");
  AuthorToolsBase base;
  boolean firstTime;
  /**
   * Slots 0 to kwLabCnt-1 hold the labels from the latest fill; the next fill reuses the slots
   * starting from index 0.
   */
  JLabel [] lab = new JLabel[100];
  int kwLabCnt;
  Font f = new Font("MonoSpaced", Font.PLAIN, 14);
  
  public KeyWordInsertDialog(AuthorToolsBase base)  {
    this.base = base;
    setTitle("Key Word Tool");
    setSize(400,300);
    setVisible(false);
    this.setLocation(300, 150);
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add("North", panTop);
    panTop.setToolTipText("For Double Words: click on the 1st ltr of the First & the last letter of the last");
    getContentPane().add("Center", panKWSelArea);
    panTop.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
    panTop.add(butGetSuggestions);
      butGetSuggestions.setBackground(Color.magenta);
    panTop.add(butClose);
    butClose.setBackground(Color.magenta);
    panTop.add(butGameSpecificWordsA);
    panTop.add(butGameSpecificWordsB);
    panKWSelArea.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
    panKWSelArea.setBackground(new Color(250,248,209));

    // === Window Events ====================
    SymWindow aSymWindow = new SymWindow();
    this.addWindowListener(aSymWindow);
    
    // === Button Events ====================
    SymAction lSymAction = new SymAction();
    butGetSuggestions.addActionListener(lSymAction);
    butClose.addActionListener(lSymAction);
    butGameSpecificWordsA.addActionListener(lSymAction);
    butGameSpecificWordsB.addActionListener(lSymAction);
    
    // === MOUSE ===
    aSymMouse = new SymMouse();
  }

  private void hideMe() {
    setVisible(false);
  }

  // === Window Events ========================
  class SymWindow extends java.awt.event.WindowAdapter {
    public void windowClosing(java.awt.event.WindowEvent event) {
      Object object = event.getSource();
    }
  }

  public void getSuggestions() {
    D.d("getSuggestions() ");
    // Commas become spaces so that a comma-separated suggestion list splits into words in
    // insertKWLabels; the old labels are hidden first.
    String s = base.toolInUse.getSuggestedKeyWords().replace(',', ' ');
    clearKWArea();
    insertKWLabels(s);
  }

  public void insertToolSpecificButton(String butTitle, String butToolTip) {
  }  

  public void insertKWLabels(String ss) {
    D.d("insertKWLabels() Top "+ss);
    String w;
    // The default StringTokenizer delimiters split on spaces, tabs and line breaks. A multi-word
    // entry therefore has to arrive joined by underscores, which are turned back into spaces
    // below, so high_school shows as one label, high school.
    StringTokenizer st = new StringTokenizer(ss);
    String [] s = new String[st.countTokens()];
    kwLabCnt = 0;
    while (st.hasMoreTokens()) {
      w = st.nextToken();
      w = w.replace('_', ' ');
      w = w.toLowerCase();
      boolean skip = false;
      // A word that matches any exclusion-list entry, ignoring case, gets no label.
      for(int i=0; i<EC.keyWordExclusionList.length; i++ ) {
        if( w.equalsIgnoreCase( EC.keyWordExclusionList[i] ) ) {
          skip = true;
          break;
        }
      }
      if( !skip ) {
        lab[kwLabCnt] = new JLabel(w);
        lab[kwLabCnt].setFont(f);
        panKWSelArea.add(lab[kwLabCnt]);
        lab[kwLabCnt].addMouseListener(aSymMouse);
        kwLabCnt++;

        // A word ending in s gets a second label with that letter dropped, so cats yields both
        // cats and cat. One token can therefore add two labels.
        if( w.endsWith("s") || w.endsWith("S"))  {
          String singleWord =  w.substring(0, w.length() - 1);
          lab[kwLabCnt] = new JLabel(singleWord);
          lab[kwLabCnt].setFont(f);
          panKWSelArea.add(lab[kwLabCnt]);
          lab[kwLabCnt].addMouseListener(aSymMouse);
          kwLabCnt++;
        }
    
      }
      // This is checked after each token. A token that starts at a count of 98 and adds two labels
      // ends at 100, the array's length, so no index goes past 99.
      if(kwLabCnt >= 99 ) break;
    }
    // Positions the labels that were just added.
    panKWSelArea.doLayout();
    D.d("insertKWLabels() Bottom kwLabCnt= "+kwLabCnt);
  }
    
  private void clearKWArea() {
    // Each label is hidden and its slot set to null rather than removed from the panel; the catch
    // covers slots that are already null.
    for(int i=0; i<kwLabCnt; i++) {
      try {
        lab[i].setVisible(false);
        lab[i] = null;
      }
      catch(NullPointerException e1) {}
    }
  }
    
    SymMouse aSymMouse;
    class SymMouse extends java.awt.event.MouseAdapter {
      public void mouseClicked(java.awt.event.MouseEvent event)  {
        Object object = event.getSource();
        if( object instanceof JLabel) {
          // Punctuation, the typographic apostrophe (char 8217), quotes, parentheses and
          // apostrophes are turned into spaces and then trimmed from the ends, so (cats) gives
          // cats.
          String theWord = EC.stripPuncMarks( ((JLabel)object).getText() );
          theWord = theWord.replace((char)8217, ' ').replace('\"', ' ').replace(')', ' ').replace('(', ' ').replace('\'', ' ');
          theWord = theWord.toLowerCase().trim();
          D.d("event.getX()  = "+event.getX());
          // A click within 10 pixels of the label's left edge (its first letter) appends the word
          // plus a space, so the next clicked word joins it. A click elsewhere closes the key word
          // with a semicolon: high clicked at x 4, then school at x 30, gives high school;.
          if(event.getX() < 10) {
            base.toolInUse.addToKWFld(theWord+" ");
          }
          else {
            base.toolInUse.addToKWFld(theWord+";");
          }
        }
      }
    }
    
    public void setToolSpecificButton(String s, String toolTip ) {
      // Only button A is relabelled; button B keeps its text.
      butGameSpecificWordsA.setText(s);
      butGameSpecificWordsA.setToolTipText(toolTip);
    }

    // === Button Events ========================
class SymAction implements ActionListener {
	public void actionPerformed(ActionEvent event) {
		Object object = event.getSource();
		if (object == butGetSuggestions) 
		  getSuggestions();
		if( object == butClose ) {
		  hideMe();
		  // After the dialog hides, an empty code field sends the main tab pane to the
		  // insert-codes tool.
		  if("".equals(base.toolInUse.tfCode.getText())) {
		    base.tPanMain.setSelectedComponent(base.toolInsertCodes);
      }
    }
    if( object == butGameSpecificWordsA ) 
      base.toolInUse.insertGameSpecificWordsIntoKWField('A');

    if( object == butGameSpecificWordsB ) 
      base.toolInUse.insertGameSpecificWordsIntoKWField('B');
    
	}
} 
}

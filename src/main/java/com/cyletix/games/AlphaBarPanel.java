/*
 * Shows a row of 26 letter buttons, A to Z, from which a player picks an answer out of lists read
 * from a server text file. setAnswer splits its line into a file name and the right answer and
 * calls loadFile, which keeps the file's lines and the per-letter entries of its second line.
 * Clicking a letter fills the shared AnswerDialog with that letter's lines, and the choice comes
 * back through rtnAns, which tells the HasAlphabar owner whether it matched. In teacher mode,
 * lines above and below the buttons mark the answer's first two letters.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGError;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AlphaBarPanel extends JPanel {
  JButton[]   butAlpha  = new JButton[26];
  JPanel      panAlphaBut  = new JPanel();
  JLabel     labAZ = new JLabel();
  /**
   * Entries of the form "letter start count" from the file's second line; letter i (A is 0) reads
   * entry i+1, and start is a line index into arrayOfAnsAtoZ.
   */
  String[]    coordOfAtoZ = new String[27];
  String[]   toolText = new String[26];
 public String theAnswer;
 public String resLibrary;
  Color bgColor = Color.yellow;
  String[] arrayOfAnsAtoZ, answersForToolText = new String[26];
  String answerInfo;
  ControlPanel cp;
  public AnswerDialog ad;
  HasAlphabar hasAlphabar;
  TeacherLine teacherHLineT; //teacher dots horiz line
  TeacherLine teacherHLineB; //teacher dots horiz line
  AnAction anAction = new AnAction();
  boolean butBarIsLoaded = false;
  boolean ansFileIsLoaded = false;
  public String theAnswerFile;
  int panelWidth = 640;
  int alphaButPanHeight = 24;
  int teacherPanHeightHeight = 2;

  public AlphaBarPanel(ControlPanel cp, String resLibrary, HasAlphabar ha, String answerInfo){
     D.d("AlphaBarPanel()   "+ resLibrary);

    this.resLibrary = resLibrary;
    this.cp = cp;
    this.answerInfo = answerInfo;
    hasAlphabar = ha;
    //add before button addition
    setLayout(null);//must do this.
    setBackground(bgColor);
    setSize(panelWidth, alphaButPanHeight);
    ad = new AnswerDialog(this, true);

    createAlphaButtonPanel();
    setupTeacherMode();

  }

  private void createAlphaButtonPanel(){
    D.d(" createAlphaButtonPanel (theAnswer == null)= "+(theAnswer == null));

    panAlphaBut.setLayout(new GridLayout(1,26));
    panAlphaBut.setBackground(bgColor);
    Insets inset = new Insets(0,0,0,0);
    for (int i = 0; i < 26; i++){
      char c = (char)(i+65);
      butAlpha[i] = new JButton(""+c );
      butAlpha[i].setFont(new Font("MonoSpaced", Font.BOLD, 12));
      butAlpha[i].setMargin(inset);
      panAlphaBut.add(butAlpha[i]);
      butAlpha[i].addActionListener(anAction);
    }
    panAlphaBut.setBounds(0, teacherPanHeightHeight, panelWidth, alphaButPanHeight);
    add(panAlphaBut);
    butBarIsLoaded = true;
  }

  /**
   * Sets each button's tooltip to a comma list of its answers, taken from the entries loadFile
   * stored, so it must run after loadFile; numbers that fail to parse leave count 0 and the
   * no-items text.
   */
  public void addToolTexToButtons(){
    try{
    for (int i = 0; i < 27; i++){
      StringTokenizer coordParts = new StringTokenizer(coordOfAtoZ[i+1]); //skip the letter
          coordParts.nextToken();
      int strt=1, cnt=0;
      try {
	strt = new Integer(coordParts.nextToken()).intValue(); //location in the answer file
        cnt = new Integer(coordParts.nextToken()).intValue(); //number of answers
      }
      catch(NumberFormatException nfe) {D.d("addToolTexToButtons()  NFE "+ coordOfAtoZ[i+1]);}
      StringBuffer buf = new StringBuffer();
        if (strt == 0) strt = 1;
        if (cnt == 0) buf.append("No items for this letter.");
        else {
			try {
        	for (int j = strt; j < strt+cnt; j++)
        		buf.append(arrayOfAnsAtoZ[j] + ", ");
        	}
        	catch(ArrayIndexOutOfBoundsException aiooE){
        		EDGError.recordProb(1, "AlphaBarPanel.showAnsDialog "+ i, "There was a problem getting the Answer List.");
        		}
		}
	butAlpha[i].setToolTipText(buf.toString());
     }//end for
    }//end try
    catch(ArrayIndexOutOfBoundsException e){D.d("addToolTexToButtons() AIOOBE  "); }
 }
 public void setupTeacherMode(){
    teacherHLineT = new TeacherLine('H');
    teacherHLineT.setBounds(0,0, panelWidth, teacherPanHeightHeight);
    D.d(" teacherHLineT.getBounds()  "+teacherHLineT.getBounds());
    add(teacherHLineT);
    teacherHLineB = new TeacherLine('H');
    teacherHLineB.setBounds(0, teacherPanHeightHeight+alphaButPanHeight, panelWidth, teacherPanHeightHeight);
    D.d(" teacherHLineB.getBounds()=  "+teacherHLineB.getBounds());
    add(teacherHLineB);
  }

  /**
   * Dots the top line over the answer's first letter and the bottom line under its second. Half a
   * button is 640/52 = 12 pixels, so letter n sits at 12*(2n+1): for "CAT", C gives x 60 and A
   * gives x 12.
   */
  public void setDots(String theAnswer){
    int widthOfHalfButton = (panelWidth/52);
    try{
     char firstChar = Character.toUpperCase(theAnswer.charAt(0));
     int n = firstChar - 65;
     int x = (widthOfHalfButton*(2*n+1));
     teacherHLineT.setDot(x);
     char secondChar = Character.toUpperCase(theAnswer.charAt(1));
     n = secondChar - 65;
     x = (widthOfHalfButton*(2*n+1));
     teacherHLineB.setDot(x);
    }catch(NullPointerException npe){D.d("ABP  setTeacherDots() "+npe); }
  }

  /**
   * For "animals.txt CAT", the file is "animals.txt" and the answer is "CAT". With no space it
   * returns false without loading; a failed download throws from loadFile instead.
   */
  public boolean setAnswer(String answerLine) throws GameConstructionException{
    D.d("setAnswer = " + answerLine);
    int pos = answerLine.indexOf(' ');
    if (pos == -1) return false;
    theAnswerFile = answerLine.substring(0, pos);
    theAnswer = answerLine.substring(pos+1);
        if(loadFile(theAnswerFile)) {//load the answerFile here with fully qualified name
            if (cp.teacherMode) setDots(theAnswer);
                return true;
        }
    return false;
  }

  public String getAnswer(){
    D.d("ABP getAnswer()  "+theAnswer);
    return "\nThe answer is: "+theAnswer+"\n";
  }

  // Loads the answer file; its second line holds the comma separated
  // start/count entries for each letter.
  public boolean loadFile(String fileName) throws GameConstructionException
  {
      D.d("loadFile()  " +fileName);
        
        String theFile = EC.getTextFromServer("GetResFromServer", fileName);
        D.d(" theFile= " +theFile);
        // An empty string counts as a failed download and aborts game construction.
        if(theFile.length() == 0) throw new GameConstructionException(0, fileName, "File Download Problem.");
        arrayOfAnsAtoZ = EC.getStringArrayFmString(theFile,"\n");
        D.d("arrayOfAnsAtoZ.length= "+arrayOfAnsAtoZ.length);
        // Index 1, the second line, holds the per-letter entries, so the file needs at least two
        // lines.
        StringTokenizer ptr = new StringTokenizer(arrayOfAnsAtoZ[1],",");
        int k = 0;
        int runningCount = 0;
        try{
            while(ptr.hasMoreTokens()){

            String token = ptr.nextToken();
            D.d(" ptr.nextToken()=  " + token);

            // Once there are more than 27 entries, the catch below stops reading, and the file
            // still counts as loaded.
            coordOfAtoZ[k++] = token;
          }//end while
        }//end try
        catch(ArrayIndexOutOfBoundsException e){D.d(" loadFile  " +e);}
        return true;
  }

  public void hideAnsDialog(){ ad.setVisible(false);}

  /**
   * Fills the dialog with the clicked letter's answer lines and shows it at 200,200. A bad line
   * index is recorded through EDGError, and the list copied so far is still set.
   */
  private void showButAnsDialog(char c){
       int ltrNbr = c - 65;//subtracting 65('A') gives the index into the arrays below.
       D.d(" showButAnsDialog "+c+"  "+ltrNbr + "  + coordOfAtoZ[ltrNbr]= " + coordOfAtoZ[ltrNbr]);
       StringTokenizer coordParts = new StringTokenizer(coordOfAtoZ[ltrNbr+1]); //skip the letter
      coordParts.nextToken();
       int strt=0, cnt=0;
       try {
	strt = new Integer(coordParts.nextToken()).intValue() ; //location in the answer file
        cnt = new Integer(coordParts.nextToken()).intValue(); //number of answers
      }
      catch(NumberFormatException nfe) {D.d("NFE  showButAnsDialog "+ coordOfAtoZ[ltrNbr]);}
       // Equal start and count, as in "X 0 0", is the no-answer case; otherwise a start of 0 is
       // moved to 1, as in the tooltips.
       if (strt == cnt)  ad.slmMain.addElement("No items for that letter.");
        else if (strt == 0) strt = 1;
       String[] theList = new String[cnt];
       int n = 0;
       try{
       for (int i = strt; i < strt + cnt; i++)
                    theList[n++] = arrayOfAnsAtoZ[i];
       }
        catch(ArrayIndexOutOfBoundsException aiooE){
                EDGError.recordProb(1, "AlphaBarPanel.showAnsDialog "+ c, "There was a problem getting the Answer List.");
        }
         ad.slmMain.setItems(theList);
         ad.setLocation(200 , 200);
         ad.setVisible(true);
         D.d( " getDotLoc()=  "+ teacherHLineT.getDotLoc());
  }

  /**
   * Draws up to arrayOfAnsAtoZ.length random lines and keeps the first that differs, ignoring
   * case, from the right answer; if all of them match, the last draw is used anyway. rtnAns then
   * reports the pick to the owner.
   */
  public void selectAWrongAnswer(Random rnd){
    int n = 1;
    for (int i =0; i< arrayOfAnsAtoZ.length; i++){
        n = rnd.nextInt(arrayOfAnsAtoZ.length);
        D.d("n  = "+ n);
       if (!arrayOfAnsAtoZ[n].equalsIgnoreCase(theAnswer)) break;
    }// bottom of for loop
    rtnAns(arrayOfAnsAtoZ[n]);
  }

  public void selectRightAnswer(){rtnAns(theAnswer);};

  /**
   * Keeps only the text between '[' and the last character, so "Cat [CAT]" becomes "CAT"; a '[' at
   * index 0 is left in. The case-sensitive result against theAnswer goes to the HasAlphabar owner,
   * and a null, as from an empty dialog selection, reports nothing.
   */
  public boolean rtnAns(String ans){
    if(ans != null){
        D.d("  theAnswer= "+theAnswer +" ans  "+ ans);
       int n = ans.indexOf("[");//keep only the text inside the brackets.
       if (n > 0) ans = ans.substring(n+1, ans.length()-1);
       if(ans.compareTo(theAnswer)==0) hasAlphabar.dialogAnswerWas(true, ans);
       else hasAlphabar.dialogAnswerWas(false, ans);
    }
   return true;
  }

  /**
   * Shared by all 26 buttons; the letter is read back from the clicked button's text.
   */
  class AnAction implements ActionListener {
      public void actionPerformed(ActionEvent ae){
       Object src = ae.getSource();
        String actText = ((JButton)src).getText();
       char c = actText.charAt(0);
       D.d("Button =   "+c);
       showButAnsDialog(c);
    }
  }

  public String copyRight() {return "Copyright 2020 by Alex Sample of Sampleville, California, USA, All rights reserved World Wide. author@mail.example";}
}

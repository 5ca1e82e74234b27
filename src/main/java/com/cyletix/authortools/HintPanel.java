/*
 * Palette where hints are typed one per line and converted to and from a single string. getText
 * encodes the lines as "{H-" followed by the lines joined with ';', and setHints reverses it, so
 * "A\nB" becomes "{H-A;B" and back. getHintCount counts the non-empty lines.
 */
package com.cyletix.authortools;

import java.awt.Color;
import java.awt.Font;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class HintPanel  extends MovablePalette{

  String copyRight = "Copyright 2021 by Alex Sample of Exampleton, Sample State, Nowhere, All rights reserved World Wide. author@mail.example" ;

	JLabel labHints;
	JTextArea taHints;
	JButton butHintOK;

  public HintPanel(Tool tool) {
    super(tool) ;

    labHints = new JLabel();
		taHints = new JTextArea();
		butHintOK = new JButton();

		border.setTitle("Hints");
		setLayout(null);
		setBackground(Color.yellow);
		setSize(96,120);

		labHints.setHorizontalAlignment(SwingConstants.CENTER);
		labHints.setText("One Hint Per Line");
		add(labHints);
		labHints.setFont(new Font("Dialog", Font.BOLD, 10));
		labHints.setBounds(1,14,96,15);

		add(taHints);
		taHints.setFont(new Font("SansSerif", Font.PLAIN, 10));
		taHints.setBounds(3,30,90,200);




  }

  //  Expects the "{H-" prefix followed by ';'-separated hints
  public void setHints(String hints) {
    // substring(3) drops the "{H-" after ';' is swapped for newline. A string under three
    // characters throws StringIndexOutOfBoundsException, and a ';' typed inside a hint comes back
    // as a line break.
    taHints.setText(hints.replace(';','\n').substring(3));
  }

  public void addTestData() {
    // Three blank lines then three hints, so getHintCount gives 3 and getText gives
    // "{H-;;;ABC;123;XYZ".
    taHints.setText("\n\n\nABC\n123\nXYZ");
  }

  public String getText() {
    String theText = taHints.getText();
    // Empty text gives "" with no "{H-" prefix.
    if ( theText.isEmpty()) {
      return "";
    }else{
      StringBuffer buf = new StringBuffer("{H-");
      buf.append(theText.replace('\n',';'));
      return buf.toString() ;
    }
  }

  public void reset(){
    taHints.setText("");
  }

  public int getHintCount(){
    String theText = taHints.getText();
    if ( theText.length() == 0) {
      return 0;
    }else {
      // Counts non-empty lines, so "two words" on one line counts as 1 and blank lines
      // count as 0.
      StringTokenizer st = new StringTokenizer(theText, "\n");
      return st.countTokens();
    }
  }
}

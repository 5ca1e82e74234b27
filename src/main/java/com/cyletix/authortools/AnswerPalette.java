/*
 * Holds the current answer for an item being authored: the answer text plus the database, path and
 * file name of the resource it came from. setAnswer and postUpAnswer fill the fields, reset clears
 * them, and getAnswer joins them back into one }A. reference followed by the answer. Clicking the
 * Answer label, or Ctrl-clicking the Get Answer button, loads a fixed test answer. A plain click
 * on the button opens the answer dialog held by tool.base. The file name field stays editable,
 * while the other three are disabled and drawn in black.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.Resource;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

 public class AnswerPalette extends MovablePalette
{ String copyRight = "Copyright 2023 by "	
  +"Alex Sample of Sampleton, USA, "
  +"All rights reserved World Wide. alex@sample.example";
JButton butGetAnswer = new JButton();
JLabel labDB = new JLabel();
JTextField tfDB = new JTextField();
JLabel labAnswer = new JLabel();
JTextField tfAnswer = new JTextField();
JLabel labPath = new JLabel();
JTextField tfPath = new JTextField();
JLabel labFileName = new JLabel();
JTextField tfFileName = new JTextField();
/**
 * The resource behind the current answer; reset sets it to null.
 */
Resource res;
String theAnswer;
String resFileName;
int clickCounter;
SymMouse aSymMouse = new SymMouse();

public AnswerPalette(Tool toolLWW) {
	super (toolLWW);
   	border.setTitle ("The Answer");
	// With a null layout, every component below is placed by setBounds inside the 96 by 171 panel.
	setLayout (null);
	setBackground (Color.yellow);
	setSize (96,171);	 
	butGetAnswer.setText ("Get Answer");
	butGetAnswer.setActionCommand ("Get Answer");
	butGetAnswer.setToolTipText("Use this to get the Answer Dialog");		
	add (butGetAnswer);
	butGetAnswer.setFont(new Font("Dialog", Font.BOLD, 9));
	butGetAnswer.setBounds(2,16,92,24);
	labDB.setText ("DataBase:");
	add (labDB);
	labDB.setForeground(Color.black);
	labDB.setFont(new Font("Dialog", Font.BOLD, 12));
	labDB.setBounds(2,74,60,17);
	tfDB.setDisabledTextColor(Color.black);
  	tfDB.setEnabled(false);
	add (tfDB);
	tfDB.setBounds(67,74,22,20);
	labAnswer.setText ("Answer:");
	add (labAnswer);
	labAnswer.setForeground(Color.black);
	labAnswer.setFont(new Font("Dialog", Font.BOLD, 12));
	labAnswer.setBounds(2,38,92,16);
	// Clicking the Answer label loads the test answer through SymMouse.
	labAnswer.addMouseListener (aSymMouse);
	tfAnswer.setDisabledTextColor(Color.black);
  	tfAnswer.setEnabled(false);
	add (tfAnswer);
	tfAnswer.setFont(new Font("Dialog", Font.PLAIN, 9));
	tfAnswer.setBounds(2,53,92,20);
	labPath.setText ("Path:");
	add (labPath);
	labPath.setForeground(Color.black);
	labPath.setFont(new Font("Dialog", Font.BOLD, 12));
	labPath.setBounds(2,91,92,16);
	tfPath.setDisabledTextColor(Color.black);
  	tfPath.setEnabled(false);
	add (tfPath);
	tfPath.setFont(new Font("Dialog", Font.PLAIN, 9));
	tfPath.setBounds(2,107,92,20);
	labFileName.setText ("File Name:");
	add (labFileName);
	labFileName.setForeground(Color.black);
	labFileName.setFont(new Font("Dialog", Font.BOLD, 12));
	labFileName.setBounds(2,128,92,16);
	tfFileName.setDisabledTextColor(Color.black);
	add (tfFileName);
	tfFileName.setFont(new Font("Dialog", Font.PLAIN, 9));
	tfFileName.setBounds(2,143,92,20);

	SymAction lSymAction = new SymAction ();
	butGetAnswer.addActionListener(lSymAction);
	}	// End Constructor

public void reset ()
{	theAnswer = "";
	res = null;
	tfAnswer.setText ("");
	tfDB.setText ("");
	tfPath.setText ("");
	tfFileName.setText ("");
	}

/**
 * res must not be null, because its dbName, resDirDot and fileName are read to fill the three
 * fields.
 */
public void setAnswer (String answer,Resource res)
{	D.d("setAnswer   " + answer + "  " + res);
	theAnswer = answer;
	this.res = res;
	tfAnswer.setText (answer);
	tfDB.setText (res.dbName);
	tfPath.setText (res.resDirDot);
	tfFileName.setText (res.fileName);
	}

/**
 *  A new resource is created from the file name part.
 *
 * @param 	answer =   resFileName+" "+theAnswer
 */
public void postUpAnswer (String answer)
{ 	D.d("postUpAnswer()   =" + answer);
	// Splits at the first space, so the answer may itself contain spaces: "}A.AA.X.f.csv Two
	// Words" gives resFileName "}A.AA.X.f.csv" and theAnswer "Two Words". With no space, indexOf
	// returns -1 and substring throws.
	int pos=answer.indexOf(" ");
 	resFileName=answer.substring(0,pos);
	D.d("resFileName   -"+resFileName+"-");
	theAnswer=answer.substring(pos+1);
	D.d("theAnswer   -"+theAnswer+"-");
	Resource res=new Resource(resFileName);
	D.d("res   "+res);
	setAnswer (theAnswer, res);
	}

/**
 * @return  }A.aaa.bbb.ccc.ddd.filename hasanswer
 * or  * if nothing there
 */
public String getAnswer ()
{	StringBuffer buf = new StringBuffer (200);

	// An empty database, path or file name yields "*" instead of a partial reference; an empty
	// answer does not.
	if (tfDB.getText().length() == 0
     ||tfPath.getText().length() == 0
     ||tfFileName.getText().length()==0)
	return "*";
	buf.append ("}A.");

	buf.append (tfDB.getText());
	buf.append ('.');
	// The path goes straight before the file name with no separator, so it must end in its own
	// dot, as the test path in setTestAnswer does.
	buf.append (tfPath.getText());
	buf.append (tfFileName.getText());
	buf.append (' ');
	buf.append (tfAnswer.getText());
 	return buf.toString();
	}

class	SymMouse extends MouseAdapter 
{public void mouseClicked (MouseEvent event) 
  {
 	setTestAnswer();
	}
}	

class  SymAction implements ActionListener 
{ public void actionPerformed(ActionEvent event) 
  {	Object object = event.getSource();
  	if (object == butGetAnswer)
	{	int ctrlKey = event.getModifiers();
  		// Compares the whole modifier mask to 18, i.e. CTRL_MASK (2) plus BUTTON1_MASK (16), a
  		// Ctrl+click; any other mix opens the answer dialog.
  		if (ctrlKey == 18)
 			   setTestAnswer();
		else
		  	tool.base.ald.setVisible (true);
		}
	}		// end actionPerformed SymAction
	}		// end SymAction

/**
 * Sets res and the four fields directly instead of going through setAnswer. It then asks the hint
 * panel, only if one exists, to add its matching test data.
 */
private void setTestAnswer ()
{	 
	 res = new Resource ("}A.AA.An.Pe.Ar.Au.Co."
    	+"ComposerNames.AL.csv") ;
	 
	 tfAnswer.setText ("Beethoven-Ludwig van");
	 tfDB.setText ("AA");
	 tfPath.setText ("An.Pe.Ar.Au.Co.");
	 tfFileName.setText ("ComposerNames.AL.csv");
	 if (tool.hintPanel != null)
	    	   tool.hintPanel.addTestData ();
	 }	// end setTestAnswer
}  // End AnswerPalette

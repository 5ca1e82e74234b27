/*
 * A fixed-position parameter panel for games G and J. It offers a display-time combo, a
 * display-count combo and a field for the question asked after the delay. postUp restores these
 * from GameParameters and a question string.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EDGStringComboBoxModel;
import com.cyletix.common.GameParameters;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ToolGJParmPanel extends JPanel // Parameters for Games G and J
{

/**
 * These are the only values the count combo offers.
 */
String count[] =
	{
	"1", "2", "3", "4"
	};
	
/**
 * These are the display-time choices, in seconds.
 */
String time[]=
	{
	"1","2","3","5","7","10","15"	
	};

JLabel labDisplayTime = new JLabel();
JComboBox comboxDisplayTime = new JComboBox();
JLabel labCount = new JLabel();
JComboBox comboxCount = new JComboBox();	

EDGStringComboBoxModel stringComboBoxModelTime;
EDGStringComboBoxModel stringComboBoxModelCount; 

JTextField tfQuestionAfterDelay    = new JTextField();
JLabel labQuestionToAsk  = new JLabel("The Question to ask after the delays etc.");
JLabel labIfLeftBlank    = new JLabel("If left blank, it will be the Question from the Question line.");	
JLabel labTitleIt        = new JLabel("You should put a title in the Question Line like -Mystery Person-.");

public ToolGJParmPanel()
{
	stringComboBoxModelTime = new EDGStringComboBoxModel();
	stringComboBoxModelCount = new EDGStringComboBoxModel(); 

	D.d("ToolJparm TOP");
	// With a null layout, each component is placed only by its setBounds call.
	setLayout(null);
	setBackground(Color.yellow);
	setSize(692,480);
	labDisplayTime.setText("Display Time [Seconds]:");
	add(labDisplayTime);
	labDisplayTime.setForeground(Color.black);
	labDisplayTime.setFont(new Font("Dialog",Font.BOLD,18));
	labDisplayTime.setBounds(89,5,220,31);
	add(comboxDisplayTime);
	comboxDisplayTime.setFont(new Font("Dialog",Font.BOLD,12));
	comboxDisplayTime.setBounds(316,1,90,40);
	labCount.setText("Number of Displays:") ;
	add(labCount);
	labCount.setForeground(Color.black);
	labCount.setFont(new Font("Dialog",Font.BOLD,18));
	labCount.setBounds(90,59,199,29);
	add(comboxCount);
	comboxCount.setFont(new Font("Dialog",Font.BOLD,12));
	comboxCount.setBounds(316,58,90,40);
	add(tfQuestionAfterDelay);
	tfQuestionAfterDelay.setBounds(81,155,475,37);
	add(labQuestionToAsk);
	labQuestionToAsk.setBackground(new Color(204,204,204));
	labQuestionToAsk.setForeground(Color.black);
	labQuestionToAsk.setBounds(80,123,474,30);
	add(labIfLeftBlank);
	labIfLeftBlank.setBackground(new Color(204,204,204));
	labIfLeftBlank.setForeground(Color.black);
	labIfLeftBlank.setBounds(81,190,474,30);
	add(labTitleIt);
	labTitleIt.setBackground(new Color(204,204,204));
	labTitleIt.setForeground(Color.black);
	labTitleIt.setBounds(80,217,474,30);

	stringComboBoxModelCount.setItems(count);
	comboxCount.setModel(stringComboBoxModelCount);   
	stringComboBoxModelTime.setItems(time);
	comboxDisplayTime.setModel(stringComboBoxModelTime);
	D.d("ToolJparm Bottom");
}
/**
 * JComboBox.setSelectedItem leaves the current selection unchanged when the value is not in the
 * list of a non-editable box. A saved Delay of "4", for example, keeps the previous choice.
 */
public void postUp(GameParameters gp,String questionToAskAfterDelay)
{
	if (gp.getString("Delay")!="") 
	   comboxDisplayTime.setSelectedItem(gp.getString("Delay"));
	
	if (gp.getString("Count")!="") 
		comboxCount.setSelectedItem(gp.getString("Count"));
	
	// A null question leaves the field's current text as it is.
	if (questionToAskAfterDelay!=null) 
		tfQuestionAfterDelay.setText(questionToAskAfterDelay);
}

}

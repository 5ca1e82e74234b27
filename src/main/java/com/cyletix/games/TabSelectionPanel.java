/*
 * Offers eight buttons that each ask the ControlPanel to add a tool or library tab, plus a debug
 * toggle. One SymAction listener serves every button; after a tab button has done its work it
 * disables itself, so each of those tabs can be added only once from here. The debug button flips
 * the D debug flag and shows its new state in the ControlPanel's dialog. The inner Pan class pairs
 * a button with a label and wires the button to the same listener.
 */
package com.cyletix.games;

import com.cyletix.common.D;

import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TabSelectionPanel extends JPanel
	{
	int butCount = 8;
	JPanel panSettings = new JPanel();  
	JButton 
		butAddRoundSelectionPanel = new JButton("Add DownLoad Round Panel")
		,butAddSetSelectionPanel = new JButton("Add DownLoad Set Panel")
		,butAddAuthorTools= new JButton("Add Author Tools")
		,butAddSetMaker= new JButton("Add Set Maker Panel")
		,butAddRoundReviewPanel= new JButton("Round Review Panel")
		,butGameTestPanel= new JButton("Add Game Test Panel")
		,butDebug = new JButton("DEBug On/Off")
		,butAddSetExaminePanel = new JButton("Set Review")
		;
	
	SymAction lSymAction = new SymAction();
	ControlPanel cp;

	//*****************************************************
    public String copyRight()
		{
    	return "Copyright 2017 by Sample Author of Sampletown"
				+ ", Samplestate, USA. \nAll rights reserved World Wide."
				+ " author@games-site.example";
  		}
	//*****************************************************
    public TabSelectionPanel(ControlPanel c)
		{
		cp = c;
		D.d(" TabSelectionPanel() ");
		// A GridLayout with a nonzero row count ignores the column count, so the eight buttons
		// fill 4 rows of 2.
		panSettings.setLayout(new GridLayout(4,4));
	
		panSettings.add(butAddRoundSelectionPanel); 
		panSettings.add(butAddSetSelectionPanel); 
		panSettings.add(butAddAuthorTools); 
		panSettings.add(butAddSetMaker); 
		panSettings.add(butAddRoundReviewPanel); 
		panSettings.add(butGameTestPanel); 
		panSettings.add(butDebug); 
		panSettings.add(butAddSetExaminePanel);

		butAddRoundSelectionPanel.setToolTipText("Lets you select individule Rounds from the Round Library"); 
		butAddSetSelectionPanel.setToolTipText("Lets you select individule Sets from the Set Library"); 
		//===========
		butAddAuthorTools.setToolTipText("Lets you create Rounds that can be added to the Round Library"); 
		butAddSetMaker.setToolTipText("Lets you create Sets that can be added to the Set Library"); 
		//===========
		butAddRoundReviewPanel.setToolTipText("Panel that lets you review a Round in detail"); 
		butGameTestPanel.setToolTipText("Panel that lets you Test Games"); 
		butAddSetExaminePanel.setToolTipText("Adds an Example Panel"); 
		butDebug.setToolTipText("Turn DeBug On/Off");

		// Adding a component that is already in panSettings removes it first, so each button still
		// appears once, in this order.
		panSettings.add(butAddRoundSelectionPanel); 
		panSettings.add(butAddSetSelectionPanel); 
		//===========
		panSettings.add(butAddAuthorTools); 
		panSettings.add(butAddSetMaker); 
		//===========
		panSettings.add(butAddRoundReviewPanel); 
		panSettings.add(butGameTestPanel); 
		panSettings.add(butDebug);
		panSettings.add(butAddSetExaminePanel);

		// One listener serves all eight buttons and tells them apart by event source.
		butAddRoundSelectionPanel.addActionListener(lSymAction); 
		butAddSetSelectionPanel.addActionListener(lSymAction); 
		butAddAuthorTools.addActionListener(lSymAction); 
		butAddSetMaker.addActionListener(lSymAction); 
		butAddRoundReviewPanel.addActionListener(lSymAction); 
		butGameTestPanel.addActionListener(lSymAction); 
		butDebug.addActionListener(lSymAction); 
		butAddSetExaminePanel.addActionListener(lSymAction); 

		add(panSettings);
    	}
	//*****************************************************
	class SymAction implements ActionListener
		{
		public void actionPerformed(ActionEvent event) 
			{
			Object object = event.getSource();

			// The ifs are independent, but a source matches at most one of them.
			if 	(object == butAddRoundSelectionPanel)
				{ cp.addDownloadRndPanel(); }
			if 	(object == butAddSetSelectionPanel)
				{ cp.addDownloadSetPanel(); }
			if 	(object == butAddAuthorTools)
				{ cp.addAuthorTools(); }
			if 	(object == butAddSetMaker)
				{ cp.addSetMaker(); }
			if 	(object == butAddRoundReviewPanel)
				{ cp.addRoundExamPanel(); }
			if 	(object == butAddSetExaminePanel)
				{ cp.addReviewSetHistoryPanel(); } 
			if 	(object == butGameTestPanel)
				{ cp.addGameTestPanel(); }
			// The else pairs only with this debug test, so every other button, including one
			// already handled above, is disabled after its action runs.
			if (object == butDebug)
				{
				// Flips the flag, then reads it back so the dialog reports the state that is now
				// in effect.
				D.setDebug(!D.debugOn);
				if (D.isDebugOn())
					 cp.cyletixDialog.setTextAndShow("Debug is ON");
				else
					cp.cyletixDialog.setTextAndShow("Debug is OFF");
				}
			else
				((JButton)object).setEnabled(false);
			}
		} 


	//*****************************************************
	class Pan extends JPanel
		{
		//*****************************************************
		public Pan(JButton but, JLabel lab)
			{
			// Both get bold 12-point Dialog; in the 1 by 2 grid the button sits on the left and
			// the label on the right.
			but.setFont(new Font("Dialog", Font.BOLD, 12));
			lab.setFont(new Font("Dialog", Font.BOLD, 12));
			setLayout(new GridLayout(1,2));
			but.addActionListener(lSymAction);	
			add(but);
			add(lab);
			}
		//*****************************************************
		}
	//*****************************************************
	}

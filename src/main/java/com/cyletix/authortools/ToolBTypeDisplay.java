/*
 * A small yellow palette with three radio buttons in one group panel, used to choose how a ToolB
 * question is shown. Its listener calls back into the ToolB given to the constructor.
 */
package com.cyletix.authortools;

import com.cyletix.common.EDGJButtonGroupPanel;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

public class ToolBTypeDisplay extends MovablePalette{
	public String copyRight(){
		return("Copyright 2004 by Jane Sample of Sample City, USA, All rights reserved World Wide. jane@author.example");
	}

	ToolB toolB;

	EDGJButtonGroupPanel gpMain =new EDGJButtonGroupPanel(); 
	JRadioButton rbSingle =new JRadioButton("Grid"); 
	JRadioButton rbMultiple =new JRadioButton("MultiPic"); 
	JRadioButton rbButImage =new JRadioButton("Button Image");
	
	SymAction lSymAction = new SymAction();


	public ToolBTypeDisplay(ToolB toolB) {
		super(toolB);	//sets location
		this.toolB = toolB;

		border.setTitle("Type Display");
		// With a null layout, the group panel relies on the explicit bounds set below.
		setLayout(null);
		setBackground(Color.yellow);

		gpMain.setLayout(new GridLayout(3, 1, 0, 0));
		add(gpMain);
		gpMain.setBounds(2, 18, 92, 74);
		gpMain.add(rbSingle);
		gpMain.add(rbMultiple);
		gpMain.add(rbButImage);
		gpMain.addActionListener(lSymAction);
	}

	// just hide now
	public void hideMe() {
		setVisible(false);
	}   

	class SymAction implements ActionListener {
	public void actionPerformed(ActionEvent event) {
	Object object = event.getSource();
			if (object == gpMain) {
				// Grid switches ToolB to a single picture. Button Image clears thisIsForEdit on
				// the base's bld window before showing it. MultiPic does nothing.
				JRadioButton rb = (JRadioButton) gpMain.getSelection();
				if(rb == rbSingle)
					toolB.setSinglePic();
				else if(rb == rbMultiple)
				;//not implemented
				else{
					toolB.base.bld.thisIsForEdit = false;
					toolB.base.bld.setVisible(true);
				}
			}
	}
	}

}

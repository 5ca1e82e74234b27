/*
 * Palette that lists seven kinds of display item as blue, bold labels in a single column. Clicking
 * a label calls the matching method on the inherited tool. Six labels open a file or hot-spot
 * dialog, while "Input Text" creates a text panel instead. Label texts come from listOfRes by
 * position, so that array and the lab slots must stay in step.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

public class DisplaySelectionPanel extends MovablePalette {


  public String copyRight(){
    return "Copyright 2021 by Alex Sample of Exampleton, Sample State, Nowhere, All rights reserved World Wide. author@mail.example";
  }

  /**
   * Order must match the lab slots filled in the constructor. An extra entry without a matching
   * slot leaves lab[i] null, and the loop then throws NullPointerException.
   */
  String [] listOfRes =
            {
              "Picture",
              "Sound Byte",
              "Text File",
              "MIDI File",
              "Video File",
              "Input Text" ,
              "Pic Hot Spot"
            };

	JLabel [] lab;
	JLabel labPic = new JLabel();
  JLabel labPicHotSpot = new JLabel();
	JLabel labSnd = new JLabel();
  JLabel labTxt = new JLabel();
  JLabel labMIDI = new JLabel();
  JLabel labVid = new JLabel();
  JLabel labTxtFile = new JLabel();
  
	 /**
	  * One listener is shared by all labels and tells them apart by source.
	  */
	 SymMouse aSymMouse = new SymMouse();


	public DisplaySelectionPanel(Tool tool) {
		super(tool);

		setTitle("Display Items");
		setBackground(Color.white);
		setSize(110, 140);
    int resCount = listOfRes.length;
    D.d("resCount  =" + resCount);
    lab = new JLabel[resCount] ;
      lab[0] = labPic;		//  "Picture"
      lab[1] = labSnd;		//  "Sound Byte"
      lab[2] = labTxtFile;		//  "Text File"
      lab[3] = labMIDI;		//  "MIDI File"
      lab[4] = labVid;		//  "Video File"
      lab[5] = labTxt;		//  "Input Text"
      lab[6] = labPicHotSpot;		//  "Pic Hot Spot"

    // One row per resource and one column, so each label gets an equal strip of the 110 by 140
    // palette.
    setLayout(new GridLayout(resCount, 1));

		for (int i = 0; i < resCount; i++) {
        lab[i].setText(listOfRes[i]);
        D.d(i + "  =" + lab[i].getText());
        lab[i].setForeground(Color.blue);
        lab[i].setFont(new Font("Dialog", Font.BOLD, 12));
        lab[i].addMouseListener(aSymMouse);
      add(lab[i]);
		}
	}

	class SymMouse extends MouseAdapter {
		/**
		 * Compares the source by reference against each label field, so the order of the branches
		 * does not matter.
		 */
		public void mouseClicked(MouseEvent event){
			Object object = event.getSource();
      if (object  == labPic ){
        tool.openThePictureFileDialogBox();
      }else if (object  == labSnd ){
        tool.openTheSoundFileDialogBox();
      }else if (object  == labPicHotSpot ){
        tool.openTheButtonHotSpotDialogBox();
      }else if (object  == labTxtFile ){
        tool.openTheTextFileDialogBox();
      }else if (object  == labMIDI ){
        tool.openTheMidiFileDIalogDialogBox();
      }else if (object  == labVid ){
        tool.openTheVideoFileDialogBox();
      }else if (object  == labTxt ){
        tool.createAndSetATextPanel();
      }
		}
	}

}

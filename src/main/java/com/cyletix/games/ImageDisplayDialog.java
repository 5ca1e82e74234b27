/*
 * Builds a 300x400 preview dialog for a stored game item. The fourth character of serNbr picks the
 * game type; the center panel gets an image or a map, and the south panel gets labels with the
 * serial number, file name and gameData fields. Type 'I' adds a label from item[6], type 'L' draws
 * a map from the parameters in item[5] through displayMap, and other types show fileName through
 * displayImage. The other constructors only forward to JDialog and build none of this content.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.GameParameters;
import com.cyletix.common.JPic;
import com.cyletix.common.PictureForGameL;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.Point;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ImageDisplayDialog extends JDialog {
	
	
	JPanel panImage = new JPanel();
	JPanel panInfo = new JPanel();
	JLabel labSerNbr = new JLabel();
	JLabel labFileName = new JLabel();
	JLabel labGameDataA = new JLabel();
	JLabel labGameDataB = new JLabel();
	JLabel labGameDataC = new JLabel();
	
	JPic picPreview;
	
	public ImageDisplayDialog(String serNbr, String fileName, CSVLine gameData) throws HeadlessException {
		
		setSize(300, 400);
		setLocation(100,100);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(panImage,BorderLayout.CENTER);
		getContentPane().add(panInfo,BorderLayout.SOUTH);
		// serNbr needs at least four characters, or charAt throws StringIndexOutOfBoundsException;
		// for "ABCI7" the type is 'I'.
		char gameType = serNbr.charAt(3);
		
		panImage.setBounds(0, 0, 300, 400);
		panImage.setLayout(new GridLayout(1,1,0,0));
		panImage.setBackground(Color.CYAN);
		
		labFileName.setText(fileName);
		labSerNbr.setText(serNbr);
		panInfo.add(labSerNbr);
		panInfo.add(labFileName);
		// With null gameData only the serial number and file name labels are added, and panInfo
		// keeps JPanel's default FlowLayout.
		if (gameData != null)
		{
			labGameDataA.setText(gameData.item[5]);
			panInfo.add(labGameDataA);
			switch (gameType)
			{
				case 'I' : {
					panInfo.setLayout(new GridLayout(4,1,0,0));
					// Takes item[6] from its first space on, space included, so "12 Paris" shows "
					// Paris"; a value with no space gives indexOf -1 and substring throws.
					labGameDataB.setText(gameData.item[6].substring(gameData.item[6].indexOf(' ')));
					panInfo.add(labGameDataB);
					break;
				}
				// No layout is set for this type, so the info labels stay in a FlowLayout.
				case 'L' : {
					displayMap(gameData.item[5]);
					break;
				}
				default : {
					panInfo.setLayout(new GridLayout(3,1,0,0));
					break;
				}
			}
		}
		// Type 'L' shows only the map, so with null gameData its center panel stays empty.
		if (gameType != 'L') displayImage(fileName);
	}	
	
	
	/**
	 * Reads the "Map" and "Loc" parameters, parses Loc into a point and passes it to showAnswer to
	 * mark that spot; if Map is absent nothing is added to the center panel.
	 */
	public void displayMap(String data)
	{
		GameParameters gp = new GameParameters(data);
		String theMap = gp.getString("Map");
		String theLoc = gp.getString("Loc");
		Point p = EC.getPointFromStringCoord(theLoc);
		if (theMap != null)  
		{
			PictureForGameL picMap = new PictureForGameL(null, theMap);
			if (picMap == null)  labGameDataA.setText("Map NOT FOUND!");
			else 
			{
				panImage.add(picMap);
				picMap.showAnswer(p.x, p.y);
				picMap.setBounds(0,0,picMap.getWidth(),picMap.getHeight());
				repaint();

			}
		}
		repaint();
	}
	
	/**
	 * A null path adds nothing; otherwise the JPic fills the one-cell center grid.
	 */
	public void displayImage(String path)
	{
		D.d("displayImage  = "+path);
		if (path != null)
		{
			picPreview = new JPic(path);
			if (picPreview == null) 
			{
				D.d(" IMAGE NOT FOUND = "+path);
				labGameDataA.setText("IMAGE NOT FOUND!");
			}
			else 
			{
				panImage.add(picPreview);
				picPreview.setBounds(0,0,picPreview.getWidth(),picPreview.getHeight());
				repaint();
			}
		}
		repaint();
	}

	/**
	 * The constructors from here on only forward to JDialog and add no panels or labels.
	 */
	public ImageDisplayDialog(Dialog owner) throws HeadlessException {
		super(owner);
	}

	public ImageDisplayDialog(Dialog owner, boolean modal) throws HeadlessException {
		super(owner, modal);
	}

	public ImageDisplayDialog(Frame owner) throws HeadlessException {
		super(owner);
	}

	public ImageDisplayDialog(Frame owner, boolean modal) throws HeadlessException {
		super(owner, modal);
	}

	public ImageDisplayDialog(Dialog owner, String title) throws HeadlessException {
		super(owner, title);
	}

	public ImageDisplayDialog(Dialog owner, String title, boolean modal) throws HeadlessException {
		super(owner, title, modal);
	}

	public ImageDisplayDialog(Frame owner, String title) throws HeadlessException {
		super(owner, title);
	}

	public ImageDisplayDialog(Frame owner, String title, boolean modal) throws HeadlessException {
		super(owner, title, modal);
	}

	public ImageDisplayDialog(Dialog owner, String title, boolean modal,
			GraphicsConfiguration gc) throws HeadlessException {
		super(owner, title, modal, gc);
	}

	public ImageDisplayDialog(Frame owner, String title, boolean modal,
			GraphicsConfiguration gc) {
		super(owner, title, modal, gc);
	}

}

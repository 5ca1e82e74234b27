/*
 * Adapts ResourceDialog to picture selection. setUpComponents sets it up for "Pi" and "gif"
 * resources and relabels its controls, while preview shows the selected file as a JPic in the
 * preview panel. A tool recorded through setToolRequestingImage is the one imageTool chooses to
 * receive the picture.
 */
package com.cyletix.authortools;

import com.cyletix.common.JPic;

import java.awt.Frame;

// IMAGE DIALOG

public class ImageDialog extends ResourceDialog{
	Tool toolRequestingImage;

	public String copyRight(){
		return "Copyright 2016 by Jane Sample of Sampletown, USA, "+
			"All rights reserved World Wide. jane@sample.example";
	}

	/**
	 * Opens a dialog with no parent, for viewing it on its own.
	 */
	public static void main(String args[]){
		(new ImageDialog()).setVisible(true);
	}

	public ImageDialog(){
		this(null);
	}

	public ImageDialog(Frame parent){
		super();
		setUpComponents();
	}

	public void setToolRequestingImage(Tool tool){
		toolRequestingImage = tool;
	}

	/** The tool whose Get asked for the picture while it still shows, else the tool in use. */
	Tool imageTool(){
		return toolRequestingImage != null && toolRequestingImage.isShowing() ? toolRequestingImage : base.toolInUse;
	}

	/**
	 * The base and tags go to ResourceDialog, and the picture-specific setup runs after it.
	 */
	public ImageDialog(AuthorToolsBase base, String[] tag){
		super(base,"Select a Picture",tag);
		setUpComponents();
	}

	public void getTestSample(){
		placeResourse("}P.AA.Pi.Th.Tr.Na.SailBoat.KG.gif");
	}

	public void setUpComponents(){
		super.setUpComponents("Pi","gif");
		typeResource = "Image";
		butOK.setText("Get Image");
		labIPA.setText("  Image Preview Area  ");
	}

	/**
	 * Hides the earlier preview before making a new one; with no selection only the size label
	 * changes.
	 */
	public void preview(){
		String fileName = getFileSelection();

		if (fileName != null){
			if (picPreview != null){
				picPreview.setVisible(false);
				picPreview = null;
			}
			picPreview = new JPic(fileName);
			if (picPreview == null){
				labSize.setText("IMAGE NOT FOUND!");
			} else{
				panImage.add(picPreview);
				picPreview.setBounds(0,0,picPreview.getWidth(),picPreview.getHeight());
				repaint();
			}
		} else{
			labSize.setText("NO IMAGE SELECTED");
		}
		repaint();
	}
}

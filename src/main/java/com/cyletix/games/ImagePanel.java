/*
 * Shows an image as a label's icon, optionally scaled, with a tooltip built from the file name and
 * description. A click passes the description to the owning ImageViewerPanel through
 * loadDescription, and inlargeImageIcon rebuilds the icon at a given height.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class ImagePanel extends JLabel {
	
	Point unitLoc;

	ImageIcon imageIcon;
	ImageIcon imageIconS;
	ImageIcon imageIconM;
	ImageIcon imageIconL;

	SymMouse aSymMouse = new SymMouse();
	ImageViewerPanel imageViewerPanel;

	String fileName;
	String imageDescription = "XYZ";
	String directoryName;
	String imagePath;
	
	int imageNbr;
	int testNbr;
	

	/**
	 * The image is scaled only when both w and h are non-zero; getScaledInstance keeps the aspect
	 * ratio for a negative dimension, while w or h of 0 keeps the original size.
	 */
	public void createImage(String fName, int w, int h)
	{
		 
		URL url = EC.getURL(fName);
		D.d("url= "+url);
		
		
		Image image = getToolkit().getImage(url);
		D.d("AAWidth ="+image.getWidth(this));
		if (w != 0 && h != 0) 
		{
			D.d("XXX ");
			imageIcon = new ImageIcon(image.getScaledInstance(w, h, Image.SCALE_FAST));
		}	else  imageIcon = new ImageIcon(image);
		this.setIcon(imageIcon);
	}


	public ImagePanel(ImageViewerPanel imageViewerPanel, String fName, String fileName, String imdor, int w, int h){
		super();
		D.d("ImagePanel "+fName+" width= "+w+" height= "+h);
		this.imageViewerPanel = imageViewerPanel;
		imageDescription = imdor;
		directoryName = fileName;
		imagePath = fName;
		this.setText("");
		createImage( fName, w, h);
		// "Red_Fox.jpg" with description "Forest" gives the tooltip "Red Fox: Forest"; a name with
		// no dot, or a dot at index 0, gets no tooltip.
		int x = fileName.indexOf(".");
		if (x > 0) {
			this.setToolTipText(fileName.substring(0,fileName.indexOf(".")).replace('_',' ')+": "+imageDescription);
		}
		this.addMouseListener(aSymMouse);
		this.repaint();
	}


	/**
	 * Passing -1 as width keeps the aspect ratio, so n = 200 gives an icon 200 pixels high and
	 * proportionally wide.
	 */
	public void inlargeImageIcon(int n) {
		D.d("inlargeImageIcon() "+imageDescription+"  "+n);
		createImage(imagePath, -1, n);
	}
	
	/**
	 * Only stores the location; nothing else in this class reads unitLoc.
	 */
	public void showUnit(Point loc) {
			unitLoc = loc;
	}


	public String toString() {
		return imageDescription;
	}

	class SymMouse extends MouseAdapter {
		public void mouseClicked(MouseEvent event) {
			Object object = event.getSource();
			
			D.d(" "+event.getX()+"  "+event.getY()+"  "+imageDescription);
			imageViewerPanel.loadDescription(imageDescription);
		}
	}	
}

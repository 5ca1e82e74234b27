/*
 * Loads an image from the URL EC.getURL gives for a path and waits in the constructor until
 * MediaTracker reports it done. paint then draws it scaled to fit the owning ImageViewerPanel's
 * size, keeping its aspect ratio. Clicks only log the click position and the description.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.JPanel;

public class ImageJPanel extends JPanel {
	
	Image image;
	SymMouse aSymMouse = new SymMouse();
	ImageViewerPanel imageViewerPanel;

	String fileName;
	String imageDescription = "XYZ";
	String directoryName;
	
	int imageNbr;
	int imageWidth;
	int imageHeight;
	
	public ImageJPanel(ImageViewerPanel imageViewerPanel, String fName, String fileName, String imdor){
		super();
		D.d("ImageJPanel path="+fName);
		this.imageViewerPanel = imageViewerPanel;
		imageDescription = imdor;
		directoryName = fileName;
		URL url = EC.getURL(fName);
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		image = toolkit.getImage(url);
		MediaTracker mediaTracker = new MediaTracker(this);
		mediaTracker.addImage(image, 0);
		// waitForID blocks the constructing thread until the image has loaded or failed; an
		// interruption is only logged, and getWidth and getHeight may then return -1.
		try{
			mediaTracker.waitForID(0);
		}
		catch(InterruptedException ie) {
			D.d("ImageJPanel "+ie);
		}
		fileName.indexOf(".");
		imageWidth = image.getWidth(null);
		imageHeight = image.getHeight(null);
		D.d("imageHeight "+imageHeight);
		this.addMouseListener(aSymMouse);
		this.repaint();
	}
	
	
	/**
	 * Fits the image to the viewer panel's size, not this panel's, using the smaller ratio: a
	 * 400x300 viewer and an 800x400 image give ratioW 0.5 and ratioH 0.75, so 400x200 is drawn at
	 * the top-left.
	 */
	public void paint(Graphics g) {
		D.d("paint "+imageDescription);
		super.paint(g);
		Dimension dim = imageViewerPanel.getSize();
		D.d("dim.getHeight()= "+dim.getHeight());
		float ratioW = 1;
		float ratioH = 1;
		ratioW = (float) dim.width/imageWidth;
		ratioH = (float) dim.height/imageHeight;
		float overAllRatio = 1;
		if (ratioW < ratioH) overAllRatio = ratioW;
		else overAllRatio = ratioH;
		D.d("overAllRatio= "+overAllRatio);
		g.drawImage(image, 0, 0, (int)(overAllRatio*imageWidth), (int)(overAllRatio*imageHeight), this);
	}
	
	
	
	/**
	 * Returns the description given at construction, not a file name.
	 */
	public String toString() {
		return imageDescription;
	}
	
	class SymMouse extends MouseAdapter {
		public void mouseClicked(MouseEvent event) {
			Object object = event.getSource();
			
			D.d(" "+event.getX()+"  "+event.getY()+"  "+imageDescription);
		}
	}	
}

/*
 * Shows one Picture filling a one-cell grid dialog. setImage removes any earlier picture, sizes
 * the dialog to the new picture's res.dimension and adds it. Each later resize event from the
 * dialog itself goes through SymComponent to resize, which scales the picture to the dialog size.
 * Closing the window disposes the dialog, and setVisible(true) moves it to (200,200) first.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.Picture;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

public class ImageDialog extends JDialog {
	
	Picture pic;
	
	public ImageDialog(Frame owner) {
		super(owner);
		setTitle("CyleTix");
		getContentPane().setLayout(new GridLayout(1, 1, 0, 0));
		setSize(256, 256);
		setVisible(false);
		SymWindow aSymWindow = new SymWindow();
		addWindowListener(aSymWindow);
		SymComponent aSymComponent = new SymComponent();
		addComponentListener(aSymComponent);
	}
	
	
	/**
	 * The old picture is hidden and removed first, so the grid holds one picture at a time;
	 * this.pic is assigned before setSize, so the resize that setSize causes finds the new
	 * picture.
	 */
	public void setImage(Picture pic){
		D.d("setImage   "+pic);
		if (this.pic != null) {
			this.pic.setVisible(false);
			getContentPane().remove(this.pic);
			this.pic = null;
		}
		this.pic = pic;
		D.d("(pic == null)   "+(pic == null));
		D.d("(pic.res == null)   "+(pic.res == null));
		Dimension dim = pic.res.dimension;
		setSize(dim);
		getContentPane().add(this.pic);
		D.d("setImage Bottom    ");
	}
	
	/**
	 * Runs on every resize of the dialog and does nothing if no picture has been set yet.
	 */
	private void resize(){
		D.d("resize()   ");
		if (pic == null)
			return;
		// The picture is rescaled to the dialog's full size, then given that size as a component.
		pic.resize(getSize());
		pic.setSize(getSize());
	}


	/**
	 * Makes the inset adjustment in addNotify happen once, even if the native peer is created
	 * again.
	 */
	boolean fComponentsAdjusted = false;

	public ImageDialog(String title) {
		this();
		setTitle(title);
	}
	public ImageDialog() {
		this((Frame)null);
	}
	/**
	 * Shows an unowned dialog at the default 256x256 size with no picture.
	 */
	public static void main(String args[]) {
		(new ImageDialog()).setVisible(true);
	}

	/**
	 * Each showing moves the dialog to (200,200); hiding keeps its location.
	 */
	public void setVisible(boolean b) {
		if (b) {
			setLocation(200, 200);
		}
		super.setVisible(b);
	}

	class SymWindow extends WindowAdapter {
		public void windowClosing(WindowEvent event) {
			Object object = event.getSource();
			if (object == ImageDialog.this)
				ImageDialog_WindowClosing(event);
		}
	}

	void ImageDialog_WindowClosing(WindowEvent event) {
		dispose();
	}

	/**
	 * Enlarges the window by its insets so the content keeps its size, e.g. 256x256 with insets of
	 * 4 left and right, 24 top and 4 bottom becomes 264x284, and each content component shifts by
	 * (4,24).
	 */
	public void addNotify() {
		// Record the size of the window prior to calling parents addNotify.
		Dimension d = getSize();

		super.addNotify();

		if (fComponentsAdjusted)
			return;

		// Adjust components according to the insets
		Insets ins = getInsets();
		setSize(ins.left + ins.right + d.width, ins.top + ins.bottom + d.height);
		Component components[] = getContentPane().getComponents();
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			p.translate(ins.left, ins.top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}
	
	class SymComponent extends ComponentAdapter {
		public void componentResized(ComponentEvent event) {
			Object object = event.getSource();
			if (object == ImageDialog.this)
				resize();
		}
	}


}

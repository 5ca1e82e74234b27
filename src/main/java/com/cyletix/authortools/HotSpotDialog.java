/*
 * Lets an author pick a "Bu"-tagged gif image and preview it. preview takes the current file
 * selection and shows it as a JPic in panImage, hiding any earlier picture first.
 * setToolRequestingImage records the Tool that asked for the image.
 */
package com.cyletix.authortools;

import com.cyletix.common.JPic;

import java.awt.Frame;

  /**
   *
   *

   *****************************************************************
   *   This Class Extends ResourceDialog
   *****************************************************************

   *
  **/
public class HotSpotDialog extends ResourceDialog {

  Tool toolRequestingImage;


	/**
	 * The superclass's no-argument constructor runs before the components are set up.
	 */
	public HotSpotDialog(Frame parent) {
    setUpComponents();
	}

  /**
   *  @param base
  *
   * @param libraryList
  *
   */
	public HotSpotDialog(AuthorToolsBase base, String [] libraryList) {
    super(base, "Select a Picture",  libraryList);
		setUpComponents();
	}

	public static void main(String[] args) {
		(new HotSpotDialog()).setVisible(true);
	}

	/**
	 * Delegates to the Frame constructor with a null parent.
	 */
	public HotSpotDialog() {
		this(null);
	}

  public  void setToolRequestingImage(Tool tool){
    toolRequestingImage = tool;
  }

  @Override
  public void getTestSample() {
    // Places a fixed sample resource name through the inherited placeResourse.
    placeResourse("}P.AA.Pi.Th.Tr.Na.SailBoat.KG.gif");
  }
	/** *.gif **/
	public void  setUpComponents() {
    super.setUpComponents("Bu", "gif");

    typeResource = "Image";

    butOK.setText("Get Image");
    labIPA.setText("  Image Preview Area  ");
  }

  @Override
  public void preview(){
    String fileName = getFileSelection();
    // A null selection only updates labSize and loads nothing.
    if (fileName == null){
      labSize.setText("NO IMAGE SELECTED");
    }else{

      if (picPreview != null){
        picPreview.setVisible(false);
        picPreview = null;
      }
        picPreview = new JPic(fileName);

        if (picPreview ==  null){
          labSize.setText("IMAGE NOT FOUND!");
        }else{
          panImage.add(picPreview);
          // The picture sits at the top-left of panImage at its own size.
          picPreview.setBounds(0,0,picPreview.getWidth(), picPreview.getHeight());
          repaint();
        }
      }
      repaint();
}
}

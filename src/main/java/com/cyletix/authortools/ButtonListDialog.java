/*
 * Lets an author pick a "Bu"-tagged csv Button List from the libraries given to ResourceDialog and
 * preview it. preview() turns the selected name into a file path, reads that text into
 * GameParameters and branches on the first letter of AnswerType. 'G', 'L' and 'T' show the picture
 * named by Image, 'R' shows nothing, and 'M' splits Answers on ';' into an image list. That list
 * and its counter are shared by showNextButton and previewImage, which step through the images one
 * per call and wrap back to the first. Every constructor builds the Swing parts through
 * setUpComponents.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringListModel;
import com.cyletix.common.GameParameters;
import com.cyletix.common.JPic;
import com.cyletix.common.Resource;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.StringTokenizer;

import javax.swing.JList;
import javax.swing.JScrollPane;

public class ButtonListDialog  extends ResourceDialog {

  String copyRight = "Copyright 2022 by Alex Sample";


	JList listAns;
	EDGStringListModel slmAns;
  Resource res;
  /**
   * Answer panel type letter; only setTypeOfAnswerTemplate writes it.
   */
  char typeOfAnswerPanel;
  String listFileName;
  /**
   * Image names of an 'M' Button List. Each 'M' preview replaces the list but leaves the counter
   * below at its value, so showNextButton wraps the counter to 0 when it is past the new list's
   * end.
   */
  String [] multipleImageButtonImageList= null;
  int multipleImageButtonImageListCount;



	/**
	 * Builds the components first, then gives the content pane a BorderLayout and a 625 by 300
	 * size, leaving the dialog hidden until shown.
	 */
	public ButtonListDialog(Frame parent) {
    super(parent);
		setUpComponents();
    getContentPane().setLayout(new BorderLayout(0,0));
    setSize(625,300);
    setVisible(false);

	}

  /**
   *
   * @param c type of answer panel
   *
   */
  public void setTypeOfAnswerTemplate(char c){
    typeOfAnswerPanel = c;
  }


  /**
   *  @param base
  *
   * @param libraryList
  *
   */
	public ButtonListDialog(AuthorToolsBase base, String [] libraryList) {
    super(base, "Select a Button List",  libraryList);
		setUpComponents();
	}
 /**
   *  @param base
  *
   * @param libraryList
  *
   * @param thisIsForEdit
  *
   */
	public ButtonListDialog(AuthorToolsBase base, String[] libraryList, boolean thisIsForEdit) {
    super(base, "Select a Button List", libraryList);
    // Stores the flag in the inherited thisIsForEdit before setUpComponents runs.
    this.thisIsForEdit=thisIsForEdit;
		setUpComponents();
	}


	public static void tpMain(String[] args) {
		(new ListDialog()).setVisible(true);
	}

	public ButtonListDialog() {
		this(null);
	}


	/** *.csv **/
	public void  setUpComponents() {
    D.d("BLD.setUpComponents()   ");

    // Runs the shared ResourceDialog setup with the "Bu" tag and "csv" extension before this class
    // relabels the inherited buttons and adds its own answer list.
    super.setUpComponents("Bu", "csv");

    typeResource = "Button List";

    butOK.setText("Get Button List");
    labIPA.setText(" Answer Selection Area  ");



		// The answer list sits in a scroll pane in the centre of the preview panel and is backed
		// by an EDGStringListModel.
		JScrollPane spListAns = new JScrollPane();
    panImagePreviewCenter.add("Center", spListAns);
    listAns = new JList();
    spListAns.getViewport().add(listAns);
    slmAns = new EDGStringListModel();
    listAns.setModel(slmAns);

    butPreview.setText("Preview Image");
    butAddNameToAnsList.setVisible(false);


  }

  public void preview(String fileName){
    D.d("    preview() " + fileName);
    D.d("fileName   " + fileName);
    if (fileName == null){
      labSize.setText("NO IMAGE SELECTED");
    }else{
      // Hides and drops the previous picture before loading the new one.
      if (picPreview != null){
        picPreview.setVisible(false);
        picPreview = null;
      }
        picPreview = new JPic(fileName);

        if (picPreview ==  null){
          labSize.setText("IMAGE NOT FOUND!");
        }else{
          panImage.add(picPreview);
          // Places the picture at the top-left of panImage at its own width and height.
          picPreview.setBounds(0,0,picPreview.getWidth(), picPreview.getHeight());
          repaint();
        }
    }
    repaint();
  }


  @Override
  public void preview(){

    String answerFileDotName = getFileSelection();

    Resource res = new Resource(answerFileDotName);
    String filePath = res.getFilePath();
    D.d("ToolQ.placeButLstFmLibry.filePath  =" + filePath);
    String butParm = EC.getTextFile(filePath);
    D.d("  butParm= " + butParm);
    GameParameters gp = new GameParameters(butParm);
    String answerType = gp.getString("AnswerType");
    // Only the first letter of AnswerType picks the branch, so "Gx" takes case 'G' just as "G"
    // does.
    char answerTypeLetter = answerType.charAt(0);
    String imageFileName = null;
    switch ( answerTypeLetter){

      case 'G':
        imageFileName = gp.getString("Image");
        D.d(" imageFileName  " + imageFileName);
        preview(imageFileName);
        break;
      // 'L' and 'T' show the picture their Image names, as ImageDialog previews one.
      case 'L':
      case 'T':
        imageFileName = gp.getString("Image");
        D.d(" imageFileName  " + imageFileName);
        preview(imageFileName);
        break;
      // Rows of buttons have no picture, so nothing is previewed.
      case 'R':
        base.getDialogs();
        D.d(" No Picture for Rows of Buttons  ");
        break;
      case 'M':
          // Answers is split into the image list with ';' as the separator, and showNextButton
          // then shows the entry at the current counter.
          String listOfImages = gp.getString("Answers");
          StringTokenizer stImages = new StringTokenizer(listOfImages, ";");
          multipleImageButtonImageList = EC.getStringArrayFmString(listOfImages, ";");
          showNextButton();
          D.d(" imageFileName  " + imageFileName);
          previewImage(imageFileName);
          break;
        default:
        break;
      }
      D.d(" Preview() Bottom  ");
    }
    /**
     * Shows the image of the next button of a multiple-image Button List, starting over after the
     * last.
     */
    public void showNextButton(){
      // With three images the counter runs 0, 1, 2 and is reset to 0 when it reaches 3.
      if (multipleImageButtonImageListCount >= multipleImageButtonImageList.length) multipleImageButtonImageListCount = 0;
      previewImage(multipleImageButtonImageList[multipleImageButtonImageListCount]);
    }
    private void setNextButton(){
      D.d(" setNextButton()  ");

    }
    public void previewImage(String imageFileName){
      D.d(" previewImage  " + imageFileName);
      if (imageFileName == null){
        labSize.setText("NO IMAGE SELECTED");
      }else{
      if (picPreview != null){
        picPreview.setVisible(false);
        picPreview = null;
      }
        // imageFileName is only checked for null. The picture loaded is the list entry at the
        // counter, and the counter then advances so the next call shows the following image.
        picPreview = new JPic(multipleImageButtonImageList[multipleImageButtonImageListCount++]);

        if (picPreview ==  null){
          labSize.setText("IMAGE NOT FOUND!");
        }else{
          panImage.add(picPreview);
          picPreview.setBounds(0,0,picPreview.getWidth(), picPreview.getHeight());
          repaint();
        }
    }
    repaint();
  }


}

/*
 * Resource dialog set up for choosing button files, with a fixed sample resource it can place for
 * testing.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;

import java.awt.Frame;

/**
 *     Dialog for selecting a button file resource.
 */
 public class ButtonFileDialog extends ResourceDialog
{ char typeOfAnswerPanel;
public ButtonFileDialog(Frame frameWW) {
   	super (frameWW);
   setUpComponents ();
	}

public ButtonFileDialog() { this(null);}
 public ButtonFileDialog(AuthorToolsBase authorToolsBaseWW,String[] dbAray)
 {   super (authorToolsBaseWW,"Select A Text File",dbAray);
 	D.d("  ButtonFileDialog ");
  setUpComponents ();
	}

public void setTypeOfAnswerTemplate (char typeOfAnswerPanelWW)
{ typeOfAnswerPanel = typeOfAnswerPanelWW;
  }

@Override
 public void getTestSample ()
 { placeResourse ("}T.AA.Te.XX.SampleText_A.22.txt");}
public void setUpComponents ()
{	super.setUpComponents ("Bu","but");
	typeResource = "Button File";
	butOK.setText("Get Button File");
	// G and H fall through to L, so all three relabel the preview button. When this runs from a
	// constructor, typeOfAnswerPanel still holds the char zero default, so no case matches.
	switch (typeOfAnswerPanel)
	{	case 'G' : 
	 	case 'H' : 

		case 'L' :  
			butPreview.setText("Preview Image");	
			break;
		}
	labIPA.setText (" Picture Preview Area  ");

	}	// End setUpComponents


public static void main(String[] args)
{	ImageDialog aID = new ImageDialog ();
	aID.setVisible(true);
	}

}  // End public class ButtonFileDialog

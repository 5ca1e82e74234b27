/*
 * Text file variant of ResourceDialog: every constructor runs setUpComponents, which applies the
 * shared setup with "Te" and "txt", then sets the resource type name and relabels the OK button
 * and the preview label.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;

import java.awt.Frame;

public class TextFileDialog extends ResourceDialog
{

    // TextFileDialog ****************************************************************************
    public TextFileDialog(Frame frame) 
    {
        super(frame);
        setUpComponents();
    } // end Constructor
    
    // TextFileDialog ****************************************************************************
    public TextFileDialog(AuthorToolsBase base, String[] initialItemsInLibraryList)
    {
        super(base, "Select A Text File", initialItemsInLibraryList);
        D.d("  TextFileDialog ");
        setUpComponents();
    }

    // main **************************************************************************************
    public static void main(String args[]) 
    {
        (new ImageDialog()).setVisible(true);
    }
    // TextFileDialog ****************************************************************************
    public TextFileDialog()
    {
        // Delegates to the Frame constructor with a null owner, which also runs setUpComponents.
        this((Frame) null);    
    }
    // getTestSample *****************************************************************************
    public void getTestSample()
    {
        // Passes one fixed resource name with the "txt" extension to placeResourse.
        placeResourse("}T.AA.Te.XX.SampleText_A.22.txt");
    }
    // setUpComponents ***************************************************************************
    public void setUpComponents()
    {
        // Unlike the sound dialog, this setup adds no extra preview control.
        super.setUpComponents("Te", "txt");
        typeResource = "Text File";
        butOK.setText("Get Text File");
        labIPA.setText(" Text Preview Area  ");
    }
}

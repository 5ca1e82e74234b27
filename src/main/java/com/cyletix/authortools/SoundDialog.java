/*
 * Sound variant of ResourceDialog: every constructor runs setUpComponents, which applies the
 * shared setup with "So" and "au", then adds a Play Sound button to the preview panel and relabels
 * the OK button and the preview label.
 */
package com.cyletix.authortools;

import java.awt.Frame;

import javax.swing.JButton;

public class SoundDialog extends ResourceDialog 
{

    // SoundDialog *******************************************************************************
    public SoundDialog(Frame frame) 
    {
        super(frame);
        setUpComponents();
    } // end Constructor
    
    // SoundDialog *******************************************************************************
    public SoundDialog(AuthorToolsBase base, String[] initialItemsInLibraryList)
    {
        super(base, "Select a Sound Byte", initialItemsInLibraryList);
        setUpComponents();
    }

    // main **************************************************************************************
    public static void main(String args[]) 
    {
        (new ImageDialog()).setVisible(true);
    }
    
    // SoundDialog *******************************************************************************
    public SoundDialog()
    {
        // Delegates to the Frame constructor with a null owner, which also runs setUpComponents.
        this((Frame) null);    
    }
    
    // getTestSample *****************************************************************************
    public void getTestSample()
    {
        placeResourse("}S.AA.So.Vo.Le.Po.US.Pr.Ni.IAmNotACrook.008.au");
    }
    
    // setUpComponents ***************************************************************************
    public void setUpComponents()
    {
        // The shared setup runs before the sound-specific changes below.
        super.setUpComponents("So", "au");
        typeResource = "Sound";
        butPlay = new JButton("Play Sound");
        panImage.add("Center", butPlay);
        // setBounds takes effect only if panImage has no layout manager; otherwise its layout
        // sizes the button.
        butPlay.setBounds(0, 30, 253, 233);
        butOK.setText("Get Sound");
        labIPA.setText(" Sound Preview Area  ");
    }
}

package com.cyletix.authortools;

import java.awt.Frame;


/**
 * This controls the interface and functionality of selecting videos from
 * a library.
 */
public class VideoDialog extends ResourceDialog
{
    /**
     * Pass in Frame because we do not have a reference to any parent
     * window or dialog.
     */
    public VideoDialog(Frame parent)
    {
        super(parent);
        setUpComponents();
    }

    public VideoDialog(AuthorToolsBase parent, String[] libraryList)
    {
        super(parent, "Select a Video", libraryList);
        setUpComponents();
    }

    /**
     * Should only be called by other methods in this class or main!
     */
    public VideoDialog()
    {
        // The null goes to the Frame constructor, so the dialog opens without an owner.
        this(null);
    }

    /**
     * Opens the dialog on its own, without a parent.
     */
    public static void main(String args[])
    {
        (new VideoDialog()).setVisible(true);
    }

    /**
     * Set up the UI for video selection.
     */
    public void setUpComponents()
    {
        // "Vi" is the resource type code and "avi" the file extension passed to the shared setup.
        super.setUpComponents("Vi", "avi");
        typeResource = "Video";

        butOK.setText("Get Video");
        labIPA.setText(" Video Preview Area  ");
    }

    public void getTestSample()
    {
        placeResourse("}V.AA.Vi.Ev.Po.Sp.US.JFK-BerlinSpeech_C.21.mp4");
    }
}

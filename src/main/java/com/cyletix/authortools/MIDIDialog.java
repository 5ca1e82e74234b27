// MIDIDialog: resource picker for MIDI files, using the "Mi" type code and "mid" extension.
package com.cyletix.authortools;

public class MIDIDialog extends ResourceDialog
{
    /**
     * The chosen file goes to the Tool given by setToolInUse.
     */
    public MIDIDialog(AuthorToolsBase base, String[] initialItemsInLibraryList)
    {
        super(base, "Select a MIDI File", initialItemsInLibraryList);
        super.setUpComponents("Mi", "mid");
        typeResource = "MIDI";
        butOK.setText("Get MIDI");
        labIPA.setText(" MIDI Preview Area  ");
    }

    public void getTestSample()
    {
        // Places a fixed sample file as if it had been chosen, for trying the preview.
        placeResourse("}M.AA.Mi.Cl.Be.Ba.25_Fur_Elise.13.mid");
    }
}

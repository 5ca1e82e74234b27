/*
 * Sets up a resource dialog for choosing web pages, with an HTML preview: the selected file loads
 * into an editor pane inside the image panel. A null Game Master code and password switches type
 * to P, which labels the OK button for public pages instead of Game Master pages.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.games.WebPageInsertionPanel;

import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;


/**
 * This controls the interface and functionality of selecting web pages from
 * a library.
 */
public class WebPageSelectionDialog extends ResourceDialog
{

    JScrollPane spWebPage = new JScrollPane();
    JEditorPane epWebPage = new JEditorPane();
    String gmICodeAndPW;
    char type = 'G';

    /**
     * Without Game Master code and password the dialog offers public web pages.
     */
    public WebPageSelectionDialog(WebPageInsertionPanel parent, String libraryList[], String gmICodeAndPW)
    {
        super(parent, "Select a Web Page", libraryList);
        this.gmICodeAndPW = gmICodeAndPW;
        // type must be settled before setUpComponents, which reads it for the button label.
        if(gmICodeAndPW == null)
            type = 'P';
        setUpComponents();
    }

    /**
     * Set up the UI based on how the user intends to participate.
     */
    public void setUpComponents()
    {
        // The values are logged before the superclass setup call below runs.
        D.d("WPSD.setUpComponents  resType= "+resType+" fileExtension= "+fileExtension);
        super.setUpComponents("Pi", "htm");
        typeResource = "WebPage";

        if(type == 'P')
            butOK.setText("Get A Public Web Page");
        else
            butOK.setText("Get A Game Master Web Page");
        labIPA.setText("  Web Page Preview Area  ");
        typeResource = "Html";
        spWebPage.setBounds(0, 0, 300, 300);
        panImage.add("Center",spWebPage);
        spWebPage.getViewport().add(epWebPage);
    }

    public void setPublic()
    {
    }

    /**
     * Only the stored code changes; type and the button label chosen at construction stay as they
     * were.
     */
    public void setGM(String gmICodeAndPW)
    {
        this.gmICodeAndPW = gmICodeAndPW;
    }

    private void getWebPage(char type)
    {
        D.d("getWebPage  type= "+type);
        String theListOfWebPages;
        // The public list request sends an empty argument, and the Game Master request sends the
        // stored code and password; either reply is only logged.
        if(type == 'P')
        {
            theListOfWebPages = EC.getTextFromServer("GetPublicWebPageList","");
        }
        else
        {
            StringBuffer sb = new StringBuffer(100);
            theListOfWebPages = EC.getTextFromServer("GetGMWebPageTree", gmICodeAndPW);
        }
        D.d("theListOfWebPages  = "+theListOfWebPages);

    }

    public void preview()
    {
        D.d("preview()   "+getFileSelection() );

        String fileName = getFileSelection();
        // With no selection nothing is loaded; a load failure is only logged.
        if(fileName != null)
        {
            try
            {
                epWebPage.setPage(fileName);
            }
            catch (IOException e)
            {
                D.d("WebPageSelectionDialog.preview().IOException fileName=  "+fileName);
            }
        }
    }
}

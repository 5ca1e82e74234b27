/*
 * Starts the games as an applet. init registers the applet with EC, then reads the applet
 * parameters for code version, debug level, tab layout, short names and game size. It builds a
 * ControlPanel from them, adds it to the content pane, and fills the panel's set selection from
 * the starting sets fetched from the server. As the HasParameters source given to EC, the applet
 * answers getAllParameters with its parameter string, while getParameters returns null.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.GameParameters;
import com.cyletix.common.HasParameters;

import java.awt.Dimension;

import javax.swing.JApplet;

public class GamesApplet extends JApplet implements HasParameters
{

    public void init()
    {
        super.init();
        EC.setAppletBase(this);
        EC.setVariables();
        EC.setHasParameters(this);
        // Get codeVersion
        String codeVersion = getParameter("codeVersion");
        if(codeVersion != null)
            EC.setCodeVersion(codeVersion);

        int debugLev = 0;
        // Get the debug level from the applet parameters
        String debugLevS = this.getParameter("dbugLev");
        System.out.println(debugLevS);
        if(debugLevS != null)
        {
            try
            {
                // A value that is not a whole number is caught below and leaves debugLev at 0 with
                // debugging off; for example "2" turns debugging on.
                debugLev = Integer.parseInt(debugLevS);
                if(debugLev > 0)
                    D.setDebug(true);
            }
            catch(NumberFormatException ome)
            {
            }
        }
        String tabConfig = this.getParameter("tabConfig");
        // Whether short game names are to be used
        String useShortNamesS = this.getParameter("useShortNames");
        D.d("useShortNamesS  " + useShortNamesS);
        boolean useShortNames = false;
        if(useShortNamesS != null && useShortNamesS.equalsIgnoreCase("true"))
        {
            useShortNames = true;
        }

        // Get REAL width and height
        String theWidthS = this.getParameter("gameWidth");
        int theWidth = 800;  //default
        if(theWidthS != null)
            theWidth = Integer.parseInt(theWidthS);

        String theHeightS = this.getParameter("gameHeight");
        int theHeight = 600;  //default
        if(theHeightS != null)
            theHeight = Integer.parseInt(theHeightS);
        Dimension screenSize = new Dimension(theWidth, theHeight);

        int gameWidth = theWidth;
        int gameHeight = theHeight;

        this.getSize();

        // Find out if this is a PowerPC Mac.
        boolean isMac = System.getProperty("os.arch").equalsIgnoreCase("PPC");
        ControlPanel cp = new ControlPanel((JApplet) this, tabConfig, useShortNames, screenSize, isMac);

        getContentPane().add(cp);
        // The starting sets of the Register tab, as GamesApplication.addStartingSets gets them.
        String startingSets = EC.getTextFromServer("GetStartingParameters", "StartingSets.txt");
        // An empty reply from the server leaves the set selection as the ControlPanel built it.
        if(startingSets.length() > 0)
            cp.regPan.setupSetSelection(startingSets);

    }

    public void repaint()
    {
        repaintContentPane();
        super.repaint();
    }

    public String getAllParameters()
    {
        return paramString();
    }

    public GameParameters getParameters()
    {
        return null;
    }

    public boolean repaintContentPane()
    {
        return true;
    }

    public static void main(String[] args)
    {
        // Only constructs the applet; init is never called here, so no panel is built or shown.
        new GamesApplet();
    }
    
	public String copyRight() {
		return "Copyright 2016 by Alex Sample of Sampletown, California, USA. \nAll rights reserved World Wide. contact@games.example";
	}


}

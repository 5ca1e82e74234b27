/*
 * Standalone window that hosts the author tools. main sets the system look and feel and builds the
 * frame from the first command-line argument, which is read as a GameParameters string. The
 * constructor copies onNet, dbugLev and fileBase into the shared EC, D and LocalPlatform settings.
 * jbInit then sizes the frame, adds a status bar at the bottom and puts an AuthorToolsBase in the
 * center before calling its init. Other code reads the parameters through the HasParameters
 * methods, and closing the window ends the process.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.GameParameters;
import com.cyletix.common.HasParameters;
import com.cyletix.common.LocalPlatform;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 *  This is the main Application for Author Tools
 */
public  class AuthorToolsApplication extends JFrame implements
        HasParameters
{  JLabel statusBar = new JLabel();
    String parameters;
   AuthorToolsBase authorToolsBase;
   JPanel contentPane;
   GameParameters inputParameters;
   static String parameterString;
    public AuthorToolsApplication(String parameterStringWW)
    {    D.d("AuthorToolsApplication TOP"
		  +"  arameterString= --"+parameterStringWW+"--");
   	 	// Needed so processWindowEvent below receives window events and can exit on close.
   	 	enableEvents(AWTEvent.WINDOW_EVENT_MASK);
       	inputParameters = new GameParameters (parameterStringWW);
		// Stores onNet, dbugLev and size right after parsing, before any parameter is read.
		addParameters();
		D.d("ATA- inputParameters.toString()= "
		   +inputParameters.toString());
		int dbugLev = inputParameters.getInt ("dbugLev");
		// Only the text false, in any letter case, turns onNet off; a missing value turns it on.
		if (getParameter ("onNet") == null
			|| !getParameter ("onNet").equalsIgnoreCase("false"))
    	 			EC.onNet=true;
		else EC.onNet = false;
		D.d ("dbugLev = "+dbugLev);
		if (dbugLev > 0) D.setDebug (true);
		D.d("inputParameters=  "+inputParameters);
		String fileBase = inputParameters.getString("fileBase");
		D.d("fileBase=  "+fileBase);
		// The file base is set before EC.setVariables runs.
		LocalPlatform.setFileBase (fileBase);
		EC.setVariables ();
        try
        {    jbInit();
        }
        catch(Exception e)
        {   e.printStackTrace();
        }
        contentPane.	repaint();
        authorToolsBase. repaint();
        validate();
        repaint();
		D.d("EC.onNet =  "+EC.onNet);
    }
    private void addParameters ()
	{   D.d("AT App.addParameters() TOP");
	 	inputParameters.putString("onNet","true");
        inputParameters.putString("dbugLev","1");
        inputParameters.putString("size","950/750");
        D.d("AT App.addParameters() Bottom");
     	}

    /**
     * Component initialization
     */
    private void jbInit() throws Exception 
    {   int gameWidth = 700;  // Default size of game
        int gameHeight = 600;
        String theSize = inputParameters.getParameter("size");
       	if (theSize != null)
        {   StringTokenizer st = new StringTokenizer(theSize,"/");
      	  	// Width and height come from a "W/H" string, so "950/750" gives 950 by 750. A part
      	  	// that is not a number stops parsing there: "abc/750" stays 700 by 600, and "950/x"
      	  	// gives 950 by 600.
      	  	try{gameWidth = Integer.parseInt(st.nextToken());
    	  		gameHeight = Integer.parseInt(st.nextToken());}
        		catch(NumberFormatException ex)
        		{}
    	}
        Dimension dim = new Dimension (gameWidth, gameHeight);
        setSize (dim);
    	setTitle("CyleTix Tools by Alex Sample Copyright 2015");

        showStatus ("Author Tools Now Loading ");
        // The frame is shown before its content is added; the validate and repaint in the
        // constructor lay out the added components afterwards.
        setVisible(true);
        contentPane = (JPanel) getContentPane();
        D.d("contentPane.getBounds()=  "+contentPane.getBounds());
        contentPane.setLayout (new BorderLayout());
        statusBar.setOpaque(true);
        statusBar.setBackground(Color.cyan);
        contentPane.add(statusBar, BorderLayout.SOUTH);

       	  	authorToolsBase = new AuthorToolsBase(this);
    	contentPane.add(authorToolsBase,BorderLayout.CENTER);
        D.d("authorToolsBase.getBounds()=  "+authorToolsBase.getBounds());
        
        // init runs only after the base has been added to the content pane.
        authorToolsBase.init();

    	D.d(" contentPane.getSize()= "+contentPane.getSize());
	}

    //Main method
    public static void main(String[] args) 
    {D.d(" ATApp tpMain ");
        try 
        {   UIManager.setLookAndFeel(
            	UIManager.getSystemLookAndFeelClassName());
  		  } catch(Exception e)      { e.printStackTrace(); }

      if (args.length == 0)
      	{
     // With no arguments, an empty parameter string is parsed.
     new AuthorToolsApplication("");
      	}
      else new AuthorToolsApplication(args[0]);
      StringBuffer buf = new StringBuffer ();
      for (int i=0;i<args.length;i++)
   	   {D.d(i+"  "+args[i]);
   	   buf.append (args[i]);
   	   buf.append ("\n");
   	   }
   	// Built only after the frame is constructed, so getAllParameters returns null while the
   	// constructor runs. It holds every argument, each followed by a newline.
   	parameterString = buf.toString();
    }

    /**
     * Return the value of the  parameterName.
     * @param parameterName String
     * @return parameterValue String
     *
     * This method is used as a key to fetch the parameterName
     * and return the associated parameterValue.
     */
    public String getParameter (String parameterName)
    {    return inputParameters.getParameter(parameterName);
    }

    public String getAllParameters()
    {    return parameterString;
    }
	public GameParameters getParameters()
    {    return inputParameters;
    }
    /**
     *  Shows the message in the status bar.
     */
    public void showStatus(String message) 
    {	statusBar.setText (message);
    }

    //Overridden so we can exit when window is closed
    protected void processWindowEvent (WindowEvent e)
    {    super.processWindowEvent(e);
        // Closing the window ends the whole JVM with status 0.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) System.exit(0);
     }

}     // End public class

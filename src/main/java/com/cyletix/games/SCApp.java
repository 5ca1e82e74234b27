/*
 * Starts the program as a standalone Swing frame. main sets the Metal look and feel and builds the
 * frame from the first argument, which the constructor parses into GameParameters. The constructor
 * then sets the debug flag, file base and EC globals and calls jbInit, which sizes the window from
 * an optional "size" parameter and installs an SCMain panel above a status bar. The frame serves
 * its parameters to EC through HasParameters and ends the JVM when its window closes.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.GameParameters;
import com.cyletix.common.HasParameters;
import com.cyletix.common.LocalPlatform;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class SCApp extends JFrame implements HasParameters
{
	JPanel contentPane;
	JLabel statusBar = new JLabel();
	GameParameters inputParameters;

	static String parameterString; // this is the complete list Of input parameters.

	public static void main(String[] args)
	{
		try
		{
			UIManager.setLookAndFeel("javax.swing.plaf." +
					"metal.MetalLookAndFeel");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Needs at least one argument; with none, args[0] throws ArrayIndexOutOfBoundsException.
		new SCApp(args[0]);

		// Joins every argument, one per line, into the static string, replacing the value the
		// constructor stored from args[0].
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < args.length; i++)
		{
			D.d(i+"  "+args[i]);
			buf.append(args[i]);
			buf.append("\n");
		}
		parameterString = buf.toString();
	}

	private void addParameters()
	{
		inputParameters.putString("dbugLev", "1");
	}

	/**
	 * Construct the app
	 */
	public SCApp(String parameterString)
	{
		System.out.println("SCApp.parameterString = "+parameterString);
		this.parameterString = parameterString;
		// Needed so processWindowEvent receives WINDOW_CLOSING.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		inputParameters = new GameParameters(parameterString);
		addParameters();

		int dbugLev = inputParameters.getInt("dbugLev");
		D.d("dbugLev = "+dbugLev);
		if (dbugLev > 0)
		{
			D.setDebug(true);
		}
		String fileBase = inputParameters.getString("fileBase");
		D.d("fileBase=  "+fileBase);
		LocalPlatform.setFileBase(fileBase);
		 EC.setVariables(); // sets all Variables to their initial values.
		 // Registers this frame as EC's parameter source, so getParameter and getAllParameters are
		 // reachable through EC.
		 EC.setHasParameters(this);
		 EC.setOnNet(true);

		try
		{
			jbInit();
		} catch(Exception e)
		{
			e.printStackTrace();
		}
		this.show();
	}

	private void jbInit() throws Exception
	{
		String agentCode = inputParameters.getString("AgentCode");
        D.d(" agentCode= "+agentCode);
        if (agentCode == null)  agentCode = "";
        int gameWidth = 800;
        int gameHeight = 600;
		// get the "size=800/600" parameter, if it is available
		String gameSize = inputParameters.getParameter("size");
		if (gameSize != null) {
			StringTokenizer st = new StringTokenizer(gameSize, "/");
			try {
				gameWidth = Integer.parseInt(st.nextToken());
				gameHeight = Integer.parseInt(st.nextToken());
			} catch (NumberFormatException e) {
				;
			}
		}
		setSize(new Dimension(gameWidth, gameHeight));
		setTitle("Maple Hollow Unit Finder by Sam Carter");
        showStatus("Maple Hollow Unit Finder Now Loading ");
        this.setVisible(true);
    Dimension appletSize = new Dimension(gameWidth, gameHeight);
    String arch = System.getProperty("os.arch");
    boolean runningOnPPCBoolean = arch.equalsIgnoreCase("PPC");
    D.d("SCApp A  ");
    SCMain main = new SCMain();
    contentPane = (JPanel) getContentPane();
    contentPane.setLayout(new BorderLayout());
    contentPane.add(statusBar, BorderLayout.SOUTH);
    contentPane.add(main, BorderLayout.CENTER);
    D.d("SCApp B  ");
    D.d(" contentPane.getSize()= "+contentPane.getSize());
	}

	public boolean repaintContentPane()
	{
  	return true;
	}
	
	public void repaint()
	{
		repaintContentPane();
		super.repaint();
	}
	
	public GameParameters getParameters()
	{
		return inputParameters;
	}
	public String getParameter(String key)
	{
		return inputParameters.getParameter(key);
	}
	public void showStatus(String status)
	{
		statusBar.setText(status);
	}
	public String getAllParameters()
	{
		return parameterString;
	}

	//Overridden so we can exit when window is closed
	protected void processWindowEvent(WindowEvent e)
	{
		super.processWindowEvent(e);
		// Runs after the default handling, then ends the JVM with status 0.
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
				System.exit(0);
		}
	}
}

/*
 * Builds the program's main window from one parameter string passed as the first command-line
 * argument. The constructor parses that string into GameParameters, calls D.setDebug(true) when
 * dbugLev is positive, passes the fileBase value to LocalPlatform, and registers the window with
 * EC. It then calls jbInit, which sizes and shows the frame and puts an SCMain panel in the center
 * with a status label below it. Closing the window ends the process.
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
import java.awt.HeadlessException;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * <p>Title:Shelter Creek Unit Finder  </p>
 * <p>Description: finds units based on unit number and parkingstall location</p>
 */
public class ShelterCreekApplication extends JFrame implements HasParameters
{
  /**
   * Placed at the bottom of the content pane by jbInit.
   */
  JLabel statusBar = new JLabel();
  /**
   * This is static, so the constructor and main both write it. main overwrites it after the window
   * is built, with every argument joined by newlines.
   */
  static String parameterString;
  GameParameters inputParameters;
  SCMain main;
  JPanel contentPane;

public static void main(String[] args)
{
  System.out.println("main");

  try {
    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
  } catch(Exception e) {
    e.printStackTrace();
  }
  // Only args[0] reaches the window, so an empty args array throws ArrayIndexOutOfBoundsException
  // here.
  new ShelterCreekApplication(args[0]);

  //Below is just for debugging
  StringBuffer buf = new StringBuffer();
  // Each argument is logged with its index and gets a trailing newline, so args {"a","b"} give
  // "a\nb\n".
  for(int i=0; i<args.length; i++) {
    D.d(i + "  " + args[i]);
    buf.append(args[i]);
    buf.append("\n");
  }
  parameterString = buf.toString();
}

  public ShelterCreekApplication(String parameterString) throws HeadlessException
  {
    System.out.println("ShelterCreekApplication  " + parameterString);
    D.d("ShelterCreekApplication  " + parameterString);
    this.parameterString = parameterString;
    ShelterCreekApplication.parameterString = parameterString;
    // Window events must be enabled for processWindowEvent to receive WINDOW_CLOSING.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    inputParameters = new GameParameters(parameterString);
    int dbugLev = inputParameters.getInt("dbugLev");
    D.d("dbugLev = " + dbugLev);
    if (dbugLev > 0) D.setDebug(true);
    String fileBase = inputParameters.getString("fileBase");
    D.d("fileBase=  " + fileBase);
    LocalPlatform.setFileBase(fileBase);
    EC.setVariables();
    EC.setHasParameters(this);

    EC.setOnNet(true);

    // A layout failure is printed but not rethrown, so the frame object still exists.
    try  { jbInit(); }  catch(Exception e)  {           e.printStackTrace(); }
  }

  private void jbInit() throws Exception {

  String agentCode = inputParameters.getString("AgentCode");
  D.d(" agentCode= " + agentCode);
    // A missing AgentCode becomes the empty string.
    if (agentCode == null) agentCode = "";
    int gameWidth = 800;
    int gameHeight = 600;

    // The size is given as width/height, so "1024/768" gives 1024 by 768. Only
    // NumberFormatException is caught, so "1024/x" leaves the size at 1024 by 600.
    String s = inputParameters.getParameter("size");
    if (s != null) {
      StringTokenizer st = new StringTokenizer(s,"/");
      try {
        gameWidth = Integer.parseInt(st.nextToken());
        gameHeight = Integer.parseInt(st.nextToken());
      } catch(NumberFormatException nfe)  {}
    }
    this.setSize(new Dimension(gameWidth, gameHeight));
    this.setTitle("Shelter Creek Unit Finder by Dana Whitfield");
    showStatus("Shelter Creek Unit Finder Now Loading ");
    // The frame is shown before SCMain is added to it.
    this.setVisible(true);
    Dimension size = new Dimension(gameWidth, gameHeight);
    boolean onPPC = false;
    String arch = System.getProperty("os.arch");
    if (arch.equalsIgnoreCase("PPC")) onPPC = true;

    // The panel is held in a local variable, so the main field is not assigned here.
    SCMain main = new SCMain();
    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(new BorderLayout());
    contentPane.add(statusBar, BorderLayout.SOUTH);
    contentPane.add(main, BorderLayout.CENTER);
    D.d(" contentPane.getSize()= " + contentPane.getSize());
  }

  public void showStatus(String newStatus)
  {
  }

  public void repaint()
  {
    // repaintContentPane returns true and does nothing else, so only the frame's own repaint has
    // an effect.
    repaintContentPane();
    super.repaint();
  }

  public boolean repaintContentPane()
  {
    return true;
  }

  public GameParameters getParameters()
  {
    return inputParameters;
  }

  /**
   * Both string lookups return null for any input; values come from getParameters instead.
   */
  public String getParameter(String paramString)
  {
    return null;
  }
  public String getAllParameters()
  {
    return null;
  }

  protected void processWindowEvent(WindowEvent e)
  {
    // The default handling runs first, then the process exits on close.
    super.processWindowEvent(e);
    // Closing the window ends the program, as SCApp does.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) System.exit(0);
  }
}

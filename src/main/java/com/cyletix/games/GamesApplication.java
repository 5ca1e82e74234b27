/*
 * The main window of a standalone game program: it builds a parameter table from its argument
 * string and adds name=value lines fetched from the server, sizes itself, and hosts a ControlPanel
 * above a status bar. The constructor's order matters: parameters are built and merged first, then
 * the debug flag, file base and EC settings are applied, with this frame registered as EC's
 * parameter source, and only then does jbInit build the window. Once the panel is in place, jbInit
 * loads starting sets and checks the server's version file, showing a dialog when the running
 * version is too old. Closing the window ends the process.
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
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**  Main frame of the standalone games application.
 */
public class GamesApplication extends JFrame implements HasParameters  {

  /**
   * Tab layout string passed to ControlPanel; jbInit sets it to "R,C,G,K" when no tabConfig
   * parameter exists.
   */
  String tabConfig;
  JPanel contentPane;
  public ControlPanel  cp;
  JLabel statusBar = new JLabel();

  /**
   * Shared parameter table: filled from the argument string, then from server files; getParameter,
   * getParameters and the version check all read it.
   */
  GameParameters inputParameters;
  /**
   * Static, so it is shared by all instances: the constructor stores its argument here, then main
   * replaces it with every argument joined by newlines, which getAllParameters returns.
   */
  static String parameterString;
  StringBuffer bufSetSelectionList = new StringBuffer();
  /**
   * Running version, compared in ifUpDateRequired against the server's MustUpdateIfLessThan and
   * LatestVersionNbr values.
   */
  double versionNumber = 8.18;

  public static void main(String[] args) {
    try { UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());}
    catch(Exception e) {  e.printStackTrace();  }

    System.out.println(" args.length= "+args.length );
    D.setDebug(true);
    // Only the first argument reaches the constructor; with no arguments it gets an empty string.
    if (args.length == 0)
      new GamesApplication("");
    else
       new GamesApplication(args[0]);
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < args.length; i++) {
      D.d( "GameApplication.main args=  "+ args[i]);
      buf.append( args[i] );
      buf.append("\n");
    }
    parameterString = buf.toString();
}

public GamesApplication(String parameterString) {
      GamesApplication.parameterString = parameterString;
      D.d(" parameterString= "+parameterString );
      D.d( "before gp.gameWidth= "+parameterString);
      // Lets processWindowEvent receive WINDOW_CLOSING so the program can exit.
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      inputParameters = new com.cyletix.common.GameParameters(parameterString);
      // Server lines are merged before dbugLev and fileBase are read, so those values can come
      // from either source.
      addParameters();
      int dbugLev = inputParameters.getInt( "dbugLev" );
      D.d("dbugLev = "+dbugLev);
      // Only a positive dbugLev keeps debug logging on; zero or a negative value turns it off.
      if (dbugLev > 0)
        D.setDebug(true);
      else
        D.setDebug(false);

      String fileBase = inputParameters.getString("fileBase" );
      D.d( "fileBase=  "+fileBase );
      // LocalPlatform and EC are configured here because jbInit and its helpers fetch text from
      // the server through EC.
      com.cyletix.common.LocalPlatform.setFileBase( fileBase );
      com.cyletix.common.EC.setVariables();
      com.cyletix.common.EC.setHasParameters(this);
      com.cyletix.common.EC.setOnNet(true);

      // A failure while building the window is printed, not rethrown, so the frame can be left
      // partly built.
      try   {    jbInit();   }
      catch(Exception e)   {  e.printStackTrace();   }
      D.d("inputParameters =\n "+inputParameters.toString());
      D.d( "GamesApplictaion() parameterString= "+parameterString);

  }

  private void jbInit() throws Exception   {
      String tabC = inputParameters.getParameter("tabConfig");
      D.d(" tabC= "+tabC);
      if (tabC == null)
        tabConfig = "R,C,G,K";
      else
         tabConfig = tabC;
      boolean useShortNames = inputParameters.getBoolean("useShortNames");
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      D.d( "screenSize=  "+ screenSize);
      double width = screenSize.getWidth();
      double height = screenSize.getHeight();
      D.d(" screen width= "+width);
      D.d(" screen height= "+height);
      // By default the frame is half the screen each way, e.g. a 1920x1080 screen gives 960x540.
      int gameWidth = (int)(width * 0.50);
      int gameHeight = (int)(height * 0.50);
      String gameSize = inputParameters.getParameter("size" );
      D.d(" gameSize= "+gameSize);
      // The size parameter is "width/height", e.g. "800/600"; in "800/abc" the width becomes 800
      // while the height keeps its half-screen default.
      if (gameSize != null)  {
         StringTokenizer st = new StringTokenizer(gameSize, "/");
         try    {
           gameWidth = Integer.parseInt(st.nextToken()) ;
           gameHeight = Integer.parseInt(st.nextToken()) ;
         }
         catch (NumberFormatException e)  {
           D.d("jbInit()  "+e);
         }
      }

      setSize(new Dimension(gameWidth, gameHeight));
      setTitle("Ed-U-Games by Alex Sample");

      // The status text is set and the frame shown before ControlPanel is built, so "Game Now
      // Loading" is visible while it is created.
      showStatus("Game Now Loading ");
      setVisible(true);

      Dimension dim = new Dimension(gameWidth, gameHeight);
      String freshName = System.getProperty("os.arch");
      boolean flg ;
      // PowerPC architecture is taken to mean a Mac
      if (  freshName.equalsIgnoreCase("PPC"))
        flg = true;
      else
        flg = false;
      // The last argument is true only when os.arch equals "PPC", ignoring case.
      cp =  new ControlPanel(this, tabConfig, useShortNames, dim, flg );

      D.d(" bufSetSelectionList.toString()= "+ bufSetSelectionList.toString()  );

      contentPane = (JPanel) this.getContentPane();
      contentPane.setLayout( new BorderLayout());
      contentPane.add(statusBar, BorderLayout.SOUTH);
      contentPane.add( cp, BorderLayout.CENTER);
      D.d(" contentPane.getSize()= "+contentPane.getSize());
      // Starting sets and the version check run after cp exists, because both write into cp.
      addStartingSets();
      if (ifUpDateRequired())  {
        D.d("****************** upDateIsRequired ");
      }

      cp.setBusy(false);
  }

  private void addStartingSets() {
    String s = EC.getTextFromServer("GetStartingParameters", "StartingSets.txt");
    D.d( "addStartingSets()  "+s  );
    // An empty reply leaves the set selection untouched.
    if (s.length() > 0) {
        cp.regPan.setupSetSelection(s);
    }
  }

  /**
   * Loads name=value lines from VersionNumber.txt into inputParameters, then compares. It returns
   * true only when versionNumber is below MustUpdateIfLessThan; the latest-version notice returns
   * false. Example: versionNumber 8.18 with MustUpdateIfLessThan 8.0 and LatestVersionNbr 8.5
   * shows the recommendation and returns false.
   */
  private boolean ifUpDateRequired() {

    System.out.println(" ifUpDateRequired()" );
    String s = EC.getTextFromServer("GetStartingParameters", "VersionNumber.txt");
    System.out.println("s="+s);
    D.d( " ifUpDateRequired "+s);
    String[] ss = EC.getStringArrayFmRtnSeparatedString(s);
    System.out.println("xxx"+(ss == null));
    for (int i = 0; i < ss.length; i++) {

        StringTokenizer st = new StringTokenizer(ss[i], "=");
        String type = st.nextToken();
        try {
          // A line with nothing after '=' has only one token, so this throws
          // NoSuchElementException; it is logged and that name skipped.
          inputParameters.putString(type, st.nextToken());
        }
        catch (NoSuchElementException e)  {
          D.d( " ifUpDateRequired"+e);
        }
    }
    double latestVersionNbr = inputParameters.getDouble( "LatestVersionNbr" );
    D.d( " LatestVersionNbr= "+latestVersionNbr);
    double mustUpdateIfLessThan = inputParameters.getDouble( "MustUpdateIfLessThan" );
    if (versionNumber < mustUpdateIfLessThan ) {
      cp.cyletixDialog.setTextAndShow("You have CyleTix version number "+
           versionNumber+", \n"+
          "which is no longer runable.\n"+
          "\nAn Upgrade is required.\n"+
          "To upgrade: Go to www.game-downloads.example/download");
      return true;
    }
    else if ( latestVersionNbr > versionNumber) {
      cp.cyletixDialog.setTextAndShow("You have CyleTix version number "+
          versionNumber +". The latest Version is:"+
          latestVersionNbr+"\n Upgrade is recommended, but not required."+
          "To upgrade: Go to www.game-downloads.example/download");
      return false;
    }
    else
      return false;
  }



  /**
   * addParameters Loads the start-up parameters from the server
   * as name=value lines.
   */
  private void addParameters()  {
    D.d( "GamApp addParameters() ");
    com.cyletix.common.EC.setOnNet(true);
    String startingParameters = EC.getTextFromServer("GetStartingParameters", "StartingParameters.txt");
    D.d( " addParameters()= "+startingParameters);
    // A null reply leaves only the parameters from the argument string.
    if (startingParameters == null)
      return;
    String[] s = EC.getStringArrayFmRtnSeparatedString(startingParameters);
    for (int i = 0; i < s.length; i++) {

        // With '=' as delimiter only the first two tokens count: "size=800/600" stores "800/600",
        // while "x=a=b" stores just "a".
        StringTokenizer st = new StringTokenizer(s[i], "=");
        String type = st.nextToken();
        try {
          inputParameters.putString(type, st.nextToken());
        }
        catch (NoSuchElementException e)   {
          D.d("GamApp. addParameters() NSEE :" + type);
        }
    }
  }

  public void repaint() {
    // repaintContentPane only returns true, so this repaints the frame as usual.
    repaintContentPane();
    super.repaint();
  }

  public boolean repaintContentPane()
  { return true;  }

  public Rectangle getGameSize()   {
    // Bounds include the frame's screen position as well as its size.
    return getBounds();
  }

  public String getParameter( String id) {
    return inputParameters.getParameter( id);
  }

  public void showStatus(String s)   {
    statusBar.setText(s);
  }

  public String getAllParameters() {
    return parameterString;
  }

  public GameParameters getParameters(){
      return inputParameters;
  }

  protected void processWindowEvent(WindowEvent e)   {
    super.processWindowEvent(e);
    // The process ends on close.
    if (e.getID() == WindowEvent.WINDOW_CLOSING)  {    System.exit(0);   }
  }
}

/*
 * Shows a game's instructions or a web page in a scroll pane, under either a NEXT button or a
 * SetProgressBar. Exactly one of two editor panes sits in the scroll pane's viewport at a time:
 * loadText and loadCGIPage put in the instructions pane, and loadWebPage puts in the web-page
 * pane. The owning ControlPanel supplies the panel size, the score history sent by loadCGIPage,
 * and the next-round action behind NEXT. init runs from every constructor, and addNavigationPanel
 * then optionally swaps the top component.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.GameParameters;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.html.HTMLEditorKit;

public class InstructionPanel extends javax.swing.JPanel
{
  /**
   * Supplies the game size, the score history and the round loader; it stays null after the
   * no-argument constructor.
   */
  ControlPanel cp;

  /**
   * Holds plain text from loadText and CGI pages from loadCGIPage.
   */
  JEditorPane jepInstructions = new JEditorPane();

  /**
   * Holds pages fetched by loadWebPage.
   */
  JEditorPane jepWebPages = new JEditorPane();

  JScrollPane spanMain = new JScrollPane();

  SetProgressBar setProgressBar;

  JButton butNext = new JButton("NEXT");

  SymAction lSymAction = new SymAction();

  final static String inst = "inst";

  final static String wp = "wp";

  HTMLEditorKit htmlEditorKit = new HTMLEditorKit();

  public InstructionPanel(ControlPanel cp, boolean addNavigationPanel)
  {
    // this(cp) has already run init, so the NEXT button is added first and then replaced by the
    // progress bar.
    this(cp);
    if (addNavigationPanel)
      addNavigationPanel();
  }

  public InstructionPanel(ControlPanel cp)
  {
    this.cp = cp;
    init();
  }

  /**
   * A panel without a control panel keeps the size its container gives it.
   */
  public InstructionPanel()
  {
    init();
  }

  public void init()
  {
    D.d("InstructionPanel.construction ");
    setLayout(new BorderLayout());
    // The cp-taking constructors assign cp first; the panel takes the game's size from it.
    if (cp != null) setSize(cp.theSizeOfThisGame);
    // BorderLayout stretches a NORTH component to the full width, so only the 32-pixel height of
    // this size takes effect.
    butNext.setPreferredSize(new Dimension(0, 32));
    butNext.setBackground(Color.GREEN);
    butNext.setFont(new Font("Dialog", Font.BOLD, 18));
    add(butNext, BorderLayout.NORTH);
    // The scroll pane starts empty; a later load call puts one of the editor panes into its
    // viewport.
    add(spanMain, BorderLayout.CENTER);
    butNext.addActionListener(lSymAction);
    jepInstructions.setEditable(false);
    jepInstructions.setEditorKit(htmlEditorKit);
    spanMain.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

    // This placeholder stays visible only until a load method puts the instructions pane into the
    // viewport and replaces its text.
    jepInstructions.setText("This is the Instructions Panel."
        +
        "This is the Instructions Panel."
        +
        "This is the Instructions Panel."
        +
        "This is the Instructions Panel."
        +
        "This is the Instructions Panel."
        +
        "This is the Instructions Panel."
        +
        "This is the Instructions Panel."
        +
        "This is the Instructions Panel."
        +
        "This is the Instructions Panel.");

    D.d("IP.getContentType()= " + jepInstructions.getContentType());
  }

  /**
   * Swaps the NEXT button for a SetProgressBar, so rounds advance through that bar rather than
   * through this panel's listener.
   */
  public void addNavigationPanel()
  {
    remove(butNext);
    setProgressBar = new SetProgressBar(this);
    setBackground(new Color(0xe1, 0xfb, 0xff));
    setLayout(new BorderLayout());
    add(spanMain, BorderLayout.CENTER);
    add(setProgressBar, BorderLayout.NORTH);
    // As with the button, the zero width is ignored in the NORTH slot and only the 42-pixel height
    // counts.
    setProgressBar.setPreferredSize(new Dimension(0, 42));
  }

  /**
   *
   * @param pagePath String
   */

  public void loadWebPage(String pagePath)
  {
    D.d("IP.loadWebPage TOP =" + pagePath);
    spanMain.getViewport().remove(jepInstructions);
    spanMain.getViewport().add(jepWebPages);
    URL url = null;
    jepWebPages.setBackground(Color.WHITE);
    String fullPagePath = null;

    // A path with no '|' is taken as a page on the site, and one with a '|' is a key for a stored
    // page.
    boolean isGMWebPage = pagePath.indexOf("|") < 0;
    if (isGMWebPage)
    {
      D.d(" isGMWebPage");
      fullPagePath = "http://" + EC.webSiteName + "/Sets/ByGM/" + pagePath;
      D.d("IP fullPagePath= " + fullPagePath);
    }
    else
    { //get the page from the data base

      // The server's reply is used directly as the address to open.
      fullPagePath = EC.getTextFromServer("GetPublicWebPage", pagePath);
    }
    D.d("IP.loadWebPage.fullPagePath " + fullPagePath);
    try
    {
      url = new URL(fullPagePath);
      D.d("IP.loadWebPage.url =" + url);
    }
    catch (MalformedURLException e)
    {
      // On a malformed address url stays null and is still handed to setPage below.
      D.d("IP.loadWebPage.MalformedURLException " + pagePath);
    }
    try
    {
      jepWebPages.setPage(url);
    }
    catch (Exception ioe)
    {
      // Any load failure is shown in the pane as text naming pagePath and the exception, instead
      // of being thrown to the caller.
      jepWebPages.setText("Problem downloading Web Page: " + pagePath + " \n" + ioe);
    }

    D.d("IP.loadWebPage Bottom =" + pagePath);
  }

  public void loadText(String input)
  {
    D.d("IP.loadText: theText= " + input);
    // Input has the form "parameters|text"; when no '|' is found, or it is the first character,
    // nothing changes.
    int n = input.indexOf("|");

    if (n > 0) //It is text
    {

      spanMain.getViewport().remove(jepWebPages);
      spanMain.getViewport().add(jepInstructions);

      String parameters = input.substring(0, n);
      D.d("parameters=  -" + parameters + "-");
      D.d("input.substring(n + 1)= " + input.substring(n + 1));

      D.d(" jepInstructions.setText=" + input.substring(n + 1).replace('`', ',').
          replace('~', '\n'));
      jepInstructions.setContentType("text/plain");
      // A backtick stands for a comma and a tilde for a line break, so "Hi`you~Bye" shows "Hi,you"
      // then "Bye" on the next line.
      jepInstructions.setText(input.substring(n + 1).replace('`', ',').replace('~', '\n'));
      D.d("jepInstructions.getText()= " + jepInstructions.getText());

      // The part before the '|' is read as parameters separated by ':'.
      GameParameters gp = new GameParameters(parameters, ":");

      int fontSize = gp.getInt("TxtSize");

      D.d("fontSize= " + fontSize);

      // Any size below 5 is replaced by 12, so a 0 or a negative value still gives readable text.
      if (fontSize < 5)
        fontSize = 12;
      boolean isBold = gp.getBoolean("IsBold");
      D.d("IP.loadText.isBold " + isBold);
      D.d("IP.loadText.fontSize " + fontSize);

      if (isBold)
        jepInstructions.setFont(new Font("MonoSpaced", Font.BOLD, fontSize));
      else
        jepInstructions.setFont(new Font("MonoSpaced", Font.PLAIN, fontSize));
      D.d("jepInstructions.getFont(=) " + jepInstructions.getFont());

      // Without BkGndColor the background falls back to white, and without TxtColor below the text
      // falls back to black.
      String bgColor = gp.getParameter("BkGndColor");
      D.d("bgColor= " + bgColor);
      if (bgColor != null)
      {
        jepInstructions.setBackground(EC.getColor(bgColor));
      }
      else
      {
        jepInstructions.setBackground(Color.WHITE);
      }

      String textColor = gp.getParameter("TxtColor");
      D.d("textColor= " + textColor);
      if (textColor != null)
      {
        jepInstructions.setForeground(EC.getColor(textColor));
      }
      else
      {
        jepInstructions.setForeground(Color.BLACK);
      }

      D.d("jepInstructions= " + jepInstructions.toString());

    } //if it is text
  }

  public void loadCGIPage(String webPageName)
  {
    D.d("getWebPageFromServer  =" + webPageName);
    // The grade and round score string is sent as the query, with spaces turned into '+'; for
    // example "A 90" becomes "A+90".
    String setHistory = cp.pp.getGradeAndRoundScore();
    setHistory = setHistory.replace(' ','+'); //just replace all spaces
    D.d("setHistory =" + setHistory);

    spanMain.getViewport().remove(jepWebPages);
    spanMain.getViewport().add(jepInstructions);
    try
    {
      jepInstructions.setPage("http://" + webPageName + "?" + setHistory);
    }
    catch (Exception ioe)
    {
      jepInstructions.setText("ERROR: " + ioe);
    }
  }

  class SymAction implements java.awt.event.ActionListener
  {
    public void actionPerformed(ActionEvent event)
    {
      Object object = event.getSource();
      // Only the NEXT button triggers loading, through the control panel's gp.
      if (object == butNext)
        cp.gp.loadNextRound();
    }
  } //end class

}//end insPan

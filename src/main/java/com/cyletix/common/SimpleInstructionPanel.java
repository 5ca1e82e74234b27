package com.cyletix.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SimpleInstructionPanel extends JPanel
{
  JEditorPane jep = new JEditorPane();
  JScrollPane spanMain = new JScrollPane();

  public SimpleInstructionPanel()        //Creates an empty, read-only instruction panel
  {
    setBackground(new Color(225,251,255));
    setLayout(new BorderLayout());
    add(spanMain,BorderLayout.CENTER);
    jep.setEditable(false);
    spanMain.getViewport().add(jep);
  }
  public SimpleInstructionPanel(String webPagePath)  //Creates the panel and loads the given web page
  {
        this();
        loadWebPage(webPagePath);
  }

  public void loadWebPage(String webPagePath)
  {
     D.d("loadWebPage  ="+webPagePath);
     URL url = null;
     try
     {
      url = new URL("http://" + webPagePath.trim());
      D.d("url ="+url);
     }
     catch(MalformedURLException e)
     {
       D.d("MalformedURLException "+e);
     }

      // If the URL was malformed, url stays null and setPage fails. The catch below then shows the
      // problem text in the pane.
      try
      {
        jep.setPage(url);
      }
      catch(Exception ioe)
      {
        jep.setText("Problem downloading Web Page: " + webPagePath + " \n" + ioe);
      }


  }
}

/*
 * Builds a 200 by 200 panel with no layout manager, holding a 100 by 100 text area at its top-left
 * corner with an 18-point font. The constructor runs jbInit and prints the stack trace if it
 * fails. main only constructs the panel and does not display it.
 */
package com.cyletix.games;

import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.JTextArea;

public class OldJavaVersionNoticePanel
    extends JPanel
{
  JTextArea taMain = new JTextArea();

  public OldJavaVersionNoticePanel()
  {
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public static void main(String[] args)
  {
    OldJavaVersionNoticePanel oldJavaVersionNoticePanel1 = new
        OldJavaVersionNoticePanel();
  }

  private void jbInit() throws Exception
  {
    this.setLayout(null);
    this.setBounds(new Rectangle(0, 0, 200, 200));
    taMain.setFont(new Font("Dialog", Font.PLAIN, 18));
    taMain.setBounds(new Rectangle(0, 0, 100, 100));
    this.add(taMain, null);
  }
}//end class

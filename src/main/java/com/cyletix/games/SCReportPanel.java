/*
 * Shows, in a read-only HTML pane under a yellow instruction banner, a server page listing the
 * given unit numbers. The constructor lays out the panel and requests the page at once, and
 * loadPage can later point the same pane at another list. Activated links are followed inside that
 * same pane, with frame links handed to the HTML document so only the target frame reloads.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

/** This is a panel holding a JEditorPanel that paints the SC Unit Listing
 *  page from the Server
 */

public class SCReportPanel extends JPanel
{
  JEditorPane jep = new JEditorPane();
  JScrollPane spMain = new JScrollPane();
  JPanel panTop = new JPanel();

  JLabel labInst = new JLabel("To go to back to the Map, click on \"Map\" tab.");
  SCMain main;
  String unitPageURL;

  String listOfUnitNbrs;

  Hyperactive hyperactive = new Hyperactive();

  public SCReportPanel(SCMain main, String listOfUnitNbrs)
  {
    this.main = main;
    this.listOfUnitNbrs = listOfUnitNbrs;

      try  {
         jbInit();
      }
      catch(Exception e)  {
      e.printStackTrace();
      }
    }

    private void jbInit() throws Exception
    {
      this.setLayout(new BorderLayout());
      this.add(spMain, BorderLayout.CENTER);
      this.add(panTop, BorderLayout.NORTH);
      labInst.setBackground(Color.yellow);
      labInst.setOpaque(true);
      panTop.add(labInst);
      // Must stay non-editable because JEditorPane only fires hyperlink events when it is
      // read-only, so Hyperactive would never run otherwise.
      jep.setEditable(false);

      jep.addHyperlinkListener(hyperactive);
      spMain.getViewport().add(jep);
      loadPage(listOfUnitNbrs);
    }

    public void loadPage(String listOfUnitNbrs)
    {
       D.d("loadPage()" + listOfUnitNbrs);
      StringBuffer buf = new StringBuffer();

      buf.append("http://");
      buf.append(EC.webSiteName) ;
      buf.append("/");
      buf.append(EC.cgiName) ;
      buf.append("/GetSCListings.pl?") ;
      buf.append(listOfUnitNbrs);
      unitPageURL = buf.toString();
      try
      {
        jep.setPage(unitPageURL);
      } catch(Exception ioe)
      {
        // A failed load leaves the pane showing the exception text instead of the previous page.
        jep.setText("ERROR: " + ioe);
      }

    }
    private void removeThisTabPanel()
    {
     D.d("removeThisTabPanel ");
     // Assumes the panel sits directly in a JTabbedPane; any other parent makes this cast throw.
     JTabbedPane tpan = (JTabbedPane)getParent();

     tpan.remove(this);
    }

   class Hyperactive implements HyperlinkListener
   {
     public void hyperlinkUpdate(HyperlinkEvent e)
     {
       D.d("Hyperactive " + e);
       if(e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
       {
         JEditorPane pane = (JEditorPane) e.getSource();

         // Frame links go through the document so only the named frame changes; other links
         // replace the whole page in this pane.
         if(e instanceof HTMLFrameHyperlinkEvent)
         {
           HTMLFrameHyperlinkEvent evt = (HTMLFrameHyperlinkEvent)e;
           HTMLDocument doc = (HTMLDocument)pane.getDocument();
           doc.processHTMLFrameHyperlinkEvent(evt);
         }
         else try
         {
           pane.setPage(e.getURL());
         } catch(Throwable t)
         {
           t.printStackTrace();

         }
       }
     }

   }
}

/*
 * Shows a listing page in a read-only editor pane under a yellow instruction bar. The page is
 * loaded from a CGI script on the configured web site, with the unit list as its query string.
 * Links clicked in the page load in the same pane, and frame links are handed to the HTML
 * document.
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

public class ReportPanel extends JPanel {

	JEditorPane jep = new JEditorPane();
	JScrollPane spMain = new JScrollPane();
	JPanel panTop = new JPanel();
	JLabel labInst = new JLabel("To go to back to the Map, click on \"Map\" tab.");
	SCMain main;
	String unitPageURL;
	String unitList;
	Hyperactive hyperactive = new Hyperactive();
	
	/**
	 * An empty unitList leaves the pane blank until loadPage is called.
	 */
	public ReportPanel( SCMain main, String unitList ) {
		this.main = main;
		this.unitList = unitList;
		try {
			jbInit();
		} catch( Exception e )	{	e.printStackTrace(); }		
	} 	

	private void jbInit() throws Exception {

		this.setLayout(new BorderLayout());
		this.add(spMain, BorderLayout.CENTER);
		this.add( panTop, BorderLayout.NORTH ); 
		
		labInst.setBackground(Color.yellow);
		labInst.setOpaque(true);
		
		panTop.add(labInst);

		jep.setEditable(false);
		jep.addHyperlinkListener(hyperactive);
		spMain.getViewport().add( jep );
		if ( unitList.length() != 0 ) {
			loadPage(unitList);
		}
	}
	
	public void loadPage(String unitList) {
	
		D.d("loadPage()" + unitList);
	
		StringBuffer buf = new StringBuffer("http://");

		buf.append( EC.webSiteName );
		buf.append("/");
		buf.append( EC.cgiName );
		buf.append("/GetSCListing.pl?");
		buf.append( unitList );

		try {

			jep.setPage( buf.toString());

		} catch ( Exception ioe ) {
	
			// When loading fails, the pane shows the exception text in place of the page.
			jep.setText("ERROR: " + ioe);
		
		}
		
	}

	private void removeThisTabPanel() {
	
		D.d("removeThisTabPanel ");
	
		// The cast needs the parent to be a JTabbedPane; any other parent makes it throw.
		javax.swing.JTabbedPane tpan = (JTabbedPane) this.getParent();
		tpan.remove( this );
	}

//  Makes the hyperlinks active so that they go to the URL of the hyperlink.
	class Hyperactive implements HyperlinkListener { 
		@Override
		public void hyperlinkUpdate( HyperlinkEvent e ) { 
		
D.d("Hyperactive " + e );
			
			// Only ACTIVATED events, meaning clicks, change the page; other events do nothing
			// beyond the D.d call.
			if ( e.getEventType() == HyperlinkEvent.EventType.ACTIVATED ) { 
				
				JEditorPane pane = ( JEditorPane ) e.getSource();
				if ( e instanceof HTMLFrameHyperlinkEvent ) { 
					HTMLFrameHyperlinkEvent evt = ( HTMLFrameHyperlinkEvent ) e; 
					HTMLDocument doc = ( HTMLDocument ) pane.getDocument(); 
					doc.processHTMLFrameHyperlinkEvent( evt ); 
	
				} else { 
					try { 
						pane.setPage( e.getURL() );
					} catch ( Throwable t ) { 
						t.printStackTrace(); 
					} 
				} 
			} 
		} 
	} 
	
}

/*
 * Shows one unit's web page in a read-only HTML pane under a yellow instruction banner, and
 * follows links clicked inside it. The constructor builds the layout and then loads the unit's
 * page unless its number is zero; loadPage can be called again later to show another unit. The
 * inner listener loads clicked links into the same pane. Removing the panel assumes its parent is
 * a JTabbedPane.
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

// ***********************************************************
public class UnitPresentationPanel extends JPanel {
	// ***********************************************************
	JEditorPane jep = new JEditorPane();

	JScrollPane spMain = new JScrollPane();

	JPanel panTop = new JPanel();

	JLabel labInst = new JLabel("To go to back to the Map, click on \"Map\" tab.");

	SCMain main;

	String unitPageURL;

	int unitNbr;

	/**
	 * A single listener instance, registered on jep during setup.
	 */
	Hyperactive hyperactive = new Hyperactive();

	// ***********************************************************
	public UnitPresentationPanel(SCMain main, int unitNbr) {
		this.main = main;
		this.unitNbr = unitNbr;

		// Any setup failure is only printed, so the panel keeps whatever parts were added before
		// it.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ***********************************************************
	private void jbInit() throws Exception {
		this.setLayout(new BorderLayout());
		this.add(spMain, BorderLayout.CENTER);
		this.add(panTop, BorderLayout.NORTH);
		labInst.setBackground(Color.yellow);
		labInst.setOpaque(true);
		panTop.add(labInst);
		jep.setEditable(false);
		jep.addHyperlinkListener(hyperactive);
		spMain.getViewport().add(jep);
		// Zero means no unit, so the pane stays empty until loadPage is called.
		if (unitNbr != 0) {
			loadPage(unitNbr);
		}
	}

	// ***********************************************************
	public void loadPage(int unitNbr) {
		D.d("loadPage()" + unitNbr);
		// The page actually loaded is the site's DisplayUnitInfo script with the unit number as the query string.
		String s = "http://" + EC.webSiteName + "/" + EC.cgiName + "/DisplayUnitInfo.pl?"
				+ unitNbr;
		unitPageURL = s;

		StringBuffer buf = new StringBuffer("http://");
		buf.append(EC.webSiteName);
		buf.append("/");
		buf.append(EC.cgiName);
		buf.append("/DisplayUnitInfo.pl");
		buf.append(unitNbr);
		try {
			
			jep.setPage(unitPageURL);
		} catch (Exception ioe) {
			// A bad or unreachable address shows the error text in the pane instead of throwing to
			// the caller.
			jep.setText("ERROR: " + ioe);
		}
	}

	// ****************************************************************
	private void removeThisTabPanel() {
		D.d("removeThisTabPanel ");
		// The parent must be a JTabbedPane, or the cast throws.
		JTabbedPane tpan = (JTabbedPane) this.getParent();
		tpan.remove(this);
	}

	class Hyperactive implements HyperlinkListener {
		@Override
		public void hyperlinkUpdate(HyperlinkEvent e) {
			D.d("Hyperactive " + e);
			// Only clicks are handled; hover enter and exit events are ignored.
			if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
				JEditorPane pane = (JEditorPane) e.getSource();
				// Links that target a frame are handed to the HTMLDocument, which updates only
				// that frame.
				if (e instanceof HTMLFrameHyperlinkEvent) {
					HTMLFrameHyperlinkEvent evt = (HTMLFrameHyperlinkEvent) e;
					HTMLDocument doc = (HTMLDocument) pane.getDocument();
					doc.processHTMLFrameHyperlinkEvent(evt);
				} else {
					try {
						// The pane's content is replaced, and any load failure is only printed.
						pane.setPage(e.getURL());
					} catch (Throwable t) {
						t.printStackTrace();
					}
				}
			}
		}
	}
}

/*
 * Displays HTML in a dialog by putting an editor pane in place of the inherited text area, then
 * fills it with answer HTML or a named web page and shows the dialog.
 */
package com.cyletix.common;

import java.awt.Point;

import javax.swing.JEditorPane;
import javax.swing.JScrollBar;

public class AnswerDialog extends CyletixDialog {

	JEditorPane epMain = new JEditorPane();

	public AnswerDialog() {
		super();
		setSize(600, 200);
		setLocation(100, 300);
		
		setTitle("The Answers");
		taMain.setVisible(false);
		// Removing the text area before adding the editor pane makes the editor pane the
		// viewport's view, where all later content appears.
		spMain.getViewport().remove(taMain);
		spMain.getViewport().add(epMain);
		EC.loadBlankWebPage(epMain);

		butOK.setText("Close");
	}

	public void postAnswersAndShow(StringBuffer bufTheHTMLAnswers) {
		postAnswersAndShow(bufTheHTMLAnswers.toString());
	}

	private void setScrollToTop() {
		JScrollBar sccrollBar = spMain.getVerticalScrollBar();
		sccrollBar.setValue(sccrollBar.getMinimum());
		spMain.getViewport().setViewPosition(new Point(0, 0));
	}

	public void postAnswersAndShow(String theHTMLAnswers) {
		epMain.setText(theHTMLAnswers);
		spMain.getVerticalScrollBar().setMinimum(0);
		
		// Resets both the scroll bar and the viewport position after new text is set, so each
		// answer opens at its start.
		setScrollToTop();
		setVisible(true);
	}
	
	public void postWebPageAndShow(String fileName) {
		EC.postWebPage(epMain, fileName);
		setVisible(true);
		show();
	}
}

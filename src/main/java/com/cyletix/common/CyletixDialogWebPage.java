/*
 * Shows two pages, instructions and an example, on separate tabs of a dialog built on the base
 * dialog. The constructor swaps the base scroll pane for a tabbed pane holding one scroll pane per
 * page, and relabels the OK button Close. Each posting method loads pages through EC.postWebPage,
 * scrolls each pane back to the top, then makes the dialog visible.
 */
package com.cyletix.common;

import java.awt.Point;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class CyletixDialogWebPage extends CyletixDialog 
{
	JTabbedPane tabpaneMain = new JTabbedPane();  // to hold the dialog
	
    JScrollPane spInst = new JScrollPane();
    JScrollPane spExample = new JScrollPane();

	JEditorPane epInst = new JEditorPane();

	JEditorPane  epExample = new JEditorPane();


	public CyletixDialogWebPage()
	{
		this.setSize(650, 450);
		this.setLocation(100, 300);
		this.setTitle("We recomend that you resize and move this window out of the way instead of closing it.");

		this.taMain.setVisible(false);
		this.remove(this.spMain);
		// The tabbed pane is added without a constraint, so the content pane's BorderLayout places
		// it in the center, where the removed scroll pane was.
		this.getContentPane().add(tabpaneMain);
		tabpaneMain.add(this.spInst,"Instructions");
		tabpaneMain.add(this.spExample,"An Example");

    	spInst.getViewport().add(epInst);
    	spInst.getViewport().setViewPosition(new Point(0, 0));

    	spExample.getViewport().add(epExample);			
    	spExample.getViewport().setViewPosition(new Point(0, 0));

		this.butOK.setText("Close");
	}

    public void postInstructExampAndShow(char c)
    {
    	// A letter such as 'B' gives Help/Games/B.html for instructions and
    	// Help/Games/ExampleGameB.html for the example.
    	String toPost = "Help/Games/" + c + ".html";
      	EC.postWebPage(epInst, toPost);
    	spInst.getViewport().setViewPosition(new Point(0, 0));

    	toPost = "Help/Games/ExampleGame" +c+ ".html";
      	EC.postWebPage(epExample, toPost);
    	spExample.getViewport().setViewPosition(new Point(0, 0));
    	
    	this.setVisible(true);
    }

    public void postInstructExampAndShow(String pathForInstructions ,String pathForExample)
    {
    	D.d("CyletixDialogWebPage. postInstructExampAndShow  " + pathForInstructions + " --- " + pathForExample);

      	EC.postWebPage(epInst, pathForInstructions);
    	spInst.getViewport().setViewPosition(new Point(0, 0));

      	EC.postWebPage(epExample, pathForExample);
    	spExample.getViewport().setViewPosition(new Point(0, 0));
    	
    	this.setVisible(true);
    }

	/**
	 * Loads only the instructions tab; the example tab keeps whatever it showed before.
	 */
	public void postWebPage(String webPageName)
	{
		D.d("EDGdialog WebPagedialog TOP postWebPage " + webPageName);

		EC.postWebPage(epInst, webPageName);
		spInst.getViewport().setViewPosition(new Point(0, 0));

		this.setVisible(true);

		D.d("EDG WebPagedialog Bottom postWebPage " + webPageName);
	}

}

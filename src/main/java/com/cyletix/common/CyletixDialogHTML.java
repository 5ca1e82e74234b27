/*
 * Shows a message as rendered content in a read-only editor pane that replaces the inherited text
 * area in the scroll pane, at a fixed position.
 */
package com.cyletix.common;

import java.awt.Point;

import javax.swing.JEditorPane;

public class CyletixDialogHTML extends CyletixDialog 
{
	JEditorPane epInst = new JEditorPane();

	
	public CyletixDialogHTML()
	{

		this.setSize(1100,600);
		
		this.spMain.getViewport().remove(this.taMain);  //Remember  spMAin is scrollpane whcuh was created in parent class
		this.spMain.getViewport().add(epInst);
		epInst.setEditable(false);

		EC.loadBlankWebPage(epInst);
	}

	public void setTextAndShow(String TextToShow)
	{
		setLocation(200, 175);

		epInst.setText(TextToShow);

		D.d("ViewPositionA   " + spMain.getViewport().getViewPosition());


		// Scrolls back so long content opens at its start.
		spMain.getViewport().setViewPosition(new Point(0, 0));

		D.d("ViewPositionB   " + spMain.getViewport().getViewPosition());


		show();
	}
	
}

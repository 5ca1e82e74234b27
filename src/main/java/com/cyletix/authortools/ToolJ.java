package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.GameParameters;

public class ToolJ extends ToolG {

	ToolGJParmPanel toolGJParmPanel = new ToolGJParmPanel();

	public ToolJ(AuthorToolsBase base) {
		super(base);
		addParmPanel();
	}

	public void addParmPanel() {
		// The Delay/Count panel goes in as the third tab, before the Cut & Paste Input tab.
		tabPanMain.add(toolGJParmPanel, 2);
		tabPanMain.setTitleAt(2, "Display Count, Time, Question to be asked.");
	}

	/** Written before ToolG's text parameters in field 19, so it ends with a space. */
	public String getParameters() {
		return "Delay=" + toolGJParmPanel.comboxDisplayTime.getSelectedItem()
		    + " Count=" + toolGJParmPanel.comboxCount.getSelectedItem() + " ";
	}

	public String getTheDelayQuestion() {
		return toolGJParmPanel.tfQuestionAfterDelay.getText().trim().replace(',', ';');
	}

	public void postUp(CSVLine csvPostUp) {
		super.postUp(csvPostUp);
		toolGJParmPanel.postUp(new GameParameters(csvPostUp.item[19]), csvPostUp.item[21]);
	}
}
// end class ToolJ

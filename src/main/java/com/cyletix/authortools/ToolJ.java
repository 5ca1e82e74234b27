package com.cyletix.authortools;

public class ToolJ extends ToolG {

	public ToolJ(AuthorToolsBase base) {
		super(base);
		addParmPanel();
	}

	public void addParmPanel() {
		// Retitles the third tab inherited from ToolG.
		tabPanMain.setTitleAt(2, "Display Count, Time, Question to be asked.");
	}
}
// end class ToolJ

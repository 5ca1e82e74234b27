// CommentDialog: shows the author the Editor's comment on the Round being posted up.
package com.cyletix.authortools;

import com.cyletix.common.CyletixDialog;

public class CommentDialog extends CyletixDialog {

	public CommentDialog() {
		super("Editor's Comment");
	}

	public void setText(String s) {
		// This call sets the text and shows the dialog in one step.
		setTextAndShow(s);
	}
}

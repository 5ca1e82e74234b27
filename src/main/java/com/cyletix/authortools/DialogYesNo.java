// DialogYesNo: a question for the user; OK answers yes and Cancel no (CyletixDialog.lastButPressed 'O' or 'C').
package com.cyletix.authortools;

import com.cyletix.common.CyletixDialog;

public class DialogYesNo extends CyletixDialog {

	/**
	 * Only the title is set here; the buttons and lastButPressed come from CyletixDialog.
	 */
	public DialogYesNo() {
		super("Yes or No");
	}
}

// ClipBoardTransfer: reads plain text from the system clipboard.
package com.cyletix.authortools;

import com.cyletix.common.D;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

public class ClipBoardTransfer {

	/**
	 * Returns the clipboard's text, or "" when it holds no text.
	 */
	public String getClipboardContents() {
		// The system clipboard does not use the requestor argument, so null is passed.
		Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
		try {
			if (contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
				return (String) contents.getTransferData(DataFlavor.stringFlavor);
			}
		} catch (UnsupportedFlavorException | IOException e) {
			D.d("ClipBoardTransfer.getClipboardContents  " + e);
		}
		return "";
	}
}

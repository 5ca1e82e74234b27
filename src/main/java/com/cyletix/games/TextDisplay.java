package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.GameParameters;

import java.awt.Font;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A block of text to read, shown in a game. Made from a round field: a text block written by the
 * authoring TextPanel ("{T- FntSize=22 FntColor=BLACK BkGndColor=WHITE theSize=0 theText=...",
 * the text last with '`' for its new lines), a text resource ("}T.AA....txt", fetched from the
 * server) or plain text. It gets the TextPanel's size for theSize 0 to 3, so the layout manager
 * can place it.
 */
public class TextDisplay extends JScrollPane {

	JTextArea taMain = new JTextArea();

	public TextDisplay(String fld) {
		D.d("TextDisplay  " + fld);
		String text = fld;
		// Empty parameters for server or plain text, so the defaults below apply.
		GameParameters gp = new GameParameters("");
		int pos = fld.indexOf("theText=");
		// theText= comes last, so everything before it is parameters and everything after it, 8
		// characters on, is text. For example, "{T- FntSize=22 theText=Hi`there" shows two lines.
		if (pos != -1) {
			gp = new GameParameters(fld.substring(0, pos));
			text = fld.substring(pos + 8);
		} else if (fld.startsWith("}T")) {
			text = EC.getTextFromServer("GetResFromServer", fld);
		} else if (fld.startsWith("{T")) {
			// Drops the marker: three characters for "{T-", otherwise two.
			text = fld.substring(fld.startsWith("{T-") ? 3 : 2);
		}
		taMain.setText(text.replace('`', '\n'));
		taMain.setEditable(false);
		taMain.setLineWrap(true);
		taMain.setWrapStyleWord(true);

		int fntSize = gp.getInt("FntSize");
		// A size of 0 or less falls back to 12.
		taMain.setFont(new Font("Dialog", Font.BOLD, fntSize > 0 ? fntSize : 12));
		if (gp.getString("FntColor").length() > 0)
			taMain.setForeground(EC.getColor(gp.getString("FntColor")));
		if (gp.getString("BkGndColor").length() > 0)
			taMain.setBackground(EC.getColor(gp.getString("BkGndColor")));
		getViewport().add(taMain);

		// The sizes of TextPanel.setTheSize: 0 = 160x192 and each step 32 more each way.
		int theSize = gp.getInt("theSize");
		// Out-of-range sizes fall back to 0. For example, theSize 2 gives 224 x 256.
		if (theSize < 0 || theSize > 3)
			theSize = 0;
		setSize(160 + 32 * theSize, 192 + 32 * theSize);
	}
}

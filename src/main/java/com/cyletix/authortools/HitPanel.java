package com.cyletix.authortools;

import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.border.LineBorder;

/**
 * Transparent clickable area laid over a picture. It holds the answer text that the listener of
 * the panel that placed it reads back with getText when it is clicked.
 */
public class HitPanel extends JPanel {
	String text = "";

	/** An outlined area, so the author can see where it lies on the picture. */
	public HitPanel() {
		this(true);
	}

	/**
	 * @param showBorder false leaves the area wholly transparent, as in the game.
	 */
	public HitPanel(boolean showBorder) {
		// Not opaque, so the picture beneath shows through the area.
		setOpaque(false);
		setLayout(null);
		if (showBorder)
			setBorder(new LineBorder(Color.magenta, 1));
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
		// The tooltip shows the answer text while the pointer rests on the area.
		setToolTipText(text);
	}
}

package com.cyletix.common;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.beans.PropertyVetoException;
import java.util.StringTokenizer;

import javax.swing.JComponent;

/**
 * A label whose text wraps at word breaks to the label's width, painted in the font and
 * foreground colour on the background colour. Alignment: 0 left, 1 centred, 2 right. The setters
 * keep the bean form of the wrapping label it replaces, so callers catch PropertyVetoException;
 * nothing vetoes.
 */
public class EDGJWrappingLabel extends JComponent {

	String text = "";
	int textAlignment;

	public EDGJWrappingLabel() {
		// Opaque because paintComponent paints every pixel of the background itself.
		setOpaque(true);
	}

	public void setText(String text) throws PropertyVetoException {
		this.text = text;
		repaint();
	}

	public String getText() {
		return text;
	}

	public void setTextAlignment(int alignment) throws PropertyVetoException {
		textAlignment = alignment;
		repaint();
	}

	protected void paintComponent(Graphics g) {
		g.setColor(getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setFont(getFont());
		g.setColor(getForeground());
		FontMetrics fm = g.getFontMetrics();
		Insets in = getInsets();
		int width = getWidth() - in.left - in.right;
		// drawString takes the baseline, so the first line sits one ascent below the top inset.
		int y = in.top + fm.getAscent();
		// Each line of the text is filled word by word; a word that does not fit starts a new line.
		String[] paragraphs = text.split("\n", -1);
		// The -1 limit keeps trailing empty paragraphs, so "a\n" paints "a" and then a blank line.
		for (int p = 0; p < paragraphs.length; p++) {
			StringBuffer line = new StringBuffer();
			StringTokenizer st = new StringTokenizer(paragraphs[p], " ");
			while (st.hasMoreTokens()) {
				String word = st.nextToken();
				// The first word on a line is always kept, even when wider than the label, so an
				// overlong word overflows instead of looping forever.
				if (line.length() > 0 && fm.stringWidth(line + " " + word) > width) {
					drawLine(g, fm, line.toString(), in.left, width, y);
					y += fm.getHeight();
					line.setLength(0);
				}
				if (line.length() > 0) line.append(' ');
				line.append(word);
			}
			// An empty paragraph still uses up one line height.
			drawLine(g, fm, line.toString(), in.left, width, y);
			y += fm.getHeight();
		}
	}

	private void drawLine(Graphics g, FontMetrics fm, String line, int x, int width, int y) {
		// free goes negative for an overflowing line, which moves centred and right-aligned text
		// left of in.left.
		int free = width - fm.stringWidth(line);
		// Any alignment other than 1 or 2 draws the line left-aligned.
		if (textAlignment == 1) x += free / 2;
		else if (textAlignment == 2) x += free;
		g.drawString(line, x, y);
	}
}

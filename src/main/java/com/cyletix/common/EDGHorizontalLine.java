package com.cyletix.common;

import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * A line in the foreground colour, as long and as thick as the bounds its caller gives it
 * (e.g. setBounds(x, y, length, 4) for a 4-pixel grid line).
 */
public class EDGHorizontalLine extends JComponent {

	protected void paintComponent(Graphics g) {
		g.setColor(getForeground());
		// The component's bounds are filled entirely, so the line's thickness is whatever height
		// the caller gives.
		g.fillRect(0, 0, getWidth(), getHeight());
	}
}

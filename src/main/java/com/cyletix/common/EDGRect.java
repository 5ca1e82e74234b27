package com.cyletix.common;

import java.awt.Color;
import java.awt.Graphics;
import java.beans.PropertyVetoException;

import javax.swing.JComponent;

/**
 * A rectangle shape (used as move and size handles): outlined in the foreground colour and,
 * in fill mode, filled with the fill colour, or with the foreground colour when none is set.
 * The setters keep the bean form of the shapes they replace, so callers catch
 * PropertyVetoException; nothing vetoes.
 */
public class EDGRect extends JComponent {

	Color fillColor;
	boolean fillMode;

	public void setFillColor(Color color) throws PropertyVetoException {
		fillColor = color;
		repaint();
	}

	public void setFillMode(boolean fill) throws PropertyVetoException {
		fillMode = fill;
		repaint();
	}

	protected void paintComponent(Graphics g) {
		// The fill comes first so the outline drawn after it stays visible on top.
		if (fillMode) {
			// With no fill colour set, fill mode gives a solid block in the foreground colour.
			g.setColor(fillColor != null ? fillColor : getForeground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		g.setColor(getForeground());
		// drawRect covers width+1 by height+1 pixels, so one is taken off to keep the right and
		// bottom edges inside the bounds.
		g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
	}
}

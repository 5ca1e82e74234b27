package com.cyletix.authortools;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * Base of the small control palettes of a Tool: a panel with a titled border that the author can
 * drag about the tool's work area by pressing on the palette itself and moving the mouse.
 */
public class MovablePalette extends JPanel {
	Tool tool;
	TitledBorder border = new TitledBorder(new LineBorder(Color.black, 1), "");
	/** Set while a press on the palette itself is held, so mouseDragged moves the palette. */
	boolean okToDrag;
	int pressX;
	int pressY;

	public MovablePalette(Tool tool) {
		this.tool = tool;
		border.setTitleFont(new Font("Dialog", Font.BOLD, 10));
		setBorder(border);
		// Palettes are 96 wide in the tool's control column; a subclass that places its own
		// children sets its own size after this.
		setSize(96, 150);
		SymMouseMotion aSymMouseMotion = new SymMouseMotion();
		// One adapter serves both roles: presses and releases come through the mouse listener,
		// drags through the motion listener.
		addMouseListener(aSymMouseMotion);
		addMouseMotionListener(aSymMouseMotion);
	}

	public void setTitle(String t) {
		border.setTitle(t);
		repaint();
	}

	/** Clicks passed on by SymMouse; a palette that reacts to clicks overrides this. */
	public void mouseClickedEvent(MouseEvent event) {
	}

	/** Click listener a palette adds to itself or to its children. */
	class SymMouse extends MouseAdapter {
		public void mouseClicked(MouseEvent event) {
			mouseClickedEvent(event);
		}
	}

	/** Drags the palette: the point pressed stays under the pointer. */
	class SymMouseMotion extends MouseAdapter {
		public void mousePressed(MouseEvent event) {
			okToDrag = true;
			pressX = event.getX();
			pressY = event.getY();
		}

		public void mouseReleased(MouseEvent event) {
			okToDrag = false;
		}

		public void mouseDragged(MouseEvent event) {
			if (okToDrag) {
				// Event coordinates are relative to the palette, which moves with each step.
				// Pressed at (10,5) and dragged to (14,8), the palette moves 4 right and 3 down.
				setLocation(getX() + event.getX() - pressX, getY() + event.getY() - pressY);
				// The tool is repainted so the palette's old place is redrawn.
				tool.repaint();
			}
		}
	}
}

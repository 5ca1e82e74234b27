package com.cyletix.common;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * An item placed on an authoring Tool's work area (Tool.components). The size and location
 * methods are those of java.awt.Component, which every implementer extends.
 */
public interface DisplayItem {

	boolean isSelected();

	void setSelected(boolean b);

	String getParameters();

	String getParameters(boolean tof);

	/**
	 * These signatures match java.awt.Component's, so an extending class fulfils them without
	 * writing them again.
	 */
	Rectangle getBounds();

	Point getLocation();

	int getX();

	int getY();

	int getWidth();

	int getHeight();

	void setBounds(Rectangle r);

	void setSize(int w, int h);

	void setVisible(boolean b);
}

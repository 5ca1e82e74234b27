package com.cyletix.common;

/**
 * The same rectangle shape as EDGRect, under the name SizableLabel, SizingLabel,
 * TransparentRectangle and ULPanel use.
 */
public class Rect extends EDGRect {
}

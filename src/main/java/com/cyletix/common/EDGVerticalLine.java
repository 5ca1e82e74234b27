package com.cyletix.common;

/**
 * The vertical grid line: drawn the same way as EDGHorizontalLine, filling its bounds in the
 * foreground colour, which the callers give as (x, y, 4, length).
 */
public class EDGVerticalLine extends EDGHorizontalLine {
}

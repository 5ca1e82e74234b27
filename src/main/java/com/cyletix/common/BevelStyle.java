/*
 * Declares four integer bevel codes, 0 to 3, and a getter and setter pair whose setter may throw
 * PropertyVetoException.
 */
package com.cyletix.common;

import java.beans.PropertyVetoException;

public interface BevelStyle{
    public static int BEVEL_LOWERED 		= 0; 
    public static int BEVEL_RAISED 			= 1; 
    public static int BEVEL_LINE	 		= 2; 
    public static int BEVEL_NONE 			= 3; 
	    
    void setBevelStyle(int bevelStyle) throws PropertyVetoException;
    int getBevelStyle();
}

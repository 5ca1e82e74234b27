package com.cyletix.authortools;

/** marks a color choosing object
 *
 */

public interface ColorChooser {
    
}

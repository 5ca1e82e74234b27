/*
 * Requires a single method, getSelelectedRnds, returning a String array.
 */
package com.cyletix.games;

public interface CanDeliverRnds {
   String[] getSelelectedRnds();
}

/*
 * Declares an empty public class with no members.
 */
package com.cyletix.common;

public class ReplaceCommas{

}

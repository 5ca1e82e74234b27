package com.cyletix.common;

/**
 * The template for the communication with the tree.<br>
 */
public interface UpdatesTree {
    /**
     * Receives the iCode of the item the tree should reflect.
     */
    public void updateTree(String iCode);
}

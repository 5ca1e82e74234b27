/*
 * Declares one method that takes a file path and name plus a flag for adding to an existing list.
 */
package com.cyletix.authortools;

public interface TakeButtonList 
{
    public boolean placeButLstFmLibry(String filePathAndName, boolean addToExistingList);
}

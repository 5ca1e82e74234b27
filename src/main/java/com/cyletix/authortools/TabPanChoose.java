/*
 * A tabbed pane sized 735 by 271 that tries to select the first tab and title four tabs, ignoring
 * the IndexOutOfBoundsException that JTabbedPane throws for a tab index that does not exist.
 */
package com.cyletix.authortools;

import javax.swing.JTabbedPane;

public class TabPanChoose extends JTabbedPane
{

    // TabPanChoose ******************************************************************************
    public TabPanChoose()
    {
        getInsets();
        setSize(735,271);
        try {
            setSelectedIndex(0);
            setTitleAt(0, "Choose Round");
            setTitleAt(1, "Show Image");
            setTitleAt(2, "Review References");
            setTitleAt(3, "Show Admin Lines");
        } catch (java.lang.IndexOutOfBoundsException e) {}
    }
}

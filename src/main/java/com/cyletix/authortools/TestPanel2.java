/*
 * A test panel with no layout manager that holds a split pane at fixed bounds, with a scroll pane
 * and a FlowLayout panel added into the split pane.
 */
package com.cyletix.authortools;

import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class TestPanel2 extends JPanel 
{

    public TestPanel2() 
    {
        setLayout(null);
        getInsets();
	setSize(430,270);
	add(JSplitPane1);
	JSplitPane1.setBounds(25,34,322,190);
	JSplitPane1.add(JScrollPane1);
	// The split pane lays out its own children, so the bounds set on them here may be replaced.
	JScrollPane1.setBounds(28,57,20,40);
	JPanel1.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
	JSplitPane1.add(JPanel1);
	JPanel1.setBounds(169,60,20,40);
}


	JSplitPane JSplitPane1 = new JSplitPane();
	JScrollPane JScrollPane1 = new JScrollPane();
	JPanel JPanel1 = new JPanel();

}

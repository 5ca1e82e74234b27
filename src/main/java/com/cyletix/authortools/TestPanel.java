/*
 * A cyan test panel, 430 by 270, that places its children at fixed positions: a wrapping label, a
 * text area, an orange FlowLayout panel holding a list, and a scroll pane that shows a text field.
 */
package com.cyletix.authortools;

import com.cyletix.common.EDGJWrappingLabel;
import com.cyletix.common.EDGStringListModel;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class TestPanel extends JPanel 
{
    public TestPanel() 
    {
        // With no layout manager, each child appears only at the bounds set for it.
        setLayout(null);
	setBackground( Color.cyan );
	setSize(430,270);
	add(EDGJWrappingLabel1);
	EDGJWrappingLabel1.setBackground(Color.red);
	EDGJWrappingLabel1.setBounds(35,34,185,40);
	add(JTextArea1);
	JTextArea1.setBounds(405,348,20,40);
	panTest.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
	add(panTest);
	panTest.setBackground(Color.orange);
	panTest.setBounds(10,12,171,40);
	panTest.add(JList1);
	JScrollPane1.setOpaque(true);
	add(JScrollPane1);
	JScrollPane1.setBounds(21,90,354,41);
	// The viewport sizes the text field it shows, so the setBounds call below may be replaced when
	// the viewport lays it out.
	JScrollPane1.getViewport().add(JTextField1);
	JTextField1.setBounds(0,0,351,38);
    }

    EDGStringListModel EDGStringListModel1 = new EDGStringListModel();
    EDGJWrappingLabel EDGJWrappingLabel1 = new EDGJWrappingLabel();
    JTextArea JTextArea1 = new JTextArea();
    JPanel panTest = new JPanel();
	JList JList1 = new JList();
    JScrollPane JScrollPane1 = new JScrollPane();
	JTextField JTextField1 = new JTextField();
}

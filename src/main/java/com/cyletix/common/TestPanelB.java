/*
 * Builds a fixed-position panel that shows a tree inside a scroll pane. Tree selection events go
 * through the inner listener to a two-step handler chain. The chain ends by making the tree
 * visible and ignores any exception.
 */
package com.cyletix.common;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

public class TestPanelB extends JPanel
{
	public TestPanelB()
	{
		//{{INIT_CONTROLS
		setLayout(null);
		getInsets();
		setSize(430,270);
		add(JScrollPane1);
		JScrollPane1.setBounds(10,12,181,179);
		// The tree goes into the scroll pane's viewport, not the panel, so the scroll pane can
		// scroll it when it is larger than the 181x179 view.
		JScrollPane1.getViewport().add(JTree1);
		JTree1.setBounds(0,0,178,176);
		//}}

		//{{REGISTER_LISTENERS
		SymTreeSelection lSymTreeSelection = new SymTreeSelection();
		JTree1.addTreeSelectionListener(lSymTreeSelection);
		//}}
	}

	//{{DECLARE_CONTROLS
	JScrollPane JScrollPane1 = new JScrollPane();
	JTree JTree1 = new JTree();
	//}}


	class SymTreeSelection implements TreeSelectionListener
	{
		public void valueChanged(TreeSelectionEvent event)
		{
			Object object = event.getSource();
			// Only events whose source is this panel's tree reach the handler, so the listener
			// could be shared without firing the handler for other trees.
			if (object == JTree1)
				JTree1_valueChanged(event);
		}
	}

	void JTree1_valueChanged(TreeSelectionEvent event)
	{
		JTree1_valueChanged_Interaction1(event);
	}

	void JTree1_valueChanged_Interaction1(TreeSelectionEvent event)
	{
		try {
			JTree1.setVisible(true);
		} catch (Exception e) {
		}
	}
}

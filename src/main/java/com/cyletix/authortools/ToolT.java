/*
 * Combines two tools in tabs, "Display" (ToolTq) and "Answers" (ToolTa), in place of the usual
 * left pane. reset and postUp pass to both parts, and postRound is left to ToolTq alone.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.StringTokenizer;

import javax.swing.JTabbedPane;

public class ToolT extends Tool {
	
	ToolTa toolTa;
	ToolTq toolTq;

	JTabbedPane tabPanMain = new JTabbedPane();
	
	/**
	 * The Constructor of this class
	 * @param base
	 */
	
	public ToolT(AuthorToolsBase base){
		super(base,'T');
		
		D.d("ToolT() Top");			
		setBackground(Color.green);
			
		// The left scroll pane is removed so the tabbed pane can take the center of panMain.
		panMain.remove(spMainLeft);
		
		int topPosition = panTop.getSize().height;

		panMain.add(tabPanMain, BorderLayout.CENTER);
		
		toolTq = new ToolTq(base,this);
		toolTq.init();
		
		toolTa = new ToolTa(base);
		toolTa.init();

		tabPanMain.add(toolTq);
		tabPanMain.add(toolTa);
		
		tabPanMain.setTitleAt(0, "Display");
		tabPanMain.setTitleAt(1, "Answers");
		tabPanMain.setSelectedIndex(0); // ToolTq
	
 			
	}
	public void reset(){
		super.reset();
		toolTa.reset();
		toolTq.reset();
	}
	
	/**
	 * Item 20 holds the answers, which toolTa reads; item 22 the text lines, each ended by '~'.
	 */
	public void postUp(CSVLine csvPostUp){
		super.postUp(csvPostUp);
		toolTa.postUp(csvPostUp);
		// Each token fills the next text field in order, so there must be no more lines than
		// toolTq.tf has fields.
		StringTokenizer st = new StringTokenizer(csvPostUp.item[22], "~");
		for (int i = 0; st.hasMoreTokens(); i++)
			toolTq.tf[i].setText(st.nextToken());
	}

	public void postRound(){
		toolTq.postRound();
	}

}

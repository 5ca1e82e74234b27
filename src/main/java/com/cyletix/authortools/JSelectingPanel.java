/*
 * Builds a selectable page placeholder. It has a top strip with a check box, a Get File button and
 * a file-name field, above a centre panel that holds a Play button. The check box holds the
 * selection state, and getParameters reports the fileName field, with a prefix for that state if
 * asked. Subclasses change fileName, the layout and the color and size hooks, and a resize
 * listener re-validates the panel and calls the overridable resizeAll.
 */
package com.cyletix.authortools;

import com.cyletix.common.DeBug;
import com.cyletix.common.DisplayItem;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;
import javax.swing.border.LineBorder;

/**
 * SelPan is a place - holder that represents a 
 * selectable Page ( Slide )
 */

public class JSelectingPanel extends JPanel implements DisplayItem{
	String fileName = "AFileName";
	String myname = "SelPan";
	DeBug d = new DeBug( 1 , "selPan" );
	AuthorToolsBase	base;
	/**
	 * The control fields declared below are initialized before this body runs, so they already
	 * exist when they are added here.
	 */
	public JSelectingPanel()	{

		//{{INIT_CONTROLS
		setLayout(new BorderLayout(0,0));
		setBackground(java.awt.Color.yellow);
		getInsets();
		setSize(160,192);
		panTop.setLayout(new GridLayout(2,1,0,0));
		add("North", panTop);
		panTop.setBackground(java.awt.Color.cyan);
		panTop.setBounds(0,0,160,66);
		JPanel1.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		panTop.add(JPanel1);
		JPanel1.setBackground(java.awt.Color.orange);
		JPanel1.setBounds(0,0,160,33);
		cb.setActionCommand("jcheckBox");
		JPanel1.add(cb);
		cb.setBackground(java.awt.Color.red);
		cb.setBounds(31,5,23,23);
		butGetFile.setText("Get File");
		JPanel1.add(butGetFile);
		butGetFile.setFont(new java.awt.Font("Dialog", 1, 9));
		butGetFile.setBounds(59,6,69,21);
		panTop.add(tfFileName);
		tfFileName.setFont(new java.awt.Font("SansSerif", 0, 9));
		tfFileName.setBounds(0,33,160,33);
		panMain.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		add("Center", panMain);
		panMain.setBounds(0,66,160,126);
		butPlay.setText("Play");
		panMain.add(butPlay);
		butPlay.setBackground(java.awt.Color.magenta);
		butPlay.setBounds(50,5,59,25);
		//}}

		SymComponent aSymComponent = new SymComponent();
		// Once this is registered, every resize of this panel re-validates it and calls resizeAll,
		// which runs a subclass override where one exists.
		this.addComponentListener(aSymComponent);
	}

	//{{DECLARE_CONTROLS
	LineBorder lineBorder = new javax.swing.border.LineBorder(java.awt.Color.magenta,5);
	javax.swing.JPanel panTop = new javax.swing.JPanel();
	javax.swing.JPanel JPanel1 = new javax.swing.JPanel();
	javax.swing.JCheckBox cb = new javax.swing.JCheckBox();
	javax.swing.JButton butGetFile = new javax.swing.JButton();
	javax.swing.JTextField tfFileName = new javax.swing.JTextField();
	javax.swing.JPanel panMain = new javax.swing.JPanel();
	javax.swing.JButton butPlay = new javax.swing.JButton();
	//}}

	public boolean isSelected(){
		return cb.isSelected();
	}
	public void setSelected(boolean selected){
		cb.setSelected(selected);
	}
	public boolean isSelectable(){
		return true;
	}
	public int getWidth(){
		return super.getWidth();
	}
	public int getHeight(){
		return super.getHeight();
	}
	public String getParameters(){
		return getParameters(false);
	}
	public void setParameters(String parm){
	}
	/**
	 * With includeSelectedStatus true, the check box picks the prefix: selected gives
	 * "R-AFileName" and unselected gives "W-AFileName" for the default name; with false, fileName
	 * is returned unchanged.
	 */
	public String getParameters(boolean includeSelectedStatus){
		if(includeSelectedStatus){
			if(isSelected()){
				return "R-" + fileName;
			}
			else {
				return "W-" + fileName;
			}
		}
		else
		{
			return fileName;
		}
	}
	public void resizeAll(){
	}
	/**
	 * The base version only passes the color to d.d; JTextPanel overrides it to recolor its text.
	 */
	public void setColor(Color c){
		d.d("Color = " + c);
	}
	public void setTextSize(int textSize){
		d.d(textSize);
	}
	public String getFileName(){
		return fileName;
	}

	class SymComponent extends ComponentAdapter
	{
		public void componentResized(ComponentEvent event)
		{
			Object object = event.getSource();
			// Reacts only to resizes of the enclosing panel itself, not of its children.
			if (object == JSelectingPanel.this)
			{
				validate();
				resizeAll();
			}
		}
	}
}

/*
 * Turns the selecting panel into a text slot: a text area, with a label and a JTextParameterSetter
 * along the top, placed by hand under a null layout. The setter calls back into setTextSize and
 * setColor, and resizeAll stretches the text area to fit the panel on each resize. The text and
 * the font size are read back as strings through getText and getTextSize.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EDGStringComboBoxModel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JTextArea;

/**
* A place holder for placing a JTextArea component on a
* Page and setting attrbutes.<BR>
 */
	
public class JTextPanel extends JSelectingPanel{
	JTextParameterSetter parameterSetter;
	public JTextPanel(){
		// Runs after the implicit super() has added the inherited controls; the Play button is the
		// only one hidden here.
		butPlay.setVisible(false);
		//{{INIT_CONTROLS
		setLayout(null);
		setBackground(java.awt.Color.yellow);
		setSize(160,192);
		this.add(taMain);
		taMain.setBounds(2,22,156,168);
		labTextSize.setText("Text Size:");
		this.add(labTextSize);
		labTextSize.setFont(new java.awt.Font("Dialog", 1, 12));
		labTextSize.setBounds(35,1,59,15);
		//}}

		parameterSetter = new JTextParameterSetter();
		this.add(parameterSetter);
		parameterSetter.setBounds(114,0,45,20);

		SymPropertyChange lSymPropertyChange = new SymPropertyChange();
		addPropertyChangeListener(lSymPropertyChange);
		SymComponent aSymComponent = new SymComponent();
		this.addComponentListener(aSymComponent);
 	
	}
	JTextArea taMain = new JTextArea();
	JLabel labTextSize = new JLabel();
	EDGStringComboBoxModel scbmTextSize = new EDGStringComboBoxModel();
	
	public void resizeAll(){
		Rectangle	r	= getBounds();
		int w = r.width;
		int h = r.height;
		// For a 160x192 panel this gives the text area (1,22,156,168), the label (20,2,80,16) and
		// the setter (114,0,45,20), so the setter stays pinned to the right edge.
		taMain.setBounds(1,22, w - 4, h - 24);
		labTextSize.setBounds(20,2,w - 80,16);
		parameterSetter.setBounds(w - 46, 0, 45, 20);
		repaint();
	}
	public String getText(){
		return taMain.getText();
	}
	public String getTextSize(){
		Font f = taMain.getFont();
		// Joining the size to an empty string turns the point size into text, for example "12".
		return "" + f.getSize();
	}
	public void setTextSize(int textSize){
		taMain.setFont(new Font("Dialog" , Font.BOLD , textSize));
		repaint();
	}
	
	public void setColor(Color c){
		d.d("Color = " + c); 
		taMain.setForeground(c);
		repaint();
	}

	class	SymPropertyChange	implements	PropertyChangeListener	{
		public void propertyChange(PropertyChangeEvent event){
			Object	object	= event.getSource();
			if( object == JTextPanel.this)	{
				D.d("event =   " + event);
			}
		}
	}
	class SymComponent extends ComponentAdapter{
	public void componentResized(ComponentEvent event){
			Object object = event.getSource();
			if(object == JTextPanel.this){
				resizeAll();
			}
		}
	}

}

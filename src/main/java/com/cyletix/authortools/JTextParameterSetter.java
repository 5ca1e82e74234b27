/*
 * Offers one combo box that mixes twelve color names with the text sizes 9 to 36, and forwards
 * each choice to the enclosing JSelectingPanel. A choice that parses as an integer goes to
 * setTextSize; any other choice is mapped to a Color by getColor and passed to setColor. The
 * parent must therefore be a JSelectingPanel, or the cast throws ClassCastException.
 */
package com.cyletix.authortools;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * JComboBox with item event handling allowing the user
 * to change the text size or color of the parent JSelectingPanel.
 */

public class JTextParameterSetter extends JPanel{
	String colorName;
	String shortColorName;

	public JTextParameterSetter(){
		setLayout(null);
		setBackground( new Color(204,204,204));
		setSize(60,20);
		add(cbox);
		cbox.setBackground(Color.magenta);
		cbox.setBounds(0, 0, 60,20);

		String[] colors = {
							"black", 
							"blue", "cyan", 
							"darkGray",
							"gray",
							"green",
							"lightGray", 
							"magenta", 
							"orange", 
							"pink", 
							"red", 
							"yellow"};  
		for(int i = 0; i < colors.length; i++){
			cbox.addItem(colors[i]);
		}
		// Adds 28 size entries: i = 0 gives "9" and i = 27 gives "36".
		for (int i = 0; i < 28; i++ ){
			cbox.addItem(i +9 + "");
		}
		SymItem lSymItem = new SymItem();
		// The listener is attached after the box is filled, so the first added item, which becomes
		// selected, does not reach the parent.
		cbox.addItemListener(lSymItem);
	}
	JComboBox cbox = new JComboBox();

	class SymItem implements ItemListener{
		public void itemStateChanged(ItemEvent event){
			Object	object	= event.getSource();
			if( object == cbox)	{
				try{ 
						// Color names throw NumberFormatException here, and that is how the catch
						// block tells colors apart from sizes.
						int textSize = Integer.parseInt( ((String) cbox.getSelectedItem() ));
						((JSelectingPanel) getParent()).setTextSize( textSize );
				}
				catch( NumberFormatException e ){
					((JSelectingPanel) getParent()).setColor( getColor( (String) cbox.getSelectedItem() ));
					 
			    }
			}
 		}
	}
	private Color getColor( String color){
		colorName = color;
		// Every listed name has at least three letters; a shorter string would throw here.
		shortColorName = color.substring(0,3);
		Color c = new Color(0,0,0);
		if(color.equalsIgnoreCase("black")){
			c = new Color(0,0,0);
		} else if(color.equalsIgnoreCase("blue")){
			c = new Color(0,0,255);
		} else if(color.equalsIgnoreCase("cyan")){
			c = new Color(0,255,255);
		} else if(color.equalsIgnoreCase("darkGray")){
			c = new Color(64,64,64);
		} else if(color.equalsIgnoreCase("gray")){
			c = new Color(128,128,128);
		} else if(color.equalsIgnoreCase("green")){
			c = new Color(0,255,0);
		} else if(color.equalsIgnoreCase("lightGray")){
			c = new Color(192,192,192);
		} else if(color.equalsIgnoreCase("magenta")){
			c = new Color(255,0,255);
		} else if(color.equalsIgnoreCase("orange")){
			c = new Color(255,200,0);
		} else if(color.equalsIgnoreCase("pink")){
			c = new Color(255,175,175);
		} else if(color.equalsIgnoreCase("red")){
			c = new Color(255,0,0);
		} else if(color.equalsIgnoreCase("yellow")){
			c = new Color(255,255,0);
		} 
		// A name that matches none of the cases falls back to black.
		return c;
	}
	
}

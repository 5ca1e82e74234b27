/*
 * Provides a magenta button that plays a sound through its own EDGSoundPlayer each time it is
 * clicked, which is the same call playSound makes directly.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EDGSoundPlayer;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class JSoundButton extends JButton{
	EDGSoundPlayer sp;
	String myname = "sb";
	String soundFileName = "ASoundFileName";
	AuthorToolsBase base;
	char resLibry = 'A';
	public JSoundButton(AuthorToolsBase base, String text){
		super(text);
		this.base = base;
		sp = new EDGSoundPlayer();
		setBackground(Color.magenta);
		setSize(96,64);
		SymAction lSymAction = new SymAction();
		addActionListener(lSymAction);
	}
	public void playSound(){
		sp.play();
	}
	/**
	 * Passes the given name to D.d before and after every '.' is turned into '/'; the button's
	 * player and soundFileName are left unchanged.
	 */
	public void installSound(String fileName){
			String resRefFileName = "../" + 
									resLibry + 
									(int)resLibry + 
									resLibry +
									"/ResLibry/";
	D.d(myname, "fileName =   " + fileName);
	fileName = fileName.replace('.', '/');
	D.d(myname, "fileName =   " + fileName);
	}
	
	/**
	 * Returns the fixed default name, because installSound never assigns soundFileName.
	 */
	public String getFileName(){
		return soundFileName;
	}
	class SymAction implements ActionListener{
		public void actionPerformed(ActionEvent event){
			Object object = event.getSource();
			if(object == JSoundButton.this){
				sp.play();
			}
		}
	}
}

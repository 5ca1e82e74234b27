/*
 * Reuses the selecting panel's controls as a sound slot, with its own EDGSoundPlayer, a green
 * background and a default sound file name that the inherited getParameters reports.
 */
package com.cyletix.authortools;

import com.cyletix.common.EDGSoundPlayer;

import java.awt.Color;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public class JSoundPanel extends JSelectingPanel{
	EDGSoundPlayer sp;
	char resLibry = 'A';
	public JSoundPanel(AuthorToolsBase base, String buttonTitle){
		this.base = base;
		sp = new EDGSoundPlayer();
		fileName = "ASoundFileNAme";
		myname = "sp";
		// The implicit super() has already built and added the inherited controls, and with a null
		// layout their positions come only from the bounds already set on them.
		setLayout(null);
		setBackground(Color.green);
		setSize(160,192);
		butPlay.setText( "Get Sound File");
		// Overwrites the text set just above, so the button shows buttonTitle.
		butPlay.setText( buttonTitle );
	}
	public String getFileName(){
		return fileName;
	}
	public void playSound(){
		sp.play();
	}
	
	public void installSound(String fileName){
			String resRefFileName = "../" + 
									resLibry + 
									(int)resLibry + 
									resLibry +
									"/ResLibry/";
		d.d(myname, "fileName =   " + fileName);
		fileName = fileName.replace('.', '/');
		d.d(myname, "fileName =   " + fileName);
	}
	class SymComponent extends ComponentAdapter{
		public void componentResized(ComponentEvent event){
			Object	object	= event.getSource();
			if( object == JSoundPanel.this)	{
				resizeAll();
			}

		}
	}

}

package com.cyletix.authortools;

import com.cyletix.common.ParameterParcer;
import com.cyletix.games.ControlPanel;

import javax.swing.JPanel;

/**
 * Wrapper for JPanel, to provide general support for
 * options, properties, etc. for ControPanels in AuthorTools
 */
  
 
public class JTabPanel extends JPanel{
	AuthorToolsBase base;
	ControlPanel cp;
	boolean inited;
	boolean editTest = true;
	int debugValue;
 
	ParameterParcer pp;
	public JTabPanel(  AuthorToolsBase base ){
		this.base = base;		
	}
	
    /**
     * This constructor leaves base null; the other leaves cp null.
     */
    public JTabPanel(ControlPanel cp) {
		this.cp = cp;
	}
	/**
	 * inited stays false until this is called.
	 */
	public void init(){
 
		inited = true;		
	}
	public void postProcess(){}
}

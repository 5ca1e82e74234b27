/*
 * Lays out a fixed 640x166 light-gray panel with an "Advanced" check box above a white sub-panel.
 * The sub-panel holds two labelled combo boxes, one for who gets rotation advantage and one for
 * the selection criteria. The combo boxes are filled from the two string arrays and start on their
 * first entries. With a null layout, every component is placed by absolute bounds.
 */
package com.cyletix.games;

import com.cyletix.common.DeBug;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class  GameParametersPanel  extends JPanel  {
	
	/**
	 * Debug helper created with level 1 and tag "gpp".
	 */
	DeBug d ;
	
	/**
	 * Array order sets each choice's index in the selection combo box.
	 */
	String [] selCrit            = {"Random","Easy","Hard","Adaptive","Sequential"};
	/**
	 * Array order sets each choice's index in the rotation combo box.
	 */
	String [] rotTxt             = { "Lowest Scorer",
            "Looser of last Round",
            "Random each Time",
            "Player Rotation",
            "Winner of Last Round",
            "Highest Scorer",
            "Always Blue-Red-Green..." ,
            "Not the Chooser",
            "Let the Players Choose"};
	
	public GameParametersPanel (){
		
		super();  
		d = new DeBug (1, "gpp");
		
		// A null layout means each child must get explicit bounds or it will not show.
		setLayout (null);
		setBackground (Color.lightGray);
		setSize (640, 166);
		
		cbAdvancedPanel.setText("Advanced");
		cbAdvancedPanel.setActionCommand("Advanced");
		add(cbAdvancedPanel);
		cbAdvancedPanel.setBounds (3,4,78,20);
		panAdvancedOptions.setLayout (null);
		add(panAdvancedOptions);
		panAdvancedOptions.setBackground (Color.white);
		panAdvancedOptions.setBounds (9,25,604,44);
		labRotationAdvantage.setText("Who Gets Rotation Advantage");
		panAdvancedOptions.add(labRotationAdvantage);
		labRotationAdvantage.setFont(new Font("Dialog", Font.PLAIN, 12));
		labRotationAdvantage.setBounds (5,1,162,16);
		panAdvancedOptions.add(choRotationAdvantage);
		choRotationAdvantage.setBounds (3,18,177,25);
		labSelCrit.setText("Selection Criteria");
		panAdvancedOptions.add(labSelCrit);
		labSelCrit.setFont(new Font("Dialog", Font.PLAIN, 12)); 
		labSelCrit.setBounds (187,0,162,16);
		panAdvancedOptions.add(choSelectionAdvantage);
		choSelectionAdvantage.setBounds (184,17,177,25); 
        
		// Items must be added before the index is set, since index 0 only exists once the box
		// holds an item.
		for (int j=0; j<rotTxt.length; j++) 
			choRotationAdvantage.addItem (rotTxt[j]);	    	
	    
		for (int j=0; j<selCrit.length; j++) 
			choSelectionAdvantage.addItem (selCrit[j]);	    	
	  
        // setSelectedIndex throws IllegalArgumentException for an index out of range; that
        // exception is caught and ignored, leaving the boxes as they are.
        try {
         choRotationAdvantage.setSelectedIndex(0);   
         choSelectionAdvantage.setSelectedIndex(0);  

        }
        catch (IllegalArgumentException e) { }
      
	}
	
	
	/**
	 * These initializers run before the constructor body even though they appear below it, so the
	 * components already exist when it uses them.
	 */
	JCheckBox          cbAdvancedPanel                = new JCheckBox();
	JPanel             panAdvancedOptions             = new JPanel();
	JLabel             labRotationAdvantage           = new JLabel();
	JComboBox<String>  choRotationAdvantage       = new JComboBox<String>();
	JLabel             labSelCrit                     = new JLabel();
	JComboBox<String>  choSelectionAdvantage      = new JComboBox<String>();


}

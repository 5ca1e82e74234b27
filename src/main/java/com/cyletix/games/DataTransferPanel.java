/*
 * Builds a panel whose yellow strip holds a label, three toggle buttons, a tab-conversion button
 * and a text area, with a scroll pane placed beside it. getReplacementMode reports the selected
 * toggle as a single character. The conversion button rewrites the text area's tabs as colons.
 */
package com.cyletix.games;

import com.cyletix.common.D;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;

/** DataTransferPanel .java
 *
 * "Add", "Replace" and "Fill In As Needed" buttons determine how to handle existing cat codes.
 */

public class DataTransferPanel
	extends JPanel

{
	FlowLayout flowLayout1 = new FlowLayout();

	JPanel panButtonTop = new JPanel();
	JScrollPane spMain = new JScrollPane();

	JTextArea taMain = new JTextArea();

	JLabel labCatCodes = new JLabel();

	ButtonGroup bg = new ButtonGroup();

	JToggleButton tbAddCatCodes = new JToggleButton();
	JToggleButton tbReplace = new JToggleButton();
	JToggleButton tbFillIn = new JToggleButton();
	JButton butTabToColons = new JButton();

	ExamineSetPanel esp;

	public DataTransferPanel( ExamineSetPanel esp )
	{
		// The reference is stored before jbInit runs; if jbInit throws, the stack trace is printed
		// and construction still returns a partly built panel.
		this.esp = esp;
		try
		{
			jbInit();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}

	}


	private void jbInit() throws Exception
	{
		// With a null layout, children take only the bounds set on them: the strip gets 572 by 44
		// pixels and spMain gets 4 by 4.
		setLayout( null );

		panButtonTop.setBackground( Color.yellow );
		panButtonTop.setBounds( new Rectangle( 0, 4, 572, 44 ) );
		panButtonTop.setLayout( flowLayout1 );

		tbAddCatCodes.setToolTipText( "Add These Cat Codes to Listed iCodes." );
		tbAddCatCodes.setText( "Add" );
		taMain.setText( "" );
		tbReplace.setToolTipText( "Replace effected Cat Codes with those listed below." );
		tbReplace.setText( "Replace" );
		tbFillIn.setText( "Fill In As Needed" );
		labCatCodes.setText( "Supplemental Cat Codes:" );
		butTabToColons.setText( "Change Tabs To Colons" );
		spMain.setBounds( new Rectangle( 0, 0, 4, 4 ) );


		panButtonTop.add( labCatCodes, null );

		this.add( panButtonTop, null );
		panButtonTop.add( tbAddCatCodes, null );
		panButtonTop.add( tbReplace, null );
		panButtonTop.add( tbFillIn, null );
		panButtonTop.add( butTabToColons, null );
		// The text area sits inside the flow-laid strip beside the buttons, not inside spMain, so
		// it takes its preferred size there.
		panButtonTop.add( taMain, null );



		this.add( spMain, null );

		bg.add( tbAddCatCodes ); // Ensures only one can be selected at a time
		bg.add( tbReplace );
		bg.add( tbFillIn );

		SymAction lSymAction = new SymAction();
		butTabToColons.addActionListener( lSymAction );

	} // end jbInit()

	public char getReplacementMode()
	{
		// Add gives 'A' and Replace gives 'R'; anything else, including no selection at all (a
		// fresh ButtonGroup selects none), falls through to 'F'.
		if ( tbAddCatCodes.isSelected() )
		{
			return 'A';
		}
		else if ( tbReplace.isSelected() )
		{
			return 'R';
		}
		return 'F';
	} // end getReplacementMode()

	/**
	 * SymAction
	 *
	 * Handles clicks on the tab conversion button.
	 */
	class SymAction
		implements ActionListener
	{
		public void actionPerformed( ActionEvent actionEvent )
		{
			Object object = actionEvent.getSource();
			// Only butTabToColons registers this listener, but the source check keeps other
			// buttons from triggering the conversion if added later.
			if ( object == butTabToColons )
				replaceTabsWithColons();
		}
	}


	private void replaceTabsWithColons()
	{
		D.d( "replaceTabsWithColons()  " );
		// Every tab in the text area becomes a colon; other characters are left unchanged.
		String s = taMain.getText().replace( '\t', ':' );
		D.d( "s=  " + s );
		taMain.setText( s );
	}


}

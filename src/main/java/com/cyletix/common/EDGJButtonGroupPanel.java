package com.cyletix.common;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JPanel;

/** is a container that manages a set of <code>AbstractButton</code> 
objects as a group. An <code>EDGJButtonGroupPanel</code> object adds
"radio button" behavior (defined by
<code>ButtonGroup</code>) to any group of buttons. 
<code>EDGJButtonGroupPanel</code> has the same add and remove methods as
<code>JPanel</code> and also maintains a list of listeners
that receive all <code>ActionEvents</code> that the underlying
<code>AbstractButton </code> objects fire. For each
<code>ActionEvent</code> the panel sends a reference to itself as the source
of the event and the text of the AbstractButton as a command.
<P>
To define a group of radio buttons simply put the buttons
in an <code>EDGJButtonGroupPanel</code>.
<P>
Buttons can be added to and removed from <code>EDGJButtonGroupPanel</code> just as they
can with <code>JPanel</code> by using the <code>add</code> and <code>remove</code> methods. Only
<code>AbstractButton</code> objects can be part of the button group.
<code>EDGJButtonGroupPanel</code> checks the type before it adds any 
<code>Component</code> to the group.
@see        ButtonGroup
@see        AbstractButton
@see        JToggleButton
@see        JCheckBox
@see        JRadioButton

*/
public class EDGJButtonGroupPanel extends JPanel implements ActionListener {

	protected	Vector 			buttons 	= new Vector();
	protected	Vector 			listeners;
	protected 	ButtonGroup 	group 		= new ButtonGroup();

	/**
	* Create a new button group panel.
	*/
	public EDGJButtonGroupPanel() {
		listeners = new Vector();
		// Only this constructor sets the GridLayout. The ButtonGroup constructor keeps JPanel's
		// default layout.
		super.setLayout( new GridLayout() );
	}

	/**
	* Create a new button group panel and initialize it using the
	* buttons in the group.
	* @param	grp	a ButtonGroup to order the event sources
	*/
	public EDGJButtonGroupPanel( ButtonGroup grp) {
		listeners 			= new Vector();
		Enumeration e 	= grp.getElements();
		while ( e.hasMoreElements() ) {
			// Each element is cast to AbstractButton and passed through addImpl, so these buttons
			// join this panel's own group and panel as well.
			add( (AbstractButton)e.nextElement() );
		}
	}

	/**
	* Returns an enumeration of the buttons in the button group.
	* @return		an enumeration of button group members
	*/
	public Enumeration getElements() {
		return group.getElements();
	}

	/**
	* Registers a listener to receive action events from this button group.
	* @param	listener	the listener to receive events
	*/
	public void addActionListener(ActionListener listener) {
		if( !listeners.contains( listener ) )
			listeners.addElement( listener );
	}

	/**
	* Removes a registered listener.
	* @param	listener		the listener to deregister
	*/
	public void removeActionListener(ActionListener listener) {
		if( listeners.contains( listener ) )
			listeners.removeElement( listener );
	}

	/**
	* The implementation of the ActionListener interface.
	*/
	public void actionPerformed(ActionEvent event) {
		Vector l;
		synchronized(listeners) {
			// Listeners are called on a copy, so a listener may add or remove listeners while the
			// event is being delivered.
			l = (Vector)listeners.clone();
		}
		// The event is sent out with this panel as its source and the button's text as its
		// command, so listeners can tell buttons apart by label.
		ActionEvent evt = new ActionEvent( this, ActionEvent.ACTION_PERFORMED, ((AbstractButton)event.getSource()).getText() );
		Enumeration e = l.elements();
		while ( e.hasMoreElements() ) {
			((ActionListener)e.nextElement()).actionPerformed( evt );
		}
	}

	/**
	* Adds the button to the panel and to the button group.
	* If <i>comp</i> is not an AbstractButton, it is added to the panel only.
	* @param	comp		the component to check
	* @param	constraints		an object expressing layout constraints for this component
	* @param	index		the position in the container's list at which to insert the component
	*/
	protected void addImpl(Component comp, Object constraints, int index) {
		if( comp instanceof AbstractButton ){
			AbstractButton btn = (AbstractButton)comp;
			// A button already in the group is not added again, and it is also not re-added to the
			// panel, so a second add of the same button does nothing.
			if( !buttons.contains( btn ) ){
				buttons.addElement( btn );
				group.add( btn );
				btn.addActionListener( this );
				super.addImpl( comp, constraints, index );
			}
		}
		else
			super.addImpl( comp, constraints, index );
	}

	/**
	* Removes the specified button from the group.
	* @param		btn		the component to be removed
	*/
	public void remove(AbstractButton btn){
		// Removes the button from the group only. It stays on the panel and keeps this panel as an
		// action listener.
		if( buttons.contains( btn ) ){
			buttons.removeElement( btn );
			group.remove( btn );
		}
	}

	/**
	* Sets the state of <i>btn</i> to be <i>f</i>
	* @param	btn	the button to be set
	* @param	f	the new selection state
	*/
	public void setSelection(AbstractButton btn, boolean f){
		btn.getModel().setSelected( f );
	}

	/**
	* Sets the button with <i>text</i> to be <i>f</i>
	* @param	text	the new selection
	* @param	f		the new selection state
	*/
	public void setSelection(String text, boolean f){
		Enumeration e = buttons.elements();
		while( e.hasMoreElements() ){
			AbstractButton btn = (AbstractButton)e.nextElement();
			// Every button with matching text is set, not only the first one.
			if( btn.getText().equals( text ) )
				setSelection( btn, f );
		}
	}

	/**
	* Gets the selected button reference
	*/
	public AbstractButton getSelection(){
		ButtonModel model 	= group.getSelection();
		Enumeration e		= buttons.elements();
		while( e.hasMoreElements() ){
			AbstractButton btn = (AbstractButton)e.nextElement();
				// Returns null when nothing is selected, or when the selected model belongs to no
				// button held in the list.
				if( btn.getModel() == model )
					return btn;
		}
		return null;
	}

	/**
	* Gets the selection state of a button reference.
	* @param		btn		the button
	* @return		true if button selected
	*/
	public boolean isSelected(AbstractButton btn){
		if( btn == getSelection() )
			return true;
		else
			return false;
	}

	/**
	* Gets the selection state of a button in the group at <I>text</I>
	* @param		text		the button
	* @return		true if button selected
	*/
	public boolean isSelected(String text){
		AbstractButton selected = getSelection();
		return selected != null && text.equals( selected.getText() );
	}
}

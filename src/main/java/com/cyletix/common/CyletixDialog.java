package com.cyletix.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Dialog showing text with OK and Cancel. The choice is left in lastButPressed for the caller to
 * read after the dialog hides.
 */
public class CyletixDialog extends JDialog 
{
	JScrollPane spMain = new JScrollPane();
	JTextArea taMain = new JTextArea();
	JPanel panBottom = new JPanel();
	JButton butOK = new JButton("OK");
	JButton butCancel = new JButton("Cancel");
	public char lastButPressed = 'X';  // 'O' OK, 'C' Cancel, 'W' window closing; 'X' until one of these happens

	boolean fComponentsAdjusted = false;

	public CyletixDialog()
	{
		try
		{
			jbInit();
		}
		
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// Listeners are attached after jbInit, so the buttons are already laid out when wired.
		SymWindow aSymWindow = new SymWindow();
		this.addWindowListener( aSymWindow );
		
		SymAction lSymAction = new SymAction();
		butOK.addActionListener(lSymAction);
		butCancel.addActionListener(lSymAction);
	}

	/** Components are instantiated and layed out here. 
	 */
	private void jbInit() throws Exception
	{
		setTitle("CyletixDialog");
		getContentPane().setLayout(new BorderLayout(0, 0));
		setSize(750, 300);
		spMain.setOpaque(true);			
		getContentPane().add("Center", spMain);	// add scroll pane to take up center
		
		spMain.getViewport().add(taMain);
		taMain.setBounds(0, 0, 475, 141);
		
		panBottom.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		getContentPane().add("South", panBottom);
		panBottom.add(butOK);		
		panBottom.add(butCancel);
		
		butOK.setBackground(Color.green) ;			
		butCancel.setBackground(Color.red) ;			
		setVisible(false);
	}

	public void setTextAndShow(String TextToShow)
	{
		setLocation(200, 175);

		taMain.setText(TextToShow);

		// scroll back to the top once the text is set
		spMain.getViewport().setViewPosition(new Point(0, 0));

		this.setVisible(true);
	}
	
	public void setTextAndShow(StringBuffer TextToShow)
	{
		setTextAndShow(TextToShow.toString());
	}

	/**
	 * The size is read before super.addNotify because insets are only known once the native peer
	 * exists. The flag makes the growth happen once, even if addNotify runs again.
	 */
	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension d = getSize();

		super.addNotify();

		if (fComponentsAdjusted)
			return;

		// Adjust components according to the insets
		Insets ins = getInsets();
		// The frame grows so the client area keeps the requested size. For example, 750x300 with
		// insets of 30 top and 8 on the other sides becomes 766x338.
		setSize(ins.left + ins.right + d.width, ins.top + ins.bottom + d.height);

		Component components[] = getContentPane().getComponents();

		for (int i = 0; i < components.length; i++)
		{
			Point pos = components[i].getLocation();
			pos.translate(ins.left, ins.top);
			components[i].setLocation(pos);
		}

		fComponentsAdjusted = true;
	}

	public CyletixDialog(String vTitle)
	{
		this();
		setTitle(vTitle);
	}

	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent ev)
		{
			Object actionEventSource = ev.getSource();
			
			if (actionEventSource == butCancel)
			{
				lastButPressed = 'C';
			}
			else if (actionEventSource == butOK)
			{
				lastButPressed = 'O';
			}
			
			// Any action hides the dialog. An unrecognised source leaves lastButPressed unchanged.
			setVisible(false);
		}
	}

	/** Hides the dialog when its window is closed. */
	public class SymWindow extends WindowAdapter
	{
		public void windowClosing(WindowEvent ev)
		{
			Object windEventSource = ev.getSource();
			lastButPressed = 'W';
			
			// lastButPressed is set before the source check, so it becomes 'W' even when the
			// dialog stays visible.
			if (windEventSource == CyletixDialog.this)
				setVisible(false);
		}
	}

} // END class Dialog

/*
 * A dialog that edits a TextPanel's font size, text color and box color. setParameters copies a
 * panel's current values and text into three combo boxes and a preview area, then redraws the
 * preview. Apply only restyles the preview. OK sends the three selections back through
 * TextPanel.setParameters(int, String, String) and hides the dialog. Cancel and closing the window
 * only hide it. OK always writes to the panel given to the constructor, while setParameters reads
 * from whichever panel it is passed.
 */
package com.cyletix.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
*Class is defined by specifications.
**/

public class TextParameterDialog extends JDialog
{
	JPanel panBottom = new JPanel();
	JPanel panLeft = new JPanel();
	JButton butOK = new JButton("OK");
	JButton butCancel = new JButton("Cancel");
	JButton butApply = new JButton("Apply to Example");
	JLabel labExample = new JLabel("Example        ");
	JLabel labTextSize = new JLabel("Text Size");
	JLabel labTextColor = new JLabel("Text Color");
	JLabel labBackgroundColor = new JLabel("Box Color");
	JTextArea taExample = new JTextArea();
	JComboBox comboxTextSize = new JComboBox();
	JComboBox comboxTextColor = new JComboBox();
	JComboBox comboxBackgroundColor = new JComboBox();
	/**
	 * Both color combo boxes list these names in this order, so index 0 is white and index 1 is
	 * black. The selected name is what EC.getColor receives.
	 */
	String[] colors = {"white","black","blue","cyan","darkGray","gray","green","lightGray",
	"magenta","orange","pink","red","yellow"};
	TextPanel textPanel;

/**
*Constructor class for objects of TextParameterDialog.
*@param	parent	The base frame.
*@param textPanel	The text panel this object is associated with.
**/
	public TextParameterDialog(Frame parent, TextPanel textPanel)
	{
		super(parent);
		this.textPanel = textPanel;

		getContentPane().setLayout(new BorderLayout());
		setSize(333,248);
		// This goes through the setVisible override below, which moves the dialog only when
		// showing it.
		setVisible(false);
		getContentPane().add(labExample, BorderLayout.NORTH);
		labExample.setHorizontalAlignment(SwingConstants.RIGHT);
		getContentPane().add(taExample, BorderLayout.CENTER);
		getContentPane().add(panLeft, BorderLayout.WEST);
		// In BorderLayout the west region uses only the preferred width. That fixes the column at
		// 100 pixels, and the zero height is ignored because the region stretches vertically.
		panLeft.setPreferredSize(new Dimension(100, 0));
		getContentPane().add(panBottom, BorderLayout.SOUTH);
		panBottom.setPreferredSize(new Dimension(0, 28));
		taExample.setOpaque(true);

		// Six rows, filled in add order: a label and then its combo box for size, text color and
		// box color.
		panLeft.setLayout(new GridLayout(6,1,4,4));
		panLeft.add(labTextSize);
		labTextSize.setForeground(Color.black);
		labTextSize.setFont(new Font("Dialog", Font.BOLD, 12));
		labTextSize.setHorizontalAlignment(SwingConstants.LEFT);
		panLeft.add(comboxTextSize);
		comboxTextSize.setBackground(Color.magenta);
			panLeft.add(labTextColor);
			labTextColor.setForeground(Color.black);
			labTextColor.setFont(new Font("Dialog", Font.BOLD, 12));
			labTextColor.setHorizontalAlignment(SwingConstants.LEFT);
			panLeft.add(comboxTextColor);
			comboxTextColor.setBackground(Color.magenta);
			panLeft.add(labBackgroundColor);
			labBackgroundColor.setForeground(Color.black);
			labBackgroundColor.setFont(new Font("Dialog", Font.BOLD, 12));
			labBackgroundColor.setHorizontalAlignment(SwingConstants.LEFT);
			panLeft.add(comboxBackgroundColor);
			comboxBackgroundColor.setBackground(Color.magenta);
		labExample.setFont(new Font("Dialog", Font.BOLD, 18));
		panBottom.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		panBottom.add(butOK);
		butOK.setBackground(Color.magenta);
		panBottom.add(butCancel);
		butCancel.setBackground(Color.magenta);
		panBottom.add(butApply);
		butApply.setBackground(Color.magenta);
		for(int i = 0; i < colors.length; ++i )
			comboxTextColor.addItem(colors[i]);
		comboxTextColor.setSelectedIndex(1);	//Off to a black(1) start
		for(int i = 0; i < colors.length; ++i )
			comboxBackgroundColor.addItem(colors[i]);
		comboxBackgroundColor.setSelectedIndex(0); 	//Off to a white(0) start
		// Adds 28 entries, the strings "9" through "36" (i + 9 for i = 0..27). They are strings,
		// so later lookups must also use strings.
		for(int i = 0; i < 28; ++i )
			comboxTextSize.addItem( (i+9) + "" );
		comboxTextSize.setSelectedIndex(3);	//Off to a good size(12) start

		//{{REGISTER_LISTENERS
		SymWindow aSymWindow = new SymWindow();
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		butApply.addActionListener(lSymAction);
		butCancel.addActionListener(lSymAction);
		butOK.addActionListener(lSymAction);
		//}}
	}
/**
*Initiate parameter values.
**/
	public void setParameters(TextPanel textPanel)
	{
		// For a non-editable JComboBox, a value that is not among the items leaves the current
		// selection unchanged. A color name that does not match a listed name keeps the previous
		// choice.
		comboxTextColor.setSelectedItem(textPanel.fntColor);
		comboxBackgroundColor.setSelectedItem(textPanel.bkGndColor);
		// String.valueOf is needed because the items are Strings. An Integer would never equal
		// one, so the selection would not move.
		comboxTextSize.setSelectedItem(String.valueOf(textPanel.fntSize));
		taExample.setText(textPanel.taMain.getText());
		// applyExample on the next line replaces this bold font with a plain font of the selected
		// size.
		taExample.setFont(new Font("Dialog", Font.BOLD, textPanel.fntSize));
		applyExample();
	}

	/**
	 * This is declared with a void return, so it is an ordinary method and not a constructor. It
	 * only sets the title.
	 */
	public void TextParameterDialog(String title )
	{
		setTitle(title);
	}
/**
*Constructor class for objects of TextParameterDialog.
@param textPanel	The text panel this object is associated with.
**/
	public TextParameterDialog(TextPanel textPanel)
	{ this(null, textPanel);}
/**
*Entry point; does nothing.
@param args	arguments
**/
	public static void main(String args[])
	{
	}

	public void setText(String example)
	{ taExample.setText(example);}

/**
*Sets visibility of dialog.
**/
	public void setVisible(boolean b)
	{
		// Every show moves the dialog to (50, 50). A location set just before setVisible(true),
		// such as TextPanel's (200, 200), is overwritten.
		if(b)
			setLocation(50, 50);
		super.setVisible(b);
	}

	class SymWindow extends WindowAdapter
	{
		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			if (object == TextParameterDialog.this)
				TextParameterDialog_WindowClosing(event);
		}
	}

	void TextParameterDialog_WindowClosing(WindowEvent event)
	{
		setVisible(false);
	}

	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if (object == butApply)
				applyExample();
			else if (object == butOK){
				// The size items are all digit strings, and the constructor selects index 3.
				// parseInt therefore gets a value such as "12", and the result is applied in bold
				// by TextPanel.
				textPanel.setParameters(Integer.parseInt((String)comboxTextSize.getSelectedItem()),
				(String)comboxTextColor.getSelectedItem(),
				(String)comboxBackgroundColor.getSelectedItem());
				setVisible(false);
			}
			else if (object == butCancel){
					setVisible(false);}
		}
	}
/**
*Applies the selected size and colors to the example text.
**/
	private void applyExample()
	{
		// The preview uses a plain font, while OK makes the panel use bold text at the same size.
		int textSize = Integer.parseInt((String)comboxTextSize.getSelectedItem());
		taExample.setFont(new Font("Dialog", Font.PLAIN, textSize));
		taExample.setForeground(EC.getColor((String)comboxTextColor.getSelectedItem()));
		taExample.setBackground(EC.getColor((String)comboxBackgroundColor.getSelectedItem()));
		taExample.repaint();
		repaint();
	}
}

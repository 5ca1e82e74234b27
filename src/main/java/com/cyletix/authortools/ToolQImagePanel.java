/*
 * Builds a question-image authoring panel on top of Tool by swapping the inherited top strip for
 * one holding Process and Reset buttons beside a scrollable output area. The text in that area is
 * what both getButtonParameters and makeAnswerList return. initTextFields creates 144 text fields
 * in panMainRight and zeroes the count, and resetTFQ hides and clears the first tfQCnt of them.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.GameParameters;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ToolQImagePanel extends com.cyletix.authortools.Tool implements ReturnsButtonParameters
{
	JPanel panQTop = new JPanel();
	JPanel panQTopLeft = new JPanel();
		JTextArea taOutput = new JTextArea();
		JScrollPane spanOutput = new JScrollPane();
		JPanel panNotice = new JPanel();
		JLabel labNotice = new JLabel();
		JButton butProcess = new JButton("Process");
		JButton butReset = new JButton("Reset");
	SymAction lSymAction = new SymAction();
	JTextField[] tfQ;
	/**
	 * Number of leading tfQ entries treated as in use; resetTFQ clears only these and sets the
	 * count back to zero.
	 */
	int tfQCnt;
	int top;
	ToolQAns toolQAns;

	public ToolQImagePanel(AuthorToolsBase b, ToolQAns ta)
	{
		super(b, 'Q', 96);
		toolQAns = ta;
		// Drops the inherited top panel so that panQTop alone occupies the NORTH region it is
		// added to next.
		super.remove(this.panTop);
		add(panQTop, BorderLayout.NORTH);
		panQTop.setLayout(new BorderLayout());
		panQTop.add(panQTopLeft, BorderLayout.WEST);
		panQTopLeft.setLayout(new GridLayout(2,1));
		butProcess.setBackground(Color.magenta);
		butProcess.setFont(new Font("Dialog", Font.BOLD , 9));
		panQTopLeft.add(butProcess);
		butReset.setBackground(Color.magenta);
		butReset.setFont(new Font("Dialog", Font.BOLD , 9));
		panQTopLeft.add(butReset);
		panQTop.add(spanOutput, BorderLayout.CENTER);
		spanOutput.getViewport().add(taOutput);
		spanOutput.setOpaque(true);
		this.panMain.setBackground(Color.cyan);
		this.setFont(new Font("Dialog", Font.PLAIN , 18));

		butProcess.addActionListener(lSymAction);
		addImgContlPan();
		this.butReset.addActionListener(lSymAction);
	}
	
	public void initTextFields()
	{
		D.d("initTextFields() Top ");
		tfQ = new JTextField[144];
		for(int g = 0; g<tfQ.length; g++)
		{
			tfQ[g] = new JTextField();
			this.panMainRight.add(tfQ[g]);
		}
		tfQCnt = 0;
		D.d("initTextFields() Bottom ");
		D.d("CCC panMainRight.getBounds()= "+this.panMainRight.getBounds());
	}
	
	public void resetTFQ()
	{
		D.d("@@@reset() TOP "+tfQCnt);
		for(int q = 0; q<tfQCnt; q++)
		{
			this.tfQ[q].setVisible(false);
			this.tfQ[q].setText("");
		}
		tfQCnt = 0;
	}

	public void reset()
	{
		D.d("<<>><PanelImageTool reset() TOP ");
		super.reset();
		this.taOutput.setText("");
		this.panNotice.setVisible(false);
		resetPics();
		// The grid size returns to two by two on every reset, including the one buildDisplay
		// performs.
		rows = 2;
		cols = 2;
		resetTFQ();
		D.d("<<>><PanelImageTool reset() Bottom ");
	}
	
	public String getButtonParameters()
	{
		return taOutput.getText();
	}

	public String makeAnswerList()
	{
		return taOutput.getText();
	}
	/**
	 * Uses gp only for logging; the display is simply reset.
	 */
	public void buildDisplay(GameParameters gp)
	{
		D.d("ToolQImagePanel.buildDisplay  "+gp);
		this.reset();
	}
	

	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			// Process calls makeAnswerList, which reads the output text and changes nothing on the
			// panel, while Reset clears the whole panel.
			if(object == butProcess)
				makeAnswerList();
			else
			if(object == butReset)
				reset();
		}
	}

}

/*
 * Builds a Swing panel for the Q tool whose top strip holds Process and Reset buttons beside a
 * scrolling text area preloaded with an answer parameter string. The text area's contents are what
 * getButtonParameters returns, so any user edits there flow straight out. One shared listener
 * handles both buttons: Process calls makeAnswerList and Reset calls the inherited reset.
 */
package com.cyletix.authortools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public  class ToolQBaseAnsPanel extends Tool implements ReturnsButtonParameters 
{ 

	JPanel panQTop=new JPanel();
    JPanel panQTopLeft=new JPanel();
    JTextArea taOutput=new JTextArea();
    JScrollPane spanOutput=new JScrollPane(); 
    JPanel panNotice=new JPanel();
    JLabel labNotice=new JLabel();
    JButton butProcess=new JButton("Process");
    JButton butReset=new JButton("Reset");
	ToolQBaseAnsPanel.SymAction lSymAction = new SymAction();

	ToolQAns toolQAns;

	public ToolQBaseAnsPanel(AuthorToolsBase bld,  ToolQAns toolQAns) 
	{  
		super(bld, 'Q', 0);
		this.toolQAns=toolQAns;
		
		// Drops the top panel set up by Tool so that panQTop can take the north position instead.
		this.remove(panTop);
		
		add(panQTop, BorderLayout.NORTH);
		
		panQTop.setLayout(new BorderLayout(0,0));
		
		panQTop.add(panQTopLeft, BorderLayout.WEST);
		
		// Two rows and one column, so Process sits above Reset.
		panQTopLeft.setLayout(new GridLayout(2,1));
		
		butProcess.setBackground(Color.magenta);
		// Style 1 is bold, at 9 points.
		butProcess.setFont(new java.awt.Font("Dialog", 1, 9));
		panQTopLeft.add(butProcess);
        
		butReset.setBackground(Color.magenta);
		butReset.setFont(new java.awt.Font("Dialog", 1, 9));
		panQTopLeft.add(butReset);
		
		panQTop.add(spanOutput, BorderLayout.CENTER);
		// Adding to the viewport makes taOutput the scrolled view.
		spanOutput.getViewport().add(taOutput);
		spanOutput.setOpaque(true);
		   
        panMain.setBackground(Color.cyan);
		this.setFont(new java.awt.Font("Dialog", 0, 18));
		
		
		butProcess.addActionListener(lSymAction);
		
		butProcess.addActionListener(lSymAction);
		butReset.addActionListener(lSymAction);
		  
		// getButtonParameters returns this preset text until the user edits it.
		taOutput.setText("AnswerType=ScrollBoxes ScrollListFontSize=19.17 Answers=Composer:Mendelssohn:Offenbach:Rossini:Sullivan:Suppe:Tchaikovsky:Verdi:Wagner:Weber:;Overture:A Midsummer Nights Dream:Ruy Blas:The Hebrides:Orpheus In The Underworld:William Tell:Barber Of Seville:Thieving Magpies:Semiramide:HMS Pinafore:Io lanthe:The Mikado:Pirates Of Penzance:Light Cavalry:Poet And Peasant:1812:Nutcracker:La Forza Del Destino:Nabucco:Die Meistersinger:Flying Dutchman:Rienzi:Tannhouser:Der Freisch:Oberon:;");
		 
	}
	public String getButtonParameters() 
	{
    	 
		// Returns the raw text as it stands, with no parsing.
		return taOutput.getText();
	}

	
	public String makeAnswerList()
	{
		// Returns a fixed string whatever the panel holds.
		return "Prob";
	}

	class SymAction implements java.awt.event.ActionListener
    {
    	public void actionPerformed(java.awt.event.ActionEvent event)
        {
     		// Matches the source by identity against the two button fields, and ignores events
     		// from any other source.
     		Object object = event.getSource();
            if (object == butProcess)
                 makeAnswerList();
            else if (object == butReset)
            	  reset();
        }
    }

} // end of class

/*
 * A palette for entering one date: a year text field, plus month and day combo boxes holding
 * two-digit strings. getParameters joins the inputs into yyyymmdd, or returns problem text
 * starting with '*'. setParameters splits such a string back into the three inputs.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EDGStringComboBoxModel;

import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ToolDDatePanel extends MovablePalette{
	JPanel panDateInput = new JPanel();


	EDGStringComboBoxModel scbmMonth = new EDGStringComboBoxModel();
	EDGStringComboBoxModel scbmDay = new EDGStringComboBoxModel();	

	JLabel labYear = new JLabel("Year");
	JLabel labMonth = new JLabel("Month");
	JLabel labDay = new JLabel("Day");

	JTextField tfYear = new JTextField();

	JComboBox cboxMonth = new JComboBox();
	JComboBox cboxDay = new JComboBox();	

	public ToolDDatePanel(Tool tool){
		super(tool);		//location

		border.setTitle("Set The Date");
		border.setTitleFont(new Font("Dialog", Font.BOLD, 14));
		setFont(new Font("Dialog", Font.PLAIN, 14));

		// Screen Layout
		setLayout(new GridLayout(0, 1));
        add(labYear);
        add(tfYear);

        add(labMonth);
        add(cboxMonth);

        add(labDay);
        add(cboxDay);

		String[] days = new String[31];
		for(int i = 0; i < 31; i++) {
			// Values 1 to 9 get a leading zero, so every entry has two digits, 01 to 31. The
			// months below follow the same rule.
			if(i < 9)
				days[i] = "0" + (i+1);
			else
				days[i] = "" + (i+1);
		}
		
		scbmDay.setItems(days);
		cboxDay.setModel(scbmDay);

		String[] months = new String[12];

		for(int i = 0; i < 12; i++) {
			if(i < 9)
				months[i] = "0" + (i+1);
			else
				months[i] = "" + (i+1);
		}
		scbmMonth.setItems(months);
		cboxMonth.setModel(scbmMonth);

	}	//constructor

 
	public void reset(){
		tfYear.setText("");
		// Index 6 selects 07 and index 30 selects 31.
		cboxMonth.setSelectedIndex(6);
		cboxDay.setSelectedIndex(30);
		repaint();
	}

	// parm is [yyyy][mm][dd]
	public void setParameters(String parm) {
		D.d("ToolDDatePanel setParameter = " + parm);
		D.d("parm.substring(0, 4)  = " + parm.substring(0, 4));
		// parm needs at least eight characters. For 17870917 this sets year 1787, month 09 and day
		// 17, which match the combo strings exactly.
		tfYear.setText(parm.substring(0, 4));
		D.d("tfYear.getText()   = " + tfYear.getText());
		cboxMonth.setSelectedItem(parm.substring(4, 6));
		cboxDay.setSelectedItem(parm.substring(6, 8));
	}

	public String getParameters() {
		StringBuffer prob = new StringBuffer();
		StringBuffer buf  = new StringBuffer();

		String year = tfYear.getText().trim();
		try {
			int y = new Integer(year).intValue();	
			// The year is padded to four digits, so 33 becomes 0033.
			year = String.format("%04d", y);
			// A year over 2100 only adds a warning. The date is still built but is not returned
			// while a problem exists.
			if(y > 2100)
				prob.append("Check the Year. Do you really want " + year + "?");
			if(cboxMonth.getSelectedItem() == null)
				prob.append("You did not select a month.");
			if(cboxDay.getSelectedItem() == null)
				prob.append("You did not select a day.");
		} catch (NumberFormatException e) {
			// The message includes the raw trimmed text that failed to parse.
			prob.append("The year is not a valid integer." + year);
		}
		// With 1787, 09 and 17 this gives 17870917.
		buf.append(year + 
			cboxMonth.getSelectedItem() + 
			cboxDay.getSelectedItem());
		// ToolD.postRound tests this leading '*' to tell a problem from a date.
		if(prob.length() > 0)
			return("*" + prob.toString());
		else
			return(buf.toString());

	}
}

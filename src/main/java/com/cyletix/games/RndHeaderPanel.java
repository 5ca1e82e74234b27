/*
 * Shows a row of column headings in a read-only monospaced text field and sorts a list model when
 * a heading is clicked. Building the heading text with the field-name, field-length and alignment
 * arrays also records, for each column, the first and last character position it covers. A click's
 * pixel position is turned into a character position and matched against those ranges. The
 * matching column number then drives sortTheList, which reorders the model's items and writes them
 * back. init stores the model and builds the ranges, so it has to run before a click can sort
 * anything.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringListModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class RndHeaderPanel extends JPanel {

	/**
	 * List model whose items sortTheList reads, reorders and replaces; it is stored by init.
	 */
	EDGStringListModel slm;
	
    public String copyRight() {
        return("Copyright 2017 by Sample Author of Sampletown, Sample Region, Sample Country, All rights reserved World Wide. author@sample.example");
    }
	
	JTextField tfHeader = new JTextField();
	/**
	 * For each column, the first and last character position of that column in the header text, as
	 * filled by setText(String[], int[], char[]).
	 */
	int[][] hitRange;
	int colCount;

	public RndHeaderPanel() {
		setLayout(new GridLayout(1,1));
		setSize(657, 18);
		
		tfHeader.setColumns(120);
		tfHeader.setDisabledTextColor(Color.blue);
		tfHeader.setEditable(false);
		add(tfHeader);
		tfHeader.setLayout(new FlowLayout(FlowLayout.LEFT));
		tfHeader.setBackground(Color.white);
		tfHeader.setForeground(Color.blue);
		tfHeader.setFont(new Font("MonoSpaced",Font.PLAIN,EC.lstFntSize));
		tfHeader.setToolTipText("Clicking a Column Heading will sort on that Column");
		
		SymMouse aSymMouse = new SymMouse();	tfHeader.addMouseListener(aSymMouse);
		
	}

	public void setText(String s) {
		tfHeader.setText(s);
	}
	
	/**
	 * Only the width changes; the field keeps its current height.
	 */
	public void adjustWidth(int newWidth) {
		Dimension dim = tfHeader.getSize();
		dim.width = newWidth;
		tfHeader.setLayout(new FlowLayout(FlowLayout.LEFT));
		tfHeader.setSize(dim);
	}
	
	/**
	 * fldlength and alignment are read at the same index as fldName, so both must have at least as
	 * many entries as fldName.
	 */
	public void setText(String[] fldName, int[] fldlength, char[] alignment) {
		StringBuffer buf = new StringBuffer();
		for (int i=0; i<fldName.length; i++)
			buf.append(""+EC.pac(fldName[i],fldlength[i], alignment[i])+" ");
		tfHeader.setText(buf.toString());
		
		colCount = fldName.length;
		hitRange = new int[colCount][2];
		int runningTotal = 0;
		
		// Each column covers its field length plus one separating space
		for (int i=0; i<colCount; i++) {
			// Each column covers its field length plus one space, so it ends one past its field.
			// With lengths 5 and 3, column 0 gets 0-5 and column 1 gets 6-9.
			hitRange[i][0] = runningTotal;
			runningTotal ++;
			runningTotal = runningTotal + fldlength[i];
			hitRange[i][1] = runningTotal -1;
		}
		// Builds a debug text of the ranges, such as "0-5  6-9  " for the example above.
		StringBuffer bufX = new StringBuffer(100);
		for (int i=0; i<fldName.length; i++) {
			bufX.append(hitRange[i][0]);
			bufX.append("-");
			bufX.append(hitRange[i][1]);
			bufX.append("  ");
		}			
		D.d(" HitRanges "+bufX.toString());
	}
	
	/**
	 * The model is stored before the header is built, so a later click sorts this model.
	 */
	public void init(EDGStringListModel slm, String[] fldName, int[] fldlength, char[] alignment) {		
		colCount = fldName.length;
		this.slm = slm;
		setText(fldName, fldlength, alignment);
	}

	class SymMouse extends MouseAdapter {
		public void mouseClicked(MouseEvent event) {
			Object object = event.getSource();
			if (object == tfHeader) {
				D.d("RHP.mouseClicked  ".concat(""+event.getX()));
				// Convert the pixel position to a character column of the monospaced header
				float x = (event.getX() / 7.05f);
				for (int i=0; i<colCount; i++)
					if (x> hitRange[i][0] && x< hitRange[i][1]) {
						sortTheList(i);
						return;
					}
			return;
			} //End tfHeader if
		}
	}//End of SymMouse
				
		/**
		 * The column's type letter picks a float, int or string sort. When the numeric conversion
		 * returns null, the string sort is used instead.
		 */
		public void sortTheList (int fldNbr) {
			D.d("RHP.sortList fldNbr= ".concat(""+fldNbr));
				
			String[] theList = slm.getItems();
			// When the model has no items, nothing is sorted and the model is left unchanged.
			if (theList ==null) return;
			int maxLns = theList.length;
			CSVLine[] csv = EC.reformatCreateSetArrayToCSVArray(theList, EC.createSetFldlength);
			
			String[] sortField = EC.getSingleStringFromCSVArray(csv, fldNbr);
			
			char typeSort = EC.createSetTypeFld[fldNbr];
			int[] sortPointer = new int[maxLns];
			int[] sortFieldI;
			float[] sortFieldF;
			D.d("RHP.sortList.typeSort=  ".concat(""+typeSort));
			switch(typeSort) {
			case 'f':	sortFieldF = EC.getFloatArrayFromStringArray(sortField);
				if (sortFieldF !=null) sortPointer = EC.getSortPointerToAFloatArray(sortFieldF);
				else sortPointer = EC.getSortPointerToAStringList(sortField);
				break;
			case 's':	sortPointer = EC.getSortPointerToAStringList(sortField);
				break;
			case 'i':	sortFieldI = EC.getIntArrayFromStringArray(sortField);
				if (sortFieldI !=null) sortPointer = EC.getSortPointerToAnIntArray(sortFieldI);
				else sortPointer = EC.getSortPointerToAStringList(sortField);
				break;
			}//End of typeSort switch
				// SORTED POINTER INDICATES WHERE TO GET THE NEXT DATA ITEM
			String[] theSortedList = new String[maxLns];
				
			for (int i=0; i< maxLns; i++) {
				
				D.d("  -- ".concat(""+sortPointer[i]));
				// sortPointer[i] is the original index of the item that goes to position i. A
				// pointer of {2,0,1} puts original item 2 first.
				theSortedList[i] = theList[sortPointer[i]];				
			}			
			slm.setItems(theSortedList);
			
		}// End sort the List
}//End RndHeaderPanel

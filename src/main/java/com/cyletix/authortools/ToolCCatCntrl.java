/*
 * Builds a movable palette of category layout settings for the ToolC owner: row and column counts,
 * label font size and colour, an optional opaque label background, and a panel background colour.
 * Settings come in as space-separated key=value text through GameParameters, and getControls
 * writes them back out the same way. A change in any combo box or the opaque box, or a press of
 * Update, ends in applyParameters. That method reads every control and hands the values to the
 * owner's catPreview. setRowsAndCols chooses a grid from a category count and then previews it.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringComboBoxModel;
import com.cyletix.common.GameParameters;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ToolCCatCntrl extends MovablePalette {

	public String copyRight() {
		return "Copyright 2016 by Sample Author "
			+ "of Springfield, USA, All rights reserved World Wide. author@example.com";
	}

	JPanel panRowCol = new JPanel(),
			panCatLab = new JPanel(),
			panCatPan = new JPanel(),
			panBGColor = new JPanel(),
			panBGColorBottom = new JPanel();
	JButton butUpdate = new JButton("Update");
	JCheckBox cbOpaque = new JCheckBox("Opaque Background?");
	JLabel labRows = new JLabel("Rows"), labCols = new JLabel("Cols"), 
		labFontSize = new JLabel("Font Size"),
		labFntColor = new JLabel("Font Color"),
		labPanBkGndColor = new JLabel("Panel BkGnd Color"),
		labCatLabColor = new JLabel("Category Label"), labBGColor = new JLabel("Label BkGnd Color");
	/**
	 * Each combo box holds String items, which the getters cast back and then parse or turn into a
	 * Color; the listener tints each colour box with its chosen colour.
	 */
	JComboBox comboxFntColor = new JComboBox<>(),
		comboxLabBkGndColor = new JComboBox<>(),
		comboxFntSize = new JComboBox<>(),
		comboxPanBkGndColor = new JComboBox<>(),
		comboxRows = new JComboBox<>(),
		comboxCols = new JComboBox<>();
	EDGStringComboBoxModel scbmRows = new EDGStringComboBoxModel(),
			scbmCols = new EDGStringComboBoxModel(),
			scbmFontSize = new EDGStringComboBoxModel(),
			scbmFlushNbr = new EDGStringComboBoxModel(),
			scbmLnCnt = new EDGStringComboBoxModel(),
			scbmBreaks = new EDGStringComboBoxModel();
	/**
	 * Category count last handled by setRowsAndCols; it starts at 0, so a first call with 0
	 * returns at once.
	 */
	int lastCatCnt;
	ToolC toolC;
	SymItem lSymItem = new SymItem();
	
	/**
	 * Baseline key=value text for GameParameters; its keys match those getControls writes, except
	 * CatBkGndColor, which getControls writes only when the label is opaque.
	 */
	String defaultSettings = "CatRows=2 CatCols=2 CatFntSize=12 CatFntColor=black CatBkGndColor=white "
			+ "CatLabOpaque=No PanelBkGndColor=white ";
	SymAction lSymAction = new SymAction();

	/**
	 * Stacks three panels in a flow layout, fills the combo boxes, and only then attaches the
	 * listeners, so the initial selections made here neither reach the item listener nor trigger a
	 * preview.
	 */
	public ToolCCatCntrl(ToolC tc, int rows, int cols) {
		super(tc);
		toolC = tc;
		this.setControls(rows, cols);
		setTitle("Category Settings");
		this.setLayout(new FlowLayout());
		this.setFont(new Font("Dialog", Font.BOLD, 9));
		this.setSize(140, 740);
		this.setPreferredSize( new Dimension(140, 680));
		
		this.add(panRowCol);
		panRowCol.setLayout(new GridLayout(2, 2, 2, 2));
		panRowCol.add(labRows);
		panRowCol.add(labCols);
		panRowCol.add(comboxRows);
		panRowCol.add(comboxCols);
		
		this.add(panCatLab);
		// Nine grid rows, one for each component added to this panel below.
		panCatLab.setLayout(new GridLayout(9, 1, 2, 2));
		panCatLab.setBackground(Color.cyan);
		panCatLab.add(labCatLabColor);
		labCatLabColor.setFont(new Font("Dialog", Font.BOLD, 12));
		labCatLabColor.setHorizontalAlignment(SwingConstants.CENTER);
		panCatLab.add(labFontSize);
		labFontSize.setHorizontalAlignment(SwingConstants.CENTER);
		panCatLab.add(comboxFntSize);
		panCatLab.add(labFntColor);
		labFntColor.setHorizontalAlignment(SwingConstants.CENTER);
		panCatLab.add(comboxFntColor);
		panCatLab.add(cbOpaque);
		cbOpaque.setBackground(Color.cyan);
		panCatLab.add(labBGColor);
		labBGColor.setHorizontalAlignment(SwingConstants.CENTER);
		panCatLab.add(comboxLabBkGndColor);
		panCatLab.add(butUpdate);
		
		this.add(panBGColor);
		panBGColor.setLayout(new GridLayout(3, 1, 2, 2));
		panBGColor.add(labPanBkGndColor);
		labPanBkGndColor.setHorizontalAlignment(SwingConstants.CENTER);
		panBGColor.add(comboxPanBkGndColor);

		// Build array of color names
		String [] colors = { "black" , "blue" , "cyan" , "darkGray" , "gray" , "green" , 
		     "lightGray" , "magenta" , "orange" , "pink" , "red" , "yellow" , "white" };
		int n = colors.length;
		for (int i = 0; i < n; i++) {
			comboxFntColor.addItem(colors[i]);
		}
		// Index 0 is black, and the box is tinted to match; the two background boxes below start
		// at index 12, white, with a white tint.
		comboxFntColor.setSelectedIndex(0);
		comboxFntColor.setBackground(new Color(0, 0, 0));
		
		for (int i = 0; i < n; i++) {
			comboxLabBkGndColor.addItem(colors[i]);
		}
		comboxLabBkGndColor.setSelectedIndex(12);
		comboxLabBkGndColor.setBackground(new Color(255, 255, 255));
		
		for (int i = 0; i < n; i++) {
			comboxPanBkGndColor.addItem(colors[i]);
		}
		comboxPanBkGndColor.setSelectedIndex(12);
		comboxPanBkGndColor.setBackground(new Color(255, 255, 255));
		
		//rows
		String [] rowCnt = new String[4];
		n = rowCnt.length;
		for (int i = 0; i < n; i++) {
			rowCnt[i] = "" + (i + 1);
		}
		scbmRows.setItems(rowCnt);
		comboxRows.setModel(scbmRows);
		comboxRows.setSelectedIndex(1);
		
		//cols
		String [] colCnt = new String[3];
		n = colCnt.length;
		for (int i = 0; i < n; i++) {
			colCnt[i] = "" + (i + 1);
		}
		scbmCols.setItems(colCnt);
		comboxCols.setModel(scbmCols);
		comboxCols.setSelectedIndex(1);
		
		// font size
		String[] FontSize = new String[28];
		n = FontSize.length;
		for (int i = 0; i < n; i++) {
			FontSize[i] = "" + (i + 9);
		}
		scbmFontSize.setItems(FontSize);
		comboxFntSize.setModel(scbmFontSize);
		comboxFntSize.setSelectedItem("12");
	
		comboxRows.addItemListener(lSymItem);
		comboxCols.addItemListener(lSymItem);
		comboxFntColor.addItemListener(lSymItem);
		comboxLabBkGndColor.addItemListener(lSymItem);
		comboxFntSize.addItemListener(lSymItem);
		comboxPanBkGndColor.addItemListener(lSymItem);
		butUpdate.addActionListener(lSymAction);
		SymItem lSymItem = new SymItem();
		cbOpaque.addItemListener(lSymItem);
	
		this.repaint();
		D.d("ToolCCatCntrl() Bottom " + this.getBounds());
	}

	/**
	 * Writes the current selections as key=value pairs, each followed by a space; the defaults
	 * give CatRows=2 CatCols=2 CatFntSize=12 CatFntColor=black CatLabOpaque=No
	 * PanelBkGndColor=white. The label background colour appears only when Opaque is checked.
	 */
	public String getControls() {
		StringBuffer buf = new StringBuffer(128);
		buf.append("CatRows=" + comboxRows.getSelectedItem() + " ");
		buf.append("CatCols=" + comboxCols.getSelectedItem() + " ");
		buf.append("CatFntSize=" + comboxFntSize.getSelectedItem() + " ");
		buf.append("CatFntColor=" + comboxFntColor.getSelectedItem() + " ");
		if (cbOpaque.isSelected()) {
			buf.append("CatLabOpaque=Yes ");
			buf.append("CatBkGndColor=" + comboxLabBkGndColor.getSelectedItem() + " ");
		} else {
			buf.append("CatLabOpaque=No ");
		}
		buf.append("PanelBkGndColor=" + comboxPanBkGndColor.getSelectedItem() + " ");
		return buf.toString();
	}

	/**
	 * Starts from defaultSettings and adds the given counts under the keys Rows and Cols before
	 * applying the whole set to the controls.
	 */
	public void setControls(int rows, int cols) {
		GameParameters gp = new GameParameters(defaultSettings);
		gp.putInt("Rows", rows);
		gp.putInt("Cols", cols);
		setControls(gp);
	}

	// Picks rows and cols for the given category count
	public void setRowsAndCols(int catCnt) {
		D.d("ToolCCatCntrl.setRowsAndCols " + catCnt);
		// A repeat of the last count returns without touching either the controls or the preview.
		if (catCnt == lastCatCnt) {
			return;
		}
		lastCatCnt = catCnt;
		// For example, 5 categories give 2 columns by 3 rows and 10 give 3 by 4. Counts outside 2
		// to 12 match no case, so the selections stay as they are, but the preview still runs.
		// Each setCols or setRows that changes a selection also fires the item listener, which
		// previews on its own.
		switch (catCnt) {
			case 2 :	setCols(1);	setRows(2);	break;
			case 3 :	setCols(1);	setRows(3);	break;
			case 4 :	setCols(2);	setRows(2);	break;
			case 5 :	setCols(2);	setRows(3);	break;
			case 6 :	setCols(2);	setRows(3);	break;
			case 7 :	setCols(2);	setRows(4);	break;
			case 8 :	setCols(2);	setRows(4);	break;
			case 9 :	setCols(3);	setRows(3);	break;
			case 10 :	setCols(3);	setRows(4);	break;
			case 11 :	setCols(3);	setRows(4);	break;
			case 12 :	setCols(3);	setRows(4);	break;
		}
		applyParameters();
	}

	public void setControls() {
		GameParameters gp = new GameParameters(defaultSettings);
		setControls(gp);
	}

	/**
	 * Selects each control by the string value of its key; JComboBox keeps its current selection
	 * when the string is not among its items, and each real change fires the item listener. A
	 * NullPointerException partway through is logged, and the later controls keep their values.
	 */
	public void setControls(GameParameters gp) {
		D.d("setControls() Top " + gp);
		try{
			comboxRows.setSelectedItem(gp.getString("CatRows"));
			comboxCols.setSelectedItem(gp.getString("CatCols"));
			comboxFntSize.setSelectedItem(gp.getString("CatFntSize"));
			comboxFntColor.setSelectedItem(gp.getString("CatFntColor"));
			comboxLabBkGndColor.setSelectedItem(gp.getString("CatBkGndColor"));
			comboxPanBkGndColor.setSelectedItem(gp.getString("PanelBkGndColor"));
			cbOpaque.setSelected(gp.getYesNo("CatLabOpaque"));
		}
		catch (NullPointerException e){
			D.d("ToolCCatCntrl.setControls()= " + e);
		}
		
		D.d("setTextParm() Bottom ");
	}

	/**
	 * Restores defaultSettings and then previews the result.
	 */
	public void reset() {
		setControls();
		applyParameters();
	}

	/**
	 * nbr is a column count from 1 to 3, mapped to index nbr - 1.
	 */
	public void setColsControl(boolean visible, int nbr) {
		comboxCols.setVisible(visible);
		labCols.setVisible(visible);
		comboxCols.setSelectedIndex(nbr - 1);
	}

	public void setFontSize(int txtsize) {
		comboxFntSize.setSelectedItem("" + txtsize);
	}

	public int getFntSize() {
		// With nothing selected, parseInt receives null and throws NumberFormatException; getRows
		// and getCols parse the same way.
		return Integer.parseInt((String) (comboxFntSize.getSelectedItem()));
	}

	public int getRows() {
		return Integer.parseInt((String) (comboxRows.getSelectedItem()));
	}
	public void setRows(int rows) {
		comboxRows.setSelectedItem("" + rows);
	}

	public int getCols() {
		return Integer.parseInt((String) (comboxCols.getSelectedItem()));
	}
	public void setCols(int cols) {
		comboxCols.setSelectedItem("" + cols);
	}

	public Color getFntColor() {
		// EC.getColor turns the selected colour name into a Color.
		return EC.getColor((String) comboxFntColor.getSelectedItem());
	}
	public void setFntColor(String shortName) {
		comboxFntColor.setSelectedItem(shortName);
	}

	public Color getBkGndColor() {
		return EC.getColor((String) comboxLabBkGndColor.getSelectedItem());
	}
	public void setBkGndColor(String shortName) {
		comboxLabBkGndColor.setSelectedItem(shortName);
	}

	public Color getPanBkGndColor() {
		return EC.getColor((String) comboxPanBkGndColor.getSelectedItem());
	}
	public void setPanBkGndColor(String shortName) {
		comboxPanBkGndColor.setSelectedItem(shortName);
	}

	public boolean getIsLabelOpaque() {
		return cbOpaque.isSelected();
	}

	/**
	 * Reads every control afresh and passes the seven values to the owner's catPreview; nothing is
	 * cached here, so repeated calls are harmless.
	 */
	public void applyParameters() {
		D.d("applyParameters()  ");
		toolC.catPreview(getRows(), getCols(), getFntSize(), getFntColor(), 
						getBkGndColor(), getPanBkGndColor(), getIsLabelOpaque());
	}

	class SymAction implements ActionListener {

		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			// Only the Update button is registered with this listener.
			if (object == butUpdate) {
				applyParameters();
			}

		}

	}

	class SymItem implements ItemListener {
		/**
		 * Every event that arrives, including the DESELECTED half of a combo box change, ends in
		 * repaint and applyParameters, so one new selection previews twice. The colour branches
		 * act only on SELECTED events.
		 */
		public void itemStateChanged(ItemEvent event) {
			Object object = event.getSource();

			if (object == comboxFntColor && event.getStateChange() == ItemEvent.SELECTED) {
				Color color = EC.getColor((String) comboxFntColor.getSelectedItem());
				comboxFntColor.setBackground(color);
			}else if (object == comboxLabBkGndColor
					&& event.getStateChange() == ItemEvent.SELECTED) {
				Color color = EC.getColor((String) comboxLabBkGndColor.getSelectedItem());
				comboxLabBkGndColor.setBackground(color);
			}else if (object == comboxPanBkGndColor
					&& event.getStateChange() == ItemEvent.SELECTED) {
				Color color = EC.getColor((String) comboxPanBkGndColor.getSelectedItem());
				comboxPanBkGndColor.setBackground(color);
			}else if (object == comboxPanBkGndColor
					&& event.getStateChange() == ItemEvent.SELECTED) {
				Color color = EC.getColor((String) comboxPanBkGndColor.getSelectedItem());
				comboxLabBkGndColor.setBackground(color);
			} else if (object == cbOpaque) {
				// The label background choice and its label are shown only while Opaque is
				// checked.
				comboxLabBkGndColor.setVisible(cbOpaque.isSelected());
				labBGColor.setVisible(cbOpaque.isSelected());
			} else if (object == comboxRows) {
					// Shows the grid's cell count in the owner's field: index 2 (3 rows) and index
					// 1 (2 cols) give (2+1)*(1+1) = 6. A column change also passes the column
					// count to the item palette.
					toolC.tfCatCntOrNbrRight.setText(
							(comboxRows.getSelectedIndex()+1)*(comboxCols.getSelectedIndex()+1) + "");
			} else if (object == comboxCols) {
				toolC.tfCatCntOrNbrRight.setText(
						(comboxRows.getSelectedIndex()+1)*(comboxCols.getSelectedIndex()+1) + "");
				toolC.toolCItemCntrl.setMaxItemBoxWidth(comboxCols.getSelectedIndex()+1);
			}
			
			repaint();
			applyParameters();
		}
	}
}

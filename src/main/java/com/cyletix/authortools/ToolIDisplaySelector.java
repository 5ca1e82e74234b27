package com.cyletix.authortools;

import com.cyletix.common.EDGJButtonGroupPanel;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

/**
 * Palette of ToolI choosing how the image is covered (Grid, BlockOut or Focus) and who uncovers it
 * (Player, Random or Author); getParameters writes the choice as the round's parameter field.
 */
public class ToolIDisplaySelector extends MovablePalette {
	ToolI toolI;

	EDGJButtonGroupPanel grpTypeDisplay = new EDGJButtonGroupPanel();
	JRadioButton rbSelGrid = new JRadioButton("Grid");
	JRadioButton rbSelBlackOut = new JRadioButton("BlockOut");
	JRadioButton rbSelFocus = new JRadioButton("Focus");

	EDGJButtonGroupPanel grpTypeSelection = new EDGJButtonGroupPanel();
	JRadioButton rbSelPlayer = new JRadioButton("Player");
	JRadioButton rbSelRandom = new JRadioButton("Random");
	JRadioButton rbSelAuthor = new JRadioButton("Author");

	SymAction lSymAction = new SymAction();

	public ToolIDisplaySelector(ToolI toolI) {
		super(toolI);
		this.toolI = toolI;
		border.setTitle("Display Type");
		setLayout(null);
		setBackground(Color.yellow);
		// The two button groups fill y 16 to 79 and 83 to 146 inside this 150-high palette.
		setSize(96, 150);

		grpTypeDisplay.setLayout(new GridLayout(3, 1, 0, 0));
		add(grpTypeDisplay);
		grpTypeDisplay.setBounds(2, 16, 92, 63);
		grpTypeDisplay.add(rbSelGrid);
		grpTypeDisplay.add(rbSelBlackOut);
		grpTypeDisplay.add(rbSelFocus);

		grpTypeSelection.setLayout(new GridLayout(3, 1, 0, 0));
		add(grpTypeSelection);
		grpTypeSelection.setBounds(2, 83, 92, 63);
		grpTypeSelection.add(rbSelPlayer);
		grpTypeSelection.add(rbSelRandom);
		grpTypeSelection.add(rbSelAuthor);

		// ToolI starts as a Grid display uncovered by the players.
		grpTypeDisplay.setSelection(rbSelGrid, true);
		grpTypeSelection.setSelection(rbSelPlayer, true);

		grpTypeDisplay.addActionListener(lSymAction);
		grpTypeSelection.addActionListener(lSymAction);
	}

	public void reset() {
		// Returns to the constructor's choices and, unlike the constructor, also sets ToolI up to
		// match.
		setTypeDisplay('G');
		setTypeSelection('P');
	}

	/**
	 * Selects the display by its first letter, G, B or F (anything else is Grid), and sets ToolI
	 * up for it.
	 */
	public void setTypeDisplay(char c) {
		// Each branch both selects the button and sets ToolI's display, so a loaded round's code
		// sets both in one call.
		if (c == 'B') {
			grpTypeDisplay.setSelection(rbSelBlackOut, true);
			toolI.setDisplayBlackOut();
		} else if (c == 'F') {
			grpTypeDisplay.setSelection(rbSelFocus, true);
			toolI.setDisplayFocus();
		} else {
			grpTypeDisplay.setSelection(rbSelGrid, true);
			toolI.setDisplayGrid();
		}
	}

	/** Selects who uncovers the image by its first letter, P, R or A (anything else is Player). */
	public void setTypeSelection(char c) {
		if (c == 'A') {
			grpTypeSelection.setSelection(rbSelAuthor, true);
			toolI.setDisplayAuthor();
		} else if (c == 'R') {
			grpTypeSelection.setSelection(rbSelRandom, true);
			toolI.setDisplayRandom();
		} else {
			grpTypeSelection.setSelection(rbSelPlayer, true);
			toolI.setDisplayPlayer();
		}
	}

	/**
	 * Returns e.g. "DisplayType=Grid TypeSelection=Author Rows=2 Cols=2 BlockColor=magenta
	 * Sequence=2;0;1;3;" (the Sequence only for a Grid uncovered by the author), or "*" and the
	 * problem when the author has not clicked every grid panel.
	 */
	public String getParameters() {
		StringBuffer buf = new StringBuffer();
		buf.append("DisplayType=" + grpTypeDisplay.getSelection().getText());
		buf.append(" TypeSelection=" + grpTypeSelection.getSelection().getText());
		// Rows and Cols are written only for a Grid display.
		if (rbSelGrid.isSelected()) {
			buf.append(" Rows=" + toolI.rows + " Cols=" + toolI.cols);
		}
		buf.append(" BlockColor=" + toolI.blockColor);
		// A Sequence is written only when the author orders a grid; other choices end at
		// BlockColor.
		if (rbSelGrid.isSelected() && rbSelAuthor.isSelected()) {
			String sequence = toolI.getGridList();
			// getGridList reports an unfinished order with a leading '*'. That message is returned
			// alone, in place of the parameters.
			if (sequence.length() > 0 && sequence.charAt(0) == '*') {
				return sequence;
			}
			buf.append(" Sequence=" + sequence);
		}
		return buf.toString();
	}

	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			// The group panel sends the clicked button's text as the command; its first letter is
			// the code used in the round parameters.
			char c = event.getActionCommand().charAt(0);
			// A command letter outside a group's codes falls to that group's default branch, Grid
			// or Player.
			if (object == grpTypeDisplay)
				setTypeDisplay(c);
			else if (object == grpTypeSelection)
				setTypeSelection(c);
		}
	}
}

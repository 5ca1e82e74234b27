package com.cyletix.games;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * One unit's tab on the Unit Finder map: the building layout with a dot where the unit is, the
 * unit's one-line information, a button that opens the unit's information page and a check box
 * that selects the unit for the printed list.
 */
public class UnitMiniDisplayPanel extends JPanel {

	SCMain main;
	SCMapPanel mapPanel;
	UnitData.Unit unit;
	JPanel floorLayoutPanel;

	JLabel labInfo = new JLabel();
	JPanel panButtons = new JPanel();
	JButton butMoreInfo = new JButton("More Info");
	JCheckBox cbPrint = new JCheckBox("Print");
	SymAction lSymAction = new SymAction();

	public UnitMiniDisplayPanel(SCMain main, SCMapPanel mapPanel, UnitData.Unit unit) {
		this.main = main;
		this.mapPanel = mapPanel;
		this.unit = unit;
		setLayout(new BorderLayout());
		setBackground(Color.white);

		floorLayoutPanel = new BuildingLayout("" + unit.bldg, getPointInBuilding());
		floorLayoutPanel.setPreferredSize(new Dimension(160, 120));
		add(floorLayoutPanel, BorderLayout.WEST);

		labInfo.setText(unit.getHTMLInformation());
		add(labInfo, BorderLayout.CENTER);

		panButtons.setLayout(new GridLayout(2, 1));
		panButtons.add(butMoreInfo);
		panButtons.add(cbPrint);
		// Starts from the unit's flag, so a rebuilt tab shows the earlier choice; the check box
		// action writes it back.
		cbPrint.setSelected(unit.selectedForPrinting);
		cbPrint.setToolTipText("Include this unit in \"List Units Selected\".");
		add(panButtons, BorderLayout.EAST);
		butMoreInfo.addActionListener(lSymAction);
		cbPrint.addActionListener(lSymAction);
	}

	/**
	 * The unit's map location taken into the box around its building's lines of units, on the
	 * 320 x 240 scale that BuildingLayout halves onto its 160 x 120 image.
	 */
	private Point getPointInBuilding() {
		Point[][] line = null;
		// bldg is 1-based. Buildings outside 1 to 8 have no lines and get the middle point below.
		if (unit.bldg >= 1 && unit.bldg <= 8)
			line = mapPanel.unitData.bldgPt[unit.bldg - 1];
		// (160, 120) is the middle of the 320 x 240 scale.
		if (line == null || line[0][0] == null || unit.unitLoc == null)
			return new Point(160, 120);
		// Only the two end points of each line, j = 0 and 1, count toward the box.
		int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = 0, maxY = 0;
		for (int i = 0; i < line.length; i++)
			for (int j = 0; j < 2; j++) {
				minX = Math.min(minX, line[i][j].x);
				minY = Math.min(minY, line[i][j].y);
				maxX = Math.max(maxX, line[i][j].x);
				maxY = Math.max(maxY, line[i][j].y);
			}
		// Example: minX 100, maxX 300 and a unit at x 150 give 50 * 320 / 200 = 80. Math.max(1,
		// ...) keeps a flat box from dividing by zero.
		int x = (unit.unitLoc.x - minX) * 320 / Math.max(1, maxX - minX);
		int y = (unit.unitLoc.y - minY) * 240 / Math.max(1, maxY - minY);
		return new Point(x, y);
	}

	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == butMoreInfo)
				main.loadPageIntoUnitDisplay(unit.nbr);
			else if (object == cbPrint)
				unit.selectedForPrinting = cbPrint.isSelected();
		}
	}
}

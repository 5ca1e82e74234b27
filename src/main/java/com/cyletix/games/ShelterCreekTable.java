/*
 * Shows housing units from UnitData in a sortable, filterable JTable in the top half of a vertical
 * split pane, with a tabbed pane below for instructions and per-unit detail tabs. The anonymous
 * table model reads each row straight from data.tableList, and the row count comes from
 * data.tblRowCnt. The sort combo box picks one of data's sort-pointer arrays and then reruns
 * selectionPanel.updateCriteria(). The SelectionPanel gets this panel as its
 * TakesSelectionCriteria target, and updateSelectionCriteria asks data to rebuild the matching
 * rows before telling the table to redraw. The detail button reads the unit number from column 7
 * of the selected row and opens a UnitDisplayPanel tab for that unit.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.SimpleInstructionPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class ShelterCreekTable extends JPanel 
	implements TakesSelectionCriteria, HasTabbedPanels
	{
	JPanel 		panTop = new JPanel()
			,panTopLeft = new JPanel()
			;
	JTabbedPane	tpMain = new JTabbedPane()
					;
	JScrollPane	spTable = new JScrollPane()
				;
	BorderLayout borderLayout1 = new BorderLayout();
        JButton butDetail = new JButton("<HTML><P ALIGN=\"CENTER\"><FONT SIZE= \"4\" COLOR=\"\\#003399\">Detail The<BR>Selected Row</HTML>")
 			;
	JTable tblMain = new JTable()
				;
	JSplitPane	spltPaneMain = new JSplitPane()
						;
	/**
	 * Stays false until setDiv has placed the divider once.
	 */
	boolean dividerSet;
	//===========================================
	SCMain main;
	JComboBox comboxSort;
	JLabel labSort = new JLabel("Sort On Below Criteria");
	char sortType = 'T';

	UnitData data;
	UnitData.Unit[] unit;
	/**
	 * Built during field initialization with this as its target, before the constructor body runs,
	 * so main and data are still null at that point.
	 */
	SelectionPanel selectionPanel = new SelectionPanel(this, 'T');

	SymAction lSymAction = new SymAction();
	
	//*****************************************************
	public ShelterCreekTable(SCMain m, UnitData d)
		{
		main = m;
		data = d;
		// jbInit reads main.columnNamesSale, so main must be assigned first; if it throws, the
		// stack trace is printed and the panel is left partly built.
		try	{ jbInit(); }
		catch(Exception e) { e.printStackTrace(); }

                butDetail.addActionListener(lSymAction);
		int currRow = tblMain.getSelectedRow(); 
		}
	//*****************************************************
	private void jbInit() throws Exception
		{
		panTop.setBackground(Color.cyan);
		this.setLayout(borderLayout1);
		this.add(panTop, BorderLayout.NORTH);

		this.add(spltPaneMain, BorderLayout.CENTER);
		spltPaneMain.setOrientation(JSplitPane.VERTICAL_SPLIT);
		this.add(spltPaneMain, BorderLayout.CENTER);
		spltPaneMain.setLeftComponent(spTable);
		spltPaneMain.setRightComponent(tpMain);
		// Asks for a table area 200 pixels high; the minimum height of 120 is set below.
		spTable.setPreferredSize(new Dimension(0, 200));

		//===========================================
		comboxSort = new JComboBox(main.columnNamesSale);

		// The combo box items come from main.columnNamesSale, and SymAction uses the selected
		// index to pick one of five sort-pointer arrays, so the two lists must stay in the same
		// order.
		comboxSort.addActionListener(lSymAction);

		spTable.getViewport().add(tblMain, null);
		spTable.setMinimumSize(new Dimension(0, 120));

		
		// theTableModel is declared further down, but field initializers run before the
		// constructor body, so it is already built here.
		tblMain.setModel(theTableModel);

		butDetail.setBackground(Color.magenta);
		panTop.add(butDetail);

		panTopLeft.setLayout(new GridLayout(3,1));
		panTopLeft.add(labSort);
		panTopLeft.add(comboxSort);
		panTop.add(panTopLeft);

		panTop.add(selectionPanel);

		
		SimpleInstructionPanel sip = new SimpleInstructionPanel(EC.webSiteName + "/sheltercreek/ShelterCreekData/Instructions/TableInstructionTab.html");
		tpMain.add(sip, "Instructions");
		// Runs the first filter pass, so the table has rows before the user changes anything.
		selectionPanel.updateCriteria();
		}
	//*****************************************************
	public void setDiv() 
		{
                if (!dividerSet)
			{
			// Places the divider at 35% of the split pane's current height; later calls do
			// nothing, so the first placement is kept.
			spltPaneMain.setDividerLocation(.35);
			dividerSet = true;
			}
		}
	//*****************************************************
    public void putThisOnMain(ImageViewerPanel ivp) 
		{
		// Hands the image viewer to main, which adds it as a tab titled with the image's
		// description.
		main.addThisTabPanel(ivp, ivp.imageDescription);
		}
	//*****************************************************
    private void detailSelectedRow()
		{
		D.d("detailSelectedRow() " + tblMain.getSelectedRow());
		int n = tblMain.getSelectedRow();
		// A result of -1 means no row is selected, so nothing is opened.
		if (n < 0)
			return;
		// No row sorter is set on the table, so the view row index n is also the model row used by
		// getValueAt.
		String selectedUnitNbrS = (String)tblMain.getValueAt(n,7); // column seven is realy.nbrS by hand
		D.d(" selectedUnitNbrS" + selectedUnitNbrS);
		UnitData.Unit unit = data.getAUnitFromTheUnitNbrS(selectedUnitNbrS);
		UnitDisplayPanel udp = 
			new UnitDisplayPanel(main, unit, tpMain.getHeight() - 10);
		tpMain.add(udp, unit.nbrS);
		tpMain.setSelectedComponent(udp);
		}
	//*****************************************************
        public void removeThisPanel(JPanel pan) 
		{
		// Takes a detail or image tab back out of the tabbed pane.
		tpMain.remove(pan);
		}
	
	//*****************************************************
	//**  Table Model
	//*****************************************************
	TableModel theTableModel = new AbstractTableModel()
		{
		int[] sortPointer;
		// one heading for each column of getValueAt (main.columnNamesSale holds the 5 sort criteria)
		String[] columnNames = {"Type", "Layout", "Floor", "Court Yard", "Deck", "Bldg", "Price", "Unit#", "Contact", "Phone"};

		public int getColumnCount()
			{
			// Fixed at 10, the columns of getValueAt.
			return 10;
			}
		//*****************************************************
		public String getColumnName(int col)
			{
			return columnNames[col];
			}
		//*****************************************************
		public int getRowCount()
			{
			// Only the first tblRowCnt entries of data.tableList are shown; the array itself may
			// be longer.
			if (data != null)
				return data.tblRowCnt;
			else
				return 0;
			}
		//*****************************************************
		public Object getValueAt(int row, int col)
			{
			// Each cell shows "*" when there is no UnitData.
			if (data == null)
				return "*";
			try
				{	
				// Numeric fields become strings by appending "", so every cell renders as text.
				if (col == 0)
					{return data.tableList[row].typeS;	}
				else 
				if (col == 1)
					{return data.tableList[row].layout + "";}
				else 
				if ( col == 2)
					{return data.tableList[row].floor + "";}
				else 
				if ( col == 3)
					{ return data.tableList[row].courtYard + "";}
				else 
				if ( col == 4)
					{return data.tableList[row].stallA.deck + "";}
				else 
				if ( col == 5)
					{ return data.tableList[row].bldg + "";}
				else 
				if ( col == 6)
					{ return data.tableList[row].formatedPrice;}
				else 
				if ( col == 7)
					{ return data.tableList[row].nbrS;} // column seven is realy.nbrS by hand
				else 
				if ( col == 8)
					{ return data.tableList[row].contact.name;}
				else 
				if ( col == 9)
					{ return data.tableList[row].contact.phoneNbr;}
				else
					return new Integer(row * col);
				}
			catch(NullPointerException e)
				{
				// Columns 4, 8 and 9 reach through stallA or contact; if either is null, the cell
				// shows "-" in place of the value.
				D.d("Table.NPE " + row + " " + col + data.tableList[row]);
				return "-";
				}
			}
		//*****************************************************
		};
	//*****************************************************
	public void  updateSelectionCriteria(
		boolean[] bSRM, boolean[] bType
		, boolean[] bFloor, boolean[] bParking)
		{
		// Unlike the table model, this method assumes data is set and does not check for null.
		D.d("ACT.updateSelectionCriteria() TOP");
		// The filtered rows are read through the model, which tells the table that its rows changed;
		// the view then scrolls back to the top.
		data.setUnitsThatMatchCriteria(bSRM, bType, bFloor, bParking );
		((AbstractTableModel)theTableModel).fireTableDataChanged();
		spTable.repaint();
		tblMain.repaint();
		spTable.getViewport().setViewPosition(new Point(0,0));
		D.d("ACT.updateSelectionCriteria() Bottom");
		}
	//*****************************************************
	class SymAction implements ActionListener
		{
		public void actionPerformed(ActionEvent event)
			{
			Object object = event.getSource();
			
			if (object == comboxSort)
				{
				// the sort pointers in the order of main.columnNamesSale; the rows are then rebuilt in that order
				int[][] sp = {data.bldgSP, data.priceSP, data.stallDistSP, data.clubhouseDistSP, data.floorSP};
				// For example, picking index 1 in the combo box makes data.priceSP the pointer
				// array for the table rows.
				data.pointerToTableData = sp[comboxSort.getSelectedIndex()];
				selectionPanel.updateCriteria();
				}
			else
			if (object == butDetail)
				{
				detailSelectedRow();
				}
			// Runs after either action, so the table redraws even when the detail button found no
			// selected row.
			tblMain.repaint();
			}
		} 
	}

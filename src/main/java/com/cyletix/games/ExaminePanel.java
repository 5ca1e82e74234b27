package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringComboBoxModel;
import com.cyletix.common.Picture;
import com.cyletix.common.TakesHits;
import com.cyletix.common.Token;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * Panel to examine data lines: a table of the data on top and a tabbed
 * area at the bottom for reports and graphics.
 */
public class ExaminePanel extends JPanel implements TakesHits{

/**
 * identification of the how this class is being used.
 */
char typeExaminer;

/**
 * Data Loading Complete - Flag
 */
boolean dataLoadingComplete;
/**
 * ok to update the display flag.
 */
boolean okToUpdateDisplay;
/**
 * we may have extra info on the data that we want to display. 
 */
boolean useDataLn;
/**
 * ok to detail the selected data line.
 */
boolean okToDetail;

/**
 * ControlPanel reference
 */
ControlPanel cp;

JPanel panGpBut;
JPanel panPicMap;
JPanel panDisplay;
JPanel panButtonsLeft;
JPanel panButtonsLeftTop;
JPanel panTable;
SymMouse aSymMouse;

/**
 * top panel
 */
JPanel panTopA = new JPanel();

JPanel pan[] = new JPanel[100];
JPanel panCat[] = new JPanel[24];
/**
 * bottom tabbed panel.
 */
JTabbedPane tabpanBottom = new JTabbedPane();
/**
 * main tabbed panel
 */
JTabbedPane tabpanMain = new JTabbedPane();
JSplitPane spltpanMain= new JSplitPane();
JScrollPane spGraphicPanBottom = new JScrollPane();
JScrollPane spImage;
JScrollPane spButLeft;

JScrollPane spDataList = new JScrollPane();
JScrollPane spMain = new JScrollPane();


JButton butDeleteSelectedBottomTab	= new JButton ("Delete Bottom Tab");
JButton butGetSummaryRpt			= new JButton ("Summary Rpt.");
JButton butSelectAll				= new JButton ("Select All");
JButton butSelectNone				= new JButton ("Select None");
JButton butDeleteDataLn				= new JButton ("Delete Lns");

JLabel labAnswer					= new JLabel();

JTextArea taMain					= new JTextArea();
JTextArea taGraphicPanBottom		= new JTextArea();

JComboBox comboxGpColors;
EDGStringComboBoxModel scbmGpColors;
JToggleButton butGp[];


Dimension origPicSize;
DisplayCategories dispCatInUse;
EPTable table;
EPTableModel tableModel;

/**
 * Standard - I/O issued events to act on.
 */
SymAction lSymAction = new SymAction();
/**
 * Color for highlighting the Data Lines.
 */
Color dataLnBGColor = new Color(244, 244, 229);

/**
 * Max number of groups
 */
final int gpMax = 10;
/**
 * Index of the last tab added to the Bottom tabbed panel.
 */
int bottomTabCnt = -1;
/**
 * Max Number of data points in an individual data line.
 */
int maxDataPts;
/**
 * Max Number of data lines.
 */
int maxDataLns;
/**
 * Groups are groups of rows - each group gets its own highlight color.
 */
int gpNbr;
/*
 * Size of the tab in the summary report.
 */
int sumRptTabSize = 12;
int sumRptCnt;
int picCnt;
/**
 * Max Number of Columns
 */
int colMax;
/**
 * Tab Length
 */
final int tabLength = 12;

/**
 * Some generic Strings
 */
static final String	hLine = "------------";
/**
 * we will detail the data group on a go through the data lines.
 */
char dataLnDetailLtr = 'A';


/**
 * default constructor.
 */
public ExaminePanel()
	{
	try { jbInit();}
	catch(Exception e) { e.printStackTrace(); }
	}
/**
 * Constructor of the ExaminePanel object.
 * @params cp - reference back to the ControlPanel.
 */
public ExaminePanel(ControlPanel cp, char typeExaminer, boolean useDataLn)
	{
	// Set before jbInit() because jbInit logs useDataLn; cp and typeExaminer are still unset while
	// jbInit runs, so jbInit must not read them.
	this.useDataLn = useDataLn;
	try { jbInit();}
	catch(Exception e) { e.printStackTrace(); }
	this.cp = cp;
	this.typeExaminer  = typeExaminer;
	// Examiner types 'S' and 'R' always turn off the extra data-line info, whatever the caller
	// passed.
	if( (typeExaminer == 'S') || (typeExaminer == 'R'))
		{
		this.useDataLn = false;
		}
	}

/**
 * Init of the GUI.
 */
private void jbInit() throws Exception {
		getInsets();
		setLayout(new BorderLayout());
		add(panTopA, "North");
		panTopA.setPreferredSize(new Dimension(0, 300));
		add(spltpanMain, "Center");
		spltpanMain.setOrientation(JSplitPane.VERTICAL_SPLIT);
		spltpanMain.setDividerLocation(140);
		spltpanMain.setBottomComponent(tabpanBottom);
		spltpanMain.setTopComponent(spDataList);
		
		panTopA.setLayout(new FlowLayout(FlowLayout.LEFT));
		butGetSummaryRpt.setFont(new Font("Dialog", Font.BOLD, 9));
		butSelectAll.setFont(new Font("Dialog", Font.BOLD, 9));
		panTopA.setBounds(new Rectangle(0, 0, 725, 32));
		panTopA.add(labAnswer);
		butDeleteDataLn.setBackground(Color.red);
		butDeleteDataLn.setFont(new Font("Dialog", Font.BOLD, 9));
		spltpanMain.setFont(new Font("Dialog", Font.BOLD, 12));
		spDataList.setOpaque(true);
		spDataList.setBounds(new Rectangle(0, 20, 400, 25));
		spDataList.setBackground(Color.green);
		butDeleteSelectedBottomTab.setBackground(Color.red);
		butDeleteSelectedBottomTab.setFont(new Font("Dialog", Font.BOLD, 9));
		butSelectNone.setFont(new Font("Dialog", Font.BOLD, 9));
		tabpanBottom.setTabPlacement(JTabbedPane.LEFT);
		tabpanBottom.setBackground(Color.green);
		tabpanBottom.add(spMain, "T");
		taMain.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		taMain.setTabSize(tabLength);
		spMain.getViewport().add(taMain);
		panTopA.add(butGetSummaryRpt, null);
		panTopA.add(butSelectAll, null);
		panTopA.add(butSelectNone, null);
		panTopA.add(butDeleteDataLn, null);
		panTopA.add(butDeleteSelectedBottomTab);
	
		D.d("useDataLn  = " + useDataLn );
		SymChange aSymChange = new SymChange();
		tabpanBottom.addChangeListener(aSymChange);
		butSelectAll.addActionListener(lSymAction);
		butSelectNone.addActionListener(lSymAction);
		butDeleteDataLn.addActionListener(lSymAction);
		butDeleteSelectedBottomTab.addActionListener(lSymAction);
		butGetSummaryRpt.addActionListener(lSymAction);
		dataLoadingComplete = true;
	}
/**
 * layoutTable is the configurator for the data display table.
 * Builds the table and its model from the data and column names and
 * places it in the data list scroll pane.
 *
 * @params data		the rows of the table
 * @params columnNames	the column headers
 * @params width	the preferred width of the table
 */
public void layoutTable(Object data[][], String columnNames[],int width) {
	D.d("EP.layoutTable  (data == null)= "  + ( data == null));
	D.d("EP.layoutTable  (columnNames == null)= "  + ( columnNames == null));
	// An empty data array gets past the guard below, but data[0][0] in the next log call then
	// throws, so callers must pass at least one row.
	int n = data.length;
	if(n > 0)
		{
		D.d(" data[0].length = "  + ( data[0].length ));
		}
	D.d(" n = " + n );
	D.d( "layoutTable " + " = " +   data[0][0] + "  " + 
	                columnNames[0]
	                 + "  " + width);
	// The table's per-row color array is sized to the row count here; a later setRowColor on a row
	// index past this count throws.
	table 		= new EPTable(data.length);
	tableModel = new EPTableModel (data, columnNames);
	table.setModel(tableModel);
	table.setIntercellSpacing( new  Dimension(3, 3));
    panTable = new JPanel();
    panTable.setBackground(Color.green);
    panTable.setLayout(new BorderLayout());
    panTable.setBounds(0, 0, width, 140);
    panTable.setPreferredSize(new Dimension(width, 140));
    panTable.add(table, "Center");
    panTable.add(table.getTableHeader(), "First");
    table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    table.setPreferredScrollableViewportSize(new Dimension(width, 140));
    spDataList.getViewport().add(panTable);
    // Detailing is turned on only once a table exists, because EPTable.valueChanged goes through
    // table and tableModel.
    okToDetail = true;
	}

	/**
	 * Colored buttons for categorization of the lines for later reference.
	 */
public void layoutGpChooser()
	{
	comboxGpColors = new JComboBox();
	  scbmGpColors = new EDGStringComboBoxModel();
  int cnl = EC.bGColorNameA.length;
  String[] colorNames = new String[cnl];
  for(int i = 0; i < cnl; i++)
  	{
  	StringBuffer buf = new StringBuffer(16);
  	// Each entry reads as "index - color name", for example "3 - " followed by the name at
  	// bGColorNameA[3].
  	buf.append(i);
  	buf.append(" - ");
  	buf.append(EC.bGColorNameA[i]);
  	colorNames[i] = buf.toString();
  	}
  scbmGpColors.setItems(colorNames);
 comboxGpColors.setModel(scbmGpColors);
comboxGpColors.setMaximumRowCount(16);
 comboxGpColors.setBounds(new Rectangle(630, 32, 90, 22));
 comboxGpColors.setFont(new Font("Dialog", Font.BOLD, 9));
 comboxGpColors.addActionListener(lSymAction);
 
panTopA.add(comboxGpColors, null);

panGpBut = new JPanel();
panGpBut.setBounds(new Rectangle(200, 32, 430, 22));

panGpBut.setLayout(new GridLayout(1, 10));
panTopA.add(panGpBut);

// This builds ten buttons to match gpMax; each one's color comes from EC.getBGColorAFromIndex with
// the same index.
butGp = new JToggleButton[10];
for(int i = 0; i < 10; i++)
	{
	butGp[i] = new JToggleButton( i + "");
	 butGp[i].setFont(new Font("MonoSpaced", Font.PLAIN, 14));
	 butGp[i].setMargin(new Insets(1, 1, 1, 1));
	 butGp[i].addActionListener(lSymAction);
	 butGp[i].setBackground(EC.getBGColorAFromIndex(i) );
	panGpBut.add(butGp[i]);
	}
	}

/**
 * Return the List of CatCodes; none in this panel.
 * @return CSVLine
 * @see CSVLine
 */
public CSVLine[] getCatCodesCSV()
	{
	D.d("EP.getCatCodesCSV()");
	return null;
	}

/**
 * get the requested Horizontal line entry.
 */
public static String getHorizontalLine(final int len)
	{
	// The result is len copies of the 12-dash hLine between two newlines; for len 3 that is "\n"
	// plus 36 dashes plus "\n".
	StringBuffer buf = new StringBuffer("\n");
	for(int i = 0; i < len; i++)
	    {
		buf.append(hLine);
	    }
	buf.append("\n");
	return buf.toString();
	}


/**
 * Adds a graphic tab to the bottom panel: the picture in the center and
 * the given components as buttons on the left, optionally with a text area
 * below them.
 */
public void addGraphicPanel(DisplayPic pic,	Component cmp[],
			 ActionListener actionListener, boolean includeTextArea)
	{
	
	int cmpCnt = cmp.length;
	// The shared panel fields are replaced on every call, so after this they refer only to the
	// newest graphic tab. Note that this also replaces the group-button panel built by
	// layoutGpChooser.
	panGpBut = new JPanel();
	panPicMap = new JPanel();
	panDisplay = new JPanel();
	spImage = new JScrollPane();
	panButtonsLeft = new JPanel();
	panButtonsLeftTop = new JPanel();
	spButLeft = new JScrollPane();
	
	D.d("EP.addGraphicPanel() "+  cmpCnt + "  " +
		
			 includeTextArea );
 	aSymMouse = new SymMouse();
 	taGraphicPanBottom.setFont(new Font("Dialog", Font.BOLD, 10));
 	taGraphicPanBottom.setEditable(false);
 	taGraphicPanBottom.addMouseListener(aSymMouse);
 	panDisplay.setLayout(new BorderLayout());
 	spButLeft.setSize(80, 600);
 	panButtonsLeft.setPreferredSize(new Dimension(110, 600));
 	panButtonsLeft.setBackground(Color.blue);
 	panDisplay.add(spButLeft, "West");
 	spButLeft.getViewport().add(panButtonsLeft);
 	panButtonsLeft.setLayout(new BorderLayout());
 	panButtonsLeft.add(panButtonsLeftTop, "North");
 	// The grid has one row per component, so an empty cmp array gives GridLayout(0, 1), which lays
 	// the buttons out by column count.
 	panButtonsLeftTop.setLayout(new GridLayout(cmpCnt, 1));

 	for(int i = 0; i < cmpCnt; i++)
 		{
 		cmp[i].setFont(new Font("Dialog", Font.BOLD, 12));
 		// Only buttons get the shared listener; other components are just placed in the column.
 		if(cmp[i] instanceof AbstractButton)
	 		{
	 		((AbstractButton) cmp[i]).addActionListener(actionListener);
	 		}
 		panButtonsLeftTop.add(cmp[i]);
 		}
 	if(includeTextArea == true)
 		{
 		// The same text area and scroll pane are reused for every graphic tab, so adding them to a
 		// new tab takes them out of any earlier one.
 		spGraphicPanBottom.getViewport().add(taGraphicPanBottom);
 		panButtonsLeft.add(spGraphicPanBottom, "Center");
 		}
 	placeImage(pic);	
 	panDisplay.add(panPicMap, "Center");
 	panPicMap.add(spImage);
 	tabpanBottom.add(panDisplay, "G");
 	tabpanBottom.setSelectedComponent(panDisplay);
		}
	

/*
 * Sizes the picture and puts it into the image scroll pane.
 */
public void placeImage(DisplayPic pic)
	{
	D.d(" placeImage #"  + (picCnt + 1) + " " +   pic.picFileName);
	Dimension dim  = pic.getSize();
	// A separate copy of the size is kept, so origPicSize does not change if the Dimension from
	// getSize() is later changed.
	origPicSize = new Dimension(dim.width, dim.height);
	pic.setBounds(0, 0, (int) dim.getWidth(), (int) dim.getHeight());
	pic.setPreferredSize(dim);
	new Dimension((int) dim.getWidth() + 16, ((int) dim.getHeight() + 16));
	// The viewport takes the picture's width but the current height of panPicMap, which is still 0
	// if panPicMap has not yet been laid out.
	spImage.setBounds(0, 0, (int) dim.getWidth(), panPicMap.getHeight());
	spImage.getViewport().add(pic);
	pic.setPreferredSize(origPicSize);
	D.d(" placeImage Bottom Bounds=" +   pic.getBounds());
	}

/**
 * there is a delete button at the top of the screen.
 * 
 * Removes the currently selected tab of the bottom tabbed panel.
 */
private void deleteSelectedBottomTab()
	{
	int n = tabpanBottom.getSelectedIndex();
	if(n != -1)
		{
		// Bottom tabs may be any component; the "T" tab added in jbInit is a JScrollPane.
		Component pan = tabpanBottom.getSelectedComponent();
		tabpanBottom.removeTabAt(n);
		pan.setVisible(false);
		pan = null;
		// The counter is lowered, but the slot in pan is neither cleared nor compacted, so
		// pan[bottomTabCnt] may no longer match the tab that was removed.
		bottomTabCnt--;
		}
	}

/**
 * add a Panel to the bottom tabbed panel.
 */
public void addPanToBottomTab (JPanel panX, String title)
	{
	tabpanBottom.add(panX, title);
    tabpanBottom.setSelectedComponent(panX);
    // bottomTabCnt indexes the shared array pan of 100 entries, and addTabPan uses the same
    // counter. Without deletes, the 101st tab added through either method overflows it.
    pan[++bottomTabCnt] = panX;
	}

/**
 * add a Panel to the main tabbed panel.
 */
public void addTabPan (JPanel panX, String title) {
	tabpanMain.add(panX, title);
    tabpanMain.setSelectedComponent(panX);
    pan[++bottomTabCnt] = panX;
	}
public void doButX()
	{
	D.d("EP.doButX()");
	}
/**
 * Summary report of the data; only logs in this panel.
 */
public void getSummaryRpt()
	{
	D.d("EP.getSummaryRpt()  ");
	}

/**
 * Details a data line.
 *
 * @params obj	The values of the row.
 */
public void detailDataLn(final Object[] obj)
	{
	D.d("EP.detailDataLn() ");
	}
/**
 * Details the data line at the given row.
 */
public void detailDataLn(final int rowNbr)
	{
	D.d("EP.detailDataLn() " +  rowNbr);
	}

public void reduceToNextLevel()
	{
	D.d("EP.reduceToNextLevel() ");
	}

/**
 * something about the line, whatever.
 */
public String getDetailsOnSelectedDataLn()
	{
	D.d("EP.getDetailsOnSelectedDataLn()");
	return(null);
	}

public void updateSelectedBottomPanel(Component cmp)
	{
	D.d("EP.updateSelectedBottomPanel  = "+ pan);
	}

/**
 * Picture hits are ignored here.
 */
public void picHit(Picture source, int code, int mods)
	{
	
	}

/**
 * Token hits are ignored here.
 */
public void tokHit(Token tok)
	{
	
	}
public boolean txtHit(String txt)
	{
	return( false);
	}
/**
 * Bottom tab panel hits, currently no message types.
 */
public void taGraphicPanBottomHit(int lineNbr)
	{
	D.d("EP.taGraphicPanBottomHit = " + lineNbr);
	}

/**
 * Turns a click on the bottom text area into a line number.
 */
class SymMouse extends MouseAdapter
{
	public void mouseClicked(MouseEvent event)
		{
		Object object = event.getSource();
		if(object == taGraphicPanBottom)
			{
			int txtHeight = taGraphicPanBottom.getFont().getSize();
			// The line number is estimated as the click height divided by the font size plus 2
			// pixels. For example, at the 10-point font set in addGraphicPanel, a click at y=37
			// gives 37 / 12 = line 3.
			int lineNbr = event.getY() / (txtHeight + 2);
			taGraphicPanBottomHit(lineNbr);
			}
		}
	}

/**
 * Standard OnChange
 */
class SymChange implements ChangeListener
{
	public void stateChanged(ChangeEvent event)
	{
	
	 Object object = event.getSource();
	 // The listener is registered on tabpanBottom, but here the source is compared with the text
	 // area, so updateSelectedBottomPanel is not reached from this path.
	 if(object == taGraphicPanBottom )
	 	{
	 	updateSelectedBottomPanel(tabpanBottom.getSelectedComponent());
	 	}
	}
	
}


class SymListSelectionListener implements ListSelectionListener
{
	public void valueChanged(ListSelectionEvent event)
	{
	 Object object = event.getSource();
	 if(event.getValueIsAdjusting() == true )
	 	{
	 	D.d("ListSelectionListenerA  detailDataLn() event= " + event);
	 	}
	 else
	 	{
	 		D.d("ListSelectionListenerB  detailDataLn() event= " + event);
	 	}
	}
}


/**
 * we come here to select all of the rows of the table model.
 */
public void selectAll()
	{
	// Detailing is switched off while the selection is cleared and refilled, so the bulk change
	// does not detail every row one by one. It is turned back on before the repaint.
	okToDetail = false;
	table.clearSelection();
	table.selectAll();
	okToDetail = true;
	table.repaint();
	}

/**
 * Called when a group color is chosen in the combo box.
 */
public void setGpNbrs()
	{
	D.d("EP.setGpNbrs ");
	
	}
public void selectNone()
	{
	
	}

/**
 * ok; one of the 10 toggle buttons was pressed.
 */
public void selectByGpNbr()
	{
	D.d("EP.selectByGpNbr");
	}

public void deleteDataLns()
	{
	D.d("EP.deleteDataLns()  = ");
	}

class EPTable extends JTable implements TableCellRenderer
{
	ListSelectionModel cellSelectionModel = getSelectionModel();
	Color [] rowColor;
	
	public EPTable(int rowMax)
	{
		setOpaque(true);
		rowColor = new Color[rowMax];
		for(int i = 0; i < rowMax; i++)
				{
				rowColor[i] = Color.blue;
				}
setRowSelectionAllowed(true);
setColumnSelectionAllowed(false);
	}
public void setRowColor( int [] rows, Color color)
	{
	D.d( "setRowColor "   + " = " + color);
	for(int i = 0; i < rows.length; i++)
		{
		D.d("rows[i]  = " + rows[i]);
		 rowColor[ rows[i] ] = color;
		}
	
	}
 public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) 
                	{
 	
                	D.d(row + " / " + column );

                	JLabel lab = new JLabel((String)value);
                    	lab.setForeground(rowColor[row]);
                
                    	return lab;
                	}
/**
 * Selects the whole selected row and details it.
 */
public void valueChanged(ListSelectionEvent e) {
	try
	{
	// The guard also skips the selection events that fire while the table is still being built
	// inside EPTable's constructor, before the table field is set.
	if(okToDetail == true)
		{
		D.d("valueChanged  = " + e);
  	
		
  	D.d(" valueChanged colMax= "  + colMax);
  	D.d("  tableModel.getColumnCount()= " + tableModel.getColumnCount());
  	// getSelectedRow() returns -1 when nothing is selected; nothing is then detailed.
  	int i = table.getSelectedRow();
  	if(i != -1)
  		{
  	addRowSelectionInterval( i, i);
  	addColumnSelectionInterval(0, tableModel.getColumnCount() - 1);
    detailDataLn(i);
  		}
	}
	}
	catch (NullPointerException npe)
		{
		
	D.d("valueChanged.NPE  = ");
	}
	
}

}

class EPTableCellRenderer extends JLabel implements TableCellRenderer
{

	Color [] rowColor;
	
	public EPTableCellRenderer(int rowMax)
	{
		setOpaque(true);
		rowColor = new Color[rowMax];
		for(int i = 0; i < rowMax; i++)
				{
				rowColor[i] = Color.blue;
				}
	}
	
public void setRowColor(int [] row, Color color)
	{

	
	}
/**
 * Sets the color of the given rows.
 * 
 * @params color 
 * @params rows the rows to color
 */
	public void setColor(Color color, int [] rows)
	{

		for(int i = 0; i < rows.length; i++)
			{
			rowColor[rows[i]] = color;
			}
	}
 public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) 
                	{
                	JLabel lab = new JLabel((String)value);
                	lab.setForeground(rowColor[row]);
                
                    	return lab;
                	}


}


class EPTableModel extends AbstractTableModel implements ListSelectionListener {
	  String [] colHeaders = new String []{"TimeStamp", "SerNbr" , 
			   "iCodes", "Names", 
			  "Cat Code" , "Grades" ,  "Times", "Scores"
			   };
	  String[] columnNames;
	  ListSelectionListener listener;
	  Object[][] dataTable;
	  int rowCnt;		
	  int maxCols;
	  
	  
	public EPTableModel(Object[][] data, String[] columnNames) 
		 	{
		D.d("EPTableModel  = " + data);
		int n = data.length;
		for(int i = 0; i < n; i++)
			{
			for(int j = 0; j < data[i].length; j++)
				{
				if(data[i][j] == null)
					{
					D.d(i + "  "  + j + "= NULL");
					}
				else
				{
				D.d("" + i + "  "  + j + " = " + data[i][j]  );
				}
				}

			}
		
		  // Reads data[0], so data must hold at least one row. Columns at or past this width are
		  // shown as "-" by getValueAt.
		  maxCols = data[0].length;
		  this.dataTable = data;
		  rowCnt = data.length;
		  this.columnNames = columnNames;
	 }
	public void setGpNbrs(int gpNbr, int []  lnNbr) {
		D.d("setGpNbrs  = " + gpNbr);
		for (int i = 0; i < lnNbr.length; i++) {
			// Column 2 holds the group number as text; for a model built from colHeaders this is
			// the "iCodes" column. Every line number must be a valid row index.
			dataTable[lnNbr[i]][2] = gpNbr + "";
		}

		table.repaint();

	}
	
	public void selectByGpNbr()
		{
		D.d("TM.selectByGpNbr() " );
	// rowCnt is set by the constructor and by setData.
	boolean [] bb 		= new boolean[rowCnt];
	
	// gpMax must not exceed the length of butGp, which layoutGpChooser must have built first.
	for (int j = 0; j < gpMax; j++)				//all 10 toggle buttons
		{
		if( butGp[j].isSelected())
			{
			for(int i = 0; i < rowCnt; i++)
				{
				// The cell holds the group number as text, as written by setGpNbrs, and is
				// compared with the loop index.
				if((j + "").equals(dataTable[i][2]))		//rowMgc
					{
					bb[i] = true;
					}
				}
			}
		}
	table.clearSelection();
	for(int i = 0; i < rowCnt; i++)
		{
		int strt = 0;
		if(bb[i] == true)
			{
			// The inner loop finds the end of the run of matching rows starting at i and adds
			// that run to the selection.
			for(int j = i + 1; j <= rowCnt; j++)
				{
				if(j == rowCnt || bb[j] != true)
					{
					D.d("i  = " + i);
					table.addRowSelectionInterval(i, j - 1);
					break;
					}
				}
			}
		}

		
		}
	
 	    public void deleteRows(int rowsToDelete[])
 	    	{

 	    	int countOfRowsToDelete = rowsToDelete.length;
 	    	// Every entry of rowsToDelete must lie in 0..rowCnt-1. A duplicate index makes
 	    	// newRowCnt too small, and the copy loop then writes past the end of newDataTable. For
 	    	// example, with rowCnt 5 and rows {1,1}, newRowCnt is 3 but 4 rows survive.
 	    	boolean skipRow [] 		= new boolean[rowCnt];
 	    	for(int i = 0; i < countOfRowsToDelete; i++)
 	    		{
 	    		skipRow[rowsToDelete[i]] = true;
 	    		}
 	    	int newRowCnt 	= rowCnt - rowsToDelete.length;
 	    	// The new rows get getColumnCount() slots (the header count), but only maxCols values
 	    	// are copied. If there are more headers than data columns, the extra slots stay null.
 	    	Object [][] newDataTable = new Object[newRowCnt][getColumnCount()];
 	    	int newArrayPointer = 0;
 	    	for(int i = 0; i < rowCnt; i++)
 	    		{
 	    		if(skipRow[i] == false)
 	    			{
 	    			for(int j = 0; j < maxCols; j++)
 	    				{
 	    				newDataTable[newArrayPointer][j]	= dataTable[i][j];
 	    				}
 	    			newArrayPointer++;
 	    			}
 	    			
 	    		}
 	    	dataTable = newDataTable;
 	    	// Writing through the outer tableModel also resets rowCnt and maxCols. This only hits
 	    	// this instance when it is the model installed by layoutTable.
 	    	tableModel.setData(dataTable);
 	    	}
	
public void addListSelectionListener(ListSelectionListener listener) {
	this.listener = listener;
}

public void valueChanged(ListSelectionEvent evt) {
	int selectedRow = table.getSelectedRow();
	int selectedCol = table.getSelectedColumn();
	D.d("You selected : " + selectedRow);

	}
	  
	 public void setData(Object [][] data) {
		  maxCols = data[0].length;
	
	  this.dataTable = data;
	  rowCnt			= data.length;
	  
	  }
	
	  public int getColumnCount() {
	    return columnNames.length;
	  }
	
	  public int getRowCount() {
	    return dataTable.length;
	  }
	
	  public String getColumnName(int col) {
	    return columnNames[col];
	  }
	  
	
	  public Object getValueAt(final int row, final int col) {
		  if(col >= maxCols) 
	    	{
			return("-");
	    	}
	    return dataTable[row][col];
	  }
	
	  public boolean isCellEditable(int row, int col)
	    { 
		  return false; 
	  }
	
	  public void setValueAt(Object value, int row, int col) {
	    dataTable[row][col] = value;
	    fireTableCellUpdated(row, col);
	  }

public void getParameters()
{
}
}

class SymAction implements ActionListener
{
	        public void actionPerformed(ActionEvent event)
        {
        	Object object = event.getSource();
        	D.d("EP.event.getSource()  = " +  object);
        
            if(object == butDeleteSelectedBottomTab)
            	{
            	deleteSelectedBottomTab();
            	}
            else if(object == butGetSummaryRpt)
            	{
            	getSummaryRpt();
            	}
            else if(object == comboxGpColors)
            	{
            	setGpNbrs();
            	}
            else if(object == butSelectAll)
            	{
            selectAll();
            	}
            else if(object == butSelectNone)
            	{
            selectNone();
            	}
            else if(object == butDeleteDataLn)
            	{
            	deleteDataLns();
            	}
            else if(object instanceof JToggleButton)
            	{
            	selectByGpNbr();
            	}
        }

}
}

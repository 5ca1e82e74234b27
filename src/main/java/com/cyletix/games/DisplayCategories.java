/*
 * A Swing panel for building up to ten player groups out of category codes. It fills a sorted list
 * with every code and code level found in epp.getCatCodesCSV(), with the "Gd-01" to "Gd-20" codes,
 * and with any lines typed into the Advanced text area. Clicking a list entry appends it to
 * whichever of the ten group fields has its radio button selected; the fill buttons post "Gd-"
 * numbers into the fields in preset patterns. gatherData reads the fields into one segment array
 * per non-empty group and records each group's color and panel index. It must run before
 * getGroupDiscription, getGpColors or getGpColorSelIndex are read, since those return what it last
 * set.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringListModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

public class DisplayCategories extends Display
{
	JScrollPane spMain = new JScrollPane();
	
	HashMap webPageCat = new HashMap();
	ArrayList [] lst;
	
	JButton butClearGps = new JButton();

	JList lstCatCodes = new JList();
	
	/**
	 * Ten group rows; the array index is the group number and also the index into EC.bGColorNameA
	 * for that group's color.
	 */
	InputPanel[] inputPanel;
	/**
	 * Shared by the radio buttons of all ten panels, so at most one group receives codes clicked
	 * in the list.
	 */
	ButtonGroup bg = new ButtonGroup ();
	/**
	 * Makes Fill In, Append and Replace mutually exclusive; getMode reads whichever one is on.
	 */
	ButtonGroup bg1 = new ButtonGroup ();
	
	JButton but512 = new JButton();
	JButton but916 = new JButton();
	JButton but18 = new JButton();

	JButton but2 = new JButton();
	JButton but3 = new JButton();
	JButton but4 = new JButton();

	JButton but1120 = new JButton();
	
	EDGStringListModel slmCatCodes = new EDGStringListModel();
	SymListSelectionListener aSynLstListener = new SymListSelectionListener();
	
	/**
	 * Parallel to gpColorSelIndex, one entry per non-empty group in panel order; gatherData
	 * replaces both.
	 */
	Color [] gpColor;
	int [] gpColorSelIndex;
	/**
	 * Number of group panels; jbInit lays them out as two columns of GPCNT/2.
	 */
	final int GPCNT = 10;
	
	JScrollPane spAddedCatCodes = new JScrollPane();
	JTextArea taAddedCatCodes = new JTextArea();
	JPanel panButton = new JPanel();
	
	
	JToggleButton tbReplace = new JToggleButton();
	
	JToggleButton tbFillIn = new JToggleButton();
	JButton butTabToColons = new JButton();
	JToggleButton tbAppend = new JToggleButton();
	JToggleButton tbAdvanced = new JToggleButton();
	GridLayout gridLayout1 = new GridLayout();
	JToggleButton tbJustICodes = new JToggleButton();
	JButton butResetList = new JButton();
	/**
	 * iCode to category code string, taken from the Advanced text lines; rebuilt by both
	 * selectCatLines and getAddedCodeHashMap.
	 */
	HashMap hmICodes ;
	/**
	 * Stays null until gatherData first runs.
	 */
	StringBuffer bufDescription;
	JPanel panGdInsertBut = new JPanel();
	GridLayout gridLayout2 = new GridLayout();
	JButton butInsertGpNbrs = new JButton();
	//=======================================
	public DisplayCategories (ExaminePlayPanel epp)
	{
		super(epp);
		
		try {
			// Exceptions are only printed, so a failure leaves the panel partly built.
			jbInit();
		}
		catch (Exception e) { e.printStackTrace(); }
	
	}
	//=======================================
	private void jbInit () throws Exception
	{
		// Null layout: every child is placed only by the setBounds calls below.
		this.setLayout(null);
		this.setBackground(Color.white);
		spMain.setBounds(new Rectangle(2, 2, 106, 130));
		
		butClearGps.setBounds(new Rectangle(218,114,84,20));
		butClearGps.setText("Clear All");
		
		lstCatCodes.setModel(slmCatCodes);
		lstCatCodes.addListSelectionListener(aSynLstListener );
		
		
		
		spAddedCatCodes.setBounds(new Rectangle(623, 1, 98, 137));
		panButton.setBackground(Color.yellow);
		panButton.setBounds(new Rectangle(493, 0, 119, 134));
		panButton.setLayout(gridLayout1);
		tbReplace.setFont(new java.awt.Font("Dialog", 0, 9));
		tbReplace.setToolTipText("Replace effected Cat Codes with those listed below.");
		tbReplace.setText("Replace");
		tbFillIn.setFont(new java.awt.Font("Dialog", 0, 9));
		// On by default, so getMode returns 'F' when Advanced is on and neither Append nor Replace
		// was chosen.
		tbFillIn.setSelected(true);
		tbFillIn.setText("Fill In As Needed");
		butTabToColons.setBackground(Color.cyan);
		butTabToColons.setFont(new java.awt.Font("Dialog", 0, 9));
		butTabToColons.setToolTipText("If You cut and Paste from a Spreadsheet, This will change the tabs to Colons.");
		butTabToColons.setText("Tabs>>>Colons");
		tbAppend.setFont(new java.awt.Font("Dialog", 0, 9));
		tbAppend.setToolTipText("Add These Cat Codes to Listed iCodes.");
		tbAppend.setText("Append");
		tbAdvanced.setBounds(new Rectangle(303,114,119,20));
		tbAdvanced.setToolTipText("Add/Fill-In/Replace Cat Codes in Log Lines by iCode. [See Help]");
		// Starts selected, so the Advanced panels start visible and selectCatLines reads the
		// (still empty) text area.
		tbAdvanced.setSelected(true);
		tbAdvanced.setText("Advanced");
		taAddedCatCodes.setText("");
		gridLayout1.setColumns(1);
		gridLayout1.setHgap(0);
		gridLayout1.setRows(5);
		tbJustICodes.setBackground(Color.orange);
		tbJustICodes.setFont(new java.awt.Font("Dialog", 0, 9));
		tbJustICodes.setToolTipText("Only select and Process These iCodes from the Log Lines");
		tbJustICodes.setText("Just These iCodes");
		butResetList.setBounds(new Rectangle(110, 114, 107, 20));
		butResetList.setText("<<Reset List");
		panGdInsertBut.setBounds(new Rectangle(434, 1, 60, 132));
		panGdInsertBut.setLayout(gridLayout2);
		but512.setText("5-12");
		but512.setBackground(Color.green);
		but512.setFont(new java.awt.Font("Dialog", 1, 9));
		but916.setText("9-16");
		butInsertGpNbrs.setBounds(new Rectangle(111, 137, 194, 23));
		butInsertGpNbrs.setText("Insert Gp# into DataLines");
		panGdInsertBut.add(but512, null);
		panGdInsertBut.add(but916, null);
		panGdInsertBut.add(but18, null);
		panGdInsertBut.add(but2, null);
		panGdInsertBut.add(but3, null);
		panGdInsertBut.add(but4, null);
		panGdInsertBut.add(but1120, null);
		add(panButton, null);
		but916.setBackground(Color.green);
		but916.setFont(new java.awt.Font("Dialog", 1, 9));
		but18.setText("1-8");
		but18.setBackground(Color.green);
		but18.setFont(new java.awt.Font("Dialog", 1, 9));
		but2.setText("By/2");
		but2.setBackground(Color.green);
		but2.setFont(new java.awt.Font("Dialog", 1, 9));
		but3.setText("By/3");
		but3.setBackground(Color.green);
		but3.setFont(new java.awt.Font("Dialog", 1, 9));
		but4.setText("By/4");
		but4.setBackground(Color.green);
		but4.setFont(new java.awt.Font("Dialog", 1, 9));
		but1120.setText("11-20");
		this.add(butClearGps, null);
		this.add(tbAdvanced, null);
		but1120.setBackground(Color.green);
		but1120.setFont(new java.awt.Font("Dialog", 1, 9));
		gridLayout2.setColumns(1);
		gridLayout2.setRows(7);
		this.add(spMain, null);
		spMain.getViewport().add(lstCatCodes, null);
		panButton.add(butTabToColons, null);
		panButton.add(tbFillIn, null);
		panButton.add(tbAppend, null);
		panButton.add(tbReplace, null);
		panButton.add(tbJustICodes, null);
		this.add(panGdInsertBut, null);
		this.add(spAddedCatCodes, null);
		spAddedCatCodes.getViewport().add(taAddedCatCodes, null);
		
		
		this.add(butResetList, null);
		this.add(butInsertGpNbrs, null);
		
		bg1.add(tbFillIn);
		bg1.add(tbAppend);
		bg1.add(tbReplace);
		
		
		inputPanel = new InputPanel[GPCNT];
		int strtPt = 110;
		int n = 0;
		
		// Panels 0 to 4 go at x=110 and panels 5 to 9 at x=270; at i=5 the x shifts by 160 and n
		// resets, so each column starts at y=0 with rows 22 pixels apart.
		for (int i=0; i< GPCNT; i++)
		{
			if (i == GPCNT/2)
			{
				strtPt +=160;
				n = 0;
			}
			inputPanel[i] = new InputPanel( i, bg);
			inputPanel[i].setBounds(strtPt, n++*22, 160,20);
			this.add(inputPanel[i]);
		}
		// Selects group 0 so list clicks have a target before the user picks one.
		inputPanel[0].setSelected(true);
		
		
		
		
		
		// Runs before any listener is attached and after tbAdvanced and the text area are set up,
		// because it reads both.
		selectCatLines();
		
		
		SymAction lSymAction = new SymAction();
		butClearGps.addActionListener(lSymAction);
		butTabToColons.addActionListener(lSymAction);
		butResetList.addActionListener(lSymAction);
		tbAdvanced.addActionListener(lSymAction);
		tbJustICodes.addActionListener(lSymAction);
		
		
		but512.addActionListener(lSymAction);
		but916.addActionListener(lSymAction);
		but18.addActionListener(lSymAction);
		but1120.addActionListener(lSymAction);
		
		
		
		but2.addActionListener(lSymAction);
		but3.addActionListener(lSymAction);
		but4.addActionListener(lSymAction);
		
		
		butInsertGpNbrs.addActionListener(lSymAction);
		
		

		
		
	}
	//=======================================
	private void selectCatLines ()
	{
		//.. find longest cat code.
		D.d("selectCatLines() "+ (epp==null));
		// First pass: fullCodeCnt becomes the largest number of colon-separated levels in item[1]
		// of any line; for example "A:B:C" gives 3.
		CSVLine[]csv = epp.getCatCodesCSV();
		int fullCodeCnt =0;
		int csvLen = 0;
		if (csv != null)
			csvLen = csv.length;
		for (int i=0;i< csvLen; i++)
		{
			if (csv[i] == null)
				continue;
			StringTokenizer st = new StringTokenizer(csv[i].item[1], ":");
			int theCnt = st.countTokens();
			if (theCnt > fullCodeCnt)
				fullCodeCnt = theCnt;
		}
		
		//.. Also add in any User input cat codes.
		CSVLine[] csvAddedCode = null;
		
		hmICodes = new HashMap();
		
		if (tbAdvanced.isSelected())
		{
			// Each Advanced line has the form "iCode;code:levels". It is split on ";", item[1] is
			// stored under item[0] (a later duplicate iCode overwrites an earlier one), and its
			// depth can raise fullCodeCnt.
			StringTokenizer st1 = new StringTokenizer(taAddedCatCodes.getText(), "\n");
			int addedLineCnt = st1.countTokens();
			csvAddedCode = new CSVLine[addedLineCnt];
			
			for (int i=0; i< addedLineCnt; i++)
			{
				
				csvAddedCode[i] = new CSVLine(st1.nextToken(), ";");
				
				hmICodes.put( csvAddedCode[i].item[0], csvAddedCode[i].item[1]);
				
				StringTokenizer st2 = new StringTokenizer(csvAddedCode[i].item[1], ":");
				int theCnt = st2.countTokens();
				if (theCnt > fullCodeCnt)
					fullCodeCnt = theCnt;
			}
		}
		
		D.d("fullCodeCnt = "+fullCodeCnt);
		
		// hs[k] collects the distinct values seen at level k of any code.
		HashSet [] hs = new HashSet[fullCodeCnt];
		
		for (int i=0; i< fullCodeCnt; i++)
			hs[i] = new HashSet();
		
		StringBuffer buf = new StringBuffer ();
		HashSet hsMain = new HashSet();
		
		// Seeds the list with "Gd-01" through "Gd-20" (two digits below 10), the same form
		// fillContig and fillByZone post.
		for (int i=1; i< 10; i++)
			hsMain.add("Gd-0"+i);
		for (int i=10; i< 21; i++)
			hsMain.add("Gd-"+i);
		
		int subCatCnt=0;
		for (int i=0;i< csvLen;i++)
		{
			if (csv[i] == null)
				continue;
			D.d(i +"  "+csv[i].toLine());
			// Every field of each line, not only item[1], goes into the list whole, and its levels
			// are spread into hs. Levels deeper than fullCodeCnt are dropped by the cap below,
			// since the depth was measured on item[1] only.
			for (int j=0; j< csv[i].cnt; j++)
			{
				hsMain.add(csv[i].item[j]);
				StringTokenizer st = new StringTokenizer(csv[i].item[j], ":");
				int theCnt = st.countTokens();	
				
				//.. Never go past the number of code levels in hs.
				if (theCnt > hs.length)
					theCnt = hs.length;
				
				for (int k=0; k< theCnt; k++)
				{
					if (st.hasMoreTokens())
						hs[k].add(st.nextToken());
				}
			}
		}
		
		//.. Process any added records.
		if (tbAdvanced.isSelected())
		{
			// Added lines contribute only their code field (item[1]), not the iCode, to the list
			// and to the level sets.
			for (int i=0; i< csvAddedCode.length; i++)
			{
				D.d(i +"  "+csvAddedCode[i].toLine());
				hsMain.add(csvAddedCode[i].item[1]);
				
				StringTokenizer st = new StringTokenizer(csvAddedCode[i].item[1], ":");
				int theCnt = st.countTokens();	
				if (hs.length < theCnt)
					theCnt = hs.length;
				
				
				for (int k=0; k< theCnt; k++)
				{
					try
					{
						hs[k].add(st.nextToken());
					}
					catch( java.util.NoSuchElementException e)
					{
						D.d("NSEE  "+csvAddedCode[i].item[1]);	
					}
				}
					
			}
		}
		
		
		// Sorted in String natural order; the list wrapper is fixed-size but allows the in-place
		// swaps that sort needs.
		Object[] hsObj = hsMain.toArray();
		List lst = Arrays.asList (hsObj);
		Collections.sort (lst);
		for (Iterator it = lst.iterator(); it.hasNext(); )
		{
			slmCatCodes.addElement((String)it.next ());
		}
		
		// After the full codes, each level value becomes a wildcard pattern. With fullCodeCnt 3,
		// value "B" at level 1 gives "*:B:*" and "A" at level 0 gives "A:*:*". Entries are
		// appended without clearing, so resetList clears first.
		for(int i=0;i< fullCodeCnt; i++)
		{
			Object [] obj = hs[i].toArray();
			lst = Arrays.asList (obj);
			Collections.sort (lst);
			for (Iterator it = lst.iterator(); it.hasNext(); )
			{
				StringBuffer bufX = new StringBuffer ();
				for (int k=0; k< i; k++)
					bufX.append("*:");
				bufX.append((String)it.next ());
				for (int k=i+1; k< fullCodeCnt; k++)
					bufX.append(":*");
				slmCatCodes.addElement(bufX.toString());
			}
		}
	
	}
	//=======================================
	private void clearGps()
	{
		for (int i=0; i< GPCNT; i++)
		{
			inputPanel[i].clearTextArea();
		}
		
	}
	//=======================================
	public Color[] getGpColors()
	{
		// Set by gatherData; it is not reset when gatherData finds no groups.
		return gpColor;
	}
	//=======================================
	public int[] getGpColorSelIndex()
	{
		return gpColorSelIndex ;
	}
	//=======================================
	public String getGroupDiscription ()
	{
		
		// Needs gatherData to have run, or bufDescription is null. When no groups were filled,
		// this returns the header followed by "All Players were selected".
		if (bufDescription.length() > 2)
			return "The following Groups are displayed:\n"+ bufDescription.toString();
		return "";
	}
	//=======================================
	public String [][] gatherData ()
	{
		
		D.d("gatherData()  ");
		// First pass marks and counts the panels whose field is not empty.
		boolean [] gps = new boolean[GPCNT];
		String [][] group;
		bufDescription = new StringBuffer ();
		int completedGpFlds = 0;
		
		for (int i=0; i< GPCNT; i++)
		{
			if (inputPanel[i].hasText())
			{
				gps[i] = true;
				completedGpFlds++;
			}
		}
		D.d("completedGpFlds = "+completedGpFlds);
		
		// With no groups, returns null and leaves a single-slot index array holding 0; gpColor
		// keeps its earlier value.
		if (completedGpFlds == 0)
		{
			bufDescription.append("All Players were selected");
			gpColorSelIndex = new int[1];
			return null;
		}
		
		
		gpColor = new Color[completedGpFlds];
		gpColorSelIndex = new int[completedGpFlds] ;
		int n = 0;
		// Each filled panel adds a line "Group i" plus its color name (passed through
		// EC.blankRightFill with width 8) and the field text. Example: if panels 1 and 4 are
		// filled, gpColorSelIndex becomes {1,4} and gpColor holds their colors.
		for (int i=0; i< GPCNT; i++)
		{
			if (gps[i])
			{
				bufDescription.append("Group ");
				bufDescription.append(i);
				bufDescription.append(" ");
				bufDescription.append(EC.blankRightFill(EC.bGColorNameA[i], 8));
				bufDescription.append(inputPanel[i].getGroupDescription());
				bufDescription.append("\n");
				gpColor[n] = EC.getColorFromName(EC.bGColorNameA[i]);
				
				
				gpColorSelIndex[n++] = i;
			}
		}

		bufDescription.append("\n");
		for (int i=0; i< gpColorSelIndex.length ; i++)
			D.d("** = "+gpColorSelIndex[i]);
			
		
		group = new String[completedGpFlds][];
		int fldsCnt = 0;
		// Second pass in the same panel order, so group[0] belongs to panel 1 and group[1] to
		// panel 4 in that example, lining up with gpColor.
		for (int i=0; i< GPCNT; i++)
		{
			if (inputPanel[i].hasText())
				group[fldsCnt++] = inputPanel [i].getGroupSegments();
		}
		
		return group;
		
	}
	//=====================================================
	public HashMap getAddedCodeHashMap()
	{
		D.d("getAddedCodeHashMap  "+tbAdvanced.isSelected());
		// Returns null when Advanced is off. Otherwise the map is rebuilt from the current text,
		// and empty text yields an empty map.
		if (tbAdvanced.isSelected())
		{
			hmICodes = new HashMap();
			String s = taAddedCatCodes.getText();
			D.d("s = "+s);

			if (s.length() > 0)
			{
				StringTokenizer st1 = new StringTokenizer(s, "\n");
				int lineCnt = st1.countTokens();
				CSVLine[] csvAddedCode = new CSVLine[lineCnt];

				for (int i=0; i< lineCnt; i++)
				{

					csvAddedCode[i] = new CSVLine(st1.nextToken(), ";");	
					D.d("csvAddedCode[i]  "+csvAddedCode[i].toLine());
					
					// A line with no ";" maps its iCode to an empty string.
					if (csvAddedCode[i].cnt > 1)
						hmICodes.put( csvAddedCode[i].item[0], csvAddedCode[i].item[1]);
					else
						hmICodes.put( csvAddedCode[i].item[0], "");		
				}
			}
			
			D.d("hmICodes = "+hmICodes);
			// Only logs the entries; the map is returned unchanged.
			java.util.Set set = hmICodes.keySet();
			Object [] obj = set.toArray();
			for (int i=0; i< obj.length; i++)
			{
				String ss = (String)obj[i];
				D.d("  "+ss+" -- "+hmICodes.get(ss));
				
			}
			return hmICodes;
		}	
		return null;
	}
	//=====================================================
	private void showAdvancedComponents()
	{
	
		panButton.setVisible(tbAdvanced.isSelected());
		
		spAddedCatCodes.setVisible (tbAdvanced.isSelected());
		
		
	}
	//=====================================================
	public char getMode()
	{
		// 'I' when Advanced is off, otherwise 'A' for Append, 'R' for Replace and 'F' for Fill In.
		if (!tbAdvanced.isSelected())
			return 'I';
		
		if (tbAppend.isSelected())
			return 'A';
		
		if (tbReplace.isSelected())
			return 'R';
		
		return 'F';
	}
	
	
	//=====================================================
	private void changeTabsToColons()
	{
		D.d("changeTabsWithColons()  ");
		String s = taAddedCatCodes.getText();
		D.d("s=  "+s);
		
		StringBuffer buf = new StringBuffer();
		
		
		if (s.length() > 0)
		{
			// Blank lines are skipped by the tokenizer and vanish from the output.
			StringTokenizer st = new StringTokenizer(s, "\n");
			int rowCnt = st.countTokens();

			for (int i=0; i< rowCnt; i++)
			{

				// Converts a pasted spreadsheet row to the "iCode;code" form: the first column,
				// then ";", then the remaining columns joined by ":", with any cell CSVLine
				// returns as null written as "*". For example, cells X1, A, null, C become
				// "X1;A:*:C".
				CSVLine csv = new CSVLine(st.nextToken(), "\t");
				int colCnt = csv.cnt;
				if (colCnt > 1)
				{
					buf.append(csv.item[0]);
					buf.append(";");
					for (int j=1; j< colCnt - 1 ; j++)
					{
						
						D.d(j +" csv.item[j]  "+csv.item[j]);
						if (csv.item[j]== null)
							buf.append("*");
						else	
							buf.append(csv.item[j]);
						buf.append(":");
					}
					
					if (csv.item[colCnt - 1]== null)
						buf.append("*");
					else	
						buf.append(csv.item[colCnt - 1]);
				}
				
				// A single-column row still adds this newline, so it becomes an empty line.
				buf.append("\n");
				
			}
		}
		
		D.d("buf.toString()=  "+buf.toString());
		
		taAddedCatCodes.setText (buf.toString());
	
	}
	//===============================================================
	public HashSet selectedTheseIcodesOnly ()
	{
		HashSet hs = new HashSet();
		
		// Returns null when the toggle is off or the text is empty. Otherwise it returns the set
		// of text before the first ";" on each line, that is, the iCodes.
		if (tbJustICodes.isSelected())
		{
			
			
			
			String s = taAddedCatCodes.getText();
			
			if (s.length() == 0)
				return null;

			StringTokenizer st = new StringTokenizer(s, "\n");
			int cnt = st.countTokens();

			for (int i=0; i< cnt; i++)
			{
				String nextLine = st.nextToken();
				if (nextLine.length() == 0)
					continue;
				
				StringTokenizer st1 = new StringTokenizer(nextLine, ";");
				hs.add(st1.nextToken());			
			}
			return hs;
		}	
		return null;
		
	}
	//===============================================================
	private void resetList()
	{
		D.d("resetList  ");
		// Clearing first keeps the rebuilt codes from being appended to the old ones, and picks up
		// newly typed Advanced lines.
		slmCatCodes.clear();
		selectCatLines ();
	}
	
	//===============================================================
	class SymListSelectionListener implements javax.swing.event.ListSelectionListener
	{
		public void valueChanged (javax.swing.event.ListSelectionEvent event)
		{
			// Posts only once the selection has settled, so a mouse drag or a keyboard move
			// posts one code. Each selection appends the code plus "," to the selected
			// panel.
			if (!event.getValueIsAdjusting())
			{
				String s = (String)lstCatCodes.getSelectedValue();
				
				// s is null when the selection is cleared, for example while the list model is
				// emptied, and then nothing is posted.
				for (int i=0; s != null && i< GPCNT; i++)
				{
					if (inputPanel[i].isSelected())
					{			
						inputPanel[i].postGroupSegment(s, true);
					}
				}
			}
		}
	}
	//===============================================================
	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed (java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			
			if (object == butClearGps )
				clearGps();
			else if (object == tbAdvanced  )
				showAdvancedComponents();
			else if (object == butTabToColons)
				changeTabsToColons ();
			else if (object == butResetList)
				resetList ();
			else if (object == tbJustICodes)
				getAddedCodeHashMap ();
			else if (object == but512 )
				fillContig(5, 8);
			else if (object == but916)
				fillContig(9, 8);
			else if (object == but18 )
				fillContig(1, 8);
			else if (object == but1120 )
				fillContig(11, 10);
			else if (object == but2 )
				fillByZone(2);
			else if (object == but3 )
				fillByZone(3);
			else if (object == but4 )
				fillByZone(4);
			else if (object == butInsertGpNbrs )
				insertGpNbrsIntoDataLines ();
			
		}
	}
	//===============================================================
	class InputPanel extends JPanel
	{
		JTextField tfMain = new JTextField();
		JRadioButton rbMain = new JRadioButton();
		
		/**
		 * gpNbr indexes both EC color-name arrays, so each must have at least GPCNT entries.
		 */
		InputPanel( int gpNbr, ButtonGroup bg)
		{
			this.setSize(180, 20);
			this.setLayout(new BorderLayout());
			
			rbMain.setText(""+gpNbr);
			rbMain.setBackground( EC.getColorFromName(EC.bGColorNameA[gpNbr]));
			rbMain.setForeground( EC.getColorFromName(EC.fGColorNameA[gpNbr]));
			
			bg.add(rbMain);
			
			this.add(rbMain, BorderLayout.WEST);
			this.add(tfMain, BorderLayout.CENTER);
			
		}
		//===============================================================
		public void setSelected( boolean b)
		{
			rbMain.setSelected(b);
		}
		//===============================================================
		public boolean hasText()
		{
			if (tfMain.getText().length()>0)
				return true;
			return false;
		}
		//===============================================================
		public boolean isSelected()
		{
			return rbMain.isSelected();
		}
		//===============================================================
		public void clearTextArea ()
		{
			tfMain.setText("");
		}
		//===============================================================
		public void postGroupSegment(String groupSegment, boolean andComma)
		{
			// Appends to whatever the field already holds; nothing is ever replaced here.
			StringBuffer buf = new StringBuffer (tfMain.getText());
			buf.append(groupSegment);
			if (andComma)
				buf.append(",");
			tfMain.setText(buf.toString());
		}
		//===============================================================
		public String getGroupDescription()
		{
			return tfMain.getText();
		}
		//===============================================================
		public String [] getGroupSegments()
		{
			// Splits on commas and drops empty pieces, so "Gd-01,Gd-02," yields the two codes.
			StringTokenizer st = new StringTokenizer(tfMain.getText(), ",");
			int size = st.countTokens();
			
			String[] gpSegArray = new String[size]; 
			
			for (int i=0; i< size; i++)
				gpSegArray[i] = st.nextToken();
			return gpSegArray;
		}
	
	}
	//=====================================================
	private void fillContig( int strt, int cnt)
	{
		// Panel i gets "Gd-" plus (strt + i), zero-padded below 10, with its comma already
		// included. For example, fillContig(11, 10) gives panel 0 "Gd-11," and panel 9 "Gd-20,".
		// cnt must not exceed GPCNT.
		D.d("fill18  = "+strt+"  "+cnt);
		
		for (int i=0; i< cnt; i++)
		{
			StringBuffer buf = new StringBuffer ();
			if (i+strt <  10)
				buf.append("Gd-0");
			else
				buf.append("Gd-");
			buf.append(i+strt);
			buf.append(",");
			
			inputPanel[i].postGroupSegment(buf.toString(), false);
		}
	}
	//=====================================================
	private void fillByZone(int cnt)
	{
		D.d("fillByZone  = "+cnt);
		// Splits Gd-01 to Gd-20 into blocks of cnt consecutive codes, one block per panel. With
		// cnt 2 that is ten panels and with cnt 4 five panels. With cnt 3, integer division gives
		// six panels (Gd-01 to Gd-18), so Gd-19 and Gd-20 are left out.
		int zoneCnt = 20/cnt;
		int strt=1;
		
		D.d("zoneCnt  = "+zoneCnt);
		
		// Keeps the block count within the ten panels.
		if (zoneCnt > 10)
			zoneCnt = 10;
		
		
		for (int i=0; i< zoneCnt; i++)
		{
			StringBuffer buf = new StringBuffer ();
			for (int j=0; j< cnt; j++)
			{
			if (strt < 10)
				buf.append("Gd-0");
			else
				buf.append("Gd-");
			buf.append(strt++);
			buf.append(",");
			}
			
			inputPanel[i].postGroupSegment(buf.toString(), false);
		}
	}
	//=====================================================
	private void insertGpNbrsIntoDataLines ()
	{
		D.d(" insertGpNbrsIntoDataLines()  ");
	}
}

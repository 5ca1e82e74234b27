/*
 * Builds a Swing panel that assembles sets of rounds from the lettered tabs of a RoundDisplayPanel
 * (rdp) and posts them to the set assembler held by the owning SetMakerPanel. A top row of
 * buttons, fields and radio buttons routes every click through one SymAction listener, while a
 * second row holds up to 26 PanCountForEachTab widgets, one per tab, showing the tab letter, its
 * line count and a field for how many rounds to pull. Tab contents live in rdp.tpMain and
 * rdp.comPan, so several methods that change tabs call updateNbrOfRndsPerTabPanel afterwards to
 * keep the widgets in step. panCnt caches a count used as a loop bound and is reassigned by
 * several methods before use.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringComboBoxModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class RoundSortingPanel extends JPanel
{
	/**
	 * Owning panel; supplies drp, the cp dialog, the sap target panel and tabpanMain.
	 */
	SetMakerPanel smp;
	JPanel panTop = new JPanel();
	JPanel panTopTop = new JPanel();
	JPanel panNbrOfRndsFmEachTab = new JPanel();
	JButton butAsmbRndsAndPostSet = new JButton("PostSetsToAsmbRnds");
	JButton butPutNbrInEachFld = new JButton("Put ");
	JButton butResetRndPtrs = new JButton("ResetRndPtrs");
	JButton butClearNbrFlds = new JButton("ClearNbrFlds");
	JButton butRndCount = new JButton( "RndCount=?");
	JButton butMoveRndsTo = new JButton("MoveRndsTo:");

	/**
	 * Grouped in butGp with the next two; sequential is selected in the constructor, and the
	 * choice decides how rounds are drawn from each tab.
	 */
	JRadioButton rbRandom = new JRadioButton("Randon");
	JRadioButton rbSelectedRnds = new JRadioButton("SelectedRnds");
	JRadioButton rbSequentialRnds = new JRadioButton("Sequentially");

	JRadioButton rbAddTo = new JRadioButton("Add To Set");
	/**
	 * Read by asmbRnds: when selected, rdp's own rounds are cleared before the assembled lines are
	 * inserted into the target.
	 */
	JRadioButton rbReplaceSet = new JRadioButton("Replace Set");
	ButtonGroup butGp = new ButtonGroup();

	/**
	 * Start line index for sequential pulling in asmbRnds; it advances by one per pass.
	 */
	JTextField tfSeqNbr = new JTextField("0");
	/**
	 * Number of sets asmbRndsAndPostSet builds; set to "1" in the constructor and whenever it is
	 * found empty.
	 */
	JTextField tfNbrOfTimes = new JTextField(2);
	JTextField tfNbrToPutInEachFld = new JTextField("1");

	JLabel labInEachFld = new JLabel(" in Each Field.");
	JLabel labSeqNbr = new JLabel("Start#:");
	JLabel labNbrTimes = new JLabel("Times:");
	JLabel labAsmbRnds = new JLabel("# Of Rnds Fm Each Tab:");
	JLabel labTypeSelection = new JLabel("Type Selection:");
	
	/**
	 * Lists the letters A to Z; the chosen letter picks the target tab in moveRndsTo.
	 */
	JComboBox comboxForTabToMoveTo = new JComboBox();
	EDGStringComboBoxModel scbmForTabToMoveTo = new EDGStringComboBoxModel();
	
	DownloadRndPanel drp;

	/**
	 * asmbRnds only logs this group's selection; the radio buttons it checks are grouped in butGp.
	 */
	ButtonGroup bgTypeSelection = new ButtonGroup();
	ButtonGroup bgSetReplaceOrAddTo = new ButtonGroup();

	/**
	 * Passed to the RoundDisplayPanel constructor, so both panels hold the same table.
	 */
	Hashtable htTabs = new Hashtable();
	RoundDisplayPanel rdp;
	/**
	 * Fixed at 26 widgets, one per letter, so at most 26 tabs can be shown with counts.
	 */
	PanCountForEachTab[] panCountForEachTab = new PanCountForEachTab[26];

	SymAction lSymAction = new SymAction();
	int panCnt = 0;
	Insets in = new Insets(1,1,1,1);

	public RoundSortingPanel(SetMakerPanel setmakerpanel)
	{
		super();
		smp = setmakerpanel;
		drp = smp.drp;
		// Must follow the drp assignment, because drp is passed in; this panel is handed over as a
		// back reference.
		rdp = new RoundDisplayPanel('S',drp,this,htTabs);
		setLayout(new BorderLayout());

		
		add(panTop,BorderLayout.NORTH);
		add(rdp, BorderLayout.CENTER);

		panTop.setLayout(new BorderLayout());
		
		panTop.add(panTopTop,BorderLayout.NORTH);
		panTopTop.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		panTopTop.add(butAsmbRndsAndPostSet);
		butAsmbRndsAndPostSet.setMargin(in);
		
		panTopTop.add(labNbrTimes);
		tfNbrOfTimes.setText("1");
		panTopTop.add(tfNbrOfTimes);
		panTopTop.add(rbSequentialRnds);
		rbSequentialRnds.setMargin(in);
		butGp.add(rbSequentialRnds);
		rbSequentialRnds.setMargin(in);
		panTopTop.add(rbRandom);
		rbRandom.setMargin(in);
		butGp.add(rbRandom);
		panTopTop.add(rbSelectedRnds);
		rbSelectedRnds.setMargin(in);
		butGp.add(rbSelectedRnds);

		rbSequentialRnds.setSelected(true);

		panTopTop.add(butPutNbrInEachFld);
		butPutNbrInEachFld.setMargin(in);		
		panTopTop.add(tfNbrToPutInEachFld);
		panTopTop.add(labInEachFld);
		panTopTop.add(butClearNbrFlds);
		butClearNbrFlds.setMargin(in);
		panTopTop.add(butRndCount);
		butRndCount.setMargin(in);
		panTopTop.add(butResetRndPtrs);
		butResetRndPtrs.setMargin(in);
		panTopTop.add(butMoveRndsTo);
		butMoveRndsTo.setMargin(in);
		panTopTop.add(comboxForTabToMoveTo);
    // Builds "A" to "Z" from char codes: i = 0 gives 65 ('A'), i = 25 gives 90 ('Z').
    String[] theLtrs = new String[26];
    for (int i = 0; i <26; i++)
    {
      theLtrs[i] = ""+(char)(i+65);
    }
		comboxForTabToMoveTo.setModel(scbmForTabToMoveTo);
		scbmForTabToMoveTo.setItems(theLtrs);
		
		panTop.add(panNbrOfRndsFmEachTab,BorderLayout.CENTER);
		panNbrOfRndsFmEachTab.setLayout(new FlowLayout(FlowLayout.LEFT));
		labAsmbRnds.setToolTipText("[If Random is Selected] Put the number of Rounds your want added for each tab below into the Text Fields.");
		panNbrOfRndsFmEachTab.setBackground(Color.CYAN);
		
	  butAsmbRndsAndPostSet.addActionListener(lSymAction);
		butPutNbrInEachFld.addActionListener(lSymAction);
		butClearNbrFlds.addActionListener(lSymAction);
		butRndCount.addActionListener(lSymAction);
		butResetRndPtrs.addActionListener(lSymAction);
		butMoveRndsTo.addActionListener(lSymAction);

		// All 26 widgets are created hidden; updateNbrOfRndsPerTabPanel later shows the first n to
		// match rdp's tabs.
		for (int i = 0; i < panCountForEachTab.length; i++)
		{
			panCountForEachTab[i] = new PanCountForEachTab(i);
			panNbrOfRndsFmEachTab.add(panCountForEachTab[i]);
			panCountForEachTab[i].setVisible(false);
		}
	}
	
	/**
	 * Shows one widget per tab reported by rdp and sets its count and letter, then hides the rest;
	 * rdp must report no more than 26 tabs.
	 */
	public void updateNbrOfRndsPerTabPanel()
	{
		D.d("RSP.updateNbrOfRndsPerTabPanel  ");
		int[] nn = rdp.getNbrOfRndsPerTab();
		int n = nn.length;
		D.d("n  = "+n);
		for (int i = 0; i < n; i++)
		{
			panCountForEachTab[i].setVisible(true);
			panCountForEachTab[i].labTabCount.setText(""+nn[i]);
			panCountForEachTab[i].labIDNbr.setText(""+(char)(i+65));
		}
		for (int i = n; i < panCountForEachTab.length; i++)
		{
			panCountForEachTab[i].setVisible(false);
			
		}
	}

	public int getNbrOfTabs()
	{
		return rdp.tpMain.getComponentCount();
	}

	/**
	 * Appends the given rounds to an existing tab and refreshes the per-tab counts.
	 */
	public void insertRndsIntoExistingTab(String[] ss, int tabNbr)
	{
		D.d("RSP.insertRndsIntoExistingTab  tabNbr= "+tabNbr);
		// tabNbr must be a valid index into rdp.comPan.
		rdp.comPan[tabNbr].addMoreLns(ss);
		updateNbrOfRndsPerTabPanel();
	}

	public void addTabPanelAndPopulateIt(String[] ss)
	{
		// Logs ss[0], so ss must hold at least one line.
		D.d("RSP.addTabPanel()  "+ss.length+"  "+ss[0]);
		rdp.addTabPanelAndPopulateIt(ss);
		// Only panCnt is refreshed here; the count widgets are not updated.
		panCnt = rdp.tpMain.getComponentCount();
	}
	
	public void deleteAllPanCountsForEachTab()
	{
		// Hides only the first panCnt widgets, using whatever value panCnt last held.
		for (int i = 0; i < panCnt; i++)
		{
			panCountForEachTab[i].setVisible(false);
		}
	}

	public void addPanCountForEachTab(int nbrOfTabJustAdded)
	{
		panCountForEachTab[nbrOfTabJustAdded].setVisible(true);
	  updateNbrOfRndsPerTabPanel();
	}

	public void removeTopPanCountForEachTab()
	{
		D.d(" removeTopPanCountForEachTab() ="+panCountForEachTab.length);
		int n = panCountForEachTab.length;
		// Hides the highest visible widget, but the refresh that follows sets visibility again
		// from rdp's tab count.
		for (int i = n-1; i >= 0; i--)
		{
			if(panCountForEachTab[i].isVisible())
			{
			  panCountForEachTab[i].setVisible(false);
			  break;
			}
		}
		updateNbrOfRndsPerTabPanel();
	}

	public int insertRnds(String[] ss, int thePanToInsertTo)
	{
		D.d("RSP.insertRnds  thePanToInsertTo= "+thePanToInsertTo);
		int nbrOfTabs = rdp.tpMain.getComponentCount();
		// An index at or past the tab count adds a new tab instead: with 3 tabs, both 3 and 7
		// create tab D. The method returns the tab count after the change.
		if (thePanToInsertTo >= nbrOfTabs)
		{
			rdp.addTabPanelAndPopulateIt(ss);
		}
		else
		{
		rdp.insertLines(ss,thePanToInsertTo);
		}
		updateRndCountInPanCountForEachTab();
		updateNbrOfRndsPerTabPanel();
		return rdp.tpMain.getComponentCount();
	}

	private void updateRndCountInPanCountForEachTab()
	{
		int rndCountForEachTab[] = rdp.getARunningCountOfTheLinesInTabs();
		for (int i = 0; i < rndCountForEachTab.length; i++)
		{
			// Writes each tab's running line count into the matching widget; rdp must report no
			// more than 26 entries.
			panCountForEachTab[i].upDateTabLineCount(rndCountForEachTab[i]);
		}
	}

	private void delSelTabPanel()
	{
		D.d("delSelTabPanel()  ");
		rdp.delSelTabPanel();
	}

	/**
	 * One tab's row: red letter, blue line count and an input field; a click on the widget selects
	 * the matching tab.
	 */
	class PanCountForEachTab extends JPanel
	{
		int panNbr;
		JLabel labIDNbr = new JLabel();
		JLabel labTabCount = new JLabel();
		JTextField tfMain = new JTextField(1);
		JPanel panLeft = new JPanel();
	  SymMouse aSymMouse = new SymMouse();

		public PanCountForEachTab(int panNbr)
		{
			super();
			this.panNbr = panNbr;
			setBackground(Color.GREEN);
	    addMouseListener(aSymMouse);
    	panLeft.setLayout(new GridLayout(1,2));
    	labIDNbr.setForeground(Color.RED);
	    panLeft.add(labIDNbr);
	    labTabCount.setForeground(Color.BLUE);
	    panLeft.add(labTabCount);
	    setLayout(new BorderLayout());
			// Letter comes from the index: panNbr 2 gives 'C'.
			labIDNbr.setText(""+(char)(panNbr+65));
			add(panLeft, BorderLayout.WEST);
			add(tfMain,BorderLayout.CENTER);
		}

	  public void upDateTabLineCount(int nbrOfLinesInEachTab)
	  {
	  	labTabCount.setText(""+nbrOfLinesInEachTab);
	  }

	  /**
	   * Resets the panNbr and the letter shown for it.
	   * @param newPanNbr
	   */
	public void resetPanNbr(int newPanNbr)
	  {
  	  panNbr = newPanNbr;
    	labIDNbr.setText(""+(char)(panNbr+65));
	  }
	
		public void clearFld()
		{
			tfMain.setText("");
		} // end clearFld

	
	/**
	 * 
	 * @return The number of rounds that this Panel has requested be pulled from the tab, 9999 if the field holds a non number.
	 */
	public int getCount()
	{
		int n = 0;
		String s = getText();
		// A blank field counts as 0, so that tab contributes nothing.
		if (s.length() == 0)
		{
			return 0;
		}
		try
		{
			n = Integer.parseInt(getText());
			return n;
		}
		catch(NumberFormatException e)
		{
			smp.cp.cyletixDialog.setTextAndShow(
					"There is a non number in  -NbrOfRnds in each Tab-");
		}
		return 9999;
	}
	
	public String getText()
	{
		return tfMain.getText();
	}

	class SymMouse extends MouseAdapter
	{
		public void mouseClicked(MouseEvent event)
		{
			// Uses the enclosing widget's panNbr, so each widget selects its own tab.
			selectCorresponingTab(panNbr);
			}// end mouseClicked
	} // end SymMouse
	} // end PanCountForEachTab
	

	public  void selectCorresponingTab(int panNbr)
	{
		// panNbr must be below the tab count, or JTabbedPane throws IndexOutOfBoundsException.
		rdp.tpMain.setSelectedIndex(panNbr);
	}

	/**
	 * Gathers lines into one newline-joined buffer by the chosen mode, optionally clears rdp, then
	 * inserts the lines into sap's display and switches to the sap tab.
	 */
	private void asmbRnds()
	{
		D.d("asmbRnds()");
		StringBuffer buf = new StringBuffer(2000);
		D.d("bgTypeSelection.getSelection()  ="+bgTypeSelection.getSelection());
		D.d(" toString() ="+bgTypeSelection.getSelection().toString());
		ButtonModel bm = bgTypeSelection.getSelection();
		D.d("bm =  = "+bm);
		char typeSelection;
		if (rbRandom.isSelected())
		{
			typeSelection = 'R';
		}
		else if (rbSelectedRnds.isSelected())
		{
			typeSelection = 'S';
		}
		else
		{
			// Neither random nor selected is treated as sequential ('Q').
			typeSelection = 'Q';
		}
		if (typeSelection != 'R' && typeSelection != 'S')
		{
			int seqNbr = 0;
			int nbrOfTimes = 0;
			try
			{
				seqNbr = Integer.parseInt(tfSeqNbr.getText());
				nbrOfTimes = Integer.parseInt(tfNbrOfTimes.getText());
			}
			catch (NumberFormatException e)
			{
				smp.drp.cp.cyletixDialog.setTextAndShow("Check for Non Number in SeqBox.");
				return;
			}
			D.d("seqNbr  ="+seqNbr);
			D.d("nbrOfTimes ="+nbrOfTimes);
			// Each pass takes line seqNbr from each tab, then seqNbr advances: start 2, times 2,
			// two tabs gives A2, B2, A3, B3.
			for (int j = 0; j < nbrOfTimes; j++)
			{
				for (int i = 0; i < panCnt; i++)
				{
					D.d(i+" rndPan[i].getLineCount() ="+rdp.comPan[i].getLineCount());
					// Stops the pass over the remaining tabs when tab i's line count equals its
					// index i.
					if (rdp.comPan[i].getLineCount() == i)
					{
						break;
					}
					String s = rdp.comPan[i].getLine(seqNbr);
					buf.append(s);
					buf.append("\n");
				}
				seqNbr++;
			}
		}
		else
		{
			for (int i = 0; i < panCnt; i++)
			{
				String s = panCountForEachTab[i].getText();
				// Tabs with empty fields are skipped, even in selected mode, where the number
				// itself is not used.
				if (s.length() > 0)
				{
					try
					{
						int n = Integer.parseInt(s);
						switch (typeSelection)
						{
							case 'R':
								rdp.comPan[i].getRandomRnds(buf, n);
								break;
							case 'S':
								rdp.comPan[i].getSelectedLines(buf);
								break;
							default:
								break;
						}
					}
					catch (NumberFormatException e)
					{
						smp.drp.cp.cyletixDialog.setTextAndShow("Check for Non Numbers.");
						return;
					}
				}
			}
		}
		if (rbReplaceSet.isSelected())
		{
			rdp.clearAllRounds();
		}
		EC.getStringArrayFmRtnSeparatedString(buf.toString());
		// The buffer is split back into lines at each newline before insertion.
		smp.sap.rdp.insertLnsFmSrtPan(EC.getStringArrayFmRtnSeparatedString(buf.toString()));
		smp.tabpanMain.setSelectedComponent(smp.sap);
	}

		class SymAction implements ActionListener
		{
			public void actionPerformed(ActionEvent event)
			{
				// Dispatches by source identity to the handler for each top-row button.
				Object object = event.getSource();
				if(object == butPutNbrInEachFld )
				{
					 putNbrInEachFld();
				}
				else if(object == butAsmbRndsAndPostSet )
				{
					 asmbRndsAndPostSet();
				}
				else if(object == butClearNbrFlds)
				{
					clearNbrFlds();
				}
				else if(object == butRndCount)
				{
					postTotalRndCnt();
				}
				else if(object == butResetRndPtrs)
				{
					resetRndPtrs();
				}
				else if(object == butMoveRndsTo)
				{
					moveRndsTo();
				}
			}// end actionPerformed
		} // end SymAction
		
		private void renameTabs()
		{
			D.d("renameTabs()  ");
			rdp.tpMain.getComponentCount();
		}

		private void putNbrInEachFld()
		{
			int n = 0;
			try
			{
			  n = Integer.parseInt(tfNbrToPutInEachFld.getText());
			}
			catch (NumberFormatException e)
			{
				// After this dialog, n stays 0, so every field below is filled with "0".
				smp.cp.cyletixDialog.setTextAndShow("No number, or a non-number in the input field.");
			}
			// Counts every widget in the row, hidden ones included (26), so all fields are filled,
			// and panCnt keeps that value until another method resets it.
			panCnt = panNbrOfRndsFmEachTab.getComponentCount();
			for (int i = 0; i < panCnt; i++)
			{
				panCountForEachTab[i].tfMain.setText(""+n);
			}
		}
	
	  /**
	   * Builds the requested number of sets from the tabs and posts each one as a new tab in the set assembler.
	   */
	  private void asmbRndsAndPostSet()
	  {
	  	D.d("asmbRndsAndPostSet()  ");
	  	panCnt = rdp.tpMain.getComponentCount();
			D.d(" panCnt ="+panCnt);                		//	panCnt = number of Tabs in rdp.tpMain in rdp DisplayPanel
	  	int[] tabNbrTrg = new int[panCnt];          //	tabNbrTrg is the number of Rnds requested from Each Tab.
	  	int totNbr = 0;
			String nbrOfTimesS = tfNbrOfTimes.getText();
	  	// An empty field is rewritten to "1", so the parse below yields one set.
	  	if (nbrOfTimesS.length() == 0)
  		{
	  		tfNbrOfTimes.setText("1");
  		}
			int nbrOfSets = 1;
			try
			{
			  nbrOfSets = Integer.parseInt(tfNbrOfTimes.getText());
			}
			catch (NumberFormatException e)
			{
				smp.cp.cyletixDialog.setTextAndShow("There is a non number in the \"Number of Set to Create\" field.");
				return;
			}
	  	// All counts are read before any set is built, so one non-number (the 9999 result) aborts
	  	// the whole request.
	  	for (int i = 0; i <  panCnt; i++)
	  	{
	  		int n = panCountForEachTab[i].getCount();
	  		if (n == 9999)
	  		{
	  			return;
	  		}
	  		else
	  		{
	  			tabNbrTrg[i] = n;
	  		}
	  		totNbr += n;
	  		D.d(n+" "+totNbr);
	  	}	
	  	// 'X' marks sequential mode, which takes the next trgRndCnt lines from each tab.
	  	char selType = 'X';
	  	if (rbSelectedRnds.isSelected())
	  	{
	  		selType = 'S';
	  	}
	  	else if (rbRandom.isSelected())
	  	{
	  		selType = 'R';
	  	}
  		D.d(" selType ="+selType);
  		D.d(" nbrOfSets ="+nbrOfSets);
	  	for (int j = 0; j < nbrOfSets; j++)
	  	{
	  		// Capacity assumes about 200 characters per round, for example 5 rounds gives 1000;
	  		// the buffer grows if needed.
	  		StringBuffer buf = new StringBuffer(totNbr * 200);
	  		for (int i = 0; i <  panCnt; i++)
		  	{
				  int trgRndCnt = tabNbrTrg[i];
				  if (selType == 'X')
				  { 
				    if (trgRndCnt > 0)
				    {
				  		rdp.comPan[i].getNextSetOfLines(buf, trgRndCnt);
				    }
				  }
				  else if (selType == 'R')
				  {
				    if (trgRndCnt > 0)
				    {
				    	
				    	rdp.comPan[i].getRandomRnds(buf,trgRndCnt);
				    }
				  }
				  else
				  {
				  	// Selected mode ignores the count and takes each tab's selected lines, even
				  	// where the field is blank or 0.
				  	rdp.comPan[i].getSelectedLines(buf);
				  }
		  	}
				D.d("  buf.toString()="+buf.toString());
		  	String[] ss = EC.getStringArrayFmRtnSeparatedString(buf.toString());
				// Each set becomes its own new tab in sap's display: nbrOfSets 3 adds three tabs.
				smp.sap.rdp.addTabPanelAndPopulateIt(ss);
	  	}// end for j
	  }

	  private void postTotalRndCnt()
	  {
	  	int rndCnt = 0;
	  	int panCnt = panCountForEachTab.length;
	  	// Sums fields from the first widget and stops at the first hidden one; a blank field fails
	  	// to parse, shows the dialog and stops the sum. Fields 2, 3 and a blank give RndCount=5.
	  	for(int i = 0; i < panCnt; i++)
	  	{
	  		if (panCountForEachTab[i].isVisible() == false)
	  		{
	  			break;
	  		}
	  		String fldStr = panCountForEachTab[i].getText();
	  		try
	  		{
	  			int countForThisFld = Integer.parseInt(fldStr);
	  			rndCnt += countForThisFld;
	  		}
	  		catch (NumberFormatException e)
	  		{
	  			smp.cp.cyletixDialog.setTextAndShow("There is a non number in one of the fields.");
					break;
	  		}
	  	}
	  	butRndCount.setText("RndCount="+rndCnt);
	  }
	  
		private void clearNbrFlds()
		{
			int panCnt = panCountForEachTab.length;
			// Clears all 26 fields, visible or not, then refreshes the counts from rdp.
			for (int i = 0; i < panCnt; i++)
			{
				panCountForEachTab[i].clearFld();
			}
			updateNbrOfRndsPerTabPanel();
		} // end clearNbrFlds

	  private void resetRndPtrs()
		{
		  rdp.resetRndPtrs();
		}
	  private void moveRndsTo()
		{
	  	D.d(" RSP.moveRndsTo()  ");
	  	// Copies the selected lines before deleting them from their tabs, so the copies survive
	  	// the deletion.
	  	String[] ss = rdp.getSelectedLines();
	  	int n = ss.length;
	  	String[] sss = new String[n];
	  	for (int i = 0; i < n; i++)
	  	{
	  		sss[i] =new String(ss[i]); 
	  	}
	  	rdp.deleteSelectedLines();
			comboxForTabToMoveTo.getSelectedItem();

			String s = (String)comboxForTabToMoveTo.getSelectedItem();
			D.d("  RSP.moveRndsTo() s= "+s);
			// Only the first character is used: "C" is 67, giving index 67 - 65 = 2. The lines are
			// already deleted here, so the letter must name an existing tab.
			char c = s.charAt(0);
			D.d("  (char) (c-65= "+(char) (c-64));
			// The selected letter 'A'..'Z' names the target tab index.
			rdp.comPan[c - 65].addMoreLns(sss);
		}
		
		
	  	
	} // end RoundSortingPanel

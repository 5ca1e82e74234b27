/*
 * Shows the rounds of a set as a list of fixed-width text lines under a column header, and lets
 * the user show or play the selected round. The constructor turns the CSVLine array into display
 * lines with EC and fills the list model. It also records each round's serial number against its
 * index in that array, so a selection can still be traced to its CSVLine after sortTheList
 * reorders the displayed lines. Both buttons share one listener: it first reads the selected
 * serial number, then either fetches and shows the round's text as a tab of the ExamineSetPanel,
 * or passes the original CSVLine to its playRnd.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringListModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

class DisplayRoundsPanel extends JPanel
{
	HashMap	hm=new HashMap();
	JScrollPane spMain=new JScrollPane();
	EDGStringListModel slmRnds=new EDGStringListModel();
	RndHeaderPanel rndHeaderPanel=new RndHeaderPanel();
	JList lstRnds=new JList();	
	JButton butShowRoundText=new JButton("Show Round Text");
	JButton butPlayRnd=new JButton("Play Round");
	JButton butMoveRndToAT;
	JPanel panTop=new JPanel();
	JPanel panTopButtons=new JPanel();
	CSVLine[] csv;
	ControlPanel cp;
	ExamineSetPanel esp;
	/**
	 * csv must hold at least one line, because csv[0] is logged before anything else runs.
	 */
	public DisplayRoundsPanel(ControlPanel cp,ExamineSetPanel esp,CSVLine[] csv)
	{
		this.cp=cp;
		this.esp=esp;
		this.csv=csv;
		D.d("DisplayRoundsPanel  = "+csv[0].toLine());
		setLayout(new BorderLayout());
		panTop.setLayout(new GridLayout(2,1));
		panTop.setBackground(Color.yellow);
		panTopButtons.setBackground(Color.yellow);
		panTopButtons.add(butShowRoundText);
		butShowRoundText.setFont(new Font("Dialog",Font.BOLD,9));
		panTopButtons.add(butPlayRnd);
		butPlayRnd.setFont(new Font("Dialog",Font.BOLD,9));		
		panTop.add(panTopButtons);		
		// The header panel gets the same list model and the same field names, lengths and
		// alignment that EC uses to build the display lines, so its columns line up with the list
		// text.
		rndHeaderPanel.init(slmRnds,EC.fldName,EC.fldlength,EC.alignment);
		rndHeaderPanel.setBounds(0,0,EC.gameWidth,18);
		rndHeaderPanel.setPreferredSize(new Dimension(getWidth(),18));
		panTop.add(rndHeaderPanel);
		add(panTop,BorderLayout.NORTH);
		add(spMain,BorderLayout.CENTER);
		lstRnds.setFont(new Font("MonoSpaced",Font.PLAIN,EC.lstFntSize));
		lstRnds.setModel(slmRnds);
		String[] lines=EC.convertFmCSVToDisplayLine(csv,0);
		slmRnds.setItems(lines);
		spMain.getViewport().add(lstRnds);
		// Maps each round's serial number (item 1, after the Type) to its index in the csv array
		// passed in, so the position can still be recovered after the displayed list is sorted. A
		// repeated serial number keeps only the last index.
		for(int i=0;i<csv.length;i++)
		{
			hm.put(csv[i].item[1],new Integer(i));
		}
		
		SymAction drpSymAction=new SymAction();
		butShowRoundText.addActionListener(drpSymAction);
		butPlayRnd.addActionListener(drpSymAction);
	}
	/**
	 * Returns the index in csv of the round whose serial number equals serNbr. A key never put in
	 * the map yields null, and the unboxing then throws NullPointerException.
	 */
	public int getOrigRndPosition(String serNbr)
	{
		Object obj=hm.get(serNbr);
		return ((Integer)obj).intValue();
	}
	/**
	 * Returns null after showing a dialog when no line is selected; SymAction then does nothing,
	 * so either button reports a missing selection the same way.
	 */
	private String getSelectedRndSerNbr()
	{
		String serNbr=null;
		int selectedIndex=lstRnds.getSelectedIndex();
		if(selectedIndex==-1)
		{
			cp.cyletixDialog.setTextAndShow("You did not select a Round.");
		}
		else
		{
			// The serial number is column 1 of the display line (EC.fldlength, Type first).
			serNbr=EC.convertFmDisplayToCSV((String)lstRnds.getSelectedValue(),EC.fldlength).item[1];
			D.d("serNbr  = "+serNbr);

		}
			return serNbr;
	}
	public void sortTheList(int fldNbr)
	{
		D.d("sortTheList  fldNbr= "+fldNbr);
	}
	private void moveRndToAT()
	{

	}
	private void detailRoundXX(String serNbr)
	{
		int rndPosition=getOrigRndPosition(serNbr);

	}
	/**
	 * Asks the server for the round's full text with the request name "GetARound" and the serial
	 * number, and parses it into a Round. It then shows round.toLine() in a new text panel, added
	 * as a bottom tab titled "R".
	 */
	public void showRndText(String serNbr)
	{
		String roundText=EC.getTextFromServer("GetARound",serNbr);
D.d("roundText  = "+roundText);
		Round round=new Round(roundText);
		DisplayPanelTA dp=new DisplayPanelTA(round.toLine());
		esp.addPanToBottomTab(dp,"R");
	}
	/**
	 * Serves both buttons; the serial number is resolved before the button is checked, so one
	 * selection lookup covers both actions.
	 */
	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			String serNbr=getSelectedRndSerNbr();
			if(serNbr==null)
			{
			}
			else
			{
				if(object==butShowRoundText)
				{
					showRndText(serNbr);
				}
				else
				if(object==butPlayRnd)
				{
					// The list may have been re-sorted, so the round to play is found through the
					// serial-number map, not through the selected row index.
					esp.playRnd(csv[getOrigRndPosition(serNbr)]);
				}
			}
		}
	}
	public void sortTheList(char sortOn,int startPos,int endPos,boolean sMinus)
	{

	}	
	/**
	 * Sorts the displayed lines by a text key, using plain string order. The key is the substring
	 * from startPos to endPos, or from startPos to the end of the line when sMinus is true. For
	 * example, with lines "B1" and "A2", startPos 0 and endPos 1, the keys are "B" and "A"; they
	 * swap, pointer becomes [1,0] and the list shows "A2", "B1".
	 */
	public void sortTheList(int startPos,int endPos,boolean sMinus)
	{
		D.d("sortTheList() "+startPos+"  "+endPos+"  "+sMinus);
		StringBuffer gsb=new StringBuffer();
		int[] selectedLines=lstRnds.getSelectedIndices();
		int selectedCount=selectedLines.length;
		String[] listOfRounds=slmRnds.getItems();
		// A model with no items leaves the list unchanged.
		if(listOfRounds==null) return;
		int maxLns=listOfRounds.length;
		String[] theList=listOfRounds;
		String[] sortField=new String[maxLns];
		// pointer[i] tracks which original line the i-th key belongs to, so the keys can be sorted
		// without moving the lines themselves.
		int[]	   pointer=new int[maxLns];
		for(int i=0;i<maxLns;i++)
		{
			pointer[i]=i;
			try
			{
				if(sMinus==false)
					sortField[i]=theList[i].substring(startPos,endPos);
				else
					sortField[i]=theList[i].substring(startPos);
			}
			catch(java.lang.StringIndexOutOfBoundsException sioobe)
			{
				D.d("ESP.SIOOBE   "+theList[i]+"  "+startPos+"  "+endPos);
			}
		}
		// This is a bubble sort with maxLns full passes, enough to order any input. It swaps only
		// when a key is strictly greater, so lines with equal keys keep their order.
		for(int i=0;i<maxLns;i++)
		{
			for(int j=1;j<maxLns;j++)
			{
				if(sortField[j-1].compareTo(sortField[j])>0)
				{
					int tmpPointer=pointer[j-1];
					String tmpValue=sortField[j-1];
					pointer[j-1]=pointer[j];
					sortField[j-1]=sortField[j];
					pointer[j]=tmpPointer;
					sortField[j]=tmpValue;
				}
			}
		}
		StringBuffer buf=new StringBuffer();
		listOfRounds=new String[maxLns];
		for(int i=0;i<maxLns;i++)
		{
			buf.append(",");
			buf.append(pointer[i]);

			// Builds the new order from theList, which still refers to the unsorted item array.
			listOfRounds[i]=theList[pointer[i]];
		}
		// Only the displayed order changes; hm still maps serial numbers to csv indices, so show
		// and play keep finding the right round.
		slmRnds.setItems(listOfRounds);
		lstRnds.repaint();


	}

}

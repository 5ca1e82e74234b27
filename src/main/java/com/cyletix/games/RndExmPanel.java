/*
 * Provides a Swing panel for examining rounds held as comma-separated lines. A master list at the
 * bottom holds one line per round. The top shows either chosen fields of the selected rounds, a
 * labelled breakout of one round, or a per-game grouping in the Analyze tab. Rounds enter through
 * insertRounds, one ActionListener routes every button by its source, and a selection listener on
 * the master list redraws the breakout whenever that selection changes, so actions that alter the
 * selection also replace the display. When built with a SetMakerPanel, the move, copy and play
 * actions reach its other panels through smp.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringComboBoxModel;
import com.cyletix.common.EDGStringListModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class RndExmPanel extends GameTabPanel{
	// listbox lstRounds	JList			The Master List of Rnds
	JPanel panTop = new JPanel();
	JPanel panButtons = new JPanel();
	JPanel panButtonTop = new JPanel();
	JPanel panButtonBottom = new JPanel();
	JTabbedPane tpMain = new JTabbedPane();


	JSplitPane splitPaneMain = new JSplitPane();
	JScrollPane spAnalyze  = new JScrollPane();
	JScrollPane spDisplay  = new JScrollPane();
	JScrollPane spRnds  = new JScrollPane();
	JButton butBreakout = new JButton("Breakout");
	JButton butList = new JButton("List");
	JButton butSelectAll = new JButton("SelectAll");
	JButton butClear = new JButton("ClearTop");
	JButton butRemoveSelection= new JButton("Remove Selection");
	JButton butMoveToModPan= new JButton("MoveSelRndToAssmbPan");
	JButton butCpyToSchPd= new JButton(">SchPd");
	JButton butShowImage= new JButton("Show Image");
	JButton butPlayRound= new JButton("Play Selection");
	JButton butAnalize= new JButton("Analize");
	JButton butCommaToTab= new JButton("CommaToTab");
	JList lstRounds = new JList();
	JList lstDisplay = new JList();
	JComboBox[] comboxListBy;
	JTextArea taAnalyze = new JTextArea();

	EDGStringComboBoxModel[] scbmList;
	EDGStringListModel slmRounds = new EDGStringListModel();

	EDGStringListModel slmDisplay = new EDGStringListModel();
	SymListSelection lSymListSelection = new SymListSelection();
	/**
	 * The leading digit of each entry is the CSV field index that listItems shows, so "3-Question"
	 * selects item 3. The "*" entry selects every game-data field from index 6 on.
	 */
	String[] comboBoxItems = { "BLANK", "1-Notes/Comments","2-Title","3-Question","4-Reference","5-Game Parameters","*Game Data"};
	/**
	 * Labels for CSV items 0 to 5 in the breakout, each padded to 16 characters so the values line
	 * up in the monospaced list.
	 */
	String[] fldNames = { "SerNbr          ", "Notes           ","Title           ","Question        ","Reference       ","Game Parameters " };
	SetMakerPanel smp;
	SetAssemblyPanel sap;
	/**
	 * Set true by breakoutSelectedRound and false by listItems. playSelectedRound reads it to
	 * decide whether to take the rounds from the display list or from the master list.
	 */
	boolean singleRoundDisplay;		// when using breakout for single round.
	/**
	 * Set true only by the SetMakerPanel constructor.
	 */
	boolean partOfCreateSet;
	ControlPanel cp;
	SymAction lSymAction = new SymAction();
	SymMouse aSymMouse = new SymMouse();

	public RndExmPanel(SetMakerPanel smp){
		this.smp=smp;
		this.sap=smp.sap;
		// Only this constructor sets smp, which the move, copy and play actions use (sap is still
		// null here: SetMakerPanel builds this panel before its Assemble panel); the other
		// constructors hide those buttons.
		partOfCreateSet=true;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public RndExmPanel(){
		cp = cp;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// These actions go through smp, which only the SetMakerPanel constructor sets, so they are
		// hidden here.
		butMoveToModPan.setVisible(false);
		butCpyToSchPd.setVisible(false);
		butPlayRound.setVisible(false);
		butCommaToTab.setVisible(false);
	}
	//------------------------------------------
	public RndExmPanel(ControlPanel cp){
		// NO sap is set here
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		butMoveToModPan.setVisible(false);
		butCpyToSchPd.setVisible(false);
		butPlayRound.setVisible(false);
		butCommaToTab.setVisible(false);
	}


	//------------------------------------------
	private void jbInit()  {
		D.d("RndExmPanel() jbInit() TOP ");

		this.setBackground(Color.cyan);
		this.setLayout(new GridLayout(1,1));
		this.add(splitPaneMain);
		// The top half holds the List and Analyze tabs above two button rows, and the bottom half
		// holds the master list of rounds.
		splitPaneMain.setOrientation(JSplitPane.VERTICAL_SPLIT);
		splitPaneMain.setTopComponent(panTop );
		splitPaneMain.setBottomComponent( spRnds);
		splitPaneMain.setDividerLocation(0.5);
		panTop.setLayout(new BorderLayout());
		panTop.setSize(new Dimension(0,400));
		panTop.add(tpMain,BorderLayout.CENTER);

		tpMain.add("List",spDisplay);
		tpMain.add("Analyze",spAnalyze);

		panTop.add(panButtons,BorderLayout.SOUTH);
		spDisplay.getViewport().add(lstDisplay);
		spRnds.getViewport().add(lstRounds);
		spAnalyze.getViewport().add(taAnalyze);

		comboxListBy = new JComboBox[4];
		scbmList= new EDGStringComboBoxModel[4];

		panButtons.setLayout(new GridLayout(2,1));
		panButtons.add(panButtonTop);
		panButtons.add(panButtonBottom);
		panButtonBottom.add(butMoveToModPan);
			butMoveToModPan.setToolTipText("Move Above Selected Round(s) to Modify Rounds Panel");
			butMoveToModPan.addActionListener(lSymAction);
		panButtonBottom.add(butPlayRound);
			butPlayRound.setToolTipText("Play the selected Round.");
			butPlayRound.addActionListener(lSymAction);

		// Each of the four combo boxes gets its own model, so each one keeps its own selected
		// field.
		for (int i=0;i<4;i++){
			scbmList[i] = new EDGStringComboBoxModel();
			scbmList[i].setItems(comboBoxItems);
			comboxListBy[i] = new JComboBox(scbmList[i]);
			comboxListBy[i].setToolTipText("Select the fields you want diaplayed above.");
			panButtonTop.add(comboxListBy[i]);
		}
		// Index 6 is "*Game Data", so a plain List with the other combos unchanged shows every
		// game-data field.
		comboxListBy[3].setSelectedIndex(6);
		panButtonTop.add(butList);
		panButtonTop.add(butAnalize);
		butAnalize.addActionListener(lSymAction);

			butList.setToolTipText("Places the selected FIELDS on the LEFT from the selected Rnds BELOW into the Display Area ABOVE.");
			butList.addActionListener(lSymAction);
		panButtonBottom.add(butShowImage);
		butShowImage.addActionListener(lSymAction);
			butShowImage.setToolTipText("Show the image in the ABOVE selected Round.");
		panButtonBottom.add(butClear);
			butClear.setToolTipText("Clear the Text Area ABOVE.");
			butClear.addActionListener(lSymAction);
		panButtonBottom.add(butCpyToSchPd);
			butCpyToSchPd.addActionListener(lSymAction);
		panButtonBottom.add(butCommaToTab);
			butCommaToTab.addActionListener(lSymAction);
			butCpyToSchPd.setToolTipText("Converts all the Commas to Tabs for Spreadsheet Copy & Paste.");
		butSelectAll.setToolTipText("Selected all Rounds BELOW.");
		butSelectAll.addActionListener(lSymAction);
		panButtonBottom.add(butSelectAll);
		butRemoveSelection.setToolTipText("Remove the Selected Rounds BELOW.");
		butRemoveSelection.addActionListener(lSymAction);
		panButtonBottom.add(butRemoveSelection);


		lstRounds.setModel(slmRounds);
			lstRounds.setFont(new Font("MonoSpaced", Font.PLAIN, EC.lstFntSize));

			lstRounds.setBackground(EC.colorRndGreen);
			lstRounds.addMouseListener(aSymMouse);
			// Both lists share one selection listener, but it acts only on lstRounds; selections
			// in lstDisplay matter only to playSelectedRound.
			lstRounds.addListSelectionListener(lSymListSelection);
		lstDisplay.setModel(slmDisplay);
			lstDisplay.setFont(new Font("MonoSpaced", Font.PLAIN, EC.lstFntSize));
			lstDisplay.setBackground(EC.colorRndGreen);
			lstDisplay.addMouseListener(aSymMouse);
			lstDisplay.addListSelectionListener(lSymListSelection);
	}

	//------------------------------------------
	private void listItems() {
		D.d("listItems() ");
		boolean allGameItemsSelected=false;
		// Indexed by CSV field number. A "*" choice marks indices 6 to 99, and a field index of
		// 200 or more falls into the ArrayIndexOutOfBoundsException catch below.
		boolean[] fieldSelected = new boolean[200];
		int seqNbr=0;
		for (int i=0;i<4;i++){
			String s = (String)scbmList[i].getSelectedItem();
			if (s==null || s.length()==0) continue;
			if (s.charAt(0)=='*') {
				allGameItemsSelected=true;
				continue;
			}
			String theNbr = s.substring(0,1);
			if (theNbr.equals("BL")) continue;
			D.d("theNbr= "+ theNbr);
			try {seqNbr= Integer.parseInt(theNbr);
			} catch (NumberFormatException e) {
				D.d("RndExmPanel.listItems.NFE -" + theNbr+'-');
			}
			fieldSelected[seqNbr]= true;
		}
		if (allGameItemsSelected)
			for (int g=6;g<100;g++) fieldSelected[g]= true;

		// With nothing chosen, every round is used. Selecting them fires the selection listener,
		// which runs breakoutSelectedRound; the display built here then replaces that breakout.
		if (lstRounds.getSelectedIndices().length ==0)
			selectAllRounds();

		Object[] values= lstRounds.getSelectedValues();
		String[] ss =EC.getStringArrayFmObjArray(values);
		CSVLine[] csv = EC.getCSVArrayFmStringArray(ss,",");
		for (int r=0;r<csv.length;r++) D.d(r+" SN= "+ csv[r].item[0]);

		StringBuffer buf = new StringBuffer(20000);
		for (int j=0;j<csv.length;j++){
			try{

				// The serial number (item 0) is always written first, whatever the combos say. For
				// example, with "2-Title" and "*Game Data" chosen, the line "S1,n,t,q,r,p,g0,g1"
				// becomes "S1,t,g0,g1,".
				buf.append(csv[j].item[0]);
				buf.append(",");

				for (int f=1;f<csv[j].cnt;f++)
					if (fieldSelected[f]) {
						if (csv[j] == null || csv[j].item[f] == null) continue;
						buf.append(csv[j].item[f]);
						buf.append(",");
					}
			} catch (ArrayIndexOutOfBoundsException e) {
				D.d(" "+e);
				// ignore blank lines and others
			}
			// The newline is appended even after a caught exception, so each selected round still
			// yields one display line.
			buf.append("\n");
		}
		String[] sss = EC.getStringArrayFmRtnSeparatedString(buf.toString());
		if (sss.length>0) D.d("sss[0]= "+sss[0]);

		slmDisplay.setItems(sss);
		D.d("slmDisplay= "+slmDisplay.toString() );
		// This is cleared last because the selection change above may already have set it through
		// the breakout.
		singleRoundDisplay=false;
	}


	//------------------------------------------
	public void insertRounds(String[] serNbrs){
		// An empty array returns before serNbrs[0] is read.
		if (serNbrs.length==0) return;
D.d("insertRounds 0="+serNbrs[0]);
		for (int i=0;i<serNbrs.length;i++){
			Round round = EC.getRoundFmSerNbr(serNbrs[i]);
			// Each round is inserted at index 0, so the array order ends up reversed: inserting A,
			// B, C leaves C on top.
			slmRounds.add(0, round.toExmLine());
		}
		// Selecting the top line fires the selection listener, which shows the breakout of the
		// last inserted round.
		lstRounds.setSelectedIndex(0);
	}
	//------------------------------------------
	public void insertRounds(CSVLine[] csvSerNbr){
		if (csvSerNbr.length==0) return;
D.d("insertRounds 0="+csvSerNbr[0].toLine());
		for (int i=0;i<csvSerNbr.length;i++){
			Round round = EC.getRoundFmCSVLineOfRnds(csvSerNbr[i]);
			slmRounds.add(0, round.toExmLine());
		}
		lstRounds.setSelectedIndex(0);
	}
	//------------------------------------------
	private void clearTextArea() {
		D.d("clearTextArea   ");
		slmDisplay.clear();

	}



	//------------------------------------------
	private void selectAllRounds() {
		int[] all = new int[slmRounds.size()];
		for (int i=0;i<slmRounds.size();i++) all[i]=i;
		lstRounds.setSelectedIndices(all);
	}

	//------------------------------------------
	private void moveSelRndToAssmbPan() {
		D.d("REP.moveSelRndToAssmbPan()   ");

		int[] selIdx = lstRounds.getSelectedIndices();
		if (selIdx.length==0){
			smp.cp.cyletixDialog.setTextAndShow(
				"No line has been selected.");
			return;
		}
		// The indices are walked from the highest down, so removing one line does not shift the
		// indices of lines still to be handled.
		for (int i=selIdx.length-1;i>=0;i--){

			String s = (String)slmRounds.getElementAt(selIdx[i]);
			// The first 11 characters of each round line are taken as its serial number.
			String serNbr = s.substring(0,11);
			D.d(" serNbr=  "+serNbr);
			boolean success = smp.drp.moveRndToAssmbPanBySerNbr(serNbr);
			if (success) {
				// Only rounds that the download panel accepted are removed; each failure leaves
				// its line and shows its own dialog.
				slmRounds.removeElementAt(selIdx[i]);
			}
			else {
				smp.cp.cyletixDialog.setTextAndShow(
					"The Round, SerNbr \"" + serNbr + "\" Cound not be found on the Download Panel");
			}
		}

	}
	//------------------------------------------
	private void showImage() {
		D.d("showImage()   ");

		Object[] selected= lstRounds.getSelectedValues();
		int nbrOfLines = selected.length;
		String[] rounds= EC.getStringArrayFmObjArray(selected);
		CSVLine csv;
		// Every field of every selected round is searched for the "}P." marker. Each match opens
		// its own dialog, so a round with two marked fields opens two.
		for (int k=0;k<nbrOfLines;k++){
			csv = new CSVLine(rounds[k]);
			for (int i=0;i<csv.cnt;i++){
				if (csv.item[i]==null) continue;
				int pos= csv.item[i].indexOf("}P.");
				if (pos<0) continue;
				D.d(" pos=  "+pos);
				D.d("csv.item[i]  = "+ csv.item[i]);
				// The name runs from the marker to the first space, or to the end of the field if
				// there is none.
				String fileName = csv.item[i].substring(pos);
				D.d("  fileName= "+fileName);
				int posSpace= fileName.indexOf(" ");
				D.d("posSpace =  "+ posSpace);
				if (posSpace>0) {
					// fileName already starts at the marker, so cut from its start
					fileName=fileName.substring(0,posSpace);
				}
				D.d(" fileName=  -"+fileName+"-");
				String serNbr= csv.item[0];
				ImageDisplayDialog dialog = new ImageDisplayDialog(serNbr, fileName,csv);
				dialog.show();
			}
		}
	}
	//------------------------------------------
	private void selBelow() {
		D.d("selBelow()   ");
	}
	//------------------------------------------
	public void playSelectedRound(){
		D.d("REP.playSelectedRound()");
		if (!singleRoundDisplay){
			int n = lstDisplay.getSelectedIndices().length;
			// In list mode the serial number (item 0) of each selected display row is handed on as
			// a play line "Rnd,SerNbr", as Set.processNextLine reads it; with no rows selected
			// nothing is played.
			if (n >0){
				Object[] selected = lstDisplay.getSelectedValues();
				CSVLine [] csv = new CSVLine[n];
				String[] ss = new String[n];
				for (int i=0;i<n;i++) csv[i] = new CSVLine("Rnd," + new CSVLine((String)selected[i]).item[0]);
				smp.drp.playSelectedLns(csv);
				return;
			}
		}
		else {
			// In breakout mode only the first selected round in the master list is played, wrapped
			// as a one-line "Rnd,SerNbr" play list.
			int n= lstRounds.getSelectedIndex();
			if (n==-1) {
				smp.cp.cyletixDialog.setTextAndShow("Nothing is Selected.  Select a Round to be played.");
				return;
			}
			CSVLine [] csv = new CSVLine[1];
			csv[0] = new CSVLine("Rnd," + new CSVLine((String)slmRounds.getElementAt(n)).item[0]);
			smp.drp.playSelectedLns(csv);
		}
	}
	//------------------------------------------
	private void cpyToSchPd(){
		D.d("cpyToSchPd   ");

		// All display lines are joined with newlines into one block of text, and the view then
		// switches to that panel's tab.
		smp.spp.insertText(EC.getStringFromArray(slmDisplay.getItems(),"\n"));
		smp.tabpanMain.setSelectedComponent(smp.spp);
	}
	//------------------------------------------
	private void breakoutSelectedRound() {
		D.d("breakoutSelectedRound()   ");
		String s = (String)lstRounds.getSelectedValue();
		// A null value (the selection was cleared) or a line shorter than 5 characters leaves the
		// display as it is.
		if (s==null || s.length() <5) return;
		CSVLine csv = new CSVLine(s);
		StringBuffer buf = new StringBuffer(1000);
		for (int i=0;i<6;i++){
			buf.append(fldNames[i]);
			buf.append(csv.item[i]);
			buf.append("\n");
		}
		// The remaining items are numbered from 0 as game data. The padding keeps values aligned:
		// item 6 gives "Game Data 0     " and item 16 gives "Game Data 10    ".
		for (int i=6;i<csv.cnt;i++){
			buf.append("Game Data ");
			buf.append(i-6);
			if (i-6<10) buf.append("     ");
			else buf.append("    ");
			buf.append(csv.item[i]);
			buf.append("\n");
		}
		String[] sss = EC.getStringArrayFmRtnSeparatedString(buf.toString());
		slmDisplay.setItems(sss);
		singleRoundDisplay=true;
	}
	//------------------------------------------
	public void removeSelectedRounds() {
		D.d(" removeSelectedRounds() Top ");
		int[] selIdx = lstRounds.getSelectedIndices();
		int n =selIdx.length;
		if (n >0) { // If there are selected rounds, remove each in a loop
			// Removal runs from the highest index down so the earlier indices stay valid. Each
			// removal may change the selection and so refresh the breakout.
			for (int i=n-1;i>=0;i--) slmRounds.removeElementAt(selIdx[i]);
		}
		D.d(" removeSelectedRounds Bottom ");
	}
	private void analize(){
		D.d(" analize()  ");
		Object[] selected = lstRounds.getSelectedValues();
		StringBuffer buf = new StringBuffer();
		int nbrOfLines = selected.length;
		String[] ss = EC.getStringArrayFmObjArray(selected);

		CSVLine[] csv = EC.getCSVArrayFmStringArray(ss);
		// The serial numbers (item 0 of each selected line) are what decide the game grouping
		// below.
		String[] serNbrs = EC.getSingleStringFromCSVArray(csv,0);

		StringBuffer[]buff = new StringBuffer[26];
		int[] runningGameCount = new int[26];
		int[] gameBin = new int[26];
		int gameNbr;
		char c;
		for (int i=0;i<nbrOfLines;i++){
			// the 4th character of the serial number identifies the game
			c=serNbrs[i].charAt(3);
			// Letters A to Z map to bins 0 to 25; for example a serial "XYZB..." has 'B' at
			// position 3 and counts toward GameB.
			gameNbr = c-'A';
			gameBin[gameNbr]++;
			if (buff[gameNbr]==null) buff[gameNbr]=new StringBuffer();
			buff[gameNbr].append(ss[i]);
			buff[gameNbr].append('\n');
		}
		// The groups are written in letter order, each as a "GameX=   count" header followed by
		// its round lines, and the Analyze tab is then brought to the front.
		for (int i=0;i<26;i++)
			if (gameBin[i] >0){
				buf.append("Game");
				buf.append((char)(i+'A'));
				buf.append("=   ");
				buf.append(gameBin[i]);
				buf.append("\n");
				buf.append(buff[i]);
			}
		taAnalyze.setText(buf.toString());
		tpMain.setSelectedComponent(spAnalyze );

	}
	//------------------------------------------
	private  void commaToTab() {
		String[] ss = slmDisplay.getItems();
		// Every comma in every display line becomes a tab. The altered array is written back
		// through setItems so the list shows the change.
		for (int i=0;i<ss.length;i++)
			ss[i]=ss[i].replace(',','\t');

		slmDisplay.setItems(ss);

	}
	//------------------------------------------
	class SymMouse extends MouseAdapter{
		public void mouseClicked(MouseEvent event) {
			event.getSource();
		}
	}
	//------------------------------------------
	class SymListSelection implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent event) {
			Object object = event.getSource();
			if(object == lstRounds) breakoutSelectedRound();
		}
	}
	//------------------------------------------
	class SymAction implements ActionListener{
		/**
		 * The source is compared by identity with each button field, so only buttons that
		 * registered lSymAction in jbInit can reach these actions.
		 */
		public void actionPerformed(ActionEvent event){
			Object object = event.getSource();
			if (object == butList ) listItems();
			else if (object == butClear ) clearTextArea();
			else if (object == butSelectAll ) selectAllRounds();
			else if (object == butRemoveSelection ) removeSelectedRounds();
			else if (object == butBreakout ) breakoutSelectedRound();
			else if (object == butMoveToModPan ) moveSelRndToAssmbPan();
			else if (object == butShowImage ) showImage() ;
			else if (object == butCpyToSchPd) cpyToSchPd() ;
			else if (object == butPlayRound ) playSelectedRound() ;
			else if (object == butAnalize ) analize() ;
			else if (object == butCommaToTab ) commaToTab() ;
		}
	}

}

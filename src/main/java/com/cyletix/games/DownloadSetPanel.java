/*
 * Lets the user find Sets of rounds, list them, open one Set in detail and start play. Sets reach
 * the list through server queries. A query is built either from the serial numbers typed into
 * taLstSerNbr or from the node chosen in one of the six category trees that init builds. addItems
 * normalizes each reply line and appends it to slmSets as a display row. Detail Set opens a
 * SetDetailPanel tab for one Set, and the play actions hand a serial number or round lines to
 * cp.gp. When partOfSetMaker is true, extra buttons copy selected Sets or rounds into the Set
 * maker's Assemble and Sort tabs.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringComboBoxModel;
import com.cyletix.common.EDGStringListModel;
import com.cyletix.common.EDGStringTreeModel;
import com.cyletix.common.CyletixDialog;
import com.cyletix.common.GraphPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.tree.TreePath;

public class DownloadSetPanel extends DownloadPanel {

	/**
	 * Newline-separated serial numbers written into taLstSerNbr during construction, so a
	 * getBySerNbr call with the text area untouched looks up these ten Sets one by one.
	 */
	String theSerNbrOfDefaultSet = "PRA1_1076\nPRA1_1077\nPRA1_1082\nPRA1_1092\nPRA1_1095\nPRA1_1093\nPRA1_1131\nPRA1_1132\nPRA1_1134\nPRA1_0639";

	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	/**
	 * One action listener and one mouse listener are shared by every control registered in jbInit;
	 * the handlers tell controls apart by comparing the event source with each field.
	 */
	SymAction dspSymAction = new SymAction();
	SymMouse aSymMouse = new SymMouse();
	JButton butGetDetailsForSelectedSet = new JButton("Detail Set");
	JButton butDeleteSelection = new JButton("Delete Selection");
	JButton butPlaySet = new JButton("Play Set");
	JButton butPlayRnd = new JButton("Play Selected Rnds");

	JButton butGetSubSet = new JButton("Get Selected SubSet");
	JButton butDeleteTab = new JButton("Delete Selected Tab");

	/**
	 * These five buttons and the four combo boxes below are created only in the partOfSetMaker
	 * branch of jbInit and stay null otherwise, so their SymAction branches can only fire once
	 * that branch has run.
	 */
	JButton butReplaceSets;
	JButton butMoveSetsToAssmbTab;
	JButton butMoveSetsToSortTab;
	JButton butMoveRndsToToAsmbTab;
	JButton butMoveRndsToSortTab;

	/**
	 * Clicks on this label set the time of the selected rounds from the click's x position, so the
	 * times on offer run from 0 up to seven times the label's width.
	 */
	JLabel labTimeSet = new JLabel("01234567");

	EDGStringComboBoxModel scbmTypeRndSel = new EDGStringComboBoxModel();
	/**
	 * slmSets holds one display row per Set and backs lstSets; slmRnds backs lstRnds. jbInit
	 * replaces both with new models before attaching them, and those are the objects every other
	 * method reads and writes.
	 */
	EDGStringListModel slmSets = new EDGStringListModel();
	EDGStringListModel slmRnds = new EDGStringListModel();

	javax.swing.JScrollPane spViewSets = new javax.swing.JScrollPane();
	/**
	 * Both arrays are created and filled by init, one slot per category; they are null until init
	 * has run.
	 */
	JScrollPane[] spTrees;

	JList lstSets = new JList();

	ExamineSetPanel esp;
	/**
	 * Holds the graph most recently built by createGraphPanel, whichever detail tab asked for it.
	 */
	GraphPanel graphPanel;
	EDGStringTreeModel[] strngTreeModel;
	RndHeaderPanel rndHeaderPanel = new RndHeaderPanel();

	/**
	 * Category names used as root names of the trees and, for indexes 0 to 3, as tab titles and as
	 * the LDAP folder of each tree file. The array length (9) sizes the tree arrays in init, but
	 * init builds trees only for indexes 0 to 5 and renames roots 4 and 5.
	 */
	String[] categoryCode = { "ACSCode", "EdCode", "GeoCode", "TrivCode", "KeyWord", "Type", "Author", "Date", "Resource" };

	int[] displayField = { 1, 2, 3, 4, 5 };

	JComboBox comboxMoveSetsToAssmbTab;
	JComboBox comboxMoveSetsToSortTab;
	JComboBox comboxMoveRndsToAssmbTab;
	JComboBox comboxMoveRndsToSortTab;

// ***********************************************************************************************
// class SetDetailPanel
// ***********************************************************************************************
	class SetDetailPanel extends JTabbedPane {

		/**
		 * One Set's details, added as a tab of tabpanRndsAndSettings titled with the Set's serial
		 * number; the fields below are the views and list models of its inner tabs.
		 */
		JTextArea taSettings = new JTextArea();
		JTextArea taRawData = new JTextArea();

		JPanel panPlayList = new JPanel();
		JPanel panRnds = new JPanel();
		JPanel panWebPages = new JPanel();
		JPanel panInstPages = new JPanel();
		JPanel panTemp;
		/**
		 * Built once in the constructor from the serial number; every inner tab is filled from it
		 * and the history graph is made from it.
		 */
		Set theSelectedSet;

		JScrollPane spViewSettings = new JScrollPane();
		JScrollPane spViewPlayLns = new JScrollPane();
		JScrollPane spViewRnds = new JScrollPane();
		JScrollPane spViewSubSets = new JScrollPane();
		JScrollPane spViewWebPages = new JScrollPane();
		JScrollPane spViewInstPages = new JScrollPane();
		JScrollPane spViewRawData = new JScrollPane();

		JList lstOfPlayLns = new JList();
		JList lstOfRndInSet = new JList();
		JList lstOfSubSetsInSet = new JList();
		JList lstWebPages = new JList();
		JList lstInstPages = new JList();

		GraphPanel gp;

		/**
		 * Set to this panel itself so the inner mouse handler can remove and add tabs on it.
		 */
		JTabbedPane tpMain;

		JButton butTemp;

		EDGStringListModel slmPlayLnsForSelectedSet = new EDGStringListModel();
		EDGStringListModel slmRndForSelectedSet = new EDGStringListModel();
		EDGStringListModel slmSubSetsInSelectedSet = new EDGStringListModel();
		EDGStringListModel slmWebPagesForSelectedSet = new EDGStringListModel();
		EDGStringListModel slmInstPagesForSelectedSet = new EDGStringListModel();

		/**
		 * False until the History button is first clicked; it keeps the graph tab from being added
		 * a second time.
		 */
		boolean graphicPanelAdded;

// *****************************************************
//			 SetDetailPanel Constructor
// *****************************************************
		public SetDetailPanel(String aSetSerNbr) {

			tpMain = this;
			// The busy flag is set for the whole build and cleared at the end of the constructor;
			// an exception part way through would leave it set.
			cp.setBusy(true);
			// Attaches the three list models to their lists and every view to its scroll pane; the
			// lines below then fill those same models.
			setUpThePanels();

			// All the data shown in the inner tabs comes from this one object.
			theSelectedSet = new Set(cp, aSetSerNbr);

			String[] thePlayLines = theSelectedSet.getPlayLns();
			slmPlayLnsForSelectedSet.addElement(thePlayLines);

			D.d(" theSelectedSet.listOfRounds = " + EC.getStringFromArray(theSelectedSet.listOfRounds, "\n"));

			slmRndForSelectedSet.addElement(theSelectedSet.listOfRounds);

			String[] listOfSubSets = theSelectedSet.listOfsubsets;
			// A Set without subsets gets one message row instead, so the SubSets tab is never
			// blank.
			if (listOfSubSets == null) {
				slmSubSetsInSelectedSet.addElement("There are no Sub Sets in this Set");
			} else {
				slmSubSetsInSelectedSet.addElement(listOfSubSets);
			}

			slmWebPagesForSelectedSet.addElement(theSelectedSet.listOfWebPage);
			slmInstPagesForSelectedSet.addElement(theSelectedSet.listOfWebPage);
			lstWebPages.setModel(slmWebPagesForSelectedSet);
			lstInstPages.setModel(slmInstPagesForSelectedSet);

			String settings = theSelectedSet.getSettingDescriptions();
			taSettings.setText(settings);

			// The Set's raw server text is split on commas, and the fields go to
			// EC.placeNumberAndTextInFrontOfEachLineInAnArray with start 0 and the " - " separator
			// to form the Raw Data text.
			String[] ss = EC.getStringArrayFmString(theSelectedSet.setFromServer, ",");
			String theRawData = EC.placeNumberAndTextInFrontOfEachLineInAnArray(ss, 0, " - ");

			taRawData.setText(theRawData);

			// The add order fixes the tab indexes: Settings 0, PlayList 1, Rounds 2, SubSets 3.
			// playSelectedRnd checks for 2 and getSelectedSubSet for 3, so inserting a tab ahead
			// of these would break both.
			add(spViewSettings, "Settings");
			add(spViewPlayLns, "PlayList");
			add(spViewRnds, "Rounds");
			add(spViewSubSets, "SubSets");

			add(spViewWebPages, "Web Pages");
			add(spViewInstPages, "Instruction Pages");

			add(spViewRawData, "Raw Data");

			// This graph is kept in gp but never added to a tab; the button handler builds a new
			// one when it is clicked.
			gp = createGraphPanel(theSelectedSet);

// the History tab only shows a button until the user asks for the graph
			panTemp = new JPanel();
			butTemp = new JButton("Click here to download the Set Play History");
			panTemp.setBackground(Color.green);

			panTemp.add(butTemp);
			add(panTemp, "History");

			// The same listener goes on the button and on this tabbed pane, but only clicks whose
			// source is the button do anything.
			SymMouse tabSymMouse = new SymMouse();

			butTemp.addMouseListener(tabSymMouse);
			this.addMouseListener(tabSymMouse);
			cp.setBusy(false);
		}

// ***********************************************
// 			class SymMouse
// ***********************************************
		class SymMouse extends MouseAdapter {

			/**
			 * On the first button click the placeholder tab is removed, a new graph is built,
			 * appended as the last tab and selected, all under the busy flag; the flag
			 * graphicPanelAdded makes any later call do nothing.
			 */
			public void mouseClicked(MouseEvent event) {
				Object object = event.getSource();

				if (object == butTemp) {
					if (!graphicPanelAdded) {
						cp.setBusy(true);
						tpMain.remove(panTemp);
						gp = createGraphPanel(theSelectedSet);

						tpMain.add(gp, "Set Play History");
						tpMain.setSelectedComponent(gp);

						graphicPanelAdded = true;
						cp.setBusy(false);
					}
				}
			}
		}

// ********************************************************************************************************************
// ********************************************************************************************************************
		private void setUpThePanels() {
			// Four of the seven scroll panes get an always-visible vertical bar, opacity and a 300
			// pixel preferred height; the play list and the two page lists keep the defaults. A
			// preferred width of 0 leaves the width to the layout.
			spViewRnds.setVerticalScrollBarPolicy(
					javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			spViewSubSets.setVerticalScrollBarPolicy(
					javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			spViewSettings.setVerticalScrollBarPolicy(
					javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			spViewRawData.setVerticalScrollBarPolicy(
					javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

			spViewRnds.setOpaque(true);
			spViewSubSets.setOpaque(true);
			spViewSettings.setOpaque(true);
			spViewRawData.setOpaque(true);

			spViewRnds.setPreferredSize(new Dimension(0, 300));
			spViewSubSets.setPreferredSize(new Dimension(0, 300));
			spViewSettings.setPreferredSize(new Dimension(0, 300));
			spViewRawData.setPreferredSize(new Dimension(0, 300));

			lstOfRndInSet.setModel(slmRndForSelectedSet);
			lstOfPlayLns.setModel(slmPlayLnsForSelectedSet);
			lstOfSubSetsInSet.setModel(slmSubSetsInSelectedSet);

			// Each view is placed in its pane's viewport so it scrolls inside the pane.
			spViewSettings.getViewport().add(taSettings);
			spViewPlayLns.getViewport().add(lstOfPlayLns);
			spViewRnds.getViewport().add(lstOfRndInSet);
			spViewSubSets.getViewport().add(lstOfSubSetsInSet);

			spViewWebPages.getViewport().add(lstWebPages);
			spViewInstPages.getViewport().add(lstInstPages);

			spViewRawData.getViewport().add(taRawData);
			D.d(" setUpThePanels() Bottom ");
		}

// ********************************************************************************************************************
// Builds a CSVLine for every selected round and plays them.
// ********************************************************************************************************************
		public void getSelectedRnd() {
			D.d(" getSelectedRnd() = ");
			// getSelectedValues gives the selected rows in ascending index order; with nothing
			// selected, both arrays built here are empty.
			Object[] obj = lstOfRndInSet.getSelectedValues();
			String[] ss = new String[obj.length];
			for (int i = 0; i < obj.length; i++) {
				ss[i] = (String) obj[i];
			}

			CSVLine[] csv = EC.getCSVArrayFmStringArray(ss);
			playSelectedLns(csv);
		}

	}
// ***********************************************************************************************
// *                      Download Set Panel Methods
// ***********************************************************************************************

// ***********************************************************************************************
// DownloadSetPanel Constructor for CP
// ***********************************************************************************************
	public DownloadSetPanel(ControlPanel aControlPanel) {
		// Java runs the parent constructor and then this class's field initializers before the
		// next statement, so the inherited panels and the buttons declared above all exist when
		// jbInit runs.
		super(aControlPanel);
		DownloadSetPanel();
	}

// ***********************************************************************************************
// DownloadSetPanel Constructor for SMP
// ***********************************************************************************************
	public DownloadSetPanel(SetMakerPanel aSetMakerPanel) {
		// Same sequence as the other constructor; which extra buttons jbInit adds depends on
		// partOfSetMaker, not on which constructor was used.
		super(aSetMakerPanel);
		DownloadSetPanel();
	}

// ***********************************************************************************************
// DownloadSetPanel  DownloadSetPanel()
// ***********************************************************************************************
	private void DownloadSetPanel() { // shared set up for both Constructors
		// An exception from jbInit is printed and swallowed, so construction still finishes with
		// whatever part of the layout was built before it.
		try {
			jbInit();
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		helpTopic = "Other/DownloadSetPanelHelp.html";
		// Preloads the default serial numbers so the text area is not empty when the panel first
		// appears.
		taLstSerNbr.setText(theSerNbrOfDefaultSet);
	}

// ***********************************************************************************************
// jbInit for DownloadSetPanel
// ***********************************************************************************************
	private void jbInit() throws Exception {

// **************************************************

		panBottomMain.setLayout(new GridLayout(1, 1));
		panBottomMain.setBackground(Color.red);

		panBottomMain.add(spltpanRndAndSetDisplay);
		// In a vertical split the "left" component is the top one and the "right" component the
		// bottom one.
		spltpanRndAndSetDisplay.setOrientation(JSplitPane.VERTICAL_SPLIT);
		// This only sets the remembered previous divider position, not where the divider is now.
		spltpanRndAndSetDisplay.setLastDividerLocation(400);

		spltpanRndAndSetDisplay.add(panSetsX, "left");

		spltpanRndAndSetDisplay.add(panRndsX, "right");
		spltpanRndAndSetDisplay.add(panDetailRounds, "right");

		panDetailRounds.setLayout(new BorderLayout());
		panDetailRounds.add(panButForDetailRounds, "North");
		panButForDetailRounds.setLayout(new FlowLayout(FlowLayout.LEFT));

		panDetailRounds.add(tabpanRndsAndSettings, "Center");
		spltpanRndAndSetDisplay.setBounds(new Rectangle(2, 216,
				512, 255));

		panSetsX.setBackground(Color.lightGray);
		panSetsX.setLayout(borderLayout1);
		panRndsX.setBackground(Color.cyan);
		panRndsX.setLayout(borderLayout2);
		// With a null layout, components in these two panels need explicit bounds to show.
		panRndTop.setLayout(null);
		panRndMain.setLayout(null);
		panTopLeft.setLayout(new GridLayout(3, 1));

		String[] ss = { "ListedOrder", "Random", "HardToEasy", "EasyToHard", "Adaptive" };
		// The five round-ordering names become the items of scbmTypeRndSel, in this order.
		scbmTypeRndSel.setItems(ss);

		rndHeaderPanel.init(slmRnds, EC.fldName, EC.fldlength,
				EC.alignment);
		spViewSets.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		spViewSets.setOpaque(true);

		panSetsX.add(spViewSets, "Center");
		// Multiple interval selection lets the user pick any mix of rows, which the delete, move
		// and select-all actions work on.
		lstSets.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		spViewSets.getViewport().add(lstSets);
		spViewSets.setPreferredSize(new Dimension(0, 300));
		lstSets.setBackground(new Color(255, 210, 233));
		// A monospaced font keeps the padded columns, sized by EC.fldlength, lined up under
		// headerPanel, which is set up with the same field lengths and alignment.
		lstSets.setFont(new Font("MonoSpaced", Font.PLAIN, 12));

		headerPanel.init(slm, EC.fldName,
				EC.fldlength, EC.alignment);
		// Minimum, preferred and current size are all set to one 18-pixel row as wide as the game
		// area, so layouts neither grow nor shrink the header.
		headerPanel.setMinimumSize(new Dimension(EC.gameWidth, 18));
		headerPanel.setPreferredSize(new Dimension(EC.gameWidth, 18));
		headerPanel.setSize(new Dimension(EC.gameWidth, 18));
		panSetsX.add(headerPanel, java.awt.BorderLayout.NORTH);

// *****Rounds Panel
		panBottomMain.add(rndHeaderPanel);
		rndHeaderPanel.init(slmRnds, EC.fldName, EC.fldlength, EC.alignment);
		rndHeaderPanel.setSize(new Dimension(EC.gameWidth, 18));
		rndHeaderPanel.setMinimumSize(new Dimension(EC.gameWidth, 18));
		rndHeaderPanel.setPreferredSize(new Dimension(EC.gameWidth, 18));
		panRndsX.add(rndHeaderPanel, BorderLayout.NORTH);

// **************************************************

// Additional Initialization of Event Handlers
		butGetDetailsForSelectedSet.setBackground(new Color(255, 155, 205));
		butGetDetailsForSelectedSet.setFont(new Font("Dialog", Font.BOLD, 12));
		butDeleteSelection.setBackground(Color.magenta);
		butDeleteSelection.setFont(new Font("Dialog", Font.BOLD, 12));

		// Each button added here reports to the shared dspSymAction listener.
		panButtons.add(butGetDetailsForSelectedSet);
		panButtons.add(butSelAll);
		butGetDetailsForSelectedSet.addActionListener(dspSymAction);

		panButtons.add(butSelAll);
		butSelAll.addActionListener(dspSymAction);

		panButtons.add(butDeleteSelection);
		butDeleteSelection.addActionListener(dspSymAction);

		panButtons.add(butPlaySet);
		butPlaySet.addActionListener(dspSymAction);

		panButtons.add(butPlayRnd);
		panButtons.add(butGetSubSet);

		butPlayRnd.addActionListener(dspSymAction);
		butGetSubSet.addActionListener(dspSymAction);

		butPlaySet.setBackground(Color.magenta);
		butPlayRnd.setBackground(Color.green);
		butGetSubSet.setBackground(Color.green);
		lstSets.setBackground(EC.colorSetRed);

		slmSets = new EDGStringListModel();
		lstSets.setModel(slmSets);

		slmRnds = new EDGStringListModel();
		lstRnds.setModel(slmRnds);

		// The Set maker controls below are built only when this panel is part of the Set maker,
		// and their handlers work through smp.
		if (partOfSetMaker) {

			butReplaceSets = new JButton("ReplaceSetsInAssbTab");
			panButtons.add(butReplaceSets);

			butReplaceSets.addActionListener(dspSymAction);
			butReplaceSets.setToolTipText("Replaces the Sets in Assemble Tab with the selected Sets");

			butMoveSetsToAssmbTab = new JButton("Move Sets to Assmble Tab");
			panButtons.add(butMoveSetsToAssmbTab);
			butMoveSetsToAssmbTab.addActionListener(dspSymAction);

			// All four combo boxes share the single scbmLtrsAtoZ model. A Swing combo box keeps
			// its selection in its model, so choosing an entry in one changes the selected index
			// read from all four.
			comboxMoveSetsToAssmbTab = new JComboBox();
			panButtons.add(comboxMoveSetsToAssmbTab);
			comboxMoveSetsToAssmbTab.setModel(scbmLtrsAtoZ);
			comboxMoveSetsToAssmbTab.setSelectedIndex(0);

			butMoveSetsToSortTab = new JButton("Move Sets To Sort Tab");
			panButtons.add(butMoveSetsToSortTab);
			butMoveSetsToSortTab.addActionListener(dspSymAction);

			comboxMoveSetsToSortTab = new JComboBox();
			panButtons.add(comboxMoveSetsToSortTab);
			comboxMoveSetsToSortTab.setModel(scbmLtrsAtoZ);
			comboxMoveSetsToSortTab.setSelectedIndex(0);

			// Adding butPlayRnd here moves it out of panButtons, because a Swing component can
			// have only one parent.
			panButForDetailRounds.add(butPlayRnd);

			panButForDetailRounds.add(butDeleteTab);
			butDeleteTab.addActionListener(dspSymAction);

			butMoveRndsToToAsmbTab = new JButton("Move Rnds To Assemble Tab");
			panButForDetailRounds.add(butMoveRndsToToAsmbTab);
			butMoveRndsToToAsmbTab.addActionListener(dspSymAction);

			comboxMoveRndsToAssmbTab = new JComboBox();
			panButForDetailRounds.add(comboxMoveRndsToAssmbTab);
			comboxMoveRndsToAssmbTab.setModel(scbmLtrsAtoZ);
			comboxMoveRndsToAssmbTab.setSelectedIndex(0);

			butMoveRndsToSortTab = new JButton("Move Rnds To Sort Tab");
			panButForDetailRounds.add(butMoveRndsToSortTab);
			butMoveRndsToSortTab.addActionListener(dspSymAction);

			comboxMoveRndsToSortTab = new JComboBox();

			panButForDetailRounds.add(comboxMoveRndsToSortTab);
			comboxMoveRndsToSortTab.setModel(scbmLtrsAtoZ);
			comboxMoveRndsToSortTab.setSelectedIndex(0);

		}

		// Only the label needs the mouse listener; its handler reads the click's x position.
		labTimeSet.addMouseListener(aSymMouse);

	}

// ********************************************************************************************************************
//  DownloadSetPanel  init(ControlPanel cp)
// ********************************************************************************************************************
	public void init(ControlPanel cp) {

		// Must run before downloadSelection or updateTree, which index jTree and strngTreeModel.
		// The busy flag brackets the tree building and the file reads.
		this.cp = cp;
		cp.setBusy(true);

		catCnt = categoryCode.length;
		spTrees = new JScrollPane[catCnt];
		jTree = new JTree[catCnt];
		strngTreeModel = new EDGStringTreeModel[catCnt];
		tsl = new SymTreeSelection[catCnt];
		String theFile = null;
		String[] setList;

		// Trees 0 to 5 each get a scroll pane added as a new tab, a selection listener that knows
		// its own index, and a model whose root is named from categoryCode. setTitleAt(i) works
		// because tab i was added earlier in the same pass.
		for (int i = 0; i < 6; i++) {
			spTrees[i] = new JScrollPane();
			tabPanTrees.add(spTrees[i]);
			jTree[i] = new JTree();

			tsl[i] = new SymTreeSelection(i);
			jTree[i].addTreeSelectionListener(tsl[i]);
			spTrees[i].getViewport().add(jTree[i]);
			jTree[i].setBounds(0, 0, 490, 92);
			strngTreeModel[i] = new EDGStringTreeModel();
			strngTreeModel[i].setRootName(categoryCode[i]);
			jTree[i].setModel(strngTreeModel[i]);

			if(i<4) {
				tabPanTrees.setTitleAt(i, categoryCode[i]);
				// Only the four LDAP categories load their file inside the loop: for i = 1 the
				// file read is LDAP/EdCode/treeS.txt, split into one tree item per line.
				theFile = EC.getTextFile("LDAP/"+categoryCode[i]+ "/" + "treeS.txt");
				setList = EC.getStringArrayFmString(theFile, "\n");
				strngTreeModel[i].setItems(setList);
			}
			
		}
		// The panel opens on the ByDate tab.
		tabPanTrees.setSelectedIndex(5);
		
		// Trees 4 and 5 get new root names and tab titles here, replacing KeyWord and Type from
		// categoryCode.
		strngTreeModel[4].setRootName("ByGameMaster");
		tabPanTrees.setTitleAt(4, "ByGameMaster");
		theFile = EC.getTextFile("Sets/ByGM/treeS.txt");
		setList = EC.getStringArrayFmString(theFile, "\n");
		strngTreeModel[4].setItems(setList);

		strngTreeModel[5].setRootName("ByDate");
		tabPanTrees.setTitleAt(5, "ByDate");
		theFile = EC.getTextFile("Sets/ByDate/treeS.txt");
		setList = EC.getStringArrayFmString(theFile, "\n");
		// When the ByDate file gives null, that tree keeps only its root.
		if (setList != null) {
			strngTreeModel[5].setItems(setList);
		}
		
		hasBeenInited = true;
		cp.setBusy(false);
	}

	// Selecting a tree's root reloads that tree from the file init read it from.
	void updateTree(int nbr) {
		// Indexes above 5 leave every tree unchanged.
		if (nbr < 4)
			strngTreeModel[nbr].setItems(EC.getTextFile("LDAP/" + categoryCode[nbr] + "/treeS.txt"));
		else if (nbr == 4)
			strngTreeModel[4].setItems(EC.getTextFile("Sets/ByGM/treeS.txt"));
		else if (nbr == 5)
			strngTreeModel[5].setItems(EC.getTextFile("Sets/ByDate/treeS.txt"));
	}

// ********************************************************************************************************************
// 											resize for DownloadSetPanel
// ********************************************************************************************************************
	public void resize() {

		// The parent lays out its own parts first. The split pane then fills the full game width
		// from y = top down to the bottom: with gameHeight 600 and top 120 it gets a height of
		// 480.
		super.resize();

		spltpanRndAndSetDisplay.setBounds(0, top, EC.gameWidth,
				EC.gameHeight - top - 0);
	}

// ********************************************************************************************************************
// Reads the sets.csv of a local '/' separated path and, if asked, of all its sub directories.
// ********************************************************************************************************************
	private String downloadSelection(String filePath, boolean andDecendents) {

		// Builds the result depth first. This folder's sets.csv text comes first, then each sub
		// directory under EC.basePath is handled the same way with its own sub directories.
		// File.list gives no sorted order, so the order of sub directories is not fixed.
		StringBuffer buf = new StringBuffer();

		String listOfSets = EC.getTextFile(filePath +
				"sets.csv");
		buf.append(listOfSets);

		if (andDecendents) {

			File dir = new File(EC.basePath + filePath);

			// Checking isDirectory first keeps dir.list from being called on a missing path, where
			// it would return null.
			if (dir.isDirectory()) {
				String[] list = dir.list();

				for (int i = 0; i < list.length; i++) {
					File f = new File(EC.basePath + filePath + "/" + list[i]);

					if (f.isDirectory()) {
						buf.append(downloadSelection(filePath + "/" + list[i], andDecendents));
					}
				}
			}
		}
		return buf.toString();
	}

// ********************************************************************************************************************
// overrides the one in DownloadPanel
// ********************************************************************************************************************
	public void downloadSelection(boolean andDecendents) {

		// The selected tree tab decides how the query is built, and the lines in the reply are
		// appended to the Set list by addItems. The busy flag is cleared at the end.
		cp.setBusy(true);

		TreePath tp;
		int tabNbr = 0;

		tabNbr = tabPanTrees.getSelectedIndex();
// tab 4 is the gameMaster tree, tab 5 the date tree
		switch (tabNbr) {

			case 4:
				addItems(getByGameMaster(tabNbr, andDecendents));
				break;

			case 5:

				addItems(getByDate(tabNbr, andDecendents));
				break;

			default:
				// Tabs 0 to 3 are the LDAP category trees.
				tp = jTree[tabNbr].getSelectionPath();

				// This path clears the busy flag itself because it returns; every other branch
				// leaves through break and reaches the setBusy(false) below.
				if (tp == null) {
					cp.setBusy(false);
					cp.cyletixDialog.setTextAndShow("No line is selected.");
					return;
				}

				int cnt = tp.getPathCount();
				Object[] path = tp.getPath();

				// Only a node whose label ends in "]" names Sets, and a request for descendants is
				// refused here; both cases show the dialog and add nothing.
				if (andDecendents || !path[cnt - 1].toString().endsWith("]")) {
					CyletixDialog cyletixDialog = new CyletixDialog();
					cyletixDialog.setTextAndShow("Only the items with a \"[ ]\" have Sets.  You selected an item without a \"[ ]\".");
					break;
				}
				// Only the first two characters of each label below the root are used. Example: on
				// tab 0, nodes "12 Foo" then "34 Bar [3]" give "ACSCode//12/34".
				StringBuffer buf = new StringBuffer(categoryCode[tabNbr] + "/");

				try {
					for (int i = 1; i < cnt; i++) {
						buf.append("/" + path[i].toString().substring(0, 2));
					}
				} catch (ArrayIndexOutOfBoundsException e) {
					D.d("***ArrayIndexOutOfBoundsException=" + e + "\n" + buf.toString());
				}
				// andDecendents can only be false here, since true was refused above.
				addItems(getSelection("LDAP", buf.toString(), andDecendents, ""));
				break;
		}

		cp.setBusy(false);
	}

// ********************************************************************************************************************
//  DownloadSetPanel  getSelelectedSets()
// ********************************************************************************************************************
	public String[] getSelelectedSets() {
		// Returns null only when the list has no rows; with rows but none selected it returns an
		// empty array.
		if (slmSets.getItems().length == 0) {return null;}

		Object[] obj = lstSets.getSelectedValues();
		int n = obj.length;
		String[] ss = new String[n];
		for(int i=0; i<n; i++) {
			ss[i] = (String) obj[i];
		}
		return ss;
	}

// ********************************************************************************************************************
// Asks the server for the Set lines that match the grade range and the selected path.
// ********************************************************************************************************************
	private String getSelection(String type, String theFilePath, boolean andDecendents, String dataBase) {
		// Off the net no request is made and an empty string is returned. Otherwise the request is
		// one comma-joined line: low grade, high grade, type, path and the descendants flag, as in
		// "lo,hi,LDAP,path,false", sent as GetSetLines.
		if (EC.onNet) {
			String filePath = removeCnt(theFilePath);
			StringBuffer buf = new StringBuffer();

// grade range
			buf.append(EC.zeroLeftFill(
					((String) scbmLoGrade.getSelectedItem()) + "." + tfLoGd.getText(), 2));

			buf.append(","+EC.zeroLeftFill(
					((String) scbmHiGrade.getSelectedItem()) + "." + tfHiGd.getText(), 2));

			buf.append(","+type);

// the fileName
			buf.append(","+filePath);

			buf.append(","+andDecendents);

			D.d("buf  = " + buf.toString());

			String result = EC.getTextFromServer("GetSetLines", buf.toString());
			D.d("result=   " + result);

			// Any reply under 30 characters is treated as having no Sets.
			if (result.length() < 30) {

// no error message. Probably was no results from the server query.
				return "";
			}

			// Adding 7 skips the "Result=" marker itself. The first line after it goes to stats
			// and the rest is returned: a reply ending "Result=5 sets\nA\nB" sets stats to "5
			// sets" and returns "A\nB". With no newline after the marker, an empty string is
			// returned.
			result = result.substring(result.indexOf("Result=") + 7);
			int pos = result.indexOf("\n");
			if (pos > -1) {
				stats = result.substring(0, pos);

				return result.substring(pos + 1);
			}
		}
		return "";
	}


// ********************************************************************************************************************
// Gets the Sets for the node selected in the ByDate tree.
// ********************************************************************************************************************
	private String getByDate(int n, boolean andDecendents) {

		// Joins the labels below the root with "/", dropping any trailing "*": root, then "A*",
		// then "B" gives "/A/B". That path is queried with type Date. With no selection an empty
		// string is returned.
		D.d(" getByDate()  ");
		TreePath tp = null;

		StringBuffer buf = new StringBuffer();

		tp = jTree[n].getSelectionPath();

		D.d("  tp= " + tp);

		if(tp != null) {

			int cnt = tp.getPathCount();
			Object[] path = tp.getPath();

// skip the root node
			for (int i = 1; i < cnt; i++) {

				String next = path[i].toString();

				if (next.endsWith("*")) {
					next = next.substring(0, next.length() - 1);
				}

				buf.append("/" + next);
			}

			D.d("getByDate.buf.toString() A=  " + buf.toString());

			String filePath = removeCnt(buf.toString());
			D.d("getByDate.buf.toString() B=  " + buf.toString());

			String testResults = getSelection("Date", filePath, andDecendents, "");
			D.d("  testResults= " + testResults);

			return getSelection("Date", filePath, andDecendents, "");
		}

		return "";
	}

// ********************************************************************************************************************
//  DownloadSetPanel  getByGameMaster()
// ********************************************************************************************************************
	private String getByGameMaster(int n, boolean andDecendents) {

		// Expects the selection to be at or below an author node whose label is a first name, a
		// space, a last name, one more character, then "-" and the code.
		TreePath tp = null;

		tp = jTree[n].getSelectionPath();
		StringBuffer buf = new StringBuffer();

		if (tp != null) {
			Object[] path = tp.getPath();

			// Example: "Ab Cd -X1" has "-" at index 6 and its first space at index 2, so iCode is
			// "X1", firstName "Ab" and lastName substring(3, 5) = "Cd", giving "Cd.Ab.X1".
			String authorName = path[1].toString();
			int leftBracket = authorName.indexOf("-");

// the iCode is everything after the '-'
			String iCode = authorName.substring(leftBracket + 1);

			int spaceChar = authorName.indexOf(" ");
			String firstName = authorName.substring(0, spaceChar);

			String lastName = authorName.substring(spaceChar + 1, leftBracket - 1);

			buf.append(lastName + "." + firstName + "." + iCode);

			// Nodes below the author are appended as "/label" with any trailing "*" removed: a
			// child "Q*" turns "Cd.Ab.X1" into "Cd.Ab.X1/Q".
			for (int i = 2; i < path.length; i++) {

				String theNextNode = path[i].toString();

				if (theNextNode.endsWith("*")) {
					theNextNode = theNextNode.substring(0, theNextNode.length() - 1);
				}
				buf.append("/" + theNextNode);
			}
			return getSelection("GM", buf.toString(), andDecendents, "");
		}
		return "";
	}

// ********************************************************************************************************************
//  DownloadSetPanel  addItems(String theStringFromServer)
// ********************************************************************************************************************
	private void addItems(String theStringFromServer) {

		// Each reply line becomes a CSVLine with at least two fields, since field 1 is read. It is
		// normalized so field 0 is "Set", rendered with EC.fldlength and EC.alignment, and
		// appended to slmSets.
		D.d(" addItems  " + theStringFromServer);
		CSVLine[] csv = EC.getCSVArrayFmRtnSeparatedString(theStringFromServer);

		int titleSpacing = EC.setFldlength[4];

		for (int i = 0; i < csv.length; i++) {

			D.d("A csv[i]  " + csv[i]);

// drop a "set" found in the second field
			if (csv[i].item[1].equalsIgnoreCase("set")) {
				csv[i].removeAnItem(1);
			}

// make sure the line starts with "Set"
			if (!csv[i].item[0].equalsIgnoreCase("set")) {
				csv[i].addFld("Set", 0);
			}

			D.d("B csv[i]=  " + csv[i].toLine());

// Title
			String title = "A title";
			try {
				title = csv[i].item[6];
			} catch (ArrayIndexOutOfBoundsException e) {
				D.d(" e  " + e);
			}

			D.d(" title=  " + title);

			String aLine = EC.convertFmCSVToDisplayLine(csv[i], 0, EC.fldlength, EC.alignment);

			// setSelectedIndex replaces the selection on each pass, so after the loop only the
			// last added row is selected; loadSetBySerNbrAndPlay relies on the newest row being
			// last.
			slmSets.addElement(aLine);
			slmSets.lastElement();
			int n = slmSets.getSize() - 1;
			lstSets.setSelectedIndex(n);
		}

	}

// ********************************************************************************************************************
// DownloadSetPanel  createGraphPanel(Set aSet)
// ********************************************************************************************************************
	private GraphPanel createGraphPanel(Set aSet) {

		// Builds a graph for the Set's serial number with includesPlayerData off, adds only that
		// Set's data, and also stores the graph in the graphPanel field.
		D.d("DLS createGraphPanel Set= " + aSet.setSerNbr);

		String setSerNbr = aSet.setSerNbr;
		aSet.getListOfRndSerNbrs();

		graphPanel = new GraphPanel(setSerNbr,0,100);
		graphPanel.includesPlayerData = false;

		graphPanel.addSetData(setSerNbr, null, null, null);
		return graphPanel;

	}

// ********************************************************************************************************************
// 								DownloadSetPanel  loadSetBySerNbrAndPlay
// ********************************************************************************************************************
	public void loadSetBySerNbrAndPlay(String aSetSerNbr) {

		// Replacing the text means getBySerNbr fetches only this Set, and its row lands last. If
		// the server finds nothing, the selection falls on whatever row was already last, or on
		// none in an empty list, where playSelectedSet shows its dialog.
		taLstSerNbr.setText(aSetSerNbr);
		getBySerNbr();

		lstSets.setSelectedIndex(slmSets.getSize() - 1);

		playSelectedSet();
	}

// ********************************************************************************************************************
// Looks up each serial number in taLstSerNbr on the server and adds the Sets found.
// ********************************************************************************************************************
	public void getBySerNbr() {

		// Each line of the text area is a separate GetSetLinesFromDB request, so ten serial
		// numbers mean ten round trips; rows are added in the order of the lines.
		String s = taLstSerNbr.getText();

		String[] ss = EC.getStringArrayFmRtnSeparatedString(s);
		for (int i = 0; i < ss.length; i++) {
			String sets = EC.getTextFromServer("GetSetLinesFromDB",ss[i]);

			// An empty reply means the serial number was not found; the dialog call is wrapped
			// because cp.cyletixDialog may be null.
			if (sets.length() == 0) {
				try {
					cp.cyletixDialog.setTextAndShow("Set Serial Number:" + ss[i] + " could not be found on the server.");
				} catch (NullPointerException e) {
					D.d("NPE  = " + sets);
				}
			} else {
				addItems(sets);
			}
		}
	}

// ********************************************************************************************************************
// similar to getBySerNbr(), but sends all the Serial Nbrs in one request
// ********************************************************************************************************************
	public void procSerNbrs(String s) {

		// Trims the input and turns line breaks into commas, so "A\nB\n" becomes "A,B". One
		// request is sent, and an empty reply reports the whole input as not found.
		String snn = s.trim().replace('\n', ',');
		String sets = EC.getTextFromServer("GetSetLinesFromDB",snn);

		if (sets.length() == 0) {
			try {
				cp.cyletixDialog.setTextAndShow("Set Serial Number:" + s + " could not be found on the server.");
			} catch (NullPointerException e) {
				D.d("NPE  = " + sets);
			}
		} else {
			addItems(sets);
		}
	}

// ********************************************************************************************************************
// copies the selected Set lines to the top of the Assemble Tab
// ********************************************************************************************************************
	private void moveSetToAssmbTab() {

		// Inserts the selected display rows at position 0 of smp.sap, keeping their list order;
		// this only works when the panel is part of the Set maker, since it goes through smp.
		String[] ss;
		Object[] obj;
		obj = lstSets.getSelectedValues();
		int theNbrOflines = obj.length;

		if (theNbrOflines != 0) {
			ss = new String[theNbrOflines];
			for (int i = 0; i < theNbrOflines; i++) {
				ss[i] = obj[i].toString();
			}
			smp.sap.insertLines(ss, 0);
		} else {
			smp.cp.cyletixDialog.setTextAndShow("No Set Lines have been selected.");
		}
	}

// ********************************************************************************************************************
// same as move to SAP except the Assemble Tab is cleared out first
// ********************************************************************************************************************
	private void replaceSetsInAssmbTab() {

		// The clearing comes first, so when no rows are selected the Assemble tab is left empty
		// and the no-selection dialog shows.
		smp.sap.rdp.selectAllLines();
		smp.sap.rdp.deleteSelectedLines();
		moveSetToAssmbTab();
	}

// ********************************************************************************************************************
// playSelectedRnd
//
// ********************************************************************************************************************
	private void playSelectedRnd() {

		int n = tabpanRndsAndSettings.getTabCount();
		if (n == 0) {
			cp.cyletixDialog.setTextAndShow("You need to Detail a \"Set\" first.");
			return;
		}

		try {
			n = tabpanRndsAndSettings.getSelectedIndex();
		} catch (Exception e) {
			cp.cyletixDialog.setTextAndShow("You need to select a Set Detail Tab and then a Round from the Rounds Tab.");
			return;
		}

		// Tabs added by the Detail Set action are SetDetailPanels, which this cast expects.
		SetDetailPanel sdp = (SetDetailPanel) tabpanRndsAndSettings.getSelectedComponent();
		n = sdp.getSelectedIndex();
		// Index 2 is the "Rounds" tab, the third tab added in the SetDetailPanel constructor;
		// rounds can only be played from there.
		if (n != 2) {
			cp.cyletixDialog.setTextAndShow("You need to select a Round from the \"Rounds\" Tab.");
			return;
		}
		int[] rndNbrs = sdp.lstOfRndInSet.getSelectedIndices();
		int nbrOfRnds = rndNbrs.length;

		if (nbrOfRnds == 0) {
			cp.cyletixDialog.setTextAndShow("You need to select a Round from the \"Rounds\" Tab.");
			return;
		}

		// Round rows are ";"-separated lines and are parsed as such into the list that the game
		// panel plays.
		CSVLine[] csvv = new CSVLine[nbrOfRnds];

		for (int i = 0; i < nbrOfRnds; i++) {
			String s = (String) sdp.slmRndForSelectedSet.get(rndNbrs[i]);
			csvv[i] = new CSVLine(s,";");
		}

// playing a rnd (at least one) is the same as playing a Set but with only those Rounds

		if (cp.pp == null) {
			cp.cyletixDialog.setTextAndShow("You have not yet registered.");
			return;
		}

		cp.gp.logAndResetSetInPlay();
		cp.sc.clearOutScores();

		cp.gp.loadSetFromListOfRnds(csvv);
		cp.gp.startSet();
	}

// ********************************************************************************************************************
// getSelectedSubSet
//
// ********************************************************************************************************************
	private void getSelectedSubSet() {

		int n = tabpanRndsAndSettings.getTabCount();
		if (n == 0) {
			cp.cyletixDialog.setTextAndShow("You need to Detail a \"Set\" first.");
			return;
		}

		try {
			n = tabpanRndsAndSettings.getSelectedIndex(); // which Detail
		} catch (Exception e) {
			cp.cyletixDialog.setTextAndShow("You need to select a Set Detail Tab and then a SubSet from the SubSets Tab.");
			return;
		}

		SetDetailPanel sdp = (SetDetailPanel) tabpanRndsAndSettings.getSelectedComponent();
		n = sdp.getSelectedIndex(); // which tab within

		// Index 3 is the "SubSets" tab, the fourth tab added in the SetDetailPanel constructor.
		if (n != 3) {
			cp.cyletixDialog.setTextAndShow("You need to select a RSubSet from the \"SubSets\" Tab.");
			return;
		}

		int subSetNbr = sdp.lstOfSubSetsInSet.getSelectedIndex();

		if (subSetNbr == -1) {
			cp.cyletixDialog.setTextAndShow("You need to select a SubSet from the \"SubSets\" Tab.");
			return;
		}

		CSVLine csv = new CSVLine((String) sdp.slmSubSetsInSelectedSet.get(subSetNbr),";");
		// The second ';'-separated field of a SubSet line is its serial number, after the word "Set".
		String subSetSN = csv.item[1];

		// The subset's Sets are looked up by serial number and appended to the Set list, not
		// played.
		procSerNbrs(subSetSN);
	}

// ********************************************************************************************************************
// returns the selected rounds as CSVLines, or null if the list is empty
// ********************************************************************************************************************
	public CSVLine[] getSelRnds() {

		// Returns null for an empty round list. Each selected row must be at least 14 characters
		// long and loses its characters at indexes 12 and 13 before conversion:
		// "ABCDEFGHIJKLmnREST" becomes "ABCDEFGHIJKLREST".
		if (slmRnds.getItems().length == 0) {
			return null;
		}

		Object[] obj = lstRnds.getSelectedValues();
		CSVLine[] csv = new CSVLine[obj.length];

		for (int i = 0; i < obj.length; i++) {

			String s = (String) obj[i];
			String s1 = s.substring(0, 12) + s.substring(14);

			csv[i] = new CSVLine(EC.reformatRndToCSV(0, s1));
		}
		return csv;
	}

// ********************************************************************************************************************
// playSelectedSet
// ********************************************************************************************************************
	private void playSelectedSet() {

// if no row selected, select the first one
		if (lstSets.getSelectedIndex() == -1) {
			lstSets.setSelectedIndex(0);
		}

// if STILL no row selected, tell user to select them manually
		if (lstSets.getSelectedIndex() == -1) {
			cp.cyletixDialog.setTextAndShow("You need to select at least one line first.");
			return;
		}

		if (cp.pp == null) {
			cp.cyletixDialog.setTextAndShow("You have not yet registered.");
			return;
		}

// play the selected Set
		String theSet = (String) lstSets.getSelectedValue();

		// The display row is split back into fields with EC.fldlength; field 1 is the serial
		// number because addItems put "Set" in field 0.
		CSVLine csv = new CSVLine(EC.getCSVLineFmDisplayLine(theSet, EC.fldlength));
		String serNbr = csv.item[1];

// if there is a set in play and it is ongoing, end it.
		if (cp.gp.theSetInPlay != null && !cp.gp.theSetInPlay.logHasBeenSentToServer) {

			cp.gp.theSetInPlay.logSetPlayToServer();
			cp.gp.endSet();
		}

		// Scores are cleared and updatePLU called before the Set is loaded and started.
		cp.sc.clearOutScores();
		cp.gp.updatePLU();

		cp.gp.loadSetFromSerNbr(serNbr);

		cp.gp.startSet();
	}

// ********************************************************************************************************************
// deleteSelection
// ********************************************************************************************************************
	private void deleteSelection() {
		// Removing from the highest index down keeps the indexes still to be removed valid: with
		// {1, 3} selected, row 3 goes first, then row 1.
		int[] ii = lstSets.getSelectedIndices();

		for (int i = ii.length - 1; i > -1; i--) {
			slmSets.removeElementAt(ii[i]);
		}
	}

// ********************************************************************************************************************
// sets the time field of the selected rounds, skipping lines that start with '*'
// ********************************************************************************************************************
	private void adjustTime(String newTime) {

		// Rows that start with "*" and empty rows, where charAt(0) throws, are skipped.
		int[] lns = lstRnds.getSelectedIndices();

		for (int i = 0; i < lns.length; i++) {

			String aLine = (String) slmRnds.getElementAt(lns[i]);

			try {
				if (aLine.charAt(0) == '*') {continue;}
			} catch (StringIndexOutOfBoundsException e) {
// empty line
				continue;
			}

			CSVLine csv = EC.convertFmDisplayToCSV(aLine, 0);
			// Field 3 is the time. The row is rebuilt in display form and written back at the same
			// index, and the repaint after the loop shows the changes.
			csv.item[3] = newTime; // time

			String newLine = EC.convertFmCSVToDisplayLine(csv, 0);
			slmRnds.setElementAt(newLine, lns[i]);
		}
		lstRnds.repaint();
	}

// *********************************************************************************************************************
// inserts the selected rounds as SubSets
// *********************************************************************************************************************
	private void moveSetToSortTab() {

		String[] theList;
		Object[] obj;

		// Takes the rows selected in lstRnds and passes them to smp.sap.rdp.insertSubSets; with
		// nothing selected it does nothing.
		if (lstRnds.getSelectedIndex() != -1) {

			obj = lstRnds.getSelectedValues();

			theList = new String[obj.length];
			for (int i = 0; i < obj.length; i++) {
				theList[i] = (String) obj[i];
			}

			smp.sap.rdp.insertSubSets(theList);
		} else {
			return;
		}
	}

// ****************************************************************************************************************
// if targTabNbr is the same as or higher than nbrOfTabs then add a new tab, if lower, insert into that tab
// ****************************************************************************************************************
	private void moveSelectedSets(boolean toSortPan) {

		String[] ss;
		Object[] obj;
		int targTabNbr = 0;

		int nbrOfTabs = 0;

		// The combo box index picks the target tab. With 3 tabs, index 3 or 5 opens a fourth tab
		// holding the rows, while index 1 inserts them into tab 1.
		if (toSortPan) {
			targTabNbr = comboxMoveSetsToSortTab.getSelectedIndex();
			nbrOfTabs = smp.rsp.getNbrOfTabs();
		} else {
			targTabNbr = comboxMoveSetsToAssmbTab.getSelectedIndex();
			nbrOfTabs = smp.sap.getNbrOfTabs();
		}

		obj = lstSets.getSelectedValues();
		ss = new String[obj.length];

		for (int i = 0; i < obj.length; i++) {
			ss[i] = (String) obj[i];
		}

		if (targTabNbr == nbrOfTabs) {
			if (toSortPan) {
				smp.rsp.addTabPanelAndPopulateIt(ss);
			 } else {
				smp.sap.smp.sap.addTabPanelAndPopulateIt(ss);
			}
		} else {

			if (targTabNbr > nbrOfTabs) {
				targTabNbr = nbrOfTabs;
				if (toSortPan) {
					smp.rsp.addTabPanelAndPopulateIt(ss);
				 } else {
					smp.sap.smp.sap.addTabPanelAndPopulateIt(ss);
				}

			} else {
				if (targTabNbr <= nbrOfTabs) {

					if (toSortPan) {
						smp.rsp.insertRndsIntoExistingTab(ss,targTabNbr);
					 } else {
						smp.sap.smp.sap.insertRndsIntoExistingTab(ss,targTabNbr);
					}
				}
			}
		}
	}

// ****************************************************************************************************************
// if targTabNbr is the same as or higher than nbrOfTabs then add a new tab, if lower, insert into that tab
// ****************************************************************************************************************
	private void moveSelectedRnds(boolean toSortPan) {

		String[] ss;
		Object[] obj;
		int targTabNbr = 0;

		int nbrOfTabs = 0;

		if (toSortPan) {
			targTabNbr = comboxMoveRndsToSortTab.getSelectedIndex();
			nbrOfTabs = smp.rsp.getNbrOfTabs();
		} else {
			targTabNbr = comboxMoveRndsToAssmbTab.getSelectedIndex();
			nbrOfTabs = smp.sap.getNbrOfTabs();
		}

		// The rounds are those selected in the Rounds tab of the selected Set Detail tab, in ';'
		// form for a new Assemble tab and in display form for the rest.
		SetDetailPanel sdp = (SetDetailPanel) tabpanRndsAndSettings.getSelectedComponent();
		obj = sdp.lstOfRndInSet.getSelectedValues();
		ss = new String[obj.length];
		String[] lns = new String[obj.length];

		for (int i = 0; i < obj.length; i++) {
			lns[i] = (String) obj[i];
			// Each ";" row is parsed and rendered with start 0, so lns[i] and ss[i] hold the same
			// round in two forms.
			ss[i] = EC.convertFmCSVToDisplayLine(new CSVLine(lns[i], ";"), 0);
		}

		if (targTabNbr == nbrOfTabs) {
			if (toSortPan) {
				smp.rsp.addTabPanelAndPopulateIt(ss);
			 } else {
				smp.sap.smp.sap.addTabPanelAndPopulateIt(lns);
			}
		} else {

			if (targTabNbr > nbrOfTabs) {
				targTabNbr = nbrOfTabs;
				if (toSortPan) {
					smp.rsp.addTabPanelAndPopulateIt(ss);
				 } else {
					smp.sap.smp.sap.addTabPanelAndPopulateIt(lns);
				}

			} else {
				if (targTabNbr <= nbrOfTabs) {

					if (toSortPan) {
						smp.rsp.insertRndsIntoExistingTab(ss,targTabNbr);
					 } else {
						smp.sap.smp.sap.insertRndsIntoExistingTab(ss,targTabNbr);
					}
				}
			}
		}
	}

// *********************************************************************************************************************
// deleteTab
// *********************************************************************************************************************
	private void deleteTab() {

		// Removes the selected Set detail tab together with its lists and any graph it holds.
		Component pan = tabpanRndsAndSettings.getSelectedComponent();
		tabpanRndsAndSettings.remove(pan);
	}

// ************************************************************************************************
// 						 class SymMouse
// ************************************************************************************************
	class SymMouse extends MouseAdapter {

		public void mouseClicked(MouseEvent event) {

			Object object = event.getSource();

			if (object == labTimeSet) {
				// The time is seven times the click's x offset inside the label: a click at x = 10
				// writes "70" into every selected round.
				int time = event.getX() * 7;
				adjustTime(time + "");
			}
		}
	}

// *********************************************************************************************************************
// selectAllSets
// *********************************************************************************************************************
	public void selectAllSets() {

		D.d("DSP selectAllRounds() " + slmSets.size());

		// Builds the indexes 0 to size - 1, as in {0, 1, 2} for three rows, and selects them all
		// in one call.
		int[] nn = new int[slmSets.size()];
		for (int i = 0; i < slmSets.size(); i++) {nn[i] = i;}
		
		lstSets.setSelectedIndices(nn);
	}

// ***********************************************************************************************
//  						class SymAction
// ***********************************************************************************************
	class SymAction implements ActionListener {

		public void actionPerformed(ActionEvent event) {
			// Each branch compares the source with a known control. Set maker buttons that were
			// never created are null and never match a real source.
			Object object = event.getSource();
			String setSerNbr;
			String theSet;

			if (object == butGetDetailsForSelectedSet) {

				theSet = (String) lstSets.getSelectedValue();

				if (theSet == null) {
					cp.cyletixDialog.setTextAndShow("You did not select a Set.");
					return;
				}

// the serial number starts at column 5 and ends at the next space
				setSerNbr = theSet.substring(5, theSet.indexOf(" ", 5));

				// Example: the row "Set  PRA1_1076 ..." yields "PRA1_1076", which is also used as
				// the new tab's title.
				SetDetailPanel sdp = new SetDetailPanel(setSerNbr);

				tabpanRndsAndSettings.add(sdp, setSerNbr);
				tabpanRndsAndSettings.setSelectedComponent(sdp);

			} else if (object == butGetBySerNbr) {

				// Adds the Sets for every serial number in taLstSerNbr to the list.
				getBySerNbr();

			} else if (object == butPlaySet) {

				playSelectedSet();

			} else if (object == butPlayRnd) {

				playSelectedRnd();

			} else if (object == butGetSubSet) {

				getSelectedSubSet();

			} else if (object == butDeleteTab) {
				deleteTab();

			} else if (object == butSelAll) {

				selectAllSets();

			} else if (object == butDeleteSelection) {
				deleteSelection();

			} else if (object == butMoveSetsToAssmbTab) {

				moveSetToAssmbTab();
				// The Set maker switches to the Assemble panel only when the event's modifier mask
				// is exactly 18; any other mask leaves the view where it is.
				int ctrlKey = event.getModifiers();

				if (ctrlKey == 18) {
					smp.goToPanel(smp.sap);
				}

			} else if (object == butReplaceSets) {

				replaceSetsInAssmbTab();
				int ctrlKey = event.getModifiers();

				if (ctrlKey == 18) {
					smp.goToPanel(smp.sap);
				}

			} else if (object == butMoveSetsToSortTab) {

				// Sends the selected Set rows to the Sort tab picked in comboxMoveSetsToSortTab.
				moveSelectedSets(true);

			} else if (object == butHelp) {
				getInstructions();
				
			} else if (object == butMoveRndsToSortTab) {

				moveSelectedRnds(true);

			} else if (object == butMoveRndsToToAsmbTab) {

				// Sends the selected rounds of the current detail tab to the Assemble tab, in
				// their ";" form when a new tab is made.
				moveSelectedRnds(false);
				
			}
		}
	}

// ********************************************************************************************************************
//  DownloadSetPanel  removeCnt(String[] ss)
// ********************************************************************************************************************
	private void removeCnt(String[] ss) {}
}

/*
 * Shows context help for the game session held by the ControlPanel. The panel has a header of
 * labels and Details buttons for the game, round and set in play, two topic combo boxes, and a
 * tabbed area of HTML panes for instructions, example, answers, information, author pages and a
 * web link. jbInit builds the layout and wires one shared listener of each kind. When the panel is
 * shown, SymComponent calls setGameType and then populateflds, which read cp.gp's game, round and
 * set and load pages into the panes through EC. Button and combo actions go through SymAction to
 * the post and get methods, which fill panes and select the matching tab.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.html.HTMLEditorKit;

public class HelpPanel extends JPanel implements TakesHelpTopics {

	/**
	 * Owner of the panel. Its gp field supplies the game, round and set read by the labels and
	 * page loaders, and its setBusy and showStatus report progress while populateflds runs.
	 */
	ControlPanel cp;

	JPanel panTop = new JPanel();
	JPanel panTopNorth = new JPanel();
	JPanel panTopCenter = new JPanel();
	JPanel panTopCenterLeft = new JPanel();
	JPanel panTopCenterRight = new JPanel();

	JPanel panGameInfo = new JPanel();
	JPanel panGameAuthorInfo = new JPanel();
	JPanel panRoundInfo = new JPanel();
	JPanel panRoundAuthorInfo = new JPanel();
	JPanel panSetInfo = new JPanel();
	JPanel panSetAuthorInfo = new JPanel();

	JPanel panGameComboBox = new JPanel();
	JPanel panOtherComboBox = new JPanel();

	JSplitPane spltpanHelpExample = new JSplitPane();;

	/**
	 * Tabs are added in jbInit in this order: 0 help/example split, 1 answers, 2 information, 3
	 * author, 4 web link. setTitleAt(0, ...) therefore always retitles the help/example tab.
	 */
	JTabbedPane tabpaneMain = new JTabbedPane();
	JScrollPane spanInfo = new JScrollPane();
	JScrollPane spInst = new JScrollPane();
	JScrollPane spExample = new JScrollPane();

	JScrollPane spInfo = new JScrollPane();
	JScrollPane spAnswers = new JScrollPane();
	JScrollPane spLink = new JScrollPane();
	JScrollPane spAuthor = new JScrollPane();

	JEditorPane epInst = new JEditorPane();
	JEditorPane epExample = new JEditorPane();

	JEditorPane epInfo = new JEditorPane();
	JEditorPane epAnswers = new JEditorPane();
	JEditorPane epLink = new JEditorPane();
	JEditorPane epAuthor = new JEditorPane();

	HTMLEditorKit htmlEditorKit = new HTMLEditorKit();

	// information buttons
	JButton butGameHelp = new JButton();
	JButton butDetailGame = new JButton("Details");
	JButton butDetailRound = new JButton("Details");
	JButton butDetailSet = new JButton("Details");
	JButton butDetailRoundAuthor = new JButton("Details");
	JButton butDetailSetAuthor = new JButton("Details");
	JButton butDetailGameAuthor = new JButton("Details");

	JLabel labCornerBlank = new JLabel("");
	JLabel labTopBlankA = new JLabel("");
	JLabel labTopBlankB = new JLabel("");

	// these lables are invisible
	JLabel labStartDebugBuffer = new JLabel("S");
	JLabel labDisplayDebugBuffer = new JLabel("D");
	JLabel labTerminateDebugBuffer = new JLabel("T");

	JLabel labGameNowIs = new JLabel("The Game you are now playing is:");
	JLabel labGameName = new JLabel("-No Game In Progress-");
	JLabel labGetHelpA = new JLabel("Game Help/Example:");
	JLabel labGame = new JLabel("The Game Being Played:");
	JLabel labGetHelpB = new JLabel("Other Topics:");
	JLabel labRound = new JLabel("The Round Being Played:");
	JLabel labSet = new JLabel("The Set Being Played:");

	JLabel labGame1 = new JLabel();
	JLabel labTitle = new JLabel("Title/SerNbr");
	JLabel labAuthor = new JLabel("Author/Developer");
	JLabel labTopic = new JLabel("Topic");

	JLabel labGameType = new JLabel();
	JLabel labGameAuthor = new JLabel();

	JLabel labRoundSerNbr = new JLabel();
	JLabel labRoundAuthor = new JLabel();

	JLabel labSetSerNbr = new JLabel();
	JLabel labSetAuthor = new JLabel();

	String webPageLink;
	Font font14 = new Font("Dialog", Font.BOLD, 14);
	Font font12 = new Font("Dialog", Font.BOLD, 12);
	Font font9 = new Font("Dialog", Font.BOLD, 9);
	JList lstTopic = new JList();
	JComboBox comboxGame = new JComboBox();
	JComboBox comboxOther = new JComboBox();

	char gameType = ' ';
	boolean loadDefaultHelp = true;; // if false, will only set the game
										// instuctions
	String[] helpFileTitles;
	/**
	 * Sized in getHelpTopics to the number of listing lines left after the skipped first line.
	 */
	String[] helpFileNames;

	/**
	 * One instance of each listener class is shared by every component it is attached to, and the
	 * handlers tell sources apart by comparing event.getSource() with these fields.
	 */
	SymMouse aSymMouse = new SymMouse();
	SymAction lSymAction = new SymAction();
	SymComponent aSymComponent = new SymComponent();

	SymItem lSymItem = new SymItem();

	SymChange lSymChange = new SymChange();

	public HelpPanel(ControlPanel cp) {
		this.cp = cp;
		// Any exception from jbInit is printed and swallowed, so the panel is still constructed,
		// possibly with only part of its layout built.
		try {
			jbInit();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {

		epInst.setEditable(false);
		EC.loadBlankWebPage(epInst);

		epInst.setEditorKit(htmlEditorKit);

		this.setLayout(new BorderLayout());
		this.add(panTop, BorderLayout.NORTH);
		this.add(tabpaneMain, BorderLayout.CENTER);

		panTop.setLayout(new BorderLayout());
		panTop.add(panTopNorth, BorderLayout.NORTH);
		panTop.add(panTopCenter, BorderLayout.CENTER);

		panTopNorth.setLayout(new FlowLayout(FlowLayout.LEFT));
		panTopNorth.add(labGameNowIs);
		panTopNorth.add(labGameName);
		panTopNorth.add(butGameHelp);

		panTopCenter.setLayout(new BorderLayout());
		panTopCenter.add(panTopCenterLeft, BorderLayout.WEST);
		// In the WEST region BorderLayout uses only the preferred width, so the left grid is 520
		// pixels wide and stretched to the header's height.
		panTopCenterLeft.setPreferredSize(new Dimension(520, 0));
		panTopCenter.add(panTopCenterRight, BorderLayout.CENTER);

		// A GridLayout with a nonzero row count derives its columns from the component count. The
		// 12 components added below give (12 + 4 - 1) / 4 = 3 columns: a header row, then Game,
		// Round and Set rows of label, title/Details and author/Details.
		panTopCenterLeft.setLayout(new GridLayout(4, 5, 2, 2));

		// With two components in a 4-row grid, (2 + 3) / 4 = 1 column, so the two combo rows fill
		// the top half and the lower two rows stay empty.
		panTopCenterRight.setLayout(new GridLayout(4, 2, 2, 2));
		panTopCenterRight.add(panGameComboBox);
		panTopCenterRight.add(panOtherComboBox);

		panGameComboBox.setLayout(new GridLayout(1, 2, 2, 2));
		panGameComboBox.add(labGetHelpA);
		panGameComboBox.add(comboxGame);

		panOtherComboBox.setLayout(new GridLayout(1, 2, 2, 2));
		panOtherComboBox.add(labGetHelpB);
		panOtherComboBox.add(comboxOther);

		panTop.setBackground(Color.cyan);

		labGameNowIs.setHorizontalAlignment(SwingConstants.RIGHT);
		// In the NORTH region only the preferred height counts, fixing the header at 150 pixels.
		panTop.setPreferredSize(new Dimension(0, 150));
		setBackground(Color.white);
		setSize(new Dimension(662, 480));
		labRound.setHorizontalAlignment(SwingConstants.RIGHT);
		labRound.setFont(font12);
		labGameNowIs.setFont(font14);
		labGameName.setForeground(Color.blue);
		labGameName.setFont(new Font("Dialog", Font.BOLD, 14));
		comboxGame.setBounds(new Rectangle(462, 40, 181, 24));
		comboxGame.setMaximumRowCount(20);
		comboxOther.setMaximumRowCount(20);
		labGetHelpA.setHorizontalAlignment(SwingConstants.RIGHT);
		labGetHelpA.setFont(font14);
		labGame.setHorizontalAlignment(SwingConstants.CENTER);
		labTitle.setFont(new Font("Dialog", Font.BOLD, 11));
		labGame.setFont(font14);
		labGetHelpB.setHorizontalAlignment(SwingConstants.RIGHT);

		spAuthor.getViewport().add(epAuthor);

		// tab pane
		tabpaneMain.add(spltpanHelpExample, "Game Help/Example");
		// A proportional divider location is computed from the pane's current size, which is not
		// yet set here. getGameHelp sets it again each time it loads pages.
		spltpanHelpExample.setDividerLocation(0.5);
		spltpanHelpExample.setLeftComponent(spInst);
		spltpanHelpExample.setRightComponent(spExample);

		tabpaneMain.add(spAnswers, "Round Answers");

		tabpaneMain.add(spInfo, "Information");
		tabpaneMain.add(spAuthor, "Author");
		tabpaneMain.add(spLink, "Web Link");

		spInst.getViewport().add(epInst);
		spExample.getViewport().add(epExample);

		spInfo.getViewport().add(epInfo);
		EC.loadBlankWebPage(epInfo);

		spAnswers.getViewport().add(epAnswers);
		EC.loadBlankWebPage(epAnswers);

		labGetHelpB.setFont(font14);
		labGetHelpB.addMouseListener(aSymMouse);

		spLink.getViewport().add(epLink);
		epLink.setText("This Round does not have a web page link.");

		labTitle.setHorizontalAlignment(SwingConstants.CENTER);

		labAuthor.setOpaque(true);

		panGameInfo.setFont(font9);
		panGameAuthorInfo.setFont(font9);

		panRoundInfo.setFont(font9);
		panRoundAuthorInfo.setFont(font9);

		panSetInfo.setFont(font9);
		panSetAuthorInfo.setFont(font9);

		butDetailRound.setBackground(Color.green);
		butDetailSet.setBackground(Color.green);
		butDetailGame.setBackground(Color.green);

		butDetailRoundAuthor.setBackground(Color.green);
		butDetailSetAuthor.setBackground(Color.green);
		butDetailGameAuthor.setBackground(Color.green);

		butDetailRound.setMargin(new Insets(0, 1, 0, 1));
		butDetailSet.setMargin(new Insets(0, 1, 0, 1));
		butDetailGame.setMargin(new Insets(0, 1, 0, 1));

		butDetailRoundAuthor.setMargin(new Insets(0, 1, 0, 1));
		butDetailSetAuthor.setMargin(new Insets(0, 1, 0, 1));
		butDetailGameAuthor.setMargin(new Insets(0, 1, 0, 1));

		// Components fill the grid row by row in the order added, so this sequence decides which
		// cell each label and panel lands in. Inserting one add shifts every later cell.
		panTopCenterLeft.add(labCornerBlank);
		panTopCenterLeft.add(labTitle);
		panTopCenterLeft.add(labAuthor);

		panTopCenterLeft.add(labGame);
		panGameInfo.setLayout(new GridLayout(1, 2, 2, 2));
		panGameInfo.add(labGameType);
		panGameInfo.add(butDetailGame);
		panTopCenterLeft.add(panGameInfo);

		panGameAuthorInfo.setLayout(new GridLayout(1, 2, 2, 2));
		panGameAuthorInfo.add(labGameAuthor);
		panGameAuthorInfo.add(butDetailGameAuthor);
		panTopCenterLeft.add(panGameAuthorInfo);

		panTopCenterLeft.add(labRound);
		panRoundInfo.setLayout(new GridLayout(1, 2, 2, 2));
		panRoundInfo.add(labRoundSerNbr);
		panRoundInfo.add(butDetailRound);
		panTopCenterLeft.add(panRoundInfo);

		panRoundAuthorInfo.setLayout(new GridLayout(1, 2, 2, 2));
		panRoundAuthorInfo.add(labRoundAuthor);
		panRoundAuthorInfo.add(butDetailRoundAuthor);
		panTopCenterLeft.add(panRoundAuthorInfo);

		panTopCenterLeft.add(labSet);

		panSetInfo.setLayout(new GridLayout(1, 2, 2, 2));
		panSetInfo.add(labSetSerNbr);
		panSetInfo.add(butDetailSet);
		panTopCenterLeft.add(panSetInfo);

		panSetAuthorInfo.setLayout(new GridLayout(1, 2, 2, 2));
		panSetAuthorInfo.add(labSetAuthor);
		panSetAuthorInfo.add(butDetailSetAuthor);
		panTopCenterLeft.add(panSetAuthorInfo);

		labSet.setHorizontalAlignment(SwingConstants.RIGHT);
		labSet.setFont(font12);
		labGame.setHorizontalAlignment(SwingConstants.RIGHT);
		labGame.setFont(font12);
		labTitle.setHorizontalAlignment(SwingConstants.LEFT);
		labTitle.setOpaque(true);
		labTitle.setBackground(Color.cyan);
		labAuthor.setBackground(Color.cyan);
		labAuthor.setFont(font12);

		labGameType.setBackground(Color.white);
		labGameType.setOpaque(true);

		labGameAuthor.setBackground(Color.white);
		labGameAuthor.setOpaque(true);

		labRoundSerNbr.setBackground(Color.white);
		labRoundSerNbr.setOpaque(true);

		labRoundAuthor.setBackground(Color.white);
		labRoundAuthor.setOpaque(true);

		labSetSerNbr.setBackground(Color.white);
		labSetSerNbr.setOpaque(true);

		labSetAuthor.setBackground(Color.white);
		labSetAuthor.setOpaque(true);

		lstTopic.setBounds(new Rectangle(0, 0, 307, 139));
		labTopic.setFont(font12);
		labTopic.setBounds(new Rectangle(285, 4, 31, 21));
		labTopic.setVisible(false);

		butGameHelp.setFont(new Font("Dialog", Font.BOLD, 11));
		butGameHelp.setVisible(false);

		labDisplayDebugBuffer.setFont(font9);
		labTerminateDebugBuffer.setFont(font9);

		labRound.setToolTipText("Click here to get information about Rounds.");
		labSet.setToolTipText("Click here to get information about Sets.");
		labGame.setToolTipText("Click here to get information about Games.");

		labGameType.setToolTipText("Click here to get information on ths specific Game.");
		labGameAuthor.setToolTipText("Click here to get information on this Game Developer.");

		labRoundSerNbr.setToolTipText("Click here to get information on this specific Round.");
		labRoundAuthor.setToolTipText("Click here to get information on ths specific Round Author.");

		labSetSerNbr.setToolTipText("Click here to get information on ths specific Set.");
		labSetAuthor.setToolTipText("Click here to get information on this Specific Set Author.");

		labTopic.setToolTipText("Selecting a topic to the right will give information on it.");
		butGameHelp.setToolTipText("Gives the Answers to which ever Game is in the Game Area.");

		butDetailRound.addActionListener(lSymAction);
		butDetailSet.addActionListener(lSymAction);
		butDetailGame.addActionListener(lSymAction);

		butDetailRoundAuthor.addActionListener(lSymAction);
		butDetailSetAuthor.addActionListener(lSymAction);
		butDetailGameAuthor.addActionListener(lSymAction);

		butGameHelp.addActionListener(lSymAction);
		butGameHelp.addActionListener(lSymAction);
		tabpaneMain.addChangeListener(lSymChange);

		// Index 0 holds a " - " placeholder that the handlers ignore. For the other entries, the
		// first character of each game name is used as the game letter in help file paths.
		comboxGame.addItem(" - ");
		for (int i = 0; i < EC.gameName.length; i++) {
			comboxGame.addItem(EC.gameName[i]);
		}
		// The selection and topic loading happen before the action listeners are attached at the
		// end of jbInit, so filling and selecting the combos here loads no help pages.
		comboxGame.setSelectedIndex(0);
		getHelpTopics();
		// Registering this listener makes every showing of the panel refresh it from the current
		// game.
		addComponentListener(aSymComponent);

		comboxGame.addActionListener(lSymAction);
		comboxOther.addActionListener(lSymAction);
	} // end of JbInit

	/**
	 * Forwards a topic name to getOtherHelp, which loads it from the server help script into the
	 * Information tab.
	 */
	public void setHelpTopic(String theFileName) {
		getOtherHelp(theFileName);
	}

	/**
	 * Parses a directory listing returned by EC.getTextFile for the help folder and fills
	 * comboxOther with one entry per HTML file link. Text before the first "[DIR]" marker is
	 * dropped when the marker is past position 0, then one more line is skipped as a heading. Each
	 * call appends without clearing, so clicking the "Other Topics" label again adds the
	 * placeholder and topics a second time.
	 */
	private void getHelpTopics() {
		String s = EC.getTextFile("Documentation/Help/Other/");
		D.d("getHelpTopics() s = " + s);
		// A null listing returns before the placeholder is added, leaving comboxOther as it was.
		if (s == null) {
			return;
		}
		int pos = s.indexOf("[DIR]");
		StringTokenizer st;
		if (pos > 0)
			st = new StringTokenizer(s.substring(pos), "\n");
		else
			st = new StringTokenizer(s, "\n");

		// skip the first line of the listing
		String junk = st.nextToken();
		D.d("junk=  " + junk);

		// countTokens counts the lines remaining after the skipped one, including lines the loop
		// later skips.
		int cnt = st.countTokens();
		helpFileNames = new String[cnt];
		cnt = 0;
		comboxOther.addItem(" - ");
		try {
			while (st.hasMoreTokens()) {
				String aLine = st.nextToken();
				D.d("aLine = " + aLine);
				// Lines under 12 characters or without ".html" cannot hold a file link and are
				// skipped.
				if (aLine.length() < 12)
					continue;
				if (aLine.indexOf(".html") == -1)
					continue;
				D.d("aLine.substring(49,aLine.indexOf(\".html\")=  " + 
				aLine.indexOf(".html\"",aLine.indexOf(".html<")));
				// The name runs from one character past the `.html"` match up to `.html<`. For `<a
				// href="My_Topic.html"> My_Topic.html</a>`, +7 passes `.html"` and `>`, giving "
				// My_Topic". Underscores then become spaces and tildes become question marks, so
				// the entry reads " My Topic".
				comboxOther.addItem(aLine.substring(aLine.indexOf(".html\"") + 7, aLine.indexOf(".html<")).replace('_', ' ').replace('~', '?'));
			}
		} catch (NoSuchElementException e) {
			D.d("HelpPanel.getHelpTopics.NSEE  " + s);
		}
	}

	/**
	 * The fourth character of the round serial number is the game letter, turned into an
	 * EC.gameName index by subtracting 'A'. In "AA.Aen00001", charAt(3) is 'A', which gives index
	 * 0. A null anywhere in the cp.gp.theGame.round.sn chain is caught and leaves the label
	 * unchanged.
	 */
	private void setGameType() {
		try {
			char c = cp.gp.theGame.round.sn.charAt(3);
			labGameName.setText("Game " + EC.gameName[c - 'A']);
		} catch (NullPointerException e) {
		}
	}

	/**
	 * Takes the game letter from the selected comboxGame entry and returns without loading for the
	 * placeholder at index 0.
	 */
	private void getGameHelp() {
		if (comboxGame.getSelectedIndex() == 0)
			return;
		String selection = (String) comboxGame.getSelectedItem();
		getGameHelp(selection.charAt(0));

	}

	/**
	 * Loads the instructions and example pages for one game letter into the two halves of the
	 * first tab and retitles it. For 'C' the pages are Help/Games/C.html and
	 * Help/Games/ExampleGameC.html, and the title becomes "Game C Help/Example".
	 */
	private void getGameHelp(char gameLtr) {
		String path = "Help/Games/" + gameLtr + ".html";
		D.d(" path= " + path);
		EC.postWebPage(epInst, path);
		tabpaneMain.setSelectedComponent(spltpanHelpExample);

		String pathB = "Help/Games/ExampleGame" + gameLtr + ".html";

		EC.postWebPage(epExample, pathB);
		StringBuffer buf = new StringBuffer(20);
		buf.append("Game ").append(gameLtr).append(" Help/Example");
		tabpaneMain.setTitleAt(0, buf.toString());

		// Recentres the divider on every load, which also covers the proportional placement in
		// jbInit that was made before the pane had a size.
		spltpanHelpExample.setDividerLocation(.5);

	}

	/** True when a game panel is playing a round. */
	private boolean roundInPlay() {
		return cp.gp != null && cp.gp.theGame != null && cp.gp.theGame.round != null;
	}

	/**
	 * Refreshes the header labels and panes from the current game state, between cp.setBusy(true)
	 * and cp.setBusy(false). With no round, the round labels are cleared and, if loadDefaultHelp
	 * allows, a general topic is shown. With a round, it loads the web link, labels, answers and
	 * game help. loadDefaultHelp is set back to true at the end, so setting it false suppresses
	 * the default pages for the next call only.
	 */
	public void populateflds() {
		cp.setBusy(true);
		D.d("(cp.gp == null)  " + (cp.gp == null));
		if (!roundInPlay()) {
			labRoundSerNbr.setText("");
			labRoundAuthor.setText("");
			labGameAuthor.setText("");
			butGameHelp.setVisible(false);
			if (loadDefaultHelp)
				getOtherHelp("WhatIsCyleTix");
		} else {

			// Field 14 of the round holds "iCode;fileName". The iCode picks an author directory
			// through EC.getAuthorDir, giving Rnds/ByAuthor/<dir>/Links/<fileName> for the Web
			// Link pane.
			if (cp.gp.theGame.round.fld[14] != null && cp.gp.theGame.round.fld[14] != "") {

				try {
					D.d("cp.gp.theGame.round.fld[14] = " + cp.gp.theGame.round.fld[14]);
					StringTokenizer st = new StringTokenizer(cp.gp.theGame.round.fld[14], ";");
					StringBuffer buf = new StringBuffer(100);
					buf.append("Rnds/ByAuthor/");
					String iCode = st.nextToken();
					D.d(" iCode= " + iCode);

					buf.append(EC.getAuthorDir(iCode));
					buf.append("/Links/");
					String fileName = st.nextToken();
					D.d("fileName=  " + fileName);
					buf.append(fileName);
					D.d("buf.toString()=  " + buf.toString());
					EC.postWebPage(epLink, buf.toString());

				} catch (Exception e) {
					// A field with fewer than two tokens makes nextToken throw, which is logged
					// here and leaves the link pane unchanged.
					D.d("populateflds().Link.Exception  " + cp.gp.theGame.round.fld[14]);
				}

			}

			String sn = cp.gp.theGame.round.sn;
			labRoundSerNbr.setText(sn);
			char type = cp.gp.theGame.round.type;

			labGameType.setText("Game " + type);

			butGameHelp.setText("Help For Game " + type);
			butGameHelp.setVisible(true);

			// showAnswers selects the Answers tab and titles tab 0 with the serial number. When
			// loadDefaultHelp is true, the later getGameHelp call reselects the help tab and
			// replaces that title.
			showAnswers();
			labRoundAuthor.setText("Jordan Reyes");
			labGameAuthor.setText("Jordan Reyes");

			cp.showStatus("Getting Help Files");

			if (loadDefaultHelp == true) {
				getGameHelp(type);
			}

		}

		// The set labels are filled only when a set with a non-null serial number is in play and
		// are cleared otherwise.
		if ((cp.gp != null) && (cp.gp.theSetInPlay != null) && (cp.gp.theSetInPlay.setSerNbr != null)) {
			labSetSerNbr.setText(cp.gp.theSetInPlay.setSerNbr);
			labSetAuthor.setText("Jordan Reyes");
		} else if (cp.gp != null && cp.gp.theSetInPlay != null && cp.gp.theSetInPlay.setSerNbr != null
				&& cp.gp.theSetInPlay.setSerNbr.length() > 0) {
			labSetSerNbr.setText(cp.gp.theSetInPlay.setSerNbr);
			labSetAuthor.setText("Jordan Reyes");
		} else {
			labSetSerNbr.setText("");
			labSetAuthor.setText("");
		}

		repaint();
		repaint();
		cp.setBusy(false);
		cp.showStatus("Help File Download Complete");
		loadDefaultHelp = true;
	}

	/**
	 * Builds the URL from EC.cgiName followed by "/GetOtherHelp.pl?" and the topic name, posts the
	 * result into the Information pane, then selects that tab and scrolls it to the top.
	 */
	private void getOtherHelp(String helpFileName) {

		StringBuffer buf = new StringBuffer(EC.cgiName);

		buf.append("/GetOtherHelp.pl?").append(helpFileName);
		EC.postWebPage(epInfo, buf.toString());
		tabpaneMain.setSelectedComponent(spInfo);
		spInfo.getViewport().setViewPosition(new Point(0, 0));
	}

	/**
	 * Reached only from populateflds after roundInPlay has passed, so cp.gp is non-null here. The
	 * answers come as HTML from the game itself.
	 */
	private void showAnswers() {
		if (cp.gp.theGame != null) {
			epAnswers.setText(cp.gp.theGame.getHTMLAnswers().toString());
			StringBuffer buf = new StringBuffer(20);
			buf.append("Answers For  ").append(cp.gp.theGame.round.sn);
			tabpaneMain.setTitleAt(0, buf.toString());
		} else {
			String info = "<html><body>No Round is being played, so we can't show you any answers.</body></html>";
			epAnswers.setText(info);
			spAnswers.getViewport().setViewPosition(new Point(0, 0));
		}
		tabpaneMain.setSelectedComponent(spAnswers);
	}

	/**
	 * Routes actions by source. With the comboxGame placeholder selected, the first branch fails
	 * and no later branch matches that source, so nothing happens.
	 */
	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			D.d(" object= " + object);
			if (object == comboxGame && comboxGame.getSelectedIndex() != 0) {
				String selection = (String) comboxGame.getSelectedItem();
				getGameHelp(selection.charAt(0));
			} else if (object == butDetailRound)
				postRoundSerialNbrInfo();
			else if (object == butDetailSet)
				postSetInfo();
			else if (object == butDetailGameAuthor)
				postDeveloperInfo();
			else if (object == butDetailRoundAuthor)
				postAuthorInfo();
			else if (object == butDetailSetAuthor)
				postGMInfo();
			else if (object == butGameHelp || object == butDetailGame) {
				// butGameHelp and the game Details button both reload help for the round's own
				// game letter, and do nothing when no round is in play.
				if (roundInPlay()) {

					getGameHelp(cp.gp.theGame.round.type);

				}
			} else if (object == comboxOther)
				getOtherHelp();
		}
	}

	// displays links
	class SymChange implements ChangeListener {
		public void stateChanged(ChangeEvent event) {
			Object object = event.getSource();
			if (tabpaneMain.getSelectedComponent().equals("Help"))
				showLink();

		}
	}

	/**
	 * Clicking the "Other Topics" label reads the topic listing again.
	 */
	class SymMouse extends MouseAdapter {
		public void mouseClicked(MouseEvent event) {
			Object object = event.getSource();

			if (object == labGetHelpB)
				getHelpTopics();

		}
	}

	class SymItem implements ItemListener {
		public void itemStateChanged(ItemEvent event) {
			Object object = event.getSource();
			D.d("ItemListener.object = " + object);

		}
	}

	/**
	 * Loads Documentation/GameDevelopment/DeveloperOfGame<type>.html for the round's game letter,
	 * for example DeveloperOfGameB.html for type 'B', into the Author pane. The Author tab is
	 * selected in both branches.
	 */
	private void postDeveloperInfo() {
		D.d(" postDeveloperInfo() " + roundInPlay());

		if (roundInPlay()) {
			StringBuffer buf = new StringBuffer(100);
			buf.append("Documentation/GameDevelopment/DeveloperOfGame");
			buf.append(cp.gp.theGame.round.type);
			buf.append(".html");
			D.d("buf.toString()=  " + buf.toString());
			EC.postWebPage(epAuthor, buf.toString());
			spAuthor.getViewport().setViewPosition(new Point(0, 0));
		} else
			epInfo.setText("No Round Presently Being Played.");
		tabpaneMain.setSelectedComponent(spAuthor);

	}

	/**
	 * Builds Rnds/ByAuthor/<dir>/RoundAuthor.html from the round author's iCode through
	 * EC.getAuthorDir. With no round or no iCode, a message goes to the Information pane instead.
	 */
	private void postAuthorInfo() {

		D.d("postAuthorInfo()  " + roundInPlay());

		if (roundInPlay()) {
			String authorIcode = cp.gp.theGame.round.getAuthorICode();

			if (authorIcode != null) {
				StringBuffer buf = new StringBuffer(100);
				buf.append("Rnds/ByAuthor/");
				buf.append(EC.getAuthorDir(authorIcode));
				buf.append("/RoundAuthor.html");
				D.d("buf.toString()=  " + buf.toString());
				EC.postWebPage(epAuthor, buf.toString());
				spAuthor.getViewport().setViewPosition(new Point(0, 0));
			} else
				epInfo.setText("Coud not find the iCode of the Author.");
		} else
			epInfo.setText("No Round Presently Being Played.");
		tabpaneMain.setSelectedComponent(spAuthor);

	}

	/**
	 * Follows the pattern of postAuthorInfo for the set's game master: the iCode from theSetInPlay
	 * maps through EC.getGMDir to Sets/ByGM/<dir>/GameMaster.html.
	 */
	private void postGMInfo() {

		D.d("postGMInfo()  " + (cp.gp.theSetInPlay != null));

		if (cp.gp.theSetInPlay != null) {
			String gmIcode = cp.gp.theSetInPlay.getGMiCode();

			if (gmIcode != null) {
				StringBuffer buf = new StringBuffer(100);
				buf.append("Sets/ByGM/");
				buf.append(EC.getGMDir(gmIcode));
				buf.append("/GameMaster.html");
				D.d("buf.toString()=  " + buf.toString());
				EC.postWebPage(epAuthor, buf.toString());
				spAuthor.getViewport().setViewPosition(new Point(0, 0));
			} else
				epInfo.setText("Could not connect with server for this information.");
		} else
			epInfo.setText("No Set Presently Being Played.");
		tabpaneMain.setSelectedComponent(spAuthor);

	}

	/**
	 * Builds a static HTML explanation of games in a buffer and shows it in the Information tab,
	 * scrolled to the top.
	 */
	private void postGameTypeInfo() {
		StringBuffer buf = new StringBuffer();
		buf.append("<html><body><p align=\"center\"><font size=\"6\">What is a Game?</font></p>");
		buf.append(" CyleTix consists of many uniquely different individual Games.  We have given the Games ");
		buf.append(" specific Letter designations, most of which have a numonic.  Example: <BR>");
		buf.append(" <BR>GameA = Arrows on Diagrams");
		buf.append(" <BR>GameB = Blackouts");
		buf.append(" <BR>GameC = Categories");
		buf.append(" <BR>GamdD = Dates, etc. <BR><BR>");
		buf.append(" The Games are developed by Game Developers in return for royalties, ");
		buf.append(" and there are presently around 20 Games with more being developed. ");
		buf.append(" <BR><BR>The types of Games you play in a Set is decided by someone called a Game Master ");
		buf.append(" who assembles Rounds into a cohearent whole, usually around a topic like StarTrek or The American Revolution. ");
		buf.append(" <BR><BR>The Whole concept of CyleTix was created by Jordan Reyes of San Bruno, California.");
		buf.append(" <BR><BR>To learn about the job of Game Developer, Game Master or Round Author, ");
		buf.append(" click on Game, Set or Round, To learn about the individule, click on a name.</BR> ");

		if (cp.gp.theSetInPlay != null) {

			epInfo.setText(cp.gp.theSetInPlay.toHTMLTable(false));
			spInfo.getViewport().setViewPosition(new Point(0, 0));
			tabpaneMain.setSelectedComponent(spInfo);

		}

		buf.append("</body></html>");
		epInfo.setText(buf.toString());
		spInfo.getViewport().setViewPosition(new Point(0, 0));
		tabpaneMain.setSelectedComponent(spInfo);
	}

	/**
	 * Shows a static explanation of rounds and of the serial number format in the Information tab.
	 */
	private void postRoundInfo() {
		StringBuffer buf = new StringBuffer();
		buf.append("<html><body><p align=\"center\"><font size=\"6\">What is a Round?</font></p>");

		buf.append(" A Rounds is like a question and is the minumum amount of content needed to run a Game.");
		buf.append(
				" An example of a Round might be: a list of matching words --GameM-, or a challenge to identify an image --GameI--. ");
		buf.append("<BR><BR>Rounds are created by Round Authors using the \"CyleTix Authoring Tools\" which, like CyleTix, ");
		buf.append(" works in a browser.  <BR><BR>Round Authors receive royalties for their efforts, just like book authors. ");
		buf.append(
				" <BR><BR>Information on how to apply to be a Round Author is available at the CyleTix web site. </BR>");

		buf.append("<BR><BR>Rounds are retrived by their unique serial number. ");
		buf.append(" <BR>An example of a serial number is: <B>AA.Aen00001</B> ");
		buf.append(" which means that it is maintained in database <B>\"AA\"</B>, is content for Game type <B>\"A\"</B> [Arrows on Diagrams], ");
		buf.append(" is in English <B>[\"en\"]</B> and has a sequential number of <B>\"00001\"</B>. ");
		buf.append(" <BR><BR>Rounds are assembled into Sets by Game Masters. Click on \"Sets\" to find out more about Sets</BR>");
		buf.append("</body>");

		epInfo.setText(buf.toString());

		spInfo.getViewport().setViewPosition(new Point(0, 0));
		tabpaneMain.setSelectedComponent(spInfo);

	}

	/**
	 * Looks up a round by serial number through EC and shows its one-line HTML summary. If the
	 * lookup returns null, the previous text stays, but the Information tab is still selected.
	 */
	public void showRoundDetails(String rndSerNbr) {
		D.d("HelpPanel.showRoundDetails " + rndSerNbr);

		Round round = EC.getRoundFmSerNbr(rndSerNbr);
		if (round != null)
			epInfo.setText(round.toHTMLLine());
		tabpaneMain.setSelectedComponent(spInfo);

	}

	private void postRoundSerialNbrInfo() {
		// The current round's summary is shown only when both a round and a set are in play.
		// Otherwise an explanatory page is shown.
		if (!roundInPlay() || cp.gp.theSetInPlay == null) {

			StringBuffer buf = new StringBuffer();
			buf.append("<html><body><p align=\"center\"><font size=\"6\">The Round Being Played</font></p>");

			buf.append(" A Rounds is the content that is used by a Game.");
			buf.append(" A Set is a collections of Rounds.");

			buf.append(" Currently there is no Round or Set being played. </body>");

			epInfo.setText(buf.toString());

			spInfo.getViewport().setViewPosition(new Point(0, 0));

		} else {
			Round round = cp.gp.theGame.round;
			epInfo.setText(round.toHTMLLine());

		}
		tabpaneMain.setSelectedComponent(spInfo);
	}

	/**
	 * The header names the set number when a set is in play and shows a generic title otherwise.
	 * Fixed text follows, then, for a set in play, its number and HTML table of rounds.
	 */
	private void postSetInfo() {
		StringBuffer buf = new StringBuffer(2000);
		buf.append("<html><body>");

		if (cp.gp.theSetInPlay != null) {
			buf.append("<p align=\"center\"><font size=\"6\">You are playing Set #");
			buf.append(cp.gp.theSetInPlay.setSerNbr);
			buf.append("</font></p>");
		} else

			buf.append("<html><body><p align=\"center\"><font size=\"6\">What is a Set?</font></p>");
		buf.append(" A Set is a collection of Rounds, usually around a specific topic.");
		buf.append(" A topic could be anything from a chapter in a history or science text book to a TV Sitcom.<BR><BR>");
		buf.append(" Sets are created by Game Masters using the \"Game Master Tool\" and placed into the CyleTix");
		buf.append(" DataBase where they are available for anyone to play.<BR><BR>");
		buf.append(" Game Masters receive royalties for creating Sets.  Learn how to become a Game Master");
		buf.append(" at the CyleTix Web Site.<BR><BR>");

		if (cp.gp.theSetInPlay != null) {
			buf.append("What follows is a listing of all the Rounds in Set #");
			buf.append(cp.gp.theSetInPlay.setSerNbr);
			buf.append(cp.gp.theSetInPlay.toHTMLTable());

		}
		buf.append("</body></html>");
		epInfo.setText(buf.toString());
		spInfo.getViewport().setViewPosition(new Point(0, 0));
		tabpaneMain.setSelectedComponent(spInfo);
	}

	private void startDebugBuffer() {
		// These three lines echo the S, D and T labels that name the debug-buffer actions.
		epInfo.setText("<BR>SStartDebugBuffer<BR> DDisplayDebugBuffer<BR> TTerminateDebugBuffer");
		tabpaneMain.setSelectedComponent(spInfo);

	}

	private void displayDebugBuffer() {
		// D.emptyBuf supplies the buffered debug text. String.valueOf turns a null result into
		// "null" rather than failing.
		String info = D.emptyBuf();
		String errDump = System.err.toString();
		epInfo.setText(String.valueOf(info) + "<BR>SStartDebugBuffer<BR> DDisplayDebugBuffer<BR> TTerminateDebugBuffer<BR>" + errDump);
		spInfo.getViewport().setViewPosition(new Point(0, 0));
		tabpaneMain.setSelectedComponent(spInfo);

	}

	private void terminateDebugBuffer() {
		epInfo.setText("<BR>SStartDebugBuffer<BR> DDisplayDebugBuffer<BR> TTerminateDebugBuffer");
		tabpaneMain.setSelectedComponent(spInfo);
		// The menu is posted before D.stopBuf is called.
		D.stopBuf();
	}

	private void postDebugBuffer() {
		// Acts only while D.bufOn is set. It shows the buffer and then resets it, so the next call
		// shows only output logged after this one.
		if (D.bufOn) {
			epInfo.setText(D.buf.toString());

			tabpaneMain.setSelectedComponent(spInfo);
			D.resetBuf();
		}
	}

	/**
	 * Turns the selected entry back into a file name by reversing the swaps made in getHelpTopics
	 * and dropping the first character. " My Topic" becomes "_My_Topic", then "My_Topic", and
	 * Documentation/Help/Other/My_Topic.html is loaded.
	 */
	private void getOtherHelp() {
		D.d("getOtherHelp() = " + (String) comboxOther.getSelectedItem());

		if (comboxOther.getSelectedIndex() > 0) {

			StringBuffer buf = new StringBuffer(100);
			buf.append("Documentation/Help/Other/");
			D.d("comboxOther.getSelectedItem()  ---" + comboxOther.getSelectedItem());
			String topicName = ((String) comboxOther.getSelectedItem()).replace(' ', '_').replace('?', '~').substring(1);
			D.d("topicName=  ---" + topicName);
			buf.append(topicName);
			buf.append(".html");

			D.d(" buf.toString()= ---" + buf.toString());
			EC.postWebPage(epInfo, buf.toString());
			spInfo.getViewport().setViewPosition(new Point(0, 0));
			tabpaneMain.setSelectedComponent(spInfo);
			// Resetting to the placeholder lets the same topic be picked again. The action event
			// this selection fires comes back here with index 0 and is ignored.
			comboxOther.setSelectedIndex(0);
		}
	}

	/**
	 * Performs the same link lookup as populateflds. It requires a round in play, since
	 * cp.gp.theGame.round is read before the try block.
	 */
	private void showLink() {
		D.d("showLink() Link= " + cp.gp.theGame.round.fld[14]);

		try {
			D.d("cp.gp.theGame.round.fld[14] = " + cp.gp.theGame.round.fld[14]);
			StringTokenizer st = new StringTokenizer(cp.gp.theGame.round.fld[14], ";");
			StringBuffer buf = new StringBuffer(100);
			buf.append("Rnds/ByAuthor/");
			String iCode = st.nextToken();
			D.d(" iCode= " + iCode);

			buf.append(EC.getAuthorDir(iCode));
			buf.append("/Links/");
			String fileName = st.nextToken();
			D.d("fileName=  " + fileName);
			buf.append(fileName);
			D.d("buf.toString()=  " + buf.toString());
			EC.postWebPage(epLink, buf.toString());

		} catch (Exception e) {
			D.d("populateflds().Link.Exception  " + cp.gp.theGame.round.fld[14]);
		}

	}

	/**
	 * Shows the round's plain toLine text. Only the round is checked, so cp.gp and its game must
	 * be non-null.
	 */
	private void detailRoundInPlay() {
		if (cp.gp.theGame.round != null) {
			epInfo.setText(cp.gp.theGame.round.toLine());
			spInfo.getViewport().setViewPosition(new Point(0, 0));

		} else {
			epInfo.setText("No Round In Play.");
		}
		tabpaneMain.setSelectedComponent(spInfo);
	}

	class SymComponent extends ComponentAdapter {
		/**
		 * Each time the panel becomes visible, it re-derives the game name and then refreshes
		 * every field, so the help matches whichever game is current.
		 */
		public void componentShown(ComponentEvent event) {
			Object object = event.getSource();
			if (object == HelpPanel.this) {
				setGameType();
				populateflds();
			}
		}
	}

	/* end of HelpPanel class */
}

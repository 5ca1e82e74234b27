/*
 * Swing panel where a game master picks a spot in their Game Room tree, sets category codes and a
 * file name, then turns the rounds held by the SetAssemblyPanel into one comma-joined text and
 * sends it to the server. The constructor only lays out widgets; init(ControlPanel) must run
 * before the buttons work, because it builds the four code tabs, stores cp and loads the tree
 * through regGM. Selecting a tree node fills tfPath, which assembleSet later reads along with the
 * file name and codes. Submit All repeats the single submit once per round tab, with a numbered
 * name held in multiSetFileName. The serial number parsed from the first reply is kept for the
 * play buttons.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.CodeTreePanel;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringTreeModel;
import com.cyletix.common.Update;

import java.awt.BorderLayout;
import java.awt.Color;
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
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * The fields are package-private and shared by the three inner listener classes. They are reached
 * through this instance rather than passed between methods.
 */
public class SetMakerSettings extends JPanel {
	JSplitPane spMain = new JSplitPane();
	JPanel panBottom = new JPanel();
	JPanel panSingleSetSubmittion = new JPanel();
	JPanel panMultipleSetSubmittion = new JPanel();
	JPanel panGM = new JPanel();
	JPanel panGMTop = new JPanel();
	JPanel panGMTopIcodeAndPW = new JPanel();
	JPanel panGMTopTop = new JPanel();
	JPanel panGMBottom = new JPanel();
	JPanel panBottonDescription = new JPanel();
	JScrollPane spAuthorDir = new JScrollPane();
	JTabbedPane tabpanCodes = new JTabbedPane();
	JTabbedPane tabpanSubmitButtons = new JTabbedPane();
	JCheckBox ckBoxKeepParameters = new JCheckBox("Keep Data");
	JCheckBox cbDebug = new JCheckBox("DebugCGI=On");
	JButton butRegGM = new JButton("Register Name & PW");
	JButton butInsertSubDir = new JButton("Insert at Above Location");
	JButton butCheckParameters = new JButton("Check Parameters");
	JButton butBlankParameters = new JButton("Blank Parameters");
	JButton butSubmit = new JButton("Submit Set");
	JButton butSubmitAll = new JButton("Submit All Sets");
	JButton butSuggestDescriptionAndFileName = new JButton("Suggest");
	JButton butPlayJustSubmittedSet = new JButton("Play Submitted Set");
	JButton butPlayFirstOfSubmittedSets = new JButton("Play First of Submitted Sets");
	JCheckBox cbIncrFileNamesWithNbrs = new JCheckBox("IncFileNamesWithNbrs");
	JLabel labGMRoomInstructions = new JLabel("IMPORTANT: First Select location below to place the Set or Directory.");
	JLabel labCatCodes = new JLabel("Category Codes of Set");
	JLabel labGameMaster = new JLabel("Game Master Room");
	JLabel labReplace = new JLabel("Replace:");
	JLabel labSetFileName = new JLabel("Set File Name:");
	JLabel labMultiSetFileName = new JLabel("Multiple Set File Names:");
	JLabel labDirName = new JLabel("Directory Name:");
	JLabel labDescription = new JLabel("Short Description:");
	JLabel labExplanationOfTitle = new JLabel();
	JLabel labICode = new JLabel("iCode=");
	JLabel labGMPW = new JLabel("GM PassWord==");
	JTextField tfSetFileName = new JTextField(40);
	JTextField tfGMLoc = new JTextField(20);
	JTextField tfPath = new JTextField(36);
	JTextField tfMultiSetFileName = new JTextField(12);
	JTextField tfSubDir = new JTextField("Directory Name");
	JTextField tfReplaceSerNbr = new JTextField();
	JTextField tfDescription = new JTextField(24);
	JTextField tfICode = new JTextField("PRA1");
	JPasswordField pwfPassWord = new JPasswordField("TEST_PASSWORD");
	JTree jtGM = new JTree();
	EDGStringTreeModel stmGM = new EDGStringTreeModel();
	/**
	 * Set by the constructor. sap is copied from smp.sap at that moment, but most methods go
	 * through smp.sap directly.
	 */
	SetMakerPanel smp;
	SetAssemblyPanel sap;
	/**
	 * Null until init, so regGM and every dialog path must not run before init.
	 */
	ControlPanel cp;
	/**
	 * Holds four panels, one per tab. Array index i equals tab index i and matches catListName[i].
	 */
	CodeTreePanel[] codePan;
	boolean hasBeenInited;
	boolean isValidGM;
	int avgGd;
	int totPts;
	/**
	 * Overwritten from tfICode each time isValidGameMaster runs. The field text, not this initial
	 * value, is what regGM, insertSubDir and asmbSetXX see.
	 */
	String gmICode = "PRA1";
	String gmPW;
	String spaces = "                                  ";
	/**
	 * Has five names, but every loop over the code panels stops at 4, so "KeyWord" gets no tab.
	 */
	String[] catListName = { "ACSCode", "EdCode", "GeoCode", "TrivCode", "KeyWord" };
	/**
	 * Stays null until a reply with a "Result=" marker is parsed. When the reply was null it holds
	 * the text "The Set did not take.". The play buttons pass it on unchanged.
	 */
	String justSubmittedSetSerNbr;
	String multiSetFileName; // the file name of the set Submit All is submitting; null otherwise
	StringBuffer probBuf;
	SymTreeSelection lSymTreeSelection = new SymTreeSelection();
	SymMouse aSymMouse = new SymMouse();
	SymAction lSymAction = new SymAction();
	/**
	 * Defaults to false. When true, submitSetToServerXX skips the post and goes straight to the
	 * failure branch with a null result.
	 */
	boolean thisIsATest;
	String setSubmission;
	String[] theRoundsInDisplayFormat;

	/**
	 * Exceptions from jbInit are printed and swallowed, so a failure leaves the panel partly
	 * built. cp stays null until init is called.
	 */
	public SetMakerSettings(SetMakerPanel smp) {
		D.d(" SetMakerSettings () ");

		this.smp = smp;
		sap = smp.sap;

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the layout: a split pane with the Game Room tree on the left and the code tabs on the
	 * right, which init fills later, plus a bottom tab strip for the description, single submit
	 * and multiple submit. Every button, label and tree listener is registered once here, through
	 * the three shared dispatcher objects.
	 */
	private void jbInit() throws Exception {
		setLayout(new BorderLayout());
		add(spMain, BorderLayout.CENTER);
		add(panBottom, BorderLayout.SOUTH);
		panBottom.setBackground(Color.cyan);
		spMain.setLeftComponent(panGM);
		spMain.setRightComponent(tabpanCodes);
		panGM.setLayout(new BorderLayout());
		panGM.add(panGMTop, BorderLayout.NORTH);
		panGM.add(spAuthorDir, BorderLayout.CENTER);
		panGM.add(panGMBottom, BorderLayout.SOUTH);
		labExplanationOfTitle
				.setText("The Title of a Set is its location in the Game Room. Example: Boats/Sailboats/Terms");
		labExplanationOfTitle.setBounds(new Rectangle(1, 358, 716, 28));
		tfSetFileName.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		tfSetFileName.setText("2010Oct14");
		labCatCodes.setHorizontalAlignment(SwingConstants.CENTER);
		// The four grid rows hold the title row, the iCode/password row, the instruction label and
		// the path field.
		panGMTop.setLayout(new GridLayout(4, 1, 4, 4));
		panGMTop.add(panGMTopTop);
		panGMTop.add(panGMTopIcodeAndPW);
		panGMTopIcodeAndPW.add(labICode);
		panGMTopIcodeAndPW.add(tfICode);
		panGMTopIcodeAndPW.add(labGMPW);
		panGMTopIcodeAndPW.add(pwfPassWord);
		panGMTop.add(labGMRoomInstructions);
		panGMTop.add(tfPath);
		panGMTopTop.setLayout(new GridLayout(1, 2, 4, 4));
		panGM.setBackground(new Color(215, 241, 255));
		panGMTopTop.add(labGameMaster);
		labGameMaster.setHorizontalAlignment(SwingConstants.CENTER);
		labGameMaster.setForeground(Color.blue);
		labGameMaster.setFont(new Font("Dialog", Font.BOLD, 16));
		panGMTopTop.add(butRegGM);
		butRegGM.setToolTipText("Updates the Game Room to Reflect the Data on the Server");
		butRegGM.setBackground(Color.magenta);
		panGMBottom.setLayout(new FlowLayout(FlowLayout.LEFT));
		labDirName.setHorizontalAlignment(SwingConstants.LEFT);
		panGMBottom.add(labDirName);
		panGMBottom.add(tfSubDir);
		tfSubDir.setColumns(20);
		panGMBottom.add(butInsertSubDir);
		butInsertSubDir
				.setToolTipText("Inserts the Directory named on the left into the selected location in the Game Room.  [There is no Undo for this].");
		butSuggestDescriptionAndFileName.setToolTipText("Suggests a Description and File Name");
		// tree code
		jtGM.setModel(stmGM);
		spAuthorDir.getViewport().add(jtGM);
		jtGM.addTreeSelectionListener(lSymTreeSelection);
		butInsertSubDir.setBackground(Color.magenta);
		butInsertSubDir.setFont(new Font("Dialog", Font.BOLD, 10));
		panBottom.setPreferredSize(new Dimension(300, 160));
		panBottom.setLayout(new GridLayout(2, 1, 2, 12)); // split into two rows
		panBottom.add(tabpanSubmitButtons);
		tabpanSubmitButtons.add(panBottonDescription, "Optional Set Description");
		tabpanSubmitButtons.add(panSingleSetSubmittion, "Single Set Submittion");
		tabpanSubmitButtons.add(panMultipleSetSubmittion, "Multiple Set Submittion");
		panMultipleSetSubmittion.setLayout(new FlowLayout(FlowLayout.LEFT));
		panMultipleSetSubmittion.add(labMultiSetFileName);
		panMultipleSetSubmittion.add(tfMultiSetFileName);
		panMultipleSetSubmittion.add(cbIncrFileNamesWithNbrs);
		panMultipleSetSubmittion.add(butSubmitAll);
		panMultipleSetSubmittion.add(butPlayFirstOfSubmittedSets);

		panBottonDescription.setLayout(new BorderLayout());
		panBottonDescription.add(labDescription, BorderLayout.WEST);
		panBottonDescription.add(tfDescription, BorderLayout.CENTER);
		labSetFileName.setFont(new Font("Dialog", Font.BOLD, 12));
		labSetFileName.setHorizontalAlignment(SwingConstants.LEFT);
		labSetFileName.addMouseListener(aSymMouse);
		panSingleSetSubmittion.setLayout(new FlowLayout(FlowLayout.LEFT));
		panSingleSetSubmittion.add(labSetFileName);
		panSingleSetSubmittion.add(tfSetFileName);
		panSingleSetSubmittion.add(butCheckParameters);
		panSingleSetSubmittion.add(butBlankParameters);
		panSingleSetSubmittion.add(butSuggestDescriptionAndFileName);
		panSingleSetSubmittion.add(butSubmit);
		panSingleSetSubmittion.add(ckBoxKeepParameters);
		panSingleSetSubmittion.add(cbDebug);
		// Keep Data starts checked, so after a submit submitSetToServerXX keeps the file name and
		// rounds unless the user unchecks it.
		ckBoxKeepParameters.setSelected(true);
		cbIncrFileNamesWithNbrs.setToolTipText("Adds an underline and a Number to the end of each file name."
				+ "  Example: AmHist_1, AmHist_2 ...");
		cbIncrFileNamesWithNbrs.setSelected(true);
		// Hidden until a reply containing a set number has been parsed.
		butPlayJustSubmittedSet.setVisible(false);
		butCheckParameters.addActionListener(lSymAction);
		butCheckParameters.setToolTipText("checks all the settings.  Insures that the Set is ready to to to the server.");
		butBlankParameters.setToolTipText("Deletes all the settings.  Insures that the next Set" + " does not have the setting of the last.");
		butBlankParameters.addActionListener(lSymAction);
		butPlayJustSubmittedSet.addActionListener(lSymAction);
		butPlayFirstOfSubmittedSets.addActionListener(lSymAction);
		panSingleSetSubmittion.add(butPlayJustSubmittedSet);
		butSubmit.setBackground(Color.magenta);
		butSubmitAll.setBackground(Color.magenta);

		butRegGM.addActionListener(lSymAction);
		butSuggestDescriptionAndFileName.addActionListener(lSymAction);
		butSubmit.addActionListener(lSymAction);
		butSubmitAll.addActionListener(lSymAction);
		butInsertSubDir.addActionListener(lSymAction);
		labGameMaster.addMouseListener(aSymMouse);
	}

	/**
	 * Copies elements 0 and 1 of the array from the registration panel into gmICode and gmPW. It
	 * needs cp, so it must run after init.
	 */
	private void getGMDataXX() {
		String[] ss = cp.regPan.getBaseIcodeAndPW();
		gmICode = ss[0];
		gmPW = ss[1];
	}

	/**
	 * The hasBeenInited guard makes repeat calls do nothing. Each CodeTreePanel is added as a tab
	 * and then titled by its loop index, so the tab order follows catListName.
	 */
	public void init(ControlPanel cp) {
		if (hasBeenInited) return;
		D.d(" init(ControlPanel cp) = ");
		// Must be assigned before regGM runs, because regGM's error branches open
		// cp.cyletixDialog.
		this.cp = cp;
		D.d("init ");
		butSubmit.setVisible(true);
		codePan = new CodeTreePanel[4];
		for (int i = 0; i < 4; i++) {
			D.d("codePan   = " + i);
			codePan[i] = new CodeTreePanel();
			codePan[i].init(catListName[i], false, null);
			tabpanCodes.add(codePan[i]);
			tabpanCodes.setTitleAt(i, catListName[i]);
		}
		regGM();
		// Set even when regGM only showed an error, so a later init will not retry registration.
		// Pressing butRegGM is the way to reload.
		hasBeenInited = true;

		// With this preset, getLDAPCodes returns "ThGaTe;;;;" (10 characters), which passes the
		// length > 4 codes check until the panels are blanked.
		codePan[0].setText("ThGaTe");
	}

	public boolean hasBeenInited() {
		return hasBeenInited;
	}

	/**
	 * As a side effect this copies the current field text into gmICode and gmPW before validating.
	 * regGM and insertSubDir rely on those copies, not on the returned boolean.
	 */
	private boolean isValidGameMaster() {
		gmICode = tfICode.getText();
		gmPW = new String(pwfPassWord.getPassword());
		return EC.isValidGM(gmICode, gmPW);
	}

	private boolean updateICodeAndPW() {
		return isValidGameMaster();
	}

	/**
	 * Refreshes the credentials from the fields, then takes one of three branches. An empty iCode
	 * asks the user to register. An invalid iCode or password shows an error. Otherwise it reads
	 * tree.txt from the author's directory, splits it on newlines into one item per line, and
	 * names the root after the iCode. The reload resets the tree, which clears any selection.
	 */
	public void regGM() {
		updateICodeAndPW();
		if ((gmICode == null) || (gmICode.length() == 0)) {
			cp.cyletixDialog.setTextAndShow("You need to register before you can use this panel.");
		} else if ((!EC.isValidICode(gmICode)) || (!EC.isValidPW(gmPW))) {
			cp.cyletixDialog.setTextAndShow("Sorry!  Invalid ICode or Pass Word.");
		} else {
			String theList = EC.getTextFile("Sets/ByGM/" + EC.getGMDir(gmICode) + "/tree.txt");
			String[] theTree = EC.getStringArrayFmString(theList, "\n");
			stmGM.setRootName(gmICode);
			stmGM.setItems(theTree);
			butSubmit.setVisible(true);
		}
	}

	/**
	 * Joins the four trimmed panel texts, each followed by ';'. With all panels empty the result
	 * is ";;;;", whose length of 4 is the threshold used by checkAllParametersOfSubmittion.
	 */
	private String getLDAPCodes() {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < 4; i++) {
			buf.append(codePan[i].getText().trim() + ";");
		}
		return buf.toString();
	}

	/**
	 * Switches the bottom strip to the multiple-set mode. Nothing shown here switches it back.
	 */
	public void setButtonsForMultipleSets() {
		butSubmit.setVisible(false);
		butSubmitAll.setVisible(true);
		cbIncrFileNamesWithNbrs.setVisible(true);
	}

	/**
	 * Only the question text of the selected tab's first round reaches tfSetFileName. The round
	 * count read from the first calc line does not, and the description field is left alone.
	 */
	public void suggestSetDescriptionAndFileName() {
		String nbrOfRounds = smp.sap.calcPanel.tfAllLines[0].getText();
		D.d("suggestSetDescriptionAndFileName()  nbrOfRounds= " + nbrOfRounds);
		StringBuffer buf = new StringBuffer(nbrOfRounds);
		buf.append(" Rounds ");
		// placeQuestionIntoEditField selects the first round of the selected tab before reading it,
		// so the suggested file name comes from that tab's round one, not from whatever round the
		// user last had selected.
		smp.sap.rdp.placeQuestionIntoEditField();
		String theQuestion = smp.sap.rdp.tfQ.getText();
		D.d("  theQuestion = " + theQuestion);
		tfSetFileName.setText(theQuestion);
	}

	/**
	 * Clears the path, the file name and all four codes. The description and the multi-set name
	 * are kept. Afterwards the codes check fails until new codes are entered.
	 */
	public void blankParameters() {
		tfPath.setText("");
		tfSetFileName.setText("");
		for (int i = 0; i < 4; i++)
			codePan[i].setText("");
	}

	/**
	 * Collects every problem rather than stopping at the first one, then shows them in one dialog.
	 * It returns false if any problem was found. None of this changes the rounds or the fields.
	 */
	private boolean checkAllParametersOfSubmittion() {

		String path = tfPath.getText();
		StringBuffer bufProb = new StringBuffer();
		if (path == null || path.length() == 0) bufProb.append("You did not select a location in the Game Room to place the Set.");
		String fileName = tfSetFileName.getText();
		if (fileName.length() == 0) {
			bufProb.append("You did not indicate in a Set FILE NAME.");
		}
		String[] setLines = smp.sap.rdp.getAllRnds();
		int maxLns = setLines.length;
		if (maxLns == 0) bufProb.append("There are no Rnds in the SetAssemblyPanel.\n");
		String codes = getLDAPCodes();
		D.d(" codes = " + codes);
		// Four empty panels give ";;;;", which has length 4 and fails. One character in any panel
		// makes the length 5, which passes.
		if (codes.length() <= 4) {
			bufProb.append("No Codes have been designated.\n");
		}
		if (bufProb.length() > 0) {
			smp.cp.cyletixDialog.setTextAndShow(bufProb.toString());
			return false;
		}
		return true;
	}

	/**
	 * Builds the set text with assembleSet and sends it under the "SubmitSetToServer" name.
	 * checkAllParametersOfSubmittion is not called here, so Check Parameters is a separate step. A
	 * reply without "Result=" is split on commas and shown line by line as a failure.
	 */
	private void submitSetToServer(int incrementValue) {
		D.d("SMS submitSetToServer = " + incrementValue);
		String theSet = assembleSet();
		D.d(" theSet = " + theSet);
		String result = null;
		int pos = 0;
		try {
			result = EC.getTextFromServer("SubmitSetToServer", theSet);
			D.d("SMS.submitSetToServer() result = -" + result + "-");
			// indexOf gives -1 when the reply has no "Result=" marker, and that is the value the
			// failure test below looks for.
			pos = result.indexOf("Result=");
		} catch (NullPointerException e) {
			D.d("submitSetToServer  NPE= " + e);
		}
		if (pos <= -1) {
			StringBuffer bufProb = new StringBuffer("Attempt to create set failed.\n");
			StringTokenizer stY = new StringTokenizer(result, ",");
			while (stY.hasMoreTokens()) {
				bufProb.append(stY.nextToken() + "\n");
			}
			cp.setBusy(false);
			cp.cyletixDialog.setTextAndShow(bufProb.toString());
			return;
		}
		// Only the single-set submit and the first set of Submit All (0) record the serial number;
		// Submit All's later sets pass 1, 2, ... and leave it alone.
		if (incrementValue == 0) {
			justSubmittedSetSerNbr = getSetNbrFromJustSubmittedSets(pos, result);
		}
	}

	/**
	 * Posts the prepared setSubmission after running checkAllParametersOfSubmittion, and returns
	 * early if that check fails. Here the failure test is pos <= 0, so a reply that begins with
	 * "Result=" also takes the failure branch. On success it records the serial number and, unless
	 * Keep Data is checked, empties the file name and the rounds.
	 */
	private void submitSetToServerXX(int incrementValue) {
		D.d("SMSettings.submitSetToServerX() incrementValue=" + incrementValue);
		cp.setBusy(true);
		if (!checkAllParametersOfSubmittion()) return;
		CSVLine csv = new CSVLine(setSubmission);
		D.d("SMSettings.setSubmission CSV = \n" + csv.toNumberedLines());
		if (setSubmission == null) {
			cp.setBusy(false);
			return;
		}
		String result = null;
		int pos = 0;
		if (!thisIsATest) {
			try {
				result = EC.postTextToServer("SubmitSetToServer", setSubmission);
				D.d("SMS.submitSetToServer() result = -" + result);
				pos = result.indexOf("Result=");
			} catch (NullPointerException e) {
				D.d("submitSetToServer  = " + e);
			}
		}
		D.d("pos  = " + pos);
		if (pos <= 0) {
			StringBuffer bufProb = new StringBuffer("Attempt to create set failed.\n");
			StringTokenizer stY = new StringTokenizer(result, ",");
			while (stY.hasMoreTokens()) {
				bufProb.append(stY.nextToken() + "\n");
			}
			cp.setBusy(false);
			cp.cyletixDialog.setTextAndShow(bufProb.toString());
		}
		else {
			if (incrementValue == 0) {
				justSubmittedSetSerNbr = getSetNbrFromJustSubmittedSets(pos, result);
			}
			// pos + 7 skips the seven characters of "Result=". The first comma-separated token
			// after the marker is the message shown to the user.
			StringTokenizer st = new StringTokenizer(result.substring(pos + 7), ",");
			cp.cyletixDialog.setTextAndShow(st.nextToken());
			try {
				int posX = result.indexOf("Set Number");
				// "Set Number " is 11 characters, and nine characters follow it. For example,
				// "...Set Number 000012345,..." yields "000012345".
				justSubmittedSetSerNbr = result.substring(posX + 11, posX + 20);
				D.d("justSubmittedSetSerNbr  = -" + justSubmittedSetSerNbr + "-");
				butPlayJustSubmittedSet.setVisible(true);
			} catch (StringIndexOutOfBoundsException e) {
				D.d("SMS.submitSetToServer().SIOOBE = " + result);
			}
		}
		// With Keep Data unchecked, every round line is selected and deleted, so the next set
		// starts empty.
		if (!ckBoxKeepParameters.isSelected()) {
			tfSetFileName.setText("");
			smp.sap.rdp.selectAllLines();
			smp.sap.rdp.deleteSelectedLines();
		}
		cp.setBusy(false);
	}

	/**
	 * A null reply shows a dialog and returns that message as the value. With a marker present, it
	 * shows the text after "Result=", stores the nine characters after "Set Number " in the field
	 * itself and shows the play button. With no marker, it returns whatever the field already
	 * held.
	 */
	private String getSetNbrFromJustSubmittedSets(int pos, String result) {
		D.d("sms getSetNbrFromJustSubmittedSets  result= " + result);
		if (result == null) {
			cp.cyletixDialog.setTextAndShow("The Set did not take.");
			return "The Set did not take.";
		}
		D.d("pos  = " + pos);
		if (pos > -1) {
			// For example, "Result=Set saved,Set Number 000012345" shows "Set saved" and then
			// records "000012345".
			StringTokenizer st = new StringTokenizer(result.substring(pos + 7), ",");
			cp.cyletixDialog.setTextAndShow(st.nextToken());
			try {
				int posX = result.indexOf("Set Number");
				justSubmittedSetSerNbr = result.substring(posX + 11, posX + 20);
				D.d("justSubmittedSetSerNbr  = -" + justSubmittedSetSerNbr + "-");
				butPlayJustSubmittedSet.setVisible(true);
			} catch (StringIndexOutOfBoundsException e) {
				D.d("SMS.submitSetToServer().SIOOBE = " + result);
			}
		}
		return justSubmittedSetSerNbr;
	}

	/**
	 * Validates the directory name and the tree selection, then builds a slash path from the
	 * selected node. For example, selecting [root, level1, Boats, Sail Boats*] with title "Small
	 * Craft" gives "/Boats/Sail_Boats/Small_Craft".
	 */
	private void insertSubDir(String title) {
		D.d("insertSubDir() " + title);
		if (title.length() == 0) {
			cp.cyletixDialog.setTextAndShow("You did not type in the name of the Directory.");
			return;
		}
		D.d(" jtGM text = " + jtGM.getSelectionPath());
		TreePath path = jtGM.getSelectionPath();
		D.d("insertSubDir path = " + path);
		if (path == null) {
			cp.cyletixDialog.setTextAndShow("You did not select a location in the Game Room to place the Directory..");
			return;
		}
		StringBuffer buf = new StringBuffer();
		String dirName = title.replace(' ', '_');
		Object[] obj = path.getPath();
		// skip the first two path levels; strip a trailing "*" marker from each node
		for (int i = 2; i < obj.length; i++) {
			String s = obj[i].toString();
			if (s.endsWith("*")) {
				s = s.substring(0, s.length() - 1);
			}
			buf.append("/" + s);
		}
		buf.append("/" + dirName);
		// Spaces in node names are replaced too, not only in the new directory name.
		String newPath = buf.toString().replace(' ', '_');
		// On the network, "iCode,password,path" is sent under "InsertGMSubDir". Otherwise the
		// directory is created under EC.basePath, and the tree files are rebuilt through Update
		// before reloading.
		if (EC.onNet) {
			String codeToUpload = gmICode + "," + gmPW + "," + newPath;
			String result = EC.getTextFromServer("InsertGMSubDir", codeToUpload);
			StringTokenizer st = new StringTokenizer(result, "\n");
			int pos = result.indexOf("Result=");
			// Like submitSetToServerXX, this treats a marker at position 0 as a failure.
			if (pos <= 0) {
				StringBuffer bufProb = new StringBuffer("Attempt to create new SubDirectory failed.\n");
				StringTokenizer stY = new StringTokenizer(result, ",");
				while (stY.hasMoreTokens()) {
					bufProb.append(stY.nextToken() + "\n");
				}
				cp.cyletixDialog.setTextAndShow(bufProb.toString());
			} else {
				st = new StringTokenizer(result.substring(pos), ",");
				cp.cyletixDialog.setTextAndShow("New SubDirectory created at: " + result.substring(pos + 7));
			}
			// Reloads the tree so the new directory shows, which also clears the current
			// selection.
			regGM();
		} else {
			File file = new File(EC.basePath + newPath);
			// File.mkdir creates only the last level, so the parent directory must already exist.
			// Its boolean result is ignored.
			file.mkdir();
			Update.gmTree(EC.getAuthorDir(gmICode));
			Update.gatherGMTrees();
			regGM();
		}
	}

	/**
	 * Reads a bracketed prefix such as "[12/6 ]rest". The first token is the line count and the
	 * second is a round count. The second token is also split on '.' and its parts summed. The
	 * ratio is rounds divided by summed rounds when both are non-zero, else 1.0. In the example,
	 * 6/6 gives 1.0. With no ']', the result is 1.0.
	 */
	private float getSettingsBlockRatio(String description) {
		float theRatio = 1.0f;
		int pos = description.indexOf("]");
		if (pos != -1) {
			int maxLns = 0;
			int maxRnds = 0;
			int maxPlayRnds = 0;
			// Drops the first character and the one just before ']'. For example, "[12/6 ]" gives
			// "12/6".
			String settings = description.substring(1, pos - 1);
			StringTokenizer st = new StringTokenizer(settings, "/");
			if (st.hasMoreTokens()) {
				String maxLnsS = st.nextToken();
				try {
					maxLns = Integer.parseInt(maxLnsS);
				} catch (NumberFormatException e) {
				}
			}
			if (st.hasMoreTokens()) {
				String maxRndsS = st.nextToken();
				StringTokenizer st1 = new StringTokenizer(maxRndsS, ".");
				try {
					maxRnds = Integer.parseInt(maxRndsS);
				} catch (NumberFormatException e) {
					D.d("NumberFormatException : = " + maxRndsS);
				}
				while (st1.hasMoreTokens()) {
					try {
						maxPlayRnds += Integer.parseInt(st1.nextToken());
					} catch (NumberFormatException e) {
						D.d("NumberFormatException : = " + maxRndsS);
					}
				}
			}
			if ((maxRnds != 0) && (maxPlayRnds != 0)) {
				theRatio = (float) maxRnds / (float) maxPlayRnds;
			}
		}
		return theRatio;
	}

	/**
	 * Builds a String from the password field's characters, character by character.
	 */
	private String getGMPassWord() {
		StringBuffer buf = new StringBuffer();
		char[] cc = pwfPassWord.getPassword();
		int n = cc.length;
		for (int i = 0; i < n; i++) {
			buf.append(cc[i]);
		}
		return buf.toString();
	}

	/**
	 * Produces "Set;a;b;c;" from calcPanel's three short-set entries, then the path, ';', the file
	 * name and the command panel's parameters. Commas in the path and name become '-' because
	 * assembleSet joins its lines with commas.
	 */
	private String getShortSet() {
		StringBuffer buf = new StringBuffer();
		String[] ss = smp.sap.calcPanel.getShortSet();
		buf.append("Set");
		buf.append(";");
		buf.append(ss[0]);
		buf.append(";");
		buf.append(ss[1]);
		buf.append(";");
		buf.append(ss[2]);
		buf.append(";");
		D.d("bufa=  = " + buf);
		buf.append(tfPath.getText().replace(',', '-'));
		buf.append(";");
		buf.append((multiSetFileName != null ? multiSetFileName : tfSetFileName.getText()).replace(',', '-'));
		D.d("bufB=  = " + buf);
		String parm = smp.sap.commandPanel.getSetParameters();
		D.d("parm  = " + parm);
		buf.append(parm);
		D.d("getShortSet() buf.toString() = " + buf.toString());
		D.d(" getShortSet( = " + buf.toString());
		return buf.toString();
	}

	public String assembleSet() {
		D.d("SMS== assembleSet() top= ");
		new StringBuffer();
		// Recalculates first, so the stats, short set and range weights read below reflect the
		// current rounds.
		smp.sap.calcPanel.calc();
		String[] setLines = new String[10];
		setLines[0] = tfICode.getText(); // iCode
		setLines[1] = getGMPassWord(); // PassWord
		setLines[2] = ""; // optional point Adjustment
		setLines[3] = tfPath.getText().replace(',', '-'); // Path of where the set will be served
		// Slot 5 is filled before slot 4, and both are filled after calc. Slot 9 holds a fixed
		// marker that gets a "**" prefix when DebugCGI is checked.
		setLines[5] = smp.sap.calcPanel.getCalcStats();
		setLines[4] = getShortSet();
		setLines[6] = getLDAPCodes().trim();
		setLines[7] = smp.sap.calcPanel.getRWUs(); // Range Weights of the Rounds
		setLines[8] = smp.sap.commandPanel.getSetParameters();
		if (cbDebug.isSelected()) 
			setLines[9] = "**Fu2";
		else setLines[9] = "Fu2";

		D.d("SMS first 8 lines theSet  = \n" + EC.getStringFromArray(setLines, "\n") + "***************\n");

		// Each displayed round is converted with ';' as its inner separator. The whole set is then
		// joined with ',', so the rounds stay separate fields.
		theRoundsInDisplayFormat = smp.sap.rdp.getAllLines();
		D.d(" theRoundsInDisplayFormat = " + theRoundsInDisplayFormat);
		int nbrOfRounds = theRoundsInDisplayFormat.length;
		String[] theRoundsInCSVFormat = new String[nbrOfRounds];
		CSVLine[] csvTheRounds = new CSVLine[nbrOfRounds];
		for (int i = 0; i < nbrOfRounds; i++) {
			csvTheRounds[i] = EC.reformatRndToCSV(0, theRoundsInDisplayFormat[i], ';');
			theRoundsInCSVFormat[i] = csvTheRounds[i].toLine();
		}
		// The ten header slots come first, followed by one field per round. For example, three
		// rounds give 13 comma-separated fields.
		String[] ss = EC.combineTwoStringArrays(setLines, theRoundsInCSVFormat);
		String theSet = EC.getStringFromArray(ss, ",");
		D.d("SMA B  theSet  = \n" + theSet.replace(',', '\n') + "$$$$$$$$$$$$$$$$$*\n");
		return theSet;
	}

	/**
	 * When posting, this checks the credentials, the selection and the file name, and builds
	 * pathTitle from tree levels 2 and up plus the file name. Non-zero increments add a suffix,
	 * for example "Boats/Sailboats/Terms_2". Without posting, pathTitle is "TestSet" and the codes
	 * are ";;;;". Any collected problem shows a dialog and returns null.
	 */
	public String asmbSetXX(int incrementValue, boolean toPostToServer) {
		D.d(" SMS.asmbSetAndUpload incrementValue = " + incrementValue + " toPostToServer=  " + toPostToServer);
		StringBuffer buf = new StringBuffer();
		StringBuffer bufProb = new StringBuffer();
		String pathTitle = "TestSet";
		if (toPostToServer) {
			if ((gmICode.length() == 0) || (gmPW.length() == 0)) bufProb.append("Missing Icode or Password.\n");
			else if ((!EC.isValidICode(gmICode)) || (!EC.isValidPW(gmPW))) bufProb.append("Invalid ICode or Password.\n");

			TreePath path = jtGM.getSelectionPath();
			if (path == null) {
				bufProb.append("You did not select a location in the Game Room to place the Set.");
				smp.cp.cyletixDialog.setTextAndShow(bufProb.toString());
				cp.setBusy(false);
				// Credential problems already appended to bufProb appear in this same dialog
				// before the early return.
				return null;
			}
			D.d("bufProb.toString()  = " + buf.toString());
			StringBuffer pathBuf = new StringBuffer();
			int pathcnt = path.getPathCount();
			for (int i = 2; i < pathcnt; i++) {
				pathBuf.append(path.getPathComponent(i) + "/");
			}
			String fileName = tfSetFileName.getText().replace(',' , '-');
			if (fileName.length()<1) bufProb.append("You did not indicate in a Set FILE NAME.");
			// The allowed characters are A-Z, a-z, 0-9, period, dash and underline, as the message
			// says.
			if (! EC.isThisAVaildFileName(fileName)) bufProb.append("The Set FILE NAME has invalid characters in it.  Must Be A-Z, a-z, 0-9, period, dash or underline ");
			pathBuf.append(fileName);
			if (incrementValue > 0) {
				pathBuf.append("_");
				pathBuf.append(incrementValue);
			}
			pathTitle = pathBuf.toString();
			D.d("pathTitle  = " + pathTitle);
		}
		StringBuffer bufRnds = new StringBuffer();
		String[] setLines = smp.sap.rdp.getAllRnds();
		int maxLns = setLines.length;
		D.d("  maxLns= " + maxLns);
		if (maxLns == 0) bufProb.append("There are no Rnds in the SetAssemblyPanel.\n");
		CSVLine[] setCSV = new CSVLine[maxLns];
		D.d(" maxLns = " + maxLns);
		for (int i = 0; i < maxLns; i++) {
			CSVLine csv = (EC.getCSVLineFmDisplayLine(setLines[i], EC.combinedFldlength));
			// Each round is written as one ';'-separated line.
			String s = csv.toLine(';');
			bufRnds.append(s);
			bufRnds.append(",");
		}

		smp.sap.calcPanel.calc();
		StringBuffer bufParameters = new StringBuffer();
		// Commas become '`', and ';' and ':' become '^', so the description cannot add field or
		// item breaks.
		String setDescription = tfDescription.getText().replace(',', '`').replace(';', '^').replace(':', '^');
		if (setDescription.length()==0) bufParameters.append("-");
		else bufParameters.append(setDescription);

		D.d("AAbufParameters  = " + bufParameters);
		D.d("BBbufParameters  = " + bufParameters);
		StringBuffer bufShortSet = new StringBuffer();
		bufShortSet.append(gmICode);
		bufShortSet.append(",");
		bufShortSet.append(gmPW);
		bufShortSet.append(",");
		bufShortSet.append(tfReplaceSerNbr.getText().trim());
		bufShortSet.append(",");
		bufShortSet.append(smp.sap.calcPanel.getShortSet());
		bufShortSet.append(pathTitle);
		bufShortSet.append(";");
		D.d("bufShortSet.toString()  = " + bufShortSet.toString());
		bufShortSet.append(",");

		// LDAP codes
		if (toPostToServer) {
			bufShortSet.append(getLDAPCodes().trim());
		} else {
			bufShortSet.append(";;;;");
		}
		D.d("B bufShortSet  = " + bufShortSet);

		bufShortSet.append(",");
		bufShortSet.append(smp.sap.calcPanel.getRWUs().trim());
		// Two '-' fields sit between the range weights and the rounds.
		bufShortSet.append(",-,-,");

		bufShortSet.append(bufRnds.toString());
		D.d("bufShortSet.toString()  =" + bufShortSet.toString());
		CSVLine csv = new CSVLine(bufShortSet.toString());
		D.d("The Text of the Set=  \n" + csv.toNumberedLines());
		if (bufProb.length() > 0) {
			smp.cp.cyletixDialog.setTextAndShow(bufProb.toString());
			return null;
		}
		// The posted form keeps the iCode and password in front. The test form drops the first
		// item, overwrites the new first item and prefixes the third with the same fixed tag.
		if (toPostToServer) return bufShortSet.toString();
		CSVLine csvA = new CSVLine(bufShortSet.toString());
		D.d("csvA  = " + csvA.toNumberedLine());
		csvA.removeAnItem(0);
		csvA.item[0] = "PRA1_9999";
		csvA.item[2] = "PRA1_9999;" + csvA.item[2];
		D.d("smbSet final text  = \n" + csvA.toNumberedLines());
		return csvA.toLine();
	}

	/**
	 * Submits once per round tab, selecting tab i before building its set. With numbering on, the
	 * name "AmHist" becomes AmHist_1, AmHist_2 and so on. With numbering off, every set gets the
	 * same name. A failed submit shows its dialog but does not stop the loop.
	 */
	private void submitAllSetsToServer() {
		D.d(" submitAllSetsToServer() = ");
		D.d("  (sap == null= " + (sap == null));
		int incrementValue = 0;
		int theNbrOfTabs = smp.sap.rdp.getTabCount();
		smp.sap.rdp.tpMain.setSelectedIndex(0);
		for (int i = 0; i < theNbrOfTabs; i++) {
			// With numbering on, the sets are filed as AmHist_1, AmHist_2 ...; only the first
			// (i == 0) records its serial number, for Play First of Submitted Sets.
			multiSetFileName = tfMultiSetFileName.getText();
			if (cbIncrFileNamesWithNbrs.isSelected()) {
				incrementValue += 1;
				multiSetFileName += "_" + incrementValue;
			}
			smp.sap.rdp.tpMain.setSelectedIndex(i);
			D.d("  Tab = " + i + " Submitted ");

			// Passing i, not incrementValue, means only the first tab (0) records the serial
			// number.
			submitSetToServer(i);
		}
		// Reset so that a later single submit takes its name from tfSetFileName again.
		multiSetFileName = null;
	}

	/**
	 * Creates the download panel on first use, then plays the serial recorded from the first set.
	 * If no submit has succeeded, it passes null.
	 */
	private void playFirstOfSubmittedSets() {
		D.d("SMS playFirstOfSubmittedSets() = ");
		if (cp.dlsp == null) cp.addDownloadSetPanel();
		cp.dlsp.loadSetBySerNbrAndPlay(justSubmittedSetSerNbr);
	}

	public void placeTestPath() {
	}

	// Puts the selected Game Room location into tfPath
	public void setGMTreePath() {
		// With no selection it shows a message and returns. Otherwise tfPath gets tree levels 2
		// and up, each followed by '/'; for example, [root, level1, Boats, Sailboats] becomes
		// "Boats/Sailboats/". Unlike insertSubDir, '*' markers and spaces are kept.
		D.d("SMS setGMTreePath( ) = "); 
		StringBuffer bufProb = new StringBuffer();
		StringBuffer bufPath = new StringBuffer();
		D.d(" jtGM = " + jtGM);
		TreePath path = jtGM.getSelectionPath();
		D.d("  path= " + path);
		if (path == null) {
			bufProb.append("You did not select a location in the Game Room to place the Set.");
			smp.cp.cyletixDialog.setTextAndShow(bufProb.toString());
			cp.setBusy(false);
			return;
		}
		D.d("SMSsetGMTreePath() bufProb.toString()  = " + bufProb.toString());
		int pathcnt = path.getPathCount();
		D.d(" pathcnt = " + pathcnt);

		StringTokenizer stPath = new StringTokenizer(path.toString(), ",");
		StringBuffer bufTok = new StringBuffer();
		int stCount = stPath.countTokens();
		for (int i = 0; i < stCount; i++) {
			String s = stPath.nextToken();
			if (i >= 2) {
				bufTok.append(s);
				bufTok.append("/");
			}
		}
		D.d(" bufTok = " + bufTok.toString());
		for (int i = 2; i < pathcnt; i++) {
			D.d("" + i + "  = " + path.getPathComponent(i));
			bufPath.append(path.getPathComponent(i) + "/");
		}
		tfPath.setText(bufPath.toString());
	}

	class SymTreeSelection implements TreeSelectionListener {
		public void valueChanged(TreeSelectionEvent event) {
			Object obj = event.getSource();
			if (event.getNewLeadSelectionPath() != null) setGMTreePath(); // not when regGM's reload clears the selection
		}
	}

	/**
	 * One listener for every button, dispatching on source identity. Check Parameters only shows
	 * its dialog, and its boolean is ignored. Submit passes 0 so that its serial is recorded.
	 */
	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object obj = event.getSource();
			if (obj == butRegGM) regGM();
			else if (obj == butCheckParameters) checkAllParametersOfSubmittion();
			else if (obj == butBlankParameters) blankParameters();
			else if (obj == butSubmit) submitSetToServer(0);
			else if (obj == butInsertSubDir) insertSubDir(tfSubDir.getText());
			else if (obj == butSubmitAll) submitAllSetsToServer(); // for multiple
																	// Sets
			else if (obj == butPlayFirstOfSubmittedSets) playFirstOfSubmittedSets(); // for multiple
																						// Sets
			else if (obj == butSuggestDescriptionAndFileName) suggestSetDescriptionAndFileName();
			else if (obj == butPlayJustSubmittedSet) {
				D.d(" butPlayJustSubmittedSet justSubmittedSetSerNbr= " + justSubmittedSetSerNbr);
				if (cp.dlsp == null) cp.addDownloadSetPanel();
				cp.dlsp.loadSetBySerNbrAndPlay(justSubmittedSetSerNbr);
			}
		}
	}

	/**
	 * Fills in the test iCode and password and registers them.
	 */
	public void setTestCodes() {
		// regGM re-reads these fields through isValidGameMaster, so the tree reloads for these
		// codes.
		tfICode.setText("PRA1");
		pwfPassWord.setText("TEST_PASSWORD");
		regGM();
	}

	/**
	 * Copies the question of a sample round into the Set File Name field.
	 */
	public void placeTestSetName() {
		D.d(" placeTestSetName() ");
		String sampleRnd = smp.sap.getRndQuestion();
		D.d("sampleRnd=  " + sampleRnd);
		tfSetFileName.setText(sampleRnd);
	}

	/**
	 * A click on the Game Master label fills in the test codes, and a click on the Set File Name
	 * label copies a sample round's question.
	 */
	class SymMouse extends MouseAdapter {
		public void mouseClicked(MouseEvent event) {
			Object object = event.getSource();
			if (object == labGameMaster) {
				int x = event.getX();
				D.d(" labGameMaster= " + x);
				// a click on the right part of the label loads the test codes
				if (x > 165) setTestCodes();
			} else if (object == labSetFileName) placeTestSetName();
		}
	}
}

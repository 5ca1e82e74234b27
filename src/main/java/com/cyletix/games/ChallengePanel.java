/*
 * Swing panel where a player enters grade, name and location, sees a list of waiting players, and
 * can register, challenge, refresh or leave that list, each through a `contactServer` request on
 * the shared socket. Server replies are newline-separated CSV rows. `loadList` turns each row into
 * a fixed-width display line and keeps the row's first field in `idList` at the same index, so a
 * list selection maps straight to an ID. A challenge reply goes to `startAGame`, which builds a
 * new `PlayerParameters` and hands the screen over to the `GamePanel`.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.ColorTable;
import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class ChallengePanel extends JPanel
{
    /**
     * Every server request goes through this: an operation name plus a comma-separated payload.
     */
    GameInteractionSocket gis;
    GamePanel gp;
    PlayerParameters pp;
    /**
     * Parallel to `playerList` and to the entries of `lstMain`, so `lstMain`'s selected index
     * picks the matching ID here.
     */
    String idList[]; // The ID numbers of the players in list (i.e., for challenge sending)
    /**
     * Fifty spaces, cut to pad names to 12 columns and locations to 18, so it always covers the
     * padding needed.
     */
    String spaces ="                                                  ";
    /**
     * Matched case-insensitively against field 11 of each game row to find the local player, and
     * sent as the payload of `deleteNameFmList`.
     */
    String myIDNumber;
    String playerList[]; // human readable Player list

    public String copyRight()
    {
    return ("Copyright 2014 by Example Author of Millbrook" +
        ", All rights reserved World Wide. " +
        "author@mail.example");
    }

    public ChallengePanel(GamePanel gp, PlayerParameters pp, GameInteractionSocket gis) {
        this.gp = gp;
        this.pp = pp;
        this.gis = gis;
        //{{INIT_CONTROLS
	setLayout(null);
	setBackground(Color.lightGray);
	setSize(640,480);
	labChallenge.setHorizontalAlignment(SwingConstants.CENTER);
	labChallenge.setText("Challenge Panel");
	add(labChallenge);
	labChallenge.setFont(new Font("Dialog", Font.PLAIN, 24));
	labChallenge.setBounds(123,3,397,24);
	add(lstMain);
	lstMain.setBackground(Color.white);
	lstMain.setFont(new Font("MonoSpaced", Font.PLAIN, EC.lstFntSize));
	lstMain.setBounds(13,85,608,125);
	butChallenge.setText("Challenge Selected Player");
	butChallenge.setActionCommand("Challenge Selected Player");
	add(butChallenge);
	butChallenge.setBackground(Color.magenta);
	butChallenge.setBounds(13,268,167,24);
	butAddName.setText("Add Name to List and Wait for Challenge");
	butAddName.setActionCommand("Add Name to List and Wait for Challenge");
	add(butAddName);
	butAddName.setBackground(Color.magenta);
	butAddName.setBounds(185,268,248,24);
	tfName.setText("Bill the Killer Cyborg");
	add(tfName);
	tfName.setBounds(73,34,71,25);
	labName.setText("Name");
	add(labName);
	labName.setBounds(74,62,47,19);
	tfLoc.setText("San Francisco");
	add(tfLoc);
	tfLoc.setBounds(154,34,142,27);
	add(choGrade);
	choGrade.setBackground(Color.white);
	choGrade.setBounds(25,34,42,25);
	labLoc.setText("From");
	add(labLoc);
	labLoc.setBounds(156,62,66,20);
	labGrade.setText("Grade");
	labGrade.setToolTipText("The Highest School Grade Completed");
	add(labGrade);
	labGrade.setBounds(25,62,39,20);
	tfRemark.setText("Interested in Geography");
	add(tfRemark);
	tfRemark.setBounds(305,33,309,26);
	labRemark.setText("Remark");
	add(labRemark);
	labRemark.setBounds(306,61,66,20);
	taWarning.setText("Warning");
	taWarning.setEditable(false);
	add(taWarning);
	taWarning.setBackground(Color.red);
	taWarning.setForeground(Color.white);
	taWarning.setFont(new Font("Dialog", Font.PLAIN, 18));
	taWarning.setBounds(14,219,607,39);
	// Starts hidden; validation errors show it, and a click on it hides it again.
	taWarning.setVisible(false);
	butRemove.setText("Remove Name");
	butRemove.setActionCommand("Remove Name");
	add(butRemove);
	butRemove.setBackground(Color.magenta);
	butRemove.setBounds(438,268,108,24);
	butUpdate.setText("Update");
	butUpdate.setActionCommand("Update");
	add(butUpdate);
	butUpdate.setBackground(Color.magenta);
	butUpdate.setBounds(551,268,70,24);
	//}}
        for (int i = 1; i <= 12; i++) choGrade.addItem("" + i);
        choGrade.setSelectedIndex(0);
        // Sample rows shaped like server replies (ID, grade, name, location, remark, trailing
        // comma), so the list is filled before any server contact.
        String ss="ABC123,9,Bill,San Mateo,I like Geography,\nQWE432,10,Sam,Millbrook,Big on Sports,\nTRE890,8,Sue,San Francisco,I never Loose," ;
        loadList(ss);
        myIDNumber = rtnAnID() ;
	
        //{{REGISTER_LISTENERS
        SymAction lSymAction = new SymAction();
        butChallenge.addActionListener(lSymAction);
        butAddName.addActionListener(lSymAction);
        butRemove.addActionListener(lSymAction);
        butUpdate.addActionListener(lSymAction);
	SymMouse aSymMouse = new SymMouse();
	taWarning.addMouseListener(aSymMouse);
        //}}
    }
    private String rtnAnID()
    {
    return("ID#12345");
    }

    public void loadList(String s)
    {
    D.d("loadList() " + s);
    // The Chooser list in human-readable form
    StringTokenizer st = new StringTokenizer(s,"\n");
    // `StringTokenizer` skips empty tokens, so blank lines or a trailing newline add no entries
    // and the array sizes match the real rows.
    int cnt = st.countTokens();
    idList = new String[cnt];
    playerList = new String[cnt];
    StringBuffer buf;
    CSVLine csv; 
        for(int i = 0; i < cnt; i++) {
        buf = new StringBuffer();
        csv = new CSVLine(st.nextToken());
        idList[i] = csv.item[0];
        // grade
        String grade = csv.item[1];
        // Right-aligns grades of one or two digits in three columns: "9" gives "  9   " and "10"
        // gives " 10   ".
        if(grade.length() == 1) {
        buf.append("  " + grade + "   ");
        } else {
        buf.append(" " + grade + "   ");
        }
        // name
        String name = csv.item[2];
        int len = name.length();
        // Cutting to 11 characters keeps at least one space of padding before the location column,
        // since the pad is 12 minus the length.
        if(len > 11) {
        // truncate
        name = name.substring(0,11);
        }
        buf.append(name + spaces.substring(0, 12-name.length()));
        // from
        String loc = csv.item[3];
        len = loc.length();
        if(len > 17) {
        // truncate
        loc = loc.substring(0, 17);
        }
        // "San Francisco" (13 characters) is padded with 5 spaces to fill 18 columns.
        buf.append(loc + spaces.substring(0, 18-loc.length()));
        // remark
        buf.append(csv.item[4]);
        playerList[i] = buf.toString();
        }
    // Replaces all list entries at once, keeping them in step with the new `idList`.
    lstMain.setListData(playerList);
    }// loadList()

    /**
     * Returns "grade,name,location,", e.g. "1,Bill the Killer Cyborg,San Francisco,", or null
     * after showing the warning if name or location is empty. When both are empty, the two
     * messages are joined with no separator.
     */
    private String gatherNameData()
    {
    D.d("gatherNameData() ");
    StringBuffer buf = new StringBuffer();
    StringBuffer prob = new StringBuffer();
    buf.append(choGrade.getSelectedItem() +","); // grade
    String name = tfName.getText();
    if(name.length() == 0) {
    	prob.append("No name given");
    	} else {buf.append(name + ",");}
    String loc = tfLoc.getText();
    if(loc.length() == 0) {
    	prob.append("No Location given");
    	} else {buf.append(loc + ",");}
    if(prob.length() > 0) {
        taWarning.setText(prob.toString());
        taWarning.setVisible(true);
        return(null);
        }
    return(buf.toString());
    }

    private void registerToPlay()
    {
    D.d("registerToPlay() ");
    String s = gatherNameData();
    if(s != null) {
    // A null or empty reply leaves the current list in place.
    String result = gis.contactServer("registerToPlay", s);
    if(result != null && result.length() != 0) {
	// update the wait list
        loadList(result);
        }
    }
    }

    /**
     * Acts only when the reply has more than one row; otherwise the challenge panel stays shown.
     * Each row needs at least 12 items, and fields 0 to 11 are copied into a 13-wide slot.
     */
    private void startAGame(String dataFromServer)
    {
    D.d("startAGame() dataFromServer= \n" + dataFromServer);
    // create the PlayerParameters object
    ColorTable ctable = new ColorTable();
    int nnn;
    int runningCnt = 1;
    StringTokenizer st = new StringTokenizer(dataFromServer,"\n");
    int pmax = st.countTokens();
    if(pmax > 1) {
    String pColorShortName[] = new String[pmax];
    String pInfo[][] = new String[pmax][13];
    Color fGcolor[] = new Color[pmax];
    Color bGcolor[] = new Color[pmax];
    for(int i = 0; i < pmax; i++) {
    String ssss = st.nextToken();
    CSVLine csv = new CSVLine(ssss);
    // set this Player as #0, i.e, 
    // so that a Player will see his or her data first
    D.d(csv.item[11] + " ..  " + myIDNumber);
    // The row whose item[11] matches this player's ID goes to slot 0; every other row takes 1, 2,
    // ... in arrival order. If no row matches, the last row takes slot 0; if two rows match, the
    // later one overwrites slot 0.
    if(csv.item[11].equalsIgnoreCase(myIDNumber) || runningCnt == pmax) {
    nnn = 0; } else {nnn = runningCnt++;}
    for(int j = 0; j < 12; j++) {
    pInfo[nnn][j] = csv.item[j];
    } // fields
    // Colors are chosen by slot, so the player in slot 0 always gets table entry 0 and its
    // complement.
    fGcolor[nnn] = ctable.getColor(nnn);
    bGcolor[nnn] = ctable.getComplement(nnn);
    } // players
    pp = new PlayerParameters(gp, pInfo, bGcolor, fGcolor, pColorShortName);
    // start the GamePanel
    gp.setVisible(true);
    this.setVisible(false);
    }
    }

    /**
     * An index of -1 means no line is selected. Otherwise the selected row's ID goes before the
     * player's own data, e.g. "QWE432,1,Bill the Killer Cyborg,San Francisco,".
     */
    private void challengeAPlayer()
    {
    D.d("challengeAPlayer() " + lstMain.getSelectedIndex());
    int n = lstMain.getSelectedIndex();
    if(n == -1) {
        taWarning.setText("You have not selected a Player Line.");
        taWarning.setVisible(true);
        return;
        }
    String challengerID = idList[n];
    String s = gatherNameData();
    if(s != null) {
    // get the registering Players from the server
    String dataFromServer = gis.contactServer("challengeAPlayer", 
             challengerID + "," +s);
    // A null reply does nothing; a one-row reply is ignored inside `startAGame`.
    if(dataFromServer != null) {
    startAGame(dataFromServer);
    }
    }
    }

    private void getChallengeList()
    {
    // Sends an empty payload; a null or empty reply keeps the list already shown.
    String result = gis.contactServer("getChallengeList", "");
    if(result != null && result.length() != 0) {
	// update the wait list
        loadList(result);
        }
    }

    private void deleteNameFmList()
    {
    // The reply is ignored, so the displayed list stays as it is until the next update or
    // register.
    gis.contactServer("deleteNameFmList", myIDNumber);
    }

    /**
     * Sends each button to its handler by matching the event source object. The handlers run
     * inside `actionPerformed` on the Swing event thread, server calls included.
     */
    class SymAction implements ActionListener {
        public void actionPerformed (ActionEvent event) {
        Object object = event.getSource();
        if (object == butChallenge)
        challengeAPlayer();
        if (object == butAddName)
        registerToPlay();
        if (object == butRemove)
        deleteNameFmList();
        if (object == butUpdate)
        getChallengeList();
        }
    }

    /**
     * Any click on the warning area hides it; clicks on other components are ignored.
     */
    class SymMouse extends MouseAdapter
    {
    public void mouseClicked(MouseEvent event)
    {
    Object object = event.getSource();
    if(object == taWarning) {
    D.d("mouseClicked ");
    taWarning.setVisible(false);
    }
    }	
    }

    /**
     * Field initializers run before the constructor body, so every component below already exists
     * when the constructor sets it up.
     */
    JLabel labChallenge = new JLabel();
    JList lstMain = new JList();
    JButton butChallenge = new JButton();
    JButton butAddName = new JButton();
    JTextField tfName = new JTextField();
    JLabel labName = new JLabel();
    JTextField tfLoc = new JTextField();
    JComboBox choGrade = new JComboBox();
    JLabel labLoc = new JLabel();
    JLabel labGrade = new JLabel();
    JTextField tfRemark = new JTextField();
    JLabel labRemark = new JLabel();
    JTextArea taWarning = new JTextArea();
    JButton butRemove = new JButton();
    JButton butUpdate = new JButton();
}

/*
 * Shows the rounds of a set as rows in a list and hands back the one the player picks, by
 * double-click or button, or picks one at random when nothing is selected or an optional countdown
 * runs out. After init supplies the panels, placeRndsInList builds the rows from the given CSV
 * lines and inserts a line number and a name into each line, show starts the countdown, and
 * procSelLn removes the picked row and strips those two inserted fields again before hiding the
 * dialog. The csvln array, the list model and timeRemaining are shared between these steps, so
 * placeRndsInList must run before show or any selection.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringListModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.SwingConstants;

public class SelectRoundDialog extends JDialog {
	/* The JDialog Box in which the next round to be played is selected. */


	DoesSort doesSort;
	Set theSet;
	/**
	 * Fields are inserted at positions 1 and 2 by placeRndsInList and removed by procSelLn, so the
	 * same array must stay in place between the two calls.
	 */
	CSVLine csvln[];
	/**
	 * Rows are removed from this model as rounds are picked, so list indices stop matching csvln
	 * indices; procSelLn reads the line number from the row text instead.
	 */
	EDGStringListModel slmRounds;
	String displayLines[];

	GamePanel gp;
	ControlPanel cp;

	JPanel panMiddle = new JPanel();
	JPanel panTop = new JPanel();
	JPanel panBottom = new JPanel();

	JLabel labHeader = new JLabel();
	JLabel labTime = new JLabel("Time Remaining To Choose:");

	JLabel labTimeExplanation = new JLabel("*In Seconds, \"-\" = Not Timed");

	/**
	 * Reset from startingCountDownTime in show and lowered by one on each timer tick in incTime.
	 */
	int timeRemaining;

	/* The Players Tally Of The Number Of Rounds He Has 
	Selected. */
	int playerRndSelCnt;

	/* The Starting Count Down Time. A Round is chosen at random 
	when the Count Down runs out. */
	int startingCountDownTime;

	/* This is the number of rounds that are yet to be played. */
	int nbrOfRndsRemainingToBePlayed;

	JButton butOK = new JButton("Play Selected Round");

	JTextField tfTime = new JTextField(2);
	
	RndHeaderPanel rndHeaderPanel = new RndHeaderPanel();

	SymAction lSymAction = new SymAction();
	/**
	 * The button and this timer share one listener, which tells them apart by event source.
	 */
	Timer oneSecondTimer = new Timer(1000, lSymAction);

	JScrollPane spanMain = new JScrollPane();
	JList lstMain = new JList();
	/**
	 * Set by setTheCountDownTime; when false, show starts no timer.
	 */
	boolean thisIsTimed;

	boolean firstTimeToShow = true;

	/* Who gets to choose the next round: Player (P) or Computer (C). */
	char whoGetsToChoose = 'P';

	/**
	   Constructs the dialog with the given parent frame.
	 */
	public SelectRoundDialog(Frame parent) {
		super(parent, false);
		setTitle("SelectRoundDialog");
		getContentPane().setLayout(new BorderLayout(0, 0));
		setSize(620, 300);
		setVisible(false);
		setLocation(300, 300);
		panMiddle.setLayout(null);
		getContentPane().add("Center", panMiddle);
		panMiddle.setBackground(Color.white);
		panTop.setLayout(new GridLayout(2, 1, 0, 6));
		getContentPane().add("North", panTop);
		panTop.setBackground(Color.yellow);
		labHeader.setHorizontalAlignment(SwingConstants.CENTER);
		labHeader.setText("Alex Chooses the Next Round.");
		panTop.add(labHeader);
		labHeader.setForeground(Color.black);
		labHeader.setFont(new Font("Dialog", Font.BOLD, 18));
		panTop.add(rndHeaderPanel);
		getContentPane().add("Center", spanMain);
		spanMain.getViewport().add(lstMain);
		lstMain.setBounds(0, 0, 389, 108);
		// A monospaced font makes fields laid out by character count line up from row to row.
		lstMain.setFont(new Font("MonoSpaced", Font.PLAIN, EC.lstFntSize)); 
		getContentPane().add("South", panBottom);
		butOK.setToolTipText("If you have not selected a Round when you press this Button, one will be selected at Random.");
		butOK.addActionListener(lSymAction);
		panBottom.add(butOK);
		labTime.setToolTipText("If you don't select a Round before the time expires, one will be selected at Random.");
		panBottom.add(labTime);
		tfTime.setFont(new Font("Dialog", Font.BOLD, 24));
		panBottom.add(tfTime);
		panBottom.add(labTimeExplanation);
		labTimeExplanation.setVisible(false);
		oneSecondTimer.setRepeats(true);

		SymWindow aSymWindow = new SymWindow();
		this.addWindowListener(aSymWindow);
		SymMouse aSymMouse = new SymMouse();
		lstMain.addMouseListener(aSymMouse);
	}

	public void init(ControlPanel cp, GamePanel gp) {
		this.cp = cp;
		this.gp = gp;
	}

	public void setFavoredPlayer() {


	}

	/**
	 * A count of zero turns timing off and keeps the previous starting time unused; any other
	 * value, negative included, turns it on.
	 */
	public void setTheCountDownTime(int theCountDownTime) {
		if (theCountDownTime == 0) {
			labTime.setVisible(false);
			tfTime.setVisible(false);
			thisIsTimed = false;
		}
		else { 
			thisIsTimed = true;
			labTime.setVisible(true);
			tfTime.setVisible(true);
			startingCountDownTime = theCountDownTime;
		}
	}

	public void designateWhoChoosesNextRound() {
	}

	/**
	 * itemsToShow needs at least as many entries as EC.selDialogBoxFldName, or the first loops
	 * below fail outside any catch.
	 */
	public void placeRndsInList(Set theSet, CSVLine csvln[], boolean itemsToShow[], int nbrOfRndsToPlay) {
		D.d("SRD.placeRndsInList TOP "		
				+ "theSet= "+theSet.setSerNbr 
				+ " playerRndSelCnt=  "+playerRndSelCnt);
		D.d("SRD.placeRndsInList TOP "		
				+ "itemsToShow[0]= "+itemsToShow[0] 
				+ " itemsToShow.length= "+itemsToShow.length);
		D.d("SRD.placeRndsInList TOP "		
				+ "nbrOfRndsToPlay= "+nbrOfRndsToPlay);
		this.theSet = theSet;
		this.csvln = csvln;
		nbrOfRndsRemainingToBePlayed = nbrOfRndsToPlay;

		boolean timeIsUsed = false;

		int widthOfDialogInPts;

		playerRndSelCnt = playerRndSelCnt;
		int colCnt = EC.selDialogBoxFldName.length;

		D.d("(csvln == null)=   "+(csvln == null));
		int rndCnt = csvln.length;
		displayLines = new String[rndCnt];
		StringBuffer bufHeader = new StringBuffer(200);
		String serNbr;
		StringBuffer buf = new StringBuffer(500);
		// Column 0's length is always counted in the width, though its name never goes into the
		// header.
		widthOfDialogInPts = EC.selDialogBoxFldlength[0];

		for (int j = 0; j < colCnt; j++) {
			D.d(j+"   "+itemsToShow[j]);
		}

		// Starts at 1 because item 0, the serial number, is not shown.
		for (int j = 1; j < colCnt; j++) {
			if (itemsToShow[j] == true) {
				widthOfDialogInPts = widthOfDialogInPts + EC.selDialogBoxFldlength[j];
				D.d(j+" itemsToShow[j]  "+itemsToShow[j]
						+ "  len= "+EC.selDialogBoxFldlength[j] 
						+ " cumLen= "+widthOfDialogInPts);
				bufHeader.append(EC.pac(EC.selDialogBoxFldName[j], 
						EC.selDialogBoxFldlength[j], 
						EC.selDialogBoxAlignment[j]));
				bufHeader.append(" ");
			}
		}

		rndHeaderPanel.setText(bufHeader.toString());

		labTimeExplanation.setVisible(timeIsUsed);

		// Character width times 7 gives points, held between 400 and 900; 70 gives 490, 90 gives
		// 630 and so jumps to 900, and 50 gives 350 and is raised to 400.
		int theWidth = widthOfDialogInPts * 7;
		if (theWidth > 600) {
			theWidth = 900;
		}
		if (theWidth < 400) {
			theWidth = 400;
		}
		this.setSize(theWidth, 400);
		rndHeaderPanel.adjustWidth(theWidth);
		char gameTimeType = 'A';
		for (int i = 0; i < rndCnt; i++) {
			serNbr = csvln[i].item[0];
			D.d(" serNbr=  "+serNbr);
			buf = new StringBuffer(500);

			//  Add on the line number as the first thing: 
			csvln[i].addFld((i+1)+"", 1);
			D.d("SRD.BEFORE csvln[i]=  "+csvln[i].toLine());
			// A serial containing an underscore marks a set entry; its parameters field at
			// position 7, counted after both insertions, is cut where the first colon appears.
			if (serNbr.indexOf('_') > -1) {
				csvln[i].addFld("Set-"+serNbr, 2);
				D.d("SRD.MIDDLE csvln[i]=  "+csvln[i].toLine());
				if (csvln[i].cnt > 7) {
					String parameters = csvln[i].item[7];
					int posOfFirstDelimeter = parameters.indexOf(':');
					if (posOfFirstDelimeter > 0) {
						csvln[i].item[7] = parameters.substring(0, posOfFirstDelimeter - 1);
					}
				}
			}
			else {
				// Otherwise the fourth character of the serial picks the game name, 'A' giving
				// index 0 and 'C' index 2; a character below 'A' is only logged and no name is
				// inserted.
				gameTimeType = serNbr.charAt(3);
				D.d("SRD.MIDDLE csvln[i]=  "+csvln[i].toLine());
				int gameNbr = (int) gameTimeType - (int) 'A';
				if (gameNbr >= 0) csvln[i].addFld(EC.gameName[gameNbr], 2); 
				else
					D.d("SRD.placeRndsInList GameTypeProb csvln[i]= "+csvln[i]);
			}

			D.d("SRD.AFTER  "+csvln[i].toLine());

			/* Start this at item One, not zero. The Serial Number is not wanted 
			in the display list. */
			for (int j = 1; j < csvln[i].cnt; j++) {
				// A field beyond the end of itemsToShow or the column tables throws here; the
				// exception is logged and that field left out of the row.
				try  {
					if (itemsToShow[j] == true) {
						buf.append(EC.pac(csvln[i].item[j], EC.selDialogBoxFldlength[j], EC.selDialogBoxAlignment[j]));
						buf.append(" ");
					}
				}
				catch (Exception e) {D.d("SRDE.placeRndsInList.Exception=   "+e);}
			}

			D.d(i+" SRD.buf=   "+buf.toString());
			displayLines[i] = buf.toString();
		}

		// A new model replaces any list from an earlier call.
		slmRounds = new EDGStringListModel();
		slmRounds.setItems(displayLines);
		lstMain.setModel(slmRounds);
	}

    /**
     * slmRounds exists only after placeRndsInList has run.
     */
    public boolean thereAreRndsRemaining() {
        if (slmRounds.getSize() == 0) {
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * The countdown starts again from the full time each time the dialog is shown, with a green
     * field.
     */
    public void show() {
        designateWhoChoosesNextRound();
        if (thisIsTimed == true) {
            tfTime.setVisible(true);
            tfTime.setBackground(Color.green);
            timeRemaining = startingCountDownTime;
            oneSecondTimer.start();
        }
        super.show();
    }

	/**
	 * The size is read before the native peer exists, then grown once by the insets;
	 * fComponentsAdjusted keeps later calls from growing it again.
	 */
	public void addNotify() {
		// Record the size of the window prior to calling 
		// the parent's notify. 
		Dimension size = getSize();

		super.addNotify();

		if (fComponentsAdjusted)
			return;
		// Adjust components according to the insets 
		Insets insets = getInsets();
		setSize(insets.left + insets.right + size.width, 
				insets.top + insets.bottom + size.height);
		Component[] components = getContentPane().getComponents(); 
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}
	// Used for addNotify check. 
	boolean fComponentsAdjusted = false;

	/** This constructor provides the functionality of the default 
	constructor and sets the Dialog's title. 
	@param title The Dialog's title.
	 */
	public SelectRoundDialog(String title) {
		this();
		setTitle(title);
	}

	/**
	  Construct a Dialog with no parent. The Dialog box 
	  is non modal by default. 
	 */
	public SelectRoundDialog() {
		// jbInit is empty, so this only chains to the Frame constructor with no parent.
		this((Frame) null);
		try  {
			jbInit();
		}
		catch (Exception ex) {ex.printStackTrace();}
	}

	/**
	  This main() method exists just to show how this class might 
	  be used.
	 */
	public static void main(String[] args) {
		(new SelectRoundDialog()).setVisible(true);
	}

	public void setVisible(boolean makeItVisible)
	{
		// Each showing moves the dialog to (50, 50), overriding the location set in the
		// constructor.
		if (makeItVisible) setLocation(50, 50);
		super.setVisible(makeItVisible);
	}

	class SymWindow extends WindowAdapter {

		public void windowClosing(WindowEvent event) {
			Object object = event.getSource();
			if (object == SelectRoundDialog.this)
				SelectRoundDialog_WindowClosing(event);
		}
	}

	/**
	 * Stopping the timer keeps a hidden dialog from picking a round at random later.
	 */
	public void hideMe() {
		this.setVisible(false);
		oneSecondTimer.stop();
	}
	
	void SelectRoundDialog_WindowClosing(WindowEvent event) {
		hideMe(); 
		oneSecondTimer.stop();
	}

	private void jbInit() throws Exception{
	}

	/**
	 * With no selection this hands off to chooseARndAtRandom, which selects a row and calls back
	 * here. The first four characters of the row are read as the inserted 1-based line number, so
	 * a row starting "12" maps to csvln[11]; a value that does not parse leaves index 0.
	 */
	public void procSelLn() {
		D.d("SRD.procSelLn()");
		if (lstMain.isSelectionEmpty()) {
			chooseARndAtRandom();
			return;
		}

		oneSecondTimer.stop();
		String rnd = (String) lstMain.getSelectedValue();
		String nbrS = rnd.substring(0, 4).trim();
		D.d(" nbrS= "+nbrS);
		int lnNbr = 0;
		try {
			lnNbr = Integer.parseInt(nbrS) - 1;
		}
		catch (NumberFormatException nfe) { D.d("NFE'S = -"+nbrS+"-");}
		int n = lstMain.getSelectedIndex();
		slmRounds.removeElementAt(n);
		boolean thisIsTheLastRound = false;
		D.d("SRD.procSelLn() nbrOfRndsRemainingToBePlayed= "+playerRndSelCnt);
		D.d("SRD.procSelLn() slmRounds.size()= "+slmRounds.size());
		
		
		// The count drops by one on every pick.
		if (--nbrOfRndsRemainingToBePlayed <= 0 ||
				slmRounds.size() == 0) {
			thisIsTheLastRound = true;
		}
		
		D.d(lnNbr+" BEFORE csvln[lnNbr].toLine() "+csvln[lnNbr].toLine());
		// Removing position 1 twice takes out the line number and then the name that has shifted
		// into position 1.
		csvln[lnNbr].removeAnItem(1);
		csvln[lnNbr].removeAnItem(1);
		D.d(lnNbr+" AFTER csvln[lnNbr].toLine() "+csvln[lnNbr].toLine());
		
		hideMe();
	}

	/**
	 * Math.random lies in [0, 1), so with 5 rows n falls between 0 and 4.
	 */
	private void chooseARndAtRandom() {
		D.d("SRD.chooseARndAtRandom() nbrOfLines= "+slmRounds.size());
		int nbrOfRnds = slmRounds.size();
		int n = (int) (Math.random() * nbrOfRnds);
		D.d(" n= "+n);
		lstMain.setSelectedIndex(n);
		procSelLn();
	}

	/**
	 * Starting from 10, ticks show 9 down to 0, turning yellow at 6 and red at 2; the eleventh
	 * tick reaches -1, hides the field and picks a round.
	 */
	private void incTime() { 
		timeRemaining--;
		tfTime.setText(timeRemaining+"");
		tfTime.repaint();
		if (timeRemaining < 0) {
			oneSecondTimer.stop();
			tfTime.setVisible(false);
			chooseARndAtRandom();
		} 
		else if (timeRemaining < 3) {
			tfTime.setBackground(Color.red);
		}
		else if (timeRemaining < 7) {
			tfTime.setBackground(Color.yellow);
		}
	}

	class SymMouse extends MouseAdapter {

		public void mouseClicked(MouseEvent event) {
			// Only a double-click picks; a single click just selects the row for the button.
			if (event.getClickCount() == 2)
				procSelLn();
		}
	}

	class SymAction implements ActionListener {

		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();

			if (object == butOK)
				procSelLn();
			else if (object == oneSecondTimer)
				incTime();
		}
	}
}

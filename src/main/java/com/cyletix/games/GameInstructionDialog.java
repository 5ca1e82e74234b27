/*
 * Shows the explanation of a game type before its round starts, with the type's HTML help on the
 * left of a split pane and an example page on the right. setGameHelp must be called before the
 * dialog is shown, because it stores the round and the game letter that startRound later uses.
 * Pressing the start button and closing the window both lead to startRound. startRound writes the
 * two checkbox choices into shared flags on the GamePanel, then hands the stored round back to it
 * to continue play.
 */
package com.cyletix.games;

import com.cyletix.common.EC;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.text.html.HTMLEditorKit;

public class GameInstructionDialog extends JDialog {

	JPanel panBottom = new JPanel();
	JPanel panBottomA = new JPanel();
	JPanel panBottomB = new JPanel();
	JPanel panBottomC = new JPanel();
	JPanel panBottomD = new JPanel();

	JSplitPane spltpanHelpExample = new JSplitPane();
	JScrollPane spInst  = new JScrollPane();
	JScrollPane spExample  = new JScrollPane();

	JButton butStartRound = new JButton("OK, Start The Round!");
	JCheckBox cbStopShowingGameType =
		new JCheckBox("Stop showing this Explanation Box for this type of Game only.");
	JCheckBox cbStopShowingAll =
		new JCheckBox("Stop showing this Explanation Box for all Game Types.  I think I can figure it out from here.");
	JLabel labHelpTab =
		new JLabel("Help is always available from the \"Help Tab\" anytime.");

	Font fontA = new Font("Dialog", Font.BOLD, 16);

	/**
	 * Letter of the current round's type, copied from round.type; it names the help files and, as
	 * gameLtr-'A', indexes gp.gameTypesInstToNotShow, so 'A' maps to 0 and 'C' to 2.
	 */
	char gameLtr;
	JEditorPane epInst = new JEditorPane();
	JEditorPane epExample = new JEditorPane();
	HTMLEditorKit htmlEditorKit = new HTMLEditorKit();

	SymAction lSymAction = new SymAction();
	GamePanel gp;
	boolean fComponentsAdjusted = false;
	/**
	 * Set by setGameHelp and passed back to the GamePanel when the dialog is dismissed.
	 */
	Round round;
	SymWindow aSymWindow = new SymWindow();

public GameInstructionDialog(GamePanel gp) {
	this.gp = gp;

	try {
		jbInit();
	} catch (Exception e) {
		e.printStackTrace();
	}
}

private void jbInit() throws Exception {
	this.setTitle("Explanation of The Next Game");
	this.setLayout(new BorderLayout(0,0));
	this.setSize(900,600);

	// Closing from the title bar runs the same startRound as the button, so the round continues
	// either way.
	this.addWindowListener(aSymWindow);

	this.getContentPane().add("Center", spltpanHelpExample);
	this.getContentPane().add("South", panBottom);

	spltpanHelpExample.setLeftComponent(spInst);
	spInst.setMinimumSize(new Dimension(400,300));
	spltpanHelpExample.setRightComponent(spExample);
	// setGameHelp sets this again, because a proportional divider location only takes effect once
	// the split pane has been laid out on screen.
	spltpanHelpExample.setDividerLocation(.5);

	epInst.setEditable(false);
	EC.loadBlankWebPage(epInst);
	epInst.setEditorKit(htmlEditorKit);
	spInst.getViewport().add(epInst);
	spExample.getViewport().add(epExample);

	// Four rows, one per sub-panel: start button, per-type checkbox, all-types checkbox, help
	// note.
	panBottom.setLayout(new GridLayout(4,1));
	panBottom.add(panBottomA);
	panBottom.add(panBottomB);
	panBottom.add(panBottomC);
	panBottom.add(panBottomD);
	panBottomA.setLayout(new FlowLayout(FlowLayout.CENTER, 5,5));
	butStartRound.setFont(fontA);
	panBottomA.add(butStartRound);
	cbStopShowingGameType.setFont(fontA);
	panBottomB.add(cbStopShowingGameType);
	// Ticked by default, so a type's explanation is suppressed after its first showing unless the
	// player unticks it.
	cbStopShowingGameType.setSelected(true);
	cbStopShowingAll.setFont(fontA);
	panBottomC.add(cbStopShowingAll);
	labHelpTab.setFont(fontA);
	labHelpTab.setForeground(Color.green);
	panBottomD.add(labHelpTab);

	// Checkbox clicks also reach SymAction, but it reacts only to the button; checkbox states are
	// read in startRound.
	butStartRound.addActionListener(lSymAction);
	cbStopShowingGameType.addActionListener(lSymAction);
	cbStopShowingAll.addActionListener(lSymAction);
}

class SymWindow extends WindowAdapter {
	public void windowClosing(WindowEvent event) {
		startRound();
	}
}

/**
 * Checkboxes only ever set the flags to true, never back to false. With type 'C' and the per-type
 * box ticked, gameTypesInstToNotShow[2] becomes true. The dialog hides only after the GamePanel
 * has been told to continue.
 */
private void startRound() {
	if(cbStopShowingAll.isSelected())
		gp.explainEachGameFirst = false;
	if(cbStopShowingGameType.isSelected())
		gp.gameTypesInstToNotShow[gameLtr-'A'] = true;
	gp.continueRoundAfterShowingGameInstructionDialog(round);
	this.setVisible(false);
}

class SymAction implements ActionListener {
	public void actionPerformed(ActionEvent event) {
		Object object = event.getSource();

		if(object == butStartRound) startRound();
	}
}

/**
 * For a round of type 'J', this loads Help/Games/J.html and Help/Games/ExampleGameJ.html. It also
 * re-ticks the per-type box, so each new type starts with its explanation marked to be skipped
 * next time.
 */
public void setGameHelp(Round round) {

	this.round = round;
	gameLtr = round.type;
	cbStopShowingGameType.setSelected(true); // each type's explanation starts ticked

	String path = "Help/Games/" + gameLtr + ".html";
	EC.postWebPage(epInst, path);

	String pathB = "Help/Games/ExampleGame" + gameLtr + ".html";
	EC.postWebPage(epExample, pathB);
	StringBuffer buf = new StringBuffer(20);
	buf.append("Game ");
	buf.append(gameLtr);
	buf.append(" Help/Example");
	spltpanHelpExample.setDividerLocation(.5);
}

  /**
   * Returns a fixed two-line notice string.
   */
  public String copyRight() {
    return "Copyright 2016 by Alex Sample of Exampletown, USA. \n" +
           "All rights reserved World Wide. contact@mail.example";
  }
}

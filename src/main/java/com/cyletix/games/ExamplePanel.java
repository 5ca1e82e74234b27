/*
 * Builds the example screen: a GamePanel that adds a game-type pull-down and an Instructions
 * button to the west header, and fills the inherited question and instruction areas with guidance
 * text. Pressing Instructions takes the first character of the selected combo entry as the
 * game-type letter and has the control panel's web page dialog show that game's instructions.
 * Entries come in through loadComboBox, and getListOFAllGameTypes builds a 27-entry list headed by
 * a placeholder. The round navigation actions only show an explanatory dialog.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public class ExamplePanel extends GamePanel { 


  ErrorLog errorLog;
  ScoreCardPanel sc;

  Round theRoundBeingPlayed;

  JPanel panTop = new JPanel();
  JPanel panTopLeft = new JPanel();
  JScrollPane spInst = new JScrollPane();
  JTextPane tpInst = new JTextPane();


  ExamplePanel.SymAction xSymAction = new ExamplePanel.SymAction();


  JComboBox comboxExamples = new JComboBox();
  JButton butInstruction = new JButton("Instructions");
  /**
   * Index 0 is the placeholder entry; its leading '-' is what explainTheGame treats as no
   * selection.
   */
  String[] allGames = {"-Select a Game Type"};  // 26 Letters have been assigned to Game Types



  char gameTypeInPlay;
  char instructionBeingDisplayed;

  String[] serNbrs = {"AA.Aen00088", "AA.Ben00003",
    "AA.Cen00002", "AA.Den00004", "AA.Een00011", "AA.Fen00001", "AA.Gen00006", "AA.Hen00001",
    "AA.Ien00005", "AA.Jen00003", "AA.Ken00001", "AA.Len00001", "AA.Men00023", "AA.Nen00030",
    "AA.Oen00001", "AA.Pen00006", "AA.Qen00005", "AA.Ren00007", "AA.Sen00001", "AA.Ten00001",
    "AA.Uen00017", "AA.Ven00001", "AA.Wen00001", "AA.Xen00001", "AA.Yen00001", "AA.Zen00001"};

  String theSerNbrBeingPlayed;



  public ExamplePanel(ControlPanel cp) {
    super(cp);
    D.d(" ExamplePanel() TOP  ");

    this.thisIsExamplePanel = true;

    JPanel empty = new JPanel();
    // At most 23 rows show at once; longer lists, like the 27 from getListOFAllGameTypes, scroll.
    comboxExamples.setMaximumRowCount(23);

    adjustHeaderPanWest(butInstruction, true);
    adjustHeaderPanWest(comboxExamples, true);

    comboxExamples.addActionListener(xSymAction);
    butInstruction.addActionListener(xSymAction);

    // Set first because the next line reads it to give the west header a 180-pixel preferred
    // width.
    super.headerPanWestWidth = 180;
    panHeaderWest.setPreferredSize(new Dimension(headerPanWestWidth, super.headerPanelHeight));

    super.labInstructions.setText("<HTML><P ALIGN=\"CENTER\">This is The Example Panel<BR><BR><FONT SIZE= \"5\" >" +
            "[Select Examples from the Pull Down Menu at the Top Left.]<BR><FONT SIZE= \"4\" >Hold the cursor over items to see Tool Tips.</HTML>");

    super.epTheQuestion.setText("Select Examples from the pull down menu on the left.");

    addToolTipText();
    plu.addToolTipText();

    cp.cyletixDialog.hide();

    repaint();


  }

  private void explainTheGame() {
    // An empty combo or an empty entry would throw here, as the selection must be a non-empty
    // String.
    char g = ((String) comboxExamples.getSelectedItem()).charAt(0);
    if (g == '-') {
      cp.cyletixDialog.setTextAndShow("Select Example Games from the pull down menu \nbelow the \"Instructions\" button.");
      return;
    }

    // Same letter as the instructions already posted, so the dialog is just re-shown instead of
    // reloaded.
    if (g == instructionBeingDisplayed) {  // User has already asked for instructions for this game.
      cp.webPageDialog.show();
    } else
      cp.webPageDialog.postInstructExampAndShow(g);

  }  //END explainTheGame


  public void setPP(PlayerParameters pp) {
    super.setPP(pp);
    // Set after the superclass call, so this test name wins over any value super.setPP assigns.
    pp.testName = "ExamplePanel";
  }

  public String[] getListOFAllGameTypes() {

    // Slot 0 takes the placeholder and slot i + 1 takes EC.gameName[i], so the first game name
    // lands at index 1; EC.gameName needs at least 26 entries.
    String[] listOfRndNames = new String[27];  // 26 letters have been assigned
    listOfRndNames[0] = allGames[0];
    for (int i = 0; i < 26; i++) {
      listOfRndNames[i + 1] = EC.gameName[i];
    }

    return listOfRndNames;

  }  // END getListOFAllGameTypes


  private void addToolTipText() {

    epTheQuestion.setToolTipText("This is where the Question or Challenge is displayed.");
    labPoints.setToolTipText("Tell how many points are at stake.");
    butCheck.setToolTipText("Press to evaluate progress to this point.");
    butShowMore.setToolTipText("Show more of an image, or more images.");
    butTimer.setToolTipText("A count down timer telling you how much time you have left in the play.");
    butNextPlayer.setToolTipText("Tell the program to move onto the next player.");
    comboxExamples.setToolTipText("Used to select a Game Type Example.  Games Types are lettered A-Z.");
    butInstruction.setToolTipText("Used to open a \"resizable & movable\" Instruction Window.");
  }

  public void loadComboBox(String[] gameList) {

    // Appends each name in order without clearing, so loading the same list twice duplicates every
    // entry; a null array throws NullPointerException.
    for (int i = 0; i < gameList.length; i++)
      comboxExamples.addItem(gameList[i]);
  }  // END loadComboBox


  public void confirmNext() {
    JOptionPane.showConfirmDialog(ExamplePanel.this, "You are in the Example Panel. " +
            "If you were playing a Set, this button would take you to the next Round.", "This is an Example Round", JOptionPane.OK_CANCEL_OPTION);
  }

  private void gotBackOneRnd() {
    JOptionPane.showConfirmDialog(ExamplePanel.this, "You are in the Example Panel. " +
            "If you were playing a Set, this button would take you back one Round.", "This is an Example Round", JOptionPane.OK_CANCEL_OPTION);
  }

  public void replayLastRound() {
  }


  class SymAction implements ActionListener {
    public void actionPerformed(ActionEvent event) {
      Object object = event.getSource();
      D.d("object   " + object);


      if (object == butInstruction)
        explainTheGame();


    }


  }


}  //END CLASS

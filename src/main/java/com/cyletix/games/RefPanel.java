/*
 * Shows reference text in one read-only editor pane: help pages loaded by URL, HTML built from the
 * game, round and set currently in play, and fixed pages that explain each concept. The
 * constructor lays out every component with absolute bounds and registers one shared action
 * listener, one shared mouse listener and a component listener on the panel itself. Each click is
 * matched by source identity to a private method, and that method replaces the whole content of
 * tpInfo. Each time the panel is shown, populateflds reads cp.gp and fills the serial-number and
 * author fields, so cp and cp.gp must be ready before then. Hidden debug labels start, show and
 * stop a text buffer kept by D.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
The RefPanel is used to display Game, Round and Set infoformation.
*/
public class RefPanel extends JPanel {
   /**
    * Game state is reached only through cp.gp (theRoundInPlay, theSetInPlay, theGame), so a null
    * cp makes populateflds and most click handlers throw.
    */
   ControlPanel cp  ;                               // Reference to the ControlPanel

   JScrollPane spanInfo = new JScrollPane();
   /**
    * The single output area: every handler replaces its content with setText or setPage, so only
    * the last click's result is visible; spanInfo scrolls it.
    */
   JEditorPane tpInfo = new JEditorPane();

   JPanel panGeneral = new JPanel();
   JLabel labRound = new JLabel();
   JLabel labSet = new JLabel();
   JLabel labGame = new JLabel();

   JPanel panLastPlayed = new JPanel();
   JLabel labSerNbr = new JLabel();
   JLabel labAuthor = new JLabel();
   /**
    * getGameHelp() splits this field's text on whitespace and takes the second token as the game
    * letter, so the "Game X" form set in populateflds must be kept.
    */
   JTextField tfGameType = new JTextField();                // The Game being played - click to get help on it


   JTextField tfGameAuthor = new JTextField();              // Who authored this game
   JTextField tfRoundSerNbr = new JTextField();             // Serial Number of the Round. click to get Round info
   JTextField tfRoundAuthor = new JTextField();             // Who was this Round's Author?
   /**
    * Filled only when theSetInPlay has a non-null setSerNbr, otherwise cleared.
    */
   JTextField tfSetSerNbr = new JTextField();               // The current set [if there is one]
   JTextField tfSetAuthor = new JTextField();               // Who was this set's Author?

   JScrollPane spanTopic = new JScrollPane();
   /**
    * Hidden inside spanTopic and given no list model here.
    */
   JList lstTopic = new JList();
   JLabel labTopic = new JLabel();
   JButton butShowAnswers = new JButton();
   JButton butGameHelp = new JButton();                           // Get Help about this game

   /**
    * Holds the S, D and T labels; it stays hidden until displayDebugPanel is called.
    */
   JPanel panDebugBufferControls = new JPanel();
   JLabel labStartDebugBuffer = new JLabel();
   JLabel labDisplayDebugBuffer = new JLabel();
   JLabel labTerminateDebugBuffer = new JLabel();

   /**
    * Parallel to helpFileNames: entry i here is the display text for file name i there, and index
    * 0 is a "---" placeholder, so both arrays must keep the same length and order.
    */
   String[] other = {"---", "What is CyleTix",
                     "What is a Set","What is a Round","The Round Author",
                     "The Game Master","What is an iCode","The Feedback Panel",
                     "Who Developed CyleTix?"};

   /**
    * These names are passed to getOtherHelp; populateflds uses index 1 when no round is in play.
    */
   String[] helpFileNames = {"---", "WhatIsCyleTix",
                     "WhatIsASet","WhatIsARound","TheRoundAuthor",
                     "TheGameMaster","WhatIsAniCode","TheFeedbackPanel",
                     "TheCyleTixAuthor"};
   /**
   Constructor
   */
   public RefPanel(ControlPanel cp) {
      this.cp = cp;
      // Any exception from jbInit is printed and swallowed, so the panel can be left partly built
      // without the caller knowing.
      try {
         jbInit();
      }
      catch (Exception e) {
         e.printStackTrace();
      }
   }
   /**
   Constructs user interface contents
   */
   private void jbInit() throws Exception {
      // With a null layout each child shows only at the size set by setBounds or setSize; a child
      // added without bounds has zero size and stays invisible.
      setLayout(null);
      setBackground(Color.lightGray);
      setSize(640, 720);
      spanInfo.setOpaque(true);
      // Starting bounds only; resize() later gives spanInfo a width and height taken from the game
      // area.
      spanInfo.setBounds(new Rectangle(3, 661, 635, 41));
      tpInfo.setDisabledTextColor(Color.black);
      tpInfo.setEditable(false);
      tpInfo.setBounds(0, 0, 632, 354);
      tpInfo.setFont(new Font("Dialog", Font.BOLD, 12));
      labSerNbr.setHorizontalAlignment(SwingConstants.CENTER);
      labAuthor.setText("Author");
      labAuthor.setOpaque(true);
      // panLastPlayed is a 4 by 2 grid filled row by row in add order: labSerNbr, labAuthor, then
      // tfGameType, tfGameAuthor, tfRoundSerNbr, tfRoundAuthor, tfSetSerNbr, tfSetAuthor, so the
      // rows are header, game, round and set, and reordering any add call moves fields into other
      // rows.
      panLastPlayed.add(labSerNbr);
      panLastPlayed.add(labAuthor);
      panLastPlayed.add(tfGameType);

      panGeneral.setLayout(null);
      panGeneral.setBackground(Color.cyan);
      panGeneral.setBounds(new Rectangle(3, 172, 633, 151));
      labRound.setHorizontalAlignment(SwingConstants.RIGHT);
      labRound.setText("Round:");
      labRound.setToolTipText("Click here to get information about Rounds.");
      labRound.setBackground(Color.black);
      labRound.setForeground(Color.black);
      labRound.setFont(new Font("Dialog", Font.BOLD, 12));
      labRound.setBounds(3, 55, 44, 22);
      labSet.setHorizontalAlignment(SwingConstants.RIGHT);
      labSet.setText("Set:");
      labSet.setToolTipText("Click here to get information about Sets.");
      panGeneral.add(labRound);
      panGeneral.add(labSet);
      panGeneral.add(labGame);
      panGeneral.add(panLastPlayed);

      labSet.setBackground(Color.black);
      labSet.setForeground(Color.black);
      labSet.setFont(new Font("Dialog", Font.BOLD, 12));
      labSet.setBounds(4, 75, 42, 23);
      labGame.setHorizontalAlignment(SwingConstants.RIGHT);
      labGame.setText("Game:");
      labGame.setToolTipText("Click here to get information about Games.");
      labGame.setBackground(Color.black);
      labGame.setForeground(Color.black);
      labGame.setFont(new Font("Dialog", Font.BOLD, 12));
      labGame.setBounds(3, 30, 44, 21);
      // The grid takes effect here even though components were already added, because GridLayout
      // places children only when the container is laid out.
      panLastPlayed.setLayout(new GridLayout(4, 2, 1, 1));
      //Bkgrnd#cccccc
      panLastPlayed.setBackground(new Color(204, 204, 204));
      panLastPlayed.setBounds(50, 5, 233, 101);
      labSerNbr.setHorizontalAlignment(SwingConstants.CENTER);
      labSerNbr.setText("SerNbr");
      labSerNbr.setOpaque(true);
      labSerNbr.setBackground(Color.cyan);
      labSerNbr.setForeground(Color.black);
      panLastPlayed.add(tfGameAuthor);
      panLastPlayed.add(tfRoundSerNbr);
      panLastPlayed.add(tfRoundAuthor);
      panLastPlayed.add(tfSetSerNbr);
      panLastPlayed.add(tfSetAuthor);
      panGeneral.add(spanTopic);
      panGeneral.add(labTopic);
      panGeneral.add(butShowAnswers);
      panGeneral.add(butGameHelp);
      panGeneral.add(panDebugBufferControls);
      // The list is shown through the scroll pane's viewport rather than added to panGeneral
      // directly.
      spanTopic.getViewport().add(lstTopic);
      labAuthor.setBackground(Color.cyan);
      labAuthor.setForeground(Color.black);
      labAuthor.setFont(new Font("Dialog", Font.BOLD, 12));
      tfGameType.setDisabledTextColor(new Color(153, 153, 153));
      tfGameType.setToolTipText("Click here to get information on ths specific Game.");
      tfGameType.setEditable(false);
      tfGameType.setBackground(Color.white);
      tfGameAuthor.setDisabledTextColor(new Color(153, 153, 153));
      tfGameAuthor.setToolTipText("Click here to get information on this Game Developer.");
      tfGameAuthor.setEditable(false);
      tfGameAuthor.setBackground(Color.white);

      tfRoundSerNbr.setDisabledTextColor(new Color(153, 153, 153));
      tfRoundSerNbr.setToolTipText("Click here to get information on this specific Round.");
      tfRoundSerNbr.setEditable(false);
      tfRoundSerNbr.setBackground(Color.white);

      tfRoundAuthor.setDisabledTextColor(new Color(153, 153, 153));
      tfRoundAuthor.setToolTipText("Click here to get information on ths specific Round Author.");
      tfRoundAuthor.setEditable(false);
      tfRoundAuthor.setBackground(Color.white);
      tfSetSerNbr.setDisabledTextColor(new Color(153, 153, 153));
      tfSetSerNbr.setToolTipText("Click here to get information on ths specific Set.");
      tfSetSerNbr.setEditable(false);
      tfSetSerNbr.setBackground(Color.white);
      tfSetAuthor.setDisabledTextColor(new Color(153, 153, 153));
      tfSetAuthor.setToolTipText("Click here to get information on this Specific Set Author.");
      tfSetAuthor.setEditable(false);
      tfSetAuthor.setBackground(Color.white);
      spanTopic.setOpaque(true);
      spanTopic.setBounds(321, 2, 310, 142);
      // The topic list and its label are hidden at start, and nothing in this panel makes them
      // visible again.
      spanTopic.setVisible(false);
      lstTopic.setBounds(0, 0, 307, 139);

      labTopic.setText("Topic");
      labTopic.setToolTipText("Selecting a topic to the right will give information on it.");
      labTopic.setBackground(Color.black);
      labTopic.setForeground(Color.black);
      labTopic.setFont(new Font("Dialog", Font.BOLD, 12));
      labTopic.setBounds(285, 4, 31, 21);
      labTopic.setVisible(false);
      butShowAnswers.setText("Show Answers");
      // Both buttons carry the same action command, but SymAction picks the handler by event
      // source, so the command string has no effect on dispatch.
      butShowAnswers.setActionCommand("Author");
      butShowAnswers.setToolTipText("Gives the Answers to which ever Game is in the Game Area.");
      butShowAnswers.setFont(new Font("Dialog", Font.BOLD, 11));
      butShowAnswers.setBounds(19, 114, 128, 24);
      butGameHelp.setText("Help For Game X");
      butGameHelp.setActionCommand("Author");
      butGameHelp.setToolTipText("Gives the Answers to which ever Game is in the Game Area.");
      butGameHelp.setFont(new Font("Dialog", Font.BOLD, 11));
      butGameHelp.setBounds(163, 114, 135, 24);
      panDebugBufferControls.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
      // The negative x puts this small panel partly past panGeneral's left edge, in the top-left
      // corner above the Game label.
      panDebugBufferControls.setBounds(-5, 3, 48, 21);
      panDebugBufferControls.setVisible(false);
      labStartDebugBuffer.setText("S");
      labStartDebugBuffer.setFont(new Font("Dialog", Font.BOLD, 9));
      labDisplayDebugBuffer.setText("D");
      panDebugBufferControls.add(labStartDebugBuffer);
      panDebugBufferControls.add(labDisplayDebugBuffer);
      panDebugBufferControls.add(labTerminateDebugBuffer);
      this.add(spanInfo);
      this.add(panGeneral);
      // tpInfo becomes the scrolled view of spanInfo, so long help pages scroll instead of being
      // clipped.
      spanInfo.getViewport().add(tpInfo);
      labDisplayDebugBuffer.setFont(new Font("Dialog", Font.BOLD, 9));
      labTerminateDebugBuffer.setText("T");
      labTerminateDebugBuffer.setFont(new Font("Dialog", Font.BOLD, 9));

      // One listener instance of each kind serves all components; each handler compares
      // event.getSource() by identity against the fields.
      SymAction lSymAction = new SymAction();
      butShowAnswers.addActionListener(lSymAction);
      butGameHelp.addActionListener(lSymAction);
      SymComponent aSymComponent = new SymComponent();
      SymMouse aSymMouse = new SymMouse();
      labRound.addMouseListener(aSymMouse);
      labSet.addMouseListener(aSymMouse);
      labGame.addMouseListener(aSymMouse);
      labSerNbr.addMouseListener(aSymMouse);
      tfGameType.addMouseListener(aSymMouse);
      tfRoundAuthor.addMouseListener(aSymMouse);
      tfRoundSerNbr.addMouseListener(aSymMouse);
      tfGameAuthor.addMouseListener(aSymMouse);
      tfSetSerNbr.addMouseListener(aSymMouse);
      tfSetAuthor.addMouseListener(aSymMouse);
      labStartDebugBuffer.addMouseListener(aSymMouse);
      labDisplayDebugBuffer.addMouseListener(aSymMouse);
      labTerminateDebugBuffer.addMouseListener(aSymMouse);
      // Listening on the panel itself makes populateflds run each time the panel is shown, which
      // keeps the fields current when the player returns to it.
      this.addComponentListener(aSymComponent);
   }

//******************************************************************************
/**
Resize this component to the current game area size.
*/
public void resize(){
  // spanInfo's height is read from getHeight() after setSize, so this order matters: with
  // gameHeight 720 the panel becomes 700 high and spanInfo 500 high, with a width of gameWidth
  // minus 12.
  setSize(EC.gameWidth,EC.gameHeight- 20);
  panGeneral.setSize(EC.gameWidth, 150);
  spanInfo.setSize(EC.gameWidth-12, getHeight()-200);
}

//******************************************************************************
/**
Sets the content of the following flds:<BR>
<UL>
<li>Last Game Played</LI>
<LI>Last Round Played</LI>
<LI>The Set Being Played</LI>
</UL>
*/
  public void populateflds(){
    String  sn;
    char    c;
    int     gameNbr;
    // A round in play fills the round and game fields and loads that game's help page; without
    // one, the fields are cleared, both buttons are hidden and a general help page is loaded
    // instead.
    if (cp.gp.theRoundInPlay != null){
       D.d("theRoundInPlay != null  ");
       sn = cp.gp.theRoundInPlay.sn;
       tfRoundSerNbr.setText(sn);
       c = cp.gp.theRoundInPlay.type;
       // Loads Help/Games/<type>.html into tpInfo at once, so showing the panel replaces whatever
       // tpInfo held before.
       getGameHelp( "" + c);
       // Written as "Game " plus the letter; getGameHelp() later parses it back by token.
       tfGameType.setText("Game " + c);
       butGameHelp.setText("Help For Game " + c);
       butGameHelp.setVisible(true);
       butShowAnswers.setVisible(true);
       // Maps the type letter to a number, for example 'A' gives 1 and 'C' gives 3; the result is
       // only logged.
       gameNbr = c - 'A' + 1;
       D.d("gameNbr =  " + gameNbr);
       // Both author fields get the same fixed name whatever the round or game.
       tfRoundAuthor.setText("Sam Porter");
       tfGameAuthor.setText("Sam Porter");
    }
    else{
      // tfGameType is not cleared here, so it keeps the text from the last round that was in play.
      tfRoundSerNbr.setText("");
      tfGameAuthor.setText("");  // No author names
      tfRoundAuthor.setText("");  // No author names
      butGameHelp.setVisible(false);
      butShowAnswers.setVisible(false);
      getOtherHelp(helpFileNames[1]);
    }

    D.d("cp.gp.theSetInPlay != null  " + (cp.gp.theSetInPlay != null));
    D.d("base.setSerNbr != null  " + (cp.gp.theSetInPlay != null && cp.gp.theSetInPlay.setSerNbr != null));
    // The set fields depend only on theSetInPlay and its setSerNbr, separate from whether a round
    // is in play.
    if (cp.gp.theSetInPlay != null
        && cp.gp.theSetInPlay.setSerNbr != null) {
       D.d("Case 1  ");
       tfSetSerNbr.setText(cp.gp.theSetInPlay.setSerNbr);
       tfSetAuthor.setText("Sam Porter");
    } else if (cp.gp.theSetInPlay != null
              && cp.gp.theSetInPlay.setSerNbr != null
              && cp.gp.theSetInPlay.setSerNbr.length() > 0 ) {
       D.d("Case 2  ");
       tfSetSerNbr.setText(cp.gp.theSetInPlay.setSerNbr);
       tfSetAuthor.setText("Sam Porter");
    } else {
       // No set, or a set with a null serial number, leaves both set fields empty.
       tfSetSerNbr.setText("");
       tfSetAuthor.setText("");
    }
    repaint();
    D.d(" tfSetAuthor.getText()= " + tfSetAuthor.getText());
    repaint();
  }
//******************************************************************************
/**
Display the help page for the game shown in tfGameType.
 */
 private void getGameHelp(){
   // Takes the game letter back from tfGameType: "Game C" splits into "Game" and "C", and "C" is
   // passed on. Empty text does nothing; text with only one token would make the second nextToken
   // throw NoSuchElementException.
   D.d("getGameHelp()");
   String gameBeingPlayed  = tfGameType.getText() ;
   if(gameBeingPlayed.length() > 0){
     StringTokenizer st = new StringTokenizer(gameBeingPlayed);
     //Skip first token
     st.nextToken();
     //Get ltr of game being played
     String gameLtr = st.nextToken();
     getGameHelp(gameLtr);
   }
}//getGameHelp


 private void getGameHelp(String gameLtr){
    D.d("getGameHelp()  gameLtr = " +  gameLtr);
    // Builds a relative help path, for example letter "C" gives Help/Games/C.html, which EC.getURL
    // resolves to a full URL.
    String path = "Help/Games/" + gameLtr + ".html";
    URL url = EC.getURL(path);
    D.d("url =  " + url);
    try {
      // setPage loads the URL into the pane. Any failure is caught and the exception text is shown
      // in the pane instead, so a missing page never propagates to the caller. The address a
      // setText left on the document is dropped first, so the same page loads again.
      tpInfo.getDocument().putProperty(javax.swing.text.Document.StreamDescriptionProperty, null);
      tpInfo.setPage(url);
    }
    catch (Exception ioe) {
      tpInfo.setText("Problem downloading web page: \n" + ioe);
    }
 }

//******************************************************************************
/**
Display the help page returned by the GetOtherHelp script for the given name.
 */
 private void getOtherHelp(String helpFileName){
    D.d("getOtherHelp  " + helpFileName);
    // The script URL is EC.cgiName followed by /GetOtherHelp.pl? and the bare file name. For
    // example, "WhatIsCyleTix" yields cgiName/GetOtherHelp.pl?WhatIsCyleTix. The name is
    // appended without any encoding.
    StringBuffer buf = new StringBuffer(EC.cgiName);
    buf.append("/GetOtherHelp.pl?");
    buf.append(helpFileName);
    URL url = EC.getURL(buf.toString());
    // url.toString() is called before the try block, so a null result from EC.getURL would throw
    // here rather than be shown as an error in the pane.
    D.d("url= " + url.toString());
    try {
      tpInfo.setPage(url);
    }
    catch (Exception ioe) {
      // A load failure is shown as the exception text in the pane instead of being passed to the
      // caller.
      tpInfo.setText("ERROR: " + ioe);
    }
 }
//******************************************************************************
   private void showAnswers(){
     String info;
     D.d("showAnswers  ");
     // theGame produces its answers as HTML, and toString turns the result into the pane's
     // content; with no game, a fixed notice is shown instead.
     if(cp.gp.theGame != null){
       tpInfo.setText(cp.gp.theGame.getHTMLAnswers().toString());
     }
     else{
       //There is not game being played
       info = "<html><body>" +
              "No Round is being played, so we can't show you any answers." +
              "</body>";
       tpInfo.setText(info);
     }
 }

//******************************************************************************
   /**
   Displays information on the developer of the game being played
   */
   private void postGameAuthorInfo() {
      // Builds a fixed HTML page naming the game text currently in tfGameType together with fixed
      // developer and royalty text.
      String info = "<html><body>"             +
         tfGameType.getText()                  +
        " was developed by" +
        " Sam Porter of Riverton. " +
        "<BR><BR>Sam's email address is:<B>sam_p@mail.example</B>." +
        "<BR><BR>Game Developers get a five percent royality when their game is run. " +
        "Games are written in Java." +
        "<BR>" +
        "</body>";
      tpInfo.setText(info);
   }

//******************************************************************************
   /**
   Displays information on the author of the Round being played
   */

   private void postRoundAuthorInfo() {
       // The round's serial number is taken from tfRoundSerNbr, so the page shows whatever
       // populateflds last wrote there, which may be empty.
       String info = "<html><body>" +
           "Round Serial Number " + tfRoundSerNbr.getText() + " was Authored " +
           "by" +
           " Sam Porter of Riverton. " +
           "<BR><BR>Sam's email address is:<B>sam_p@mail.example</B>." +
           "<BR><BR>Round Authors get a 12 percent" +
           " royality which they share with their Editor Staff" +
           " and the owners of any resources [images, sound bytes etc.] used." +
           "Information on how to become a Round Author is available at the CyleTix web site. " +
           "<BR>" +
           "</body>";
       tpInfo.setText(info);

    }

//******************************************************************************
   /**
   Displays information on the creator of the Set being played
   */

   private void postSetAuthorInfo() {
     // The serial number comes from tfSetSerNbr, which is empty when no set with a serial number
     // is in play.
     String info = "<html><body>" +
                   "Set Serial Number " + tfSetSerNbr.getText() +
                   " was created by" +
                   " Sam Porter of Riverton. " +
                   "<BR><BR>Sam's email address is:<B>sam_p@mail.example</B>." +
                   "<BR>" +
                   "<BR>A person who puts together a Set is called a Game Master" +
                   " and gets a three" +
                   " percent royality.<BR>" +
                   "</body>";
                   tpInfo.setText(info);
   }

//******************************************************************************
   private void getSetInfo() {
                   // Renders the set in play as an HTML table; theSetInPlay must be non-null or
                   // this throws.
                   tpInfo.setText( cp.gp.theSetInPlay.toHTMLTable( true ) );
   }
   //******************************************************************************
   /**
   Displays the message below when the [Game] lable is clicked
   */

   private void postGameInfo() {
       D.d("spanInfo.getSize()= " +  spanInfo.getSize());
        // A fixed page of text, so its content does not depend on any game state.
        String info = "<html><body>" +
                 "<p align=\"center\"><font size=\"6\">What is a Game?</font></p>" +
                 " CyleTix consists of many uniquely different individual Games.  " +
                 "We have given the Games  specific Letter designations, " +
                 "most of which have a numonic.  Example: " +
                 "<BR> " +
                 "<BR>GameA = Arrows on Diagrams " +
                 "<BR>GameB = Blackouts " +
                 "<BR>GameC = Categories " +
                 "<BR>GamdD = Dates, etc. " +
                 "<BR><BR> The Games are developed by Game Developers" +
                 " in return for royalties, " +
                 " and there are presently around 20 Games with more being developed. " +
                 " " +
                 "<BR><BR>The types of Games you play in a Set is decided" +
                 " by someone called a Game Master " +
                 " who assembles Rounds into a cohearent whole," +
                 " usually around a topic like StarTrek or" +
                 " The American Revolution.  <BR><BR>The Whole concept of CyleTix " +
                 "was created by Sam Porter of Riverton. " +
                 "<BR><BR>To learn about the job of Game Developer, " +
                 "Game Master or Round Author,  click on Game, Set or Round" +
                 ", To learn about the individule, click on a name.</BR> " +
             "</body>";
      tpInfo.setText(info);
   }
   //******************************************************************************
   /**
   Displays the message below when the [Round] lable is clicked
   <BR>
   An example of a serial number is:<BR><B>AA.Aen00001  <BR><BR> which means that it is maintained in database <BR><B>\"AA\"</B>, is content for Game type <B>\"A\"</B> [Arrows on Diagrams],  is in English <B>[\"en\"]</B> and has a sequential number of <B>\"00001\"</B>
    */
    private void postRoundInfo() {
      // Fixed explanatory page; it does not read the round in play.
      String info = "<html><body>" +
                    "<p align=\"center\"><font size=\"6\">What is a Round?</font></p>" +
                    " A Rounds is like a question and is the minumum amount of " +
                    "content needed to run a Game. An example of a Round might be: " +
                    "a list of matching words --GameM-, or a challenge to identify " +
                    "an image --GameI--. <BR><BR>Rounds are created by " +
                    "Round Authors using the \"CyleTix Authoring Tools\" which, " +
                    "like CyleTix,  works in a browser.  " +
                    "<BR><BR>Round Authors receive royalties for their efforts, " +
                    "just like book authors.  <BR><BR>Information on how to apply " +
                    "to be a Round Author is available at the CyleTix web site. " +
                    "</BR>" +
                    "<BR><BR>" +
                    "Rounds are retrived by their unique serial number.  <BR>" +
                    "An example of a serial number is:" +
                    " <B>AA.Aen00001</B>  which means that it is maintained " +
                    "in database <B>\"AA\"</B>, is content for Game type <B>\"A\"</B>" +
                    " [Arrows on Diagrams],  is in English <B>[\"en\"]</B> " +
                    "and has a sequential number of <B>\"00001\"</B>.  " +
                    "<BR><BR>Rounds are assembled into Sets by Game Masters. " +
                    "Click on \"Sets\" to find out more about Sets</BR>" +
                    "</body>";
        tpInfo.setText(info);
   }
   /**
   Displays the Round being played when its serial number field is clicked
    */
    private void postRoundSerialNbrInfo() {
      // The round's own HTML line is shown only when both a set and a round are in play; a round
      // with no set falls through to the explanatory text.
      if(cp.gp.theSetInPlay != null && cp.gp.theRoundInPlay != null){
         tpInfo.setText(cp.gp.theRoundInPlay.toHTMLLine());
      }
      else{
       String info = "<html><body>" +
                    "<p align=\"center\"><font size=\"6\">The Round Being Played</font></p>" +
                    " A Rounds is the content that is used by a Game. " +
                    "A Set is a collections of Rounds. " +
                    "Currently there is no Round or Set being played. " +
                    "</body>";
       tpInfo.setText(info);
      }
   }

    private void postSetInfo() {
        // Fixed explanatory page about sets, shown when the Set label is clicked.
        String info = "<html><body>" +
                      "<p align=\"center\"><font size=\"6\">What is a Set?</font></p>" +
                      " A Set is a collection of Rounds, usually around a specific " +
                      "topic. A topic could be anything from a chapter in a history " +
                      "or science text book to a TV SetCom.<BR><BR> " +
                      "Sets are created by Game Masters using the " +
                      "\"Game Master Tool\" and placed into the " +
                      "CyleTix DataBase where they are available for " +
                      "anyone to play.<BR><BR> " +
                      "Game Masters receive royalties for creating Sets.  " +
                      "Learn how to become a Game Master at the CyleTix Web Site." +
                      "<BR><BR>" +
                      "</body>";
        tpInfo.setText(info);
    }

    /**
     * The only method that makes the S, D and T debug labels visible; it is public so other
     * classes can turn them on.
     */
    public void displayDebugPanel(){
     D.d("displayDebugPanel()  ");
     panDebugBufferControls.setVisible(true);
    }

    private void startDebugBuffer(){
      // Turns D's buffering on and then shows the legend of the three debug labels.
      D.startBuf();
      tpInfo.setText("<BR>SStartDebugBuffer<BR> DDisplayDebugBuffer<BR> TTerminateDebugBuffer");
    }
    private void displayDebugBuffer(){
       // Takes the buffered debug text from D and shows it with the legend and the string form of
       // System.err.
       String info = D.emptyBuf();
       String errDump = System.err.toString();
       tpInfo.setText( info +
                       "<BR>SStartDebugBuffer<BR> DDisplayDebugBuffer<BR> TTerminateDebugBuffer<BR>"
                       + errDump);
    }
    private void terminateDebugBuffer(){
      // The legend is shown before D.stopBuf, so the pane changes even if stopping the buffer
      // fails.
      tpInfo.setText("<BR>SStartDebugBuffer<BR> DDisplayDebugBuffer<BR> TTerminateDebugBuffer");
      D.stopBuf();
    }

    private void postDebugBuffer(){
      // Shows and then resets D's buffer only while buffering is on; when it is off, the click
      // leaves the pane unchanged. It runs when labSerNbr is clicked.
      if(D.bufOn){
        tpInfo.setText(D.buf.toString());
        D.resetBuf();
      }
    }
//******************************************************************************
/**
 These are used in jbInit().
*/
   class SymAction implements ActionListener {
      /**
       * Dispatches by source identity, so the buttons' action command strings are not used.
       */
      public void actionPerformed(ActionEvent event) {
         Object object = event.getSource();
         if (object == butShowAnswers)
            showAnswers();
         else if (object == butGameHelp)
            getGameHelp();
      }
   }
//******************************************************************************
   class SymMouse extends MouseAdapter {
      /**
       * Each registered component maps to one handler; tfSetSerNbr is registered in jbInit but
       * matches no branch here, so a click on it does nothing.
       */
      public void mouseClicked(MouseEvent event) {
         Object object = event.getSource();
         if (object == labRound)
            postRoundInfo();
         else if (object == labSet)
            postSetInfo();
         else if (object == labGame)
            postGameInfo();
         else if (object == tfGameType)
            getGameHelp();
         else if (object == tfRoundSerNbr)
            postRoundSerialNbrInfo();
         else if (object == tfGameAuthor)
            postGameAuthorInfo();
         else if (object == tfRoundAuthor)
            postRoundAuthorInfo();
         else if (object == tfSetAuthor)
            postSetAuthorInfo();
         else if (object == labStartDebugBuffer)
            startDebugBuffer();
         else if (object == labDisplayDebugBuffer)
            displayDebugBuffer();
         else if (object == labTerminateDebugBuffer)
            terminateDebugBuffer();
         else if (object == labSerNbr)
            postDebugBuffer();
       }

   }

//******************************************************************************
   class SymComponent extends ComponentAdapter {
      /**
       * The listener is attached to this panel, and the source check makes only the panel's own
       * show event refresh the fields.
       */
      public void componentShown(ComponentEvent event) {
         Object object = event.getSource();
         if (object == RefPanel.this){
            populateflds();
         }
      }

   }
}

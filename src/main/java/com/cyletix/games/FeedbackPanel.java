/*
 * Builds a tabbed Swing feedback form and turns the selected tab into one comma-separated text
 * record. The constructor lays out twelve form panels behind an instructions tab, fills the choice
 * lists, and only then registers the listeners. Each time the panel is shown, populateflds copies
 * the round and set in play from cp.gp, and the codes from cp.pp, into the form. Pressing Submit
 * runs sendFeedBack, which writes the identity fields, lets the add...FB method for the selected
 * panel append its fields, adds the comment and passes the record to EC.getTextFromServer. Commas
 * in typed text become '~' so they cannot split fields.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Every widget is a field so that the layout code, the listeners and the add...FB methods can all
 * reach the same instances; the values a report contains are read from these widgets only at the
 * moment Submit is pressed.
 */
public class FeedbackPanel extends JPanel {
    JPanel         panTop         = new JPanel();
    JPanel         panTopHeader   = new JPanel();
    JPanel         panBottom      = new JPanel();
    JPanel         panRound       = new JPanel();
    JPanel         panSet         = new JPanel();
    JPanel         panGame        = new JPanel();
    JPanel         panConcept     = new JPanel();
    JPanel         panInst        = new JPanel();
    JPanel         panCategory    = new JPanel();
    JPanel         panSpeedSize   = new JPanel();
    JPanel         panAuthorTool = new JPanel();
    JPanel         panSetMkr      = new JPanel();
    JPanel         panAsmtTool   = new JPanel();
    JPanel         panWebSite    = new JPanel();
    JPanel         panOther       = new JPanel();
    /**
     * Holds the twelve form panels in tab order; jbInit fills it so that pan[i] is shown under
     * title[i], and the two arrays must stay the same length and order.
     */
    JPanel        [] pan     = new JPanel[12];
    JPanel         panRndWasDL   = new JPanel();
    JPanel         panSetWasDL   = new JPanel();
    JPanel         panRndWasRating = new JPanel();
    JPanel         panSetWasRating = new JPanel();
    JPanel         panGeneral     = new JPanel();
    JPanel         panGameTooSlow = new JPanel();
    JPanel         panSizeToSmall = new JPanel();
    JPanel         panRndGrade    = new JPanel();
    JPanel         panRndDescp    = new JPanel();
    JPanel         panGameTypeSelection=new JPanel();
    JPanel         panSpdSzOperatingSys=new JPanel();
    JPanel         panSpdSzBrowser= new JPanel();
    JPanel         panInstArea    = new JPanel();
    JPanel         panATArea  = new JPanel();
    JPanel         panSetMkrSelectArea = new JPanel();
    JPanel         panBottomButtons   = new JPanel();
    
    /**
     * Tab 0 is the instructions scroll pane; tabs 1 to 12 are pan[0] to pan[11], so a tab index is
     * one more than its pan index.
     */
    JTabbedPane    tabpanMain     = new JTabbedPane();
    
    JScrollPane    spanComment    = new JScrollPane();
    JScrollPane    spanInstructions=new JScrollPane();
    JScrollPane    spanCatSuggestions = new JScrollPane();

    
    JButton        butSubmit      = new JButton("Submit");
    JButton        butScrnResOnPC = new JButton  ("Screen Size on PC?");
    JButton        butScrnResOnMac= new JButton  ("Screen Size on Mac?");
 
    ButtonGroup    groupInst                  = new ButtonGroup();
 
    JRadioButton   rbInstGame                 = new JRadioButton ("A Game");
    JRadioButton   rbInstAuthotTool= new JRadioButton ("An Authoring Tool");
    JRadioButton   rbInstSetMkr    = new JRadioButton ("For Set Maker");
    JRadioButton   rbInstOther                = new JRadioButton ("Other  [See Comment]");
    
    JCheckBox      cbGameTooSlow       = new JCheckBox("The Program was Too Slow for my ");
    JCheckBox      cbGameTooManyBugs   = new JCheckBox("Too Many Bugs in the Program [See Comment]");
    JCheckBox      cbGameInstructionsInadaquate
                                       = new JCheckBox("Game Instructions were inadaquate/unclear/had typos... [See Comment]");
    JCheckBox      cbGameGood          = new JCheckBox("I Like what you are doing.  Keep it up.");
    JCheckBox      cbGameVariation     = new JCheckBox("I would like to suggest a variation for this Game. [See Comment]");
    JCheckBox      cbGameYouShould     = new JCheckBox("I think you should.. [See Comment]");
    JCheckBox      cbRoundError        = new JCheckBox("There was an Error/Typo/Problem with the Round  [See Comment].");
    JCheckBox      cbSetDidNotWork     = new JCheckBox("The Rounds were OK, but the Set just didn't work as a Set [i.e Good Actors, Bad Movie]");
    JCheckBox      cbSetMisMatchedRounds=new JCheckBox("The Rounds didn't match the Title/Description of the Set");
    JCheckBox      cbSetScatteredGdLev   =new JCheckBox("The Grade Level of the Rounds were too scattered.");
    JCheckBox      cbSSOther           = new JCheckBox("Other [See Comment]");
    JCheckBox      cbSetWasDL          = new JCheckBox("I felt that the Dificulity Level was: ");
    JCheckBox      cbRndWasDL          = new JCheckBox("I felt that the Dificulity Level was: ");
    JCheckBox      cbSetWasRating      = new JCheckBox("Overall, I felt that the Set Was: ");
    JCheckBox      cbRndWasRating      = new JCheckBox("Overall, I felt that the Round Was: ");
    JCheckBox      cbGdLev             = new JCheckBox();
    JCheckBox      cbGameTypeOther     = new JCheckBox("Other [See Comment]");
    JCheckBox      cbScreenTooSmall    = new JCheckBox("The Game was too large for my computer screen.");
    JCheckBox      cbGeneralSuggestion = new JCheckBox("I have a Suggestion [See Comment].");
    JCheckBox      cbGeneralQuestion   = new JCheckBox("I have a Question [See Comment].");
    JCheckBox      cbInstMissing       = new JCheckBox("The Instructions were missing something [See Comment]");
    JCheckBox      cbInstAmbigious     = new JCheckBox("The Instructions were ambiguious  [See Comment]");
    JCheckBox      cbTypeMissSpell     = new JCheckBox("There were misspellings/typos/gramatical errors.  [See Comment]");
    JCheckBox      cbATTooHard         = new JCheckBox("Tool Way Too Hard to Use. [See Comment]");
    JCheckBox      cbATBetterWay      = new JCheckBox("I Have a suggestion of a better way to achieve the same thing.");
    JCheckBox      cbATOther          = new JCheckBox("Other [See Comment]");
    JCheckBox      cbConcept          = new JCheckBox("I have some suggestions on how to improve the concept.  [See Comment]");
    JCheckBox      cbSetMkrSeeComments = new JCheckBox("Please see comments below.");
    JCheckBox      cbWebSite          = new JCheckBox("I Have some suggestions about the CyleTix Web Site  [See Comment]");
    JCheckBox      cbAssmtTool       = new JCheckBox("I Have some feedback for the Assesment Tools  [See Comment]");
    JCheckBox      cbOther            = new JCheckBox("I Have some feedback that does not fall into any other area.  [See Comment]");

    
    JLabel         labArea        = new JLabel("<HTML><P ALIGN=\"LEFT\">Instructions:" +
                                               "<BR>Select a Form Tab below. Complete the Form and click on the Submit button. " +
                                               "Repeat for each Form.</HTML>");
    JLabel         labGameTypeExplanation= new JLabel("This Feedback is about Game Type [There are 23] as apposed to the material running on the Game");
    JLabel         labGameTypeSelection= new JLabel("Select the Game Type:");
    JLabel         labRRAnd       = new JLabel("and");
    JLabel         labRound       = new JLabel();
    JLabel         labOnA         = new JLabel("on a");
    JLabel         labMyIcode     = new JLabel("My iCode");
    JLabel         labOrName      = new JLabel("or [Optional] Name:");
    JLabel         labAndEmail    = new JLabel("& [Optional] Email:");
    JLabel         labRndGdLev    = new JLabel();
    JLabel         labIThinkItShouldBe    = new JLabel(".  I think it should be:");
    JLabel         labSSAnd       = new JLabel("and");
    JLabel         labCatInst  = new JLabel( "<HTML><P ALIGN=\"LEFT\">Place Your Suggestions " +
                                         "for Categories that you think we should Cover below.  <BR>You can Apply to " +
                                         "become an Author at the Web Site if you want to create the material yourself.</HTML>");
    JLabel         labInsToGetScreenSizet = new JLabel  ();
    JLabel         labScreenSize  = new JLabel ("Your Screen Size: [Example 640X480]");
    JLabel         labAuthorTool  = new JLabel ("Author Tools");
    JLabel         labSetMkr      = new JLabel ("The Set Maker Tool is a little complex, so please be as specific as possible.");
    JLabel         labSetMkrSelectArea
                                  = new JLabel("Please Select an Area:");
    JLabel         labAsmtTool   = new JLabel ("Assesment Tools");
    JLabel         labInst        = new JLabel ("Instructions");
    JLabel         labWebSite     = new JLabel ("The CyleTix Web Site is at www.learninggames.example.");
    JLabel         labConcept     = new JLabel ("The CyleTix Concept was developed by " + 
                                                "Alex Sample of Springfield.  It is still evolving.");
    JLabel         labOpSys       = new JLabel("Your Operating System: ");
    JLabel         labBrowser     = new JLabel ("Your Borwser: ");
    JLabel         labInstArea    = new JLabel ("The Area of the Instruction: ");
    JLabel         labATArea      = new JLabel ("Select: Author Tool/Header Field/Pallet or Dialog:");
    
    JTextField     tfEMail        = new JTextField();
    JTextField     tfName         = new JTextField();
    /**
     * Starts with the text "Comments:", which is sent as the comment unless the user edits it.
     */
    JTextArea      taComment      = new JTextArea("Comments:");
    JTextArea      taInstructions = new JTextArea();
    JTextArea      taCatSuggestions= new JTextArea();

    
    JTextField     tfSuggestedCatSpecific= new JTextField("Example: The hardness of different types of stone");
    JTextField     tfScreenSize   = new JTextField();
    JTextField     tfSuggestedGdLev= new JTextField();          
    /**
     * The leading '[' of this placeholder is what addRoundFB treats as "no round given"; any user
     * text that starts with '[' is refused the same way.
     */
    JTextField     tfRndDescp     = new JTextField("[No Round in Play]  Type in the Round Serial Nbr.  Example: AA.Aen00001 ");     
    /**
     * Like tfRndDescp, a leading '[' here makes addSetFB refuse the Set report.
     */
    JTextField     tfSetDescp     = new JTextField("[No Set in Play]  Type in the Set Serial Nbr.  Example: PRA1_0001 ");

    /**
     * Empty until populateflds adds a "-----" entry and the codes returned by cp.pp.getICodes().
     */
    JComboBox      comboxICode    = new JComboBox ();
    JComboBox      comboxComputer = new JComboBox ();
    JComboBox      comBoxConnection=new JComboBox ();
    JComboBox      comboxRRRating    = new JComboBox ();
    JComboBox      comboxRRDifLev = new JComboBox ();
    JComboBox      comboxSSDifLev    = new JComboBox ();
    JComboBox      comboxSSRating = new JComboBox ();
    JComboBox      comboxGameType = new JComboBox ();
    JComboBox      comboxBrowser  = new JComboBox ();
    JComboBox      comboxOperatingSystem= new JComboBox ();
    JComboBox      comboxATGameType = new JComboBox ();
    JComboBox      comboxATHeaderFld= new JComboBox ();
    JComboBox      comboxATPallet = new JComboBox ();
    JComboBox      comboxAuthorTool = new JComboBox ();
    JComboBox      comboxSetMaker = new JComboBox ();

    SymComponent aSymComponent = new SymComponent();
    SymChange    aSymChange    = new SymChange();    
     

    /**
     * Entry 0, "---", is the unselected value and the one reset returns to; the rest are shown and
     * sent as-is, so the two entries starting "2 -" are distinct only by their text.
     */
    String []      rating = { "---", "5 - Insanely Great", "4 - Excellent", "3 - OK", "2 - Poor", "2 - Dumb", "1 - Really Dumb" };

    /**
     * Same layout as rating: "---" first as the no-choice entry, then the five levels from 5 down
     * to 1.
     */
    String []      difLev = { "---", "5 - Way Too Difficult","4 - Too Difficult", "3 - Just Right", "2 - Too Easy", "1 - Much Too Easy" };

    String []      connection = { "---", "DialUp<96k", "DialUp-96k", "DSL", "T-1", "Shared School LAN", "Shared Company LAN" };

    String []      computers  =  { "---", "P1-New PC", "P2-PC 1-2 Years old", "P3-PC > 3 Years old",
                                "M1-New MAC","M2-MAC 1-2 Years old","M3-MAC > 3 Years old" };

    String []      browser    =  { "---", "InternetExplorer","NetScape","Mozilla",
                                "Opera","Safari","Other [See Comment]" };    
    
    String []      operatingSystem = { "---", "Win 2000", "Win 98","Win ME", "Win NT", "Win XP", "Linix", "Mac OS 9", "Mac OS X" , "Other [See Comment]" };
   
    /**
     * Tab captions indexed like pan: title[0] labels panRound, title[11] labels panOther.
     */
    String []      title = {"A Round In Play", "A Set in Play", "A Game Type", "The CyleTix Concept",
                           "The Instructions", "Speed/Size Issue", "New Categories Suggestion",
                           "The Author Tool","The Set Maker Tools",
                           "The Assesment Tools","Our Web Site", "Other..." }; 
    
    /**
     * Entry 0 "---" is the default; the trailing empty strings appear as blank choices and would
     * be sent as empty fields.
     */
    String [] authorToolHeaderFlds = {"---","Title","Question","Reference", "Link",
                                      "Codes", "Grade Level", "", "",
                                      "", "",  "", "" };
    
    String [] authorToolPallet = { "---", "Image Selection", "Image Sizing", "Token", "Grid", 
                                   "Format", "Image Dialog", "Sound Dialog", "Answer List Dialog",
                                   "", "",  "", "", "", ""};
    
    /**
     * Has no "---" entry, so the first tool name is selected after filling and is sent even if the
     * user never touches this list.
     */
    String [] setmkrTool    = { "Round Selection Panel", "Set Selection Panel", "The Zone Panel", "The Calc Panel",
                                "Inserting/Modifying Points-Time Etc.", "Adding Commands", "", "",
                                "",  "", ""};                                   

    ControlPanel   cp;
    /**
     * Set to true only as the last step of the constructor, after layout and listener
     * registration.
     */
    boolean        hasBeenInited;
    /**
     * Read only by reset, which walks each panel in it to untick check boxes.
     */
    JPanel []      jp;
    FlashThread    flashThread;
    /**
     * Created by FlashThread.run; SymAction recognises its event by comparing the source with this
     * field.
     */
    Timer          oneSecondTimer;
    /**
     * One listener shared by Submit, the two help buttons, the choice lists and the timer; it
     * tells them apart by event source.
     */
    SymAction lSymAction = new SymAction();

    public FeedbackPanel(ControlPanel cp) {
        this.cp = cp;
        // An exception thrown during layout is printed and construction goes on, so the panel can
        // exist with a partly built form.
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The thread is created here but run() only executes once something calls start() on it.
        flashThread = new FlashThread();
        butSubmit.addActionListener             (lSymAction);
        // The component listener calls populateflds whenever this panel becomes visible, so the
        // round and set fields follow the current play state.
        addComponentListener                    (aSymComponent);
        comboxRRDifLev.addActionListener        (lSymAction);
        comboxComputer.addActionListener        (lSymAction);
        comBoxConnection.addActionListener      (lSymAction);
        comboxRRRating.addActionListener        (lSymAction);
        comboxSSDifLev.addActionListener        (lSymAction);
        comboxSSRating.addActionListener        (lSymAction);
        butScrnResOnPC.addActionListener        (lSymAction);
        butScrnResOnMac.addActionListener       (lSymAction);
        tabpanMain.addChangeListener            (aSymChange);
        repaint();
        hasBeenInited = true;
    }
    private void jbInit() throws Exception {
        // The order here decides the tab order and must match title, which jbInit pairs with it
        // index by index.
        pan[0] = panRound;
        pan[1] = panSet;
        pan[2] = panGame;
        pan[3] = panConcept;
        pan[4] = panInst;
        pan[5] = panSpeedSize;
        pan[6] = panCategory;
        pan[7] = panAuthorTool;
        pan[8] = panSetMkr;
        pan[9] = panAsmtTool;
        pan[10] = panWebSite;
        pan[11] = panOther;
        setBackground(Color.cyan);
        setLayout(new BorderLayout());
        add       (panTop, BorderLayout.NORTH);
        // Only the height of 280 matters in the NORTH slot of a BorderLayout; panBottom in CENTER
        // gets the rest for the comment area.
        panTop.setPreferredSize(new Dimension(100, 280));
        panTop.setLayout(new BorderLayout());
        add(panBottom, BorderLayout.CENTER);  
        panTop.add(labArea, BorderLayout.NORTH);
        panTop.add(tabpanMain    ,BorderLayout.CENTER);
        tabpanMain.setBackground(Color.green);
        tabpanMain.setFont(new Font("Dialog", Font.BOLD, 12));
        // Added before the loop so the instructions pane is tab 0 and the default tab;
        // sendFeedBack treats it as "no form selected" because it is a JScrollPane, not a JPanel.
        tabpanMain.add(spanInstructions,"?");
        // Pairs pan[i] with title[i]; a shorter title array would throw
        // ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < pan.length; i++) {
            tabpanMain  .add(pan[i]     ,title[i]);            
        }
        
        panBottom.setLayout(new BorderLayout());
        panBottom.add(spanComment, BorderLayout.CENTER);
        panBottom.add(panBottomButtons, BorderLayout.SOUTH);
        
        panRndGrade.setLayout(new FlowLayout(FlowLayout.LEFT));  
        cbGdLev.setText("The Grade level of the Round was");
        labRndGdLev.setText("______");
        tfSuggestedGdLev.setPreferredSize(new Dimension(60,21));
        panRndWasDL.setLayout(new FlowLayout(FlowLayout.LEFT));
        panSetWasDL.setLayout(new FlowLayout(FlowLayout.LEFT));
        panRndWasRating.setLayout(new FlowLayout(FlowLayout.LEFT));
        panSetWasRating.setLayout(new FlowLayout(FlowLayout.LEFT));
        
        comboxSSDifLev.setBackground(Color.white);
        comboxSSDifLev.setPreferredSize(new Dimension(200,21));
        labSSAnd.setHorizontalAlignment(SwingConstants.CENTER);
        labSSAnd.setForeground(Color.black);
        labArea.setFont(new Font("Dialog", Font.BOLD, 16)); 
        for (int i=0; i<pan.length; i++) {           
        }
        spanInstructions.getViewport().add(taInstructions);
        //Feedback about Rounds////////   
        panRound              .setLayout(new GridLayout(5,1));
        panRound              .add(tfRndDescp);
        tfRndDescp                      .setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
        panRound              .add(panRndWasRating);
        panRndWasRating     .add(cbRndWasRating);
        panRndWasRating     .add(comboxRRRating);
        comboxRRDifLev           .setPreferredSize(new Dimension(200,21));
        comboxRRRating           .setPreferredSize(new Dimension(200,21));
        panRound               .add(panRndWasDL);
        panRndWasDL          .add(cbRndWasDL);
        panRndWasDL          .add(comboxRRDifLev);
        panRound               .add(panRndGrade);
        panRound               .add (cbRoundError);
        panRndGrade          .add (cbGdLev);
        panRndGrade          .add (labRndGdLev);
        panRndGrade          .add (labIThinkItShouldBe);
        panRndGrade          .add (tfSuggestedGdLev);
        comboxRRDifLev              .setBackground(Color.white);
        labRRAnd                    .setHorizontalAlignment(SwingConstants.CENTER);
        labRRAnd                    .setForeground(Color.black);
        labRndGdLev                 .setBackground(Color.lightGray);
        labRndGdLev                 .setForeground(Color.blue);
        labIThinkItShouldBe         .setForeground(Color.black);  
        //Feedback about Sets/////////
        panSet                .setLayout(new GridLayout(7,1));  
        tfSetDescp                      .setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
        panSet                .add(tfSetDescp);
        panSet                .add(panSetWasRating);
        panSetWasRating      .add(cbSetWasRating);
        panSetWasRating      .add(comboxSSRating);
        panSet                .add(panSetWasDL);
        panSetWasDL           .add(cbSetWasDL);
        comboxSSDifLev           .setPreferredSize(new Dimension(200,21));
        comboxSSRating           .setPreferredSize(new Dimension(200,21));
        panSetWasDL          .add(comboxSSDifLev);
        panSet                .add(cbSetScatteredGdLev);
        panSet                .add(cbSetDidNotWork);
        panSet                .add(cbSetMisMatchedRounds);
        panSet                .add(cbSSOther);
        //Feedback about Game Types////////      
        panGame          .setLayout(new GridLayout(5,1));
        panGame          .add(labGameTypeExplanation);
        labGameTypeExplanation
                                    .setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
        panGame          .add(panGameTypeSelection);
        panGameTypeSelection
                                    .setLayout(new FlowLayout(FlowLayout.LEFT));
        panGameTypeSelection
                                    .add(labGameTypeSelection);
        panGameTypeSelection
                                    .add(comboxGameType);
        comboxGameType.setPreferredSize(new Dimension(200,20)); 
        panGame          .add(cbGameInstructionsInadaquate);
        panGame          .add(cbGameVariation);
        panGame          .add(cbGameYouShould);
        panGame          .add(cbGameTypeOther);
        //General Feedback////
        panGeneral         .setLayout(new GridLayout(5,1));
        panGeneral         .add(cbGeneralSuggestion);
        panGeneral         .add(cbGeneralQuestion);
        panGeneral         .add(cbGameTooManyBugs);
        panGeneral         .add(cbGameGood);
        panGeneral         .add(cbGameYouShould);
        //Speed/Size Feedback///////
        panSpeedSize      .setLayout(new GridLayout(6,1));
        panSpeedSize      .add(panGameTooSlow);
        panGameTooSlow  .setLayout(new FlowLayout(FlowLayout.LEFT));
        panGameTooSlow  .add(cbGameTooSlow);
        panGameTooSlow  .add(comboxComputer);
        panGameTooSlow  .add(labOnA);
        panGameTooSlow  .add(comBoxConnection);            
        panSpeedSize      .add(panSpdSzOperatingSys);
        panSpdSzOperatingSys .setLayout(new FlowLayout(FlowLayout.LEFT));  
        panSpdSzOperatingSys .add( labOpSys);
        panSpdSzOperatingSys .add( comboxOperatingSystem);
        panSpeedSize      .add(panSpdSzBrowser);
        panSpdSzBrowser     .setLayout(new FlowLayout(FlowLayout.LEFT));
        panSpdSzBrowser .add(labBrowser);
        panSpdSzBrowser .add(comboxBrowser);
        panSpeedSize      .add(cbScreenTooSmall);
        panSpeedSize      .add(panSizeToSmall);
        panSizeToSmall  .setLayout(new FlowLayout(FlowLayout.LEFT));  
        panSizeToSmall  .add(labScreenSize);
        panSizeToSmall  .add(tfScreenSize);  
        tfScreenSize    .setColumns( 20 );
        panSizeToSmall  .add(butScrnResOnPC);
        // The style value 1 is Font.BOLD, so the help buttons use a small 9-point bold font.
        butScrnResOnPC   .setFont(new java.awt.Font("Dialog", 1, 9));
        panSizeToSmall  .add(butScrnResOnMac);
        butScrnResOnMac  .setFont(new java.awt.Font("Dialog", 1, 9));
        //New Category Suggestions//////////////////  
        panCategory               .setLayout(new BorderLayout());
        panCategory               .add(labCatInst, BorderLayout.NORTH);
        labCatInst                      .setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
        panCategory               .add(spanCatSuggestions, BorderLayout.CENTER);
        // The category tab is a free-text area; addCategoryFB sends its whole text as one field.
        spanCatSuggestions              .getViewport().add(taCatSuggestions);
        ////Feedack on Assesment Tool/////////////////
        panAsmtTool              .setLayout(new GridLayout(3,1));
        panAsmtTool              .add(labAsmtTool);
        panAsmtTool              .add(cbAssmtTool);
        ////Feedback about our Web Site///////////////////
        panWebSite                  .setLayout(new GridLayout(3,1));
        panWebSite          .add(labWebSite);
        panWebSite          .add(cbWebSite); 
        //Feedback about our Concept/////////////////////       
        panConcept                .setLayout(new GridLayout(4,1));
        panConcept                .add(labConcept);
        panConcept                .add(cbConcept);
        //Feedback about Authoring Tool////////////////      
        panAuthorTool         .setLayout(new GridLayout(6,1));  
        panAuthorTool         .add(panATArea);
        panATArea         .setLayout(new FlowLayout(FlowLayout.LEFT));
        panATArea         .add(labATArea);
        panATArea         .add(comboxATGameType);
        panATArea         .add(comboxATHeaderFld);
        panATArea         .add(comboxATPallet);
        panAuthorTool         .add(cbATTooHard);
        panAuthorTool         .add(cbATBetterWay); 
        panAuthorTool         .add(cbATOther); 
        //Feedback about the Instructions/////////////
        panInst              .setLayout(new GridLayout(5,1));
        panInst              .add(panInstArea);
        panInstArea        .setLayout(new FlowLayout(FlowLayout.LEFT));
        panInstArea        .add(labInstArea);
        panInstArea        .add(rbInstGame);
        panInstArea        .add(rbInstSetMkr);
        panInstArea        .add(rbInstAuthotTool);
        panInstArea        .add(rbInstOther);
        // The ButtonGroup makes the four radio buttons mutually exclusive; none is selected at
        // start, so all four can be sent as false.
        groupInst                 .add(rbInstGame);
        groupInst                 .add(rbInstSetMkr);
        groupInst                 .add(rbInstAuthotTool);
        groupInst                 .add(rbInstOther);
        panInst              .add(cbInstMissing);
        panInst              .add(cbInstAmbigious);
        panInst              .add (cbTypeMissSpell);  
        //SetMaker Feedback Area///////////////////////////////////
        panSetMkr            .setLayout(new GridLayout(5,1));
        panSetMkr            .add(labSetMkr);      
        panSetMkr            .add(panSetMkrSelectArea);
        panSetMkrSelectArea .setLayout(new FlowLayout(FlowLayout.LEFT));
        panSetMkrSelectArea .add(labSetMkrSelectArea);
        panSetMkrSelectArea .add(comboxSetMaker);
        panSetMkrSelectArea .add(cbSetMkrSeeComments);      
        //Feedback other area//////////////////////////
        panOther                      .setLayout(new GridLayout(3,1));
        panOther                      .add(cbOther);          
        taComment                     .setBackground(Color.white);
        // The comment area lives under the tabs rather than in any one tab, so the same comment
        // goes with whichever form is submitted.
        spanComment                   .getViewport().add(taComment);  
        panBottomButtons                     .setFont(new java.awt.Font("Dialog", Font.PLAIN, 9));
        panBottomButtons                     .setBackground(Color.green);
        panBottomButtons                     .add(labMyIcode);
        panBottomButtons                     .add(comboxICode);
        panBottomButtons                     .add(labOrName);
        panBottomButtons                     .add(tfName);
        panBottomButtons                     .add(labAndEmail);
        panBottomButtons                     .add(tfEMail);
        panBottomButtons                     .add(butSubmit);
        butSubmit                     .setBackground(Color.magenta);
        comboxICode                .setPreferredSize(new Dimension (100, 21));
        tfName                     .setPreferredSize(new Dimension (100, 18));
        tfEMail                    .setPreferredSize(new Dimension (100, 18));
        labMyIcode                    .setForeground(Color.black);
        labAndEmail                   .setForeground(Color.black);
        labOrName                    .setForeground(Color.black);
        // Each list gets its own pass over the shared array; the first addItem also selects that
        // item, which is why "---" appears selected without a setSelectedIndex call.
        for (int i=0; i< rating.length; i++) {
            comboxRRRating.addItem(rating[i]);
        }
        for (int i=0; i< rating.length; i++) {
            comboxSSRating.addItem(rating[i]);
        }
        for (int i=0; i< difLev.length; i++) {
            comboxRRDifLev.addItem(difLev[i]);
        }
        for (int i=0; i< difLev.length; i++) {
            comboxSSDifLev.addItem(difLev[i]);
        }
        for (int i=0; i< connection.length; i++) {
            comBoxConnection.addItem(connection[i]);
        }
        for (int i=0; i< computers.length; i++) {
            comboxComputer.addItem(computers[i]);
        }
        for (int i=0; i< browser.length; i++) {
            comboxBrowser.addItem(browser[i]);
        }
        for (int i=0; i< operatingSystem.length; i++) {
            comboxOperatingSystem.addItem(operatingSystem[i]);
        }
        // The game lists are filled from EC.gameName, so their length and order follow that array.
        for (int i=0; i< EC.gameName.length; i++) {
            comboxGameType.addItem(EC.gameName[i]);
        }
        for (int i=0; i< EC.gameName.length; i++) {
            comboxATGameType.addItem(EC.gameName[i]);
        }
        for (int i=0; i< authorToolHeaderFlds.length; i++) {
            comboxATHeaderFld.addItem(authorToolHeaderFlds[i]);
        }
        for (int i=0; i< authorToolPallet.length; i++) {
            comboxATPallet.addItem(authorToolPallet[i]);
        }
        for (int i=0; i< setmkrTool.length; i++) {
            comboxSetMaker.addItem(setmkrTool[i]);
        }
        // Text for tab 0, the instructions tab that is selected when the panel first appears.
        StringBuffer buf = new StringBuffer(1000);
        buf.append("Instructions: Select a Feedback  Area above, complete the form presented and press the \"Submit\" button.");
        buf.append("\nFor multiple Feedback Reports, Edit the Form and Repeat.");   
        buf.append("\nWe will not use your name or email address for SPAM.");
        taInstructions.setText(buf.toString());
    }
    
    /**
     * Sizes the panel to EC.gameWidth by EC.gameHeight; layout of the children is left to the
     * layout managers.
     */
    public void resize() {
        setSize(EC.gameWidth, EC.gameHeight);
    }
 
    public boolean hasBeenInited() {
        return hasBeenInited;
    }
 
    /**
     * Called from SymComponent each time the panel is shown; it copies the round and set in play
     * into the description fields and adds the codes to the code list.
     */
    public void populateflds() {
        // With a round in play the field reads serial, two spaces, question, e.g. "AA.Aen00001
        // What is 2+2?"; this text has no leading '[', so addRoundFB accepts it.
        if (cp.gp.theRoundInPlay != null) {
            labRound                  .setText(cp.gp.theRoundInPlay.sn);
            labRndGdLev               .setText(cp.gp.theRoundInPlay.gradeLev);
            tfRndDescp                .setText(cp.gp.theRoundInPlay.sn + "  " +cp.gp.theRoundInPlay.question);
        } else  tfRndDescp             .setText("[No Round in Play]  Type in the Round Serial Nbr.  Example: AA.Aen00001 ");
            
        // The title is appended only when present, so a set with serial PRA1_0001 and no title
        // gives just "PRA1_0001". A set with a null serial gets the placeholder back; when
        // theSetInPlay itself is null the field keeps whatever text it already had.
        if (cp.gp.theSetInPlay != null && cp.gp.theSetInPlay.setSerNbr != null) {
            StringBuffer buf = new StringBuffer(300);
            buf             .append(cp.gp.theSetInPlay.setSerNbr);
            if (cp.gp.theSetInPlay.title != null) {
                buf         .append("  ");
                buf         .append(cp.gp.theSetInPlay.title);                
            }
            tfSetDescp      .setText(buf.toString());  
        } else if (cp.gp.theSetInPlay != null) tfSetDescp     .setText("[No Set in Play]  Type in the Set Serial Nbr.  Example: PRA1_0001 "); 
        // populate the icode combox:
        if (cp.pp != null) {
            String [] iCodes = cp.pp.getICodes();
            if (iCodes != null) {
                comboxICode.addItem("-----");
                for (int i=0; i<iCodes.length; i++) {
                    comboxICode.addItem (iCodes[i]);
                }
                // With exactly one code, index 1 is that code, so it is preselected; with several
                // codes the first entry stays selected.
                if (iCodes.length==1) comboxICode.setSelectedIndex(1);
            }
        }
        repaint();
    }
    /**
     * Each add...FB method appends a section tag, a comma and its fields in a fixed order, with
     * commas between fields, and returns the same buffer.
     */
    private StringBuffer addWebSiteFB(StringBuffer buf) {
        buf.append("WebSite,");
        buf.append(cbWebSite.isSelected());
        return buf;
    }
    /**
     * Sends seven booleans: four for the radio buttons, at most one of which is true, then the
     * three check boxes.
     */
    private StringBuffer addInstFB(StringBuffer buf) {
        buf.append("Instruction,");
        buf.append(rbInstGame        .isSelected()); buf.append(",");
        buf.append(rbInstAuthotTool.isSelected()); buf.append(",");
        buf.append(rbInstSetMkr      .isSelected()); buf.append(",");
        buf.append(rbInstOther       .isSelected()); buf.append(",");
        buf.append(cbInstMissing     .isSelected()); buf.append(",");
        buf.append(cbInstAmbigious   .isSelected()); buf.append(",");
        buf.append(cbTypeMissSpell.isSelected());
        return buf;
    }
    private StringBuffer addAsmtToolFB(StringBuffer buf) {
        buf.append("AssesmentTool,");
        buf.append(cbAssmtTool.isSelected());
        return buf;
    }
    private StringBuffer addOtherFB(StringBuffer buf) {
        buf.append("OtherFeedback,");
        buf.append(cbOther.isSelected());
        return buf;
    }
    /**
     * The selected tool name is sent as text; with no "---" entry in setmkrTool it is always one
     * of the listed names or an empty string.
     */
    private StringBuffer addSetMkrFB(StringBuffer buf) {
        buf.append("SetMaker,");
        // The cast to String holds because every item in these lists was added from a String
        // array.
        buf.append((String)comboxSetMaker.getSelectedItem()); buf.append(",");
        buf.append(cbSetMkrSeeComments.isSelected());
        return buf;
    }
    private StringBuffer addAuthorToolFB(StringBuffer buf) {
        buf.append("AuthorTools,");
        buf.append((String)comboxATGameType.getSelectedItem());   buf.append(",");
        buf.append((String)comboxATHeaderFld.getSelectedItem()); buf.append(",");
        buf.append((String) comboxATPallet.getSelectedItem());   buf.append(",");
        buf.append(cbATTooHard.isSelected());   buf.append(",");
        buf.append(cbATBetterWay.isSelected()); buf.append(",");
        buf.append(cbATOther.isSelected());
        return buf;
    }
    /**
     * The extra comma leaves an empty field between the tag and the text, e.g. "Category,,Stone~
     * soil" for the input "Stone, soil".
     */
    private StringBuffer addCategoryFB(StringBuffer buf) {
        buf.append("Category,");
        buf.append(",");
        // The whole text area goes in as one field; commas become '~', but line breaks are kept as
        // typed.
        buf.append(taCatSuggestions.getText().replace(',', '~'));
        return buf;
    }
    /**
     * Fields in order: too slow, computer, connection, too small, operating system, browser; the
     * typed screen size is not included.
     */
    private StringBuffer addSpeedSizeFB(StringBuffer buf) {
        buf.append("Speed/Size,");
        buf.append(cbGameTooSlow.isSelected()); buf.append(",");
        buf.append((String) comboxComputer.getSelectedItem()); buf.append(",");
        buf.append((String) comBoxConnection.getSelectedItem()); buf.append(",");
        buf.append(cbScreenTooSmall.isSelected()); buf.append(",");
        buf.append((String) comboxOperatingSystem.getSelectedItem()); buf.append(",");
        buf.append((String) comboxBrowser.getSelectedItem());
        return buf;
    }
    private StringBuffer addConceptFB(StringBuffer buf) {
        buf.append("Concept,");
        buf.append(cbConcept.isSelected());
        return buf;
    }
    /**
     * Ends with a comma, so after sendFeedBack adds its own comma there is an empty field before
     * the comment.
     */
    private StringBuffer addGameFB(StringBuffer buf) {
        buf.append("Game,");
        buf.append((String)comboxGameType.getSelectedItem()); buf.append(",");
        buf.append(cbGameInstructionsInadaquate.isSelected()); buf.append(",");
        buf.append(cbGameVariation.isSelected()); buf.append(",");
        buf.append(cbGameYouShould.isSelected()); buf.append(",");
        buf.append(cbGameTypeOther.isSelected()); buf.append(",");
        return buf;
    }
    /**
     * Unlike the other sections this one can refuse: it returns a new empty buffer, and
     * sendFeedBack stops when it sees length zero.
     */
    private StringBuffer addSetFB(StringBuffer buf) {
        String theSet         = tfSetDescp.getText().replace(',', '~');
        boolean noSetNbr  = false;
        // An empty field or one that starts with '[' counts as no set; "PRA1_0001, title" becomes
        // "PRA1_0001~ title" and is accepted.
        if (theSet.length() > 0) {
            if (theSet.charAt(0) =='[') noSetNbr = true;
        } else noSetNbr = true;
        if (noSetNbr) {
            cp.cyletixDialog  .setTextAndShow("No Set selected.");
            // Replaces the buffer that already holds the code, name and email, so sendFeedBack
            // must take this return value for the length check to see zero.
            buf               = new StringBuffer();
            return buf;
        }
        buf.append("Set,");
        buf.append(theSet); buf.append(",");
        buf.append(cbSetWasRating.isSelected()); buf.append(",");
        buf.append((String)comboxSSRating.getSelectedItem()); buf.append(",");
        buf.append(cbSetWasDL.isSelected()); buf.append(",");
        buf.append((String)comboxSSDifLev.getSelectedItem()); buf.append(",");
        buf.append(cbSetScatteredGdLev.isSelected()); buf.append(",");
        buf.append(cbSetDidNotWork.isSelected()); buf.append(",");
        buf.append(cbSetMisMatchedRounds.isSelected()); buf.append(",");        
        buf.append(cbSSOther.isSelected()); buf.append(",");
        return buf;
    }
    /**
     * Same refusal rule as addSetFB: empty text or a leading '[' shows "No Round selected." and
     * returns an empty buffer.
     */
    private StringBuffer addRoundFB(StringBuffer buf) {
        String theRnd = tfRndDescp.getText().replace(',', '~');
        boolean noRndNbr = false;
        if (theRnd.length() > 0) {
            if (theRnd.charAt(0) =='[') noRndNbr = true;
        } else noRndNbr = true;
        if (noRndNbr) {
            cp.cyletixDialog.setTextAndShow("No Round selected.");
            buf = new StringBuffer();
            return buf;
        }
        buf.append("Round,");
        // Reads the field again with the same replacement, so the value matches theRnd computed
        // above.
        buf.append(tfRndDescp.getText().replace(',', '~')); buf.append(",");
        buf.append(cbRndWasRating.isSelected());    buf.append(",");
        buf.append((String)comboxRRRating.getSelectedItem()); buf.append(",");
        buf.append(cbRndWasDL.isSelected());        buf.append(",");
        buf.append((String)comboxRRDifLev.getSelectedItem()); buf.append(",");
        buf.append(cbRoundError.isSelected());      buf.append(",");
        buf.append(cbGdLev.isSelected());           buf.append(",");
        // The suggested grade level is sent as typed, without replacing commas.
        buf.append(tfSuggestedGdLev.getText());
        return buf;
    }
    /**
     * Writes code, name and email, lets the section for the selected panel append its fields, adds
     * the comment and a final comma, then passes "FeedbackReport|" plus the record to
     * EC.getTextFromServer. Example on the Concept tab with the box ticked, code "-----", name
     * "ab", empty email and comment "Nice, fun": "-----,ab,,Concept,true,Nice~ fun,".
     */
    private void sendFeedBack() {
        StringBuffer buf;
        D              .d  ("sendFeedBack() =");
        Component selectedTab = tabpanMain.getSelectedComponent();
        // The instructions tab holds a JScrollPane, so selecting it gives null here and no report
        // is sent.
        JPanel selectedForm = selectedTab instanceof JPanel ? (JPanel) selectedTab : null;
        D              .d  (" selectedForm =  " + selectedForm);
        if (selectedForm == null) {
            cp.cyletixDialog.setTextAndShow("No Feedback Form is selected.");
            return;
        }  
        // Shown instead of sending when it has text; nothing in this method appends to it, so the
        // send branch is the one taken.
        StringBuffer prob = new StringBuffer();
        buf = new StringBuffer();
        // the report is comma separated, so commas in typed text become '~'
        buf.append(comboxICode.getSelectedItem()); buf.append(",");
        buf.append(tfName.getText().replace(',', '~')); buf.append(",");
        buf.append(tfEMail.getText().replace(',', '~')); buf.append(",");
        // Panels are compared by identity with the fields; only the Round and Set branches
        // reassign buf, because those two may return a new empty buffer.
        if              (selectedForm == panRound) {
            buf = addRoundFB      (buf);
        } else if       (selectedForm == panSet) {
            buf = addSetFB        (buf);
        } else if       (selectedForm == panGame) {
            addGameFB             (buf);
        } else if       (selectedForm == panConcept) {
            addConceptFB          (buf);
        } else if       (selectedForm == panSpeedSize) {
            addSpeedSizeFB        (buf);   
        } else if       (selectedForm == panCategory) {
            addCategoryFB         (buf);  
        } else if       (selectedForm == panAuthorTool)  {
            addAuthorToolFB       (buf);
        } else if       (selectedForm == panSetMkr) {
            addSetMkrFB           (buf);
        } else if       (selectedForm == panOther) {
            addOtherFB            (buf);
        } else if       (selectedForm == panAsmtTool)  {
            addAsmtToolFB        (buf);
        } else if       (selectedForm == panInst) {
            addInstFB             (buf);
        } else if       (selectedForm == panWebSite) {
            addWebSiteFB          (buf);
        }
        // A length of zero only comes from a refused Round or Set report, whose dialog has already
        // been shown.
        if (buf.length() == 0) return;
        buf.append(",");
        buf.append(taComment.getText().replace(',','~')); buf.append(",");
        if (prob.length() > 0) cp.cyletixDialog.setTextAndShow(prob.toString());
        else {
            D          .d   ("buf.toString()   " + buf.toString());
            String response = EC.getTextFromServer("LogFeedback", 
                                                    "FeedbackReport|" + buf.toString());
            D          .d   ("response =  " + response);    
            // The reply is shown only when EC.onNet is true, with each '~' turned into a line
            // break.
            if (EC.onNet) {
                cp.cyletixDialog     .setTextAndShow(response.replace('~', '\n'));
            } 
        }
    }

    /**
     * Only shown events whose source is this panel trigger populateflds; events from other
     * components are ignored.
     */
    class SymComponent extends ComponentAdapter {
        public void componentShown(ComponentEvent event) {
            Object object = event.getSource();
            if (object == FeedbackPanel.this) {
                populateflds();
            }
        }
    }
    /**
     * Registered on the tab pane; its only action is passing the selected tab to D.d, so changing
     * tabs resets nothing.
     */
    class SymChange implements ChangeListener {
        public void stateChanged(ChangeEvent event) {
            Component c = tabpanMain.getSelectedComponent();
            D    .d("c = " + c);
        }
    }
    /**
     * Choosing a value in a rating or difficulty list ticks the check box beside it, so a chosen
     * value is reported with its box set to true; the user can still untick it afterwards.
     */
    class SymAction implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            Object object = event.getSource();
            if              (object == butSubmit) {
                sendFeedBack();
            } else if       (object == comboxRRDifLev) {
                cbRndWasDL        .setSelected(true);
            } else if       (object == comboxSSDifLev) {
                cbSetWasDL        .setSelected(true);
            } else if        (object == comboxRRRating) {
                cbRndWasRating    .setSelected(true);
            } else if        (object == comboxSSRating) {
                cbSetWasRating    .setSelected(true);
            } else if       (object == butScrnResOnPC) {
                cp             .cyletixDialog.setTextAndShow("To get Screen Resolution on Wndows, Select: " +
                                       "\nStart [At the Bottom Left of the Screen]" +
                                       "\nThen Control Panel, Display" +
                                       "\nSelect the Settings Tab" +
                                       "\nThe Screen Resolution will say something like 800 by 600 Pixels");     
            } else if       (object == butScrnResOnMac) {
                cp             .cyletixDialog.setTextAndShow("Select System Preferences and then Displays. " +
                                       "\nSee which set of numbers is hilighted.");       
            } else if       (object == comboxComputer || object == comBoxConnection) {
                cbGameTooSlow     .setSelected(true);
            } else if       (object == oneSecondTimer) {
                taComment         .setBackground(Color.white);
                taComment         .setForeground(Color.black);
            }
        }
    }
    /**
     * Turns the comment area white on black, then starts a non-repeating 1500 ms timer whose event
     * SymAction uses to restore the colours.
     */
    class FlashThread extends Thread {
        int seconds;
        public void run() {
            taComment .setBackground(Color.black);
            taComment .setForeground(Color.white);
            // A new Timer is made on each run and stored in oneSecondTimer, so SymAction matches
            // the most recently created one.
            oneSecondTimer = new Timer(1500, lSymAction);
            oneSecondTimer .setRepeats(false);
            oneSecondTimer .start();  
        }
    }
    
    /**
     * Sets the speed and round lists back to "---", clears name, email, suggested grade and
     * comment, and unticks check boxes in each panel of jp.
     */
    private void reset() {
            comBoxConnection.setSelectedIndex(0);
            comboxComputer .setSelectedIndex(0);
            comboxRRRating  .setSelectedIndex(0);
            comboxRRDifLev  .setSelectedIndex(0);
            tfEMail         .setText("");
            tfName          .setText("");
            tfSuggestedGdLev.setText("");
            taComment       .setText("");
            for(int j=0; j<jp.length; j++) {               
                // getComponents returns only the direct children of the panel, so check boxes held
                // in nested row panels such as panRndWasRating are not visited.
                Component []  comp =jp[j].getComponents();
                for (int i=0; i<comp.length; i++) {
                    if(comp[i] instanceof JCheckBox) {
                        ((JCheckBox)comp[i]).setSelected(false);
                    }
                }
            }
    }
}

/*
 * Lays out the panel where the GameQ answer list string is gathered, checked and posted. A
 * one-line field at the top holds the string, and the left column's buttons move it between that
 * field, the answerListForQ value shared through toolQAns, the base's list dialog and the answer
 * creation tabs. The top field's text is what getButtonParameters returns. Saving validates the
 * path, file name, explanation and list, then sends one pipe-delimited, author-prefixed request to
 * the server, and a code tree on the right picks the storage path.
 */
package com.cyletix.authortools;

import com.cyletix.common.CodeTreePanel;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringComboBoxModel;
import com.cyletix.common.GameParameters;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
* This class creates the panel used to get input into GameQ.
*/
public class  ToolQInOutPanel extends Tool implements ReturnsButtonParameters
{
	JScrollPane spAnsLst = new JScrollPane();
	JScrollPane spComment = new JScrollPane();
	JPanel panMain = new JPanel();
	JPanel panMainLeft = new JPanel();
	JPanel panMainLeftButtonsTop = new JPanel();
	JPanel panMainLeftFileName = new JPanel();
	JPanel panMainLeftFileNameBottom = new JPanel();
	JPanel panMainLeftExplanation = new JPanel();
	JPanel panMainLeftComments = new JPanel();
	JPanel panMainLeftPostUp = new JPanel();
	JButton butGetAnsLstFmTab = new JButton("Get Answer List [Text] From Answer Creation Tool");
	JButton butGetAnsLstFmResLibryAndDisplayAsText = new JButton("Get Answer List From ResLibry & Place in above Text Field");
	JButton butUseAboveAnsList = new JButton("Use Above Answer List");
  JButton butPopAnsCreateTab = new JButton("Move Above Answer List to Create Answer Display");
	JButton butSaveButLst = new JButton("Submit Answer List to ResLibry Manager");
	JLabel labName = new JLabel("File Name For List [No Spaces &,$+%@ etc.] .  Example \"USCities\"");
	JLabel labExplaination = new JLabel("Explanation [For other Authors]");
	JLabel labComment = new JLabel("Comment for Library Posting Log [Optional]");
	JLabel labInportant = new JLabel("INPORTANT:Select Answer List Location First >>>>>>>>>>>");
	JLabel labDB = new JLabel("DataBase");
	JTextField tfButLst = new JTextField();
	JTextField tfName = new JTextField();
	JTextField tfExplaination = new JTextField();
	JTextArea taComment = new JTextArea();
	/**
	 * Supplies the storage path for saving; a null from getSelectionList stops the save.
	 */
	CodeTreePanel codeTreePanel = new CodeTreePanel(); 
	JComboBox comboxDB = new JComboBox();
	EDGStringComboBoxModel scbmDB = new EDGStringComboBoxModel();
	ToolQAns toolQAns;
	ButtonListDialog buttonListDialog;
	SymAction lSymAction = new SymAction();
	
	public ToolQInOutPanel(AuthorToolsBase b, ToolQAns ta)
	{
		super(b, 'Q');
		toolQAns = ta;
		this.setLayout(new BorderLayout());
		add(spAnsLst,BorderLayout.NORTH);
		spAnsLst.getViewport().add(tfButLst);
		// In the NORTH region BorderLayout keeps only the preferred height, so the zero width is
		// stretched and the field gets a 44-pixel strip.
		spAnsLst.setPreferredSize(new Dimension(0,44));
		add(panMain, BorderLayout.CENTER);
		panMain.setLayout(new BorderLayout());
		panMain.add(panMainLeft, BorderLayout.WEST);
		// In the WEST region only the preferred width counts, fixing the left column at 400 pixels
		// while its height follows the panel.
		panMainLeft.setPreferredSize(new Dimension(400,0));
		panMain.add(codeTreePanel, BorderLayout.CENTER);
		codeTreePanel.setTFCode(false);
		codeTreePanel.init("ACSCode", false, base.getAuthorICode());
		// Five equal rows: top buttons, file name with database, explanation, comment, and the
		// submit area.
		panMainLeft.setLayout(new GridLayout(5,1,4,4));
		panMainLeft.setBackground(Color.darkGray);
		panMainLeft.add(panMainLeftButtonsTop);
		panMainLeft.add(panMainLeftFileName);
		panMainLeft.add(panMainLeftExplanation);
		panMainLeft.add(panMainLeftComments);
		panMainLeft.add(panMainLeftPostUp);
		panMainLeftButtonsTop.setLayout(new GridLayout(3,1,2,2));
		panMainLeftButtonsTop.add(this.butGetAnsLstFmTab);
		butGetAnsLstFmTab.setBackground(Color.green);
		panMainLeftButtonsTop.add(this.butGetAnsLstFmResLibryAndDisplayAsText);
		butGetAnsLstFmResLibryAndDisplayAsText.setBackground(Color.green);
		panMainLeftButtonsTop.add(butUseAboveAnsList);
    panMainLeftButtonsTop.add(butPopAnsCreateTab);
		panMainLeftFileName.setLayout(new GridLayout(2,1));
		panMainLeftFileName.add(labName);
    panMainLeftFileName.add(panMainLeftFileNameBottom);
    panMainLeftFileNameBottom.setLayout(new FlowLayout(FlowLayout.LEFT));
    panMainLeftFileNameBottom.add(labDB);
    panMainLeftFileNameBottom.add(comboxDB);
    comboxDB.setFont(new Font("Dialog", Font.BOLD , 14));
    panMainLeftFileNameBottom.add(tfName);
    tfName.setColumns(30);
		panMainLeftExplanation.setLayout(new GridLayout(2,1));
		panMainLeftExplanation.add(labExplaination);
		panMainLeftExplanation.add(tfExplaination);
		panMainLeftComments.setLayout(new GridLayout(2,1));
		panMainLeftComments.add(labComment);
		panMainLeftComments.add(spComment);
		spComment.getViewport().add(taComment);
		panMainLeftPostUp.setLayout(new GridLayout(2,1));
		panMainLeftPostUp.add(labInportant);
		labInportant.setBackground(Color.red);
		panMainLeftPostUp.add(butSaveButLst);
		butSaveButLst.setBackground(Color.green);
    comboxDB.setModel(scbmDB);
    String[] temp = {"AA","AB","AC","AD","AE","AF","AG","AH","AI","AJ","AK"};
    scbmDB.setItems(temp);
    // Starts with the first code selected, so the save has a database choice without the user
    // touching the box.
    comboxDB.setSelectedIndex(0);
		tfButLst.setToolTipText("The text that would be placed into the Game Parameter Field in a GameQ Round");
		butGetAnsLstFmResLibryAndDisplayAsText.setToolTipText("Gets the last text uploaded via the Text Input Form.");
		butGetAnsLstFmTab.setToolTipText("Takes the results from the last Tool Tab visited and places them above.");
		butGetAnsLstFmTab.addActionListener(lSymAction);
		butSaveButLst.addActionListener(lSymAction);
		butUseAboveAnsList.addActionListener(lSymAction);
    butPopAnsCreateTab.addActionListener(lSymAction);
    butGetAnsLstFmResLibryAndDisplayAsText.addActionListener(lSymAction);
		buttonListDialog = new ButtonListDialog(base,base.libraryLtrs);
		D.d("ToolQInOutPanel Bottom ");
	}
	
	/**
   * The interface method.
   * @return String - String to place into the GameCore Game Parameter.
   */
	public String getButtonParameters()
	{
		return tfButLst.getText();
	}

	/**
	 * Submit the Answer List to the server.
	 */
	private void saveButLstToServer()
	{
    D.d("saveButLstToServer()  ");
		// Problems are collected in prob rather than stopping at the first one, so a single alert
		// lists every missing or bad field, and buf is sent only when prob stays empty.
		StringBuffer prob = new StringBuffer();
    StringBuffer buf = new StringBuffer();
    // The comment is optional and always written, so an empty comment still yields an empty first
    // field before the pipe; newlines become semicolons to keep the payload on one line.
    buf.append(taComment.getText().replace('\n',';')+"|");
    String db = (String) comboxDB.getSelectedItem();
    buf.append(db+"|");
    String codePath = codeTreePanel.getSelectionList();
		// A null selection means no tree path was chosen.
		if(codePath == null)
      prob.append("You did not designate a path for the file.\n");
    else
      buf.append(codePath+"|");
		String fileName = tfName.getText().trim();
		if(fileName.length()==0)
			prob.append("Missing a File Name for the Answer List.\n");
		else
		if(!( fileName.indexOf(" ")<=0))
			prob.append("File Name can not have a space in it.\n");
		else
      buf.append(fileName+"|");
		String explanation = tfExplaination.getText().replace('\n',';');
		if(explanation.length()==0)
			prob.append("Missing an Explanation.\n");
		else
			buf.append(explanation+"|");
		String buttonList = tfButLst.getText();
		// Only emptiness is checked, and the list is appended last with no trailing pipe.
		if(tfButLst.getText().length()==0)
			prob.append("There is nothing in the Answer List Field.\n");
		else
      buf.append(buttonList);
    String result = null;
    D.d(buf.toString());
    if(prob.toString().length()>0)
			base.probAlert(prob);
		else
    {
      // The final form is ICode|PW|comment|db|path|name|explanation|list, with every space after
      // the password turned into '+'; for example the explanation "Big cities" is sent as
      // "Big+cities".
      StringBuffer bufX = new StringBuffer(base.getAuthorICode());
      bufX.append("|");
      bufX.append(base.getAuthorPW());
      bufX.append("|");
      bufX.append(buf.toString().replace(' ','+'));
      // The server reply is only logged.
      result = EC.getTextFromServer("AddButLst", bufX.toString());
    }
    D.d("result  "+result);
	}

  /**
   * Get the Answer List from the tool panel that was last used
   * in the "Answer Creation Tool" tabs.
   */
  private void getAnsLstFmLastSelectedToolPanel()
  {
    D.d("getAnsLstFmLastSelectedToolPanel() toolQAns.toolInUse= "+toolQAns.answerListForQ);
    // Null means no creation tab has produced a list yet, so the top field is left unchanged; an
    // empty string is not caught here and would blank the field.
    if(toolQAns.answerListForQ==null)
    {
      base.probAlert("You must first create an Answer Display in one of the \"Create Answer Display\" Tabs");
      return;
    }
    tfButLst.setText(toolQAns.answerListForQ);
  }

/**
 * Show the base's list dialog for editing.
 */
  private void getLstFmLibry()
  {
    D.d("ToolQInOutPan getLstFmLibry()  ");
		// Marks the base dialog as opened for editing, then shows it.
		base.bld.thisIsForEdit = true;
    base.bld.setVisible(true);
  }

  /**
   * Use the text at the top as the current Answer List.
   */
  private void useAboveAnsList()
  {
    D.d("useAboveAnsList()  ");
    String s = tfButLst.getText();
    // Only an empty string is refused; whitespace passes and becomes the shared list that
    // getAnsLstFmLastSelectedToolPanel reads back.
    if(s.length()==0)
      base.probAlert("You need to place an answer list text string into the text field at the top.");
    else
    {
      toolQAns.answerListForQ = s; 
      base.probAlert("The Answer List is now: "+s);
    }
  }
  
  /**
   * Pull Answer List Creation tool tab to front.
   * with display created from String.
   */
  private void popAnsCreateTab()
  {
    D.d(" popAnsCreateTab() ");    
    String s = tfButLst.getText();
    // The top text is parsed as game parameters, and its AnswerType character picks which creation
    // tab rebuilds itself and comes to the front: G image grid, L image labels, R hit boxes, M
    // multi image, T hot spots; any other character does nothing.
    GameParameters gp = new GameParameters(s);
    char c = gp.getChar("AnswerType");
    switch (c)
		{
			case 'G':
				toolQAns.toolQAnsImageGrid.buildDisplay(gp);
        toolQAns.tabPanMainQans.setSelectedComponent(toolQAns.toolQAnsImageGrid);
				break;
			case 'L':
				toolQAns.toolQAnsImageLabels.buildDisplay(gp);
        toolQAns.tabPanMainQans.setSelectedComponent(toolQAns.toolQAnsImageLabels);
				break;
			case 'R':
				toolQAns.toolQAnsHitBoxes.buildDisplay(gp);
        toolQAns.tabPanMainQans.setSelectedComponent(toolQAns.toolQAnsHitBoxes);
				break;
			case 'M':
				toolQAns.toolQAnsMultiImage.buildDisplay(gp);
        toolQAns.tabPanMainQans.setSelectedComponent(toolQAns.toolQAnsMultiImage);
        break;
			case 'T':
				toolQAns.toolQAnsHotSpots.buildDisplay(gp);
        toolQAns.tabPanMainQans.setSelectedComponent(toolQAns.toolQAnsHotSpots);
			break;
		}
  }
  
  class SymAction implements java.awt.event.ActionListener
	{
  	public void actionPerformed(ActionEvent event)
		{
  		Object object = event.getSource();
			// The save check stands apart from the else-if chain below, and a save click then
			// matches none of that chain's buttons.
			if(object == butSaveButLst)
				saveButLstToServer();
			if(object == butGetAnsLstFmTab)
				getAnsLstFmLastSelectedToolPanel();
			else
			if(object == butGetAnsLstFmResLibryAndDisplayAsText)
				getLstFmLibry();
   		else
			if(object == butUseAboveAnsList)
        useAboveAnsList();
  		else
			if(object == butPopAnsCreateTab)
        popAnsCreateTab();
		}
	}

}

/*
 * A Swing panel for browsing and changing a resource library kept on a server, laid out as two
 * stacked tabbed panes. The top pane shows the library as a JTree and as a flat list of the same
 * indented text lines, both loaded by loadTreeFromFile, which keeps the raw text in treeFile.
 * Selecting a tree node writes a dot path into tfDotPath. The server actions in the lower tabs
 * read that field together with the two database letters in tfDBLtr, build a '|'-separated request
 * string and send it with EC.getTextFromServer under a command name. The inner Sym classes receive
 * component events and route them to these methods by comparing event sources.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.DotPath;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringComboBoxModel;
import com.cyletix.common.EDGStringListModel;
import com.cyletix.common.EDGStringTreeModel;
import com.cyletix.common.Resource;
import com.cyletix.common.UpdatesTree;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * 	The ResLibryMgrPanel manipulates selected text and directories in the Resource Library branch. [The Tree Top Selected item is the top.]<br>
 */

public class ResLibryMgrPanel extends JTabPanel implements UpdatesTree{
    public String copyRight ()  {
	    return "Copyright 2017 by Sample Author of Sampleville, Example Region, All rights reserved World Wide. author@mail.example";}
	
	/**
	 * The two tabbed panes fill the two rows of the GridLayout set in jbInit: tabpanTop holds the
	 * tree and the file list, and tabpanMain holds the action tabs.
	 */
	JTabbedPane tabpanMain = new JTabbedPane();
	JTabbedPane tabpanTop = new JTabbedPane();
	JPanel panTop = new JPanel();
	JPanel panTopTop = new JPanel();				//	The Buttons above the main Tree
	JPanel panTopBottom = new JPanel();
	JPanel panResList = new JPanel();
	JPanel panResVarification = new JPanel();
	JPanel panAddReplaceTextFile = new JPanel();    //	This is where text files are inserted into a target file.
	JPanel panCreateNewAnsLst = new JPanel();
	JPanel panAddResFile = new JPanel();			//	This one moves an image from the Image Holding Area in the Editor onto the Resource server in the holding area.
	JPanel panViewImages = new JPanel();
	JPanel panAddResFileLeft = new JPanel();
	JPanel panAddResFileCenter = new JPanel();
	JPanel panAddResFileRight = new JPanel();
	JPanel panAddResFileRightTop = new JPanel();
	JPanel panAddDir = new JPanel();
	JPanel panAnswerList = new JPanel();
	JPanel panFolderAndFiles = new JPanel();
	JPanel panFolderAndFilesTop = new JPanel();
	JPanel panTextFileEdit = new JPanel();
	JPanel panFileEditLstTop = new JPanel();
	JPanel panFileEditLstTopLeft = new JPanel();
	JPanel panGetResFileNames = new JPanel();
	JPanel panGetResFileNamesTop = new JPanel();
	JPanel panGetResFileNamesBotton = new JPanel();
	JPanel panCheckLDAP = new JPanel();

	JScrollPane spResVarificationList = new JScrollPane();
	JScrollPane spResVarificationResults = new JScrollPane();
	JTextArea taResVarificationList = new JTextArea("Place List of Resources here.");
	JTextArea taResVarificationResults = new JTextArea();
	JPanel panResVarBut = new JPanel();
	JButton butValidateRes = new JButton("Validate");
	JPanel panResBottom = new JPanel();
	JButton butVarLDAP = new JButton("Varify LDAP");
	JPanel panVarLDAP = new JPanel();
	JPanel panVarLDAPBottom = new JPanel();
	JScrollPane spLDAPVarificationList = new JScrollPane();
	JScrollPane spLDAPVarificationResults = new JScrollPane();
	JTextArea taLDAPVarificationList = new JTextArea("Place LDAP list here.  One on each line.");
	JTextArea taLDAPVarificationResults = new JTextArea();
	JScrollPane spTextFileEdit = new JScrollPane();
	JScrollPane spTreeResLibry = new JScrollPane();
	JScrollPane spanTextInput = new JScrollPane();
    JScrollPane jScrollPane1 = new JScrollPane();
    JScrollPane spResListLeft = new JScrollPane();
    JScrollPane spResListRight = new JScrollPane();
    JScrollPane spImageHoldingAreaList = new JScrollPane();
    JScrollPane spParameters = new JScrollPane();
    JScrollPane spFileNames = new JScrollPane();
    JScrollPane spAnswerList = new JScrollPane();

    JButton butProcResNames = new JButton("Process Selected Lines");	//top for List
	JButton butGetTextFile = new JButton("Get Text File");				//Text File Edit Panel
	JButton butPlaceTextFile = new JButton("Place/Replace Text File");
	JButton butCreateAdd = new JButton("Get Text Fm Target");
    JButton butGetText = new JButton("Get Text Fm Target");
    JButton butReplaceText = new JButton("Replace Text In Target");
    JButton butDelFile = new JButton("Delete Target");
    JButton butUpdateTree = new JButton("Update Tree");
    JButton butListResources = new JButton("List Resources");        //Top Panel Menu
    JButton butUpdateResourceTreeOnServer = new JButton("Update Server");
    JButton butMakeOrAddAnswerToAnsLst = new JButton("<<Insert the Answers on the LEFT into the target List.");
    JButton butMkDir = new JButton("Make A Directory For Each Line below at the \"Selected\" tree location.");
    JButton butAddText = new JButton("Add Text To Target");
    JButton butAddDir = new JButton("Add Dirictories");
    JButton butMoveResource = new JButton("Move Resource");
    JButton butClearFileSelection = new JButton("Clear");
    JToggleButton tbGetFileNames = new JToggleButton("Record File Selections");
	JComboBox comboxFileNames = new JComboBox();
    JComboBox comboxOwnerCode = new JComboBox();
    JTree treeResLibry = new JTree();
	JList lstImageHoldingArea = new JList();

    JTextArea taTextFileEdit = new JTextArea("This is where the text file goes.");
	JTextArea taDirNames = new JTextArea("USCAMapWTitle.GJ.jpg,California Map with Title");
    JTextArea taAnswerList = new JTextArea("*Put Answers List here.  One answer per line.  No Commas");
    JTextArea taParameters = new JTextArea();
	JTextArea taTextInput = new JTextArea();
	JTextArea taFileList = new JTextArea();
	JList lstResFile = new JList();
	/**
	 * Holds each line of the raw tree text with its leading spaces kept, so procResNames can read
	 * a line's depth from its indentation.
	 */
	EDGStringListModel slmResFile = new EDGStringListModel();
	JTextArea taResListRight = new JTextArea();
	/**
	 * Filled in createCheckLDAPPanel; validateLDAP passes each button's array index to
	 * isValidCodeSegment as the segment position, so the index order matters.
	 */
	JRadioButton[] rbCode = new JRadioButton[4];
	JPanel panViewImageTop = new JPanel();
	JButton butViewImage = new JButton("View Selected Image");
	JPanel panViewImageMain = new JPanel();
	JScrollPane spViewImage = new JScrollPane();


	JTextField tfEditFileName = new JTextField("*Place File Name Here.");
	JTextField tfResOwner = new JTextField("dPRA1_15");
	/**
	 * getTreeSelection writes "}" + root letter + "." + database letters + "." + node path here.
	 * With root node "Maps" and database "AA", the text begins "}M.AA.", which is the 6-character
	 * prefix that several server calls cut off with substring(6).
	 */
	JTextField tfDotPath = new JTextField();		//Target Path for Insertion	
    /**
     * Every action that reads this field first rejects any length other than 2.
     */
    JTextField tfDBLtr = new JTextField("AA");	//The Data Base Letter(s)
    JTextField tfFileName = new JTextField("name.txt");
    JTextField tfFileNameList = new JTextField("name.txt");

    JLabel labDirNames = new JLabel("Resource Directory Names [, or tab] Description");
    JLabel labDB = new JLabel("DataBase:");
    JLabel labFileName = new JLabel("File Name");
	JLabel labTarget = new JLabel("Target Path/File For Insertion:");
    JLabel labRepTxt = new JLabel("Replacement Text");
    JLabel labTypFile = new JLabel("Type File");
    JLabel labResInHolding = new JLabel("Resource Holding Area");
    JLabel labOwnrCodeImpt = new JLabel("Owner Code Input");
    JLabel labResOwner = new JLabel("Resource Owner");
    JLabel labParm = new JLabel("Parameters");

	EDGStringComboBoxModel scbmFileNames = new EDGStringComboBoxModel();
	/**
	 * Receives the raw tree text from loadTreeFromFile through setItems, and the failure text when
	 * the reply is too short.
	 */
	EDGStringTreeModel stmResLibry = new EDGStringTreeModel();
	EDGStringComboBoxModel scbOwnerCode = new EDGStringComboBoxModel();
	EDGStringListModel slmImagesInHoldingArea = new EDGStringListModel();

	/**
	 * "--" is the combo's resting entry: SymItem ignores it and reselects index 0 after it copies
	 * any other choice into tfFileName.
	 */
	String comboBoxItems[] = {"--","name.txt", "owner.txt", "parameters.txt"};
	/**
	 * Choices for comboxOwnerCode; picking one copies it into tfResOwner, which moveResource and
	 * moveRes send as the owner field.
	 */
	String updatesTree[] = {"dPRA1_30","dPRA1_20","oPDF_10"};
	String resType = "Pi";
	String resChar = "P";
    /**
     * The last tree text returned by the server, minus a first line that starts with a space; it
     * stays null until loadTreeFromFile gets a reply.
     */
    String treeFile;

	/**
	 * One instance of each listener is shared by many components, and each routes work by identity
	 * comparison with event.getSource().
	 */
	SymItem lSymItem = new SymItem();
    SymTreeSelection lSymTreeSelection = new SymTreeSelection();
	SymAction lSymAction = new SymAction();
	SymMouse aSymMouse = new SymMouse();
	SymListSelection lSymListSelection = new SymListSelection();

	String libraryLtr = "AA";
	AuthorToolsBase base;
	AuthorToolTopTabPanel main;

	/**
	 * Builds the layout in jbInit, then attaches models, registers listeners and loads server
	 * data. The models and listeners are set after jbInit, so every component is already in its
	 * panel.
	 */
	public ResLibryMgrPanel(AuthorToolsBase base,AuthorToolTopTabPanel main){
		super(base);
		this.base = base; this.main = main;
		D.d(" ResLibryMgrPanel Top");
		
		// jbInit replaces this null layout with GridLayout(2, 1) at once.
		setLayout(null);
		setSize(704, 477);
		// An exception while building components is printed and construction carries on with
		// whatever was already added.
		try {
			jbInit();
		} catch (Exception e) {
            e.printStackTrace();
        }

		// The combo boxes take their items from comboBoxItems and updatesTree; the tree's root is
		// named before any data arrives.
		scbmFileNames.setItems(comboBoxItems);
		comboxFileNames.setModel(scbmFileNames);
        scbOwnerCode.setItems(updatesTree);
        comboxOwnerCode.setModel(scbOwnerCode);
		treeResLibry.setModel(stmResLibry);
		stmResLibry.setRootName("ResLibry");
		lstImageHoldingArea.setModel(slmImagesInHoldingArea);
		// These components get their listeners here; the remaining buttons get lSymAction where
		// their panels are built.
		comboxFileNames.addItemListener(lSymItem);
		comboxOwnerCode.addItemListener(lSymItem);
		treeResLibry.addTreeSelectionListener(lSymTreeSelection);
		butReplaceText.addActionListener(lSymAction);
		butMoveResource.addActionListener(lSymAction);
        butUpdateResourceTreeOnServer.addActionListener(lSymAction);
        butGetText.addActionListener(lSymAction);
        butUpdateTree.addActionListener(lSymAction);
        butListResources.addActionListener(lSymAction);
        butAddText.addActionListener(lSymAction);
        butMkDir.addActionListener(lSymAction);
        butAddDir.addActionListener(lSymAction);
        lstImageHoldingArea.addListSelectionListener(lSymListSelection);
		// Clicking the holding-area label reloads the image list through SymMouse, which is the
		// way to refresh that list by hand.
		labResInHolding.addMouseListener(aSymMouse);

        D.d(" XXX ");

		// A null server reply while loading the tree is only logged, so the panel still opens.
		// Built inside the Admin Panel (base.tpMain not yet set) or with no authorCode given there is
		// no editor code to ask with; the tree and the holding area are loaded later by their button and label.
		if (base.tpMain != null && base.tpMain.getAuthorICode().length() > 0) {
		try{
			loadTreeFromFile();
		}	catch(NullPointerException e) 	{D.d("ResLbryMgr "+e);}
		// This call sits outside the try, so the holding-area list still loads when the tree load
		// throws.
		loadImageHoldingAreaList();
		}

		D.d(" ResLibryMgrPanel Bottom");
	}			

	private void jbInit() throws Exception{
		// The first component added takes the upper grid row and the second the lower, so
		// tabpanTop sits above tabpanMain.
		setLayout(new GridLayout(2, 1));
		
		add(tabpanTop);
		add(tabpanMain);
		
		tabpanTop.add("ResourceTree", panTop);
		tabpanTop.add("ResourceFileList", panGetResFileNames);
		
		panGetResFileNames.setLayout(new BorderLayout());
		panGetResFileNames.add(panGetResFileNamesTop,BorderLayout.NORTH);
		panGetResFileNames.add(panGetResFileNamesBotton,BorderLayout.CENTER);
		panGetResFileNamesTop.add(butProcResNames);
		butProcResNames.addActionListener(lSymAction);
		// The left side lists the raw tree lines for selection; the right side shows the dot paths
		// that procResNames builds from them.
		panGetResFileNamesBotton.setLayout(new GridLayout(1,2));
		panGetResFileNamesBotton.add(spResListLeft);
		panGetResFileNamesBotton.add(spResListRight);
		lstResFile.setModel(slmResFile);
		// A monospaced font keeps the one-space-per-level indentation of the tree lines visually
		// aligned.
		lstResFile.setFont(new Font("MonoSpaced",Font.PLAIN,EC.lstFntSize));

		spResListLeft.getViewport().add(lstResFile);
		spResListRight.getViewport().add(taResListRight);
		
		panTop.setLayout(new BorderLayout());
		panTop.add(panTopTop,BorderLayout.NORTH);
        panTop.add(spTreeResLibry,BorderLayout.CENTER);
        panTop.add(panTopBottom,BorderLayout.SOUTH);
		panTopTop.setLayout(new FlowLayout(FlowLayout.LEFT));
        panTopTop.add(labDB);
        panTopTop.add(tfDBLtr);
        tfDBLtr.setColumns(4);
        panTopTop.add(butUpdateTree);
        panTopTop.add(butListResources);
		// Width 0 lets the BorderLayout stretch the pane sideways, while 200 sets the height it
		// asks for.
		spTreeResLibry.setPreferredSize(new Dimension(0, 200));
		spTreeResLibry.setOpaque(true);
		spTreeResLibry.getViewport().add(treeResLibry);
		panTopBottom.setLayout(new BorderLayout());
		panTopBottom.add(labTarget,BorderLayout.WEST);
        panTopBottom.add(tfDotPath, BorderLayout.CENTER);
        
        panAddResFile.setToolTipText("This Tab Panel Places the \"Selected\" File below into the \"Selected\" location on the above above Tree including the parameters on the right.");

		// Tabs appear in call order: these two, then the two answer-list tabs, then the edit,
		// verification and LDAP tabs added near the end of jbInit; index 0 is shown first.
		tabpanMain.add(panAddResFile,					"Process Resource Files");
        tabpanMain.add(panAddDir,  						"Add Directories");
        createNewAnsLstPanel();
        createAddNamesToAnsLstPanel();
        tabpanMain.setSelectedIndex(0);
		
		panAddResFile.setLayout(new GridLayout(1, 3));
		panAddResFile.add(panAddResFileLeft);
		panAddResFile.add(panAddResFileCenter);
        panAddResFile.add(panAddResFileRight);
		panAddResFileLeft.setLayout(new BorderLayout());
		panAddResFileLeft.add(labResInHolding,BorderLayout.NORTH);
		panAddResFileLeft.add(spImageHoldingAreaList,BorderLayout.CENTER);
		labResInHolding.setHorizontalAlignment(SwingConstants.CENTER);
		labResInHolding.setForeground(Color.magenta);
		labResInHolding.setFont(new Font("Dialog",Font.BOLD,16));
		spImageHoldingAreaList.setOpaque(true);
		spImageHoldingAreaList.getViewport().add(lstImageHoldingArea);

		panAddResFileCenter.setLayout(new FlowLayout());
        panAddResFileCenter.add(butMoveResource);
        panAddResFileCenter.add(butUpdateResourceTreeOnServer);


        panAddDir.add(butMkDir);
        // panAddDir is given a null layout further down, so components in it are placed only by
        // explicit bounds.
        butMkDir.setBounds(0,0,300,28);

		panAddResFileRight.setLayout(new BorderLayout());
		panAddResFileRight.add(panAddResFileRightTop,BorderLayout.NORTH);
		panAddResFileRight.add(spParameters,BorderLayout.CENTER);
		spParameters.getViewport().add(taParameters);

		
		// Three rows by two columns; the four components added fill the first four cells in
		// reading order.
		panAddResFileRightTop.setLayout(new GridLayout(3,2));
		panAddResFileRightTop.add(labOwnrCodeImpt);
		panAddResFileRightTop.add(comboxOwnerCode);
		panAddResFileRightTop.add(tfResOwner);
		panAddResFileRightTop.add(labParm);

		butAddText.setBackground(Color.red);
		butAddText.setToolTipText(" If Ans List, i.e [.AL.], recompiles Target");
		butAddDir.setBackground(Color.red);
        panAddDir.setLayout(null);
        jScrollPane1.setBounds(new Rectangle(8, 37, 469, 157));
        labDirNames.setToolTipText("The server will create Directories for each name at the location of the Target.");
        tfDBLtr.setFont(new Font("Dialog", Font.PLAIN, 18));

        panAddReplaceTextFile.setLayout(null);
		panAddReplaceTextFile.setVisible(false);
		spanTextInput.setOpaque(true);
		panAddReplaceTextFile.add(spanTextInput);
		spanTextInput.getViewport().add(taTextInput);
		panAddReplaceTextFile.add(labRepTxt);
		butGetText.setBackground(Color.green);
		butReplaceText.setBackground(Color.red);
		panAddReplaceTextFile.add(comboxFileNames);
		panAddReplaceTextFile.add(labFileName);
		panAddReplaceTextFile.add(tfFileName);
		tfFileName.setFont(new Font("Dialog", Font.PLAIN, 10));
        butDelFile.setBackground(Color.red);
        butMoveResource.setBackground(Color.magenta);
        tfDotPath.setFont(new Font("Monospaced", Font.BOLD, 12));
        panAddDir.add(jScrollPane1, null);
        panAddDir.add(butAddDir, null);
        jScrollPane1.getViewport().add(taDirNames, null);
        panAddReplaceTextFile.add(labTypFile);
        panAddReplaceTextFile.add(butAddText, null);
        // butReplaceText is added again in createTextFileEditPanel; a Swing component has one
        // parent, so it ends up in the Edit Text File tab.
        panAddReplaceTextFile.add(butReplaceText);
        panAddReplaceTextFile.add(butDelFile, null);
        panAddReplaceTextFile.add(butGetText);
        panAddDir.add(labDirNames, null);

        // These helpers add their own tabs to tabpanMain after the tabs added above.
        createTextFileEditPanel();
        createResVarificationPanel();
        createCheckLDAPPanel();
        
		
		// Holds the file-selection recorder: the toggle and Clear buttons sit above the text area
		// that SymAction clears for butClearFileSelection.
		panFolderAndFiles.setLayout(new BorderLayout());
		panFolderAndFiles.add(panFolderAndFilesTop,BorderLayout.NORTH);
		panFolderAndFilesTop.add(tbGetFileNames);
		panFolderAndFilesTop.add(butClearFileSelection);
		tbGetFileNames.setToolTipText("Record the Tree Selectons.");
		panFolderAndFiles.add(spFileNames,BorderLayout.CENTER);
		spFileNames.getViewport().add(taFileList);
		tfFileName.setToolTipText("This is where the Text File is in the DataBase");
		labTarget.setToolTipText("This is the actural path to the selected Resource");
		tfDotPath.setToolTipText("This is where the File/Directory is in the DataBase");
		butMkDir.setToolTipText("Makes a Directory for each line at the Path Location. Fomat: Name,Description");
		labResInHolding.setToolTipText("A List of all Resources in the Holding Area on the Server");
	}


    /*------------------------------User Functions Below---------------------------------------------------------------*/
	
	public void updateTree(String treeType){
	    // Implements UpdatesTree; treeType is ignored and the whole tree is reloaded with the
	    // current database letters.
	    D.d("ResLibrMgrPan.updateTree   ");
        loadTreeFromFile();
    }

    /**
     * Builds the Edit Text File tab: butGetTextFile fills taTextFileEdit through
     * getTextFromServer, and butReplaceText sends the edited text back through
     * replaceTextInTargetPath.
     */
    private void createTextFileEditPanel(){                               //Text File Edit Panel
        tabpanMain.add(panTextFileEdit,"Edit Text File");
        panTextFileEdit.setLayout(new BorderLayout());
        panTextFileEdit.add(panFileEditLstTop,BorderLayout.NORTH);

        spTextFileEdit.getViewport().add(taTextFileEdit);
		
		panTextFileEdit.add(spTextFileEdit,BorderLayout.CENTER);
		panFileEditLstTop.setLayout(new BorderLayout());
		panFileEditLstTop.add(panFileEditLstTopLeft);
		panFileEditLstTopLeft.add(butGetTextFile);
		panFileEditLstTopLeft.add(butReplaceText);

        butPlaceTextFile.addActionListener(lSymAction);
        butGetTextFile.addActionListener(lSymAction);
    }


    /**
     * Builds a View Images tab with a button wired to viewImage through lSymAction and a two-row
     * grid for the image scroll pane.
     */
    private void createImageViewPanel(){                              											//View an Image
        tabpanMain.add(panViewImages,"View Images");
        panViewImages.setLayout(new BorderLayout());
        panViewImages.add(panViewImageTop,BorderLayout.NORTH);
        panViewImageTop.add(butViewImage);
        butViewImage.setToolTipText("Shows the selected image from tree path above.");

        panViewImages.add(panViewImageMain,BorderLayout.CENTER);
        panViewImageMain.setLayout(new GridLayout(2,1));
        panViewImageMain.add(spViewImage);
        panViewImageMain.add(spViewImage);

        butViewImage.addActionListener(lSymAction);
    }

    private void viewImage(){
    }


    /**
     * The upper text area takes one resource per line; validateRes reads it and writes its report
     * into the lower area.
     */
    private void createResVarificationPanel(){							//Resource Varification Panel
        tabpanMain.add(panResVarification,"Varify Resources");
        panResVarification.setLayout(new BorderLayout());
        panResVarification.add(panResVarBut,BorderLayout.NORTH);
        panResVarBut.add(butValidateRes);
        butValidateRes.setToolTipText("Place list of Resources inthe text area below and click this button to varify they existr in the Library.");
        panResVarification.add(panResBottom, BorderLayout.CENTER);
        panResBottom.setLayout(new GridLayout(2,1));

        panResBottom.add(spResVarificationList);
        spResVarificationList.getViewport().add(taResVarificationList);

        panResBottom.add(spResVarificationResults);
        spResVarificationResults.getViewport().add(taResVarificationResults);

        butValidateRes.addActionListener(lSymAction);
    }


	private void createCheckLDAPPanel(){								//Check LDAP Function
		tabpanMain.add(panCheckLDAP,"CheckLDAP");
		panCheckLDAP.setLayout(new BorderLayout());
		panCheckLDAP.add(panVarLDAP,BorderLayout.NORTH);
		panVarLDAP.add(butVarLDAP);
		butVarLDAP.setToolTipText("Place list of LDAP codes in the text area below,select the Specific and click this button to varify they existr in the Library.");
		// Order matters: each label's index becomes the segment number that validateLDAP checks
		// against.
		String codes[] = {"ACS","Ed","Geo","Triv",};
		// Runs four times to match the four labels and the four-slot rbCode array.
		for(int i =0; i < 4; i++){
			rbCode[i] = new JRadioButton(codes[i]);
			panVarLDAP.add(rbCode[i]);
		}

		panCheckLDAP.add(panVarLDAPBottom, BorderLayout.CENTER);
		panVarLDAPBottom.setLayout(new GridLayout(2,1));

		panVarLDAPBottom.add(spLDAPVarificationList);
		spLDAPVarificationList.getViewport().add(taLDAPVarificationList);

		// Added with no constraint, the pane goes to BorderLayout.CENTER in place of
		// panVarLDAPBottom and leaves that panel, because a component has one parent. validateLDAP
		// writes its report into this same text area.
		panCheckLDAP.add(spLDAPVarificationList);
		butVarLDAP.addActionListener(lSymAction);
	}


	/**
	 * The fields it uses are declared below the method; all field initializers run before the
	 * constructor body calls jbInit, so they already exist here.
	 */
	private void createNewAnsLstPanel(){									//Create New Ans Lst
		tabpanMain.add(panCreateNewAnsLst,"Create New Answer List");
		
		panCreateNewAnsLst.setBackground(Color.lightGray);
		panCreateNewAnsLst.setLayout(new GridLayout(1,2));
		panCreateNewAnsLst.add(panCreateNewAnsLstLeft);
		panCreateNewAnsLst.add(panCreateNewAnsLstRight);
		panCreateNewAnsLstLeft.setLayout(new BorderLayout());
		panCreateNewAnsLstLeft.add(labPlaceAnswersBelow,BorderLayout.NORTH);
		panCreateNewAnsLstLeft.add(spCreateNewAnsLstMain, BorderLayout.CENTER);
		spCreateNewAnsLstMain.getViewport().add(taNewAnsLstMain);

		// Five rows: four label-and-field strips, then the create button.
		panCreateNewAnsLstRight.setLayout(new GridLayout(5,1));
		butCreateNewAnsLst.setToolTipText("Creates a new Answer List at the above Location.");
		butCreateNewAnsLst.addActionListener(lSymAction);

		tfAnsLstDescription.setToolTipText("Place a short One Line Description here.");

		panAnsLstIcodeAndPW.setLayout(new FlowLayout(FlowLayout.LEFT));
		panCreateNewAnsLstRight.add(panAnsLstIcodeAndPW);
		panAnsLstIcodeAndPW.add(labAnsLstIcode);
		panAnsLstIcodeAndPW.add(tfAnsLstIcode);
		panAnsLstIcodeAndPW.add(labAnsLstPW);
		panAnsLstIcodeAndPW.add(tfAnsLstPW);

		panAnsLstName.setLayout(new FlowLayout(FlowLayout.LEFT));
		panCreateNewAnsLstRight.add(panAnsLstName);
		panAnsLstName.add(labAnsLstName);
		panAnsLstName.add(tfAnsLstName);

		panAnsLstComment.setLayout(new FlowLayout(FlowLayout.LEFT));
		panCreateNewAnsLstRight.add(panAnsLstComment);
		panAnsLstComment.add(labAnsLstComment);
		panAnsLstComment.add(tfAnsLstComment);

		panAnsLstDescription.setLayout(new FlowLayout(FlowLayout.LEFT));
		panCreateNewAnsLstRight.add(panAnsLstDescription);
		panAnsLstDescription.add(labAnsLstDescription);
		panAnsLstDescription.add(tfAnsLstDescription);

		panCreateNewAnsLstRight.add(butCreateNewAnsLst);
	}

    JLabel labPlaceAnswersBelow = new JLabel("Place Answers below. One per line. No Commas");
	JPanel panAnsLstDescription = new JPanel();						//Create New Ans Description  Line
	JLabel labAnsLstDescription = new JLabel("Short Description:");
	JPanel panAnsLstIcodeAndPW = new JPanel();						//Create New Ans Icode and Password
	JLabel labAnsLstIcode = new JLabel("Your iCode:");
	JLabel labAnsLstPW = new JLabel("Your PassWord:");
	JPanel panAnsLstName = new JPanel();								//Create New Ans Name Line
	JLabel labAnsLstName = new JLabel("List Name(No Spaces) Example: USCities:");
	JPanel panAnsLstComment = new JPanel();							//Create New Ans Commont Line
	JLabel labAnsLstComment = new JLabel("A Short Comment(Not Required):");
	JTextField tfAnsLstName = new JTextField(16);
	JTextField tfAnsLstIcode = new JTextField(6);
	JTextField tfAnsLstPW = new JTextField(10);
	JTextField tfAnsLstComment = new JTextField(20);
	JScrollPane spCreateNewAnsLstMain = new JScrollPane();
	JTextField tfAnsLstDescription = new JTextField(20);

	JPanel panCreateNewAnsLstLeft = new JPanel();			//Create Ans List
	JPanel panCreateNewAnsLstRight = new JPanel();
	JButton butCreateNewAnsLst = new JButton("Create New Answer List on Server.");
	JTextArea taNewAnsLstMain = new JTextArea();


	private void createNewAnsLstOnServer(){
		D.d("createNewAnsLstOnServer()  = ");
		// bufProb gets one message for each failed check and buf collects the request fields. The
		// request goes to the server only when bufProb stays empty; otherwise the messages are
		// shown and nothing is sent.
		StringBuffer bufProb= new StringBuffer(1000);
		StringBuffer buf= new StringBuffer(1000);

		// An empty iCode field is filled from base, and the field keeps that value for later
		// clicks; the password is handled the same way below.
		if(tfAnsLstIcode.getText().length() == 0) tfAnsLstIcode.setText(base.getAuthorICode());
		String theIcode = tfAnsLstIcode.getText();
		if(theIcode.length() != 0 && EC.isValidICode(theIcode)){
			// '|' is the field separator, so each user value has '|' turned into '.' to keep the
			// field count fixed.
			buf.append(theIcode.replace('|', '.'));
			buf.append("|");
		}
		else 				{
			bufProb.append("Invalid or No iCode"); bufProb.append("\n");
		}

        if(tfAnsLstPW.getText().length() == 0) tfAnsLstPW.setText(base.getAuthorPW());
        String thePW = tfAnsLstPW.getText();
        if(thePW.length() == 0) { bufProb.append("No Password");		bufProb.append("\n");}
        else 				{buf.append(thePW.replace('|', '.')); buf.append("|");}

        // The comment is optional and is appended even when empty, which keeps its slot in the
        // field order.
        buf.append(tfAnsLstComment.getText().replace('|', '.'));  buf.append("|");


		String theDB = tfDBLtr.getText();
		if(theDB.length() == 0) 	{ bufProb.append("No DataBase Designated.");		bufProb.append("\n");}
		else                { buf.append(theDB.replace('|', '.')); buf.append("|");}

		String theDotPath = tfDotPath.getText();
		if(theDotPath.length() == 0) { bufProb.append("No Target Path Designated");		bufProb.append("\n");}

		// The root letter is checked only for paths of two or more characters; DotPath must report
		// 'A' as the root.
		if(theDotPath.length() > 1){
			DotPath dotPath = new DotPath(theDotPath);
			if(dotPath.getTheRoot()  != 'A')  { bufProb.append("The Target Path for Answer Lists must be in the Answer List Directory.");		bufProb.append("\n");}
		}
		// Unlike moveResource and addDir, the full path including its "}A.DB." prefix is sent.
		buf.append(theDotPath.replace('|', '.')); buf.append("|");


        String theName = tfAnsLstName.getText();
        // A name containing a space after its first character is rejected and not appended.
        if(theName.length() == 0) { bufProb.append("No Name for the Answer list.  Example: USCities");		bufProb.append("\n");}
        else if(theName.indexOf(" ") > 0) { bufProb.append("The Name can not contain spaces.  Example: USCities");}
        else                { buf.append(theName.replace('|', '.')); buf.append("|");}
		
        String theDescription = tfAnsLstDescription.getText();
        if(theDescription.length() == 0) { bufProb.append("No Description.");		bufProb.append("\n");}
        else                { buf.append(theDescription.replace('|', '.')); buf.append("|");}

        String theAnsList = taNewAnsLstMain.getText();
        if(theAnsList.length() == 0) 	{ bufProb.append("No Answer List in the Answer List Field.");		bufProb.append("\n");}
        else 				{ buf.append(theAnsList.replace('|', '.').replace(',', '-').replace('\n', ',').replace(' ','+'));
		buf.append("|");}
		
		D.d("bufProb  = "+bufProb.toString());
		D.d("buf.toString()  = "+buf.toString());
		// On success or failure the server's reply text is shown in the same dialog.
		if(bufProb.length() > 0) base.dialog.setTextAndShow(bufProb.toString());
		else{
			String results = EC.getTextFromServer("CreateAnsLst", buf.toString());
			base.dialog.setTextAndShow(results);
		}
	}


	JPanel panAnswerListLeft = new JPanel();                      //Add Names to Answer List
	JPanel panAnswerListRight = new JPanel();
	JScrollPane spAddNamesToAnsLstInstruction = new JScrollPane();
	JTextArea taAddNamesToAnsLstInstruction = new JTextArea();

	private void createAddNamesToAnsLstPanel(){
		tabpanMain.add(panAnswerList,"Add Names To Answer List");
		
		panAnswerList.setLayout(new GridLayout(1, 2));
		panAnswerList.add(panAnswerListLeft);
		panAnswerList.add(panAnswerListRight);
		panAnswerListLeft.setLayout(new GridLayout());
		panAnswerListLeft.add(spAnswerList);
		spAnswerList.getViewport().add(taAnswerList);

		panAnswerListRight.setLayout(new BorderLayout());
		butMakeOrAddAnswerToAnsLst.setBackground(Color.RED);
		butMakeOrAddAnswerToAnsLst.addActionListener(lSymAction);

		panAnswerListRight.add(butMakeOrAddAnswerToAnsLst,BorderLayout.NORTH);
		panAnswerListRight.add(spAddNamesToAnsLstInstruction,BorderLayout.CENTER);
		String instructions = "***********Instructions*********\n"
			+"You must have permission from Answer List Owner to add names to this answer list.\n"
			+"Place one name per line and do not use commas.\n"
			+"Example:\nWashington-George\nBush-George\nCarter-Jimmy\n...";
		taAddNamesToAnsLstInstruction.setText(instructions);
		taAddNamesToAnsLstInstruction.setLineWrap(true);
		spAddNamesToAnsLstInstruction.getViewport().add(taAddNamesToAnsLstInstruction);
		panAnswerListRight.add(spAddNamesToAnsLstInstruction,BorderLayout.CENTER);

	}



/**
 *	Loads the list of images in the Image Holding Area on the server.
 */  
	public void loadImageHoldingAreaList(){
		D.d("loadImageHoldingAreaList() " + base.isEditor);

		// When base.isEditor is false the list is left unchanged.
		if(base.isEditor){

			String editorCode = base.getEditorCode();
			// A null editor code is reported inside the list itself as two items, since there is
			// nothing to send to the server.
			if(editorCode == null) {
				String [] ss = {"The Editor Code does","not check out"};
				slmImagesInHoldingArea.setItems(ss);
				return;
			}		
		  	String imagesInHoldingArea = EC.getTextFromServer("GetImageFileList", editorCode);
		  	// Each line of the reply becomes one list item.
		  	String theList[] = EC.getStringArrayFmString(imagesInHoldingArea,"\n");
		  	slmImagesInHoldingArea.setItems(theList);
	  	}
	}

    
/**
 *	Loads the direcory tree from the server.
 */  

	public void loadTreeFromFile(){
		D.d("loadTreeFromFile()top ");
		// The root name is reset on each call, which undoes the failure name a previous failed
		// load may have set.
		stmResLibry.setRootName("ResLibry");
		String lib = tfDBLtr.getText();
		// Returns quietly, with the tree unchanged, unless exactly two database letters are given.
		if(lib.length() != 2) return;
		
		// The request is the prefix from base.getIcodeAndPW('E') followed directly by the two
		// database letters.
		StringBuffer buf = new StringBuffer(base.getIcodeAndPW('E'));
		String db = tfDBLtr.getText();
		if(db.length() != 2) { base.dialog.setTextAndShow("Invalid DataBase Letters"); return;}
		buf.append(db);
		treeFile = EC.getTextFromServer("GetFullResTree", buf.toString());
		try{
			D.d("AAloadTreeFromFile().textFile  = \n" + treeFile.substring(0, Math.min(300, treeFile.length())));
			// A reply whose first character is a space has its first line dropped: "
			// header\nMaps\n States" becomes "Maps\n States". An empty reply makes charAt throw
			// StringIndexOutOfBoundsException, which is caught below. A null reply throws
			// NullPointerException, which the constructor catches.
			if(treeFile.charAt(0) == ' '){
				int pos = treeFile.indexOf('\n');
				treeFile = treeFile.substring(pos+1);
			}
			D.d("BBloadTreeFromFile().textFile  = \n" + treeFile.substring(0, Math.min(300, treeFile.length())));
		}  catch(StringIndexOutOfBoundsException e){ D.d("loadTreeFromFile().textFile  = \n" + e);}
		// The flat list gets every line, even when the tree below is given the failure text.
		slmResFile.setItems(EC.getStringArrayFmString(treeFile, "\n"));
		// More than 3 characters counts as a loaded tree; anything shorter shows the failure text
		// as both root name and content.
		if(treeFile.length() > 3) stmResLibry.setItems(treeFile);
		else {
			stmResLibry.setRootName("Could not load the ResLibry Tree.");
			stmResLibry.setItems("Could not load the ResLibry Tree."); 
		}
		D.d("loadTreeFromFile()bottom ");
	}


/**
 *	Gets just the first two charcaters of each name as the Tree is rendered.
 */  

	private String getShortDotPath(){
		// Joins the first two characters of each node below the root. A selection
		// ResLibry/Maps/States gives "MaSt".
		D.d("getShortDotPath()   =");
		if(treeResLibry != null){
			TreePath tp = treeResLibry.getSelectionPath();
			Object path [] = tp.getPath();
			if (path == null) return "";	
			int cnt = tp.getPathCount();
			StringBuffer buf = new StringBuffer();
			try {
				for(int i = 1; i < cnt; i++){
					buf.append(path[i].toString().substring(0,2));
				}
			} catch(ArrayIndexOutOfBoundsException e){
				D.d("AryIndxEcpt: "+buf.toString());
				return null;
			}
			return buf.toString();
	
		} else return "";
	}

/**
 *	Sends an image from the Image Holdng area in the Editor to a Resource libtaryDirictory.
 */  
	private void moveResource()
	{
		D.d("moveResource()  = ");
		StringBuffer bufResults = new StringBuffer();
		// There are two editor checks: first that an iCode was entered on main, then that
		// EC.isValidEditor accepts the iCode and password.
		String editorICode = main.getAuthorICode();
		D.d("editorICode  = "+editorICode);
		if("".equals(editorICode)) {
			base.probAlert("You must be an Editor to do this function, please enter your Editor iCode into the Editor Review Panel.");
			return;
		}
		if(!EC.isValidEditor(main.getAuthorICode(), main.getAuthorPW())){
			D.d(" main.getAuthorICode() = "+main.getAuthorICode());
			D.d(" main.getAuthorPW() = ****");
			base.probAlert("You must be an Editor to do this function, please enter your Editor iCode and Password into the Editor Review Panel.");
			return;
		}
		
		// Each failed check shows a message and returns before any request is sent.
		String db = tfDBLtr.getText();
		if(db.length() != 2) { base.dialog.setTextAndShow("Invalid DataBase Letters"); return;}

		String theDotPath = tfDotPath.getText();
		if(theDotPath.length() == 0) { base.dialog.setTextAndShow("No Dot Path."); return;}
		// getTreeSelection keeps a node marked with '*' whole at the end of the path, and such a
		// path names a resource; only a folder can receive an image.
		if(theDotPath.endsWith("*")) { base.dialog.setTextAndShow("You can't insert a Resource into another Resource.  It must be a Folder."); return;}

		String owner = tfResOwner.getText();
		if(owner.length() == 0) { base.dialog.setTextAndShow("No Owner."); return;}


		// Several images may be selected; each gets its own request and the replies are joined
		// with blank lines between them.
		Object imageFileNames[] = lstImageHoldingArea.getSelectedValues();
		if(imageFileNames == null || imageFileNames.length == 0) { base.dialog.setTextAndShow("No Image File Selected."); return;}

		// Newlines in the parameters become '~' so the multi-line text fits in one '|' field.
		String theText  = taParameters.getText().replace('\n','~');
		int imageCnt = imageFileNames.length;
		for(int i = 0; i < imageCnt; i++){
			StringBuffer buf = new StringBuffer(base.getIcodeAndPW('E'));
			// With path "}R.AA.Ma.St", image "map.gif" and owner "dPRA1_15", the part after the
			// prefix is "AA|Ma.St|map.gif|dPRA1_15|" plus the parameters and a closing '|'.
			buf.append(db);					buf.append("|");
			buf.append(theDotPath.substring(6));	buf.append("|");	// path without its leading "}R.DB." part
			buf.append((String)imageFileNames[i]);  buf.append("|");
			buf.append(owner);					buf.append("|");
            if(theText.length() > 0) buf.append(theText);
            buf.append("|");

			D.d("buf.toString()  = "+buf.toString());
			bufResults.append(EC.getTextFromServer("InsertImageIntoResLibry", buf.toString()));
			bufResults.append("\n\n");
		}
		String theResults = bufResults.toString();
		D.d("theResults  = "+theResults);
		// If any reply contains "Success" the holding-area list is reloaded and no dialog appears;
		// otherwise all replies are shown.
		if(theResults.indexOf("Success") != -1) 	loadImageHoldingAreaList();
		else 									base.dialog.setTextAndShow(theResults);
	}


/**
 *	Get Text File From the selected Target and load it into the "Text File Edit Panel".
 */ 
	private void getTextFromServer(){
		D.d("getTextFromServer()  = ");
		String db = tfDBLtr.getText();
		if(db.length() != 2) { base.dialog.setTextAndShow("Invalid DataBase Letters"); return;}

		// Skips the 6-character "}X.DB." prefix, as the other server calls do. A path shorter
		// than 6 characters throws here before the empty check runs.
		String theDotPath = tfDotPath.getText().substring(6);
		if(theDotPath.length() == 0) { base.dialog.setTextAndShow("No Dot Path."); return;}

		// The request is the base prefix, then "R|", the database letters, '|' and the stripped
		// path, with no closing '|'.
		StringBuffer buf = new StringBuffer();
		buf.append(base.getIcodeAndPW('E'));
		buf.append("R|");
		buf.append(db);					buf.append("|");
		buf.append(theDotPath);			
		D.d("buf.toString()  = "+buf.toString());
		String theResults = EC.getTextFromServer("GetTextFile", buf.toString());
		D.d("theResults  = "+theResults);
		// Whatever the server returns, including any error text, is loaded into the editor area.
		taTextFileEdit.setText(theResults);
	}

/**
 *	Replace the Text File selected Target with the new Text File.
 */ 

	private void replaceTextInTargetPath(){
		D.d("replaceText()  = ");
		// Newlines become '~' so the whole text travels as one '|' field; placeTextFile splits the
		// path and sends it.
		String theText = taTextFileEdit.getText().replace('\n', '~');
		placeTextFile(theText);
	}



/**
 *	Placeholder for adding a node that is more than 2 charcaters long; only logs.
 */ 
	private void addLongNode(){
		D.d("addLongNode()[Under Construction]");
	};




/**
 *	Add directories below the selected Target.
 */ 
	private void addDir(){
		D.d("addDir() ");
		String db = tfDBLtr.getText();
		if(db.length() != 2) { base.dialog.setTextAndShow("Invalid DataBase Letters"); return;}

		String dirPath =  tfDotPath.getText();
		if(dirPath.length() == 0) { base.dialog.setTextAndShow("No designated tree location."); return;}


		// Each line names one directory; a tab becomes ',' so "Name<TAB>Description" matches the
		// "Name,Description" form. "Ca,California\nNv\tNevada" becomes "Ca,California~Nv,Nevada".
		String newDirNames = taDirNames.getText().replace('\n', '~').replace('\t', ',');

		StringBuffer buf = new StringBuffer(base.getIcodeAndPW('E'));
		buf.append(db); 				buf.append("|");
		// The path without its 6-character prefix, as in moveResource.
		buf.append(dirPath.substring(6));		buf.append("|");
		buf.append(newDirNames);		buf.append("|");
		D.d("buf.toString()  = "+buf.toString());
		String result = EC.getTextFromServer("InsertNewResDir", buf.toString());
		D.d("result  = "+result);
		// On success the tree reloads from the server so the new directories show up.
		if(result.indexOf("Success") != -1) loadTreeFromFile();
		else base.dialog.setTextAndShow("Sorry! The New Node did not take: " + result);
	}

/**
 *	Add Names to the Answer List Resourse on the server.
 */

	private void addNamesToAnsList()
	{
		String namesToAdd = taAnswerList.getText();
		D.d(" namesToAdd  "+namesToAdd);
		// A comma at any index after the first rejects the list before anything else is checked.
		if(namesToAdd.indexOf(",") > 0) { base.probAlert("You can not have any commas in the answer list.  See the Examples"); return; }
		String theDotPath = tfDotPath.getText();
		if(theDotPath.length() == 0) 	{ base.probAlert("Please place the AnswerList Name in the DotPath field after the dot path.\n"
			+"Example \"}A.AA.An.TestFile.csv\""); return; }
		// The path must contain "AL" and ".csv" anywhere, so "}A.AA.Ge.Cities.AL.csv" passes.
		if(theDotPath.indexOf("AL") < 0 || theDotPath.indexOf(".csv") < 0) { base.probAlert("An Answer list should have the format \"Ab.Cd.Ee.NameOfList.AL.csv\""); return; }

		// The text area's default text, which begins "*Put Answers", counts as no answers.
		if(namesToAdd.length() == 0||namesToAdd.startsWith("*Put Answers")){ base.probAlert("You did not place any answers on the list below."); return; }

		// Each line becomes one comma-separated name.
		namesToAdd = namesToAdd.replace('\n', ',');
		StringBuffer buf = new StringBuffer();
		// Unlike the base.getIcodeAndPW requests, this one takes the iCode and password from main,
		// uses the fixed comment "**Comment" and sends the full dot path with its prefix.
		buf.append(main.getAuthorICode());
		buf.append("|");
		buf.append(main.getAuthorPW());
		buf.append("|");
		buf.append("**Comment");
		buf.append("|");
		buf.append(theDotPath);
		buf.append("|");
		buf.append(namesToAdd);
		D.d("addNamesToAnsList().buf  = "+buf.toString());
		String result = EC.getTextFromServer("AddNamesToAnsList", buf.toString());
		D.d("addNamesToAnsList() result=   "+result);
		// The server's reply is shown whether it reports success or failure.
		base.probAlert(result);
	}

/**
 *	Placeholder for adding Text to the Target Location; only logs.
 */
	private void addText(){
		D.d("addText()  ");
	}

/**
 *	Record texted string of the Single selcted file in the tree.
 */
    private void getFileNames(){
		// Puts the lead selection row and the whole tree text into tfFileNameList, then logs the
		// row's path and the expanded descendants of the anchor path.
		D.d("getFileNames()  ");
		int n = treeResLibry.getLeadSelectionRow();
		tfFileNameList.setText(n+"\n"+treeFile+"\n\n");
		D.d("treeResLibry.getPathForRow(n)  = "+treeResLibry.getPathForRow(n));
		TreePath tp = treeResLibry.getAnchorSelectionPath();
		Enumeration enn = treeResLibry.getExpandedDescendants(tp);
		while(enn.hasMoreElements())D.d("  = "+enn.nextElement());
		D.d("tp  = "+tp);
	}

/**
 *	Moves the selected Image in the Holding Area with the Selected tree path on the "Resource Tree" Panel.
 */
	private void moveRes(){
		// Checks run in order: owner, path, a selected holding image, then the two editor checks
		// on main; the first failure shows its alert and returns.
		D.d("moveRes()  ");
		String owner = tfResOwner.getText();
		if(owner.length() == 0) {base.probAlert("Please indicate the Owner of the Resource and the number of RWU's Example: dPRA1_30."); return;}
		String theDotPath = tfDotPath.getText();
		if(theDotPath.length() == 0) {base.probAlert("Please place the Location to place the Resource in the DotPath field"); return;}

		String imageFileName = (String)lstImageHoldingArea.getSelectedValue();
		if(imageFileName == null || imageFileName.length() == 0) {base.probAlert("Select an image file in the Holding Area to Place."); return;}

		if("".equals(main.getAuthorICode())){
			base.probAlert("You must be an Editor to do this function, please enter your Editor iCode into the Editor Review Panel.");
			return;
		}
		if(!EC.isValidEditor(main.getAuthorICode(), main.getAuthorPW())){
			base.probAlert("You must be an Editor to do this function, please enter your Editor iCode and Password into the Editor Review Panel.");
			return;
		}

		// Unlike moveResource, this sends main's iCode and password, the full dot path with its
		// prefix and one image, with no parameters field.
		StringBuffer buf = new StringBuffer();
		buf.append(main.getAuthorICode());				buf.append("|");
		buf.append(main.getAuthorPW());					buf.append("|");
		buf.append(theDotPath);							buf.append("|");
		buf.append(imageFileName);		 				buf.append("|");
		buf.append(owner);								buf.append("|");
	
		String result = EC.getTextFromServer("InsertImageIntoResLibry",  buf.toString());
		D.d("result   "+result);
		base.probAlert(result);
	}


/**
 *	Tell the server to update the resource tree.
 */
    private void updateAllResourceTrees(){
		// Sends an empty argument; the reply is only logged, and the local tree is reloaded
		// afterwards either way.
		String result = EC.getTextFromServer("UpdateAllResourceTreesTest", "");
		D.d("result.UpdateAllResourceTrees   "+result);
		loadTreeFromFile();
	}


/**
 *	Place the text string into the Text File Selected in the tree.
 */
	private void placeTextFile(String theText){																//Place/Replace Text Above
		String s = tfDotPath.getText();
		D.d("placeTextFile()  = "+s);
		
		String db = tfDBLtr.getText();
		if(db.length() != 2) { base.dialog.setTextAndShow("Invalid DataBase Letters"); return;}

		String dirPath =  tfDotPath.getText();
		if(dirPath.length() == 0) { base.dialog.setTextAndShow("No designated tree location."); return;}

		// Splits the path after its prefix at '.'. For "}R.AA.Ab.Cd.note.txt" the tokens are Ab,
		// Cd, note and txt (4). The loop runs for i = 0 and 1: bufDotPath becomes "Ab.Cd", and at
		// i = 1 (4 - 3) "Cd." also starts bufFileName. The while loop then adds "note.txt", which
		// gives "Cd.note.txt".
		StringTokenizer st = new StringTokenizer(dirPath.substring(6),".");
		int nbrOfParts = st.countTokens();
		StringBuffer bufDotPath = new StringBuffer(100);
		StringBuffer bufFileName = new StringBuffer(100);
		for(int i = 0; i < nbrOfParts-2; i++){
			String sx = st.nextToken();
			bufDotPath.append(sx);
			if(i == nbrOfParts-3) 	{bufFileName.append(sx); bufFileName.append(".");}
			else		   			bufDotPath.append('.');
		}

		while(st.hasMoreTokens()){
			bufFileName.append(st.nextToken());
			// countTokens counts what is left, so no dot follows the last token.
			if(st.countTokens() != 0) bufFileName.append('.');
		}

		taDirNames.getText().replace('\n', '~').replace('\t', ',');
		
		// The request is the base prefix, "R|", then database, directory part, file-name part and
		// text, each followed by '|'.
		StringBuffer buf = new StringBuffer(base.getIcodeAndPW('E'));
		buf.append("R|");						buf.append(db); 				buf.append("|");
		buf.append(bufDotPath);					buf.append("|");
		buf.append(bufFileName);				buf.append("|");
		buf.append(theText);					buf.append("|");

		D.d("buf.toString()  = "+buf.toString());
		String result = EC.getTextFromServer("ReplaceTextFile", buf.toString());
		D.d("result  = "+result);
		// On success the tree reloads from the server; on failure the reply is shown.
		if(result.indexOf("Success") != -1) loadTreeFromFile();
		else base.dialog.setTextAndShow("Sorry! The New Node did not take: " + result);
	}


/**
 *	Get the text file selected on the tree.
 */
    private void getTextFile(){
	 	String s = tfDotPath.getText();
		D.d("getTextFile()  = "+s);
		// The full dot path, prefix included, goes to EC.getTextFile, and its result replaces the
		// editor text.
		taTextFileEdit.setText(EC.getTextFile(s));
	}


/**
 *	Checks that each listed Resource is in the Resource Library on the server.
 */
	private void validateRes(){
		D.d("validateRes()  = ");
		// Each line of the input area is checked on its own through a new Resource; only lines not
		// on the server are listed.
		String [] theList = EC.getStringArrayFmRtnSeparatedString(taResVarificationList.getText()) ;
		int n = theList.length;
		StringBuffer buf = new StringBuffer(1000);
		for(int i = 0; i < n; i++){
			Resource res = new Resource(theList[i]);
			if(!res.resourceIsOnServer()) {buf.append(theList[i]); buf.append("\n");}
		}
		// The report goes to the results area, and the input list is left as typed.
		if(buf.length() > 0) taResVarificationResults.setText("The following Resources are not in the Resource LIbrary:\n"+buf.toString());
		else taResVarificationResults.setText(n +"Resources were checked and they are all in the Resource Library.");
	}

/**
 *	Validates that the LDAP code are in the Library.
 */
	private void validateLDAP(){
		D.d(" validateLDAP( = ");

		// Each line is split at commas. The selected radio buttons take tokens in index order, and
		// each token is checked as segment j. With Ed and Geo selected, "x,y" checks x as segment
		// 1 and y as segment 2.
		String [] theList = EC.getStringArrayFmRtnSeparatedString(taLDAPVarificationList.getText()) ;
		int n = theList.length;
		StringBuffer buf = new StringBuffer(1000);
		int badLDAPCount = 0;
		for(int i = 0; i < n; i++){
            String s = theList[i];
            StringTokenizer st = new StringTokenizer(s, ",");
			for(int j = 0; j < 4; j++){
				if(rbCode[j].isSelected()){
                    // A line with fewer tokens than selected buttons makes nextToken throw
                    // NoSuchElementException.
                    String s1 = st.nextToken();
                    if(!base.toolInsertCodes.isValidCodeSegment(s1, j)) {buf.append(s1); buf.append('\n'); badLDAPCount++;}
				}
			}
		}

		// The report replaces the input list in the same text area.
		if(buf.length() > 0) taLDAPVarificationList.setText("The following "+badLDAPCount+" LDAP items out of "+n+" checked are not in the LDAP Library:\n"+buf.toString());
		else taLDAPVarificationList.setText(n +" LDAP items were checked and they are all in the LDAP Library.");
	}

/*--------------Symantecs Classes Below ---------------------------------------------------------------*/
    class SymItem implements ItemListener {
		public void itemStateChanged(ItemEvent event){
			Object object = event.getSource();
			if(object == comboxFileNames){																								//File Name Selection
				try{
					String theSelection =  comboxFileNames.getSelectedItem().toString();
					// Resetting to "--" fires itemStateChanged again, and this test ignores that
					// second event.
					if(!theSelection.equalsIgnoreCase("--")){
						tfFileName.setText(theSelection);
						comboxFileNames.setSelectedIndex(0);
					}
				}catch(Exception e){D.d("JLE  = "+e);}
			}
			else if(object == comboxOwnerCode) {																								// Code Selection
				D.d("object  = "+object);
				try{
					// Copies the chosen owner code into tfResOwner for moveResource and moveRes.
					tfResOwner.setText((String)comboxOwnerCode.getSelectedItem());
				}catch(Exception e){}
			}
		}
	}

    class SymTreeSelection implements TreeSelectionListener {
		public void valueChanged(TreeSelectionEvent event){
			// A reload of the tree clears the selection; the Target Path stays as the user chose it.
			if(!treeResLibry.isSelectionEmpty()) placeFileSelectionIntoTextField();
		}
	}

    class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event){
			Object object = event.getSource();
			D.d(" ActionListener = "+object);
            // Each button is compared by identity; butGetText and butGetTextFile both reach
            // getTextFromServer, and butMkDir and butAddDir both reach addDir.
            if(object == butReplaceText) replaceTextInTargetPath();
            else if(object == butCreateNewAnsLst) createNewAnsLstOnServer();		
			else if(object == butGetTextFile)  getTextFromServer();		
			else if(object == butMakeOrAddAnswerToAnsLst) addNamesToAnsList();
            else if(object == butMkDir) addDir();
            else if(object == butAddText) addText();
			else if(object == butGetText) getTextFromServer();
			else if(object == butUpdateTree) loadTreeFromFile();
			else if(object == butListResources) listResources();
			else if(object == butAddDir) addDir();
			else if(object ==  butMoveResource) moveResource();
			else if(object == butUpdateResourceTreeOnServer) updateAllResourceTrees();
            else if(object == butClearFileSelection) taFileList.setText("");
            else if(object ==  butProcResNames) procResNames();
            else if(object == butValidateRes) validateRes();
            else if(object == butViewImage) viewImage();
            else if(object == butVarLDAP) validateLDAP();
            // Logged after every action, whichever branch ran.
            D.d("taFileList "+taFileList.isVisible()+"\n"+taFileList.getBounds());
		}

	}

    class SymListSelection implements ListSelectionListener {																//List Selection Listener
		public void valueChanged(ListSelectionEvent event){
			Object object = event.getSource();
			// Each selection change copies the selected holding-area image name into tfFileName.
			if(object == lstImageHoldingArea)tfFileName.setText((String)lstImageHoldingArea.getSelectedValue());
		}
	}

    class SymMouse extends MouseAdapter{
		public void mouseClicked(MouseEvent event){
			Object object = event.getSource();                         //Mouse into Areas
			// Re-reads the holding area from the server on each click of the label.
			if(object == labResInHolding)loadImageHoldingAreaList();
		}
	}


//-------------------These methods obtain the Selection Within the Trees----------------------------

	private String getTreeSelection(){
		StringBuffer buf = new StringBuffer(1000);
		buf = new StringBuffer("}");
		String fileName =	"";
		String db = tfDBLtr.getText();
		// "*" is returned for each failure, so placeFileSelectionIntoTextField writes "*" into
		// tfDotPath.
		if(db.length() != 2) { base.dialog.setTextAndShow("Invalid DataBase Letters"); return "*";}

		if (treeResLibry.isSelectionEmpty()) { base.dialog.setTextAndShow("Nothing is Selected"); return "*";}
		TreePath tp = treeResLibry.getSelectionPath();
		D.d("TreePath  = "+tp.toString());
		int cnt = tp.getPathCount();
		Object path [] = tp.getPath();
		int n = path.length;
		String[] list = new String[n];
		// Index 0 is the root "ResLibry" and is left null; only nodes below it are used.
		for(int i = 1; i < n; i++) list[i] = path[i].toString();
		boolean isResFile = false; boolean isResDir = false;
		String lastPart = list[n-1];
		// A '.' in the last node marks a file, and a '*' marks a resource node that is kept whole.
		if(lastPart.indexOf(".") != -1) isResFile = true;
		if(lastPart.indexOf("*") != -1) isResDir = true;
		D.d("lastPart  = "+lastPart+"  "+isResFile+" "+isResDir);

		// The top node's first character becomes the root letter, forming the 6-character "}X.DB."
		// prefix that server calls cut off.
		buf.append(list[1].charAt(0)); buf.append(".");
		buf.append(db);
		try{
			// For ResLibry/Maps/States/Calif this adds ".Ma", and the final branch adds ".St.Ca",
			// which gives "}M.AA.Ma.St.Ca" with database "AA". A last node "Ca*" gives
			// "}M.AA.Ma.St.Ca*".
			for(int i = 1; i < n-2; i++){
				buf.append(".");
				buf.append(list[i].substring(0,2));
			}
			buf.append(".");
			if(isResFile) 	buf.append(list[n-1]);											//if a file, don't truncate
			else if (isResDir) {															//if a directory with a '*' on it show the filename
				buf.append(list[n-2].substring(0,2));
				buf.append(".");
				buf.append(list[n-1]);
			}
			else {
				buf.append(list[n-2].substring(0,2)); buf.append(".");
				buf.append(list[n-1].substring(0,2));
			}
		}catch(NullPointerException e) {base.dialog.setTextAndShow("getTreeSelection Failed  "+tp.toString());}
		catch(StringIndexOutOfBoundsException ee) {base.dialog.setTextAndShow("getTreeSelection Failed  "+tp.toString());}

		return buf.toString();

	}

	/**
	 * Called on every tree selection the user makes (not on the cleared selection of a reload), so the
	 * target path field follows the tree. On an invalid selection it receives "*".
	 */
	private void placeFileSelectionIntoTextField(){
		String s = getTreeSelection();
		D.d("placeFileSelectionIntoTextField() "+s);
		tfDotPath.setText(s);
	}

	private void listResources(){
		D.d("listResources()  treeFile= "+treeFile);
		// Walks the raw tree lines. Recording starts at the first line beginning "Pi" and the
		// method returns at a line beginning "So", both tests ignoring case. Indented lines start
		// with spaces, so only top-level lines can start or stop it.
		String [] ss = EC.getStringArrayFmString(treeFile, "\n");
		StringBuffer buf = new StringBuffer(4000);
		TreePath tp = treeResLibry.getSelectionPath();
		D.d("tp  = "+tp.toString());
		D.d("ss.length  = "+ss.length);
		boolean record = false;
		for(int i = 0; i < ss.length; i++){
			try{
				D.d(ss[i].substring(0, 2)+"-");
				if(!record && ss[i].substring(0, 2).equalsIgnoreCase("Pi"))  {D.d("XXXXX "); record = true;}
				else if (ss[i].substring(0, 2).equalsIgnoreCase("So")) {D.d("ZZZZZ "); return;	}
			}catch(StringIndexOutOfBoundsException e){D.d(".....");}
			if(record){
				buf.append(ss[i]);
				buf.append("\n");
			}
		}
	}

	/**
	 * Endings that mark a tree line as a resource file in procResNames. endsWith is
	 * case-sensitive, so upper and lower case are listed; mixed case such as ".Gif" does not
	 * match.
	 */
	String[] ext = {".gif",".jpg",".csv",".MID",".GIF",".JPG",".CSV",".mid",".WAV",".wav"};
	
	private void procResNames()
	{
		// Turns the selected raw tree lines into full dot paths. ltrs[d] holds the two letters of
		// the latest line at depth d, where depth is the count of leading spaces, so each file
		// line can rebuild its ancestors' letters.
		int [] ii = lstResFile.getSelectedIndices();
		int selLineCnt = ii.length;
		String ss[] = new String[selLineCnt];
		for(int i = 0; i < selLineCnt; i++){
			ss[i] = (String)slmResFile.elementAt(ii[i]);
			D.d(ii[i]+"   ss[i]  = "+ss[i]);
		}

		int outputPointer = 0;
		int lev = 0;
		int tempMax = 0;
		int extCnt = ext.length;
		int lnMax = ss.length;
		String bdLtr = tfDBLtr.getText();

		String output[] = new String[lnMax];
		String ltrs[] = new String[24];
		StringBuffer buf = new StringBuffer();

		lev = countLeadingSpaces(ss[0]);
		D.d(" ss[0] = "+ss[0]+" lev= "+lev);
		int[] newI = null;
		int rootN = 0;
		boolean foundTheRoot = false;
		// When the first selected line is indented, the scan walks back from it to index 0 without
		// breaking. rootN ends at the lowest top-level line, and the replay below lets later lines
		// overwrite each depth, so ltrs ends up holding the nearest ancestors.
		if(lev != 0)
		{
			taResListRight.setText("You need to start at a Root.\n"+ss[0]);
			for(int i = ii[0]; i >= 0; i--){
				int levX = countLeadingSpaces((String)slmResFile.elementAt(i));
				D.d(i+" levX = "+levX+"  "+slmResFile.elementAt(i));
				if(levX == 0) {
					rootN = i;
					foundTheRoot = true;
					D.d("foundTheRoot and i  = "+i+" slmResFile.elementAt(i)  =  "+slmResFile.elementAt(i));
				}
			}
		}
		D.d(" foundTheRoot = "+foundTheRoot);

		if(foundTheRoot){
			for(int i = rootN; i < ii[0]; i++){
				String s = (String)slmResFile.elementAt(i);
				lev = countLeadingSpaces(s);
				D.d(lev+" === "+s);
				try{
					ltrs[lev] = s.substring(lev, lev+2);
					D.d(lev+" ltrs[lev]= "+ltrs[lev]);
				}catch(IndexOutOfBoundsException e){D.d("IOOBE ss[i] = "+ltrs[lev]+"  "+s);}
			}
		}
		for(int i = 0; i < 5; i++){
			if(ltrs[i] != null){
				D.d(i+" ltrs[i]  = "+ltrs[i]);
			}
		}


		for(int i = 0; i < lnMax; i++){
			// Stops after 501 selected lines.
			if(tempMax++ > 500) {
				D.d("[500] Runaway Loop i = "+i+"  ss[i]= "+ss[i]);
				break;
			}
			lev = countLeadingSpaces(ss[i]);
			D.d(lev+" == "+ss[i]);
			try{
			
				ltrs[lev] = ss[i].substring(lev, lev+2);
			}catch(IndexOutOfBoundsException e){D.d("IOOBE ss[i] = "+ss[i]);}
			D.d("ltrs[lev]  = "+ltrs[lev]);	
			for(int j = 0; j < extCnt; j++){
				D.d("ext[j]  = "+ext[j]);
				// Lines "Maps", " States", "  Calif", "   ca.gif" with database "AA" and the gif
				// selected give depth 3 and ltrs "Ma", "St", "Ca". The loop appends ltrs[0] and
				// ltrs[1] only, so the output is "}M.AA.Ma.St.ca.gif".
				if(ss[i].endsWith(ext[j])){
					buf.append("}");
					try{buf.append(ltrs[0].charAt(0));}catch(IndexOutOfBoundsException e){buf.append("IOOBE*");} catch(NullPointerException e){buf.append("NPE*");}
					buf.append(".");
					buf.append(bdLtr);							//Data Base Letters
					buf.append(".");
					for(int k = 0; k < lev-1; k++){	
						try{buf.append(ltrs[k]);}catch(NullPointerException e){buf.append("NPE*");}
						buf.append(".");
					}
					D.d("buf.toString(A)  = "+buf.toString());
					buf.append(ss[i].substring(lev));
					buf.append("\n");
					// The first matching extension ends the check, so a line is written once.
					break;
				}
				D.d("buf.toString()B  = "+buf.toString());
			}

		}
		// Replaces the whole right-hand text area with one dot path per matched file line.
		taResListRight.setText(buf.toString());
	}



	/**
	 * Counts spaces up to the first other character; tabs are not counted. An empty string gives
	 * 0, and an all-space string gives its length.
	 */
	private int countLeadingSpaces(String s){
		int len = s.length();
		int cnt = 0;
		for(int i = 0; i < len; i++){
			if(s.charAt(i) != ' ') return(cnt);
			else cnt++;
		}
		return cnt;
	}
}

/*
 * Builds the tabbed control panel of an authoring tool: a letter string picks which tabs exist
 * (log-in, author, editor, submit, help, database manager, set maker, resource library) and the
 * constructor builds them, then wires every button, checkbox and label to three shared listener
 * objects that dispatch on the event source. The log-in tab holds the author, editor, co-author
 * and owner codes, which can be prefilled from "code:value" parameters and are read back as
 * strings for the rest of the program. A grid of letter buttons chooses tools, which are loaded or
 * removed through the base object. Editor rights come from a successful log-in or from the base
 * flag plus review rounds passed as a parameter.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringComboBoxModel;
import com.cyletix.common.GameParameters;
import com.cyletix.common.HasParameters;
import com.cyletix.common.Update;
import com.cyletix.games.ControlPanelInterface;
import com.cyletix.games.SetMakerPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

	public class AuthorToolTopTabPanel extends JTabPanel implements ControlPanelInterface
	{
		/**
		 * Only hands the base to the superclass; base and hasParameters stay null and no tabs are
		 * built, unlike the two-argument constructor.
		 */
		public AuthorToolTopTabPanel( AuthorToolsBase test)
		{
			super(test);
		}
		
		JTabbedPane			tabPaneMain = new JTabbedPane();

		JPanel				panLogIn = new JPanel();
		JPanel      		panAddOwner = new JPanel();
		JPanel				panToolLtrs = new JPanel();
		JPanel      		panHelp = new JPanel();
		/**
		 * Replaced by a SetMakerPanel when the tab string contains 'M'; otherwise this plain panel
		 * is never shown.
		 */
		JPanel 				smp = new JPanel();

		JScrollPane			spanComment = new JScrollPane();
		JScrollPane			spanResponse = new JScrollPane();
		
		JToggleButton		togbutAddAuthor = new JToggleButton( "More");
		JButton				butLogIn = new JButton( "Log In");
		JButton				butRetrieveTools = new JButton( "Retrieve the checked Tools");  
		 
		JButton				butToggleDebug = new JButton( "Debug On/Off");
		JButton				butGamePlay = new JButton( "Game");
		JButton				butTestA = new JButton( "Test A");
		JButton				butTestB = new JButton( "Test B");
		
		JButton				butSubmitRoundsToEditor = new JButton( "Submit Rounds to Editor");
		JButton     		butEnterRoundsIntoDB = new JButton( "Enter Rounds Into the CyleTix DB");
		JButton     		butUpdateTrees = new JButton( "Update Trees");
		JButton     		butEnterSelectedRoundsIntoDB = new JButton( "Enter Selected Rounds Into the CyleTix DB & Delete");
		
		JButton				butRemoveAllTools = new JButton( "Remove All Tools");
		JCheckBox			cbCoAuthor = new JCheckBox( "Co-Author");
		JCheckBox			cbOwner = new JCheckBox( "Owner");
		
		JRadioButton[]		rbLtrs;
		JRadioButton		rbAnsList;
		
		JLabel				labAuthorInfo = new JLabel( "Author Information");
		JLabel				labIcode = new JLabel( "Your iCode:");
		JLabel				labPW = new JLabel( "Your Pass Word:");
		JLabel				labYourEditorIcode = new JLabel( "Your Editor's iCode:");
		JLabel				labOwnerCoAuthorPercent = new JLabel( "% Ownership [0-100]");
		JLabel				labICodeOwnerCoAuthor = new JLabel( "iCode");
		
		JLabel				labTest = new JLabel( "Test");
		
		JLabel				labResponse   = new JLabel( "Response From Server");
		JLabel				labComment   = new JLabel( "Comments to be Added to Submissions");
		JLabel				JLabel1    = new JLabel( "This is a very complex tool for creating Game content for Ed-U-Games.");
		JLabel				JLabel2    = new JLabel( "Instructions on it's use are at:");
		JLabel				JLabel3    = new JLabel( "www.games-help.example/AuthoringTools/Instructions");
		JLabel				labEditCodes = new JLabel( "Editor Information Panel");
		
		JPasswordField		tfAuthorPW = new JPasswordField();
		JTextField			tfCoAuthorICode = new JTextField();
		JTextField			tfAssignedEditorICode = new JTextField( "ABC1");
		JTextField			tfOwnerICode = new JTextField();
		JTextField			tfCoAuthorPercent = new JTextField();
		JTextField			tfOwnerPercent = new JTextField();
		JTextField			tfAuthorICode = new JTextField();
		
		JTextArea			taComments = new JTextArea();
		JEditorPane			taResults = new JEditorPane();
		DBMgrPanel 			dBMgrPanel = new DBMgrPanel();
		/**
		 * authorPanel, editorPanel, submitPanel and rlmp stay null unless their tab letter is
		 * present or addEditorPanel runs.
		 */
		ResLibryMgrPanel	rlmp;
		StringBuffer		prob;
		EditorPanel 		editorPanel;
		AuthorPanel			authorPanel;		 
		/**
		 * Starts at 5 and goes up by one for each tool that getTools loads successfully.
		 */
		int					tabPointer = 4 + 1;
		/**
		 * Counts clicks on the editor-code label after log-in; the editor tab appears once it
		 * passes 3.
		 */
		int					editorPanelCounter;
		/**
		 * Indexed like rbLtrs; getTools sets an entry to true when that letter's tool loads.
		 */
		boolean[] 			toolInstalled = new boolean[ 24 + 3];
		boolean             isLogedIn;
		
		SymAction lSymAction = new SymAction();
		SymMouse aSymMouse = new SymMouse();
		HasParameters       hasParameters;
		SubmitPanel         submitPanel;
        EDGStringComboBoxModel scbmLibrary = new EDGStringComboBoxModel();
        JComboBox comboxDB = new JComboBox();
		EDGStringComboBoxModel scbmDB = new EDGStringComboBoxModel();
		AuthorToolsBase		base;
		GameParameters		atParameters;
		
		/**
		 * The order of steps matters: base must be set before setTabs, which uses base.dialog when
		 * the tab string is missing; setTabs must build the log-in panel before the combo box and
		 * button are added to it; the tool grid must exist before setFields or any preloadTools
		 * call; and the checkbox listeners must be attached before setFields so that checking a
		 * box there also shows its fields.
		 */
		public AuthorToolTopTabPanel( AuthorToolsBase t,  HasParameters hasParameters)
		{
			super( t);
			base = t;
			this.hasParameters = hasParameters;
			D.d( " Main Top ");
			setLayout( new GridLayout( 1, 1));
			add( tabPaneMain);
			if( hasParameters != null) {
				D.d( "(hasParameters != null)  ");
				// With no parameter object, the default string turns on every tab letter.
				setTabs( hasParameters.getParameter( "adminPanelTabs"));
			}
			else {
				setTabs( "LSHADEMLDR");
			}
			
			labTest.setVisible( false);
			labTest.setFont( new Font( "Dialog", Font.BOLD, 12));
			labTest.setBounds(544, 210, 120, 85);
			
			labEditCodes.setHorizontalAlignment(SwingConstants.CENTER);
			labEditCodes.setFont( new Font( "Dialog", Font.BOLD, 18));
			labEditCodes.setBounds(0, 0, 220, 22);
			
			
	       	butUpdateTrees.setBackground( Color.magenta);
	       	butUpdateTrees.setFont( new Font( "Dialog", Font.BOLD, 12));
	      	butUpdateTrees.setBounds( 5, 194, 122, 28);
			
			if( panLogIn != null) {
				// Throws IllegalArgumentException when panLogIn was not added as a tab (no 'L'),
				// which is ignored so construction continues.
				try {
					tabPaneMain.setSelectedComponent( panLogIn);
				}
				catch( IllegalArgumentException ex) {};
				panLogIn.add( comboxDB);
				comboxDB.setBounds( 12, 210, 70, 30);
				
		        comboxDB.setModel( scbmDB);
		        String[] temp  = new String[]{"AA", "AB", "AC", "AD", "AE", "AF", "AG", "AH", "AI", "AJ", "AK"};
		        // Index 0 is selected first so the combo always has a value; a "setDB" parameter
		        // below can replace it with a matching item.
		        scbmDB.setItems( temp);
		        comboxDB.setSelectedIndex( 0);
			}
			
	        panLogIn.add( butLogIn);
	        butLogIn.setBounds( 12, 240, 100, 30);
	        butLogIn.addActionListener( lSymAction);
	        
	        String s = null;
	        if( hasParameters != null)
	        	s = hasParameters.getParameter( "setDB");
	        if( s != null)
	        	comboxDB.setSelectedItem( s);
	        populateToolLtrPanel();
			
	        butRemoveAllTools.addActionListener( lSymAction);
	        butSubmitRoundsToEditor.addActionListener( lSymAction);
	        butEnterRoundsIntoDB.addActionListener( lSymAction);
			butToggleDebug.addActionListener( lSymAction);
			butGamePlay.addActionListener( lSymAction);
			butTestA.addActionListener( lSymAction);
			butTestB.addActionListener( lSymAction);
			
			labIcode.addMouseListener( aSymMouse);
			
			SymItem bSymItem = new SymItem();
			cbCoAuthor.addItemListener(bSymItem);
			cbOwner.addItemListener(bSymItem);
			
			togbutAddAuthor.addActionListener( lSymAction);
			butUpdateTrees.addActionListener( lSymAction);
			butRetrieveTools.addActionListener( lSymAction);
			
			butEnterSelectedRoundsIntoDB.addActionListener( lSymAction);

			// Every tab letter that needs the shared base reads it from this object, so the
			// database panel is initialised with the same base.
			dBMgrPanel.init( base);
			
			if( hasParameters != null)
				setFields( hasParameters);
			
			// Editor mode is set before the rounds are read so EC.setEditor receives the codes
			// already filled in by setFields.
			if( base.isEditor) {
				setForEdit();
				String rnds = base.getParameter( "roundsForReview");
				D.d( "rnds= " + rnds);
				if( rnds != null) {
					// The text between the first and second '|' becomes the comment and each later
					// '|'-separated part becomes a round; for "x|note|r1|r2", a=1 and b=6, so the
					// comment is "note" and the rounds are r1 and r2. With only one '|', b becomes
					// the length and no rounds are set.
					int a = rnds.indexOf( '|'), b = rnds.indexOf( '|', a + 1);
					if( b < 0) b = rnds.length();
					taComments.setText( rnds.substring( a + 1, b));
					StringTokenizer st = new StringTokenizer( rnds.substring( b), "|");
					String[] theRnds = new String[ st.countTokens()];
					int n = 0;
					while( st.hasMoreTokens()) {
						theRnds[ n++] = st.nextToken();
					}
					base.slmSelRounds.setItems( theRnds);
				}
			}
			
			EC.loadBlankWebPage( taResults);
			D.d( " Main Bottom ");
		}
		
		/**
		 * Clears only the password and author code; the editor, co-author and owner fields keep
		 * their text.
		 */
		public void blankAuthorInformation()
		{
			tfAuthorPW.setText( "");
			tfAuthorICode.setText( "");
		}
		
		public void init( String tabConfig, boolean useShortNames, Dimension dim, String authorName)
		{}
		
		public void loadAndPlayRound( String[] stringRoundsFmAT)
		{}
		
		/**
		 * Each tab is added when its letter appears anywhere in s, so the letter order and repeats
		 * in s do not matter; the tabs always appear in the order of the checks below. A null s
		 * shows a dialog and adds no tabs.
		 */
		private void setTabs( String s)
        {
            D.d( "ATTTPanel setTabs  " + s);
			if( s == null) {
				base.dialog.setTextAndShow( "Missing mainPanelTabsToShow Parameter");
				return;
			}
			
			if( s.indexOf( "L") != -1) {
            	D.d( "(s.indexOf(L) != -1)  ");
            	// 'L' Log in
				panLogIn.setLayout( null);
				panLogIn.setBackground(Color.lightGray);
				panLogIn.setBounds(2, 24, 688, 315);
				panLogIn.setVisible( false);
				panLogIn.add(labAuthorInfo);
				labAuthorInfo.addMouseListener( aSymMouse);
				labAuthorInfo.setFont(new Font("Dialog", Font.BOLD, 24));
				labAuthorInfo.setBounds(11, 5, 282, 26);
				panLogIn.add(labIcode);
				labIcode.setFont(new Font("Dialog", Font.BOLD, 18));
				labIcode.setBounds(12, 35, 158, 20);
				panLogIn.add(labPW);
				labPW.setFont(new Font("Dialog", Font.BOLD, 18));
				labPW.setBounds(12, 55, 160, 18);
				panLogIn.add(tfAuthorPW);
				tfAuthorPW.setBounds(190, 55, 112, 18);
				panLogIn.add(tfAuthorICode);
				tfAuthorICode.setBounds(190, 33, 58, 18);
				// The co-author/owner sub-panel starts hidden along with its four text fields; the
				// "More" toggle and the checkboxes reveal them.
				panAddOwner.setLayout( null);
				panLogIn.add(panAddOwner);
				panAddOwner.setBackground( new Color( 255, 252, 210));
				panAddOwner.setBounds( 12, 5 + 125, 313, 70);
				panAddOwner.setVisible( false);
				panAddOwner.add(cbCoAuthor);
				cbCoAuthor.setBounds( 3, 17, 84, 25);
				panAddOwner.add(cbOwner);
				cbOwner.setBounds( 4, 41, 65, 25);
				panAddOwner.add(tfCoAuthorICode);
				tfCoAuthorICode.setBounds( 87, 20, 66, 18);
				tfCoAuthorICode.setVisible( false);
				panAddOwner.add(tfOwnerICode);
				tfOwnerICode.setBounds( 87, 41, 64, 20);
				tfOwnerICode.setVisible( false);
				panAddOwner.add(tfCoAuthorPercent);
				tfCoAuthorPercent.setBounds( 214, 19, 50, 19);
				tfCoAuthorPercent.setVisible( false);
				panAddOwner.add(tfOwnerPercent);
				tfOwnerPercent.setBounds( 214, 42, 49, 20);
				tfOwnerPercent.setVisible( false);
				labOwnerCoAuthorPercent.setToolTipText( "Put the % of RWUs to go to the Co-Author");
				panAddOwner.add(labOwnerCoAuthorPercent);
				labOwnerCoAuthorPercent.setFont(new Font("Dialog", Font.BOLD, 14));
				labOwnerCoAuthorPercent.setBounds(161, 2, 141, 16);
				labICodeOwnerCoAuthor.setHorizontalTextPosition(SwingConstants.CENTER);
				panAddOwner.add(labICodeOwnerCoAuthor);
				labICodeOwnerCoAuthor.setFont(new Font("Dialog", Font.BOLD, 14));
				labICodeOwnerCoAuthor.setBounds( 88, 2, 41, 16);
				panLogIn.add(labYourEditorIcode);
				labYourEditorIcode.addMouseListener( aSymMouse);
				labYourEditorIcode.setBounds(12, 75, 180, 23);
				labYourEditorIcode.setFont(new Font("Dialog", Font.BOLD, 18));
				panLogIn.add(tfAssignedEditorICode);
				tfAssignedEditorICode.setBounds(190, 78, 60, 18);
				panLogIn.add(togbutAddAuthor);
				togbutAddAuthor.setBackground(Color.magenta);
				togbutAddAuthor.setBounds(12, 105, 66, 23);
				// Five by five gives 25 cells: the 24 letter buttons plus the Game button added in
				// populateToolLtrPanel.
				panToolLtrs.setLayout(new GridLayout(5, 5, 0, 0));
				panLogIn.add(panToolLtrs);
				panToolLtrs.setBackground(Color.white);
				panToolLtrs.setBounds(339, 42, 329, 92);
				panLogIn.add(butRetrieveTools);
				butRetrieveTools.setBackground(Color.magenta);
				butRetrieveTools.setBounds(339, 139, 328, 30);
				panLogIn.add(butRemoveAllTools);
				butRemoveAllTools.setBackground(Color.magenta);
				butRemoveAllTools.setBounds(339, 170, 328, 30);
				butToggleDebug.setBounds( 5, 172, 132, 20);
				butTestA.setVisible( false);
				panLogIn.add( butTestA);
				butTestA.setBounds( 340, 175, 132, 20);
				butTestB.setVisible( false);
				panLogIn.add( butTestB);
				butTestB.setBounds( 475, 176, 132, 20);
				panLogIn.add(labTest);
				
				
				tabPaneMain.add( panLogIn, "Log In");
            }
            
            
            if( s.indexOf( "A") != -1) {
				// 'A' Author
        		authorPanel = new AuthorPanel( this);
				tabPaneMain.add( authorPanel, "Author Panel");
				authorPanel.setBounds( 2, 24, 688, 315);
			}
            
            if( s.indexOf( "E") != -1) {
				// 'E' Editor
				addEditorPanel();
            }
            else
            	butEnterRoundsIntoDB.setVisible( false);
            
            if( s.indexOf( "S") != -1) {
				// 'S' Submit
        		submitPanel = new SubmitPanel( base, this);
				tabPaneMain.add( submitPanel, "Submit");
            }
            
            if( s.indexOf( "H") != -1) {
				// 'H' Help
				panHelp.setLayout( null);
				tabPaneMain.add( panHelp, "Help");
				panHelp.setBounds( 2, 24, 688, 315);
				panHelp.setVisible( false);
				panHelp.add( JLabel1);
				JLabel1.setBounds( 25, 16, 492, 30);
				panHelp.add( JLabel2);
				JLabel2.setBounds( 26, 41, 624, 29);
				panHelp.add( JLabel3);
				JLabel3.setFont( new Font( "Dialog", Font.BOLD, 18));
				JLabel3.setBounds( 21, 86, 624, 29);
            }
            
            
            if( s.indexOf( "D") != -1) {
				// 'D' DBMgrPanel
				tabPaneMain.add( dBMgrPanel, "DBMgr");
				dBMgrPanel.setLayout( null);
				dBMgrPanel.setBounds( 2, 24, 688, 315);
				dBMgrPanel.setVisible( false);
        	}
        	
        	
            if( s.indexOf( "M") != -1) {
				D.d( "**SetMakerPanel(this)  = ");
				smp = new SetMakerPanel( this);
				tabPaneMain.add( smp, "SetMaker");
        	}
        	
        	
            if( s.indexOf( "R") != -1) {
				// 'R' ResLibryMgrPanel
				D.d( "**ResLibryMgrPanel(base,this)  = ");
				rlmp = new ResLibryMgrPanel( base, this);
				tabPaneMain.add( rlmp, "ResLibryMgr");
				
			} 
        	
        }
    
    
    	/**
    	 * Returns at once when the editor tab already exists, so repeated calls from the
    	 * constructor or the hidden label clicks never add a second tab.
    	 */
    	private void addEditorPanel()
    	{
			D.d( "  addEditorPanel()= ");
			if( editorPanel != null)
				return;
			editorPanel = new EditorPanel( this);
			tabPaneMain.add( editorPanel, "Editor Panel");
			base.isEditor = true;
			butEnterRoundsIntoDB.setVisible( true);
    	}
    	
    	/**
    	 * Each code parameter has the form "iCode:value". Both tokens are read before any field is
    	 * set, so a value with no colon, such as "ABC1", raises NoSuchElementException and leaves
    	 * those fields unchanged; the co-author/owner panel is still made visible because that
    	 * step sits after the catch.
    	 */
    	public void setFields( HasParameters hasParameters)
    	{
			String s;
			
			s = null;
			StringTokenizer st = null;
			s = hasParameters.getParameter( "authorCode");
			if( s != null) {
				st = new StringTokenizer( s, ":");
				try {
					String iCode = st.nextToken();
					String pw = st.nextToken();
					tfAuthorICode.setText( iCode);
					tfAuthorPW.setText( pw);
				}
				catch( NoSuchElementException e) { D.d( "NSEE  preFillAuthorFlds " + s);}
			}
			
			s = null;
			st = null;
			s = hasParameters.getParameter( "coAuthorCode");
			if( s != null) {
				st = new StringTokenizer( s, ":");
				try {
					String iCode = st.nextToken();
					String percent = st.nextToken();
					tfCoAuthorICode.setText( iCode);
					tfCoAuthorPercent.setText( percent);
					// setSelected on the toggle does not fire an action event, so panAddOwner is
					// shown explicitly below; the checkbox change does fire SymItem, which reveals
					// its text fields.
					togbutAddAuthor.setSelected( true);
					cbCoAuthor.setSelected( true);
				}
				catch( NoSuchElementException e) { D.d( "NSEE  preFillAuthorFlds " + s);}
				panAddOwner.setVisible( true);
			}
			
			s = null;
			st = null;
			s = hasParameters.getParameter( "ownerCode");
			if( s != null) {
				st = new StringTokenizer( s, ":");
				try {
					String iCode = st.nextToken();
					String percent = st.nextToken();
					tfOwnerICode.setText( iCode);
					tfOwnerPercent.setText( percent);
					togbutAddAuthor.setSelected( true);
					cbOwner.setSelected( true);
				}
				catch( NoSuchElementException e) { D.d( "NSEE  preFillAuthorFlds " + s);}
				panAddOwner.setVisible( true);
			}
			
			s = null;
			st = null;
			s = hasParameters.getParameter( "assignedEditorCode");
			if( s != null) {
				tfAssignedEditorICode.setText( s);
			}
		}
		
		
		
		
		
    	/**
    	 * Fills the same fields by the same rules as the HasParameters version, reading from a
    	 * GameParameters object instead.
    	 */
    	public void setFields( GameParameters hasParameters)
    	{
			D.d( "Main.setFields.gameParameters=  " + hasParameters);
			String s;
			
			s = null;
			StringTokenizer st = null;
			s = hasParameters.getParameter( "authorCode");
			if( s != null) {
				st = new StringTokenizer( s, ":");
				try {
					String iCode = st.nextToken();
					String pw = st.nextToken();
					tfAuthorICode.setText( iCode);
					tfAuthorPW.setText( pw);
				}
				catch( NoSuchElementException e) { D.d( "NSEE  preFillAuthorFlds " + s);}
			}
			
			s = null;
			st = null;
			s = hasParameters.getParameter( "coAuthorCode");
			if( s != null) {
				st = new StringTokenizer( s, ":");
				try {
					String iCode = st.nextToken();
					String percent = st.nextToken();
					tfCoAuthorICode.setText( iCode);
					tfCoAuthorPercent.setText( percent);
					togbutAddAuthor.setSelected( true);
					cbCoAuthor.setSelected( true);
				}
				catch( NoSuchElementException e) { D.d( "NSEE  preFillAuthorFlds " + s);}
				panAddOwner.setVisible( true);
			}
			
			s = null;
			st = null;
			s = hasParameters.getParameter( "ownerCode");
			if( s != null) {
				st = new StringTokenizer( s, ":");
				try {
					String iCode = st.nextToken();
					String percent = st.nextToken();
					tfOwnerICode.setText( iCode);
					tfOwnerPercent.setText( percent);
					togbutAddAuthor.setSelected( true);
					cbOwner.setSelected( true);
				}
				catch( NoSuchElementException e) { D.d( "NSEE  preFillAuthorFlds " + s);}
				panAddOwner.setVisible( true);
			}
			
			s = null;
			st = null;
			s = hasParameters.getParameter( "assignedEditorCode");
			if( s != null) {
				tfAssignedEditorICode.setText( s);
			}
		}
				
 
		public void init() {}

		/**
		 * Joins co-author code and percent with ':'; empty fields give ":".
		 */
		public String getCoAuthorData()
		{
			StringBuffer buf = new StringBuffer( 20);
			buf.append( tfCoAuthorICode.getText());
			buf.append( ":");
			buf.append( tfCoAuthorPercent.getText());
			return buf.toString();
		}

		public String getOwnerData()
		{
			StringBuffer buf = new StringBuffer( 20);
			buf.append( tfOwnerICode.getText());
			buf.append( ":");
			buf.append( tfOwnerPercent.getText());
			return buf.toString();
		}
		
		/**
		 * Any code shorter than 4 characters is sent as "*"; the default "ABC1" is returned
		 * unchanged.
		 */
		public String getAssignedEditorData()
		{
			String assignedEditorICode = tfAssignedEditorICode.getText();
			if( assignedEditorICode.length() < 4)
				return "*";
			else
				return assignedEditorICode;
		}
		
		/**
		 * Builds space-separated key=value pairs, for example "authorCode=ABC1:pw
		 * assignedEditorCode=* coAuthorCode=: ownerCode=:" when only the author fields are filled.
		 */
		public String getAuthorList()
		{
			StringBuffer buf = new StringBuffer( 120);
			buf.append( "authorCode=");
			buf.append( getAuthorICode());
			buf.append( ":");
			buf.append( getAuthorPW());
			buf.append( " assignedEditorCode=");
			buf.append( getAssignedEditorData());
			buf.append( " coAuthorCode=");
			buf.append( getCoAuthorData());
			buf.append( " ownerCode=");
			buf.append( getOwnerData());
			return buf.toString();
		}
		
		public String getAuthorICodeAndPW()
		{
			StringBuffer buf = new StringBuffer();
			buf.append( tfAuthorICode.getText());
			buf.append( ":");
			buf.append( getAuthorPW());
			return buf.toString();
		} 
		
		public String getAssignedEditorICode()
		{
			return tfAssignedEditorICode.getText();
		}
 
		public String getAuthorICode()
		{
			return tfAuthorICode.getText();
		}
		
		public String getCoAuthorICode()
		{
			return tfCoAuthorICode.getText();
		}

		/**
		 * Builds a String from the password field's character array on every call.
		 */
		public String getAuthorPW()
		{
			String thePW = new String( tfAuthorPW.getPassword());
			D.d( "getAuthorPW()");
			return thePW;
		}
		
		private void populateToolLtrPanel()
		{
			rbLtrs = new JRadioButton[ 24+3];
			// One radio button per tool letter, starting at 'A'
			for( int i = 0; i < 24; i++) {
				// Adding 65 to the index gives the letters 'A' (i=0) to 'X' (i=23); rbLtrs entries
				// 24 to 26 stay null.
				rbLtrs[ i] = new JRadioButton( "" + (char)( i + 65));
				panToolLtrs.add( rbLtrs[ i]);
			}

			panToolLtrs.add( butGamePlay);
			butGamePlay.setMargin( new Insets( 0, 0, 0, 0));
		}
		
		
		/**
		 * Only selected letters are handled: each is cleared and enabled again so getTools can
		 * load it later, and base.removeTool receives its letter.
		 */
		public void removeAllTools()
		{
	    	for( int i = 0; i < 24; i++) {
				if( rbLtrs[ i].isSelected()) {
					String ltr = rbLtrs[ i].getText();
					rbLtrs[ i].setSelected( false);
					rbLtrs[ i].setEnabled( true);
					base.removeTool( ltr);
				}
	    	}
		}
		
		/**
		 * Only letters that are selected and still enabled are loaded, and each is disabled first
		 * so a second press never loads the same tool twice. firstTool keeps trying until one load
		 * returns non-null, so it is the first tool that loaded; its tab is then selected. Failed
		 * letters stay disabled and their messages are gathered into one alert.
		 */
		public void getTools( boolean showTheTool)
		{
			D.d( "getTools()");
    		StringBuffer prob = new StringBuffer();
    		boolean atLeastOneToolCreated = false;
    		boolean loadSuccessful = false;
    		Tool firstTool = null;
	    	for( int i = 0; i < 24; i++) {
				if( rbLtrs[ i].isSelected() && rbLtrs[ i].isEnabled() == true) {
					rbLtrs[ i].setEnabled( false);
					String ltr = rbLtrs[ i].getText();
					D.d( "getTools() ltr= " + ltr);
					if( firstTool == null) {
						firstTool = base.loadTool( ltr, showTheTool);
						loadSuccessful = firstTool != null;
					}
					else
						loadSuccessful = base.loadTool( ltr, showTheTool) != null;
					if( loadSuccessful) {
						atLeastOneToolCreated = true;
						tabPointer++;
						toolInstalled[ i] = true;
					}
					else
						prob.append( "Tool" + ltr + " did not load successfully.\n");
				}
	    	}
			base.tPanMain.validate();
			if( firstTool != null)
				base.tPanMain.setSelectedComponent( firstTool); 
   			if( prob.length() > 0)
				base.probAlert( prob);
		}
		
		/**
		 * Expects uppercase letters from 'A' to 'X'; "AC" selects indices 0 and 2. The tools are
		 * then loaded and shown, and the selection grid is hidden.
		 */
		public void preloadTools( String toolList)
		{
			if( toolList == null)
				return;
			for( int i = 0; i < toolList.length(); i++) {
				char c = toolList.charAt( i);
				rbLtrs[ c - 65].setSelected( true);
			}
			getTools( true);
			setvisibleOfToolSelectionPanel( false);
		}
		
		/**
		 * Passes the codes currently in the author fields to EC, so those fields must be filled
		 * before this runs.
		 */
		private void setForEdit()
		{
			butSubmitRoundsToEditor.setVisible( true);
			butEnterRoundsIntoDB.setVisible( true);
			base.isEditor = true;
			EC.setEditor( getAuthorICode(), getAuthorPW());
		}

		/**
		 * A failed check changes nothing: isLogedIn stays false and the hidden editor-label
		 * shortcut stays off.
		 */
		public void logIn()
		{
			D.d( "logIn()");
			if( EC.isValidEditor( getAuthorICode(), getAuthorPW())) {
				setForEdit();
            isLogedIn = true;
        }
	} 
	
	/**
	 * Finds the button by comparing the event source by identity; sources with no branch here,
	 * such as the round-submission buttons, do nothing.
	 */
	class SymAction implements ActionListener
	{
		public void actionPerformed( ActionEvent event)
		{	
			Object object = event.getSource();
			if( object == togbutAddAuthor)
				panAddOwner.setVisible( togbutAddAuthor.isSelected());
			else if( object == butRetrieveTools) {
				getTools( true);
			}
			else if( object == butUpdateTrees)
				Update.all();
			else if( object == butGamePlay) {
				// Opens the game panel through the base; this button sits in the tool-letter grid.
				base.loadGamePanel();
		   	}
			else if( object == butToggleDebug) {
				D.toggleOnOff();
				// The beep is the only sign that debug output was switched.
				getToolkit().beep();
			}
			else if( object == butRemoveAllTools) {
				removeAllTools();
			} 
			else if( object == butLogIn)
				logIn();
			else if( object == butTestA) {
				base.testA();
			}
			else if( object == butTestB) {
				base.testB();
			}
			
		}
	}
	
	class SymItem implements java.awt.event.ItemListener
	{
		/**
		 * Each checkbox shows its code and percent fields while checked and hides them when
		 * cleared; getCoAuthorData and getOwnerData still read the fields when hidden.
		 */
		public void itemStateChanged( ItemEvent event)
		{
			Object object = event.getSource();
			if( object == cbCoAuthor) {
				if( cbCoAuthor.isSelected()) {
					tfCoAuthorICode.setVisible( true);
					tfCoAuthorPercent.setVisible( true);
				}
				else
				{
					tfCoAuthorICode.setVisible( false);
					tfCoAuthorPercent.setVisible( false);
				}
            }
			else if( object == cbOwner) {
				if( cbOwner.isSelected()) {
					tfOwnerICode.setVisible( true);
					tfOwnerPercent.setVisible( true);
				}
				else
				{
					tfOwnerICode.setVisible( false);
					tfOwnerPercent.setVisible( false);
				}
            }
            else if( object == tabPaneMain) {
            	D.d( "tabPaneMain ");
            }
		}
	}
	
	
	class SymMouse extends java.awt.event.MouseAdapter
	{
		// Hidden shortcuts: clicks at the very left edge of the labels; four on the editor's, once logged in
		public void mouseClicked( java.awt.event.MouseEvent event)
		{
			Object object = event.getSource();
			// Both the x position under 5 and a modifier value of exactly 18 are required.
			if( object == labAuthorInfo && event.getX() < 5) {
				int ctrlKey = event.getModifiers();
				if( ctrlKey == 18)
					insertTestICodeAndPassword();
			}
			if( object == labIcode && event.getX() < 5) {
				D.d( "counter= " + counter);
				// Post-increment compares the old value, so the fixed code is filled in from the
				// fourth click on (counter 3).
				if( counter++ > 2)
					tfAuthorICode.setText( "ABC1");
			}
			else if( object == labYourEditorIcode && isLogedIn && ++editorPanelCounter > 3)
				addEditorPanel(); 
		}
	}

	/**
	 * Hides or shows the letter grid and the retrieve button together; preloadTools hides them
	 * after loading.
	 */
	public void setvisibleOfToolSelectionPanel( boolean b)
	{
		panToolLtrs.setVisible( b);
		butRetrieveTools.setVisible( b);
	}
	
	public void loadAuthorData( String authorData)
	{
		StringTokenizer st = new StringTokenizer( authorData, ":");
		
	}

	private void jbInit() throws Exception
	{
	}
	
	/**
	 * counter counts clicks near the left edge of the iCode label for the shortcut in SymMouse;
	 * the method fills both author fields with fixed test values.
	 */
	int counter;	private void insertTestICodeAndPassword()
	{
		tfAuthorICode.setText( "ABC1");
		tfAuthorPW.setText( "PASSWORD_PLACEHOLDER");
	}

}

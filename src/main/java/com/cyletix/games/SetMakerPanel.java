/*
 * Builds the set-authoring workspace: a single JTabbedPane fills the panel through a one-column
 * GridLayout and holds the download, examine, sort, export, assembly, submit and help sub-panels.
 * Each sub-panel gets a back reference to this panel. A change listener initialises the submit-set
 * and download-sets tabs the first time they are selected, and clears the control panel's busy
 * flag after every tab change. goToPanel lets other code switch tabs. The inner registration tab
 * loads category names from the server, then creates categories or submits a set record to the
 * selected category after checking every field.
 */
package com.cyletix.games;

import com.cyletix.authortools.AuthorToolTopTabPanel;
import com.cyletix.authortools.Main;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringListModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SetMakerPanel extends JPanel
{
	/**
	 * Shared ControlPanel that is handed to the sub-panels' init calls and supplies the busy flag
	 * and the dialog used for messages.
	 */
	ControlPanel cp;
    Main main;
    
    /**
     * Guards the download-rounds branch in SymChange, which runs only once this flag is true.
     */
    boolean hasBeenInited;

	/**
	 * These are created during field initialisation, before either constructor body runs, so they
	 * receive this before cp is assigned; each one that needs cp gets it later through init.
	 */
	DownloadRndPanel drp = new DownloadRndPanel(this);
	DownloadSetPanel dsp = new DownloadSetPanel(this);
	RndExmPanel rxp = new RndExmPanel(this);
	ScratchPadPanel spp = new ScratchPadPanel(this);
	SetMakerSettings sms = new SetMakerSettings(this);
	RoundSortingPanel rsp = new RoundSortingPanel(this);
	SetAssemblyPanel sap = new SetAssemblyPanel(this);
	SetMakerHelpPanel smh = new SetMakerHelpPanel();
	
	
	GridLayout gridLayout1 = new GridLayout();
	
	
	JTabbedPane tabpanMain = new JTabbedPane();
	SymChange aSymChange = new SymChange();
	
	
    /**
     * Constructor used when a ControlPanel already exists. The download-rounds tab is initialised
     * at once with it, and this constructor also adds the registration tab.
     */
    public SetMakerPanel(ControlPanel cp)
    {
		this.cp = cp;
		gridLayout1.setColumns(1);
		gridLayout1.setHgap(0);
		drp.init(cp);
		
		setLayout(gridLayout1);
		add(tabpanMain,null);
		// The listener is attached before any tab is added, so the first add, which selects that
		// tab, already fires stateChanged.
		tabpanMain.addChangeListener(aSymChange);
		
		tabpanMain.add("DL Rounds",drp);
		tabpanMain.add("DL Sets",dsp);
		rxp.setSize(new Dimension(0,200));
		tabpanMain.add(rxp,"Examine");
		tabpanMain.add(rsp,"SortTabs");
		spp.setSize(new Dimension(0,200));
		tabpanMain.add(spp,"SpdShtExport");
		sap.init(this);
		sap.setBounds(12,33,EC.gameWidth,EC.gameHeight);
		tabpanMain.add("Assemble",sap);
		sms.setBounds(12,33,EC.gameWidth,EC.gameHeight);
		tabpanMain.add("Submit Set",sms);
		// Only this constructor adds the registration tab.
		AddSetToRegistrationPanel astrp = new AddSetToRegistrationPanel(this);
		tabpanMain.add("Add To Reg Panel",astrp);
		tabpanMain.add("Help",smh);
		
    }
    
    
    /**
     * Constructor for the author tool. It creates a new ControlPanel because none is supplied, and
     * the sub-panels use that one. It has the same tabs as the other constructor except the
     * registration tab.
     */
    public SetMakerPanel(AuthorToolTopTabPanel main)
    {
		gridLayout1.setColumns(1);
		gridLayout1.setHgap(0);
		cp = new ControlPanel();
		drp.init(cp);
		
		setLayout(gridLayout1);
		add(tabpanMain,null);
		tabpanMain.addChangeListener(aSymChange);
		
		drp.setBounds(12,33,EC.gameWidth,EC.gameHeight);
		tabpanMain.add("DL Rounds",drp);
	    dsp.setBounds(12,33,EC.gameWidth,EC.gameHeight);
		tabpanMain.add("DL Sets",dsp);
		
		rxp.setSize(new Dimension(0,200));
		tabpanMain.add(rxp,"Examine");
		
		tabpanMain.add(rsp,"SortTabs");
		
		spp.setSize(new Dimension(0,200));
		tabpanMain.add(spp,"SpdShtExport");
		
		sap.init(this);
		sap.setBounds(12,33,EC.gameWidth,EC.gameHeight);
		tabpanMain.add("Assemble",sap);
		sms.setBounds(12,33,EC.gameWidth,EC.gameHeight);
		tabpanMain.add("Submit Set",sms);
		tabpanMain.add("Help",smh);
		
    }
    
    public boolean hasBeenInited()
    {
	return hasBeenInited;
    }
    
    
    /**
     * Marks the control panel busy while the selection changes. If panel is not one of the tabs,
     * setSelectedComponent throws IllegalArgumentException; that is only logged and the current
     * tab stays selected. Busy is cleared in both cases.
     */
    public void goToPanel(JPanel panel)
    {
	cp.setBusy(true);
	
	try
	{
	    tabpanMain.setSelectedComponent(panel);
	}
	catch(IllegalArgumentException e)
	{
	    D.d("Could Not Get to:  "+panel);
	}
	
	
	cp.setBusy(false);
    }
    

	class SymChange implements ChangeListener
	{
		public void stateChanged(ChangeEvent e)
		{
			// At most one branch runs per change, and each sub-panel's own hasBeenInited check
			// keeps its init from running again once it reports itself initialised.
			Component c =tabpanMain.getSelectedComponent(); 
		    // drp was already initialised in both constructors, so this branch runs again only
		    // when drp reports it is not initialised and this panel's flag is set.
		    if ((c == drp)&&(!drp.hasBeenInited())&&(hasBeenInited))
				drp.init(cp);
			else if ((c == sms)&&(!sms.hasBeenInited()))
				sms.init(cp);
			else if ((c == dsp)&&(!dsp.hasBeenInited()))
				dsp.init(cp);
			
					    
		    // Runs on every tab change, including changes made by goToPanel.
		    cp.setBusy(false);
		}
		
	}


    /**
     * Form for adding a set to the registration panel. The top half holds the credential fields
     * and the set fields. The bottom half holds instructions on the left and, on the right,
     * category creation over the category list.
     */
    class AddSetToRegistrationPanel extends JPanel
    {
		SetMakerPanel smp;
	
		JPanel panTop = new JPanel();
		JPanel panTopIcodeAndPW = new JPanel();
		JPanel panTopSubmitSet = new JPanel();
		JPanel panSubmitCat = new JPanel();
		JPanel panSubmitCatButtonAndList = new JPanel();
		JPanel panSubmitCatBottom = new JPanel();
		JPanel panBottom = new JPanel();
		String inst =   "To create a new Category, place the Catagory \n" +
					    "name in the Text Field on the right and press \n" +
			            "the Submit Catagory Name button.\n\n"+
					    "To add a Set to the Registration Panel, complete the \n"+
					    "text fields above, select a Catagory on the right \n"+
					    "into which is will be placed and \n"+
					    "press the Submit Set button.";
		JTextArea taInst = new JTextArea(inst);
		
		JPanel panSubmitSetButtonBlank = new JPanel();
		
		JPanel panSetName = new JPanel();
		JPanel panSerNbr = new JPanel();
		JPanel panTitle = new JPanel();
		JPanel panShortInfo = new JPanel();
		JPanel panLongInfo = new JPanel();
		
		JButton butSubmitCatName = new JButton("Submit Cat Name");
		JButton butSubmitSet = new JButton("Submit Set");
		
		
	    JTextField tfICode = new JTextField(10);
	    JTextField tfPW = new JTextField(10);
	    JTextField tfCatName = new JTextField(10);
	    JTextField tfSerNbr = new JTextField(9);
	    JTextField tfTitle = new JTextField(16);
	    JTextField tfShortInfo = new JTextField(24);
	    JTextField tfLongInfo = new JTextField(40);
	    
	    JLabel labCatName = new JLabel("Put Catagory Name here>>");
	    JLabel labICode = new JLabel("Your iCode");
	    JLabel labPW = new JLabel("Your Password");
	    JLabel labSerNbr = new JLabel("SerNbr");
	    JLabel labTitle = new JLabel("Title");
	    JLabel labShortInfo = new JLabel("Short Information");
	    JLabel labLongInfo = new JLabel("Long Infornmation");

	    /**
	     * Shows the entries of slm; getCats refills that model, and the selection here becomes the
	     * category of a submitted set.
	     */
	    JList lstCats = new JList();
	    JScrollPane spCatList = new JScrollPane();
	    
	    EDGStringListModel slm = new EDGStringListModel();
	    
	    SymAction lSymAction = new SymAction();

	    /**
	     * Builds the layout, wires both buttons to SymAction, and then makes a server request
	     * through getCats, so building this tab waits for the server reply. preloadData runs last
	     * and fills the fields with default values.
	     */
	    AddSetToRegistrationPanel(SetMakerPanel smp)
	    {
			this.smp = smp;
				    		    
			setLayout(new BorderLayout() );
	
	
			add(panTop,BorderLayout.NORTH);
			panTop.setLayout(new GridLayout(2,1));
			{
			    panTop.add(panTopIcodeAndPW);
			    panTopIcodeAndPW.setBackground(Color.GREEN);
			    panTop.add(panTopSubmitSet);
			    panTopSubmitSet.setBackground(Color.orange);
			    
			    panTopIcodeAndPW.setLayout(new FlowLayout(FlowLayout.LEFT));
			    {
					panTopIcodeAndPW.add(labICode);
					panTopIcodeAndPW.add(tfICode);
					panTopIcodeAndPW.add(labPW);
					panTopIcodeAndPW.add(tfPW);
			    }
			    
			    {
					// panSubmitCat is filled here, but it is placed in the bottom-right panel
					// further down.
					panSubmitCat.setLayout(new GridLayout(2,1));
					panSubmitCat.setBackground(Color.RED);
		
					butSubmitCatName.setToolTipText("Creates a New Catagory Tab on the Reg Panel");
					butSubmitCatName.setBackground(Color.MAGENTA);
					
					panSubmitCat.add(butSubmitCatName);
					panSubmitCat.add(panSubmitCatBottom);
			    
					panSubmitCatBottom.setLayout(new BorderLayout() );
					panSubmitCatBottom.add(labCatName,BorderLayout.WEST);
					panSubmitCatBottom.add(tfCatName,BorderLayout.CENTER);
					tfCatName.setToolTipText("Place the Category Name Here.");
			    }
			    
			    {
					panTopSubmitSet.setLayout(new FlowLayout(FlowLayout.LEFT));
					
					butSubmitSet.setToolTipText("Adds this Set to the Selected Catagory Tab");
					butSubmitSet.setBackground(Color.MAGENTA);
					panTopSubmitSet.add(butSubmitSet);
					
					{
					    panTitle.setLayout(new GridLayout(2,1));
					    panTitle.add(labTitle);
				    	panTitle.add(tfTitle);
				    	panTopSubmitSet.add(panTitle);
					}
					 
					{
					    panSerNbr.setLayout(new GridLayout(2,1));
					    panSerNbr.add(labSerNbr);
					    panSerNbr.add(tfSerNbr);
					    panTopSubmitSet.add(panSerNbr);
					}
					{
					    panShortInfo.setLayout(new GridLayout(2,1));
					    panShortInfo.add(labShortInfo);
					    panShortInfo.add(tfShortInfo);
					    panTopSubmitSet.add(panShortInfo);
					}    
					{   
					    panLongInfo.setLayout(new GridLayout(2,1));
					    panLongInfo.add(labLongInfo);
					    panLongInfo.add(tfLongInfo);
					    panTopSubmitSet.add(panLongInfo);
					}
			    }
			}
			{
				
				panBottom.setLayout(new GridLayout(1,2));
				{
					panBottom.add(taInst);
					
					panBottom.add(panSubmitCatButtonAndList);
					{
						panSubmitCatButtonAndList.setLayout(new BorderLayout() );
						panSubmitCatButtonAndList.add(panSubmitCat,BorderLayout.NORTH);
						panSubmitCatButtonAndList.add(spCatList,BorderLayout.CENTER);
					}
				}
				add(panBottom,BorderLayout.CENTER);
			
			}
			
			
			
			lstCats.setModel(slm);
		    // The list becomes the scroll pane's viewport view.
		    spCatList.getViewport().add(lstCats); 

			butSubmitCatName.addActionListener(lSymAction);
			butSubmitSet.addActionListener(lSymAction);
			
			getCats();
			
			preloadData();
			
	    }
	    
	    private void preloadData()
	    {
			tfICode.setText("ABC1");
			tfPW.setText("PASSWORD");
			tfSerNbr.setText("ABC1_1095");
			tfTitle.setText("Sports");
			tfShortInfo.setText("US Sports Stuff");
			tfLongInfo.setText("Longer informations");
	    }
	    /**
	     * Sends "GetRegPanelCats" with an empty argument and splits the reply into lines. Each
	     * line is cut at ".csv", and lines starting with '.' are skipped. Example: "Sports.csv"
	     * becomes "Sports".
	     */
	    private void getCats()
	    {
			D.d("getCats()");
			String s;
		
			s = EC.getTextFromServer("GetRegPanelCats","");	
			
			D.d("s="+s);
			
			D.d("s="+s);
			// The old list is cleared only when the reply has text.
			if (s.length() > 0)
			    slm.removeAllElements();
			
			{// deals with .csv 
				String[] ss = EC.getStringArrayFmRtnSeparatedString(s);
					
				int n = ss.length;	
				
				for (int i=0;(i<n);i++)
				{
				    String aLine = ss[i];
				    int pos = aLine.indexOf(".csv");
				    // For "Sports.csv", pos is 6 and the substring is "Sports".
				    if (pos > 0)
				    {
						aLine = aLine.substring(0,pos);
				    }
				    if (aLine.charAt(0) != '.')
						slm.addElement(aLine);
				}
				
			
			
				D.d("ss.length="+ss.length);
			}
	    }
	    
	    /**
	     * Checks the category name, sends it as "AddCatToStartingSets", shows the server's reply
	     * and then reloads the list so the new category appears.
	     */
	    private void submitCatNameToServer()
	    {
			D.d("submitCatNameToServer()");
			String s;
			String results;
			
			s = tfCatName.getText();
			
			// s is now the Catagory Name
			// first test to see that has not been FIELD left blank
			
			if (s.length()==0)
			{
			    
			    smp.cp.cyletixDialog.setTextAndShow("The Catagory Name Field is Empty"); // was empty
			    return;
			}
			else //  commas and .'s cannot me used
			{
			    if ((s.indexOf('.') > 0)||(s.indexOf(',') > 0))
			    {
				smp.cp.cyletixDialog.setTextAndShow("Please no commas or other puncuation.");
				return;
			    }
			}
			
			
			results = EC.getTextFromServer("AddCatToStartingSets",s);
			
			D.d("results="+results);
			
			// A reply counts as an error when it is null, empty or starts with '*'. Any other
			// reply is shown to the user as-is.
			if ((results == null)||(results.length() == 0)||(results.charAt(0) == '*'))
			{
			    smp.cp.cyletixDialog.setTextAndShow("There was an ERROR and the catagory was not added to the server");
			    return;
			}
			else // wonderous we got a return
			{
			    smp.cp.cyletixDialog.setTextAndShow(results);
			    getCats();
			    
			    return;
			}
	    }
	    
	    /**
	     * Gathers every problem into bufProb instead of stopping at the first, so one dialog lists
	     * them all. It also builds the request as "icode:pw|Cat|Title,Ser,Short,Long,", with a
	     * trailing comma. Nothing is sent while any problem is recorded.
	     */
	    private void submitSetToListedCat()
	    {
			D.d("submitSetToListedCat()");
			String s;
			String results;
			StringBuffer bufProb = new StringBuffer(200); // problems
			StringBuffer buf = new StringBuffer(200); // send to server
			StringBuffer bufCommaTest = new StringBuffer(200); // text checked for punctuation
					
			s = tfICode.getText();
			if (s.length()==0)
			{    
			    bufProb.append("The iCode Field is Empty\n"); // was empty
			}
			buf.append(s);
			buf.append(':');
			s = tfPW.getText();
			if (s.length()==0)
			{
			    bufProb.append("The PassWord Field is Empty\n"); // was empty
			}
			buf.append(s);
			buf.append('|');

			// getSelectedValue returns null when nothing is selected. That null is still appended
			// to buf, but the recorded problem stops the send.
			String cat = (String)lstCats.getSelectedValue();
			if (cat == null)
			{
			    bufProb.append("No Catagory is selected.\n"); // was empty
			}
			
			bufCommaTest.append(s);
			buf.append(cat);
			buf.append('|');
			
			s = tfTitle.getText();
			if (s.length()==0)
			{   
			    bufProb.append("The Title Field is Empty\n"); // was empty
			}
			bufCommaTest.append(s);
			buf.append(s);
			buf.append(',');
			
			s = tfSerNbr.getText();
			bufCommaTest.append(s);
			if (s.length()==0)
			{
			    bufProb.append("The Set SerNbr Field is Empty\n"); // was empty
			}
			else // there is a serial number
			{
			    // The format check runs only on a non-empty value, so an empty field gives one
			    // message, not two.
			    if (!EC.isValidSetSerialNumber(s))
			    {
					bufProb.append("The Set SerNbr Format is incorrect.\n");
			    }
			}
			buf.append(s);
			buf.append(',');
			
			
			s = tfShortInfo.getText();
			if (s.length()==0)
			{    
			    bufProb.append("The Short Information Field is Empty\n"); // was empty
			}		
			bufCommaTest.append(s);
			buf.append(s);
			buf.append(',');
			
			// This intermediate string is used only for the log line.
			s = buf.toString();
			D.d("buf.toString( "+s);
			
			s = tfLongInfo.getText();
			if (s.length()==0)
			{    
			    bufProb.append("The Long Information Field is Empty\n"); // was empty
			}
			bufCommaTest.append(s);
			buf.append(s);
			buf.append(',');
			
			s = buf.toString();
			D.d("buf.toString( "+s);
			// The checked values are joined without separators and tested together for '.' and
			// ','.
			String commaTest = bufCommaTest.toString();
			if ((commaTest.indexOf('.') > 0)||(commaTest.indexOf(',') > 0))
			{
			    bufProb.append("Please no commas or other puncuation.\n");
			}
			results = null;
			// Every message appended to bufProb is longer than one character, so this is true
			// exactly when at least one problem was recorded.
			if ( bufProb.length() > 1)
			{
			    smp.cp.cyletixDialog.setTextAndShow(bufProb.toString());
			}
			else // NO PROBLEMS
			{
			    
				
				D.d("s="+s);
				results = EC.getTextFromServer("AddSetToRegPanel",s);
				
				D.d("results="+results);
				
				// Uses the same failure rule as category submission: null, empty or a leading '*'.
				if ((results == null)||(results.length() == 0)||(results.charAt(0) == '*'))
				{
					D.d("results="+results);
					smp.cp.cyletixDialog.setTextAndShow("There was an ERROR and the Set was not added to the server");
				}
				else // wonderous we got a return
				{
					smp.cp.cyletixDialog.setTextAndShow(results);
				}
			}	
	    }
	    
	    
	    /**
	     * Sends each button press to its handler by comparing the event source with the button.
	     */
	    class SymAction implements ActionListener
	    {
			public void actionPerformed(ActionEvent event)
			{
	    	    Object object = event.getSource();
	    	    
	    	    
	    	    if ( object == butSubmitCatName)
	    	    	submitCatNameToServer();
	    	    
	    	    if ( object == butSubmitSet)
	    	    	submitSetToListedCat();
			}
	    }


    }







}

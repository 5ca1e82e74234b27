/*
 * Downloads rounds from the server and lets the user send them on. A category tree tab (or trees
 * of rounds, authors, dates and resources) or a typed list of serial numbers picks what to fetch.
 * The replies become fixed-width display lines in the inherited list model slm, shown by lstRnds,
 * and buttons then play, examine, edit, deduplicate or move the selected lines to a set maker's
 * assembly and sort panels or to author tools. Most moves recover a line's serial number as column
 * 1 of EC.convertFmDisplayToCSV with EC.fldlength. The constructor used decides which of cp, smp
 * and atb are set, and the set-maker actions need smp. SymAction is the one listener this panel
 * registers on its buttons, and it brackets each click with cp.setBusy when cp exists.
 */
package com.cyletix.games;

import com.cyletix.authortools.AuthorToolsBase;
import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringComboBoxModel;
import com.cyletix.common.EDGStringTreeModel;
import com.cyletix.common.GraphPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class DownloadRndPanel extends DownloadPanel implements CanDeliverRnds
{
JScrollPane spViewRound = new JScrollPane();
/**
 * Button set for the panel; jbInit copies thirteen of these into butAll to lay them out in a fixed
 * order, and every one that is wired uses the shared lSymAction.
 */
JButton butRemoveDups = new JButton("RemoveDups"),
		butDelSel = new JButton("DeleteSelection"),
		butPlaySelection = new JButton("PlaySelection"),
		butPostDown = new JButton("PostDown"),
		butMoveRndsToToAsmbTab = new JButton("SelRnd>Assemble Tab"),
	    butMoveRndsToTabSortTab = new JButton("SelRnd>Sort Tab:"),
		butMoveRndsSortedByTypeToAsmbTab = new JButton("SelRnd [ByType]>AssmTab"),
		butEditRnd = new JButton("Get Details on Selected Rnd"),
		butProcToSubmit = new JButton("ProcToSubmit"),
		butDeleteTab =  new JButton("Delete Selected Detail Tab"),
		butMoveSelToAT = new JButton("MoveSelToAT"),
		butExmRnds = new JButton("Examine Rnd"),
		butGetARndFmEachType= new JButton("GetTstRnds"),
		butDelSelTab = new JButton("Delete SelectedTab"),
		butDelAllTabs = new JButton("Delete All Tabs");
AuthorToolsBase atb;
SetMakerPanel smp;
RndExmPanel rxp;
/**
 * Thirteen slots, 0 to 12, are filled in jbInit; slots 0 to 5 are always shown and 6 to 12 only in
 * the set maker.
 */
JButton [] butAll = new JButton [14];
JLabel labTime = new JLabel("Time");
JTabbedPane tpRndDetail  = new JTabbedPane();
/**
 * Letter pickers for the target tab: index 0 is the first tab, and an index at or past the current
 * tab count makes a new tab.
 */
JComboBox comboxForAssmbTabLtr = new JComboBox();
JComboBox comboxForSortTabLtr = new JComboBox();
EDGStringComboBoxModel
				scbmTime = new EDGStringComboBoxModel();
/**
 * One listener shared by every button; it tells the buttons apart by comparing the event source
 * with these fields.
 */
SymAction lSymAction=new SymAction();
/**
 * partOfSetMaker must be set before jbInit runs, because jbInit reads it to decide which buttons
 * to add.
 */
boolean partOfSetMaker,advancedButtonsConstructed;
/**
 * Set by each RndDetailPanel built, so it holds the history graph of the most recently examined
 * round.
 */
GraphPanel gp;
Insets in = new Insets(1,1,1,1);
/**
 * Panel for a ControlPanel host: the superclass builds the shared parts, then the UI is laid out
 * with partOfSetMaker still false.
 */
public DownloadRndPanel(ControlPanel cp)
{
super(cp);
this.cp=cp;
// Calls the void method named DownloadRndPanel, not a constructor, to run jbInit and set the help
// topic.
DownloadRndPanel();
}
/**
 * Adds the edit button on demand; butEditRnd is not in butAll, so it is shown only when a caller
 * invokes this method.
 */
public void insertEditBut()
{
	D.d("insertEditBut()  ");
	butEditRnd.setToolTipText("Place the selected Rnd into it's tool for editing.");
	panButtons.add(butEditRnd);
	butEditRnd.addActionListener(lSymAction);
}
/**
 * Fetches rounds of each type letter from the server and keeps one line per type, chosen by the
 * time combo, then appends them all to the list through addItems.
 */
private void getARndFmEachType()
{
	D.d(" getARndFmEachType() ");
	int comboxLineNbr =comboxTime.getSelectedIndex();
	D.d(" comboxLineNbr= "+comboxLineNbr);
	StringBuffer buf = new StringBuffer();
	// Twenty passes give the type letters 'A' (65) through 'T' (65+19).
	for(int i=0;i<20;i++)
	{
		String ss [] ,s;
		char c =(char)(i+65);
		D.d(" getARndFmEachType() c= "+c);
		// The request asks for grades 1.00 to 16.00, type search from serial AA.<letter>en00001
		// with descendants, in database AA, the same form getByGameType builds.
		s = EC.getTextFromServer("GetRnds",
			"1.00,16.00,Type,AA."+c+"en00001,true,AA");

		ss = EC.getStringArrayFmRtnSeparatedString(s);
		int n =ss.length;
		int lineNbr = comboxLineNbr;
		// Index 7 is the last entry of the time combo ("0" to "7") and selects a random reply
		// line, 0 to n-1.
		if(comboxLineNbr==7)
		{
		lineNbr=(int)(Math.random()*n);
		D.d(" Random lineNbr ="+lineNbr+" n= "+n);
		}
		else
		{
			if(n<comboxLineNbr)
				lineNbr=1;
		}
		if(lineNbr==0)lineNbr=1;
			buf.append(ss[lineNbr]);
		buf.append('\n');

	}
	addItems(buf.toString());
}
/**
 * Moves the selection to the assembly panel, recalculates it, then asks the submit step to suggest
 * a description and file name, in that order so the suggestion sees the new rounds; it needs smp,
 * so it is wired only in the set maker.
 */
private void procToSubmit()
{
	D.d("procToSubmit()  ");
	moveSelRndsToAssmbPan();
	smp.sap.calcPanel.calc();
	smp.sms.suggestSetDescriptionAndFileName();
}
/**
 * Turns each selected display line into a Round looked up by serial number and hands the whole
 * array to the author tools editor; atb is set only by the AuthorToolsBase constructor.
 */
private void editSelRnd()
{
	D.d(" editSelRnd() ");
	String ss [] = EC.convertObjectArrayToStringArray(lstRnds.getSelectedValues());
	int n=ss.length;
	String rndSerNbr [] = new String[n];
	Round round[] = new Round[n];
	for(int i=0;i<n;i++)
		{
			D.d("ss[i] = "+ss[i]);
			// The serial number is column 1 of the display line (EC.fldlength, Type first).
			rndSerNbr[i]= EC.convertFmDisplayToCSV(ss[i],EC.fldlength).item[1];
			D.d("SerNbr=  "+rndSerNbr[i]);
			round[i] = EC.getRoundFmSerNbr(rndSerNbr[i]);
			D.d(" round[i]= "+round[i]);
		}
		atb.editRound(round);
}
/**
 * Panel inside the set maker: partOfSetMaker is set before the UI is built so the set-maker
 * buttons and letter combos are added.
 */
public DownloadRndPanel(SetMakerPanel smp)
{
super(smp);
this.smp=smp;
this.cp=smp.cp;
partOfSetMaker=true;
DownloadRndPanel();
}
/**
 * Author tools host: no superclass argument is passed, the UI is built directly, init(atb) loads
 * the trees, and a PostDown button is added for moving rounds into the author tool list.
 */
public DownloadRndPanel(AuthorToolsBase atb)
{
this.atb =atb;
this.cp=atb.cp;
// A failure while laying out is printed and ignored, so construction continues with whatever was
// built.
try	{jbInit();	 }catch (Exception e){e.printStackTrace();}
init(atb);
panButtons.add(butPostDown);
butPostDown.setToolTipText("Put the Selected Rounds into the Rounds List at bottom so that it can be posted up and edited.");
butPostDown.addActionListener(lSymAction);
helpTopic="Other/DownloadRoundPanelHelp.html";
resize();
}
/**
 * Shared layout step of the ControlPanel and SetMakerPanel constructors; exceptions from jbInit
 * are printed, not rethrown.
 */
public void DownloadRndPanel()
{
	try	{jbInit();	 }
	catch (Exception e){e.printStackTrace();}
	helpTopic="Other/DownloadRoundPanelHelp.html";
	resize();

}
/**
 * Lays out the list under its column header, a vertical split with the rounds above and the detail
 * tabs below, the time combo and the button row.
 */
private void jbInit() throws Exception{
D.d("DLR jbInit() ");

	spViewRound.setOpaque(true);
	spViewRound.getViewport().add(lstRnds);
	// The header is given the same field names, widths and alignments that the display lines are
	// padded to, so columns line up and sortTheList can work by column.
	headerPanel.init(slm,EC.fldName,EC.fldlength,EC.alignment);

	JPanel panBottomTop = new JPanel();

	panBottomTop.setBackground(Color.magenta);
	panBottomTop.setLayout(new BorderLayout());
	panBottomTop.add(headerPanel,"North");
	panBottomTop.add(spViewRound,"Center");
	panBottomMain.setLayout(new GridLayout(1,1));
	panBottomMain.setBackground(Color.red);
	panBottomMain.add(spltpanRndAndSetDisplay);
	spltpanRndAndSetDisplay.setOrientation(JSplitPane.VERTICAL_SPLIT);
	spltpanRndAndSetDisplay.setLastDividerLocation(400);
	spltpanRndAndSetDisplay.add(panBottomTop,"left");
	tpRndDetail.setBackground(Color.GREEN);
	spltpanRndAndSetDisplay.add(tpRndDetail,"right");
	panDetailRounds.setLayout(new BorderLayout());
	panDetailRounds.add(panButForDetailRounds,"North");
	panButForDetailRounds.setLayout(new FlowLayout(FlowLayout.LEFT));
	panDetailRounds.add(tabpanRndsAndSettings,"Center");

	spltpanRndAndSetDisplay.setBounds(new Rectangle(2, 216, 512, 255));
	// The chosen index is used as a game-time override in playSelectedRnd and as a line picker in
	// getARndFmEachType.
	comboxTime.setToolTipText("0 = Not Timed, 1 = fastest, 4 = Medium, 7 = Slowest");
	comboxTime.setPreferredSize(new Dimension(40, 20));
	panButtons.add(labTime);
	panButtons.add(comboxTime);
	String ss [] =
		{"0","1","2","3","4","5","6","7"};
	scbmTime.setItems(ss);
	comboxTime.setModel(scbmTime);
	comboxTime.setSelectedIndex(0);
       butAll[ 0] =butSelAll;
       butAll[ 1] =butDelSel;
       butAll[ 2] =butRemoveDups;
       butAll[ 3] =butPlaySelection;
       butAll[ 4] =butExmRnds;

       butAll[ 5] =butDelSelTab;
       butAll[ 6] =butDelAllTabs;
       butAll[ 7] =butGetARndFmEachType;

       // buttons from index 6 on are only shown when part of the set maker
        butAll[ 8] =butMoveRndsToToAsmbTab;
        butAll[ 9] =butMoveRndsSortedByTypeToAsmbTab;
        butAll[10] =butMoveRndsToTabSortTab;
       butAll[11]=butProcToSubmit;
       butAll[12]=butDeleteTab;
	// Slots 0 to 5 are the always-present buttons: select all, delete selection, remove
	// duplicates, play, examine and delete selected tab.
	for(int i =0;i<6;i++)
	{
		butAll[i].setBackground(Color.magenta);
		butAll[i].addActionListener(lSymAction);
		butAll[i].setMargin(in);
		panButtons.add(butAll[i]);
	}
	if(partOfSetMaker)
	{
		int i;
		for(i=6;i<13;i++)
		{
		 butAll[i].setBackground(Color.magenta);
		 butAll[i].addActionListener(lSymAction);
		 butAll[i].setMargin(in);
		 panButtons.add(butAll[i]);
		}
		panButtons.add(comboxForAssmbTabLtr);
		// Adding a component already in the container moves it, so this places the sort-tab button
		// between the two letter combos, after the assembly-tab letter combo.
		panButtons.add(butMoveRndsToTabSortTab);
		panButtons.add(comboxForSortTabLtr);
		}
		// Hidden until exmRnds first opens a detail tab.
		butDeleteTab.setVisible(false);
		// Both combos share one model, and a combo box model holds the selected item, so both
		// combos always show the same letter.
		comboxForAssmbTabLtr.setModel(scbmLtrsAtoZ);
		comboxForSortTabLtr.setModel(scbmLtrsAtoZ);
		comboxForSortTabLtr.setSelectedIndex(0);
		comboxForAssmbTabLtr.setSelectedIndex(0);
	butPlaySelection.setBackground(Color.green);
	// The advanced-button toggle and the assembly-tab moves are only offered inside the set maker.
	if(partOfSetMaker)
		butShowAdvBut.setVisible(true);
	else
	{
		butShowAdvBut.setVisible(false);
		butMoveRndsToToAsmbTab.setVisible(false);
		butMoveRndsSortedByTypeToAsmbTab.setVisible(false);
		butHelp.setBackground(Color.GREEN);
	}
	comboxForAssmbTabLtr.setToolTipText(
		 "If the Tab Numbered is not yet created, it will create it and insert "
		+"the selected Rnds.  If it is already created, it will add "
		+"the selected Rnds to the bottom.");
	comboxForSortTabLtr.setToolTipText(
		 "If the Tab Numbered is not yet created, it will create it and insert "
		+"the selected Rnds.  If it is already created, it will add "
		+"the selected Rnds to the bottom.");
	butMoveRndsToToAsmbTab.setToolTipText("Moves Rnds to Assemble Tab:");
	butProcToSubmit.setToolTipText("Take Selection to Submit Set and suggest description and file name.");
	butMoveRndsSortedByTypeToAsmbTab.setToolTipText("{Advanced]Moves Rnds to Assemble Tab sorted by Type to later be moved to Assemble Tab ");
	butMoveRndsToTabSortTab.setToolTipText("[Advanced Feature]Moves selected Rnds in Sort Tabs.");
	butExmRnds.setToolTipText("Lets you look at Rounds in Detail.  Helpful for GameI where you don't know the answer from the Rnd.");
	// When the host control panel has an author tool interface, a fresh button replaces the field;
	// the listener compares against the field, so this new instance is the one that responds.
	if(cp!=null)
		if(cp.aTInterface !=null)
		{
			butMoveSelToAT = new JButton("Move To AuthorTool List");
			panButtons.add(butMoveSelToAT);
			butMoveSelToAT.addActionListener(lSymAction);

		}
}
/**
 * Removes whichever detail tab is showing.
 */
private void deleteSelectedTab()
{
D.d("deleteSelectedTab()   ");
tpRndDetail.remove(tpRndDetail.getSelectedComponent());
}
/**
 * With author tools, appends the text of every selected round to the CSV work area; otherwise
 * opens a detail tab for the first selected round only.
 */
private void exmRnds()
{
	D.d("DRP exmRnds()  ");
    if(lstRnds.getSelectedIndex()==-1)
	{
	// atb and cp are not both needed: the author tools host reports through its own dialog, the
	// others through the control panel's.
	if (atb != null)
     	atb.dialog.setTextAndShow("Nothing was Selected.");
	else
	 cp.cyletixDialog.setTextAndShow("Nothing was Selected.");
       	return;
	}
	butDeleteTab.setVisible(true);
	CSVLine csvv [] = getSelRnds();
	D.d("csvv[0].toLine()   "+csvv[0].toLine());
	if(atb != null)
	{
		int n=csvv.length;
		StringBuffer buf =new StringBuffer(n*200);
	    // Column 1 of each selected line is its serial number, used to look the round up.
	    String [] ss =EC.getSingleStringFromCSVArray(csvv,1);
	    Round round;
  	    for(int i =0;i<n;i++)
  	    {
		    round= EC.getRoundFmSerNbr(ss[i]);
		    buf.append(round.toString());
		    buf.append('\n');
	    }
		atb.insertTextIntoCSVWkArea(buf.toString());
		return;
	}
	// getSelRnds keeps the selection order, so item 0 is the first selected line and item[1] its
	// serial number.
	String rndSerNbr = csvv[0].item[1];
	D.d(" rndSerNbr = "+rndSerNbr);
	RndDetailPanel rdp = new RndDetailPanel(rndSerNbr);
	tpRndDetail.add(rdp,rndSerNbr);
	tpRndDetail.setSelectedComponent(rdp);

}
/**
 * Builds a bar chart from the chart block of a server HTML reply and returns the last chart that
 * parsed, or null after showing a dialog when the block is absent or empty.
 */
public GraphPanel.BarChart getABarChart(String serNbr, String htmlString)
{   // htmlString carries the chart entries between |||ChartData||| and |||/ChartData|||,
	// separated by ^. Each entry has ~ separated fields:
	//   [1] categories separated by `
	//   [2] values separated by `
	//   [3] player averages separated by `
	D.d(" getBarCharts =   --  "+htmlString);
	int strt = htmlString.indexOf("|||ChartData|||");
	int end = htmlString.indexOf("|||/ChartData|||");
	GraphPanel.BarChart theBarChart = null;
	D.d("GraphPanel.getBarCharts  strt  = "+strt+" end  = "+end);
	// The opening tag is 15 characters long, so the body runs from strt+15 up to one character
	// before the closing tag; end-strt of at least 16 keeps that range from being negative.
	if(strt != -1 && (end-strt) >= 16)
	{
        String chartInput = htmlString.substring(strt+15,end-1);
        D.d("chartInput  = "+chartInput);
        StringTokenizer st = new StringTokenizer(chartInput,"^");
        int chartCount = st.countTokens();
        D.d("chartCount  = "+chartCount);
        GraphPanel.BarChart [] barChart = new GraphPanel.BarChart[chartCount];
        int maxPlayerScore=0;

        for(int i=0;i<chartCount;i++)
        {
        try{
              // Each ^ entry is split on ~ and fields 1, 2 and 3 are read; a short entry throws
              // ArrayIndexOutOfBoundsException, caught below so only that chart is skipped.
              CSVLine csv = new CSVLine(st.nextToken(),"~");
              D.d("csv  = "+csv.toLine());
              StringTokenizer stCategories = new StringTokenizer(csv.item[1],"`");
              StringTokenizer stValues = new StringTokenizer(csv.item[2],"`");
              StringTokenizer stPlayerAverages = new StringTokenizer(csv.item[3],"`");
                int groupCount = stCategories.countTokens();
                float theFloatValue;
                // The running maximum starts at 0 (maxPlayerScore) for every chart.
                int theIntValue,maxForThisChart = maxPlayerScore,colorValue = 0;

		for(int j=0;j<groupCount;j++)
         	{	try{
         		 String theNextToken = stPlayerAverages.nextToken();
 		 	 	       D.d("theNextToken  = "+theNextToken);
         		  // Player averages are truncated, so 37.9 becomes a bar of 37.
         		  theFloatValue = Float.parseFloat(theNextToken);
         		  theIntValue = (int)theFloatValue;
		 	 	if(maxForThisChart < theIntValue)
		 	 		  maxForThisChart = theIntValue;
	  			   // Colours cycle through EC.color indices 0 to 9: the index is used,
	  			   // incremented, and wrapped back to 0 once it passes 9.
	  			   barChart[i].addItem(stCategories.nextToken(),theIntValue, EC.color[colorValue++]);
  		 	 	if(colorValue > 9)
  		 	 				colorValue = 0;
           	        	}
		 	 	catch (NumberFormatException e)
		 	 	{
			 	 	D.d("Problem with BarChart Input NFE  = "+e+" "+chartInput);
		 	 	}
			}

			 	D.d("*******  = ");

			// roundup the max score to one of the following
			int [] range={10,20,30,40,50,60,80,100,160,200,300,400,500,800,1000,2000,4000,8000,10000};
		 	// Rounds the maximum up to the next step when it falls strictly between two steps: 37
		 	// becomes 40, 65 becomes 80, while exactly 40, anything at or below 10 and anything at
		 	// or above 10000 stay as they are.
		 	for(int k=0;k<range.length -1;k++)
		 		if(maxForThisChart > range[k] && maxForThisChart < range[k+1] )
		 		{
		 	 		maxForThisChart = range [k+1];
		 	 		break;
		 		}
		 	barChart[i].setMinAndMax(0,maxForThisChart);
		 	int div=11;
		 	if(maxForThisChart<12)div=maxForThisChart;
		 	String[] ss =  new String[div];
		 	int inc=maxForThisChart/(div-1);
		 	int z=0;
		 	for(int j=0;j<div;j++)
		 	{
			 	ss[j]= "--"+z;
			 	z+=inc;
		 	}
		 	D.d(" barChart.length = "+ barChart.length);
		 	barChart[i].resolveHorzBars();
		 	theBarChart = barChart[i];
	        }
	    catch (NoSuchElementException e)
	    {
		 	D.d("Problem with BarChart Input NSEE  = "+chartInput);
		}
    	catch (ArrayIndexOutOfBoundsException e)
	    {
			D.d("Problem with BarChart Missing Data  = "+e+" "+chartInput);
		}
      }
	strt = htmlString.indexOf("|||RoundSerNbrs|||");
	end = htmlString.indexOf("|||/RoundSerNbrs|||");

   return theBarChart;
	}
	else
		{
	    	cp.cyletixDialog.setTextAndShow("Sorry! The data from the Server is incomplete and bar charts can not be created.");
    return null;		}

}

/**
 * Tab set for one examined round: a Round Data tab with the round's raw line and a History tab
 * with its graph.
 */
class RndDetailPanel extends JTabbedPane
{
  /**
   * Labels for the round's fields by position; rndListing prints the first twenty of them.
   */
  String[] rndLineItems =
	{"0-Error Display","1-GameType-Serial#","2-Trademark",
	"3-Validation#","4-Grade","5-ACS Codes",
	"6-EdCodes","7-GeoCodes","8-TrivCodes",
	"9-Key Words","10-Resources","11-Royalty Codes",
	"12-XXX","13-YYY","14-Links",
	"15-Notes/Comments","16-Title","17-Question",
	"18-Reference","19-Game Parameters","20-Game Data",
	"21-Game Data","22-Game Data","23-Game Data",
	"24-Game Data","25-Game Data","26-Game Data",
	"27-Game Data","28-Game Data","29-Game Data"};
	String[] rawDataLines;
	String rndSerNbr;
	JScrollPane spViewSettings = new JScrollPane();
	JTextArea taSettings = new JTextArea(),taRawData = new JTextArea();
	JScrollPane spViewRawData = new JScrollPane();


	/**
	 * Looks the round up by serial number and builds both tabs while the control panel shows busy.
	 */
	public RndDetailPanel(String rndSerNbr)
	{
		D.d("SetDetailPanel Top rndSerNbr= "+rndSerNbr);
		this.rndSerNbr=rndSerNbr;
		cp.setBusy(true);
	    Round round = EC.getRoundFmSerNbr(rndSerNbr);
      	String theRawData =round.toLine();

        taRawData.setText(theRawData);
		D.d(" theRawData = "+theRawData);

		spViewRawData.getViewport().add(taRawData);

	    this.add(spViewRawData,"Round Data");
		gp=new GraphPanel(rndSerNbr);
		add(gp,"History");

		D.d("RndDetailPanel Bottom setSerNbr= "+rndSerNbr);
		cp.setBusy(false);
	}
	private void setUpThePanels()
	{
	D.d(" setUpThePanels() Top ");
	spViewSettings.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
	spViewRawData.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    spViewSettings.setOpaque(true);
    spViewRawData.setOpaque(true);
    spViewSettings.setPreferredSize(new Dimension(0,300));
    spViewRawData.setPreferredSize(new Dimension(0,300));
    lstRnds.setBackground(new Color(255,210,233));
	lstRnds.setFont(new Font("MonoSpaced", Font.PLAIN, EC.lstFntSize));
	spViewSettings.getViewport().add(taSettings);
	spViewRawData.getViewport().add(taRawData);
	D.d(" setUpThePanels() Bottom ");
	}
 	private GraphPanel createGraphPanel(Round round)
	{
	D.d(" createGraphPanel = "+round.sn);
	String rndSerNbr=round.sn;

	GraphPanel graphPanel = new GraphPanel(rndSerNbr,0,100);
	graphPanel.includesPlayerData=false;
	return graphPanel;
	}
 /**
  * Returns a text listing of a round: fields 0 to 19 as label, padding, " = " and value, then any
  * further fields as numbered game items.
  */
 public String rndListing(CSVLine csv)
 { D.d("displayRound() "+csv.toString());
    String spaces ="                                              ";
    int nbrOfItems,i,tab=20;
   	csv.removeNulls();
    nbrOfItems=csv.cnt;
   	// Keeps the serial number of the listed round in the panel's field.
   	rndSerNbr = csv.item[1];
    StringBuffer buf = new StringBuffer();
    int len,itemCnt;
    try{
       // Stops at twenty fields or at cnt, whichever comes first; an index past the item array is
       // caught and written into the text instead of thrown.
       for(i=0;i<20 &&i<=nbrOfItems;i++)
       {
		  String s =csv.item[i];
		  len=rndLineItems[i].length();
		  // Labels are padded to 20 characters: "4-Grade" (7) gets 13 spaces and
		  // "15-Notes/Comments" (17) gets 3.
		  if(len>tab)len=tab;
		  if(s==null)
		  {
			  buf.append(rndLineItems[i]);
			  buf.append(spaces.substring(0,tab-len)+" =");
			  buf.append('\n');
		  }
		  else
		  {
			  buf.append(rndLineItems[i]);
			   buf.append(spaces.substring(0,tab-len)+" = ");
			  buf.append(s);
			  buf.append("\n");
		  }
		}
	}
	catch (ArrayIndexOutOfBoundsException e)
	{
		buf.append("Problem with the Round Format.  "+e);
		buf.append('\n');

	}
       	itemCnt =1;
	 // Fields past 19 are labelled "Game item 1", "Game item 2" and so on, padded by 9 spaces (20
	 // minus 11).
	 for(i=20;i<csv.cnt;i++)
       {
		  buf.append("Game item "+(itemCnt++)+
			  spaces.substring(0,tab-11)+" = "+csv.item[i]+"\n");
	   }
       return buf.toString();
}
}


/**
 * Applies one action per letter; only 'A' does anything, selecting tree tab 5, the tab
 * downloadSelection reads by game type.
 */
public void runTest(String testLtrs)
{
char [] cc= testLtrs.toCharArray();
for(int i=0;i<cc.length;i++)
{
	switch (cc[i])
	{
	case 'A':
		tabPanTrees.setSelectedIndex(5);
		break;
	}
}


}


/**
 * Builds one scroll pane, tree, model and selection listener per category code and loads every
 * tree, using database "AA" for the two database files, then clears the author tool's busy flag
 * and opens tab 5.
 */
public void init(AuthorToolsBase atb)
{
    catCnt=categoryCode.length;
    spTree = new JScrollPane[catCnt];
    jTree = new JTree[catCnt];
    // One model slot more than there are trees; slots 0 to catCnt-1 are attached to trees.
    sTreeModelRnds= new EDGStringTreeModel[catCnt+1];
    tsl = new SymTreeSelection[catCnt];
    String fileName=null;
    for(int i=0;i<catCnt;i++)
    {
        spTree[i] = new JScrollPane();
        tabPanTrees.add(spTree[i]);
        jTree[i]=new JTree();

        tsl[i] =  new SymTreeSelection(i);
        jTree[i].addTreeSelectionListener(tsl[i]);
        spTree[i].getViewport().add(jTree[i]);
		jTree[i].setBounds(0, 0, 490, 92);

   		sTreeModelRnds[i] = new EDGStringTreeModel();
			sTreeModelRnds[i].setRootName(categoryCode[i]);
		jTree[i].setModel(sTreeModelRnds[i]);
		tabPanTrees.setTitleAt(i,categoryCode[i]);
		// All but the last four trees come from LDAP/<code>/treeR.txt; the last four are loaded
		// below from the rounds, by-author, by-date and resource-library files, so categoryCode
		// needs at least four entries.
		if(i < catCnt-4)
			sTreeModelRnds[i].setItems(getTreeFromFile ("LDAP/"+categoryCode [i]+"/treeR.txt"));
    }
    fileName = "Rounds/treeR.txt";
    sTreeModelRnds[catCnt-4].setItems(EC.getTxtFileFmDataBase("AA",fileName));
    fileName = "Rnds/ByAuthor/treeR.txt";
    sTreeModelRnds[catCnt-3].setItems(EC.getTextFile(fileName));
    fileName = "Rnds/ByDate/treeR.txt";
    sTreeModelRnds[catCnt-2].setItems(EC.getTextFile(fileName));
    fileName = "ResLibry/treeR.txt";

    sTreeModelRnds[catCnt-1].setItems(EC.getTxtFileFmDataBase("AA",fileName));
    hasBeenInited=true;
  atb.setBusy(false);
  runTest("A");
}
/**
 * Same tree construction as init(atb), but the database files are read from cp.dbName and the
 * control panel's busy flag is set around the load.
 */
public void init(ControlPanel cp)
{

    this.cp=cp;
    cp.setBusy(true);
    catCnt=categoryCode.length;
    spTree = new JScrollPane[catCnt];
    jTree = new JTree[catCnt];
    sTreeModelRnds= new EDGStringTreeModel[catCnt+1];
    tsl = new SymTreeSelection[catCnt];
    String fileName=null;
    for(int i=0;i<catCnt;i++)
    {
        spTree[i] = new JScrollPane();
        tabPanTrees.add(spTree[i]);
        jTree[i]=new JTree();

        tsl[i] =  new SymTreeSelection(i);
        jTree[i].addTreeSelectionListener(tsl[i]);
        spTree[i].getViewport().add(jTree[i]);
		jTree[i].setBounds(0, 0, 490, 92);

   		sTreeModelRnds[i] = new EDGStringTreeModel();
			sTreeModelRnds[i].setRootName(categoryCode[i]);
		jTree[i].setModel(sTreeModelRnds[i]);
		tabPanTrees.setTitleAt(i,categoryCode[i]);
		if(i < catCnt-4)
			sTreeModelRnds[i].setItems(getTreeFromFile ("LDAP/"+categoryCode [i]+"/treeR.txt"));
    }
    fileName = "Rounds/treeR.txt";
    sTreeModelRnds[catCnt-4].setItems(EC.getTxtFileFmDataBase(cp.dbName,fileName));
    fileName = "Rnds/ByAuthor/treeR.txt";
    sTreeModelRnds[catCnt-3].setItems(EC.getTextFile(fileName));
    fileName = "Rnds/ByDate/treeR.txt";
    sTreeModelRnds[catCnt-2].setItems(EC.getTextFile(fileName));
    fileName = "ResLibry/treeR.txt";
    sTreeModelRnds[catCnt-1].setItems(EC.getTxtFileFmDataBase(cp.dbName,fileName));
    hasBeenInited=true;

  cp.setBusy(false);
  runTest("A");
}
/**
 * Reloads a single tree from the same source init used; the last four sources are split on
 * newlines before being set, and the database ones use cp.dbName, so cp must be set.
 */
void updateTree(int nbr)
{
	if(nbr< catCnt -4)
		sTreeModelRnds[nbr].setItems(getTreeFromFile("LDAP/"+categoryCode[nbr]+"/treeR.txt"));
	String fileName=null;
	if(nbr==catCnt-4)
	{
		fileName = "Rounds/treeR.txt";
		sTreeModelRnds[catCnt-4].setItems(EC.getStringArrayFmString(EC.getTxtFileFmDataBase(cp.dbName,fileName),"\n"));
	}
	else if(nbr==catCnt-3)
	{
		fileName = "Rnds/ByAuthor/treeR.txt";
		sTreeModelRnds[catCnt-3].setItems(EC.getStringArrayFmString(EC.getTextFile(fileName),"\n"));
	}
	else if(nbr==catCnt-2)
	{
		fileName = "Rnds/ByDate/treeR.txt";
		sTreeModelRnds[catCnt-2].setItems(EC.getStringArrayFmString(EC.getTextFile(fileName),"\n"));
	}
	else if(nbr==catCnt-1)
	{
		fileName = "ResLibry/treeR.txt";
		sTreeModelRnds[catCnt-1].setItems(EC.getStringArrayFmString(EC.getTxtFileFmDataBase(cp.dbName,fileName),"\n"));
	}
}
/**
 * In the set maker the selection is inserted at position 0 of the assembly panel's list and that
 * many lines are played there; otherwise the inherited player is used.
 */
private void moveRndsAndPlay()
{
	String [] ss = EC.convertObjectArrayToStringArray(lstRnds.getSelectedValues());
	if(smp!=null)
	{
		smp.sap.rdp.insertLines(ss,0);//put something into the set Assembly panel
		smp.goToPanel(smp.sap);
		smp.sap.rdp.playSelectedLns(ss.length);
	}
	else
		playSelectedLns();
}
private void togglePlayOnSelection()
{
	// addItems reads this flag: when set in the set maker, new downloads go straight to the
	// assembly panel and play instead of into the list.
	playOnSelection = ! playOnSelection;
}
/**
 * Plays the first-selected round's whole selection as a set, after checking that a line is
 * selected and the player exists.
 */
public void playSelectedRnd()
{
D.d("DRP.  playSelectedRnd()");
	String s = getSelelectedRnd();
	StringBuffer prob= new StringBuffer();
	// With a non-empty list and no selection, getSelelectedRnd has already shown its own message
	// before this one.
	if(s==null)prob.append("No Rounds are selected.\n");
	if(prob.length()>0)
	{
		cp.cyletixDialog.setTextAndShow(prob.toString());
		return;
	}
	String ss[]=getSelelectedRnds();
	CSVLine [] csvLines = EC.getCSVLinesFmDisplayLines(ss,EC.fldlength);
	// Index 0 means untimed; any other index is passed as the time override, e.g. index 4 sets
	// overRideGameTime to 4.
	int timed=comboxTime.getSelectedIndex();
	if(cp.gp==null)
	{
		cp.cyletixDialog.setTextAndShow("Make sure you are registered");
		return;
	}
	if(timed  >0)
		cp.gp.overRideGameTime=timed;
	else
		cp.gp.overRideGameTime=0;
	// a set in play is logged and its scores cleared, as DownloadPanel.playSelectedLns does
	cp.gp.logAndResetSetInPlay();
	// Order matters: the current set is logged and reset, scores are cleared, then the new set is
	// loaded and started.
	cp.sc.clearOutScores();
	cp.gp.loadSetFromListOfRnds(csvLines);
	cp.gp.startSet();
}
/**
 * Returns null on an empty list or an empty selection, otherwise the lowest selected line.
 */
private String getSelelectedRnd()
{
	if(slm.getItems().length==0)return null;
	Object obj = lstRnds.getSelectedValue();
	if(obj == null)
	{
		cp.cyletixDialog.setTextAndShow("You did not select a Round to be played.");
		return null;
	}
	return (String)obj;
}
/**
 * Null on an empty list, otherwise the selected lines in order, possibly none.
 */
public String[] getSelelectedRnds()
{
	if(slm.getItems().length==0)return null;
	Object [] obj = lstRnds.getSelectedValues();
	int n=obj.length;
	String rnds[] = new String[n];
	for(int i=0;i<n;i++)
		rnds[i]=(String)obj[i];
	return rnds ;
}
/**
 * Null on an empty list; otherwise one CSVLine per selected line, reformatted from the display
 * line by EC.reformatRndToCSV, in selection order.
 */
public CSVLine[] getSelRnds()
{
	if(slm.getItems().length==0)return null;
	Object [] obj = lstRnds.getSelectedValues();
	CSVLine csv[] = new CSVLine[obj.length];
	for(int i=0; i<obj.length;i++)
	{
		D.d("PP getSelRnds(   "+(String)obj[i]);
		csv[i]=new CSVLine(EC.reformatRndToCSV(0,(String)obj[i]));
		D.d("PP getSelRnds(   "+csv[i].toLine());
	}
	return csv;
}
public void deleteSelectedRounds()
{
	int [] ii = lstRnds.getSelectedIndices();
	// Removes from the highest index down so earlier removals do not shift the indices still to be
	// removed; selecting 2 and 5 removes 5 first, then 2.
	for(int i=ii.length-1;i>-1;i--)
		slm.removeElementAt(ii[i]);
}
/**
 * Checks each typed serial number and fetches the rounds only when every line passes; otherwise
 * all problems are shown and nothing is fetched.
 */
public void getBySerNbr() // when a list of serial numbers is entered
{
	StringTokenizer st = new StringTokenizer(taLstSerNbr.getText(),"\n");
	StringBuffer buf = new StringBuffer();
	StringBuffer prob = new StringBuffer();
	char [] cc;
	while(st.hasMoreTokens())
	{
		String sn = st.nextToken();
		// A serial number has exactly 11 characters; any other length, shorter ones included, gets
		// the "Too long" note.
		if(sn.length() != 11)
		{
			prob.append(sn+" *Too long\n");
			continue;
		}
		if(sn.indexOf(".") != 2)
		{
			prob.append(sn+" *Period Missing or in wrong palce\n");
			continue;
		}
		cc=sn.toCharArray();
		// The first two characters must be non-digits and characters 6 to 10 digits; "AA.Aen00001"
		// passes. One note is added per offending character.
		for(int i=0;i<2; i++)
		  if(Character.isDigit(cc[i]))
			prob.append(sn+" *Improper Format Letters\n");
		for(int i=6;i<cc.length; i++)
		   if(!Character.isDigit(cc[i]))
			 prob.append(sn+" *Improper Format Numbers\n");
		buf.append(sn);
		buf.append("\n");
	}
	if(prob.length()>0)
		cp.cyletixDialog.setTextAndShow(prob.toString());
	else
		procSerNbrs(buf.toString());
}
/**
 * Sends all serial numbers in one GetRounds request and appends each good reply line, prefixed by
 * a requested serial number, to the list.
 */
public void procSerNbrs(String serNbrs)
{

	StringBuffer buf = new StringBuffer();
	StringBuffer probBuf = new StringBuffer();
	StringTokenizer st= new StringTokenizer(serNbrs,"\n");
	String db[] = new String[st.countTokens()];
	String rndS;
	int i=0;
	while(st.hasMoreTokens())
	{
		db[i++]=st.nextToken();
	}
	// The trailing newline becomes a trailing comma: "AA.Aen00001\nAA.Ben00002\n" is sent as
	// "AA.Aen00001,AA.Ben00002,".
	String rounds=
		EC.getTextFromServer("GetRounds",serNbrs.replace('\n',','));
	st=new StringTokenizer(rounds,"\n");
	i=0;
	while(st.hasMoreTokens())
	{
		rndS = st.nextToken();
		// Blank or one-character lines and lines starting with '*' are collected and shown after
		// the good lines are added.
		if(rndS.length()<=1 || rndS.charAt(0) == '*' )
			probBuf.append(rndS+"\n");
		else
		{
			Round round = new Round(rndS);
			String rnd = round.getRnd();
			// The i-th good reply line is paired with the i-th requested serial number.
			buf.append(db[i++]);
			buf.append(rnd);
			buf.append("\n");
		}
	}
	addItems(buf.toString());
	if(probBuf.length()>0)
		cp.cyletixDialog.setTextAndShow(probBuf.toString());
}
/**
 * Reads the selected author tree path and fetches that author's rounds, with or without the
 * sub-tree.
 */
private String getByAuthor(int n,boolean andDecendents)
{
	// builds Last.First.code from the author node, then appends the rest of the path
	int cnt,leftBracket;
	Object [] path;
	String authorName,firstName,lastName,iCode;
	TreePath tp=null;
	tp = jTree[n].getSelectionPath();
	if(tp != null)
	{
		StringBuffer buf = new StringBuffer();
		cnt =  tp.getPathCount();
		path=tp.getPath();
		authorName=path[1].toString();

		// An author node of the form "First Last -AB1" gives iCode "AB1", firstName "First", and
		// lastName "Last" (the character before '-' is dropped), so the key starts
		// "Last.First.AB1".
		leftBracket =  authorName.indexOf("-");
		iCode=authorName.substring(leftBracket+1);
		int spaceChar =  authorName.indexOf(" ");
		firstName=authorName.substring(0,spaceChar);

		lastName =authorName.substring(spaceChar+1, leftBracket-1);
		buf.append(lastName);
		buf.append(".");
		buf.append(firstName);
		buf.append(".");
		buf.append(iCode);
       for(int i=2;i<cnt ;i++)
			{
				String next=path[i].toString();

				// A trailing '*' on a node is dropped: "First Last -AB1" > "Topic*" gives
				// "Last.First.AB1/Topic".
				if(next.endsWith("*"))
				{
					next=next.substring(0,next.length()-1);
				}
				buf.append("/");
				buf.append(next);
			}
		return getRnds("Author",buf.toString(),andDecendents,"");
	}
	return "*Could Not Get ByAuthor.";

}
/**
 * Uses the node two levels below the root, with spaces turned into underscores, as the keyword;
 * the selection must be at least that deep.
 */
private String getByKeyWord(int n)
{
	TreePath tp=null;
	tp = jTree[n].getSelectionPath();
	if(tp != null)
	{
		Object [] path=tp.getPath();
		return getRnds("KeyWord",path[2].toString().replace(' ','_'),false,"");
	}
	return "*Could Not Get ByKeyWord.";
}
/**
 * Sends one GetRnds request for the grade range in the combos and text fields and returns the
 * round lines, storing the reply's first line in stats.
 */
private String getRnds(String type, String filePath,boolean andDecendents,String dataBase)
{
D.d("DLRP.getRnds  type= "+type+"  filePath=  "+filePath
	+" andDecendents= "+andDecendents+" dataBase= "+dataBase);
// removeCnt, from the superclass, cleans the path before it is sent.
filePath=removeCnt(filePath);

	StringBuffer buf =new StringBuffer();
	// loGd,hiGd,type,filePath,andDecendents,dataBase
	buf.append(EC.zeroLeftFill(((String)(scbmLoGrade.getSelectedItem()))+
		"."+tfLoGd.getText(),2));
	buf.append(",");
	buf.append(EC.zeroLeftFill(((String)(scbmHiGrade.getSelectedItem()))+
		"."+tfHiGd.getText(),2));
	buf.append(","+type);
	buf.append(","+filePath);
	buf.append(","+andDecendents);
	buf.append(","+dataBase);
	D.d(" getRnds buf.toString()  "+buf.toString());
	String result = EC.getTextFromServer("GetRnds",buf.toString());

	if(result != null)
	{
		// Replies under 30 characters count as no rounds; "*No Rounds Found." is itself under 30,
		// so addItems turns it into its "No Rounds were found" dialog, as it does for "" and the
		// "*Could Not Get" strings.
		if(result.length()<30)
			return "*No Rounds Found.";
		else
		{   // first line after "Result=" holds the stats, the rest the rounds
			// "Result=" is 7 characters, so the text after it is kept; a reply with no newline
			// after that yields "".
			result=result.substring(result.indexOf("Result=")+7);
			int pos=result.indexOf("\n");
			if(pos > -1)
			{
				stats=result.substring(0,pos);
				return result.substring(pos+1);
			}
		}
	}
	else
	{
		cp.cyletixDialog.setTextAndShow("Unable to get requested Rounds.");
	}
	return "";
}
/**
 * Refuses a low grade above the high grade, then fetches by the selected tree tab and appends the
 * result through addItems.
 */
public void downloadSelection(boolean andDecendents)
{
	D.d("DRP.downloadSelection()   "+tabPanTrees.getSelectedIndex()+"  "+andDecendents);
	int tabNbr=0,loGd,hiGd;
	loGd=Integer.parseInt((String)scbmLoGrade.getSelectedItem());
	hiGd=Integer.parseInt((String)scbmHiGrade.getSelectedItem());
	if(loGd > hiGd)
	{
		cp.cyletixDialog.setTextAndShow(
		"You have selected a negative Grade Level Range. Grade "+
			loGd+" is higher than Grade "+ hiGd+".");
		return;
	}
	tabNbr=tabPanTrees.getSelectedIndex();

	// Tabs 4 to 8 have their own path builders (keyword, game type, author, date, resource); any
	// other tab uses the LDAP category path.
	switch(tabNbr)
	{
		case 4: // KeyWord
			addItems(getByKeyWord(4));
			break;
		case 5:
			addItems(getByGameType(5,andDecendents));
			break;
		case 6:
			addItems(getByAuthor(6,andDecendents));
			break;
		case 7:
			addItems(getByDate(7,andDecendents));
			break;
		case 8:
			addItems(getByResource(8,andDecendents));
			break;
		default:
      		TreePath tp=null;
			int cnt;
			Object [] path;
			tp = jTree[tabNbr].getSelectionPath();
			cnt =  tp.getPathCount();
			path=tp.getPath();
			// The category path is the tab's code followed by the first two characters of each
			// node: code "XX" with "01 Physics" > "03 Motion" gives "XX/01/03".
			StringBuffer buf  = new StringBuffer(categoryCode[tabNbr]);
			try{
				for(int i=1;i<cnt ;i++)
				{
					buf.append("/");
					buf.append(path[i].toString().substring(0,2));
				}
			}
			catch  (ArrayIndexOutOfBoundsException e)
			{D.d("****ArrayIndexOutOfBoundsException = "+e+"\n"+buf.toString()+" ****ArrayIndexOutOfBoundsException ");
			}
			addItems(getRnds("LDAP",buf.toString(),andDecendents,""));

	}

}

/**
 * Joins every node below the root, each after a "/" and with a trailing '*' removed, so "Y1" >
 * "M2*" gives "/Y1/M2".
 */
private String getByDate(int n,boolean andDecendents)
{
	TreePath tp=null;

	StringBuffer buf=new StringBuffer();
	tp = jTree[n].getSelectionPath();
	if(tp != null)
	{
		int cnt = tp.getPathCount();
		Object [] path=tp.getPath();
		for(int i=1;i<cnt ;i++)
			{   String next=path[i].toString();

				if(next.endsWith("*"))
				{
					next=next.substring(0,next.length()-1);
				}
				buf.append("/");
				buf.append(next);
			}
		return getRnds("Date",buf.toString(),andDecendents,"");
	}
	return"*Could Not Get ByDate.";
}
/**
 * Accepts only a selected leaf ending in "]": inner nodes contribute their first two characters
 * and a "/", the leaf its whole text, so "07 Books" > "Title [x]" gives "07/Title [x]", searched
 * in database AA.
 */
private String getByResource(int n,boolean andDecendents)
{
	String s;
	StringBuffer buf=new StringBuffer();
	TreePath tp = jTree[n].getSelectionPath();
	if(tp == null)
		return"*Could Not Get ByResource.";
	int cnt=tp.getPathCount();
	Object [] path=tp.getPath();

	if(path[cnt-1].toString().endsWith("]"))
	{
		for(int i=1;i<cnt -1 ;i++)
		{
			s=path[i].toString().substring(0,2);
			buf.append(s);

			buf.append("/");
		}
		String theLastNode =path[cnt-1].toString();

		buf.append(theLastNode);
		return getRnds("Resource",buf.toString(),andDecendents,"AA");
	}
	return"*Could Not Get ByResource.";
}
/**
 * A type node directly under the root asks for all rounds of that type; a deeper node asks from a
 * starting serial number built from the type letter and the range's first number.
 */
private String getByGameType(int n,boolean andDecendents)
{
	D.d(" getByGameType()  ");
	TreePath tp=null;
	int cnt;
	StringBuffer buf=new StringBuffer();
	tp = jTree[n].getSelectionPath();
	D.d("  tp= "+tp);
	if(tp != null)
	{
		cnt =  tp.getPathCount();
		D.d(" getByGameType cnt= "+cnt);
		Object [] path=tp.getPath();
		boolean prob=false;
		if(cnt==2)
		{
			// TreePath.toString gives "[root, child]", so index 7 is the child's first letter only
			// when the root's name has four characters.
			char theLtrType = tp.toString().charAt(7);
			return getRnds(
				"Type","AA."+theLtrType+"en00001",true,"AA");
		}
		else if(cnt>2)
		{
			char ltr =path[1].toString().charAt(0);
      		String strtToEnd=path[2].toString();
      		int firstNbr=strtToEnd.indexOf('-');
      		// The text between index 1 and the first '-' is the starting number, e.g. "[12-20]"
      		// gives "12", zero-filled by EC.zeroLeftFill to width 5 after the letter and "en".
      		String theFirstNbr = strtToEnd.substring(1,strtToEnd.indexOf('-'));
      		String theSN = dataBase +"."+ltr+"en"+
      			EC.zeroLeftFill(theFirstNbr,5);
			return getRnds("Type",theSN,andDecendents,"AA");
	    }
	}
	return"*Could Not Get ByType.";
}
/**
 * Adds downloaded lines unless the text is under 30 characters, in which case a single "nothing
 * found" dialog is shown.
 */
private void addItems (String theList)
{
	D.d("DRP.addItems   \n"+theList);
	if(theList.length()<30)
		cp.cyletixDialog.setTextAndShow( "No Rounds were found that match your citeria.");
	else
	{
	   	int strtPt,i;
	   	strtPt = slm.size();
	   	// Server lines are turned into display lines so they match the header's column widths.
	   	String [] lines = EC.setRndDisplay(EC.getStringArrayFmString(theList,"\n"));
		if(smp!=null && playOnSelection)
		{
			smp.sap.rdp.insertLines(lines,1);
			smp.goToPanel(smp.sap);
			smp.sap.rdp.playSelectedLns(lines.length);
		}
		else
		{
			for(i=0;i<lines.length;i++)
				slm.addElement(lines[i]);
			// Selects exactly the lines just added: with 3 lines already listed and 2 new, indices
			// 3 and 4 are selected.
			int [] lineNbrs = new int[lines.length];
			for(i=0;i<lines.length;i++)
					lineNbrs[i]=i+strtPt;
			lstRnds.setSelectedIndices(lineNbrs);
		}
	}
}
/**
 * Sends each list line whose serial number matches to the assembly panel's existing tab -1,
 * selecting each in turn, and reports whether any matched; it needs smp.
 */
public boolean moveSelRndToModifyPanel(String serNbr)
{
D.d("DLRP moveSelRndToModifyPanel()  "+serNbr);
	Object [] obj =slm.getItems();
	String [] ss =EC.getStringArrayFmObjArray(obj);
	boolean foundAndMovedIt=false;
	// Every line whose serial number matches is moved, not just the first one.
	for(int i=0;i<ss.length;i++)
	 	if(serNbr.equalsIgnoreCase(EC.convertFmDisplayToCSV(ss[i],EC.fldlength).item[1]))
		{
			 		lstRnds.setSelectedIndex(i);
			String sss[]= new String [1];
			sss[0]= ss[i];
			smp.sap.smp.sap.insertRndsIntoExistingTab(sss,-1);
			foundAndMovedIt=true;
		}
	return foundAndMovedIt;
}

/**
 * Fetches the lowest selected round raw from the server by serial number and hands it to the
 * control panel's author tool interface.
 */
private void insertRoundIntoATList()
{
	if(lstRnds.getSelectedIndex()==-1)
	{
		cp.cyletixDialog.setTextAndShow("You need to select at least one line first.");
		return;
	}
	String serNbr = EC.convertFmDisplayToCSV((String)lstRnds.getSelectedValue(),EC.fldlength).item[1];
	String aRound = EC.getTextFromServer("GetRounds",serNbr);
	cp.aTInterface.insertRound(aRound);
}
/**
 * Keeps the first line for each serial number and drops later ones, keeping order: serial numbers
 * A, B, A, C leave A, B, C.
 */
private void removeDuplicateSNs()
{
	String [] ss =slm.getItems();
	int cnt=ss.length,n=0;
	StringBuffer buf = new StringBuffer();
	String [] temp = new String [cnt];
	Hashtable ht = new Hashtable();
	for(int i=0;i<cnt;i++)
	{
		// Duplicates are matched on the serial number, column 1 of the display line.
		String key=EC.convertFmDisplayToCSV(ss[i],EC.fldlength).item[1];
		if(ht.containsKey(key))
		{
			buf.append(key);
			buf.append("\n");
		}
		else
		{
			ht.put(key,ss[i]);
			temp[n++]=ss[i];
		}
	}
	String [] output = new String[n];
	System.arraycopy(temp,0,output,0,n);
	slm.setItems(output);
	lstRnds.repaint();
	// The inherited needsDeDuping flag is cleared once the list holds no repeated serial number.
	needsDeDuping=false;
}
/**
 * Brings the set maker's assembly panel to the front.
 */
private void goToAsmbRnds()
{
	smp.tabpanMain.setSelectedComponent(smp.sap);
}
public void upDateLtrComBoBx(int tabNbr)
{
}
private void postSelToRndSrtPanXXX()
{
	StringBuffer buf = new StringBuffer(2000);
	int [] ii = lstRnds.getSelectedIndices();
	for(int i=0;i<ii.length;i++)
	{
		 buf.append(slm.elementAt(ii[i]));
		 buf.append('\n');
	}
	int targetTabNbr = comboxForAssmbTabLtr.getSelectedIndex();
 }
 /**
  * For the author tools host: adds the text of each selected round, looked up by serial number, to
  * the author tool's round list; atb is used for the empty-selection message, so it must be set.
  */
 private void postDown()
 {
if(lstRnds.getSelectedIndex()==-1)
	{
		atb.dialog.setTextAndShow("Nothing was Selected.");
		return;
	}
	CSVLine csvv [] = getSelRnds();
	if(atb != null)
	{
		int n=csvv.length;
		String [] ss =EC.getSingleStringFromCSVArray(csvv,1);
		Round round;
		for(int i =0;i<n;i++)
  	   	{
			round= EC.getRoundFmSerNbr(ss[i]);
		    atb.addRoundToList(round.toString());
		}
		return;
	}
}

/**
 * Moves the selection to the sort or assembly panel: a target letter at or past the tab count
 * makes a new tab, otherwise the lines go into that tab. With 3 tabs, index 3 or more makes a new
 * tab and index 1 fills tab 1.
 */
private void moveSelectedRnds(boolean toSortPan)
{

	int targTabNbr=0,nbrOfTabs=0;
	if(toSortPan)
	{
		targTabNbr=comboxForSortTabLtr.getSelectedIndex();
		nbrOfTabs = smp.rsp.getNbrOfTabs() ;
	}
	else
	{
		targTabNbr=comboxForAssmbTabLtr.getSelectedIndex();
		nbrOfTabs = smp.sap.getNbrOfTabs() ;
	}
	Object [] obj = lstRnds.getSelectedValues();
	String ss [] = new String[obj.length];
	CSVLine csv ;
	for(int i = 0; i < obj.length; i ++)
	{
		// Lines are re-cut from round widths to set widths, with "1" inserted as field 1 before
		// formatting.
		csv = EC.convertFmDisplayToCSV((String)obj[i],EC.rndFldlength);
		csv.addFld("1",1);
		ss[i] = EC.convertFmCSVToDisplayLine(csv,0,EC.createSetFldlength,EC.createSetAlignment);
	}
	if(targTabNbr == nbrOfTabs)
	{
		if(toSortPan)
			smp.rsp.addTabPanelAndPopulateIt(ss);
		else
			smp.sap.smp.sap.addTabPanelAndPopulateIt(ss);

	}
	else if (targTabNbr>nbrOfTabs)
	{
		targTabNbr=nbrOfTabs;
		if(toSortPan)
			smp.rsp.addTabPanelAndPopulateIt(ss);
		else
			smp.sap.smp.sap.addTabPanelAndPopulateIt(ss);

	}
	else if (targTabNbr <=nbrOfTabs)
	{
		if(toSortPan)
			smp.rsp.insertRndsIntoExistingTab(ss,targTabNbr);
		else
			smp.sap.smp.sap.insertRndsIntoExistingTab(ss,targTabNbr);
	}
}
public void moveRndsToAssmbPan(String [] theRnds,int tabNbr )
{
	if(tabNbr==-1)
		tabNbr=smp.sap.tpMain.getSelectedIndex();

}
/**
 * Parses each line only to log it and returns the same array it was given.
 */
private String [] convertRndsToSetFormat(String [] rnds)
{
	D.d(" convertRndsToSetFormat  ");
	CSVLine csv;
	for(int i = 0; i < rnds.length; i ++)
	{
		D.d(" Before  "+rnds[i]);
		csv = EC.convertFmDisplayToCSV(rnds[i], EC.rndFldlength);
		D.d("  csv= "+csv.getLine());
		D.d(" After  "+rnds[i]);
	}
	return rnds;
}
/**
 * Sends the selection to the assembly panel tab picked by the letter combo, making a new tab when
 * the index is at or past the tab count.
 */
private void moveSelRndsToAssmbPan()
{
	D.d(" moveSelRndsToAssmbPan()  ");
	String [] rnds = EC.convertObjectArrayToStringArray(lstRnds.getSelectedValues());
	// A new tab is filled from ';' play lines (as Set.getPlayLns gives them), not display lines.
	String [] playLns = new String[rnds.length];
	for(int i=0;i<rnds.length;i++) playLns[i] = EC.reformatRndToCSV(0,rnds[i],';').toLine();
	int targTabNbr;
	targTabNbr=comboxForAssmbTabLtr.getSelectedIndex();
	int nbrOfTabs = smp.sap.getNbrOfTabs() ;
	if(targTabNbr == nbrOfTabs)
		smp.sap.addTabPanelAndPopulateIt(playLns);
	else if (targTabNbr>nbrOfTabs)
	{
		targTabNbr=nbrOfTabs;
		smp.sap.addTabPanelAndPopulateIt(playLns);
	}
	else if (targTabNbr <=nbrOfTabs)
	{
		// An existing tab takes the display lines as they are, while a new tab above gets the ';'
		// play lines.
		smp.sap.insertRndsIntoExistingTab(rnds,targTabNbr);
	}
}
/**
 * For each requested serial number returns the index of the last list line with that serial
 * number, or 0 when none matches.
 */
private int [] getPointerToRndsBySerNbr(String [] serNbrofRndsToGet)
{
	int n=serNbrofRndsToGet.length;
	int [] pointersToRnds=new int[n];
	String [] listOfSerNbrsInLst=EC.getSerNbrFmFormatedRnds(slm.getItems());
	int nn=listOfSerNbrsInLst.length;
	for(int i=0;i<n;i++)
		for(int j=0;j<nn;j++)
			if(Objects.equals(serNbrofRndsToGet[i],listOfSerNbrsInLst[j]))
				pointersToRnds[i]=j;

	return pointersToRnds;

}
/**
 * Selects the first line whose serial number matches, alone, and moves it to the assembly panel;
 * false when none matches.
 */
public boolean moveRndToAssmbPanBySerNbr(String serNbr)
{
	String ss[] = slm.getItems();
	int n=ss.length;
	for(int i = 0; i<n; i++ )
	{
		if(serNbr.equalsIgnoreCase(EC.convertFmDisplayToCSV(ss[i],EC.fldlength).item[1]))
		{
			lstRnds.setSelectedIndex(i);
			moveSelRndsToAssmbPan();
			return true;
		}
	}
	return false;
}
/**
 * Sorts the whole list by serial number, then makes one new sort-panel tab for each run of rounds
 * that share a type letter.
 */
private void moveRndsSortedByTypeToAsmbTab()
{
	D.d(" moveRndsSortedByTypeToAsmbTab()  ");
	D.d("DLRP  moveSelRndsToSortPan()  ");
	int targTabNbr = comboxForSortTabLtr.getSelectedIndex();
	int nbrOfTabs = smp.rsp.getNbrOfTabs() ;
	headerPanel.sortTheList(1);
	// Selecting everything after sorting makes the selection follow the sorted list order, so
	// positions in rnds match list indices.
	selectAllRounds();

	String [] rnds = EC.convertObjectArrayToStringArray(lstRnds.getSelectedValues());
			rnds = EC.getSerNbrFmFormatedRnds(convertRndsToSetFormat(rnds));
	CSVLine csv;
	int i,bufNbr=0;
	// one buffer of list indices per run of rounds with the same type letter
	StringBuffer[] buff= new StringBuffer[26];
	for(i=0;i<26;i++)
		buff[i]=new StringBuffer();
	char c,type;
	// Each buffer is a comma list of list indices; types A, A, B give "0,1" and "2", so two tabs.
	buff[bufNbr].append("0");
	int n=rnds.length;
	// rnds[0] throws when nothing is in the list. rnds now holds the serial numbers and runs are
	// split on their character at index 3, the type letter, so the list must already be sorted by
	// serial number (sortTheList(1)) or one type would be split over several tabs.
	type=rnds[0].charAt(3);
	for(i=1;i<n;i++)
	{
		c=rnds[i].charAt(3);
		if(c==type)
			buff[bufNbr].append(","+i);
		else
		{
			bufNbr++;
			buff[bufNbr].append(i);
			type=c;
		}
	}
	for(i=0;i<=bufNbr;i++)
	{
		csv = new CSVLine(buff[i].toString());
		n = csv.cnt;

		int [] nn = new int[n];
		for (int j=0;j<n;j++)
			nn[j]=Integer.parseInt(csv.item[j]);
		// Each run is re-selected by its indices and read back as display lines, so the list is
		// left with the last run selected.
		lstRnds.setSelectedIndices(nn);
		rnds = EC.convertObjectArrayToStringArray(lstRnds.getSelectedValues());
		smp.rsp.addTabPanelAndPopulateIt(rnds);
	}

	}
/**
 * Moves the selection into the sort panel tab chosen by the letter combo, then deletes those lines
 * from this list.
 */
private void moveSelRndsToSortPan()
{
	String [] rnds = EC.convertObjectArrayToStringArray(lstRnds.getSelectedValues());
	rnds = convertRndsToSetFormat(rnds);
	int targTabNbr = comboxForSortTabLtr.getSelectedIndex();
	int nbrOfTabs = smp.rsp.getNbrOfTabs() ;
	if(targTabNbr == nbrOfTabs)
	{
		smp.rsp.addTabPanelAndPopulateIt(rnds);
	}
	else if (targTabNbr>nbrOfTabs)
	{
	    targTabNbr=nbrOfTabs;
		smp.rsp.addTabPanelAndPopulateIt(rnds);
	}
	else if (targTabNbr <=nbrOfTabs)
	{
		smp.rsp.insertRndsIntoExistingTab(rnds,targTabNbr);
	}
	// The selection is still the moved lines here, so exactly those are removed.
	deleteSelectedRounds();
}


/**
 * Closes every detail tab.
 */
private void delAllTabs()
{
tpRndDetail.removeAll();
}
private void delSelTab()
{
	int n = tpRndDetail.getSelectedIndex();
	tpRndDetail.removeTabAt(n);

}
/**
 * Routes each button to its action; chains with no matching button do nothing.
 */
class SymAction implements ActionListener
{
	public void actionPerformed(ActionEvent event)
	{
		Object object = event.getSource();
		// The busy flag is set before every action and cleared after it; with no control panel
		// neither happens.
		if(cp!=null)cp.setBusy(true);
		if (object == butDelSel)
			deleteSelectedRounds();
		else if (object == butSelAll)
			selectAllRounds();
		else if (object == butGetBySerNbr)
			getBySerNbr();
		else if (object == butGetCat)
			downloadSelection(false);
		else if (object == butGetAll)
			downloadSelection(true);
		else if (object == butRemoveDups)
			removeDuplicateSNs();
		else if (object == butPlaySelection)
			playSelectedRnd();
	  	else if (object == butHelp)
			getInstructions();
		else if (object==butMoveSelToAT)
			insertRoundIntoATList();
	    else if(object==butMoveRndsToToAsmbTab)
	    {
	    	// The move always happens; the modifier check only decides whether to switch panels as
	    	// well.
	    	moveSelRndsToAssmbPan();
	    	int ctrlKey =event.getModifiers();
	    	// A modifier value of 18 (CTRL_MASK plus BUTTON1_MASK, a Ctrl+click) also switches to
	    	// the assembly panel.
	    	if(ctrlKey==18)smp.goToPanel(smp.sap);
  		}
  		else if (object == butMoveRndsSortedByTypeToAsmbTab)
			moveRndsSortedByTypeToAsmbTab();
  		else if (object == butMoveRndsToTabSortTab)
			moveSelRndsToSortPan();
		else if(object == butExmRnds)
			exmRnds();
		else if(object == butDelAllTabs)
			delAllTabs();
		else if(object ==butDelSelTab)
			delSelTab();
		else if(object == butEditRnd)
			editSelRnd();
		else if (object == butProcToSubmit)
			procToSubmit();
		else if (object == butDeleteTab)
			deleteSelectedTab();
		else if(object == butGetARndFmEachType)
			getARndFmEachType();
		else if(object == butPostDown)
			postDown();

			// Runs after every branch above, not only the last one.
			if(cp!=null)cp.setBusy(false);
	}
}
}

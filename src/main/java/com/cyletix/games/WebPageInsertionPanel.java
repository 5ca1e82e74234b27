/*
 * Lets a user browse two trees of web pages fetched from the server, a GM tree and a Public
 * library tree, and turn the selected page into a "WPg" line passed to insertALine on the owning
 * SetAssemblyPanel's rdp member, or open the page for viewing. The constructor only lays out
 * controls and registers one SymAction for all seven buttons and one SymMouse for the path label
 * and the keyword list. No tree exists until Get Lists runs loadWebPageLists, which rebuilds the
 * tabs and the webPageTree array together. Insert and View read the lead selection of the tree
 * under the selected tab, so they return at once while the tabbed pane is still empty. The two
 * WebPageSelectionDialog fields are built on first use and reused after that.
 */
package com.cyletix.games;

import com.cyletix.authortools.WebPageSelectionDialog;
import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringListModel;
import com.cyletix.common.EDGStringTreeModel;
import com.cyletix.common.CyletixDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

//***********************************************************************
public class WebPageInsertionPanel extends JPanel{
//***********************************************************************
  JPanel                       panLeft = new JPanel();
  JPanel                        panTop = new JPanel();
  JPanel                       panTopA = new JPanel();
  JPanel                       panTopB = new JPanel();
  JPanel                     panBottom = new JPanel();
  JPanel               panBottomLeft = new JPanel();
  JPanel               panIcodeAndPW = new JPanel();
  JPanel                      panIcode = new JPanel();
  JPanel                        panPW = new JPanel();
  JTabbedPane                tpMain   = new JTabbedPane();
  /**
   * Both slots stay null until loadWebPageLists fills them, and each later call replaces both
   * trees with new objects, so any reference kept from an earlier load no longer matches the tabs.
   */
  WebPageTree[]              webPageTree = new WebPageTree[2];

  JButton      butGetWebPageLists = new JButton( "Get Lists" );
  JButton        butInsertWebPage = new JButton( "Insert");
  JButton butInsertWebPageIntoAllTabs = new JButton( "Insert All Tabs");
  JButton            butViewWebPage = new JButton( "View");
  JButton                 butClear = new JButton( "Clear");
  JButton        getPublicWebPage = new JButton( "Get Public Web Page");
  JButton             getGMWebPage = new JButton( "Get GM Web Page");
  JLabel                   labICode = new JLabel( "ICode:");
  JLabel                      labPW = new JLabel( "PW:");
  JLabel             labWePageName = new JLabel( "Web Page Path:");
  JLabel                 labExample = new JLabel( "Example: PRA1:Biology/Human/TheGISystem.html,Public:Pictures/Things/Human/Biology/GISystem.htm");
  JLabel                   labTitle = new JLabel( "Title                    ");
  JTextField           tfWebPageName= new JTextField("The Web Page Link Name goes here");
  JTextField             tfTitle= new JTextField("Web Page Title Goes Here");
  JTextField         tfICode = new JTextField("PRA1");
  JTextField           tfPW = new JTextField("YOUR_PASSWORD");

  JScrollPane            spanLinkConstrutor = new JScrollPane();
  JList                  lstLinkConstrutor = new JList();
  /**
   * Backs lstLinkConstrutor; loadLinkKeyWords appends entries to it, and a click on the list
   * appends the selected entry to tfWebPageName.
   */
  EDGStringListModel     slmLinkConstructor = new EDGStringListModel();

  // Event Listeners
  SymAction         lSymAction = new SymAction();
  SymMouse          aSymMouse = new SymMouse();

  /**
   * Built on the first Get Public Web Page click and reused after that; the GM dialog below works
   * the same way, so each dialog's setup runs once per panel.
   */
  WebPageSelectionDialog webPageSelectionDialogPublic;
  WebPageSelectionDialog webPageSelectionDialogGM;

  /**
   * Set true by loadLinkKeyWords once its entries are added; nothing in this class resets it.
   */
  boolean          webPageLinksLoaded;
  SetAssemblyPanel sap;
  CyletixDialog    cyletixDialog = new CyletixDialog();
  /**
   * Holds the first line of the GM server reply from the last successful loadWebPageLists and
   * forms the GM tab title; null before then.
   */
  String            gmWebPageDir;
  int                               testInt; // Used only in testing to show sub-routine progression

  //***********************************************************************
  class WebPageTree extends JScrollPane{
  //***********************************************************************
    JTree            jTree=new JTree();
    SymTreeSelection tsl;
    char             type;  // 'G'=GameMaker, 'P'=Public
    EDGStringTreeModel stringTreeModel=new EDGStringTreeModel();
    //*********************************************************************
    WebPageTree(char type, String rootName){
    //*********************************************************************
      this.type = type;
      D.d( "WebPageTree   "+rootName);
      jTree.addTreeSelectionListener( tsl );
      getViewport().add(jTree);
      // The root label is the tab title passed in, such as "PRA1/WebPages" for the GM tree, and
      // insertWebPageLink later joins that root into the GM path.
      stringTreeModel.setRootName(rootName);
      jTree.setModel(stringTreeModel);
    }// end WebPageTree constructor
    //*********************************************************************
    public void setWebPageList(String theList){
    //*********************************************************************
      D.d( "getWebPageLists()  "+theList);
      // Replaces the model's items with this text; loadWebPageLists passes the GM list from its
      // first newline on and the Public list whole.
      stringTreeModel.setItems( theList );
    }

    //*********************************************************************
    public String getSelectedLine(){
    //*********************************************************************
      TreePath tp = jTree.getSelectionPath();
      // Builds the result from every node after the root, each preceded by "/": a 'G' tree with
      // nodes PRA1/WebPages, Bio, x.html returns "/Bio/x.html", while a 'P' tree keeps only the
      // first two characters of each node.
      String s = tp.toString();
      D.d(" getSelectedLine() tp.toString()= "+s);
      int cnt = tp.getPathCount();
      Object[] path = tp.getPath();
      StringBuffer buf = new StringBuffer();
      try{
        // Skip first element which is the top column name of the course like  "PRA2:".
        for( int i=1; i<cnt; i++ ){
          buf.append("/");
          if( type == 'P' ) buf.append( path[i].toString().substring(0,2) ); // Get 2 letter lib ltrs
          else buf.append( path[i].toString() );
        }
      } catch( ArrayIndexOutOfBoundsException e ){
        D.d("****ArrayIndexOutOfBoundsException = "+ e+"\n"+buf.toString() );
      }
      D.d("downloadSelection.buf.toString()   "+ buf.toString() );
      return buf.toString();
    }//****end getSelectedLine
  }//******end WebPageTree class

  /**
   * Loads the GM/WebPages folder tree and the Public Web Page tree,
   * using the ICode entered in the panel.
   */
  public void loadWebPageLists(){
    D.d( "WebPageInsertionPanel.loadWebPageLists() tfICode.getText(= "+tfICode.getText());
    String iCode        = tfICode.getText();
    D.d("  iCode= "+""+iCode);
    String passWord     = tfPW.getText();
    D.d("  passWord= "+""+passWord);

    String iCodeAndPW = iCode+','+passWord;
    // Only the ICode is tested; when it is blank the user gets a message and the existing tabs and
    // trees are left untouched.
    if( iCode == "" || iCode.length() == 0 ){
      test( "" );
      D.d( " WWWW " );
      sap.smp.cp.cyletixDialog.setTextAndShow("You need to enter your ICode and PassWord first.");
    }else{
        D.d( " TTT " );
	    // The reply's first line is the GM web page directory and the rest is the GM tree list; a
	    // reply "PRA1\nBio/x.html" sets gmWebPageDir to "PRA1" and the GM tab title to
	    // "PRA1/WebPages".
	    String s = EC.getTextFromServer( "GetGMWebPageTree", iCode );
        D.d( "s  = "+s );
        int pos=s.indexOf( "\n" );
        D.d( "pos  = "+pos );
        gmWebPageDir = s.substring( 0, pos );
        D.d( "gmWebPageDir  = "+gmWebPageDir );
        String[] titles = { gmWebPageDir+"/WebPages", "PublicWebPages" };

        // Every call removes the old tabs, builds two new trees and adds their two tabs, so the panel
        // holds only the latest pair. Index 0 is the GM tree and index 1 the Public tree. Other methods
        // index webPageTree by the selected tab, so tab order must match array order.
        tpMain.removeAll();
        for( int i=0; i<webPageTree.length; i++ ){
          if( i==1 )webPageTree[i] = new WebPageTree('P', titles[i] );  // Public Library
          else webPageTree[i] = new WebPageTree('G', titles[i] );  // local
          tpMain.add( titles[i], webPageTree[i] );
        }
        // substring(pos) starts at the newline that ends the first line, so the GM list handed to
        // the tree begins with that newline.
        webPageTree[0].setWebPageList( s.substring( pos ) );  // 0 = local
        // The Public list is requested with the fixed key "AA", whatever ICode was typed.
        s = EC.getTextFromServer( "GetPublicWebPageList", "AA" );
        webPageTree[1].setWebPageList( s );  // 1= Public
       } // end else
    D.d( " Bottom " );
  }//******** end loadWebPageLists

  /**
   * Passes the text with the current counter value to D.d, then increments the counter, so
   * successive calls show a rising number.
   */
  private void test( String s ){
    D.d(" test "+s+(testInt++));
  }
  /**
   * Builds the Insert A Web Page Link panel and registers its listeners.
   */
  public WebPageInsertionPanel( SetAssemblyPanel sap ){
    this.sap = sap;
    setLayout(new BorderLayout());
    // The six grid rows are filled in order by the ICode row, the PW row and the four action
    // buttons added below.
    panLeft.setLayout( new GridLayout(6,1) );
    panIcode.setLayout( new BorderLayout() );
    panPW.setLayout( new BorderLayout() );

    panIcode.add( labICode, BorderLayout.WEST );
    panIcode.add( tfICode, BorderLayout.CENTER );
    panPW.add( labPW, BorderLayout.WEST );
    panPW.add( tfPW, BorderLayout.CENTER );

    panLeft.add( panIcode );
    panLeft.add( panPW );
    panLeft.add( butGetWebPageLists );  // Get BaseWebPages
    panLeft.add( butViewWebPage );
    panLeft.add( butInsertWebPage );
    panLeft.add( butInsertWebPageIntoAllTabs );
    butInsertWebPageIntoAllTabs.setToolTipText( "Insert the Web Page into all Tabs at the selected line.");
    this.add(panLeft, BorderLayout.WEST);
    this.add(tpMain, BorderLayout.CENTER);

    String[] libryLtrs = { "AA" };

    panTopA.setLayout( new FlowLayout(FlowLayout.LEFT) );
    panTopA.setFont( new Font( "Dialog", Font.BOLD, 12) );
    panTopA.add( labTitle );
    panTopA.add( labWePageName );
    panTopA.add( labExample  );

    panTopB.setLayout( new BorderLayout() );
    panTopB.add( tfTitle, BorderLayout.WEST );
    tfTitle.setPreferredSize( new Dimension( 160, 0 ) );
    panTopB.add( tfWebPageName, BorderLayout.CENTER );

    panBottom.setLayout( new BorderLayout() );
    panBottom.add( panBottomLeft, BorderLayout.WEST );
    panBottomLeft.setBackground( Color.pink);
    panBottomLeft.setPreferredSize( new Dimension( 340, 0 ) );
    panBottomLeft.setLayout( new FlowLayout(FlowLayout.LEFT) );
    panBottom.add( spanLinkConstrutor, BorderLayout.CENTER );

    labWePageName.setForeground(Color.black);
    labExample.setForeground(Color.magenta);
    labExample.setFont( new Font( "Dialog", Font.PLAIN, 12 ) );

    panBottomLeft.add( getPublicWebPage );
    panBottomLeft.add( getGMWebPage );

    butInsertWebPage.setBackground( Color.magenta);
    butInsertWebPage.setBounds( 0, 101, 218, 32 );
    spanLinkConstrutor.setOpaque( true );
    lstLinkConstrutor.setModel(slmLinkConstructor );
    spanLinkConstrutor.getViewport().add(lstLinkConstrutor);
    panBottomLeft.add( butClear );
    butClear.setBackground( Color.magenta);

    // One SymAction instance serves every button and tells them apart by event source, so a new
    // button needs both a registration here and a branch in SymAction.
    getPublicWebPage.addActionListener(lSymAction);
    getGMWebPage.addActionListener(lSymAction);

    butGetWebPageLists.setToolTipText("Get the GM and Public Web Page Lists.");
    butGetWebPageLists.addActionListener(lSymAction);
    butInsertWebPage.setToolTipText("Insert the selected Web Page into the list of Rounds below.");
    butInsertWebPage.addActionListener(lSymAction);
    butViewWebPage.setToolTipText("View the selected Web Page");
    butViewWebPage.addActionListener(lSymAction);
    butClear.addActionListener(lSymAction);
    butInsertWebPageIntoAllTabs.addActionListener(lSymAction);
    butInsertWebPageIntoAllTabs.setToolTipText("Insert the Web Page into all Tabs at the selected line.");
    // Clicking the path label fills tfWebPageName with an example link; clicking the keyword list
    // appends the selected entry to that field.
    labWePageName.addMouseListener(aSymMouse);
    lstLinkConstrutor.addMouseListener(aSymMouse);
  } //********* end WebPageInsertionPanel constructor

  //*********************************************************************
  private void loadLinkKeyWords(){
  //*********************************************************************
    D.d( "loadLinkKeyWords()  = ");
    // Five fixed fragments go first, then the server's words for the ICode.
    slmLinkConstructor.addElement("www." );
    slmLinkConstructor.addElement("sample-site.example" );
    slmLinkConstructor.addElement("/science" );
    slmLinkConstructor.addElement("/biology" );
    slmLinkConstructor.addElement(".htm" );
    // The ICode comes from sap.smp.cp.pp.pICode[0], not from this panel's tfICode field.
    String iCode = sap.smp.cp.pp.pICode[0];
    String keyWords = EC.getTextFromServer("GetWebPageLinkWords", iCode );
    D.d("keyWords  = "+keyWords);
    // Each newline-separated word becomes one list entry; StringTokenizer drops empty tokens, so
    // "cell\n\ngene" adds just cell and gene.
    StringTokenizer st = new StringTokenizer( keyWords, "\n");
    while( st.hasMoreTokens() ) slmLinkConstructor.addElement(st.nextToken() );
    webPageLinksLoaded = true;
  }

  //*********************************************************************
  private void insertWebPageLink(boolean allTabs){
  //*********************************************************************
    D.d("insertWebPageLink())  allTab= "+allTabs);
    // Items 0 to 5 hold the "WPg" tag and five dashes; item 6 gets the leaf node's text and item 7
    // the full page path built below.
    CSVLine csv = new CSVLine(8);
    csv.removeNulls();
    csv.item[0]="WPg";  csv.item[1]="-";  csv.item[2]="-";  csv.item[3]="-";
    csv.item[4]="-";    csv.item[5]="-";
    boolean isPublicDB=false;
    int n=tpMain.getSelectedIndex();
    // No tab means nothing has been loaded yet, so nothing is inserted.
    if( n<0 ) return;
    // The tab whose tree has type 'P' is treated as the Public library; any other tab takes the
    // GM branch.
    if( webPageTree[n].type=='P') isPublicDB=true;
    TreePath tp = webPageTree[n].jTree.getLeadSelectionPath();
    // Nothing is selected in that tree, so there is no page to insert.
    if( tp==null ) return;
    int cnt = tp.getPathCount();
    Object[] path = tp.getPath();
    String theHtmlPage = path[cnt-1].toString();
    csv.item[6]= theHtmlPage;
    StringBuffer buf = new StringBuffer(100);
    // A Public path starts with sap.libryDBLtrs and "|": with letters AA, folders Pi and Bio and
    // page x.htm, item 7 becomes "AA|/Pi/Bio/x.htm".
    if(isPublicDB) buf.append(sap.libryDBLtrs);
    String webPageName="XXX.htm";
    StringBuffer bufProb = new StringBuffer(200);
    D.d("isPublicDB  = "+""+isPublicDB);
    if(isPublicDB){
      buf.append("|");
      try {
	// The loop skips the root and stops before the leaf, so each folder past the root is added as
	// "/name" after the library letters and "|", and then the page.
	for( int i=1; i<cnt-1; i++ ){
          buf.append("/");  buf.append(path[i].toString());
        }
        buf.append("/");
        // Only names ending exactly in ".htm" pass, so a Public leaf named "x.html" is rejected as
        // a folder.
        if( !theHtmlPage.endsWith(".htm")) bufProb.append(
          "You choise a folder and not a Web Page.  A Web Page ends in \".htm\".");
        buf.append(theHtmlPage);
      } catch( ArrayIndexOutOfBoundsException e ){
        D.d("viewWebPage()****ArrayIndexOutOfBoundsException = "+""+e+"\n"+buf.toString() );
      }
    }else{  // the GM web page
      D.d("Is GMWebPage  = "+gmWebPageDir);
      try {
        // The GM path keeps the root node, whose text is the tab title, so nodes PRA1/WebPages,
        // Bio, x.html give "PRA1/WebPages/Bio/x.html", which must end in ".html".
        for( int i=0; i<cnt; i++ ){
          if( i>0 )buf.append("/");
          buf.append(path[i].toString());
        }
        webPageName = buf.toString();
        if( !webPageName.endsWith(".html")) bufProb.append("You did not select a Web Page.  A Web Page ends in \".html\".");
      } catch( ArrayIndexOutOfBoundsException e ){
        D.d("viewWebPage()****ArrayIndexOutOfBoundsException = "+""+e+"\n"+buf.toString() );
      }
    }
    csv.item[7]=buf.toString();
    // Any problem text turns the insert into a message, so a failed check never adds a line;
    // otherwise allTabs goes straight through to insertALine to choose one tab or all of them.
    if( bufProb.length() > 0 ){
      sap.cp.cyletixDialog.setTextAndShow( bufProb.toString() );
    } else sap.rdp.insertALine(csv, allTabs);
  } // end insertWebPageLink(boolean allTabs )

  /**
   * Puts an example link into the web page name field.
   */
  //*********************************************************************
  private void openLinkBrowseDialog(){
  //*********************************************************************
    D.d("openLinkBrowseDialog()  = ");
    tfWebPageName.setText("Example: www.sitename.example/Biology/Human/TheGISystem.html");
  }
	
	
  //*********************************************************************
  private String getICode(){
  //*********************************************************************
    return tfICode.getText();
  }

  //*********************************************************************
  private String getPW(){
  //*********************************************************************
    return tfPW.getText();
  }
 
  //*********************************************************************
  private void addText( String theTextToAdd ){
  //*********************************************************************
    tfWebPageName.setText(tfWebPageName.getText()+theTextToAdd );
  }

  //*********************************************************************
  private void clearFields ( ){
  //*********************************************************************
    tfWebPageName.setText( "");
    // Only the two text fields are emptied; the keyword list, the trees and their selections stay
    // as they are.
    tfTitle.setText( "");
  }

  //*********************************************************************
  private void showWebPageSelectionDialog( char type ){
  //*********************************************************************
      String[] ss = {"AA"};
      // Any type other than 'G' opens the Public dialog.
      if( type == 'G' ){
        if( webPageSelectionDialogGM == null ){
          // The GM key comes from the base ICode and password held by sap.cp.regPan, not from this
          // panel's fields, and is read only when the dialog is first built, so later changes
          // there do not reach the cached dialog.
          String[] sss = sap.cp.regPan.getBaseIcodeAndPW();
          StringBuffer buf = new StringBuffer(100);
          // The GM key has the form "ICODE:PW", with a colon, unlike the comma used by
          // loadWebPageLists.
          buf.append(sss[0]+':');
          buf.append(sss[1]);
          D.d("WPIP.showWebPageSelectionDialog gmICodeAndPW= "+buf.toString() );
      
          webPageSelectionDialogGM = new WebPageSelectionDialog(this, ss,  buf.toString() );
          webPageSelectionDialogGM.setGM(buf.toString());  
        }
        webPageSelectionDialogGM.setVisible(true);
      }else{
        if( webPageSelectionDialogPublic == null ){
          // The Public dialog is created with a null key and switched to public mode by setPublic
          // instead.
          webPageSelectionDialogPublic = new WebPageSelectionDialog(this, ss, null);
          webPageSelectionDialogPublic.setPublic();
        }
        webPageSelectionDialogPublic.setVisible(true);
      }
  }
	

  //***********************************************************************
  class SymTreeSelection implements TreeSelectionListener{
  //*********************************************************************
    int nbr;
    //*********************************************************************
    SymTreeSelection( int nbr ) {  this.nbr = nbr;  }
    private int getNbr(){ return nbr; }
    //*********************************************************************
    public void valueChanged( TreeSelectionEvent event) {
    //*********************************************************************
      Object object = event.getSource();
      D.d("SymTreeSelection.valueChanged  object= "+object);
      TreePath tp = event.getPath();
      // Only a selection whose path is the root alone, a count of 1, acts here; the busy flag and
      // status text are set and then cleared within the same call.
      int lev = tp.getPathCount();
      if( lev == 1 ){
        sap.cp.setBusy( true );
        sap.cp.showStatus( "Updating Tree" );
        sap.cp.setBusy( false );
        sap.cp.showStatus( "" );
      }
    } //**end valueChanged
  } //**end SymTreeSelection

  //***********************************************************************
  private void viewWebPage(){
  //*********************************************************************
      D.d("viewWebPage()   ");
      int n=tpMain.getSelectedIndex();
      D.d("n  = "+""+n);
      if( n<0 ) return;
      // Indexes webPageTree by the selected tab just as insertWebPageLink does, so it depends on
      // the tab order set in loadWebPageLists.
      TreePath tp = webPageTree[n].jTree.getLeadSelectionPath();
      if( tp==null ) return;
      D.d("tp  = "+""+tp.toString());
      int cnt = tp.getPathCount();
      Object[] path = tp.getPath();
      StringBuffer buf = new StringBuffer(100);
      String theWebPagePath=null;
      // Tab 0 is a file under Sets/ByGM, its path from the tree's nodes as Insert builds it:
      // "PRA1/WebPages/Bio/x.html". Other tabs use the fixed "AA|" prefix, giving "AA|/Pi/x.htm".
      if( n==0 ){
        buf.append( path[0].toString() );
      } else buf.append( "AA|" );  // The Libry ltrs
      try {  		
  	for( int i=1; i<cnt; i++ ){
          buf.append("/");  buf.append(path[i].toString());
        }
      } catch( ArrayIndexOutOfBoundsException e ){
        D.d("viewWebPage()****ArrayIndexOutOfBoundsException = "+""+e+"\n"+buf.toString() );
      }
      D.d("C   "+""+buf.toString() );
      D.d("  buf.toString()= "+""+buf.toString());
      // After addInstructionPanel, the built path goes to loadWebPage on the ip member of sap.cp,
      // and goToPanel then shows that panel.
      sap.cp.addInstructionPanel();
      sap.cp.ip.loadWebPage(buf.toString());
      sap.cp.goToPanel(sap.cp.ip);
    }//***************end viewWebPage

  //***********************************************************************
  class SymAction implements ActionListener {
  //*********************************************************************
    public void actionPerformed( ActionEvent event ){
    // Matches the source by identity against each button in turn; a source with no branch does
    // nothing.
    Object object = event.getSource();
    if( object == WebPageInsertionPanel.this.butInsertWebPage ){
      insertWebPageLink(false);
    }else if( object == WebPageInsertionPanel.this.butInsertWebPageIntoAllTabs ){
      insertWebPageLink(true);
    }else if( object == WebPageInsertionPanel.this.butClear ){
      clearFields ( );
    }else if( object == WebPageInsertionPanel.this.getPublicWebPage ){
      showWebPageSelectionDialog( 'P' );
    }else if( object == WebPageInsertionPanel.this.getGMWebPage ){
      showWebPageSelectionDialog( 'G' );
      }else if( object == WebPageInsertionPanel.this.butViewWebPage ){
      viewWebPage();
    }else if( object == WebPageInsertionPanel.this.butGetWebPageLists ){
      // Any exception from loading is caught and dropped here, so the user sees no message for it
      // and the tabs stay as far as loading got.
      try{
        loadWebPageLists();
      } catch( Exception e ) {}
    }
  } //**end ActionListener 
} //**end SymAction

//*********************************************************************
class SymMouse extends MouseAdapter{
  //*********************************************************************
  public void mouseClicked(MouseEvent mouseEvent ){
    Object object = mouseEvent.getSource();
    if( object == WebPageInsertionPanel.this.labWePageName ){
      openLinkBrowseDialog();
      }else if( object == WebPageInsertionPanel.this.lstLinkConstrutor ){
      // Each click appends rather than replaces, so after Clear, picking "/science" then ".htm"
      // gives "/science.htm" with no separator added between pieces.
      addText( (String)lstLinkConstrutor.getSelectedValue() ) ;
    }
  }// end SymMouse.mouseClicked
  }// end SymMouse inner class
} // end WebPageInsertionPanel class

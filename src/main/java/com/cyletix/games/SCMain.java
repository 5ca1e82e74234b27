/*
 * Main application panel built around a single tabbed pane. jbInit adds an Instructions tab and
 * the change listener, then asks loadPanel to build the Map and Table panels by reflection on
 * worker threads. Those tabs appear only when each worker finishes. The report, unit-info and
 * picture tabs are created on first request and then reused: later calls reload the existing panel
 * and reselect its tab. The shared "sale" UnitData feeds both loaded panels and every report.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.SimpleInstructionPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.lang.reflect.Constructor;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SCMain extends GameTabPanel implements HasTabbedPanels{
  public String copyRight(){
    return "Copyright 2006 by Jane Sample of Sampletown, USA, All rights reserved World Wide. author@games.example";
  }
  /**
   * Every tab lives in this pane; the worker's finished method and SymChange reach it too.
   */
  JTabbedPane tpMain = new JTabbedPane();
  Cursor busyC = new Cursor(Cursor.WAIT_CURSOR);
  Cursor defaultC = new Cursor(Cursor.DEFAULT_CURSOR);
  SCMapPanel scMapPanel;
  /**
   * Only sale is ever assigned here; it is the data handed to the loaded panels and read by
   * printReport.
   */
  UnitData sale, Rent, RoomMate;
  UnitPresentationPanel upp;
  SCReportPanel reportPanel;
  ImagePanel imagePanel;
  String[]columnNamesSale, columnNamesRent, columnNamesRoomMate;
  SymChange aSymChange = new SymChange();;

   /**
    * The ControlPanel argument is not used; construction is the same as the no-argument form.
    */
   public SCMain(ControlPanel cp) {
    this();
  }

   public SCMain( ) {
    D.d(" SCMain() TOP  ");
    try
    {
      jbInit();
    }
    catch (Exception e){
      e.printStackTrace();
    }
        D.d("SCMain Bottom  ");
  }

  private void jbInit() throws Exception {
    setLayout( new BorderLayout() );
    add( tpMain, BorderLayout.CENTER );
    sale = new UnitData(this, "Sale");
    SimpleInstructionPanel sip = new SimpleInstructionPanel(EC.webSiteName + "/complex/ComplexData//Instructions/MainInstructionTab.html");
    tpMain.add(sip,"Instructions");
    // The listener is registered after the first tab is added, so that tab's initial selection
    // does not reach SymChange.
    tpMain.addChangeListener(  aSymChange );
    sip.repaint();
    repaint();
    getColumnNames();
    // Both panels are built asynchronously, and each tab is added when its worker finishes, so the
    // tab order follows completion order, not call order.
    loadPanel("SCMapPanel",this, sale,"Map");
    loadPanel("ShelterCreekTable",this, sale,"Table");
    repaint();
  }

  public void printReport(String theType){
    D.d(" printReport  " + theType);
    String theList = null;
    // Matching ignores case, so "showing" selects the showing list; any other value leaves theList
    // null and passes it on.
    if (theType.equalsIgnoreCase("All"))
      theList = sale.getListOfAllUnits();
    else if (theType.equalsIgnoreCase("Showing"))
      theList = sale.getListOfUnitsShowing();
    else if (theType.equalsIgnoreCase("Selected"))
      theList = sale.getListOfUnitsSelected();
    // The first call creates the report tab, which addThisTabPanel also selects; later calls
    // reload its content and select it explicitly.
    if (reportPanel == null){
      reportPanel = new SCReportPanel(this, theList);
      addThisTabPanel(reportPanel,"Report");
    }
    else{
      reportPanel.loadPage(theList);
      tpMain.setSelectedComponent(reportPanel);
    }
    D.d("theList =  " + theList);
  }
  /**
   * Only the sale headings are filled; the rent and roommate arrays remain null.
   */
  private void getColumnNames(){
    String[] ss = new String[5];
    ss[0]="Building#";
    ss[1]="Price";
    ss[2]="Distance To Stall";
    ss[3]="Clubhouse Distance";
    ss[4]="Floor";
    columnNamesSale = ss;
  }

  public void putThisOnMain(ImageViewerPanel ivp){

  }
  public void addThisTabPanel(JPanel pan, String tabName){
    D.d("MAIN.addThisTabPanel   " + tabName);
    tpMain.add(pan,tabName);
    // Selecting the new tab fires SymChange.
    tpMain.setSelectedComponent(pan);
  }

  public void setMapPiturePoint(String s){
    D.d("MAIN.setMapPiturePoint " + s  + "  " + ( imagePanel == null));
    if (imagePanel == null){
      imagePanel = new ImagePanel(s);
      addThisTabPanel(imagePanel,"Picture Point");
    }else
      imagePanel.setPicturePoint(s);
    // This line is needed on the reuse path, where no tab is added and nothing else selects the
    // panel.
    tpMain.setSelectedComponent(imagePanel);

  }
  class ImagePanel extends JPanel{
    JEditorPane jep = new JEditorPane();
    JScrollPane spMain = new JScrollPane();
    JPanel panTop = new JPanel();
    JLabel labInst = new JLabel("To go to back to the Map, click on \"Map\" tab.");
    ImagePanel(String folderName){
      super();
      D.d("CLASS.ImagePanel()   " + folderName);
      this.setLayout(new BorderLayout());
      add(spMain, BorderLayout.CENTER);
      add(panTop, BorderLayout.NORTH);
      labInst.setBackground(Color.yellow);
      labInst.setOpaque(true);
      panTop.add(labInst);
      jep.setEditable(false);
      spMain.getViewport().add(jep);
      setPicturePoint(folderName);
    }
    public void setPicturePoint(String folderName){
      StringBuffer buf = new StringBuffer();
      buf.append("http://");
      buf.append(EC.webSiteName);
      buf.append("/");
      buf.append(EC.cgiName);
      buf.append("/DisplayImages.pl?");
      buf.append(folderName);
      try{
        jep.setPage(buf.toString());
      }catch(Exception ioe){
        jep.setText("ERROR: " + ioe);
      }
    }
  }

  public void loadPageIntoUnitDisplay(int unitNbr){
    D.d("MAIN.loadPageIntoUnitDisplay   " + unitNbr + "  " + (upp == null));
    // A wait cursor is shown while the unit panel is created or reloaded, then reset.
    setCursor( new Cursor(Cursor.WAIT_CURSOR));
    if (upp == null){
      upp = new UnitPresentationPanel(this, unitNbr);
      addThisTabPanel(upp, "Unit Info");
    }else{
      upp.loadPage(unitNbr);
      tpMain.setSelectedComponent(upp);
    }
    setCursor( new Cursor(Cursor.DEFAULT_CURSOR));
  }
  public void removeThisPanel(JPanel pan){
    D.d("SCMain.removeThisPanel  ");
    tpMain.remove(pan);
  }

  // Builds the named panel by reflection in a worker thread and adds it as a tab when done.
  private void loadPanel(final String panelName, final SCMain main, final UnitData data, final String tabName){
    D.d("loadPanel.panelName " + panelName);
    SwingWorker worker = new SwingWorker(){
      Container thePanel = null;
      // This runs on the worker thread. On any failure it prints the error and returns null.
      public Object construct(){
        // panelName must be a class in com.cyletix.games with a public (SCMain, UnitData)
        // constructor.
        String fullPath = "com.cyletix.games."+panelName;
        D.d("construct() ================= " + fullPath);
        try {
            Class panelClass = Class.forName(fullPath);
            Constructor panelConstructor = panelClass.getConstructor(new Class[] {
                            SCMain.class, UnitData.class});
                    D.d("panelConstructor = " + panelConstructor);
                    thePanel = (Container) panelConstructor.newInstance(new Object[] {
                        main,  data});
                return thePanel;
            } catch(Exception e) {
                System.out.println(e + "\n********Error occurred loading: " + fullPath);
                e.printStackTrace();
                return null;
            }
        }
      // The tab is named by tabName, and the panel stored by construct is added through main's
      // pane.
      public void finished(){
        D.d("SCMain.loadPanel.finished " + panelName);
        main.tpMain.add(tabName,thePanel);
      } //  end finished
    };// end worker
    worker.start();
  }
  class SymChange implements ChangeListener {
      public void stateChanged(ChangeEvent event) {
          D.d(" SCMain.ChangeListener");
          // Every selected tab is cast to JPanel.
          JPanel p = (JPanel) tpMain.getSelectedComponent();
          if (p instanceof ShelterCreekTable) ((ShelterCreekTable) p).setDiv(); // the table has its size once shown

      } //end state changed    
  } //end class SymChange

}

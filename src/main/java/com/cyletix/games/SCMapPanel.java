/*
 * Builds a Swing panel with a scrolling site map below two tab sets: control tabs for selecting,
 * sizing, sorting, finding and listing, and one mini display tab per unit. The constructor lays
 * out widgets in jbInit, loads the map and its picture hot spots, creates every unit tab in
 * detailAllUnits, and only then orders and filters those tabs with resetUnitTabDisplay, which
 * needs umdp to exist. Clicks on the map come back through mapPointClick and mapHit, and the size
 * buttons change imageSize through setmapSize. goToBldg and the distance measure read imageSize to
 * scale their numbers. SymChange and SymAction route tab changes and button or Enter events to
 * these methods, which share umdp, hashMapOfUnitNbrs, imageSize, the distance state and
 * unitFinderResults.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.Token;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// Map of the complex with tabs for selecting, sizing, sorting and finding units.
public class SCMapPanel extends JPanel  implements TakesSelectionCriteria { 
   public String copyRight(){
       return "Copyright 2006 by Sample Author of Sampleville, Sample State, All rights reserved World Wide. author@mail.example";}  
   JPanel panTop = new JPanel();
   JTabbedPane tpUDAndIV = new JTabbedPane();
   JTabbedPane tpUDP = new JTabbedPane();
   JTabbedPane tpControls = new JTabbedPane();
   
   JPanel panSorter = new JPanel();
   JPanel panMapSizer = new JPanel();
   JPanel pan[] = new JPanel[4];
      ControlPanel cp; 
   Cursor   busyC = new Cursor(Cursor.WAIT_CURSOR);
   Cursor defaultC = new Cursor(Cursor.DEFAULT_CURSOR);
   JButton butTest = new JButton("X");

   /**
    * Six toggle buttons labelled 1 to 6. Button i picks size index i in mapSizeW and mapSizeH, and
    * the button group keeps only one of them selected.
    */
   JToggleButton butSize[] = new JToggleButton[6];
   ButtonGroup butgpSize = new ButtonGroup();
   JPanel panSizeButtons = new JPanel();
   JPanel panFinder = new JPanel();
   JPanel panFinderUnitInfo = new JPanel();
   SCPrinterPanel printerPanel  = new SCPrinterPanel(this);
   
   JLabel labUnitFinder = new JLabel("Unit# ");
   JTextField tfUnitNbrToFind= new JTextField();
   JButton butFindUnit = new JButton("Find");
   JPanel panFinderGarageInfo = new JPanel();
   JLabel labGarageFinder = new JLabel("Garage ");
   JTextField tfGarageNbrToFind = new JTextField();
   JLabel labStallFinder = new JLabel("Stall ");
   JTextField tfStallNbrToFind = new JTextField();
   JButton butFindParkingStall = new JButton("Find");
   
   JPanel panFinderDistance = new JPanel();
   JPanel panPrinter = new JPanel(); 
   JLabel labMeasure = new JLabel("M");
   JLabel labDistance = new JLabel("Distance In Feet");
   JButton butResetDistance = new JButton ("Reset");
   
   /**
    * One x,y pair per building index, in pixels of the largest map (size index 5). goToBldg scales
    * these down to the current size.
    */
   int bldgLoc[][] = { 
        {2157, 1841},{1721, 1924}, {1002, 1964},  {588, 1891},
       {710, 1397},   {1011, 942},   {658, 481},{1499, 1245}
   };

// Size label images
   JLabel labSmaller = new JLabel("<HTML><P ALIGN=\"CENTER\"><FONT SIZE= \"2\" COLOR=\"\\#003399\">Small<BR>Image</HTML>");
   JLabel labBigger = new JLabel("<HTML><P ALIGN=\"CENTER\"><FONT SIZE= \"2\" COLOR=\"\\#003399\">Big<BR>Image</HTML>");

   JScrollPane spMap = new JScrollPane();
   ShelterCreekMap map;
   Color[] circleColor = new Color[3];
   Dimension origmapSize;
   Dimension maxmapSize ;
   Dimension minmapSize ;
   /**
    * Index into mapSizeW, mapSizeH and ftPerPixel. It starts at 0, so the constructor's
    * setmapSize(1) passes the same-size check and is applied.
    */
   int imageSize ;
   int unitTotal;
   SymAction lSymAction = new SymAction();
   /**
    * Maps a unit's nbrS string to its UnitMiniDisplayPanel. It is filled in detailAllUnits and
    * read in detailAUnit. If two units share an nbrS, the later panel wins.
    */
   HashMap hashMapOfUnitNbrs = new HashMap();
   SizeButtonAction sizeButtonAction = new SizeButtonAction();
   Point lastMouseHit;
   /**
    * Set by findAUnit when a typed unit number is found, and cleared by stopShowingAUnit.
    */
   Point unitFinderResults;
   Color darkGreen = new Color(35, 145, 118);

   UnitData.Unit unitBeingDisplayed; 
 
   Font font9 = new Font("Dialog", Font.BOLD,9);
   Font font10Mono = new Font("Monospaced", Font.BOLD,10);
   Font font14 = new Font("Dialog", Font.BOLD,14);
   Font font14Mono = new Font("Monospaced", Font.BOLD,14);

  int appletWidth = 800;
  int appletHeight = 600;
  /**
   * Widths per size index are 578, 1156, 1734, 2312, 2890 and 3464. The heights below are 448,
   * 896, 1344, 1792, 2240 and 2688.
   */
  int mapSizeW[] = {(int) (289.0D * 2.0D), (int) (578.0D * 2.0D), (578+578+578), (578*4), (578*5), 
   3464};
  int mapSizeH[] = {(int) (224.0D * 2.0D), (int) (448.0D * 2.0D), (448+448+448), (448*4), (448*5), 
   (448*6)};
  /**
   * Running total of measured legs in whole feet. The Reset button sets it back to zero.
   */
  int cumDistance;
  /**
   * Null means the next map click starts a new measurement instead of adding a leg.
   */
  Point lastMapHit = null;
  boolean drawParkingLines = true;
  SelectionPanel selectionPanel = new SelectionPanel(this, 'M'); 
  
  
  public void doNothing(){}
  SCMain main;  
  JLabel labSort = new JLabel("Sort On:");
  JComboBox comboxSort; 
  UnitData unitData;
  /**
   * One panel per unit, in unitData.theUnits order. resetUnitTabDisplay reads it through the sort
   * permutations.
   */
  UnitMiniDisplayPanel umdp[];
  SymChange aSymChange = new SymChange();
  StringBuffer bufXX;
  public int cnt;
    
  /**
   * The order of steps matters. comboxSort only exists after jbInit, the map must exist before hot
   * spots and sizing, and the unit panels must exist before resetUnitTabDisplay. If jbInit throws,
   * the trace is printed and construction goes on.
   */
  public SCMapPanel(SCMain main, UnitData unitData){ 
     D.d("SCMapPanel   ");
     this.main = main; 
     this.unitData = unitData; 
     D.d(" SCMapPanel() TOP  ");
       try{
         jbInit(); 
      }catch(Exception e){
         e.printStackTrace();
      }
       circleColor[0] = Color.red; 
       circleColor[1] = Color.blue; 
       circleColor[2] = darkGreen; 
       panSizeButtons.add(labSmaller);
      // Button "2" (index 1) is preselected to match the setmapSize(1) call below.
      for(int i = 0; i < 6; i++){
         butSize[i] = new JToggleButton(""+(i+1));
         if(i == 1)
            butSize[1].setSelected(true);
         panSizeButtons.add(butSize[i]);
         butSize[i].addActionListener(sizeButtonAction);
         butSize[i].setMargin(new Insets(0,1,0,1));
         butgpSize.add(butSize[i]);
      }
      panSizeButtons.add(labBigger); 
      butFindUnit.addActionListener(lSymAction);
      butFindParkingStall.addActionListener(lSymAction);
      comboxSort.addActionListener(lSymAction);
      butTest.addActionListener(lSymAction);
    
       getmap();  
       unitTotal = unitData.unitTotal; 
       map.setUnitDots(unitData); 
       map.setZoomHotSpots();
       setPPImageHotSpots();   
       // Scrolls the view to the default position for size index 1, which is (178, 217) as worked
       // in setmapSize.
       setmapSize(1);
       map.okToPaint = true;
       detailAllUnits();   
       resetUnitTabDisplay((String) comboxSort.getSelectedItem());
       repaint();  
      D.d(" SCMapPanel() Bottom  ");
   } 
	
   /**
    * panTop is fixed at 120 pixels high at the top and holds tpControls on the left and the unit
    * tabs in the centre. The map scroll pane fills the rest of the panel.
    */
   private void jbInit() throws Exception{
       setLayout(new BorderLayout());  
       add(panTop, BorderLayout.NORTH); 
       add(spMap, BorderLayout.CENTER);
      panTop.setPreferredSize(new Dimension(0,120)); 
      panTop.setLayout(new BorderLayout()); 
      panTop.setBackground(Color.blue);  
      panTop.add(tpControls, BorderLayout.WEST);
      panTop.add(tpUDP, BorderLayout.CENTER); 
      tpControls.setPreferredSize(new Dimension(240, 80));
      tpControls.setFont(new Font("Dialog", Font.BOLD,10));
      tpUDP.setPreferredSize(new Dimension(360, 80));  
      tpUDP.setFont(new Font("Dialog", Font.BOLD,9));
      // One SymChange listens to both tab panes and tells them apart by event source.
      tpUDP.addChangeListener(aSymChange); 
      tpControls.add(selectionPanel, "Select"); 
      tpControls.add(panMapSizer, "Size"); 
      tpControls.add(panSorter, "Sort");
      tpControls.add(panFinder, "Find");
      tpControls.add(printerPanel , "List");  
      tpControls.addChangeListener(aSymChange);
      panMapSizer.add(panSizeButtons); 
      // Three rows: the unit finder, the garage and stall finder, and the distance measure.
      panFinder.setLayout(new GridLayout(3,1));
      panFinder.add(panFinderUnitInfo);
      panFinder.add(panFinderGarageInfo);
      panFinder.add(panFinderDistance);
      panFinderUnitInfo.add(labUnitFinder);
      panFinderUnitInfo.add(tfUnitNbrToFind);
      panFinderUnitInfo.add(butFindUnit);
      panFinderGarageInfo.add(labGarageFinder);
      panFinderGarageInfo.add(tfGarageNbrToFind);
      panFinderGarageInfo.add(labStallFinder);
      panFinderGarageInfo.add(tfStallNbrToFind);
      panFinderDistance.add(butResetDistance);
      butResetDistance.addActionListener(lSymAction); 
      panFinderDistance.add(labDistance); 
      butFindParkingStall.setMargin(new Insets(2,2,2,2));
      panFinderGarageInfo.add(butFindParkingStall);
      // Adding a component that already has this parent first removes it, so these repeated adds
      // only move the widgets to the end of their row.
      panFinderUnitInfo.add(labUnitFinder);
      panFinderUnitInfo.add(tfUnitNbrToFind);
      tfUnitNbrToFind.setColumns(5);
      tfUnitNbrToFind.addActionListener(lSymAction);
      panFinderGarageInfo.setLayout(new FlowLayout(FlowLayout.LEFT));
      panFinderGarageInfo.add(labGarageFinder);
      panFinderGarageInfo.add(tfGarageNbrToFind);
      tfGarageNbrToFind.setColumns(2);
      panFinderGarageInfo.add(labStallFinder);
      panFinderGarageInfo.add(tfStallNbrToFind);
      tfStallNbrToFind.setColumns(4);
      tfStallNbrToFind.addActionListener(lSymAction);
      panSorter.add(labSort);
      // The items come from main.columnNamesSale. resetUnitTabDisplay chooses a sort order by the
      // first character of the selected item.
      comboxSort = new JComboBox(main.columnNamesSale);
      panSorter.add(comboxSort);   
      selectionPanel.updateCriteria();
  }
	
  public void putThisOnMain(ImageViewerPanel ivp){ 
     main.addThisTabPanel(ivp, ivp.imageDescription); 
  } 
  
  
  private void getmap(){
     String imageFileName = "DataBase/A65AA65A/ResLibry/Pi/Ge/No/No/US/CA/SB/SC/ShelterCreekMap/ShelterCreekMap.ZZ.jpg";
     long start = (new Date()).getDate();
     map = new ShelterCreekMap(main, this, unitData, imageFileName);
     long finish = (new Date()).getDate();
     D.d("Map Loading Time =   " + (finish - start));
     spMap.getViewport().add(map); 
     setPPImageHotSpots();
  }
   
 public void addImageViewerTab(ImageViewerPanel imageViewerPanel, String tabName){      
      D.d("addImageViewerTab   ");
    tpUDAndIV.add(imageViewerPanel, tabName);
    tpUDAndIV.setSelectedComponent(imageViewerPanel);  
  }
 
  
  private void setImagesInViewer(String imageDirectory){
      D.d(" setImagesInViewer  " + imageDirectory);
      EC.getFileNamesInADirectory(imageDirectory, "jpg");
      
  }
  
  /**
   * Marks the matching units in unitData, rebuilds the unit tabs so that only units with
   * showThisOnMap set appear, and repaints the map.
   */
  public void updateSelectionCriteria //   TakesSelectionCriteria  
  (boolean[] bSRM, boolean[] bType, boolean[] bFloor, boolean[] bParking){
      D.d("SCMapPanel.updateSelectionCriteria TOP ");
      unitData.setUnitsThatMatchCriteria(bSRM, bType, bFloor, bParking);
      if(umdp != null) // the first call (from jbInit) comes before detailAllUnits has made the unit tabs
          resetUnitTabDisplay((String) comboxSort.getSelectedItem());
      // map is still null during the call made from jbInit, because getmap runs later.
      if(map != null)
          map.repaint();
      D.d("SCMapPanel.updateSelectionCriteria Bottom ");
  }

public void tokHit(Token tok){ 

}
  
   /**
    * Jumps to the largest size, selects toggle button 6 to match, scrolls to the building, and
    * returns the control tabs to the Select tab at index 0.
    */
   private void zoomIn(int bldgNbr){
       setmapSize(5);
       butSize[5].setSelected(true);
       goToBldg(bldgNbr);
       tpControls.setSelectedIndex(0);
    }
   
  /**
   * Asks the server for a newline-separated list of image folder names. Only names with exactly
   * three dot-separated parts whose second and third parts are integers become points, so
   * "abc.120.340" gives Point(120,340) and keeps the whole name as its description. Both arrays
   * keep one slot per line, so when lines are skipped the slots from n onward stay null when
   * passed to the map.
   */
  public void setPPImageHotSpots(){
      String listOfImageFolders = EC.getTextFromServer("GetSCImageFolderList", ""); 
      StringTokenizer st = new StringTokenizer(listOfImageFolders, "\n");
      String fileName[] = new String[st.countTokens()];
      int n = 0;
      int folderCnt = st.countTokens();
      Point ppPoint[]= new Point[folderCnt];
      String folderDescp[] = new String[folderCnt];
      for(int i = 0; i < folderCnt; i++){
          String s = st.nextToken();
          StringTokenizer st1 = new StringTokenizer(s, ".");
          if(st1.countTokens() == 3){ 
              // Discards the first dot-separated part, which is not part of the point.
              st1.nextToken();
              try{
              ppPoint[n ] = new Point(Integer.parseInt(st1.nextToken()), Integer.parseInt(st1.nextToken()));
              folderDescp[n++] = s;
              }catch(NumberFormatException e){D.d("setPPImageHotSpots.NFE   " + s);};
          }
      }
      map.setPicturePoints(folderDescp, ppPoint);
   }

    /**
     * Dispatches a map hot-spot key. A one-character key such as "3" is parsed as a building
     * number and zoomed to. A key whose first character sorts above '@' (a capital letter or
     * later) is a picture point. Any other key, such as "2044", is treated as a unit number. The
     * method returns true in every case.
     */
    public boolean mapPointClick (String s){
        D.d("mapPointClick " + s);
        if(s.length() == 1){
            int bldgNbr = Integer.parseInt(s);
            zoomIn(bldgNbr);
        }else if( s.charAt(0) > '@'){   
            // Shows the wait cursor while main handles the picture point, then restores the
            // default cursor.
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            setMapPiturePoint(s);
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }else
            detailAUnit(s);
        return true;
    }
 
    private void setMapPiturePoint(String s){
      D.d(   "NEW setMapPiturePoints " + s);     
      main.setMapPiturePoint(s);
    }
    
    /**
     * Clears the unit tabs and re-adds them in the order given by the chosen permutation, where
     * sp[i] is the umdp index of the unit at sort position i. For example, sp = {2,0,1} puts
     * umdp[2] first. Only units with showThisOnMap set get a tab. detailAllUnits must have run
     * first.
     */
    public void resetUnitTabDisplay(String sortText){
       tpUDP.removeAll();
       char type = sortText.charAt(0);
       int sp[] = null;
       switch (type){
           case 'B': 
              sp = unitData.bldgSP;
             break;
           case 'F':
              sp = unitData.floorSP;
              break;
           case 'P':
              sp = unitData.priceSP;
              break;
           case 'D':
              sp = unitData.stallDistSP;
              break;
           case 'C':
              sp = unitData.clubhouseDistSP;
              break;
           default:
               
              }
        UnitMiniDisplayPanel[] pan = new UnitMiniDisplayPanel[umdp.length];
        int newOrder[] = new int[umdp.length];
        for (int i = 0; i < umdp.length; i++)
            pan[i] = umdp[sp[i]];     
        int srtPos = 0;
        for (int i = 0; i < umdp.length ; i++){
            // sortPositionMap counts only shown units. If the units at sort positions 0, 2 and 3
            // are shown, they get 0, 1 and 2.
            if(pan[i].unit.showThisOnMap){
                tpUDP.add(pan[i], pan[i].unit.nbrS); 
                pan[i].unit.sortPositionMap = srtPos++;  
            }
        }
      }
    
   /**
    * Creates one display panel per unit, adds a tab titled with its nbrS and indexes it by that
    * string. Each setSelectedComponent fires SymChange, which selects that unit in unitData and on
    * the map, so the map must already exist. The last unit ends up selected.
    */
   public void   detailAllUnits(){ 
       D.d(" detailAllUnits()  " + unitData.theUnits.length);
      int n = unitData.theUnits.length;
      umdp = new UnitMiniDisplayPanel[n];
      for(int i = 0; i < n; i++ ){
         umdp[i] =  new UnitMiniDisplayPanel(main, this, unitData.theUnits[i]);
         tpUDP.add( umdp[i], unitData.theUnits[i].nbrS); 
         tpUDP.setSelectedComponent(umdp[i]);
         hashMapOfUnitNbrs.put(unitData.theUnits[i].nbrS, umdp[i]);
      }
      D.d("hashMapOfUnitNbrs= " +  hashMapOfUnitNbrs);
   }
 
   /**
    * Selects the tab for a unit number and shows its parking stall. A panel that is not currently
    * a tab, whether filtered out or unknown, makes setSelectedComponent throw
    * IllegalArgumentException. That exception is logged, and the stall is still set.
    */
   private void detailAUnit(String s){
    D.d("detailAUnit " + s);
   UnitData.Unit unit =  unitData.getAUnitFromTheUnitNbrS(s);
    D.d("detailAUnit.unit= " + unit);
    try{
    JPanel umdp1 = (JPanel) hashMapOfUnitNbrs.get (s);
    tpUDP.setSelectedComponent(umdp1);  
    umdp1.repaint();
    }catch(IllegalArgumentException e){
       D.d("detailAUnit.IllegalArgumentException " + s); 
    }
    map.setParkingStall(unit);
  }

/**
 * Measures a path on the map. The first click shows 0, and each later click adds the straight-line
 * pixel distance times the feet-per-pixel for the current size, truncated per leg. For example, at
 * size 1 from (100,100) to (130,140) the distance is 50 px × 2.959 = 147.95, so 147 is added and
 * the label reads "Distance = 147 ft".
 */
public void mapHit(int x, int y){
    D.d("mapHit x.y= " + x + "." + y);
    StringBuffer buf = new StringBuffer("Distance = ");
    Point p = new Point (x,y);
     if (lastMapHit == null)
         labDistance.setText("0");
     else{
         double xDist = Math.abs(lastMapHit.x - x);
         double yDist = Math.abs(lastMapHit.y - y);
         // Feet per pixel for each size index. The value shrinks as the map grows.
         float[] ftPerPixel = { 6.0F,  2.959F, 2.0F,  1.51F, 1.2F,  .982F};
         double dist = Math.sqrt((xDist * xDist + yDist * yDist) ) * ftPerPixel[imageSize];
         cumDistance +=  (int)dist;  
         buf.append(cumDistance);
         buf.append(" ft"); 
         labDistance.setText(buf.toString());
     }
     lastMapHit = p;
}




    /**
     * Does nothing if the size is unchanged. Otherwise it resizes the map, tells it the new size
     * index, reattaches it to the viewport and scrolls. Size 0 goes to (0,60). Size 1 goes to x =
     * (1156-800)/2 = 178 and y = 2*(896-600)/3 + 20 = 197 + 20 = 217.
     */
    private void setmapSize(int newSize){  
      D.d("changemapSize() " + newSize);
      if(newSize == imageSize)
         return;
      else
         imageSize = newSize;
      int w = mapSizeW[imageSize]; 
      int h = mapSizeH[imageSize];
      Dimension dimension = new Dimension(w ,h );   
      map.setSize(w, h);
      map.notifyImageOfSizeChange(imageSize);
      map.setBounds(0,0,w,h);
      map.setPreferredSize(dimension);
      spMap.getViewport().add(map);
      Point pt = null;
      if(imageSize == 0){
         pt = new Point(0, 60);
      }else
      pt = new Point( 
            ((mapSizeW[imageSize] - appletWidth) / 2),  
            (2 * (mapSizeH[imageSize] - appletHeight) / 3 + 
             (int) 20.0D ));
      spMap.getViewport().setViewPosition(pt);
    spMap.repaint();
    }

   /**
    * Parses "x:y" into a Point, so "120:45" gives (120,45). Non-numeric parts fall back to
    * (15,15).
    */
   public Point getPointFmString(String ptData){
      StringTokenizer st = new StringTokenizer(ptData, ":");
      try{
      int x = Integer.parseInt(st.nextToken());
      int y = Integer.parseInt(st.nextToken());
      return new Point(x, y);
      }catch(NumberFormatException e){
         D.d("mapForSC.getPointFmString.NFE " + ptData);  
         return new Point(15, 15);}
   } 
    
   /**
    * Scales the building's full-size location to the current size and puts it at the viewport's
    * top-left. For example, building 2 at size 1 gives x = 1002*1156/3464 = 334 and y =
    * 1964*896/2688 = 654. At size 0 the view is left unchanged.
    */
   private void goToBldg(int bldgNbr){
       D.d("goToBldg " + bldgNbr);
       if(imageSize == 0 )
           return;
       int locX = bldgLoc[bldgNbr][0] * mapSizeW[imageSize] / mapSizeW[5];
       int locY = bldgLoc[bldgNbr][1] * mapSizeH[imageSize] / mapSizeH[5];
       Point pt = new Point(locX, locY);
       spMap.getViewport().setViewPosition(pt);
   } 
   
   private void addInfoTab(UnitData.Unit unit){
     D.d("addInfoTab() " + unitBeingDisplayed);
     UnitInfoPanel uip = new UnitInfoPanel(unit);
     tpUDAndIV.add(uip, ""+ unitBeingDisplayed.nbr) ;  
     tpUDAndIV.setSelectedComponent(uip);
   }
 
public void removeThisPanel(JPanel pan){
   D.d("SCMP.removeThisPanel " + pan);
   tpUDP.remove(pan);
  } 
 
/**
 * Small panel showing a unit's number and an editable field holding its contact name.
 */
public class UnitInfoPanel extends JPanel{
   UnitData.Unit unit;
  public UnitInfoPanel(UnitData.Unit unit){
     this.unit = unit;
     JLabel unitNbr = new JLabel (""+unit.nbr);
     add(unitNbr);
     JTextField tfAgent = new JTextField (unit.contact.name);
     add(tfAgent);
  }
}

/**
 * Turns the button text "1" to "6" into size index 0 to 5. For example, "4" gives setmapSize(3).
 */
class SizeButtonAction implements ActionListener{
   public void actionPerformed(ActionEvent evt){
      Object obj = evt.getSource();
      String sizeS = ((JToggleButton) obj).getText();
      int size = Integer.parseInt(sizeS)-1;
      setmapSize(size);
   }
}
 
 public void stopShowingAUnit(){
     unitFinderResults = null;
 }
 
  /**
   * Rejects input that is not an integer with a dialog. Otherwise it looks the unit up, stores the
   * found point for the map to draw and repaints, or shows a not-found dialog.
   */
  private void findAUnit(String unitNbr){
      try{
      Integer.parseInt(unitNbr);
      }catch (NumberFormatException e){
          JOptionPane.showMessageDialog(null, "What you typed in is not a Unit Address.  Example Condo Address: \"2044\"");
          return;
      }
      Point pt = unitData.findAUnit(tfUnitNbrToFind.getText());
      if(pt != null ){
          unitFinderResults = pt;
          map.repaint();
      }else{
           JOptionPane.showMessageDialog(null, "Sorry! The unit number you selected does not exist.");
          return;
      }
  }
 
 
 private void removeThisTabPanel(){
     D.d("removeThisTabPanel " );
     JTabbedPane tpan = (JTabbedPane) getParent();
      tpan.remove(this);
    }
 
 /**
  * A change on the unit tabs repaints the chosen panel's floor layout, makes it the selected unit
  * and shows its parking stall. A change on the control tabs clears the stall and the found-unit
  * marker. Rebuilding tpUDP in resetUnitTabDisplay also fires this listener.
  */
 class SymChange implements ChangeListener{
     public void stateChanged(ChangeEvent evt){
         Object obj = evt.getSource();
         if(obj == tpUDP){    // This changes the selected unit too.
            JPanel p = (JPanel)  tpUDP.getSelectedComponent();
            // When the pane has no tabs the selected component is null, so the instanceof test
            // skips it.
            if(p instanceof UnitMiniDisplayPanel){ 
                UnitMiniDisplayPanel umdp = (UnitMiniDisplayPanel) p;
                umdp.floorLayoutPanel.repaint();
                D.d("umdp.unit.nbrS= " + umdp.unit.nbrS);  
              unitData.setSelectedUnit(umdp.unit.nbrS);
                map.setParkingStall(umdp.unit);
            }
         }else{
            D.d(" SCMapPanel.ChangeListener");
            map.removeParkingStall();
            stopShowingAUnit();
            map.repaint();
         } 
     }
 }
 
/**
 * Routes events by source. Enter in the unit field or its Find button runs the unit finder. Enter
 * in the stall field (not the garage field) or its Find button runs the stall finder. Other
 * sources handle the sort choice and the distance reset.
 */
class SymAction implements ActionListener{
   public void actionPerformed(ActionEvent evt){
      Object obj = evt.getSource();
      if(obj == butFindUnit || obj == tfUnitNbrToFind)
        findAUnit(tfUnitNbrToFind.getText());
      else if (obj == butFindParkingStall || obj == tfStallNbrToFind ){
          String garageNbr = tfGarageNbrToFind.getText();
          String stallNbr = tfStallNbrToFind.getText();
          D.d(garageNbr + " " + stallNbr);
          Point pt = unitData.findAParkingStall(garageNbr, stallNbr);
          D.d("pt "+ pt);
          if(pt == null)
            JOptionPane.showMessageDialog(null, "Sorry! What you typed in is not a valid Parking Stall Address.");
          else
            map.setParkingStallFinderInfo(pt, stallNbr);
          
      }else if (obj == comboxSort){
         resetUnitTabDisplay((String) comboxSort.getSelectedItem()); 
         map.repaint();
      }else if(obj == butResetDistance){
          labDistance.setText("Click on Starting Point.");    
          cumDistance = 0;
          lastMapHit = null;     
      }
  }
}
}

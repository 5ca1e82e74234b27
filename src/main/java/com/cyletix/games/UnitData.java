/*
 * Loads apartment units from a CSV file chosen by transaction type into Unit objects, then keeps
 * sort pointers, a lookup by unit number and filter results for a map and a table. Each line is
 * parsed in the inner Unit constructor, which places the unit on the map through findAUnit and
 * places its stalls through findAParkingStall; both space points evenly along hard-coded straight
 * lines. The filter method sets each unit's map flag and collects the matching units into
 * tableList, in the order of pointerToTableData if that is set. The srm setting must be fixed
 * before loadData runs, because each Unit reads it. Building geometry is filled in lazily, one
 * building at a time.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.Color;
import java.awt.Point;
import java.awt.Polygon;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

/**
 * The outer instance holds all loaded units and the shared state: counters, the hash map and the
 * building geometry. Its inner Unit objects update that state while they parse.
 */
public class UnitData {

  boolean drawParkingLines = true;
  /**
   * Each Unit constructor increments the type counts as it parses. They are never reset here, so a
   * second loadData call adds to the totals from the first. tblRowCnt holds how many leading
   * entries of tableList the last filter call filled.
   */
  int 
    unitTotal , // total # of units
    studioTotal , // # of units
    oneBRTotal , // # of units
    twoBRTotal , // # of units
    tblRowCnt;
  
  /**
   * Used as the parent of the dialog shown by findAParkingStall.
   */
  SCMain main;
  Unit unitBeingDisplayed;
  Unit[] 
    theUnits , // the original list of units
    tableList; // the list of units (after filtering) shown in the table
  /**
   * When pointerToTableData is null the filter walks the units in file order. Otherwise it must be
   * a permutation of 0..unitTotal-1, such as one of the *SP arrays.
   */
  int[]
    pointerToTableData , 
    priceSP,
    floorSP,
    stallDistSP,
    clubhouseDistSP,
    bldgSP;
  
  /**
   * Maps a unit's number string (nbrS) to its Unit and is filled from each Unit constructor. If a
   * number repeats, only the later unit stays reachable.
   */
  HashMap hashMap = new HashMap();
  ShelterCreekMap map;
  
  /**
   * Shared by every Unit constructor and never reset, so units from a second load continue the
   * count.
   */
  int unitSeqNbr; // sequential number assigned to the unit loaded (1st one read = 0, 2nd one read = 1, etc)
  /**
   * setBldgPoints fills this the first time findAUnit needs a building. Each line has a start
   * point and an end point on the map, and that line's units are spaced evenly between them.
   */
  Point[][][] bldgPt = new Point[8][4][2]; // [bldgNbr][lineNbr][strt or end]
  char
    srm; // the is the current setting.  Either 'S' or 'R' or 'M'
  
  // ------------------------------------------------------------------
  public UnitData(SCMain main, String transactionType) {
    this.main = main;
    // The mode must be set before loadData, because every Unit constructor reads UnitData.this.srm
    // to decide whether it is a rental. "sale" gives 'S', "rent" gives 'R' and any other non-null
    // text gives 'M'. A null transactionType throws on equalsIgnoreCase.
    if(transactionType.equalsIgnoreCase("sale"))
      srm = 'S';
    else if(transactionType.equalsIgnoreCase("rent"))
      srm = 'R';
    else
      srm = 'M';
    // transactionType is also used verbatim in the file name, so "Sale" loads SCData/UnitSale.csv.
    loadData(transactionType);
  }
  
  
  // ------------------------------------------------------------------
  public void loadData(String transactionType) {
    D.d("UD.loadData.transactionType= "+transactionType);
    
    // Runs a fixed sample through the sort-pointer helper and logs each value, its pointer and the
    // pointed-to value, so the log shows how testA[testX[n]] comes out. Nothing from it is kept.
    int[] testA = new int[]{
      199000, 225000, 223000, 245030, 285000,
      254320, 499111, 323450, 358050, 345678,
      315000
    };
    int[] testX = EC.getSortPointerToAnIntArray(testA);
    for(int n = 0; n < testA.length; n++)
      D.d(testA[n]+" A  "+testX[n]+"  "+testA[testX[n]]);
    
    // A null result is handled next by logging and returning. theUnits, the sort arrays and the
    // counts are left as they were, so a failed load keeps any earlier data.
    String theData = EC.getTextFile("SCData/Unit"+transactionType+".csv");  // pull the units in from a comma separated value file
    
    if(theData == null) { D.d("Big Problem.  theData= "+theData); return; }
    
    // StringTokenizer skips empty tokens between consecutive newlines, so blank lines never become
    // units.
    StringTokenizer st = new StringTokenizer(theData, "\n");
    // The file must contain at least this header line; on an empty text nextToken throws
    // NoSuchElementException.
    st.nextToken();  // get rid of the header info
    // countTokens is taken after the header is consumed, so unitTotal counts only data lines.
    unitTotal = st.countTokens();
    theUnits = new Unit[unitTotal];
    int[] priceList = new int[unitTotal];
    int[] floorList = new int[unitTotal];
    int[] stallDistList = new int[unitTotal];
    int[] clubhouseDistList = new int[unitTotal];
    int[] bldgList = new int[unitTotal];
    
    // Each line becomes a Unit, which also registers itself in hashMap and updates the type
    // counters. Its sort keys are copied into parallel arrays that use the same index as theUnits.
    for(int i = 0 ; i < unitTotal; i++) {
      theUnits[i] = new Unit(st.nextToken());
      // we start getting the sort info
      priceList[i] = theUnits[i].price;
      floorList[i] = theUnits[i].floor;
      // Requires stallA to be set. A line whose stall parsing failed leaves stallA null, and this
      // throws NullPointerException.
      stallDistList[i] = theUnits[i].stallA.stallDist;
      clubhouseDistList[i] = theUnits[i].clubhouseDist;
      // The building key is the unit's full number, so sorting by it groups units by building
      // first, because the building is the thousands digit (1101 and 1205 before 2315).
      bldgList[i] = theUnits[i].nbr;
    }
    
    // and we sort by 
    //   [(1) price]
    //   [(2) floor]
    //   [(3) stall dist]
    //   [(4) clubhouse dist]
    //   [(5) unitNbr]
    priceSP = EC.getSortPointerToAnIntArray(priceList);  
    // Each *SP array is a permutation of indexes into theUnits, ordered by the matching field.
    floorSP = EC.getSortPointerToAnIntArray(floorList);
    stallDistSP = EC.getSortPointerToAnIntArray(stallDistList);
    clubhouseDistSP = EC.getSortPointerToAnIntArray(clubhouseDistList);
    // All five pointers come from the same load, so they index theUnits correctly only until the
    // next loadData replaces it.
    bldgSP = EC.getSortPointerToAnIntArray(bldgList);
    D.d(" sortPositions ");
  }
  
  // ------------------------------------------------------------------------------
  public String getListOfAllUnits() {
    // Builds a comma-separated list of every unit number in file order, with a trailing comma,
    // e.g. "1101,2315,". An empty load gives "". Five characters per unit only sizes the buffer.
    StringBuffer buf = new StringBuffer(unitTotal*5+10);
    for(int i = 0; i < unitTotal; i++) {
      buf.append(theUnits[i].nbrS);
      buf.append(",");
    }
    return buf.toString();
  }
  
  
  // ------------------------------------------------------------------------------
  public String getListOfUnitsShowing() {
    // Same format as getListOfAllUnits, but only for units the last filter marked for the map.
    // Units start with showThisOnMap true, so before any filter every unit is listed.
    StringBuffer buf = new StringBuffer(unitTotal*5+10);
    for(int i = 0; i < unitTotal; i++) {
      if(theUnits[i].showThisOnMap) {
        buf.append(theUnits[i].nbrS);
        buf.append(",");
      }
    }
    return buf.toString();
  }
  
  
  // ------------------------------------------------------------------------------
  // we want to get the information on which units the user wants to print
  public String getListOfUnitsSelected() {
    // Same format, limited to units whose selectedForPrinting flag is set.
    StringBuffer buf = new StringBuffer(unitTotal*5+10);
    for(int i = 0; i < unitTotal; i++) {
      if(theUnits[i].selectedForPrinting) {
        buf.append(theUnits[i].nbrS);
        buf.append(",");
      }
    }
    return buf.toString();
  }
  
  
  // ------------------------------------------------------------------------------
  // marks only the unit with the given unit# as selected
  public void setSelectedUnit(String nbrS) {
    D.d("UnitData.setSelectedUnit "+nbrS);
    // Clearing all units first keeps at most one unit selected.
    unSelectAllUnits();
    // The number must belong to a loaded unit. An unknown number gives null here, and the next
    // call throws NullPointerException.
    Unit u = (Unit) hashMap.get(nbrS);
    D.d("unitData.setSelectedUnit= "+nbrS);
    u.setSelected(true);
  }
  
  // ----------------------------------------------------------------------------
  public void unSelectAllUnits() {
    // Clears showThisAsSelected on every unit through setSelected.
    for(int i = 0; i < unitTotal; i++) {
      theUnits[i].setSelected(false);
    }
  }
  // ------------------------------------------------------------------------------
  // bSRM represents the settings: sale, rent, mixed
  // bType represents the settings: studio, 1BR, 2BR
  // bFloor represents the settings: 1st 2nd 3rd
  // bParking represents the settings: lower deck, upper deck
  public void setUnitsThatMatchCriteria(boolean[] bSRM, boolean[] bType, boolean[] bFloor, boolean[] bParking){
    D.d("UnitData.setUnitsThatMatchCriteria "+unitTotal);
    // Sized for the worst case. Only entries 0..cnt-1 are filled and the rest stay null, so
    // readers must stop at tblRowCnt.
    Unit[] list = new Unit[unitTotal]; // the units that match, in the table's sort order, for the table
    int cnt = 0;
    for(int n = 0; n < unitTotal; n++) {
      int i = pointerToTableData == null ? n : pointerToTableData[n]; // the table's sort pointer (one of the *SP arrays), or file order
      D.d(i+" "+theUnits[i].nbr+" srm "+theUnits[i].srm+" type "+theUnits[i].type+" floor "+theUnits[i].floor);
      boolean 
        bSRMPasses = false,
        bTypePasses = false,
        bFloorPasses = false,
        bParkingPasses = false;
      // Tests the file-wide mode in UnitData.srm, not the unit's own, so the result is the same
      // for every unit. For example, after rent data is loaded, only bSRM[1] lets anything
      // through.
      if( (bSRM[0] && srm == 'S')
      ||  (bSRM[1] && srm == 'R')
      ||  (bSRM[2] && srm == 'M'))
        bSRMPasses = true;
      
      // bSRM, bType and bFloor need at least three entries and bParking at least two, since each
      // test indexes them directly. A unit whose type is not 0, 1 or 2, whose floor is not 1 to 3
      // or whose deck is not 'L' or 'U' never passes.
      if((bType[0] && theUnits[i].type == 0)
      || (bType[1] && theUnits[i].type == 1)
      || (bType[2] && theUnits[i].type == 2))
        bTypePasses = true;
      
      if((bFloor[0] && theUnits[i].floor == 1)
      || (bFloor[1] && theUnits[i].floor == 2)
      || (bFloor[2] && theUnits[i].floor == 3))
        bFloorPasses = true;
      
      // Only the first stall's deck is tested; the filter ignores stallB.
      if( (bParking[0] && theUnits[i].stallA.deck == 'L')
      ||  (bParking[1] && theUnits[i].stallA.deck == 'U'))
        bParkingPasses = true;
      
      D.d( " "+bSRMPasses+" "+bTypePasses+" "+bFloorPasses+" "+bParkingPasses);
      
      // A unit must pass all four groups. Within a group any checked flag that matches is enough,
      // so an all-false group hides every unit.
      if(bSRMPasses && bTypePasses && bFloorPasses && bParkingPasses)
        theUnits[i].showThisOnMap = true;
      else
        theUnits[i].showThisOnMap = false;
      // Units are collected in walk order, so tableList follows pointerToTableData when it is set.
      // With priceSP, for example, the matching units are listed in the order priceSP gives.
      if(bSRMPasses && bTypePasses && bFloorPasses && bParkingPasses)
        list[cnt++] = theUnits[i];
      
      D.d( " "+theUnits[i].nbrS+"  "+theUnits[i].showThisOnMap);
    }
    // Replaces the table list and its count together; the map flags were already updated in place
    // above.
    tableList = list;
    tblRowCnt = cnt;
  }
  // ------------------------------------------------------------------------------
  public class Unit {
    public boolean
      showThisOnMap = true,
      showThisInTable = true,
      showThisAsSelected,
      selectedForPrinting;
    /**
     * Starts as 'S' for every unit and becomes 'R' only after parsing, when the enclosing data is
     * a rental file. The filter does not read it.
     */
    char
      srm = 'S'; // Sale or Rental
    String
      formatedPrice,
      courtYard,
      status;
    Realtor realtor;
    Color typeColor;
    ContactPerson contact;
    String
      nbrS,
      typeS,
      layout,
      finance,
      other;
    public int
      price,
      nbr,
      bldg,
      type,
      sortPositionMap,
      sortPositionTable,
      nbrBR,
      floor,
      aptNbr,
      courtYardSortNbr,
      seqNbr,
      garageNbr,
      stallNbr,
      clubhouseDist;
    /**
     * Set from findAUnit, or to (20,20) when that returns null. It stays null if parsing stops
     * before that call.
     */
    public Point unitLoc;
    char deck;
    /**
     * stallB exists only when column 6 names a second stall. stallA is null if stall parsing
     * failed.
     */
    ParkingStall stallA, stallB;
    
    // -------------------
    public Unit(String s) {
      // The unit takes the next shared sequence number before parsing, so a line that fails still
      // uses up a number.
      seqNbr = unitSeqNbr++;
      CSVLine csv = new CSVLine(s);
      D.d("csv.toLine() "+csv.toLine());
      // Here the unit's own srm still holds its initial 'S', so this block runs for every line;
      // the rental switch happens later.
      if(srm=='S') {
        try {
          // Columns read below: 0 unit number, 1 bedroom count (also the type), 2 floor, 3 layout
          // and courtyard, 5 building, 6 stalls, 7 stall distance, 8 clubhouse distance, 9 price,
          // 10 realtor, 11 and 12 contact, 14 status. A short line throws
          // ArrayIndexOutOfBoundsException here, which the catch at the end handles, leaving the
          // later fields unset.
          realtor = new Realtor(csv.item[10]);
          contact = new ContactPerson(csv.item[11], csv.item[12]);
          layout = csv.item[3];
          nbrS = csv.item[0];
          // findAUnit returns null for numbers outside its building and floor range; that null is
          // replaced with a fixed point just below.
          unitLoc = findAUnit(nbrS); // finds where the unit is by it's name
          bldg = Integer.parseInt(csv.item[5]);
          // Takes the second and third characters of the number, e.g. "2315" gives 31.
          aptNbr =  Integer.parseInt( nbrS.substring(1,3));
          // Column 6 holds one or two stalls separated by ':', each written as deck;garage;stall.
          // So "L;1;150:U;1;151" describes two stalls, and deck is the first letter of the first
          // one.
          CSVLine csvGarageStalls = new CSVLine(csv.item[6], ":");
          CSVLine csvGarageStallParts = new CSVLine(csvGarageStalls.item[0], ";");
          deck = csvGarageStallParts.item[0].charAt(0);
          courtYard = csv.item[3];
          status = csv.item[14];

          if(unitLoc == null) {
            unitLoc = new Point(20,20); // an arbitrary location
          }
          try {
                // Overrides the column-5 building with the leading digit of the unit number, e.g.
                // "2315" gives 2.
                bldg = Integer.parseInt(""+nbrS.charAt(0));
                nbrBR = Integer.parseInt(csv.item[1]);
                floor = Integer.parseInt(csv.item[2]);
                // The inner try catches number and index errors, so the unit is still built with
                // whatever was parsed before the bad field. Fields parsed after the failing one
                // keep their defaults.
                clubhouseDist = Integer.parseInt(csv.item[8]);
                
                garageNbr = Integer.parseInt(csvGarageStallParts.item[1]);
                stallNbr = Integer.parseInt(csvGarageStallParts.item[2]);
                int
                    stallDist = Integer.parseInt(csv.item[7]);
                // Building the stall looks up its map location at once through findAParkingStall.
                // That can show a dialog during loading if the stall number falls outside the
                // garage's lines.
                stallA = new ParkingStall( nbr, garageNbr, stallNbr, deck, stallDist);

                // Only the first two stalls are used, and any further entry is ignored. Both
                // stalls share the single distance from column 7.
                if(csvGarageStalls.cnt > 1) { 
                // then there is a second garage stall to look at
                  csvGarageStallParts = new CSVLine(csvGarageStalls.item[1], ";");
                  deck = csvGarageStallParts.item[0].charAt(0);
                  garageNbr = Integer.parseInt(csvGarageStallParts.item[1]);
                  stallNbr = Integer.parseInt(csvGarageStallParts.item[2]);
                  stallB = new ParkingStall( nbr, garageNbr, stallNbr, deck, stallDist);
                }
                
                // nbrS must be all digits. A letter in it throws NumberFormatException, and nbr,
                // price and type stay at zero.
                nbr = Integer.parseInt(nbrS);
                price = Integer.parseInt(csv.item[9]);  // get the price.
                
                // Any type other than 0 or 1 is labelled and counted as a 2-BR; a 3, for example,
                // adds to twoBRTotal.
                type = Integer.parseInt(csv.item[1]);
                if(type == 0) {
                  typeS = "Studio";
                  ++studioTotal;
                }
                else if(type == 1) {
                  typeS = "1-BR";
                  ++oneBRTotal;
                }
                else {
                  typeS = "2-BR";
                  ++twoBRTotal;
                }
                
            }
          catch(java.lang.NumberFormatException e) { D.d("Unit.NFE "+csv.toLine());
          }
          catch(java.lang.IndexOutOfBoundsException e) { D.d("-IOOBE "+s);
          }
            // The colour follows nbrBR, which reads the same column as type. A line that failed
            // before nbrBR was parsed keeps 0 and is drawn red.
            if(nbrBR == 0) {
                typeColor = Color.red;
            }
            else if(nbrBR == 1) {
                typeColor = Color.blue;
            }
            else {
              typeColor = Color.green;
            }
            // The unit now takes the rental mode, which switches the price formatting just below.
            if(UnitData.this.srm == 'R')
              srm = 'R'; // the rental data file was loaded
            try {
                StringBuffer buf = new StringBuffer(24);
                buf.append("$");
                // Sale prices get a comma after the first three digits, e.g. "285000" becomes
                // "$285,000". A price shorter than three characters throws and falls through to
                // the placeholder.
                if(srm=='S') {
                  buf.append(csv.item[9].substring(0, 3));
                  buf.append(",");
                  buf.append(csv.item[9].substring(3));
                }
                else { // then this must be a rental building
                  // This tests the length of the price in column 9.
                  if(csv.item[9].length() == 4) { // then we need the thousands digit
                    buf.append(csv.item[9].substring(0,1));
                    buf.append(",");
                    buf.append(csv.item[9].substring(1));
                  }
                  else
                    buf.append(csv.item[9]);
                }
                
                formatedPrice = buf.toString();
            }
            catch(java.lang.IndexOutOfBoundsException e) { D.d("Unit.Problem with the Price "+csv.item[9]);
              formatedPrice = "$???,???";
            }
                
        }
          
        catch(ArrayIndexOutOfBoundsException e) { D.d("UD.AIOOBE "+s); }
      }
      
      // nbrS may be null if the line failed before column 0 was read, and HashMap accepts a null
      // key. A later unit with the same number replaces this one.
      hashMap.put(nbrS, this); // registered even if parsing the line failed
    }
    
    /**
     * Sets only the display-selection flag; print selection is a separate field.
     */
    public void setSelected(boolean b) {
      showThisAsSelected = b;
    }
    
    /**
     * Builds a one-row HTML table with the number, type, price, one row per stall and the status.
     * stallA must be set because it is used without a null check; stallB is optional.
     */
    public String getHTMLInformation() {
      StringBuffer buf = new StringBuffer(2000);
      
      buf.append("<html><body><table>");
      buf.append("<tr><td><FONT SIZE=\"5\"><B># "); buf.append(nbr); buf.append("</FONT></B></td><td>");
      // Type 0 reads " Studio"; other types show the number, e.g. 2 gives "2 BR".
      if(type==0)
        buf.append(" Studio");
      else {
        buf.append(type);
        buf.append(" BR");
      }
      buf.append("</td><td><font color=\"#FF0000\"><b>");
      buf.append(formatedPrice);
      buf.append("</b></font></td>");
      
      buf.append(stallA.getHTMLStallInfo());
      if(stallB != null) {
        buf.append(stallB.getHTMLStallInfo());
      }
      buf.append("<td>");buf.append(status); buf.append("</td>"); 
      buf.append("</td></tr></table></body></html>");
      
      return buf.toString();
    }
    
    /**
     * Builds a multi-line plain-text summary. realtor must be set, which happens only if parsing
     * reached column 10.
     */
    public String getInfo() {
      StringBuffer buf = new StringBuffer(300);
      buf.append("#   :"); buf.append(nbr);
      buf.append("\nType    :");
      if(type==0)
        buf.append("Studio");
      else {
        buf.append(type);
        buf.append(" BR");
      }
      buf.append("\nPrice   :"); buf.append(formatedPrice);
      buf.append("\nRealtor :"); buf.append(realtor.companyName);
      buf.append("\nWeb Site   :"); buf.append(realtor.website);
      buf.append("\n");
      
      // The stalls are null-checked here, unlike in getHTMLInformation.
      if(stallA != null) {
        buf.append(stallA.getStallInfo());
      }
      if(stallB != null) {
        buf.append("\n");
        buf.append(stallB.getStallInfo());
      }

      return buf.toString();
    }
    
    
    /**
     * Debug dump of the number, map flag, type, price and the two sort-position fields.
     */
    public String toString() {
      StringBuffer buf = new StringBuffer();
      buf.append("\nnbr");
      buf.append(nbr);
      buf.append("\nshowThisOnMap ");
      buf.append(showThisOnMap);
      buf.append("\ntype");
      buf.append(type);
      buf.append("\nprice ");
      buf.append(price);
      buf.append("\nsortPositionMap ");
      buf.append(sortPositionMap );
      buf.append("\nsortPositionTable ");
      buf.append(sortPositionTable);
      buf.append("\ntype ");
      buf.append(type);
      return buf.toString();
    }
    
  }
  
  // ===============================================================================================
  // ------------------------------------------------------------------------------
  class Realtor {
    CSVLine csv;
    String
      companyName,
      website;
    
    Realtor(String s) {
      D.d( "Realtor "+s);
      CSVLine csv = new CSVLine(s, ";");
      try {
        companyName = csv.item[0];
        // With a single part, website stays null, and getInfo then appends the text "null" after
        // the comma, as StringBuffer does for a null String.
        if(csv.cnt > 1) // if there is more than 1 item, then there is a website name
          website = csv.item[1];
      } catch(ArrayIndexOutOfBoundsException e) { D.d( "Realtor.AIOOBE "+s); }
    }
    public String getInfo() {
      StringBuffer buf = new StringBuffer();
      buf.append(companyName);
      buf.append(", ");
      buf.append(website);
      return buf.toString();
    }
  }
    
    // ==============================================================================================
  class ContactPerson {
    String
      name,
      website,
      phoneNbr,
      cell;
    
    ContactPerson(String nameAndWebSite, String phoneNbr) {
      this.phoneNbr = phoneNbr;
      CSVLine csv = new CSVLine(nameAndWebSite, ";");
      name = csv.item[0];
      if(csv.cnt > 1) // if there is more than 1 item, then there is a website name
        website = csv.item[1];
    }
  }

    
    // ==============================================================================================
    public Point getPointInThumbSizeMap (String nbrS) {
      // Converts a unit's map location to thumbnail coordinates by subtracting a fixed offset,
      // e.g. (1973,2245) becomes (1185,1543). The number must pass findAUnit's range check,
      // because its result is used directly. findAUnit builds a new Point each time, so this
      // change never moves a stored unitLoc.
      Point pt = findAUnit(nbrS);
        pt.x -= 788;
        pt.y -= 702;
        return pt;
    }
    
    // ==============================================================================================
    public Point findAUnit(String nbrS){
      // Turns a unit number into a map point. The thousands digit is the building, the hundreds
      // digit the floor and the last two digits the room. The room picks one of the building's
      // four lines, the unit is stepped evenly along that line, then it is pushed 30 px sideways
      // to the side its room faces. Returns null for a rejected number.
      int nbr = 0;
      try {
        nbr = Integer.parseInt(nbrS);
      } catch(NumberFormatException e) {  }// this thusbe becasue we have a really hosed entry    
      // The four lines cover rooms 1-19, 20-31, 32-40 and 41 up, matching these first numbers.
      // Each count divides its line into that many equal steps.
      int
        // these are the first apt# of the units in this line
        strtLineUnitNbr[] = new int[] {1,20,32,41},
        // these are the cnt of  units in this line  (including the seperator unit)
        lineUnitCnt[] = new int[]{17,11,10,18};

      int[][] lineCnt = new int[4][2];
      
      int
        strtX, strtY,
        endX, endY,
        distX, distY,
        spacingX, spacingY,
        bldg, nbrX, floor,roomNbr, locX, locY;
      // Worked example for 2315: bldg 2, nbrX 315, floor 3, roomNbr 15. Then bldg becomes 1, a
      // zero-based index into bldgPt.
      bldg = nbr / 1000;
      nbrX = nbr - bldg*1000;
      floor  = nbrX / 100;
      roomNbr  = nbrX - (100 * floor);
      bldg --;

      // The floor must be 1 to 3 and the building 1 to 8, and 8360 caps the whole number.
      if (nbr <= 8360 && nbr >= 1001 && floor <= 3 && floor >=1 && bldg >= 0 && bldg <= 7) { // then we have a legitimate unitNbr
        int lineNbr = 0;
        if(roomNbr <= 19)
          lineNbr = 0;
        else if(roomNbr > 19 && roomNbr <= 31)
          lineNbr = 1;
        else if(roomNbr > 31 && roomNbr <= 40)
          lineNbr = 2;
        else
          lineNbr = 3;
        
        // Geometry is created on first use of a building. setBldgPoints fills all four lines at
        // once, so checking one line's start point is enough.
        if(bldgPt[bldg][lineNbr][0] == null)
          setBldgPoints(bldg);
        strtX = bldgPt[bldg][lineNbr][0].x;
        strtY = bldgPt[bldg][lineNbr][0].y;
        endX = bldgPt[bldg][lineNbr][1].x;
        endY = bldgPt[bldg][lineNbr][1].y;
        int unitLocX = 0;
        int unitLocY = 0;
        
        distX = endX - strtX;
        distY = endY - strtY;
        spacingX = distX / lineUnitCnt[lineNbr];
        spacingY = distY / lineUnitCnt[lineNbr];
        int relativeUnitPositionFmStrt = roomNbr - strtLineUnitNbr[lineNbr];
        locX = strtX + (spacingX * relativeUnitPositionFmStrt);
        locY = strtY + (spacingY * relativeUnitPositionFmStrt);
        // we have determined the point on the line where the unit is.
        // now we move it 30 px perpendicular to the line, to the side
        // of the line on which the unit lies
        double lengthOfLine = Math.sqrt((distX*distX) + (distY*distY));
        int 
          offsetY = (-1)*((int)(30* ((float)distX /(float)lengthOfLine) )),
          offsetX = (int)(30* ((float)distY /(float)lengthOfLine) );
        // Which parity faces inward depends on the building, and flipping both parts moves the
        // point to the other side. Room 15 in building index 1 is odd, so offsetX becomes -29 and
        // the result is (1973, 2245).
        if(bldg==1||bldg==4||bldg==5||bldg==6) { // odd rooms are facing inwards
          if (roomNbr % 2==1) {
            offsetX *= -1;
            offsetY *= -1;
          }
        }
        else {
          if (roomNbr % 2==0) { // even rooms are facing inwards
            offsetX *= -1;
            offsetY *= -1;
          }
        }

        return new Point(locX+offsetX, locY+offsetY);
      }
      return null;
    } // findAUnit(int unitNbr)
    
    
    /**
     * A straight segment on the map between two points, used to space parking stalls evenly from
     * pointA toward pointB.
     */
    public class Line {
      public Point pointA, pointB;
      Line (Point strtPt, Point endPt) {
        pointA = strtPt;
        pointB = endPt;
      }
      
      // returns the location of stall nbr on this line, counting from the stall strtCnt at pointA
      public Point getPointOnLine(int strtCnt/*nbr of parking stall @ start of this line*/, int nbr/*nbr of parking stall we want*/, int nbrOfStallInInLine) {
        int x = 10, y = 10;
        // Stall nbr sits (nbr - strtCnt) steps from pointA, and each step is a truncated
        // 1/nbrOfStallInInLine of the segment; a zero count would divide by zero. Example: garage
        // 2, stall 40, line (1712,1923)-(1778,2315), start 29, count 29. The steps are -2 and -13,
        // and 11 steps give (1734, 2066).
        int 
          distX = pointA.x - pointB.x,
          distY = pointA.y - pointB.y,
          spacingX = distX / nbrOfStallInInLine,
          spacingY = distY / nbrOfStallInInLine,
          relativeUnitPositionFmStrt = (nbr - strtCnt),
          locX = pointA.x - (spacingX * relativeUnitPositionFmStrt),
          locY = pointA.y - (spacingY * relativeUnitPositionFmStrt);
        double lengthOfLine = Math.sqrt((distX*distX) + (distY*distY));
        int polyX[] = new int[4],
             polyY[] = new int[4];
        polyY[0] = (-1)*((int)(30* ((float)distX /(float)lengthOfLine) ));
        polyX[0] = (int)(30* ((float)distY /(float)lengthOfLine) );
        
        polyY[1] = (int)(30* ((float)distX /(float)lengthOfLine) );
        polyX[1] = (-1)*((int)(30* ((float)distY /(float)lengthOfLine) ));
        
        polyY[2] = (-1)*((int)(30* ((float)(distX+10) /(float)lengthOfLine) ));
        polyX[2] = (int)(30* ((float)(distY+10) /(float)lengthOfLine) );
        polyY[3] = (int)(30* ((float)(distX+10) /(float)lengthOfLine) );
        polyX[3] = (-1)*((int)(30* ((float)(distY+10) /(float)lengthOfLine) ));
        
        return new Point(locX, locY);
      }
    } // class Line
    
    // ============================================================================
    public Point findAParkingStall(String garageNbrS, String stallNbrS){
      // Parses both numbers and delegates to the int version. A non-numeric value is logged and
      // gives null.
      int
        garageNbr,
        stallNbr;
      try {
        garageNbr = Integer.parseInt(garageNbrS);
        stallNbr = Integer.parseInt(stallNbrS);
      } catch(NumberFormatException e) { D.d("findAParkingStall.NFE "+garageNbrS+"  "+stallNbrS); return null;}
      
      return findAParkingStall(garageNbr, stallNbr);
    }
    
    // this returns the x,y position that a particular stall is on the map
    // ============================================================================
    public Point findAParkingStall(int garageNbr, int stallNbr){
      D.d("findAParkingStall   "+garageNbr+"  "+stallNbr);

      int
        strtNbr = 0, // the first stall nbr of the matching line
        lneNbr = 0;
        int[] parkingNbrs = null;
        Line[] line = null;

          // Each garage case picks a table of stall-number boundaries and the matching lines.
          // Stall numbers in (parkingNbrs[i], parkingNbrs[i+1]] lie on line[i], and the last entry
          // 999 closes the final range. Garages 1, 3 and 5 switch to a second layout by stall
          // number.
          switch (garageNbr) {
            case 1:
                        // Stalls below 159 use the first layout. Stalls 159 and up use the second
                        // table, whose first range starts above 199.
                        if(stallNbr < 159) { // there are 2 different layouts of parking spaces in this garage, so I have replicated it in code
              int[] nbrLookup = new int [] {
                            0, 20, 23, 43, 63,
                            66, 86, 107, 126, 144,
                            148, 158, 999};  // the last is a trigger so we know we reached the end
              parkingNbrs = nbrLookup;
              line = new Line[] {
                    new Line(new Point(2865,2208), new Point(3140,2155)),    // first line inclined
                    new Line(new Point(3149,2136), new Point(3141,2104)),    // seperator
                    new Line(new Point(3132,2106), new Point(2854,2147)),
                    new Line(new Point(2847,2102), new Point(3127,2070)),
                    new Line(new Point(3139,2068), new Point(3133,2037)),    // seperator
                    new Line(new Point(3115,2002), new Point(2836,2029)),
                    new Line(new Point(2829,2002), new Point(3099,1901)),
                    new Line(new Point(3104,1933), new Point(2819,1939)),
                    new Line(new Point(2813,1907), new Point(3061,1866)),
                    new Line(new Point(3009,1852), new Point(2934,1802)),    // seperator
                    new Line(new Point(2968,1807), new Point(2803,1835))
                  };
                }
              else {
                        int[] nbrLookup = new int[] {
                            199, 226, 250, 274, 292,
                            309, 318, 336, 352,  999
                            };  // the last is a trigger so we know we reached the end
                        parkingNbrs = nbrLookup;
                        line = new Line[] {
                            new Line(new Point(2892,2216), new Point(2826,1833)),
                            new Line(new Point(2875,1828), new Point(2934,2157)),
                            new Line(new Point(2950,2152), new Point(2895,1821)),
                            new Line(new Point(2978,1880), new Point(3018,2137)),
                            new Line(new Point(3040,2135), new Point(2991,1886)),
                            new Line(new Point(2937,1809), new Point(3061,1898)),
                            new Line(new Point(3068,1911), new Point(3107,2149)),
                            new Line(new Point(3110,2162), new Point(2890,2204))
                            };
                  }
              break;  // the case for garage # 1
            case     2: {
                        int[] nbrLookup = new int [] {
                          0, 29, 58, 87, 116,
                            999};  // the last is a trigger so we know we reached the end
                        parkingNbrs = nbrLookup;
                        line = new Line[] {
                            new Line(new Point(1835,2307), new Point(1767,1920)),
                            new Line(new Point(1712,1923), new Point(1778,2315)),
                            new Line(new Point(1736,2322), new Point(1676,1930)),
                            new Line(new Point(1621,1937), new Point(1674,2330))
                            };
                        break;
                                             }
            case     3:
              if(stallNbr < 200) {
              int[] nbrLookup = new int [] {
                            0, 24, 54, 96, 123,
                            146, 163, 999};  // the last is a trigger so we know we reached the end
              parkingNbrs = nbrLookup;
                            line = new Line[] {
                            new Line(new Point(712,2500), new Point(428,2523)),
                            new Line(new Point(275,2454), new Point(704,2430)),
                            new Line(new Point(699,2399), new Point(273,2415)),
                            new Line(new Point(270,2366), new Point(692,2335)),
                            new Line(new Point(650,2285), new Point(358,2299)),
                            new Line(new Point(440,2234), new Point(614,2220))
                            };
              } 
              else {
                int[] nbrLookup = new int [] {
                            200, 222, 227, 247,
                            268, 276, 284, 299,
                            314, 331, 336, 348, 999};  // the last is a trigger so we know we reached the end
                        parkingNbrs = nbrLookup;
                        line = new Line[] {
                            new Line(new Point(660,2491), new Point(429,2504)), // main line passing under the bldg passing into the other 3 lines
                            new Line(new Point(364,2511), new Point(360,2449)), // seperator perpendicular to above
                            new Line(new Point(417,2446), new Point(620,2435)),
                            new Line(new Point(618,2384), new Point(379,2405)),
                            new Line(new Point(341,2447), new Point(276,2452)), // seperator perpendicular to above
                            new Line(new Point(271,2375), new Point(343,2370)),
                            new Line(new Point(408,2347), new Point(602,2336)),
                            new Line(new Point(595,2295), new Point(410,2312)),
                            new Line(new Point(441,2238), new Point(574,2230)),
                            new Line(new Point(616,2238), new Point(621,2304)),  // seperator perpendicular to above
                            new Line(new Point(670,2305), new Point(682,2482))
                            };
                          }
              break;
            // Garage 4 picks one of two boundary tables by stall number, but both share the same
            // six lines.
            case     4: if(stallNbr > 200) {
                          int[] nbrLookup = new int [] {
                            200, 215, 260, 281, 302, 348,                 363, 999};  // the last is a trigger so we know we reached the end
                          parkingNbrs = nbrLookup;
                        }
                        else {
                          int[] nbrLookup = new int [] {
                            0, 14, 58, 79, 101, 142,
                            157, 999};  // the last is a trigger so we know we reached the end
                            parkingNbrs = nbrLookup;
                        }
                        
                        line = new Line[] {
                            new Line(new Point(672,1878), new Point(749,1621)),
                            new Line(new Point(753,1622), new Point(711,922)),
                            new Line(new Point(709,920), new Point(719,677)),
                            new Line(new Point(768,676), new Point(752,932)),
                            new Line(new Point(752,932), new Point(802,1615)),
                            new Line(new Point(801,1616), new Point(714,1898))
                            };
                        break;
                                             
            case     5: if(stallNbr < 129) {
                          int[] nbrLookup = new int [] {
                              0, 24, 48, 72,
                              96, 114, 128, 999
                              };  // the last is a trigger so we know we reached the end
                          parkingNbrs = nbrLookup;
                          line = new Line[] {
                            new Line(new Point(870,88), new Point(1189,203)),
                            new Line(new Point(1170,253), new Point(829,143)),
                            new Line(new Point(820,162), new Point(1156,285)),
                            new Line(new Point(1138,339), new Point(804,216)),
                            new Line(new Point(794,255), new Point(1019,345)),
                            new Line(new Point(1007,387), new Point(776,313))
                            };
                                                   } 
                        else {
                            int[] nbrLookup = new int [] {
                              200, 219, 240, 260,
                              280, 300, 313, 323, 999};  // the last is a trigger so we know we reached the end
                            parkingNbrs = nbrLookup;
                            line = new Line[] {
                                new Line(new Point(797,349), new Point(892,74)),
                                new Line(new Point(901,99), new Point(1187,202)),  // here is where we turn the corner and they go 90 degrees
                                new Line(new Point(1170,253), new Point(909,163)),
                                new Line(new Point(891,204), new Point(1152,296)),
                                new Line(new Point(1135,349), new Point(877,250)),
                                new Line(new Point(860,290), new Point(1018,352)),
                                new Line(new Point(1005,389), new Point(848,343))
                                };
                             }
                            break;
                                             
            case     6: {
                         if(stallNbr > 199) {
              stallNbr -= 100;
                         }
                              int[] nbrLookup = new int [] {
                                  0, 23, 63, 75,
                                  85, 125, 146, 999
                                  };  // the last is a trigger so we know we reached the end
                              parkingNbrs = nbrLookup;
                              line = new Line[] {
                                  new Line(new Point(2650,1704), new Point(2381,1567)),
                                  new Line(new Point(2381,1568), new Point(1819,1022)),
                                  new Line(new Point(1819,1022), new Point(1663,983)),
                                  new Line(new Point(1656,1033), new Point(1805,1055)),
                                  new Line(new Point(1805,1055), new Point(2377,1609)),
                                  new Line(new Point(2377,1609), new Point(2629,1742))
                                  };
                              break;
                        }
  
            default: break;
          }
          // Any garage other than 1 to 6 leaves the table null and returns null.
          if(parkingNbrs == null) // unknown garage
            return null;
          // A stall at or below a table's first entry matches no range and falls through to the
          // null at the end; stall 0 in garage 2 is an example.
          for(int i = 0; i < parkingNbrs.length - 1; i++) {
            if(stallNbr > parkingNbrs[i] && stallNbr <= parkingNbrs[i + 1]) {
              strtNbr = parkingNbrs[i];
              int nbrOfStallInInLine = (parkingNbrs[i + 1] - parkingNbrs[i]);
              // The sentinel range past the last real boundary may have no line of its own. Garage
              // 2 stall 120, for example, falls in (116,999] at index 4 of a 4-line array, so the
              // user gets this message and null is returned.
              if(i >= line.length) {
                JOptionPane.showMessageDialog(main, "Sorry! We could not find a Parking Stall with that Address.");
                return null;
              }
                // Passes the range's lower boundary and width, so the stall's position is counted
                // from the line's start point.
                return line[i].getPointOnLine(parkingNbrs[i], stallNbr, nbrOfStallInInLine);
            }
          } // for()
      return null; // we didn't find the spot
    } // findAParkingStall(int unitNbr)
    
    // =============================================================================
    class ParkingStall {
      public 
        Polygon theStall;
      public Point
        loc;
      public char
         deck;
      Line
        line; // the line of parking of which this stall is part
      public int
         stallNbr,
         garage,
         unitNbr,
        stallDist; // this is the distance in feet from the unit door of this parking stall.
      
      public ParkingStall(int unitNbr, int garage, int stallNbr, char deck, int stallDist) {
        D.d("ParkingStall "+unitNbr+", "+garage+", "+stallNbr+", "+deck+", "+stallDist);
        this.unitNbr = unitNbr;
        this.stallNbr = stallNbr;
        this.garage = garage;
        this.deck = deck;
        this.stallDist = stallDist;
        // findAParkingStall may show a dialog here, so constructing units can involve the user
        // interface.
        loc = findAParkingStall(garage, stallNbr);
        D.d("findAParkingStall "+unitNbr+" loc= "+loc);
      }
      
      public String getStallOneLineInfo() {
        StringBuffer buf = new StringBuffer(100);
        buf.append("Stall# ");buf.append(stallNbr);
        // Only this method shows an unknown deck as "???????"; the other two describe anything but
        // 'L' as the upper level.
        if(deck == 'L')
          buf.append(", Lower Level");
        else if (deck == 'U')
          buf.append(", Upper Level");
        else
          buf.append(", ???????");
        return buf.toString();
      }
      
      /**
       * Returns a table row wrapped in its own HTML tags, with the column-7 distance in feet.
       */
      public String getHTMLStallInfo() {
        StringBuffer buf = new StringBuffer(100);
        buf.append("<HTML><tr><td>Garage  ");buf.append(garage);
        buf.append("</td><td>Stall  ");buf.append(stallNbr);
        buf.append("</td><td>");
        if(deck == 'L') {
          buf.append("  Lower Level [");
        }
        else {
          buf.append("  Upper Level [");
        }
        buf.append(stallDist);
        buf.append(" Ft from Unit]</td></tr></HTML>");
        return buf.toString();
      }
      
      public String getStallInfo() {
        StringBuffer buf = new StringBuffer(100);
        buf.append("Garage# :");buf.append(garage);
        buf.append("\nStall#  :");buf.append(stallNbr);
        if(deck == 'L') {
          buf.append(", Lower Level");
        }
        else {
          buf.append(", Upper Level");
        }
        return buf.toString();
      }
      
      public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("\nUnit nbr");
        buf.append(unitNbr);
        buf.append("\nGarage ");
        buf.append(garage);
        buf.append("\nDeck");
        buf.append(deck);
        buf.append("\nLoc ");
        return buf.toString();
      }
    }
    
    // ===================================================================================
    public Unit getAUnitFromTheUnitNbrS(String s) { return (Unit)hashMap.get(s); }
    
    // this sets the start and end points of each line of units of a bldg
    private void setBldgPoints(int bldgNbr) {
      // Fills the start and end map points of all four unit lines of one zero-based building. An
      // index outside 0 to 7 sets nothing, and findAUnit never passes one because its range check
      // comes first.
      switch (bldgNbr) {
        case 0: bldgPt[0][0][0] = new Point(2452,2138); bldgPt[0][0][1] = new Point(2425,1842);
                    bldgPt[0][1][0] = new Point(2509,1909); bldgPt[0][1][1] = new Point(2694,1891);
                    bldgPt[0][2][0] = new Point(2638,1963); bldgPt[0][2][1] = new Point(2656,2118);
                    bldgPt[0][3][0] = new Point(2726,2184); bldgPt[0][3][1] = new Point(2386,2226);
                    break;
        case 1: bldgPt[1][0][0] = new Point(2002,2007); bldgPt[1][0][1] = new Point(2009,2305);
                    bldgPt[1][1][0] = new Point(2091,2228); bldgPt[1][1][1] = new Point(2285,2221);
                    bldgPt[1][2][0] = new Point(2212,2149); bldgPt[1][2][1] = new Point(2212,2007);
                    bldgPt[1][3][0] = new Point(2280,1933); bldgPt[1][3][1] = new Point(1930,1935);
                    break;
        case 2: bldgPt[2][0][0] = new Point(1476,2077); bldgPt[2][0][1] = new Point(1553,2376);
                    bldgPt[2][1][0] = new Point(1466,2312); bldgPt[2][1][1] = new Point(1275,2353);
                    bldgPt[2][2][0] = new Point(1316,2266); bldgPt[2][2][1] = new Point(1280,2121);
                    bldgPt[2][3][0] = new Point(1204,2064); bldgPt[2][3][1] = new Point(1535,1979);
                    break;
        case 3: bldgPt[3][0][0] = new Point(956,1993); bldgPt[3][0][1] = new Point(1136,2246);
                    bldgPt[3][1][0] = new Point(1022,2225); bldgPt[3][1][1] = new Point(897,2318);
                    bldgPt[3][2][0] = new Point(877,2237); bldgPt[3][2][1] = new Point(793,2108);
                    bldgPt[3][3][0] = new Point(697,2087); bldgPt[3][3][1] = new Point(992,1887);
                    break;
        case 4: bldgPt[4][0][0] = new Point(1223,1532); bldgPt[4][0][1] = new Point(946,1431);
                    bldgPt[4][1][0] = new Point(991,1532); bldgPt[4][1][1] = new Point(932,1725);
                    bldgPt[4][2][0] = new Point(1017,1685); bldgPt[4][2][1] = new Point(1162,1732);
                    bldgPt[4][3][0] = new Point(1210,1817); bldgPt[4][3][1] = new Point(1311,1477);
                    break;
        case 5: bldgPt[5][3][0] = new Point(1219,989); bldgPt[5][3][1] = new Point(1239,1349);
                    bldgPt[5][0][0] = new Point(1317,1269); bldgPt[5][0][1] = new Point(1602,1248);
                    bldgPt[5][1][0] = new Point(1526,1170); bldgPt[5][1][1] = new Point(1510, 970);
                    bldgPt[5][2][0] = new Point(1301,1046); bldgPt[5][2][1] = new Point(1219, 991);
                    bldgPt[5][3][0] = new Point(1219,989); bldgPt[5][3][1] = new Point(1239,1349);
                    break;
        case 6: bldgPt[6][0][0] = new Point(1153,739); bldgPt[6][0][1] = new Point(1091,445);
                    bldgPt[6][1][0] = new Point(1036,538); bldgPt[6][1][1] = new Point(852,577);
                    bldgPt[6][2][0] = new Point(922,631); bldgPt[6][2][1] = new Point(958,783);
                    bldgPt[6][3][0] = new Point(918,873); bldgPt[6][3][1] = new Point(1250,790);
                    break;
        case 7: bldgPt[7][0][0] = new Point(1844,1638); bldgPt[7][0][1] = new Point(1626,1417);
                    bldgPt[7][1][0] = new Point(1711,1406); bldgPt[7][1][1] = new Point(1857,1264);
                    bldgPt[7][2][0] = new Point(1863,1365); bldgPt[7][2][1] = new Point(1986,1480);
                    bldgPt[7][3][0] = new Point(2082,1475); bldgPt[7][3][1] = new Point(1851,1736);
                    break;
        default: break;
      }
    } // setBldgPoints()

} // class UnitData

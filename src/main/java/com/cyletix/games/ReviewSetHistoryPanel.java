/*
 * Shows the stored history of one set, fetched from a server by the serial number typed in the top
 * text field, as a table with one row per returned CSV line. Pressing Get Data goes through
 * SymAction to getSetHistory, then setTable, which parses each line into a table row and a
 * matching SetDataLine, loads every round from the server and names the columns. layoutTable then
 * builds the EPTable and EPTableModel and puts them in the bottom scroll pane. Selecting a row
 * reaches EPTable.valueChanged, which passes the row index to detailDataLn so that row's
 * SetDataLine fills taMain. The fields table, tableModel, sdl and okToDetail are shared by all of
 * these steps.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringComboBoxModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

public class ReviewSetHistoryPanel extends JPanel {
 /**
  * Number of lines returned by the server, which is also the number of table rows and of
  * SetDataLine entries.
  */
 int maxDataLns;
 int maxRnds;
 int colMax;
 int gpMax; 
 String 
   setSerNbr,
   setShrtSerNbr;
 Set theSetBeingReviewed;
 /**
  * Parallel to the table rows: table row n is detailed from sdl[n].
  */
 SetDataLine sdl[];
 CSVLine csvRndDisplayLine[];
 Round  round[];
 ControlPanel cp;
 EPTable table;
 EPTableModel tableModel;
 /**
  * Gates detailDataLn and EPTable.valueChanged; setTable and layoutTable set it once a table
  * exists.
  */
 boolean okToDetail; 
 
 
 JButton butGetData = new JButton( "Get Data");
 JToggleButton[] butGp; 
 JTextField tfSerNbr = new JTextField( "PRA1_0043");
 JTextField tfsetHistory = new JTextField( "Data Goes here");
 JTextArea taMain = new JTextArea(); 
 JScrollPane spViewSetHistory = new JScrollPane();
 JPanel panTop = new JPanel();
 JPanel panTable = new JPanel();
 SymAction symAction = new SymAction(); 
 JComboBox comboxRnds = new JComboBox();
 EDGStringComboBoxModel scbmRnds = new EDGStringComboBoxModel();
 JScrollPane spDataList = new JScrollPane();


 /**
  * Top strip holds the button, serial field and round combo; the center shows tfsetHistory and the
  * south scroll pane later receives the table.
  */
 public ReviewSetHistoryPanel(ControlPanel cp) {
        this.cp = cp;
        setLayout(new BorderLayout(0, 0));
        butGetData.addActionListener(symAction);

        panTop.add(butGetData);
        panTop.add(tfSerNbr);
        add(panTop,BorderLayout.NORTH);
        spViewSetHistory.getViewport().add(tfsetHistory);
        add(spViewSetHistory,BorderLayout.CENTER);
        add(spDataList,BorderLayout.SOUTH);
        comboxRnds.setModel(scbmRnds);
        panTop.add(comboxRnds, null);
        // The combo shares SymAction, but SymAction only reacts to butGetData, so choosing a round
        // does nothing here.
        comboxRnds.addActionListener(symAction);
    }

    /**
     * Turns the server's lines for one set into table data plus SetDataLine objects, then hands
     * the grid and column names to layoutTable.
     */
    private void setTable(  Set set, String[] dataLn) {
     maxDataLns = dataLn.length;
     theSetBeingReviewed = set;
     setSerNbr = set.setSerNbr;
     int len =setSerNbr.length();
     // Keeps the last two characters, e.g. "PRA1_0043" gives "43"; the serial must be at least two
     // characters long.
     setShrtSerNbr = setSerNbr.substring(len -2);
     maxRnds = theSetBeingReviewed.maxRnds;

     D.d("maxRnds  = " + maxRnds);
     String[] listOfRnds =  theSetBeingReviewed.rndSN;
     sdl = new SetDataLine[maxDataLns]; 
        
        D.d("(ESP.listOfRnds == null) " + (listOfRnds == null));
        if(listOfRnds == null) {listOfRnds = new String[]{"AA.Len00005","AA.Men00021","AA.Aen00002","AA.Ien00005"};}
        csvRndDisplayLine = theSetBeingReviewed.getCSVListOfRnds();
        // Index 0 of the combo is the prompt, so round k of listOfRnds sits at combo index k+1.
        scbmRnds.setItems(EC.combineTwoStringArrays(new String[]{"Select Round to Review"}, listOfRnds));
     
         round = new Round[maxRnds];
         // Reads listOfRnds[i] for each i below maxRnds, so the round list must have at least
         // maxRnds entries; each round costs one "GetRounds" server call.
         for(int i=0;i<maxRnds; i++) {
             D.d(" listOfRnds[i] = " + listOfRnds[i]);
            round[i]= new Round(EC.getTextFromServer("GetRounds",listOfRnds[i]));
         }

        // Eight fixed columns followed by one column per round name.
        Object[][] theTable = new Object[maxDataLns][8 +listOfRnds.length];
              
              for (int i=0; i<maxDataLns;i++){
                  CSVLine csv = new CSVLine( dataLn[i]);
                  csv.removeNulls();
                  
                  sdl[i] = new SetDataLine(this,csv);
                 // Fills only as many cells as this line has items and the row has columns; any
                 // columns past csv.cnt are left null in the row.
                 for (int j=0;j< Math.min(csv.cnt, theTable[i].length); j++){
                
                 if( j==5){
                     // grades are letters; show each as its offset from 'A'
                     StringBuffer buf = new StringBuffer();
                     
                     char[] cc = csv.item[j].toCharArray();
                     for (int k =0;k<cc.length;k++){
                         // Subtracting 65 from each char gives its offset, so "BD" becomes "1,3,"
                         // with a trailing comma.
                         buf.append(( cc[k] - 65 ) );
                         buf.append(',');
                     }
                     theTable[i][j]= buf.toString();
                }else{
                    // Semicolons inside an item are shown as commas, e.g. "a;b" becomes "a,b".
                    theTable[i][j]= csv.item[j].replace(';', ',');
                }
                }
                
                     D.d("csv.item[2] A = "+csv.item[2] );
              }
              D.d("ESP.theTable 00  = " + theTable[0][0]);
            
     String colHeaders[]=  new String[]  {
"TimeStamp","SerNbr","iCodes","Names","Cat Code","Grades","Times","Scores"
     };
     
      // Header count is 8 + maxRnds, so with 3 rounds there are 11 names and the width passed
      // below is 640 + 3*200 = 1240.
      colMax = maxRnds + 8;
     String[]  columnNames =new String[colMax];
     for (int i=0; i< colHeaders.length;i++){
         columnNames[i] = colHeaders[i];
     }
     for (int i=8; i< columnNames.length;i++){
         columnNames[i] = listOfRnds[i-8];
     }
    
     layoutTable(
     theTable
            ,columnNames,640 + (maxRnds *200)
     );
     okToDetail = true;
        // Resets the combo to the prompt entry; the resulting action event is ignored by
        // SymAction.
        comboxRnds.setSelectedIndex(0);
     D.d("ESP ");
 }
 
 /**
  * nn is a table row index and must be valid for sdl.
  */
 public void  detailDataLn(int nn) {
     D.d("detailDataLn() "+ okToDetail  );
     if (okToDetail){
      String txt = sdl[nn].detailDataLn();
      taMain.setText(txt);

     }
 }
 
 /**
  * Reads data[0][0], so data needs at least one row; width sets the preferred width of the table
  * panel and viewport.
  */
 public void layoutTable( Object[][] data, String[] columnNames, int width){
   
  int tableWidthIncludingLabelColumn = width;
  int tablePanelHeight = 140;

     D.d("layoutTable  = " + data[0][0] + "  " + columnNames[0]  + "  " + width  );
   
     // The row count sizes EPTable's per-row color array, all blue at first.
     table = new EPTable(data.length);
     
      tableModel = new EPTableModel(data, columnNames);
    table.setModel(tableModel);

  table.setIntercellSpacing(new Dimension(3, 3));
    
   panTable = new JPanel();
   panTable.setBackground(Color.green);
   panTable.setLayout(new BorderLayout());
   panTable.setBounds( 0, 0, tableWidthIncludingLabelColumn, tablePanelHeight  );
   panTable.setPreferredSize(  new Dimension( tableWidthIncludingLabelColumn, 140)  );
   panTable.add(table, BorderLayout.CENTER);
   // The header is added by hand because the table is not itself the view of a JScrollPane, so
   // JTable would not place it there.
   panTable.add(table.getTableHeader(),BorderLayout.PAGE_START);
   
   table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
   table.setPreferredScrollableViewportSize(new Dimension(width, 140));
   // A viewport holds a single view, so each new Get Data replaces the previous table panel.
   spDataList.getViewport().add(panTable);
   revalidate();

    okToDetail = true; 
 }
 /**
  * An empty or null reply leaves the current table as it is; otherwise the reply is split into
  * lines at "\n".
  */
 private void getSetHistory(String serNbr) {
     String setData = EC.getTextFromServer("GetSetData",serNbr);
     if (setData != null && setData.length() > 0) setTable(new Set(cp, serNbr), EC.getStringArrayFmString(setData, "\n"));
     
 }
   
  /**
   * Paints each cell as a new label whose text color comes from a per-row array, blue by default.
   */
  class EPTableCellRenderer extends JLabel
                            implements TableCellRenderer {
       Color[] rowColor;
      public EPTableCellRenderer(int rowMax) {
             setOpaque(true);
             rowColor = new Color[rowMax];
             for (int i=0; i<rowMax;i++){
                 rowColor[i] = Color.blue;
             }
      }
     public void setRowColor(int[] row, Color color){
         
         
     }
       
     /**
      * Every listed index must be below the rowMax given to the constructor.
      */
     public void  setColor(Color color , int[] rows) {
         for (int i=0;i<rows.length;i++){
         rowColor[rows[i]] = color;
         }
     }
      public Component getTableCellRendererComponent(
                                                JTable table,
                                                Object value,
                                                boolean isSelected,
                                                boolean hasFocus,
                                                int row,
                                                int column) {
      // Cell values are cast to String, so the model must hold only Strings or null.
      JLabel lab= new JLabel((String) value);
      lab.setForeground(rowColor[row] );
      return lab;
      }

  }
 
 /**
  * A JTable subclass that keeps its own per-row colors and reacts to selection changes.
  */
 class EPTable extends JTable implements TableCellRenderer {

     ListSelectionModel cellSelectionModel;
     Color[] rowColor;
  
  public EPTable(int rowMax) {
                super();
                 cellSelectionModel = getSelectionModel();
                
           setOpaque(true);
           rowColor = new Color [rowMax];
              for (int i=0; i<rowMax;i++){
                 rowColor[i] = Color.blue;
             }
           setRowSelectionAllowed(true);
           setColumnSelectionAllowed(false);
      }
     public void setRowColor (int[] rows, Color color){
         D.d("setRowColor  = "+ color);
         
         for (int j=0;j<rows.length;j++){
         D.d("rows[i]  = "+ rows[j]); 
         rowColor[rows[j]] = color;
         }
     }
         public Component getTableCellRendererComponent(
                                                JTable table,
                                                Object value,
                                                boolean isSelected,
                                                boolean hasFocus,
                                                int row,
                                                int column) {
              D.d(row + " / "+ column); 
               JLabel lab= new JLabel((String) value);
      lab.setForeground(rowColor[row] );
           return lab;
      }

     /**
      * Overrides JTable's own selection listener, so it runs on every change of the row selection
      * model.
      */
     public void valueChanged(ListSelectionEvent e) {
      try{
      if (okToDetail){
          D.d("valueChanged  = " + e); 
          D.d(" valueChanged colMax= " + colMax); 
          D.d("  tableModel.getColumnCount()= " + tableModel.getColumnCount()); 
         int i=  table.getSelectedRow();
          // getSelectedRow returns -1 when nothing is selected, and then no detail is shown.
          if (i < 0) return;
          addRowSelectionInterval(i,i);
          // Widens the selection to every column of the chosen row before showing its detail.
          addColumnSelectionInterval(0,tableModel.getColumnCount() -1);
          detailDataLn(i);
     }    
      } catch (NullPointerException npe){
            D.d("valueChanged.NPE  = ");
        }
     
     }
  }
  
    /**
     * Read-only model over a 2D array, with helpers that regroup, select or remove rows.
     */
    class EPTableModel extends AbstractTableModel implements  ListSelectionListener {
     String[] columnNames;  
     ListSelectionListener listener;
     Object[][] dataTable ;
     int rowCnt,maxCols;
 
 public  EPTableModel(Object[][] dataTable,String[] columnNames ) {
     for (int i=0;i<dataTable.length;i++){
         for(int j=0; j<dataTable[i].length;j++){
             if(dataTable[i][j] == null) {
                 D.d(i+"  "+ j + "= NULL" );
             }else{
                 D.d(i+"  "+ j + " = "+ dataTable[i][j]  );
             }
         }
     }
      // maxCols is the width of the first row, so the array must not be empty.
      maxCols= dataTable[0].length;

                this.dataTable = dataTable; 
                this.columnNames = columnNames;
                
  }
   /**
    * Column 2 holds the group number as text; e.g. gpNbr 4 on rows {0,2} writes "4" into both,
    * then the table repaints.
    */
   public void setGpNbrs( int gpNbr, int[]lnNbr){
      D.d("setGpNbrs  = "+ gpNbr);
      for (int i=0; i<lnNbr.length;i++){
          dataTable[lnNbr[i]][2] =  gpNbr+"";
      }
      table.repaint();
   }
  /**
   * Needs butGp to hold at least gpMax buttons, and uses rowCnt, which only setData assigns; after
   * the constructor it is 0.
   */
  public void selectByGpNbr(){
      D.d("TM.selectByGpNbr() ");  
   boolean[] bb = new boolean[rowCnt];
  
      for(int j=0; j<gpMax; j++){
          if( butGp[j].isSelected() ){
             for(int i=0; i<rowCnt; i++){
                 if (dataTable[i][2] == "j" ) bb[i] = true;
                 }   
           }
        }
      for(int i=0; i<rowCnt; i++){
          int strt=0;
          if (bb[i]){
              for(int j= i+1; j<rowCnt; j++) {
                 if (!bb[i]){ 
                     D.d("i  = "+ i);    
                     table.setRowSelectionInterval(i, i);
                 }
               }
          }
      }
  }
  /**
   * Indices must be distinct and in range: each repeat shrinks newRowCnt without removing another
   * row. With rowCnt 5 and {1,3}, rows 0, 2 and 4 are kept in that order.
   */
  public void deleteRows(int[] rowsToDelete){
         int countOfRowsToDelete = rowsToDelete.length;
         boolean[] skipRow = new boolean[rowCnt];
        for (int i=0;i<countOfRowsToDelete;i++){
             skipRow[rowsToDelete[i]] = true;
         }
      int newRowCnt = rowCnt -rowsToDelete.length;
     Object[][] newDataTable = new Object[newRowCnt][getColumnCount()];
      int newArrayPointer =0;
       for (int i=0;i<rowCnt;i++){
          if(!skipRow[i]){
              for (int j=0; j<maxCols;j++){
                  newDataTable[newArrayPointer][j] = dataTable[i][j];
              }
              newArrayPointer++;
              
          }
      }
       dataTable = newDataTable;
      // Passes through the outer tableModel field so rowCnt and maxCols are updated with the new
      // array.
      tableModel.setData(dataTable );
      }
   
   
    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void addListSelectionListener( ListSelectionListener listener){
        this.listener = listener;
    }


     public void valueChanged(ListSelectionEvent event) {
      int selectedRow = table.getSelectedRow();
      table.getSelectedColumn();
      D.d( "You selected : " +  selectedRow );
    }
    
    public void getParameters(){};
    /**
     * The only method that sets rowCnt, which deleteRows and selectByGpNbr need.
     */
    public void setData( Object[][] dataTable){
                maxCols= dataTable[0].length;
                this.dataTable = dataTable;
                rowCnt=dataTable.length;
                
    }
    
    public int getColumnCount() {return columnNames.length;}
    
    public int getRowCount() { return dataTable.length;}
    
    public String getColumnName(int col) {return columnNames[col];}
    
    public Object getValueAt(int row, int col) {
        // Column indices above maxCols read as "-" instead of indexing the row.
        if (col> maxCols) return "-";
        return dataTable[row][col];
    }
 
    public boolean isCellEditable(int row, int col)
        { return false; }
    
    /**
     * Cells are not editable in the view, so only code changes them; the update event makes the
     * table repaint that cell.
     */
    public void setValueAt(Object value, int row, int col) {
        dataTable[row][col] = value;
        fireTableCellUpdated(row, col);
    }

}
  
  
  class SymAction implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            Object object = event.getSource();
            
            // Fetches and shows the history for whatever serial number is in the text field.
            if (object == butGetData) {
           getSetHistory(tfSerNbr.getText());
              return;
            }
        }
    }
        
}

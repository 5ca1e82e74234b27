package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JTextField;

/** ColumnHeaderPanel.java
 * This describes a non-editable JTextField showing column headings; clicking a column heading sorts on that column.
 */

public  class ColumnHeaderPanel extends JPanel
{
  public String copyRight() {
    return( "Copyright 2016 by Jane Doe of Springfield, USA, All rights reserved World Wide. contact@author.example");
  }

    /** Non-editable text field that displays the column headings */
    JTextField      tfHeader = new JTextField();
    DoesColumnSort doesColumnSort;
    int             colEndPosition[];
    int             maxColumns;
   /**
    * public ColumnHeaderPanel()
    * Constructor and basic initialization of tfHeader
    */
    public ColumnHeaderPanel(){
        // One row and one column, so the header field fills the whole panel.
        setLayout( new GridLayout( 1, 1 ));
        setSize(657,18);
        tfHeader.setColumns( 120 );
        tfHeader.setDisabledTextColor( Color.blue );
        tfHeader.setEditable( false );
        add(tfHeader);

        tfHeader.setBackground(Color.white);
        tfHeader.setForeground(Color.blue);
        Font ar  = new Font("MonoSpaced", Font.PLAIN, 12);

        tfHeader.setFont( ar );
        tfHeader.setToolTipText("Clicking a Column Heading will sort on that Column");
        SymMouse aSymMouse = new SymMouse();
        tfHeader.addMouseListener(aSymMouse);
    }

    public void setText( String fldName[], int fldlength[], char alignment[] )
    {
        String str;
        StringBuffer buf = new StringBuffer();
        // fldlength and alignment must have at least as many entries as fldName.
        for( int i = 0; i < fldName.length; i++ )
        {
            // The trailing space separates columns; the +1 in the running total below accounts for
            // it.
            str = EC.pac( fldName[i], fldlength[i],  alignment[i] ) + " ";
            buf.append( str );
        }
        D.d("ColumnHeaderPanel.setText = "+buf.toString() );
        tfHeader.setText( buf.toString() );

        int runningTotal = 0;
        maxColumns = fldName.length;
        // Rebuilt on every call, so the click mapping always matches the current headings.
        colEndPosition = new int[maxColumns];
        for( int i =0; i < maxColumns; i++ )
        {
            // Each column ends after its width plus the separator; widths 10 and 5 give end
            // positions 11 and 17.
            runningTotal += fldlength[i]+1;
            colEndPosition[i] = runningTotal;
        }
    } // end setText(...)



    /**
     * init
     *    stores the sort target and sets the heading text
     */
    public void init( DoesColumnSort doesColumnSort, int strtFld,
                       String fldName[], int fldlength[], char alignment[] )
    {
        this.doesColumnSort = doesColumnSort;
        setText( fldName, fldlength, alignment );
    }


     /**
      * SymMouse
      * Maps a click position to a column and asks for a sort on it.
      */
    class SymMouse extends MouseAdapter
    {
      public void mouseClicked(MouseEvent event)
      {
        Object object = event.getSource();
        if ( object == tfHeader ) {

          // approximate character index from the pixel position of the monospaced font
          float xf = event.getX()/7.05f;
          // The cast truncates, so a click partway into a character counts as that character.
          int x = (int) xf;
          // Until setText has run, maxColumns is 0 and clicks do nothing.
          for( int i =0; i < maxColumns; i++ )
          {        
            D.d(x+"  "+colEndPosition[i]+" / "+i+"  "+(x - colEndPosition[i]));
            // The first column whose end lies past x is the one clicked; with ends 11 and 17, x =
            // 13 selects column 1.
            if( x < colEndPosition[i] )
            {
              int charOffset = x;
              if( i > 0 )
              {
                // Offset is measured from the column's own start, so x = 13 gives offset 2 in
                // column 1.
                charOffset = x - colEndPosition[i-1];
              }
              doesColumnSort.sortOnColumn( i, charOffset );
              return;
            }
          }
          // Clicks to the right of the last column are ignored.
          return;
        }
      } // end mouseClicked
    }// end SymMouse

}

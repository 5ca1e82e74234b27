package com.cyletix.games;

import com.cyletix.common.D;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

 class ZonePanel extends JPanel {
    JTextField[] tfZone = new JTextField[9];
    JPanel[] panZone = new JPanel[9];
    JLabel[] labZone = new JLabel[9];
    JPanel panZoneSettings = new JPanel();
    JLabel labZoneInst = new JLabel();
    int[] settings= new int[4];
    int nbrOfRndsToPlay = 0;  // number of rounds to play in the set.
    SetMakerPanel smp;



    /**
     * The panel shows nine label/field pairs, with labels 1-9 matching indices 0-8 of the arrays.
     */
    public ZonePanel(SetMakerPanel smp) {
    this.smp = smp;


        setLayout(new GridLayout(1,1));


        add(panZoneSettings);
        panZoneSettings.setLayout(new FlowLayout(FlowLayout.LEFT));

        setBackground(Color.white);

        for (int i=0; i<9; i++) {
            panZone[i] = new JPanel();
            panZone[i].setLayout(new GridLayout(1,2,0,0));
            panZone[i].setBackground(Color.lightGray);
            labZone[i] = new JLabel(""+(i+1));
            labZone[i].setHorizontalAlignment(SwingConstants.CENTER);
            labZone[i].setForeground(Color.red);
            panZone[i].add(labZone[i]);
            tfZone[i] = new JTextField(2);
            panZone[i].add(tfZone[i]);
            panZoneSettings.add(panZone[i]);
        }
   }


   /**
    * Returns null on bad input or rejected counts, and otherwise the same as getZoneSettings(int,
    * true).
    */
   public String getZoneSettings(String maxNbrInSetS) { // maxNbrInSetS is the max number of rounds in the set, as a String.

D.d("ZP.getZoneSetting maxNbrInSetS= "+maxNbrInSetS);
       try {
           // A non-numeric maxNbrInSetS is reported as a bad zone field, even though the bad value
           // is the argument, not a field.
           int theNbrOfRndsInTheSet = Integer.parseInt(maxNbrInSetS);
           return getZoneSettings(theNbrOfRndsInTheSet,true);
       }
       catch(NumberFormatException e) {
D.d("  (smp == null= "+(smp== null));
D.d("  (smp.cp == null)= "+(smp.cp== null));
                  smp.cp.cyletixDialog.setTextAndShow("One of the Fields in the ZonePanel is not a number.");
                    return null;
        }
   }  // end of getZoneSettings(String)


   /** 
    *  Get the Total Number of rounds specified in the ZonePanel TextFields.
    *  TextFields that could not be parsed as an Integer are skipped.
    **/
    public int getTheTotalNumberOfRoundsInTheZones() {
        String s = null;
        int nn = 0;
        for (int i=0; i<tfZone.length; i++) {

            s = tfZone[i].getText();
            if (s.length() > 0) { // the TextField has something in it
                try {
                    int n = Integer.parseInt(s);
                    nn += n; // running count of the number of rounds specified the TextFields.
                }
                catch(NumberFormatException e){  // the data in this field is not a number
                    D.d("ZonePanel NFE at TF# "+i);
                }
            }
        }
        return nn;
    }  // end of getTheTotalNumberOfRoundsInTheZones()


    /** Check all the fields to see if they contain non numbers.
     *  returns true if at least one of the Fields is not a number.
     **/
    public boolean someFldsHaveNonNunbers() {
        String s = null;
        for (int i=0; i<tfZone.length; i++) {

            s = tfZone[i].getText();
            // An empty field counts as valid, while a field holding only spaces fails to parse.
            if (s.length() > 0) { // the TextField has something in it
                try {
                    Integer.parseInt(s);
                }
                catch(NumberFormatException e){  // the data in this field is not a number
                    return true;
                }
            }
        }
        return false;
    }  // end of someFldsHaveNonNunbers()



   public String getZoneSettings(int maxNbrInSet, boolean includeNbrRndsToPlay) { // returns a String with the nbr of Rds in the Zones in a Set. eg. ":ZoneBreakDown=2.1.3.4."
// returns null if field entries are not compatible with maxNbrInSet, "" if no rounds are to be played.
// maxNbrInSet is the max number of rounds in the set.
// includeNbrRndsToPlay:  this argument indicates whether or not to append "NbrRndsToPlay" to the String that is returned.
D.d("ZP.getZoneSettings  maxNbrInSet= "+maxNbrInSet);
           StringBuffer buf1 = new StringBuffer(24);
           StringBuffer bufZoneBreakDown = new StringBuffer(100);
           bufZoneBreakDown.append(":ZoneBreakDown=");
           boolean probWithZoneInput = false;

           int[] nn = new int[tfZone.length];
           int lastZone = 0;  // the highest numbered Zone in which there are rounds to play.
           // This is reset on every call, so the field holds the total from the most recent call
           // only. It keeps a partial total when the call returns null.
           nbrOfRndsToPlay = 0;
           int largestNbrInAZone = 0;
           String s;
           for (int i=0; i<tfZone.length; i++) {
               s = tfZone[i].getText();
               if (s.length() > 0) { // the TextField has something in it
                   try {
                       int n = Integer.parseInt(s);
                       if(n > largestNbrInAZone) largestNbrInAZone = n;
                       nn[i] = n;
                       nbrOfRndsToPlay += n;
                       // lastZone is an index, one less than the zone number shown on the label.
                       if(n> 0)  lastZone = i;
                   }
                   catch(NumberFormatException e){
                       // An unparsable field is left at 0 and the flag is set, but the flag is not
                       // read again, so such input does not by itself make the result null.
                       probWithZoneInput = true;
                   }
               }
            }
D.d(" lastZone = "+ lastZone);
D.d(" maxNbrInSet = "+ maxNbrInSet);

            // The cap is maxNbrInSet split evenly across zones 1..lastZone+1, so every zone up to
            // the last used one is held to the same share. E.g. maxNbrInSet=10 with rounds in zone
            // 3 (lastZone=2) allows at most 10/3=3 per zone. lastZone stays 0 when no zone has
            // rounds, so the divisor is never zero.
            int largestNbrAllowedInEashZone = maxNbrInSet/(lastZone+1);
D.d("largestNbrAllowedInEachZone  = "+largestNbrAllowedInEashZone);
            if(largestNbrInAZone > largestNbrAllowedInEashZone) {
D.d(" (smp == null) = "+(smp== null));
D.d(" smp.cp == null) = "+(smp.cp== null));

                  smp.cp.cyletixDialog.setTextAndShow("You have indicated more Rounds in a Zone than are available.\nThe Maximum number of Rounds you can have in a Zone = "+largestNbrAllowedInEashZone);
                  return null;
            }


           // Zones up to lastZone are all written, blank or unparsable ones as 0, so position in
           // the list keeps zone order. Zones after lastZone are dropped. E.g. fields 2,"",3 give
           // "2.0.3.".
           for (int i=0; i<= lastZone; i++) {
                 bufZoneBreakDown.append(nn[i]+"");
                 bufZoneBreakDown.append(".");
           }

          // This is checked after the per-zone cap, so that cap's message is shown first when both
          // limits are exceeded.
          if(nbrOfRndsToPlay > maxNbrInSet) {
                  smp.cp.cyletixDialog.setTextAndShow("You have indicated more rounds than are available in the List.");
                 return null;
            }




            // The empty string means no rounds to play, which is distinct from null, the result
            // when input is rejected.
            if(nbrOfRndsToPlay == 0) {
                  return "";
             }


            if(includeNbrRndsToPlay) {
                 bufZoneBreakDown.append(":"+"NbrRndsToPlay"+"=");
                 bufZoneBreakDown.append(nbrOfRndsToPlay+"");
             }
            bufZoneBreakDown.append(buf1);
            return bufZoneBreakDown.toString();
    }



    /**
     * Returns -1 at the first unparsable field, whereas getTheTotalNumberOfRoundsInTheZones skips
     * that field and keeps counting.
     */
    public int getTotalRndsToPlayCount() {
D.d("ZP.getTotalRndsToPlayCount()  = ");
      int theTotalCount = 0;
      for (int i=0; i<tfZone.length; i++) {
          String s = tfZone[i].getText();
          if (s.length() > 0) { // the TextField has something in it
              try {
                  int n = Integer.parseInt(s);
                  theTotalCount += n;
              }
	      catch(NumberFormatException e){  // the data in this field is not a number
                  return -1;
              }
          }
	}
D.d("ZP.getTotalRndsToPlayCount()  theTotalCount= "+theTotalCount);
	return theTotalCount;
    }



    // blank out all the zones.
    public void reset() {  // set all zones to blank.
 	for(int i=0; i<9; i++)
		tfZone[i].setText("");
    }  // end of reset()


    // check if zones are blank.
    public boolean areAllZonesBlank() {
            for( int i=0; i<tfZone.length; i++)
                  if(tfZone[i].getText().length() > 0)
                         return false;
            return true;
    }
    public void blankOutZones() {
          for(int i=0; i<9; i++)
                  tfZone[i].setText("");
    }



}  // end of ZonePanel

/*
 * Builds an editor for one category: a name, an optional thumbnail image with three mutually
 * exclusive label-placement options, and twelve item rows, each a short zone field beside an item
 * field. Content is loaded from a comma-separated line by inputFromCSVLine or from a
 * semicolon-separated string by postUp, where a leading '}' on the first field marks an image
 * name. getData writes it back as a semicolon-joined string or as a '#'-prefixed problem message.
 * init must run before getData, CSV image loading and the image button, because they read base and
 * toolC.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.JPic;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/** Panel with a category name and image choice at top, and a list of items below that
 */

public class CategoryPanel extends JPanel {
	
    /**
     * Sizes the item and zone arrays and the item grid rows; CSV input may use itemMax + 1 fields,
     * the category plus twelve items.
     */
    final int itemMax = 12;
    
    JPanel panTop = new JPanel();
    JPanel panTopLeft = new JPanel();
    JPanel panTopRight = new JPanel();
    JPanel panTopRightTop = new JPanel();
    JPanel panTopRightMiddle = new JPanel();
    JPanel panTopRightBottom = new JPanel();
    JPanel panMain = new JPanel();
    JPanel panMainTop = new JPanel();
    JPanel panMainLeft = new JPanel();
    JPanel panMainCenter = new JPanel();
    JPanel panImage = new JPanel();
    /**
     * Each panItem[i] holds tfZone[i] on the west and tfItem[i] in the center, built in the
     * constructor.
     */
    JPanel[] panItem = new JPanel[itemMax];
    JPanel panTopLeftTop = new JPanel();
    
    JLabel labCategory = new JLabel("Category:");
    JTextField tfCat = new JTextField();
    JLabel labItems = new JLabel("ITEMS", SwingConstants.CENTER);
    JTextField tfImageName = new JTextField();

    /**
     * rbGetImage is not added to bg, so it toggles on its own; the three label options below are
     * grouped in bg, and selecting one deselects the others.
     */
    JRadioButton rbGetImage = new JRadioButton("Image:");
    JRadioButton rbDoNotShowCatLabel = new JRadioButton("Do not show Category Label");
    JRadioButton rbPutLabelAboveImage = new JRadioButton("Put Category Label Over Image");
    JRadioButton rbPutLabelOnImage = new JRadioButton("Put Category Label on Image");
    
    ButtonGroup bg = new ButtonGroup();
    
    /**
     * Registered only on rbGetImage.
     */
    SymAction lSymAction = new SymAction();
    
    Font font18 = new Font("Dialog", Font.BOLD, 18); 

    
	/**
	 * Parallel arrays indexed by item row: tfZone[i] holds the zone number for tfItem[i].
	 */
	JTextField[] tfItem = new JTextField[itemMax];
	JTextField[] tfZone = new JTextField[itemMax];

	/**
	 * Passed to toolC.removeImage when the image button is turned off.
	 */
	int idNbr;

        /* Instantiate panels and arrays of panels
         */
    public CategoryPanel(int idNbr) {
        this.idNbr = idNbr;
        setBackground(Color.MAGENTA);
        panTop.setBackground(Color.BLUE);
        panTopLeft.setBackground(Color.orange);
        panTopRight.setBackground(Color.PINK);
        setLayout(new BorderLayout());
        add(panTop, "North");
        add(panMain, "Center");
        
        panTop.setLayout(new GridLayout(1,2,4,4));
        panTop.add(panTopLeft);
        panTop.add(panTopRight);
        
        panTopLeft.setLayout(new GridLayout(2,1,4,4));
        panTopLeft.add(panTopLeftTop);
        panTopLeft.add(labItems);
        
        panTopLeftTop.setLayout(new BorderLayout());
      panTopLeftTop.add(labCategory, BorderLayout.WEST);
    panTopLeftTop.add(tfCat, BorderLayout.CENTER);
    labCategory.setFont(font18);
    tfCat.setFont(font18);
    labItems.setFont(font18);
       
        panTopRight.setLayout(new GridLayout(2,1,4,4));
        panTopRight.add(panTopRightTop);
        panTopRight.add(panTopRightBottom);
        panTopRightBottom.setLayout(new GridLayout(1,3));
        panTopRightBottom.add(rbDoNotShowCatLabel);
        panTopRightBottom.add(rbPutLabelAboveImage);
        panTopRightBottom.add(rbPutLabelOnImage);
        bg.add(rbDoNotShowCatLabel);
        bg.add(rbPutLabelAboveImage);
        bg.add(rbPutLabelOnImage);
        
         panTopRightTop.setLayout(new BorderLayout());
        panTopRightTop.add(rbGetImage, BorderLayout.WEST);
        panTopRightTop.add(tfImageName, BorderLayout.CENTER);
        // Disabled, so its text comes only from code: placeThumbnail, inputFromCSVLine, postUp and
        // reset.
        tfImageName.setEnabled(false);
        tfImageName.setFont(font18);
        rbGetImage.setFont(font18);
        
        
        panMain.setLayout(new GridLayout(1,2,8,8));
        panMain.add(panMainLeft);
        panMain.add(panImage);
        // placeThumbnail gives the thumbnail fixed bounds at the panel's origin.
        panImage.setLayout(null); // must place the label that holds the image myself
        panMainCenter.setLayout(new GridLayout(1,1,4,4));
        panImage.setBackground(Color.white);
        // One grid row per item, so all twelve rows share the column height.
        panMainLeft.setLayout(new GridLayout(itemMax,1,4,4));
        for(int i = 0; i < itemMax; i++) {
            panItem[i] = new JPanel();
            panItem[i].setLayout(new BorderLayout());
            tfZone[i] = new JTextField();
                panItem[i].add(tfZone[i], BorderLayout.WEST);
                tfZone[i].setColumns(3);
            tfItem[i] = new JTextField();
                tfItem[i].setFont(new Font("Dialog", Font.BOLD, 12));
                panItem[i].add(tfItem[i], BorderLayout.CENTER);
            panMainLeft.add(panItem[i]);
       
        }
        
        D.d(" panMainLef  tpanItem.length = " + panItem.length);
        D.d(" panMainLeft.getComponentCount() = " + panMainLeft.getComponentCount());
          
              rbGetImage.addActionListener(lSymAction);
    }
    /**
     * Counts every non-empty item, even past a gap; with items 0, 1 and 3 filled this returns 3
     * while getInputCount returns 2.
     */
    public int getCompletedItemCount() {
        int n = 0;
        for (int i = 0; i < itemMax; i++) {
            if (tfItem[i].getText().length() > 0) {n++;}
        }
        return n;
    }

    /**
     * Only the category name decides; items and image are ignored.
     */
    boolean hasData() {
        if (tfCat.getText().length() > 0) {return true;}
        else {
            return false;
        }
    }
    /**
     * Reflects the button state, not whether a thumbnail actually loaded.
     */
    boolean hasImage() {
        return rbGetImage.isSelected();    
    }
    /**
     * Must be called before getData, inputFromCSVLine with an image, or use of the image button,
     * since those read base or toolC.
     */
    public void init(AuthorToolsBase base, ToolC toolC) {
        this.base = base;
        this.toolC = toolC;
    }
    /**
     * Space-separated: the category, then the thumbnail description only when the button is on and
     * an image loaded, then items up to the first empty one.
     */
    public String getLocalKeyWords() {
        StringBuffer buf = new StringBuffer();
        buf.append(tfCat.getText() + " ");
        if (hasImage() && theThumbnail != null) {
             buf.append("" + theThumbnail.getDescription() + " ");
        }
         for (int i = 0; i < getInputCount(); i++) {
            buf.append(tfItem[i].getText() + " ");
        }
        return buf.toString();
    }
    public void reset() {
        // Makes "Do not show Category Label" the default option after clearing.
        rbDoNotShowCatLabel.setSelected(true);
        rbGetImage.setSelected(false);
        tfImageName.setText("");
        tfCat.setText("");
        for (int i = 0; i < itemMax; i++) {
            tfZone[i].setText("");
            tfItem[i].setText("");
        }
        
        // Dropping the reference also stops getRWUCnt from adding the image points.
        if (theThumbnail != null) {
            theThumbnail.setVisible(false);
            theThumbnail = null;
         }
        repaint();
    }
 /***  return points for a CategoryPanel
 *  each item gets five points
 *  image gets ten points
 ***/
    public int getRWUCnt() {
        // Example: three filled items and a loaded thumbnail give 3 × 5 + 10 = 25; the loaded
        // thumbnail, not the button, earns the 10.
        int n = 0;
        for (int i = 0; i < itemMax; i++) {
            if (tfItem[i].getText().length() > 0) {
                n = n + 5;
            }
        }
        if (theThumbnail != null) {
            n = n + 10;
        } 

       return n;
    }
    /**
     * Field 0 is the category, or '}' plus a file name, a space and the category; fields 1 to 12
     * fill the items in order.
     */
    public void inputFromCSVLine(String s) {
        D.d("CatPanel.inputFromCSVLine  = " + s);
       CSVLine csv = new CSVLine (s);
       String catName = csv.item[0];
       boolean hasImage = false;
       // The file name is everything before the first space, including the '}'; for "}pic.jpg
       // *Fruit" it is "}pic.jpg" and the category becomes "Fruit" once the '*' is stripped.
       if (csv.item[0].charAt(0)== '}') {
           hasImage = true;
           rbGetImage.setSelected(true);
           String fileName = csv.item[0];
           int pos = fileName.indexOf(" ");
           if (pos > 0) {
               fileName = csv.item[0].substring(0, pos);
               catName = csv.item[0].substring(pos + 1);
                  if (catName.charAt(0) == '*') {
                     rbDoNotShowCatLabel.setSelected(false);
                     catName = catName.substring(1);
                }
            }
           else {catName = "";}
           placeThumbnail(fileName);
           toolC.placeImage(fileName);
           // Set even when placeThumbnail fails to load, unlike placeThumbnail, which sets it only
           // on success.
           tfImageName.setText(fileName);
       }
       tfCat.setText(catName);
       int itemCntTemp = csv.cnt;
 
         // At most 13 CSV fields are used: field 0 is the category and fields 1..12 fill
         // tfItem[0..11]. The count
         // written to the problem buffer is the capped 13, not the original count.
         if (itemCntTemp > itemMax + 1) {
           itemCntTemp = itemMax + 1;
           toolC.bufPanelItemCountProb.append("Category Panel ");
            toolC.bufPanelItemCountProb.append(catName);
           toolC.bufPanelItemCountProb.append(" had ");
           toolC.bufPanelItemCountProb.append(itemCntTemp);
           toolC.bufPanelItemCountProb.append(" items.  Only the first 12 items were placed.\n");
       
        }     

      // CSV field i goes to tfItem[i - 1]; with four fields, items 0 to 2 are filled.
      for (int i = 1; i < itemCntTemp; i++) {
            tfItem[i - 1].setText(csv.item[i]);
       }
       // Starts at itemCntTemp, so with itemCntTemp of 0 this indexes tfItem[-1]; otherwise it
       // clears tfItem[itemCntTemp - 1] through tfItem[11].
       for (int i = itemCntTemp; i <= itemMax; i++) {
            tfItem[i - 1].setText("");
       }
    }
    /**
     * Returns true exactly when "Do not show Category Label" is selected.
     */
    public boolean andIncludeLabel() {
        return rbDoNotShowCatLabel.isSelected();
    }
    /**
     * Null input leaves every field unchanged and only repaints. Otherwise the first token is the
     * category and the following tokens are items; at most twelve items are read and extra tokens
     * are ignored.
     */
    public void postUp(String s, boolean postUpIsZoned) {
        if (s != null) {
            int itemcnt = 0;
            StringTokenizer st = new StringTokenizer(s, ";");
            String ss = st.nextToken();
              // Text before the first space is loaded as the thumbnail, and a '*' right after the
              // space selects the do-not-show option and is skipped. With no space, the whole
              // token goes into the image name field and also into the category, since it does not
              // start with '*' or '#'.
              if (ss.charAt(0) == '}') {
                 rbGetImage.setSelected(true);
                 int pos = ss.indexOf(" ");
                 if (pos > 0) {
                    placeThumbnail(ss.substring(0, pos));
                   if (ss.charAt(pos + 1) =='*') {
                      rbDoNotShowCatLabel.setSelected(true);
                      pos++;
                   }
                   ss = ss.substring(pos + 1);
                 } else {tfImageName.setText(ss);}
              }
            // The same marker prefixes getData writes: '*' puts the label on the image and '#'
            // puts it above; the marker is dropped from the category text.
            if (ss.charAt(0) == '*' || ss.charAt(0) == '#') {
                if (ss.charAt(0) == '*') {
                    rbPutLabelOnImage.setSelected(true);
                }
                if (ss.charAt(0) == '#') {
                    rbPutLabelAboveImage.setSelected(true);
                }
                tfCat.setText(ss.substring(1));
            }
            else { 
                tfCat.setText(ss);  
            } 
         while (st.hasMoreTokens() && itemcnt < itemMax) {
            String sss = st.nextToken();
            // When zoned, the first character is the zone and the rest is the item, so "2Apple"
            // gives zone "2" and item "Apple".
            if (postUpIsZoned) {
                tfZone[itemcnt].setText(sss.charAt(0) + "");
                tfItem[itemcnt].setText(sss.substring(1));
            } else {
                tfItem[itemcnt].setText(sss);
            }
            itemcnt++;
        } // while
       } // if not null
        repaint();
    }
    public String getCat() {
        return tfCat.getText();
    }
    /**
     * Each item adds ";", then its zone when zones are on, then the item. Example: image present,
     * label on image, "Fruit", items "Apple" (zone 2) and "Pear" (zone blank) give
     * "*Fruit;2Apple;2Pear;". The trailing ';' comes from the separator added before the
     * empty-item check.
     */
    public String getData() {
            StringBuffer prob = new StringBuffer();
            StringBuffer buf = new StringBuffer();
        // Read from toolC, so init must have been called.
        boolean zones = toolC.toolCGenCntrl.tbutZones.isSelected();
        String s = tfCat.getText();
        if (s.length() == 0) {
            prob.append("No category field. ");
        }
        else {
        //  look for reference(s) to file
            StringTokenizer st = new StringTokenizer(s, ":");
            if (st.countTokens() > 1) {
                st.nextToken();
                String refCheck = EC.checkRef(st.nextToken());
                if (refCheck.length() > 0) {
                    if (refCheck.charAt(0) == '*') {
                        prob.append(refCheck);
                }
            }
            }
            
            // A marker is added only when an image name is set; bg allows at most one of the two
            // options, so at most one marker is written.
            if (tfImageName.getText().length() > 0) {
                if (rbPutLabelOnImage.isSelected()) {
                    buf.append("*");}
                    if (rbPutLabelAboveImage.isSelected()) {
                    buf.append("#");
                  }
            }
 
            buf.append(deComma(s));
        }
        // Holds the last valid zone, starting at 1; a non-numeric zone or one outside 1 to 9
        // reuses it, so zones "3", "", "12" are written as 3, 3, 3.
        int runningtfZone = 1;
        for (int i = 0; i < itemMax; i++) {
            buf.append(";");
            s = tfItem[i].getText();
            if (s.length() == 0) {
                break;
            }
            if (zones) {
                String nn = tfZone[i].getText();
                int n=0;
                try {
                    n = Integer.parseInt(nn);
                    if (n > 9 || n < 1) {
                        n = runningtfZone;
                    }
                    buf.append(n + "");
                    runningtfZone = n;
                }
                catch (NumberFormatException e) {
                    buf.append(runningtfZone + "");
                }
            }
            buf.append(deComma(s));
        }
        // Any problem replaces the whole result with '#' followed by the problem messages.
        if (prob.length() == 0) {
            return buf.toString();
        }
        else {
            return "#" + prob.toString();
        }
    }
    /**
     * Example: "a,b;c" becomes "a b c", so item text cannot add fields or items to the comma- and
     * semicolon-separated formats.
     */
    public String deComma(String s){
        return s.replace(',', ' ').replace(';', ' ');
    }
    
    /**
     * Only makes base.id visible; no image is loaded here.
     */
    private void getThumbnail() {
    base.id.setVisible(true);
    }
    /**
     * Non-null only while a loaded image is shown; getRWUCnt and getLocalKeyWords test it, and
     * reset and the image button clear it.
     */
    JPic theThumbnail = null;
    AuthorToolsBase base;
    ToolC toolC;
    
 /**
  * Anything after the first comma in the name is dropped before loading. Any previous thumbnail is
  * removed, and theThumbnail is null when loading fails, so getRWUCnt does not count the image score.
  */
 public  boolean  placeThumbnail(String fileName) {
     D.d("CategoryPanel.placeThumbnail = " + fileName);
     int pos = fileName.indexOf(",");
     if (pos > 0) {
         fileName = fileName.substring(0,pos);
     }
     if (theThumbnail != null) {
         panImage.remove(theThumbnail);
         panImage.repaint();
     }
     // Whether the image arrived is read from gotIt right after the fetch.
     theThumbnail = new JPic(fileName);
     theThumbnail.getImageFromServer();
     D.d(" theThumbnail.gotIt = " + theThumbnail.gotIt);
     if (theThumbnail.gotIt) {
         tfImageName.setText(fileName);
         theThumbnail.setToThumbnail();
         // Needed because panImage has a null layout.
         theThumbnail.setBounds(0, 0, 160, 160);
         panImage.add(theThumbnail);
         D.d("panImage.getSize()= " + panImage.getSize() + "  getBounds()  = " + theThumbnail.getBounds());
       int n = panImage.getComponentCount();
       D.d(" ComponentCount = " + n);
       return true;
     }
     else {
         theThumbnail = null;
         return false;
     }   
  }

     /**
      * Turning rbGetImage on calls getThumbnail. Turning it off with a thumbnail shown hides it,
      * clears the name and asks toolC to drop image idNbr; turning it off with no thumbnail does
      * nothing.
      */
     class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == rbGetImage) 
				if (rbGetImage.isSelected()) {                
                                     getThumbnail();
                            }
                            else if (theThumbnail != null) {
                                theThumbnail.setVisible(false);
                                theThumbnail = null;
                                tfImageName.setText("");
                                toolC.removeImage(idNbr);
                            }

			}
	}
    /**
     * Numbers every n-th filled row starting at row 0: with n = 3 and seven filled items, rows 0,
     * 3 and 6 get 1, 2 and 3 and the rest stay blank. An n of 10 only clears the zones.
     */
    public void setZoneNbrs(int n) {
       clearZones();
       int nn = 1;
       for (int i = 0; i < itemMax; i++) {
           if (n == 10 || tfItem[i].getText().length() == 0) {
               break;}
           if (i % n == 0) {
               tfZone[i].setText(nn++ + "");
           }
       }
    }
    public void clearZones() {
           for (int i = 0; i < itemMax; i++) {
               tfZone[i].setText("");
           }
    }
    /**
     * Index of the first empty item, which equals the number of filled items from the top; 12 when
     * all rows are filled.
     */
    public int getInputCount() {
        int maxCnt = 0;
        for (maxCnt = 0; maxCnt <  itemMax ; maxCnt++) {
            String item = tfItem[maxCnt].getText();
            if (item.length() == 0) {
                break;}
        }
    return maxCnt;
    }
     
    /**
     * c is passed only to D.d. Returns null for an empty category, else "cat;item;item;" stopping
     * at the first empty item.
     */
    public String getKewWords(char c) {
        D.d("CatPan.getKewWords  all= " + c);
    StringBuffer buf = new StringBuffer(200);
           String cat = tfCat.getText();
           if (cat.length() == 0) {return null;}
           buf.append (cat);
           buf.append (";");
        for(int i = 0; i < tfItem.length; i++) {
            String s = tfItem[i].getText();
             if (s.length() <= 0) {break;}
             buf.append(s);
             buf.append(";");
        }
    return buf.toString();  
    }
}

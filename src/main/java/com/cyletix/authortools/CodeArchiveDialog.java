/*
 * A dialog that saves the current tool's code line under a name and lets the author pick saved
 * code sets back. Saving appends a "name,code" line to the author's Codes/list.txt and reloads the
 * list; the list is also loaded on the first show. Placing, by button or double click, rebuilds
 * the code line from the selected entry without its name, passes it to base.toolInUse.setCodeLine
 * and hides the dialog. Loading, saving and placing read base, which only the constructors that
 * take an AuthorToolsBase set.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringListModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class CodeArchiveDialog extends JDialog  {

	/** Creates new form */
	public CodeArchiveDialog () {
		super();
		try {
			this.jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
        /**
         * All layout and listeners come from the base constructor; this one only stores
         * toolInsertCodes as well.
         */
        public CodeArchiveDialog (AuthorToolsBase base, ToolInsertCodes toolInsertCodes) {
            this(base);
            this.toolInsertCodes = toolInsertCodes;
        }
          public CodeArchiveDialog (AuthorToolsBase base) {
            this.base = base;
		this.setTitle("CodeArchiveDialog");
		getContentPane().setLayout(new BorderLayout(0, 0));
		setSize(284, 300);
		// Calls the overriding setVisible with false, so nothing is loaded during construction.
		setVisible(false);
                spCodes.setOpaque(true);
		getContentPane().add(BorderLayout.CENTER, spCodes);
		spCodes.getViewport().add(lstCodes);
                lstCodes.setFont(new Font("Dialog", Font.PLAIN, 10));
		getContentPane().add(BorderLayout.NORTH, panTop);
                panTop.setBackground(Color.cyan);
                // Two rows: the name field on top and the button row below.
                panTop.setLayout(new GridLayout(2,1));
                panTop.add(tfNameOfCodeSet);
                tfNameOfCodeSet.setToolTipText("Place a name to save this Code by.");
                panTop.add(panButtons);
                panButtons.add(butPlaceCodeSet);
                butPlaceCodeSet.setToolTipText("Place Selected Codes into Code Field on the Tool.");
                panButtons.add(butArchiveCodeSet);
                butArchiveCodeSet.setToolTipText("Add Codes in the Code Field to your Archive using the Name above.");
          // Filled by loadCodeList, one entry per line of the archive file.
          slmCodes = new EDGStringListModel();
         lstCodes.setModel(slmCodes);
         setLocation(200,150);
		SymWindow aSymWindow = new SymWindow();
		addWindowListener(aSymWindow);
 
		SymAction lSymAction = new SymAction();
		butArchiveCodeSet.addActionListener(lSymAction);
		butPlaceCodeSet.addActionListener(lSymAction);
                
              SymMouse aSymMouse = new SymMouse();
        lstCodes.addMouseListener(aSymMouse);
	}
	/** Adds a notification that this component now has a parent component. */
	public  void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();
		super.addNotify();
		if (fComponentsAdjusted) {
			return;
		}

		// Adjust components according to the insets
		Insets ins = getInsets();
		// Example: a 284×300 size with insets of 22 on top and 4 on the other sides becomes
		// 292×326, and each child shifts by (4, 22); fComponentsAdjusted limits this to the first
		// call.
		setSize(ins.left + ins.right + size.width, ins.top + ins.bottom+size.height);
		Component components[] = getContentPane().getComponents();
		for (int i = 0 ; i < components.length ; i++)
		{
			Point l = components[i].getLocation();
			l.translate(ins.left, ins.top);
			components[i].setLocation(l);
		}
		fComponentsAdjusted = true;
	}
	// Used for addNotify check.
	boolean fComponentsAdjusted = false;
        public void setVisible(boolean b){
      // The code list is read once, on the first show, for the logged-in author. Later shows keep
      // the list until an archive reloads it.
      if (b && !hasBeenLoaded) {loadCodeList(base.tpMain.getAuthorICode());} 
          if (b) panTop.setVisible(true);
          super.setVisible(b);
        }
        
    /**
     * Builds "Rnds/ByAuthor/<author dir>/Codes/list.txt", the same path addCodeSetToArchive writes
     * to, and splits the file text on newlines into list entries.
     */
    public void loadCodeList(String iCode) {
        D.d("CodeArchiveDialog.loadCodeList  iCode= " + iCode);
        StringBuffer bufFileName = new StringBuffer(80);
        bufFileName.append("Rnds/ByAuthor/");
        bufFileName.append(EC.getAuthorDir(iCode));
        bufFileName.append("/Codes/list.txt");
        D.d("fileName  = " + bufFileName.toString());
        String theCodeTree = EC.getTextFile(bufFileName.toString());
        D.d("CodeArchiveDialog.loadCodeList.theCodeTree= " + theCodeTree);
        slmCodes.setItems(EC.getStringArrayFmString(theCodeTree, "\n"));
        // Keeps setVisible from reloading on later shows.
        hasBeenLoaded = true;
    }  
    boolean hasBeenLoaded;
   
   /** put selected code set in code field
    */                     
   private  void placeSelectedCodeSetIntoCodeField() {
        D.d("postCodeSet()  = " + lstCodes.getSelectedIndex());
        // With nothing selected nothing is placed, but the callers still hide the dialog.
        if (lstCodes.getSelectedIndex() > -1) {
            String s = (String)lstCodes.getSelectedValue();
                D.d("s  = " + s);
            CSVLine csv = new CSVLine(s);
            D.d("csv.cnt  = " + csv.cnt);
            // A code set line must have exactly 5 CSV fields: a name and then four codes. Fields
            // 1..4 are rejoined with commas into a code line with the name dropped, and missing
            // fields become empty slots. CSVLine drops an empty last code, as saved sets have.
            if (csv.cnt == 4) csv.addFld("");
            if (csv.cnt != 5) {
                base.dialog.setTextAndShow("This is not a complete code set.");
                return;
            }
            StringBuffer buf = new StringBuffer();
            // Example: "Set1,a,b,,d" becomes "a,b,,d"; a null field still gets its trailing comma,
            // so the four slots are kept.
            for (int i = 1; i < 4; i++) {
                if (csv.item[i] != null) {
                    buf.append(csv.item[i] + ",");
                }
                else {buf.append(",");}
            }
            if (csv.item[4] != null) {
                buf.append(csv.item[4]);
            }
         
            base.toolInUse.setCodeLine(buf.toString());
        }
    }
   /**
    * Requires a name and then a non-empty code, showing a message and writing nothing if either is
    * missing.
    */
   private void addCodeSetToArchive() {
       D.d("addCodeSet()  = ");
     StringBuffer bufCodes = new StringBuffer(80);
      bufCodes.append(tfNameOfCodeSet.getText());
            if (bufCodes.length() == 0) {
              base.dialog.setTextAndShow("No Name to retrieve it by");
              return;
         }
      bufCodes.append(",");
        // With name "Set1" and code "a,b,c,d" the saved line is "Set1,a,b,c,d", the five fields
        // placeSelectedCodeSetIntoCodeField expects.
        String theCode = base.toolInUse.tfCode.getText();   
        if (theCode.length() == 0) {
              base.dialog.setTextAndShow("No Code in the Code Text Field to save");
              return;
         }
        bufCodes.append(theCode);
      StringBuffer bufFileName = new StringBuffer(80);
        bufFileName.append("Rnds/ByAuthor/");
        bufFileName.append(EC.getAuthorDir(base.tpMain.getAuthorICode()));
        bufFileName.append("/Codes/list.txt");
        D.d("bufCodes.toString()  = " + bufCodes.toString());
        EC.writeToFile(bufFileName.toString(), bufCodes.toString(), true, true);
        
            // Reloads so the new entry shows at once; this also sets hasBeenLoaded.
            loadCodeList(base.tpMain.getAuthorICode());
            invalidate();
       
    }
       
         class SymWindow extends WindowAdapter {
		public void windowClosing(WindowEvent event) {
			Object object = event.getSource();
			setVisible(false);
                      // panTop is hidden on close and setVisible shows it again on the next
                      // open.
                      panTop.setVisible(false);
		}
	}
    


  
   JPanel panTop = new JPanel();
JPanel panButtons = new JPanel();
JScrollPane spCodes = new JScrollPane();
JButton butArchiveCodeSet = new JButton("Archives Code");
JButton butPlaceCodeSet = new JButton("Place Code");
JList lstCodes = new JList();
JLabel labName = new JLabel();
JTextField tfNameOfCodeSet = new JTextField();
ToolInsertCodes toolInsertCodes;
EDGStringListModel slmCodes;

AuthorToolsBase base;
        /**
         * Time of the last unpaired click; 0 means no click is waiting.
         */
        public long firstClickTime = 0;
        class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
                      Object object = event.getSource();
			if (object == butArchiveCodeSet)
			addCodeSetToArchive();
			else if (object == butPlaceCodeSet) {
                            placeSelectedCodeSetIntoCodeField();
                             // Hides even when nothing was placed because no entry was selected or
                             // the set was incomplete.
                             hideMe();
                        }
                }            
	}
    private void hideMe() {
        setVisible(false);
    }
                
            private void jbInit() throws Exception {
                }
class SymMouse extends MouseAdapter {
		public void mouseClicked(MouseEvent event) {
            // catches a double click this way to prevent the double click from acting as
            // two single clicks
                    long clickTime = System.currentTimeMillis();
            // Example: clicks at 1000 ms and 1250 ms are 250 ms apart, so the set is placed and
            // the timer resets to 0; the next click is then far from 0 and only starts a new pair.
            long clickInterval = clickTime - firstClickTime;
            if (clickInterval < 300) {
                    placeSelectedCodeSetIntoCodeField();
                                 hideMe();
                    firstClickTime = 0;
            }
            else {
                firstClickTime = clickTime;
            }
                    }
            }

}

/*
 * Shows a tree of reference templates and turns the user's field entries into one reference string
 * for the active tool. The tree is filled on first show with database "AA" for the author; Update
 * reloads from the last database used. Selecting a template leaf lays out up to five label/field
 * pairs and records each '^' run's width in maskCharCnt. Add joins the ref prefix with each field,
 * passes the result to base.toolInUse.addRef and hides the dialog.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringComboBoxModel;
import com.cyletix.common.EDGStringTreeModel;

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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

public class ReferenceDialog extends JDialog{

   JLabel[] lab;
   JTextField[] tf;

   boolean hasBeenLoaded;
   AuthorToolsBase base;
   String ref;
   String dbName;
   /**
    * Slot i+1 holds the '^' count that follows label i, so six slots serve the five labels.
    */
   int[] maskCharCnt = new int[6];
   int bottomOfPublicRef;

   // TREE REFERENCE work.
   JScrollPane  spRef = new JScrollPane();
   JTree        treeRef = new JTree();
   EDGStringComboBoxModel scbmDBName    = new EDGStringComboBoxModel();
   EDGStringTreeModel     stmRef        = new EDGStringTreeModel();
   JPanel panBottom = new JPanel();
   JPanel panButtons = new JPanel();
   JPanel panCompose = new JPanel();
   JButton         butAdd   = new JButton("Add");
   JButton         butUpdate  = new JButton("Update");

   public ReferenceDialog(AuthorToolsBase base) {
      this.base = base;
      setTitle("Reference Dialog");
      getContentPane().setLayout(new BorderLayout(0, 0));
      setSize(445,219);
      setVisible(false);
      spRef.setOpaque(true);
      getContentPane().add("Center", spRef);
      treeRef.setModel(stmRef);
      spRef.getViewport().add(treeRef);
      treeRef.setFont(new Font("Dialog", Font.PLAIN, 9));
      treeRef.setBounds(0,0,442,166);
      String[] tempString = new String[3];
      tempString[0] = "AA";
      tempString[1] = "AB";
      tempString[2] = "AC";
      scbmDBName.setItems(tempString);
      
      panBottom.setLayout(new BorderLayout(0, 0));
      getContentPane().add("South", panBottom);
      panButtons.setLayout(new GridLayout(2,1,0,0));
      panBottom.add("West", panButtons);
      panButtons.setBackground(Color.orange);
      panButtons.add(butAdd);
      butAdd.setBackground(Color.magenta);
      butAdd.setFont(new Font("Dialog", Font.BOLD, 12));
      panButtons.add(butUpdate);
      butUpdate.setBackground(Color.magenta);
      butUpdate.setFont(new Font("Dialog", Font.BOLD, 12));
      
      panCompose.setLayout(null);
      panBottom.add("Center", panCompose);
      panCompose.setBackground(Color.white);
      
      // Five pairs are made once and reused; setComposePanel shows as many as a template needs and
      // hides the rest.
      lab = new JLabel[5];
      tf = new JTextField[5];
      for (int i = 0; i < 5; i++) {
         lab[i] = new JLabel();
         lab[i].setForeground(Color.black);
         lab[i].setFont(new Font("MonoSpaced", Font.BOLD, 14));
         panCompose.add(lab[i]);
         tf[i] = new JTextField();
         tf[i].setForeground(Color.black);
         tf[i].setFont(new Font("MonoSpaced", Font.BOLD, 14));
         panCompose.add(tf[i]);
      }
      
      
      setLocation(200,150);
      stmRef.setRootName("References");
      SymWindow aSymWindow = new SymWindow();
      addWindowListener(aSymWindow);
      SymAction lSymAction = new SymAction();
      butAdd.addActionListener(lSymAction);
      butUpdate.addActionListener(lSymAction);
      SymTreeSelection lSymTreeSelection = new SymTreeSelection();
      treeRef.addTreeSelectionListener(lSymTreeSelection);

      this.panCompose.setSize(new Dimension(panBottom.getWidth(), 120));
   }

   //-------------------------------------------------------------------
   /**
    * Reloads the reference list from the database last loaded.
    */
   public void loadRefList(){
      // dbName comes from the last two-argument call; showing the dialog makes that call first if
      // nothing is loaded.
      loadRefList( dbName, base.tpMain.getAuthorICode());
   }
   /**
    * Loads the common reference tree of the database followed by the author's own tree, the
    * References/tree.txt files that Update.referenceTree writes.
    */
   public void loadRefList(String dbName, String iCode) {
      D.d("loadRefList  = "+dbName+"  "+iCode);
      this.dbName = dbName;
      String theCommonListFile = EC.getTxtFileFmDataBase(dbName, "References/tree.txt");
      D.d("theCommonListFile  = "+theCommonListFile);
      StringTokenizer st = new StringTokenizer(theCommonListFile);
      // The default StringTokenizer splits on whitespace, so this counts words in the common file,
      // not lines.
      this.bottomOfPublicRef = st.countTokens();

      String fileName = "Rnds/ByAuthor/" + EC.getAuthorDir(iCode) + "/References/tree.txt";
      D.d("fileName  = "+fileName);
      String theAuthorListFile = EC.getTextFile(fileName);
      D.d("theAuthorListFile  = "+theAuthorListFile);

      // The two files are joined as plain text before splitting on newlines, so the common entries
      // come first in the tree.
      stmRef.setItems(EC.getStringArrayFmString(theCommonListFile+theAuthorListFile, "\n"));
      hasBeenLoaded = true;
   } //-------------------------------------------------------------------------
   public void addNotify() {
      // Record the size of the window prior to calling parents addNotify.
      Dimension d = getSize();
      super.addNotify();
      // addNotify can run again after removeNotify; the flag makes the inset adjustment happen
      // only once.
      if (fComponentsAdjusted)
         return;
      // Adjust components according to the insets
      Insets ins = getInsets();
      // The size set in the constructor is treated as the content size, so the window grows by the
      // frame insets and each content child shifts by the top-left inset.
      setSize(ins.left + ins.right + d.width, ins.top + ins.bottom + d.height);
      Component components[] = getContentPane().getComponents();
      for (int i = 0; i < components.length; i++) {
         Point p = components[i].getLocation();
         p.translate(ins.left, ins.top);
         components[i].setLocation(p);
      }
      fComponentsAdjusted = true;
   }
   /**
    * Field initializers run before the constructor body, so this is false on the first addNotify
    * even though it is declared after the method.
    */
   boolean fComponentsAdjusted = false;
   public void setVisible(boolean b) {
      // hasBeenLoaded is set only by loadRefList, so later shows keep the tree as it stands.
      if (b && !hasBeenLoaded)loadRefList("AA", base.tpMain.getAuthorICode());
      super.setVisible(b);
   }
   private void hideMe() {
      setVisible(false);
   }
   //--------------------------------------------------------------------------
   class SymWindow extends WindowAdapter {
      public void windowClosing(WindowEvent eveWindow) {
         Object winEvent = eveWindow.getSource();
         // Closing only hides the dialog, so the loaded tree is kept for the next show.
         if (winEvent == ReferenceDialog.this) hideMe();
      }
   }
   //--------------------------------------------------------------------------
   class SymTreeSelection implements TreeSelectionListener {
      public void valueChanged(TreeSelectionEvent eveAWT) {
         Object treEvent = eveAWT.getSource();
         if (treEvent == treeRef) setComposePanel();
      }
   }
   private void setComposePanel() {
      D.d("setComposePanel() ");
      TreePath tp = treeRef.getSelectionPath();
      if (tp == null) return;
      int cnt = tp.getPathCount();
      Object[] path = tp.getPath();
      // Only leaves whose text starts with '-' are templates; any other selection leaves the
      // compose panel as it was.
      if (path[cnt-1].toString().charAt(0) != '-') return;
      String theRef = path[cnt-2].toString();
      char subDir = path[cnt - 1].toString().charAt(1);
      D.d("theRef  = "+theRef);
      try {
         // Example: parent "ABC Some title" and leaf "-2  Vol^^^Pg^^" give ref "ABC.2." and
         // template "Vol^^^Pg^^". A parent name with no space makes indexOf return -1, so
         // substring throws and the catch below logs it.
         ref = theRef.substring(0, theRef.indexOf(" ")) + "."+subDir+".";
         D.d("ref  = "+ref);
         String theTemplate = path[cnt-1].toString().substring(4);
         D.d("theTemplate  = "+theTemplate);
         int runningCnt = 0;
         int labCnt = 0;
         StringBuffer bufLab = new StringBuffer(ref+" ");
   
         char[] cc = theTemplate.toCharArray();
         // When the template opens with '^', starting in mask mode stops that first '^' from
         // closing a label, and the leading count goes to slot 0.
         boolean isMaskChar = (cc[0] == '^');
         for (int i =0; i < cc.length; i++) {
            if ((cc[i] == '^') && !isMaskChar) {                           // First char after non mask chars
               lab[labCnt].setText(bufLab.toString());
               lab[labCnt].setSize(100,20);
               maskCharCnt[labCnt] = runningCnt;
               lab[labCnt++].setVisible(true);
               bufLab = new StringBuffer();
               runningCnt = 0;
            }
            if (cc[i] == '^') {
               runningCnt++;
               isMaskChar=true;
            }
            else {
               bufLab.append(cc[i]);
               isMaskChar=false;
            }
         }
         // Trace for "Vol^^^Pg^^": the '^' after "Vol" closes lab[0]="ABC.2. Vol" with slot 0=0;
         // the '^' after "Pg" closes lab[1]="Pg" with slot 1=3; here slot 2=2 and labCnt=2.
         maskCharCnt[labCnt] = runningCnt;
         // A trailing literal becomes a last label with no mask after it. Because bufLab starts
         // with the ref, a non-empty template always yields at least one label, so the height
         // divisor below is never zero.
         if (bufLab.length() > 0) { lab[labCnt++].setText(bufLab.toString()); maskCharCnt[labCnt] = 0; }
         // Each pair takes two equal rows, label above field, sharing the panel's current height.
         int h = panCompose.getBounds().height / (labCnt * 2);
         int w = panCompose.getBounds().width;
         int runningY = 0;
         for (int i = 0; i < labCnt; i++) {
            // Each label shows the width of the mask run after it, e.g. "ABC.2. Vol [3]" and "Pg
            // [2]".
            lab[i].setText(lab[i].getText() + " ["+maskCharCnt[i + 1]+"]");
            lab[i].setBounds(0,runningY, w, h);
            lab[i].setVisible(true);
            runningY += h;
            tf[i].setBounds(0, runningY, w, h);
            runningY += h;
            tf[i].setText("");
            tf[i].setVisible(true);
         }
         for (int i = labCnt; i < 5; i++) {
            tf[i].setVisible(false);
            lab[i].setVisible(false);
         }
      }
      catch (java.lang.StringIndexOutOfBoundsException e) {
         D.d("theRef missing space: "+theRef);
      }
   }
   //--------------------------------------------------------------------------

   private void addRef(){
      D.d("addRef()");
      // ref stays null until a template leaf is selected, so Add then adds nothing, though the
      // button still hides the dialog.
      if (ref == null) return;
      StringBuffer buf = new StringBuffer(ref);
      for (int i = 0; i < 5; i++) {
         // Only pairs left visible by setComposePanel contribute, in order from the top.
         if (lab[i].isVisible()) {
            // Each field's text goes through EC.zeroLeftFill with the width of its mask run, read
            // from slot i+1.
            buf.append(EC.zeroLeftFill(tf[i].getText(), maskCharCnt[i+1]));
            D.d("-"+tf[i].getText()+"-"+maskCharCnt[i+1]+" *"+buf.toString()+"*");
         }
      }
      base.toolInUse.addRef(buf.toString());
   }
   //--------------------------------------------------------------------------
   class SymAction implements java.awt.event.ActionListener {
      public void actionPerformed(java.awt.event.ActionEvent event) {
         Object object = event.getSource();
         if (object == ReferenceDialog.this.butAdd) {
            addRef();
            hideMe();
         }
         else if (object == ReferenceDialog.this.butUpdate) loadRefList();
      }
   }
}

/*
 * Builds a Swing tree from an indented category list read relative to the applet's code base, then
 * answers questions about clicked nodes. setItems must run first: it parses each line into a
 * CatLine, labels each line with its own size or, for a group, the summed size of the lines below
 * it, and links nodes to parents by leading whitespace, recording each node's line index in ht.
 * rtnGdBrkOut uses that index to total per-grade counts over a node and its descendants, and
 * getItems walks the tree in preorder to return indented labels.
 */
package com.cyletix.authortools;

import com.cyletix.common.CatLine;
import com.cyletix.common.D;

import java.applet.Applet;
import java.io.DataInputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

// ----------------------------------------------------------------------- class
//  DownLoadTreeModel
// ----------------------------------------------------------------------------
public class DownLoadTreeModel extends DefaultTreeModel {
  String myname = "dltm";
 
  /**
   * Set once setItems has built a tree; after that, later setItems calls do nothing, even with
   * another file.
   */
  boolean treeLoaded;
  int catLnCnt;
  String[] titleList;
  String[] snSprd;
  /**
   * Maps each node created by setItems to the index of its line in catLn and titleList.
   */
  Hashtable ht = new Hashtable();
  CatLine[] catLn;
  
  // DownLoadTreeModel() constructor  
  public DownLoadTreeModel() {
    super(new DefaultMutableTreeNode("root"));
  }

  /**
   * The argument must be a node created by setItems, since its line index comes from ht.
   */
  public String[] rtnGdBrkOut(Object objTreeClicked) {
    D.d(myname,"rtnGdBrkOut() Top");
    int lnNbr = ((Integer)ht.get(objTreeClicked)).intValue();
    D.d(myname,"lnNbr= "+lnNbr+"   "+catLn.length);
    int[] gdSprd = new int[24];
    String[] newlocstring = new String[24];
    StringBuffer[] bufSprd = new StringBuffer[24];
    // Refilled on each call and kept in step with the returned array: entry k holds the items
    // gathered for the grade shown in entry k.
    snSprd = new String[24];
    int lev = catLn[lnNbr].lev; 
    D.d(myname,lnNbr+"  "+catLn[lnNbr].title);
    String[] gdBrkOut = catLn[lnNbr].rtnBrkOut();
    int gd,cnt;
    for (int i = 0;i<gdBrkOut.length;i++) {
      // Each break-out string is read as a discarded token, a grade, a discarded token, a count,
      // then item tokens; e.g. "g 3 n 4 a b" adds 4 to grade 3 and appends "a,b," to its items.
      // Grades must lie in 0..23 to fit the arrays.
      StringTokenizer st = new StringTokenizer(gdBrkOut[i]);
      String temp = st.nextToken();
      gd = new Integer(st.nextToken()).intValue();
      temp = st.nextToken();
      cnt = new Integer(st.nextToken()).intValue();
      gdSprd[gd] += cnt;
      if (bufSprd[gd]==null) bufSprd[gd] = new StringBuffer(100);
      while (st.hasMoreTokens()) {
        bufSprd[gd].append(st.nextToken()+",");
      }
    }
    // Scans the following lines while they are deeper than the clicked line, so the totals cover
    // its whole subtree; lines of size 0 are groups and add nothing themselves.
    while (++lnNbr < catLnCnt) {  
      D.d(myname,lnNbr+" .. "+catLn[lnNbr].title);
      if (catLn[lnNbr].lev <= lev) break;  // are we out of the group yet?
      if (catLn[lnNbr] == null) break;
      if (catLn[lnNbr].size==0) continue;  // parent
      gdBrkOut = catLn[lnNbr].rtnBrkOut();
      for (int i = 0;i<gdBrkOut.length;i++) {
        StringTokenizer st = new StringTokenizer(gdBrkOut[i]);
        String temp = st.nextToken();
        gd = new Integer(st.nextToken()).intValue();
        temp = st.nextToken();
        cnt = new Integer(st.nextToken()).intValue();
        gdSprd[gd] += cnt;
        if (bufSprd[gd]==null) bufSprd[gd] = new StringBuffer(100);
        while (st.hasMoreTokens()) {
          bufSprd[gd].append(st.nextToken()+",");
        }
      }
    }
    // Packs the non-zero grades in ascending order into the first k slots and leaves the rest
    // null; one-digit grades get an extra space so labels align, as in "Grade  3 = 12" and "Grade
    // 12 = 5".
    int k = 0;
    for (int i = 0;i<24;i++) {
      if (gdSprd[i]!=0) {
        if (i<10) newlocstring[k] = "Grade  "+i+" = "+gdSprd[i];
        else newlocstring[k] = "Grade "+i+" = "+gdSprd[i];
        snSprd[k++] = bufSprd[i].toString();
      }
    }
    return newlocstring;
  }

  // setItems()
  public void setItems(Applet applet, String file, String title) {
    D.d(myname,"setItems() "+title);
    String next;
    if (!treeLoaded) {
      ((DefaultMutableTreeNode)getRoot()).removeAllChildren();
      setRootName(title);
      URL url = null;
      StringBuffer buf = new StringBuffer(5000);
      try {
      // A failure to open or read is only logged, and buf keeps whatever lines were read before
      // it.
      url = new URL(applet.getCodeBase(), "../SelectionLists/en/"+file);
D.d(myname,"url= "+url.toString());
      DataInputStream in = new DataInputStream(url.openStream());
      while ((next = in.readLine()) != null)
        buf.append(next + "\n");
      } catch (Exception e) {
        D.d(myname,"Could not find file: "+url+". \n");
      }
      boolean catType = false;
      if (buf.toString().indexOf(":")>0) catType = true;
      StringTokenizer st = new StringTokenizer(buf.toString(),"\n");
      catLnCnt = st.countTokens();
      int[] totCntX = new int[catLnCnt];
      catLn = new CatLine[catLnCnt];
      titleList = new String[catLnCnt];
      int[] totCntIn = new int[catLnCnt];
      int lnCnt =0;
      while(st.hasMoreTokens()){  
        catLn[lnCnt] = new CatLine(st.nextToken(),catType);
        totCntX[lnCnt] = catLn[lnCnt].size;
        lnCnt++;
      }
      // catLn cnts for the line for title[]
      int[] runtot = new int[8];  // 8 is maxlevel+1
      int bottomLine = lnCnt-1;
      // An empty or unreadable file leaves no lines, so there is no tree to build.
      if (bottomLine < 0) return;
      int runlev = catLn[bottomLine].levX;
      int cnt;
      // Sizes are totalled bottom-up: runtot[l] sums the level-l lines seen since the last
      // shallower line, and a shallower line absorbs and clears all deeper totals. E.g. A (level
      // 0, size 0), B (level 1, size 3), C (level 1, size 2) give "C [2]", "B [3]", then A takes
      // 0+3+2 and shows "A [5]".
      for (int i = bottomLine;i>=0;i--) {
        if (catLn[i].levX ==runlev) {  //more of same level
          runtot[catLn[i].levX] = runtot[catLn[i].levX]+catLn[i].size;
          titleList[i] = catLn[i].title+ " ["+catLn[i].size+"]";
        } else if (catLn[i].levX < runlev) {  
          cnt = catLn[i].size;
          for (int j = catLn[i].levX+1;j<8;j++) {
            cnt += runtot[j];
            runtot[j] = 0;
          }
          runtot[catLn[i].levX] += cnt;
          titleList[i] = catLn[i].title+ " ["+cnt+"]";
          runlev = catLn[i].levX;
        } else {  // higher level
          // A line deeper than the one after it starts a new innermost run and shows only its own
          // size.
          runtot[catLn[i].levX] += catLn[i].size;
          runlev = catLn[i].levX;
          titleList[i] = catLn[i].title+ " ["+catLn[i].size+"]"; 
        }
      }
      // now on with tree creation
      int indent=0;
      int lastIndent=0;
      Vector parents = new Vector();
      parents.addElement(getRoot());
      DefaultMutableTreeNode newNode = null; 
      // parents[n] holds the latest node added at indent n-1, with the root at index 0, so a line
      // indented n becomes a child of the most recent line indented n-1.
      for (int i = 0;i<lnCnt;i++) {
        String newItem = catLn[i].treeLine;
        indent = 0;
        while (Character.isWhitespace(newItem.charAt(indent))) {
          indent++;
        }
        // Indentation may deepen by at most one per line; a bigger jump stops the build, keeping
        // the nodes already added, and treeLoaded is still set below.
        if ((indent - lastIndent) >= 2) {
          System.err.println("illegal tree node: "+ newItem
                              + "  - check indentation");
          D.d(myname,"illegal tree node: "+ newItem
                              + "  - check indentation");
          nodeStructureChanged((TreeNode)getRoot());
          break;
        }
        newNode = new DefaultMutableTreeNode(titleList[i]);
        ht.put(newNode,new Integer(i));
        ((DefaultMutableTreeNode)parents.elementAt(indent)).add(newNode);
        // Adds a slot when this is the deepest node so far, so the next line can nest under it.
        if (parents.size() < indent+2) {
          parents.setSize(parents.size()+1);
        }
        parents.setElementAt(newNode,indent+1);
        lastIndent = indent;
      }
      nodeStructureChanged((TreeNode)getRoot());
      treeLoaded = true;
D.d(myname,"setItems() Bottom");
    }
  }// end setitems()

  // getItems()
  public String[] getItems() {
    // Returns each label except the root's, in preorder, prefixed by one space per level below the
    // first, so top-level entries get no indent.
    Vector itemsVector = new Vector();
    PreorderEnumeration preorderEnum = 
    new PreorderEnumeration((TreeNode)getRoot());
    preorderEnum.nextElement();  //skip root
    while(preorderEnum.hasMoreElements()) {
      DefaultMutableTreeNode nextNode = (DefaultMutableTreeNode)
                                         preorderEnum.nextElement();
      StringBuffer nextString = new StringBuffer(nextNode.toString());
      for (int i = 1; i < nextNode.getLevel(); i++) {
        nextString.insert(0, " ");
      }
      itemsVector.addElement(nextString.toString());
    }
    String[] items = new String[itemsVector.size()];
    itemsVector.copyInto(items);
    return items;
  }

  // ---------------------------------------------------------------------------
  // setRootName()
  // ---------------------------------------------------------------------------
  public void setRootName(String rootName) {
    ((DefaultMutableTreeNode)getRoot()).setUserObject(rootName);
    reload();
  }

  // ---------------------------------------------------------------------------
  // getRootName()
  // ---------------------------------------------------------------------------
  public String getRootName() {
    // Falls back to "root" when the root has no user object.
    String rootName = (String)((DefaultMutableTreeNode)getRoot()).
getUserObject();
    if (rootName != null) return rootName;
    return "root";
  }

  // ---------------------------------------------------------------------------
  // PreorderEnumeration class
  // ---------------------------------------------------------------------------
  final class PreorderEnumeration implements Enumeration {
    protected Stack stack;
    public PreorderEnumeration(TreeNode rootNode) {
      Vector v = new Vector(1);
      v.addElement(rootNode);
      stack = new Stack();
      stack.push(v.elements());
    }
    public boolean hasMoreElements() {
      if (!stack.empty() && ((Enumeration)stack.peek()).hasMoreElements())
        return true;
      else
        return false;
    }
    public Object nextElement() {
      Enumeration enumer = (Enumeration)stack.peek();
      // Pops the current enumeration once it is exhausted, before pushing the node's children, so
      // children come before remaining siblings and no empty enumeration stays on the stack.
      TreeNode node = (TreeNode)enumer.nextElement();
      Enumeration children = node.children();
      if (! enumer.hasMoreElements())
        stack.pop();
      if (children.hasMoreElements())
        stack.push(children);
      return node;
    }
  }

  // ---------------------------------------------------------------------------
  // end PreorderEnumeration class
  // ---------------------------------------------------------------------------
}
// end DownLoadTreeModel.java

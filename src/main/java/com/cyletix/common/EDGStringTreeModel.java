package com.cyletix.common;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Tree model built from an indented outline, one node a line and one leading space (or tab) per
 * level below the root, as in the LDAP and library tree.txt files. Like
 * authortools/DownLoadTreeModel, but from text the caller already holds.
 */
public class EDGStringTreeModel extends DefaultTreeModel {

  public EDGStringTreeModel() {
    super(new DefaultMutableTreeNode("root"));
  }

  public void setRootName(String rootName) {
    ((DefaultMutableTreeNode)getRoot()).setUserObject(rootName);
    // reload tells the listeners that the whole tree changed, so the views show the new name.
    reload();
  }

  /** Takes a whole text file, lines separated by returns. */
  public void setItems(String items) {
    setItems(EC.getStringArrayFmString(items, "\n\r"));
  }

  /**
   * Replaces the tree below the root. Blank lines are skipped; a line indented more than one step
   * past the line above it hangs under that line.
   */
  public void setItems(String[] items) {
    DefaultMutableTreeNode root = (DefaultMutableTreeNode)getRoot();
    // The old children are dropped; the root node and its name stay.
    root.removeAllChildren();
    // parents[d] is the latest node at depth d; the root is depth 0.
    Vector parents = new Vector();
    parents.addElement(root);
    for (int i = 0; i < items.length; i++) {
      String item = items[i];
      // Skipping blank lines also guarantees a non-space character, so the indent scan below stays
      // inside the string.
      if (item == null || item.trim().length() == 0) continue;
      int indent = 0;
      while (Character.isWhitespace(item.charAt(indent))) indent++;
      // An over-indented line hangs under the latest node. For example, a jump from 1 to 3 leading
      // spaces puts the line at depth 2.
      if (indent >= parents.size()) indent = parents.size() - 1;
      DefaultMutableTreeNode node = new DefaultMutableTreeNode(item.trim());
      ((DefaultMutableTreeNode)parents.elementAt(indent)).add(node);
      // Deeper entries are dropped so that later lines at this depth cannot attach to the old
      // subtree; the new node then becomes parents[indent + 1].
      parents.setSize(indent + 1);
      parents.addElement(node);
    }
    reload();
  }
}

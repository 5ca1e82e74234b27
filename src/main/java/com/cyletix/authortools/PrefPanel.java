/*
 * Builds a fixed-size preferences panel: a bold heading above a five-page tabbed pane, everything
 * placed with absolute bounds. One page is left empty. The other four each hold the same set: a
 * tree in a scroll pane, a one-line text pane, a caption label and a magenta button. The
 * constructor only assembles and positions these components; all of them are package-visible
 * fields, so other classes in the package can reach the trees and text panes directly.
 */
package com.cyletix.authortools;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;

public class PrefPanel extends JPanel {
   JLabel JLabel1 = new JLabel();
   JTabbedPane tabpanMain = new JTabbedPane();
   JPanel panPrefGeneral = new JPanel();
   JPanel panPrefLinks = new JPanel();
   JScrollPane JScrollPane2 = new JScrollPane();
   JTree JTree2 = new JTree();
   JTextPane JTextPane1 = new JTextPane();
   JButton JButton1 = new JButton();
   JLabel JLabel3 = new JLabel();
   JPanel panPrefRef = new JPanel();
   JScrollPane JScrollPane3 = new JScrollPane();
   JTree JTree3 = new JTree();
   JTextPane JTextPane2 = new JTextPane();
   JButton JButton2 = new JButton();
   JLabel JLabel4 = new JLabel();
   JPanel panPrefCodes = new JPanel();
   JTextPane JTextPane3 = new JTextPane();
   JButton JButton3 = new JButton();
   JLabel JLabel5 = new JLabel();
   JScrollPane JScrollPane4 = new JScrollPane();
   JTree JTree4 = new JTree();
   JPanel panPrefTitles = new JPanel();
   JScrollPane JScrollPane1 = new JScrollPane();
   JTree JTree1 = new JTree();
   JTextPane tfNewTitle = new JTextPane();
   JButton butInsertNewTitle = new JButton();
   JLabel JLabel2 = new JLabel();

   public PrefPanel() {

      // With no layout manager, each child appears only where its setBounds puts it, so every
      // component added to this panel needs explicit bounds.
      setLayout(null);
      setSize(561,389);
      JLabel1.setHorizontalAlignment(SwingConstants.CENTER);
      JLabel1.setText("Author Preference Panel");
      add(JLabel1);
      JLabel1.setFont(new Font("Dialog", Font.BOLD, 18));
      JLabel1.setBounds(9,3,549,29);
      // The tabbed pane fills the panel below the heading; its pages are then positioned by the
      // tabbed pane itself.
      add(tabpanMain);
      tabpanMain.setBounds(5,30,552,353);
      panPrefGeneral.setLayout(null);
      // Tabs are indexed in the order pages are added: panPrefGeneral 0, panPrefLinks 1,
      // panPrefRef 2, panPrefCodes 3, panPrefTitles 4; the setTitleAt calls at the end depend on
      // this order.
      tabpanMain.add(panPrefGeneral);
      panPrefGeneral.setBounds(2,24,547,326);
      // The tabbed pane shows the selected page and hides the others itself, so hiding each page
      // here only sets its state until a tab is chosen.
      panPrefGeneral.setVisible(false);
      panPrefLinks.setLayout(null);
      tabpanMain.add(panPrefLinks);
      panPrefLinks.setBounds(2,24,547,326);
      panPrefLinks.setVisible(false);
      JScrollPane2.setOpaque(true);
      panPrefLinks.add(JScrollPane2);
      JScrollPane2.setBounds(15,14,246,222);
      // Adding to the viewport makes the tree the scrolled view; the viewport then sizes it, so
      // the tree's own bounds are only a starting value.
      JScrollPane2.getViewport().add(JTree2);
      JTree2.setBounds(0,0,243,219);
      panPrefLinks.add(JTextPane1);
      JTextPane1.setBounds(16,259,242,25);
      JButton1.setText("Insert New Title At Selected Location");
      JButton1.setActionCommand("Insert New Title At Selected Location");
      panPrefLinks.add(JButton1);
      JButton1.setBackground(java.awt.Color.magenta);
      JButton1.setBounds(17,291,250,29);
      JLabel3.setText("Inserted Title Name");
      panPrefLinks.add(JLabel3);
      JLabel3.setBounds(16,241,243,21);
      panPrefRef.setLayout(null);
      tabpanMain.add(panPrefRef);
      panPrefRef.setBounds(2,24,547,326);
      panPrefRef.setVisible(false);
      JScrollPane3.setOpaque(true);
      panPrefRef.add(JScrollPane3);
      JScrollPane3.setBounds(15,14,246,222);
      JScrollPane3.getViewport().add(JTree3);
      JTree3.setBounds(0,0,243,219);
      panPrefRef.add(JTextPane2);
      JTextPane2.setBounds(2,249,242,25);
      JButton2.setText("Insert New Title At Selected Location");
      JButton2.setActionCommand("Insert New Title At Selected Location");
      panPrefRef.add(JButton2);
      JButton2.setBackground(java.awt.Color.magenta);
      JButton2.setBounds(1,278,242,29);
      JLabel4.setText("Insert Name for the Code");
      panPrefRef.add(JLabel4);
      JLabel4.setBounds(1,227,243,21);
      panPrefCodes.setLayout(null);
      tabpanMain.add(panPrefCodes);
      panPrefCodes.setBounds(2,24,547,326);
      panPrefCodes.setVisible(false);
      panPrefCodes.add(JTextPane3);
      JTextPane3.setBounds(14,261,242,25);
      JButton3.setText("Insert New Title At Selected Location");
      JButton3.setActionCommand("Insert New Title At Selected Location");
      panPrefCodes.add(JButton3);
      JButton3.setBackground(java.awt.Color.magenta);
      JButton3.setBounds(14,293,242,29);
      JLabel5.setText("Insert Reference Here");
      panPrefCodes.add(JLabel5);
      JLabel5.setBounds(14,239,243,21);
      JScrollPane4.setOpaque(true);
      panPrefCodes.add(JScrollPane4);
      JScrollPane4.setBounds(14,14,246,222);
      JScrollPane4.getViewport().add(JTree4);
      JTree4.setBounds(0,0,243,219);
      panPrefTitles.setLayout(null);
      tabpanMain.add(panPrefTitles);
      panPrefTitles.setBounds(2,24,547,326);
      panPrefTitles.setVisible(false);
      JScrollPane1.setOpaque(true);
      panPrefTitles.add(JScrollPane1);
      JScrollPane1.setBounds(15,14,246,222);
      JScrollPane1.getViewport().add(JTree1);
      JTree1.setBounds(0,0,243,219);
      panPrefTitles.add(tfNewTitle);
      tfNewTitle.setBounds(17,263,242,25);
      butInsertNewTitle.setText("Insert New Title At Selected Location");
      butInsertNewTitle.setActionCommand("Insert New Title At Selected Location");
      panPrefTitles.add(butInsertNewTitle);
      butInsertNewTitle.setBackground(java.awt.Color.magenta);
      butInsertNewTitle.setBounds(16,292,242,29);
      JLabel2.setText("Insert Name for the Code");
      panPrefTitles.add(JLabel2);
      JLabel2.setBounds(16,241,243,21);
      // Index 0 and panPrefGeneral name the same page, so both calls select the empty first tab.
      tabpanMain.setSelectedIndex(0);
      tabpanMain.setSelectedComponent(panPrefGeneral);
      // Titles go by tab index, not by panel: index 1 (panPrefLinks) is titled "Titles", 2
      // (panPrefRef) "Links", 3 (panPrefCodes) "Ref" and 4 (panPrefTitles) "Sort Codes". Each
      // index must be below the five tabs added, or setTitleAt throws.
      tabpanMain.setTitleAt(0,"General");
      tabpanMain.setTitleAt(1,"Titles");
      tabpanMain.setTitleAt(2,"Links");
      tabpanMain.setTitleAt(3,"Ref");
      tabpanMain.setTitleAt(4,"Sort Codes");

   }
}

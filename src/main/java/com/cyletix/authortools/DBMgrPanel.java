/*
 * Panel where serial numbers are typed into taSubmitList, separated by commas or newlines, and
 * fetched as rounds. Pressing butGetRounds runs getRounds. It prefixes eight-character numbers
 * with "AA." and checks each with EC.isValidSN. Only when all of them pass does it send the
 * comma-joined list as a "GetRoundsFromDB" request through EC.getTextFromServer. The reply is
 * split on '|' and each piece goes to base.addRoundToList, so init must set base before the button
 * is pressed. Invalid numbers are reported in taResults instead, and nothing is sent.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.util.StringTokenizer;

public class DBMgrPanel extends javax.swing.JPanel {
  AuthorToolsBase base;
  String [] comboBoxItems =
    {
      "0-Error Display",
      "1-GameType-Serial#", "2-Trademark", "3-Validation#","4-Grade",
      "5-AUCS Codes", "6-EdCodes",
      "8-GeoCodes", "7-TrivCodes", "9-Key Words",
      "10-Resources", "11-Royalty Codes", "12-XXX",
      "13-YYY", "14-Links", "15-Notes/Comments",
      "16-Title", "14-Question", "15-Reference","16-Game Parameters"
    } ;

	javax.swing.JButton butGetRounds = new javax.swing.JButton();
	javax.swing.JScrollPane spanEditFld = new javax.swing.JScrollPane();
	javax.swing.JTextArea taResults = new javax.swing.JTextArea();
	javax.swing.JScrollPane spanSubmitList = new javax.swing.JScrollPane();
	javax.swing.JTextArea taSubmitList = new javax.swing.JTextArea();
	javax.swing.JButton JButton1 = new javax.swing.JButton();
	javax.swing.JButton butGetTree = new javax.swing.JButton();
	javax.swing.JScrollPane spanTree = new javax.swing.JScrollPane();
	javax.swing.JTree treeMain = new javax.swing.JTree();

	public DBMgrPanel() {

		// With no layout manager, every component is placed by its own setBounds call.
		setLayout(null);
		setSize(688,320);

		butGetRounds.setText("Get Rounds");
		butGetRounds.setActionCommand("Get Round");
		add(butGetRounds);
		butGetRounds.setBackground(java.awt.Color.magenta);
		butGetRounds.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));
		butGetRounds.setBounds(12,12,96,24);

		spanEditFld.setOpaque(true);
		add(spanEditFld);
		spanEditFld.setBounds(12,120,244,192);
		// Each text area and the tree are shown through the viewport of their scroll pane.
		spanEditFld.getViewport().add(taResults);
		taResults.setFont(new java.awt.Font("MonoSpaced", java.awt.Font.BOLD, 12));
		taResults.setBounds(0,0,241,189);
		spanSubmitList.setOpaque(true);
		add(spanSubmitList);
		spanSubmitList.setBounds(120,12,120,96);
		spanSubmitList.getViewport().add(taSubmitList);
		taSubmitList.setBounds(0,0,117,93);

		JButton1.setText("Get Rounds");
		JButton1.setActionCommand("Get Round");
		add(JButton1);
		JButton1.setBackground(java.awt.Color.magenta);
		JButton1.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));
		JButton1.setBounds(12,12,96,24);

		butGetTree.setText("Get Tree");
		butGetTree.setActionCommand("Get Round");
		add(butGetTree);
		butGetTree.setBackground(java.awt.Color.magenta);
		butGetTree.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 10));
		butGetTree.setBounds(12,48,96,24);


		spanTree.setOpaque(true);
		add(spanTree);
		spanTree.setBounds(288,120,204,180);
		spanTree.getViewport().add(treeMain);
		treeMain.setBounds(0,0,201,177);





		SymAction lSymAction = new SymAction();
		butGetRounds.addActionListener(lSymAction);
	}

  /**
   * Must be called before Get Rounds is pressed, since getRounds hands its results to base.
   */
  public void init(AuthorToolsBase base){
    this.base = base;
  }

  private void getRounds (){
    D.d("getRounds");
    StringBuffer buf = new StringBuffer();
    StringBuffer prob = new StringBuffer();
    // Commas become newlines so both separators split the same way. StringTokenizer skips the
    // empty tokens left by blank lines or doubled separators.
    StringTokenizer st = new StringTokenizer(taSubmitList.getText().replace(',','\n'), "\n");
      boolean allVaild = true;
      while (st.hasMoreTokens()){
        String sn = st.nextToken();
        // Only an exact length of 8 gets the "AA." prefix, so "12345678" is checked as
        // "AA.12345678"; other lengths are checked as typed.
        if (sn.length()==8){
          sn = "AA."+ sn;
        }
        if (EC.isValidSN(sn)){
          buf.append(sn + ",");
        }else{
          prob.append(sn + " is invalid serNbr.\n");
        }
      }
      D.d("serial numbers = " + buf.toString());
      // One invalid number blocks the whole request. With nothing typed, prob stays empty, so the
      // request is still sent with an empty list.
      if (prob.length() > 0){
        taResults.setText(prob.toString());      //  SerialNumber(s) Bad
      }else{
        // buf ends with a comma, e.g. "AA.12345678,AA.87654321," for two valid numbers.
        String theRounds = EC.getTextFromServer("GetRoundsFromDB", buf.toString());
        D.d("theRound:\n" + theRounds);
        // Rounds are added in the order of the reply, and empty pieces between '|' separators are
        // skipped.
        st = new StringTokenizer(theRounds, "|");
        while (st.hasMoreTokens()){
          base.addRoundToList(st.nextToken());
        }
      }
    }

	class SymAction    implements   java.awt.event.ActionListener   {
		/**
		 * Matches the event source by identity; only butGetRounds is handled here.
		 */
		public void  actionPerformed(java.awt.event.ActionEvent  event) {
			Object object = event.getSource();
			if (object == butGetRounds){
        getRounds();
      }
		}
	}
}

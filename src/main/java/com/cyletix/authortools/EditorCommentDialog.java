/*
 * Shows a small dialog in which an editor composes a comment and posts it to base.toolInUse. The
 * text area can be cleared, extended with the phrase in the text field, or extended with a
 * suggested grade from one of twenty numbered buttons; a single SymAction listener dispatches all
 * these buttons by event source.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class EditorCommentDialog  extends JDialog {
  AuthorToolsBase base;

  JTextArea taComment = new JTextArea();
  javax.swing.JButton butPostComment = new JButton();
  JScrollPane spComment = new JScrollPane();
  SymAction lSymAction = new SymAction();
  JButton butClear = new JButton();
  JButton butCommentA = new JButton();
  JTextField tfCommentA = new JTextField();
  JPanel panButtons = new JPanel();
  JPanel panA = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  GridLayout gridLayout2 = new GridLayout();
  JPanel jPanel1 = new JPanel();
  JPanel panChangeGrade = new JPanel();
  JButton[] butGds;

  public EditorCommentDialog(AuthorToolsBase base) {
    this.base = base;
    try {
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    // Runs after jbInit has placed panChangeGrade and after lSymAction exists, so the grade
    // buttons land in the dialog with a working listener.
    fillGdPanel();
  }
  
  private void jbInit() throws Exception {
    this.setSize(new Dimension(200, 300));
    setSize(new Dimension(200, 300));
    taComment.setMinimumSize(new Dimension(133, 44));
    taComment.setPreferredSize(new Dimension(133,64));
    taComment.setText("Place Comment here!");
    getContentPane().setLayout(borderLayout2);
    butClear.setText("Clear");
    butCommentA.setToolTipText("Adds the comment on the right to the comment box");
    butCommentA.setText("Add");
    tfCommentA.setText("Common Comment here");
    panButtons.setBackground(Color.lightGray);
    panButtons.setLayout(gridLayout2);
    butPostComment.setText("Post Comment");
    panA.setBackground(Color.red);
    panA.setLayout(borderLayout1);
    gridLayout2.setColumns(1);
    // Seven rows are reserved though only three panels are added: the Post/Clear row, the
    // common-comment row and the grade buttons.
    gridLayout2.setRows(7);
    panA.add(butCommentA,BorderLayout.WEST);
    panA.add(tfCommentA,BorderLayout.CENTER);
    panButtons.add(jPanel1,null);
    jPanel1.add(butPostComment,null);
    jPanel1.add(butClear,null);
    panButtons.add(panA,null);
    spComment.getViewport().add(taComment);
    getContentPane().add(panButtons,BorderLayout.CENTER);
    panButtons.add(panChangeGrade,null);
    getContentPane().add(spComment,BorderLayout.NORTH);
    butClear.addActionListener(lSymAction);
    butPostComment.addActionListener(lSymAction);
    butCommentA.addActionListener(lSymAction);
  }

  private void fillGdPanel() {
    butGds = new JButton[20];
    panChangeGrade.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    for (int i = 0;i<20;i++) {
      butGds[i] = new JButton(""+(i+1));
      panChangeGrade.add(butGds[i]);
      butGds[i].addActionListener(lSymAction);
      // The action command carries the grade number 1 to 20, which SymAction reads back.
      butGds[i].setActionCommand(""+(i+1));
      butGds[i].setMargin(new Insets(0,0,0,0));
    }
  }

  public void setText(String s) {
    taComment.setText(s);
  }

  private void postComment() {
    D.d("EdDialog.postComment()  = "+taComment.getText());
    // Newlines become '~' and commas ';' before posting, so the two lines "a,b" and "c" are sent
    // as "a;b~c"; the dialog is then hidden, not disposed.
    base.toolInUse.postEditorComment(taComment.getText().replace('\n','~').replace(',',';'));
    setVisible(false);
  }

  private void addAComment(String theComment) {
    // Always inserts "; " before the phrase, so an empty text area plus "Good" gives "; Good".
    StringBuffer buf = new StringBuffer(taComment.getText());
    buf.append("; ");
    buf.append(theComment);
    taComment.setText(buf.toString());
  }

  class SymAction implements ActionListener {
    public void actionPerformed(ActionEvent event) {
      Object object = event.getSource();
      if (object == butPostComment) {
        postComment();
      } else  if (object == butClear) {
        taComment.setText("");
      } else  if (object == butCommentA) {
        addAComment(tfCommentA.getText());
      } else {
        StringBuffer buf = new StringBuffer(100);
        buf.append("Suggested Grade level: ");
        buf.append(((JButton)object).getActionCommand());
        buf.append(".");
        addAComment(buf.toString());
      }
    }
  }
}

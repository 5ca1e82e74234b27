/*
 * Shows a dialog of six buttons for adding one tab to a ControlPanel. Pressing a button sends the
 * first letter of its label to cp.addSingleTab, wrapped in a one-element char array, and then
 * hides the dialog. The letters D, F, I, K, M and S are all different, so each button asks for a
 * different tab.
 */
package com.cyletix.games;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class AddTabDialog extends JDialog {
    JPanel panMain = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JButton butDiagPan = new JButton();
    JButton butFeedBk = new JButton();
    JButton butInst = new JButton();
    JButton butSelRnd = new JButton();
    JButton butSetMk = new JButton();
    JButton butSelSet = new JButton();

    SymAction lSymAction = new SymAction();
    ControlPanel cp;

   /**
    * An exception from jbInit or pack is only printed, so the dialog may show partly built.
    */
   public AddTabDialog(Frame frame, String title, boolean modal, ControlPanel cp) {
    super(frame, title, modal);

    this.cp = cp;

    try{
      jbInit();
      pack();
    }
    catch(Exception exception){
      exception.printStackTrace();
    }
  }

    /**
     * cp stays null here, so a ControlPanel must be supplied before any button is pressed.
     */
    public AddTabDialog() {
        this(null, "", false,null);
    }
    private void jbInit() throws Exception {
        panMain.setLayout( new FlowLayout() );
        this.getContentPane().add(panMain);

        panMain.add(butDiagPan);
        panMain.add(butFeedBk);
        panMain.add(butInst);
        panMain.add(butSelRnd);
        panMain.add(butSetMk);
        panMain.add(butSelSet);

        butDiagPan.setText( "DiagnosticPanel" );
        butFeedBk.setText( "Feed Back" );
        butInst.setText( "Instructions" );
        butSelRnd.setText( "K-Select Rounds" );
        butSetMk.setText( "Make Sets" );
        butSelSet.setText( "Select Sets" );

       butDiagPan.addActionListener(lSymAction);
       butFeedBk.addActionListener(lSymAction);
        butInst.addActionListener(lSymAction);
        butSelRnd.addActionListener(lSymAction);
        butSetMk.addActionListener(lSymAction);
        butSelSet.addActionListener(lSymAction);

 }

   private void addTabToCP(char c){
       char[] cc = new char[1];
       cc[0] = c;
      cp.addSingleTab(cc);
      hide();
    }
    class SymAction implements ActionListener{
        public void actionPerformed(ActionEvent event){
            // The cast holds because jbInit registers lSymAction on JButtons only.
            JButton but = (JButton) event.getSource();
            // The tab code is the label's first letter: "K-Select Rounds" sends 'K', so renaming a
            // label changes which tab is added.
            char c = but.getText().charAt(0);
            addTabToCP(c);
        }

    }

}

/*
 * Edits the fields of one round line held as comma-separated text in the base's selected-rounds
 * list model. setModFlds parses the selected line into the serial number field, four combo boxes
 * and four text fields. The edits are written back as a rebuilt line by replaceOutPutLine when the
 * selection changes, when checkModInProgress is called, or never if Reset clears the pending flag
 * first. modInProgress and modLineNbr tie the on-screen fields to the line they came from. The
 * item positions used are 0 for the serial number, 1 for the alternate title, 2 to 5 for the
 * combos and 7 to 9 for the text fields.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EDGStringComboBoxModel;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public 	class PanModifyRound extends JPanel {
	JButton butReset = new JButton();

	JLabel labSN = new JLabel();
	JLabel labPoints = new JLabel();
	JLabel labPwrNbr = new JLabel();
	JLabel labTime = new JLabel();
	JLabel labMaxPlays = new JLabel();
	JLabel labAltSelTitle = new JLabel();
	JLabel labAddRef = new JLabel();
	JLabel labQuestion = new JLabel();
	JLabel labComment = new JLabel();
	JTextField tfSerNbr = new JTextField();

	EDGStringComboBoxModel scbmPoints = new EDGStringComboBoxModel();
	JTextField tfAltSelTitle = new JTextField();
	JTextField tfAddRef = new JTextField();
	JTextField tfQuestion = new JTextField();
	JTextField tfComment = new JTextField();

	JComboBox cbPoints = new JComboBox();
	JComboBox cbPwrNbr = new JComboBox();
	JComboBox cbTime = new JComboBox();
	JComboBox cbMaxPlays = new JComboBox();
	EDGStringComboBoxModel scbmPwrNbr = new EDGStringComboBoxModel();
	EDGStringComboBoxModel scbmTime = new EDGStringComboBoxModel();
	EDGStringComboBoxModel scbmMaxPlays = new EDGStringComboBoxModel();

    /**
     * Rows 2 to 5 hold the same choice arrays given to the combo models, so a matched position in
     * a row is also the combo index; rows 0 and 1 stay null.
     */
    String modTxt[][] ;
    /**
     * True while the fields hold values loaded from line modLineNbr that have not yet been written
     * back.
     */
    boolean modInProgress;
    CSVLine modLn;
    /**
     * Index in slmSelRounds of the line the fields currently belong to.
     */
    int modLineNbr = 1;
    AuthorToolsBase base;
    String myname = "mod";
    /**
     * Indexed like the CSV items, so slots 2 to 5 pair each combo with item i and modTxt[i]; slots
     * 0 and 1 are unused.
     */
    JComboBox [] cbArray = new JComboBox[6];

	public PanModifyRound() {
		// The leading " " entry at index 0 of each choice array stands for an empty item in the
		// line.
		String txtPoints[] = {" ","0.1","0.2","0.25","0.3","0.4","0.5","0.6","0.7","0.75","0.8","0.9","1.0","1.1",
		"1.2","1.25","1.3","1.4","1.5","1.75","2.0","2.5","3.0","4.0","5.0"};
		scbmPoints.setItems(txtPoints);
		String txtPwrNbr[] = {" ","1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18"};
        scbmPwrNbr.setItems(txtPwrNbr);
		String txtTime[] = {" ","0.25","0.5","0.75","1.0","1.25","1.5","1.75","2.0"};
        scbmTime.setItems(txtTime);
		String txtMaxPlay[] = {" ","1","2","3","4"};
		scbmMaxPlays.setItems(txtMaxPlay);

		modTxt = new  String[6][];
		modTxt[2] = txtPoints;
		modTxt[3] = txtPwrNbr;
		modTxt[4] = txtTime;
		modTxt[5] = txtMaxPlay;

		cbArray[2] = cbPoints; cbArray[3] = cbPwrNbr; cbArray[4] = cbTime; cbArray[5] = cbMaxPlays;
		cbPoints.setModel(scbmPoints); cbPwrNbr.setModel(scbmPwrNbr); cbTime.setModel(scbmTime); cbMaxPlays.setModel(scbmMaxPlays);
		setToolTipText("Use this tab to modify a Round." );
		setLayout(null);
		setBackground(Color.white);
		setFont(new Font("Dialog", Font.PLAIN, 10));
		setSize(703,340);
		butReset.setText("Reset");
		butReset.setActionCommand("Reset");
		butReset.setToolTipText("Reset the Round to the original non modified parameters." );
		add(butReset);
		butReset.setBounds(12,12,72,24);
		labSN.setText("Serial Number");
		add(labSN);
		labSN.setForeground(Color.black);
		labSN.setFont(new Font("Dialog", Font.BOLD, 10));
		labSN.setBounds(12,48,96,12);
		labPoints.setText("Point Factor");
		labPoints.setToolTipText("Adjust the Point Factor." );
		add(labPoints);
		labPoints.setForeground(Color.black);
		labPoints.setFont(new Font("Dialog", Font.BOLD, 10));
		labPoints.setBounds(12,96,84,12);
		labPwrNbr.setText("Power Number Factor");
		labPwrNbr.setToolTipText("Adjust the Power Number (If Applicable)." );
		add(labPwrNbr);
		labPwrNbr.setForeground(Color.black);
		labPwrNbr.setFont(new Font("Dialog", Font.BOLD, 10));
		labPwrNbr.setBounds(120,96,108,12);
		labTime.setText("Time Factor");
		labTime.setToolTipText("Adjust the Time Factor." );
		add(labTime);
		labTime.setForeground(Color.black);
		labTime.setFont(new Font("Dialog", Font.BOLD, 10));
		labTime.setBounds(252,96,72,12);
		labMaxPlays.setText("Max Plays/Player");
		labMaxPlays.setToolTipText("Adjust the max pays per payer." );
		add(labMaxPlays);
		labMaxPlays.setForeground(Color.black);
		labMaxPlays.setFont(new Font("Dialog", Font.BOLD, 10));
		labMaxPlays.setBounds(360,96,96,12);
		labAltSelTitle.setText("Alternate Selection Title");
		add(labAltSelTitle);
		labAltSelTitle.setForeground(Color.black);
		labAltSelTitle.setFont(new Font("Dialog", Font.BOLD, 10));
		labAltSelTitle.setBounds(108,48,132,12);
		labAddRef.setText("Additional References");
		add(labAddRef);
		labAddRef.setForeground(Color.black);
		labAddRef.setFont(new Font("Dialog", Font.BOLD, 10));
		labAddRef.setBounds(12,156,120,12);
		labQuestion.setText("Question");
		add(labQuestion);
		labQuestion.setForeground(Color.black);
		labQuestion.setFont(new Font("Dialog", Font.BOLD, 10));
		labQuestion.setBounds(12,204,48,12);
		labComment.setText("Your Comment( Will not be seen by Students)");
		add(labComment);
		labComment.setForeground(Color.black);
		labComment.setFont(new Font("Dialog", Font.BOLD, 10));
		labComment.setBounds(12,252,384,12);
		tfSerNbr.setEditable(false);
		add(tfSerNbr);
		tfSerNbr.setBounds(12,60,84,24);
		add(tfAltSelTitle);
		tfAltSelTitle.setBounds(108,60,312,24);
		add(tfAddRef);
		tfAddRef.setBounds(12,168,684,24);
		add(tfQuestion);
		tfQuestion.setBounds(12,216,684,24);
		add(tfComment);
		tfComment.setBounds(12,264,684,24);
		add(cbPoints);
		cbPoints.setBounds(12,108,60,24);
		add(cbPwrNbr);
		cbPwrNbr.setBounds(120,108,72,24);
		add(cbTime);
		cbTime.setBounds(252,108,60,24);
		add(cbMaxPlays);
		cbMaxPlays.setBounds(360,108,60,24);
        SymAction lSymAction = new SymAction();
        butReset.addActionListener(lSymAction);

        D.d(myname,new StringBuffer(" modInProgress =  ").append(modInProgress).toString());
        D.d(myname," PanModifyRound Botttom ");

	}

    public void setBase(AuthorToolsBase base) {
        this.base = base;

	}


    /**
     * Discards pending edits by clearing the flag before setModFlds, so the fields are reloaded
     * from the stored line instead of being written back; selects row 0 when nothing is selected.
     */
    public void resetRound() {
        modInProgress = false;
        if (base.lstSelRnds.getSelectedIndex()<0)
            base.lstSelRnds.setSelectedIndex(0);
        setModFlds();
    }

    /**
     * Rebuilds line lnNbr from its stored text plus the current field values and stores it back in
     * the list model; the local modLn leaves the field of the same name unchanged.
     */
    public void replaceOutPutLine (int lnNbr) {
        D.d(myname,new StringBuffer(" replaceOutPutLine ").append(lnNbr).toString());
        Object xx = base.slmSelRounds.getElementAt(lnNbr);
        D.d(myname,new StringBuffer(" xx= ").append(xx.toString()).toString());
        CSVLine modLn = new CSVLine(xx.toString());

        for (int i=2; i<=5; i++) {

            D.d(myname,new StringBuffer(" ").append(i).toString());
            // Index 0 is the blank choice and becomes an empty item; any other choice stores its
            // text, such as "0.5".
            if (cbArray[i].getSelectedIndex() == 0)
               modLn.item[i] = "";
            else modLn.item[i] = cbArray[i].getSelectedItem().toString();
        }
        D.d(myname," replaceOutPutLine   + middleA");
        // Commas are replaced because the line is rejoined with commas below, and a comma inside a
        // field would shift every later item.
        modLn.item[1] = deComma(tfAltSelTitle.getText());
        modLn.item[7] = deComma(tfAddRef.getText());
        modLn.item[8] = deComma(tfQuestion.getText());
        modLn.item[9] = deComma(tfComment.getText());
        StringBuffer buf = new StringBuffer(200);
        D.d(myname," replaceOutPutLine   + middleB");
        // Each of modLn.cnt items is followed by a comma, null ones adding just the comma, so
        // ["A1", null, "0.5"] gives "A1,,0.5,".
        for (int i=0; i<modLn.cnt; i++)  {
            if (modLn.item[i] == null) buf.append(",");
            else buf.append(modLn.item[i] +",");
        }
        base.slmSelRounds.setElementAt(buf.toString(),lnNbr);
        modInProgress = false;
        D.d(myname," replaceOutPutLine Bottom");

    }

    public void checkModInProgress() {
        if (modInProgress ) replaceOutPutLine(modLineNbr);

    }
    /**
     * Loads the selected line into the fields, first writing back any pending edits to the
     * previous line so switching rows keeps them.
     */
    public void setModFlds(){
        D.d(myname,"setModFlds()Top");
        Object xx;
        int selectedLineNbr = base.lstSelRnds.getSelectedIndex();
        D.d(myname,new StringBuffer(" selectedLineNbr= ").append(selectedLineNbr).append(" modInProgress=  ").append(modInProgress).toString());

        if (modInProgress) {
            replaceOutPutLine(modLineNbr);
            // Restores the list selection read before the write-back.
            base.lstSelRnds.setSelectedIndex(selectedLineNbr);
        }

        modLineNbr = selectedLineNbr;
        xx = base.slmSelRounds.getElementAt(selectedLineNbr);
        D.d(myname,new StringBuffer(" Round= ").append(xx.toString()).toString());
        modLn = new CSVLine(xx.toString());

        tfSerNbr.setText(modLn.item[0]);

        for (int i=2; i<=5; i++) {
            if (modLn.item[i]!= null) {
                D.d(myname,new StringBuffer(String.valueOf(i)).append(" modTxt[i].length= ").append(modTxt[i].length).append(" modLn.item[i]=  ").append(modLn.item[i]).toString());
                // The comparison ignores case; when nothing matches, the combo keeps its previous
                // selection. For example, item[4] = "1.0" matches txtTime at index 4, so cbTime
                // gets index 4.
                for ( int j=0; j<modTxt[i].length; j++) {
                    if (modLn.item[i].equalsIgnoreCase(modTxt[i][j])) {
                        try {
                            cbArray[i].setSelectedIndex(j);
                        }
                        catch (IllegalArgumentException e) {
                            D.d(myname,new StringBuffer("J- IllegalArgumentException= ").append(e).toString());
                        break;
                        }
                        break;
                    }
                }
            }
            else {
                try {
                    // A missing item selects the blank choice at index 0.
                    cbArray[i].setSelectedIndex(0);
                }
                catch (IllegalArgumentException e) {
                   D.d(myname,new StringBuffer("I- IllegalArgumentException= ").append(e).toString());
                }
            }
        }
        repaint();
        D.d(myname," Middle ");
        if (modLn.item[1] != null) tfAltSelTitle.setText(modLn.item[1]);
        else tfAltSelTitle.setText("");
        if (modLn.item[7] != null) tfAddRef.setText(modLn.item[7]);
        else tfAddRef.setText("");
        if (modLn.item[8] != null) tfQuestion.setText(modLn.item[8]);
        else tfQuestion.setText("");
        if (modLn.item[9] != null) tfComment.setText(modLn.item[9]);
        else tfComment.setText("");

        // From here on the fields count as an edit of line modLineNbr, to be saved by the next
        // setModFlds or checkModInProgress.
        modInProgress = true;

    }


    /**
     * Replaces commas with semicolons by tokenizing: "a,b" becomes "a;b;", empty pieces vanish so
     * "a,,b" also gives "a;b;", and a string whose only comma is its first character is returned
     * as is.
     */
    private String deComma(String s) {

        if (s.indexOf(",") > 0 ) {
            StringTokenizer st = new StringTokenizer(s,",");
            StringBuffer buf = new StringBuffer(300);
            while (st.hasMoreTokens()) {
                buf.append(st.nextToken()+";");
            }
            return buf.toString();
        }
        else return s;

    }

	class SymAction implements ActionListener{
		public void actionPerformed(ActionEvent event){
			Object object = event.getSource();
			if ( object == butReset)
				butReset_actionPerformed(event);
		}
	}

	void butReset_actionPerformed(ActionEvent event) {
		butReset_actionPerformed_Interaction1(event);
	}
	void butReset_actionPerformed_Interaction1(ActionEvent event) {
		try {
            // Exceptions from the reset are caught and dropped here.
            resetRound();
		} catch (Exception e) {
		}
	}
}

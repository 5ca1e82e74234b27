// EditorPanel: the Admin Panel's editor tab; loads an author's submitted Rounds for review and holds the editor staff's royalty codes.
package com.cyletix.authortools;

import com.cyletix.common.D;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class EditorPanel extends JPanel {
	AuthorToolsBase base;
	JLabel labStaffCodes = new JLabel("Editor Staff Codes:");
	JTextField tfStaffCodes = new JTextField();
	JLabel labSubmission = new JLabel("Author Submission:");
	JTextField tfSubmission = new JTextField();
	JButton butGetSubmission = new JButton("Get Submitted Rounds");
	JLabel labComment = new JLabel("Author's Comment:");
	JScrollPane spComment = new JScrollPane();
	JTextArea taComment = new JTextArea();

	public EditorPanel(AuthorToolTopTabPanel main) {
		// Both kinds of main panel hand over their own labEditCodes label.
		this(main, main.labEditCodes);
	}

	public EditorPanel(Main main) {
		this(main, main.labEditCodes);
	}

	private EditorPanel(JTabPanel main, JLabel labEditCodes) {
		base = main.base;
		setLayout(null);
		setBackground(Color.lightGray);
		// A Swing component has only one parent, so adding the label here takes it out of the main
		// panel.
		add(labEditCodes);
		add(labStaffCodes);
		labStaffCodes.setFont(new Font("Dialog", Font.BOLD, 14));
		labStaffCodes.setBounds(12, 35, 170, 20);
		add(tfStaffCodes);
		tfStaffCodes.setBounds(190, 35, 200, 20);
		tfStaffCodes.setToolTipText("Royalty codes of the editor staff, added to each Round posted to the DataBase");
		// When the editorStaffCodes parameter is given, it prefills the codes; otherwise the field
		// starts empty.
		String s = base.getParameter("editorStaffCodes");
		if (s != null) tfStaffCodes.setText(s);
		add(labSubmission);
		labSubmission.setFont(new Font("Dialog", Font.BOLD, 14));
		labSubmission.setBounds(12, 60, 170, 20);
		add(tfSubmission);
		tfSubmission.setBounds(190, 60, 200, 20);
		add(butGetSubmission);
		butGetSubmission.setBackground(Color.magenta);
		butGetSubmission.setBounds(400, 57, 200, 26);
		add(labComment);
		labComment.setFont(new Font("Dialog", Font.BOLD, 14));
		labComment.setBounds(12, 90, 170, 20);
		add(spComment);
		spComment.setBounds(12, 112, 580, 120);
		spComment.getViewport().add(taComment);
		butGetSubmission.addActionListener(new SymAction());
	}

	/**
	 * Returns the editor staff's royalty codes for a Round; type is the action they go with ('D'
	 * when Rounds are posted to the DataBase), and every action credits the same staff.
	 */
	public String getEditCodes(char type) {
		D.d("EditorPanel.getEditCodes  " + type + "  " + tfStaffCodes.getText());
		return tfStaffCodes.getText().trim();
	}

	/**
	 * Takes the Rounds in the form of the roundsForReview parameter, "count~..|comment|round|round..",
	 * shows the comment and loads the Rounds into the I/O tab, where they are posted up one by one.
	 */
	public void loadAuthorRounds(String roundsForReview) {
		D.d("EditorPanel.loadAuthorRounds  ");
		// Example: "3~x|Good|R1|R2" gives a=3 and b=8, the comment "Good", and the rounds text
		// "R1\nR2\n".
		int a = roundsForReview.indexOf('|');
		int b = roundsForReview.indexOf('|', a + 1);
		// With only one '|', the comment runs to the end and no Rounds load. With no '|', a is -1
		// and the whole string becomes the comment.
		if (b < 0) b = roundsForReview.length();
		taComment.setText(roundsForReview.substring(a + 1, b));
		// StringTokenizer skips empty fields, so "||" or a trailing '|' adds no blank Round line.
		StringTokenizer st = new StringTokenizer(roundsForReview.substring(b), "|");
		StringBuffer buf = new StringBuffer();
		while (st.hasMoreTokens()) buf.append(st.nextToken() + "\n");
		base.csvInput.loadAuthorFile(buf.toString());
	}

	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			if (event.getSource() == butGetSubmission) base.csvInput.getAndLoadAuthorSubmittedRounds(tfSubmission.getText().trim());
		}
	}
}

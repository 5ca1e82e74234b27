/*
 * Pairs a MIDIButton with a Select button and an answer label for one choice in a game. The
 * constructor takes the file name from the first token of the parameter string and reads its
 * "selected" flag, which turns on the button's teacher mode only while the game is in teacher
 * mode. Clicking Select locks the button and reports the pick through game.resHit. After the
 * round, setRightOrWrong marks the panel and shows the answer, and resetThePanel readies it for
 * reuse.
 */
package com.cyletix.common;

import com.cyletix.games.Game;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
* Panel holding a MIDI button with a select button and an answer label above it.
*/

public class MidiPanel extends JPanel {

	MIDIButton midiBut;
	public JButton togButSelect = new JButton("Select");
	/**
	 * Becomes true only through setAsRightAnswer. It decides both the flag sent to game.resHit and
	 * whether setRightOrWrong shows RIGHT or WRONG.
	 */
	boolean isRightAnswer;
	AnAction anAction = new AnAction();
	Game game;
	/**
	 * Keeps the whole file-and-parameter string, which game.resHit receives; fileName holds only
	 * its first token.
	 */
	String fileNamePlus;
	String fileName;
	/**
	 * When set through setName, this takes the place of the answer derived from the file name.
	 */
	String resAnswer;
	JLabel labAnswer = new JLabel(); // label to write the answer.

	public MidiPanel(String fileNameAndParameters, Game game) {
		D.d("MidiPanel  =" + fileNameAndParameters);

		this.game = game;
		this.setLayout(new BorderLayout());
		fileNamePlus = fileNameAndParameters;
		
		D.d("teacherMode  =" + game.teacherMode	); 

		
		// Parses the same string so the "selected" flag can be read below.
		GameParameters gParm=new GameParameters(fileNameAndParameters);

		
		StringTokenizer st = new StringTokenizer(fileNameAndParameters);
		// Takes the first whitespace-delimited token; nextToken throws NoSuchElementException if
		// the string is empty or blank.
		fileName = st.nextToken();
		D.d("fileName  =" + fileName);

		midiBut = new MIDIButton(fileNameAndParameters);
		
		boolean selected=gParm.getBoolean("selected");
		
		// Teacher mode needs both conditions: the game is in teacher mode and this item was marked
		// selected.
		if (game.teacherMode == true && selected == true) {
             midiBut.setTeacherMode();
		}

		JPanel panTop = new JPanel();
		panTop.setLayout(new GridLayout(2, 1));
		panTop.add(togButSelect);
		panTop.add(labAnswer);
		add(panTop, "North");
		togButSelect.setBackground(Color.RED);
		togButSelect.setFont(new Font("Dialog", Font.BOLD, 14));
		togButSelect.addActionListener(anAction);
		add(midiBut, "Center");
		setSize(160, 120);
	}

	public void setAsRightAnswer() {
		isRightAnswer = true;
	}

	/* The name given is used as the answer. */
	public void setName(String itemName) {
		resAnswer = itemName;
	}

	/**
	 * Precedence: a name given through setName wins, an empty string is returned when there is no
	 * file name, and otherwise the answer comes from the file name.
	 */
	private String getAnswer() {
		D.d(" getAnswer() =" + resAnswer + "  " + fileName);
		if (resAnswer != null)
			return resAnswer;
		if (fileName == null)
			return "";

		CSVLine csv = new CSVLine(fileName, ".");
		// Takes the item three places from the end of the CSVLine built from fileName with "." as
		// the separator.
		String name = csv.item[csv.cnt - 3];
		// get the file name MINUS the number.
		D.d("name  =" + name);
		int pos = name.indexOf((int) '_');
		if (pos != -1) {
			String s = name.substring(pos + 1);

			D.d("s  =" + s);
			D.d("s.subSequence(0, 3)  =" + s.subSequence(0, Math.min(3, s.length())));
			// the name can end in Start, Mid or End after the underscore

			if (s.equals("End") || s.equals("Start") || s.startsWith("Mid")) {
				// Cuts at pos - 1, so the character before the underscore is dropped too:
				// "Song1_End" gives pos 5 and "Song". A suffix such as "_Other" leaves the name
				// whole.
				name = name.substring(0, pos - 1);
			} // if

		} // if
		D.d("name  =" + name);

		return name;
	}

	/**
	 * Re-enables the select button, which AnAction and designateWrong disable.
	 */
	public void resetThePanel() {
		togButSelect.setEnabled(true);
		togButSelect.setForeground(Color.WHITE);
		togButSelect.setText("Select");
		togButSelect.setEnabled(true);
		midiBut.setEnabled(true);
		midiBut.setForeground(Color.WHITE);
	}

	// marks the panel right or wrong and shows the answer.
	public void setRightOrWrong() {
		if (isRightAnswer) {
			designateRight();
		} else {
			designateWrong();
		}
		// Runs after the marking, so the label shows the answer whichever way the choice was
		// judged.
		String theAnswer = getAnswer();

		if (theAnswer != null) {
			labAnswer.setText(theAnswer);
			labAnswer.setToolTipText(theAnswer);
		} // if

	} // method

	public void setAnswer(String theAnswer) {
		labAnswer.setText(theAnswer);
	}

	public void designateRight() {
		togButSelect.setForeground(Color.GREEN);
		togButSelect.setBackground(Color.WHITE);
		togButSelect.setText("RIGHT");
		midiBut.setEnabled(true);
		midiBut.setForeground(Color.BLACK);
	}

	/**
	 * Unlike designateRight, this also disables the select button.
	 */
	public void designateWrong() {
		togButSelect.setForeground(Color.RED);
		togButSelect.setBackground(Color.WHITE);
		togButSelect.setText("WRONG");
		togButSelect.setEnabled(false);

		midiBut.setEnabled(true);
		midiBut.setForeground(Color.BLACK);
	}

	public boolean isSelcted() {
		return (togButSelect.isSelected());
	}

	class AnAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {

			java.lang.Object object = event.getSource();
			D.d(" AnAction =" + object);

			D.d(" togButSelect.isSelected()= " + togButSelect.isSelected());

			// once selected, the button can no longer be selected.
			togButSelect.setEnabled(false);
			togButSelect.setForeground(Color.LIGHT_GRAY);
			togButSelect.setText("SELECTED");
			// Reports the pick with the full file-and-parameter string, not just the file name.
			game.resHit(isRightAnswer, fileNamePlus);
		} // action

	} // innerclass

} // class

package com.cyletix.games;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * One player's row of the ScoreCardPanel: rank, name (in the player's colours), running total,
 * the last round's score and then the score of each round, under the columns of the score card
 * (Player, Total, Last Round, and the round letters from x = 232, 40 pixels apart).
 */
public class PlayerScoreLine extends JPanel {

	JLabel labRank = new JLabel();
	JLabel labName = new JLabel();
	JLabel labTotal = new JLabel("0");
	JLabel labLastRound = new JLabel();
	/** At most 100 rounds, as on the score card. */
	JLabel[] labRoundScore = new JLabel[100];
	/**
	 * Holds the scores of rounds 0 to roundCnt - 1. A 101st addRoundScore before reset() indexes
	 * past both arrays.
	 */
	int[] roundScore = new int[100];
	int roundCnt;
	int total;

	public PlayerScoreLine(String name, Color fgColor, Color bgColor) {
		setLayout(null);
		labRank.setFont(new Font("Dialog", Font.BOLD, 12));
		labRank.setBounds(4, 0, 30, 20);
		add(labRank);

		labName.setText(name);
		labName.setOpaque(true);
		labName.setForeground(fgColor);
		labName.setBackground(bgColor);
		labName.setFont(new Font("Dialog", Font.BOLD, 12));
		labName.setBounds(37, 0, 96, 20);
		add(labName);

		labTotal.setFont(new Font("Dialog", Font.BOLD, 14));
		labTotal.setHorizontalAlignment(JLabel.RIGHT);
		labTotal.setBounds(125, 0, 48, 20);
		add(labTotal);

		labLastRound.setForeground(Color.red);
		labLastRound.setHorizontalAlignment(JLabel.RIGHT);
		labLastRound.setBounds(180, 0, 44, 20);
		add(labLastRound);
	}

	/** Adds the score of the round just played to the total and to the round columns. */
	public void addRoundScore(int score) {
		roundScore[roundCnt] = score;
		total += score;
		// Each column's label is made once and kept across reset(), which only hides it, so later
		// sets reuse it. Column n starts at x = 230 + 40n, e.g. round index 2 at 310, which is 312
		// on the score panel, under the third round letter.
		if (labRoundScore[roundCnt] == null) {
			labRoundScore[roundCnt] = new JLabel();
			labRoundScore[roundCnt].setFont(new Font("Dialog", Font.PLAIN, 10));
			labRoundScore[roundCnt].setHorizontalAlignment(JLabel.RIGHT);
			labRoundScore[roundCnt].setForeground(Color.blue);
			// Lines sit at x = 2 of the score panel, the round letters at 232 + n * 40.
			labRoundScore[roundCnt].setBounds(230 + roundCnt * 40, 0, 40, 20);
			add(labRoundScore[roundCnt]);
		}
		labRoundScore[roundCnt].setText("" + score);
		labRoundScore[roundCnt].setVisible(true);
		// Raised after the label is filled, so roundCnt always names the next free column.
		roundCnt++;
		labTotal.setText("" + total);
		labLastRound.setText("" + score);
	}

	/** Appends the total and then each round's score, ':' between them, e.g. "250:100:150". */
	public void getPlayerScore(StringBuffer buf) {
		// With no rounds played only the total is written, e.g. "0".
		buf.append(total);
		for (int i = 0; i < roundCnt; i++) {
			buf.append(":");
			buf.append(roundScore[i]);
		}
	}

	/** Clears the scores for a new set; the name stays. */
	public void reset() {
		// Only the used columns need hiding; labels past roundCnt were hidden by an earlier reset
		// or never made.
		for (int i = 0; i < roundCnt; i++) {
			labRoundScore[i].setText("");
			labRoundScore[i].setVisible(false);
		}
		roundCnt = 0;
		total = 0;
		labTotal.setText("0");
		labLastRound.setText("");
		labRank.setText("");
	}
}

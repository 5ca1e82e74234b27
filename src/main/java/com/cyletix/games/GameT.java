/*
 * Shows a round's text as fixed-width lines in disabled text fields and lays coloured panels over
 * chosen character spans as underlines or highlight marks. setUpDisplay splits round.fld[22] on
 * "~" into lines. On the first call it builds the text panel through setTextFld. It then turns
 * each field from index 23 onward into one marker panel. getHTMLAnswers wraps rightAnsList in
 * HTML, worded singular or plural by rightAnsMax.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.Color;
import java.awt.Font;
import java.util.StringTokenizer;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class GameT extends GameG {
	char type;
	int[] playerRightAnsCnt;
	int playerAnsCntDown;
	int playerAnsCnt;
	int rightAnsCnt;
	int picCnt = -1;
	int conCnt;
	int tfLineCnt;
	int panBlockCnt = -1;
	int flushCnt;
	int rightAnsMax;
	int txtFldWidth;
	JPanel panTF;
	JPanel[] panBlock;
	JTextField[] tf;
	HitBox[][] hitBox;
	public GameT(GamePanel gp,PlayerParameters pp,Round round)
			throws GameConstructionException {
		super(gp,pp,round);
	}

	@Override
	public String getOneLineInstruction() {
		return "<BR>You will be asked a question about TEXT." + "<BR>";
	}

	@Override
	public void setUpDisplay(int strtPos) {
		// The text panel takes the play-area width left over beside the answer boxes.
		txtFldWidth = getPlayAreaWidth() - ansBox[0][0].getWidth();
		StringTokenizer st = new StringTokenizer(round.fld[22], "~");
		tfLineCnt = st.countTokens();

		// The panel, fields and block array are built once, sized to the first round's line count.
		if (panTF == null) {
			setTextFld(tfLineCnt);
		}
		for (int j = 0; j < tfLineCnt; j++) {
			tf[j].setText(st.nextToken());
		}
		// Each field starts with a type letter, holds a colour code at positions 2–4, and from
		// position 6 a coordinate string read as row, 1-based start column and width in
		// characters.
		for (int i = 23; i < round.cnt; i++) {
			String nextFld = round.fld[i];
			int[] nn = EC.getIntArrayFmCoordString(nextFld.substring(6));

			panBlock[++panBlockCnt] = new JPanel();
			panBlock[panBlockCnt].setBackground(EC.getColor(nextFld
					.substring(2, 5)));
			panTF.add(panBlock[panBlockCnt]);

			// About 11.11 pixels per character, plus one pixel per 100. Column 20 gives 211 + 2 =
			// 213, and width 5 gives 55.
			int strtPix = (int) ((nn[1] - 1.0f) * 11.1111f);
			strtPix = strtPix + (strtPix / 100);
			int widthPix = (int) (nn[2] * 11.1111f);

			// On row 2 an underline sits at y 101, 6 high, while a mark sits at y 78, 24 high,
			// both inside the 55-pixel field at y 60.
			if (nextFld.charAt(0) == 'U') // Underline
				panBlock[panBlockCnt].setBounds(strtPix, (nn[0] - 1) * 60 + 41,
						widthPix, 6);
			else
				// Invert or "Mark"
				panBlock[panBlockCnt].setBounds(strtPix, (nn[0] - 1) * 60 + 18,
						widthPix, 24);
			needsRepaint = true;
		}
		// Re-adding the fields moves them after the blocks in the child order, so Swing paints the
		// blocks above them.
		if (panTF != null) {
			for (int i = 0; i < tfLineCnt; i++)
				panTF.add(tf[i]);
			panTF.repaint();
		}
			if (panTF != null)
				panTF.repaint();
			repaint();

	}

	private void setTextFld(int lnCnt) {
		tfLineCnt = lnCnt;
		panBlock = new JPanel[24];
		// The marked spans overlap the text fields, so a field repainting itself must not paint over them.
		panTF = new JPanel() { public boolean isOptimizedDrawingEnabled() { return false; } };
		panTF.setLayout(null);
		panTF.setBounds(0, 0, txtFldWidth, gp.gameHeight);
		panTF.setBackground(Color.green);
		panQuestionDisplay.add(panTF);
		tf = new JTextField[lnCnt];
		for (int i = 0; i < lnCnt; i++) {
			tf[i] = new JTextField();
			tf[i].setEnabled(false);
			tf[i].setFont(new Font("MonoSpaced", Font.BOLD, 18));
			tf[i].setBounds(0, i * 60, txtFldWidth, 55);
			tf[i].setDisabledTextColor(Color.black);
		}

		panTF.setBackground(Color.GREEN);
		D.d(panTF.isVisible() + " GameT Bounds " + panTF.getBounds());
	}

	@Override
	public StringBuffer getHTMLAnswers() {
		StringBuffer buf = new StringBuffer("<html><body>");

		// rightAnsMax is read here but not set in this class.
		if (rightAnsMax == 1)
			buf.append("The answer is:<BR>");
		else
			buf.append("The answers are:<BR>");

		buf.append(rightAnsList.toString() + ".</body>");
		return buf;
	}

	@Override
	public String copyRight() {
		return "Copyright 2020 by Jane Roe of Springfield, Freedonia. \n" +
	"All rights reserved World Wide. jroe@games.example";
	}
}

/*
 * Runs a guessing round in which images named in the round's fields are revealed in a card panel
 * while players answer through the alpha bar. The constructor reads image names from field 22
 * onward and semicolon-separated hints from field 21, sizes the card area to fit the largest
 * image, and shows the first image and hint; startGame then lays out the card panel. Each click on
 * an "Add" button raises the viewable image count, shows the next hint and lowers the point award
 * through postPoints. dialogAnswerWas settles right and wrong answers, and reset rebuilds the card
 * holder for a new round.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.Picture;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class GameF extends Game implements HasAlphabar {

	/**
	 * Counts endPlay calls made once every image is viewable; the answer is revealed on the call
	 * where it equals pp.pmax before incrementing.
	 */
	int lastCall;
	int maxImages;
	int imageBeingViewed;
	int maxViewableImages;
	int hintMax;
	int hintPtr;
	int imageCnt;
	/**
	 * Divisor applied to the award; it doubles on each wrong single-player answer, so 1, 2, 4 and
	 * so on.
	 */
	int singlePlayerPenalty = 1;
	/**
	 * Allows three plays per image, so 4 images give 12 plays.
	 */
	int maxPlaysForGameF;

	boolean hasHints;
	boolean buttonsNowShowing;
	/**
	 * Only index 0 is ever set to true here, by addFirstImagesToCardHolder.
	 */
	boolean[] imageAdded;

	String theAnswer;
	String[] hint = new String[0]; // stays empty when the round has no hints

	JPanel panNxtPrev = new JPanel();

	JPanel panCardHolder = new JPanel();

	CardLayout cardLayout = new CardLayout();
	Rectangle recForImages;
	Picture[] picX;

	JButton butFirst = new JButton("<<First Image");
	JButton butPrevious = new JButton("<Previous Image");
	JButton butNext = new JButton("Next Image>");
	JButton butLast = new JButton("Last Image>>");
	JButton butAddImageOrNextPlayer = new JButton("Go To Next Player");

	GameF.SymAction lSymAction = new GameF.SymAction();

	public GameF(GamePanel gp, PlayerParameters pp, Round round) throws GameConstructionException {

		super(gp, pp, round);

		placeTextDisplayAndAlphaBarPanel(this, round.fld[20]);

		// Fields 0 to 21 hold round data and every field from 22 onward is an image name, so a
		// round with cnt 26 has 4 images.
		maxImages = round.cnt - 22;
		pic = new Picture[maxImages];
		// Reserves 100 pixels of vertical space above the controls.
		runningVOS += 100; // ftnDisplay & alphaBarPanel

		imageAdded = new boolean[maxImages];

		maxPlaysForGameF = maxImages * 3;

		if (round.fld[21].length() > 0) {
			hasHints = true;
			StringTokenizer hintString = null;

			// When the text contains "{H-", its first three characters are dropped before
			// splitting, so "a;b;c" yields hintMax 3.
			if (round.fld[21].indexOf("{H-") != -1)
				hintString = new StringTokenizer(round.fld[21].substring(3), ";");
			else
				hintString = new StringTokenizer(round.fld[21], ";");

			hintMax = hintString.countTokens();
			hint = new String[hintMax];

			for (int i = 0; i < hintMax; i++) {
				String s = hintString.nextToken();
				hint[i] = s;
			}
		}
		// Shows the first image, and the first hint when the round has hints (ToolF: "No hints is ok").
		addFirstImagesToCardHolder();

		panNxtPrev.setBackground(Color.green);
		panNxtPrev.setLayout(new FlowLayout());
		add(panNxtPrev);

		butPrevious.setBackground(Color.white);
		butPrevious.setForeground(Color.magenta);
		butPrevious.setFont(new Font("Dialog", Font.BOLD, 12));
		butNext.setBackground(Color.white);
		butNext.setForeground(Color.magenta);
		butNext.setFont(new Font("Dialog", Font.BOLD, 12));
		butFirst.setBackground(Color.white);
		butFirst.setForeground(Color.magenta);
		butFirst.setFont(new Font("Dialog", Font.BOLD, 12));
		butLast.setBackground(Color.white);
		butLast.setForeground(Color.magenta);
		butLast.setFont(new Font("Dialog", Font.BOLD, 12));
		butAddImageOrNextPlayer.setBackground(Color.white);
		butAddImageOrNextPlayer.setForeground(Color.magenta);
		butAddImageOrNextPlayer.setFont(new Font("Dialog", Font.BOLD, 18));

		panNxtPrev.add(butFirst);
		panNxtPrev.add(butPrevious);
		panNxtPrev.add(butNext);
		panNxtPrev.add(butLast);
		panNxtPrev.add(butAddImageOrNextPlayer);

		// addControl places the panel at the current runningVOS and moves runningVOS down by this
		// height plus 2.
		panNxtPrev.setSize(getPlayAreaWidth(), 42);

		addControl(panNxtPrev);

		// determine maximum card size and use that for recForImages

		int maxWidth = 32, maxHeight = 32;

		for (int i = 22; i < round.cnt; i++) {
			Point p = getSizeFromImageName(round.fld[i]);
			if (p.x > maxWidth)
				maxWidth = p.x;
			if (p.y > maxHeight)
				maxHeight = p.y;
		}

		// Centres the card area horizontally just below the stacked controls.
		recForImages = new Rectangle((getPlayAreaWidth() - maxWidth) / 2, runningVOS + 2, maxWidth, maxHeight);

		// The button text doubles as a mode flag: SymAction adds an image when the text starts
		// with 'A' and otherwise ends the player's turn.
		if (pp.singlePlayer)
			butAddImageOrNextPlayer.setText("Add Image");
		else
			butAddImageOrNextPlayer.setText("Go to Next Player");

		butNext.addActionListener(lSymAction);
		butPrevious.addActionListener(lSymAction);
		butAddImageOrNextPlayer.addActionListener(lSymAction);
		butLast.addActionListener(lSymAction);
		butFirst.addActionListener(lSymAction);

		// The worker receives the same pic array; addImagesToCardHolder skips any slot that is
		// still null.
		ImagePanelCreationWorker ipcw = new ImagePanelCreationWorker(this, pic, round);
		ipcw.start();
	}

	@Override
	public void startGame() {

		super.startGame();

		gp.setToolHelpInstruction(
				"Click on the >>> and <<< buttons to see more images.  Use the AlphaBar to select an answer.");
		gp.setToolHelpPoints(
				"The point award decreases with each new image added.  Each wrong answer [by a player] decrease the point award [for that player] by half.");

		// The full award is shown until more images are added.
		runningPts = pts;
		gp.postPoints((int) runningPts);

		panCardHolder.setBounds(recForImages);
		panCardHolder.setLayout(cardLayout);
		panCardHolder.setBackground(Color.green);
		add(panCardHolder);

		// setFirstImage always sets buttonsNowShowing to true, so the next line must come after it
		// to record that the navigation buttons are hidden.
		setFirstImage(false);
		buttonsNowShowing = false;
	}

	@Override
	public void endGame() {
		if (weHaveAWinner) {
			// The winner's award is truncated to whole points; without a winner the player is
			// posted 0.
			plu.postWinner(pp.pnbr, (int) (runningPts),
					"The answer was: " + alphaBarPanel.theAnswer);
		} else
			plu.postWinner(pp.pnbr, 0, "The answer was: " + alphaBarPanel.theAnswer);

		gp.appendToQuestion("The answer was: " + alphaBarPanel.theAnswer);
		alphaBarPanel.setVisible(false);
		alphaBarPanel.ad.setVisible(false);
		super.endGame();
	}

	@Override
	public void startPlay() {
		super.startPlay();
	}

	@Override
	public void endPlay(boolean timeIsUp) {
		// This equals maxImages + 1 only after the add that goes past the last image.
		if (maxViewableImages == maxImages + 1) {
			if (lastCall++ == pp.pmax) {
				gp.appendToQuestion("The answer was: " + alphaBarPanel.theAnswer);
				alphaBarPanel.setVisible(false);
			}
		} else
			butAddImageOrNextPlayer.setText("Add Next Image");

		alphaBarPanel.ad.cancel();
		super.endPlay(timeIsUp);
	}

	/**
	 * Shows or hides the four navigation buttons, whatever the argument, and marks them as
	 * showing.
	 */
	private void setFirstImage(boolean b) {
		butFirst.setVisible(b);
		butPrevious.setVisible(b);
		butNext.setVisible(b);
		butLast.setVisible(b);
		buttonsNowShowing = true;
	}

	@Override
	public void reset() {
		super.reset();
		alphaBarPanel.setVisible(true);
		butAddImageOrNextPlayer.setVisible(true);
		maxViewableImages = 0;
		imageBeingViewed = 0;
		hintPtr = 0;
		// The old card holder is removed and new panel and layout objects replace it, so cards
		// added earlier are not carried into the next round; the first image is added again.
		remove(panCardHolder);
		panCardHolder = new JPanel();
		cardLayout = new CardLayout();
		addFirstImagesToCardHolder();
		butAddImageOrNextPlayer.setText(pp.singlePlayer ? "Add Image" : "Go to Next Player");
	}

	@Override
	public int getMaxPlayesForThisGame() {
		return maxPlaysForGameF;
	}

	private void postPoints() {
		// The deduction grows with the square of the images viewed; with pts 100 and 4 images,
		// viewing 2 gives 100 - 100*4/25 = 84, and a penalty of 2 halves that to 42. Viewing all 5
		// slots gives 0, which the check below leaves as 0.
		runningPts = (pts - (int) (pts * ((float) (maxViewableImages * maxViewableImages)
				/ ((maxImages + 1) * (maxImages + 1))))) / singlePlayerPenalty;
		if (runningPts < 0)
			runningPts = 1;

		gp.postPoints((int) runningPts);
	}

	@Override
	public String getOneLineInstruction() {
		StringBuffer buf = new StringBuffer("<BR>You will be able to click through ");
		buf.append(maxImages);
		buf.append(" Images.<BR>");
		return buf.toString();
	}

	/**
	 * Card "0" holds the first image and its first hint is shown; maxViewableImages goes from 0 to
	 * 1 both in the constructor and after reset.
	 */
	private void addFirstImagesToCardHolder() {
		pic[0] = new Picture(this, round.fld[22]);
		panCardHolder.add(pic[0], "0");

		cardLayout.addLayoutComponent(pic[0], "0");
		imageAdded[0] = true;

		if (maxViewableImages == 1)
			setFirstImage(true);

		maxViewableImages++;
		showNextHint();
	}

	private void addImagesToCardHolder() {
		// The count is raised first, so the new image sits at index maxViewableImages - 1 and its
		// card name is the count, giving names 0, 2, 3 and onward.
		maxViewableImages++;

		if (maxViewableImages <= maxImages) {
			// Index 0 is always marked added, so the first unmarked index triggers the add of the
			// newest image, then the loop stops.
			for (int i = 0; i < maxViewableImages; i++)
				if (!imageAdded[i] && pic[maxViewableImages - 1] != null) {
					panCardHolder.add(pic[maxViewableImages - 1], "" + maxViewableImages);
					cardLayout.addLayoutComponent(pic[maxViewableImages - 1], "" + maxViewableImages);

					break;
				}
		} else
			thisIsTheLastSetOfPlays = true;

		if (!pp.singlePlayer)
			butAddImageOrNextPlayer.setText("Go To Next Player");

		showNextHint();
		postPoints();
		// Jumps to the newest card so the added image is shown at once.
		cardLayout.last(panCardHolder);
		// With 3 images, the third add makes the count 4, which hides the button for good.
		if (maxViewableImages > maxImages)
			butAddImageOrNextPlayer.setVisible(false);

	}

	public Point getSizeFromImageName(String imageName) {
		// the second-to-last dot-separated part encodes the size in units of 32 pixels:
		// two letters for width and height, optionally followed by two adjustment letters
		// (upper case adds, lower case subtracts)
		Point p = new Point(32, 32);

		CSVLine csv = new CSVLine(imageName, ".");
		String theSizeLtrs = csv.item[csv.cnt - 2];
		char[] cc = theSizeLtrs.toCharArray();

		// For "x.CB.gif" the letters give C = 3 and B = 2, so 96 by 64; for "DCBa" the width is
		// 128 + 2*32 = 192 and the height is 96 - 1*32 = 64. Any other letter count keeps 32 by
		// 32.
		if (cc.length == 2) {
			p = new Point((cc[0] - 64) * 32, (cc[1] - 64) * 32);
		} else if (cc.length == 4) {

			int width = (cc[0] - 64) * 32;
			int widthAdjustCharValue = cc[2];
			if (widthAdjustCharValue > 96)
				width -= (widthAdjustCharValue - 96) * 32;
			else
				width += (widthAdjustCharValue - 64) * 32;

			int height = (cc[1] - 64) * 32;
			int heightAdjustCharValue = cc[3];
			if (heightAdjustCharValue > 96)
				height -= (heightAdjustCharValue - 96) * 32;
			else
				height += (heightAdjustCharValue - 64) * 32;

			p = new Point(width, height);
		}
		return p;
	}

	@Override
	public void dialogAnswerWas(boolean b, String theAnswer) {
		// The history entry is the count of viewable images, a dash, then "*" for a right answer
		// or the guess with spaces turned into underscores.
		bufSinglePlayHistory.append(maxViewableImages);
		bufSinglePlayHistory.append("-");
		if (b) {
			this.theAnswer = theAnswer;
			bufSinglePlayHistory.append("*");
			gp.flash("R I G H T");
			// The award halves once per earlier wrong guess by this player, so 84 with two misses
			// becomes 21.
			if (pp.wrongGuess[pp.pnbr] > 0) {
				for (int i = 0; i < pp.wrongGuess[pp.pnbr]; i++)
					runningPts /= 2;
			}
			theGameIsOver = true;
			weHaveAWinner = true;

			endPlay(false);
		} else {
			gp.flash("W R O N G");
			bufSinglePlayHistory.append(theAnswer.replace(' ', '_'));
			// A single player keeps the turn at a doubled penalty, while in a multi-player game
			// the miss is recorded and the turn ends.
			if (singlePlayerGame) {
				singlePlayerPenalty *= 2;
				postPoints();
			} else {
				pp.recordWrongGuess();

				endPlay(false);
			}
		}
	}

	public void addControl(JComponent comp) {
		// Stacks controls top to bottom with a 2 pixel gap, so the order of addControl calls sets
		// the layout.
		comp.setLocation(2, runningVOS);
		runningVOS += comp.getHeight() + 2;
		add(comp);
		D.d("addControl comp=   " + comp + "  " + comp.getBounds());
	}

	private void showAllHints() {
		D.d(" showAllHints()  ");
		StringBuffer buf = new StringBuffer("The Hints for this Round were: ");

		for (int i = 0; i < hintMax; i++) {
			buf.append(hint[i] + ", ");
		}

		addToTextDisplay(buf.toString());
	}

	private void showNextHint() {
		try {
			// The index is raised before the access fails, so past the last hint, or with no
			// hints, each call only logs the exception; reset sets the pointer back to 0.
			addToTextDisplay(hint[hintPtr++]);
		} catch (ArrayIndexOutOfBoundsException e) {
			D.d("F.AIOOBE.showHint()   " + e);
		} catch (ArithmeticException e) {
			D.d("F.AE.showHint()   " + e);
		}
	}

	@Override
	public StringBuffer getHTMLAnswers() {
		StringBuffer buf = new StringBuffer(100);
		buf.append("<html><body>The answer to \"");
		buf.append(round.question);
		buf.append(" \" is:<BR>");
		buf.append(alphaBarPanel.theAnswer);
		buf.append(".");
		buf.append(".</body>");
		return buf;
	}

	class SymAction implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			try {
				if (object == butPrevious) {
					cardLayout.previous(panCardHolder);
				}
				if (object == butNext) {
					cardLayout.next(panCardHolder);
				}
				if (object == butLast) {
					cardLayout.last(panCardHolder);
				}

				// This else-if belongs only to the First button, so the add button is tested only
				// when First was not the source.
				if (object == butFirst) {
					cardLayout.first(panCardHolder);
				} else if (object == butAddImageOrNextPlayer) {
					String s = butAddImageOrNextPlayer.getText();
					// "Add Image" and "Add Next Image" both start with 'A'; the navigation buttons
					// appear on the first add if they are still hidden.
					if (s.charAt(0) == 'A') {
						addImagesToCardHolder();
						if (!buttonsNowShowing)
							setFirstImage(true);
					} else {
						// A single player never ends the turn from this button.
						if (!pp.singlePlayer)
							stopThePlay(false);
					}
				}
			} catch (ArithmeticException e) {
				D.d("GameF ActionListener   " + e);
			}
		}
	}

	@Override
	public void showAnswers() {
		D.d("F   showAnswers()");
		gp.appendToQuestion("\nThe answer is: " + alphaBarPanel.theAnswer);
		showAllHints();
	}

	@Override
	public String copyRight() {
		return "Copyright 2023 by Jane Sample of Springfield, USA. \nAll rights reserved World Wide. jane@publisher.example";
	}

}

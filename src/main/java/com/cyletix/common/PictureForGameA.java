package com.cyletix.common;

import com.cyletix.games.PlayerParameters;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Combines a Picture with the letter answers of games A and H. When the answers are shown
 * the right letters blink inverted and each letter gets a frame in the colour of every
 * player who picked it.
 */
public class PictureForGameA extends Picture
{
	/**
	 * When true, the letters marked in invertThisLtr are drawn inverted while the
	 * picture is flashing (see setFlashing).
	 */
	public boolean drawInvertLtr;

	/**
	* Constructor calls Picture Contructor
	*
	* @param game Game object to which this Picture is attached
	* @param picFileName file name that holds the picture image to display
	*/
	public PictureForGameA(TakesHits game, String picFileName)
	{
		super(game, picFileName);
	} //end Constructor

	/**
	* Frames each letter of this picture once for every player who picked it, in that
	* player's colour, the frames nested outward 4 pixels apart.
	*
	* @param ltrSelCntByPlayer indexed by the letter's nbr: [0] the number of picks, [1..] the
	*        player numbers in pick order
	* @param pp the players, for their colours
	*/
	public void makePlayerSelFrames(int[][] ltrSelCntByPlayer, PlayerParameters pp)
	{
		for (int i = 0; i < ltrCnt; i++)
		{
			LetterToken tok = (LetterToken)hotSpotManager.object[i];
			// The table is indexed by the token's nbr, not by i. sel must hold at least sel[0]+1
			// entries.
			int[] sel = ltrSelCntByPlayer[tok.nbr];
			for (int k = 1; k <= sel[0]; k++)
			{
				Rectangle rec = new Rectangle(tok.rectangle);
				// The k-th frame is grown by 4k with a thickness of 4, so it covers 4k-4 to 4k
				// pixels outside the letter. The first frame touches the letter, the second frame
				// touches the first, and none overlap.
				rec.grow(4 * k, 4 * k);
				// sel[k] is a player number, used to index the players' colours.
				addPoly(FrameFactory.getFrame(rec, 4), pp.pBGColor[sel[k]]);
			}
		}
		repaint();
	} /* end makePlayerSelFrames */

	/**
	* Augmented base Picture reset: the letters are drawn normally again.
	*/
	public void reset()
	{
		super.reset();
		drawInvertLtr = false;
		// A fresh array clears every mark. Its 26 entries are indexed by letter position, so
		// ltrCnt must not exceed 26.
		invertThisLtr = new boolean[26];
	} /* end reset */

   /**
    * Paint the picture, then, on every other blink, the marked letters inverted: the
    * letter's box in its colour and the letter in the token's contrasting colour.
    *
    * @param g - the graphics to draw on
    */
	public void paint(Graphics g)
	{
		super.paint(g);
		// flashOn alternates with the blinking, so the marked letters switch between normal and
		// inverted.
		if (drawInvertLtr && flashOn)
		{
			for (int i = 0; i < ltrCnt; i++)
			{
				if (!invertThisLtr[i]) continue;
				g.setColor(ltrColor[i]);
				g.fillRect(ltrRec[i].x, ltrRec[i].y, ltrRec[i].width, ltrRec[i].height);
				g.setColor(((Token)hotSpotManager.object[i]).contrastingColor);
				g.setFont(new Font("Courier", Font.BOLD, ltrSize[i]));
				// Draws only ltrs[i], in this letter's own size and position.
				g.drawChars(ltrs, i, 1, ltrX[i], ltrY[i]);
			}
		}
	} /* end Paint */

} /* end of PictureForGameA */

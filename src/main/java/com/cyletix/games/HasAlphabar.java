package com.cyletix.games;

/**
 * A game that takes its answer from the AlphaBarPanel; the panel reports each answer given in its
 * dialog, whether it was right and what was chosen.
 */
public interface HasAlphabar {
	/**
	 * isRight tells whether theAnswer, the choice made in the dialog, was the right one.
	 */
	public void dialogAnswerWas(boolean isRight, String theAnswer);
}

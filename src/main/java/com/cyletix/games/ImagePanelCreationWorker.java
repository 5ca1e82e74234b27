/*
 * Builds Picture objects for a round in a SwingWorker: construct walks round.fld from index 23 to
 * round.cnt - 1 and stores each new Picture in pic, 22 places lower.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.Picture;

public class ImagePanelCreationWorker extends SwingWorker {

	Game game;
	Round round;
	Picture [] pic;
	
	/**
	 * round must be non-null, since its sn is logged before any field is stored.
	 */
	public ImagePanelCreationWorker(Game game, Picture[] pic, Round round) {
		super();
		D.d("ImagePanelCreationWorker."+round.sn);
		this.game = game;
		this.pic = pic;
		this.round = round;
	}

	
	@Override
	public Object construct() {
		int nbr = 0;
		// With round.cnt 26, fields 23, 24 and 25 go to pic[1], pic[2] and pic[3], and pic[0] is
		// not written; pic needs at least round.cnt - 22 slots, and a cnt of 23 or less adds
		// nothing.
		for (int j=23; j < round.cnt; j++) {
			D.d("ImagePanelCreationWorker.constructing:  "+round.fld[j]);
			pic[j-22] = new Picture(game, round.fld[j]);
		}
		D.d("**************************************************************************************** ImagePanelCreationWorker DONE  ");
		return null;
	}

}

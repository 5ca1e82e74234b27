/*
 * Holds a public Picture in a SwingWorker whose construct always throws
 * UnsupportedOperationException.
 */
package com.cyletix.games;

import com.cyletix.common.Picture;

public class ImageDownLoadWorker extends SwingWorker {

	public Picture pic;

	
	public Object construct() {
		throw new UnsupportedOperationException("Method construct() not yet implemented.");
	}

}

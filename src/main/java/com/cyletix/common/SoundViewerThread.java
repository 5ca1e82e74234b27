package com.cyletix.common;

import java.util.Vector;

import javax.sound.sampled.Clip;

/**
 * Plays a list of sound clips, optionally repeating them.
 */
class SoundViewerThread extends Thread {

    //----------------------------------------------------------------
    // rct is the number of repeats; -1 repeats until stopped.
    //----------------------------------------------------------------
    SoundViewerThread(Vector clips, boolean sync, int rct) {
	this.clips = clips;
	this.sync = sync;
	this.repeatCt = rct;
    }

    //----------------------------------------------------------------
    // This is the thread code.  This code will be executed when
    // invoking the start() method of a Thread instance:
    //----------------------------------------------------------------
    public void run() {
	// With -1 the loop runs until the thread is ended; otherwise it runs rct times.
	while(!doEnd && (repeatCt == -1 || repeatCt-- > 0)) {
	    int nClips = clips.size();
	    // doEnd is checked only between clips, so stopping takes effect after the current clip
	    // starts.
	    for (int index = 0; index < nClips && !doEnd; index++)
	    {
		SoundViewerItem spi = (SoundViewerItem) clips.elementAt(index);
		curStream = spi.data;
		curStream.setFramePosition(0);
		curStream.start();
		// Without sync all clips start at once, one on top of the other.
		if (sync)
		    try { Thread.sleep(spi.delay); }
		    catch (InterruptedException ie) {}
	    }
	    curStream = null;
	}
	// Cleared so the same thread object's flag is fresh if run is entered again; a stop ends the
	// loop, including with repeatCt of -1.
	doEnd = false;
    }

    //----------------------------------------------------------------
    // Sets the sync flag:
    //----------------------------------------------------------------
    void doSync(boolean f) {
	sync = f;
    }

    //----------------------------------------------------------------
    // Stops the current clip and ends playback:
    //----------------------------------------------------------------
    void doStop() {
D.d(" doStop()  ="+(curStream != null));
	if (curStream != null)
	    curStream.stop();
D.d(" doStop()  Bottom");
	doEnd = true;
    }

    private Vector clips;
    private volatile boolean doEnd = false;
    private Clip curStream = null;
    private int repeatCt = 0;
    private boolean sync = true;
}

package com.cyletix.common;

import java.awt.Component;
import java.io.IOException;

import javax.media.Manager;
import javax.media.MediaException;
import javax.media.MediaLocator;
import javax.media.Player;

/**
 * Plays video resources through the Player field.
 */
public class VideoPanel extends PlayablePanel {
	private static final long serialVersionUID = 1L;
	Player theVideoPlayer;
	
	/**
	 * A panel showing the video of the resource named by its dot name; a video that can't be had
	 * or played is logged and the panel stays empty.
	 */
	public VideoPanel(String resource) {
		super();
		installVideo(resource);
	}

	public VideoPanel() {
		super();
	}
	
	@Override
	public void playResource() {
		if (theVideoPlayer != null) theVideoPlayer.start();
	}
	
	public void installVideo(String resource){
		fileName = resource;
		res = new Resource(resource);
		try {
			MediaLocator locator = new MediaLocator(res.getURL());
			if (theVideoPlayer != null) {
				theVideoPlayer.close();
				if (theVideoPlayer.getVisualComponent() != null) remove(theVideoPlayer.getVisualComponent());
			}
			theVideoPlayer = Manager.createRealizedPlayer(locator);
			Component visual = theVideoPlayer.getVisualComponent();
			if (visual != null) add("South", visual);
			validate();
		} catch (IOException | MediaException e) {
			D.d("VideoPanel.installVideo " + resource + "  " + e);
		}
	}
}

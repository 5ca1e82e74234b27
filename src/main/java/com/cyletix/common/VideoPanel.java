package com.cyletix.common;

import javax.media.Player;

/**
 * Plays video resources through the Player field.
 */
public class VideoPanel extends PlayablePanel {
	private static final long serialVersionUID = 1L;
	Player theVideoPlayer;
	
	/**
	 * Every constructor and method here throws Error, so callers must not create or use this
	 * panel.
	 */
	public VideoPanel(String resource) {
		super();
		throw new Error("Unresolved compilation problems: \n\tThe import javax.media cannot be resolved\n\tPlayer cannot be resolved to a type\n\tPlayer cannot be resolved to a type\n\tMediaLocator cannot be resolved to a type\n\tMediaLocator cannot be resolved to a type\n\tPlayer cannot be resolved to a type\n\tManager cannot be resolved\n\tPlayer cannot be resolved to a type\n\tPlayer cannot be resolved to a type\n\tPlayer cannot be resolved to a type\n\tMediaException cannot be resolved to a type\n");
	}

	public VideoPanel() {
		super();
		throw new Error("Unresolved compilation problems: \n\tThe import javax.media cannot be resolved\n\tPlayer cannot be resolved to a type\n\tPlayer cannot be resolved to a type\n\tMediaLocator cannot be resolved to a type\n\tMediaLocator cannot be resolved to a type\n\tPlayer cannot be resolved to a type\n\tManager cannot be resolved\n\tPlayer cannot be resolved to a type\n\tPlayer cannot be resolved to a type\n\tPlayer cannot be resolved to a type\n\tMediaException cannot be resolved to a type\n");
	}
	
	@Override
	public void playResource() {
		throw new Error("Unresolved compilation problem: \n\tPlayer cannot be resolved to a type\n");
	}
	
	public void installVideo(String resource){
		throw new Error("Unresolved compilation problems: \n\tMediaLocator cannot be resolved to a type\n\tMediaLocator cannot be resolved to a type\n\tPlayer cannot be resolved to a type\n\tManager cannot be resolved\n\tPlayer cannot be resolved to a type\n\tPlayer cannot be resolved to a type\n\tPlayer cannot be resolved to a type\n\tMediaException cannot be resolved to a type\n");
	}
}

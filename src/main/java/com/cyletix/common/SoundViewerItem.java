package com.cyletix.common;

import javax.sound.sampled.Clip;

/**
 * A sound clip together with the delay to wait after starting it.
 */
class SoundViewerItem {
    Clip data;
    int delay;
    /**
     * The delay is in milliseconds, as it is passed to Thread.sleep.
     */
    SoundViewerItem(Clip data, int delay) {
        this.data = data;
        this.delay = delay;
    }
}

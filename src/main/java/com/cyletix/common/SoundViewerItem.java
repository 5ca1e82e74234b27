package com.cyletix.common;

import sun.audio.AudioData;

/**
 * A sound clip together with the delay to wait after starting it.
 */
class SoundViewerItem {
    AudioData data;
    int delay;
    /**
     * The delay is in milliseconds, as it is passed to Thread.sleep.
     */
    SoundViewerItem(AudioData data, int delay) {
        this.data = data;
        this.delay = delay;
    }
}

// Stand-in for StarrySky: a playback state change, posted through StarrySky.with().playbackState().
package com.lzx.starrysky.common;

public class PlaybackStage {
    public static final String NONE = "NONE";
    public static final String START = "START";
    public static final String PAUSE = "PAUSE";
    public static final String STOP = "STOP";
    public static final String COMPLETION = "COMPLETION";
    public static final String BUFFERING = "BUFFERING";
    public static final String ERROR = "ERROR";
    public static final String SWITCH = "SWITCH";

    /**
     * Holds only the stage name; the library's stage also carries the song and an error message.
     */
    private final String stage;

    public PlaybackStage(String stage) {
        this.stage = stage;
    }

    public String getStage() {
        return stage;
    }
}

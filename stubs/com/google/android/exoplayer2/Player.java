// Stand-in for ExoPlayer 2.11 Player: the player interface, its listener and the constants the app uses.
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int REPEAT_MODE_ONE = 1;

    interface EventListener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }
    }

    long getCurrentPosition();

    void stop();
}

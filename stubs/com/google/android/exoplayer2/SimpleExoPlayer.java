// Stand-in for ExoPlayer 2.11 SimpleExoPlayer: a renderer that decodes nothing but keeps the playback state.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.Assertions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike ExoPlayer, nothing is read or played: prepare moves from buffering to ready on the next
 * main-looper turn, and the position stays wherever seekTo put it instead of advancing.
 */
public class SimpleExoPlayer implements Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private int windowIndex;
    private long position;
    private float volume = 1f;
    private int repeatMode;

    public static final class Builder {
        public boolean buildCalled;
        public DefaultLoadControl loadControl;
        public DefaultTrackSelector trackSelector;

        public Builder(Context context) {
        }

        public SimpleExoPlayer build() {
            Assertions.checkState(!buildCalled);
            buildCalled = true;
            return new SimpleExoPlayer();
        }
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    private void setState(boolean playWhenReady, int state) {
        boolean changed = this.playWhenReady != playWhenReady || playbackState != state;
        this.playWhenReady = playWhenReady;
        playbackState = state;
        if (changed) {
            for (Player.EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
        }
    }

    public void prepare(MediaSource source) {
        mediaSource = source;
        setState(playWhenReady, STATE_BUFFERING);
        // nothing to load: the source is ready on the next turn of the main looper
        handler.post(() -> {
            if (mediaSource == source && playbackState == STATE_BUFFERING) setState(playWhenReady, STATE_READY);
        });
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        setState(playWhenReady, playbackState);
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        position = positionMs;
    }

    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    public float getVolume() {
        return volume;
    }

    /**
     * Volume and repeat mode are only stored here, since nothing plays.
     */
    public void setVolume(float volume) {
        this.volume = volume;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    @Override
    public void stop() {
        stop(false);
    }

    public void stop(boolean reset) {
        if (reset) {
            mediaSource = null;
            windowIndex = 0;
            position = 0;
        }
        setState(playWhenReady, STATE_IDLE);
    }

    public void release() {
        stop(true);
        listeners.clear();
    }
}

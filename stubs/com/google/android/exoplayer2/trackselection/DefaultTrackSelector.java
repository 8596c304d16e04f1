// Stand-in for ExoPlayer 2.11 DefaultTrackSelector: handed to the player builder, no tracks to select.
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector {
}

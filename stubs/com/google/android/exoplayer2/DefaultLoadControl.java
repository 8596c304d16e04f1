// Stand-in for ExoPlayer 2.11 DefaultLoadControl: handed to the player builder, nothing to buffer.
package com.google.android.exoplayer2;

public final class DefaultLoadControl {
}

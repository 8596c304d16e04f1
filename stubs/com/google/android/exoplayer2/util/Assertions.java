// Stand-in for ExoPlayer 2.11 util.Assertions: checkState.
package com.google.android.exoplayer2.util;

public final class Assertions {
    public static void checkState(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }
}

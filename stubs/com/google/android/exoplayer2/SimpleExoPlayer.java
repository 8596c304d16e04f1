// Stand-in for ExoPlayer 2.11 SimpleExoPlayer: the state-keeping player of k.e.b.c.w0 under its real name.
package com.google.android.exoplayer2;

import android.content.Context;

public class SimpleExoPlayer extends k.e.b.c.w0 {

    public static final class Builder extends k.e.b.c.w0.b {
        public Builder(Context context) {
            super(context);
        }

        public SimpleExoPlayer build() {
            return (SimpleExoPlayer) a();
        }
    }
}

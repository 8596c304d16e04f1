// Stand-in for ExoPlayer 2.11 DefaultLoadErrorHandlingPolicy: handed to the media source.
package com.google.android.exoplayer2.upstream;

public final class DefaultLoadErrorHandlingPolicy {
}

// Stand-in for ExoPlayer 2.11 TransferListener.
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
}

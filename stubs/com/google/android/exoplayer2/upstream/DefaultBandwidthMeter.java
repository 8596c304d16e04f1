// Stand-in for ExoPlayer 2.11 DefaultBandwidthMeter: a transfer listener that measures nothing here.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.exoplayer2.util.Clock;

public final class DefaultBandwidthMeter implements TransferListener {
    public DefaultBandwidthMeter(Context context, SparseArray<Long> initialBitrateEstimates, int maxWeight, Clock clock,
                                 boolean resetOnNetworkTypeChange) {
    }
}

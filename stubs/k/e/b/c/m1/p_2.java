// Stand-in for ExoPlayer 2.11 DefaultBandwidthMeter (obfuscated): a transfer listener that measures nothing here.
package k.e.b.c.m1;

import android.content.Context;
import android.util.SparseArray;

public final class p_2 implements e0 {
    public p_2(Context context, SparseArray<Long> initialBitrateEstimates, int maxWeight, k.e.b.c.n1.f clock,
               boolean resetOnNetworkTypeChange) {
    }
}

// Stand-in for ExoPlayer 2.11 DefaultDataSource (obfuscated): wraps a base source and keeps its transfer listeners.
package k.e.b.c.m1;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class q_2 implements l_2 {
    public final l_2 baseDataSource;
    public final List<e0> transferListeners = new ArrayList<>();

    public q_2(Context context, l_2 baseDataSource) {
        this.baseDataSource = baseDataSource;
    }

    public void O(e0 transferListener) {
        transferListeners.add(transferListener);
    }
}

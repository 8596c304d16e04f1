// Stand-in for ExoPlayer 2.11 DefaultDataSource (obfuscated): wraps a base source; transfer listeners measure nothing here.
package k.e.b.c.m1;

import android.content.Context;

public final class q_2 implements l_2 {
    public final l_2 baseDataSource;

    public q_2(Context context, l_2 baseDataSource) {
        this.baseDataSource = baseDataSource;
    }

    public void O(e0 transferListener) {
    }
}

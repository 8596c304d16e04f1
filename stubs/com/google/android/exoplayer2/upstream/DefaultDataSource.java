// Stand-in for ExoPlayer 2.11 DefaultDataSource: wraps a base source; transfer listeners measure nothing here.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSource implements DataSource {
    public final DataSource baseDataSource;

    public DefaultDataSource(Context context, DataSource baseDataSource) {
        // Context unused; ExoPlayer's version routes file, asset and content uris elsewhere.
        this.baseDataSource = baseDataSource;
    }

    public void addTransferListener(TransferListener transferListener) {
    }
}

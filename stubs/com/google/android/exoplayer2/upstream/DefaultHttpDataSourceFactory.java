// Stand-in for ExoPlayer 2.11 DefaultHttpDataSourceFactory: makes http data sources for a user agent.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    public final String userAgent;
    public final TransferListener listener;

    public DefaultHttpDataSourceFactory(String userAgent, TransferListener listener) {
        this.userAgent = userAgent;
        this.listener = listener;
    }

    @Override
    public DataSource createDataSource() {
        // Returns an empty source, not an http one; userAgent and listener go unused.
        return new DataSource() {
        };
    }
}

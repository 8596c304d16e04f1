// Stand-in for ExoPlayer 2.11 DefaultDataSourceFactory: makes DefaultDataSources over a base factory (http for a user agent).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/**
 * The DefaultDataSource made here has no open or read, unlike ExoPlayer's, so no media is ever
 * read through it.
 */
public final class DefaultDataSourceFactory implements DataSource.Factory {
    public final Context context;
    public final TransferListener listener;
    public final DataSource.Factory baseDataSourceFactory;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this(context, null, new DefaultHttpDataSourceFactory(userAgent, null));
    }

    public DefaultDataSourceFactory(Context context, TransferListener listener, DataSource.Factory baseDataSourceFactory) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.baseDataSourceFactory = baseDataSourceFactory;
    }

    @Override
    public DataSource createDataSource() {
        DefaultDataSource dataSource = new DefaultDataSource(context, baseDataSourceFactory.createDataSource());
        if (listener != null) dataSource.addTransferListener(listener);
        return dataSource;
    }
}

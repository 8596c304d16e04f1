/*
 * Runs one page load for SmartRecyclerAdapter: it marks the adapter loading, appends a loader row
 * and asks the listener for more items.
 */
package app.adapter;

import app.listener.SmartRecyclerListener;

import kotlin.jvm.internal.Intrinsics;

public final class LoaderRunnable implements Runnable {
    public final SmartRecyclerAdapter adapter;

    public LoaderRunnable(SmartRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        // A load already running, or hasMore false, stops here, so repeated posts add at most one
        // loader row.
        if (this.adapter.loading || !this.adapter.hasMore) return;
        this.adapter.loading = true;
        this.adapter.addLoader();
        SmartRecyclerListener smartRecyclerViewListener = this.adapter.listener;
        if (smartRecyclerViewListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("smartRecyclerViewListener");
            throw null;
        }
        smartRecyclerViewListener.onLoadMore();
    }
}

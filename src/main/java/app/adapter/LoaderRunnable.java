package app.adapter;

import app.listener.SmartRecyclerListener;

import n.q.c.Intrinsics;

public final class LoaderRunnable implements Runnable {
    public final SmartRecyclerAdapter adapter;

    public LoaderRunnable(SmartRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        if (this.adapter.loading || !this.adapter.hasMore) return;
        this.adapter.loading = true;
        this.adapter.addLoader();
        SmartRecyclerListener smartRecyclerViewListener = this.adapter.listener;
        if (smartRecyclerViewListener == null) {
            Intrinsics.j("smartRecyclerViewListener");
            throw null;
        }
        smartRecyclerViewListener.onLoadMore();
    }
}

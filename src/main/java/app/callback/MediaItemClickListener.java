package app.callback;

import android.view.View;

import app.dalrito.android.model.MediaItem;

public interface MediaItemClickListener {
    void onMediaItemClick(View playIcon, k.e.b.c.l1.g playerView, MediaItem item);
}

/*
 * Reports a media item tap plus its play icon and player view.
 */
package app.callback;

import android.view.View;

import app.dalrito.android.model.MediaItem;

import com.google.android.exoplayer2.ui.PlayerView;

public interface MediaItemClickListener {
    void onMediaItemClick(View playIcon, PlayerView playerView, MediaItem item);
}

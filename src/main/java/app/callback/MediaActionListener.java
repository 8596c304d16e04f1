/*
 * Receives open, like and delete actions for one media item.
 */
package app.callback;

import app.dalrito.android.model.MediaItem;

public interface MediaActionListener {
    void onMediaOpen(MediaItem item);

    void onMediaLike(MediaItem item);

    void onMediaDelete(MediaItem item);
}

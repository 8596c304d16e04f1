/*
 * Supplies a SmartRecyclerView with a single view type and the full-image layout for MediaItem
 * rows, and ignores count, load-more and refresh events.
 */
package app.feed

import app.dalrito.android.R
import app.dalrito.android.model.MediaItem
import smartrecycler.listener.SmartRecyclerListener

class FullImageCallback : SmartRecyclerListener<MediaItem> {
    override fun getItemViewType(model: MediaItem): Int {
        return 0
    }

    override fun onItemCountChanged(count: Int) {

    }

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.layout_full_imageview
    }

    override fun onLoadMore() {
    }

    override fun onRefresh() {
    }
}

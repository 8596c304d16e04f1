/*
 * Handles a post's popup menu and consumes only the delete item. That item enqueues a delete
 * request for the post's id. A successful answer removes the post's row from the fragment's list,
 * and a transport failure shows its message as a toast.
 */
package app.feed

import android.view.MenuItem
import android.widget.PopupMenu
import app.dalrito.android.R
import app.dalrito.android.model.Post
import app.dalrito.android.network.ApiFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MenuItemClickListener(private val fragment: FeedFragment, private val post: Post) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId != R.id.nav_delete) return false
        ApiFactory.createFeedApi().deletePost(post.postId).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                // An unsuccessful HTTP answer is dropped without a toast.
                if (!response.isSuccessful) return
                // The post is looked up when the answer arrives, because rows may have changed
                // meanwhile. An index of -1, meaning the post is already gone, removes nothing.
                val index = fragment.requireSmartRecyclerView().items.indexOf(post)
                if (index != -1) fragment.requireSmartRecyclerView().removeItem(index)
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                fragment.showActivityToast(t.localizedMessage)
            }
        })
        return true
    }
}

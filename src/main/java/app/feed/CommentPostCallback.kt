/*
 * Handles the reply to posting a comment from CommentFragment, closing the loading dialog on both
 * success and failure.
 */
package app.feed

import androidx.appcompat.widget.AppCompatEditText
import app.dalrito.android.R
import app.dalrito.android.model.CommentPage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The created comment comes back with the first page of comments: show that page and clear the box. */
class CommentPostCallback(private val fragment: CommentFragment) : Callback<CommentPage> {
    override fun onResponse(call: Call<CommentPage>, response: Response<CommentPage>) {
        fragment.dismissActivityDialog()
        val page = response.body()
        // An empty body leaves both the typed text and the list untouched.
        if (page == null) return
        fragment.view?.findViewById<AppCompatEditText>(R.id.etMessageBox)?.setText("")
        fragment.pageCursor = page.previous
        // Clearing first makes the list show only the returned page, not old comments plus new
        // ones.
        fragment.smartRecyclerView.clearItems()
        page.commentList?.let { if (it.isNotEmpty()) fragment.smartRecyclerView.addItems(it) }
    }

    override fun onFailure(call: Call<CommentPage>, t: Throwable) {
        fragment.dismissActivityDialog()
        fragment.showActivityToast(t.localizedMessage)
    }
}

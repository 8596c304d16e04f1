/*
 * Shows the comments of one post passed in the arguments, pages through them with a cursor, and
 * lets a signed-in user post typed text or a tapped emoji. onViewCreated wires the toolbar, the
 * send controls and the emoji row, then calls refreshComments. That resets pageCursor and calls
 * loadComments, whose response stores the next cursor that onLoadMore relies on. Any send attempt
 * without an access token opens LoginActivity instead of posting. postComment builds a JSON body
 * and enqueues createComment, with CommentPostCallback receiving this fragment.
 */
package app.feed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dalrito.android.R
import app.dalrito.android.activity.LoginActivity
import app.binding.adapter.GenericListAdapter
import app.dalrito.android.base.BaseActivity
import app.dalrito.android.base.BaseFragment
import app.callback.TextCallback
import app.dalrito.android.model.Comment
import app.dalrito.android.model.CommentPage
import app.dalrito.android.model.Post
import app.dalrito.android.network.ApiFactory
import app.dalrito.android.util2.AppSettings
import app.dalrito.android.util2.DebugLog
import com.facebook.shimmer.ShimmerFrameLayout
import com.kunalapk.smartrecyclerview.view.SmartRecyclerView
import org.json.JSONObject
import retrofit2.Response
import smartrecycler.listener.SmartRecyclerListener

class CommentFragment : BaseFragment() {
    /**
     * Null asks for the first page. It is then overwritten by each successful response's previous
     * value, and paging stops once it is null or empty.
     */
    var pageCursor: String? = null
    /**
     * Stays null when the arguments have no "feed_model", so loadComments and postComment then
     * send a null post id.
     */
    var feed: Post? = null
    private var commentList = ArrayList<Comment>()
    var sendLayout: RelativeLayout? = null
    var emojiRecycler: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_comment, container, false)
    }

    private val emojiListener: TextCallback = object : TextCallback {
        override fun onText(emoji: String) {
            // Without a token the tap is dropped and login is launched with request code 200, so
            // the emoji must be tapped again after signing in.
            if (AppSettings.getAccessToken() == null) {
                startActivityForResult(Intent(activity, LoginActivity::class.java), 200)
                return
            }
            postComment(emoji)
        }
    }

    /**
     * Both the send layout and the message box get this listener, but only a view with id
     * rlSendMessage passes the check, so tapping the message box itself posts nothing.
     */
    private val sendClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            if (v.id == R.id.rlSendMessage) {
                if (AppSettings.getAccessToken() == null) {
                    startActivityForResult(Intent(activity, LoginActivity::class.java), 200)
                    return
                }
                // Null means no emoji, so only the typed text can be sent.
                postComment(null)
            }
        }
    }
    lateinit var smartRecyclerView: SmartRecyclerView<Comment>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar is optional; each line looks it up again and does nothing when the layout
        // lacks it.
        if (requireView().findViewById<View>(R.id.toolBar) != null) (requireView().findViewById<View>(R.id.toolBar) as Toolbar).setTitle("Comments")
        if (requireView().findViewById<View>(R.id.toolBar) != null) (requireView().findViewById<View>(R.id.toolBar) as Toolbar).setNavigationIcon(R.drawable.ic_back_icon_dark)
        if (requireView().findViewById<View>(R.id.toolBar) != null) (requireView().findViewById<View>(R.id.toolBar) as Toolbar).setNavigationOnClickListener(backClickListener)
        smartRecyclerView = view.findViewById<View>(R.id.rvComments) as SmartRecyclerView<Comment>
        sendLayout = view.findViewById<View>(R.id.rlSendMessage) as RelativeLayout?
        if (sendLayout != null) sendLayout!!.setOnClickListener(sendClickListener)
        if (requireView().findViewById<View>(R.id.etMessageBox) != null) requireView().findViewById<View>(R.id.etMessageBox).setOnClickListener(sendClickListener)
        // The host activity must be a BaseActivity, or this cast fails.
        smartRecyclerView.initSmartRecyclerView((activity as BaseActivity), pagingListener, true)
        smartRecyclerView.setBottomPadding(R.dimen.dimen_200)
        emojiRecycler = view.findViewById<RecyclerView>(R.id.rvReplyEmojis)
        // The emoji row gets a layout manager and adapter only when the stored emoji list is
        // non-empty; otherwise it stays empty.
        if (AppSettings.getCommentEmojis() != null && AppSettings.getCommentEmojis()!!.size > 0) {
            val emojiLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val emojiAdapter = GenericListAdapter<String>(context!!, R.layout.item_comment_emoji, AppSettings.getCommentEmojis()!!, emojiListener, null)
            emojiRecycler!!.setLayoutManager(emojiLayoutManager)
            emojiRecycler!!.setNestedScrollingEnabled(false)
            emojiRecycler!!.setAdapter(emojiAdapter)
        }

        // Without arguments, or without "feed_model", nothing is loaded.
        arguments ?: return
        if (arguments!!.containsKey("feed_model")) {
            feed = arguments!!.getSerializable("feed_model") as Post
            refreshComments()
        }
    }

    /**
     * Clears the cursor and the list before loading, so the first page replaces old comments
     * instead of being appended; the shimmer stays visible until the response or failure hides it.
     */
    fun refreshComments() {
        smartRecyclerView.setRefreshing(false)
        pageCursor = null
        smartRecyclerView.clearItems()
        view?.findViewById<ShimmerFrameLayout>(R.id.shimmerComment)?.setVisibility(View.VISIBLE)
        loadComments(feed)
    }

    val pagingListener: SmartRecyclerListener<Comment> = object : SmartRecyclerListener<Comment> {
        override fun getLayoutResId(viewType: Int): Int {
            return R.layout.item_comment
        }

        override fun getItemViewType(model: Comment): Int {
            return 0
        }

        override fun onItemCountChanged(count: Int) {
        }

        // Called by the recycler near the end of the list. The loader is removed when there is no
        // cursor left to follow.
        override fun onLoadMore() {
            if (pageCursor != null && pageCursor != "") {
                loadComments(feed)
            } else {
                smartRecyclerView.removeLoader()
            }
        }

        override fun onRefresh() {
            refreshComments()
        }
    }

    /**
     * Enqueues an asynchronous fetch for the post with the current cursor. view may be null by the
     * time the callback runs, so the shimmer lookup is null-safe.
     */
    fun loadComments(feed: Post?) {
        val api = ApiFactory.createFeedApi()
        api.getComments(feed?.postId, pageCursor).enqueue(object : retrofit2.Callback<CommentPage> {
            override fun onResponse(call: retrofit2.Call<CommentPage>, response: Response<CommentPage>) {
                view?.findViewById<ShimmerFrameLayout>(R.id.shimmerComment)?.setVisibility(View.GONE)
                if (response.isSuccessful) {
                    val page = response.body()
                    val comments = page?.commentList
                    // The cursor is updated even when the page is empty, and a null body sets it
                    // to null, which ends paging.
                    pageCursor = page?.previous
                    if (comments != null && comments.size > 0) {
                        smartRecyclerView.addItems(comments)
                    } else {
                        smartRecyclerView.removeLoader()
                    }
                }
            }

            override fun onFailure(call: retrofit2.Call<CommentPage>, t: Throwable) {
                // Only the shimmer is hidden and a log line written; the cursor is kept, so the
                // next load-more asks for the same page again.
                view?.findViewById<ShimmerFrameLayout>(R.id.shimmerComment)?.setVisibility(View.GONE)
                DebugLog.instance.log(FeedFragment.TAG, "Failed")
            }
        })
    }

    /**
     * Example: an emoji tap with "hi" in the box sends "hi". An emoji tap with an empty box sends
     * the emoji. A send tap with an empty box returns before any request or dialog.
     */
    private fun postComment(commentText: String?) {
        val json = JSONObject()
        if (commentText != null) {
            json.put("text", commentText)
        }
        // Typed text takes precedence over the tapped emoji
        if (requireView().findViewById<AppCompatEditText>(R.id.etMessageBox).text.toString() != "") json.put("text", requireView().findViewById<AppCompatEditText>(R.id.etMessageBox).text.toString())
        if (commentText == null && requireView().findViewById<AppCompatEditText>(R.id.etMessageBox).text.toString().equals("")) return
        val request: String = json.toString()
        // The activity dialog is shown before the request is enqueued; this method does not
        // dismiss it.
        showActivityDialog()
        val api = ApiFactory.createFeedApi()
        api.createComment(request, feed?.postId).enqueue(CommentPostCallback(this))
    }

    companion object {
        @JvmField
        val TAG: String = CommentFragment::class.java.simpleName
    }
}

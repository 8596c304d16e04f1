/*
 * Shows a paged list of posts for one section, or a single post by id, and handles each row's
 * actions: play, like, comment, share, save, download, mute and retry. For a section, onResume
 * calls clearSavedState, which reads the pagination point on the disk executor and then loads the
 * first page on the UI thread. Further pages come from onLoadMore through loadFeed, following
 * nextPage. While the list scrolls, the fragment auto-clicks the play icon of the settled row and
 * records the furthest viewed timestamp. saveState sends that range to RangeSyncTask on pause, on
 * destroy and on refresh. Saves and downloads need both storage permissions; a pending URL is
 * stored and replayed in onRequestPermissionsResult under code 200 or 102.
 */
package app.feed

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.dalrito.android.AppController
import app.dalrito.android.R
import app.dalrito.android.activity.HomeActivity
import app.dalrito.android.activity.LoginActivity
import app.dalrito.android.base.BaseActivity
import app.dalrito.android.base.BaseFragment
import app.dalrito.android.base.RangeSyncTask
import app.dalrito.android.home.MediaScanListener
import app.callback.ActionCallback
import app.callback.FeedStateCallback
import app.callback.PostActionListener
import app.dalrito.android.customview.SocialButton
import app.dalrito.android.model.Post
import app.dalrito.android.model.PostPage
import app.dalrito.android.model.ProductPrice
import app.dalrito.android.model.Section
import app.dalrito.android.network.ApiFactory
import app.dalrito.android.util2.AppSettings
import app.dalrito.android.util2.CredentialStore
import app.dalrito.android.util2.DebugLog
import app.dalrito.android.util2.DownloadMediaTask
import app.dalrito.android.util2.FileDeleter
import app.dalrito.android.util2.PostViewBindings
import app.executors.AppExecutors
import app.listener.ItemClickListener
import app.viewholder.ItemViewHolder

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.kunalapk.smartrecyclerview.view.SmartRecyclerView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigDecimal

import smartrecycler.listener.SmartRecyclerListener

/**
 * Listens to row attach and detach as well, but those overrides only log; the player hand-off
 * happens in viewAttachListener.
 */
class FeedFragment : BaseFragment(), RecyclerView.OnChildAttachStateChangeListener {
    /**
     * These helpers take the fragment as a parameter and write its private fields directly
     * (pendingMediaUrl, fileExtension, downloadTask), so they act as part of the fragment's state
     * machine rather than as free utilities.
     */
    companion object Helpers {
        val TAG: String = FeedFragment::class.java.simpleName
        @JvmField val className: String = TAG

        /**
         * Stores the section under the "section" key that onViewCreated reads; single-post mode
         * uses a "post_id" string argument instead, which this factory never sets.
         */
        fun newInstance(section: Section) = FeedFragment().apply { arguments = Bundle().apply { putSerializable("section", section) } }

        /**
         * Needs both read and write storage permission. When both are granted, ".jpeg" goes
         * through loadImage and every other extension through a new DownloadMediaTask. When either
         * is missing, the URL and extension are stored and a request with code 102 is made;
         * onRequestPermissionsResult calls this method again once both are granted. activity!!
         * throws if the fragment is detached.
         */
        fun downloadMedia(fragment: FeedFragment, url: String?, extension: String) {
            val hasStoragePermission: Boolean = ContextCompat.checkSelfPermission(fragment.activity!!, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            val hasWritePermission: Boolean = ContextCompat.checkSelfPermission(fragment.activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            // True when at least one of the two permissions is missing; a single grant is not
            // enough.
            val psMissing: Boolean = !hasStoragePermission || !hasWritePermission
            if (psMissing.not()) {
                // a gif is downloaded as it is: decoding it to a bitmap would share a still JPEG
                val isImage: Boolean = ".jpeg" == extension
                // Only the exact string ".jpeg" takes the bitmap path; ".gif" and ".mp4" from
                // onDownloadClick both go to the task.
                when (isImage) {
                    true  -> fragment.loadImage(url)
                    false -> {
                        // With a null URL on the task path, nothing happens and no task is
                        // created.
                        url?.let {
                            // The field is set so that downloadCallback.onComplete can reset
                            // isDownloading on this task; each new download replaces the reference
                            // to the previous one.
                            fragment.downloadTask = DownloadMediaTask(
                                fragment,
                                fragment.context,
                                ".WhatsappFile",
                                fragment.downloadCallback
                            )
                            fragment.downloadTask!!.execute(it, extension)
                        }
                    }
                }
                return
            }
            // Both fields are overwritten, so only the most recent download request is replayed
            // after the permission dialog.
            fragment.pendingMediaUrl = url
            fragment.fileExtension = extension
            // Code 102 keeps this request apart from the save request (code 200) in
            // onRequestPermissionsResult.
            fragment.requestPermissions(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 102
            )
        }

        /**
         * Deletes every child of a fixed subfolder of the app-specific external files directory
         * and keeps the folder itself. Any exception is caught and only printed.
         */
        fun clearAppFolder(fragment: FeedFragment) {
            try {
                if (fragment.context != null) {
                    // getExternalFilesDir can return null when shared storage is unavailable; the
                    // !! then throws, and the catch below absorbs it.
                    val folder = fragment.context!!.getExternalFilesDir(null)!!.absolutePath
                    // File(parent, child) resolves the leading-slash child under folder, so the
                    // target stays inside the app directory.
                    val file = File(folder, "/Jokeshelf")
                    val deleter = FileDeleter(file)
                    // listFiles() returns null for a non-directory; checking isDirectory first
                    // keeps the !! from throwing in the normal case.
                    if (file.exists() && deleter.root.isDirectory) {
                        deleter.root.listFiles()!!.forEach {
                            deleter.deleteRecursively(it)
                        }
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Assigned in onViewCreated. saveState checks isInitialized before using it because saveState
     * is also reached from onPause and onDestroy.
     */
    private lateinit var smartRecyclerView: SmartRecyclerView<Post>
    private var sectionId: String? = null
    private var sectionName: String? = null
    /**
     * Filled by clearSavedState from getPaginationPoint. Its seen start and end timestamps go with
     * every getFeed request.
     */
    private var paginationModel: ProductPrice? = null
    /**
     * Set only in single-post mode. When it is non-null, onRefresh reloads this post instead of
     * saving state and reloading the section.
     */
    private var postId: String? = null
    /**
     * Cursor returned with the last page. Null means start from the first page; null or empty
     * makes onLoadMore remove the loader instead of requesting.
     */
    private var nextPage: String? = null
    /**
     * Set true when a page arrives with an empty post list; while it is true, onLoadMore does
     * nothing until onRetryClick clears it.
     */
    var isEndReached:            Boolean = false
    /**
     * Set by clearSavedState before the first load and cleared only in saveStateListener. After
     * the first load, onResume therefore refreshes paginationModel without reloading; only a
     * pull-to-refresh save clears it and lets a reload run.
     */
    var isSavePending:           Boolean = false

    /**
     * Save URL kept while the code-200 permission request is open.
     */
    private var pendingImageUrl: String? = null
    /**
     * Download URL and extension kept while the code-102 permission request is open.
     */
    private var pendingMediaUrl: String? = null
    private var fileExtension: String = ".jpeg"
    private var downloadTask: DownloadMediaTask? = null
    /**
     * The post now playing. Its seekPosition is updated when a row detaches and when another video
     * starts.
     */
    private var currentFeed: Post? = null
    /**
     * Adapter position of the last fully visible row whose play icon was auto-clicked, or -1.
     * onScrolled also compares it against 15 to decide on the scroll-to-top button.
     */
    private var lastVisiblePosition: Int = -1
    /**
     * Highest last-visible position seen since the last save; it only grows until
     * saveStateListener resets it to -1.
     */
    private var lastItemPosition: Int = -1
    /**
     * Timestamp of the furthest viewed post. saveState sends it as the end of the range to
     * RangeSyncTask.
     */
    private var lastViewedTimestamp: BigDecimal? = null
    /**
     * Buffering indicator of the row that last started playing; playerEventListener toggles it.
     */
    private var loaderView: View? = null
    private var isSectionFeed: Boolean = false
    /**
     * Play icon hidden for the playing row. It is shown again when another row starts or the
     * fragment pauses.
     */
    private var currentPlayIcon: View? = null

    /** View Attach-Detach Listener */
    private val viewAttachListener: ItemClickListener<Post> = object :
        ItemClickListener<Post> {
        override fun onItemAttached(holder: ItemViewHolder<Post>, itemView: View, position: Int) {
            Log.d("TAG", "viewAttach - $position")
        }

        // When a row leaves, its player is stopped and unbound and the thumbnail is shown again,
        // so a recycled row starts from the still image. The playback position is first copied
        // into currentFeed.seekPosition.
        override fun onItemDetached(holder: ItemViewHolder<Post>, itemView: View, position: Int) {
            Log.d("TAG", "viewDetach - $position")
            if (currentFeed != null) {
                // The view and player are looked up again for each access; the null check guards
                // the !! on the second lookup.
                if (itemView.findViewById<SimpleExoPlayerView>(R.id.exoPlayerView)?.player?.currentPosition != null) {
                    currentFeed?.seekPosition = itemView.findViewById<SimpleExoPlayerView>(R.id.exoPlayerView)?.player?.currentPosition!!
                }
            }
            itemView.findViewById<SimpleExoPlayerView>(R.id.exoPlayerView)?.player?.stop()
            // Unbinding the player from the view lets the same player be attached to another row.
            itemView.findViewById<SimpleExoPlayerView>(R.id.exoPlayerView)?.player = null
            itemView.findViewById<ConstraintLayout>(R.id.thumbnailView)?.visibility = View.VISIBLE
        }
    }

    /** Button Click Listener */
    private val buttonClickListener: View.OnClickListener = object :
        View.OnClickListener {
        // Handles the two buttons wired in onViewCreated, told apart by view id.
        override fun onClick(view: View) {
            when (view.id) {
                R.id.layoutScrollToTop -> {
                    try {
                        smartRecyclerView.recyclerView?.scrollToPosition(0)
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                    // Resetting to -1 makes the idle-scroll handler treat position 0 as new, so
                    // the top row's play icon is clicked again.
                    lastVisiblePosition = -1
                    this@FeedFragment.view?.findViewById<ConstraintLayout>(R.id.layoutScrollToTop)?.visibility = View.GONE
                }
                R.id.btnSaveState      -> {
                    val hasRequestedSaveState: Boolean = activity is HomeActivity
                    // No callback is passed, so the save does not trigger a reload.
                    saveState(null, null)
                }
            }
        }
    }

    private val smartRecyclerListener: SmartRecyclerListener<Post> =
        object : SmartRecyclerListener<Post> {
            // Reads the last loaded timestamp before clearItems, because saveState would otherwise
            // find an empty list and have no start point. Example: items ending at timestamp 1700
            // give a save point of 1700. The spinner is turned off at once, and the shimmer shows
            // while the reload runs.
            override fun onRefresh() {
                val refreshSavePoint: BigDecimal? = if (smartRecyclerView.items.size > 0) smartRecyclerView.items.last().timestamp else null
                smartRecyclerView.setRefreshing(false)
                // Clearing the cursor makes the next load start from the first page.
                nextPage = null
                smartRecyclerView.clearItems()
                this@FeedFragment.view?.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)?.visibility = View.VISIBLE
                when {
                    // In section mode, saveStateListener.onStateSaved calls clearSavedState, which
                    // reloads page one once the range is stored.
                    null != this@FeedFragment.postId -> loadPost(this@FeedFragment.postId)
                    else -> saveState(refreshSavePoint, saveStateListener)
                }
            }

            override fun onItemCountChanged(count: Int) {

            }

            // Maps the server's postViewType codes to view types 0 to 4; getLayoutResId maps the
            // same numbers back to layouts. Both tables must change together. An unknown code
            // becomes -1 and is shown with item_empty.
            override fun getItemViewType(model: Post): Int {
                return when (model.postViewType)
                {
                    "TXP"                -> 0
                    "TXV"                -> 1
                    "BAD"                -> 2
                    "promotion_post"     -> 3
                    "RTRY"               -> 4
                    else                 -> -1
                }
            }

            /** Loads the next page, or ends loading when there is none */
            override fun onLoadMore() {
                // When isEndReached is true, the request is ignored entirely.
                if (!isEndReached) {
                    if (null != nextPage && nextPage != "") loadFeed(sectionId, nextPage)
                    else smartRecyclerView.removeLoader()
                }
            }

            /** Get Layout from View Type */
            override fun getLayoutResId(viewType: Int): Int {
                return when (viewType) {
                    0 -> R.layout.item_feed
                    1 -> R.layout.item_feed_video
                    2 -> R.layout.item_banner_ad
                    3 -> R.layout.item_app_promotion
                    4 -> R.layout.item_feed_retry
                    else -> R.layout.item_empty
                }
            }
        }

    /** Scroll Listener */
    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            // Acts only when scrolling settles. It auto-plays the first fully visible row and
            // advances the furthest-viewed marker.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // This local shadows the field; the field is read through
                        // this@FeedFragment. It is -1 when no row is fully visible, for example
                        // when a tall video row fills the screen.
                        val lastVisiblePosition: Int = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()

                        DebugLog.instance.log(
                            logTag,
                            "CompletelyVisibleItemPosition - $lastVisiblePosition"
                        )
                        // Example: field 4, settled at 4, means no click; settling at 6 clicks row
                        // 6 and stores 6.
                        if (lastVisiblePosition != -1 && this@FeedFragment.lastVisiblePosition != lastVisiblePosition) {
                            DebugLog.instance.log(
                                logTag,
                                "CompletelyVisibleItemPositionInside - $lastVisiblePosition"
                            )
                            this@FeedFragment.lastVisiblePosition = lastVisiblePosition
                            // Clicking the play icon follows the same path as a tap. Rows without
                            // ivPlayIcon, such as text posts and ads, resolve to null and nothing
                            // happens.
                            recyclerView.findViewHolderForAdapterPosition(lastVisiblePosition)?.itemView?.findViewById<AppCompatImageView>(R.id.ivPlayIcon)?.performClick()
                        }

                        val lastItemPosition: Int = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                        // Only forward movement counts. Example: field 7, now 5, is ignored; now 9
                        // records position 9.
                        if (lastItemPosition != -1 && lastItemPosition > this@FeedFragment.lastItemPosition) {
                            // customAdapter.items is indexed with the layout position, so the two
                            // lists are assumed to match.
                            val item: Any? = this@FeedFragment.smartRecyclerView.customAdapter.items[lastItemPosition]
                            this@FeedFragment.lastItemPosition = lastItemPosition
                            // Only Post items in a section feed move the marker. The log line runs
                            // before the assignment and prints the previous timestamp.
                            if (item is Post && null != this@FeedFragment.sectionId) {
                                DebugLog.instance.log(
                                    logTag,
                                    "LastViewedItem - " + this@FeedFragment.lastViewedTimestamp + "position - " + this@FeedFragment.lastItemPosition
                                )
                                this@FeedFragment.lastViewedTimestamp = item.timestamp
                            }
                        }
                    }
                }
            }

            // Works only under HomeActivity. Scrolling down hides the add-post button and the
            // scroll-to-top bar. Scrolling up shows the button again and shows the bar only past
            // row 15.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (this@FeedFragment.activity is HomeActivity) {
                    if (dy > 0) {
                        (this@FeedFragment.activity as HomeActivity).let { activity ->
                            activity.findViewById<FloatingActionButton>(R.id.fbAddPost)?.let { fbAddPost ->
                                if (fbAddPost.isShown) activity.findViewById<FloatingActionButton>(R.id.fbAddPost)?.hide()
                            }
                        }
                        this@FeedFragment.view?.findViewById<ConstraintLayout>(R.id.layoutScrollToTop)?.visibility = View.GONE
                    } else if (dy < 0) {
                        this@FeedFragment.view?.findViewById<ConstraintLayout>(R.id.layoutScrollToTop)?.let {
                            // lastVisiblePosition changes only when scrolling settles, so this
                            // reflects the last resting position. Example: 20 shows the bar; 3
                            // hides it.
                            when (this@FeedFragment.lastVisiblePosition > 15) {
                                true -> it.visibility = View.VISIBLE
                                false -> it.visibility = View.GONE
                            }
                        }

                        (this@FeedFragment.activity as HomeActivity).showFab()
                    }
                }
            }
        }

    private val postActionListener: PostActionListener = object :
        PostActionListener() {
        // Adds CommentFragment over flContainer rather than replacing, so the feed stays alive
        // beneath it. The back-stack entry lets Back remove it with the reverse slide animation.
        override fun onCommentClick(post: Post?) {
            if (null != this@FeedFragment.activity && post != null) {
                val commentFragment: Fragment = CommentFragment()
                val arguments = Bundle()
                arguments.putSerializable("feed_model", post)
                commentFragment.arguments = arguments
                val hostActivity = this@FeedFragment.activity!!
                val fragmentManager = hostActivity.supportFragmentManager
                val commentTag: String = CommentFragment.TAG
                val transaction = fragmentManager.beginTransaction()
                transaction.addToBackStack(commentTag)
                transaction.setCustomAnimations(R.anim.bottom_in, R.anim.bottom_out, R.anim.bottom_in, R.anim.bottom_out)
                transaction.add(R.id.flContainer, commentFragment, commentTag)
                transaction.commit()
            }
        }

        // Uses the first file's URL. With both permissions it saves at once, and a null URL does
        // nothing. Otherwise the URL is kept and code 200 is requested. Nothing happens without a
        // context.
        override fun onSaveClick(post: Post?) {
            val fileUrl = post?.fileList?.firstOrNull()?.fileUrl
            if (null != this@FeedFragment.context) {
                if(ContextCompat.checkSelfPermission(this@FeedFragment.context!!, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this@FeedFragment.context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    fileUrl?.let {
                        saveImage(it)
                    }
                    return
                }
                pendingImageUrl = fileUrl
                requestPermissions(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), 200
                )
            }
        }

        /** Builds a short dynamic link for the post and opens the share sheet */
        override fun onShareClick(post: Post?) {
            // The progress dialog opened here is closed by both the complete and the cancel
            // listener. For the link preview, video posts (TXV) use their thumbnail and all other
            // posts use their file URL.
            showActivityDialog()
            var imageUrl: String? = null
            val fileUrl: String? = post?.fileList?.firstOrNull()?.fileUrl
            if (post?.postViewType == "TXV") {
                imageUrl = post.fileList?.firstOrNull()?.thumbnailUrl
            } else imageUrl = fileUrl
            // The configured template has its %post_id% placeholder replaced with the id; without
            // a template, postUrl stays null.
            var postUrl: String? = AppSettings.getStorePostUrl()
            if (null != AppSettings.getStorePostUrl() && null != post?.postId)
                postUrl = AppSettings.getStorePostUrl()!!.replace("%post_id%", post.postId!!)
            var title: String = "Install Jokeshelf (The Indian Meme App)"
            if (null != AppSettings.getStorePostTitle())
                title = AppSettings.getStorePostTitle()!!
            var description: String = "More memes, funny videos and pics on Jokeshelf"
            if (null != AppSettings.getStorePostDescription())
                description = AppSettings.getStorePostDescription()!!
            var baseUrl: String = "https://share.jokeshelf.example"
            // The domain prefix is read from CredentialStore, with the literal as fallback, only
            // when a share description setting is present.
            if (null != AppSettings.getStorePostDescription())
                baseUrl = CredentialStore.getInstance(AppController.instance).getString(
                    "store_share_base_url",
                    baseUrl
                )!!

            DebugLog.instance.log(logTag, "PostUrl - $postUrl")
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(postUrl))
                .setDomainUriPrefix(baseUrl)
                .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
                .setSocialMetaTagParameters(
                    DynamicLink.SocialMetaTagParameters.Builder()
                        .setTitle(title)
                        .setDescription(description)
                        .setImageUrl(Uri.parse(imageUrl))
                        .build()
                )
                .buildShortDynamicLink()
                .addOnCompleteListener { task ->
                    this@FeedFragment.dismissActivityDialog()
                    // Only success opens the share chooser, with the short link, a newline and the
                    // configured share text. On failure the dialog closes and nothing is shown.
                    if (task.isSuccessful) {
                        val shortLink = task.result!!.shortLink
                        val flowchartLink = task.result!!.previewLink
                        val shortLinkText = shortLink.toString()
                        val shareBody = shortLinkText + " \n " + AppSettings.getPostShareText()
                        val sendIntent = Intent()
                        sendIntent.setAction(Intent.ACTION_SEND)
                        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                        sendIntent.setType("text/plain")
                        val shareIntent = Intent.createChooser(sendIntent, null)
                        startActivity(shareIntent)
                        DebugLog.instance.log(
                            logTag,
                            "ShortLink - $shortLink - FlowChartLink - $flowchartLink"
                        )
                    }
                }
                .addOnCanceledListener {
                    this@FeedFragment.dismissActivityDialog()
                }
        }

        // The delete entry is shown only when post.canDelete is true. Menu choices go to
        // MenuItemClickListener, which receives this fragment and the post.
        override fun onMenuClick(view: View, post: Post?) {
            if (post != null) {
                val menu = PopupMenu(this@FeedFragment.context, view)
                val inflater: MenuInflater = menu.menuInflater
                inflater.inflate(R.menu.menu_item_feed, menu.menu)
                val deleteItem = menu.menu.findItem(R.id.nav_delete)
                deleteItem.isVisible = post.canDelete
                menu.setOnMenuItemClickListener(MenuItemClickListener(this@FeedFragment, post))
                menu.show()
            }
        }

        // Toggles the app-wide audio setting rather than a per-post flag, so the change applies to
        // every video. Only a BaseActivity host can redraw the icon; under any other host nothing
        // changes.
        override fun onMuteClick(speakerView: ImageView, post: Post?) {
            if (activity is BaseActivity) {
                val isAudioEnabled: Boolean = !AppSettings.isAudioEnabled()
                AppSettings.setAudioEnabled(isAudioEnabled)
                (activity as BaseActivity).updateMuteIcon(speakerView, isAudioEnabled)
            }
        }

        // Image posts take their extension from the text after the URL's last dot. Example:
        // "p/a.gif" gives ".gif"; "p/a.png" gives ".jpeg". Video posts use ".mp4", and other types
        // are ignored.
        override fun onDownloadClick(post: Post?) {
            if (null != post) {
                when (post.postViewType) {
                    "TXP" -> {
                        downloadMedia(
                            this@FeedFragment, post.fileList?.firstOrNull()?.fileUrl, if (post.fileList?.firstOrNull()?.fileUrl?.split(
                                    "."
                                )?.last() == "gif") ".gif" else ".jpeg"
                        )
                    }
                    "TXV" -> downloadMedia(this@FeedFragment, post.fileList?.firstOrNull()?.fileUrl, ".mp4")
                    else  -> return
                }
            }
        }

        // Ignores its argument and removes every retry row. Each index is looked up again after
        // earlier removals. It then shows the loader, clears isEndReached and asks onLoadMore for
        // the next page.
        override fun onRetryClick(post: Post?) {
            for (retryPost in smartRecyclerView.items.reversed().filter { it.postViewType == "RTRY" }) {
                val indexOf: Int = smartRecyclerView.items.indexOf(retryPost)
                if(indexOf != -1)
                    smartRecyclerView.removeItem(indexOf)
            }
            requireSmartRecyclerView().customAdapter.run { loading = true; addLoader() }
            isEndReached = false
            smartRecyclerListener.onLoadMore()
        }

        override fun onLikeClick(
            textView: TextView,
            view: SocialButton,
            likeCountLayout: View,
            post: Post?
        ) {
            // Signed-out users go to LoginActivity instead.
            if (AppSettings.getAccessToken() != null) {
                if (post?.postId != null && this@FeedFragment.context != null) {
                    // The update is optimistic: the flag and count change and the row is rebound
                    // before the request is sent. Example: a liked post with 10 likes shows 9 as
                    // soon as it is tapped.
                    if (post.isLiked) {
                        post.isLiked = false
                        post.likeCount--
                        PostViewBindings.bindLikeState(view, textView, likeCountLayout, post)
                        ApiFactory.createFeedApi().unlikePost(post.postId).enqueue(UnlikeCallback(this@FeedFragment))
                    } else {
                        post.isLiked = true
                        post.likeCount++
                        PostViewBindings.bindLikeState(view, textView, likeCountLayout, post)
                        ApiFactory.createFeedApi().likePost(post.postId).enqueue(LikeCallback(this@FeedFragment))
                    }
                }
            } else {
                startActivityForResult(Intent(this@FeedFragment.context, LoginActivity::class.java), 200)
            }
        }

        // Only TXV posts play. The previous row's icon is shown again and this row's icon is
        // remembered. The shared activity player's position is copied into the old currentFeed
        // before currentFeed is reassigned; reversing that order would write the position into the
        // new post.
        override fun onPlayClick(
            imgPlayIcon: View,
            playerView: PlayerView,
            imgMuteIcon: ImageView,
            loader: View,
            post: Post?
        ) {
            if(post?.postViewType == "TXV") {
                val fileUrl: String? = post.fileList?.firstOrNull()?.fileUrl
                imgPlayIcon.visibility = View.GONE
                fileUrl?.let {
                    if(currentPlayIcon != null) {
                        currentPlayIcon?.visibility = View.VISIBLE
                    }
                    currentPlayIcon = imgPlayIcon
                    imgPlayIcon.visibility = View.GONE
                    DebugLog.instance.log(logTag, post.seekPosition.toString())
                    if(activity != null && activity is BaseActivity) {
                        if((activity as BaseActivity).player != null) {
                            currentFeed?.seekPosition = (activity as BaseActivity).player!!.currentPosition
                        }
                        currentFeed = post
                        loaderView = loader
                        (activity as BaseActivity).playVideo(playerView, imgMuteIcon, post, playerEventListener)
                    }
                }
            }
        }
    }

    /**
     * Inflates with attachToRoot false because the fragment manager attaches the returned view
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_feed, container, false)
        if(activity != null) {
            k.e.b.e.i.a(activity!!)
        }
        return view
    }

    /**
     * Saves without a callback, so destruction never triggers a reload.
     */
    override fun onDestroy() {
        saveState(null, null)
        super.onDestroy()
    }

    /**
     * Stops the activity-owned player, restores the play icon and saves the viewed range before
     * pausing.
     */
    override fun onPause() {
        if(activity != null && activity is BaseActivity) {
            currentPlayIcon?.visibility = View.VISIBLE
            (activity as BaseActivity).player?.playWhenReady = false
            (activity as BaseActivity).player?.stop()
        }
        saveState(null, null)
        super.onPause()
    }

    /**
     * Both branches read results in request order: index 0 is read storage, index 1 is write
     * storage.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if(requestCode == 200)
        {
            // For the save request, a denial returns early only when a rationale may still be
            // shown for either permission; otherwise execution continues to saveImage.
            if(!(grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) return
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) return
            }
            pendingImageUrl?.let {
                saveImage(it)
            }
        }
        else if(requestCode == 102)
        {
            if(!(grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) return
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) return
                return // asking again from here would be denied at once, over and over
            }
            // downloadMedia checks permissions again before starting the download.
            downloadMedia(this, pendingMediaUrl, fileExtension)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Single-post mode has no sectionId, so nothing reloads on resume there.
     */
    override fun onResume() {
        super.onResume()
        sectionId?.apply {
            clearSavedState(this)
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        DebugLog.instance.log(logTag, "DetachedView - ${view.id}")
    }

    override fun onChildViewAttachedToWindow(view: View) {
        DebugLog.instance.log(logTag, "AttachedView - ${view.id}")
    }

    /**
     * Arguments are read before initSmartRecyclerView so that isSectionFeed is correct. loadPost
     * runs before smartRecyclerView is assigned. This works because enqueue returns at once and
     * its callback runs later on the main thread, after this method has finished.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (arguments != null) {
            if (arguments!!.containsKey("section")) {
                val section: Section = arguments!!.getSerializable("section") as Section
                sectionId = section.id
                sectionName = section.name
                isSectionFeed = true
            } else if (arguments!!.containsKey("post_id")) {
                postId = arguments!!.getString("post_id")
                isSectionFeed = false
                loadPost(postId)
            }
        }
        smartRecyclerView = view.findViewById(R.id.rvFeed)
        smartRecyclerView.initSmartRecyclerView(
            this@FeedFragment.activity as BaseActivity,
            smartRecyclerListener, isSectionFeed
        )
        smartRecyclerView.recyclerView?.addOnChildAttachStateChangeListener(this)
        smartRecyclerView.recyclerView?.setHasFixedSize(true)
        // Keeps up to 10 off-screen rows bound without rebinding.
        smartRecyclerView.recyclerView?.setItemViewCacheSize(10)

        this@FeedFragment.smartRecyclerView.setViewAttachListener(viewAttachListener)
        this@FeedFragment.smartRecyclerView.setScrollListener(scrollListener)
        this@FeedFragment.smartRecyclerView.setClickListener(postActionListener)
        this@FeedFragment.view?.findViewById<ConstraintLayout>(R.id.layoutScrollToTop)?.setOnClickListener(
            buttonClickListener
        )
        this@FeedFragment.view?.findViewById<Button>(R.id.btnSaveState)?.setOnClickListener(
            buttonClickListener
        )
    }

    /**
     * Shows the current row's loader only while buffering and hides it in every other state.
     */
    private val playerEventListener: Player.EventListener = object :
        Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            DebugLog.instance.log(logTag, "Buffering - $playbackState")
            loaderView?.run {
                this.visibility = when(playbackState == Player.STATE_BUFFERING) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }
            }
        }
    }

    /**
     * Lets the next download start by clearing isDownloading on the task most recently stored by
     * downloadMedia.
     */
    private val downloadCallback: ActionCallback = object :
        ActionCallback() {
        override fun onComplete() {
            downloadTask?.isDownloading = false
        }
    }

    private val saveStateListener: FeedStateCallback = object :
        FeedStateCallback() {
        // In section mode, resets the viewed range so the next save starts fresh. It clears
        // isSavePending so that clearSavedState is allowed to reload page one. When the is_god
        // flag is set, saveState calls this directly with null.
        override fun onStateSaved(model: ProductPrice?) {

            sectionId?.run {
                DebugLog.instance.log(logTag, "SavedSuccess!!")
                isSavePending       = false
                lastViewedTimestamp = null
                lastItemPosition    = -1

                clearSavedState(this)
            }

        }
    }

    /**
     * The parameter picks whose pagination point is read; the reload test checks the field. The
     * reload runs only if mAdded is true, the field is non-null and no load is pending.
     */
    private fun clearSavedState(sectionId: String?) {

        activity?.let {
            if(activity is BaseActivity && sectionId != null) {
                AppExecutors.instance.diskExecutor.execute {
                    val paginationModel = (it as BaseActivity).getPaginationPoint(sectionId)
                    // the view and the paging state belong to the main thread
                    it.runOnUiThread {
                        this@FeedFragment.paginationModel = paginationModel
                        when {
                            mAdded && null != this@FeedFragment.sectionId && !isSavePending -> {
                                isSavePending = true
                                this@FeedFragment.view?.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)?.visibility = View.VISIBLE
                                // Clearing the cursor here makes the reload start from the first
                                // page.
                                nextPage = null
                                loadFeed(this@FeedFragment.sectionId, null)
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Shows the shimmer, fetches one post and appends it when the body is non-null. The shimmer is
     * hidden on both outcomes. A failure is only logged, and no retry row is added.
     */
    fun loadPost(postId: String?) {
        val shimmerLayout: ShimmerFrameLayout? = view?.findViewById(R.id.shimmer_layout)
        shimmerLayout?.visibility = View.VISIBLE
        ApiFactory.createFeedApi()
            .getPost(postId)
            .enqueue(object : Callback<Post> {
                override fun onResponse(call: Call<Post>, response: Response<Post>) {
                    val shimmerLayout: ShimmerFrameLayout? = this@FeedFragment.view?.findViewById(R.id.shimmer_layout)
                    shimmerLayout?.visibility = View.GONE
                    if (response.body() != null) {
                        smartRecyclerView.addItem(response.body()!!)
                    }
                }

                override fun onFailure(call: Call<Post>, t: Throwable) {
                    val shimmerLayout: ShimmerFrameLayout? = this@FeedFragment.view?.findViewById(R.id.shimmer_layout)
                    shimmerLayout?.visibility = View.GONE
                    DebugLog.instance.log(logTag, "Failed")
                }
            })
    }

    /**
     * Sends the section, the cursor and the seen range from paginationModel. A null body or null
     * postList changes nothing.
     */
    fun loadFeed(sectionId: String?, nextPage: String?) {
        DebugLog.instance.log(logTag, "StartTimeStamp - ${paginationModel?.seenStartTimestamp} - EndTimeStamp -${paginationModel?.seenEndTimestamp}")
        ApiFactory.createFeedApi().getFeed(
            sectionId,
            nextPage,
            paginationModel?.seenStartTimestamp,
            paginationModel?.seenEndTimestamp
        )
            .enqueue(object : Callback<PostPage> {
                override fun onResponse(call: Call<PostPage>, response: Response<PostPage>) {
                    if (response.isSuccessful) {
                        response.body()?.run {
                            val postPage: PostPage = this

                            if (null != postPage.postList) {
                                val shimmerLayout: ShimmerFrameLayout? = this@FeedFragment.view?.findViewById(R.id.shimmer_layout)
                                shimmerLayout?.visibility = View.GONE
                                // An empty page marks the end; a non-empty page clears the mark
                                // and appends.
                                this@FeedFragment.isEndReached = true
                                if (postPage.postList!!.isNotEmpty()) {
                                    this@FeedFragment.isEndReached = false
                                    smartRecyclerView.addItems(postPage.postList!!)
                                    // Position 0 is the top of the whole list, so on later pages
                                    // this only acts if that row is still bound.
                                    smartRecyclerView.recyclerView?.post(object : Runnable {
                                        override fun run() {
                                            // Starts playback of the first item once the new page is laid out
                                            smartRecyclerView.recyclerView?.run {
                                                try {
                                                    this.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<AppCompatImageView>(R.id.ivPlayIcon)?.performClick()
                                                } catch(e: Exception) {}
                                            }
                                        }
                                    })
                                }
                                // The cursor is stored even for an empty page.
                                this@FeedFragment.nextPage = postPage.nextPage
                            }
                        }
                    } else {
                        // An HTTP error only removes the loader and adds no retry row.
                        smartRecyclerView.removeLoader()
                    }
                }

                override fun onFailure(call: Call<PostPage>, t: Throwable) {
                    DebugLog.instance.log(logTag, "Failed - ${t.localizedMessage}")
                    smartRecyclerView.removeLoader()

                    // A network failure appends a retry row that onRetryClick later removes. The
                    // adapter is marked as loading, the same flag onRetryClick sets.
                    smartRecyclerView.addItem(Post().apply { postViewType = "RTRY" })
                    smartRecyclerView.customAdapter.loading = true
                }
            })
    }

    /**
     * Works only for a section feed with an initialized list. The start point is the last loaded
     * item's timestamp, or savePoint when the list is empty. Example: 30 items ending at T30 give
     * T30 whatever the argument is. The end point is lastViewedTimestamp.
     */
    fun saveState(savePoint: BigDecimal?, callback: FeedStateCallback?){
        sectionId?.run {
            if (this@FeedFragment::smartRecyclerView.isInitialized)
            {
                var refreshSavePoint: BigDecimal? = savePoint

                if (requireSmartRecyclerView().items.size > 0)
                    refreshSavePoint = requireSmartRecyclerView().items.last().timestamp
                else if(savePoint == null) refreshSavePoint = null

                DebugLog.instance.log(logTag, "SavingState For " + sectionName + "Start - " + refreshSavePoint.toString() + "End - " + lastViewedTimestamp.toString())

                val isGod          : Boolean      = AppSettings.getFlag("is_god")

                // With is_god set, no sync runs and the callback fires at once with null.
                // Otherwise RangeSyncTask runs on the disk executor, and only under a BaseActivity
                // host.
                when(isGod) {
                    true -> callback?.onStateSaved(null)
                    false -> {
                        val enteredSectionId: String = this
                        when(activity) {
                            is BaseActivity -> {
                                AppExecutors.instance.diskExecutor.execute(RangeSyncTask(activity as BaseActivity, refreshSavePoint, lastViewedTimestamp, enteredSectionId, callback))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Being lateinit, this throws UninitializedPropertyAccessException if called before
     * onViewCreated.
     */
    fun requireSmartRecyclerView(): SmartRecyclerView<Post>
    {
        return this.smartRecyclerView
    }

    /**
     * Takes the extension after the last dot. Example: ".../a.jpg" gives "jpg", which goes to the
     * bitmap path; "a.png" goes to DownloadManager. The outer catch covers only failures raised
     * synchronously; the Glide callback has its own handler.
     */
    private fun saveImage(url: String) {
        try {
            val extension = url.split(".").last()
            // a gif goes to Downloads as it is, with its animation
            val isImage: Boolean = extension == "jpeg" || extension == "jpg"
            when(isImage) {
                true -> {
                    // Glide.with(this) ties the request to the fragment's lifecycle, so a stopped
                    // fragment clears the load and onLoadCleared runs instead.
                    val requestBuilder: RequestBuilder<Bitmap> = Glide.with(this).asBitmap().load(url)
                    requestBuilder.into(object : CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                            DebugLog.instance.log(logTag, "onLoadCleared -$placeholder")
                        }

                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            try {
                                val path: String = Environment.getExternalStorageDirectory()
                                    .toString() + File.separator + Environment.DIRECTORY_DOWNLOADS
                                val fileFolder = File(path)
                                if (!fileFolder.exists()) fileFolder.mkdirs()
                                // The current time in milliseconds names the file, so repeated
                                // saves do not overwrite each other.
                                val fname: String = fileFolder.absolutePath + File.separator + System.currentTimeMillis() + (if (extension == "gif") ".gif" else ".jpeg")
                                val out = FileOutputStream(fname)
                                resource.compress(Bitmap.CompressFormat.JPEG, 100, out)
                                out.flush()
                                out.close()
                                // Scanning makes the new file visible to gallery apps.
                                MediaScannerConnection.scanFile(activity, arrayOf(fname), null, MediaScanListener())
                                Toast.makeText(this@FeedFragment.context, getString(R.string.file_saved), Toast.LENGTH_LONG).show()
                            } catch (e: IOException) {
                                e.printStackTrace()
                                Toast.makeText(this@FeedFragment.context, getString(R.string.file_not_save), Toast.LENGTH_LONG).show()
                                DebugLog.instance.log(logTag, "Exception -" + e.message)
                            }
                        }
                    })
                }
                false -> {
                    DebugLog.instance.log(logTag, "Url -$url :: ")
                    val path: String = Environment.getExternalStorageDirectory()
                        .toString() + File.separator + Environment.DIRECTORY_DOWNLOADS
                    val fileFolder = File(path)
                    if (!fileFolder.exists()) fileFolder.mkdirs()
                    val request = DownloadManager.Request(Uri.parse(url))
                    request.setVisibleInDownloadsUi(true)
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    // The file keeps the URL's last path segment as its name in public Downloads.
                    // A notification appears when the download completes.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, Uri.parse(url).lastPathSegment)
                    val manager = (this@FeedFragment.context!!.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
                    manager.enqueue(request)
                    Toast.makeText(this@FeedFragment.context, this@FeedFragment.context!!.resources.getString(R.string.downloading), Toast.LENGTH_LONG).show()
                }
            }
        } catch (e: Exception) {
            Toast.makeText(this@FeedFragment.context, getString(R.string.file_not_save), Toast.LENGTH_LONG).show()
            DebugLog.instance.log(logTag, getString(R.string.file_not_save))
        }
    }

    /**
     * Shares a local file with one named app package. The FileProvider authority is the package
     * name plus ".fileprovider", which must match the provider declared in the manifest. The grant
     * flag lets the receiver read the content URI. If the package is missing, the exception is
     * caught and only logged.
     */
    fun sendWhatsAppIntent(path: String, extension: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.setPackage("com.whatsapp")
        intent.putExtra(Intent.EXTRA_TEXT, AppSettings.getPostShareText())
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".fileprovider", File(path)))
        intent.type = if (extension == ".gif") "image/gif" else "image/jpeg"
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            DebugLog.instance.log(logTag, "WhatsApp not installed")
        }
    }

    /**
     * Decodes the URL to a bitmap and hands it, with the URL, to ImageTarget. context!! throws if
     * the fragment is detached.
     */
    private fun loadImage(url: String?) {
        val builder: RequestBuilder<Bitmap> = Glide.with(this.context!!).asBitmap().load(url)
        builder.into(ImageTarget(this, url))
    }
}

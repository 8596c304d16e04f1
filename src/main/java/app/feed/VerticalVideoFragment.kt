/*
 * Shows a vertical, page-by-page list of video posts and starts playback of the item that settles
 * on screen. onCreateView sets up the SmartRecyclerView with a layout provider and with click,
 * attach and scroll listeners, adds a PagerSnapHelper, loads six posts, then taps the play icon of
 * item 0 once layout is done. When a scroll stops on a new page, the scroll listener taps that
 * page's play icon and records it in currentPosition. The detach listener stops and unbinds the
 * player of items leaving the screen, and the click listener passes playback to the host
 * BaseActivity's playVideo.
 */
package app.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.dalrito.android.R
import app.dalrito.android.base.BaseActivity
import app.dalrito.android.base.BaseFragment
import app.callback.PostItemClickListener
import app.dalrito.android.model.FileModel
import app.dalrito.android.model.Post
import app.dalrito.android.util2.DebugLog
import app.listener.ItemClickListener
import app.viewholder.ItemViewHolder
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.kunalapk.smartrecyclerview.view.SmartRecyclerView
import smartrecycler.listener.SmartRecyclerListener

/**Vertical Video Fragment
 * **/

class VerticalVideoFragment : BaseFragment(){

    /**
     * Assigned only in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var smartRecyclerView:SmartRecyclerView<Post>

    /**Current Item position in Vertical RecyclerView **/
    private var currentPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_vertical_video, container, false)
        val rotation = AnimationUtils.loadAnimation(context, R.anim.rotation)
        //Bind SmartRecyclerView
        smartRecyclerView = view.findViewById(R.id.rvVerticalVideo)
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        smartRecyclerView.initSmartRecyclerView((requireActivity() as BaseActivity),layoutProvider,true)
        smartRecyclerView.isEnabled = false
        // The listener properties are declared further down but are set when the fragment is
        // constructed, well before onCreateView runs, so none of them is null here.
        smartRecyclerView.setClickListener(clickListener)
        smartRecyclerView.setViewAttachListener(viewAttachListener)
        smartRecyclerView.setScrollListener(scrollListener)
        //Enable PagerScroll
        PagerSnapHelper().attachToRecyclerView(smartRecyclerView.getRecyclerView())
        val feeds = ArrayList<Post>()
        //Dummy Video File List
        val fileList = ArrayList<FileModel>()
        // All six posts below share this one list instance, so each points at the same file.
        fileList.add(FileModel(fileUrl =  "https://video.example/media/sample-video.mp4"))
        //Dummy Video List
        feeds.add( Post(authorProfilePhotoUrl = "https://images.example/uploads/sample-image.jpg",postViewType = "TXV",fileList = fileList))
        feeds.add( Post(authorProfilePhotoUrl = "https://images.example/uploads/sample-image.jpg",postViewType = "TXV",fileList = fileList))
        feeds.add( Post(authorProfilePhotoUrl = "https://images.example/uploads/sample-image.jpg",postViewType = "TXV",fileList = fileList))
        feeds.add( Post(authorProfilePhotoUrl = "https://images.example/uploads/sample-image.jpg",postViewType = "TXV",fileList = fileList))
        feeds.add( Post(authorProfilePhotoUrl = "https://images.example/uploads/sample-image.jpg",postViewType = "TXV",fileList = fileList))
        feeds.add( Post(authorProfilePhotoUrl = "https://images.example/uploads/sample-image.jpg",postViewType = "TXV",fileList = fileList))

        smartRecyclerView.addItems(feeds)
        // Deferred until after the first layout pass, because before it
        // findViewHolderForAdapterPosition(0) finds no holder and nothing would start.
        smartRecyclerView.getRecyclerView()?.post {
            if(smartRecyclerView.recyclerView!=null)
                clickPlayIconAt(smartRecyclerView.getRecyclerView()!!,0)
        }
         return view
    }



    private val viewAttachListener = object : ItemClickListener<Post> {
        override fun onItemDetached(holder: ItemViewHolder<Post>, itemView: View, position: Int) {
            val videoView = itemView.findViewById<SimpleExoPlayerView>(R.id.exoPlayerView)
            // Stopping, then clearing the player from the view, keeps a recycled item view from
            // holding on to a player that belongs to another item.
            videoView?.player?.stop()
            (itemView.findViewById(R.id.exoPlayerView) as SimpleExoPlayerView?)?.setPlayer(null)
        }

        override fun onItemAttached(holder: ItemViewHolder<Post>, itemView: View, position: Int) {
        }
    }

    /**
     * Every post gets view type 0 and the same item layout.
     */
    private val layoutProvider = VideoLayoutProvider()


    /*
     * Feed's action click listener
     */
    private val clickListener: PostItemClickListener = object : PostItemClickListener {
        override fun onPostItemClick(playIcon: View, view: PlayerView, feed: Post) {
            // Only the first file is checked, and a non-null but empty fileList makes get(0)
            // throw.
            if (feed.fileList?.get(0)?.fileUrl != null) {
                DebugLog.instance.log(FeedFragment.className, feed.fileList?.get(0)?.fileUrl.toString())
                // If the host is not a BaseActivity, activity is null and playVideo is skipped
                // without notice.
                val activity: BaseActivity? = if(requireActivity() is BaseActivity){
                    requireActivity() as BaseActivity
                }else{
                    null
                }
                activity?.playVideo(view, null, feed, playerListener)
            }
        }
    }


    /**
     * Player state changes are received but ignored.
     */
    private val playerListener: Player.EventListener = object : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onReady() {
    }

    companion object {

        /** Simulates a tap on the play icon of the item at [position]. */
        private fun clickPlayIconAt(recyclerView: RecyclerView, position: Int) {
            try {
                // Returns null when the position is not laid out, in which case nothing is
                // clicked.
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                viewHolder?.let {
                    val item = viewHolder.itemView
                    // Playback starts only through whatever click handling the play icon has;
                    // without an ivPlayIcon, nothing happens.
                    item.findViewById<AppCompatImageView>(R.id.ivPlayIcon)?.performClick()
                }
            }catch (e : Exception){

            }
        }

        /**
         * Always null.
         * */
        val EMPTY_FRAGMENT : VerticalVideoFragment ?= null

        /**
         * Class simple name, usable as a log tag.
         */
        val TAG : String = VerticalVideoFragment::class.java.simpleName
    }


    /**Provide Layout to Vertical RecyclerView **/
    class VideoLayoutProvider : SmartRecyclerListener<Post>{
        override fun getItemViewType(model: Post): Int = 0

        override fun onRefresh() {
        }

        override fun onItemCountChanged(count: Int) {
        }

        override fun getLayoutResId(viewType: Int): Int {
            return R.layout.item_vertical_video_player
        }

        override fun onLoadMore() {
        }
    }


    /**
     * Observe Recycler view Current Item Position
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                try {
                    // With the snap helper, at rest one page fills the screen, so the first
                    // visible position is the current page; if nothing is visible this is -1 and
                    // no holder is found.
                    val pos = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    // Example: settling from page 0 onto page 1 sets currentPosition to 1 and taps
                    // item 1, while a scroll that snaps back to page 0 taps nothing, so the video
                    // is not restarted.
                    if (pos != currentPosition) {
                        currentPosition = pos
                        clickPlayIconAt(recyclerView, pos)
                    }
                    // Here tag is the Fragment's own tag, which may be null, not the companion
                    // TAG.
                    DebugLog.instance.log(tag,"CurrentItemPosition : $pos")
                }catch (e: Exception){
                }
            }
        }
    }





}

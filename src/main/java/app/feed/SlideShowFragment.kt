/*
 * Shows a horizontal slider of media items taken from the fragment arguments, plays video items on
 * one shared player, and copies the current item's file so it can be saved or shared.
 * onViewCreated loads the list, scrolls to the starting index and builds the player. Clicking a
 * video page attaches that player to the clicked view and resumes from the item's stored seek
 * position; detaching a page stops the player and stores the position back. The shared `position`
 * field is set from the arguments and updated whenever scrolling settles, and it decides which
 * item the download, share and send buttons act on. Sharing first copies the file into the app's
 * external files folder, then either inserts it into MediaStore and opens a chooser, or hands a
 * FileProvider URI to one fixed target package.
 */
package app.feed

import android.content.ClipData
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import app.dalrito.android.R
import app.dalrito.android.base.BaseActivity
import app.dalrito.android.base.BaseFragment
import app.dalrito.android.customview.SocialButton
import app.dalrito.android.model.MediaItem
import app.dalrito.android.model.WhatsappModel
import app.dalrito.android.util2.DebugLog
import app.callback.MediaItemClickListener
import app.dalrito.android.home.MediaScanListener
import app.listener.ItemClickListener
import app.viewholder.ItemViewHolder

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Assertions
import com.kunalapk.smartrecyclerview.view.SmartRecyclerView

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

import smartrecycler.listener.SmartRecyclerListener

/**
 * Also registers itself as a child attach listener on the inner RecyclerView, but its callbacks
 * there only log.
 */
class SlideShowFragment : BaseFragment(), RecyclerView.OnChildAttachStateChangeListener {
    private lateinit var smartRecyclerView: SmartRecyclerView<MediaItem>
    /**
     * Assigned only when the arguments hold a non-empty list; while it is null the share, send and
     * download buttons do nothing.
     */
    private var mediaList: List<MediaItem>? = null
    /**
     * The item whose video was started last; its seekPosition receives the player's position
     * whenever another video starts or a page is detached.
     */
    private var selectedItem: MediaItem? = null
    /**
     * Index into mediaList used by the buttons; it must be a valid index there, because the share
     * branch reads mediaList!![position] directly.
     */
    private var position: Int = 0
    private var imageExtension = ".jpeg"

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Runs on every scroll event, so the list's refreshing state is cleared while the user
            // swipes.
            smartRecyclerView.setRefreshing(false)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // the buttons act on the item swiped to
            if (newState == RecyclerView.SCROLL_STATE_IDLE) position = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        }
    }

    private val viewAttachListener = object : ItemClickListener<MediaItem> {
        override fun onItemDetached(holder: ItemViewHolder<MediaItem>, itemView: View, position: Int) {
            if (selectedItem != null) {
                // currentPosition is a non-null Long, so this check fails only when the view has
                // no player view or no player attached.
                if (itemView.findViewById<SimpleExoPlayerView>(R.id.exoPlayerView)
                        ?.getPlayer()?.currentPosition != null
                ) {
                    // Writes into selectedItem, not into the item at the detached position.
                    selectedItem?.seekPosition =
                        itemView.findViewById<SimpleExoPlayerView>(R.id.exoPlayerView)
                            ?.getPlayer()?.currentPosition!!
                }
            }
            // Stopping and unbinding here leaves the shared player unattached; the next video
            // click binds it to that page's view again.
            itemView.findViewById<SimpleExoPlayerView>(R.id.exoPlayerView)?.getPlayer()?.stop()
            itemView.findViewById<SimpleExoPlayerView>(R.id.exoPlayerView)?.setPlayer(null)
        }

        override fun onItemAttached(holder: ItemViewHolder<MediaItem>, itemView: View, position: Int) {
            Log.d("TAG", "viewAttach - " + position)
        }
    }

    private val itemListener: SmartRecyclerListener<MediaItem> = FullImageCallback()
    private var player: SimpleExoPlayer? = null
    /**
     * The play icon hidden for the video now playing; it is shown again when another video starts.
     */
    private var lastPlayIcon: View? = null
    private val clickListener = object : MediaItemClickListener {
        override fun onMediaItemClick(playIcon: View, view: PlayerView, item: MediaItem?) {
            if (item != null) {
                // Only "TXV" items with a URL react to clicks; other items and null items are
                // ignored.
                if (item.viewType == "TXV" && item.url != null) {
                    lastPlayIcon?.visibility = View.VISIBLE
                    playIcon.visibility = View.GONE
                    lastPlayIcon = playIcon
                    DebugLog.instance.log(tag, item.seekPosition.toString())
                    if (activity != null && activity is BaseActivity) {
                        val mediaPlayer = player // the slideshow plays on its own player
                        // Saves the outgoing item's position before switching, so returning to
                        // that item later resumes where it stopped.
                        if (mediaPlayer != null && selectedItem != null) {
                            selectedItem!!.seekPosition = mediaPlayer.currentPosition
                        }
                        selectedItem = item

                        // The activity check above means the fragment is attached, so context is
                        // expected to be present here.
                        val context = context!!
                        val appName = getString(R.string.app_name)
                        var appVersion: String? = "?"
                        try {
                            val packageInfo = context.packageManager.getPackageInfo(
                                context.packageName, 0
                            )
                            appVersion = packageInfo.versionName
                        } catch (e: PackageManager.NameNotFoundException) {
                            // the version stays "?"
                        }

                        val osVersion = Build.VERSION.RELEASE
                        // For example, an app named Feed with version 1.2 on Android 13 yields
                        // "Feed/1.2 (Linux;Android 13) ExoPlayerLib/2.11.7"; a failed package
                        // lookup puts "?" in place of the version.
                        val userAgent =
                            "$appName/$appVersion (Linux;Android $osVersion) ExoPlayerLib/2.11.7"

                        val dataSourceFactory = DefaultDataSourceFactory(activity, userAgent)
                        val loadErrorPolicy = DefaultLoadErrorHandlingPolicy()
                        val extractorsFactory = DefaultExtractorsFactory()
                        Assertions.checkState(true)
                        val url = item.url
                        // Builds a progressive source for the single file at the item URL, loaded
                        // through the data source factory and parsed by the default extractors.
                        val videoSource = ProgressiveMediaSource(
                            Uri.parse(url),
                            dataSourceFactory,
                            extractorsFactory,
                            loadErrorPolicy,
                            null,
                            1048576,
                            null,
                            null
                        )

                        // stop(false) halts the previous item on the one shared player. The player
                        // then moves to the clicked view, is set to start once ready, and is
                        // seeked to the item's stored position in the current window. prepare
                        // comes last and loads the new source.
                        player?.stop(false)
                        view.setPlayer(player)
                        player?.setPlayWhenReady(true)
                        player?.seekTo(player!!.getCurrentWindowIndex(), item.seekPosition)
                        player?.prepare(videoSource);
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the id of the clicked view; all four buttons share this listener.
     */
    private val buttonClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            when (view.id) {
                R.id.btnBack -> {
                    // Popping the back stack closes the slideshow and returns to the previous
                    // fragment.
                    if (activity != null) activity!!.supportFragmentManager.popBackStack()
                }
                R.id.shareBtn -> {
                    if (mediaList != null){
                        // "TXP" items are shared with the image extension and "TXV" items with
                        // ".mp4"; items of any other type are not shared.
                        if (mediaList!![position].viewType == "TXP") {
                            copyAndShare(this@SlideShowFragment, mediaList!![position].url, imageExtension)
                        }else if (mediaList!![position].viewType == "TXV") {
                            copyAndShare(this@SlideShowFragment, mediaList!![position].url, ".mp4")
                        }
                    }
                }
                R.id.whatsappBtn -> {
                    // Leaves onClick when there is no list or no URL for the current item.
                    val url = mediaList?.get(position)?.url ?: return
                    try {
                        // The copy goes to the app-specific external files folder, under the same
                        // file name as the source.
                        val sdCard: File? = context!!.getExternalFilesDir(null)
                        val destinationFileLocation = sdCard!!.absolutePath
                        val uri = Uri.parse(url)
                        val file =
                            File(url)  // File url of video or image, Not file directory.
                        val destinationFilePath =
                            destinationFileLocation + File.separator + uri.lastPathSegment;
                        val destinationFileFile = File(destinationFilePath)
                        if (file.exists()) {
                            FileInputStream(file).use { fistInputStream ->
                                FileOutputStream(destinationFileFile).use { outputStream ->
                                    val bytes = ByteArray(1024)
                                    var len = 0
                                    len = fistInputStream.read(bytes)
                                    // read returns -1 at the end of the stream, which ends the
                                    // loop; each chunk is at most 1024 bytes.
                                    while (len > 0) {
                                        outputStream.write(bytes, 0, len)
                                        len = fistInputStream.read(bytes)
                                    }
                                }
                            }
                            // Runs only when the source file exists; a missing source leaves the
                            // button with no visible effect.
                            shareToWhatsapp(destinationFileFile)
                        }
                    } catch (e: NullPointerException) {
                        // Any failure, including a missing external files folder or a FileProvider
                        // error, is only logged and no message is shown to the user.
                        e.printStackTrace()
                        DebugLog.instance.log("Error :", "" + e.message)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        DebugLog.instance.log("Error :", "" + e.message)
                    }
                }
                R.id.downloadBtn -> {
                    val url = mediaList?.get(position)?.url
                    if (url != null) {
                        try {
                            val uri = Uri.parse(url)
                            // Saved copies go to the Pictures folder under the external storage
                            // root, whatever the item type.
                            val sdCard = Environment.getExternalStorageDirectory()
                            val sdCardString = sdCard.toString()
                            val pathDir = File("$sdCardString${File.separator}${Environment.DIRECTORY_PICTURES}")
                            if (!pathDir.exists()) {
                                // mkdir creates only this last folder level, not missing parents.
                                pathDir.mkdir()
                            }
                            DebugLog.instance.log(TAG, "Folder exist -$pathDir")
                            val originalFileLocation = File(url)
                            // The copy keeps the source file name, so saving the same item twice
                            // overwrites the earlier copy.
                            val destinationFilePath = "$pathDir${File.separator}${uri.lastPathSegment}"
                            val destinationFileFile = File(destinationFilePath)
                            try {
                                if (originalFileLocation.exists()) {
                                    FileInputStream(originalFileLocation).use { fistInputStream ->
                                        FileOutputStream(destinationFileFile).use { outputStream ->
                                            val bytes = ByteArray(1024)
                                            var len = fistInputStream.read(bytes)
                                            while (len > 0) {
                                                outputStream.write(bytes, 0, len)
                                                len = fistInputStream.read(bytes)
                                            }
                                        }
                                    }
                                    // Scanning registers the new file with the media store so
                                    // gallery apps can list it; MediaScanListener receives the
                                    // result.
                                    MediaScannerConnection.scanFile(activity,
                                        arrayOf(destinationFileFile.toString()),
                                        null,
                                        MediaScanListener())
                                    // The success toast appears only after a completed copy; a
                                    // missing source shows no message at all.
                                    Toast.makeText(activity,
                                        getString(R.string.file_saved),
                                        Toast.LENGTH_LONG).show()
                                }
                            } catch (e: NullPointerException) {
                                e.printStackTrace()
                                // Copy failures show the "not saved" toast, while failures before
                                // the copy fall to the outer catch and are only logged.
                                Toast.makeText(activity, getString(R.string.file_not_save), Toast.LENGTH_LONG).show()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Toast.makeText(activity, getString(R.string.file_not_save), Toast.LENGTH_LONG).show()
                            }

                        } catch (e: Exception) {
                            // Covers failures while building the destination, such as parsing the
                            // URL or locating the storage folder.
                            DebugLog.instance.log(tag, getString(R.string.file_not_save))
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_slide_show, container, false)

    }

    /**
     * Sets up the list, fills it from the arguments, scrolls to the start index, wires the buttons
     * and builds the player last; video clicks check the player for null, so they do nothing until
     * it exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        smartRecyclerView = view.findViewById(R.id.rvSlider)
        val layoutManager: RecyclerView.LayoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The cast requires the host activity to be a BaseActivity; any other host throws here.
        smartRecyclerView.initSmartRecyclerView(
            activity as BaseActivity,
            itemListener,
            false,
            layoutManager
        )
        smartRecyclerView.getRecyclerView()?.addOnChildAttachStateChangeListener(this)
        smartRecyclerView.setEnabled(false)
        smartRecyclerView.setViewAttachListener(viewAttachListener)
        smartRecyclerView.setScrollListener(scrollListener)
        smartRecyclerView.setClickListener(clickListener)
        smartRecyclerView.setBottomPadding(R.dimen.dimen_10)
        // With the snap helper each fling settles on a single item, giving page-by-page swiping.
        PagerSnapHelper().attachToRecyclerView(smartRecyclerView.recyclerView)

        // The arguments must be present, and "all_photo" must hold a WhatsappModel, or these lines
        // throw.
        if (arguments!!.containsKey("all_photo")) {
            val model = arguments!!.getSerializable("all_photo") as WhatsappModel
            if (model.whatsappStatusList != null) {
                // An empty list leaves mediaList null, yet a non-null list of any size is still
                // added to the view below.
                if (model.whatsappStatusList!!.size > 0) {
                    mediaList = model.whatsappStatusList
                }
            }
            // The starting page defaults to 0 when "position" is absent.
            position = arguments!!.getInt("position", 0)
            model.whatsappStatusList?.let { smartRecyclerView.addItems(it) }
        }
        try {
            // Shows the requested item first; because scrollToPosition jumps without a scroll, the
            // scroll listener does not change position here.
            smartRecyclerView.getRecyclerView()?.scrollToPosition(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        view.findViewById<AppCompatImageView>(R.id.btnBack).setOnClickListener(buttonClickListener)
        view.findViewById<SocialButton>(R.id.downloadBtn).setOnClickListener(buttonClickListener)
        view.findViewById<SocialButton>(R.id.whatsappBtn).setOnClickListener(buttonClickListener)
        view.findViewById<SocialButton>(R.id.shareBtn).setOnClickListener(buttonClickListener)
        // One player is built for the whole fragment and reused for every video page; it lives
        // until onDestroyView releases it.
        val trackSelector = DefaultTrackSelector()
        val loadControl = DefaultLoadControl()
        val builder = SimpleExoPlayer.Builder(context!!)
        Assertions.checkState(!builder.buildCalled)
        builder.loadControl = loadControl
        Assertions.checkState(!builder.buildCalled)
        builder.trackSelector = trackSelector
        player = builder.build()
    }

    override fun onDestroyView() {
        // Playback is stopped before the release so the player is idle when it is freed.
        pausePlayback()
        player?.release()
        super.onDestroyView()
    }

    override fun onStop() {
        DebugLog.instance.log(FeedFragment.className, "OnStopCalled ")
        super.onStop()
    }

    override fun onResume() {
        DebugLog.instance.log(FeedFragment.className, "OnResumeCalled ")
        super.onResume()
    }

    override fun onPause() {
        DebugLog.instance.log(FeedFragment.className, "OnPauseCalled ")
        // Pausing stops playback fully, so after a resume the user must click a video again to
        // restart it.
        pausePlayback()
        super.onPause()
    }

    /**
     * Does nothing when the fragment is detached or no player exists. Because stop() drops the
     * loaded media, playing again needs the prepare call in the click handler.
     */
    fun pausePlayback() {
        if (activity != null) {
            if (player != null) {
                player!!.setPlayWhenReady(false);
                player!!.stop();
            }
        }
    }


    override fun onChildViewDetachedFromWindow(view: View) {
        DebugLog.instance.log(tag, "DetachedView - ${view.id}")
    }

    override fun onChildViewAttachedToWindow(view: View) {
        // Logs with the same "DetachedView" text as the detach callback.
        DebugLog.instance.log(tag, "DetachedView - ${view.id}")
    }

    /**
     * Builds a URI through the FileProvider with authority "<package>.fileprovider". getUriForFile
     * throws IllegalArgumentException for a file outside the provider's configured paths; the send
     * button's catch handles it.
     */
    fun shareToWhatsapp(file: File) {
        val uri = FileProvider.getUriForFile(context!!, context!!.packageName + ".fileprovider", file)//Image URI
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        share.putExtra(Intent.EXTRA_STREAM, uri)
        // Restricts the send to one fixed target package; the read-permission flag lets that app
        // open the URI.
        share.setPackage("com.whatsapp")
        share.type = "*/*"
        val chooser = Intent.createChooser(share, null)
        // NEW_TASK is added because the chooser is started from a plain context call.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context!!.startActivity(chooser)
    }

    /**
     * Copies a file into MediaStore and opens a share chooser for the new entry. The MediaStore
     * MIME type comes from the file extension, while mediaType only picks the share intent's type.
     */
    fun shareMediaFile(filePath: String, mediaType: String) {
        DebugLog.instance.log(tag, "file path -$filePath")
        val context = context
        val share = Intent(Intent.ACTION_SEND)
        share.type = if (mediaType == ".mp4") "video/mp4" else "image/*"
        val mediaStorageDir = File(filePath)

        val sdk = Build.VERSION.SDK_INT

        val contentValues = ContentValues()
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, mediaStorageDir.name)

        var uri: Uri? = null
        // The match is case-sensitive. For example, "a.jpg" maps to "jpeg" and gets MIME
        // "image/jpeg", while "A.MP4" maps to "" and is not shared.
        val subtype: String = when (mediaStorageDir.extension) {
            "png" -> "png"
            "gif" -> "gif"
            "jpg", "jpeg" -> "jpeg"
            "mp4" -> "mp4"
            else -> ""
        }
        // For an unsupported extension uri stays null and only the error log at the end runs.
        if (subtype.isNotEmpty()) {
            // SDK 35 takes videos only as video/* in MediaStore's Video, under DCIM, Movies or Pictures, and images under DCIM or Pictures
            val isVideo = subtype == "mp4"
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, (if (isVideo) "video/" else "image/") + subtype)

            if (sdk >= 29) {
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES)
                // On API 29+ the pending flag hides the entry from other apps until it is cleared
                // after the write.
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)
            }

            // Videos go to the video collection and images to the image collection, matching the
            // MIME type chosen above.
            val contentUri = when (sdk >= 29) {
                true -> if (isVideo) MediaStore.Video.Media.getContentUri("external") else MediaStore.Images.Media.getContentUri("external")
                false -> if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            // A failed insert throws; when called from copyAndShare that exception is caught and
            // logged.
            uri = context!!.contentResolver.insert(contentUri, contentValues)
                ?: throw  RuntimeException("MediaStore failed for some reason")

            context!!.contentResolver.openOutputStream(uri)?.use {
                try {
                    // readBytes loads the whole file into memory before writing it.
                    it.write(mediaStorageDir.readBytes())
                    it.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // an entry that could not be written is neither kept nor shared
                    context!!.contentResolver.delete(uri, null, null)
                    throw e
                }
            }

            // Clearing the values makes the following update change only the pending flag.
            contentValues.clear()

            if (sdk >= 29) {
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                context!!.contentResolver.update(uri, contentValues, null, null)
            }
        }
        if (uri != null) {
            // The URI is set both as clip data and as the stream extra of the share intent.
            share.clipData = ClipData.newRawUri("Image", uri)
            share.putExtra(Intent.EXTRA_STREAM, uri)
            val chooser = Intent.createChooser(share, "Share media")
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)

            // will start activity only if context is not null, else falls through to the error log.
            context?.let {
                it.startActivity(chooser)
                return
            }
        }
        // Reached for unsupported extensions, or when the context is gone.
        Log.e(tag, "Unsupported image file")
    }

    companion object {
        /**
         * Used as the log tag in the download branch.
         */
        val TAG = SlideShowFragment::class.java.simpleName
        /**
         * Copies the file at path into the fragment's external files folder and passes the copy to
         * shareMediaFile. A null path or a missing file does nothing, and every exception is
         * logged without a user message.
         */
        fun copyAndShare(fragment: SlideShowFragment, path: String?, imageExtension: String) {
            if (path != null) {
                try {
                    val sdCard: File? = fragment.context!!.getExternalFilesDir(null)
                    val destinationFileLocation = sdCard!!.absolutePath
                    val uri = Uri.parse(path)
                    val file = File(path)  // File url of video or image, Not file directory.
                    // The copy is named after the path's last segment, so "/x/y/b.jpeg" becomes
                    // <external files>/b.jpeg.
                    val destinationFilePath = destinationFileLocation + File.separator + uri.lastPathSegment;
                    val destinationFileFile = File(destinationFilePath)
                    if (file.exists()) {
                        FileInputStream(file).use { fistInputStream ->
                            FileOutputStream(destinationFileFile).use { outputStream ->
                                val bytes = ByteArray(1024)
                                var len = 0
                                len = fistInputStream.read(bytes)
                                while (len > 0) {
                                    outputStream.write(bytes, 0, len)
                                    len = fistInputStream.read(bytes)
                                }
                            }
                        }
                        // The absolute path of the copy is shared, so later changes to the source
                        // do not affect the shared entry.
                        fragment.shareMediaFile(destinationFileFile.absolutePath, imageExtension)
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    DebugLog.instance.log("Error :", "" + e.message)
                } catch (e: Exception) {
                    e.printStackTrace()
                    DebugLog.instance.log("Error :", "" + e.message)
                }

            }
        }
    }


}

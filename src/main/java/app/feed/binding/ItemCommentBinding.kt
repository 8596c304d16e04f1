/*
 * Binds one comment Post to a row: the author avatar loaded with Glide, the comment text, a
 * relative time, the author name and a separator. Setters store the item, listener or count, OR a
 * bit into dirtyFlags (1 item, 2 listener, 4 count, 8 full refresh) and request a rebind.
 * executeBindings then updates only the views whose bits are set. A click on timeView goes through
 * ViewClickListener to onItemClick, which passes the current item to the listener's onMenuClick.
 */
package app.feed.binding

import android.text.format.DateUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.dalrito.android.R
import app.callback.PostActionListener
import app.dalrito.android.customview.UserTextView
import app.dalrito.android.model.Post
import app.ui.click.ViewClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.BaseRequestOptions
import com.makeramen.roundedimageview.RoundedImageView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

internal class ItemCommentBinding : UserHeaderBaseBinding, ViewClickListener.PositionClickListener {

    /**
     * Bit set of pending changes. Every read and write takes the lock on this.
     */
    private var dirtyFlags: Long
    val rootLayout: ConstraintLayout
    val clickListener: View.OnClickListener

    /**
     * Maps nine view slots. viewIdIndexes places the two views identified by id in slots 7 and 8.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view,
            ViewDataBinding.mapBindings(bindingComponent, view, 9, null, viewIdIndexes))

    // The view array is mapped once and handed to the superclass and the fields below.
    private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) : super(bindingComponent, view, 0,
            bindings[7] as ConstraintLayout?,
            bindings[2] as RoundedImageView?,
            bindings[8] as LinearLayout?,
            bindings[5] as AppCompatTextView?,
            bindings[4] as TextView?,
            bindings[3] as UserTextView?,
            bindings[6] as TextView?,
            bindings[1] as View?) {
        // Replaced immediately by invalidateAll, which leaves only bit 8. Because the masks 9 and
        // 12 include 8, the first pass binds every view.
        this.dirtyFlags = -1L
        this.avatar.setTag(null)
        this.rootLayout = bindings[0] as ConstraintLayout
        this.rootLayout.setTag(null)
        this.nameView.setTag(null)
        this.statusView.setTag(null)
        this.bodyView.setTag(null)
        this.timeView.setTag(null)
        this.separator.setTag(null)
        // Stores the binding on its root view so it can be retrieved from that view.
        view.setTag(R.id.dataBinding, this)
        // Position 1 is passed back to onItemClick, which ignores it.
        this.clickListener = ViewClickListener(this, 1)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8
        }
        requestRebind()
    }

    /**
     * Flags are copied and cleared under the lock before binding, so a setter called during this
     * pass sets fresh bits and gets its own rebind.
     */
    override fun executeBindings() {
        val dirtyFlags: Long
        val item = this.item
        val count = this.count
        var fullName: String? = null
        var time: String? = null
        var text: String? = null
        var imgUrl: String? = null

        var bool = false
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        // Mask 9 is item (1) or full refresh (8). A null item leaves all four values null: no
        // image load, the text view hidden, and the time shown as "just now".
        if (dirtyFlags and 9 != 0L) {
            if (item != null) {
                fullName = item.authorName
                time = item.createdOn
                text = item.text
                imgUrl = item.authorProfilePhotoUrl
            }

            // Profile image: gif files are loaded as animated gifs, everything else as a still image
            val imageView: ImageView = this.avatar
            if (imgUrl != null) {
                // The extension is whatever follows the last dot. "a.GIF" gives "gif" and loads as
                // an animated gif, while "a.gif?x=1" gives "gif?x=1" and loads as a still image.
                val extension = imgUrl.split(".").last().lowercase()
                val options: BaseRequestOptions<*>
                if (extension == "gif") {
                    val gifBuilder = Glide.with(imageView.context).`as`(GifDrawable::class.java).apply(RequestManager.DECODE_TYPE_GIF)
                    gifBuilder.model = imgUrl
                    gifBuilder.isModelSet = true
                    options = gifBuilder.placeholder(R.drawable.ic_user_placeholder)
                } else {
                    options = Glide.with(imageView.context).load(imgUrl).placeholder(R.drawable.ic_user_placeholder).k()
                }
                // Both branches yield a RequestBuilder. The request caches source and transformed
                // data on disk, asks for a half-size thumbnail, and loads into the avatar view.
                val request = (options as RequestBuilder<*>).diskCacheStrategy(DiskCacheStrategy.ALL)
                request.thumbnail(0.5f)
                request.into(imageView)
            }

            // The comment's text goes into nameView, hidden when empty.
            if (text != null && text != "") {
                this.nameView.visibility = View.VISIBLE
                this.nameView.text = text
            } else {
                this.nameView.visibility = View.GONE
            }

            // Relative time such as "5 minutes ago"; unparsable dates fall back to "just now"
            val dateView: TextView = this.statusView
            try {
                // 'Z' is matched as a literal, so the zone comes from the timeZone set on the
                // format, not from the string.
                val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                inputFormat.timeZone = TimeZone.getTimeZone("GMT0:00")
                val date = inputFormat.parse(time)
                val now = Calendar.getInstance()
                // With a 60000 ms minimum resolution, anything under a minute reads in minutes at
                // least. Removing "In" turns a future span like "In 2 minutes" into "2 minutes".
                dateView.text = DateUtils.getRelativeTimeSpanString(date.time, now.timeInMillis, 60000L)
                        .toString().replace("In", "").trim()
            } catch (e: Exception) {
                e.printStackTrace()
                dateView.text = dateView.context.getString(R.string.just_now)
            }

            // The author name goes into bodyView.
            TextViewBindingAdapter.setText(this.bodyView, fullName)
        }
        // The click listener is attached only on a full refresh, not when the item changes.
        if (dirtyFlags and 8 != 0L) {
            this.timeView.setOnClickListener(this.clickListener)
        }
        // Mask 12 is count (4) or full refresh (8). Count 0 hides the separator, while null or any
        // other value such as 3 shows it.
        if (dirtyFlags and 12 != 0L) {
            if (!(count == null || count!!.toInt() != 0)) {
                bool = true
            }
            this.separator.visibility = if (bool) View.GONE else View.VISIBLE
        }
    }

    override fun onItemClick(position: Int, view: View) {
        val item = this.item
        val listener = this.listener
        if (listener != null) {
            listener.onMenuClick(view, item)
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * Id 4 sets the item, 3 the listener and 5 the count; any other id is rejected with false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (4 == variableId) {
            setItem(variable as Post?)
        } else if (3 == variableId) {
            setListener(variable as PostActionListener?)
        } else if (5 != variableId) {
            return false
        } else {
            setCount(variable as Int?)
        }
        return true
    }

    /**
     * Bit 2 is tested by no mask in executeBindings. The listener is only read at click time in
     * onItemClick.
     */
    override fun setListener(listener: PostActionListener?) {
        this.listener = listener
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 2L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    override fun setItem(item: Post?) {
        this.item = item
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 1L
        }
        notifyPropertyChanged(4)
        requestRebind()
    }

    override fun setCount(count: Int?) {
        this.count = count
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 4L
        }
        notifyPropertyChanged(5)
        requestRebind()
    }

    companion object {
        /**
         * Gives the slot index for the two views that mapBindings finds by id.
         */
        private val viewIdIndexes: SparseIntArray = SparseIntArray()

        init {
            viewIdIndexes.put(R.id.clUserProfile, 7)
            viewIdIndexes.put(R.id.llUserName, 8)
        }
    }
}

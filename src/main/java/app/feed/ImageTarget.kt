/*
 * Takes a bitmap from a Glide request, writes it as a full-quality JPEG into a file named by the
 * current time in the app's external files folder, and passes that file's path and extension to
 * the fragment's sendWhatsAppIntent. Any exception is only logged.
 */
package app.feed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.dalrito.android.util2.DebugLog
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileOutputStream

/** Saves the loaded image into the app's files folder and shares it to WhatsApp. */
class ImageTarget(private val fragment: FeedFragment, private val url: String?) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // A fragment that is no longer attached has no context, so nothing is saved.
        val context = fragment.context ?: return
        // ".gif" is chosen only when the text after the last dot is exactly "gif". For example,
        // "a/b.gif" gives ".gif", while a null URL or "b.GIF" gives ".jpeg".
        val extension = if (url?.split(".")?.last() == "gif") ".gif" else ".jpeg"
        val file = File(context.getExternalFilesDir(null), "${System.currentTimeMillis()}$extension")
        try {
            FileOutputStream(file).use { resource.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            fragment.sendWhatsAppIntent(file.absolutePath, extension)
        } catch (e: Exception) {
            DebugLog.instance.log(fragment.logTag, "Exception -" + e.message)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}

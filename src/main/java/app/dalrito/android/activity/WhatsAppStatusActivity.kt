/*
 * Lists status media found in a WhatsApp folder on external storage, newest first. Tapping an item
 * adds SlideShowFragment over the list, and a long press runs WhatsAppShareTask for that item.
 * sendWhatsAppIntent sends a file to the WhatsApp package through this app's FileProvider.
 */
package app.dalrito.android.activity

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.core.content.FileProvider
import app.dalrito.android.R
import app.dalrito.android.base.BaseActivity
import app.dalrito.android.model.MediaItem
import app.dalrito.android.model.WhatsappModel
import app.dalrito.android.util2.WhatsAppShareTask
import app.feed.SlideShowFragment
import java.io.File
import java.time.Instant

class WhatsAppStatusActivity : BaseActivity() {

    /**
     * Its indexes match the list rows, because the adapter is built from this list in the same
     * order.
     */
    private val mediaList = ArrayList<MediaItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_whatsapp_status)
        findViewById<View>(R.id.btnBack).setOnClickListener(backClickListener)
        val statusFolder = File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses")
        // listFiles returns null when the folder is missing or unreadable, which leaves the list
        // empty. Extensions are lowercased, so IMG.JPG counts as an image; any other extension is
        // skipped.
        statusFolder.listFiles()?.sortedByDescending { it.lastModified() }?.forEach {
            when (it.extension.lowercase()) {
                "mp4" -> mediaList.add(MediaItem(it.absolutePath, "TXV"))
                "jpg", "jpeg", "png", "gif" -> mediaList.add(MediaItem(it.absolutePath, "TXP"))
            }
        }
        val listView = findViewById<ListView>(R.id.lvStatus)
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, mediaList.map { File(it.url!!).name })
        listView.setOnItemClickListener { _, _, position, _ -> openSlideShow(position) }
        // Long press sends the status straight to WhatsApp
        listView.setOnItemLongClickListener { _, _, position, _ ->
            WhatsAppShareTask(this, Instant.now().toString()).execute(mediaList[position].url, mediaList[position].viewType)
            // Returning true consumes the long press, so the item click does not also fire.
            true
        }
        findViewById<View>(R.id.tvEmpty).visibility = if (mediaList.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun openSlideShow(position: Int) {
        val fragment = SlideShowFragment()
        fragment.arguments = Bundle().apply {
            // The list is copied into a new ArrayList, so the fragment's list is separate from
            // this one.
            putSerializable("all_photo", WhatsappModel(ArrayList(mediaList)))
            putInt("position", position)
        }
        val tag = SlideShowFragment::class.java.simpleName
        val transaction = supportFragmentManager.beginTransaction()
        transaction.addToBackStack(tag)
        transaction.add(R.id.flContainer, fragment, tag)
        transaction.commit()
    }

    fun sendWhatsAppIntent(path: String, mediaType: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.setPackage("com.whatsapp")
        intent.type = if (mediaType == "TXV") "video/mp4" else "image/*"
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "$packageName.fileprovider", File(path)))
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(intent)
    }
}

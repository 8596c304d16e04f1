/*
 * Gathers what a new post needs, which is a file path or URL plus optional text, and hands it to a
 * section picker. The pick button opens the system content picker for images and videos, and
 * onActivityResult copies the chosen content into the cache folder and fills in the path field.
 * next() checks the fields and adds SectionPickerFragment over this screen with a CreatePost in
 * its arguments.
 */
package app.dalrito.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.dalrito.android.R
import app.dalrito.android.base.BaseActivity
import app.dalrito.android.model.CreatePost
import app.feed.SectionPickerFragment
import java.io.File

class AddPostActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_post)
        findViewById<View>(R.id.btnBack).setOnClickListener(backClickListener)
        findViewById<View>(R.id.btnPickFile).setOnClickListener {
            val pick = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
            startActivityForResult(pick, PICK_FILE)
        }
        findViewById<View>(R.id.btnNext).setOnClickListener { next() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == PICK_FILE && resultCode == Activity.RESULT_OK && uri != null) {
            // A picker answers with content://: copy it into the cache folder under its MIME type's extension, else its name's.
            val extension = mapOf("image/jpeg" to "jpg", "image/png" to "png", "image/gif" to "gif", "video/mp4" to "mp4")[contentResolver.getType(uri)]
                ?: uri.lastPathSegment?.substringAfterLast('.', "")
            // The extension is null only when the type is unmapped and the URI has no last
            // segment; the raw URI path is then used. Example: video/mp4 gives cache/picked.mp4,
            // an unmapped type with segment clip.mov gives picked.mov, and segment clip gives ""
            // and so picked with a trailing dot. Picks with the same extension overwrite one file.
            val path = if (extension == null) uri.path else File(cacheDir, "picked.$extension").apply {
                contentResolver.openInputStream(uri)!!.use { input -> outputStream().use { input.copyTo(it) } }
            }.path
            findViewById<EditText>(R.id.etFilePath).setText(path)
        }
    }

    private fun next() {
        val filePath = text(R.id.etFilePath)
        val externalUrl = text(R.id.etExternalUrl)
        // Either a path or a URL is enough; the post text is optional.
        if (filePath == null && externalUrl == null) {
            showToast(getString(R.string.add_post_media_needed))
            return
        }
        val createPost = CreatePost(filePath = filePath, externalUrl = externalUrl, postText = text(R.id.etPostText))
        val fragment = SectionPickerFragment()
        fragment.arguments = Bundle().apply { putSerializable("create_post", createPost) }
        val tag = SectionPickerFragment::class.java.simpleName
        val transaction = supportFragmentManager.beginTransaction()
        // The picker is added, not replaced, and gets a back-stack entry, so Back removes it and
        // shows this form again.
        transaction.addToBackStack(tag)
        transaction.add(R.id.flContainer, fragment, tag)
        transaction.commit()
    }

    /**
     * Blank or whitespace-only input becomes null, which next() treats as missing.
     */
    private fun text(id: Int): String? = findViewById<EditText>(id).text.toString().trim().ifEmpty { null }

    companion object {
        const val PICK_FILE = 101
    }
}

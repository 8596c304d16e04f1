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
            findViewById<EditText>(R.id.etFilePath).setText(uri.path)
        }
    }

    private fun next() {
        val filePath = text(R.id.etFilePath)
        val externalUrl = text(R.id.etExternalUrl)
        if (filePath == null && externalUrl == null) {
            showToast(getString(R.string.add_post_media_needed))
            return
        }
        val createPost = CreatePost(filePath = filePath, externalUrl = externalUrl, postText = text(R.id.etPostText))
        val fragment = SectionPickerFragment()
        fragment.arguments = Bundle().apply { putSerializable("create_post", createPost) }
        val tag = SectionPickerFragment::class.java.simpleName
        val transaction = supportFragmentManager.beginTransaction()
        transaction.addToBackStack(tag)
        transaction.add(R.id.flContainer, fragment, tag)
        transaction.d()
    }

    private fun text(id: Int): String? = findViewById<EditText>(id).text.toString().trim().ifEmpty { null }

    companion object {
        const val PICK_FILE = 101
    }
}

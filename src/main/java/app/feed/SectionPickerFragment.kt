/*
 * Lets the user pick a feed section for a pending CreatePost and then submit the post.
 * onViewCreated reads the CreatePost from the fragment arguments, wires up the toolbar, the add
 * button and the list, and requests the sections, whose response goes to SectionsCallback. Taps on
 * list rows go through sectionClickListener, which toggles the tapped row, clears the previous
 * choice, records the result in selectedPost and enables or greys out the add button. The add
 * button either uploads the attached file through FileUploadCallback or, for a link-only post,
 * calls submitPost directly. submitPost sends a JSON body and finishes the activity on success.
 */
package app.feed

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.callback.SectionCallback
import app.dalrito.android.R
import app.dalrito.android.base.BaseActivity
import app.dalrito.android.base.BaseFragment
import app.dalrito.android.model.CreatePost
import app.dalrito.android.model.Post
import app.dalrito.android.model.Section
import app.dalrito.android.network.ApiFactory
import app.dalrito.android.util2.DebugLog
import com.kunalapk.smartrecyclerview.view.SmartRecyclerView
import smartrecycler.listener.SmartRecyclerListener
import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

class SectionPickerFragment : BaseFragment() {

    /**
     * Assigned in onViewCreated, and the selection listener reads it, so no row tap may be handled
     * before the view is set up.
     */
    lateinit var smartRecyclerView: SmartRecyclerView<Section>
    /**
     * The section currently chosen, or null when none is; it decides whether the add button is
     * enabled and which id is copied into createPost.
     */
    private var selectedPost: Section? = null
    /**
     * Read from the "create_post" argument, then filled in with the section id and, for link
     * posts, the view type before the post is sent.
     */
    var createPost: CreatePost? = null

    private val itemCallback = object : SmartRecyclerListener<Section> {
        override fun getItemViewType(model: Section): Int {
            return 0
        }

        override fun onItemCountChanged(count: Int) {
            // The progress bar stays visible while the list is empty and hides once any section
            // arrives; requireView throws if the fragment has no view.
            val pgBar = requireView().findViewById<ProgressBar>(R.id.progressBar)
            if(count>0)
                pgBar.visibility = View.GONE
            else
                pgBar.visibility = View.VISIBLE
        }

        override fun getLayoutResId(viewType: Int): Int {
            return R.layout.item_section
        }

        override fun onLoadMore() {
        }

        override fun onRefresh() {
        }

    }

    private val sectionClickListener = object : SectionCallback{
        override fun onSectionSelected(section: Section?) {
            if (section != null) {

                val list = smartRecyclerView.getItems()
                // Matches the tapped row plus the previously chosen row if it is still marked. For
                // example, with A chosen, tapping B matches A and B, while tapping A again matches
                // only A.
                val sectionList = list.filter {
                    ((it.id == selectedPost?.id && it.isSelected) || it.id == section.id)
                }

                var selectedSet = false
                sectionList.forEach {
                    val pos = list.indexOf(it)
                    if(pos != -1){
                        DebugLog.instance.log(TAG, "FoundAt - $pos")
                        // Flipping each match unselects the old row and selects the new one;
                        // tapping the chosen row again only unselects it, so selectedSet stays
                        // false.
                        it.isSelected = !it.isSelected
                        if(it.isSelected)
                            selectedSet = true
                        val adapter = smartRecyclerView.customAdapter
                        // Writes the item back at its position and redraws just that one row.
                        adapter.items[pos] = it
                        adapter.notifyItemRangeChanged(pos, 1)
                    }
                }

                // With A chosen, tapping B leaves selectedPost as B, while tapping A instead
                // clears selectedPost to null.
                if(selectedSet){
                    selectedPost = section
                }else{
                    selectedPost = null
                }
                val btnAddPost = requireView().findViewById<TextView>(R.id.btnAddPost)
                // The add button is clickable, and drawn in the theme colour, only while a section
                // is chosen.
                if(selectedPost != null) {
                    btnAddPost.isEnabled = true
                    btnAddPost.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.themeColor
                        )
                    )
                }else{
                    btnAddPost.isEnabled = false
                    btnAddPost.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.gray_9b
                        )
                    )
                }

                DebugLog.instance.log(TAG, "SelectedId - ${selectedPost?.id}")
            }
        }

    }

    private val addPostClickListener = View.OnClickListener {
        when(it?.id){
            R.id.btnAddPost -> {
                if(selectedPost != null) {
                    if(createPost != null) {
                        // The chosen section id is copied into the post before either the upload
                        // path or the link path sends it.
                        createPost!!.feedSectionId = selectedPost?.id
                        if (createPost!!.filePath != null) {
                            val fileUris = createPost!!.filePath!!
                            // The MIME type comes from the text after the last dot, ignoring case:
                            // "clip.MP4" gives video/mp4, while a path with no supported extension
                            // gives null and ends with a toast.
                            val documentType =
                                when (fileUris.split(".").last().lowercase()) {
                                    "gif" -> "image/gif"
                                    "jpg", "jpeg" -> "image/jpeg"
                                    "mp4" -> "video/mp4"
                                    "png" -> "image/png"
                                    else -> null
                                }
                            if (documentType != null) {
                                showActivityDialog()
                                val api = ApiFactory.createFeedApi()
                                // the upload request is only built while hosted by a BaseActivity
                                activity as BaseActivity
                                // Sends the file as the multipart part "mainfile", named after the
                                // last segment of the URI path; the response is handled by
                                // FileUploadCallback for this fragment.
                                api.uploadPostFile(
                                    MultipartBody.Part.createFormData(
                                        "mainfile",
                                        File(Uri.parse(fileUris).path).name,
                                        File(Uri.parse(fileUris).path).asRequestBody(
                                            documentType.toMediaTypeOrNull()
                                        )
                                    )
                                ).enqueue(FileUploadCallback(this@SectionPickerFragment))
                            } else {
                                showActivityToast("Incompatible file format")
                            }
                        }else{
                            // With no file, only a post that carries an external URL is sent, with
                            // view type "TXP"; with neither a file nor a URL, the click does
                            // nothing.
                            if(createPost!!.externalUrl != null){
                                createPost!!.postViewType = "TXP"
                                submitPost(createPost!!)
                            }
                        }
                    }
                } else{
                    showActivityToast("Please select a section.")
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The argument must be present, because casting a missing value to the non-null CreatePost
        // type throws.
        createPost = arguments?.getSerializable("create_post") as CreatePost

        val btnAddPost = requireView().findViewById<TextView>(R.id.btnAddPost)
        btnAddPost?.setOnClickListener(addPostClickListener)

        val toolBar = requireView().findViewById<Toolbar>(R.id.toolBar)
        toolBar?.title = "Select Section"
        toolBar?.setNavigationIcon(R.drawable.ic_back_icon_dark)
        toolBar?.setNavigationOnClickListener(backClickListener)

        smartRecyclerView = view.findViewById(R.id.rvSectionList)
        smartRecyclerView.initSmartRecyclerView(activity as AppCompatActivity, itemCallback, false)
        smartRecyclerView.isEnabled = false
        smartRecyclerView.setClickListener(sectionClickListener)

        val api = ApiFactory.createFeedApi()
        // Sections load asynchronously, and SectionsCallback receives the result for this
        // fragment.
        api.getFeedSections(false).enqueue(SectionsCallback(this))
    }

    fun submitPost(postData: CreatePost){
        showActivityDialog()
        val api = ApiFactory.createFeedApi()
        val jsonObject = JSONObject()
        // putOpt skips null values, so unset fields are left out of the body instead of being sent
        // as null.
        jsonObject.putOpt("feed_section_id", postData.feedSectionId)
        jsonObject.putOpt("file_id_list", postData.fileIdList)
        jsonObject.putOpt("post_text", postData.postText)
        jsonObject.putOpt("post_type", postData.postType)
        jsonObject.putOpt("post_view_type", postData.postViewType)
        jsonObject.putOpt("external_url", postData.externalUrl)
        api.createPost(jsonObject.toString()).enqueue(object: Callback<Post> {
            override fun onResponse(call: Call<Post>, response: Response<Post>) {
                // The progress dialog is dismissed on both the success and the failure path,
                // before any toast is shown.
                dismissActivityDialog()
                if(response.isSuccessful) {
                    showActivityToast("Post Created Successfully!")
                    // On success the hosting activity is finished, which closes the picker;
                    // activity is null if the fragment has already been detached.
                    if (activity != null) {
                        activity!!.finish()
                    }
                }else{
                    showActivityToast("Failed to create post")
                }
            }

            override fun onFailure(call: Call<Post>, t: Throwable) {
                DebugLog.instance.log(TAG, "Failed - ${t.localizedMessage}")
                dismissActivityDialog()
                showActivityToast("Failed to create post - ${t.localizedMessage}")
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return  inflater.inflate(R.layout.fragment_section_picker, container, false)
    }

    companion object{
        /**
         * Tag that DebugLog messages from this fragment are logged under.
         */
        val TAG = SectionPickerFragment::class.java.simpleName
    }
}

/*
 * After a file upload for SectionPickerFragment, attaches the returned file id to the pending post
 * draft and submits it.
 */
package app.feed

import app.dalrito.android.model.FileIdModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FileUploadCallback(private val fragment: SectionPickerFragment) : Callback<FileIdModel> {
    override fun onResponse(call: Call<FileIdModel>, response: Response<FileIdModel>) {
        fragment.dismissActivityDialog()
        val fileId = response.body()?.fileId
        val createPost = fragment.createPost
        // A missing id or a missing draft both end here with a toast, and nothing is submitted.
        if (fileId == null || createPost == null) {
            fragment.showActivityToast("Failed to upload file")
            return
        }
        createPost.fileIdList = arrayListOf(fileId)
        // Only a path ending in .mp4, in any case, gives TXV: clip.MP4 becomes TXV, while
        // photo.jpg or a null path becomes TXP.
        createPost.postViewType = if (createPost.filePath?.endsWith(".mp4", ignoreCase = true) == true) "TXV" else "TXP"
        fragment.submitPost(createPost)
    }

    override fun onFailure(call: Call<FileIdModel>, t: Throwable) {
        fragment.dismissActivityDialog()
        fragment.showActivityToast("Failed to upload file - ${t.localizedMessage}")
    }
}

/*
 * One page of comments; CommentPostCallback stores previous as the fragment's page cursor.
 */
package app.dalrito.android.model

import com.google.gson.annotations.SerializedName

data class CommentPage(
    @SerializedName("comment_list") var commentList: MutableList<Comment>? = null,
    var previous: String? = null
)

/*
 * One page of posts, together with the next_page value from the same reply.
 */
package app.dalrito.android.model

import com.google.gson.annotations.SerializedName

data class PostPage(
    @SerializedName("post_list") var postList: MutableList<Post>? = null,
    @SerializedName("next_page") var nextPage: String? = null
)

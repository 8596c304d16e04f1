/*
 * Gson model of one comment: author name, text and author photo URL; text uses its own name as the
 * key.
 */
package app.dalrito.android.model

import com.google.gson.annotations.SerializedName

data class Comment(
    @JvmField @SerializedName("author_name") var authorName: String? = null,
    @JvmField var text: String? = null,
    @JvmField @SerializedName("author_profile_photo_url") var authorProfilePhotoUrl: String? = null
)

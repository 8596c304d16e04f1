/*
 * Serializable Gson model of one feed post, covering its text, author, files, likes, ad and
 * promotion data, plus a seek position.
 */
package app.dalrito.android.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class Post(
    @SerializedName("post_id") var postId: String? = null,
    @JvmField @SerializedName("post_view_type") var postViewType: String? = null,
    @SerializedName("post_text") var text: String? = null,
    @SerializedName("author_name") var authorName: String? = null,
    @JvmField @SerializedName("author_profile_photo_url") var authorProfilePhotoUrl: String? = null,
    @SerializedName("created_on") var createdOn: String? = null,
    var timestamp: BigDecimal? = null,
    @JvmField @SerializedName("file_list") var fileList: MutableList<FileModel>? = null,
    @JvmField @SerializedName("like_count") var likeCount: Int = 0,
    @SerializedName("has_liked") var isLiked: Boolean = false,
    @SerializedName("can_delete") var canDelete: Boolean = false,
    @JvmField @SerializedName("ad_id") var adId: String? = null,
    @JvmField @SerializedName("banner_size") var bannerSize: String? = null,
    @JvmField @SerializedName("app_promotion") var appPromotion: AppPromotion? = null,
    var seekPosition: Long = 0
) : Serializable {
    fun getPostViewType() = postViewType
    fun getFileList() = fileList
    fun getLikeCount() = likeCount
    fun getHasLiked() = isLiked
}

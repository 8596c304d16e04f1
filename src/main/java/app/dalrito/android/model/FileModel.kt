/*
 * Serializable Gson model of one attached file. Height and width are 0 when absent, and
 * thumbnailUrl has a getter rather than a public field.
 */
package app.dalrito.android.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FileModel(
    @JvmField @SerializedName("file_url") var fileUrl: String? = null,
    @SerializedName("thumbnail_url") var thumbnailUrl: String? = null,
    @JvmField @SerializedName("file_height") var fileHeight: Int = 0,
    @JvmField @SerializedName("file_width") var fileWidth: Int = 0
) : Serializable

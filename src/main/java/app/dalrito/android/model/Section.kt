/*
 * Serializable Gson model of a feed section; isSelected has no explicit key and defaults to false.
 */
package app.dalrito.android.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Section(
    var id: String? = null,
    var name: String? = null,
    @SerializedName("image_url") var imageUrl: String? = null,
    var isSelected: Boolean = false
) : Serializable

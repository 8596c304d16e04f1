/*
 * Serializable Gson model holding a promotion's banner_icon value.
 */
package app.dalrito.android.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AppPromotion(@JvmField @SerializedName("banner_icon") var bannerIcon: String? = null) : Serializable

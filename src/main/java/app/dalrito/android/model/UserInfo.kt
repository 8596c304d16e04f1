/*
 * Personal info with a single is_god flag, false when absent.
 */
package app.dalrito.android.model

import com.google.gson.annotations.SerializedName

data class UserInfo(@JvmField @SerializedName("is_god") var isGod: Boolean = false)

/*
 * Reply holding the personal info and the app config, each null when absent.
 */
package app.dalrito.android.model

import com.google.gson.annotations.SerializedName

data class UserAccount(
    @JvmField @SerializedName("personal_info") var personalInfo: UserInfo? = null,
    @JvmField @SerializedName("app_config") var appConfig: AppConfig? = null
)

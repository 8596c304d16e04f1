/*
 * Login reply; LoginActivity treats a null access token as a failed login.
 */
package app.dalrito.android.model

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("access_token") var accessToken: String? = null,
    @SerializedName("user_icon") var userIcon: String? = null
)

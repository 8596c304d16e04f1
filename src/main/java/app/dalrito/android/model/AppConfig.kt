/*
 * Gson model of the server's app_config block, with JSON keys mapped by @SerializedName. Every
 * parameter has a default, so Kotlin also emits a no-argument constructor. Keys missing from the
 * JSON therefore keep the defaults: false for the flags, 0 for the section-switch duration and
 * null for the strings. The rate-us duration arrives as a string, while the section-switch
 * duration is a Long.
 */
package app.dalrito.android.model

import com.google.gson.annotations.SerializedName

data class AppConfig(
    @JvmField @SerializedName("comment_emoji") var commentEmoji: String? = null,
    @JvmField @SerializedName("show_interstitial_on_app_kill") var showInterstitialOnAppKill: Boolean = false,
    @JvmField @SerializedName("show_interstitial_on_section_switch") var showInterstitialOnSectionSwitch: Boolean = false,
    @JvmField @SerializedName("show_interstitial_on_settings_page") var showInterstitialOnSettingsPage: Boolean = false,
    @JvmField @SerializedName("show_interstitial_on_single_view_kill") var showInterstitialOnSingleViewKill: Boolean = false,
    @JvmField @SerializedName("show_interstitial_on_first_section_switch") var showInterstitialOnFirstSectionSwitch: Boolean = false,
    @JvmField @SerializedName("interstitial_duration_for_section_switch") var interstitialDurationForSectionSwitch: Long = 0,
    @JvmField @SerializedName("rate_us_dialog_duration") var rateUsDialogDuration: String? = null,
    @JvmField @SerializedName("store_post_url") var storePostUrl: String? = null,
    @JvmField @SerializedName("store_post_title") var storePostTitle: String? = null,
    @JvmField @SerializedName("store_post_description") var storePostDescription: String? = null,
    @JvmField @SerializedName("store_share_base_url") var storeShareBaseUrl: String? = null,
    @JvmField @SerializedName("post_share_text") var postShareText: String? = null,
    @JvmField @SerializedName("share_text") var shareText: String? = null
)

/*
 * Serializable wrapper that lets a media list travel as one Bundle value.
 */
package app.dalrito.android.model

import java.io.Serializable

data class WhatsappModel(var whatsappStatusList: MutableList<MediaItem>? = null) : Serializable

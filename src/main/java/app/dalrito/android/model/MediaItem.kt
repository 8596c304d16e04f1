/*
 * Serializable media entry holding a location, a view type code and a seek position.
 */
package app.dalrito.android.model

import java.io.Serializable

data class MediaItem(
    @JvmField var url: String? = null,
    @JvmField var viewType: String? = null,
    var seekPosition: Long = 0
) : Serializable

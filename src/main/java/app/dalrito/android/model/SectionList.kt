/*
 * Gson wrapper for the section_list array.
 */
package app.dalrito.android.model

import com.google.gson.annotations.SerializedName

data class SectionList(@SerializedName("section_list") var sectionList: List<Section>? = null)

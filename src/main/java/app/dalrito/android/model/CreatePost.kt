/*
 * Serializable post draft passed through Bundles. AddPostActivity sets the path, URL and text;
 * FileUploadCallback sets the file ids and view type.
 */
package app.dalrito.android.model

import java.io.Serializable

data class CreatePost(
    var feedSectionId: String? = null,
    var filePath: String? = null,
    var externalUrl: String? = null,
    var postViewType: String? = null,
    var postType: String? = null,
    var postText: String? = null,
    var fileIdList: ArrayList<String>? = null
) : Serializable

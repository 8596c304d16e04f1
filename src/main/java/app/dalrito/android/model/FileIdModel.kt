/*
 * Upload reply; a null file_id makes FileUploadCallback report a failure.
 */
package app.dalrito.android.model

import com.google.gson.annotations.SerializedName

data class FileIdModel(@SerializedName("file_id") var fileId: String? = null)

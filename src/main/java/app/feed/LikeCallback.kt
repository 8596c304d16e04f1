/*
 * A Retrofit callback for a like request that only logs the outcome under the fragment's log tag:
 * whether the response succeeded, or the failure's message.
 */
package app.feed

import app.dalrito.android.util2.DebugLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LikeCallback(private val fragment: FeedFragment) : Callback<String> {
    override fun onResponse(call: Call<String>, response: Response<String>) {
        DebugLog.instance.log(fragment.logTag, "Liked - ${response.isSuccessful}")
    }

    override fun onFailure(call: Call<String>, t: Throwable) {
        DebugLog.instance.log(fragment.logTag, "Like failed - ${t.localizedMessage}")
    }
}

/*
 * A Retrofit callback for an unlike request that only logs the outcome under the fragment's log
 * tag: whether the response succeeded, or the failure's message.
 */
package app.feed

import app.dalrito.android.util2.DebugLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UnlikeCallback(private val fragment: FeedFragment) : Callback<String> {
    override fun onResponse(call: Call<String>, response: Response<String>) {
        DebugLog.instance.log(fragment.logTag, "Unliked - ${response.isSuccessful}")
    }

    override fun onFailure(call: Call<String>, t: Throwable) {
        DebugLog.instance.log(fragment.logTag, "Unlike failed - ${t.localizedMessage}")
    }
}

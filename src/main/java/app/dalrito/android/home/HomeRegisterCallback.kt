/*
 * Handles the install registration reply: an install_id from a JSON body is stored in AppSettings,
 * and failures are only logged.
 */
package app.dalrito.android.home

import app.dalrito.android.util2.AppSettings
import app.dalrito.android.util2.DebugLog
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeRegisterCallback : Callback<String> {
    override fun onResponse(call: Call<String>, response: Response<String>) {
        // a body that is not JSON carries no install id
        val installId = response.body()?.let { runCatching { JSONObject(it).optString("install_id") }.getOrNull() }
        // optString returns "" when the key is absent, so a reply without install_id leaves the
        // stored id unchanged.
        if (!installId.isNullOrBlank()) {
            AppSettings.setInstallID(installId)
        }
    }

    override fun onFailure(call: Call<String>, t: Throwable) {
        DebugLog.instance.log("HomeActivity", "Register failed - ${t.message}")
    }
}

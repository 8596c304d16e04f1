package app.dalrito.android.home

import app.dalrito.android.util2.AppSettings
import app.dalrito.android.util2.DebugLog
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeRegisterCallback : Callback<String> {
    override fun onResponse(call: Call<String>, response: Response<String>) {
        // The answer is {"install_id": ...}; a bare id is taken as is
        val body = response.body()
        val installId = runCatching { JSONObject(body!!).optString("install_id") }.getOrNull() ?: body
        if (response.isSuccessful && !installId.isNullOrBlank()) {
            AppSettings.setInstallID(installId)
        }
    }

    override fun onFailure(call: Call<String>, t: Throwable) {
        DebugLog.instance.log("HomeActivity", "Register failed - ${t.message}")
    }
}

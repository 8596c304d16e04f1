/*
 * Signs the user in. SignInClient turns the entered account into a provider token, and the server
 * exchanges it through a convert_token grant for an access token. On success the token and user
 * icon go to AppSettings, the result is set to 200 and the screen closes; any other outcome shows
 * a failure toast.
 */
package app.dalrito.android.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.dalrito.android.R
import app.dalrito.android.base.BaseActivity
import app.dalrito.android.model.LoginResponse
import app.dalrito.android.network.ApiFactory
import app.dalrito.android.util2.AppSettings
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import signin.SignInClient

class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        findViewById<View>(R.id.btnBack).setOnClickListener(backClickListener)
        findViewById<View>(R.id.btnSignIn).setOnClickListener { signIn() }
    }

    private fun signIn() {
        val providerToken = SignInClient.signIn(findViewById<EditText>(R.id.etAccount).text.toString())
        // A null token means no usable account was entered, so no request is sent.
        if (providerToken == null) {
            showToast(getString(R.string.login_account_needed))
            return
        }
        showDialog()
        val body = JSONObject()
            .put("grant_type", "convert_token")
            .put("backend", "google-oauth2")
            .put("token", providerToken)
        // ApiFactory posts callbacks to the main looper, so these handlers can touch views and
        // toasts directly.
        ApiFactory.createFeedApi().convertToken(body.toString()).enqueue(object : Callback<LoginResponse> {
            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                dismissDialogFromActivity()
                val login = response.body()
                // A missing body and a body without access_token both count as a failed login.
                if (login?.accessToken != null) {
                    AppSettings.setAccessToken(login.accessToken)
                    AppSettings.setUserIcon(login.userIcon)
                    setResult(200)
                    finish()
                } else {
                    showToast(getString(R.string.login_failed))
                }
            }

            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                dismissDialogFromActivity()
                showToast(getString(R.string.login_failed))
            }
        })
    }
}

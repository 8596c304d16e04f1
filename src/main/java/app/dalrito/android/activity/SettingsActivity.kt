/*
 * Shows whether an access token is stored and lets the user log out by clearing the token and user
 * icon. Each refresh also resets the activity result so the caller always sees the current state.
 */
package app.dalrito.android.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.dalrito.android.R
import app.dalrito.android.base.BaseActivity
import app.dalrito.android.util2.AppSettings

class SettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        findViewById<View>(R.id.btnBack).setOnClickListener(backClickListener)
        findViewById<View>(R.id.btnLogout).setOnClickListener {
            // Once the token is cleared, ApiFactory's interceptor stops adding the Authorization
            // header to later requests.
            AppSettings.setAccessToken(null)
            AppSettings.setUserIcon(null)
            showAccount()
        }
        showAccount()
    }

    // Home reads 200 as logged in and 300 as logged out
    private fun showAccount() {
        val loggedIn = AppSettings.getAccessToken() != null
        setResult(if (loggedIn) 200 else 300)
        findViewById<TextView>(R.id.tvAccount).setText(if (loggedIn) R.string.logged_in else R.string.logged_out)
        findViewById<View>(R.id.btnLogout).visibility = if (loggedIn) View.VISIBLE else View.GONE
    }
}

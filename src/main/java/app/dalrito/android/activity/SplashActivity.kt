/*
 * Startup screen that opens an install-referrer connection and requests personal info and config
 * from the server, with the reply going to ConfigCallback. A progress bar shows while loading.
 * onConfigFailed swaps it for a failure layout whose retry button calls loadConfig again.
 */
package app.dalrito.android.activity

import android.os.Bundle
import android.view.View
import app.dalrito.android.R
import app.dalrito.android.base.BaseActivity
import app.dalrito.android.home.ConfigCallback
import app.dalrito.android.home.ReferrerStateListener
import app.dalrito.android.network.ApiFactory
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClientImpl

class SplashActivity : BaseActivity() {

    @JvmField
    var referrerClient: InstallReferrerClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        findViewById<View>(R.id.btnRetry).setOnClickListener { loadConfig() }
        referrerClient = InstallReferrerClientImpl(this)
        referrerClient!!.startConnection(ReferrerStateListener(this))
        loadConfig()
    }

    fun loadConfig() {
        // Each attempt first resets the screen to the loading state, so a retry hides the earlier
        // failure layout.
        findViewById<View>(R.id.progressBar).visibility = View.VISIBLE
        findViewById<View>(R.id.failedLayout).visibility = View.GONE
        ApiFactory.createFeedApi().getPersonalInfo(true).enqueue(ConfigCallback(this))
    }

    companion object {
        // Config could not be loaded: offer a retry
        @JvmStatic
        fun onConfigFailed(activity: SplashActivity) {
            activity.findViewById<View>(R.id.progressBar).visibility = View.GONE
            activity.findViewById<View>(R.id.failedLayout).visibility = View.VISIBLE
        }
    }
}

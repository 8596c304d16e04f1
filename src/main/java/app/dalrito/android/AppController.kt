/*
 * Application subclass that fills process-wide statics at startup: itself as a global Context, and
 * one shared cache-backed ExoPlayer data source factory. Both stay null until onCreate runs.
 */
package app.dalrito.android

import android.app.Application
import android.content.Context
import app.dalrito.android.util2.CacheDataSourceFactory
import app.dalrito.android.util2.CredentialStore
import app.executors.AppExecutors
import com.google.android.exoplayer2.upstream.DataSource

class AppController : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        // drop a store tied to an earlier Application (tests)
        CredentialStore.instance = null
        cacheDataSourceFactory = CacheDataSourceFactory(this)
        // The result is discarded; the call is made only for its effect.
        AppExecutors.getInstance()
    }

    companion object {
        @JvmField
        var instance: Context? = null

        @JvmField
        var cacheDataSourceFactory: DataSource.Factory? = null
    }
}

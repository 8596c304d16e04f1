/*
 * Builds Retrofit FeedApi clients against a base URL taken from the api.base.url system property,
 * or a local default. Every client shares one OkHttp client whose interceptor reads the stored
 * token on each request. Login and logout therefore take effect without rebuilding anything.
 */
package app.dalrito.android.network

import android.os.Handler
import android.os.Looper
import app.dalrito.android.network.api.FeedApi
import app.dalrito.android.util2.AppSettings
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object ApiFactory {
    @JvmStatic
    var baseUrl: String = System.getProperty("api.base.url", "http://127.0.0.1:8080/")

    /** Adds the stored access token (from LoginActivity's convert_token grant) to every request. */
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        val token = AppSettings.getAccessToken()
        chain.proceed(if (token == null) chain.request()
            else chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }.build()

    @JvmStatic
    fun createFeedApi(): FeedApi = Retrofit.Builder().baseUrl(baseUrl).client(client)
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build().create(FeedApi::class.java)
}

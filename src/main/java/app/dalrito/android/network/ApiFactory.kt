package app.dalrito.android.network

import android.os.Handler
import android.os.Looper
import app.dalrito.android.network.api.FeedApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object ApiFactory {
    @JvmStatic
    var baseUrl: String = System.getProperty("api.base.url", "http://127.0.0.1:8080/")

    @JvmStatic
    fun createFeedApi(): FeedApi = Retrofit.Builder().baseUrl(baseUrl)
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build().create(FeedApi::class.java)
}

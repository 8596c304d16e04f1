package g.a.l1

import android.os.Build
import android.os.Handler
import android.os.Looper

object c {

  // Dispatcher on the main looper; stays null when it cannot be created
  @JvmField
  val mainDispatcher: b? = runCatching {
    g.a.l1.a(a(Looper.getMainLooper(), true), null, false)
  }.getOrNull()

  /**
   * Try to create a new [Handler] instance, using [Handler.createAsync] or a
   * deprecated constructor.
   *
   * @param looper `Looper` to use
   * @param async whether or not to allow creating an asynchronous [Handler]
   * @return non-null [Handler] instance
   */
  @JvmStatic
  fun a(looper: Looper, async: Boolean): Handler {
    return when {
      async -> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          val createAsyncMethod =
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)

          createAsyncMethod.invoke(null, looper) as Handler
        } else {
          try {
            Handler::class.java.getDeclaredConstructor(
              Looper::class.java, Handler.Callback::class.java, Boolean::class.java
            ).newInstance(looper, null, true)
          } catch (e: NoSuchMethodException) {
            Handler(looper)
          }
        }
      }
      else -> Handler(looper)
    }
  }
}

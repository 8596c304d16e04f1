/*
 * Shared base for screens. onCreate opens an in-memory database, applies the saved language and
 * night mode, builds one ExoPlayer and a PageHelper dialog, records whether the launch came from a
 * notification, and starts loading an interstitial ad. Subclasses and BaseFragment then call its
 * helpers for video playback, the mute icon, the dialog, toasts and ads. The player lives from
 * onCreate until onDestroy releases and nulls it, which is why every helper reaches it through
 * safe calls. Back presses with an empty fragment back stack go to the home task, or open
 * HomeActivity after a notification launch.
 */
package app.dalrito.android.base

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import app.dalrito.android.AppController
import app.dalrito.android.R
import app.dalrito.android.activity.HomeActivity
import app.dalrito.android.dialog.PageHelper
import app.dalrito.android.model.Post
import app.dalrito.android.model.ProductPrice
import app.dalrito.android.util2.AppSettings
import app.dalrito.android.util2.DebugLog
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.kickhead.camscanner.database.AppDatabase
import java.util.Locale

open class BaseActivity : AppCompatActivity() {

  companion object {
    const val defaultValue: Int = 0
  }


  val tag: String = BaseActivity::class.java.simpleName
  var player: SimpleExoPlayer? = null
  /**
   * When true, the next successful interstitial load shows the ad at once and resets this to
   * false. onDestroy also resets it.
   */
  var showAdOnLoad: Boolean = false
  private var interstitialAd: InterstitialAd? = null

  private var database: AppDatabase? = null
  var locale: Locale? = null
  private var pageHelper: PageHelper? = null
  private var toast: Toast? = null
  /**
   * Becomes null when the launching intent has no extras. Otherwise it holds the
   * is_from_notification extra, which is false when that key is absent. onBackPressed treats only
   * true as a notification launch.
   */
  private var fromNotification: Boolean? = false

  // Hides the soft keyboard, then goes back
  val backClickListener = View.OnClickListener {
    val focusedView = currentFocus
    // Only a focused view has a window token the keyboard can be hidden from.
    if (focusedView != null) {
      val imm =
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
    }
    onBackPressed()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    database = AppDatabase.getInMemoryDatabase(this)

    // Slides the new screen in from the right. finish plays the reverse pair.
    overridePendingTransition(
      R.anim.enter_from_right,
      R.anim.exit_to_left
    )

    // Applies the saved language to the base context resources and to the JVM default locale. Any
    // exception is swallowed, and the previous locale stays.
    if (AppSettings.getUserLanguage() != null) {
      val lang = AppSettings.getUserLanguage()!!
      try {
        val config = baseContext.resources.configuration
        locale = Locale(lang)
        Locale.setDefault(locale)
        config.setLocale(locale)
        baseContext.resources.updateConfiguration(
          config,
          baseContext.resources.displayMetrics
        )
      } catch (ignored: Exception) {

      }
    }

    // Sets the app-wide night mode from the saved flag. onConfigurationChanged writes that flag
    // back when the system mode changes.
    if (AppSettings.isNightMode())
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    else
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

    player = SimpleExoPlayer.Builder(this).build()

    val notification = intent?.extras

    fromNotification = notification?.getBoolean("is_from_notification")

    pageHelper = PageHelper(this)

    loadInterstitial()
  }

  /**
   * Builds a fresh ad object on each call and requests an ad. Closing an ad loads a new one, so
   * the next showInterstitial has one ready.
   */
  fun loadInterstitial() {
    interstitialAd = InterstitialAd(this)
    interstitialAd!!.adUnitId = getString(R.string.interstitial_id)
    interstitialAd!!.loadAd(AdRequest.Builder().build())
    interstitialAd!!.adListener = object : AdListener() {
      override fun onAdLoaded() {
        if (showAdOnLoad) {
          showInterstitial()
          showAdOnLoad = false
        }
      }

      override fun onAdClosed() {
        loadInterstitial()
      }
    }
  }

  /**
   * Returns null while the database is still unopened, that is, before onCreate has run.
   */
  fun getPaginationPoint(sectionId: String): ProductPrice? = database?.paginationDao()?.getBySection(sectionId)

  /**
   * Shows nothing unless an ad has finished loading. To show an ad once it arrives, set
   * showAdOnLoad instead.
   */
  fun showInterstitial() {
    if (interstitialAd != null && interstitialAd!!.isLoaded)
      interstitialAd!!.show()
  }

  /**
   * Plays the post's first file in playerView through the shared player. It builds a media source
   * over the app's cached data source factory and stops current playback while keeping the
   * player's state. It then loops the single item, hides the controls, attaches the optional
   * listener, and prepares with playWhenReady set. Volume and the mute icon follow the saved audio
   * setting.
   */
  fun playVideo(
    playerView: PlayerView,
    muteUnmuteImg: ImageView?,
    post: Post, playbackState: Player.EventListener?
  ) {
    val cacheDataSourceFactory = AppController.cacheDataSourceFactory
    val mediaSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(
      Uri.parse(post.fileList?.get(0)?.fileUrl)
    );

    player?.stop(false)

    player?.repeatMode = Player.REPEAT_MODE_ONE

    playerView.player = player
    playerView.useController = false

    // Nothing in this class removes listeners, so each call that passes one adds another to the
    // player.
    if (playbackState != null) {
      player?.apply {
        addListener(playbackState)
      }
    }

    player?.apply {
      playWhenReady = true
    }

    player?.apply {
      prepare(mediaSource)
    }

    // Seeks within the current window to post.seekPosition, but only when a first file URL exists.
    if (post.fileList?.get(0)?.fileUrl != null) {
      player?.apply {
        seekTo(this.currentWindowIndex, post.seekPosition)
      }
    }
    updateMuteIcon(muteUnmuteImg, AppSettings.isAudioEnabled())
  }

  /**
   * True gives the speaker icon and volume 1. False gives the muted icon and volume 0. A null
   * image view changes only the volume.
   */
  fun updateMuteIcon(muteUnmuteImg: ImageView?, isAudioEnabled: Boolean) {
    if (isAudioEnabled) {
      muteUnmuteImg?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_speaker))
      player?.volume = 1f
    } else {
      muteUnmuteImg?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_speaker_mute))
      player?.volume = 0f
    }
  }

  private fun dismissDialog() {
    if (pageHelper != null) {
      if (pageHelper!!.isShowing) {
        pageHelper!!.dismiss()
      }
    }
  }

  /**
   * Shows the dialog only when it exists and is not already showing, so repeated calls do not
   * stack.
   */
  fun showDialog() {
    if (pageHelper != null) {
      if (!pageHelper!!.isShowing) {
        pageHelper!!.show()
      }
    }
  }

  /**
   * Public entry that lets fragments, through BaseFragment.dismissActivityDialog, reach the
   * private dismissDialog.
   */
  fun dismissDialogFromActivity() {
    dismissDialog()
  }

  /**
   * Cancels any earlier toast so a new message replaces it instead of queueing. A null message
   * leaves the old toast alone, and a blank message cancels it without showing a new one.
   */
  fun showToast(message: String?) {
    if (message != null) {
      if (toast != null) {
        toast!!.cancel()
      }
      if (applicationContext != null && !message.toString().isBlank()) {
        toast = Toast.makeText(applicationContext, message, Toast.LENGTH_LONG)
        toast!!.show()
      }
    }
  }

  /**
   * Plays the reverse slide after closing, the mirror of onCreate's enter animation.
   */
  override fun finish() {
    super.finish()
    overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
  }

  /**
   * If fragments are on the back stack, super pops one. Otherwise, when HomeActivity is active its
   * task moves to the front and super still closes this screen. When it is inactive and this
   * screen came from a notification, HomeActivity is started and this screen finishes without
   * calling super.
   */
  override fun onBackPressed() {
    if (supportFragmentManager.backStackEntryCount <= 0) {
      if (HomeActivity.isActive) {
        val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager

        am.moveTaskToFront(
          HomeActivity.taskId,
          ActivityManager.MOVE_TASK_NO_USER_ACTION
        )
      } else if (fromNotification == true && !HomeActivity.isActive) {
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
        finish()
        return
      }
    }
    super.onBackPressed()
  }

  /**
   * Stops playback and clears playWhenReady. Nothing in this class restarts it on resume, so
   * playVideo has to be called again.
   */
  override fun onPause() {
    player?.playWhenReady = false
    player?.stop()
    super.onPause()
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)

    // Compares only the night bits of uiMode. For yes or no it saves the flag and recreates the
    // activity, so onCreate applies the matching default night mode. Undefined modes are ignored.
    when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
      Configuration.UI_MODE_NIGHT_YES -> {
        AppSettings.setNightMode(true)
        recreate()
        DebugLog.instance.log(tag, "UI_MODE_NIGHT_YES")
      }
      Configuration.UI_MODE_NIGHT_NO -> {
        // Night mode is not active, we're using the light theme
        AppSettings.setNightMode(false)
        recreate()
        DebugLog.instance.log(tag, "UI_MODE_NIGHT_NO")
      }
    }
  }

  /**
   * Clears the pending ad flag first so a late load does not show an ad. It then releases the
   * player and nulls it, so later safe calls do nothing.
   */
  override fun onDestroy() {
    showAdOnLoad = false
    player?.release()
    player = null
    super.onDestroy()
  }
}

/*
 * Runs the main feed screen. On creation it wires the retry and add-post buttons, starts an
 * asynchronous feed request, subscribes to push topics, loads a banner ad and may show a rating
 * prompt once enough time has passed since the stored time. loadFeed resets the progress bar, tabs
 * and empty-state views and passes the response to HomeFeedCallback. The options menu shows either
 * a user icon or a settings item, depending on whether an access token and user icon are stored,
 * and onActivityResult updates those same items after other screens return. Views are fetched
 * through findCachedView, which keeps a map from view id to view.
 */
package app.dalrito.android.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import app.dalrito.android.R
import app.dalrito.android.base.BaseActivity
import app.callback.RetryCallback
import app.dalrito.android.dialog.LanguageDialogBuilder
import app.feed.FeedFragment
import app.dalrito.android.home.HomeCancelListener
import app.dalrito.android.home.HomeFeedCallback
import app.dalrito.android.home.HomeNoListener
import app.dalrito.android.home.HomeOkayListener
import app.dalrito.android.home.HomeRegisterCallback
import app.dalrito.android.home.HomeTokenListener
import app.dalrito.android.home.HomeYesListener
import app.dalrito.android.network.ApiFactory
import app.dalrito.android.util2.AppSettings
import app.dalrito.android.util2.DebugLog
import com.dalrito.extensions.loadFeedIcon
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import java.util.HashMap

class HomeActivity : BaseActivity() {

    var feedFragment: FeedFragment? = null

    var remoteConfig: k.e.b.g.a.a.a? = null
    /**
     * These menu references are filled in by onCreateOptionsMenu and stay null until the menu is
     * created, so the code that touches them uses safe calls.
     */
    var userIconView: ImageView? = null
    var optionsMenu: Menu? = null
    var userIconItem: MenuItem? = null
    var settingItem: MenuItem? = null

    /**
     * Created on first use by findCachedView and keyed by view id.
     */
    var viewCache: HashMap<Int, View?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Written to the companion object, so these values are shared across instances; isActive
        // stays true until onDestroy.
        HomeActivity.taskId = getTaskId()
        isActive = true

        // Lazily create the shared component and take the manager from it
        val component = synchronized(k.e.b.f.a::class.java) {
            // The check and the assignment both happen inside the lock, so concurrent callers
            // build the instance at most once and all return the same one.
            if (k.e.b.f.a.a_4 == null) {
                val module = k.e.b.g.a.a.f(applicationContext ?: this)
                k.e.b.f.a.v(module, k.e.b.g.a.a.f::class.java)
                k.e.b.f.a.a_4 = k.e.b.g.a.a.n_2(module)
            }
            k.e.b.f.a.a_4
        }
        remoteConfig = component.f.a()
        // Both buttons share clickListener, which dispatches on view id; the non-null assertions
        // throw if activity_main lacks either view.
        findCachedView(R.id.btnRetry)!!.setOnClickListener(clickListener)
        findCachedView(R.id.fbAddPost)!!.setOnClickListener(clickListener)

        loadFeed()

        val toolBar = findCachedView(R.id.toolBar) as Toolbar?
        setSupportActionBar(toolBar)

        val task1 = FirebaseInstanceId.getInstance()
            .instanceId
        // The token result arrives asynchronously in HomeTokenListener, after onCreate has
        // returned.
        task1.addOnCompleteListener(HomeTokenListener(this))
        try {
            // The debug topic is subscribed only when the is_god flag is set, while every launch
            // subscribes to the admin topic suffixed with the package name; any exception from
            // either call is swallowed.
            if (AppSettings.getFlag("is_god")) {
                FirebaseMessaging.getInstance().subscribeToTopic("debug")
            }
            FirebaseMessaging.getInstance().subscribeToTopic("admin-$packageName")
        } catch (e: Exception) {
            // Topic subscription failures are ignored
        }

        val adView = findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)

        // The elapsed time is measured from the stored timestamp. For example, stored 1,000 ms and
        // now 5,000 ms give 4,000; with a dialog threshold of 3,000 the prompt shows unless the
        // user has already rated.
        val differenceRateUs = System.currentTimeMillis() - AppSettings.getDurationForRateUs()
        DebugLog.instance.log(tag, "DifferenceForRateUs - $differenceRateUs")
        if (differenceRateUs > AppSettings.getDurationForRateUsDialog() && !AppSettings.isUserRatedSuccessfully()) {
            // The show time is recorded before the dialog appears, so the prompt does not reappear
            // on the next launch.
            AppSettings.setDurationForLastRateUsDialog(System.currentTimeMillis())
            val dialogView =
                LayoutInflater.from(this).inflate(R.layout.layout_rating_popup, null)
            val customDialog = AlertDialog.Builder(this).setView(dialogView).show()
            // The dialog's views are only reachable after show() builds its content, so these
            // lookups come after show.
            val tvLoveText = customDialog.findViewById<TextView>(R.id.tvLoveText)!!
            tvLoveText.text =
                "${getString(R.string.love)} ${getString(R.string.app_name)}?"
            val tvRateUsLine = customDialog.findViewById<TextView>(R.id.tvRatingLine)!!
            tvRateUsLine.text =
                "${getString(R.string.rating_line_1)} ${getString(R.string.app_name)} ${getString(R.string.rating_line_2)}"
            val btnOk = dialogView.findViewById<Button>(R.id.btnOkay)

            btnOk.setOnClickListener(
                HomeOkayListener(
                    this,
                    customDialog
                )
            )
            val btnNo = dialogView.findViewById<Button>(R.id.btnCancel)
            btnNo.setOnClickListener(HomeCancelListener(customDialog))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_home, menu)
        optionsMenu = menu
        settingItem = menu?.findItem(R.id.action_setting)
        if (AppSettings.isNightMode()) {
            settingItem?.icon = getDrawable(R.drawable.ic_settings_white)
        }
        userIconItem = menu?.findItem(R.id.action_user_icon)
        // The user-icon menu item must have a RelativeLayout action view, or this cast throws.
        userIconView = (userIconItem?.actionView as RelativeLayout).findViewById(R.id.ivUserIcon)
        // The avatar is shown only when a token, an icon and the icon view all exist; otherwise
        // the settings item takes its place.
        if (AppSettings.getAccessToken() != null && AppSettings.getUserIcon() != null && userIconView != null) {
            userIconItem?.isVisible = true
            settingItem?.isVisible = false
            userIconView?.loadFeedIcon(AppSettings.getUserIcon())
        } else {
            userIconItem?.isVisible = false
            settingItem?.isVisible = true
        }
        // A menu item with a custom action view does not receive the normal item-click callback,
        // so clicks on the view are routed to onOptionsItemSelected by hand.
        userIconItem?.actionView?.setOnClickListener { onOptionsItemSelected(userIconItem!!) }
        // This runs after optionsMenu is assigned, because updateAdultMenu reads it.
        updateAdultMenu()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The strike item is visible while adult content is disabled, and selecting it enables
            // the content with no confirmation.
            R.id.action_adult_strike -> {
                setAdultContent(true)
            }
            // The plain adult item is visible while adult content is enabled, and it asks for
            // confirmation first, with HomeYesListener handling the yes button.
            R.id.action_adult -> {
                // Show confirmation alert
                val view =
                    LayoutInflater.from(this).inflate(R.layout.layout_cognito_mode, null)
                AlertDialog.Builder(this)
                    .setView(view)
                    .setPositiveButton(
                        getString(R.string.yes),
                        HomeYesListener(this)
                    )
                    .setNegativeButton(
                        getString(R.string.cancel),
                        HomeNoListener.INSTANCE
                    )
                    .show()
            }
            R.id.action_change_language -> {
                LanguageDialogBuilder(this, recreateCallback).showLanguageDialog(true)
            }
            R.id.action_setting -> {
                // wasAdultMode stores the current night-mode setting before the settings screen
                // opens.
                wasAdultMode = AppSettings.isNightMode()
                startActivity(Intent(this, SettingsActivity::class.java))
            }
            R.id.action_user_icon -> {
                wasAdultMode = AppSettings.isNightMode()
                // Request code 300 is sent here, but onActivityResult branches on result codes
                // only.
                startActivityForResult(Intent(this, SettingsActivity::class.java), 300)
            }
            R.id.action_whatsapp_status -> {
                startActivity(Intent(this, WhatsAppStatusActivity::class.java))
            }
        }
        // After any branch above, super is always called and its result returned.
        return super.onOptionsItemSelected(item)
    }

    /**
     * The setting is saved first, because both updateAdultMenu and loadFeed read it back from
     * AppSettings.
     */
    fun setAdultContent(enableAdultContent: Boolean) {
        AppSettings.setAdultContentEnable(enableAdultContent)
        updateAdultMenu()
        loadFeed()
    }

    val recreateCallback: RetryCallback = object :RetryCallback{
        override fun onRetry() {
            this@HomeActivity.recreate()

        }

    }
    fun loadFeed() {
        findCachedView(R.id.progress_horizontal)?.visibility = View.VISIBLE
        findCachedView(R.id.tabLayout)?.visibility = View.GONE
        findCachedView(R.id.noDataLayout)?.visibility = View.GONE
        (findCachedView(R.id.feedViewPager) as ViewPager).removeAllViews()
        val feedApi = ApiFactory.createFeedApi()
        feedApi.getFeedSections(AppSettings.isAdultContentEnabled())
            .enqueue(HomeFeedCallback(this))
    }

    fun showFab() {
        // show() is called only when the button exists and is not currently shown; isShown is also
        // false when an ancestor view is hidden.
        if (findCachedView(R.id.fbAddPost) != null && !findCachedView(R.id.fbAddPost)!!.isShown) {
            (findCachedView(R.id.fbAddPost) as FloatingActionButton?)?.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        DebugLog.instance.log(tag, "onActivityResult- $resultCode")
        // Result 200 with a stored token and icon switches the menu to the avatar, and result 300
        // restores the settings item; any other code leaves the menu unchanged.
        if (resultCode == 200 && AppSettings.getAccessToken() != null && AppSettings.getUserIcon() != null && userIconView != null) {
            userIconItem?.isVisible = true
            settingItem?.isVisible = false
            userIconView?.loadFeedIcon(AppSettings.getUserIcon())
        } else if (resultCode == 300) {
            userIconItem?.isVisible = false
            settingItem?.isVisible = true

        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    val clickListener =
        View.OnClickListener { v ->
            when (v.id) {
                R.id.btnRetry -> {
                    loadFeed()
                }
                R.id.fbAddPost -> {
                    // A user without an access token is sent to login with request code 200
                    // instead of to the post screen.
                    if (AppSettings.getAccessToken() != null) {
                        startActivity(Intent(this, AddPostActivity::class.java))
                    } else {
                        startActivityForResult(Intent(this, LoginActivity::class.java), 200)
                    }
                }
            }
        }

    override fun onBackPressed() {
        // An interstitial is considered only when no fragment is on the back stack, meaning back
        // would leave this screen; super is still called, so back proceeds either way.
        if (supportFragmentManager.backStackEntryCount <= 0) {
            if (AppSettings.showInterstitialOnAppKill()) {
                showInterstitial()
            }
        }
        super.onBackPressed()
    }

    fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A missing view is stored as null, so the null check treats it as uncached and calls
        // findViewById again on every request for it.
        var cachedView = viewCache!![viewId]
        if (cachedView == null) {
            cachedView = findViewById(viewId)
            viewCache!![viewId] = cachedView
        }
        return cachedView
    }

    fun updateAdultMenu() {
        // When the menu has not been created yet, the safe calls make this a no-op;
        // onCreateOptionsMenu calls it again later.
        if (AppSettings.isAdultContentEnabled()) {
            optionsMenu?.findItem(R.id.action_adult)?.isVisible = true
            optionsMenu?.findItem(R.id.action_adult_strike)?.isVisible = false

        } else {
            optionsMenu?.findItem(R.id.action_adult)?.isVisible = false
            optionsMenu?.findItem(R.id.action_adult_strike)?.isVisible = true
        }
    }

    val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
            val lastSwitch = System.currentTimeMillis()
            // For example, a last switch at 10,000 ms and now at 70,000 ms give 60,000; with a
            // threshold of 30,000 the interstitial shows. The timestamp is updated only when an ad
            // is shown.
            val differenceLastSwitch = lastSwitch - AppSettings.getLastDurationForSectionSwitch()
            DebugLog.instance.log(tag, "DifferenceLastSwitch - $differenceLastSwitch")
            if (differenceLastSwitch > AppSettings.getintersitialDurationForSectionSwitch()) {
                showInterstitial()
                AppSettings.setLastDurationForSectionSwitch(lastSwitch)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            // Selecting any tab brings back the add-post button.
            showFab()
        }


    }

    /**
     * Every page-change event is ignored by this listener.
     */
    val pageChangeListener = EmptyPageChangeListener()

    class EmptyPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // Do nothing
        }

        override fun onPageSelected(position: Int) {
            // Do nothing
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Do nothing
        }
    }

    override fun onDestroy() {
        // The flag is cleared before super.onDestroy runs.
        isActive = false
        super.onDestroy()
    }

    companion object {
        var isActive = false
        var wasAdultMode = false
        var taskId = 0
        fun registerInstall(
            activity: HomeActivity,
            androidID: String
        ) {
            // The device is registered only when no install id is stored yet; HomeRegisterCallback
            // handles the response asynchronously.
            val installId = AppSettings.getInstallID()
            if (installId == null) {
                val feedApi = ApiFactory.createFeedApi()
                feedApi.registerDevice(androidID).enqueue(HomeRegisterCallback())
            }
        }
    }
}

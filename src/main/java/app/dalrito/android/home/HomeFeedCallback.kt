/*
 * Handles the Retrofit response that lists the feed sections for HomeActivity. A non-empty list
 * hides the progress bar and the empty-state layout, then fills a tab pager adapter with one
 * FeedFragment per section. It wires the ViewPager and TabLayout to the activity's listeners and
 * gives each tab an inflated title view. A missing or empty list shows the empty-state layout
 * instead, and so does a network failure.
 */
package app.dalrito.android.home

import android.annotation.SuppressLint
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.dalrito.android.R
import app.dalrito.android.activity.HomeActivity
import app.ui.tabs.TabPagerAdapter
import app.feed.FeedFragment
import app.dalrito.android.model.Section
import app.dalrito.android.model.SectionList
import app.dalrito.android.util2.DebugLog
import com.google.android.material.tabs.TabLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeFeedCallback(private val activity: HomeActivity) : Callback<SectionList> {
  @SuppressLint("InflateParams")
  override fun onResponse(call: Call<SectionList>, response: Response<SectionList>) {
    if (response.body()?.sectionList != null && response.body()!!.sectionList!!.size > 0) {
      activity.findViewById<FrameLayout>(R.id.progress_horizontal).visibility = View.GONE
      activity.findViewById<RelativeLayout>(R.id.noDataLayout).visibility = View.GONE
      activity.findViewById<TabLayout>(R.id.tabLayout).visibility =
        View.VISIBLE
      val sectionList: List<Section> = response.body()!!.sectionList!!
      if (sectionList.isNotEmpty()) {
        activity.findViewById<TabLayout>(R.id.tabLayout).visibility =
          View.VISIBLE
        val adapter = TabPagerAdapter(
          activity.supportFragmentManager
        )
        // Each section's fragment is stored in activity.feedFragment before it is added, so after
        // the loop that field holds the last section's fragment. A section with a null name
        // throws.
        for (section in sectionList) {
          val sectionName = section.name!!

          activity.feedFragment = FeedFragment.newInstance(section)
          adapter.addFragment(
            activity.feedFragment!!,
            sectionName
          )
        }
        activity.findViewById<ViewPager>(R.id.feedViewPager)
          .addOnPageChangeListener(activity.pageChangeListener)
        activity.findViewById<ViewPager>(R.id.feedViewPager).adapter = adapter
        // Sets the offscreen limit to the page count, so every section's page stays alive. For
        // example, 5 sections give a limit of 5.
        activity.findViewById<ViewPager>(R.id.feedViewPager).offscreenPageLimit = adapter.count
        activity.findViewById<TabLayout>(R.id.tabLayout)
          .addOnTabSelectedListener(activity.tabSelectedListener)
        // setupWithViewPager rebuilds the tabs as one per adapter page, in the same order. The
        // loop below relies on this to read sectionList by tab index.
        activity.findViewById<TabLayout>(R.id.tabLayout)
          .setupWithViewPager(activity.findViewById<ViewPager>(R.id.feedViewPager))
        activity.findViewById<ViewPager>(R.id.feedViewPager).visibility =
          View.VISIBLE
      }

      // Iterate over all tabs and set the custom view
      for (i in 0 until activity.findViewById<TabLayout>(R.id.tabLayout).tabCount) {
        val tabCount =
          activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(
            i
          )
        if (tabCount != null) {
          val title: String = sectionList[i].name!!
          val view =
            LayoutInflater.from(activity.baseContext).inflate(R.layout.item_tab, null) as ViewGroup
          val textTabView: TextView = view.findViewById(R.id.tvTitle)
          // Parses section names as HTML, so markup in a name is rendered and entities are
          // decoded.
          textTabView.text = Html.fromHtml(title)
          tabCount.customView = view
        }
      }
    } else {
      activity.findViewById<FrameLayout>(R.id.progress_horizontal).visibility = View.GONE
      activity.findViewById<RelativeLayout>(R.id.noDataLayout).visibility = View.VISIBLE
      activity.findViewById<TabLayout>(R.id.tabLayout).visibility = View.GONE
    }
  }

  /**
   * Unlike the empty-list branch, this leaves the tab bar's visibility unchanged.
   */
  override fun onFailure(call: Call<SectionList>, t: Throwable) {
    DebugLog.instance.log("HomeActivity", "Failed - ${t.message}")
    activity.findViewById<FrameLayout>(R.id.progress_horizontal).visibility = View.GONE
    activity.findViewById<RelativeLayout>(R.id.noDataLayout).visibility = View.VISIBLE
  }
}

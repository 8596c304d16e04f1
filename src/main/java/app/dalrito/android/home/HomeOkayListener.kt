/*
 * The rated flag is saved before the dialog closes. The store page is then opened through a
 * market: URI built from this app's package id.
 */
package app.dalrito.android.home

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import app.dalrito.android.activity.HomeActivity
import app.dalrito.android.util2.AppSettings

// "Rate us": remembers the rating and opens the store page
class HomeOkayListener(private val activity: HomeActivity, private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        AppSettings.setUserRatedSuccessfully(true)
        dialog.dismiss()
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
    }
}

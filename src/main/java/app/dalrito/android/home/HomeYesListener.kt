/*
 * Yes button of a dialog: it turns adult content off on the home screen, then closes the dialog.
 */
package app.dalrito.android.home

import android.content.DialogInterface
import app.dalrito.android.activity.HomeActivity

// Confirms leaving adult mode
class HomeYesListener(private val activity: HomeActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.setAdultContent(false)
        dialog.dismiss()
    }
}

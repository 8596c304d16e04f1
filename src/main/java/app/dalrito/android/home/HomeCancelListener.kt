/*
 * Click listener that only dismisses the dialog it was given.
 */
package app.dalrito.android.home

import android.app.AlertDialog
import android.view.View

class HomeCancelListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}

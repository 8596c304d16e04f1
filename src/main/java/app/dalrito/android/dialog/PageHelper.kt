package app.dalrito.android.dialog

import android.app.Dialog
import android.widget.ProgressBar
import app.dalrito.android.base.BaseActivity

// Loading dialog shown while a request runs
class PageHelper(activity: BaseActivity) : Dialog(activity) {
    init {
        // Back presses and outside taps cannot close it; only code can dismiss it.
        setCancelable(false)
        setContentView(ProgressBar(activity))
    }
}

/*
 * Base fragment that forwards dialog, toast and back handling to a hosting BaseActivity. Each call
 * does nothing when there is no host or the host is another activity. onStart invokes the onReady
 * hook for subclasses.
 */
package app.dalrito.android.base

import android.view.View
import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {

  val logTag: String = BaseFragment::class.java.simpleName

  override fun onStart() {
    super.onStart()
    onReady()
  }

  // Hook for subclasses, called when the fragment starts
  open fun onReady() {

  }

  fun dismissActivityDialog() {
    if (activity != null && activity is BaseActivity) {
      (activity as BaseActivity).dismissDialogFromActivity()
    }
  }

  fun showActivityDialog() {
    if (activity != null && activity is BaseActivity) {
      (activity as BaseActivity).showDialog()
    }
  }

  fun showActivityToast(message: String?) {
    if (activity != null && activity is BaseActivity) {
      (activity as BaseActivity).showToast(message)
    }
  }


  /**
   * Uses the activity's listener, which hides the keyboard and then goes back.
   */
  val backClickListener = View.OnClickListener { view ->
    if (activity != null && activity is BaseActivity) {
      (activity as BaseActivity).backClickListener.onClick(view)
    }
  }
}

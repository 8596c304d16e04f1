/*
 * Shows a dialog where the user picks English or Hindi and stores the choice. The builder's own
 * params take the inflated radio layout, a title and an "ok" button, and the button handler reads
 * the checked radio button and saves a language code through AppSettings. It then calls the retry
 * callback so the caller can react. After the dialog is shown, the radio group is set to match the
 * stored language.
 */
package app.dalrito.android.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertController
import androidx.appcompat.app.AlertDialog
import app.dalrito.android.R
import app.callback.RetryCallback
import app.dalrito.android.util2.AppSettings

internal class LanguageDialogBuilder(private val mContext: Context, private val onLanguageChangeListener: RetryCallback) : AlertDialog.Builder(mContext) {
    fun showLanguageDialog(cancelable: Boolean) {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.layout_language_select, null)
        val params: AlertController.AlertParams = this.P
        params.mView = view
        params.mTitle = this.P.mContext.getText(R.string.selectlanguage)
        params.mPositiveButtonText = "ok"
        params.mPositiveButtonListener = object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                val rg = view.findViewById<RadioGroup>(R.id.rgLanguage)
                val checkedId = rg.getCheckedRadioButtonId()
                val rb = view.findViewById<View>(checkedId) as RadioButton
                val checkedText = rb.text
                // The choice is matched by the button's visible text against the localized English
                // and Hindi strings. If neither matches, the setting stays unchanged, but the
                // callback still runs and the dialog still closes.
                if (checkedText == this@LanguageDialogBuilder.P.mContext.getString(R.string.english)) AppSettings.setUserLanguage("en") else if (checkedText == this@LanguageDialogBuilder.P.mContext.getString(R.string.hindi)) AppSettings.setUserLanguage("hi")
                onLanguageChangeListener.onRetry()
                dialog.cancel()
            }
        }
        params.mCancelable = cancelable
        create().show()
        // Only "hi" selects Hindi. Any other stored value, including none, preselects English.
        val currentLanguage = AppSettings.getUserLanguage()
        val isHindi = currentLanguage == "hi"
        val rg = view.findViewById<RadioGroup>(R.id.rgLanguage)
        rg.check(if (isHindi) R.id.langhindi else R.id.langenglish)
    }
}

package app.dalrito.android.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertController
import app.dalrito.android.R
import app.callback.RetryCallback
import app.dalrito.android.util2.AppSettings
import i.b.c.g_2

internal class LanguageDialogBuilder(private val mContext: Context, private val onLanguageChangeListener: RetryCallback) : g_2.a(mContext) {
    fun showLanguageDialog(cancelable: Boolean) {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.layout_language_select, null)
        val builder: AlertController.b = this.a
        builder.o = view
        builder.d = this.a.a.getText(R.string.selectlanguage)
        builder.g = "ok"
        builder.h = object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                val rg = view.findViewById<RadioGroup>(R.id.rgLanguage)
                val checkedId = rg.getCheckedRadioButtonId()
                val rb = view.findViewById<View>(checkedId) as RadioButton
                val checkedText = rb.text
                if (checkedText == this@LanguageDialogBuilder.a.a.getString(R.string.english)) AppSettings.setUserLanguage("en") else if (checkedText == this@LanguageDialogBuilder.a.a.getString(R.string.hindi)) AppSettings.setUserLanguage("hi")
                onLanguageChangeListener.onRetry()
                dialog.cancel()
            }
        }
        builder.k = cancelable
        a().show()
        val currentLanguage = AppSettings.getUserLanguage()
        val isHindi = currentLanguage == "hi"
        val rg = view.findViewById<RadioGroup>(R.id.rgLanguage) as RadioGroup
        rg.check(if (isHindi) R.id.langhindi else R.id.langenglish)
    }
}

/*
 * Wraps a single AlertDialog that shows a horizontal progress bar, a percentage label and a cancel
 * button. The dialog is built once in the constructor and gets its layout in showDialog. Only
 * after that can setProgress find its views. The cancel button forwards to the supplied callback.
 * The context must be a BaseActivity, because progress text is posted through its runOnUiThread.
 */
package app.dalrito.android.util2;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dalrito.android.R;
import app.dalrito.android.base.BaseActivity;
import app.callback.ActionCallback;

public class DownloadDialog {
    public Context context;
    public AlertDialog.Builder builder;
    public AlertDialog dialog;
    public ProgressBar progressBar;
    public TextView percentText;
    public TextView cancelButton;
    public ActionCallback listener;

    public DownloadDialog(Context context, ActionCallback listener) {
        this.context = context;
        this.listener = listener;
        this.builder = new AlertDialog.Builder(context);
        // Created once; every later show, hide and view lookup works on this same instance.
        this.dialog = builder.create();
        // A fully transparent window background, so only the inflated layout's own drawing is
        // visible.
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setProgress(final int progress) {
        // The views are looked up on every call because they exist only after showDialog has
        // installed and shown the layout. Before that, both lookups return null.
        progressBar = dialog.findViewById(R.id.progress_horizontal);
        percentText = dialog.findViewById(R.id.tvPercent);
        if (progressBar == null || percentText == null) return; // the dialog could not be shown
        progressBar.setProgress(progress);
        ((BaseActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                percentText.setText(progress + "%");
            }
        });
    }

    public void showDialog() {
        try {

            View view = LayoutInflater.from(context).inflate(R.layout.item_progressbar, null);
            dialog.setView(view);

            // Back presses and outside taps do not cancel the dialog; it is left through the
            // cancel button or through code.
            dialog.setCancelable(false);
            dialog.setOnCancelListener(new CancelDialogListener(this));
            dialog.show();
        } catch (Exception e) {

        }
        // Looked up after show() because the inflated content is attached only then. If showing
        // threw, the lookup returns null and no listener is set.
        cancelButton = dialog.findViewById(R.id.cancel_button);
        if (cancelButton != null) cancelButton.setOnClickListener(new CancelButtonListener(this));
    }

}

/*
 * Handles a tap on the download dialog's cancel button: it notifies the dialog's callback, then
 * dismisses the dialog if it is still on screen.
 */
package app.dalrito.android.util2;

import android.view.View;

public class CancelButtonListener implements View.OnClickListener {

    public final DownloadDialog holder;

    public CancelButtonListener(DownloadDialog holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The callback runs before the dismissal, even when the dialog is no longer showing.
        holder.listener.onAction();
        if (holder.dialog.isShowing()) {
            holder.dialog.dismiss();
        }
    }
}

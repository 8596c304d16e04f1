/*
 * Reacts to the download dialog being cancelled by hiding it, not dismissing it, and without
 * notifying the dialog's callback.
 */
package app.dalrito.android.util2;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnCancelListener {

    public final DownloadDialog holder;

    public CancelDialogListener(DownloadDialog holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // hide() only takes the window off screen, so the same dialog object can be shown again
        // later.
        if (holder.dialog.isShowing()) {
            holder.dialog.hide();
        }
    }
}

/*
 * Hides the download task's progress dialog if it is showing; it is posted to the UI thread when
 * the download fails with an IOException.
 */
package app.dalrito.android.util2;

public class HideDialogRunnable implements Runnable {
    public final DownloadMediaTask owner;

    public HideDialogRunnable(DownloadMediaTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.progressDialog.dialog.isShowing()) {
            this.owner.progressDialog.dialog.hide();
        }
    }
}

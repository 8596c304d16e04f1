/*
 * Dialog button listener that only dismisses the dialog reporting the click; it keeps no state, so
 * one shared instance serves every dialog.
 */
package app.dalrito.android.home;

import android.content.DialogInterface;

public final class HomeNoListener implements DialogInterface.OnClickListener {
    public static final HomeNoListener INSTANCE = new HomeNoListener();

    private HomeNoListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

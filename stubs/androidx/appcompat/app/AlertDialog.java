// Stand-in for androidx.appcompat AlertDialog: its Builder fills AlertController params and creates a framework AlertDialog.
package androidx.appcompat.app;

import android.content.Context;

public class AlertDialog {
    public static class Builder {
        public final AlertController.AlertParams P;

        public Builder(Context context) {
            this.P = new AlertController.AlertParams(context);
        }

        /**
         * Returns the framework android.app.AlertDialog, unlike AndroidX, whose create returns its
         * own AlertDialog subclass.
         */
        public android.app.AlertDialog create() {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(P.mContext)
                    .setTitle(P.mTitle)
                    .setView(P.mView)
                    .setCancelable(P.mCancelable);
            if (P.mPositiveButtonText != null) builder.setPositiveButton(P.mPositiveButtonText, P.mPositiveButtonListener);
            return builder.create();
        }
    }
}

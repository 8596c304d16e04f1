// Stand-in for androidx.appcompat: holds only the dialog params class AlertParams that AlertDialog.Builder fills.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertController {
    public static class AlertParams {
        public final Context mContext;
        public CharSequence mTitle;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public boolean mCancelable = true;
        public View mView;

        public AlertParams(Context context) {
            this.mContext = context;
        }
    }
}

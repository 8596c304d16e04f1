// Stand-in for androidx.appcompat: holds only the dialog params class `b` (AlertParams) the obfuscated builder fills.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertController {
    public static class b {
        public final Context a;
        public CharSequence d;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public boolean k = true;
        public View o;

        public b(Context context) {
            this.a = context;
        }
    }
}

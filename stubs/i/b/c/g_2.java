// Stand-in for androidx.appcompat (obfuscated AlertDialog): its Builder `a` fills AlertController params and creates a framework AlertDialog.
package i.b.c;

import android.app.AlertDialog;
import android.content.Context;
import androidx.appcompat.app.AlertController;

public class g_2 {
    public static class a {
        public final AlertController.b a;

        public a(Context context) {
            this.a = new AlertController.b(context);
        }

        // create()
        public AlertDialog a() {
            AlertDialog.Builder builder = new AlertDialog.Builder(a.a)
                    .setTitle(a.d)
                    .setView(a.o)
                    .setCancelable(a.k);
            if (a.g != null) builder.setPositiveButton(a.g, a.h);
            return builder.create();
        }
    }
}

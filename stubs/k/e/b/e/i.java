// Stand-in for an unidentified Google Play services static taking the Activity (obfuscated); nothing to do here.
package k.e.b.e;

import android.app.Activity;

public final class i {
    public static void a(Activity activity) {
    }
}

// Stand-in for Play Core AppUpdateManager (obfuscated): made by the component; the app keeps it and never asks it anything.
package k.e.b.g.a.a;

import android.content.Context;

public final class a {
    public final Context context;

    a(Context context) {
        this.context = context;
    }
}

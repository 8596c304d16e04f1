// Stand-in for Play Core's app update module (obfuscated): holds the application context.
package k.e.b.g.a.a;

import android.content.Context;

public final class f {
    public final Context context;

    public f(Context context) {
        this.context = context;
    }
}

// Stand-in for kotlinx-coroutines-android HandlerContext (obfuscated): a dispatcher bound to a Handler.
package g.a.l1;

import android.os.Handler;

public final class a extends b {
    public final Handler handler;
    public final String name;
    public final boolean invokeImmediately;

    public a(Handler handler, String name, boolean invokeImmediately) {
        this.handler = handler;
        this.name = name;
        this.invokeImmediately = invokeImmediately;
    }
}

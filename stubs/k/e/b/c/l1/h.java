// Stand-in for ExoPlayer 2.11 util.Assertions (obfuscated): checkState.
package k.e.b.c.l1;

public final class h {
    public static void g(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }
}

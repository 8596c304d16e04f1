// Stand-in for ExoPlayer 2.11 util.Clock (obfuscated): a = DEFAULT, the system clock.
package k.e.b.c.n1;

public class f {
    public static final f a = new f();
}

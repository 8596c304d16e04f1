// Stand-in for Glide 4 DiskCacheStrategy (obfuscated): a_4 = ALL (there is no disk cache here).
package k.b.a.l.u;

public final class k_2 {
    public static final k_2 a_4 = new k_2();
}

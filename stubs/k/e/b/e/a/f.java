// Stand-in for Google Mobile Ads AdSize (obfuscated): the banner sizes picked by BannerAdBindingImpl.
package k.e.b.e.a;

public final class f {
    public static final f f = new f(320, 50);
    public static final f g = new f(468, 60);
    public static final f h = new f(320, 100);
    public static final f i = new f(728, 90);
    public static final f j = new f(300, 250);
    public static final f l = new f(-1, -2);

    public final int width;
    public final int height;

    private f(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

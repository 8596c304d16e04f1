// Stand-in for ExoPlayer 2.11 DefaultHttpDataSourceFactory (obfuscated): makes http data sources for a user agent.
package k.e.b.c.m1;

public final class t implements l_2.a {
    public final String userAgent;
    public final e0 listener;

    public t(String userAgent, e0 listener) {
        this.userAgent = userAgent;
        this.listener = listener;
    }

    @Override
    public l_2 a() {
        return new l_2() {
        };
    }
}

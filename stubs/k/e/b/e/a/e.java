// Stand-in for Google Mobile Ads AdRequest (obfuscated); e.a = AdRequest.Builder with a() = build().
package k.e.b.e.a;

import com.google.android.gms.ads.AdRequest;

public final class e extends AdRequest {
    public static final class a {
        public e a() {
            return new e();
        }
    }
}

// Stand-in for Glide 4 Glide (obfuscated): d(Context) = with(Context).
package k.b.a;

import android.content.Context;

import com.bumptech.glide.RequestManager;

public class b {
    public static h_2 d(Context context) {
        return new RequestManager(context);
    }
}

// Stand-in for Glide 4 RequestManager (obfuscated): i(Class) = as(Class), l(String) = load(String), q = gif decode options.
package k.b.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;

public class h_2 {
    public static final k.b.a.p.a<?> q = new k.b.a.p.a<>();
    protected final Context context;

    public h_2(Context context) {
        this.context = context;
    }

    public <T> g_2<T> i(Class<T> resourceClass) {
        return new RequestBuilder<>(context, resourceClass);
    }

    public g_2<Drawable> l(String model) {
        RequestBuilder<Drawable> builder = new RequestBuilder<>(context, Drawable.class);
        return builder.load(model);
    }
}

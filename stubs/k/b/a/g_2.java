// Stand-in for Glide 4 RequestBuilder (obfuscated): decodes the model (file path, file/content uri or http(s) url) with
// BitmapFactory, off the main thread for urls, and delivers the bitmap on the main looper.
package k.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class g_2<T> extends k.b.a.p.a<T> {
    public Object J;
    public boolean N;
    protected final Context context;
    protected final Class<T> resourceClass;
    protected int placeholderId;

    public g_2(Context context, Class<T> resourceClass) {
        this.context = context;
        this.resourceClass = resourceClass;
    }

    public g_2<T> d(k.b.a.p.a<?> options) {
        return this;
    }

    public g_2<T> r(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public g_2<T> k() {
        return this;
    }

    public g_2<T> j(k.b.a.l.u.k_2 strategy) {
        return this;
    }

    public g_2<T> J(float sizeMultiplier) {
        return this;
    }

    public void H(ImageView view) {
        if (placeholderId != 0) view.setImageResource(placeholderId);
        start(view, null);
    }

    @SuppressWarnings("unchecked")
    protected void start(ImageView view, Target<T> target) {
        Object model = N ? J : null;
        Handler main = new Handler(Looper.getMainLooper());
        Runnable work = () -> {
            Bitmap bitmap = decode(model);
            main.post(() -> {
                if (bitmap == null) {
                    if (target != null) target.onLoadFailed(null);
                } else if (view != null) {
                    view.setImageBitmap(bitmap);
                } else {
                    target.onResourceReady((T) (resourceClass == Bitmap.class ? bitmap
                            : new BitmapDrawable(context.getResources(), bitmap)), null);
                }
            });
        };
        if (model != null && model.toString().startsWith("http")) {
            Thread thread = new Thread(work, "glide-load");
            thread.setDaemon(true);
            thread.start();
        } else {
            work.run();
        }
    }

    private Bitmap decode(Object model) {
        if (model == null) return null;
        Uri uri = Uri.parse(model.toString());
        String scheme = uri.getScheme();
        try {
            InputStream in;
            if (scheme == null) {
                in = new FileInputStream(model.toString());
            } else if ("file".equals(scheme)) {
                in = new FileInputStream(uri.getPath());
            } else if (scheme.startsWith("http")) {
                in = ((HttpURLConnection) new URL(model.toString()).openConnection()).getInputStream();
            } else {
                in = context.getContentResolver().openInputStream(uri);
            }
            try (InputStream stream = in) {
                return BitmapFactory.decodeStream(stream);
            }
        } catch (Exception e) {
            return null;
        }
    }
}

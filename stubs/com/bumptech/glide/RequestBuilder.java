// Stand-in for Glide 4 RequestBuilder: decodes the model (file path, file/content uri or http(s) url) with
// BitmapFactory, off the main thread for urls, and delivers the bitmap on the main looper.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Unlike Glide, which decodes on background threads and caches in memory and on disk, this stub
 * caches nothing, decodes files and content uris on the calling thread, and starts a new thread
 * only for http(s) urls.
 */
public class RequestBuilder<T> extends BaseRequestOptions<T> {
    public Object model;
    public boolean isModelSet;
    protected final Context context;
    protected final Class<T> resourceClass;
    protected int placeholderId;

    public RequestBuilder(Context context, Class<T> resourceClass) {
        this.context = context;
        this.resourceClass = resourceClass;
    }

    public RequestBuilder<T> load(String model) {
        this.model = model;
        isModelSet = true;
        return this;
    }

    /**
     * The options are ignored here, whereas Glide merges them into the request.
     */
    public RequestBuilder<T> apply(BaseRequestOptions<?> options) {
        return this;
    }

    public RequestBuilder<T> placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public RequestBuilder<T> k() {
        return this;
    }

    public RequestBuilder<T> diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public RequestBuilder<T> thumbnail(float sizeMultiplier) {
        return this;
    }

    public void into(ImageView view) {
        if (placeholderId != 0) view.setImageResource(placeholderId);
        start(view, null);
    }

    public <Y extends Target<T>> Y into(Y target) {
        start(null, target);
        return target;
    }

    @SuppressWarnings("unchecked")
    protected void start(ImageView view, Target<T> target) {
        Object model = isModelSet ? this.model : null;
        Handler main = new Handler(Looper.getMainLooper());
        Runnable work = () -> {
            Bitmap bitmap = decode(model);
            main.post(() -> {
                if (bitmap == null) {
                    if (target != null) target.onLoadFailed(null);
                } else if (view != null) {
                    // The bitmap is set at full decoded size, whereas Glide downsamples to fit the
                    // view.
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

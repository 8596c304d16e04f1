// Stand-in for Glide 4 RequestManager: starts request builders; DECODE_TYPE_GIF = the gif decode options.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Unlike Glide, requests here are not tied to any lifecycle, so they are never paused or cleared
 * with their owner.
 */
public class RequestManager {
    public static final BaseRequestOptions<?> DECODE_TYPE_GIF = new BaseRequestOptions<>();
    protected final Context context;

    public RequestManager(Context context) {
        this.context = context;
    }

    public <T> RequestBuilder<T> as(Class<T> resourceClass) {
        return new RequestBuilder<>(context, resourceClass);
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(context, Bitmap.class);
    }

    public RequestBuilder<Drawable> load(String model) {
        return new RequestBuilder<>(context, Drawable.class).load(model);
    }
}

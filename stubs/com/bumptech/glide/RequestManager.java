// Stand-in for Glide 4 RequestManager: starts request builders (the obfuscated k.b.a.h_2 under its real name).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class RequestManager extends k.b.a.h_2 {
    public RequestManager(Context context) {
        super(context);
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(context, Bitmap.class);
    }

    public RequestBuilder<Drawable> load(String model) {
        return new RequestBuilder<>(context, Drawable.class).load(model);
    }
}

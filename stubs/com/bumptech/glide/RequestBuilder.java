// Stand-in for Glide 4 RequestBuilder: the obfuscated k.b.a.g_2 under its real names.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;

public class RequestBuilder<T> extends k.b.a.g_2<T> {
    public RequestBuilder(Context context, Class<T> resourceClass) {
        super(context, resourceClass);
    }

    public RequestBuilder<T> load(String model) {
        J = model;
        N = true;
        return this;
    }

    public RequestBuilder<T> placeholder(int resourceId) {
        r(resourceId);
        return this;
    }

    public void into(ImageView view) {
        H(view);
    }

    public <Y extends Target<T>> Y into(Y target) {
        start(null, target);
        return target;
    }
}

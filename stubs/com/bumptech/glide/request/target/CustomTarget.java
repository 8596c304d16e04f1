// Stand-in for Glide 4 CustomTarget: a Target whose failure callback is optional.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

public abstract class CustomTarget<T> implements Target<T> {
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }
}

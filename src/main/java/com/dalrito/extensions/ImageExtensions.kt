package com.dalrito.extensions

import android.widget.ImageView
import com.bumptech.glide.Glide

fun ImageView.loadFeedIcon(url: String?) {
    if (url != null) {
        Glide.with(context).asBitmap().load(url).into(this)
    }
}

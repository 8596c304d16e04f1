/*
 * An ImageView extension that loads a URL through PostViewBindings.loadImage.
 */
package com.dalrito.extensions

import android.widget.ImageView
import app.dalrito.android.util2.PostViewBindings

fun ImageView.loadFeedIcon(url: String?) = PostViewBindings.loadImage(this, url)

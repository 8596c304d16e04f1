// Stand-in for Glide 4 GifDrawable: the resource class of a gif request; gifs are shown as their first frame.
package com.bumptech.glide.load.resource.gif;

/**
 * Not a Drawable here, unlike Glide's GifDrawable, which is an animatable Drawable.
 */
public final class GifDrawable {
}

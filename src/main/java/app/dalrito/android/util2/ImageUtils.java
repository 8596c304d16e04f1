/*
 * Forwards image loading unchanged to PostViewBindings.loadImage.
 */
package app.dalrito.android.util2;

import android.widget.ImageView;

public final class ImageUtils {
    public static void set_ImageUrl(ImageView view, String url) {
        PostViewBindings.loadImage(view, url);
    }
}

/*
 * A static helper that loads a URL into an ImageView through PostViewBindings.loadImage.
 */
package common.ui.extensions;

import android.widget.ImageView;

import app.dalrito.android.util2.PostViewBindings;

public final class CollectionUtils {
    public static void loadThumbnail(ImageView view, String url) {
        PostViewBindings.loadImage(view, url);
    }
}

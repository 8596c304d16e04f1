/*
 * Error-level logging, plus a Glide image loader that skips null URLs and so leaves the view's
 * current image in place.
 */
package app.dalrito.android.util2;

import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ErrorLog {
    private ErrorLog() {
    }

    public static void log(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void loadImage(ImageView view, String url) {
        if (url != null) {
            Glide.with(view.getContext()).asBitmap().load(url).into(view);
        }
    }
}

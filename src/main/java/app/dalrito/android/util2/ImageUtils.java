package app.dalrito.android.util2;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageUtils {
    public static void set_ImageUrl(ImageView view, String url) {
        if (url != null) {
            Glide.with(view.getContext()).asBitmap().load(url).into(view);
        }
    }
}

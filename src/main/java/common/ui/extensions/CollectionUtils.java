package common.ui.extensions;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class CollectionUtils {
    public static void loadThumbnail(ImageView view, String url) {
        if (url != null) {
            Glide.with(view.getContext()).asBitmap().load(url).into(view);
        }
    }
}

// Stand-in for smartrecyclerview's obfuscated image binding helper: G loads the media at url into the view through Glide.
package k.g.a;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class a {
    public static void G(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }
}

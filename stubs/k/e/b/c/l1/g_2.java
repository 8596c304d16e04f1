// Stand-in for ExoPlayer 2.11 PlayerView's base view type (obfuscated, as named in FeedMediaBinding): a FrameLayout.
package k.e.b.c.l1;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class g_2 extends FrameLayout {
    public g_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

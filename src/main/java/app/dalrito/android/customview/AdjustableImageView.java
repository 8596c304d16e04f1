/*
 * ImageView subclass that adds nothing; its only constructor is the one XML inflation uses.
 */
package app.dalrito.android.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AdjustableImageView extends ImageView {
    public AdjustableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
